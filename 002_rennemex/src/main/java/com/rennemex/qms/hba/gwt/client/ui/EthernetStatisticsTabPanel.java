/*
 * Builds the Ethernet statistics view for one adapter: a header panel with host and address
 * details above a scrollable tab panel. The first tab, labeled xgmac, always holds an
 * EthernetPortStatisticsTabPanel. A second tab, labeled nic and holding a NICStatisticsTabPanel,
 * is added only when the host's agent supports NIC statistics and the adapter's subsystem ids
 * resolve to a known entry not flagged by isSchultzFcOEHBA. The panel registers with the host so
 * that updateAlias can refresh the alias line.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;

public class EthernetStatisticsTabPanel extends VerticalPanel implements UpdateAlias {

    private AdapterInfoTopPanel m_HeaderPanel = null;
    private Host m_Host = null;
    private EthernetAdapter m_Adapter = null;
    
    DecoratedTabPanel tp = new DecoratedTabPanel();
    
    AdapterSubSystemIDs m_AdapterSubSystemIDs =  AdapterSubSystemIDs.instance();

    
    public EthernetStatisticsTabPanel(EthernetAdapter adapter) {
	m_Adapter = adapter;
	m_Host = adapter.getHost();
	init();
    }
    
    public void init() {
    
    if(m_Adapter != null) {
    
    	// Looks up the subsystem device and vendor ids; a null result means no match and leaves
    	// out the nic tab.
    	AdapterSubSystemID adapterid = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
    			m_Adapter.getSubSystemVendorID());   
        this.m_Host.registerPortAliasFeatures(this);
    	this.m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isEthernetAdapter(),
                                                     m_Adapter.isFCAAdapter(),
                                                     m_Adapter.isiSCSIAdapter(),
                                                     true,
                                                     false, 
                                                     false);

        // Must follow creation of m_HeaderPanel, since updateHeaderInformation writes to it
        // without a null check.
        updateHeaderInformation();
    	m_HeaderPanel.setSize("95%", "15%");
    	
        add(m_HeaderPanel);
        
    	setCellHeight(m_HeaderPanel, "15%");
         
        ScrollPanel sp = new ScrollPanel();
        sp.setSize("100%", "100%");
 
        
        tp.setAnimationEnabled(true);
        tp.add(new EthernetPortStatisticsTabPanel(m_Adapter), "xgmac");
        
        // All three conditions must hold; e.g. a supported agent with an unknown subsystem id
        // still shows only the xgmac tab.
        if(SupportedAgentVersions.checkNICStatsSupportVersion(m_Host) && 
        		adapterid != null && 
        		!adapterid.isSchultzFcOEHBA()){
        tp.add(new NICStatisticsTabPanel(m_Adapter), "nic");
        }
        // Index 0 is always the xgmac tab, so it opens first whether or not nic was added.
        tp.selectTab(0);
        tp.setHeight("450px");
        tp.setWidth("98%");
        
        sp.add(tp);
        add(sp);
        setCellHeight(sp, "85%");
    }
}

private void updateHeaderInformation() {
    
    EthernetAdapter adapter = m_Adapter;

    m_HeaderPanel.setHostName(adapter.getHost().getHostName());
    m_HeaderPanel.setAdapterName(adapter.getHardwareType());
    String ipv4 = adapter.getIPAddr().getDottedIPAddress(); 
    // Same rule as the VPD panel: an address starting with "169." is displayed as 0.0.0.0.
    m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);
    m_HeaderPanel.setMAC(adapter.getMACAddress());
    m_HeaderPanel.setPortAlias(adapter.getPortAlias());
    m_HeaderPanel.setPortState(adapter.getLinkStatusString());
    m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
    m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());
    m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());
    
    m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());
}

@Override
public void updateAlias(int iAdapter) {
	// Refreshes the alias only when this is an Ethernet adapter whose number matches the one the
	// host names.
	if(m_Adapter.isEthernetAdapter() && (this.m_Adapter.getAdapterNumber() == iAdapter)){
		m_HeaderPanel.setPortAlias(m_Adapter.getPortAlias());
	}
}

@Override
public int getAdapterNumber() {
	return m_Adapter.getAdapterNumber();
}
}
