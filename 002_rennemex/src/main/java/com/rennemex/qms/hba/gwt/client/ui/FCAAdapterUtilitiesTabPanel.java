/*
 * Builds the utilities tab for one FC adapter: a host and adapter header, then captioned sections
 * for the adapter alias, driver or firmware upload, restart and factory reset, log retrieval and
 * capture-file download. Each action disables the panel's buttons, sends an asynchronous request
 * through MainEntryPoint.getService(), and lets the matching AsyncCallback field show the result
 * and re-enable the buttons. Firmware updates run in stages: upload dialog, server file name,
 * updateFirmware, an optional restart, and a timed restart countdown that ends in a host refresh.
 * Dialog fields such as m_UploadDialogBox, updateDlg and gettingLogs are assigned by the action
 * that opens them and read later by cancel handlers or callbacks. Static helpers turn an adapter
 * or host into one of the bit-flag codes declared at the top.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.UpdateFlash;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LogEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Registered with m_Connection by the constructor, so hostDisconnected is called when a host
 * drops; the UpdateFlash methods enableFlash and disableFlash pass through to updateHandler.
 */
public class FCAAdapterUtilitiesTabPanel extends FlashUpdatePanel implements WaitListener, UpdateFlash, ConnectionListener {

	/**
	 * Created only in the driver upload finish handler, then retitled, hidden or re-shown by
	 * callbackUpdateFirmware; it stays null until the first upload finishes.
	 */
	MessageDisplayDialog updateDlg = null;
	/**
	 * Replaced with a new FCACaptureDialog each time callbackGetLogs receives a non-null log list.
	 */
	FCACaptureDialog logDialog = null;

	/**
	 * Bit values so getHardwareType can OR them into its result; for a non-null adapter exactly
	 * one is set, and a null adapter yields 0.
	 */
	public static final int HARDWARE_TYPE_FC		= 0x0001;
	public static final int HARDWARE_TYPE_FCoE		= 0x0002;
	public static final int HARDWARE_TYPE_INVALID	= 0x0080;

	/**
	 * getHostType sets exactly one of these per call; the if/else chain there fixes which one wins
	 * when several host tests are true.
	 */
	public static final int HOST_TYPE_IA32			= 0x0001;
	public static final int HOST_TYPE_IA64			= 0x0002;
	public static final int HOST_TYPE_AMD64			= 0x0004;
	public static final int HOST_TYPE_LINUX			= 0x0008;
	public static final int HOST_TYPE_SOLARIS		= 0x0010;
	public static final int HOST_TYPE_INVALID		= 0x0080;

    //automation test ids
    AutomationTestDriver testDriver = AutomationTestDriver.get();

	/**
	 * Shared lookup used by getHardwareType and restoreDefaultsButton_actionPerformed to find
	 * subsystem data from an adapter's subsystem device and vendor IDs.
	 */
	private static AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	//******************************************************************************************************
	//
	//	Member Variables
	//
	//******************************************************************************************************

	FCFlashUpdateHandler updateHandler = null;

	/** Current adapters type - FC or FCoE */
	int m_nHardwareType = 0;

	/** Current hosts type. */
	int m_nHostType = 0;

	/** Host Name caption label. */
	SANsurferStaticLabel m_HostNameLabel = null;

	/** Host Name value label. */
	SANsurferValueLabel m_HostNameLabel2 = null;

	/** Adapter Model caption label. */
	SANsurferStaticLabel m_AdapterModelLabel = null;

	/** Adapter Model value label. */
	SANsurferValueLabel m_AdapterModelLabel2 = null;


	//******************************************************************************************************
	//
	//	Constructor, Destructor
	//
	//******************************************************************************************************

	private FCAAdapterUtilitiesTabPanel m_this;

	/**
	 * Assigned by the Show Logs handler right after the request is issued; both paths of
	 * callbackGetLogs hide it. GWT callbacks run only after the click handler returns, so the
	 * field is set by then.
	 */
	MessageDisplayDialog gettingLogs;

	/**
	 * Constructor
	 *
	 * @param adapter linked adapter object
	 */
	public FCAAdapterUtilitiesTabPanel(FCAAdapter adapter) {
		super();

		MainEntryPoint.getService().traceAt(600, "in AdapterUtilitiesTabPanel()", callBackTrace);

		//set content pane properties
		m_Host	= adapter.getHost();
		// Host and adapter must be set before jbInit, which reads both to build the header, the
		// tooltips and the value labels.
		m_Adapter = adapter;
		// Subscribes this panel so hostDisconnected can stop the flash monitor for its own host.
		m_Connection.addConnectionListener(this);

		// Inside the anonymous click handlers "this" is the handler, so m_this gives them the
		// panel itself to pass to MessageDisplayCheckBoxDialog.
		m_this = this;

		isLiveHost = true;

		// The owner ties adapter, host and this panel together; updateHandler receives it, and
		// hostDisconnected later stops its monitor.
		flashUpdateOwner = new FlashUpdateOwner(m_Adapter, m_Host, false, true, false, this);
		updateHandler = new FCFlashUpdateHandler(this);
		updateHandler.assignOwner(flashUpdateOwner);

		// Any exception from jbInit is printed and swallowed, so construction completes with
		// whatever widgets were built before the failure.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		MainEntryPoint.getService().traceAt(600, "out AdapterUtilitiesTabPanel()", callBackTrace);
	}

	/**
	 * Drops the references to host, adapter and labels.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		//drop host and adapter references
		m_Adapter = null;
		m_Host = null;

		//drop labels
		m_HostNameLabel = null;
		m_HostNameLabel2 = null;
		m_AdapterModelLabel = null;
		m_AdapterModelLabel2 = null;

		//drop base class
		super.finalize();
	}

	//******************************************************************************************************
	//
	//	Helper Methods
	//
	//******************************************************************************************************

	/**
	 * Initialize panel. Add resources, assign actions and listeners.
	 */
	private void jbInit() {

		// The data sections go into this scroll panel so they scroll under the header, which is
		// added to the panel directly.
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");

		//set label(s)
		m_HostNameLabel = new SANsurferStaticLabel();
		m_HostNameLabel2 = new SANsurferValueLabel();
		m_AdapterModelLabel = new SANsurferStaticLabel();
		m_AdapterModelLabel2 = new SANsurferValueLabel();

		m_HostNameLabel.setText(HBAConstants.getString("Host_Name"));
		m_AdapterModelLabel.setText(HBAConstants.getString("HBA_Model"));

		VerticalPanel topPanel = null;
		// Added before the scroll panel, so it sits on top; setCellHeight at the end of this
		// method gives it 10% of the height.
		topPanel = TabHeader.getAdapterTabHeader(m_Host,m_Adapter);


		//set up content panel
		 this.add(topPanel);

		 final VerticalPanel dataPanel = new VerticalPanel();
		 dataPanel.setWidth(" 98%");

		 //apply settings
		 updateInformation();

		 //Set up borders for panels
		 titledBorder1 = new SANsurferCaptionPanel("Firmware");
		 // titledBorder3, 4 and 5 are given 100px heights further down, which replaces the 150px
		 // set here for those three.
		 titledBorder1.setSize("94%", "100px");
		 titledBorder2 = new SANsurferCaptionPanel("Adapter Settings");
		 titledBorder2.setSize("94%", "150px");
		 titledBorder3 = new SANsurferCaptionPanel("Adapter Logs");
		 titledBorder3.setSize("94%", "150px");
		 titledBorder4 = new SANsurferCaptionPanel("Capture File");
		 titledBorder4.setSize("94%", "150px");
		 titledBorder5 = new SANsurferCaptionPanel("Adapter Alias");
		 titledBorder5.setSize("94%", "150px");
		 templateTitledBorder = new SANsurferCaptionPanel("Templates");
		 templateTitledBorder.setSize("70%", "70%");

		 updateDriverjButton.setText(HBAConstants.getString("Update_Driver"));
		 restartAdapterButton.setText("Restart Adapter");
		 resetFactoryButton.setText("Reset Factory");
		 updateAdapterSettingsjButton.setText("Submit");
		 showLogsjButton.setText("Show Logs");
		 saveCapture.setText("Save Capture File");
		 adapterNameLbl.setText("Set Adapter Name:");
		 clusterIdLbl.setText("Set Cluster ID:");

		 /* T O O L   T I P S */
		 if (m_Host.isWindowsHost()) {
			 // The tooltip depends on the host OS; a host that is not Windows, Linux or Solaris
			 // gets no tooltip on this button.
			 updateDriverjButton.setTitle(HBAConstants.getString("update_firmware_ttip"));
		 } else if (m_Host.isLinuxHost()) {
			 updateDriverjButton.setTitle(HBAConstants.getString("update_driver_ttip_linux"));
		 } else if (m_Host.isSolarisHost()) {
			 updateDriverjButton.setTitle(HBAConstants.getString("update_driver_ttip_solaris"));
		 }

		 // Opens the driver or firmware upload dialog; see updateDriverjButton_actionPerformed for
		 // the full chain.
		 updateDriverjButton.addClickHandler(new ClickHandler() {@Override
			public void onClick(ClickEvent event) {updateDriverjButton_actionPerformed();	}});
		 restartAdapterButton.addClickHandler(new ClickHandler() {@Override
			public void onClick(ClickEvent event) {
			// Buttons are disabled only after the user confirms; callbackRebootAdapter re-enables
			// them on failure or once its countdown dialog is closed.
			boolean commit = Window.confirm("Are you sure you want to restart this adapter?");
			if (commit) {
				disableButtons();
				MainEntryPoint.getService().restartAdapter(m_Host.getM_connectionClientIP(),
				m_Adapter.getM_ideviceInstanceForAccess(), m_Adapter.getAdapterId(),callbackRebootAdapter);
			}
			 }});
		 resetFactoryButton.addClickHandler(new ClickHandler() {@Override
			public void onClick(ClickEvent event) {
			 	// The confirmation dialog receives the adapter, this panel and the host; this
			 	// handler itself does not disable any buttons.
			 	final MessageDisplayCheckBoxDialog box =new MessageDisplayCheckBoxDialog("Reset Factory Adapter","Are you sure you want to reset this adapter to factory?",m_Adapter,m_this,m_Host);
				box.center();
				box.show();
				 }});
		 showLogsjButton.addClickHandler(new ClickHandler() {
			 @Override
			 public void onClick(ClickEvent event) {
					// The agent version decides between getLogsV2 and getLogs; both take the same
					// arguments and report to callbackGetLogs.
					disableButtons();
					if (SupportedAgentVersions.checkFCADataChunkSizeVersion(m_Host)) {
						MainEntryPoint.getService().getLogsV2(
								m_Adapter.getHost().getM_connectionClientIP(),
								m_Adapter.getAdapterId(),
								m_Adapter.getM_ideviceInstanceForAccess(),m_Host, callbackGetLogs);
					} else {
						MainEntryPoint.getService().getLogs(
								m_Adapter.getHost().getM_connectionClientIP(),
								m_Adapter.getAdapterId(),
								m_Adapter.getM_ideviceInstanceForAccess(),m_Host, callbackGetLogs);
					}
					// The wait dialog has no close button, so it stays until callbackGetLogs hides
					// it on success or failure.
					gettingLogs = new MessageDisplayDialog("Getting Logs", "Please Wait...");
					gettingLogs.center();
					gettingLogs.enableCloseBtn(false);
					gettingLogs.show();
		     }
		 });

		 // Firmware section: the update button next to jPanel1, spaced 10px, inside the "Firmware"
		 // caption panel.
		 m_DriverjPanel.add(updateDriverjButton);
		 m_DriverjPanel.add(jPanel1);
		 m_DriverjPanel.setSize("100%", "100%");
		 m_DriverjPanel.setSpacing(10);
		 titledBorder1.add(m_DriverjPanel);

		 jPanel2.add(adapterNameLbl);
		 jPanel2.add(adapterName);
		 jPanel2.add(clusterIdLbl);
		 jPanel2.add(clusterId);
		 jPanel2.add(updateAdapterSettingsjButton);

		 // The countdown bar starts hidden and is sized to the full width of its container.
		 rebootCountdownProgressBar.setVisible(false);
		 rebootCountdownProgressBar.setWidth("100%");
		 // Restart, the option list row and factory reset are stacked vertically, left-aligned,
		 // inside the adapter settings section.
		 final VerticalPanel resetPanel = new VerticalPanel();
		 resetPanel.getElement().setAttribute("align", "left");
		 resetPanel.setSpacing(10);
		 m_AdapterjPanel.add(resetPanel);
		 resetPanel.add(restartAdapterButton);

		 final HorizontalPanel optionListPanel = new HorizontalPanel();
		 optionListPanel.setWidth("225px");

		 resetPanel.add(optionListPanel);
		 resetPanel.add(resetFactoryButton);

		 m_AdapterjPanel.setSize("400px", "100%");
		 resetPanel.setSize("100%", "50px");

		 m_AdapterjPanel.setCellWidth(resetPanel, "400px");

		 titledBorder2.add(m_AdapterjPanel);

		 jPanel3.add(showLogsjButton);
		 jPanel3.setSpacing(10);
		 m_LogsjPanel.add(jPanel3);
		 m_LogsjPanel.setSize("100%", "100%");
		 titledBorder3.add(m_LogsjPanel);
		 titledBorder3.setHeight("100px");

		 jPanel4.add(saveCapture);
		 jPanel4.setSpacing(10);
		 titledBorder4.add(jPanel4);
		 titledBorder4.setHeight("100px");
		 saveCapture.addClickHandler(new ClickHandler() {@Override
			public void onClick(ClickEvent event) {
			 // Buttons stay disabled until callbackSaveCapture runs, on either success or failure.
			 disableButtons();
			 MainEntryPoint.getService().saveCapture(m_Host.getM_connectionClientIP(), m_Adapter.getM_ideviceInstanceForAccess(), m_Adapter.getAdapterId(),m_Host,callbackSaveCapture);
		 }});

		 updateFlashjButton.setText(HBAConstants.getString("Update_Flash"));
		 updateFlashjButton.setTitle(HBAConstants.getString("update_flash_ttip"));
		 updateFlashjButton.addClickHandler(new ClickHandler() {@Override public void onClick(ClickEvent event) {}});

		 // Alias text box and its Submit button share one row; the button runs
		 // updateHbaAlias_actionPerformed.
		 final HorizontalPanel hbaVPanel = new HorizontalPanel();
		 hbaVPanel.setSpacing(10);
		 hbaAliasBtn.setText("Submit");
		 hbaVPanel.add(hbaAliasTxtBox);
		 hbaVPanel.add(hbaAliasBtn);
		 hbaAliasBtn.addClickHandler(new ClickHandler() {@Override
			public void onClick(ClickEvent event) {updateHbaAlias_actionPerformed();	}});
		 titledBorder5.add(hbaVPanel);
		 titledBorder5.setHeight("100px");

		// Add the titled border panels to the data panel
		dataPanel.add(titledBorder5);
		// Sections appear top to bottom as alias, firmware, adapter settings, logs and capture
		// file, in this add order.
		dataPanel.add(titledBorder1);
		dataPanel.add(titledBorder2);
		dataPanel.add(titledBorder3);
		dataPanel.add(titledBorder4);
		// Test IDs are attached before the content goes into the scroll panel; attachIds does
		// nothing unless automation is enabled.
		attachIds();
		sp.add(dataPanel);
		add(sp);
		this.setCellHeight(topPanel, "10%");
		this.setCellHorizontalAlignment(dataPanel, HasHorizontalAlignment.ALIGN_CENTER);
		this.setCellVerticalAlignment(dataPanel, HasVerticalAlignment.ALIGN_TOP);
	}

	/**
	 * Status 0 and 1 both count as a started restart; any other status shows its text from
	 * FcaReturnStatusToText and re-enables buttons at once.
	 */
	final AsyncCallback callbackRebootAdapter = new AsyncCallback()
	{

		public void onSuccess(Object result) {
			final Status cbResult = (Status) result;
			if (cbResult.iStatus != 0 && cbResult.iStatus != 1) {
				final MessageDisplayDialog box = new MessageDisplayDialog("Could Not Restart Adapter", FcaReturnStatusToText.getStatus(cbResult.iStatus));
				box.center();
				box.show();
				enableButtons();
			} else {

				// Modal wait dialog with no close button, so the user cannot act while the
				// countdown runs.
				final MessageDisplayDialog box = new MessageDisplayDialog("Please Wait", "Adapter is restarting...");
				box.center();
				box.show();
				box.enableCloseBtn(false);
				box.setModal(true);
				final Timer t = new Timer() {

					int i = 0;

					@Override
					public void run() {
							box.setTitle("Please Wait");
							// Shows i and then adds 2: runs display 0, 2, … 102, and the run that
							// sets 102 pushes i to 104 (>102) and replaces the text right away, so
							// 100% is the last figure seen.
							box.setTextToDisplay("Adapter is restarting... " + Integer.toString(i) + "%");
							i += 2;
							if (i > 102) {
								cancel();
								box.setTitle("Adapter Restart Complete");
								box.setTextToDisplay("The adapter is finished restarting, please continue and the host will refresh.");
								box.enableCloseBtn(true);
								box.addCloseHandler(new CloseHandler<PopupPanel>() {
									@Override
									public void onClose(CloseEvent<PopupPanel> event) {
										// A connection host refreshes itself; otherwise the host
										// that reaches it in-band is refreshed after the user
										// closes an explanatory dialog.
										if (m_Host.isConnectionHost()) {
											m_Host.setRefreshFCAHost(true);
										} else {
											final Host host = m_Host.getConnectionAdapterHost();
											if (host != null) {
												MessageDisplayDialog dlg = new MessageDisplayDialog("In-band Host Refresh",
														m_Host.getHostName() + " is an in-band host and " +
														host.getHostName() + " will be used to refresh.");
												dlg.center();
												dlg.show();
												dlg.addCloseHandler(new CloseHandler<PopupPanel>() {
													@Override
													public void onClose(CloseEvent<PopupPanel> event) {
														host.setRefreshFCAHost(true);
													}
												});
											} else {
												MessageDisplayDialog dlg = new MessageDisplayDialog("Host Not Found",
														"Could not find host to refresh. Please refresh all hosts.");
												dlg.center();
												dlg.show();
											}
										}
										// Buttons come back only when the completion dialog is
										// closed, whichever refresh branch ran.
										enableButtons();
									}
								});
							}
						}
					};
				// First run at 1.5 s; the 52nd run, at about 78 s, ends the countdown and enables
				// the close button.
				t.scheduleRepeating(1500);
			}
		}
		public void onFailure(Throwable caught)
		{
			enableButtons();
		}
	};

	/**
	 * Status 1 means the reset worked but needs a restart, 0 means success, and any other value is
	 * shown as status text; every path re-enables buttons.
	 */
	final AsyncCallback callbackResetFactory = new AsyncCallback() {

		public void onSuccess(Object result) {
			final Status cbResult = (Status) result;
			if (cbResult.iStatus == 1) {
				MessageDisplayDialog dlg = new MessageDisplayDialog("Factory Reset Complete",
						"Operation completed OK, please restart the adapter for the changes to take effect");
				dlg.center();
				dlg.show();
			} else if (cbResult.iStatus != 0){
				MessageDisplayDialog dlg = new MessageDisplayDialog("Factory Reset Status", FcaReturnStatusToText.getStatus(cbResult.iStatus));
				dlg.center();
				dlg.show();
			} else {
				MessageDisplayDialog dlg = new MessageDisplayDialog("Factory Reset Complete",
						"Operation completed successfully");
				dlg.center();
				dlg.show();
			}
			enableButtons();
		}
		public void onFailure(Throwable caught)
		{
			enableButtons();
		}
	};

	final AsyncCallback callbackSaveCapture = new AsyncCallback() {

		public void onSuccess(Object result) {

				final Status cbResult = (Status) result;
				if (cbResult.iStatus == 0) {
					// The download path uses the adapter ID in lowercase base 16; for example, ID
					// 255 gives "capture/capture_ff.tar.gz".
					final String url =
							"capture/capture_" +
							m_Adapter.getAdapterId().toString(16).toLowerCase() + ".tar.gz";
					final DownloadCapturePopupDialog downloadDlg =
								new DownloadCapturePopupDialog(
										"Download your capture file", url);
					downloadDlg.center();
					downloadDlg.show();
				} else {
					final MessageDisplayDialog dlg = new MessageDisplayDialog("Capture File Status", FcaReturnStatusToText.getStatus(cbResult.iStatus));
					dlg.center();
					dlg.show();
				}
				enableButtons();
		}

		public void onFailure(Throwable caught) {
				enableButtons();
		}
	};

	final AsyncCallback callbackGetLogs = new AsyncCallback() {
		public void onSuccess(Object result) {
			// A null list means the agent returned no logs and gets a "Failed" dialog; otherwise
			// center() shows the capture dialog over a glass layer.
			final Vector<LogEntry> logList = (Vector<LogEntry>) result;
			gettingLogs.hide();
			if (logList != null) {
				logDialog = new FCACaptureDialog(logList,
						m_Host.getM_connectionClientIP(),
						m_Adapter.getM_ideviceInstanceForAccess(),
						m_Adapter.getAdapterId(), m_Host);
				logDialog.setGlassEnabled(true);
				logDialog.center();
			} else {
				MessageDisplayDialog dlg = new MessageDisplayDialog("Get Logs Status", "Failed");
				dlg.center();
				dlg.show();
			}
			enableButtons();
		}

		public void onFailure(Throwable caught) {
			enableButtons();
			gettingLogs.hide();
		}
	};

	/**
	 * Changes only the driver update button; enableButtons and disableButtons cover the full set.
	 */
	public void buttonControl(boolean bEnable)
	{
		updateDriverjButton.setEnabled(bEnable);
	}

	//******** Control Event Handlers

	/**
	 * Update and apply information in value labels from current
	 * host and adapter objects.
	 */
	private void updateInformation()
	{
		// The value labels must exist already; jbInit creates them before calling this method.
		this.m_HostNameLabel2.setText(m_Host.getHostName());
		this.m_AdapterModelLabel2.setText(m_Adapter.getHardwareType());
	}

	/**
	 * OptionRom: Template check-box handler.
	 *
	 * Sets enabled state of the associated control.
	 */
	   void m_TemplatejCheckBox_actionPerformed()
	   {
			//after handling checkbox, check state and set control state accordingly
			if (m_TemplatejCheckBox.isChecked())
				m_TemplatejComboBox.setEnabled(true);
			else
			m_TemplatejComboBox.setEnabled(false);
	   }

	   /**
	    * Opens an upload dialog for an option ROM image; updateHandler is attached to the uploader
	    * and drives the flash update after the file arrives.
	    */
	   void updateOptionROMjButton_actionPerformed()
	   {
		   m_UploadDialogBox = new DialogBox();

			m_UploadDialogBox.setText("File upload");
			m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");

			DockPanel uploadPanel = new DockPanel();
			m_UploadDialogBox.add(uploadPanel);

			final SingleUploader defaultUploader = new SingleUploader();
			// The timeout is set through a static method on SingleUploader, not on this uploader;
			// the value here is 120000 ms, while other upload dialogs here set 20000 or 250000.
			SingleUploader.setUploadTimeout(120000);

			updateHandler.handleOptionROMUpdate(defaultUploader);
			defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

			final SANsurferButton cancelButton = new SANsurferButton("Cancel");

			cancelButton.addClickHandler(new ClickHandler() {@Override
			public void onClick(ClickEvent event) {
				canceljButton_actionPerformed();
				updateHandler.enablePanel(true);
				// Cancel undoes what opening did: it re-enables the flash panel, tells the host
				// the update finished for this serial number, and hides any progress panel.
				m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
				if(updateHandler!=null && updateHandler.flashUpdatePanel!=null)
				 updateHandler.flashUpdatePanel.showProgressPanel(false);
				}});

			uploadPanel.add(cancelButton, DockPanel.SOUTH);
			uploadPanel.add(defaultUploader, DockPanel.CENTER);
			uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

			m_UploadDialogBox.setGlassEnabled(true);
			m_UploadDialogBox.center();
			updateHandler.enablePanel(false);
			// Start and finish notifications are keyed by the adapter serial number; the cancel
			// handler above sends the matching finish.
			m_Host.fireFlashUpdateStart(m_Adapter.getSerialNumber());
	   }

	   /**
	    * In template mode no dialog opens: updateHandler builds a template from the current NVRAM
	    * and the method returns at once.
	    */
	   void updateNVRAMjButton_actionPerformed()
	   {
			//check if template mode
			if (m_TemplatejCheckBox.isChecked())
			{
				//create template file and assign for editing
				updateHandler.startTemplateSaveRawNVRAMReply();
				return;
			}

			m_UploadDialogBox = new DialogBox();

			m_UploadDialogBox.setText("File upload");
			m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");

			final DockPanel uploadPanel = new DockPanel();
			m_UploadDialogBox.add(uploadPanel);

			final SingleUploader defaultUploader = new SingleUploader();
			// 20000 ms, a much shorter upload timeout than the option ROM dialog uses.
			SingleUploader.setUploadTimeout(20000);

			updateHandler.handleNVRAMUpdate(defaultUploader);
			defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

			final SANsurferButton cancelButton = new SANsurferButton("Cancel");

			cancelButton.addClickHandler(new ClickHandler() {@Override
			public void onClick(ClickEvent event) {
				canceljButton_actionPerformed();
				updateHandler.enablePanel(true);
				m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
				}});

			uploadPanel.add(cancelButton, DockPanel.SOUTH);
			uploadPanel.add(defaultUploader, DockPanel.CENTER);

			m_UploadDialogBox.setGlassEnabled(true);
			m_UploadDialogBox.center();
			updateHandler.enablePanel(false);
	   }

	   /**
	    * Hides whichever upload dialog was opened last, since every upload method stores its
	    * dialog in the same m_UploadDialogBox field.
	    */
	   void canceljButton_actionPerformed()
	   {
		   //hide dialog
		   m_UploadDialogBox.hide();
		   enableButtons();
	   }

	   /**
	    * Same flow as updateNVRAMjButton_actionPerformed, except that template mode calls the Ex
	    * template request and cancel sends no host finish notification.
	    */
	   void updateNVRAMjButtonEx_actionPerformed()
	   {
			//check if template mode
			if (m_TemplatejCheckBox.isChecked())
			{
				//create template file and assign for editing
				updateHandler.startTemplateSaveRawNVRAMExReply();
				return;
			}

			m_UploadDialogBox = new DialogBox();

			m_UploadDialogBox.setText("File upload");
			m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");

			final DockPanel uploadPanel = new DockPanel();
			m_UploadDialogBox.add(uploadPanel);

			final SingleUploader defaultUploader = new SingleUploader();
			SingleUploader.setUploadTimeout(20000);

			updateHandler.handleNVRAMUpdate(defaultUploader);
			defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

			final SANsurferButton cancelButton = new SANsurferButton("Cancel");

			cancelButton.addClickHandler(new ClickHandler() {@Override
			public void onClick(ClickEvent event) {
				canceljButton_actionPerformed();
				updateHandler.enablePanel(true);
				}});

			uploadPanel.add(cancelButton, DockPanel.SOUTH);
			uploadPanel.add(defaultUploader, DockPanel.CENTER);
			uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

			m_UploadDialogBox.setGlassEnabled(true);
			m_UploadDialogBox.center();
			updateHandler.enablePanel(false);
	   }

	public void setHardwareType() {
		// Stores the static classification of this panel's adapter, so it can be compared with the
		// HARDWARE_TYPE_ flags.
		m_nHardwareType = getHardwareType(m_Adapter);
	}

	public void setHostType() {
		m_nHostType = getHostType(m_Host);
	}

	/**
	 * Null adapter gives 0; an adapter not found in the subsystem table gives 0x0080; a found one
	 * gives 0x0001 when isFC() is true and 0x0002 otherwise.
	 */
	public static int getHardwareType(Adapter adapter) {
		int hardwareType = 0;

		if (adapter != null) {
			final AdapterSubSystemID adapterSubSystemID =
				m_AdapterSubSystemIDs.findAdapterSubSystemID(
						adapter.getSubSystemDeviceID(),
						adapter.getSubSystemVendorID());
			if (adapterSubSystemID != null) {
				if (adapterSubSystemID.isFC()) {
					hardwareType |= HARDWARE_TYPE_FC;
				} else {
					hardwareType |= HARDWARE_TYPE_FCoE;
				}
			} else {
		 		 hardwareType |= HARDWARE_TYPE_INVALID;
			}
		}
		return hardwareType;
	}

	public static int getHostType(Host host) {
		int hostType = 0;

		if (host != null) {
			// Order matters: a Windows IA64 host yields only 0x0002, even if isx64Host is also
			// true, and plain Windows is the fallback for Windows hosts, giving 0x0001.
			if (host.isWindowsHost() && host.isIA64Host()) {
				hostType |= HOST_TYPE_IA64;
			} else if (host.isWindowsHost() && host.isx64Host()) {
				hostType |= HOST_TYPE_AMD64;
			} else if (host.isWindowsHost()) {
				hostType |= HOST_TYPE_IA32;
			} else if (host.isLinuxHost()) {
				hostType |= HOST_TYPE_LINUX;
			} else if (host.isSolarisHost()) {
				hostType |= HOST_TYPE_SOLARIS;
			} else {
				hostType |= HOST_TYPE_INVALID;
			}
		} else {
			// A null host and an unrecognised OS both give 0x0080.
			hostType |= HOST_TYPE_INVALID;
		}
		return hostType;
	}

	/**
	 * Empty text asks whether to send no alias: declining re-enables buttons and sends nothing,
	 * while accepting sends the empty string.
	 */
	void updateHbaAlias_actionPerformed()
	{
		boolean confirm = true;
		boolean bString = false;
		disableButtons();

		if (hbaAliasTxtBox.getValue().length() < 1){
			confirm = Window.confirm(HBAConstants.getString("NO_ALIAS"));
			if (!confirm) {
				enableButtons();
			}
		} else {
			//letters, digits and spaces are allowed
			String input = hbaAliasTxtBox.getValue();
			// True if any character is outside letters, digits and space: "HBA 1" passes, but
			// "HBA-1" fails on '-' and only re-enables buttons when the warning closes.
			bString = input.matches(".*[^a-zA-Z0-9 ].*");
			if (bString){
				final MessageDisplayDialog dBox = new MessageDisplayDialog("Special Characters Not Allowed", "Please use: a-z, A-Z, 0-9");
				dBox.center();
				dBox.show();
				dBox.addCloseHandler(new CloseHandler<PopupPanel>() {
					@Override
					public void onClose(CloseEvent<PopupPanel> event) {
						enableButtons();
					}
				});
			}
		}

		//submit alias
		if (confirm && !bString) MainEntryPoint.getService().setAdapterAlias(this.m_Host.getM_connectionClientIP(),
				this.m_Adapter.getM_ideviceInstanceForAccess(), this.m_Adapter.getAdapterId(), hbaAliasTxtBox.getValue(), callbackSetHbaAlias);

	}

	void updateDriverjButton_actionPerformed()
	{
		// Buttons stay disabled through the whole upload; cancel re-enables them through
		// canceljButton_actionPerformed, and after an upload callbackUpdateFirmware does.
		disableButtons();
		m_UploadDialogBox = new DialogBox();
		m_UploadDialogBox.setText("File upload");

		final DockPanel uploadPanel = new DockPanel();
		m_UploadDialogBox.add(uploadPanel);

		final SingleUploader defaultUploader = new SingleUploader();
		defaultUploader.setHeight("70px");
		defaultUploader.setWidth("400px");
		defaultUploader.setTitle("Please select driver file for update:");

		// 250000 ms, the longest timeout here, and this dialog posts to a different servlet than
		// the option ROM and NVRAM dialogs.
		SingleUploader.setUploadTimeout(250000);
		defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUpload3Servlet");

		final SANsurferButton cancelButton = new SANsurferButton("Cancel");
		cancelButton.addClickHandler(new ClickHandler() {@Override
			public void onClick(ClickEvent event) {
				canceljButton_actionPerformed();
			}
		});
		final SansurferLabel heading2 = new SansurferLabel(HBAConstants.getString("SELECT_FW_FILE"));
		heading2.setHeight("30px");

		uploadPanel.add(heading2, DockPanel.NORTH);
		uploadPanel.add(cancelButton, DockPanel.SOUTH);
		uploadPanel.add(defaultUploader, DockPanel.CENTER);
		uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

		m_UploadDialogBox.setGlassEnabled(true);
		m_UploadDialogBox.center();
		defaultUploader.addOnFinishUploadHandler(new IUploader.OnFinishUploaderHandler(){
			@Override
			public void onFinish(IUploader uploader) {
				// The name the upload servlet stored the file under (its answer's part after the
				// last ';') is passed to updateFirmware, so this runs only after the upload has
				// finished. updateDlg then stays open without a close button until
				// callbackUpdateFirmware updates it.
				String response = uploader.getServerInfo().message;
				// With a reply of "ok;fw.bin" this gives "fw.bin"; with no ';', lastIndexOf
				// returns -1 and the whole message is used.
				String file = response.substring(response.lastIndexOf(";") + 1);
				m_UploadDialogBox.hide();
				updateDlg = new MessageDisplayDialog("Updating Firmware",
					"Please wait while the firmware is being updated.");
				updateDlg.center();
				updateDlg.show();
				updateDlg.enableCloseBtn(false);
				MainEntryPoint.getService().updateFirmware(m_Host.getM_connectionClientIP(),
								m_Adapter.getM_ideviceInstanceForAccess(), m_Adapter.getAdapterId(), file, m_Host, callbackUpdateFirmware);
		}});
	}

	final AsyncCallback callbackSetHbaAlias = new AsyncCallback()
	{

		public void onSuccess(Object result) {
			final Status cbResult = (Status) result;
			// Status 0 or 1 means the alias was stored; accepting the restart leaves buttons
			// disabled and hands control to callbackRebootAdapter.
			if (cbResult != null && (cbResult.iStatus == 0 || cbResult.iStatus == 1)) {
				boolean commit = Window.confirm("Adapter restart needed for change to take effect. Would you like to restart this adapter?");
				if (commit) MainEntryPoint.getService().restartAdapter(m_Host.getM_connectionClientIP(),m_Adapter.getM_ideviceInstanceForAccess(),m_Adapter.getAdapterId(),callbackRebootAdapter);
				else enableButtons();
			} else {
				final MessageDisplayDialog box = new MessageDisplayDialog("Adapter Alias Status", "Adapter alias could not be set.  Please refresh host and try again.");
				box.center();
				box.show();
				enableButtons();
			}
		}
		public void onFailure(Throwable caught)
		{
			enableButtons();
		}
	};

	final AsyncCallback callbackUpdateFirmware = new AsyncCallback()
	{
		public void onSuccess(Object result) {
			final Status cbResult = (Status) result;
			if (cbResult != null) {
				// Every non-null status is first logged on the service as warning text, whatever
				// the outcome.
				MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(cbResult.iStatus), CallBackUtil.callBackTrace);
				// Status 1 hides the wait dialog and asks for a restart; status 0 and any other
				// status reuse updateDlg with a close button and the matching text.
				if (cbResult.iStatus == 1) {
					updateDlg.hide();
					boolean commit = Window.confirm("Adapter restart needed for change to take effect. Would you like to restart this adapter?");
					if (commit) MainEntryPoint.getService().restartAdapter(m_Host.getM_connectionClientIP(),m_Adapter.getM_ideviceInstanceForAccess(),
							m_Adapter.getAdapterId(),callbackRebootAdapter);
				} else if (cbResult.iStatus == 0) {
					updateDlg.setTitle("Firmware Updated Complete");
					updateDlg.setTextToDisplay("Operation completed successfully, adapter restart is not needed.");
					updateDlg.enableCloseBtn(true);
					updateDlg.center();
					updateDlg.show();
				} else {
					updateDlg.setTitle("Firmware Update Failed");
					updateDlg.setTextToDisplay(FcaReturnStatusToText.getStatus(cbResult.iStatus));
					updateDlg.enableCloseBtn(true);
					updateDlg.center();
					updateDlg.show();
				}
			} else {
				// A null result is explained as a possible file-name length problem; center()
				// re-displays the same dialog.
				updateDlg.setTitle("Firmware Update Failed");
				updateDlg.setTextToDisplay("The firmware could not be updated. Please check that the file name is shorter than 64 characters.");
				updateDlg.enableCloseBtn(true);
				updateDlg.center();
			}
			// Runs for every non-null or null result, including right after a restart request has
			// been sent.
			enableButtons();
		}
		public void onFailure(Throwable caught)
		{
			updateDlg.hide();
			enableButtons();
		}
		};

	/**
	 * Sends an option ROM request whose iReserved value depends on whether the subsystem lookup
	 * reports is16GCNAOnlyHBA; an unknown subsystem takes the 0x07 branch.
	 */
	void restoreDefaultsButton_actionPerformed()
	{
		MainEntryPoint.getService().traceAt(900, "in restoreDefaultsButton_actionPerformed()", FlashUpdatePanel.callBackTrace);

		OptionROMRequest tRequest = new OptionROMRequest();
		tRequest.iAdapter = m_Adapter.getAdapterNumber();

		final AdapterSubSystemID adapterSubSystemID =
			m_AdapterSubSystemIDs.findAdapterSubSystemID(
					m_Adapter.getSubSystemDeviceID(),
					m_Adapter.getSubSystemVendorID());
		if (adapterSubSystemID != null && adapterSubSystemID.is16GCNAOnlyHBA()) {
			tRequest.iReserved = 0x000000a2;
		} else {
			tRequest.iReserved = 0x00000007;
		}

		MainEntryPoint.getService().GetOptionROMEx(this.m_Host.getHostName(), tRequest, updateHandler.callbackGetOptionROMEx);
		// The flash panel stays disabled until updateHandler's callback re-enables it.
		updateHandler.enablePanel(false);
	}

	void saveNVRAMjButtonEx_actionPerformed()
	{
		//obtain exclusive access to com wrapper for this host
		synchronized(m_tCurrentActiveGetComWrapper)
		{
			//build (ex)/(unknown size) initiation request
			RawAdapterRequest tRequest = new RawAdapterRequest();
			tRequest.iAdapterNumber = m_Adapter.getAdapterNumber();

			//post request to service and mark for getting
			MainEntryPoint.getService().GetRawNVRAM(this.m_Host.getHostName(), tRequest, updateHandler.callbackGetRawNVRAMToFile);
			updateHandler.enablePanel(false);
		}
	}

	@Override
	public void enableFlash() {
		updateHandler.enablePanel(true);
	}

	@Override
	public void disableFlash() {
		updateHandler.enablePanel(false);
	}

	@Override
	public void hostDisconnected(Host host) {
		// Hosts are matched by name, so a disconnect of any Host object with this name stops the
		// monitor and signals flash-update finish for this adapter's serial number.
		if (host.getHostName().equals(this.m_Host.getHostName())) {
			flashUpdateOwner.stopMonitor();
			m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
		}
	}

	@Override
	public void hostConnected(Host host) {
	}

	 private void attachIds() {
	        // Only the option ROM button is registered, with the "sahi_fcoe_" prefix and the key
	        // "updateEntireImage".
	        if (testDriver.isAutomationEnabled()) {
	            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
		        widgetMap.put("updateEntireImage", updateOptionROMjButton);
		        testDriver.attachIdForElements("sahi_fcoe_", widgetMap);
	        }
	    }
	@Override
	public void cancelButtonPressed() {
	}

	/**
	 * Covers the six action buttons; updateFlashjButton and updateAdapterSettingsjButton are not
	 * touched here or in disableButtons.
	 */
	public void enableButtons() {
		updateDriverjButton.setEnabled(true);
		restartAdapterButton.setEnabled(true);
		resetFactoryButton.setEnabled(true);
		hbaAliasBtn.setEnabled(true);
		showLogsjButton.setEnabled(true);
		saveCapture.setEnabled(true);
	}

	/**
	 * Called before each request so a second action cannot start until the callback or a cancel
	 * handler calls enableButtons.
	 */
	public void disableButtons() {
		updateDriverjButton.setEnabled(false);
		restartAdapterButton.setEnabled(false);
		resetFactoryButton.setEnabled(false);
		hbaAliasBtn.setEnabled(false);
		showLogsjButton.setEnabled(false);
		saveCapture.setEnabled(false);
	}
}
