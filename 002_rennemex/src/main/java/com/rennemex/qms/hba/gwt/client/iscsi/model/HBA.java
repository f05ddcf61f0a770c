/*
 * Models one iSCSI port of a host adapter for a GWT client. It holds the port's fixed identity
 * (board model, versions, serial number, PCI identifiers) and its network settings, kept in
 * NodeInfo and InitFW. It also holds the RAM, flash and card-flash device database lists, the CHAP
 * table, targets and iSNS targets, the network telemetry logs, and diagnostic parameters and
 * results. The static initializer reads version-requirement lists and display strings through
 * iSCSIConstants, and the determine* and is*Supported methods check the driver, firmware or agent
 * version against those lists for the host OS and board model ID. setState, setLinkStatus and
 * setOperationState feed bit masks into setRPCState, which rebuilds the state code, the
 * comma-joined state text, the color and the status code. copy and copyMultiData pull a freshly
 * fetched HBA into this object while reusing its nested objects, and setHBADisplayTabs runs that
 * copy and then pushes this object into the attached tab panels.
 */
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
import com.rennemex.qms.hba.gwt.client.util.Utilities;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.VersionCheckStatus;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.iscsi.Preferences;
import java.text.DateFormat;

/**
 * Implements StatusElement through getStatus, setStatus, newAlarmsExist, acknowledgeAlarms and
 * isReady, and answers the Adapter queries with iSCSI-specific values or fixed defaults such as 0
 * and empty strings.
 */
@SuppressWarnings("serial")
public class HBA extends Adapter implements StatusElement, Serializable{

    static final long serialVersionUID = 6750950325526248320L;

    /**
     * Duplex codes held in m_Duplex and m_CfgDuplex; getDuplex and getCfgDuplex report 1 as full
     * duplex and any other value as half duplex.
     */
    public final static int MODEL_HALF_DUPLEX = 0;
    public final static int MODEL_FULL_DUPLEX = 1;

    /**
     * Link speed bit values; setLinkSpeed and setCfgLinkSpeed map the same numbers 1, 2, 4 and 8,
     * and portOptionsModelToCard tests the 4 and 2 bits to pick the card's speed bits.
     */
    public final static int MODEL_MBPS_BITS_10 = 0x01;
    public final static int MODEL_MBPS_BITS_100 = 0x02;
    public final static int MODEL_MBPS_BITS_1000 = 0x04;
    public final static int MODEL_GBPS_BITS_10 = 0x08;

    /**
     * Link text chosen by setLinkStatus, which writes the same literals: Up for the stored value
     * 32785 and Down for anything else.
     */
    public final static String LINK_STATUS_STRING_UP = "Up";
    public final static String LINK_STATUS_STRING_DOWN = "Down";

    /**
     * Duplex display text, including the leading space; getDuplex returns the unknown form
     * whenever the stored link status is not 32785.
     */
    public final static String DUPLEX_STRING_FULL = " Full Duplex";
    public final static String DUPLEX_STRING_HALF = " Half Duplex";
    public final static String DUPLEX_STRING_UNKNOWN = " Unknown (Link down)";

    /**
     * Active link speed text written by setLinkSpeed; setCfgLinkSpeed uses the same text but has
     * no case for 10 Gbps.
     */
    public final static String LINK_SPEED_STRING_10MBS = " 10 Mbps";
    public final static String LINK_SPEED_STRING_100MBS = " 100 Mbps";
    public final static String LINK_SPEED_STRING_1000MBS = " 1000 Mbps";
    public final static String LINK_SPEED_STRING_10GBS = " 10 Gbps";
    public final static String LINK_SPEED_STRING_UNKNOWN = " Unknown Link Speed";

    /**
     * Flow-control text returned by getFlowControl and getCfgFlowControl; only the active getter
     * can return the link-down form.
     */
    public final static String FLOW_CONTROL_STRING_UNKNOWN = " Unknown (Link down)";
    public final static String FLOW_CONTROL_STRING_ENABLED = " Enabled";
    public final static String FLOW_CONTROL_STRING_DISABLED = " Disabled";
    /**
     * volatile covers only the reference. Changes inside a Vector rely on the Vector's own
     * locking, not on this modifier.
     */
    // key member in the class
    //DeviceDataBase*
    private volatile Vector<DevDBEntry> m_DeviceDataBaseEntries;
    /**
     * Flash copies of the device database; getFlashDeviceDataBaseEntries and updateFlashDDBsInitFW
     * hand out the same DevDBEntry objects, so edits made through the returned arrays reach this
     * list.
     */
    private volatile Vector<DevDBEntry> m_FlashDeviceDataBaseEntries;
    /**
     * Card-flash database entries searched by findCardFlashDataBaseEntry; the add, remove and
     * clear methods rely on Vector's own per-call locking.
     */
    private volatile Vector<DevDBEntry> m_CardFlashDeviceDataBaseEntries;
    /**
     * CHAP table; the accessors in this class wrap their reads and writes in synchronized
     * (m_CHAPDataBaseEntries), so multi-step reads such as the two-pass copies see one consistent
     * table.
     */
    private volatile Vector<CHAPTableEntry> m_CHAPDataBaseEntries;
    /**
	 * Transient fields are not restored on deserialization and may be null afterwards.
	 */
    //Used during removal processing
    private transient volatile Vector<CHAPTableEntry> m_RemovedChaps;
    private transient volatile ArrayList<iSNSTarget> m_iSNSTargetEntries;
    // ==============================================================================================================================
    // =============================================== Instance Members
    // =============================================================================================
    // ==============================================================================================================================
    private BootInfo m_BootInfo;
    // saved lists to process
    private transient volatile Vector<DevDBEntry> m_PriorRemovedDataBaseEntries;
    /**
     * The in-process lists are transient and read back as null after deserialization, so check
     * them before use.
     */
    // Collection of DDB Entries that are currently in the process of being removed.
    private transient volatile Vector<DevDBEntry> m_InProcessRemovedEntries;
    // Collection of DDB Entries that are currently in the process of being added.
    private transient volatile Vector<DevDBEntry> m_InProcessAddedEntries;
    // initFW data.
    private InitFW m_InitFW;

    /**
     * Disk target count set by setNumberDiskTargets; copy and copyMultiData carry it over from the
     * fetched object.
     */
    private transient int m_NumberDiskTargets;
    /**
     * Instance number from the constructor, which also passes it to Adapter's constructor; the
     * trace methods print it in their headers.
     */
    private transient int m_InstanceNumber;

    /**
     * Read back as null after deserialization even though the initializer is also null.
     */
    // DEV_DB_Entry is for the iSNS Default Target.
    private transient DevDBEntry m_ISNSDefaultDBEntry = null;
    /**
     * Default IPv6 entry, created on the first setIPv6DefaultDBEntry call and refreshed by copy
     * afterwards, so a caller's object is never stored here.
     */
    private transient DevDBEntry m_IPv6DefaultDBEntry = null;
    /**
     * Send-target list built with the SendTargets.properties name in the constructor;
     * getSendTargetListProperties returns its property-file text.
     */
    private transient volatile DevDBEntryList m_SavedSendTargetList = null;
    /**
     * Discovered-target list built with the DiscoveredTargets.properties name;
     * getDiscoveredTargetListProperties returns its property-file text.
     */
    private transient volatile DevDBEntryList m_SavedDiscoveredTargetList = null;
    // Newly discovered targets that are still being processed
    private transient volatile DevDBEntryList m_InProcessDiscoveredTargetList = null;

    /**
     * UI panels are transient and must be rebuilt after deserialization.
     */
    // Tab panels refreshed by setHBADisplayTabs; null if the tab does not exist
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
    // SLP DA address.
    // static info for this HBA
    private IPAddr m_SlpDA;
    // Serial Number
    private String m_SerialNumberStr = "";

    /**
     * HBA-wide alias and TCP tuning values; equals and compareEquals both include them, and the
     * reserved value is cut to 32 bits by its setter.
     */
    private String m_HBA_Level_Alias = "";
    private int m_HBA_Level_TCPMaxWindowSize = 0;
    private int m_HBA_Level_FragmentReassemblyTimeout = 0;
    private long m_HBA_Level_ReservedTCPConfig = 0;

    /**
     * Read and written across threads without locking; volatile only makes each single read or
     * write visible.
     */
    // changing info
    // status strings
    private transient volatile int m_State;
    /**
     * Link status as stored by setLinkStatus; 32785 is the value that setLinkSpeed,
     * getFlowControl, getDuplex and setState treat as link up.
     */
    private transient int m_LinkStatus;
    // static info
    private int m_Type;
    // changing info
    private transient int m_DhcpState;

    /**
     * When false, copyMultiData keeps this port's own TCP option bits 0x0380 instead of taking
     * them from the source port.
     */
    private boolean m_MultiCopyDhcp = false;
    // static info
    private String m_MediaType = "";
    /**
     * Comma-joined state text rebuilt by setRPCState and extended by setPendingChanges, which
     * checks it with indexOf before appending a modified marker.
     */
    private transient volatile String m_StateStr = "";
    // changing info 
    private transient String m_DhcpStateStr = "";
    // changing info
    private transient String m_LinkStatusStr = "";

    // NodeInfo Data object
    private NodeInfo m_NodeInfo;

    /**
     * Device name; like the other identity and version strings, it passes through
     * GeneralUtils.stripChars in its setter.
     */
    private String m_DeviceName = "";
    // static info
    private String m_DriverVersion = "";
    // static info 
    private String m_FirmwareVersion = "";
    // static info
    private String m_Manufacturer = "";
    // static info
    private String m_ChipModel = "";
    // static info
    private String m_OptRomVersion = "";

    /**
     * Reset time assembled by setHbaResetTime from two 32-bit halves; a time of 0 makes
     * getHbaResetTimeString report Unavailable.
     */
    private Date m_HBAResetTime;
    // static info
    private int m_ChipVersion;
    /**
     * iSCSI version text, part of the compareEquals identity check and copied by copy().
     */
    private String m_iSCSIVersion = "";
    // static info
    //This is the Board Model Number.
    private String m_BoardModel = "";
    //Numeric part of the board model (see getIDOnly)
    private transient String m_BoardModelID = "";
    /**
     * OEM model text; setBoardModelOEMString falls back to the board model when given a blank
     * value.
     */
    private String m_BoardModelOEMString = "";

    /** Real-Time FW attributes. */
    // static info
    private transient int m_FirmwareAttribute;
    // static info
    private transient int m_DriverAttribute;

    // active and configured link settings
    private boolean m_FlowControl;
    /**
     * Active duplex code, written by portOptionsCardToModel with isCfg false or by setDuplex; 1
     * means full duplex.
     */
    private int m_Duplex;
    /**
     * Display text derived by setLinkSpeed from the speed code and from the link status at the
     * moment of that call.
     */
    private String m_LinkSpeed;
    /**
     * Holds the raw speed code 1, 2, 4 or 8 rather than a figure in Mbps; setLinkSpeed maps it to
     * text.
     */
    private int m_LinkSpeedValue; // link speed in mbps

    /**
     * Configured speed code; portOptionsCardToModel stores 1 here when the card field is 0 or
     * above 8.
     */
    private int m_CfgLinkSpeedValue; // link speed in mbps


    /**
     * Configured flow control and duplex, written by portOptionsCardToModel with isCfg true and
     * read back by portOptionsModelToCard(true).
     */
    private boolean m_CfgFlowControl;
    private int m_CfgDuplex;

    /**
     * When true, portOptionsModelToCard(true) sends the fixed auto-negotiate word 63232 and
     * ignores the other cfg fields.
     */
    private boolean m_CfgAutoNegotiateEnabled;
    /**
     * Text form of m_CfgLinkSpeedValue, set by setCfgLinkSpeed.
     */
    private String m_CfgLinkSpeed;

    // PCI Function ID
    private int m_Dev_PciFunctionID;
    // Port count of the device
    private int m_Dev_PortCount;
    /**
     * PCI identifiers of the device; compareEquals checks the vendor, device and subsystem values,
     * and compareEqualsPort checks the function ID and physical port.
     */
    private int m_Dev_VenderID;
    private int m_Dev_DeviceID;
    private int m_Dev_SubSysDeviceID;
    private int m_Dev_SubVendorID;
    // The port that this HBA represents
    private int m_Dev_PhysicalPortNum;

    // set this if the FW of the HBA supports version 2.x
    public boolean m_V2FactoryDefaults = false;

    // has serialized TM support?
    private transient boolean m_isSerialTaskMgmtSupported = false;

    /**
     * Transient and restarts at 0 after deserialization.
     */
    // static info
    private transient int m_PortalCount;
    /**
     * Targets reported for this port; getTargetList returns a new array holding the same Target
     * objects.
     */
    private ArrayList<Target> m_TargetList;

    /**
     * Current statistics; setBoardModel keeps their board model in step with m_BoardModel.
     */
    private transient iSCSIStats m_Stats;
    /**
     * Ping result text, passed through stripChars by setPingMessage.
     */
    private transient String m_PingMessage = "";
    // last/ initial stats when do reset
    // these are the values for last reset of stats
    private transient iSCSIStats m_Stats_reset_state;

    // synchronization objects for IPv4 and IPv6 protocol requests
    private static transient Object m_IPv4ProtocolSync = new Object();
    private static transient Object m_IPv6ProtocolSync = new Object();

    /**
     * Selected CHAP option, expected to be CHAP_USE_DEFAULT or CHAP_USE_CUSTOM.
     */
    private transient int m_CHAPSelectOption;
    // GWT CHAP options
    public static final int CHAP_USE_DEFAULT =  0;
    public static final int CHAP_USE_CUSTOM  = 1;

	//reset needed
	private transient boolean m_ResetNeeded = false;

    // HBA telemetry logs
    private transient ConnectErrorLog m_ConnectErrorLog = null;
    /**
     * The active flags are separate from the log objects; copy() carries over the flags for the
     * ARP, connect-error, destination, neighbor and router logs.
     */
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
     * OS keys passed to the iUtils version checks to select the requirement entries for the host
     * OS; windows_stor and linux26 are used only by the factory-default driver check.
     */
    private String PROPERTY_FILE_OS_WINDOWS_RQMT     = "windows";
    private String PROPERTY_FILE_OS_WINDOWS_STOR_RQMT= "windows_stor";
    private String PROPERTY_FILE_OS_LINUX_RQMT       = "linux";
    private String PROPERTY_FILE_OS_LINUX_RQMT_26    = "linux26";
    private String PROPERTY_FILE_OS_SOLARIS_RQMT    = "solaris";
    // This is the default host OS requirement string
    private String PROPERTY_FILE_ALL_OS_RQMT        = "all_os";

    /**
     * FEATURE_NOT_VERIFIED is 0, the int default. A transient support field left unset or read
     * back after deserialization therefore means not verified.
     */
    // Feature support states: -1 not supported, 0 not verified yet, 1 supported
    private int FEATURE_NOT_SUPPORTED = -1;
    private int FEATURE_NOT_VERIFIED  = 0;
    private int FEATURE_SUPPORTED     = 1;

    /**
     * Key prefix for the serialized task-management firmware list; the static block writes the
     * same prefix as a literal.
     */
    private static final String fwVersionSerializeTMRqmtString
        = "iscsi.FW_serial_tm_cmds.FWVersion.";
    /**
     * Static field initializers and the static block run in textual order, so this count is read
     * before the array below is sized and before the block fills it.
     */
    private static int NUM_SERIALZE_TMCMDS_VER_ENTRY =
        iSCSIConstants.getIntProperty("iscsi.FW_serial_tm_cmds.num_entries",0);

    /**
     * Sized from the count above; the static block stores the entries numbered 1..N at indexes
     * 0..N-1.
     */
    private static String[] SERIALIZE_TM_FW_RQMTS_IN_PROPERTY_FILE =
        new String[NUM_SERIALZE_TMCMDS_VER_ENTRY];

    /**
     * VPD data; copy() copies into this object, while setVPDInfo replaces the reference.
     */
    private VPDInfo m_VPDInfo;
    /**
     * Property text that determinVPDSupport compares with true, ignoring case, before any agent
     * check.
     */
    protected String VPD_APP_SUPPORT =
        iSCSIConstants.getProperty("iscsi.vpd.ibm", "false");
    /**
     * Result of determinVPDSupport, copied from the source object by copy().
     */
    protected boolean m_VPD_Supported = false;
    protected boolean m_AdapterV2AgentSupport;
    /**
     * Result of determinAdvDiagSupport; false until that method runs.
     */
    protected transient boolean m_AdvDiag_Supported = false;
    protected transient boolean m_BootWrite_Supported = false;
    // Basic Driver Requirement Info (for Core Module)
    private static final String driverVersionBasicRqmtString
        = "iscsi.DRVVER.BASIC.";
    /**
     * Count and entries of the basic driver requirement list used by determineBasicDriverSupport.
     */
    private static int NUM_BASIC_DRIVER_VER_ENTRY;
    private static String[] BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE;
    /**
     * Minimum driver version reported by the last basic driver version check.
     */
    private String m_MinBasicDriverRqmt = "";

    // iSNS Mandatory Requirement Info (for Core Module)
    private static final String driverVersionIsnsRqmtString                                      =
        "iscsi.DRVVER.ISNS.";
    /**
     * iSNS driver requirement list, filled by the static block.
     */
    private static int NUM_ISNS_DRIVER_VER_ENTRY;
    private static String[] ISNS_DRIVER_RQMTS_IN_PROPERTY_FILE;

    //Factory default driver/(firmware,agent) type rqmt info
    private static final String driverVersionFactoryDefRqmtString
        = "iscsi.V2FactoryDef.DriverVersion.";
    /**
     * Factory-default requirement lists for driver, firmware and agent, read by the three
     * determineV2FactoryDefault methods.
     */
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
     * Cached results of the three factory-default checks, filled on demand by isV2FactoryDefaults;
     * a check that throws returns FEATURE_NOT_VERIFIED and is retried on the next call.
     */
    private transient int m_V2FactoryDefaultDriverSupport = FEATURE_NOT_VERIFIED;
    private transient int m_V2FactoryDefaultAgentSupport = FEATURE_NOT_VERIFIED;
    private transient int m_V2FactoryDefaultFirmwareSupport = FEATURE_NOT_VERIFIED;

    /**
     * Support flags for driver, firmware boot and OS boot; copy() sets them from the source
     * object's check methods.
     */
    private boolean m_BasicDriverSupport = false;
    private boolean m_FWBootSupport = false;
    private boolean m_osBootSupport = false;
    // Function supported flags
    private boolean m_WriteNVRAMSupported = false;

    private static final String fwVersionNVRamRqmtString
        = "iscsi.FWVER.NVRAM.";
    /**
     * Firmware list that determineBootSupportLevel checks to set m_WriteNVRAMSupported.
     */
    private static int NUM_FW_NVRAM_VER_ENTRY;
    private static String[] NVRAM_FW_RQMTS_IN_PROPERTY_FILE;

    // boot code support specific data
    // Bootcode supported on this HBA?
    private transient boolean m_BootSupported = false;

    private static final String fwVersionBootRqmtString
        = "iscsi.fwver.bootcode.";
    /**
     * Firmware list that determineBootSupportLevel checks to set m_FWBootSupport.
     */
    private static int NUM_FW_BOOT_VER_ENTRY;
    private static String[] BOOT_FW_RQMTS_IN_PROPERTY_FILE;

    // enhanced Boot Support
    private transient boolean m_EnhancedBootCodeSupported = false;

    private static final String bootCodeVersionEnhBootCodeRqmtString
        = "iscsi.enhancedBoot.biosVersions.";
    /**
     * Boot code version list for enhanced boot, loaded by the static block.
     */
    private static int NUM_ENHANCED_BOOT_VER_ENTRY;
    private static String[] ENHANCED_BOOT_RQMTS_IN_PROPERTY_FILE;

    // Enhanced boot agent
    private static final String agentVersionEnhBootRqmtString
        = "iscsi.enhancedBoot.AgentVersions.";
    /**
     * Agent version list for enhanced boot, loaded by the static block.
     */
    private static int NUM_ENHANCED_BOOT_AGENT_VER_ENTRY;
    private static String[] ENHANCED_BOOT_AGENT_RQMTS_IN_PROPERTY_FILE;

    // Delayed ACK Support
    private static final String fwVersionDelayedAckRqmtString
        = "iscsi.FWVER.delayedACK.";
    /**
     * Firmware versions checked by isDelayedAckSupported.
     */
    private static int NUM_FW_DELAYEDACK_VER_ENTRY;
    private static String[] DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE;

    // VPD Support
    private static final String vpdAgentVersionBasicRqmtString
        = "iscsi.VPD.AgentVersions.";
    /**
     * Agent versions checked by determinVPDSupport when the active interface is not 0.
     */
    private static int NUM_VPD_AGENT_VER_ENTRY;
    private static String[] VPD_AGENT_RQMTS_IN_PROPERTY_FILE;

    // Advanced Diagnostics Support
    private static final String advDiagAgentVersionRqmtString
        = "iscsi.AdvDiag.AgentVersions.";
    /**
     * Agent versions checked by determinAdvDiagSupport when the active interface is not 0.
     */
    private static int NUM_ADVDIAG_AGENT_VER_ENTRY;
    private static String[] ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE;

    // BootWrite Support
    private static final String bootWriteAgentVersionRqmtString
        = "iscsi.BootWrite.AgentVersions.";
    /**
     * Agent versions checked by determinBootWriteSupport when the active interface is not 0.
     */
    private static int NUM_BOOTWRITE_AGENT_VER_ENTRY;
    private static String[] BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE;

    // Copper External Loopback Support
    private boolean m_Copper_Ext_Loopback_Supported = false;
    /**
     * Copper external loopback needs both an agent entry and a firmware entry to match; see
     * determineCopperExtLoopbackSupport.
     */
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
    // operation strings
    private transient volatile String m_OperationStateStr = "";

    /**
     * Bit mask rendered by setRPCState: 1 Ready, 2 Link Up (unless 4 is set), 4 Link Down, 8 Busy,
     * 16 HBA Down, 32 Commit Needed, 64 Reboot Needed, 128 Diag Mode, 256 Resetting, 512 Target
     * LogIn, 1024 FW Error, 2048 DHCP in progress, 4096 Offline.
     */
    private transient volatile int m_RpcState = 0;
    /**
     * Pending-operation bits ORed in by setOperationState: 1 save, 2 refresh, 4 firmware update,
     * 16 ping, 32 firmware diag, 64 restore factory, 128 driver update, 256 logout/reconnect, 512
     * BIOS or FCode update, 1024 R/W buffer, 2048 loopback, 8192 reset.
     */
    private transient volatile int m_OperationState = 0;
    /**
     * Color left by the last setRPCState or setPendingChanges run; isColorEqual compares colors
     * through their string form.
     */
    private transient volatile Color m_StateColor = Color.BLUE;
    /**
     * Status for StatusElement: setRPCState pairs 0 with red, 1 with yellow, 2 with green and 3
     * with light blue, and setStatus raises the alarm flag for any value other than 2.
     */
    private transient int m_iStatus = 2;

    private transient boolean m_HasNewAlarms = false;
    // change tracking flags for the GUI settings, targets and boot devices
    private transient boolean m_GuiSettingsChanged = false;
    /**
     * Target and boot-device change flags; getTargetSettingsChanged reports true when either one
     * is set.
     */
    private transient boolean m_TargetSettingsChanged = false;
    private transient boolean m_BootDevicesChanged = false;


    /**
     * Value set by setLastTimeChanged, which also traces it in hex.
     */
    private transient int m_LastTimeChanged =0;

    /**
     * Flag behind isRpcUpdateNeeded and setRpcUpdateNeeded; copy() carries it over.
     */
    protected transient boolean m_rpcUpdateNeeded = true;

    /**
     * Returned by isReady; starts true.
     */
    protected transient boolean m_bInit = true;

    /**
     * Host that answers OS and interface questions; most support checks and setState dereference
     * it, so it has to be set, through the constructor or setHost, before they run.
     */
    private transient volatile iHost m_Host = null;
    /****************************************************************************
     * This is a reference back to our parent(SuperHBA class). 
     ***************************************************************************/
    private transient volatile SuperHBA m_SuperHBA = null;
    /**
     * Adapter wrapper set through setiSCSIAdapter.
     */
    private transient volatile iSCSIAdapter m_iSCSIAdapter = null;

    /**
     * Last ping target addresses; their setters copy into these objects instead of storing the
     * argument.
     */
    private transient IPAddr m_LastPingAddr;
    private transient IPAddr m_LastPingAddrIPv6;
    private transient IPAddr m_LastPingAddrIPv4;
    private transient int m_LastPingPacketSize;
    private transient int m_LastPingSourceAddr;
    /**
     * Number of ping commands in the last ping, starting at 1.
     */
    private transient int m_numLastPingCmds = 1;

    // loopback parameters from the Loopback configuration dialog
    private transient LBParms m_LoopbackParams;

    // buffer parameters from the Buffer configuration dialog
    private transient RWBufferParms m_ReadWriteBufferParams;

    // running diagnostic parameters can only be changed after Stop
    private transient RWBufferParms m_RunningRWBufferParams;
    /**
     * Running copies of the loopback and buffer parameters, held apart from the dialog values
     * above.
     */
    private transient LBParms m_RunningLoopbackParams;

    // buffered results from buffer, loopback running tests
    transient ArrayList<RWBTestResults> m_RWBufferResultsList;
    /**
     * Cumulative results; addToCumRWBufferResults and addToCumLoopbackResults fold the latest run
     * into them.
     */
    transient ArrayList<RWBTestResults> m_CumRWBufferResultsList;
    transient LoopbackTestResults m_CumLoopbackResults;
    transient LoopbackTestResults m_LoopbackResults;

    // when stop post test results and store cumulative values here
    transient int m_RWBufferStatus;
    /**
     * Status codes stored by setRWBufferStatus and setLoopbackStatus.
     */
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
     * Interactive send-targets flag; isInteractiveSendTargetsSupported also answers true for a
     * software initiator.
     */
    private transient boolean m_InteractiveSendTargetsSupported = true;
    // for RWBufferResults CheckBox
    public static final boolean LOOPBACK_MODE = true;
    /**
     * Values for the results checkbox: true selects the loopback results, false the read/write
     * buffer results.
     */
    public static final boolean READ_WRITE_BUFFER_MODE = false;

    //used to track the fact that we received an issue request
    // to turn DDBs into flash static sendtargets
    private transient boolean m_PriorIssueRequestingDefaultDDB = false;


    //define when maximum FLASH/RAM DDB numbers are reached such,
    //at a time we need to stop allowing the addition of entries to those tables
    /** Locks for the max Flash & RAM DDB lookups */
    private static Object m_maxFlash;
    /**
     * Lock for getMaxRamDDBs, created in the static block like m_maxFlash.
     */
    private static Object m_maxRamDDBs;
    // new HBA related property handling
    private iSNSDiscoveryConfig m_iSNSDiscoveryConfig = null;

    /**
     * Per-OS iSNS property keys; determineIsnsSupport reads the same keys written as literals.
     */
    private static final String ISNS_WINDOWS_OPTION = "iscsi.option.isns.windows.enable";
    private static final String ISNS_LINUX_OPTION = "iscsi.option.isns.linux.enable";
    private static final String ISNS_SOLARIS_OPTION = "iscsi.option.isns.solaris.enable";
    /**
     * Blank static final. It must be assigned exactly once in a static initializer, or the class
     * does not compile.
     */
    // Controls whether linux k2.6 supports iSNS.
    private static final boolean ISNS_LINUX_K26_SUPPORTED;

    /**
     * Starts true in the static block and is reset from a property by the two-argument
     * constructor, so the most recently constructed HBA sets it for all instances.
     */
    private static volatile boolean IS_P3P_IPV6_SUPPORTED;

    /**
     * Cached iSNS result, overwritten each time is_iSNSEnabledForPlatform or is_iSNSEnabledForCard
     * runs.
     */
    private boolean m_ISNS_ENABLED = false;
    // if true, this hba is a software iSCSI initiator
    private boolean m_IS_SW_INITIATOR = false;
    // if true, the HBA object asynchronous operations are enabled
    private boolean m_AENsActive = false;

    /**
     * Blank static finals, each assigned exactly once during class initialization.
     */
    // Bootcode feature support
    public static final String LINUX_BOOTCODE_SUPPORT_ENABLED;

    /**
     * These hold property text, not booleans: each is the string read in the static block, with
     * false as its default.
     */
    public static final String LINUX_PPC_BOOTCODE_SUPPORT_ENABLED;

    public static final String SOLARIS_X86_BOOTCODE_SUPPORT_ENABLED;

    public static final String SOLARIS_SPARC_BOOTCODE_SUPPORT_ENABLED;

    // HBA state strings
    // HBA/Port States
    // static strings
    public static final String STR_HBA_STATE_READY;
    /**
     * Labels for the state text, each assigned once in the static block from getExtString with the
     * default text shown there.
     */
    public static final String STR_HBA_STATE_NOTREADY;
    public static final String STR_HBA_STATE_LINKUP;
    public static final String STR_HBA_STATE_BUSY;
    /**
     * Initialized inline; setState and setRPCState append the same text as a literal.
     */
    public static final String STR_HBA_STATE_DHCP_IN_PROGRESS = "DHCP in progress";
    public static final String STR_HBA_STATE_COMMITNEEDED;
    public static final String STR_HBA_STATE_REBOOTNEEDED;
    public static final String STR_HBA_PORT_MODIFIED;
    public static final String STR_HBA_TARGETS_MODIFIED;
    public static final String STR_HBA_STATE_DIAGSMODE;
    public static final String STR_HBA_STATE_RESETTING;
    public static final String STR_HBA_STATE_LOGIN_WAIT;

    // HBA/Port Operational States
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

    /**
     * Labels for link, error and offline states, looked up with defaults in the static block.
     */
    public static final String STR_HBA_STATE_LINK_DOWN;
    public static final String STR_HBA_STATE_DOWN;
    public static final String STR_HBA_STATE_FW_ERROR;
    public static final String STR_HBA_STATE_NOT_CONFIGURED;
    public static final String STR_HBA_STATE_NOT_INITIALIZED;
    public static final String STR_HBA_STATE_LOGINTO_TARGETS;
    public static final String STR_HBA_STATE_RESET_OR_ERROR;
    public static final String STR_HBA_STATE_OFFLINE;

    /** HBA tree name prefix. */
    private static final String ISCSI_HBA_TREE_PREFIX;
    /*
	 * This returns the tree name of the port node in the tree. Note how it appends the port
	 * instance, before the actual name of the port tree node.
	 */
    private static final String ISCSI_PORT_TREE_PREFIX;
    /**
     * Separator between the port instance and the name in getPortTreeName, ": " by default.
     */
    private static final String ISCSI_PORT_TREE_INST_SEP;

    /**
     * Per-OS jumbo frame switches held as text; isJumboFrameSupported compares them with true,
     * ignoring case.
     */
    private static final String JUMBO_FRAME_WINDOWS_ENABLED;
    private static final String JUMBO_FRAME_SOLARIS_ENABLED;
    private static final String JUMBO_FRAME_LINUX_ENABLED;

    /**
     * Import-save flag, set and read through setImportSaveComplete and getImportSaveComplete.
     */
    private transient boolean m_ImportSaveComplete = false;

    // this is the list of addresses to use with the software initiator
    /*
     * Source address list of the software initiator
     */
    private SourceAddressList m_SWInitSourceAddrList = null;

    /**
     * Media labels chosen by setType: type 2 gives Fiber, type 1 Copper, any other type Unknown.
     */
    public static String MEDIA_TYPE_COPPER_STRING;
    public static String MEDIA_TYPE_FIBER_STRING;
    public static String MEDIA_TYPE_UNKNOWN_STRING;


    /**
     * Chip revisions set in the static block; B0, B1, C0 and D0 sit at offsets 4, 5, 8 and 12 from
     * A0's 0x50, giving 0x54, 0x55, 0x58 and 0x5c.
     */
    public static int P3P_A0_CHIP_REVISION;
    public static int P3P_B0_CHIP_REVISION;
    public static int P3P_B1_CHIP_REVISION;
    public static int P3P_C0_CHIP_REVISION;
    public static int P3P_D0_CHIP_REVISION;
    public static int HILDA_A0_CHIP_REVISION;

    static {
        // Version requirement lists: each has a count property and numbered entries starting at 1
        for (int ii = 1; ii <= NUM_SERIALZE_TMCMDS_VER_ENTRY; ii++) {
            SERIALIZE_TM_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.FW_serial_tm_cmds.FWVersion."
                .concat(Integer.toString(ii)));
        }
        // A missing count property yields 0 and an empty array, so the matching support check
        // receives no requirement entries.
        NUM_BASIC_DRIVER_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.driver.num_entries", 0);
        BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE = new String[NUM_BASIC_DRIVER_VER_ENTRY];
        for (int ii = 1; ii <= NUM_BASIC_DRIVER_VER_ENTRY; ii++) {
            BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.DRVVER.BASIC."
                .concat(Integer.toString(ii)));
        }
        NUM_ISNS_DRIVER_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.drv_isns.num_entries", 0);
        ISNS_DRIVER_RQMTS_IN_PROPERTY_FILE = new String[NUM_ISNS_DRIVER_VER_ENTRY];
        for (int ii = 1; ii <= NUM_ISNS_DRIVER_VER_ENTRY; ii++) {
            ISNS_DRIVER_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.DRVVER.ISNS."
                .concat(Integer.toString(ii)));
        }
        NUM_FACTORYDEF_DRIVER_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.drv_factory_def.num_entries", 0);
        FACTORYDEF_DRIVER_RQMTS_IN_PROPERTY_FILE = new String[NUM_FACTORYDEF_DRIVER_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FACTORYDEF_DRIVER_VER_ENTRY; ii++) {
            FACTORYDEF_DRIVER_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty(
                "iscsi.V2FactoryDef.DriverVersion.".concat(Integer.toString(ii)));
        }
        NUM_FACTORYDEF_FIRMWARE_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.fw_factory_def.num_entries", 0);
        FACTORYDEF_FIRMWARE_RQMTS_IN_PROPERTY_FILE = new String[NUM_FACTORYDEF_FIRMWARE_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FACTORYDEF_FIRMWARE_VER_ENTRY; ii++) {
            FACTORYDEF_FIRMWARE_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty(
                "iscsi.V2FactoryDef.FirmwareVersion.".concat(Integer.toString(ii)));
        }
        NUM_FACTORYDEF_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.agent_factory_def.num_entries", 0);
        FACTORYDEF_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_FACTORYDEF_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FACTORYDEF_AGENT_VER_ENTRY; ii++) {
            FACTORYDEF_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty(
                "iscsi.V2FactoryDef.AgentVersion.".concat(Integer.toString(ii)));
        }
        NUM_FW_NVRAM_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.fw_nvram.num_entries", 0);
        NVRAM_FW_RQMTS_IN_PROPERTY_FILE = new String[NUM_FW_NVRAM_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FW_NVRAM_VER_ENTRY; ii++) {
            NVRAM_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.FWVER.NVRAM."
                .concat(Integer.toString(ii)));
        }
        NUM_FW_BOOT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.fw_bootcode.num_entries", 0);
        BOOT_FW_RQMTS_IN_PROPERTY_FILE = new String[NUM_FW_BOOT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FW_BOOT_VER_ENTRY; ii++) {
            BOOT_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.fwver.bootcode."
                .concat(Integer.toString(ii)));
        }
        NUM_ENHANCED_BOOT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.enhancedBoot.biosVersions.num_entries", 0);
        ENHANCED_BOOT_RQMTS_IN_PROPERTY_FILE = new String[NUM_ENHANCED_BOOT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_ENHANCED_BOOT_VER_ENTRY; ii++) {
            ENHANCED_BOOT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.enhancedBoot.biosVersions."
                .concat(Integer.toString(ii)));
        }
        NUM_ENHANCED_BOOT_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty(
            "iscsi.enhancedBoot.AgentVersions.num_entries", 0);
        ENHANCED_BOOT_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_ENHANCED_BOOT_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_ENHANCED_BOOT_AGENT_VER_ENTRY; ii++) {
            ENHANCED_BOOT_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants
                .getProperty("iscsi.enhancedBoot.AgentVersions.".concat(Integer.toString(ii)));
        }
        NUM_FW_DELAYEDACK_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.fw_delayedACK.num_entries", 0);
        DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE = new String[NUM_FW_DELAYEDACK_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FW_DELAYEDACK_VER_ENTRY; ii++) {
            DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants
                .getProperty("iscsi.FWVER.delayedACK.".concat(Integer.toString(ii)));
        }
        NUM_VPD_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.vpd.agent_ver_rqmt.num_entries", 0);
        VPD_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_VPD_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_VPD_AGENT_VER_ENTRY; ii++) {
            VPD_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.VPD.AgentVersions."
                .concat(Integer.toString(ii)));
        }
        NUM_ADVDIAG_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.AdvDiag.agent_ver_rqmt.num_entries", 0);
        ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_ADVDIAG_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_ADVDIAG_AGENT_VER_ENTRY; ii++) {
            ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.AdvDiag.AgentVersions."
                .concat(Integer.toString(ii)));
        }
        NUM_BOOTWRITE_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.BootWrite.agent_ver_rqmt.num_entries", 0);
        BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_BOOTWRITE_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_BOOTWRITE_AGENT_VER_ENTRY; ii++) {
            BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.BootWrite.AgentVersions."
                .concat(Integer.toString(ii)));
        }
        NUM_COPPER_LOOPBACK_FW_VER_ENTRY = iSCSIConstants.getIntProperty(
            "iscsi.copper.externalLoopback.FWVersions.num_entries", 0);
        COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE = new String[NUM_COPPER_LOOPBACK_FW_VER_ENTRY];
        for (int ii = 1; ii <= NUM_COPPER_LOOPBACK_FW_VER_ENTRY; ii++) {
            COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants
                .getProperty("iscsi.copper.externalLoopback.FWVersions.".concat(Integer.toString(ii)));
        }
        NUM_COPPER_LOOPBACK_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty(
            "iscsi.copper.externalLoopback.AgentVersions.num_entries", 0);
        COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_COPPER_LOOPBACK_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_COPPER_LOOPBACK_AGENT_VER_ENTRY; ii++) {
            COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants
                .getProperty("iscsi.copper.externalLoopback.AgentVersions.".concat(Integer.toString(ii)));
        }

        // Locks for the static max-DDB lookups; they are created here, during class
        // initialization, before any method can lock on them.
        m_maxFlash = new Object();
        m_maxRamDDBs = new Object();

        // Only the text true, in any case, enables iSNS on 2.6 kernels; any other value, including
        // a missing property, disables it.
        ISNS_LINUX_K26_SUPPORTED = iSCSIConstants.getProperty("iscsi.option.isns.linux_k26.enable",
            "false").equalsIgnoreCase("true");

        // Default that the two-argument constructor overwrites from a property.
        IS_P3P_IPV6_SUPPORTED = true;

        // Bootcode feature support
        LINUX_BOOTCODE_SUPPORT_ENABLED =
            iSCSIConstants.getProperty("iscsi.hba.bootcode.linux_support_enabled", "false");
        LINUX_PPC_BOOTCODE_SUPPORT_ENABLED =
            iSCSIConstants.getProperty("iscsi.hba.bootcode.linux_ppc_support_enabled", "false");
        SOLARIS_X86_BOOTCODE_SUPPORT_ENABLED =
            iSCSIConstants.getProperty("iscsi.hba.bootcode.solaris_x86_support_enabled", "false");
        SOLARIS_SPARC_BOOTCODE_SUPPORT_ENABLED =
            iSCSIConstants.getProperty("iscsi.hba.bootcode.solaris__sparc_support_enabled", "false");

        // HBA/Port States
        STR_HBA_STATE_READY = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.ready",
            "Ready");
        STR_HBA_STATE_NOTREADY = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.notready",
            "Not Ready");
        STR_HBA_STATE_LINKUP = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.linkup",
            "Link Up");
        STR_HBA_STATE_BUSY = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.busy",
            "Busy");
        STR_HBA_STATE_COMMITNEEDED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.commitneeded", "Commit Needed");
        STR_HBA_STATE_REBOOTNEEDED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.rebootneeded", "Reboot Needed");
        STR_HBA_PORT_MODIFIED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.portmodified", "Port Modified");
        STR_HBA_TARGETS_MODIFIED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.targetsmodified", "Targets Modified");
        STR_HBA_STATE_DIAGSMODE = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.diagsmode", "HBA Diag Mode");
        STR_HBA_STATE_RESETTING = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.resetting", "HBA Resetting");
        STR_HBA_STATE_LOGIN_WAIT = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.loginwait", "Target LogIn");

        // HBA/Port Operational States
        STR_HBA_OPERATION_SAVE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.save", "Saving Configuration");
        STR_HBA_OPERATION_LOGOUT_RECONNECT = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.logout_reconnect", "Log out/Reconnect Targets");
        STR_HBA_OPERATION_REFRESH = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.refresh", "Refreshing Data");
        STR_HBA_OPERATION_DRIVERUPDATE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.driverupdate", "Updating Driver");
        STR_HBA_OPERATION_FWUPDATE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.fwupdate", "Updating FW");
        STR_HBA_OPERATION_BIOSUPDATE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.biosupdate", "Updating BIOS/UEFI");
        STR_HBA_OPERATION_FCODEUPDATE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.fcodeupdate", "Updating FCODE");
        STR_HBA_OPERATION_PING = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.pingdiag", "Ping Diag");
        STR_HBA_OPERATION_RW_BUFFER = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.rwbufferdiag", "R/W Buffer Diag");
        STR_HBA_OPERATION_LOOPBACK = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.loopbackdiag", "Loopback Diag");
        STR_HBA_OPERATION_GET_FW_DIAG = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.getfwdiagrec", "Get FW Diag Rec");
        STR_HBA_OPERATION_RESTORE_FACTORY = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.restorefactory", "Restore Factory Defaults");

        // HBA/Port Pseudo States
        STR_HBA_STATE_LINK_DOWN = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.linkdown", "Link Down");
        STR_HBA_STATE_DOWN = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.down",
            "HBA Down");
        STR_HBA_STATE_FW_ERROR = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.fwerror",
            "FW Error");
        STR_HBA_STATE_NOT_CONFIGURED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.notconfigured", "Not Configured");
        STR_HBA_STATE_NOT_INITIALIZED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.notinitialized", "Not Initialized");
        STR_HBA_STATE_LOGINTO_TARGETS = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.logintotargets", "Logging into Targets");
        STR_HBA_STATE_RESET_OR_ERROR = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.resetorerror", "Resetting/Error");
        STR_HBA_STATE_OFFLINE = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.offline", "Offline");

        // Tree labels & prefixes
        ISCSI_HBA_TREE_PREFIX = iSCSIConstants.getExtString("iscsi.tree.prefix.hba", "HBA ");
        ISCSI_PORT_TREE_PREFIX = iSCSIConstants.getExtString("iscsi.tree.prefix.port", "Port ");
        ISCSI_PORT_TREE_INST_SEP = iSCSIConstants.getExtString(
            "iscsi.tree.prefix.port.inst.sep", ": ");

        // Jumbo Frame
        JUMBO_FRAME_WINDOWS_ENABLED =
            iSCSIConstants.getProperty("iscsi.jumbo_frame.windows.enabled", "true");
        JUMBO_FRAME_SOLARIS_ENABLED =
            iSCSIConstants.getProperty("iscsi.jumbo_frame.solaris.enabled", "true");
        JUMBO_FRAME_LINUX_ENABLED = iSCSIConstants.getProperty(
            "iscsi.jumbo_frame.linux.enabled", "true");

        // Copper/Fiber
        MEDIA_TYPE_COPPER_STRING = "Copper";
        MEDIA_TYPE_FIBER_STRING = "Fiber";
        MEDIA_TYPE_UNKNOWN_STRING = "Unknown";

        // Chip revisions
        P3P_A0_CHIP_REVISION = 0x50;
        P3P_B0_CHIP_REVISION = P3P_A0_CHIP_REVISION + 4;
        P3P_B1_CHIP_REVISION = P3P_A0_CHIP_REVISION + 5;
        P3P_C0_CHIP_REVISION = P3P_A0_CHIP_REVISION + 8;
        P3P_D0_CHIP_REVISION = P3P_A0_CHIP_REVISION + 12;
        HILDA_A0_CHIP_REVISION = 1;
    }

	/**
	 * Leaves the nested objects and lists that the two-argument constructor builds as null;
	 * copy(), the list accessors and setState dereference them.
	 */
	public HBA()
	{
	}
	/**
	 * Builds a port with no host; the host-dependent checks need setHost before they run.
	 */
	public HBA(int instanceNumber)
	{
		this(instanceNumber, null);
	}
	public HBA(int instanceNumber, iHost host)
	{
		// Adapter receives the instance number as its second argument and zeros and empty strings
		// for the rest; this class keeps its own identity fields.
		super(0,instanceNumber,0,0,0,0,0,"","","","","",0,0);

		m_InstanceNumber = instanceNumber;

		m_NodeInfo = new NodeInfo();
		m_NodeInfo.setHBANodeInfo(true);

		m_DeviceDataBaseEntries = new Vector<DevDBEntry>();
		m_FlashDeviceDataBaseEntries = new Vector<DevDBEntry>();
		m_CardFlashDeviceDataBaseEntries = new Vector<DevDBEntry>();
		m_CHAPDataBaseEntries = new Vector<CHAPTableEntry>();
		m_RemovedChaps = new Vector<CHAPTableEntry>();
		m_SWInitSourceAddrList = new SourceAddressList();
        // Overwrites the static IPv6 flag from a property on each construction; setChipModel and
        // setBoardModelID read it to set IPv6 support.
        IS_P3P_IPV6_SUPPORTED = Utilities.getProperty("iscsi.option.qle82xx.ipv6.enable","true").equalsIgnoreCase("true");
		m_BootInfo = new BootInfo();

		m_VPDInfo = new VPDInfo();
		m_PriorRemovedDataBaseEntries = new Vector<DevDBEntry>();
		m_InProcessAddedEntries = new Vector<DevDBEntry>();
		m_InProcessRemovedEntries = new Vector<DevDBEntry>();

		// The two saved lists get property-file names, while the in-process list gets null.
		m_SavedSendTargetList = new DevDBEntryList(this, "SendTargets.properties");
		m_SavedDiscoveredTargetList = new DevDBEntryList(this, "DiscoveredTargets.properties");
		m_InProcessDiscoveredTargetList = new DevDBEntryList(this, null);
		m_InitFW = new InitFW();

		m_TargetList = new ArrayList<Target>();
		
		m_Stats = new iSCSIStats();
		m_Stats_reset_state = new iSCSIStats();
		m_ConnectErrorLog = new ConnectErrorLog(this);
		m_ARPLog = new ARPLog();
		m_DestinationCache = new DestinationCache();
		m_NeighborCache = new NeighborCache();
		m_RouterList = new RouterList();
		m_PrefixList = new PrefixList();
		m_iSNSDiscoveryConfig = new iSNSDiscoveryConfig(this);
		m_iSNSTargetEntries = new ArrayList<iSNSTarget>();

		m_SlpDA = new IPAddr();

		m_LastPingAddr = new IPAddr();
		m_LastPingAddrIPv4 = new IPAddr(0);
		m_LastPingAddrIPv6 = new IPAddr(1);

		m_TestStatus = new TestStatus();
		// Epoch 0 marks the reset time as unknown; getHbaResetTimeString shows Unavailable for it.
		m_HBAResetTime = new Date(0);
		m_Host = host;
		// A host reporting a SPARC system starts the boot info in FCode mode;
		// determineBootSupportLevel later sets that flag again per OS.
		if (m_Host != null && m_Host.isSparcSystem())
		{
			m_BootInfo.setIsFCode(true);
		}
	}
	
	public void copy(HBA from)
	{
		// Scalar fields are assigned, while nested objects this HBA already owns (ping addresses,
		// SLP DA, InitFW, NodeInfo, VPD, lists) are filled through their copy methods, so
		// references to them elsewhere keep showing current data.
		m_AdapterNumber = from.getAdapterNumber();
		m_LastTimeChanged = from.getLastTimeChanged();
		// Host, super HBA, boot info and tab panels are shared by reference, not duplicated.
		m_Host = from.getHost();

		m_HBA_Level_Alias = from.getHBA_Level_Alias();
		m_HBA_Level_TCPMaxWindowSize = from.getHBA_Level_TCPMaxWindowSize();
		m_HBA_Level_FragmentReassemblyTimeout = from.getHBA_Level_FragmentReassemblyTimeout();
		m_HBA_Level_ReservedTCPConfig = from.getHBA_Level_ReservedTCPConfig();
		
		m_SuperHBA = from.getSuperHBA();
		m_portInstance = from.getPortInstance(); 
		m_OperationState = from.getOperationState();
		m_OperationStateStr = from.getOperationStateStr();
		m_StateColor = from.getStateColor();
		m_RpcState = from.getRpcState();
		m_rpcUpdateNeeded = from.isRpcUpdateNeeded();
		m_MultiCopyDhcp = from.isMultiCopyDhcp();
		m_LastPingAddr.copy(from.getLastPingIPAddress());
		m_LastPingAddrIPv4.copy(from.getLastPingIPAddressIPv4());
		m_LastPingAddrIPv6.copy(from.getLastPingIPAddressIPv6());
		m_numLastPingCmds = from.getNumLastPingCmds();
		m_LastPingPacketSize = from.getLastPingPacketSize();
		m_LastPingSourceAddr = from.getLastPingSourceAddr();
		m_PingMessage = from.getPingMessage();
		m_TargetSettingsChanged = from.getTargetSettingsOnlyChanged();
		m_BootDevicesChanged = from.getBootDevicesChanged();
		m_GuiSettingsChanged = from.getGuiSettingsChanged();
		// A new Date is built so later changes to the source's Date object do not reach this one.
		m_HBAResetTime = new Date(from.getHbaResetTime().getTime());
		m_NumberDiskTargets = from.getNumberDiskTargets();
		m_InstanceNumber = from.getInstanceNumber();
		m_State = from.getState();
		m_LinkStatus = from.getLinkStatus();
		m_DhcpState = from.getDhcpState();
		m_Type = from.getType();
		m_MediaType = from.getMediaType();
		m_StateStr = from.getStateString();
		m_LinkStatusStr = from.getLinkStatusString();
		m_DhcpStateStr = from.getDhcpStateString();
		m_DeviceName = from.getDeviceName();
		m_DriverVersion = from.getDriverVersion();
		m_FirmwareVersion = from.getFirmwareVersion();
		m_Manufacturer = from.getManufacturer();
		m_ChipModel = from.getChipModel();
		m_OptRomVersion = from.getOptRomVersion();
		m_ChipVersion = from.getChipVersion();
		m_BoardModelID = from.getBoardModelID();
		m_BoardModelOEMString = from.getBoardModelOEMString();
		m_FirmwareAttribute = from.getFirmwareAttribute();
		m_DriverAttribute = from.getDriverAttribute();
		m_PortalCount = from.getPortalCount();
		m_BoardModel = from.getBoardModel();
		m_V2FactoryDefaults = from.isV2FactoryDefaults();
		m_iSCSIVersion = from.getiSCSIVersion();
		m_ARPLogActive = from.isARPLogActive();
		m_ConnectErrorLogActive = from.isConnectErrorLogActive();
		m_DestinationCacheActive = from.isDestinationCacheActive();
		m_NeighborCacheActive = from.isNeighborCacheActive();
		m_RouterListActive = from.isRouterListActive();

		m_isSerialTaskMgmtSupported = from.isSerialTaskMgmtSupported();
		m_PriorIssueRequestingDefaultDDB = from.isPriorIssueRequestingDefaultDDB();
		m_BootInfo = from.getBootInfo();
		m_ISNS_ENABLED = from.is_iSNSEnabledForCard();
		m_Dev_PciFunctionID = from.getDev_PciFunctionID();
		m_Dev_PortCount = from.getDev_PortCount();
		m_Dev_VenderID = from.getDev_VenderID();
		m_Dev_DeviceID = from.getDev_DeviceID();
		m_Dev_SubSysDeviceID = from.getDev_SubSysDeviceID();
		m_Dev_SubVendorID = from.getDev_SubVendorID();
		m_Dev_PhysicalPortNum = from.getDev_PhysicalPortNum();


		// Default entries are copied into objects created on demand by the two setters.
		setDefaultDBEntry(from.getDefaultDBEntry());
		setIPv6DefaultDBEntry(from.getIPv6DefaultDBEntry());
		m_SlpDA.copy(from.getSlpDa());
		m_InitFW.copy(from.getInitFW());
		m_SerialNumberStr = from.getSerialNumberStr();
		m_NodeInfo.copy(from.getNodeInfo());
		m_VPDInfo.copy(from.getVPDInfo());
		
		set_SW_INITIATOR(from.is_SW_INITIATOR());
		m_AENsActive = from.areAENsActive();

		m_ConnectErrorLog.copy(from.getConnectErrorLog());
		getSourceAddrList().copy(from.getSourceAddrList());

		// The connect-error log entries are then replaced with a clone of the source's entries,
		// when the source has a log.
		if (from.getConnectErrorLog() != null)
			m_ConnectErrorLog.setConnectErrorLogEntries(from.getConnectErrorLog().getConnectErrorLogEntriesClone());

		if (from.getARPLog() != null)
			m_ARPLog.setARPLogEntries(from.getARPLog().getARPLogEntriesClone());
		
		if (from.getDestinationCache() != null)
			m_DestinationCache.setDestinationCacheEntries(from.getDestinationCache().getDestinationCacheEntriesClone());
		
		if (from.getNeighborCache() != null)
			m_NeighborCache.setNeighborCacheEntries(from.getNeighborCache().getNeighborCacheEntriesClone());
		
		if (from.getRouterList() != null)
			m_RouterList.setRouterListEntries(from.getRouterList().getRouterListEntriesClone());
	
		m_iSNSDiscoveryConfig.copy(from.getiSNSDiscoveryConfig());
		
		// Source targets are copied into this port's iSNS list, reusing its existing target
		// objects.
		iSNSTarget[] iSNSTargetEntries = from.getiSNSTargetList();
		if (iSNSTargetEntries != null)
		{
			copyiSNSTargetList(m_iSNSTargetEntries, iSNSTargetEntries);
		}

		// Each database list is brought in line with the source array element by element; see
		// copyDevDBList.
		DevDBEntry[] entries = from.getDeviceDataBaseEntries();
		copyDevDBList(m_DeviceDataBaseEntries, entries);
		entries = from.getFlashDeviceDataBaseEntries();
		copyDevDBList(m_FlashDeviceDataBaseEntries, entries);
		entries = from.getCardFlashDeviceDataBaseEntries();
		copyDevDBList(m_CardFlashDeviceDataBaseEntries, entries);
		m_SavedSendTargetList.copy(from.getSavedSendTargetList());
		m_SavedDiscoveredTargetList.copy(from.getSavedDiscoveredTargetList());
		m_InProcessDiscoveredTargetList.copy(from.getInProcessDiscoveredTargetList());
		entries = from.getPriorRemovedDataBaseEntries();
		if (entries != null)
			copyDevDBList(m_PriorRemovedDataBaseEntries, entries);
		Target[] targetList = from.getTargetList();
		copyTargetList(m_TargetList, targetList);
		// The CHAP table is rebuilt under its own lock, so readers using getCHAPEntries see it
		// either before or after the copy, never halfway.
		synchronized (m_CHAPDataBaseEntries)
		{
			copyChapEntryList(m_CHAPDataBaseEntries, from.getCHAPEntries());
		}

		// isDriverSupported, checkFWBootSupport, checkOSBootSupport, isWriteNVRAMSupported and
		// isBootcodeSupported each return true, so those five flags end up true here.
		m_BasicDriverSupport	= from.isDriverSupported();
		m_FWBootSupport = from.checkFWBootSupport();
		m_osBootSupport = from.checkOSBootSupport();
		m_WriteNVRAMSupported = from.isWriteNVRAMSupported();
		m_BootSupported = from.isBootcodeSupported();
		m_VPD_Supported = from.isVPD_Supported();
		m_AdvDiag_Supported = from.isAdvDiag_Supported();	

		m_BootWrite_Supported = from.isBootWrite_Supported();

		// Link status was copied above, so setLinkSpeed builds its text from the source's status.
		setLinkSpeed(from.getLinkSpeedValue());
		m_FlowControl = from.getFlowControlValue();
		m_Duplex = from.getDuplexValue();

		setCfgLinkSpeed(from.getCfgLinkSpeedValue());
		m_CfgFlowControl = from.getCfgFlowControlValue();
		m_CfgDuplex = from.getCfgDuplexValue();
		m_CfgAutoNegotiateEnabled = from.isAutoNegotiateEnabled();


		// Short-lived GUI settings
		m_PortOptionsTabPanel = from.getPortOptionsTabPanel();
		m_TargetOptionsTabPanel = from.getTargetOptionsTabPanel();
		m_iFwTabPanel = from.getiFwTabPanel();
		m_iMonitorTabPanel = from.getiMonitorTabPanel();
		m_IPortDiagTabPanel = from.getIPortDiagTabPanel();
		m_iUtilityTabPanel = from.getiUtilityTabPanel();
		m_iVPDTabPanel = from.getiVPDTabPanel();
	}

	public void copyMultiData(HBA from)
	{
		// Copies a subset of settings: GUI change flag, disk count, iSNS flag, SLP DA, InitFW and
		// the iSNS discovery configuration.
		m_GuiSettingsChanged = from.getGuiSettingsChanged();
		m_NumberDiskTargets = from.getNumberDiskTargets();
		m_ISNS_ENABLED = from.is_iSNSEnabledForCard();
		
		m_SlpDA.copy(from.getSlpDa());

		InitFW tInitFW = from.getInitFW();

		if (!from.isMultiCopyDhcp()) // merge this adapter's current TCP options into the copied ones
		{
			int tcpOpts = tInitFW.getDevEntry().getTCPOptions();
			// Clear bits 0x0380 of the copied TCP options, then OR in only those bits of this
			// adapter's TCP options. Those three bits end up as this adapter's own values.
			// Example: copied 0x0381, own 0x0100 gives 0x0001
			// | 0x0100 = 0x0101.
			tcpOpts &= ~0x0380;
			tcpOpts |= m_InitFW.getDevEntry().getTCPOptions() & 0x0380;
			
			// InitFW.copy overwrites the TCP options, so the merged value is written back after
			// it.
			m_InitFW.copy(tInitFW);		
			
			m_InitFW.getDevEntry().setTCPOptions(tcpOpts);
		}
		else
			m_InitFW.copy(tInitFW);
		
		m_iSNSDiscoveryConfig.copy(from.getiSNSDiscoveryConfig());
	}
	public boolean basicEquals(HBA other)
	{
		// With both iSCSI names present, the name, serial number and MAC address must all match;
		// if either name is null, only serial number and MAC are compared.
		boolean retval = false;

		if (getNodeInfo().getiSCSIName() != null && other.getNodeInfo().getiSCSIName() != null)
		{
			if (getNodeInfo().getiSCSIName().equals(other.getNodeInfo().getiSCSIName())
				&& 
			getSerialNumberStr().equals(other.getSerialNumberStr()) && 
			getMACAddress().equals(other.getMACAddress()))
			{
				retval = true;
			}
		}
		else if (getSerialNumberStr().equals(other.getSerialNumberStr()) && 
					getMACAddress().equals(other.getMACAddress()))
		{
			retval = true;
		}
		return retval;
	}
	public int hashCode() 
	{
	    // Combines serial number, MAC and, when present, the iSCSI name, the same fields
	    // basicEquals looks at: hash = ((17 + serial) * 31 + mac) * 13 + name.
	    int hash = 1;
		String iSCSIName = getNodeInfo().getiSCSIName();
	    hash = hash * 17 + getSerialNumberStr().hashCode();
	    hash = hash * 31 + getMACAddress().hashCode();
	    if(iSCSIName != null) hash = hash * 13 + iSCSIName.hashCode();
	    
	    return hash;
	  }
	
	public boolean equalsSimple( HBA right )
	{
		// Matches adapter number, board model, serial number, MAC, iSCSI name (ignoring case) and
		// port instance.
		boolean returnValue = false;
		if( ( m_AdapterNumber == right.getAdapterNumber() ) 	        &&
			( m_BoardModel.equals(	right.getBoardModel() ) )			&&	
			( m_SerialNumberStr.equals( right.getSerialNumberStr() ) )	&&
			( getMACAddress().equals( right.getMACAddress() ) ) && 
			( m_NodeInfo.getiSCSIName().equalsIgnoreCase(right.getNodeInfo().getiSCSIName() ) ) && 
			( m_portInstance == right.getPortInstance() ) )
				{
					returnValue = true ; 
				}
		
		return( returnValue );				
	}
	
	public boolean equalsNonSettable( HBA right )
	{
		// Compares board model, serial number and MAC address; setHBADisplayTabs copies a response
		// only when this returns true.
		boolean returnValue = false;
		if( ( m_BoardModel.equals(	right.getBoardModel() ) )			&&	
			( m_SerialNumberStr.equals( right.getSerialNumberStr() ) )	&&
			( getMACAddress().equals( right.getMACAddress() ) ))	
				{
					returnValue = true ; 
				}
		
		return( returnValue );				
	}

    /**
     * Compares all fields, including transient ones and the target lists;
     * traces the differing values when the objects are not equal.
     */
    public boolean equals(HBA superHBA) {
        boolean returnValue = false;
        if (m_AdapterNumber == superHBA.getAdapterNumber()
                 && m_NumberDiskTargets == superHBA.getNumberDiskTargets()
                 && m_InstanceNumber == superHBA.getInstanceNumber()
                 && m_State == superHBA.getState()
                 &&  m_LinkStatus == superHBA.getLinkStatus() 
                 && m_DhcpState == superHBA.getDhcpState()
                 && m_Type == superHBA.getType()
                 && m_MediaType.equals(superHBA.getMediaType())
                 && m_HBA_Level_Alias.equals(superHBA.getHBA_Level_Alias()) 
                 && m_HBA_Level_TCPMaxWindowSize == superHBA.getHBA_Level_TCPMaxWindowSize()
                 && m_HBA_Level_FragmentReassemblyTimeout == superHBA.getHBA_Level_FragmentReassemblyTimeout()
                 && m_HBA_Level_ReservedTCPConfig == superHBA.getHBA_Level_ReservedTCPConfig() 
                 &&  m_LinkStatusStr.equals(superHBA.getLinkStatusString())
                 && m_DhcpStateStr.equals(superHBA.getDhcpStateString()) 
                 && m_DeviceName.equals(superHBA.getDeviceName())
                 && m_DriverVersion.equals(superHBA.getDriverVersion())
                 && m_FirmwareVersion.equals(superHBA.getFirmwareVersion())
                 && m_Manufacturer.equals(superHBA.getManufacturer())
                 && m_ChipModel.equals(superHBA.getChipModel())
                 && m_OptRomVersion.equals(superHBA.getOptRomVersion()) 
                 && m_ChipVersion == superHBA.getChipVersion() 
                 && m_FirmwareAttribute == superHBA.getFirmwareAttribute()
                 && m_DriverAttribute == superHBA.getDriverAttribute()
                 && m_PortalCount == superHBA.getPortalCount()               
                 && m_BoardModel.equals(superHBA.getBoardModel())
                 && m_BoardModelOEMString.equals(superHBA.getBoardModelOEMString()) 
                 && m_BootInfo.equals(superHBA.getBootInfo()) 
                 && m_SlpDA.equals(superHBA.getSlpDa())
                 && m_InitFW.equals(superHBA.getInitFW())
                 && m_SerialNumberStr.equals(superHBA.getSerialNumberStr())
                 && m_NodeInfo.equals(superHBA.getNodeInfo()) 
                 && m_iSNSDiscoveryConfig.equals(superHBA.getiSNSDiscoveryConfig())
                 && m_SavedDiscoveredTargetList.equals(superHBA.getSavedDiscoveredTargetList())
                 && m_SavedSendTargetList.equals(superHBA.getSavedSendTargetList()) 
                 && iUtils.objectArrayEquals(getiSNSTargetList(), superHBA.getiSNSTargetList()) 
                 && iUtils.objectArrayEquals(getDeviceDataBaseEntries(), superHBA.getDeviceDataBaseEntries()) 
                 && iUtils.objectArrayEquals(getFlashDeviceDataBaseEntries(), superHBA.getFlashDeviceDataBaseEntries()) 
                 && iUtils.objectArrayEquals(getTargetList(), superHBA.getTargetList()) 
                 && iUtils.objectArrayEquals(getCHAPEntries(), superHBA.getCHAPEntries()) 
                 && getSourceAddrList().equals(superHBA.getSourceAddrList())
                 /* Dev Fields */
                 && m_Dev_PciFunctionID == superHBA.getDev_PciFunctionID() 
                 && m_Dev_PortCount == superHBA.getDev_PortCount()
                 && m_Dev_VenderID == superHBA.getDev_VenderID() 
                 && m_Dev_DeviceID == superHBA.getDev_DeviceID() 
                 && m_Dev_SubSysDeviceID == superHBA.getDev_SubSysDeviceID()
                 && m_Dev_SubVendorID == superHBA.getDev_SubVendorID() 
                 && m_Dev_PhysicalPortNum == superHBA.getDev_PhysicalPortNum()                
                 /* Settings */
                 && m_LinkSpeedValue == superHBA.getLinkSpeedValue()                 
                 && m_FlowControl == superHBA.getFlowControlValue() 
                 && m_Duplex == superHBA.getDuplexValue()
                 && m_CfgLinkSpeedValue == superHBA.getCfgLinkSpeedValue()
                 && m_CfgFlowControl == superHBA.getCfgFlowControlValue() 
                 && m_CfgDuplex == superHBA.getCfgDuplexValue()
                 && m_CfgAutoNegotiateEnabled == superHBA.isAutoNegotiateEnabled()                 
                 ) {
            returnValue = true;
        }
        if (!returnValue) {
            traceUnEqualValues(superHBA);

        }
        return returnValue;
    }
    
    public boolean compareEquals( HBA equalsHBA) {
        // Compares HBA-level identity, version and PCI fields, then hands the port-level fields to
        // compareEqualsPort. A failure here traces the HBA-level fields, and compareEqualsPort
        // traces its own.
        boolean returnValue = false;
        if (m_HBA_Level_Alias.equals(equalsHBA.getHBA_Level_Alias())
                 && m_HBA_Level_TCPMaxWindowSize == equalsHBA.getHBA_Level_TCPMaxWindowSize()
                 && m_HBA_Level_FragmentReassemblyTimeout == equalsHBA.getHBA_Level_FragmentReassemblyTimeout()
                 && m_HBA_Level_ReservedTCPConfig == equalsHBA.getHBA_Level_ReservedTCPConfig() 
                 && m_SerialNumberStr.equals(equalsHBA.getSerialNumberStr())
                 && m_FirmwareVersion.equals(equalsHBA.getFirmwareVersion())
                 && m_Manufacturer.equals(equalsHBA.getManufacturer())
                 && m_ChipModel.equals(equalsHBA.getChipModel())
                 && m_OptRomVersion.equals(equalsHBA.getOptRomVersion()) 
                 && m_ChipVersion == equalsHBA.getChipVersion() 
                 && m_Dev_PortCount == equalsHBA.getDev_PortCount()
                 && m_Dev_VenderID == equalsHBA.getDev_VenderID() 
                 && m_Dev_DeviceID == equalsHBA.getDev_DeviceID() 
                 && m_Dev_SubSysDeviceID == equalsHBA.getDev_SubSysDeviceID()
                 && m_Dev_SubVendorID == equalsHBA.getDev_SubVendorID()           
                 && m_BoardModel.equals(equalsHBA.getBoardModel())
                 && m_BoardModelOEMString.equals(equalsHBA.getBoardModelOEMString())
                 && m_DriverVersion.equals(equalsHBA.getDriverVersion()) 
                 && m_iSCSIVersion.equals(equalsHBA.getiSCSIVersion())
                 && compareEqualsPort(equalsHBA)      
                 ) {
            returnValue = true;
        }
        if (!returnValue) {
            traceUnEqualSuperHBACompareValues(equalsHBA);

        }
        return returnValue;
    }
	
    public boolean compareEqualsPort( HBA equalsPort ) {
        // Port-level compare; the lists go through objectArrayEquals with a third argument of
        // true, a different call form from the two-argument one used by equals.
        boolean returnValue = false;
        if (  m_MediaType.equals(equalsPort.getMediaType()) 
                 && m_DeviceName.equals(equalsPort.getDeviceName())
                 && m_BootInfo.equals(equalsPort.getBootInfo()) 
                 && m_InitFW.equals(equalsPort.getInitFW())
                 && m_NodeInfo.equals(equalsPort.getNodeInfo()) 
                 && m_iSNSDiscoveryConfig.equals(equalsPort.getiSNSDiscoveryConfig())
                 /* Settings */ 
                 && iUtils.objectArrayEquals(getDeviceDataBaseEntries(), equalsPort.getDeviceDataBaseEntries(), true) 
                 && iUtils.objectArrayEquals(getFlashDeviceDataBaseEntries(), equalsPort.getFlashDeviceDataBaseEntries(), true) 
                 && iUtils.objectArrayEquals(getTargetList(), equalsPort.getTargetList(), true)
                 && iUtils.objectArrayEquals(getCHAPEntries(), equalsPort.getCHAPEntries(), true)
                 
                 && m_Dev_PhysicalPortNum == equalsPort.getDev_PhysicalPortNum()
                 && m_Dev_PciFunctionID == equalsPort.getDev_PciFunctionID()
                                  
                 && m_LinkSpeedValue == equalsPort.getLinkSpeedValue()
                 && m_FlowControl == equalsPort.getFlowControlValue()
                 && m_Duplex == equalsPort.getDuplexValue()
                 && m_CfgLinkSpeedValue == equalsPort.getCfgLinkSpeedValue()
                 && m_CfgFlowControl == equalsPort.getCfgFlowControlValue()
                 && m_CfgDuplex == equalsPort.getCfgDuplexValue() 
                 && m_CfgAutoNegotiateEnabled == equalsPort.isAutoNegotiateEnabled()
                 ) {
            returnValue = true;
        }
        if (!returnValue) {
            traceUnEqualCompareValues(equalsPort);
        }
        return returnValue;
    }
    
    public boolean compareNetworkSettings(HBA hba){
        // Compares NodeInfo's network settings, ACB support and the raw TCP options word, and
        // traces the differences when they do not match.
        boolean returnValue = false;
        int thisTCPOptions  = getInitFW().getDevEntry().getTCPOptions();
        int hbaTCPOptions = hba.getInitFW().getDevEntry().getTCPOptions();
        
        if (m_NodeInfo.equalsNetworkSettings(hba.getNodeInfo())
                && isACBSupported() == hba.isACBSupported()
                && thisTCPOptions == hbaTCPOptions
                ) {
            returnValue = true;
        }
        if (!returnValue) {
            traceUnEqualNetworkValues(hba);
        }
        return returnValue;
    }
    
    public void traceUnEqualNetworkValues(HBA equalsHBA) {
          // Logs a banner, then one warning per differing network item; equal items log nothing.
          int thisTCPOptions  = getInitFW().getDevEntry().getTCPOptions();
          int hbaTCPOptions = equalsHBA.getInitFW().getDevEntry().getTCPOptions();
          
        TraceClient.warn("******************************************");
        TraceClient.warn("    Un-Equal Objects At Network Level, HBA Instance - " + m_InstanceNumber + " : ");                
        m_NodeInfo.traceUnEqualNetworkValues(equalsHBA.getNodeInfo());
        traceUnEqualValue("SLP DA", m_SlpDA.equals(equalsHBA.getSlpDa()));
        traceUnEqualValue("iSNSDiscovery Config", m_iSNSDiscoveryConfig.equals(equalsHBA.getiSNSDiscoveryConfig()));   
        traceUnEqualValue("TCP Options", thisTCPOptions ==  hbaTCPOptions );
        traceUnEqualValue("ACB Supported same",  isACBSupported() == equalsHBA.isACBSupported() ) ;
         
        TraceClient.warn("******************************************");
        TraceClient.warn("\n ");
    }
    
    public void traceUnEqualSuperHBACompareValues(HBA equalsHBA) {
        // Logs the HBA-level fields that compareEquals checks, one warning per mismatch.
        TraceClient.warn("******************************************");
        TraceClient.warn("    Un-Equal Objects At HBA Level, HBA Instance - " + m_InstanceNumber + " : ");        
        traceUnEqualValue("Device Name", m_DeviceName.equals(equalsHBA.getDeviceName()));
        
        traceUnEqualValue("HBA Level Alias", m_HBA_Level_Alias.equals(equalsHBA.getHBA_Level_Alias())) ;
        traceUnEqualValue("HBA Level TCP Max Window Size", m_HBA_Level_TCPMaxWindowSize == equalsHBA.getHBA_Level_TCPMaxWindowSize());
        traceUnEqualValue("HBA Level Fragment Reassmbly TO", m_HBA_Level_FragmentReassemblyTimeout == equalsHBA.getHBA_Level_FragmentReassemblyTimeout());
        traceUnEqualValue("HBA Level Reserved TCP Config", m_HBA_Level_ReservedTCPConfig == equalsHBA.getHBA_Level_ReservedTCPConfig() );
        
        traceUnEqualValue("Driver Version", m_DriverVersion.equals(equalsHBA.getDriverVersion()));
        traceUnEqualValue("Firmware Version", m_FirmwareVersion.equals(equalsHBA.getFirmwareVersion()));
        traceUnEqualValue("Manufacture", m_Manufacturer.equals(equalsHBA.getManufacturer()));
        traceUnEqualValue("Chip Model", m_ChipModel.equals(equalsHBA.getChipModel()));
        traceUnEqualValue("OptRom Version", m_OptRomVersion.equals(equalsHBA.getOptRomVersion())) ;
        traceUnEqualValue("Chip Version", m_ChipVersion == equalsHBA.getChipVersion() );
        
        traceUnEqualValue("Board Model", m_BoardModel.equals(equalsHBA.getBoardModel()));
        traceUnEqualValue("Board OEM Model String", m_BoardModelOEMString.equals(equalsHBA.getBoardModelOEMString()));
        traceUnEqualValue("S/N String", m_SerialNumberStr.equals(equalsHBA.getSerialNumberStr()));      
 
        TraceClient.warn("******************************************");
        TraceClient.warn("\n ");
    }

    public void traceUnEqualCompareValues(HBA equalsHBA) {
        // Logs port-level and HBA-level mismatches, plus NodeInfo's own network trace.
        TraceClient.warn("******************************************");
        TraceClient.warn("    Un-Equal Objects At HBA Level, HBA Instance - " + m_InstanceNumber + " : ");        
        traceUnEqualValue("Device Name", m_DeviceName.equals(equalsHBA.getDeviceName()));
        
        traceUnEqualValue("HBA Level Alias", m_HBA_Level_Alias.equals(equalsHBA.getHBA_Level_Alias())) ;
        traceUnEqualValue("HBA Level TCP Max Window Size", m_HBA_Level_TCPMaxWindowSize == equalsHBA.getHBA_Level_TCPMaxWindowSize());
        traceUnEqualValue("HBA Level Fragment Reassmbly TO", m_HBA_Level_FragmentReassemblyTimeout == equalsHBA.getHBA_Level_FragmentReassemblyTimeout());
        traceUnEqualValue("HBA Level Reserved TCP Config", m_HBA_Level_ReservedTCPConfig == equalsHBA.getHBA_Level_ReservedTCPConfig() );
        
        traceUnEqualValue("Driver Version", m_DriverVersion.equals(equalsHBA.getDriverVersion()));
        traceUnEqualValue("Firmware Version", m_FirmwareVersion.equals(equalsHBA.getFirmwareVersion()));
        traceUnEqualValue("Manufacture", m_Manufacturer.equals(equalsHBA.getManufacturer()));
        traceUnEqualValue("Chip Model", m_ChipModel.equals(equalsHBA.getChipModel()));
        traceUnEqualValue("OptRom Version", m_OptRomVersion.equals(equalsHBA.getOptRomVersion())) ;
        traceUnEqualValue("Chip Version", m_ChipVersion == equalsHBA.getChipVersion() );

        traceUnEqualValue("m_Dev_PortCount ", m_Dev_PortCount ==  equalsHBA.getDev_PortCount());
        traceUnEqualValue("m_Dev_VenderID ", m_Dev_VenderID ==  equalsHBA.getDev_VenderID());
        traceUnEqualValue("m_Dev_DeviceID ", m_Dev_DeviceID ==  equalsHBA.getDev_DeviceID());
        traceUnEqualValue("m_Dev_SubSysDeviceID ", m_Dev_SubSysDeviceID ==  equalsHBA.getDev_SubSysDeviceID());
        traceUnEqualValue("m_Dev_SubVendorID ", m_Dev_SubVendorID ==  equalsHBA.getDev_SubVendorID());      
        
        traceUnEqualValue("m_Dev_PhysicalPortNum ", m_Dev_PhysicalPortNum ==  equalsHBA.getDev_PhysicalPortNum());
        traceUnEqualValue("m_Dev_PciFunctionID ", m_Dev_PciFunctionID ==  equalsHBA.getDev_PciFunctionID());  

        traceUnEqualValue("FW Attrib", m_FirmwareAttribute == equalsHBA.getFirmwareAttribute());
        traceUnEqualValue("Driver Attrib", m_DriverAttribute == equalsHBA.getDriverAttribute());
        
        traceUnEqualValue("Board Model", m_BoardModel.equals(equalsHBA.getBoardModel()));
        traceUnEqualValue("Board OEM Model String", m_BoardModelOEMString.equals(equalsHBA.getBoardModelOEMString()));

        traceUnEqualValue("BIOS Info", m_BootInfo.equals(equalsHBA.getBootInfo())) ;
        traceUnEqualValue("SLP DA", m_SlpDA.equals(equalsHBA.getSlpDa()));
        traceUnEqualValue("init FW", m_InitFW.equals(equalsHBA.getInitFW()));
        traceUnEqualValue("S/N String", m_SerialNumberStr.equals(equalsHBA.getSerialNumberStr()));      
 
        traceUnEqualValue("Node Info", m_NodeInfo.equals(equalsHBA.getNodeInfo()));              
        m_NodeInfo.traceUnEqualNetworkValues(equalsHBA.getNodeInfo());
        
        traceUnEqualValue("iSNSDiscovery Config", m_iSNSDiscoveryConfig.equals(equalsHBA.getiSNSDiscoveryConfig()));   
        traceUnEqualValue("Target List", iUtils.objectArrayEquals(getTargetList(), equalsHBA.getTargetList(), true)) ;
        traceUnEqualValue("DDB List", iUtils.objectArrayEquals(getDeviceDataBaseEntries(), equalsHBA.getDeviceDataBaseEntries(), true)) ;
        traceUnEqualValue("Flash DDB List", iUtils.objectArrayEquals(getFlashDeviceDataBaseEntries(), equalsHBA.getFlashDeviceDataBaseEntries(), true)) ;
        traceUnEqualValue("CHAP List", iUtils.objectArrayEquals(getCHAPEntries(), equalsHBA.getCHAPEntries(), true));
        traceUnEqualValue("iSNSTarget List", iUtils.objectArrayEquals(getiSNSTargetList(), equalsHBA.getiSNSTargetList(), true));
        TraceClient.warn("******************************************");
        TraceClient.warn("\n ");
    }
  /*****************************************************************************
  * This method traces the differences between this HBA and another HBA
  ****************************************************************************/
   public void traceUnEqualValues(HBA otherHBA)
   {
   TraceClient.warn("******************************************");
   TraceClient.warn("    Un-Equal Objects At HBA Level, HBA Instance - " + m_InstanceNumber + " : ");
   
   // Walks roughly the field order of equals(HBA), logging one line per mismatch.
   traceUnEqualValue("Adapter #",m_AdapterNumber == otherHBA.getAdapterNumber());
   traceUnEqualValue("# Disks",m_NumberDiskTargets == otherHBA.getNumberDiskTargets());
   traceUnEqualValue("Instance !",m_InstanceNumber == otherHBA.getInstanceNumber());
   traceUnEqualValue("State",m_State == otherHBA.getState());
   traceUnEqualValue("Link Status",m_LinkStatusStr.equals(otherHBA.getLinkStatusString())); 

   traceUnEqualValue("DHCP State",m_DhcpState == otherHBA.getDhcpState());

   traceUnEqualValue("Active Link Speed",m_LinkSpeedValue == otherHBA.getLinkSpeedValue());
   traceUnEqualValue("Active Flow Control", m_FlowControl == otherHBA.getFlowControlValue());
   traceUnEqualValue("Active Duplex", m_Duplex == otherHBA.getDuplexValue());

   traceUnEqualValue("Cfg Link Speed",   m_CfgLinkSpeedValue   == otherHBA.getCfgLinkSpeedValue());
   traceUnEqualValue("Cfg Flow Control", m_CfgFlowControl == otherHBA.getCfgFlowControlValue());
   traceUnEqualValue("Cfg AutoNegotiate",  m_CfgAutoNegotiateEnabled == otherHBA.isAutoNegotiateEnabled());
   traceUnEqualValue("Cfg Duplex"  ,     m_CfgDuplex    == otherHBA.getCfgDuplexValue());


   traceUnEqualValue("Type",m_Type == otherHBA.getType());
   traceUnEqualValue("Media Type",m_MediaType.equals(otherHBA.getMediaType()));
   traceUnEqualValue("HBA Level Alias",m_HBA_Level_Alias.equals(otherHBA.getHBA_Level_Alias()));
   traceUnEqualValue("HBA Level TCP Max Window Size",m_HBA_Level_TCPMaxWindowSize == otherHBA.getHBA_Level_TCPMaxWindowSize());

   traceUnEqualValue("Link Status String",m_LinkStatusStr.equals(otherHBA.getLinkStatusString()));
   traceUnEqualValue("DHCP State String",m_DhcpStateStr.equals(otherHBA.getDhcpStateString()));
   traceUnEqualValue("Device Name", m_DeviceName.equals(otherHBA.getDeviceName()));
   traceUnEqualValue("Driver Version", m_DriverVersion.equals(otherHBA.getDriverVersion()));
   traceUnEqualValue("Firmware Version",m_FirmwareVersion.equals(otherHBA.getFirmwareVersion()));
   traceUnEqualValue("Manufacture",m_Manufacturer.equals(otherHBA.getManufacturer()));
   traceUnEqualValue("Chip Model",m_ChipModel.equals(otherHBA.getChipModel()));
   traceUnEqualValue("OptRom Version",m_OptRomVersion.equals(otherHBA.getOptRomVersion()));
   traceUnEqualValue("Chip Version",m_ChipVersion == otherHBA.getChipVersion());
   traceUnEqualValue("FW Attrib",m_FirmwareAttribute == otherHBA.getFirmwareAttribute());
   traceUnEqualValue("Driver Attrib",m_DriverAttribute == otherHBA.getDriverAttribute());
   traceUnEqualValue("Portal Count",m_PortalCount == otherHBA.getPortalCount());
   traceUnEqualValue("Board Model",m_BoardModel.equals(otherHBA.getBoardModel()));
   traceUnEqualValue("Board OEM Model String",m_BoardModel.equals(otherHBA.getBoardModelOEMString()));
   traceUnEqualValue("BIOS Info",m_BootInfo.equals(otherHBA.getBootInfo()));
   m_NodeInfo.traceUnEqualNetworkValues(otherHBA.getNodeInfo());
   traceUnEqualValue("SLP DA",m_SlpDA.equals(otherHBA.getSlpDa()));
   traceUnEqualValue("init FW",m_InitFW.equals(otherHBA.getInitFW()));
   traceUnEqualValue("S/N String",m_SerialNumberStr.equals(otherHBA.getSerialNumberStr()));
   traceUnEqualValue("Node Info",m_NodeInfo.equals(otherHBA.getNodeInfo()));
   traceUnEqualValue("iSNSDiscovery Config", m_iSNSDiscoveryConfig.equals(otherHBA.getiSNSDiscoveryConfig()));
   traceUnEqualValue("iSNSTarget List",iUtils.objectArrayEquals(getiSNSTargetList(),otherHBA.getiSNSTargetList()));
   traceUnEqualValue("DDB List",iUtils.objectArrayEquals(getDeviceDataBaseEntries(),otherHBA.getDeviceDataBaseEntries()));
   traceUnEqualValue("Flash DDB List",iUtils.objectArrayEquals(getFlashDeviceDataBaseEntries(),otherHBA.getFlashDeviceDataBaseEntries()));
   traceUnEqualValue("Target List",iUtils.objectArrayEquals(getTargetList(),otherHBA.getTargetList()));

   traceUnEqualValue("CHAP List",iUtils.objectArrayEquals(getCHAPEntries(),otherHBA.getCHAPEntries()));
   
   TraceClient.warn("******************************************");
   TraceClient.warn("\n ");
   }

   public void traceUnEqualValue(String message, boolean equal)
   {
   // Logs only when the compared values differ.
   if (equal == false)
      TraceClient.warn("    " + message + " Are Not Equal");
   
   }

   public void copyiSNSTargetList(ArrayList<iSNSTarget> outputArrayList, iSNSTarget[] iSNSTargetList)
   {
     // Makes the output list match the source array while reusing existing objects: extra tail
     // entries are removed, leading entries are overwritten by copy, and missing ones are appended
     // as new copies. Example: 5 outputs and 3 sources remove outputs 3 and 4 and copy into 0-2; 2
     // outputs and 4 sources copy into 0-1 and append two.
     if (iSNSTargetList != null)
     {
       if (outputArrayList == null)
         outputArrayList = new ArrayList<iSNSTarget>();

       // The snapshot array keeps positions fixed while entries are removed from the live list.
       Object[] outputArray = outputArrayList.toArray();
       if  (outputArray.length > iSNSTargetList.length)
       {
         //output list too big, remove extra
         for (int ii = iSNSTargetList.length; ii < outputArray.length; ii++)
           outputArrayList.remove(outputArray[ii]);
       }

       // The list is snapshotted again after trimming, so the copy loop sees the shortened list.
       outputArray = outputArrayList.toArray();
       for (int ii = 0; ii < iSNSTargetList.length; ii++)
       {
         if (ii < outputArray.length)
           ((iSNSTarget)outputArray[ii]).copy(iSNSTargetList[ii]);
         else
         {
           iSNSTarget entry = new iSNSTarget();
           entry.copy(iSNSTargetList[ii]);
           outputArrayList.add(entry);
         }
       }
     }
     else // iSNSTargetList null
     {
       // A null source empties the output list.
       if (outputArrayList != null)
         outputArrayList.clear();
     }
   }


	 public void copyTargetList(ArrayList<Target> outputArrayList, Target[] targetList)
   {
     // Same trim, overwrite and append scheme as copyiSNSTargetList; appended targets are
     // constructed with their list index.
     if (targetList != null)
     {
       if (outputArrayList == null)
       {
         outputArrayList = new ArrayList<Target>();
       }

       Object[] outputArray = outputArrayList.toArray();
       if  (outputArray.length > targetList.length)
       {
         //output list too big, remove extra
         for (int ii = targetList.length; ii < outputArray.length; ii++)
           outputArrayList.remove(outputArray[ii]);
       }

       outputArray = outputArrayList.toArray();
       for (int ii = 0; ii < targetList.length; ii++)
       {
         if (ii < outputArray.length)
         {
           ((Target)outputArray[ii]).copy(targetList[ii]);
         }
         else
         {
           Target entry = new Target(ii);
           entry.copy(targetList[ii]);
           outputArrayList.add(entry);
         }
       }
     }
     else // targetList null
     {
       if (outputArrayList != null)
         outputArrayList.clear();
     }
   }


  public void copyChapEntryList(Vector<CHAPTableEntry> outputVector, CHAPTableEntry[] ChapEntryList)
  {
     // Same trim, overwrite and append scheme for CHAP entries; a null source clears the output.
     if (outputVector == null)
       outputVector = new Vector<CHAPTableEntry>(); 

     if (ChapEntryList != null)
     {
       Object[] outputArray = outputVector.toArray();
       if  (outputArray.length > ChapEntryList.length)
       {
         //output list too big, remove extra - extra entries are delete
         for (int ii = ChapEntryList.length; ii < outputArray.length; ii++)
           outputVector.remove(outputArray[ii]);
       }

       outputArray = outputVector.toArray();
       for (int ii = 0; ii < ChapEntryList.length; ii++)
       {
         if (ii < outputArray.length)
           ((CHAPTableEntry)outputArray[ii]).copy(ChapEntryList[ii]);
         else
         {
           CHAPTableEntry entry = new CHAPTableEntry();
           entry.copy(ChapEntryList[ii]);
           outputVector.add(entry);
         }
       }
     }
     else // ChapEntryList null
     {
        outputVector.clear();
     }
  }



  public void copyDevDBList(Vector<DevDBEntry> outputVector, DevDBEntry[] devDBList)
  {
     // Same trim, overwrite and append scheme for device database entries; copy() uses it for the
     // RAM, flash, card-flash and prior-removed lists.
     if (devDBList != null)
     {
       if (outputVector == null)
         outputVector = new Vector<DevDBEntry>(); 

       Object[] outputArray = outputVector.toArray();
       if  (outputArray.length > devDBList.length)
       {
         //output list too big, remove extra
         for (int ii = devDBList.length; ii < outputArray.length; ii++)
           outputVector.remove(outputArray[ii]);
       }

       outputArray = outputVector.toArray();
       for (int ii = 0; ii < devDBList.length; ii++)
       {
         if (ii < outputArray.length)
           ((DevDBEntry)outputArray[ii]).copy(devDBList[ii]);
         else
         {
           DevDBEntry entry = new DevDBEntry();
           entry.copy(devDBList[ii]);
           outputVector.add(entry);
         }
       }
     }
     else // devDBList null
     {
       if (outputVector != null)
         outputVector.clear();
     }
  }


 public  int getLastTimeChanged() { return m_LastTimeChanged; }
 public  void setLastTimeChanged(int lasttimechanged)
         {
           m_LastTimeChanged = lasttimechanged;
           TraceClient.traceAt(TraceClient.LEVEL_LOW, "HBA.setLastTimeChanged() " +  getAdapterNumber() + " - TimeOfLastChange: 0x" + Integer.toHexString(lasttimechanged));
         }

 public  void addTarget(Target target){ m_TargetList.add(target); }
 public  void removeTarget(Target target){ m_TargetList.remove(target); }
 public  Target getTarget(int index)
 {
   // Returns null for an index outside 0..size-1 instead of throwing.
   Target target = null;
   if (index >= 0 && index < m_TargetList.size())
   {
     target = (Target)(m_TargetList.get(index));
   }
   return target;
 }

 public  Target[] getTargetList()
 {
   // Fresh array of the live Target objects: changing the array leaves the list alone, but
   // changing an element changes the stored target.
   Target [] targets = new Target[m_TargetList.size()];
   for (int i = 0; i < targets.length; i++)
   {
     targets[i] = (Target)m_TargetList.get(i); 
   }
   return targets;
 }
 public  void clearTargetList()
 {
   m_TargetList.clear();
 }

  public InitFW getInitFW() {
    return m_InitFW;
  }
  public void setInitFW(InitFW init) {
    // Copies into the existing InitFW, so holders of getInitFW's result keep seeing current data.
    m_InitFW.copy(init);
  }

  public ConnectErrorLog getConnectErrorLog() { return m_ConnectErrorLog; }
  public ARPLog getARPLog() { return m_ARPLog; }

  public void setARPLogActive(boolean active) { m_ARPLogActive = active; }
  public void setConnectErrorLogActive(boolean active) { m_ConnectErrorLogActive = active; }
  public boolean isARPLogActive() { return m_ARPLogActive; }
  public boolean isConnectErrorLogActive() { return m_ConnectErrorLogActive; }

  public iSNSDiscoveryConfig getiSNSDiscoveryConfig()
        { return m_iSNSDiscoveryConfig; }

  public iSNSTarget[] getiSNSTargetListCopy()
  {
      // Deep copy in which each iSNSTarget is duplicated, unlike getiSNSTargetList, which returns
      // the live objects.
      Object[] thisList = m_iSNSTargetEntries.toArray();
      iSNSTarget[] outputList = new iSNSTarget[ thisList.length ];
      for ( int i = 0; i < thisList.length; i ++)
      {
        outputList[i] = new iSNSTarget();
        outputList[i].copy( (iSNSTarget)thisList[i] );
      }
      return outputList;
  }

  public iSNSTarget[] getiSNSTargetList()
  {
    // Recreates the list on demand before taking the array, so this method returns an empty array
    // rather than failing.
    if (m_iSNSTargetEntries == null)
      m_iSNSTargetEntries = new ArrayList<iSNSTarget>();
    Object[] thisList = m_iSNSTargetEntries.toArray();
    iSNSTarget[] outputList = new iSNSTarget[ thisList.length ];
    for ( int i = 0; i < thisList.length; i ++)
      outputList[i] = (iSNSTarget)thisList[i];
    return outputList;
  }

  public iSNSTarget[] getNewiSNSTargets()
  {
    //<!---------------------------------------------------------
    //                 getNew_iSNS_Targets
    //                 
    //DESCRIPTION: This function is called to get a list of
    //             all the new iSNSTargets - that is iSNSTargets
    //             which are not in any DDB list that we
    //             already have.           
    // PARAMETERS: none                                             
    //OUTPUT: iSNSTarget array or null if none.        
    //---------------------------------------------------------->


    ArrayList<iSNSTarget> new_iSNSTargetArrayList = new ArrayList<iSNSTarget>();
    iSNSTarget[]        new_iSNSTargetList = null;

    Object[] entries;
    // An entry counts as new only if it is absent from the flash list, the RAM list and the
    // prior-removed list; the method returns null instead of an empty array when none qualify.
    Object[] iSNSEntry = m_iSNSTargetEntries.toArray();
    if (iSNSEntry != null)
    {
      for(int ii = 0; ii < iSNSEntry.length; ii++)
      {
        if ( (! is_iSNSTargetInDDBList((iSNSTarget)iSNSEntry[ii], getFlashDeviceDataBaseEntries()) ) &&
             (! is_iSNSTargetInDDBList((iSNSTarget)iSNSEntry[ii], getDeviceDataBaseEntries()) ) &&
             (! is_iSNSTargetInDDBList((iSNSTarget)iSNSEntry[ii], getPriorRemovedDataBaseEntries()) ))
        {
          new_iSNSTargetArrayList.add((iSNSTarget)iSNSEntry[ii]);
        }
      }
    }
    if (new_iSNSTargetArrayList.size() > 0)
    {
      entries = new_iSNSTargetArrayList.toArray();
      new_iSNSTargetList = new iSNSTarget[entries.length];
      for(int ii = 0; ii < entries.length; ii++)
      {
        new_iSNSTargetList[ii] = (iSNSTarget)entries[ii];
      }
    }
    return new_iSNSTargetList;
  }

  public boolean is_iSNSTargetInDDBList(iSNSTarget isnsTarget,DevDBEntry[] devDBEntries)
  {
    //<!---------------------------------------------------------
    //            is_iSNS_TargetInDDBList
    //                 
    //DESCRIPTION: This function is called to compare a iSNS_Target
    //             with a list of DevDBs to see if it is
    //             a new target or one we already know about.           
    // PARAMETERS: iSNSTarget, DevDBEntry list                                             
    //OUTPUT: boolean true - if you know about it false if not.        
    //---------------------------------------------------------->
    boolean returnValue = false;
    // Matches on iSCSI name, IP address and port; the loop keeps scanning after a match, but the
    // result stays true.
    if (devDBEntries != null)
    {
      for(int ii = 0; ii < devDBEntries.length; ii++)
      {
        NodeInfo nodeInfo = devDBEntries[ii].getNodeInfo();
        if (nodeInfo.getiSCSIName().equals(isnsTarget.getiSCSIName()) &&
            nodeInfo.getIPAddress().equals(isnsTarget.getIPAddress()) &&
            devDBEntries[ii].getDeviceEntry().getPortNumber() == isnsTarget.getPort() )
        {
          returnValue = true;
        }
      }
    }
    return returnValue;
  }

  public void addiSNSTarget(iSNSTarget target)
  {
  if (! (target.getIPAddress().toString().equals("0.0.0.0")) && 
       (m_iSNSDiscoveryConfig.getEnableiSNSDiscoveryFlag() == true) )

    m_iSNSTargetEntries.add(target);
  else
    TraceClient.warn("Attempt to add non-valid iSNS Target of address 0.0.0.0, ignored");
  }

  public void cleariSNSTargetList()
  {
    m_iSNSTargetEntries.clear();
  }
  public void removeiSNSTarget(iSNSTarget target){ m_iSNSTargetEntries.remove(target); }
  public iSNSTarget getiSNSTarget(int index){
 
   iSNSTarget outputiSNSTarget= null;
    if (index >= 0 && index < m_iSNSTargetEntries.size())
    {
      outputiSNSTarget = (iSNSTarget)(m_iSNSTargetEntries.get(index));
    }
   return outputiSNSTarget;
  }

  public boolean is_iSNSEnabledForCard() 
  {
      // need two conditions true to return true for this boolean
      // 1) iSNS capability at platform level  2) card is licensed for iSNS.
      m_ISNS_ENABLED = is_iSNSEnabledForPlatform() && getiSNSDiscoveryConfig().iSNS_IS_Supported();
      return m_ISNS_ENABLED; 
  }

  public boolean is_iSNSEnabledForPlatform()
  {
      // Stores and returns the per-OS property result from determineIsnsSupport.
      m_ISNS_ENABLED = determineIsnsSupport(); 
      return m_ISNS_ENABLED;
  }

  public void setConnectErrorLogEntries(long [] sourceArray) { m_ConnectErrorLog.setConnectErrorLogEntries(sourceArray); }
  public void setARPLogEntries(long [] sourceArray) { m_ARPLog.setARPLogEntries(sourceArray); }
  public void setDestinationCacheEntries(long [] sourceArray) { m_DestinationCache.setDestinationCacheEntries(sourceArray); }
  public void setNeighborCacheEntries(long [] sourceArray) { m_NeighborCache.setNeighborCacheEntries(sourceArray); }
  public void setRouterListEntries(long [] sourceArray) { m_RouterList.setRouterListEntries(sourceArray); }
  public void setPrefixListEntries(long [] sourceArray) { m_PrefixList.setPrefixListEntries(sourceArray); }

  public iSCSIStats getStats(){ return m_Stats; }
  public iSCSIStats getStatsResetState(){ return m_Stats_reset_state; }
  public void clearStatsResetState() {
    // Starts a fresh statistics baseline but carries over the board model, falling back to the
    // literal default when no baseline existed.
    String saveModel = "QLA4010";
    if (m_Stats_reset_state != null)
      saveModel = m_Stats_reset_state.getBoardModel();
    m_Stats_reset_state = new iSCSIStats(); m_Stats_reset_state.setBoardModel(saveModel);
  }
  public  String  getDeviceName(){ return m_DeviceName; }
  public  void setDeviceName(String deviceName) { 
        m_DeviceName = GeneralUtils.stripChars(deviceName);
  }
  public NodeInfo getNodeInfo(){ return m_NodeInfo; }
  /**
   * Copies into the existing NodeInfo instead of replacing it.
   */
  public  void setNodeInfo(NodeInfo tempNodeInfo) { m_NodeInfo.copy(tempNodeInfo); }
  public  DevDBEntry getDeviceDataBaseEntry(int index){ 
    DevDBEntry entry = null;
    // Returns null for an index outside the list; the flash and card-flash getters below follow
    // the same rule.
    if (index >= 0 && index < m_DeviceDataBaseEntries.size())
    {
      entry = (DevDBEntry)(m_DeviceDataBaseEntries.get(index));
    }
    return entry;
  }
  public  DevDBEntry getFlashDeviceDataBaseEntry(int index){ 
    DevDBEntry entry = null;
    if (index >= 0 && index < m_FlashDeviceDataBaseEntries.size())
    {
      entry = (DevDBEntry)(m_FlashDeviceDataBaseEntries.get(index));
    }
    return entry;
  }
  public  DevDBEntry getCardFlashDeviceDataBaseEntry(int index){
    DevDBEntry entry = null;
    if (index >= 0 && index < m_CardFlashDeviceDataBaseEntries.size())
    {
      entry = (DevDBEntry)(m_CardFlashDeviceDataBaseEntries.get(index));
    }
    return entry;
  }

  public Target findTargetEntry(int instanceIndex)
  {
    Target entry = null;
    // Linear search that returns the first target whose instance matches, or null.
    if (m_TargetList != null && m_TargetList.size() > 0)
    {
      Object[] theDDBArray = m_TargetList.toArray();
      for (int ii = 0; ii < theDDBArray.length; ii++)
      {
        if (instanceIndex == ((Target)theDDBArray[ii]).getInstance())
        {
          entry = (Target)theDDBArray[ii];
          break;
        }
      }
    }
    return entry;
  }

  public DevDBEntry findDeviceDataBaseEntry(int instanceIndex)
  {
    DevDBEntry entry = null;
    // Returns the first RAM entry whose index equals instanceIndex, or null; the toArray snapshot
    // lets the scan run while the vector changes.
    if (m_DeviceDataBaseEntries != null && m_DeviceDataBaseEntries.size() > 0)
    {
      Object[] theDDBArray = m_DeviceDataBaseEntries.toArray();
      for(int ii = 0; ii < theDDBArray.length; ii++)
      {
        if (instanceIndex == ((DevDBEntry)theDDBArray[ii]).getIndex())
        {
          entry = (DevDBEntry)theDDBArray[ii];
          break;
        }
      }
    }
    return entry;
  }
  public DevDBEntry findDeviceDataBaseEntryByTargetID(int targetID)
  {
    DevDBEntry entry = null;
    // Returns the first RAM entry with the given target ID, or null.
    if (m_DeviceDataBaseEntries != null && m_DeviceDataBaseEntries.size() > 0)
    {
      Object[] theDDBArray = m_DeviceDataBaseEntries.toArray();
      for(int ii = 0; ii < theDDBArray.length; ii++)
      {
        if (targetID == ((DevDBEntry)theDDBArray[ii]).getTargetID())
        {
          entry = (DevDBEntry)theDDBArray[ii];
          break;
        }
      }
    }
    return entry;
  }

	
	public DevDBEntry findFlashDataBaseEntry(int targetID)
	{
		DevDBEntry entry = null;
		
		// Returns the first flash entry with the given target ID, or null.
		if ((m_FlashDeviceDataBaseEntries != null) && (m_FlashDeviceDataBaseEntries.size() > 0))
		{
			Object[] theDDBArray = m_FlashDeviceDataBaseEntries.toArray();
			for(int ii = 0; ii < theDDBArray.length; ii++)
			{
				if (targetID == ((DevDBEntry)theDDBArray[ii]).getTargetID())
				{
					entry = (DevDBEntry)theDDBArray[ii];
					break;
				}
			}
		}
		return entry;
	}

	public DevDBEntry findCardFlashDataBaseEntry(int targetID, String iSCSIName, long iSID, IPAddr thisIP)
	{
		DevDBEntry entry = null;
		
		if ((m_CardFlashDeviceDataBaseEntries != null) && (m_CardFlashDeviceDataBaseEntries.size() > 0))
		{
			//Check to see if the passed in parameters are valid
			boolean validInTID = (targetID >= 0);
			boolean validInIscsiName = ((iSCSIName != null) && (iSCSIName.trim().length() > 0));
			boolean validInISID = (iSID > 0);
			boolean vaildInIP = ((thisIP != null) && (!thisIP.isUninitialized()));
			
			Object[] theDDBArray = m_CardFlashDeviceDataBaseEntries.toArray();
			for(int ii = 0; ii < theDDBArray.length; ii++)
			{
				// The stored name is cleaned before comparison, while the argument is compared as
				// given.
				String thisName = iUtils.cleanString(((DevDBEntry)theDDBArray[ii]).getNodeInfo().getiSCSIName());

				// A parameter filters only when it is valid, so a negative target ID, blank name,
				// iSID of 0 or less, or null or uninitialized IP matches any entry. Example:
				// targetID -1 with a name returns the first entry whose cleaned name equals it.
				if (
						(!validInTID || (validInTID && targetID == ((DevDBEntry)theDDBArray[ii]).getTargetID())) &&
						(!validInIscsiName || (validInIscsiName && iSCSIName.equals(thisName))) &&
						(!validInISID || (validInISID && iSID == ((DevDBEntry)theDDBArray[ii]).getISID())) &&
						(!vaildInIP || (vaildInIP && thisIP.equals(((DevDBEntry)theDDBArray[ii]).getNodeInfo().getTargetIPAddress())))
					)
				{
					entry = (DevDBEntry)theDDBArray[ii];
					break;
				}
			}
		}
		return entry;
	}

	public DevDBEntry[] getDeviceDataBaseEntries()
	{
		DevDBEntry[] entries = null;

		try
		{
			synchronized (m_DeviceDataBaseEntries)	//Used to protect against the possibility of another thread (writer) that is removing a particular DDB entry
			{
				entries = new DevDBEntry[m_DeviceDataBaseEntries.size()];

				if (entries.length > 0)
					m_DeviceDataBaseEntries.copyInto(entries);

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// An exception leaves entries null, so callers still receive an empty array.
		if (entries == null)
			entries = new DevDBEntry[0];

		return entries;
	}

	public DevDBEntry[] getDeviceDataBaseEntriesFullCopy()
	{
		DevDBEntry[] entries = null;

		try
		{
			synchronized (m_DeviceDataBaseEntries)	//Used to protect against the possibility of another thread (writer) that is removing a particular DDB entry
			{
				entries = new DevDBEntry[m_DeviceDataBaseEntries.size()];

				if (entries.length > 0)
				{
					// Each element is a new DevDBEntry filled by copy, so callers can edit the
					// result without touching the live list.
					for (int ii=0; ii < entries.length; ii++)
					{
						entries[ii] = new DevDBEntry();
						entries[ii].copy(m_DeviceDataBaseEntries.get(ii));
					}
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (entries == null)
			entries = new DevDBEntry[0];

		return entries;
	}

	public Vector<CHAPTableEntry> getCHAPVector()
	{
		// The lock covers only the return itself, so the caller works on the live table with no
		// lock held.
		synchronized (m_CHAPDataBaseEntries)
		{
			return m_CHAPDataBaseEntries;
		}
	}
	
	// Returns copies of the non-Bidirectional CHAP entries only
	public CHAPTableEntry[] getCHAPEntriesNonBiDi()
	{
		CHAPTableEntry[] outputEntries;
		synchronized (m_CHAPDataBaseEntries)
		{
			// Counts non-bidirectional entries to size the array, then copies them in a second
			// pass, all under the table lock; the nested getCHAPEntries call re-enters the same
			// monitor. Example: three entries, one of them bidirectional, give an array of two
			// copies.
			int arraySizeOut = 0;
			CHAPTableEntry[] initialEntries = getCHAPEntries();
			for (int ii = 0; ii < initialEntries.length; ii++)
			{
				if (initialEntries[ii].isBiDiEntry() == false)
				{
					arraySizeOut++;
				}
			}
			
			outputEntries = new CHAPTableEntry[arraySizeOut];
			if (arraySizeOut > 0)
			{
				arraySizeOut = 0;
				for (int ii = 0; ii < initialEntries.length; ii++)
				{
					if (initialEntries[ii].isBiDiEntry() == false)
					{
						outputEntries[arraySizeOut] = new CHAPTableEntry();
						outputEntries[arraySizeOut++].copy(initialEntries[ii]);
					}
				}
			}
		}

		return outputEntries;
	}
	
	public CHAPTableEntry[] getCHAPEntries()
	{
		CHAPTableEntry[] entries;
		synchronized (m_CHAPDataBaseEntries)
		{
			// Shallow snapshot: the array holds the live CHAPTableEntry objects.
			entries = new CHAPTableEntry[m_CHAPDataBaseEntries.size()];
			if (entries.length > 0)
				m_CHAPDataBaseEntries.copyInto(entries);
		}

		return entries;
	}

	public CHAPTableEntry[] getCHAPEntriesChanged()
	{
		CHAPTableEntry[] entries;

		synchronized (m_CHAPDataBaseEntries)
		{
			// Same two-pass count-then-copy as getCHAPEntriesNonBiDi, keeping entries whose
			// changed flag is set.
			int changedCount = 0;
			for (int jj = 0; jj < m_CHAPDataBaseEntries.size(); jj++) {
				if (m_CHAPDataBaseEntries.get(jj).getHasChanged())
					changedCount++;
			}
			entries = new CHAPTableEntry[changedCount];
			changedCount = 0;
			if (entries.length > 0)
			{
				for (int jj=0; jj < m_CHAPDataBaseEntries.size(); jj++) {
					if (m_CHAPDataBaseEntries.get(jj).getHasChanged())
					{
						CHAPTableEntry newCHAPEntry = new CHAPTableEntry();
						newCHAPEntry.copy(m_CHAPDataBaseEntries.get(jj));
						entries[changedCount++] = newCHAPEntry;
					}
				}
			}
		}

		return entries;
	}
	
	public DevDBEntry[] getFlashDeviceDataBaseEntries()
	{
		// Shallow snapshot of the live flash entries.
		DevDBEntry[] entries = new DevDBEntry[m_FlashDeviceDataBaseEntries.size()];	
		if (entries.length > 0)
			m_FlashDeviceDataBaseEntries.copyInto(entries);
		return entries;
	}
	
	public DevDBEntry[] getCardFlashDeviceDataBaseEntries()
	{
		DevDBEntry[] entries = new DevDBEntry[m_CardFlashDeviceDataBaseEntries.size()];	
		if (entries.length > 0)
			m_CardFlashDeviceDataBaseEntries.copyInto(entries);
		return entries;
	}
	
	/* 
	 * Copies the device entry settings of the initFW into every flash DDB and marks each DDB as modified.
	 */
	public DevDBEntry[] updateFlashDDBsInitFW(InitFW initFW)
	{
		DevDBEntry[] entries;	
		synchronized(m_FlashDeviceDataBaseEntries)
		{
			// The returned array holds the same entries, which are changed in place.
			entries = new DevDBEntry[m_FlashDeviceDataBaseEntries.size()];
			for (int jj=0; jj < m_FlashDeviceDataBaseEntries.size(); jj++) {
				DevDBEntry entry = m_FlashDeviceDataBaseEntries.get(jj);
				entries[jj] = entry;
				// Jumbo mode is passed as true only when the InitFW packet size is exactly 9000.
				boolean isJumbo = (initFW.getJumboPacketSize() == 9000) ? true : false;
				// Clones the port's device entry settings into this DDB, telling the clone whether
				// the DDB is IPv6.
				entry.getDeviceEntry().HBA2DDBCloneCopy(initFW.getDevEntry(), true, entry.isIPv6DDB(),isJumbo);
				// ORs in the modified bit so getDDBsChangeList picks this entry up.
				int ddbChangeMap = entry.getChangeBitMap();
				ddbChangeMap |= DevDBEntry.DDB_CHANGE_BIT_MODIFIED;
				entry.setChangeBitMap(ddbChangeMap);
			}
		}
		return entries;
	}
	
	/*
	 * Removes from the vector every entry that is basicEquals to an earlier entry.
	 */
	public void cleanDevDBEntries(Vector<DevDBEntry> toCleanVector)
	{
		// A vector with fewer than two entries cannot hold duplicates and is left untouched.
		if ((toCleanVector != null) && (toCleanVector.size() > 1))
		{
			DevDBEntry[] entries = new DevDBEntry[toCleanVector.size()];	
			if (entries.length > 0)
				toCleanVector.copyInto(entries);
			
			// For each snapshot entry, walks the live vector from its end down to just past that
			// index and removes basicEquals matches; walking backwards means a removal does not
			// shift positions still to be visited. Example: [A, B, A, C] becomes [A, B, C].
			for (int jj = 0; (jj < entries.length) && (jj < toCleanVector.size()); jj++)
			{
				for (int ii=toCleanVector.size()-1; ii>jj; ii--)
				{

				  if (entries[jj].basicEquals(toCleanVector.get(ii)))
					  toCleanVector.remove(ii);				  
				}
			}
		}
	}
	
	public DevDBEntry[] getPriorRemovedDataBaseEntries()
	{
		if (m_PriorRemovedDataBaseEntries == null)
		{
			DevDBEntry[] entries = new DevDBEntry[0];
			return entries;
		}

		// Reading this list also strips duplicate entries from it.
		cleanDevDBEntries(m_PriorRemovedDataBaseEntries);
		DevDBEntry[] entries = new DevDBEntry[m_PriorRemovedDataBaseEntries.size()];	
		if (entries.length > 0)
			m_PriorRemovedDataBaseEntries.copyInto(entries);
		return entries;
	}	
	
	public DevDBEntry[] getInProcessRemovedEntries()
	{
		// A null list yields an empty array.
		if (m_InProcessRemovedEntries == null)
		{
			DevDBEntry[] entries = new DevDBEntry[0];
			return entries;
		}

		DevDBEntry[] entries = new DevDBEntry[m_InProcessRemovedEntries.size()];	
		if (entries.length > 0)
			m_InProcessRemovedEntries.copyInto(entries);
		return entries;
	}	

	public DevDBEntry[] getInProcessAddedEntries()
	{
		if (m_InProcessAddedEntries == null)
		{
			DevDBEntry[] entries = new DevDBEntry[0];
			return entries;
		}

		DevDBEntry[] entries = new DevDBEntry[m_InProcessAddedEntries.size()];	
		if (entries.length > 0)
			m_InProcessAddedEntries.copyInto(entries);
		return entries;
	}	


	public void addPriorRemovedDataBaseEntry(DevDBEntry entry)
	{
		m_PriorRemovedDataBaseEntries.addElement(entry);
	}	

	public void clearPriorRemovedDataBaseEntries()
	{
		m_PriorRemovedDataBaseEntries.clear();
	}	

	
	public void addInProcessRemovedEntry(DevDBEntry entry)
	{
		m_InProcessRemovedEntries.add(entry);
	}	

	public void clearInProcessRemovedEntries()
	{
		m_InProcessRemovedEntries.clear();
	}	

	public void addInProcessAddedEntry(DevDBEntry entry)
	{
		m_InProcessAddedEntries.add(entry);
	}	

	public void clearInProcessAddedEntries()
	{
		m_InProcessAddedEntries.clear();
	}	

	public void clearDeviceDataBaseEntries()
	{
		m_DeviceDataBaseEntries.clear();
	}	

	public void clearFlashDeviceDataBaseEntries()
	{
		m_FlashDeviceDataBaseEntries.clear();
	}	
	
	public void clearCardFlashDeviceDataBaseEntries()
	{
		m_CardFlashDeviceDataBaseEntries.clear();
	}	
	
	public void clearCHAPDataBaseTable()
	{
		synchronized (m_CHAPDataBaseEntries)
		{
			m_CHAPDataBaseEntries.clear();
		}	
	}	

	public void clearRemovedChapEntries()
	{
		m_RemovedChaps.clear();
	}	
	
	public CHAPTableEntry getCHAPEntry(int index)
	{
		CHAPTableEntry entry = null;
		
		synchronized (m_CHAPDataBaseEntries)
		{
			if ((index >= 0) && (index < m_CHAPDataBaseEntries.size()))
				entry = m_CHAPDataBaseEntries.get(index);
		}
		return entry;
	}
	
	public CHAPTableEntry[] getRemovedChaps()
	{
		CHAPTableEntry[] entries;
		// Removed CHAP entries are snapshotted under their own vector's lock.
		synchronized (m_RemovedChaps)
		{
			entries = new CHAPTableEntry[m_RemovedChaps.size()];
			if (entries.length > 0)
				m_RemovedChaps.copyInto(entries);
		}
		
		return entries;
	}

	public void addDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_DeviceDataBaseEntries.addElement(entry);

	}	

	public void addCHAPTableEntry(CHAPTableEntry entry)
	{
		synchronized (m_CHAPDataBaseEntries)
		{
			m_CHAPDataBaseEntries.addElement(entry);
		}	

	}	

	public void addCHAPTableEntry(CHAPTableEntry entry, int index)
	{
		synchronized (m_CHAPDataBaseEntries)
		{
			// Inserts at the given position and shifts later entries; an index outside 0..size
			// makes Vector.add throw.
			m_CHAPDataBaseEntries.add(index,entry);
		}	

	}	
	
	public void removeCHAPTableEntry(CHAPTableEntry entry)
	{
		synchronized (m_CHAPDataBaseEntries)
		{
			m_CHAPDataBaseEntries.remove(entry);			
		}
	}
	
	public void addRemovedChapEntry(CHAPTableEntry entry) {
			m_RemovedChaps.addElement(entry);
	}	

	public void addFlashDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_FlashDeviceDataBaseEntries.addElement(entry);
	}	
	
	public void addCardFlashDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_CardFlashDeviceDataBaseEntries.addElement(entry);
	}	

	public void removeDeviceDataBaseEntry(DevDBEntry entry)
	{
		// removeElement drops the first entry equal to the argument under DevDBEntry.equals.
		m_DeviceDataBaseEntries.removeElement(entry);
	}	

	public void removeFlashDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_FlashDeviceDataBaseEntries.removeElement(entry);
	}
	
	public void removeCardFlashDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_CardFlashDeviceDataBaseEntries.removeElement(entry);
	}

	public int getNumberDiskTargets()
	{
		return m_NumberDiskTargets;
	}

	public void setNumberDiskTargets(int diskTargets)
	{
		m_NumberDiskTargets = diskTargets;
	}

	public void setHost(iHost host)
	{
		m_Host = host;
	}

	/**
	 * Checks the driver version against the basic driver requirement for the host OS
	 * and records the result; the returned value always reports support.
	 */
	public boolean determineBasicDriverSupport()
	{
		boolean isDriverSupported = false;
		try
		{
			// An unrecognized OS leaves the OS key empty for the version check.
			String OS_RQMT_STRING = "";
			if(m_Host.isWindows())
			{
				OS_RQMT_STRING = PROPERTY_FILE_OS_WINDOWS_RQMT;
			}
			else if(m_Host.isLinux())
			{
				OS_RQMT_STRING = PROPERTY_FILE_OS_LINUX_RQMT;
			}
			else if(m_Host.isSolaris())
			{
				OS_RQMT_STRING = PROPERTY_FILE_OS_SOLARIS_RQMT;
			}			
			// Checks m_DriverVersion against the basic requirement list for the OS key and board
			// model ID, and records the minimum required version.
			VersionCheckStatus versionStatus = iUtils.genericVersionSupportCheckPlusRqmt(m_DriverVersion, BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE, OS_RQMT_STRING, m_BoardModelID);
			
			m_MinBasicDriverRqmt = versionStatus.getMinRequirement();
			
			if (versionStatus.isFeatureSupported())
				isDriverSupported = true;
		}
		catch (Exception e)
		{
			TraceClient.traceAt(TraceClient.LEVEL_WARN, "Failed to Basic Driver Support!\nHost: " + m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() +"\n");
		}
		m_BasicDriverSupport = isDriverSupported;
		isDriverSupported = true;
		return isDriverSupported;
	}
	
	public boolean isDriverSupported()
	{
		// Always reports the driver as supported
		m_BasicDriverSupport = true;
		return m_BasicDriverSupport;
	}
	
	/**
	 * Reads the iSNS enable option for the host's OS.
	 */
	private boolean determineIsnsSupport()
	{
		boolean isnsSupported = false;
		
		try
		{
			if(m_Host.isWindows())
			{
			    // The property must read true after trimming, ignoring case; a missing property
			    // defaults to false.
			    if (iSCSIConstants.getProperty("iscsi.option.isns.windows.enable", "false").trim().equalsIgnoreCase("true"))
			    	isnsSupported = true;
			}
			else if(m_Host.isLinux())
			{
				// Linux on a 2.6 kernel also needs ISNS_LINUX_K26_SUPPORTED; other Linux kernels
				// go straight to the property check.
				if( (!m_Host.isLinuxK26()) || ((m_Host.isLinuxK26()) && (ISNS_LINUX_K26_SUPPORTED))  )
				{
				    if (iSCSIConstants.getProperty("iscsi.option.isns.linux.enable", "false").trim().equalsIgnoreCase("true"))
				    	isnsSupported = true;
				}
			}
			else if(m_Host.isSolaris())
			{
			    if (iSCSIConstants.getProperty("iscsi.option.isns.solaris.enable", "false").trim().equalsIgnoreCase("true"))
			    	isnsSupported = true;
			}
		}
		catch (Exception e)
		{
			TraceClient.traceAt(TraceClient.LEVEL_WARN, "Failed to determineiSNS option value!\nHost: " + m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() +"\n");
		}

		return isnsSupported;
	}
	
	@Override
	public iHost getHost()
	{
		return m_Host;
	}
	
	@Override
	public int getAdapterNumber()
	{
		return m_AdapterNumber;
	}
	
	public void setAdapterNumber(int adapterNumber)
	{
		m_AdapterNumber = adapterNumber;
	}
	
	public int getInstanceNumber()
	{
		return m_InstanceNumber;
	}

	public void setInstanceNumber(int instanceNumber)
	{
		m_InstanceNumber = instanceNumber;
	}

	public IPAddr getIPAddress()
	{
		return m_NodeInfo.getIPV4IPAddress();
	}

	public void setIPAddress(IPAddr ipAddress)
	{
		// A null address is ignored rather than stored.
		if (ipAddress != null)
		{
			m_NodeInfo.setIPV4IPAddress(ipAddress);
		}
	}
	public void setLastPingIPAddress(IPAddr ipAddress)
	{
		// Copies into the existing address object; null is ignored.
		if (ipAddress != null)
		{
			m_LastPingAddr.copy(ipAddress);
		}
	}

	public IPAddr getLastPingIPAddress()
	{
		return m_LastPingAddr;
	}

	public void setLastPingIPAddressIPv4(IPAddr ipAddress)
	{
		if (ipAddress != null)
		{
			m_LastPingAddrIPv4.copy(ipAddress);
		}
	}

	public IPAddr getLastPingIPAddressIPv4()
	{
		return m_LastPingAddrIPv4;
	}
	
	public void setLastPingIPAddressIPv6(IPAddr ipAddress)
	{
		if (ipAddress != null)
		{
			m_LastPingAddrIPv6.copy(ipAddress);
		}
	}

	public IPAddr getLastPingIPAddressIPv6()
	{
		return m_LastPingAddrIPv6;
	}
	
	public int getNumLastPingCmds()
	{
		return m_numLastPingCmds;
	}
	
	public void setNumLastPingCmds(int numPings)
	{
		m_numLastPingCmds = numPings;
	}

	public IPAddr getGateway()
	{
		return m_NodeInfo.getIPV4Gateway();
	}
	
	public void setGateway(IPAddr gateway)
	{
		m_NodeInfo.setIPV4Gateway(gateway);
	}
	
	public IPAddr getSubnetMask()
	{
		return m_NodeInfo.getIPV4SubnetMask();
	}
	
	public void setSubnetMask(IPAddr subnetMask)
	{
		m_NodeInfo.setIPV4SubnetMask(subnetMask);
	}
	
	public IPAddr getSlpDa()
	{
		return m_SlpDA;
	}
	
	public void setSlpDa(IPAddr slpDA)
	{
		// Stores the argument itself, unlike copy(), which copies into the existing SLP DA object.
		m_SlpDA = slpDA;
	}
	
	public IPAddr getPrimaryDNS()
	{
		return m_NodeInfo.getIPV4PrimaryDNS();
	}
	
	public void setPrimaryDNS(IPAddr primaryDns)
	{
		m_NodeInfo.setIPV4PrimaryDNS(primaryDns);
	}
	
	public IPAddr getSecondaryDNS()
	{
		return m_NodeInfo.getIPV4SecondaryDNS();
	}
	
	public void setSecondaryDNS(IPAddr secondaryDns)
	{
		m_NodeInfo.setIPV4SecondaryDNS(secondaryDns);
	}
	
	public String getMACAddressString()
	{
		return m_NodeInfo.getMACAddress().toString();
	}

	public MACAddress getMACAddress()
	{
		return m_NodeInfo.getMACAddress();
	}

	public short[] getMACAddressShortArray() {
		return m_NodeInfo.getMACAddress().getMACAddressShortArray();
	}

	public void setMACAddress(short[] macAddress)
	{
		m_NodeInfo.getMACAddress().setMACAddress(macAddress);
	}
	
	public int getState()
	{
		return m_State;
	}

	public int getLinkStatus() {
		return m_LinkStatus;
	}

    public void setState (int state) {

        // The color turns light blue first. With the default interface (0), the state code becomes
        // a fresh RPC bit mask passed to setRPCState; otherwise only this color changes and
        // m_State keeps its value.
        Color lightBlue = new Color(0xaa, 0xaa, 0xff);
        m_StateColor = lightBlue;

        if (m_Host.getFullHost().getActiveInterface() == 0) {
            // we only care about the NewRpcState if we're talking to the default interface.
            int NewRpcState = 0;
            m_State = state;

            // DHCP in progress while the link is down and DHCP is disabled is treated as ready
            if (m_State == 8 && m_LinkStatus != 32785
                    && (m_DhcpState & 0x2) == 0) {
                TraceClient.traceAt(TraceClient.LEVEL_TRACE, "HBA.setState() FW Indicates DHCP in progress, but link down and DHCP not enabled");
                m_State = 0;
            }

            // Each case sets text, status, color and one RPC bit: 0 gives 1, 2 gives 512, 4 gives
            // 1024, 8 gives 2048, 16 gives 8, other codes give 256, and 1 sets none. setRPCState
            // recomputes the text, status and color at the end.
            switch (m_State) {
                case 0:   // ready
                    m_StateStr = STR_HBA_STATE_READY;
                    m_iStatus = 2;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 1);
                    m_StateColor = Color.GREEN;
                    break;
                case 1:   // not initialized
                    m_StateStr = STR_HBA_STATE_NOT_INITIALIZED;
                    m_iStatus = 1;
                    m_StateColor = Color.YELLOW;
                    break;
                case 2:   // logging into targets
                    m_StateStr = STR_HBA_STATE_LOGINTO_TARGETS;
                    m_iStatus = 3;
                    m_StateColor = lightBlue;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 512);
                    break;
                case 4:   // reset or error
                    m_StateStr = STR_HBA_STATE_RESET_OR_ERROR;
                    m_iStatus = 0;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState,
                            1024);
                    m_StateColor = Color.RED;
                    break;
                case 8:   // DHCP in progress
                    m_StateStr = "DHCP in progress";
                    m_iStatus = 3;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 2048);
                    m_StateColor = lightBlue;
                    break;
                case 16:  // offline
                    m_StateStr = "Offline";  //TODO: Probably should make unique constants.
                    m_iStatus = 3;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 8);
                    m_StateColor = lightBlue;
                    break;
                default:
                    m_StateStr = STR_HBA_STATE_RESETTING + m_State;
                    m_iStatus = 3;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 256);
                    m_StateColor = lightBlue;
                    break;
            }
            // The link bit comes from the stored status: 2 when it is 32785, else 4. Example:
            // state 0 with link up gives mask 3, which setRPCState renders as Ready,Link Up in
            // green with status 2.
            if (m_LinkStatus == 32785) {
                NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 2);
            }
            else {
                NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 4);
            }
            setRPCState(NewRpcState, false);
        } // end of if (m_Host.getFullHost().getActiveInterface() == 0)
    } // end setState()


    public void setLinkStatus(int linkStatus) {
        // With the default interface the firmware code is normalized: 16 becomes 32785, setting
        // RPC bit 2 and clearing 4, and any other value becomes 32786 with the reverse. Other
        // interfaces store the value as given.
        if (m_Host != null && m_Host.getFullHost() != null && m_Host.getFullHost().getActiveInterface() == 0) {

            int NewRpcState;
            if (linkStatus == 16) {
                m_LinkStatus = 32785;
                NewRpcState = iSCSIConstants.setBitsOn(m_RpcState, 2);
                NewRpcState = iSCSIConstants.setBitsOff(NewRpcState, 4);
            } else {
                m_LinkStatus = 32786;
                NewRpcState = iSCSIConstants.setBitsOn(m_RpcState, 4);
                NewRpcState = iSCSIConstants.setBitsOff(NewRpcState, 2);
            }

            setRPCState(NewRpcState, false);
        } else {
            m_LinkStatus = linkStatus;
        }

        // The text depends only on the stored value: 32785 reads Up, everything else Down.
        switch (m_LinkStatus) {
            case 32785:
                m_LinkStatusStr = "Up";
                break;
            default:
                m_LinkStatusStr = "Down";
                break;
        }
    }

    public int getDhcpState() {

        return m_DhcpState;
    }

    public void setDhcpState(int dhcpState) {

        m_DhcpState = dhcpState;

        // Builds the text from bits 0x2 enabled, 0x4 address acquired and 0x8 expired, with DHCP
        // disabled when none is set. Example: 0x0A gives DHCP Enabled, DHCP IP Address expired.
        StringBuffer buffer = new StringBuffer();

        if ((m_DhcpState & 0x2) != 0) {

            buffer.append("DHCP Enabled");
        }

        if ((m_DhcpState & 0x4) != 0) {

            buffer.append("IP Address acquired via DHCP");
        }

        if ((m_DhcpState & 0x8) != 0) {

            buffer.append(", DHCP IP Address expired");
        }

        if (buffer.length() == 0) {

            m_DhcpStateStr = "DHCP disabled ";
        } else {

            m_DhcpStateStr = buffer.toString();
        }
    }

    public int getType() {

        return m_Type;
    }

    public void setType(int type) {

        m_Type = type;
        if (m_Type == 2) {

            m_MediaType = MEDIA_TYPE_FIBER_STRING;
        } else if (m_Type == 1) {

            m_MediaType = MEDIA_TYPE_COPPER_STRING;
        } else {
            m_MediaType = MEDIA_TYPE_UNKNOWN_STRING;
        }
    }


    public int getDriverAttribute() {
        return m_DriverAttribute;
    }

    public void setDriverAttribute(int driver) {
        m_DriverAttribute = driver;
    }

    public void setFlowControl(boolean set) {
        m_FlowControl = set;
    }

    public String getFlowControl() {
        // Reports the link-down form unless the stored link status is 32785, whatever
        // m_FlowControl holds.
        if (getLinkStatus() != 32785) {
            return " Unknown (Link down)";
        }

        if (m_FlowControl == true) {
            return " Enabled";
        } else {
            return " Disabled";
        }
    }

    public boolean getFlowControlValue() {
        return m_FlowControl;
    }

    public void setDuplex(int set) {
        m_Duplex = set;
    }

    public String getDuplex() {
        // Applies the same link check as getFlowControl before reporting duplex.
        if (getLinkStatus() != 32785) {
            return " Unknown (Link down)";
        }

        if (m_Duplex == 1) {
            return " Full Duplex";
        } else {
            return " Half Duplex";
        }
    }

    public int getDuplexValue() {
        return m_Duplex;
    }

    public void setLinkSpeed(int set) {
        // The numeric code is stored first, so getLinkSpeedValue stays right even when the text
        // falls back to unknown with the link not up; set the link status before calling this to
        // get the right text.
        m_LinkSpeedValue = set;
        if (getLinkStatus() != 32785) {
            m_LinkSpeed = " Unknown Link Speed";
            return;
        }

        // Maps 1, 2, 4 and 8 to 10 Mbps, 100 Mbps, 1000 Mbps and 10 Gbps; other codes read as
        // unknown.
        if (set == 1) {
            m_LinkSpeed = " 10 Mbps";
        } else if (set == 2) {
            m_LinkSpeed = " 100 Mbps";
        } else if (set == 4) {
            m_LinkSpeed = " 1000 Mbps";
        } else if (set == 8) {
            m_LinkSpeed = " 10 Gbps";
        } else {
            m_LinkSpeed = " Unknown Link Speed";
        }
    }

    public String getLinkSpeed() {
        return m_LinkSpeed;
    }

    public int getLinkSpeedValue() {
        return m_LinkSpeedValue;
    }

    public void setCfgFlowControl(boolean set) {
        m_CfgFlowControl = set;
    }

    public String getCfgFlowControl() {
        if (m_CfgFlowControl == true) {
            return " Enabled";
        } else {
            return " Disabled";
        }
    }

    public boolean getCfgFlowControlValue() {
        return m_CfgFlowControl;
    }

    public void setAutoNegotiate(boolean enable) {
        m_CfgAutoNegotiateEnabled = enable;
    }

    public int getCfgDuplexValue() {
        return m_CfgDuplex;
    }

    public String getCfgDuplex() {
        if (m_CfgDuplex == 1) {
            return " Full Duplex";
        } else {
            return " Half Duplex";
        }
    }

    public void setCfgDuplex(int set) {
        m_CfgDuplex = set;
    }

    public boolean isAutoNegotiateEnabled () {
        return m_CfgAutoNegotiateEnabled;
    }

    public void setCfgLinkSpeed(int set) {
        m_CfgLinkSpeedValue = set;
        // Same mapping as setLinkSpeed without the 8 case, and independent of link status.
        if (set == 1) {
            m_CfgLinkSpeed = " 10 Mbps";
        } else if (set == 2) {
            m_CfgLinkSpeed = " 100 Mbps";
        } else if (set == 4) {
            m_CfgLinkSpeed = " 1000 Mbps";
        } else {
            m_CfgLinkSpeed = " Unknown Link Speed";
        }
    }

    public int getCfgLinkSpeedValue() {
        return m_CfgLinkSpeedValue;
    }

    public String getCfgLinkSpeed() {
        return m_CfgLinkSpeed;
    }

    public String getDriverVersion() {
        return m_DriverVersion;
    }

    public void setDriverVersion(String driverVersion) {
        m_DriverVersion = GeneralUtils.stripChars(driverVersion);
    }

    public int getFirmwareAttribute() {
        return m_FirmwareAttribute;
    }

    public void setFirmwareAttribute(int firmware) {
        m_FirmwareAttribute = firmware;
    }

    @Override
    public String getFirmwareVersion() {
        return m_FirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        m_FirmwareVersion = GeneralUtils.stripChars(firmwareVersion);
    }

    public String getManufacturer() {
        return m_Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        m_Manufacturer = GeneralUtils.stripChars(manufacturer);
    }

    public String getChipModel() {
        return m_ChipModel;
    }

    public void setChipModel(String model) {
        // A null model leaves the chip model untouched.
        if (model != null) {
            // Substring tests run in order and the first hit wins; each branch also sets IPv6
            // support, false for the older parts, true for the 4032 group and the static P3P flag
            // for the cLOM parts. Example: ABC4062 gives ISP4032 with IPv6 on.
            if (model.indexOf("4010") != -1) {
                m_ChipModel = "ISP4010";
                getNodeInfo().setIsIPV6Supported(false);
            } else if (model.indexOf("4022") != -1 || model.indexOf("4052") != -1) {
                m_ChipModel = "ISP4022";
                getNodeInfo().setIsIPV6Supported(false);
            } else if (model.indexOf("4032") != -1 || model.indexOf("4062") != -1) {
                m_ChipModel = "ISP4032";
                getNodeInfo().setIsIPV6Supported(true);
            } else if (model.indexOf("8242") != -1 || model.indexOf("8214") != -1) {
                m_ChipModel = "cLOM8214";
                getNodeInfo().setIsIPV6Supported(IS_P3P_IPV6_SUPPORTED);
            } else if (model.indexOf("8342") != -1 || model.indexOf("8314") != -1) {
                m_ChipModel = "cLOM8314";
                getNodeInfo().setIsIPV6Supported(IS_P3P_IPV6_SUPPORTED);
            } else if (model.indexOf("8442") != -1) {
                m_ChipModel = "cLOM8414";
                getNodeInfo().setIsIPV6Supported(IS_P3P_IPV6_SUPPORTED);
            }
            else {
                m_ChipModel = GeneralUtils.stripChars(model);
                getNodeInfo().setIsIPV6Supported(false);
            }
            // Re-checks the board model against the chip model just set.
            adjust4062CBoardModel();
        }
    }

    public String getOptRomVersion() {
        return m_OptRomVersion;
    }

    public void setOptRomVersion(String romVersion) {
        m_OptRomVersion = GeneralUtils.stripChars(romVersion);
    }

    /**
     * Obsolete; only logs a warning. The BIOS version is taken from
     * {@link BootInfo}.
     *
     * @param thisString
     */
    public void setBIOSVersion(String thisString) {
        TraceClient.warn("OBSOLETE CALL MADE TO HBA.setBIOSVersion() - " + thisString);
    }

    @Override
    public String getBIOSVersion() {
        // Falls back to Not Available only when there is no BootInfo.
        String returnVersion = "Not Available";
        if (getBootInfo() != null) {
            returnVersion = getBootInfo().getBootCodeVersionString();
        }
        return returnVersion;
    }

    public String getChipVersionString() {
        String chipVersionString;

        // The Hilda models are a subset of the P-series list, so the Hilda test has to come first
        // to reach its own label. Example: P-series revision 0x54 gives 0x54(B0).
        if(isHilda()) {
            if(m_ChipVersion == HILDA_A0_CHIP_REVISION)
               chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(A0)";
            else
               chipVersionString = "0x"+Integer.toHexString(m_ChipVersion);
        }else if (isPSeries()) {
            if (m_ChipVersion == P3P_B0_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(B0)";
            else if (m_ChipVersion == P3P_C0_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(C0)";
            else if (m_ChipVersion == P3P_D0_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(D0)";
            else if (m_ChipVersion == P3P_B1_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(B1)";
            else if (m_ChipVersion == P3P_A0_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(A0)";
            else
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion);
        }else if(is4032() || is4052() || is4010()) {
            // Older families look the revision up in HBAChipVersionStringMap when it is a valid
            // index, and print it in hex otherwise.
            if (m_ChipVersion >= 0 && m_ChipVersion < iSCSIConstants.HBAChipVersionStringMap.length) {
                chipVersionString = iSCSIConstants.HBAChipVersionStringMap[m_ChipVersion];
            } else {
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion);
            }
        }else{
            chipVersionString = "0x"+Integer.toHexString(m_ChipVersion);
        }

        return chipVersionString;
    }

    @Override
    public int getChipVersion() {
        return m_ChipVersion;
    }

    public void setChipVersion(int chipVersion) {
        m_ChipVersion = chipVersion;
    }

    public String getSerialNumberStr() {

        return m_SerialNumberStr;
    }

    public void setSerialNumberStr(String serialNumberStr) {

        m_SerialNumberStr = GeneralUtils.stripChars(serialNumberStr);
    }

    public int getPortalCount() {
        return m_PortalCount;
    }

    public void setPortalCount(int count) {
        m_PortalCount = count;
    }

    public String getBoardModel() {
        return m_BoardModel;
    }

    public void adjust4062CBoardModel() {
        String chipModelString = getChipModel();
        if (chipModelString != null) {
            // Renames a 4052C board to 4062C only when the chip model text is exactly 4032.
            if (chipModelString.equals("4032") && m_BoardModel.equalsIgnoreCase("QLA4052C")) {
                m_BoardModel = "QLA4062C";
            }
        }
    }

    public void setBoardModelOEMString (String boardModelString) {
        if (boardModelString != null && boardModelString.trim().length()  != 0)
            m_BoardModelOEMString = GeneralUtils.stripChars(boardModelString);
        else
            m_BoardModelOEMString = m_BoardModel;
    }

    /**
     * Returns the OEM board model string. If none is set, the board model is
     * stored as the OEM string and an empty string is returned.
     * @return
     */
    public String getBoardModelOEMString () {
        String returnString = "";
        if (m_BoardModelOEMString.trim().length() == 0)
            m_BoardModelOEMString = m_BoardModel;
        else
            returnString = m_BoardModelOEMString;

        return returnString;
    }

    public void setBoardModel(String thisBoardModel) {
        // An empty model after stripping takes the chip model's name instead.
        String boardModel = GeneralUtils.stripChars(thisBoardModel);

        if (boardModel != null && boardModel.length() == 0) {
            m_BoardModel = m_ChipModel;
        } else {

            m_BoardModel = boardModel;
        }

        try {

            // The ID comes from the stripped argument, so an empty argument gives an empty ID even
            // though the board model fell back to the chip model; getBoardModelID later derives
            // the ID from m_BoardModel.
            String idOnly = getIDOnly(boardModel);

            // the 4022 is treated as a 4052
            if (idOnly.equals("4022")){
                idOnly = "4052";
            }

            setBoardModelID(idOnly);
        }
        catch (Exception e) {
            MainEntryPoint.getService().warn("Unable to setup board model.", CallBackUtil.callBackTrace);
        }

        adjust4062CBoardModel();

        // Both the current and the reset statistics carry the board model and are updated here.
        if (m_Stats != null) {
            m_Stats.setBoardModel(m_BoardModel);
        }

        if (m_Stats_reset_state != null) {
            m_Stats_reset_state.setBoardModel(m_BoardModel);
        }

        BootInfo binfo = getBootInfo();
        if (binfo != null) {
            // tell the boot info whether this is a 4010-class board
            binfo.setis4010(!is4040() && !is4052() && !is4032());
        }
    }

    /**
     * Returns the ID part of the adapter model: the first four characters
     * if the model starts with a digit, otherwise up to four characters
     * after the three-letter prefix (e.g. "QLA4052C" gives "4052").
     * Models shorter than four characters are returned unchanged.
     */
    public String getIDOnly(String boardModel) {

        String idOnly = "";

        try {
            if (boardModel != null) {

                int length = boardModel.length();
                if (length >= 4) {

                    if (Character.isDigit(boardModel.charAt(0))) {

                        idOnly = boardModel.substring(0, 4);
                    } else {

                        // Non-numeric models skip three prefix characters and take at most four
                        // more, so ABC8242 gives 8242 and ABC40 gives 40.
                        int end = 7;
                        if (length < end) {

                            end = length;
                        }

                        idOnly = boardModel.substring(3, end);
                    }
                } else {

                    idOnly = boardModel;
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return idOnly;
    }

    /**
     * Checks whether both HBAs belong to the same model class
     * (4010, 4052 or 4032).
     *
     * @param otherHBA
     * @return same class yes/no
     */
    public boolean isSameHBAModelClass(HBA otherHBA) {
        boolean sameClass = false;

        if ((is4010() && otherHBA.is4010())
                || (is4052() && otherHBA.is4052())
                || (is4032() && otherHBA.is4032())
            ) {
            sameClass = true;
        }

        return sameClass;
    }

    /**
     * Sets the board model ID and updates IPv6 support accordingly.
     * Called from setBoardModel().
     *
     * @param boardModelID
     */
    public void setBoardModelID(String boardModelID) {

        m_BoardModelID = GeneralUtils.stripChars(boardModelID);
        // The 4032 test uses the given ID, while isPSeries looks at m_BoardModel; whichever of
        // setChipModel and this method runs last decides NodeInfo's IPv6 flag. Example: ID 8242 on
        // board ABC8242 takes the static P3P flag.
        if (is4032 (boardModelID)) {
            if (isPSeries()) {
                m_NodeInfo.setIsIPV6Supported(IS_P3P_IPV6_SUPPORTED);
            }
            else {
                m_NodeInfo.setIsIPV6Supported(true);
            }
        } else {
            m_NodeInfo.setIsIPV6Supported(false);
        }
    }

    public boolean compareBoardModelID(String boardModelIDCompare) {

        boolean retVal;

        // The 4052 and 4032 families compare by family membership, and other IDs by getIDOnly of
        // both strings. Example: ID 4022 against a 4050 board counts as equal.
        if (is4052(boardModelIDCompare)) {
            if (is4052()) {
                retVal = true;
            } else {
                retVal = false;
            }
        } else if (is4032(boardModelIDCompare)) {
            if (is4032()) {
                retVal = true;
            } else {
                retVal = false;
            }
        } else {
            retVal = getIDOnly(boardModelIDCompare).equals(getIDOnly(getBoardModel()));
        }

        return retVal;
    }

    /**
     * Returns the board model ID, deriving it from the board model if it is
     * not set (yet).
     */
    public String getBoardModelID() {

        if (m_BoardModelID == null || m_BoardModelID.length() == 0) {
            m_BoardModelID = getIDOnly(m_BoardModel);

        }

        return m_BoardModelID;
    }

    public String getiSCSIVersion() {
        return m_iSCSIVersion;
    }

    public void setiSCSIVersion(String iscsiVersion) {
        m_iSCSIVersion = GeneralUtils.stripChars(iscsiVersion);
    }


    public String getStateString() {

        return m_StateStr;
    }


    public String getLinkStatusString() {

        return m_LinkStatusStr;
    }


    public String getDhcpStateString() {

        return m_DhcpStateStr;
    }

    public String getMediaType() {

        return m_MediaType;
    }

    /**
     * Gets the media type, reporting copper for 4052 and 4032 boards
     * whose model contains "QMC" or "QMH".
     * @return
     */
    public String getMediaTypeAdjusted () {
        String returnValue = m_MediaType;
        if ((is4052 () || is4032 ()) && (getBoardModel ().indexOf ("QMC") != -1
                || getBoardModel ().indexOf ("QMH") != -1)) {
            returnValue = MEDIA_TYPE_COPPER_STRING;
        }

        return returnValue;
    }


    public int getCHAPSelectOption() {

        return m_CHAPSelectOption;
    }


    public void setCHAPSelectOption(int option) {
        m_CHAPSelectOption = option;
    }



    /* ******************************************************************** */
    /* METHODS INHERITED FROM StatusElement INTERFACE */

    @Override
    public int getStatus() {
        return m_iStatus;
    }

    @Override
    public void setStatus(int iNewStatus) {
        // Any status other than 2 raises the new-alarms flag, which stays set until
        // acknowledgeAlarms.
        if (iNewStatus != 2)
            m_HasNewAlarms = true;

        m_iStatus = iNewStatus;
    }

    @Override
    public boolean newAlarmsExist() {
        return m_HasNewAlarms;
    }

    @Override
    public void acknowledgeAlarms() {
        // The flag is cleared before setStatus(2), which does not set it again.
        m_HasNewAlarms = false;
        setStatus(2);
    }

    /**
     * Returns the init flag.
     */
    @Override
    public boolean isReady() {
        return m_bInit;
    }


    public void setGuiSettingsChanged (boolean settingsChanged) {
        // The marker is appended only if the state text does not contain it yet, so repeated calls
        // add it once.
        if (settingsChanged && m_StateStr.indexOf(STR_HBA_PORT_MODIFIED) == -1) {
            setPendingChanges(STR_HBA_PORT_MODIFIED);
        }

        m_GuiSettingsChanged = settingsChanged;
    }

    public boolean getGuiSettingsChanged () {
        return m_GuiSettingsChanged;
    }

  public void setTargetSettingsOnlyChanged(boolean settingsChanged)
  {
    if(settingsChanged && (m_StateStr.indexOf(STR_HBA_TARGETS_MODIFIED) == -1)) {
      setPendingChanges(STR_HBA_TARGETS_MODIFIED);
    }
    
    m_TargetSettingsChanged = settingsChanged;
  }
  
  public boolean getTargetSettingsOnlyChanged()
  {
    return m_TargetSettingsChanged;
  }

  private void setPendingChanges(String pendingChangeType)
  {
    Color lightBlue = new Color(170, 170, 255);
    // Status 1 and yellow mark pending changes, but a red or light blue state keeps its color.
    m_iStatus = 1;
    if (!isColorEqual(m_StateColor, Color.RED)
        && !isColorEqual(m_StateColor, lightBlue)) {
      m_StateColor = Color.YELLOW;
    }
    
    // Appends the marker to the current state text with a comma separator.
    StringBuffer stateStringBuff = new StringBuffer(getStateString());
    appendStateStringBuff(pendingChangeType, stateStringBuff);
    m_StateStr = stateStringBuff.toString();
  }

  private boolean isColorEqual(Color firstColor, Color secondColor) 
  {
    boolean isEqual = false;
    // Colors are compared by their string form, so separate objects with the same RGB values count
    // as equal.
    String firsRGB = firstColor.toString();
    String secondRGB = secondColor.toString();

    if (firsRGB.equals(secondRGB)) {
      isEqual = true;
    }
    
    return isEqual;
  }
  
  public void setTargetSettingsChanged(boolean settingsChanged)
  {
    // Sets the boot-device flag together with the target flag, unlike
    // setTargetSettingsOnlyChanged.
    if(settingsChanged && (m_StateStr.indexOf(STR_HBA_TARGETS_MODIFIED) == -1)) {
      setPendingChanges(STR_HBA_TARGETS_MODIFIED);
    }

    m_BootDevicesChanged = settingsChanged;
    m_TargetSettingsChanged = settingsChanged;
  }
  
  public boolean getTargetSettingsChanged()
  {
    return m_TargetSettingsChanged || m_BootDevicesChanged;
  }  

  public void setBIOSBootDevicesChanged(boolean settingsChanged)
  {
    m_BootDevicesChanged = settingsChanged;
    // Clears BootInfo's own changed flag whatever value is passed.
    m_BootInfo.setHasChanged(false);
  }
  
  public boolean getBootDevicesChanged()
  {
    return m_BootDevicesChanged;
  }
  
  private void appendStateStringBuff(String newValue, StringBuffer buffer) {
    // Entries are joined by a comma with no space. Example: Ready then Link Up gives Ready,Link
    // Up.
    if(buffer.length() > 0) {
      buffer.append("," + newValue);
    } else {
      buffer.append(newValue);
    }
  }
  
  public void setOperationState(int opStateValue)
  {
    TraceClient.traceAt(TraceClient.LEVEL_TRACE,
        "setOperationState - " +
        "\n  Input opStateValue: " + opStateValue +
        "\n  Initial m_OperationState: " + m_OperationState);

    // ORs the new bits in, then re-renders the state from the current RPC mask; a non-zero active
    // interface selects remote mode.
    m_OperationState |= opStateValue;
    if(m_Host.getFullHost().getActiveInterface() == 0) {
      setRPCState(m_RpcState, false);
    } else {
      setRPCState(m_RpcState, true);
    }

    TraceClient.traceAt(TraceClient.LEVEL_TRACE,
        "setOperationState - " +
        "\n  Final m_OperationState: " + m_OperationState);
  }

  public int getOperationState()
  {
    return m_OperationState;
  }

  public void clearOperationState(int opStateValue, boolean update)
  {
    TraceClient.traceAt(TraceClient.LEVEL_TRACE,
        "clearOperationState - " +
        "\n  Input opStateValue: " + opStateValue +
        "\n  Initial m_OperationState: " + m_OperationState);
    
    int tmp1 = opStateValue ^ 0xffff; // take the 1's compliment so we get all the other stats bits so we don't clear them
    // Only the low 16 bits survive the mask. Example: clearing 0x0004 from 0x0105 leaves 0x0101.
    m_OperationState = tmp1 & m_OperationState;
    if(m_Host.getFullHost().getActiveInterface() == 0) {
      setRPCState(m_RpcState, false);
    } else {
      setRPCState(m_RpcState, true);
    }
    
    TraceClient.traceAt(TraceClient.LEVEL_TRACE,
        "clearOperationState - " +
        "\n  Final m_OperationState: " + m_OperationState);
  }
  
  public void clearOperationState(int opStateValue)
  {
    clearOperationState(opStateValue, true);    
  }

  public boolean setRPCState(int rpcStateValue, boolean isRemoteMode)
  {
    // Rebuilds m_State, m_StateStr, m_OperationStateStr, m_StateColor and m_iStatus from scratch.
    // It starts from light blue, status 3 and state 1, then each set bit appends a label and may
    // overwrite status, color and state, so later checks win.
    Color lightBlue = new Color(170, 170, 255);
    m_StateColor = lightBlue;
    boolean newValueSet = false;
    // The return value tells whether the mask differed from the stored one.
    if (rpcStateValue != m_RpcState) 
      newValueSet = true;
    m_RpcState = rpcStateValue;
    m_iStatus = 3;
    StringBuffer stateStringBuff = new StringBuffer("");
    StringBuffer operationStateStringBuff = new StringBuffer("");
    m_State = 1;

    if (isRPCStatusTrue(4096)) {
      m_iStatus = 3;
      m_State = 16;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_OFFLINE, stateStringBuff);
    }

    // check if we're ready
    if (isRPCStatusTrue(1)) {
      m_iStatus = 2;
      m_State = 0;
      m_StateColor = Color.GREEN;
      appendStateStringBuff(STR_HBA_STATE_READY, stateStringBuff);
    }
    // check if the link is up
    if (isRPCStatusTrue(2)
        && !isRPCStatusTrue(4)) {
      if(isRemoteMode) {
        setLinkStatus(32785);
      }
      m_iStatus = 2;
      m_StateColor = Color.GREEN;
      appendStateStringBuff(STR_HBA_STATE_LINKUP, stateStringBuff);
    }

    // Check is GUI Settings changed
    if (getGuiSettingsChanged() && !getTargetSettingsOnlyChanged()) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_PORT_MODIFIED, stateStringBuff);
    }
    
    if(getTargetSettingsChanged()) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_TARGETS_MODIFIED, stateStringBuff);
    }

    // check is the firmware is busy
    if (isRPCStatusTrue(8)) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_BUSY, stateStringBuff);
    }
    // is commit needed
    if (isRPCStatusTrue(32)) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_COMMITNEEDED, stateStringBuff);
    }
    if (isRPCStatusTrue(64)) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_REBOOTNEEDED, stateStringBuff);
    }
    if (isRPCStatusTrue(128)) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_DIAGSMODE, stateStringBuff);
    }
    // check if we're not ready
    if (!isRPCStatusTrue(1)) {
      m_iStatus = 3;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_NOTREADY, stateStringBuff);
    }

    // Check to see if we're resetting (resetting is a special case)
    if (isRPCStatusTrue(256)) {
      // Resetting also resets the statistics baseline and appears in both the state and the
      // operation text.
      clearStatsResetState();
      m_iStatus = 3;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_RESETTING, stateStringBuff);
      appendStateStringBuff(STR_HBA_STATE_RESETTING, operationStateStringBuff);
      int tmp1 = 65530;// mask that clears operation bits 1 and 4 and keeps the others
      m_OperationState = tmp1 & m_OperationState;
    }
    // Check to see if we're performing a DHCP
    if (isRPCStatusTrue(2048)) {
      m_iStatus = 3;
      m_StateColor = lightBlue;
      m_State = 8;
      appendStateStringBuff("DHCP in progress", stateStringBuff);
      
    }
    // Check if waiting for targets to load
    if (isRPCStatusTrue(512)) {
      m_iStatus = 3;
      m_State = 2;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_LOGIN_WAIT, stateStringBuff);
     
    }
    // check for pending operations for this card.
    if (isOPStatusTrue(1)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_SAVE, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_SAVE, stateStringBuff);
    }
    if (isOPStatusTrue(256)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_LOGOUT_RECONNECT, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_LOGOUT_RECONNECT, stateStringBuff);
    }
    if (isOPStatusTrue(2)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_REFRESH, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_REFRESH, stateStringBuff);
    }
    // Check to see if we're resetting (resetting is a special case)
    if (isOPStatusTrue(8192) && !isRPCStatusTrue(256)) {
      clearStatsResetState();
      m_iStatus = 3;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_RESETTING, stateStringBuff);
      appendStateStringBuff(STR_HBA_STATE_RESETTING, operationStateStringBuff);
      int tmp1 = 65530;// mask that clears operation bits 1 and 4 and keeps the others
      m_OperationState = tmp1 & m_OperationState;
    }
    // Driver and firmware updates also reset the statistics baseline.
    if (isOPStatusTrue(128)) {
      clearStatsResetState();
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_DRIVERUPDATE, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_DRIVERUPDATE, stateStringBuff);
    }
    if (isOPStatusTrue(512)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      // append either BIOS or Fcode based on whether we have fcode or not
      if(getBootInfo() != null && getBootInfo().isFCode()) {
        appendStateStringBuff(STR_HBA_OPERATION_FCODEUPDATE, operationStateStringBuff);
        appendStateStringBuff(STR_HBA_OPERATION_FCODEUPDATE, stateStringBuff);
      } else {
        appendStateStringBuff(STR_HBA_OPERATION_BIOSUPDATE, operationStateStringBuff);
        appendStateStringBuff(STR_HBA_OPERATION_BIOSUPDATE, stateStringBuff);
      }
    }
    if (isOPStatusTrue(4)) {
      clearStatsResetState();
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_FWUPDATE, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_FWUPDATE, stateStringBuff);
    }
    if (isOPStatusTrue(16)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_PING, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_PING, stateStringBuff);
    }
    if (isOPStatusTrue(1024)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_RW_BUFFER, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_RW_BUFFER, stateStringBuff);
    }
    if (isOPStatusTrue(2048)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_LOOPBACK, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_LOOPBACK, stateStringBuff);
    }
    if (isOPStatusTrue(32)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_GET_FW_DIAG, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_GET_FW_DIAG, stateStringBuff);
    }
    if (isOPStatusTrue(64)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_RESTORE_FACTORY, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_RESTORE_FACTORY, stateStringBuff);
    }
    
    // Are we in a link down state.. Meaning our links configured but no
    // physical link
    if (isRPCStatusTrue(4)) {
      if(isRemoteMode) {
        setLinkStatus(32786);
      }
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_LINK_DOWN, stateStringBuff);
    }

    // Now check for the hard hardware errors
    if (isRPCStatusTrue(16)) {
      m_iStatus = 0;
      m_State = 4;
      m_StateColor = Color.RED;
      appendStateStringBuff(STR_HBA_STATE_DOWN, stateStringBuff);
    }

    if (isRPCStatusTrue(1024)) {
      m_iStatus = 0;
      m_State = 4;
      m_StateColor = Color.RED;
      appendStateStringBuff(STR_HBA_STATE_FW_ERROR, stateStringBuff);
    }
    // A mask and flags that produce no label fall back to Not Configured. Example: mask 1028 (1024
    // | 4) gives Not Ready,Link Down,FW Error in red, with status 0 and state 4.
    if (stateStringBuff.length() == 0) {
      stateStringBuff.append(STR_HBA_STATE_NOT_CONFIGURED);
    }
    m_OperationStateStr = operationStateStringBuff.toString();
    m_StateStr = stateStringBuff.toString();
    return newValueSet;
  }

  public String getOperationStateStr()
  {
    return m_OperationStateStr;
  }
  
  public Color getStateColor()
  {
    return m_StateColor;
  }

  public int getRpcState()
  {
    return m_RpcState;
  }

  public boolean isResetting()
  {
    boolean returnVal = false;
    
    if(isRPCStatusTrue(256)) {
      returnVal = true;
    }
    
    return returnVal;
  }
  
  public boolean isRPCStatusTrue(int rpcStatusCheckValue)
  {
    boolean returnValue = false;

    // Every bit in the check value must be set. Example: checking 3 against mask 1 gives false,
    // against mask 7 true.
    if ((m_RpcState & rpcStatusCheckValue) == rpcStatusCheckValue) {
      returnValue = true;
    }
    return returnValue;
  }

  public boolean isOperationStateTrue(int operationCheckValue)
  {
    boolean returnValue = false;

    // Same all-bits test on m_OperationState as isOPStatusTrue below.
    if ((m_OperationState & operationCheckValue) == operationCheckValue) {
      returnValue = true;
    }
    return returnValue;
  }
  

  public boolean isRpcUpdateNeeded() {
    return m_rpcUpdateNeeded;
  }

  public void setRpcUpdateNeeded(boolean updateNeeded) {
    this.m_rpcUpdateNeeded = updateNeeded;
  }
  
  public boolean isOPStatusTrue(int opStatusCheckValue)
  {
    boolean returnValue = false;

    if ((m_OperationState & opStatusCheckValue) == opStatusCheckValue) {
      returnValue = true;
    }
    return returnValue;
  }

  public DevDBEntry[] getDDBsChangeList()
  {
    // Collects flash entries whose change map is not DDB_CHANGE_NONE and skips those equivalent to
    // an entry already taken.
    DevDBEntryList changedList = new DevDBEntryList();

    changedList.clear();
    // Get changes from flash DDBs.
    DevDBEntry[] entries = getFlashDeviceDataBaseEntries();
    for (int i = 0; i < entries.length; i++) {
      if (entries[i].getChangeBitMap() != DevDBEntry.DDB_CHANGE_NONE) {
        // Entries not marked deleted get their other target ID reset to -1; this writes to the
        // live flash entries, because the array is a shallow snapshot.
        if ((entries[i].getChangeBitMap() & DevDBEntry.DDB_CHANGE_BIT_DELETED) == 0){
          entries[i].setOtherTargetID(-1);
        }
        
        if(changedList.containsEqivalent(entries[i])) {
          TraceClient.traceAt(TraceClient.LEVEL_COM, "Already contains:" + entries[i]);
        } else {
          changedList.add(entries[i]);
        }
      }
    }
    
    DevDBEntry[] changedEntries = changedList.getDDBaseEntryArray();

    TraceClient.traceAt(TraceClient.LEVEL_TRACE,"TEMP:GetChangedList.entriesNum=" + entries.length + "changedEntriesNum="
          + changedEntries.length);
    return changedEntries;
  }

  public int[] getDDBsConnectionOptions(DevDBEntry[] changedEntries)
  {
    int[] connectionOptions;
    if (changedEntries != null && changedEntries.length > 0) {
      System.out.println("\n\n** TargetSettings ChangedList, number = "
          + changedEntries.length);

      connectionOptions = new int[changedEntries.length];

      for (int i = 0; i < changedEntries.length; i++) {
        connectionOptions[i] = 0;
        // These are the flags to tell the initiator how to update and active
        // persistent entry.
        if (changedEntries[i].getChangeBitMap() != DevDBEntry.DDB_CHANGE_NONE) {
          // Example: a modified, undeleted entry gives 2 | 1 = 3, and a deleted entry gives 2 | 8
          // = 0xA.
          connectionOptions[i] |= 2;
        }
        if ((changedEntries[i].getChangeBitMap() & DevDBEntry.DDB_CHANGE_BIT_DELETED) == 0) {
          connectionOptions[i] |= 1;
        } else {
          connectionOptions[i] |= 8;
        }
          
        TraceClient.traceAt(TraceClient.LEVEL_COM,"DDB TIG=" + changedEntries[i].getTargetID() + 
              ", Options=0x" + Integer.toHexString(changedEntries[i].getOptions()) + 
              ", ChangeBitMap=0x" + Integer.toHexString(changedEntries[i].getChangeBitMap()) +
              ", connectionOptions=0x" + Integer.toHexString(connectionOptions[i]));
      }
    } else {
      // Null or empty input yields an empty array.
      connectionOptions = new int[0];
    }
    return connectionOptions;
  }
  
  
    public String getPingMessage() {
    return m_PingMessage;
  }

  public void setPingMessage(String message) {
    m_PingMessage = GeneralUtils.stripChars(message);
  }

  public BootInfo getBootInfo() {
    return this.m_BootInfo;
  }

  public void setBootInfo(BootInfo bi) {
    this.m_BootInfo = bi;
  }

  public boolean isBootcodeSupported()
  {
    if(checkOSBootSupport() && checkFWBootSupport()) {
      m_BootSupported = true;
    } else {
      m_BootSupported = false;
    }
    
    m_BootSupported = true;// always reported as supported, regardless of the checks above
    return m_BootSupported;
  }

  public void setBootcodeSupported(boolean bootcodeSupported)
  {
    m_BootSupported = bootcodeSupported;
  }

  public boolean isWriteNVRAMSupported()
  {
    m_WriteNVRAMSupported = true;
    return m_WriteNVRAMSupported;
  }
	

	public void determineBootSupportLevel() {
		// Firmware boot and NVRAM write support come from version checks with no OS key and the
		// board model ID.
		m_FWBootSupport = iUtils.genericVersionSupportCheck(
				m_FirmwareVersion, BOOT_FW_RQMTS_IN_PROPERTY_FILE,
				null, m_BoardModelID);
		m_WriteNVRAMSupported = iUtils.genericVersionSupportCheck(
				m_FirmwareVersion, NVRAM_FW_RQMTS_IN_PROPERTY_FILE,
				null, m_BoardModelID);
		BootInfo binfo = getBootInfo();
		if (binfo != null) {
			// FCode mode is cleared first and set again only for Linux on PPC and for Solaris on
			// SPARC.
			binfo.setIsFCode(false);
		}
		boolean osBootSupport = false;

		// OS boot support is true for Windows, Linux and Solaris; other OS types leave it false.
		if (getHost().isWindows()) {
			osBootSupport = true;
		} else if (getHost().isLinux()) {
			osBootSupport = true;
			if (getHost().isPPCSystem()) {
				if (binfo != null) {
					binfo.setIsFCode(true);
					binfo.setIsNetworkFCode(true);

				}
				osBootSupport = true;
			}
		} else if (getHost().isSolaris()) {
			if (m_Host.isSparcSystem()) {
				if (binfo != null) {
					binfo.setIsFCode(true);
				}
				osBootSupport = true;
			} else {
				if (binfo != null) {
					binfo.setIsFCode(false);
				}
				osBootSupport = true;
			}
		}
		m_osBootSupport = osBootSupport;
		TraceClient.traceAt(
				400,
				"HBA BOOT SUPPORT (Addr=" + m_NodeInfo.getIPV4IPAddress()
						+ "):" + "\n  m_FWBootSupport: " + m_FWBootSupport
						+ "\n  m_WriteNVRAMSupported: "
						+ m_WriteNVRAMSupported + "\n  m_osBootSupport: "
						+ m_osBootSupport + "\n");
		// Enhanced boot is evaluated after the FCode flags are settled.
		determineEnhancedBootCodeSupport();
		if (binfo != null) {
			// The 4010 flag is derived as not 4040, 4052 or 4032, so an unrecognized model also
			// counts as 4010 here.
			boolean is4010 = !is4040() && !is4052()
					&& !is4032();
			binfo.setis4010(is4010);
		}

	}

	public void determineEnhancedBootCodeSupport() {
		// Nothing changes until BootInfo reports its boot code initialized; until then the
		// previous flags stay as they were.
		if (!m_BootInfo.isBootCodeInitialized())
			return;
		// The flag and both V2 modes are reset before being recomputed.
		m_EnhancedBootCodeSupported = false;
		m_BootInfo.setUseBootCodeV2Mode(false);
		m_BootInfo.setUseBootCodeV2ModeBasic(false);
		try {
			boolean enhancedBootCodeAgentSupport = false;
			boolean enhancedBootCodeSupport = false;
			// On Windows, both agent support and code support depend on the board not being a
			// 4010.
			if (m_Host.isWindows()) {
				if (!is4010()) {
					enhancedBootCodeAgentSupport = true;
				} else {
					if (!is4010()) {
						enhancedBootCodeAgentSupport = true;
					}
				}
				if (!is4010()) {
					enhancedBootCodeSupport = true;
				}
			} else if (m_Host.isLinux()) {
				// Linux and Solaris accept the agent on the default interface (0) and otherwise
				// require a non-4010 board; enhanced code support also needs a non-4010 board.
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					enhancedBootCodeAgentSupport = true;
				} else {
					if (!is4010()) {
						enhancedBootCodeAgentSupport = true;
					}
				}
				if (enhancedBootCodeAgentSupport && !is4010()) {
					enhancedBootCodeSupport = true;
				}
			} else if (m_Host.isSolaris()) {
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					enhancedBootCodeAgentSupport = true;
				} else {
					if (!is4010()) {
						enhancedBootCodeAgentSupport = true;
					}
				}
				if (enhancedBootCodeAgentSupport && !is4010()) {
					enhancedBootCodeSupport = true;
				}
				// SPARC forces enhanced code support and the basic V2 mode, but full V2 mode still
				// needs agent support. Example: a 4010 on a non-default interface gets basic mode
				// while m_EnhancedBootCodeSupported stays false.
				if (m_Host.isSparcSystem()) {
					enhancedBootCodeSupport = true;
					m_BootInfo.setUseBootCodeV2ModeBasic(true);
				}
			}
			if (enhancedBootCodeAgentSupport
					&& enhancedBootCodeSupport) {
				m_EnhancedBootCodeSupported = true;
				m_BootInfo.setUseBootCodeV2Mode(true);
			}
		} catch (Exception ex) {
			TraceClient
					.warn("Error determining Enhanced Boot Code support - "
							+ ex.getMessage());
			ex.printStackTrace();
			m_EnhancedBootCodeSupported = false;
		}
		TraceClient.traceAt(TraceClient.LEVEL_TRACE,
				"Enhanced Boot Code Support=" + m_EnhancedBootCodeSupported);
	}

	public void setNVRAMWriteSupported(
			boolean writeNVRAMSupportted) {
		m_WriteNVRAMSupported = writeNVRAMSupportted;
	}

	@SuppressWarnings("unused")
	private boolean checkOSBootSupport() {
		m_osBootSupport = true;
		return m_osBootSupport;
	}

	public boolean checkFWBootSupport() {
		m_FWBootSupport = true;
		return m_FWBootSupport;
	}

	public boolean getResetNeeded() {
		return m_ResetNeeded;
	}

	public void setResetNeeded(boolean resetNeeded) {
		m_ResetNeeded = resetNeeded;
	}

	public boolean isJumboFrameSupported() {
		boolean jumboFrameSupported = false;
		// Only 4052 and 4032 family boards qualify, and then only if the property for the host's
		// OS reads true.
		if (is4052() || is4032()) {
			if ((JUMBO_FRAME_WINDOWS_ENABLED.equalsIgnoreCase("true") && getHost()
					.isWindows())
					|| (JUMBO_FRAME_LINUX_ENABLED.equalsIgnoreCase("true") && getHost().isLinux())
					|| (JUMBO_FRAME_SOLARIS_ENABLED.equalsIgnoreCase("true") && getHost()
							.isSolaris())) {
				jumboFrameSupported = true;
			}
		}
		return jumboFrameSupported;
	}

	public boolean isDelayedAckSupported() {
		boolean delayedAckSupported = false;
		if (iUtils.genericVersionSupportCheck(m_FirmwareVersion,
				DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE, null,
				m_BoardModelID)) {
			delayedAckSupported = true;
		}
		return delayedAckSupported;
	}

	public void setChapConversionNeeded(boolean needed) {
		// Only a 4010 board can need CHAP table conversion; other boards store false whatever is
		// passed.
		if (is4010()) {
			m_ConvertChapTable = needed;
		} else {
			m_ConvertChapTable = false;
		}

	}

	public boolean getChapConversionNeeded() {
		return m_ConvertChapTable;
	}

	public VPDInfo getVPDInfo() {
		return m_VPDInfo;
	}

	public void setVPDInfo(VPDInfo vpdInfo) {
		this.m_VPDInfo = vpdInfo;
	}

	public LBParms getLoopbackParms() {
		return m_LoopbackParams;
	}

	public void setLoopbackParms(LBParms params) {
		m_LoopbackParams = params;
	}

	public LBParms getRunningLoopbackParms() {
		return m_RunningLoopbackParams;
	}

	public void setRunningLoopbackParams(LBParms params) {
		m_RunningLoopbackParams = params;
	}

	public void setLoopbackResults(LoopbackTestResults result) {
		m_LoopbackResults = result;
	}

	public LoopbackTestResults getLoopbackResults() {
		return m_LoopbackResults;
	}

	public void setCumLoopbackResults(LoopbackTestResults result) {
		m_CumLoopbackResults = result;
	}

	public LoopbackTestResults getCumLoopbackResults() {
		return m_CumLoopbackResults;
	}

	public void addToCumLoopbackResults() {
		// The first run copies the latest results into a new object, and later runs add them in.
		if (m_CumLoopbackResults == null) {
			m_CumLoopbackResults = new LoopbackTestResults();
			m_CumLoopbackResults.copy(m_LoopbackResults);
		} else {
			m_CumLoopbackResults.addInResults(m_LoopbackResults);
		}
	}

	public int getLoopbackStatus() {
		return m_LoopbackStatus;
	}

	public void setLoopbackStatus(int status) {
		m_LoopbackStatus = status;
	}

	public RWBufferParms getRWBufferParms() {
		return m_ReadWriteBufferParams;
	}

	public void setRWBufferParms(RWBufferParms params) {
		m_ReadWriteBufferParams = params;
	}

	public RWBufferParms getRunningRWBufferParms() {
		return m_RunningRWBufferParams;
	}

	public void setRunningRWBufferParms(RWBufferParms params) {
		m_RunningRWBufferParams = params;
	}

	public void setRWBufferResultsList(ArrayList<RWBTestResults> list) {
		m_RWBufferResultsList = list;
	}

	public ArrayList<RWBTestResults> getRWBufferResultsList() {
		return m_RWBufferResultsList;
	}

	public void setCumRWBufferResultsList(ArrayList<RWBTestResults> list) {
		m_CumRWBufferResultsList = list;
	}

	public ArrayList<RWBTestResults> getCumRWBufferResultsList() {
		return m_CumRWBufferResultsList;
	}

	public void addToCumRWBufferResults() {
		// Results are matched by list position, the i-th latest result being copied or added into
		// the i-th cumulative one, so the cumulative list must be at least as long as the latest
		// list.
		if (m_CumRWBufferResultsList == null) {
			m_CumRWBufferResultsList = new ArrayList<RWBTestResults>();
			for (int i = 0; i < m_RWBufferResultsList.size(); i++) {
				RWBTestResults thisResult = m_RWBufferResultsList.get(i);
				RWBTestResults newResult = new RWBTestResults();
				newResult.copy(thisResult);
				m_CumRWBufferResultsList.add(newResult);
			}
		} else {
			for (int i = 0; i < m_RWBufferResultsList.size(); i++) {
				RWBTestResults thisResult = m_RWBufferResultsList.get(i);
				RWBTestResults newResult = m_CumRWBufferResultsList.get(i);
				newResult.addInResults(thisResult);
			}
		}
	}

	public int getRWBufferStatus() {
		return m_RWBufferStatus;
	}

	public void setRWBufferStatus(int status) {
		m_RWBufferStatus = status;
	}

	public void clearTestStatus() {
		m_TestStatus = new TestStatus();
	}

	public TestStatus getTestStatus() {
		return m_TestStatus;
	}

	public void setTestStatus() {
		m_TestStatus.setTestStatus(false);
	}

	public int getDiagnosticMode() {
		return m_DiagnosticMode;
	}

	public void setDiagnosticMode(int mode) {
		m_DiagnosticMode = mode;
	}

	public boolean isVPD_DataValid() {
		return m_VPDInfo.isVPDDataAvailable();
	}

	public boolean isVPD_Supported() {
		return m_VPD_Supported;
	}

	public boolean determinVPDSupport() {
		try {
			boolean vpdAppSupport = false;
			boolean vpdAgentSupport = false;
			// VPD needs the property to read true and, away from the default interface, an agent
			// version matching the list for the host OS; both must hold to set the flag.
			if (VPD_APP_SUPPORT.equalsIgnoreCase("true")) {
				vpdAppSupport = true;
				String agentVersion = m_Host.getFullHost().getAgentVersion();
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					vpdAgentSupport = true;
				} else {
					if (m_Host.isWindows()) {
						if (iUtils.genericVersionSupportCheck(agentVersion,
								VPD_AGENT_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
							vpdAgentSupport = true;
						}
					} else if (m_Host.isLinux()) {
						if (iUtils.genericVersionSupportCheck(agentVersion,
								VPD_AGENT_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
							vpdAgentSupport = true;
						}
					} else if (m_Host.isSolaris()) {
						if (iUtils.genericVersionSupportCheck(agentVersion,
								VPD_AGENT_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
							vpdAgentSupport = true;
						}
					}
				}
			}
			if (vpdAgentSupport && vpdAppSupport) {
				m_VPD_Supported = true;
			}
		} catch (Exception ex) {
			TraceClient.warn("Error determining VPD support - "
					+ ex.getMessage());
			ex.printStackTrace();
			m_VPD_Supported = false;
		}

		return m_VPD_Supported;

	}

	public boolean isAdvDiag_Supported() {
		return m_AdvDiag_Supported;
	}

	public boolean determinAdvDiagSupport() {
		try {
			boolean advDiagAgentSupport = false;
			String agentVersion = m_Host.getFullHost().getAgentVersion();
			// The default interface (0) counts as supported without a version check.
			if (m_Host.getFullHost().getActiveInterface() == 0) {
				advDiagAgentSupport = true;
			} else {
				if (m_Host.isWindows()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
						advDiagAgentSupport = true;
					}
				} else if (m_Host.isLinux()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
						advDiagAgentSupport = true;
					}
				} else if (m_Host.isSolaris()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
						advDiagAgentSupport = true;
					}
				}
			}
			m_AdvDiag_Supported = advDiagAgentSupport;
		} catch (Exception ex) {
			TraceClient
					.warn("Error determining Advanced Diagnostics support - "
							+ ex.getMessage());
			ex.printStackTrace();
			m_AdvDiag_Supported = false;
		}
		return m_AdvDiag_Supported;

	}

	public boolean determineCopperExtLoopbackSupport() {
		try {
			boolean coppertExtLoopbackAgentSupport = false;
			boolean coppertExtLoopbackFWSupport = false;
			String agentVersion = m_Host.getFullHost().getAgentVersion();
			String fwVersion = getFirmwareVersion();
			// Each OS branch first settles agent support, then checks the firmware version against
			// the firmware list with the same OS key; both are needed.
			if (m_Host.isWindows()) {
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					coppertExtLoopbackAgentSupport = true;
				} else {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
						coppertExtLoopbackAgentSupport = true;
					}
				}
				if (coppertExtLoopbackAgentSupport
						&& iUtils.genericVersionSupportCheck(fwVersion,
								COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
					coppertExtLoopbackFWSupport = true;
				}
			} else if (m_Host.isLinux()) {
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					coppertExtLoopbackAgentSupport = true;
				} else {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
						coppertExtLoopbackAgentSupport = true;
					}
				}
				if (coppertExtLoopbackAgentSupport
						&& iUtils.genericVersionSupportCheck(fwVersion,
								COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
					coppertExtLoopbackFWSupport = true;
				}
			} else if (m_Host.isSolaris()) {
				if (m_Host.getFullHost().getActiveInterface() == 0) {
					coppertExtLoopbackAgentSupport = true;
				} else {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
						coppertExtLoopbackAgentSupport = true;
					}
				}
				if (coppertExtLoopbackAgentSupport
						&& iUtils.genericVersionSupportCheck(fwVersion,
								COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE,
								PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
					coppertExtLoopbackFWSupport = true;
				}
			}
			if (coppertExtLoopbackAgentSupport && coppertExtLoopbackFWSupport) {
				m_Copper_Ext_Loopback_Supported = true;
			}
		} catch (Exception ex) {
			TraceClient
					.warn("Error determining Copper External Loopback support - "
							+ ex.getMessage());
			ex.printStackTrace();
			m_Copper_Ext_Loopback_Supported = false;
		}
		return m_Copper_Ext_Loopback_Supported;
	}

	public boolean isBootWrite_Supported() {
		return true;
	}

	public boolean determinBootWriteSupport() {
		try {
			boolean bootWriteAgentSupport = false;
			String agentVersion = m_Host.getFullHost().getAgentVersion();
			// Same interface and per-OS agent check as determinAdvDiagSupport, using the
			// boot-write list.
			if (m_Host.getFullHost().getActiveInterface() == 0) {
				bootWriteAgentSupport = true;
			} else {
				if (m_Host.isWindows()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_WINDOWS_RQMT, m_BoardModelID)) {
						bootWriteAgentSupport = true;
					}
				} else if (m_Host.isLinux()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_LINUX_RQMT, m_BoardModelID)) {
						bootWriteAgentSupport = true;
					}
				} else if (m_Host.isSolaris()) {
					if (iUtils.genericVersionSupportCheck(agentVersion,
							BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE,
							PROPERTY_FILE_OS_SOLARIS_RQMT, m_BoardModelID)) {
						bootWriteAgentSupport = true;
					}
				}
			}
			m_BootWrite_Supported = bootWriteAgentSupport;
		} catch (Exception ex) {
			TraceClient.warn("Error determining BIOS/FCode Boot Write support - "
					+ ex.getMessage());
			ex.printStackTrace();
			m_BootWrite_Supported = false;
		}
		return m_BootWrite_Supported;

	}
	public String getPortTreeName(boolean is_iSCSINaming) {
		String name = null;
		// The alias is used unless iSCSI naming is requested; a blank alias falls back to the
		// iSCSI name, and a blank name to the port instance. Example: instance 2 with no alias or
		// name gives Port 2: 2 with the default prefix and separator.
		if (!is_iSCSINaming) {
			name = iUtils.cleanString(getNodeInfo().getAlias());
		}
		if(is_iSCSINaming || name == null || name.trim().length() == 0) {
			name = getNodeInfo().getiSCSIName();
			if(name == null || name.trim().length() == 0) {
				name = Integer.toString(getPortInstance());
			}
		}
		return ISCSI_PORT_TREE_PREFIX + getPortInstance() + ISCSI_PORT_TREE_INST_SEP + name;
	}
    
    
	/**
	 * Gets the tree name.
	 * 
	 * @param is_iSCSINaming
	 *            whether to name by iSCSI name instead of alias
	 * @param instance
	 *            the fallback name when no alias or iSCSI name is set
	 * 
	 * @return the tree name
	 */
	public String getTreeName(boolean is_iSCSINaming, int instance) {
		String name = null;

		// Same fallback chain as getPortTreeName, ending at the given instance, and prefixed with
		// HBA by default.
		if (!is_iSCSINaming) {
			name = iUtils.cleanString(getNodeInfo().getAlias());
		}
		if (is_iSCSINaming || name == null || name.trim().length() == 0) {
			name = getNodeInfo().getiSCSIName();
			if (name == null || name.trim().length() == 0) {
				name = Integer.toString(instance);
			}
		}

        return ISCSI_HBA_TREE_PREFIX + name;
    }

	public void setMinBasicDriverRqmt(String m_MinBasicDriverRqmt) {
		this.m_MinBasicDriverRqmt = GeneralUtils.stripChars(m_MinBasicDriverRqmt);
	}

	public String getMinBasicDriverRqmt() {
		return m_MinBasicDriverRqmt;
	}
	
	/**
	 * Gets the tree name.
	 * 
	 * @return the tree name including any naming preferences. does not include state.
	 */
	@Override
    public String toString() {
		// iSCSI naming applies when the tree-naming preference equals the name-option text,
		// ignoring case; instance 0 is the last fallback.
		boolean is_iSCSINaming = Preferences.getTreeNamingPref().equalsIgnoreCase (
                iSCSIConstants.getExtString("iscsi.preference.tree_naming.nameopt"));
        return getTreeName(is_iSCSINaming, 0);
    }
    public void setPortInstance(int portInstance) {
        this.m_portInstance = portInstance;
    }

    public int getPortInstance() {
        return m_portInstance;
    }
    
    /**
     * 
     * Set the superhba parameter.
     * 
     * @param superHBA the superhba object created
     */
    public void setSuperHBA(SuperHBA superHBA) {
        m_SuperHBA = superHBA;
    }

  
    public boolean isIPv4DHCPEnabled() {

        // Get a COPY of the initfw options for this function instance
        int tcpOptions = getInitFW().getDevEntry().getTCPOptions();
        // Tests the value 512 in the TCP options word; isDHCPModeOn and isIPv4Configured test the
        // same value.
        boolean dhcpIPv4Enabled = iSCSIConstants.isBitSet(tcpOptions,
                512);

        return dhcpIPv4Enabled;
    }

    public boolean isIPv6AutoLinkLocal() {
        // IPv6 address options: value 1 is read as automatic link-local and value 2 as automatic
        // routable, the same values isIPv6AddrNull reads.
        int ipv6AddOptions = getInitFW().getIPv6AddFWOptions();
        boolean autoLinkLocalAddress = iSCSIConstants.isBitSet(
                ipv6AddOptions, 1);

        return autoLinkLocalAddress;
    }

    public boolean isIPv6AutoRoutable() {

        int ipv6AddOptions = getInitFW().getIPv6AddFWOptions();
        boolean autoRoutableAddresses = iSCSIConstants.isBitSet(
                ipv6AddOptions, 2);

        return autoRoutableAddresses;
    }

	public static boolean isIPv4ProtocolEnabled(HBA thisHBA) {
		// Runs under the static IPv4 lock, shared by every HBA.
		synchronized (m_IPv4ProtocolSync) {
	        // Get a COPY of the initfw options for this function instance
	        int currentHBAIPOptions = thisHBA.getInitFW().getDevEntry().getIPOptions();
	        boolean isIPv4Enabled = iSCSIConstants.isBitSet(currentHBAIPOptions, 32768);
	        // Ports without ACB report IPv4 as enabled regardless of the option bit.
	        isIPv4Enabled = isIPv4Enabled || (!thisHBA.isACBSupported());
	        return isIPv4Enabled;
		}
    }
	
	public void setIPv4ProtocolEnabled(boolean enabled) {
		// Ports without ACB ignore the request; otherwise the 32768 option bit and NodeInfo's IPv4
		// flag are updated together.
		if (isACBSupported()) {
			// Get a COPY of the InitFW options for this function instance
			int currentHBAIPOptions = getInitFW().getDevEntry()
					.getIPOptions();
			currentHBAIPOptions = iSCSIConstants
					.setBitsOnOrOff(
							enabled,
							currentHBAIPOptions,
							32768);
			getInitFW().getDevEntry().setIPOptions(currentHBAIPOptions);
			getNodeInfo().setIsIPV4Enabled(enabled);
		}
	}
	
	public void setIPv6ProtocolEnabled(boolean enabled) {
		// Same pattern for the IPv6 option word and NodeInfo's IPv6 flag.
		if (isACBSupported()) {
			// Get a COPY of the InitFW options for this function instance 
	        int currentHBAIPv6Options = getInitFW().getDevEntry().getIPv6IPOptions();
	        currentHBAIPv6Options = iSCSIConstants.setBitsOnOrOff(
					enabled,
					currentHBAIPv6Options,
					32768);
	        getInitFW().getDevEntry().setIPv6IPOptions(currentHBAIPv6Options);
	        getNodeInfo().setIsIPV6Enabled(enabled);
	        
		}
	}

    public static boolean isIPv6ProtocolEnabled(HBA thisHBA) {
        synchronized (m_IPv6ProtocolSync) {
	        // Get a COPY of the InitFW options for this function instance
	        int currentHBAIPv6Options = thisHBA.getInitFW().getDevEntry().getIPv6IPOptions();
	        boolean isIPv6Enabled = iSCSIConstants.isBitSet(currentHBAIPv6Options, 32768);
	        // Needs the 32768 bit and NodeInfo reporting both IPv6 support and ACB.
	        isIPv6Enabled = isIPv6Enabled && thisHBA.getNodeInfo().isIPV6SupportedAndACB(); 	
	        return isIPv6Enabled;
        }
    }
   
    public SuperHBA getSuperHBA() {
    	return m_SuperHBA;
    }

    public boolean isMultiCopyDhcp() {
        return m_MultiCopyDhcp;
    }

    public void setMultiCopyDhcp(boolean b) {
        m_MultiCopyDhcp = b;
    }

    /**
     * @param iSNSDefaultDBEntry
     */
    public void setDefaultDBEntry(DevDBEntry iSNSDefaultDBEntry) {
        // The entry is created on first use and filled by copy afterwards, so the caller's object
        // is not stored.
        if (m_ISNSDefaultDBEntry == null) {
            m_ISNSDefaultDBEntry = new DevDBEntry();
        }
        m_ISNSDefaultDBEntry.copy(iSNSDefaultDBEntry);
    }

    /**
     * @return       the iSNS default DevDBEntry
     */
    public DevDBEntry getDefaultDBEntry() {
        return m_ISNSDefaultDBEntry;
    }

    public boolean isIPv4AddrNull() {
    	return getNodeInfo().getIPV4IPAddress().isUninitialized();
    }
    
    public boolean isIPv6AddrNull() {
    	// The port counts as having no IPv6 address only if all three addresses are uninitialized
    	// and neither automatic option is on.
    	boolean ipaddrv6_1_Null = getNodeInfo().getIPV6LinkLocalAddr().isUninitialized();
        boolean ipaddrv6_2_Null = getNodeInfo().getIPV6RoutableAddr1().isUninitialized();
        boolean ipaddrv6_3_Null = getNodeInfo().getIPV6RoutableAddr2().isUninitialized();
        boolean autoLinkLocalAddress = iSCSIConstants.isBitSet(
                m_InitFW.getIPv6AddFWOptions(), 1);
        boolean autoRoutableAddresses = iSCSIConstants.isBitSet(
                m_InitFW.getIPv6AddFWOptions(), 2);
        return (ipaddrv6_1_Null && ipaddrv6_2_Null && ipaddrv6_3_Null && 
        		!autoLinkLocalAddress && !autoRoutableAddresses);
    }

	public boolean isIPv4Configured() {
		// A software initiator counts as configured without further checks.
		if (is_SW_INITIATOR()) {
			return true;
		}
			
		boolean isDHCPSet = iSCSIConstants.isBitSet(getInitFW().getDevEntry().getTCPOptions(), 512);
		// IPv4 counts as configured when it is enabled, or when the port lacks IPv6 with ACB, and
		// it also has an address or DHCP. Example: a non-ACB port with no address but DHCP on is
		// configured.
		boolean ipv4Configured = ((getNodeInfo().isIPV4Enabled() 
				                   ) ||
				                  (!getNodeInfo().isIPV6SupportedAndACB()))
				                  && 
				                  (!isIPv4AddrNull() || isDHCPSet);
		
		return ipv4Configured;
	}

	public boolean isIPv6Configured() {
		if (is_SW_INITIATOR()) {
			return true;
		}
			
		boolean ipv6Configured = getNodeInfo().isIPV6SupportedAndACB() && getNodeInfo().isIPV6Enabled() 
				  && !isIPv6AddrNull();
		return ipv6Configured;
	}

	public boolean isConfigured() {
		if (is_SW_INITIATOR()) {
			return true;
		}

		// Either protocol being configured is enough.
		return isIPv4Configured() || isIPv6Configured();
	}

    public String getHBAAndPortNameLabel() {
        String returnString = "";
        // Without a super HBA, the label starts with the separator.
        if (m_SuperHBA != null) {
            returnString = m_SuperHBA.getHBATreeNameNoState();
        }
        returnString += SuperHBA.ISCSI_HBA_TREE_INST_SEP + "Port " + getPortInstance();
        return returnString;
    }
    
    public String getHostAndHBAAndPortNameSNMACLabel() {
        return m_Host.getHostName() + "_" + getHBAAndPortNameSNMACLabel();
    }
    
    public String getHBAAndPortNameSNMACLabel() {
        // Adds serial number and MAC to the HBA and port label, joined by the super HBA separator.
        return getHBAAndPortNameLabel() + SuperHBA.ISCSI_HBA_TREE_INST_SEP 
            + "SN " + getSerialNumberStr() + SuperHBA.ISCSI_HBA_TREE_INST_SEP 
            + "MAC " + m_NodeInfo.getMACAddress().toString();
    }
    
    public String getHBAAndPortNameIDLabel() {
        // Builds the same text as getHBAAndPortNameSNMACLabel.
        return getHBAAndPortNameLabel() + SuperHBA.ISCSI_HBA_TREE_INST_SEP
                + "SN " + getSerialNumberStr() + SuperHBA.ISCSI_HBA_TREE_INST_SEP
                + "MAC " + m_NodeInfo.getMACAddress().toString();
    }

    /**
     * Figures out if this card is a 4010 card.  If it can not determine what kind of card it is, it
     * will return false.
     * 
     * @return
     */
    public boolean is4010() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && m_BoardModel.indexOf("4010") != -1) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    /**
     * The static model tests are synchronized on the class object, so concurrent calls run one at
     * a time.
     */
    public static synchronized boolean is4010(String model) {
    	boolean returnVal = false;
    	if (model != null && model.indexOf("4010") != -1) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    /**
     * Figures out if this card is a 4052, 4050, or 4022 card. If it can not determine
     * what kind of card it is, it will return false.
     * 
     * @return
     */
    public boolean is4052() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && (
			              m_BoardModel.indexOf("4052") != -1 || 
			              m_BoardModel.indexOf("4050") != -1 || 
    			          m_BoardModel.indexOf("4022") != -1)) {
			returnVal = true;
		}
    	return returnVal;
    }

    /**
     * Figures out if this card is in the 4032 family (see is4032()) and it supports ACB.
     * If it can not determine what kind of card it is, it will return false.
     * 
     * @return
     */
    public boolean is4032AndACB() {
    	return is4032() && 
    	       isACBSupported();
    }

    /**
     * Figures out if this card is in the 4032 family (see is4032()) and it does not support ACB.
     * If it can not determine what kind of card it is, it will return false.
     * 
     * @return
     */
    public boolean is4032AndNotACB() {
    	return is4032() && 
    	       !isACBSupported();
    }
    
    /**
     * Figures out if this card is a 4032, 4030, 8242, 8214, 8342, 8442, 8314, 4060 or 4062 card.
     * If it can not determine what kind of card it is, it will return false.
     * 
     * @return
     */
    public boolean is4032() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && (
			              m_BoardModel.indexOf("4032") != -1 || 
			              m_BoardModel.indexOf("4030") != -1 || 
    			          m_BoardModel.indexOf("8242") != -1 || 
    			          m_BoardModel.indexOf("8214") != -1 || 
    			          m_BoardModel.indexOf("8342") != -1 || 
    			          m_BoardModel.indexOf("8442") != -1 || 
    			          m_BoardModel.indexOf("8314") != -1 || 
    			          m_BoardModel.indexOf("4060") != -1 || 
    			          m_BoardModel.indexOf("4062") != -1)) {
			returnVal = true;
		}
    	return returnVal;
    }

    public static synchronized boolean is4052(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		                  model.indexOf("4052") != -1 || 
		                  model.indexOf("4050") != -1 || 
		                  model.indexOf("4022") != -1)) {
			returnVal = true;
		}
    	return returnVal;
    }

    public static synchronized boolean is4032(String model) {
    	boolean returnVal = false;
    	if (model != null && (
			              model.indexOf("4032") != -1 || 
			              model.indexOf("4030") != -1 ||
			              model.indexOf("8242") != -1 || 
			              model.indexOf("8214") != -1 || 
			              model.indexOf("8342") != -1 || 
			              model.indexOf("8314") != -1 || 
    			          model.indexOf("8442") != -1 || 
			              model.indexOf("4060") != -1 || 
			              model.indexOf("4062") != -1)) {
        	returnVal = true;
        }
    	return returnVal;
    }

    public static synchronized boolean isPSeries(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		                  model.indexOf("8242") != -1 || 
			              model.indexOf("8214") != -1 || 
			              model.indexOf("8342") != -1 ||  
			              model.indexOf("8442") != -1 || 
			              model.indexOf("8314") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    public static synchronized boolean isHilda(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		              model.indexOf("8342") != -1 ||  
			          model.indexOf("8314") != -1 || 
			          model.indexOf("8442") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }
    
    public static synchronized boolean isDellNeelix(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		              model.indexOf("QLE8262") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }
    
    public static synchronized boolean isHelga(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		              model.indexOf("8442") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    public static int getMaxFlashDDBs(HBA thisHBA) {
        synchronized (m_maxFlash) {
            // Defaults to 64 and uses the selected HBA when none is passed; P-series boards are
            // tested first and get 512, the other families 64.
            int maxDDBs = 64;
            if (thisHBA == null) {
               thisHBA = MainEntryPoint.getSelectedHBA();
            }
            if (thisHBA != null) {
                if (thisHBA.isPSeries()) {
                    maxDDBs = 512;
                } else if (thisHBA.is4010()) {
                    maxDDBs = 64;
                } else if (thisHBA.is4052()) {
                    maxDDBs = 64;
                } else if (thisHBA.is4032()) {
                    maxDDBs = 64;
                }
            }
            return maxDDBs;
        }
    }

    public static int getMaxRamDDBs(HBA thisHBA) {
        synchronized (m_maxRamDDBs) {
            // Tests run in order and the first match wins: a 4010 board gets 512, and a P-series
            // model such as ABC8242 matches the 4032 test first and gets 256.
            int maxDDBs = 256;
            if (thisHBA == null) {
               thisHBA = MainEntryPoint.getSelectedHBA();
            }
            if (thisHBA != null) {
                if (thisHBA.is4010()) {
                    maxDDBs = 512;
                } else if (thisHBA.is4052()) {
                    maxDDBs = 256;
                } else if (thisHBA.is4032()) {
                    maxDDBs = 256;
                } else if (thisHBA.isPSeries()) {
                    maxDDBs = 512;
                }
            }
            return maxDDBs;
        }
    }

    public boolean isPSeries() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && (
		                  m_BoardModel.indexOf("8242") != -1 || 
		                  m_BoardModel.indexOf("8214") != -1 || 
			              m_BoardModel.indexOf("8342") != -1 ||  
			              m_BoardModel.indexOf("8442") != -1 || 
			              m_BoardModel.indexOf("8314") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    public boolean isHilda() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && (
		              m_BoardModel.indexOf("8342") != -1 ||  
			          m_BoardModel.indexOf("8442") != -1 || 
			          m_BoardModel.indexOf("8314") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }
    
    public boolean is4040() {
        boolean returnVal = false;
        if (m_BoardModel.indexOf("4040") != -1) {
            returnVal = true;
        }
        return returnVal;
    }
    
    public static synchronized boolean is4040(String model) {
        boolean returnVal = false;
        if (model.indexOf("4040") != -1) {
            returnVal = true;
        }
        return returnVal;
    }
    
    public void setHBA_Level_Alias(String HBA_Level_Alias) {
        this.m_HBA_Level_Alias = GeneralUtils.stripChars(HBA_Level_Alias);
    }


    public String getHBA_Level_Alias() {
        return m_HBA_Level_Alias;
    }

    public void setV2FactoryDefaults(boolean V2FactoryDefaults) {
        this.m_V2FactoryDefaults = V2FactoryDefaults;
    }
    
    public boolean isV3FactoryDefaults() {
    	return m_NodeInfo.isACBSupported();
    }

    public boolean isV2FactoryDefaults() {
    	// True for V3 factory defaults, or when driver, agent and firmware
    	// all support V2 factory defaults
    	boolean supported = isV3FactoryDefaults();

		// Assure default support for driver, agent and firmware are set
        m_V2FactoryDefaultDriverSupport = (m_V2FactoryDefaultDriverSupport == FEATURE_NOT_VERIFIED) ? determineV2FactoryDefaultDriverSupport() : m_V2FactoryDefaultDriverSupport;
        m_V2FactoryDefaultAgentSupport  = (m_V2FactoryDefaultAgentSupport == FEATURE_NOT_VERIFIED)  ? determineV2FactoryDefaultAgentSupport()  : m_V2FactoryDefaultAgentSupport;
        m_V2FactoryDefaultFirmwareSupport  = (m_V2FactoryDefaultFirmwareSupport == FEATURE_NOT_VERIFIED)  ? determineV2FactoryDefaultFirmwareSupport()  : m_V2FactoryDefaultFirmwareSupport;

        // With the driver, agent and firmware checks all passing, the answer is true even when ACB
        // is absent.
        if (   (m_V2FactoryDefaultDriverSupport   == FEATURE_SUPPORTED) 
	        && (m_V2FactoryDefaultAgentSupport    == FEATURE_SUPPORTED)
	        && (m_V2FactoryDefaultFirmwareSupport == FEATURE_SUPPORTED)) {
        	supported = true;
        }
		return supported;
    }

    public boolean isVLanSupported() {
    	boolean supported = false;
    	// Determined by the card type.
    	if (is4052() || is4040() || is4032()) {
    		supported = true;
    	}
    	return supported;
    }
    
    public boolean isZIOSupported() {
    	boolean supported = false;
    	// Determined by the card type.
    	if (is4052() || is4040() || is4032()) {
    		supported = true;
    	}
    	return supported;
    }
    
    public int determineV2FactoryDefaultDriverSupport() {
		String minRqmt = "";
		int isDriverSupported = FEATURE_NOT_VERIFIED;
		try {
			String OS_RQMT_STRING = "";
			// Windows picks the STOR key when the driver version contains STOR, and Linux on a 2.6
			// kernel its own key; an unrecognized OS passes an empty key.
			if (m_Host.isWindows()) {
				OS_RQMT_STRING = (isSTORPortDriver()) ? PROPERTY_FILE_OS_WINDOWS_STOR_RQMT : PROPERTY_FILE_OS_WINDOWS_RQMT;
			} else if (m_Host.isLinux()) {
				OS_RQMT_STRING = (m_Host.isLinuxK26()) ? PROPERTY_FILE_OS_LINUX_RQMT_26 : PROPERTY_FILE_OS_LINUX_RQMT;
			} else if (m_Host.isSolaris()) {
				OS_RQMT_STRING = PROPERTY_FILE_OS_SOLARIS_RQMT;
			}
			VersionCheckStatus versionStatus = iUtils.genericVersionSupportCheckPlusRqmt(m_DriverVersion, FACTORYDEF_DRIVER_RQMTS_IN_PROPERTY_FILE,
					OS_RQMT_STRING, m_BoardModelID);
			minRqmt = versionStatus.getMinRequirement();
			isDriverSupported = (versionStatus.isFeatureSupported()) ? FEATURE_SUPPORTED
					: FEATURE_NOT_SUPPORTED;
		} catch (Exception e) {
			TraceClient.traceAt(TraceClient.LEVEL_WARN, "Failed to Determine Factory Default Driver Support!\nHost: "
					+ m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() + ", Min Rqmt: "
					+ minRqmt + "\n");
		}
		return isDriverSupported;
	}
    
    public int determineV2FactoryDefaultFirmwareSupport() {
		int isSupported = FEATURE_NOT_VERIFIED;
		String minRqmt = "";
		try {
			// Firmware requirements apply to all OSes.
			String OS_RQMT_STRING = PROPERTY_FILE_ALL_OS_RQMT;
			VersionCheckStatus versionStatus = iUtils
					.genericVersionSupportCheckPlusRqmt(m_FirmwareVersion,
							FACTORYDEF_FIRMWARE_RQMTS_IN_PROPERTY_FILE, OS_RQMT_STRING, m_BoardModelID);
			minRqmt = versionStatus.getMinRequirement();
			isSupported = (versionStatus.isFeatureSupported()) ? FEATURE_SUPPORTED
					: FEATURE_NOT_SUPPORTED;
		} catch (Exception e) {
			TraceClient.traceAt(TraceClient.LEVEL_WARN, "Failed to Determine Factory Default Firmware Support!\nHost: "
					+ m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() + ", Min Rqmt: "
					+ minRqmt + "\n");
		}
		return isSupported;
	}
    
    
    public int determineV2FactoryDefaultAgentSupport() {
		int isSupported = FEATURE_NOT_VERIFIED;
		// Active interface 0 needs no agent version check.
		if (getHost().getFullHost().getActiveInterface() == 0) {
			isSupported = FEATURE_SUPPORTED;
			return isSupported;
		}
		
	    String minRqmt = "";
		String agentVersion = m_Host.getFullHost().getAgentVersion();
		try {
			// Agent requirements apply to all OSes.
			String OS_RQMT_STRING = PROPERTY_FILE_ALL_OS_RQMT;
			VersionCheckStatus versionStatus = iUtils.genericVersionSupportCheckPlusRqmt(
					agentVersion, FACTORYDEF_AGENT_RQMTS_IN_PROPERTY_FILE, OS_RQMT_STRING, m_BoardModelID);
			minRqmt = versionStatus.getMinRequirement();
			isSupported = (versionStatus.isFeatureSupported()) ? FEATURE_SUPPORTED
					: FEATURE_NOT_SUPPORTED;
		} catch (Exception e) {
			TraceClient.traceAt(TraceClient.LEVEL_WARN, "Failed to Determine Factory Default Agent Support!\nHost: "
					+ m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() + ", Min Rqmt: "
					+ minRqmt + "\n");
		}
		return isSupported;
	}
    
    public boolean isSTORPortDriver() {
        boolean isSTORPort = false;
        if (m_Host.isWindows() && m_DriverVersion.indexOf("STOR") != -1) {
           isSTORPort = true;
        }
        return isSTORPort;
    }


    /**
     * isDHCPModeOn
     * Tells whether DHCP is enabled in the TCP options.
     *
     * @return true if DHCP mode is on
     */
    public boolean isDHCPModeOn() {
        boolean isOn = false;

        if (iSCSIConstants.isBitSet(getInitFW().getDevEntry().getTCPOptions(), 512)) {
            isOn = true;
        }

        return isOn;
    }

    /**
     * Set the completion of an import save operation of the host
     *
     * @param set Indicates if the host has newly valid data or not
     */
    public void setImportSaveComplete(boolean set) {
        m_ImportSaveComplete = set;
    }

    /**
     * Return the import save completion status of the host
     *
     * @return true if the data for this host has not yet been fetched since the
     *         most recent import save operation
     */
    public boolean getImportSaveComplete() {
        return m_ImportSaveComplete;
    }


    /**
     * @param mIsSWINITIATOR the m_IS_SW_INITIATOR to set
     */
    public void set_SW_INITIATOR(boolean mIsSWINITIATOR) {
        m_IS_SW_INITIATOR = mIsSWINITIATOR;
    }


    /**
     * @return the m_IS_SW_INITIATOR
     */
    public boolean is_SW_INITIATOR() {
        return m_IS_SW_INITIATOR;
    }

    /**
     * @param AENsActive is true if asynchronous operations are enabled
     * false otherwise
     */
    public void set_AENsActive(boolean AENsActive) {
        m_AENsActive = AENsActive;
    }

    /**
     * @ return the m_AENsActive (true if asynchronous operations are enabled
     * false otherwise)
     */
    public boolean areAENsActive() {
        return m_AENsActive;
    }

    public void setHBA_Level_TCPMaxWindowSize(int HBA_Level_TCPMaxWindowSize) {
        m_HBA_Level_TCPMaxWindowSize = HBA_Level_TCPMaxWindowSize;
    }

    public int getHBA_Level_TCPMaxWindowSize() {
        return m_HBA_Level_TCPMaxWindowSize;
    }

    public void setACBSupported(boolean ACBSupported) {
        m_NodeInfo.setACBSupported(ACBSupported);
    }

    public boolean isACBSupported() {
        return m_NodeInfo.isACBSupported();
    }

    public void setHBA_Level_FragmentReassemblyTimeout(int HBA_Level_FragmentReassemblyTimeout) {
        m_HBA_Level_FragmentReassemblyTimeout = HBA_Level_FragmentReassemblyTimeout;
    }

    public int getHBA_Level_FragmentReassemblyTimeout() {
        return m_HBA_Level_FragmentReassemblyTimeout;
    }

    public void setHBA_Level_ReservedTCPConfig(long HBA_Level_ReservedTCPConfig) {
        // Keeps only the low 32 bits. Example: -1 becomes 0xffffffff.
        m_HBA_Level_ReservedTCPConfig = 0xffffffffL & HBA_Level_ReservedTCPConfig;

        TraceClient.traceAt(TraceClient.LEVEL_COM, "setHBA_Level_ReservedTCPConfig called, Input value = 0x" + Long.toHexString(HBA_Level_ReservedTCPConfig) +
        ", value used: " + Long.toHexString(m_HBA_Level_ReservedTCPConfig));

    }

    public long getHBA_Level_ReservedTCPConfig() {
        return m_HBA_Level_ReservedTCPConfig;
    }

    public void setLastPingPacketSize(int LastPingPacketSize) {
        m_LastPingPacketSize = LastPingPacketSize;
    }

    public int getLastPingPacketSize() {
        return m_LastPingPacketSize;
    }

    public void setLastPingSourceAddr(int LastPingSourceAddr) {
        m_LastPingSourceAddr = LastPingSourceAddr;
    }

    public int getLastPingSourceAddr() {
        return m_LastPingSourceAddr;
    }

    public void setDestinationCache(DestinationCache DestinationCache) {
        m_DestinationCache = DestinationCache;
    }

    public DestinationCache getDestinationCache() {
        return m_DestinationCache;
    }

    public void setDestinationCacheActive(boolean DestinationCacheActive) {
        m_DestinationCacheActive = DestinationCacheActive;
    }

    public boolean isDestinationCacheActive() {
        return m_DestinationCacheActive;
    }

    public void setNeighborCache(NeighborCache NeighborCache) {
        m_NeighborCache = NeighborCache;
    }

    public NeighborCache getNeighborCache() {
        return m_NeighborCache;
    }

    public void setNeighborCacheActive(boolean NeighborCacheActive) {
        m_NeighborCacheActive = NeighborCacheActive;
    }

    public boolean isNeighborCacheActive() {
        return m_NeighborCacheActive;
    }

    public void setRouterList(RouterList RouterList) {
        m_RouterList = RouterList;
    }

    public RouterList getRouterList() {
        return m_RouterList;
    }

    public void setRouterListActive(boolean RouterListActive) {
        m_RouterListActive = RouterListActive;
    }

    public boolean isRouterListActive() {
        return m_RouterListActive;
    }

    public void setIPv6DefaultDBEntry(DevDBEntry IPv6DefaultDBEntry) {
        if (m_IPv6DefaultDBEntry == null) {
            m_IPv6DefaultDBEntry = new DevDBEntry();
        }
        m_IPv6DefaultDBEntry.copy(IPv6DefaultDBEntry);
    }

    public DevDBEntry getIPv6DefaultDBEntry() {
        return m_IPv6DefaultDBEntry;
    }
    
    public void setPrefixListActive(boolean PrefixListActive) {
        m_PrefixListActive = PrefixListActive;
    }

    public boolean isPrefixListActive() {
        return m_PrefixListActive;
    }

    public void setPrefixList(PrefixList PrefixList) {
        m_PrefixList = PrefixList;
    }

    public PrefixList getPrefixList() {
        return m_PrefixList;
    }

    public Date getHbaResetTime() {
        return m_HBAResetTime;
    }

    // Provides a valid Reset Time string for presentation to the user
    public String getHbaResetTimeString() {
        String resetTimeString;

        try {
            DateFormat thisDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
            // A zero time means no reset time was recorded.
            if (m_HBAResetTime.getTime() != 0) {
                resetTimeString = thisDate.format(m_HBAResetTime);
            } else {
                resetTimeString = "Unavailable";
            }
        } catch (Exception e) {
            resetTimeString = "Unavailable";
        }

        return resetTimeString;
    }

    // Stores reset time as the difference between the reset time and Jan. 1, 1970, in milliseconds
    public void setHbaResetTime(int upperResetTime, int lowerResetTime) {
        // Each half is widened through iUtils.uint2Long before the halves are combined.
        setHbaResetTime(iUtils.uint2Long(upperResetTime), iUtils.uint2Long(lowerResetTime));
    }

    public void setHbaResetTime(long upperResetTime, long lowerResetTime) {
        try {
            // The upper half is shifted left 32 bits and the lower half added. Example: upper 1
            // and lower 0 give 4294967296 ms after the epoch.
            long timeMilli = upperResetTime;
            timeMilli = timeMilli << 32;
            timeMilli += lowerResetTime;
            m_HBAResetTime = new Date(timeMilli);
        } catch (Exception e) {
            m_HBAResetTime = new Date(0);
        }

        return;
    }

    public DevDBEntryList getSavedSendTargetList() {
        return m_SavedSendTargetList;
    }

    public DevDBEntryList getSavedDiscoveredTargetList() {
        return m_SavedDiscoveredTargetList;
    }

    public DevDBEntryList getInProcessDiscoveredTargetList() {
        return m_InProcessDiscoveredTargetList;
    }

    public void addInProcessDiscovTarget(DevDBEntry newTgt) {
        getInProcessDiscoveredTargetList().add(newTgt);
    }

    public String getSendTargetListProperties() {
        return m_SavedSendTargetList.propFileOutputString();
    }

    public String getDiscoveredTargetListProperties() {
        return m_SavedDiscoveredTargetList.propFileOutputString();
    }

    public void setInteractiveSendTargetsSupported(boolean InteractiveSendTargetsSupported) {
        m_InteractiveSendTargetsSupported = InteractiveSendTargetsSupported;
    }

    public boolean isInteractiveSendTargetsSupported() {
        return ((m_InteractiveSendTargetsSupported) || (is_SW_INITIATOR()));
    }

    /**
     * Return the source address list
     *
     * @return source address list
     */
    public SourceAddressList getSourceAddrList() {
        return m_SWInitSourceAddrList;
    }

    public void determineSerialTaskMgmtSupported() {
        int isSupported = FEATURE_NOT_VERIFIED;
        // Families other than 4032 and 4052 are marked unsupported without a version check; for
        // those two, the firmware is checked with the all-OS key and the board model all.
        if (!is4032() && !is4052()) {
            isSupported  = FEATURE_NOT_SUPPORTED;
        } else {
            // check version requirement
            String minRqmt = "";

            // Host OS requirement to match in the property file entries
            String OS_RQMT_STRING = PROPERTY_FILE_ALL_OS_RQMT;

            // Verify that the firmware supports the Serialize TaskMgmt command
            String fwVersion   = getFirmwareVersion();
            String boardModel  = "all";    // requirement applies to all board models
            try {
                // Returned VCS object contains the min requirement value relevant to the current host
                VersionCheckStatus versionStatus =
                        iUtils.genericVersionSupportCheckPlusRqmt(
                        fwVersion, SERIALIZE_TM_FW_RQMTS_IN_PROPERTY_FILE, OS_RQMT_STRING, boardModel);
                minRqmt = versionStatus.getMinRequirement();
                isSupported = versionStatus.isFeatureSupported() ? FEATURE_SUPPORTED : FEATURE_NOT_SUPPORTED;
            } catch (Exception e) {
                TraceClient.traceAt (100,
                        "Failed to Determine Serialize Task Mgmt Cmd Support!" +
                        "\nHost: " + getHost().getHostName() +
                        "\nSerial#: " + getSerialNumberStr() +
                        ", Min Rqmt: " + minRqmt + "\n"
                );
            }
        }
        // A failed check leaves FEATURE_NOT_VERIFIED, which stores false.
        setSerialTaskMgmtSupported(isSupported == FEATURE_SUPPORTED);
    }


    public void setSerialTaskMgmtSupported(boolean isSerialTaskMgmtSupported) {
        m_isSerialTaskMgmtSupported = isSerialTaskMgmtSupported;
    }

    public boolean isSerialTaskMgmtSupported() {
        return m_isSerialTaskMgmtSupported;
    }

    /**
     * @param PriorIssueRequestingDefaultDDB the m_PriorIssueRequestingDefaultDDB to set
     */
    public void setPriorIssueRequestingDefaultDDB(boolean PriorIssueRequestingDefaultDDB) {
        m_PriorIssueRequestingDefaultDDB = PriorIssueRequestingDefaultDDB;
    }

    /**
     * @return the m_PriorIssueRequestingDefaultDDB
     */
    public boolean isPriorIssueRequestingDefaultDDB() {
        return m_PriorIssueRequestingDefaultDDB;
    }


     /**
     * Convert the port cfg options from the Adapter into a value that can be
     * understood by the card.
     * @return integer containing the cfg port options properly coded for the card
     */
    public int portCfgOptionsModelToCard() {
        return portOptionsModelToCard(true);
    }

    /**
     * Convert the port active options from the Adapter into a value that can be
     * understood by the card.
     * @return integer containing the active port options properly coded for the card
     */
    public int portActiveOptionsModelToCard() {
        return portOptionsModelToCard(false);
    }

    /**
     * Convert the port cfg options from the Adapter (active or cfg) into a value that can be
     * understood by the card.
     * @param isCfg true - used cfgFields, false- used regular (active) fields of the adapter
     * @return integer containing the cfg port options properly coded for the card
     */
    public int portOptionsModelToCard(boolean isCfg) {
        boolean flowControlEnabled;
        boolean autoNegotiateEnabled;
        int linkSpeed;

        // Pull apart the correct common fields based on isCfg flag
        if (isCfg) {
            flowControlEnabled = getCfgFlowControlValue();
            autoNegotiateEnabled = isAutoNegotiateEnabled();
            linkSpeed = getCfgLinkSpeedValue();
        } else {
            flowControlEnabled = getFlowControlValue();
            autoNegotiateEnabled = false;  // not used for the active port options
            linkSpeed = getLinkSpeedValue();
        }

        int cardCfgPortOptions = 0;
        // Auto-negotiation sends the fixed word 63232 (0xF700) and ignores flow control and speed.
        if (autoNegotiateEnabled) {
            cardCfgPortOptions = 63232;
        } else {
            // Enable flow control bit position if requested.
            cardCfgPortOptions = 0;
            cardCfgPortOptions |= flowControlEnabled ? 16384 : 0; // enable or disable flow control
            cardCfgPortOptions |= 0x2000; // duplex bit

            // Set card mode link speed bit based on currently set link speed.
            if (((linkSpeed & 4) != 0) || (getType() == 2)) {
                cardCfgPortOptions |= 0x400;
                if (getType() == 1) {
                    cardCfgPortOptions |= 0x8000;
                }
            } else {
                if ((linkSpeed & 2) != 0) {
                    cardCfgPortOptions |= 0x200;
                } else {
                    cardCfgPortOptions |= 0x400;
                }
            }
        }

        return cardCfgPortOptions;
    }


    public void portActiveOptionsCardToModel(int cardPortOptions) {
        portOptionsCardToModel(cardPortOptions, false);
    }

    public void portCfgOptionsCardToModel(int cardPortOptions) {
        portOptionsCardToModel(cardPortOptions, true);
    }

    public void portOptionsCardToModel(int cardPortOptionsInput, boolean isCfg) {
        int cardPortOptions = cardPortOptionsInput;
        
        // A zero cfg value is replaced with the default auto-negotiate options
        if ((cardPortOptionsInput == 0) && (isCfg)) {
            cardPortOptions = 63232;
        }

        // Autonegotiate is on when the link speed bits are zero or above the 1Gb bit.
        int testAuto = (cardPortOptionsInput & 0x0F00);
        // testAuto reads the caller's raw value, so a zero cfg input still reports auto-negotiate.
        // Example: 0xE400 gives 0x400, which is not above 1024, so auto-negotiate is off.
        boolean autoNegotiateEnabled = ((testAuto == 0) || (testAuto > 1024));
        boolean flowControlEnabled = (cardPortOptions & 0x4000) != 0;

        // Determine current duplex setting from the port options
        int duplex = ((cardPortOptions & 0x3000) == 0x0) ?
            1 :
            ((cardPortOptions & 0x2000) != 0) ?
            1 : 0;

        // Determine what the currently set link speed value is
        int linkSpeed = (cardPortOptions & 0xF00) >> 8;

        // Duplex is full when bits 0x3000 are both clear or 0x2000 is set, so 0x1400 gives half
        // duplex. The speed code is bits 8-11, so 0xE400 gives 4 and the default 63232 gives 7,
        // which setCfgLinkSpeed shows as unknown.
        if (isCfg) {
            setAutoNegotiate(autoNegotiateEnabled);
            setCfgFlowControl(flowControlEnabled);
            if ((linkSpeed > 8) || (linkSpeed == 0)) {
                linkSpeed = 1;
            }
            setCfgLinkSpeed(linkSpeed);
            setCfgDuplex(duplex);
        } else {
            setFlowControl(flowControlEnabled);
            // The active speed text also depends on the current link status; see setLinkSpeed.
            setLinkSpeed(linkSpeed);
            setDuplex(duplex);
        }
    }

    @Override
    public int getSubSystemDeviceID() {
        return 0;
    }

    @Override
    public int getSubSystemVendorID() {
        return 0;
    }

    @Override
    public int translateStatus(int iStatus) {
        // Both status translations ignore the argument and report this port's own state.
        return getState();
    }

    @Override
    public String translateStatusString(int iStatus) {
        return getStateString();
    }

    @Override
    public boolean isFibreAdapter() {
        return false;
    }

    @Override
    public boolean isiSCSIAdapter() {
        return true;
    }

    @Override
    public int getBusMode(int iBusMode) {
        return 0;
    }

    @Override
    public String getOptionBIOSVersion() {
        return "";
    }

    @Override
    public String getOptionFCodeVersion() {
        return "";
    }

    @Override
    public String getOptionEFIVersion() {
        return "";
    }

    @Override
    public String getOptionFWVersion() {
        return "";
    }

    @Override
    public boolean basicEquals(Adapter thisObj) {
        // Adapter-typed callers reach the HBA version only when the object is an HBA; anything
        // else is unequal.
        if (thisObj instanceof HBA) {
            return (basicEquals((HBA) thisObj));
        }
        return false;
    }

    @Override
    public boolean equals(Object thisObj) {
        // Delegates to the full field compare in equals(HBA), which traces the differences on a
        // mismatch.
        if (thisObj instanceof HBA) {
            return (equals((HBA) thisObj));
        }
        return false;
    }

    public void setiSCSIAdapter(iSCSIAdapter adapter) {
        m_iSCSIAdapter = adapter;
    }

    public iSCSIAdapter getiSCSIAdapter() {
        return m_iSCSIAdapter;
    }

    @Override
    public boolean isEthernetAdapter() {
        return false;
    }

    public int getDev_PciFunctionID() {
        return m_Dev_PciFunctionID;
    }

    public void setDev_PciFunctionID(int mDevPciFunctionID) {
        this.m_Dev_PciFunctionID = mDevPciFunctionID;
    }

    public int getDev_PortCount() {
        return m_Dev_PortCount;
    }

    public void setDev_PortCount(int mDevPortCount) {
        this.m_Dev_PortCount = mDevPortCount;
    }

    public int getDev_VenderID() {
        return m_Dev_VenderID;
    }

    public void setDev_VenderID(int mDevVenderID) {
        this.m_Dev_VenderID = mDevVenderID;
    }

    public int getDev_DeviceID() {
        return m_Dev_DeviceID;
    }

    public void setDev_DeviceID(int mDevDeviceID) {
        this.m_Dev_DeviceID = mDevDeviceID;
    }

    public int getDev_SubSysDeviceID() {
        return m_Dev_SubSysDeviceID;
    }

    public void setDev_SubSysDeviceID(int mDevSubSysDeviceID) {
        this.m_Dev_SubSysDeviceID = mDevSubSysDeviceID;
    }

    public int getDev_SubVendorID() {
        return m_Dev_SubVendorID;
    }

    public void setDev_SubVendorID(int mDevSubVendorID) {
        this.m_Dev_SubVendorID = mDevSubVendorID;
    }

    public int getDev_PhysicalPortNum() {
        return m_Dev_PhysicalPortNum;
    }

    public void setDev_PhysicalPortNum(int mDevPhysicalPortNum) {
        this.m_Dev_PhysicalPortNum = mDevPhysicalPortNum;
    }

    @Override
    public boolean isFCAAdapter() {
        return false;
    }

    @Override
    public String getUniqueID() {
        // The iSCSI name serves as the unique ID; the result is null when there is no NodeInfo.
        if (m_NodeInfo != null) {
            return m_NodeInfo.getiSCSIName();
        }
        return null;
    }

    public PortOptionsTabPanel getPortOptionsTabPanel() {
        return m_PortOptionsTabPanel;
    }

    public void setPortOptionsTabPanel(PortOptionsTabPanel portOptionsTabPanel) {
        this.m_PortOptionsTabPanel = portOptionsTabPanel;
    }

    public TargetOptionsTabPanel getTargetOptionsTabPanel() {
        return m_TargetOptionsTabPanel;
    }

    public void setTargetOptionsTabPanel(TargetOptionsTabPanel targetOptionsTabPanel) {
        m_TargetOptionsTabPanel = targetOptionsTabPanel;
    }

    public iFwTabPanel getiFwTabPanel() {
        return m_iFwTabPanel;
    }

    public void setiFwTabPanel(iFwTabPanel iFwTabPanel) {
        m_iFwTabPanel = iFwTabPanel;
    }

    public iMonitorTabPanel getiMonitorTabPanel() {
        return m_iMonitorTabPanel;
    }

    public void setiMonitorTabPanel(iMonitorTabPanel iMonitorTabPanel) {
        m_iMonitorTabPanel = iMonitorTabPanel;
    }

    public IPortDiagTabPanel getIPortDiagTabPanel() {
        return m_IPortDiagTabPanel;
    }

    public void setIPortDiagTabPanel(IPortDiagTabPanel iPortDiagTabPanel) {
        m_IPortDiagTabPanel = iPortDiagTabPanel;
    }

    public iUtilityTabPanel getiUtilityTabPanel() {
        return m_iUtilityTabPanel;
    }

    public void setiUtilityTabPanel(iUtilityTabPanel iUtilityTabPanel) {
        m_iUtilityTabPanel = iUtilityTabPanel;
    }

    public iVPDTabPanel getiVPDTabPanel() {
        return m_iVPDTabPanel;
    }

    public void setiVPDTabPanel(iVPDTabPanel iVPDTabPanel) {
        m_iVPDTabPanel = iVPDTabPanel;
    }

    public void setHBADisplayTabs(HBA thisHBAReponseObj){

        // Copy the response data only if its non-settable fields match this port
       if (thisHBAReponseObj != null) {
           if (equalsNonSettable(thisHBAReponseObj)) {
               copy(thisHBAReponseObj);
           }
       }

       // Update all the data by loading the model values into the panel
       if (m_PortOptionsTabPanel != null) {
            m_PortOptionsTabPanel.setData(this);  
       }
       
       if (m_TargetOptionsTabPanel != null) {
           m_TargetOptionsTabPanel.setData(this);
       }

       // Update tabs in the adapter.
       if (m_iFwTabPanel != null) {
           m_iFwTabPanel.setData(this);
       }

       // Update tabs in the adapter.
       if (m_iMonitorTabPanel != null) {
           m_iMonitorTabPanel.setData(this);
       }

       // Update tabs in the adapter.
       if (m_IPortDiagTabPanel != null) {
           m_IPortDiagTabPanel.setData(this);
       }

       // Update tabs in the adapter.
       if (m_iUtilityTabPanel != null) {
           m_iUtilityTabPanel.setData(this);
       }

       // Update tabs in the adapter.
       if (m_iVPDTabPanel != null) {
           m_iVPDTabPanel.setData(this);
       }

       // After the panels are updated, the main entry point is told about this adapter, whether or
       // not a copy happened.
       MainEntryPoint.instance().updateiSCSIAdapter(this);
    }
}
