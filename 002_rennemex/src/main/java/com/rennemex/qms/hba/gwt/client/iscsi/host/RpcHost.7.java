package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.RPCWaitFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SourceAddressList;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentConfig;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LogDataRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PAgentConfig;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLogData;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityVerify;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SrcAddressEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SrcAddressList;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;

import java.io.Serializable;

/**
 * This class uses the GWT-RPC services using RPCWaitFunctions
 */
public class RpcHost extends ConfigurationManager implements Serializable {
    // Master Host Class
    private FullHost		m_FullHost = null;

    //RPC  functions related to iSCSI i/f
    private RpcDataTranforms  m_Xforms = null;

    // Agent option flags
    private int m_AgentLoggingOptions = 0;
    private int m_iSDMAPILoggingOptions = 0;
    private int m_AgentAENSupportOptions = 0;
    private int m_AgentAlarmNotifyClientOptions = 0;
    private int m_AgentSWInitiatorSupportOptions = 0;
    // Agent trace file names
    private String m_AgentTraceFilename = "";
    private String m_IsdmapiTraceFilename = "";
    private int m_AgentLoggingLevel = 0;
    private int m_AgentMaxLogFileSizeKB = 2000;
    private int m_MaxIsdmapiFileSizeKB = 2000;
    protected static long MAX_RPC_FUNCTION_WAIT;
    private Security m_Security = new Security();
    private com.rennemex.qms.hba.gwt.client.rpc.fc.Security m_FCSecurity = new com.rennemex.qms.hba.gwt.client.rpc.fc.Security();

    // SetInterTarget Constants and Variables
    private boolean m_SetInterTargetRequestPending = false;
    private HBA m_SetInterTargetLastHBA = null;
    private SetDeviceEntryV3 m_InterTargetLastDataRequest = null;
    private DevDBEntry[] m_InterTargetDataEntries = null;
    private int[] m_InterTargetDataOptions = null;
    private AsyncCallback m_CallbackInterTarget = null;

    // SetInterTargetData Security Context
    private class SecurityContextIssueRequestInterTarget implements IssueRequest {
        SecurityContextIssueRequestInterTarget() {
        }

        /**
         * The saved host password is used when one is configured. Otherwise the entered FC
         * password must be non-empty after nulls and whitespace are stripped, or the user is
         * alerted and nothing is sent. With a null HBA nothing happens at all.
         */
        public void issueRequest() {
            // If no password, then cancel the operation
            String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();

            if (m_SetInterTargetLastHBA != null) {
                FullHost fHost = m_SetInterTargetLastHBA.getHost().getFullHost();
                if (fHost != null && fHost.isSecuritySet(0)) {
                    TraceClient.traceAt(500, "SecurityContextIssueRequestSetTarget: Using Configured/Saved Password");
                    m_Security = fHost.getSecurity();
                } else if (testString.length() <= 0) {
                    TraceClient.traceAt(500, "SecurityContextIssueRequestSetTarget: No valid Password available and cancelled input");
                    Window.alert("Entered password is not a valid password.");
                    return;
                }

                String hostname = getHostName();
                TraceClient.traceAt(500, "Construct Request for InteractiveSendTarget() - " + hostname);

                SetDeviceEntryV3 interTargetDataRequest = m_Xforms.getRPC_SetDeviceEntryV3(m_SetInterTargetLastHBA, m_InterTargetDataEntries, m_InterTargetDataOptions);
                m_InterTargetLastDataRequest = interTargetDataRequest;

                TraceClient.traceAt(500, "Posting RPC InteractiveSendTarget() - " + hostname);
                // The flag is set just before posting so the interactive-target request is marked
                // as in flight. The request that was built is also kept in
                // m_InterTargetLastDataRequest.
                m_SetInterTargetRequestPending = true;
                MainEntryPoint.getService().setiSCSIInteractiveTargetData(hostname, interTargetDataRequest, m_CallbackInterTarget);
            }
        }
    }

    //
    // SetBootInfo Constants and Variables
    //
    private boolean m_SetBootConfigRequestPending = false;
    private HBA m_SetBootConfigLastHBA = null;
    private iSCSIGwtRpcResponse m_SetBootConfigLastCallingFunction;

    /**
     * Sends a boot-config RPC and returns at once; the outcome reaches callingFunction later with
     * call type 30. Returns -1 only when an earlier request is still pending, otherwise 0, which
     * means "posted" and not "succeeded".
     */
    public int RPC_setBootInfo(HBA hba, BootInfo binfo, boolean rebuildAgentYes, iSCSIGwtRpcResponse callingFunction) {
        int statusReturn = 0;

        // These are stored before the pending check, so a call rejected with -1 still replaces the
        // HBA and listener that the outstanding callback will read and notify.
        m_SetBootConfigLastHBA = hba;
        m_SetBootConfigLastCallingFunction = callingFunction;

        // Only one boot-config request can be in flight per RpcHost. The flag is cleared only in
        // onSuccess or onFailure, so a callback that never arrives blocks every later call.
        if (m_SetBootConfigRequestPending) {
            statusReturn = -1;
            return statusReturn;
        }

        //This is the call back that will do the actual work of getting the info and post it back to the calling client handler
        AsyncCallback callbackSetBootcode = new AsyncCallback() {
            public void onSuccess(Object result) {
                int statusReturn;
                m_SetBootConfigRequestPending = false; // clear the "request waiting" semaphore
                PSequenceNumbers psequenceNumbers = (PSequenceNumbers) result;
                String hostname = "N/A";
                if (m_SetBootConfigLastHBA != null) {
                    hostname = m_SetBootConfigLastHBA.getiSCSIAdapter().getHost().getHostName();
                }
                TraceClient.traceAt(500, "Response setBootConfig() - " + hostname);
                // A good status is the only path that stores the returned sequence numbers. Each
                // link is null-checked because the agent may return a wrapper, a value or a status
                // that is missing.
                if (psequenceNumbers != null && psequenceNumbers.value != null && psequenceNumbers.value.status != null && isGoodStatus(psequenceNumbers.value.status)) {
                    setSequenceNumbers(psequenceNumbers.value);
                    statusReturn = psequenceNumbers.value.status.iStatus;
                } else {
                    if (psequenceNumbers != null && psequenceNumbers.value != null && psequenceNumbers.value.status != null) {
                        // A bad status is passed to RPC_processStatus and its iStatus is handed
                        // on. A missing status is reported to the listener as -1.
                        RPC_processStatus(psequenceNumbers.value.status, true, null);
                        statusReturn = psequenceNumbers.value.status.iStatus;
                    } else {
                        TraceClient.warn("Null value return from the Save BootConfig Command");
                        statusReturn = -1;
                    }
                }
                if (m_SetBootConfigLastCallingFunction != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(statusReturn);
                    // The listener receives the raw value even when the status was bad, so it
                    // should check getStatus() before it uses the object.
                    if (psequenceNumbers != null) respObj.setReturnObject(psequenceNumbers.value);
                    respObj.setRPC_CallType(30);
                    m_SetBootConfigLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }

            // Transport failures are reported with status 1, which is a different value from the
            // -1 used for a null reply, so listeners can tell the two cases apart.
            public void onFailure(Throwable caught) {
                m_SetBootConfigRequestPending = false; // clear the "request waiting" semaphore
                if (m_SetBootConfigLastCallingFunction != null) {
                    TraceClient.traceAt(100, "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.setBIOSData, null return ");
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(30);
                    m_SetBootConfigLastCallingFunction.iSCSIGwtResponse(respObj);
                }

            }
        };

        TraceClient.traceAt(500, "Preparing setBootInfo() - " + getHostName());
        SetBIOS setBIOSRequestData = m_Xforms.getRPC_BIOSRequestData(hba);
        // The flag is inverted here: iBypassAgentRebuild is 0 when a rebuild is wanted and 1 when
        // it should be skipped.
        if (rebuildAgentYes) {
            setBIOSRequestData.iBypassAgentRebuild = 0;
        } else {
            setBIOSRequestData.iBypassAgentRebuild = 1;
        }

        // The host name comes from the HBA's adapter when an HBA is given, and falls back to "N/A"
        // when hba is null. It is not taken from getHostName().
        String hostname = "N/A";
        if (m_SetBootConfigLastHBA != null) {
            hostname = m_SetBootConfigLastHBA.getiSCSIAdapter().getHost().getHostName();
        }
        TraceClient.traceAt(500, "Posting RPC setBootInfo() - " + hostname);
        // The flag is set just before posting so that a second call made while this one is in
        // flight is refused.
        m_SetBootConfigRequestPending = true;
        MainEntryPoint.getService().setiSCSIBootConfig(hostname, setBIOSRequestData, callbackSetBootcode);

        return statusReturn;
    }

    /**
     * Checks whether the host's password is still good.
     *
     * @param timeOut RPC wait to use instead of the default, or 0 for the default
     * @return true if the password is good
     */
    public boolean RPC_VerifyPasswordCmd(long timeOut) {
        boolean passwordGood;

        TraceClient.traceAt(500, "Posted VerifyPassword() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

        SecurityVerify securityVerifyRequest = new SecurityVerify();
        securityVerifyRequest.security = m_FullHost.getSecurity();

        //pass the timeout used to determine if the RPC call timedout
        long thisRPCWait = RpcHost.MAX_RPC_FUNCTION_WAIT; //Static Wait for RPC Timeout
        if (timeOut != 0) thisRPCWait = timeOut;

        PStatus pPasswordStatus = (PStatus) rpcWait.RPCWaitFunctionCall(this, thisRPCWait, 25, 2, securityVerifyRequest);
        TraceClient.traceAt(500, "Response VerifyPassword() - " + getHostName());

        if (!rpcWait.getErrorState() && pPasswordStatus != null && pPasswordStatus.value != null) {
            if (isGoodStatus(pPasswordStatus.value)) {
                passwordGood = true;
                TraceClient.warn("Response VerifyPassword() - Password Verify Successful");
            } else {
                passwordGood = false;
                TraceClient.warn("Response VerifyPassword() - Password Verify Failed");
            }
        } else {
            TraceClient.warn("Null value return from the VerifyPassword Command");
            passwordGood = false;
        }

        return passwordGood;
    }

    // RPC Calls
    /**
     * Get Log Data requests, one per type of log.
     *
     * @param hba adapter to get the log from
     * @return false if no error
     */
    public boolean RPC_getARPLogCmd(HBA hba) {
        // Each wrapper fixes the logType passed to RPC_getLogDataCmd: connect error 0, ARP 1,
        // destination cache 2, neighbor cache 3, router table 4, local prefix table 5. All of them
        // return true on error.
        boolean errorReturn = RPC_getLogDataCmd(hba, 1);
        return errorReturn;
    }

    public boolean RPC_getConnectErrorLogCmd(HBA hba) {
        boolean errorReturn = RPC_getLogDataCmd(hba, 0);
        return errorReturn;
    }

    public boolean RPC_getDestinationCacheCmd(HBA hba) {
        boolean errorReturn = RPC_getLogDataCmd(hba, 2);
        return errorReturn;
    }

    public boolean RPC_getNeighborCacheTableCmd(HBA hba) {
        boolean errorReturn = RPC_getLogDataCmd(hba, 3);
        return errorReturn;
    }

    public boolean RPC_getRouterTableCmd(HBA hba) {
        boolean errorReturn = RPC_getLogDataCmd(hba, 4);
        return errorReturn;
    }

    public boolean RPC_getLocalPrefixTableCmd(HBA hba) {
        boolean errorReturn = RPC_getLogDataCmd(hba, 5);
        return errorReturn;
    }

    /**
     * This is a blocking call through RPCWaitFunctions (function 24). It returns true when the RPC
     * failed, the reply was null or had no status. Otherwise it returns whatever processLogData
     * reports.
     */
    public boolean RPC_getLogDataCmd(HBA hba, int logType) {
        boolean errorReturn;

        TraceClient.traceAt(500, "Posted GetLogData() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        LogDataRequest logDataRequest = new LogDataRequest();
        logDataRequest.iAdapterNumber = hba.getAdapterNumber();
        logDataRequest.iLogType = logType;
        PLogData pLogData = (PLogData) rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT, 24, 2, logDataRequest);
        TraceClient.traceAt(500, "Response GetLogData() - " + getHostName());

        if (rpcWait.getErrorState() || pLogData == null || pLogData.value == null || pLogData.value.status == null) { //If there was an RPC error or a null return
            // A status is only processed when one actually arrived. A wait error that comes with
            // an intact reply still takes this branch and is treated as an error.
            if (pLogData == null || pLogData.value == null || pLogData.value.status == null) {
                TraceClient.warn("Null value return from the GetLogData Command");
            } else {
                RPC_processStatus(pLogData.value.status, true, null);
            }
            errorReturn = true;
        } else {
            errorReturn = processLogData(hba, pLogData.value);
        }
        return errorReturn;
    }

    /**
     * This is a blocking call through RPCWaitFunctions (function 61) with the adapter number boxed
     * as the argument. Unlike the other blocking calls, it does not check isGoodStatus before
     * using the list; it only requires the status to be present.
     */
    public boolean RPC_GetSrcAddressList(int iAdapterNumber) {
        boolean errorReturn;

        TraceClient.traceAt(500, "Posted getAgentConfig() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        SrcAddressList pSrcAddressList = (SrcAddressList) rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT, 61, 2, new Integer(iAdapterNumber));
        TraceClient.traceAt(500, "Response getAgentConfig() - " + getHostName());

        if (rpcWait.getErrorState() || pSrcAddressList == null || pSrcAddressList.value == null || pSrcAddressList.value.status == null) { //If there was an RPC error or a null return
            if (pSrcAddressList == null || pSrcAddressList.value == null || pSrcAddressList.value.status == null) {
                TraceClient.warn("Null value return from the GetSrcAddressList Command");
            } else {
                RPC_processStatus(pSrcAddressList.value.status, true, null);
            }
            errorReturn = true;
        } else {
            errorReturn = processSrcAddressList(pSrcAddressList);
        }

        return errorReturn;
    }

    /**
     * The target list is cleared before the new one is filled, so the HBA's list exactly mirrors
     * the reply, and a null list leaves it empty. The entries form a linked chain through next.
     * Nothing changes when no HBA is found, and the method always returns false.
     */
    public boolean processSrcAddressList(SrcAddressList list) {
        boolean errorReturn = false;
        HBA thisHBA = getSwInitiatorHBA();

        if (thisHBA != null) {
            SourceAddressList thisSourceAddrList = thisHBA.getSourceAddrList();
            thisSourceAddrList.clear();

            if (list != null) {
                SrcAddressEntry thisEntry = list.value;

                while (thisEntry != null) {
                    IPAddr thisIP = new IPAddr();
                    thisIP.setAddress(thisEntry.IPSourceIPAddress.wIPAddress);
                    thisIP.setType(thisEntry.IPSourceIPAddress.wType);
                    // Each address is added under its own scope ID. Every entry's
                    // IPSourceIPAddress is dereferenced without a check, so it must be present.
                    thisSourceAddrList.add(thisEntry.iScopeID, thisIP); // add the source addr to the list

                    thisEntry = thisEntry.next;
                }
            }
        }

        return errorReturn;
    }

    /**
     * This currently always returns null, so processSrcAddressList never changes any list.
     */
    private HBA getSwInitiatorHBA() {
        return (null);
    }

    //
    // Get ISCSI Agent Config RPC Call
    //
    private boolean m_GetAgentConfigRequestPending = false;
    private iSCSIGwtRpcResponse m_GetAgentConfigCallingFunction;

    /**
     * Posts an async request for the agent configuration; the result reaches callingFunction later
     * with call type 49. Returns false both when the request is posted and when it is skipped
     * because one is already pending; in the skipped case callingFunction is not stored and gets
     * no reply.
     */
    public boolean RPC_getAgentConfig(iSCSIGwtRpcResponse callingFunction) {
        boolean errorReturn = false;

        if (m_GetAgentConfigRequestPending) {
            return errorReturn;
        }

        errorReturn = false;
        m_GetAgentConfigCallingFunction = callingFunction;

        //This is the call back that will do the actual work of getting the info and post it back to the calling client handler
        AsyncCallback callbackGetAgentConfig = new AsyncCallback() {
            public void onSuccess(Object result) {
                int statusReturn;
                m_GetAgentConfigRequestPending = false; // clear the "request waiting" semaphore
                PAgentConfig pAgentConfig = (PAgentConfig) result;
                boolean errorReturn;

                // A null reply and a bad status are both treated as an error, and the listener
                // then gets -1. Only a good reply updates the cached agent options.
                if (pAgentConfig == null || pAgentConfig.value == null || pAgentConfig.value.status == null || !isGoodStatus(pAgentConfig.value.status)) { //If there was a null return or a bad status
                    if (pAgentConfig == null || pAgentConfig.value == null || pAgentConfig.value.status == null) {
                        TraceClient.warn("Null value return from the RPC_getAgentConfig Command");
                    } else {
                        RPC_processStatus(pAgentConfig.value.status, true, null);
                    }
                    errorReturn = true;
                } else {
                    errorReturn = processAgentConfig(pAgentConfig.value);
                }

                TraceClient.traceAt(500, "Response getiSCSIAgentConfig() - " + getHostName() + ",  Error= " + errorReturn);

                // This collapses the result to 0 or -1 and drops the agent's own status code,
                // unlike the boot-config callback, which forwards iStatus.
                statusReturn = (errorReturn) ? -1 : 0;
                if (m_GetAgentConfigCallingFunction != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(statusReturn);
                    if (pAgentConfig != null) respObj.setReturnObject(pAgentConfig.value);
                    respObj.setRPC_CallType(49);
                    m_GetAgentConfigCallingFunction.iSCSIGwtResponse(respObj);
                }
            }

            public void onFailure(Throwable caught) {
                m_GetAgentConfigRequestPending = false; // clear the "request waiting" semaphore
                if (m_GetAgentConfigCallingFunction != null) {
                    TraceClient.traceAt(100, "Response to iqlremote.GetAgentConfig, null return ");
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    // Transport failures are reported as 1, separate from the -1 used for bad or
                    // null replies.
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(49);
                    m_GetAgentConfigCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        TraceClient.traceAt(500, "Posted getiSCSIAgentConfig() - " + getHostName());
        m_GetAgentConfigRequestPending = true;
        MainEntryPoint.getService().getiSCSIAgentConfig(getHostName(), callbackGetAgentConfig);

        return errorReturn;
    }

    //
    // This will extract the data from the "PAgentConfig" data structure (returns as RPC object) and put it into
    // the RpcHost
    //
    public boolean processAgentConfig(AgentConfig thisAgentConfig) {
        // This copies every agent option into the cached fields, replacing the defaults (0, and
        // 2000 KB for both file sizes). thisAgentConfig and both filename arrays must be non-null.
        // It always returns false.
        boolean errorReturn = false;

        m_AgentAENSupportOptions = thisAgentConfig.iAENOptions;
        m_AgentLoggingOptions = thisAgentConfig.iAgentLoggingOptions;
        m_AgentAlarmNotifyClientOptions = thisAgentConfig.iAlarmOptions;
        m_iSDMAPILoggingOptions = thisAgentConfig.iIsdmapiLoggingOptions;
        m_AgentSWInitiatorSupportOptions = thisAgentConfig.iSWInitiatorOptions;
        // Convert char array to string, removing leading and trailing nulls and whitespace
        m_AgentTraceFilename = new String(thisAgentConfig.acAgentTraceFilename).trim();
        m_IsdmapiTraceFilename = new String(thisAgentConfig.acIsdmapiTraceFilename).trim();
        m_AgentLoggingLevel = thisAgentConfig.iAgentLoggingLevel;
        m_AgentMaxLogFileSizeKB = thisAgentConfig.iMaxAgentFileSizeKB;
        m_MaxIsdmapiFileSizeKB = thisAgentConfig.iMaxIsdmapiFileSizeKB;

        return errorReturn;
    }

}
