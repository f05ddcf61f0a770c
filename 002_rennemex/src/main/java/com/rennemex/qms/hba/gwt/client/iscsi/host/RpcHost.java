package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.RPCWaitFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PPingTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RWBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SequenceNumbers;

import java.io.Serializable;

public class RpcHost extends ConfigurationManager implements Serializable {
	private static final long serialVersionUID = -7415304904574800034L;
	
	// Host Level State
	//
	private FullHost m_FullHost = null;
	private RpcDataTranforms m_Xforms = null;
	
	// Support Attributes
	//
	private int m_AgentLoggingOptions = 0;
	private int m_iSDMAPILoggingOptions = 0;
	private int m_AgentAENSupportOptions = 0;
	private int m_AgentAlarmNotifyClientOptions = 0;
	private int m_AgentSWInitiatorSupportOptions = 0;
	
	private String m_AgentTraceFilename = "";
	private String m_IsdmapiTraceFilename = "";
	
	private int m_AgentLoggingLevel = 0;
	private int m_IsdmapiLoggingLevel = 0;
	
	private int m_AgentMaxLogFileSizeKB = 2000;
	private int m_MaxIsdmapiFileSizeKB = 2000;
	
	// RPC call timeouts
	//
	protected static long MAX_RPC_FUNCTION_WAIT;
	protected static long MAX_RPC_FW_UPDATE_WAIT;
	protected static long MAX_RPC_FW_UPDATE_EXTENDED_WAIT;
	/**
	 * This is in milliseconds: 25000 is 25 seconds.
	 */
	protected static long STANDARD_RPC_FUNCTION_WAIT = Long.valueOf(25000).longValue(); //wait 25 seconds per simple RPC Call
	
	protected boolean m_rpcConnectionActive = false;
	
	public static final int UNINITIALIZED = -1;
	public static final int IN_PROCESS_OK = 0;
	public static final int BAD_PASSWORD = 1;
	public static final int BIOS_ENABLED_NO_RESET = 2;
	
	public static final int LOW_PRIORITY = 0;
	public static final int MEDIUM_PRIORITY = 1;
	public static final int HIGH_PRIORITY = 2;
	public static final int MAX_PRIORITY = 3;
	
	// Flash update status codes
	//
	public static final int FLASH_UPDATE_STATUS_FAIL = 536871184;
	public static final int FLASH_UPDATE_STATUS_UNKNOWN_DEVICE = 536871185;
	public static final int FLASH_UPDATE_STATUS_UNKNOWN_CHIP = 536871186;
	public static final int FLASH_UPDATE_STATUS_MALLOC_ERROR = 536871187;
	public static final int FLASH_UPDATE_STATUS_INCORRECT_FLASH_IMAGE = 536871188;
	public static final int FLASH_UPDATE_STATUS_ILT_SIGNATURE_MISMATCH = 536871189;
	public static final int FLASH_UPDATE_STATUS_FLASH_INVALID_DATA_SIGNATURE = 536871190;
	public static final int FLASH_UPDATE_STATUS_ERROR_MODIFY_FLASH_IMAGE = 536871191;
	public static final int FLASH_UPDATE_STATUS_VALIDATE_FLASH_IMAGE = 536871192;
	public static final int FLASH_UPDATE_STATUS_ERROR_UPDATE_BOOT_CODE = 536871193;
	public static final int FLASH_UPDATE_STATUS_ERROR_UPDATE_PEGTUNE_REGION = 536871200;
	public static final int FLASH_UPDATE_STATUS_UPDATED_NOT_ACTIVATED = 536871201;
	public static final int FLASH_UPDATE_STATUS_CORRUPTED_VPD = 536871202;
	public static final int FLASH_UPDATE_STATUS_BLANK_VPD = 536871203;
	public static final int FLASH_UPDATE_STATUS_INVALID_VPD_DATA = 536871204;
	public static final int FLASH_UPDATE_STATUS_ERROR_RETRIEVE_VPD = 536871205;
	public static final int FLASH_UPDATE_STATUS_BAD_CHECKSUM_VPD = 536871206;
	public static final int FLASH_UPDATE_STATUS_ERROR_READ_FLT_IMAGE = 536871207;
	public static final int FLASH_UPDATE_STATUS_ERROR_UPDATE_BOOT_CODE_REGION = 536871208;
	public static final int FLASH_UPDATE_STATUS_ERROR_UPDATE_CRBINIT_REGION = 536871209;
	public static final int FLASH_UPDATE_STATUS_ERROR_UPDATE_NIC_BOOT_CODE_REGION = 536871216;
	public static final int FLASH_UPDATE_STATUS_ERROR_UPDATE_ISCSI_BOOT_CODE_REGION = 536871217;
	public static final int FLASH_UPDATE_STATUS_ERROR_UPDATE_FCOE_BOOT_CODE_REGION = 536871218;
	public static final int FLASH_UPDATE_STATUS_ERROR_UPDATE_FIRMWARE_REGION = 536871219;
	public static final int FLASH_UPDATE_STATUS_CORRUPT_ILT = 536871220;
	public static final int FLASH_UPDATE_STATUS_INCORRECT_CHIP_VERSION = 536871221;

	public RpcHost(FullHost fullHost) { 
		m_FullHost = fullHost;
		// The transforms keep a reference back to this host, so it must be created after
		// m_FullHost is set.
		m_Xforms = new RpcDataTranforms(this); 
	}
	
	public RpcHost(FullHost fullHost,Object hostInetAddress) {
		this(fullHost, hostInetAddress, false);
	}

	public RpcHost(FullHost fullHost,Object hostInetAddress, boolean simul8) {
		this(fullHost);
		
		m_FullHost = fullHost;
		
		// In simulation mode the host info request is skipped entirely.
		if (!simul8) {
			RPC_getHostInfo();
		}
		
		// This is traced after construction, and after the host info request when one is made.
		TraceClient.traceAt(400, "In RpcHost");
	}
	
	// Stub, does nothing here
	//
	public void RPC_getHostInfo() {
		
	}

	public FullHost getFullHost() {
		return m_FullHost;
	}
	
	public HBA xformRPC_AdapterEntryV42HBA(AdapterEntryV4 ae) {
		return m_Xforms.RPC_AdapterEntryV42HBA(ae);
	}
	
    public HBA[] getHBAList() {
    	return getFullHost().getHost().getHBAList();
    }

    public String getHostName() {
		String hostName = m_FullHost.getHost().getHostName();
		return hostName;
    }
    
    /**
     * Only the sequence numbers and the option flags are copied. Trace filenames, logging levels,
     * log sizes, security data and the host are left as they are.
     */
    public void copy(RpcHost otherHost) {
    	m_OperationalSequenceNumber = otherHost.getOperationalSequenceNumber();
    	m_StoredSequenceNumber = otherHost.getStoredSequenceNumber();
    	m_AgentAENSupportOptions = otherHost.getAgentAENSupportOptions();
    	m_AgentLoggingOptions = otherHost.getAgentLoggingOptions();
    	m_AgentAlarmNotifyClientOptions = otherHost.getAgentAlarmNotifyClientOptions();
    	m_iSDMAPILoggingOptions = otherHost.getiSDMAPILoggingOptions();
    	m_AgentSWInitiatorSupportOptions = otherHost.getAgentSWInitiatorSupportOptions();
    }
    
    public boolean isRpcConnectionActive() {
    	return m_rpcConnectionActive;
    }
    
    public void setRpcConnectionActive(boolean rpcConnection) {
    	m_rpcConnectionActive = rpcConnection;
    	// Only a transition to inactive is traced. Activation is silent.
    	if (m_rpcConnectionActive == false) {
    		TraceClient.traceAt(500,"RPC Connection Has Been Set to Not Active - "+getHostName());
    	}
    }
    
        
    public long getTimeoutMaxRPC_Function() { return MAX_RPC_FUNCTION_WAIT; }
    public long getTimeoutMaxRPC_FWUpdate() { return MAX_RPC_FW_UPDATE_WAIT; }
    public long getTimeoutMaxRPC_FWExtendedUpdate() { return MAX_RPC_FW_UPDATE_EXTENDED_WAIT; }
    public long getTimeoutStandardRPC_Function() { return STANDARD_RPC_FUNCTION_WAIT; }
    
    
    // Sequence numbers and calls
    //

 	// Operational sequence number
 	//
 	protected volatile int m_OperationalSequenceNumber = 0;

 	public int getOperationalSequenceNumber() {
 		return m_OperationalSequenceNumber; 
 	}
 	public void setOperationalSequenceNumber(int optSeqNum) {
 		m_OperationalSequenceNumber = optSeqNum;
 	}

 	// Stored sequence number
 	//
 	protected volatile int m_StoredSequenceNumber = 0;

 	public int getStoredSequenceNumber() {
 		return m_StoredSequenceNumber;
 	}
 	public void setStoredSequenceNumber(int storedSeqNum) {
 		m_StoredSequenceNumber = storedSeqNum;
 	}

 	// Both numbers are set from the stored sequence number
 	public void setSequenceNumbers(SequenceNumbers SeqNum) {
 		setStoredSequenceNumber(SeqNum.iStoredSeqNum);
 		setOperationalSequenceNumber(SeqNum.iStoredSeqNum);
 	}
 	
 	// Set while the host's iSCSI data is being retrieved
	//
	protected volatile boolean m_GettingIscsiData = false;
	
	
	// Security data
	//
	private Security m_Security = new Security();
	private com.rennemex.qms.hba.gwt.client.rpc.fc.Security m_FCSecurity = new com.rennemex.qms.hba.gwt.client.rpc.fc.Security();
	
	
	// Reboot messages
	//
    public static final String BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_TITLE =
        iSCSIConstants.getMsgString("iscsi.bootcode.target.needreboot.title", "Boot Enabled HBA");

    public static final String BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_MESSAGE =
        iSCSIConstants.getMsgString("iscsi.bootcode.target.needreboot.message", "Boot Target Change Requires a OS Reboot");

    public static final String FLASH_UPDATE_REQUIRES_REBOOT_MESSAGE =
        iSCSIConstants.getMsgString("iscsi.flashupdate.needsreboot.message",
            "An operating system reboot is required to activate the new firmware");

    public static final String FLASH_UPDATE_OTHER_PROTOCOL_BFS_REQUIRES_REBOOT_MESSAGE =
        iSCSIConstants.getMsgString("iscsi.flashupdate.otherprotocol_bfs.requries.reboot.message",
            "This Adapter has either a FCoE Boot From SAN configuration or a NIC PXE boot configuration.\n"
                + "After the flash update an operating system reboot is required to activate the new firmware");
    
	//-------------------------------------------------------------
	// Diagnostics Support Calls
	//-------------------------------------------------------------

	/*
	 * An RPC Ping() is being performed against the host's agent.
	 * Returns true on error.
	 */

	public boolean RPC_HostPingCmd() {
		// This starts as true and is cleared only when the wait reports no error, so any failure
		// or timeout makes the method return true.
		boolean errorReturn = true;
		int rpcPingCommand = 0;

	    TraceClient.traceAt(500, "Posted RPC Ping() - " + getHostName());

	    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
		// This blocks through RPCWaitFunctions for up to MAX_RPC_FUNCTION_WAIT. That value is 0
		// unless something assigns it.
		rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT, rpcPingCommand,
				2, null);
		TraceClient.traceAt(500, "Response RPC Ping() - " + getHostName());
		
		if (!rpcWait.getErrorState()) {
			errorReturn = false;
		}

		return errorReturn;
	}
	
	private boolean m_DiagPingCmdRequestPending = false;
	private iSCSIGwtRpcResponse m_DiagPingCmdLastCallingFunction = null;
	
	/**
	 * count, srcAddrID and packetSize are passed to the transform unchecked.
	 */
	public int RPC_DiagPingOperationCmd(HBA hba, IPAddr ipAddr, int count, int srcAddrID, int packetSize, iSCSIGwtRpcResponse callingFunction) {
		int errorReturn = 0;

		// The handler is stored before the pending check, so a refused call still replaces the
		// handler that the next reply is delivered to.
		m_DiagPingCmdLastCallingFunction = callingFunction;
		
		// A second request while one is pending is refused with -1 and nothing is sent. Otherwise
		// 0 only means the request was posted; the ping result reaches the handler through the
		// callback.
		if (m_DiagPingCmdRequestPending) {
			errorReturn = -1;
			return errorReturn;
		}
	    
	    // RPC responding Callback Handler
	    //  
		AsyncCallback callbackGetDiagPingCmd = new AsyncCallback() {
	    	// This field shadows the method's local errorReturn. The value returned to the caller
	    	// is therefore always 0 or -1 and never carries the ping result.
	    	int errorReturn = 0;
	    	
			@Override
			public void onSuccess(Object result) {
				// The flag is cleared before the result is examined, so a new request is accepted
				// even if processing this reply throws.
				m_DiagPingCmdRequestPending = false;
				
				PPingTestResult diagPingResult = ((PPingTestResult) result);
			    TraceClient.traceAt(500,"Response diagnosticPing() - "+getHostName());
			    // value and status must both be present before any field is read. Otherwise the
			    // reply counts as an error (-1) and is still forwarded with a null return object.
			    if ((diagPingResult != null) && (diagPingResult.value != null) && (diagPingResult.value.status != null)) 	{
			    	if (isGoodStatus(diagPingResult.value.status)) {
			    		this.errorReturn = diagPingResult.value.iPingStatus;
			    	} else {
						this.errorReturn = -1;	    		
			    	}
					// The status is processed for good and bad replies alike; only errorReturn
					// depends on isGoodStatus.
					RPC_processStatus(diagPingResult.value.status, true, null);
			    	String commandResults = new String();
			    	commandResults += "Ping Command Results: \n"	    	+
			    	                  "  iPingStatus: "                 + diagPingResult.value.iPingStatus	+"\n"	    	+
                                      "  acPingData:  "                 + (new String(diagPingResult.value.acPingData)).trim() + "\n" +
			    	                  "  Status:      "                 + diagPingResult.value.status.iStatus   +"\n"		+
			    	                  "  acStatus:    "                 + (new String(diagPingResult.value.status.acStatus)).trim()+"\n" ;
			    	TraceClient.traceAt(500, commandResults);
			    } else 	{
			        TraceClient.warn("Null value return from the Diagnostics Ping Command");
			        this.errorReturn = -1;
			    }
			    
				// The handler field is read when the reply arrives, not when the request is sent,
				// so the most recently registered handler receives it.
				if (m_DiagPingCmdLastCallingFunction != null) {
					iSCSIGwtRpcResponseObj thisResponse;
					thisResponse = new iSCSIGwtRpcResponseObj();
					thisResponse.setReturnObject(diagPingResult);
					thisResponse.setStatus(this.errorReturn);
					// Call type 21 tells the shared response handler that this reply is from a
					// diagnostic ping. The read/write buffer test uses 29.
					thisResponse.setRPC_CallType(21);
					m_DiagPingCmdLastCallingFunction.iSCSIGwtResponse(thisResponse);
				} else {
				    TraceClient.traceAt(100, "NULL Callback and Response to "+
				    		           "com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetDiagPingCmdV3"+ ", Failed Status or null return ");
				}
	    	}
			
	    	@Override
			public void onFailure(Throwable caught) {
				m_DiagPingCmdRequestPending = false;
			    TraceClient.traceAt(100, "Response to "+
			    		            "com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetDiagPingCmdV3"+ ", null return ");
				if (m_DiagPingCmdLastCallingFunction != null) {
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setRPC_CallType(21);
					// On transport failure, status 1 is sent with no return object, so handlers
					// must not expect result data.
					respObj.setStatus(1);
					m_DiagPingCmdLastCallingFunction.iSCSIGwtResponse(respObj);
				}
	            
	    	}	    	
	    };
	    
	    // Returns status, diagnostics data received
	    //
	    TraceClient.traceAt(500, "Posted diagnosticPing() - " + getHostName());
	    DiagnosticsParameter pingDiagParm = RpcDataTranforms.getRPC_diagPingParms(hba,ipAddr,count,srcAddrID,packetSize);
	    
		MainEntryPoint.getService().sendiSCSIPingCmd(this.getHostName(),pingDiagParm, callbackGetDiagPingCmd);
		 
		return errorReturn;
	}
	
	public void RPC_CancelDiagPingOperationCmd(HBA hba) {
		// No cancel operation is supported.
		//
	}
	
	//--------------------------------------------------------------
	//--------------------------------------------------------------
 	private boolean m_ReadWriteBufferRequestPending = false;
 	private iSCSIGwtRpcResponse m_ReadWriteBufferResponseHandler = null;
	
	 /**
	  * The result is delivered asynchronously to responseHandler with call type 29. The return
	  * value only reports whether the request was posted.
	  */
	 public int RPC_ReadWriteOperationCmd(HBA hba,iSCSIGwtRpcResponse responseHandler) {
		    int errorReturn = 0;
		    
		    m_ReadWriteBufferResponseHandler = responseHandler;
		    
			// A pending loopback request also blocks this test, and the refusal returns -1 without
			// sending anything.
			if (m_LoopbackRequestPending) {
				errorReturn = -1;
				return errorReturn;
			}
		    
		    // RPC responding Callback Handler
		    //  
			AsyncCallback callbackGetReadWriteBufferCmd = new AsyncCallback() {
		    	int errorReturn = 0;
		    	
				@Override
				public void onSuccess(Object result) {
					m_ReadWriteBufferRequestPending = false;
					
					RWBufferTestResultList readwriteBufferTestResult = ((RWBufferTestResultList) result);
				    TraceClient.traceAt(500,"Response ReadWriteBufferTestResult() - "+getHostName());
				    if ((readwriteBufferTestResult != null) && (readwriteBufferTestResult.value != null) && (readwriteBufferTestResult.value.status != null)) 	{
				    	if (isGoodStatus(readwriteBufferTestResult.value.status)) {
				    		// A good RPC status passes through the device's test result. A bad
				    		// status replaces it with -1.
				    		this.errorReturn = readwriteBufferTestResult.value.iTestResult;
				    	} else {
				    		this.errorReturn = -1;
				    	}
				    	
						RPC_processStatus(readwriteBufferTestResult.value.status, true, null);
				    	String commandResults = new String();
				    	commandResults += "RW Buffer Command Results: \n" ;
				    	commandResults += "  Global Diag Status " + readwriteBufferTestResult.value.iReserved1 +
				    			          "  Diag Status: " + readwriteBufferTestResult.value.iTestResult +"\n";
				    	commandResults += "  RPC Call Status:      "                 + readwriteBufferTestResult.value.status.iStatus   +"\n"		
				    	                + "  RPC Call Status acStatus:    "                 + (new String(readwriteBufferTestResult.value.status.acStatus)).trim()+"\n" ;
				    	 				    	
				    	TraceClient.traceAt(500, commandResults);
				    } else 	{
				        TraceClient.warn("Null value return from the Read Write Buffer Test Command");
				        this.errorReturn = -1;
				    }
					// A null result is counted as an error but is not forwarded, so the handler
					// gets no reply in that case.
					if (m_ReadWriteBufferResponseHandler != null && readwriteBufferTestResult != null) {
						iSCSIGwtRpcResponseObj thisResponse;
						thisResponse = new iSCSIGwtRpcResponseObj();
						thisResponse.setReturnObject(readwriteBufferTestResult);
						thisResponse.setStatus(this.errorReturn);
						thisResponse.setRPC_CallType(29);
						m_ReadWriteBufferResponseHandler.iSCSIGwtResponse(thisResponse);
					} else {
					    TraceClient.traceAt(100, "NULL Callback and Response to "+
					    		           "com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.DiagnosticsRWBuffer"+ ", Failed Status or null return ");
					}
		    	}
				
		    	@Override
				public void onFailure(Throwable caught) {
					m_ReadWriteBufferRequestPending = false;
				    TraceClient.traceAt(100, "Response to "+
				    		            "com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.DiagnosticsRWBuffer"+ ", null return ");
				    if (m_ReadWriteBufferResponseHandler != null) {
						iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
						respObj.setRPC_CallType(29);
						respObj.setStatus(1);
						m_ReadWriteBufferResponseHandler.iSCSIGwtResponse(respObj);
				    }
		            
		    	}	    	
		    };
		    
		    // Returns status, diagnostics data received
		    //
		    TraceClient.traceAt(500, "Posted DiagnosticsReadWriteBufferTest() - " + getHostName());
		    DiagnosticsParameter diagParamRequest = RpcDataTranforms.getRPC_diagRWBParms(hba);
		    
		    // The flag is set just before sending. Both onSuccess and onFailure clear it.
		    m_ReadWriteBufferRequestPending = true;
		    
			MainEntryPoint.getService().sendiSCSIRWBufferDiag(this.getHostName(),diagParamRequest, callbackGetReadWriteBufferCmd);
			return errorReturn;
	}
	
	//--------------------------------------------------------------
	//--------------------------------------------------------------
 	private boolean m_LoopbackRequestPending = false;
	 private iSCSIGwtRpcResponse m_LoopbackOperationLastCallingFunction = null;
}
