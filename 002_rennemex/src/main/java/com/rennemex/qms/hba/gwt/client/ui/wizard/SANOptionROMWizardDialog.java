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

public class SANOptionROMWizardDialog extends WizardBaseVPanel {

	public static final int PCI_FCODE_SIZE = 131072;

	public static final int SBUS_FCODE_SIZE = 196608;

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

	private FlashWizardAdapter wizardAdapter = null;

	/**
	 * Hosts chosen in the host list. The map uses each Host as both key and value, so a host can
	 * appear only once.
	 */
	Map<Host, Host> m_SelectedHostListVector = new HashMap<Host, Host>();

	/**
	 * Hosts for the chosen group. This map is replaced by the cached or freshly connected host
	 * map, not copied.
	 */
	Map<Host, Host> m_SelectedHostListVector2 = new HashMap<Host, Host>();

	Map<String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter>();

	/**
	 * Adapters keyed by their row index in the file selection table.
	 */
	Map<Integer, FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer, FlashWizardAdapter>();

	private Map<FlashWizardAdapter, String> m_SelectedImageFileHashMap = new HashMap<FlashWizardAdapter, String>();

	private Map<FlashWizardAdapter, String> m_SelectedFullFileHashMap = new HashMap<FlashWizardAdapter, String>();

	private Map<FlashWizardAdapter, byte[]> m_SelectedImageFileByteHashMap = new HashMap<FlashWizardAdapter, byte[]>();

	/**
	 * Connected host maps keyed by group name, filled by HostGroupReadyTimer.
	 */
	private Map<String, Map<Host, Host>> hostGroupCache = new HashMap<String, Map<Host, Host>>();

	private boolean m_bChangesMade = false;

	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	private ConfigWizardHostSelectionPanel m_hostSelectionPanel = null;

	private ConfigWizardFileSelectionPanel m_fileSelectionPanel = null;

	private ConfigWizardConfirmationPanel m_confirmationPanel = null;

	private ConfigWizardFinishPanel m_finishPanel = null;

	/**
	 * The name of the panel currently shown, set by handleSwitch. Compared against
	 * WIZARD_FINISH_PANEL by the Next handler.
	 */
	String m_CurrentPanelDisplayed = "";

	/**
	 * Panel order passed to addPanel. currentStep uses the same numbers for each step.
	 */
	private final int POSITION_HOST_SELECTION = 0;

	private final int POSITION_FILE_SELECTION = 1;

	private final int POSITION_CONFIRMATION = 2;

	private final int POSITION_STATUS = 3;

	private final int POSITION_FINISH = 4;

	AutomationTestDriver testDriver = AutomationTestDriver.get();

	public static final String PROTO_FC = "fc";

	public static final String PROTO_NIC = "nic";

	public static final String PROTO_ISCSI = "iscsi";

	private boolean m_fileUploading = false;

	public List<Object> m_bufferList = new ArrayList<Object>();

	public static final String CLASS_NAME = "SANOptionROMWizardDialog";

	ProgressPanel m_ProgressPanel = new ProgressPanel();

	/**
	 * Constructor for SANOptionROMWizardDialog
	 * 
	 * @param caller
	 *            The caller CommonWizardDialog
	 */
	public SANOptionROMWizardDialog(CommonWizardDialog caller) {
		super(caller);
		init();
	}// end constructor

	protected void init() {
		wizardPanel = new WizardBasePanel();

		add(wizardPanel);
		this.setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);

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

		m_StatusPanel = new ConfigWizardStatusPanel(this);
		wizardPanel.addPanel(WIZARD_STATUS_PANEL, m_StatusPanel, POSITION_STATUS);
		m_StatusPanel.setWidth("100%");

		m_finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel, POSITION_FINISH);
		m_finishPanel.setWidth("100%");

		// The wizard's own Finish button is removed, and the Next button takes its role on the
		// last step (see handleSwitch). The button object is still fetched in attachIds, so
		// automation ids stay attached to it.
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());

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

		wizardPanel.addPanelListener(new WizardPanelListener() {

			@Override
			public void onPageSwitch(String name) {
				handleSwitch(name);
			}
		});

		// The listener is registered first, so this initial display runs handleSwitch. That sets
		// m_CurrentPanelDisplayed and the starting button state.
		wizardPanel.displayPanel(WIZARD_HOST_SELECTION_PANEL);

		wizardPanel.getNextButton().addClickHandler(new ClickHandler() {
			@Override
            public void onClick(ClickEvent event) {
				// The Next button acts as Finish on the last step. There it clears the tracker
				// buffers, flushes paused alarms and releases the maps before closing. A plain
				// Next would try to advance past the final panel.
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

		wizardPanel.getCancelButton().addClickHandler(new ClickHandler() {
			@Override
            public void onClick(ClickEvent event) {
				// Cancel deregisters the pause-alarm clients instead of flushing them, because no
				// flash was done. The buffers and maps are still released before hiding, exactly
				// as in the finish path.
				bufferClear();
				deregisterPauseAlarmClients();
				clearHashMaps();
				m_Parent.hide();
			}
		});
		// The tracker buffer list starts empty for each dialog. Trackers are added as flash
		// updates run and are cleared on finish or cancel.
		m_bufferList.clear();
		wizardPanel.setVisible(true);
		attachIds();

	}// end init()

	/**
	 * Releases every per-run map and then sets it to null, so this dialog cannot start a second
	 * run afterwards. Methods such as showFileSelectionPanel and populateFileTableFromHostGroup
	 * dereference these maps and would throw if called after this. Call it only just before the
	 * parent is hidden.
	 */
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

			// Each adapter's request mapper is detached before the byte map is dropped, so the
			// adapters no longer hold on to uploaded image data.
			for (FlashWizardAdapter flashAdapter : m_SelectedImageFileByteHashMap.keySet()) {
				flashAdapter.setRequestMapper(null);
			}

			m_SelectedImageFileByteHashMap.clear();
			m_SelectedImageFileByteHashMap = null;
		}

	}

	/**
	 * Only the five known tracker types are cleared. Any other object in m_bufferList is skipped
	 * without notice.
	 */
	private void bufferClear() {
		MainEntryPoint.getService().warn("SanOptionRomWizard/ Clearing Buffer ", CallBackUtil.callBackTrace);
		Iterator<Object> bufferItr = m_bufferList.iterator();

		while (bufferItr.hasNext()) {

			Object tracker = bufferItr.next();

			// The subclass-style names are tested in a fixed order. If one tracker type extends
			// another, the first matching branch wins, so keep this order in mind when adding
			// types.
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

	/**
	 * Automation ids are attached only when the test driver is enabled. Each widget gets the
	 * "sahi_Wizard_" prefix plus its map key, so renaming a key changes the id that scripts look
	 * up.
	 */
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

	/**
	 * Step index passed to getHelpFile when Help is clicked. It matches the POSITION_ values.
	 */
	private Integer currentStep = 0;

	/**
	 * Called on every page switch. It records the panel name that the Next handler uses to detect
	 * the finish step, sets the navigation buttons for that step, and sets currentStep, which
	 * picks the help page.
	 */
	private void handleSwitch(String name) {
		m_CurrentPanelDisplayed = name;

		if (name.equals(WIZARD_HOST_SELECTION_PANEL)) {
			int iSize = 0;
			if (m_hostSelectionPanel.m_ListModel2 != null) {
				iSize = m_hostSelectionPanel.m_ListModel2.getSize();
			}

			// Next stays disabled until something is selected. In host mode that means at least
			// one host in the selected list. In group mode it means a group name has been chosen.
			// An unset m_ListModel2 counts as zero hosts.
			if ((!m_hostSelectionPanel.isGroupSelected && iSize == 0)
					|| (m_hostSelectionPanel.isGroupSelected && m_hostSelectionPanel.groupName == null)) {
				wizardPanel.getNextButton().setEnabled(false);
			}

			currentStep = 0;
		} else if (name.equals(WIZARD_FILE_SELECTION_PANEL)) {
			m_fileSelectionPanel.showTable(false);
			wizardPanel.getNextButton().setEnabled(false);

			// The group path loads asynchronously. Previous is disabled while the group hosts
			// connect, and the table is shown later, when showFileSelectionPanel runs. currentStep
			// is not updated on this path.
			if (m_hostSelectionPanel.isGroupSelected) {
				m_fileSelectionPanel.updateProgress(0);
				wizardPanel.getPreviousButton().setEnabled(false);
				populateFileTableFromHostGroup();
			} else {
				showFileSelectionPanel();
				currentStep = 1;
			}
		}

		else if (name.equals(WIZARD_CONFIRM_PANEL)) {
			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getCancelButton().setEnabled(true);
			m_confirmationPanel.buildConfirmText();
			currentStep = 2;
		} else if (name.equals(WIZARD_STATUS_PANEL)) {
			// Starts the flash requests as soon as the status panel appears. All three navigation
			// buttons stay disabled until the status panel moves the wizard on.
			m_StatusPanel.issueUpdateRequest();
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(false);
			currentStep = 3;
		} else if (name.equals(WIZARD_FINISH_PANEL)) {
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/"
		        + "1rightarrow.png", " Finish "));
			currentStep = 4;
		}
	}

	/**
	 * Fills the adapter list, builds and shows the file table, and then sets Next from the image
	 * selections. Next is enabled only when at least one adapter already has an image file chosen.
	 */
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

	/**
	 * Each group's connected hosts are looked up once and cached by group name. Later visits reuse
	 * the cached map and skip the connection wait.
	 */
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
			// Checks every 5000 ms whether the group connection has finished. A group whose
			// connection never finishes keeps the timer running.
			timer.scheduleRepeating(5000);
		} else {
			m_SelectedHostListVector2 = hostGroupCache.get(m_hostSelectionPanel.groupName);
			showFileSelectionPanel();
		}
	}

	/**
	 * One-shot poller. On its first run after connecting ends, it cancels itself, stores and
	 * caches the connected hosts, and shows the file table.
	 */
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

	public class ConfigWizardHostSelectionPanel extends VerticalPanel {
		private final String CLASS_NAME = "ConfigWizardHostSelectionPanel";

		SansurferLabel m_CaptionLabel = new SansurferLabel(3);

		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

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

		SansurferRadioButton radio1 = new SansurferRadioButton("hostselection", "Update connected hosts");

		SansurferRadioButton radio2 = new SansurferRadioButton("hostselection", "Update saved host group");

		VerticalPanel innerVerticalPanel = new VerticalPanel();

		HorizontalPanel horizPanel = new HorizontalPanel();

		HorizontalPanel selectFilePanel = new HorizontalPanel();

		HorizontalPanel warningPanel = new HorizontalPanel();

		HorizontalPanel dummyPanel = new HorizontalPanel();

		VerticalPanel radioPanel = new VerticalPanel();

		ListBox m_FileList = null;

		/**
		 * True when the saved host group radio option is chosen. handleSwitch uses it to choose
		 * between loading the group and using the selected host list.
		 */
		boolean isGroupSelected = false;

		/**
		 * Stays null until a group is chosen. With group mode on, a null value keeps Next
		 * disabled.
		 */
		String groupName = null;
		
		Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.  FabricCache is not supported with this wizard.");
		
	}// end class ConfigWizardHostSelectionPanel

}// end class SANOptionROMWizardDialog
