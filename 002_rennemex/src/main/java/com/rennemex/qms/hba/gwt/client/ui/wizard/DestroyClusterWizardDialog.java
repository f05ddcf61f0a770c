package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.MessageDisplayDialog;
import com.rennemex.qms.hba.gwt.client.ui.NICParameters;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

public class DestroyClusterWizardDialog extends VerticalPanel {
	public boolean showWizard = true;
	public boolean refresh = false;
	Vector<String> m_SelectedAdapterListVector = new Vector<String>();

	public String destroyClusterResult = "";

	/**
	 * PCI Bus (PCI Card) boot code size
	 */
	public static final int PCI_FCODE_SIZE = 0x020000;
	/**
	 * SBUS boot code size
	 */
	public static final int SBUS_FCODE_SIZE = 0x30000;

	//
	// Panels associated with this dialog
	//
	public final String WIZARD_CLUSTER_SELECTION_PANEL = HBAConstants.getString("Cluster_Wizard_Adapter_Selection_Step");
	public final String WIZARD_FILE_SELECTION_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_File_Selection_Step");
	public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Confirm__Step");
	public final String WIZARD_FINISH_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Finish_Step");
	public final String WIZARD_NULL_PANEL = "";

	private FlashWizardAdapter wizardAdapter = null;

	Map<Host, Host> m_SelectedHostListVector = new HashMap<Host, Host>();

	Map<Host, Host> m_SelectedHostListVector2 = new HashMap<Host, Host>();

	Map<String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter>();

	Map<Integer, FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer, FlashWizardAdapter>();

	/**
	 * Map used for displaying update request details accross panels.
	 */
	private Map<FlashWizardAdapter, String> m_SelectedImageFileHashMap = new HashMap<FlashWizardAdapter, String>();

	/**
	 * Map used for storing selected file info accross panels.
	 */
	private Map<FlashWizardAdapter, byte[]> m_SelectedImageFileByteHashMap = new HashMap<FlashWizardAdapter, byte[]>();

	/**
	 * Map which stores NicParamData for update requests.
	 */
	private Map<FlashWizardAdapter, NICParameters> m_SelectedImageNicParamDataHashMap = new HashMap<FlashWizardAdapter, NICParameters>();

	/**
	 * Map which caches a list of hosts against it's associated parameter or host
	 * file group.
	 */
	private Map<String, Map<Host, Host>> hostGroupCache = new HashMap<String, Map<Host, Host>>();

	private ConnectionManager m_Connections = ConnectionManager.instance();

	private boolean m_bChangesMade = false;

	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	/**
	 * Integer which holds the number of API requests that have gotten processed
	 * so far.
	 */
	private int m_iRequestCount = 0;

	/**
	 * Integer which holds the last number of API requests that have gotten
	 * processed.
	 */
	private int m_iSecondaryRequestCount = -1;

	/**
	 * Boolean whether or not a file has been selected yet.
	 */
	private boolean m_bFileSelected = false;

	/**
	 * Boolean used to toggle showing Table Info
	 */
	private boolean isNicSelected = false;

	// Create a WizardBasePanel
	private WizardBasePanel wizardPanel;

	private ConfigWizardClusterSelectionPanel m_clusterSelectionPanel = null;

	private ConfigWizardConfirmationPanel m_confirmationPanel = null;

	private ConfigWizardFinishPanel m_finishPanel = null;

	CommonWizardDialog m_Parent = null;

	String m_CurrentPanelDisplayed = "";

	private final int POSITION_ADAPTER_SELECTION = 0;

	private final int POSITION_CONFIRMATION = 1;

	private final int POSITION_FINISH = 2;

	public static final String PROTO_FC = "fc";

	public static final String PROTO_NIC = "nic";

	public static final String PROTO_ISCSI = "iscsi";

	public static final int STATUS_GOOD_REBOOT_REQD = 0x01;

	// Alarm pause bookkeeping
	public List<Host> pauseAlarmClients = new ArrayList<Host>();

	public Map<String, Host> pausedAlarms = new HashMap<String, Host>();

	private AutomationTestDriver testDriver = AutomationTestDriver.get();

	public HashMap m_HostPasswordHashmap = new HashMap();

	/**
	 * The wizard widgets exist only when checkForClusters() finds a cluster. Otherwise wizardPanel
	 * and the inner panels stay null, and callers should check showWizard before showing this
	 * panel.
	 */
	public DestroyClusterWizardDialog(CommonWizardDialog parent) {
		m_Parent = parent;
		if (checkForClusters())
			init();

	}

	private ConnectionManager manager = ConnectionManager.instance();
	Vector<Adapter> aList = new Vector<Adapter>();

	/**
	 * Collects the adapters that carry a cluster id into aList. This has to run before init(),
	 * because the selection panel built there reads aList. When nothing is found it shows a
	 * message, clears showWizard and returns false, and the constructor then skips init().
	 */
	public boolean checkForClusters() {
		boolean foundCluster = false;

		Host[] hosts = manager.getHostList();
		for (int i = 0; i < hosts.length; i++) {
			Host host = hosts[i];
			Adapter[] adapters = host.getAdapterList();
			// Every entry is examined.
			for (int j = 0; j < adapters.length; j++) {
				Adapter adapter = adapters[j];
				// A cluster id counts only when it is longer than 7 characters. The same test is
				// repeated when the selection list is filled, so an id of 7 characters or fewer is
				// never offered.
				if (adapter.getClusterId() != null && adapter.getClusterId().length() > 7) {
					aList.add(adapter);
					foundCluster = true;
				}
			}
		}
		if (foundCluster)
			return true;
		MessageDisplayDialog box = new MessageDisplayDialog("Not Available Clusters", "There are no available clusters to destroy.");
		box.center();
		box.show();
		showWizard = false;
		return false;
	}

	protected void init() {

		// Build the Wizard Panel
		wizardPanel = new WizardBasePanel();
		add(wizardPanel);
		setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);

		// Add and configure GUI components to the Wizard Panel
		// add panel to the wizard panel; POSITION_ADAPTER_SELECTION
		m_clusterSelectionPanel = new ConfigWizardClusterSelectionPanel();
		wizardPanel.addPanel(WIZARD_CLUSTER_SELECTION_PANEL, (Widget) m_clusterSelectionPanel, POSITION_ADAPTER_SELECTION);
		m_clusterSelectionPanel.setWidth("100%");

		// add panel to the wizard panel; POSITION_CONFIRMATION
		m_confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, (Widget) m_confirmationPanel, POSITION_CONFIRMATION);
		m_confirmationPanel.setWidth("100%");

		// add panel to the wizard panel; POSITION_FINISH
		m_finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL, (Widget) m_finishPanel, POSITION_FINISH);
		m_finishPanel.setWidth("100%");

		// remove finish button , add help button for wizard
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());
		SANsurferButton helpButton = new SANsurferButton();
		helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Help "));
		wizardPanel.getButtonPanel().addButton(helpButton);

		helpButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				Window.open(WizardBaseVPanel.getHelpFile(CLASS_NAME, currentStep), "ConvergeConsole_Help", "");
			}
		});

		// set a WizardPanelListener on the WizardBasePanel
		// provides method to implement user specific work, when a panel is
		// switched.
		wizardPanel.addPanelListener(new WizardPanelListener() {
			public void onPageSwitch(String name) {
				MainEntryPoint.getService().warn(name, CallBackUtil.callBackTrace);
				handleSwitch(name);
			}
		});

		// display the initial Panel
		wizardPanel.displayPanel(WIZARD_CLUSTER_SELECTION_PANEL);

		// add standard button listeners (next, previous and cancel) for wizard
		// next
		wizardPanel.getNextButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent arg0) {
				// On the finish panel Next acts as Finish and closes the dialog. On every other
				// panel it moves forward one step.
				if (m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL)) {
					m_Parent.hide();
				} else
					wizardPanel.displayNextPanel();

			}
		});
		// previous
		wizardPanel.getPreviousButton().addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				wizardPanel.displayPreviousPanel();
			}
		});
		// cancel
		wizardPanel.getCancelButton().addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				m_Parent.hide();

			}
		});

		// set the Panel visible
		wizardPanel.setVisible(true);
		attachIds();

	}

	/**
	 * Registers the widgets with the automation driver, and only when automation is enabled.
	 */
	private void attachIds() {
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();

			widgetMap.put("nextButton", wizardPanel.getNextButton());
			widgetMap.put("finishButton", wizardPanel.getFinishButton());

			widgetMap.put("radioHost", m_clusterSelectionPanel.radio1);
			widgetMap.put("radioGroup", m_clusterSelectionPanel.radio2);

			widgetMap.put("groupFileList", m_clusterSelectionPanel.m_FileList);

			testDriver.attachIdForSANNVRamFileWizard(widgetMap);
		}
	}

	/*
	 * Handles page switching in the wizard
	 */
	private void handleSwitch(String name) {
		// remember current panel
		m_CurrentPanelDisplayed = name;

		if (name.equals(WIZARD_CLUSTER_SELECTION_PANEL)) {
			/*
			 * handling disabling Next button on adapter panel
			 */
			int iSize = 0;
			if (m_clusterSelectionPanel.m_ListModel2 != null)
				iSize = m_clusterSelectionPanel.m_ListModel2.getSize();
			// Next stays disabled on the selection panel until at least one cluster is in the
			// selected list. In group mode it also needs a group name.
			if ((!m_clusterSelectionPanel.isGroupSelected && iSize == 0) || (m_clusterSelectionPanel.isGroupSelected && m_clusterSelectionPanel.groupName == null)) {
				wizardPanel.getNextButton().setEnabled(false);
			}
			// currentStep picks the help page that the Help button opens.
			currentStep = 0;

		} else if (name.equals(WIZARD_CONFIRM_PANEL)) {
			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getCancelButton().setEnabled(true);

			// The summary is rebuilt on every visit, so it always matches the current selection.
			m_confirmationPanel.buildConfirmText();

			currentStep = 1;

		} else if (name.equals(WIZARD_FINISH_PANEL)) {
			// invoke the FCA call to destroy cluster
			sendCall();

			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(true);
			Button finishBtn = wizardPanel.getNextButton();
			finishBtn.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Finish "));
			// A new handler is added every time the finish panel is shown. The handler added in
			// init() also runs and hides the dialog, because the current panel is the finish
			// panel.
			finishBtn.addClickHandler(new ClickHandler() {

				public void onClick(ClickEvent arg0) {
					// refresh becomes true only once an asynchronous destroy has returned status
					// 0. If Finish is pressed before such a reply arrives, no refresh happens.
					if (refresh)
						MainEntryPoint.instance().refreshAllHosts();

				}
			});
			currentStep = 2;
		}
	}

	/**
	 * Sends a destroy request for each selected cluster. The results come back
	 * asynchronously through callbackDestroyCluster.
	 */
	public void sendCall() {
		for (int c = 0; c < m_SelectedAdapterListVector.size(); c++) {
			BigInteger primaryHbaId = new BigInteger("0");
			String clientIP = null;
			int deviceInstanceForAccess = 0;

			MainEntryPoint.getService().warn(m_SelectedAdapterListVector.get(c), CallBackUtil.callBackTrace);

			String clusterId = m_SelectedAdapterListVector.get(c);

			// Looks for the adapter that is the cluster primary for the chosen id. The id match
			// ignores case.
			for (int i = 0; i < aList.size(); i++) {

				MainEntryPoint.getService().warn(aList.get(i).getClusterId(), CallBackUtil.callBackTrace);
				if (clusterId.equalsIgnoreCase(aList.get(i).getClusterId())) {
					if (aList.get(i).isM_isClusterPrimary()) {
						deviceInstanceForAccess = aList.get(i).getM_ideviceInstanceForAccess();
						primaryHbaId = aList.get(i).getAdapterId();
						clientIP = aList.get(i).getHost().getM_connectionClientIP();
						break;
					}
				}
			}
			// If no primary adapter matched, the call still goes out with clientIP null, instance 0
			// and an HBA id of 0.
			MainEntryPoint.getService().destroyCluster(clientIP, deviceInstanceForAccess, primaryHbaId, clusterId, callbackDestroyCluster);
		}
	}

	final AsyncCallback callbackDestroyCluster = new AsyncCallback() {

		// Adds the text for each returned status to the finish panel. Only status 0 sets refresh,
		// so only a successful destroy makes Finish refresh all hosts.
		public void onSuccess(Object result) {
			final Status cbResult = (Status) result;
			destroyClusterResult += FcaReturnStatusToText.getStatus(cbResult.iStatus) + "\n";
			MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(cbResult.iStatus), CallBackUtil.callBackTrace);
			m_finishPanel.buildFinishText();
			if (cbResult.iStatus == 0)
				refresh = true;

		}

		// A failed call adds nothing to destroyClusterResult and leaves refresh as it is, so with
		// no other reply the finish panel shows only its header.
		public void onFailure(Throwable caught) {
		}
	};

	/**
	 * Shows the previous panel.
	 */
	public void backToConfirmPanel() {
		MainEntryPoint.getService().warn("SANNVRAMFileWizardDialog/backToConfirmPanel: ", CallBackUtil.callBackTrace);

		wizardPanel.displayPreviousPanel();
	}

	public WizardBasePanel getWizardPanel() {
		return wizardPanel;
	}

	public void setWizardPanel(WizardBasePanel wizardPanel) {
		this.wizardPanel = wizardPanel;
	}

	/**
	 * Panel to provide a selectable list of current clusters
	 */
	public class ConfigWizardClusterSelectionPanel extends VerticalPanel {
		private final String CLASS_NAME = "ConfigWizardHostSelectionPanel";

		// sets the  caption of label.
		SansurferLabel m_CaptionLabel = new SansurferLabel(3);

		// sets the name of label.
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		/**
		 * Available cluster list.
		 */
		public ListBoxGWT m_AdaptersList = null;

		public ListBoxGWT m_HostAdapterList = null;

		/**
		 * Cluster list selected to be destroyed.
		 */
		public ListBoxGWT m_HostListSelected = null;

		/**
		 * stores the model for the available cluster list.
		 */
		public DefaultListModel m_ListModel1 = null;

		/**
		 * stores the model for the selected cluster list.
		 */
		public DefaultListModel m_ListModel2 = null;

		VerticalPanel m_SelectionjPanel = new VerticalPanel();

		// stores the label of all clusters.
		SANsurferStaticLabel m_CurrentAdaptersLabel = new SANsurferStaticLabel();

		// stores the label of selected clusters.
		SANsurferStaticLabel m_SelectedHostsjLabel = new SANsurferStaticLabel();
		/**
		 * btn to remove item from selected list.
		 */
		SANsurferButton m_RemovejButton = new SANsurferButton("< Remove", 4);

		// btn to add item to selected list.

		SANsurferButton m_AddjButton = new SANsurferButton("Add >", 4);

		// btn to remove all items from selected list.

		SANsurferButton m_RemoveAlljButton = new SANsurferButton("<< Remove All", 4);

		// btn to add all items to selected list.

		SANsurferButton m_AddAlljButton = new SANsurferButton("Add All >>", 4);

		SansurferRadioButton radio1 = new SansurferRadioButton("hostselection", "Non-Mirror");
		SansurferRadioButton radio2 = new SansurferRadioButton("hostselection", "Mirror");
		VerticalPanel innerVerticalPanel = new VerticalPanel();
		HorizontalPanel horizPanel = new HorizontalPanel();
		HorizontalPanel selectFilePanel = new HorizontalPanel();
		HorizontalPanel warningPanel = new HorizontalPanel();
		HorizontalPanel dummyPanel = new HorizontalPanel();
		VerticalPanel radioPanel = new VerticalPanel();
		VerticalPanel sizePanel = new VerticalPanel();
		ListBox m_FileList = null;
		boolean isGroupSelected = false;
		String groupName = null;

		Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.");

		/**
		 * True once the constructor has finished.
		 */
		private boolean m_bInit = false;

		/**
		 * Creates the cluster selection panel.
		 */
		public ConfigWizardClusterSelectionPanel() {
			m_Connections.getHostListForWizard();
			m_CaptionLabel.setText("This panel will be used to destroy a cluster.");

			m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");

			// add label to panel
			m_PanelHeaderLabel.setText("Destroy a Cluster");
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));

			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));



			innerVerticalPanel.add(radioPanel);

			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));

			m_FileList = new ListBox();
			m_FileList.setVisibleItemCount(10);
			m_FileList.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent arg0) {
					groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());

				}
			});

			m_FileList.setSize("200px", "250px");

			selectFilePanel.add(m_FileList);

			radio1.setValue(true);
			m_ListModel1 = new DefaultListModel();
			// The list holds the cluster ids already filtered in aList. When several adapters
			// share one id, that id appears once per adapter.
			for (int i = 0; i < aList.size(); i++) {
				if (aList.get(i).getClusterId() != null && aList.get(i).getClusterId().length() > 7)
						m_ListModel1.addElement(aList.get(i).getClusterId());

			}

			m_AdaptersList = new ListBoxGWT(m_ListModel1);
			m_AdaptersList.setSize("200px", "250px");

			m_ListModel2 = new DefaultListModel();
			m_HostListSelected = new ListBoxGWT(m_ListModel2);
			m_HostListSelected.setSize("200px", "250px");

			m_CurrentAdaptersLabel.setText("Cluster(s):  ");
			m_SelectedHostsjLabel.setText("Cluster(s) to be destroyed:  ");

			// set the button listener methods and its labels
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
			currentHostsPanel.add(m_CurrentAdaptersLabel);
			currentHostsPanel.add(m_AdaptersList);

			VerticalPanel buttonPanel = new VerticalPanel();
			buttonPanel.add(GuiUtils.getFillerLabel(null, "15px"));
			buttonPanel.add(m_AddjButton);
			buttonPanel.add(m_RemovejButton);

			VerticalPanel selectedHostsPanel = new VerticalPanel();
			selectedHostsPanel.add(m_SelectedHostsjLabel);
			selectedHostsPanel.add(m_HostListSelected);

			horizPanel.add(currentHostsPanel);
			horizPanel.add(buttonPanel);
			horizPanel.add(selectedHostsPanel);

			horizPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);

			innerVerticalPanel.add(horizPanel);
			selectFilePanel.setVisible(false);
			innerVerticalPanel.add(selectFilePanel);
			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.add(innerVerticalPanel);
			warningPanel.setVisible(false);
			warningPanel.setWidth("98%");
			image.setSize("15px", "15px");
			warningPanel.add(image);
			warningPanel.add(noHostsOrGroupsLabel);
			innerVerticalPanel.add(warningPanel);
			dummyPanel.setSize("450px", "250px");
			dummyPanel.setVisible(false);
			innerVerticalPanel.add(dummyPanel);

			// add panel to parent
			this.add(outerHorizPanel);

			// disable the "remove" buttons
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);

			// disable Next button
			wizardPanel.getNextButton().setEnabled(false);

			// set initialized
			m_bInit = true;
			setSpacing(4);
		}

		/**
		 * Fills the group file list from a comma-separated result.
		 */
		final AsyncCallback callbackAppFileList = new AsyncCallback() {

			public void onSuccess(Object result) {

				String fileList = (String) result;

				// Update groups/files table
				m_FileList.clear();

				// The test catches a null result and an empty string. Consecutive commas produce
				// no empty items, because StringTokenizer skips empty tokens.
				if (null != fileList && !fileList.equalsIgnoreCase("")) {

					String delims = ",";
					StringTokenizer tokenizer = new StringTokenizer(fileList, delims);
					while (tokenizer.hasMoreTokens() == true) {
						String token = tokenizer.nextToken();

						m_FileList.addItem(token);
					}

					m_FileList.setSelectedIndex(0);
					groupName = m_FileList.getItemText(0);

					if (isGroupSelected)
						wizardPanel.getNextButton().setEnabled(true);
				} else {
					if (!horizPanel.isVisible()) {
						warningPanel.setVisible(true);
						m_FileList.setVisible(false);
						radio2.setVisible(false);
						dummyPanel.setVisible(true);
					}
					if (isGroupSelected)
						wizardPanel.getNextButton().setEnabled(false);
				}
			}

			public void onFailure(Throwable caught) {

				if (!horizPanel.isVisible()) {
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
		 * Button method to add the selected available cluster(s) to the selected list
		 */
		void m_AddjButton_actionPerformed() {

			Object[] items = m_AdaptersList.getSelectedValues();

			// With nothing selected, the first available item that is not already selected is
			// moved across. Only that one item moves.
			if (items.length <= 0) {
				for (int i = 0; i < m_ListModel1.size(); i++) {
					String item = (String) m_ListModel1.elementAt(i);
					if (!m_ListModel2.contains(item)) {
						m_ListModel2.addElement(item);
						// Rebuild listModel2 in reverse order.
						Object[] selectedItems = new Object[m_ListModel2.size()];
						String[] names = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(selectedItems);
						m_ListModel2.removeAllElements();

						m_SelectedAdapterListVector.clear();
						for (int j = selectedItems.length - 1; j >= 0; j--) {
							m_ListModel2.addElement(selectedItems[j]);
							m_SelectedAdapterListVector.add(selectedItems[j].toString());

							names[j] = (String) selectedItems[j];
						}

						// Every selected item is removed from the available list, so an id appears
						// in only one list at a time.
						for (int j = selectedItems.length - 1; j >= 0; j--) {
							m_ListModel1.removeElement(selectedItems[j]);
						}

						m_RemovejButton.setEnabled(true);
						m_RemoveAlljButton.setEnabled(true);
						break;// adds only one item from the list

					}
				}
			} else {

				for (int i = 0; i < items.length; i++) {
					if (!m_ListModel2.contains(items[i])) {
						m_ListModel2.addElement(items[i]);

					}
				}

				// Rebuild listModel2 in reverse order.
				Object[] selectedItems = new Object[m_ListModel2.size()];
				String[] names = new String[m_ListModel2.size()];
				m_ListModel2.copyInto(selectedItems);
				m_ListModel2.removeAllElements();

				m_SelectedAdapterListVector.clear();
				for (int i = selectedItems.length - 1; i >= 0; i--) {
					m_ListModel2.addElement(selectedItems[i]);
					m_SelectedAdapterListVector.add(selectedItems[i].toString());
					names[i] = (String) selectedItems[i];
				}

				for (int i = selectedItems.length - 1; i >= 0; i--) {
					m_ListModel1.removeElement(selectedItems[i]);
				}

				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);

			}
			int iSize = m_ListModel1.getSize();
			if (iSize == 0) {
				m_AddjButton.setEnabled(false);
				m_AddAlljButton.setEnabled(false);
			} else {
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}

			m_AdaptersList.update();
			m_HostListSelected.update();

			// Next is enabled even when the selected list is still empty, for example when there
			// was nothing to add.
			wizardPanel.getNextButton().setEnabled(true);
		}

		/**
		 * Button method to remove the selected cluster(s) from the selected list
		 */
		void m_RemovejButton_actionPerformed() {

			int[] iSelection = m_HostListSelected.getSelectedIndices();

			if (iSelection.length > 0) {
				for (int i = 0; i < iSelection.length; i++) {

					// Each earlier removal shifts the following indices down by
					// one, so subtract i from the selected index.
					if (iSelection[i] != 0) {
						iSelection[i] = iSelection[i] - i;
					}

					Object obj = m_ListModel2.elementAt(iSelection[i]);

					// Remove this adapter from the Vector
					m_SelectedAdapterListVector.remove(iSelection[i]);

					if (!m_ListModel1.contains(obj)) {
						m_ListModel1.addElement(obj);
					}

					if (m_ListModel2.contains(obj))
						m_ListModel2.removeElement(obj);
				}
			} else {
				// With nothing selected, the top row is moved back to the available list. This
				// throws if the selected list is already empty.
				Object obj = m_ListModel2.remove(0);
				m_SelectedAdapterListVector.remove(0);
				m_ListModel1.addElement(obj);

			}

			int iSize = m_ListModel1.getSize();

			if (iSize > 0) {
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);
			}

			iSize = m_ListModel2.getSize();

			if (iSize == 0) {
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);

				// disable button on wizard
				wizardPanel.getNextButton().setEnabled(false);

				m_SelectedHostListVector.clear();
			} else {
				String[] names = new String[iSize];
				for (int i = 0; i < iSize; i++) {
					names[i] = (String) m_ListModel2.elementAt(i);
				}
				// update selectedHostsVector
				m_SelectedHostListVector.clear();
				Host[] hosts = m_Connections.getHostListForWizard();

				for (int i = 0; i < names.length; i++) {
					for (int j = 0; j < hosts.length; j++) {
						// Selected rows hold cluster ids but are matched against host names. The
						// host map is filled only where an id equals a host name, ignoring case.
						if (names[i].equalsIgnoreCase(hosts[j].getHostName())) {
							m_SelectedHostListVector.put(hosts[j], hosts[j]);
							break; // found the host
						}
					}
				}
			}

			m_AdaptersList.update();
			m_HostListSelected.update();
		}

		/**
		 * Button method to add all available clusters to the selected list
		 */
		void m_AddAlljButton_actionPerformed() {
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);

			for (int i = 0; i < m_ListModel1.size(); i++) {
				if (!m_ListModel2.contains(m_ListModel1.elementAt(i))) {
					m_ListModel2.addElement(m_ListModel1.elementAt(i));
				}
			}
			// Rebuild listModel2 in reverse order.
			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);
			m_ListModel2.removeAllElements();
			m_SelectedAdapterListVector.clear();
			for (int i = selectedItems.length - 1; i >= 0; i--) {
				m_ListModel2.addElement(selectedItems[i]);
				// The vector is cleared first, as with the single Add button, so it matches the
				// rebuilt list.
				m_SelectedAdapterListVector.add(selectedItems[i].toString());
				names[i] = (String) selectedItems[i];
			}
			// Everything now sits in the selected list, so the available list is emptied.
			m_ListModel1.removeAllElements();

			m_SelectedHostListVector.clear();
			Host[] hosts = m_Connections.getHostListForWizard();

			for (int i = 0; i < names.length; i++) {
				for (int j = 0; j < hosts.length; j++) {
					if (names[i].equalsIgnoreCase(hosts[j].getHostName())) {
						m_SelectedHostListVector.put(hosts[j], hosts[j]);
						break; // found the host
					}
				}
			}

			m_AdaptersList.update();
			m_HostListSelected.update();

			// need to enable Next button here
			wizardPanel.getNextButton().setEnabled(true);
		}

		/**
		 * Button method to remove all clusters from the selected list
		 */
		void m_RemoveAlljButton_actionPerformed() {
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);

			m_SelectedHostListVector.clear();

			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);

			// Moves the selected rows back in reverse order. An id already present in the
			// available list is not added a second time.
			for (int i = selectedItems.length - 1; i >= 0; i--) {
				if (!m_ListModel1.contains(selectedItems[i])) {
					m_ListModel1.addElement(selectedItems[i]);
					names[i] = (String) selectedItems[i];
				}
			}

			m_ListModel2.removeAllElements();

			// Remove all adapters from the Vector
			m_SelectedAdapterListVector.removeAllElements();
			m_AdaptersList.update();
			m_HostListSelected.update();

			// Disable button on wizard
			wizardPanel.getNextButton().setEnabled(false);
		}

	}

	/**
	 * Confirmation Panel
	 * 
	 */
	public class ConfigWizardConfirmationPanel extends VerticalPanel {
		private final String CLASS_NAME = "ConfigWizardConfirmationPanel";

		/**
		 * Message/Instructions on confirmation panel.
		 */
		private SansurferLabel m_CaptionLabel = new SansurferLabel(3);

		/**
		 * Label to hold the panel header. This is used to show the name of the
		 * panel
		 */
		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		private Panel m_HeaderPanel = null;

		/**
		 * Text area holding descriptive text.
		 */
		private TextAreaGWT m_Area = null;

		/**
		 * Text area holding the confirmation summary.
		 */
		private TextAreaGWT m_ConfirmArea = null;

		/**
		 * String holding the confirmation summary.
		 */
		private String m_ConfirmString = null;

		/**
		 * Button for saving the current configuration to a file.
		 */
		private SANsurferButton m_SaveButton = null;

		private VerticalPanel m_North = new VerticalPanel();

		/**
		 * Creates confirmation panel.
		 */
		public ConfigWizardConfirmationPanel() {
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardConfirmPanelHeader"));

			m_Area = new TextAreaGWT();
			m_Area.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));
			m_Area.setReadOnly(true);
			m_Area.setWidth("100%");
			m_Area.setHeight("250px");

			m_ConfirmArea = new TextAreaGWT();
			m_ConfirmArea.setText("");
			m_ConfirmArea.setReadOnly(true);
			ScrollPanel scrollPanel = new ScrollPanel(m_ConfirmArea);

			// Create new button for saving configuration to a file
			m_SaveButton = new SANsurferButton(HBAConstants.getString("save_config_to_file"));
			m_SaveButton.addClickListener(new ClickListener() {
				public void onClick(Widget sender) {
					savePressed();
				}
			});
			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
			VerticalPanel imagePanel = new VerticalPanel();
			imagePanel.add(imageWidget);

			m_ConfirmArea.setWidth("650px");
			m_ConfirmArea.setHeight("320px");
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));

			innerVerticalPanel.add(scrollPanel);

			outerHorizPanel.add(innerVerticalPanel);

			buildConfirmText();

			add(outerHorizPanel);
		}

		/**
		 * Builds the confirmation summary listing the cluster(s) to be destroyed
		 * and any adapter entries in m_AdapterList.
		 */
		public void buildConfirmText() {
			Host host = null;
			Adapter adapter = null;
			StringBuffer sb = new StringBuffer("");
			m_ConfirmString = "";

			sb.append("Destroy Cluster Confirmation\n");
			sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));  
			sb.append("The following cluster will be destroyed: ");
			// The ids are appended with no separator between them.
			for (int i = 0; i < m_SelectedAdapterListVector.size(); i++) {
				sb.append( m_SelectedAdapterListVector.get(i));
				
			}
			// Create Iterator for the HashMap
			Iterator<String> iAdapters = m_AdapterList.keySet().iterator();

			while (iAdapters.hasNext()) { // Iterate through values in the hashmap.

				// Key/value pair holder
				FlashWizardAdapter flashWizardAdapter;
				String file;
				// Get the FlashWizardAdapter object and the name of the file to
				// be used for updating the card.
				flashWizardAdapter = m_AdapterList.get(iAdapters.next());
				adapter = flashWizardAdapter.getAdapter();
				if (adapter != null) {
					host = adapter.getHost();

					file = m_SelectedImageFileHashMap.get(flashWizardAdapter);
					// Add the host information to the StringBuffer
					sb.append("\n" + host.getHostName() + "\n");

					// Add the type information
					int iTotalSpaces = 20;
					String portType = "";

					if (adapter instanceof FibreAdapter)
						portType = "  FC/FCoE:  " + adapter.getHardwareType();
					else if (adapter instanceof EthernetAdapter)
						portType = "  NIC:  " + adapter.getHardwareType();

					// Pads the type column to 20 characters. A label of 20 or more characters gets
					// no padding.
					int iCurrentSpacesLeft = portType.length();
					int iSpacesLeft = iTotalSpaces - iCurrentSpacesLeft;
					sb.append(portType);
					for (int j = 0; j < iSpacesLeft; j++) {
						sb.append(" ");
					}

					// An adapter with no file mapped is listed as skipped.
					if (file == null) {
						sb.append("Skipped.\n");
					} else {
						sb.append("Update:  " + file + ".\n");
					}
				}
			}
			m_ConfirmString = sb.toString();

			m_ConfirmArea.setText(m_ConfirmString);
		}

		/**
		 * Does nothing.
		 */
		private void savePressed() {

		}

	}


	/**
	 * Final panel that shows the result of the destroy cluster call.
	 */
	public class ConfigWizardFinishPanel extends VerticalPanel {
		private final String CLASS_NAME = "ConfigWizardFinishPanel";

		/**
		 * Message/Instructions on finish panel.
		 */
		private SansurferLabel m_CaptionLabel = new SansurferLabel(3);

		/**
		 * Label to hold the panel header. This is used to show the name of the
		 * panel
		 */
		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		/**
		 * Text area holding descriptive text.
		 */
		private TextAreaGWT m_Area = null;

		/**
		 * Text area showing the final result.
		 */
		private TextAreaGWT m_FinishArea = null;

		/**
		 * String holding the finish summary.
		 */
		private String m_FinishString = null;

		/**
		 * Creates finish panel.
		 */
		public ConfigWizardFinishPanel() {
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardHBAFinishPanelHeader"));
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));

			m_Area = new TextAreaGWT();
			m_Area.setReadOnly(true);
			m_Area.setWidth("500px");
			m_Area.setHeight("300px");

			m_FinishArea = new TextAreaGWT();
			m_FinishArea.setText("");
			m_FinishArea.setReadOnly(true);
			ScrollPanel scrollPanel = new ScrollPanel(m_FinishArea);

			m_FinishArea.setWidth("650px");
			m_FinishArea.setHeight("360px");

			HorizontalPanel outerHorizPanel = new HorizontalPanel();

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));

			innerVerticalPanel.add(scrollPanel);

			outerHorizPanel.add(innerVerticalPanel);

			// At construction time the result is still empty, so only the header is shown. The
			// async callback calls this method again once the result arrives.
			buildFinishText();

			add(outerHorizPanel);
			setSpacing(4);
		}

		/**
		 * Builds the finish text from the destroy cluster result.
		 */
		public void buildFinishText() {
			StringBuffer sb = new StringBuffer("");
			m_FinishString = "";
			sb.append("Destroy a Cluster Finish\n");
			sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
			sb.append(destroyClusterResult);
			m_FinishString = sb.toString();
			m_FinishArea.setText(m_FinishString);
		}


	}

	/**
	 * Holds the index of the current step, from 0 to 2. handleSwitch sets it and the Help button
	 * reads it.
	 */
	private Integer currentStep = 0;
	public static final String CLASS_NAME = "DestroyClusterWizardDialog";
}
