/*
 * Runs a five-step option ROM flash wizard inside a dialog: pick hosts, pick an image per adapter
 * port, confirm, watch per-port status, then finish. Choosing connected hosts fills
 * m_SelectedHostListVector. Choosing a saved host group fills m_SelectedHostListVector2, which is
 * loaded asynchronously and cached per group name. The file selection panel turns each chosen
 * host's adapters into FlashWizardAdapter rows keyed by WWPN, MAC or iSCSI name. It uploads an
 * image, pulls the bytes back from the server in chunks, validates them per adapter family and
 * stores them in maps keyed by the FlashWizardAdapter. The status panel sends the first selected
 * adapter of each host at once and queues the rest, sending a host's next adapter only when a
 * reply marks that host free.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerEthernetHildaFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerEthernetP3PFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerHildaFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerP3PFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerSchultzFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.ProgressPanel;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.thapar.gwt.user.ui.client.widget.SortableTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import java.util.StringTokenizer;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.widgetideas.client.ProgressBar;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.ui.ComparableCheckBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.util.Priority;
import java.util.Vector;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.google.gwt.user.client.ui.DockPanel;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.ui.CNAOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.EthernetOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.HildaCNAOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.HildaEthernetOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.OptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.P3PCNAOptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.P3PEthernetOptionROMFile;
import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;
import com.rennemex.qms.hba.gwt.client.ui.ComparableImage;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.ui.EthernetPasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.PasswordDialog;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;
//--------------------------------------------------------------------------------
/**
 * This is the Option ROM Flash Wizard.
 */
// The inner panel issues option ROM update requests for FC, NIC and iSCSI adapters
// and tracks their status.
/**
 * Wizard that pushes option ROM updates to the selected adapters and reports each adapter's
 * progress in a status table keyed by WWPN, MAC address or iSCSI name.
 */
// Option ROM wizard dialog: panels for choosing files, confirming the update, and showing
// and driving the status table while flash updates run.
@SuppressWarnings({ "deprecation" })
public class SANOptionROMWizardDialog extends WizardBaseVPanel {

	// Byte size 131072 = 2 × 65536, that is two of the 64 KiB chunks that validateImageFC cuts
	// images into.
	public static final int PCI_FCODE_SIZE = 131072;

	// Byte size 196608 = 3 × 65536; validateImageFC would split an image of this length into three
	// 64 KiB chunks.
	public static final int SBUS_FCODE_SIZE = 196608;

	// Step names come from HBAConstants lookups and serve both as the keys given to
	// wizardPanel.addPanel and as the values handleSwitch compares with equals, so each step must
	// resolve to distinct text or the wrong branch of handleSwitch runs.
	public final String WIZARD_HOST_SELECTION_PANEL = HBAConstants
			.getString("SAN_OptionROM_Wizard_Host_Selection_Step");

	public final String WIZARD_FILE_SELECTION_PANEL = HBAConstants
			.getString("SAN_OptionROM_Wizard_File_Selection_Step");

	public final String WIZARD_CONFIRM_PANEL = HBAConstants
			.getString("SAN_OptionROM_Wizard_Confirm__Step");

	public final String WIZARD_STATUS_PANEL = HBAConstants.getString("SAN_OptionROM_Wizard_Status_Step");

	public final String WIZARD_FINISH_PANEL = HBAConstants
			.getString("SAN_OptionROM_Wizard_Finish_Step");

	public final String WIZARD_NULL_PANEL = "";

	// Column layout for the file selection table
	public final int COLUMN_HOST = 0;

	public final int COLUMN_OS = 1;

	public final int COLUMN_WWPN_MAC = 2;

	public final int COLUMN_PORT = 3;

	public final int COLUMN_IMAGE = 4;

	public final int COLUMN_RESET = 5;

	public final int COLUMN_SELECT = 6;

	// Total Columns for file selection table
	public final int TOTAL_COLUMNS = 7;

	// FlashWizardAdapter of the row the next image upload is for. rowSelectionChanged sets it for
	// a clicked row that is neither unsupported nor disabled, and
	// updateOptionROMjButton_actionPerformed picks one when none is set. The upload callbacks and
	// applyFileToOtherHBAPorts read it to know which port owns the uploaded bytes.
	private FlashWizardAdapter wizardAdapter = null;

	// Hosts picked from the connected host list, each mapped to itself so the map works as a set.
	// The add and remove handlers clear it and rebuild it by matching list names against
	// m_Connections.getHostListForWizard().
	Map<Host, Host> m_SelectedHostListVector = new HashMap<Host, Host>();

	// Hosts of the chosen saved host group, filled by HostGroupReadyTimer or taken from
	// hostGroupCache. populateAdapterList, both flash reply callbacks and hostDisconnected use
	// this map instead of m_SelectedHostListVector whenever the group radio button is active.
	Map<Host, Host> m_SelectedHostListVector2 = new HashMap<Host, Host>();

	// Adapters shown in the file table, keyed by WWPN, MAC address or iSCSI name.
	// populateAdapterList rebuilds it on each visit to file selection. The confirmation text,
	// issueFlashUpdate and applyFileToOtherHBAPorts iterate it, and the Ethernet reply looks up
	// the reset choice here by MAC.
	Map<String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter>();

	// Maps a table row to its adapter. populateAdapterList assigns keys from 0 in insertion order,
	// which getValueAt reads as table row minus one. headerClicked rebuilds it with the 1-based
	// rows of the sorted table. rowSelectionChanged scans keys 0 through m_NumRows, which reaches
	// both numberings.
	Map<Integer, FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer, FlashWizardAdapter>();

	// Map to hold the selected file name for the particular mac in the table
	private Map<FlashWizardAdapter, String> m_SelectedImageFileHashMap = new HashMap<FlashWizardAdapter, String>();

	//Map to hold the selected full file name for the particular mac in the table
	private Map<FlashWizardAdapter, String> m_SelectedFullFileHashMap = new HashMap<FlashWizardAdapter, String>();

	//Map to hold Image bytes for the particular mac within its table
	private Map<FlashWizardAdapter, byte[]> m_SelectedImageFileByteHashMap = new HashMap<FlashWizardAdapter, byte[]>();

	// Connected host map per saved group name, so returning to file selection for the same group
	// skips HostGroupManager and its 5 second polling.
	private Map<String, Map<Host, Host>> hostGroupCache = new HashMap<String, Map<Host, Host>>();

	private boolean m_bChangesMade = false;

	// Shared lookup that maps an adapter's subsystem device and vendor IDs to the
	// AdapterSubSystemID whose flags decide the adapter family in validation, request building and
	// reply handling.
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	private ConfigWizardHostSelectionPanel m_hostSelectionPanel = null;

	private ConfigWizardFileSelectionPanel m_fileSelectionPanel = null;

	private ConfigWizardConfirmationPanel m_confirmationPanel = null;

	private ConfigWizardFinishPanel m_finishPanel = null;

	// Name of the step on screen, set first thing in handleSwitch; the Next click handler compares
	// it with WIZARD_FINISH_PANEL to decide between closing the dialog and advancing.
	String m_CurrentPanelDisplayed = "";

	// Step positions given to addPanel, from 0 for host selection up to 4 for finish; handleSwitch
	// sets currentStep to the same numbers for the help lookup.
	private final int POSITION_HOST_SELECTION = 0;

	private final int POSITION_FILE_SELECTION = 1;

	private final int POSITION_CONFIRMATION = 2;

	private final int POSITION_STATUS = 3;

	private final int POSITION_FINISH = 4;

	// Automation hook; attachIds assigns element ids only when it reports automation as enabled.
	AutomationTestDriver testDriver = AutomationTestDriver.get();

	// Protocol strings. skipFlashUpdate compares its argument with
	// FlashWizardAdapter.getProtocol(), and its callers pass the same literals "fc", "nic" and
	// "iscsi". Cached passwords are keyed by host name plus protocol, for example "host1fc".
	public static final String PROTO_FC = "fc";

	public static final String PROTO_NIC = "nic";

	public static final String PROTO_ISCSI = "iscsi";

	// True while an upload, a chunked download or host group discovery is running;
	// nonHeaderRowClicked ignores clicks while it is set. showTable sets it to the opposite of its
	// argument, and resetButtons(boolean) to the opposite of its state.
	private boolean m_fileUploading = false;

	// Every ComTracker created in issueRequestFC and issueRequestNIC is appended here, so that
	// bufferClear can release their buffers when the wizard closes through Finish or Cancel.
	public List<Object> m_bufferList = new ArrayList<Object>();

	public static final String CLASS_NAME = "SANOptionROMWizardDialog";

	// Busy indicator shown while an image is being uploaded or its bytes fetched; resetButtons and
	// the upload callbacks toggle it together with m_fileUploading.
	ProgressPanel m_ProgressPanel = new ProgressPanel();

	/**
	 * Constructor for SANOptionROMWizardDialog
	 * 
	 * @param caller
	 *            The caller CommonWizardDialog
	 */
	public SANOptionROMWizardDialog(CommonWizardDialog caller) {
		// All widgets and handlers are created in init, so the caller receives a fully wired
		// wizard.
		super(caller);
		init();
	}// end constructor

	// Creates the five step panels, removes the Finish button so Next doubles as Finish, and wires
	// the help, page-switch and navigation handlers. wizardPanel must exist before the host
	// selection and status panels are built, because their constructors use it.
	protected void init() {
		wizardPanel = new WizardBasePanel();

		add(wizardPanel);
		this.setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);

		// This constructor reads wizardPanel.getNextButton() and m_Connections, so it can only run
		// after wizardPanel is assigned above.
		m_hostSelectionPanel = new ConfigWizardHostSelectionPanel();
		wizardPanel.addPanel(WIZARD_HOST_SELECTION_PANEL, m_hostSelectionPanel,
				POSITION_HOST_SELECTION);
		m_hostSelectionPanel.setWidth("100%");

		m_fileSelectionPanel = new ConfigWizardFileSelectionPanel();
		wizardPanel.addPanel(WIZARD_FILE_SELECTION_PANEL, m_fileSelectionPanel,
				POSITION_FILE_SELECTION);
		m_fileSelectionPanel.setWidth("100%");

		m_confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, m_confirmationPanel,
				POSITION_CONFIRMATION);
		m_confirmationPanel.setWidth("100%");

		// The status panel hands this dialog's wizardPanel to its base class and registers itself
		// as a connection listener while it is being constructed.
		m_StatusPanel = new ConfigWizardStatusPanel(this);
		wizardPanel.addPanel(WIZARD_STATUS_PANEL, m_StatusPanel, POSITION_STATUS);
		m_StatusPanel.setWidth("100%");

		m_finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel, POSITION_FINISH);
		m_finishPanel.setWidth("100%");

		// With Finish removed, handleSwitch relabels Next as Finish on the last step, and the Next
		// click handler closes the dialog there.
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());

		// The help button opens the help page for the step index held in currentStep, in a named
		// browser window, so repeated clicks reuse that window.
		SANsurferButton helpButton = new SANsurferButton("", 4);
		helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/"
	        + "1rightarrow.png", " Help "));
		wizardPanel.getButtonPanel().addButton(helpButton);
		helpButton.addClickHandler(new ClickHandler() {
			@Override
            public void onClick(ClickEvent event) {
		        Window.open(getHelpFile(CLASS_NAME, currentStep), "ConvergeConsole_Help", "");
			}
		});

		// Every step change goes through handleSwitch, which sets the button states and starts the
		// work of the new step.
		wizardPanel.addPanelListener(new WizardPanelListener() {

			@Override
			public void onPageSwitch(String name) {
				handleSwitch(name);
			}
		});

		wizardPanel.displayPanel(WIZARD_HOST_SELECTION_PANEL);

		wizardPanel.getNextButton().addClickHandler(new ClickHandler() {
			@Override
            public void onClick(ClickEvent event) {
				// On the last step Next acts as Finish. Tracker buffers are released, paused
				// alarms flushed, and the shared maps emptied and set to null before the parent
				// dialog hides.
				if (m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL)) {
					bufferClear();
					flushPausedAlarms();
					clearHashMaps();
					m_Parent.hide();
				} else
					wizardPanel.displayNextPanel();
			}
		});

		wizardPanel.getPreviousButton().addClickHandler(new ClickHandler() {
			@Override
            public void onClick(ClickEvent event) {
				wizardPanel.displayPreviousPanel();
			}
		});

		// Cancel releases buffers and, unlike Finish, deregisters the pause alarm clients instead
		// of flushing them, then empties the maps and hides.
		wizardPanel.getCancelButton().addClickHandler(new ClickHandler() {
			@Override
            public void onClick(ClickEvent event) {
				bufferClear();
				deregisterPauseAlarmClients();
				clearHashMaps();
				m_Parent.hide();
			}
		});
		// Starts with no trackers; issueRequestFC and issueRequestNIC add them once the status
		// step sends requests.
		m_bufferList.clear();
		wizardPanel.setVisible(true);
		// Ids are attached only after all panels exist, because attachIds reads their buttons and
		// tables.
		attachIds();

	}// end init()

	// Empties the shared maps and sets them to null. Adapters that hold image bytes get their
	// request mapper cleared first, while the byte map's keys can still be iterated.
	// m_AdaptersInTable and the two selected host maps are left as they are.
	private void clearHashMaps() {
		if (m_AdapterList != null) { 
			m_AdapterList.clear();
			m_AdapterList = null;
		}

		if (m_SelectedImageFileHashMap != null) {
			m_SelectedImageFileHashMap.clear();
			m_SelectedImageFileHashMap = null;
		}

		if (m_SelectedFullFileHashMap != null) {
			m_SelectedFullFileHashMap.clear();
			m_SelectedFullFileHashMap = null;
		}

		if (hostGroupCache != null) {
			hostGroupCache.clear();
			hostGroupCache = null;
		}

		if (m_SelectedImageFileByteHashMap != null) {

			for (FlashWizardAdapter flashAdapter : m_SelectedImageFileByteHashMap.keySet()) {
				flashAdapter.setRequestMapper(null);
			}

			m_SelectedImageFileByteHashMap.clear();
			m_SelectedImageFileByteHashMap = null;
		}

	}

	// Calls clearBuffers on each tracker in m_bufferList by its concrete class; entries of any
	// other type are passed over. The list itself is not emptied here.
	private void bufferClear() {
		MainEntryPoint.getService().warn("SanOptionRomWizard/ Clearing Buffer ", CallBackUtil.callBackTrace);
		Iterator<Object> bufferItr = m_bufferList.iterator();

		while (bufferItr.hasNext()) {

			Object tracker = bufferItr.next();

			if (tracker instanceof ComTrackerSchultzFlashUpdate) {
				((ComTrackerSchultzFlashUpdate) tracker).clearBuffers();
			} else if (tracker instanceof ComTrackerEthernetHildaFlashUpdate) {
				((ComTrackerEthernetHildaFlashUpdate) tracker).clearBuffers();
			} else if (tracker instanceof ComTrackerEthernetP3PFlashUpdate) {
				((ComTrackerEthernetP3PFlashUpdate) tracker).clearBuffers();
			} else if (tracker instanceof ComTrackerHildaFlashUpdate) {
				((ComTrackerHildaFlashUpdate) tracker).clearBuffers();
			} else if (tracker instanceof ComTrackerP3PFlashUpdate) {
				((ComTrackerP3PFlashUpdate) tracker).clearBuffers();
			}
		}

	}// bufferClear()

	// Only when automation is enabled: registers the main buttons, the file and status tables, the
	// two radio buttons and the group list under fixed keys with the given prefix, so test scripts
	// can locate them.
	private void attachIds() {
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			Button next = wizardPanel.getNextButton();
			Button finish = wizardPanel.getFinishButton();
			Button addAll = m_hostSelectionPanel.m_AddAlljButton;
			Button add = m_hostSelectionPanel.m_AddjButton;
			Button selectImage = m_fileSelectionPanel.m_FileSelectionjButton;
			QSortableTableV2 table = m_fileSelectionPanel.m_FileTable;
			SortableTable statusTable = m_StatusPanel.m_StatusTable;

			widgetMap.put("nextButton", next);
			widgetMap.put("finishButton", finish);
			widgetMap.put("cancelButton", wizardPanel.getCancelButton());
			widgetMap.put("addAllHostButton", addAll);
			widgetMap.put("addHostButton", add);
			widgetMap.put("selectImageFile", selectImage);
			widgetMap.put("fileSelectionTable", table);
			widgetMap.put("statusTable", statusTable);
			widgetMap.put("radioHost", m_hostSelectionPanel.radio1);
			widgetMap.put("radioGroup", m_hostSelectionPanel.radio2);
			widgetMap.put("groupFileList", m_hostSelectionPanel.m_FileList);
			testDriver.attachIdForElements("sahi_Wizard_", widgetMap);
		}
	}

	// Index of the current step, 0 to 4, used to pick the help page. For a saved group the file
	// selection branch of handleSwitch leaves it unchanged.
	private Integer currentStep = 0;

	// Updates the navigation buttons and starts the work of the step named by name. Entering the
	// status step sends the flash requests at once, which is why Previous and Cancel are disabled
	// there.
	private void handleSwitch(String name) {
		m_CurrentPanelDisplayed = name;

		if (name.equals(WIZARD_HOST_SELECTION_PANEL)) {
			int iSize = 0;
			if (m_hostSelectionPanel.m_ListModel2 != null) {
				iSize = m_hostSelectionPanel.m_ListModel2.getSize();
			}

			// Next stays off when connected mode has nothing selected, or group mode has no group
			// name. Example: group mode with groupName null disables Next even if connected hosts
			// were picked earlier.
			if ((!m_hostSelectionPanel.isGroupSelected && iSize == 0)
					|| (m_hostSelectionPanel.isGroupSelected && m_hostSelectionPanel.groupName == null)) {
				wizardPanel.getNextButton().setEnabled(false);
			}

			currentStep = 0;
		} else if (name.equals(WIZARD_FILE_SELECTION_PANEL)) {
			// The table is hidden and Next disabled until adapters are listed and an image is
			// chosen; showFileSelectionPanel turns them back on.
			m_fileSelectionPanel.showTable(false);
			wizardPanel.getNextButton().setEnabled(false);

			// A saved group's hosts must first be connected, which is asynchronous, so progress
			// starts at 0 and Previous is disabled until showFileSelectionPanel runs from the
			// timer or from the cache.
			if (m_hostSelectionPanel.isGroupSelected) {
				m_fileSelectionPanel.updateProgress(0);
				wizardPanel.getPreviousButton().setEnabled(false);
				populateFileTableFromHostGroup();
			} else {
				// Connected hosts are already known, so the adapter table is built synchronously.
				showFileSelectionPanel();
				currentStep = 1;
			}
		}

		else if (name.equals(WIZARD_CONFIRM_PANEL)) {
			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getCancelButton().setEnabled(true);
			// Rebuilt on every entry so the text reflects the latest image choices.
			m_confirmationPanel.buildConfirmText();
			currentStep = 2;
		} else if (name.equals(WIZARD_STATUS_PANEL)) {
			// Sends the updates as soon as the status step appears; all navigation buttons are
			// disabled afterwards.
			m_StatusPanel.issueUpdateRequest();
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(false);
			currentStep = 3;
		} else if (name.equals(WIZARD_FINISH_PANEL)) {
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(true);
			// Next is relabeled Finish, and the Next click handler closes the dialog while this
			// step is current.
			wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/"
		        + "1rightarrow.png", " Finish "));
			currentStep = 4;
		}
	}

	// Shows the adapter table for the hosts of the active host map. Progress is set to 100, the
	// adapter list and table are rebuilt, and Next is enabled only when some adapter already holds
	// an image from an earlier visit. If populateFileTable throws, the exception is printed and
	// the table stays hidden because showTable(true) is skipped.
	public void showFileSelectionPanel() {
		m_fileSelectionPanel.updateProgress(100);
		// Populate the adapter list which is used for building the table also
		m_fileSelectionPanel.populateAdapterList();
		try {
			m_fileSelectionPanel.populateFileTable();
			m_fileSelectionPanel.showTable(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Handle enable/disable of the navigation buttons
		wizardPanel.getPreviousButton().setEnabled(true);

		if (m_SelectedImageFileHashMap.isEmpty())
			wizardPanel.getNextButton().setEnabled(false);
		else
			wizardPanel.getNextButton().setEnabled(true);
	}

	// For a saved group, reuses the cached hosts or starts HostGroupManager on the group and polls
	// it. The progress callback feeds the file panel's progress bar while hosts connect.
	public void populateFileTableFromHostGroup() {
		if (!hostGroupCache.containsKey(m_hostSelectionPanel.groupName)) {
			HostGroupManager manager = new HostGroupManager(new HostGroupManager.HasProgress() {
				@Override
				public void update(double curProgress) {
					m_fileSelectionPanel.updateProgress(curProgress);
				}
			});
			manager.getHostInfo(m_hostSelectionPanel.groupName);

			HostGroupReadyTimer timer = new HostGroupReadyTimer(manager, m_hostSelectionPanel.groupName);
			// Polls every 5000 ms, so even a fast connection shows the table only at the first 5
			// second tick.
			timer.scheduleRepeating(5000);
		} else {
			// Cache hit: the group's host map from an earlier visit is reused and the table is
			// shown at once.
			m_SelectedHostListVector2 = hostGroupCache.get(m_hostSelectionPanel.groupName);
			showFileSelectionPanel();
		}
	}

	// Repeating timer that waits for HostGroupManager to finish connecting a group. On the first
	// tick where no connection is in progress, it cancels itself, stores the connected hosts as
	// the active group map and in hostGroupCache, and shows the file table.
	class HostGroupReadyTimer extends Timer {
		HostGroupManager manager;
		String groupName;

		public HostGroupReadyTimer(HostGroupManager manager, String groupName) {
			this.manager = manager;
			this.groupName = groupName;
		}

		@Override
		public void run() {
			if (!manager.isConnectionInProgress()) {
				this.cancel();
				m_SelectedHostListVector2 = manager.getConnectedHosts(groupName);
				hostGroupCache.put(groupName, m_SelectedHostListVector2);
				showFileSelectionPanel();
			}
		}
	}

	//--------------------------------------------------------------------------------
	/**
     * This class controls the first panel of the option ROM  (flash) wizard.
     */
	public class ConfigWizardHostSelectionPanel extends VerticalPanel {
		/**
		 * Shadows the dialog's CLASS_NAME inside this panel.
		 */
		private final String CLASS_NAME = "ConfigWizardHostSelectionPanel";

		SansurferLabel m_CaptionLabel = new SansurferLabel(3);

		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		/**
		 * The list widgets and their models exist only when connected hosts are found at
		 * construction; otherwise they stay null, which handleSwitch checks before reading
		 * m_ListModel2. m_ListModel1 holds the names still available, and m_ListModel2 holds the
		 * chosen names.
		 */
		public ListBoxGWT m_HostList = null;

		public ListBoxGWT m_HostListSelected = null;

		public DefaultListModel m_ListModel1 = null;

		public DefaultListModel m_ListModel2 = null;

		VerticalPanel m_SelectionjPanel = new VerticalPanel();

		SANsurferButton m_RemovejButton = new SANsurferButton("< Remove", 4);

		SANsurferButton m_AddjButton = new SANsurferButton("Add >", 4);

		SANsurferButton m_RemoveAlljButton = new SANsurferButton("<< Remove All", 4);

		SANsurferButton m_AddAlljButton = new SANsurferButton("Add All >>", 4);

		SANsurferStaticLabel m_CurrentHostsjLabel = new SANsurferStaticLabel();

		SANsurferStaticLabel m_SelectedHostsjLabel = new SANsurferStaticLabel();

		/**
		 * Both radio buttons share the group name "hostselection", so checking one unchecks the
		 * other.
		 */
		SansurferRadioButton radio1 = new SansurferRadioButton("hostselection", "Update connected hosts");

		SansurferRadioButton radio2 = new SansurferRadioButton("hostselection", "Update saved host group");

		VerticalPanel innerVerticalPanel = new VerticalPanel();

		HorizontalPanel horizPanel = new HorizontalPanel();

		HorizontalPanel selectFilePanel = new HorizontalPanel();

		HorizontalPanel warningPanel = new HorizontalPanel();

		HorizontalPanel dummyPanel = new HorizontalPanel();

		VerticalPanel radioPanel = new VerticalPanel();

		/**
		 * Saved host group names, filled from the comma-separated reply in callbackAppFileList.
		 */
		ListBox m_FileList = null;

		/**
		 * True while saved host group mode is active. It selects which host map
		 * populateAdapterList, the flash reply callbacks and hostDisconnected use.
		 */
		boolean isGroupSelected = false;

		/**
		 * Name of the chosen saved group. It is set to the first entry when the list loads and to
		 * the clicked entry afterwards; populateFileTableFromHostGroup uses it as the cache key.
		 */
		String groupName = null;
		
		Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		
		/**
		 * Shown with the warning icon when there are neither connected hosts nor saved groups.
		 */
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.  FabricCache is not supported with this wizard.");
		//----------------------------------------------------------------------------
		public ConfigWizardHostSelectionPanel() {
				
				// Lays out the step in one of two modes. With connected hosts, both radio buttons
				// appear, connected mode is preselected and the Add/Remove lists are built.
				// Without them, only the group radio button and the group list are shown. In both
				// modes the group names are requested asynchronously.
				this.setHeight("450px");
				Host[] hosts = m_Connections.getHostListForWizard();
				
				m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardHostSelectionPanelText")); //$NON-NLS-1$
				m_PanelHeaderLabel.setText("Host Selection");
				
				innerVerticalPanel.add(m_PanelHeaderLabel);
				innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
				innerVerticalPanel.add(m_CaptionLabel);
				innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
				innerVerticalPanel.add(radioPanel);
				innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
				m_FileList = new ListBox();
				m_FileList.setVisibleItemCount(10);
				m_FileList.addClickHandler(
				new com.google.gwt.event.dom.client.ClickHandler()	{
	    			public void onClick(ClickEvent arg0)
	    			{
	    				// Reads the selection only when the list has entries; groupName then
	    				// follows the clicked row.
	    				if ( m_FileList.getItemCount() != 0)
	    				{
	    					groupName = (m_FileList.getItemText(m_FileList.getSelectedIndex()));
	    				}
	    			}    			
				});
  	      
				m_FileList.setSize("200px", "250px");
				selectFilePanel.add(m_FileList);
				
				// Field initializers run before this constructor body, so callbackAppFileList is
				// already set when passed here; its reply may arrive after the constructor has
				// returned.
				MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir, 0,   callbackAppFileList);

				// Connected mode is the default whenever at least one host is returned.
				if(hosts!=null && hosts.length>0){
					radio1.setValue(true);
					radio1.addClickHandler(radio1ClickHandler);
					radio2.addClickHandler(radio2ClickHandler);
				    radioPanel.add(radio1);
				    radioPanel.add(radio2);
				
					m_ListModel1 = new DefaultListModel();
					for( int i=0; i< hosts.length; i++ )
					{
						// Hosts excluded by this check never enter m_ListModel1 and cannot be
						// selected; the add handlers look names up again in the full host list.
						if(!hosts[i].isNovellHost())
						{
							m_ListModel1.addElement(hosts[i].getHostName());
						}
					}
				
					// ListBoxGWT displays a DefaultListModel; after changing the models, the
					// handlers call update() to redraw it.
					m_HostList = new ListBoxGWT(m_ListModel1);
					m_HostList.setSize("150px", "230px");
				
				
					// Starts empty; entries arrive through the Add buttons.
					m_ListModel2 = new DefaultListModel();
					m_HostListSelected = new ListBoxGWT(m_ListModel2);
					m_HostListSelected.setSize("150px", "230px");
				

					m_CurrentHostsjLabel.setText("Connected Host(s):  ");    	
					m_SelectedHostsjLabel.setText("Selected Host(s):  ");
				
					m_RemovejButton.addClickListener(new ClickListener() {
						public void onClick(Widget sender) {
							m_RemovejButton_actionPerformed();
						}
					});
	    	  
					m_AddjButton.addClickListener(new ClickListener() {
						public void onClick(Widget sender) {
							m_AddjButton_actionPerformed();
						}
					});
	     	  
					m_RemoveAlljButton.addClickListener(new ClickListener() {
						public void onClick(Widget sender) {
							m_RemoveAlljButton_actionPerformed();
						}
					});
	    	  
					m_AddAlljButton.addClickListener(new ClickListener() {
						public void onClick(Widget sender) {
							m_AddAlljButton_actionPerformed();
						}
					});
	        
	        
					m_AddjButton.setSize("120px", "30px");
					m_AddAlljButton.setSize("120px", "30px");
					m_RemovejButton.setSize("120px", "30px");
					m_RemoveAlljButton.setSize("120px", "30px");

					VerticalPanel currentHostsPanel = new VerticalPanel();
					currentHostsPanel.add(m_CurrentHostsjLabel);
					currentHostsPanel.add(m_HostList);

					VerticalPanel buttonPanel = new VerticalPanel();

					Label filler = new Label();
					filler.setHeight("15px");

					buttonPanel.add(filler);
					buttonPanel.add(m_AddjButton);
					buttonPanel.add(m_AddAlljButton);
					buttonPanel.add(m_RemovejButton);
					buttonPanel.add(m_RemoveAlljButton);

					VerticalPanel selectedHostsPanel = new VerticalPanel();
					selectedHostsPanel.add(m_SelectedHostsjLabel);
					selectedHostsPanel.add(m_HostListSelected);

					horizPanel.add(currentHostsPanel);
					horizPanel.add(buttonPanel);
					horizPanel.add(selectedHostsPanel);

					horizPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
					innerVerticalPanel.add(horizPanel);
					// The group list stays hidden until the group radio button is clicked.
					selectFilePanel.setVisible(false);
					innerVerticalPanel.add(selectFilePanel);
					innerVerticalPanel.setCellHorizontalAlignment(horizPanel, HasHorizontalAlignment.ALIGN_CENTER);
				  }
				  else
				  {
					// No connected hosts: only group mode is offered, so it is selected and the
					// connected-host panel is hidden.
					isGroupSelected = true;
					radio2.setValue(true);
					radioPanel.add(radio2);
					radio2.addClickHandler(radio2ClickHandler);
					horizPanel.setVisible(false);
					innerVerticalPanel.add(selectFilePanel);
					m_FileList.setFocus(true);
					// Next is disabled again at the end of this constructor; callbackAppFileList
					// turns it on once group names arrive while group mode is active.
					wizardPanel.getNextButton().setEnabled(true);
				  }
				HorizontalPanel outerHorizPanel = new HorizontalPanel();
				outerHorizPanel.add(innerVerticalPanel);
				
				// Hidden until callbackAppFileList finds no groups while the connected-host panel
				// is also hidden.
				warningPanel.setVisible(false);
				warningPanel.setWidth("98%");
				image.setSize("15px", "15px");
				warningPanel.add(image);
				warningPanel.add(noHostsOrGroupsLabel);
				innerVerticalPanel.add(warningPanel);
				
				// Invisible fixed-size spacer, shown in place of the group list when the warning
				// appears, so the panel keeps its height.
				dummyPanel.setSize("450px", "250px");
				dummyPanel.setVisible(false);
				innerVerticalPanel.add(dummyPanel);
					
				this.add(outerHorizPanel);
	        
				// Nothing is selected yet, so the removal buttons and Next start disabled.
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);
				wizardPanel.getNextButton().setEnabled(false);
				
				setSpacing(4);
		}// ctor

		// Fills the saved host group list
		final AsyncCallback callbackAppFileList = new AsyncCallback () {

			//-----------------------------------------------
			public void onSuccess(Object result) {

				// The reply is one comma-separated string of saved group names. Null or empty
				// means there are no groups: the warning replaces the list and the group radio
				// button when there are also no connected hosts, and Next is disabled in group
				// mode. Example: "g1,g2" gives two entries, selects g1 and sets groupName to "g1".
				String fileList = (String)result;
				m_FileList.clear();
				if (fileList == null || fileList.equalsIgnoreCase(""))
				{
					if (!horizPanel.isVisible())
					{
						warningPanel.setVisible(true);
						m_FileList.setVisible(false);
						radio2.setVisible(false);
						dummyPanel.setVisible(true);
					}
					if (isGroupSelected)
					{
						wizardPanel.getNextButton().setEnabled(false);
					}
				}
				else
				{
					String delims = ",";
					StringTokenizer tokenizer  = new StringTokenizer(fileList, delims);
					while(tokenizer.hasMoreTokens()){

						String token = tokenizer.nextToken();    		   
						m_FileList.addItem(token); 
					}

					// Preselecting the first entry keeps groupName non-null whenever groups exist,
					// which handleSwitch requires in group mode.
					m_FileList.setSelectedIndex(0);
					groupName = (m_FileList.getItemText(0));
					if (isGroupSelected)
					{
						wizardPanel.getNextButton().setEnabled(true);
					}
				}
			}

			//-----------------------------------------------
			public void onFailure(Throwable caught) {
				// A failed request is handled like an empty reply.
				if (!horizPanel.isVisible())
				{
					warningPanel.setVisible(true);
					m_FileList.setVisible(false);
					radio2.setVisible(false);
					dummyPanel.setVisible(true);
				}
				if (isGroupSelected)
				{
					wizardPanel.getNextButton().setEnabled(false);
				}
			}
		};

		//============================================================================
		ClickHandler radio1ClickHandler = new ClickHandler()
		{
			//----------------------------------------------------------------------
			public void onClick(ClickEvent arg0) {
				// Switches back to connected mode; Next follows whether m_SelectedHostListVector
				// holds any host.
				horizPanel.setVisible(true);
				selectFilePanel.setVisible(false);
				isGroupSelected = false;
				if (m_SelectedHostListVector.size() > 0) {
					wizardPanel.getNextButton().setEnabled(true);
				}  else {
					wizardPanel.getNextButton().setEnabled(false);
				}
			}

		};


		//============================================================================
		ClickHandler radio2ClickHandler = new ClickHandler()
		{
			//----------------------------------------------------------------------
			public void onClick(ClickEvent arg0) {
				// Switches to group mode. Next is enabled only if group names have loaded;
				// otherwise it keeps its current state.
				horizPanel.setVisible(false);
				selectFilePanel.setVisible(true);
				isGroupSelected = true;
				m_FileList.setFocus(true);
				if ( m_FileList.getItemCount() != 0)
				{
	    	    	wizardPanel.getNextButton().setEnabled(true);
	    	    }
			}

		};

		/**
		 * Moves hosts from the available list to the selected list and rebuilds
		 * m_SelectedHostListVector from the selected names. With nothing highlighted, only the
		 * first available name not yet selected moves; otherwise all highlighted names move.
		 * Example: available [a,b,c] with nothing highlighted ends as selected [a] and available
		 * [b,c].
		 */
		void m_AddjButton_actionPerformed() 
		{ 
			Object[] items = m_HostList.getSelectedValues();
			if (items.length <= 0)
			{
				for (int i = 0; i < m_ListModel1.size(); i++)
				{
					String item = (String) m_ListModel1.elementAt(i);
					if (!m_ListModel2.contains(item))
					{
						m_ListModel2.addElement(item);
						// Copying model2 out and re-adding it from the last element to the first
						// reverses its order on every add. names keeps the original positions
						// because it is indexed by j.
						Object[] selectedItems = new Object[m_ListModel2.size()];
						String[] names = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(selectedItems);
						m_ListModel2.removeAllElements();
						for(int j = selectedItems.length-1; j>=0; j--)
						{
							m_ListModel2.addElement(selectedItems[j]);
							names[j]=(String)selectedItems[j];
						}
	                
		               
						// Every selected name is removed from the available list; names not
						// present there are unaffected.
						for(int j = selectedItems.length-1; j>=0; j--)
						{
							m_ListModel1.removeElement(selectedItems[j]);
						}

		               
						// The host map is rebuilt from scratch: each selected name is matched
						// case-insensitively against the connected host list, and the first match
						// is taken.
						m_SelectedHostListVector.clear();
						Host[] hosts = m_Connections.getHostListForWizard();
						for(int j=0; j<names.length; j++)
						{
							for(int k=0; k<hosts.length; k++)
							{
								if(names[j].equalsIgnoreCase(hosts[k].getHostName()))
								{
									m_SelectedHostListVector.put(hosts[k], hosts[k]);
									MainEntryPoint.getService().traceAt(400,"We got " + m_SelectedHostListVector.size() + " hosts." ,CallBackUtil.callBackTrace );
									break;
								}
							}
						}
						m_RemovejButton.setEnabled(true);
						m_RemoveAlljButton.setEnabled(true);
						// Stops after moving the first name that was not yet selected.
						break;
					}
				}
			}
			else
			{
				// Highlighted names already in the selected list are skipped, so a name never
				// appears twice.
				for(int i = 0; i < items.length; i++)
				{
					if (!m_ListModel2.contains(items[i]))
					{
						m_ListModel2.addElement(items[i]);
					}
				}
	            Object[] selectedItems = new Object[m_ListModel2.size()];
	            String[] names = new String[m_ListModel2.size()];
	            m_ListModel2.copyInto(selectedItems);
	            m_ListModel2.removeAllElements();
	            for(int i = selectedItems.length-1; i>=0; i--)
	            {
					m_ListModel2.addElement(selectedItems[i]);
					names[i]=(String)selectedItems[i];
	            }
	            for(int i=selectedItems.length-1; i>=0; i--)
                {
                    m_ListModel1.removeElement(selectedItems[i]);
                }
 
                  
                m_SelectedHostListVector.clear();
                Host[] hosts = m_Connections.getHostListForWizard();
                for(int i=0; i<names.length; i++)
                {
                    for(int j=0; j<hosts.length; j++)
                    {
                        if(names[i].equalsIgnoreCase(hosts[j].getHostName()))
                        {
                            m_SelectedHostListVector.put(hosts[j], hosts[j]);
                            MainEntryPoint.getService().traceAt(400,"We got " + m_SelectedHostListVector.size() + " hosts." ,CallBackUtil.callBackTrace );
                            break;
                        }
                    }
                }
            
	            m_RemovejButton.setEnabled(true);
		        m_RemoveAlljButton.setEnabled(true);
			}
	    // Once every host is selected, both Add buttons are disabled.
	    int iSize = m_ListModel1.getSize();
	    if (iSize == 0)
	    {
				 m_AddjButton.setEnabled(false);
				 m_AddAlljButton.setEnabled(false);
			}
			else
			{
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}
			// The list widgets do not follow model changes by themselves; update() redraws them.
			m_HostList.update();
			m_HostListSelected.update();
	        // Next is enabled after any Add click.
	        wizardPanel.getNextButton().setEnabled(true);

		}

		/**
		 * Moves the highlighted selected names back to the available list, or the first selected
		 * name when none is highlighted, then rebuilds m_SelectedHostListVector from what remains.
		 * When nothing is left selected, the removal buttons, Next and the host map are all
		 * cleared.
		 */
		void m_RemovejButton_actionPerformed()
		{

			int[] iSelection = m_HostListSelected.getSelectedIndices();
			if ( iSelection.length > 0 )
			{
				for(int i=0; i<iSelection.length; i++)
				{
					// earlier removals shift the remaining indices down
					if(iSelection[i] != 0)
					{
						// Example with highlighted indices [1,3]: index 1 is removed first, then 3
						// becomes 3 − 1 = 2, which is where the old fourth entry now sits. This
						// relies on the indices arriving in ascending order.
						iSelection[i] -= i;
					}   
					Object obj = m_ListModel2.elementAt(iSelection[i]);
					if ( !m_ListModel1.contains(obj) )
						m_ListModel1.addElement(obj);

					if ( m_ListModel2.contains(obj) )    	    		
						m_ListModel2.removeElement(obj);
				}
			}
			else
			{
					// Nothing highlighted: the first selected entry is moved back.
					Object obj = m_ListModel2.remove(0);	
					m_ListModel1.addElement(obj);
			}

	    // Any available name re-enables both Add buttons.
	    int iSize = m_ListModel1.getSize();
	    if (iSize > 0)
	    {
				 m_AddjButton.setEnabled(true);
				 m_AddAlljButton.setEnabled(true);
			}
	    
        iSize = m_ListModel2.getSize();
        // When model2 is empty, the host map is cleared and Next disabled, so the wizard cannot
        // advance without hosts.
        if (iSize == 0)
        {
          m_RemovejButton.setEnabled(false);
          m_RemoveAlljButton.setEnabled(false);
          wizardPanel.getNextButton().setEnabled(false);
		  m_SelectedHostListVector.clear();
        }
        else
        {
          String[] names = new String[iSize];
          for(int i=0; i<iSize; i++)
          {
             names[i] = (String)m_ListModel2.elementAt(i);
          }

          m_SelectedHostListVector.clear();
          Host[] hosts = m_Connections.getHostListForWizard();
          for(int i=0; i<names.length; i++)
          {
             for(int j=0; j<hosts.length; j++)
             {
                if(names[i].equalsIgnoreCase(hosts[j].getHostName()))
                {
                   m_SelectedHostListVector.put(hosts[j], hosts[j]);
                   break;
                }
             }
          }
        }
	        m_HostList.update();
	        m_HostListSelected.update();

		}
   
		/**
		 * Moves every available name into the selected list, skipping duplicates, then rebuilds
		 * the host map the same way the Add button does. The Add buttons are disabled because
		 * nothing remains available.
		 */
		void m_AddAlljButton_actionPerformed() 
		{
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
	   		m_RemovejButton.setEnabled(true);
		    m_RemoveAlljButton.setEnabled(true);
			for(int i=0; i<m_ListModel1.size(); i++)
			{
					if ( !m_ListModel2.contains(m_ListModel1.elementAt(i)) )
					{
						m_ListModel2.addElement(m_ListModel1.elementAt(i));
					}
			}

            Object[] selectedItems = new Object[m_ListModel2.size()];
            String[] names = new String[m_ListModel2.size()];
            m_ListModel2.copyInto(selectedItems);
            m_ListModel2.removeAllElements();
            for(int i = selectedItems.length-1; i>=0; i--)
            {
                m_ListModel2.addElement(selectedItems[i]);
                names[i]=(String)selectedItems[i];
            }

            // All names are now selected, so the available list is emptied outright.
            m_ListModel1.removeAllElements();

            m_SelectedHostListVector.clear();
            Host[] hosts = m_Connections.getHostListForWizard();
            for(int i=0; i<names.length; i++)
            {
                for(int j=0; j<hosts.length; j++)
                {
                    if(names[i].equalsIgnoreCase(hosts[j].getHostName()))
                    {
                        m_SelectedHostListVector.put(hosts[j], hosts[j]);
                        break;
                    }
                }
            }

			m_HostList.update();
			m_HostListSelected.update();  
			wizardPanel.getNextButton().setEnabled(true);
		}

        /**
         * Moves every selected name back to the available list, skipping names already there, and
         * empties the selected list. Afterwards only the Add buttons are enabled, and Next is
         * disabled.
         */
        void m_RemoveAlljButton_actionPerformed()
        {
            m_RemovejButton.setEnabled(false);
            m_RemoveAlljButton.setEnabled(false);
            m_AddjButton.setEnabled(true);
            m_AddAlljButton.setEnabled(true);
            /* Here, you are removing entries from a list,
             * not HBAs. So, it is safe just clearing the vector contents
             * at every instant and maintaining the list of entries in the
             * GUI list box.
             */
            m_SelectedHostListVector.clear();
            Object[] onHBA = new Object[m_ListModel2.size()];
            String[] HostName = new String[m_ListModel2.size()];
            m_ListModel2.copyInto(onHBA);
            for(int i = onHBA.length - 1;
                i >= 0; i--)
            {
                if(!m_ListModel1.contains(onHBA[i]))
                {
                    m_ListModel1.addElement(onHBA[i]);
                    HostName[i] = (String) onHBA[i];
                }
            }

            m_ListModel2.removeAllElements();
            m_HostList.update();
            m_HostListSelected.update();
            wizardPanel.getNextButton().setEnabled(false);
        }
		
	}// end class ConfigWizardHostSelectionPanel

    /**
     * This class controls the file selection panel of the option ROM wizard.
     */
    /**
	 * This is the User Interface used for Option ROM Flash Wizard
	 */
    ////////////////////////////////////////////////////////////////////////////////
    public class ConfigWizardFileSelectionPanel extends VerticalPanel implements
        WizardClickLocationInterface, WizardCancel
    {
        /**
         * Work queue for applyFileToOtherHBAPorts: the Yes button copies m_AdapterList into it,
         * and each timer tick removes one entry until it is empty.
         */
        private Map<String, FlashWizardAdapter>
            m_AdapterListCopy = new HashMap<String, FlashWizardAdapter>();

        private final String CLASS_NAME = "ConfigWizardFileSelectionPanel";

        SansurferLabel m_CaptionLabel = new SansurferLabel(
            3);

        SansurferLabel m_PanelHeaderLabel = new SansurferLabel(
            1);

        /**
         * The table receives this panel as its WizardClickLocationInterface and calls back into it
         * for header and row clicks.
         */
        QSortableTableV2 m_FileTable = new QSortableTableV2(this);

        private SansurferLabel m_statusLabel = new SansurferLabel(
            3);

        /**
         * Opens the upload dialog; it is enabled only while the selected row is neither
         * unsupported nor disabled.
         */
        private SANsurferButton m_FileSelectionjButton = new SANsurferButton();

        /**
         * Number of adapter rows. Table rows 1 to m_NumRows hold adapters, and row 0 holds the
         * headers.
         */
        private int m_NumRows = 0;

        /**
         * Next key handed to m_AdaptersInTable while populateAdapterList adds adapters; it is
         * reset to 0 there.
         */
        private int tableRow = 1;

        /**
         * Upload dialog. updateOptionROM_Continue creates a new one for each upload, and the
         * finish handler or Cancel hides it.
         */
        private DialogBox m_UploadDialogBox = null;

        FileUpload m_fileUpload = null;

        private String m_Response = null;

        /**
         * File name as chosen by the user, taken from the upload reply and shown in column 4.
         */
        private String m_OrigFileName = null;

        /**
         * Server-side temporary file name from the upload reply. It is used to request the file
         * size and bytes and is stored in m_SelectedFullFileHashMap, from which iSCSI requests
         * take their image path.
         */
        private String m_OptionROMName = null;

        /**
         * Total byte count the server reports for the uploaded file; together with
         * m_OptionROMOffset it drives the chunked download.
         */
        private int m_OptionROMSize = 0;

        /**
         * Number of bytes already copied into m_OptionROMData; each chunk advances it by the chunk
         * length.
         */
        private int m_OptionROMOffset = 0;

        /**
         * Buffer of m_OptionROMSize bytes holding the uploaded image. The same array is stored in
         * m_SelectedImageFileByteHashMap for the selected adapter, so setting this field to null
         * later drops only this reference.
         */
        private byte[] m_OptionROMData = null;

        /**
         * Highlighted table row, 1-based; -1 means none, in which case the upload callback falls
         * back to m_RowSelectedWithoutClick.
         */
        int m_SelectedRow = -1;

        /**
         * Row picked by updateOptionROMjButton_actionPerformed when no row was clicked: the first
         * row with an empty image cell.
         */
        int m_RowSelectedWithoutClick = -1;

        /**
         * WWPN, MAC or iSCSI name of the selected row; headerClicked uses it to find and
         * re-highlight that row after a sort.
         */
        String m_wwpn_MAC = null;

        /**
         * Set once any data row has been selected; headerClicked restores the highlight only after
         * that.
         */
        boolean m_bNonHeaderRowSelected = false;

        // Timer to apply the option ROM file to other ports.
        SANOptionROMTimer m_TimerSANOptionROM = new SANOptionROMTimer();

        /**
         * Scrolls the table at 300px height; hidden until showTable(true).
         */
        ScrollPanel tablePanel = new ScrollPanel();

        /**
         * Holds the discovery message, which is shown while the table is hidden.
         */
        HorizontalPanel progressImagePanel = new HorizontalPanel();

        Image progressImage = new Image(
            "com.rennemex.qms.hba.gwt.Main/bloading.gif");

        SANsurferStaticLabel progressLabel = new SANsurferStaticLabel(
                  "Adapter discovery in progress. Please wait.");

        /**
         * Range 0 to 100. updateProgress feeds it from HostGroupManager during group discovery,
         * and showFileSelectionPanel sets it to 100.
         */
        ProgressBar progressBar = new ProgressBar(0.0, 100.0);

        /**
         * Timer behind m_TimerSANOptionROM. Each run handles one queued adapter and, until the
         * queue is empty, schedules itself again 1000 ms later, so applying an image to five other
         * ports takes about five seconds. GWT timers run on the browser's single event thread.
         */
        private class SANOptionROMTimer extends Timer
        {
            /**
             * Applies the selected file to the other HBA ports.
             */
            public void run()
            {
                applyFileToOtherHBAPorts();
            }
        }

        /*************************************/
        /* Confirmation Dialog               */
        /*************************************/
        public class SANOptionROMWizardFileSelectionConfirmDialog extends
            DialogBox
        {
            // Controls used by the dialog frame
            private VerticalPanel m_MainjPanel = new VerticalPanel();

            public SANsurferStaticLabel m_ValidationLabel = new SANsurferStaticLabel();

            private SANsurferButton m_YesjButton = new SANsurferButton();

            private SANsurferButton m_NojButton = new SANsurferButton();

            private HorizontalPanel m_ButtonjPanel = new HorizontalPanel();

            HideDialogTimer m_HideDialogTimer = new HideDialogTimer();

            TextArea m_MessagejTextArea = new TextArea();

            // Parent workspace object.
            ConfigWizardFileSelectionPanel m_Parent = null;

            // Local copy of the adapter.
            Adapter m_Adapter = null;

            // Local copy of the SubsystemIDs class used for adapter information.

            private AdapterSubSystemIDs m_AdapterSubSystemIDs =
                AdapterSubSystemIDs.instance();

            boolean m_isRandom = false;

            boolean m_loopOnError = false;

            boolean m_isLoopBackTest = true;

            /**
             * Prompt asking whether the image just validated should also be applied to the other
             * listed ports. Yes starts the timer-driven pass over m_AdapterListCopy. No re-enables
             * the buttons and drops the panel's reference to the image bytes.
             */
            public SANOptionROMWizardFileSelectionConfirmDialog(
                ConfigWizardFileSelectionPanel parent)
            {
                // Passing false disables auto-hide, so clicking outside the dialog does not
                // dismiss the prompt.
                super(false);
                m_Parent = parent;
                try
                {
                    // jbInit also shows and centers the dialog; failures are printed rather than
                    // thrown.
                    jbInit();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            private void jbInit()
            {
                // Fixed element ids let automation scripts press Yes or No.
                m_YesjButton.getElement().setId("sahi_wizard_confirmYes");
                m_NojButton.getElement().setId("sahi_wizard_confirmNo");

                m_YesjButton.setText(HBAConstants.getString("YES"));
                m_YesjButton
                    .addClickListener(new FibreDiagnosticsConfirmDialog_m_YesjButton_actionAdapter(
                        this));

                m_NojButton.setText(HBAConstants.getString("NO"));
                m_NojButton
                    .addClickListener(new FibreDiagnosticsConfirmDialog_m_NojButton_actionAdapter(
                        this));

                m_MainjPanel.setSpacing(4);

                HorizontalPanel hPanel2 = new HorizontalPanel();
                hPanel2.setWidth("100%");
                // Read-only text area holding the localized explanation of what Yes does.
                m_MessagejTextArea.setReadOnly(true);
                m_MessagejTextArea.setVisibleLines(12);
                m_MessagejTextArea.setSize("100%", "100%");
                m_MessagejTextArea.setText(HBAConstants
                    .getString("apply_selected_file_to_other_hba_port"));
                hPanel2.add(m_MessagejTextArea);
                m_ButtonjPanel.setWidth("100%");
                m_ButtonjPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
                m_ButtonjPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
                m_ButtonjPanel.add(m_YesjButton);
                m_ButtonjPanel.add(m_NojButton);

                m_MainjPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
                m_MainjPanel.setHorizontalAlignment(VerticalPanel.ALIGN_CENTER);
                m_MainjPanel.setSize("100%", "100%");
                m_MainjPanel.setSpacing(4);
                Image Image1 = new Image();
                Image1.setUrl("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
                m_MainjPanel.add(Image1);
                m_MainjPanel.add(hPanel2);
                m_ValidationLabel.setText("");
                m_MainjPanel.add(m_ValidationLabel);
                m_MainjPanel.add(new HTML("<hr/>"));
                m_MainjPanel.add(m_ButtonjPanel);
                setWidget(m_MainjPanel);
                setText(HBAConstants.getString("Select_Image_File"));
                // center() shows the popup; a caller may call center() again to reposition it.
                setVisible(true);
                center();
            }

            /**
             * Timer that hides this dialog.
             */
            private class HideDialogTimer extends Timer
            {
                public void run()
                {
                    hide();
                }
            }

            /**
             * Copies the adapter list, disables the buttons and schedules applying
             * the selected file to the other HBA ports.
             */
            void m_YesjButton_actionPerformed(Widget sender)
            {
                //Copy the adapter list
                Iterator<String> it = m_AdapterList.keySet().iterator();
                // Copies the current adapter list into the work queue. The selected adapter is
                // included, but applyFileToOtherHBAPorts passes over it.
                while(it.hasNext())
                {
                    String key = it.next();
                    m_AdapterListCopy.put(key, m_AdapterList.get(key));
                }
                m_statusLabel.setText("");
                m_YesjButton.setEnabled(false);
                m_NojButton.setEnabled(false);
                // Disables navigation and marks an upload as in progress, so row clicks are
                // ignored until the queue drains and applyFileToOtherHBAPorts calls
                // resetButtons(true).
                resetButtons(false);
                hide();
                // The first queued adapter is handled 1000 ms later, after the dialog has closed.
                m_TimerSANOptionROM.schedule(1000);
            }

            /**
             * Hides the dialog, re-enables the buttons and drops the selected
             * option ROM data.
             */
            void m_NojButton_actionPerformed(Widget sender)
            {
                hide();
                resetButtons(true);
                // The selected adapter keeps its bytes in m_SelectedImageFileByteHashMap; only the
                // panel's working reference is dropped.
                m_OptionROMData = null;
            }
        }

        /**
         * Forwards a Yes click to the confirm dialog's handler.
         */
        class FibreDiagnosticsConfirmDialog_m_YesjButton_actionAdapter implements
            ClickListener
        {
            SANOptionROMWizardFileSelectionConfirmDialog adaptee;
            FibreDiagnosticsConfirmDialog_m_YesjButton_actionAdapter(
                SANOptionROMWizardFileSelectionConfirmDialog adaptee)
            {
                this.adaptee = adaptee;
            }

            public void onClick(Widget sender)
            {
                adaptee.m_YesjButton_actionPerformed(sender);
            }
        }

        /**
         * Forwards a No click to the confirm dialog's handler.
         */
        class FibreDiagnosticsConfirmDialog_m_NojButton_actionAdapter implements
            ClickListener
        {
            SANOptionROMWizardFileSelectionConfirmDialog adaptee;
            FibreDiagnosticsConfirmDialog_m_NojButton_actionAdapter(
                SANOptionROMWizardFileSelectionConfirmDialog adaptee)
            {
                this.adaptee = adaptee;
            }

            public void onClick(Widget sender)
            {
                adaptee.m_NojButton_actionPerformed(sender);
            }
        }

        /**
         * Builds the layout through jbInit; exceptions are printed, leaving the panel partly
         * built.
         */
        public ConfigWizardFileSelectionPanel()
        {
            try
            {
                jbInit();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        /**
         * Lays out the header, caption, table, status label and select button. Everything except
         * the discovery message and progress bar stays hidden until showTable(true). The select
         * button starts the upload path for the selected row.
         */
        public void jbInit()
        {
            this.setHeight("450px");
            m_CaptionLabel.setText(HBAConstants
                .getString("ConfigWizardFileSelectionPanelText"));
            m_PanelHeaderLabel.setText("File Selection");
            m_FileSelectionjButton.setText(HBAConstants
                .getString("SELECT_IMAGE_BIN_FILE"));
            HorizontalPanel outerHorizPanel = new HorizontalPanel();
            outerHorizPanel.setWidth("100%");
            m_FileTable.setStyleName("sortableTable");
            m_FileTable.setBorderWidth(1);
            m_FileTable.setCellPadding(4);
            m_FileTable.setCellSpacing(1);
            // Column 0 - Hostname, Column 1 - OsType, Column 2 - WWPN/MAC,
            // Column 3 - Port , Column 4 - image, Column 5 - reset
            // Column 6 - HBA port selection
            m_FileTable.addColumnHeader(HBAConstants.getString("HOST_"), 0);
            m_FileTable.addColumnHeader(HBAConstants.getString("OS_"), 1);
            m_FileTable.addColumnHeader(HBAConstants.getString("WWPN_MAC_"), 2);
            m_FileTable.addColumnHeader(HBAConstants.getString("PORT_"), 3);
            m_FileTable.addColumnHeader(HBAConstants.getString("IMAGE_"), 4);
            m_FileTable.addColumnHeader(HBAConstants.getString("RESET_"), 5);
            m_FileTable
                    .addColumnHeader(HBAConstants.getString("HBA_Port_Selection"), 6);
            // Width is set only when DesignUtility.isInternetExplorer() returns false.
            if (!DesignUtility.isInternetExplorer())
            {
                tablePanel.setWidth("100%");
            }

            m_FileTable.setWidth("98%");
            // When the click source is a ComparableCheckBox, the row whose column 6 widget equals
            // it is unchecked without firing events and then disabled. The loop casts each data
            // row's column 6 widget to ComparableCheckBox, so every row must hold one there.
            m_FileTable.addClickHandler(new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {
                    Object src = event.getSource();
                    if (src instanceof ComparableCheckBox)
                    {
                        ComparableCheckBox sourceCheckBox = (ComparableCheckBox) src;
                        int rows = m_FileTable.getRowCount();
                        for (int i = 1; i < rows; ++i)
                        {
                            ComparableCheckBox box =
                                    (ComparableCheckBox) m_FileTable.getWidget(i, 6);
                            if (box.equals(sourceCheckBox))
                            {
                                box.setValue(false, false);
                                box.setEnabled(false);
                            }
                        }
                    }
                }
            });

            tablePanel.add(m_FileTable);
            tablePanel.setHeight("300px");

            // Opens the upload path for the selected row, or for the first row without an image.
            m_FileSelectionjButton.addClickHandler(new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {
                    updateOptionROMjButton_actionPerformed();
                }
            });

            VerticalPanel innerVerticalPanel = new VerticalPanel();
            innerVerticalPanel.add(m_PanelHeaderLabel);
            Label filler2 = new Label();
            filler2.setHeight("10px");
            innerVerticalPanel.add(filler2);
            innerVerticalPanel.add(m_CaptionLabel);
            Label filler3 = new Label();
            filler3.setHeight("10px");
            innerVerticalPanel.add(filler3);
            // Caption, table, status label and button stay hidden until adapters are listed.
            m_CaptionLabel.setVisible(false);
            tablePanel.setVisible(false);
            m_statusLabel.setVisible(false);
            m_FileSelectionjButton.setVisible(false);
            innerVerticalPanel.add(tablePanel);
            m_ProgressPanel.setVisible(false);
            innerVerticalPanel.add(m_ProgressPanel);
            innerVerticalPanel.setCellHorizontalAlignment(m_ProgressPanel,
                    HorizontalPanel.ALIGN_LEFT);
            innerVerticalPanel.setCellVerticalAlignment(m_ProgressPanel,
                    VerticalPanel.ALIGN_TOP);
            innerVerticalPanel.add(m_statusLabel);
            innerVerticalPanel.add(m_FileSelectionjButton);
            progressLabel.setWidth("100%");
            progressImagePanel.add(progressLabel);
            progressImagePanel.setSize("400px","300px");
            progressImagePanel.setSpacing(8);
            innerVerticalPanel.add(progressImagePanel);
            innerVerticalPanel.add(progressBar);
            outerHorizPanel.add(innerVerticalPanel);
            add(outerHorizPanel);
            setSpacing(4);
        }

        /**
         * Switches between the table view and the discovery view. Hiding the table also sets
         * m_fileUploading, so row clicks are ignored while discovery runs; the progress bar is
         * visible only during that time.
         */
        public void showTable(boolean show)
        {
            m_CaptionLabel.setVisible(show);
            tablePanel.setVisible(show);
            m_statusLabel.setVisible(show);
            m_FileSelectionjButton.setVisible(show);
            progressImagePanel.setVisible(!show);
            m_fileUploading = !show;
            progressBar.setVisible(m_fileUploading);
        }

        public void updateProgress(double curProgress)
        {
            progressBar.setProgress(curProgress);
        }

        public int getSelectedRow()
        {
            return m_SelectedRow;
        }

        /**
         * Selects a row programmatically, as populateFileTable does for row 1. Unlike
         * nonHeaderRowClicked it ignores m_fileUploading and does not redecorate the table first.
         */
        public void fireSelectionRowClicked(int row)
        {
            m_bNonHeaderRowSelected = true;
            if (row < m_FileTable.getRowCount())
            {
                m_FileTable.getRowFormatter().setStyleName(row, "selected");
                m_SelectedRow = row;
                rowSelectionChanged();
            }
        }

        /**
         * Handles a user click on a data row and is ignored while an upload or discovery is
         * running. decorateFileTable resets every row's style first, so only the clicked row shows
         * as selected.
         */
        public void nonHeaderRowClicked(int row)
        {
            if (!m_fileUploading) {
                m_bNonHeaderRowSelected = true;
                if (row < m_FileTable.getRowCount()) {
                    decorateFileTable();
                    m_FileTable.getRowFormatter().setStyleName(row, "selected");
                    m_SelectedRow = row;
                }
                rowSelectionChanged();
            }
        }

		/**
		 * Rebuilds m_AdapterList and m_AdaptersInTable from the adapters of the active host map.
		 * Existing FlashWizardAdapter objects are reused by id, so check boxes and the image maps
		 * keyed by those objects survive moving back and forth between steps. Each host's adapters
		 * are placed in three priority passes, and for each host and serial number only the first
		 * accepted port is listed.
		 */
		public void populateAdapterList()
		{
			// Copy of the previous adapters, looked up by id so the objects can be reused after
			// the live maps are cleared.
			Map<String,FlashWizardAdapter> tempCopyMap = new HashMap<String,FlashWizardAdapter>();
			Iterator<String> iAdapters = m_AdapterList.keySet().iterator();
			while ( iAdapters.hasNext() )
			{
				String key = iAdapters.next();
				tempCopyMap.put(key, m_AdapterList.get(key));				
			}
			m_AdapterList.clear();
			m_AdaptersInTable.clear();
			
			// Keys are host name plus serial number. Once a port of an adapter is accepted, later
			// ports with the same serial on that host are skipped. Example: two eligible FC ports
			// with serial S on host H: the first adds "HS", and the second is skipped.
			Map<String,String> serialHash = new HashMap<String,String>();
			// Keys restart at 0, matching the row minus one that getValueAt uses.
			tableRow = 0;			
			Iterator<Host> hostIterator;			

			// a group selection uses the second host list
			if(m_hostSelectionPanel.isGroupSelected)				
				hostIterator = m_SelectedHostListVector2.keySet().iterator();
			else
				hostIterator = m_SelectedHostListVector.keySet().iterator();
						
			while ( hostIterator.hasNext() )
			{				
				Host host = hostIterator.next();
				FlashWizardAdapter flashWizardAdapter = null;
				// Adapters not accepted in the first pass are deferred to the second, and those
				// not accepted there to the third; after the third pass they are dropped.
				List<FlashWizardAdapter> prioTwoAdapters = new ArrayList<FlashWizardAdapter>();
				List<FlashWizardAdapter> prioThreeAdapters = new ArrayList<FlashWizardAdapter>();
				Vector<Adapter> adapterList = host.getRealAdapterList();
				if(adapterList != null)
				{
					for ( int j = 0; j < adapterList.size(); j++ )
					{
						Adapter adapter = adapterList.elementAt(j);												
						String value; //MAC, WWPN or iSCSI name
						// A port is considered only if its host reports support for that protocol;
						// others are skipped.
						if((adapter instanceof EthernetAdapter) && (adapter.getHost().hasNIC())){
							value = ((EthernetAdapter)adapter).getMACAddress();						
						}
						else if((adapter instanceof FibreAdapter) && (adapter.getHost().hasFC())){							
							value = ((FibreAdapter)adapter).getPortName();
						}
						else if((adapter instanceof iSCSIAdapter)&&(adapter.getHost().hasiSCSI())){	
							value = ((iSCSIAdapter)adapter).getiSCSIName();
						}
						else
							continue;
						
						if(tempCopyMap.containsKey(value) == false)
							flashWizardAdapter = new FlashWizardAdapter(this, adapter);
						else
							flashWizardAdapter = tempCopyMap.get(value);
						
						// populateByPriority then compares the adapter's NIC, FC and iSCSI
						// priorities, as they stand after this call, with the pass number.
						Priority.setPriorityForFlashUpdate(flashWizardAdapter);
						populateByPriority(serialHash, adapter,
									flashWizardAdapter, prioTwoAdapters, Priority.PRIO_ONE);
					}
					//then add the adapters deferred to priority 2
					for(int k = 0; k < prioTwoAdapters.size(); k++){
						flashWizardAdapter = prioTwoAdapters.get(k);
						Adapter adapter = flashWizardAdapter.getAdapter();
						populateByPriority(serialHash, adapter,
								flashWizardAdapter, prioThreeAdapters, Priority.PRIO_TWO);							
					}
					//finally add the adapters deferred to priority 3
					for(int l = 0; l < prioThreeAdapters.size(); l++){
						flashWizardAdapter = prioThreeAdapters.get(l);
						Adapter adapter = flashWizardAdapter.getAdapter();
						populateByPriority(serialHash, adapter,
								flashWizardAdapter, null, Priority.PRIO_THREE);							
					}					
				}		
				else
				{					
					// Shown once for each host whose adapter list is null.
					Window.alert("No adapters found");					
				}
				
			}										
	    // With no rows, the select button is disabled because there is nothing to upload for.
	    m_NumRows = m_AdapterList.size();
	    if(m_NumRows == 0)
				m_FileSelectionjButton.setEnabled(false);
		}

		/**
		 * Tries to list the adapter in the given pass. Nothing happens if its host and serial are
		 * already listed. The protocol whose priority equals prio decides which check runs, NIC
		 * before FC before iSCSI. If none matches or the check rejects the adapter, it is queued
		 * for the next pass, or dropped when prioAdapters is null.
		 */
		private void populateByPriority(Map<String,String> serialHash, Adapter adapter,
				FlashWizardAdapter flashWizardAdapter, List<FlashWizardAdapter> prioAdapters, int prio){
			boolean status = false;
			if ( serialHash.containsKey(adapter.getHost().getHostName() + adapter.getSerialNumber()) == false )
			{		
				if(flashWizardAdapter.getNICPriority() == prio){							
					status = getNICStatus(flashWizardAdapter, serialHash);
				}
				else if(flashWizardAdapter.getFCPriority() == prio){							
					status = getFCStatus(flashWizardAdapter, serialHash);
				}
				else if(flashWizardAdapter.getiSCSIPriority() == prio){	
					status = getSCSIStatus(flashWizardAdapter, serialHash);
				}
				if(status == false && prioAdapters != null)		{
					prioAdapters.add(flashWizardAdapter);
				}

			}
		}
		/**
		 * Accepts an iSCSI port when no flash is running for its host plus serial and it is the
		 * first enabled instance. It then records the serial, lists the port under its iSCSI name
		 * and gives it the next row key.
		 */
		private boolean getSCSIStatus(FlashWizardAdapter flashWizardAdapter,
				Map<String,String> serialHash) {

			Adapter otherAdapter = flashWizardAdapter.getAdapter();
			Host host = otherAdapter.getHost();
			if ( !host.isFlashInProgress(otherAdapter.getHost().getHostName() + otherAdapter.getSerialNumber()) 
					&& SupportedVersions.isFirstEnabledInstance(otherAdapter) && otherAdapter instanceof iSCSIAdapter )
			{		
				String value = ((iSCSIAdapter)otherAdapter).getiSCSIName();
				
		  	serialHash.put(otherAdapter.getHost().getHostName() + otherAdapter.getSerialNumber(), otherAdapter.getSerialNumber());
					
				m_AdapterList.put(value, flashWizardAdapter);
				m_AdaptersInTable.put(tableRow++, flashWizardAdapter);					
				return true;
			}
			return false;
		}
		
		/**
		 * Accepts a physical FC port that has no flash running for its host plus serial; virtual
		 * ports are rejected. Accepted ports are recorded the same way as in getSCSIStatus.
		 */
		private boolean getFCStatus(FlashWizardAdapter flashWizardAdapter,
				Map<String,String> serialHash) {
			
			Adapter otherAdapter = flashWizardAdapter.getAdapter();
			Host host = otherAdapter.getHost();
			if ( !host.isFlashInProgress(otherAdapter.getHost().getHostName() + otherAdapter.getSerialNumber()) 
					&& otherAdapter instanceof FibreAdapter && !((FibreAdapter)otherAdapter).isVirtualAdapter())
			{					
				String value =  ((FibreAdapter)otherAdapter).getPortName();
				serialHash.put(otherAdapter.getHost().getHostName() + otherAdapter.getSerialNumber(), otherAdapter.getSerialNumber());
					
				m_AdapterList.put(value, flashWizardAdapter);
				m_AdaptersInTable.put(tableRow++, flashWizardAdapter);
				return true;
			}
			return false;
		}
		
		/**
		 * Accepts an Ethernet port that is the first enabled instance and has no flash in
		 * progress, listing it under its MAC address.
		 */
		private boolean getNICStatus(FlashWizardAdapter flashWizardAdapter,
				Map<String,String> serialHash) {

		  Adapter adapter = flashWizardAdapter.getAdapter();
		  Host host = adapter.getHost();
			if ( !host.isFlashInProgress(adapter.getSerialNumber()) 
				&& adapter instanceof EthernetAdapter && SupportedVersions.isFirstEnabledInstance(adapter))
			{
				String value = ((EthernetAdapter)adapter).getMACAddress();					
				serialHash.put(adapter.getHost().getHostName() + adapter.getSerialNumber(), adapter.getSerialNumber());
					
				m_AdapterList.put(value, flashWizardAdapter);
				m_AdaptersInTable.put(tableRow++, flashWizardAdapter);
				return true;
			}
			return false;
		}
		/**
		 * Only FC ports can be unsupported. An FC port is supported when its subsystem ID is known
		 * and enabled, neither inbox-driver version check matches, and the IA64 and OS-specific
		 * host checks are met by the listed adapter families. Any other outcome returns true, and
		 * the row shows the unsupported label.
		 */
		boolean isUnsupportedHBAPort(Adapter adapter)
		{
			if ( adapter.isFibreAdapter() )
		  {
		    Host host = adapter.getHost();
		    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
		  	
		  	// The last clause reduces to: not that host type, or a 4G or 8G adapter; repeating the
		  	// host check does not change the result.
		  	if (
		  			   (adapterSubSystemID != null 
		  		      && adapterSubSystemID.isEnabled() ) && (
						      !(SupportedVersions.isWindowsServer2008InboxDriverVersion(host.isWindowsHost(), adapter.getDeviceDriverVersion(), adapterSubSystemID))
							  && !(SupportedVersions.isVMwareU2InboxDriverVersion(SupportedVersions.isLinuxVMWareDriverVersion(host.isLinuxHost(), adapter.getDeviceDriverVersion()), adapter.getDeviceDriverVersion(), adapterSubSystemID))
						    && (!host.isIA64Host() || adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.isHelgaFCoEHBA() || adapterSubSystemID.is32GFCOnlyHBA())
							  && (!host.isMacOSXHost() || adapterSubSystemID.is4GHBA() || !host.isMacOSXHost() || adapterSubSystemID.is8GHBA())
					) )
		  		return false;
		  	else
		  		return true;
		  }		  
		  return false;
	  }		

		///////////////////////////////	
		///////////////////////////////
		////                       ////
		////  Table Drawing Stuff  ////
		////                       ////
		///////////////////////////////
		///////////////////////////////
		
		public Object getValueAt(int row, int col )
		{
			// row is the zero-based key into m_AdaptersInTable; populateFileTable passes table row
			// minus one. Unknown keys and negative rows return null.
			if ( row >= 0 )
			{		    
		    FlashWizardAdapter flashWizardAdapter = m_AdaptersInTable.get(row);
		    if(flashWizardAdapter == null)
		    	return null;
		    Adapter adapter = flashWizardAdapter.getAdapter();					
				switch( col )
				{
				case 0:   // Host Name
					return adapter.getHost().getHostName();
				case 1:        // OS Type
					return adapter.getHost().getOSType();
				case 2:        // PortName
						// Column 2 carries getUniqueID(); headerClicked, rowSelectionChanged and
						// findRowNumber all identify rows by this text.
						return flashWizardAdapter.getUniqueID();
				case 3:     		// Adapter Type
					if ( adapter.isFibreAdapter() )
						return "FC/FCoE:  " + adapter.getHardwareType();
					else if ( adapter.isEthernetAdapter() )
						return "NIC:  " + adapter.getHardwareType();
					else
						return "iSCSI:  " + adapter.getHardwareType();
				case 4:   // Firmware Image File
				{
					// Column 4 shows the chosen file name, replaced by the unsupported or disabled
					// label when those rules apply. rowSelectionChanged later compares the cell
					// text with those labels to block uploads.
					String file = m_SelectedImageFileHashMap.get(flashWizardAdapter);
					String fileString = "";	
					if ( file != null )
						fileString = file;
					if(isUnsupportedHBAPort(adapter)){
						fileString = HBAConstants.getString("unsupported");
					}

					// single BIOS chip: some instances are shown as disabled
					int iDisable = SupportedVersions.hasSingleBIOSChip(adapter);
				  // hasSingleBIOSChip returns a code that selects the rule. 1 disables every
				  // instance whose adapter number is not 0; 2 disables the instance equal to
				  // findFirstDisabledInstance; 4 disables any instance that is not the first
				  // enabled one; 6 disables instances failing isEvenDisabledInstanceWWPN. Other
				  // codes leave the text unchanged.
				  if(iDisable == 1 &&
				  		adapter.getAdapterNumber() != 0)
				  	fileString = HBAConstants.getString("DISABLED");
				  else if(iDisable == 2 &&
						adapter.getAdapterNumber() == SupportedVersions.findFirstDisabledInstance(adapter))
						fileString = HBAConstants.getString("DISABLED");
				  else if(iDisable == 4 &&
					 !SupportedVersions.isFirstEnabledInstance(adapter))
				 		fileString = HBAConstants.getString("DISABLED");
				  else if(iDisable == 6 &&
					 !SupportedVersions.isEvenDisabledInstanceWWPN(adapter))
				 		fileString = HBAConstants.getString("DISABLED");
				  
					return fileString;
				}
				// Columns 5 and 6 return the adapter's own reset and select widgets, so the table
				// shows the same check boxes that the maps and issueFlashUpdate read.
				case 5:       	// selectAdapterReset
					return flashWizardAdapter.getResetAdapter();
				case 6:       // selectAdapterUpdate
					return flashWizardAdapter.getSelectAdapter();
				default:
					return adapter;
				}
			}
			return null;
		}
		
	  /**
	   * Rebuilds the table body from the adapter map, sorts it, restyles it and selects row 1 if
	   * any data row exists.
	   */
	  private void populateFileTable()
	  {
	    int numRows= m_NumRows;
	    int numCols = 7;
	    
	    // Row 1 is deleted rowCount − 1 times because rows shift up after each delete; for example
	    // 4 rows (header plus 3) means three deletes of row 1, which leaves only the header.
	    int rowCount = m_FileTable.getRowCount();	// does not change as we output...
	    if ( rowCount > 1 )
	    {
	      for ( int i=0; i<rowCount-1; i++ )
	        m_FileTable.deleteRow(1);
	    }
	    
	    for ( int row=1; row<=numRows; row++ )
	    {
		    for ( int col=0; col<numCols; col++ )
	      {
	      	// Table row r shows the adapter with key r − 1, since keys start at 0.
	      	Object object = getValueAt(row-1,col);
	      	if ( col == 5 )
	      		m_FileTable.setValue(row, col, (Widget)object);	 // reset button
	      	else if ( col == 6 )
	      		m_FileTable.setValue(row, col, (Widget)object);	 // update button
	        else
	        {
	        	String str = "";
	        	if ( object != null )
	        		str = object.toString();
	        	m_FileTable.setValue(row, col, str);
	        }
	      }
	    }           
	    
	     // decorateFileTable runs after sorting, so the alternating row styles follow the final
	     // order.
	     m_FileTable.sortAfterPoll();
			 decorateFileTable();
	    
			// force selection of first row...
			if ( m_FileTable.getRowCount() > 1 )
			{
				// Selecting row 1 makes rowSelectionChanged set wizardAdapter and the select
				// button state for that row.
				fireSelectionRowClicked(1);
	    }
	  }


		/**
		 * Styles row 0 as the header and rows 1 to m_NumRows alternately: even rows get
		 * customRowStyle and odd rows tableRow. This also removes any "selected" style, which
		 * callers reapply afterwards.
		 */
		private void decorateFileTable() {
			HTMLTable.RowFormatter rf3 = m_FileTable.getRowFormatter();
			rf3.setStyleName(0,MainEntryPoint.instance().getTableHeaderStyle());
			HTMLTable.CellFormatter cf3 = m_FileTable.getCellFormatter();

			for ( int rowIndex=0;rowIndex<7; ++rowIndex )
			{
				cf3.setStyleName(0,rowIndex,"headerStyle");
				cf3.setAlignment(0,rowIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_BOTTOM);
			}

		  for ( int rowIndex=1;rowIndex<=m_NumRows; ++rowIndex )
		  {
		  	if ( (rowIndex % 2) == 0 )
		  	  rf3.setStyleName(rowIndex,"customRowStyle");
		  	else	
		  		rf3.setStyleName(rowIndex,"tableRow");
	      
	      // Column 0 is left-aligned, the check box columns 5 and 6 are centered, and columns 1 to
	      // 4 are right-aligned.
	      for ( int colIndex=0;colIndex<7; ++colIndex )
	      {
		      cf3.setStyleName(rowIndex,colIndex, "customFont");
		      if ( colIndex == 0 )									// row header...
		      	cf3.setAlignment(rowIndex,colIndex, HasHorizontalAlignment.ALIGN_LEFT,  HasVerticalAlignment.ALIGN_MIDDLE);
		      else if ( colIndex == 5 || colIndex == 6 )			//  buttons
		      	cf3.setAlignment(rowIndex,colIndex, HasHorizontalAlignment.ALIGN_CENTER,HasVerticalAlignment.ALIGN_MIDDLE);
		      else if ( colIndex == 1 || colIndex == 2 || colIndex == 3 || colIndex == 4 )
		      	cf3.setAlignment(rowIndex,colIndex, HasHorizontalAlignment.ALIGN_RIGHT, HasVerticalAlignment.ALIGN_MIDDLE);
	      }
		  }
			
		}


		/**
		 * Called after the user sorts by a header. Because rows have moved, m_AdaptersInTable is
		 * rebuilt with 1-based row keys by matching each row's column 2 text against every
		 * adapter's WWPN, MAC or iSCSI name. The previously selected row is then found again by
		 * m_wwpn_MAC and re-highlighted.
		 */
		@Override
		public void headerClicked() {

			m_NumRows = m_FileTable.getRowCount() - 1;
			
			// rebuild the row -> adapter map after the table was sorted
			int adapterCount = m_AdapterList.size();
			// Adapter objects are taken from the current row map before it is cleared; the array
			// size comes from m_AdapterList, which holds the same adapters.
			Object[] adapterListArray = new Object[m_AdapterList.size()];
			int index = 0;
			Iterator<Integer> itr = m_AdaptersInTable.keySet().iterator();
			while(itr.hasNext())
			{
				adapterListArray[index++] = m_AdaptersInTable.get(itr.next());
			}
			m_AdaptersInTable.clear();
			for(int row = 1; row <= m_NumRows; row++)
			{
				String portname_mac = m_FileTable.getText(row, 2);
				for(int i = 0; i < adapterCount; i++)
				{
					FlashWizardAdapter flashWizardAdapter = (FlashWizardAdapter)adapterListArray[i];

					Adapter adapter = flashWizardAdapter.getAdapter();
					if ( adapter instanceof FibreAdapter )
					{
						String value = flashWizardAdapter.getFibreAdapter().getPortName();
						if(value.equalsIgnoreCase(portname_mac)){
							m_AdaptersInTable.put(row, flashWizardAdapter);
							break;
						}
					} 
					else if ( adapter instanceof EthernetAdapter )
					{
						String value = flashWizardAdapter.getEthernetAdapter().getMACAddress();						
						if(value.equalsIgnoreCase(portname_mac)){
							m_AdaptersInTable.put(row, flashWizardAdapter);
							break;
						}
					}
					else 
					{
						String value = flashWizardAdapter.getIscsiAdapter().getiSCSIName();						
						if(value.equalsIgnoreCase(portname_mac)){
							m_AdaptersInTable.put(row, flashWizardAdapter);
							break;
						}						
					}
				}
				
			}		
			
			// The highlight is restored only when a row had been selected, since m_wwpn_MAC is
			// otherwise unset.
			if(m_bNonHeaderRowSelected){
				decorateFileTable();
				
				int rowPos = 0;
				boolean bFound = false;
				for(int row = 1; row <= m_NumRows; row++){					
					String wwpn_MAC = m_FileTable.getText(row, 2);
					if(wwpn_MAC.equalsIgnoreCase(m_wwpn_MAC)){
						rowPos = row;
						bFound = true;
						break;
					}								
				}							
				if(bFound){
					m_SelectedRow = rowPos;
					m_FileTable.getRowFormatter().setStyleName(rowPos ,"selected");
				}				
			}							
		}

        /**
         * Resolves the highlighted row to its adapter by column 2 text. Rows labeled unsupported
         * or disabled disable the select button and leave wizardAdapter unchanged; any other row
         * enables the button and becomes the upload target.
         */
        public void rowSelectionChanged() {
            if(getSelectedRow() != -1) {
                String wwpn_mac = m_FileTable.getText(getSelectedRow (), 2);

                FlashWizardAdapter flashWizardAdapter = null;
                // Scans keys 0 to m_NumRows, which covers both the 0-based keys from
                // populateAdapterList and the 1-based keys from headerClicked. Adapters that are
                // neither FC nor Ethernet are treated as iSCSI.
                for(int row=0; row<=m_NumRows; row++) {
                    FlashWizardAdapter thisFlashAdapter = m_AdaptersInTable.get(row);
                    if(thisFlashAdapter != null) {
                        Adapter adap = thisFlashAdapter.getAdapter();
                        if(adap instanceof FibreAdapter) {
                            if(((FibreAdapter) adap).getPortName().equalsIgnoreCase(wwpn_mac)) {
                                flashWizardAdapter = thisFlashAdapter;
                                break;
                            }
                        } else if(adap instanceof EthernetAdapter) {
                            if(((EthernetAdapter) adap).getMACAddress().equalsIgnoreCase(wwpn_mac)) {
                                flashWizardAdapter = thisFlashAdapter;
                                break;
                            }
                        } else if(((iSCSIAdapter) adap).getiSCSIName().equalsIgnoreCase(wwpn_mac)) {
                            flashWizardAdapter = thisFlashAdapter;
                            break;
                        }
                    }
                }

                // Eligibility is read from the cell text, so it must keep the exact localized
                // labels that getValueAt writes.
                String imageFileString = m_FileTable.getText(getSelectedRow (), 4);
                if(imageFileString.equalsIgnoreCase(HBAConstants.getString("unsupported")))
                {
                    m_FileSelectionjButton.setEnabled(false);
                    decorateFileTable();
                    return;
                }
                else if(imageFileString.equalsIgnoreCase(HBAConstants.getString("DISABLED")))
                {
                    m_FileSelectionjButton.setEnabled(false);
                    decorateFileTable();
                    return;
                }

                m_FileSelectionjButton.setEnabled(true);
                wizardAdapter = flashWizardAdapter;
                m_wwpn_MAC = wwpn_mac;
            }
        }

        /**
         * Opens the upload dialog for the selected row. When no row or no adapter is set, the
         * first row with an empty image cell is chosen and remembered in
         * m_RowSelectedWithoutClick; the dialog opens in every case.
         */
        void updateOptionROMjButton_actionPerformed() {
            if(getSelectedRow() == -1 || wizardAdapter == null)
            {
                for(int i=1; i<=m_NumRows; i++) {
                    String imageFileString = m_FileTable.getText(i, 4);
                    if(imageFileString == null || imageFileString.length() == 0) {
                        String wwpn_mac = m_FileTable.getText(i, 2);

                        Iterator<Integer> iAdapters  = m_AdaptersInTable.keySet().iterator();
                        while(iAdapters.hasNext()) {
                            Integer key = iAdapters.next();
                            FlashWizardAdapter flashWizardAdapter = m_AdaptersInTable.get(key);
                            Adapter checkAdapter = flashWizardAdapter.getAdapter();
                            if(checkAdapter instanceof FibreAdapter) {
                                if(!((FibreAdapter) checkAdapter).getPortName().equalsIgnoreCase(wwpn_mac))
                                    continue;

                                wizardAdapter = flashWizardAdapter;
                            }
                            else if(checkAdapter instanceof EthernetAdapter) {
                                if(!((EthernetAdapter) checkAdapter).getMACAddress().equalsIgnoreCase(wwpn_mac))
                                    continue;

                                wizardAdapter = flashWizardAdapter;
                            } else {
                                if(!((iSCSIAdapter) checkAdapter).getiSCSIName ().equalsIgnoreCase(wwpn_mac))
                                    continue;

                                wizardAdapter = flashWizardAdapter;
                            }

                            break;
                        }

                        m_RowSelectedWithoutClick = i;
                        break;
                    }
                }
            }
            updateOptionROM_Continue();
        }

        /**
         * false marks the panel busy: all navigation and the select button are disabled and the
         * progress panel is shown. true reverses all of that, including Next.
         */
        public void resetButtons(boolean state) {
            wizardPanel.getPreviousButton().setEnabled(state);
            wizardPanel.getNextButton().setEnabled(state);
            wizardPanel.getCancelButton().setEnabled(state);
            m_FileSelectionjButton.setEnabled(state);
            m_fileUploading = !state;
            m_ProgressPanel.setVisible(m_fileUploading);
        }

        /**
         * Returns to the idle state without touching Next; used when no image has been chosen yet,
         * so Next keeps its current state.
         */
        public void resetButtons() {
            wizardPanel.getPreviousButton().setEnabled(true);
            wizardPanel.getCancelButton().setEnabled(true);
            m_FileSelectionjButton.setEnabled(true);
            m_fileUploading = false;
            m_ProgressPanel.setVisible(m_fileUploading);
        }

        /**
         * Records a valid image for an adapter other than the one uploaded for. Its check box is
         * enabled and checked, the file name, the shared byte array and the server file name are
         * stored, and the name is shown in column 4.
         */
        private void setValidImageToRow(FlashWizardAdapter flashWizardAdapter, int rowPos) {
            if(m_SelectedImageFileHashMap.containsKey(flashWizardAdapter))
                m_SelectedImageFileHashMap.remove(flashWizardAdapter);

            if(m_SelectedImageFileByteHashMap.containsKey(flashWizardAdapter))
                m_SelectedImageFileByteHashMap.remove(flashWizardAdapter);
            setImageSelectCheckBox(rowPos, true);
            m_SelectedImageFileHashMap.put(flashWizardAdapter, m_OrigFileName);
            m_SelectedImageFileByteHashMap.put(flashWizardAdapter, m_OptionROMData);
            m_SelectedFullFileHashMap.put(flashWizardAdapter, m_OptionROMName);
            m_FileTable.setValue(rowPos, 4, m_OrigFileName);
        }

        /**
         * Marks a row as having an invalid image. The text is written before the check box is
         * disabled; setImageSelectCheckBox clears only cell text that lacks "invalid", so the
         * default "Invalid image" survives.
         */
        private void setInvalidImageToRow(int rowPos) {
            String invlidString = HBAConstants.getString("INVALID_IMAGE");

            if(invlidString == null || invlidString.isEmpty())
                invlidString = "Invalid image";

            m_FileTable.setValue(rowPos, 4, invlidString);
            setImageSelectCheckBox(rowPos, false);
        }

        /**
         * Handles one queued adapter per timer tick. An empty queue ends the pass: the timer
         * stops, the buttons come back and the status label says the image was applied. Otherwise,
         * an "Enabled" adapter with no image is checked silently against the uploaded bytes; one
         * with an image but an unchecked box has its image cleared. Then the adapter leaves the
         * queue and the next tick is scheduled.
         */
        public void applyFileToOtherHBAPorts() {
            FlashWizardAdapter flashWizardAdapter = null;
            Adapter checkAdapter = null;

            if(m_AdapterListCopy.isEmpty() || m_AdapterListCopy.size() == 0) {
                m_TimerSANOptionROM.cancel();
                resetButtons(true);
                m_statusLabel.setText("Image applied to all applicable HBA ports; click Next to continue...");
                m_OptionROMData = null;
                return;
            }
            else if(!m_AdapterListCopy.isEmpty()) {
                Iterator<String> iAdapters = m_AdapterListCopy.keySet().iterator();
                if(iAdapters != null && iAdapters.hasNext())
                {
                    // Takes whichever key the HashMap iterator yields first, so processing follows
                    // map order, not table order.
                    flashWizardAdapter = m_AdapterListCopy.get(iAdapters.next());

                    if(flashWizardAdapter == null)
                        return;

                    checkAdapter = flashWizardAdapter.getAdapter();

                    flashWizardAdapter.setParentPanel(this);                    
                }
            }

            if(checkAdapter != null) { // make sure its a valid reference
                // The entry is later removed by getUniqueID(), which must equal its key in
                // m_AdapterListCopy (the WWPN, MAC or iSCSI name) for the queue to shrink.
                String wwpn_MAC = flashWizardAdapter.getUniqueID();

                // Skip the adapter the image was selected for.
                if(!(checkAdapter.basicEquals(wizardAdapter.getAdapter())) && checkAdapter.getAdapterNumber() != 0xa) { 
                    // Adapters with adapter number 0xa (10) are passed over as well. The subsystem
                    // ID lookup decides whether the adapter is known.
                    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(checkAdapter.getSubSystemDeviceID(), checkAdapter.getSubSystemVendorID());

                    // Adapters with an unknown subsystem ID are still accepted for iSCSI requests.
                    if(adapterSubSystemID != null || wizardAdapter.isIscsiRequest()) {
                        // Applies the same enable and disable rules as column 4 of the table but
                        // returns English labels; only "Enabled" ports receive the image.
                        final String imageFileString = getImageFileString(checkAdapter, flashWizardAdapter);
                        if(imageFileString != null)
                        {
                            if(imageFileString.equalsIgnoreCase("Enabled")) // option rom enabled
                            {
                                int rowPos = getRowNumberByWWPN_MAC(wwpn_MAC);

                                if(m_SelectedImageFileHashMap.get(flashWizardAdapter) == null) 
                                {
                                    // type 1 suppresses alert boxes, so a mismatch is only marked
                                    // in the table.
                                    final boolean bValid = validateImage(m_OptionROMData,flashWizardAdapter,1);

                                    if(bValid) 
                                    {
                                        setValidImageToRow(flashWizardAdapter, rowPos);
                                    } else {
                                        setInvalidImageToRow(rowPos);
                                    }
                                }
                                else { // an image is already selected for this adapter;
                                    // if its selection check box is not checked the
                                    // chosen image is not applied to it
                                    if(flashWizardAdapter.getSelectAdapter().getValue() == false) {
                                        // The cell is cleared before the maps, so the row no
                                        // longer shows a file that will not be flashed.
                                        m_FileTable.setValue(rowPos, 4, "");
                                        clearImageFile(flashWizardAdapter);
                                    }
                                }
                            }
                        }
                    }
                }

                m_AdapterListCopy.remove(wwpn_MAC);
                if(m_AdapterListCopy.isEmpty() || m_AdapterListCopy.size() == 0)
                    m_OptionROMData = null; // free up the memory.

                // Reschedules even when the current adapter was passed over; the next tick ends
                // the pass once the queue is empty.
                m_TimerSANOptionROM.schedule(1000);
            }
        }

        /**
         * Finds the 1-based row whose column 2 matches, ignoring case; returns -1 if there is
         * none.
         */
        private int getRowNumberByWWPN_MAC(String wwpn_mac) {
            int rowPos = -1;
            for(int k=1; k<=m_NumRows; k++) {
                if(m_FileTable.getText(k, 2).equalsIgnoreCase(wwpn_mac)) {
                    rowPos = k;
                    break;
                }
            }
            return rowPos;
        }

        /**
         * Final step of an upload, called with the complete byte array. The bytes are validated
         * for wizardAdapter with alerts. On success they are stored for it, its check box is set
         * and its row updated, and the confirm dialog is offered when other rows still lack an
         * image. On failure only the button state and check box are reset.
         */
        final AsyncCallback callbackGetFlashFileUploadData = new AsyncCallback() {
            public void onSuccess(final Object result) {
                final byte[] data = (byte[]) result;
                boolean bValid = validateImage(data, wizardAdapter, 0);

                if(bValid) 
                {
                    // iSCSI requests skip the confirmation alert.
                    if(!wizardAdapter.isIscsiRequest())
                    {
                        Window.alert("Valid flash file for selected HBA port.\n\nClick OK to continue with flash update.");
                    }

                    if(m_SelectedImageFileHashMap.containsKey(wizardAdapter))
                        m_SelectedImageFileHashMap.remove(wizardAdapter);

                    if(m_SelectedImageFileByteHashMap.containsKey(wizardAdapter))
                        m_SelectedImageFileByteHashMap.remove(wizardAdapter);

                    // Checks the adapter's own select box; issueFlashUpdate sends only adapters
                    // whose box is checked and that have a file.
                    wizardAdapter.getSelectAdapter().setValue(true);

                    m_SelectedImageFileHashMap.put(wizardAdapter, m_OrigFileName);
                    m_SelectedImageFileByteHashMap.put(wizardAdapter, data);

                    setImageSelectCheckBox(m_SelectedRow, bValid);

                    // When m_SelectedRow is -1, the row chosen by
                    // updateOptionROMjButton_actionPerformed is used and becomes the selection.
                    if(m_SelectedRow != -1) {
                        m_FileTable.getRowFormatter().setStyleName(m_SelectedRow, "selected");
                        m_FileTable.setValue(m_SelectedRow, 4, m_OrigFileName);
                    }
                    else {
                        m_SelectedRow = m_RowSelectedWithoutClick;
                        m_FileTable.getRowFormatter().setStyleName(m_RowSelectedWithoutClick, "selected");
                        m_FileTable.setValue(m_RowSelectedWithoutClick, 4, m_OrigFileName);
                    }
                    // Rows still without an image are the total rows minus the stored images minus
                    // the header. Example: header plus 3 adapters with one image gives 4 − 1 − 1 =
                    // 2, so the dialog appears; with a single adapter row (2 rows in total) it
                    // does not.
                    int fileCounter = (m_FileTable.getRowCount() - m_SelectedImageFileHashMap.size()) -1;

                    if(m_FileTable.getRowCount() > 2 && fileCounter > 0) {
                        SANOptionROMWizardFileSelectionConfirmDialog dlg = new SANOptionROMWizardFileSelectionConfirmDialog(ConfigWizardFileSelectionPanel.this); 
                        dlg.center();
                    } else {
                        resetButtons(true);
                    }
                }
                else {
                    // If some other adapter already has an image, Next is re-enabled; otherwise
                    // resetButtons() leaves Next as it was.
                    if(m_SelectedImageFileHashMap.size() > 0) 
                        resetButtons(true);
                    else
                        resetButtons();

                    setImageSelectCheckBox(m_SelectedRow, bValid);
                }
            }

            // Shows an alert and ends the busy state; the navigation buttons keep their current
            // state.
            public void onFailure(final Throwable caught) 
            {
                Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
                m_fileUploading = false;
                m_ProgressPanel.setVisible(m_fileUploading);
            }
        };

        /**
         * Sets the row's column 6 check box enabled and checked together, firing its value-change
         * event. When disabling, a file name in column 4 is cleared, but text containing "invalid"
         * is kept. Row -1 is ignored.
         */
        protected void setImageSelectCheckBox(final int row, final boolean enabled) {
            if(row != -1) {
                ComparableCheckBox checkbox = (ComparableCheckBox)m_FileTable.getWidget(row, 6);
                if(checkbox != null) {
                    checkbox.setEnabled(enabled);
                    checkbox.setValue(enabled, true);

                    if(!enabled) {
                        final String file = m_FileTable.getText(row, 4);
                        if(file != null && !file.isEmpty() && !file.toLowerCase().contains("invalid")) {
                            m_FileTable.setValue(row, 4, "");
                        }
                    }
                }
            }
        }

        /**
         * Same by adapter: findRowNumber finds the row, and a missing row gives -1, which the row
         * overload ignores.
         */
        protected void setImageSelectCheckBox(final FlashWizardAdapter flashWizardAdapter, final boolean enabled) {
            if(flashWizardAdapter == null)
                return;

            int row = findRowNumber(flashWizardAdapter);
            setImageSelectCheckBox(row, enabled);
        }

        /**
         * Receives one chunk of the uploaded file and appends it at m_OptionROMOffset, requesting
         * the next chunk until the offset reaches m_OptionROMSize. Example: a 200000 byte file
         * with 65536 byte replies reads at offsets 0, 65536, 131072 and 196608, and the fourth
         * reply of 3392 bytes ends the loop.
         */
        final AsyncCallback callbackGetFlashFileUploadDataOffset = new AsyncCallback() {
            public void onSuccess(final Object result) {
                // Keeps navigation disabled while chunks are still arriving.
                resetButtons(false);
                final byte[] data = (byte[]) result;
                GeneralUtils.ArrayCopy(data, 0, m_OptionROMData, m_OptionROMOffset, data.length);
                m_OptionROMOffset += data.length;

                if (m_OptionROMOffset < m_OptionROMSize) {
                    MainEntryPoint.getService().getFileUploadBytes(m_OptionROMName, m_OptionROMOffset,
                            callbackGetFlashFileUploadDataOffset);
                } else {
                    // Hands over the same array that m_OptionROMData still references.
                    callbackGetFlashFileUploadData.onSuccess(m_OptionROMData);
                    m_ProgressPanel.setVisible(false);
                }
            }

            // Returns to the idle state, with Next re-enabled only if some adapter already has an
            // image.
            public void onFailure(final Throwable caught) 
            {
                Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
                if(m_SelectedImageFileHashMap.size() > 0)
                    resetButtons(true);
                else
                    resetButtons();
            }
        };

        /**
         * Receives the uploaded file's byte count, allocates a buffer of that size and requests
         * the first chunk at offset 0.
         */
        final AsyncCallback callbackGetFlashFileUploadSize = new AsyncCallback() {
            public void onSuccess(final Object result) {
                m_OptionROMSize = ((Integer) result);
                m_OptionROMOffset = 0;
                m_OptionROMData = new byte[m_OptionROMSize];
                MainEntryPoint.getService().getFileUploadBytes(m_OptionROMName, m_OptionROMOffset,
                        callbackGetFlashFileUploadDataOffset);
            }

            public void onFailure(final Throwable caught) 
            {
                Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
                m_fileUploading = false;
                m_ProgressPanel.setVisible(m_fileUploading);
            }
        };
		/**
		 * This is the upload handler for the flash file.
		 */
		private IUploader.OnFinishUploaderHandler onFinishFlashUploaderHandler = new IUploader.OnFinishUploaderHandler() {
			// Runs when the upload ends. On success, the reply message is split at its first ';'
			// into the user's file name and the server's temporary name. The temporary name is
			// stored for wizardAdapter, and the size request starts the download chain. Example:
			// "rom.bin;up123.tmp" gives m_OrigFileName "rom.bin" and m_OptionROMName "up123.tmp".
			public void onFinish(IUploader uploader) {
				if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
					m_ProgressPanel.setVisible(true);
					m_UploadDialogBox.hide();
					IUploader.UploadedInfo info = uploader.getServerInfo();

					// Response is "<original file name>;<temporary file name>"
					String msg = info.message;
					if (msg != null) {
						String origFileName = msg.substring(0, msg.indexOf(";"));
						String tempFileName = msg.substring(msg.indexOf(";") + 1, msg.length());
						m_OptionROMName = tempFileName;
						m_OrigFileName = origFileName;
						// Stored before validation; issueRequestIscsi later reads this map for the
						// server path of the image.
						m_SelectedFullFileHashMap.put(wizardAdapter, tempFileName);
						MainEntryPoint.getService().getFileUploadSize(tempFileName,
								callbackGetFlashFileUploadSize);
					}
					else {
						m_fileUploading = false;
						Window.alert("Invalid upload response, try again later.");
						m_ProgressPanel.setVisible(SANOptionROMWizardDialog.this.m_fileUploading);    // disable and reset the progress panel animation
					}

					// Resets the uploader after a successful upload.
					uploader.reset();

				} else {
					// Any other status ends the busy state and leaves the upload dialog open.
					m_fileUploading = false;
					m_ProgressPanel.setVisible(SANOptionROMWizardDialog.this.m_fileUploading);    // disable and reset the progress panel animation

				}
			}
		};

		/**
		 * This is called when the user adapter has been selected for Flash Update.
		 * This brings up the file selection to select the file.
		 */
		void updateOptionROM_Continue() {

			// Builds a new upload dialog each time, with a single-file uploader posting to the
			// application's upload servlet. Its finish handler continues the flow; Cancel hides
			// the dialog and ends the busy state.
			m_UploadDialogBox = new DialogBox();
			m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
			m_UploadDialogBox.setText("File upload");

			DockPanel uploadPanel = new DockPanel();
			m_UploadDialogBox.add(uploadPanel);

			SingleUploader defaultUploader;
			defaultUploader = new SingleUploader();
			SingleUploader.setUploadTimeout(240000);	// 4 min time for slow connection.


			defaultUploader.addOnFinishUploadHandler(onFinishFlashUploaderHandler);
			defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUpload2Servlet");

			SANsurferButton cancelButton = new SANsurferButton("Cancel");
			cancelButton.addClickHandler ( new ClickHandler() {
				public void onClick(ClickEvent event) {
					canceljButton_actionPerformed();
					m_fileUploading = false;
					m_ProgressPanel.setVisible(SANOptionROMWizardDialog.this.m_fileUploading);    // disable and reset the progress panel animation

				}});
			uploadPanel.add(cancelButton, DockPanel.SOUTH);

			uploadPanel.add(defaultUploader, DockPanel.CENTER);

			uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

			m_UploadDialogBox.setGlassEnabled(true);
			m_UploadDialogBox.center();

			// Marks the upload as in progress once the dialog is shown, which blocks row clicks
			// until the flow ends.
			m_fileUploading = true;
		}

		/**
		 * User clicked cancel on the file selection.
		 */
		void canceljButton_actionPerformed() {
			// Only hides the dialog; the caller clears the busy state.
			m_UploadDialogBox.hide();
		}

		/**
		 * Validates the image for the FC or NIC request of the adapter.
		 * @param data - binary image
		 * @param flashWizardHandler - adapter in question
		 * @param type - 0 shows alerts on failure
		 * @return - true if OK.
		 */
		public boolean validateImage(byte[] data, FlashWizardAdapter flashWizardHandler, int type) {

			// FC requests go to validateImageFC and NIC requests to validateImageNIC; any other
			// request type, such as iSCSI, is accepted without inspecting the bytes.
			if (flashWizardHandler.isFCRequest() == true) {
				return validateImageFC(data, flashWizardHandler, type);
			}
			else if (flashWizardHandler.isNICRequest() == true) {
				return validateImageNIC(data, flashWizardHandler, type);
			}	
			return true;
		}
		
		
		/**
		 * Stores the request objects built during validation on the adapter's request mapper,
		 * which must be an FCRequestMapper; issueRequestFC reads them back from there.
		 */
		private void setFCOptionROMData(FlashWizardAdapter flashWizardHandler, 
				OptionROMData optdata, OptionROMRequest optionROM, OptionROMFile optionRomEthernet, OptionROMFile optionRom) {
			
			((FCRequestMapper) flashWizardHandler.getRequestMapper()).setOptionROMData(optdata);
			((FCRequestMapper) flashWizardHandler.getRequestMapper()).setRequest(optionROM);
			((FCRequestMapper) flashWizardHandler.getRequestMapper()).setEthernetOptionROMFile(optionRomEthernet);
			((FCRequestMapper) flashWizardHandler.getRequestMapper()).setFCOptionROMFile(optionRom);
		}
			
			
		
		/**
		 * Walks the OptionROMData chain from its head through each next link.
		 */
		private void cleanupFCData(OptionROMRequest optionROM) {
			if (optionROM != null) {
				if (optionROM.OptionROMData != null) {
					OptionROMData thisOne = optionROM.OptionROMData;
					OptionROMData next = thisOne.next;
					thisOne = null;

					while (next != null) {						
						thisOne = next;
						next = thisOne.next;
						thisOne = null;
					}
				}
				optionROM = null;
			}
			
		}
			
		/**
		 * Decides the adapter family from its subsystem ID, wraps the bytes in the matching option
		 * ROM file objects and checks them. For the hybrid families the Ethernet part is synced
		 * first, then the FC part is synced and validated. An image that passes is packed into an
		 * OptionROMRequest and stored on the adapter's request mapper. type 0 shows alert boxes on
		 * failure, and any exception makes the result false.
		 */
		public boolean validateImageFC(byte[] data, FlashWizardAdapter flashWizardHandler, int type) {

			FibreAdapter adapter = flashWizardHandler.getFibreAdapter();

			boolean bChecked 			 = true;
			boolean bValidImageEthernet  = true;
			OptionROMFile optionRomEthernet = null;
			boolean bSchultz 		= false;
			boolean bP3P 		    = false;
			boolean bHilda 			= false;
			boolean bHelga 			= false;

			// Send whole thing also to 1G mate
			byte[] ethFullBuffer = data;

			// An unknown subsystem ID leaves every family flag false, so the plain OptionROMFile
			// is used.
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
			if (adapterSubSystemID != null) {

				if (adapterSubSystemID.isSchultzFcOEHBA() == true) {
					bSchultz = true;
				}
				if (adapterSubSystemID.isP3PFcOEHBA() == true) {
					bP3P = true;
				}
				// 32G FC-only adapters are handled like the Hilda family here.
				if (adapterSubSystemID.isHildaFcOEHBA() == true || adapterSubSystemID.is32GFCOnlyHBA() == true) {
					bHilda = true;
				}
				if (adapterSubSystemID.isHelgaFCoEHBA() == true) {
					bHelga = true;
				}
			}

			OptionROMRequest optionROM = new OptionROMRequest();
			
			OptionROMFile optionRom;
			// The first matching family wins, in the order Schultz, P3P, Hilda. The Ethernet file
			// objects for P3P and Hilda also receive the FC file object.
			try {
				if (bSchultz) {
					optionRom = new CNAOptionROMFile(adapter, data);
					optionRomEthernet = new EthernetOptionROMFile(adapter, ethFullBuffer);
				}
				else
				    if (bP3P) {
				    	optionRom = new P3PCNAOptionROMFile(adapter, data);
				    	optionRomEthernet = new P3PEthernetOptionROMFile(adapter, ethFullBuffer, (P3PCNAOptionROMFile) optionRom);
				    }
				    else
					        if (bHilda) {
					            optionRom = new HildaCNAOptionROMFile(adapter, data);
					            optionRomEthernet = new HildaEthernetOptionROMFile(adapter, ethFullBuffer, (HildaCNAOptionROMFile) optionRom);
					        }
					        else {
					        	optionRom = new OptionROMFile(adapter, data);
					        }
			} catch (Exception ex) {
				// A file constructor that throws counts as an invalid image, and no alert is
				// shown.
				return false;
			}

			// Validate the Ethernet first for the Hybrid
			if (bSchultz || bP3P || bHilda) {
				// The Ethernet file object was built over the same byte array as the FC one, since
				// ethFullBuffer refers to data.
				if (optionRomEthernet != null) {
					bValidImageEthernet = optionRomEthernet.syncImages();
				}
				if (bValidImageEthernet == false) {
					if (type == 0) {
						Window.alert ( HBAConstants.getString("IncorrectBIOSFileError"));
					}
					bChecked = false;
				}
			}

			//
			// No need to continue the FC wizard.        
			if (bChecked == false) {
				return bChecked;
			}

			// syncImages must succeed before validateImages is tried; either one failing makes the
			// result false.
			try {
				boolean bValidImage = optionRom.syncImages();
				MainEntryPoint.getService().warn("Sync Images:  " + bValidImage  + "." , CallBackUtil.callBackTrace);
				if (bValidImage == false) {
					if (type == 0) {
						Window.alert ( "Sync Images:  " + HBAConstants.getString("IncorrectBIOSFileError"));
					}
					bChecked = false;
				} else {
					bValidImage = optionRom.validateImages();
					MainEntryPoint.getService().warn("Base Valid:  " + bValidImage  + "." , CallBackUtil.callBackTrace);	
					if (bValidImage == false) {
						if (type == 0) {
							Window.alert ("Base Valid:  " +  HBAConstants.getString("IncorrectBIOSFileError"));
						}
						bChecked = false;		
					}
				}
			} catch (Exception ex) {
				bChecked = false;
				return bChecked;
			}
			//
			// No need to continue
			if (bChecked == false) {
				return bChecked;
			}

			int iOffset = 0;

			// Only supporting one OptionROM in chain now. 
			OptionROMData optdata = optionROM.OptionROMData = new OptionROMData();

			// getRealData supplies the bytes that are chunked below; when it returns null, no
			// chunks are built.
			byte[] fullBuffer = optionRom.getRealData();

			if (fullBuffer != null) {

				//
				// Split the buffer up into the 64k pieces.
				int iBuffers = fullBuffer.length / (64 * 1024);

				// Chunk count comes from integer division: 196608 bytes gives 3 chunks, and 200000
				// bytes also gives 3 because 200000 / 65536 = 3.
				optionROM.OptionROMData.iType = getRegionCode(adapter, bP3P, bHilda, bHelga);

				// iSize records the full buffer length.
				optionROM.iSize = fullBuffer.length;
				for (int i = 0; i < iBuffers; i++) {

					optdata.iSize = 64 * 1024;

					// Copies the next 65536 bytes into the current element's data array.
					GeneralUtils.ArrayCopy(fullBuffer, iOffset, optdata.data,0, 64 * 1024);

					iOffset += (64 * 1024);

					// A new element is linked after every chunk except the last, so 3 chunks form
					// a chain of 3 elements.
					if (i + 1 != iBuffers) {

						optdata.next = new OptionROMData();

						optionROM.OptionROMData.iType = getRegionCode(adapter, bP3P, bHilda, bHelga);
						optdata = optdata.next;
					}
				}
			}
			
			setFCOptionROMData(flashWizardHandler, optdata, optionROM, optionRomEthernet, optionRom);

			cleanupFCData(optionROM);
			
			//cleanup
			ethFullBuffer = null;
			fullBuffer = null;

			return bChecked;	
		}

		
		/**
		 * Maps the family flags to a region code. Neither P3P nor Hilda gives 0xFF. P3P gives
		 * 0x74, or 0x97 when the chip version exceeds 0x54 or the adapter is Helga. Hilda gives
		 * 0x97. Example: P3P with chip version 0x55 returns 0x97.
		 */
		private int getRegionCode(Adapter adapter, boolean bP3P, boolean bHilda, boolean bHelga) {
			int regionCode = 255;
			
			if ( (!bP3P) && (!bHilda) ) {
				regionCode = 0xFF; 
			}
			else {
				if (bP3P) {
					regionCode = 0x74;

					if (adapter != null) {
						if (adapter.getChipVersion() > 0x54 || bHelga) {
							regionCode = 0x97;
						}
					}
				} else
					if (bHilda) {
						regionCode = 0x97;
					}
			}
			
			return regionCode;
		}
		
		/**
		 * Stores the Ethernet request objects on the adapter's request mapper, which must be an
		 * EthernetRequestMapper; issueRequestNIC reads them back from there.
		 */
		private void setEthernetOptionROMData(FlashWizardAdapter flashWizardHandler, 
				com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData optdata, com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM, OptionROMFile optionRomEthernet) {
			
			((EthernetRequestMapper) flashWizardHandler.getRequestMapper()).setOptionROMData(optdata);
			((EthernetRequestMapper) flashWizardHandler.getRequestMapper()).setRequest(optionROM);
			((EthernetRequestMapper) flashWizardHandler.getRequestMapper()).setEthernetOptionROMFile(optionRomEthernet);
		}
			
		/**
		 * Checks the value of the File selected for adapters within the specific server node.
		 * @param data - binary image
		 * @return - true if OK.
		 */
		public boolean validateImageNIC(byte[] data, FlashWizardAdapter flashWizardHandler, int type) {

			// A missing Ethernet adapter is reported as an application event at level 3 and fails
			// validation.
			EthernetAdapter adapter = flashWizardHandler.getEthernetAdapter();
			if (adapter == null) {
				// 3 is the error event level
				MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
				return false;				
			}
			
			boolean bChecked 			 = true;
			boolean bValidImageEthernet  = true;
			OptionROMFile optionRomEthernet = null;
			boolean bP3P 		    = false;
			boolean bHilda 			= false;
			boolean bHelga 			= false;

			// Send whole thing also to 1G mate
			byte[] ethFullBuffer = data;

			// Unlike the FC path there is no Schultz case here; P3P is tested before Hilda.
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
			if (adapterSubSystemID != null) {

				if (adapterSubSystemID.isP3PFcOEHBA() == true) {
					bP3P = true;
				}
				if (adapterSubSystemID.isHildaFcOEHBA() == true) {
					bHilda = true;
				}
				if (adapterSubSystemID.isHelgaFCoEHBA() == true) {
					bHelga = true;
				}
			}

			com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest();

			OptionROMFile optionRom;

			if (bP3P) {
				optionRom = new P3PCNAOptionROMFile(adapter, data);
				optionRomEthernet = new P3PEthernetOptionROMFile(adapter, ethFullBuffer, (P3PCNAOptionROMFile) optionRom);
			}
			else
				if (bHilda) {
					optionRom = new HildaCNAOptionROMFile(adapter, data);
					optionRomEthernet = new HildaEthernetOptionROMFile(adapter, ethFullBuffer, (HildaCNAOptionROMFile) optionRom);
				}
				else {
					optionRom = new OptionROMFile(adapter, data);
				}

			// Validate the Ethernet first for the Hybrid
			if (bP3P || bHilda) {
				if (optionRomEthernet != null) {
					bValidImageEthernet = optionRomEthernet.syncImages();
				}
				if (bValidImageEthernet == false) {
					bChecked = false;
				}
			}


			boolean bValidImage = optionRom.syncImages();
			MainEntryPoint.getService().warn("Sync Images:  " + bValidImage  + "." , CallBackUtil.callBackTrace);

			bValidImage = optionRom.validateImages();

			int iOffset = 0;

			// Only supporting one OptionROM in chain now. 
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData optdata = optionROM.OptionROMData = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData();

			// Same 64 KiB chunking as validateImageFC; a null buffer leaves the request without
			// OptionROMData.
			byte[] fullBuffer = optionRom.getRealData();

			if (fullBuffer != null) {

				//
				// Split the buffer up into the 64k pieces.
				int iBuffers = fullBuffer.length / (64 * 1024);

				optionROM.OptionROMData.iType = getRegionCode(adapter, bP3P, bHilda, bHelga);

				optionROM.iSize = fullBuffer.length;
				for (int i = 0; i < iBuffers; i++) {

					optdata.iSize = 64 * 1024;

					GeneralUtils.ArrayCopy(fullBuffer, iOffset, optdata.data,0, 64 * 1024);

					iOffset += (64 * 1024);

					if (i + 1 != iBuffers) {

						optdata.next = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData();

						optionROM.OptionROMData.iType = getRegionCode(adapter, bP3P, bHilda, bHelga);
						optdata = optdata.next;
					}
				}
			} else {
				optionROM.OptionROMData = null;
			}

			// The request is placed on the mapper before validity is judged below.
			setEthernetOptionROMData(flashWizardHandler, optdata, optionROM, optionRomEthernet);

			// Failure of either the main or the Ethernet image makes the result false; type 0 also
			// shows an alert.
			if (bValidImage == false || bValidImageEthernet == false) {
				if (type == 0) {
					Window.alert ( "Ethernet : " + HBAConstants.getString("IncorrectBIOSFileError"));
				}
				bChecked = false;
			}

			ethFullBuffer = null;

			return bChecked;
		}

		/**
		 * Since we have unchecked the check box, we should not have any files specified.
		 * So we clear up the selected HashMap for the adapter.
		 * @param fwAdapter - Adapter in question
		 */
		private void clearImageFile(FlashWizardAdapter fwAdapter) {

			// Removes the adapter's file name, server file name and bytes from the three maps,
			// then re-evaluates Next.
			if (fwAdapter == null) {
				return;
			}			
			// Lets remove the file from our selected File HashMap
			if (m_SelectedImageFileHashMap.containsKey(fwAdapter)) {
				m_SelectedImageFileHashMap.remove(fwAdapter);
			}

			// Lets remove the full file from our selected File HashMap
			if (m_SelectedFullFileHashMap.containsKey(fwAdapter)) {
				m_SelectedFullFileHashMap.remove(fwAdapter);
			}
			// Lets remove the image
			if (m_SelectedImageFileByteHashMap.containsKey(fwAdapter)) {
				m_SelectedImageFileByteHashMap.remove(fwAdapter);
			}

			checkNextButton();

		}

		/**
		 * Enables the Next button if any row is checked.  
		 * If all are clear, then disable it.
		 */
		private void checkNextButton() {

			// Next is enabled when at least one row's column 6 check box is both checked and
			// enabled.
			boolean hasChecked = false;
			for (int i = 1; i < m_FileTable.getRowCount(); i++) {
				ComparableCheckBox checkbox = (ComparableCheckBox) m_FileTable.getWidget(i, 6);
				if (checkbox != null && checkbox.getValue() && checkbox.isEnabled()) {
					hasChecked = true;
					break;
				}
			}

			wizardPanel.getNextButton().setEnabled(hasChecked);

		}

		/**
		 * Lets other components drive the Next button through the interface.
		 */
		@Override
		public void enableNextButton(boolean bEnable) {
			wizardPanel.getNextButton().setEnabled(bEnable);
		}

		/**
		 * Finds the table row whose unique id column matches the adapter.
		 * @return - row number, or -1 if not found.
		 */
		private int findRowNumber(FlashWizardAdapter fwAdapter) {
			// Scans every row from 0 for a column 2 match, ignoring case; returns -1 when the id
			// is null, empty or not found.
			int row = -1;
			String wwpn_mac = fwAdapter.getUniqueID();
			if (wwpn_mac != null && !wwpn_mac.isEmpty()) {
				for (int i = 0; m_FileTable != null && i < m_FileTable.getRowCount(); i++) {
					if (wwpn_mac.equalsIgnoreCase(m_FileTable.getText(i, 2))) {
						row = i;
						return row;
					}
				}
				return row;
			}
			return row;
		}
		
		/**
		 * Undoes an adapter's image choice from outside this panel: its column 4 text and map
		 * entries are cleared, which also updates Next. Nothing happens if its row is not found.
		 */
		@Override
		public void cancelOperation(FlashWizardAdapter fwAdapter) {
			
			if (fwAdapter == null) {
				return;
			}
			
			int rowToDeselect = findRowNumber(fwAdapter);
		
			if (rowToDeselect != -1) {
				m_FileTable.setValue(rowToDeselect, 4, "" );
				
				clearImageFile(fwAdapter);
			}	
		}    

        /**
         * Returns "Enabled", "Unsupported" or "Disabled" by the same rules as column 4 of the
         * table, except that the code 6 rule applies only to FC requests. A disable rule overrides
         * "Unsupported".
         */
        private String getImageFileString(Adapter checkAdapter, FlashWizardAdapter flashWizardAdapter)
        {
            String imageFileString = "Enabled";
            if (isUnsupportedHBAPort(checkAdapter))
                imageFileString = "Unsupported";
            
            int iDisable = SupportedVersions.hasSingleBIOSChip(checkAdapter);
            
            if ((iDisable == 1) && (checkAdapter.getAdapterNumber() != 0))
                imageFileString     = "Disabled";
            else if ((iDisable == 2) && (checkAdapter.getAdapterNumber() == SupportedVersions.findFirstDisabledInstance(checkAdapter)))
                imageFileString     = "Disabled";
            else if ((iDisable == 4) && !(SupportedVersions.isFirstEnabledInstance(checkAdapter)))
                imageFileString         = "Disabled";
            else if ((flashWizardAdapter.isFCRequest()) && (iDisable == 6))
            {   if (!SupportedVersions.isEvenDisabledInstanceWWPN(checkAdapter))
                    imageFileString = "Disabled";
            }

            return imageFileString;
        }
    }

    // Third step: a read-only text that lists, per host, each adapter port with the file to be
    // flashed or Skipped, and whether the port will be reset.
    public class ConfigWizardConfirmationPanel extends VerticalPanel
    {    
        private final String CLASS_NAME = "ConfigWizardConfirmationPanel";

        SansurferLabel    m_CaptionLabel = new SansurferLabel(3);
        SansurferLabel    m_PanelHeaderLabel = new SansurferLabel(1);
        private TextAreaGWT m_Area = null;
        private TextAreaGWT m_ConfirmArea = null;
        private StringBuffer m_ConfirmString = null;

        public ConfigWizardConfirmationPanel()
        {
            setHeight("450px");
            m_CaptionLabel.setText( HBAConstants.getString("ConfigWizardOptionROMConfirmText"));
            m_PanelHeaderLabel.setText( HBAConstants.getString("ConfigWizardConfirmPanelHeader"));
            m_Area = new TextAreaGWT();
            m_Area.setText( HBAConstants.getString("ConfigWizardOptionROMConfirmText"));
            m_Area.setReadOnly(true);
            m_Area.setWidth("100%");
            m_Area.setHeight("250px");

            m_ConfirmArea = new TextAreaGWT();
            m_ConfirmArea.setText("");
            m_ConfirmArea.setReadOnly(true);

            ScrollPanel scrollPanel = new ScrollPanel( m_ConfirmArea);

            HorizontalPanel outerHorizPanel = new HorizontalPanel();

            m_ConfirmArea.setWidth("650px");
            m_ConfirmArea.setHeight("300px");

            VerticalPanel innerVerticalPanel = new VerticalPanel();
            innerVerticalPanel.add( m_PanelHeaderLabel );
            Label    filler2 = new Label();
            filler2.setHeight("10px");
            innerVerticalPanel.add( filler2 );
            innerVerticalPanel.add( m_CaptionLabel );
            Label filler3 = new Label();
            filler3.setHeight("10px");
            innerVerticalPanel.add( filler3 );
            innerVerticalPanel.add( scrollPanel );
            outerHorizPanel.add( innerVerticalPanel );

            // Built once here from whatever the maps hold at construction; handleSwitch rebuilds
            // it on each entry to the step.
            buildConfirmText();
            add( outerHorizPanel );
            setSpacing(4);
        }

        /**
         * Walks m_AdapterList in HashMap order and writes one line per adapter. A host header is
         * printed whenever the host name differs from the previous line's, so a host gets a header
         * for each run of its adapters in iteration order. Columns are padded with spaces to 28
         * characters for the port and 20 for the file.
         */
        public void buildConfirmText()
        {
            m_ConfirmString     = new StringBuffer();
            m_ConfirmString.append(HBAConstants.getString("OptionROM_Wizard_Confirm_Title"));
            m_ConfirmString.append(HBAConstants.getString("OptionROM_Wizard_Confirm_Underline"));

            Host previousHost = null;
            for (Iterator<String> iAdapters = m_AdapterList.keySet().iterator(); iAdapters.hasNext(); )
            {
                    String key = iAdapters.next();
                    FlashWizardAdapter flashWizardAdapter = m_AdapterList.get(key);
                    Adapter adapter = flashWizardAdapter.getAdapter();
                    Host host = adapter.getHost();
                    String file       = m_SelectedImageFileHashMap.get(flashWizardAdapter);

                    if ((host != null) && ((previousHost == null) ||
                            (!host.getHostName().equalsIgnoreCase(previousHost.getHostName()))))
                    {
                            previousHost = host;
                            m_ConfirmString.append("\n");
                            m_ConfirmString.append(HBAConstants.getString("Host_"));
                            m_ConfirmString.append(host.getHostName());
                            m_ConfirmString.append("\n");
                            m_ConfirmString.append(HBAConstants.getString("OS_"));
                            m_ConfirmString.append(host.getOSType());
                            m_ConfirmString.append("\n\n");
                            m_ConfirmString.append("Port:                            Operation/File:                    Reset:\n");
                            m_ConfirmString.append("----------------------------------------------------------------------\n");

                    }

                    int iCurrentSpacesLeft = 0;
                    int iSpacesLeft = 0;
                    int iTotalSpaces = 28;
                    String portType;
                            if( adapter instanceof FibreAdapter )
                            {
                                    portType = "FC/FCoE:  " + adapter.getHardwareType();
                            }
                            else if( adapter instanceof EthernetAdapter )
                            {
                                    portType = "NIC: " + adapter.getHardwareType();

                            }
                            else //iSCSI
                            {
                                    portType = "iSCSI:  " + adapter.getHardwareType();
                            }
                    // Pads the port text to 28 characters; for example "FC/FCoE:  HW1" has 13
                    // characters and gets 15 spaces, and longer text gets none.
                    iCurrentSpacesLeft = portType.length();
                    iSpacesLeft = iTotalSpaces - iCurrentSpacesLeft;

                    m_ConfirmString.append(portType);
                    for (int j=0; j< iSpacesLeft; j++)
                            m_ConfirmString.append(" ");

                    if (file == null)
                    {
                            iSpacesLeft = 20;
                            if (portType.contains("NIC"))
                                    m_ConfirmString.append("   ");
                            m_ConfirmString.append("Skipped.");

                    }
                    else
                    {
                            // Keeps only the part after the last backslash, or after the last
                            // slash when there is no backslash; for example "C:\img\rom.bin"
                            // becomes "rom.bin". A separator at position 0 leaves the name
                            // unchanged.
                            if ((file.contains("\\")) || (file.contains("/")))
                            {
                                    int index = file.lastIndexOf("\\");
                                    if (index == -1)
                                            index = file.lastIndexOf("/");
                                    if (index > 0)
                                    {
                                            file = file.substring(index+1);
                                    }
                            }
                            // Pads the file column to 20 characters, or to one space for names of
                            // 20 characters or more; "rom.bin" (7 characters) gets 13 spaces after
                            // "Update: rom.bin".
                            if (file.length() < 20)
                                    iSpacesLeft = 20 - file.length();
                            else
                                    iSpacesLeft = 1;
                            m_ConfirmString.append("Update: " + file );
                    }
                    for (int j=0; j< iSpacesLeft; j++)
                            m_ConfirmString.append(" ");

                    // Skipped adapters end with N/A and have no reset answer.
                    if (file == null)
                    {
                            m_ConfirmString.append("     N/A.\n");
                            continue;
                    }

                    if (flashWizardAdapter.isAdapterResetSet())
                            m_ConfirmString.append("Yes.\n");
                    else
                            m_ConfirmString.append("No.\n");
            }
            m_ConfirmArea.setText( m_ConfirmString.toString() );
        }

    }

    // Fourth step: a status table with one row per adapter to flash. It also holds the logic that
    // sends the requests, one at a time per host, and processes their replies.
    public class ConfigWizardStatusPanel extends WizardStatusBasePanel
    {
        private final String CLASS_NAME = "ConfigWizardStatusPanel";

        byte []         ethFullBuffer = null;

        /**
         * Outgoing requests keyed by host name plus "fc" or "nic" plus adapter number, for example
         * "host1fc0"; the reply callbacks use the same key to look up the request and its tracker.
         */
        Map<String, IssueRequest> requestMap = new HashMap<String,IssueRequest>();

        public ConfigWizardStatusPanel( SANOptionROMWizardDialog parent )
        {
            // Uses the outer dialog's wizardPanel, which init assigns before constructing this
            // panel.
            super( SANOptionROMWizardDialog.this.wizardPanel );
            setHeight("450px");


            m_ParentPanel = parent;
            // Registering as a connection listener is what delivers hostDisconnected to this
            // panel.
            m_Connection.addConnectionListener(this);

            m_PanelHeaderLabel.setText( HBAConstants.getString("ConfigWizardOptionROMStatusPanelHeader"));
            m_StatusTable.setStyleName("sortableTableWizardStatus");
            m_StatusTable.setBorderWidth(1);
            m_StatusTable.setCellPadding(4);
            m_StatusTable.setCellSpacing(1);
            

            m_StatusTable.addColumnHeader(HBAConstants.getString("Host_"), 0 );
            m_StatusTable.addColumnHeader(HBAConstants.getString("WWPN_MAC_"), 1 );
            m_StatusTable.addColumnHeader(HBAConstants.getString("Port_"), 2 );
            m_StatusTable.addColumnHeader(HBAConstants.getString("Update_Status"), 3 );
            // Column 4 holds the status icon; getFlashUpateStatus reads the state back from the
            // icon's URL.
            m_StatusTable.addColumnHeader("", 4 );
            

            if (!DesignUtility.isInternetExplorer())
                    m_StatusTable.setWidth("100%");
            VerticalPanel tablePanel = new VerticalPanel();
            tablePanel.add(m_StatusTable);
            tablePanel.setWidth("98%");

            HorizontalPanel outerHorizPanel = new HorizontalPanel();
            VerticalPanel innerVerticalPanel = new VerticalPanel();
            innerVerticalPanel.setWidth("100%");
            innerVerticalPanel.add( m_PanelHeaderLabel );
            Label    filler3 = new Label();
            filler3.setHeight("10px");
            innerVerticalPanel.add( filler3 );
            innerVerticalPanel.add( tablePanel );
            innerVerticalPanel.setCellHorizontalAlignment(tablePanel, HasHorizontalAlignment.ALIGN_CENTER);
            outerHorizPanel.add( innerVerticalPanel );
            add( outerHorizPanel );
            setSpacing(4);

        }

        public void clearTextArea()
        {
            m_StatusArea.setText("");
        }
        
	public SANOptionROMWizardDialog getSANOptionROMWizardDialog()
	{
		return SANOptionROMWizardDialog.this;
	}

 
        
        /**
         * Fills one row per selected adapter with host, id, port type and a queued icon in column
         * 4. Column 3 is left for the status text written later.
         */
        @Override
        public void populateStatusTable()
        {
            int numRows = m_AdapterListSelected.size();                 
            int numCols = 5;

            int maxRows = numRows;
           
            // Clear all rows below the header.
            int rowCount = m_StatusTable.getRowCount();
            // Row 1 is deleted repeatedly because the remaining rows shift up after each delete.
            if (rowCount > 1)
            {
                for (int i=0; i<rowCount-1; i++)
                {
                    m_StatusTable.deleteRow(1);
                }
            }
            for (int row = 1; row <= maxRows; row++)
            {
                    Adapter adapter = m_AdapterListSelected.elementAt(row-1).getAdapter();

                    // Do each column.
                    for (int col = 0; col < numCols; col++)
                    {
                            if (col == 0)
                                m_StatusTable.setText(row, col, adapter.getHost().getHostName());
                            else if (col == 1)
                                m_StatusTable.setText(row, col, (adapter instanceof FibreAdapter) ? ((FibreAdapter)adapter).getPortName() :
                                            (adapter instanceof EthernetAdapter) ? ((EthernetAdapter)adapter).getMACAddress() : ((iSCSIAdapter)adapter).getiSCSIName());
			    else if( col == 2 )
			    {
				 if( adapter instanceof FibreAdapter )
	                         {
	    				 String descrString = "FC/FCoE:  " + adapter.getHardwareType();
	    	                         m_StatusTable.setText(row, col, descrString);
                                 }
	                         else if( adapter instanceof EthernetAdapter )
	                         {
	    				 String descrString = "NIC:  " + adapter.getHardwareType();
	    	                         m_StatusTable.setText(row, col, descrString);
	    	                 }
	                         else
	                         {
	    				 String descrString = "iSCSI:  " + adapter.getHardwareType();
	    	                         m_StatusTable.setText(row, col, descrString);
	    	                 }
			    }
                            else if (col == 4)
                            {
                            	// The info icon marks a queued adapter; getFlashUpateStatus maps
                            	// it to 0.
                            	ComparableImage image = new ComparableImage();
                            	image.setUrl("com.rennemex.qms.hba.gwt.Main/info.gif");
                            	image.setTitle("Flash update in Queue");
                                 m_StatusTable.setWidget(row, col, image);
                            }
                    }
            }   
            m_StatusTable.sortAfterPoll();     
            decorateFileTable();
        }
        
        /**
         * Styles the header and data rows for columns 0 to 3; column 4, which holds the icon,
         * keeps its default style.
         */
        private void decorateFileTable()
        {
                // Set header style
                HTMLTable.RowFormatter rowFormatter = m_StatusTable.getRowFormatter();
                rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
                HTMLTable.CellFormatter cellFormatter = m_StatusTable.getCellFormatter();
                for (int colIndex = 0; colIndex < 4; colIndex++)
                {
                        cellFormatter.setStyleName(0, colIndex, "headerStyle");
                        cellFormatter.setAlignment(0, colIndex,
                                        HasHorizontalAlignment.ALIGN_CENTER,
                                        HasVerticalAlignment.ALIGN_MIDDLE);
                }

                for (int rowIndex = 1; rowIndex <= m_AdapterListSelected.size(); rowIndex++)
                {
                        // Alternate row styles
                        if ((rowIndex % 2) == 0)
                        {
                                rowFormatter.setStyleName(rowIndex, "customRowStyle");
                        }
                        else
                        {
                                rowFormatter.setStyleName(rowIndex, "tableRow");
                        }
                        // Set table text style

                        for (int colIndex = 0; colIndex < 4; colIndex++)
                        {
                                cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
                                if (colIndex == 0)
                                {
                                        cellFormatter.setAlignment(rowIndex, colIndex,
                                                        HasHorizontalAlignment.ALIGN_LEFT,
                                                        HasVerticalAlignment.ALIGN_MIDDLE);
                                }
                                else if (colIndex == 1 || colIndex == 2 || colIndex == 3)
                                {
                                    cellFormatter.setAlignment(rowIndex, colIndex,
                                                    HasHorizontalAlignment.ALIGN_RIGHT,
                                                    HasVerticalAlignment.ALIGN_MIDDLE);
                                }
                                else
                                {
                                        cellFormatter.setAlignment(rowIndex, colIndex,
                                                        HasHorizontalAlignment.ALIGN_CENTER,
                                                        HasVerticalAlignment.ALIGN_MIDDLE);
                                }
                        }
                }
         }
        
        /**
         * After a password failure on a host, every queued secondary adapter of that host and
         * protocol is marked failed and removed from the queue, so it is never sent.
         */
        public void skipFlashUpdate(Host host,String proto)
        {            
            Iterator<FlashWizardAdapter> itr = m_AdapterListSecondary.iterator();
            while (itr.hasNext())
            {
                FlashWizardAdapter flashWizardAdapter = itr.next();
                Adapter     adapter         = flashWizardAdapter.getAdapter();
                Host itrHost = adapter.getHost();
                String protocol = flashWizardAdapter.getProtocol();
                // proto must be one of the literals that getProtocol() returns, for example "fc".
                if (host.equals(itrHost) && protocol.equals(proto))
                {
                    String message = "Skipped flash update on " + host.getHostName() + "   HBA ID : " + flashWizardAdapter.getAdapter().getAdapterNumber() + " (Invalid Password)";
                    MainEntryPoint.getService().warn(message,CallBackUtil.callBackTrace );
                    String wwpn_mac;
                    if( flashWizardAdapter.isNICRequest() )
                    {
                        wwpn_mac = ((EthernetAdapter) adapter).getMACAddress();
                    }
                    else if(flashWizardAdapter.isFCRequest())
                    {
                        wwpn_mac = ((FibreAdapter) adapter).getPortName();
                    }
                    else
                    {
                        wwpn_mac = ((iSCSIAdapter) adapter).getiSCSIName();
                    }
                    updateStatusInTable(wwpn_mac, message);
                    updateStatusImageInTable(wwpn_mac, STATUS_FAILURE);
                    //Remove this from m_AdapterListSecondary so that its not processed as it has not been sent
                    itr.remove();
                }
            }
        }
        
        /**
         * Returns true when the port's icon is the configured image, which the reply callbacks set
         * for success.
         */
        public boolean getFlashCompletionStatus( String portname)
        {
            int numRows = m_AdapterListSelected.size();
            int row;
            for (row = 1; row <= numRows; row++)
            {
                String wwpn = m_StatusTable.getText(row, 1);
                if(wwpn.equalsIgnoreCase(portname))
                    break;
            }
            Image img = (Image)m_StatusTable.getWidget(row, 4);
            if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif") )
                return true;
            else
                return false;
        }
        
        /**
         * Reads a port's state from its icon URL: 0 for the info (queued) image, 1 for the loading
         * image, 2 for the configured image, 3 for the not-configured image and -1 for anything
         * else. Codes 2 and 3 match the status values the reply callbacks pass for success and
         * failure; handleFailure and discontinueHostUpdate use codes 0 and 1 to pick the ports to
         * abort.
         */
        public int getFlashUpateStatus( String portname)
        {
            
            int numRows = m_AdapterListSelected.size();
            int row;
            for (row = 1; row <= numRows; row++)
            {
                String wwpn = m_StatusTable.getText(row, 1);
                if(wwpn.equalsIgnoreCase(portname))
                    break;
            }
            Image img = (Image)m_StatusTable.getWidget(row, 4);
           if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif") )
	    {
                return 2;
	    }
            else if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif") )
		    return 3;
            else if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/bloading.gif") )
		    return 1;
	    else if( img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/info.gif") )
		    return 0;
            else
           		 return -1;

        }

        /**
         * Sends the flash requests. Adapters with a checked box and a file form
         * m_AdapterListSelected, and unchecked ones lose their file entries. The first selected
         * adapter of each host goes to the primary list and is sent at once, which marks its host
         * busy. The others wait in the secondary list and are sent one per host as replies free
         * that host. Example: A1, A2, A3 on host A and B1 on host B give primary [A1, B1] and
         * secondary [A2, A3].
         */
        public void issueFlashUpdate()
        {
        	// Cached passwords from a previous run are dropped.
        	m_HostPasswordHashmap.clear();
                //From the host's check list for which the user has selected hbas to be issued flash update
                m_AdapterListSelected.removeAllElements();
                for (Iterator<String> iAdapters = m_AdapterList.keySet().iterator(); iAdapters.hasNext(); )
                {
                    String key = iAdapters.next();
                    FlashWizardAdapter flashWizardAdapter = m_AdapterList.get(key);
                    // A checked adapter without a file is neither sent nor cleared.
                    if ( flashWizardAdapter.getSelectAdapter().getValue() )  //Selected HBA
                    {
                            String fileName = m_SelectedImageFileHashMap.get(flashWizardAdapter);
                            if( fileName != null )
                                m_AdapterListSelected.add( flashWizardAdapter );
                    }
                    else       // UnSelected HBA
                    {
                            if (m_SelectedImageFileHashMap.containsKey( flashWizardAdapter))   //if this HBA being unselected, has a file associated with it
                            {
                                    //remove the entries from the HashMap
                                    m_SelectedImageFileHashMap.remove(flashWizardAdapter);
                            }
                            if (m_SelectedFullFileHashMap.containsKey( flashWizardAdapter))   //if this HBA being unselected, has a file associated with it
                            {
                                    //remove the entries from the HashMap
                                    m_SelectedFullFileHashMap.remove(flashWizardAdapter);
                            }
                    }
                }
                // A failure while building the status table is printed, and the requests are still
                // sent.
                try
                {
                    populateStatusTable();
                }
                catch( Exception ex)
                {
                    ex.printStackTrace();
                }
		Vector<Host> hostList = new Vector<Host>();
		hostList.removeAllElements();
		m_AdapterListPrimary.removeAllElements();         
		m_AdapterListSecondary.removeAllElements();
		for (int i = 0; i < m_AdapterListSelected.size(); i++)
		{
		    FlashWizardAdapter flashWizardAdapter = m_AdapterListSelected.elementAt(i);
		    Host host   = flashWizardAdapter.getAdapter().getHost();
		    // Host equality decides the grouping, so all adapters of one host end up in one
		    // sequence.
		    if (!hostList.contains(host))
		    {
		            hostList.add(host);
		            m_AdapterListPrimary.add(flashWizardAdapter);
		    }
		    else
		    {
		            m_AdapterListSecondary.add(flashWizardAdapter);
		    }
		}


                //Start with the 1st from Primary
                String colorCode = "a52a2a";
                for (int i = 0; i < m_AdapterListPrimary.size(); i++)
                {
                    FlashWizardAdapter flashWizardAdapter = m_AdapterListPrimary.elementAt (i);
                    String fileName = m_SelectedImageFileHashMap.get(flashWizardAdapter);
                    if( fileName != null )
                    {
                        Label label = new Label( "text" );
                        label.getElement().getStyle().setProperty( "color", colorCode ); 
                        issueRequest( flashWizardAdapter, null );
                        // Marks the host busy after sending; replies, and the NIC failure timer,
                        // set it back to false.
                        m_HostRequestInProgList.put(flashWizardAdapter.getAdapter().getHost(), true);
                    }
                }
            
        }

        /**
         * Walks the queue and sends each adapter whose host is free, marking that host busy at
         * once, so at most one adapter per host is sent per call. The password comes from the
         * cache under host name plus protocol. Otherwise it comes from the host's Ethernet
         * security context for NIC and its FC context for FC and iSCSI, or is null so the request
         * asks for one. checkComplete runs at the end in every case.
         */
        public synchronized void issueSecondaryRequest() {
            FlashWizardAdapter flashWizardAdapter;
            for (Iterator<FlashWizardAdapter> itr = m_AdapterListSecondary.iterator();itr.hasNext();) {
                flashWizardAdapter = itr.next();
                Adapter adapter = flashWizardAdapter.getAdapter();
                Host host = adapter.getHost();
                String proto = flashWizardAdapter.getProtocol(); 
                if( m_HostRequestInProgList.containsKey(host) && 
                    m_HostRequestInProgList.get( host ).booleanValue() == false  ) {

                    String hostname = host.getHostName();
                    if (SANOptionROMWizardDialog.this.m_HostPasswordHashmap.containsKey(hostname+proto)) {
                        issueRequest(flashWizardAdapter,
                                (String) SANOptionROMWizardDialog.this.m_HostPasswordHashmap.get(hostname+proto));
                    }
                    else {
                        if (flashWizardAdapter.isFCRequest()) {
                            if( host.getSecurityContext() != null ) {
                                issueRequest( flashWizardAdapter, new String(host.getSecurityContext().acPassword) );
                            }
                            else {
                                issueRequest(flashWizardAdapter, null);
                            }
                        }
                        else if (flashWizardAdapter.isNICRequest()) {
                            if( host.getEthernetSecurityContext() != null ) {
                                issueRequest( flashWizardAdapter, new String(host.getEthernetSecurityContext().acPassword) );
                            }
                            else {
                                issueRequest(flashWizardAdapter, null);
                            }
                        }
                        else {
                            if( host.getSecurityContext() != null ) {
                                issueRequest( flashWizardAdapter, new String(host.getSecurityContext().acPassword) );
                            }
                            else {
                                issueRequest(flashWizardAdapter, null);
                            }
                        }
                    }
                    
                    m_HostRequestInProgList.put( host, true );
                    // Sent adapters leave the queue, so a later call does not send them again.
                    itr.remove();
                }
            }
            
            checkComplete();
        }

       /**
        * Registers the host as a pause-alarm client and remembers it, so Finish can flush and
        * Cancel deregister it. It then hands the adapter to the FC, NIC or iSCSI path and marks
        * its row in progress with an issuing message.
        */
       public void issueRequest ( FlashWizardAdapter flashWizardAdapter, String password ) {
  
            if( flashWizardAdapter != null ) {
                Adapter adapter = flashWizardAdapter.getAdapter();
                if( adapter == null ) {
                    MainEntryPoint.instance().updateApplicationEvents( HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),
                            3 );
                    return;
                }
                final Host host = adapter.getHost();
                host.registerPauseAlarmClient(this);
                SANOptionROMWizardDialog.this.m_PauseAlarmClients.add( host );

                String uniqueID = flashWizardAdapter.getUniqueID();
               if(flashWizardAdapter.isFCRequest()) {
                    issueRequestFC( flashWizardAdapter, password );
                }
                else if (flashWizardAdapter.isNICRequest()) {
                    issueRequestNIC( flashWizardAdapter, password );
                }
                else {
                    issueRequestIscsi( flashWizardAdapter, password );
                }

                updateStatusInTable(uniqueID, "Issuing Update on Host:  " +
                        adapter.getHost().getHostName() + "; HBA ID:  " +
                        adapter.getAdapterNumber() + ".\n" );
                updateStatusImageInTable( uniqueID, STATUS_INPROGRESS );
            }
        }

        /**
         * Sends an FC option ROM request built from the request and file objects stored on the
         * adapter during validation. The reset choice is stored on the adapter first, for the
         * reply to read back through isResetDisabled(). The adapter family picks the tracker and
         * request class; the request goes into requestMap for the reply, and the tracker into
         * m_bufferList for cleanup. Without a security context and without a password a
         * PasswordDialog gets the request; otherwise updateStatusIssuesRequest sends it.
         */
        public void issueRequestFC(FlashWizardAdapter flashWizardAdapter, String password) {

            if( flashWizardAdapter == null ) {
                return;
            }

            Adapter adapter = flashWizardAdapter.getAdapter();
            if( adapter == null ) {
                MainEntryPoint.instance().updateApplicationEvents( HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),
                        3 );
                return;
            }

            Host host = adapter.getHost();
            if (host == null) {
                MainEntryPoint.instance().updateApplicationEvents( HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),
                        3 );
                return;
            }

            IssueRequest thisIR = null;

            OptionROMFile optionRomEthernet = flashWizardAdapter.getRequestMapper().getEthernetOptionROMFile();
            OptionROMFile optionRom = flashWizardAdapter.getRequestMapper().getFCOptionROMFile();
            OptionROMRequest optionROM = (OptionROMRequest)flashWizardAdapter.getRequestMapper().getRequest();

            boolean bSchultz = false;
            boolean bP3P = false;
            boolean bHilda = false;
            boolean is8G = false;
            AdapterSubSystemID adapterSubSystemID = SANOptionROMWizardDialog.this.m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),adapter.getSubSystemVendorID());
            if( (adapterSubSystemID != null) && adapterSubSystemID.isSchultzFcOEHBA() ) {
                bSchultz = true;
            }

            if( (adapterSubSystemID != null) && adapterSubSystemID.isP3PFcOEHBA() ) {
                bP3P = true;
            }

            if( (adapterSubSystemID != null) && adapterSubSystemID.isHildaFcOEHBA() ) {
                bHilda = true;
            }

            if( (adapterSubSystemID != null) && adapterSubSystemID.is8GHBA() ) {
                is8G = true;
            }

            MainEntryPoint.getService().warn("getting password.",CallBackUtil.callBackTrace);
            // The request carries the adapter number, which the reply returns in iReserved so the
            // adapter can be found again.
            optionROM.iAdapter = adapter.getAdapterNumber();

            ComTrackerSchultzFlashUpdate comTracker = null;
            ComTrackerP3PFlashUpdate p3pComTracker = null;
            ComTrackerHildaFlashUpdate hildaComTracker = null;

            ((FibreAdapter)adapter).setResetDisabled( flashWizardAdapter.isAdapterResetSet() );

            if( bSchultz ) {
                // Build the compound macro command
                comTracker = new ComTrackerSchultzFlashUpdate(host, adapter, optionRomEthernet, optionRom, optionROM.security);
                SANOptionROMWizardDialog.this.m_bufferList.add(comTracker);
                SetOptionROMExIssueRequestWizard ir;
                thisIR = ir = new SetOptionROMExIssueRequestWizard(host, adapter, optionROM, comTracker, callbackSetOptionROMEx );
                ir.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "fc" + adapter.getAdapterNumber(), ir );
                comTracker.setFinalRequest( ir );
                // The sequence number is the adapter's current flash sequence plus the tracker's
                // computeRequests(); for example 10 plus 3 gives 13.
                optionROM.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber()+comTracker.computeRequests();
            } else if( bP3P ) {
                // Build the compound macro command
                p3pComTracker = new ComTrackerP3PFlashUpdate(host, adapter, optionRomEthernet, optionROM.security);
                SANOptionROMWizardDialog.this.m_bufferList.add(p3pComTracker);
                SetP3POptionROMExIssueRequestWizard p3pIr;
                thisIR = p3pIr = new SetP3POptionROMExIssueRequestWizard(host, adapter, optionROM, p3pComTracker, callbackSetOptionROMEx );
                p3pIr.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "fc" + adapter.getAdapterNumber(), p3pIr );
                p3pComTracker.setFinalRequest( p3pIr );
                optionROM.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber()+p3pComTracker.computeRequests();
            }  else if( bHilda ) {
                // Build the compound macro command
                hildaComTracker = new ComTrackerHildaFlashUpdate(host, adapter, optionRomEthernet, optionROM.security);
                SANOptionROMWizardDialog.this.m_bufferList.add(hildaComTracker);
                SetHildaOptionROMExIssueRequestWizard hildaIr;
                thisIR = hildaIr = new SetHildaOptionROMExIssueRequestWizard(host, adapter, optionROM, hildaComTracker, callbackSetOptionROMEx );
                hildaIr.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "fc" + adapter.getAdapterNumber(), hildaIr );
                hildaComTracker.setFinalRequest( hildaIr );
                optionROM.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber()+hildaComTracker.computeRequests();
            } else {
                SetOptionROMExIssueRequestWizard ir;
                thisIR = ir = new SetOptionROMExIssueRequestWizard(host, adapter, optionROM, null, callbackSetOptionROMEx );
                ir.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "fc" + adapter.getAdapterNumber(), ir );
                // Plain FC adapters have no tracker, so the current sequence number is used as is.
                optionROM.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber();
            }

            // With neither a stored context nor a password, the dialog takes over and the request
            // is not sent here.
            if( (host.getSecurityContext() == null)  && (password == null ) ){
             PasswordDialog passDlg = new PasswordDialog( thisIR,
                        host, HBAConstants.getString("FCOE_CONNECT") + " "
                        + HBAConstants.getString("secure_check_title"), true, optionROM.security, false ,m_ParentPanel);
                passDlg.setGlassEnabled(true);
                passDlg.center();
            } else if( (host.getSecurityContext() == null) && (password != null ) ){

                // Copies the password characters into the request's fixed array and terminates it;
                // for example "abc" fills positions 0 to 2 and puts '\0' at position 3. The
                // trackers receive the same Security object.
                GeneralUtils.ArrayCopy( password.toCharArray(), 0, optionROM.security.acPassword, 0, password.toCharArray().length);
                // make sure it is null terminated
                optionROM.security.acPassword[Math.min(password.toCharArray().length, optionROM.security.acPassword.length - 1)] = '\0';
                if( comTracker != null ) {
                    comTracker.setSecurity( optionROM.security );
                }

                if( p3pComTracker != null ) {
                    p3pComTracker.setSecurity( optionROM.security );
                }

                 if( hildaComTracker != null ) {
                    hildaComTracker.setSecurity( optionROM.security );
                }

                updateStatusIssuesRequest (adapter, thisIR, bP3P, bHilda, bSchultz, is8G );
            }
            else {
                // With a stored context, the host's own Security object is used directly for the
                // request and for the trackers.
                optionROM.security = host.getSecurityContext();
                if( comTracker != null )
                    comTracker.setSecurity( host.getSecurityContext() );
                if( p3pComTracker != null )
                    p3pComTracker.setSecurity( host.getSecurityContext() );
                if( hildaComTracker != null )
                    hildaComTracker.setSecurity( host.getSecurityContext() );

                updateStatusIssuesRequest (adapter, thisIR, bP3P, bHilda, bSchultz, is8G );
               
            }
        }

        /**
         * Logs which family is being sent (P3P first, then Hilda, Schultz, 8G, otherwise 4G),
         * writes that text into the port's status and sends the request. A null request sends
         * nothing.
         */
        private void updateStatusIssuesRequest (Adapter adapter, IssueRequest ir, boolean isP3P, boolean isHilda, boolean isSchultz, boolean is8G) {
            final StringBuffer sBuffer = new StringBuffer("Issuing ");

            if( ir != null ) {
                if( isP3P ) {
                    sBuffer.append("p3p request...");
                } else if( isHilda ) {
                    sBuffer.append("hilda request...");
                } else if( isSchultz ) {
                    sBuffer.append("Schultz request...");
                } else if( is8G ) {
                    sBuffer.append("8G request...");
                } else {
                    sBuffer.append("4G request...");
                }

                MainEntryPoint.getService().warn(sBuffer.toString(),CallBackUtil.callBackTrace);
                updateStatusInTable(((FibreAdapter)adapter).getPortName(), sBuffer.toString());
                ir.issueRequest();
            }
        }

        /**
         * Sends an Ethernet option ROM request. Only P3P and Hilda adapters get a request; any
         * other adapter is failed from a timer. Password handling follows issueRequestFC but uses
         * the Ethernet security context, and the request is sent here only when no password dialog
         * was opened.
         */
        public void issueRequestNIC(FlashWizardAdapter flashWizardAdapter, String password)
        {
            Host host = flashWizardAdapter.getAdapter().getHost();
            Adapter adapter = flashWizardAdapter.getAdapter();
            OptionROMFile optionRomEthernet = flashWizardAdapter.getRequestMapper().getEthernetOptionROMFile();
            com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM = (com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest)flashWizardAdapter.getRequestMapper().getRequest();
            boolean bP3P = false;
            boolean bHilda = false;
            AdapterSubSystemID adapterSubSystemID = SANOptionROMWizardDialog.this.m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),adapter.getSubSystemVendorID());
            if( (adapterSubSystemID != null) && adapterSubSystemID.isP3PFcOEHBA() )
            {
                bP3P = true;
            }

            if( (adapterSubSystemID != null) && adapterSubSystemID.isHildaFcOEHBA() ) {
                bHilda = true;
            }

            optionROM.iAdapter = adapter.getAdapterNumber();
            // acGuid receives the port's interface name from its port parameters.
            optionROM.acGuid = ((EthernetAdapter)adapter).getPortParameters().acIFName;

            ComTrackerEthernetP3PFlashUpdate p3pComTracker = null;
            ComTrackerEthernetHildaFlashUpdate hildaComTracker = null;
            Object thisTracker = null;
            IssueRequest thisIR = null;
            StringBuffer sBuffer = new StringBuffer();
            // The reset bits are the adapter number shifted left, with the low bit set when the
            // adapter is to be reset: adapter 3 gives (3 << 1) | 1 = 7 with reset and 6 without.
            int resetBits;

            // adapter number shifted left, lowest bit set when the adapter is to be reset
            if(flashWizardAdapter.isAdapterResetSet())
                resetBits = ((((EthernetAdapter)adapter).getPortParameters().iAdapterNumber) <<1 )|1;
            else
                resetBits = ((((EthernetAdapter)adapter).getPortParameters().iAdapterNumber) <<1 );

            if (bP3P) {
                p3pComTracker = new ComTrackerEthernetP3PFlashUpdate(host, adapter, optionRomEthernet, optionROM.security);
                thisTracker = p3pComTracker;
                SANOptionROMWizardDialog.this.m_bufferList.add(p3pComTracker);
                SetP3POptionROMExIREthernetWizard p3pIr;
                thisIR = p3pIr = new SetP3POptionROMExIREthernetWizard(host, resetBits, optionROM, p3pComTracker, callbackSetEthernetOptionROMEx);
                p3pIr.setParent(SANOptionROMWizardDialog.this);
                // Same key pattern as FC but with "nic", for example "host1nic0".
                requestMap.put( host.getHostName() + "nic" + adapter.getAdapterNumber(), p3pIr );
                p3pComTracker.setFinalRequest( p3pIr );
                optionROM.iSequenceNumber = ((EthernetAdapter)adapter).getFlashSequenceNumber()+p3pComTracker.computeRequests();
            } else if (bHilda) {
                hildaComTracker = new ComTrackerEthernetHildaFlashUpdate(host, adapter,optionRomEthernet, optionROM.security);
                thisTracker = hildaComTracker;
                SANOptionROMWizardDialog.this.m_bufferList.add(hildaComTracker);
                SetHildaOptionROMExIREthernetWizard hildaIr;
                thisIR = hildaIr = new SetHildaOptionROMExIREthernetWizard(host, resetBits, optionROM, hildaComTracker, callbackSetEthernetOptionROMEx);
                hildaIr.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "nic" + adapter.getAdapterNumber(), hildaIr );
                hildaComTracker.setFinalRequest( hildaIr );
                optionROM.iSequenceNumber = ((EthernetAdapter)adapter).getFlashSequenceNumber()+hildaComTracker.computeRequests();
            } else {
                // Neither P3P nor Hilda: no request is built, so the adapter fails and its host is
                // freed as on a failed reply, once the caller has marked the host busy.
                new Timer() {
                    @Override
                    public void run() {
                        updateStatusInTable(((EthernetAdapter)adapter).getMACAddress(), HBAConstants.getString("Unable_to_update"));
                        updateStatusImageInTable(((EthernetAdapter)adapter).getMACAddress(), STATUS_FAILURE);
                        m_HostRequestInProgList.put(host, false);
                        if (!m_AdapterListSecondary.isEmpty())
                            issueSecondaryRequest();
                        else
                            checkComplete();
                    }
                }.schedule(1);
                return;
            }
            boolean issueHere = true;
            // issueHere becomes false when the password dialog takes the request.
            if( (host.getEthernetSecurityContext() == null)  && (password == null ) ){
                EthernetPasswordDialog passDlg = new EthernetPasswordDialog( thisIR,
                        host, HBAConstants.getString("EITHERNET_CONNECT") + " "
                        + HBAConstants.getString("secure_check_title"), true, optionROM.security, false , m_ParentPanel);
                passDlg.setGlassEnabled(true);
                passDlg.center();
                issueHere = false;
            }
            else if( (host.getEthernetSecurityContext() == null) && (password != null ) ){
                // Same copy and terminator rule as the FC path; the status text names the family
                // being sent.
                GeneralUtils.ArrayCopy( password.toCharArray(), 0, optionROM.security.acPassword, 0, password.toCharArray().length);
                // make sure it is null terminated
                optionROM.security.acPassword[Math.min(password.toCharArray().length, optionROM.security.acPassword.length - 1)] = '\0';
                if (thisTracker != null) {
                    if (thisTracker instanceof ComTrackerEthernetHildaFlashUpdate && hildaComTracker != null) {
                        hildaComTracker.setSecurity( optionROM.security );
                        sBuffer.append("Issuing Hilda request...");
                    } else if (thisTracker instanceof ComTrackerEthernetP3PFlashUpdate && p3pComTracker != null) {
                        p3pComTracker.setSecurity( optionROM.security );
                        sBuffer.append("Issuing P3P request...");
                    }
                } 
            }
            else{
                // Uses the host's stored Ethernet security object directly.
                optionROM.security = host.getEthernetSecurityContext();
                if (thisTracker != null) {
                    if (thisTracker instanceof ComTrackerEthernetHildaFlashUpdate && hildaComTracker != null) {
                        hildaComTracker.setSecurity( host.getEthernetSecurityContext() );
                        sBuffer.append("Issuing Hilda request...");
                    } else if (thisTracker instanceof ComTrackerEthernetP3PFlashUpdate && p3pComTracker != null) {
                        p3pComTracker.setSecurity( host.getEthernetSecurityContext() );
                        sBuffer.append("Issuing P3P request...");
                    }
                } 
                
            }

            // The status text stays empty when the password dialog was opened.
            updateStatusInTable(((EthernetAdapter)adapter).getMACAddress(), sBuffer.toString());
            // Nothing is sent while waiting on the password dialog.
            if (thisIR != null && issueHere) {
                thisIR.issueRequest();
            }
        }		

		/**
		 * Progress callback for an iSCSI request. The status text is always added, while a status
		 * of 0 leaves the icon unchanged. The exact text "Incorrect Password" fails the host's
		 * queued iSCSI adapters. On finish the host is freed; the panel is done when no request is
		 * in progress and the queue is empty, and otherwise the next queued adapter is sent.
		 */
		public void onFinishIscsiUpdate( FlashWizardAdapter flashWizardAdapter, String descr, boolean finish,
				int status ){
			updateStatusInTable(flashWizardAdapter.getIscsiAdapter().getiSCSIName(), descr);
			if ( status != 0 )
				updateStatusImageInTable(flashWizardAdapter.getIscsiAdapter().getiSCSIName(), status);
			if(descr.equals("Incorrect Password") ){				
				Host host = flashWizardAdapter.getAdapter().getHost();
				skipFlashUpdate(host,"iscsi");
			}
			if (finish) {
				m_HostRequestInProgList.put(flashWizardAdapter.getAdapter().getHost(), false);
				if (!isRequestInProgress() && m_AdapterListSecondary.isEmpty())
					doneStatusPanel(null);
				else {
					if (!m_AdapterListSecondary.isEmpty())
						issueSecondaryRequest();
				}
			}
		}

		/**
		 * Sends an iSCSI update that refers to the server-side path of the uploaded image rather
		 * than to the bytes. If the full host has security set at index 0 and is not set to prompt
		 * every time, the request goes out directly. Otherwise a zeroed Security is handed to an
		 * iSCSI password dialog together with the request.
		 */
		public void issueRequestIscsi( FlashWizardAdapter flashWizardAdapter, String password ){
			Adapter adapter = flashWizardAdapter.getAdapter();
			Host fcHost = adapter.getHost();
			HBA hba = flashWizardAdapter.getIscsiAdapter().getHBA();				
			boolean resetHBA = flashWizardAdapter.isAdapterResetSet();
			Security theFCSecurity = new Security();
			FullHost fullHost = hba.getHost().getFullHost();				
			boolean modal = true;
			boolean issueOnCancel = true;

			String uploadFilePath = m_SelectedFullFileHashMap.get(flashWizardAdapter);
			MainEntryPoint.getService().warn(
					"File= " + uploadFilePath,		 						
					CallBackUtil.callBackTrace);		

			IscsiIssueRequest ir = 
				new IscsiIssueRequest(flashWizardAdapter,hba,resetHBA,uploadFilePath,this);
			MainEntryPoint.getService().warn("displaying password.", 
					CallBackUtil.callBackTrace);

			if(fullHost !=null && fullHost.isSecuritySet(0) && !fullHost.isPromptSecurityEveryTime())
				ir.issueRequest();
			else{							
				//initialize the password to be passed to be null
				TraceClient.traceAt(TraceClient.LEVEL_COM,"SANOptionROMWizardDialog: Initializing Password to Null before prompting user()");
				// Clears the password array before the dialog fills it.
				for(int m=0;m<theFCSecurity.acPassword.length;m++){
					theFCSecurity.acPassword[m] = '\0';
				}
				iSCSIPasswordDialog passDlg = new iSCSIPasswordDialog(ir, 
						fcHost, 
						fullHost, 
						HBAConstants.getString("secure_check_title"),
						modal, 
						theFCSecurity,
						0,
						issueOnCancel,
						this);
				ir.setPasswordDialog(passDlg);
				passDlg.setGlassEnabled(true);
				passDlg.center();
			}
		}

		/**
		 * Label used in status text: "Helga" for Helga adapters, "P3P" for all others.
		 */
		private String getP3POrHelgaTypeString( Adapter adapter){
			String adapterTypeString = "P3P";
			boolean isHelga = AdapterUtils.instance().isHelgaFCoEHBA(adapter);
			if (isHelga)
				adapterTypeString = "Helga";
			return adapterTypeString;
		}

		/**
		 * Reply to an FC option ROM request. The FlashSequence names the host in acReserved and
		 * the adapter number in iReserved. These locate the host in the active host map, the FC
		 * adapter on that host, and then the request and tracker in requestMap. The primary status
		 * is combined with the tracker's, a message and icon are chosen, and the host is freed so
		 * its next queued adapter can go.
		 */
		final AsyncCallback callbackSetOptionROMEx =
			new AsyncCallback() {
			public void onSuccess (Object result) {
				FlashSequence fSequence = (FlashSequence)result;				
				if (fSequence == null) {
					MainEntryPoint.instance().updateApplicationEvents("Null result SetOptionROMEx.",3);			
					return;					
				}
				Host host = null;
				// acReserved is a char array turned into the host name, which is compared with
				// both the display name and the raw host name, ignoring case.
				String hostName = new String(fSequence.acReserved);				
				Map<Host,Host> tmpVector;

				// Hosts are looked up in the map of the active selection mode. A host removed by
				// hostDisconnected is no longer found, and its reply is reported as a wizard
				// error.
				if(m_hostSelectionPanel.isGroupSelected){
					tmpVector = m_SelectedHostListVector2;
				}
				else{
					tmpVector = m_SelectedHostListVector;
				}  

				Iterator<Host> iHost =
					tmpVector.keySet().iterator();
				while (iHost.hasNext()) {
					Host hostFromVector =
						tmpVector.get(iHost.next());
					if (hostFromVector.getHostName().equalsIgnoreCase(hostName) ||
							hostFromVector.getRawHostName().equalsIgnoreCase(hostName)) {
						host = hostFromVector;
						break;
					}
				}
				if (host == null) {
					MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),3);
					return;
				}
				Adapter adapter = null;
				boolean bAdapterFound = false;
				Vector adapterList = host.getRealAdapterList();
				for (int i = 0; i < adapterList.size(); i += 1) {
					adapter = (Adapter)adapterList.elementAt(i);
					if (!(adapter instanceof FibreAdapter))
						continue;
					// Only FC adapters are matched by number, so an Ethernet adapter with the same
					// number is skipped.
					if (adapter.getAdapterNumber() == fSequence.iReserved) {
						bAdapterFound = true;
						break;
					}
				}
				if (!bAdapterFound) {
					MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),3);
					return;
				}
				String adapterPortName = ((FibreAdapter)adapter).getPortName();
				updateStatusInTable(adapterPortName,"Call returned for host: "  + hostName + 
						", HBA ID: " + Integer.toString(fSequence.iReserved));


				OptionROMRequest optionROM = null;
				ComTrackerSchultzFlashUpdate schultzTracker = null;			
				ComTrackerP3PFlashUpdate p3ptracker = null;
				ComTrackerHildaFlashUpdate hildaTracker = null;				

				SetOptionROMExIssueRequestWizard m_OptExIR;
				SetP3POptionROMExIssueRequestWizard m_P3POptExIR;
				SetHildaOptionROMExIssueRequestWizard m_HildaIR;
				// Same key that issueRequestFC stored, so the tracker of this exact request is
				// found.
				String requestID = host.getHostName()+"fc"+adapter.getAdapterNumber();
				IssueRequest ir = requestMap.get(requestID);
				if (ir instanceof SetOptionROMExIssueRequestWizard) {
					m_OptExIR = (SetOptionROMExIssueRequestWizard)ir;
					MainEntryPoint.getService().warn("Found Schultz previous requests.",											
							CallBackUtil.callBackTrace);
					optionROM = m_OptExIR.m_OptEx;
					schultzTracker = m_OptExIR.m_Tracker;					
				}
				else if (ir instanceof SetP3POptionROMExIssueRequestWizard) {
					m_P3POptExIR = (SetP3POptionROMExIssueRequestWizard)ir;
					MainEntryPoint.getService().warn("Found P3P previous requests.",											
							CallBackUtil.callBackTrace);
					optionROM = m_P3POptExIR.m_OptEx;
					p3ptracker = m_P3POptExIR.m_Tracker;
				}
				else if (ir instanceof SetHildaOptionROMExIssueRequestWizard) {
					m_HildaIR = (SetHildaOptionROMExIssueRequestWizard)ir;
					MainEntryPoint.getService().warn("Found Hilda previous requests.",											
							CallBackUtil.callBackTrace);
					optionROM = m_HildaIR.m_OptEx;
					hildaTracker = m_HildaIR.m_Tracker;					
				}					

				int status = -1;
				if ( schultzTracker != null ) {
					if (schultzTracker.getStatus() != 0) {
						updateStatusInTable(adapterPortName,"Schultz Flash sub request failed:  " +
								schultzTracker.getStatusString());
						updateStatusInTable(adapterPortName,"Schultz Flash pri request status:  " +
								Integer.toString(fSequence.status.iStatus));	
					}
					// A zero primary status is replaced by the tracker's status, so a failed
					// sub-request also fails the port. For example, primary 0 with tracker 5
					// leaves iStatus 5, and the failure branch below runs.
					if (fSequence.status.iStatus == 0) {						
						fSequence.status.iStatus = schultzTracker.getStatus();						
						if (fSequence.status.iStatus == 0) {
							// On full success the adapter's vital product data is requested again
							// through the tracker.
							Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);								
							/* issue future call back to get Vital Product Data */						
							for (int i = 0; i < updateAdapterListVector.size(); i += 1) {
								Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
								schultzTracker.issueGetVPD(checkAdapter,20,
										44);
							}
						}
					} else { 
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),
						"Update Schultz Adapter FC Boot Code and/or FW Failed!");
						updateStatusImageInTable(((FibreAdapter)adapter).getPortName(), STATUS_FAILURE);

					}
				}
				else if (p3ptracker != null) {					
					String adapterTypeString = getP3POrHelgaTypeString( adapter );
					
					if (p3ptracker.getStatus() != 0) {
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),adapterTypeString + " Flash sub request failed:  " +
								p3ptracker.getStatusString());
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),adapterTypeString + " Flash pri request status:  " +
								fSequence.status.iStatus);	
					}					
					if (fSequence.status.iStatus == 0) {
						
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),"Updated " + adapterTypeString + " Adapter FW.");
						fSequence.status.iStatus = p3ptracker.getStatus();
						
						if (fSequence.status.iStatus == 0) {
							Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);								
							/* issue future call back to get Vital Product Data */						
							for (int i = 0; i < updateAdapterListVector.size(); i += 1) {
								Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
								p3ptracker.issueGetVPD(checkAdapter);
							}
						}
					} else { 
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),"Update " + adapterTypeString + " Adapter FW Failed!");
						updateStatusImageInTable(((FibreAdapter)adapter).getPortName(), STATUS_FAILURE);						
					}					
				}
				else if (hildaTracker != null) {					
					if (hildaTracker.getStatus() != 0) {
						FlashUpdateOwner.debugTrace("Hilda Flash sub request failed:  "
										+ hildaTracker.getStatusString() + ".");
						FlashUpdateOwner.debugTrace("Hilda Flash pri request status:  "
										+ fSequence.status.iStatus + ".");
					}
					if (fSequence.status.iStatus == 0) {
						FlashUpdateOwner.debugTrace("Updated Hilda Adapter FW.");
						fSequence.status.iStatus = hildaTracker.getStatus();
						if (fSequence.status.iStatus == 0) {
							Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);								
							/* issue future call back to get Vital Product Data */						
							for (int i = 0; i < updateAdapterListVector.size(); i += 1) {
								Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
								hildaTracker.issueGetVPD(checkAdapter, 20);
							}
						}
					} else { 
						FlashUpdateOwner.debugTrace("Update Hilda Adapter FW Failed.");
					}					
				}	/* Hilda Checks */

				boolean bFWUpdate = false;
				boolean bMPIUpdate = false;
				boolean bBootCodeUpdate = false;

				// The request's OptionROMData type 1, 7 or 64 selects the firmware, boot code or
				// MPI wording of the messages; any other value uses the generic messages.
				if (optionROM != null && optionROM.OptionROMData != null) {
					if (optionROM.OptionROMData.iType == 1) {
						bFWUpdate = true;
					} else if (optionROM.OptionROMData.iType == 7) {
						bBootCodeUpdate = true;
					}  else if (optionROM.OptionROMData.iType == 64) { // 0x40
						bMPIUpdate = true;
					} 
				}

				boolean bFWUpdateFinal	 = bFWUpdate;
				boolean bMPIUpdateFinal	 = bMPIUpdate;
				boolean bBootCodeUpdateFinal = bBootCodeUpdate;

				String message = HBAConstants.getString("Flash_update_complete");
				// 2 = complete icon, 3 = error icon
				status = 3;

				// status starts at 3 (failure icon) and is raised to 2 only on success.
				String portName = ((FibreAdapter)adapter).getPortName();				
				if (fSequence != null && fSequence.status != null) {
					if (fSequence.status.iStatus == 0) {

						// A non-zero returned sequence number becomes the adapter's current one,
						// which the next request builds on.
						if (fSequence.iSequenceNumber != 0) {
							((FibreAdapter)adapter).setFlashSequenceNumber(
									fSequence.iSequenceNumber);
						}

						AdapterSubSystemID adapterSubSystemID =
							m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());

						// For 4G, 8G, 16G and Helga adapters the message depends on the update
						// type and on the reset choice stored on the adapter; other adapters keep
						// the generic completion message.
						if (adapterSubSystemID != null 
								&& (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() 
										|| adapterSubSystemID.isHelgaFCoEHBA()) )
						{

							if (bFWUpdateFinal) {
								if (((FibreAdapter)adapter).isResetDisabled() == 0) {
									status = 2;
									message = HBAConstants.getString("Flash_fw_update_complete_4G");
								} else {
									status = 2;
									message = HBAConstants.getString("Flash_fw_update_complete_Reboot");
								}
							} else if (bMPIUpdateFinal) {
								status = 2;
								message = HBAConstants.getString("Flash_mpi_update_complete");
							} else if (bBootCodeUpdateFinal) {
								status = 2;
								message = HBAConstants.getString("Flash_boot_update_complete_4G");
							} else {
								if (((FibreAdapter)adapter).isResetDisabled() == 0) {
									status = 2;
									message = HBAConstants.getString("Flash_fw_update_complete_4G");
								} else {
									status = 2;
									message = HBAConstants.getString("Flash_fw_update_complete_Reboot");
								}
							}
						} else {
							status = 2;
						}
					}
					else {	
						// -3 is handled as a rejected password: the host's FC security context and
						// its cached FC password are cleared, and the host's queued FC adapters
						// are failed.
						if (fSequence.status.iStatus == -3) {
							host.setSecurityContext(null);
							if (m_HostPasswordHashmap.containsKey(host.getHostName()+"fc"))
								m_HostPasswordHashmap.remove(host.getHostName()+"fc");
							if (bFWUpdateFinal) {
								message = HBAConstants.getString("flash_fw_save_fail_invalid_pwd");
							} else if (bMPIUpdateFinal) {
								message = HBAConstants.getString("flash_mpi_save_fail_invalid_pwd");
							} else if (bBootCodeUpdateFinal) {
								message = HBAConstants.getString("flash_boot_save_fail_invalid_pwd");
							} else {
								message = HBAConstants.getString("flash_save_fail_invalid_pwd");
							}
							skipFlashUpdate(host,"fc");
						} else {
							if (bFWUpdateFinal) 
								message = HBAConstants.getString("Unable_to_update_fw");
							else if (bMPIUpdateFinal) 
								message = HBAConstants.getString("Unable_to_update_mpi");
							else if (bBootCodeUpdateFinal) 
								message = HBAConstants.getString("Unable_to_update_boot");
							else 
								message = HBAConstants.getString("Unable_to_update");							
						}
						// -2 additionally refetches the adapter's flash sequence through the
						// adapter's own callback.
						if (fSequence.status.iStatus == -2) {
							MainEntryPoint.getService().GetFlashSequence( host.getHostName(),
									new Integer(adapter.getAdapterNumber()),
									((FibreAdapter)adapter).callbackGetFlashSequence);
						}
						status = 3;
					}

					if(message != null && !message.isEmpty())
						updateStatusInTable(portName,message);					
					
					updateStatusImageInTable(portName,status);
				}				
				// Every path that reaches here frees the host, then either sends the next queued
				// adapter or checks for completion.
				m_HostRequestInProgList.put(host, false);
				if (!m_AdapterListSecondary.isEmpty()) 
					issueSecondaryRequest();	
				else
					checkComplete();
			}
			// Transport failure: any port in either list still showing the in-progress icon is
			// failed and removed, then queued work continues or completion is checked.
			public void onFailure (Throwable caught) {
				MainEntryPoint.instance().updateApplicationEvents("onFailure SetOptionROMIssueRequest failed:  " +
						caught.getMessage()+".",3);
				handleFailure(m_AdapterListPrimary);
				handleFailure(m_AdapterListSecondary);
				if (m_AdapterListSecondary.isEmpty())
					checkComplete();
				else
					issueSecondaryRequest();
			}
		};

		/**
		 * Returns a one-element Vector holding the given adapter, whose vital product data the
		 * callers request again.
		 */
		public Vector getUpdateVPDAdapterList(Host host, Adapter adapter) {
		
         Vector newAdapterListVector = new Vector();
                   newAdapterListVector.add(adapter);
      return newAdapterListVector;
    }
        
		/**
		 * Aborts only adapters whose icon shows in progress (code 1); queued ones (code 0) stay in
		 * the list.
		 */
		public void handleFailure(Vector<FlashWizardAdapter> AdapterList) {
                    Iterator<FlashWizardAdapter> itr = AdapterList.iterator();
                    while (itr.hasNext()) {
                        FlashWizardAdapter flashWizardAdapter = itr.next();
                        Adapter adapter = flashWizardAdapter.getAdapter();

                        if (flashWizardAdapter.isFCRequest()) {
                            int status = getFlashUpateStatus(((FibreAdapter)adapter).getPortName());

                            if (status == 1) {
                                updateStatusInTable(((FibreAdapter)adapter).getPortName(), "\n Aborting flash update! Network Failure.");
                                updateStatusImageInTable(flashWizardAdapter.getFibreAdapter().getPortName(), STATUS_FAILURE);
                                itr.remove();   //No further requests.
                            }
                        } else if(flashWizardAdapter.isNICRequest()){
                            int status = getFlashUpateStatus(((EthernetAdapter)adapter).getMACAddress());

                            if (status == 1) {
                                updateStatusInTable(((EthernetAdapter)adapter).getMACAddress(), "\n Aborting flash update!  Network Failure.");
                                updateStatusImageInTable(((EthernetAdapter)adapter).getMACAddress(), STATUS_FAILURE);
                                itr.remove();   //No further requests.
                            }
                        }else{
                            int status = getFlashUpateStatus(((iSCSIAdapter)adapter).getiSCSIName());

                            if (status == 1) {
                                updateStatusInTable(((iSCSIAdapter)adapter).getiSCSIName(), "\n Aborting flash update! Network Failure.");
                                updateStatusImageInTable(((iSCSIAdapter)adapter).getiSCSIName(), STATUS_FAILURE);
                                itr.remove();   //No further requests.
                            }
                        }
                    }
        }

        /**
         * Aborts the disconnected host's queued or in-progress adapters (codes 0 and 1) and
         * removes them from the list; finished ones stay. Null arguments are reported as a wizard
         * error.
         */
        private void discontinueHostUpdate(Host host, Vector<FlashWizardAdapter> adapterList) {
                   if ((adapterList == null)|| (host == null)){
                       MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
                   	return;
                   }
                    Iterator<FlashWizardAdapter> itr = adapterList.iterator();
                   while (itr.hasNext()) {
                       FlashWizardAdapter flashWizardAdapter = itr.next();
                       Adapter adapter = flashWizardAdapter.getAdapter();
                       Host tmpHost = adapter.getHost();
                       String wwpn_mac = flashWizardAdapter.getUniqueID();

                       if (host.equals(tmpHost)) {
                           int status = getFlashUpateStatus(wwpn_mac);

                           if (status == 1 || status == 0) {
                               updateStatusInTable(wwpn_mac, "\n Aborting Flash update! Host Disconnected.");
                               updateStatusImageInTable(wwpn_mac, STATUS_FAILURE);
                               itr.remove();   //No further requests.
                           }
                       }
                   }
        }

            /**
             * Connection loss for a host: the host is marked free, its pending adapters are
             * aborted, and the panel finishes if nothing else is running. The host is also removed
             * from the active host map, so later replies for it are rejected.
             */
            @Override
        public void hostDisconnected(Host host) {
                      m_HostRequestInProgList.put(host, false);
                      discontinueHostUpdate(host, m_AdapterListSecondary);
                      discontinueHostUpdate(host, m_AdapterListPrimary);
                      if (!isRequestInProgress() && m_AdapterListSecondary.isEmpty()) {
                          //not waiting for any request to complete. Since the host got disconnected.
                          if (m_StatusPanel != null) {
                              m_StatusPanel.doneStatusPanel(null);
                          }
                      }
                      if(m_hostSelectionPanel.isGroupSelected){
                    	  m_SelectedHostListVector2.remove(host);
                      }else {
                    	  m_SelectedHostListVector.remove(host);
                      }
        }

            /**
             * Called by handleSwitch when the status step appears.
             */
            @Override
        public void issueUpdateRequest() {
                      issueFlashUpdate();
        }

          // Handles the result of an Ethernet option ROM flash request.
          final AsyncCallback callbackSetEthernetOptionROMEx= new AsyncCallback() {
	    		 // Reply to an Ethernet option ROM request, handled like the FC reply. It matches
	    		 // Ethernet adapters by number, uses the "nic" request key and the host's Ethernet
	    		 // security context. A null reply is only logged.
	    		 @Override
	    		 public void onSuccess(Object result) { 
	    			 com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence fSequence = (com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence)result;
                                 Adapter adapter = null;
                                 Host host = null;
                                 String mac = null;
                                 String hostName = "";
	    			 if (fSequence != null){
	    				 hostName = new String(fSequence.acReserved);
                                         boolean bAdapterFound = false;
                                         Map<Host, Host> tmpVector;
                                         if (m_hostSelectionPanel.isGroupSelected) {
                                            tmpVector = m_SelectedHostListVector2;
                                         } else {
                                            tmpVector = m_SelectedHostListVector;
                                         }                                           
                                         Iterator<Host> iHost = tmpVector.keySet().iterator();
				    	 while(iHost.hasNext()){
                                         	Host hostFromVector = tmpVector.get(iHost.next());
                                         	if(hostFromVector.getHostName().equalsIgnoreCase(hostName) || hostFromVector.getRawHostName().equalsIgnoreCase(hostName))
                                         	{
                                                    host = hostFromVector;
                                                    break;
                                        	 }
				    	 }
				    	 
                                         if (host == null) {
                                           MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
                                           return;
                                         }				    	 
			    	 
			    	 	 Vector adapterList = host.getRealAdapterList();
                                         for (int i = 0; i < adapterList.size(); i++) {
                                             adapter = (Adapter) adapterList.elementAt(i);
                                             // The adapter must be Ethernet and carry the returned
                                             // adapter number.
                                             if (adapter instanceof EthernetAdapter &&
                                                (adapter.getAdapterNumber() == fSequence.iReserved)) {
                                                    bAdapterFound = true;
                                                    break;
                                             }
                                         }
                                         if (!bAdapterFound){
                                            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
                                            return;
                                         }
                                         mac= ((EthernetAdapter) adapter).getMACAddress();
				    	 updateStatusInTable(mac, "Call returned for host: "+hostName +", HBA ID: "+ Integer.toString(fSequence.iReserved));

                                         com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM= null;
                                         ComTrackerEthernetP3PFlashUpdate    p3ptracker=null;
                                         ComTrackerEthernetHildaFlashUpdate    hildaTracker=null;
                                         String requestID= host.getHostName()+"nic"+adapter.getAdapterNumber();
                                         IssueRequest ir = requestMap.get(requestID);

                                         if(ir instanceof SetP3POptionROMExIREthernetWizard){
                                            SetP3POptionROMExIREthernetWizard m_P3POptExIR_ethernet = (SetP3POptionROMExIREthernetWizard)ir;
                                            FlashUpdateOwner.debugTrace("Found P3P previous requests.");
                                            optionROM = m_P3POptExIR_ethernet.m_OptEx;
                                            p3ptracker = m_P3POptExIR_ethernet.m_Tracker;
                                         }else if(ir instanceof SetHildaOptionROMExIREthernetWizard){
                                            SetHildaOptionROMExIREthernetWizard m_HildaIR = (SetHildaOptionROMExIREthernetWizard)ir;
                                            FlashUpdateOwner.debugTrace("Found P3P previous requests.");
                                            optionROM = m_HildaIR.m_OptEx;
                                            hildaTracker = m_HildaIR.m_Tracker;
                                         }
					    				     				    	
				    	 	if (p3ptracker != null) {
                                                    String adapterTypeString = getP3POrHelgaTypeString(adapter);
                                                    FlashUpdateOwner.debugTrace("status= " + p3ptracker.getStatus());
                                                    if (p3ptracker.getStatus() != 0) {
                                                        FlashUpdateOwner.debugTrace(adapterTypeString + " Flash sub request failed:  " + p3ptracker.getStatusString());
                                                        FlashUpdateOwner.debugTrace(adapterTypeString + " Flash pri request status:  " + fSequence.status.iStatus);
                                                    }
                                                    // As in the FC reply, a zero primary status is
                                                    // replaced by the tracker's status.
                                                    if (fSequence != null && fSequence.status.iStatus == 0) {
                                                        FlashUpdateOwner.debugTrace("Updated " + adapterTypeString + " Adapter FW.");
                                                        updateStatusInTable(mac, "Updated " + adapterTypeString + " Adapter FW.\n");
                                                        fSequence.status.iStatus = p3ptracker.getStatus();
                                                        if (fSequence.status.iStatus == 0) {
                                                            Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);
					    				     for (int i=0; i<updateAdapterListVector.size(); i++){
                                                                         Adapter checkAdapter = (Adapter) updateAdapterListVector.elementAt(i);
                                                                         p3ptracker.issueGetVPD(checkAdapter);
                                                                     }
                                                        }
						    	    }else{
                                                        updateStatusInTable(mac, "Update " + adapterTypeString + " Adapter FW Failed. \n");
                                                        updateStatusImageInTable(mac, STATUS_FAILURE);
                                                    }
                                                } else if (hildaTracker != null) {
                                                    FlashUpdateOwner.debugTrace("status= " + hildaTracker.getStatus());

                                                    if (hildaTracker.getStatus() != 0) {
                                                        FlashUpdateOwner.debugTrace("Hilda Flash sub request failed:  " + hildaTracker.getStatusString() + ".");
                                                        FlashUpdateOwner.debugTrace("Hilda Flash pri request status:  " + fSequence.status.iStatus + ".");
                                                    }

                                                    if (fSequence.status.iStatus == 0) {
                                                        FlashUpdateOwner.debugTrace("Updated Hilda Adapter FW.");
                                                        fSequence.status.iStatus = hildaTracker.getStatus();
                                                        if (fSequence.status.iStatus == 0) {
                                                            FlashUpdateOwner.debugTrace("getUpdateVPDAdapterList");
                                                            Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);
                                                            for (int i = 0; i < updateAdapterListVector.size(); i++) {
                                                                Adapter checkAdapter = (Adapter) updateAdapterListVector.elementAt(i);
                                                                hildaTracker.issueGetVPD(checkAdapter, 20);
                                                            }
                                                        }
                                                    } else {
                                                        FlashUpdateOwner.debugTrace("Update Hilda Adapter FW Failed.");
                                                    }
					    		}               

                                        boolean bFWUpdate = false;
                                        boolean bMPIUpdate= false;
                                        boolean bBootCodeUpdate= false;
										
                                        // Only a non-null request sets the update type, which
                                        // picks the wording of failure messages.
                                        if(optionROM!= null){
                                            if (optionROM.OptionROMData.iType == 1) {
                                                bFWUpdate = true;
                                            }else if(optionROM.OptionROMData.iType == 7){
                                                bBootCodeUpdate = true;
                                            }else if(optionROM.OptionROMData.iType == 64){
                                            	bMPIUpdate = true;
                                            }
                                        }
                                        final boolean bFWUpdateFinal = bFWUpdate;
                                        final boolean bMPIUpdateFinal= bMPIUpdate;
                                        final boolean bBootCodeUpdateFinal= bBootCodeUpdate;
					
                                        // The reset choice is read from m_AdapterList by MAC, so
                                        // it is the choice made on that adapter's row in the
                                        // table.
                                        FlashWizardAdapter wizardAdapter = m_AdapterList.get(mac);
                                        int status= 3;
                                        String message=null;
                                        if(fSequence!= null && fSequence.status!= null){
	                                        // On success the returned sequence number is always
	                                        // stored, whereas the FC reply skips 0; the message
	                                        // tells whether the adapter was reset.
	                                        if (fSequence.status.iStatus == 0) {
	                                        	((EthernetAdapter)adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
                                                        if(wizardAdapter!= null && wizardAdapter.isAdapterResetSet()){
                                                            message= HBAConstants.getString("Flash_update_complete");
                                                        }else{
                                                            message= HBAConstants.getString("Flash_update_complete_NIC");
                                                        }                                                        
	                                            status= 2;
	                                        } else if (fSequence.status.iStatus == -3) //invalid Login Message
	                                        {
	                                            // Rejected password: the host's Ethernet security
	                                            // context and cached "nic" password are dropped, and
	                                            // its queued NIC adapters are failed.
	                                            host.setEthernetSecurityContext(null);
	                                            if(m_HostPasswordHashmap.containsKey(host.getHostName()+"nic"))
	                                                    m_HostPasswordHashmap.remove(host.getHostName()+"nic");
	                                            if (bFWUpdateFinal) {
	                                                message= HBAConstants.getString("flash_fw_save_fail_invalid_pwd");
                                                    }
	                                            else if(bMPIUpdateFinal) {
	                                            	message= HBAConstants.getString("flash_mpi_save_fail_invalid_pwd");
                                                    }
	                                            else if(bBootCodeUpdateFinal){
	                                                message= HBAConstants.getString("flash_boot_save_fail_invalid_pwd");
                                                    } 
	                                            else {
	                                                message= HBAConstants.getString("flash_save_fail_invalid_pwd");
                                                    }
	                                            skipFlashUpdate(host, "nic");
	                                        } 
	                                        else {
	                                            if (bFWUpdateFinal) {
	                                                message= HBAConstants.getString("Unable_to_update_fw");
                                                    }
	                                            else if (bMPIUpdateFinal) {
	                                                message= HBAConstants.getString("Unable_to_update_mpi");
                                                    }
	                                            else if (bBootCodeUpdateFinal) {
	                                                message= HBAConstants.getString("Unable_to_update_boot");
                                                    }
	                                            else {
	                                                message= HBAConstants.getString("Unable_to_update");
                                                    }
	                                            
	                                             if(fSequence.status.iStatus == -2)
                                                   {
                                                        MainEntryPoint.getService().GetEthernetFlashSequence(host.getHostName(), adapter.getAdapterNumber(), ((EthernetAdapter)adapter).callbackGetFlashSequence);
                                                    } 	                                            
	                                        }
 	                                        if(message!= null && !message.isEmpty())
	                                        	updateStatusInTable(mac, message);
                                        updateStatusImageInTable(mac, status);

                                        }
	    			 	
                                         // The host is freed and the queue continues, as in the FC
                                         // reply.
                                         m_HostRequestInProgList.put(host, false);

                                         if (!m_AdapterListSecondary.isEmpty() ) {
                                             issueSecondaryRequest();
                                         } else {
                                             checkComplete();
                                         }
	    			 }else{
	               MainEntryPoint.getService().warn("null response", CallBackUtil.callBackTrace);
	    			 }
	    			 
 		}
	     	 // On transport failure the in-progress ports are aborted; if nothing is queued, the
	     	 // panel is finished directly through doneStatusPanel rather than checkComplete.
	     	 @Override
	     	 public void onFailure(Throwable caught) {
        	         FlashUpdateOwner.debugTrace("onFailure SetOptionROMIssueRequest failed:  " + caught.getMessage() + ".");

                         handleFailure(m_AdapterListPrimary);
                         handleFailure(m_AdapterListSecondary);

                         if (m_AdapterListSecondary.isEmpty()) {
                             doneStatusPanel(null);
                         } else {
                             issueSecondaryRequest();
                         }
                 }

  		};

    }

}// end class SANOptionROMWizardDialog
