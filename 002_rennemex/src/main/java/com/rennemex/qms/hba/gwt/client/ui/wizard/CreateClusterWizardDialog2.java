/*
 * Runs a four-page GWT wizard that creates an adapter cluster: host selection, cluster ID and
 * adapter selection, confirmation, and finish. The outer panel holds state shared by the page
 * classes, chiefly the selected hosts, the ordered list of selected adapter entries and the
 * cluster ID text. handleSwitch runs on every page change to check and prepare the page being
 * shown. Showing the finish page calls sendCall, which turns the first two entries into primary
 * and secondary adapter IDs and issues createCluster; its callback then chains one
 * addMemberToCluster call per further entry before the finish text is built. A saved host group is
 * connected asynchronously, polled by a timer and cached by group name.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FocusListener;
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
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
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

public class CreateClusterWizardDialog2 extends VerticalPanel {
	
	/**
	 * Cleared by checkForFreeAdapters when fewer than two free adapters are found; nothing here
	 * sets it back to true.
	 */
	public boolean showWizard = true;
	/**
	 * Taken by sendCall from the primary adapter's host and reused by every addMembers call, so
	 * all member requests go to the same client.
	 */
	String clientIP = null;
	
	/**
	 * Ordered selection from the adapter page: index 0 is the primary, index 1 the secondary, and
	 * any later index an extra member. The adapter page's Add actions rebuild it from that page's
	 * selected list.
	 */
	Vector <String> m_SelectedAdapterListVector = new Vector <String> ();
	/**
	 * Filled only when the cluster ID box loses focus; while it is still null, handleSwitch
	 * reports a missing Cluster ID on the confirmation page.
	 */
	public String clusterIdAsString = null;
	
	/**
	 * Holds the status text of the create call, and each add-member status is appended on a new
	 * line; the finish page shows it.
	 */
	public String createClusterResult = "";
	/**
	 * Set only when createCluster returns status 0; the Finish click handler refreshes all hosts
	 * only when it is true.
	 */
	public boolean refresh = false;


	public static final int PCI_FCODE_SIZE = 0x020000; // 128K
	public static final int SBUS_FCODE_SIZE = 0x030000; // 192K

	/**
	 * Page names serve both as keys for addPanel and as the values compared in handleSwitch, so
	 * the four localized strings must differ from one another.
	 */
	public final String WIZARD_HOST_SELECTION_PANEL = HBAConstants.getString( "SAN_OptionROM_Wizard_Host_Selection_Step" );
	public final String WIZARD_ADAPTER_SELECTION_PANEL = HBAConstants.getString( "Cluster_Wizard_Adapter_Selection_Step" );
	public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString( "SAN_NVRAM_File_Wizard_Confirm__Step" );
	public final String WIZARD_FINISH_PANEL = HBAConstants.getString( "SAN_NVRAM_File_Wizard_Finish_Step" );
	public final String WIZARD_NULL_PANEL = ""; 

	// Host Selection panel
	Map<Host, Host> m_SelectedHostListVector = new HashMap<Host, Host>();
	/**
	 * Hosts of the chosen saved group, replaced by the ready timer or by the cache;
	 * populateAdapterList reads this map instead of the plain selection when group mode is on.
	 */
	Map<Host, Host> m_SelectedHostListVector2 = new HashMap<Host, Host>();

	/**
	 * Keyed by "host name - adapter name"; populateAdapterList rebuilds it on every call and
	 * reuses the old wrapper object whenever a key reappears.
	 */
	Map<String, FlashWizardAdapter> m_AvailableAdaptersHashMap = new HashMap<String, FlashWizardAdapter>();
	/**
	 * fillAdapterLists leaves its keys out of the available list and lists them as already
	 * selected.
	 */
	Map<String, FlashWizardAdapter> m_SelectedAdaptersHashMap = new HashMap<String, FlashWizardAdapter>();
	/**
	 * buildConfirmText walks this map and writes one host line per wrapper that has an adapter.
	 */
	Map<String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter>();
	Map<Integer, FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer, FlashWizardAdapter>();

	/**
	 * Looked up per adapter wrapper by buildConfirmText; a missing entry prints "Skipped." for
	 * that adapter.
	 */
	private Map<FlashWizardAdapter, String> m_SelectedImageFileHashMap = new HashMap<FlashWizardAdapter, String>();
	
	// create the hashmap of the hosts with the host groups, we use this cache so that
	// only when the user select Update host group for the first time, we call
	// gethostinfo to get the web service call, and then just use the hashmap
	private Map<String , Map<Host, Host>> hostGroupCache = new HashMap<String, Map<Host,Host>>();
	private ConnectionManager m_Connections = ConnectionManager.instance();


	private WizardBasePanel wizardPanel;

	/**
	 * The four pages are built in init in wizard order; handleSwitch and the callbacks reach them
	 * through these fields.
	 */
	private ConfigWizardHostSelectionPanel m_hostSelectionPanel = null;
	private ConfigWizardAdapterSelectionPanel m_adapterSelectionPanel = null;
	private ConfigWizardConfirmationPanel m_confirmationPanel = null;
	private ConfigWizardFinishPanel m_finishPanel = null;
	
	// The CommonWizardDialog dialog which instantiates this class
	CommonWizardDialog m_Parent = null;    

	/**
	 * handleSwitch updates this first, and the Next handler reads it so that Next on the finish
	 * page closes the dialog instead of advancing.
	 */
	String m_CurrentPanelDisplayed = "";  // Keep track of current panel being displayed.

	// positions in wizard
	private final int POSITION_HOST_SELECTION = 0;
	private final int POSITION_ADAPTER_SELECTION = 1;
	private final int POSITION_CONFIRMATION = 2;
	private final int POSITION_FINISH = 3;

	public static final int STATUS_GOOD_REBOOT_REQD = 1;

	public List<Host> pauseAlarmClients = new ArrayList<Host>();
	public Map<String, Host> pausedAlarms = new HashMap<String, Host>();

	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/**
	 * IDs of selected adapters beyond the first two, queued by sendCall and taken from the front
	 * by addMembers, one per call.
	 */
	Vector<String> clusterMemberToGetAdded = new Vector <String>();
	/**
	 * Saved by sendCall so each addMembers call can name the cluster's primary adapter.
	 */
	BigInteger m_primaryHbaId = new BigInteger("0");
	String m_clusterId = null;
	/**
	 * Device instance of the primary adapter, saved by sendCall and reused for every member call.
	 */
	int m_deviceInstanceForAccess = 0;
	
	public HashMap <?, ?> m_HostPasswordHashmap = new HashMap <Object, Object>();


	/**
	 * Constructs a new create cluster wizard inside the given dialog.
	 */
	public CreateClusterWizardDialog2(CommonWizardDialog parent) {
		// The parent is kept so that Cancel, and Next on the finish page, can hide the whole
		// dialog.
		this.m_Parent = parent;
		init();
	}

	private ConnectionManager manager = ConnectionManager.instance();
	/**
	 * Free FCA adapters found by checkForFreeAdapters; sendCall matches selected entries against
	 * their serial numbers.
	 */
	Vector <Adapter> aList = new Vector<Adapter>();
	/**
	 * An ID must be 8 to 16 characters inclusive; the same minimum decides in checkForFreeAdapters
	 * whether an adapter already belongs to a cluster.
	 */
	private final int CLUSTER_ID_MIN_LENGTH = 8; 
	private final int CLUSTER_ID_MAX_LENGTH = 16;
	public static final String CLASS_NAME = "CreateClusterWizardDialog";
	/**
	 * Step number handed to the help lookup; handleSwitch sets 1 for the first two pages, 2 for
	 * confirmation and 3 for finish.
	 */
	private Integer currentStep = 1;

	/**
	 * Counts FCA adapters on all connected hosts whose cluster ID is null or shorter than 8
	 * characters, and appends each one to aList. Two or more returns true; one or none shows a
	 * matching dialog, clears showWizard and returns false. Example: host A has adapters with IDs
	 * null and "ABCDEFGH", host B has one with "abc"; the count is 2 (null and "abc"), so the
	 * result is true.
	 */
	public boolean checkForFreeAdapters() {
		
        Host[] hostList = manager.getHostList();
        Host host = null;
        int adapterCount = 0;
        
        for (int i=0; i < hostList.length; i++) {
        	host = hostList[i];
        	
        		// Slots of the adapter array may be null, which is why each one is checked before
        		// use.
        		Adapter[] adapterList = host.getAdapterList();
        	
				// Every position in the host's adapter list is examined.
				for ( int j=0; j < adapterList.length; j++ ) 
				{
					Adapter a = adapterList[j];
					
					// filter adapters
					if ( 
							a != null && 
							a.isFCAAdapter()) 
					{
						// A non-null ID of at least 8 characters marks the adapter as already
						// clustered, so it is skipped; e.g. "abc" (3) counts as free, "ABCDEFGH"
						// (8) does not.
						if (   a.getClusterId() == null || a.getClusterId().length() < CLUSTER_ID_MIN_LENGTH) {
						    aList.add(a);
						    adapterCount++;
						}
				    }
				}
        	
        }
        
		// Creating a cluster needs a primary and a secondary, so at least two free adapters are
		// required.
		if (adapterCount > 1)
			return true;
		else if (adapterCount == 1) {
			
			MessageDisplayDialog box = new MessageDisplayDialog("Not Enough Available Adapters",
					"There are not enough available adapters to create a cluster.");
			box.center();
			box.show();
		}
		else {
			MessageDisplayDialog box = new MessageDisplayDialog("No Available Adapters",
					"There are no available adapters to create a cluster.");
			box.center();
			box.show();
		}
		showWizard = false;
		return false;
		
	}
	
	/**
	 * Builds the wizard shell, adds the four pages and wires the buttons. wizardPanel must exist
	 * before the pages are built, because their constructors call wizardPanel.getNextButton().
	 */
	protected void init() 
	{
	
		// create the full wizard, starting with the host selection panel
		wizardPanel = new WizardBasePanel();
		this.add(wizardPanel);
							
		this.setCellHorizontalAlignment(wizardPanel, ALIGN_CENTER );

		m_hostSelectionPanel = new ConfigWizardHostSelectionPanel();
		wizardPanel.addPanel(WIZARD_HOST_SELECTION_PANEL, m_hostSelectionPanel,
				POSITION_HOST_SELECTION);
		m_hostSelectionPanel.setWidth("100%");

		m_adapterSelectionPanel = new ConfigWizardAdapterSelectionPanel();
		wizardPanel.addPanel(WIZARD_ADAPTER_SELECTION_PANEL, m_adapterSelectionPanel,
				POSITION_ADAPTER_SELECTION );
		m_adapterSelectionPanel.setWidth("100%");

		m_confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, m_confirmationPanel, POSITION_CONFIRMATION);
		m_confirmationPanel.setWidth("100%");

		m_finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel, POSITION_FINISH);
		m_finishPanel.setWidth("100%");

		// The stock Finish button is removed; handleSwitch relabels Next as Finish on the last
		// page.
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());
		SANsurferButton helpButton = new SANsurferButton(); 
		helpButton.setHTML( HTMLHelper.imageWithText(  GWT.getModuleBaseURL()
				+ "gwtcomp-icons/1rightarrow.png", " Help ") );
		wizardPanel.getButtonPanel().addButton(helpButton);

		helpButton.addClickHandler(new ClickHandler(){
			public void onClick( ClickEvent event ){
				// The help page depends on currentStep, so it follows the last page set by
				// handleSwitch.
				Window.open(WizardBaseVPanel.getHelpFile("CreateClusterWizardDialog", currentStep), 
						"ConvergeConsole_Help", "" );
			}
		});


		wizardPanel.addPanelListener(new WizardPanelListener() {
			public void onPageSwitch(String name) {
				// The page name is logged through the service before handleSwitch acts on it.
				MainEntryPoint.getService().warn(name, CallBackUtil.callBackTrace);
				handleSwitch(name);
			}
		});
		// The page listener is added before this first display, so the opening page switch can
		// also reach handleSwitch.
		wizardPanel.displayPanel(WIZARD_HOST_SELECTION_PANEL);

		wizardPanel.getNextButton().addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {
				// On the finish page Next acts as Finish; the extra handler added in handleSwitch
				// runs for the same click.
				if (m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL)) {
					m_Parent.hide();
				} else {
					wizardPanel.displayNextPanel();
				}
			}
		});

		wizardPanel.getPreviousButton().addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {
				wizardPanel.displayPreviousPanel();
			}
		});
		wizardPanel.getCancelButton().addClickHandler( new ClickHandler(){
			public void onClick(ClickEvent event) {
				// Cancel only hides the dialog; no cluster request is sent before the finish page.
				m_Parent.hide();
			}
		});

		wizardPanel.setVisible(true);
		
		// attachIds does nothing unless automation testing is enabled.
		attachIds();

	} // init()


	/**
	 * Hands named widgets to the test driver; the radio buttons and group list are taken from the
	 * adapter page, not from the host page.
	 */
	private void attachIds()
	{
		if (testDriver.isAutomationEnabled()){
			Map<String, Widget> widgetMap = new HashMap<String, Widget>(); 
			widgetMap.put("nextButton", wizardPanel.getNextButton());
			widgetMap.put("finishButton", wizardPanel.getFinishButton());
			widgetMap.put("radioHost", m_adapterSelectionPanel.radio1);
			widgetMap.put("radioGroup", m_adapterSelectionPanel.radio2);
			widgetMap.put("groupFileList", m_adapterSelectionPanel.m_FileList);
			testDriver.attachIdForSANNVRamFileWizard(widgetMap);
		}
	}


	/**
	 * Prepares and checks the page being entered: host selection sets the Next state, adapter
	 * selection loads adapters (directly, or after connecting a saved group), confirmation checks
	 * the member count and cluster ID, and finish sends the create request.
	 */
	private void handleSwitch( String name )
	{
		// Stored before any branch so the Next handler always sees the page now shown.
		m_CurrentPanelDisplayed = name;
		
		// Next is disabled when the adapter page's selected list is empty in host mode, or when no
		// group name is set in group mode.
		if( name.equals(WIZARD_HOST_SELECTION_PANEL) ) 
		{
			int iSize = 0;
			// The adapter page creates its list models only when hosts existed at construction, so
			// a null model counts as size 0.
			if ( m_adapterSelectionPanel.m_ListModel2 != null )
			{
				iSize = m_adapterSelectionPanel.m_ListModel2.getSize();
			}
			// disable the next button when nothing is selected
			if( ( m_adapterSelectionPanel.isGroupSelected == false &&  iSize == 0 )
					||
					( m_adapterSelectionPanel.isGroupSelected == true && 
					m_adapterSelectionPanel.groupName == null ) )
				wizardPanel.getNextButton().setEnabled(false);
			currentStep = 1;
			}
		else if( name.equals(WIZARD_ADAPTER_SELECTION_PANEL)  )  
		{
			// Next stays disabled until an Add action on the adapter page enables it.
			wizardPanel.getNextButton().setEnabled(false); // Enable when ready
			// Group mode: Previous is disabled while the group's hosts connect, and the adapter
			// lists are filled only when the timer sees the connection finish.
			if( m_hostSelectionPanel.isGroupSelected == true ) 
			{
				// make sure the group is completely connected, so we always have
				// the full list of the members, and thus all the adapters
				
				m_adapterSelectionPanel.updateProgress( 0 );

				// show the progress bar, so don't let user go back to host selection 
				// panel to make sure we do not have overlaps in adapters
				wizardPanel.getPreviousButton().setEnabled(false);

				// call hostInfo for the group
				populateFileTableFromHostGroup();
			} else {
				// Host mode: the adapter lists are built at once from the hosts chosen on the
				// first page.
				m_adapterSelectionPanel.fillAdapterLists();
			}
			currentStep = 1;
		}
		else if( name.equals(WIZARD_CONFIRM_PANEL) )  
		{
			// A cluster needs at least a primary and a secondary, so fewer than 2 selected entries
			// sends the user back to the adapter page.
			if (m_adapterSelectionPanel.m_ListModel2.size() < 2) {
				
				MessageDisplayDialog box = new MessageDisplayDialog("Not Enough Members",
						"Please select at least 2 members.");
				box.center();
				box.show();
				
				wizardPanel.displayPreviousPanel();
			} else {
			
			wizardPanel.getPreviousButton().setEnabled( true );  
			wizardPanel.getNextButton().setEnabled( true );  
			wizardPanel.getCancelButton().setEnabled( true );  
			// The summary is rebuilt on every visit because the selection may have changed since
			// the last one.
			m_confirmationPanel.buildConfirmText();
			
			}
			
			// A null ID means the box never lost focus with a value. Length is then checked
			// against 8..16: "clusterA01" (10) passes, "abc" (3) or a 17-character ID sends the
			// user back.
			if ( clusterIdAsString == null ) {
				
				MessageDisplayDialog box = new MessageDisplayDialog("Missing Cluster ID",
						"Please enter a Cluster ID.");
				box.center();
				box.show();
				
				wizardPanel.displayPreviousPanel();
			}
			else if ( clusterIdAsString.length() < CLUSTER_ID_MIN_LENGTH || clusterIdAsString.length() > CLUSTER_ID_MAX_LENGTH ) {
				
				MessageDisplayDialog box = new MessageDisplayDialog("Invalid Cluster ID",
						"Please enter a Cluster ID length between 8 and 16 characters.");
				box.center();
				box.show();
				
				wizardPanel.displayPreviousPanel();
			}
			currentStep = 2;
		}
		else if( name.equals(WIZARD_FINISH_PANEL) )  
		{
			
			// The create request starts as soon as the finish page appears; Previous and Cancel
			// are disabled so the user cannot leave while the calls are in flight.
			sendCall();
			wizardPanel.getPreviousButton().setEnabled( false );  
			wizardPanel.getCancelButton().setEnabled( false );  
			wizardPanel.getNextButton().setEnabled( true );  
			// The Next button is reused as Finish and only relabelled, so the init handler that
			// hides the dialog still fires on it.
			final Button finishBtn = wizardPanel.getNextButton();
			finishBtn.setHTML( HTMLHelper.imageWithText(  GWT.getModuleBaseURL()
					+ "gwtcomp-icons/1rightarrow.png", " Finish ") );
			finishBtn.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent arg0) {
					// Host data is refreshed only if callbackCreateCluster saw status 0.
					if (refresh)
						MainEntryPoint.instance().refreshAllHosts();
				}
			});
			currentStep = 3;
		}
	}
	
	/**
	 * Matches each selected entry against aList by serial number, ignoring case, and stops at the
	 * first match. Entry 0 supplies the device instance, primary adapter ID and client IP, entry 1
	 * the secondary ID, and later entries queue their IDs for addMembers. Example: selection [S1,
	 * S2, S3] gives hba1 = id(S1), hba2 = id(S2) and a queue of [id(S3)].
	 */
	public void sendCall() {
		String hba1 = null, hba2 = null;
		int deviceInstanceForAccess = 0;
		for ( int r = 0; r < m_SelectedAdapterListVector.size(); r++  ) {
			
        	for ( int i=0; i < aList.size(); i++ ) {
        		if ( r == 0 && m_SelectedAdapterListVector.get(r).equalsIgnoreCase(aList.get(i).getSerialNumber()) ) {
        			MainEntryPoint.getService().warn(m_SelectedAdapterListVector.get(r), CallBackUtil.callBackTrace);
        			deviceInstanceForAccess = aList.get(i).getM_ideviceInstanceForAccess();
        			hba1 = aList.get(i).getAdapterId().toString();
        			clientIP = aList.get(i).getHost().getM_connectionClientIP();
        			break;
        		}
        		else if (r == 1 && m_SelectedAdapterListVector.get(r).equalsIgnoreCase(aList.get(i).getSerialNumber())) {
        			MainEntryPoint.getService().warn(m_SelectedAdapterListVector.get(r), CallBackUtil.callBackTrace);
        			hba2 = aList.get(i).getAdapterId().toString();
        			break;
        		}
        		else if( m_SelectedAdapterListVector.get(r).equalsIgnoreCase(aList.get(i).getSerialNumber()) ) {
        			MainEntryPoint.getService().warn(m_SelectedAdapterListVector.get(r), CallBackUtil.callBackTrace);
        			clusterMemberToGetAdded.add(aList.get(i).getAdapterId().toString());
        			break;
        		}
        	}
		}
		
		// Adapter IDs travel as decimal strings into BigInteger. Both the first and second entries
		// must have matched an adapter; otherwise hba1 or hba2 is still null and the BigInteger
		// constructor throws.
		BigInteger primaryHbaId = new BigInteger(hba1);
		m_primaryHbaId = primaryHbaId;
		BigInteger secondaryHbaId = new BigInteger(hba2);
		String clusterId = clusterIdAsString;
		m_deviceInstanceForAccess = deviceInstanceForAccess;
		// Asynchronous; the reply goes to callbackCreateCluster, which starts adding members.
		MainEntryPoint.getService().createCluster(clientIP, deviceInstanceForAccess, primaryHbaId, secondaryHbaId, clusterId, callbackCreateCluster);
	}

	/**
	 * Takes the oldest queued member ID, removes it, and asks the same client to add it under the
	 * saved primary and the cluster ID. Callers call it only when the queue is not empty, since
	 * get(0) on an empty Vector throws.
	 */
	public void addMembers() {
		String memberToAdd = clusterMemberToGetAdded.get(0);
		BigInteger m_memberHbaId = new BigInteger(memberToAdd);
		clusterMemberToGetAdded.remove(0);
		MainEntryPoint.getService().addMemberToCluster(clientIP, m_deviceInstanceForAccess, m_primaryHbaId, m_memberHbaId, clusterIdAsString, callBackAddMemberToCluster);
	}
	
	/**
	 * On failure nothing changes, so the finish page keeps the text it had before.
	 */
	final AsyncCallback<?> callbackCreateCluster = new AsyncCallback<Object>(){
		public void onFailure( Throwable caught ) {
		}
		public void onSuccess(Object result) {
			Status cbResult = (Status) result;
			// The status code becomes the first line of the result text shown on the finish page.
			createClusterResult = FcaReturnStatusToText.getStatus(cbResult.iStatus);
			MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(cbResult.iStatus), CallBackUtil.callBackTrace);
			
			// Status 0 means success: refresh is set, and queued members are added before the
			// finish text is built. Any other status builds the finish text at once, and no member
			// is added.
			if (cbResult.iStatus == 0) {
				refresh = true;
				if (clusterMemberToGetAdded.size() > 0)
					addMembers();
				else
					m_finishPanel.buildFinishText();
			} else {
				m_finishPanel.buildFinishText();
			}

		}
	};
	
	/**
	 * Appends each member's status on a new line. The chain continues only on status 0, so one
	 * failure stops the rest: with 3 queued members and the second failing, the text holds the
	 * create line and 2 member lines, and the third member is never sent.
	 */
	final AsyncCallback<?> callBackAddMemberToCluster = new AsyncCallback<Object>(){
		public void onFailure( Throwable caught ) {
		}
		public void onSuccess(Object result) {
			Status cbResult = (Status) result;
			createClusterResult += "\n" + FcaReturnStatusToText.getStatus(cbResult.iStatus);
			MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(cbResult.iStatus), CallBackUtil.callBackTrace);
			if (cbResult.iStatus == 0) {
				if (clusterMemberToGetAdded.size() > 0)
					addMembers();
				else
					m_finishPanel.buildFinishText();
			} else {
				m_finishPanel.buildFinishText();
			}
		}
	};
	
	/**
	 * Go back to the previous wizard panel
	 */
	public void backToConfirmPanel() {
		// Steps back exactly one page from whatever page is shown; which page that is doesn't
		// matter here.
		MainEntryPoint.getService().warn(
				"SANNVRAMFileWizardDialog/backToConfirmPanel: ",
				CallBackUtil.callBackTrace);
		wizardPanel.displayPreviousPanel();
	}

	public WizardBasePanel getWizardPanel() {
		return wizardPanel;
	}
	public void setWizardPanel(WizardBasePanel wizardPanel) {
		this.wizardPanel = wizardPanel;
	}

	/**
	 * First panel - displays host list on client machine
	 *
	 */
	public class ConfigWizardHostSelectionPanel extends VerticalPanel
	{

		/**
		 * Shadows the outer CLASS_NAME inside this page.
		 */
		private final String CLASS_NAME = "ConfigWizardHostSelectionPanel"; 
		
		// Variable Declaration
		SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		// List GUI components
		public ListBoxGWT m_HostList = null;
		public ListBoxGWT m_HostListSelected = null;
		/**
		 * Host names not yet chosen; the list box draws from this model, so changes show only
		 * after update().
		 */
		public DefaultListModel m_ListModel1 = null;
		/**
		 * Chosen host names. Both models stay null when no hosts exist at construction, and
		 * handleSwitch checks for that.
		 */
		public DefaultListModel m_ListModel2 = null;
		VerticalPanel        m_SelectionjPanel   = new VerticalPanel();

		SANsurferButton m_RemovejButton      = new SANsurferButton( "< Remove",     4 );
		SANsurferButton m_AddjButton         = new SANsurferButton( "Add >",        4 );
		SANsurferButton m_RemoveAlljButton   = new SANsurferButton( "<< Remove All",4 );
		SANsurferButton m_AddAlljButton      = new SANsurferButton( "Add All >>",   4 );
		SANsurferStaticLabel      m_CurrentHostsjLabel = new SANsurferStaticLabel();
		SANsurferStaticLabel      m_SelectedHostsjLabel= new SANsurferStaticLabel();
		
		/**
		 * Both buttons use the same group name, so choosing one clears the other.
		 */
		SansurferRadioButton radio1 = new SansurferRadioButton( "hostselection", "Update connected hosts");
		SansurferRadioButton radio2 = new SansurferRadioButton( "hostselection", "Update saved host group");
		VerticalPanel innerVerticalPanel = new VerticalPanel();
		HorizontalPanel horizPanel = new HorizontalPanel();
		HorizontalPanel selectFilePanel = new HorizontalPanel();
		HorizontalPanel warningPanel = new HorizontalPanel();
		HorizontalPanel dummyPanel = new HorizontalPanel();
		VerticalPanel radioPanel = new VerticalPanel();
		
		// File List box
		ListBox m_FileList = null;
		/**
		 * True in saved group mode; it starts true when there are no connected hosts, because then
		 * only the group list is offered.
		 */
		boolean isGroupSelected = false;
		/**
		 * Set from the first group when the list loads and again on each click;
		 * populateFileTableFromHostGroup uses it as the cache key.
		 */
		String groupName = null;
		Image image = new Image( "com.rennemex.qms.hba.gwt.Main/icon-warning.gif" );
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel(
				"There are no connected hosts or saved host groups to update.  FabricCache is not " +
				"supported with this wizard.");

		/**
		 * Constructor
		 */
		public ConfigWizardHostSelectionPanel()
		{
			super();
			
			this.setHeight("450px");

			// get the host list for the wizard from the connection manager
			Host[] hosts = m_Connections.getHostListForWizard();
			
			// Set text to display on this panel
			m_CaptionLabel.setText( HBAConstants.getString( "ConfigWizardHostSelectionPanelText" ));
			m_PanelHeaderLabel.setText( "Host Selection" );

			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel( null, "10px" ) );
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel( null, "10px" ) );
			innerVerticalPanel.add(radioPanel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel( null, "10px" ) );
			
			// List of saved host group names, filled by callbackAppFileList.
			m_FileList = new ListBox();
			m_FileList.setVisibleItemCount(10);
			m_FileList.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent arg0) {
					// On an empty list getSelectedIndex returns -1, which getItemText cannot take,
					// so the count is checked first.
					if (m_FileList.getItemCount() != 0)
						groupName = m_FileList.getItemText( m_FileList.getSelectedIndex() );
				}
			});

			m_FileList.setSize("200px","250px");
			selectFilePanel.add( m_FileList );
			
			// fetch the saved host group list
			MainEntryPoint.getService().getAppFileList(
	                MainEntryPoint.baseDir, 0,
	                callbackAppFileList);

            // With connected hosts, both modes are offered and connected hosts are the default.
            if( hosts != null && hosts.length > 0 )
            {
                radio1.setValue(true);
                radio1.addClickHandler(radio1ClickHandler);
                radio2.addClickHandler(radio2ClickHandler);

                radioPanel.add(radio1);
                radioPanel.add(radio2);
                
    			m_ListModel1 = new DefaultListModel();

    			for ( int i=0; i<hosts.length; i++ )
    			{
                    // Hosts for which isNovellHost is true are not offered.
                    if (!hosts[i].isNovellHost())
                        m_ListModel1.addElement(hosts[i].getHostName());
    			}

    			m_HostList = new ListBoxGWT(m_ListModel1 );
    			m_HostList.setSize("150px", "230px");
    			m_ListModel2 = new DefaultListModel();
    			m_HostListSelected = new ListBoxGWT(m_ListModel2 );
    			m_HostListSelected.setSize("150px", "230px");

    			m_CurrentHostsjLabel.setText("Connected Host(s):  ");
    			m_SelectedHostsjLabel.setText("Selected Host(s):  ");

    			m_RemovejButton.addClickListener( new ClickListener() {
    				public void onClick(Widget sender) {
    					m_RemovejButton_actionPerformed();
    				}
    			});


    			m_AddjButton.addClickListener( new ClickListener()
    			{
    				public void onClick(Widget sender) {
    					m_AddjButton_actionPerformed();
    				}
    			});


    			m_RemoveAlljButton.addClickListener( new ClickListener() {
    				public void onClick(Widget sender) {
    					m_RemoveAlljButton_actionPerformed();
    				}
    			});

    			m_AddAlljButton.addClickListener( new ClickListener()
    			{
    				public void onClick(Widget sender) {
    					m_AddAlljButton_actionPerformed();
    				}
    			});

    			m_AddjButton.setSize("120px", "30px");
    			m_AddAlljButton.setSize("120px", "30px");
    			m_RemovejButton.setSize("120px", "30px");
    			m_RemoveAlljButton.setSize("120px", "30px");

    	        VerticalPanel currentHostsPanel = new VerticalPanel();
    			currentHostsPanel.add( m_CurrentHostsjLabel );
    	        currentHostsPanel.add( m_HostList);
    	        VerticalPanel buttonPanel = new VerticalPanel();
    	        Label filler = new Label();
    	        filler.setHeight("15px");
    	        buttonPanel.add(filler);
    	        buttonPanel.add(m_AddjButton);
    	        buttonPanel.add(m_AddAlljButton);
    	        buttonPanel.add(m_RemovejButton);
    	        buttonPanel.add(m_RemoveAlljButton);

    	        VerticalPanel selectedHostsPanel = new VerticalPanel();
    	        selectedHostsPanel.add( m_SelectedHostsjLabel);
    	        selectedHostsPanel.add( m_HostListSelected);

    	        horizPanel.add(currentHostsPanel);
    	        horizPanel.add(buttonPanel);
    	        horizPanel.add(selectedHostsPanel);

    	        horizPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);

				innerVerticalPanel.add(horizPanel);
				// The group list is hidden until the second radio button is chosen.
				selectFilePanel.setVisible(false);
				innerVerticalPanel.add( selectFilePanel );

				innerVerticalPanel.setCellHorizontalAlignment(horizPanel, HasHorizontalAlignment.ALIGN_CENTER);
                
            }
            else
            {
            	// Without connected hosts, only the saved group mode is offered.
            	isGroupSelected = true;
                radio2.setValue(true);
                radioPanel.add(radio2);
                radio2.addClickHandler(radio2ClickHandler);

                horizPanel.setVisible(false);
        		
                // file list box on top of all needs to always be there
				innerVerticalPanel.add( selectFilePanel );
                
				m_FileList.setFocus(true);
                // initialize the nextbutton to true because we started with an active file
            	wizardPanel.getNextButton().setEnabled(true);
            }
            
			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.add(innerVerticalPanel);
			
            // The warning stays hidden until the group list callback finds neither hosts nor
            // groups.
            warningPanel.setVisible( false );
            warningPanel.setWidth("98%");
            image.setSize("15px", "15px");
            warningPanel.add( image );
            warningPanel.add( noHostsOrGroupsLabel );
            innerVerticalPanel.add(warningPanel);
            
            // dummyPanel is shown when both lists are hidden, so the page keeps its size.
            dummyPanel.setSize("450px", "250px");
            dummyPanel.setVisible(false);
            
            innerVerticalPanel.add(dummyPanel);
            
			this.add(outerHorizPanel);

			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			// Next is disabled here, after the branches above, which also covers the no-host
			// branch; the asynchronous group list callback enables it again once groups arrive in
			// group mode.
			wizardPanel.getNextButton().setEnabled(false);  

			
			this.setSpacing(4);
		}
		
		
		/**
		 * The server returns group names as one comma-separated string. Example: "grpA,grpB" gives
		 * two items, with grpA selected and stored as groupName. Null or empty leaves the list
		 * empty.
		 */
		final AsyncCallback callbackAppFileList = new AsyncCallback() {
			public void onFailure(Throwable caught) { 
				// A hidden host list means there are no connected hosts, so with no groups either,
				// the warning replaces the group controls.
				if (!horizPanel.isVisible())
				{
					warningPanel.setVisible( true );
					m_FileList.setVisible(false);
					radio2.setVisible(false);
					dummyPanel.setVisible(true);
				}

				if (isGroupSelected == true)
                {
					wizardPanel.getNextButton().setEnabled(false);
                }       				
			}
			public void onSuccess(Object result) {
				String fileList = (String)result;
				m_FileList.clear();
				
				if( fileList != null && !fileList.equalsIgnoreCase("") )
				{
					String delims = ",";
					StringTokenizer tokenizer = new StringTokenizer( fileList, delims );
					while( tokenizer.hasMoreTokens() )
					{
						String token = tokenizer.nextToken();
						m_FileList.addItem( token );
					} 
					m_FileList.setSelectedIndex(0);
					groupName = m_FileList.getItemText( 0 );
					
                 // Next depends on the group list only in group mode; in host mode the host
                 // selection decides it.
                 if (isGroupSelected == true)
                 {
                 	wizardPanel.getNextButton().setEnabled(true);
                 }
				}
				else
				{
					// if the listbox of hosts is not visible then there are
					// no hosts or groups and we don't show the next button
					if (!horizPanel.isVisible())
					{
						warningPanel.setVisible( true );
						m_FileList.setVisible(false);
						radio2.setVisible(false);
						dummyPanel.setVisible(true);
					}

					if (isGroupSelected == true)
					{
						wizardPanel.getNextButton().setEnabled(false);
					}
				}
			}
		}; 		
		
		/**
		 * Switches to connected-host mode; Next is enabled only when at least one host is already
		 * chosen.
		 */
		ClickHandler radio1ClickHandler = new ClickHandler()
		{
			public void onClick(ClickEvent arg0) 
			{
				horizPanel.setVisible(true);
				selectFilePanel.setVisible(false);
				isGroupSelected = false;
				if ( m_SelectedHostListVector.size() > 0 )
					wizardPanel.getNextButton().setEnabled(true);  
				else
					wizardPanel.getNextButton().setEnabled(false);  
			}
		};
		
		/**
		 * Switches to group mode; Next is enabled only when there are groups, and is otherwise
		 * left as it was.
		 */
		ClickHandler radio2ClickHandler = new ClickHandler()
		{
			public void onClick(ClickEvent arg0) 
			{
				horizPanel.setVisible(false);
				selectFilePanel.setVisible(true);
				isGroupSelected = true;
				m_FileList.setFocus(true);
				// make sure we have files in group
				if (m_FileList.getItemCount() != 0)
					wizardPanel.getNextButton().setEnabled(true);  
			}
		};
		
		/**
		 * With no host highlighted, moves the first host not yet chosen; otherwise moves every
		 * highlighted host that isn't already chosen. The chosen list is then re-added from its
		 * last entry to its first, so its order flips on each Add: [h1, h2] becomes [h2, h1].
		 * Finally the chosen names are removed from the available list, and the host map is
		 * rebuilt by case-insensitive name match against the current wizard hosts.
		 */
		void m_AddjButton_actionPerformed()
		{
			Object[] items = m_HostList.getSelectedValues();
			if (items.length <= 0) {
				// nothing selected, add the first host not yet selected
				for ( int i=0; i < m_ListModel1.size(); i++ )
				{
					String item = (String) m_ListModel1.elementAt( i );
					if ( m_ListModel2.contains( item ) == false )
					{
						m_ListModel2.addElement( item );

						Object [] selectedItems = new Object[m_ListModel2.size()];
						String [] names = new String[m_ListModel2.size()];
						m_ListModel2.copyInto( selectedItems );
						m_ListModel2.removeAllElements();
						for ( int j=selectedItems.length - 1; j >= 0; j-- )
						{
							m_ListModel2.addElement( selectedItems[j] );
							names[j] = (String) selectedItems[j];
						}

						for ( int j=selectedItems.length - 1; j >= 0; j-- )
						{
							m_ListModel1.removeElement( selectedItems[j] );
						}

						m_SelectedHostListVector.clear();
						Host [] hosts = m_Connections.getHostListForWizard();
						for ( int j = 0; j < names.length; j++ )
						{
							for ( int k = 0; k < hosts.length; k++ )
							{
								if ( names[j].equalsIgnoreCase( hosts[k].getHostName()) )
								{
									m_SelectedHostListVector.put(hosts[k], hosts[k]);
									// Logs the running host count at trace level 400.
									MainEntryPoint.getService().traceAt(400, "We got " + m_SelectedHostListVector.size() + " hosts.", CallBackUtil.callBackTrace); 
									break;
								}
							}
						}
						// since we added some hosts, the removeall button need to be enabled
						m_RemovejButton.setEnabled(true);
						m_RemoveAlljButton.setEnabled(true);
						break;
					}
				}
			}
			 else{
			for ( int i=0; i < items.length; i++ )
			{
				if ( m_ListModel2.contains( items[i] ) == false )
					m_ListModel2.addElement( items[i] );
			}

			Object [] selectedItems = new Object[m_ListModel2.size()];
			String [] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto( selectedItems );
			m_ListModel2.removeAllElements();
			for ( int i=selectedItems.length - 1; i >= 0; i-- )
			{
				m_ListModel2.addElement( selectedItems[i] );
				names[i] = (String) selectedItems[i];

			}

			for ( int i=selectedItems.length - 1; i >= 0; i-- )
			{
				m_ListModel1.removeElement( selectedItems[i] );
			}

			m_SelectedHostListVector.clear();
			Host [] hosts = m_Connections.getHostListForWizard();
			for ( int i = 0; i < names.length; i++ )
			{
				for ( int j = 0; j < hosts.length; j++ )
				{
					if ( names[i].equalsIgnoreCase( hosts[j].getHostName()) )
					{
						m_SelectedHostListVector.put(hosts[j], hosts[j]);
						MainEntryPoint.getService().traceAt(400, "We got " + m_SelectedHostListVector.size() + " hosts.", CallBackUtil.callBackTrace); 
						break;
					}
				}
			}
			// since we added some hosts, the removeall button need to be enabled
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);

			}
					{
						// When no host is left to add, both Add buttons are disabled.
						int iSize = m_ListModel1.getSize();
						if(iSize == 0)
						{
							m_AddjButton.setEnabled(false);
							m_AddAlljButton.setEnabled(false);
						}else{
							m_RemovejButton.setEnabled(true);
							m_RemoveAlljButton.setEnabled(true);
						}

						m_HostList.update();
						m_HostListSelected.update();
			     
					}
					// Any Add enables Next.
					wizardPanel.getNextButton().setEnabled( true );  
		}
			
		/**
		 * Moves highlighted chosen hosts back to the available list, or the top entry when none is
		 * highlighted. Each removal shifts later entries up by one, so the i-th index is reduced
		 * by i: a selection of [1, 3] removes index 1, then index 2, which holds the entry that
		 * was at 3. This needs the indices in ascending order.
		 */
		void m_RemovejButton_actionPerformed()
		{
			int [] iSelection = m_HostListSelected.getSelectedIndices();

			// if nothing is selected, auto select the top one
			if ( iSelection.length > 0 )
			{
				for ( int i = 0; i < iSelection.length; i++ )
				{
					if ( iSelection[i] != 0 )
						iSelection[i] = iSelection[i] - i;
				
					Object obj = m_ListModel2.elementAt( iSelection[i] );

					if ( m_ListModel1.contains( obj ) == false )
					{
						m_ListModel1.addElement( obj );
					}

					if ( m_ListModel2.contains( obj ) == true )
					{
						m_ListModel2.removeElement( obj );
					}
				}
			}
			else
			{
				// With nothing highlighted the top entry is taken; Remove is disabled whenever the
				// chosen list is empty, so index 0 exists here.
				Object obj = m_ListModel2.remove( 0 );
				m_ListModel1.addElement( obj );
			}

			int iSize = m_ListModel1.getSize();
			if ( iSize > 0)
			{
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);
			}
			
			iSize = m_ListModel2.getSize();
			
			// An empty chosen list disables Remove and Next and empties the host map.
			if ( iSize == 0 )
			{
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);
				wizardPanel.getNextButton().setEnabled(false);
				m_SelectedHostListVector.clear();
			}
			else
			{
				String [] names = new String[iSize];
				for ( int i = 0; i < iSize; i++ )
				{
					names[i] = (String) m_ListModel2.elementAt( i );
				}

				// The host map is rebuilt from the remaining names rather than edited, so it
				// always matches the chosen list.
				m_SelectedHostListVector.clear();
				Host [] hosts = m_Connections.getHostListForWizard();
				for ( int i = 0; i < names.length; i++ )
				{
					for ( int j = 0; j < hosts.length; j++ )
					{
						if ( names[i].equalsIgnoreCase( hosts[j].getHostName()) )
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
		 * Moves every available host to the chosen list, skips duplicates, and flips the chosen
		 * list's order in the same way as Add.
		 */
		void m_AddAlljButton_actionPerformed()
		{
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);
			
			for ( int i=0; i < m_ListModel1.size(); i++ )
			{
				if( m_ListModel2.contains(m_ListModel1.elementAt(i))==false )
					m_ListModel2.addElement( m_ListModel1.elementAt(i) );
			}

			Object [] selectedItems = new Object[m_ListModel2.size()];
			String [] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto( selectedItems );
			m_ListModel2.removeAllElements();
			for ( int i=selectedItems.length - 1; i >= 0; i-- )
			{
				m_ListModel2.addElement( selectedItems[i] );
				names[i] = (String) selectedItems[i];
			}

			m_ListModel1.removeAllElements();

			m_SelectedHostListVector.clear();
			Host [] hosts = m_Connections.getHostListForWizard();
			for ( int i = 0; i < names.length; i++ )
			{
				for ( int j = 0; j < hosts.length; j++ )
				{
					if ( names[i].equalsIgnoreCase( hosts[j].getHostName()) )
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
		 * Returns every chosen host to the available list, skips names already there, and empties
		 * the host map; Next is then disabled.
		 */
		void m_RemoveAlljButton_actionPerformed()
		{
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);

			m_SelectedHostListVector.clear();
			Object [] selectedItems = new Object[m_ListModel2.size()];
			String [] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto( selectedItems );

			for ( int i=selectedItems.length - 1; i >= 0; i-- )
			{
				if ( m_ListModel1.contains( selectedItems[i] ) == false )
				{
					m_ListModel1.addElement( selectedItems[i] );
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
	 * Second panel - cluster ID entry and adapter selection
	 *
	 */
	public class ConfigWizardAdapterSelectionPanel extends VerticalPanel
	{

		/**
		 * Range 0 to 100: set to 0 when a group starts connecting, moved by the HostGroupManager
		 * callback, and set to 100 when the adapter lists are filled.
		 */
		ProgressBar progressBar = new ProgressBar(0.0, 100.0);

		/**
		 * Number of available adapters after the last populateAdapterList.
		 */
		private int m_NumRows = 0;
		private int tableRow = 1;

		private SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		// List GUI components
		public ListBoxGWT m_AdaptersList = null;
		public ListBoxGWT m_HostAdapterList = null;
		public ListBoxGWT m_HostList = null;
		public ListBoxGWT m_HostListSelected = null;
		/**
		 * Filled by the constructor with host names, but fillAdapterLists replaces them with
		 * available adapter keys.
		 */
		public DefaultListModel m_ListModel1 = null;
		/**
		 * Selected adapter keys; their order gives the primary, the secondary and any extra
		 * members.
		 */
		public DefaultListModel m_ListModel2 = null;
		VerticalPanel        m_SelectionjPanel   = new VerticalPanel();

		SANsurferStaticLabel      m_CurrentAdaptersLabel = new SANsurferStaticLabel();
		SANsurferStaticLabel      m_SelectedHostsjLabel= new SANsurferStaticLabel();
		SANsurferButton m_RemovejButton      = new SANsurferButton( "< Remove",     4 );
		SANsurferButton m_AddjButton         = new SANsurferButton( "Add >",        4 );
		SANsurferButton m_RemoveAlljButton   = new SANsurferButton( "<< Remove All",4 );
		SANsurferButton m_AddAlljButton      = new SANsurferButton( "Add All >>",   4 );
		SANsurferStaticLabel      m_CurrentHostsjLabel = new SANsurferStaticLabel();
		/**
		 * Its value reaches clusterIdAsString only when it loses focus.
		 */
		SansurferAdvancedTextBox cIdTxtBox = new SansurferAdvancedTextBox("Cluster ID");
		SANsurferStaticLabel      cIdLbl= new SANsurferStaticLabel("Cluster ID:");
		
		SansurferRadioButton radio1 = new SansurferRadioButton( "hostselection", "Update connected hosts");
		SansurferRadioButton radio2 = new SansurferRadioButton( "hostselection", "Create cluster from saved host group");
		VerticalPanel innerVerticalPanel = new VerticalPanel();
		HorizontalPanel horizPanel = new HorizontalPanel();
		HorizontalPanel selectFilePanel = new HorizontalPanel();
		HorizontalPanel warningPanel = new HorizontalPanel();
		HorizontalPanel dummyPanel = new HorizontalPanel();
		HorizontalPanel radioPanel = new HorizontalPanel();
		VerticalPanel sizePanel = new VerticalPanel();
		
		// File List box
		ListBox m_FileList = null;
		boolean isGroupSelected = false;
		String groupName = null;
		Image image = new Image( "com.rennemex.qms.hba.gwt.Main/icon-warning.gif" );
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel(
				"There are no connected hosts or saved host groups to update.");
		
		/**
		 * Constructor
		 */
		public ConfigWizardAdapterSelectionPanel()
		{
			super();

			this.setHeight("450px");

			// get the host list for the wizard from the connection manager
			Host[] hosts = m_Connections.getHostListForWizard();

			// Set text to display on this panel
			m_CaptionLabel.setText( "This panel will be used to create a cluster.  Enter a cluster ID and select the adapters " +
					"that will be used to create the cluster.  To add more members to this cluster use the Add Member to Cluster Wizard.");
			m_PanelHeaderLabel.setText( "Create a Cluster" );

			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel( null, "10px" ) );
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel( null, "10px" ) );
			innerVerticalPanel.add(radioPanel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel( null, "10px" ) );

			m_FileList = new ListBox();
			m_FileList.setVisibleItemCount(10);
			m_FileList.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent arg0) {
					groupName = m_FileList.getItemText( m_FileList.getSelectedIndex() );
				}
			});
			m_FileList.setSize("200px","270px");
			selectFilePanel.add( m_FileList );

			// fetch the saved host group list
			MainEntryPoint.getService().getAppFileList(
	                MainEntryPoint.baseDir, 0,
	                callbackAppFileList);

            if( hosts != null && hosts.length > 0 )
            {
                radio1.setValue(true);
                radio1.addClickHandler(radio1ClickHandler);
                radio2.addClickHandler(radio2ClickHandler);

                radioPanel.add(radio1);
                radioPanel.add(radio2);

    			m_ListModel1 = new DefaultListModel();

    			for ( int i=0; i<hosts.length; i++ )
    			{
    			    // Only hosts that report an FCA protocol preset are listed.
    			    if (hosts[i].hasFCAProtocolPreset())
    			        m_ListModel1.addElement(hosts[i].getHostName());
    			}

    			m_HostList = new ListBoxGWT(m_ListModel1 );
    			m_HostList.setSize("150px", "230px");
    			m_ListModel2 = new DefaultListModel();
    			m_HostListSelected = new ListBoxGWT(m_ListModel2 );
    			m_HostListSelected.setSize("150px", "230px");

    			m_CurrentHostsjLabel.setText("Connected Host(s):  ");
    			m_SelectedHostsjLabel.setText("Selected Host(s):  ");

    			// store the cluster ID when the text box loses focus
    			cIdTxtBox.addFocusListener( new FocusListener(){

					public void onFocus(Widget sender) {
					}

					public void onLostFocus(Widget sender) {
						// handleSwitch checks clusterIdAsString, not the box, so an ID typed but
						// never blurred counts as missing.
						clusterIdAsString = cIdTxtBox.getValue();
						}
					
				});

    			m_RemovejButton.addClickListener( new ClickListener() {
    				public void onClick(Widget sender) {
    					m_RemovejButton_actionPerformed();
    				}
    			});


    			m_AddjButton.addClickListener( new ClickListener()
    			{
    				public void onClick(Widget sender) {
    					m_AddjButton_actionPerformed();
    				}
    			});


    			m_RemoveAlljButton.addClickListener( new ClickListener() {
    				public void onClick(Widget sender) {
    					m_RemoveAlljButton_actionPerformed();
    				}
    			});

    			m_AddAlljButton.addClickListener( new ClickListener()
    			{
    				public void onClick(Widget sender) {
    					m_AddAlljButton_actionPerformed();
    				}
    			});



    			m_AddjButton.setSize("120px", "30px");
    			m_AddAlljButton.setSize("120px", "30px");
    			m_RemovejButton.setSize("120px", "30px");
    			m_RemoveAlljButton.setSize("120px", "30px");

    	        VerticalPanel currentHostsPanel = new VerticalPanel();
    			currentHostsPanel.add( m_CurrentHostsjLabel );
    	        currentHostsPanel.add( m_HostList);
    	        VerticalPanel buttonPanel = new VerticalPanel();
    	        Label filler = new Label();
    	        filler.setHeight("15px");
    	        buttonPanel.add(filler);
    	        buttonPanel.add(m_AddjButton);
    	        buttonPanel.add(m_AddAlljButton);
    	        buttonPanel.add(m_RemovejButton);
    	        buttonPanel.add(m_RemoveAlljButton);

    	        VerticalPanel selectedHostsPanel = new VerticalPanel();
    	        selectedHostsPanel.add( m_SelectedHostsjLabel);
    	        selectedHostsPanel.add( m_HostListSelected);

    	        horizPanel.add(currentHostsPanel);
    	        horizPanel.add(buttonPanel);
    	        horizPanel.add(selectedHostsPanel);

    	        horizPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);

				innerVerticalPanel.add(horizPanel);
				
				selectFilePanel.setVisible(false);
				innerVerticalPanel.add( selectFilePanel );
				innerVerticalPanel.setCellHorizontalAlignment(horizPanel, HasHorizontalAlignment.ALIGN_CENTER);
                    
            }
            else
            {
            	isGroupSelected = true;
                radio2.setValue(true);
                radioPanel.add(radio2);
                radio2.addClickHandler(radio2ClickHandler);

                horizPanel.setVisible(false);
        		
                // file list box on top of all needs to always be there
				innerVerticalPanel.add( selectFilePanel );
        		
				m_FileList.setFocus(true);
                // initialize the nextbutton to true because we started with an active file
            	wizardPanel.getNextButton().setEnabled(true);
            }
			
			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.add(innerVerticalPanel);
			
            warningPanel.setVisible( false );
            warningPanel.setWidth("98%");
            image.setSize("15px", "15px");
            warningPanel.add( image );
            warningPanel.add( noHostsOrGroupsLabel );
            innerVerticalPanel.add(warningPanel);
            
            dummyPanel.setSize("450px", "250px");
            dummyPanel.setVisible(false);
            
            innerVerticalPanel.add(dummyPanel);
            
			this.add(outerHorizPanel);

			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			// Next stays disabled until an adapter is added.
			wizardPanel.getNextButton().setEnabled(false);

			this.setSpacing(4);
		}

		/**
		 * Rebuilds the available adapter map from the hosts of the first page, taken from the
		 * group map in group mode and from the chosen-host map otherwise. Each FCAAdapter gets the
		 * key "host name - adapter name", e.g. host srv1 and adapter port0 give "srv1 - port0". An
		 * existing wrapper is reused for a known key, and a new one is made otherwise.
		 */
		public void populateAdapterList() 
		{
			int row = 0;
			// A snapshot of the old map is kept so wrappers survive the clear below.
			Map<String, FlashWizardAdapter> tempCopyMap = new HashMap<String, FlashWizardAdapter>();
			// save the old entries so existing adapters are reused
			Iterator <String> iAdapters = m_AvailableAdaptersHashMap.keySet().iterator();
			while ( iAdapters.hasNext() )
			{
				String key = iAdapters.next();
				tempCopyMap.put( key, m_AvailableAdaptersHashMap.get(key));
			}
			// we want a new list
			m_AvailableAdaptersHashMap.clear();
			
			// if group is selected, we no longer use m_SelectedHostListVector, need to use m_SelectedHostListVector2 which is
			// created only on runtime
			Iterator <Host> hostIterator =
				( m_hostSelectionPanel.isGroupSelected == true ? m_SelectedHostListVector2.keySet().iterator() : m_SelectedHostListVector.keySet().iterator());
			try
			{
				// pick all FCA adapters from the host list
				while( hostIterator.hasNext() )
				{
					Host host = hostIterator.next();

					// A host with a null or empty real adapter list raises an alert, and the loop
					// moves on to the next host.
					Vector<Adapter> adapterList = host.getRealAdapterList();
					if( adapterList != null && !adapterList.isEmpty() )
					{
						for (int k = 0; k < adapterList.size(); k++) {
							Adapter thisAdapter = adapterList.get(k);  

							// only FCA adapters are added
							if( thisAdapter instanceof FCAAdapter )
							{
								FlashWizardAdapter flashWizardAdapter = null;
								String key = thisAdapter.getHost().getHostName()
										+ " - " + thisAdapter.getAdapterNameString();
	
								if( !tempCopyMap.containsKey( key ) )
								{
									flashWizardAdapter = new FlashWizardAdapter(this, thisAdapter);
								}
								else
								{
									flashWizardAdapter = tempCopyMap.get(key);
								}
								// add a new one
								m_AvailableAdaptersHashMap.put(key, flashWizardAdapter);
							}
	
							row++;
						} // for
					} 
					else
					{
						Window.alert("adapterList is null or empty.");
					}
				} // while there are still hosts to get adapterList from
			} catch ( Exception e )
			{
				// Any exception ends the scan with an alert; the map keeps whatever was added
				// before it.
				Window.alert("Error while calling populateAdapterList: " + e.getLocalizedMessage());
			}

			m_NumRows = m_AvailableAdaptersHashMap.size();
		}


	
	/**
	 * Shows full progress, rebuilds the available adapters, then empties both list models and
	 * fills them again: available keys not found in m_SelectedAdaptersHashMap go left, and that
	 * map's keys go right. Any earlier right-hand list is therefore replaced on each call.
	 */
	public void fillAdapterLists()
	{
	    
		updateProgress(100.0);
		// rebuild the available adapters, also when coming back from the confirmation panel
		populateAdapterList(); 

		// clear out each list
		m_ListModel1.removeAllElements();
		m_ListModel2.removeAllElements();
		
		// fill them back again
		Iterator <String> iAdapter1 = m_AvailableAdaptersHashMap.keySet().iterator(); 	
		// populate list
		while ( iAdapter1.hasNext() )
		{
			String key = iAdapter1.next();

			// The whole test amounts to the key being absent from the selected map; an empty map
			// lets every key through.
			if ( m_SelectedAdaptersHashMap.isEmpty() || 
					( m_SelectedAdaptersHashMap.isEmpty() == false && 
							m_SelectedAdaptersHashMap.containsKey(key) == false ))
			{
				m_ListModel1.addElement( key );
			}
		}

		Iterator <String> iAdapter2 = m_SelectedAdaptersHashMap.keySet().iterator(); 	

		while ( iAdapter2.hasNext() )
		{
			String key = iAdapter2.next();

			m_ListModel2.addElement( key );
		}
		
		showTable(true);
		
		// Previous is enabled again here, because group mode disables it while the group's hosts
		// connect.
		wizardPanel.getPreviousButton().setEnabled(true);
	}
	
	public void updateProgress( double curProgress ) 
	{
		progressBar.setProgress( curProgress );
	}
	
	/**
	 * Same handling as the host page: comma-separated group names fill the list and select the
	 * first; failure, or an empty answer with no hosts, shows the warning instead.
	 */
	final AsyncCallback<?> callbackAppFileList = new AsyncCallback<Object>() {
		public void onFailure(Throwable caught) { 
			if (!horizPanel.isVisible())
			{
				warningPanel.setVisible( true );
				m_FileList.setVisible(false);
				radio2.setVisible(false);
				dummyPanel.setVisible(true);
			}
			if (isGroupSelected == true)
            {
				wizardPanel.getNextButton().setEnabled(false);
            }       
		}
		public void onSuccess(Object result) {
			String fileList = (String)result;
			m_FileList.clear();
			
			if( fileList != null && !fileList.equalsIgnoreCase("") )
			{
				String delims = ",";
				StringTokenizer tokenizer = new StringTokenizer( fileList, delims );
				while( tokenizer.hasMoreTokens() )
				{
					String token = tokenizer.nextToken();
					m_FileList.addItem( token );
				} 
				m_FileList.setSelectedIndex(0);
				groupName = m_FileList.getItemText( 0 );
				
				if (isGroupSelected == true)
				{
                	wizardPanel.getNextButton().setEnabled(true);
				}
			}
			else
			{
				// if the listbox of hosts is not visible then there are
				// no hosts or groups and we don't show the next button
				if (!horizPanel.isVisible())
				{
					warningPanel.setVisible( true );
					m_FileList.setVisible(false);
					radio2.setVisible(false);
					dummyPanel.setVisible(true);
				}
				if (isGroupSelected == true)
				{
					wizardPanel.getNextButton().setEnabled(false);
				}
			}
		}
	}; 		
		
	/**
	 * Chooses host mode on this page; Next depends on the host map filled on the first page.
	 */
	ClickHandler radio1ClickHandler = new ClickHandler(){
		public void onClick(ClickEvent arg0) 
		{
			horizPanel.setVisible(true);
			selectFilePanel.setVisible(false);
			isGroupSelected = false;
			if ( m_SelectedHostListVector.size() > 0 )
				wizardPanel.getNextButton().setEnabled(true);  
			else
				wizardPanel.getNextButton().setEnabled(false);  
		}
	};
		
	/**
	 * Chooses group mode on this page; Next is enabled only if the group list has entries.
	 */
	ClickHandler radio2ClickHandler = new ClickHandler()
	{
		public void onClick(ClickEvent arg0) 
		{
			horizPanel.setVisible(false);
			selectFilePanel.setVisible(true);
			isGroupSelected = true;
			m_FileList.setFocus(true);
			// make sure we have files in group
			if (m_FileList.getItemCount() != 0)
				wizardPanel.getNextButton().setEnabled(true);  
		}
	};
			
		/**
		 * Like the host page's Add, but order is kept: the list is re-added front to back, and
		 * m_SelectedAdapterListVector is rebuilt in that order. Example: chosen [k1], then adding
		 * k2 gives [k1, k2], with k1 as primary and k2 as secondary.
		 */
		void m_AddjButton_actionPerformed()
		{
			Object[] items = m_AdaptersList.getSelectedValues();
			if (items.length <= 0) {
				// nothing selected, add the first adapter not yet selected
				for ( int i=0; i < m_ListModel1.size(); i++ )
				{
					String item = (String) m_ListModel1.elementAt( i );
					if ( m_ListModel2.contains( item ) == false )
					{
						m_ListModel2.addElement( item );

						Object [] selectedItems = new Object[m_ListModel2.size()];
						String [] names = new String[m_ListModel2.size()];
						m_ListModel2.copyInto( selectedItems );
						m_ListModel2.removeAllElements();
						// The vector is cleared and refilled from the list, so it never holds a
						// key twice and always has the list's order.
						m_SelectedAdapterListVector.clear();
						for ( int j=0; j < selectedItems.length; j++ )
						{
							m_ListModel2.addElement( selectedItems[j] );
							// the first entry is the primary adapter, the second the secondary
							m_SelectedAdapterListVector.add( selectedItems[j].toString() );
							names[j] = (String) selectedItems[j];
						}

						for ( int j=0; j < selectedItems.length; j++ )
						{
							m_ListModel1.removeElement( selectedItems[j] );
						}

						m_RemovejButton.setEnabled(true);
						m_RemoveAlljButton.setEnabled(true);
						break;
					}
				}
			} else {
				for ( int i=0; i < items.length; i++ )
				{
					if ( m_ListModel2.contains( items[i] ) == false )
						m_ListModel2.addElement( items[i] );
				}

				Object [] selectedItems = new Object[m_ListModel2.size()];
				String [] names = new String[m_ListModel2.size()];
				m_ListModel2.copyInto( selectedItems );
				m_ListModel2.removeAllElements();
				m_SelectedAdapterListVector.clear();
				for ( int i=0; i < selectedItems.length; i++ )
				{
					m_ListModel2.addElement( selectedItems[i] );
					m_SelectedAdapterListVector.add( selectedItems[i].toString() );
					names[i] = (String) selectedItems[i];
				}

				for ( int i=0; i < selectedItems.length; i++ )
				{
					m_ListModel1.removeElement( selectedItems[i] );
				}

				// since we added some adapters, the removeall button need to be enabled
				m_RemovejButton.setEnabled(true);
				m_RemoveAlljButton.setEnabled(true);
			}

			{
				int iSize = m_ListModel1.getSize();
				if(iSize == 0)
				{
					m_AddjButton.setEnabled(false);
					m_AddAlljButton.setEnabled(false);
				}else{
					m_RemovejButton.setEnabled(true);
					m_RemoveAlljButton.setEnabled(true);
				}
			}

			// Both list boxes redraw from their models only when update() is called.
			m_AdaptersList.update();
			m_HostListSelected.update();

			wizardPanel.getNextButton().setEnabled( true );
		}

		/**
		 * Moves highlighted adapter keys back to the available list, reducing each index by the
		 * count already removed, as on the host page. The entry at the same index is removed from
		 * m_SelectedAdapterListVector, which stays aligned because both hold the same order.
		 */
		void m_RemovejButton_actionPerformed()
		{
			int [] iSelection = m_HostListSelected.getSelectedIndices();

			// if nothing is selected, auto select the top one
			if ( iSelection.length > 0 )
			{
				for ( int i = 0; i < iSelection.length; i++ )
				{
					if ( iSelection[i] != 0 )
						iSelection[i] = iSelection[i] - i;
				
					Object obj = m_ListModel2.elementAt( iSelection[i] );
					m_SelectedAdapterListVector.remove(iSelection[i]);
					if ( m_ListModel1.contains( obj ) == false )
					{
						m_ListModel1.addElement( obj );
					}

					if ( m_ListModel2.contains( obj ) == true )
					{
						m_ListModel2.removeElement( obj );
					}
				}
			}
			else
			{
				// The top entry is taken when nothing is highlighted; Remove is disabled while the
				// list is empty.
				Object obj = m_ListModel2.remove( 0 );
				m_ListModel1.addElement( obj );
			}

			int iSize = m_ListModel1.getSize();
			if ( iSize > 0)
			{
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);
			}
			
			iSize = m_ListModel2.getSize();
			
			if ( iSize == 0 )
			{
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);
				wizardPanel.getNextButton().setEnabled(false);
				// Removing the last entry disables Next and empties the host map as well.
				m_SelectedHostListVector.clear();
			}
			else
			{
				String [] names = new String[iSize];
				for ( int i = 0; i < iSize; i++ )
				{
					names[i] = (String) m_ListModel2.elementAt( i );
				}

				// The host map is rebuilt from the remaining entries by case-insensitive match
				// against host names.
				m_SelectedHostListVector.clear();
				Host [] hosts = m_Connections.getHostListForWizard();
				for ( int i = 0; i < names.length; i++ )
				{
					for ( int j = 0; j < hosts.length; j++ )
					{
						if ( names[i].equalsIgnoreCase( hosts[j].getHostName()) )
						{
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
		 * Moves all available keys to the selected list in their current order and rebuilds the
		 * selection vector from it.
		 */
		void m_AddAlljButton_actionPerformed()
		{
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);
			
			for ( int i=0; i < m_ListModel1.size(); i++ )
			{
				if( m_ListModel2.contains(m_ListModel1.elementAt(i))==false )
					m_ListModel2.addElement( m_ListModel1.elementAt(i) );
			}

			Object [] selectedItems = new Object[m_ListModel2.size()];
			String [] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto( selectedItems );
			m_ListModel2.removeAllElements();
			// Add All rebuilds the selection vector from the list, so no entry appears twice.
			m_SelectedAdapterListVector.clear();
			for ( int i=0; i < selectedItems.length; i++ )
			{
				m_ListModel2.addElement( selectedItems[i] );
				m_SelectedAdapterListVector.add( selectedItems[i].toString() );
				names[i] = (String) selectedItems[i];
			}

			m_ListModel1.removeAllElements();

			m_SelectedHostListVector.clear();
			Host [] hosts = m_Connections.getHostListForWizard();
			for ( int i = 0; i < names.length; i++ )
			{
				for ( int j = 0; j < hosts.length; j++ )
				{
					if ( names[i].equalsIgnoreCase( hosts[j].getHostName()) )
					{
						m_SelectedHostListVector.put(hosts[j], hosts[j]);
						break;
					}
				}
			}

			m_AdaptersList.update();
			m_HostListSelected.update();
			wizardPanel.getNextButton().setEnabled(true);  
		}

		/**
		 * Returns every selected key to the available list and empties both the list and the
		 * selection vector, so no primary or secondary is left.
		 */
		void m_RemoveAlljButton_actionPerformed()
		{
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);

			m_SelectedHostListVector.clear();
			Object [] selectedItems = new Object[m_ListModel2.size()];
			String [] names = new String[m_ListModel2.size()];
			m_ListModel2.copyInto( selectedItems );

			for ( int i=0; i < selectedItems.length; i++ )
			{
				if ( m_ListModel1.contains( selectedItems[i] ) == false )
				{
					m_ListModel1.addElement( selectedItems[i] );
					names[i] = (String) selectedItems[i];
				}
			}

			m_ListModel2.removeAllElements();
			m_SelectedAdapterListVector.removeAllElements();
			m_AdaptersList.update();
			m_HostListSelected.update();
			wizardPanel.getNextButton().setEnabled(false);  
		}
	}


	/** 
	 * Third wizard panel - summarizes the cluster that will be created
	 *
	 */
	public class ConfigWizardConfirmationPanel extends VerticalPanel
	{
		
		private SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		private TextAreaGWT m_Area = null;
		private TextAreaGWT m_ConfirmArea = null;
		private String m_ConfirmString = null;
		private SANsurferButton m_SaveButton = null;

		/**
		 * Builds the read-only summary area; the first buildConfirmText call here runs while the
		 * selection is still empty, and handleSwitch rebuilds the text on each visit.
		 */
		public ConfigWizardConfirmationPanel()
		{
			super();

			// Set text to display on this panel
			m_CaptionLabel.setText( HBAConstants.
					getString( "ConfigWizardParameterFileUpdateConfirmText" ));
			m_PanelHeaderLabel.setText( HBAConstants.
					getString( "ConfigWizardConfirmPanelHeader" ));


			// Initialization - set text for Text Area Used for Confirming UserSelection
			m_Area = new TextAreaGWT(  );
			m_Area.setText( 
					HBAConstants.getString( "ConfigWizardParameterFileUpdateConfirmText" ) );
			m_Area.setReadOnly( true );
			m_Area.setWidth( "100%" );
			m_Area.setHeight( "250px" );
			m_ConfirmArea = new TextAreaGWT(  );
			m_ConfirmArea.setText( "" );
			m_ConfirmArea.setReadOnly( true );
			ScrollPanel scrollPanel = new ScrollPanel(m_ConfirmArea);
			// add button
			m_SaveButton = new SANsurferButton( 
	          HBAConstants.getString( "save_config_to_file" ));
			m_SaveButton.addClickListener( new ClickListener()
			{
				public void onClick(Widget sender) {
					savePressed();           
				}
			});

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
			VerticalPanel imagePanel = new VerticalPanel();
			imagePanel.add(imageWidget);
			m_ConfirmArea.setWidth("650px");
			m_ConfirmArea.setHeight("325px");
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel( null, "10px" ) );
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel( null, "10px" ) );
			innerVerticalPanel.add(scrollPanel);

			outerHorizPanel.add(innerVerticalPanel);
			buildConfirmText();
			this.add(outerHorizPanel);
		}



		/**
		 * Lists the selected entries with their roles, then the cluster ID, then one line per
		 * wrapper in m_AdapterList. Example: [k1, k2, k3] gives "k1 (Primary)", "k2 (Secondary)"
		 * and "k3 (Member)".
		 */
		public void buildConfirmText()
		{
			StringBuffer sb = new StringBuffer( "" );
			m_ConfirmString = "";
			sb.append( "Cluster Creation Confirmation\n" );
			sb.append( HBAConstants.getString( "NVRAMFile_Wizard_Confirm_Underline" ));
			sb.append( "Adapter(s):\n" );
			for (int i = 0; i < m_SelectedAdapterListVector.size(); i++ ) {
				if ( i == 0 ) 
					sb.append( m_SelectedAdapterListVector.get(i) + " (Primary)\n" );
				else if ( i == 1 )
					sb.append( m_SelectedAdapterListVector.get(i) + " (Secondary)\n" );
				else
					sb.append( m_SelectedAdapterListVector.get(i) + " (Member)\n" );
			}
			sb.append( "Cluster ID: " + clusterIdAsString );
			
			
			
			Iterator <String> iAdapters = m_AdapterList.keySet().iterator();

			while( iAdapters.hasNext() )
			{
				String key = iAdapters.next();

				FlashWizardAdapter flashWizardAdapter = m_AdapterList.get( key );
				Adapter adapter = flashWizardAdapter.getAdapter();
				if ( adapter != null ) 
				{
					Host host = adapter.getHost();
					String file = m_SelectedImageFileHashMap.get( flashWizardAdapter );
					sb.append( "\n" + host.getHostName() + "\n" );
					// The port type is padded with spaces to 20 characters. "  FC/FCoE:  " is 12
					// characters, so a 4-character hardware type leaves 4 spaces. Anything longer
					// than 20 makes the count negative, the loop does not run, and no padding is
					// added.
					int iTotalSpaces = 20;
					String portType = "";
					if (adapter instanceof FibreAdapter) {
						portType = "  FC/FCoE:  " + adapter.getHardwareType();
					} else if (adapter instanceof EthernetAdapter) {
						portType = "  NIC:  " + adapter.getHardwareType();
					}
					int iCurrentSpacesLeft = portType.length();
					int iSpacesLeft = iTotalSpaces - iCurrentSpacesLeft; 
					sb.append( portType );
					for ( int j = 0; j < iSpacesLeft; j++ )
					{
						sb.append( " " );
					}
					
					
					// A null file prints "Skipped."; otherwise the file name is printed after
					// "Update:".
					if( file == null )	
					{
						sb.append( "Skipped.\n" );
					}
					else
					{
						sb.append( "Update:  " + file + ".\n" );
					}
				}
			}

			m_ConfirmString = sb.toString();
			m_ConfirmArea.setText( m_ConfirmString );
		}
		
	
		private void savePressed( )
		{		

		}
	}

	/**
	 * Display finish information about the cluster creation
	 *
	 */
	public class ConfigWizardFinishPanel extends VerticalPanel
	{
		private SansurferLabel m_CaptionLabel = new SansurferLabel(3);
		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

		private TextAreaGWT m_Area = null;
		private TextAreaGWT m_FinishArea = null;
		private String m_FinishString = null;

		/**
		 * The first buildFinishText call shows an empty result; the create and add callbacks
		 * rebuild the text when replies arrive.
		 */
		public ConfigWizardFinishPanel()
		{
			super();

			// Set text to display on this panel
			m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");
			m_PanelHeaderLabel.setText( HBAConstants.
					getString( "ConfigWizardHBAFinishPanelHeader" ) );
			m_CaptionLabel.setText( HBAConstants.
					getString( "ConfigWizardParameterFileUpdateConfirmText" ));

			// confirm info text area
			m_Area = new TextAreaGWT(  );
			m_Area.setReadOnly( true );
			m_Area.setWidth( "500px" );
			m_Area.setHeight( "300px" );
			m_FinishArea = new TextAreaGWT(  );
			m_FinishArea.setText( "" );
			m_FinishArea.setReadOnly(true);
			ScrollPanel scrollPanel = new ScrollPanel(m_FinishArea);
			m_FinishArea.setWidth("650px");
			m_FinishArea.setHeight("360px");

			HorizontalPanel outerHorizPanel = new HorizontalPanel();

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel( null, "10px" ) );
			innerVerticalPanel.add( scrollPanel );

			outerHorizPanel.add(innerVerticalPanel);

			buildFinishText();
			this.add(outerHorizPanel);
			this.setSpacing(4);
		}

		/**
		 * Writes the header and underline, then the accumulated status lines from
		 * createClusterResult.
		 */
		public void buildFinishText()
		{
			StringBuffer sb = new StringBuffer( "" );

			m_FinishString = "";
			sb.append( "Cluster Creation Finish\n" );
			sb.append( HBAConstants.getString( "NVRAMFile_Wizard_Confirm_Underline" ));
			sb.append ( "" + createClusterResult );
			m_FinishString = sb.toString();
			m_FinishArea.setText( m_FinishString );
				
		}
	}


	
	/**
	 * On the first use of a group name, connects the group's hosts through HostGroupManager, which
	 * reports progress to the adapter page, and polls every 5000 ms until the connection ends. A
	 * cached name reuses the stored host map and fills the lists at once. Example: choosing group
	 * g1 polls the first time; going back and choosing g1 again skips the reconnect.
	 */
	public void populateFileTableFromHostGroup ( )
	{
		if( hostGroupCache.containsKey( m_hostSelectionPanel.groupName ) == false ) {
			// connect the group's hosts and poll until the connections are done
			HostGroupManager manager =
				new HostGroupManager(new HostGroupManager.HasProgress() {
					public void update(double curProgress) {
						m_adapterSelectionPanel.updateProgress( curProgress );
					}
				});
			manager.getHostInfo( m_hostSelectionPanel.groupName );
			HostGroupReadyTimer timer = new HostGroupReadyTimer( manager, m_hostSelectionPanel.groupName);
			timer.scheduleRepeating( 5000 );
		} else {
			m_SelectedHostListVector2 = hostGroupCache.get( m_hostSelectionPanel.groupName );
			m_adapterSelectionPanel.fillAdapterLists();
			}
	}

	/**
	 * Polls the HostGroupManager until no connection is in progress, then stores the group's
	 * connected hosts, caches them under the group name and fills the adapter lists.
	 */
	class HostGroupReadyTimer  extends Timer {
		HostGroupManager manager;
		String groupName;

		public HostGroupReadyTimer(HostGroupManager manager, String groupName) {
			this.manager = manager;
			this.groupName = groupName;			
		}

		public void run() {
			if( manager.isConnectionInProgress() == false ) {
				// Cancelled before the work below so the timer does not fire again after the hosts
				// are stored.
				cancel();
				m_SelectedHostListVector2 = manager.getConnectedHosts(groupName);
				hostGroupCache.put( groupName, m_SelectedHostListVector2 );
				m_adapterSelectionPanel.fillAdapterLists();
			}
		}
	}
	
	public void showTable(boolean show) {
	}	
}
