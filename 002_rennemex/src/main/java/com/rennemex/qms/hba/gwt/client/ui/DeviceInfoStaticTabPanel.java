/*
 * A GWT panel that shows fixed details of one device reached through an adapter on a host, and
 * lets the user change the device's maximum target link rate (iiDMA). The constructor takes the
 * host and adapter from the device and calls jbInit, which builds every widget and then calls
 * updateInformation to fill the header and value labels. The panel listens for iiDMA changes on
 * the host while it is attached. Saving sends a REMOTE_TARGET_PORT_LINK_SPEED request through the
 * main service, after a password dialog if no security context is cached. The combo box and Save
 * button stay disabled until the callback or cleanUp enables them again.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.DataRateSpeedMapper;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iSCSIDevice;
import com.rennemex.qms.hba.gwt.client.iiDMAListener;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class DeviceInfoStaticTabPanel extends VerticalPanel implements iiDMAListener
{
	private static final String ADAPTER_BACKGROUND_KEY = "adapter.background.color";
	/**
	 * m_Host, m_Adapter and m_Device are set from the device in the constructor and never
	 * reassigned before finalize, so every other method can dereference them without null checks.
	 */
	private Host m_Host						= null;
	private Adapter m_Adapter				= null;
	private Device m_Device 				= null;
	SansurferBoxPanel infojPanel 			= new SansurferBoxPanel();
	VerticalPanel iiDMAjPanel 				= new VerticalPanel();
	AdapterInfoTopPanel m_HeaderPanel 	= null;
	SANsurferStaticLabel m_ImageLabel 	= new SANsurferStaticLabel();		
	SANsurferStaticLabel	m_ProductVendorLabel		= null;
	SANsurferStaticLabel	m_ProductIDLabel 			= null;
	SANsurferStaticLabel	m_ProductRevisionLabel 		= null;	
	SANsurferStaticLabel	m_iSCSINameLabel       		= null;
	SANsurferStaticLabel	m_NodeNameLabel 			= null;
	SANsurferStaticLabel	m_PortNameLabel 			= null;
	SANsurferStaticLabel	m_SerialNumberLabel 		= new SANsurferStaticLabel();
	SANsurferStaticLabel	m_PortIDLabel 				= null;


	Label	m_ProductVendorTextField 	= null;
	Label	m_ProductIDTextField 		= null;
	Label	m_ProductRevisionTextField 	= null;	
	Label	m_iSCSINameTextField 		= null;
	Label	m_NodeNameTextField 		= null;
	Label	m_PortNameTextField 		= null;
	Label	m_PortIDTextField 			= null;
	Label  m_SerialNumberTextField   = new Label();

	/**
	 * When true, jbInit disables the rate combo, the Save button and the diagnostics check box
	 * after the iiDMA-based enabling, so it overrides that step.
	 */
	boolean m_bReadOnly						= false;
	HorizontalPanel savejPanel 				= new HorizontalPanel();
	SANsurferButton savejButton 			= new SANsurferButton();
	SANsurferStaticLabel dataRatejLabel 	= new SANsurferStaticLabel();
	/**
	 * Item positions are turned into link values and back by DataRateSpeedMapper, so the items
	 * jbInit adds and their order must match the mapper's positions.
	 */
	ListBox dataRatejComboBox 			= new ListBox();
	HorizontalPanel m_iiDMAMainjPanel	= new HorizontalPanel();
	HorizontalPanel m_ButtonjPanel 		= new HorizontalPanel();
	SANsurferButton m_SavejButton 		= new SANsurferButton();	
	sansurferFlexTable rows				= null;
	private AdapterSubSystemIDs	m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	
	/**
	 * Static, so one driver instance serves every panel.
	 */
	static AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	HorizontalPanel deviceDiagPanel = new HorizontalPanel();
	SANsurferStaticLabel enableDiag = new SANsurferStaticLabel();
	CheckBox enableDiagCheckBox = new CheckBox();
	 
	/**
	 * Read-only mode follows the device's offline state. Any exception from jbInit is printed and
	 * swallowed, so a panel can come back only partly built.
	 */
	public DeviceInfoStaticTabPanel(Device device)
	{
		m_Device = device;
		m_Adapter = device.getAdapter();
		m_Host = m_Adapter.getHost();
		m_bReadOnly = device.isOffline();

		try
		{
			jbInit();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same as the other constructor, but the caller decides read-only mode instead of the device's
	 * offline flag.
	 */
	public DeviceInfoStaticTabPanel(Device device, boolean bReadOnly)
	{
		m_Device = device;
		m_Adapter = device.getAdapter();
		m_Host = m_Adapter.getHost();
		m_bReadOnly = bReadOnly;

		try
		{
			jbInit();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
		
	  /*
	  * Retrieves iiDMA change and sets the combo box to the new iiDMA value
	  */
	@Override
	public void iiDMAChanged(int adapter, String node, String port, int link) 
	{
		// Only events for this panel's adapter number, with node and port names matching the
		// device's (ignoring case), are applied. Events for other devices on the same host are
		// ignored.
		if(	(adapter == m_Adapter.getAdapterNumber())
		&&	(m_Device.getNodeName().equalsIgnoreCase(node))
		&&	(m_Device.getPortName().equalsIgnoreCase(port))
		)
		{
			/*
			* Set combo box index only if it's different than the combo box
			* selected index.
			*/
			if (this.dataRatejComboBox.getSelectedIndex() !=
					DataRateSpeedMapper.getValueLocation(link))
			{
				// The new link value is mapped to its combo position, so the selection shows the
				// externally changed rate.
				dataRatejComboBox.setSelectedIndex(
					DataRateSpeedMapper.getValueLocation(link));
			}

			/* In case need to turn on, turn on. */
			dataRatejComboBox.setEnabled(true);
			// Enabling both controls here also lifts the disabled state that a pending save leaves
			// behind.
			m_SavejButton.setEnabled(true);
		}
	}
	
	@Override
	protected void finalize() throws Throwable 
	{
		// Unregisters from the host and drops widget references. onUnload does the same
		// unregistering during normal detach.
		this.m_Host.removeiiDMAListener(this);
		this.m_Host = null;
		infojPanel = null;
		iiDMAjPanel = null;
		m_ProductVendorLabel = null;
		m_ProductIDLabel = null;
		m_ProductRevisionLabel = null;	
		m_iSCSINameLabel = null;
		m_NodeNameLabel = null;
		m_PortNameLabel = null;
		m_PortIDLabel = null;
		m_SerialNumberLabel = null;
		
		m_ProductVendorTextField = null;
		m_ProductIDTextField = null;
		m_ProductRevisionTextField = null;	
		m_iSCSINameTextField = null;
		m_NodeNameTextField = null;
		m_PortNameTextField = null;
		m_PortIDTextField = null;
		m_SerialNumberTextField = null;
		
		this.dataRatejComboBox = null;
		dataRatejLabel = null;

		super.finalize();
	}

	/**
	 * The order matters. Combo items and labels are created first, then the enable state is set,
	 * then the header is built. updateInformation runs only once the header and value labels
	 * exist. The table, the iiDMA section and the diagnostics row follow.
	 */
	private void jbInit()
	{
		//
		// Fill the data rate combo box
		//

		dataRatejComboBox.addItem(( HBAConstants.getString("fibre_nvram_0_data_rate")));
		// Three items are always present. The checks below append more by subsystem type: a 16G
		// HBA gets items for keys 0,1,3,4,6 (five entries), and a 32G HBA gets keys 0,1,3,4,6,7
		// (six entries).
		dataRatejComboBox.addItem(( HBAConstants.getString("fibre_nvram_1_data_rate")));
		dataRatejComboBox.addItem( HBAConstants.getString("fibre_nvram_3_data_rate"));
		// The lookup can return null for an adapter whose subsystem IDs are not listed. Every
		// check below tests for null first, leaving only the three base items in that case.
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
		m_Adapter.getSubSystemVendorID());
		if( (adapterSubSystemID != null ) && ( adapterSubSystemID.is8GHBA())){
			dataRatejComboBox.addItem( HBAConstants.getString("fibre_nvram_4_data_rate"));
		}
		if((adapterSubSystemID != null ) && ( adapterSubSystemID.isSchultzFcOEHBA()))
			dataRatejComboBox.addItem( HBAConstants.getString("fibre_nvram_5_data_rate"));
		// The 16G and 32G checks are exclusive through else-if, so key 4 is added once by this
		// block even though both branches contain it.
		if( (adapterSubSystemID != null ) && (adapterSubSystemID.is16GHBA() || adapterSubSystemID.isOnly16Gon32GFCOnlyHBA())){
			dataRatejComboBox.addItem( HBAConstants.getString("fibre_nvram_4_data_rate"));
			dataRatejComboBox.addItem( HBAConstants.getString("fibre_nvram_6_data_rate"));
		}else if((adapterSubSystemID != null ) && ( adapterSubSystemID.is32GHBA())){
			dataRatejComboBox.addItem( HBAConstants.getString("fibre_nvram_4_data_rate"));
			dataRatejComboBox.addItem( HBAConstants.getString("fibre_nvram_6_data_rate"));			
			dataRatejComboBox.addItem( HBAConstants.getString("fibre_nvram_7_data_rate"));
		}
		
		/*
		* Be notified of external iiDMA changes and be notified when the
		* panel is no longer needed so we can be removed from the iiDMA
		* listener list.
		*/

		SANsurferCaptionPanel iiDMATitle = new SANsurferCaptionPanel(HBAConstants.getString("iiDMA_Settings"));
		m_ProductVendorLabel 			= new SANsurferStaticLabel();
		m_ProductIDLabel 				= new SANsurferStaticLabel();
		m_ProductRevisionLabel 			= new SANsurferStaticLabel();
		m_iSCSINameLabel 				= new SANsurferStaticLabel();
		m_NodeNameLabel 				= new SANsurferStaticLabel();
		m_PortNameLabel 				= new SANsurferStaticLabel();
		m_PortIDLabel 					= new SANsurferStaticLabel();

		m_ProductVendorLabel.setText(HBAConstants.getString( "vendor_"));
		m_ProductIDLabel.setText(HBAConstants.getString( "prod_id_"));
		m_ProductRevisionLabel.setText(HBAConstants.getString( "prod_rev_"));
		m_iSCSINameLabel.setText(HBAConstants.getString( "Device_iSCSI_Name_"));
		m_NodeNameLabel.setText(HBAConstants.getString( "Device_Node_Name_"));
		m_PortNameLabel.setText(HBAConstants.getString( "Device_Port_Name_"));
		m_PortIDLabel.setText(HBAConstants.getString( "Device_Port_ID_"));
		m_SerialNumberLabel.setText(HBAConstants.getString("Serial_Number_"));

		m_ProductVendorTextField 		= new Label();
		m_ProductIDTextField 			= new Label();
		m_ProductRevisionTextField 		= new Label();
		m_iSCSINameTextField 			= new Label();
		m_NodeNameTextField 			= new Label();
		m_PortNameTextField 			= new Label();
		m_PortIDTextField 				= new Label();
		m_SerialNumberTextField         = new Label();
		//
		// Set the initial state of the data rate combo box based on the
		// device's current iiDMA value
		//

		if(m_Device.getiiDMA() != -1)
		{
			dataRatejComboBox.setEnabled(true);
			m_SavejButton.setEnabled(true);
			dataRatejComboBox.setSelectedIndex(
				DataRateSpeedMapper.getValueLocation(
				m_Device.getiiDMA()));
		}
		else
		{
			dataRatejComboBox.setEnabled(false);
			m_SavejButton.setEnabled(false);
		}

		// This runs after the iiDMA check, so read-only mode wins even when the device has a valid
		// iiDMA.
		if(m_bReadOnly)
		{
			dataRatejComboBox.setEnabled(false);
			m_SavejButton.setEnabled(false);
			enableDiagCheckBox.setEnabled(false);
		}

		dataRatejLabel.setText( "Max Target Link Rate:  ");

		m_SavejButton.setText( HBAConstants.getString( "Save"));
		
		m_SavejButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {				
				m_SavejButton_actionPerformed();				
			}
		});

		this.setSize("100%","100%");

		if(m_Adapter.isFibreAdapter()){
			// The last flag is true when the adapter passes any of the three FCoE checks.
			// Non-fibre adapters pass false for both the virtual and FCoE flags.
			m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true, ((FibreAdapter) m_Adapter).isVirtualAdapter(),(((FibreAdapter) m_Adapter).isSchultzFCoEAdapter() ||((FibreAdapter) m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter) m_Adapter).isHildaFCoEAdapter()));		
		}else{
			m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true, false, false);
		}
		
		this.add(m_HeaderPanel);
		m_HeaderPanel.setSize("98%", "10%");
		this.setCellHeight(m_HeaderPanel, "10%");
		// Must follow creation of m_HeaderPanel and all the value labels, since it writes into
		// them.
		updateInformation();		
	
		//Fill the device information panel with an easy information table.
		//Device Vendor, Title, Revision, Serial Number	
		Vector tableData=new Vector<Widget>();
		tableData.add("Device Attribute Name");
		tableData.add("Device Attribute Value");
		
		int row=1;
		tableData.add(m_ProductVendorLabel);
		tableData.add(m_ProductVendorTextField);
		row++;
		tableData.add(m_ProductIDLabel);
		tableData.add(m_ProductIDTextField);
		row++;
		tableData.add(m_ProductRevisionLabel);
		tableData.add(m_ProductRevisionTextField);
		row++;
		
		if(m_Adapter.isFibreAdapter())
		{
			tableData.add(m_NodeNameLabel);
			tableData.add(m_NodeNameTextField);
		} 
		else if(m_Adapter.isiSCSIAdapter()) {
			tableData.add(m_iSCSINameLabel);
			tableData.add(m_iSCSINameTextField);
		}
		
		// This increment is unconditional and accounts for the node-name or iSCSI-name row added
		// just above.
		row++;
		if(m_Adapter.isFibreAdapter())
		{
			tableData.add(m_PortIDLabel);
			tableData.add(m_PortIDTextField);
			row++;
		}
		if(m_Adapter.isFibreAdapter())
		{
			tableData.add(m_PortNameLabel);
			tableData.add(m_PortNameTextField);
			row++;
		}
		
		tableData.add(m_SerialNumberLabel);
		tableData.add(m_SerialNumberTextField);
		row++;
		rows = new sansurferFlexTable(row,2,tableData);
		infojPanel.add(rows);
		infojPanel.setHeight("40%");

		infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);
		infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);
		this.setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
		this.setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);
		this.add(infojPanel);
		// Since && binds tighter than ||, this is two alternatives. The first is a fibre 4G HBA
		// that is not Lite. The second is an 8G, 16G or 32G HBA that is neither P3P FCoE nor Lite.
		// Both also require the agent-version check to pass and the adapter not to be virtual.
		// Only then is the rate section shown.
		if(	m_Adapter.isFibreAdapter()
			&&	adapterSubSystemID != null 
			&&	adapterSubSystemID.is4GHBA()
			&&  !adapterSubSystemID.isFibreLiteAdapter()
			&&	SupportedAgentVersions.checkTargetLinkSpeedVersion(m_Host)
			&&  !((FibreAdapter) m_Adapter).isVirtualAdapter()
			||	adapterSubSystemID != null 
			&&	(adapterSubSystemID.is8GHBA()||adapterSubSystemID.is16GHBA() ||adapterSubSystemID.is32GHBA())
			&&  !adapterSubSystemID.isP3PFcOEHBA()
			&&  !adapterSubSystemID.isFibreLiteAdapter()
			&&	SupportedAgentVersions.checkTargetLinkSpeedVersion(m_Host)
			&&  !((FibreAdapter) m_Adapter).isVirtualAdapter()
			)
		{
			iiDMATitle.add(iiDMAjPanel);
			this.add(iiDMATitle);
			iiDMATitle.setWidth("95%");
			m_iiDMAMainjPanel.add(dataRatejLabel);
			m_iiDMAMainjPanel.add(dataRatejComboBox);
			iiDMAjPanel.add(m_iiDMAMainjPanel);
			iiDMAjPanel.add(m_ButtonjPanel);
			m_ButtonjPanel.add(m_SavejButton);
		}
		// The check box starts checked. Each toggle stores the new value as the device's selected
		// flag and asks the main entry point to reflect it in the tree.
		if(m_Adapter.isFibreAdapter())
		{
			//adds the enable diagnostics check box 
			enableDiagCheckBox.setValue(true);
			enableDiagCheckBox.addValueChangeHandler(new ValueChangeHandler<Boolean>() {

				public void onValueChange(ValueChangeEvent<Boolean> event) {
					m_Device.setSelected(event.getValue());
					MainEntryPoint.instance().updateDeviceDiagOnTree(m_Device);
				}
				
			});
			
			enableDiag.setText("Enable Diagnostics");
			deviceDiagPanel.add(enableDiagCheckBox);
			deviceDiagPanel.add(enableDiag);
			deviceDiagPanel.getElement().getStyle().setProperty("padding", "4px");
			deviceDiagPanel.setSize("95%", "10%");
			deviceDiagPanel.setCellWidth(enableDiagCheckBox, "15px");
			
			this.add(deviceDiagPanel);
			
		}
		
		
		this.attachIds();
	}
	
	/**
	 * Only when automation is enabled are the table, port ID label, rate combo and Save button
	 * handed to the test driver under fixed keys.
	 */
	private void attachIds() {
		
		
		if(testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("deviceInfoTable", this.rows);
			widgetMap.put("portId", this.m_PortIDTextField);
			widgetMap.put("iidma", this.dataRatejComboBox);
			widgetMap.put("save", this.m_SavejButton);
			testDriver.attachIdForDeviceInfo(widgetMap);
		}
		
	}

	/**
	 * Public so the panel can be refreshed from the current model. It rewrites the header and
	 * every value label but does not touch the rate combo.
	 */
	public void updateInformation()
	{
		m_HeaderPanel.setHostName(m_Host.getHostName());		
		m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
		if(m_Adapter.isFibreAdapter()){
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"", ((FibreAdapter) m_Adapter).isVirtualAdapter());
			m_HeaderPanel.setPortName(((FibreAdapter) m_Adapter).getPortName());
			m_HeaderPanel.setNodeName(((FibreAdapter) m_Adapter).getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter) m_Adapter).getPortID());
			if(((FibreAdapter) m_Adapter).isSchultzFCoEAdapter() ||((FibreAdapter) m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter) m_Adapter).isHildaFCoEAdapter())
				m_HeaderPanel.setMAC(((FibreAdapter) m_Adapter).getFCoEMAC());
		}else{
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"", false);
		}
		
		m_ProductVendorTextField.setText(m_Device.getVendorId());
		m_ProductIDTextField.setText(m_Device.getProductId());
		m_ProductRevisionTextField.setText(m_Device.getProductRevision());
		m_NodeNameTextField.setText(m_Device.getNodeName());
		m_PortNameTextField.setText(m_Device.getPortName());
		m_PortIDTextField.setText(m_Device.getPortID());
		m_SerialNumberTextField.setText(m_Device.getSerialNumber());
		
		if(m_Adapter.isiSCSIAdapter())
		{
			// The cast relies on an iSCSI adapter always holding iSCSIDevice instances. A blank or
			// whitespace-only name is shown as "N/A".
			String iSCSIName = ((iSCSIDevice)m_Device).getiSCSIName();
			if (iSCSIName.trim().length() == 0)
				m_iSCSINameTextField.setText("N/A");
			else
				m_iSCSINameTextField.setText(iSCSIName);
			
			HBA hba = ((iSCSIAdapter)m_Adapter).getHBA();
			// Without an HBA object the method returns early, leaving the header's state, IP, MAC,
			// alias and iSCSI name as they were.
			if(hba == null){
				return;
			}
			
			m_HeaderPanel.setPortState(hba.getStateString());
			m_HeaderPanel.setPortIPAddress(hba.getIPAddress().getDottedIPAddress());
			m_HeaderPanel.setMAC(hba.getMACAddressString());
			m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
			m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
		}
	}

	/**
	 * Wraps one prepared link-speed request so it can be sent either at once or later by
	 * PasswordDialog. The dialog receives it as both the request to issue and the panel to
	 * restore.
	 */
	private class setTargetLinkSpeedIssueRequest implements IssueRequest,RestorePanel
	{
		REMOTE_TARGET_PORT_LINK_SPEED m_iiDMA	= null;
		AsyncCallback m_Async					= null;
		
		
		setTargetLinkSpeedIssueRequest(REMOTE_TARGET_PORT_LINK_SPEED iidma, AsyncCallback async)
		{
			m_iiDMA = iidma;
			m_Async = async;
		}
		@Override
		public void issueRequest()
		{
			// The request is sent under the host's name and answered by
			// callbackSetTargetLinkSpeed.
			MainEntryPoint.getService().SetTargetLinkSpeed(m_Host.getHostName(), m_iiDMA, callbackSetTargetLinkSpeed);
		}

		@Override
		public void cleanUp()
		{
			// Enables the controls again that m_SavejButton_actionPerformed disabled, for a
			// request that ends without reaching the callback.
			dataRatejComboBox.setEnabled(true);
			m_SavejButton.setEnabled(true);
		}
	}
	
	/**
	 * Status 0 stores and applies the returned link value on the device and selects its combo
	 * position. Status -3 clears the cached security context, so the next save asks for a password
	 * again. Any other status puts the combo back to the device's stored iiDMA.
	 */
	final AsyncCallback callbackSetTargetLinkSpeed = new AsyncCallback()
	{
	
		@Override
		public void onSuccess(Object result) 
		{
			REMOTE_TARGET_PORT_LINK_SPEED entry = (REMOTE_TARGET_PORT_LINK_SPEED)result;
			if(entry.status.iStatus == 0)
			{
			  m_Device.setiiDMA(entry.iLink,false);
			  m_Device.applyiiDMA();
			  
			  int iIndex = DataRateSpeedMapper.getValueLocation(entry.iLink);
	
			  dataRatejComboBox.setSelectedIndex (iIndex);
			
			  Window.alert(HBAConstants.getString("fibre_iidma_save_success"));
			}
			else if(entry.status.iStatus == -3)
			{
				// Incorrect password: drop the cached security context
				m_Host.setSecurityContext(null);
				Window.alert(HBAConstants.getString("fibre_iidma_unable_to_save_password"));
				dataRatejComboBox.setSelectedIndex (DataRateSpeedMapper.getValueLocation(m_Device.getiiDMA()));
			}
			else
			{
				Window.alert(HBAConstants.getString("fibre_iidma_unable_to_save"));
				dataRatejComboBox.setSelectedIndex (DataRateSpeedMapper.getValueLocation(m_Device.getiiDMA()));
			  }
			
			// Reached for every status, so the controls are always usable again after a reply.
			dataRatejComboBox.setEnabled(true);
			m_SavejButton.setEnabled(true);				
		}
	
		@Override
		public void onFailure(Throwable caught) 
		{
			// On an RPC failure the combo keeps whatever the user selected and the device value is
			// unchanged.
			dataRatejComboBox.setEnabled(true);
			m_SavejButton.setEnabled(true);	
		}
	};
	
	
	/**
	* Saves the selected target link rate for this device.
	*/
	void m_SavejButton_actionPerformed()
	{
		

		// The inverse of getValueLocation: turns the selected position back into the link value to
		// request.
		int iDataRate =	DataRateSpeedMapper.getLocationValue(dataRatejComboBox.getSelectedIndex());
		REMOTE_TARGET_PORT_LINK_SPEED linkRequest = new REMOTE_TARGET_PORT_LINK_SPEED();
		linkRequest.iAdapter = m_Adapter.getAdapterNumber();
		linkRequest.iLink = iDataRate;
		// Exactly 8 bytes of each raw name are copied into the request arrays, so the raw node and
		// port names must be at least 8 bytes long or arraycopy throws.
		System.arraycopy(m_Device.getRawNodeName(),0,linkRequest.acNodeName,0,8);
		System.arraycopy(m_Device.getRawPortName(),0,linkRequest.acPortName,0,8);
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
		m_Adapter.getSubSystemVendorID());
		// Sends only for a 4G, 8G, 16G or 32G HBA that is not Lite and whose host passes the
		// agent-version check. Otherwise no request is built or sent.
		if((adapterSubSystemID != null)&&(SupportedAgentVersions.checkTargetLinkSpeedVersion(m_Host)) && adapterSubSystemID.is4GHBA()
			&&  !adapterSubSystemID.isFibreLiteAdapter() || (adapterSubSystemID != null)&&(SupportedAgentVersions.checkTargetLinkSpeedVersion(m_Host)) && adapterSubSystemID.is8GHBA()
			&&  !adapterSubSystemID.isFibreLiteAdapter() || (adapterSubSystemID != null && SupportedAgentVersions.checkTargetLinkSpeedVersion(m_Host) && adapterSubSystemID.is16GHBA()
			&&  !adapterSubSystemID.isFibreLiteAdapter()) || (adapterSubSystemID != null && SupportedAgentVersions.checkTargetLinkSpeedVersion(m_Host) && adapterSubSystemID.is32GHBA()
			&&  !adapterSubSystemID.isFibreLiteAdapter()))
		{
			setTargetLinkSpeedIssueRequest ir = new setTargetLinkSpeedIssueRequest(linkRequest,callbackSetTargetLinkSpeed);
		// With no cached context, the dialog gets the request and the request's security field and
		// decides when to issue it. Otherwise the cached context is copied into the request and it
		// is sent at once.
		if(m_Host.getSecurityContext() == null)
		{
			PasswordDialog dlg = new PasswordDialog(ir,m_Host, HBAConstants.getString("secure_check_title"),true,linkRequest.security);
			dlg.setGlassEnabled(true);
			dlg.center();
		}
		else
		{
			linkRequest.security = m_Host.getSecurityContext();
			ir.issueRequest();
		}
			
		}

		/* Let things settle down a bit. */
		dataRatejComboBox.setEnabled(false);
		// The RPC reply arrives asynchronously, after this method returns, so disabling here still
		// happens before the callback or cleanUp re-enables the controls.
		m_SavejButton.setEnabled(false);
	}
	
	@Override
	protected void onLoad() {
		super.onLoad();
		// Registering on attach and removing on detach ties iiDMA notifications to the panel being
		// on screen.
		m_Host.addiiDMAListener(this);
	}

	@Override
	protected void onUnload() {
		m_Host.removeiiDMAListener(this);
		super.onUnload();
	}

	@Override
	public boolean remove(Widget arg0) {
        return super.remove(arg0);
    }
	
	public Iterator iterator(){
		 // Returns the iterator of the panel's child widget collection.
		 return this.getChildren().iterator();
	}
}
