package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SuperHBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PHostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 *
 * Host model for a connected client. It holds the host model (iHost), the RPC interface to the host,
 * the security settings used to access the host and the refresh/update state flags.
 *
 */

public class FullHost
        extends ConfigurationManager
        implements StatusElement, Serializable {

	/**
	 * Most fields are transient, so only the model host, the versions and the saved security
	 * string take part in serialization.
	 */
	static final long serialVersionUID = 0L;

    public static int COMM_SHUTDOWN_DELAY=500;
    public static int COMM_CHECK_COUNT=10;
    public static int WATCH_DOG_DELAY=15000;

    // Interface Selection Mode
    private transient int m_activeInterface = 1;

    // Host-level versions for agent and SDMAPI shared library
    protected String m_Agent_Version = null;
    protected String m_SDMAPI_Version = "";
    protected String m_IOCTL_Version = "";

    // Password information to access host
    protected transient Security m_Security = new Security();
    protected transient String m_SecurityString = "";

    // Password information specific to "ROM security" (AES Mode) for conversion to Diagnostic Mode
    protected transient Security m_ROM_Security = new Security();
    protected transient String m_ROM_SecurityString = "";

    // Password information to access diag interface
    protected transient Security m_Diag_Security = new Security();
    protected transient String m_Diag_SecurityString = "";
    
    protected transient volatile boolean m_PromptSecurityEveryTime = false;  

    protected String m_SavedHost_SecurityString = "";

    // Hyper Active Polling Delay
    protected transient volatile int m_HostPollingInterval =
        iSCSIConstants.getExtInt ("iscsi.rpchost.host.polling.interval");

    // Host's model state (see open interface for codes)
    protected transient int m_iStatus                 = 2;

    // Local flag indicating that their is new status for this object in iSCSIManager.
    protected transient volatile boolean m_hostStatusChange = false;

    // Semaphore to limit on configuration (model) update requests per RPCHost at one time (includes update, reset and refresh).
    protected transient volatile boolean m_RefreshInProgress = false;   // Update request per RPCHost in progress
    protected transient volatile boolean m_ResetInProgress = false;

    // Set when any AEN is received from the host
    protected transient volatile boolean m_PerformHostRefresh;
    protected transient volatile boolean m_RefreshRequestIssueIgnorePrompt = false;
    protected transient volatile boolean m_isGUIRefreshNeeded = false;

    //In case of disconnecting from the host(s)
    protected transient volatile boolean m_hostDisconnecting=false;

    // Last ping result
    protected transient boolean m_Ping = false;

    // Used by RPC Mode Wizards only.
    protected transient volatile boolean m_WizardModeActive = false;
    
    // If this is set, the refresh code
    // should not do anything.
    protected transient volatile boolean m_WizardModeBlockRefresh = false;
    
    // the local reference host for the real agent-based types of hosts (local, remote agents)
    protected iHost m_Host = null;

    // the local reference host for the real agent-based types of hosts (local, remote agents)
    protected transient iHost m_LocalModeReferenceHost = null;

    // the local reference host for the real agent-based types of hosts (local, remote agents)
    // this host is a secondary copy of the host object structure that remote thread management uses
    protected transient iHost m_RefreshHost = null;


    // The actual in-session interface used for the link to the agent for agent-based types of hosts (local, remote agents)
    protected transient RpcHost m_RpcHost = null;


    /**
     * These file names come from extended properties, with the quoted text as the default. The
     * Unix agent file is placed under /tmp.
     */
    public static String LOCALMODE_RUNNING_FILENAME =
        iSCSIConstants.getExtString ("iscsi.fullhost.localmode.running.filename",
                "iSCSILocalModeRunning.txt");
    public static String UX_AGENT_RUNNING_FILENAME =
        "/tmp/"+iSCSIConstants.getExtString ("iscsi.fullhost.agent.running.filename",
                "iSCSIAgentRunning.txt");

    public static String WIN_AGENT_RUNNING_FILENAME =
        iSCSIConstants.getExtString ("iscsi.fullhost.agent.running.filename",
                "iSCSIAgentRunning.txt");

    public static String SAVED_SENDTARGETS_FILENAME =
        iSCSIConstants.getExtString ("iscsi.fullhost.saved.sendtarget.filename",
                "send_tgt_config.dat");

    public static String SAVED_DISCOVEREDTARGETS_FILENAME =
        iSCSIConstants.getExtString ("iscsi.fullhost.saved.discoveredtargets.filename",
                "discov_tgts.dat");


    protected static String AGENT_POLLING_PROPERTY = "node.agent.polling.interval";

    // The following variables are to extract the adapter V2 support for agent level filtering.
    transient boolean m_AdapterV2AgentSupport;

    transient boolean m_InfoProcessed = false;
    private transient boolean m_AENSupportEnabled = false;

    private static String  adapterV2AgentVersionBasicRqmtString        = "iscsi.adapterv2.AgentVersions.";
    private static int NUM_ADAPTERV2_AGENT_VER_ENTRY        = iSCSIConstants.getIntProperty ("iscsi.adapterv2.agent_ver_rqmt.num_entries", 0);
    private static String[] ADAPTERV2_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_ADAPTERV2_AGENT_VER_ENTRY];

    //OS Specific requirements list
    private String PROPERTY_FILE_OS_WINDOWS_RQMT = "windows";
    private String PROPERTY_FILE_OS_LINUX_RQMT = "linux";
    private String PROPERTY_FILE_OS_SOLARIS_RQMT = "solaris";
    private String PROPERTY_FILE_ALL_OS_RQMT = "all_os";

    public static int ERROR_INVALID_CONNECTION = 500;
    public static int ERROR_IO = 501;
    public static int ERROR_GENERAL = 502;
    public static int ERROR_TIMEOUT = 503;
    public static int ERROR_INTERRUPTED = 504;


    static {
        // Requirement keys are 1-based ("...AgentVersions.1" up to N), stored at index ii-1. With
        // a count of 0 the array is empty and no requirement can match.
        for(int ii = 1; ii <= NUM_ADAPTERV2_AGENT_VER_ENTRY; ii++) {
            ADAPTERV2_AGENT_RQMTS_IN_PROPERTY_FILE[ii-1] =  Utilities.getProperty (adapterV2AgentVersionBasicRqmtString.concat(Integer.toString(ii)));
        }
    }


    private static String agentVersionAdapterV3RqmtString = "iscsi.adapterv3.AgentVersion.";
    private static int NUM_ADAPTERV3_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty ("iscsi.agent_adapterv3.num_entries", 0);
    private static String[] ADAPTERV3_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_ADAPTERV3_AGENT_VER_ENTRY];

    static {
        // The same 1-based key scheme is used for the V3 requirements; a count of 0 leaves an
        // empty list.
        for(int ii = 1; ii <= NUM_ADAPTERV3_AGENT_VER_ENTRY; ii++) {
            ADAPTERV3_AGENT_RQMTS_IN_PROPERTY_FILE[ii-1] =  Utilities.getProperty (agentVersionAdapterV3RqmtString.concat(Integer.toString(ii)));
        }
    }

    private transient boolean m_AdapterV3AgentSupport = false;
    private transient boolean m_AdapterV4AgentSupport = false;


    public FullHost () {

        m_Host = new iHost();
        m_Host.setFullHost (this);

        // DEFAULT: start with blank passwords for all security types.
        setSecurity(null, 0);
        setSecurity(null, 2);
        setSecurity(null, 1);

    } // ctor



    public FullHost (String hostNameString) {

        // The no-argument constructor runs first, so m_Host exists before the host name is set.
        this ();
        m_Host.setHostName (hostNameString);

        setActiveInterface(1);
        TraceClient.traceAt(TraceClient.LEVEL_TRACE,"In FullHost");

        // The RpcHost is created last, once this object has its name and active interface.
        m_RpcHost = new RpcHost (this);

        TraceClient.traceAt(TraceClient.LEVEL_TRACE,"Out FullHost Created");

    } // ctor


    /**
     * Copies status, versions and passwords from the other host. The diagnostic security string,
     * the model host and the RPC link are not copied.
     */
    public void copy(FullHost otherHost) {

        m_Ping  = otherHost.getPingState();

        m_Agent_Version = otherHost.getAgentVersion();
        m_IOCTL_Version = otherHost.getIOCTLVersion();
        m_SDMAPI_Version= otherHost.getSDMAPIVersion();

        m_iStatus           = otherHost.getStatus();

        m_hostStatusChange      = otherHost.getHostStatusChange();

        // The passwords are copied into this object's own Security objects, not shared with the
        // other host.
        setSecurity(      otherHost.getSecurity(), 0);
        m_SecurityString  = otherHost.getSecurityString();

        setSecurity(      otherHost.getROMSecurity(), 1);
        m_ROM_SecurityString  = otherHost.getROMSecurityString();

        setSecurity(      otherHost.getDiagSecurity(), 2);

        m_RefreshInProgress = otherHost.getHostRefreshInProgress();
        
        m_SavedHost_SecurityString = otherHost.getEncryptedSavedHostSecurityString();

    } // copy


    public void setActiveInterface (int interfaceID) {

        TraceClient.traceAt(TraceClient.LEVEL_MEM,"in iSCSIServerAPI.setActiveInterface");

        // Only IDs 0, 1 and 2 are accepted. Any other value is logged and leaves the current
        // interface unchanged.
        switch (interfaceID) {
            case 0:
            case 1:
            case 2:

                m_activeInterface = interfaceID;
                break;

            default:
                TraceClient.warn("Invalid or Unsupported interface ID Type in iSCSIServerAPI.setActiveInterface: " + interfaceID);
        } // switch (interfaceID)

        TraceClient.traceAt(TraceClient.LEVEL_MEM,"out iSCSIServerAPI.setActiveInterface");

    } // setActiveInterface


    public int getActiveInterface () {

        return m_activeInterface;

    } // getActiveInterface


    /**
     * Returns true if the host status is been changed.
     * @return True if the host status is being changed, else False.
     */
    public boolean getHostStatusChange() {
        return m_hostStatusChange;
    } // getHostStatusChange


    /**
     * Sets the host status change.
     * @param change - boolean value associated with host status change.
     */
    public void setHostStatusChange(boolean change) {
        m_hostStatusChange = change;
    } // setHostStatusChange


    /**
     * Handler for AEN callback from Agent-listened process
     * @param hbaInstance
     * @param AENsFound
     * @param NumAdapters
     * @return
     */
    public int jniAENCallBack (int hbaInstance, int AENsFound, int NumAdapters)
    {

        // set refresh flag when any AEN is received
        m_PerformHostRefresh = true;

        TraceClient.traceAt(TraceClient.LEVEL_COM,"Recieved AEN Notification from HBA Instance: " + hbaInstance +
            ", NumHBAs=" + NumAdapters + ", AEN Update Mask: 0x" + Integer.toHexString ( AENsFound) +
            "\n(" + decodeAENList ( AENsFound ) + ")");

        return 0;

    } // jniAENCallBack (iSCSIManager.java)



    /**
     * Parse the AEN pattern for SCSI.
     *
     * @param AENPattern
     * @return
     */
    public String decodeAENList (int AENPattern) {
        String AENsFoundString = "";
        String seperator = ",\n  ";

        //Define AEN Map
        Map<Integer,String> aenMap = new HashMap<Integer,String>();
        // The keys are single bits from 1 to 262144 (bits 0 to 18) plus 1073741824 (bit 30). Other
        // set bits are left out of the text. For example, 0x18 gives the "Link Up" and "Link Down"
        // entries.
        aenMap.put(1, "  System Error AEN");
        aenMap.put(2, "Protocol Status Alarm AEN");
        aenMap.put(4, "Command PDU Reject AEN");
        aenMap.put(8, "Link Up AEN");
        aenMap.put(16, "Link Down AEN");
        aenMap.put(32, "DDB Changed AEN");
        aenMap.put(64, "Self Test Failed AEN");
        aenMap.put(128, "DNS AEN");
        aenMap.put(256, "Heart Beat AEN");
        aenMap.put(512, "NVRAM Invalid AEN");
        aenMap.put(1024, "MAC Address Change AEN");
        aenMap.put(2048, "IP Address Change AEN");
        aenMap.put(4096, "DHCP Lease Expired AEN");
        aenMap.put(8192, "DHCP Lease Acquired AEN");
        aenMap.put(16384, "ISNS AEN");
        aenMap.put(32768, "Socket Passthrough AEN");
        aenMap.put(65536, "Duplicate IP AEN");
        aenMap.put(131072, "ARP Complete AEN");
        aenMap.put(262144, "Subnet Changed AEN");
        aenMap.put(1073741824, "Unknown AEN");

        Iterator<Integer> itr = aenMap.keySet().iterator();
        while ( itr.hasNext() ) {
            Integer iscsiConstant = (Integer)itr.next();
            String status = (String)aenMap.get(iscsiConstant);
            // HashMap gives no fixed key order, so the order of the names in the result, and
            // whether the entry for bit 1 comes first, is not guaranteed.
            if (iSCSIConstants.isBitSet(AENPattern, iscsiConstant)) {
                // the system error entry is added without a separator
                if (iscsiConstant.intValue() == 1) {
                    AENsFoundString += status;
                } else {
                    AENsFoundString += seperator + status;
                }
            }
        }

        return AENsFoundString;

    } // decodeAENList


    public void triggerHostPoll() {

        triggerHostPoll(false);

    } // triggerHostPoll (3)


    public void triggerHostPoll(boolean force) {

    } // triggerHostPoll (1)


    public boolean getPingState() {
        return m_Ping;
    }


    public boolean isGUIRefreshNeeded() {
        return m_isGUIRefreshNeeded;
    }

    public void resetGUIRefreshNeeded() {
        m_isGUIRefreshNeeded = false;
    }


    public void setGUIRefreshNeeded() {
        m_isGUIRefreshNeeded = true;
    }


    public Target findTarget(Target[] targetList, String iscsiName) {
        Target returnTarget=null;
        try {
            // A null or empty list or name returns null. Any exception from an entry, such as
            // missing node info, is logged and also gives null.
            if (targetList != null && targetList.length > 0 && iscsiName != null && iscsiName.length() > 0) {
                for (int ii = 0; ii < targetList.length; ii++) {
                    if (iscsiName.equals(targetList[ii].getNodeInfo().getiSCSIName())) {
                        returnTarget = targetList[ii];
                        break;
                    }//if
                }//for
            }//if
        }
        catch (Exception e) {
            e.printStackTrace ();
        }
        return returnTarget;
    } // findTarget (1)


    /**
     * RPC Model: Find a target in the current list of discovered targets using the logical index
     * (instance) value.
     *
     * @param targetList
     * @param logicalIndex_Instance
     * @return
     */
    public Target findTarget(Target[] targetList, int logicalIndex_Instance) {
        Target returnTarget=null;
        try {
            if (targetList != null && targetList.length > 0) {
                for (int ii = 0; ii < targetList.length; ii++) {
                    // Returns the first target whose instance matches, or null if none does or an
                    // entry throws.
                    if (targetList[ii].getInstance()==logicalIndex_Instance) {
                        returnTarget = targetList[ii];
                        break;
                    }//if
                }//for
            }//if
        }//try
        catch (Exception e) {
            e.printStackTrace ();
        }//catch()
        return returnTarget;
    } // findTarget (2)





    public DevDBEntry findDevDDBEntry (DevDBEntry [] DDBList, String iscsiName) {

        DevDBEntry returnDDB = null;
        try {
            // A name that is blank after trimming counts as no name and returns null.
            if (DDBList != null && DDBList.length > 0 && iscsiName != null && iscsiName.trim().length()>0) {
                for (int ii = 0; ii < DDBList.length; ii++) {
                    if (iscsiName.equals (DDBList[ii].getNodeInfo().getiSCSIName())) {
                        returnDDB = DDBList [ii];
                        break;
                    }//if
                }//for
            }//if
        }
        catch (Exception e) {
            e.printStackTrace ();
        }
        return returnDDB;
    } // findDevDDBEntry (2)


    public DevDBEntry findDevDDBEntry (DevDBEntry [] DDBList, int targetID) {

        DevDBEntry returnDDB = null;
        try {
            if (DDBList != null && DDBList.length > 0) {
                for (int ii = 0; ii < DDBList.length; ii++) {
                    // Returns the first entry with the matching target ID. Duplicate IDs after the
                    // first are never returned.
                    if (DDBList[ii].getTargetID()==targetID) {
                        returnDDB = DDBList [ii];
                        break;
                    }//if
                }//for
            }//if
        }
        catch (Exception e) {
            e.printStackTrace ();
        }
        return returnDDB;
    } // findDevDDBEntry (1)


    //FullHost has one and only one 'm_Host'. RpcHost uses this iHost object. All model data updates are made on m_Host.
    public iHost getHost() {
        return m_Host;
    }

    public RpcHost getRpcHost() {
        return m_RpcHost;
    }

    public iHost getRefreshHost() {
        return m_RefreshHost;
    }

    public HostID getHostID() {
        HostID hostid=null;
        if (m_Host != null) {
            hostid = m_Host.getHostID();
        }
        return hostid;
    }

    public String getAgentVersion() {
        return m_Agent_Version;
    }

    public String getIOCTLVersion() {
        return m_IOCTL_Version;
    }

    public String getSDMAPIVersion() {
        return m_SDMAPI_Version;
    }

    /**
     * Not used for FullHost
     */
    @Override
    public void acknowledgeAlarms () { return;}

    /**
     * Not used for FullHost
     */
    @Override
    public boolean newAlarmsExist() { return false; }


    public void setPing (boolean bPing) {
        m_Ping = bPing;
    }


    public boolean isPing() {
        return m_Ping;
    }


    /**
     * Returns the current model state of E_STATUS_... and can be obtained form m_iStatus.
     * @return
     */
    @Override
    public int getStatus() {
        return m_iStatus;
    }


    /**
     * Poll timer thread - not used for FullHost
     */
    public void startPollThread() { }

    /**
     * Operational thread (refresh, update) - not used for FullHost
     */
    public void start() { }


    /**
     * Polling thread
     */
    public void stopPollThread() {
    }

    /**
     * Operational thread (refresh, update)
     */
    public void stopOperThread() {
    }


    // HBA Changes for Upstream Filtering
    public boolean isUpdateOk(HBA hba) {
        // The mask 1528 is 0x5F8, which is bits 8, 16, 32, 64, 128, 256 and 1024. Any of these set
        // in an adapter's RPC state blocks the update.
        int  stateMask = 1528;
        SuperHBA superHBA;
        boolean isOkay=true;
        boolean isNotReady=false;
        int  stateCheck = 0;
        boolean hbaPortOperationsInProgress=false;

        if (hba != null && hba.getSuperHBA() != null) {

            superHBA = hba.getSuperHBA();

            HBA [] hbaList = superHBA.getHBAList();

            if (hbaList != null) {

                for (int ii=0; ii < hbaList.length; ii++) {

                    // stateCheck gathers the masked state of every adapter in the list, so any
                    // adapter can fail the mask test below. isNotReady likewise becomes true if any
                    // adapter fails the check.
                    stateCheck |= hbaList[ii].getRpcState() & stateMask;

                    if ( !hbaList[ii].isRPCStatusTrue(1)) {
                        isNotReady = true;
                    }
                } // for
            } // if (hbaList != null)
        } // hba != null

        boolean onResetNoUpdate = false;
        String onResetString = Utilities.getProperty("iscsi.onreset.noupdate");
        if (onResetString != null) {
            onResetNoUpdate = onResetString.equalsIgnoreCase("true");
        } // onResetNoUpdate

        // The reset and not-ready test only applies when the property "iscsi.onreset.noupdate"
        // equals "true", ignoring case; if the property is absent the test is skipped.
        if (onResetNoUpdate && (ishbaResetting() || isNotReady)) {
            isOkay = false;

        }
        else if (stateCheck != 0  || hbaPortOperationsInProgress) {
            isOkay = false;
        } // flags check

        TraceClient.traceAt(TraceClient.LEVEL_COM,"*** Update In Progress - HostStatusChange=" + m_hostStatusChange +
                ", Resetting hba=" + (ishbaResetting() && onResetNoUpdate) +
                ", RefreshInProgress=" + m_RefreshInProgress
        );

        return isOkay;

    } // isUpdateOk (hba)


    /**
     * Gets the host's refreshed Host object into GUI and posts RPC event.
     */
    public void refreshGuiforHost() {

    } // refreshGuiforHost

    
    /**
     * Processes result of discovery call during the connect process.
     *
     * @param hostInfo
     * @param com
     */
    public void processHostInfo (PHostInfo hostInfo, Object com) {

		// if the host information value is null or seems wrong then stop at once
        if(hostInfo.value == null || hostInfo.value.status == null) {
            return;

        } //if(hostInfo.value == null...

        // see if we does not have HBA available
        boolean hbasNotAvailable;
        // Status -15 means the agent reported no HBAs; connection processing still goes on.
        hbasNotAvailable = (hostInfo.value.status.iStatus == -15);

        // now set the object level refs of the server information obtained from the connect call
        m_Host.setNoHBAsAvailable(hbasNotAvailable);
        // The agent's fields are char arrays; trim removes the padding around each value.
        m_Host.setOSType(new String(hostInfo.value.acType).trim());
        m_Host.setOSVersion(new String(hostInfo.value.acVersion).trim());
        m_Agent_Version = new String(hostInfo.value.acAgentVer).trim();
        m_SDMAPI_Version = new String(hostInfo.value.acSDMVer).trim();
        m_IOCTL_Version = new String(hostInfo.value.acIOCTLVer).trim();

        // use the host name reported by the agent if none is set yet
        String currentHostName=m_Host.getHostName();
        // A host name given at construction takes priority; the agent-reported name is used only
        // when none is set.
        if (currentHostName==null || currentHostName.length()==0) {
            m_Host.setHostName(new String(hostInfo.value.acName).trim());
        }

        // finally create the object's model host id
        m_Host.setHostID(new HostID(m_Host.getHostName(), 0));

        // Registers this host only after the ID is set, so the repository receives a host that
        // already has its identity.
        FullHostRepository.getInstance().addFullHost(this);

        TraceClient.traceAt(TraceClient.LEVEL_COM,"Connected Host Information:"+
                "\nHBAs Not Available="+hbasNotAvailable+
                "\nhostInfo.value.acType="+m_Host.getOSType()+
                "\nhostInfo.value.acVersion="+m_Host.getOSVersion()+
                "\nhostInfo.value.acAgentVer="+m_Agent_Version+
                "\nhostInfo.value.acSDMVer="+m_SDMAPI_Version+
                "\nhostInfo.value.acIOCTLVer="+m_IOCTL_Version+
                "\ncurrentHostName"+currentHostName
        );

        // mark the flag
        m_InfoProcessed = true;

    } // processHostInfo (super class version)


    public void clearFullHost () {

        clearHost();

        // The model data is cleared before the poll and operation threads are stopped.
        stopPollThread();
        stopOperThread();

    } // clearFullHost


    public void clearHost () {

        // Per-HBA target LUNs and database tables are cleared first, and then the HBA list itself
        // is cleared.
        HBA [] hbaList = m_Host.getHBAList();

        if(hbaList != null && hbaList.length != 0) {
            for(int ii = 0; ii < hbaList.length; ii++){
                Target [] targetList = hbaList[ii].getTargetList();
                if(targetList != null && targetList.length > 0){
                    for(int jj = 0; jj < targetList.length; jj++)
                        targetList[jj].clearLUNList();
                }
                hbaList[ii].clearDeviceDataBaseEntries();
                hbaList[ii].clearFlashDeviceDataBaseEntries();
                hbaList[ii].clearCardFlashDeviceDataBaseEntries();
                hbaList[ii].clearTargetList();
                hbaList[ii].clearCHAPDataBaseTable();
            } // for(int ii = 0; ii < hbaList.length; ii++)
        } // if
        m_Host.clearHBAList();

    } // clearHost


    public boolean ishbaResetting() {

        HBA [] adapterList = m_Host.getHBAList();
        boolean hbaResetting = false;

        if (adapterList != null && adapterList.length > 0) {
            for (int ii=0; ii < adapterList.length; ii++) {
                // Once one adapter reports reset status 256, 64 or 16, the short-circuit OR skips
                // the checks for the adapters after it.
                hbaResetting = hbaResetting || (
                    adapterList[ii].isRPCStatusTrue(256) ||
                    adapterList[ii].isRPCStatusTrue(64) ||
                    adapterList[ii].isRPCStatusTrue(16)
                );
            } // for
        } // if

        if (hbaResetting) {
            TraceClient.warn("At least one HBA is resetting on host - " + m_Host.getHostName());
        } // if hbaResetting

        return hbaResetting;

    } // ishbaResetting


    public boolean isAdapterResetOk(int iAdapterState) {

        boolean isOkay = true;

        // Only an exact state value of 256, 64 or 32 matches this test; a state with extra bits
        // set does not. Reset is also refused only when the on-reset-no-update setting is "true".
        if ((iAdapterState == 256 ||  // 0x00000100
            iAdapterState == 64  ||    // 0x00000040
            iAdapterState == 32) &&
            RpcDataTranforms.getOnResetNoUpadate().equalsIgnoreCase("true")) {
            isOkay = false;
        }
        return isOkay;

    } // isAdapterResetOk


/**
 * Walks the status entry chain and extracts the HBA instance numbers.
 *
 * @param statEntryHead
 * @param numRpcAdapters
 * @return
 */
    public int [] findAdapterNumbers (StatusEntry statEntryHead, int numRpcAdapters) {

        StatusEntry statEntry = statEntryHead;
        int [] rpcAdapterList = null;

        if (statEntry != null) {
            // This assumes the chain holds at least numRpcAdapters entries. A shorter chain makes
            // statEntry null and throws NullPointerException. A null head returns null rather than
            // an empty array.
            rpcAdapterList = new int [numRpcAdapters];
            for (int ii=0; ii < numRpcAdapters; ii++) {
                rpcAdapterList[ii] = statEntry.iAdapterNumber;
                statEntry = statEntry.next;
            } // for ii
        } // if

        return rpcAdapterList;

    } // findAdapterNumbers


    public HBA findHBA (int iAdapterNumber) {
        HBA [] hbaList = m_Host.getHBAList();
        HBA thisHBA=null;

        if (hbaList != null) {
            for (int ii = 0; ii < hbaList.length; ii++) {
                // Returns the first HBA with a matching adapter number, or null if there is none.
                if (hbaList[ii].getAdapterNumber() == iAdapterNumber) {
                    thisHBA = hbaList [ii];
                    break;
                } // if
            } // for
        }//if
        return thisHBA;
    }//findHBA







    /**
     * Model adapters whose number is missing from rpcAdapterList are removed from m_Host. Returns
     * true if any were removed. A null argument removes nothing and returns false.
     */
    public boolean removeExtraHBAs (HBA [] hba, int [] rpcAdapterList) {

        boolean refreshNeeded = false;
        if (hba != null && rpcAdapterList != null) {

            // Look up each model adapter in the adapter list reported for this host
            for (int ii=0; ii < hba.length; ii++) {

                boolean hbaFound = false;
                for (int jj=0; jj < rpcAdapterList.length; jj++) {
                    if (hba[ii].getAdapterNumber() == rpcAdapterList [jj]) {
                        hbaFound = true;
                    }
                } // for jj

                // HBA dissapeared from list
                if (!hbaFound) {
                    // The removal goes through m_Host while the loop walks the array that was
                    // passed in, so the passed array keeps its length during the loop.
                    m_Host.removeHBA (hba [ii]);
                    refreshNeeded = true;
                }
            } // for ii
        } // if
        return refreshNeeded;

    } // removeExtraHBAs


    public boolean getHostRefreshInProgress() {
        return m_RefreshInProgress;
    } // getHostRefreshInProgress


    public void setHostRefreshInProgress(boolean isRefresh) {
        m_RefreshInProgress = isRefresh;

        try {
            // Set Flag in adapter for UI form updates
            HBA [] hbaList = m_Host.getHBAList();
            if (hbaList != null && hbaList.length > 0) {
                for (int ii=0; ii < hbaList.length; ii++) {

                    if (isRefresh) {
                        // Operation state bit 2 marks each adapter as refreshing so that UI forms
                        // can see it; it is cleared again when the refresh ends.
                        hbaList[ii].setOperationState(2);
                    } else {  // Reset loop function status in the adapters
                        hbaList[ii].clearOperationState(2);
                    }
                } // for
            } // if

            // Cancel or start the timer as required (MAX_RPC_FUNCTION_WAIT + 10 seconds)
            if (isRefresh) {
                // The timeout is the longest RPC function wait plus 10000 ms (10 seconds) of
                // margin.
                createRefreshTimer( RpcHost.MAX_RPC_FUNCTION_WAIT + 10000L);
            } else {
                cancelRefreshTimer();
            }

        } // try

        catch(Exception e) {
            e.printStackTrace();
            TraceClient.warn("Error in RPCHost.setRefreshInProgress - " + e.getMessage());
        } // catch

    } // setHostRefreshInProgress


    public void cancelRefreshTimer() {

        try

        {
            TraceClient.traceAt(TraceClient.LEVEL_TRACE,"Normal Cancel of Timer ForcedClearRefreshCommand for " + m_Host.getHostName());
        }

        catch(Exception e)

        {
            e.printStackTrace();
            TraceClient.warn("Error in RPCHost.cancelRefreshTimer - " + e.getMessage());
        }

    } // cancelRefreshTimer


    public void createRefreshTimer(long delayTime) {

    } // createRefreshTimer


    /**
     * Sets the reset state of the adapters of the given super HBA to "isReset" value
     * @param superHBA
     * @param isReset
     */
    public void setHBAResetInProgress(SuperHBA superHBA, boolean isReset) {

        //Set container thread level in progress flag
        m_ResetInProgress = isReset;

        try {
            // Set Flag in adapter for UI form updates
            HBA [] hbaList = superHBA.getHBAList();
            if (hbaList != null && hbaList.length > 0) {
                for (int ii=0; ii < hbaList.length; ii++) {

                    if (isReset) {
                        // Bit 8192 marks an adapter reset in progress. It is cleared with the
                        // extra false argument, unlike the refresh bit.
                        hbaList[ii].setOperationState(8192);
                    } else {  // Reset loop function status in the adapters
                        hbaList[ii].clearOperationState(8192, false);
                    }
                } // for
            } // if

        } // try

        catch(Exception e) {
            e.printStackTrace();
            TraceClient.warn("Error in RPCHost.setResetInProgress - " + e.getMessage());
        } // catch

    } // setHBAResetInProgress



    public void setRefreshIgnorePrompt(boolean ignorePrompt) {
        m_RefreshRequestIssueIgnorePrompt =  ignorePrompt;
    } // setRefreshIgnorePrompt


    public boolean getRefreshIgnorePrompt() {
        return m_RefreshRequestIssueIgnorePrompt;
    }


    /**
     * Indicates that we should perform a complete refresh
     * without asking the agent what needs to be refreshed.
     *
     * @param refreshHost
     */
    public void setPerformHostRefresh(boolean refreshHost) {
        m_PerformHostRefresh = refreshHost;
    } // setPerformHostRefresh


    public boolean getPerformHostRefresh() {
        return m_PerformHostRefresh;
    }


    public void setSecurity(Security thisSecurity) {


        if (thisSecurity != null) {
            m_Security.iType = thisSecurity.iType;
            System.arraycopy(thisSecurity.acPassword, 0, m_Security.acPassword, 0, thisSecurity.acPassword.length);

        }
        else {
            m_Security.iType = 0;
            for (int i = 0; i < m_Security.acPassword.length; i++)
                m_Security.acPassword[i] = (char) 0;
        }

    } // setSecurity


    /**
     * An unknown type falls through to the host password slot. A null argument blanks the chosen
     * slot: the type becomes 0 and every character is set to 0.
     */
    public void setSecurity(Security thisSecurity, int type) {
        Security tempSecurity;

        // Check the type to see which security object to set
        switch(type) {
            case 0:
            default :
                tempSecurity = m_Security;
                break;
            case 1:
                tempSecurity = m_ROM_Security;
                break;
            case 2:
                tempSecurity = m_Diag_Security;
                break;
        }//switch

        // Set the value
        if(thisSecurity!=null) {
            tempSecurity.iType = thisSecurity.iType;
            // Copies the source's full length into the target array, so the source password array
            // must be no longer than the target.
            System.arraycopy(thisSecurity.acPassword,0,tempSecurity.acPassword,0,thisSecurity.acPassword.length);
        }
        else
        {
            tempSecurity.iType = 0;
            for (int i = 0; i < tempSecurity.acPassword.length; i++)
                tempSecurity.acPassword[i] = (char)0;
        }
    } // setSecurity


    public Security getSecurity() {
        return m_Security;
    } // getSecurity


    /**
     * Determines whether the security of the given type is "set",
     * meaning its password is not blank.
     *
     * @param type
     * @return boolean representing success
     */
    public boolean isSecuritySet(int type) {

        Security thisSecurity;
        boolean isSet = false;

        switch (type) {
            case 0:
            default:
                thisSecurity = m_Security;
                break;
            case 1:
                thisSecurity = m_ROM_Security;
                break;
            case 2:
                thisSecurity = m_Diag_Security;
                break;
        } // switch
        // The default case always assigns a slot, so -1 is only excluded by this explicit type
        // check, and it returns false.
        if (thisSecurity != null && type != -1) {
            String currentSecurity = GeneralUtils.stripChars(new String(thisSecurity.acPassword));
            if ( (currentSecurity != null) && (currentSecurity.trim().length() > 0)) {
                isSet = true;
            } // if
        } // if

        return isSet;

    } // isSecuritySet


    public void setSecurityString(String security) {
        m_SecurityString = security;
    } // setSecurityString


    public String getSecurityString() {
        return m_SecurityString;
    } // getSecurityString


    /**
     * Unlike setSecurity, this replaces the object reference itself, so the caller's object
     * becomes shared with this host.
     */
    public void setROMSecurity(Security security) {
        m_ROM_Security = security;
    } // setROMSecurity


    public Security getROMSecurity() {
        return m_ROM_Security;
    } // getROMSecurity


    public void setROMSecurityString(String security) {
        m_ROM_SecurityString = security;
    } // setROMSecurityString


    public String getROMSecurityString() {
        return m_ROM_SecurityString;
    } // getROMSecurityString


    public void setDiagSecurity(Security security) {
        m_Diag_Security = security;
    } // setDiagSecurity


    public Security getDiagSecurity() {
        return m_Diag_Security;
    } // getDiagSecurity


    /**
     * Null is stored as null rather than as an empty string; any other value is trimmed before it
     * is stored.
     */
    public void setSavedHostSecurityString(String securityString) {

        if (securityString == null) {
            m_SavedHost_SecurityString = null;
            return;
        } // if

        m_SavedHost_SecurityString = securityString.trim();
    } // setSavedHostSecurityString


    /**
     * This static getter always returns the empty string and does not read
     * m_SavedHost_SecurityString.
     */
    public static String getSavedHostSecurityString() {
		  String decryptedString = "";
        return decryptedString.trim();
    } // getSavedHostSecurityString


    public String getEncryptedSavedHostSecurityString () {
        return m_SavedHost_SecurityString;
    } // getEncryptedSavedHostSecurityString



    public boolean isAdapterV2Support() {
        return m_AdapterV2AgentSupport;
    }


    /**
     * Determine whether we have Adapter V2 support or not.
     * Gets the agent version and matches it to the Adapter V2 agent version
     * requirements read from the properties for the corresponding OS.
     *
     * @return Whether this host supports the Adapter V2 only
     * features iSCSI.
     */
    public boolean determineAdapterV2Support() {
        String agentVersion;

        try {
            agentVersion = getAgentVersion();
            // Interface 0 grants V2 without reading the agent version. Otherwise the requirement
            // list is chosen by the host OS; a host that is none of Windows, Linux or Solaris
            // leaves the flag unchanged.
            if (getActiveInterface () == 0) {
                m_AdapterV2AgentSupport = true;
            } else {
                // Each OS compares the agent version only against entries marked with that OS's
                // name; model-independent matching is used.
                if (m_Host.isWindows ()) {
                    if (iUtils.genericVersionSupportCheck( agentVersion,
                            ADAPTERV2_AGENT_RQMTS_IN_PROPERTY_FILE,
                            PROPERTY_FILE_OS_WINDOWS_RQMT,"Model_Independent")) {
                        m_AdapterV2AgentSupport = true;
                    }
                } else if (m_Host.isLinux ()) {
                    if (iUtils.genericVersionSupportCheck( agentVersion,
                            ADAPTERV2_AGENT_RQMTS_IN_PROPERTY_FILE,
                            PROPERTY_FILE_OS_LINUX_RQMT, "Model_Independent")) {
                        m_AdapterV2AgentSupport = true;
                    } // if
                } else if (m_Host.isSolaris ()) {
                    if (iUtils.genericVersionSupportCheck( agentVersion,
                            ADAPTERV2_AGENT_RQMTS_IN_PROPERTY_FILE,
                            PROPERTY_FILE_OS_SOLARIS_RQMT,"Model_Independent")) {
                        m_AdapterV2AgentSupport = true;
                    } // if
                } // OS
            } // if interface

        } //try
        catch(Exception ex){
            TraceClient.warn("Error determining Extended Stats support - " + ex.getMessage());
            ex.printStackTrace();
            m_AdapterV2AgentSupport = false;
        }

        return m_AdapterV2AgentSupport;

    } // determineAdapterV2Support


    public boolean isAdapterV4Support() {
        return m_AdapterV4AgentSupport;
    }


    /**
     * Determine whether we have Adapter V4 support or not.
     * Gets the agent version and matches it to the Adapter V4 agent version requirement.
     * Adapter V4 support implies Adapter V3 and V2 support.
     *
     * @return Whether this host supports the Adapter V4 only
     * features iSCSI.
     */
    public boolean determineAdapterV4Support() {
        String agentVersion;
        String OS_RQMT_STRING;
        String boardModel;
        String[] agentRqmt;

        try {
            // Interface 0 skips the version check and grants V4, and through the cascade below
            // also V3 and V2.
            if (getActiveInterface () == 0) {
                m_AdapterV4AgentSupport = true;
            } else {
                OS_RQMT_STRING = PROPERTY_FILE_ALL_OS_RQMT;
                boardModel = "all";
                agentVersion = getAgentVersion();
                agentRqmt = new String[1];
                // Only this single requirement entry is checked for V4, in the same
                // "<os>_VER.<version>" form that the property-file entries use.
                agentRqmt[0] = "all_os_VER.1.06.0002";
                if (iUtils.genericVersionSupportCheck( agentVersion,
                        agentRqmt,
                        OS_RQMT_STRING,
                        boardModel )) {
                    m_AdapterV4AgentSupport = true;
                } // if
            } // if interface

            // Support is cascaded downward: V4 implies V3, and V3 implies V2. These flags are only
            // ever set here, never cleared, so once true they stay true on this object even if a
            // later check fails.
            if (m_AdapterV4AgentSupport) {
                m_AdapterV3AgentSupport = true;
            }
            if (m_AdapterV3AgentSupport) {
                m_AdapterV2AgentSupport = true;
            }
        } //try
        catch(Exception ex){
            TraceClient.warn("Error determining Adapters V3 support - " + ex.getMessage());
            ex.printStackTrace();
            // Only the V4 flag is reset on failure; V3 or V2 flags set by an earlier call keep
            // their value.
            m_AdapterV4AgentSupport = false;
        }

        return m_AdapterV4AgentSupport;

    } // determineAdapterV4Support

    public boolean isAdapterV3Support() {
        return m_AdapterV3AgentSupport;
    }


    /**
     * Determine whether we have Adapter V3 support or not.
     * Gets the agent version and matches it to the Adapter V3 agent version
     * requirements read from the properties.
     *
     * @return Whether this host supports the Adapter V3 only
     * features iSCSI.
     */
    public boolean determineAdapterV3Support() {
        String agentVersion;
        String OS_RQMT_STRING;
        String boardModel;

        try {
            agentVersion = getAgentVersion();
            if (getActiveInterface () == 0) {
                m_AdapterV3AgentSupport = true;
            } else {
                OS_RQMT_STRING = PROPERTY_FILE_ALL_OS_RQMT;
                boardModel = "all";
                if (iUtils.genericVersionSupportCheck(
                        agentVersion,
                        ADAPTERV3_AGENT_RQMTS_IN_PROPERTY_FILE,
                        OS_RQMT_STRING,
                        boardModel )) {
                    m_AdapterV3AgentSupport = true;
                } // if
            } // if interface

            // V3 support implies V2 support, so the V2 flag is raised here even when
            // determineAdapterV2Support was never called.
            if (m_AdapterV3AgentSupport) {
                m_AdapterV2AgentSupport = true;
            }
        } //try
        catch(Exception ex){
            TraceClient.warn("Error determining Adapters V3 support - " + ex.getMessage());
            ex.printStackTrace();
            m_AdapterV3AgentSupport = false;
        }

        return m_AdapterV3AgentSupport;

    } // determineAdapterV3Support

    public boolean isHostInfoProcessed() {
        return m_InfoProcessed;
    }


    public void setWizardModeActive(boolean WizardModeActive) {
        m_WizardModeActive = WizardModeActive;
    }


    public boolean isWizardModeActive() {
        return m_WizardModeActive;
    }


    public void setWizardModeBlockRefresh(boolean WizardModeBlockRefresh) {
        
        TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Setting Wizard Mode Block Refresh To: " +
                WizardModeBlockRefresh + ", Host: " + m_Host.getHostName());

        m_WizardModeBlockRefresh = WizardModeBlockRefresh;
    }


    public boolean isWizardModeBlockRefresh() {
        return m_WizardModeBlockRefresh;
    }


    public void setHostDisconnecting(boolean hostDisconnecting) {
        m_hostDisconnecting = hostDisconnecting;
    }


    public boolean isHostDisconnecting() {
        return m_hostDisconnecting;
    }


    public boolean getAENSupportEnabled() {
        return m_AENSupportEnabled;
    } // getAENSupportEnabled


    public boolean isAgentConfigSupported () {

        // Agent Version 1.06 supports agent configuration
        boolean supportsAgentConfigUpdates = false;

        // Interface 0 is treated as always supporting agent configuration; only interface 1 goes
        // on to check the agent version, and interface 2 always returns false.
        if (getActiveInterface() == 0) {
            supportsAgentConfigUpdates = true;
        } else {

            if (getActiveInterface() == 1) {

                String agentVersion = getAgentVersion();

                if (agentVersion != null && agentVersion.trim().length() > 0) {
                    StringTokenizer thisVersion = new StringTokenizer(agentVersion, ".");
                    String strMajorVer = "0";
                    String strMinorVer = "0";
                    int majorVer;
                    int minorVer;
                    int combineVer = 0;
                    try {
                        if (thisVersion.hasMoreTokens()) {
                            strMajorVer = thisVersion.nextToken();
                        }
                        if (thisVersion.hasMoreTokens()) {
                            strMinorVer = thisVersion.nextToken();
                        }
                        // Combines major and minor as major*100 + minor, so "1.06" gives 100 + 6 =
                        // 106 and "2.0" gives 200; a minor of 100 or more would spill into the
                        // major part. A non-numeric part leaves combineVer at 0, which reports no
                        // support.
                        majorVer = Integer.parseInt(strMajorVer) * 100;		// assumes a two-digit minor version
                        minorVer = Integer.parseInt(strMinorVer);
                        combineVer = majorVer + minorVer;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // 106 is the combined form of agent version 1.06; only the first two
                    // dot-separated parts are read, so "1.06.0002" also gives 106.
                    if (combineVer >= 106) {
                        supportsAgentConfigUpdates = true;
                    }
                }//if
            }//if
        }//else
        return supportsAgentConfigUpdates;
    } // isAgentConfigSupported

    public boolean isPromptSecurityEveryTime() {
        return m_PromptSecurityEveryTime;
    }

    public void setPromptSecurityEveryTime(boolean mPromptSecurityEveryTime) {
        m_PromptSecurityEveryTime = mPromptSecurityEveryTime;
    }
} // class ...
