/*
 * Client-side GWT calls to a host agent that manages iSCSI adapters, plus the code that turns the
 * agent's replies into the FullHost model of HBAs, targets, DDB entries, LUNs, statistics and
 * agent settings. There are two call styles: blocking calls through RPCWaitFunctions, bounded by
 * waits that the static initializer reads from properties, and asynchronous calls through
 * MainEntryPoint.getService(). Each asynchronous request has its own pending flag and stored
 * caller, and that caller later receives an iSCSIGwtRpcResponseObj tagged with a call type number.
 * Write replies return sequence numbers that setSequenceNumbers keeps, and later flash and agent
 * config requests send the stored number back. Agent status codes pass through isGoodStatus, which
 * accepts any non-negative code, and through RPC_processStatus, which accepts only 0 and 2 and
 * otherwise builds a host-prefixed message and may show a dialog.
 */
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
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLoopBackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;
import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverVersionRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PHostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RefreshConfigurationParams;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ChunkedFile;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceListV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.TargetParametersRequest;
import com.rennemex.qms.hba.gwt.client.util.Utilities;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.FWDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PBIOSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PChunkedFileV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PFile;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatisticsRequest;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntryList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SourceAddressList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentConfig;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LogDataRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PAgentConfig;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLogData;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityVerify;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SrcAddressEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SrcAddressList;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.model.VPDInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterListV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentUpdateConfigRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParameters;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParametersV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PHBAParameters;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PHBAParametersV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PVPDEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetCHAP;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.VPDEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SCSIInqInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SuperHBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.CHAPEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LogData;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtended;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtended;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iLUN;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.BIOSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LUNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LinkStatusEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusEntry;
/**
 * Interface presentation and IO handling definitions.
 */
/**
 * This class uses the GWT-RPC services using RPCWaitFunctions
 */
// Remote procedure calls that read and update host agent settings, adapter lists,
// VPD data, statistics and HBA parameters.
@SuppressWarnings( value =
{   "rawtypes"})
public class RpcHost extends ConfigurationManager implements Serializable {
	private static final long serialVersionUID = -7415304904574800034L;
	
	// Host Level State
	//
	// Master Host Class
	private FullHost m_FullHost = null;
	//RPC  functions related to iSCSI i/f
	private RpcDataTranforms m_Xforms = null;
	
	// Support Attributes
	//
	// Agent option flags
	private int m_AgentLoggingOptions = 0;
	// The five option words that start here are filled from the agent by processAgentConfig, sent
	// back to it by RPC_updateAgentConfig and copied between hosts by copy(). Each is an int
	// handed through unchanged; this class never tests individual bits of them.
	private int m_iSDMAPILoggingOptions = 0;
	private int m_AgentAENSupportOptions = 0;
	private int m_AgentAlarmNotifyClientOptions = 0;
	private int m_AgentSWInitiatorSupportOptions = 0;
	
	// Agent trace file names
	private String m_AgentTraceFilename = "";
	// Both trace file names hold trimmed copies of the agent's char arrays. RPC_updateAgentConfig
	// copies them back into the fixed-size arrays of a new request, so a name may not be longer
	// than the array it is copied into.
	private String m_IsdmapiTraceFilename = "";
	
	// processAgentConfig and RPC_updateAgentConfig exchange the agent logging level with the
	// agent; the Isdmapi level is only held here, through its getter and setter.
	private int m_AgentLoggingLevel = 0;
	private int m_IsdmapiLoggingLevel = 0;
	
	// Both size limits stay at 2000 KB until an agent configuration reply overwrites them through
	// processAgentConfig.
	private int m_AgentMaxLogFileSizeKB = 2000;
	private int m_MaxIsdmapiFileSizeKB = 2000;
	
	// RPC call timeouts
	//
	// Maximum wait for a blocking RPC call.
	protected static long MAX_RPC_FUNCTION_WAIT;
	// All three maximum waits are assigned by the static initializer near the end of the class, in
	// milliseconds. They are static, so every RpcHost instance shares the same values, and the
	// blocking calls pass MAX_RPC_FUNCTION_WAIT to RPCWaitFunctions.
	protected static long MAX_RPC_FW_UPDATE_WAIT;
	protected static long MAX_RPC_FW_UPDATE_EXTENDED_WAIT;
	protected static long STANDARD_RPC_FUNCTION_WAIT = Long.valueOf(25000).longValue(); //wait 25 seconds per simple RPC Call
	
	// Only read and written through isRpcConnectionActive and setRpcConnectionActive in this
	// class.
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
	// RPC_processStatus matches each of these codes as an exact case. The listed values skip
	// integers, for example between FLASH_UPDATE_STATUS_ERROR_UPDATE_BOOT_CODE and
	// ..._PEGTUNE_REGION, so any code in a gap gets the generic unknown-error message instead of a
	// flash message.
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

	// Builds the transform helper with a reference back to this object. No RPC is issued, so the
	// host model fills only through later calls.
	public RpcHost(FullHost fullHost) { 
		m_FullHost = fullHost;
		m_Xforms = new RpcDataTranforms(this); 
	}
	
	// hostInetAddress is accepted but not stored by any constructor shown. This form always takes
	// the non-simul8 path.
	public RpcHost(FullHost fullHost,Object hostInetAddress) {
		this(fullHost, hostInetAddress, false);
	}

	// Delegates to the one-argument constructor first, so m_Xforms exists before anything else
	// runs. When simul8 is false RPC_getHostInfo is called, and that method has an empty body in
	// this class, so no request is actually made.
	public RpcHost(FullHost fullHost,Object hostInetAddress, boolean simul8) {
		this(fullHost);
		
		m_FullHost = fullHost;
		
		if (!simul8) {
			RPC_getHostInfo();
		}
		
		TraceClient.traceAt(TraceClient.LEVEL_TRACE, "In RpcHost");
	}
	
	// Stub, does nothing here
	//
	public void RPC_getHostInfo() {
		
	}

	public FullHost getFullHost() {
		return m_FullHost;
	}
	
	// Builds a new HBA from one adapter list entry through the shared transform object; nothing is
	// added to the host model here.
	public HBA xformRPC_AdapterEntryV42HBA(AdapterEntryV4 ae) {
		return m_Xforms.RPC_AdapterEntryV42HBA(ae);
	}
	
    // Reads through FullHost to its iHost without null checks, so a missing FullHost or host
    // throws here, unlike getHost(), which returns null.
    public HBA[] getHBAList() {
    	return getFullHost().getHost().getHBAList();
    }

    // Same path as getHBAList; many trace lines and most service calls use this name to address
    // the agent.
    public String getHostName() {
		return m_FullHost.getHost().getHostName();
    }
    
    // Copies only the two sequence numbers and the five agent option words from the other host.
    // Trace file names, logging levels and file size limits keep their current values here.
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
    
    // Only the change to inactive is traced; setting the flag to true is silent.
    public void setRpcConnectionActive(boolean rpcConnection) {
    	m_rpcConnectionActive = rpcConnection;
    	if (m_rpcConnectionActive == false) {
    		TraceClient.traceAt(TraceClient.LEVEL_COM,"RPC Connection Has Been Set to Not Active - "+getHostName());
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
 		// After a write reply both getters return the stored value. RPC_UpdateFlashV2Operation and
 		// RPC_updateAgentConfig send getStoredSequenceNumber(), so this is the number those
 		// requests carry.
 		setStoredSequenceNumber(SeqNum.iStoredSeqNum);
 		setOperationalSequenceNumber(SeqNum.iStoredSeqNum);
 	}
 	
 	// Set while the host's iSCSI data is being retrieved
	//
	protected volatile boolean m_GettingIscsiData = false;
	
	
	// Security data
	//
	private Security m_Security = new Security();
	// A freshly built object whose password array both security-context classes read as the
	// fallback test when the full host has no saved security. m_Security is overwritten with the
	// full host's security when one is set.
	private com.rennemex.qms.hba.gwt.client.rpc.fc.Security m_FCSecurity = new com.rennemex.qms.hba.gwt.client.rpc.fc.Security();
	
	
	// Reboot messages
	//
    public static final String BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_TITLE =
        iSCSIConstants.getMsgString("iscsi.bootcode.target.needreboot.title", "Boot Enabled HBA");

    // Each message is looked up by key once, when the class loads, with the English text as the
    // fallback. RPC_setTargetDataCmd shows the boot target pair, and RPC_UpdateFlashV2Operation
    // traces or shows the flash messages.
    public static final String BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_MESSAGE =
        iSCSIConstants.getMsgString("iscsi.bootcode.target.needreboot.message", "Boot Target Change Requires a OS Reboot");

    public static final String FLASH_UPDATE_REQUIRES_REBOOT_MESSAGE =
        iSCSIConstants.getMsgString("iscsi.flashupdate.needsreboot.message",
            "An operating system reboot is required to activate the new firmware");

    // Shown with Window.alert when a flash update may not reset the adapter because the FC BIOS
    // reset protection is required.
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
		// Starts as an error and is cleared only when the blocking wait ends without an error
		// state; no reply object is examined, so any answer in time counts as a successful ping.
		boolean errorReturn = true;
		int rpcPingCommand = 0;

	    TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted RPC Ping() - " + getHostName());

	    // RPCWaitFunctions holds this call until the agent answers or MAX_RPC_FUNCTION_WAIT
	    // elapses. The third argument differs per operation in this class: 0 here, 22 for reset,
	    // 32 for the driver version.
	    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
		rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT, rpcPingCommand,
				2, null);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Response RPC Ping() - " + getHostName());
		
		if (!rpcWait.getErrorState()) {
			errorReturn = false;
		}

		return errorReturn;
	}
	
	private boolean m_DiagPingCmdRequestPending = false;
	// Holds the most recent caller. It is replaced even when the call is then refused as pending,
	// so an outstanding reply is delivered to the newest caller and not to the one that started
	// it.
	private iSCSIGwtRpcResponse m_DiagPingCmdLastCallingFunction = null;
	
	// Posts an asynchronous ping from the HBA to ipAddr and returns at once: -1 when a ping is
	// pending, otherwise 0. The outcome arrives later in the caller's iSCSIGwtResponse with call
	// type 21, carrying iPingStatus on a good agent status, -1 on a bad or missing result, or 1
	// when the RPC itself fails.
	public int RPC_DiagPingOperationCmd(HBA hba, IPAddr ipAddr, int count, int srcAddrID, int packetSize, iSCSIGwtRpcResponse callingFunction) {
		int errorReturn = 0;

		m_DiagPingCmdLastCallingFunction = callingFunction;
		
		if (m_DiagPingCmdRequestPending) {
			errorReturn = -1;
			return errorReturn;
		}
	    
	    // RPC responding Callback Handler
	    //  
		AsyncCallback callbackGetDiagPingCmd = new AsyncCallback() {
	    	// A field of the anonymous callback, separate from the method's local variable of the
	    	// same name; this.errorReturn is what the response object carries to the caller.
	    	int errorReturn = 0;
	    	
			@Override
			public void onSuccess(Object result) {
				m_DiagPingCmdRequestPending = false;
				
				PPingTestResult diagPingResult = ((PPingTestResult) result);
			    TraceClient.traceAt(TraceClient.LEVEL_COM,"Response diagnosticPing() - "+getHostName());
			    // The wrapper, its value and the status must all be present before the result is
			    // read. If any of them is missing the outcome becomes -1, and the caller is still
			    // told, with the possibly null wrapper as the return object.
			    if ((diagPingResult != null) && (diagPingResult.value != null) && (diagPingResult.value.status != null)) 	{
			    	// isGoodStatus accepts warnings, so a positive agent code still forwards
			    	// iPingStatus; only a negative code turns the outcome into -1.
			    	if (isGoodStatus(diagPingResult.value.status)) {
			    		this.errorReturn = diagPingResult.value.iPingStatus;
			    	} else {
						this.errorReturn = -1;	    		
			    	}
					// Runs for good statuses as well. With popup set to true it shows a dialog
					// only when it judges the status an error, which means any code other than 0
					// or 2.
					RPC_processStatus(diagPingResult.value.status, true, null);
			    	String commandResults = new String();
			    	commandResults += "Ping Command Results: \n"	    	+
			    	                  "  iPingStatus: "                 + diagPingResult.value.iPingStatus	+"\n"	    	+
                                      "  acPingData:  "                 + (new String(diagPingResult.value.acPingData)).trim() + "\n" +
			    	                  "  Status:      "                 + diagPingResult.value.status.iStatus   +"\n"		+
			    	                  "  acStatus:    "                 + (new String(diagPingResult.value.status.acStatus)).trim()+"\n" ;
			    	TraceClient.traceAt(TraceClient.LEVEL_COM, commandResults);
			    } else 	{
			        TraceClient.warn("Null value return from the Diagnostics Ping Command");
			        this.errorReturn = -1;
			    }
			    
				if (m_DiagPingCmdLastCallingFunction != null) {
					iSCSIGwtRpcResponseObj thisResponse;
					thisResponse = new iSCSIGwtRpcResponseObj();
					thisResponse.setReturnObject(diagPingResult);
					thisResponse.setStatus(this.errorReturn);
					thisResponse.setRPC_CallType(21);
					// The whole PPingTestResult wrapper is returned, not its inner value; the
					// loopback handler below returns the inner value instead.
					m_DiagPingCmdLastCallingFunction.iSCSIGwtResponse(thisResponse);
				} else {
				    TraceClient.traceAt(TraceClient.LEVEL_WARN, "NULL Callback and Response to "+
				    		           "com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetDiagPingCmdV3"+ ", Failed Status or null return ");
				}
	    	}
			
	    	@Override
			public void onFailure(Throwable caught) {
				// A failed RPC clears the pending flag and reports status 1 with no return object,
				// so a handler must not expect a result object on status 1.
				m_DiagPingCmdRequestPending = false;
			    TraceClient.traceAt(TraceClient.LEVEL_WARN, "Response to "+
			    		            "com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetDiagPingCmdV3"+ ", null return ");
				if (m_DiagPingCmdLastCallingFunction != null) {
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setRPC_CallType(21);
					respObj.setStatus(1);
					m_DiagPingCmdLastCallingFunction.iSCSIGwtResponse(respObj);
				}
	            
	    	}	    	
	    };
	    
	    // Returns status, diagnostics data received
	    //
	    TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted diagnosticPing() - " + getHostName());
	    // A static helper packs the HBA, the target address, the count, the source address ID and
	    // the packet size into one diagnostics parameter block.
	    DiagnosticsParameter pingDiagParm = RpcDataTranforms.getRPC_diagPingParms(hba,ipAddr,count,srcAddrID,packetSize);
	    
		// The service is addressed by this object's host name. The reply never reaches this
		// method's return value, which is only the result of the pending check.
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
	
	 // Posts the read/write buffer diagnostic and returns 0 when posted or -1 when the pending
	 // check refuses it. The outcome arrives as call type 29 with iTestResult on a good status, -1
	 // on a bad or missing result, and 1 when the RPC fails.
	 public int RPC_ReadWriteOperationCmd(HBA hba,iSCSIGwtRpcResponse responseHandler) {
		    int errorReturn = 0;
		    
		    m_ReadWriteBufferResponseHandler = responseHandler;
		    
			if (m_LoopbackRequestPending) {
				errorReturn = -1;
				return errorReturn;
			}
		    
		    // RPC responding Callback Handler
		    //  
			AsyncCallback callbackGetReadWriteBufferCmd = new AsyncCallback() {
		    	// Callback field that carries the outcome to the response object, separate from
		    	// the method's local errorReturn.
		    	int errorReturn = 0;
		    	
				@Override
				public void onSuccess(Object result) {
					m_ReadWriteBufferRequestPending = false;
					
					RWBufferTestResultList readwriteBufferTestResult = ((RWBufferTestResultList) result);
				    TraceClient.traceAt(TraceClient.LEVEL_COM,"Response ReadWriteBufferTestResult() - "+getHostName());
				    if ((readwriteBufferTestResult != null) && (readwriteBufferTestResult.value != null) && (readwriteBufferTestResult.value.status != null)) 	{
				    	if (isGoodStatus(readwriteBufferTestResult.value.status)) {
				    		// iTestResult becomes the reported outcome; iReserved1 is only traced,
				    		// labelled as the global diagnostic status.
				    		this.errorReturn = readwriteBufferTestResult.value.iTestResult;
				    	} else {
				    		this.errorReturn = -1;
				    	}
				    	
						// Shows a dialog only for codes other than 0 and 2, and reports nothing
						// back to this handler.
						RPC_processStatus(readwriteBufferTestResult.value.status, true, null);
				    	String commandResults = new String();
				    	commandResults += "RW Buffer Command Results: \n" ;
				    	commandResults += "  Global Diag Status " + readwriteBufferTestResult.value.iReserved1 +
				    			          "  Diag Status: " + readwriteBufferTestResult.value.iTestResult +"\n";
				    	commandResults += "  RPC Call Status:      "                 + readwriteBufferTestResult.value.status.iStatus   +"\n"		
				    	                + "  RPC Call Status acStatus:    "                 + (new String(readwriteBufferTestResult.value.status.acStatus)).trim()+"\n" ;
				    	 				    	
				    	TraceClient.traceAt(TraceClient.LEVEL_COM, commandResults);
				    } else 	{
				        TraceClient.warn("Null value return from the Read Write Buffer Test Command");
				        this.errorReturn = -1;
				    }
					// Unlike the ping handler, the caller is told only when the result wrapper is
					// non-null; a null wrapper is only traced, so that caller never gets a
					// response.
					if (m_ReadWriteBufferResponseHandler != null && readwriteBufferTestResult != null) {
						iSCSIGwtRpcResponseObj thisResponse;
						thisResponse = new iSCSIGwtRpcResponseObj();
						thisResponse.setReturnObject(readwriteBufferTestResult);
						thisResponse.setStatus(this.errorReturn);
						thisResponse.setRPC_CallType(29);
						m_ReadWriteBufferResponseHandler.iSCSIGwtResponse(thisResponse);
					} else {
					    TraceClient.traceAt(TraceClient.LEVEL_WARN, "NULL Callback and Response to "+
					    		           "com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.DiagnosticsRWBuffer"+ ", Failed Status or null return ");
					}
		    	}
				
		    	@Override
				public void onFailure(Throwable caught) {
					m_ReadWriteBufferRequestPending = false;
				    TraceClient.traceAt(TraceClient.LEVEL_WARN, "Response to "+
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
		    TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted DiagnosticsReadWriteBufferTest() - " + getHostName());
		    DiagnosticsParameter diagParamRequest = RpcDataTranforms.getRPC_diagRWBParms(hba);
		    
		    // The pending flag is set just before posting, after the callback and the request
		    // exist, so an exception while building the request leaves the flag clear.
		    m_ReadWriteBufferRequestPending = true;
		    
			MainEntryPoint.getService().sendiSCSIRWBufferDiag(this.getHostName(),diagParamRequest, callbackGetReadWriteBufferCmd);
			return errorReturn;
	}
	
	//--------------------------------------------------------------
	//--------------------------------------------------------------
 	// **************************** Loop Back Operation ***********************
 	// True if a loopback operation is pending
 	private boolean m_LoopbackRequestPending = false;
	 //Last calling interface
	 private iSCSIGwtRpcResponse m_LoopbackOperationLastCallingFunction = null;

    // Posts a loopback diagnostic and returns 0 when posted or -1 while a loopback is pending. The
    // caller receives call type 28 with the loopback value as its return object and
    // iLoopBackStatus, -1 or 1 as status.
    public int RPC_LoopbackOperationCmd(HBA hba,
                                        final iSCSIGwtRpcResponse callingFunction) {
        int errorReturn = 0;
        m_LoopbackOperationLastCallingFunction = callingFunction;
        if (m_LoopbackRequestPending) {
            errorReturn = -1;
            return errorReturn;
        }

        final AsyncCallback callbackGetDiagLoopbackCmd = new AsyncCallback() {
            int errorReturn = 0;

            public void onSuccess(Object result) {
                m_LoopbackRequestPending = false;

                final PLoopBackTestResult loopbackResult = (PLoopBackTestResult)result;
                TraceClient.traceAt(TraceClient.LEVEL_COM,
                        "Response PLoopBackTestResult() - " + getHostName());
                if (loopbackResult != null && loopbackResult.value != null && loopbackResult.value.status != null) {
                    if (isGoodStatus(loopbackResult.value.status)) {
                        // On a good status, including a positive warning, the agent's
                        // iLoopBackStatus is the outcome passed on.
                        this.errorReturn = loopbackResult.value.iLoopBackStatus;
                    } else {
                        this.errorReturn = -1;
                    }

                    RPC_processStatus(loopbackResult.value.status, true, null);

                    // iReserved1 and iReserved2 are traced as the success and failure counts of
                    // the test; they are not passed on as separate fields.
                    TraceClient.traceAt(TraceClient.LEVEL_COM, "Loopback Command Results: \n" +
                            "  iLoopBackStatus: " + loopbackResult.value.iLoopBackStatus + "\n" +
                            "  acDiagnosticResultData:  " + new String(loopbackResult.value.acDiagnosticResultData).trim() + "\n" +
                            "  Status:      " + loopbackResult.value.status.iStatus + "\n" +
                            "  acStatus:    " + new String(loopbackResult.value.status.acStatus).trim() + "\n" +
                            "  SuccessCount:    " + loopbackResult.value.iReserved1 + "\n" +
                            "  FailCount:    " + loopbackResult.value.iReserved2 + "\n");
                } else {
                    TraceClient.warn("Null value return from the Diagnostics Loopback Command");

                    this.errorReturn = -1;
                }


                if (m_LoopbackOperationLastCallingFunction != null && loopbackResult != null) {
                    iSCSIGwtRpcResponseObj thisResponse = new iSCSIGwtRpcResponseObj();
                    // The inner value is returned here, whereas the ping and buffer handlers
                    // return the whole wrapper, so a handler must cast to the right type for each
                    // call type.
                    thisResponse.setReturnObject(loopbackResult.value);
                    thisResponse.setStatus(this.errorReturn);
                    thisResponse.setRPC_CallType(28);
                    m_LoopbackOperationLastCallingFunction.iSCSIGwtResponse(thisResponse);
                } else {
                    TraceClient.traceAt(TraceClient.LEVEL_WARN,
                            "NULL Callback and Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.DiagnosticsLoopBack, Failed Status or null return ");

                }
            }

            public void onFailure(Throwable caught) {
                m_LoopbackRequestPending = false;

                TraceClient.traceAt(TraceClient.LEVEL_WARN,
                        "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.DiagnosticsLoopBack, null return ");

                if (m_LoopbackOperationLastCallingFunction != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setRPC_CallType(28);
                    respObj.setStatus(1);
                    m_LoopbackOperationLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted DiagnosticsLoopBack() - " + getHostName());
        DiagnosticsParameter diagParamRequest = RpcDataTranforms.getRPC_diagLoopbackParms(hba);
        // Set only after the request is built, so it is raised exactly for a request that is then
        // handed to the service.
        m_LoopbackRequestPending = true;
        MainEntryPoint.getService().sendiSCSILoopBackDiag(getHostName(), diagParamRequest, callbackGetDiagLoopbackCmd);
        return errorReturn;
    }

    public void RPC_CancelDiagnostic(DiagnosticsParameter stopParameters, int diagnosticType) {
        // Not implemented.
    }

    // Blocking reset of one HBA that returns false only after a wait without error and a complete
    // reply, whose sequence numbers are then stored. When the request cannot be built (null), no
    // call is made and true is returned without touching the HBA state.
    public boolean RPC_ResetAdapterCmd(HBA hba, Object statusAfterAlarmOperation) {
        boolean errorReturn = true;

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted ResetAdapter() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        ResetAdapterRequest resetAdapterRequest = RpcDataTranforms.
                getRPC_ResetAdapterRequest(hba);
        if (resetAdapterRequest != null) {
            final PSequenceNumbers psequenceNumbers = (PSequenceNumbers)
                    rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT,
                            22,
                            2, (Object) resetAdapterRequest);

            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response ResetAdapter() - " + getHostName());
            // Success depends only on the wait state and on the presence of the status object; the
            // status value itself is not tested on this path, so any code with a status present
            // counts as success.
            if (rpcWait.getErrorState() || psequenceNumbers == null ||
                    psequenceNumbers.value == null || psequenceNumbers.value.status == null) {
                if (psequenceNumbers != null && psequenceNumbers.value != null &&
                        psequenceNumbers.value.status != null) {
                    // The status is shown only when it exists; a wait error without a complete
                    // reply just traces a warning.
                    RPC_processStatus(psequenceNumbers.value.status, true, null);
                } else {
                    TraceClient.warn("Null value return from the Reset HBA Command");
                }
                // Every failure path clears the HBA's 8192 operation state flag before returning
                // true.
                hba.clearOperationState(8192);
                errorReturn = true;
            } else { // keep the sequence numbers for the next up sequence.
                // On success the reply's stored sequence number becomes both the stored and the
                // operational number, ready for the next write.
                setSequenceNumbers(psequenceNumbers.value);
                errorReturn = false;
            }
        }
        return errorReturn;
    }

    private boolean m_RestoreDefaultsRequestPending = false;// True if a restore defaults operation is pending
    // Stored before the pending test in RPC_restoreDefaultsCmd, so a refused call still redirects
    // the outstanding reply to the newest caller.
    private iSCSIGwtRpcResponse m_RestoreDefaultsLastCallingFunction;

    /**
     * Posts a restore-defaults request for the HBA; the result is reported to callingFunction.
     *
     * @param hba The HBA to restore.
     * @param restoreRegionMask region mask, passed through.
     * @param restoreDetailMask detail mask, passed through.
     * @param restoreDetailMask2 second detail mask, passed through.
     * @param version request version.
     * @param callingFunction Who to call back when the status is back.
     * @return 0 if posted, -1 if a request is already pending.
     */
    public int RPC_restoreDefaultsCmd(HBA hba, Object statusAfterAlarmOperation,
                                      /* These are command type data masks, and pass straight through.*/
                                      int restoreRegionMask, int restoreDetailMask, int restoreDetailMask2,
                                      short version,
                                      final iSCSIGwtRpcResponse callingFunction) {
        int errorReturn = 0;
        m_RestoreDefaultsLastCallingFunction = callingFunction;
        if (m_RestoreDefaultsRequestPending) {
            errorReturn = -1;
            return errorReturn;
        }
        final AsyncCallback callbackRestoreDefaults = new AsyncCallback() {
            public void onSuccess(Object result) {
                m_RestoreDefaultsRequestPending = false;
                final PSequenceNumbers psequenceNumbers = (PSequenceNumbers) result;
                TraceClient.traceAt(TraceClient.LEVEL_COM,
                        "Response iqlremote.RestoreDefaults() - " + getHostName());

                int statusReturn = 0;

                // A good status stores the sequence numbers and reports 0, even when it was a
                // positive warning. A bad status is shown and its own code passed on. -1 is used
                // when the wrapper exists but its value or status is missing.
                if (psequenceNumbers != null && psequenceNumbers.value != null &&
                        psequenceNumbers.value.status != null) {
                    if (isGoodStatus(psequenceNumbers.value.status)) {
                        setSequenceNumbers(psequenceNumbers.value);
                        statusReturn = 0;
                    } else {
                        RPC_processStatus(psequenceNumbers.value.status, true, null);
                        statusReturn = psequenceNumbers.value.status.iStatus;
                    }

                } else {
                    statusReturn = -1;
                    TraceClient.warn("Null value return from the Save HBA Command");
                }

                // With a null wrapper the caller is not told at all; the missing-value branch
                // above only traces.
                if (m_RestoreDefaultsLastCallingFunction != null && psequenceNumbers != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(statusReturn);
                    respObj.setReturnObject(psequenceNumbers.value);
                    respObj.setRPC_CallType(44);
                    m_RestoreDefaultsLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }

            public void onFailure(Throwable caught) {
                m_RestoreDefaultsRequestPending = false;
                if (m_RestoreDefaultsLastCallingFunction != null) {
                    TraceClient.traceAt(TraceClient.LEVEL_WARN,
                            "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.SaveConfigurationV3, null return ");

                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(44);
                    m_RestoreDefaultsLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted iqlremote.RestoreDefaults() - " + getHostName());
        // The three masks and the version pass through unchanged. A null request means nothing is
        // posted, the pending flag stays clear and 0 is still returned, so the caller then gets no
        // response.
        RestoreDefaultRequest restoreAdapterDefaultRequest = m_Xforms.getRPC_RestoreDefaultRequest(hba,
                restoreRegionMask, restoreDetailMask, restoreDetailMask2,  version);
        if (restoreAdapterDefaultRequest != null) {
            m_RestoreDefaultsRequestPending = true;
            MainEntryPoint.getService().cmdiSCSIRestoreDefaults(getHostName(),
                    restoreAdapterDefaultRequest, callbackRestoreDefaults);

        }
        return errorReturn;
    }

    private boolean m_SaveAllHBARequestPending = false;// True if a saveAllHBA operation is pending
    private HBA m_SaveAllHBALastHBA = null;
    private iSCSIGwtRpcResponse m_SaveAllHBALastCallingFunction;

    // Always asks for a reset and an agent refresh without saving the ACB. The full form below may
    // still drop the reset when the BIOS requires reset protection.
    public boolean RPC_SaveAllHBAOperationCmd(HBA hba, boolean setiSCSIDefault,
                                              final iSCSIGwtRpcResponse callingFunction) {
        return RPC_SaveAllHBAOperationCmd(hba, setiSCSIDefault,
                null, // statusAfterAlarmOperation
                true, // rpcResetHBA
                false, // saveACB
                true,  // rpcRefreshAgent
                callingFunction);
    }

    // Returns true only when refused as pending and false otherwise; the agent outcome is
    // delivered later as call type 57. The HBA and the caller are stored before the pending test.
    public boolean RPC_SaveAllHBAOperationCmd(HBA hba, boolean setiSCSIDefault,
                                              Object statusAfterAlarmOperation, boolean rpcResetHBA,
                                              boolean saveACB, boolean rpcRefreshAgent,
                                              final iSCSIGwtRpcResponse callingFunction) {
        m_SaveAllHBALastHBA = hba;
        m_SaveAllHBALastCallingFunction = callingFunction;
        boolean errorReturn = false;
        if (m_SaveAllHBARequestPending) {
            errorReturn = true;
            return errorReturn;
        }

        final AsyncCallback callbackSaveAllHBA = new AsyncCallback() {
            public void onSuccess(Object result) {
                m_SaveAllHBARequestPending = false;
                final PSequenceNumbers psequenceNumbers = (PSequenceNumbers) result;
                 // The host name in the trace comes from the saved HBA's adapter, falling back to
                 // N/A when no HBA was given.
                 String hostname = "N/A";
                if (m_SaveAllHBALastHBA != null) {
                    hostname = m_SaveAllHBALastHBA.getiSCSIAdapter().getHost().getHostName();
                }

                TraceClient.traceAt(TraceClient.LEVEL_COM,
                        "Response SaveAllHBA() - " + hostname);
                int statusReturn;
                if (psequenceNumbers != null && psequenceNumbers.value != null &&
                        psequenceNumbers.value.status != null) {
                    // Both branches report iStatus, so a good reply can still reach the caller as
                    // a positive warning code. Only the good branch stores the new sequence
                    // numbers; a bad one is also shown.
                    if (isGoodStatus(psequenceNumbers.value.status)) {
                        setSequenceNumbers(psequenceNumbers.value);
                        statusReturn = psequenceNumbers.value.status.iStatus;
                    } else {
                        RPC_processStatus(psequenceNumbers.value.status, true, null);
                        statusReturn = psequenceNumbers.value.status.iStatus;
                    }
                } else {
                    TraceClient.warn("Null value return from the Save HBA Command");
                    statusReturn = -1;
                }

                // A null wrapper skips the caller entirely, even though statusReturn holds -1.
                if (m_SaveAllHBALastCallingFunction != null && psequenceNumbers != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(statusReturn);
                    respObj.setReturnObject(psequenceNumbers.value);
                    respObj.setRPC_CallType(57);
                    m_SaveAllHBALastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }

            public void onFailure(Throwable caught) {
                m_SaveAllHBARequestPending = false;
                if (m_SaveAllHBALastCallingFunction != null) {
                    TraceClient.traceAt(TraceClient.LEVEL_WARN,
                            "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.SaveConfigurationV3, null return ");

                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(57);
                    m_SaveAllHBALastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted saveConfigurationV3() - " + getHostName());
        // The transform fills the request from the HBA, setiSCSIDefault and saveACB; the
        // statements below then override the refresh, commit and ACB save fields. A null hba would
        // reach the transform as it is.
        SetAdapterRequestV3 setAdapterRequestV3 = m_Xforms.getRPC_SetAdapterRequestV3(hba, setiSCSIDefault, saveACB);
        if (rpcRefreshAgent) {
            // 0 lets the agent refresh after the save and 1 asks it to skip the refresh; the
            // chunked target send below uses the same field in the same way.
            setAdapterRequestV3.iSkipRefreshFlags = 0;
        } else {
            /* Agent refresh is skipped when SaveAllHBA
            * was called with rpcRefreshAgent == false */
            setAdapterRequestV3.iSkipRefreshFlags = 1;
        }
        // No reset when the BIOS requires reset protection.
        if (hba != null && rpcResetHBA && hba.getSuperHBA().getResetProtectBiosRequired()) {
            // Changing the parameter here only affects the commit decision just below; the
            // caller's own value is not changed.
            rpcResetHBA = false;
        }
        // Commit value 2 is written only in the no-reset case; otherwise the value chosen by the
        // transform stays. Example: rpcResetHBA true on an HBA whose BIOS needs reset protection
        // is turned false above, so the commit value becomes 2.
        if (rpcResetHBA == false) {
            setAdapterRequestV3.iCommitValue = 2;
        }
        // ACB save option follows saveACB, except when committing without a reset.
        setAdapterRequestV3.iACBInitFWSaveOption = (saveACB) ? 1 : 0;
        // Worked case: saveACB true with no reset gives commit value 2, so the option that was
        // just set to 1 falls back to 0; with a reset it stays 1.
        if (setAdapterRequestV3.iCommitValue == 2
                && saveACB) {
            setAdapterRequestV3.iACBInitFWSaveOption = 0;
        }


        // This name, not getHostName(), addresses the service call, so the agent reached is the
        // one of the HBA's own host, or N/A when no HBA was given.
        String hostname = "N/A";
        if (m_SaveAllHBALastHBA != null) {
            hostname = m_SaveAllHBALastHBA.getiSCSIAdapter().getHost().getHostName();
        }

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Response saveConfigurationV3() - " + getHostName());

        // Raised just before posting; both callback paths lower it again.
        m_SaveAllHBARequestPending = true;
        MainEntryPoint.getService().setiSCSIHBAData(hostname, setAdapterRequestV3, callbackSaveAllHBA);
        return errorReturn;
    }

    /**
     * Method      boolean RPC_processStatus(Status status, boolean popupMessage,
     *                   HostRpcReturnStatus rpcReturnStatus)
     * Processes the status with the hostname included.
     *
     * @param    status
     * @param    popupMessage
     * @param    rpcReturnStatus
     */
    public boolean RPC_processStatus(Status status, boolean popupMessage, HostRpcReturnStatus rpcReturnStatus) {
        // Delegates with includeHostname set to true, so a filled rpcReturnStatus text ends with
        // the host name.
        return RPC_processStatus(status, popupMessage, rpcReturnStatus, true);
    }

    /**
     * RPC_processStatus - This function will perform known pre-processing on status data intrinsic to all
     * iSCSI/iQL RPC communication.
     * 
     * parameters:
     *  status  - Status Structure from the RPC response.
     *  popupMessage - if true will provide a popup window with error.
     *  rpcReturnStatus - return status information about the error.
     *  includeHostname - if true the host name is appended to the returned message text.
     * 
     * @return - setup as follows:
     *              true  - if error is detected in response from RPC call, or issue is detected during pre-processing
     *              false - if status is a healthy response from RPC call completed successfully.
     */
    public boolean RPC_processStatus(Status status, boolean popupMessage, HostRpcReturnStatus rpcReturnStatus, boolean includeHostname)
    {
        // Starts as an error; only codes 0 and 2 clear it, so every other value, including
        // positive ones, counts as an error here. isGoodStatus instead accepts any non-negative
        // code, so the two can disagree on a warning such as 1.
        boolean            errorReturn  = true;
        String             errorBoxTitle = "";
        String errorString;
        
        // A null status returns true at once, with an optional browser alert instead of the dialog
        // used below, and it leaves rpcReturnStatus untouched.
        if (status == null)
        {
            errorString = "Unknown RPC Com Error, Null Status Returned! \n";

            TraceClient.warn(errorString);

            if (popupMessage) {Window.alert(errorString);}

            return (errorReturn);
        }

        switch (status.iStatus)
        {
            case 0:
            case 2:

                errorString = "Command Operation, Successful";
                errorReturn = false;


                break;

            case -1:

                // -1 uses the agent's own text when acStatus holds anything beyond whitespace;
                // otherwise a generic failure message is used.
                String returnMessage = null;
                if(status.acStatus != null)
                    returnMessage = new String (status.acStatus);

                if((returnMessage != null)&&(returnMessage.trim().length() > 0)){
                    errorString = returnMessage.trim();
                }else{
                    errorString = "RPC Command Operation, Failed";
                }
                
                errorBoxTitle = "Operation Failed";


                break;

            case -2:

                errorString = "RPC Command Operation, Conflict with another RPC Command Operation";
                errorBoxTitle = "Operation Failed";


                break;

            case -3:
                // -3 also drops the saved credentials of the FullHost, so the next secured request
                // has no stored password until one is entered again.
                m_FullHost.setSecurity(null);
                errorString = iSCSIConstants.getMsgString("iscsi.operation.failure.invalid_pwd");
                errorBoxTitle = iSCSIConstants.getMsgString("iscsi.message_box.invalid_password");
                break;

            case -4:

                errorString = "Invalid System Administrator Authentication Information for Remote System Entered";
                errorBoxTitle = "Invalid Password";


                break;

            case -17:

                errorString = "HBA is currently resetting";
                errorBoxTitle = "HBA Resetting";


                break;

            case -15:

                errorString = iSCSIConstants.getMsgString("isci.rpchost.noHostInfo.message");
                errorBoxTitle = iSCSIConstants.getMsgString("isci.rpchost.noHostInfo.title");
                // -15 and -9 never pop up a dialog, even when the caller asked for one; the text
                // still reaches the trace and rpcReturnStatus.
                popupMessage = false;


                break;

            case -13:

                errorString = "Unable To Locate Old Target";
                errorBoxTitle = "Target Not Found";


                break;

            case -14:

                errorString = "Unable To Locate New Target";
                errorBoxTitle = "Target Not Found";


                break;

            case -5:

                errorString = "Command Failed, Adapter Currently in Diagnostics Mode";
                errorBoxTitle = "Diagnostics";


                break;

            case -9:

                errorString = "Unable to Connect to Host Selected";
                errorBoxTitle = "Host Not Found";
                popupMessage = false;


                break;

            case -16:

                errorString = iSCSIConstants.getMsgString("isci.rpchost.hbaUnavailable.message");
                errorBoxTitle = iSCSIConstants.getMsgString("isci.rpchost.hbaUnavailable.title");


                break;

            case -8:

                // -7 and -8 produce the same message and title.
                errorString = "Unable to Connect to Target Selected";
                errorBoxTitle = "Target Not Found";


                break;

            case -7:

                errorString = "Unable to Connect to Target Selected";
                errorBoxTitle = "Target Not Found";


                break;

            case -6:

                errorString = "Unable to Connect to Adapter Selected";
                errorBoxTitle = "Adapter Not Found";


                break;

            case -10:

                errorString = "Unable to Connect to Path Selected";
                errorBoxTitle = "Path Not Found";


                break;

            case -11:

                errorString = "No Persistent Entries Found";
                errorBoxTitle = "Entries Not Found";


                break;

            case -12:

                errorString = "Selected Feature Not Currently Implemented";
                errorBoxTitle = "Not Implemented";


                break;

            // These large codes are matched as exact values, one message each; nearby values not
            // listed fall through to the default case. FLASH_UPDATE_STATUS_CORRUPTED_VPD and
            // FLASH_UPDATE_STATUS_INVALID_VPD_DATA share the same message text.
            case FLASH_UPDATE_STATUS_FAIL:
                // Every flash code below keeps the Flash Update Error title except the
                // updated-not-activated code; the corrupted VPD and invalid VPD codes share one
                // text.
                errorString = "Unable to update firmware/flash on this adapter";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_UNKNOWN_DEVICE:
                errorString = "Error encountered, flash file does not match this card because of unknown device type.";
                errorBoxTitle = "Flash Update Error";
                break;
            
            case FLASH_UPDATE_STATUS_UNKNOWN_CHIP:
                errorString = "Error encountered, flash file does not match this card because of unknown chip type.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_MALLOC_ERROR:
                errorString = "Error encountered allocating sufficent memory for the flash update operation.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_INCORRECT_FLASH_IMAGE:
                errorString = "Error encountered. This flash file is not valid for this card.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ILT_SIGNATURE_MISMATCH:
                errorString = "Error encountered, the flash image file ILT signature does not match this card.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_FLASH_INVALID_DATA_SIGNATURE:
                errorString = "Error encountered, flash image file has an invalid signature.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ERROR_MODIFY_FLASH_IMAGE:
                errorString = "Error encountered modifying flash image.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_VALIDATE_FLASH_IMAGE:
                errorString = "Error encountered validating flash image. Either file image does not match card or it is not a valid flash image file.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ERROR_UPDATE_BOOT_CODE:
                errorString = "Error encountered updating boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
            
            case FLASH_UPDATE_STATUS_ERROR_UPDATE_PEGTUNE_REGION:
                errorString = "Error encountered updating pegtune region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_UPDATED_NOT_ACTIVATED:
                errorString = "FW/Flash Update has not been activated with OS reboot or card reset.";
                errorBoxTitle = "Flash Update Message";
                break;
                
            case FLASH_UPDATE_STATUS_CORRUPTED_VPD:
                errorString = "Error encountered, VPD data is not valid.";
                errorBoxTitle = "Flash Update Error";
                break;
            
            case FLASH_UPDATE_STATUS_BLANK_VPD:
                errorString = "Error encountered, VPD region of flash is blank.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_INVALID_VPD_DATA:
                errorString = "Error encountered, VPD data is not valid.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ERROR_RETRIEVE_VPD:
                errorString = "Error encountered reading VPD region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
              
            case FLASH_UPDATE_STATUS_BAD_CHECKSUM_VPD:
                errorString = "Error encountered, VPD region checksum is not valid.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ERROR_READ_FLT_IMAGE:
                errorString = "Error encountered reading adapter's FLT region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ERROR_UPDATE_BOOT_CODE_REGION:
                errorString = "Error encountered updating boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ERROR_UPDATE_CRBINIT_REGION:
                errorString = "Error encountered updating CRB Init region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ERROR_UPDATE_NIC_BOOT_CODE_REGION:
                errorString = "Error encountered updating NIC boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ERROR_UPDATE_ISCSI_BOOT_CODE_REGION:
                errorString = "Error encountered updating iSCSI boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
            
            case FLASH_UPDATE_STATUS_ERROR_UPDATE_FCOE_BOOT_CODE_REGION:
                errorString = "Error encountered updating FCoE boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_ERROR_UPDATE_FIRMWARE_REGION:
                errorString = "Error encountered updating FW region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_CORRUPT_ILT:
                errorString = "FW flash is corrupt with a bad ILT record.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case FLASH_UPDATE_STATUS_INCORRECT_CHIP_VERSION:
                errorString = "FW flash file does not match this adapter's chip version.";
                errorBoxTitle = "Flash Update Error";
                break;

            default:

                // Unlisted codes build a message from the numeric value and the trimmed acStatus
                // and also trace it as a warning. Example: iStatus 1 with acStatus "busy" gives
                // "Unknown Client Server Communication Error!", then "Value: 1" and "Message:
                // busy" on the following lines.
                errorString = "Unknown Client Server Communication Error! \n   Value: " + status.iStatus + "\n" + "   Message: " + new String(status.acStatus).trim();
                errorBoxTitle = "RPC Error";


                TraceClient.warn(errorString);

                break;
        }

        // errorString2 keeps the text without the host prefix; the prefixed form goes to the trace
        // and the popup, and the plain form goes to rpcReturnStatus.
        String errorString2 = errorString;

        // Example: host hostA with code -2 gives "hostA: RPC Command Operation, Conflict with
        // another RPC Command Operation".
        errorString = getHostName() + ": " + errorString;

        TraceClient.traceAt(TraceClient.LEVEL_COM, "RPC Status Info:" +
                       "\n" + "  Status:   " + status.iStatus + "  acStatus: " + new String(status.acStatus).trim() + 
                       "  Message:  " + errorString + "\n");
        
        // Nothing is shown for codes 0 and 2 even when popupMessage is true; errors use the dialog
        // helper with mode 2.
        if ((errorReturn) && (popupMessage))
        {
            iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), errorString, errorBoxTitle, 2);
        }

        if (rpcReturnStatus != null)
        {
                rpcReturnStatus.setErrorReturned(errorReturn);
            
                // With includeHostname the box text becomes the plain message, a line break and
                // "Host:" with the name, instead of the prefixed form the dialog uses.
                if (includeHostname)
                    rpcReturnStatus.setMessageBoxText(errorString2 + "\n Host: " + getHostName());
                else
                    rpcReturnStatus.setMessageBoxText(errorString2);
                
                rpcReturnStatus.setMessageBoxTitle(errorBoxTitle);
        }

        return (errorReturn);
    }

    // ------------ Remote Procedure Calls --------------------------------------------------------------------------------

    private boolean              m_GetHostInfoRequestPending         = false;
    // Set only after the pending test passes, so a call refused as pending leaves the earlier
    // caller in place.
    private iSCSIGwtRpcResponse  m_GetHostInfoCallingFunction;

    /**
     * RPC_GetiSCSIHostInfo() - Remote Procedure Call to asynchronously request host information from the server. 
     *
     * @param callingFunction - An iSCSIGwtRpcResponse type function thats method: iSCSIGwtResponse will be called with
     *                          information indicating the response is complete.
     * 
     * @return - false; the RPC call is issued, or skipped when a request is already pending.
     */

    public boolean RPC_GetiSCSIHostInfo(iSCSIGwtRpcResponse callingFunction)
    {
         // ---- Check for conditions for error return from this function before issuing RPC call ---
        boolean errorReturn  = false;

        // A pending request returns false, the same value as a posted one, and the new caller is
        // not stored; the earlier caller receives the reply.
        if (m_GetHostInfoRequestPending)
        {
            return (errorReturn);
        }

        errorReturn = false;

        m_GetHostInfoCallingFunction = callingFunction;

        AsyncCallback<HostInfo> callbackGetHostInfo = new AsyncCallback<HostInfo>()
        {
            public void onSuccess(HostInfo result)
            {
                m_GetHostInfoRequestPending = false;

                boolean errorReturn;

                // The raw HostInfo is wrapped in a PHostInfo holder before being handed to
                // FullHost.processHostInfo.
                PHostInfo phostData = new PHostInfo();

                phostData.value = result;

                if (phostData.value != null)
                {
                    errorReturn = false;

                    // An unreachable host delivers no usable host information
                    if ((phostData.value.status != null) && (phostData.value.status.iStatus == -9))
                    {
                        errorReturn = true;
                        phostData.value = null;
                    }
                }
                else
                {
                    errorReturn = true;
                }

                // processHostInfo runs on every successful RPC return, including the error cases
                // where the value is null, so it must accept a null value.
                m_FullHost.processHostInfo(phostData, null);

                TraceClient.traceAt(TraceClient.LEVEL_COM, "Response RPC_GetHostInfo() - " + getHostName() + ",  Error= " + errorReturn);

                int statusReturn;

                if (errorReturn)
                {
                    statusReturn = -1;
                }
                else
                {
                    statusReturn = 0;
                }

                // ---- Tell the calling function when to query the configuration scope for Host information ------------
                if (m_GetHostInfoCallingFunction != null)
                {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();

                    respObj.setStatus(statusReturn);
                    respObj.setReturnObject(phostData.value);
                    // Call type 5; on error the return object is null and the status -1.
                    respObj.setRPC_CallType(5);

                    m_GetHostInfoCallingFunction.iSCSIGwtResponse(respObj);
                }

            } // public void onSuccess(HostInfo result)

            public void onFailure(Throwable caught)
            {
                // The pending flag is cleared on failure whether or not a caller is stored.
                m_GetHostInfoRequestPending = false;

                if (m_GetHostInfoCallingFunction != null)
                {
                    TraceClient.traceAt(TraceClient.LEVEL_WARN, "Response to iqlremote.getHostInfo, null return ");

                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();

                    respObj.setStatus(1);
                    respObj.setRPC_CallType(5);

                    m_GetHostInfoCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        }; // AsyncCallback<HostInfo> callback

        // --- Remote Procedure Call for remote host agent for configuration information --- 
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted iSCSIGetHostInfo() - " + getHostName());

        // Raised just before posting; both callback paths clear it, and onFailure does so whether
        // or not a caller exists.
        m_GetHostInfoRequestPending = true;

        MainEntryPoint.getService().iSCSIGetHostInfo(getHostName(), callbackGetHostInfo);

        return (errorReturn);
    } // public boolean RPC_GetiSCSIHostInfo()

    private boolean              m_RefreshConfigCmdRequestPending    = false;
    private iSCSIGwtRpcResponse  m_RefreshConfigCmdCallingFunction;
    
    // Returns true when refused as pending and false when posted. The agent result arrives as call
    // type 23: 0 for a good status, warnings included, -1 otherwise; when the RPC returns a null
    // PStatus the caller is not told.
    public boolean RPC_RefreshConfigCmd(iSCSIGwtRpcResponse callingFunction)
    {
         // ---- Check for conditions for error return from this function before issuing RPC call ---
        boolean errorReturn  = true;

        if (m_RefreshConfigCmdRequestPending)
        {
            return (errorReturn);
        }

        errorReturn = false;
        
        // Stored only after the pending test, so a refused call keeps the earlier caller.
        m_RefreshConfigCmdCallingFunction = callingFunction;

        AsyncCallback<PStatus> callbackRefreshConfigCmd = new AsyncCallback<PStatus>()
        {
            public void onSuccess(PStatus result)
            {
                m_RefreshConfigCmdRequestPending = false;

                boolean errorReturn;

                PStatus pstatus = result;

                // isGoodStatus treats a null inner value as bad, so a wrapper without a value
                // counts as an error.
                if ((pstatus == null) || (isGoodStatus(pstatus.value) == false))
                {
                    errorReturn = true;
                }
                else
                {
                    errorReturn = false;
                }

                TraceClient.traceAt(TraceClient.LEVEL_COM, "Response RefreshConfig() - " + getHostName() + ",  Error= " + errorReturn);

                int statusReturn;

                if (errorReturn)
                {
                    statusReturn = -1;
                }
                else
                {
                    statusReturn = 0;
                }

                // ---- Tell the calling function when to refresh the configuration scope for Host information ------------
                if (m_RefreshConfigCmdCallingFunction != null)
                {
                    if (pstatus != null)
                    {
                        iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();

                        respObj.setStatus(statusReturn);
                        respObj.setReturnObject(pstatus.value);
                        respObj.setRPC_CallType(23);

                        m_RefreshConfigCmdCallingFunction.iSCSIGwtResponse(respObj);
                    }
                }
            }

            public void onFailure(Throwable caught)
            {
                if (m_RefreshConfigCmdCallingFunction != null)
                {
                    m_RefreshConfigCmdRequestPending = false;

                    TraceClient.traceAt(TraceClient.LEVEL_WARN, "Response to iqlremote.refreshConfiguration, null return ");

                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();

                    respObj.setStatus(1);
                    respObj.setRPC_CallType(23);

                    m_RefreshConfigCmdCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        }; // AsyncCallback<PStatus> callback

        // --- Remote Procedure Call for remote host agent to refresh its configuration information --- 
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted RefreshConfig() - " + getHostName());

        m_RefreshConfigCmdRequestPending = true;

        // A default RefreshConfigurationParams is sent, so this request has no per-call options.
        MainEntryPoint.getService().cmdiSCSIRefreshAgent(getHostName(), new RefreshConfigurationParams(), callbackRefreshConfigCmd);

        return (errorReturn);
    } // public boolean RPC_RefreshConfigCmd()
    
    // -------- Generic RPC Functions --------------------------------------------------------------------------------------------

    public String RPC_GetDriverVersionCmd (HBA hba, DriverVersionRequest DriverVersion, String driverName, String szDriverVersion)
    {
        
        // acDriverName must be non-null: its current content is printed, and its length sets the
        // size of the replacement array built from driverName.
        System.out.println("RPC_GetDriverVersionCmd Driver Name: " + new String(DriverVersion.acDriverName));
        DriverVersion.acDriverName = RpcDataTranforms.string2CharArray(driverName, DriverVersion.acDriverName.length);

        // --- Synchronous Remote Procedure Call to the remote host agent for the driver version --- 
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted RPC GetDriverVersion() - " + getHostName());

        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

        // Blocks until the agent answers or MAX_RPC_FUNCTION_WAIT passes. The version comes back
        // as the status message text, not in a separate field.
        PStatus pstatus = (PStatus)rpcWait.RPCWaitFunctionCall (this, MAX_RPC_FUNCTION_WAIT, 32, 2, DriverVersion);
        
        String responseString = "Invalid Status Returned";
        
        if ((rpcWait.getErrorState() == false)&& (pstatus !=null)&&(pstatus.value !=null))
        {
            responseString = new String(pstatus.value.acStatus);

            TraceClient.traceAt(TraceClient.LEVEL_COM, "Get Driver Version Complete, message:  " + new String(pstatus.value.acStatus) + ".");

            // szDriverVersion is a parameter reassigned locally; the caller's string is unchanged
            // and sees the version only through the return value. On any failure the value passed
            // in is returned.
            szDriverVersion = String.copyValueOf(pstatus.value.acStatus).trim();
            
            TraceClient.warn("Driver Version String from Agent = " + szDriverVersion);
            
        }
        else
        {
            String message = "";

            if ((pstatus !=null)&&(pstatus.value !=null))
            {
                responseString = new String(pstatus.value.acStatus);
                
                // -3 clears the saved host security and shows the invalid password dialog; the
                // generic failure dialog below still follows.
                if (pstatus.value.iStatus == -3)
                {
                    m_FullHost.setSecurity(null);
                    iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), iSCSIConstants.getMsgString("iscsi.download.failure.invalid_pwd"), iSCSIConstants.getMsgString("iscsi.message_box.invalid_password"), 0);
                }

                message = "Get Driver Version Error - " +
                "\nrpcWait.getErrorState() : " + rpcWait.getErrorState() +
                "\n" + "pstatus: " + pstatus +  
                "\n" + "pstatus.value: " + pstatus.value +
                "\n" + "pstatus.value.acstatus: " + new String(pstatus.value.acStatus) +
                "\n" + "pstatus.value.status.iStatus: " + pstatus.value.iStatus;
            }
            else
            {
                message = "Get Driver Version Error - " +
                "\nrpcWait.getErrorState() : " + rpcWait.getErrorState() +
                "\n" + "Null Status Returned. ";
            }

            TraceClient.warn(message);


            // Every failure path shows a mode 0 dialog holding the trimmed agent text, or "Invalid
            // Status Returned" when no status came back.
            iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), "Unable to get driver version.\n" +
                    responseString.trim(), "Get Driver Version", 0);
        }

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Response RPC GetDriverVersion() - " + getHostName() + " - " + responseString);

        return (szDriverVersion);
    } // public String RPC_GetDriverVersionCmd ()
    
    // Driver update is not performed here; always reports an error.
    public boolean RPC_UpdateDriverCmd(String filename, HBA hba, boolean userZip)
    {
        boolean errorReturn  = true;

        return (errorReturn);
    } // public boolean RPC_UpdateDriverCmd()    
    
    
    // Firmware image update is not performed here; always reports an error.
    public boolean RPC_UpdateFWImageCmd(String filename, int type, HBA hba, Object statusAfterAlarmOperation, HostRpcReturnStatus rpcReturnStatus)
    {
        boolean errorReturn  = true;

        return (errorReturn);
    } // public boolean RPC_UpdateFWImageCmd(filename, type, hba, statusAfterAlarmOperation, rpcReturnStatus)

    // Per-request state for a flash update, kept in the same pending-flag and stored-caller
    // pattern as the requests above.
    //  UpdateFlashV2=================================================
    private boolean              m_UpdateFlashV2RequestPending      = false;
    // The flash update stores its HBA and caller here for the callback; they are replaced on every
    // call that passes the pending check, including one with a null hba.
    private HBA                  m_UpdateFlashV2LastHBA             = null;
    private iSCSIGwtRpcResponse  m_UpdateFlashV2LastCallingFunction = null;

	/*
	 * Commands requiring a class variable to track asynchronous calls
	 */
	private boolean m_SetTargetRequestPending = false;
	// Read by the set-target callback, rpc_SetTargetCmdImpl and the set-target security context,
	// both to decide whether to send and to name the host.
	private volatile HBA m_SetTargetLastHBA = null;

	// Posts a flash update for a file that is already on the server at flashFileServerPath and
	// returns nothing; the caller learns the outcome as call type 38. A pending update or a null
	// hba returns silently, and the null case comes after the caller is stored, so that caller
	// receives no response.
	public void RPC_UpdateFlashV2Operation(HBA hba, String flashFileServerPath, int type, boolean allowReset, iSCSIGwtRpcResponse callingFunction)
	{
		if ( m_UpdateFlashV2RequestPending )
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM,"RPC_UpdateFlashV2Operation already in progress***");
			return;
		}

		m_UpdateFlashV2LastHBA = hba;
		m_UpdateFlashV2LastCallingFunction = callingFunction;

		if ( hba == null )
		{
			TraceClient.warn("RPC_UpdateFlashV2Operation ERROR, hba=null ***");
			return;
		}

		AsyncCallback callbackUpdateFlashV2 = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				m_UpdateFlashV2RequestPending = false;
				String hostname = "N/A";
				PSequenceNumbers thisStatus = (PSequenceNumbers)result;
				// The agent code is forwarded unchanged; unlike the other handlers this one runs
				// neither isGoodStatus nor RPC_processStatus, so the caller has to show flash
				// codes itself.
				int errorReturn = thisStatus.value.status.iStatus;
				if ( m_UpdateFlashV2LastHBA != null )
				{
					// After a reply the reboot message is traced when the HBA could not have been
					// reset: the isHilda no-full-reset case, or either BIOS reset protection.
					if ( (m_UpdateFlashV2LastHBA.isHilda() && iSCSIConstants.isHildaNoFullReset() )
						|| m_UpdateFlashV2LastHBA.getSuperHBA().getResetProtectBiosRequired()
						|| m_UpdateFlashV2LastHBA.getSuperHBA().getResetProtectFCBiosRequired())
						TraceClient.warn(RpcHost.FLASH_UPDATE_REQUIRES_REBOOT_MESSAGE);
					hostname = m_UpdateFlashV2LastHBA.getiSCSIAdapter().getHost().getHostName();
				}
				TraceClient.traceAt(TraceClient.LEVEL_COM,"Response RPC_UpdateFlashV2Operation() - "+hostname);
				if ( m_UpdateFlashV2LastCallingFunction != null )
				{
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setStatus(errorReturn);
					// The whole PSequenceNumbers wrapper is returned, and the sequence numbers in
					// it are not stored by this handler.
					respObj.setReturnObject(result);
					respObj.setRPC_CallType(38);
					m_UpdateFlashV2LastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
			public void onFailure(Throwable caught)
			{
				if ( m_UpdateFlashV2LastCallingFunction != null )
				{
					m_UpdateFlashV2RequestPending = false;
					TraceClient.traceAt(TraceClient.LEVEL_WARN,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.saveChunkedFile, null return ");
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setStatus(1);
					respObj.setRPC_CallType(38);
					m_UpdateFlashV2LastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
		};
		// Cookie and chunk counters stay at 0. The request carries the type, the stored sequence
		// number, the adapter number, the commit value and the security.
		ChunkedFile outbuffCmd = new ChunkedFile();
		outbuffCmd.iFileCookie = 0;
		outbuffCmd.iCurrentChunk = 0;
		outbuffCmd.iNumberOfChunks = 0;
		outbuffCmd.iFileType = type;
		outbuffCmd.iSequenceNumber = getStoredSequenceNumber();
		outbuffCmd.iAdapterNumber = hba.getAdapterNumber();
		// Type 1 sends the full host's ROM security; every other type sends its regular security.
		if ( type == 1 )
			outbuffCmd.security = m_FullHost.getROMSecurity();
		else
			outbuffCmd.security = m_FullHost.getSecurity();
		TraceClient.traceAt(TraceClient.LEVEL_COM,"SaveChunkedFile() iSequenceNumber - "+outbuffCmd.iSequenceNumber);
		// The default commit value is chosen when reset is allowed and neither the isHilda
		// no-full-reset case nor a BIOS protection blocks it, or whenever type is 2 regardless of
		// those. Example: allowReset false with type 2 still takes the default; allowReset true on
		// a BIOS-protected HBA with type 0 takes "none".
		if ( allowReset && (!hba.isHilda() || !iSCSIConstants.isHildaNoFullReset()) && !hba.getSuperHBA().getResetProtectBiosRequired() && !hba.getSuperHBA().getResetProtectFCBiosRequired()
			|| (type == 2) )
		{
			outbuffCmd.iCommitValue = m_Xforms.GetAdapterSaveCommitValue();
		}
		else
		{
			// HILDA issue
			outbuffCmd.iCommitValue = m_Xforms.GetAdapterSaveCommitValue("none");
			// In the "none" branch the user is told why. The isHilda case only traces. BIOS
			// protection alerts with a message chosen by whether the boot info flags an
			// unsupported firmware version. FC BIOS protection alerts with the other-protocol
			// reboot message.
			if ( hba.isHilda() && iSCSIConstants.isHildaNoFullReset() )
				TraceClient.warn(RpcHost.FLASH_UPDATE_REQUIRES_REBOOT_MESSAGE);
			else if ( hba.getSuperHBA().getResetProtectBiosRequired() )
			{
				if ( hba.getBootInfo().getNonSupportedFwVersion() )
				{
					TraceClient.warn(RpcDataTranforms.NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
					Window.alert(RpcDataTranforms.NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
				}
				else
				{
					TraceClient.warn(RpcDataTranforms.NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
					Window.alert(RpcDataTranforms.NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				}
			}
			else if ( hba.getSuperHBA().getResetProtectFCBiosRequired() )
			{
				TraceClient.warn(RpcHost.FLASH_UPDATE_OTHER_PROTOCOL_BFS_REQUIRES_REBOOT_MESSAGE);
				Window.alert(RpcHost.FLASH_UPDATE_OTHER_PROTOCOL_BFS_REQUIRES_REBOOT_MESSAGE);
			}
		}
		String hostname = "N/A";
		// The service is addressed by the HBA's own host name; hba is non-null by this point, so
		// N/A is not used here.
		if ( m_UpdateFlashV2LastHBA != null )
			hostname = m_UpdateFlashV2LastHBA.getiSCSIAdapter().getHost().getHostName();;
		TraceClient.traceAt(TraceClient.LEVEL_COM,"Posting RPC setTargetDataV3() - "+hostname);
		m_UpdateFlashV2RequestPending = true;
		MainEntryPoint.getService().updateiSCSIFlashV2(hostname, flashFileServerPath, outbuffCmd, callbackUpdateFlashV2);
	}

	// Performs no RPC and returns true.
	public boolean RPC_ChunkedFWImageCmd(String filename, int type, HBA hba, Object statusAfterAlarmOperation, HostRpcReturnStatus rpcReturnStatus)
	{
		boolean errorReturn = true;
		return errorReturn;
	}

	// Blocking link status poll that returns true on error and false on success. A good reply
	// updates adapter states through processLinkStatus and, when the host changed, asks for a GUI
	// refresh and possibly for a full host refresh.
	public boolean RPC_getLinkStatusCmd()
	{
		boolean goodRpcStat = false;
		TraceClient.traceAt(TraceClient.LEVEL_COM,"RPC_getLinkStatusCmd - Posted getLinkStatus() - "+getHostName());
		RPCWaitFunctions rpcWait = new  RPCWaitFunctions(false);
		StatusList statusList = (StatusList)rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT, 13, 2, new Integer(-1));
		TraceClient.traceAt(TraceClient.LEVEL_COM,"RPC_getLinkStatusCmd - Response getLinkStatus() - "+getHostName());
		// A null list or a wait error skips all processing, and the method returns true.
		if ( (statusList != null) && (!rpcWait.getErrorState()) )
		{
			// processLinkStatus first resets the host change flag, so getHostStatusChange() below
			// reflects only this poll.
			goodRpcStat = processLinkStatus(statusList, rpcWait.getOutputComObject());
			if ( m_FullHost.getHostStatusChange() )
			{
				TraceClient.traceAt(TraceClient.LEVEL_COM,"RPC_getLinkStatusCmd - Response to getLinkStatus(),STATUS CHANGE, errorState="+(!goodRpcStat));
				// This next call causes a screen redraw
				m_FullHost.setGUIRefreshNeeded();
			}
			else
				TraceClient.traceAt(TraceClient.LEVEL_COM,"RPC_getLinkStatusCmd - Response to getLinkStatus(),No Change, errorState="+(!goodRpcStat));
			try
			{
				if ( goodRpcStat )
				{
					// The property is only traced; it does not affect the refresh decision below.
					String onreset_noupdate = Utilities.getProperty("iscsi.onreset.noupdate");
					if ( onreset_noupdate != null )
						TraceClient.traceAt(TraceClient.LEVEL_COM,"RPC_getLinkStatusCmd - iscsi.onreset.noupdate = "+onreset_noupdate.equalsIgnoreCase("true"));
					// A full refresh is requested only when no iSCSI data fetch is marked as in
					// progress, the poll saw a change, and the FullHost allows updates for the
					// host as a whole (null HBA).
					if ( (!m_GettingIscsiData) && m_FullHost.getHostStatusChange() && m_FullHost.isUpdateOk(null) )
						m_FullHost.setPerformHostRefresh(true);
					else
						TraceClient.traceAt(TraceClient.LEVEL_COM,"RPC_getLinkStatusCmd - *** NO Update - Either no HostStatusChange or Resetting hba or RefreshInProgress("+m_FullHost.getHostStatusChange()+", "+m_FullHost.ishbaResetting()+", "+m_FullHost.getPerformHostRefresh()+")");
					// Cleared after every good poll, whether or not a refresh was requested.
					m_GettingIscsiData = false;
				}
				else
					TraceClient.warn("RPC_getLinkStatusCmd - Bad Status in getLinkStatus() command");
			}
			catch ( Exception err )
			{
				// Exceptions in the refresh decision are traced and swallowed; the return value
				// still reflects processLinkStatus.
				TraceClient.warn("RPC_getLinkStatusCmd - Error determining status of getLinkStatus() command");
				err.printStackTrace();
			}
		}
		return (!goodRpcStat);
	}

	// Adapter numbers of the HBAs that need an RPC update, -1 for the others
	public int[] determineHBARpcUpdateList()
	{
		// Example: HBAs numbered 0, 1 and 2 where only 1 is flagged and allowed give [-1, 1, -1].
		// A null HBA list returns null rather than an empty array.
		int[] updateList = null;
		HBA[] hbaList = getHBAList();
		if ( hbaList != null )
		{
			updateList = new int[hbaList.length];
			for ( int ii = 0; ii < hbaList.length; ii++ )
			{
				if ( hbaList[ii].isRpcUpdateNeeded() && m_FullHost.isUpdateOk(m_FullHost.findHBA(hbaList[ii].getAdapterNumber())) )
					updateList[ii] = hbaList[ii].getAdapterNumber();
				else
					updateList[ii] = -1;
			}
		}
		return updateList;
	}

	private boolean m_RefreshSequencNumbersRequestPending = false;
	private HBA m_RefreshSequencNumbersLastHBA = null;
	private iSCSIGwtRpcResponse m_RefreshSequencNumbersLastCallingFunction = null;
	// Posts a sequence number fetch and returns true on both the refused path and the posted path;
	// the numbers arrive as call type 19. The HBA only supplies the host name, or N/A when null.
	public boolean RPC_RefreshSequencNumbersCmd(HBA hba, iSCSIGwtRpcResponse callingFunction)
	{
		boolean errorReturn = true;
		m_RefreshSequencNumbersLastHBA = hba;
		m_RefreshSequencNumbersLastCallingFunction = callingFunction;
		if ( m_RefreshSequencNumbersRequestPending )
		{
			return errorReturn;
		}
		String hostname = "N/A";
		if ( m_RefreshSequencNumbersLastHBA != null )
			hostname = m_RefreshSequencNumbersLastHBA.getiSCSIAdapter().getHost().getHostName();
		AsyncCallback callbackGetSequenceNumbers = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				// The reply is read without null checks, so its value and status must be present.
				// On a good status the numbers are stored, and the full host is added to the
				// repository on every successful return.
				PSequenceNumbers psequenceNumbers = (PSequenceNumbers)result;
				m_RefreshSequencNumbersRequestPending = false;
				boolean errorReturn = !isGoodStatus(psequenceNumbers.value.status);
				String hostname = "N/A";
				if ( m_RefreshSequencNumbersLastHBA != null )
					hostname = m_RefreshSequencNumbersLastHBA.getiSCSIAdapter().getHost().getHostName();
				TraceClient.traceAt(TraceClient.LEVEL_COM,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetSequenceNumbers, Good return ");
				TraceClient.traceAt(TraceClient.LEVEL_COM,"Response GetSequenceNumbers() - "+hostname);
				if ( !errorReturn )
				{
					setSequenceNumbers(psequenceNumbers.value);
				}
				FullHostRepository.getInstance().addFullHost(m_FullHost);
				if ( m_RefreshSequencNumbersLastCallingFunction != null )
				{
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setReturnObject(psequenceNumbers.value);
					respObj.setRPC_CallType(19);
					// The raw agent code is forwarded, so a handler sees warnings and failures the
					// same way the agent reported them.
					respObj.setStatus(psequenceNumbers.value.status.iStatus);
					m_RefreshSequencNumbersLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
			public void onFailure(Throwable caught)
			{
				m_RefreshSequencNumbersRequestPending = false;
				TraceClient.traceAt(TraceClient.LEVEL_WARN,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetSequenceNumbers, null return ");
				if ( m_RefreshSequencNumbersLastCallingFunction != null )
				{
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setRPC_CallType(19);
					respObj.setStatus(1);
					m_RefreshSequencNumbersLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
		};
		TraceClient.traceAt(TraceClient.LEVEL_COM,"Posted GetSequenceNumbers() - "+hostname);
		TraceClient.traceAt(TraceClient.LEVEL_COM,"Posting RPC GetSequenceNumbers() - "+hostname);
		m_RefreshSequencNumbersRequestPending = true;
		MainEntryPoint.getService().getiSCSISequenceNumber(hostname, new Integer(0), callbackGetSequenceNumbers);
		return errorReturn;
	}

	private boolean m_TargetParametersRequestPending = false;
	private HBA m_TargetParametersLastHBA = null;
	private iSCSIGwtRpcResponse m_TargetLastCallingFunction = null;
	// Posts a target parameter request and returns true only when refused as pending. On a good
	// status the single returned entry becomes the HBA's default DB entry and is sent to the
	// caller as call type 48 with status 0.
	public boolean RPC_getTargetParametersCmd(int parmMode, HBA thisHBA, DevDBEntry entry, int targetID, long timeOutValue, iSCSIGwtRpcResponse callingFunction)
	{
		boolean errorReturn = false;
		m_TargetParametersLastHBA = thisHBA;
		m_TargetLastCallingFunction = callingFunction;

		if ( m_TargetParametersRequestPending )
		{
			errorReturn = true;
			return errorReturn;
		}
		AsyncCallback callbackGetTargetParameters = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				m_TargetParametersRequestPending = false;
				DeviceListV3 devlist = (DeviceListV3)result;
				if ( (devlist != null) && (devlist.value != null) &&  isGoodStatus(devlist.value.status) )
				{
					TraceClient.traceAt(TraceClient.LEVEL_COM,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3");
					DevDBEntry thisEntry = m_Xforms.RPC_DeviceEntryV32DevDBEntry(devlist.value);
					// m_TargetParametersLastHBA is dereferenced here, so thisHBA must be non-null;
					// it is also read below for the adapter number and host name before posting.
					m_TargetParametersLastHBA.setDefaultDBEntry(thisEntry);
					if ( m_TargetLastCallingFunction != null )
					{
						iSCSIGwtRpcResponseObj thisResponse = new iSCSIGwtRpcResponseObj();
						thisResponse.setReturnObject(thisEntry);
						thisResponse.setStatus(0);
						thisResponse.setRPC_CallType(48);
						m_TargetLastCallingFunction.iSCSIGwtResponse(thisResponse);
					}
				}
				else
				{
					// A bad status is forwarded with its code and no return object; a null reply
					// is only traced and the caller is not told.
					if ( (m_TargetLastCallingFunction != null) && (devlist != null) && (devlist.value != null) )
					{
						iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
						respObj.setStatus(devlist.value.status.iStatus);
						respObj.setRPC_CallType(48);
						m_TargetLastCallingFunction.iSCSIGwtResponse(respObj);
					}
					else
						TraceClient.traceAt(TraceClient.LEVEL_WARN,"NULL Callback and Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, Failed Status or null return ");
				}
			}
			public void onFailure(Throwable caught)
			{
				m_TargetParametersRequestPending = false;
				TraceClient.traceAt(TraceClient.LEVEL_WARN,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, null return ");
				if ( m_TargetLastCallingFunction != null )
				{
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setRPC_CallType(48);
					respObj.setStatus(1);
					m_TargetLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
		};
		if ( !m_TargetParametersRequestPending )
		{
			TargetParametersRequest tparmRequest = new TargetParametersRequest();
			tparmRequest.iAdapterNumber = thisHBA.getAdapterNumber();
			tparmRequest.iTargetID = targetID;
			// parmMode passes straight into iMode, and targetID selects the target on the adapter.
			tparmRequest.iMode = parmMode;
			String hostName = thisHBA.getiSCSIAdapter().getHost().getHostName();
			m_TargetParametersRequestPending = true;
			TraceClient.traceAt(TraceClient.LEVEL_COM,"*****Posting com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, mode = "+parmMode);
			MainEntryPoint.getService().getiSCSITargetParameters(hostName, tparmRequest, callbackGetTargetParameters);
		}
		return errorReturn;
	}

	// Chooses the file request with type 5 when the host supports V3 adapters, otherwise the older
	// crash record request; both return 0, a masked status code, or -1.
	public int RPC_getCrashRecordCmd(int adapterNumber, String fileName)
	{
		int errorReturn;
		if ( m_FullHost.isAdapterV3Support() )
		{
			int fileType = 5;
			errorReturn = RPC_getFWFilesCmd(adapterNumber, fileName, fileType);
		}
		else
			errorReturn = RPC_getCrashRecordCmdOld(adapterNumber, fileName);
		return errorReturn;
	}
	
	/**
	 * Specific RPC management methods per implementation
	 * NEW = 53,MAX_RPC_FUNCTION_WAIT,1				
	 * OLD = 16,MAX_RPC_FUNCTION_WAIT,1
	 */
	public int RPC_getFWFilesCmd(int adapterNumber , String fileName ,  int fileType)
	{
		// rc stays -1 when the wait ended in error, even though the status is still shown below.
		int rc = -1;
		
		FWDumpRequest dumpRequest = new FWDumpRequest();
		dumpRequest.iAdapterNumber = adapterNumber;
		dumpRequest.iType = fileType;
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted GetFWDump() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        
        PChunkedFileV3 returnData = (PChunkedFileV3) rpcWait.RPCWaitFunctionCall(this,MAX_RPC_FUNCTION_WAIT,53,1,dumpRequest);
        
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Response GetFWDump() - " + getHostName());
        
        if ((returnData==null) || (returnData.value == null) || (returnData.value.status == null))
        {
    		TraceClient.warn("Null value return from the Get Crash Record Command");
    		return -1;
        }
		if (rpcWait.getErrorState() == false)
		{
			// A nonzero status is copied to rc and then reset to 0, so RPC_processStatus treats it
			// as success and shows no dialog while the caller still gets the original code.
			// Example: status 7 returns 7 with no popup; status 0 returns 0.
			if (returnData.value.status.iStatus != 0)
			{
				rc = returnData.value.status.iStatus;
				returnData.value.status.iStatus = 0;
				TraceClient.warn("RPC_getCrashRecordCmdV3 - API_UNKNOWN??? Return");
			}
			else
			{
				rc = 0;
			}
		}
		this.RPC_processStatus(returnData.value.status, true,null);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Reset Get Crash Record Command Results: \n" +
				"  iAdapterNumber:   " +	returnData.value.iAdapterNumber	+ "\n" +
				"  iCommitValue:     " +	returnData.value.iCommitValue	+ "\n" +
				"  chunkSize:        " +	returnData.value.iChunkSize		+ "\n" +
				"  numChunks:        " +	returnData.value.iNumberOfChunks+ "\n" +
				"  iSequenceNumber:  " +	returnData.value.iSequenceNumber+ "\n" +
				"  Status:           " +	returnData.value.status.iStatus	+ "\n" +
				"  acStatus:         " +	(new String(returnData.value.status.acStatus)).trim()+ "\n" );
		return rc;
	}

	public int RPC_getCrashRecordCmdOld(int adapterNumber , String fileName )
	{
		int rc = -1;
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted GetCrashRecord() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        
        PFile returnData = (PFile) rpcWait.RPCWaitFunctionCall(this,MAX_RPC_FUNCTION_WAIT,16,1,new Integer(adapterNumber));
        
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Response GetCrashRecord() - " + getHostName());
        
        if ((returnData==null) || (returnData.value == null) || (returnData.value.status == null))
        {
    		TraceClient.warn("Null value return from the Get Crash Record Command");
    		return -1;
        }
		if (rpcWait.getErrorState() == false)
		{
			// Only this one code is returned to the caller and masked to 0. Any other nonzero
			// status leaves rc at 0 and goes to RPC_processStatus unmasked, where it may pop up a
			// dialog.
			if (returnData.value.status.iStatus == 536871029)
			{
				rc = 536871029;
				returnData.value.status.iStatus = 0;
			}
			else
			{
				rc = 0;
			}
		}
		this.RPC_processStatus(returnData.value.status, true,null);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Reset Get Crash Record Command Results: \n" +
				"  iAdapterNumber:   " +	returnData.value.iAdapterNumber	+ "\n" +
				"  iCommitValue:     " +	returnData.value.iCommitValue	+ "\n" +
				"  iFileSize:        " +	returnData.value.iFileSize		+ "\n" +
				"  iSequenceNumber:  " +	returnData.value.iSequenceNumber+ "\n" +
				"  Status:           " +	returnData.value.status.iStatus	+ "\n" +
				"  acStatus:         " +	(new String(returnData.value.status.acStatus)).trim() + "\n" );
		return rc;
	}
	
	/**
	 * This function will reset the iSCSI statistics for the portNum specified by the arguments,
	 * on the HBA specified by the arguments.
	 * @param hba The HBA that the statistics will be reset on.
	 * @param portNum The port number to reset the statistics on.
	 * @return true if error, otherwise false on success.
	 */
	public boolean RPC_resetiSCSICountersCmd(HBA hba, int portNum) 
	{
		StatisticsRequest getStatsRequest = new StatisticsRequest();
		getStatsRequest.iAdapterNumber = hba.getAdapterNumber();		
		// The port number travels in the target ID field, narrowed to a short.
		getStatsRequest.wTargetID = (short)portNum;

		boolean errorReturn = true;
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted resetStatData() - " + getHostName());
		
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

        PStatus returnStatus = (PStatus) rpcWait.RPCWaitFunctionCall(this,MAX_RPC_FUNCTION_WAIT,8,2,getStatsRequest);
        
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Response resetStatData() - " + getHostName());

        if ((returnStatus==null) || (returnStatus.value == null))
        {
    		TraceClient.warn("Null value return from the Reset iSCSI Counters Command");
    		return true;
        }
		// The result reflects only the wait state. A bad status value still returns false, but
		// RPC_processStatus shows it.
		if (rpcWait.getErrorState() == false)
		{
			errorReturn = false;
		}

		RPC_processStatus(returnStatus.value, true,null);
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Reset iSCSI Counters Command Results: \n" +
				"  Status:      " +	returnStatus.value.iStatus	+ "\n" +
				"  acStatus:    " +	(new String(returnStatus.value.acStatus)).trim() + "\n" );
		
		return errorReturn;
	}
	

	/**
	 * This function will fetch the boot information of the given HBA. It's a synchronous
	 * method that will not return until the data has been fetched or an error occurred.
	 * @param hba The HBA to read the boot information from.
	 * @param bootInfo The BootInfo object to place the data returned on.
	 * @return true if error, otherwise false on success.
	 */
	public boolean RPC_getBootInfoCmd(HBA hba, BootInfo bootInfo)
	{
		// hba must be non-null; only its adapter number is sent.
		int iAdapterNumber = hba.getAdapterNumber();
		
		boolean errorReturn = true;
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getBIOSData() - " + getHostName());
		
		RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

		PBIOSEntry BootInfoReturned = (PBIOSEntry) rpcWait.RPCWaitFunctionCall(this,MAX_RPC_FUNCTION_WAIT,27,2,new Integer(iAdapterNumber));
        
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getBIOSData() - " + getHostName());

        if ((BootInfoReturned==null) || (BootInfoReturned.value == null) || (BootInfoReturned.value.status == null))
        {
    		TraceClient.warn("Null value return from the Get BIOS Info Command");
    		return true;
        }
		// The boot data is converted into bootInfo only when the wait succeeded. The status is
		// shown either way, and a bad status value does not make the result true.
		if (rpcWait.getErrorState() == false)
		{
			errorReturn = false;
			/*
			 * If fetching the boot info was successful, then pass new values to the processing function
			 */
			processBootInfoData(BootInfoReturned.value, bootInfo);
		}
		
		RPC_processStatus(BootInfoReturned.value.status, true,null);
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Get iSCSI Statistics Command Results: \n" +
				"  Status:      " +	BootInfoReturned.value.status.iStatus	+ "\n" +
				"  acStatus:    " +	(new String(BootInfoReturned.value.status.acStatus)).trim() + "\n" );
		
		return errorReturn;
	}

	/*
	 * Commands requiring a class variable to track asynchronous calls
	 */ 
	private boolean m_GetiSCSIStatsRequestPending = false;
	private HBA m_GetiSCSIStatsLastHBA = null;
	private iSCSIStats m_GetiSCSIStatsLastiSCSIStats = null;
	private iSCSIGwtRpcResponse m_GetiSCSIStatsLastCallingFunction;
	// Assigned from the HBA's adapter host by the set-target and interactive target requests.
	private Host m_FCHost;
	/**
	 * This function will refresh the iSCSI statistics for the receiving host. It's an asynchronous
	 * method that will return immediately.  The iSCSI statistics will be refreshed during the asynchronous
	 * method call.  The iSCSIGwtResponse function of the calling object is called on return, on error
	 * with an appropriate status code.
	 * @param hba The HBA that the statistics will be refreshed on.
	 * @param iStats The iStats object to refresh.
	 * @param callingFunction The object implementing the iSCSIGwtResponse interface
	 * @return false if it was not already pending, otherwise true if the function was already pending.
	 */
	public boolean RPC_GetiSCSIStatisticsCmd(HBA hba, iSCSIStats iStats, iSCSIGwtRpcResponse callingFunction) 
	{
		boolean errorReturn = true;
		
		/*
		 * Save the arguments in class variables for the callback; a call made while a request
		 * is pending only replaces them
		 */
		m_GetiSCSIStatsLastHBA = hba;										// Save off HBA
		m_GetiSCSIStatsLastiSCSIStats = iStats;								// Save off iStats
		m_GetiSCSIStatsLastCallingFunction = callingFunction;				// Save off calling function
		if (m_GetiSCSIStatsRequestPending)
			return errorReturn;												// If already running the function skip it
		// Cleared only when this call is going to post; a pending call returns true having
		// replaced the saved HBA, stats and caller.
		errorReturn = false;												// Set errorReturn to false
		
		// Handles the statistics returned by the server
		AsyncCallback callbackGetIscsiStats = new AsyncCallback() {
			public void onSuccess(Object result) {
				m_GetiSCSIStatsRequestPending = false;
				PSTATEntryExtendedV3 iscsiStatResult = (PSTATEntryExtendedV3) result;
				String hostname = "N/A";
				if (m_GetiSCSIStatsLastHBA != null)
					hostname = m_GetiSCSIStatsLastHBA.getiSCSIAdapter().getHost().getHostName();
				TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getStatData() - " + hostname);
		        int statusReturn;

		        if ((iscsiStatResult==null) || (iscsiStatResult.value == null) || (iscsiStatResult.value.status == null))
		        {
		    		TraceClient.warn("Null value return from the Get iSCSI Statistics Command");
		    		statusReturn = -1;
		        }
		        else
		        {
					if (isGoodStatus(iscsiStatResult.value.status))
					{
						statusReturn = 0;
						
						// processExtendedStatsV3 fills the saved iSCSIStats in place only on a
						// good status. It receives no rpcReturnStatus, so its return value is not
						// needed here.
						processExtendedStatsV3(iscsiStatResult,m_GetiSCSIStatsLastiSCSIStats,null,null);
						
						// The full host of the saved HBA is stored in the repository only after a
						// good statistics reply.
						if (m_GetiSCSIStatsLastHBA != null)
							FullHostRepository.getInstance().addFullHost(m_GetiSCSIStatsLastHBA.getHost().getFullHost());
					}
					else {
						// A bad status is forwarded with its code and no dialog; the caller
						// decides how to show it.
						statusReturn = iscsiStatResult.value.status.iStatus;
					}
					TraceClient.traceAt(TraceClient.LEVEL_COM, "Get iSCSI Statistics Command Results: \n" +
							"  Status:      " +	iscsiStatResult.value.status.iStatus + "\n" +
							"  acStatus:    " +	(new String(iscsiStatResult.value.status.acStatus)).trim() + "\n" );
		        }
				if (m_GetiSCSIStatsLastCallingFunction != null)
				{
					/*
					 * Construct iSCSIGwtRpcResponseObj for the response from the iscsiStatResult.
					 */
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj(); 
					
					/*
					 * Call the iSCSIGwtResponse function of the class that called this function
					 */
					respObj.setStatus(statusReturn);
					// The inner value goes back when a wrapper exists, even on a bad status, so
					// the caller can read its status fields.
					if (iscsiStatResult != null)
						respObj.setReturnObject(iscsiStatResult.value);
					respObj.setRPC_CallType(7);
					m_GetiSCSIStatsLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
			
			public void onFailure(Throwable caught) {
				m_GetiSCSIStatsRequestPending = false;
				if (m_GetiSCSIStatsLastCallingFunction != null)
				{
					TraceClient.traceAt(TraceClient.LEVEL_WARN, "Response to " + "com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.setBIOSData" + ", null return ");
					/*
					 * Construct iSCSIGwtRpcResponseObj for the failed response.
					 */
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj(); 
					
					/*
					 * Call the iSCSIGwtResponse function of the class that called this function
					 */
					respObj.setStatus(1);
					respObj.setRPC_CallType(7);
					m_GetiSCSIStatsLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
		};
		
		StatisticsRequest getStatsRequest = new StatisticsRequest();
		getStatsRequest.iAdapterNumber = hba.getAdapterNumber();
		// Statistics are always requested for target ID 0 on the adapter.
		getStatsRequest.wTargetID = 0;

		TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getStatData() - " + getHostName());
		m_GetiSCSIStatsRequestPending = true;
		MainEntryPoint.getService().getiSCSIStats(getHostName(),getStatsRequest, callbackGetIscsiStats);
		
		return errorReturn;
	}	
	/**
	 * Used to determine the subset of changed entries as limited to the requested
	 * @param changedEntries
	 * @param maxDDBs
	 * @param groupNumber
	 * @return
	 */
	public DevDBEntry[] getLimitedEntries(DevDBEntry[] changedEntries, int maxDDBs, int groupNumber)
	{
		// Example: 45 entries, maxDDBs 20, group 2 gives minIndex 40 and maxIndex 60, clipped to
		// 45, so the result holds entries 40 to 44.
		int minIndex = groupNumber * maxDDBs;
		int maxIndex = minIndex + maxDDBs;
		int ii,jj;
		
		// Only the upper bound is clipped. A group whose start lies past the end would give a
		// negative array size, so groupNumber must stay at most length / maxDDBs.
		if (maxIndex > changedEntries.length)
			maxIndex = changedEntries.length;
		
		DevDBEntry tempEntries[] = new DevDBEntry[maxIndex-minIndex];
		
		for (ii=minIndex, jj=0; ii<maxIndex; ii++,jj++)
			tempEntries[jj] = changedEntries[ii];
		
		return tempEntries;
	}
	
	/**
	 * Used to determine the subset of changed Connection Options as limited to the requested
	 * @param connectionOptions
	 * @param maxDDBs
	 * @param groupNumber
	 * @return
	 */
	public int[] getLimitedConnOptions(int[] connectionOptions, int maxDDBs, int groupNumber)
	{
		// The slicing matches getLimitedEntries exactly, so each option stays aligned index for
		// index with its entry in the chunk.
		int minIndex = groupNumber * maxDDBs;
		int maxIndex = minIndex + maxDDBs;
		int ii,jj;
		
		if (maxIndex > connectionOptions.length)
			maxIndex = connectionOptions.length;
		
		int tempOptions[] = new int[maxIndex-minIndex];
		
		for (ii=minIndex, jj=0; ii<maxIndex; ii++,jj++)
			tempOptions[jj] = connectionOptions[ii];
		
		return tempOptions;
	}
	private iSCSIGwtRpcResponse m_SetTargetLastCallingFunction = null;
	private SetDeviceEntryV3 m_SetTargetLastDataRequest = null;
	private DevDBEntry m_SetTargetDataEntries[] = null;
	private int m_SetTargetDataOptions[] = null;
	
	// These fields hold the chunk currently being sent; m_LimitedSetTargetIndex names the next
	// group to slice, counting down to -1.
	private volatile DevDBEntry m_LimitedSetTargetDataEntries[] = null;
	private volatile int m_LimitedSetTargetDataOptions[] = null;
	private volatile int m_LimitedSetTargetIndex = 0;
	// Kept so that every chunk in the chain is posted with the same callback, which then posts the
	// next chunk itself.
	private AsyncCallback m_CallbackSetTarget = null;
	// Recomputed for each chunk by updateSetTargetLimitedEntries, overriding the caller's value;
	// it is true only for the last group sent.
	private volatile boolean m_SetTargetRpcRefreshAgent = true;
	
	private iSCSIPasswordDialog m_SetTargetPassworddlg;
	
	// Read from a property on each RPC_setTargetDataCmd call, with 20 as the default when the
	// lookup throws.
	private int MAX_DDBS_PER_CALL;
	private int m_SetTgtNumberRPC_Calls;

    // Sends changed target entries to the agent in chunks and returns 0 at once, also when refused
    // as pending. The caller hears only about the last chunk or the first failing one, as call
    // type 55.
    public int RPC_setTargetDataCmd(DevDBEntry[] entries, int[] options, HBA hba, iSCSIGwtRpcResponse callingFunction,
            boolean rpcRefreshAgent) {

        int errorReturn = 0;
        if (m_SetTargetRequestPending) {
            return errorReturn;
        }

        // hba must be non-null: its adapter's host supplies the name and m_FCHost.
        String Hostname = hba.getiSCSIAdapter().getHost().getHostName();
        m_FCHost = hba.getiSCSIAdapter().getHost();

        m_SetTargetLastHBA = hba;
        m_SetTargetLastCallingFunction = callingFunction;
        m_SetTargetRpcRefreshAgent = rpcRefreshAgent; // May be different for each spawned call, but assumed OK

        // Copy the entries/options so that later changes by the caller do not
        // affect the chunks still to be sent.

        m_SetTargetDataEntries = new DevDBEntry[entries.length];
        System.arraycopy(entries, 0, m_SetTargetDataEntries, 0, entries.length);

        m_SetTargetDataOptions = new int[options.length];
        System.arraycopy(options, 0, m_SetTargetDataOptions, 0, options.length);

        // The entries are sent in groups of at most MAX_DDBS_PER_CALL.

        try {
            MAX_DDBS_PER_CALL = iSCSIConstants.getPropertyInt("iscsi.target_settings_op.ddbs_per_call.max", 20);
        } catch (Exception e) {
            MAX_DDBS_PER_CALL = 20;
        }

        // Example with the default of 20: 45 entries give 3 calls and a starting index of 2, sent
        // as group 2 (entries 40-44), then group 1 (20-39), then group 0 (0-19); only group 0 is
        // sent with the agent refresh allowed.
        m_SetTgtNumberRPC_Calls = (entries.length / MAX_DDBS_PER_CALL) + 1;
        m_LimitedSetTargetIndex = m_SetTgtNumberRPC_Calls - 1; // Counts down
                                                               // to -1 as the
                                                               // chunks are
                                                               // sent

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted setTargetData() - " + Hostname);

        // When boot is enabled and any entry is bootable for this HBA's boot info, a dialog says
        // the change needs an OS reboot; the send goes ahead either way.
        if (hba.getBootInfo().getEnabled()) {
            boolean isBootTargetOnChangeList = false;
            for (int ii = 0; ii < entries.length; ii++) {
                if (entries[ii].isBootableDevice(hba.getBootInfo()) != DevDBEntry.NOT_BOOTABLE) {
                    isBootTargetOnChangeList = true;
                    break;
                }
            }
            if (isBootTargetOnChangeList) {
                TraceClient.warn(BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_MESSAGE);
                iSCSISupportFunctions
                        .instance()
                        .showMessageDialogWithSyncLater(
                                iSCSISupportFunctions.instance().getMainWindow(),
                                BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_MESSAGE,
                                BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_TITLE,
                                2);
            }
        }

        // One callback serves every chunk; it is saved in m_CallbackSetTarget so that
        // rpc_SetTargetCmdImpl can reuse it for the next post.
        AsyncCallback callbackSetTarget = new AsyncCallback() {

            @Override
            public void onSuccess(Object result) {
                m_SetTargetRequestPending = false;
                PSequenceNumbers psequenceNumbers = (PSequenceNumbers) result;
                String Hostname = "N/A";
                if (m_SetTargetLastHBA != null) {
                    Hostname = m_SetTargetLastHBA.getiSCSIAdapter().getHost()
                            .getHostName();
                }
                TraceClient.traceAt(TraceClient.LEVEL_COM, "Response setTargetDataV3() - " + Hostname);

                // A save failure status is ignored when the request held no
                // RAM only targets.
                if ((psequenceNumbers != null)
                        && (psequenceNumbers.value != null)
                        && (psequenceNumbers.value.status != null)
                        && (psequenceNumbers.value.status.iStatus == 536871046)) {
                    // Look for RAM only DDBs in the request
                    boolean nonFlashTargetSaved = false;
                    // m_SetTargetLastDataRequest is the request of the chunk just answered, walked
                    // as a linked list through next.
                    DeviceEntryV3 currentTarget = m_SetTargetLastDataRequest.deviceEntryData;
                    while (currentTarget != null) {
                        if (DevDBEntry.isDynamicOnlyRpcDDB(m_SetTargetLastHBA,
                                currentTarget)) {
                            if (currentTarget.iNewTargetID == -1) // RAM Only
                            {
                                if (currentTarget.iDeviceState != 0) {
                                    nonFlashTargetSaved = true;
                                }
                            }
                        }
                        currentTarget = currentTarget.next;
                    }

                    if (!nonFlashTargetSaved) {
                        psequenceNumbers.value.status.iStatus = 0; // STAT_GOOD;
                        TraceClient
                                .warn("Ignoring the bad return type of Set DDB RAM Fail(no RAM only targets), DDB Status will show status");
                    }
                }

                int errorReturn;
                if ((psequenceNumbers != null)
                        && (psequenceNumbers.value != null)
                        && (psequenceNumbers.value.status != null)
                        && isGoodStatus(psequenceNumbers.value.status)) {
                    setSequenceNumbers(psequenceNumbers.value);

                    // errorReturn may hold a positive warning code; it reaches the caller only
                    // after the last chunk.
                    errorReturn = psequenceNumbers.value.status.iStatus;
                    int oldEntriesNum = m_LimitedSetTargetDataEntries.length;
                    // While groups remain, the next chunk is built and posted from inside this
                    // callback and the caller is not told. The pending flag cleared above is
                    // raised again by rpc_SetTargetCmdImpl.
                    if (m_LimitedSetTargetIndex >= 0) {
                        // Send the next chunk
                        updateSetTargetLimitedEntries();
                        TraceClient.traceAt(TraceClient.LEVEL_TRACE,
                                "Good Return from current Set Target chunk, m_LimitedSetTargetIndex="
                                        + m_LimitedSetTargetIndex
                                        + ", EntriesNum=" + oldEntriesNum
                                        + "\n Next Chunk will have EntriesNum="
                                        + m_LimitedSetTargetDataEntries.length);
                        rpc_SetTargetCmdImpl();
                        return;
                    } else {
                        TraceClient
                                .traceAt(400,
                                        "Good Return from current & Last Set Target chunk, m_LimitedSetTargetIndex="
                                                + m_LimitedSetTargetIndex
                                                + ", EntriesNum="
                                                + oldEntriesNum);
                    }
                } else if ((psequenceNumbers != null)
                        && (psequenceNumbers.value != null)
                        && (psequenceNumbers.value.status != null)) {
                    // A failing status ends the chain, so remaining chunks are not sent; negative
                    // codes are shown and forwarded to the caller.
                    if (psequenceNumbers.value.status.iStatus < 0) // error
                    {
                        RPC_processStatus(psequenceNumbers.value.status, true, null);
                        errorReturn = psequenceNumbers.value.status.iStatus;
                    } else {
                        errorReturn = psequenceNumbers.value.status.iStatus; // Warnings
                                                                             // treated
                                                                             // as
                                                                             // ok
                    }
                } else {
                    TraceClient.warn("Null value return from the Save HBA Command");
                    errorReturn = -1;
                }

                if (m_SetTargetLastCallingFunction != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    // Sent once per chain, either for the last good chunk or for the chunk that
                    // failed.
                    respObj.setStatus(errorReturn);
                    if (psequenceNumbers != null) {
                        respObj.setReturnObject(psequenceNumbers.value);
                    }
                    respObj.setRPC_CallType(55);
                    m_SetTargetLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }

            @Override
            public void onFailure(Throwable caught) {

                if (m_SetTargetLastCallingFunction != null) {
                    m_SetTargetRequestPending = false;

                    TraceClient
                            .traceAt(100,
                                    "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, null return ");
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(55);
                    m_SetTargetLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        // Save a copy
        m_CallbackSetTarget = callbackSetTarget;

        // Check the security context, then start sending
        SecurityContextIssueRequestSetTarget ir = new SecurityContextIssueRequestSetTarget();
        // The security context builds and posts the first chunk, and only when an HBA is stored.
        // If its password check fails nothing is sent and the pending flag stays clear.
        if (m_SetTargetLastHBA != null) {
                    ir.issueRequest();
        }

        return errorReturn;
    }

    // Prepares the next chunk of entries and options to send.
    private void updateSetTargetLimitedEntries() {
        // Slices group m_LimitedSetTargetIndex, sets the refresh flag for group 0 only, then steps
        // the index down by one; the slice must be posted before this is called again.
        if (m_LimitedSetTargetIndex >= 0) {
            m_LimitedSetTargetDataEntries = getLimitedEntries(
                    m_SetTargetDataEntries, MAX_DDBS_PER_CALL,
                    m_LimitedSetTargetIndex);
            m_LimitedSetTargetDataOptions = getLimitedConnOptions(
                    m_SetTargetDataOptions, MAX_DDBS_PER_CALL,
                    m_LimitedSetTargetIndex);

            TraceClient.traceAt(TraceClient.LEVEL_COM, "SaveTargetSettingsOperation - Processing Group="
                    + m_LimitedSetTargetIndex
                    + ", NumEntries="
                    + m_SetTargetDataEntries.length);
            // The options slice must be at least as long as the entries slice, since the same
            // index reads both arrays.
            for (int mm = 0; mm < m_LimitedSetTargetDataEntries.length; mm++) {
                TraceClient.traceAt(TraceClient.LEVEL_COM, "LimitedEntries: DDB TIG="
                        + m_LimitedSetTargetDataEntries[mm].getTargetID()
                        + ", Options=0x"
                        + Integer
                                .toHexString(m_LimitedSetTargetDataEntries[mm]
                                        .getOptions())
                        + ", ChangeBitMap=0x"
                        + Integer
                                .toHexString(m_LimitedSetTargetDataEntries[mm]
                                        .getChangeBitMap())
                        + ", connectionOptions=0x"
                        + Integer.toHexString(m_LimitedSetTargetDataOptions[mm]));
            }
        }

        // Refresh is allowed for index 0, the last group, and for an index already below 0; every
        // earlier group skips it.
        if (m_LimitedSetTargetIndex <= 0) {
            m_SetTargetRpcRefreshAgent = true;
        } else {
            m_SetTargetRpcRefreshAgent = false;
        }

        m_LimitedSetTargetIndex--;
    }

    // Builds the device entry request for the current slice and posts it with the shared callback.
    // A null request alerts the user and stops the chain with the pending flag clear.
    private void rpc_SetTargetCmdImpl() {
        if (m_SetTargetLastHBA != null) {
            // A slice can hold no entries, for example the top group when the count is an exact
            // multiple of the group size; this branch only avoids reading the first element for
            // the trace.
            if (m_LimitedSetTargetDataEntries.length > 0) {
                TraceClient.traceAt(TraceClient.LEVEL_TRACE, "NumLimitedEntries="
                        + m_LimitedSetTargetDataEntries.length
                        + ", ChunkIndex="
                        + m_LimitedSetTargetIndex
                        + ",\n First TID="
                        + m_LimitedSetTargetDataEntries[0].getTargetID()
                        + ",\n ChapEntriesNum="
                        + m_SetTargetLastHBA.getCHAPEntriesChanged().length
                        + ", m_SetTargetRpcRefreshAgent="
                        + m_SetTargetRpcRefreshAgent);
            } else {
                TraceClient.traceAt(TraceClient.LEVEL_TRACE, "NumLimitedEntries="
                        + m_LimitedSetTargetDataEntries.length
                        + ", ChunkIndex="
                        + m_LimitedSetTargetIndex
                        + ",\n ChapEntriesNum "
                        + m_SetTargetLastHBA.getCHAPEntriesChanged().length
                        + ", m_SetTargetRpcRefreshAgent="
                        + m_SetTargetRpcRefreshAgent);
            }
        }
        SetDeviceEntryV3 setTargetDataRequest = m_Xforms
                .getRPC_SetDeviceEntryV3(m_SetTargetLastHBA,
                        m_LimitedSetTargetDataEntries,
                        m_LimitedSetTargetDataOptions);

        if (setTargetDataRequest != null) {
            // Remembered so the callback can walk this chunk's device entries when the agent
            // answers.
            m_SetTargetLastDataRequest = setTargetDataRequest;

            // Only the last chunk lets the agent refresh
            if (m_SetTargetRpcRefreshAgent) {
                setTargetDataRequest.iSkipRefreshFlags = 0;
            } else {
                setTargetDataRequest.iSkipRefreshFlags = 1;
            }

            String Hostname = "N/A";
            if (m_SetTargetLastHBA != null) {
                Hostname = m_SetTargetLastHBA.getiSCSIAdapter().getHost()
                        .getHostName();
            }
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Posting RPC setTargetDataV3() - " + Hostname);
            // Raised for each chunk just before it is posted; the callback clears it when that
            // chunk's reply arrives.
            m_SetTargetRequestPending = true;

            MainEntryPoint.getService().setiSCSITargetData(Hostname,
                    setTargetDataRequest, m_CallbackSetTarget);
        } else {
            Window.alert("Error preparing data for set operation.");
        }
    }

    // Runs the password check and then starts the set-target chain. A security set on the full
    // host (index 0) is copied into m_Security; without one, an empty password in m_FCSecurity
    // cancels the send with an alert.
    private class SecurityContextIssueRequestSetTarget implements IssueRequest {

        SecurityContextIssueRequestSetTarget() {
        }

        @Override
        public void issueRequest() {
            // The password array becomes a trimmed string whose length decides the fallback case
            // below.
            String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();
            if (m_SetTargetLastHBA != null) {
                FullHost fHost = m_SetTargetLastHBA.getHost().getFullHost();
                if ((fHost != null) && fHost.isSecuritySet(0)) {
                    TraceClient.traceAt(TraceClient.LEVEL_COM, "SecurityContextIssueRequestSetTarget: Using Configured/Saved Password");
                    m_Security = fHost.getSecurity();
                } else if (testString.length() <= 0) {
                    TraceClient
                            .traceAt(500, "SecurityContextIssueRequestSetTarget: No valid Password available and cancelled input");
                    Window.alert("Entered password is not a valid password.");
                    return;
                }

                // Start sending with the first chunk; the callback sends the rest
                updateSetTargetLimitedEntries();
                // Slicing comes first, so the first chunk posted is the highest group, and the
                // callback sends the rest.
                rpc_SetTargetCmdImpl();
            }
        }
    }

    // SetInterTarget Constants and Variables
    private boolean m_SetInterTargetRequestPending = false;
    private HBA m_SetInterTargetLastHBA = null;
    private iSCSIGwtRpcResponse m_SetInterTargetLastCallingFunction = null;
    private SetDeviceEntryV3 m_InterTargetLastDataRequest = null;
    private DevDBEntry[] m_InterTargetDataEntries = null;
    private int[] m_InterTargetDataOptions = null;
    private AsyncCallback m_CallbackInterTarget = null;
    private iSCSIPasswordDialog m_SetInterTargetPassworddlg;

    // Sends entries for interactive discovery and returns -1 in every case; discovered targets
    // arrive through call type 60. The entries and options are copied before the pending test, so
    // a refused call still replaces the arrays kept for the next send.
    public int RPC_InteractiveSendTarget(DevDBEntry[] entries, int[] options, HBA hba, iSCSIGwtRpcResponse callingFunction) {

        int returnStatus = -1;

        m_SetInterTargetLastHBA = hba;
        m_FCHost = hba.getiSCSIAdapter().getHost();
        m_SetInterTargetLastCallingFunction = callingFunction;

        m_InterTargetDataEntries = new DevDBEntry[entries.length];
        System.arraycopy(entries, 0, m_InterTargetDataEntries, 0, entries.length);

        m_InterTargetDataOptions = new int[options.length];
        System.arraycopy(options, 0, m_InterTargetDataOptions, 0, options.length);

        if (m_SetInterTargetRequestPending) {
            return returnStatus;
        }

        AsyncCallback callbackInterTarget = new AsyncCallback() {

            @Override
            public void onSuccess(Object result) {

                String Hostname = getHostName();
                m_SetInterTargetRequestPending = false;
                DeviceListV3 devlist = (DeviceListV3) result;
                TraceClient.traceAt(TraceClient.LEVEL_COM, "Response InteractiveSendTarget() - " + Hostname);

                int returnStatus;
                // Success needs a good status whose code is exactly 0; a positive warning goes to
                // the failure branch and is reported with a fixed code.
                if ((devlist != null) && (devlist.value != null) && (devlist.value.status != null)
                        && isGoodStatus(devlist.value.status) && (devlist.value.status.iStatus == 0)) {
                    // Replace the in-process discovered list with the returned targets
                    DevDBEntryList discoveredDDBs = m_SetInterTargetLastHBA
                            .getInProcessDiscoveredTargetList();
                    // The in-process discovered list is cleared and refilled in reply order, so
                    // entries from an earlier discovery do not remain.
                    discoveredDDBs.clear();

                    DeviceEntryV3 thisRpcDDBEntry = devlist.value;
                    int index = 0;
                    while (thisRpcDDBEntry != null) {
                        DevDBEntry thisEntry = m_Xforms.RPC_DeviceEntryV32DevDBEntry(thisRpcDDBEntry);
                        discoveredDDBs.add(thisEntry);

                        TraceClient.traceAt(TraceClient.LEVEL_COM, "Interactive Send Target Discovered Target " + index + ") IP Address: "
                                + thisEntry.getNodeInfo().getTargetIPAddress().toString() + ", iSCSI Name: "
                                + thisEntry.getNodeInfo().getiSCSIName() + ", Port#: "
                                + thisEntry.getDeviceEntry().getPortNumber() + ", Target Portal Group ID: "
                                + thisEntry.getTargetPortalGroupID());

                        index++;
                        thisRpcDDBEntry = thisRpcDDBEntry.next;
                    }
                    returnStatus = devlist.value.status.iStatus;
                } else {
                    TraceClient
                            .traceAt(100,
                                    "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, Failed Status or null return ");

                    if ((devlist != null) && (devlist.value != null) && (devlist.value.status != null)) {
                        if (devlist.value.status.iStatus < 0) {
                            RPC_processStatus(devlist.value.status, true, null);
                            returnStatus = devlist.value.status.iStatus;
                        } else {
                            // Any non-negative failure, and a missing status below, is reported
                            // with this single fixed code.
                            returnStatus = 536871021;
                        }
                    } else {
                        returnStatus = 536871021;
                    }
                }

                iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                respObj.setStatus(returnStatus);
                respObj.setRPC_CallType(60);
                // The caller is invoked without a null test, so callingFunction must be non-null.
                m_SetInterTargetLastCallingFunction.iSCSIGwtResponse(respObj);
            }

            @Override
            public void onFailure(Throwable caught) {
                m_SetInterTargetRequestPending = false;

                TraceClient
                        .traceAt(100,
                                "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, null return ");
                iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                respObj.setStatus(1);
                respObj.setRPC_CallType(60);
                m_SetInterTargetLastCallingFunction.iSCSIGwtResponse(respObj);
            }
        };

        // Save a copy
        m_CallbackInterTarget = callbackInterTarget;

        // Issue the request within the security context
        SecurityContextIssueRequestInterTarget ir = new SecurityContextIssueRequestInterTarget();
        if (m_SetInterTargetLastHBA != null) {
                ir.issueRequest();
        }

        // Discovered targets are filled in later by the callback if successful
        return returnStatus;
    }

    // SetInterTargetData Security Context
    private class SecurityContextIssueRequestInterTarget implements IssueRequest {
        SecurityContextIssueRequestInterTarget() {
        }

        public void issueRequest() {
            // If no password, then cancel the operation
            String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();

            if (m_SetInterTargetLastHBA != null) {
                FullHost fHost = m_SetInterTargetLastHBA.getHost().getFullHost();
                if (fHost != null && fHost.isSecuritySet(0)) {
                    TraceClient.traceAt(TraceClient.LEVEL_COM, "SecurityContextIssueRequestSetTarget: Using Configured/Saved Password");
                    m_Security = fHost.getSecurity();
                } else if (testString.length() <= 0) {
                    TraceClient.traceAt(TraceClient.LEVEL_COM, "SecurityContextIssueRequestSetTarget: No valid Password available and cancelled input");
                    Window.alert("Entered password is not a valid password.");
                    return;
                }

                String hostname = getHostName();
                TraceClient.traceAt(TraceClient.LEVEL_COM, "Construct Request for InteractiveSendTarget() - " + hostname);

                // Unlike the set-target path, all entries go to the agent in one request, with no
                // chunking and no refresh flag set here.
                SetDeviceEntryV3 interTargetDataRequest = m_Xforms.getRPC_SetDeviceEntryV3(m_SetInterTargetLastHBA, m_InterTargetDataEntries, m_InterTargetDataOptions);
                m_InterTargetLastDataRequest = interTargetDataRequest;

                TraceClient.traceAt(TraceClient.LEVEL_COM, "Posting RPC InteractiveSendTarget() - " + hostname);
                // Raised just before posting; both callback paths clear it.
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

    // Posts the HBA's boot settings and returns 0 when posted or -1 while pending. Call type 30
    // carries the agent code; the sequence numbers are stored on a good status.
    public int RPC_setBootInfo(HBA hba, BootInfo binfo, boolean rebuildAgentYes, iSCSIGwtRpcResponse callingFunction) {
        int statusReturn = 0;

        m_SetBootConfigLastHBA = hba;
        m_SetBootConfigLastCallingFunction = callingFunction;

        // The HBA and caller are saved before this test, so a refused call still redirects the
        // outstanding reply.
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
                TraceClient.traceAt(TraceClient.LEVEL_COM, "Response setBootConfig() - " + hostname);
                // A positive warning counts as good here: the numbers are stored and the warning
                // code is forwarded.
                if (psequenceNumbers != null && psequenceNumbers.value != null && psequenceNumbers.value.status != null && isGoodStatus(psequenceNumbers.value.status)) {
                    setSequenceNumbers(psequenceNumbers.value);
                    statusReturn = psequenceNumbers.value.status.iStatus;
                } else {
                    if (psequenceNumbers != null && psequenceNumbers.value != null && psequenceNumbers.value.status != null) {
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
                    if (psequenceNumbers != null) respObj.setReturnObject(psequenceNumbers.value);
                    respObj.setRPC_CallType(30);
                    m_SetBootConfigLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }

            public void onFailure(Throwable caught) {
                m_SetBootConfigRequestPending = false; // clear the "request waiting" semaphore
                if (m_SetBootConfigLastCallingFunction != null) {
                    TraceClient.traceAt(TraceClient.LEVEL_WARN, "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.setBIOSData, null return ");
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(30);
                    m_SetBootConfigLastCallingFunction.iSCSIGwtResponse(respObj);
                }

            }
        };

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Preparing setBootInfo() - " + getHostName());
        // The transform builds the request from the HBA's current boot settings; the rebuild flag
        // below is then set on it.
        SetBIOS setBIOSRequestData = m_Xforms.getRPC_BIOSRequestData(hba);
        if (rebuildAgentYes) {
            // 0 asks the agent to rebuild and 1 asks it to bypass the rebuild, following
            // rebuildAgentYes.
            setBIOSRequestData.iBypassAgentRebuild = 0;
        } else {
            setBIOSRequestData.iBypassAgentRebuild = 1;
        }

        String hostname = "N/A";
        if (m_SetBootConfigLastHBA != null) {
            hostname = m_SetBootConfigLastHBA.getiSCSIAdapter().getHost().getHostName();
        }
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posting RPC setBootInfo() - " + hostname);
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
        // Uses the full host's current security. A positive warning status counts as a good
        // password because isGoodStatus accepts it, while any wait error or missing status counts
        // as bad.
        boolean passwordGood;

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted VerifyPassword() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

        SecurityVerify securityVerifyRequest = new SecurityVerify();
        securityVerifyRequest.security = m_FullHost.getSecurity();

        //pass the timeout used to determine if the RPC call timedout
        long thisRPCWait = RpcHost.MAX_RPC_FUNCTION_WAIT; //Static Wait for RPC Timeout
        if (timeOut != 0) thisRPCWait = timeOut;

        PStatus pPasswordStatus = (PStatus) rpcWait.RPCWaitFunctionCall(this, thisRPCWait, 25, 2, securityVerifyRequest);
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Response VerifyPassword() - " + getHostName());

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
        // The wrappers fix the log type code: 0 connect error, 1 ARP, 2 destination cache, 3
        // neighbor cache, 4 router table, 5 local prefix; processLogData stores each code in the
        // matching HBA list.
        return RPC_getLogDataCmd(hba, 1);
    }

    public boolean RPC_getConnectErrorLogCmd(HBA hba) {
        return RPC_getLogDataCmd(hba, 0);
    }

    public boolean RPC_getDestinationCacheCmd(HBA hba) {
        return RPC_getLogDataCmd(hba, 2);
    }

    public boolean RPC_getNeighborCacheTableCmd(HBA hba) {
        return RPC_getLogDataCmd(hba, 3);
    }

    public boolean RPC_getRouterTableCmd(HBA hba) {
        return RPC_getLogDataCmd(hba, 4);
    }

    public boolean RPC_getLocalPrefixTableCmd(HBA hba) {
        return RPC_getLogDataCmd(hba, 5);
    }

    // Blocking request that returns true on a wait error or a missing value or status, otherwise
    // the result of processLogData. The status value is not tested on the success path, so a bad
    // code reaches processLogData like a good one.
    public boolean RPC_getLogDataCmd(HBA hba, int logType) {
        boolean errorReturn;

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted GetLogData() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        LogDataRequest logDataRequest = new LogDataRequest();
        logDataRequest.iAdapterNumber = hba.getAdapterNumber();
        logDataRequest.iLogType = logType;
        PLogData pLogData = (PLogData) rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT, 24, 2, logDataRequest);
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Response GetLogData() - " + getHostName());

        if (rpcWait.getErrorState() || pLogData == null || pLogData.value == null || pLogData.value.status == null) { //If there was an RPC error or a null return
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

    // Blocking fetch of the source address list for one adapter; it returns true on error,
    // otherwise the result of processSrcAddressList.
    public boolean RPC_GetSrcAddressList(int iAdapterNumber) {
        boolean errorReturn;

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getAgentConfig() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        SrcAddressList pSrcAddressList = (SrcAddressList) rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT, 61, 2, new Integer(iAdapterNumber));
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getAgentConfig() - " + getHostName());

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

    // Replaces the source address list of the HBA from getSwInitiatorHBA, keying each address by
    // its scope ID in reply order. With no such HBA nothing changes, and the result is always
    // false.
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
                    thisSourceAddrList.add(thisEntry.iScopeID, thisIP); // add the source addr to the list

                    thisEntry = thisEntry.next;
                }
            }
        }

        return errorReturn;
    }

    private HBA getSwInitiatorHBA() {
        return (null);
    }

    //
    // Get ISCSI Agent Config RPC Call
    //
    private boolean m_GetAgentConfigRequestPending = false;
    private iSCSIGwtRpcResponse m_GetAgentConfigCallingFunction;

    // Posts the agent configuration fetch and returns false in every case. A pending call keeps
    // the earlier caller; the parsed values land in this object's fields and call type 49 reports
    // 0 or -1.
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

                // A positive warning status is accepted and parsed like a good one.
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

                TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getiSCSIAgentConfig() - " + getHostName() + ",  Error= " + errorReturn);

                // statusReturn only says whether parsing succeeded, and the raw agent code is not
                // forwarded; the return object is the inner AgentConfig.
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
                    TraceClient.traceAt(TraceClient.LEVEL_WARN, "Response to iqlremote.GetAgentConfig, null return ");
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(49);
                    m_GetAgentConfigCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getiSCSIAgentConfig() - " + getHostName());
        m_GetAgentConfigRequestPending = true;
        MainEntryPoint.getService().getiSCSIAgentConfig(getHostName(), callbackGetAgentConfig);

        return errorReturn;
    }

    //
    // This will extract the data from the "PAgentConfig" data structure (returns as RPC object) and put it into
    // the RpcHost
    //
    public boolean processAgentConfig(AgentConfig thisAgentConfig) {
        // Copies the agent's option words, trace file names, agent logging level and file size
        // limits into the fields that RPC_updateAgentConfig later sends back. thisAgentConfig must
        // be non-null, and false is always returned.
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

  // Timeouts come from properties, falling back to the defaults when missing or invalid
  static {
    // Example: with iscsi.rpc.timeout set to 45 the wait is 45 * 1000 = 45000 ms; when the
    // property is absent the string default 70 gives 70000 ms. A value that fails to parse falls
    // back to the int default, which is already in milliseconds.
    String acdefaultWait = "70";
    int    idefaultWait  = 70000;
    String acdefaultFWUpdateWait = "150000";
    int    idefaultFWUpdateWait  = 150000;
    String acdefaultFWExtendedUpdateWait = "960000";
    int    idefaultFWExtendedUpdateWait  = 960000;

    try {
      MAX_RPC_FUNCTION_WAIT = Long.parseLong(Utilities.getProperty("iscsi.rpc.timeout", acdefaultWait)) * 1000L;
    } catch (Exception e) {
      MAX_RPC_FUNCTION_WAIT = idefaultWait;
    }

    // The two firmware update waits are parsed and multiplied in the same way, each with its own
    // property name and its own fallback.
    try {
      MAX_RPC_FW_UPDATE_WAIT = Long.parseLong(Utilities.getProperty("iscsi.rpc.fwupdate.timeout",
          acdefaultFWUpdateWait)) * 1000L;
    } catch (Exception e) {
      MAX_RPC_FW_UPDATE_WAIT = idefaultFWUpdateWait;
    }

    try {
      MAX_RPC_FW_UPDATE_EXTENDED_WAIT = Long.parseLong(Utilities.getProperty("iscsi.rpc.fwupdate.extended.timeout",
          acdefaultFWExtendedUpdateWait)) * 1000L;
    } catch (Exception e) {
      MAX_RPC_FW_UPDATE_EXTENDED_WAIT = idefaultFWExtendedUpdateWait;
    }
  }
  
  // Queue an RPC and wait till it completes and then send the agent configuration
  public boolean RPC_updateAgentConfig() {
    // Blocking send of the agent configuration held in this object. It returns true when the agent
    // does not support this or on a wait error or missing status, otherwise false without testing
    // the status value.
    boolean errorReturn = true;  // assume errors
    
    if (!getFullHost().isAgentConfigSupported()) {
      return errorReturn;
    }

    AgentUpdateConfigRequest agentConfigRequest = new AgentUpdateConfigRequest();

    if (getFullHost().getSecurity() == null) {
      // A missing Security is replaced with an empty one, so the request always carries an object.
      getFullHost().setSecurity(new Security());
     }

    getFullHost().setSavedHostSecurityString("config");
    agentConfigRequest.security = getFullHost().getSecurity();
    // The stored sequence number, as last set from a write reply, goes with the request.
    agentConfigRequest.iSequenceNumber = getStoredSequenceNumber();

    agentConfigRequest.AgentConfig.iAENOptions          = getAgentAENSupportOptions();
    agentConfigRequest.AgentConfig.iAgentLoggingOptions = getAgentLoggingOptions();
    agentConfigRequest.AgentConfig.iAlarmOptions        = getAgentAlarmNotifyClientOptions();
    
    agentConfigRequest.AgentConfig.iIsdmapiLoggingOptions = getiSDMAPILoggingOptions();
    agentConfigRequest.AgentConfig.iSWInitiatorOptions    = getAgentSWInitiatorSupportOptions();

    // The names are copied into the request's fixed arrays from index 0. A name longer than its
    // array makes arraycopy throw, and a shorter one leaves the rest of the array as the request
    // created it.
    System.arraycopy(getAgentTraceFilename().toCharArray(), 
        0, agentConfigRequest.AgentConfig.acAgentTraceFilename, 
        0, getAgentTraceFilename().length());
    
    System.arraycopy(getIsdmapiTraceFilename().toCharArray(), 
        0, agentConfigRequest.AgentConfig.acIsdmapiTraceFilename, 
        0, getIsdmapiTraceFilename().length());
    
    agentConfigRequest.AgentConfig.iAgentLoggingLevel     = getAgentLoggingLevel();
    agentConfigRequest.AgentConfig.iMaxAgentFileSizeKB    = getAgentMaxLogFileSizeKB();
    agentConfigRequest.AgentConfig.iMaxIsdmapiFileSizeKB  = getMaxIsdmapiFileSizeKB();
    
    TraceClient.traceAt(TraceClient.LEVEL_COM,
        "Posted RPC_updateAgentConfig() - " + getHostName());

    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);     
    PSequenceNumbers psequenceNumbers = 
      (PSequenceNumbers)rpcWait.RPCWaitFunctionCall(this, 
                                                    MAX_RPC_FUNCTION_WAIT, 
                                                    50, 
                                                    2, 
                                                    agentConfigRequest);

    TraceClient.traceAt(TraceClient.LEVEL_COM,
        "Response RPC_updateAgentConfig() - " + getHostName());

    if (rpcWait.getErrorState() ||
        psequenceNumbers == null ||
        psequenceNumbers.value == null ||
        psequenceNumbers.value.status == null) {
      if (psequenceNumbers != null &&
          psequenceNumbers.value != null &&
          psequenceNumbers.value.status != null) {
            RPC_processStatus(psequenceNumbers.value.status, true, null);
      } else {
        TraceClient.warn("Null value return from the RPC_updateAgentConfig Command");
      }
      errorReturn = true;
    } else {
      errorReturn = false;
    }
    
     return errorReturn;
  }
  
  // State of the outstanding asynchronous adapter list request
  private boolean     m_GetAllAdaptersV4CmdRequestPending = false;
  private int         m_GetAllAdaptersV4CmdLastAdapterNum = 0;
  private iSCSIGwtRpcResponse  m_GetAllAdaptersV4CmdLastCallingFunction = null;

  // Posts an adapter list request and returns true when refused as pending, false when posted. A
  // negative adapter number asks for every adapter and the reply replaces the whole HBA model; any
  // other number updates only the matching adapter.
  public boolean RPC_getAllAdaptersV4Cmd(int iAdapterNumber, HostRpcReturnStatus rpcReturnStatus, iSCSIGwtRpcResponse callingFunction) { 
    boolean errorReturn = true; // assume errors

    if (m_GetAllAdaptersV4CmdRequestPending) {
      return errorReturn;
    }
    
    errorReturn = false;
    m_GetAllAdaptersV4CmdLastCallingFunction = callingFunction;
    m_GetAllAdaptersV4CmdLastAdapterNum = iAdapterNumber;
    
    AsyncCallback callbackGetAllAdapters = new AsyncCallback() {
      boolean errorReturn;
      int     status;
      public void onSuccess(Object result) {

        TraceClient.traceAt(TraceClient.LEVEL_COM,
        "Response getAdaptersv4() - " + getHostName());
        
        m_GetAllAdaptersV4CmdRequestPending = false; // No longer pending
        AdapterListV4 remoteAdapterList = (AdapterListV4)result;
        
        // Status -17 means the agent reported a message to show to the user
        if (remoteAdapterList != null &&
            remoteAdapterList.value != null &&
            remoteAdapterList.value.status.iStatus == -17) {
          String statusString = new String(remoteAdapterList.value.status.acStatus);
          Window.alert(statusString);
        } else {
          if (m_GetAllAdaptersV4CmdLastAdapterNum < 0) {
            errorReturn = processAdapterListV4(remoteAdapterList, null, null, false);
          }
          else
          {
            // Go after the specific adapter
            errorReturn =  processAnAdapterV4(remoteAdapterList, null, null);
          }
          
          // The repository receives the FullHost after either processing path, whatever its
          // result.
          FullHostRepository.getInstance().addFullHost(m_FullHost);
        }
        
        if (m_GetAllAdaptersV4CmdLastCallingFunction != null) {
          iSCSIGwtRpcResponseObj thisResponse = new iSCSIGwtRpcResponseObj();

          // Setup the parameters for the callback
          thisResponse.setReturnObject(remoteAdapterList);
          // The adapter number asked for is echoed back, so a handler can tell a single-adapter
          // reply from a full list (negative number).
          thisResponse.setAdapterNumber(m_GetAllAdaptersV4CmdLastAdapterNum);
          status = (errorReturn) ? 1 : 0;
          thisResponse.setStatus(status);
          thisResponse.setRPC_CallType(43);
          m_GetAllAdaptersV4CmdLastCallingFunction.iSCSIGwtResponse(thisResponse);
        }        
      }

      public void onFailure(Throwable caught) {
        m_GetAllAdaptersV4CmdRequestPending = false; // No longer pending
        TraceClient.traceAt(TraceClient.LEVEL_WARN,
        "Response to iqlremote.GetAdaptersV4, null return ");  
        if (m_GetAllAdaptersV4CmdLastCallingFunction != null) {
          iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
          
          respObj.setRPC_CallType(43);
          respObj.setStatus(1);
            
          m_GetAllAdaptersV4CmdLastCallingFunction.iSCSIGwtResponse(respObj);
        }
      }
    };

    TraceClient.traceAt(TraceClient.LEVEL_COM,
        "Posted getAdaptersv4() - " + getHostName()); 
    
    String hostName = getHostName();
    m_GetAllAdaptersV4CmdRequestPending = true; // On request pending until response comes back 
    MainEntryPoint.getService().getiSCSIAdapterList(hostName, new Integer(m_GetAllAdaptersV4CmdLastAdapterNum), callbackGetAllAdapters);     
    
    return errorReturn;
  }  
  
  // Queue an RPC and wait till it completes and then send the CHAP table
  public int RPC_setCHAPTable(HBA hba) {
    int statusReturn = -1;
  
    TraceClient.traceAt(TraceClient.LEVEL_COM,
        "Posted setCHAPTable() - " + getHostName());
  
    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);      
    SetCHAP setCHAP = m_Xforms.getRPC_SetCHAP(hba);
    
    PSequenceNumbers psequenceNumbers =
      (PSequenceNumbers)rpcWait.RPCWaitFunctionCall(this,
                                                    MAX_RPC_FUNCTION_WAIT,
                                                    17,
                                                    2,
                                                    setCHAP);
  
    TraceClient.traceAt(TraceClient.LEVEL_COM,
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
    
  // Posts a VPD fetch for thisHBA and returns true while pending, false when posted. The reply is
  // converted into the HBA's own VPDInfo object and sent as call type 31 with status 0 or 1.
  public boolean RPC_getVPDCmd(HBA thisHBA, iHost host, iSCSIGwtRpcResponse callingFunction) {
    boolean errorReturn = true; // assume errors
    
    // Skip if a request is already outstanding
    if (m_getVPDCmdRequestPending) {
      return errorReturn;
    }
    
    errorReturn = false;
    m_getVPDCmdLastCallingFunction = callingFunction;
    m_getVPDCmdLastHBA = thisHBA;
    
    if (thisHBA != null) {
      m_getVPDCmdLastAdapterNum = thisHBA.getAdapterNumber();
    }

    AsyncCallback callbackGetVPD = new AsyncCallback() {
      boolean errorReturn = true;
      int     status;
      public void onSuccess(Object result) {
        
        VPDInfo thisVpdData = null;
        
        VPDEntry remoteVPDEntry = null;
        PVPDEntry pRemoteVPDEntry = new PVPDEntry();
        HostRpcReturnStatus thisRpcReturnStatus = new HostRpcReturnStatus();
        
        TraceClient.traceAt(TraceClient.LEVEL_COM,
        "Response getVPDInfo() - " + getHostName());    
        
        m_getVPDCmdRequestPending = false; // No longer pending
        // A null result leaves the holder's value null, which processVPD reports as an error.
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
          // processVPD gets a fresh status holder, so its result reflects only this reply.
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
          thisResponse.setRPC_CallType(31);
          m_getVPDCmdLastCallingFunction.iSCSIGwtResponse(thisResponse);
        }
      }
      public void onFailure(Throwable caught) {
        m_getVPDCmdRequestPending = false; // No longer pending
        TraceClient.traceAt(TraceClient.LEVEL_WARN,
        "Response to iqlremote.getVPDInfo, null return ");
        if (m_getVPDCmdLastCallingFunction != null) {
          iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
          
          respObj.setRPC_CallType(31);
          respObj.setStatus(1);
            
          m_getVPDCmdLastCallingFunction.iSCSIGwtResponse(respObj);
        }
      }
    };

    TraceClient.traceAt(TraceClient.LEVEL_COM,
        "Posting getVPDCmd() - " + getHostName());
    
    String hostName = getHostName();
    m_getVPDCmdRequestPending = true; // On request pending until response comes back 
    MainEntryPoint.getService().iSCSIGetVPD(hostName, new Integer(m_getVPDCmdLastAdapterNum), callbackGetVPD);     
      
    TraceClient.traceAt(TraceClient.LEVEL_COM,
        "Response getVPDCmd() - " + getHostName());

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

    TraceClient.traceAt(TraceClient.LEVEL_COM,
                        "Posted getExtendedStatsCmd() - " + getHostName());

    TraceClient.traceAt(TraceClient.LEVEL_COM,
            "Response getExtendedStatsCmd() - " + getHostName());

    // rpcReturnStatus must be non-null; it is set to the combined flag, which is always true here.
    errorReturn |= rpcReturnStatus.getErrorReturned();
    rpcReturnStatus.setErrorReturned(errorReturn);

    return errorReturn;
  }

  // Also issues no RPC, because the wait object is never used for a call. errorReturn starts true,
  // so the result and rpcReturnStatus always report an error.
  public boolean RPC_getExtendedStatsV3Cmd(int iAdapterNumber,
                                           iSCSIStats statsData,
                                           HostRpcReturnStatus rpcReturnStatus,
                                           iHost host) {
    boolean errorReturn = true; // assume errors
    
    StatisticsRequest getStatsRequest = new StatisticsRequest();

    getStatsRequest.iAdapterNumber = iAdapterNumber;

    // Assume target ID 0
    getStatsRequest.wTargetID = (short)0;

    TraceClient.traceAt(TraceClient.LEVEL_COM,
                        "Posted getExtendedStatsV3Cmd() - " + getHostName());

    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

    TraceClient.traceAt(TraceClient.LEVEL_COM,
                        "Response getExtendedStatsV3Cmd() - " + getHostName());

    if (rpcWait.getErrorState() || host == null) {
      errorReturn = true;
    }

    errorReturn |= rpcReturnStatus.getErrorReturned();
    rpcReturnStatus.setErrorReturned(errorReturn);

    return errorReturn;
  }

  // RPC wrapper to get the default adapter parameter settings
  public boolean RPC_getISCSIFWDefaultsCmd(HBA hba, InitFW iInitFW) {
    // Mode 2 is asked for in both paths, and the V3 path is taken when the host supports V3
    // adapters. The result is false only after a successful wait whose parameters carry a status;
    // iInitFW is filled in place.
    boolean errorReturn = true; // assume errors

    HBAParametersRequest hbaParmsRequest = new HBAParametersRequest();
    hbaParmsRequest.iAdapterNumber = hba.getAdapterNumber();
    hbaParmsRequest.iMode = 2;

    RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
    if (m_FullHost.isAdapterV3Support()) {
      TraceClient.traceAt(TraceClient.LEVEL_COM,
          "Posted GetHBAParametersV3() - " + getHostName() +
          "\n  AdapterNumber:  " + hbaParmsRequest.iAdapterNumber +
          "\n  iMode:          " + hbaParmsRequest.iMode);

      PHBAParametersV3 premoteHBAParms = (PHBAParametersV3)rpcWait
          .RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT,
                               47,
                               2,
                               hbaParmsRequest);

      TraceClient.traceAt(TraceClient.LEVEL_COM,
          "Response GetHBAParametersV3() - " + getHostName());

      if (!rpcWait.getErrorState() && premoteHBAParms != null) {
        HBAParametersV3 remoteHBAParms = premoteHBAParms.value;
        errorReturn = processHBAParametersV32InitFW(remoteHBAParms,
                                                    new Object(), iInitFW);
      }
    } else {
      TraceClient.traceAt(TraceClient.LEVEL_COM,
          "Posted GetHBAParameters() - " + getHostName() +
          "\n  AdapterNumber:  " + hbaParmsRequest.iAdapterNumber +
          "\n  iMode:          " + hbaParmsRequest.iMode);

      PHBAParameters premoteHBAParms = (PHBAParameters)rpcWait
          .RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT,
                               10,
                               2,
                               hbaParmsRequest);

      TraceClient.traceAt(TraceClient.LEVEL_COM,
          "Response GetHBAParameters() - " + getHostName());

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
    int returnCode = 0;

    return returnCode;
  }

  // Handle requests to convert HBAParameters to the iInitFW class
  public boolean processHBAParameters2InitFW(HBAParameters hbaParms,
                                             Object comOutput,
                                             InitFW iInitFW) {
    // Converts into iInitFW whenever the parameters and their status object exist; the status code
    // itself is not tested. comRequestInfo stays empty, so the warning prints with a blank request
    // name.
    boolean errorReturn = true; // assume errors
    String comRequestInfo = "";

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
    // Same rule as the older form, using the V3 conversion.
    boolean errorReturn = true; // assume errors
    String comRequestInfo = "";

    if (hbaParms != null && hbaParms.status != null) {
      m_Xforms.RPC_HBAParametersV32InitFW(hbaParms, iInitFW);

      errorReturn = false;
    } else {
      TraceClient.warn("Com request " + comRequestInfo +
                       " Failed with no data returned.");
    }

    return errorReturn;
  }
	

// Converts the first iLogSize entries into longs, traces them, and hands the count and the array
// to the HBA list chosen by log type. logData.data must hold at least iLogSize values, and
// iLogSize may not exceed the array's 3000 capacity.
public boolean processLogData(HBA hba, LogData logData) {
	boolean errorReturn = false;
	
	long[] logEntryData = new long[3000];
	
	StringBuffer inputData = new StringBuffer();
	StringBuffer maskedData = new StringBuffer();

	
	if(logData == null) {
		errorReturn = true;
		return errorReturn;
	}
	
	TraceClient.traceAt(TraceClient.LEVEL_COM, "RPC Log data Received, Number Entries=" + logData.iLogSize + 
				", Log Data Type=" + logData.iLogType);
	
	// Convert the received entries and trace them in groups of eleven.
	for(int ii=0; ii< logData.iLogSize; ii++) {

		logEntryData[ii] = RpcDataTranforms.uint2Long(logData.data[ii]);
		
		// Example with 25 entries: at 0 two empty lines are traced, at 11 entries 0-10, at 22
		// entries 11-21, and the remainder lines after the loop hold 22-24. Both buffers always
		// hold the same text.
		if(ii % 11 == 0) {
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Input Conn Error:  " +ii +" - "+inputData);
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Masked Conn Error: " +ii +" - " +maskedData);

			inputData.setLength(0);
			maskedData.setLength(0);
			
			inputData.append(logData.data[ii] + ", ");
			maskedData.append(logData.data[ii] + ", ");
		}
		else {
			inputData.append(logData.data[ii] + ", ");
			maskedData.append(logData.data[ii] + ", ");
		}

	}
	
	// Print last set if text...
	TraceClient.traceAt(TraceClient.LEVEL_COM, "Input Conn Error Remainder: "+inputData);
	TraceClient.traceAt(TraceClient.LEVEL_COM, "Masked Conn Error Remainder: "+maskedData);
	
	// Types outside 0-5 store nothing, and false is still returned.
	if(logData.iLogType == 0) {
		hba.getConnectErrorLog().setConnectErrorLogEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 1) {
		hba.getARPLog().setARPLogEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 2) {
		hba.getDestinationCache().setDestinationCacheEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 3) {
		hba.getNeighborCache().setNeighborCacheEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 4) {
		hba.getRouterList().setRouterListEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 5) {
		hba.getPrefixList().setPrefixListEntries(logData.iLogSize, logEntryData);
	}

	return errorReturn;
}

// rpcReturnStatus must be non-null. It is first set to an error with a generic text and cleared
// when a value is present, and the combined flag is returned. Exceptions are caught and traced.
public boolean processVPD(PVPDEntry remoteVPDEntry, VPDInfo vpdData, Object com1, 
		HostRpcReturnStatus rpcReturnStatus) {
	boolean rpcStatusError = true;
	String comRequestInfo = "";
	
	try {	
		rpcReturnStatus.setErrorReturned(true);
		rpcReturnStatus.setMessageBoxText("Unknown RPC Com Error, Null Status Returned! \n");
		
		if(remoteVPDEntry != null && remoteVPDEntry.value != null) {
			VPDEntry tempVPDEntry = remoteVPDEntry.value;
			
			// Process the VPD Entry!
			rpcReturnStatus.setErrorReturned(false);
        	rpcStatusError = false;
			m_Xforms.RPC_VPDEntry2VPDInfo(tempVPDEntry, vpdData);
		} else {
			// com1 only affects the warning text, which becomes "0" when it is non-null.
			if(com1 != null) {
    			comRequestInfo = Integer.toString(0);
			}

			TraceClient.warn("Com request " + comRequestInfo +
				" Failed with no data returned.");
		}
		
    } catch(Exception e) {
		TraceClient.warn("Error Encountered In RpcHost.processVPD() - " + e.getMessage());
		e.printStackTrace();
    }
	
	// ORs in the holder's flag, which this method has just set, so the returned value and the
	// holder agree.
	rpcStatusError |= rpcReturnStatus.getErrorReturned();
	rpcReturnStatus.setErrorReturned(rpcStatusError);
	
	return rpcStatusError;
}

// Same pattern as processVPD for the older statistics layout; rpcReturnStatus must be non-null.
public boolean processExtendedStats(PSTATEntryExtended remoteStatEntry, iSCSIStats statsData, Object com1, 
		HostRpcReturnStatus rpcReturnStatus) {
	boolean rpcStatusError = true;
	String comRequestInfo = "";
	
	try {	
		rpcReturnStatus.setErrorReturned(true);
		rpcReturnStatus.setMessageBoxText("Unknown RPC Com Error, Null Status Returned! \n");
		
		if(remoteStatEntry != null && remoteStatEntry.value != null) {
			STATEntryExtended tempStatEntry = remoteStatEntry.value;
			
			// Process the Stat Entry!
			rpcReturnStatus.setErrorReturned(false);
        	rpcStatusError = false;
			RpcDataTranforms.RPC_STATEntryExtended2iSCSIStats(tempStatEntry, statsData);
		} else {
			if(com1 != null) {
    			comRequestInfo = Integer.toString(0);
			}

			TraceClient.warn("Com request " + comRequestInfo +
				" Failed with no data returned.");
		}
		
    } catch(Exception e) {
		TraceClient.warn("Error Encountered In RpcHost.processVPD() - " + e.getMessage());
		e.printStackTrace();
    }
	
	rpcStatusError |= rpcReturnStatus.getErrorReturned();
	rpcReturnStatus.setErrorReturned(rpcStatusError);
	
	return rpcStatusError;
}

// Same pattern again, except that every use of rpcReturnStatus is guarded, so callers such as the
// statistics callback may pass null.
public boolean processExtendedStatsV3(PSTATEntryExtendedV3 remoteStatEntry, iSCSIStats statsData, Object com1, 
		HostRpcReturnStatus rpcReturnStatus) {
	boolean rpcStatusError = true;
	String comRequestInfo = "";
	
	try {	
		if(rpcReturnStatus != null) {		
			rpcReturnStatus.setErrorReturned(true);
			rpcReturnStatus.setMessageBoxText("Unknown RPC Com Error, Null Status Returned! \n");
		}
		
		if(remoteStatEntry != null && remoteStatEntry.value != null) {
			STATEntryExtendedV3 tempStatEntry = remoteStatEntry.value;
			
			// Process the Stat Entry!
			if(rpcReturnStatus != null) {
				rpcReturnStatus.setErrorReturned(false);
			}

        	rpcStatusError = false;
			RpcDataTranforms.RPC_STATEntryExtendedV32iSCSIStats(tempStatEntry, statsData);
		} else {
			if(com1 != null) {
    			comRequestInfo = Integer.toString(0);
			}

			TraceClient.warn("Com request " + comRequestInfo +
				" Failed with no data returned.");
		}
		
    } catch(Exception e) {
		TraceClient.warn("Error Encountered In RpcHost.processVPD() - " + e.getMessage());
		e.printStackTrace();
    }
	
	if(rpcReturnStatus != null) {
		rpcStatusError |= rpcReturnStatus.getErrorReturned();
		rpcReturnStatus.setErrorReturned(rpcStatusError);
	}
	
	return rpcStatusError;
}

// Rebuilds the host's super HBA list by grouping ports that share a serial number. The first port
// of each serial creates a SuperHBA with the next instance number, and each port gets a port
// instance number within its group.
public void processSuperHBAs(FullHost fhost) {
	SuperHBA[] superHBAs = null;
	int superCount = 0;
	boolean is_ProtoHost = false;
	
	iHost host = fhost.getHost();
	
	HBA[] allHBAPorts = host.getHBAList();
	
	// Example: ports A and B with serial X followed by C with serial Y give super 0 holding A
	// (instance 0) and B (1), then super 1 holding C (0). The counter is shared and reset only
	// when a new group starts, so the numbering assumes an adapter's ports sit together in the
	// list.
	int superHBAInstance = 0;
	int portInstanceID = 0;
	boolean multiPort;
	
	host.clearSuperHBAList();
	
	for(int i=0; i<allHBAPorts.length; i++) {
		// Super HBA is only for CNAs, Not Software Initiator Adapters, or Unknown Models!
		if(!is_ProtoHost &&
			(iSCSIConstants.isHBAModelSupported(allHBAPorts[i].getBoardModelID()) == false &&
			 allHBAPorts[i].is_SW_INITIATOR() == false)) {
			// With is_ProtoHost false, a port is skipped here when its model is unsupported;
			// software initiator ports are skipped by the next test in any case.
			continue;
		}
		
		// Ignore Software Initiator entries for Super HBA processing.....
		if(allHBAPorts[i].is_SW_INITIATOR()) {
			continue;
		}
		
		if(superHBAs != null) {
			multiPort = false;
		
			// Find super HBA
			for(int j=superCount-1; j >= 0; j--) {
				if(allHBAPorts[i].getSerialNumberStr().equals(superHBAs[j].getSerialNumberStr())) {
					// It is a multichannel adapter! Add it in!
					superHBAs[j].addHBA(allHBAPorts[i]);
					allHBAPorts[i].setPortInstance(portInstanceID++);
					multiPort = true;
					break;
				}
			}
			
			if(multiPort == false) {	
				// Did not find so add new HBA.
				portInstanceID = 0;
				superHBAs[superCount] = new SuperHBA(host, allHBAPorts[i], superHBAInstance++);
				allHBAPorts[i].setSuperHBA(superHBAs[superCount]);
				allHBAPorts[i].setPortInstance(portInstanceID++);
				superCount++;
			}
		}
		else {
			portInstanceID = 0;
			// The array is sized to the port count, the most groups that could ever be needed.
			superHBAs = new SuperHBA[allHBAPorts.length];
			superHBAs[superCount] = new SuperHBA(host, allHBAPorts[i], superHBAInstance++);
			allHBAPorts[i].setSuperHBA(superHBAs[superCount]);
			allHBAPorts[i].setPortInstance(portInstanceID++);
			superCount++;
		}
	}
}

/**
 * Universal routine to decode Target Level Data!
 * @param currentAdapter
 * @param tempAdapterEntry
 */
private void processTargetLevelDataV4(HBA currentAdapter, AdapterEntryV4 tempAdapterEntry) {
	int iCurrentTargetID = 0;
	
	// The operational and stored lists are walked together, one position at a time. When the
	// stored list is shorter, later positions get no flash update.
	DeviceEntryV3 tempDeviceEntry = tempAdapterEntry.OperationalDeviceList;
	DeviceEntryV3 tempDeviceEntryStored = tempAdapterEntry.StoredDeviceList;
	
	Target device; // Use pointer so we can just point at the one to edit below!
	DevDBEntry deviceDDBEntry = null;
	
	DevDBEntry flashDDBEntry;
	
	int index_Target = 0;
    int index_StoredDev = 0;
    int index_OperDev = 0;
	
	Target[] targetList = currentAdapter.getTargetList();
	DevDBEntry[] devStoredList = currentAdapter.getFlashDeviceDataBaseEntries();
	DevDBEntry[] devOperList = currentAdapter.getDeviceDataBaseEntries();
	
	// Make sure removed lists are clear.
	currentAdapter.clearPriorRemovedDataBaseEntries();
	// The removed, in-process and card-flash lists are cleared before rebuilding; card-flash
	// entries are added again below.
	currentAdapter.clearRemovedChapEntries();
	currentAdapter.clearInProcessAddedEntries();
	currentAdapter.clearInProcessRemovedEntries();
	currentAdapter.clearCardFlashDeviceDataBaseEntries();
	
	while(tempDeviceEntry != null) {
			// Store Stuff from host here!!!!
			if(index_Target >= targetList.length) {
				device = m_Xforms.RPC_DeviceEntryV32Target(tempDeviceEntry);
				currentAdapter.addTarget(device);
			}
			else {
				device = targetList[index_Target];
				m_Xforms.RPC_DeviceEntryV32Target(tempDeviceEntry, device);
			}
			
			// Set the DDB Data.
			if(tempDeviceEntry != null) {
				if(index_OperDev >= devOperList.length) {
					deviceDDBEntry = m_Xforms.RPC_DeviceEntryV32DevDBEntry(tempDeviceEntry);
					// New operational entries are tied to this adapter; reused ones keep the HBA
					// they already had.
					deviceDDBEntry.setHBA(currentAdapter);
					currentAdapter.addDeviceDataBaseEntry(deviceDDBEntry);
				}
				else {
					deviceDDBEntry = devOperList[index_OperDev];
					m_Xforms.RPC_DeviceEntryV32DevDBEntry(tempDeviceEntry, deviceDDBEntry);
				}
			}
			
			// Set Flash Data
			if(tempDeviceEntryStored != null) {
				if(index_StoredDev >= devStoredList.length) {
					flashDDBEntry = m_Xforms.RPC_DeviceEntryV32DevDBEntry(tempDeviceEntryStored);
					// The flash entry is merged with this position's operational entry, so the
					// operational DDB must be set first in the same pass.
					fixFlashEntry(flashDDBEntry, deviceDDBEntry);
					currentAdapter.addFlashDeviceDataBaseEntry(flashDDBEntry);
					
					// The card-flash list leaves out entries that are input RAM DDBs with a
					// nonzero RAM-only flag.
					if(!flashDDBEntry.is_Input_RAM_DDB() || tempDeviceEntryStored.wDDBRAMOnlyFlag==0) {
						currentAdapter.addCardFlashDeviceDataBaseEntry(flashDDBEntry);
					}
				}
				else {
					flashDDBEntry = devStoredList[index_StoredDev];
					m_Xforms.RPC_DeviceEntryV32DevDBEntry(tempDeviceEntryStored, flashDDBEntry);
					fixFlashEntry(flashDDBEntry, deviceDDBEntry);
					
					if(!flashDDBEntry.is_Input_RAM_DDB() || tempDeviceEntryStored.wDDBRAMOnlyFlag==0) {
						currentAdapter.addCardFlashDeviceDataBaseEntry(flashDDBEntry);
					}
				}
				
				// Freshly loaded flash entries carry no pending changes.
				flashDDBEntry.setChangeBitMap(DevDBEntry.DDB_CHANGE_NONE);
			}
			
			// Set The LunLevel stuff
			processLUNLevelDataV3(device, tempDeviceEntry);
			
			
			// Setup The next Pointers.
			tempDeviceEntry = tempDeviceEntry.next;
			
			if(tempDeviceEntryStored != null) {
				tempDeviceEntryStored = tempDeviceEntryStored.next;
			}

			index_Target++;
			index_StoredDev++;
			index_OperDev++;
			iCurrentTargetID++;
		}
	
	// Remove old Added Entries!
	if(targetList.length > index_Target) {
		for(int ii = index_Target; ii < targetList.length; ii++) {
			currentAdapter.removeTarget(targetList[ii]);
		}
	}
	
	if(devStoredList.length > index_StoredDev) {
		for(int ii = index_StoredDev; ii < devStoredList.length; ii++) {
			currentAdapter.removeFlashDeviceDataBaseEntry(devStoredList[ii]);
			currentAdapter.removeCardFlashDeviceDataBaseEntry(devStoredList[ii]);
		}
	}
	
	if(devOperList.length > index_OperDev) {
		for(int ii = index_OperDev; ii < devOperList.length; ii++) {
			currentAdapter.removeDeviceDataBaseEntry(devOperList[ii]);
		}
	}
	
	TraceClient.traceAt(TraceClient.LEVEL_COM, "#Targets: " + index_Target + ", #Stored: " + index_StoredDev +
		", #Operational: " + index_OperDev);
	
}

// Applies a list of device entries to the HBA model as changes, driven by each entry's connection
// option bits: remove or renumber, refresh in place, or add a synthesized target. The stored data
// comes from the same list, since tempDeviceEntryStored starts as the same reference and advances
// with it.
public void processTargetForStubbedOut(HBA currentAdapter, DeviceEntry tempDeviceEntry, CHAPEntry chapList){
	DeviceEntry tempDeviceEntryStored = tempDeviceEntry;
	
	Target device = null; // Use pointer so we can just point at the one to edit below!
	DevDBEntry deviceDDBEntry = null;
	DevDBEntry flashDDBEntry = null;
	
	// Current Target Iteration
    int index_Target = 0; 
    int index_StoredDev = 0;
    int index_OperDev = 0;
	
	Target[] targetList = currentAdapter.getTargetList();
	DevDBEntry[] devStoredList = currentAdapter.getFlashDeviceDataBaseEntries();
	DevDBEntry[] devOperList = currentAdapter.getDeviceDataBaseEntries();
	
	DevDBEntry thisOperDDB;
	DevDBEntry thisStoredDDB;
	Target thisTarget = null;
	
	boolean save, logout, login, reconnect;
	
	// Only the card-flash list is cleared; added entries are put back into it below.
	currentAdapter.clearCardFlashDeviceDataBaseEntries();
	
	while(tempDeviceEntry != null) {
			
			int targetID = tempDeviceEntry.iTargetID;
			
			// Lookup targeted devices!
			thisStoredDDB = m_FullHost.findDevDDBEntry(devStoredList, targetID);
			thisOperDDB = m_FullHost.findDevDDBEntry(devOperList, targetID);
			
			if(thisStoredDDB != null) {
				int logicalIndex_Instance = thisStoredDDB.getIndex();
		    	thisTarget = m_FullHost.findTarget(targetList, logicalIndex_Instance);
			}
			
			// Set The working vars from the connection option bits!
			logout = (tempDeviceEntry.iConnectionOpts & 2) != 0;
		    save = (tempDeviceEntry.iConnectionOpts & 8) != 0;
		    login = (tempDeviceEntry.iConnectionOpts & 1) != 0;
		    reconnect = (tempDeviceEntry.iConnectionOpts & 4) != 0;
		    
			if(thisOperDDB != null && thisStoredDDB != null &&
				thisTarget != null && logout && save && !login) {
				
				// Removed/Invalidated.
				
				if(tempDeviceEntry.iNewTargetID != -1) {
					
					// Target Renumbered, Fast forward ID update!
					thisOperDDB.setTargetID(tempDeviceEntry.iNewTargetID);
				    thisStoredDDB.setTargetID(tempDeviceEntry.iNewTargetID);
				    
				    thisOperDDB.setDDBLink(0xffff);
				    thisStoredDDB.setDDBLink(0xffff);
				}
				else {
				
					// Completely remove the target entry!
					currentAdapter.removeDeviceDataBaseEntry(thisOperDDB);
					currentAdapter.removeFlashDeviceDataBaseEntry(thisStoredDDB);
					currentAdapter.removeTarget(thisTarget);
					// Decrement the disk target count.
					int currNum = currentAdapter.getNumberDiskTargets() - 1;
					currentAdapter.setNumberDiskTargets(currNum);
				}
				
			} // End Removal....
			else if(thisOperDDB != null && thisStoredDDB != null &&
					thisTarget != null && (login || reconnect)) {
				
				// Local Copy, No update, Already found, a login has happened!
				
				// Set operational device specifics
				thisOperDDB.copy(m_Xforms.RPC_DeviceEntry2DevDBEntry(tempDeviceEntry));
	
				// Set stored device specifics!
				if(tempDeviceEntryStored != null) {
					thisStoredDDB.copy(m_Xforms.RPC_DeviceEntry2DevDBEntry(tempDeviceEntryStored));
				}
				// Set target stuff
				thisTarget.copy(m_Xforms.RPC_DeviceEntry2Target(tempDeviceEntry));
						
				thisOperDDB.setDDBLink(0xffff);
			    thisStoredDDB.setDDBLink(0xffff);
						    
				// Set the Lun Level items.
				processLUNLevelData(thisTarget, tempDeviceEntry);
			} 
			else if (save || login) {
			
				// Add the device, target and stored memory device.
				String newAlias = "target_" + currentAdapter.getAdapterNumber() + "_" +
					  tempDeviceEntry.iTargetID;
				String newIscsiName = "iqn.com.rennemex." + currentAdapter.getAdapterNumber() +
					  "." + tempDeviceEntry.iTargetID;
				
				device = m_Xforms.RPC_DeviceEntry2Target(tempDeviceEntry);
				
				device.getNodeInfo().setAlias(newAlias);
				device.getNodeInfo().setiSCSIName(newIscsiName);
				device.setddbTargetID(tempDeviceEntry.iTargetID);
				
				// Fixed inquiry data marks the target as a stubbed one.
				SCSIInqInfo scsiInq = new SCSIInqInfo();
				scsiInq.setProductID("StubbedTarget");
				scsiInq.setRevision("0007");
				scsiInq.setVendorID("RenneMex");
				
				device.setSCSIInqInfo(scsiInq);
				
				currentAdapter.addTarget(device);
				
				if(tempDeviceEntry != null) {
					deviceDDBEntry = m_Xforms.RPC_DeviceEntry2DevDBEntry(tempDeviceEntry);
					deviceDDBEntry.setDDBLink(0xffff);
					// Each new DDB gets state 4 and link 0xffff, and the flash copy below is set
					// the same way.
					deviceDDBEntry.setState(4);
					
					deviceDDBEntry.getNodeInfo().setAlias(newAlias);
					deviceDDBEntry.getNodeInfo().setiSCSIName(newIscsiName);
					
					currentAdapter.addDeviceDataBaseEntry(deviceDDBEntry);							
				}
		
				if(tempDeviceEntryStored != null) {
					flashDDBEntry = m_Xforms.RPC_DeviceEntry2DevDBEntry(tempDeviceEntryStored);
					flashDDBEntry.setDDBLink(0xffff);
					flashDDBEntry.setState(4);
								
					flashDDBEntry.getNodeInfo().setAlias(newAlias);
					flashDDBEntry.getNodeInfo().setiSCSIName(newIscsiName);
								
					// With the operational entry just linked as 0xffff, the merge only marks the
					// flash entry bound and copies the alias.
					fixFlashEntry(flashDDBEntry, deviceDDBEntry);
					currentAdapter.addFlashDeviceDataBaseEntry(flashDDBEntry);
					currentAdapter.addCardFlashDeviceDataBaseEntry(flashDDBEntry);
					
					flashDDBEntry.setChangeBitMap(DevDBEntry.DDB_CHANGE_NONE);
				}
				
				// Incremnent Operational/saved count.
				int currNum = currentAdapter.getNumberDiskTargets() + 1;
				// Each addition raises the adapter's disk target count by one.
				currentAdapter.setNumberDiskTargets(currNum);
				
				// Set The Lun Level Items.
				processLUNLevelData(device, tempDeviceEntry);
			} // End Else if save or login...

			// Setup The next Pointers.
			tempDeviceEntry = tempDeviceEntry.next;
			
			if(tempDeviceEntryStored != null) {
				tempDeviceEntryStored = tempDeviceEntryStored.next;
			}
 			
			index_Target++;
			index_StoredDev++;
			index_OperDev++;
	} // End While...
	
	
	TraceClient.traceAt(TraceClient.LEVEL_COM, "#Targets: " + index_Target + ", #Stored: " + index_StoredDev +
		", #Operational: " + index_OperDev);
	
}

	
	// Merges an operational (RAM) entry into its flash counterpart. When the RAM entry has link
	// 65535, the 0xffff value other code here assigns, the flash entry is kept, marked bound and
	// given the RAM alias if there is one; otherwise it copies the whole RAM entry. ramEntry must
	// be non-null.
	public void fixFlashEntry(DevDBEntry flashEntry, DevDBEntry ramEntry){
	    
	    if(ramEntry.getDDBLink() == 65535){
	        // Entry is not linked in RAM: keep the flash entry, mark it bound
	        //   and carry the alias over
	      flashEntry.setBind(true);	
	      if (ramEntry.getNodeInfo().getAlias() != null)
	    	  flashEntry.getNodeInfo().setAlias(ramEntry.getNodeInfo().getAlias());
	    }
	    else{
	      flashEntry.copy(ramEntry);
	    }
	    
	}
	
	// Reuses LUN objects by position and appends extra ones. Example: 4 existing LUNs and 2
	// returned entries update the first two in place and remove LUNs 2 and 3.
	private void processLUNLevelData(Target device, DeviceEntry tempDeviceEntry) {
	
		int index_LUN = 0;
		iLUN currentLUN = null;

		iLUN []LUNList = device.getLUNList();
		LUNEntry tempLUNEntry = tempDeviceEntry.LUNList;
		while (tempLUNEntry != null) {
		  if (index_LUN >= LUNList.length) {
			  device.addLUN(m_Xforms.RPC_LUNEntry2LUN(tempLUNEntry));
		  } else {
		    currentLUN = LUNList[index_LUN];
			m_Xforms.RPC_LUNEntry2LUN(tempLUNEntry, currentLUN);
		  }
		  tempLUNEntry = tempLUNEntry.next;
		  index_LUN++;
		}
		  
		if (LUNList.length > index_LUN) {
			// We have LUNs we previously had, but no longer do.
			// Remove them.
			for (int ii=index_LUN; ii<LUNList.length; ii++) {
				currentLUN = LUNList[ii];
				device.removeLUN(currentLUN);
			}
		}
	}

	// Same reuse-by-position rule for a V3 device entry's LUN list.
	private void processLUNLevelDataV3(Target device, DeviceEntryV3 tempDeviceEntry) {
		
		int index_LUN = 0;
		iLUN currentLUN = null;
		
		iLUN []LUNList = device.getLUNList();
		LUNEntry tempLUNEntry = tempDeviceEntry.LUNList;
		while (tempLUNEntry != null) {
		  if (index_LUN >= LUNList.length) {
			  device.addLUN(m_Xforms.RPC_LUNEntry2LUN(tempLUNEntry));
		  } else {
		    currentLUN = LUNList[index_LUN];
			m_Xforms.RPC_LUNEntry2LUN(tempLUNEntry, currentLUN);
		  }
		  tempLUNEntry = tempLUNEntry.next;
		  index_LUN++;
		}
		  
		if (LUNList.length > index_LUN) {
			// We have LUNs we previously had, but no longer do.
			// Remove them.
			for (int ii=index_LUN; ii<LUNList.length; ii++) {
				currentLUN = LUNList[ii];
				device.removeLUN(currentLUN);
			}
		}
	}
	

	// A missing host is traced as a warning instead of throwing.
	private void removeHBA(HBA hba) {
		iHost thisHost = m_FullHost.getHost();
		if (thisHost != null) {
			thisHost.removeHBA(hba);
		} else {
	  	    TraceClient.warn("NULL Host in FullHost and RpcHost found *****");
		}
	}
	
	private void setNoHBAsAvailable(boolean noHBAs) {
		iHost thisHost = m_FullHost.getHost();
		if (thisHost != null) {
			thisHost.setNoHBAsAvailable(noHBAs);
		} else {
			TraceClient.warn("NULL Host in FullHost and RpcHost found *****");
		}
	}
	
	/**
	 * Returns the host held by the FullHost of this object, or null if there is none.
	 * @return iHost
	 */
	public iHost getHost() {
	  iHost thisHost = null;
		
	  if (m_FullHost != null) 
		  thisHost = m_FullHost.getHost();
	  
	  return (thisHost);
	}
	
	// Adds only supported, non software initiator adapters. A false return tells the list walkers
	// not to count the adapter.
	private boolean addHBA(HBA currentAdapter) {
		
	  // Check that we support this HBA in GUI construction,
	  //   otherwise do not add to this host
	   boolean wasAdded = false;
	   
	   if (!iSCSIConstants.isHBAModelSupported(currentAdapter.getBoardModelID()) || currentAdapter.is_SW_INITIATOR()) {
		   TraceClient.traceAt(TraceClient.LEVEL_COM,  "HBA Board Mode Not Supported: " + 
		   		     currentAdapter.getBoardModelID() +
		   		     " Instance:" + currentAdapter.getPortTreeName(true) + " *****");
	   } else {
		
	      iHost thisHost = m_FullHost.getHost();
		  if (thisHost != null) {
			thisHost.addHBA(currentAdapter);
			wasAdded = true;
		  } else {
		    TraceClient.traceAt(TraceClient.LEVEL_COM,  "NULL Host in FullHost and RpcHost found *****");
		  }
	   }
	   
	   return (wasAdded);
	}
	
	private void clearHBAList() {
		iHost thisHost = getHost();
		if (thisHost != null) {
			thisHost.clearHBAList();
		}
	}

	
	// Rebuilds the host's adapter model from the reply. Entries are matched to existing HBAs by
	// position, new ones are appended and surplus HBAs removed; then super HBAs, boot protection
	// and the repository are updated and a GUI refresh is flagged. A null list, value or status
	// returns true and leaves the model unchanged.
	public boolean processAdapterListV4(AdapterListV4 remoteAdapterList, Object com, HostRpcReturnStatus rpcReturnStatus, boolean addAdditional) {

	  boolean rpcStatusError = true;

	  HBA currentAdapter = null;
	  

	  try {
	 
		if (rpcReturnStatus != null) {
			rpcReturnStatus.setErrorReturned(true);
		}

		if (remoteAdapterList != null && remoteAdapterList.value != null)
		{
		  AdapterEntryV4 tempAdapterEntry = remoteAdapterList.value;

		  // Any reply that has a status object is processed, -15 included.
		  if (remoteAdapterList.value.status != null || 
		      (remoteAdapterList.value.status != null && remoteAdapterList.value.status.iStatus == -15)) {

			  if (rpcReturnStatus != null) {
				  rpcReturnStatus.setErrorReturned(false);
			  }
			  rpcStatusError = false;	  
			  
			  // -15: no adapters on the host
			  boolean noHBAs = remoteAdapterList.value.status.iStatus == -15;
			  setNoHBAsAvailable(noHBAs);

			  // -15 clears the HBA list and shows the agent's status message.
			  if (noHBAs) {
				  clearHBAList();
		  		  RPC_processStatus(remoteAdapterList.value.status, true, null);
			  } else {
		  		  int index_HBA = 0;
				  HBA []hbaList = getHBAList();
				  
		          while (tempAdapterEntry != null) {
		        	  RpcDataTranforms.traceOutputAdapterEntryV4(tempAdapterEntry);
		        	  boolean validHBAInList = true;
		        	  // When addHBA refuses an unsupported adapter, index_HBA does not advance, so
		        	  // the next reply entry is matched to the same model slot.
		        	  if (index_HBA >= hbaList.length) {
		        		  // This is controller we don't know about 
		        		  currentAdapter = m_Xforms.RPC_AdapterEntryV42HBA(tempAdapterEntry);
		        		  validHBAInList = addHBA(currentAdapter);
		        	  } else {
		        		  // This is a controller we are currently managing
		        		  currentAdapter = hbaList[index_HBA];
		        		  m_Xforms.RPC_AdapterEntryV42HBA(tempAdapterEntry, currentAdapter);
		        	  }
		        	  if (validHBAInList) {
		        	      // A freshly loaded adapter has no pending GUI, target or RPC changes.
		        	      currentAdapter.setGuiSettingsChanged(false);
		        	      currentAdapter.setTargetSettingsChanged(false);
		        	      currentAdapter.setRpcUpdateNeeded(false);
		        	      processTargetLevelDataV4(currentAdapter, tempAdapterEntry);
			              index_HBA++;
		        	  }
		  	      tempAdapterEntry = tempAdapterEntry.next;
		          }
		      
		          // If no adapter was counted the host is marked as having none, even when the
		          // reply listed unsupported ones.
		          if (index_HBA <= 0) 
		            setNoHBAsAvailable(true);
		          
		          if (hbaList.length > index_HBA) {
			          // We have adapters we previously had, but no longer do.
			          // Remove them.
			          for (int ii=index_HBA; ii<hbaList.length; ii++) {
			              currentAdapter = hbaList[ii];
			              removeHBA(currentAdapter);
			          }
		          }
			  }
			  
			  // Check to see if any have become super HBAs, while we were
			  // trying to find them all
			  processSuperHBAs(m_FullHost);
			  
			  
			  // Only get this one on initial load
			  if (addAdditional) {
				// Only with addAdditional set are host info and agent config fetches posted, with
				// no caller; this method does not wait for them.
				RPC_GetiSCSIHostInfo(null);
			    RPC_getAgentConfig(null);
			  }

			  if (m_FullHost != null) {
				  // Now that all the adapters have been processed, add boot protection.
				  BootInfo.addBootCodeProtection(m_FullHost.getHost());
			  }
			  FullHostRepository.getInstance().addFullHost(m_FullHost);
			  m_FullHost.setGUIRefreshNeeded();
		  }

		}
  	  } catch (Exception e) {
			// Exceptions are traced, and the result keeps whatever value it had when the exception
			// was thrown.
			TraceClient.warn("Error Encountered In FullHost.processAdapterList() - " + e.getMessage());
			e.printStackTrace();
	  }
  	  if (rpcReturnStatus != null) {
  		rpcStatusError |= rpcReturnStatus.getErrorReturned();
  	  }
  	  if (rpcReturnStatus != null) {
  	    rpcReturnStatus.setErrorReturned(rpcStatusError);
  	  }
  	  
  	  iSCSIConstants.getInstance();

	  return rpcStatusError;
	}

	// Updates or adds the single adapter in the reply, matched by adapter number rather than by
	// position; when several model HBAs share the number, the last one wins.
	// remoteAdapterList.value.status must be non-null.
	public boolean processAnAdapterV4(AdapterListV4 remoteAdapterList, Object com, HostRpcReturnStatus rpcReturnStatus) {

	  boolean rpcStatusError = true;
	  HBA currentAdapter = null;
	  

  	  if (rpcReturnStatus != null) {
  		  rpcReturnStatus.setErrorReturned(true);
  	  }
  	  
  	  if (remoteAdapterList != null && remoteAdapterList.value != null)
  	  {
  		  AdapterEntryV4 tempAdapterEntry = remoteAdapterList.value;
		  if (rpcReturnStatus != null) {
		    rpcReturnStatus.setErrorReturned(false);
		  }
		  rpcStatusError = false;	  
		  
		  // -15: no adapters on the host
		  boolean noHBAs = remoteAdapterList.value.status.iStatus == -15;
		  setNoHBAsAvailable(noHBAs);
	
		  if (noHBAs) {
			  clearHBAList();
			  RPC_processStatus(remoteAdapterList.value.status, true, null);
		  } else {
			  HBA []hbaList = getHBAList();
		      if (tempAdapterEntry != null) {
		        RpcDataTranforms.traceOutputAdapterEntryV4(tempAdapterEntry);
		        boolean hbaMatch = false;
		        for (int ii=0; ii<hbaList.length; ii++) {
		          if (hbaList[ii].getAdapterNumber() == tempAdapterEntry.iAdapterNumber) {
		            currentAdapter = hbaList[ii];
		            hbaMatch = true;
		          }
		        }
		        boolean validHBAInList = true;
		        if (hbaMatch) {
		        	m_Xforms.RPC_AdapterEntryV42HBA(tempAdapterEntry, currentAdapter);
		        } else {
	        		  currentAdapter = m_Xforms.RPC_AdapterEntryV42HBA(tempAdapterEntry);
	        		  validHBAInList = addHBA(currentAdapter);
	        	  }
		        
		        if (validHBAInList) {
		        	currentAdapter.setGuiSettingsChanged(false);
		        	currentAdapter.setTargetSettingsChanged(false);
		            processTargetLevelDataV4(currentAdapter, tempAdapterEntry);
		            // Here the RPC update flag is cleared after the targets are processed, and it
		            // stays set if target processing throws.
		            currentAdapter.setRpcUpdateNeeded(false);
		        }
		      }
		  }
		  
		  if (m_FullHost != null) {
			  // Now that all the adapters have been processed, add boot protection.
			  BootInfo.addBootCodeProtection(m_FullHost.getHost());
		  }

		  FullHostRepository.getInstance().addFullHost(m_FullHost);
		  m_FullHost.setGUIRefreshNeeded();
  	  }
  	  
	  // Super HBAs are rebuilt even when no adapter data came back.
	  processSuperHBAs(m_FullHost);
	  if (rpcReturnStatus != null) {
		rpcStatusError |= rpcReturnStatus.getErrorReturned();
  	  }
  	  if (rpcReturnStatus != null) {
  	    rpcReturnStatus.setErrorReturned(rpcStatusError);
  	  }

	  return rpcStatusError;
	}

	private boolean processBootInfoData(BIOSEntry rpcBiosData, BootInfo bootInfo) {

		boolean error = false;
		RpcDataTranforms.RPC_BIOSEntry2BootInfo(rpcBiosData, bootInfo);
		return (error);
	}

	public boolean processISCSIStatsData(STATEntry rpcStatData, iSCSIStats iStats) {
		boolean error = false;
		RpcDataTranforms.RPC_STATEntry2iSCSIStats(rpcStatData, iStats);
 		return (error);
	}

	// Applies a link status poll to the model and returns true when the reply carried a status. It
	// resets the host change flag, then sets it when an HBA state changed, an adapter reported a
	// reset-ok state, an unknown adapter appeared, or the reply was incomplete; HBAs missing from
	// the reply are removed.
	public boolean processLinkStatus(StatusList statusList, Object com) {
		boolean rpcStatusOk = false;
		int numRpcAdapters = 0;

		// Set to false for the host level object
	    m_FullHost.setHostStatusChange(false);
	    
		if (statusList != null && statusList.value != null) 
		{

		  if (statusList.value.status != null) {
				rpcStatusOk = true;
				// The HBA list is taken before any stub is added, so the removal step compares
				// against the model as it was before this poll.
				HBA []hba = getHBAList();
				
			    StatusEntry statEntry = statusList.value;
			    StatusEntry statEntryHead = statEntry;
			    
			    if (statEntry == null) {
				  TraceClient.warn("Link Status Entry Null, Host - " + getHostName());
			    }

			    while (statEntry != null) {				
					numRpcAdapters++;
					HBA thisHba = m_FullHost.findHBA(statEntry.iAdapterNumber);
	
					if (thisHba != null ) {
	
						RpcDataTranforms.traceStatusEntry(statEntry, thisHba.getLastTimeChanged());
						// An HBA is handled only when its time of last change differs from the
						// stored one; equal times skip it.
						if (statEntry.iTimeOfLastChange != thisHba.getLastTimeChanged()) {
							
				            boolean hbaStateChange = thisHba.setRPCState(statEntry.iAdapterState, true);
				            thisHba.setRpcUpdateNeeded(true);
	
				            // Did the HBA state change or if in reset status the the Host changed
							if (hbaStateChange || m_FullHost.isAdapterResetOk(statEntry.iAdapterState)) {
							  m_FullHost.setHostStatusChange(true);
							}
							
							// Target link states are updated only when the adapter state passes
							// isAdapterResetOk; both the operational and the flash DDBs get the
							// update.
							if (m_FullHost.isAdapterResetOk(statEntry.iAdapterState)) {		
								DevDBEntry[] deviceDDBEntry = thisHba.getDeviceDataBaseEntries();
								DevDBEntry[] flashDDBEntry = thisHba.getFlashDeviceDataBaseEntries();
	
								LinkStatusEntry targetLinkStat = statEntry.linkStatList;
								while (targetLinkStat != null) {							
									RpcDataTranforms.traceLinkStatusEntry(targetLinkStat);
									updateDDBEntryLinkStatus(targetLinkStat, deviceDDBEntry);
									updateDDBEntryLinkStatus(targetLinkStat, flashDDBEntry);
									targetLinkStat = targetLinkStat.next;
								}
							}
					 } // if (statEntry.iTimeOfLastChange != thisHba.getLastTimeChanged()) {
					 
					} else {  // if (thisHba != null ) {
						// Controller we have not seen yet...
						// This will trigger the GUI to refresh, and the additional
						// controller will be picked up and managed.
						m_FullHost.setHostStatusChange(true);
						
						// Build a stub object for the new adapter
						RpcDataTranforms.traceStatusEntry(statEntry,  0); 	

						// Only a stub with its adapter number and the update flag is built; the
						// next full adapter fetch fills in the rest, if addHBA accepts it.
						HBA newHBA = new HBA(statEntry.iAdapterNumber, null);
						newHBA.setAdapterNumber(statEntry.iAdapterNumber);
						newHBA.setRpcUpdateNeeded(true);
						boolean validHBAInList = addHBA(newHBA);
						TraceClient.traceAt(TraceClient.LEVEL_COM,  "Link Status: More Adapters than in Model, validHBAInLis=" + validHBAInList + "\n");
				    }
					statEntry = statEntry.next;
			   } // while (statEntry != null)
	
				// Check if any controllers did not get updated and remove them
				int rpcAdapterList[] = m_FullHost.findAdapterNumbers(statEntryHead, numRpcAdapters);
				// removeExtraHBAs is not called when a GUI refresh is already pending, because ||
				// stops at the first true operand.
				boolean setGUIRefresh = m_FullHost.isGUIRefreshNeeded() || m_FullHost.removeExtraHBAs(hba, rpcAdapterList); 
				if (setGUIRefresh) {
				  m_FullHost.setGUIRefreshNeeded();
				}
				FullHostRepository.getInstance().addFullHost(m_FullHost);
	  
		    } else {  // if (statusList.value.status != null) 
		  	  m_FullHost.setHostStatusChange(true);
		    }
	    } else {  // if (statusList != null && statusList.value != null) 
		  m_FullHost.setHostStatusChange(true);
	    }

		return (rpcStatusOk);
	}

	// Entries in state 0 are skipped; every other entry matching the target ID takes the reported
	// state, so duplicates are all updated.
	public void updateDDBEntryLinkStatus(LinkStatusEntry targetLinkStat, DevDBEntry[] devDBEntries) {
		
		if(devDBEntries != null && devDBEntries.length > 0){   //Avoid a null pointer if there are no targets discovered
		  for (int ii=0; ii<devDBEntries.length; ii++) {

			if (devDBEntries[ii].getState() != 0 &&
			     devDBEntries[ii].getTargetID() == targetLinkStat.wTargetID) {
				// We found a match, update status
			    devDBEntries[ii].setState(targetLinkStat.iTargetState);
			}
		  }
		}
	}

	public void stop() {
		
	}
	
	public void setAgentLoggingOptions(int AgentLoggingOptions) {
		m_AgentLoggingOptions = AgentLoggingOptions;
	}

	public int getAgentLoggingOptions() {
		return (m_AgentLoggingOptions);
	}
	
	public void setAgentAENSupportOptions(int AgentAENSupportOptions) {
		m_AgentAENSupportOptions = AgentAENSupportOptions;
	}

	public int getAgentAENSupportOptions() {
		return (m_AgentAENSupportOptions);
	}
	
	public void setAgentAlarmNotifyClientOptions(int AgentAlarmNotifyClientOptions) {
		m_AgentAlarmNotifyClientOptions = AgentAlarmNotifyClientOptions;
	}

	public int getAgentAlarmNotifyClientOptions() {
		return (m_AgentAlarmNotifyClientOptions);
	}
	
	public void setAgentSWInitiatorSupportOptions(int AgentSWInitiatorSupportOptions) {
		m_AgentSWInitiatorSupportOptions = AgentSWInitiatorSupportOptions;
	}

	public int getAgentSWInitiatorSupportOptions() {
		return (m_AgentSWInitiatorSupportOptions);
	}
	
	public void setAgentTraceFilename(String AgentTraceFilename) {
		m_AgentTraceFilename = AgentTraceFilename;
	}

	public String getAgentTraceFilename() {
		return (m_AgentTraceFilename);
	}
	
	public void setIsdmapiTraceFilename(String IsdmapiTraceFilename) {
		m_IsdmapiTraceFilename = IsdmapiTraceFilename;
	}

	public String getIsdmapiTraceFilename() {
		return (m_IsdmapiTraceFilename);
	}
	
	public void setAgentLoggingLevel(int AgentLoggingLevel) {
		m_AgentLoggingLevel = AgentLoggingLevel;
	}

	public int getAgentLoggingLevel() {
		return (m_AgentLoggingLevel);
	}

	public void setIsdmapiLoggingLevel(int IsdmapiLoggingLevel) {
		m_IsdmapiLoggingLevel = IsdmapiLoggingLevel;
	}

	public int getIsdmapiLoggingLevel() {
		return (m_IsdmapiLoggingLevel);
	}

	public void setiSDMAPILoggingOptions(int iSDMAPILoggingOptions) {
		m_iSDMAPILoggingOptions = iSDMAPILoggingOptions;
	}

	public int getiSDMAPILoggingOptions() {
		return (m_iSDMAPILoggingOptions);
	}
	
	public void setAgentMaxLogFileSizeKB(int MaxAgentFileSizeKB) {
		m_AgentMaxLogFileSizeKB = MaxAgentFileSizeKB;
	}

	public int getAgentMaxLogFileSizeKB() {
		return (m_AgentMaxLogFileSizeKB);
	}

	public void setMaxIsdmapiFileSizeKB(int MaxIsdmapiFileSizeKB) {
		m_MaxIsdmapiFileSizeKB = MaxIsdmapiFileSizeKB;
	}

	public int getMaxIsdmapiFileSizeKB() {
		return (m_MaxIsdmapiFileSizeKB);
	}
	

	
	// Example: -1 is bad and traced as a failure, 3 is good but traced as a warning, and 0 is good
	// with no trace; a null status is bad.
	public boolean isGoodStatus(Status status) {
		
		boolean bGood = false;

		if (status == null || status.iStatus < 0) {
		  if (status != null) {
		      TraceClient.warn("Failed Com with status error code:  " + status.iStatus + 
		  	  		        " message:  " + new String(status.acStatus).trim() + ".");
		    }
		    else {
				TraceClient.warn("**** Null status object.  *****");
		    }
				
		} else {
		  if (status.iStatus > 0) {
			  TraceClient.warn("Warning Com with status error code:  " + status.iStatus + 
					           " message:  " + new String(status.acStatus).trim() + ".");
		  }
          bGood = true;
		}
		return (bGood);
		
	}

	// Delegates to the FullHost, returning null when there is none.
	public Security getSecurity() {
		Security returnValue = null;
		if (m_FullHost != null) {
			returnValue = m_FullHost.getSecurity();
		}
		return returnValue;
	}

	// Does nothing when there is no FullHost.
	public void setSecurity(Security thisSecurity) {
		if (m_FullHost != null) {
			m_FullHost.setSecurity(thisSecurity);
		}
	}
}
