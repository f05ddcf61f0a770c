/*
 * Builds a GWT tab panel for one adapter. For each of its firmware preload table, serdes table
 * and, where isSchultzFcOEHBA() holds, MPI config table, the panel shows the current version and
 * lets the user update the table from an uploaded file or save it as a text file. The constructor
 * only starts an asynchronous property read, and init(), which lays out the panel and fires the
 * version reads, runs from that read's callback. An update goes from the upload dialog to its
 * finish handler, then to getFileUploadBytes and then to an update* method, which converts the
 * file, builds an OptionROMRequest and sends it through SetOptionROMExIssueRequest, possibly after
 * a PasswordDialog. callbackSetOptionROMEx reports the result. Saving reads the table again, turns
 * it into text lines, writes them with setAppFileBytes and opens the file under nvram/. Operations
 * disable the panel with enablePanel(false), and their completion and error paths call
 * enablePanel(true).
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_FW_TABLE;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_SERDES_TABLE;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class HBAUtilitiesTabPanel extends VerticalPanel implements WaitListener, GetDatAsyncInterface, UpdateProtocolRemoved {
	
	public static final int ISP_LENGTH = 4;
	public static final int ISP_STARTING_OFFSET = 9;
	public static final int ISP_FCODE_PCI_MOST_SIG_OFFSET = 35;
	public static final int ISP_FCODE_PCI_LEAST_SIG_OFFSET = 34;
	public static final int ISP_FCODE_SBUS_OFFSET = 98360;
	public static final int ISP_DEFAULT_VALUE = 48;

	/**
	 * Number of bytes updateSchultzMPIConfig copies from the converted MPI config into the request
	 * buffer. The request itself is still sized at 64 KB.
	 */
	public static final int MPI_CONFIG_TABLE_SIZE = 4352;

	protected Adapter m_Adapter;
	protected Host m_Host;
	VerticalPanel infojPanel = new VerticalPanel();
	VerticalPanel graphicjPanel = new VerticalPanel();

	/**
	 * Created at the end of init() and hidden again by cancelButtonPressed(), which is this
	 * panel's WaitListener callback.
	 */
	protected WaitForGetJDialog m_WaitForGetJDialog = null;
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	boolean isLiveHost = false;
	boolean m_bValidBIOSFileName = true;

	/**
	 * Cached versions from the last successful reads, shown in the labels and in the "from
	 * Version" line of the update alert. They stay null until a read succeeds, so an update
	 * started before then prints "from Version:  null".
	 */
	String m_FWTableCurrentVersion = null;
	/**
	 * Raw bytes of the last FW table read. The preserve methods copy fixed byte ranges out of it
	 * into a new upload, and they skip the copy while it is null.
	 */
	byte [] m_FWTableCurrentData = null;
	String m_SerdesCurrentVersion = null;
	String m_SchultzMPIConfigTableCurrentVersion = null;

	public static final int DECOMPRESS_STATUS_GOOD = 0;
	public static final int DECOMPRESS_STATUS_BAD = -1;
	public static final int DECOMPRESS_INVALID_FILE = -2;

	// GWT NOTE: titledBorder1 is never used
	SANsurferCaptionPanel titledBorder1, titledBorder2, titledBorder3, titledBorderSchultz, templateTitledBorder;
	VerticalPanel m_FWTableParametersjPanel = new VerticalPanel();
	VerticalPanel m_SerdesTableParametersjPanel = new VerticalPanel();
	VerticalPanel m_SchultzMPIConfigjPanel = new VerticalPanel();
	VerticalPanel m_FlashjPanel = new VerticalPanel();
	SANsurferButton updateFWTableButton = new SANsurferButton();
	SANsurferButton saveFWTableButton = new SANsurferButton();
	SANsurferButton updateSerdesTableButton = new SANsurferButton();
	SANsurferButton saveSerdesTableButton = new SANsurferButton();
	SANsurferButton updateSchultzMPIConfigTableButton = new SANsurferButton();
	SANsurferButton saveSchultzMPIConfigTableButton = new SANsurferButton();
	SansurferLabel currentSerdesVersionLabel = new SansurferLabel("Current Version:  N/A", 3);
	SansurferLabel currentFWTableVersionLabel = new SansurferLabel("Current Version:  N/A", 3);
	SansurferLabel currentSchultzMPIConfigTableVersionLabel = new SansurferLabel ("Current Version:  N/A", 3);
	VerticalPanel jPanel1 = new VerticalPanel();

	static final int INPUT_FILE_PADDING = 256;
	static final int FW_TABLE_TO_FILE_NO_ERROR = 0;
	static final int FW_TABLE_TO_FILE_GENERAL_ERROR = -1;
	static final int FW_TABLE_TO_FILE_ZIP_FILE_ERROR = -5;
	static final int FW_TABLE_TO_FILE_NO_DEF_FILE = -7;

	/**
	 * Set true by callBackGetPropertyAdapterTypeCheck. The update methods declare their own local
	 * bAdapterTypeCheck = true and pass that local to the converters.
	 */
	boolean bAdapterTypeCheck = false;

	/**
	 * Replaced on every update-button click. The upload finish handlers and the Cancel button hide
	 * whichever dialog it holds at that moment.
	 */
	DialogBox m_UploadDialogBox = null;
	/**
	 * The request most recently built by an update method. callbackSetOptionROMEx reads its first
	 * data node's iType to tell which table was written and to pick the right message and reread.
	 */
	SetOptionROMExIssueRequest m_OptExIR = null;
	/**
	 * Used only as the lock object in the three save handlers.
	 */
	protected ComAccess m_tCurrentActiveGetComWrapper = new ComAccess();
	/**
	 * File names are set just before setAppFileBytes is called. The matching save callbacks read
	 * them back to build the nvram/ URL they open.
	 */
	String m_FWTableName = "";
	String m_MPIConfigTableName = "";
	String m_SerdesTableName = "";
	/**
	 * Lets the anonymous callbacks hand the outer panel to the converters' setBuffer calls.
	 */
	HBAUtilitiesTabPanel m_Panel = this;
	/**
	 * Created by callbackGetSaveMPIConfig and consumed by callBackDat. callBackDat dereferences
	 * it, so a save read must have succeeded first.
	 */
	CNAMPIConfigByteToFile tMPIConfigTableByteToFile = null;
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	/**
	 * Set only when the dump panel reports shouldDisplay(); otherwise it stays null.
	 */
	FirmwareDumpPanel m_FCDumpPanel = null;

	/**
	 * Default used when the platform property read returns null or fails.
	 */
	String m_SupportedFirmwareDumpPlatforms = "windows";

	/**
	 * Registers for protocol disconnect and starts the property read. The widgets are built later
	 * in init(), from the property callback, so the panel is still empty when the constructor
	 * returns.
	 */
	public HBAUtilitiesTabPanel(Adapter tAdapter) {

		MainEntryPoint.getService().traceAt(600, "in HBAUtilitiesTabPanel",CallBackUtil.callBackTrace);

		m_Host = tAdapter.getHost();
		// Registration is what routes onProtocolDisconnect calls to this panel.
		m_Host.registerProtoDisconnectListeners(this);
		m_Adapter = tAdapter;
		isLiveHost = true;

		try {
			// the panel is built once the properties have been read
			getPropertiesValues();

		} catch(Exception e) {
			e.printStackTrace();
		}

		MainEntryPoint.getService().traceAt(600, "out HBAUtilitiesTabPanel Created",CallBackUtil.callBackTrace);
	}


    /**
     * Reads the supported firmware dump platforms property. Both outcomes of
     * callBackGetProperty_firmware_dump_supported_platforms then call init().
     */
    private void getPropertiesValues() {
    	MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_firmware_dump_supported_platforms"),
    			                                HBAConstants.getString("false"),
    			                                callBackGetProperty_firmware_dump_supported_platforms);
	}


	/**
	 * Both branches call init(), so the panel is built even when the read fails. In that case, or
	 * on a null result, m_SupportedFirmwareDumpPlatforms keeps its default "windows".
	 */
	final AsyncCallback callBackGetProperty_firmware_dump_supported_platforms = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			if(result != null) {
				m_SupportedFirmwareDumpPlatforms = (String)result;
			}
			init();
		}
		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
			init();
		}
	};


	/**
	 * Only a result equal to "true", ignoring case, sets the flag and disables the three update
	 * buttons. The save buttons are left alone, and a failure changes nothing.
	 */
	final AsyncCallback callBackGetPropertyAdapterTypeCheck = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			String s = (String)result;
			if(s.equalsIgnoreCase("true"))
			{
				bAdapterTypeCheck = true;
				updateFWTableButton.setEnabled(false);
				updateSerdesTableButton.setEnabled(false);
				updateSchultzMPIConfigTableButton.setEnabled(false);
			}
		}
		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
		}
	};

	/**
	 * Builds the caption sections and their buttons, adds the header and the sections, applies the
	 * save-button restrictions, and then issues the initial table reads. The reads come last, so
	 * their callbacks find the labels already in place.
	 */
	private void init() {

		boolean bFWTable = false;
		boolean bSerdesTable = false;
		boolean bSchultzMPIConfigTable = false;
		boolean bSchultz = false;
		titledBorder2 = new SANsurferCaptionPanel("Firmware Preload Table");
		titledBorder3 = new SANsurferCaptionPanel("Firmware Serdes Table");
		titledBorderSchultz = new SANsurferCaptionPanel("MPI Config Table");
		new SANsurferCaptionPanel(HBAConstants.getString("Utilities"));

		titledBorder2.add(m_FWTableParametersjPanel);

		titledBorder3.add(m_SerdesTableParametersjPanel);
		titledBorderSchultz.add(m_SchultzMPIConfigjPanel);

		updateFWTableButton.setText(HBAConstants.getString("Update_FWTable"));
		updateFWTableButton.setTitle(HBAConstants.getString("update_FWTable_ttip"));
		updateFWTableButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent e) {
				updateFWTableButton_actionPerformed(e);
			}
		});

		saveFWTableButton.setText(HBAConstants.getString("Save_FWTable"));
		saveFWTableButton.setTitle(HBAConstants.getString("save_FWTable_ttip"));
		saveFWTableButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent e) {
				saveFWTableButton_actionPerformed();
			}
		});

		updateSerdesTableButton.setText(HBAConstants.getString("Update_SerdesTable"));
		updateSerdesTableButton.setTitle(HBAConstants.getString("update_SerdesTable_ttip"));
		updateSerdesTableButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent e) {
				updateSerdesTableButton_actionPerformed(e);
			}
		});

		saveSerdesTableButton.setText(HBAConstants.getString("Save_SerdesTable"));
		saveSerdesTableButton.setTitle(HBAConstants.getString("save_SerdesTable_ttip"));
		saveSerdesTableButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent e) {
				saveSerdesTableButton_actionPerformed();
			}
		});

		updateSchultzMPIConfigTableButton.setVisible(true);

		updateSchultzMPIConfigTableButton.setText(HBAConstants.getString("Update_MPIConfigTable"));
		updateSchultzMPIConfigTableButton.setTitle(HBAConstants.getString("update_MPIConfigTable_ttip"));
		updateSchultzMPIConfigTableButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent e) {
				updateSchultzMPIConfigTableButton_actionPerformed(e);
			}
		});

		saveSchultzMPIConfigTableButton.setText(HBAConstants.getString("Save_MPIConfigTable"));
		saveSchultzMPIConfigTableButton.setTitle(HBAConstants.getString("save_MPIConfigTable_ttip"));
		saveSchultzMPIConfigTableButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent e) {
				saveSchultzMPIConfigTableButton_actionPerformed();
			}
		});


		// A null result means the subsystem device and vendor IDs are unknown. Later branches
		// treat that as not Schultz and as a case for the adapter type check.
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID (m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if( ( adapterSubSystemID != null ) && adapterSubSystemID.isSchultzFcOEHBA() ) {
			bSchultz = true;
		}

		int iRows = 0;

		// The FW and serdes sections are always added; the MPI section is added only for Schultz
		// adapters. The rows are stacked in this order: FW, serdes, MPI, and then the dump caption
		// appended at the end of init().
		if(true) {
			infojPanel.add(titledBorder2);
			bFWTable = true;
			iRows++;
		}

		if(true) {
			infojPanel.add(titledBorder3);
			bSerdesTable = true;
			iRows++;
		}

		if ( bSchultz )
		{
			infojPanel.add(titledBorderSchultz);
			bSchultzMPIConfigTable = true;
			iRows++;
		}

		// LAYOUT
		// FW TABLE
		m_FWTableParametersjPanel.add(currentFWTableVersionLabel);
		HorizontalPanel fwTablePanel = new HorizontalPanel();
		fwTablePanel.add(updateFWTableButton);
		fwTablePanel.add(saveFWTableButton);
		fwTablePanel.setWidth("100%");
		m_FWTableParametersjPanel.add(fwTablePanel);
		m_FWTableParametersjPanel.setWidth("100%");
		m_FWTableParametersjPanel.setHeight("33%");

		// SERDES TABLE
		m_SerdesTableParametersjPanel.add(currentSerdesVersionLabel);
		HorizontalPanel serdesTablePanel = new HorizontalPanel();
		serdesTablePanel.add(updateSerdesTableButton);
		serdesTablePanel.add(saveSerdesTableButton);
		serdesTablePanel.setWidth("100%");
		m_SerdesTableParametersjPanel.add(serdesTablePanel);
		m_SerdesTableParametersjPanel.setWidth("100%");
		m_SerdesTableParametersjPanel.setHeight("33%");

		// SCHULTZ MPI CONFIG TABLE
		m_SchultzMPIConfigjPanel.add(currentSchultzMPIConfigTableVersionLabel);
		HorizontalPanel mpiConfigPanel = new HorizontalPanel();
		mpiConfigPanel.add(updateSchultzMPIConfigTableButton);
		mpiConfigPanel.add(saveSchultzMPIConfigTableButton);
		mpiConfigPanel.setWidth("100%");
		m_SchultzMPIConfigjPanel.add(mpiConfigPanel);
		m_SchultzMPIConfigjPanel.setWidth("100%");
		m_SchultzMPIConfigjPanel.setHeight("33%");

		// The adapter header goes first and takes 10% of the height, above the section container.
		VerticalPanel m_HeaderPanel =  TabHeader.getAdapterTabHeader(m_Host, m_Adapter);
		add(m_HeaderPanel);
		this.setCellHeight(m_HeaderPanel, "10%");

		add(infojPanel);
		infojPanel.setSize("97%", "40%");

		// When FWTableByteToFile.saveNVRAMSupported rejects the adapter, both the FW and the
		// serdes save buttons are disabled.
		if( !FWTableByteToFile.saveNVRAMSupported(m_Adapter) ) {
			saveFWTableButton.setEnabled(false);
			saveSerdesTableButton.setEnabled(false);
		}

		// When the subsystem ID is unknown, not enabled, or matches either inbox-driver version
		// check, the adapter-type-check property is read with a default of "true". Its callback
		// may then disable the update buttons.
		if(  ( adapterSubSystemID == null ) ||
			 !adapterSubSystemID.isEnabled() ||
			 SupportedVersions.isWindowsServer2008InboxDriverVersion(m_Host.isWindowsHost(), m_Adapter.getDeviceDriverVersion(), adapterSubSystemID) ||
			 SupportedVersions.isVMwareU2InboxDriverVersion(SupportedVersions.isLinuxVMWareDriverVersion(m_Host.isLinuxHost(), m_Adapter.getDeviceDriverVersion()), m_Adapter.getDeviceDriverVersion(), adapterSubSystemID) ) {
			MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_adapter_type_check"), HBAConstants.getString("true"),  callBackGetPropertyAdapterTypeCheck);
		}

		// Disables both save buttons when the host's OS type contains the text looked up under the
		// Novell_Name key.
		if( m_Host.getOSType().indexOf( HBAConstants.getString("Novell_Name") ) != -1 ) {
			saveFWTableButton.setEnabled(false);
			saveSerdesTableButton.setEnabled(false);
		}

		m_WaitForGetJDialog = new WaitForGetJDialog(HBAConstants.getString("please_wait_title"), false, this);

		sizeButtons();

		// The reads are issued back to back and complete independently, each filling its own
		// label. The MPI read is sent only when the MPI section is shown.
		requestInitialFWTable();
		requestInitialSerdesTable();

		if ( bSchultzMPIConfigTable )
			requestInitialSchultzMPIConfigTable();

		// createDumpPanel returns a panel for Hilda or Baker FC adapters whether or not
		// shouldDisplay() held, and its caption is appended here whenever the result is non-null.
		FirmwareDumpPanel fDumpPanel = createDumpPanel();
		if(fDumpPanel != null && infojPanel != null) {
			infojPanel.add(fDumpPanel.getDumpCaptionPanel());
		}

		attachIds();
	}

	/**
	 * Returns null when the adapter or host is missing, or when the adapter is neither Hilda nor
	 * Baker FC. Only a panel that should display is kept in m_FCDumpPanel and asked to find its
	 * dump adapters.
	 */
	private FirmwareDumpPanel createDumpPanel() {
		if(m_Adapter == null || m_Host == null) {
    		MainEntryPoint.getService().traceAt(400, "HBAUtilitiesTabPanel/createDumpPanel with m_Adapter = null or m_Host = null.  Exiting... ", CallBackUtil.callBackTrace);
			return null;
		}

		FirmwareDumpPanel dumpPanel = null;
		if(AdapterUtils.instance().isHildaFCAdapter(m_Adapter) || AdapterUtils.instance().isBakerFCAdapter(m_Adapter)) {
			dumpPanel = new FirmwareDumpPanel(m_Adapter, m_SupportedFirmwareDumpPlatforms, this);
			if(dumpPanel.shouldDisplay()) {
				m_FCDumpPanel = dumpPanel;
				m_FCDumpPanel.findRelevantDumpAdapters();
			}
		}
		return dumpPanel;
	}

	/**
	 * When automation is enabled, gives the six buttons element ids under the "sahi_advUtilities_"
	 * prefix, keyed by the names in the map.
	 */
	private void attachIds() {
		if(testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("saveFWTableButton", saveFWTableButton);
			widgetMap.put("saveSerdesTableButton", saveSerdesTableButton);
			widgetMap.put("updateFWTableButton", updateFWTableButton);
			widgetMap.put("updateSerdesTableButton", updateSerdesTableButton);
			widgetMap.put("updateSchultzMPIConfigTableButton", updateSchultzMPIConfigTableButton);
			widgetMap.put("saveSchultzMPIConfigTableButton", saveSchultzMPIConfigTableButton);
			testDriver.attachIdForElements("sahi_advUtilities_", widgetMap);
		}
	}

	private void sizeButtons() {
	}

	/**
	 * Drops the references to the adapter, host, cached table data and most widgets before calling
	 * super.finalize(), with trace lines on entry and exit.
	 */
	@Override
	protected void finalize() throws Throwable {

		MainEntryPoint.getService().traceAt(600, "in HBAUtilitiesTabPanel.finalize()",CallBackUtil.callBackTrace);
		m_Adapter = null;
		m_Host = null;
		infojPanel = null;
		graphicjPanel = null;
		m_WaitForGetJDialog = null;
		m_AdapterSubSystemIDs = null;
		m_FWTableCurrentVersion = null;
		m_FWTableCurrentData = null;
		m_SerdesCurrentVersion = null;
		m_SchultzMPIConfigTableCurrentVersion = null;
		titledBorder1 = null;
		titledBorder2 = null;
		titledBorder3 = null;
		titledBorderSchultz = null;
		templateTitledBorder = null;
		m_FWTableParametersjPanel = null;
		m_SerdesTableParametersjPanel = null;
		m_SchultzMPIConfigjPanel = null;
		m_FlashjPanel = null;
		updateFWTableButton = null;
		saveFWTableButton = null;
		saveSerdesTableButton = null;
		updateSchultzMPIConfigTableButton = null;
		saveSchultzMPIConfigTableButton = null;
		currentFWTableVersionLabel = null;
		currentSchultzMPIConfigTableVersionLabel = null;
		jPanel1 = null;
		super.finalize();

		MainEntryPoint.getService().traceAt(600, "out HBAUtilitiesTabPanel.finalize()",CallBackUtil.callBackTrace);
	}

	/**
	 * Update buttons simply follow bEnable. Save buttons also need saveNVRAMSupported for their
	 * table. The restrictions from init() are then applied again, so enablePanel(true) never
	 * leaves the save buttons on for the OS-type case. The adapter type check property is read
	 * again on every call, and its callback can disable the update buttons again after this method
	 * has returned.
	 */
	public void enablePanel(boolean bEnable) {
		updateSerdesTableButton.setEnabled( bEnable );
		updateFWTableButton.setEnabled( bEnable );

		saveFWTableButton.setEnabled( bEnable && FWTableByteToFile.saveNVRAMSupported(m_Adapter) );
		saveSerdesTableButton.setEnabled( bEnable && SerdesTableByteToFile.saveNVRAMSupported(m_Adapter) );
		saveSchultzMPIConfigTableButton.setEnabled( bEnable );
		updateSchultzMPIConfigTableButton.setEnabled( bEnable );

		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID (m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if(  ( adapterSubSystemID == null ) ||
			 !adapterSubSystemID.isEnabled() ||
			 SupportedVersions.isWindowsServer2008InboxDriverVersion(m_Host.isWindowsHost(), m_Adapter.getDeviceDriverVersion(), adapterSubSystemID) ||
			 SupportedVersions.isVMwareU2InboxDriverVersion(SupportedVersions.isLinuxVMWareDriverVersion(m_Host.isLinuxHost(), m_Adapter.getDeviceDriverVersion()), m_Adapter.getDeviceDriverVersion(), adapterSubSystemID) ) {
			// This read is asynchronous. A "true" result disables the update buttons after the
			// enable above has already been applied.
			MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_adapter_type_check"), HBAConstants.getString("true"),  callBackGetPropertyAdapterTypeCheck);
		}

		if( m_Host.getOSType().indexOf( HBAConstants.getString("Novell_Name") ) != -1 ) {
			saveFWTableButton.setEnabled(false);
			saveSerdesTableButton.setEnabled(false);
		}

	}



	/**
	 * Only checks the buffer when bNPIV is set. Chip version 1 needs buffer[50] < 4 and chip
	 * version 2 needs buffer[50] >= 4, and any other chip version fails. For example, buffer[50] =
	 * 3 passes on chip 1 and fails on chip 2. Without bNPIV, the buffer is always accepted.
	 */
	boolean checkPreloadVersion(byte [] buffer, boolean bNPIV) {
		boolean bValid = false;

		if ( bNPIV == true ) {
		    if ( m_Adapter.getChipVersion() == 1 && buffer[50] < 4){
		    	bValid = true;
		    }
		    if ( m_Adapter.getChipVersion() == 2 && buffer[50] >= 4) {
		    	bValid = true;
		    }
		}else
		{
			// no version check is possible here, the preload file is assumed to be valid
			bValid = true;
		}

		return bValid;
	}

	void canceljButton_actionPerformed() {
		m_UploadDialogBox.hide();
	}

	/**
	 * Acts only on a SUCCESS status. On any other status the dialog stays open and the panel stays
	 * disabled until the user presses Cancel.
	 */
	private IUploader.OnFinishUploaderHandler onFinishFWTableUploaderHandler = new IUploader.OnFinishUploaderHandler() {

		public void onFinish(IUploader uploader) {
			if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
				//Hide drop box
				m_UploadDialogBox.hide();

				// The server's reply message is the handle passed to getFileUploadBytes, which
				// fetches the uploaded bytes. The uploader is then reset for its next use.
				String response = uploader.getServerInfo().message;
				MainEntryPoint.getService().getFileUploadBytes(response, callbackGetFWTableFileUploadData);
				uploader.reset();
			}
		}	
	};

	/**
	 * Hands the fetched bytes to updateFWTable. A fetch failure is logged and shown, and the panel
	 * is re-enabled because the upload click had disabled it.
	 */
	final AsyncCallback callbackGetFWTableFileUploadData = new AsyncCallback() {

		@Override
		public void onSuccess(Object result) {
			byte [] data = (byte []) result;
			updateFWTable(data);
		}

		@Override
		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("Unable to get uploaded file content:  " + caught.getMessage() + ".", CallBackUtil.callBackTrace);
			Window.alert("Unable to get uploaded file content:  " + caught.getMessage() + ".");
			enablePanel(true);
		}

	};

	/**
	 * Same flow as the FW table handler, but the fetched bytes go to updateSerdesTable.
	 */
	private IUploader.OnFinishUploaderHandler onFinishSerdesTableUploaderHandler = new IUploader.OnFinishUploaderHandler() {

		public void onFinish(IUploader uploader) {
			if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
				//Hide drop box
				m_UploadDialogBox.hide();

				String response = uploader.getServerInfo().message;
				MainEntryPoint.getService().getFileUploadBytes(response, callbackGetSerdesTableFileUploadData);
				uploader.reset();
			}
		}	
	};

	/**
	 * Passes the fetched bytes to updateSerdesTable. On failure it logs, alerts and re-enables the
	 * panel.
	 */
	final AsyncCallback callbackGetSerdesTableFileUploadData = new AsyncCallback() {

		@Override
		public void onSuccess(Object result) {
			byte [] data = (byte []) result;
			updateSerdesTable(data);
		}

		@Override
		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("Unable to get uploaded file content:  " + caught.getMessage() + ".", CallBackUtil.callBackTrace);
			Window.alert("Unable to get uploaded file content:  " + caught.getMessage() + ".");
			enablePanel(true);
		}

	};

	/**
	 * Same flow as the FW table handler, but the fetched bytes go to updateSchultzMPIConfig.
	 */
	private IUploader.OnFinishUploaderHandler onFinishMPIConfigTableUploaderHandler = new IUploader.OnFinishUploaderHandler() {

		public void onFinish(IUploader uploader) {
			if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
				//Hide drop box
				m_UploadDialogBox.hide();

				String response = uploader.getServerInfo().message;
				MainEntryPoint.getService().getFileUploadBytes(response, callbackGetMPIConfigTableFileUploadData);
				uploader.reset();
			}
		}	
	};

	/**
	 * Passes the fetched bytes to updateSchultzMPIConfig. On failure it logs, alerts and
	 * re-enables the panel.
	 */
	final AsyncCallback callbackGetMPIConfigTableFileUploadData = new AsyncCallback() {

		@Override
		public void onSuccess(Object result) {
			byte [] data = (byte []) result;
			updateSchultzMPIConfig(data);
		}

		@Override
		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("Unable to get uploaded file content:  " + caught.getMessage() + ".", CallBackUtil.callBackTrace);
			Window.alert("Unable to get uploaded file content:  " + caught.getMessage() + ".");
			enablePanel(true);
		}

	};

	/**
	 * Converts an uploaded FW table file to raw bytes, shows the old and new versions, wraps the
	 * bytes in an OptionROMRequest of type 19 and sends it, or hands it to a PasswordDialog first.
	 * The panel stays disabled until callbackSetOptionROMEx finishes.
	 */
	public void updateFWTable(byte [] data) {
		OptionROMRequest optionROM = new OptionROMRequest();
		FWTableFileToByte fwTableFileToByte = new FWTableFileToByte(m_Adapter);

		// This local shadows the field, so the converter always receives true here.
		boolean bAdapterTypeCheck = true;
		boolean bHilda = false;
		boolean bSchultz = false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID (m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());

		if( ( adapterSubSystemID != null ) && adapterSubSystemID.is16GHBA() ) {
			bHilda = true;
		}

		if( ( adapterSubSystemID != null ) && adapterSubSystemID.isSchultzFcOEHBA() ) {
			bSchultz = true;
		}

		// For a Schultz adapter that is not 16G, bytes 148 to 163 of the current table are copied
		// into the uploaded file bytes before conversion. This happens only when the upload is
		// exactly 2048 bytes and a table has been read.
		if ( !bHilda && bSchultz )
			preserveSchultzFWTable(data);
		byte [] rawFWTable = fwTableFileToByte.GetByteBuffer(data, m_Adapter.getSerialNumber(), bAdapterTypeCheck);

		// A null buffer means the converter rejected the file. Its own error text is shown, and
		// the panel is re-enabled because no request will follow.
		if(rawFWTable == null)
		{
			Window.alert(fwTableFileToByte.GetErrMsg());
			enablePanel(true);
		}
		else {
			int iOffset = 0;
			OptionROMData optdata = optionROM.OptionROMData = new OptionROMData();
			// Type 19 is what callbackSetOptionROMEx maps back to a FW table update, which gives
			// the FW table message and the FW table reread.
			optionROM.OptionROMData.iType = 19;
			String newVersion = getFWTableVersion (rawFWTable);

			String message = "Updating FW Table\nfrom Version:  " + m_FWTableCurrentVersion + "\nto Version:  " + newVersion + ".";
			Window.alert(message);

			// 64 * 1024 = 65536 bytes, for both the request and its single data node.
			optionROM.iSize = 64 * 1024;

			int iBuffers = 1;
			// With iBuffers = 1 the loop runs once and adds no next node. A larger count would
			// chain extra type 19 nodes and advance iOffset by 65536 per node. The whole converted
			// table is copied to index 0 of the node's data.
			for(int i=0; i<iBuffers; i++)
			{
				optdata.iSize = 64 * 1024;
				GeneralUtils.ArrayCopy(rawFWTable, iOffset, optdata.data, 0, rawFWTable.length);
				iOffset += 64 * 1024;

				if( (i+1) != iBuffers ) {
					optdata.next = new OptionROMData();
					optdata.next.iType = 19;
					optdata = optdata.next;
				}
			}

			optionROM.iAdapter = m_Adapter.getAdapterNumber();
			// Uses the adapter's current flash sequence number. A successful write stores the new
			// number returned in FlashSequence.
			optionROM.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();

	    	SetOptionROMExIssueRequest ir = new SetOptionROMExIssueRequest(optionROM, callbackSetOptionROMEx);

	    	// Stored before either path, so callbackSetOptionROMEx can find this request whether
	    	// it is sent now or later by the PasswordDialog.
	    	m_OptExIR = ir;
	    	// With no security context, the PasswordDialog receives the request to send later.
	    	// Otherwise the host's context is attached and the request goes out immediately.
	    	if(m_Host.getSecurityContext() == null){
				PasswordDialog passDlg = new PasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
	    		passDlg.setGlassEnabled(true);          
				passDlg.center();
	    	}else {
	    		optionROM.security = m_Host.getSecurityContext();
	    		MainEntryPoint.getService().warn("issuing FW Table Update request.", CallBackUtil.callBackTrace);
	    		ir.issueRequest();
	    	}
	    	MainEntryPoint.getService().warn("disabling panel.", CallBackUtil.callBackTrace);
	    	// Disabled here on both paths; callbackSetOptionROMEx or the request's
	    	// onFailure/cleanUp re-enables it.
	    	enablePanel(false);
		}
	}

	/**
	 * Opens a modal upload dialog whose uploader posts to the application's upload servlet and
	 * notifies onFinishFWTableUploaderHandler. The panel is disabled while the dialog is open.
	 */
	void updateFWTableButton_actionPerformed(ClickEvent e) {

		m_UploadDialogBox = new DialogBox();
		m_UploadDialogBox.setText("File upload");

		m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
		DockPanel uploadPanel = new DockPanel();
		m_UploadDialogBox.add(uploadPanel);

		//create a new uploader panel for the dialog
		SingleUploader defaultUploader = new SingleUploader();
		// The timeout, 20000 ms, is set through a static call on SingleUploader, not on this
		// uploader instance.
		SingleUploader.setUploadTimeout(20000);
		defaultUploader.addOnFinishUploadHandler(onFinishFWTableUploaderHandler);
		defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

		SANsurferButton cancelButton = new SANsurferButton("Cancel");
		cancelButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent e) {
				canceljButton_actionPerformed();
				// Cancel must re-enable the panel, because the click that opened the dialog
				// disabled it.
				enablePanel(true);
			}
		});

		uploadPanel.add(cancelButton, DockPanel.SOUTH);
		uploadPanel.add( defaultUploader, DockPanel.CENTER);
		uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

		m_UploadDialogBox.setGlassEnabled(true);          
		m_UploadDialogBox.center();

		enablePanel(false);
	}

	/**
	 * Converts an uploaded serdes table and sends it like updateFWTable, but the converter, type
	 * and size depend on the adapter. Hilda (isHildaFcOEHBA) uses the Hilda converter. Hilda or
	 * Baker (is32GHBA) gets type 186 and 12288 bytes; everything else gets type 43 and 32768
	 * bytes. A Baker adapter that is not Hilda therefore uses the standard converter with type
	 * 186.
	 */
	public void updateSerdesTable(byte[] data) {
		OptionROMRequest optionROM = new OptionROMRequest();

		boolean bHilda = false;
		boolean bBaker = false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID (m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if( ( adapterSubSystemID != null ) && adapterSubSystemID.isHildaFcOEHBA() ) {
			bHilda = true;
		}

		if( ( adapterSubSystemID != null ) && adapterSubSystemID.is32GHBA() ) {
			bBaker = true;
		}

		SerdesTableFileToByte serdesTableFileToByte = null;
		HildaSerdesTableFileToByte hildaSerdesTableFileToByte = null;

		// Exactly one converter is created, so only one of the null checks below can match.
		if( bHilda )
			hildaSerdesTableFileToByte = new HildaSerdesTableFileToByte(m_Adapter);
		else
			serdesTableFileToByte = new SerdesTableFileToByte(m_Adapter);

		byte [] rawSerdesTable = null;

		boolean bAdapterTypeCheck = true;

		if(bHilda && hildaSerdesTableFileToByte != null) {
			rawSerdesTable = hildaSerdesTableFileToByte.getByteBuffer(data, m_Adapter.getSerialNumber(), bAdapterTypeCheck);
		}
		else if(serdesTableFileToByte != null) {
			rawSerdesTable = serdesTableFileToByte.GetByteBuffer(data, m_Adapter.getSerialNumber(), bAdapterTypeCheck);
		}

		// On rejection, the error message comes from whichever converter was used, and the panel
		// is re-enabled.
		if(rawSerdesTable == null)
		{
			if(bHilda && hildaSerdesTableFileToByte != null) {
				Window.alert(hildaSerdesTableFileToByte.GetErrMsg());
			}
			else if(serdesTableFileToByte != null) {
				Window.alert(serdesTableFileToByte.GetErrMsg());
			}
			enablePanel(true);
		}
		else
		{
			int iOffset = 0;
			OptionROMData optdata = optionROM.OptionROMData = new OptionROMData();
			// Both types, 186 and 43, make SetOptionROMExIssueRequest send the request with
			// SetOptionROMEx2 rather than SetOptionROMEx.
			if ( bHilda || bBaker )
				optionROM.OptionROMData.iType = 186;
			else
				optionROM.OptionROMData.iType = 43;

			String newVersion = getSerdesTableVersion(rawSerdesTable);

			String message = "Updating Serdes Table\nfrom Version:  " + m_SerdesCurrentVersion + "\nto Version:  " + newVersion + ".";

			Window.alert(message);

			// Hilda and Baker requests are sized 12288 like their buffer below.
			if ( bHilda || bBaker )
				optionROM.iSize = 12288;
			else
				optionROM.iSize = 32 * 1024;

			int iBuffers = 1;
			for(int i=0; i<iBuffers; i++)
			{
				if ( bHilda || bBaker )
				{
					optdata.iType = 186;
					optdata.iSize = 12288;
				}
				else
				{
					optdata.iType = 43;
					optdata.iSize = 32 * 1024;
				}
				GeneralUtils.ArrayCopy(rawSerdesTable, iOffset, optdata.data, 0, rawSerdesTable.length);
				// The offset step is 12288 only for Hilda; Baker-only adapters step by 32768. With
				// a single buffer the step is never used.
				if ( bHilda )
					iOffset += 12288;
				else
					iOffset += 32 * 1024;

				if( (i+1) != iBuffers )
				{
					optdata.next = new OptionROMData();
					if ( bHilda  || bBaker )
						optdata.next.iType = 186;
					else
						optdata.next.iType = 43;
					optdata = optdata.next;
				}
			}

			optionROM.iAdapter = m_Adapter.getAdapterNumber();
			optionROM.iSequenceNumber = ((FibreAdapter) m_Adapter).getFlashSequenceNumber();

	    	SetOptionROMExIssueRequest ir= new SetOptionROMExIssueRequest(optionROM, callbackSetOptionROMEx);

	    	m_OptExIR = ir;
	    	if(m_Host.getSecurityContext() == null){
				PasswordDialog passDlg = new PasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
	    		passDlg.setGlassEnabled(true);          
				passDlg.center();
	    	}else {
	    		optionROM.security = m_Host.getSecurityContext();
	    		MainEntryPoint.getService().warn("issuing Serdes Table Update request.", CallBackUtil.callBackTrace);
	    		ir.issueRequest();
	    	}
	    	MainEntryPoint.getService().warn("disabling panel.", CallBackUtil.callBackTrace);
	    	enablePanel(false);
		}
	}

	/**
	 * Same upload dialog as the FW table button, wired to onFinishSerdesTableUploaderHandler.
	 */
	void updateSerdesTableButton_actionPerformed(ClickEvent e) {

		m_UploadDialogBox = new DialogBox();
		m_UploadDialogBox.setText("File upload");

		m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
		DockPanel uploadPanel = new DockPanel();
		m_UploadDialogBox.add( uploadPanel);

		//create a new uploader panel for the dialog
		SingleUploader defaultUploader = new SingleUploader();
		SingleUploader.setUploadTimeout(20000);
		defaultUploader.addOnFinishUploadHandler(onFinishSerdesTableUploaderHandler);
		defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

		SANsurferButton cancelButton = new SANsurferButton("Cancel");
		cancelButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent e) {
				canceljButton_actionPerformed();
				enablePanel(true);
			}
		});

		uploadPanel.add(cancelButton, DockPanel.SOUTH);
		uploadPanel.add( defaultUploader, DockPanel.CENTER);
		uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

		m_UploadDialogBox.setGlassEnabled(true);          
		m_UploadDialogBox.center();

		enablePanel(false);
	}

    /**
     * Holds a built request and its callback, so the request can be sent either at once or later,
     * after a password is supplied. onFailure and cleanUp both re-enable the panel.
     */
    private class SetOptionROMExIssueRequest implements IssueRequest, RestorePanel
    {
    	public OptionROMRequest m_OptEx = null;
    	AsyncCallback m_Async = null;

    	SetOptionROMExIssueRequest(OptionROMRequest optEx, AsyncCallback async){
    		m_OptEx = optEx;
    		m_Async = async;
    	}

    	/**
    	 * Serdes requests, types 186 and 43, go through SetOptionROMEx2. Every other type, such as
    	 * 19 for the FW table or 65 for MPI config, goes through SetOptionROMEx.
    	 */
    	public void issueRequest() {
        	if ( ( m_OptEx.OptionROMData.iType == 186) ||
        			( m_OptEx.OptionROMData.iType == 43) ) {

        		MainEntryPoint.getService().warn("Issuing SetOptionROMEx2.", CallBackUtil.callBackTrace);
        		MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), m_OptEx, m_Async);
        		MainEntryPoint.getService().warn("Sent async request SetOptionROMEx2.", CallBackUtil.callBackTrace);
        	}
        	else {
        		MainEntryPoint.getService().warn("Issuing SetOptionROMEx.", CallBackUtil.callBackTrace);
        		MainEntryPoint.getService().SetOptionROMEx(m_Host.getHostName(), m_OptEx, m_Async);
        		MainEntryPoint.getService().warn("Sent async request SetOptionROMEx.", CallBackUtil.callBackTrace);
        	}
    	}

		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("SetOptionROMEx IssueRequest failed:  " + caught.getMessage() + ".", CallBackUtil.callBackTrace);
    		Window.alert(HBAConstants.getString("Unable_to_update"));
    		enablePanel(true);
		}

    	public void cleanUp() {
    		enablePanel(true);
		}
    }

	/**
	 * Shared result handler for all three table writes. It reads the table kind from m_OptExIR's
	 * first node type: 19 is the FW table, 43 or 186 is serdes, and 65 is MPI config. It then
	 * reports the outcome by status and re-enables the panel at the end.
	 */
	final AsyncCallback callbackSetOptionROMEx = new AsyncCallback()
	{
		public void onSuccess(Object result)
		{
			FlashSequence fSequence = (FlashSequence)(result);

			OptionROMRequest optionROM = null;
	    	if(m_OptExIR != null) {
	    		optionROM = m_OptExIR.m_OptEx;
	    	}

	    	boolean bFWTableUpdate = false;
	    	boolean bMPIConfigUpdate = false;
	    	boolean bSerdesUpdate = false;

	    	if(optionROM != null) {
		    	if( optionROM.OptionROMData.iType == 19 ) {
		    		bFWTableUpdate = true;
		    	}
		    	else if( optionROM.OptionROMData.iType == 43 ) {
		    		bSerdesUpdate = true;
		    	}
		    	else if( optionROM.OptionROMData.iType == 186 ) {
		    		bSerdesUpdate = true;
		    	}
		    	else if( optionROM.OptionROMData.iType == 65 ) {
		    		bMPIConfigUpdate = true;
		    	}
	    	}

	    	final boolean bFWTableUpdateFinal = bFWTableUpdate;
	    	final boolean bMPIConfigUpdateFinal = bMPIConfigUpdate;
	    	final boolean bSerdesUpdateFinal = bSerdesUpdate;

	    	if(fSequence != null)
	    	{
		    	// On status 0 the new sequence number is stored. 4G, 8G and 16G adapters get a
		    	// table-specific message and a reread of that table; for example, type 43 gives
		    	// the serdes message and calls requestInitialSerdesTable(). Other adapters get
		    	// only the generic message and no reread.
		    	if( fSequence.status.iStatus == 0 )
		    	{
		    		((FibreAdapter)m_Adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
		    		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID (m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		    		if(  ( adapterSubSystemID != null ) &&
		    				( adapterSubSystemID.is4GHBA() ||
		    				  adapterSubSystemID.is8GHBA() ||
		    				  adapterSubSystemID.is16GHBA() ) ) {

		    				String message;
		    				if(bFWTableUpdateFinal) {
		    					message = HBAConstants.getString("Flash_fw_table_update_complete");
		    					requestInitialFWTable();
		    				}
		    				else if(bMPIConfigUpdateFinal) {
		    					message = HBAConstants.getString("Flash_mpi_config_update_complete");
		    					requestInitialSchultzMPIConfigTable();
		    				}
		    				else if(bSerdesUpdateFinal) {
		    					message = HBAConstants.getString("Flash_serdes_table_update_complete");
		    					requestInitialSerdesTable();	
		    				}
		    				else {
		    					message = HBAConstants.getString("Flash_update_complete_4G");
		    				}
		    				Window.alert(message);
	    			
		    		}else {
		    			Window.alert(HBAConstants.getString("Flash_update_complete"));
	    			}
	    		}
		    	else if(fSequence.status.iStatus == -3){
		    		// got an invalid secure code, we need to get another one from the user.
		    		m_Host.setSecurityContext(null);
		    		showErrorMessage(fSequence.status.iStatus, bFWTableUpdateFinal, bMPIConfigUpdateFinal, bSerdesUpdateFinal);
		    	}
	    		else 
	    		{
		    		showErrorMessage(fSequence.status.iStatus, bFWTableUpdateFinal, bMPIConfigUpdateFinal, bSerdesUpdateFinal);
		    		// Status -2 also triggers a new GetFlashSequence read, handled by the
		    		// adapter's own callback, so the next request carries a current number.
		    		if( fSequence.status.iStatus == -2 )
		    		{
		    			// resynchronize the flash sequence number
		    			MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(), new Integer(m_Adapter.getAdapterNumber()), ((FibreAdapter)m_Adapter).callbackGetFlashSequence);
		    		}
		    	}
	    	}
	    	else
	    	{
	    		// A null FlashSequence is only logged; no alert is shown before the panel is
	    		// re-enabled.
	    		MainEntryPoint.getService().warn("Com request 46 Failed with no data returned.", CallBackUtil.callBackTrace);
	    	}
	    	enablePanel(true);
		}
		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("onFailure SetOptionROM IssueRequest failed:  " + caught.getMessage() + ".", CallBackUtil.callBackTrace);
			Window.alert(HBAConstants.getString("Unable_to_update"));
    		enablePanel(true);
		}
	};

	/**
	 * Picks the alert text by status and table kind. Status -3 uses the invalid-password messages
	 * and any other status uses the unable-to-update ones. Within each group the FW table flag is
	 * checked first, then MPI config, then serdes, then the generic text.
	 */
	private void showErrorMessage(int status, boolean bFWTableUpdateFinal,
			boolean bMPIConfigUpdateFinal, boolean bSerdesUpdateFinal) {
		String message;
		if(status == -3) {
			if(bFWTableUpdateFinal) {
				message = HBAConstants.getString("flash_fw_table_save_fail_invalid_pwd");
			}
			else if(bMPIConfigUpdateFinal) {
				message = HBAConstants.getString("flash_mpi_config_save_fail_invalid_pwd");
			}
			else if(bSerdesUpdateFinal) {
				message = HBAConstants.getString("flash_serdes_table_save_fail_invalid_pwd");
			}
			else {
				message = HBAConstants.getString("flash_save_fail_invalid_pwd");
			}
		}
		else
		{
			if(bFWTableUpdateFinal) {
				message = HBAConstants.getString("Unable_to_update_fw_table");
			}
			else if(bMPIConfigUpdateFinal) {
				message = HBAConstants.getString("Unable_to_update_mpi_config");
			}
			else if(bSerdesUpdateFinal) {
				message = HBAConstants.getString("Unable_to_update_serdes_table");
			}
			else {
				message = HBAConstants.getString("Unable_to_update");
			}
		}
        Window.alert(message);
	}

	/**
	 * Converts an uploaded MPI config file and sends it as type 65. Only MPI_CONFIG_TABLE_SIZE
	 * (4352) bytes are copied into the 65536-byte request buffer. The security and re-enable
	 * handling is the same as in updateFWTable.
	 */
	public void updateSchultzMPIConfig(byte [] data) {
		OptionROMRequest optionROM = new OptionROMRequest();
		CNAMPIConfigFileToByte mpiConfigFileToByte = new CNAMPIConfigFileToByte(m_Adapter);

		boolean bAdapterTypeCheck = true;
		byte [] rawMPIConfigTable = mpiConfigFileToByte.GetByteBuffer(data, m_Adapter.getSerialNumber(), bAdapterTypeCheck);

		if(rawMPIConfigTable == null)
		{
			Window.alert(mpiConfigFileToByte.GetErrMsg());
			enablePanel(true);
		}
		else {
			int iOffset = 0;
			OptionROMData optdata = optionROM.OptionROMData = new OptionROMData();
			optionROM.OptionROMData.iType = 65;
			String newVersion = getSchultzMPIConfigTableVersion (rawMPIConfigTable);

			String message = "Updating MPI Config Table\nfrom Version:  " + m_SchultzMPIConfigTableCurrentVersion + "\nto Version:  " + newVersion + ".";

			Window.alert(message);

			optionROM.iSize = 64 * 1024;

			int iBuffers = 1;
			for(int i=0; i<iBuffers; i++)
			{
				optdata.iSize = 64 * 1024;
				GeneralUtils.ArrayCopy(rawMPIConfigTable, iOffset, optdata.data, 0, HBAUtilitiesTabPanel.MPI_CONFIG_TABLE_SIZE);
				iOffset += 64 * 1024;

				if( (i+1) != iBuffers )
				{
					optdata.next = new OptionROMData();
					optdata.next.iType = 65;
					optdata = optdata.next;
				}
			}

			optionROM.iAdapter = m_Adapter.getAdapterNumber();
			optionROM.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();

	    	SetOptionROMExIssueRequest ir = new SetOptionROMExIssueRequest(optionROM, callbackSetOptionROMEx);

	    	m_OptExIR = ir;
	    	if(m_Host.getSecurityContext() == null){
				PasswordDialog passDlg = new PasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
	    		passDlg.setGlassEnabled(true);          
				passDlg.center();
	    	}else {
	    		optionROM.security = m_Host.getSecurityContext();
	    		MainEntryPoint.getService().warn("issuing MPI Config Update request.", CallBackUtil.callBackTrace);
	    		ir.issueRequest();
	    	}
	    	MainEntryPoint.getService().warn("disabling panel.", CallBackUtil.callBackTrace);
	    	enablePanel(false);
		}
	}

	/**
	 * Same upload dialog as the other update buttons, wired to
	 * onFinishMPIConfigTableUploaderHandler.
	 */
	void updateSchultzMPIConfigTableButton_actionPerformed(ClickEvent e) {

		m_UploadDialogBox = new DialogBox();
		m_UploadDialogBox.setText("File upload");

		m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
		DockPanel uploadPanel = new DockPanel();
		m_UploadDialogBox.add(uploadPanel);

		//create a new uploader panel for the dialog
		SingleUploader defaultUploader = new SingleUploader();
		SingleUploader.setUploadTimeout(20000);
		defaultUploader.addOnFinishUploadHandler(onFinishMPIConfigTableUploaderHandler);
		defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

		SANsurferButton cancelButton = new SANsurferButton("Cancel");
		cancelButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				canceljButton_actionPerformed();
				enablePanel(true);
			}
		});

		uploadPanel.add(cancelButton, DockPanel.SOUTH);
		uploadPanel.add(defaultUploader, DockPanel.CENTER);
		uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

		m_UploadDialogBox.setGlassEnabled(true);          
		m_UploadDialogBox.center();

		enablePanel(false);

	}



	// GET RAW FW TABLE
    final AsyncCallback callbackGetFWTable = new AsyncCallback()
	{
		// Handles the FW table version read. It accepts only a non-null response with status 0 and
		// passes it to handleVersionRawFWTableReply, which caches the bytes and updates the label.
		public void onSuccess(Object result)
		{
			REMOTE_FW_TABLE response = (REMOTE_FW_TABLE)result;
			if(response != null && response.status != null && response.status.iStatus == 0 )
			{
				 handleVersionRawFWTableReply(response);
			}
			else
			{
				Window.alert(HBAConstants.getString("fw_table_fail_unable_to_find"));
				enablePanel(true);
			}
		}
		public void onFailure(Throwable caught)
		{
			Window.alert(HBAConstants.getString("fw_table_fail_unable_to_find"));
			enablePanel(true);
		}
	};

	/**
	 * A result of 0 means the server wrote the file. The file is then opened from nvram/ under the
	 * host page base URL, in a window named FWTable_File.
	 */
	final AsyncCallback callbackFWTableSave = new AsyncCallback()
	{
		public void onSuccess(Object result) // on success to write the FW table file
		{
			Integer intValue = (Integer)result;
			if(intValue == 0)
			{
				String uriString = GWT.getHostPageBaseURL() + "nvram/" + m_FWTableName;
				enablePanel(true);
				Window.open(uriString, "FWTable_File", "");
			}
			else
			{
				enablePanel(true);
				Window.alert("Unable to save FW Table");
			}
		}
		public void onFailure(Throwable caught) // on failure to write the FW table file
		{
			enablePanel(true);
			Window.alert("Unable to save FW Table");
		}
	};

	/**
	 * A result of 0 opens nvram/ plus the serdes file name in a window named SerdesTable_File; any
	 * other result alerts.
	 */
	final AsyncCallback callbackSerdesTableSave = new AsyncCallback()
	{
		public void onSuccess(Object result) // on success to write the Serdes table file
		{
			Integer intValue = (Integer)result;
			if(intValue == 0)
			{
				String uriString = GWT.getHostPageBaseURL() + "nvram/" + m_SerdesTableName;
				enablePanel(true);
				Window.open(uriString, "SerdesTable_File", "");
			}
			else
			{
				enablePanel(true);
				Window.alert("Unable to save Serdes Table");
			}
		}
		public void onFailure(Throwable caught) // on failure to write the Serdes table file
		{
			enablePanel(true);
			Window.alert("Unable to save Serdes Table");
		}
	};

	/**
	 * A result of 0 opens nvram/ plus the MPI config file name in a window named MPI_Config_File;
	 * any other result alerts.
	 */
	final AsyncCallback callbackMPIConfigTableSave = new AsyncCallback()
	{
		public void onSuccess(Object result) // on success to write the MPI Config table file
		{
			Integer intValue = (Integer)result;
			if(intValue == 0)
			{
				String uriString = GWT.getHostPageBaseURL() + "nvram/" + m_MPIConfigTableName;
				enablePanel(true);
				Window.open(uriString, "MPI_Config_File", "");
			}
			else
			{
				enablePanel(true);
				Window.alert("Unable to save MPI Config");
			}
		}
		public void onFailure(Throwable caught) // on failure to write the MPI Config table file
		{
			enablePanel(true);
			Window.alert("Unable to save MPI Config");
		}
	};

	/**
	 * Second step of a FW table save. It converts the freshly read table with convert(false),
	 * where a non-zero reply aborts. It then writes the text lines to <host name><adapter
	 * name>_fpt.txt in baseDir, with no separator between the two names, and callbackFWTableSave
	 * finishes the save.
	 */
	final AsyncCallback callbackGetSaveFWTable = new AsyncCallback()
	{
		public void onSuccess(Object result) // on success to get FW table for save
		{
			REMOTE_FW_TABLE response = (REMOTE_FW_TABLE)result;
			if( response.status.iStatus == 0 )
			{
				FWTableByteToFile nfwtbtf = new FWTableByteToFile();
				nfwtbtf.setBuffer(response.OptionROMData.data);
				nfwtbtf.setDefFileAttributes(m_Adapter);
				int convertReply = nfwtbtf.convert( false );
				if( convertReply != 0 )
				{
					enablePanel(true);
					Window.alert("Invalid FW Table, save aborted.");
				}
				else
				{
					StringBuffer sb = nfwtbtf.writeVectorStringsToStringBuffer();
					m_FWTableName = m_Host.getHostName() + m_Adapter.getAdapterNameString() + "_fpt.txt";

					if(sb != null ){
						MainEntryPoint.getService().setAppFileBytes(MainEntryPoint.baseDir,
								 m_FWTableName,
								 1,
								 sb.toString().getBytes(),
								 1,
								 callbackFWTableSave);
					}
				}
			}
			else
			{
				Window.alert(HBAConstants.getString("fw_table_fail_unable_to_find"));
				enablePanel(true);
			}
		}
		public void onFailure(Throwable caught) // on failure to get FW table for save
		{
			Window.alert(HBAConstants.getString("fw_table_fail_unable_to_find"));
			enablePanel(true);
		}
	};

	/**
	 * Second step of a serdes save. Here Hilda is decided by is16GHBA, and only the Hilda
	 * converter's setBuffer receives the panel. The result is written as <host name><adapter
	 * name>_fst.txt.
	 */
	final AsyncCallback callbackGetSaveSerdesTable = new AsyncCallback()
	{
		public void onSuccess(Object result) // on success to get serdes table for save
		{
			REMOTE_SERDES_TABLE response = (REMOTE_SERDES_TABLE)result;
			if( response.status.iStatus == 0 )
			{
				HildaSerdesTableByteToFile hnstbtf = null;
				SerdesTableByteToFile nstbtf = null;
				boolean bHilda = false;

				AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID (m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
				if( ( adapterSubSystemID != null ) && adapterSubSystemID.is16GHBA() )
					bHilda = true;

				int convertReply = 0;
				if( bHilda )
				{
					hnstbtf = new HildaSerdesTableByteToFile();
					hnstbtf.setBuffer(response.OptionROMData.data, m_Panel);
					hnstbtf.setDefFileAttributes(m_Adapter);
					convertReply = hnstbtf.convert( false );
				}
				else
				{
					nstbtf = new SerdesTableByteToFile();
					nstbtf.setBuffer(response.OptionROMData.data);
					nstbtf.setDefFileAttributes(m_Adapter);
					convertReply = nstbtf.convert( false );
				}
				if( convertReply != 0 )
				{
					enablePanel(true);
					Window.alert("Invalid Serdes Table, save aborted.");
				}
				else
				{
					StringBuffer sb;
					if( bHilda )
					    sb = hnstbtf.writeVectorStringsToStringBuffer();
					else
					    sb = nstbtf.writeVectorStringsToStringBuffer();

					m_SerdesTableName = m_Host.getHostName() + m_Adapter.getAdapterNameString() + "_fst.txt";
					if(sb != null ){
						MainEntryPoint.getService().setAppFileBytes(MainEntryPoint.baseDir,
								 m_SerdesTableName,
								 1,
								 sb.toString().getBytes(),
								 1,
								 callbackSerdesTableSave);
					}
				}
			}
			else
			{
				Window.alert(HBAConstants.getString("serdes_table_fail_unable_to_find"));
				enablePanel(true);
			}
		}
		public void onFailure(Throwable caught) // on failure to get Serdes table for save
		{
			Window.alert(HBAConstants.getString("serdes_table_fail_unable_to_find"));
			enablePanel(true);
		}
	};

    /**
     * Supplies callBackDat to callers of GetDatAsyncInterface.
     */
    @Override
    public AsyncCallback getCallBackDat() {
    	return callBackDat;
    }

    /**
     * Last step of an MPI config save. The received bytes are passed as a String to the converter
     * that callbackGetSaveMPIConfig stored. convert2() returns the text lines, or null when
     * conversion fails, and the lines are written as <host name><adapter name>_mpi.txt.
     */
    public final AsyncCallback callBackDat = new AsyncCallback()
    {
        public void onSuccess(Object result) // on success to get MPI Config table for save
        {
        	byte [] data = (byte [])(result);

        	tMPIConfigTableByteToFile.examineFileContents(new String(data));
        	Vector lineVector = tMPIConfigTableByteToFile.convert2();
        	// A null line vector means conversion failed. Nothing is written, and the panel is
        	// re-enabled here.
        	if(lineVector != null) {
        		StringBuffer sb = tMPIConfigTableByteToFile.writeVectorStringsToStringBuffer();

        		m_MPIConfigTableName = m_Host.getHostName() + m_Adapter.getAdapterNameString() + "_mpi.txt";

        		if(sb != null ){
        			MainEntryPoint.getService().setAppFileBytes(MainEntryPoint.baseDir,
        					 m_MPIConfigTableName,
        					 1,
        					 sb.toString().getBytes(),
        					 1,
        					 callbackMPIConfigTableSave);
        		}
        		else {
        			enablePanel(true);
        		}
        	}
        	else {
        		enablePanel(true);
        		Window.alert("Invalid MPI Config, save aborted.");
        	}
        }
        public void onFailure(Throwable caught) // on failure to get MPI Config table for save
        {
        	caught.printStackTrace();
        	Window.alert(HBAConstants.getString("mpi_config_fail_unable_to_find"));
        	enablePanel(true);
        }
    };

    /**
     * First step of an MPI config save. On status 0 it only creates and primes the converter; it
     * writes no file and does not re-enable the panel. The file write and the re-enable happen in
     * callBackDat.
     */
    final AsyncCallback callbackGetSaveMPIConfig = new AsyncCallback()
    {
        public void onSuccess(Object result) // on success to get MPI Config table for save
        {
        	OptionROMResponse response = (OptionROMResponse)result;
			if( response.status.iStatus == 0 )
			{
				tMPIConfigTableByteToFile = new CNAMPIConfigByteToFile();
				tMPIConfigTableByteToFile.setDefFileAttributes(m_Adapter);
				tMPIConfigTableByteToFile.setBuffer(response.OptionROMData.data, m_Panel);
			}
			else
			{
				Window.alert(HBAConstants.getString("mpi_config_fail_unable_to_find"));
				enablePanel(true);
			}
        }
        public void onFailure(Throwable caught) // on failure to get MPI Config table for save
        {
        	Window.alert(HBAConstants.getString("mpi_config_fail_unable_to_find"));
        	enablePanel(true);
        }
    };

	/**
	 * Called from init() and again after a successful FW table update on 4G, 8G and 16G adapters,
	 * to refresh the cached bytes and the label.
	 */
	public void requestInitialFWTable() {
		// call com request to get fw table
		Integer adapterInteger = new Integer(m_Adapter.getAdapterNumber());
		MainEntryPoint.getService().GetFWTable(m_Host.getHostName(), adapterInteger, callbackGetFWTable);
	}


	// GET RAW SERDES TABLE
	    final AsyncCallback callbackGetSerdesTable = new AsyncCallback()
		{
			// on success to get Serdes table information
			public void onSuccess(Object result)
			{
				// On a non-null response with status 0 the serdes label is refreshed; any other
				// outcome alerts and re-enables the panel.
				REMOTE_SERDES_TABLE response = (REMOTE_SERDES_TABLE)result;
				if(response != null && response.status != null && response.status.iStatus == 0 )
				{
					handleVersionRawSerdesTableReply(response);
				}
				else
				{
					Window.alert(HBAConstants.getString("serdes_table_fail_unable_to_find"));
					enablePanel(true);
				}
			}
			// on failure to get serdes table information
			public void onFailure(Throwable caught)
			{
				Window.alert(HBAConstants.getString("serdes_table_fail_unable_to_find"));
				enablePanel(true);
			}
		};

	public void requestInitialSerdesTable() {
		// call com request to get serdes table
		Integer adapterInteger = new Integer(m_Adapter.getAdapterNumber());
		MainEntryPoint.getService().GetSerdesTable(m_Host.getHostName(), adapterInteger, callbackGetSerdesTable);
	}


	// GET RAW CNA CONFIG DATA  65
	    final AsyncCallback callbackGetMPIConfig = new AsyncCallback()
		{
			// On status 0 the MPI config label is refreshed; any other status alerts and
			// re-enables the panel.
			public void onSuccess(Object result)
			{
				OptionROMResponse response = (OptionROMResponse)result;
				if( response.status.iStatus == 0 )
				{
					handleVersionRawSchultzMPIConfigTableReply(response);
				}
				else
				{
					Window.alert(HBAConstants.getString("mpi_config_fail_unable_to_find"));
					enablePanel(true);
				}
			}
			// on failure to get mpi config table
			public void onFailure(Throwable caught)
			{
				Window.alert(HBAConstants.getString("mpi_config_fail_unable_to_find"));
				enablePanel(true);
			}
		};

	/**
	 * iReserved = 65 is the same value the MPI config update uses as its iType.
	 */
	private void requestInitialSchultzMPIConfigTable() {
		OptionROMRequest tRequest = new OptionROMRequest();
		tRequest.iAdapter = m_Adapter.getAdapterNumber();
		tRequest.iReserved = 65;
		MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetMPIConfig);
	}

	/**
	 * Save steps start by reading the table again and disabling the panel. The chain of callbacks
	 * re-enables it.
	 */
	void saveFWTableButton_actionPerformed() {

		synchronized(m_tCurrentActiveGetComWrapper)
		{
			// call com request to read fw table
			Integer adapterInteger = new Integer(m_Adapter.getAdapterNumber());
			MainEntryPoint.getService().GetFWTable(m_Host.getHostName(), adapterInteger, callbackGetSaveFWTable);
			enablePanel(false);
		}
	}

	void saveSerdesTableButton_actionPerformed() {

		synchronized(m_tCurrentActiveGetComWrapper)
		{
			// call com request
			Integer adapterInteger = new Integer(m_Adapter.getAdapterNumber());
			MainEntryPoint.getService().GetSerdesTable(m_Host.getHostName(), adapterInteger, callbackGetSaveSerdesTable);
			enablePanel(false);
		}
	}

	void saveSchultzMPIConfigTableButton_actionPerformed( ) {
		synchronized(m_tCurrentActiveGetComWrapper)
		{
			OptionROMRequest tRequest = new OptionROMRequest();
			tRequest.iAdapter = m_Adapter.getAdapterNumber();
			tRequest.iReserved = 65;
			MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetSaveMPIConfig);
			enablePanel(false);
		}
	}

	/**
	 * Caches the raw bytes and the version from a successful read. A null reply or a non-zero
	 * status leaves the previous values and label unchanged.
	 */
	void handleVersionRawFWTableReply(REMOTE_FW_TABLE reply)
	{
		boolean bContinue = true;
		if (reply == null)
			bContinue = false;
		if ( bContinue && reply.status.iStatus != 0 )
			bContinue = false;

		if (bContinue) {

			m_FWTableCurrentData = reply.OptionROMData.data;
			m_FWTableCurrentVersion = getFWTableVersion( reply.OptionROMData.data );
			currentFWTableVersionLabel.setText("Current Version:  v"+m_FWTableCurrentVersion );
		}
	}

	/**
	 * Applies only when a current table is cached and the new table is 10752 bytes. It then copies
	 * two 32-byte ranges, 128 to 159 and 5440 to 5471, from the current table into newData. It
	 * always returns 0.
	 */
	public int preserveHildaFWTable(byte [] newData )
	{
		int iStatus = 0;

		if ( m_FWTableCurrentData != null && newData.length == 10752 )
		{
			// keep the adapter specific ranges of the current table
			for ( int i = 128 ; i < 160 ; i++ )
				newData[i] = m_FWTableCurrentData[i];

			for ( int i = 5440 ; i < 5472 ; i++ )
				newData[i] = m_FWTableCurrentData[i];

		}

		return iStatus;
	}

	/**
	 * Returns 0 after copying bytes 148 to 163 from the cached table. It returns -1, leaving
	 * newData unchanged, when nothing is cached or newData is not 2048 bytes long.
	 */
	public int preserveSchultzFWTable(byte [] newData )
	{
		int iStatus = 0;

		if ( m_FWTableCurrentData != null && newData.length == 2048 )
		{
			// keep the adapter specific range of the current table
			for ( int i = 148 ; i < 164 ; i++ )
				newData[i] = m_FWTableCurrentData[i];

		}
		else
		{
			 iStatus = -1;
		}

		return iStatus;
	}

	/**
	 * Refreshes the serdes version and label from a successful read; a null reply or a non-zero
	 * status changes nothing.
	 */
	void handleVersionRawSerdesTableReply(REMOTE_SERDES_TABLE reply)
	{
		boolean bContinue = true;
		if (reply == null)
			bContinue = false;
		if ( bContinue && reply.status.iStatus != 0 )
			bContinue = false;

		if (bContinue) {
			m_SerdesCurrentVersion = getSerdesTableVersion( reply.OptionROMData.data );
			currentSerdesVersionLabel.setText("Current Version:  v"+m_SerdesCurrentVersion );
		}
	}


	/**
	 * Refreshes the MPI config version and label from a successful read; a null reply or a
	 * non-zero status changes nothing.
	 */
	void handleVersionRawSchultzMPIConfigTableReply(OptionROMResponse reply)
	{
		boolean bContinue = true;
		if (reply == null)
			bContinue = false;
		if ( bContinue && reply.status.iStatus != 0 )
			bContinue = false;

		if (bContinue) {
			m_SchultzMPIConfigTableCurrentVersion = getSchultzMPIConfigTableVersion( reply.OptionROMData.data );
			currentSchultzMPIConfigTableVersionLabel.setText("Current Version:  v"+m_SchultzMPIConfigTableCurrentVersion );
		}
	}


	/**
	 * The version bytes sit at a different place for each adapter kind, and the Schultz check wins
	 * when both checks match. Schultz uses byte 48 as subminor, 49 as minor, and 51:50 as a 16-bit
	 * major. 16G uses single bytes 5, 6 and 7. Everything else uses 24, 25 and 27:26; for example,
	 * bytes 24..27 = 5, 2, 3, 0 give "3.2.5".
	 */
	private String getFWTableVersion(byte[] data) {
        int iMajor, iMinor, iSubMinor;
        String versionString;

		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID (m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if( ( adapterSubSystemID != null ) &&
						adapterSubSystemID.isSchultzFcOEHBA() ) {

        	iSubMinor = ( ( ((int)data[48]) & 0xff ));
            iMinor =    ( ( ((int)data[49]) & 0xff ));
            iMajor =    ( ( ((int)data[51]) & 0xff ) << 8 ) |
                        ( ( ((int)data[50]) & 0xff ));
            versionString = iMajor + "." +
                            iMinor + "." +
                            iSubMinor;
		}
		else if( ( adapterSubSystemID != null ) && adapterSubSystemID.is16GHBA() ) {
        	iSubMinor = ( ( ((int)data[5]) & 0xff ));
            iMinor =    ( ( ((int)data[6]) & 0xff ));
            iMajor =    ( ( ((int)data[7]) & 0xff ));
            versionString = iMajor + "." +
                            iMinor + "." +
                            iSubMinor;
		}
		else
		{
        	iSubMinor = ( ( ((int)data[24]) & 0xff ));
            iMinor =    ( ( ((int)data[25]) & 0xff ));
            iMajor =    ( ( ((int)data[27]) & 0xff ) << 8 ) |
                        ( ( ((int)data[26]) & 0xff ));
            versionString = iMajor + "." +
                            iMinor + "." +
                            iSubMinor;
		}

        return versionString;
    }       //getFWTableVersion(byte[] data)

    /**
     * Non-16G tables print byte 5, then a dot, then byte 4. For example, data[4] = 7 and data[5] =
     * 1 give "1.7". 16G tables use bytes 7.6.5, the same layout as the 16G FW table.
     */
    private String getSerdesTableVersion(byte[] data) {
        int iMajor, iMinor;
        String versionString;

        boolean bHilda = false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID (m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
		if( ( adapterSubSystemID != null ) &&
						adapterSubSystemID.is16GHBA() ) {
			bHilda = true;
		}

		if ( !bHilda )
		{
			iMajor = (((int)data[4]) & 0xff );
			iMinor = (((int)data[5]) & 0xff );
			versionString = iMinor + "." +
				iMajor;
		}
		else
		{
        	int iSubMinor = ( ( ((int)data[5]) & 0xff ));
            iMinor =    ( ( ((int)data[6]) & 0xff ));
            iMajor =    ( ( ((int)data[7]) & 0xff ));
            versionString = iMajor + "." +
                            iMinor + "." +
                            iSubMinor;
		}
        return versionString;
    }  //getSerdesTableVersion(byte[] data)

    /**
     * Reads single bytes 30, 29 and 28 as major, minor and subminor. For example, 28 = 4, 29 = 0
     * and 30 = 2 give "2.0.4".
     */
    private String getSchultzMPIConfigTableVersion(byte[] data) {
        int iMajor, iMinor, iSubMinor;
        String versionString;
        iSubMinor = ( ( ((int)data[28]) & 0xff )) ;
        iMinor =    ( ( ((int)data[29]) & 0xff ));
        iMajor =    ( ( ((int)data[30]) & 0xff ) );
        versionString = iMajor + "." +
                        iMinor + "." +
                        iSubMinor;
        return versionString;
    }

    /**
     * WaitListener hook: hides the wait dialog and returns control to the user.
     */
    @Override
	public void cancelButtonPressed() {
		m_WaitForGetJDialog.setVisible(false);
		enablePanel(true);
	}

	String getDefFileName() {
		return "c:\\temp\\sample.def";
	}

	public Adapter getAdapter() {
		return m_Adapter;
	}

	public Host getHost() {
		return m_Host;
	}

	/**
	 * Only protocol value 5 disables the panel; every other value is ignored, and nothing here
	 * re-enables the panel afterwards.
	 */
	@Override
	public void onProtocolDisconnect(Host host, int proto) {
		if( proto == 5){
			enablePanel(false);
		}
	}
}
