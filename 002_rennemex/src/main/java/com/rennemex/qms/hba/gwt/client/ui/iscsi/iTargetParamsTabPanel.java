/*
 * Hosts the four target-parameter panels (iSCSI, firmware, IPv4, IPv6), each inside a scroll panel
 * on its own tab, and forwards setData, getData and hasValidData to them in that fixed order. The
 * adapter and entry array are kept in static fields, so every instance shares them and the most
 * recent call overwrites them. Tab indices 0 to 3 follow the order the tabs are added, and
 * hasValidData uses those indices to show the first panel that fails.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;

public class iTargetParamsTabPanel extends VerticalPanel
{
    private iTargetParamsISCSISettingsPanel         m_ISCSISettingsPanel;
    private iTargetParamsFirmwareSettingsPanel      m_FirmwareSettingsPanel;
    private iTargetParamsIPv4NetworkSettingsPanel   m_IPv4NetworkSettingsPanel;
    private iTargetParamsIPv6NetworkSettingsPanel   m_IPv6NetworkSettingsPanel;
    
    private ScrollPanel m_ISCSIScrollPaneOuter = new ScrollPanel();
    private ScrollPanel m_FirmwareScrollPaneOuter = new ScrollPanel();
    private ScrollPanel m_IPv4NetworkScrollPaneOuter = new ScrollPanel();
    private ScrollPanel m_IPv6NetworkScrollPaneOuter = new ScrollPanel();
    
    private DecoratedTabPanel m_TabPanel;
    
    /**
     * Static, so these fields are shared by all instances; each constructor, setData and getData
     * call replaces them for every instance.
     */
    private static DevDBEntry[]	m_DevDBEntries = null;
	private static HBA			m_HBA      = null;
	
	public iTargetParamsTabPanel( HBA hba, final DevDBEntry[] entries )
	{
		m_HBA = hba;
		m_DevDBEntries = entries;
    	try 
		{
			jbInit();
		}
		catch (Exception e) 
		{
	  		e.printStackTrace();
		}
	}
	
	
	private void jbInit()
	{
	  try
	  {
	    setSpacing( 8 );
	    
	    m_TabPanel = new DecoratedTabPanel();
	    m_TabPanel.setAnimationEnabled( true );
	    m_TabPanel.setSize("100%", "100%");
	    add( m_TabPanel );
	    
	    // All four panels receive the same array, so their getData edits all land in the same
	    // entry objects.
	    m_ISCSISettingsPanel = new iTargetParamsISCSISettingsPanel( m_HBA, m_DevDBEntries );
	    m_ISCSIScrollPaneOuter.add(  m_ISCSISettingsPanel );

	    m_FirmwareSettingsPanel = new iTargetParamsFirmwareSettingsPanel( m_HBA, m_DevDBEntries );
	    m_FirmwareScrollPaneOuter.add(  m_FirmwareSettingsPanel );
	    
	    m_IPv4NetworkSettingsPanel = new iTargetParamsIPv4NetworkSettingsPanel( m_HBA, m_DevDBEntries );
	    m_IPv4NetworkScrollPaneOuter.add(  m_IPv4NetworkSettingsPanel );

	    m_IPv6NetworkSettingsPanel = new iTargetParamsIPv6NetworkSettingsPanel( m_HBA, m_DevDBEntries );
	    m_IPv6NetworkScrollPaneOuter.add(  m_IPv6NetworkSettingsPanel );
	    
	    // This add order fixes the tab indices used by hasValidData: 0 iSCSI, 1 firmware, 2 IPv4,
	    // 3 IPv6.
	    m_TabPanel.add( m_ISCSIScrollPaneOuter, "iSCSI Settings" );
	    m_TabPanel.add( m_FirmwareScrollPaneOuter, "Firmware Settings" );
	    m_TabPanel.add( m_IPv4NetworkScrollPaneOuter, "IPv4 Network Settings" );
	    m_TabPanel.add( m_IPv6NetworkScrollPaneOuter, "IPv6 Network Settings" );
	    m_TabPanel.selectTab( 0 );

	    m_TabPanel.addSelectionHandler(new SelectionHandler<Integer>()
	    {
	      public void onSelection(SelectionEvent<Integer> event)
	      {
	        iSCSISecondLevelTabSelection(event);
	      }
	    });	    
	    // The iSCSI panel already filled itself in its own constructor, so this pass loads that
	    // panel's data a second time.
	    setData( m_HBA, m_DevDBEntries );
	  } 
	  catch( Exception ex ) 
	  {
	    TraceClient.traceAt( TraceClient.LEVEL_WARN, "iTargetParamsTabPanel.jbinit() Error:" + ex.getMessage() );
	  }
	}
	
	/**
	 * Empty handler: switching tabs triggers no reload or validation.
	 */
	public void iSCSISecondLevelTabSelection(SelectionEvent<Integer> event)
	{
	}
	
	
	public void setData( final HBA hba, final DevDBEntry[] entries )
	{
		m_HBA = hba;
		m_DevDBEntries = entries;
		// The null check comes after the static fields are overwritten, so null inputs still
		// replace the shared references.
		if ( hba == null || m_DevDBEntries == null )
		{
			return;
		}
		
		if (m_ISCSISettingsPanel != null)
		{
			m_ISCSISettingsPanel.setData( m_HBA, m_DevDBEntries );
		}
		if (m_FirmwareSettingsPanel != null)
		{
			m_FirmwareSettingsPanel.setData( m_HBA, m_DevDBEntries );
		}
		if (m_IPv4NetworkSettingsPanel != null)
		{
			m_IPv4NetworkSettingsPanel.setData( m_HBA, m_DevDBEntries );
		}
		if (m_IPv6NetworkSettingsPanel != null)
		{
			m_IPv6NetworkSettingsPanel.setData( m_HBA, m_DevDBEntries );
		}
	}
	
	/**
	 * There are no null checks here; if any of the four panels was not created, this throws
	 * NullPointerException partway through, after earlier panels have already written their data.
	 */
	public void getData( final HBA hba, final DevDBEntry[] entries )
	{
		m_HBA = hba;
		m_DevDBEntries = entries;

		m_ISCSISettingsPanel.getData( m_HBA, m_DevDBEntries );
		m_FirmwareSettingsPanel.getData( m_HBA, m_DevDBEntries );
		m_IPv4NetworkSettingsPanel.getData( m_HBA, m_DevDBEntries );
		m_IPv6NetworkSettingsPanel.getData( m_HBA, m_DevDBEntries );
	}
	
	/**
	 * Stops at the first invalid panel and selects its tab, so later panels are not checked and
	 * only the first failing panel shows its message.
	 */
	public boolean hasValidData()
	{
	  if (!m_ISCSISettingsPanel.hasValidData())
	  {
	    m_TabPanel.selectTab( 0 );
	    return false;
	  }
      if (!m_FirmwareSettingsPanel.hasValidData())
      {
    	m_TabPanel.selectTab( 1 );
        return false;
      }
      if (!m_IPv4NetworkSettingsPanel.hasValidData())
      {
    	m_TabPanel.selectTab( 2 );
        return false;
      }
      if (!m_IPv6NetworkSettingsPanel.hasValidData())
      {
    	m_TabPanel.selectTab( 3 );
        return false;
      }
      return true;
    }
}
