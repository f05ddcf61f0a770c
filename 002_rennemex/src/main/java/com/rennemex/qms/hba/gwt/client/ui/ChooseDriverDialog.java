/*
 * Modal dialog that asks whether an adapter driver update should come from the web or from the
 * local file system, then hands the choice to a per-platform update handler. The constructor
 * stores the adapter, host and hardware and host types, then builds the widgets through jbInit.
 * Continue calls handleDriverUpdateContinueBtnClick, which picks the Windows, Linux or Solaris
 * handler from the host, starts either a web lookup or a local upload, and disables the owning
 * utilities panel's buttons through updateButtonCtrl. Cancel only hides the dialog and records the
 * choice, which isCancel then reports.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class ChooseDriverDialog extends DialogBox
{
	protected SansurferRadioButton m_InternetFileRadioBtn = null;
	protected SansurferRadioButton m_LocalFileRadioBtn = null;
	protected SansurferCheckBox proxySettingsCheckBox = null;
	protected SANsurferButton m_ContinueBtn = null;
	protected SANsurferButton m_CancelBtn = null;
	protected boolean m_keepRunning = true;
	
	protected int m_driverUpdateStatus;
	protected int m_SubsystemVendorID;
	protected int m_SubsystemDeviceID;
	protected int m_nHardwareType = 0;
	protected int m_nHostType = 0;
	
	protected Adapter m_Adapter = null;
	
	protected Host m_Host = null;
	
	protected AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	String m_adapterDriverVersion = null;
	String m_adapterSeriesName = null;
	String m_adapterDriverIdentificationString = null;
	String m_adapterDriverUrl = null;
		
	AdapterUtilitiesTabPanel m_AdapterUtilitiesTabPanel = null;
	
	VerticalPanel mainPanel = null;
	DialogBox m_DialogBox = null;
	/**
	 * Refers to this dialog itself; it is the dialog passed to each update handler.
	 */
	ChooseDriverDialog m_Instance = null;
	
	boolean m_bCheckOnly = false;
	
	/**
	 * Set only by the Cancel button, so it stays false when the dialog closes through Continue.
	 */
	boolean m_Cancel = false;
	
	protected boolean m_IsUtilTab = true;
	
	/**
	 * Constructor
	 * 
	 * @param panel the utilities panel whose buttons are controlled
	 * @param host the host of the adapter
	 * @param adapter the adapter whose driver is updated
	 */
	public ChooseDriverDialog(AdapterUtilitiesTabPanel panel, Host host, Adapter adapter, boolean bCheckOnly, int nHardwareType, int nHostType)
	{	
		// The adapter must be non-null, because its subsystem IDs are read here, outside the try
		// block, so a null adapter makes construction fail.
		m_Adapter = adapter;
		m_Host = host;
		m_SubsystemVendorID = m_Adapter.getSubSystemVendorID();
		m_SubsystemDeviceID = m_Adapter.getSubSystemDeviceID();
		m_AdapterUtilitiesTabPanel = panel;
		m_bCheckOnly = bCheckOnly;
		m_Instance = this;
		m_nHardwareType = nHardwareType;
		m_nHostType = nHostType;
		// Any exception while building the UI is printed and swallowed, so the dialog can exist
		// with only some of its widgets created.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Initialize the UI
	 */
	protected void jbInit()
	{
		this.setText(HBAConstants.getString("driver_update_title"));
		
		mainPanel = new VerticalPanel();
		mainPanel.setSize("400px", "200px");
		SANsurferStaticLabel mainPanelLabel = new SANsurferStaticLabel();
		mainPanelLabel.setText(HBAConstants.getString("select_driver"));
		mainPanel.add(mainPanelLabel);
		
		setModal(true);
		
		SansurferBoxPanel radioBtnPanel = new SansurferBoxPanel();
		radioBtnPanel.setSpacing(20);
		
		radioBtnPanel.setSize("94%", "95%");
		// Both radio buttons share the group name FileOption, so at most one is selected; the
		// local-file button below starts selected, so pressing Continue without a change takes the
		// upload path.
		m_InternetFileRadioBtn = new SansurferRadioButton("FileOption", "    "+HBAConstants.getString("from_rennemex_website"));
		m_InternetFileRadioBtn.setValue(false);
		m_InternetFileRadioBtn.setWidth("150px");
		radioBtnPanel.add(m_InternetFileRadioBtn);
		radioBtnPanel.setCellWidth(m_InternetFileRadioBtn,"200px");
		radioBtnPanel.setCellHeight(m_InternetFileRadioBtn,"50px");
		
		m_LocalFileRadioBtn = new SansurferRadioButton("FileOption", "    From local file system");
		m_LocalFileRadioBtn.setWidth("150px");
		m_LocalFileRadioBtn.setValue(true);
		radioBtnPanel.add(m_LocalFileRadioBtn);
		radioBtnPanel.setCellWidth(m_LocalFileRadioBtn,"200px");
		radioBtnPanel.setCellHeight(m_LocalFileRadioBtn,"50px");
        mainPanel.add(radioBtnPanel);

		HorizontalPanel buttonPanel = new HorizontalPanel();
        buttonPanel.setSize("35%", "10%");
        buttonPanel.setSpacing(15);
        m_ContinueBtn = new SANsurferButton("Continue");
        m_ContinueBtn.addClickHandler(new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {
                    // The update is started first and the dialog hidden afterwards; m_Cancel stays
                    // false on this path.
                    handleDriverUpdateContinueBtnClick();
                    hide();
                }
            });
        buttonPanel.add(m_ContinueBtn);
        buttonPanel.setCellHorizontalAlignment(m_ContinueBtn, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_ContinueBtn, HasVerticalAlignment.ALIGN_MIDDLE);
        
        m_CancelBtn = new SANsurferButton(HBAConstants.getString("Cancel"));
        m_CancelBtn.addClickHandler(new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {
                    // Hides first and then records the cancel so isCancel returns true afterwards;
                    // no update handler is created on this path.
                    hide();
                    m_Cancel = true;
                }
            });
        buttonPanel.add(m_CancelBtn);
        buttonPanel.setCellHorizontalAlignment(m_CancelBtn, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_CancelBtn, HasVerticalAlignment.ALIGN_MIDDLE);
        buttonPanel.setSpacing(20);
        mainPanel.add(buttonPanel);
        mainPanel.setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER);
        mainPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		
		// The proxy checkbox is created disabled and not added to the panel
		proxySettingsCheckBox = new SansurferCheckBox(HBAConstants.getString("specify_proxy_settings"));
		proxySettingsCheckBox.setEnabled(false);
        
        m_InternetFileRadioBtn.setTitle(HBAConstants.getString("internet_driver_ttip"));
        m_LocalFileRadioBtn.setTitle(HBAConstants.getString("local_driver_ttip"));
        proxySettingsCheckBox.setTitle(HBAConstants.getString("specify_proxy_settings_ttip"));
		
		setWidget(mainPanel);
		
		// Must run after all four mapped widgets exist, since attachIds puts them into its map.
		attachIds();
	}
	
	public void attachIds(){
    	//we will attach Ids only when automation is enabled.
    	AutomationTestDriver testDriver = AutomationTestDriver.get();
		// Ids are attached only when the automation driver reports it is enabled; each widget is
		// registered under the prefix sahi_driver_ together with its map key.
		if(testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();
			widgetmap.put("InternalFile", m_InternetFileRadioBtn);
	    	widgetmap.put("localFile", m_LocalFileRadioBtn);
	    	widgetmap.put("continueButton",m_ContinueBtn);
	    	widgetmap.put("cancelButton",m_CancelBtn);
			testDriver.attachIdForElements("sahi_driver_", widgetmap);
		}
	}
	public void updateButtonCtrl(boolean bEnable)
	{
		// Does nothing when the dialog was built without a utilities panel.
		if(m_AdapterUtilitiesTabPanel != null)
			m_AdapterUtilitiesTabPanel.buttonControl(bEnable);
	}
	/**
	 * Handle continue button click Operation
	 * 
	 */
	protected void handleDriverUpdateContinueBtnClick()
	{
		// Host checks run in the order Windows, Linux, Solaris and the first match wins. In each
		// branch the handler's boolean argument is false for the web source and true for a local
		// file, and the panel buttons are disabled once the handler has been started.
		if(m_Host.isWindowsHost())
		{
			if(m_InternetFileRadioBtn.getValue())
			{
				FCPortDriverUpdateHandler updateHandler = new FCPortDriverUpdateHandler(m_Instance, m_Adapter, m_Host, false, m_nHardwareType, m_nHostType);
				updateHandler.getWebFileInfo();
			}
			else
			{
				//Local File
				FCPortDriverUpdateHandler updateHandler = new FCPortDriverUpdateHandler(m_Instance, m_Adapter, m_Host, true, m_nHardwareType, m_nHostType);
				updateHandler.uploadLocalFile();
			}
			updateButtonCtrl(false);
		}
		else if(m_Host.isLinuxHost())
		{
			if( m_InternetFileRadioBtn.getValue() )
			{
				FCLinuxPortDriverUpdateHandler updateHandler = new FCLinuxPortDriverUpdateHandler(m_Instance, m_Adapter, m_Host, false, m_nHardwareType, m_nHostType);
				updateHandler.getWebFileInfo();
			}
			else
			{
				//Local File
				FCLinuxPortDriverUpdateHandler updateHandler = new FCLinuxPortDriverUpdateHandler(m_Instance, m_Adapter, m_Host, true, m_nHardwareType, m_nHostType);
				updateHandler.uploadLocalFile();
			}
			updateButtonCtrl(false);			
		
		}
		else if(m_Host.isSolarisHost())
		{
			if(m_InternetFileRadioBtn.getValue())
			{
				FCSolarisPortDriverUpdateHandler updateHandler = new FCSolarisPortDriverUpdateHandler(m_Instance, m_Adapter, m_Host, false, m_nHardwareType, m_nHostType);
				updateHandler.getWebFileInfo();
			}
			else
			{
				//Local File
				FCSolarisPortDriverUpdateHandler updateHandler = new FCSolarisPortDriverUpdateHandler(m_Instance, m_Adapter, m_Host, true, m_nHardwareType, m_nHostType);
				updateHandler.uploadLocalFile();
			}
			updateButtonCtrl(false);			
		}
		
		else
		{
			// No supported host type matched: an error message is shown and the panel buttons are
			// re-enabled instead of disabled.
			MessageDisplayDialog dlg =  new MessageDisplayDialog(HBAConstants.getString("driver_update_title"), "Invalid host.");
			
			dlg.center();
			dlg.show();
			
			updateButtonCtrl(true);			
		}
	}

	/**
	 * Returns whether the dialog was cancelled
	 * @return true if Cancel was clicked
	 */
	public boolean isCancel() {
		return m_Cancel;
	}
	
	
	/**
	 * Returns a description of this panel
	 * @return String
	 */
	public String getDescription() {
		return HBAConstants.getString("executables_/_zip_/_inf_files");
	}
	/**
	 * Called when a host is connected; nothing to do here
	 * @param host The host that was connected.
	 */
	public void hostConnected( Host host ) 
	{
		
	}
	/**
	 * Hides the dialog when its host is disconnected
	 * @param host The host that was disconnected.
	 */
	public void hostDisconnected( Host host ) 
	{
		// Hosts are matched by name, ignoring case, so HostA and hosta count as the same host;
		// setVisible hides the dialog without calling hide().
		if ( host.getHostName().equalsIgnoreCase( m_Host.getHostName() ) ) 
		{
			setVisible(false);
		}
	}
	
	/**
	 * Finalize method to clean up any stray references we may have missed
	 * 
	 * @throws java.lang.Throwable
	 */
	protected void finalize() throws Throwable 
	{	
		// Drops the references to the adapter, host and widgets before the superclass finalizer
		// runs.
		m_Adapter = null;
		m_Host = null;
		m_InternetFileRadioBtn = null;
		m_LocalFileRadioBtn = null;
		proxySettingsCheckBox = null;
		m_ContinueBtn = null;
		m_CancelBtn = null;
		super.finalize();
	}
};
