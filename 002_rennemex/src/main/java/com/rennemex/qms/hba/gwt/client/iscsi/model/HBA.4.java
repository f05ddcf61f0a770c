package com.rennemex.qms.hba.gwt.client.iscsi.model;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.io.Serializable;

/**
 * Adapter state plus iSCSI port data. Fields marked transient are runtime state: they are dropped
 * on serialization and come back as 0 or null, not as the initializer values.
 */
public class HBA extends Adapter implements StatusElement, Serializable {

    // ==============================================================================================================================
    // =============================================== Instance Members
    // =============================================================================================
    // ==============================================================================================================================
    private BootInfo m_BootInfo;

    private IPAddr m_SlpDA; // SLP DA address.

    private InitFW m_InitFW; // initFW data.

    private String m_SerialNumberStr = ""; // Serial Number

    private String m_HBA_Level_Alias = "";

    private int m_HBA_Level_TCPMaxWindowSize = 0;

    private int m_HBA_Level_FragmentReassemblyTimeout = 0;

    private long m_HBA_Level_ReservedTCPConfig = 0;

    /**
     * Read and written across threads without locking; volatile only makes each single read or
     * write visible.
     */
    private transient volatile int m_State;

    private transient int m_LinkStatus;

    private int m_Type;

    private transient int m_DhcpState;

    private transient int m_AdapterNumber;
    
    private String m_MediaType = "";

    private transient int m_InstanceNumber;

    private transient String m_DhcpStateStr = "";

    private transient String m_LinkStatusStr = "";

    private NodeInfo m_NodeInfo;// NodeInfo Data object
    
    private String m_DeviceName = "";

    private String m_DriverVersion = "";

    private String m_FirmwareVersion = "";

    private String m_Manufacturer = "";

    private String m_ChipModel = "";

    private String m_OptRomVersion = "";

    private int m_ChipVersion;

    private String m_iSCSIVersion = "";

    private String m_BoardModel = "";

    private String m_BoardModelOEMString = "";
    
    private transient int m_FirmwareAttribute;
    
    private transient int m_DriverAttribute;

    private boolean m_FlowControl;

    private int m_Duplex;

    private int m_LinkSpeedValue;

    private int m_CfgLinkSpeedValue;

    private boolean m_CfgFlowControl;

    private int m_CfgDuplex;

    private boolean m_CfgAutoNegotiateEnabled;

    private int m_Dev_PciFunctionID;

    private int m_Dev_PortCount;

    private int m_Dev_VenderID;

    private int m_Dev_DeviceID;

    private int m_Dev_SubSysDeviceID;

    private int m_Dev_SubVendorID;

    private int m_Dev_PhysicalPortNum;
    
    private transient int m_PortalCount;
    
    private iSNSDiscoveryConfig m_iSNSDiscoveryConfig = null;
    
    /**
     * Volatile so that swapping the whole list is seen at once; nothing here guards changes inside
     * the list.
     */
    private transient volatile DevDBEntryList m_SavedSendTargetList = null;
    
    private transient volatile DevDBEntryList m_SavedDiscoveredTargetList = null;
    
    private transient int m_NumberDiskTargets;

    /**
     * Compares all fields, including transient ones and the target lists;
     * traces the differing values when the objects are not equal.
     */
    public boolean equals(HBA superHBA) {
        // This takes an HBA rather than Object, so it overloads Object.equals. Collections and
        // calls typed as Object still use identity equality.
        boolean returnValue = false;
        // Every reference field on this side must be non-null, or the chain throws
        // NullPointerException before anything is traced. The string fields start as "" for this
        // reason. && stops at the first mismatch, so later getters are not called.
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
        // On a mismatch, traceUnEqualValues is expected to log which fields differ. It runs only
        // when the result is false.
        if (!returnValue) {
            traceUnEqualValues(superHBA);

        }
        return returnValue;
    }
    
    /**
     * Hardware-level comparison. It leaves out the transient runtime fields (state, link, DHCP,
     * instance number), the SLP DA and the saved target lists, so two snapshots of one adapter can
     * match while its live status differs. Because && stops early, compareEqualsPort runs only
     * after every adapter-level field has matched.
     */
    public boolean compareEquals( HBA equalsHBA) {
        boolean returnValue = false;
        // A mismatch traced here only reports these adapter fields, even when it was the port
        // comparison that failed. compareEqualsPort traces its own detail first when it fails.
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
	
    /**
     * Port-level comparison. It checks media, boot, init firmware, node, iSNS configuration, the
     * database, target and CHAP arrays, port position and link settings. The SLP DA and the iSNS
     * target list are not included.
     */
    public boolean compareEqualsPort( HBA equalsPort ) {
        boolean returnValue = false;
        // m_MediaType, m_DeviceName, m_BootInfo, m_InitFW, m_NodeInfo and m_iSNSDiscoveryConfig
        // must be non-null here, or a NullPointerException is thrown.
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
            // The trace lists more fields than this method tests, such as firmware version and
            // serial number. Lines reported as unequal there may not be the reason this returned
            // false.
            traceUnEqualCompareValues(equalsPort);
        }
        return returnValue;
    }
    
    /**
     * Network-only comparison: node network settings, ACB support and TCP option bits from the
     * init firmware device entry. getInitFW() and getDevEntry() must return non-null on both
     * objects.
     */
    public boolean compareNetworkSettings(HBA hba){
        boolean returnValue = false;
        // The options are read before the comparison so that the same values can be compared again
        // when tracing.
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
    
    /**
     * This recomputes the TCP options itself, so it can also be called on its own. It also traces
     * the SLP DA and iSNS configuration, which compareNetworkSettings does not test.
     */
    public void traceUnEqualNetworkValues(HBA equalsHBA) {
          int thisTCPOptions  = getInitFW().getDevEntry().getTCPOptions();
          int hbaTCPOptions = equalsHBA.getInitFW().getDevEntry().getTCPOptions();
          
        TraceClient.warn("******************************************");
        TraceClient.warn("    Un-Equal Objects At Network Level, HBA Instance - " + m_InstanceNumber + " : ");                
        m_NodeInfo.traceUnEqualNetworkValues(equalsHBA.getNodeInfo());
        // Each traceUnEqualValue call takes the result of a comparison and a label. The reference
        // fields used here must be non-null, the same as in the compare methods.
        traceUnEqualValue("SLP DA", m_SlpDA.equals(equalsHBA.getSlpDa()));
        traceUnEqualValue("iSNSDiscovery Config", m_iSNSDiscoveryConfig.equals(equalsHBA.getiSNSDiscoveryConfig()));   
        traceUnEqualValue("TCP Options", thisTCPOptions ==  hbaTCPOptions );
        traceUnEqualValue("ACB Supported same",  isACBSupported() == equalsHBA.isACBSupported() ) ;
         
        TraceClient.warn("******************************************");
        TraceClient.warn("\n ");
    }
    
    /**
     * Traces only the scalar and string fields of the adapter. Port fields and Dev IDs are not
     * listed, even though compareEquals checks the Dev IDs.
     */
    public void traceUnEqualSuperHBACompareValues(HBA equalsHBA) {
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

    /**
     * Full trace used when compareEqualsPort fails. It reports every adapter and port field, even
     * though the port comparison tests only some of them.
     */
    public void traceUnEqualCompareValues(HBA equalsHBA) {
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

        // Firmware and driver attributes are transient and are compared only by equals, so a
        // difference shown here does not by itself make compareEqualsPort fail.
        traceUnEqualValue("FW Attrib", m_FirmwareAttribute == equalsHBA.getFirmwareAttribute());
        traceUnEqualValue("Driver Attrib", m_DriverAttribute == equalsHBA.getDriverAttribute());
        
        traceUnEqualValue("Board Model", m_BoardModel.equals(equalsHBA.getBoardModel()));
        traceUnEqualValue("Board OEM Model String", m_BoardModelOEMString.equals(equalsHBA.getBoardModelOEMString()));

        traceUnEqualValue("BIOS Info", m_BootInfo.equals(equalsHBA.getBootInfo())) ;
        traceUnEqualValue("SLP DA", m_SlpDA.equals(equalsHBA.getSlpDa()));
        traceUnEqualValue("init FW", m_InitFW.equals(equalsHBA.getInitFW()));
        traceUnEqualValue("S/N String", m_SerialNumberStr.equals(equalsHBA.getSerialNumberStr()));      
 
        traceUnEqualValue("Node Info", m_NodeInfo.equals(equalsHBA.getNodeInfo()));              
        // The node info summary is followed by its per-field network trace, so one mismatch can
        // appear twice.
        m_NodeInfo.traceUnEqualNetworkValues(equalsHBA.getNodeInfo());
        
        traceUnEqualValue("iSNSDiscovery Config", m_iSNSDiscoveryConfig.equals(equalsHBA.getiSNSDiscoveryConfig()));   
        // The true flag matches the one compareEqualsPort uses for these arrays.
        traceUnEqualValue("Target List", iUtils.objectArrayEquals(getTargetList(), equalsHBA.getTargetList(), true)) ;
        traceUnEqualValue("DDB List", iUtils.objectArrayEquals(getDeviceDataBaseEntries(), equalsHBA.getDeviceDataBaseEntries(), true)) ;
        traceUnEqualValue("Flash DDB List", iUtils.objectArrayEquals(getFlashDeviceDataBaseEntries(), equalsHBA.getFlashDeviceDataBaseEntries(), true)) ;
        traceUnEqualValue("CHAP List", iUtils.objectArrayEquals(getCHAPEntries(), equalsHBA.getCHAPEntries(), true));
        traceUnEqualValue("iSNSTarget List", iUtils.objectArrayEquals(getiSNSTargetList(), equalsHBA.getiSNSTargetList(), true));
        TraceClient.warn("******************************************");
        TraceClient.warn("\n ");
    }
}
