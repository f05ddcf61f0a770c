package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.google.gwt.widgetideas.graphics.client.Color;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.LBParms;
import com.rennemex.qms.hba.gwt.client.iscsi.RWBufferParms;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.util.TestStatus;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.IPortDiagTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.PortOptionsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.TargetOptionsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iFwTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iMonitorTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iUtilityTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iVPDTabPanel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Port model for the iSCSI client. Only non-transient fields survive serialization; every
 * transient field comes back as 0, false or null, not its initializer.
 */
public class HBA extends Adapter implements StatusElement, Serializable{

    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    static final long serialVersionUID = 6750950325526248320L;

    /**
     * Half duplex is 0, the int default, so a duplex field that was never set reads as half
     * duplex.
     */
    public final static int MODEL_HALF_DUPLEX = 0;
    public final static int MODEL_FULL_DUPLEX = 1;

    /**
     * Each speed is a distinct bit, so speeds can be combined and tested with masks, e.g. 0x02 |
     * 0x04 = 0x06 means 100 and 1000 Mbps.
     */
    public final static int MODEL_MBPS_BITS_10 = 0x01;
    public final static int MODEL_MBPS_BITS_100 = 0x02;
    public final static int MODEL_MBPS_BITS_1000 = 0x04;
    public final static int MODEL_GBPS_BITS_10 = 0x08;

    public final static String LINK_STATUS_STRING_UP = "Up";
    public final static String LINK_STATUS_STRING_DOWN = "Down";

    /**
     * Each display value begins with a space, so a comparison against trimmed text will not match.
     */
    public final static String DUPLEX_STRING_FULL = " Full Duplex";
    public final static String DUPLEX_STRING_HALF = " Half Duplex";
    public final static String DUPLEX_STRING_UNKNOWN = " Unknown (Link down)";

    public final static String LINK_SPEED_STRING_10MBS = " 10 Mbps";
    public final static String LINK_SPEED_STRING_100MBS = " 100 Mbps";
    public final static String LINK_SPEED_STRING_1000MBS = " 1000 Mbps";
    public final static String LINK_SPEED_STRING_10GBS = " 10 Gbps";
    public final static String LINK_SPEED_STRING_UNKNOWN = " Unknown Link Speed";

    /**
     * Same text as DUPLEX_STRING_UNKNOWN, so equals() cannot tell the two apart.
     */
    public final static String FLOW_CONTROL_STRING_UNKNOWN = " Unknown (Link down)";
    public final static String FLOW_CONTROL_STRING_ENABLED = " Enabled";
    public final static String FLOW_CONTROL_STRING_DISABLED = " Disabled";
    /**
     * volatile covers only the reference. Changes inside a Vector rely on the Vector's own
     * locking, not on this modifier.
     */
    private volatile Vector<DevDBEntry> m_DeviceDataBaseEntries;
    private volatile Vector<DevDBEntry> m_FlashDeviceDataBaseEntries;
    private volatile Vector<DevDBEntry> m_CardFlashDeviceDataBaseEntries;
    private volatile Vector<CHAPTableEntry> m_CHAPDataBaseEntries;
    /**
     * Transient, so the removed CHAP entries are lost on serialization and read back as null.
     */
    private transient volatile Vector<CHAPTableEntry> m_RemovedChaps;
    private transient volatile ArrayList<iSNSTarget> m_iSNSTargetEntries;
    private BootInfo m_BootInfo;
    // saved lists to process
    private transient volatile Vector<DevDBEntry> m_PriorRemovedDataBaseEntries;
    /**
     * The in-process lists are transient and read back as null after deserialization, so check
     * them before use.
     */
    private transient volatile Vector<DevDBEntry> m_InProcessRemovedEntries;
    private transient volatile Vector<DevDBEntry> m_InProcessAddedEntries;
    private InitFW m_InitFW;

    /**
     * Transient counters restart at 0 after deserialization.
     */
    private transient int m_NumberDiskTargets;
    private transient int m_InstanceNumber;

    /**
     * Read back as null after deserialization even though the initializer is also null.
     */
    private transient DevDBEntry m_ISNSDefaultDBEntry = null;
    private transient DevDBEntry m_IPv6DefaultDBEntry = null;
    private transient volatile DevDBEntryList m_SavedSendTargetList = null;
    private transient volatile DevDBEntryList m_SavedDiscoveredTargetList = null;
    private transient volatile DevDBEntryList m_InProcessDiscoveredTargetList = null;

    /**
     * UI panels are transient and must be rebuilt after deserialization.
     */
    private transient PortOptionsTabPanel m_PortOptionsTabPanel = null;
    private transient TargetOptionsTabPanel m_TargetOptionsTabPanel = null;
    private transient iFwTabPanel m_iFwTabPanel = null;
    private transient iMonitorTabPanel m_iMonitorTabPanel = null;
    private transient IPortDiagTabPanel m_IPortDiagTabPanel = null;
    private transient iUtilityTabPanel m_iUtilityTabPanel = null;
    private transient iVPDTabPanel m_iVPDTabPanel = null;

    // iSCSI specific

    /** Instance number for the Port. */
    private int m_portInstance;
    private IPAddr m_SlpDA;
    private String m_SerialNumberStr = "";

    private String m_HBA_Level_Alias = "";
    private int m_HBA_Level_TCPMaxWindowSize = 0;
    private int m_HBA_Level_FragmentReassemblyTimeout = 0;
    private long m_HBA_Level_ReservedTCPConfig = 0;

    /**
     * The state is written and read across threads, and volatile makes a new value visible without
     * locking.
     */
    private transient volatile int m_State;
    private transient int m_LinkStatus;
    private int m_Type;
    private transient int m_DhcpState;

    private boolean m_MultiCopyDhcp = false;
    private String m_MediaType = "";
    private transient volatile String m_StateStr = "";
    private transient String m_DhcpStateStr = "";
    private transient String m_LinkStatusStr = "";

    private NodeInfo m_NodeInfo;

    private String m_DeviceName = "";
    private String m_DriverVersion = "";
    private String m_FirmwareVersion = "";
    private String m_Manufacturer = "";
    private String m_ChipModel = "";
    private String m_OptRomVersion = "";

    private Date m_HBAResetTime;
    private int m_ChipVersion;
    private String m_iSCSIVersion = "";
    private String m_BoardModel = "";
    private transient String m_BoardModelID = "";
    private String m_BoardModelOEMString = "";

    /** Real-Time FW attributes. */
    private transient int m_FirmwareAttribute;
    private transient int m_DriverAttribute;

    private boolean m_FlowControl;
    private int m_Duplex;
    private String m_LinkSpeed;
    /**
     * Speed in Mbps, e.g. a 10 Gbps link is 10000.
     */
    private int m_LinkSpeedValue; // link speed in mbps

    /**
     * Configured speed, kept apart from the live m_LinkSpeedValue, also in Mbps.
     */
    private int m_CfgLinkSpeedValue; // link speed in mbps


    private boolean m_CfgFlowControl;
    private int m_CfgDuplex;

    private boolean m_CfgAutoNegotiateEnabled;
    private String m_CfgLinkSpeed;

    private int m_Dev_PciFunctionID;
    private int m_Dev_PortCount;
    private int m_Dev_VenderID;
    private int m_Dev_DeviceID;
    private int m_Dev_SubSysDeviceID;
    private int m_Dev_SubVendorID;
    private int m_Dev_PhysicalPortNum;

    // set this if the FW of the HBA supports version 2.x
    public boolean m_V2FactoryDefaults = false;

    // has serialized TM support?
    private transient boolean m_isSerialTaskMgmtSupported = false;

    /**
     * Transient and restarts at 0 after deserialization.
     */
    private transient int m_PortalCount;
    private ArrayList<Target> m_TargetList;

    private transient iSCSIStats m_Stats;
    private transient String m_PingMessage = "";
    // last/ initial stats when do reset
    private transient iSCSIStats m_Stats_reset_state;

    // synchronization objects for IPv4 and IPv6 protocol requests
    private static transient Object m_IPv4ProtocolSync = new Object();
    /**
     * transient has no effect on a static field. Both locks are shared by every HBA instance, so
     * IPv4 requests on one port serialize against IPv4 requests on all ports.
     */
    private static transient Object m_IPv6ProtocolSync = new Object();

    /**
     * After deserialization this reads 0, which equals CHAP_USE_DEFAULT.
     */
    private transient int m_CHAPSelectOption;
    // GWT CHAP options
    public static final int CHAP_USE_DEFAULT =  0;
    /**
     * Must stay different from CHAP_USE_DEFAULT (0), which is also the field default.
     */
    public static final int CHAP_USE_CUSTOM  = 1;

    //reset needed
    private transient boolean m_ResetNeeded;

    // HBA telemetry logs
    private transient ConnectErrorLog m_ConnectErrorLog = null;
    private transient boolean m_ConnectErrorLogActive = false;

    private transient ARPLog m_ARPLog = null;
    private transient boolean m_ARPLogActive = false;

    private transient DestinationCache m_DestinationCache = null;
    private transient boolean m_DestinationCacheActive = false;

    private transient NeighborCache m_NeighborCache = null;
    private transient boolean m_NeighborCacheActive = false;

    private transient RouterList m_RouterList = null;
    private transient boolean m_RouterListActive = false;

    private transient PrefixList m_PrefixList = null;
    private transient boolean m_PrefixListActive = false;

    /**
     * Per-instance fields, although the values never vary between instances.
     */
    private String PROPERTY_FILE_OS_WINDOWS_RQMT     = "windows";
    private String PROPERTY_FILE_OS_WINDOWS_STOR_RQMT= "windows_stor";
    private String PROPERTY_FILE_OS_LINUX_RQMT       = "linux";
    private String PROPERTY_FILE_OS_LINUX_RQMT_26    = "linux26";
    private String PROPERTY_FILE_OS_SOLARIS_RQMT    = "solaris";
    private String PROPERTY_FILE_ALL_OS_RQMT        = "all_os";

    /**
     * FEATURE_NOT_VERIFIED is 0, the int default. A transient support field left unset or read
     * back after deserialization therefore means not verified.
     */
    private int FEATURE_NOT_SUPPORTED = -1;
    private int FEATURE_NOT_VERIFIED  = 0;
    private int FEATURE_SUPPORTED     = 1;

    private static final String fwVersionSerializeTMRqmtString
        = "iscsi.FW_serial_tm_cmds.FWVersion.";
    /**
     * Read once when the class loads. A missing property gives 0 and an empty requirement array.
     */
    private static int NUM_SERIALZE_TMCMDS_VER_ENTRY =
        iSCSIConstants.getIntProperty("iscsi.FW_serial_tm_cmds.num_entries",0);

    /**
     * Sized from the count above. Static initializers run in textual order, so this must stay
     * after NUM_SERIALZE_TMCMDS_VER_ENTRY or the array would be sized 0.
     */
    private static String[] SERIALIZE_TM_FW_RQMTS_IN_PROPERTY_FILE =
        new String[NUM_SERIALZE_TMCMDS_VER_ENTRY];

    private VPDInfo m_VPDInfo;
    /**
     * Kept as text, defaulting to "false" when the property is absent.
     */
    protected String VPD_APP_SUPPORT =
        iSCSIConstants.getProperty("iscsi.vpd.ibm", "false");
    protected boolean m_VPD_Supported = false;
    protected boolean m_AdapterV2AgentSupport;
    protected transient boolean m_AdvDiag_Supported = false;
    protected transient boolean m_BootWrite_Supported = false;
    // Basic Driver Requirement Info (for Core Module)
    private static final String driverVersionBasicRqmtString
        = "iscsi.DRVVER.BASIC.";
    /**
     * Not final and not assigned here, so it stays 0 until something sets it. The matching array
     * stays null until then.
     */
    private static int NUM_BASIC_DRIVER_VER_ENTRY;
    private static String[] BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE;
    private String m_MinBasicDriverRqmt = "";

    // iSNS Mandatory Requirement Info (for Core Module)
    private static final String driverVersionIsnsRqmtString                                      =
        "iscsi.DRVVER.ISNS.";
    private static int NUM_ISNS_DRIVER_VER_ENTRY;
    private static String[] ISNS_DRIVER_RQMTS_IN_PROPERTY_FILE;

    //Factory default driver/(firmware,agent) type rqmt info
    private static final String driverVersionFactoryDefRqmtString
        = "iscsi.V2FactoryDef.DriverVersion.";
    private static int NUM_FACTORYDEF_DRIVER_VER_ENTRY;
    private static String[] FACTORYDEF_DRIVER_RQMTS_IN_PROPERTY_FILE;
    private static final String firmwareVersionFactoryDefRqmtString
        = "iscsi.V2FactoryDef.FirmwareVersion.";
    private static int NUM_FACTORYDEF_FIRMWARE_VER_ENTRY;
    private static String[] FACTORYDEF_FIRMWARE_RQMTS_IN_PROPERTY_FILE;
    private static final String agentVersionFactoryDefRqmtString
        = "iscsi.V2FactoryDef.AgentVersion.";
    private static int NUM_FACTORYDEF_AGENT_VER_ENTRY;
    private static String[] FACTORYDEF_AGENT_RQMTS_IN_PROPERTY_FILE;
    /**
     * These initializers use FEATURE_NOT_VERIFIED, so the constant must stay declared above them.
     * Instance fields initialize in textual order.
     */
    private transient int m_V2FactoryDefaultDriverSupport = FEATURE_NOT_VERIFIED;
    private transient int m_V2FactoryDefaultAgentSupport = FEATURE_NOT_VERIFIED;
    private transient int m_V2FactoryDefaultFirmwareSupport = FEATURE_NOT_VERIFIED;

    private boolean m_BasicDriverSupport = false;
    private boolean m_FWBootSupport = false;
    private boolean m_osBootSupport = false;
    private boolean m_WriteNVRAMSupported = false;

    private static final String fwVersionNVRamRqmtString
        = "iscsi.FWVER.NVRAM.";
    private static int NUM_FW_NVRAM_VER_ENTRY;
    private static String[] NVRAM_FW_RQMTS_IN_PROPERTY_FILE;

    // boot code support specific data
    private transient boolean m_BootSupported = false;

    private static final String fwVersionBootRqmtString
        = "iscsi.fwver.bootcode.";
    private static int NUM_FW_BOOT_VER_ENTRY;
    private static String[] BOOT_FW_RQMTS_IN_PROPERTY_FILE;

    // enhanced Boot Support
    private transient boolean m_EnhancedBootCodeSupported = false;

    private static final String bootCodeVersionEnhBootCodeRqmtString
        = "iscsi.enhancedBoot.biosVersions.";
    private static int NUM_ENHANCED_BOOT_VER_ENTRY;
    private static String[] ENHANCED_BOOT_RQMTS_IN_PROPERTY_FILE;

    // Enhanced boot agent
    private static final String agentVersionEnhBootRqmtString
        = "iscsi.enhancedBoot.AgentVersions.";
    private static int NUM_ENHANCED_BOOT_AGENT_VER_ENTRY;
    private static String[] ENHANCED_BOOT_AGENT_RQMTS_IN_PROPERTY_FILE;

    // Delayed ACK Support
    private static final String fwVersionDelayedAckRqmtString
        = "iscsi.FWVER.delayedACK.";
    private static int NUM_FW_DELAYEDACK_VER_ENTRY;
    private static String[] DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE;

    // VPD Support
    private static final String vpdAgentVersionBasicRqmtString
        = "iscsi.VPD.AgentVersions.";
    private static int NUM_VPD_AGENT_VER_ENTRY;
    private static String[] VPD_AGENT_RQMTS_IN_PROPERTY_FILE;

    // Advanced Diagnostics Support
    private static final String advDiagAgentVersionRqmtString
        = "iscsi.AdvDiag.AgentVersions.";
    private static int NUM_ADVDIAG_AGENT_VER_ENTRY;
    private static String[] ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE;

    // BootWrite Support
    private static final String bootWriteAgentVersionRqmtString
        = "iscsi.BootWrite.AgentVersions.";
    private static int NUM_BOOTWRITE_AGENT_VER_ENTRY;
    private static String[] BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE;

    // Copper External Loopback Support
    private boolean m_Copper_Ext_Loopback_Supported = false;
    private static final String externalCopperLoopbackFWRqmtString
        = "iscsi.copper.externalLoopback.FWVersions.";
    private static int NUM_COPPER_LOOPBACK_FW_VER_ENTRY;
    private static String[] COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE;
    private static final String externalCopperLoopbackAgentRqmtString
        = "iscsi.copper.externalLoopback.AgentVersions.";
    private static int NUM_COPPER_LOOPBACK_AGENT_VER_ENTRY;
    private static String[] COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE;
    // CHAP Table Conversion
    private transient boolean m_ConvertChapTable = false;

    //port instance number as function PCIe number
    // this is instance set in the "iscsi" layer of the system!
    // NOT the PortNumBER!
    private transient int m_AdapterNumber;
    private transient volatile String m_OperationStateStr = "";

    /**
     * These initializers are skipped on deserialization. The states come back as 0 and the color
     * as null, not BLUE.
     */
    private transient volatile int m_RpcState = 0;
    private transient volatile int m_OperationState = 0;
    private transient volatile Color m_StateColor = Color.BLUE;
    /**
     * Starts at 2, but a deserialized instance holds 0.
     */
    private transient int m_iStatus = 2;

    private transient boolean m_HasNewAlarms = false;
    // change tracking flags for the GUI settings, targets and boot devices
    private transient boolean m_GuiSettingsChanged = false;
    private transient boolean m_TargetSettingsChanged = false;
    private transient boolean m_BootDevicesChanged = false;


    /**
     * Seeded at 0 like the deserialized value.
     */
    private transient int m_LastTimeChanged =0;

    /**
     * Starts true, but reads false after deserialization, so a restored object does not request
     * the update.
     */
    protected transient boolean m_rpcUpdateNeeded = true;

    /**
     * Starts true, but reads false after deserialization.
     */
    protected transient boolean m_bInit = true;

    private transient volatile iHost m_Host = null;
    private transient volatile SuperHBA m_SuperHBA = null;
    private transient volatile iSCSIAdapter m_iSCSIAdapter = null;

    private transient IPAddr m_LastPingAddr;
    private transient IPAddr m_LastPingAddrIPv6;
    private transient IPAddr m_LastPingAddrIPv4;
    private transient int m_LastPingPacketSize;
    private transient int m_LastPingSourceAddr;
    /**
     * Starts at 1, but a deserialized instance holds 0.
     */
    private transient int m_numLastPingCmds = 1;

    // loopback parameters from the Loopback configuration dialog
    private transient LBParms m_LoopbackParams;

    // buffer parameters from the Buffer configuration dialog
    private transient RWBufferParms m_ReadWriteBufferParams;

    // running diagnostic parameters can only be changed after Stop
    private transient RWBufferParms m_RunningRWBufferParams;
    /**
     * Running copies stay apart from the dialog values, so edits made during a test do not touch
     * the running one.
     */
    private transient LBParms m_RunningLoopbackParams;

    // buffered results from buffer, loopback running tests
    transient ArrayList<RWBTestResults> m_RWBufferResultsList;
    /**
     * Package-private and transient, so the results reset to null after deserialization.
     */
    transient ArrayList<RWBTestResults> m_CumRWBufferResultsList;
    transient LoopbackTestResults m_CumLoopbackResults;
    transient LoopbackTestResults m_LoopbackResults;

    // when stop post test results and store cumulative values here
    transient int m_RWBufferStatus;
    transient int m_LoopbackStatus;

    // set to stop a continuous test
    transient boolean m_StopContinuousTest;

    // Online diagnostic running mode
    transient int m_DiagnosticMode;

    // updated as continuous tests run
    transient TestStatus m_TestStatus;

    // true if this is an offline HBA
    public boolean offlineHba = false;

    /**
     * Starts true, but reads false after deserialization.
     */
    private transient boolean m_InteractiveSendTargetsSupported = true;
    // for RWBufferResults CheckBox
    public static final boolean LOOPBACK_MODE = true;
    /**
     * The two mode flags are booleans, so only these two modes can be told apart.
     */
    public static final boolean READ_WRITE_BUFFER_MODE = false;

    //used to track the fact that we received an issue request
    // to turn DDBs into flash static sendtargets
    private transient boolean m_PriorIssueRequestingDefaultDDB = false;


    //define when maximum FLASH/RAM DDB numbers are reached such,
    //at a time we need to stop allowing the addition of entries to those tables
    private static Object m_maxFlash;
    /**
     * Static, so both limits are shared across every HBA instance and are null until assigned.
     */
    private static Object m_maxRamDDBs;
    // new HBA related property handling
    private iSNSDiscoveryConfig m_iSNSDiscoveryConfig = null;

    private static final String ISNS_WINDOWS_OPTION = "iscsi.option.isns.windows.enable";
    private static final String ISNS_LINUX_OPTION = "iscsi.option.isns.linux.enable";
    private static final String ISNS_SOLARIS_OPTION = "iscsi.option.isns.solaris.enable";
    /**
     * Blank static final. It must be assigned exactly once in a static initializer, or the class
     * does not compile.
     */
    private static final boolean ISNS_LINUX_K26_SUPPORTED;

    /**
     * volatile so that a value set in one thread is seen by all HBA instances in others.
     */
    private static volatile boolean IS_P3P_IPV6_SUPPORTED;

    private boolean m_ISNS_ENABLED = false;
    private boolean m_IS_SW_INITIATOR = false;
    private boolean m_AENsActive = false;

    /**
     * Blank static finals, each assigned exactly once during class initialization.
     */
    public static final String LINUX_BOOTCODE_SUPPORT_ENABLED;

    public static final String LINUX_PPC_BOOTCODE_SUPPORT_ENABLED;

    public static final String SOLARIS_X86_BOOTCODE_SUPPORT_ENABLED;

    public static final String SOLARIS_SPARC_BOOTCODE_SUPPORT_ENABLED;

    // HBA state strings
    public static final String STR_HBA_STATE_READY;
    /**
     * Every state string without an initializer must be assigned exactly once in a static
     * initializer. Only the DHCP text is fixed here.
     */
    public static final String STR_HBA_STATE_NOTREADY;
    public static final String STR_HBA_STATE_LINKUP;
    public static final String STR_HBA_STATE_BUSY;
    public static final String STR_HBA_STATE_DHCP_IN_PROGRESS = "DHCP in progress";
    public static final String STR_HBA_STATE_COMMITNEEDED;
    public static final String STR_HBA_STATE_REBOOTNEEDED;
    public static final String STR_HBA_PORT_MODIFIED;
    public static final String STR_HBA_TARGETS_MODIFIED;
    public static final String STR_HBA_STATE_DIAGSMODE;
    public static final String STR_HBA_STATE_RESETTING;
    public static final String STR_HBA_STATE_LOGIN_WAIT;

    public static final String STR_HBA_OPERATION_SAVE;
    public static final String STR_HBA_OPERATION_LOGOUT_RECONNECT;
    public static final String STR_HBA_OPERATION_REFRESH;
    public static final String STR_HBA_OPERATION_DRIVERUPDATE;
    public static final String STR_HBA_OPERATION_FWUPDATE;
    public static final String STR_HBA_OPERATION_BIOSUPDATE;
    public static final String STR_HBA_OPERATION_FCODEUPDATE;

    public static final String STR_HBA_OPERATION_PING;
    public static final String STR_HBA_OPERATION_RW_BUFFER;
    public static final String STR_HBA_OPERATION_LOOPBACK;
    public static final String STR_HBA_OPERATION_GET_FW_DIAG;

    public static final String STR_HBA_OPERATION_RESTORE_FACTORY;

    public static final String STR_HBA_STATE_LINK_DOWN;
    public static final String STR_HBA_STATE_DOWN;
    public static final String STR_HBA_STATE_FW_ERROR;
    public static final String STR_HBA_STATE_NOT_CONFIGURED;
    public static final String STR_HBA_STATE_NOT_INITIALIZED;
    public static final String STR_HBA_STATE_LOGINTO_TARGETS;
    public static final String STR_HBA_STATE_RESET_OR_ERROR;
    public static final String STR_HBA_STATE_OFFLINE;

    /**
     * Blank static finals, assigned once when the class loads.
     */
    private static final String ISCSI_HBA_TREE_PREFIX;
    private static final String ISCSI_PORT_TREE_PREFIX;
    private static final String ISCSI_PORT_TREE_INST_SEP;

    private static final String JUMBO_FRAME_WINDOWS_ENABLED;
    private static final String JUMBO_FRAME_SOLARIS_ENABLED;
    private static final String JUMBO_FRAME_LINUX_ENABLED;

    private transient boolean m_ImportSaveComplete = false;

    // this is the list of addresses to use with the software initiator
    private SourceAddressList m_SWInitSourceAddrList = null;

    /**
     * Not final, so any code can reassign them and the change affects every instance.
     */
    public static String MEDIA_TYPE_COPPER_STRING;
    public static String MEDIA_TYPE_FIBER_STRING;
    public static String MEDIA_TYPE_UNKNOWN_STRING;


    /**
     * Mutable statics shared by all instances. They stay 0 until assigned.
     */
    public static int P3P_A0_CHIP_REVISION;
    public static int P3P_B0_CHIP_REVISION;
    public static int P3P_B1_CHIP_REVISION;
    public static int P3P_C0_CHIP_REVISION;
    public static int P3P_D0_CHIP_REVISION;
    public static int HILDA_A0_CHIP_REVISION;
}
