/*
 * Runs a five-step wizard that applies driver files to the Fibre Channel ports of chosen hosts:
 * host selection, per-port file selection, confirmation, status and finish. The outer dialog
 * registers the inner panels with wizardPanel and reacts to each page switch in handleSwitch,
 * which enables the buttons and triggers the work for that page. The panels share the dialog's
 * maps: the selected host maps, the adapter maps keyed by WWPN and by table row, and the two file
 * maps keyed by FlashWizardAdapter. The host panel fills the host maps, the file panel turns them
 * into a table and fills the file maps, and the confirmation and status panels read those maps.
 * cleanup clears and nulls every map, so it runs only as the dialog closes.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.ProgressBar;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.AdapterUtilitiesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.DriverFileUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.PasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextArea;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

/**
 * Wizard for driver update on the selected hosts.
 *
 */
public class SANNVRAMDriverWizardDialog extends WizardBaseVPanel {

	/**
	 * Equal to 128 × 1024 and 192 × 1024 respectively; public constants that other classes can
	 * read.
	 */
	public static final int PCI_FCODE_SIZE = 131072;
	public static final int SBUS_FCODE_SIZE = 196608;

	/**
	 * Localized titles that name each wizard page; handleSwitch tells pages apart by comparing
	 * against these strings, so each title must be distinct.
	 */
	public final String                                 WIZARD_HOST_SELECTION_PANEL    = HBAConstants.getString("SAN_DriverUpdate_Wizard_Host_Selection_Step");
	public final String                                 WIZARD_FILE_SELECTION_PANEL    = HBAConstants.getString("SAN_DriverUpdate_Wizard_File_Selection_Step");
	public final String                                 WIZARD_CONFIRM_PANEL     = HBAConstants.getString("SAN_DriverUpdate_Wizard_Confirm__Step");
	public final String                                 WIZARD_STATUS_PANEL     = HBAConstants.getString("SAN_DriverUpdate_Wizard_Status_Step");
	public final String                                 WIZARD_FINISH_PANEL     = HBAConstants.getString("SAN_DriverUpdate_Wizard_Finish_Step");

	public final String                                 WIZARD_NULL_PANEL        = "";

	/**
	 * Adapter whose row was last picked in the file table or through the file button;
	 * updateTableWithDriverFile keys the new file under this object.
	 */
	private FlashWizardAdapter m_FlashWizardAdapter = null;

	/**
	 * Hosts picked from the connected-host lists, rebuilt after every add or remove; the map holds
	 * each host as both key and value, so it works as a set.
	 */
	Map<Host, Host>          m_SelectedHostListVector   = new HashMap<Host, Host>();     // Selected host list for driver update
	/**
	 * Hosts of the chosen saved group, set by the group timer or taken from hostGroupCache; used
	 * in place of m_SelectedHostListVector when group mode is on.
	 */
	Map<Host, Host>          m_SelectedHostListVector2   = new HashMap<Host, Host>();
	/**
	 * One FlashWizardAdapter per WWPN, rebuilt by populateAdapterList; the lookup used to get a
	 * row's adapter from the WWPN text shown in the table.
	 */
	Map<String, FlashWizardAdapter>          m_AdapterListWWPNKey  = new HashMap<String, FlashWizardAdapter>();     // Adapters keyed by WWPN
	/**
	 * Table row to adapter; populateAdapterList numbers rows from 0, while headerClicked rebuilds
	 * it with keys equal to the table row, starting at 1 under the header.
	 */
	Map<Integer, FlashWizardAdapter>          m_AdaptersInTable  = new HashMap<Integer, FlashWizardAdapter>();     // Adapters keyed by table row
	/**
	 * The file maps are keyed by the FlashWizardAdapter instance, so a selection survives only
	 * while the same instance is reused; populateAdapterList reuses instances by WWPN for that
	 * reason.
	 */
	private Map<FlashWizardAdapter, String>          m_SelectedImageFileFullPathHashMap   = new HashMap<FlashWizardAdapter, String>();  // Driver file full path per adapter
	private Map<FlashWizardAdapter, String>          m_SelectedImageFileNameHashMap   = new HashMap<FlashWizardAdapter, String>();  // Driver file name per adapter
	/**
	 * Connected hosts per saved group name, so returning to the file page for the same group skips
	 * the slow discovery; groups whose hosts are all Linux Citrix are not stored.
	 */
	private Map<String,Map<Host, Host>>       hostGroupCache = new HashMap<String,Map<Host, Host>>();

	private AdapterSubSystemIDs  m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	private ConfigWizardHostSelectionPanel         	m_hostSelectionPanel     = null;
	private ConfigWizardFileSelectionPanel           		m_fileSelectionPanel     = null;
	private ConfigWizardConfirmationPanel           		m_confirmationPanel      = null;
	private ConfigWizardFinishPanel              			m_finishPanel      = null;

	/**
	 * Count of primary requests still outstanding; checkComplete lowers it and launches the
	 * secondary batch when it reaches zero.
	 */
	private int m_iRequestCount = 0;
	/**
	 * Starts at -1 so that checkComplete cannot finish the secondary batch before
	 * issueSecondaryRequest has set it to the number of requests issued.
	 */
	private int m_iSecondaryRequestCount = -1;

	private Host m_Host = null; 
	private Adapter m_Adapter = null; 

	int m_HardwareType = 0;
	int m_HostType = 0;

	/**
	 * Title of the page now shown, set by handleSwitch; the Next handler compares it with the
	 * finish title to decide between closing and advancing.
	 */
	String m_CurrentPanelDisplayed = "";
	private final int POSITION_HOST_SELECTION = 0;
	private final int POSITION_FILE_SELECTION = 1;
	private final int POSITION_CONFIRMATION = 2;
	private final int POSITION_STATUS = 3;
	private final int POSITION_FINISH = 4;

	/**
	 * Handler for the file last chosen through the dialog, plus its bare name and full path; the
	 * status panel reads the vendor name from this handler when it builds requests.
	 */
	DriverFileUpdateHandler m_DriverFileHandler = null;
	String m_DriverFileName = null; 
	String m_DriverFullPath = null; 

	public static final String CLASS_NAME = "SANNVRAMDriverWizardDialog";
	/**
	 * Index of the page now shown, used to choose the help page that the Help button opens.
	 */
	private Integer currentStep = 0;

	/**
	 * Sole constructor.
	 *
	 * @param parent the owner to whom notifications are sent when this dialog
	 * is closed.
	 */
	public SANNVRAMDriverWizardDialog(CommonWizardDialog parent)
			{
		// init needs the parent that is stored by the base constructor, because the Next and
		// Cancel handlers call m_Parent.hide().
		super(parent);
		init();
			}

	/**
	 * Initializes all components of the dialog.
	 */
	protected void init() {
		// Pages are added with explicit positions 0 to 4; displayNextPanel and
		// displayPreviousPanel walk the pages in that order.
		wizardPanel = new WizardBasePanel();
		this.add(wizardPanel);
		this.setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);

		// CONFIG_HOST_SELECTION_PANEL
		m_hostSelectionPanel                = new ConfigWizardHostSelectionPanel();

		wizardPanel.addPanel(WIZARD_HOST_SELECTION_PANEL, m_hostSelectionPanel,POSITION_HOST_SELECTION);
		m_hostSelectionPanel.setWidth("100%");

		// CONFIG_FILE_SELECTION_PANEL
		m_fileSelectionPanel                = new ConfigWizardFileSelectionPanel();

		wizardPanel.addPanel(WIZARD_FILE_SELECTION_PANEL, m_fileSelectionPanel,POSITION_FILE_SELECTION);
		m_fileSelectionPanel.setWidth("100%");

		// CONFIG_CONFIRMATION_PANEL
		m_confirmationPanel                = new ConfigWizardConfirmationPanel();

		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, m_confirmationPanel,POSITION_CONFIRMATION);
		m_confirmationPanel.setWidth("100%");

		m_StatusPanel                = new ConfigWizardStatusPanel(this);
		wizardPanel.addPanel(WIZARD_STATUS_PANEL, m_StatusPanel,POSITION_STATUS);
		m_StatusPanel.setWidth("100%");

		m_finishPanel                = new ConfigWizardFinishPanel();
		wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel,POSITION_FINISH);
		m_finishPanel.setWidth("100%");

		// The Finish button is taken out of the button bar; on the last page the Next button is
		// relabelled Finish and closes the dialog instead.
		wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton()); //remove from button panel , but leave panel in the wizard.


		SANsurferButton helpButton = new SANsurferButton("",4);   // Not localizable
		helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL()+"gwtcomp-icons/1rightarrow.png", " Help ")); // Not localizable
		wizardPanel.getButtonPanel().addButton(helpButton);
		helpButton.addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {				
				// Help is looked up by this class's name together with currentStep, so the page
				// opened follows the step last recorded by handleSwitch.
				com.google.gwt.user.client.Window.open(WizardBaseVPanel.getHelpFile("SANNVRAMDriverWizardDialog", currentStep), "ConvergeConsole_Help", "");
			}	
		});

		// Every page change passes through handleSwitch, which is where per-page setup and button
		// states are decided.
		wizardPanel.addPanelListener(new WizardPanelListener(){
			
			public void  onPageSwitch(String name){
			
				handleSwitch(name);
			
			}
		});
	
		// Showing the first page fires the page listener, so handleSwitch runs once here for the
		// host page.
		wizardPanel.displayPanel(WIZARD_HOST_SELECTION_PANEL);

		wizardPanel.getNextButton().addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {

				// On the finish page Next acts as Finish: maps are released with cleanup and then
				// the parent dialog is hidden.
				if(m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL)){
					cleanup();
					m_Parent.hide();
				}else{
					wizardPanel.displayNextPanel();
				}
			}
		});
		wizardPanel.getPreviousButton().addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {
				wizardPanel.displayPreviousPanel();
			}
		});
		wizardPanel.getCancelButton().addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {
				cleanup();
				m_Parent.hide();
			}
		});

		wizardPanel.setVisible(true);
			}

	
	/**
	 * Sets the button states and starts the work for the page just shown. On the file page in
	 * group mode, Previous stays disabled until showFileSelectionPanel runs after the hosts
	 * arrive. On the status page, updates are issued only when at least one file was chosen;
	 * otherwise Next is enabled at once so the user can move on.
	 */
	private void handleSwitch(String name) {
		m_CurrentPanelDisplayed = name;
        if (name.equals(WIZARD_HOST_SELECTION_PANEL))
        {
        	int iSize = 0;
        	if (m_hostSelectionPanel.m_ListModel2 != null)
    		{
        		iSize = m_hostSelectionPanel.m_ListModel2.getSize();
        	}

        	// Next is allowed only when the active mode has a choice: at least one host in the
        	// selected list, or a group name in group mode. For example, list mode with 0 selected
        	// hosts disables it.
        	if((!m_hostSelectionPanel.isGroupSelected && iSize == 0)||(m_hostSelectionPanel.isGroupSelected && m_hostSelectionPanel.groupName == null)){
        		wizardPanel.getNextButton().setEnabled(false);
        	}
        	else{
        		wizardPanel.getNextButton().setEnabled(true);
        	}
        	currentStep = POSITION_HOST_SELECTION;
        }
        else if (name.equals(WIZARD_FILE_SELECTION_PANEL))
        {
        	m_fileSelectionPanel.showTable(false);
        	wizardPanel.getNextButton().setEnabled(false);
        	// Group mode must first connect to the group's hosts, so the progress bar starts at 0
        	// and the table is shown later by the polling timer.
        	if(m_hostSelectionPanel.isGroupSelected){
        		m_fileSelectionPanel.updateProgress(0.0);
        		wizardPanel.getPreviousButton().setEnabled(false);				
        		populateFileTableFromHostGroup();
        	}else{
        		showFileSelectionPanel();
        	}

        	currentStep = POSITION_FILE_SELECTION;
        }
        else if (name.equals(WIZARD_CONFIRM_PANEL))
        {
        	m_confirmationPanel.buildConfirmText();
            currentStep = POSITION_CONFIRMATION;

        }
        else if (name.equals(WIZARD_STATUS_PANEL))
        {
        	wizardPanel.getPreviousButton().setEnabled(false);
        	wizardPanel.getNextButton().setEnabled(false);
         	wizardPanel.getCancelButton().setEnabled(true);

        	((ConfigWizardStatusPanel)m_StatusPanel).clearTextArea();

        	// The file map is null only after cleanup; an empty map means no port was given a
        	// file, so no request is sent.
        	if(m_SelectedImageFileFullPathHashMap == null || m_SelectedImageFileFullPathHashMap.isEmpty()){		
        		//The user didn't select any files.
        		wizardPanel.getNextButton().setEnabled(true);
        	}else{
        		m_StatusPanel.issueUpdateRequest();
        	}

        	currentStep = POSITION_STATUS;

        }
        else if (name.equals(WIZARD_FINISH_PANEL))
        {  
        	wizardPanel.getPreviousButton().setEnabled(false);
        	wizardPanel.getCancelButton().setEnabled(false);
        	wizardPanel.getNextButton().setEnabled(true);
        	// The Next button is relabelled Finish with the same icon, matching the close
        	// behaviour in its click handler.
        	wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL()+"gwtcomp-icons/1rightarrow.png", " Finish "));
        	currentStep = POSITION_FINISH;

        }
	}

	/**
	 * Rebuilds the adapter list and the table from whichever host map is active, then shows the
	 * table in place of the progress bar. Next is enabled only if some port already has a file,
	 * which holds when the user returns to this page after making choices earlier.
	 */
	public void showFileSelectionPanel(){

		m_fileSelectionPanel.updateProgress(100.0);
		m_fileSelectionPanel.populateAdapterList();

		try{
			m_fileSelectionPanel.populateFileTable();
			m_fileSelectionPanel.showTable(true);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		wizardPanel.getPreviousButton().setEnabled(true);

		// The file map keeps its entries across visits, so returning from the confirmation page
		// keeps Next enabled.
		if(m_SelectedImageFileFullPathHashMap.isEmpty()){
			wizardPanel.getNextButton().setEnabled(false);
		}else{
			wizardPanel.getNextButton().setEnabled(true);
		}
	}

	/**
	 * Starts asynchronous discovery of a saved group's hosts, or uses the cache when the group was
	 * loaded before in this dialog. Discovery is polled by HostGroupReadyTimer, which fills
	 * m_SelectedHostListVector2 and calls showFileSelectionPanel when the connections finish.
	 */
	public void populateFileTableFromHostGroup(){     
		if(!hostGroupCache.containsKey(m_hostSelectionPanel.groupName)){
			//not cached, so we must gather it from the servers
			HostGroupManager manager = new HostGroupManager(new HostGroupManager.HasProgress(){
				@Override
				public void update(double curProgress) {
					m_fileSelectionPanel.updateProgress(curProgress);					
				}
			}, true, false,false,false);

			manager.getHostInfo(m_hostSelectionPanel.groupName);
			HostGroupReadyTimer timer = new HostGroupReadyTimer(manager, m_hostSelectionPanel.groupName);
			// Polls every 5000 ms; the timer cancels itself once the manager reports no connection
			// in progress.
			timer.scheduleRepeating(5000);
		}else{
			//This group has been cached!

			m_SelectedHostListVector2 = hostGroupCache.get(m_hostSelectionPanel.groupName);
			showFileSelectionPanel();      	
		}
	}

	/**
	 * Waits for a HostGroupManager to finish connecting to one group, then publishes the connected
	 * hosts to the dialog and shows the file table.
	 */
	class HostGroupReadyTimer extends Timer{

		HostGroupManager manager;
		String groupName;
		public HostGroupReadyTimer(HostGroupManager manager, String groupName){   
			super();
			this.manager = manager;
			this.groupName = groupName;	
		}
		@Override
		public void run() {
			// The manager is checked on each tick; the table is shown only after the tick that
			// sees the connections done.
			if(!manager.isConnectionInProgress()){
				this.cancel();
				m_SelectedHostListVector2 = manager.getConnectedHosts(groupName);
				//If all of the hosts are LinuxCitrix the group is not cached

				boolean isAllLinuxCitrixHost = true;
				Iterator<Host> hostIterator = m_SelectedHostListVector2.keySet().iterator();
				while(hostIterator.hasNext()){
					Host thisHost = hostIterator.next();
					if(thisHost != null && ! thisHost.isLinuxCitrixHost())
						isAllLinuxCitrixHost = false;
				}  
				// With an empty group the flag stays true, so nothing is cached and the next visit
				// starts discovery again; for hosts [LinuxCitrix, Windows] the flag turns false
				// and the group is cached.
				if(!isAllLinuxCitrixHost)
				{
					hostGroupCache.put(groupName, m_SelectedHostListVector2);
				}
				showFileSelectionPanel();

			}
		}


	}




	/**
	 * Clears and nulls every map the wizard shares. Any handler that runs afterwards and touches
	 * these maps would dereference null, so it is called only just before the parent dialog hides.
	 */
	private void cleanup(){
		if(m_SelectedHostListVector != null){
			m_SelectedHostListVector.clear();
			m_SelectedHostListVector = null;
		}
		if(m_SelectedHostListVector2 != null){
			m_SelectedHostListVector2.clear();
			m_SelectedHostListVector2 = null;
		}
		if(m_AdapterListWWPNKey != null){
			m_AdapterListWWPNKey.clear();
			m_AdapterListWWPNKey = null;
		}
		if(m_AdaptersInTable != null){
			m_AdaptersInTable.clear();
			m_AdaptersInTable = null;
		}
		if(m_SelectedImageFileFullPathHashMap != null){
			m_SelectedImageFileFullPathHashMap.clear();
			m_SelectedImageFileFullPathHashMap = null;
		}

		if(m_SelectedImageFileNameHashMap != null){
			m_SelectedImageFileNameHashMap.clear();
			m_SelectedImageFileNameHashMap = null;
		}
		if(hostGroupCache != null){
			hostGroupCache.clear();
			hostGroupCache = null;
		}
	}

	/**
	 * Two adapters count as the same type when both the host type and the hardware type from
	 * AdapterUtilitiesTabPanel match; if either adapter is null the result is false.
	 */
	public boolean isSameTypeAdapater(Adapter adapter1, Adapter adapter2){
		boolean same = false;

		if(adapter1 != null && adapter2 != null){
			int hostType1 = AdapterUtilitiesTabPanel.getHostType(adapter1.getHost());
			int hardwareType1 = AdapterUtilitiesTabPanel.getHardwareType(adapter1);
			int hostType2 = AdapterUtilitiesTabPanel.getHostType(adapter2.getHost());
			int hardwareType2 = AdapterUtilitiesTabPanel.getHardwareType(adapter2);

			if(hostType1 == hostType2 && hardwareType1 == hardwareType2)
				same = true;

		}

		return same;
	}

	/**
	 * Stores credentials under the host name only the first time; later credentials for the same
	 * name are ignored until issueDriverUpdateRequest clears the map.
	 */
	public void updatePasswordList(Host host, Security security){
		if(host != null){
			String hostname = host.getHostName();
			if(hostname != null  && !m_HostPasswordHashmap.containsKey(hostname)){
				m_HostPasswordHashmap.put(hostname,security);
			}
		}
	}



	/**
	 *  Host Selection Panel
	 */
	public class ConfigWizardHostSelectionPanel extends VerticalPanel {
		private final String CLASS_NAME          = "ConfigWizardHostSelectionPanel";

		SansurferLabel	m_CaptionLabel			= new SansurferLabel(3);
		SansurferLabel	m_PanelHeaderLabel		= new SansurferLabel(1);


		/**
		 * Left list (m_ListModel1, m_HostList) holds connected host names not yet picked and right
		 * list (m_ListModel2, m_HostListSelected) holds picked names; the models stay null in
		 * group-only mode.
		 */
		public ListBoxGWT m_HostList = null;
		public ListBoxGWT m_HostListSelected = null;
		public DefaultListModel m_ListModel1 = null;
		public DefaultListModel m_ListModel2 = null;

		VerticalPanel    m_SelectionjPanel                 = new VerticalPanel();
		SANsurferButton m_RemovejButton                   = new SANsurferButton("< Remove", 4);
		SANsurferButton m_AddjButton                      = new SANsurferButton("Add >", 4);
		SANsurferButton m_RemoveAlljButton                = new SANsurferButton("<< Remove All", 4);
		SANsurferButton m_AddAlljButton                   = new SANsurferButton("Add All >>", 4);
		SANsurferStaticLabel m_CurrentHostsjLabel         = new SANsurferStaticLabel();
		SANsurferStaticLabel m_SelectedHostsjLabel        = new SANsurferStaticLabel();
		SansurferRadioButton radio1 = new SansurferRadioButton("hostselection","Update connected hosts"); //$NON-NLS-1$
		SansurferRadioButton radio2 = new SansurferRadioButton("hostselection","Update saved host group"); //$NON-NLS-1$
		VerticalPanel innerVerticalPanel = new VerticalPanel();
		HorizontalPanel horizPanel = new HorizontalPanel(); 
		HorizontalPanel selectFilePanel = new HorizontalPanel();
		HorizontalPanel warningPanel = new HorizontalPanel();
		HorizontalPanel dummyPanel = new HorizontalPanel();
		VerticalPanel radioPanel = new VerticalPanel();
		ListBox m_FileList = null;
		/**
		 * True while the saved-group radio button is chosen; groupName is the group picked from
		 * m_FileList, which also starts null.
		 */
		boolean isGroupSelected = false;
		String groupName = null;
		com.google.gwt.user.client.ui.Image image = new com.google.gwt.user.client.ui.Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts or saved host groups to update.  FabricCache and Linux XenServer are not supported with this wizard.");
		
		/**
		 * public constructor.
		 */
		public ConfigWizardHostSelectionPanel(){
			try {
				init();
			} catch(Exception ex) {
				ex.printStackTrace();
				MainEntryPoint.getService().traceAt(400, "SANNVRAMDriverWizardDialog/ConfigWizardHostSelectionPanel Exception: " + ex.getMessage() + " caused by: " + ex.getCause(), CallBackUtil.callBackTrace);
			}
		}

		/**
		 * Builds the page in one of two layouts: both radio buttons with the two host lists when
		 * the connection list has hosts, or only the group radio button and the group list
		 * otherwise. The saved group names are requested asynchronously, and callbackAppFileList
		 * later fills m_FileList and adjusts the warning and the Next button. Only hosts that are
		 * not Novell hosts and that have an FC protocol preset are offered in the left list.
		 */
		private void init(){
			Host[] hosts = m_Connections.getHostListForWizard();
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardDriverUpdateHostSelectionPanelHeader"));
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardDriverUpdateHostSelectionPanelText"));

			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px")); //$NON-NLS-1$   
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px")); //$NON-NLS-1$ 
	        
			//Now the radiobuttons...
			innerVerticalPanel.add(radioPanel);
			//Now the file listbox
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px")); //$NON-NLS-1$ 
			m_FileList = new ListBox();
			m_FileList.setVisibleItemCount(10);
			m_FileList.addClickHandler(new ClickHandler(){	
				@Override
				public void onClick(ClickEvent arg0) {							
					groupName = m_FileList.getItemText(m_FileList.getSelectedIndex());
				}			
			});
			m_FileList.setSize("200px", "250px"); //$NON-NLS-1$
			selectFilePanel.add(m_FileList);
			// Get the saved host group list
			MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir, 0, callbackAppFileList);
	        
			// An empty or null host array switches the page to group-only mode with
			// isGroupSelected set to true.
			if(hosts != null && hosts.length > 0){//Else only groups radio button will be displayed
				radio1.setValue(true);
				radio1.addClickHandler(radio1ClickHandler);
				radio2.addClickHandler(radio2ClickHandler);
				radioPanel.add(radio1);
				radioPanel.add(radio2);

				m_ListModel1 = new DefaultListModel();

				for (int i = 0; i < hosts.length; i++)   // Populate model/list
				{
					if(!hosts[i].isNovellHost() && hosts[i].hasFCProtocolPreset()){
						m_ListModel1.addElement(hosts[i].getHostName());
					}
				}

				m_HostList = new ListBoxGWT(m_ListModel1);
				m_HostList.setSize("200px", "250px");

				// List of hosts selected for update
				m_ListModel2 = new DefaultListModel();
				m_HostListSelected = new ListBoxGWT(m_ListModel2);
				m_HostListSelected.setSize("200px", "250px");

				m_CurrentHostsjLabel.setText("Connected Host(s):  ");
				m_SelectedHostsjLabel.setText("Selected Host(s):  ");

				//Create the event for the select buttons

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
				
				//Create the controls for the layout

				VerticalPanel currentHostsPanel = new VerticalPanel();
				currentHostsPanel.add(m_CurrentHostsjLabel );
				currentHostsPanel.add(m_HostList);

				VerticalPanel buttonPanel = new VerticalPanel();
				buttonPanel.add(GuiUtils.getFillerLabel(null, "15px")); //$NON-NLS-1$ 
				buttonPanel.add(m_AddjButton );
				buttonPanel.add(m_AddAlljButton );
				buttonPanel.add(m_RemovejButton );
				buttonPanel.add(m_RemoveAlljButton );

				VerticalPanel selectedHostsPanel = new VerticalPanel();
				selectedHostsPanel.add(m_SelectedHostsjLabel );
				selectedHostsPanel.add(m_HostListSelected);

				horizPanel.add(currentHostsPanel);
				horizPanel.add(buttonPanel);
				horizPanel.add(selectedHostsPanel);
				horizPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
				innerVerticalPanel.add(horizPanel);
				//At first we will have host list selected by default
				selectFilePanel.setVisible(false);
				innerVerticalPanel.add(selectFilePanel);
			}else{
				isGroupSelected=true;
				radio2.setValue(true);//Only groups available
				radioPanel.add(radio2);
				radio2.addClickHandler(radio2ClickHandler);
				horizPanel.setVisible(false);
				//Now the file listbox
				innerVerticalPanel.add(selectFilePanel);
				m_FileList.setFocus(true);
				// Next ends disabled at the bottom of init whichever branch ran; the group list
				// callback re-enables it once a group name exists.
				wizardPanel.getNextButton().setEnabled(true);
			}
			
			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.add(innerVerticalPanel);
			warningPanel.setVisible(false);//Display it only when no hosts and groups are available.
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
			// Nothing is selected when the page opens, so Remove, Remove All and Next all start
			// disabled.
			wizardPanel.getNextButton().setEnabled(false);
			this.setSpacing(4);
		}
		
		//Get the list of host group files
		final AsyncCallback callbackAppFileList = new AsyncCallback()
		{
			// A failed request for the group names is treated like an empty list: in group-only
			// mode the warning replaces the group list, and Next stays off while group mode is
			// active.
			public void onFailure(Throwable caught)
			{
				if(!horizPanel.isVisible()){
					warningPanel.setVisible(true);
					m_FileList.setVisible(false);
					radio2.setVisible(false);//If no groups are available to display this tab,also make the group radio button invisible
					dummyPanel.setVisible(true);
				}
				if(isGroupSelected){
					wizardPanel.getNextButton().setEnabled(false);
				}
			}

			// The server returns the group names as one comma-separated string; null or empty
			// means there are no groups. On success the first name is selected and becomes
			// groupName, so Next can proceed without a click, for example "labA,labB" gives two
			// items with labA selected.
			public void onSuccess(Object result)
			{
				String fileList = (String)result;

				m_FileList.clear();

				if(fileList == null || fileList.equalsIgnoreCase(""))          // No files or error (fileList = "" or null)
				{
					if(!horizPanel.isVisible()){
						warningPanel.setVisible(true);
						m_FileList.setVisible(false);
						radio2.setVisible(false);//If no groups are available to display this tab,also make the group radio button invisible
						dummyPanel.setVisible(true);
					}
					if(isGroupSelected){
						wizardPanel.getNextButton().setEnabled(false);
					}
				}
				else{
					// StringTokenizer skips empty tokens, so "a,,b" yields two items, a and b.
					String delims = ",";
					StringTokenizer  tokenizer = new StringTokenizer(fileList, delims); 
					String token;
					while (tokenizer.hasMoreTokens()) {
						token = tokenizer.nextToken();
						m_FileList.addItem(token);
					}

					m_FileList.setSelectedIndex(0);//default select the first host group in the list
					groupName = m_FileList.getItemText(0);
					if(isGroupSelected){
						wizardPanel.getNextButton().setEnabled(true);
					}
				}
				
			}
		};

		/**
		 * Switching back to list mode shows the host lists and enables Next only if the selected
		 * host map already has hosts.
		 */
		ClickHandler radio1ClickHandler = new ClickHandler(){

			@Override
			public void onClick(ClickEvent arg0) {
				horizPanel.setVisible(true);
				selectFilePanel.setVisible(false);
				isGroupSelected = false;
				if(m_SelectedHostListVector.size()>0){
					wizardPanel.getNextButton().setEnabled(true);
				}else{
					wizardPanel.getNextButton().setEnabled(false);
				}	
			}						
		};

		/**
		 * Group mode enables Next only when group names were loaded; with an empty list the button
		 * keeps its previous state.
		 */
		ClickHandler radio2ClickHandler = new ClickHandler(){

			/**
			 * Event handler that fires when the user selects the saved host group radio button.
			 */
			@Override
			public void onClick(ClickEvent arg0) {

				horizPanel.setVisible(false);
				selectFilePanel.setVisible(true);
				isGroupSelected = true;
				m_FileList.setFocus(true);
				if(m_FileList.getItemCount() != 0){
					wizardPanel.getNextButton().setEnabled(true);
				}				
			}						
		};

		/**
		 * Moves the highlighted hosts to the right list, or moves the first left host not yet on
		 * the right when nothing is highlighted. After each move the right list is rebuilt and
		 * m_SelectedHostListVector is refilled by matching each name case-insensitively against a
		 * fresh host list, taking the first match per name.
		 */
		void m_AddjButton_actionPerformed()
		{
			Object[]  items;

			items = m_HostList.getSelectedValues();

			if(items.length <= 0)         // No items selected, move the first one not yet added
			{
				for(int i = 0; i < m_ListModel1.size(); i++)
				{
					String item = (String) m_ListModel1.elementAt(i);

					if (!m_ListModel2.contains(item))
					{
						m_ListModel2.addElement(item);

						Object[]  selectedItems = new Object[m_ListModel2.size()];
						String[]  names = new String[m_ListModel2.size()];

						m_ListModel2.copyInto(selectedItems);

						m_ListModel2.removeAllElements();

						// The right list is copied out and added back from last to first, so its
						// order is reversed on each add; names keeps the copied indices.
						for(int j = selectedItems.length -1; j >= 0; j--)
						{
							m_ListModel2.addElement(selectedItems[j]);
							names[j] = (String)selectedItems[j];
						}

						for(int j = selectedItems.length -1; j >= 0; j--)    // Remove from left side
						{
							m_ListModel1.removeElement(selectedItems[j]);
						}

						// Each add rebuilds the selected host map from every name on the right
						// list, not just the new one.
						m_SelectedHostListVector.clear();

						Host [] hosts = m_Connections.getHostListForWizard();

						for (int j = 0; j < names.length; j++)
						{
							for (int k = 0; k < hosts.length; k++)
							{
								if ( (names[j].equalsIgnoreCase(hosts[k].getHostName())) )
								{
									m_SelectedHostListVector.put(hosts[k], hosts[k]);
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
			else    // user selected items on list 1
			{
				for(int i = 0; i < items.length; i++)
				{
					if (!m_ListModel2.contains(items[i]))
						m_ListModel2.addElement(items[i]);
				}

				Object[]  selectedItems = new Object[m_ListModel2.size()];
				String[]  names = new String[m_ListModel2.size()];

				m_ListModel2.copyInto(selectedItems);

				m_ListModel2.removeAllElements();

				for(int i = selectedItems.length -1; i >= 0; i--)    // Add selected host names
				{
					m_ListModel2.addElement(selectedItems[i]);
					names[i] = (String)selectedItems[i];
				}

				for(int i = selectedItems.length -1; i >= 0; i--)    // Remove from left side
				{
					m_ListModel1.removeElement(selectedItems[i]);
				}


				m_SelectedHostListVector.clear();

				Host [] hosts = m_Connections.getHostListForWizard();

				for (int i = 0; i < names.length; i++)
				{
					for (int j = 0; j < hosts.length; j++)
					{
						if ((names[i].equalsIgnoreCase(hosts[j].getHostName())) )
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
			// An empty left list disables both add buttons; otherwise the remove buttons are
			// enabled, since the right list now holds at least one host.
			int iSize = m_ListModel1.getSize();
			if( iSize == 0)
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
		 * Moves highlighted names back to the left list, or the first right name when nothing is
		 * highlighted, then rebuilds the selected host map from the names left on the right list.
		 * An empty right list disables Remove, Remove All and Next and empties the map.
		 */
		void m_RemovejButton_actionPerformed()
		{
			int[] iSelection = m_HostListSelected.getSelectedIndices();

			if (iSelection.length > 0)
			{
				for (int i = 0; i < iSelection.length; i++)
				{
					// Each earlier removal shifts later entries up by one, so the i-th index is
					// reduced by i; for highlighted indices [1, 3], index 1 is removed first and
					// the second entry moves from 3 to 2.
					if (iSelection[i] != 0) {
						iSelection[i] -= i;
					}

					Object obj = m_ListModel2.elementAt(iSelection[i]);
					if (!m_ListModel1.contains(obj)) {
						m_ListModel1.addElement(obj);
					}

					if (m_ListModel2.contains(obj))  {
						m_ListModel2.removeElement(obj);
					}
				}
			}
			else    // No selections, just remove first one
			{
				// With nothing highlighted the first entry on the right list is moved back.
				Object obj = m_ListModel2.remove(0);
				m_ListModel1.addElement(obj);
			}

			int iSize = m_ListModel1.getSize();
			if( iSize > 0)
			{
				m_AddjButton.setEnabled(true);
				m_AddAlljButton.setEnabled(true);
			}


			iSize = m_ListModel2.getSize();

			if (iSize == 0)
			{
				m_RemovejButton.setEnabled(false);
				m_RemoveAlljButton.setEnabled(false);
				wizardPanel.getNextButton().setEnabled(false);
				m_SelectedHostListVector.clear();
			}
			else
			{
				String[]  names = new String[iSize];

				for(int i = 0; i < iSize; i++)    // Collect the remaining selected host names
				{
					names[i] = (String)m_ListModel2.elementAt(i);
				}

			    m_SelectedHostListVector.clear();

				Host [] hosts = m_Connections.getHostListForWizard();
				for (int i = 0; i < names.length; i++)
				{
					for (int j = 0; j < hosts.length; j++)
					{
						if ((names[i].equalsIgnoreCase(hosts[j].getHostName()))  )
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
		 * Moves every left name to the right list, skipping names already there, and rebuilds the
		 * selected host map from all right names; the add buttons are disabled because the left
		 * list ends empty.
		 */
		void m_AddAlljButton_actionPerformed()
		{
			m_AddjButton.setEnabled(false);
			m_AddAlljButton.setEnabled(false);
			m_RemovejButton.setEnabled(true);
			m_RemoveAlljButton.setEnabled(true);

			for(int i = 0; i < m_ListModel1.size(); i++)
			{
				if (!m_ListModel2.contains(m_ListModel1.elementAt(i)))
					m_ListModel2.addElement(m_ListModel1.elementAt(i));
			}

			Object[]  selectedItems = new Object[m_ListModel2.size()];
			String[]  names = new String[m_ListModel2.size()];

			m_ListModel2.copyInto(selectedItems);
			m_ListModel2.removeAllElements();

			for(int i = selectedItems.length -1; i >= 0; i--)    // Add selected host names
			{
				m_ListModel2.addElement(selectedItems[i]);
				names[i] = (String)selectedItems[i];
			}

			// After this every known host name is on the right list only.
			m_ListModel1.removeAllElements();      // Remove left side items


			m_SelectedHostListVector.clear();

			Host [] hosts = m_Connections.getHostListForWizard();

			for (int i = 0; i < names.length; i++)
			{
				for (int j = 0; j < hosts.length; j++)
				{
					if ((names[i].equalsIgnoreCase(hosts[j].getHostName()))   )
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
		 * Returns every right name to the left list unless it is already there, empties the
		 * selected host map and disables Next.
		 */
		void m_RemoveAlljButton_actionPerformed()
		{
			m_RemovejButton.setEnabled(false);
			m_RemoveAlljButton.setEnabled(false);
			m_AddjButton.setEnabled(true);
			m_AddAlljButton.setEnabled(true);

			m_SelectedHostListVector.clear();

			Object[]  selectedItems = new Object[m_ListModel2.size()];
			String[]  names = new String[m_ListModel2.size()];

			m_ListModel2.copyInto(selectedItems);

			// names is filled only for names newly returned to the left list.
			for(int i = selectedItems.length -1; i >= 0; i--)    // Move host names back to the left side
			{
				if (!m_ListModel1.contains(selectedItems[i]))
				{
					m_ListModel1.addElement(selectedItems[i]);
					names[i] = (String)selectedItems[i];
				}
			}

			m_ListModel2.removeAllElements();
			m_HostList.update();
			m_HostListSelected.update();
			wizardPanel.getNextButton().setEnabled(false);
		}

	}





	/**
	 *  File Selection Panel
	 */
	public class ConfigWizardFileSelectionPanel extends VerticalPanel implements WizardClickLocationInterface{
		private final String CLASS_NAME          = "ConfigWizardFileSelectionPanel";
		SansurferLabel	m_CaptionLabel			= new SansurferLabel(3);
		SansurferLabel	m_PanelHeaderLabel		= new SansurferLabel(1);

		/**
		 * Table of one row per port with host, OS, WWPN or MAC, port label and chosen file; row 0
		 * is the header, so data row r shows adapter index r-1 after populateFileTable.
		 */
		QSortableTableV2							 m_DriverFileTable = new QSortableTableV2(this);
		private SANsurferStaticLabel  	 m_statusLabel   = new SANsurferStaticLabel();
		private SANsurferButton           m_FileSelectionjButton              = new SANsurferButton();
		private int m_NumRows = 0;
		FileUpload  			 		  	 m_fileUpload = null;
		/**
		 * -1 means no row is selected; m_CurrentRow is the row whose file the next
		 * updateTableWithDriverFile call writes.
		 */
		int m_SelectedRow = -1;
		int m_RowSelectedWithoutClick = -1;
		int m_CurrentRow = -1;
		String  m_wwpn_MAC = null; 
		boolean 						 	m_bNonHeaderRowSelected = false;
		byte[] 							 	 ethFullBuffer = null;
		SANOptionROMTimer                    m_TimerSANOptionROM = new SANOptionROMTimer();
		static final int HOSTNAME_COLUMN = 0;
		static final int OS_TYPE_COLUMN = 1;
		static final int WWPN_MAC_COLUMN = 2;
		static final int PORT_COLUMN = 3;
		static final int DRIVER_FILE_COLUMN = 4;
		static final int NUMBER_OF_COLUMNS = 5;

		ScrollPanel tableScrollPanel = new ScrollPanel();
		HorizontalPanel progressImagePanel = new HorizontalPanel();
		com.google.gwt.user.client.ui.Image progressImage = new com.google.gwt.user.client.ui.Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");
		SANsurferStaticLabel progressLabel = new SANsurferStaticLabel("Adapter discovery in progress. Please wait.");
		ProgressBar progressBar = new ProgressBar(0.0,100.0);

		public ConfigWizardFileSelectionPanel(){
			try {
				init();
			} catch(Exception ex) {
				ex.printStackTrace();
				MainEntryPoint.getService().traceAt(400, "SANNVRAMDriverWizardDialog/ConfigWizardFileSelectionPanel Exception: " + ex.getMessage() + " caused by: " + ex.getCause(), CallBackUtil.callBackTrace);
			}
		}

		/**
		 * Timer that the confirmation dialog's Yes handler schedules and also runs at once.
		 */
		private class SANOptionROMTimer  extends Timer {

			public void run()
			{
			}
		}

		/**
		 * Modal-style question with Yes and No shown from this file panel. Yes copies the WWPN map
		 * into m_AdapterListCopy and disables the wizard buttons; No re-enables them.
		 */
		public class SANDriverWizardFileSelectionConfirmDialog extends DialogBox
		{
			// Construct dialog skeleton items
			private VerticalPanel m_MainjPanel = new VerticalPanel();
			public  SANsurferValueLabel m_ValidationLabel = new SANsurferValueLabel();
			private SANsurferButton m_YesjButton = new SANsurferButton();
			private SANsurferButton m_NojButton  = new SANsurferButton();
			private  HorizontalPanel m_ButtonjPanel     = new HorizontalPanel();
			HideDialogTimer m_HideDialogTimer = new HideDialogTimer();
			SANsurferTextArea m_MessagejTextArea = new SANsurferTextArea();

			ConfigWizardFileSelectionPanel m_Parent = null;
			Adapter m_Adapter = null;

			private AdapterSubSystemIDs  m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

			boolean m_isRandom = false;
			boolean m_loopOnError = false;
			boolean m_isLoopBackTest = true;

			public SANDriverWizardFileSelectionConfirmDialog  (ConfigWizardFileSelectionPanel parent){
				super(false);
				m_Parent = parent;
				try {
					this.init();
				} catch(Exception ex) {
					ex.printStackTrace();
					MainEntryPoint.getService().traceAt(400, "SANNVRAMDriverWizardDialog/SANDriverWizardFileSelectionConfirmDialog Exception: " + ex.getMessage() + " caused by: " + ex.getCause(), CallBackUtil.callBackTrace);
				}
			}


			private void init(){

				m_YesjButton.setText(HBAConstants.getString("YES"));
				m_YesjButton.addClickListener(new ConfirmDialog_m_YesjButton_actionAdapter(this));
				m_NojButton.setText(HBAConstants.getString("NO"));
				m_NojButton.addClickListener(new ConfirmDialog_m_NojButton_actionAdapter(this));

				m_MainjPanel.setSpacing(4);


				HorizontalPanel hPanel2 = new HorizontalPanel();
				hPanel2.setWidth("100%");

				m_MessagejTextArea.setReadOnly(true);
				m_MessagejTextArea.setVisibleLines(12);
				m_MessagejTextArea.setSize("100%","100%");

 				m_MessagejTextArea.setText(HBAConstants.getString("apply_selected_file_to_other_hba_port")); 				
 				
				hPanel2.add(m_MessagejTextArea);
				m_ButtonjPanel.setWidth("100%");
				m_ButtonjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
				m_ButtonjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

				m_ButtonjPanel.add(m_YesjButton);
				m_ButtonjPanel.add(m_NojButton);
		        
				m_MainjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
				m_MainjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		        m_MainjPanel.setSize("100%", "100%");
				m_MainjPanel.setSpacing(4);

		        //Warning icon
				final Image Image1 = new Image();
		        Image1.setUrl("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
				m_MainjPanel.add(Image1);
				m_MainjPanel.add(hPanel2);

				m_ValidationLabel.setText("");
				m_MainjPanel.add(m_ValidationLabel);
				m_MainjPanel.add(new HTML("<hr/>"));
				m_MainjPanel.add(m_ButtonjPanel);
				this.setWidget(m_MainjPanel);
				this.setText(HBAConstants.getString("Select_Image_File"));
				this.setVisible(true);
				this.center();
			}

			private class HideDialogTimer extends Timer
			{
			   public void run() {
					hide();
			   }
			}


			/**
			 * The WWPN map is copied entry by entry into m_AdapterListCopy before the buttons are
			 * disabled and the dialog closes.
			 */
			void m_YesjButton_actionPerformed(Widget sender)
			{
				Iterator<String>  iterator = m_AdapterListWWPNKey.keySet().iterator();
				
				while (iterator.hasNext()) {
					String key = iterator.next();
					m_AdapterListCopy.put(key, m_AdapterListWWPNKey.get(key));
				}				
				
				m_statusLabel.setText("");
				m_YesjButton.setEnabled(false);
				m_NojButton.setEnabled(false);

				ConfigWizardFileSelectionPanel.this.resetButtons(false);

				hide();    // The custom dialog - closes

				m_TimerSANOptionROM.schedule(1000); // schedule the timer and also run it right away
				m_TimerSANOptionROM.run();

			}


			void m_NojButton_actionPerformed(Widget sender)
			{
				hide();
				//Re-enable the buttons
				ConfigWizardFileSelectionPanel.this.resetButtons(true);
			}



		}


		class ConfirmDialog_m_YesjButton_actionAdapter implements ClickListener {
			SANDriverWizardFileSelectionConfirmDialog adaptee;

			ConfirmDialog_m_YesjButton_actionAdapter(SANDriverWizardFileSelectionConfirmDialog adaptee) {
				this.adaptee = adaptee;
			}
			public void onClick(Widget sender) {
				adaptee.m_YesjButton_actionPerformed(sender);
			}
		}

		class ConfirmDialog_m_NojButton_actionAdapter implements ClickListener {
			SANDriverWizardFileSelectionConfirmDialog adaptee;

			ConfirmDialog_m_NojButton_actionAdapter(SANDriverWizardFileSelectionConfirmDialog adaptee) {
				this.adaptee = adaptee;
			}
			public void onClick(Widget sender) {
				adaptee.m_NojButton_actionPerformed(sender);
			}
		}


		/**
		 * Lays out the header, the file table in a scroll panel, the status label, the file button
		 * and the progress widgets. The table, caption, status label and file button start hidden
		 * and showTable reveals them once adapters are known.
		 */
		public void init(){
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardFileSelectionPanel"));
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardDriverUpdateFileSelectionPanelText"));
			m_FileSelectionjButton.setText(HBAConstants.getString("Select_Driver_File"));
			m_FileSelectionjButton.setTitle(HBAConstants.getString("DRIVER_FILE_SELECTION_TOOLTIP"));
			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.setWidth("100%");
			outerHorizPanel.setSpacing(10);
			Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
			//Clip out only the part of the image used for the wizard panel
			imageWidget.setVisibleRect(0, 0, 200, 400);
			imageWidget.setVisible(true);

			VerticalPanel imagePanel = new VerticalPanel();
			imagePanel.add(imageWidget);

			m_DriverFileTable.setStyleName("sortableTable");
			m_DriverFileTable.setBorderWidth(1);
			m_DriverFileTable.setCellPadding(4);
			m_DriverFileTable.setCellSpacing(1);
			m_DriverFileTable.setWidth("100%");//$NON-NLS-1$
			m_DriverFileTable.addColumnHeader(HBAConstants.getString("Host_"), HOSTNAME_COLUMN);
			m_DriverFileTable.addColumnHeader(HBAConstants.getString("OS_"),OS_TYPE_COLUMN);
			m_DriverFileTable.addColumnHeader(HBAConstants.getString("WWPN_MAC_"),WWPN_MAC_COLUMN);
			m_DriverFileTable.addColumnHeader(HBAConstants.getString("Port_"), PORT_COLUMN);
			m_DriverFileTable.addColumnHeader(HBAConstants.getString("Driver_File"), DRIVER_FILE_COLUMN);
			tableScrollPanel.add(m_DriverFileTable);
			// The scroll height is derived from the skin image: for an image that reports 400 px
			// the table area is 250px tall.
			tableScrollPanel.setHeight(Integer.toString(imageWidget.getHeight()-150) + "px");
			tableScrollPanel.setWidth("100%");

			m_FileSelectionjButton.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					selectDriverButton_actionPerformed();
				}
			});
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.setWidth("100%");
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px")); //$NON-NLS-1$ 
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px")); //$NON-NLS-1$ 
			m_CaptionLabel.setVisible(false);
			tableScrollPanel.setVisible(false);
			m_statusLabel.setVisible(false);
			m_FileSelectionjButton.setVisible(false);
			innerVerticalPanel.add(tableScrollPanel); //add(File Table).
			innerVerticalPanel.add(m_statusLabel);
			innerVerticalPanel.add(m_FileSelectionjButton); //add(Select Driver File button)
			
			progressLabel.setWidth("100%");
			progressImagePanel.add(progressLabel);
			progressImagePanel.setSize("400px", "300px");
			progressImagePanel.setSpacing(8);
			innerVerticalPanel.add(progressImagePanel);
			innerVerticalPanel.add(progressBar);
			outerHorizPanel.add(innerVerticalPanel);
			this.add(outerHorizPanel);
		}

		/**
		 * The table widgets and the progress widgets are shown alternately, never both at once.
		 */
		public void showTable(boolean show){
			m_CaptionLabel.setVisible(show);
			tableScrollPanel.setVisible(show);
			m_statusLabel.setVisible(show);
			m_FileSelectionjButton.setVisible(show);
			progressImagePanel.setVisible(!show);
			progressBar.setVisible(!show);
		}

		public void updateProgress(double curProgress){
			progressBar.setProgress(curProgress);
		}

		public int getSelectedRow(){
			return m_SelectedRow;
		}

		/**
		 * Highlights a row without redecorating or checking it, so a previous highlight stays
		 * unless the table was just decorated; used after the table is rebuilt.
		 */
		public void fireSelectionRowClicked(int row){
			m_bNonHeaderRowSelected = true;
			if (row < m_DriverFileTable.getRowCount()) {
				m_DriverFileTable.getRowFormatter().setStyleName(row, "selected"); //$NON-NLS-1$
				m_SelectedRow = row;
			}
		}

		/**
		 * A user click clears old highlights by redecorating, marks the row and then runs
		 * rowSelectionChanged, which may reject the row.
		 */
		@Override
		public void nonHeaderRowClicked(int row)
		{


			m_bNonHeaderRowSelected = true;
			if (row < m_DriverFileTable.getRowCount()) {
				decorateFileTable();
				m_DriverFileTable.getRowFormatter().setStyleName(row, "selected"); //$NON-NLS-1$
				m_SelectedRow = row;
			}


			rowSelectionChanged();
		}


		public void populateAdapterList()
		{
			// Rebuilds both adapter maps from the active host map, one entry per non-virtual Fibre
			// Channel port. Existing FlashWizardAdapter objects are reused by WWPN, so files
			// chosen on an earlier visit stay attached. Rows are numbered from 0 in the iteration
			// order of the host map.
			int row=0;
			//Copy the adapter list into a temporary hashmap before clearing it out
			Map<String, FlashWizardAdapter> tempCopyMap = new HashMap<String, FlashWizardAdapter>();
			Iterator<String> iAdapters = m_AdapterListWWPNKey.keySet().iterator();
			while (iAdapters.hasNext()) {
				String key = iAdapters.next();
				tempCopyMap.put(key, m_AdapterListWWPNKey.get(key));
			}

			m_AdapterListWWPNKey.clear();
			m_AdaptersInTable.clear();

			Iterator<Host> hostIterator;
			String wwpn;

			// Group mode reads the hosts found by discovery, list mode the hosts picked on the
			// first page.
			if(m_hostSelectionPanel.isGroupSelected){
				hostIterator = m_SelectedHostListVector2.keySet().iterator();			
			}else{
				hostIterator = m_SelectedHostListVector.keySet().iterator();
			}

			while (hostIterator.hasNext()){

				Host host = hostIterator.next();

				if(host == null || host.isLinuxCitrixHost()){
					continue;//Linux citrix hosts are not supported.
				}

				Vector<Adapter> adapterList = host.getRealAdapterList();
				if (adapterList != null)
				{
					for (int k = 0; k < adapterList.size(); k++)
					{
						Adapter otherAdapter = adapterList.get(k);

						if ( otherAdapter instanceof FibreAdapter) {

							// Virtual Fibre Channel ports are left out of the table.
							if ((!((FibreAdapter)otherAdapter).isVirtualAdapter()) ) {

								wwpn = ((FibreAdapter)otherAdapter).getPortName();

								// A port seen before keeps its old wrapper object, whose file map
								// entries are looked up by identity.
								FlashWizardAdapter flashWizardAdapter;
								//It's a new port not already in the map
								if(!tempCopyMap.containsKey(wwpn)){
									flashWizardAdapter = new FlashWizardAdapter(otherAdapter);
								}else{
									//We previously set it!!											
									flashWizardAdapter = tempCopyMap.get(wwpn);
								}

								m_AdaptersInTable.put(row++,flashWizardAdapter);
								m_AdapterListWWPNKey.put(wwpn,flashWizardAdapter);
							}
						}
					}
				}
				else{
					com.google.gwt.user.client.Window.alert("adapterList is null");
				}
			}   // END for hosts
			// The row count is taken from the WWPN map, so it equals the number of distinct WWPNs
			// added.
			m_NumRows = m_AdapterListWWPNKey.size();

			if(m_NumRows == 0){//There are no adapters to be added to table.
				m_FileSelectionjButton.setEnabled(false);
			}
		}


		/**
		 * Returns true when the Fibre Channel port may not take a driver file; non-Fibre adapters
		 * always return false. A port counts as supported only when its subsystem ID is known and
		 * enabled and none of these hold: a Windows Server 2008 inbox driver, a VMware U2 inbox
		 * driver, an IA64 host without a 4G or 8G HBA, or a Mac OS X host without a 4G or 8G HBA.
		 */
		boolean isUnsupportedHBAPort(Adapter adapter){
			boolean isUnsupported = false;
			if(!adapter.isFibreAdapter() )
				return false;

			Host host = adapter.getHost();
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
			// A missing or disabled subsystem ID skips the checks and falls through to the
			// unsupported result.
			if(adapterSubSystemID != null && adapterSubSystemID.isEnabled() ){
				if(!SupportedVersions.isWindowsServer2008InboxDriverVersion(
						host.isWindowsHost(), adapter.getDeviceDriverVersion(), adapterSubSystemID)
						&& !SupportedVersions.isVMwareU2InboxDriverVersion(
								SupportedVersions.isLinuxVMWareDriverVersion(
										host.isLinuxHost(), adapter.getDeviceDriverVersion()),
										adapter.getDeviceDriverVersion(), adapterSubSystemID)
										&& !(host.isIA64Host() && !(adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA()))
										&& !(host.isMacOSXHost() && !(adapterSubSystemID.is4GHBA() 
												|| (host.isMacOSXHost() && adapterSubSystemID.is8GHBA()) ))
				){
					return isUnsupported;
				}

			}
			isUnsupported = true;
			return isUnsupported;
		}

		/**
		 * Returns the cell value for a 0-based adapter index, or null for a negative index or an
		 * index with no adapter. The driver column shows the chosen file name or an empty string,
		 * and "Unsupported" overrides both.
		 */
		public Object getValueAt(int row, int col){

			if(row >= 0){

				FlashWizardAdapter flashWizardAdapter = m_AdaptersInTable.get(row);

				// The table may have been cleared
				if (flashWizardAdapter == null)
				{
					return null;
				} 

				Adapter adapter  = flashWizardAdapter.getAdapter();

				switch( col )
				{
				case HOSTNAME_COLUMN:
					return adapter.getHost().getHostName();

				case OS_TYPE_COLUMN:
					return adapter.getHost().getOSType();

				case WWPN_MAC_COLUMN:
					if ( adapter.isFibreAdapter() )
					{
						return ((FibreAdapter) adapter).getPortName();
					}
					else
					{
						return ((EthernetAdapter) adapter).getMACAddress();
					}

				// Fibre ports get an FC or FC/FCoE prefix depending on isCNAAdapter; other
				// adapters break out and fall into the file-column code below.
				case PORT_COLUMN: //Not localizable
					if ( adapter.isFibreAdapter() )
					{
						String outstring;
						if(MainEntryPoint.isCNAAdapter(adapter))
						{
							outstring = HBAConstants.getString("WIZARD_FC_FCOE_");
						}
						else
						{
							outstring = HBAConstants.getString("WIZARD_FC_");

						}

						return outstring +adapter.getAdapterNameString();
					}
					break;

				case DRIVER_FILE_COLUMN:
					break;

				default:
					return (Object) adapter;
				}

				// The file map is looked up by the wrapper object, so a new wrapper for the same
				// port shows no file.
				String imageFile = m_SelectedImageFileNameHashMap.get(flashWizardAdapter);
				String imageFileString = "";

				if(imageFile != null){
					imageFileString = imageFile;
				}
				if( isUnsupportedHBAPort(adapter) ){
					imageFileString = "Unsupported";
				}

				return imageFileString;
			}else{
			
				return null;
			}
		}


		/**
		 * Clears every data row, refills rows 1 to m_NumRows from getValueAt, applies the current
		 * sort, restyles and highlights the first data row.
		 */
		private void populateFileTable(){
			int numRows = m_NumRows;
			int numCols = 5;

			int rowCount = m_DriverFileTable.getRowCount();
			if (rowCount > 1)
			{
				// Row 1 is deleted repeatedly because each deletion moves the next row up; a table
				// with 4 rows loses 3 and keeps the header.
				for (int i = 0; i < (rowCount-1); i++)
				{
					m_DriverFileTable.deleteRow(1);
				}
			}
			// Table row r shows adapter index r-1 because row 0 is the header.
			for(int row = 1; row <= numRows; row++)
			{
				for(int col = 0; col < numCols; col++)
				{
					Object object = getValueAt(row-1, col);
					String str = "";
					if (object != null) {
						str = object.toString();
					}
					m_DriverFileTable.setValue(row, col, str);
				}
			}

			// Sorting may reorder rows away from adapter indices; headerClicked is where the
			// row-to-adapter map is rebuilt after a sort.
			m_DriverFileTable.sortAfterPoll();

			decorateFileTable();

			if(m_DriverFileTable.getRowCount() > 1 ){
				fireSelectionRowClicked(1);   // Select first row (row 0 is header)
			}
		}


		/**
		 * Restyles the header and every data row, which also removes any "selected" style; rows
		 * alternate so row 2 gets customRowStyle and row 1 gets tableRow.
		 */
		private void decorateFileTable(){
			HTMLTable.RowFormatter rowFormatter = m_DriverFileTable.getRowFormatter();
			rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());

			HTMLTable.CellFormatter cellFormatter = m_DriverFileTable.getCellFormatter();
			// The header row is row 0 in the table.
			for (int colIndex = 0; colIndex < NUMBER_OF_COLUMNS; colIndex++) {
				cellFormatter.setStyleName(0, colIndex, "headerStyle"); //$NON-NLS-1$
				cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE); 
			}

			for (int rowIndex = 1; rowIndex <= m_NumRows; rowIndex++) {
				if ( rowIndex % 2 == 0 ) {
					rowFormatter.setStyleName(rowIndex, "customRowStyle"); //$NON-NLS-1$
				}
				else {
					rowFormatter.setStyleName(rowIndex, "tableRow"); //$NON-NLS-1$
				}

				for (int colIndex = 0; colIndex < NUMBER_OF_COLUMNS; colIndex++) {
					cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
					cellFormatter.setWordWrap(rowIndex, colIndex, false); 
					cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE); 
				}
			}

			return;
		}


		/**
		 * Rebuilds m_AdaptersInTable after the table was sorted, matching each row's WWPN or MAC
		 * text to an adapter so that keys follow the visible table rows starting at 1. When a data
		 * row had been chosen, the same port is found again by m_wwpn_MAC and highlighted at its
		 * new row.
		 */
		@Override
		public void headerClicked(){
			//Rebuild the row-to-adapter map after the table has been re-sorted.

			int adapterCount = m_AdapterListWWPNKey.size();

			//First take it all out of the hash map
			Object[] adapterListArray = new Object[m_AdapterListWWPNKey.size()];


			int index=0;


			// The adapters are copied out before the map is cleared, because the rebuild reads the
			// copies.
			Iterator<Integer> itr = m_AdaptersInTable.keySet().iterator();
			while(itr.hasNext()){
				adapterListArray[index++] = m_AdaptersInTable.get(itr.next());
			} 


			//Now clear out the hashmap
			m_AdaptersInTable.clear();

			//Now rebuild the hashmap, but use the contents of the table to do the ordering

			for(int row=1;row<=m_NumRows;row++){
				// Each row takes the first adapter whose WWPN or MAC equals the row text, ignoring
				// case.
				String portname_mac = m_DriverFileTable.getText(row, WWPN_MAC_COLUMN);
				for(int i=0;i<adapterCount;i++){
					FlashWizardAdapter flashWizardAdapter = (FlashWizardAdapter)adapterListArray[i];
					Adapter adapter = flashWizardAdapter.getAdapter();
					if(adapter instanceof FibreAdapter){
						String wwpn = flashWizardAdapter.getFibreAdapter().getPortName();
						//The row matches
						if(wwpn.equalsIgnoreCase(portname_mac)){
							m_AdaptersInTable.put(row,flashWizardAdapter);
							break;
						}													
					}else if(adapter instanceof EthernetAdapter){
						String mac = flashWizardAdapter.getEthernetAdapter().getMACAddress();
						//The row matches
						if(mac.equalsIgnoreCase(portname_mac)){
							m_AdaptersInTable.put(row,flashWizardAdapter);
							break;
						}
					}
				}
			}


			// The old row number is no longer valid after sorting, so the selection is restored by
			// port identity.
			if ( m_bNonHeaderRowSelected ) {
				decorateFileTable();

				//Now we have to go through the table and find the row which matches the wwpn_mac of the
				//previously selected row
				int rowPos=0;
				boolean bFound = false;
				for(int row=1;row<=m_NumRows;row++){
					String wwpn_MAC = m_DriverFileTable.getText(row, WWPN_MAC_COLUMN);
					if(wwpn_MAC.equalsIgnoreCase(m_wwpn_MAC)){
						rowPos = row;
						bFound = true;
						break;
					}
				}

				if (bFound){
					m_SelectedRow = rowPos;
					m_DriverFileTable.getRowFormatter().setStyleName(rowPos, "selected"); //$NON-NLS-1$
				}
				return;
			}


		}

		/**
		 * Finds the adapter for the selected row by comparing WWPN or MAC text, then accepts or
		 * rejects the choice. "Unsupported" rows alert and clear the selection; "Disabled" rows
		 * alert but keep m_SelectedRow. An accepted row sets m_FlashWizardAdapter and remembers
		 * the port text for headerClicked.
		 */
		public void rowSelectionChanged(){
			if(m_SelectedRow != -1){
				//Find the adapter with the matching WWPN or MAC
				String wwpn_mac = m_DriverFileTable.getText(m_SelectedRow, WWPN_MAC_COLUMN);
				FlashWizardAdapter flashWizardAdapter = null;
				Adapter adap;
				FlashWizardAdapter thisFlashAdapter = null;
				// Keys tried here run from 0 to the adapter count minus one.
				for(int i=0;i<m_AdapterListWWPNKey.size();i++){
					thisFlashAdapter = m_AdaptersInTable.get(i);
					//The row matches
					if(thisFlashAdapter != null){
						adap = thisFlashAdapter.getAdapter();
						if(adap instanceof FibreAdapter){
							if (((FibreAdapter)adap).getPortName().equalsIgnoreCase(wwpn_mac)){
								flashWizardAdapter = thisFlashAdapter;
								break;
							}
						}else if(adap instanceof EthernetAdapter){
							if(((EthernetAdapter)adap).getMACAddress().equalsIgnoreCase(wwpn_mac)){
								flashWizardAdapter = thisFlashAdapter;
								break;
							}
						}
					}
				}

				String imageFileString = m_DriverFileTable.getText(m_SelectedRow, DRIVER_FILE_COLUMN);

				// The check reads the text shown in the table, as written by getValueAt.
				if(imageFileString.equalsIgnoreCase("Unsupported")){
					Window.alert(HBAConstants.getString("selected_unsupported_hba_port")); //$NON-NLS-1$
					m_SelectedRow = -1;
					decorateFileTable();
					return;
				}
				if(imageFileString.equalsIgnoreCase("Disabled")){
					Window.alert(HBAConstants.getString("selected_disabled_hba_port")); //$NON-NLS-1$
					decorateFileTable();
					return;
				}

				m_FlashWizardAdapter = flashWizardAdapter;
				m_wwpn_MAC = wwpn_mac;	
			}

			return;
		}


		/**
		 * Maps a table row to its adapter through the WWPN text in that row, and returns null when
		 * the adapter has no host type or hardware type that passes the 0x80 bit checks.
		 */
		private FlashWizardAdapter getValidFlashAdapterByRow(int i){
			FlashWizardAdapter fAdapter = null;
			String wwpn_mac = m_DriverFileTable.getText(i, WWPN_MAC_COLUMN);
			fAdapter = m_AdapterListWWPNKey.get(wwpn_mac);
			if(fAdapter != null){
				Adapter checkAdapter = fAdapter.getAdapter();
				if(checkAdapter == null || !isValidHostType(checkAdapter.getHost()) || !isValidAdapterType(checkAdapter)){
					fAdapter = null;
				}
			}	    

			return fAdapter;
		}

		/**
		 * Opens the file dialog for the selected row, or for the first row whose file column is
		 * empty when nothing is selected. The adapter and its host and hardware types are stored
		 * in the dialog fields that selectDriverFile and updateTableWithDriverFile read.
		 */
		void selectDriverButton_actionPerformed(){
			m_CurrentRow = m_SelectedRow;
			if(m_SelectedRow == -1){//no selection has been made
				m_FlashWizardAdapter = null;
				// For example, with rows 1 and 2 already holding files and row 3 empty, row 3
				// becomes the current row.
				for(int i=1;i<=m_NumRows;i++){
					String driverFileString = m_DriverFileTable.getText(i, DRIVER_FILE_COLUMN);
					if(driverFileString.length() == 0){
						m_CurrentRow = i;
						m_RowSelectedWithoutClick = i;
						break;
					}	  	
				}
			}

			// Rows whose adapter fails the type checks open no dialog.
			FlashWizardAdapter fAdapter = getValidFlashAdapterByRow(m_CurrentRow);
			if(fAdapter != null){
				m_FlashWizardAdapter = fAdapter;

				m_Adapter = m_FlashWizardAdapter.getAdapter();
				m_HostType = AdapterUtilitiesTabPanel.getHostType(m_Adapter.getHost());
				m_HardwareType =  AdapterUtilitiesTabPanel.getHardwareType(m_Adapter);

				selectDriverFile();
			}
		}	


		/**
		 * Select the driver file.
		 */
		void selectDriverFile()
		{

			// m_Adapter is set by selectDriverButton_actionPerformed; without it the wizard
			// reports an error event and stops.
			if(m_Adapter == null){
				MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),3);
				return;
			}

			// m_Host is set here and is the reference host for the same-type checks used when one
			// file is spread to other ports.
			m_Host = m_Adapter.getHost();
			ChooseWizardDriverUpdateDialog dlg = new ChooseWizardDriverUpdateDialog(this, m_Host,m_Adapter,m_HardwareType,m_HostType);		
			dlg.setGlassEnabled(true);
			dlg.center();

		}  		




		public void enableNextButton(boolean enabled){
			wizardPanel.getNextButton().setEnabled(enabled);
		}

		private boolean isSameHost(String hostname){

			boolean same = false;
			if(hostname != null && m_Host != null && m_Host.getHostName() != null && m_Host.getHostName().equalsIgnoreCase(hostname)){
				same = true;
			}

			return same;
		}

		/**
		 * Two Windows hosts match only when both are 2008, both 2003 or both 2012.
		 */
		private boolean isSameTypeWindows(Host host){

			boolean sameType = false;

			if(m_Host.isWindowsHost() && host.isWindowsHost()){
				if((m_Host.isWindows2008Host() && host.isWindows2008Host()) || (m_Host.isWindows2003Host() && host.isWindows2003Host()) || (m_Host.isWindows2012Host() && host.isWindows2012Host())){
					sameType = true;
				}
			}

			return sameType;

		}

		private boolean isSameTypeLinux(Host host){

			boolean sameType = false;

			// Linux hosts match when both are IA64, both PPC or both 2.6, or when neither host has
			// any of those flags.
			if(m_Host.isLinuxHost() && host.isLinuxHost() ){
				if((m_Host.isIA64Host() && host.isIA64Host()) || (m_Host.isLinuxPPCHost() && host.isLinuxPPCHost()) || (m_Host.isLinux26Host() && host.isLinux26Host())
						|| (!m_Host.isIA64Host() && !m_Host.isLinuxPPCHost() && !m_Host.isLinux26Host() && !host.isIA64Host() && !host.isLinuxPPCHost() && !host.isLinux26Host())){
					sameType = true;
				}
			}			

			return sameType;

		}

		/**
		 * Solaris hosts match only on the same architecture, SPARC or x86.
		 */
		private boolean isSameTypeSolaris(Host host){
			boolean sameType = false;

			if(m_Host.isSolarisHost() && host.isSolarisHost()){
				if((m_Host.isSolarisSparcHost() && host.isSolarisSparcHost()) || (m_Host.isSolarisx86Host() && host.isSolarisx86Host())){
					sameType = true;
				}
			}


			return sameType;
		}

		/**
		 * A null host never matches; otherwise the host must match m_Host in the Windows, Linux or
		 * Solaris family rules.
		 */
		private boolean isSameTypeHost(Host host){

			boolean same = false;

			if(host == null)
				return same;

			if(isSameTypeWindows(host) || isSameTypeLinux(host)
					|| isSameTypeSolaris(host)	
			)
				same = true;

			return same;
		}



		/**
		 * Updates table to contain the driver file name.
		 */
		public void updateTableWithDriverFile(DriverFileUpdateHandler driverFileHandler)
		{
			// Records the chosen file for the current row, then offers it to every other valid row
			// whose host has the same type as m_Host. Each such row gets an OS-specific handler
			// built from the first handler and its row number, and applyDriverFile is called with
			// the full path. Rows with an invalid adapter, a missing host, another host family or
			// the original port are skipped.
			m_DriverFileHandler = driverFileHandler;

			if(driverFileHandler == null){
				MainEntryPoint.getService().warn("SANNVRAMDriverWizardDialog/updateTableWithDriverFile driverFileHandler== null.  Exiting...", CallBackUtil.callBackTrace);
				return;
			}

			m_DriverFileName = driverFileHandler.getDriverFileName();
			m_DriverFullPath = driverFileHandler.getDriverFullPath();

			// Both the bare name and the full path must be present, or nothing is written.
			if( m_DriverFileName == null || m_DriverFileName.length() == 0 || (m_DriverFullPath == null || m_DriverFullPath.length() == 0) ){
				MainEntryPoint.getService().warn("SANNVRAMDriverWizardDialog/updateTableWithDriverFile/m_DriverFileName and/or m_DriverFullPath are null or empty strings.  Exiting..", CallBackUtil.callBackTrace);
				return;
			}

			// The name goes into the row chosen by selectDriverButton_actionPerformed and the two
			// maps are keyed by m_FlashWizardAdapter.
			m_DriverFileTable.setText(m_CurrentRow, DRIVER_FILE_COLUMN, m_DriverFileName);

			m_SelectedImageFileFullPathHashMap.put(m_FlashWizardAdapter, m_DriverFullPath);
			m_SelectedImageFileNameHashMap.put(m_FlashWizardAdapter, m_DriverFileName);


			for(int i=1;i<=m_NumRows;i++){
				FlashWizardAdapter fAdapter = getValidFlashAdapterByRow(i);
				if(fAdapter == null){
					MainEntryPoint.getService().warn("SANNVRAMDriverWizardDialog/updateTableWithDriverFile/fAdapter is null for row: " + i + ".  Skipping..", CallBackUtil.callBackTrace);
					continue;
				}
				Adapter adapter = fAdapter.getAdapter();
				Host host = adapter.getHost();
				if(host == null){
					MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),3);
					continue;
				}

				// The port that already took the file is the one on the same host that passes
				// basicEquals with m_Adapter.
				if(isSameHost(host.getHostName()) && m_Adapter.basicEquals(adapter)){//We already set this one
					continue;
				}

				if(!isSameTypeHost(host)){//We must target same host type for driver update
					continue;
				}

				DriverFileUpdateHandler driverFileValidationHandler = null;
				int hostType = AdapterUtilitiesTabPanel.getHostType(host);
				int hardwareType = AdapterUtilitiesTabPanel.getHardwareType(adapter);
				
				// The cast assumes m_DriverFileHandler is the handler type for that OS family;
				// isSameTypeHost above restricts targets to the family of m_Host.
				if(host.isWindowsHost()){
					driverFileValidationHandler = new FCWindowsWizardDriverUpdateHandler(this,fAdapter,(FCWindowsWizardDriverUpdateHandler)m_DriverFileHandler,i,m_DriverFileName,hardwareType,hostType);
				}else if(host.isLinuxHost()){
					driverFileValidationHandler = new FCLinuxWizardDriverUpdateHandler(this,fAdapter,(FCLinuxWizardDriverUpdateHandler)m_DriverFileHandler,i,m_DriverFileName,hardwareType,hostType);				
				}else if(host.isSolarisHost()){
					driverFileValidationHandler = new FCSolarisWizardDriverUpdateHandler(this,fAdapter,(FCSolarisWizardDriverUpdateHandler)m_DriverFileHandler,i,m_DriverFileName,hardwareType,hostType);
				}else{
					continue;
				}

				if(driverFileValidationHandler != null){
					driverFileValidationHandler.applyDriverFile(m_DriverFullPath);				
				}
			}		  	
		}

		/**
		 * Writes the name and path stored by the last updateTableWithDriverFile into both maps for
		 * the given adapter and into the given row, so it reflects whatever file was chosen last.
		 */
		public synchronized void updateDriverFileInTableAndHashmap(int row, FlashWizardAdapter fadapter){

			m_SelectedImageFileFullPathHashMap.put(fadapter, m_DriverFullPath);
			m_SelectedImageFileNameHashMap.put(fadapter, m_DriverFileName);
			m_DriverFileTable.setText(row, DRIVER_FILE_COLUMN, m_DriverFileName);

		}


		/**
		 * A host type with bit 0x80 set is rejected: 0x81 fails and 0x01 passes.
		 */
		private boolean isValidHostType(Host host){
			boolean isValid = false;
			int hostType = AdapterUtilitiesTabPanel.getHostType(host);
			isValid = (hostType & 0x80) != 0x80; 		      	 
			return isValid;
		}

		/**
		 * Same bit test as isValidHostType, applied to the hardware type.
		 */
		private boolean isValidAdapterType(Adapter adapter){
			boolean isValid = false;
			int hardwareType = AdapterUtilitiesTabPanel.getHardwareType(adapter);
			isValid = (hardwareType & 0x80) != 0x80; 	      	    
			return isValid;
		}


		/**
		 * Enables or disables Previous, Next, Cancel and the file button together.
		 */
		public void resetButtons(boolean state){
			wizardPanel.getPreviousButton().setEnabled(state);
			wizardPanel.getNextButton().setEnabled(state);
			wizardPanel.getCancelButton().setEnabled(state);
			m_FileSelectionjButton.setEnabled(state);		 	
		}
		
		/**
		 * Re-enables everything except Next, whose state depends on whether any file was chosen.
		 */
		public void resetButtons(){
			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getCancelButton().setEnabled(true);
			m_FileSelectionjButton.setEnabled(true);
		}




		/**
		 * Filled by the confirmation dialog's Yes handler with the WWPN map as it was at that
		 * moment.
		 */
		private Map<String, FlashWizardAdapter>          m_AdapterListCopy  = new HashMap<String, FlashWizardAdapter>();     // Adapter list for host


	}




	/**
	 *  Confirmation panel
	 */
	public class ConfigWizardConfirmationPanel extends VerticalPanel {
		private final String CLASS_NAME          = "ConfigWizardConfirmationPanel";
		SansurferLabel	m_CaptionLabel			= new SansurferLabel(3);
		SansurferLabel	m_PanelHeaderLabel		= new SansurferLabel(1);

		private TextAreaGWT		                   m_ConfirmArea = null;
		/**
		 * Confirmation text built by buildConfirmText; the save button writes exactly this string.
		 */
		private String			    				m_ConfirmString = null;
		private SANsurferButton                    m_SaveConfirmedChangesButton      = null;
		private String 						m_DriverUpdateFileName = HBAConstants.getString("HBA_PARAMETERS_CONFIRMED_CHANGES_FILENAME");
		/**
		 * public constructor.
		 */
		public ConfigWizardConfirmationPanel(){
			// The text area starts empty because m_ConfirmString is still null when the
			// constructor runs.
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardConfirmPanelHeader"));
			m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardDriverUpdateConfirmText"));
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
			outerHorizPanel.setSpacing(10);
			Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
			VerticalPanel imagePanel = new VerticalPanel();
			imagePanel.add(imageWidget);
			m_ConfirmArea.setWidth("650px");
			m_ConfirmArea.setHeight(Integer.toString(imageWidget.getHeight()-150) + "px");
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px")); //$NON-NLS-1$   
			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px")); //$NON-NLS-1$ 			
			m_ConfirmArea.setText(m_ConfirmString);
			innerVerticalPanel.add(scrollPanel);
			innerVerticalPanel.add(m_SaveConfirmedChangesButton);
			outerHorizPanel.add(innerVerticalPanel);
			this.add(outerHorizPanel);
		}


		/**
		 * Saves the confirmation text as a new file in the driver folder; the name joins a prefix,
		 * a fresh unique ID and an extension, so each save creates a separate file.
		 */
		void saveConfirmedChangesButton_actionPerformed()
		{
			//Save the confirmation text to a new file with a unique name
			String uriString = MainEntryPoint.baseDir + HBAConstants.getString("DRIVER_DIR");
			m_DriverUpdateFileName = HBAConstants.getString("DRIVER_UPDATE_FILENAME") + HTMLPanel.createUniqueId() + HBAConstants.getString("HBA_PARAMETERS_FILE_EXT");

			// m_ConfirmString is filled by buildConfirmText, which handleSwitch runs each time
			// this page is shown.
			MainEntryPoint.getService().setAppFileBytes(uriString, m_DriverUpdateFileName, 4, m_ConfirmString.getBytes(), 1, callbackFileSave);

		}

		final AsyncCallback callbackFileSave = new AsyncCallback()
		{
			public void onFailure(Throwable caught)
			{
				Window.alert("callbackFileSave/onFailure Unable to save file:" + m_DriverUpdateFileName);
				caught.printStackTrace();
			}
			public void onSuccess(Object result)
			{
				// A result of 0 means the save succeeded; any other value is shown as the error
				// code.
				int intValue = ((Integer)result).intValue();
				try
				{
					String fileUri = GWT.getHostPageBaseURL() + HBAConstants.getString("DRIVER_DIR") + "/" + m_DriverUpdateFileName;

					if(intValue == 0){
						Window.alert("Configuration file " + fileUri + " has been successfully saved.");
					}else
						Window.alert("Unable to save file:" + fileUri + " with error code: " + intValue);

				}catch (Exception e){
					e.printStackTrace();
				}
			}
		};

		/**
		 * Writes one line per port in the table: a host header when the host name changes from the
		 * previous port, then the protocol and port padded to column 26, then "Update: file." or
		 * "Skipped." when no file was chosen. Ports are visited in the key order of
		 * m_AdaptersInTable.
		 */
		public void buildConfirmText(){

			if(m_SelectedImageFileNameHashMap != null){

				// Create the string with successful changes
				StringBuffer sb = new StringBuffer("");
				m_ConfirmString = "";

				sb.append(HBAConstants.getString("DriverUpdate_Wizard_Confirm_Title"));
				sb.append(HBAConstants.getString("DriverUpdate_Wizard_Confirm_Underline"));
				
				
				// Add the changes to the confirmation string
				FlashWizardAdapter flashWizardAdapter;
				// Padding target: "FC/FCoE:     " is 13 characters, so with a 6-character port
				// name 7 spaces follow; a longer label gets no padding.
				int iTotalSpaces = 26;
				int iCurrentSpacesLeft;
				int iSpacesLeft;
				Host previousHost = null;
				Iterator<Integer> iAdapters = m_AdaptersInTable.keySet().iterator();
				while (iAdapters.hasNext()) {
					flashWizardAdapter = m_AdaptersInTable.get(iAdapters.next());
					Adapter adapter = flashWizardAdapter.getAdapter();
					Host host = adapter.getHost();
					String file = m_SelectedImageFileNameHashMap.get(flashWizardAdapter);


					// Only a change of name starts a new header, so ports of one host stay
					// together only if they come one after another.
					if (host != null &&
							(previousHost == null || ((previousHost != null) && !host.getHostName().equalsIgnoreCase(previousHost.getHostName())))) {
						previousHost = host; 
						sb.append("\n" + HBAConstants.getString("Host_") + host.getHostName() +"\n");
						sb.append(HBAConstants.getString("OS_")+host.getOSType()+"\n");
						sb.append("Protocol:    Port:        Operation/File:\n");
						sb.append("----------   ---------    -----------------\n");
					}

					String portType ="";
					if(adapter instanceof EthernetAdapter) portType = "Ethernet:    "+adapter.getAdapterNameString();
					else if(adapter instanceof FibreAdapter) portType = "FC/FCoE:     "+adapter.getAdapterNameString();
					else if(adapter instanceof iSCSIAdapter) portType = "iSCSI:       "+adapter.getAdapterNameString();

					iCurrentSpacesLeft = portType.length();
					iSpacesLeft = iTotalSpaces - iCurrentSpacesLeft;
					sb.append(portType);
					for (int j=0; j<iSpacesLeft; j++)
						sb.append(" ");
					// A missing file entry marks the port as skipped rather than leaving it out.
					if (file == null) {
						sb.append("Skipped.\n");
					} else {
						sb.append("Update:  "+file+".\n");
					}
				}

				m_ConfirmString = sb.toString();
				m_ConfirmArea.setText(m_ConfirmString);

			}
		}
	}   // End ConfirmationPanel




	/**
	 *  Status Panel
	 */
	public class ConfigWizardStatusPanel extends WizardStatusBasePanel {
		private final String CLASS_NAME          = "ConfigWizardStatusPanel";

		//
		// Main status panel
		//
		private boolean m_UpdateCompleted = false;
		/**
		 * Hosts and adapters already given a request in this run; needsIssuesUpdateRequest uses
		 * them to avoid sending two requests of the same kind to one host.
		 */
		private Vector<Host> m_HostListSend = new Vector<Host>();
		private Vector<Adapter> m_AdapterListSend = new Vector<Adapter>();


		public ConfigWizardStatusPanel(SANNVRAMDriverWizardDialog parent) {
			// The base panel receives the outer wizard panel, and parent is kept for the password
			// dialogs.
			super(SANNVRAMDriverWizardDialog.this.wizardPanel);
			m_ParentPanel = parent;
			m_PanelHeaderLabel.setText(HBAConstants.getString("ConfigWizardDriverUpdateStatusPanelHeader"));
			m_StatusArea = new TextAreaGWT();
			m_StatusArea.setReadOnly(true);
			m_StatusArea.setWidth("100%");
			m_StatusArea.setHeight("340px");

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			outerHorizPanel.setWidth("100%"); 
			outerHorizPanel.setHeight("300px");
			outerHorizPanel.setSpacing(10);
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.setWidth("100%");
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px")); //$NON-NLS-1$ 
			innerVerticalPanel.add(m_StatusArea);		
			outerHorizPanel.add(innerVerticalPanel);
			this.add(outerHorizPanel);
		}


		public void clearTextArea(){
			m_StatusArea.setText("");
		}
		public void setUpdateCompleted(boolean enable){
			m_UpdateCompleted = enable;
		}
		public boolean getUpdateCompleted(){
			return m_UpdateCompleted;
		}

		/**
		 * Decides whether an adapter needs its own request. Adapters without a file or host do
		 * not. The first adapter of a host always does. A later one on the same host does only
		 * when an adapter sent before differs from it and has another type. For example, two ports
		 * of the same type on host A give one request; a port of another type gives a second.
		 */
		private boolean needsIssuesUpdateRequest(FlashWizardAdapter fAdapter){

			boolean needsRequest=false;

			if(fAdapter == null || !(m_SelectedImageFileFullPathHashMap.containsKey(fAdapter)))
				return needsRequest;

			Adapter adapter = fAdapter.getAdapter();
			Host host = adapter.getHost();


			if(host == null)
				return needsRequest;

			// Adapters that need a request are added to the send list as they are found, so later
			// checks compare against them too.
			if(m_HostListSend.contains(host)){

				for(int i=0;i<m_AdapterListSend.size();i++){
					Adapter thisAdapter = m_AdapterListSend.get(i);
					if(!thisAdapter.basicEquals(adapter)){
						//Only issue a request for an adapter of a different type on the same host
						if(!isSameTypeAdapater(thisAdapter,adapter)){
							m_AdapterListSend.add(adapter);
							needsRequest=true;							
							break;
						}
					}	       
				}

			}else{
				m_HostListSend.add(host);
				m_AdapterListSend.add(adapter);
				needsRequest=true;
			}

			return needsRequest;
		}	   

		/**
		 * Hosts match by name ignoring case; either adapter or host being null gives false.
		 */
		private boolean isSameHost(Adapter adapter1, Adapter adapter2){
			boolean same = false;
			if(adapter1 != null && adapter2 != null){
				Host host1 = adapter1.getHost();
				Host host2 = adapter2.getHost();
				if(host1 != null && host2 != null && host1.getHostName() != null && host1.getHostName().equalsIgnoreCase(host2.getHostName())){
					same = true;	
				}
			}
			MainEntryPoint.getService().traceAt(400,"ConfigWizardStatusPanel/isSameHost ends with same: "+same, CallBackUtil.callBackTrace);
			return same;
		}


		/**
		 * Returns true when an adapter already chosen for this run is on the same host and has the
		 * same full file path, so one file goes to each host only once.
		 */
		private boolean hasDuplicate(FlashWizardAdapter thisFAdapter, String fileName){
			boolean isDuplicate = false;
			if(thisFAdapter == null || fileName == null)
				return isDuplicate;
			Adapter thisAdapter = thisFAdapter.getAdapter();	    	  
			FlashWizardAdapter thatFAdapter;
			Adapter thatAdapter;
			for(int i=0;i<m_AdapterListSelected.size();i++){
				thatFAdapter = m_AdapterListSelected.elementAt(i);					
				if(thatFAdapter != null){
					thatAdapter = thatFAdapter.getAdapter();
					boolean sameHost = isSameHost(thisAdapter,thatAdapter);
					String thatFileName =  m_SelectedImageFileFullPathHashMap.get(thatFAdapter);
					if(sameHost && m_SelectedImageFileFullPathHashMap.containsKey(thatFAdapter) && fileName.equalsIgnoreCase(thatFileName)){
						isDuplicate=true;
						break;
					}
				}					
			} 	    	  
			return isDuplicate;    	  
		}






		/**
		 * Builds the list of adapters for the driver update and issues the requests.
		 */

		public void issueDriverUpdateRequest(){
			// Builds the run: removes duplicate host and file pairs, sets the shared request
			// counters, splits the chosen adapters into a primary list with one adapter per host
			// and protocol and a secondary list with the rest, then issues the primary requests.
			// Adapters that need no request lower the total, so completion counting matches the
			// requests actually sent.
			m_StatusArea.append("Updating Driver(s), please wait...\n");

			if(m_SelectedImageFileFullPathHashMap == null || m_SelectedImageFileNameHashMap == null || m_SelectedImageFileFullPathHashMap.isEmpty() || m_SelectedImageFileNameHashMap.isEmpty() ){
				MainEntryPoint.getService().traceAt(100,"ConfigWizardStatusPanel/issueDriverUpdateRequest no driver file for updating. Exiting...", CallBackUtil.callBackTrace);
				return;
			}

			// Credentials entered in an earlier run are dropped so each run asks again.
			m_HostPasswordHashmap.clear();

			m_AdapterListSelected.removeAllElements();
			FlashWizardAdapter fAdapter;
			String fileName;
			Iterator<FlashWizardAdapter> fIterator = m_SelectedImageFileFullPathHashMap.keySet().iterator();
			while(fIterator.hasNext()){
				fAdapter = fIterator.next();
				fileName =  m_SelectedImageFileFullPathHashMap.get(fAdapter);
				// An adapter is skipped if it is already listed or if hasDuplicate finds the same
				// file for its host.
				if(fileName != null && !m_AdapterListSelected.contains(fAdapter)){
					if(!hasDuplicate(fAdapter,fileName)){
						m_AdapterListSelected.add(fAdapter);
					}
				} 	    	      
			}

			m_HostListSend.clear();
			m_AdapterListSend.clear();

			int totalRequest = m_AdapterListSelected.size();

			WizardDriverUpdateHandler.setTotalRequestCount(totalRequest);
			WizardDriverUpdateHandler.setRequestProcessed(0);

			m_HostListSend.clear();
			m_AdapterListSend.clear();

			setUpdateCompleted(false);

			Vector<String> hostList = new Vector<String>();  
			hostList.removeAllElements();
			m_AdapterListPrimary.removeAllElements();
			m_AdapterListSecondary.removeAllElements();

			for(int i=0;i < m_AdapterListSelected.size();i++){
				FlashWizardAdapter flashWizardAdapter = m_AdapterListSelected.elementAt(i);            
				Host host =  flashWizardAdapter.getAdapter().getHost();
				String proto = flashWizardAdapter.getProtocol();

				// The key joins host name and protocol, so for host h with two FC adapters of
				// different types the first is primary and the second waits in the secondary list.
				if(needsIssuesUpdateRequest(flashWizardAdapter)){
					if(!hostList.contains(host.getHostName()+proto)){
						hostList.add(host.getHostName()+proto);
						m_AdapterListPrimary.add(flashWizardAdapter);
					}else{
						m_AdapterListSecondary.add(flashWizardAdapter);
					}
				}else{
					// For example, with 3 chosen adapters of which one needs no request, the total
					// drops from 3 to 2.
					totalRequest = WizardDriverUpdateHandler.getTotalRequestCount()-1;
					WizardDriverUpdateHandler.setTotalRequestCount(totalRequest);
				}
			}

			issuePrimaryRequest();
		}   // END issueDriverUpdateRequest()

		/**
		 * Issues each primary request and counts it, so checkComplete knows how many primary
		 * completions to wait for.
		 */
		private void issuePrimaryRequest(){
			SANNVRAMDriverWizardDialog.this.m_iRequestCount = 0;
			FlashWizardAdapter flashWizardAdapter;
			for(int i=0;i < m_AdapterListPrimary.size();i++){
				flashWizardAdapter =  m_AdapterListPrimary.elementAt(i);
				if (flashWizardAdapter != null){               	
					issueRequest(flashWizardAdapter);
					SANNVRAMDriverWizardDialog.this.m_iRequestCount++;
				}
			}
		}

		/**
		 * Runs from checkComplete after the primary count reaches zero; the secondary count is
		 * reset and then raised once per request issued.
		 */
		private void issueSecondaryRequest(){	    	  
			SANNVRAMDriverWizardDialog.this.m_iSecondaryRequestCount = 0;
			FlashWizardAdapter flashWizardAdapter;
			for(int i=0;i < m_AdapterListSecondary.size();i++){
				flashWizardAdapter =  m_AdapterListSecondary.elementAt(i);
				if (flashWizardAdapter != null){               	
					issueRequest(flashWizardAdapter);
					SANNVRAMDriverWizardDialog.this.m_iSecondaryRequestCount++;
				}
			}
		}

		/**
		 * Sends the update for one adapter, or shows a password dialog with the handler when
		 * neither the host nor the password map holds credentials. A missing adapter or host
		 * reports an event and calls checkComplete so the counters still move. A missing or empty
		 * file path sends nothing.
		 */
		private void issueRequest(FlashWizardAdapter flashWizardAdapter){

			Adapter adapter = flashWizardAdapter.getAdapter();
			if(adapter == null){
				MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("COULD_NOT_LOCATE_ADAPTER_DRIVER_UPDATE"),3);
				checkComplete();
				return;
			}
			Host host = adapter.getHost();
			if(host == null){
				MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("COULD_NOT_LOCATE_HOST_DRIVER_UPDATE"),3);
				checkComplete();
				return;
			}
			String fileName = m_SelectedImageFileFullPathHashMap.get(flashWizardAdapter);

			if (fileName != null && fileName.length() > 0)
			{    
				String fileNameNoPath = m_SelectedImageFileNameHashMap.get(flashWizardAdapter);  // Get name for comment text

				String hostname = host.getHostName();
				String text = "\nIssuing Driver Update on Host:  " + hostname + "; file: " + fileNameNoPath + " for adapter: " + adapter.getUniqueID() + ".\n";
				m_StatusArea.append(text);
				// The vendor name comes from m_DriverFileHandler, the handler for the file chosen
				// last.
				WizardDriverUpdateHandler driverUpdateHandler = new WizardDriverUpdateHandler(this,adapter,fileName,m_DriverFileHandler.getVendorName());              
				//Check if the host object has security credentials:
				Security security = host.getSecurityContext();
				//If host object does not have security credentials, check if there are any credentials for the given host in the password hashmap
				if(security == null && hostname != null && !hostname.isEmpty() && !m_HostPasswordHashmap.isEmpty() && m_HostPasswordHashmap.containsKey(hostname))
				{
					security = (Security) m_HostPasswordHashmap.get(hostname);
				}	

				// Without credentials the request handler goes to PasswordDialog instead of being
				// issued here.
				if(security==null){

					PasswordDialog dlg = new PasswordDialog(driverUpdateHandler,host,HBAConstants.getString("secure_check_title"),true,security, false, m_ParentPanel); //$NON-NLS-1$

					dlg.setGlassEnabled(true);        	  
					dlg.center();
					dlg.setVisible(true);    	    

				}else{
					driverUpdateHandler.setSecurity(security);
					driverUpdateHandler.issueRequest();
				}
			}   

		}
		/**
		 * Appends text to the status area and finishes the page when the run is marked complete;
		 * Previous is enabled as the caller asks.
		 */
		public void updateStatus(String statusString, boolean enablePrevious){
			m_StatusArea.append(statusString);
			if(m_UpdateCompleted){
				doneStatusPanel(null);
			}
			wizardPanel.getPreviousButton().setEnabled(enablePrevious);

			return;
		}
		
		/**
		 * Removes from the given list every Fibre port of the disconnected host and notes each
		 * abort in the status area; the iterator's remove is used so the loop can keep walking the
		 * list.
		 */
		private void discontinueHostUpdate(Host host, Vector<FlashWizardAdapter> adapterList){
			if(adapterList == null || host == null){
				MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),3);
				return;
			}     
			
			FlashWizardAdapter flashWizardAdapter;
			Adapter adapter;
			Host tmpHost;
			Iterator<FlashWizardAdapter> itr = adapterList.iterator();
			while(itr.hasNext()){
				flashWizardAdapter = itr.next();
				adapter = flashWizardAdapter.getAdapter();
				tmpHost = adapter.getHost();
				if(host.equals(tmpHost) && adapter.isFibreAdapter()){
					m_StatusArea.append("\n" + ((FibreAdapter)adapter).getPortName() + 
							" \n Aborting driver update! Host Disconnected.");
					itr.remove();
				}			
			}
			
		}
		
		/**
		 * Marks the host as no longer in progress, drops its pending adapters from both lists,
		 * lets checkComplete move the counters and removes the host from the active selected host
		 * map.
		 */
		@Override
		public void hostDisconnected(Host host) {
			m_HostRequestInProgList.put(host,false);
			
			discontinueHostUpdate(host, m_AdapterListSecondary);
			discontinueHostUpdate(host, m_AdapterListPrimary);
			
			if (m_StatusPanel != null)
				m_StatusPanel.checkComplete();
			if (m_hostSelectionPanel.isGroupSelected)
				m_SelectedHostListVector2.remove(host);
			else
				m_SelectedHostListVector.remove(host);
		}

		/**
		 * Prefixes the pending status message with the host name; a null host replaces it with the
		 * fatal error text instead.
		 */
		@Override
		public void updateStatus(Host host) {
			if(host == null){
				MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),3);
				m_StatusString = HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY");
			}else if(m_StatusString != null && !m_StatusString.isEmpty())
				m_StatusString = "\n" + host.getHostName()+": " + m_StatusString + "\n";
			if(m_StatusString != null && !m_StatusString.isEmpty())
				updateStatus(m_StatusString, false);
		}
		
		@Override
		public void updateStatusImageInTable(final int row, final int status) {
			// No implementation for this method
		}

		@Override
		public void populateStatusTable() {
			//This is a no op
		}
		
		@Override
		public void issueUpdateRequest() {
			issueDriverUpdateRequest();
		}
		
		/**
		 * A cancellation counts as one processed request; when that makes processed reach the
		 * total, the run is marked complete, the completion text is written and the page finishes.
		 */
		@Override
		public void cancelStatusUpdate(Host host) {
			if(host == null){
				MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),3);
			}else{  
				m_StatusString = HBAConstants.getString("OPERATION_CANCELLED_BY_USER");
				updateStatus(host);
				int requestProcessed = WizardDriverUpdateHandler.getRequestProcessed();
				requestProcessed++;
				WizardDriverUpdateHandler.setRequestProcessed(requestProcessed);
				if(!isRequestInProgress() && !m_UpdateCompleted){
					m_UpdateCompleted = true;
					m_StatusString =  "\n\n" + HBAConstants.getString("driver_update_completed") + " on all selected hosts.\n\n";
					updateStatus(m_StatusString, false);
					doneStatusPanel(null);
				}
			}
		}

		/**
		 * A run is in progress while processed requests are fewer than the total; with total 3 and
		 * processed 3 it returns false.
		 */
		@Override
		public boolean isRequestInProgress() {
			boolean inProgress = true;
			int requestProcessed = WizardDriverUpdateHandler.getRequestProcessed();
			int requestTotal = WizardDriverUpdateHandler.getTotalRequestCount();
			if(requestProcessed >= requestTotal){
				inProgress = false;
			}
			return inProgress;
		}
		
		/**
		 * Called once per finished request. The primary count drops, and when it reaches 0 it is
		 * pushed to -1 and the secondary batch is issued. For example, 2 primaries and 1
		 * secondary: the first call leaves 1; the second goes to -1, issues 1 secondary and then
		 * lowers the secondary count to 0. The page finishes only when both counts are at or below
		 * 0 and the secondary list is empty.
		 */
		@Override
		public void checkComplete() {
			SANNVRAMDriverWizardDialog.this.m_iRequestCount--;
			if(SANNVRAMDriverWizardDialog.this.m_iRequestCount == 0){
				SANNVRAMDriverWizardDialog.this.m_iRequestCount--;
				issueSecondaryRequest();
			}
			if(SANNVRAMDriverWizardDialog.this.m_iRequestCount <=0){
				SANNVRAMDriverWizardDialog.this.m_iSecondaryRequestCount--;
			}
			if(SANNVRAMDriverWizardDialog.this.m_iRequestCount <=0 && SANNVRAMDriverWizardDialog.this.m_iSecondaryRequestCount <=0 && m_AdapterListSecondary.isEmpty()){
				doneStatusPanel(null);
			}
		}  

		/**
		 * Removes the first adapter with the same unique ID, ignoring case, from the primary list,
		 * or from the secondary list when the primary list has none; at most one entry is removed.
		 */
		public void removeFromRequestList(Adapter adapter){
			if(adapter == null)
				return;

			FlashWizardAdapter toBeDeleted = null;
			for(int i=0;i<m_AdapterListPrimary.size();i++){
				FlashWizardAdapter flashWizardAdapter = m_AdapterListPrimary.elementAt(i);
				if(flashWizardAdapter != null){
					Adapter thisAdapter = flashWizardAdapter.getAdapter();
					if(thisAdapter.getUniqueID().equalsIgnoreCase((adapter.getUniqueID()))){
						toBeDeleted = flashWizardAdapter;
						break;
					}
				}
			}

			if(toBeDeleted != null){
				m_AdapterListPrimary.remove(toBeDeleted);
			}else{
				for(int i=0;i<m_AdapterListSecondary.size();i++){
					FlashWizardAdapter flashWizardAdapter = m_AdapterListSecondary.elementAt(i);
					if(flashWizardAdapter != null){
						Adapter thisAdapter = flashWizardAdapter.getAdapter();
						if(thisAdapter.getUniqueID().equalsIgnoreCase((adapter.getUniqueID()))){
							toBeDeleted = flashWizardAdapter;
							break;
						}
					}
				}
			}

			if(toBeDeleted != null){
				m_AdapterListSecondary.remove(toBeDeleted);
			}

		}




	}   // End StatusPanel


}   // End WizardDialog
