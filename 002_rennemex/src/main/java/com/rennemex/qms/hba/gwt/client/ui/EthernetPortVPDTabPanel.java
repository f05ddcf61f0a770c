/*
 * Shows a port's vital product data in a tab: a header panel with host, adapter and address
 * details above a text area filled from the adapter's VPD bytes as parsed by VPD. The constructor
 * stores the adapter and host and calls init. init registers the panel with the host for alias
 * changes, builds the widgets, logs the parsed text to the service and fills the header. The host
 * can then call updateAlias, matched through getAdapterNumber, to refresh only the alias line.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class EthernetPortVPDTabPanel extends VerticalPanel implements UpdateAlias
{
	private Adapter m_Adapter = null;
	private Host m_Host = null;

    VerticalPanel vpdPanel = new VerticalPanel();

	boolean m_bCreate = true;
	
    SANsurferTextArea m_VPDTextArea = null;
	
	StringBuffer m_CurrentString = new StringBuffer("");
	
	 //Test Automation Driver Tool
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
    
    private AdapterInfoTopPanel m_HeaderPanel = null;
    
	/**
	 * Any exception from init, such as a failed cast of a non-Ethernet adapter, is printed, and
	 * the panel stays as far as it was built.
	 */
	public EthernetPortVPDTabPanel(Adapter adapter)
	{
		m_Host = adapter.getHost();
		m_Adapter = adapter;
		
		try {
		  init();
		} catch (Exception e) {	
			e.printStackTrace();
		}
	}
	
	private void init()
	{
    if(m_Adapter != null)
    {
    	m_Host.registerPortAliasFeatures(this);

    	m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isEthernetAdapter(),
    	    	                                m_Adapter.isFCAAdapter(),
    	    	                                m_Adapter.isiSCSIAdapter(),
    	    	                                true,
                                                false, 
    	    	                                false);

        add(m_HeaderPanel);
    	
    	 m_HeaderPanel.setWidth("95%");
		
		setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
		setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        // Main panel
		add(vpdPanel);
		vpdPanel.setWidth("95%");
		
		Label heading1 = new Label("Port Vital Product Data (VPD)");
		vpdPanel.add(heading1);
		heading1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		
		m_VPDTextArea = new SANsurferTextArea(true);

		   // Casts the adapter to EthernetAdapter; a null VPD array takes the else branch with a
		   // fixed message.
		   byte[] vpd = ((EthernetAdapter) m_Adapter).getVPDData();
		      
		   if (vpd != null)
		   {
		      m_CurrentString = new StringBuffer("");
		      VPD vpdObj = new VPD (vpd);
				  
				  m_CurrentString = vpdObj.PrintVpd();
				  
				  // Logs the parsed text through the service. callBackTrace is a field
				  // initializer, already set before the constructor runs init.
				  MainEntryPoint.getService().warn("Got VPD info: " + " '" + m_CurrentString.toString() + "'.", callBackTrace);
				  m_VPDTextArea.setText(m_CurrentString.toString());
				  vpdPanel.add(m_VPDTextArea);
		   }
		 else
		 {
			 m_VPDTextArea.setText("Unable to get the HBA Port VPD.");
	         vpdPanel.add(m_VPDTextArea);
	     }
		    		  
		   setCellHeight(m_HeaderPanel, "15%");
		   setCellHeight(vpdPanel, "75%");
		   // Runs after the header exists, since updateInformation does nothing while
		   // m_HeaderPanel is null.
		   updateInformation(); // Port info header
		   
        // Attach Ids for QA automation
        attachId();
    }	
  }
	
	public void updateInformation() {
        EthernetAdapter adapter = (EthernetAdapter) m_Adapter;

        if (m_HeaderPanel != null) {
            m_HeaderPanel.setHostName(adapter.getHost().getHostName());
            m_HeaderPanel.setAdapterName(adapter.getHardwareType());
            String ipv4 = adapter.getIPAddr().getDottedIPAddress();
            m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);
            m_HeaderPanel.setMAC(adapter.getMACAddress());
            m_HeaderPanel.setPortAlias(adapter.getPortAlias());
            m_HeaderPanel.setPortState(adapter.getLinkStatusString());            
            m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
            m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());       
            m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());
            
            m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());
        }
    }
	/**
	 * Success is ignored; a failed log call only prints its stack trace.
	 */
	final AsyncCallback callBackTrace = new AsyncCallback(){
		public void onSuccess(Object result) {
		}
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
	@Override
	public void updateAlias(int iAdapter) {
		// Alias broadcasts carry an adapter number; only a matching Ethernet adapter updates the
		// header alias.
		if(m_Adapter.isEthernetAdapter() && (m_Adapter.getAdapterNumber() == iAdapter)){
			m_HeaderPanel.setPortAlias(((EthernetAdapter)m_Adapter).getPortAlias());
		}
	}

	@Override
	public int getAdapterNumber() {
		return m_Adapter.getAdapterNumber();
	}

	  //Attach ID on VPD Test Automation
	  private void attachId() {

	    // Ids are attached only when the test driver is enabled, with the text area under the key
	    // "VPD_info".
	    if (testDriver.isAutomationEnabled()) {
	      Map<String, Widget> widgetMap = new HashMap<String, Widget>();

	      widgetMap.put("VPD_info", m_VPDTextArea);

	      testDriver.attachIdForVPDInfo(widgetMap);
	    }
	  }
}
