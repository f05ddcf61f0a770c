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

public class iFwTabPanel extends VerticalPanel
{
	private AdapterInfoTopPanel m_HeaderPanel;	
	
	private iFwISCSISettingsPanel m_ISCSISettingsPanel;
	
	private iFwFirmwareSettingsPanel m_FirmwareSettingsPanel;

	private iFwIPv4NetworkSettingsPanel m_IPv4NetworkSettingsPanel;

	private iFwIPv6NetworkSettingsPanel m_IPv6NetworkSettingsPanel;

	// Scroll association with All Tabs
	private ScrollPanel m_ISCSIScrollPaneOuter = new ScrollPanel();
	private ScrollPanel m_FirmwareScrollPaneOuter = new ScrollPanel();
	private ScrollPanel m_IPv4NetworkScrollPaneOuter = new ScrollPanel();
	private ScrollPanel m_IPv6NetworkScrollPaneOuter = new ScrollPanel();
	
	// Main Derived Tab
	private DecoratedTabPanel m_TabPanel;

	// update variables with last shown adapter panel values.
	private Adapter m_LastAdapter = null;
	private HBA m_LastHBA = null;
	
	/**
	 * Adapter and HBA are held per instance. jbInit reads them, so they must be set before it runs.
	 */
	public iFwTabPanel(Adapter thisAdapter)
	{
		m_LastAdapter = thisAdapter;
		
		// Grab the HBA, for updating the network views
		if (thisAdapter != null)
			m_LastHBA = ((iSCSIAdapter)thisAdapter).getHBA();

		// Registers this panel with the HBA so the HBA can find it later.
		if (m_LastHBA != null)
			m_LastHBA.setiFwTabPanel(this);
		
	    // Exceptions during layout are only printed, so the constructor always returns, possibly
	    // with a partly built panel.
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

		m_HeaderPanel = new AdapterInfoTopPanel(true, true, false, false);
		add(m_HeaderPanel);
		m_HeaderPanel.setSize("98%", "100%");

		m_TabPanel = new DecoratedTabPanel();
		add(m_TabPanel);
		m_TabPanel.setAnimationEnabled(true);
		m_TabPanel.setSize("100%", "100%");
		
		// setCellHeight needs the header to be added to this panel first.
		setCellHeight(m_HeaderPanel, "15%");

		// The four tabs are built from the stored adapter, not from the constructor argument
		// directly.
		m_ISCSISettingsPanel = new iFwISCSISettingsPanel(m_LastAdapter, this);
		m_ISCSIScrollPaneOuter.add(m_ISCSISettingsPanel);

		m_FirmwareSettingsPanel = new iFwFirmwareSettingsPanel(m_LastAdapter, this);
		m_FirmwareScrollPaneOuter.add(m_FirmwareSettingsPanel);
		
		m_IPv4NetworkSettingsPanel = new iFwIPv4NetworkSettingsPanel(m_LastAdapter, this);
		m_IPv4NetworkScrollPaneOuter.add(m_IPv4NetworkSettingsPanel);
		
		m_IPv6NetworkSettingsPanel = new iFwIPv6NetworkSettingsPanel(m_LastAdapter, this);
		m_IPv6NetworkScrollPaneOuter.add(m_IPv6NetworkSettingsPanel);
		
		// Add the scrolls to all Sub Tabs.
		m_TabPanel.add(m_ISCSIScrollPaneOuter, "iSCSI Settings");
		m_TabPanel.add(m_FirmwareScrollPaneOuter, "Firmware Settings");
		m_TabPanel.add(m_IPv4NetworkScrollPaneOuter, "IPv4 Network Settings");
		m_TabPanel.add(m_IPv6NetworkScrollPaneOuter, "IPv6 Network Settings");

		// Select first tab.
		m_TabPanel.selectTab(0);

		// The handler is added after selectTab(0), so the initial selection does not trigger a
		// refresh.
		m_TabPanel.addSelectionHandler(new SelectionHandler<Integer>()
		{
	     public void onSelection(SelectionEvent<Integer> event)
			{
				// Each tab switch reloads all four tabs and the header from the stored HBA.
				iSCSISecondLevelTabSelection(event);
			}
		});

		setData(m_LastHBA);
	}

	public void iSCSISecondLevelTabSelection(SelectionEvent<Integer> event)
	{
		Object thisTabIndex = event.getSelectedItem();
		Object thisTabTable = event.getSource();
		if (thisTabIndex instanceof Integer && thisTabTable instanceof DecoratedTabPanel)
		{
			if (m_LastHBA != null)
			{
				setData(m_LastHBA);
			}
			else
			{
				TraceClient.warn("Null HBA");
			}
		}
	}

	/**
	 * 
	 * 
	 *   <b>Function</b>: setData
     *
	 *   <b>Description</b>: refresh/Load data values for this widget
	 *
	 *  @param thisHBA : HBA whose values are shown
	 * 
	 */
	public void setData(HBA thisHBA)
	{
		// The HBA is stored first so later tab switches refresh from this one, even when it is
		// null.
		m_LastHBA = thisHBA;
		
		setHeaderData(thisHBA);
		
		// Now send this hba to all tabs.
		if (m_ISCSISettingsPanel != null)
			m_ISCSISettingsPanel.setData(thisHBA);
		
		if(m_FirmwareSettingsPanel != null)
			m_FirmwareSettingsPanel.setData(thisHBA);
		
		if(m_IPv4NetworkSettingsPanel != null)
			m_IPv4NetworkSettingsPanel.setData(thisHBA);
		
		if(m_IPv6NetworkSettingsPanel != null)
			m_IPv6NetworkSettingsPanel.setData(thisHBA);

	}

	/**
	 * 
	 * 
	 *   <b>Function</b>: setHeaderData
     *
	 *   <b>Description</b>: refresh/Load data values m_HeaderPanel
	 *
	 *  @param thisHBA : HBA whose values are shown
	 * 
	 */
	public void setHeaderData(HBA thisHBA)
	{
		/**
		 * Set net values for Header Info Tab
		 */
		if (m_HeaderPanel != null && thisHBA != null)
		{
				// A non-null HBA must also supply a host, node info and an IPv4 address, or these
				// calls throw.
				m_HeaderPanel.setHostName(thisHBA.getHost().getHostName());
				m_HeaderPanel.setAdapterName(thisHBA.getBoardModelOEMString());
				m_HeaderPanel.setPortAlias(thisHBA.getNodeInfo().getAlias());
				m_HeaderPanel.setPortISCSIName(thisHBA.getNodeInfo().getiSCSIName());
				m_HeaderPanel.setMAC(thisHBA.getMACAddressString());
				m_HeaderPanel.setPortState(thisHBA.getStateString());
				m_HeaderPanel.setPortIPAddress(thisHBA.getNodeInfo().getIPV4IPAddress().toString());
				// Appending "" converts the port number to text.
				m_HeaderPanel.setPort(thisHBA.getiSCSIAdapter().getRealPortNumber()+"", false);
				
		}

	}

	/**
	 * Asks every settings tab for changes; returns true when none of them reports one.
	 */
	public boolean haveSettingsChanged(HBA thisHBA)
	{
		boolean hasChanged = false;
		// The || stops at the first tab that reports a change, so later tabs are not asked.
		hasChanged = m_ISCSISettingsPanel.haveSettingsChanged(thisHBA) ||
		m_FirmwareSettingsPanel.haveSettingsChanged(thisHBA) ||
		m_IPv4NetworkSettingsPanel.haveSettingsChanged(thisHBA)||
		m_IPv6NetworkSettingsPanel.haveSettingsChanged(thisHBA);
		
		// The result is inverted: false means at least one tab changed.
		return hasChanged == false;
	}
	
}
