package com.rennemex.qms.hba.gwt.client.iscsi.model;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.VersionCheckStatus;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.IPortDiagTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.PortOptionsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.TargetOptionsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iFwTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iMonitorTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iUtilityTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iVPDTabPanel;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

public class HBA extends Adapter implements StatusElement, Serializable {

    private transient DevDBEntry m_IPv6DefaultDBEntry = null;

    /**
     * These lists are volatile so other threads see a replaced list reference without locking.
     */
    private transient volatile DevDBEntryList m_SavedSendTargetList = null;
    private transient volatile DevDBEntryList m_SavedDiscoveredTargetList = null;

    // Newly discovered targets that are still being processed
    private transient volatile DevDBEntryList m_InProcessDiscoveredTargetList = null;

    // Tab panels refreshed by setHBADisplayTabs; null if the tab does not exist
    private transient PortOptionsTabPanel m_PortOptionsTabPanel = null;
    private transient TargetOptionsTabPanel m_TargetOptionsTabPanel = null;
    private transient iFwTabPanel m_iFwTabPanel = null;
    private transient iMonitorTabPanel m_iMonitorTabPanel = null;
    private transient IPortDiagTabPanel m_IPortDiagTabPanel = null;
    private transient iUtilityTabPanel m_iUtilityTabPanel = null;
    private transient iVPDTabPanel m_iVPDTabPanel = null;
    private int m_HBA_Level_TCPMaxWindowSize = 0;
    private int m_HBA_Level_FragmentReassemblyTimeout = 0;
    private long m_HBA_Level_ReservedTCPConfig = 0;
    private NodeInfo m_NodeInfo;
    private Date m_HBAResetTime;
    private int m_Dev_PciFunctionID;  // PCI Function ID
    private int m_Dev_PortCount;  // Port count of the device
    private int m_Dev_VenderID;
    private int m_Dev_DeviceID;
    private int m_Dev_SubSysDeviceID;
    private int m_Dev_SubVendorID;
    private int m_Dev_PhysicalPortNum;  // The port that this HBA represents
    /**
     * Transient fields are not serialized and come back with Java defaults, not the initializers
     * shown here.
     */
    private transient boolean m_isSerialTaskMgmtSupported = false;
    private transient DestinationCache m_DestinationCache = null;
    private transient boolean m_DestinationCacheActive = false;
    private transient NeighborCache m_NeighborCache = null;
    private transient boolean m_NeighborCacheActive = false;
    private transient RouterList m_RouterList = null;
    private transient boolean m_RouterListActive = false;
    private transient PrefixList m_PrefixList = null;
    private transient boolean m_PrefixListActive = false;
    private String PROPERTY_FILE_ALL_OS_RQMT   = "all_os";    // This is the default host OS requirement string
    private int FEATURE_NOT_SUPPORTED = -1;
    private int FEATURE_NOT_VERIFIED  =  0;
    private int FEATURE_SUPPORTED     =  1;
    /**
     * The array is sized once and shared by all HBA objects; it holds the firmware requirement
     * strings used by the serialize task check.
     */
    private static String SERIALIZE_TM_FW_RQMTS_IN_PROPERTY_FILE[] = new String[HBA.NUM_SERIALZE_TMCMDS_VER_ENTRY];
    private transient volatile iSCSIAdapter m_iSCSIAdapter = null;

    private transient int m_LastPingPacketSize;
    private transient int m_LastPingSourceAddr;
    private transient boolean m_InteractiveSendTargetsSupported = true;
    private transient boolean m_PriorIssueRequestingDefaultDDB = false;
    private boolean m_IS_SW_INITIATOR = false;   // if true, this hba is a software iSCSI initiator
    private boolean m_AENsActive = false;   // if true, the HBA object asynchronous operations are enabled
    private transient boolean m_ImportSaveComplete = false;

    /*
     * Source address list of the software initiator
     */
    private SourceAddressList m_SWInitSourceAddrList = null;


    /**
     * isDHCPModeOn
     * Tells whether DHCP is enabled in the TCP options.
     *
     * @return true if DHCP mode is on
     */
    public boolean isDHCPModeOn() {
        boolean isOn = false;

        // Bit value 512 of the device entry TCP options is the DHCP flag.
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
        // Both ACB accessors need node information to be set first.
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
        // Only the low 32 bits are kept, so a sign-extended negative int passed as a long is
        // stored as its unsigned value, e.g. -1 becomes 0xffffffff.
        m_HBA_Level_ReservedTCPConfig = 0xffffffffL & HBA_Level_ReservedTCPConfig;

        TraceClient.traceAt(500, "setHBA_Level_ReservedTCPConfig called, Input value = 0x" + Long.toHexString(HBA_Level_ReservedTCPConfig) +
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
        // The stored entry is created once and then overwritten in place, so holders of the
        // earlier reference see the new values.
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
            // A zero time means the reset time is unknown and is shown as "Unavailable"; an unset
            // (null) time throws and lands in the catch with the same result.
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
        // Both halves go through uint2Long first so a negative int is read as unsigned before the
        // halves are joined.
        setHbaResetTime(iUtils.uint2Long(upperResetTime), iUtils.uint2Long(lowerResetTime));
    }

    public void setHbaResetTime(long upperResetTime, long lowerResetTime) {
        try {
            // The two 32-bit halves form one millisecond count; e.g. upper 1 and lower 0 give
            // 4294967296 ms.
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
        // Fails if the in-process list has not been set, since it starts as null here.
        getInProcessDiscoveredTargetList().add(newTgt);
    }

    public String getSendTargetListProperties() {
        // The saved list starts as null and must be set before properties are requested.
        return m_SavedSendTargetList.propFileOutputString();
    }

    public String getDiscoveredTargetListProperties() {
        return m_SavedDiscoveredTargetList.propFileOutputString();
    }

    public void setInteractiveSendTargetsSupported(boolean InteractiveSendTargetsSupported) {
        m_InteractiveSendTargetsSupported = InteractiveSendTargetsSupported;
    }

    public boolean isInteractiveSendTargetsSupported() {
        // A software initiator always reports interactive send targets as supported, whatever the
        // stored flag says.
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
        // Only 4032 and 4052 boards get the version check; all others are marked unsupported
        // without it.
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
        // Only a verified FEATURE_SUPPORTED turns the flag on; not verified counts as not
        // supported.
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
            // Auto-negotiate is forced off for active options so the explicit bits below are
            // always built.
            autoNegotiateEnabled = false;  // not used for the active port options
            linkSpeed = getLinkSpeedValue();
        }

        int cardCfgPortOptions = 0;
        if (autoNegotiateEnabled) {
            // Auto-negotiate returns this fixed value (0xF700) and ignores the flow control and
            // link speed settings.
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
        // The auto test reads the raw input, not the defaulted value, so a zero cfg input still
        // reports auto-negotiate on even though its speed bits come from the default 63232.
        boolean autoNegotiateEnabled = ((testAuto == 0) || (testAuto > 1024));
        boolean flowControlEnabled = (cardPortOptions & 0x4000) != 0;

        // Determine current duplex setting from the port options
        int duplex = ((cardPortOptions & 0x3000) == 0x0) ?
            1 :
            ((cardPortOptions & 0x2000) != 0) ?
            1 : 0;

        // Determine what the currently set link speed value is
        int linkSpeed = (cardPortOptions & 0xF00) >> 8;

        if (isCfg) {
            setAutoNegotiate(autoNegotiateEnabled);
            setCfgFlowControl(flowControlEnabled);
            // Speed values of zero or above 8 are not kept as a configured speed; they fall back
            // to 1.
            if ((linkSpeed > 8) || (linkSpeed == 0)) {
                linkSpeed = 1;
            }
            setCfgLinkSpeed(linkSpeed);
            setCfgDuplex(duplex);
        } else {
            setFlowControl(flowControlEnabled);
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
        if (thisObj instanceof HBA) {
            // Comparison is only done against another HBA; any other adapter type is never equal.
            return (basicEquals((HBA) thisObj));
        }
        return false;
    }

    @Override
    public boolean equals(Object thisObj) {
        if (thisObj instanceof HBA) {
            // Non-HBA objects, including null, compare as not equal.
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

    /**
     * The iSCSI name is the unique ID; null when node information has not been set.
     */
    @Override
    public String getUniqueID() {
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
           // A response for a different port is ignored, but the tabs below are still refreshed
           // from this object.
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

       // The main entry point is told after all tabs hold the new data.
       MainEntryPoint.instance().updateiSCSIAdapter(this);
    }
}
