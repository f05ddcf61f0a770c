/*
 * A GWT wizard that adds one free FCA adapter as a member of an existing cluster. The constructor
 * scans every connected host through ConnectionManager and collects the FCA adapters into aList.
 * It builds the wizard only when at least one of those adapters carries a cluster id. Four pages
 * run in order: cluster selection, adapter selection, confirmation and finish. Each page switch
 * goes through handleSwitch, which sets the button states. On the finish page it calls sendCall,
 * which reads the shared selection vectors that the inner panels fill. The reply comes back
 * through callBackAddMemberToCluster, which writes the status text into the finish page.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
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
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

/**
 * Hosted inside a CommonWizardDialog, which Next on the finish page and Cancel hide. The inner
 * panel classes are non-static so they can read aList and write the outer selection vectors
 * directly.
 */
public class AddMemberToClusterWizardDialog extends com.google.gwt.user.client.ui.VerticalPanel {

    /**
     * Set to false by checkForClusters when no adapter has a qualifying cluster id. In that case
     * init is skipped and this panel stays empty.
     */
    public boolean showWizard = true;
    /**
     * Becomes true only when the add-member RPC returns status 0. The extra Finish click handler
     * then refreshes all hosts.
     */
    public boolean refresh = false;
	/**
	 * Cluster ids currently in the right-hand list of the cluster page, kept in the same order as
	 * that list. sendCall uses the last entry.
	 */
	Vector<String> m_SelectedClusterListVector = new Vector<String>();
	
	/**
	 * Adapter serial numbers chosen on the adapter page. sendCall matches them case-insensitively
	 * against aList serials to find the member HBA id.
	 */
	Vector<String> m_SelectedAdapterListVector = new Vector<String>();
	public String hexClusterIdAsString = null;
	/**
	 * Status text from FcaReturnStatusToText. It stays empty until the RPC callback runs, and
	 * buildFinishText appends it verbatim.
	 */
	public String addMemberResult = "";
	
	/**
	 * These page titles serve both as keys when the pages are added to wizardPanel and as the
	 * values handleSwitch compares. Two resources that resolve to the same text would make the
	 * pages indistinguishable.
	 */
	public final String WIZARD_CLUSTER_SELECTION_PANEL = HBAConstants.getString("Cluster_Wizard_Cluster_Selection_Step");
	public final String WIZARD_ADAPTER_SELECTION_PANEL = HBAConstants.getString("Cluster_Wizard_Adapter_Selection_Step");
	public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Confirm__Step"); 
	public final String WIZARD_FINISH_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Finish_Step"); 
	public final String WIZARD_NULL_PANEL = "";

	/**
	 * Rebuilt by the remove handlers and by the adapter page's Add All, by matching right-hand
	 * list entries against host names without regard to case.
	 */
	Map<Host, Host> m_SelectedHostListVector = new HashMap<Host,Host>();
	Map<Host, Host> m_SelectedHostListVector2 = new HashMap<Host,Host>();
	/**
	 * buildConfirmText writes one host line for each entry here. The adapter and its host are
	 * looked up through the FlashWizardAdapter value.
	 */
	Map<String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter>();
	Map<Integer, FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer, FlashWizardAdapter>();
	/**
	 * File name per adapter, read by buildConfirmText. A missing entry prints "Skipped." for that
	 * adapter.
	 */
	private Map<FlashWizardAdapter, String> m_SelectedImageFileHashMap = new HashMap<FlashWizardAdapter, String>();
	private ConnectionManager m_Connections = ConnectionManager.instance();
	private WizardBasePanel wizardPanel;
	private ConfigWizardClusterSelectionPanel m_lunInfoSelectionPanel = null;
	private ConfigWizardAdapterSelectionPanel m_lunAdapterSelectionPanel = null;
	private ConfigWizardConfirmationPanel m_confirmationPanel = null;
	private ConfigWizardFinishPanel m_finishPanel = null;
	CommonWizardDialog m_Parent = null;
	String m_CurrentPanelDisplayed = "";
	/**
	 * Page positions passed to wizardPanel.addPanel. They fix the Next/Previous order: cluster,
	 * adapter, confirm, finish.
	 */
	private final int POSITION_CLUSTER_SELECTION = 0;
	private final int POSITION_ADAPTER_SELECTION = 1;
	private final int POSITION_CONFIRMATION = 2;
	private final int POSITION_FINISH = 3;
	public static final String PROTO_FC = "fc";
	public static final String PROTO_NIC = "nic";
	public static final String PROTO_ISCSI = "iscsi";
	public static final int STATUS_GOOD_REBOOT_REQD = 1;
	public List<Host> pauseAlarmClients = new ArrayList<Host>();
	public Map<String,Host> pausedAlarms = new HashMap<String,Host>();
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	private ConnectionManager manager = ConnectionManager.instance();
	/**
	 * Filled only by checkForClusters and never cleared, so it must be filled before init
	 * constructs the two selection panels that read it.
	 */
	Vector<Adapter> aList = new Vector<Adapter>();
	
	public static final String CLASS_NAME = "AddMemberToClusterWizardDialog";
	
	/**
	 * Index 0–3 of the page on screen, set by handleSwitch. The help button passes it to
	 * WizardBaseVPanel.getHelpFile so each page can open its own help.
	 */
	private Integer currentStep = 0; //current step

	/**
	 * checkForClusters must run before init because both selection panel constructors read aList.
	 * When it returns false, no wizard widgets are created.
	 */
	public AddMemberToClusterWizardDialog(CommonWizardDialog parent)
	{
		m_Parent = parent;
		
		if(checkForClusters())
			init();
		
	}
	
	/**
	 * Returns true as soon as any FCA adapter has a cluster id longer than 7 characters. Every FCA
	 * adapter is appended to aList either way, so free adapters are available for the adapter
	 * page. On false it pops up a message and clears showWizard.
	 */
	public boolean checkForClusters() {
		boolean foundCluster = false;
		Host[] hosts = manager.getHostList();
		
		for (int i = 0; i < hosts.length; i++) {
			Host host = hosts[i];
			Adapter[] adapters = host.getAdapterList();
			
			// Every index is visited. Every later list in this wizard is built from aList.
			for (int j = 0; j < adapters.length; j++) {
				Adapter adapter = adapters[j];
				
				if (adapter.isFCAAdapter()) {
					// Length threshold example: an 8-character cluster id qualifies, a 7-character
					// one does not. The adapter page uses the complementary test, so each adapter
					// lands on exactly one of the two pages.
					if (adapter.getClusterId() != null && (adapter.getClusterId().length() > 7))
						foundCluster = true;
					aList.add(adapter);
				}
			}
		}

		if (foundCluster) {
			return true;
		} else {
			MessageDisplayDialog box = new MessageDisplayDialog("Not Available Clusters",
					"There are no available clusters.");
			box.center();
			box.show();
			showWizard = false;
			return false;
		}
	}

 /**
  * Builds the four pages in position order and wires the buttons. wizardPanel must exist before
  * the page constructors run, because each of them disables wizardPanel's Next button.
  */
 protected void init() {
		
		wizardPanel = new WizardBasePanel();
		add(wizardPanel);
		setCellHorizontalAlignment(wizardPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		
		m_lunInfoSelectionPanel = new ConfigWizardClusterSelectionPanel();
		wizardPanel.addPanel(WIZARD_CLUSTER_SELECTION_PANEL, m_lunInfoSelectionPanel, POSITION_CLUSTER_SELECTION);
		m_lunInfoSelectionPanel.setWidth("100%");

		m_lunAdapterSelectionPanel = new ConfigWizardAdapterSelectionPanel();
		wizardPanel.addPanel(WIZARD_ADAPTER_SELECTION_PANEL, m_lunAdapterSelectionPanel, POSITION_ADAPTER_SELECTION);
		m_lunAdapterSelectionPanel.setWidth("100%");
		
		m_confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, 
				m_confirmationPanel, POSITION_CONFIRMATION);
		m_confirmationPanel.setWidth("100%");
		
		m_finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL,
					m_finishPanel, POSITION_FINISH);
		m_finishPanel.setWidth("100%");
		
		// Remove Finish button
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());
		// The Finish button is dropped because the Next button is relabelled "Finish" on the last
		// page and closes the dialog from there.
		wizardPanel.getButtonPanel().addStyleName("sansurfer-wizard-button-panel-align");

		// Add Help button
		SANsurferButton helpButton = new SANsurferButton();
		helpButton.setHTML(
				HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Help "));
		wizardPanel.getButtonPanel().addButton(helpButton);
		// Opens the help page for this class and the current step in a named browser window, so
		// repeated clicks reuse the same window.
		helpButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				Window.open(WizardBaseVPanel.getHelpFile(CLASS_NAME, currentStep),
					"ConvergeConsole_Help", "");
			}
		});

		// Every page change is logged through the warn RPC before handleSwitch adjusts the buttons
		// for the new page.
		wizardPanel.addPanelListener(new WizardPanelListener() {
			public void onPageSwitch(String name) 
			{
				MainEntryPoint.getService().warn(name, CallBackUtil.callBackTrace);
				handleSwitch(name);
				
			}
		});
		// set the initial display
		wizardPanel.displayPanel(WIZARD_CLUSTER_SELECTION_PANEL);
		
		// add Click Handlers
		wizardPanel.getNextButton().addClickHandler(new ClickHandler() {
			// On the finish page the Next button acts as Finish and hides the parent dialog. On
			// any other page it advances one step.
			public void onClick(ClickEvent event) { 
				if (m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL)) {
					m_Parent.hide();
				}
				else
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
				m_Parent.hide();
			}
		});
		wizardPanel.setVisible(true);
		// Called last because it reads widgets of the cluster page, which exists only after the
		// page constructors above have run.
		attachIds();
	}			
	
	/**
	 * Only when automation is enabled, it registers named widgets with the test driver so scripted
	 * tests can find them.
	 */
	private void attachIds(){
		if(testDriver.isAutomationEnabled()){
			Map<String, Widget> widgetMap = 
					new HashMap<String, Widget>();
			widgetMap.put("nextButton", wizardPanel.getNextButton());
			widgetMap.put("finishButton", wizardPanel.getFinishButton());
			widgetMap.put("radioHost", m_lunInfoSelectionPanel.radio1);
			widgetMap.put("radioGroup", m_lunInfoSelectionPanel.radio2);
			widgetMap.put("groupFileList", m_lunInfoSelectionPanel.m_FileList);
			testDriver.attachIdForSANNVRamFileWizard(widgetMap);
		}		
	}
	
	/**
	 * Stores the new page name (the Next handler reads it) and sets each page's button states and
	 * currentStep.
	 */
	private void handleSwitch(String name)
	{
		m_CurrentPanelDisplayed = name;
		if (name.equals(WIZARD_CLUSTER_SELECTION_PANEL))
		{
			int iSize = 0;
			if(m_lunInfoSelectionPanel.m_ListModel2 != null) {
				iSize = m_lunInfoSelectionPanel.m_ListModel2.getSize();	
			} 
			// Next is allowed on the cluster page only if, in list mode, at least one cluster is
			// in the right-hand list, or, in group mode, a group name has been clicked. Example:
			// returning here with one cluster selected gives iSize 1 and enables Next.
			if((!m_lunInfoSelectionPanel.isGroupSelected && iSize == 0) || (m_lunInfoSelectionPanel.isGroupSelected && m_lunInfoSelectionPanel.groupName == null)) {
				wizardPanel.getNextButton().setEnabled(false);
			} else {
				wizardPanel.getNextButton().setEnabled(true);
			}
			currentStep = 0;
		} else if (name.equals(WIZARD_ADAPTER_SELECTION_PANEL))
		{
			// Next needs a selected adapter. Only when no adapter is free or selected does the
			// wizard step back.
			wizardPanel.getNextButton().setEnabled(m_lunAdapterSelectionPanel.m_ListModel2.size() > 0);
			// Both lists are checked, so a previously chosen adapter that is still on the right
			// keeps the page open even when no free adapters remain on the left.
			if(m_lunAdapterSelectionPanel.m_ListModel1.size() < 1 && m_lunAdapterSelectionPanel.m_ListModel2.size() < 1) {
				MessageDisplayDialog box = new MessageDisplayDialog("No Members Available",
						"There are no free member available to add to this cluster.");
				box.center();
				box.show();
				wizardPanel.displayPreviousPanel();	
			}
			currentStep = 1;
		}
		else if (name.equals(WIZARD_CONFIRM_PANEL))
		{
			// Previous, Next and Cancel are re-enabled here. Without that, a button turned off on
			// an earlier page would stay off.
			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getCancelButton().setEnabled(true);
			// The text is rebuilt on every visit, so selections changed after stepping back appear
			// in the summary.
			m_confirmationPanel.buildConfirmText();
			currentStep = 2;
		}
		else if (name.equals(WIZARD_FINISH_PANEL))
		{
		    // The RPC is sent when the finish page is entered, not on a click. The finish text is
		    // filled in later by the asynchronous callback, and Previous and Cancel are turned off
		    // so the wizard cannot go back after the call.
		    sendCall();
		    wizardPanel.getPreviousButton().setEnabled(false);
		    wizardPanel.getCancelButton().setEnabled(false);
		    wizardPanel.getNextButton().setEnabled(true);
		    // The Next button is relabelled Finish. Its click also runs the init handler, which
		    // hides the parent because the current page is the finish page. The handler added here
		    // refreshes every host only if the callback has already set refresh.
		    Button finishBtn = wizardPanel.getNextButton();
		    finishBtn.setHTML(
		    HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Finish "));
		    finishBtn.addClickHandler(new ClickHandler(){
				@Override
				public void onClick(ClickEvent arg0) {
					if(refresh)
						MainEntryPoint.instance().refreshAllHosts();
				}
		    });
		    currentStep = 3;
		} 
	}
	
	/**
	 * Builds the add-member request from the shared selections. It first resolves the member HBA
	 * id from the chosen serial, then takes the cluster id from the cluster selection, and finally
	 * finds that cluster's primary adapter for the access instance, primary HBA id and client IP.
	 * If nothing matches, the defaults are sent: ids 0, instance 0 and a null IP.
	 */
	public void sendCall() {
		// call the addMemberToCluster service
    	String clusterId = null;
    	BigInteger primaryHbaId = new BigInteger("0");
    	int deviceInstanceForAccess = 0;
    	BigInteger memberHbaId = new BigInteger("0");
    	String clientIP = null;
    	// The break leaves only the inner search, so with several selected serials the last one
    	// that matches wins. Example: selections "S1","S2" both in aList give the HBA id of S2.
    	for (int i = 0; i < m_SelectedAdapterListVector.size(); i++ ) {
    		for (int k = 0; k < aList.size(); k++) {
    			if (m_SelectedAdapterListVector.get(i).equalsIgnoreCase(aList.get(k).getSerialNumber())) {
    				memberHbaId = aList.get(k).getAdapterId();
    				break;
    			}
    		}
    	}

    	// Only the last selected cluster id is kept. The cluster page disables Add once one
    	// cluster is chosen, so there is normally just one.
    	for (int i = 0; i < m_SelectedClusterListVector.size(); i++ ) {
    		clusterId = m_SelectedClusterListVector.get(i);

    	}
    	// Takes the first adapter in aList with a non-null id, a cluster id equal to the chosen
    	// one (ignoring case) and the primary flag. Its host supplies the client IP used to reach
    	// it.
    	for (int k = 0; k < aList.size(); k++) {
			if (aList.get(k).getAdapterId() != null) {
				if (aList.get(k).getClusterId() != null && aList.get(k).getClusterId().equalsIgnoreCase(clusterId)) {
					if (aList.get(k).isM_isClusterPrimary()) {
						deviceInstanceForAccess = aList.get(k).getM_ideviceInstanceForAccess();
						primaryHbaId = aList.get(k).getAdapterId();
						clientIP = aList.get(k).getHost().getM_connectionClientIP();
						break;
					}
				}
			}
		}

    	MainEntryPoint.getService().addMemberToCluster(clientIP, deviceInstanceForAccess, primaryHbaId, memberHbaId, clusterId, callBackAddMemberToCluster);

	}
	
	/**
	 * On success it converts the numeric status to text, logs it, redraws the finish page and
	 * marks a host refresh as needed only for status 0. onFailure does nothing, so the finish page
	 * keeps its earlier text.
	 */
	final AsyncCallback callBackAddMemberToCluster = new AsyncCallback() {
        public void onSuccess(Object result) {
        	Status cbResult = (com.rennemex.qms.hba.gwt.client.rpc.fca.Status)result;
        	addMemberResult = FcaReturnStatusToText.getStatus(cbResult.iStatus);
        	MainEntryPoint.getService().warn(addMemberResult, CallBackUtil.callBackTrace);
        	m_finishPanel.buildFinishText();
        	if (cbResult.iStatus == 0) {
        		refresh = true;
        	}
        }

        public void onFailure(Throwable caught) {
        }
    };

	
	/**
	 * Steps back one page from wherever the wizard is, after logging the call through the warn
	 * RPC.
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
	 * Dual-list chooser for the target cluster. The left model holds cluster ids taken from aList,
	 * and the right model holds the chosen ones, mirrored into m_SelectedClusterListVector. The
	 * file list, warning and filler panels are added to the layout but hidden.
	 */
	public class ConfigWizardClusterSelectionPanel extends VerticalPanel {
		SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
		public ListBoxGWT m_ClustersList = null;
		public ListBoxGWT m_HostAdapterList = null;
		public ListBoxGWT m_ClusterListSelected = null;

	/**
	 * First list
	 */
		public DefaultListModel m_ListModel1 = null;
	/**
	 * Second list
	 */
		public DefaultListModel m_ListModel2 = null;
		
		VerticalPanel m_SelectionjPanel = new VerticalPanel();
		
		SANsurferStaticLabel m_AvailableClustersLabel = new SANsurferStaticLabel();
		SANsurferStaticLabel m_SelectedClusterjLabel = new SANsurferStaticLabel();

		SANsurferButton m_RemovejButton = new SANsurferButton("< Remove", 4);
		SANsurferButton m_AddjButton = new SANsurferButton("Add >", 4);
		SANsurferButton m_RemoveAlljButton = new SANsurferButton("<< Remove All", 4);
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
		 * Builds the layout and fills the left model with every cluster id longer than 7
		 * characters found in aList. It reads aList and wizardPanel, so it must run after
		 * checkForClusters and after wizardPanel is created.
		 */
		public ConfigWizardClusterSelectionPanel() {
			m_Connections.getHostListForWizard();
			m_CaptionLabel.setText("This panel will be used to select a cluster in which a member will be added.");
			m_PanelHeaderLabel.setText(
			"Add Member to Cluster");
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
			innerVerticalPanel.add(radioPanel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
			
			m_FileList = new ListBox();
			m_FileList.setVisibleItemCount(10);
			
			m_FileList.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent arg0) {
					// Group mode records the clicked group name. handleSwitch reads groupName to
					// decide whether Next is allowed in that mode.
					groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());
				}
				
			});
			
			m_FileList.setSize("200px", "250px");
			selectFilePanel.add(m_FileList);
			radio1.setValue(true);
			m_ListModel1 = new DefaultListModel();
			for (int i = 0; i < aList.size(); i++) {
				if ((aList.get(i).getClusterId() != null) && (aList.get(i).getClusterId().length() > 7)) {
					m_ListModel1.addElement(aList.get(i).getClusterId());
				}
			}
			
			m_ClustersList = new ListBoxGWT(m_ListModel1);
			m_ClustersList.setSize("200px", "250px");
			// Single selection on the left means getSelectedValues returns at most one cluster id.
			m_ClustersList.setMultipleSelect(false);				
			m_ListModel2 = new DefaultListModel();
			m_ClusterListSelected = new ListBoxGWT(m_ListModel2);
			m_ClusterListSelected.setSize("200px", "250px");
		
			m_AvailableClustersLabel.setText("Available Cluster(s):  ");
			m_SelectedClusterjLabel.setText("Selected Cluster:  ");
		
			m_RemovejButton.addClickListener(new com.google.gwt.user.client.ui.ClickListener() { 
				public void onClick(final Widget sender) { m_RemovejButton_actionPerformed(); }
			});
		
			m_AddjButton.addClickListener(new com.google.gwt.user.client.ui.ClickListener() { 
				public void onClick(final Widget sender) { m_AddjButton_actionPerformed(); }
			});
		
			m_RemoveAlljButton.addClickListener(new com.google.gwt.user.client.ui.ClickListener() { 
				public void onClick(final Widget sender) { m_RemoveAlljButton_actionPerformed(); }
			});
		
			m_AddAlljButton.addClickListener(new com.google.gwt.user.client.ui.ClickListener() { 
				public void onClick(final Widget sender) { m_AddAlljButton_actionPerformed(); }
			});
		
			m_AddjButton.setSize("120px", "30px");
			m_AddAlljButton.setSize("120px", "30px");
			m_RemovejButton.setSize("120px", "30px");
			m_RemoveAlljButton.setSize("120px", "30px");
		
			VerticalPanel currentHostsPanel = new VerticalPanel();
			currentHostsPanel.add(m_AvailableClustersLabel);
			currentHostsPanel.add(m_ClustersList);

			VerticalPanel buttonPanel = new VerticalPanel();
			buttonPanel.add(GuiUtils.getFillerLabel(null, "15px"));
			buttonPanel.add(m_AddjButton);
			buttonPanel.add(m_RemovejButton);
		
			VerticalPanel selectedHostsPanel = new VerticalPanel();
			selectedHostsPanel.add(m_SelectedClusterjLabel);
			selectedHostsPanel.add(m_ClusterListSelected);
		
			horizPanel.add(currentHostsPanel);
			horizPanel.add(buttonPanel);
			horizPanel.add(selectedHostsPanel);
			horizPanel.setCellVerticalAlignment(buttonPanel,
					HasVerticalAlignment.ALIGN_MIDDLE);
			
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
			add(outerHorizPanel);

			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			// Next stays off until a cluster is moved to the right-hand list.
			wizardPanel.getNextButton().setEnabled(false);

			this.setSpacing(4);
		}

		/**
		 * Moves a cluster id to the right. With nothing selected it takes the first left entry not
		 * already on the right; otherwise it takes the selected entries. The right model is then
		 * rebuilt in reverse order, the selection vector is refilled to match, and the moved ids
		 * are removed from the left.
		 */
		void m_AddjButton_actionPerformed() {
			Object[] items = m_ClustersList.getSelectedValues();
			if (items.length <= 0) {
				for (int i = 0; i < m_ListModel1.size(); i++) {
					String item = (String)m_ListModel1.elementAt(i);
					if (!m_ListModel2.contains(item)) {
						m_ListModel2.addElement(item);
						Object itemsInList[] = new Object[m_ListModel2.size()];
						String namesForList[] = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(itemsInList);
						m_ListModel2.removeAllElements();
						m_SelectedClusterListVector.clear();
						// Copies the right list backwards, so the newest entry ends up first.
						// Example: right [A], add B gives copy [A,B], so the right list and the
						// vector both become [B,A].
						for (int j = itemsInList.length - 1; j >= 0; j--) {
							m_ListModel2.addElement(itemsInList[j]);
							m_SelectedClusterListVector.add(itemsInList[j].toString());
							namesForList[j] = (String)itemsInList[j];
						}
						for (int j = itemsInList.length - 1; j >= 0; j--)
							m_ListModel1.removeElement(itemsInList[j]);
						m_RemovejButton.setEnabled(true);
						m_RemoveAlljButton.setEnabled(true);
						break;
					}
				}
			} else {
				for (int i = 0; i < items.length; i++)
					if (!m_ListModel2.contains(items[i]))
						m_ListModel2.addElement(items[i]);
		
				Object itemsInList[] = new Object[m_ListModel2.size()];
				String namesForList[] = new String[m_ListModel2.size()];
				m_ListModel2.copyInto(itemsInList);
				m_ListModel2.removeAllElements();
				m_SelectedClusterListVector.clear();
				for (int i = itemsInList.length - 1; i >= 0; i--) {
					m_ListModel2.addElement(itemsInList[i]);
					m_SelectedClusterListVector.add(itemsInList[i].toString());
					namesForList[i] = (String)itemsInList[i];
				}
				for (int i = itemsInList.length - 1; i >= 0; i--)
					m_ListModel1.removeElement(itemsInList[i]);
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}
			// Once the right list is non-empty, Add and Add All are disabled, so only one cluster
			// can be chosen before something is removed.
			int iSize = m_ListModel2.getSize();		
			if(iSize > 0) {
				m_AddjButton.setEnabled(false);
				m_AddAlljButton.setEnabled(false);
			} else {
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}
			m_ClustersList.update();
			m_ClusterListSelected.update();
			wizardPanel.getNextButton().setEnabled(true);
		}

		/**
		 * Returns the selected right-hand entries to the left. Each index after the first non-zero
		 * one is lowered by its loop position to account for entries already removed. Example:
		 * selected [1,3] removes index 1, then 3−1=2. The vector loses the same index, so it stays
		 * aligned with the right list.
		 */
		@SuppressWarnings("deprecation")
		void m_RemovejButton_actionPerformed() {

			int[] iSelection = m_ClusterListSelected.getSelectedIndices();
			if (iSelection.length > 0) {
				for (int i = 0; i < iSelection.length; i++) {
					if (iSelection[i] != 0)
						iSelection[i] -= i; 
					Object obj = m_ListModel2.elementAt(iSelection[i]);
					m_SelectedClusterListVector.remove(iSelection[i]);
					if(!m_ListModel1.contains(obj))
						m_ListModel1.addElement(obj);
					if(m_ListModel2.contains(obj))
						m_ListModel2.removeElement(obj);
				}
			} else {
				Object obj = m_ListModel2.remove(0);
				m_ListModel1.addElement(obj);
			}
	
			int iSize = m_ListModel1.getSize();		
			if(iSize > 0) {
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);
			}
	
			// When the right list ends empty, Remove and Next are turned off. Otherwise the host
			// map is rebuilt from the remaining entries by case-insensitive host name match.
			iSize = m_ListModel2.getSize();
			if(iSize == 0) {
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);
				wizardPanel.getNextButton().setEnabled(false);
				m_SelectedHostListVector.clear();				
			} else {
				String namesForList[] = new String[iSize];
				for(int i = 0; i < iSize; i++) {
					String name = (String)m_ListModel2.elementAt(i);
					namesForList[i] = name;
				}	
				m_SelectedHostListVector.clear();
				Host[] hosts = m_Connections.getHostListForWizard();
				for(int i = 0; i < namesForList.length; i++) { 
					for(int j = 0; j < hosts.length; j++) {
						if(namesForList[i].equalsIgnoreCase(hosts[j].getHostName())) {
							m_SelectedHostListVector.put(hosts[j], hosts[j]);
							break;
						}
					}
				}
			}
			m_ClustersList.update();
			m_ClusterListSelected.update();
		}

		/**
		 * Moves every left entry not already on the right, re-adds the right list in reverse
		 * order, then empties the left list and enables Next.
		 */
		void m_AddAlljButton_actionPerformed() {
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);
			for (int i = 0; i < m_ListModel1.size(); i++) {
				if(!m_ListModel2.contains(m_ListModel1.elementAt(i)))
					m_ListModel2.addElement(m_ListModel1.elementAt(i));
			}
			Object itemsInList[] = new Object[m_ListModel2.size()];
			String namesForList[] = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(itemsInList);
			m_ListModel2.removeAllElements();
			for (int i = itemsInList.length - 1; i >= 0; i--) {
				m_ListModel2.addElement(itemsInList[i]);
				m_SelectedAdapterListVector.add(itemsInList[i].toString());
				namesForList[i] = (String)itemsInList[i];
			}
			m_ListModel1.removeAllElements();
			m_SelectedClusterListVector.clear();
			m_Connections.getHostListForWizard();
			m_ClustersList.update();
			m_ClusterListSelected.update();
			wizardPanel.getNextButton().setEnabled(true);
		}

		/**
		 * Returns every right-hand entry to the left unless it is already there, empties the right
		 * list and turns Next off until something is added again.
		 */
		void m_RemoveAlljButton_actionPerformed() {
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);
			m_SelectedHostListVector.clear();
			Object itemsInList[] = new Object[m_ListModel2.size()];
			String namesForList[] = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(itemsInList);
			for (int i = itemsInList.length - 1; i >= 0; i--) {
				if(!m_ListModel1.contains(itemsInList[i])) {
					m_ListModel1.addElement(itemsInList[i]);
					namesForList[i] = (String)itemsInList[i];
				}
			}
			m_ListModel2.removeAllElements();
			m_SelectedAdapterListVector.removeAllElements();
			m_ClustersList.update();
			m_ClusterListSelected.update();
		wizardPanel.getNextButton().setEnabled(false);
		}
	}		

/**
 * Same dual-list layout as the cluster page, but the left model holds serial numbers of adapters
 * that are not in a cluster. The right model mirrors into m_SelectedAdapterListVector, which
 * sendCall and the confirmation text read.
 */
public class ConfigWizardAdapterSelectionPanel extends VerticalPanel {
	SansurferLabel m_CaptionLabel = new SansurferLabel(3);
	SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
	public ListBoxGWT m_AdaptersList = null;
	public ListBoxGWT m_HostAdapterList = null;
	public ListBoxGWT m_AdapterListSelected = null;

/**
 * First list
 */
	public DefaultListModel m_ListModel1 = null;
/**
 * Second list
 */
	public DefaultListModel m_ListModel2 = null;
	
	VerticalPanel m_SelectionjPanel = new VerticalPanel();
	
	SANsurferStaticLabel m_AvailableClustersLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel m_SelectedClusterjLabel = new SANsurferStaticLabel();

	SANsurferButton m_RemovejButton = new SANsurferButton("< Remove", 4);
	SANsurferButton m_AddjButton = new SANsurferButton("Add >", 4);
	SANsurferButton m_RemoveAlljButton = new SANsurferButton("<< Remove All", 4);
	SANsurferButton m_AddAlljButton = new SANsurferButton("Add All >>", 4);

	RadioButton radio1 = new RadioButton("hostselection", "Non-Mirror");
	RadioButton radio2 = new RadioButton("hostselection", "Mirror");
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
	 * Fills the left list with the serial of every adapter in aList whose cluster id is null or
	 * shorter than 8 characters, the exact complement of the cluster page's test.
	 */
	public ConfigWizardAdapterSelectionPanel() {
		m_Connections.getHostListForWizard();
		m_CaptionLabel.setText("This panel will be used to select an adapter which will be added as a member.");
		m_PanelHeaderLabel.setText(
		"Add Member to Cluster");
		innerVerticalPanel.add(m_PanelHeaderLabel);
		innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
		innerVerticalPanel.add(m_CaptionLabel);
		innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
		innerVerticalPanel.add(radioPanel);
		innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
		
		m_FileList = new ListBox();
		m_FileList.setVisibleItemCount(10);
		
		m_FileList.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent arg0) {
				groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());
			}
			
		});
		
		m_FileList.setSize("200px", "250px");
		selectFilePanel.add(m_FileList);
		radio1.setValue(true);
		m_ListModel1 = new DefaultListModel();
		for (int i = 0; i < aList.size(); i++) {
			// Threshold example: a 7-character cluster id still counts as free, while an
			// 8-character one marks the adapter as already in a cluster.
			if ((aList.get(i).getClusterId() == null) || (aList.get(i).getClusterId().length() < 8)) {
				m_ListModel1.addElement(aList.get(i).getSerialNumber());
			}
		}
		m_AdaptersList = new ListBoxGWT(m_ListModel1);
		m_AdaptersList.setSize("200px", "250px");
		// Single selection means at most one serial moves per Add click.
		m_AdaptersList.setMultipleSelect(false);				
		m_ListModel2 = new DefaultListModel();
		m_AdapterListSelected = new ListBoxGWT(m_ListModel2);
		m_AdapterListSelected.setSize("200px", "250px");
	
		m_AvailableClustersLabel.setText("Available Adapter(s):  ");
		m_SelectedClusterjLabel.setText("Selected Adapter:  ");
	
		m_RemovejButton.addClickListener(new com.google.gwt.user.client.ui.ClickListener() { 
			public void onClick(final Widget sender) { m_RemovejButton_actionPerformed(); }
		});
	
		m_AddjButton.addClickListener(new com.google.gwt.user.client.ui.ClickListener() { 
			public void onClick(final Widget sender) { m_AddjButton_actionPerformed(); }
		});
	
		m_RemoveAlljButton.addClickListener(new com.google.gwt.user.client.ui.ClickListener() { 
			public void onClick(final Widget sender) { m_RemoveAlljButton_actionPerformed(); }
		});
	
		m_AddAlljButton.addClickListener(new com.google.gwt.user.client.ui.ClickListener() { 
			public void onClick(final Widget sender) { m_AddAlljButton_actionPerformed(); }
		});
	
		m_AddjButton.setSize("120px", "30px");
		m_AddAlljButton.setSize("120px", "30px");
		m_RemovejButton.setSize("120px", "30px");
		m_RemoveAlljButton.setSize("120px", "30px");
	
		VerticalPanel currentHostsPanel = new VerticalPanel();

		currentHostsPanel.add(m_AvailableClustersLabel);
		currentHostsPanel.add(m_AdaptersList);

		VerticalPanel buttonPanel = new VerticalPanel();
		buttonPanel.add(GuiUtils.getFillerLabel(null, "15px"));
		buttonPanel.add(m_AddjButton);
		buttonPanel.add(m_RemovejButton);
	
		VerticalPanel selectedHostsPanel = new VerticalPanel();
		selectedHostsPanel.add(m_SelectedClusterjLabel);
		selectedHostsPanel.add(m_AdapterListSelected);
	
		horizPanel.add(currentHostsPanel);
		horizPanel.add(buttonPanel);
		horizPanel.add(selectedHostsPanel);
		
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
		add(outerHorizPanel);

		m_RemovejButton.setEnabled(false);
		m_RemoveAlljButton.setEnabled(false);
		// Next is turned off until an adapter is moved. handleSwitch re-evaluates it from the
		// right list size when the page is shown.
		wizardPanel.getNextButton().setEnabled(false);

		this.setSpacing(4);
	}

	/**
	 * Moves one adapter serial to the right: the selected one, or the first left entry not yet on
	 * the right if none is selected. It rebuilds the right list and the selection vector in
	 * reverse order and removes the moved serials from the left.
	 */
	void m_AddjButton_actionPerformed() {
		Object[] items = m_AdaptersList.getSelectedValues();
		if (items.length <= 0) {
			for (int i = 0; i < m_ListModel1.size(); i++) {
				String item = (String)m_ListModel1.elementAt(i);
				if (!m_ListModel2.contains(item)) {
					m_ListModel2.addElement(item);
					Object itemsInList[] = new Object[m_ListModel2.size()];
					String namesForList[] = new String[m_ListModel2.size()];
					m_ListModel2.copyInto(itemsInList);
					m_ListModel2.removeAllElements();
					m_SelectedAdapterListVector.clear();
					// Reversal example: right [S1], add S2 gives copy [S1,S2], so the right list
					// and the vector become [S2,S1].
					for (int j = itemsInList.length - 1; j >= 0; j--) {
						m_ListModel2.addElement(itemsInList[j]);
						m_SelectedAdapterListVector.add(itemsInList[j].toString());
						namesForList[j] = (String)itemsInList[j];
					}
					for (int j = itemsInList.length - 1; j >= 0; j--)
						m_ListModel1.removeElement(itemsInList[j]);
					m_RemovejButton.setEnabled(true);
					m_RemoveAlljButton.setEnabled(true);
					break;
				}
			}
		} else {
			for (int i = 0; i < items.length; i++)
				if (!m_ListModel2.contains(items[i]))
					m_ListModel2.addElement(items[i]);
	
			Object itemsInList[] = new Object[m_ListModel2.size()];
			String namesForList[] = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(itemsInList);
			m_ListModel2.removeAllElements();
			m_SelectedAdapterListVector.clear();
			for (int i = itemsInList.length - 1; i >= 0; i--) {
				m_ListModel2.addElement(itemsInList[i]);
				m_SelectedAdapterListVector.add(itemsInList[i].toString());
				namesForList[i] = (String)itemsInList[i];
			}
			for (int i = itemsInList.length - 1; i >= 0; i--)
				m_ListModel1.removeElement(itemsInList[i]);
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);
		}
		int iSize = m_ListModel2.getSize();		
		// With at least one adapter chosen, Add and Add All are disabled, which limits the
		// selection to a single member.
		if(iSize > 0) {
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
		} else {
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);
		}
		m_AdaptersList.update();
		m_AdapterListSelected.update();
		wizardPanel.getNextButton().setEnabled(true);
	}

	/**
	 * Same index shift as the cluster page. Example: selected [0,2] removes index 0 and then
	 * 2−1=1. Removing the same index from the vector keeps it in step with the right list.
	 */
	@SuppressWarnings("deprecation")
	void m_RemovejButton_actionPerformed() {

		int[] iSelection = m_AdapterListSelected.getSelectedIndices();
		if (iSelection.length > 0) {
			for (int i = 0; i < iSelection.length; i++) {
				if (iSelection[i] != 0)
					iSelection[i] -= i; 
				Object obj = m_ListModel2.elementAt(iSelection[i]);
				m_SelectedAdapterListVector.remove(iSelection[i]);
				if(!m_ListModel1.contains(obj))
					m_ListModel1.addElement(obj);
				if(m_ListModel2.contains(obj))
					m_ListModel2.removeElement(obj);
			}
		} else {
			Object obj = m_ListModel2.remove(0);
			m_ListModel1.addElement(obj);
		}

		int iSize = m_ListModel1.getSize();		
		if(iSize > 0) {
			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);
		}

		// An empty right list turns Next off, matching the rule handleSwitch applies when the page
		// is shown.
		iSize = m_ListModel2.getSize();
		if(iSize == 0) {
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			wizardPanel.getNextButton().setEnabled(false);
			m_SelectedHostListVector.clear();				
		} else {
			String namesForList[] = new String[iSize];
			for(int i = 0; i < iSize; i++) {
				String name = (String)m_ListModel2.elementAt(i);
				namesForList[i] = name;
			}	
			m_SelectedHostListVector.clear();
			Host[] hosts = m_Connections.getHostListForWizard();
			for(int i = 0; i < namesForList.length; i++) { 
				for(int j = 0; j < hosts.length; j++) {
					if(namesForList[i].equalsIgnoreCase(hosts[j].getHostName())) {
						m_SelectedHostListVector.put(hosts[j], hosts[j]);
						break;
					}
				}
			}
		}
		m_AdaptersList.update();
		m_AdapterListSelected.update();
	}

	/**
	 * Moves every left serial not already on the right. Each right-hand entry is appended to the
	 * selection vector, and the host map is rebuilt by name match before Next is enabled.
	 */
	void m_AddAlljButton_actionPerformed() {
		m_AddjButton.setEnabled(false);
		m_AddAlljButton.setEnabled(false);
		m_RemovejButton.setEnabled(true);
		m_RemoveAlljButton.setEnabled(true);
		for (int i = 0; i < m_ListModel1.size(); i++) {
			if(!m_ListModel2.contains(m_ListModel1.elementAt(i)))
				m_ListModel2.addElement(m_ListModel1.elementAt(i));
		}
		Object itemsInList[] = new Object[m_ListModel2.size()];
		String namesForList[] = new String[m_ListModel2.size()];
		m_ListModel2.copyInto(itemsInList);
		m_ListModel2.removeAllElements();
		for (int i = itemsInList.length - 1; i >= 0; i--) {
			m_ListModel2.addElement(itemsInList[i]);
			m_SelectedAdapterListVector.add(itemsInList[i].toString());
			namesForList[i] = (String)itemsInList[i];
		}
		m_ListModel1.removeAllElements();
		m_SelectedHostListVector.clear();
		Host[] hosts = m_Connections.getHostListForWizard();
		for(int i = 0; i < namesForList.length; i++) { 
			for(int j = 0; j < hosts.length; j++) {
				if(namesForList[i].equalsIgnoreCase(hosts[j].getHostName())) {
					m_SelectedHostListVector.put(hosts[j], hosts[j]);
					break;
				}
			}
		}
		m_AdaptersList.update();
		m_AdapterListSelected.update();
		wizardPanel.getNextButton().setEnabled(true);
	}

	/**
	 * Sends every chosen serial back to the left, clears the right list and the selection vector,
	 * and turns Next off.
	 */
	void m_RemoveAlljButton_actionPerformed() {
		m_RemovejButton.setEnabled(false);
		m_RemoveAlljButton.setEnabled(false);
		m_AddjButton.setEnabled(true);
		m_AddAlljButton.setEnabled(true);
		m_SelectedHostListVector.clear();
		Object itemsInList[] = new Object[m_ListModel2.size()];
		String namesForList[] = new String[m_ListModel2.size()];
		m_ListModel2.copyInto(itemsInList);
		for (int i = itemsInList.length - 1; i >= 0; i--) {
			if(!m_ListModel1.contains(itemsInList[i])) {
				m_ListModel1.addElement(itemsInList[i]);
				namesForList[i] = (String)itemsInList[i];
			}
		}
		m_ListModel2.removeAllElements();
		m_SelectedAdapterListVector.removeAllElements();
		m_AdaptersList.update();
		m_AdapterListSelected.update();
	wizardPanel.getNextButton().setEnabled(false);
	}
}


/**
 * Read-only summary of the pending change. It is built once at construction, when the selections
 * are still empty, and rebuilt by handleSwitch each time the confirm page is entered.
 */
public class ConfigWizardConfirmationPanel extends VerticalPanel
	{
		private SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
		private TextAreaGWT m_Area = null;
		private TextAreaGWT m_ConfirmArea = null;
		private String m_ConfirmString = null;
		
		public ConfigWizardConfirmationPanel()
		{
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));
			
			m_PanelHeaderLabel.setText(
				HBAConstants.getString("ConfigWizardConfirmPanelHeader"));			

			m_Area = new TextAreaGWT();
			m_Area.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));
			m_Area.setReadOnly(true);
			m_Area.setWidth("100%");
			m_Area.setHeight("250px");
			m_ConfirmArea = new TextAreaGWT();
			m_ConfirmArea.setText("");
			m_ConfirmArea.setReadOnly(true);

			ScrollPanel scrollPanel = new ScrollPanel(m_ConfirmArea);
			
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
		 * Writes a header, then the selected serials run together, then " will be added to ", then
		 * the chosen cluster ids, followed by one block per entry in m_AdapterList. Example:
		 * serial "S1" and cluster "C1" give "S1 will be added to C1".
		 */
		public void buildConfirmText()
		{
			StringBuffer sb = new StringBuffer("");
			m_ConfirmString = "";
			sb.append("Add Member to Cluster Confirmation\n");
			sb.append(HBAConstants.getString("Add_Cluster_Member_Wizard_Confirm_Underline"));
			
			for(int i=0; i<m_SelectedAdapterListVector.size(); i++) {
				sb.append(m_SelectedAdapterListVector.get(i));
			}
			sb.append(" will be added to ");

			for(int i=0; i<m_SelectedClusterListVector.size(); i++) {
				sb.append(m_SelectedClusterListVector.get(i));
			}
			Iterator<String> iAdapters = m_AdapterList.keySet().iterator();
			while (iAdapters.hasNext()) {
				FlashWizardAdapter flashWizardAdapter =  m_AdapterList.get(iAdapters.next());
				Adapter adapter = flashWizardAdapter.getAdapter();
				if(adapter != null) {
					Host host = adapter.getHost();
					String file = m_SelectedImageFileHashMap.get(flashWizardAdapter);
					sb.append("\n" + host.getHostName() + "\n");
					// Pads the port label to a 20-character column. Example: a 9-character label
					// gets 11 spaces, and a label of 20 or more characters gets none because the
					// loop bound is zero or negative.
					int iTotalSpaces = 20;		
					String portType = "";

					if(adapter instanceof FibreAdapter) {
						portType = "  FC/FCoE:  " + adapter.getHardwareType();
					} else if(adapter instanceof EthernetAdapter ) {
						portType = "  NIC:  " + adapter.getHardwareType();
					}
					int iCurrentSpacesLeft = portType.length();
					int iSpacesLeft = iTotalSpaces - iCurrentSpacesLeft;
					sb.append(portType);
					for(int j=0; j<iSpacesLeft; j++) {
						sb.append(" ");
					}

					if(file == null) {
						sb.append("Skipped.\n");
					} else {
						sb.append("Update:  " + file + ".\n");
					}
				}
			}
			m_ConfirmString = sb.toString();
			m_ConfirmArea.setText(m_ConfirmString);
		}
	}
	
	/**
	 * Shows the outcome of the add-member call. The text is built empty at construction and
	 * rebuilt by the RPC callback once addMemberResult holds the status text.
	 */
	public class ConfigWizardFinishPanel extends VerticalPanel {
		
		private SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		
		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
		
		private TextAreaGWT m_Area = null;
		
		private TextAreaGWT m_FinishArea = null;
		
		private String m_FinishString = null;
		
		public ConfigWizardFinishPanel() 
		{
			
			m_PanelHeaderLabel.setText(
				HBAConstants.getString("ConfigWizardHBAFinishPanelHeader"));	 
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));		
			
			// Initialize text area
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
			
			buildFinishText();
			
			add(outerHorizPanel);
			
			setSpacing(4);
			
		}
		
		/**
		 * Rebuilds the whole text from the current addMemberResult each time, so repeated calls
		 * replace the text rather than append to it.
		 */
		public void buildFinishText() {
			
			StringBuffer sb = new StringBuffer("");
			m_FinishString = "";
			sb.append("Add Member to Cluster Finish\n");
			sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
			sb.append(addMemberResult);
			m_FinishString = sb.toString();
			m_FinishArea.setText(m_FinishString);			
		}
	}
}
