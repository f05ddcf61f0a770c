/*
 * Builds the diagnostics view for an iSCSI port: a header panel with the port's identity sits
 * above tabs for the ping, loopback and read-write buffer tests, each tab wrapped in a scroll
 * panel. The constructor registers the panel with the adapter's HBA and builds the widgets only
 * when an HBA exists. setData pushes an HBA into the header and into each tab that was created;
 * getData asks the tabs to write their values into the given HBA. The loopback tab is left out for
 * boards matched by the HBA model check, so its field can stay null.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;

public class IPortDiagTabPanel extends VerticalPanel
{
    private Adapter m_Adapter = null;
    private HBA m_HBA = null;
    private AdapterInfoTopPanel m_HeaderPanel;
        
    
    // Tab Components
    iPingTabPanel m_PingPanel;
    iLoopbackTabPanel m_LoopbackPanel;
    iRWBufferTestTabPanel m_RWBufferTestPanel;
    
    private ScrollPanel m_PingScrollPaneOuter = new ScrollPanel();
    private ScrollPanel m_LoopbackScrollPanelOuter = new ScrollPanel();
    private ScrollPanel m_RWBufferTestScrollPanelOuter = new ScrollPanel();
    
    public IPortDiagTabPanel (Adapter adapter)
    {
        super();
        
        this.m_Adapter = adapter;
        // The adapter is cast to iSCSIAdapter, so any other Adapter subtype throws
        // ClassCastException here.
        m_HBA = ((iSCSIAdapter)adapter).getHBA();
        
        // Without an HBA no child widgets are built, and the header and tab fields stay null.
        if(m_HBA != null)
        {
            m_HBA.setIPortDiagTabPanel(this);

            try 
            {
                // An exception during construction is only printed, which can leave the panel
                // partly built.
                jbInit();
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
            }
        }
    }
    
    protected void finalize() throws Throwable
    {
        super.finalize();
    }
    
    private void jbInit()
    {
        setSpacing(8);
        
        m_HeaderPanel = new AdapterInfoTopPanel(true,true,false,false);
        add(m_HeaderPanel);
        m_HeaderPanel.setSize("98%", "100%");
        
        DecoratedTabPanel tabPanel = new DecoratedTabPanel();
        this.add(tabPanel);
        tabPanel.setAnimationEnabled(true);
        tabPanel.setSize("100%", "100%");
        
        // The header row takes 15% of the height, and the tab panel gets the rest.
        setCellHeight(m_HeaderPanel, "15%");
        
        m_PingPanel = new iPingTabPanel(m_Adapter, this);
        m_PingScrollPaneOuter.add(m_PingPanel);
        
        // This is the same model check as the one before the tab is added below, so panel creation
        // and tab insertion agree. Tab indices are ping 0, then loopback 1 when present, then
        // read-write buffer 1 or 2.
        if (!HBA.isDellNeelix(m_HBA.getBoardModelOEMString()))
        {
            m_LoopbackPanel = new iLoopbackTabPanel(m_Adapter, this);
            m_LoopbackScrollPanelOuter.add(m_LoopbackPanel);
        }
        m_RWBufferTestPanel = new iRWBufferTestTabPanel(m_Adapter, this);
        m_RWBufferTestScrollPanelOuter.add(m_RWBufferTestPanel);
        
        tabPanel.add(m_PingScrollPaneOuter, "IP Ping Test");

        if (!HBA.isDellNeelix(m_HBA.getBoardModelOEMString()))
        {
            tabPanel.add(m_LoopbackScrollPanelOuter, "Loopback Test");
        }
        
        tabPanel.add(m_RWBufferTestScrollPanelOuter, "Read-Write Buffer Test");
        
        // The ping tab is index 0 in both layouts, so it always opens first.
        tabPanel.selectTab(0);
        // Fills the newly created tabs and the header from the HBA taken in the constructor.
        setData(m_HBA);
    }
    
    public void setHeaderData(HBA hba)
    {
        // This does nothing if jbInit never ran, because the header panel is still null.
        if(hba != null && m_HeaderPanel != null)
        {
            m_HeaderPanel.setHostName(hba.getHost().getHostName());
            m_HeaderPanel.setAdapterName(hba.getBoardModelOEMString());  
            m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
            m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
            // The MAC is upper-cased here, while the port options header shows it unchanged.
            m_HeaderPanel.setMAC(hba.getMACAddressString().toUpperCase());
            m_HeaderPanel.setPortState(hba.getStateString());
            m_HeaderPanel.setPortIPAddress(hba.getNodeInfo().getIPV4IPAddress().toString());
            m_HeaderPanel.setPort(hba.getiSCSIAdapter().getRealPortNumber()+"", false);
        }
    }
    
    public void setData(HBA hba)
    {
        // The stored HBA is replaced even when the argument is null; in that case nothing else is
        // updated.
        m_HBA = hba;
        if(m_HBA == null)
            return;
        
        setHeaderData(hba);
        if(m_PingPanel != null)
            m_PingPanel.setData(hba);
        // The loopback panel is null on boards without that tab, so it is checked before use.
        if(m_LoopbackPanel != null)
            m_LoopbackPanel.setData(hba);
        if(m_RWBufferTestPanel != null)
            m_RWBufferTestPanel.setData(hba);
        
    }
    
    public void getData(HBA hba)
    {
        // getData also replaces the stored HBA with the one it fills.
        m_HBA = hba;
        if(m_HBA == null)
            return;
        
        m_PingPanel.getData(hba);
        if(m_LoopbackPanel != null)
            m_LoopbackPanel.getData(hba);
        m_RWBufferTestPanel.getData(hba);
    }
    
}
