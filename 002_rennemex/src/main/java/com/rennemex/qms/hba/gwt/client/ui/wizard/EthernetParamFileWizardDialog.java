/*
 * Runs a six-step GWT wizard that sends Ethernet port (NIC) parameter changes to adapters on
 * chosen hosts. The user picks connected hosts or a saved host group, then adapters, then edits
 * settings in tabbed panels. handleSwitch reacts to each page switch by loading data for that step
 * and setting the Previous, Next and Cancel buttons. Selections pass through shared maps: the host
 * maps feed populateAdapterList, m_SelectedAdaptersHashMap feeds the parameter and confirmation
 * steps, and buildConfirmText fills m_SelectedRevisedAdaptersHashMap with only the adapters that
 * change. The status step sends one SetParameters request per host at a time and queues further
 * adapters on the same host until the reply for that host arrives.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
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
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NICParams;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PortParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.EthernetPasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.RestorePanel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanel;
import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

public class EthernetParamFileWizardDialog extends WizardBaseVPanel
{

	/**
	 * Step titles double as the panel names that WizardBasePanel is keyed on; handleSwitch
	 * compares the name of the page switched to against these strings with equals, so each step
	 * needs a distinct localized title.
	 */
	public final String WIZARD_HOST_SELECTION_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Host_Selection_Step");
	public final String WIZARD_PORT_SELECTION_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Port_Selection_Step");
	public final String WIZARD_PORT_PARAMETER_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Port_Parameter_Step");
	public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Confirm__Step");
	public final String WIZARD_STATUS_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Status_Step");
	public final String WIZARD_FINISH_PANEL = HBAConstants.getString("SAN_NVRAM_Wizard_Finish_Step");
	public final String WIZARD_NULL_PANEL = "";

	/**
	 * Index of each step in the wizard. init passes these to addPanel, and handleSwitch stores the
	 * active one in currentStep, which the Help button uses to pick a help page.
	 */
	private final int POSITION_HOST_SELECTION = 0;
	private final int POSITION_PORT_SELECTION = 1;
	private final int POSITION_PORT_PARAMETER = 2;
	private final int POSITION_CONFIRMATION = 3;
	private final int POSITION_STATUS = 4;
	private final int POSITION_FINISH = 5;

	private ConfigWizardHostSelectionPanel m_hostSelectionPanel = null;
	private ConfigWizardPortSelectionPanel m_portSelectionPanel = null;
	private ConfigWizardNicPortParameterTabPanel m_portParameterPanel = null;
	private ConfigWizardConfirmationPanel m_confirmationPanel = null;
	private ConfigWizardFinishPanel m_finishPanel = null;
	/**
	 * OS flags for the hosts behind the chosen adapters. They are reset when the parameter step
	 * opens and recomputed by loadParameterTabsFromData, then read by findOsType and by the
	 * confirm and send paths to decide whether the Advanced tab takes part.
	 */
	boolean isLinuxSelected = false;
	boolean isSolarisSelected = false;
	boolean isWindowsSelected = false;
	/**
	 * True while the Advanced tab sits in m_TabPanel at index 1. It stops
	 * loadParameterTabsFromData from adding the tab twice or removing a tab that is not there.
	 */
	boolean isAdvancedParameterVisible = false;
	/**
	 * Static, so every instance of this dialog shares them; checkWindowHost sets them while it
	 * walks the selected adapters.
	 */
	static boolean isWindows2008Selected = false;
	static boolean isWindows8Selected = false;
	/**
	 * Recreated empty on each buildConfirmText call.
	 */
	StringBuffer confirmationText = null;
	/**
	 * NIC parameter set passed between the General and Advanced tabs. Each tab's
	 * getDefaultParameters result is handed to the next tab, and the final value becomes
	 * request.NicparamsData when the request is sent.
	 */
	NICParams defaultParameters = null;

	// Selected adapters, keyed by "host - adapter name"
	Map<String, FlashWizardAdapter> m_SelectedAdaptersHashMap = new HashMap<>();
	// Available adapters on the selected hosts, keyed by "host - adapter name"
	Map<String, FlashWizardAdapter> m_AvailableAdaptersHashMap = new HashMap<>();
	// Selected adapters that have parameter changes to apply
	Map<String, FlashWizardAdapter> m_SelectedRevisedAdaptersHashMap = new HashMap<>();

	/**
	 * Reply status meaning the save worked but a reboot is needed; callbackSetParameters treats it
	 * like status 0.
	 */
	public static final int STATUS_GOOD_REBOOT_REQD = 1;
	/**
	 * Hosts picked in the connected-host list. Each host maps to itself, so the map works as a
	 * set.
	 */
	Map<Host, Host> m_SelectedHostListVector = new HashMap<>();
	/**
	 * Hosts reached through a saved host group, filled from hostGroupCache or from the group
	 * manager; used instead of m_SelectedHostListVector whenever isGroupSelected is true.
	 */
	Map<Host, Host> m_SelectedHostListVector2 = new HashMap<>();
    /**
     * Connected hosts per group name. When the user returns to the adapter step for a group that
     * has already loaded, the reconnect and the polling timer are skipped.
     */
    private Map<String, Map<Host, Host>> hostGroupCache = new HashMap<>();
	/**
	 * Supported-feature mask per selected adapter key; setSupportedMaskForSelectedAdapter rebuilds
	 * it and supportedMaskValue combines its values.
	 */
	Map<String, Integer> m_SupportedMaskVector = new HashMap<>();
	/**
	 * Name of the page shown last. The Next handler checks it so that Next closes the dialog on
	 * the finish page.
	 */
	String m_CurrentPanelDisplayed = "";
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	public static final String CLASS_NAME = "EthernetParamFileWizardDialog";
	private Integer currentStep = 0;
	/**
	 * OS-mix codes that findOsType produces and passes to the parameter tabs' enableParameters.
	 */
	final public static int HOSTS_ONLY_WINDOWS = 1;
	final public static int HOSTS_ONLY_SOLARIS = 2;
	final public static int HOSTS_ONLY_LINUX = 3;
	final public static int HOSTS_WINDOWS_AND_SOLARIS = 4;
	final public static int HOSTS_WINDOWS_AND_LINUX = 5;
	final public static int HOSTS_LINUX_AND_SOLARIS = 6;
	final public static int HOSTS_ALL_OS = 7;

	/**
	 * Builds every step right away through init; at this point the host step's constructor also
	 * starts the asynchronous query for group files.
	 */
	public EthernetParamFileWizardDialog(CommonWizardDialog parent)
	{
		super(parent);
		init();
	}

	/**
	 * Called by the panel listener on every page switch, forwards or backwards. It sets
	 * m_CurrentPanelDisplayed first so the Next handler sees the new page, then prepares the step
	 * and decides which navigation buttons can be used.
	 */
	private void handleSwitch(String name)
	{
	     m_CurrentPanelDisplayed = name;
		if (name.equals(WIZARD_HOST_SELECTION_PANEL) )
		{
		    // iSize stays 0 when there were no connected hosts, because m_ListModel2 is created
		    // only in that branch of the host panel's init.
		    int iSize = 0;
		    if (m_hostSelectionPanel.m_ListModel2 != null)
		    {
                iSize = m_hostSelectionPanel.m_ListModel2.getSize();
		    }

		    // So far we have not selected a host/file, make sure Next button is not enabled
		    if ((!m_hostSelectionPanel.isGroupSelected) && (iSize == 0) ||
		        (m_hostSelectionPanel.isGroupSelected) && (m_hostSelectionPanel.groupName == null))
		    {
		        wizardPanel.getNextButton().setEnabled(false);
		    }
		    else
		    {
		        wizardPanel.getNextButton().setEnabled(true);
		    }

	        // Returning to the first step discards all adapter choices, so the adapter step is
	        // rebuilt from whatever host selection is made now.
	        currentStep = POSITION_HOST_SELECTION;
            clearData();

        } else if (name.equals(WIZARD_PORT_SELECTION_PANEL))
		{
            try
            {
                // The lists are hidden and the progress bar shown while adapters are being found.
                m_portSelectionPanel.showTable(false);

                // If we have a host/file group selected, get the host info then fill the table
                m_portSelectionPanel.updateProgress(0.0);
                if (m_hostSelectionPanel.isGroupSelected)
                {
                    // Previous stays off while the host group connects; showFileSelectionPanel
                    // turns it back on once the lists are ready.
                    wizardPanel.getPreviousButton().setEnabled(false);
                    populatePortTableFromHostGroup();
                }
                else
                {
                    // Connected hosts are already known, so the lists are filled at once without
                    // waiting.
                    showFileSelectionPanel();
                }
            }
            catch (Exception ex)
            {
                Window.alert("Error while switching to " + WIZARD_PORT_SELECTION_PANEL + ": " + ex.getLocalizedMessage());
            }

            // In the group path the lists may still be loading at this point;
            // showFileSelectionPanel repeats this check once they are filled.
            if (m_SelectedAdaptersHashMap.isEmpty())
            {
                wizardPanel.getNextButton().setEnabled(false);
            }
            else
            {
                wizardPanel.getNextButton().setEnabled(true);
            }

            currentStep = POSITION_PORT_SELECTION;

        } else if (name.equals(WIZARD_PORT_PARAMETER_PANEL))
		{
			// Cleared before loadParameterTabsFromData recomputes them from the current adapter
			// selection.
			isLinuxSelected = false;
			isWindowsSelected = false;
			isSolarisSelected = false;
			m_portParameterPanel.loadParameterTabsFromData();

			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getNextButton().setEnabled(true);
			currentStep = POSITION_PORT_PARAMETER;
		}
		else if (name.equals(WIZARD_CONFIRM_PANEL))
		{
			// Next starts disabled; buildConfirmText turns it back on only when at least one
			// adapter has a change to send.
			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getNextButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(true);
			m_confirmationPanel.buildConfirmText(m_portParameterPanel);
			currentStep = POSITION_CONFIRMATION;
		} else if (name.equals(WIZARD_STATUS_PANEL))
		{
			// All navigation is locked while the updates run, so the user cannot leave or restart
			// the step in the middle of a request.
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			// The table is first drawn from the previous m_AdapterListSelected; issueUpdateRequest
			// then rebuilds the lists and draws the table again before sending.
			m_StatusPanel.populateStatusTable();
			m_StatusPanel.issueUpdateRequest();
			currentStep = POSITION_STATUS;
		}
		else if (name.equals(WIZARD_FINISH_PANEL))
		{
			// init removes the Finish button, so Next is relabelled here and its click handler
			// closes the dialog while this page is current.
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(
					GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png",
					" Finish "));
			currentStep = POSITION_FINISH;
		}
	}

	/**
	 * Empties both adapter maps; the selected-host maps and hostGroupCache are kept.
	 */
	private void clearData() {
	    m_AvailableAdaptersHashMap.clear();
	    m_SelectedAdaptersHashMap.clear();
	}

	/**
	 * Last stage of loading the adapter step in both paths. It sets the progress bar to full,
	 * rebuilds the two lists from the current hosts, swaps the progress view for the lists and
	 * enables Previous again. Next can be used only when adapters are already selected, for
	 * example when the user comes back from a later step.
	 */
	public void showFileSelectionPanel() {
        m_portSelectionPanel.updateProgress(100.0);
        m_portSelectionPanel.fillAdapterLists();
        try
        {
            m_portSelectionPanel.showTable(true);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        wizardPanel.getPreviousButton().setEnabled(true);
        if (m_SelectedAdaptersHashMap.isEmpty())
        {
            wizardPanel.getNextButton().setEnabled(false);
        }
        else
        {
            wizardPanel.getNextButton().setEnabled(true);
        }
	}

	/**
	 * Loads the hosts of the chosen group once per group name. On a cache miss it starts a
	 * HostGroupManager that reports progress to the adapter step, plus a timer that polls it; on a
	 * cache hit it reuses the stored host map at once.
	 */
	public void populatePortTableFromHostGroup()
	{
	    if (!hostGroupCache.containsKey(m_hostSelectionPanel.groupName))
	    {
	        HostGroupManager manager = new HostGroupManager(new HostGroupManager.HasProgress()
                { public void update(double curProgress) { m_portSelectionPanel.updateProgress(curProgress);} },
                false,
                true,
                false,
                false);

            manager.getHostInfo(m_hostSelectionPanel.groupName);
            HostGroupReadyTimer timer = new HostGroupReadyTimer(manager, m_hostSelectionPanel.groupName);
            // Polls every 5000 ms; the timer cancels itself once the manager has no connection in
            // progress.
            timer.scheduleRepeating(5000);
	    }
	    else
	    {
	        m_SelectedHostListVector2 = hostGroupCache.get(m_hostSelectionPanel.groupName);
            showFileSelectionPanel();
	    }
	}

	// Polls the host group manager until the connections are done, then fills the port table
	class HostGroupReadyTimer extends Timer
	{
	    HostGroupManager manager;
	    String groupName;
	    public HostGroupReadyTimer(HostGroupManager manager, String groupName)
	    {
            this.manager = manager;
            this.groupName = groupName;
	    }

        /**
         * Stores in the cache the hosts the manager reports as connected for the group, then
         * finishes loading the adapter step with them.
         */
        public void run()
        {
            if (!manager.isConnectionInProgress())
            {
                cancel();
                m_SelectedHostListVector2 = manager.getConnectedHosts(groupName);
                hostGroupCache.put(groupName,m_SelectedHostListVector2);
                showFileSelectionPanel();
            }
        }
    }

	/**
	 * Builds the wizard frame. It adds the six step panels in position order, replaces the stock
	 * Finish button with a Help button, wires Next, Previous, Cancel and the page-switch listener,
	 * and shows the first step. wizardPanel must exist before the panels are built, because their
	 * constructors use its buttons, and the parameter panel must exist before the confirmation
	 * panel, whose constructor calls buildConfirmText with it.
	 */
	protected void init()
	{
		wizardPanel = new WizardBasePanel();
		this.add(wizardPanel);
	    this.setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);

		// Add the panels to the card panel and main panel 'Panels'.
		m_hostSelectionPanel = new ConfigWizardHostSelectionPanel();
		wizardPanel.addPanel(WIZARD_HOST_SELECTION_PANEL, m_hostSelectionPanel, 0);
		m_hostSelectionPanel.setWidth("100%");

	 	m_portSelectionPanel = new ConfigWizardPortSelectionPanel();
		wizardPanel.addPanel(WIZARD_PORT_SELECTION_PANEL, m_portSelectionPanel, POSITION_PORT_SELECTION);
		m_portSelectionPanel.setWidth("100%");

		// Receives the wizard panel so it can switch the Next and Previous buttons itself.
		m_portParameterPanel = new ConfigWizardNicPortParameterTabPanel(wizardPanel);
		wizardPanel.addPanel(WIZARD_PORT_PARAMETER_PANEL, m_portParameterPanel, POSITION_PORT_PARAMETER);
		m_portParameterPanel.setWidth("100%");

		m_confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, m_confirmationPanel, POSITION_CONFIRMATION);
		m_confirmationPanel.setWidth("100%");

		// Receives this dialog; the status panel later passes it on to the password dialog.
		m_StatusPanel = new ConfigWizardStatusPanel(this);
		wizardPanel.addPanel(WIZARD_STATUS_PANEL, m_StatusPanel, POSITION_STATUS);
		m_StatusPanel.setWidth("100%");

		m_finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel, POSITION_FINISH);

		m_finishPanel.setWidth("100%");

		// On the last page Next acts as Finish, so the library's own Finish button is removed.
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());

		// creating and adding help button to the panel.
		SANsurferButton helpButton = new SANsurferButton("", 4);
		  helpButton.setHTML(HTMLHelper.imageWithText(
		  GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png",
		  " Help "));

		wizardPanel.getButtonPanel().addButton(helpButton);

		helpButton.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				// Opens the help page for the current step, chosen from CLASS_NAME and
				// currentStep.
				Window.open(getHelpFile(CLASS_NAME, currentStep), "ConvergeConsole_Help", "");
			}
		});

		// connecting the listener
		wizardPanel.addPanelListener(new WizardPanelListener()
		{
			@Override
			public void onPageSwitch(String name)
			{
			    handleSwitch(name);
			}
		});

		// Set starting panel '0' as displayed
		wizardPanel.displayPanel(WIZARD_HOST_SELECTION_PANEL);

		wizardPanel.getNextButton().addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
			    // On the last page Next closes the dialog. Before hiding it calls
			    // flushPausedAlarms for the hosts that issueRequest recorded as pause-alarm
			    // clients.
			    if (m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL))
			    {
			        flushPausedAlarms();
			        m_Parent.hide();
			    }
			    else
			    {
			        wizardPanel.displayNextPanel();
			    }
			}
		});

		wizardPanel.getPreviousButton().addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				wizardPanel.displayPreviousPanel();
			}
		});

		wizardPanel.getCancelButton().addClickHandler(new ClickHandler()

		{
			@Override
			public void onClick(ClickEvent event)
			{
				m_Parent.hide();
			}
		});

		wizardPanel.setVisible(true);
        // Test ids need the widgets of every panel, so this runs last.
        attachIds();
	}

	/**
	 * Caches a security context per host name for the send step. The first entry for a host is
	 * kept and later calls are ignored, and issueUpdateRequest clears the cache before each run.
	 */
	public void updateEthPasswordList(Host host, Security security)
	{
		if (! m_HostPasswordHashmap.containsKey(host.getHostName()))
		{
			m_HostPasswordHashmap.put(host.getHostName(), security);
		}
	}

	/**
	 * First step. It shows either a two-list picker that moves connected host names between
	 * available and selected lists, or a list of saved host-group files. isGroupSelected and
	 * groupName tell the rest of the wizard which source to use.
	 */
	public class ConfigWizardHostSelectionPanel extends VerticalPanel
	{
		SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
		public ListBoxGWT m_HostList = null;
		public ListBoxGWT m_HostListSelected = null;
		public DefaultListModel m_ListModel1 = null;
		public DefaultListModel m_ListModel2 = null;
		VerticalPanel m_SelectionjPanel = new VerticalPanel();

		SANsurferButton m_RemovejButton = new SANsurferButton("", 4);

		SANsurferButton m_AddjButton = new SANsurferButton("", 4);

		SANsurferButton m_RemoveAlljButton = new SANsurferButton("", 4);

		SANsurferButton m_AddAlljButton = new SANsurferButton("", 4);

		SANsurferStaticLabel m_CurrentHostsjLabel = new SANsurferStaticLabel();

		SANsurferStaticLabel m_SelectedHostsjLabel = new SANsurferStaticLabel();

		VerticalPanel innerVerticalPanel = new VerticalPanel();
		HorizontalPanel horizPanel = new HorizontalPanel();
		HorizontalPanel selectFilePanel = new HorizontalPanel();
		HorizontalPanel warningPanel = new HorizontalPanel();
		HorizontalPanel dummyPanel = new HorizontalPanel();
		VerticalPanel radioPanel = new VerticalPanel();
		ListBox m_FileList = null;
		/**
		 * True when the group-file path is active; set by the second radio button, or forced when
		 * there are no connected hosts.
		 */
		boolean isGroupSelected = false;
		/**
		 * Name of the chosen group file; set on click, or to the first file once the list has
		 * loaded.
		 */
		String groupName = null;

		SansurferRadioButton radio1 = new SansurferRadioButton("hostselection", "Update connected hosts");
		SansurferRadioButton radio2 = new SansurferRadioButton("hostselection","Update saved host group");
		Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.  FabricCache and Linux XenServer are not supported with this wizard.");

		public ConfigWizardHostSelectionPanel()
		{
			this.setWidth("750px");
			init();
		}

		protected void init()
		{
			this.setHeight("450px");

			// The host list is read once when the step is built.
			Host hosts[] = m_Connections.getHostListForWizard();
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardHostSelectionNICParamPanelText"));
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardHostSelectionPanelHeader"));
			innerVerticalPanel.add(m_PanelHeaderLabel);
			Label filler2 = new Label();
			filler2.setHeight("10px");
		    innerVerticalPanel.add(filler2);
			innerVerticalPanel.add(m_CaptionLabel);
			Label filler3 = new Label();
			filler3.setHeight("10px");
		    innerVerticalPanel.add(filler3);
		    innerVerticalPanel.add(radioPanel);
		    Label filler4 = new Label();
		    filler4.setHeight("10px");
		    innerVerticalPanel.add(filler4);

			m_FileList = new ListBox();
			m_FileList.setVisibleItemCount(10);

			m_FileList.addClickHandler(new ClickHandler()
			{
				public void onClick(ClickEvent arg0)
				{
					// groupName follows the row the user clicks in the file list.
					groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());
				}
			});
			m_FileList.setSize("200px","250px");
			selectFilePanel.add(m_FileList);
		    // Asks the server for the saved group files under baseDir; the reply arrives later in
		    // callbackAppFileList.
		    MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir, 0, callbackAppFileList);

			// Change label based on what is available

			if (hosts != null && hosts.length > 0)
			{
			    // With connected hosts both radio choices are offered, and the connected-host
			    // choice is the default.
			    radio1.setValue(true);
		        radio1.addClickHandler(radio1ClickHandler);
		        radio2.addClickHandler(radio2ClickHandler);
                radioPanel.add(radio1);
                radioPanel.add(radio2);

			    m_ListModel1 = new DefaultListModel();

				// Only hosts that pass the filter below are listed. The Add and Remove handlers
				// later look hosts up again by name, ignoring case, in the full host list.
				for (int i = 0; i < hosts.length; i++)
				{
					// Skip FabricCache and Linux XenServer Hosts
					if (! hosts[i].isNovellHost() && hosts[i].hasEthProtocolPreset())
					    m_ListModel1.addElement(hosts[i].getHostName());
				}

				m_HostList = new ListBoxGWT(m_ListModel1);
				m_HostList.setSize("150px","230px");

				m_ListModel2 = new DefaultListModel();

				m_HostListSelected = new ListBoxGWT(m_ListModel2);
				m_HostListSelected.setSize("150px","230px");

				m_CurrentHostsjLabel.setText("Connected Host(s):"
						+ "  ");
				m_SelectedHostsjLabel.setText("Selected Host(s):"
						+ "  ");
				m_RemovejButton.setText("< Remove");
				m_RemovejButton.addClickHandler(new ClickHandler()
				{
					@Override
					public void onClick(ClickEvent event)
					{
						m_RemovejButton_actionPerformed();
					}
				});

				m_AddjButton.setText("Add >");
				m_AddjButton.addClickHandler(new ClickHandler()
				{
					@Override
					public void onClick(ClickEvent event)
					{
						m_AddjButton_actionPerformed();
					}
				});

				m_RemoveAlljButton.setText("<< Remove All");
				m_RemoveAlljButton.addClickHandler(new ClickHandler()
				{
					@Override
					public void onClick(ClickEvent event)
					{
						m_RemoveAlljButton_actionPerformed();
					}
				});

				m_AddAlljButton.setText("Add All >>");
				m_AddAlljButton.addClickHandler(new ClickHandler()
				{
					@Override
					public void onClick(ClickEvent event)
					{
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
				horizPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
				innerVerticalPanel.add(horizPanel);
				innerVerticalPanel.setCellHorizontalAlignment(horizPanel, HasHorizontalAlignment.ALIGN_CENTER);
				// The group-file list is built but stays hidden until the second radio button is
				// chosen.
				selectFilePanel.setVisible(false);
				innerVerticalPanel.add(selectFilePanel);
			}
		    else
		    {
		        // With no connected hosts only the group option is offered, and it is selected
		        // from the start.
		        isGroupSelected = true;
                radio2.setValue(true);
                radioPanel.add(radio2);
                radio2.addClickHandler(radio2ClickHandler);
                horizPanel.setVisible(false);
	            innerVerticalPanel.add(selectFilePanel);
	            m_FileList.setFocus(true);
	            wizardPanel.getNextButton().setEnabled(true);
		    }

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.add(innerVerticalPanel);

			// The warning and the spacer panel stay hidden unless callbackAppFileList finds no
			// group files while the host lists are hidden.
			warningPanel.setVisible(false);
			warningPanel.setWidth("98%");
			image.setSize("15px", "15px");
            warningPanel.add(image);
            warningPanel.add(noHostsOrGroupsLabel);
            innerVerticalPanel.add(warningPanel);

            dummyPanel.setSize("450px", "250px");
            dummyPanel.setVisible(false);
            innerVerticalPanel.add(dummyPanel);
			this.add(outerHorizPanel);
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);

			// This runs after both branches, so Next stays off until hosts are added, a radio
			// choice enables it, or callbackAppFileList finds a group file.
			wizardPanel.getNextButton().setEnabled(false);

		}

        /**
         * Reads the reply as a comma-separated list of file names, one row per name; a reply of
         * two names gives two rows. The first row is selected and its text stored in groupName, so
         * groupName is set whenever files exist.
         */
        final AsyncCallback callbackAppFileList = new AsyncCallback()
        {
            public void onSuccess(Object result)
            {
                String fileList = (String) result;
                m_FileList.clear();
                if (fileList != null && !fileList.equalsIgnoreCase(""))
                {
                    String delims = ",";
                    StringTokenizer tokenizer = new StringTokenizer(fileList, delims);
                    while (tokenizer.hasMoreTokens())
                    {
                        String token = tokenizer.nextToken();
                        m_FileList.addItem(token);
                    }
                    m_FileList.setSelectedIndex(0);
                    groupName=m_FileList.getItemText(0);
                    if (isGroupSelected)
                        wizardPanel.getNextButton().setEnabled(true);
                }
                else
                {
                    // With no files and no host lists on show, the step has nothing to offer, so
                    // the warning and spacer take the place of the file list and the radio button.
                    if ( !horizPanel.isVisible())
                    {
                        warningPanel.setVisible(true);
                        m_FileList.setVisible(false);
                        radio2.setVisible(false);
                        dummyPanel.setVisible(true);
                    }
                    if (isGroupSelected)
                        wizardPanel.getNextButton().setEnabled(false);
                }
            }

            // A failed query is handled the same way as an empty list.
            public void onFailure(Throwable caught)
            {
                if ( !horizPanel.isVisible())
                {
                    warningPanel.setVisible(true);
                    m_FileList.setVisible(false);
                    radio2.setVisible(false);
                    dummyPanel.setVisible(true);
                }
                if (isGroupSelected)
                    wizardPanel.getNextButton().setEnabled(false);
            }
        };

        /**
         * Switches to the connected-host picker; Next follows whether any host is already
         * selected.
         */
        ClickHandler radio1ClickHandler = new ClickHandler()
        {
            public void onClick(ClickEvent arg0)
            {
                horizPanel.setVisible(true);
                selectFilePanel.setVisible(false);
                isGroupSelected = false;
                if  (m_SelectedHostListVector.size() >0)
                {
                    wizardPanel.getNextButton().setEnabled(true);
                }
                else
                {
                    wizardPanel.getNextButton().setEnabled(false);
                }
            }
        };

        /**
         * Switches to the group list. Next is enabled when at least one file is listed; otherwise
         * it is left as it was.
         */
        ClickHandler radio2ClickHandler = new ClickHandler()
        {
            public void onClick(ClickEvent arg0)
            {
                horizPanel.setVisible(false);
                selectFilePanel.setVisible(true);
                isGroupSelected = true;
                m_FileList.setFocus(true);
                if (m_FileList.getItemCount() != 0 )
                {
                    wizardPanel.getNextButton().setEnabled(true);
                }
            }
        };

		/**
		 * Moves hosts to the selected list: the highlighted ones, or, when none is highlighted,
		 * only the first available name not already selected. After the move the selected model is
		 * rebuilt, the moved names leave the available model, and m_SelectedHostListVector is
		 * rebuilt by matching each selected name against the full host list.
		 */
		void m_AddjButton_actionPerformed()
		{
			Object[] items = m_HostList.getSelectedValues();
			if(items.length <= 0)
			{

				for(int i = 0; i < m_ListModel1.size(); i++)
				{
					String item = (String) m_ListModel1.elementAt(i);
					if(m_ListModel2.contains(item) == false)
					{
						m_ListModel2.addElement(item);

						// copyInto, clear and re-add walks the array from its end, so the order of
						// the model is reversed each time; names keeps the order of the array.
						Object[] selectedItems = new Object[m_ListModel2.size()];
						String[] names = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(selectedItems);
						m_ListModel2.removeAllElements();
						for(int j = selectedItems.length - 1; j >= 0; j--)
						{
							m_ListModel2.addElement(selectedItems[j]);
							names[j] = (String) selectedItems[j];

						}

						for(int j = selectedItems.length - 1; j >= 0; j--)
						{
							// Removing every selected name from the available model keeps a name
							// from appearing in both lists.
							m_ListModel1.removeElement(selectedItems[j]);

						}

						m_SelectedHostListVector.clear();
						Host hosts[] = m_Connections.getHostListForWizard();
						for(int j = 0; j < names.length; j++)
						{
							for(int k = 0; k < hosts.length; k++)
							{

								// Names are matched ignoring case, and the first match wins.
								if(names[j].equalsIgnoreCase(hosts[k].getHostName()))
								{
									m_SelectedHostListVector
											.put(hosts[k], hosts[k]);
									// Logs the running host count at trace level 400 after each
									// match.
									MainEntryPoint.getService().traceAt(400, "We got " +
			                  				  m_SelectedHostListVector.size() + " hosts."
			                                    , CallBackUtil.callBackTrace);
									break;
								}

							}

						}

						m_RemovejButton.setEnabled(true);
						m_RemoveAlljButton.setEnabled(true);
						//Move only one item
						break;
					}

				}

			}
			else
			{
				for(int i = 0; i < items.length; i++)
				{
					if(m_ListModel2.contains(items[i]) == false)
					{
						m_ListModel2.addElement(items[i]);

					}

				}

				Object[] selectedItems = new Object[m_ListModel2.size()];
				String[] names = new String[m_ListModel2.size()];
				m_ListModel2.copyInto(selectedItems);
				m_ListModel2.removeAllElements();
				for(int i = selectedItems.length - 1; i >= 0; i--)
				{
					m_ListModel2.addElement(selectedItems[i]);
					names[i] = (String) selectedItems[i];
				}

				for(int i = selectedItems.length - 1; i >= 0; i--)
				{
					m_ListModel1.removeElement(selectedItems[i]);

				}
				m_SelectedHostListVector.clear();
				Host hosts[] = m_Connections.getHostListForWizard();
				for(int i = 0; i < names.length; i++)
				{
					for(int j = 0; j < hosts.length; j++)
					{

						if(names[i].equalsIgnoreCase(hosts[j].getHostName()))
						{
							m_SelectedHostListVector
									.put(hosts[j], hosts[j]);
							MainEntryPoint.getService().traceAt(400, "We got " +
	                  				  m_SelectedHostListVector.size() + " hosts."
                                    , CallBackUtil.callBackTrace);
							break;
						}

					}

				}

				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);

			}

			// An empty available list disables both Add buttons; otherwise the Remove buttons are
			// enabled.
			int iSize = m_ListModel1.getSize();
			if(iSize == 0)
			{
				m_AddjButton.setEnabled(false);
				m_AddAlljButton.setEnabled(false);

			}
			else
			{

				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);

			}

			m_HostList.update();
			m_HostListSelected.update();

			wizardPanel.getNextButton().setEnabled(true);

		}

		/**
		 * Moves the highlighted selected hosts back to the available list, or the first selected
		 * host when none is highlighted. It then rebuilds m_SelectedHostListVector from the names
		 * still selected, or clears it and disables Next once none remain.
		 */
		void m_RemovejButton_actionPerformed()
		{

			int[] iSelection = m_HostListSelected.getSelectedIndices();
			if(iSelection.length > 0)
			{

				for(int i = 0; i < iSelection.length; i++)
				{
					// Shift the index by the number of items already removed
					if(iSelection[i] != 0)
					{
						// Worked example: highlighted indices 1 and 3. Removing index 1 first
						// moves the old index 3 to 2, and 3 - 1 = 2 points at it. This holds when
						// the indices come in ascending order.
						iSelection[i] = iSelection[i] - i;
					}

					Object obj = m_ListModel2.elementAt(iSelection[i]);
					if(m_ListModel1.contains(obj) == false)
					{

						m_ListModel1.addElement(obj);
					}

					if(m_ListModel2.contains(obj) == true)
					{
						m_ListModel2.removeElement(obj);
					}

				}

			}
			else
			{
				// Nothing highlighted: the first selected host is moved back.
				Object obj = m_ListModel2.remove(0);
				m_ListModel1.addElement(obj);
			}

			int iSize = m_ListModel1.getSize();

			if(iSize > 0)
			{
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);

			}

			iSize = m_ListModel2.getSize();

			if(iSize == 0)
			{
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);

				wizardPanel.getNextButton().setEnabled(false);

				m_SelectedHostListVector.clear();
			}
			else
			{
				String[] names = new String[iSize];
				for(int i = 0; i < iSize; i++)
				{
					names[i] = (String) m_ListModel2
							.elementAt(i);

				}
				m_SelectedHostListVector.clear();
				Host hosts[] = m_Connections.getHostListForWizard();
				for(int i = 0; i < names.length; i++)
				{
					for(int j = 0; j < hosts.length; j++)
					{

						if(names[i].equalsIgnoreCase(hosts[j].getHostName()))
						{
							m_SelectedHostListVector
									.put(hosts[j], hosts[j]);

							break;
						}

					}

				}

			}
			m_HostList.update();
			m_HostListSelected.update();

		}

		/**
		 * Moves every available host to the selected list and empties the available model; the Add
		 * buttons are disabled because nothing is left to add.
		 */
		void m_AddAlljButton_actionPerformed()
		{

			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);

			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);

			for(int i = 0; i < m_ListModel1.size(); i++)
			{
				if(m_ListModel2.contains(m_ListModel1.elementAt(i)) == false)
				{
					m_ListModel2.addElement(m_ListModel1
							.elementAt(i));

				}

			}

			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] names = new String[m_ListModel2.size()];

			m_ListModel2.copyInto(selectedItems);
			m_ListModel2.removeAllElements();
			for(int i = selectedItems.length - 1; i >= 0; i--)
			{
				m_ListModel2.addElement(selectedItems[i]);
				names[i] = (String) selectedItems[i];

			}

			m_ListModel1.removeAllElements();

			m_SelectedHostListVector.clear();
			Host hosts[] = m_Connections.getHostListForWizard();
			for(int i = 0; i < names.length; i++)
			{
				for(int j = 0; j < hosts.length; j++)
				{

					if(names[i].equalsIgnoreCase(hosts[j].getHostName()))
					{
						m_SelectedHostListVector
								.put(hosts[j], hosts[j]);

						break;
					}

				}

			}

			m_HostList.update();
			m_HostListSelected.update();

			wizardPanel.getNextButton().setEnabled(true);

		}

		/**
		 * Returns every selected host to the available list and clears m_SelectedHostListVector,
		 * leaving Next disabled.
		 */
		void m_RemoveAlljButton_actionPerformed()
		{
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);

			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);

			m_SelectedHostListVector.clear();
			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);

			for(int i = selectedItems.length - 1; i >= 0; i--)
			{

				if(m_ListModel1.contains(selectedItems[i]) == false)
				{
					m_ListModel1.addElement(selectedItems[i]);
					names[i] = (String) selectedItems[i];
				}

			}

			m_ListModel2.removeAllElements();

			m_HostList.update();
			m_HostListSelected.update();

			wizardPanel.getNextButton().setEnabled(false);

		}

	}

	/**
	 * Second step: a two-list picker over adapter keys of the form "host - adapter name", backed
	 * by m_AvailableAdaptersHashMap and m_SelectedAdaptersHashMap. A progress view takes the place
	 * of the lists while the hosts of a group are being connected.
	 */
	public class ConfigWizardPortSelectionPanel extends VerticalPanel
	{

		private DefaultListModel m_ListModel1 = null;
		private DefaultListModel m_ListModel2 = null;
		private ListBoxGWT m_AvailablePortList = null;
		private ListBoxGWT m_SelectedPortList = null;

		HorizontalPanel horizPanel = new HorizontalPanel();
		VerticalPanel m_SelectionjPanel = new VerticalPanel();
		SANsurferButton m_RemovejButton = new SANsurferButton("", 4);

		SANsurferButton m_AddjButton = new SANsurferButton("", 4);

		SANsurferButton m_RemoveAlljButton = new SANsurferButton("", 4);

		SANsurferButton m_AddAlljButton = new SANsurferButton("", 4);

		private SANsurferStaticLabel m_SelectedPortLabel = new SANsurferStaticLabel();

		private SANsurferStaticLabel m_AvailablePortLabel = new SANsurferStaticLabel();

		SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		private SANsurferButton m_PortSelectionjButton = new SANsurferButton();

		/**
		 * Number of available adapters after the last populateAdapterList.
		 */
		private int m_NumRows = 0;
		int m_SelectedRow = -1;
		String m_wwpn_MAC = null;
		boolean m_bNonHeaderRowSelected = false;

		HorizontalPanel progressImagePanel = new HorizontalPanel();
		Image progressImage  = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");
		SANsurferStaticLabel progressLabel = new SANsurferStaticLabel("Adapter discovery in progress. Please wait.");
		ProgressBar progressBar = new ProgressBar(0.0, 100.0);

		public ListBoxGWT getSelectedPortList() {
			return m_SelectedPortList;
		}

		public ConfigWizardPortSelectionPanel()
		{
			init();
		}

		protected void init()
		{
		    this.setHeight("450px");

			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardNICParamCNASelectionPanel"));
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardNICParamPortSelectionPanelText"));
			m_ListModel1 = new DefaultListModel();
			m_AvailablePortList = new ListBoxGWT(m_ListModel1);
			m_AvailablePortList.setSize("200px","230px");
			m_ListModel2 = new DefaultListModel();
			m_SelectedPortList = new ListBoxGWT(m_ListModel2);
			m_SelectedPortList.setSize("200px","230px");
			m_AvailablePortLabel.setText(HBAConstants.getString("AVAILABLE_PORT(S)"));
			m_SelectedPortLabel.setText(HBAConstants.getString("SELECTED_PORT(S)"));
			m_RemovejButton.setText("< Remove");
			m_RemovejButton.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					m_RemovejButton_actionPerformed();
				}
			});

			m_AddjButton.setText("Add >");
			m_AddjButton.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					m_AddjButton_actionPerformed();
				}
			});

			m_RemoveAlljButton.setText("<< Remove All");
			m_RemoveAlljButton.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					m_RemoveAlljButton_actionPerformed();
				}
			});

			m_AddAlljButton.setText("Add All >>");
			m_AddAlljButton.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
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

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(horizPanel);
			innerVerticalPanel.setCellHorizontalAlignment(horizPanel, HasHorizontalAlignment.ALIGN_CENTER);

            progressLabel.setWidth("100%");
            progressImagePanel.add(progressLabel);
            progressImagePanel.setSize ("400px", "300px");
            progressImagePanel.setSpacing (8);
            innerVerticalPanel.add(progressImagePanel);
            innerVerticalPanel.add(progressBar);

			outerHorizPanel.add(innerVerticalPanel);

			this.add(outerHorizPanel);
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);

			wizardPanel.getNextButton().setEnabled(false);
		}

		/**
		 * Swaps between the lists and the progress view, so exactly one of the two is visible.
		 */
		public void showTable(boolean show)
		{
		    m_CaptionLabel.setVisible(show);
		    horizPanel.setVisible(show);
		    progressImagePanel.setVisible(!show);
		    progressBar.setVisible(!show);
		}

		/**
		 * Progress uses the 0 to 100 range of progressBar; showFileSelectionPanel sets 100 when
		 * loading ends.
		 */
		public void updateProgress(double curProgress)
		{
		    progressBar.setProgress(curProgress);
		}

		/**
		 * Rebuilds m_AvailableAdaptersHashMap from the Ethernet adapters of the hosts chosen in
		 * the first step, taking the group map or the connected-host map as isGroupSelected says.
		 * Adapters whose key was already present keep their existing FlashWizardAdapter, so the
		 * objects that m_SelectedAdaptersHashMap refers to stay the same instances.
		 */
		public void populateAdapterList()
		{
			Iterator<Host> iHost;
			/* Save the previously available adapters before we wipe out
			all information.

			For each adapter in the new available list
			 	if in old available list
			 		reuse its entry
			 	else
			 		create a new entry
			*/

			Map<String, FlashWizardAdapter> tempCopyMap = new HashMap<>();
			int row = 0;

            // Copy of the old entries, taken before the clear below, so existing wrappers can be
            // reused.
            for (Iterator<String> iAdapters = m_AvailableAdaptersHashMap.keySet().iterator(); iAdapters.hasNext(); )
            {
                String key = iAdapters.next();
			    tempCopyMap.put(key, m_AvailableAdaptersHashMap.get(key));
			}

            // clear current available items
            m_AvailableAdaptersHashMap.clear();

			String key = null;
			Vector<Adapter> adapterList;
			Adapter thisAdapter;
			FlashWizardAdapter flashWizardAdapter;

			if (m_hostSelectionPanel.isGroupSelected)
			{
			    iHost = m_SelectedHostListVector2.keySet().iterator();
			}
			else
			{
			    iHost = m_SelectedHostListVector.keySet().iterator();
			}

			try
			{

    			while (iHost.hasNext())
    			{
    			    Host host = iHost.next();
    			    adapterList = host.getRealAdapterList();

    			    if ((adapterList != null) && (! adapterList.isEmpty()))
    			    {
                        for (int k = 0; k < adapterList.size(); k++)
                        {
                            thisAdapter = adapterList.get(k);
                            // Only Ethernet adapters are offered, and those for which
                            // isSchultzFCoEAdapter is true are left out.
                            if ( thisAdapter.isEthernetAdapter() &&
                                 (! ((EthernetAdapter) thisAdapter).isSchultzFCoEAdapter()) )
                            {

                                // Key format "host - adapter name". Two adapters with the same
                                // name on one host would share a key, and the later one would
                                // replace the earlier.
                                key = thisAdapter.getHost().getHostName()
                                        + " - " +
                                        thisAdapter.getAdapterNameString();

                                if (! tempCopyMap.containsKey(key))
                                {
                                    flashWizardAdapter = new FlashWizardAdapter(thisAdapter);
                                }
                                else
                                {
                                    flashWizardAdapter = tempCopyMap.get(key);
                                }
                                m_AvailableAdaptersHashMap.put(key, flashWizardAdapter);
                            }

                            row++;
                        }
    			    }

    			}
			}
			catch (Exception e)
			{
			    Window.alert("Error while calling populateAdapterList: " + e.getLocalizedMessage());
			}
			// When no Ethernet adapters are found, m_PortSelectionjButton is disabled and the
			// lists stay empty.
			m_NumRows = m_AvailableAdaptersHashMap.size();
			if(m_NumRows == 0)
			{

				m_PortSelectionjButton.setEnabled(false);
			}

		}

		/**
		 * Refreshes both list models from the maps. The available list shows keys not yet
		 * selected, the selected list shows every key in m_SelectedAdaptersHashMap, and each Add
		 * or Remove pair is enabled only when its source list has entries.
		 */
		public void fillAdapterLists()
		{

			populateAdapterList();

			m_ListModel1.removeAllElements();
			m_ListModel2.removeAllElements();

			for (Iterator<String> iAdapter1 = m_AvailableAdaptersHashMap.keySet().iterator(); iAdapter1.hasNext(); )
			{

			    String key = iAdapter1.next();

				if (m_SelectedAdaptersHashMap.isEmpty()
				    || m_SelectedAdaptersHashMap.isEmpty()
				    || !m_SelectedAdaptersHashMap.containsKey(key))
				{
					m_ListModel1.addElement(key);
				}
			}
			for (Iterator<String> iAdapter2 = m_SelectedAdaptersHashMap.keySet().iterator(); iAdapter2.hasNext(); )
			{
			    String key = iAdapter2.next();
				m_ListModel2.addElement(key);
			}

			if(m_ListModel1.size() > 0)
			{

				m_AddAlljButton.setEnabled(true);
				m_AddjButton.setEnabled(true);

			}
			else
			{
				m_AddAlljButton.setEnabled(false);
				m_AddjButton.setEnabled(false);
			}

			if(m_ListModel2.size() > 0)
			{

				m_RemoveAlljButton.setEnabled(true);
				m_RemovejButton.setEnabled(true);

			}
			else
			{
				m_RemoveAlljButton.setEnabled(false);
				m_RemovejButton.setEnabled(false);

			}

			m_AvailablePortList.update();
			m_SelectedPortList.update();

		}

		/**
		 * Adds each key that exists in m_AvailableAdaptersHashMap and is not yet selected; a null
		 * array does nothing.
		 */
		void addToSelectedAdapterVector(String[] keys)
		{

			FlashWizardAdapter adapter = null;
			if(keys != null)
			{

				for(int i = 0; i < keys.length; i++)
				{
					if(m_AvailableAdaptersHashMap.containsKey(keys[i]))
					{
						adapter = m_AvailableAdaptersHashMap
								.get(keys[i]);
					}
					if(!(m_SelectedAdaptersHashMap
							.containsKey(keys[i]))
							&& (adapter != null))
					{
						m_SelectedAdaptersHashMap.put(keys[i],
								adapter);
					}

					// Reset on each pass so that a key missing from the available map is not
					// paired with the previous key's adapter.
					adapter = null;
				}

			}

		}

		/**
		 * Drops the given keys from m_SelectedAdaptersHashMap; keys that are not selected are
		 * ignored.
		 */
		void removeFromSelectedAdapterVector(String[] keys)
		{
			if(keys != null)
			{
				for(int i = 0; i < keys.length; i++)
				{
					if(m_SelectedAdaptersHashMap
							.containsKey(keys[i]))
					{
						m_SelectedAdaptersHashMap.remove(keys[i]);
					}

				}

			}

		}

		/**
		 * Uses the same move logic as the host step's Add, but over adapter keys. keys ends up
		 * holding the whole selected list, and the selection map is cleared and rebuilt from it so
		 * that the map mirrors the list.
		 */
		void m_AddjButton_actionPerformed()
		{

			Object[] items = m_AvailablePortList
					.getSelectedValues();

			String[] keys = null;

			if(items.length <= 0)
			{

				for(int i = 0; i < m_ListModel1.size(); i++)
				{
					String item = (String) m_ListModel1
							.elementAt(i);
					if(m_ListModel2.contains(item) == false)
					{

						m_ListModel2.addElement(item);
						Object[] selectedItems = new Object[m_ListModel2.size()];
						keys = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(selectedItems);
						m_ListModel2.removeAllElements();
						for(int j = selectedItems.length - 1; j >= 0; j--)
						{
							m_ListModel2.addElement(selectedItems[j]);
							keys[j] = (String) selectedItems[j];
						}
						for(int j = selectedItems.length - 1; j >= 0; j--)
						{
							m_ListModel1.removeElement(selectedItems[j]);
						}
						break;
					}

				}

			}
			else
			{
				for(int i = 0; i < items.length; i++)
				{
					if(m_ListModel2.contains(items[i]) == false)
					{
						m_ListModel2.addElement(items[i]);
					}

				}

				Object[] selectedItems = new Object[m_ListModel2.size()];
				keys = new String[m_ListModel2.size()];
				m_ListModel2.copyInto(selectedItems);
				m_ListModel2.removeAllElements();
				for(int i = selectedItems.length - 1; i >= 0; i--)
				{
					m_ListModel2.addElement(selectedItems[i]);
					keys[i] = (String) selectedItems[i];
				}
				for(int i = selectedItems.length - 1; i >= 0; i--)
				{
					m_ListModel1.removeElement(selectedItems[i]);

				}

			}

			m_SelectedAdaptersHashMap.clear();
			addToSelectedAdapterVector(keys);

			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);

			int iSize = m_ListModel1.getSize();
			if(iSize == 0)
			{

				m_AddjButton.setEnabled(false);
				m_AddAlljButton.setEnabled(false);

			}
			else
			{

				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}

			m_AvailablePortList.update();
			m_SelectedPortList.update();

            wizardPanel.getNextButton().setEnabled(true);

		}

		/**
		 * Moves the highlighted adapters back, or the first selected one when none is highlighted.
		 * When some remain selected, every key now in the available list is removed from
		 * m_SelectedAdaptersHashMap; when none remain, Next is disabled.
		 */
		void m_RemovejButton_actionPerformed()
		{

			Object[] items = m_SelectedPortList.getSelectedValues();
			if(items.length > 0)
			{

				for(int i = 0; i < items.length; i++)
				{
					// An item moves only if it is not already in the available list.
					if(m_ListModel1.contains(items[i]) == false)
					{

						m_ListModel1.addElement(items[i]);
						m_ListModel2.removeElement(items[i]);

					}

				}

			}
			else
			{
				Object obj = m_ListModel2.remove(0);
				m_ListModel1.addElement(obj);
			}

			m_AvailablePortList.update();
			m_SelectedPortList.update();

			int iSize = m_ListModel1.getSize();

			if(iSize > 0)
			{
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);

			}

			iSize = m_ListModel2.getSize();

			if(iSize == 0)
			{
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);

				wizardPanel.getNextButton().setEnabled(false);

			}
			else
			{
				String[] keys = new String[m_ListModel1.size()];

				for(int i = 0; i < m_ListModel1.size(); i++)
				{
					keys[i] = (String) m_ListModel1
							.elementAt(i);
				}

				removeFromSelectedAdapterVector(keys);

			}

		}

		/**
		 * Moves every available key to the selected list, empties the available list and rebuilds
		 * the selection map from the full selected list.
		 */
		void m_AddAlljButton_actionPerformed()
		{
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);

			for(int i = 0; i < m_ListModel1.size(); i++)
			{
				if(m_ListModel2.contains(m_ListModel1.elementAt(i)) == false)
				{
					m_ListModel2.addElement(m_ListModel1
							.elementAt(i));

				}

			}

			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] keys = new String[m_ListModel2.size()];

			m_ListModel2.copyInto(selectedItems);
			m_ListModel2.removeAllElements();
			for(int i = selectedItems.length - 1; i >= 0; i--)
			{
				m_ListModel2.addElement(selectedItems[i]);
				keys[i] = (String) selectedItems[i];

			}

			m_ListModel1.removeAllElements();

			m_SelectedAdaptersHashMap.clear();
			addToSelectedAdapterVector(keys);

			m_AvailablePortList.update();
			m_SelectedPortList.update();

			wizardPanel.getNextButton().setEnabled(true);

		}

		/**
		 * Clears the selection map and returns every selected key to the available list; Next
		 * stays disabled until something is added again.
		 */
		void m_RemoveAlljButton_actionPerformed()
		{
		    m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);

			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);

			m_SelectedAdaptersHashMap.clear();
			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] keys = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);

			for(int i = selectedItems.length - 1; i >= 0; i--)
			{

				if(m_ListModel1.contains(selectedItems[i]) == false)
				{
					m_ListModel1.addElement(selectedItems[i]);
					keys[i] = (String) selectedItems[i];
				}

			}

			m_ListModel2.removeAllElements();

			m_AvailablePortList.update();
			m_SelectedPortList.update();

			wizardPanel.getNextButton().setEnabled(false);
		}

	}

	/**
	 * Third step: a tab panel with a General tab, plus an Advanced tab that exists only while no
	 * Linux host is among the selected adapters. It also turns the edited values into change text
	 * for each adapter, which the confirmation step shows.
	 */
	public class ConfigWizardNicPortParameterTabPanel extends VerticalPanel
	{

		WizardPanel m_Parent = null;

		SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
		DecoratedTabPanel m_TabPanel = null;
		boolean m_bContinue;
		boolean m_bIsLiveHost = false;
		boolean isLiveHost = true;
		boolean m_bHasChanged = false;
		private PortParameterTabPanel2 m_ParametersPanel= null;
		PortParameterAdvancedSettingsTabPanel2 m_AdvancedSetttingsPanel = null;

		public ConfigWizardNicPortParameterTabPanel(WizardPanel wizardPanel)
		{
			try
			{
				// Failures in init are shown in an alert rather than stopping the wizard from
				// being built.
				m_Parent = wizardPanel;
				init();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Window.alert(e.getMessage());
			}

		}
		public PortParameterTabPanel2 getM_ParametersPanel()
		{
			return m_ParametersPanel;
		}
		public PortParameterAdvancedSettingsTabPanel2 getM_AdvancedSetttingsPanel()
		{
			return m_AdvancedSetttingsPanel;
		}
		public WizardPanel getParentPanel()
		{
			return m_Parent;
		}

		public boolean isSolarisHostSelected()
		{
			return isSolarisSelected;
		}
		/**
		 * True when every selected adapter that has an adapter object passes
		 * MainEntryPoint.isHildaAdapter. Entries whose getAdapter is null are skipped, and an
		 * empty selection returns true.
		 */
		public boolean isSelectionHilda()
		{
			boolean bIsAllHilda = true;
			FlashWizardAdapter thisFlashAdapter;
			Adapter adapter;

			for (Iterator<String> iAdapter = m_SelectedAdaptersHashMap.keySet().iterator(); iAdapter.hasNext(); )
			{
			    String key = iAdapter.next();
				thisFlashAdapter = m_SelectedAdaptersHashMap.get(key);
				adapter = thisFlashAdapter.getAdapter();

				if (adapter != null)
				{
				    if (! MainEntryPoint.isHildaAdapter(adapter))
				    {
				        bIsAllHilda = false;
				        break;
				    }
				}
			}

			return bIsAllHilda;
		}

		private void init()
		{

			this.setHeight("450px");

			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizarNICParamSettingsSelectionPanelText"));
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardNICParamSettingsSelectionPanel"));
			m_TabPanel = new DecoratedTabPanel();
			m_TabPanel.setWidth("98%");

			m_ParametersPanel=new PortParameterTabPanel2(this);
			m_TabPanel.add(m_ParametersPanel, "General");
			m_ParametersPanel.setSize("98%", "98%");
			m_TabPanel.selectTab(0);
			 // fixed tab panel width for IE and Opera
		      String browser = GeneralUtils.getUserAgent();
		      if (browser.startsWith("ie") || browser.startsWith("opera")) {
		        m_TabPanel.setWidth("780px");
		 }

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "20px"));
			innerVerticalPanel.add(m_TabPanel);
			outerHorizPanel.add(innerVerticalPanel);
			this.add(outerHorizPanel);

			// Both buttons start off; handleSwitch enables them when this step is entered.
			m_Parent.getNextButton().setEnabled(false);
			m_Parent.getPreviousButton().setEnabled(false);
		}

		/**
		 * Prepares the tabs for the current adapter choice. It recomputes the OS flags and the
		 * supported mask, adds or removes the Advanced tab, then lets each tab enable only the
		 * fields that the mask and the OS mix allow. The mask has to be built before
		 * enableParameters reads it.
		 */
		public void loadParameterTabsFromData()
		{
			int osType;
			isLinuxSelected = checkLinuxHost();
			isSolarisSelected = checkSolarisHost();
			isWindowsSelected = checkWindowHost();

			setSupportedMaskForSelectedAdapter();
			// The Advanced tab is only shown when no Linux host is selected
			if (!isLinuxSelected)
			{
				if (!isAdvancedParameterVisible)
				{

					m_AdvancedSetttingsPanel = new PortParameterAdvancedSettingsTabPanel2(this);
					m_TabPanel.add(m_AdvancedSetttingsPanel, "Advanced");
					m_AdvancedSetttingsPanel.setSize("98%", "98%");
					m_AdvancedSetttingsPanel.attchIds(testDriver);
					isAdvancedParameterVisible = true;
				}
			}
			else
			{
                m_TabPanel.setWidth("740px");
				// Index 1 is the Advanced tab, because General is always at index 0.
				if (isAdvancedParameterVisible)
					m_TabPanel.remove(1);

				isAdvancedParameterVisible = false;
			}
			osType = findOsType();
			m_ParametersPanel.checkNPAR(m_SelectedAdaptersHashMap);
			m_ParametersPanel.enableParameters(supportedMaskValue(),osType, defaultParameters);
			// The Advanced tab is touched only when it exists, which is exactly when no Linux host
			// is selected.
			if(! isLinuxSelected)
				m_AdvancedSetttingsPanel.enableParameters(supportedMaskValue(),osType,defaultParameters);
		}

		/**
		 * Maps the three OS flags to one HOSTS_* code, checking the widest mix first. For example,
		 * Linux and Windows without Solaris gives HOSTS_WINDOWS_AND_LINUX (5), and no flag set
		 * gives 0.
		 */
		private int findOsType()
		{
			int type = 0;
			//All three are selected
			if(isLinuxSelected && isSolarisSelected && isWindowsSelected )
			{
				type=EthernetParamFileWizardDialog.HOSTS_ALL_OS;
			}
			//Linux and Solaris are selected
			else if ( isLinuxSelected && isSolarisSelected )
			{
				type = EthernetParamFileWizardDialog.HOSTS_LINUX_AND_SOLARIS;
			}
			//Linux and Windows are selected
			else if (isLinuxSelected && isWindowsSelected )
			{
				type = EthernetParamFileWizardDialog.HOSTS_WINDOWS_AND_LINUX;
			}
			//Windows and Solaris are selected
			else if (isWindowsSelected && isSolarisSelected )
			{
				type = EthernetParamFileWizardDialog.HOSTS_WINDOWS_AND_SOLARIS;
			}
			//Linux is selected
			else if (isLinuxSelected)
			{
				type = EthernetParamFileWizardDialog.HOSTS_ONLY_LINUX;
			}
			//Solaris is selected
			else if (isSolarisSelected)
			{
				type = EthernetParamFileWizardDialog.HOSTS_ONLY_SOLARIS;
			}
			//Windows is selected
			else if (isWindowsSelected)
			{
				type = EthernetParamFileWizardDialog.HOSTS_ONLY_WINDOWS;

			}

			return type;
		}

		/*
		 * Combined supported mask of all selected adapters: a bit is only set if
		 * every adapter in m_SupportedMaskVector supports it.
		 */
		private int supportedMaskValue()
		{
			Integer supportedMask;
			// Starts with all bits set (-1). With masks 0b1011 and 0b0110 the result is 0b0010,
			// and with no adapters it stays -1.
			int result=-1;
			for (Iterator<String> iAdapter = m_SupportedMaskVector.keySet().iterator(); iAdapter.hasNext(); )
			{
                String key = iAdapter.next();
				supportedMask = m_SupportedMaskVector.get(key);
				result = supportedMask & result;
			}

			return result;
		}

		/**
		 * Collects the change text for one adapter from the General tab and, when no Linux host is
		 * selected, from the Advanced tab, passing defaultParameters from one tab to the next. An
		 * adapter with changes in either tab is recorded in m_SelectedRevisedAdaptersHashMap,
		 * which is what the status step sends; otherwise the text ends with "Nothing to Update",
		 * which buildConfirmText counts.
		 */
		public String buildConfirmationText(Adapter adapter)
		{
			String key = null;
			boolean isChange =false;

			StringBuffer txtConfirmation = new StringBuffer();
			txtConfirmation.append(m_ParametersPanel.getGeneralParameterChange(adapter));

			defaultParameters=m_ParametersPanel.getDefaultParameters();
			// A change on General is enough; the Advanced change flag is checked only when General
			// reports none, though its text is always added.
			isChange = m_ParametersPanel.isChanged();

			if (!isLinuxSelected)
			{
			    // Get  changes for the Advanced settings panel
				m_AdvancedSetttingsPanel.setDefaultParameters(defaultParameters);
				txtConfirmation.append(m_AdvancedSetttingsPanel.getAdvancedParameterChange(adapter));
				defaultParameters=m_AdvancedSetttingsPanel.getDefaultParameters();

				if (! isChange)
					isChange = m_AdvancedSetttingsPanel.isChanged();
			}

			if (! isChange)
			{
			    txtConfirmation.append("Nothing to Update");
			}
			else
			{
			     // This map uses host name and adapter name joined by one space as its key; the
			     // key is used only within this map.
			     key = adapter.getHost().getHostName()
						+ " " + adapter.getAdapterNameString();

		    		m_SelectedRevisedAdaptersHashMap.put(key, new FlashWizardAdapter(adapter));

			}
			return txtConfirmation.toString();
		}

	}

	/**
	 * True when any selected adapter belongs to a Linux host; null adapters and null hosts are
	 * skipped.
	 */
	public boolean checkLinuxHost()
	{
		Adapter adapter;
		Host host;
		boolean osSelected = false;

		for (Iterator<String> iAdapter = m_SelectedAdaptersHashMap.keySet().iterator(); iAdapter.hasNext(); )
		{
			FlashWizardAdapter thisFlashAdapter = m_SelectedAdaptersHashMap.get(iAdapter.next());
			adapter = thisFlashAdapter.getAdapter();

			if (adapter != null)
			{
				host = adapter.getHost();
				if (host != null)
				{
					if (host.isLinuxHost())
					{
						osSelected = true;
					}

				}
			}
		}
		return osSelected;
	}

	/**
	 * True when any selected adapter belongs to a Solaris host; null adapters and null hosts are
	 * skipped.
	 */
	public boolean checkSolarisHost()
	{
		Adapter adapter;
		Host host;
		boolean osSelected = false;

		for (Iterator<String> iAdapter= m_SelectedAdaptersHashMap.keySet().iterator(); iAdapter.hasNext(); )
		{
		    FlashWizardAdapter thisFlashAdapter = m_SelectedAdaptersHashMap.get(iAdapter.next());
			adapter = thisFlashAdapter.getAdapter();

			if (adapter != null)
			{
				host = adapter.getHost();
				if (host != null)
				{
					if (host.isSolarisHost())
					{
						osSelected = true;
					}

				}

			}

		}
		        return osSelected;
	}

	/**
	 * True when any selected adapter belongs to a Windows host. It also updates the static
	 * Windows-version flags on the way.
	 */
	public boolean checkWindowHost()
	   {
	       Adapter adapter;
	       Host host;
	        boolean osSelected = false;

	        for (Iterator<String> iAdapter = m_SelectedAdaptersHashMap.keySet().iterator(); iAdapter.hasNext(); )
	        {
                FlashWizardAdapter thisFlashAdapter = m_SelectedAdaptersHashMap.get(iAdapter.next());
	            adapter = thisFlashAdapter.getAdapter();

	            if (adapter != null)
	              {
	                 host = adapter.getHost();
	                if (host != null)
	                   {
	                   if (host.isWindowsHost())
	                      {
	                        osSelected = true;

                                // Each Windows host updates the static flags as it is visited; a
                                // Windows host of neither kind clears both.
                                if(host.isWindows2008Host())
				{
                                    isWindows2008Selected = true;
                                }else if (host.isWindows8Host()){
                                    isWindows8Selected = true;
                                }else {
				    isWindows2008Selected = false;
				    isWindows8Selected = false;
				}
	                      }
	                   }

	              }

	        }


	        return osSelected;
	   }

	/**
	 * Rebuilds m_SupportedMaskVector from scratch, taking each selected adapter's mask from the
	 * iReserved field of its NIC parameters. The cast to EthernetAdapter holds because
	 * populateAdapterList offers only Ethernet adapters.
	 */
	private void setSupportedMaskForSelectedAdapter()
	{
		Adapter adapter;

		m_SupportedMaskVector.clear();

		for (Iterator<String> iAdapter = m_SelectedAdaptersHashMap.keySet().iterator(); iAdapter.hasNext(); )
		{
		    String key = iAdapter.next();
		    FlashWizardAdapter thisFlashAdapter = m_SelectedAdaptersHashMap.get(key);
		    adapter = thisFlashAdapter.getAdapter();

		    if (adapter != null)
		    {
		    	int supportedMask = ((EthernetAdapter) adapter).getPortParameters().DeviceInfo.NicParams.iReserved;
		    	m_SupportedMaskVector.put(key, supportedMask);
		    }
		}


	}

	/* implements the confirmation panel */
	public class ConfigWizardConfirmationPanel extends VerticalPanel
	{

		private SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
		private TextAreaGWT m_Area = null;

		private TextAreaGWT m_ConfirmArea=null;
		/**
		 * Holds the whole confirmation text; recreated on every buildConfirmText call.
		 */
		private StringBuffer m_ConfirmString = null;
		public ConfigWizardConfirmationPanel()
		{
			this.setHeight("450px");
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardNICParamConfirmText"));
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardConfirmPanelHeader"));

			m_Area = new TextAreaGWT();
			m_Area.setText(HBAConstants.getString("ConfigWizardNVRAMConfirmText"));
			m_Area.setReadOnly(true);
			m_Area.setWidth("100%");
			m_Area.setHeight("250px");


			m_ConfirmArea = new TextAreaGWT();
			m_ConfirmArea.setText("");
			m_ConfirmArea.setReadOnly(true);


		 	ScrollPanel scrollPanel = new ScrollPanel(m_ConfirmArea);
			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			m_ConfirmArea.setWidth("650px");
			m_ConfirmArea.setHeight("350px");

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(scrollPanel);
			outerHorizPanel.add(innerVerticalPanel);

			// Runs once while the panel is built, when the selection is still empty, so only the
			// title lines are written.
			buildConfirmText(m_portParameterPanel);
			this.add(outerHorizPanel);

		}

		/**
		 * Regenerates the confirmation text and the set of adapters to update. It clears
		 * m_SelectedRevisedAdaptersHashMap, then for each selected adapter appends a line with
		 * host, MAC and adapter name, followed by the text from buildConfirmationText, which fills
		 * the map again. Next is enabled only when some adapter has changes: with 3 adapters that
		 * all report no change, adapterCount equals noChangeCount and Next stays disabled as
		 * handleSwitch left it.
		 */
		public void buildConfirmText(ConfigWizardNicPortParameterTabPanel m_portParameterPanel)
		{

			String hostInfo = null;
			Adapter adapter;
			int adapterCount = 0;
			int noChangeCount = 0;
			m_ConfirmArea.setText("");
			m_SelectedRevisedAdaptersHashMap.clear();
			confirmationText = new StringBuffer();
			m_ConfirmString = new StringBuffer();
			m_ConfirmString.append(HBAConstants.getString("NVRAM_Wizard_Confirm_Title"));
			m_ConfirmString.append(HBAConstants.getString("NVRAM_Wizard_Confirm_Underline"));
			m_ConfirmString.append(HBAConstants.getString("NVRAM_WIZARD_CONFIRM_SETTINGS"));

			FlashWizardAdapter thisFlashAdapter;
			Iterator<String> iAdapter = m_SelectedAdaptersHashMap.keySet().iterator();
			while (iAdapter.hasNext())
			{
			    thisFlashAdapter = m_SelectedAdaptersHashMap.get(iAdapter.next());
				adapter = thisFlashAdapter.getAdapter();
				if (adapter != null)
				{
					hostInfo = "\n\n" + adapter.getHost().getHostName() + " --- "
							+ ((EthernetAdapter) adapter).getMACAddress()
							+ " --- "
							+ adapter.getAdapterNameString();
                    String status = m_portParameterPanel.buildConfirmationText(adapter);
                    // Counts adapters whose text contains the no-change marker written by
                    // buildConfirmationText.
                    if (status.contains("Nothing to Update"))
                    {
                        noChangeCount++;
                    }
					m_ConfirmString.append(hostInfo + "\n  "
					+ status);

				}
				// Counted even when getAdapter is null, so such an entry alone keeps adapterCount
				// above noChangeCount.
				adapterCount++;
			}

			m_ConfirmArea.setText(m_ConfirmString.toString());

			if (adapterCount != noChangeCount)
			{
                wizardPanel.getNextButton().setEnabled(true);
                wizardPanel.getPreviousButton().setEnabled(true);

            }
		}

	}

	// ///////////////////////////////////////////////////////////////
	// Implements the Status panel
	// ///////////////////////////////////////////////////////////////
	public class ConfigWizardStatusPanel extends WizardStatusBasePanel

	{
		/**
		 * Sets up a five-column table (host, MAC, port, status text, status image) and registers
		 * this panel as a connection listener; hostDisconnected is its handler for lost hosts.
		 */
		public ConfigWizardStatusPanel(EthernetParamFileWizardDialog parent)
		{
			// super receives the wizard panel, not the dialog; the dialog is kept in
			// m_ParentPanel.
			super(wizardPanel);
			this.setHeight("450px");
			m_ParentPanel = parent;
			m_Connection.addConnectionListener(this);

			m_PanelHeaderLabel.setText(HBAConstants
					.getString("ConfigWizardNICParamStatusPanelHeader"));
			m_StatusArea = new TextAreaGWT();
			m_StatusArea.setReadOnly(true);

			m_StatusTable.setStyleName("sortableTableWizardStatus");
			m_StatusTable.setBorderWidth(1);
			m_StatusTable.setCellPadding(4);
			m_StatusTable.setCellSpacing(1);

			// The width is left unset on Internet Explorer.
			if(!DesignUtility.isInternetExplorer())
			{
				m_StatusTable.setWidth("100%");
			}
			m_StatusTable.addColumnHeader(HBAConstants.getString("Host_"), 0);
			m_StatusTable.addColumnHeader(HBAConstants.getString("MAC_"), 1);
			m_StatusTable.addColumnHeader(HBAConstants.getString("Port_"), 2);
			m_StatusTable.addColumnHeader(HBAConstants.getString("Update_Status"), 3);
			m_StatusTable.addColumnHeader("", 4);

			VerticalPanel tablePanel = new VerticalPanel();
			tablePanel.add(m_StatusTable);
			if(!DesignUtility.isInternetExplorer())
			{
				tablePanel.setWidth("97%");
			}

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));
			innerVerticalPanel.add(tablePanel);
			outerHorizPanel.add(innerVerticalPanel);
			this.add(outerHorizPanel);
		}


	/**
	 * Starts the send phase from m_SelectedRevisedAdaptersHashMap. It clears the work lists and
	 * the password cache, splits the adapters into a primary list holding the first adapter of
	 * each host and a secondary list with the rest, redraws the table, then sends every primary
	 * request and marks its host busy. Secondary adapters wait until a reply for their host comes
	 * back.
	 */
	public void issueUpdateRequest()
		{
			Vector<Host> hostList = new Vector<Host>();
			FlashWizardAdapter flashAdapter;
			FlashWizardAdapter flashWizardAdapter;
			hostList.removeAllElements();
			m_AdapterListSelected.removeAllElements();
			m_AdapterListPrimary.removeAllElements();
			m_AdapterListSecondary.removeAllElements();
			// Passwords from an earlier run are dropped, so the password dialog is shown again for
			// any host that has no security context.
			EthernetParamFileWizardDialog.this.m_HostPasswordHashmap.clear();
			Host host;

			for (Iterator<String> iAdapter = m_SelectedRevisedAdaptersHashMap.keySet().iterator(); iAdapter.hasNext(); )
			{
			    flashAdapter = m_SelectedRevisedAdaptersHashMap.get(iAdapter.next());
			    m_AdapterListSelected.add(flashAdapter);
			}

			// First adapter of each host goes to the primary list, the rest to the secondary list
            for (int i = 0; i < m_AdapterListSelected.size(); i++)
            {
                // Example: a1 and a2 on host A and b1 on host B, met in that order, give primary
                // a1 and b1 and secondary a2.
                flashWizardAdapter = (m_AdapterListSelected.elementAt(i));
                host = flashWizardAdapter.getAdapter().getHost();
                if (! hostList.contains(host))
                {
                    hostList.add(host);
                    m_AdapterListPrimary.add(flashWizardAdapter);
                }
                else
                {
                    m_AdapterListSecondary.add(flashWizardAdapter);
                }
            }

			try
			{
				populateStatusTable();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			Adapter adapter;
			String text;

			String colorCode = "a52a2a";

			Label label;

			for(int i = 0; i < m_AdapterListPrimary.size(); i++)
			{
				flashWizardAdapter = (m_AdapterListPrimary.elementAt(i));
				adapter = flashWizardAdapter.getAdapter();
				host = (flashWizardAdapter.getAdapter()).getHost();

				m_StatusArea.getElement().getStyle().setProperty("color", colorCode);
				m_StatusArea.getElement().getStyle().setProperty("color", colorCode);

				text = "Issuing Update on Host:  "
						+ host.getHostName()
						+ "; HBA ID:  " + adapter.getAdapterNumber() + ".\n";

				label = new Label(text);
				label.getElement().getStyle().setProperty("color", colorCode);

				m_StatusArea.append(text);
				issueRequest(flashWizardAdapter);
				// The host stays marked busy until a reply, a failure or a disconnect sets it back
				// to false.
				m_HostRequestInProgList.put(host, true);
			}
		}

		/**
		 * Registers the host for paused alarms and records it in m_PauseAlarmClients. Only NIC
		 * requests then get an in-progress status in their row and are sent.
		 */
		public void issueRequest(FlashWizardAdapter flashWizardAdapter)
		{


			Adapter adapter = flashWizardAdapter.getAdapter();
			Host host = adapter.getHost();
			host.registerPauseAlarmClient(this);
			EthernetParamFileWizardDialog.this.m_PauseAlarmClients.add(host);
			String uniqueID;

			if (flashWizardAdapter.isNICRequest())
			{
			    // The status row is found by MAC address, the value that populateStatusTable
			    // writes into column 1.
			    uniqueID = flashWizardAdapter.getEthernetAdapter().getMACAddress();

			    updateStatusInTable(
					  uniqueID,
						"Issuing Update on Host:  "
							+ (adapter.getHost()).getHostName()
							+ "; HBA ID:  "
							+ adapter.getAdapterNumber());
				updateStatusImageInTable(flashWizardAdapter.getUniqueID(), STATUS_INPROGRESS);
				issueRequestNIC(flashWizardAdapter);
			}
		}

		/**
		 * Builds one SetPortParametersRequest from the General tab values and, without Linux, the
		 * Advanced tab values, using a security context from the host or from the password cache.
		 * Without a context it opens EthernetPasswordDialog with the prepared request object; with
		 * one it sends at once. The failure callback marks the row failed, frees the host and
		 * moves on to queued adapters, and success goes through callbackSetParameters.
		 */
		public void issueRequestNIC(FlashWizardAdapter flashWizardAdapter)
		{
			Host host = flashWizardAdapter.getAdapter().getHost();
			EthernetAdapter adapter = (EthernetAdapter) flashWizardAdapter.getAdapter();
			Security security = host.getEthernetSecurityContext();
			if ((security == null) && (! EthernetParamFileWizardDialog.this.m_HostPasswordHashmap.isEmpty())
				&& EthernetParamFileWizardDialog.this.m_HostPasswordHashmap.containsKey(host.getHostName()))
			{
				security = (Security) EthernetParamFileWizardDialog.this.m_HostPasswordHashmap.get(host.getHostName());
			}
            boolean bChangedAdvanced = false;
			PortParameters parameters = adapter
					.getPortParameters();
			// One-element array used as an out-parameter: both tab setters receive the same array,
			// and mask[0] carries what they set into request.iReserved3.
			int[] mask = new int[1];
			mask[0] = 0;

			SetPortParametersRequest request =
				new SetPortParametersRequest();


			PortParameterTabPanel2 m_portParameter= m_portParameterPanel.getM_ParametersPanel();
			PortParameterAdvancedSettingsTabPanel2 m_portAdvancedParameter=m_portParameterPanel.getM_AdvancedSetttingsPanel();

			boolean bChanged = m_portParameter.
				setNicPortParameterRequest(adapter, mask, request);

            defaultParameters=m_portParameter.getDefaultParameters();

            if (! isLinuxSelected)
            {
                m_portAdvancedParameter.setDefaultParameters(defaultParameters);
                bChangedAdvanced = m_portAdvancedParameter.setRequestAndOther(adapter, mask, request);
		    defaultParameters=m_portAdvancedParameter.getDefaultParameters();
            }
            // No request is sent when neither tab reports a change; the host's busy mark and the
            // row status are left as they are.
            if ((! bChanged) && (! bChangedAdvanced))
			{
                Window.alert("There are no changes to Save");
			}
			else
			{

			//Fill request structure with Nic parameter
			request.NicparamsData=defaultParameters;
			request.parametersData = parameters;
			request.acGuid=adapter.getPortParameters().acIFName;
			request.iAdapter = adapter.getAdapterNumber();
			request.iReserved3 = mask [0];
			// Sends the adapter's current flash sequence number; a -2 reply makes
			// callbackSetParameters fetch a fresh one.
			request.iSequenceNumber = adapter.getFlashSequenceNumber();
			// Copied into final locals so the anonymous failure handler can use them.
			final String failedMac = adapter.getMACAddress();
			final Host failedHost = host;
			PortParamtersIssueRequest ir = new PortParamtersIssueRequest(adapter, request, new AsyncCallback<PSequenceNumbers>()
			{
				public void onFailure(Throwable caught)
				{
					callbackSetParameters.onFailure(caught);
					updateStatusImageInTable(failedMac, STATUS_FAILURE);
					updateStatusInTable(failedMac, "Unable to save ethernet parameters.");
					m_HostRequestInProgList.put(failedHost, false);
					if (! m_AdapterListSecondary.isEmpty())
					{
						issueSecondaryRequest();
					}
					else
					{
						checkComplete();
					}
				}

				public void onSuccess(PSequenceNumbers result)
				{
					callbackSetParameters.onSuccess(result);
				}
			});
			if(security == null)
			{
				// The dialog receives the prepared request object; this branch sends nothing by
				// itself.
				EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir,
						host, HBAConstants.getString("secure_check_title"),
						true, request.security, false, m_ParentPanel);
				dlg.setGlassEnabled(true);
				dlg.center();
			}
			else
			{
				// A known context is placed in the request, and the request is sent directly.
				request.security = security;
				ir.issueRequest();
			}

		}

	   	}

	/**
	 * Handles each SetParameters reply. It finds the host by the name carried in the reply and
	 * that host's Ethernet adapter by number, writes the outcome to the adapter's row, frees the
	 * host, then either sends queued adapters or checks whether the run is complete. A missing
	 * host or adapter logs an application event and returns without freeing the host.
	 */
	final AsyncCallback<PSequenceNumbers> callbackSetParameters = new AsyncCallback<PSequenceNumbers>()
			{
				public void  onFailure(Throwable caught)
				{
					Window.alert ("Save parameters failed unexpectedly !! (See application logs for more details)");
				}

				public void  onSuccess(PSequenceNumbers result)
				{
					Host host = null;
					String message;

                    PSequenceNumbers sequence = result;

					if (sequence != null)
					{
					    // The host name comes from the reply's acReserved field and is compared,
					    // ignoring case, with both the display name and the raw name of each
					    // selected host.
					    String hostName = new String(sequence.value.acReserved);
                        Iterator<Host> iHost;
						if (m_hostSelectionPanel.isGroupSelected)
						{
						    iHost = m_SelectedHostListVector2.keySet().iterator();
						}
						else
						{
						    iHost = m_SelectedHostListVector.keySet().iterator();
						}

						Host hostFromVector;
						while (iHost.hasNext())
						{
							if (m_hostSelectionPanel.isGroupSelected)
							{
							    hostFromVector = m_SelectedHostListVector2.get(iHost.next());
							}
							else
							{
							    hostFromVector = m_SelectedHostListVector.get(iHost.next());
							}

							if (hostFromVector.getHostName().equalsIgnoreCase(hostName) ||
                                hostFromVector.getRawHostName().equalsIgnoreCase(hostName))
							{
								host = hostFromVector;
								break;
							}
						}

						if (host == null)
						{

							MainEntryPoint
							.instance()
							.updateApplicationEvents(HBAConstants
									.getString("FATAL_WIZARD_ERROR_RETRY"),
									3);
							return;
						}

						Adapter adapter = null;
						boolean bAdapterFound = false;
						Vector<Adapter> adapterList = host.getRealAdapterList();
						for (int i=0; i < adapterList.size(); i++)
						{
						    adapter = adapterList.elementAt(i);
							if ( (adapter instanceof EthernetAdapter) &&
							     (adapter.getAdapterNumber() == sequence.value.iReserved) )
							{
								bAdapterFound = true;
								break;
							}

						}

						if (!bAdapterFound)
						{

							MainEntryPoint
							.instance()
							.updateApplicationEvents(HBAConstants
									.getString("FATAL_WIZARD_ERROR_RETRY"),
									3);
							return;
						}

						String mac = ((EthernetAdapter) adapter).getMACAddress();
						// Row image status: 3 unless the save worked, in which case it becomes 2.
						int  status = 3;

                        updateStatusInTable(mac,
                            "Call returned for host: " + hostName + ", HBA ID: " +
                            Integer.toString(sequence.value.iReserved));

						// Status 0 and STATUS_GOOD_REBOOT_REQD both store the sequence number
						// returned with the save, so the next request for this adapter sends that
						// number.
						if (sequence.value.status.iStatus == 0)
						{
							((EthernetAdapter) adapter).setFlashSequenceNumber (sequence.value.iStoredSeqNum);
							message = "Parameters saved successfully";
						    status = 2;
						}
						else if (sequence.value.status.iStatus == STATUS_GOOD_REBOOT_REQD)
						{
							((EthernetAdapter) adapter).setFlashSequenceNumber (sequence.value.iStoredSeqNum);
							message = "Parameters saved successfully. System reboot required";
						    status = 2;
						}
					    else if (sequence.value.status.iStatus == -3)
						{

							// A -3 reply drops the host's security context and its cached
							// password, so the next request for this host needs a new password.
							host.setEthernetSecurityContext(null);
							message = "Unable to save ethernet parameters. Invalid Password";

							EthernetParamFileWizardDialog.this.m_HostPasswordHashmap.remove(host.getHostName());
						}
					    else if ( sequence.value.status.iStatus == -2)
					    {
					    	// A -2 reply requests the current flash sequence for this adapter
					    	// through the adapter's own callback.
					    	MainEntryPoint.getService().GetEthernetFlashSequence(host.getHostName(),
					    			adapter.getAdapterNumber(), ((EthernetAdapter) adapter).callbackGetFlashSequence);
					    	message = "Unable to save ethernet parameters. Invalid Sequence";
					    }
						else
						{
							message = "Unable to save ethernet parameters.";
						}
						updateStatusImageInTable(mac, status);
						updateStatusInTable(mac, message);

					    // The host is freed before moving on, so issueSecondaryRequest can pick
					    // the next queued adapter for it.
					    m_HostRequestInProgList.put(host, false);
					    if (! m_AdapterListSecondary.isEmpty())
					    {
					    	issueSecondaryRequest();
					    }
					    else
					    {
							checkComplete();
					    }
					}
					else
					{
					   MainEntryPoint.getService().warn("null response", CallBackUtil.callBackTrace);

					}

				}
			};

		/**
		 * Sends at most one queued adapter per idle host on each call. A secondary adapter whose
		 * host is marked not busy is either skipped as lacking a password or sent, and leaves the
		 * queue either way. Example: a2 and a3 both on idle host A; a2 is sent, A becomes busy,
		 * and a3 waits for the next reply. checkComplete runs after each pass.
		 */
		private void issueSecondaryRequest()
		{
            Iterator<FlashWizardAdapter> itr = m_AdapterListSecondary.iterator();
            FlashWizardAdapter flashWizardAdapter;
            Adapter adapter;
            Host host;
            while (itr.hasNext())
            {
                flashWizardAdapter = itr.next();
                adapter = flashWizardAdapter.getAdapter();
                host = adapter.getHost();

                if (m_HostRequestInProgList.containsKey(host) && (! m_HostRequestInProgList.get(host)))
                {
                    // Skipped when the password cache has no entry for the host and either the
                    // request is not a NIC request or the host has no security context.
                    if ((! EthernetParamFileWizardDialog.this.m_HostPasswordHashmap.containsKey(host.getHostName())) &&
                        ((!  flashWizardAdapter.isNICRequest()) || (host.getEthernetSecurityContext() == null) ) )
                    {
                        updateStatusInTable(
                                ((EthernetAdapter)adapter).getMACAddress(),
                                    "Skipped update on :  "
                                + (host.getHostName())
                                + "; HBA MAC:  "
                                + ((EthernetAdapter) adapter)
                                    .getMACAddress()
                                + " (invalid password).");
                        updateStatusImageInTable(
                                ((EthernetAdapter)adapter).getMACAddress(),
                               3);

                    }
                    else
                    {
                        issueRequest(flashWizardAdapter);
                        m_HostRequestInProgList.put(host, true);
                    }
                    itr.remove();
                }
            }
            checkComplete();
		}

		/**
		 * Wraps a prepared request so it can be sent now or handed to EthernetPasswordDialog;
		 * issueRequest sends it to the host by name with the stored callback.
		 */
		private class PortParamtersIssueRequest implements IssueRequest, RestorePanel
	   	{
	   		SetPortParametersRequest parametersRequest = null;
	   		AsyncCallback<PSequenceNumbers> asyncCallback = null;
	   		Host host = null;

	   		PortParamtersIssueRequest(EthernetAdapter adapter, SetPortParametersRequest request, AsyncCallback<PSequenceNumbers> callback)
	   		{
	   			parametersRequest = request;
	   			host = adapter.getHost();
	   			// Sets acGuid from the adapter's interface name, as issueRequestNIC also does.
	   			parametersRequest.acGuid=adapter.getPortParameters().acIFName;
	   			asyncCallback = callback;
	   		}

            public void issueRequest()
			{
				MainEntryPoint.getService().SetParameters(host.getHostName(), parametersRequest, asyncCallback);
			}
			public void cleanUp()
			{

			}
	   	}

		/**
		 * Redraws the table from m_AdapterListSelected. Every row except header row 0 is removed,
		 * then row r shows adapter r-1 with host, MAC, adapter name and a queued image in column
		 * 4; column 3 stays empty until updateStatusInTable writes to it.
		 */
		public void populateStatusTable()
		{

			Adapter adapter;
			String descrString;
			String macString;

			int numRows = m_AdapterListSelected.size();
			int numCols = 5;
			int rowCount = m_StatusTable.getRowCount();


			if(rowCount > 1)
			{
				// Removing row 1 each time works because the rows below shift up; with rowCount 4
				// it runs three times and leaves only the header.
				for(int i = 0; i < (rowCount - 1); i++)
				{

					m_StatusTable.removeRow(1);
				}

			}
			// Obviously rowId "0" is reserved for the header row
			FlashWizardAdapter flashWizardAdapter;
			for(int row = 1; row <= numRows; row++)
			{
			    flashWizardAdapter = m_AdapterListSelected.elementAt(row -1);
				adapter = (flashWizardAdapter.getAdapter());
				for(int col = 0; col < numCols; col++)
				{
					if(col == 0)
					{
						m_StatusTable.setText(row, col,
								adapter.getHost().getHostName());
					}
					else if(col == 1)
					{
						macString = ((EthernetAdapter) adapter).getMACAddress();
						m_StatusTable.setText(row, col, macString);
					}
					else if(col == 2)
					{
						descrString = "";
						descrString = descrString + adapter.getAdapterNameString();
						m_StatusTable.setText(row, col, descrString);
					}
					else if(col == 4)
					{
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
		/**
		 * Styles the header and data rows. Data rows alternate by parity, so row 2 gets
		 * customRowStyle while rows 1 and 3 get tableRow; column 0 is left-aligned and columns 1
		 * to 3 right-aligned, and column 4, the image, is not styled.
		 */
		private void decorateFileTable()
		{
	        HTMLTable.RowFormatter rowFormatter = m_StatusTable.getRowFormatter();
	        rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());

	        String  curStyle = "headerStyle";

			HTMLTable.CellFormatter cellFormatter = m_StatusTable.getCellFormatter();

            for(int colIndex = 0; colIndex < 4; colIndex++)
            {
                cellFormatter.setStyleName(0, colIndex, curStyle);
                cellFormatter.setAlignment(0, colIndex,
                    HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
            }

            for (int rowIndex = 1; rowIndex <= m_AdapterListSelected.size(); rowIndex++)
            {

                // Set the whole row style first, then decorate each individual cell
                if (rowIndex % 2 == 0)
                {
                    rowFormatter.setStyleName(rowIndex, "customRowStyle");
                }
                else
                {
                    rowFormatter.setStyleName(rowIndex, "tableRow");
                }

                for (int colIndex = 0; colIndex < 4; colIndex++)
                {
                    cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
                    if ( colIndex == 0 )
                    {
                        cellFormatter.setAlignment(rowIndex, colIndex,
                            HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
                    }
                    else if ( (colIndex == 1) || (colIndex == 2) || (colIndex == 3) )
                    {
                        cellFormatter.setAlignment(rowIndex, colIndex,
                            HasHorizontalAlignment.ALIGN_RIGHT, HasVerticalAlignment.ALIGN_MIDDLE);
                    }
                }
            }
		}

		 /**
		  * For a disconnected host, marks each NIC entry in the given list that is still queued
		  * (0) or in progress (1) as aborted and removes it from the list; finished entries keep
		  * their status. A null host or null list logs an application event instead.
		  */
		 private void discontinueHostUpdate(Host host, Vector<FlashWizardAdapter> adapterList)
		 {

			   if ((adapterList == null) || (host == null) )
		        {
		            MainEntryPoint
		            .instance()
		            .updateApplicationEvents(HBAConstants
		                    .getString("FATAL_WIZARD_ERROR_RETRY"),
		                    3);
		            return;
		        }
		        String wwpn_mac;
		        FlashWizardAdapter flashWizardAdapter;
		        Host tmpHost;
		        int status;
				 Adapter adapter;
                    Iterator<FlashWizardAdapter> itr = adapterList.iterator();
		            while (itr.hasNext())
		            {

		              flashWizardAdapter = itr.next();
		              adapter = (flashWizardAdapter.getAdapter());
		              tmpHost = adapter.getHost();
		              wwpn_mac = flashWizardAdapter.getUniqueID();

		              if (host.equals(tmpHost))
		              {
		                  if ( flashWizardAdapter.isNICRequest())
		                  {
	                           status = getFlashUpateStatus (wwpn_mac);
	                          // Abort only updates that are still queued or in progress
	                          if ((status == 0) || (status == 1))
	                          {
	                                 updateStatusInTable( wwpn_mac,
	                                    "\n Aborting Nic Paramter update! Host Disconnected.");
	                                 updateStatusImageInTable( wwpn_mac,
	                                        3);
	                              itr.remove();
	                          }
		                  }
		              }
		            }
		 }

		 /**
		  * Frees the host, aborts its pending work in both lists, and finishes the status panel
		  * when nothing is in progress and no queued adapters remain. It then removes the host
		  * from whichever host map is active.
		  */
		 @Override
		 public void hostDisconnected(Host host)
		 {
		     m_HostRequestInProgList.put(host, false);
             discontinueHostUpdate(host, m_AdapterListSecondary);
		     discontinueHostUpdate(host, m_AdapterListPrimary);
		     if (! isRequestInProgress() && m_AdapterListSecondary.isEmpty()
		             && EthernetParamFileWizardDialog.this.m_StatusPanel != null)
		     {
		         EthernetParamFileWizardDialog.this.m_StatusPanel.doneStatusPanel(null);
		     }

		     if (m_hostSelectionPanel.isGroupSelected)
		     {
		         m_SelectedHostListVector2.remove(host);
		     }
		     else
		     {
	             m_SelectedHostListVector.remove(host);
		     }

		 }

		 // Maps the status image of the adapter's row to a status code
		 private int getFlashUpateStatus (String macAddress)
		 {
	    	 // Finds the row whose MAC column matches, ignoring case, then reads the URL of the
	    	 // image in column 4: the queued image gives 0, the loading image 1, the configured
	    	 // image 2, the not-configured image 3, and any other image -1.
	    	 int numRows = m_AdapterListSelected.size();
		        int row;
		        String mac;

		        for (row = 1; row <= numRows; row++)
		        {
		        	mac = m_StatusTable.getText(row, 1);
		        	if (mac.equalsIgnoreCase(macAddress))
		        	{
		        		break;
		        	}
		        }
		        Image img =  (Image) m_StatusTable.getWidget(row, 4);
		        if (img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif"))
		        {
		            return 2;
		        }
		        else if (img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif"))
		        {
		        	return 3;
		        }
		        else if (img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/bloading.gif"))
		        {
		        	return 1;

		        }
		        else if (img.getUrl().contains("com.rennemex.qms.hba.gwt.Main/info.gif"))
		        {
		        	return 0;
		        }
		        else
		        {
		            return -1;
		        }
		 }
	} // End status panel implementation

	/**
	 * Only when automation is enabled, this registers the wizard's buttons, lists, radio buttons
	 * and status table under fixed ids with the test driver, and lets the General tab attach its
	 * own ids.
	 */
	private void attachIds()
	{
		if (testDriver.isAutomationEnabled())
        {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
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
			PortParameterTabPanel2 m_portParameter = m_portParameterPanel.getM_ParametersPanel();
			m_portParameter.attachIds(testDriver);
			testDriver.attachIdForElements("sahi_Wizard_", widgetMap);
        }
	}
}
