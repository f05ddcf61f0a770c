package com.rennemex.qms.hba.gwt.client.iscsi.model;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.util.TestStatus;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.IPortDiagTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.PortOptionsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.TargetOptionsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iFwTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iMonitorTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iUtilityTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iVPDTabPanel;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class HBA extends Adapter implements StatusElement, Serializable
{
	/**
	 * Shared by all HBA instances and rewritten by each constructor call.
	 */
	private static volatile boolean IS_P3P_IPV6_SUPPORTED;
	private volatile Vector<DevDBEntry> m_DeviceDataBaseEntries;	
	private volatile Vector<DevDBEntry> m_FlashDeviceDataBaseEntries;
	private volatile Vector<DevDBEntry> m_CardFlashDeviceDataBaseEntries;
	private volatile Vector<CHAPTableEntry> m_CHAPDataBaseEntries;
	/**
	 * Transient fields are not restored on deserialization and may be null afterwards.
	 */
	private transient volatile Vector<CHAPTableEntry> m_RemovedChaps;
	private BootInfo m_BootInfo;
	private transient volatile Vector<DevDBEntry> m_PriorRemovedDataBaseEntries;
	private transient volatile Vector<DevDBEntry> m_InProcessRemovedEntries;
	private transient volatile Vector<DevDBEntry> m_InProcessAddedEntries;
	
	private InitFW m_InitFW;
	private transient int m_NumberDiskTargets;
	private transient int m_InstanceNumber;
	private boolean m_MultiCopyDhcp = false;

	
	private transient volatile DevDBEntryList m_SavedSendTargetList = null;
	private transient volatile DevDBEntryList m_SavedDiscoveredTargetList = null;
	private transient volatile DevDBEntryList m_InProcessDiscoveredTargetList = null;
	
	private transient PortOptionsTabPanel m_PortOptionsTabPanel = null;
	private transient TargetOptionsTabPanel m_TargetOptionsTabPanel = null;
	private transient iFwTabPanel m_iFwTabPanel = null;
	private transient iMonitorTabPanel m_iMonitorTabPanel = null;
	private transient IPortDiagTabPanel m_IPortDiagTabPanel = null;
	private transient iUtilityTabPanel m_iUtilityTabPanel = null;
	private transient iVPDTabPanel m_iVPDTabPanel = null;
	private int m_portInstance;
	private IPAddr m_SlpDA;
	private String m_SerialNumberStr = "";
	private String m_HBA_Level_Alias = "";
	private int m_HBA_Level_TCPMaxWindowSize = 0;
	private int m_HBA_Level_FragmentReassemblyTimeout = 0;
	private long m_HBA_Level_ReservedTCPConfig = 0;
	private transient volatile int m_State;
	private transient int m_LinkStatus;
	private int m_Type;
	private transient int m_DhcpState;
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
	private transient int m_FirmwareAttribute;
	private transient int m_DriverAttribute;
	private boolean m_FlowControl;
	private int m_Duplex;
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

	public boolean m_V2FactoryDefaults = false;

	
	private transient boolean m_isSerialTaskMgmtSupported = false;
	private transient int m_PortalCount;
	
	private ArrayList<Target> m_TargetList;

	private transient iSCSIStats m_Stats;
	private transient String m_PingMessage = "";
	private transient iSCSIStats m_Stats_reset_state;
	private transient ConnectErrorLog m_ConnectErrorLog = null;
	private transient boolean m_ConnectErrorLogActive = false;
	private transient ARPLog m_ARPLog = null;
	private transient boolean m_ARPLogActive = false;
	private transient DestinationCache m_DestinationCache = null;
	private transient boolean m_DestinationCacheActive = false;
	private transient NeighborCache m_NeighborCache = null;
	private transient boolean m_NeighborCacheActive = false;
	private transient RouterList m_RouterList = null; 
	private transient PrefixList m_PrefixList = null;
	private VPDInfo m_VPDInfo;
	private transient volatile iHost m_Host = null;
	private transient IPAddr m_LastPingAddr;
	private transient IPAddr m_LastPingAddrIPv6;
	private transient IPAddr m_LastPingAddrIPv4;
	
	transient TestStatus m_TestStatus;

	private iSNSDiscoveryConfig m_iSNSDiscoveryConfig = null;
	private transient ArrayList<iSNSTarget> m_iSNSTargetEntries;

	private SourceAddressList m_SWInitSourceAddrList = null;

	/**
	 * This leaves every collection and sub-object null. Callers of copy() need the initializing
	 * constructors instead.
	 */
	public HBA()
	{
	}
	public HBA(int instanceNumber)
	{
		this(instanceNumber, null);
	}
	public HBA(int instanceNumber, iHost host)
	{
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
        // This is a static flag, so every new HBA re-reads the property and overwrites it for all
        // instances. Any value other than "true" (case-insensitive) turns it off, and a missing
        // property counts as true.
        IS_P3P_IPV6_SUPPORTED = Utilities.getProperty("iscsi.option.qle82xx.ipv6.enable","true").equalsIgnoreCase("true");
		m_BootInfo = new BootInfo();

		m_VPDInfo = new VPDInfo();
		m_PriorRemovedDataBaseEntries = new Vector<DevDBEntry>();
		m_InProcessAddedEntries = new Vector<DevDBEntry>();
		m_InProcessRemovedEntries = new Vector<DevDBEntry>();

		m_SavedSendTargetList = new DevDBEntryList(this, "SendTargets.properties");
		m_SavedDiscoveredTargetList = new DevDBEntryList(this, "DiscoveredTargets.properties");
		// A null file name is passed here, unlike the two saved lists above, which name their
		// .properties files.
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
		// The ping addresses are kept separately for the last generic, IPv4 and IPv6 ping, so that
		// copy() can carry each of them across.
		m_LastPingAddrIPv4 = new IPAddr(0);
		m_LastPingAddrIPv6 = new IPAddr(1);

		m_TestStatus = new TestStatus();
		// The epoch is used as the initial reset time, so a copied Date is never null.
		m_HBAResetTime = new Date(0);
		m_Host = host;
		// A null host is allowed; the FCode boot flag is set only when the host reports a SPARC
		// system.
		if (m_Host != null && m_Host.isSparcSystem())
		{
			m_BootInfo.setIsFCode(true);
		}
	}
	
	/**
	 * Makes this HBA mirror another one. Scalars and strings are assigned, while owned sub-objects
	 * are filled in place through their own copy() or set...Entries calls, so the references held
	 * by this object stay the same. Boot info, the host and the GUI tab panels are shared with the
	 * source rather than duplicated.
	 */
	public void copy(HBA from)
	{
		m_AdapterNumber = from.getAdapterNumber();
		m_LastTimeChanged = from.getLastTimeChanged();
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
		// A new Date is built so that the two HBAs do not share a mutable reset time.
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


		// The default DB entries go through setters rather than direct field assignment.
		setDefaultDBEntry(from.getDefaultDBEntry());
		setIPv6DefaultDBEntry(from.getIPv6DefaultDBEntry());
		m_SlpDA.copy(from.getSlpDa());
		m_InitFW.copy(from.getInitFW());
		m_SerialNumberStr = from.getSerialNumberStr();
		m_NodeInfo.copy(from.getNodeInfo());
		m_VPDInfo.copy(from.getVPDInfo());
		
		set_SW_INITIATOR(from.is_SW_INITIATOR());
		m_AENsActive = from.areAENsActive();

		// This assumes this HBA was built by the two-argument constructor; after the no-arg
		// constructor these sub-objects are null.
		m_ConnectErrorLog.copy(from.getConnectErrorLog());
		getSourceAddrList().copy(from.getSourceAddrList());

		// Log and cache entries are copied only when the source has them. Otherwise this HBA keeps
		// its existing entries.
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
		
		iSNSTarget[] iSNSTargetEntries = from.getiSNSTargetList();
		// A null iSNS target array leaves the current list untouched.
		if (iSNSTargetEntries != null)
		{
			copyiSNSTargetList(m_iSNSTargetEntries, iSNSTargetEntries);
		}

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
		// Prior-removed entries are transient and may be null, for example after deserialization,
		// so they are copied only when present.
		if (entries != null)
			copyDevDBList(m_PriorRemovedDataBaseEntries, entries);
		Target[] targetList = from.getTargetList();
		copyTargetList(m_TargetList, targetList);
		// The CHAP list is copied under its own lock so that no other thread sees it half rebuilt.
		synchronized (m_CHAPDataBaseEntries)
		{
			copyChapEntryList(m_CHAPDataBaseEntries, from.getCHAPEntries());
		}

		m_BasicDriverSupport	= from.isDriverSupported();
		m_FWBootSupport = from.checkFWBootSupport();
		m_osBootSupport = from.checkOSBootSupport();
		m_WriteNVRAMSupported = from.isWriteNVRAMSupported();
		m_BootSupported = from.isBootcodeSupported();
		m_VPD_Supported = from.isVPD_Supported();
		m_AdvDiag_Supported = from.isAdvDiag_Supported();	

		m_BootWrite_Supported = from.isBootWrite_Supported();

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

	/**
	 * A partial copy used when settings are applied to several adapters. It takes only GUI-change
	 * state, the disk target count, iSNS, SLP DA, init firmware and discovery config, and keeps
	 * this adapter's own identity.
	 */
	public void copyMultiData(HBA from)
	{
		m_GuiSettingsChanged = from.getGuiSettingsChanged();
		m_NumberDiskTargets = from.getNumberDiskTargets();
		m_ISNS_ENABLED = from.is_iSNSEnabledForCard();
		
		m_SlpDA.copy(from.getSlpDa());

		InitFW tInitFW = from.getInitFW();

		// When the source is a multi-copy DHCP adapter, its init firmware is taken whole with no
		// TCP option merge.
		if (!from.isMultiCopyDhcp()) // merge this adapter's current TCP options into the copied ones
		{
			int tcpOpts = tInitFW.getDevEntry().getTCPOptions();
			// Clear bits 0x0380 of the copied TCP options, then OR in this adapter's full TCP
			// options. Those three bits end up as this adapter's own values, provided the copied
			// source's other bits don't conflict. Example: copied 0x0381, own 0x0100 gives 0x0001
			// | 0x0100 = 0x0101.
			tcpOpts &= ~0x0380;
			tcpOpts |= m_InitFW.getDevEntry().getTCPOptions();
			
			// The options have to be computed before this copy, because the copy overwrites this
			// adapter's dev entry and its original TCP options would be lost.
			m_InitFW.copy(tInitFW);		
			
			// Re-apply the merged options after the copy, since copy() would otherwise leave the
			// source's values in place.
			m_InitFW.getDevEntry().setTCPOptions(tcpOpts);
		}
		else
			m_InitFW.copy(tInitFW);
		
		m_iSNSDiscoveryConfig.copy(from.getiSNSDiscoveryConfig());
	}
	/**
	 * Two HBAs match on serial number and MAC address. The iSCSI name is also compared, but only
	 * when both have one; if either is null, the name is ignored.
	 */
	public boolean basicEquals(HBA other)
	{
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
	/**
	 * This mixes in the same fields as basicEquals. The iSCSI name is added only when it is
	 * non-null, so a null name and a present name usually give different hashes even when
	 * basicEquals returns true.
	 */
	public int hashCode() 
	{
	    int hash = 1;
		String iSCSIName = getNodeInfo().getiSCSIName();
	    hash = hash * 17 + getSerialNumberStr().hashCode();
	    hash = hash * 31 + getMACAddress().hashCode();
	    if(iSCSIName != null) hash = hash * 13 + iSCSIName.hashCode();
	    
	    return hash;
	  }
	
	/**
	 * A stricter match that also requires the same adapter number, board model, port instance and
	 * iSCSI name (ignoring case). This HBA's iSCSI name must not be null, or this throws
	 * NullPointerException.
	 */
	public boolean equalsSimple( HBA right )
	{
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
	
	/**
	 * Compares only the fields a user cannot change through settings: board model, serial number
	 * and MAC address.
	 */
	public boolean equalsNonSettable( HBA right )
	{
		boolean returnValue = false;
		if( ( m_BoardModel.equals(	right.getBoardModel() ) )			&&	
			( m_SerialNumberStr.equals( right.getSerialNumberStr() ) )	&&
			( getMACAddress().equals( right.getMACAddress() ) ))	
				{
					returnValue = true ; 
				}
		
		return( returnValue );				
	}

}
