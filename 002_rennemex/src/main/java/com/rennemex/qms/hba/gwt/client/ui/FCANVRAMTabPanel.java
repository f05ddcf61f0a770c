/*
 * Builds a GWT panel that shows and edits one Fibre Channel port's connection option, data rate
 * and execution throttle, then sends the choices to the server. The constructors store the adapter
 * and host, set the save fields to -1 and call jbInit. jbInit lays out a header, a general tab and
 * an advanced tab, wires the handlers, and then calls updateInformation to fill the controls from
 * the adapter's programmed values. The save button copies the selections into shared int fields
 * and sends them through setFcPort. On success, callbackSetFcPort reads those same fields back to
 * reselect the controls.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class FCANVRAMTabPanel extends VerticalPanel  implements UpdateFibreNVRAM
{

	private Adapter                 m_Adapter;
	private Host						m_Host;
	private AdapterInfoTopPanel		m_HeaderPanel      																= null;

	//Panels
	SansurferBoxPanel      			hostHorizontalPanel				= new SansurferBoxPanel();
	SansurferBoxPanel      			riscHorizontalPanel				= new SansurferBoxPanel();
	
	
	SANsurferStaticLabel			throttleLabel					= new SANsurferStaticLabel();
	/**
	 * Holds the execution throttle. It is filled from the adapter in updateInformation and read
	 * back as an int when saving.
	 */
	QValueSpinner					throttleSpinner					= new QValueSpinner(1L, 1, 65535);
	
	HorizontalPanel 				buttonHorizontalPanel 			= new HorizontalPanel();
	SANsurferButton                 saveButton                      = new SANsurferButton();
	
	HorizontalPanel 				selectionHorizontalPanel 		= new HorizontalPanel();  
	DecoratedTabPanel				m_Tp							= new DecoratedTabPanel();   

	SANsurferStaticLabel			selectLabel						= new SANsurferStaticLabel();

	//   Global Parameters
	HorizontalPanel 				extendedHorizontalPanel 		= new HorizontalPanel();
	SANsurferStaticLabel			connectionOptionsLabel			= new SANsurferStaticLabel();
	ListBox							connectionOptionsListBox		= new ListBox();

	SANsurferStaticLabel			dataRateLabel					= new SANsurferStaticLabel();
	ListBox							dataRateListBox					= new ListBox();
	
	//variables for saving 
	int port;
	/**
	 * These fields are written by saveButton_actionPerformed just before the RPC and read by
	 * callbackSetFcPort when it succeeds, so a save and its callback share them. Each stays -1
	 * until the first save.
	 */
	int connectionOption;
	int dataRate;
	int frameRate;
	int throttle;
	
	AutomationTestDriver      		testDriver                  	= AutomationTestDriver.get();	
	
	/**
	 * Any exception thrown while building the panel, including a failed cast in jbInit, is printed
	 * and leaves the panel partly built rather than failing the caller.
	 */
	public FCANVRAMTabPanel(Adapter adapter)
	{	m_Host = adapter.getHost();
		m_Adapter = adapter;
		port = -1;
		connectionOption = -1;
		dataRate = -1;
		frameRate = -1;
		throttle = -1;
		
		try	{   jbInit();	}
		catch (Exception e) {  e.printStackTrace();	}
	}

	/**
	 * Runs exactly the same setup as the one-argument constructor.
	 */
	public FCANVRAMTabPanel(Adapter adapter, boolean isEditable)
	{	m_Host = adapter.getHost();
		m_Adapter = adapter;
		port = -1;
		connectionOption = -1;
		dataRate = -1;
		frameRate = -1;
		throttle = -1;
		
		try	{   jbInit();	}
		catch (Exception e) {  e.printStackTrace();	}
	}
	
	void connectionOptionsListBox_actionPerformed()
	{	
		// On a Hilda FC adapter, Loop Only (connection index 0) may not be combined with data-rate
		// index 3. For example, choosing Loop Only while the data rate is at index 3 moves the
		// data rate to index 2 and shows an alert.
		if(AdapterSubSystemIDUtils.isHildaFCAdapter(m_Adapter) &&(connectionOptionsListBox != null)&&(connectionOptionsListBox.getSelectedIndex() == 0)&&(dataRateListBox != null)&&(dataRateListBox.getSelectedIndex() == 3))
		{
			dataRateListBox.setSelectedIndex(2); 
			Window.alert(HBAConstants.getString("Hilda_Loop_Only_16G_value"));
		}	
	}

	
	
	void dataRateListBox_actionPerformed()
	{	
		// The same check runs when the data rate changes, so the rule holds whichever list box the
		// user changes last.
		if(AdapterSubSystemIDUtils.isHildaFCAdapter(m_Adapter) &&(connectionOptionsListBox != null)&&(connectionOptionsListBox.getSelectedIndex() == 0)&&(dataRateListBox != null)&&(dataRateListBox.getSelectedIndex() == 3))
		{
			dataRateListBox.setSelectedIndex(2); 
			Window.alert(HBAConstants.getString("Hilda_Loop_Only_16G_value"));
		}	
	}

	/**
	 * Ignores the success result and only prints failures.
	 */
	final AsyncCallback callBackTrace = new AsyncCallback(  )
	{	@Override
		public void onSuccess(Object response) {}
		@Override
		public void onFailure(Throwable caught) { caught.printStackTrace();}
	};

	
	/**
	 * Builds the whole view in a set order. m_HeaderPanel must exist before updateInformation
	 * runs, because updateInformation writes into it. The header setup casts m_Adapter to
	 * FCAAdapter, so any other adapter type throws here, and the constructor catches it.
	 */
	private void jbInit()
	{	
		ScrollPanel sp = new ScrollPanel();		
		sp.setSize("100%","100%");
		ScrollPanel riscSP = new ScrollPanel();		
		riscSP.setSize("98%","98%");
		ScrollPanel hostSP = new ScrollPanel();		
		hostSP.setSize("98%","98%");
		ScrollPanel bootSP = new ScrollPanel();		
		bootSP.setSize("98%","98%");
		
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("98%", "98%");

		//event handlers
		connectionOptionsListBox.addChangeHandler(new ChangeHandler()
			{
				public void onChange(ChangeEvent event)						
				{  
					connectionOptionsListBox_actionPerformed();
				}
			});
		
		dataRateListBox.addChangeHandler(new ChangeHandler()
		{
			public void onChange(ChangeEvent event)						
			{  
				dataRateListBox_actionPerformed();
			}
		});

		//general
		//labels
		throttleLabel.setText(HBAConstants.getString("Execution_Throttle_"));
		throttleLabel.setTitle(HBAConstants.getString("EXECUTION_THROTTLE_DESC"));
		dataRateLabel.setText(HBAConstants.getString("fibre_nvram_data_rate"));
		dataRateLabel.setTitle(HBAConstants.getString("DATA_RATE_DESC"));
	
		
		//Panels for placing the controls in the view		
		HorizontalPanel vBPanel2 = new HorizontalPanel(); //Bios
		vBPanel2.setWidth("100%");
		HorizontalPanel vGPanel1 = new HorizontalPanel(); //FCA General
		HorizontalPanel vGPanel2 = new HorizontalPanel(); //Right Gen Column
		 vGPanel2 = new HorizontalPanel(); //Right Gen Column
		HorizontalPanel vAPanel2 = new HorizontalPanel(); //Advanced
		
		hostHorizontalPanel.setHeight("95%");
		// FCA adapters get a shorter advanced area than the 95% default.
		if(m_Adapter.isFCAAdapter())
			hostHorizontalPanel.setHeight("30%");
		
		Label heading = new Label("Configure Port Advanced Parameters");
		hostHorizontalPanel.add(heading);
		heading.setWidth("98.5%");
		heading.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		
		//Add Execution Throttle if not QLC
		vAPanel2.setWidth("100%");
		// The throttle row is built only when the host is not using the QLC driver version. Within
		// that, the label and spinner are added only for adapters that are not 16G.
		if( !SupportedVersions.isQLCDriverVersion( m_Host, m_Adapter ))
		{
			if( !AdapterSubSystemIDUtils.is16GAdapter(m_Adapter))
			{
				vAPanel2.add( throttleLabel  );
				vAPanel2.add( throttleSpinner  );
			}
			
			// Non-Solaris, non-Linux-PPC hosts with a 23xx, 4G, 8G or 16G adapter get a 30%
			// spinner cell. Every other case gets 70%, and the label cell is 20% either way.
			if(( !m_Host.isSolarisHost() && !m_Host.isLinuxPPCHost() && (m_Adapter.getAdapterNameString().indexOf(HBAConstants.getString("Adapter_Hardware_Type_23xx")) >= 0))  ||
					( !m_Host.isSolarisHost() && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is4GAdapter(m_Adapter)) ||
					( !m_Host.isSolarisHost() && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is8GAdapter(m_Adapter)) ||
						( !m_Host.isSolarisHost() && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is16GAdapter(m_Adapter)))
			{
				vAPanel2.setCellWidth(  throttleLabel, "20%" );
				vAPanel2.setCellWidth(  throttleSpinner, "30%" );		
			}
			else
			{
				vAPanel2.setCellWidth(  throttleLabel, "20%" );
				vAPanel2.setCellWidth(  throttleSpinner, "70%" );		
			}
			hostHorizontalPanel.add( vAPanel2  );
		}

		// Adapter Information Top Panel <<infomation panel>>
        m_HeaderPanel = new AdapterInfoTopPanel( m_Adapter.isEthernetAdapter(), m_Adapter.isiSCSIAdapter(), m_Adapter.isFCAAdapter(), true, ((FCAAdapter)m_Adapter).isVirtualAdapter(),( ((FCAAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FCAAdapter)m_Adapter).isP3PFCoEAdapter()  || ((FCAAdapter)m_Adapter).isHildaFCoEAdapter()) );              
        // The header panel sits above the tab panel in the main column.
        mainPanel.setSpacing(8);
        mainPanel.add( m_HeaderPanel );
        m_HeaderPanel.setSize("99%", "100%");
        mainPanel.add( m_Tp  );
        m_Tp.setAnimationEnabled(true);
        m_Tp.setSize("99%","360px");
        
        riscHorizontalPanel.setSpacing(8);
        riscSP.add(riscHorizontalPanel);
        // The first tab holds the general parameters (connection options and data rate) under the
        // host-settings title. The second tab holds the advanced throttle row.
        m_Tp.add(riscSP,HBAConstants.getString("fibre_nvram_host_settings"));
        
        hostHorizontalPanel.setSpacing(8);
        hostSP.add(hostHorizontalPanel);
        m_Tp.add(hostSP,HBAConstants.getString("fibre_nvrame_adv_settings"));
        
        // The general tab opens first.
        m_Tp.selectTab(0);
        
		//End adding tabs ---Set Text
        
        
        // populate controls          
		//Add Connection Options
		connectionOptionsLabel.setText(HBAConstants.getString("fibre_nvram_conn_options"));
		connectionOptionsLabel.setTitle(HBAConstants.getString("CONNECTION_OPTIONS_DESC"));

		riscHorizontalPanel.setHeight("50%");
		Label heading1 = new Label("Configure Port General Parameters");
		riscHorizontalPanel.add(heading1);
		heading1.setWidth("98.5%");
		heading1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		
		vGPanel1.setWidth("100%");
		vGPanel1.add( connectionOptionsLabel  );
		vGPanel1.add( connectionOptionsListBox );
		vGPanel1.setCellWidth(  connectionOptionsLabel, "20%" );
		vGPanel1.setCellWidth(  connectionOptionsListBox, "30%" );
		riscHorizontalPanel.add( vGPanel1  );
		
		// The data-rate pair goes into the same row as the connection options, so both settings
		// share one line of the general tab.
		vGPanel1.add( dataRateLabel  );
		vGPanel1.add( dataRateListBox );
		vGPanel1.setCellWidth(  dataRateLabel, "20%" );
		vGPanel1.setCellWidth(  dataRateListBox, "30%" );
		riscHorizontalPanel.add( vGPanel2  );

		saveButton.addClickHandler(new ClickHandler()
		{	public void onClick(ClickEvent event)
			{   saveButton_actionPerformed();
			}
		});

		saveButton.setText(HBAConstants.getString("Save"));
		buttonHorizontalPanel.setSize("99%","60px");

		
		buttonHorizontalPanel.getElement().getStyle().setProperty("padding", "4px");
		
		mainPanel.add(buttonHorizontalPanel);
		
		sp.add(mainPanel);
		this.add(sp);
		buttonHorizontalPanel.setHorizontalAlignment( HasHorizontalAlignment.ALIGN_CENTER );
		buttonHorizontalPanel.setVerticalAlignment( HasVerticalAlignment.ALIGN_MIDDLE );
		buttonHorizontalPanel.add(saveButton);
		
		//Leave other areas to scroll
		mainPanel.setCellHeight( m_HeaderPanel, "10%");
		
		// Filling the controls here, after the handlers are attached, means the initial
		// setSelectedIndex calls do not pass through the Hilda check.
		updateInformation();		

		attachIds();
	}	// end jbInit


	//listener class for dynamic behaviour of the ui
	private class ControlListener implements ClickListener
	{
		/**
		 * Sends a click from either list box to the same handler its change event uses, comparing
		 * the sender against each field.
		 */
		public void onClick(Widget sender)
		{	Object src = sender;

			if(src.equals(connectionOptionsListBox))					{   connectionOptionsListBox_actionPerformed();		}
			else if(src.equals(dataRateListBox))					{   dataRateListBox_actionPerformed();		}
		}
	}

	/**
	Used to update the dialog specific information to be displayed
	**/
	public void updateInformation()
	{
		// The adapter's port number is zero-based and is shown one-based, so port 0 appears as
		// "1".
		m_HeaderPanel.setHostName( m_Host.getHostName() );
		m_HeaderPanel.setPort( Integer.toString(m_Adapter.getM_PortNumber()+1), false );
		m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
		m_HeaderPanel.setPortName(((FCAAdapter)m_Adapter).getPortName());
		m_HeaderPanel.setNodeName(((FCAAdapter)m_Adapter).getNodeName());
		m_HeaderPanel.setPortID(((FCAAdapter)m_Adapter).getPortID());
		
		//Add Connection Options
		connectionOptionsListBox.addItem(HBAConstants.getString("fibre_nvram_0_loop"));
		connectionOptionsListBox.addItem(HBAConstants.getString("fibre_nvram_1_point"));
		connectionOptionsListBox.addItem(HBAConstants.getString("fibre_nvram_2_loop"));
		// Matching is case-insensitive. "Loop Only" selects 0 and "Point-to-Point Only" selects 1.
		// Any other string, including Loop Preferred, falls to index 2.
		String connectionMode = m_Adapter.getM_programmedConnectionOption();
		if (connectionMode.equalsIgnoreCase("Loop Only"))	{  connectionOptionsListBox.setSelectedIndex(0); }	// Loop Only
		else if (connectionMode.equalsIgnoreCase("Point-to-Point Only"))	{	connectionOptionsListBox.setSelectedIndex(1);}
		else	{	connectionOptionsListBox.setSelectedIndex(2); }  //Loop Preferred
		
		//Add Data Rate
		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_2_data_rate")); // auto
		// Entries are added in list-index order: auto at 0, then 1, 2 and 3, matching the indexes
		// chosen below and the index that is sent on save.
		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_1_data_rate"));
		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_3_data_rate"));
		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_4_data_rate"));
		
		// "Auto" selects 0, "2Gbps" selects 1 and "4Gbps" selects 2. Any other rate string lands
		// on index 3.
		String linkRate = m_Adapter.getM_prgmdLinkRate();
		if (linkRate.equalsIgnoreCase("Auto")) { dataRateListBox.setSelectedIndex(0); }
		else if (linkRate.equalsIgnoreCase("2Gbps"))	{ 	dataRateListBox.setSelectedIndex(1);	}
		else if (linkRate.equalsIgnoreCase("4Gbps"))	{ 	dataRateListBox.setSelectedIndex(2);	}
		else	{	dataRateListBox.setSelectedIndex(3); }

		// Stores the adapter's throttle in the shared field and pushes it into the spinner.
		throttle = m_Adapter.getM_ExecutionThrottle();
		throttleSpinner.getSpinner().setValue(throttle,true);
	}

	void saveButton_actionPerformed()
	{
		// The port number is sent zero-based, unlike the one-based value in the header. Both list
		// indexes are sent as raw positions, not labels.
		port = m_Adapter.getM_PortNumber();
		connectionOption = connectionOptionsListBox.getSelectedIndex();
		dataRate = dataRateListBox.getSelectedIndex();
		// send rpc
		try{
			// Casts the spinner value to int before the range check.
			throttle = (int) (throttleSpinner.getSpinner().getValue());
		
		// Only values from 16 to 65535 are sent. For example, 15 shows the range alert and makes
		// no RPC.
		if(throttle > 15 && throttle < 65536)
			MainEntryPoint.getService().setFcPort(m_Host.getM_connectionClientIP(),
											m_Adapter.getM_ideviceInstanceForAccess(),
											m_Adapter.getAdapterId(),
											port,
											dataRate,
											connectionOption,
											throttle,
											this.callbackSetFcPort);
		else	Window.alert("Execution Throttle Range: 16-65535");
		
		} catch(NumberFormatException e) {
			// Reached if reading the spinner value raises NumberFormatException; no RPC is made.
			Window.alert("Execution throttle must be a whole number.");
		}
		
	}
	
	
	//method to handle asynch call
	final AsyncCallback callbackSetFcPort = new AsyncCallback(){
		public void onSuccess(Object result) 
		{
			// A status of 0 counts as success, and the controls are reset to the values that were
			// sent. Any other status shows the failure dialog and leaves the controls as the user
			// left them.
			Status response = (Status) result;
			if (response.iStatus == 0)
			{	
				try{
					connectionOptionsListBox.setSelectedIndex(connectionOption);
					dataRateListBox.setSelectedIndex(dataRate);
					throttleSpinner.getSpinner().setValue(throttle,true);
					// The success dialog is shown inside the try, so an exception while resetting
					// the controls skips it and is only printed.
					MessageDisplayDialog box = new MessageDisplayDialog("Success", "Status: Success");
					box.center();
					box.show();
				}catch(Exception e)
				{e.printStackTrace();
				}
			}
			else
			{
				// Asks the user to refresh the host, because the panel's values may no longer
				// match the adapter.
				MessageDisplayDialog box = new MessageDisplayDialog("Failure", "Status: Could not set FC Port parameters.  Please refresh host and try again.");
				 box.center();
				 box.show();
			}
		}
		
		// A transport failure is only printed; no dialog appears.
		public void onFailure(Throwable caught) {caught.printStackTrace();}
	};
    /**
     * NVRAM updates passed in here do not change the panel.
     */
    @Override
    public void update(FibreNVRAM nvram)
    {
    }

    /**
     * Drops the adapter and host references before the superclass finalizer runs.
     */
    @Override
    protected void finalize() throws Throwable
    {
        m_Adapter = null;
        m_Host = null;
        super.finalize();
    }

    /**
     * When automation is enabled, hands the two list boxes and the save button to the test driver
     * under fixed keys. Renaming a key changes the id the test driver uses.
     */
    private void attachIds()
    {  
       if (testDriver.isAutomationEnabled())
       {
          Map<String,Widget> widgetmap = new HashMap<String,Widget>();
          widgetmap.put("connectionOptionsListBox", connectionOptionsListBox);
          widgetmap.put("dataRateListBox",dataRateListBox);
          widgetmap.put("save",saveButton);
          testDriver.attachIdForFCParams(widgetmap);       
       }       
    }
}
