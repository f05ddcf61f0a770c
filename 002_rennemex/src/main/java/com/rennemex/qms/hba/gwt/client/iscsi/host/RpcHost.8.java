package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.RPCWaitFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.model.VPDInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterListV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentUpdateConfigRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParameters;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParametersV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PHBAParameters;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PHBAParametersV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PVPDEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetCHAP;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatisticsRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.VPDEntry;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.io.Serializable;

// Remote procedure calls that read and update host agent settings, adapter lists,
// VPD data, statistics and HBA parameters.
public class RpcHost
    extends ConfigurationManager
    implements  Serializable {
  
  private FullHost m_FullHost             = null;

  private RpcDataTranforms m_Xforms       = null;

  protected static long    MAX_RPC_FUNCTION_WAIT;
  protected static long    MAX_RPC_FW_UPDATE_WAIT;
  protected static long    MAX_RPC_FW_UPDATE_EXTENDED_WAIT;

  // Timeouts come from properties, falling back to the defaults when missing or invalid
  static {
    String acdefaultWait = "70";
    int    idefaultWait  = 70000;
    String acdefaultFWUpdateWait = "150000";
    int    idefaultFWUpdateWait  = 150000;
    String acdefaultFWExtendedUpdateWait = "960000";
    int    idefaultFWExtendedUpdateWait  = 960000;

    try {
      // The property is read in seconds and multiplied by 1000 to get milliseconds, so the default
      // "70" becomes 70000 ms. This matches the fallback used when the value is missing or fails
      // to parse.
      MAX_RPC_FUNCTION_WAIT = Long.parseLong(Utilities.getProperty("iscsi.rpc.timeout", acdefaultWait)) * 1000L;
    } catch (Exception e) {
      MAX_RPC_FUNCTION_WAIT = idefaultWait;
    }

    try {
      // This uses the same rule as the general timeout: the property value is multiplied by 1000,
      // and a parse failure falls back to the fixed default below.
      MAX_RPC_FW_UPDATE_WAIT = Long.parseLong(Utilities.getProperty("iscsi.rpc.fwupdate.timeout",
          acdefaultFWUpdateWait)) * 1000L;
    } catch (Exception e) {
      MAX_RPC_FW_UPDATE_WAIT = idefaultFWUpdateWait;
    }

    try {
      // This uses the same rule again for the extended firmware update wait: the property is
      // multiplied by 1000, and the fixed default is used when parsing fails.
      MAX_RPC_FW_UPDATE_EXTENDED_WAIT = Long.parseLong(Utilities.getProperty("iscsi.rpc.fwupdate.extended.timeout",
          acdefaultFWExtendedUpdateWait)) * 1000L;
    } catch (Exception e) {
      MAX_RPC_FW_UPDATE_EXTENDED_WAIT = idefaultFWExtendedUpdateWait;
    }
  }
  
  // Queue an RPC and wait till it completes and then send the agent configuration
  public boolean RPC_updateAgentConfig() {
    boolean errorReturn = true;  // assume errors
    
    if (!getFullHost().isAgentConfigSupported()) {
      return errorReturn;
    }

    AgentUpdateConfigRequest agentConfigRequest = new AgentUpdateConfigRequest();

    if (getFullHost().getSecurity() == null) {
      getFullHost().setSecurity(new Security());
     }

    getFullHost().setSavedHostSecurityString("config");
    agentConfigRequest.security = getFullHost().getSecurity();
    agentConfigRequest.iSequenceNumber = getStoredSequenceNumber();

    agentConfigRequest.AgentConfig.iAENOptions          = getAgentAENSupportOptions();
    agentConfigRequest.AgentConfig.iAgentLoggingOptions = getAgentLoggingOptions();
    agentConfigRequest.AgentConfig.iAlarmOptions        = getAgentAlarmNotifyClientOptions();
    
    agentConfigRequest.AgentConfig.iIsdmapiLoggingOptions = getiSDMAPILoggingOptions();
    agentConfigRequest.AgentConfig.iSWInitiatorOptions    = getAgentSWInitiatorSupportOptions();

    // This copies getAgentTraceFilename().length() chars. The destination array must be at least
    // that long, or System.arraycopy throws IndexOutOfBoundsException.
    System.arraycopy(getAgentTraceFilename().toCharArray(), 
        0, agentConfigRequest.AgentConfig.acAgentTraceFilename, 
        0, getAgentTraceFilename().length());
    
    // The same length rule applies to the iSDMAPI trace filename array.
    System.arraycopy(getIsdmapiTraceFilename().toCharArray(), 
        0, agentConfigRequest.AgentConfig.acIsdmapiTraceFilename, 
        0, getIsdmapiTraceFilename().length());
    
    agentConfigRequest.AgentConfig.iAgentLoggingLevel     = getAgentLoggingLevel();
    agentConfigRequest.AgentConfig.iMaxAgentFileSizeKB    = getAgentMaxLogFileSizeKB();
    agentConfigRequest.AgentConfig.iMaxIsdmapiFileSizeKB  = getMaxIsdmapiFileSizeKB();
    
    TraceClient.traceAt(500,
        "Posted RPC_updateAgentConfig() - " + getHostName());

    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);     
    PSequenceNumbers psequenceNumbers = 
      (PSequenceNumbers)rpcWait.RPCWaitFunctionCall(this, 
                                                    MAX_RPC_FUNCTION_WAIT, 
                                                    50, 
                                                    2, 
                                                    agentConfigRequest);

    TraceClient.traceAt(500,
        "Response RPC_updateAgentConfig() - " + getHostName());

    if (rpcWait.getErrorState() ||
        psequenceNumbers == null ||
        psequenceNumbers.value == null ||
        psequenceNumbers.value.status == null) {
      // When a status came back, the agent's status is handled by RPC_processStatus. Otherwise
      // only a warning is traced.
      if (psequenceNumbers != null &&
          psequenceNumbers.value != null &&
          psequenceNumbers.value.status != null) {
            RPC_processStatus(psequenceNumbers.value.status, true, null);
      } else {
        TraceClient.warn("Null value return from the RPC_updateAgentConfig Command");
      }
      errorReturn = true;
    } 
    
     return errorReturn;
  }
  
  // State of the outstanding asynchronous adapter list request
  private boolean     m_GetAllAdaptersV4CmdRequestPending = false;
  private int         m_GetAllAdaptersV4CmdLastAdapterNum = 0;
  private iSCSIGwtRpcResponse  m_GetAllAdaptersV4CmdLastCallingFunction = null;

  public boolean RPC_getAllAdaptersV4Cmd(int iAdapterNumber, HostRpcReturnStatus rpcReturnStatus, iSCSIGwtRpcResponse callingFunction) { 
    boolean errorReturn = true; // assume errors

    // Only one adapter list request may be outstanding. A second call returns true without posting
    // anything, and its callingFunction is not recorded, so that caller never gets a response.
    if (m_GetAllAdaptersV4CmdRequestPending) {
      return errorReturn;
    }
    
    errorReturn = false;
    // These fields carry the caller and adapter number into the callback, which runs later. They
    // must be set before the service call is posted.
    m_GetAllAdaptersV4CmdLastCallingFunction = callingFunction;
    m_GetAllAdaptersV4CmdLastAdapterNum = iAdapterNumber;
    
    AsyncCallback callbackGetAllAdapters = new AsyncCallback() {
      boolean errorReturn;
      int     status;
      public void onSuccess(Object result) {

        TraceClient.traceAt(500,
        "Response getAdaptersv4() - " + getHostName());
        
        // The pending flag is cleared before the caller is notified, so the caller may post a new
        // adapter list request from inside its response handler.
        m_GetAllAdaptersV4CmdRequestPending = false; // No longer pending
        AdapterListV4 remoteAdapterList = (AdapterListV4)result;
        
        // Status -17 means the agent reported a message to show to the user
        if (remoteAdapterList != null &&
            remoteAdapterList.value != null &&
            remoteAdapterList.value.status.iStatus == -17) {
          String statusString = new String(remoteAdapterList.value.status.acStatus);
          Window.alert(statusString);
        } else {
          // A negative adapter number means the whole list is processed. Any other value processes
          // just that one adapter.
          if (m_GetAllAdaptersV4CmdLastAdapterNum < 0) {
            errorReturn = processAdapterListV4(remoteAdapterList, null, null, false);
          }
          else
          {
            // Go after the specific adapter
            errorReturn =  processAnAdapterV4(remoteAdapterList, null, null);
          }
          
          // The host is stored in the repository only when the agent did not return status -17.
          FullHostRepository.getInstance().addFullHost(m_FullHost);
        }
        
        if (m_GetAllAdaptersV4CmdLastCallingFunction != null) {
          iSCSIGwtRpcResponseObj thisResponse = new iSCSIGwtRpcResponseObj();

          // Setup the parameters for the callback
          thisResponse.setReturnObject(remoteAdapterList);
          thisResponse.setAdapterNumber(m_GetAllAdaptersV4CmdLastAdapterNum);
          // Status 1 means an error and 0 means success. Call type 43 tells the caller this is an
          // adapter list response.
          status = (errorReturn) ? 1 : 0;
          thisResponse.setStatus(status);
          thisResponse.setRPC_CallType(43);
          m_GetAllAdaptersV4CmdLastCallingFunction.iSCSIGwtResponse(thisResponse);
        }        
      }

      // On failure the response carries no return object or adapter number, only call type 43 and
      // status 1.
      public void onFailure(Throwable caught) {
        m_GetAllAdaptersV4CmdRequestPending = false; // No longer pending
        TraceClient.traceAt(100,
        "Response to iqlremote.GetAdaptersV4, null return ");  
        if (m_GetAllAdaptersV4CmdLastCallingFunction != null) {
          iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
          
          respObj.setRPC_CallType(43);
          respObj.setStatus(1);
            
          m_GetAllAdaptersV4CmdLastCallingFunction.iSCSIGwtResponse(respObj);
        }
      }
    };

    TraceClient.traceAt(500,
        "Posted getAdaptersv4() - " + getHostName()); 
    
    String hostName = getHostName();
    // The flag is set immediately before posting and cleared in both onSuccess and onFailure. If
    // neither runs, later requests stay blocked.
    m_GetAllAdaptersV4CmdRequestPending = true; // On request pending until response comes back 
    MainEntryPoint.getService().getiSCSIAdapterList(hostName, new Integer(m_GetAllAdaptersV4CmdLastAdapterNum), callbackGetAllAdapters);     
    
    // A false result only means the request was posted. The real outcome reaches the caller
    // through callingFunction.
    return errorReturn;
  }  
  
  // Queue an RPC and wait till it completes and then send the CHAP table
  public int RPC_setCHAPTable(HBA hba) {
    int statusReturn = -1;
  
    TraceClient.traceAt(500,
        "Posted setCHAPTable() - " + getHostName());
  
    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);      
    // This needs m_Xforms to be assigned, because the field starts as null.
    SetCHAP setCHAP = m_Xforms.getRPC_SetCHAP(hba);
    
    PSequenceNumbers psequenceNumbers =
      (PSequenceNumbers)rpcWait.RPCWaitFunctionCall(this,
                                                    MAX_RPC_FUNCTION_WAIT,
                                                    17,
                                                    2,
                                                    setCHAP);
  
    TraceClient.traceAt(500,
        "Response setCHAPTable() - " + getHostName());
  
    if (rpcWait.getErrorState() ||
        psequenceNumbers == null ||
        psequenceNumbers.value == null ||
        psequenceNumbers.value.status == null) {
      if (psequenceNumbers != null &&
          psequenceNumbers.value != null &&
          psequenceNumbers.value.status != null) {
            RPC_processStatus(psequenceNumbers.value.status, true, null);
      } else {
        TraceClient.warn("Null value return from the Save CHAP Table");
      }
      
      statusReturn = -1;
    } else {
      // The stored sequence numbers are replaced only after a successful reply. A failed save
      // leaves the previous numbers in place.
      setSequenceNumbers(psequenceNumbers.value);
      statusReturn = 0;
    }
    
    return statusReturn;
  }    
    
  // State of the outstanding asynchronous VPD request
  private boolean     m_getVPDCmdRequestPending = false;
  private int         m_getVPDCmdLastAdapterNum = 0;
  private HBA         m_getVPDCmdLastHBA = null;
  private iSCSIGwtRpcResponse  m_getVPDCmdLastCallingFunction = null;
    
  public boolean RPC_getVPDCmd(HBA thisHBA, iHost host, iSCSIGwtRpcResponse callingFunction) {
    boolean errorReturn = true; // assume errors
    
    // Skip if a request is already outstanding
    if (m_getVPDCmdRequestPending) {
      return errorReturn;
    }
    
    errorReturn = false;
    m_getVPDCmdLastCallingFunction = callingFunction;
    m_getVPDCmdLastHBA = thisHBA;
    
    // If thisHBA is null, the adapter number from the previous VPD request is sent again.
    if (thisHBA != null) {
      m_getVPDCmdLastAdapterNum = thisHBA.getAdapterNumber();
    }

    AsyncCallback callbackGetVPD = new AsyncCallback() {
      boolean errorReturn = true;
      int     status;
      public void onSuccess(Object result) {
        
        VPDInfo thisVpdData = null;
        
        VPDEntry remoteVPDEntry = null;
        // The holder is created even when result is null, so processVPD always gets a holder,
        // whose value may be null.
        PVPDEntry pRemoteVPDEntry = new PVPDEntry();
        HostRpcReturnStatus thisRpcReturnStatus = new HostRpcReturnStatus();
        
        TraceClient.traceAt(500,
        "Response getVPDInfo() - " + getHostName());    
        
        m_getVPDCmdRequestPending = false; // No longer pending
        if (result != null) {

          remoteVPDEntry = (VPDEntry)result;
          pRemoteVPDEntry.value = remoteVPDEntry;
          
        }
        
        // Status -17 means the agent reported a message to show to the user
        if (remoteVPDEntry != null && remoteVPDEntry.status.iStatus == -17) {
          String statusString = new String(remoteVPDEntry.status.acStatus);
          Window.alert(statusString);
        } else {
          thisVpdData = m_getVPDCmdLastHBA.getVPDInfo();
          errorReturn = processVPD(pRemoteVPDEntry, thisVpdData, null, thisRpcReturnStatus);      
          FullHostRepository.getInstance().addFullHost(m_FullHost);
        }
        
        if (m_getVPDCmdLastCallingFunction != null) {
          iSCSIGwtRpcResponseObj thisResponse = new iSCSIGwtRpcResponseObj();

          // Setup the parameters for the callback
          thisResponse.setReturnObject(thisVpdData);
          thisResponse.setAdapterNumber(m_getVPDCmdLastAdapterNum);
          status = (errorReturn) ? 1 : 0;
          thisResponse.setStatus(status);
          // Call type 31 tells the caller this is a VPD response.
          thisResponse.setRPC_CallType(31);
          m_getVPDCmdLastCallingFunction.iSCSIGwtResponse(thisResponse);
        }
      }
      public void onFailure(Throwable caught) {
        m_getVPDCmdRequestPending = false; // No longer pending
        TraceClient.traceAt(100,
        "Response to iqlremote.getVPDInfo, null return ");
        if (m_getVPDCmdLastCallingFunction != null) {
          iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
          
          respObj.setRPC_CallType(31);
          respObj.setStatus(1);
            
          m_getVPDCmdLastCallingFunction.iSCSIGwtResponse(respObj);
        }
      }
    };

    TraceClient.traceAt(500,
        "Posting getVPDCmd() - " + getHostName());
    
    String hostName = getHostName();
    // The flag is set just before posting and cleared in both callbacks. While it is set, further
    // RPC_getVPDCmd calls return true without posting.
    m_getVPDCmdRequestPending = true; // On request pending until response comes back 
    MainEntryPoint.getService().iSCSIGetVPD(hostName, new Integer(m_getVPDCmdLastAdapterNum), callbackGetVPD);     
      
    TraceClient.traceAt(500,
        "Response getVPDCmd() - " + getHostName());

    // This returns before the VPD reply arrives, so false only means the request was posted.
    return errorReturn;
  }
 
  // Statistics are not fetched; the result always reports an error
  public boolean RPC_getExtendedStatsCmd(int iAdapterNumber,
                                         iSCSIStats statsData,
                                         HostRpcReturnStatus rpcReturnStatus,
                                         iHost host) {
    boolean errorReturn = true; // assume errors
    
    StatisticsRequest getStatsRequest = new StatisticsRequest();

    getStatsRequest.iAdapterNumber = iAdapterNumber;

    // Assume target ID 0
    getStatsRequest.wTargetID = (short)0;

    TraceClient.traceAt(500,
                        "Posted getExtendedStatsCmd() - " + getHostName());

    TraceClient.traceAt(500,
            "Response getExtendedStatsCmd() - " + getHostName());

    // The result is ORed with the earlier error state, so an error from a previous call stays set
    // in rpcReturnStatus.
    errorReturn |= rpcReturnStatus.getErrorReturned();
    rpcReturnStatus.setErrorReturned(errorReturn);

    return errorReturn;
  }

  public boolean RPC_getExtendedStatsV3Cmd(int iAdapterNumber,
                                           iSCSIStats statsData,
                                           HostRpcReturnStatus rpcReturnStatus,
                                           iHost host) {
    boolean errorReturn = true; // assume errors
    
    StatisticsRequest getStatsRequest = new StatisticsRequest();

    getStatsRequest.iAdapterNumber = iAdapterNumber;

    // Assume target ID 0
    getStatsRequest.wTargetID = (short)0;

    TraceClient.traceAt(500,
                        "Posted getExtendedStatsV3Cmd() - " + getHostName());

    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

    TraceClient.traceAt(500,
                        "Response getExtendedStatsV3Cmd() - " + getHostName());

    if (rpcWait.getErrorState() || host == null) {
      errorReturn = true;
    }

    // The same sticky rule applies here: an earlier error is kept, and a null host forces an
    // error.
    errorReturn |= rpcReturnStatus.getErrorReturned();
    rpcReturnStatus.setErrorReturned(errorReturn);

    return errorReturn;
  }

  // RPC wrapper to get the default adapter parameter settings
  public boolean RPC_getISCSIFWDefaultsCmd(HBA hba, InitFW iInitFW) {
    boolean errorReturn = true; // assume errors

    HBAParametersRequest hbaParmsRequest = new HBAParametersRequest();
    hbaParmsRequest.iAdapterNumber = hba.getAdapterNumber();
    // Mode 2 is the mode this wrapper uses to ask for the default settings.
    hbaParmsRequest.iMode = 2;

    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
    // The host's V3 capability chooses both the request path and the reply type, PHBAParametersV3
    // or PHBAParameters. The two must stay paired, or the cast fails.
    if (m_FullHost.isAdapterV3Support()) {
      TraceClient.traceAt(500,
          "Posted GetHBAParametersV3() - " + getHostName() +
          "\n  AdapterNumber:  " + hbaParmsRequest.iAdapterNumber +
          "\n  iMode:          " + hbaParmsRequest.iMode);

      PHBAParametersV3 premoteHBAParms = (PHBAParametersV3)rpcWait
          .RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT,
                               47,
                               2,
                               hbaParmsRequest);

      TraceClient.traceAt(500,
          "Response GetHBAParametersV3() - " + getHostName());

      // If the wait reported an error or returned null, errorReturn stays true and iInitFW is left
      // untouched.
      if (!rpcWait.getErrorState() && premoteHBAParms != null) {
        HBAParametersV3 remoteHBAParms = premoteHBAParms.value;
        errorReturn = processHBAParametersV32InitFW(remoteHBAParms,
                                                    new Object(), iInitFW);
      }
    } else {
      TraceClient.traceAt(500,
          "Posted GetHBAParameters() - " + getHostName() +
          "\n  AdapterNumber:  " + hbaParmsRequest.iAdapterNumber +
          "\n  iMode:          " + hbaParmsRequest.iMode);

      PHBAParameters premoteHBAParms = (PHBAParameters)rpcWait
          .RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT,
                               10,
                               2,
                               hbaParmsRequest);

      TraceClient.traceAt(500,
          "Response GetHBAParameters() - " + getHostName());

      // The same rule applies on the older path: iInitFW is filled only from a non-null reply with
      // no wait error.
      if (!rpcWait.getErrorState() && premoteHBAParms != null) {
        HBAParameters remoteHBAParms = premoteHBAParms.value;
        errorReturn = processHBAParameters2InitFW(remoteHBAParms, new Object(),
            iInitFW);
      }
    }

    return errorReturn;
  }

  // Password changes are not performed here; always reports success
  public int RPC_setPassword(int     passwordType,
                             String  sysLogin,
                             String  sysPassword,
                             String  oldPassword,
                             String  newPassword,
                             String  verifyPassword,
                             Object  responseClass,
                             Object  jpanelClass) {
    // No remote call is made and none of the arguments are read, so 0 is always returned.
    int returnCode = 0;

    return returnCode;
  }

  // Handle requests to convert HBAParameters to the iInitFW class
  public boolean processHBAParameters2InitFW(HBAParameters hbaParms,
                                             Object comOutput,
                                             InitFW iInitFW) {
    boolean errorReturn = true; // assume errors
    String comRequestInfo = "";

    // A reply without a status is treated as no data, and iInitFW is not changed.
    if (hbaParms != null && hbaParms.status != null) {
      m_Xforms.RPC_HBAParameters2InitFW(hbaParms, iInitFW);

      errorReturn = false;
    } else {
      TraceClient.warn("Com request " + comRequestInfo +
                       " Failed with no data returned.");
    }

    return errorReturn;
  }

  // Handle requests to convert HBAParametersV3 to the iInitFW class
  public boolean processHBAParametersV32InitFW(HBAParametersV3 hbaParms,
                                               Object comOutput,
                                               InitFW iInitFW) {
    boolean errorReturn = true; // assume errors
    String comRequestInfo = "";

    // The V3 reply follows the same rule: a missing status leaves iInitFW unchanged and returns
    // true.
    if (hbaParms != null && hbaParms.status != null) {
      m_Xforms.RPC_HBAParametersV32InitFW(hbaParms, iInitFW);

      errorReturn = false;
    } else {
      TraceClient.warn("Com request " + comRequestInfo +
                       " Failed with no data returned.");
    }

    return errorReturn;
  }

}
