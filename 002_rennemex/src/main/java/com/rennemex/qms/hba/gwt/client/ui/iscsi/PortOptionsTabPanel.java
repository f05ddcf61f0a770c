/*
 * Builds the port options view: a header panel sits above tabs for general, network and boot
 * settings, each tab wrapped in a scroll panel and created with the editable flag. The constructor
 * registers the panel with the HBA when one exists, then builds the widgets even when the HBA is
 * null. Selecting a tab reloads every tab from the last HBA and records the index in a static
 * field. setData feeds the header and the tabs. haveSettingsChanged combines the three tabs' own
 * checks into one result.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;

public class PortOptionsTabPanel extends VerticalPanel
{
    private AdapterInfoTopPanel m_HeaderPanel;
    
    private iBootSettingTabPanel m_BootSettingPanel;
    private iGeneralSettingTabPanel m_GeneralSettingsPanel;
    private iNetworkSettingTabPanel m_NetworkSettingsPanel;
    
    private ScrollPanel m_NetScrollPaneOuter = new ScrollPanel();
    private ScrollPanel m_GenScrollPaneOuter = new ScrollPanel();
    private ScrollPanel m_BootScrollPaneOuter = new ScrollPanel();
    
    private DecoratedTabPanel m_TabPanel;
    
    /**
     * The adapter and HBA belong to this instance; the chosen tab is static and shared by all
     * instances.
     */
    private Adapter m_LastAdapter = null;
    private HBA     m_LastHBA = null;
    private static int     m_LastTabSelected = 0;
    
    /**
     * Selection events are dropped while this flag is true.
     */
    private transient volatile boolean m_IgnoreISCSITabSelect = false;
	
	private boolean m_isEditable = true;
	
    public PortOptionsTabPanel (Adapter adapter)
    {
    	// Panels built without a flag are editable.
    	this(adapter, true);
    }    
	
    public PortOptionsTabPanel (Adapter adapter,boolean isEditable)
    {
        super();
        
        // The adapter must be an iSCSIAdapter, or the cast throws.
        m_LastHBA = ((iSCSIAdapter)adapter).getHBA();
        m_LastAdapter = adapter;
        m_isEditable = isEditable;
        
        // The widgets are built below even when the HBA is null; setData(null) then only stores
        // the null.
        if(m_LastHBA != null)
            m_LastHBA.setPortOptionsTabPanel(this);
            
        try 
        {
            jbInit();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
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
        
        m_TabPanel = new DecoratedTabPanel();
        this.add(m_TabPanel);
        m_TabPanel.setAnimationEnabled(true);
        m_TabPanel.setSize("100%", "100%");
        
        setCellHeight(m_HeaderPanel, "15%");
        
        // Tab order is general 0, network 1, boot 2, and that order fixes the indices recorded on
        // selection.
        m_GeneralSettingsPanel = new iGeneralSettingTabPanel(m_LastAdapter, this,m_isEditable);
        m_GenScrollPaneOuter.add(m_GeneralSettingsPanel);
        
        m_NetworkSettingsPanel = new iNetworkSettingTabPanel(m_LastAdapter, this,m_isEditable);
        m_NetScrollPaneOuter.add(m_NetworkSettingsPanel);
        
        m_BootSettingPanel = new iBootSettingTabPanel(m_LastAdapter, this,m_isEditable);
        m_BootScrollPaneOuter.add(m_BootSettingPanel);
        
        m_TabPanel.add(m_GenScrollPaneOuter, "General Settings");
        m_TabPanel.add(m_NetScrollPaneOuter, "Network Settings");
        m_TabPanel.add(m_BootScrollPaneOuter, "Boot Settings");
        
        // The first tab is selected before the handler is added, so this initial selection neither
        // reloads data nor changes the recorded tab.
        m_TabPanel.selectTab(0);
        
        m_TabPanel.addSelectionHandler(new SelectionHandler() 
        {
            public void onSelection(SelectionEvent event) 
            {
                PortOptionsTabPanel.this.iSCSISecondLevelTabSelection(event);
            }
        });
       
        setData(m_LastHBA);
    }
    
    public void iSCSISecondLevelTabSelection(SelectionEvent event)
    {
    	if(m_IgnoreISCSITabSelect)
    		return;
    	
        Object thisTabIndex = event.getSelectedItem();
        Object thisTabTable = event.getSource();
        // Only events that carry an Integer index and come from a DecoratedTabPanel are handled.
        if(thisTabIndex instanceof Integer && thisTabTable instanceof DecoratedTabPanel)
        {
            if(m_LastHBA != null)
                setData(m_LastHBA);
            else
               TraceClient.warn("Null HBA");
            
            // The index is stored in the static field after the reload, so every instance reports
            // the tab chosen last in any instance.
            m_LastTabSelected = ((Integer)thisTabIndex).intValue();    
        }

    }
    
    public int getLastTabSelected()
    {
        return m_LastTabSelected;
    }
    
    public void setData(HBA hba)
    {
        // A null HBA replaces this panel's HBA but updates nothing.
        m_LastHBA = hba;
        // setHeaderData checks for null itself, so it is called before the null check.
        setHeaderData(hba);
        if(hba != null)
        {
            if(m_GeneralSettingsPanel != null)
                m_GeneralSettingsPanel.setData(hba);
            if(m_NetworkSettingsPanel != null)
                m_NetworkSettingsPanel.setData(hba);
            if( m_BootSettingPanel != null )
                m_BootSettingPanel.setData(hba);
        }
    }
    
    public void setHeaderData(HBA hba)
    {
    	if(m_HeaderPanel != null && hba != null)
        {
            m_HeaderPanel.setHostName(hba.getHost().getHostName());
            m_HeaderPanel.setAdapterName(hba.getBoardModelOEMString());  
            m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
            m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
            // The MAC string is shown as the HBA returns it, with no case change.
            m_HeaderPanel.setMAC(hba.getMACAddressString());
            m_HeaderPanel.setPortState(hba.getStateString());
            m_HeaderPanel.setPortIPAddress(hba.getNodeInfo().getIPV4IPAddress().toString());
            m_HeaderPanel.setPort(hba.getiSCSIAdapter().getRealPortNumber()+"", false);  
        }
    }
    
    public boolean haveSettingsChanged (HBA pCurrentHBA)
    {
        // The tabs are checked in order and checking stops at the first true. The result is the
        // negation: if the general tab reports true, the method returns false without asking the
        // other tabs; it returns true only when all three report false.
        boolean same = m_GeneralSettingsPanel.haveSettingsChanged(pCurrentHBA)
        || m_NetworkSettingsPanel.haveSettingsChanged(pCurrentHBA)
        || m_BootSettingPanel.haveSettingsChanged(pCurrentHBA);
        
        return !same;
    }
    
    
    public void setBootDataOnly (HBA hba)
    {
    		// Only the boot tab is refreshed; the header and the stored HBA are left unchanged.
    		m_BootSettingPanel.setData(hba);
    }
    
}
