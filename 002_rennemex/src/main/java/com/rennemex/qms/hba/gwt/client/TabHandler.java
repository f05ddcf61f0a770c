/*
 * Builds and caches the tab widgets shown for an adapter in a DecoratedTabPanel, so each adapter's
 * panels are created once and put back on the tab panel on later calls. checkAndAdd is the entry
 * point: cache adapters get their seven fixed tabs and stop there; other adapters get an info tab,
 * then converged-adapter tabs (utilities, bandwidth allocation, temperature, SR-IOV, NIC
 * partitioning), then Fibre Channel tabs when the host reports FC. The cache is keyed by host raw
 * name plus adapter serial. The singleton registers itself as a connection listener when it is
 * built, and hostDisconnected drops the cached panels of that host's adapters so checkAndAdd
 * builds fresh ones next time.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.ui.AdapterBWAllocationFactory;
import com.rennemex.qms.hba.gwt.client.ui.AdapterBWAllocationTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.AdapterFeaturesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.EthernetDCBXTLVTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.FCAAdapterHostInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.FCAAdapterInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.FCAAdapterUtilitiesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.FCAHealthInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.FCATemperatureMonitoringPanel;
import com.rennemex.qms.hba.gwt.client.ui.FCAVPDTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.EthernetP3PDCBXTLVTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HBAAdapterUtilitiesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HBAUtilitiesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HildaPersonalityChangeTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.NPARManagementTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.NPARManagementTabPanelV2;
import com.rennemex.qms.hba.gwt.client.ui.QMSTreeNode;
import com.rennemex.qms.hba.gwt.client.ui.SRIOVMgmtTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.TemperatureMonitoringPanel;

import java.util.HashMap;
import java.util.Map;

public class TabHandler implements ConnectionListener {

	public static final String TAB_ADAPTER_INFO = "HBA Info";
	public static final String TAB_ADAPTER_UTILITIES = "Utilities";
	public static final String TAB_ADAPTER_SETTINGS = "Settings";
	public static final String TAB_ADAPTER_ADV_UTILITIES = "Advanced Utilities";
	public static final String TAB_ADAPTER_BW_ALLOCATION = "Bandwidth Allocation";
	public static final String TAB_ADAPTER_PERSONALITY = "Personality";
	public static final String TAB_ADAPTER_TEMPERATURE = "Monitoring";
	public static final String TAB_SR_IOV = "SR-IOV";
	public static final String TAB_NIC_PARTITIONING = "NIC Partitioning";
	public static final String TAB_ADAPTER_STORAGE = "Storage";
	public static final String TAB_ADAPTER_HEALTH = "Health";
	public static final String TAB_ADAPTER_VPD = "VPD";
	public static final String TAB_HOST_STATISTICS = "Host Statistics";
	
	/**
	 * get() creates the single instance on first call; the constructor registers that instance
	 * with ConnectionManager, so every extra instance made through the protected constructor would
	 * also receive connection events.
	 */
	public static TabHandler instance = null;
	public  static TabHandler get() {
		if (instance == null) {
			instance = new TabHandler();
		}
		return instance;
	}
	
	/**
	 * Maps host raw name plus adapter serial to a map of tab title to widget. A title is stored
	 * only once its panel was actually created and shown, so a tab that was skipped is checked
	 * again on the next call.
	 */
	Map <String, Map <String, Widget>> tabPanelsBySerial = new HashMap <String, Map <String, Widget>>();
	/**
	 * Passed as a string to SupportedVersions.isLinuxIOCTLModuleDriverVersion when deciding on the
	 * Settings tab, so it must be set before checkAndAdd to take effect.
	 */
	String node_config_inbox_bypass_enabled = "false"; 
	AdapterSubSystemIDs  m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();	
	ConnectionManager m_Connection = ConnectionManager.instance();

	

	
	protected TabHandler() {
		m_Connection.addConnectionListener(this);
	}
	
	
	public void setConfigInboxBypassEnabled(String enabled) {
		this.node_config_inbox_bypass_enabled = enabled;
	}

	
	
	/**
	 * Adds the adapter's tabs to tp, reusing cached widgets where they exist. tabPanelMap records
	 * which tab panel shows the adapter, and it is only written when the info or settings panel is
	 * newly built. For host "srv1" and serial "ABC" the cache key is "srv1ABC", the same key that
	 * hostDisconnected removes.
	 */
	public void checkAndAdd(Adapter adapter, DecoratedTabPanel tp, QMSTreeNode node,
			HashMap <Adapter, DecoratedTabPanel> tabPanelMap) {
	
		//adapter.getHost().getRawHostName() - to make it unique across the trees
		String serialNumber = adapter.getHost().getRawHostName() + adapter.getSerialNumber();

		boolean isCNAAdapter = MainEntryPoint.isCNAAdapter(adapter);		
		
		Map <String, Widget> tabPanels = tabPanelsBySerial.get(serialNumber);
		if (tabPanels == null) {
			tabPanels = new HashMap <String, Widget>();
			tabPanelsBySerial.put(serialNumber, tabPanels);
		}

		// Cache adapters return here, so they never get the info, converged-adapter or Fibre
		// Channel tabs below.
		if (adapter.isFCAAdapter()) {
			checkAndAddTabsFCA((FCAAdapter) adapter, tp, tabPanels);
			return;
		}

		//adding adapter info tab 
		if (!tabPanels.containsKey(TAB_ADAPTER_INFO)) {
			// First call for this adapter: build the info panel, cache it and record tp for the
			// adapter; later calls only re-add the cached widget.
			AdapterInfoTabPanel adapterInfoTabPanel = new AdapterInfoTabPanel(adapter);
			adapterInfoTabPanel.setTitle(TAB_ADAPTER_INFO);
			tabPanelMap.put(adapter, tp);
			tp.add(adapterInfoTabPanel,TAB_ADAPTER_INFO);
			tabPanels.put(TAB_ADAPTER_INFO, adapterInfoTabPanel);
		} else {
			AdapterInfoTabPanel adapterInfoTabPanel = (AdapterInfoTabPanel) tabPanels.get(TAB_ADAPTER_INFO);
			if (adapterInfoTabPanel != null) {
				tp.add(adapterInfoTabPanel,TAB_ADAPTER_INFO);
			}
		}
		// Looks up the FC function that shares this adapter's serial; it may be null. The
		// converged-adapter tabs receive this looked-up value, and only afterwards does an adapter
		// that is itself a FibreAdapter replace it for the Fibre Channel tabs.
		FibreAdapter fibreAdapter = (FibreAdapter) MainEntryPoint.findFCWithAdapterSerial(adapter);

		if (isCNAAdapter) {
			this.checkAndAddTabsCNA(adapter, fibreAdapter, tp, tabPanelMap, tabPanels); 
		}

		if (adapter instanceof FibreAdapter) {
			fibreAdapter = (FibreAdapter) adapter;
		}	
		
		if (fibreAdapter != null && fibreAdapter.getHost().bHasFC) {
			checkAndAddTabsFC(fibreAdapter, tp, tabPanelMap, tabPanels, node);
		}
	}


	/**
	 * The tabs of a cache adapter: its information, its SSD storage with the cache pool and cache
	 * statistics, health, temperature monitoring, VPD, utilities and the host's I/O statistics.
	 */
	private void checkAndAddTabsFCA(FCAAdapter adapter, DecoratedTabPanel tp, Map <String, Widget> tabPanels) {
		// Only the info key is tested, because all seven panels are built together on the first
		// call; the Storage tab is a second info panel built with the storage flag and the local
		// SSD data LUN setting.
		if (!tabPanels.containsKey(TAB_ADAPTER_INFO)) {
			tabPanels.put(TAB_ADAPTER_INFO, new FCAAdapterInfoTabPanel(adapter));
			tabPanels.put(TAB_ADAPTER_STORAGE, new FCAAdapterInfoTabPanel(adapter, true, adapter.isM_enableLocalSsdDataLun()));
			tabPanels.put(TAB_ADAPTER_HEALTH, new FCAHealthInfoTabPanel(adapter));
			tabPanels.put(TAB_ADAPTER_TEMPERATURE, new FCATemperatureMonitoringPanel(adapter));
			tabPanels.put(TAB_ADAPTER_VPD, new FCAVPDTabPanel(adapter));
			tabPanels.put(TAB_ADAPTER_UTILITIES, new FCAAdapterUtilitiesTabPanel(adapter));
			tabPanels.put(TAB_HOST_STATISTICS, new FCAAdapterHostInfoTabPanel(adapter));
		}
		// Later calls re-add the same cached widgets in this fixed order.
		String[] titles = { TAB_ADAPTER_INFO, TAB_ADAPTER_STORAGE, TAB_ADAPTER_HEALTH, TAB_ADAPTER_TEMPERATURE,
				TAB_ADAPTER_VPD, TAB_ADAPTER_UTILITIES, TAB_HOST_STATISTICS };
		for (int i = 0; i < titles.length; i++) {
			tp.add(tabPanels.get(titles[i]), titles[i]);
		}
	}

	/**
	 * Adds the Fibre Channel tabs: Settings, Utilities or Advanced Utilities, Personality and
	 * Monitoring, each built once and then reused from tabPanels.
	 */
	private void checkAndAddTabsFC(FibreAdapter fibreAdapter, 
										DecoratedTabPanel tp, 
											HashMap <Adapter, DecoratedTabPanel> tabPanelMap, 
												Map <String, Widget> tabPanels, QMSTreeNode node) {
		
		//if not novell then add adapter settings tab
		if (!tabPanels.containsKey(TAB_ADAPTER_SETTINGS)) {
				
			// Settings is built only when the OS type does not contain "Novell" and both
			// driver-version checks return false.
			if (fibreAdapter.getHost().getOSType().indexOf("Novell") == -1 &&
											!SupportedVersions.isQLCDriverVersion(fibreAdapter.getHost(), fibreAdapter) &&
												!SupportedVersions.isLinuxIOCTLModuleDriverVersion(fibreAdapter.getHost(), fibreAdapter, node_config_inbox_bypass_enabled)) {

				AdapterFeaturesTabPanel adapterFeaturesTabPanel = new AdapterFeaturesTabPanel(fibreAdapter);
				adapterFeaturesTabPanel.setTitle(TAB_ADAPTER_SETTINGS);
				tabPanelMap.put(fibreAdapter, tp);
				// Without FC on the tree node, the panel is built and tabPanelMap is updated, but
				// nothing is cached or shown, so the next call tries again.
				if(node.hasFC()){
					tp.add(adapterFeaturesTabPanel,TAB_ADAPTER_SETTINGS);
					tabPanels.put(TAB_ADAPTER_SETTINGS, adapterFeaturesTabPanel);
				}
			}
		} else {
					
			AdapterFeaturesTabPanel adapterFeaturesTabPanel = (AdapterFeaturesTabPanel) tabPanels.get(TAB_ADAPTER_SETTINGS);
			if (adapterFeaturesTabPanel != null) {
				tp.add(adapterFeaturesTabPanel,TAB_ADAPTER_SETTINGS);
			}

		}
		
		// The lookup result may be null; every check that uses it below tests for null first.
		AdapterSubSystemID adapterid = m_AdapterSubSystemIDs
					.findAdapterSubSystemID(fibreAdapter.getSubSystemDeviceID(),
											fibreAdapter.getSubSystemVendorID());
		
		String utilTabTitle = TAB_ADAPTER_UTILITIES;
		
		// The Hilda and Schultz FCoE functions use the "Advanced Utilities" title. Their panel is
		// then cached under a different key from the "Utilities" panel of the converged-adapter
		// path, so both can exist side by side.
		if (fibreAdapter.isHildaFCoEAdapter() || fibreAdapter.isSchultzFCoEAdapter()) {
			utilTabTitle = TAB_ADAPTER_ADV_UTILITIES;
		}
		
		VerticalPanel hbaUilitiesTabPanel = null;
	
		if (!tabPanels.containsKey(utilTabTitle)) {
			
			// A utilities panel is built only for Schultz FCoE or 8G/16G/32G HBAs, and never for
			// P3P FCoE. For example, a 16G HBA that is not P3P qualifies.
			if (adapterid != null
					&& (adapterid.isSchultzFcOEHBA() || adapterid.is8GHBA() || adapterid.is16GHBA() || adapterid.is32GHBA())
					&& !adapterid.isP3PFcOEHBA()) {
				
				hbaUilitiesTabPanel = new HBAUtilitiesTabPanel(fibreAdapter);
				hbaUilitiesTabPanel.setTitle(utilTabTitle);
				if(node.hasFC()){
					tp.add(hbaUilitiesTabPanel, utilTabTitle);
					tabPanels.put(utilTabTitle, hbaUilitiesTabPanel);
				}
			}
		} else {
			
			// Under the "Utilities" key, the cached widget may have been stored by
			// checkAndAddTabsCNA as an HBAAdapterUtilitiesTabPanel, so either type is accepted;
			// both are VerticalPanels.
			if (tabPanels.get(utilTabTitle) instanceof HBAUtilitiesTabPanel) {
				hbaUilitiesTabPanel = (HBAUtilitiesTabPanel) tabPanels.get(utilTabTitle);
			} else if (tabPanels.get(utilTabTitle) instanceof HBAAdapterUtilitiesTabPanel) {
				hbaUilitiesTabPanel = (HBAAdapterUtilitiesTabPanel) tabPanels.get(utilTabTitle);
			}

			if (hbaUilitiesTabPanel != null) {
				tp.add(hbaUilitiesTabPanel, utilTabTitle);
			}
		}

		//is HildaPersonality change supported
		if (!tabPanels.containsKey(TAB_ADAPTER_PERSONALITY)) {
			// The personality tab needs a known subsystem ID, a 16G HBA and adapter support for
			// personality change.
			if (adapterid != null &&
						adapterid.is16GHBA() &&
								fibreAdapter.isHildaPersonalityChangeSupported()) {
				HildaPersonalityChangeTabPanel personalityChangeTabPanel = new HildaPersonalityChangeTabPanel(fibreAdapter);
				tp.add(personalityChangeTabPanel,TAB_ADAPTER_PERSONALITY);
				tabPanels.put(TAB_ADAPTER_PERSONALITY, personalityChangeTabPanel);
			}
		} else {
			HildaPersonalityChangeTabPanel personalityChangeTabPanel = (HildaPersonalityChangeTabPanel) tabPanels.get(TAB_ADAPTER_PERSONALITY);
			if (personalityChangeTabPanel != null) {
				tp.add(personalityChangeTabPanel,TAB_ADAPTER_PERSONALITY);
			}
		}
		
		//check for environmental/ temperature info
		if (!tabPanels.containsKey(TAB_ADAPTER_TEMPERATURE)) {
			
			// checkAndAddTabsCNA may already have cached a Monitoring panel under the same key; in
			// that case the else branch reuses it.
			if (AdapterSubSystemIDUtils.isEnvironmentInfoSupported(fibreAdapter)) {
		
				TemperatureMonitoringPanel monitoringPanel = new TemperatureMonitoringPanel(fibreAdapter);
				tp.add(monitoringPanel, TAB_ADAPTER_TEMPERATURE);
				tabPanels.put(TAB_ADAPTER_TEMPERATURE, monitoringPanel);
			}
		} else {
			TemperatureMonitoringPanel monitoringPanel = (TemperatureMonitoringPanel) tabPanels.get(TAB_ADAPTER_TEMPERATURE);
			if (monitoringPanel != null) {
				tp.add(monitoringPanel, TAB_ADAPTER_TEMPERATURE);
			}
		}
	}

	/**
	 * Returns a utilities panel for the NIC function that shares the adapter's serial. It returns
	 * null for a null adapter or host, when no NIC function is found, or when the host reports no
	 * NIC.
	 */
	private HBAAdapterUtilitiesTabPanel createEthernetUtilTabPane(Adapter adapter, Host host) {
		
		HBAAdapterUtilitiesTabPanel utilsPanel = null;

		if (adapter == null) {
			return null;
		}
		
		if (host == null) {
			return null;
		}

		EthernetAdapter ethernetAdapter = (EthernetAdapter) MainEntryPoint.findNICWithAdapterSerial(adapter);
		if (ethernetAdapter != null && host.hasNIC()) {
			utilsPanel = new HBAAdapterUtilitiesTabPanel(ethernetAdapter);		
		}	
		return utilsPanel;
	}
	
	/**
	 * Chooses which function the bandwidth panel describes. An iSCSI adapter is replaced by the FC
	 * function. An Ethernet adapter is kept if a DCBX TLV panel supports it and otherwise falls
	 * back to the FC function. Any other adapter is used as is.
	 */
	private void createBWAllocationTabPanel(Adapter adapter, FibreAdapter fibreAdapter, DecoratedTabPanel tp, Host host, Map <String, Widget> tabPanels	) {

		AdapterBWAllocationTabPanel bwAllocationTabPanel = null;
		
		Adapter bwAllocationAdapter = adapter;
		//iSCSI Adapter to Display on FcoE FCs and NICs
		if (bwAllocationAdapter instanceof iSCSIAdapter || 
				bwAllocationAdapter instanceof EthernetAdapter) {

			if (bwAllocationAdapter instanceof iSCSIAdapter) {
				bwAllocationAdapter = fibreAdapter;
			} else {
				
				boolean supportedAdapter = EthernetDCBXTLVTabPanel.isSupportedAdapter(bwAllocationAdapter) ||
						(EthernetP3PDCBXTLVTabPanel.isSupportedAdapter(bwAllocationAdapter));
				
				if (supportedAdapter) {
					if (adapter instanceof iSCSIAdapter) {
						bwAllocationAdapter = MainEntryPoint.findNICWithAdapterSerial(adapter);
					}
				} else {
					bwAllocationAdapter = null;
				}
				
				if (bwAllocationAdapter == null) {
					bwAllocationAdapter = fibreAdapter;
				}
			}
		}
		
		//enable bw allocation tab iff it is Fibre Adapter and has Fibre Channels OR it is Ethernet Adapter and has NICs
		if ((bwAllocationAdapter != null) && 
				((bwAllocationAdapter.isFibreAdapter() && host.hasFC()) || 
					(bwAllocationAdapter.isEthernetAdapter() && host.hasNIC()))) {

			if (!tabPanels.containsKey(TAB_ADAPTER_BW_ALLOCATION)) {
				// When show() is false the panel is not cached, so the factory is asked again on
				// the next call.
				bwAllocationTabPanel = AdapterBWAllocationFactory.findBy(bwAllocationAdapter);
		
				if (bwAllocationTabPanel.show()) {
					tabPanels.put(TAB_ADAPTER_BW_ALLOCATION, bwAllocationTabPanel);
				}
			} else {
				bwAllocationTabPanel = (AdapterBWAllocationTabPanel) tabPanels.get(TAB_ADAPTER_BW_ALLOCATION);
			}

			if (bwAllocationTabPanel != null && bwAllocationTabPanel.show()) {
				tp.add(bwAllocationTabPanel,TAB_ADAPTER_BW_ALLOCATION);
			} 
		}
	}
	
	/**
	 * Picks the function for the utilities panel, falling back across functions. For iSCSI it
	 * tries the NIC, then the FC function. For FC it uses the FC function when the host has FC,
	 * otherwise the NIC. For Ethernet it uses the NIC when the host has NICs, otherwise the FC
	 * function. Any other adapter type returns null.
	 */
	private HBAAdapterUtilitiesTabPanel createHBAAdapterUtilPanel(Host host, FibreAdapter fibreAdapter,	Adapter adapter) {
		
		HBAAdapterUtilitiesTabPanel utilsPanel = null;
	
		if (adapter instanceof iSCSIAdapter) {
			
			//try the NIC of the same adapter first, then the FCoE function
			utilsPanel = createEthernetUtilTabPane(adapter, host);
			if (utilsPanel == null) { //try with FCoE/iSCSI
				if (fibreAdapter != null && fibreAdapter.getHost().hasFC()) {
					utilsPanel = new HBAAdapterUtilitiesTabPanel(fibreAdapter);
				}
			}
		} else if (adapter.isFibreAdapter()) { // an FC adapter 
			//create Fibre Adapter tab only if FCs are available
			
			if (host.hasFC()) {
				utilsPanel = new HBAAdapterUtilitiesTabPanel(adapter);
			} else { //no FCs availabale so try NICs
				utilsPanel = createEthernetUtilTabPane(adapter, host);
			}
		} else if (adapter.isEthernetAdapter()) { //Ethernet Adapter
			
			if (host.hasNIC()) {
				utilsPanel = new HBAAdapterUtilitiesTabPanel(adapter);
			} else { //no NICs are available so try FCs
				if (fibreAdapter != null && fibreAdapter.getHost().hasFC()) {
					utilsPanel = new HBAAdapterUtilitiesTabPanel(fibreAdapter);
				}	
			}
		}
		return utilsPanel;
	}
	
	
	/**
	 * Uses the adapter itself when it is Ethernet, otherwise the NIC function with the same
	 * serial, and returns a panel only when the host and that NIC support SR-IOV.
	 */
	private SRIOVMgmtTabPanel createSRIOVmGMTTabPanel(Host host, Adapter adapter) {
		
		EthernetAdapter ethernetAdapter;
		
		if (!adapter.isEthernetAdapter()) {
			ethernetAdapter = (EthernetAdapter)MainEntryPoint.findNICWithAdapterSerial(adapter);
		} else {
			ethernetAdapter = (EthernetAdapter) adapter;
		}

		SRIOVMgmtTabPanel sriovMgmtTabPanel = null;
		
		if (ethernetAdapter != null && SRIOVMgmtTabPanel.isFeatureSupported(host, ethernetAdapter))  {
			sriovMgmtTabPanel = new SRIOVMgmtTabPanel(ethernetAdapter);
		}		
		return sriovMgmtTabPanel;
	}
	
	private void checkAndAddTabsCNA(Adapter adapter, 
										FibreAdapter fibreAdapter, 
											DecoratedTabPanel tp, 
												HashMap <Adapter, DecoratedTabPanel> tabPanelMap, 
														Map <String, Widget> tabPanels) {

			// A null adapter or host is logged as an application event with level 1, and no tab is
			// added.
			if (adapter == null) {
				MainEntryPoint.instance().updateApplicationEvents("Cannot locate adapter when checking and addint tab for CNA", 1);
				return;
			}
			
			Host host = adapter.getHost();
			
			if (host == null) {
				MainEntryPoint.instance().updateApplicationEvents("Cannot locate host when checking and addint tab for CNA", 1);
				return;
			}
			
			HBAAdapterUtilitiesTabPanel utilsPanel;
			
			// Only a non-null utilities panel is cached, so if no function qualifies, the next
			// call tries again.
			if (!tabPanels.containsKey(TAB_ADAPTER_UTILITIES)) {
		
				utilsPanel = createHBAAdapterUtilPanel(host, fibreAdapter, adapter);	
		
				if (utilsPanel != null) {
					utilsPanel.setTitle(TAB_ADAPTER_UTILITIES);
					tabPanels.put(TAB_ADAPTER_UTILITIES, utilsPanel);
				}
			} else {
				utilsPanel = (HBAAdapterUtilitiesTabPanel) tabPanels.get(TAB_ADAPTER_UTILITIES);
			}
			
			if  (utilsPanel != null) {
				tp.add(utilsPanel, TAB_ADAPTER_UTILITIES);
			}
			
			//BW Allocation Tab
			createBWAllocationTabPanel(adapter, fibreAdapter, tp, host, tabPanels);
			
			//add temperature if it is a Fibre adapter AND if it is a environmental info supported adapter
			if (host.hasFC() && fibreAdapter != null) {
				
				// Temperature is considered only when the host has FC and an FC function was
				// found. The panel is built and cached only when the FC function supports
				// environment info.
				TemperatureMonitoringPanel monitoringPanel = null;
				
				if (!tabPanels.containsKey(TAB_ADAPTER_TEMPERATURE)) {
					if (AdapterSubSystemIDUtils.isEnvironmentInfoSupported(fibreAdapter)) {
						monitoringPanel = new TemperatureMonitoringPanel(fibreAdapter);
						tabPanels.put(TAB_ADAPTER_TEMPERATURE, monitoringPanel);
					}
				} else {
					monitoringPanel = (TemperatureMonitoringPanel) tabPanels.get(TAB_ADAPTER_TEMPERATURE);
			
				}

				if (monitoringPanel != null) {
					tp.add(monitoringPanel, TAB_ADAPTER_TEMPERATURE);
				}

			}
						
			//SR-IOV Tab
			SRIOVMgmtTabPanel sriovMgmtTabPanel;
			
			if (!tabPanels.containsKey(TAB_SR_IOV)) {

				sriovMgmtTabPanel = createSRIOVmGMTTabPanel(host, adapter);
				
				if (sriovMgmtTabPanel != null) {
					tabPanels.put(TAB_SR_IOV, sriovMgmtTabPanel);
				}
				
			} else {
				sriovMgmtTabPanel = (SRIOVMgmtTabPanel) tabPanels.get(TAB_SR_IOV);
			}
			
			if (sriovMgmtTabPanel != null) {
				tp.add(sriovMgmtTabPanel, TAB_SR_IOV);
			}
			
			//use the V2 NPAR panel unless the adapter is Hilda or a non-Helga P3P
			boolean isManagementV2Call = false;
			
			// For example, a Helga adapter that is P3P but not Hilda gets the V2 panel, while a
			// P3P adapter that is not Helga gets the older panel.
			if (!MainEntryPoint.isHildaAdapter(adapter) && 
					(!MainEntryPoint.isP3PAdapter(adapter) || MainEntryPoint.isHelgaAdapter(adapter))) {
				
				isManagementV2Call = true;
			} 
			
			NPARManagementTabPanelV2 nparMgmtTabPanelV2 = null;
			NPARManagementTabPanel nparMgmtTabPanel = null;
			
			if (!tabPanels.containsKey(TAB_NIC_PARTITIONING)) {
				
				//Any one of the partition should be ok but what is better
				//should we look for the minimum or maximum but found the partition which has the flag set
				EthernetAdapter ethernetAdapter = (EthernetAdapter) MainEntryPoint.findManagementFunction(adapter);
		
				if (ethernetAdapter != null) {

					if (SupportedVersions.isNPARSupported(ethernetAdapter)) {
						
						if (ethernetAdapter.isNPARManagementFunction()) {
							// The tab is added when NPAR is enabled or SR-IOV is disabled; an
							// adapter with SR-IOV on and NPAR off gets no partitioning tab.
							if (ethernetAdapter.isNPAREnabled() || !ethernetAdapter.isSRIOVEnabled()) { //should not add NPAR if SRIOV is enabled
								
								if (isManagementV2Call) {
									nparMgmtTabPanelV2 = new NPARManagementTabPanelV2(ethernetAdapter);
									tabPanels.put(TAB_NIC_PARTITIONING, nparMgmtTabPanelV2);
								}
								else {
									nparMgmtTabPanel = new NPARManagementTabPanel(ethernetAdapter);
									tabPanels.put(TAB_NIC_PARTITIONING, nparMgmtTabPanel);
								}
		
							}
						}
						else {
							DesignUtility.print("this is not management function");
						}
					} 
				}
			} else {
				// isManagementV2Call depends only on the adapter, so the cast matches the class
				// that was cached for this key.
				if (isManagementV2Call) {
					nparMgmtTabPanelV2 = (NPARManagementTabPanelV2) tabPanels.get(TAB_NIC_PARTITIONING);
				}
				else {
					nparMgmtTabPanel = (NPARManagementTabPanel) tabPanels.get(TAB_NIC_PARTITIONING);
				}
			}					
			
			if (isManagementV2Call && nparMgmtTabPanelV2 != null) {
				tp.add(nparMgmtTabPanelV2, TAB_NIC_PARTITIONING);
			} else if (nparMgmtTabPanel != null) {
				tp.add(nparMgmtTabPanel, TAB_NIC_PARTITIONING);
			}
			
	}
	
	/**
	 * Nothing is built on connection; tabs are created lazily by checkAndAdd.
	 */
	@Override
	public void hostConnected(Host host) { 
	}

	/**
	 * Rebuilds each cache key of this host's adapters the same way checkAndAdd does and removes
	 * it, so a reconnected host gets new panels.
	 */
	@Override
	public void hostDisconnected(Host host) {
			
		Adapter[] adapters = host.getAdapterList();

		for (int i=0;i<adapters.length;i++) {
			Adapter adapter = adapters[i];
			if (tabPanelsBySerial.containsKey(host.getRawHostName() + adapter.getSerialNumber())) {
				tabPanelsBySerial.remove(host.getRawHostName() + adapter.getSerialNumber());
			}
		}
	
	}

	
}
