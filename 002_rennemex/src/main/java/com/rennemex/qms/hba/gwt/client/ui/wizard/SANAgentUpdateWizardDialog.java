/*
 * Runs a five-step wizard (host selection, protocol selection, confirmation, status, finish) that
 * updates agents on hosts, with separate rows for the FC and NIC protocols of each host. Chosen
 * hosts become AgentUpdateHost rows keyed by "hostName_protocol" in hostMap, hostCallbackMap and
 * hostCheckBoxMap, and the shown rows are indexed in hostInTable. Ticked rows move into
 * selectedHostInTable on the confirmation step, where new agent versions are fetched one request
 * per protocol at a time through password dialogs. The status step builds finalFunctionList and
 * sends the updates through the same per-protocol queues; results arrive in updateAgentVersion and
 * setUpdateAgentStatus. Hosts whose update reaches status 3 are collected in changeHostMap and
 * reconnected when Finish is clicked, and handleSwitch prepares each step as it is shown.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.ProgressBar;
import com.rennemex.qms.hba.gwt.client.AgentUpdate;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.ui.AgentUpdateHost;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.ComparableCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.ComparableImage;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.client.util.Utilities;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;
import com.thapar.gwt.user.ui.client.widget.SortableTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

public class SANAgentUpdateWizardDialog extends WizardBaseVPanel {

	/**
	 * Panel names are localized strings that double as panel keys: handleSwitch compares the name
	 * it receives on each page switch against these fields to decide which step to prepare.
	 */
	public final String WIZARD_HOST_SELECTION_PANEL = HBAConstants.getString("SAN_AgentUpdate_Wizard_Host_Selection_Step");
	public final String WIZARD_PROTOCOL_SELECTION_PANEL = HBAConstants.getString("SAN_AgentUpdate_Wizard_Protocol_Selection_Step");

	public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString("Wizard_Confirm__Step");
	public final String WIZARD_STATUS_PANEL = HBAConstants.getString("Wizard_Status_Step");
	public final String WIZARD_FINISH_PANEL = HBAConstants.getString("Wizard_Finish_Step");

	// Table column indexes
	public final int COLUMN_SELECT = 0;
	/**
	 * Column indexes of the confirmation table; COLUMN_NEW_AGENT_VERSION is where updateTable
	 * writes the fetched version or the error text for a row.
	 */
	public final int COLUMN_HOST = 1;
	public final int COLUMN_OS = 2;
	public final int COLUMN_PROTOCOL = 3;
	public final int COLUMN_AGENT_VERSION = 4;
	public final int COLUMN_NEW_AGENT_VERSION = 5;
	public final int COLUMN_IMAGE = 6;
	/**
	 * The confirmation table has seven columns (0 to 6, ending with the status image), while the
	 * protocol table uses only the first TOTAL_COLUMNS = 5 (select box through current agent
	 * version).
	 */
	public final int TOTAL_CONFIRMTABLE_COLUMN = 7;
	public final int TOTAL_COLUMNS = 5;

	/**
	 * Positions passed to addPanel in init; they fix the order in which displayNextPanel and
	 * displayPreviousPanel walk the steps.
	 */
	private final int POSITION_HOST_SELECTION = 0;
	private final int POSITION_PROTOCOL_SELECTION = 1;
	private final int POSITION_CONFIRMATION = 2;
	private final int POSITION_STATUS = 3;
	private final int POSITION_FINISH = 4;

	/**
	 * Image states shared by both updateStatusImageInTable methods; STATUS_NONE clears the image
	 * cell instead of showing an icon.
	 */
	public static final int STATUS_NONE = 0;
	public static final int STATUS_INPROGRESS = 1;
	public static final int STATUS_SUCCESS = 2;
	public static final int STATUS_FAILURE = 3;

	/**
	 * Both protocol handlers are given the same AgentUpdateImpl instance, so FC and NIC requests
	 * go through one set of busy flags and result methods.
	 */
	private AgentUpdateImpl agentUpdateImpl = new AgentUpdateImpl();
	private AgentUpdateHandler nicHandler = new NICAgentUpdateHandler(agentUpdateImpl);
	private AgentUpdateHandler fcHandler = new FCAgentUpdateHandler(agentUpdateImpl);

	/**
	 * Hosts picked one by one on the first step; refreshed from the host selection panel each time
	 * the protocol step is entered in that mode.
	 */
	List<Host> selectedHostListVector = new ArrayList<Host>();

	// For Host Group
	List<Host> selectedHostListVector2 = new ArrayList<Host>();

	// Current Panel/Step
	private String currentPanelDisplayed = null;

	// Wizard Panels
	private ConfigWizardHostSelectionPanel hostSelectionPanel = null;
	/**
	 * Each step panel is built once in init and reused, so going back and forward keeps its
	 * widgets and only its table contents are rebuilt.
	 */
	private ConfigWizardProtocolSelectionPanel protocolSelectionPanel = null;
	private ConfigWizardConfirmationPanel confirmationPanel = null;
	private ConfigWizardStatusPanel statusPanel = null;
	private ConfigWizardFinishPanel finishPanel = null;

	/**
	 * Cleared and refilled by populateHostList with the hosts that received rows on the protocol
	 * step.
	 */
	List<Host> hostList = new ArrayList<Host>();

	/**
	 * Keyed by host name, so a host whose FC and NIC updates both succeed is stored once and
	 * reconnected once on Finish.
	 */
	Map<String, AgentUpdateHost> changeHostMap = new HashMap<String, AgentUpdateHost>();

	/**
	 * Per-protocol request queues; the head of each list is the request in flight and stays there
	 * until its result removes it. Both the version-fetch phase and the update phase reuse these
	 * lists, and each phase clears them before queuing.
	 */
	List<AgentUpdateCallback> fcAgentUpdateCallbackList = new ArrayList<AgentUpdateCallback>();
	List<AgentUpdateCallback> nicAgentUpdateCallbackList = new ArrayList<AgentUpdateCallback>();

	/**
	 * hostInTable maps a 0-based protocol-table row to its host entry, and selectedHostInTable
	 * does the same for the confirmation table; hostCheckBoxMap is keyed by host id
	 * ("hostName_protocol").
	 */
	Map<Integer, AgentUpdateHost> hostInTable = new HashMap<Integer, AgentUpdateHost>();
	Map<String, ComparableCheckBox> hostCheckBoxMap = new HashMap<String, ComparableCheckBox>();
	Map<Integer, AgentUpdateHost> selectedHostInTable = new HashMap<Integer, AgentUpdateHost>();

	/**
	 * Keyed by host id and kept across step visits, so tick state, callbacks and fetched versions
	 * survive going back; updateAllMaps removes the entries of a host that is no longer selected.
	 */
	Map<String, AgentUpdateHost> hostMap = new HashMap<String, AgentUpdateHost>();
	Map<String, AgentUpdateCallback> hostCallbackMap = new HashMap<String, AgentUpdateCallback>();
	Map<String, AgentUpdateHost> selectedHostMap = new HashMap<String, AgentUpdateHost>();

	// host group cache
	private Map<String, List<Host>> hostGroupCache = new HashMap<String, List<Host>>();
	/**
	 * Passed with currentStep to getHelpFile so the Help button opens the page for the visible
	 * step.
	 */
	public static final String CLASS_NAME = "SANAgentUpdateWizardDialog";

	/**
	 * Step index 0 to 4, written by handleSwitch for each panel and read only by the Help button.
	 */
	private Integer currentStep = 0;
	
    AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/**
	 * Constructor
	 * 
	 * @param parent -
	 *            dialog that wraps this panel
	 */
	public SANAgentUpdateWizardDialog(CommonWizardDialog parent) {
		super(parent);

		// init builds every panel and wires the buttons before the first panel is displayed.
		init();
	}

	/**
	 * populateProtocolTableFromHostGroup
	 * 
	 */
	private void populateProtocolTableFromHostGroup() {
		// Group lookups are cached by group name: the first visit starts a HostGroupManager and
		// polls it, while a later visit with the same name reuses the cached host list and shows
		// the table at once.
		if(!hostGroupCache.containsKey(hostSelectionPanel.getGroupName())) {
			HostGroupManager manager = new HostGroupManager(new HostGroupManager.HasProgress() {
				@Override
				public void update(double curProgress) {
					// Forwards the manager's progress to the protocol panel's progress bar, which
					// handleSwitch reset to 0 before this call.
					protocolSelectionPanel.updateProgress(curProgress);
				}
			}, true, true, true, false);
			/*
			 * As connections are required for getting the host details, we use
			 * the manager to establish connections.
			 */
			manager.getHostInfo(hostSelectionPanel.getGroupName());

			// Polls every 5000 ms; the timer keeps the group name taken at start, so the result is
			// cached under the name that was selected when the lookup began.
			HostGroupReadyTimer timer = new HostGroupReadyTimer(manager, hostSelectionPanel.getGroupName());
			timer.scheduleRepeating(5000);
		} else{
			// The cached list object itself becomes selectedHostListVector2, so later reads of
			// that field see exactly the hosts of this group.
			selectedHostListVector2 = hostGroupCache.get(hostSelectionPanel.getGroupName());
			protocolSelectionPanel.showProtocolSelectionPanel();
		}
	}

	/**
	 * 
	 * Timer for polling to check if the HostGroup lookup result is ready.
	 */
	class HostGroupReadyTimer extends Timer {
		/**
		 * Manager that runs the lookup and the group name used both to read its results and as the
		 * cache key.
		 */
		HostGroupManager manager;
		String groupName;

		/**
		 * Set the host group manager and the group name.
		 */
		public HostGroupReadyTimer(HostGroupManager manager, String groupName) {
			this.manager = manager;
			this.groupName = groupName;
		}

		/**
		 * run
		 * 
		 * Polling method. Use this to determine if the manager for the host
		 * group is done. On completion cancel the timer, cache the connected
		 * hosts of the group and show the protocol selection table.
		 * 
		 */
		@Override
		public void run() {
			// cancel() runs first so the repeating schedule stops before the table is built; until
			// the manager reports no connection in progress, each tick does nothing.
			if (!manager.isConnectionInProgress()) {
				// We can remove this now
				cancel();

				// Only the keys of the returned map are used; they become the host list for the
				// group.
				Map<Host, Host> m_SelectedHostMap = manager.getConnectedHosts(groupName);
				Iterator<Host> itr = m_SelectedHostMap.keySet().iterator();
				// Builds a new list for each lookup and caches it, so earlier cache entries keep
				// their own hosts.
				selectedHostListVector2 = new ArrayList<Host>();
				while (itr.hasNext()) {
					Host host = itr.next();
					selectedHostListVector2.add(host);
				}
				hostGroupCache.put(groupName, selectedHostListVector2);
				// showProtocolSelectionPanel also re-enables the Previous button that handleSwitch
				// disabled while the group lookup was running.
				protocolSelectionPanel.showProtocolSelectionPanel();
			}
		}
	}
	/**
	 * Initializes GUI
	 */
	private void init() {

		wizardPanel = new WizardBasePanel();
		add(wizardPanel);
		setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);

		// create panels and add to wizard panel
		hostSelectionPanel = new ConfigWizardHostSelectionPanel(m_Connections, wizardPanel, 
				"ConfigWizardAgentUpdateHostSelectionPanelText", true, true, false, false);
		// Each panel is registered under its localized name and fixed position; that name is what
		// later arrives in onPageSwitch.
		wizardPanel.addPanel(WIZARD_HOST_SELECTION_PANEL, hostSelectionPanel, POSITION_HOST_SELECTION);
		hostSelectionPanel.setWidth("100%");

		protocolSelectionPanel = new ConfigWizardProtocolSelectionPanel();
		wizardPanel.addPanel(WIZARD_PROTOCOL_SELECTION_PANEL, protocolSelectionPanel, POSITION_PROTOCOL_SELECTION);
		protocolSelectionPanel.setWidth("100%");

		confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, confirmationPanel, POSITION_CONFIRMATION);
		confirmationPanel.setWidth("100%");

		statusPanel = new ConfigWizardStatusPanel(this);
		wizardPanel.addPanel(WIZARD_STATUS_PANEL, statusPanel, POSITION_STATUS);
		statusPanel.setWidth("100%");

		finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL, finishPanel, POSITION_FINISH);
		finishPanel.setWidth("100%");

		// The next button acts as finish button on the last step, so the
		// finish button is removed
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());

		// Help button: it opens the help file for CLASS_NAME and the current step in a named
		// browser window, so repeated clicks target the same window.
		SANsurferButton helpButton = new SANsurferButton("", 4);
		helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Help "));
		wizardPanel.getButtonPanel().addButton(helpButton);

		helpButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				Window.open(WizardBaseVPanel.getHelpFile(CLASS_NAME, currentStep), "ConvergeConsole_Help", "");
			}
		});

		// Every page switch goes through handleSwitch, which is the only place
		// currentPanelDisplayed and currentStep are set.
		wizardPanel.addPanelListener(new WizardPanelListener() {
			public void onPageSwitch(String name) {
				handleSwitch(name);
			}
		});

		// add first panel and make visible
		wizardPanel.displayPanel(WIZARD_HOST_SELECTION_PANEL);

		// On the finish panel Next acts as Finish: it closes the dialog and, only when hosts were
		// chosen individually rather than as a group, reconnects the hosts whose agents were
		// updated. On any other panel it moves one step forward. currentPanelDisplayed must
		// already have been set by a page switch before the first click.
		wizardPanel.getNextButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				if (currentPanelDisplayed.equals(WIZARD_FINISH_PANEL)) {
					flushPausedAlarms();
					m_Parent.hide();
					if(!hostSelectionPanel.isGroupSelected) {
						reconnectHosts();
					}
				} else
					wizardPanel.displayNextPanel();
			}
		});

		// Previous and Cancel pass straight through; Cancel only hides the dialog and does not
		// touch pending requests.
		wizardPanel.getPreviousButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				wizardPanel.displayPreviousPanel();
			}
		});

		wizardPanel.getCancelButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				m_Parent.hide();
			}
		});

		wizardPanel.setVisible(true);
		
		//IDs required for automation testing
		attachIds();

	}
	
    /**
     * Runs only when automation is enabled; the widgets are registered under fixed keys with the
     * "sahi_Wizard_" prefix so a test driver can locate them.
     */
    private void attachIds() {
        if(testDriver.isAutomationEnabled()) {
            //Step1
            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
            Button next            		= wizardPanel.getNextButton();
            Button finish          		= wizardPanel.getFinishButton();
            Button addAll           	= hostSelectionPanel.m_AddAlljButton;
            Button add              	= hostSelectionPanel.m_AddjButton;
            QSortableTableV2 table 		= protocolSelectionPanel.fileTable;
            SortableTable statusTable       = statusPanel.m_StatusTable;

            widgetMap.put("nextButton", next);
            widgetMap.put("finishButton", finish);
            widgetMap.put("cancelButton", wizardPanel.getCancelButton());
            widgetMap.put("addAllHostButton", addAll);
            widgetMap.put("addHostButton", add);
            widgetMap.put("fileSelectionTable", table);
            widgetMap.put("statusTable", statusTable);

            widgetMap.put("radioHost", hostSelectionPanel.radio1);
            widgetMap.put("radioGroup", hostSelectionPanel.radio2);

            widgetMap.put("groupFileList", hostSelectionPanel.m_FileList);
            
            
            testDriver.attachIdForElements("sahi_Wizard_", widgetMap);
        }
    }

	/**
	 * reconnectHosts
	 * 
	 */
	private void reconnectHosts() {
		// Each changed host is refreshed once, because changeHostMap holds one entry per host
		// name.
		log("Reconnecting hosts: " + changeHostMap.size());
		Iterator<String> mapItr = changeHostMap.keySet().iterator();
		while (mapItr.hasNext()) {
			String hostName = mapItr.next();
			agentUpdateImpl.refreshHostConnection(changeHostMap.get(hostName));
		}
	}

	/**
	 * handleSwitch
	 * 
	 * Called on page switch; prepares the panel that is shown.
	 * 
	 * @param name
	 */
	private void handleSwitch(String name) {

		// Recorded before the branches so that enableButtons, called later from request handling,
		// knows whether the status panel is shown.
		currentPanelDisplayed = name;

		if (name.equals(WIZARD_HOST_SELECTION_PANEL)) {
			int iSize = 0;
			if(hostSelectionPanel.m_ListModel2 != null)
				iSize = hostSelectionPanel.m_ListModel2.getSize();
			// Next is turned off on the first step when individual mode has no hosts picked (size
			// 0) or group mode has no group name; this method never turns it back on.
			if (((!hostSelectionPanel.isGroupSelected) && (iSize == 0)) || 
					(hostSelectionPanel.isGroupSelected && hostSelectionPanel.groupName == null))
				wizardPanel.getNextButton().setEnabled(false);
			currentStep = 0;
		} else if (name.equals(WIZARD_PROTOCOL_SELECTION_PANEL)) {
			// Entering the protocol step hides the table, shows the progress widgets and disables
			// Next until allProtocolsSelected finds a ticked row.
			protocolSelectionPanel.showTable(false);
			wizardPanel.getNextButton().setEnabled(false);
			if(hostSelectionPanel.isGroupSelected) {
				protocolSelectionPanel.updateProgress(0.0);
				// Previous stays off during a group lookup so the step cannot be left while the
				// poll timer is running; showProtocolSelectionPanel turns it back on.
				wizardPanel.getPreviousButton().setEnabled(false);
				populateProtocolTableFromHostGroup();
			} else {
				// In individual mode the selection is read again on every entry, so changes made
				// after going back take effect.
				selectedHostListVector = hostSelectionPanel.getM_SelectedHostListVector();
				protocolSelectionPanel.showProtocolSelectionPanel();
			}
			currentStep = 1;
		} else if (name.equals(WIZARD_CONFIRM_PANEL)) {
			// Rebuilds the confirmation table from the current ticks and starts fetching new agent
			// versions for rows that lack one.
			confirmationPanel.showConfirmationPanel();
			currentStep = 2;
		} else if (name.equals(WIZARD_STATUS_PANEL)) {
			// All navigation except Cancel is locked; the table must be populated first because
			// issueUpdateRequest sends exactly the hosts that populateStatusTable put into
			// finalFunctionList.
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(true);
			statusPanel.populateStatusTable();
			statusPanel.issueUpdateRequest();
			currentStep = 3;
		} 
		else if (name.equals(WIZARD_FINISH_PANEL)) {
			// The last step can only be left through Next, which is relabelled Finish and closes
			// the dialog in the Next click handler.
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Finish "));
			currentStep = 4;
		}
	}

	/**
	 * Contains the wigits and logic for the "ConfigWizardProtocolSelectionPanel"
	 * tab
	 * 
	 */
	public class ConfigWizardProtocolSelectionPanel extends VerticalPanel
	implements WizardClickLocationInterface {
		/**
		 * Protocol step: shows one row per host and protocol with a select box, and gates Next on
		 * at least one tick.
		 */
		SansurferLabel captionLabel = new SansurferLabel(3);
		SansurferLabel panelHeaderLabel = new SansurferLabel(1);
		QSortableTableV2 fileTable = new QSortableTableV2(this);

		/**
		 * numRows is the number of data rows shown; tableRow is the next free 0-based row while
		 * rows are being added.
		 */
		private int numRows = 0;
		private int tableRow = 0;

		int rowSelectedWithoutClick = -1;
		ScrollPanel tablePanel = new ScrollPanel();

		HorizontalPanel progressImagePanel = new HorizontalPanel();
		/**
		 * Progress widgets shown in place of the table while a group's hosts are being discovered.
		 */
		ComparableImage progressImage = new ComparableImage("com.rennemex.qms.hba.gwt.Main/bloading.gif");
		SANsurferStaticLabel progressLabel = new SANsurferStaticLabel("Adapter discovery in progress. Please wait.");
		/**
		 * Range 0 to 100; the group manager feeds it and showProtocolSelectionPanel sets it to 100
		 * when the table is ready.
		 */
		ProgressBar progressBar = new ProgressBar(0.00, 100.00);

		/**
		 * Constructor
		 * 
		 */
		public ConfigWizardProtocolSelectionPanel() {
			jbInit();
		}

		/**
		 * populateHostList
		 * 
		 */
		public void populateHostList() {

			// Row numbering restarts at 0 on every rebuild; hostInTable and hostList are emptied,
			// while the id-keyed maps are kept so existing check boxes and versions are reused.
			tableRow = 0;

			hostInTable.clear();
			hostList.clear();

			List<Host> allHost;
			List<Host> tempHostList;
			// In group mode both lists are the group's hosts, so every host gets rows. In
			// individual mode every wizard host is checked against the selection: with hosts A, B,
			// C and A, C selected, A and C get rows and B's cached entries are dropped.
			if (hostSelectionPanel.isGroupSelected) {
				allHost = selectedHostListVector2;
				tempHostList = selectedHostListVector2;
			} else {
				allHost = Arrays.asList(hostSelectionPanel.getWizardHosts());
				tempHostList = selectedHostListVector;
			}

			for (int i = 0; i < allHost.size(); i++) {
				Host tempHost = allHost.get(i);
				// Membership goes through List.contains, so it depends on Host.equals.
				if (tempHostList.contains(tempHost)) {
					// We need to update the latest host object
					updateHostList(tempHost);
				} else {
					// Remove host from the host lists that are showing while
					// populating table.
					updateAllMaps(tempHost);
				}
			}

			// numRows counts the rows placed in hostInTable. Entries cached earlier can stay in
			// hostMap without a row, for example a NIC row after the NIC feature turns off.
			numRows = hostInTable.size();

		}

		/**
		 * updateAllMaps
		 * 
		 * @param tempHost
		 */
		private void updateAllMaps(Host tempHost) {
			// Drops the entries of both protocol ids of this host from all three id-keyed maps, so
			// a later reselection starts from fresh objects.
			String hostName = tempHost.getHostName();
			Iterator<String> mapItr = hostMap.keySet().iterator();
			while (mapItr.hasNext()) {
				String hostId = mapItr.next();
				// Matches only host ids built from this host's name and a protocol, so other
				// hosts keep their entries.
				if (isIdOfHost(hostId, hostName)) {
					mapItr.remove();
				}
			}

			Iterator<String> callBackMapItr = hostCallbackMap.keySet().iterator();
			while (callBackMapItr.hasNext()) {
				String hostId = callBackMapItr.next();
				if (isIdOfHost(hostId, hostName)) {
					callBackMapItr.remove();
				}
			}

			Iterator<String> checkBoxMapItr = hostCheckBoxMap.keySet().iterator();
			while (checkBoxMapItr.hasNext()) {
				String hostId = checkBoxMapItr.next();
				if (isIdOfHost(hostId, hostName)) {
					checkBoxMapItr.remove();
				}
			}

		}

		/**
		 * Exact match on "name_FC" or "name_NIC": host "srv1" matches "srv1_" + PROTO_FC but not
		 * "srv10_" + PROTO_FC.
		 */
		private boolean isIdOfHost(String hostId, String hostName) {
			return hostId.equals(hostName + "_" + AgentUpdateHost.PROTO_FC)
					|| hostId.equals(hostName + "_" + AgentUpdateHost.PROTO_NIC);
		}

		/**
		 * updateHostList
		 * 
		 * @param m_Host
		 */
		public void updateHostList(Host m_Host) {
			// Adds up to two rows for the host, FC first and then NIC, each taking the next
			// tableRow index.
			hostList.add(m_Host);
			if (m_Host.hasFC()) {
				// Add row for FC first
				String hostId = m_Host.getHostName() + "_" + AgentUpdateHost.PROTO_FC;
				AgentUpdateHost configHost;
				// A new id gets its host wrapper, callback and check box stored under the same
				// key; an existing id reuses them, so its tick state and fetched version are kept.
				if (!hostMap.containsKey(hostId)) {
					configHost = new AgentUpdateHost(m_Host, AgentUpdateHost.PROTO_FC);
					AgentUpdateCallback callback = new AgentUpdateCallback(configHost);
					ComparableCheckBox selectCheckBox = new ComparableCheckBox();
					selectCheckBox.addClickHandler(checkBoxClickHandler);
					hostCheckBoxMap.put(hostId, selectCheckBox);
					hostCallbackMap.put(hostId, callback);
					hostMap.put(hostId, configHost);
				} else {
					configHost = hostMap.get(hostId);
					// An FC check box that was disabled is enabled again when its row is rebuilt.
					if (!hostCheckBoxMap.get(hostId).isEnabled()) {
						hostCheckBoxMap.get(hostId).setEnabled(true);
					}
				}

				// The post-increment gives rows 0, 1, 2... in the order the hosts are visited.
				hostInTable.put(tableRow++, configHost);
			}

			// Ethernet agent update needs the feature property enabled and a
			// supported agent version on the host.
			boolean isEthernetAgentUpdateEnable = Boolean.parseBoolean(Utilities.getProperty(NICAgentUpdateHandler.NIC_AGENT_UPDATE_ENABLE));
			// A NIC row needs three things: the host has NIC, the NIC feature property parses as
			// true, and the host's agent version is supported.
			boolean isSupportedAgentVersion = SupportedAgentVersions.checkEthernetAgentUpdateSupportedVersion(m_Host);
			if (m_Host.hasNIC() && isSupportedAgentVersion && isEthernetAgentUpdateEnable) {
				// Add row for NIC
				String hostId = m_Host.getHostName() + "_" + AgentUpdateHost.PROTO_NIC;
				AgentUpdateHost configHost;
				if (!hostMap.containsKey(hostId)) {
					configHost = new AgentUpdateHost(m_Host, AgentUpdateHost.PROTO_NIC);
					AgentUpdateCallback callback = new AgentUpdateCallback(configHost);
					ComparableCheckBox selectCheckBox = new ComparableCheckBox();
					selectCheckBox.addClickHandler(checkBoxClickHandler);
					hostCheckBoxMap.put(hostId, selectCheckBox);
					hostCallbackMap.put(hostId, callback);
					hostMap.put(hostId, configHost);

				} else {
					configHost = hostMap.get(hostId);
				}
				hostInTable.put(tableRow++, configHost);
			}

		}





		/**
		 * populateFileTable
		 * 
		 */
		public void populateFileTable() {

			// Relies on populateHostList having set numRows and hostInTable beforehand.
			int rows = numRows;
			int cols = TOTAL_COLUMNS;

			/*
			 * Delete all rows except the header row 0.
			 */
			int rowCount = fileTable.getRowCount();
			// Deletes row 1 rowCount - 1 times, leaving only the header; with 4 rows, three
			// deletes leave row 0.
			if (rowCount > 1) {
				for (int i = 0; i < rowCount - 1; i++) {
					fileTable.deleteRow(1);
				}
			}

			/**
			 * This determines the content of the actual cells in the table.
			 */
			for (int row = 1; row <= rows; row++) {
				for (int col = 0; col < cols; col++) {
					// Table row 1 holds data row 0 because row 0 is the header.
					Object cellValue = getValueAt(row - 1, col); // get content;
					// the checkbox column (col 0) is set using a widget
					if (col == 0) {
						// Column 0 holds the row's check box widget taken from hostCheckBoxMap;
						// the confirmation table later places the same instance in its own column
						// 0.
						fileTable.setValue(row, col, (Widget) cellValue);
					}
					// else set via a string
					else {
						String value = "";
						if (cellValue != null) {
							value = cellValue.toString();
						}
						fileTable.setValue(row, col, value);
					}
				}
			}

			decorateFileTable(fileTable, numRows, TOTAL_COLUMNS);

			if (fileTable.getRowCount() > 1) {
				// Highlights the first data row when the table has any.
				fireSelectionRowClicked(1);
			}

		} // end populateFileTable

		/**
		 * Returns the value of a cell in the table.
		 * 
		 * @param row.
		 *            0 based data row, not counting the header row.
		 * @param col.
		 */
		private Object getValueAt(int row, int col) {

			// Returns null for a negative row or a row with no host; columns above 4 return the
			// host object itself.
			if (row >= 0)
			{
				AgentUpdateHost agentUpdateHost = hostInTable.get(row);
				if (agentUpdateHost == null)
					return null;

				switch (col) {
				case 0: {
					return hostCheckBoxMap.get(agentUpdateHost.getHostId());
				}
				case 1: {
					return agentUpdateHost.getHostName();
				}
				case 2: {
					return agentUpdateHost.getOsName();
				}
				case 3:
					return agentUpdateHost.getProtocol();
				case 4:
					return agentUpdateHost.getAgentVersion();
				default: {
					return agentUpdateHost;
				}
				}
			}
			return null;
		}

		/**
		 * jbInit
		 */
		private void jbInit() {

			// Builds the layout with the table hidden and the progress label and bar visible,
			// matching the state while discovery runs.
			setHeight("450px");

			// set up the label for the tab. This appears at the very top of the
			// tab.
			captionLabel.setText(HBAConstants.getString("ConfigWizardAgentUpdateProtocolSelectionPanelText"));
			panelHeaderLabel.setText("Protocol Selection");

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.setWidth("98%");

			fileTable.setStyleName("sortableTable");
			fileTable.addStyleName("whiteSpace");
			fileTable.setBorderWidth(1);
			fileTable.setCellPadding(4);
			fileTable.setCellSpacing(1);
			fileTable.addColumnHeader(HBAConstants.getString("HBA_Port_Selection"), 0);
			fileTable.addColumnHeader(HBAConstants.getString("HOST_"), 1);
			fileTable.addColumnHeader(HBAConstants.getString("OS_"), 2);
			fileTable.addColumnHeader(HBAConstants.getString("PROTOCOL_"), 3);
			fileTable.addColumnHeader(HBAConstants.getString("Agent_Version_"), 4);

			if (!DesignUtility.isInternetExplorer()) {
				tablePanel.setWidth("98%");
			}
			fileTable.setWidth("98%");
			// Acts only when the click source is a CheckBox: the matching box in column 0 is
			// unticked and disabled without firing value-change events.
			fileTable.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					Object src = event.getSource();
					if(src instanceof CheckBox) {
						CheckBox sourceCheckBox = (CheckBox) src;
						int rows = fileTable.getRowCount();
						for (int i = 1; i < rows; i++) {
							// The cast assumes column 0 of every data row holds a CheckBox, as
							// populateFileTable places there.
							CheckBox box = (CheckBox) fileTable.getWidget(i, 0);
							if(box.equals(sourceCheckBox)) {
								box.setValue(false, false);
								box.setEnabled(false);
							}
						}
					}
				}

			});
			tablePanel.add(fileTable);

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(panelHeaderLabel);

			Label filler2 = new Label();
			filler2.setHeight("10px");
			innerVerticalPanel.add(filler2);

			innerVerticalPanel.add(captionLabel);

			Label filler3 = new Label();
			filler3.setHeight("10px");
			innerVerticalPanel.add(filler3);

			// Hidden at build time; showTable(true) swaps them in and hides the progress widgets.
			captionLabel.setVisible(false);
			tablePanel.setVisible(false);
			innerVerticalPanel.add(tablePanel);

			progressLabel.setWidth("100%");
			progressImagePanel.add(progressLabel);
			progressImagePanel.setSize("400px", "300px");
			progressImagePanel.setSpacing(8);
			innerVerticalPanel.add(progressImagePanel);
			innerVerticalPanel.add(progressBar);

			outerHorizPanel.add(innerVerticalPanel);

			add(outerHorizPanel);

			innerVerticalPanel.setWidth("98%");
			setSpacing(4);

			// Styles the header with zero data rows so the empty table is formatted before first
			// use.
			decorateFileTable(fileTable, numRows, TOTAL_COLUMNS);
		}

		/**
		 * The table and the progress widgets are always shown in opposite states.
		 */
		public void showTable(boolean show) {
			captionLabel.setVisible(show);
			tablePanel.setVisible(show);
			progressImagePanel.setVisible(!show);
			progressBar.setVisible(!show);
		}
		public void updateProgress(double curProgress) {
			progressBar.setProgress(curProgress);
		}


		public void fireSelectionRowClicked(final int row) {
			// setStyleName replaces the row's style, so the alternating row style is gone from
			// that row until the next decorate call.
			if (row < fileTable.getRowCount()) {
				fileTable.getRowFormatter().setStyleName(row, "selected");

			}
		}

		public void nonHeaderRowClicked(final int row) {
			if (row < fileTable.getRowCount()) {
				// Re-decorating first clears the highlight from the row selected before, then the
				// clicked row is marked.
				decorateFileTable(fileTable, numRows, TOTAL_COLUMNS);
				fileTable.getRowFormatter().setStyleName(row, "selected");
			}
		}

		public void showProtocolSelectionPanel() {
			// The steps run in order: full progress, rebuild rows, rebuild table, recompute Next,
			// show the table. An exception while building is shown in an alert, and Previous is
			// turned back on in both cases.
			updateProgress(100.0);
			populateHostList();
			try {
				populateFileTable();
				allProtocolsSelected();
				showTable(true);
			} catch (Exception ex) {
				ex.printStackTrace();
				Window.alert(ex.getMessage() + "");
			}
			wizardPanel.getPreviousButton().setEnabled(true);
		}

		/**
		 * On a table sort this method is called. The sort calls
		 * tableModel.setValueAt() on every cell in the table and this causes
		 * the formatting of the table to be lost. By re-calling
		 * decorateFileTable() above, we ensure formatting is properly applied.
		 */
		public void headerClicked() {
			decorateFileTable(fileTable, numRows, TOTAL_COLUMNS);
		}
	}

	/**
	 * Shared by every row check box; each click recomputes whether Next may be enabled.
	 */
	ClickHandler checkBoxClickHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {
			allProtocolsSelected();
		}
	};

	/**
	 * Next is enabled only if a ticked box belongs to a row now shown; for example, a ticked A_FC
	 * that is no longer in hostInTable does not count.
	 */
	public void allProtocolsSelected(){
		boolean isAnyOneSelected = false;
		Iterator<String> checkBoxMapItr = hostCheckBoxMap.keySet().iterator();
		while (checkBoxMapItr.hasNext()) {
			String hostId = checkBoxMapItr.next();
			// Next is enabled when at least one check box in the map is ticked, counting only
			// boxes whose rows are shown.
			if(hostInTable.containsValue(hostMap.get(hostId)) && hostCheckBoxMap.get(hostId).getValue())
				isAnyOneSelected = true;
		}
		wizardPanel.getNextButton().setEnabled(isAnyOneSelected);
	}

	/**
	 * Attaches style names and alignments to the header and data rows of the
	 * given table.
	 */
	private void decorateFileTable(FlexTable fileTable, int numRows, int columns) {

		// Format the header.
		HTMLTable.RowFormatter rowFormatter = fileTable.getRowFormatter();
		// The header style comes from the main entry point; the columns argument limits both
		// header and data styling to the table's width.
		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
		HTMLTable.CellFormatter cellFormatter = fileTable.getCellFormatter();

		for (int colIndex = 0; colIndex < columns; colIndex++) {
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_BOTTOM);
		}

		// Apply style to alternating rows. Take care to skip over the headers
		for (int rowIndex = 1; rowIndex <= numRows; rowIndex++) {
			// Data rows alternate: odd rows (1, 3...) get "tableRow" and even rows (2, 4...) get
			// "customRowStyle".
			if ((rowIndex % 2) == 0) {
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			} else {
				rowFormatter.setStyleName(rowIndex, "tableRow");
			}

			for (int colIndex = 0; colIndex < columns; colIndex++) {
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
				// Column 0 is centred, column 1 left-aligned, and columns 2 to 6 right-aligned.
				if (colIndex == 0) {
					cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
				} else if (colIndex == 1) {
					cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
				} else if (colIndex == 2 || colIndex == 3 || colIndex == 4 || colIndex == 5|| colIndex == 6){
					cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_RIGHT, HasVerticalAlignment.ALIGN_MIDDLE);
				}
			}
		}
	}

	/**
	 * Contains the wigits and logic for the "Confirm" panel
	 */
	public class ConfigWizardConfirmationPanel extends VerticalPanel implements WizardClickLocationInterface {
		/**
		 * Confirmation step: lists the ticked rows, fetches each one's new agent version and shows
		 * per-row progress in column 6.
		 */
		SansurferLabel captionLabel = new SansurferLabel(3);
		SansurferLabel panelHeaderLabel = new SansurferLabel(1);
		QSortableTableV2 confirmFileTable = new QSortableTableV2(this);
		private int numRows = 0;
		private int tableRow = 0;
		ScrollPanel tablePanel = new ScrollPanel();

		public ConfigWizardConfirmationPanel() {
			jbInit();
		}

		private void jbInit() {
			setHeight("450px");
			setStyleName("wizardRightPanel");

			captionLabel.setText(HBAConstants.getString("ConfigWizardAgentUpdateFetchAgentVersionPanelText"));
			panelHeaderLabel.setText("New Agent Version Retrieval");

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.setWidth("98%");

			confirmFileTable.setStyleName("sortableTable");
			confirmFileTable.setBorderWidth(1);
			confirmFileTable.setCellPadding(4);
			confirmFileTable.setCellSpacing(1);
			confirmFileTable.addColumnHeader(HBAConstants.getString("HBA_Port_Selection"), 0);
			confirmFileTable.addColumnHeader(HBAConstants.getString("HOST_"), 1);
			confirmFileTable.addColumnHeader(HBAConstants.getString("OS_"), 2);
			confirmFileTable.addColumnHeader(HBAConstants.getString("PROTOCOL_"), 3);
			confirmFileTable.addColumnHeader(HBAConstants.getString("Agent_Version_"), 4);
			confirmFileTable.addColumnHeader(HBAConstants.getString("New_Agent_Version_"), 5);
			confirmFileTable.addColumnHeader("", 6);
			confirmFileTable.setWidth("98%");
			confirmFileTable.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {
					Object src = event.getSource();
					if(src instanceof CheckBox) {
						CheckBox sourceCheckBox = (CheckBox) src;
						int rows = confirmFileTable.getRowCount();
						for (int i = 1; i < rows; i++) {
							CheckBox box = (CheckBox) confirmFileTable.getWidget(i, 0);
							if(box.equals(sourceCheckBox)) {
								box.setValue(false, false);
								box.setEnabled(false);
							}
						}
					}
				} 
			});

			tablePanel.add(confirmFileTable);

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(panelHeaderLabel);

			Label filler2 = new Label();
			filler2.setHeight("10px");
			innerVerticalPanel.add(filler2);

			innerVerticalPanel.add(captionLabel);

			Label filler3 = new Label();
			filler3.setHeight("10px");
			innerVerticalPanel.add(filler3);

			innerVerticalPanel.add(tablePanel);

			add(innerVerticalPanel);
		}

		/**
		 * showConfirmationPanel.
		 * 
		 */
		public void showConfirmationPanel() {
			// The selected rows must exist before the fetch starts, because the fetch marks rows
			// as in progress through findRowForHost.
			populateSelectedHostList();
			try {
				populateFileTable();
				agentUpdateImpl.issueFetchAgentVersionRequest();
			} catch (Exception ex) {
				ex.printStackTrace();
				Window.alert(ex.getMessage() + "");
			}
		}

		/**
		 * populateSelectedHostList
		 * 
		 */
		public void populateSelectedHostList() {
			// Rows are numbered from 0 in hostMap iteration order, which is a HashMap order, so
			// they need not follow the protocol table's order.
			selectedHostInTable.clear();

			tableRow = 0;

			Iterator<String> mapItr = hostMap.keySet().iterator();
			while (mapItr.hasNext()) {
				String hostId = mapItr.next();
				AgentUpdateHost agentUpdateHost = hostMap.get(hostId);
				// Only checked ids shown in the protocol table make it into the confirm table,
				// numbered from 0 in map order.
				if (hostInTable.containsValue(agentUpdateHost) && hostCheckBoxMap.get(hostId).getValue()) {
					// Add row
					agentUpdateHost.setSelected(true);
					selectedHostInTable.put(tableRow++, agentUpdateHost);
				}
			}
			// numRows feeds both table filling and decoration of this panel.
			numRows = selectedHostInTable.size();
		}

		public void populateFileTable() {
			int rows = numRows;
			int cols = TOTAL_CONFIRMTABLE_COLUMN;

			/*
			 * Delete all rows except the header row 0.
			 */
			int rowCount = confirmFileTable.getRowCount();
			// Same header-preserving clear as in the protocol table.
			if (rowCount > 1) {
				for (int i = 0; i < rowCount - 1; i++) {
					confirmFileTable.deleteRow(1);
				}
			}

			/**
			 * This determines the content of the actual cells in the table.
			 */
			for (int row = 1; row <= rows; row++) {
				for (int col = 0; col < cols; col++) {
					Object cellValue = getValueAt(row - 1, col); // get content;
					// The check box in column 0 is the same widget shown on the protocol step.
					if (col == 0) {
						confirmFileTable.setValue(row, col, (Widget) cellValue);
					} else {
						String value = "";
						if (cellValue != null) {
							value = cellValue.toString();
						}
						confirmFileTable.setValue(row, col, value);
					}
				}
			}

			decorateFileTable(confirmFileTable, numRows, TOTAL_CONFIRMTABLE_COLUMN);

			if (confirmFileTable.getRowCount() > 1) {
				fireSelectionRowClicked(1);
			}

		} // end populateFileTable

		/**
		 * Column 5 holds the fetched version and column 6 starts as empty text, to be replaced by
		 * a status image.
		 */
		private Object getValueAt(int row, int col) {

			if (row >= 0) {

				AgentUpdateHost agentUpdateHost = selectedHostInTable.get(row);
				if (agentUpdateHost == null)
					return null;

				switch (col) {
				case 0: {
					return hostCheckBoxMap.get(agentUpdateHost.getHostId());
				}
				case 1: {
					return agentUpdateHost.getHostName();
				}
				case 2: {
					return agentUpdateHost.getOsName();
				}
				case 3:
					return agentUpdateHost.getProtocol();
				case 4:
					return agentUpdateHost.getAgentVersion();
				case 5:
					return agentUpdateHost.getNewAgentVersion();
				case 6:
					return "";
				default: {
					return agentUpdateHost;
				}
				}
			}
			return null;
		}

		public void fireSelectionRowClicked(final int row) {
			if (row < confirmFileTable.getRowCount()) {
				confirmFileTable.getRowFormatter().setStyleName(row, "selected");
			}
		}

		/**
		 * updateStatusImageInTable
		 * 
		 * @param row
		 * @param status
		 */
		public void updateStatusImageInTable(int row, int status) {
			// row is a table row, counting the header. STATUS_NONE clears the cell and returns
			// with no image; the other known states set an icon and tooltip.
			ComparableImage img = new ComparableImage();
			img.setSize("20px", "20px");
			switch (status) {
			case STATUS_NONE : {
				confirmFileTable.setValue(row, 6, "");
				return;
			}
			case STATUS_INPROGRESS: {
				img.setUrl("com.rennemex.qms.hba.gwt.Main/bloading.gif");
				img.setTitle("Requested update in progress");
				break;
			}
			case STATUS_SUCCESS: {
				img.setUrl("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif");
				img.setTitle("Requested update completed.");
				break;
			}
			case STATUS_FAILURE: {
				img.setUrl("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif");
				img.setTitle("Requested update failed.");
				break;
			}
			}

			confirmFileTable.setWidget(row, 6, img);
		}

		/**
		 * updateImageInTable
		 * 
		 * @param configHost
		 * @param imgStatus
		 */
		public void updateImageInTable(AgentUpdateHost configHost, int imgStatus) {
			// findRowForHost returns a 0-based data row, so 1 is added to skip the header.
			Integer row = findRowForHost(configHost);
			if (row != -1) {
				updateStatusImageInTable((row + 1), imgStatus);
			}
		}

		/**
		 * findRowForHost
		 * 
		 * @param configHost
		 * @return 0 based data row of the host, or -1 if not found
		 */
		public int findRowForHost(AgentUpdateHost configHost) {
			// Scans by host id and resets row to -1 after each mismatch: with {0: A_FC, 1: B_NIC},
			// looking up B_NIC returns 1 and a missing id returns -1.
			Iterator<Integer> mapItr = selectedHostInTable.keySet().iterator();
			AgentUpdateHost agentUpdateHost;
			Integer row = -1;
			while (mapItr.hasNext()) {
				row = mapItr.next();
				agentUpdateHost = selectedHostInTable.get(row);
				if (configHost.getHostId().equals(agentUpdateHost.getHostId())) {
					break;
				}
				row = -1;
			}
			return row;
		}

		public void updateTable(AgentUpdateHost configHost, String status, int imgStatus) {
			Integer row = findRowForHost(configHost);
			if (row != -1) {
				// The fetched version or error text goes into the new-version column of the host's
				// row.
				confirmFileTable.setValue((row + 1), COLUMN_NEW_AGENT_VERSION, status);
				updateStatusImageInTable((row + 1), imgStatus);
			}
		}

		/**
		 * Reapplies decoration to the table and marks the clicked row as
		 * selected.
		 */
		public void nonHeaderRowClicked(final int row) {
			if (row < confirmFileTable.getRowCount()) {
				decorateFileTable(confirmFileTable, numRows, TOTAL_CONFIRMTABLE_COLUMN);
				confirmFileTable.getRowFormatter().setStyleName(row, "selected");
			}
		}

		/**
		 * On a table sort this method is called. The sort calls
		 * tableModel.setValueAt() on every cell in the table and this causes
		 * the formatting of the table to be lost. By re-calling
		 * decorateFileTable() above, we ensure formatting is properly applied.
		 */
		public void headerClicked() {
			decorateFileTable(confirmFileTable, numRows, TOTAL_CONFIRMTABLE_COLUMN);
		}

	}

	/**
	 * Contains the wigets and logic for the "status" panel
	 * 
	 */
	public class ConfigWizardStatusPanel extends WizardStatusBasePanel {
		/**
		 * Hosts to update, appended by populateStatusTable; its size also bounds the scan in
		 * getStatusTableRow.
		 */
		List<AgentUpdateHost> finalFunctionList = new ArrayList<AgentUpdateHost>();
		/**
		 * Column of the status text; column 3 holds the status image.
		 */
		final int STATUS_COLUMN = 2;

		/**
		 * Constructor
		 * 
		 * @param parent -
		 *            the wizard dialog owning this panel
		 */
		public ConfigWizardStatusPanel(SANAgentUpdateWizardDialog parent) {
			// Takes the outer wizardPanel, which init assigns before building this panel.
			super(SANAgentUpdateWizardDialog.this.wizardPanel);
			setHeight("450px");
			setStyleName("wizardRightPanel");

			m_ParentPanel = parent;
			// Registers this panel as a listener on the base class connection.
			m_Connection.addConnectionListener(this);

			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardAgentUpdateStatusPanelHeader"));

			m_StatusTable.setStyleName("sortableTableWizardStatus");
			m_StatusTable.setBorderWidth(1);
			m_StatusTable.setCellPadding(4);
			m_StatusTable.setCellSpacing(1);
			m_StatusTable.addColumnHeader(HBAConstants.getString("Host_"), 0);
			m_StatusTable.addColumnHeader(HBAConstants.getString("PROTOCOL_"), 1);
			m_StatusTable.addColumnHeader(HBAConstants.getString("Update_Status"), 2);
			m_StatusTable.addColumnHeader("", 3);

			if (!DesignUtility.isInternetExplorer()) {
				m_StatusTable.setWidth("98%");
			}

			VerticalPanel tablePanel = new VerticalPanel();
			tablePanel.add(m_StatusTable);

			HorizontalPanel outerHorizPanel = new HorizontalPanel();

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
			innerVerticalPanel.add(tablePanel);

			outerHorizPanel.add(innerVerticalPanel);

			tablePanel.setWidth("98%");
			innerVerticalPanel.setWidth("98%");
			outerHorizPanel.setWidth("98%");

			add(outerHorizPanel);
		}

		/**
		 * getStatusTableRow
		 * 
		 * @param hostName
		 * @param protocol
		 * @return
		 */
		private int getStatusTableRow(String hostName, String protocol) {
			// Finds the row by case-insensitive host name and protocol; with no match the loop
			// ends at numRows + 1, e.g. 3 for two rows.
			int numRows = finalFunctionList.size();

			String tempHostName;
			String tempProtocol;
			int row = 1;

			for (row = 1; row <= numRows; row++) {
				tempHostName = m_StatusTable.getText(row, 0);
				tempProtocol = m_StatusTable.getText(row, 1);
				if (tempHostName.equalsIgnoreCase(hostName) && tempProtocol.equalsIgnoreCase(protocol)) {
					break;
				}
			}
			return row;
		}

		/**
		 * updateStatusInTable
		 * 
		 * @param hostName
		 * @param protocol
		 * @param status
		 */
		public void updateStatusInTable(String hostName, String protocol, String status) {
			int row = getStatusTableRow(hostName, protocol);
			// Appends the new text to the trimmed old one with a comma and CRLF unless the old
			// text is empty or already contained; "Updating agent" plus "Agent update failed."
			// gives "Updating agent,\r\nAgent update failed.".
			String oriStatus = m_StatusTable.getText(row, STATUS_COLUMN).trim();
			if (status != null && !status.contains(oriStatus) && oriStatus.length() > 0)
				status = oriStatus + ",\r\n" + status;

			// A null status leaves the cell as it is.
			if (status != null)
				m_StatusTable.setText(row, STATUS_COLUMN, status);
		}

		/**
		 * <p>
		 * updateStatusImageInTable.
		 * </p>
		 * 
		 * @param hostName
		 *            a {@link java.lang.String} object.
		 * @param protocol
		 *            a {@link java.lang.String} object.
		 * @param status
		 *            a int.
		 */
		public void updateStatusImageInTable(String hostName, String protocol, int status) {
			// Unlike the confirmation panel's version, STATUS_NONE breaks instead of returning, so
			// the cell text is cleared and a blank image is still placed.
			int row = getStatusTableRow(hostName, protocol);
			ComparableImage img = new ComparableImage();
			img.setSize("20px", "20px");
			switch (status) {
			case STATUS_NONE: {
				m_StatusTable.setValue(row, 3, "");
				break;
			}

			case STATUS_INPROGRESS: {
				img.setUrl("com.rennemex.qms.hba.gwt.Main/bloading.gif");
				img.setTitle("Requested update in progress");
				break;
			}
			case STATUS_SUCCESS: {
				img.setUrl("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif");
				img.setTitle("Requested update in progress, Host will reconnect after finishing wizard.");
				break;
			}
			case STATUS_FAILURE: {
				img.setUrl("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif");
				img.setTitle("Requested update failed.");
				break;
			}
			}

			m_StatusTable.setWidget(row, 3, img);
		}

		/**
		 * issueUpdateRequest.
		 * 
		 */
		public void issueUpdateRequest() {
			// Uses the list built by populateStatusTable, which handleSwitch calls first.
			agentUpdateImpl.issueAgentUpdateRequest(finalFunctionList);
		}
		
		/**
		 * Populates the status table.
		 */
		public void populateStatusTable() {
			// Only rows still ticked are kept; updateAgentVersion unticks rows whose version fetch
			// failed, so those hosts drop out here.
			Iterator<Integer> mapItr = selectedHostInTable.keySet().iterator();
			Integer tempRow;
			AgentUpdateHost agentUpdateHost;
			while (mapItr.hasNext()) {
				tempRow = mapItr.next();
				agentUpdateHost = selectedHostInTable.get(tempRow);
				if (hostCheckBoxMap.get(agentUpdateHost.getHostId()).getValue()) {
					finalFunctionList.add(agentUpdateHost);
				}
			}

			// Four columns: host, protocol, status text, and an info icon whose tooltip repeats
			// the status text.
			int numCols = 4;
			int numRows = finalFunctionList.size();
			AgentUpdateHost model;

			int rowCount = m_StatusTable.getRowCount();
			if (rowCount > 1) {
				for (int i = 0; i < rowCount - 1; i++) {
					m_StatusTable.deleteRow(1);
				}
			}

			/**
			 * This determines the content of the actual cells in the table.
			 */
			for (int row = 1; row <= numRows; row++) {
				model = finalFunctionList.get(row - 1);
				for (int col = 0; col < numCols; col++) {
					if (col == 0) {
						m_StatusTable.setText(row, col, model.getHostName());
					} else if (col == 1) {
						m_StatusTable.setText(row, col, model.getProtocol());
					}else if(col == 2){
						// The text comes from getStatus; a host still at status 0 shows "Updating
						// agent ".
						m_StatusTable.setText(row, col, agentUpdateImpl.getStatus(model.getStatus()));
					} else if(col == 3){
						ComparableImage image = new ComparableImage();
						image.setUrl("com.rennemex.qms.hba.gwt.Main/info.gif");
						image.setTitle(agentUpdateImpl.getStatus(model.getStatus()));
						m_StatusTable.setWidget(row, col, image);
					}

				}
			}

			// Decoration runs after sorting so the styles match the final row order.
			m_StatusTable.sortAfterPoll();
			decorateFileTable(m_StatusTable, numRows, numCols);
		}
	}

	/**
	 * log
	 * 
	 * @param input
	 */
	public void log(String input) {
		// Sends the message to the server log as a warning, prefixed with the wizard name.
		MainEntryPoint.getService().warn(" [ Agent Update Wizard ] " + input, CallBackUtil.callBackTrace);
	}

	/**
	 * AgentUpdateImpl
	 * 
	 *  
	 */
	private class AgentUpdateImpl extends AgentUpdate {
		/**
		 * Busy flags, one per protocol and phase: set when a request is sent and cleared when its
		 * result or a cancel arrives, so only one FC and one NIC request run at a time.
		 */
		private boolean isUpdatingFCAgent = false;
		private boolean isFetchingFCAgentVersion = false;
		private boolean isUpdatingNICAgent = false;
		private boolean isFetchingEtherntAgentVersion = false;
		/**
		 * Constructor
		 */
		public AgentUpdateImpl() {

		}

		/**
		 * issueAgentUpdateRequest.
		 * 
		 * @param finalFunctionList
		 */
		public void issueAgentUpdateRequest(List<AgentUpdateHost> finalFunctionList) {
			// Only hosts with status 0, which updateAgentVersion treats as a successful version
			// fetch, are queued; hosts at status 9 or failed are skipped. Each queued row gets the
			// in-progress image.
			fcAgentUpdateCallbackList
			.clear();
			nicAgentUpdateCallbackList.clear();
			Iterator<AgentUpdateHost> listItr = finalFunctionList.iterator();
			while (listItr.hasNext()) {
				AgentUpdateHost agentUpdateHost = listItr.next();
				String hostId = agentUpdateHost.getHostId();
				if (agentUpdateHost.getStatus() == 0) {
					if (agentUpdateHost.getProtocol().equals(AgentUpdateHost.PROTO_FC)) {
						fcAgentUpdateCallbackList.add(hostCallbackMap.get(hostId));
					} else if (agentUpdateHost.getProtocol().equals(AgentUpdateHost.PROTO_NIC)) {
						nicAgentUpdateCallbackList.add(hostCallbackMap.get(hostId));
					}
					statusPanel.updateStatusImageInTable(agentUpdateHost.getHostName(), agentUpdateHost.getProtocol(), STATUS_INPROGRESS);
				}
			}

			// Both queues start independently, so one FC and one NIC update can run at the same
			// time.
			issueFcRequest();
			issueNicRequest();
		}

		/**
		 * issueFcRequest.
		 * 
		 */
		private void issueFcRequest() {
			// The head stays in the list until setUpdateAgentStatus removes it; its status becomes
			// 5 while the dialog is open, and task code 1 selects an agent update. enableButtons
			// runs whether or not a request was sent.
			if (!isUpdatingFCAgent && fcAgentUpdateCallbackList.size() > 0) {
				isUpdatingFCAgent = true;
				AgentUpdateCallback callback = fcAgentUpdateCallbackList.get(0);
				AgentUpdateHost configHost = callback.getConfigHost();
				log("Agent updating on " + configHost.getHostId());
				configHost.setStatus(5);
				// task 1: update the agent
				fcHandler.showPasswordDialog(callback, 1);
			}
			enableButtons();
		}

		/**
		 * issueNicRequest.
		 * 
		 */
		private void issueNicRequest() {
			if (!isUpdatingNICAgent && nicAgentUpdateCallbackList.size() > 0) {
				isUpdatingNICAgent = true;
				AgentUpdateCallback callback = nicAgentUpdateCallbackList.get(0);
				AgentUpdateHost configHost = callback.getConfigHost();
				log("Agent updating on " + configHost.getHostId());
				configHost.setStatus(5);
				// task 1: update the agent
				nicHandler.showPasswordDialog(callback, 1);
			}
			enableButtons();
		}

		/**
		 * issueFetchAgentVersionRequest.
		 * 
		 */
		public void issueFetchAgentVersionRequest() {
			// Queues every shown, ticked host whose stripped new version is empty and whose status
			// is -1, setting it to 8 meanwhile. A host already fetched or tried has a different
			// status and is not fetched again on a later visit. Each ticked host is also put in
			// selectedHostMap.
			fcAgentUpdateCallbackList
			.clear();
			nicAgentUpdateCallbackList.clear();
			Iterator<String> mapItr = hostMap.keySet().iterator();
			while (mapItr.hasNext()) {
				String hostId = mapItr.next();
				AgentUpdateHost agentUpdateHost = hostMap.get(hostId);
				if (hostInTable.containsValue(agentUpdateHost) && hostCheckBoxMap.get(hostId).getValue()) {
					agentUpdateHost.setSelected(true);
					selectedHostMap.put(hostId, agentUpdateHost);
					String agentVersionString = GeneralUtils.stripChars(agentUpdateHost.getNewAgentVersion());
					// Example: new version "" with status -1 is queued; the same host after its
					// fetch, at status 0, 7 or 9, is skipped.
					if (agentVersionString != null && agentVersionString.length() == 0 && agentUpdateHost.getStatus() == -1) {
						agentUpdateHost.setStatus(8);
						if (agentUpdateHost.getProtocol().equals(AgentUpdateHost.PROTO_FC)) {
							fcAgentUpdateCallbackList.add(hostCallbackMap.get(hostId));
						} else if (agentUpdateHost.getProtocol().equals(AgentUpdateHost.PROTO_NIC)) {
							nicAgentUpdateCallbackList.add(hostCallbackMap.get(hostId));
						}
						confirmationPanel.updateImageInTable(agentUpdateHost, STATUS_INPROGRESS);
					}
				}
			}

			issueFetchFCAgentVersionRequest();
			issueFetchNICAgentVersionRequest();
		}

		/**
		 * issueFetchFCAgentVersionRequest.
		 * 
		 */
		private void issueFetchFCAgentVersionRequest() {
			if (!isFetchingFCAgentVersion && fcAgentUpdateCallbackList.size() > 0) {
				isFetchingFCAgentVersion = true;
				AgentUpdateCallback callback = fcAgentUpdateCallbackList.get(0);
				log("Fetch agent version for " + callback.getConfigHost().getHostId());
				AgentUpdateHost configHost = callback.getConfigHost();
				String agentVersionString = GeneralUtils.stripChars(configHost.getNewAgentVersion());
				// The password dialog opens only when the head's new version is still empty after
				// stripChars; task code 0 selects a version fetch.
				if (agentVersionString != null && agentVersionString.length() == 0) {
					// task 0: fetch the new agent version
					fcHandler.showPasswordDialog(callback, 0);
				}
			}
			enableButtons();
		}

		/**
		 * issueFetchNICAgentVersionRequest.
		 * 
		 */
		private void issueFetchNICAgentVersionRequest() {
			if (!isFetchingEtherntAgentVersion && nicAgentUpdateCallbackList.size() > 0) {
				isFetchingEtherntAgentVersion = true;
				AgentUpdateCallback callback = nicAgentUpdateCallbackList.get(0);
				log("Fetch agent version for " + callback.getConfigHost().getHostId());
				AgentUpdateHost configHost = callback.getConfigHost();
				String agentVersionString = GeneralUtils.stripChars(configHost.getNewAgentVersion());
				if (agentVersionString != null && agentVersionString.length() == 0) {
					// task 0: fetch the new agent version
					nicHandler.showPasswordDialog(callback, 0);
				}
			}
			enableButtons();
		}

		/**
		 * enableButtons.
		 */
		public void enableButtons() {
			// With both queues empty, Next is enabled and Previous disabled, and Cancel is
			// disabled only on the status panel. While any request is queued, all three buttons
			// are disabled.
			if (nicAgentUpdateCallbackList.size() == 0 && fcAgentUpdateCallbackList.size() == 0) {
				wizardPanel.getNextButton().setEnabled(true);
				if (currentPanelDisplayed.equals(WIZARD_STATUS_PANEL)) {
					wizardPanel.getCancelButton().setEnabled(false);
				} else {
					wizardPanel.getCancelButton().setEnabled(true);
				}
				wizardPanel.getPreviousButton().setEnabled(false);
			} else {
				wizardPanel.getNextButton().setEnabled(false);
				wizardPanel.getCancelButton().setEnabled(false);
				wizardPanel.getPreviousButton().setEnabled(false);
			}
		}

		/**
		 * getStatus.
		 * 
		 * @param hostStatus
		 * @return status text for the host status
		 */
		public String getStatus(int hostStatus){
			// Maps status codes to text: 0, 4, 6, 7 and 9 have their own messages, and every other
			// code, including 3, 5 and 8 used elsewhere in this class, gives "Unable to process
			// request.".
			String status;
			switch (hostStatus) {
			case 0:
				status = "Updating agent ";
				break;
			case 4:
				status = "Agent update failed.";
				break;
			case 6:
				status = HBAConstants.getString("OPERATION_CANCELLED_BY_USER");
				break;
			case 7:
				status = "Unexpected error";
				break;
			case 9:
				status = "You are running the most up to date version.";
				break;
			default:
				status = "Unable to process request.";
			}
			return status;
		}

		/**
		 * Handles a version fetch result. Status 0 shows the new version and keeps the host
		 * ticked; 9 shows the version but marks the host unselected; 7 and any other code show
		 * error text, mark the host unselected and untick its box so the status step skips it.
		 */
		public void updateAgentVersion(AgentUpdateCallback callback){
			AgentUpdateHost configHost = callback.getConfigHost();
			configHost.setFetchingAgentVersion(false);
			String hostId = configHost.getHostId();
			String status;
			int imgStatus;
			if (configHost.getStatus() == 0) {
				status = configHost.getNewAgentVersion();
				imgStatus = STATUS_SUCCESS;
			} else if (configHost.getStatus() == 7) {
				status = getStatus(configHost.getStatus());
				imgStatus = STATUS_FAILURE;
				// Deselect hosts whose new agent version could not be fetched.
				configHost.setSelected(false);
				CheckBox checkBox = hostCheckBoxMap.get(hostId);
				if(checkBox != null)
					checkBox.setValue(false);
			} else if(configHost.getStatus() == 9) {
				status = configHost.getNewAgentVersion();
				imgStatus = STATUS_SUCCESS;
				configHost.setSelected(false);
			} else {
				status = getStatus(configHost.getStatus());
				imgStatus = STATUS_FAILURE;
				configHost.setSelected(false);
				CheckBox checkBox = hostCheckBoxMap.get(hostId);
				if(checkBox != null)
					checkBox.setValue(false);
			}

			// The callback leaves its protocol's queue, the busy flag is cleared and the next
			// fetch for that protocol starts, so fetches run one at a time per protocol.
			if (configHost.getProtocol().equals(AgentUpdateHost.PROTO_FC) && fcAgentUpdateCallbackList.size() > 0) {
				fcAgentUpdateCallbackList.remove(callback);
				isFetchingFCAgentVersion = false;
				issueFetchFCAgentVersionRequest();
			} else if (configHost.getProtocol().equals(AgentUpdateHost.PROTO_NIC) && nicAgentUpdateCallbackList.size() > 0) {
				nicAgentUpdateCallbackList.remove(callback);
				isFetchingEtherntAgentVersion = false;
				issueFetchNICAgentVersionRequest();
			}

			// The confirmation row is updated last, after the next request has been issued.
			if (status != null) {
				confirmationPanel.updateTable(configHost, status, imgStatus);
			}
		}

		/**
		 * setUpdateAgentStatus.
		 * 
		 * @param callback
		 */
		public void setUpdateAgentStatus(AgentUpdateCallback callback) {
			// Handles an update result. Status 3 counts as success: the host is added to
			// changeHostMap for reconnection on Finish and the row gets the success image. Any
			// other code shows its getStatus text with the failure image.
			AgentUpdateHost configHost = callback.getConfigHost();
			String protocol = configHost.getProtocol();
			log("agent update completed for Host : " + configHost.getHostId());
			String status = getStatus(configHost.getStatus());
			int imgStatus = STATUS_FAILURE;

			if (protocol.equals(AgentUpdateHost.PROTO_FC)) {
				isUpdatingFCAgent = false;
				if (configHost.getStatus() == 3) {
					status = "Agent update is in progress, Host will reconnect after finishing wizard.";
					updateHostVerificationList(configHost);
					imgStatus = STATUS_SUCCESS;

					if (!changeHostMap.containsKey(configHost.getHostName())) {
						changeHostMap.put(configHost.getHostName(), configHost);
					}

				} else {
					imgStatus = STATUS_FAILURE;
				}

				// Dequeuing before issueFcRequest lets the next FC host start; the status panel is
				// updated after that.
				if (fcAgentUpdateCallbackList.size() > 0) {
					fcAgentUpdateCallbackList
					.remove(callback);
				}

				issueFcRequest();

			} else if(protocol.equals(AgentUpdateHost.PROTO_NIC)) {
				// Same flow as the FC branch, with its own busy flag and queue.
				isUpdatingNICAgent = false;
				if (configHost.getStatus() == 3) {
					updateHostVerificationList(configHost);
					status = "Agent update is in progress, Host will be reconnected automatically after completing all the wizard steps.";
					imgStatus = STATUS_SUCCESS;

					if (!changeHostMap.containsKey(configHost.getHostName())) {
						changeHostMap.put(configHost.getHostName(), configHost);
					}

				} else {
					imgStatus = STATUS_FAILURE;
				}

				if (nicAgentUpdateCallbackList.size() > 0) {
					nicAgentUpdateCallbackList
					.remove(callback);
				}

				issueNicRequest();
			}
			// update the status in "status panel"
			statusPanel.updateStatusInTable(configHost.getHostName(), protocol, status);
			// update the status image in "status panel"
			statusPanel.updateStatusImageInTable(configHost.getHostName(), protocol, imgStatus);
		}

		/**
		 * onPasswordCancel.
		 * 
		 * @param callback
		 */
		public void onPasswordCancel(AgentUpdateCallback callback) {
			// A cancelled password dialog sets status 6, shows the cancel text with the image
			// cleared, and moves on to the next version fetch for the same protocol; only the
			// fetch flags are reset here.
			AgentUpdateHost configHost = callback.getConfigHost();
			//If we have any pending request of fetching agent version turn the request off.
			configHost.setFetchingAgentVersion(false);
			configHost.setStatus(6);
			String status = HBAConstants.getString("OPERATION_CANCELLED_BY_USER");
			int imgStatus = STATUS_NONE;
			if (configHost.getProtocol().equals(AgentUpdateHost.PROTO_FC) && fcAgentUpdateCallbackList.size() > 0) {
				fcAgentUpdateCallbackList.remove(callback);
				isFetchingFCAgentVersion = false;
				issueFetchFCAgentVersionRequest();
			} else if (configHost.getProtocol().equals(AgentUpdateHost.PROTO_NIC) && nicAgentUpdateCallbackList.size() > 0) {
				nicAgentUpdateCallbackList.remove(callback);
				isFetchingEtherntAgentVersion = false;
				issueFetchNICAgentVersionRequest();
			}

			if (status != null) {
				confirmationPanel.updateTable(configHost, status, imgStatus);
			}
		}

		/**
		 * continueAgentUpdate.
		 * 
		 * @param callback
		 */
		public void continueAgentUpdate(AgentUpdateCallback callback) {

		}

		/**
		 * cancelAgentUpdate.
		 * 
		 * @param callback
		 */
		public void cancelAgentUpdate(AgentUpdateCallback callback) {

		}
	}
}
