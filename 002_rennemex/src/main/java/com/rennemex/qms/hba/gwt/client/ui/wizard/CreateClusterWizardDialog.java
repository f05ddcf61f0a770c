/*
 * Runs a three-step wizard (adapter selection, confirmation, finish) that creates a cluster from
 * FCA adapters treated as free, then adds any further selected adapters as members. The
 * constructor first scans every connected host's adapters into aList. Only when at least two
 * qualify does init() build the step panels and wire the Next, Previous, Cancel and Help buttons.
 * The selection panel moves serial numbers between two list models and keeps
 * m_SelectedAdapterListVector in the same order as the selected list. handleSwitch checks that
 * list and the typed cluster ID before the confirmation step. Entering the finish step calls
 * sendCall, whose createCluster callback chains one addMemberToCluster call per remaining adapter
 * and collects each status into createClusterResult for the finish panel.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FocusListener;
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
import com.rennemex.qms.hba.gwt.client.ui.SansurferAdvancedTextBox;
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

/**
 * Wizard body placed inside a CommonWizardDialog; it is left empty when the constructor finds
 * fewer than two free adapters.
 */
public class CreateClusterWizardDialog extends VerticalPanel {
	/**
	 * Cleared by checkForFreeAdapters when fewer than two free adapters exist; in that case init()
	 * is skipped and no step panels are built.
	 */
	public boolean showWizard						= true;
	/**
	 * Connection address of the host that owns the primary adapter; set in sendCall and reused by
	 * every addMembers call.
	 */
	String clientIP									= null;
	/**
	 * Serial numbers of the selected adapters, in the order shown in the selected list; index 0
	 * becomes the primary, index 1 the secondary and the rest members, both in buildConfirmText
	 * and in sendCall.
	 */
	Vector<String> m_SelectedAdapterListVector		= new Vector<String>();
	/**
	 * Copied from the cluster ID text box when it loses focus; it stays null until then, and the
	 * confirm step rejects null.
	 */
	public String clusterIdAsString					= null;
	/**
	 * Status text from createCluster, with one line appended per add-member result; the finish
	 * panel prints it unchanged.
	 */
	public String createClusterResult				= "";
	/**
	 * Set only when createCluster returns status 0; the Finish click handler then refreshes all
	 * hosts.
	 */
	public boolean refresh 							= false;
		
	public static final int PCI_FCODE_SIZE			= 131072;
	public static final int SBUS_FCODE_SIZE			= 196608;
	
	/**
	 * Step names serve both as keys passed to wizardPanel.addPanel and as the values compared in
	 * handleSwitch and the Next handler, so each must be distinct.
	 */
	public final String WIZARD_ADAPTER_SELECTION_PANEL  	= HBAConstants.getString("Cluster_Wizard_Adapter_Selection_Step"); 
	public final String WIZARD_CONFIRM_PANEL 				= HBAConstants.getString("SAN_NVRAM_File_Wizard_Confirm__Step");
	public final String WIZARD_FINISH_PANEL 				= HBAConstants.getString("SAN_NVRAM_File_Wizard_Finish_Step");
	public final String WIZARD_NULL_PANEL					= ""; 

	
	/**
	 * Hosts whose host name matches a selected entry, keyed and valued by the same Host; rebuilt
	 * by the remove and add-all handlers.
	 */
	Map <Host, Host> m_SelectedHostListVector 					= new HashMap<Host, Host> ();
	Map <Host, Host> m_SelectedHostListVector2 					= new HashMap<Host, Host> ();
	Map <String, FlashWizardAdapter> m_AdapterList							= new HashMap<String, FlashWizardAdapter> ();
	Map <Integer, FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer, FlashWizardAdapter>();

	private Map<FlashWizardAdapter, String> m_SelectedImageFileHashMap = new HashMap<FlashWizardAdapter, String>();

	private ConnectionManager  m_Connections 					= ConnectionManager.instance();
	
	private WizardBasePanel wizardPanel;	
	
	private ConfigWizardAdapterSelectionPanel  m_adapterSelectionPanel	= null;
	private ConfigWizardConfirmationPanel  m_confirmationPanel = null;
	private ConfigWizardFinishPanel m_finishPanel 				= null;


	
	CommonWizardDialog m_Parent				= null;  // the parent window containing buttons, etc.
	/**
	 * Name of the step last passed to handleSwitch; the Next handler compares it with the finish
	 * step name to choose between closing the dialog and advancing.
	 */
	String m_CurrentPanelDisplayed			= ""; 

	/**
	 * Positions given to addPanel, fixing the step order as selection, confirmation, finish.
	 */
	private final int POSITION_ADAPTER_SELECTION  	= 0;
	private final int POSITION_CONFIRMATION			= 1;
	private final int POSITION_FINISH	 			= 2;
	public static final String PROTO_FC                   = "fc";
	public static final String PROTO_NIC                  = "nic";
	public static final String PROTO_ISCSI                = "iscsi";
	public static final int STATUS_GOOD_REBOOT_REQD       = 1;
	
	public List<Host> pauseAlarmClients = new ArrayList<Host>();
	public Map<String, Host> pausedAlarms = new HashMap<String, Host>();
	
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/**
	 * Adapter IDs, as decimal strings, queued for addMemberToCluster; sendCall fills it from
	 * selections beyond the second, and addMembers takes them from the front one at a time.
	 */
	Vector<String> clusterMemberToGetAdded = new Vector<String>();
	
	/**
	 * Kept from sendCall so each addMembers call sends the same primary adapter ID and device
	 * instance as createCluster did.
	 */
	BigInteger m_primaryHbaId = new BigInteger("0");
	String m_clusterId = null;
	int m_deviceInstanceForAccess = 0;

	public HashMap<?, ?> m_HostPasswordHashmap;

	private ConnectionManager manager = ConnectionManager.instance();
	/**
	 * Free FCA adapters gathered by checkForFreeAdapters; it feeds the free list and is the table
	 * sendCall matches serial numbers against.
	 */
	Vector<Adapter> aList = new Vector<Adapter>();
	
	/**
	 * Inclusive bounds on the cluster ID length checked in handleSwitch: a 7-character ID is
	 * rejected, 8 through 16 pass, 17 is rejected.
	 */
	private final int CLUSTER_ID_MIN_LENGTH = 8;
    private final int CLUSTER_ID_MAX_LENGTH = 16;

	public static final String CLASS_NAME = "CreateClusterWizardDialog";
	/**
	 * Index of the displayed step (0, 1 or 2), set in handleSwitch and passed by the Help button
	 * to pick the help page.
	 */
	private Integer currentStep = 0;

	/**
	 * The adapter scan runs before any UI is built, so aList is already filled when
	 * ConfigWizardAdapterSelectionPanel copies serial numbers from it.
	 */
	public CreateClusterWizardDialog(CommonWizardDialog parent){
			
		m_HostPasswordHashmap = new HashMap<Object, Object>();
		
		m_Parent = parent;
		if (checkForFreeAdapters()) {
			init();
		}
	}

	/**
	 * Adds to aList each FCA adapter whose cluster ID is null or shorter than 8 characters, and
	 * returns true only when two or more are found. With exactly one, or none, it shows a message
	 * naming that case, clears showWizard and returns false. Example: three qualifying adapters
	 * give adapterCount 3 and true; one gives the not-enough message and false.
	 */
	public boolean checkForFreeAdapters(){
		Host [] hosts = manager.getHostList();
		int adapterCount = 0;
		for (int i = 0 ; i < hosts.length ; i ++) {
			Host host = hosts[i];
			Adapter [] adapters = host.getAdapterList ();
			// Every entry of each host's adapter list is examined. A null entry is skipped.
			for (int j = 0 ; j < adapters.length ; j++) {
				Adapter adapter = adapters [j];
				// The limit of 8 equals CLUSTER_ID_MIN_LENGTH, so an adapter holding an ID too
				// short to be valid here still counts as free.
				if (adapter != null && adapter.isFCAAdapter() && 
					(adapter.getClusterId() == null || adapter.getClusterId().length() < 8)) {
						aList.add(adapter);
						adapterCount++;
				}
			}
		}
		
		if (adapterCount > 1)
			return true;
		else if (adapterCount == 1) {
			MessageDisplayDialog box =  new MessageDisplayDialog("Not Enough Available Adapters", "There are not enough available adapters to create a cluster.");
			box.center();
			box.show();
		}
		else {
			MessageDisplayDialog box =  new MessageDisplayDialog("No Available Adapters", "There are no available adapters to create a cluster.");
			box.center();
			box.show();
		}
		showWizard = false;
		return false;
	}

	// initialize display
	protected void init(){	
		// Builds the step panels in their fixed positions and wires the buttons; the selection
		// panel's constructor reads wizardPanel's Next button, so wizardPanel must exist before it
		// is created.
		wizardPanel = new WizardBasePanel();			
		add(wizardPanel);			
		setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);
				
				
        // add the adapter selection panel first because the user must 
        // select an adapter BEFORE using the wizard
	    
	    // select adapter wizard step
	    m_adapterSelectionPanel = new ConfigWizardAdapterSelectionPanel();
	    wizardPanel.addPanel(WIZARD_ADAPTER_SELECTION_PANEL, m_adapterSelectionPanel, POSITION_ADAPTER_SELECTION);
	    m_adapterSelectionPanel.setWidth("100%");
	    
	    // confirmation wizard step
	    m_confirmationPanel = new ConfigWizardConfirmationPanel();
	    wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, m_confirmationPanel, POSITION_CONFIRMATION);
	    m_confirmationPanel.setWidth("100%");
	    
	    m_finishPanel  = new ConfigWizardFinishPanel();
	    wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel, POSITION_FINISH);
	    m_finishPanel.setWidth("100%");
	    		    
	    // The built-in Finish button is removed; on the last step the Next button is relabelled
	    // Finish and closes the dialog instead.
	    wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());
	    
		SANsurferButton helpButton = new SANsurferButton();
		helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Help "));
		wizardPanel.getButtonPanel().addButton(helpButton);
		
		// Help opens the page chosen from the class name and currentStep, so the help shown
		// depends on handleSwitch having updated currentStep.
		helpButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				Window.open(WizardBaseVPanel.getHelpFile("CreateClusterWizardDialog",currentStep), "ConvergeConsole_Help", "");
			}
		});
	    
	    // Each page switch the wizard reports is logged through the warn RPC and then handed to
	    // handleSwitch, which records the step and runs its checks.
	    wizardPanel.addPanelListener(new WizardPanelListener() {
	    	
			@Override
			public void onPageSwitch(String name) {				
				MainEntryPoint.getService().warn(name, CallBackUtil.callBackTrace);
				handleSwitch(name);				
			}
		});
	    
	    wizardPanel.displayPanel(WIZARD_ADAPTER_SELECTION_PANEL);
	    
	    
    	// On the finish step Next acts as Finish and hides the parent dialog; on any other step it
    	// advances one panel.
    	wizardPanel.getNextButton().addClickHandler(new ClickHandler() {
	
			@Override
			public void onClick(ClickEvent arg0) {
				if (m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL)) {
					m_Parent.hide();
				}else {
					wizardPanel.displayNextPanel();
				}
			}
		});
    	
    	wizardPanel.getPreviousButton().addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent arg0) {				
				wizardPanel.displayPreviousPanel();
			}
		});
    	
	    // Cancel hides the parent dialog without sending any RPC.
	    wizardPanel.getCancelButton().addClickHandler(new ClickHandler() {
				
			@Override
			public void onClick(ClickEvent arg0) {
				m_Parent.hide();
			}
	    });

	    wizardPanel.setVisible(true);
	    
	    // Runs last because it registers widgets of the selection panel, which exists only after
	    // the steps above are built.
	    attachIds();
	}
	
	/**
	 * Only when automation is enabled, registers the Next and Finish buttons, both radios and the
	 * file list with the test driver under fixed keys.
	 */
	private void attachIds() {
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			
			widgetMap.put("nextButton", wizardPanel.getNextButton());
			widgetMap.put("finishButton", wizardPanel.getFinishButton());
			widgetMap.put("radioHost", m_adapterSelectionPanel.radio1);
			widgetMap.put("radioGroup", m_adapterSelectionPanel.radio2);
			widgetMap.put("groupFileList", m_adapterSelectionPanel.m_FileList);
			
			testDriver.attachIdForSANNVRamFileWizard(widgetMap);
		}
	}
	
	// switch between Wizard panels
	private void handleSwitch(String name) {

		// Recorded first so the Next handler knows which step is showing.
		m_CurrentPanelDisplayed = name;		

		if (name.equals(WIZARD_ADAPTER_SELECTION_PANEL)) {	
			int iSize = 0;
			if (m_adapterSelectionPanel.m_ListModel2!=null)
				iSize = m_adapterSelectionPanel.m_ListModel2.getSize();
	 
			// disable the next button if no items are selected for 
			// entry
			if((!m_adapterSelectionPanel.isGroupSelected && iSize == 0) || (m_adapterSelectionPanel.isGroupSelected && m_adapterSelectionPanel.groupName == null)) {
				wizardPanel.getNextButton().setEnabled(false);
			}
			
			currentStep = 0;
		}
		else if (name.equals(WIZARD_CONFIRM_PANEL)) {

			// display the confirmation panel
			if(m_adapterSelectionPanel.m_ListModel2.size() < 2){
				MessageDisplayDialog box = new MessageDisplayDialog("Not Enough Members", "Please select at least 2 members.");
				box.center();
				box.show();
				wizardPanel.displayPreviousPanel();
			}else{
				wizardPanel.getPreviousButton().setEnabled(true);
				wizardPanel.getNextButton().setEnabled(true);
				wizardPanel.getCancelButton().setEnabled(true);
	
				// Rebuilt on each entry to the step so the summary reflects the current selection
				// and cluster ID.
				m_confirmationPanel.buildConfirmText();
			}
			
		    // The cluster ID is checked after the member count, so both checks can fail on one
		    // entry and each shows its own dialog. Example: a 3-character ID is shorter than 8 and
		    // is rejected.
		    if(clusterIdAsString == null){
		    	MessageDisplayDialog box = new MessageDisplayDialog("Missing Cluster ID", "Please enter a Cluster ID.");
		    	box.center();
				box.show();
				wizardPanel.displayPreviousPanel();
		    }else if(clusterIdAsString.length() < CLUSTER_ID_MIN_LENGTH || clusterIdAsString.length() > CLUSTER_ID_MAX_LENGTH){
		    	MessageDisplayDialog box = new MessageDisplayDialog("Invalid Cluster ID", "Please enter a Cluster ID length between " + CLUSTER_ID_MIN_LENGTH + " and " + CLUSTER_ID_MAX_LENGTH + " characters.");
		    	box.center();
				box.show();
				wizardPanel.displayPreviousPanel();
		    }
			
			currentStep = 1;
		} else if(name.equals(WIZARD_FINISH_PANEL)){
			// Entering the finish step starts the RPC chain at once; Previous and Cancel are
			// disabled so the user stays on this step while results arrive, and Next becomes
			// Finish.
			sendCall();
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(true);
			Button finishBtn = wizardPanel.getNextButton();
			finishBtn.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Finish "));
			
			// This handler runs alongside the Next handler from init, which hides the dialog; it
			// refreshes all hosts only if createCluster returned status 0.
			finishBtn.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent arg0) {
			             	if(refresh){
				    				MainEntryPoint.instance().refreshAllHosts();
			             	
				    			}
				}
			});
			
			
			currentStep = 2;
		}
	}
	
	/**
	 * For each selected serial number it finds the adapter in aList with that serial, ignoring
	 * case. The first selection supplies the device instance, the host's client IP and the primary
	 * adapter ID. The second supplies the secondary ID, and later ones are queued in
	 * clusterMemberToGetAdded. It then stores the primary ID and device instance for addMembers
	 * and sends createCluster. Example: selections [A, B, C] give primary A, secondary B, and C
	 * queued.
	 */
	public void sendCall() {
		String hba1 = null;
		String hba2 = null;
		BigInteger primaryHbaId;
		BigInteger secondaryHbaId;
		String clusterId;
		int deviceInstanceForAccess = 0;
		
		// map each selected serial number to its adapter: the first is the primary,
		// the second the secondary, the rest are added as members afterwards
		for(int r = 0; r<m_SelectedAdapterListVector.size() ; r++){
			for(int i = 0; i<aList.size(); i++){
				// Each branch breaks out of the inner loop on the first matching adapter, so one
				// serial number maps to at most one adapter.
				if(r == 0 && m_SelectedAdapterListVector.get(r).equalsIgnoreCase(aList.get(i).getSerialNumber())){
					MainEntryPoint.getService().warn(m_SelectedAdapterListVector.get(r), CallBackUtil.callBackTrace);
					deviceInstanceForAccess = aList.get(i).getM_ideviceInstanceForAccess();
					hba1 = aList.get(i).getAdapterId().toString();
					clientIP = aList.get(i).getHost().getM_connectionClientIP();
					break;
				}else if(r == 1 && m_SelectedAdapterListVector.get(r).equalsIgnoreCase(aList.get(i).getSerialNumber())){
					MainEntryPoint.getService().warn(m_SelectedAdapterListVector.get(r), CallBackUtil.callBackTrace);
					hba2 = aList.get(i).getAdapterId().toString();
					break;
				}else if(m_SelectedAdapterListVector.get(r).equalsIgnoreCase(aList.get(i).getSerialNumber())){
					MainEntryPoint.getService().warn(m_SelectedAdapterListVector.get(r), CallBackUtil.callBackTrace);
					this.clusterMemberToGetAdded.add(aList.get(i).getAdapterId().toString());
					break;
				}
			}
		}
		// Adapter IDs travel as decimal strings and are rebuilt as BigInteger for the RPC; both
		// hba1 and hba2 must have been matched, since new BigInteger throws on null.
		primaryHbaId = new BigInteger(hba1);
		m_primaryHbaId = primaryHbaId;
		secondaryHbaId = new BigInteger(hba2);
		clusterId = clusterIdAsString;
		m_deviceInstanceForAccess = deviceInstanceForAccess;
				
		// The outcome arrives in callbackCreateCluster, which decides whether member additions
		// follow.
		MainEntryPoint.getService().createCluster(clientIP, deviceInstanceForAccess, primaryHbaId,secondaryHbaId, clusterId, callbackCreateCluster);				

		
	}
	
	/**
	 * Takes the first queued member ID, removes it from the queue, and sends addMemberToCluster
	 * with the stored client IP, device instance, primary ID and cluster ID. The member callback
	 * calls this again while the queue is non-empty, so members are added one at a time in
	 * selection order. Both callers check that the queue is non-empty first.
	 */
	public void addMembers(){	
		String memberToAdd = clusterMemberToGetAdded.get(0);
		BigInteger m_memberHbaId = new BigInteger(memberToAdd);
		this.clusterMemberToGetAdded.remove(0);
		MainEntryPoint.getService().addMemberToCluster(clientIP, m_deviceInstanceForAccess, m_primaryHbaId, m_memberHbaId, this.clusterIdAsString, callBackAddMemberToCluster);
		
	}
	/**
	 * Status 0 sets refresh and either starts the member chain or, with no members queued, shows
	 * the result at once; any other status skips the members and shows the result.
	 */
	final AsyncCallback<?> callbackCreateCluster = new AsyncCallback<Object>() {
		public void onSuccess(Object result) {
			
	    	Status cbResult = (Status) result;
	    	
	    	// Overwrites createClusterResult, so the result log starts fresh with the create
	    	// status.
	    	createClusterResult = FcaReturnStatusToText.getStatus(cbResult.iStatus);
	    	
	    	MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(cbResult.iStatus), CallBackUtil.callBackTrace);
			
	    	if(cbResult.iStatus == 0){
	    		refresh = true;
	    		
	    		if(clusterMemberToGetAdded.size() > 0){
	    			addMembers();	    			
	    		}else{
	    			m_finishPanel.buildFinishText();
	    		}
	    		
			}else{
				m_finishPanel.buildFinishText();
			}
   
	
		}
		public void onFailure(Throwable caught) {
		
		}
	};
	
	
	/**
	 * Appends each member's status on a new line and moves to the next queued member only while
	 * statuses are 0. Example: with members C and D queued, a failing status for C leaves the
	 * create line plus C's line, D is never sent, and the finish text is built.
	 */
	final AsyncCallback<?> callBackAddMemberToCluster = new AsyncCallback<Object>() {
		public void onSuccess(Object result) {
			
	    	Status cbResult = (Status) result;
	    	createClusterResult += "\n" + FcaReturnStatusToText.getStatus(cbResult.iStatus);
	    	
	    	MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(cbResult.iStatus), CallBackUtil.callBackTrace);
	    	if(cbResult.iStatus == 0){
	    		if(clusterMemberToGetAdded.size() > 0){
	    			addMembers();	    			
	    		}else{
	    			m_finishPanel.buildFinishText();
	    		}
	    		
			}else{
				m_finishPanel.buildFinishText();
			}
        }
		public void onFailure(Throwable caught) {
		
		}
	};
	
	/**
	 * Steps the wizard back one panel after logging through the warn RPC.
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
	 * Two-list picker: m_ListModel1 holds the free serial numbers shown in m_AdaptersList, and
	 * m_ListModel2 the selected ones shown in m_HostListSelected. The add and remove handlers move
	 * entries between them and keep m_SelectedAdapterListVector in m_ListModel2's order. It also
	 * holds the cluster ID box; the group file list and warning panels start hidden.
	 */
	public class ConfigWizardAdapterSelectionPanel extends VerticalPanel {
		
		private SansurferLabel m_CaptionLabel			= new SansurferLabel(3);
		private SansurferLabel m_PanelHeaderLabel		= new SansurferLabel(1);
        
		public ListBoxGWT m_AdaptersList							= null;
		public ListBoxGWT m_HostAdapterList					= null;
		public ListBoxGWT m_HostListSelected					= null;
		public DefaultListModel m_ListModel1							= null;
		public DefaultListModel m_ListModel2							= null;

        VerticalPanel m_SelectionjPanel					= new VerticalPanel();
        SANsurferStaticLabel m_CurrentAdaptersLabel							= new SANsurferStaticLabel();
        SANsurferStaticLabel m_SelectedHostsjLabel						= new SANsurferStaticLabel();
        SANsurferButton m_RemovejButton				= new SANsurferButton("< Remove",4); 
        SANsurferButton m_AddjButton					= new SANsurferButton("Add >",4);
        SANsurferButton m_RemoveAlljButton				= new SANsurferButton("<< Remove All",4);
        SANsurferButton m_AddAlljButton				= new SANsurferButton("Add All >>",4);
        /**
         * Its text reaches clusterIdAsString only when the box loses focus.
         */
        SansurferAdvancedTextBox cIdTxtBox			= new SansurferAdvancedTextBox("Cluster ID");
        SANsurferStaticLabel cIdLbl						= new SANsurferStaticLabel("Cluster ID:");
        /**
         * Both radios share the group name, so selecting one clears the other; attachIds exposes
         * them to the test driver.
         */
        SansurferRadioButton radio1          = new SansurferRadioButton("hostselection", "Non-Mirror");
        SansurferRadioButton radio2          = new SansurferRadioButton("hostselection", "Mirror");
        
        
        VerticalPanel innerVerticalPanel        = new VerticalPanel();
        HorizontalPanel horizPanel				= new HorizontalPanel();// the adapter selection 
        
        HorizontalPanel selectFilePanel					= new HorizontalPanel();        
        HorizontalPanel warningPanel					= new HorizontalPanel();
        HorizontalPanel dummyPanel						= new HorizontalPanel();
        HorizontalPanel radioPanel						= new HorizontalPanel();
        VerticalPanel sizePanel        					= new VerticalPanel();
        
		// build a list of files found on the host
		ListBox m_FileList								= null;
		/**
		 * isGroupSelected and groupName gate the Next button in handleSwitch and
		 * callbackAppFileList; groupName is set by clicking the file list or by the file-list
		 * callback.
		 */
		boolean       isGroupSelected             = false;
		String        groupName                   = null;
		
		Image image   = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.");
     		
		/**
		 * Builds the free list from aList, so checkForFreeAdapters must have run first, and
		 * disables Next at the end because nothing is selected yet.
		 */
		public ConfigWizardAdapterSelectionPanel() {
			
			// The returned host list is not kept here; the remove and add-all handlers fetch it
			// again when they rebuild m_SelectedHostListVector.
			m_Connections.getHostListForWizard();
			
			m_CaptionLabel.setText("This panel will be used to create a cluster.  Enter a cluster ID and select the adapters that will be used to create the cluster.  To add more members to this cluster use the Add Member to Cluster Wizard.");
			m_PanelHeaderLabel.setText("Create a Cluster");
			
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
            m_FileList.setSize("200px", "270px");
            selectFilePanel.add(m_FileList);
			
			radio1.setValue(true);
			radioPanel.add(cIdLbl);
			radioPanel.add(cIdTxtBox);
			radioPanel.setWidth("40%");
			
			
			radioPanel.setCellVerticalAlignment(cIdLbl, HasVerticalAlignment.ALIGN_MIDDLE);			
			
			m_ListModel1 = new DefaultListModel();
			
			//add an element to the list model
			for(int i = 0; i<aList.size() ; i++){
				m_ListModel1.addElement(aList.get(i).getSerialNumber());
			}	


			m_AdaptersList = new ListBoxGWT(m_ListModel1);
			m_AdaptersList.setSize("200px", "270px");
			
			m_ListModel2 = new DefaultListModel();
			
			m_HostListSelected = new ListBoxGWT(m_ListModel2);
			m_HostListSelected.setSize("200px", "270px");
			
			m_CurrentAdaptersLabel.setText("Free Adapters:  ");
			m_SelectedHostsjLabel.setText("Selected Adapters:  ");
			
			// Only on focus loss is the typed ID copied into clusterIdAsString, the value
			// handleSwitch checks and sendCall sends.
			cIdTxtBox.addFocusListener(new FocusListener() {
				public void onFocus(Widget sender) {
				}

				public void onLostFocus(Widget sender) {
					clusterIdAsString = cIdTxtBox.getValue();			
				}
			});
			 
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
	        
			//add the panels to the horizontal panel
			horizPanel.add(currentHostsPanel);
			horizPanel.add(buttonPanel);
			horizPanel.add(selectedHostsPanel);
			
			horizPanel.setCellVerticalAlignment(buttonPanel,HasVerticalAlignment.ALIGN_MIDDLE);

			innerVerticalPanel.add(horizPanel);
			
			// The file list panel starts hidden; callbackAppFileList fills it and toggles the
			// related warning widgets.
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
		    
            // Remove buttons and Next start disabled since the selected list is empty.
            m_RemovejButton.setEnabled(false);
            m_RemoveAlljButton.setEnabled(false);
            wizardPanel.getNextButton().setEnabled(false);
		    
            setSpacing(4);
		}
		
		/**
		 * Splits a comma-separated result into m_FileList, preselects the first entry as
		 * groupName, and enables Next in group mode. An empty or null result, or a failure, shows
		 * the warning only when the adapter lists are hidden, and disables Next in group mode.
		 * Example: "g1,g2" gives two items with g1 chosen; StringTokenizer skips empty tokens, so
		 * "a,,b" also gives two.
		 */
		final AsyncCallback<?> callbackAppFileList = new AsyncCallback<Object>() {
			public void onSuccess(Object result) {
		        String fileList = (String) result;
		        m_FileList.clear();
		        
				if(fileList != null && !fileList.equalsIgnoreCase("")){
                    String delims = ",";
                    StringTokenizer tokenizer = new StringTokenizer(fileList, delims);
                    while(tokenizer.hasMoreTokens()){
                        String token = tokenizer.nextToken();
                        
                    	m_FileList.addItem(token);
                    }
                    
                    m_FileList.setSelectedIndex(0);
                    groupName = m_FileList.getItemText(0);
                    
                    if(isGroupSelected){
    					wizardPanel.getNextButton().setEnabled(true);
                    }
			     }else{
			    	 if(!horizPanel.isVisible()){
						 warningPanel.setVisible(true);
						 m_FileList.setVisible(false);
						 radio2.setVisible(false);
						 dummyPanel.setVisible(true);
			    	 }
			    	 
			    	 if(isGroupSelected){
		 					wizardPanel.getNextButton().setEnabled(false);
			    	 }
			     }
            }
			public void onFailure(Throwable caught) {
				if(!horizPanel.isVisible()){
					 warningPanel.setVisible(true);
					 m_FileList.setVisible(false);
					 radio2.setVisible(false);
					 dummyPanel.setVisible(true);
				}
				
				if(isGroupSelected){
					wizardPanel.getNextButton().setEnabled(false);
				}
			}
		};


		
		/**
		 * With nothing highlighted in the free list, it moves only the first free entry not
		 * already selected; otherwise it moves every highlighted entry. Either way it copies
		 * m_ListModel2, clears it and m_SelectedAdapterListVector, refills both in the same order,
		 * and then removes those entries from m_ListModel1. Example: free [A, B, C] with nothing
		 * highlighted gives selected [A] and free [B, C].
		 */
		void m_AddjButton_actionPerformed() 
		{

			Object[] items = m_AdaptersList.getSelectedValues();
			
			if(items.length <= 0){
				for(int i = 0; i<m_ListModel1.size(); i++){
					String item = (String)m_ListModel1.elementAt(i);
					if(!m_ListModel2.contains(item)){
						m_ListModel2.addElement(item);				
						Object[] selectedItems = new Object[m_ListModel2.size()];
						String[] names = new String[m_ListModel2.size()];
						m_ListModel2.copyInto(selectedItems);
						m_ListModel2.removeAllElements();
						m_SelectedAdapterListVector.clear();
										
						for(int j = 0; j < selectedItems.length; j++){
							m_ListModel2.addElement(selectedItems[j]);
							m_SelectedAdapterListVector.add(selectedItems[j].toString());
							names[j] = (String)selectedItems[j]; 
						}
				
					
						for(int j = 0; j < selectedItems.length; j++){
							m_ListModel1.removeElement(selectedItems[j]);
						}
					
						m_RemovejButton.setEnabled(true);
						m_RemoveAlljButton.setEnabled(true);
						
						// Stops after one entry, so each click with nothing highlighted moves a
						// single adapter.
						break;
					}
				}
			}else{
				for(int i = 0; i<items.length; i++){
					if(!m_ListModel2.contains(items[i])){
						m_ListModel2.addElement(items[i]);
					}
				}
				
				Object[] selectedItems = new Object[m_ListModel2.size()];
				String[] names = new String[m_ListModel2.size()];
				m_ListModel2.copyInto(selectedItems);
				m_ListModel2.removeAllElements();
				m_SelectedAdapterListVector.clear();
			
				for(int i = 0; i < selectedItems.length; i++){
					m_ListModel2.addElement(selectedItems[i]);
					m_SelectedAdapterListVector.add(selectedItems[i].toString());
					names[i] = (String)selectedItems[i]; 
				}
			
				for(int i = 0; i < selectedItems.length; i++){
					m_ListModel1.removeElement(selectedItems[i]);
				}
			
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}
			
			// When the free list empties, both add buttons are disabled; Next is enabled
			// regardless, leaving the two-member check to handleSwitch.
			int iSize = m_ListModel1.getSize();
				
			if(iSize == 0){
				m_AddjButton.setEnabled(false);
				m_AddAlljButton.setEnabled(false);
			}else{
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}
						
			m_AdaptersList.update();
			m_HostListSelected.update();
			wizardPanel.getNextButton().setEnabled(true);
				
			return;
		}
		
		/**
		 * For highlighted rows, each index after the first is lowered by its position in the
		 * selection, allowing for rows already taken out, and the entry moves back to the free
		 * list and leaves m_SelectedAdapterListVector at that index. Example: highlighted [1, 3]
		 * removes row 1, then 3 becomes 2, which is the old row 3. The shift assumes ascending
		 * indices. With nothing highlighted, the first selected entry is moved back.
		 */
		void m_RemovejButton_actionPerformed() 
		{
			
			int[] iSelection = m_HostListSelected.getSelectedIndices();
			
			if(iSelection.length > 0) {
				for(int i = 0; i<iSelection.length; i++) {
					if(iSelection[i] != 0) {
						iSelection[i] -= i;
					}
					
					Object obj = m_ListModel2.elementAt(iSelection[i]);
					
					m_SelectedAdapterListVector.remove(iSelection[i]);
					
	    			if(!m_ListModel1.contains(obj)){
	    				m_ListModel1.addElement(obj);
	    			}
	    			
	    			if(m_ListModel2.contains(obj)){
	    				m_ListModel2.removeElement(obj);
	    			}
				}
			}else{
				Object obj = m_ListModel2.remove(0);
				m_SelectedAdapterListVector.remove(0);
				m_ListModel1.addElement(obj);
			}
			
			int iSize = m_ListModel1.getSize();
			
			if(iSize > 0){
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);
			}

			// When the selected list empties, remove and Next are disabled; otherwise
			// m_SelectedHostListVector is rebuilt from the hosts whose name matches a selected
			// entry, ignoring case.
			iSize = m_ListModel2.getSize();
			
			if(iSize == 0){
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);
				
				wizardPanel.getNextButton().setEnabled(false);

				m_SelectedHostListVector.clear();
			}else{
				String[] names = new String[iSize];

				for(int i = 0; i<iSize;i++){
					names[i] = (String)m_ListModel2.elementAt(i);
				}
				
				m_SelectedHostListVector.clear();
				
				Host[] hosts = m_Connections.getHostListForWizard();
				for(int i = 0; i<names.length; i++){
					for(int j = 0; j<hosts.length;j++){
						if(names[i].equalsIgnoreCase(hosts[j].getHostName())){
							m_SelectedHostListVector.put(hosts[j], hosts[j]);
							break;
						}
					}
				}
			}
			
			m_AdaptersList.update();
			m_HostListSelected.update();
	
		}
		
		/**
		 * Appends every free entry after those already selected, rebuilds
		 * m_SelectedAdapterListVector in that order and empties the free list. Example: selected
		 * [B] and free [A, C] give selected [B, A, C], so B stays the primary.
		 */
		void m_AddAlljButton_actionPerformed()
		{
		
			
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);

			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);
	
			
			for(int i = 0; i<m_ListModel1.size(); i++){
				if(!m_ListModel2.contains(m_ListModel1.elementAt(i))){
					m_ListModel2.addElement(m_ListModel1.elementAt(i));
				}
			}
			
			
			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);
			m_ListModel2.removeAllElements();
			
			m_SelectedAdapterListVector.clear();
			for(int i = 0; i < selectedItems.length; i++){
				m_ListModel2.addElement(selectedItems[i]);
				// m_SelectedAdapterListVector is cleared before this loop, so it is rebuilt in
				// list order, which sets primary and secondary.
				m_SelectedAdapterListVector.add(selectedItems[i].toString());
				names[i] = (String)selectedItems[i]; 

			}
						
			m_ListModel1.removeAllElements();

			m_SelectedHostListVector.clear();
			
			Host[] hosts = m_Connections.getHostListForWizard();
			for(int i = 0; i<names.length; i++){
				for(int j = 0; j<hosts.length;j++){
					if(names[i].equalsIgnoreCase(hosts[j].getHostName())){
						m_SelectedHostListVector.put(hosts[j], hosts[j]);
						break;
					}
				}
			}
			
			m_AdaptersList.update();
			m_HostListSelected.update();
			wizardPanel.getNextButton().setEnabled(true);
			
			return;
		}
		
		/**
		 * Moves every selected entry back to the free list, skipping any already there, clears
		 * both selection records and disables Next. Returned entries follow the remaining free
		 * ones, so the free list order can differ from the start.
		 */
		void m_RemoveAlljButton_actionPerformed() 
		{

			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);

			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);
			
			// Clear Vector
			m_SelectedHostListVector.clear();
	
			// Move all selected items to the other one and clear
			Object[] selectedItems = new Object[m_ListModel2.size()];
			String[] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto(selectedItems);
			
			for(int i = 0; i < selectedItems.length; i++){
				if(!m_ListModel1.contains(selectedItems[i])){
					m_ListModel1.addElement(selectedItems[i]);
					names[i] = (String)selectedItems[i]; 
				}
			}

			m_ListModel2.removeAllElements();		
			
			m_SelectedAdapterListVector.removeAllElements();
		
			m_AdaptersList.update();
			m_HostListSelected.update();
			
			wizardPanel.getNextButton().setEnabled(false);

			return;
		}
		
	}
	
	/**
	 * Read-only summary of the pending cluster; the constructor builds it once, and handleSwitch
	 * rebuilds it on each entry to the step.
	 */
	public class ConfigWizardConfirmationPanel extends VerticalPanel {
		private SansurferLabel m_CaptionLabel			= new SansurferLabel(3);
		private SansurferLabel m_PanelHeaderLabel		= new SansurferLabel(1);
		
		private TextAreaGWT m_Area 							= null;
		private TextAreaGWT m_ConfirmArea					= null;
		private String m_ConfirmString						= null;
		
		private SANsurferButton m_SaveButton				= null;
		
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
	        
	        //Scroll
			ScrollPanel scrollPanel  = new ScrollPanel(m_ConfirmArea);

			
	        m_SaveButton =  new SANsurferButton(HBAConstants.getString("save_config_to_file"));
	        m_SaveButton.addClickListener(new ClickListener(){
	            public void onClick(Widget sender) {
	            	savePressed();
	            }

	      	});
	     
			HorizontalPanel outerHorizPanel			= new HorizontalPanel();
		    Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
		    VerticalPanel imagePanel                = new VerticalPanel();
		    imagePanel.add(imageWidget);
		    			    
		    m_ConfirmArea.setWidth("650px");
		    m_ConfirmArea.setHeight("325px");
		    
		    VerticalPanel innerVerticalPanel        = new VerticalPanel();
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
		  * Lists each selected serial number labelled by position, then the cluster ID, then for
		  * each entry in m_AdapterList a line with its host name, port type padded to 20
		  * characters and either the chosen file or Skipped.
		  */
		 public void buildConfirmText() {		
				StringBuffer sb = new StringBuffer("");
				m_ConfirmString = "";
							
				sb.append("Cluster Creation Confirmation\n");			
				sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
				sb.append("Adapter(s):\n");
				
				for(int i = 0; i < m_SelectedAdapterListVector.size(); i++){
					if(i == 0){
						sb.append(m_SelectedAdapterListVector.get(i) + " (Primary)\n");
					}else if(i == 1){
						sb.append(m_SelectedAdapterListVector.get(i) + " (Secondary)\n");
					}else{
						sb.append(m_SelectedAdapterListVector.get(i) + " (Member)\n");
					}
				}
				
				// Before a cluster ID is entered, clusterIdAsString is null, which string
				// concatenation prints as the text null.
				sb.append("Cluster ID: " + clusterIdAsString);
				Iterator<String> iAdapters = m_AdapterList.keySet().iterator();
				while (iAdapters.hasNext()) {
					FlashWizardAdapter flashWizardAdapter = m_AdapterList.get(iAdapters.next());
					Adapter adapter = flashWizardAdapter.getAdapter();
					if (adapter != null) {
						Host host = adapter.getHost();
						String file = m_SelectedImageFileHashMap.get(flashWizardAdapter);
						
						sb.append("\n" + host.getHostName() + "\n");
						// Pads the port type to 20 characters. Example: a 9-character label gets
						// 11 spaces; a label of 20 or more gets none, since the loop does not run
						// for a zero or negative count.
						int iTotalSpaces = 20;
						String portType = "";
						if (adapter instanceof FibreAdapter) {
							portType = "  FC/FCoE:  " + adapter.getHardwareType();
						} else if (adapter instanceof EthernetAdapter) {
							portType = "  NIC:  " + adapter.getHardwareType();
						}
						int iCurrentSpacesLeft = portType.length();
						
						int iSpacesLeft = iTotalSpaces - iCurrentSpacesLeft;
						
						sb.append(portType);
						
						// add appropriate amount of padding to align text
						for (int i = 0; i < iSpacesLeft; i++) {
							sb.append(" ");
						}
						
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
		 
		 private void savePressed() {

		 }
	}	

	/**
	 * Shows createClusterResult under a fixed header; the RPC callbacks rebuild it when the chain
	 * ends, and the constructor builds it from the initial empty result.
	 */
	public class ConfigWizardFinishPanel extends VerticalPanel {
		private SansurferLabel m_CaptionLabel			= new SansurferLabel(3);
		private SansurferLabel m_PanelHeaderLabel		= new SansurferLabel(1);
		
		private TextAreaGWT m_Area 							= null;
		private TextAreaGWT m_FinishArea					= null;
		private String m_FinishString						= null;

	
		public ConfigWizardFinishPanel() {
			m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardHBAFinishPanelHeader"));
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));
	        m_Area = new TextAreaGWT();			
	        m_Area.setReadOnly(true);
	        m_Area.setWidth("500px");
	        m_Area.setHeight("300px");

	        m_FinishArea = new TextAreaGWT();
	        m_FinishArea.setText("");
	        m_FinishArea.setReadOnly(true);
	        
	        ScrollPanel scrollPanel  = new ScrollPanel(m_FinishArea);

	        
		    m_FinishArea.setWidth("650px");
		    m_FinishArea.setHeight("360px");
	        
			HorizontalPanel outerHorizPanel			= new HorizontalPanel();
			
		    VerticalPanel innerVerticalPanel        = new VerticalPanel();
		    innerVerticalPanel.add(m_PanelHeaderLabel);
		    innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
		    innerVerticalPanel.add(scrollPanel);

		    outerHorizPanel.add(innerVerticalPanel);

				buildFinishText();

			
			add(outerHorizPanel);
			
			setSpacing(4);
		}
		
		
		 /**
		  * Reads createClusterResult on each call, so it shows whatever the RPC chain has
		  * collected when it is called.
		  */
		 public void buildFinishText() {		
				StringBuffer sb = new StringBuffer("");
				m_FinishString = "";
							
				sb.append("Cluster Creation Finish\n");			
				sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
				sb.append(createClusterResult);	
			
				m_FinishString = sb.toString();							
				m_FinishArea.setText(m_FinishString);
		 }

	}


}
