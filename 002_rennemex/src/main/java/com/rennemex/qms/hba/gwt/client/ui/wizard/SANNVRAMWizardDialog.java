/*
 * Runs a wizard that pushes Fibre Channel NVRAM parameters to adapter ports on several hosts. The
 * outer class stacks six pages in a WizardBasePanel: host selection, port selection, parameters,
 * confirmation, status and finish. handleSwitch reacts to each page change by setting the buttons
 * and loading that page's data from shared state. That state is the selected host maps (one for
 * connected hosts, one for a saved host group), the available and selected adapter maps keyed
 * "host - adapter name", and a per-group cache of connected hosts. The status page splits the
 * selected ports into one primary port per host and secondary ports. It sends SetNVRAM for each
 * primary and starts a host's secondaries one at a time as earlier replies for that host come
 * back.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.ProgressBar;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.FibreNVRAMGUI;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.PasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

/**
 * Wizard body placed inside a CommonWizardDialog. wizardPanel, m_StatusPanel, m_Connections,
 * m_HostPasswordHashmap and m_Parent are not declared here and come from WizardBaseVPanel.
 */
public class SANNVRAMWizardDialog extends WizardBaseVPanel {

	public static final int PCI_FCODE_SIZE = 131072;
	public static final int SBUS_FCODE_SIZE = 196608;

	/**
	 * These localized titles are both the keys passed to addPanel and the strings handleSwitch
	 * compares with equals. If two of them resolve to the same text, handleSwitch always takes the
	 * first matching branch.
	 */
	public final String WIZARD_HOST_SELECTION_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Host_Selection_Step");
	public final String WIZARD_PORT_SELECTION_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Port_Selection_Step");
	public final String WIZARD_PORT_PARAMETER_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Port_Parameter_Step");
	public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Confirm__Step");
	public final String WIZARD_STATUS_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Status_Step");
	public final String WIZARD_FINISH_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Finish_Step");
	public final String WIZARD_NULL_PANEL = "";
	/** Stores list of currently selected hosts from "Host Selection" panel.
	 */
	Map<Host, Host> m_SelectedHostListVector = new HashMap<Host, Host>();
	/**
	 * Holds the hosts reached through a saved host group; it is used in place of
	 * m_SelectedHostListVector whenever the host page is in group mode. In both maps each Host is
	 * its own value, so the map acts as a set.
	 */
	Map<Host, Host> m_SelectedHostListVector2 = new HashMap<Host, Host>();
	/** Available and selected adapter hashmaps for Ports Selection panel.
	 */
	Map<String,FlashWizardAdapter> m_AvailableAdaptersHashMap = new HashMap<String,FlashWizardAdapter>();
	/**
	 * Holds the ports the user moved to the "selected" list. Its keys are a subset of
	 * m_AvailableAdaptersHashMap; fillAdapterLists drops any selected key that is no longer
	 * available.
	 */
	Map<String,FlashWizardAdapter> m_SelectedAdaptersHashMap = new HashMap<String,FlashWizardAdapter>();
	/**
	 * Maps a group name to the hosts connected for it, so that revisiting the port page for the
	 * same group skips the slow connection step. m_SelectedHostListVector2 is assigned the cached
	 * map object itself, so later removals from it also change the cache entry.
	 */
	private Map<String, Map<Host, Host>> hostGroupCache = new HashMap<String, Map<Host, Host>>();

	private boolean m_bChangesMade = false;
	/**
	 * Shared subsystem ID table, read by isUnsupportedHBAPort.
	 */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	private ConfigWizardHostSelectionPanel          m_hostSelectionPanel  = null;
	private ConfigWizardPortSelectionPanel          m_portSelectionPanel  = null;
	private ConfigWizardPortParameterTabPanel       m_portParameterPanel  = null;
	private ConfigWizardConfirmationPanel           m_confirmationPanel    = null;
	private ConfigWizardFinishPanel                 m_finishPanel          = null;
	FileUpload m_fileUpload = null;
	/**
	 * Written by handleSwitch on every page change; the Next handler reads it to decide whether
	 * Next should close the dialog instead of advancing.
	 */
	String m_CurrentPanelDisplayed = "";

	/**
	 * Page indexes passed to addPanel, which fix the page order. They are also stored in
	 * currentStep so the Help button opens the help topic for the current page.
	 */
	private final int POSITION_HOST_SELECTION = 0;
	private final int POSITION_PORT_SELECTION = 1;
	private final int POSITION_PORT_PARAMETER = 2;
	private final int POSITION_CONFIRMATION = 3;
	private final int POSITION_STATUS = 4;
	private final int POSITION_FINISH = 5;

	/**
	 * Used only by attachIds, and only when automation is enabled.
	 */
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	public static final String CLASS_NAME = "SANNVRAMWizardDialog";
	/**
	 * Tracks the page last reported to handleSwitch; the Help button reads it.
	 */
	private Integer currentStep = POSITION_HOST_SELECTION;

	/**
	 * init runs here, so every page is created when the dialog is constructed rather than when it
	 * is first shown.
	 */
	public SANNVRAMWizardDialog(CommonWizardDialog parent) {
		super(parent);
		init();
	}


	/** ********************************************************************
	 * Initialize this panel
	 *********************************************************************** */
	protected void init() {
		// wizardPanel must exist before any page is built. The host page's init and the status
		// page's constructor both use it, and the status page passes it to its superclass.
		wizardPanel = new WizardBasePanel();

		add(wizardPanel);
		setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);

		m_hostSelectionPanel = new ConfigWizardHostSelectionPanel();
		wizardPanel.addPanel(WIZARD_HOST_SELECTION_PANEL, m_hostSelectionPanel, POSITION_HOST_SELECTION);
		m_hostSelectionPanel.setWidth("100%");

		m_portSelectionPanel = new ConfigWizardPortSelectionPanel();
		wizardPanel.addPanel(WIZARD_PORT_SELECTION_PANEL, m_portSelectionPanel, POSITION_PORT_SELECTION);
		m_portSelectionPanel.setWidth("100%");

		// The parameter page is created before the confirmation page because the confirmation
		// constructor calls buildConfirmText(m_portParameterPanel).
		m_portParameterPanel = new ConfigWizardPortParameterTabPanel(wizardPanel);
		wizardPanel.addPanel(WIZARD_PORT_PARAMETER_PANEL, m_portParameterPanel, POSITION_PORT_PARAMETER);
		m_portParameterPanel.setWidth("100%");

		m_confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, m_confirmationPanel, POSITION_CONFIRMATION);
		m_confirmationPanel.setWidth("100%");

		m_StatusPanel = new ConfigWizardStatusPanel(this);
		wizardPanel.addPanel(WIZARD_STATUS_PANEL, m_StatusPanel, POSITION_STATUS);
		m_StatusPanel.setWidth("100%");

		m_finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel, POSITION_FINISH);
		m_finishPanel.setWidth("100%");
		// The stock Finish button is removed. On the last page handleSwitch relabels Next as
		// "Finish", and the Next handler then closes the dialog.
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());

		SANsurferButton helpButton = new SANsurferButton();
		helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL()+"gwtcomp-icons/1rightarrow.png", " Help "));
		wizardPanel.getButtonPanel().addButton(helpButton);
		helpButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// currentStep is read when the button is clicked, so the help topic follows
				// whatever page handleSwitch last recorded.
				Window.open(WizardBaseVPanel.getHelpFile(CLASS_NAME, currentStep),
						"ConvergeConsole_Help", "");
			}
		});

		// Every page change goes through handleSwitch, which sets the button state and loads that
		// page's data.
		wizardPanel.addPanelListener(new WizardPanelListener() {
			@Override
			public void onPageSwitch(String name) {	
				handleSwitch(name);
			}
		});
		wizardPanel.displayPanel(WIZARD_HOST_SELECTION_PANEL);
		wizardPanel.getNextButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// On the finish page Next closes the dialog instead of advancing.
				// flushPausedAlarms runs first; the status page registered each updated host with
				// registerPauseAlarmClient.
				if(m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL)) {
					flushPausedAlarms();
					m_Parent.hide();
				} else 
					wizardPanel.displayNextPanel();
			}
		});
		wizardPanel.getPreviousButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				wizardPanel.displayPreviousPanel();
			}
		});
		wizardPanel.getCancelButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// Cancel hides the dialog directly. handleSwitch disables it on the status and
				// finish pages so it cannot be used while updates run.
				m_Parent.hide();
			}
		});

		wizardPanel.setVisible(true);

		attachIds();
	}
	/**
	 * Reads widgets from every page, so it must run after all pages are built; init calls it last.
	 * When automation is disabled it does nothing.
	 */
	private void attachIds()
	{
		//expose automation ids to the external world
		if(testDriver.isAutomationEnabled())
		{
			Map<String,Widget> widgetMap = new HashMap<String,Widget>();
			widgetMap.put("nextButton", wizardPanel.getNextButton());
			widgetMap.put("finishButton", wizardPanel.getFinishButton());
			widgetMap.put("cancelButton", wizardPanel.getCancelButton());
			widgetMap.put("addAllHostButton", m_hostSelectionPanel.m_AddAlljButton);
			widgetMap.put("addHostButton", m_hostSelectionPanel.m_AddjButton);
			widgetMap.put("addAdapterButton", m_portSelectionPanel.m_AddjButton);
			widgetMap.put("addAllAdapterButton", m_portSelectionPanel.m_AddAlljButton);
			widgetMap.put("availablePorts", m_portSelectionPanel.m_AvailablePortList);
			widgetMap.put("selectedPorts", m_portSelectionPanel.m_SelectedPortList);
			widgetMap.put("radioHost", m_hostSelectionPanel.radio1);
			widgetMap.put("radioGroup", m_hostSelectionPanel.radio2);
			widgetMap.put("groupFileList", m_hostSelectionPanel.m_FileList);
			widgetMap.put("statusTable", m_StatusPanel.m_StatusTable);

			PortParameterTabPanel m_portParameter  = m_portParameterPanel.getM_ParametersPanel();
			m_portParameter.attachIds(testDriver);
			PortParameterAdvancedSettingsTabPanel m_advancedParameter = m_portParameterPanel.getM_AdvancedSetttingsPanel();
			m_advancedParameter.attachIds(testDriver);

			// Each widget gets an id made from the "sahi_Wizard_" prefix and its map key. The two
			// parameter tab panels attach their own ids through the same driver.
			testDriver.attachIdForElements("sahi_Wizard_", widgetMap);
		}
	}
	/** ********************************************************************
	 *  Attempt to retreive an Adapter list from a ListBoxGWT
	 *
	 * @param listBox - The ListBoxGWT to insepct
	 * @param adapterList - The Adapter list to lookup from
	 * @return - The adapter list found in the ListBoxGWT or null if none
	 *********************************************************************** */
	public Map<String,FlashWizardAdapter> getAdapterListFromListBox(
			ListBoxGWT listBox, Map<String,FlashWizardAdapter> adapterList) {
		// Returns null, not an empty map, when nothing is selected in the list box. Selected
		// values with no entry in adapterList are skipped, so a non-empty selection can still
		// return an empty map. Example: selected ["h1 - p0", "h2 - p1"] with only "h1 - p0" in
		// adapterList gives a map with one entry.
		HashMap<String,FlashWizardAdapter> selectedAdapterList = null;


		int size = listBox.getSelectedValues().length;
		if (0 < size) {
			selectedAdapterList = new HashMap<String,FlashWizardAdapter>();

			String []selectedItems = (String [])listBox.getSelectedValues();

			for (int i = 0; i < size; i++) {
				if(adapterList != null && adapterList.containsKey(selectedItems[i])){
					selectedAdapterList.put(selectedItems[i],
							adapterList.get(selectedItems[i]));
				}
			}
		}
		return selectedAdapterList;
	}

	/** ********************************************************************
	 *   Handler for switch of one panel to another
	 *
	 * @param name - Name of the switch to
	 *********************************************************************** */
	private void handleSwitch(String name) {

		// Recorded before any branch runs so the Next handler sees the new page even if a branch
		// returns early.
		m_CurrentPanelDisplayed = name;
		if (name.equals(WIZARD_HOST_SELECTION_PANEL)) { //Host Selection Panel

			int iSize = 0;
			if(m_hostSelectionPanel.m_ListModel2 != null)
			{
				iSize = m_hostSelectionPanel.m_ListModel2.getSize();
			}
			// On the host page, Next is enabled only in connected-host mode with at least one
			// selected host, or in group mode once a group name is set. When there are no
			// connected hosts m_ListModel2 stays null and iSize is 0.
			if((!m_hostSelectionPanel.isGroupSelected && iSize == 0) ||
					(m_hostSelectionPanel.isGroupSelected && m_hostSelectionPanel.groupName == null) ) {
				wizardPanel.getNextButton().setEnabled(false);
			}
			else {
				wizardPanel.getNextButton().setEnabled(true);
			}

			currentStep = POSITION_HOST_SELECTION;
		}
		else if (name.equals(WIZARD_PORT_SELECTION_PANEL)) { //Ports Selection Panel
			// Shows the progress bar and hides the lists until adapter data is ready.
			// fillAdapterLists later calls showTable(true) and enables Previous again.
			m_portSelectionPanel.showTable(false);
			wizardPanel.getNextButton().setEnabled(false);

			if(m_hostSelectionPanel.isGroupSelected) { // populate host table for selected file

				// Resets the bar to 0; the HostGroupManager progress callback then moves it
				// forward while connections are made.
				m_portSelectionPanel.updateProgress(0);

				// keep the previous button disabled until the host group has been loaded
				wizardPanel.getPreviousButton().setEnabled(false);

				// In group mode the lists are filled asynchronously once the group's hosts are
				// connected; in connected-host mode they are filled at once.
				populateFileTableFromHostGroup();
			}
			else {
				m_portSelectionPanel.fillAdapterLists();
			}

			currentStep = POSITION_PORT_SELECTION;
		}
		else if (name.equals(WIZARD_PORT_PARAMETER_PANEL)) { //Params Panel
			// Builds the parameter tabs from the ports chosen on the previous page. Previous and
			// Next are both disabled here; the parameter panel was given wizardPanel when it was
			// built.
			m_portParameterPanel.loadParameterTabsFromData(m_SelectedAdaptersHashMap);
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(false);
			currentStep = POSITION_PORT_PARAMETER;
		}
		else if (name.equals(WIZARD_CONFIRM_PANEL)) { //Confirm Panel
			// The text is rebuilt on every visit because the chosen ports and the edited values
			// can change between visits.
			m_confirmationPanel.buildConfirmText(m_portParameterPanel);
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(true);
			currentStep = POSITION_CONFIRMATION;

		}
		else if (name.equals(WIZARD_STATUS_PANEL)) { //Status Panel
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(false);
			// saveData writes the edited parameters into the selected adapters and returns the map
			// used from here on. A null or empty result ends the status page through
			// doneStatusPanel(null) without sending any request.
			m_SelectedAdaptersHashMap = m_portParameterPanel.saveData(m_SelectedAdaptersHashMap);

			((ConfigWizardStatusPanel)m_StatusPanel).clearTextArea();
			if (m_SelectedAdaptersHashMap == null || m_SelectedAdaptersHashMap.isEmpty()) {
				m_StatusPanel.doneStatusPanel(null);
			}else{
				m_StatusPanel.issueUpdateRequest();
			}
			currentStep = POSITION_STATUS;
		}
		else if (name.equals(WIZARD_FINISH_PANEL)) { //Finish Panel
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(true);
			// Relabels Next as "Finish"; the Next click handler checks m_CurrentPanelDisplayed to
			// close the dialog instead of advancing.
			wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL()+"gwtcomp-icons/1rightarrow.png", " Finish "));
			currentStep = POSITION_FINISH;
		}
	}
	
	/**
	 * For a group not yet cached, starts connecting its hosts and polls every 5000 ms until they
	 * are ready; HostGroupReadyTimer then caches the hosts and fills the lists. A cached group
	 * fills the lists at once.
	 */
	public void populateFileTableFromHostGroup()
	{
		
		if(!hostGroupCache.containsKey(m_hostSelectionPanel.groupName))
		{
			HostGroupManager manager = new HostGroupManager(new HostGroupManager.HasProgress(){
				@Override
				public void update(double curProgress) {
					// Forwards connection progress to the port page's progress bar, which ranges
					// from 0 to 100.
					m_portSelectionPanel.updateProgress(curProgress);
				}},
				true,false,false,false);
			manager.getHostInfo(m_hostSelectionPanel.groupName);
			HostGroupReadyTimer timer = new HostGroupReadyTimer(manager,m_hostSelectionPanel.groupName);
			timer.scheduleRepeating(5000);
		}
		else
		{
			m_SelectedHostListVector2 = hostGroupCache.get(m_hostSelectionPanel.groupName);
			m_portSelectionPanel.fillAdapterLists();
		}
	}

	/** ********************************************************************
	 *  A Timer task that polls until the host group connections are complete
	 *********************************************************************** */
	class HostGroupReadyTimer extends Timer {
		/**
		 * The manager is kept so run can poll it, and the group name is kept so the result can be
		 * cached under the name that was requested.
		 */
		HostGroupManager manager;
		String groupName;
		public HostGroupReadyTimer(HostGroupManager manager, String groupName) {
			this.manager = manager;
			this.groupName = groupName;
		}

		/**
		 * cancel runs before the results are used, so this tick is the last one. If connections
		 * never finish, the timer keeps firing every 5000 ms.
		 */
		public void run() {
			// Call the HostGroupManager to check if connections are complete
			if (!manager.isConnectionInProgress()) {
				cancel();
				m_SelectedHostListVector2 = manager.getConnectedHosts(groupName);
				hostGroupCache.put(groupName, m_SelectedHostListVector2);
				m_portSelectionPanel.fillAdapterLists();
			}
		}
	}

	/** ********************************************************************
	 *  Register the password
	 *
	 * @param host        The host requesting
	 * @param security    The requesting security
	 *
	 *********************************************************************** */
	public void updatePasswordList(Host host, Security security) {
		// A null host only reports a fatal wizard error event. Only the first Security stored for
		// a host name is kept; later calls are ignored until callbackSetNVRAM removes the entry
		// after an invalid-password reply or issueUpdateRequest clears the map.
		if(host == null) {
			MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
			return;
		}
		String hostname = host.getHostName();
		if ((hostname != null) && (!m_HostPasswordHashmap.containsKey(hostname))) {
			m_HostPasswordHashmap.put(hostname, security);
		}
	}


	/**
	 * First page, with two modes chosen by radio buttons: pick connected hosts with Add/Remove
	 * lists, or pick one saved host group from m_FileList. isGroupSelected records the mode, and
	 * handleSwitch and the port page read it to choose between the two host maps.
	 */
	public class ConfigWizardHostSelectionPanel extends VerticalPanel {

		private final String CLASS_NAME="ConfigWizardHostSelectionPanel";

		SansurferLabel     m_CaptionLabel = new SansurferLabel(3);
		SansurferLabel     m_PanelHeaderLabel = new SansurferLabel(1);

		//Layout components
		//Host Selection
		public ListBoxGWT m_HostList = null;
		public ListBoxGWT m_HostListSelected = null;

		/**
		 * m_ListModel1 holds available host names and m_ListModel2 holds selected names. Both stay
		 * null when no connected hosts exist, and handleSwitch guards against that.
		 */
		public DefaultListModel m_ListModel1 = null;
		public DefaultListModel m_ListModel2 = null;

		VerticalPanel m_SelectionjPanel = new VerticalPanel();
		SANsurferButton      m_RemovejButton      = new SANsurferButton("< Remove", 4);
		SANsurferButton      m_AddjButton         = new SANsurferButton("Add >", 4);
		SANsurferButton      m_RemoveAlljButton   = new SANsurferButton("<< Remove All", 4);
		SANsurferButton      m_AddAlljButton      = new SANsurferButton("Add All >>", 4);

		SANsurferStaticLabel  m_CurrentHostsjLabel       = new SANsurferStaticLabel();
		SANsurferStaticLabel  m_SelectedHostsjLabel      = new SANsurferStaticLabel();
		/**
		 * Both buttons share the group name "hostselection", so at most one is checked at a time.
		 */
		SansurferRadioButton	radio1                  = new SansurferRadioButton("hostselection","Update connected hosts");
		SansurferRadioButton	radio2                  = new SansurferRadioButton("hostselection","Update saved host group");
		
		VerticalPanel innerVerticalPanel = new VerticalPanel();
		HorizontalPanel horizPanel = new HorizontalPanel();
		HorizontalPanel selectFilePanel = new HorizontalPanel();
		HorizontalPanel warningPanel = new HorizontalPanel();
		HorizontalPanel dummyPanel = new HorizontalPanel();
		VerticalPanel radioPanel = new VerticalPanel();
		
		ListBox m_FileList = null;
		/**
		 * In group mode groupName holds the chosen group; handleSwitch keeps Next disabled while
		 * it is null.
		 */
		boolean isGroupSelected = false;
		String groupName = null;

		Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.  FabricCache and Linux XenServer are not supported with this wizard.");
		
		private boolean m_bInit = false;

		public ConfigWizardHostSelectionPanel() {
			super();
			init();
		}

		/**
		 * Lays out this page according to whether connected hosts exist. The group file list is
		 * always built and requested from the server.
		 */
		protected void init() {
			setHeight("450px");

			Host[] hosts = m_Connections.getHostListForWizard();
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardHostSelectionNVRAMPanelText"));
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardHostSelectionPanelHeader"));

			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));

			innerVerticalPanel.add(radioPanel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			
			m_FileList = new ListBox();
			m_FileList.setVisibleItemCount(10);
			
			m_FileList.addClickHandler(new ClickHandler(){
				public void onClick(ClickEvent event)
				{
					groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());
				}			
			});
			m_FileList.setSize("200px", "250px");
			selectFilePanel.add(m_FileList);
			// The reply goes to callbackAppFileList. Because that is an instance field
			// initializer, it is already assigned when the constructor calls init.
			MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir, 0, callbackAppFileList);

			if(hosts != null && hosts.length > 0)
			{
				radio1.setValue(true);
				radio1.addClickHandler(radio1ClickHandler);
				radio2.addClickHandler(radio2ClickHandler);
				radioPanel.add(radio1);
				radioPanel.add(radio2);

				m_ListModel1 = new DefaultListModel();

				for (int i = 0; i < hosts.length; i++) {
					// Only hosts for which isNovellHost() is false and hasFCProtocolPreset() is
					// true are offered. Add and Remove later match these names back to Host
					// objects.
					if(!hosts[i].isNovellHost() && hosts[i].hasFCProtocolPreset())
					{
						m_ListModel1.addElement(hosts[i].getHostName());
					}
				}

				m_HostList = new ListBoxGWT(m_ListModel1);
				m_HostList.setSize("150px","230px");
				m_ListModel2 = new DefaultListModel();

				m_HostListSelected = new ListBoxGWT(m_ListModel2);
				m_HostListSelected.setSize("150px","230px");

				m_CurrentHostsjLabel.setText("Connected Host(s):  ");
				m_SelectedHostsjLabel.setText("Selected Host(s):  ");

				m_RemovejButton.addClickListener(new ClickListener(){
					public void onClick(Widget sender) {
						m_RemovejButton_actionPerformed();
					}
				});

				m_AddjButton.addClickListener(new ClickListener(){
					public void onClick(Widget sender) {
						m_AddjButton_actionPerformed();
					}
				});

				m_RemoveAlljButton.addClickListener(new ClickListener(){
					public void onClick(Widget sender) {
						m_RemoveAlljButton_actionPerformed();
					}
				});

				m_AddAlljButton.addClickListener(new ClickListener(){
					public void onClick(Widget sender) {
						m_AddAlljButton_actionPerformed();
					}
				});

				m_AddjButton.setSize("120px","30px");
				m_AddAlljButton.setSize("120px","30px");
				m_RemovejButton.setSize("120px","30px");
				m_RemoveAlljButton.setSize("120px","30px");

				VerticalPanel currentHostsPanel = new VerticalPanel();
				currentHostsPanel.add(m_CurrentHostsjLabel);
				currentHostsPanel.add(m_HostList);

				VerticalPanel buttonPanel = new VerticalPanel();
				buttonPanel.add(GuiUtils.getFillerLabel(null,"10px"));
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
				horizPanel.setCellVerticalAlignment(buttonPanel,HasVerticalAlignment.ALIGN_MIDDLE);

				innerVerticalPanel.add(horizPanel);
				innerVerticalPanel.setCellHorizontalAlignment(horizPanel,HasHorizontalAlignment.ALIGN_CENTER);

				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);			
				selectFilePanel.setVisible(false);
				innerVerticalPanel.add(selectFilePanel);
			}
			else // no connected hosts to display
			{
				// With no connected hosts the page is forced into group mode and only the group
				// radio button is added.
				isGroupSelected = true;
				radio2.setValue(true);
				radioPanel.add(radio2);
				radio2.addClickHandler(radio2ClickHandler);
				horizPanel.setVisible(false);
				innerVerticalPanel.add(selectFilePanel);
				m_FileList.setFocus(true); 
				// enable the wizard next button
				wizardPanel.getNextButton().setEnabled(true);
			}

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.add(innerVerticalPanel);

			// for warning message
			warningPanel.setVisible(false);
			warningPanel.setWidth("98%");

			image.setSize("15px", "15px");
			warningPanel.add(image);
			warningPanel.add(noHostsOrGroupsLabel);
			innerVerticalPanel.add(warningPanel);

			dummyPanel.setSize("450px","250px");
			dummyPanel.setVisible(false);
			
			innerVerticalPanel.add(dummyPanel);
			
			add(outerHorizPanel);

			// Next is disabled at the end of init in both branches, including after the enable
			// above. In group mode callbackAppFileList enables it once a group name has been
			// listed.
			wizardPanel.getNextButton().setEnabled(false);

			m_bInit =   true;

			setSpacing(4);
		}

		// callback for getting list of files from uri
		final AsyncCallback callbackAppFileList = new AsyncCallback() {
			// Receives a comma-separated list of saved group names. An empty or null reply with no
			// connected-host lists shows the warning and hides the group controls, and group mode
			// then keeps Next disabled. Otherwise the names fill m_FileList and the first name
			// becomes groupName.
			public void onSuccess(Object result) {
				String fileList = (String)result;
				m_FileList.clear();
				if (fileList == null || fileList.equalsIgnoreCase(""))
				{
					if (!horizPanel.isVisible()) {
						warningPanel.setVisible(true);
						m_FileList.setVisible(false);
						radio2.setVisible(false);
						dummyPanel.setVisible(true);
					}

					// if user selects this radio button then disable next button
					if (isGroupSelected){
						wizardPanel.getNextButton().setEnabled(false);
					}
				}
				else {
					String delims = ",";
					// StringTokenizer skips empty tokens, so "g1,,g2" gives two items, "g1" and
					// "g2".
					StringTokenizer tokenizer = new StringTokenizer(fileList,delims);
					while(tokenizer.hasMoreTokens())
					{
						String token = tokenizer.nextToken();
						m_FileList.addItem(token);
					}
					// Selecting index 0 and copying its text sets groupName without a click, so
					// handleSwitch can enable Next on a return visit.
					m_FileList.setSelectedIndex(0);
					groupName = m_FileList.getItemText(0);

					if (isGroupSelected)
						wizardPanel.getNextButton().setEnabled(true);
				}
			}

			// A failed request is treated like an empty list: the same warning is shown and Next
			// is disabled in group mode.
			public void onFailure(Throwable caught) {
				// no host file found
				if (!horizPanel.isVisible()) {
					warningPanel.setVisible(true);
					m_FileList.setVisible(false);
					radio2.setVisible(false);
					dummyPanel.setVisible(true);
				}

				// if user selects this radio button then disable next button
				if (isGroupSelected){
					wizardPanel.getNextButton().setEnabled(false);
				}
			}
		};
		
		/**
		 * Switching to connected-host mode shows the Add/Remove lists and enables Next only if at
		 * least one host is already selected.
		 */
		ClickHandler radio1ClickHandler = new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				horizPanel.setVisible(true);
				selectFilePanel.setVisible(false);
				isGroupSelected = false;
				if(!(m_SelectedHostListVector.size() > 0))
					wizardPanel.getNextButton().setEnabled(false);
				else
					wizardPanel.getNextButton().setEnabled(true);
			}
		};
		
		/**
		 * Switching to group mode enables Next only when m_FileList has items. When the list is
		 * empty the Next state is left as it was.
		 */
		ClickHandler radio2ClickHandler = new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				horizPanel.setVisible(false);
				selectFilePanel.setVisible(true);
				isGroupSelected = true;
				m_FileList.setFocus(true);
				if (m_FileList.getItemCount() != 0) {
					wizardPanel.getNextButton().setEnabled(true);
				}
			}
		};
		
		/** ********************************************************************
		 * m_AddjButton_actionPerformed
		 *********************************************************************** */
		void m_AddjButton_actionPerformed() {

			// With nothing highlighted, the loop moves only the first available name not yet
			// selected, then breaks. With a highlight, every highlighted name is added. Both paths
			// then rewrite the selected list in reverse order, remove those names from the
			// available list, and rebuild m_SelectedHostListVector from the current wizard host
			// list.
			Object items[] = m_HostList.getSelectedValues();
			if(items.length <= 0) // nothing selected add one
			{
				for(int i=0; i<m_ListModel1.size(); i++)
				{
					String item = (String)m_ListModel1.elementAt(i);

					if( !(m_ListModel2.contains(item)) ) {
						m_ListModel2.addElement(item);

						Object[] selectedItems = new Object[m_ListModel2.size()];
						String[] names = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(selectedItems);
						m_ListModel2.removeAllElements();

						// Re-adding from the end reverses the selected list on every add. Example:
						// [a, b] plus c becomes [a, b, c], which is re-added as [c, b, a]. names
						// keeps the order from before the reversal.
						for (int j = selectedItems.length - 1 ; j >= 0 ; j--) {
							m_ListModel2.addElement(selectedItems[j]);
							names[j] = (String)selectedItems[j];
						}

						for (int j = selectedItems.length - 1 ; j >= 0 ; j--) {
							m_ListModel1.removeElement(selectedItems[j]);
						}

						m_SelectedHostListVector.clear();

						Host [] hosts = m_Connections.getHostListForWizard();

						// Names are matched to Host objects case-insensitively, and the first host
						// with a matching name wins. Names with no matching host are left out of
						// the map.
						for(int j = 0; j < names.length; j++)
						{
							for(int k = 0; k < hosts.length; k++)
							{
								if(names[j].equalsIgnoreCase(hosts[k].getHostName() ) )
								{
									m_SelectedHostListVector.put(hosts[k], hosts[k]);
									// Sends the running count of matched hosts to the server trace
									// at level 400 for each match.
									MainEntryPoint.getService().traceAt(400, "We got " + m_SelectedHostListVector.size() + " hosts.", CallBackUtil.callBackTrace);

									break;
								}
							}
						}
						m_RemovejButton.setEnabled(true);
						m_RemoveAlljButton.setEnabled(true);
						break;
					}
				}

			}
			else {
				for (int i = 0 ; i < items.length; i++) {

					if( !(m_ListModel2.contains(items[i]) ) ) {
						m_ListModel2.addElement(items[i]);
					}
				}

				Object[] selectedItems = new Object[m_ListModel2.size()];
				String[] names = new String[m_ListModel2.size()];
				m_ListModel2.copyInto(selectedItems);
				m_ListModel2.removeAllElements();

				for (int i = selectedItems.length - 1 ; i >= 0 ; i--) {
					m_ListModel2.addElement(selectedItems[i]);
					names[i] = (String)selectedItems[i];
				}
				for (int i = selectedItems.length - 1 ; i >= 0 ; i--) {
					m_ListModel1.removeElement(selectedItems[i]);
				}

				m_SelectedHostListVector.clear();
				Host [] hosts = m_Connections.getHostListForWizard();

				for(int i = 0; i < names.length; i++)
				{
					for(int j = 0; j < hosts.length; j++)
					{
						if(names[i].equalsIgnoreCase(hosts[j].getHostName() ) )
						{
							m_SelectedHostListVector.put(hosts[j], hosts[j]);
							MainEntryPoint.getService().traceAt(400, "We got " + m_SelectedHostListVector.size() + " hosts.", CallBackUtil.callBackTrace);
							break;
						}
					}
				}

				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}

			// When every host has been moved the Add buttons are disabled. Next is enabled
			// unconditionally afterwards because the selected list cannot be empty after an add.
			int iSize =  m_ListModel1.getSize();
			if(iSize == 0) {
				m_AddjButton.setEnabled(false);
				m_AddAlljButton.setEnabled(false);
			} else {
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}

			m_HostList.update();
			m_HostListSelected.update();
			wizardPanel.getNextButton().setEnabled(true);
		}

		/** ********************************************************************
		 * m_RemovejButton_actionPerformed
		 *********************************************************************** */
		void m_RemovejButton_actionPerformed() {

			// Each removal shifts later rows up by one, so the i-th highlighted index is reduced
			// by i. Example: highlighted rows [1, 3] remove row 1, then row 3 - 1 = 2, which is
			// the original row 3. This relies on getSelectedIndices returning ascending indexes.
			int [] iSelection = m_HostListSelected.getSelectedIndices();

			if(iSelection.length > 0)
			{
				for (int i = 0; i < iSelection.length; i++) {
					if (iSelection[i] != 0) {
						iSelection[i] -= i;
					}
					Object obj = m_ListModel2.elementAt(iSelection[i]);
					if (!(m_ListModel1.contains(obj))) {
						m_ListModel1.addElement(obj); }
					if ((m_ListModel2.contains(obj))) {
						m_ListModel2.removeElement(obj);
					}
				}
			}
			else
			{
				// With nothing highlighted, the first selected host is moved back. This requires a
				// non-empty selected list, which holds because both Remove buttons are disabled
				// whenever it becomes empty.
				Object obj = m_ListModel2.remove(0);
				m_ListModel1.addElement(obj);
			}

			int iSize =  m_ListModel1.getSize();
			if(iSize > 0) {
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);
			}

			iSize =  m_ListModel2.getSize();
			// An empty selected list disables Remove and Next and clears the host map. Otherwise
			// the map is rebuilt from the remaining names in the same way as in Add.
			if(iSize == 0) {
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);
				wizardPanel.getNextButton().setEnabled(false);
				m_SelectedHostListVector.clear();
			} else {
				String[] names = new String[iSize];
				for(int i = 0; i < iSize; i++)
				{
					names[i] = (String) m_ListModel2.elementAt(i);
				}

				m_SelectedHostListVector.clear();
				Host [] hosts = m_Connections.getHostListForWizard();

				for(int i = 0; i < names.length; i++)
				{
					for(int j = 0; j < hosts.length; j++)
					{
						if(names[i].equalsIgnoreCase(hosts[j].getHostName()) )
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

		/** ********************************************************************
		 * m_AddAlljButton_actionPerformed
		 *********************************************************************** */
		void m_AddAlljButton_actionPerformed() {
			// Moves every available name to the selected list, skipping names already there. The
			// selected list is reversed as in Add, the available list is emptied, and the host map
			// is rebuilt.
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);
			for(int i = 0; i<m_ListModel1.size(); i++) {
				if(!m_ListModel2.contains(m_ListModel1.elementAt(i)) )
				{
					m_ListModel2.addElement(m_ListModel1.elementAt(i));
				}
			}

			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);
			m_ListModel2.removeAllElements();

			for (int i = selectedItems.length - 1 ; i >= 0 ; i--) {
				m_ListModel2.addElement(selectedItems[i]);
				names[i] = (String)selectedItems[i];
			}
			m_ListModel1.removeAllElements();

			m_SelectedHostListVector.clear();
			Host [] hosts = m_Connections.getHostListForWizard();

			for(int i = 0; i < names.length; i++)
			{
				for(int j = 0; j < hosts.length; j++)
				{
					if(names[i].equalsIgnoreCase(hosts[j].getHostName() ) )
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

		/** ********************************************************************
		 * m_RemoveAlljButton_actionPerformed
		 *********************************************************************** */
		void m_RemoveAlljButton_actionPerformed() {
			// Moves every selected name back to the available list in reverse order, skipping
			// names already there. It then clears the selected list and the host map and disables
			// Next.
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			m_AddjButton.setEnabled(true);;
			m_AddAlljButton.setEnabled(true);
			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);

			for (int i = selectedItems.length - 1 ; i >= 0 ; i--) {
				if(!m_ListModel1.contains(selectedItems[i])) {
					m_ListModel1.addElement(selectedItems[i]);
					names[i] = (String)selectedItems[i];
				}
			}
			m_ListModel2.removeAllElements();
			m_SelectedHostListVector.clear();
			m_HostList.update();
			m_HostListSelected.update();
			wizardPanel.getNextButton().setEnabled(false);
		}

	}

	/**
	 * Second page. It lists Fibre Channel ports found on the chosen hosts under "host - adapter
	 * name" keys and copies the user's choice into m_SelectedAdaptersHashMap. Its lists are hidden
	 * behind a progress bar until fillAdapterLists runs.
	 */
	public class ConfigWizardPortSelectionPanel extends VerticalPanel  implements WizardClickLocationInterface{
		private final String CLASS_NAME="ConfigWizardPortSelectionPanel";
		//Layout components
		SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
		private Label     m_statusLabel          = new Label();
		private SANsurferButton  m_PortSelectionjButton = new SANsurferButton();
		private int       m_NumRows              = 0;
		int               m_SelectedRow          = -1;
		String            m_wwpn_MAC                 = null;
		boolean           m_bNonHeaderRowSelected = false;

		private DefaultListModel m_ListModel1 = null;
		private DefaultListModel m_ListModel2 = null;
		private ListBoxGWT m_AvailablePortList = null;
		private ListBoxGWT m_SelectedPortList = null;

		public ListBoxGWT getSelectedPortList() {
			return m_SelectedPortList;
		}

		VerticalPanel m_SelectionjPanel = new VerticalPanel();
		SANsurferButton      m_RemovejButton      = new SANsurferButton("", 4);
		SANsurferButton      m_AddjButton         = new SANsurferButton("", 4);
		SANsurferButton      m_RemoveAlljButton   = new SANsurferButton("", 4);
		SANsurferButton      m_AddAlljButton      = new SANsurferButton("", 4);
		private SANsurferStaticLabel m_SelectedPortLabel = new SANsurferStaticLabel();
		private SANsurferStaticLabel m_AvailablePortLabel = new SANsurferStaticLabel();
		HorizontalPanel horizPanel = new HorizontalPanel();

		private boolean m_bInit;

		/**
		 * Shown instead of the lists while a host group is still connecting; showTable switches
		 * between the two views.
		 */
		HorizontalPanel progressImagePanel = new HorizontalPanel();
		Image progressImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");
		SANsurferStaticLabel progressLabel = new SANsurferStaticLabel("Adapter discovery in progress. Please wait.");
		ProgressBar progressBar = new ProgressBar(0,100);

		public ConfigWizardPortSelectionPanel() {
			super();
			init();
		}


		protected void init() {
			setHeight("450px");

			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardNVRAMHBASelectionPanel"));
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardNVRAMPortSelectionPanelText"));

			m_ListModel1 = new DefaultListModel();

			m_AvailablePortList = new ListBoxGWT(m_ListModel1);
			m_AvailablePortList.setSize("200px","230px");


			m_ListModel2 = new DefaultListModel();
			m_SelectedPortList = new ListBoxGWT(m_ListModel2);

			m_SelectedPortList.setSize("200px","230px");

			m_AvailablePortLabel.setText(HBAConstants.getString("AVAILABLE_PORT(S)"));
			m_SelectedPortLabel.setText(HBAConstants.getString("SELECTED_PORT(S)"));

			m_RemovejButton.setText("< Remove");
			m_RemovejButton.addClickListener(new ClickListener(){
				public void onClick(Widget sender) {
					m_RemovejButton_actionPerformed();
				}
			});

			m_AddjButton.setText("Add >");
			m_AddjButton.addClickListener(new ClickListener(){
				public void onClick(Widget sender) {
					m_AddjButton_actionPerformed();
				}
			});

			m_RemoveAlljButton.setText("<< Remove All");
			m_RemoveAlljButton.addClickListener(new ClickListener(){
				public void onClick(Widget sender) {
					m_RemoveAlljButton_actionPerformed();
				}
			});

			m_AddAlljButton.setText("Add All >>");
			m_AddAlljButton.addClickListener(new ClickListener(){
				public void onClick(Widget sender) {
					m_AddAlljButton_actionPerformed();
				}
			});

			m_AddjButton.setSize("120px","30px");
			m_AddAlljButton.setSize("120px","30px");
			m_RemovejButton.setSize("120px","30px");
			m_RemoveAlljButton.setSize("120px","30px");

			VerticalPanel availablePortsPanel = new VerticalPanel();
			availablePortsPanel.add(m_AvailablePortLabel);		
			availablePortsPanel.add(m_AvailablePortList);

			VerticalPanel buttonPanel = new VerticalPanel();
			buttonPanel.add(GuiUtils.getFillerLabel(null,"15px"));
			buttonPanel.add(m_AddjButton);
			buttonPanel.add(m_AddAlljButton);
			buttonPanel.add(m_RemovejButton);
			buttonPanel.add(m_RemoveAlljButton);

			VerticalPanel selectedPortsPanel = new VerticalPanel();
			selectedPortsPanel.add(m_SelectedPortLabel);
			selectedPortsPanel.add(m_SelectedPortList);

			horizPanel.add(availablePortsPanel);
			horizPanel.add(buttonPanel);
			horizPanel.add(selectedPortsPanel);

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
			imageWidget.setVisibleRect(0, 0, 200, 400);

			imageWidget.setVisible(true);
			VerticalPanel imagePanel = new VerticalPanel();
			imagePanel.add(imageWidget);

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(horizPanel);

			innerVerticalPanel.setCellHorizontalAlignment(horizPanel,HasHorizontalAlignment.ALIGN_CENTER);

			progressLabel.setWidth("100%");
			progressImagePanel.add(progressLabel);
			progressImagePanel.setSize("400px", "300px");
			progressImagePanel.setSpacing(8);
			innerVerticalPanel.add(progressImagePanel);
			innerVerticalPanel.add(progressBar);		
			outerHorizPanel.add(innerVerticalPanel);	

			add(outerHorizPanel);
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);	
			wizardPanel.getNextButton().setEnabled(false);

			m_bInit = true;
		}

		/**
		 * true shows the caption, lists and status label and hides the progress widgets; false
		 * does the reverse.
		 */
		public void showTable(boolean show) {
			m_CaptionLabel.setVisible(show);
			horizPanel.setVisible(show);
			m_statusLabel.setVisible(show);

			progressImagePanel.setVisible(!show);
			progressBar.setVisible(!show);
		}

		/**
		 * Values run from 0 to 100, matching the ProgressBar range set above; fillAdapterLists
		 * sets 100 before filling the lists.
		 */
		public void updateProgress(double curProgress) {
			progressBar.setProgress(curProgress);		
		}


		/**
		 * Copies each key's adapter from the available map into the selected map. Keys missing
		 * from the available map, or already selected, are skipped. adapter is reset on every pass
		 * so a missing key cannot reuse the previous key's adapter. A null array does nothing.
		 */
		void addToSelectedAdapterVector(String [] keys) { 
			FlashWizardAdapter adapter = null;
			if( keys != null ) {
				for(int i = 0; i < keys.length; i++) {
					if(m_AvailableAdaptersHashMap.containsKey(keys[i])) {

						adapter = m_AvailableAdaptersHashMap.get(keys[i]);
					}
					if(!m_SelectedAdaptersHashMap.containsKey(keys[i]) && adapter != null) {
						m_SelectedAdaptersHashMap.put(keys[i], adapter);
					}
					adapter = null;
				}
			}
		}

		/**
		 * Removes the given keys from the selected map; keys that are not present and a null array
		 * are ignored.
		 */
		void removeFromSelectedAdapterVector(String [] keys) { 

			if( keys != null ) {
				for(int i = 0; i < keys.length; i++) {
					if(m_SelectedAdaptersHashMap.containsKey(keys[i])) {
						m_SelectedAdaptersHashMap.remove(keys[i]);
					}
				}
			}
		}

		/**
		 * Moves names the same way as the host page's Add, reversing the selected list. It then
		 * clears the selected adapter map and refills it from all selected keys, so the map
		 * mirrors the whole selected list rather than only the new names.
		 */
		void m_AddjButton_actionPerformed() {
			Object items[] = m_AvailablePortList.getSelectedValues();
			String [] keys = null;

			if(items.length <= 0) // nothing selected add one
			{
				for(int i=0; i<m_ListModel1.size(); i++)
				{
					String item = (String)m_ListModel1.elementAt(i);

					if( !(m_ListModel2.contains(item)) ) {
						m_ListModel2.addElement(item);

						Object[] selectedItems = new Object[m_ListModel2.size()];
						keys = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(selectedItems);
						m_ListModel2.removeAllElements();

						for (int j = selectedItems.length - 1 ; j >= 0 ; j--) {
							m_ListModel2.addElement(selectedItems[j]);
							keys[j] = (String)selectedItems[j];
						}

						for (int j = selectedItems.length - 1 ; j >= 0 ; j--) {
							m_ListModel1.removeElement(selectedItems[j]);
						}
						break;

					}
				}//end of for

			}
			else {
				for (int i = 0 ; i < items.length; i++) {

					if( !(m_ListModel2.contains(items[i]) ) ) {
						m_ListModel2.addElement(items[i]);
					}
				}

				Object[] selectedItems = new Object[m_ListModel2.size()];
				keys = new String[m_ListModel2.size()];
				m_ListModel2.copyInto(selectedItems);
				m_ListModel2.removeAllElements();

				for (int i = selectedItems.length - 1 ; i >= 0 ; i--) {
					m_ListModel2.addElement(selectedItems[i]);
					keys[i] = (String)selectedItems[i];
				}
				for (int i = selectedItems.length - 1 ; i >= 0 ; i--) {
					m_ListModel1.removeElement(selectedItems[i]);
				}

			}

			m_SelectedAdaptersHashMap.clear();
			addToSelectedAdapterVector(keys);

			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);

			int iSize =  m_ListModel1.getSize();
			if(iSize == 0) {
				m_AddjButton.setEnabled(false);
				m_AddAlljButton.setEnabled(false);
			} else {
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}

			m_AvailablePortList.update();
			m_SelectedPortList.update();

			wizardPanel.getNextButton().setEnabled(true);
		}

		void m_RemovejButton_actionPerformed() {

			// Highlighted names are appended to the available list. The available list is then
			// rewritten in reverse order, and every available name is removed from the selected
			// list.
			Object items [] = m_SelectedPortList.getSelectedValues();
			if(items.length > 0)
			{
				for (int i = 0; i < items.length; i++) {
					if (!(m_ListModel1.contains(items[i]))) {
						m_ListModel1.addElement(items[i]); }
				}

				Object[] avaliableItems = new Object[m_ListModel1.size()];
				String[] keys = new String[m_ListModel1.size()];
				m_ListModel1.copyInto(avaliableItems);
				m_ListModel1.removeAllElements();

				for (int i = avaliableItems.length - 1 ; i >= 0 ; i--) {
					m_ListModel1.addElement(avaliableItems[i]);
					keys[i] = (String)avaliableItems[i];
				}
				for (int i = avaliableItems.length - 1 ; i >= 0 ; i--) {
					m_ListModel2.removeElement(avaliableItems[i]);
				}

			}
			else
			{
				// With nothing highlighted, the first selected port is moved back. Both Remove
				// buttons are disabled when the selected list is empty, which keeps this call
				// valid.
				Object obj = m_ListModel2.remove(0);
				m_ListModel1.addElement(obj);
			}

			int iSize =  m_ListModel1.getSize();
			if(iSize > 0) {
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);
			}

			iSize =  m_ListModel2.getSize();

			// The selected map is cleared and, if any ports remain, rebuilt from the selected
			// list. An empty list disables Remove and Next.
			m_SelectedAdaptersHashMap.clear();
			if(iSize == 0) {
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);
				wizardPanel.getNextButton().setEnabled(false);

			} else {
				String[] keys = new String[iSize];
				for(int i = 0; i < iSize; i++)
				{
					keys[i] = (String) m_ListModel2.elementAt(i);
				}
				removeFromSelectedAdapterVector(keys);
				addToSelectedAdapterVector(keys);

			}

			m_AvailablePortList.update();
			m_SelectedPortList.update();
		}

		/**
		 * Moves every available port to the selected list, reverses that list, empties the
		 * available list and rebuilds the selected map from all keys.
		 */
		void m_AddAlljButton_actionPerformed() {
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);
			for(int i = 0; i<m_ListModel1.size(); i++) {
				if(!m_ListModel2.contains(m_ListModel1.elementAt(i)) )
				{
					m_ListModel2.addElement(m_ListModel1.elementAt(i));
				}
			}

			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] keys = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);
			m_ListModel2.removeAllElements();

			for (int i = selectedItems.length - 1 ; i >= 0 ; i--) {
				m_ListModel2.addElement(selectedItems[i]);
				keys[i] = (String)selectedItems[i];
			}
			m_ListModel1.removeAllElements();

			m_SelectedAdaptersHashMap.clear();
			addToSelectedAdapterVector(keys);

			m_AvailablePortList.update();
			m_SelectedPortList.update();

			wizardPanel.getNextButton().setEnabled(true);
		}

		/**
		 * Clears the selected map first, then moves every selected name back to the available
		 * list, skipping names already there, and disables Next.
		 */
		void m_RemoveAlljButton_actionPerformed() {
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			m_AddjButton.setEnabled(true);;
			m_AddAlljButton.setEnabled(true);
			m_SelectedAdaptersHashMap.clear();

			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] keys = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);

			for (int i = selectedItems.length - 1 ; i >= 0 ; i--) {
				if(!m_ListModel1.contains(selectedItems[i])) {
					m_ListModel1.addElement(selectedItems[i]);
					keys[i] = (String)selectedItems[i];
				}
			}
			m_ListModel2.removeAllElements();

			m_AvailablePortList.update();
			m_SelectedPortList.update();

			wizardPanel.getNextButton().setEnabled(false);
		}

		public void headerClicked(){

		}

		public int getSelectedRow() {
			return m_SelectedRow;
		}

		/**
		 * The flag sets Previous, Next, Cancel and the port selection button together. The
		 * no-argument overload enables all of these except Next.
		 */
		public void resetButtons(boolean state) {
			wizardPanel.getPreviousButton().setEnabled(state);
			wizardPanel.getNextButton().setEnabled(state);
			wizardPanel.getCancelButton().setEnabled(state);
			m_PortSelectionjButton.setEnabled(state);
		}

		public void resetButtons() {
			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getCancelButton().setEnabled(true);
			m_PortSelectionjButton.setEnabled(true);
		}

		/** ********************************************************************
		 * Function for Cancel Button.
		 *********************************************************************** */
		void canceljButton_actionPerformed() {
		}

		/** ********************************************************************
		 *  This routine is called when a non-header row is clicked on.
		 * @param row
		 *********************************************************************** */
		public void nonHeaderRowClicked(int row) {	}

		/**
		 * Rebuilds the available-port map from the hosts of the active mode: the group map in
		 * group mode, otherwise the connected-host map. A FlashWizardAdapter whose key already
		 * existed is reused, so the object kept for a port carries over between visits to this
		 * page. A failure part way through shows an alert and leaves the ports found so far.
		 */
		public void populateAdapterList()
		{
			int row = 0;
			// The copy is needed because the live map is cleared before the hosts are scanned, and
			// the old objects must still be found by key.
			Map<String,FlashWizardAdapter> tempCopyMap = new HashMap<String,FlashWizardAdapter>();
			FlashWizardAdapter flashWizardAdapter;
			String key;

			// make a copy of the available adapters hashmap
			for (Iterator<String> iAdapters = m_AvailableAdaptersHashMap.keySet().iterator(); iAdapters.hasNext();) {
				key = iAdapters.next();
				tempCopyMap.put(key, m_AvailableAdaptersHashMap.get(key));
			}

            m_AvailableAdaptersHashMap.clear();

            Iterator<Host> hostIterator = null;

            if(m_hostSelectionPanel.isGroupSelected) {
            	hostIterator = m_SelectedHostListVector2.keySet().iterator();
            }
            else {
            	hostIterator = m_SelectedHostListVector.keySet().iterator();
            }

            try {
                while (hostIterator.hasNext()) {
                    Host          host        = hostIterator.next();
                    Vector<Adapter>    adapterList = host.getRealAdapterList();
                        if ( adapterList != null && !adapterList.isEmpty())
                        {
                            for(int k=0; k<adapterList.size();k++) {
                                Adapter thisAdapter = adapterList.get(k);

                                // Only physical Fibre adapters are offered: virtual adapters,
                                // adapters with NVRAM unsupported and filtered HBA ports are
                                // skipped.
                                if (   thisAdapter instanceof FibreAdapter &&    !((FibreAdapter)thisAdapter).isVirtualAdapter() &&
                                		 !AdapterUtils.instance().isNVRAMNotSupport(thisAdapter) &&!AdapterUtils.instance().isFilteredHBAPort(thisAdapter))
                                {
                                    // Example key: host "srv1" and adapter name "Port 0" give
                                    // "srv1 - Port 0". The same string is the list item text and
                                    // the key in both adapter maps.
                                    String hostAndPort = thisAdapter.getHost().getHostName()+
                                     " - "+thisAdapter.getAdapterNameString();
                                    // if we do not have an adapter in the cache create one.
                                    if (!tempCopyMap.containsKey(hostAndPort)) {
                                        flashWizardAdapter = new FlashWizardAdapter(this, thisAdapter);
                                    }else
                                    	 flashWizardAdapter = tempCopyMap.get(hostAndPort);

                                    // If this point was reached then we have a valid Adapter for Fibre NVRAM
                                    m_AvailableAdaptersHashMap.put(hostAndPort, flashWizardAdapter);
                                }
                                row++;
                            }
                        }
                        else
                        {
                        	// Raised for each host whose real adapter list is null or empty; the
                        	// loop then continues with the next host.
                        	Window.alert("adapterList is null or empty.");
                        }
                }
            } catch (Exception e) {
            	Window.alert("Error while calling populateAdapterList: " + e.getLocalizedMessage());
            }
            // With no usable ports the port selection button is disabled.
            m_NumRows = m_AvailableAdaptersHashMap.size();
            if( m_NumRows == 0 ) {
                m_PortSelectionjButton.setEnabled(false);
            }	
		}

		/**
		 * Called when adapter data is ready, either at once or from HostGroupReadyTimer.
		 * populateAdapterList must run first because the pruning below compares the selected keys
		 * against the freshly rebuilt available map. Items are listed in HashMap iteration order,
		 * not sorted.
		 */
		public void fillAdapterLists()
		{
			updateProgress(100);
			populateAdapterList(); 

			m_ListModel1.removeAllElements();
			m_ListModel2.removeAllElements();

			for (Iterator<String> iAdapter1=m_AvailableAdaptersHashMap.keySet().iterator();
			iAdapter1.hasNext();){
				String key = iAdapter1.next();              

				// Find the adapter in selected adapters list - if not there, add.
				// Same adapter cannot be both in selected and available adapters list.
				if(m_SelectedAdaptersHashMap.isEmpty() ||
						!m_SelectedAdaptersHashMap.containsKey(key)) {
					// A port already in the selected map is left out of the available list, so a
					// port never appears in both lists.
					m_ListModel1.addElement(key);					 						
				}
			}

			for (Iterator<String> iAdapter2=m_SelectedAdaptersHashMap.keySet().iterator();
			iAdapter2.hasNext();){
				String key = iAdapter2.next();                
				if(!m_AvailableAdaptersHashMap.containsKey(key)) {
					// Removing through the iterator drops selections whose port vanished, for
					// example a disconnected host, without a ConcurrentModificationException.
					iAdapter2.remove();
					continue;
				}
				m_ListModel2.addElement(key);
			}

			// These two list boxes need to be refreshed.
			m_AvailablePortList.update();
			m_SelectedPortList.update();

			// Show the table

			showTable(true);
			// Re-enables Previous, which handleSwitch disabled while a host group was loading.
			wizardPanel.getPreviousButton().setEnabled(true);
		}
		
		/**
		 * Returns false for null or non-Fibre adapters. A Fibre adapter is supported, and gets
		 * false, only if its subsystem ID is known and enabled and neither inbox-driver version
		 * check matches. On hosts where isIA64Host or isMacOSXHost is true, the ID must also
		 * report is4GHBA or is8GHBA. Every other Fibre adapter returns true.
		 */
		boolean isUnsupportedHBAPort(Adapter adapter)
		{
			if (adapter != null && adapter.isFibreAdapter()) {
				Host host = adapter.getHost();
				AdapterSubSystemID adapterSubSystemID =
					m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																adapter.getSubSystemVendorID());
				if (adapterSubSystemID != null && adapterSubSystemID.isEnabled() &&
						!SupportedVersions.isWindowsServer2008InboxDriverVersion(host.isWindowsHost(),
                                    adapter.getDeviceDriverVersion(), adapterSubSystemID) &&
                                 !SupportedVersions.isVMwareU2InboxDriverVersion(SupportedVersions.isLinuxVMWareDriverVersion(host.isLinuxHost(),adapter.getDeviceDriverVersion()),adapter.getDeviceDriverVersion(), adapterSubSystemID) &&
						(!host.isIA64Host() || adapterSubSystemID.is4GHBA() ||
								adapterSubSystemID.is8GHBA()) &&
										(!host.isMacOSXHost() || adapterSubSystemID.is4GHBA() ||
												adapterSubSystemID.is8GHBA())) {
							return false;
					} 
				return true;
				
			}
			return false;
		}
	}

	/**
	 * Fourth page. It shows a read-only summary of the pending changes built from the parameter
	 * page, and a button that stores the summary as a file on the server.
	 */
	public class ConfigWizardConfirmationPanel extends VerticalPanel {
		private final String CLASS_NAME="ConfigWizardConfirmationPanel";
		//Layout components
		SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
		private TextAreaGWT m_Area = null;
		private TextAreaGWT m_ConfirmArea = null;
		private String    m_ConfirmString = null;
		private SANsurferButton m_SaveConfirmedChangesButton = null;
		private String m_ParameterChangedFileName = HBAConstants.getString("HBA_PARAMETERS_CONFIRMED_CHANGES_FILENAME");

		public ConfigWizardConfirmationPanel() {
			super();
			setHeight("450px");

			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardNVRAMConfirmText"));
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardConfirmPanelHeader"));

			m_Area = new TextAreaGWT();
			m_Area.setText(HBAConstants.getString("ConfigWizardNVRAMConfirmText"));
			m_Area.setReadOnly(true);
			m_Area.setWidth("100%");
			m_Area.setHeight("300px");

			m_ConfirmArea = new TextAreaGWT();
			m_ConfirmArea.setText("");
			m_ConfirmArea.setReadOnly(true);
			ScrollPanel scrollPanel = new ScrollPanel(m_ConfirmArea);

			m_SaveConfirmedChangesButton = new SANsurferButton(HBAConstants.getString("save_config_to_file"));
			m_SaveConfirmedChangesButton.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					saveConfirmedChangesButton_actionPerformed();
				}
			});

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
			VerticalPanel imagePanel = new VerticalPanel();
			imagePanel.add(imageWidget);

			m_ConfirmArea.setWidth("650px");
			m_ConfirmArea.setHeight("300px");

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(scrollPanel);
			innerVerticalPanel.add(m_SaveConfirmedChangesButton);

			outerHorizPanel.add(innerVerticalPanel);

			// Called during construction, when no ports are selected yet. handleSwitch rebuilds
			// the text on each visit.
			buildConfirmText(m_portParameterPanel);

			add(outerHorizPanel);
		}

		/**
		 * Joins the title, underline and settings headers with the parameter page's text for the
		 * selected ports. The result is kept in m_ConfirmString, which the save button writes out.
		 * A null panel gives the headers only.
		 */
		public void buildConfirmText(ConfigWizardPortParameterTabPanel portParameterPanelTabs) {
			m_ConfirmString = "";

			// CONFIRMATION
			m_ConfirmString += HBAConstants.getString("NVRAM_Wizard_Confirm_Title");
			m_ConfirmString += HBAConstants.getString("NVRAM_Wizard_Confirm_Underline");
			m_ConfirmString += HBAConstants.getString("NVRAM_WIZARD_CONFIRM_SETTINGS");

			if(portParameterPanelTabs != null)
			{
				m_ConfirmString += portParameterPanelTabs.buildConfirmationText(m_SelectedAdaptersHashMap);
			}

			m_ConfirmArea.setText(m_ConfirmString);

		}

		/** ********************************************************************
		 *  Function to handle the Save Confirmed Changes button.
		 *
		 *********************************************************************** */
		void saveConfirmedChangesButton_actionPerformed() {

			// The file name gets a new unique id on each save, so repeated saves create separate
			// files instead of overwriting one. The file holds the bytes of the confirmation text
			// currently shown.
			String uriString = MainEntryPoint.baseDir + HBAConstants.getString("HBA_PARAMETERS");
			m_ParameterChangedFileName = HBAConstants.getString("HBA_PARAMETERS_CONFIRMED_CHANGES_FILENAME")+ HTMLPanel.createUniqueId() + HBAConstants.getString("HBA_PARAMETERS_FILE_EXT");

			// Asynchronous server call; the result arrives in callbackFileSave
			MainEntryPoint.getService().setAppFileBytes(uriString, m_ParameterChangedFileName,  4, m_ConfirmString.getBytes(), 1, callbackFileSave);

		}

		final AsyncCallback callbackFileSave = new AsyncCallback()
                             {
			public void onSuccess(Object result) {
				// The server returns an Integer: 0 means saved, and any other value is shown as
				// the error code. The message gives the file's URL under the host page base URL.
				int intValue = ((Integer)result).intValue();
				try
				{	
					String fileUri = GWT.getHostPageBaseURL() + HBAConstants.getString("HBA_PARAMETERS")
					+ "/" + m_ParameterChangedFileName;

					if (intValue == 0)
					{
						Window.alert("Configuration file " + fileUri + " has been successfully saved.");
					}
					else
					{
						Window.alert("Unable to save file:" + fileUri + " with error code: " + intValue);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			public void onFailure(Throwable caught) {
				// Only the file name is reported to the user; the exception goes to the console.
				Window.alert("callbackFileSave/onFailure Unable to save file:" + m_ParameterChangedFileName);
				caught.printStackTrace();
			}
                             };
	}

	void saveFileButton_actionPerformed() {
	}

	/**
	 * Fifth page. It shows one status row per selected port and drives the NVRAM update requests.
	 * Fields such as m_StatusTable, m_StatusArea and the adapter and host-progress lists are not
	 * declared here and come from WizardStatusBasePanel or the enclosing dialog.
	 */
	public class ConfigWizardStatusPanel extends WizardStatusBasePanel
	{
		private final String CLASS_NAME = "ConfigWizardStatusPanel";
		
		public ConfigWizardStatusPanel(SANNVRAMWizardDialog parent) {
			// Passes the enclosing dialog's wizardPanel to the superclass, so init must create
			// wizardPanel before this page. The parent is kept in m_ParentPanel and later handed
			// to PasswordDialog.
			super(SANNVRAMWizardDialog.this.wizardPanel);
			setHeight("450px");
			m_ParentPanel = parent;
			// Registers this page as a connection listener on m_Connection.
			m_Connection.addConnectionListener(this);
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardNVRAMStatusPanelHeader"));
			
			m_StatusArea = new TextAreaGWT();
			m_StatusArea.setReadOnly(true);

			// Clear the list in case it was previously built
			m_HostPasswordHashmap.clear();

			m_StatusTable.setStyleName("sortableTableWizardStatus");
			m_StatusTable.setBorderWidth(1);
			m_StatusTable.setCellPadding(4);
			m_StatusTable.setCellSpacing(1);
			if (!DesignUtility.isInternetExplorer()) {
				m_StatusTable.setWidth("100%");
			}

			// Columns: 0 host name, 1 WWPN or MAC, 2 port description, 3 update status text, 4
			// status image. getFlashUpateStatus finds a row by column 1 and reads the image in
			// column 4.
			m_StatusTable.addColumnHeader(HBAConstants.getString("Host_"), 0);
			m_StatusTable.addColumnHeader(HBAConstants.getString("WWPN_MAC_"), 1);
			m_StatusTable.addColumnHeader(HBAConstants.getString("Port_"), 2);
			m_StatusTable.addColumnHeader(HBAConstants.getString("Update_Status"), 3);
			m_StatusTable.addColumnHeader("", 4);

			VerticalPanel tablePanel = new VerticalPanel();
			tablePanel.add(m_StatusTable);
			tablePanel.setWidth("98%");
			
			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(tablePanel);

			outerHorizPanel.add(innerVerticalPanel);	
			add(outerHorizPanel);
		}

		/** ********************************************************************
		 *  Fill the status table with the selected adapters
		 *
		 *********************************************************************** */
		public void populateStatusTable() {

			// Deletes every row below the header by removing row 1 rowCount-1 times, then writes
			// one row per selected port. Row n shows m_AdapterListSelected element n-1. Example:
			// three ports fill rows 1 to 3.
			int numCols = 5;
			int numRows = m_AdapterListSelected.size();

			int rowCount = m_StatusTable.getRowCount();
			if (rowCount>1) {
				for (int i=0; i<rowCount-1; i++) {
					m_StatusTable.deleteRow(1);
				}
			}

			for (int row = 1; row <= numRows; row++) {

				Adapter adapter = m_AdapterListSelected.elementAt(row-1).getAdapter();
				for (int col=0; col<numCols; col++) {

					if  (col == 0) {
						m_StatusTable.setText(row, col, adapter.getHost().getHostName());
					} else if (col == 1) {
						// Fibre adapters show their WWPN; any other adapter is cast to
						// EthernetAdapter and shows its MAC address.
						m_StatusTable.setText(row, col, adapter instanceof FibreAdapter ? 
								((FibreAdapter)adapter).getPortName() : ((EthernetAdapter) adapter).getMACAddress());
					} else if (col == 2) {
						// Fibre adapters get the FC/FCoE prefix when isCNAAdapter is true,
						// otherwise the FC prefix, followed by the hardware type. Other adapters
						// get an empty cell.
						String descrString = "";
						if (adapter instanceof FibreAdapter) {							
							if(MainEntryPoint.isCNAAdapter(adapter))
								descrString = HBAConstants.getString("WIZARD_FC_FCOE_");
							else
								descrString = HBAConstants.getString("WIZARD_FC_");
							
							descrString += adapter.getHardwareType();
						} 
						m_StatusTable.setText(row, col, descrString);
					} else if (col == 4) { 
						// Each row starts with the info image, which getFlashUpateStatus reads as
						// 0, meaning queued.
						Image image = new Image();
						image.setUrl("com.rennemex.qms.hba.gwt.Main/info.gif");
						image.setTitle("Parameter update in Queue");
						m_StatusTable.setWidget(row, col, image);
					}
				}
			}
			m_StatusTable.sortAfterPoll();
			decorateFileTable();
		}
		
		// Sets table row's styles
		private void decorateFileTable()
		{
			// Styles the header cells in columns 0 to 3; column 4 is not styled. Data rows
			// alternate by index: odd rows such as 1 and 3 get "tableRow" and even rows such as 2
			// get "customRowStyle". Column 0 is left-aligned and columns 1 to 3 right-aligned.
			HTMLTable.RowFormatter rowFormatter = m_StatusTable.getRowFormatter();
			// Set Header style
			rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());

			HTMLTable.CellFormatter cellFormatter = m_StatusTable.getCellFormatter();

			for(int i = 0; i < 4; i++)
			{
				cellFormatter.setStyleName(0, i, "headerStyle");
				cellFormatter.setAlignment(0, i,HasHorizontalAlignment.ALIGN_CENTER,HasVerticalAlignment.ALIGN_MIDDLE);
			}

			//Set  row style
			for(int i = 1; i <= m_AdapterListSelected.size(); i++)
			{
				if(i % 2 == 0)
				{
					rowFormatter.setStyleName(i, "customRowStyle");
				}
				else rowFormatter.setStyleName(i, "tableRow");

				for(int j = 0; j < 4; j++)
				{
					cellFormatter.setStyleName(i, j, "customFont");

					if(j == 0)
					{
						cellFormatter.setAlignment(i, j,HasHorizontalAlignment.ALIGN_LEFT,HasVerticalAlignment.ALIGN_MIDDLE);
					}
					else if(j == 1 || j == 2|| j == 3)
					{
						cellFormatter.setAlignment(i, j,HasHorizontalAlignment.ALIGN_RIGHT,HasVerticalAlignment.ALIGN_MIDDLE);
					}
				}

			}

		}

		/** ********************************************************************
		 *  Clear the Textarea
		 *
		 *********************************************************************** */
		public void clearTextArea() {
			m_StatusArea.setText("");
		}

		/** ********************************************************************
		 *  Issue the NVRAM Update Request.
		 *
		 *********************************************************************** */
		public void issueUpdateRequest() {
			// Rebuilds the selected list from the map in iteration order, then splits it so that
			// each host's first port is primary and the rest are secondary. Example: order A1, B1,
			// A2 gives primaries A1 and B1 and secondary A2. Only primaries are sent here;
			// secondaries wait until their host's request returns.
			m_HostPasswordHashmap.clear();

			m_AdapterListSelected.removeAllElements();
			for (Iterator<String> iAdapter2=
				m_SelectedAdaptersHashMap.keySet().iterator();
			iAdapter2.hasNext();){
				String key = iAdapter2.next();
				FlashWizardAdapter flashAdapter = m_SelectedAdaptersHashMap.get(key);
				m_AdapterListSelected.add(flashAdapter);
			}

			// contains relies on Host.equals, so two ports on the same host object share one
			// primary.
			Vector hostList = new Vector();
			hostList.removeAllElements();
			m_AdapterListPrimary.removeAllElements();
			m_AdapterListSecondary.removeAllElements();

			// the first adapter of each host is updated first, the others wait for it
			for (int i = 0; i < m_AdapterListSelected.size(); i++) {
				FlashWizardAdapter flashWizardAdapter = m_AdapterListSelected.elementAt(i);

				Host host = flashWizardAdapter.getAdapter().getHost();

				if (!hostList.contains(host)) {
					hostList.add(host);
					m_AdapterListPrimary.add(flashWizardAdapter);
				} else {
					m_AdapterListSecondary.add(flashWizardAdapter);
				}
			}

			// A failure while filling the table is printed but does not stop the requests from
			// being sent.
			try
			{
				populateStatusTable();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// issue the request for every primary adapter
			String colorCode = "a52a2a";
			for (int i = 0; i < m_AdapterListPrimary.size(); i++) {
				FlashWizardAdapter flashWizardAdapter = m_AdapterListPrimary.elementAt(i);
				Adapter adapter = flashWizardAdapter.getAdapter();
				Host host = flashWizardAdapter.getAdapter().getHost();

				m_StatusArea.getElement().getStyle().setProperty("color", colorCode);
				m_StatusArea.getElement().getStyle().setProperty("color", colorCode);
				String text = "Issuing Update on Host:  " + host.getHostName() + "; HBA ID:  " + adapter.getAdapterNumber() + ".\n";
				Label label = new Label(text);
				label.getElement().getStyle().setProperty("color", colorCode);

				m_StatusArea.append(text);
				// The host is marked busy before its request goes out; issueSecondaryRequest waits
				// until a reply or a disconnect sets it back to false.
				m_HostRequestInProgList.put (host, new Boolean(true));
				issueRequest(flashWizardAdapter);
			}

		}

		/** ********************************************************************
		 *  Issue the NVRAM update request for an adapter.
		 *
		 * @param flashWizardAdapter  The adapter to update
		 *********************************************************************** */
		public void issueRequest (FlashWizardAdapter flashWizardAdapter) {
			// Registers the host as a pause-alarm client and records it in m_PauseAlarmClients;
			// the finish page's flushPausedAlarms runs before the dialog closes. Only FC requests
			// update the row to "in progress" and are sent; any other adapter gets nothing further
			// here.
			Adapter adapter = flashWizardAdapter.getAdapter();
			Host host = adapter.getHost();       
			host.registerPauseAlarmClient(this);
			
			m_PauseAlarmClients.add(host);

			if (flashWizardAdapter.isFCRequest()) {
				updateStatusInTable(flashWizardAdapter.getFibreAdapter().getPortName(),
						"Issuing Update on Host:  " + adapter.getHost().getHostName() + "; HBA ID:  " + adapter.getAdapterNumber());
				updateStatusImageInTable(flashWizardAdapter.getFibreAdapter().getPortName(), STATUS_INPROGRESS);

				issueRequestFC(flashWizardAdapter);	
			} 
		}


		/** ********************************************************************
		 *  FibreNVRAMIssueRequest
		 *
		 * Purpose:  Issues Fibre Command to Host.
		 *
		 *
		 * <pre>
		 * Inherits: IssueRequest
		 *
		 * </pre>
		 *********************************************************************** */
		private class FibreNVRAMIssueRequest implements IssueRequest {
			/**
			 * Bundles the target host, the NVRAM to write and the reply callback. issueRequestFC
			 * either runs it directly or hands it to PasswordDialog when no credentials are
			 * available.
			 */
			Host m_Host = null;
			FibreNVRAM m_Nvram = null;
			AsyncCallback m_Async = null;

			/** ********************************************************************
			 *  FibreNVRAMIssueRequest constructor comment.
			 *
			 *
			 * @param host Target host
			 * @param nvram The FibreNVRAM to Save
			 * @param async The Async for callback from server
			 *********************************************************************** */
			FibreNVRAMIssueRequest(Host host, FibreNVRAM nvram, AsyncCallback async) {
				super();
				m_Nvram = nvram;
				m_Async = async;
				m_Host = host;
			}

			/** ********************************************************************
			 *  Execute the Fibre NVRAM Save to Target Host.
			 *
			 *********************************************************************** */
			public void issueRequest() {
				// The host is addressed by name; the reply reaches m_Async, which is the wrapper
				// callback built in issueRequestFC.
				MainEntryPoint.getService().SetNVRAM(m_Host.getHostName(), m_Nvram, m_Async);
			}

			/** ********************************************************************
			 * Cleanup after the save operation
			 *********************************************************************** */
			public void cleanUp() {
			}
		}

		/** ********************************************************************
		 *  Callback for the SetNVRAM request.
		 *********************************************************************** */
		final AsyncCallback callbackSetNVRAM = new AsyncCallback()
                             {
			public void onSuccess(Object result) {

				// The reply carries the host name in acReserved and the adapter number in
				// iReserved. These are used to find the Host and FibreAdapter, which decide the
				// row updated, the message shown and whether values are reverted. The handler then
				// marks the host idle, releases queued secondaries and checks whether the run is
				// complete.
				NVRAMSequence nvSequence = (NVRAMSequence) result;
				String hostName = "";
				//look up hba
				if(nvSequence != null) {

					hostName = new String(nvSequence.acReserved).trim();

					m_StatusArea.append("Call returned for host: "+hostName+
							", HBA ID: "+Integer.toString(nvSequence.iReserved)+"\n");      
				}else {
					m_StatusArea.append(HBAConstants.getString("Unable_to_update_NVRAM_")+".\n");
				}


				if( m_Parent == null) {

					MainEntryPoint.instance().updateApplicationEvents(
							HBAConstants.getString("COULD_NOT_LOCATE_PARENT_PANEL_PARAMETER_UPDATE"), 3);

					//Reset the panel after all the ports are updated
					checkComplete();
					return;
				}
				// With a null reply hostName stays empty, so findHost can only match a host whose
				// trimmed name is empty.
				Host host = findHost(hostName);

				if(host == null) {
					//Reset the status panel after all the ports are updated.
					checkComplete();
					MainEntryPoint.instance().updateApplicationEvents(
							HBAConstants.getString("COULD_NOT_LOCATE_HOST_PARAMETER_UPDATE"), 3);
					//Reset the status panel after all the ports are updated.
					checkComplete();
					return;
				}

				Adapter adapter = findAdapter(host, nvSequence);
                                if(adapter  == null)
                                {
                                      // An adapter that cannot be found ends the page through
                                      // doneStatusPanel(host) and reports an event, without
                                      // changing any row or releasing secondaries.
                                      doneStatusPanel(host);
                                     MainEntryPoint.instance().updateApplicationEvents(
						HBAConstants.getString("COULD_NOT_LOCATE_ADAPTER_PARAMETER_UPDATE"), 3);
                                    return;
                                }
				String message;
				boolean neeedsRevert = false;
				// Defaults to 3, the failure code; it becomes 2 only on a successful save.
				// getFlashUpateStatus reads 2 from the hbaconfigured image and 3 from the
				// hbanotconfigured image.
				int status = 3;				
				if(nvSequence != null && nvSequence.status != null)
				{
					((FibreAdapter)adapter).setFlashSequenceNumber(nvSequence.iSequenceNumber);
					if(nvSequence.status.iStatus == 0){

						FibreNVRAM nvram = ((FibreAdapter)adapter).getNVRAM();
						if (nvram == null) {
							message = HBAConstants.getString("Unable_to_update_NVRAM_");
						} else {

							nvram.iSequenceNumber = nvSequence.iSequenceNumber;
							message = HBAConstants.getString("fibre_nvrame_save_complete");
							// nvram.iReserved equal to 1 selects the "no reset" completion
							// message; the Solaris branch below can replace it again.
							if(nvram.iReserved == 1) {
								message = HBAConstants.getString("fibre_nvrame_no_reset_save_complete");
							}
							
							if(host.isSolarisHost()) {
								// The dynamic-save message is used only when isQLCDriverVersion is
								// false, the reply's status.iReserved is 0 and nvram.iReserved is
								// not 1. Otherwise Solaris hosts get the "not dynamic" message.
								if(!SupportedVersions.isQLCDriverVersion(true,adapter.getDeviceDriverVersion()) && nvSequence.status.iReserved == 0 && nvram.iReserved != 1) {
									message = HBAConstants.getString("fibre_nvram_dynamic_save_complete");
								}
								else {
									message = HBAConstants.getString("fibre_nvrame_save_complete_not_dynamic");
								}
							}
							
							status = 2;
						}

					} else if (nvSequence.status.iStatus == -3) {
						// sending null removes the security immediately
						host.setSecurityContext(null);
						// Failed to update NVRAM:  Invalid Password
						message = HBAConstants.getString("nvram_update_fail_invalid_pwd")+".\n";

						// Dropping the cached password together with the security context means
						// issueSecondaryRequest later reports this host's queued ports as skipped
						// for an invalid password instead of sending them.
						m_HostPasswordHashmap.remove(host.getHostName());
						neeedsRevert = true;
					} else{
						message = HBAConstants.getString("Unable_to_update_NVRAM_");
						neeedsRevert = true;
					}
				}else {
					message = HBAConstants.getString("Unable_to_update_NVRAM_");
					neeedsRevert = true;
				}

				String portname = ((FibreAdapter)adapter).getPortName();
				updateStatusImageInTable(portname, status);

				// Append returned message to status screen
				if(message != null && !message.isEmpty()) {
					m_StatusArea.append(message+".\n");
					updateStatusInTable(portname, message);
				}
				// Revert adapter values on failure
				if(neeedsRevert) {
					// Puts the original parameter values back on the matching selected port, so
					// the wizard's data no longer holds settings that were not written.
					revertAdapterValues(host.getHostName(), adapter.getPortNumber());
				}
				//Reset the status panel after all the ports are updated
				m_HostRequestInProgList.put(host, new Boolean(false));

				if (!m_AdapterListSecondary.isEmpty())
				{
					issueSecondaryRequest();
				}

				checkComplete();
			}
			
			// The host is marked idle and its secondary adapters released by the per-request
			// callback in issueRequestFC before this runs.
			public void onFailure(Throwable caught) {
				// The per-request wrapper in issueRequestFC has already set the failure image,
				// marked the host idle and released secondaries before delegating here.
				m_StatusArea.append("NVRAM update failed (onFailure invoked): " + caught.getMessage()+".\n");
				checkComplete();
			}
                       };

		/**
		 * Searches the map for the active mode and returns the first host whose trimmed host name
		 * or raw host name equals hostName, ignoring case, or null if none does. Example: "SRV1"
		 * matches a host named "srv1 ".
		 */
		public Host findHost(String hostName) {
			Host host = null;
			Host hostFromVector = null;
			Iterator<Host> iHost  =null;
			if(m_hostSelectionPanel.isGroupSelected) {
				iHost = m_SelectedHostListVector2.keySet().iterator();
			}else {
				iHost = m_SelectedHostListVector.keySet().iterator();
			}
			while(iHost.hasNext()) {
				if(m_hostSelectionPanel.isGroupSelected) {
					hostFromVector = m_SelectedHostListVector2.get(iHost.next());
				}else {
					hostFromVector = m_SelectedHostListVector.get(iHost.next());
				}
				if(hostFromVector.getHostName().trim().equalsIgnoreCase(hostName) ||
						hostFromVector.getRawHostName().trim().equalsIgnoreCase(hostName)) {
					host = hostFromVector;
					break;
				}
			}
			return host;
		}

		/**
		 * Returns the first Fibre adapter on the host whose adapter number equals the reply's
		 * iReserved, or null when the reply is null or nothing matches.
		 */
		public Adapter findAdapter(Host host, NVRAMSequence nvSequence) {
			Adapter adapter = null;
			if(nvSequence != null){
				Vector adapterList = host.getRealAdapterList();
				for(int i=0; i<adapterList.size();i++) {
					adapter = (Adapter)adapterList.elementAt(i);
					if ((adapter instanceof FibreAdapter ) 
							&& adapter.getAdapterNumber() == nvSequence.iReserved) {                      	
						return adapter;
					}
				} 
			} 
			return null;
		}
		/**
		 * Does nothing unless ports are selected, the parameter page exists and it returns a
		 * configuration with original settings. Each selected port on the named host with the
		 * given port number gets a new FibreNVRAM built from those original combined settings. A
		 * port whose adapter cannot be cast to FibreAdapter raises an alert and is skipped.
		 */
		public void revertAdapterValues(String hostname, int portNumber) {
			if(( m_SelectedAdaptersHashMap != null ) && (m_SelectedAdaptersHashMap.size() > 0) && ( m_portParameterPanel != null )) {
				FlashWizardAdapter thisFlashAdapter;
				PortParameterConfiguration config = m_portParameterPanel.getDataSettingFromAdapters();
				if(config == null) {
					return;
				}
				FibreNVRAMGUI orgNVRAM = config.getOrigCombinedApdaterSettings(); 

				if(orgNVRAM != null) {
					FibreAdapter fAdapter = null;

					for(Iterator<String>iAdapter = m_SelectedAdaptersHashMap.keySet().iterator();iAdapter.hasNext();) {
						String key = iAdapter.next();
						thisFlashAdapter = m_SelectedAdaptersHashMap.get(key);

						if(thisFlashAdapter != null ){
							try {
								fAdapter = (FibreAdapter)thisFlashAdapter.getAdapter();
							}catch(Exception e) {
								fAdapter = null;
								e.printStackTrace();
								Window.alert(e.getMessage() );
							}
							if((fAdapter != null) && (fAdapter.getHost().getHostName().equalsIgnoreCase(hostname))  &&
									(fAdapter.getPortNumber() == portNumber)) {
								fAdapter.setNVRAM(new FibreNVRAM(orgNVRAM.getFibreNVRAM()));
								thisFlashAdapter.setAdapter((Adapter)fAdapter);
								m_SelectedAdaptersHashMap.put(key, thisFlashAdapter);
							}
						}
					}
				}
			}
		}
		
		/**
		 * The host's security context is used first; if it is null, a password cached for the host
		 * name is used. The chosen Security is attached to the NVRAM. With no Security at all, a
		 * modal PasswordDialog receives the request instead of sending it. A null NVRAM sends
		 * nothing and only logs a warning to the server.
		 */
		public void issueRequestFC(FlashWizardAdapter flashWizardAdapter) {
			Host host = flashWizardAdapter.getAdapter().getHost();
			Adapter adapter = flashWizardAdapter.getAdapter();
			Security security = host.getSecurityContext();

			// Find the NVRAM object from the hashmap
			FibreNVRAM nvram = null;
			if(adapter != null) {
				nvram = ((FibreAdapter)adapter).getNVRAM();
			}
			String hostname = host.getHostName();
			// use the security context, if not available, use the hashmap
			if ((security == null) && (!m_HostPasswordHashmap.isEmpty()) && 
					(hostname!=null) && m_HostPasswordHashmap.containsKey(hostname))
				security = (Security) m_HostPasswordHashmap.get(hostname);

			if ((security != null) && (nvram != null))
				nvram.security = security;

			final Host requestHost = host;
			// Captured as finals so the wrapper callback can update the right row and host after
			// the call returns.
			final String requestPort = ((FibreAdapter)adapter).getPortName();
			// On failure the wrapper marks the row failed, frees the host and releases its
			// secondaries before delegating to callbackSetNVRAM; success is passed through
			// unchanged.
			AsyncCallback requestCallback = new AsyncCallback() {
				public void onSuccess(Object result) {
					callbackSetNVRAM.onSuccess(result);
				}
				public void onFailure(Throwable caught) {
					updateStatusImageInTable(requestPort, STATUS_FAILURE);
					m_HostRequestInProgList.put(requestHost, new Boolean(false));
					if (!m_AdapterListSecondary.isEmpty()) {
						issueSecondaryRequest();
					}
					callbackSetNVRAM.onFailure(caught);
				}
			};

			FibreNVRAMIssueRequest ir = new FibreNVRAMIssueRequest(host, nvram, requestCallback);

			if (nvram != null) {
				if (security == null) {
					String title = HBAConstants.getString("secure_check_title");
					PasswordDialog  dlg = new PasswordDialog(ir, host, title, true, nvram.security,false,m_ParentPanel);
					dlg.setGlassEnabled(true);
					dlg.center();

				} else {
					ir.issueRequest();
				}
			} else {
				MainEntryPoint.getService().warn("issueRequestFC failed - nvram = null", CallBackUtil.callBackTrace);
			}
		}

		/**
		 * Every secondary whose host is known and idle is handled once and then removed from the
		 * queue. If it has no cached password and the host has no security context, it is reported
		 * as skipped. Otherwise an FC request is sent and the host marked busy. Marking busy
		 * inside the loop means only one port per host starts per pass. Example: A2 and A3 on idle
		 * host A start A2 now and A3 after A2 replies.
		 */
		public void issueSecondaryRequest() {

			for(Iterator<FlashWizardAdapter> itr =m_AdapterListSecondary.iterator();itr.hasNext();) {

				FlashWizardAdapter flashWizardAdapter = itr.next();
				Adapter adapter = flashWizardAdapter.getAdapter();
				Host host = adapter.getHost();
				if(host != null)
				{
					String hostname = host.getHostName();
					String portname = ((FibreAdapter)adapter).getPortName();

					if (m_HostRequestInProgList.containsKey(host) && 
							!((m_HostRequestInProgList.get(host)).booleanValue())) {

						if (!m_HostPasswordHashmap.containsKey(hostname) &&
								(!flashWizardAdapter.isFCRequest() || host.getSecurityContext() == null)) {
							// If the  password is not already in the hashmap and the host doesn't already have a security context , we skip, but report it
							String message = "Skipped update on :  " + hostname + "; HBA WWPN:  " + portname + " (invalid password).\n";
							int status = 3;
							if(message != null && !message.isEmpty()) {
								m_StatusArea.append(message);
								updateStatusInTable(portname, message);
							}
							updateStatusImageInTable(portname, status);
						} else if(flashWizardAdapter.isFCRequest()) {
							issueRequest(flashWizardAdapter);
							m_HostRequestInProgList.put(host, new Boolean(true));
						}
						itr.remove();
					}
				}

			}
			checkComplete();
		}


		/** ********************************************************************
		 *  Show that the host has been disconnected in both Primary and Secondary Adapter
		 * @param host
		 *********************************************************************** */
		private void discontinueHostUpdate(Host host, Vector<FlashWizardAdapter> adapterList) {
			// Aborts only rows on this host whose status is 0 (queued) or 1 (in progress): they
			// are marked failed and removed from the list, so a late reply does not advance them.
			// A null host or list only reports a fatal wizard event.
			String wwpn_mac;

			if( adapterList != null && host != null) {
				for (Iterator<FlashWizardAdapter> itr = adapterList.iterator(); itr.hasNext();) {
					FlashWizardAdapter flashWizardAdapter = itr.next();
					Adapter adapter = flashWizardAdapter.getAdapter();
				
					Host tmpHost = adapter.getHost();
					wwpn_mac = flashWizardAdapter.getUniqueID();

					if (host.equals(tmpHost) && adapter.isFibreAdapter()) {
						// only updates that are queued or in progress are aborted
						int status = getFlashUpateStatus(wwpn_mac);

						if(status == 0 || status == 1) {
							updateStatusInTable(wwpn_mac, "\n Aborting Paramter file update! Host Disconnected.");
							updateStatusImageInTable(wwpn_mac, STATUS_FAILURE);
							// We will ignore the response and remove this entry from the list
							itr.remove();
						} 
					}
				}
			} else MainEntryPoint.instance().updateApplicationEvents(
					HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);	
		}    

		/**
		 * Frees the host, aborts its pending ports in both queues, checks for completion and
		 * finally drops the host from the active-mode host map, which is also the cached map in
		 * group mode.
		 */
		public void hostDisconnected(Host host) {
			m_HostRequestInProgList.put(host, new Boolean(false));

			discontinueHostUpdate(host, m_AdapterListSecondary);
			discontinueHostUpdate(host, m_AdapterListPrimary);
			checkComplete();

			if(m_hostSelectionPanel.isGroupSelected) {
				m_SelectedHostListVector2.remove(host);
			}
			else {
				m_SelectedHostListVector.remove(host);
			}

		}
		
		/** ********************************************************************
		 * Return the FlashUpdate status as Success/Error by comparing the images
		 * @param macAddress
		 *********************************************************************** */
		private int getFlashUpateStatus(String macAddress) {

			// Finds the row whose column 1 matches the WWPN or MAC, ignoring case, and maps its
			// column 4 image to a status. hbaconfigured gives 2, hbanotconfigured 3, bloading 1
			// and info 0; any other image gives -1.
			int numRows = m_AdapterListSelected.size();

			int row = 1;
			for(row = 1; row <= numRows; row++)
			{
				String wwpn = m_StatusTable.getText(row, 1);
				if(wwpn.equalsIgnoreCase(macAddress))
				{
					break;
				}
			}

			Image img = (Image)m_StatusTable.getWidget(row, 4);

			if(img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif"))
			{
				return 2;
			}
			else if(img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif"))
			{
				return 3;
			}
			else if(img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/bloading.gif"))
			{
				return 1;
			}
			else if(img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/info.gif"))
			{		

				return 0;
			}		
			return -1;	
		}
	}    // Done with Panel

}
