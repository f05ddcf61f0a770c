/*
 * Builds a tab that shows a Fibre Channel adapter port's Vital Product Data below a header panel
 * of host and port details. Both constructors store the adapter and its host, then run jbInit.
 * jbInit lays out the header and a text area and fills the text area from the adapter's raw VPD
 * bytes. It then calls updateInformation to fill the header and attachIds to register the text
 * area for automation tests. The adapter must be a FibreAdapter, because the layout and header
 * code cast it to one; any exception from jbInit is printed and construction still completes.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class PortVPDTabPanel extends VerticalPanel
{	
    private Adapter m_Adapter;
    private Host   m_Host;
    VerticalPanel vpdjPanel = new VerticalPanel();
    boolean m_bCreate = true;
    SANsurferTextArea m_VPDTextArea = null;
    
    StringBuffer m_CurrentString = new StringBuffer("");
    private AutomationTestDriver testDriver = AutomationTestDriver.get();
    private AdapterInfoTopPanel m_HeaderPanel;

    public PortVPDTabPanel(Adapter adapter)
    {
       super();
       m_Host = adapter.getHost();
       m_Adapter = adapter;
       try {
            jbInit();
       } catch(Exception e) {
            e.printStackTrace();
       }
    }
    
    /**
     * This is an instance field initializer, so it exists before either constructor body runs
     * jbInit; it ignores results and only prints the stack trace of a failed remote call.
     */
    final AsyncCallback callBackTrace = new AsyncCallback()
    {
  	  public void onSuccess(Object result) { }
  	  public void onFailure(Throwable caught)
  	  {
  		  caught.printStackTrace();
  	  }
    };
    
    public PortVPDTabPanel(Adapter adapter, boolean bCreate)
    {
    	super();
    	m_Host = adapter.getHost();
    	m_Adapter = adapter;
    	m_bCreate = bCreate;
    	try {
    		jbInit();
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }

    protected void finalize() throws Throwable {
       m_Adapter = null;
       m_Host = null;
       vpdjPanel = null;
       super.finalize();
    }

    private void jbInit() {
        this.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
        this.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);

        // The last argument is true for any of the three FCoE kinds, the same test
        // updateInformation uses to decide whether to show a MAC address.
        m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true,
         ((FibreAdapter)m_Adapter).isVirtualAdapter(),
         ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() ||
         ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() ||
         ((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
        
        this.add(m_HeaderPanel);

        m_HeaderPanel.setWidth("95%");
        this.add(vpdjPanel);
        this.vpdjPanel.setWidth("95%");
        
        /*Create Vital Product Data (VPD) Div*/
         Label heading1 = new Label("Port Vital Product Data (VPD)");
         vpdjPanel.add(heading1);
         heading1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
  	     m_VPDTextArea = new SANsurferTextArea(true);
  	     
  	     byte[] vpd = ((FibreAdapter)m_Adapter).getVPDData();
   	   
         // Null bytes put a fixed message in the text area instead; either way the text area is
         // added, so the layout is the same.
         if (vpd != null)
         {
         	m_CurrentString = new StringBuffer("");
         	VPD vpdObj = new VPD(vpd);
         	m_CurrentString = vpdObj.PrintVpd();
         	// The formatted text is also sent to the service's warn call, which is asynchronous,
         	// so the text area is filled without waiting for it.
         	MainEntryPoint.getService().warn("Got VPD info:  '" + m_CurrentString.toString() +  "'.", callBackTrace);
         	m_VPDTextArea.setText(m_CurrentString.toString());
         	vpdjPanel.add(m_VPDTextArea);
         } else {
        	m_VPDTextArea.setText("Unable to get the HBA Port VPD.");
        	vpdjPanel.add(m_VPDTextArea);
         }
         
         // The header and VPD cells split the height 15% and 75%.
         this.setCellHeight(m_HeaderPanel, "15%");
         this.setCellHeight(vpdjPanel, "75%");
        
         // This must follow the creation of m_HeaderPanel, which updateInformation writes to; it
         // is public, so callers can rerun it to refresh the header.
         updateInformation();
         attachIds();
    }
    
    public void updateInformation()
    {
    	m_HeaderPanel.setHostName(m_Host.getHostName());
    	m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
    	// A virtual adapter shows its virtual adapter ID as the port, any other adapter its real
    	// port number; both become strings by appending an empty string.
    	if (((FibreAdapter)m_Adapter).isVirtualAdapter())                   
    	{
    		m_HeaderPanel.setPort( ((FibreAdapter)m_Adapter).getVirtualAdapterID() + "", ((FibreAdapter)m_Adapter).isVirtualAdapter() );
    	}
    	else
    	{
    		m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"", ((FibreAdapter)m_Adapter).isVirtualAdapter());
    	}
    	m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter).getPortName());
    	m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter).getNodeName());
    	m_HeaderPanel.setPortID(((FibreAdapter)m_Adapter).getPortID());
    	if (((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() ||
    		((FibreAdapter)m_Adapter).isP3PFCoEAdapter() ||
    		((FibreAdapter)m_Adapter).isHildaFCoEAdapter())
    	{
    		m_HeaderPanel.setMAC(((FibreAdapter)m_Adapter).getFCoEMAC());
    	}
    }
    
  
    /**
    * Attach ID's for widgets to be used in automation tests
    */
   private void attachIds() {     
       // The text area is registered under the key VPD_info only when automation is enabled.
       if( testDriver.isAutomationEnabled() ){
          Map<String, Widget> widgetMap = new HashMap<String, Widget>();
          widgetMap.put("VPD_info", m_VPDTextArea);            
          testDriver.attachIdForVPDInfo(widgetMap);      
       }       
    }
}
