/*
 * Runs a four-step GWT wizard that picks one cluster, then one member adapter of that cluster,
 * confirms the choice and asks the service to remove that member through the cluster's primary
 * adapter. The constructor first scans every connected host for clustered adapters into aList;
 * only when one is found does init build the wizard and its four inner panels. The inner panels
 * share the outer instance's state: the selected-cluster and selected-adapter vectors fill on the
 * first two steps, then the confirmation text, sendCall and the finish text read them.
 * handleSwitch is called on every page change and drives per-step checks, the remote call on entry
 * to the last step and the Next/Finish button relabeling. The remote reply arrives later through
 * callBackRemoveMemberFromCluster, which rewrites the finish text and arms the host refresh.
 */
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
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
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
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

/**
 * Panel that hosts the wizard; a caller constructs it with the dialog that contains it, and
 * showWizard tells whether there was anything to show.
 */
public class RemoveMemberFromClusterWizardDialog extends VerticalPanel {

	/**
	 * Cleared by checkForClusters when no adapter carries a usable cluster id; the panel then
	 * stays empty because init is skipped.
	 */
	public boolean showWizard = true;
	/**
	 * Set only when the remove call reports status 0; the Finish click handler reads it at click
	 * time to decide whether to refresh all hosts.
	 */
	public boolean refresh = false;
	/**
	 * Cluster ids chosen on the first step, kept in the same order as the selected list model so
	 * Remove can drop entries by index; updateList reads entry 0 and sendCall uses the last entry.
	 */
	Vector<String>  m_SelectedClusterListVector = new Vector<String>(); 
	/**
	 * Adapter serial numbers chosen on the second step; sendCall maps them back to adapter ids and
	 * the confirmation text prints them.
	 */
	Vector<String>  m_SelectedAdapterListVector = new Vector<String>(); 
	public String hexClusterIdAsString = null;
	/**
	 * Readable text of the last remove status; stays empty until the asynchronous reply arrives,
	 * so the finish page first shows only its header.
	 */
	public String removeMemberResult = "";

	/**
	 * The step names double as panel keys and are compared with equals in handleSwitch and the
	 * Next handler, so each looked-up string must differ from the others.
	 */
	public final String WIZARD_CLUSTER_SELECTION_PANEL = HBAConstants
			.getString("Cluster_Wizard_Cluster_Selection_Step");

	public final String WIZARD_ADAPTER_SELECTION_PANEL = HBAConstants
			.getString("Cluster_Wizard_Adapter_Selection_Step");
	
	public final String WIZARD_CONFIRM_PANEL = HBAConstants
		.getString("SAN_NVRAM_File_Wizard_Confirm__Step");

	public final String WIZARD_FINISH_PANEL = HBAConstants
		.getString("SAN_NVRAM_File_Wizard_Finish_Step");
	
	public final String WIZARD_NULL_PANEL = "";

	/**
	 * Used as a set of hosts, each Host mapped to itself; the Remove handlers rebuild it from the
	 * names left in the selected list.
	 */
	Map<Host, Host> m_SelectedHostListVector = new HashMap<Host, Host>();

	Map<Host, Host> m_SelectedHostListVector2 = new HashMap<Host, Host>();

	Map<String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter>();

	Map<Integer, FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer, FlashWizardAdapter>();

	private ConnectionManager m_Connections = ConnectionManager.instance();
	
	private WizardBasePanel wizardPanel;

	private ConfigWizardClusterSelectionPanel m_clusterSelectionPanel = null;

	private ConfigWizardAdapterSelectionPanel m_adapterSelectionPanel = null;
	
	private ConfigWizardConfirmationPanel m_confirmationPanel = null;
	
	private ConfigWizardFinishPanel m_finishPanel = null;

	CommonWizardDialog m_Parent = null;

	String m_CurrentPanelDisplayed = "";

	/**
	 * Order indices passed to addPanel; Next and Previous walk the panels in this order, 0 through
	 * 3.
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

	public Map<String, Host> pausedAlarms = new HashMap<String, Host>();
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	private ConnectionManager manager = ConnectionManager.instance();
	/**
	 * Every adapter whose cluster id passes the length test, filled once by checkForClusters
	 * before init; both selection panels and sendCall search this list rather than the live host
	 * list.
	 */
	Vector<Adapter> aList = new Vector<Adapter>();
	/**
	 * checkForClusters runs before init, so aList is already filled when the panels are built;
	 * with no clusters the wizard widgets are never created.
	 */
	public RemoveMemberFromClusterWizardDialog(CommonWizardDialog parent) {
		m_Parent = parent;
		if(checkForClusters())
		{
			init();
		}
	}
	
	public static final String CLASS_NAME = "RemoveMemberFromClusterWizardDialog";
	/**
	 * Step index (0 to 3) that handleSwitch sets on each page change; the Help button sends it to
	 * WizardBaseVPanel.getHelpFile to pick the page.
	 */
	private Integer currentStep = 0;

	/**
	 * Walks every adapter of every host from the ConnectionManager, collects those with a cluster
	 * id into aList and returns true if at least one was found; otherwise shows a message box,
	 * clears showWizard and returns false.
	 */
	public boolean checkForClusters()
	{
		boolean foundCluster = false;
		Host[] hosts = manager.getHostList();
		for (int i = 0; i < hosts.length; i++) {
			Host host = hosts[i];
			Adapter[] adapters = host.getAdapterList();
			// Every adapter of each host's list is examined.
			for (int j = 0; j < adapters.length; j++) {
				Adapter adapter = adapters[j];
				// Only a non-null cluster id longer than seven characters qualifies; the same test
				// is repeated when the cluster list and adapter list are filled.
				if (adapter.getClusterId() != null && adapter
							.getClusterId().length() > 7) {
					aList.add(adapter);
					foundCluster = true;
				}
			}
		}
		// One qualifying adapter is enough, for example a single host with one clustered adapter
		// returns true.
		if(foundCluster)
		{
			return true;
		}
		else
		{
			MessageDisplayDialog box = new MessageDisplayDialog("Not Available Clusters", "There are no available clusters.");
			box.center();
			box.show();
			showWizard = false;
			return false;
		}
	}
	/**
	 * Builds the wizard frame and its four steps, wires the buttons and shows the first step;
	 * called only by the constructor after a cluster was found.
	 */
	protected void init() {
		wizardPanel = new WizardBasePanel();
		add(wizardPanel);
		setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);
		

		// wizardPanel must be assigned before these constructors run, because each selection panel
		// disables wizardPanel's Next button from its own constructor.
		m_clusterSelectionPanel = new ConfigWizardClusterSelectionPanel();
		wizardPanel.addPanel(WIZARD_CLUSTER_SELECTION_PANEL,m_clusterSelectionPanel, POSITION_CLUSTER_SELECTION);
		m_clusterSelectionPanel.setWidth("100%");
		
		m_adapterSelectionPanel = new ConfigWizardAdapterSelectionPanel();
		wizardPanel.addPanel(WIZARD_ADAPTER_SELECTION_PANEL,m_adapterSelectionPanel, POSITION_ADAPTER_SELECTION);
		m_adapterSelectionPanel.setWidth("100%");
		
		m_confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL,m_confirmationPanel, POSITION_CONFIRMATION);
		m_confirmationPanel.setWidth("100%");
		
		m_finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL,m_finishPanel, POSITION_FINISH);
		m_finishPanel.setWidth("100%");
		
		// The separate Finish button is dropped; handleSwitch relabels the Next button as Finish
		// on the last step instead.
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());

		SANsurferButton helpButton = new SANsurferButton();
		helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL()
				+ "gwtcomp-icons/1rightarrow.png", " Help "));
		wizardPanel.getButtonPanel().addButton(helpButton);
		helpButton.addClickHandler(new ClickHandler(){
			
			@Override
			public void onClick(ClickEvent event) {
				// currentStep holds the step last entered, so the help page matches the visible
				// panel.
				Window.open(WizardBaseVPanel.getHelpFile(CLASS_NAME, currentStep), "ConvergeConsole_Help", "");
			}
		});
		//add a listener to the panels
        wizardPanel.addPanelListener(new WizardPanelListener(){
        	// Each page change is logged through the service's warn call and then passed to
        	// handleSwitch, which records the current panel name.
        	public void onPageSwitch(String currentPanelDisplayed)
        	{
                MainEntryPoint.getService().warn(currentPanelDisplayed,CallBackUtil.callBackTrace);

        		handleSwitch(currentPanelDisplayed);
        	}
        });
        
		// The page listener is registered before this call, so any page-switch notice raised here
		// reaches handleSwitch.
		wizardPanel.displayPanel(WIZARD_CLUSTER_SELECTION_PANEL);

		//listener to the "Next" button. (Which has been relabeled "Finish" for the last panel)
		wizardPanel.getNextButton().addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event)
			{
				// On the last step this button acts as Finish and closes the parent dialog;
				// handleSwitch also attaches a second click handler to the same button for the
				// host refresh.
				if(m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL))
				{
					m_Parent.hide();	
				}
				else
				{
					wizardPanel.displayNextPanel();//call the built in "Next" command (app specific handling handled in the page switch method)
				}					
				
			}
		});

		//listener to the "Previous" button.
		wizardPanel.getPreviousButton().addClickHandler(new ClickHandler(){
			
			public void onClick(ClickEvent event)
			{
				wizardPanel.displayPreviousPanel();//call the built in "Previous" command
			}
		});
		
		//listener for the cancel button
		wizardPanel.getCancelButton().addClickHandler(new ClickHandler(){
			// Cancel only hides the parent dialog; nothing sent to the service is undone, and the
			// button is disabled once the finish step is reached.
			public void onClick(ClickEvent event)
			{
				m_Parent.hide();
				
			}
		});

		wizardPanel.setVisible(true);
		attachIds();
}

	/**
	 * Registers the Next, Finish, radio and group list widgets under fixed keys with the
	 * automation test driver, and does nothing when automation is off.
	 */
	private void attachIds()
	{	
		if ( testDriver.isAutomationEnabled() )
		{
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("nextButton", this.wizardPanel.getNextButton() );
			widgetMap.put("finishButton", this.wizardPanel.getFinishButton() );
			widgetMap.put("radioHost", this.m_clusterSelectionPanel.radio1 );
			widgetMap.put("radioGroup", this.m_clusterSelectionPanel.radio2 );
			widgetMap.put("groupFileList", this.m_clusterSelectionPanel.m_FileList );
			testDriver.attachIdForSANNVRamFileWizard( widgetMap );
			
		}
	}
	
	/**
	 * Stores the new panel name, which the Next handler compares, then runs the checks for that
	 * step; an unrecognized name only updates m_CurrentPanelDisplayed.
	 */
	private void handleSwitch(String name) {

		this.m_CurrentPanelDisplayed = name;
		
		if (name.equals(WIZARD_CLUSTER_SELECTION_PANEL)) {
			
			int iSize = 0;
			
			if (this.m_clusterSelectionPanel.m_ListModel2 != null)
				iSize = this.m_clusterSelectionPanel.m_ListModel2
						.getSize();
			// Next stays disabled on the cluster step when no cluster is in the selected list (or,
			// in group mode, when no group name has been clicked); returning from a later step
			// with a cluster still selected leaves it as it was.
			if (

			(!this.m_clusterSelectionPanel.isGroupSelected && iSize == 0) ||
					(this.m_clusterSelectionPanel.isGroupSelected && this.m_clusterSelectionPanel.groupName == null)) {
				this.wizardPanel.getNextButton().setEnabled(false);
			}
			currentStep = 0;
		}
		else if (name.equals(WIZARD_ADAPTER_SELECTION_PANEL)) {
			// The member list is filled from aList for the chosen cluster before the count check
			// below reads it.
			m_adapterSelectionPanel.updateList();
			// Fewer than three members blocks removal: for example a cluster with two adapters
			// gives size 2, the user sees the message and the wizard steps back to cluster
			// selection.
			if(m_adapterSelectionPanel.m_ListModel1.size() < 3)
			{
				MessageDisplayDialog box = new MessageDisplayDialog("Not Enough Members",
						"There are only "+m_adapterSelectionPanel.m_ListModel1.size()+" member(s) in the selected cluster. " +
						"There must be at least 3 to remove a member.");
				box.center();
				box.show();
				this.wizardPanel.displayPreviousPanel();
			}
			currentStep = 1;
		}
		
		else if (name.equals(WIZARD_CONFIRM_PANEL)) {
			// All three buttons are re-enabled here, which restores Previous and Cancel if the
			// user came back from a state that disabled them.
			this.wizardPanel.getPreviousButton().setEnabled(true);
			this.wizardPanel.getNextButton().setEnabled(true);
			this.wizardPanel.getCancelButton().setEnabled(true);
			
			this.m_confirmationPanel.buildConfirmText();
			currentStep = 2;
		}
		else if (name.equals(WIZARD_FINISH_PANEL)) {
			// The remove request is sent as soon as the finish step is entered; the reply comes
			// back later, so the finish text is rewritten from the callback rather than here.
			sendCall();
			// Previous and Cancel are disabled because the request has already been sent; only the
			// relabeled Finish button stays usable.
			this.wizardPanel.getPreviousButton().setEnabled(false);
			this.wizardPanel.getCancelButton().setEnabled(false);
			this.wizardPanel.getNextButton().setEnabled(true);
			
			Button finishBtn = this.wizardPanel.getNextButton();
			finishBtn.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL()
					+ "gwtcomp-icons/1rightarrow.png", " Finish "));
			// This handler runs on the click that finishes the wizard, alongside the one from init
			// that hides the dialog; refresh reflects whatever reply has arrived by then.
			finishBtn.addClickHandler(new ClickHandler(){
				@Override
				public void onClick(ClickEvent event) {
					if ( refresh)
					{
						// need to refresh all the hosts
						MainEntryPoint.instance().refreshAllHosts();
					}
				}
				
			});

			currentStep = 3;
		}
	}

	/**
	 * Resolves the selected serial and cluster id into the ids the service needs and issues one
	 * asynchronous removeMemberFromCluster call; the primary adapter of the cluster is the one
	 * addressed.
	 */
	public void sendCall()
	{
		String clusterId = null;
		// Defaults of zero, a null cluster id and a null client IP are what get sent if no
		// matching adapter is found below.
		BigInteger primaryHbaId = new BigInteger("0");
		BigInteger memberHbaId = new BigInteger("0");
		String clientIP = null;
		int deviceInstanceForAccess = 0;
		// For each selected serial the first adapter in aList with the same serial
		// (case-insensitive) supplies the member id; the break leaves only the inner loop, so with
		// several selections the last one wins.
		for (int i = 0; i < m_SelectedAdapterListVector.size(); i++) {
			for (int k = 0; k < aList.size(); k++) {
				if(m_SelectedAdapterListVector.get(i).equalsIgnoreCase(
						aList.get(k).getSerialNumber()))
				{
					memberHbaId = aList.get(k).getAdapterId();
					break;
				}
			}
		}
			// The loop keeps overwriting clusterId, so the value sent is the last selected
			// cluster; the first step allows only one, making this that single cluster.
			for (int i = 0; i < m_SelectedClusterListVector.size(); i++) {
				clusterId = m_SelectedClusterListVector.get(i);
			}
		
			// The first adapter in the chosen cluster flagged as primary supplies the device
			// instance, the primary id and the client IP of its host; without a primary these stay
			// at their defaults.
			for (int k = 0; k < aList.size(); k++) {
				if(aList.get(k).getClusterId() != null && aList.get(k)
						.getClusterId().equalsIgnoreCase(clusterId)
						&& aList.get(k).isM_isClusterPrimary())
				{
					deviceInstanceForAccess = aList.get(k).getM_ideviceInstanceForAccess();
					primaryHbaId = aList.get(k).getAdapterId();
					clientIP = aList.get(k).getHost().getM_connectionClientIP();
					break;
				}
			}

		// Asks the cluster primary to remove the selected member
		MainEntryPoint.getService().removeMemberFromCluster(
				clientIP, 
				deviceInstanceForAccess, 
				primaryHbaId, 
				memberHbaId, 
				clusterId, 
				callBackRemoveMemberFromCluster);
	}

	/**
	 * Receives the remove result; on success it turns the numeric status into text, logs it,
	 * rewrites the finish panel and arms the host refresh only for status 0.
	 */
	final AsyncCallback callBackRemoveMemberFromCluster = new AsyncCallback(){
	    
		@Override
		public void onSuccess(Object result) {
	        Status cbResult = (Status) result;
	        
	        // FcaReturnStatusToText turns the numeric status into the text later shown on the
	        // finish page.
	        removeMemberResult = FcaReturnStatusToText.getStatus(cbResult.iStatus);
            MainEntryPoint.getService().warn(removeMemberResult,CallBackUtil.callBackTrace);
	    	// Runs after sendCall returned, so the finish panel already exists and is being
	    	// rewritten in place.
	    	m_finishPanel.buildFinishText();
	        
	    	if ( cbResult.iStatus == 0 )
	    	{
	    		// good status occurred, need to now refresh all the hosts
	    		refresh = true;
	    	}
	   }     
	    
		@Override
		public void onFailure ( Throwable caught )
		{

		}
		
	};
		
	
	/**
	 * Logs and steps back one panel from whichever step is shown.
	 */
	public void backToConfirmPanel()
	{
		MainEntryPoint.getService().warn(
				"SANNVRAMFileWizardDialog/backToConfirmPanel: ",CallBackUtil.callBackTrace);
		wizardPanel.displayPreviousPanel();
	}
	
	
	

	
	
	public WizardBasePanel getWizardPanel() {
		return wizardPanel;
	}

	public void setWizardPanel(WizardBasePanel wizardPanel) {
		this.wizardPanel = wizardPanel;
	}
	/**
	 * First step: moves cluster ids between an available list and a selected list, filling
	 * m_SelectedClusterListVector to match; at most one cluster can be selected because Add
	 * disables both Add buttons once the selected list has an entry.
	 */
	public class ConfigWizardClusterSelectionPanel extends VerticalPanel {
		SansurferLabel m_CaptionLabel = new SansurferLabel(3);

		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		public ListBoxGWT m_ClustersList = null;
		
		public ListBoxGWT m_HostAdapterList = null;

		public ListBoxGWT m_ClusterListSelected = null;

		public DefaultListModel m_ListModel1 = null;

		public DefaultListModel m_ListModel2 = null;

		VerticalPanel m_SelectionjPanel = new VerticalPanel();

		SANsurferStaticLabel m_AvailableClustersLabel = new SANsurferStaticLabel();

		SANsurferStaticLabel m_SelectedClusterjLabel = new SANsurferStaticLabel();

		SANsurferButton m_RemovejButton = new SANsurferButton("< Remove", 4);

		SANsurferButton m_AddjButton = new SANsurferButton("Add >", 4);

		SANsurferButton m_RemoveAlljButton = new SANsurferButton("<< Remove All", 4);

		SANsurferButton m_AddAlljButton = new SANsurferButton("Add All >>", 4);
		
		/**
		 * Both radios share the group name, so choosing one clears the other; Non-Mirror starts
		 * selected.
		 */
		SansurferRadioButton radio1 = new SansurferRadioButton("hostselection", "Non-Mirror" );
		SansurferRadioButton radio2 = new SansurferRadioButton("hostselection", "Mirror" );

		VerticalPanel innerVerticalPanel = new VerticalPanel();
		HorizontalPanel horizPanel = new HorizontalPanel();
		HorizontalPanel selectFilePanel = new HorizontalPanel();
		HorizontalPanel warningPanel = new HorizontalPanel();
		HorizontalPanel dummyPanel = new HorizontalPanel();
		
		VerticalPanel radioPanel = new VerticalPanel();
		VerticalPanel sizePanel = new VerticalPanel();
		
		/**
		 * Group list for the Mirror mode; its click handler stores the clicked text in groupName,
		 * but the panel holding it is hidden.
		 */
		ListBox m_FileList = null;
	    
		boolean isGroupSelected = false;
		String groupName = null;
		
		Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif"); 
		
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.");
		
		/**
		 * Builds the two-list layout from aList; it reads wizardPanel, so it must run from init
		 * after wizardPanel is created.
		 */
		public ConfigWizardClusterSelectionPanel() {
			m_Connections.getHostListForWizard();
			
			m_CaptionLabel
					.setText("This panel will be used to select a cluster in which a member will be removed.");
			m_PanelHeaderLabel.setText("Remove Member From Cluster");
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
		
			innerVerticalPanel.add(radioPanel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));                
			m_FileList = new ListBox();
	        m_FileList.setVisibleItemCount(10);
	        
	        m_FileList.addClickHandler(new ClickHandler() {
	        	public void onClick(ClickEvent event)
				{
		            groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());				
				}
			});
	        
	        
	        m_FileList.setSize("200px", "250px");
	        
	        selectFilePanel.add(m_FileList);
			
	        
	        radio1.setValue(true);
	        
			// One addElement call is made for each qualifying adapter in aList, so the available
			// list is built per adapter.
			m_ListModel1 = new DefaultListModel();
			for (int i = 0; i < aList.size(); i++) {
				if (aList.get(i).getClusterId() != null && aList.get(i)
							.getClusterId().length() > 7) {
					m_ListModel1
						.addElement(aList.get(i).getClusterId());
				}
			}

			m_ClustersList = new ListBoxGWT(m_ListModel1);                
			m_ClustersList.setSize("200px", "250px");

			// Single selection on the available list means Add moves at most one cluster per
			// click.
			m_ClustersList.setMultipleSelect(false);

			m_ListModel2 = new DefaultListModel();

			m_ClusterListSelected = new ListBoxGWT(m_ListModel2);

			m_ClusterListSelected.setSize("200px", "250px");

			m_AvailableClustersLabel.setText("Available Cluster(s):  ");

			m_SelectedClusterjLabel.setText("Selected Cluster:  ");
			
			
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
			// The group file list and the warning row are added but kept hidden; the dummy panel
			// is likewise invisible.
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


			// Nothing is selected at first, so only the Add buttons start enabled and Next is off
			// until a cluster is added.
			m_RemovejButton.setEnabled(false);

			m_RemoveAlljButton.setEnabled(false);

			wizardPanel.getNextButton().setEnabled(false);

			this.setSpacing(4);
		}

		/**
		 * Moves the highlighted cluster, or the first not yet selected one when nothing is
		 * highlighted, into the selected list and then locks both Add buttons so only one cluster
		 * can be chosen.
		 */
		void m_AddjButton_actionPerformed() {
			Object[] items = m_ClustersList.getSelectedValues();
			int iSize;

			String[] names;

			// With no highlight the loop adds only the first available item not already selected
			// and then breaks out.
			if (items.length <= 0) {
				for (int i = 0; i < m_ListModel1.size(); i++) {

					String item = (String) m_ListModel1.elementAt(i);

					if (!m_ListModel2.contains(item)) {
						m_ListModel2.addElement(item);

						Object[] selectedItems = new Object[m_ListModel2
								.size()];

						names = new String[m_ListModel2.size()];

						// The selected list is copied out, cleared and refilled from the last item
						// to the first, which reverses it; m_SelectedClusterListVector is rebuilt
						// in that same reversed order so indices stay aligned, e.g. [C1, C2]
						// becomes [C2, C1] in both.
						m_ListModel2.copyInto(selectedItems);

						m_ListModel2.removeAllElements();
						
						m_SelectedClusterListVector.clear();

						for (int j = selectedItems.length - 1; j >= 0; j--) {
							m_ListModel2.addElement(selectedItems[j]);
							m_SelectedClusterListVector.add(selectedItems[j].toString());
							names[j] = (String) selectedItems[j];
						}

						// Every selected item is then taken out of the available list so no id
						// appears on both sides.
						for (int j = selectedItems.length - 1; j >= 0; j--) {
							m_ListModel1.removeElement(selectedItems[j]);
						}

						m_RemovejButton.setEnabled(true);

						m_RemoveAlljButton.setEnabled(true);

						break;
					}
				}
			} else {
				for (int i = 0; i < items.length; i++) {
					if (!m_ListModel2.contains(items[i])) {
						m_ListModel2.addElement(items[i]);
					}
				}
				Object[] selectedItems = new Object[m_ListModel2.size()];
				names = new String[m_ListModel2.size()];
				m_ListModel2.copyInto(selectedItems);
				m_ListModel2.removeAllElements();
				
				m_SelectedClusterListVector.clear();
				
				for (int i = selectedItems.length - 1; i >= 0; i--) {
					m_ListModel2.addElement(selectedItems[i]);
					m_SelectedClusterListVector.add(selectedItems[i].toString());
					names[i] = (String) selectedItems[i];
				}

				for (int i = selectedItems.length - 1; i >= 0; i--) {
					m_ListModel1.removeElement(selectedItems[i]);
				}
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}

			// Any selected entry disables both Add buttons; an empty selected list instead enables
			// the Remove buttons.
			iSize = m_ListModel2.getSize();
			if (iSize > 0) {
				m_AddjButton.setEnabled(false);
				m_AddAlljButton.setEnabled(false);
			} else {
				
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}

			m_ClustersList.update();
			m_ClusterListSelected.update();

			// Next is enabled after every Add click, even on the path that added nothing.
			wizardPanel.getNextButton().setEnabled(true);
		}

		
		// Remove 1
				void m_RemovejButton_actionPerformed() {

					int[] iSelection;

					String[] names;

					int iSize;
					
					// Returns the highlighted selected clusters to the available list, removing
					// them from the vector by index; with no highlight it moves the first selected
					// entry back.
					iSelection = m_ClusterListSelected.getSelectedIndices();
					
					if (iSelection.length > 0) {

						for (int i = 0; i < iSelection.length; i++) {
							// Each earlier removal shifts later rows up by one, so index i is
							// reduced by i: highlights at rows 1 and 3 become 1 and then 2.
							if (iSelection[i] != 0)
								iSelection[i] = iSelection[i] - i;

							Object obj = m_ListModel2.elementAt(iSelection[i]);
							
							// The vector is removed by the same index as the list row, which
							// relies on both holding the same order.
							m_SelectedClusterListVector.remove(iSelection[i]);

							if (!m_ListModel1.contains(obj)) {
								m_ListModel1.addElement(obj);
							}

							if (m_ListModel2.contains(obj)) {
								m_ListModel2.removeElement(obj);
							}
						}

					} else {
						// Nothing highlighted: the first selected row is taken out and returned to
						// the available list.
						Object obj = m_ListModel2.remove(0);

						m_ListModel1.addElement(obj);
					}

					iSize = m_ListModel1.getSize();

					if (iSize > 0) {
						m_AddjButton.setEnabled(true);
						m_AddAlljButton.setEnabled(true);
					}

					iSize = m_ListModel2.getSize();

					// An empty selection turns off the Remove buttons and Next and clears the host
					// set.
					if (iSize == 0) {
						m_RemovejButton.setEnabled(false);
						m_RemoveAlljButton.setEnabled(false);

						wizardPanel.getNextButton().setEnabled(false);

						m_SelectedHostListVector.clear();
					} else {
						names = new String[iSize];

						for (int i = 0; i < iSize; i++) {
							names[i] = (String) m_ListModel2.elementAt(i);
						}

						m_SelectedHostListVector.clear();

						// Remaining entries are matched case-insensitively against host names from
						// getHostListForWizard, and each matching Host goes into
						// m_SelectedHostListVector.
						Host[] hosts = m_Connections.getHostListForWizard();

						for (int i = 0; i < names.length; i++) {
							for (int j = 0; j < hosts.length; j++) {
								if (names[i].equalsIgnoreCase(hosts[j]
										.getHostName())) {
									m_SelectedHostListVector.put(hosts[j],
											hosts[j]);
									break;
								}
							}
						}
					}

					m_ClustersList.update();
					m_ClusterListSelected.update();
				}

		// Add All

		void m_AddAlljButton_actionPerformed() {
			String[] names;

			// Moves every available cluster into the selected list, disabling the Add buttons and
			// enabling the Remove buttons and Next.
			m_AddjButton.setEnabled(false);

			m_AddAlljButton.setEnabled(false);

			m_RemovejButton.setEnabled(true);

			m_RemoveAlljButton.setEnabled(true);

			// Items already in the selected list are skipped, so repeating this adds nothing
			// twice.
			for (int i = 0; i < m_ListModel1.size(); i++) {
				if (!m_ListModel2.contains(m_ListModel1.elementAt(i))) {
					m_ListModel2.addElement(m_ListModel1.elementAt(i));
				}
			}

			Object[] selectedItems = new Object[m_ListModel2.size()];

			names = new String[m_ListModel2.size()];

			m_ListModel2.copyInto(selectedItems);

			m_ListModel2.removeAllElements();

			// Same reverse refill as Add, but here the items are appended to
			// m_SelectedAdapterListVector, which is not cleared first.
			for (int i = selectedItems.length - 1; i >= 0; i--) {
				m_ListModel2.addElement(selectedItems[i]);
				m_SelectedAdapterListVector.add(selectedItems[i].toString());
				names[i] = (String) selectedItems[i];
			}

			// The available list is emptied at once and m_SelectedClusterListVector is cleared
			// after the refill.
			m_ListModel1.removeAllElements();
			
			m_SelectedClusterListVector.clear();

			m_Connections.getHostListForWizard();

			m_ClustersList.update();
			m_ClusterListSelected.update();
			wizardPanel.getNextButton().setEnabled(true);
		}

		// Remove All

		void m_RemoveAlljButton_actionPerformed() {
			String[] names;

			// Returns every selected cluster to the available list, re-enables the Add buttons and
			// turns off the Remove buttons and Next.
			m_RemovejButton.setEnabled(false);

			m_RemoveAlljButton.setEnabled(false);

			m_AddjButton.setEnabled(true);

			m_AddAlljButton.setEnabled(true);

			m_SelectedHostListVector.clear();

			Object[] selectedItems = new Object[m_ListModel2.size()];

			names = new String[m_ListModel2.size()];

			m_ListModel2.copyInto(selectedItems);

			// Items go back from last to first, and only those not already in the available list
			// are added.
			for (int i = selectedItems.length - 1; i >= 0; i--) {
				if (!m_ListModel1.contains(selectedItems[i])) {
					m_ListModel1.addElement(selectedItems[i]);
					names[i] = (String) selectedItems[i];
				}
			}

			m_ListModel2.removeAllElements();

			// The adapter vector is emptied here, while the cluster vector keeps its entries.
			m_SelectedAdapterListVector.removeAllElements();
			
			m_ClustersList.update();
			m_ClusterListSelected.update();

			wizardPanel.getNextButton().setEnabled(false);
		}
	
	}
	


/**
 * Second step: the same two-list pattern as the first step, listing serial numbers of the chosen
 * cluster's adapters and filling m_SelectedAdapterListVector, which sendCall uses to find the
 * member.
 */
public class ConfigWizardAdapterSelectionPanel extends VerticalPanel {
	private SansurferLabel m_CaptionLabel = new SansurferLabel(3);

	private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

	private ListBoxGWT m_AdaptersList = null;

	private ListBoxGWT m_AdapterListSelected = null;

	private DefaultListModel m_ListModel1 = null;

	private DefaultListModel m_ListModel2 = null;

	private SANsurferStaticLabel m_AvailableClustersLabel = new SANsurferStaticLabel();

	private SANsurferStaticLabel m_SelectedClusterjLabel = new SANsurferStaticLabel();

	private SANsurferButton m_RemovejButton = new SANsurferButton();

	private SANsurferButton m_AddjButton = new SANsurferButton();

	private SANsurferButton m_RemoveAlljButton = new SANsurferButton();

	private SANsurferButton m_AddAlljButton = new SANsurferButton();
	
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

	public ConfigWizardAdapterSelectionPanel() {
		// The available list starts empty; updateList fills it when the step is entered, since the
		// chosen cluster is unknown while init runs.
		m_Connections.getHostListForWizard();
	
		m_CaptionLabel
				.setText("This panel will be used to select a member that will be removed for a cluster.");
		m_PanelHeaderLabel.setText("Remove Member From Cluster");
		innerVerticalPanel.add(m_PanelHeaderLabel);
		innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
		innerVerticalPanel.add(m_CaptionLabel);
		innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	
		innerVerticalPanel.add(radioPanel);
		innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));                
		m_FileList = new ListBox();
        m_FileList.setVisibleItemCount(10);
        
        m_FileList.addClickHandler(new ClickHandler() {
        	public void onClick(ClickEvent event)
			{
	            groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());				
			}
		});
        
        
        m_FileList.setSize("200px", "250px");
        
        selectFilePanel.add(m_FileList);
		
        

		// Like the cluster panel, this constructor disables wizardPanel's Next button, so it also
		// depends on wizardPanel being assigned first.
		m_ListModel1 = new DefaultListModel();

		m_AdaptersList = new ListBoxGWT(m_ListModel1);

		m_AdaptersList.setSize("200px", "250px");

		m_AdaptersList.setMultipleSelect(false);

		m_ListModel2 = new DefaultListModel();

		m_AdapterListSelected = new ListBoxGWT(m_ListModel2);

		m_AdapterListSelected.setSize("200px", "250px");

		m_AvailableClustersLabel.setText("Available Adapter(s):  ");

		m_SelectedClusterjLabel.setText("Selected Adapter:  ");

		m_RemovejButton.setText("< Remove");

		m_RemovejButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				m_RemovejButton_actionPerformed();
			}
		});

		m_AddjButton.setText("Add >");

		m_AddjButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				m_AddjButton_actionPerformed();
			}
		});

		m_RemoveAlljButton.setText("<< Remove All");

		m_RemoveAlljButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				m_RemoveAlljButton_actionPerformed();
			}
		});

		m_AddAlljButton.setText("Add All >>");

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

		wizardPanel.getNextButton().setEnabled(false);

		this.setSpacing(4);
	}

	/**
	 * Moves the highlighted serial, or the first unselected one when nothing is highlighted, to
	 * the selected list; once one is selected both Add buttons are disabled, limiting the removal
	 * to one member.
	 */
	void m_AddjButton_actionPerformed() {
		Object[] items = m_AdaptersList.getSelectedValues();
		int iSize;

		String[] names;

		// No highlight: the first serial not yet selected is added and the loop stops.
		if (items.length <= 0) {
			for (int i = 0; i < m_ListModel1.size(); i++) {

				String item = (String) m_ListModel1.elementAt(i);

				if (!m_ListModel2.contains(item)) {
					m_ListModel2.addElement(item);

					Object[] selectedItems = new Object[m_ListModel2
							.size()];

					names = new String[m_ListModel2.size()];

					m_ListModel2.copyInto(selectedItems);

					m_ListModel2.removeAllElements();
					
					m_SelectedAdapterListVector.clear();

					// The selected list and m_SelectedAdapterListVector are rebuilt together in
					// reversed order so index-based removal stays aligned.
					for (int j = selectedItems.length - 1; j >= 0; j--) {
						m_ListModel2.addElement(selectedItems[j]);
						m_SelectedAdapterListVector.add(selectedItems[j].toString());
						names[j] = (String) selectedItems[j];
					}

					for (int j = selectedItems.length - 1; j >= 0; j--) {
						m_ListModel1.removeElement(selectedItems[j]);
					}

					m_RemovejButton.setEnabled(true);

					m_RemoveAlljButton.setEnabled(true);

					break;
				}
			}
		} else {
			for (int i = 0; i < items.length; i++) {
				if (!m_ListModel2.contains(items[i])) {
					m_ListModel2.addElement(items[i]);
				}
			}
			Object[] selectedItems = new Object[m_ListModel2.size()];
			names = new String[m_ListModel2.size()];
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

		iSize = m_ListModel2.getSize();
		// A non-empty selection locks out further adds; Next is enabled after the click either
		// way.
		if (iSize > 0) {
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

	
	// Remove 1
			void m_RemovejButton_actionPerformed() {

				int[] iSelection;

				String[] names;

				int iSize;
				
				// Returns the highlighted serials to the available list, dropping each from the
				// vector at the matching row; with no highlight the first selected row goes back.
				iSelection = m_AdapterListSelected.getSelectedIndices();
				
				if (iSelection.length > 0) {

					for (int i = 0; i < iSelection.length; i++) {
						// Rows shift up after each removal, so row indices [2, 4] are used as 2
						// and then 3.
						if (iSelection[i] != 0)
							iSelection[i] = iSelection[i] - i;

						Object obj = m_ListModel2.elementAt(iSelection[i]);
						
						// The vector has to hold the same order as the selected list for this
						// index to name the same serial.
						m_SelectedAdapterListVector.remove(iSelection[i]);

						if (!m_ListModel1.contains(obj)) {
							m_ListModel1.addElement(obj);
						}

						if (m_ListModel2.contains(obj)) {
							m_ListModel2.removeElement(obj);
						}
					}

				} else {
					// Nothing highlighted: the first selected serial is moved back.
					Object obj = m_ListModel2.remove(0);

					m_ListModel1.addElement(obj);
				}

				iSize = m_ListModel1.getSize();

				if (iSize > 0) {
					m_AddjButton.setEnabled(true);
					m_AddAlljButton.setEnabled(true);
				}

				iSize = m_ListModel2.getSize();

				if (iSize == 0) {
					m_RemovejButton.setEnabled(false);
					m_RemoveAlljButton.setEnabled(false);

					wizardPanel.getNextButton().setEnabled(false);

					m_SelectedHostListVector.clear();
				} else {
					names = new String[iSize];

					for (int i = 0; i < iSize; i++) {
						names[i] = (String) m_ListModel2.elementAt(i);
					}

					m_SelectedHostListVector.clear();

					Host[] hosts = m_Connections.getHostListForWizard();

					for (int i = 0; i < names.length; i++) {
						for (int j = 0; j < hosts.length; j++) {
							if (names[i].equalsIgnoreCase(hosts[j]
									.getHostName())) {
								m_SelectedHostListVector.put(hosts[j],
										hosts[j]);
								break;
							}
						}
					}
				}

				m_AdaptersList.update();
				m_AdapterListSelected.update();
			}

	// Add All

	void m_AddAlljButton_actionPerformed() {
		String[] names;

		// Moves every available serial to the selected list and appends each to
		// m_SelectedAdapterListVector.
		m_AddjButton.setEnabled(false);

		m_AddAlljButton.setEnabled(false);

		m_RemovejButton.setEnabled(true);

		m_RemoveAlljButton.setEnabled(true);

		for (int i = 0; i < m_ListModel1.size(); i++) {
			if (!m_ListModel2.contains(m_ListModel1.elementAt(i))) {
				m_ListModel2.addElement(m_ListModel1.elementAt(i));
			}
		}

		Object[] selectedItems = new Object[m_ListModel2.size()];

		names = new String[m_ListModel2.size()];

		m_ListModel2.copyInto(selectedItems);

		m_ListModel2.removeAllElements();

		for (int i = selectedItems.length - 1; i >= 0; i--) {
			m_ListModel2.addElement(selectedItems[i]);
			m_SelectedAdapterListVector.add(selectedItems[i].toString());
			names[i] = (String) selectedItems[i];
		}

		m_ListModel1.removeAllElements();
		
		
		
		// Selected entries are matched against host names case-insensitively to rebuild the host
		// set.
		m_SelectedHostListVector.clear();

		Host[] hosts = m_Connections.getHostListForWizard();

		for (int i = 0; i < names.length; i++) {
			for (int j = 0; j < hosts.length; j++) {
				if (names[i].equalsIgnoreCase(hosts[j]
						.getHostName())) {
					m_SelectedHostListVector.put(hosts[j], hosts[j]);
					break;
				}
			}
		}
		m_AdaptersList.update();
		m_AdapterListSelected.update();
		wizardPanel.getNextButton().setEnabled(true);
	}

	// Remove All

	void m_RemoveAlljButton_actionPerformed() {
		String[] names;

		// Returns every selected serial to the available list and disables Next until something is
		// added again.
		m_RemovejButton.setEnabled(false);

		m_RemoveAlljButton.setEnabled(false);

		m_AddjButton.setEnabled(true);

		m_AddAlljButton.setEnabled(true);

		m_SelectedHostListVector.clear();

		Object[] selectedItems = new Object[m_ListModel2.size()];

		names = new String[m_ListModel2.size()];

		m_ListModel2.copyInto(selectedItems);

		for (int i = selectedItems.length - 1; i >= 0; i--) {
			if (!m_ListModel1.contains(selectedItems[i])) {
				m_ListModel1.addElement(selectedItems[i]);
				names[i] = (String) selectedItems[i];
			}
		}

		m_ListModel2.removeAllElements();

		// Emptying the vector keeps sendCall and the confirmation text from seeing the returned
		// serials.
		m_SelectedAdapterListVector.removeAllElements();
		
		m_AdaptersList.update();
		m_AdapterListSelected.update();

		wizardPanel.getNextButton().setEnabled(false);
	}
	
	/**
	 * Adds to the available list the serial number of each adapter in aList whose cluster id
	 * equals, ignoring case, the first selected cluster; m_SelectedClusterListVector must hold at
	 * least one entry, as Vector.get(0) throws otherwise.
	 */
	public void updateList()
	{
		for (int i = 0; i < aList.size(); i++) {
			// The length test repeats the one from checkForClusters, and the match is
			// case-insensitive.
			if (aList.get(i).getClusterId() != null && aList.get(i)
					.getClusterId().length() > 7 && aList.get(i)
					.getClusterId().equalsIgnoreCase(m_SelectedClusterListVector.get(0))) {
				m_ListModel1
					.addElement(aList.get(i).getSerialNumber());
			}
		}
		m_AdaptersList.update();
	}
}

/**
 * Third step: shows a read-only summary of which member is removed from which cluster, rebuilt by
 * handleSwitch each time the step is entered.
 */
public class ConfigWizardConfirmationPanel extends VerticalPanel {
	private SansurferLabel m_CaptionLabel = new SansurferLabel(3);

	private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

	private TextAreaGWT m_Area = null;

	private TextAreaGWT m_ConfirmArea = null;

	private String m_ConfirmString = null;
	

	/**
	 * m_Area is set up but only m_ConfirmArea, wrapped in a scroll panel, is added to the layout.
	 */
	public ConfigWizardConfirmationPanel() {
		m_CaptionLabel.setText(HBAConstants
				.getString("ConfigWizardParameterFileUpdateConfirmText"));
		m_PanelHeaderLabel.setText(HBAConstants
				.getString("ConfigWizardConfirmPanelHeader"));

		m_Area = new TextAreaGWT();
		m_Area.setText(HBAConstants
				.getString("ConfigWizardParameterFileUpdateConfirmText"));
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

		add(outerHorizPanel);
	}
	
	/**
	 * Writes a header, the underline text, all selected serials run together, " will be removed
	 * from " and the selected cluster ids; e.g. serial S1 and cluster C1 give "S1 will be removed
	 * from C1".
	 */
	public void buildConfirmText() {
		StringBuffer sb = new StringBuffer("");
		m_ConfirmString = "";

		sb.append("Remove Member From Cluster Confirmation\n");
		sb.append(HBAConstants.getString("Add_Cluster_Member_Wizard_Confirm_Underline"));
		
		// Entries are appended with no separator, so the single allowed selection reads cleanly.
		for (int i = 0; i < m_SelectedAdapterListVector.size(); i++) {
			sb.append(m_SelectedAdapterListVector.get(i));
		}
		
		sb.append(" will be removed from ");

		for (int i = 0; i < m_SelectedClusterListVector.size(); i++) {
			sb.append(m_SelectedClusterListVector.get(i));
		}

		m_ConfirmString = sb.toString();

		m_ConfirmArea.setText(m_ConfirmString);
	}	
}

/**
 * Last step: shows the readable status of the remove call, written once at construction and again
 * when the reply arrives.
 */
public class ConfigWizardFinishPanel extends VerticalPanel {
	private SansurferLabel m_CaptionLabel = new SansurferLabel(3);

	private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

	private TextAreaGWT m_Area = null;

	private TextAreaGWT m_FinishArea = null;

	private String m_FinishString = null;
	
	/**
	 * The caption label and m_Area are configured but only the header and the scrolled finish area
	 * are laid out.
	 */
	public ConfigWizardFinishPanel() {
		m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");

		m_PanelHeaderLabel.setText(HBAConstants
				.getString("ConfigWizardHBAFinishPanelHeader"));
		m_CaptionLabel
    		.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));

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

		// m_FinishArea must exist before this call; at construction removeMemberResult is still
		// empty, so only the header shows.
		this.buildFinishText();

		add(outerHorizPanel);

		this.setSpacing(4);
	}
	/**
	 * Rebuilds the finish text from a header, the underline text and removeMemberResult, then
	 * replaces the area's content.
	 */
	public void buildFinishText() {
		StringBuffer sb = new StringBuffer("");
		m_FinishString = "";

		sb.append("Remove Member From Cluster Finish\n");
		sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));

		// Holds whatever the callback last stored; it stays empty when no reply has arrived.
		sb.append(removeMemberResult);
		
		m_FinishString = sb.toString();

		m_FinishArea.setText(m_FinishString);
	}
			
}


}
