/*
 * Runs a five-step GWT wizard for application passwords: choose hosts or a host group, enter
 * credentials per OS or per host protocol, confirm, send one update request per selected row, then
 * finish. The outer dialog owns the step panels, the chosen-host lists and the per-group cache.
 * handleSwitch runs on every page change and moves data forward: the chosen hosts feed
 * ConfigWizardFunctionSelectionPanel.fillFunctionList, its selected rows feed
 * ConfigWizardConfirmationPanel.buildConfirmText, and that list becomes ConfigWizardStatusPanel's
 * request queue. Group selections are resolved asynchronously through HostGroupManager and a
 * polling timer. Each update callback records the result and sends the next request, and every
 * host touched is added to m_PauseAlarmClients before Finish calls flushPausedAlarms.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.cell.client.AbstractSafeHtmlCell;
import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.cell.client.FieldUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.text.shared.SimpleSafeHtmlRenderer;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.HasKeyboardSelectionPolicy;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.view.client.ListDataProvider;
import com.google.gwt.widgetideas.client.ProgressBar;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.ui.CellTableCheckboxHeader;
import com.rennemex.qms.hba.gwt.client.ui.CellTableTextInputCell;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.IsCheckBoxCell;
import com.rennemex.qms.hba.gwt.client.ui.PasswordInputCell;
import com.rennemex.qms.hba.gwt.client.ui.QCheckboxCellV2;
import com.rennemex.qms.hba.gwt.client.ui.QImageCell;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.shared.PasswordUpdateHostModel;
import com.rennemex.qms.hba.gwt.shared.PasswordUpdateStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

/**
 * Implementation of a dialog based wizard allowing the user to update application
 * passwords on selected hosts.
 */
public class ApplicationPasswordWizardDialog extends WizardBaseVPanel 
{

	/**
	 * Step names come from localized resources and serve both as the wizard's page keys and as the
	 * values handleSwitch compares with equals, so the five strings must stay distinct or two
	 * steps would run the same branch.
	 */
	public final String WIZARD_HOST_SELECTION_PANEL = HBAConstants.getString( "SAN_Password_Wizard_Host_Selection_Step" );
	public final String WIZARD_FUNCTION_SELECTION_PANEL = HBAConstants.getString( "SAN_Password_Wizard_Function_Selection_Step" );
	public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString( "SAN_Password_Wizard_Confirm_Step" );
	public final String WIZARD_STATUS_PANEL = HBAConstants.getString( "SAN_Password_Wizard_Status_Step" );
	public final String WIZARD_FINISH_PANEL = HBAConstants.getString( "SAN_Password_Wizard_Finish_Step" );

	// Define the position for each panel in the wizard (first panel is zero position).
	private final int POSITION_HOST_SELECTION = 0;
    private final int POSITION_FUNCTION_SELECTION = 1;
    private final int POSITION_CONFIRMATION = 2;
    private final int POSITION_STATUS = 3;
    private final int POSITION_FINISH = 4;

	/**
	 * Column indexes of the status table built by ConfigWizardStatusPanel: host, protocol, status
	 * text and status image. populateStatusTable and decorateFileTable loop over columns 0 to 3
	 * and init passes 3 to setImageColumn, so these values must stay 0 to 3 in this order.
	 */
	public final int COLUMN_HOST_PASSWORD_WIZARD = 0;
	public final int COLUMN_PROTOCOL_PASSWORD_WIZARD = 1;
	public final int COLUMN_STATUS_PASSWORD_WIZARD = 2;
	public final int COLUMN_IMAGE_PASSWORD_WIZARD = 3;

	/**
	 * Name of the page last reported through onPageSwitch. It starts empty, so the Next handler
	 * cannot mistake an early click for the Finish step.
	 */
	String m_CurrentPanelDisplayed = "";

	// Cached values for OS names
	private final String WINDOWS = HBAConstants.getString("Windows_Name");
	private final String LINUX = HBAConstants.getString("Linux_Name");
	private final String SOLARIS = HBAConstants.getString("Solaris_Name");
	private final String UNKNOWN = HBAConstants.getString("Unknown");

	/**
	 * Built in init and read by handleSwitch, fillFunctionList and getHostForFunction for the
	 * selection mode (isGroupSelected), the group name and the individually chosen hosts.
	 */
	private ConfigWizardHostSelectionPanel m_hostSelectionPanel = null;

	private ConfigWizardFunctionSelectionPanel functionSelectionPanel = null;
	private ConfigWizardConfirmationPanel confirmationPanel = null;
	private ConfigWizardFinishPanel finishPanel = null;

	// Selected hosts
	List<Host> m_SelectedHostListVector = new ArrayList<Host>();
	/**
	 * Hosts resolved from a group selection, either rebuilt by HostGroupReadyTimer or taken from
	 * hostGroupCache. It is used instead of m_SelectedHostListVector whenever isGroupSelected is
	 * true, and it is the same list object that is stored in the cache.
	 */
	List<Host> m_SelectedHostListVector2 = new ArrayList<Host>();
	/**
	 * Connected hosts returned by the group manager; only its keys are read, to fill
	 * m_SelectedHostListVector2.
	 */
	Map<Host,Host> m_SelectedHostMap = new HashMap<Host, Host>();
	
	// Maps the OS type name to the model object
	private Map<String, PasswordUpdateHostModel> commonOSMap = new HashMap<String, PasswordUpdateHostModel>();
	
	// Cache groups of hosts
	private Map<String, List<Host>> hostGroupCache = new HashMap<String, List<Host>>();
	
	// Attaches ids to widgets when test automation is enabled
	private AutomationTestDriver testDriver = AutomationTestDriver.get();

	/**
	 * Key passed with currentStep to getHelpFile, so the Help button opens the page for the step
	 * on screen.
	 */
	public static final String CLASS_NAME = "ApplicationPasswordWizardDialog";
	/**
	 * Step index 0 to 4, kept equal to the panel positions by handleSwitch; only the Help button
	 * reads it.
	 */
	private Integer currentStep = 0;

	/*
	 * Constructor
	 */
	public ApplicationPasswordWizardDialog( CommonWizardDialog parent )
	{
		// The base constructor runs first so the inherited fields that init uses, such as
		// m_Connections, m_Parent and wizardPanel, exist before the panels are built.
		super( parent );

		init();
	}

	/**
	 * Will fetch the hosts in the group from the cache if present and populate the function selection table
	 * if groups are still to be retrieved then the function selection will update as the host list
	 * is updated.
	 */
	private void populateFunctionTableFromHostGroup()
	{
		// The cache is keyed by group name, so each group is connected once per dialog. Example:
		// choose group G, step forward, go back, then forward again; the second pass takes the
		// else branch and reuses the stored host list without a new discovery.
		if( hostGroupCache.containsKey( m_hostSelectionPanel.getGroupName() ) == false )
		{
			// Use a HostGroupManager object to connect to all of the hosts in the group.
			// A progress indicator will be shown however
			HostGroupManager manager = new HostGroupManager( new HostGroupManager.HasProgress()
			{				
				@Override
				public void update(double curProgress)
				{
					// Discovery progress goes straight to the function panel's progress bar, which
					// handleSwitch reset to 0 just before this call.
					functionSelectionPanel.updateProgress(curProgress);			
				}
			}, true, true, true, false );

			// getHostInfo only starts the connections; the host list is not ready when it returns,
			// which is why the polling timer below is needed.
			manager.getHostInfo( m_hostSelectionPanel.getGroupName() );	

			// Setup a timer to load and populate the password update function table
			HostGroupReadyTimer timer = new HostGroupReadyTimer( manager, m_hostSelectionPanel.getGroupName() );			
			// Polls every 5000 ms. The timer cancels itself once the manager reports no connection
			// in progress, so the table appears up to five seconds after discovery ends.
			timer.scheduleRepeating( 5000 );
			
		}
		else
		{
			// Cache hit: reuse the stored list and build the table at once. The Previous and Next
			// buttons that handleSwitch disabled are re-enabled at the end of
			// showFunctionSelectionPanel.
			m_SelectedHostListVector2 = hostGroupCache.get( m_hostSelectionPanel.getGroupName() );
			functionSelectionPanel.showFunctionSelectionPanel();
		}
	}

	/**
	 * Timer used to check when the host group is ready so the host list can be retrieved.
	 */
	class HostGroupReadyTimer extends Timer
	{
		/**
		 * Manager started by populateFunctionTableFromHostGroup and polled on each run. groupName
		 * is captured when the timer is built, so a later change in the host panel does not change
		 * which group's hosts are read.
		 */
		HostGroupManager manager; 

		String groupName;

		public HostGroupReadyTimer( HostGroupManager manager, String groupName )
		{
			super();

			this.manager = manager;
			this.groupName = groupName;
		}

		@Override
		public void run()
		{
			// While connections are still in progress nothing happens and the repeating timer
			// simply fires again.
			if( manager.isConnectionInProgress() == false ) 
			{
				// Cancel comes before the work so the repeating timer fires no further time once
				// the hosts are read.
				cancel();				
				m_SelectedHostMap = manager.getConnectedHosts( groupName );
				Iterator<Host> itr =  m_SelectedHostMap.keySet().iterator();
				
				// A new list is built rather than the old one being cleared, because the old list
				// may be the one cached for another group in hostGroupCache.
				m_SelectedHostListVector2 = new ArrayList<Host>();
				
				while( itr.hasNext() )
				{
					Host host = itr.next();
					m_SelectedHostListVector2.add( host );
				}

				// The cache holds the same list object that m_SelectedHostListVector2 now points
				// to.
				hostGroupCache.put(groupName, m_SelectedHostListVector2);

				functionSelectionPanel.showFunctionSelectionPanel();
				
			}
		}		
	}

	/**
	 * Builds the five step panels in position order 0 to 4, then wires the buttons. The function
	 * and status panels use wizardPanel while they are constructed, so wizardPanel must be created
	 * and added first.
	 */
	private void init() 
	{	
		wizardPanel = new WizardBasePanel();
		add( wizardPanel );
		setCellHorizontalAlignment( wizardPanel, HasHorizontalAlignment.ALIGN_CENTER );

		m_hostSelectionPanel = new ConfigWizardHostSelectionPanel( m_Connections, wizardPanel, 
				"ConfigWizardHostSelectionPasswordUpdateWizardPanel", true, true, true, true );
		wizardPanel.addPanel( WIZARD_HOST_SELECTION_PANEL, m_hostSelectionPanel, POSITION_HOST_SELECTION );
		m_hostSelectionPanel.setWidth("100%");
		
		functionSelectionPanel = new ConfigWizardFunctionSelectionPanel();
		wizardPanel.addPanel( WIZARD_FUNCTION_SELECTION_PANEL, functionSelectionPanel, POSITION_FUNCTION_SELECTION );
		functionSelectionPanel.setWidth("100%");
		
		confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel( WIZARD_CONFIRM_PANEL, confirmationPanel, POSITION_CONFIRMATION );
		confirmationPanel.setWidth("100%");
		
		// m_StatusPanel is an inherited field typed to its base class; handleSwitch casts it back
		// to ConfigWizardStatusPanel to hand over the final list. setImageColumn(3) matches
		// COLUMN_IMAGE_PASSWORD_WIZARD.
		m_StatusPanel = new ConfigWizardStatusPanel( this );
		m_StatusPanel.setImageColumn( 3 );
		wizardPanel.addPanel( WIZARD_STATUS_PANEL, m_StatusPanel, POSITION_STATUS );
		m_StatusPanel.setWidth("100%");
		
		finishPanel = new ConfigWizardFinishPanel();
		wizardPanel.addPanel( WIZARD_FINISH_PANEL, finishPanel, POSITION_FINISH );
		finishPanel.setWidth("100%");

		// The separate Finish button is removed; on the last step handleSwitch relabels Next as
		// Finish and the Next handler closes the dialog instead of advancing.
		wizardPanel.getButtonPanel().removeButton( wizardPanel.getFinishButton() );
		
		final SANsurferButton helpButton = new SANsurferButton("", 4);
		helpButton.setHTML( HTMLHelper.imageWithText( GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Help ") );
		wizardPanel.getButtonPanel().addButton( helpButton );
		helpButton.addClickHandler( new ClickHandler() {
			public void onClick( ClickEvent event )
			{
				// currentStep selects the help page, so handleSwitch must update it on every step
				// for the right page to open.
				Window.open( WizardBaseVPanel.getHelpFile( CLASS_NAME, currentStep ), "ConvergeConsole_Help", "" );
			}
		});

		wizardPanel.addPanelListener( new WizardPanelListener() {
			public void onPageSwitch( String name ) {
				
				// Every page change, forward or back, goes through handleSwitch, which holds all
				// per-step work.
				handleSwitch( name );
			}
		});

		// Expected to display the first panel here
		wizardPanel.displayPanel( WIZARD_HOST_SELECTION_PANEL );

		// Previous and Next only move between pages; the data each step needs is prepared in
		// handleSwitch once the new page is reported.
		wizardPanel.getPreviousButton().addClickHandler( new ClickHandler() {
			public void onClick( ClickEvent event ) { 

				wizardPanel.displayPreviousPanel(); 
			}
		});

		wizardPanel.getNextButton().addClickHandler( new ClickHandler() {

			public void onClick( ClickEvent event ) 
			{
				
				// m_CurrentPanelDisplayed is set by handleSwitch, so on the last step this click
				// acts as Finish rather than asking for a next page.
				if( m_CurrentPanelDisplayed.equals( WIZARD_FINISH_PANEL ) )
				{
					/*
					 * Prior to closing the password update wizard the alarms which were paused till completion of wizard 
					 * must now be flushed (because we are now done the wizard)
					 */
					flushPausedAlarms();
					m_Parent.hide();
				}
				else
					wizardPanel.displayNextPanel();
			}
		});

		// Cancel hides the dialog on any step where it is enabled; handleSwitch disables it during
		// the status and finish steps, and issuePasswordUpdate enables it again once the queue is
		// empty.
		wizardPanel.getCancelButton().addClickHandler( new ClickHandler()  { 
			public void onClick( ClickEvent event ) 
			{ 
				m_Parent.hide();
			}
		});
		wizardPanel.setVisible( true );
		// attachId reads widgets from every panel, so it must run after all five panels exist.
		attachId();

	}

	private void attachId()
	{
		// Ids are attached only when automation is enabled; otherwise nothing is registered.
		if( testDriver.isAutomationEnabled() )
		{
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("nextButton", wizardPanel.getNextButton() );
			widgetMap.put("finishButton",wizardPanel.getFinishButton());
			widgetMap.put("cancelButton",wizardPanel.getCancelButton());
			widgetMap.put("addAllHostButton",m_hostSelectionPanel.m_AddAlljButton);
			widgetMap.put("addHostButton",m_hostSelectionPanel.m_AddjButton);
			widgetMap.put("allHostRadioButton",functionSelectionPanel.allRadioButton);
			widgetMap.put("commonRadioButton",functionSelectionPanel.commonRadioButton);
			widgetMap.put("radioHost",m_hostSelectionPanel.radio1);
			widgetMap.put("radioGroup",m_hostSelectionPanel.radio2);
			widgetMap.put("groupFileList",m_hostSelectionPanel.m_FileList);
			widgetMap.put("confirmArea",confirmationPanel.m_ConfirmArea);
			widgetMap.put("statusTable",m_StatusPanel.m_StatusTable);
			testDriver.attachIdForElements( "sahi_Wizard_", widgetMap );
		}
	}

	/*
	 *	Handle switching between panels.
	 */
	private void handleSwitch( String name )
	{
		// Recorded first so the Next handler sees the new page even when a branch below returns
		// early.
		m_CurrentPanelDisplayed = name;

		if( name.equals( WIZARD_HOST_SELECTION_PANEL ) )
		{
			// Next is disabled when nothing is chosen: individual mode with an empty chosen-host
			// list (a missing list model counts as size 0), or group mode with no group name. This
			// branch only disables Next and never enables it.
			int iSize = 0;
			if( m_hostSelectionPanel.m_ListModel2 != null )
				iSize = m_hostSelectionPanel.m_ListModel2.getSize();

			if( ( !m_hostSelectionPanel.isGroupSelected && iSize == 0 ) || 
					( ( m_hostSelectionPanel.isGroupSelected ) && ( m_hostSelectionPanel.getGroupName() == null ) ) )
					wizardPanel.getNextButton().setEnabled( false );

			currentStep = 0;
		}
		else if( name.equals( WIZARD_FUNCTION_SELECTION_PANEL ) )
		{									
			// Hide the tables and reset the bar to 0 before loading, so a revisit shows the
			// progress view rather than stale rows while hosts are fetched.
			functionSelectionPanel.showTable( false );
			functionSelectionPanel.updateProgress(0);

			if( m_hostSelectionPanel.isGroupSelected )
			{
				// Both navigation buttons stay disabled until showFunctionSelectionPanel runs,
				// either at once from the cache or later from HostGroupReadyTimer.
				wizardPanel.getPreviousButton().setEnabled( false );
				wizardPanel.getNextButton().setEnabled( false );
				
				// Loads the hosts in the group and populates the function selection table
				populateFunctionTableFromHostGroup();				
			}	
			else
			{
				// Individual mode is synchronous: the chosen hosts are taken from the host panel
				// by reference and the table is built immediately.
				m_SelectedHostListVector = m_hostSelectionPanel.getM_SelectedHostListVector();
				log( "Handle switch" + " m_selectedHostVector " + m_SelectedHostListVector.size() );
				functionSelectionPanel.showFunctionSelectionPanel();
			}

			currentStep = 1;
		}
		else if( name.equals( WIZARD_CONFIRM_PANEL ) )
		{
			// Both lists are verified even when the first fails, because verifyDetails gives every
			// selected row a status badge; the wizard advances only when both pass.
			boolean temp1 = functionSelectionPanel.verifyDetails( functionSelectionPanel.functionList );
			boolean temp2 = functionSelectionPanel.verifyDetails( functionSelectionPanel.commonList );
					
			if( temp1 && temp2 )
			{
				// getFunctionList returns the all-hosts provider's list, which after
				// showFunctionSelectionPanel holds the same model objects as functionList.
				confirmationPanel.buildConfirmText( functionSelectionPanel.getFunctionList() );
	
				currentStep = 2;
			}
			else
			{
				// Shows the table that failed on return: if the common rows failed (temp2 false)
				// the common table is shown, otherwise the all-hosts table. Example: a common row
				// with mismatched new passwords sets isCommonSettingsVisible to true.
				functionSelectionPanel.isCommonSettingsVisible = temp2 ? false : true;
				
				// Sends the user back to function selection; returning here leaves currentStep at
				// its previous value.
				wizardPanel.displayPreviousPanel();
						
				return;
			}
		}
		else if( name.equals( WIZARD_STATUS_PANEL ) )
		{
			// All three buttons stay disabled while requests run; issuePasswordUpdate enables Next
			// and Cancel when the queue runs out.
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getNextButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);

			//set functionList to the confirmation object's functionList
			( (ConfigWizardStatusPanel)m_StatusPanel ).setFinalFunctionList( confirmationPanel.getFinalFunctionList() );					

			//create a table row for each host-fn in the final functionList
			m_StatusPanel.populateStatusTable();
			// populateStatusTable must run before issueUpdateRequest, since it fills both the
			// request queue and the table rows that every status lookup searches.
			m_StatusPanel.issueUpdateRequest();
			currentStep = 3;
		}
		else if( name.equals( WIZARD_FINISH_PANEL ) )
		{
			wizardPanel.getPreviousButton().setEnabled( false );
			wizardPanel.getCancelButton().setEnabled( false );
			// The final step keeps only Next enabled, relabeled Finish; pressing it calls
			// flushPausedAlarms and hides the dialog.
			wizardPanel.getNextButton().setEnabled( true );
			wizardPanel.getNextButton().setHTML( HTMLHelper.imageWithText( GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Finish " ) );
			currentStep = 4;
		}
	}
	
	/**
	 * Allows the user to update the passwords for a selected function on a host.
	 */
	public class ConfigWizardFunctionSelectionPanel extends VerticalPanel {

		SansurferLabel m_CaptionLabel = new SansurferLabel( 3 );
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel( 1 );

		// Used to allow the user to update common settings whilst individual settings are only shown if
		// this option is selected
		HorizontalPanel radioButtonPanel = new HorizontalPanel();
		/**
		 * Both radio buttons share one group name, so only one is checked at a time; swapPanels
		 * and showTable also set both values to keep them in line with isCommonSettingsVisible.
		 */
		SansurferRadioButton commonRadioButton = new SansurferRadioButton("passwordSetting", "Common");
		SansurferRadioButton allRadioButton = new SansurferRadioButton("passwordSetting", "All Hosts");

		// Common settings table
		VerticalPanel commonSettingcellTablePanel = new VerticalPanel();
		// All hosts table
		VerticalPanel allHostsCellTablePanel = new VerticalPanel();

		HorizontalPanel buttonHorizontalPanel = new HorizontalPanel();
		/**
		 * Apply and Clear act on the common per-OS table and start disabled; selecting rows or the
		 * header checkbox enables them.
		 */
		SANsurferButton applyButton =  new SANsurferButton( HBAConstants.getString( "Apply" ) );
		SANsurferButton clearButton =  new SANsurferButton( HBAConstants.getString( "Clear" ) );

		HorizontalPanel allHostButtonPanel = new HorizontalPanel();
		/**
		 * Clear for the all-hosts table; enabled while at least one host row is selected.
		 */
		SANsurferButton clearAllButton =  new SANsurferButton( HBAConstants.getString( "Clear" ) );

		// Stores the entries for the each view
		VerticalPanel cellTablePanel = new VerticalPanel();

		// Collection of the data obtained from the model and convertered relative to the Collection type
		Collection<IsCheckBoxCell> dataAsCheckBoxes = new ArrayList<IsCheckBoxCell>();
		/**
		 * Reusable collections returned by convert and convertCommonOSList. Each call clears and
		 * refills them, so the checkbox cells keep the same collection object across rebuilds.
		 */
		Collection<IsCheckBoxCell> commonListCheckBoxes = new ArrayList<IsCheckBoxCell>();
		
		// The cell table for the all hosts setting
		CellTable<PasswordUpdateHostModel> cellTable=null;
		// The cell table that stores the common settings for host:os
		CellTable<PasswordUpdateHostModel> commonCellTable=null;
		// The list data provider for cellTable
		ListDataProvider<PasswordUpdateHostModel> listDataProvider;
		// list data provider for commonCellTable
		ListDataProvider<PasswordUpdateHostModel> commonListDataProvider;
		// List containing model elements for all host:protocol tuples
		List<PasswordUpdateHostModel> functionList = new ArrayList<PasswordUpdateHostModel>();
		// List containing model elements for all host:os tuples
		List<PasswordUpdateHostModel> commonList = new ArrayList<PasswordUpdateHostModel>();
		// All hosts found during discovery process
		List<Host> hostList = new ArrayList<Host>();

		/**
		 * Receives the initial rows in buildTable.
		 */
		final List<PasswordUpdateHostModel> dataProviderList = new ArrayList<PasswordUpdateHostModel>();
		/**
		 * Header checkboxes drive select-all for each table; their ChangeValue callbacks are
		 * attached in buildCommonTable and buildTable.
		 */
		CheckboxCell selectAllOSCell = new CheckboxCell();
		CellTableCheckboxHeader selectAllOSHeader = new CellTableCheckboxHeader( selectAllOSCell );
		QCheckboxCellV2 selectOSCell;
		CheckboxCell selectAllCell = new CheckboxCell();
		CellTableCheckboxHeader selectAllHeader = new CellTableCheckboxHeader(selectAllCell);
		QCheckboxCellV2 selectFunctionCell;
		HorizontalPanel progressImagePanel = new HorizontalPanel();
		Image progressImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif" );
		SANsurferStaticLabel progressLabel = new SANsurferStaticLabel("Protocols discovery in progress. Please wait." );

		/**
		 * Chooses which table is shown: true for the common per-OS table, false for the all-hosts
		 * table. handleSwitch sets it when verification fails so the failing table is shown on
		 * return.
		 */
		boolean isCommonSettingsVisible =true;

		// A progress panel to indicate that functions are being discovered.
		ProgressBar progressBar = new ProgressBar( 0, 100 );

        /**
         * Returns the all-hosts data provider's list. listDataProvider is created by buildTable,
         * so this may only be called after showFunctionSelectionPanel has run at least once.
         */
        public List<PasswordUpdateHostModel> getFunctionList() 
		{
			return listDataProvider.getList();
		}

		public ConfigWizardFunctionSelectionPanel()
		{
			// Field initializers, including the two radio click handlers declared below init, run
			// before the constructor body, so init can register them.
			init();
		}

		/**
		 * Relies on the outer wizardPanel already existing, since it enables that panel's Next
		 * button at the end.
		 */
		public void init() 
		{
			this.setHeight( "450px" );
			
			selectAllHeader.setHeaderStyleNames( "cellTableHeaders" );
			selectAllOSHeader.setHeaderStyleNames( "cellTableHeaders" );

			m_PanelHeaderLabel.setText( HBAConstants.getString( "ConfigWizardFunctionSelectionPanel" ) );
			m_CaptionLabel.setText( HBAConstants.getString( "ConfigWizardPasswordUpdateFunctionSelectionPanelText" ) );

			// Create a horizontal panel to align host selection panel to left
			HorizontalPanel outerHorizPanel = new HorizontalPanel();

			// Create the main vertical panel used to align components in layout
			VerticalPanel innerVerticalPanel = new VerticalPanel();

			innerVerticalPanel.add( m_PanelHeaderLabel );
			innerVerticalPanel.add( GuiUtils.getFillerLabel( null, "10px" ) );
			innerVerticalPanel.add( m_CaptionLabel );
			innerVerticalPanel.add( GuiUtils.getFillerLabel( null, "25px" ) );
						
			// Add progress label and progress bar
			progressLabel.setWidth("100%");
			progressImagePanel.add( progressLabel );
			progressImagePanel.setSize( "400px", "300px" );
			progressImagePanel.setSpacing( 8 );
			
			innerVerticalPanel.add(progressImagePanel);
			innerVerticalPanel.add( progressBar );

			allHostButtonPanel.add( clearAllButton );
			clearAllButton.addClickHandler( new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {			

					// Every function row is reset through cleanUp whether selected or not; Clear
					// is then disabled and the header unchecked, and the table is redrawn to show
					// the emptied fields.
					Iterator<PasswordUpdateHostModel> itr = functionList.iterator();						
					while( itr.hasNext() )
					{
						PasswordUpdateHostModel commonModel = itr.next();
						commonModel.cleanUp();
					}				

					clearAllButton.setEnabled( false );
					selectAllHeader.setValue( false );

					refreshTable( cellTable );
				}
			});

			applyButton.setEnabled( false );			
			clearButton.setEnabled( false );

			buttonHorizontalPanel.add( applyButton );
			buttonHorizontalPanel.add( clearButton );

			applyButton.addClickHandler( new ClickHandler() {
				@Override
				public void onClick(ClickEvent event)
				{
					// Verification marks the selected common rows. If it fails nothing is copied
					// and only the redraws below run, which makes the error badges appear.
					if( functionSelectionPanel.verifyDetails( commonList ) )
					{
						Iterator<PasswordUpdateHostModel> itr = commonList.iterator();						
						// Tracks whether any common row was applied; if so the view switches to
						// the all-hosts table so the copied values are visible, otherwise the
						// common table stays on screen.
						boolean isSingleUpdated = false;
						while( itr.hasNext() )
						{
							PasswordUpdateHostModel commonModel = itr.next();

							// Copy model options to the corresponding elements in the functionList object
							if( commonModel.isSelected() )
							{
								Iterator<PasswordUpdateHostModel> functionItr = functionList.iterator();												
								while( functionItr.hasNext() )
								{
									PasswordUpdateHostModel functionModel = functionItr.next();

									// Matching is by OS type string. Example: a selected common
									// row for the Linux name reaches every function row whose OS
									// type is that name, on all hosts and all protocols.
									if( functionModel.getOsType().equals( commonModel.getOsType() ))
									{
										commonModel.copy( functionModel );
									}
								}								
								// Recomputes the all-hosts header and Clear button after the copy;
								// it runs once for each selected common row.
								allFunctionSelected();
								isSingleUpdated = true;
							}
						}

						swapPanels( !isSingleUpdated );
					}

					refreshTable( cellTable );
					refreshTable( commonCellTable );
				}
			});

			clearButton.addClickHandler( new ClickHandler() {
				@Override
				public void onClick(ClickEvent event)
				{
					// Every common row is reset, selected or not; then both buttons are disabled
					// and the header unchecked before the table is redrawn.
					Iterator<PasswordUpdateHostModel> itr = commonList.iterator();						
					while( itr.hasNext() )
					{
						PasswordUpdateHostModel commonModel = itr.next();
						commonModel.cleanUp();
					}				

					clearButton.setEnabled( false );
					applyButton.setEnabled( false );
					selectAllOSHeader.setValue( false );

					refreshTable( commonCellTable );
				}
			});

			radioButtonPanel.add( commonRadioButton );
			radioButtonPanel.add( allRadioButton );

			// The common view is the default, matching the initial true of
			// isCommonSettingsVisible.
			commonRadioButton.setValue( true );
				
			allRadioButton.setValue( false );				
			commonRadioButton.addClickHandler( radio1ClickHandler );
			allRadioButton.addClickHandler( radio2ClickHandler );

			innerVerticalPanel.add( radioButtonPanel );
			innerVerticalPanel.add( GuiUtils.getFillerLabel( null, "25px" ) );
			innerVerticalPanel.setCellHorizontalAlignment( radioButtonPanel, HasHorizontalAlignment.ALIGN_LEFT );

			innerVerticalPanel.add( commonSettingcellTablePanel );

			innerVerticalPanel.add( allHostsCellTablePanel );

			// Only one of the two table panels is visible at a time, chosen by
			// isCommonSettingsVisible.
			allHostsCellTablePanel.setVisible( !isCommonSettingsVisible );				

			commonSettingcellTablePanel.setVisible( isCommonSettingsVisible );
			innerVerticalPanel.setCellHorizontalAlignment( commonSettingcellTablePanel, HasHorizontalAlignment.ALIGN_CENTER );
			innerVerticalPanel.setCellHorizontalAlignment( allHostsCellTablePanel, HasHorizontalAlignment.ALIGN_CENTER );

			outerHorizPanel.add( innerVerticalPanel );
			
			outerHorizPanel.setWidth("99%");
			add( outerHorizPanel );

			// Set next button enabled
			wizardPanel.getNextButton().setEnabled( true );

			setSpacing( 4 );
		}

		/**
		 * The Common radio shows the per-OS table and the All Hosts radio below shows the
		 * all-hosts table, both through swapPanels.
		 */
		ClickHandler radio1ClickHandler = new ClickHandler()
		{

			@Override
			public void onClick(ClickEvent arg0) 
			{							
				swapPanels( true );					
			}				
		};	

		ClickHandler radio2ClickHandler = new ClickHandler()
		{

			@Override
			public void onClick(ClickEvent arg0) 
			{
				swapPanels( false );					
			}				
		};	

		public void swapPanels( boolean show )
		{
			// Flag, panel visibility and radio values change together here; show true displays the
			// common table and hides the all-hosts table.
			isCommonSettingsVisible = show;				
			commonSettingcellTablePanel.setVisible( show );
			commonRadioButton.setValue( show );

			allHostsCellTablePanel.setVisible( !show );
			allRadioButton.setValue( !show );
		}

		public void showFunctionSelectionPanel()
		{
			// Called once the hosts are known, directly from handleSwitch or from
			// HostGroupReadyTimer; the bar is filled to 100 before the rows are built.
			functionSelectionPanel.updateProgress(100);
			
			// Discover the functions.
			functionSelectionPanel.fillFunctionList();
			
			// Populate table.
			if( commonCellTable == null )
			{
				buildCommonTable( commonList );
			}
			else
			{
				// On later visits the tables are kept and their providers refilled. Clearing the
				// data with a forced range change drops rows already drawn, and the checkbox cell
				// gets the rebuilt collection so its lookups match the new list.
				commonListDataProvider.getList().clear();
				commonCellTable.setVisibleRangeAndClearData(commonCellTable.getVisibleRange(), true);
				commonListDataProvider.getList().addAll(commonList);
				selectOSCell.update(convertCommonOSList(commonList));
				commonListDataProvider.refresh();
				refreshTable( commonCellTable );
			}

			if( cellTable == null )
			{
				buildTable( functionList );
			}
			else
			{												
				listDataProvider.getList().clear();
				cellTable.setVisibleRangeAndClearData(cellTable.getVisibleRange(), true);
				listDataProvider.getList().addAll( functionList );
				selectFunctionCell.update(convert(functionList));
				listDataProvider.refresh();

				refreshTable( cellTable );						
			}

			functionSelectionPanel.showTable( true );
			wizardPanel.getPreviousButton().setEnabled( true );
			wizardPanel.getNextButton().setEnabled(true);
		}

		public void showTable( boolean show )
		{
			// show false displays the progress label and bar and hides the caption and radio
			// buttons. The table panels always follow isCommonSettingsVisible, whatever the value
			// of show.
			m_CaptionLabel.setVisible( show );				
			commonSettingcellTablePanel.setVisible( isCommonSettingsVisible );
			commonRadioButton.setValue( isCommonSettingsVisible );
			
			progressImagePanel.setVisible( !show );
			commonRadioButton.setVisible( show );
			progressBar.setVisible( !show );

			allHostsCellTablePanel.setVisible( !isCommonSettingsVisible );
			allRadioButton.setVisible( show );
			allRadioButton.setValue( !isCommonSettingsVisible ); 
		}
		
		public void updateProgress( double curProgress )
		{
			progressBar.setProgress( curProgress );
		}

		/**
		 * Verifies the details of the particular host:function combination for consistency.
		 */
		public boolean verifyDetails( List<PasswordUpdateHostModel> functionList )
		{				
			// Only selected rows are checked, and each gets a log level that its error badge
			// renders. Checks run in order: any empty field, then old equal to new, then new
			// different from verify. Example: old "x", new "x", verify "x" gives
			// SAME_OLD_NEW_PASSWORD and false. Unselected rows keep their level, and an empty list
			// returns true.
			boolean doProceed = true;
			for( int i = 0; i < functionList.size(); i++ )
			{
				PasswordUpdateHostModel model = functionList.get(i);
				if( model.isSelected() )
				{
					// All five text fields must be non-empty. Lengths are read directly, so the
					// model getters are expected to return non-null strings.
					if( model.getRemotePassword().length() != 0 && model.getRemoteUserName().length() != 0
							&& model.getNewAppPassword().length() != 0 && model.getOldAppPassword().length() != 0 
							&& model.getVerifyNewAppPassword().length() != 0 )
					{
						if( model.getOldAppPassword().equals( model.getNewAppPassword() ) )
						{
							model.setLogLevel( PasswordUpdateHostModel.SAME_OLD_NEW_PASSWORD );
							doProceed = false;
						}
						else if( !model.getNewAppPassword().equals( model.getVerifyNewAppPassword() ) )
						{													
							model.setLogLevel( PasswordUpdateHostModel.PASSWORD_MISMATCH );
							doProceed = false;
						}
						else
						{
							model.setLogLevel( PasswordUpdateHostModel.GOOD_INFO );
						}
					}
					else
					{
						model.setLogLevel( PasswordUpdateHostModel.ENTER_ALL_DETAILS );
						doProceed = false;
					}
				}
			}

			return doProceed;
		}			

		// Invoked when the select all checkbox of the common table header is clicked
		public void onClickSelectAllOS( boolean select )
		{		
			// Deselecting also resets each row to GOOD_INFO so its error badge disappears. Apply
			// and Clear follow the requested value even when the list is empty.
			Iterator<PasswordUpdateHostModel> mapItr = commonList.iterator();					
			
			while( mapItr.hasNext() )
		 	{			     
		     	PasswordUpdateHostModel tempAdapter = mapItr.next();
		        tempAdapter.setSelected( select );		      	            
		     	if( !select )
		     		tempAdapter.setLogLevel( PasswordUpdateHostModel.GOOD_INFO );		        
		    }

			applyButton.setEnabled( select );
			clearButton.setEnabled( select );
		}

		// Operates the same as onClickSelectAllOS
		public void onClickSelectAllFunctions( boolean select )
		{
			// Same steps as onClickSelectAllOS, applied to functionList; only the all-hosts Clear
			// button is affected.
			Iterator<PasswordUpdateHostModel> mapItr = functionList.iterator();					
			while( mapItr.hasNext() )
		 	{			     
		     	PasswordUpdateHostModel tempAdapter = mapItr.next();
		        tempAdapter.setSelected( select );		      	            
		     	if( !select )
		     		tempAdapter.setLogLevel( PasswordUpdateHostModel.GOOD_INFO );
		    }
			clearAllButton.setEnabled( select );
		}

		// Called whenever a particular entry is selected or deselected
		private void allOSListSelected()
		{					
			// isAllSelected starts true, so an empty list leaves the header checked. Example:
			// three rows with two selected leave the header unchecked and enable Apply and Clear.
			boolean atLeastOneSelected = false;
			boolean isAllSelected = true;
			Iterator<PasswordUpdateHostModel> itr = commonList.iterator();

			while( itr.hasNext() )					
			{						
				PasswordUpdateHostModel model = itr.next();
				if( !model.isSelected() )
				{
					isAllSelected = false;
				}
				else
					atLeastOneSelected = true;
			}
							
			selectAllOSHeader.setValue( isAllSelected );			
			applyButton.setEnabled( atLeastOneSelected );
			clearButton.setEnabled( atLeastOneSelected );	
			
			refreshTable( commonCellTable );
		}

		// Operates the same as allOSListSelected.
		private void allFunctionSelected()
		{
			// The header is checked only when every host row is selected; Clear is enabled when at
			// least one is.
			boolean atLeastOneSelected = false;
			boolean allFunctionSelected = true;
			Iterator<PasswordUpdateHostModel> itr = functionList.iterator();

			while( itr.hasNext() )					
			{						
				PasswordUpdateHostModel model = itr.next();
				if( !model.isSelected() )
				{
					allFunctionSelected = false;
				}
				else
				{
					atLeastOneSelected = true;
				}		
			}
							
			selectAllHeader.setValue( allFunctionSelected );		
			clearAllButton.setEnabled( atLeastOneSelected );

			refreshTable( cellTable );
		}

		// Converts the Collection into something digestible by the CellTable - this is used in the <host>:<function> listing.
		public Collection<IsCheckBoxCell> convert( Collection<PasswordUpdateHostModel> list )
		{					
			// Each model is cast to IsCheckBoxCell, so PasswordUpdateHostModel must implement it
			// or a ClassCastException follows. The shared collection is returned, so an earlier
			// result changes on the next call.
			dataAsCheckBoxes.clear();

			Iterator<PasswordUpdateHostModel> itr = list.iterator();
			while( itr.hasNext() )
				dataAsCheckBoxes.add( (IsCheckBoxCell) itr.next() );

			return dataAsCheckBoxes;
		}

		// Converts the collection into something digestible by the CellTable - this is used in the commonOSList (i.e. the common listing)
		public Collection<IsCheckBoxCell> convertCommonOSList(Collection<PasswordUpdateHostModel> list)
		{				
			// Same conversion for the common rows, filling its own shared collection.
			commonListCheckBoxes.clear();
			
			Iterator<PasswordUpdateHostModel> itr = list.iterator();
			while( itr.hasNext() )
			{
				commonListCheckBoxes.add( (IsCheckBoxCell) itr.next() );
			}
			
			return commonListCheckBoxes;
		}		

		public void refreshTable( CellTable<PasswordUpdateHostModel> cellTable )
		{
			// Redraws rows and headers so select-all state and error badges match the models; the
			// table passed in must already be built.
			cellTable.redraw();
			cellTable.redrawHeaders();
		}
		
		private PasswordUpdateHostModel getSelectedRowFromCommon( int row )
		{
			// The index from a cell context maps directly to the provider list index; an index
			// outside the list throws IndexOutOfBoundsException.
			return commonListDataProvider.getList().get( row );
		}

		private PasswordUpdateHostModel getSelectedRowObj( int row )
		{
			return listDataProvider.getList().get( row );
		}		

		private void buildCommonTable( Collection<PasswordUpdateHostModel> data )
		{
			// Page size 10 for the per-OS table, against Integer.MAX_VALUE in buildTable, which
			// puts all host rows on one page. The table is created before allOSListSelected, which
			// redraws it.
			commonCellTable = new CellTable<PasswordUpdateHostModel>( 10, GWT.<QCellTableResource>create( QCellTableResource.class ) );
			commonCellTable.setAutoHeaderRefreshDisabled( false );

			VerticalPanel vp = new VerticalPanel();
			vp.setSize("95%", "95%");
			// Sets the header and buttons from the current selection before the header callback is
			// attached.
			allOSListSelected();
			Collection<IsCheckBoxCell> dataAsCheckBoxCell = convertCommonOSList( data );

			selectAllOSHeader.setChangeValue( new CellTableCheckboxHeader.ChangeValue()
			{
				public void changedValue(int columnIndex, Boolean value)
				{
					onClickSelectAllOS( value );
					refreshTable( commonCellTable );
				}				
			});
			selectOSCell = new QCheckboxCellV2( dataAsCheckBoxCell, 1 );

			// OS selection checkbox
			Column<PasswordUpdateHostModel, Boolean> selectFunctionColumn = 
					new Column<PasswordUpdateHostModel,Boolean>( selectOSCell ) 
			{
				@Override
				public Boolean getValue(PasswordUpdateHostModel model) 
				{
					return model.isSelected();
				}
			};			

			// OS Type
			TextColumn<PasswordUpdateHostModel> hostOsTypeColumn = new TextColumn<PasswordUpdateHostModel>() 
			{
				public String getValue( PasswordUpdateHostModel model )
				{
					return model.getOsType();
				}
			};
			hostOsTypeColumn.setSortable( true );

			// Each input cell receives an IsCheckBoxCell whose isChecked looks up the row's model
			// in commonListDataProvider by index and returns its selection; isDisabled always
			// answers false.
			CellTableTextInputCell remoteLoginCell1 = new CellTableTextInputCell( 
					new IsCheckBoxCell()
			{

				@Override
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{	    				
					PasswordUpdateHostModel model = getSelectedRowFromCommon( row );
					return model.isSelected();
				}				
			});

			PasswordInputCell remotePasswordCell = new PasswordInputCell(new IsCheckBoxCell()
			{
				@Override
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowFromCommon( row );
					return model.isSelected();
				}
			});

			PasswordInputCell appOldPassword = new PasswordInputCell( new IsCheckBoxCell()
			{
				@Override
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowFromCommon( row );
					return model.isSelected();
				}
			});

			PasswordInputCell appNewPassword = new PasswordInputCell( new IsCheckBoxCell()
			{	    	
				@Override
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowFromCommon( row );
					return model.isSelected();
				}
			});

			PasswordInputCell appVerifyNewPassword = new PasswordInputCell( new IsCheckBoxCell()
			{
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowFromCommon( row );
					return model.isSelected();
				}
			});

			Column<PasswordUpdateHostModel, String> remoteLoginColumn1 = new Column<PasswordUpdateHostModel, String>( remoteLoginCell1 )
			{	    								

				@Override
				public String getValue(PasswordUpdateHostModel model) 
				{
					return model.getRemoteUserName();
				}
			};
			// Field updaters write edits straight into the model objects, which are the same
			// objects held by commonList and by the provider list.
			remoteLoginColumn1.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>()
			{
				@Override
				public void update(int index, PasswordUpdateHostModel model, String value) 
				{
					model.setRemoteUserName( value );
				}		
			});

			Column<PasswordUpdateHostModel, String> remotePasswordColumn = new Column<PasswordUpdateHostModel, String>( remotePasswordCell )
			{	    								

				@Override
				public String getValue(PasswordUpdateHostModel model) 
				{
					return model.getRemotePassword();
				}
			};

			remotePasswordColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>() 
			{
				@Override
				public void update(int index, PasswordUpdateHostModel model, String value) 
				{
					model.setRemotePassword( value );
				}		
			});

			Column<PasswordUpdateHostModel, String> appOldPasswordColumn = 
					new Column<PasswordUpdateHostModel, String>( appOldPassword )
			{	    								
				@Override
				public String getValue(PasswordUpdateHostModel model) 
				{
					return model.getOldAppPassword();
				}
			};
			appOldPasswordColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>() {
				@Override
				public void update(int index, PasswordUpdateHostModel model, String value)
				{
					model.setOldAppPassword( value );
				}		
			});

			Column<PasswordUpdateHostModel, String> appNewPasswordColumn = 
					new Column<PasswordUpdateHostModel, String>( appNewPassword )
			{	    								

				@Override
				public String getValue(PasswordUpdateHostModel model) 
				{
					return model.getNewAppPassword();
				}
			};

			appNewPasswordColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>() 
			{
				@Override
				public void update(int index, PasswordUpdateHostModel model, String value) 
				{
					model.setNewAppPassword( value);
				}		
			});		

			Column<PasswordUpdateHostModel, String> appVerifyPasswordColumn = 
					new Column<PasswordUpdateHostModel, String>( appVerifyNewPassword )
			{	    								

				@Override
				public String getValue(PasswordUpdateHostModel model)
				{	    									
					return model.getVerifyNewAppPassword();
				}
			};

			appVerifyPasswordColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>() {
				@Override
				public void update(int index, PasswordUpdateHostModel model, String value) 
				{
					model.setVerifyNewAppPassword( value );
				}		
			});

			// A row toggle: deselecting resets its level to GOOD_INFO. If the header was checked
			// it is simply unchecked, since one row is now off; otherwise header and buttons are
			// recomputed, which checks the header when the last row becomes selected.
			selectFunctionColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, Boolean>() {
				@Override
				public void update( int index, PasswordUpdateHostModel model, Boolean value )
				{										
					model.setSelected( value );

					if( !value )
					{
						model.setLogLevel( PasswordUpdateHostModel.GOOD_INFO );
					}

					if( selectAllOSHeader.getValue() )
						selectAllOSHeader.setValue( false );
					else
						allOSListSelected();

					refreshTable( commonCellTable );
				}
			});

			// Badge column: the value is always an empty string, and the badge comes from the
			// row's log level through getStatus.
			ErrorImageCell errorImageCell = new ErrorImageCell( new QImageCell()
			{
				@Override
				public int getStatus(int row)
				{
					PasswordUpdateHostModel model = getSelectedRowFromCommon( row );
					return model.getLogLevel();
				}
			});
			
			Column<PasswordUpdateHostModel, String> errorImageColumn = 
					new Column<PasswordUpdateHostModel, String>( errorImageCell )
			{
				public String getValue( PasswordUpdateHostModel object )
				{	    			    			
					return "";
				}
			};    

			WizardCellTableHeader osHeader = new WizardCellTableHeader("OS:");
			WizardCellTableHeader hostLoginHeader = new WizardCellTableHeader("User Name:");
			WizardCellTableHeader hostPasswordHeader = new WizardCellTableHeader("Host Password:");
			WizardCellTableHeader currAppPasswordHeader = new WizardCellTableHeader("Current Password:");
			WizardCellTableHeader newAppPasswordHeader = new WizardCellTableHeader("New Password:");
			WizardCellTableHeader verifyNewPasswordHeader = new WizardCellTableHeader("Verify Password:");
			WizardCellTableHeader logHeader = new WizardCellTableHeader("");

		    // The provider's list receives the same model references as data, so edits made in the
		    // table reach commonList.
		    commonListDataProvider = new ListDataProvider<PasswordUpdateHostModel>();

		    // Fill the data provider.
		    List<PasswordUpdateHostModel> list = commonListDataProvider.getList();
		    list.addAll( data );
		    
		    // Add column header and width.
		    commonCellTable.addColumn( selectFunctionColumn, selectAllOSHeader );
		    // Column widths are in pixels: checkbox 5, OS 15, user name and host password 20, the
		    // three application password columns 25, badge 10.
		    commonCellTable.setColumnWidth( selectFunctionColumn, 5, Style.Unit.PX );
		    commonCellTable.addColumn( hostOsTypeColumn, osHeader );
		    commonCellTable.setColumnWidth( hostOsTypeColumn, 15, Style.Unit.PX );
		    commonCellTable.addColumn( remoteLoginColumn1, hostLoginHeader );
		    commonCellTable.setColumnWidth( remoteLoginColumn1, 20, Style.Unit.PX );
		    commonCellTable.addColumn( remotePasswordColumn, hostPasswordHeader );		    
		    commonCellTable.setColumnWidth( remotePasswordColumn, 20, Style.Unit.PX );
		    commonCellTable.addColumn( appOldPasswordColumn, currAppPasswordHeader );
		    commonCellTable.setColumnWidth( appOldPasswordColumn, 25, Style.Unit.PX );
		    commonCellTable.addColumn( appNewPasswordColumn, newAppPasswordHeader );		    
		    commonCellTable.setColumnWidth( appNewPasswordColumn, 25, Style.Unit.PX );
		    commonCellTable.addColumn( appVerifyPasswordColumn, verifyNewPasswordHeader );
		    commonCellTable.setColumnWidth( appVerifyPasswordColumn, 25, Style.Unit.PX );
		    commonCellTable.addColumn( errorImageColumn, logHeader );
		    commonCellTable.setColumnWidth( errorImageColumn, 10, Style.Unit.PX );

		    // Apply the style and disable keyboard selection.
		    commonCellTable.setStyleName( "cellTableWizard" );
		    // Keyboard selection is disabled, so keyboard focus does not select or highlight rows.
		    commonCellTable.setKeyboardSelectionPolicy(HasKeyboardSelectionPolicy.KeyboardSelectionPolicy.DISABLED);

		    // Connect the table to the data provider.
		    commonListDataProvider.addDataDisplay( commonCellTable );
		    
		    // Table centered above the Apply and Clear buttons, which sit right-aligned below it.
		    vp.add( commonCellTable );
		    vp.setCellHorizontalAlignment( commonCellTable, HasHorizontalAlignment.ALIGN_CENTER );
		    vp.add( buttonHorizontalPanel );
		    vp.setCellHorizontalAlignment( buttonHorizontalPanel, HasHorizontalAlignment.ALIGN_RIGHT );
		    
			commonSettingcellTablePanel.add( vp );
			
			refreshTable( commonCellTable );

			// Add automation control for the common function cell table.	
			if( testDriver.isAutomationEnabled() )
			{
				// Registers the common table under a fixed key only when automation is enabled.
				Map<String, Widget> widgetMap = new HashMap<String, Widget>();
				widgetMap.put("commonFunctionTable", commonCellTable); 
				testDriver.attachIdForElements( "sahi_Wizard_", widgetMap );
			}
		}

		// Builds up the table for the AllHosts settings
		private void buildTable( Collection<PasswordUpdateHostModel> data ) 
		{
			// Host rows sit in a scroll panel; the page size of Integer.MAX_VALUE shows them all
			// on one page.
			ScrollPanel sp = new ScrollPanel();
			// Create a cellTable
			cellTable = new CellTable<PasswordUpdateHostModel>( Integer.MAX_VALUE, GWT.<QCellTableResource>create( QCellTableResource.class ) );
			cellTable.setAutoHeaderRefreshDisabled( false ); 

			VerticalPanel vp = new VerticalPanel();
			vp.setSize("95%", "95%");

			Iterator<PasswordUpdateHostModel> itr = data.iterator();
			while( itr.hasNext() )
				dataProviderList.add( itr.next() );

			// allFunctionSelected redraws cellTable, so it is called only after the table has been
			// created above.
			allFunctionSelected();
			Collection<IsCheckBoxCell> dataAsCheckBoxCell = convert( data );

			selectAllHeader.setChangeValue( new CellTableCheckboxHeader.ChangeValue() 
			{				
				public void changedValue(int columnIndex, Boolean value) 
				{					
					onClickSelectAllFunctions( value );
					refreshTable( cellTable );
				}
			});
			selectFunctionCell = new QCheckboxCellV2( dataAsCheckBoxCell, 1 );

			// Function selection column
			Column<PasswordUpdateHostModel, Boolean> selectFunctionColumn = 
					new Column<PasswordUpdateHostModel,Boolean>( selectFunctionCell )
			{
				@Override
				public Boolean getValue(PasswordUpdateHostModel model) 
				{
					return model.isSelected();
				}
			};			

			// Host IP Column
			TextColumn<PasswordUpdateHostModel> hostIpColumn = new TextColumn<PasswordUpdateHostModel>() 
			{
				public String getValue( PasswordUpdateHostModel model )
				{
					return model.getHostName();
				}
			};
			hostIpColumn.setSortable( true );

			// Protocol Column
			TextColumn<PasswordUpdateHostModel> protocolColumn = new TextColumn<PasswordUpdateHostModel>()  
			{
				public String getValue( PasswordUpdateHostModel model )
				{								
					return model.getProtocolType();
				}
			};

			protocolColumn.setSortable( true );

			// Same adapter as in the common table, but isChecked reads the row from
			// listDataProvider.
			CellTableTextInputCell remoteLoginCell1 = new CellTableTextInputCell( new IsCheckBoxCell()
			{
				@Override
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowObj( row );
					return model.isSelected();
				}
			});

			PasswordInputCell remotePasswordCell = new PasswordInputCell( new IsCheckBoxCell()
			{

				@Override
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowObj( row );
					return model.isSelected();
				}
			});

			PasswordInputCell appOldPassword = new PasswordInputCell( new IsCheckBoxCell()
			{	
				@Override
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowObj( row );
					return model.isSelected();
				}
			});

			PasswordInputCell appNewPassword = new PasswordInputCell( new IsCheckBoxCell()
			{
				@Override
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowObj( row );
					return model.isSelected();
				}
			});

			PasswordInputCell appVerifyNewPassword = new PasswordInputCell( new IsCheckBoxCell()
			{	
				@Override
				public boolean isDisabled(int whichCheckBox) 
				{
					return false;
				}

				public boolean isChecked( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowObj( row );
					return model.isSelected();
				}
			});

			Column<PasswordUpdateHostModel, String> remoteLoginColumn1 = new Column<PasswordUpdateHostModel, String>( remoteLoginCell1 )
			{	    								
				@Override
				public String getValue(PasswordUpdateHostModel model) 
				{
					return model.getRemoteUserName();
				}
			};
			remoteLoginColumn1.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>() 
			{
				@Override
				public void update(int index, PasswordUpdateHostModel model, String value) 
				{
					model.setRemoteUserName( value );
				}		
			});


			Column<PasswordUpdateHostModel, String> remotePasswordColumn = 
					new Column<PasswordUpdateHostModel, String>( remotePasswordCell )
			{	    								
				@Override
				public String getValue(PasswordUpdateHostModel model) 
				{
					return model.getRemotePassword();
				}
			};

			remotePasswordColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>() {
				@Override
				public void update(int index, PasswordUpdateHostModel model, String value) {
					model.setRemotePassword( value );
				}		
			});

			Column<PasswordUpdateHostModel, String> appOldPasswordColumn = 
					new Column<PasswordUpdateHostModel, String>( appOldPassword )
			{	    								
				@Override
				public String getValue(PasswordUpdateHostModel model) 
				{
					return model.getOldAppPassword();
				}
			};

			appOldPasswordColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>() {
				@Override
				public void update(int index, PasswordUpdateHostModel model, String value) {
					model.setOldAppPassword( value );
				}		
			});

			Column<PasswordUpdateHostModel, String> appNewPasswordColumn = 
					new Column<PasswordUpdateHostModel, String>( appNewPassword )
			{	    								

				@Override
				public String getValue(PasswordUpdateHostModel model) {
					return model.getNewAppPassword();
				}
			};

			appNewPasswordColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>() {
				@Override
				public void update(int index, PasswordUpdateHostModel model, String value) {
					model.setNewAppPassword( value );
				}		
			});		

			Column<PasswordUpdateHostModel, String> appVerifyPasswordColumn = 
					new Column<PasswordUpdateHostModel, String>(appVerifyNewPassword)
			{	    								

				@Override
				public String getValue(PasswordUpdateHostModel model) 
				{	    									
					return model.getVerifyNewAppPassword();
				}
			};

			appVerifyPasswordColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, String>() 
			{
				@Override
				public void update( int index, PasswordUpdateHostModel model, String value) 
				{
					model.setVerifyNewAppPassword( value );
				}		
			});


			// Same toggle logic as the common table, applied to functionList, the all-hosts header
			// and its Clear button.
			selectFunctionColumn.setFieldUpdater( new FieldUpdater<PasswordUpdateHostModel, Boolean>() 
			{
				@Override
				public void update( int index, PasswordUpdateHostModel model, Boolean value)
				{										
					model.setSelected( value );		
					if( !value )
					{
						model.setLogLevel( PasswordUpdateHostModel.GOOD_INFO );
					}

					if( selectAllHeader.getValue() )
						selectAllHeader.setValue( false );
					else
						allFunctionSelected();							

					refreshTable( cellTable );
				}
			});

			// Badge cell for host rows; the status comes from the host row's log level.
			ErrorImageCell errorImageCell = new ErrorImageCell( new QImageCell()
			{
				@Override
				public int getStatus( int row )
				{
					PasswordUpdateHostModel model = getSelectedRowObj( row );
					return model.getLogLevel();
				}
			});
			
			Column<PasswordUpdateHostModel, String> errorImageColumn = new Column<PasswordUpdateHostModel, String>( errorImageCell )
			{
				public String getValue( PasswordUpdateHostModel object )
				{	    			    			
					return "";
				}
			};    

			WizardCellTableHeader hostHeader = new WizardCellTableHeader( "Host:");
			WizardCellTableHeader protocolHeader = new WizardCellTableHeader( "Protocol:" );
			WizardCellTableHeader hostLoginHeader = new WizardCellTableHeader( "User Name:" );
			WizardCellTableHeader hostPasswordHeader = new WizardCellTableHeader( "Host Password:" );
			WizardCellTableHeader currAppPasswordHeader = new WizardCellTableHeader( "Current Password:" );
			WizardCellTableHeader newAppPasswordHeader = new WizardCellTableHeader( "New Password:" );
			WizardCellTableHeader verifyNewPasswordHeader = new WizardCellTableHeader( "Verify Password:" );
			WizardCellTableHeader logHeader = new WizardCellTableHeader( "" );

		    // The provider's list receives the same model references as functionList, so table
		    // edits reach the models the later steps read.
		    listDataProvider = new ListDataProvider<PasswordUpdateHostModel>();

		    // Fill the data provider.
		    List<PasswordUpdateHostModel> list = listDataProvider.getList();
		    list.addAll( data );

		    // Add the columns to the table
		    cellTable.addColumn( selectFunctionColumn, selectAllHeader );
		    // Column widths in pixels: checkbox 3, host 5, protocol 10, credentials 15, the three
		    // application password columns 10 each, badge 10.
		    cellTable.setColumnWidth( selectFunctionColumn, 3, Style.Unit.PX );
		    cellTable.addColumn( hostIpColumn, hostHeader );
		    cellTable.setColumnWidth( hostIpColumn, 5, Style.Unit.PX );
		    cellTable.addColumn( protocolColumn, protocolHeader );
		    cellTable.setColumnWidth( protocolColumn, 10, Style.Unit.PX );
		    cellTable.addColumn( remoteLoginColumn1, hostLoginHeader );
		    cellTable.setColumnWidth( remoteLoginColumn1 , 15, Style.Unit.PX );
		    cellTable.addColumn( remotePasswordColumn, hostPasswordHeader );		    
		    cellTable.setColumnWidth( remotePasswordColumn, 15, Style.Unit.PX );
		    cellTable.addColumn( appOldPasswordColumn, currAppPasswordHeader );
		    cellTable.setColumnWidth( appOldPasswordColumn, 10, Style.Unit.PX );
		    cellTable.addColumn( appNewPasswordColumn, newAppPasswordHeader );		    
		    cellTable.setColumnWidth( appNewPasswordColumn, 10, Style.Unit.PX );
		    cellTable.addColumn( appVerifyPasswordColumn, verifyNewPasswordHeader );		    
		    cellTable.setColumnWidth( appVerifyPasswordColumn, 10, Style.Unit.PX );
		    cellTable.addColumn( errorImageColumn, logHeader );		
		    cellTable.setColumnWidth( errorImageColumn, 10, Style.Unit.PX );

		    // Apply the style and disable keyboard selection.
		    cellTable.setStyleName("cellTableWizard");
		    cellTable.setKeyboardSelectionPolicy(HasKeyboardSelectionPolicy.KeyboardSelectionPolicy.DISABLED);

		    // Connect the table to its data provider.
		    listDataProvider.addDataDisplay( cellTable );
		    
		    // Table left-aligned with its Clear button right-aligned below, all inside the scroll
		    // panel.
		    vp.add( cellTable );
		    vp.setCellHorizontalAlignment( cellTable, HasHorizontalAlignment.ALIGN_LEFT );
		    vp.add( allHostButtonPanel );
		    vp.setCellHorizontalAlignment( allHostButtonPanel, HasHorizontalAlignment.ALIGN_RIGHT );

		    sp.add( vp );
		    allHostsCellTablePanel.add( sp );
			
			refreshTable( cellTable );

			if( testDriver.isAutomationEnabled() )
			{
				Map<String, Widget> widgetMap = new HashMap<String, Widget>();
				widgetMap.put("functionTable", cellTable); 
				testDriver.attachIdForElements( "sahi_Wizard_", widgetMap );
			}
		}

		/**
		 * Builds one model per protocol a host reports, only for hosts not yet in hostList, so
		 * values entered earlier survive a revisit. Example: a new host with NIC and FC adds two
		 * rows, NIC first. Rows of hosts no longer chosen are then dropped and the per-OS list
		 * rebuilt.
		 */
		public void fillFunctionList() {

			List<Host> hostVector;

			if( m_hostSelectionPanel.isGroupSelected )
			{
				hostVector = m_SelectedHostListVector2;
				log( "Fill function list host vector in Group " + hostVector.size() );
			}
			else
			{
				hostVector = m_SelectedHostListVector;						
				log( "Fill function list host vector " + hostVector.size() );
			}

			for( int i = 0; i < hostVector.size() ; i++ )
			{	    			
				Host host = hostVector.get(i);

				// hostList accumulates across visits to this step; a host already present adds no
				// rows.
				if( !hostList.contains( host ) )
				{
					hostList.add( host );
					if( host.hasNIC() )
					{
						PasswordUpdateHostModel model = new PasswordUpdateHostModel();
						model.setHostName( host.getHostName() );											
						model.setOsType( getOsType( host ) );
						model.setProtocolType( PasswordUpdateHostModel.NIC );
						functionList.add( model );
					}
				
					if( host.hasFC() )
					{
						PasswordUpdateHostModel model = new PasswordUpdateHostModel();
						model.setHostName( host.getHostName() );									
						model.setOsType( getOsType( host ) );
						model.setProtocolType( PasswordUpdateHostModel.FC );
						functionList.add( model );
					}	    					

					if( host.hasiSCSI() )
					{
						PasswordUpdateHostModel model = new PasswordUpdateHostModel();
						model.setOsType( getOsType( host ) );
						model.setHostName( host.getHostName() );	    						
						model.setProtocolType( PasswordUpdateHostModel.ISCSI );
						functionList.add( model );
					}																												
				}	    					
			}				

			//Remove functions whose hosts are no longer in the hostVector
			updateHostAndFunctionList( hostVector );

			//Update the commonList with model objects for the different OS types
			updateCommonOsMap( hostVector );
		}		
		
		/**
		 * Defines the OS type for hosts based on flags in the host object.
		 * Defaults to unknown.
		 * 
		 * @param host
		 * @return String OS type of the host
		 */
		private String getOsType( Host host )
		{
			// Checks Windows, then Linux, then Solaris; a host flagged as none of these gets the
			// Unknown name.
			String osType = UNKNOWN;
			
			if( host.isWindowsHost() )
			{
				osType = WINDOWS;
			}
			else if( host.isLinuxHost() )
			{
				osType = LINUX;    				 

			}
			else if( host.isSolarisHost() )
			{ 
				osType = SOLARIS;
			}

			return osType;
		}

		private void updateCommonOsMap( List<Host> hostVector )
		{   			
    		//Update the commonList with model objects for the different OS types
			//Copy the old map that stores old common settings of ALL the OS(s)
			Iterator<String> commonOSMapItr = commonOSMap.keySet().iterator();
			// The copy of the old map lets settings typed for an OS survive while that OS is still
			// chosen; OS types that no longer appear are dropped from commonOSMap.
			Map<String, PasswordUpdateHostModel> tempOsMap = new HashMap<String,PasswordUpdateHostModel>();
			while( commonOSMapItr.hasNext() )
			{
				String key = commonOSMapItr.next();
				tempOsMap.put( key, commonOSMap.get( key ) );
			}

			//(keep a copy) then remove old keys from hashmap, as the current selected
			//hosts can contain a different collection of OS(s) than the old selected collection
			commonOSMap.clear();

			// Clear the common lists
			commonList.clear();

			//tempAdapter models used to retain common settings for each OS
			//between multiple wizard runs
			PasswordUpdateHostModel tempAdapter = null;
			// One common model per distinct OS, added in the order each OS first appears. Example:
			// hosts Linux A, Windows B, Linux C give a Linux row then a Windows row, and a Linux
			// model from an earlier run is reused.
			Iterator<Host> itr = hostVector.iterator();
			while( itr.hasNext() )
			{
				Host host = itr.next();
				String osType = getOsType( host );			
				
				if( commonOSMap.containsKey( osType) == false )
				{					
					if( tempOsMap.containsKey( osType ) )
					{
						tempAdapter = tempOsMap.get( osType );
					}
					else
					{
						tempAdapter = new PasswordUpdateHostModel();
						tempAdapter.setOsType( osType );
					}
					
					commonOSMap.put( osType, tempAdapter );
					
					commonList.add( tempAdapter );
				}
			}
		}	

		private void updateHostAndFunctionList( List<Host> hostVector )
		{
			// The iterator's remove lets hostList shrink during traversal without a
			// ConcurrentModificationException. Function rows are matched by host name, so every
			// protocol row of a dropped host is removed.
			Iterator<Host> hostListItr = hostList.iterator();
			while( hostListItr.hasNext() )
			{
				Host host = hostListItr.next();
				
				if( hostVector.contains( host ) == false )
				{
					hostListItr.remove();

					Iterator<PasswordUpdateHostModel> functionListItr = functionList.iterator();
					while( functionListItr.hasNext() )
					{
						PasswordUpdateHostModel model = functionListItr.next();
						if ( model.getHostName().equals( host.getHostName() ))
						{
							functionListItr.remove();
						}
					}
				}
			}

	    	// Reports the host and function counts to the server log after pruning.
	    	log("Total Hosts in Host List " + hostList.size() + "Total functions found " + functionList.size() );
		}

	}

	/*
	 * ProgressPanel to scroll through all given host <-> function selection and issue update request one
	 * at a time to server.
	 */
	public class ConfigWizardStatusPanel extends WizardStatusBasePanel {

		/**
		 * finalFunctionList is the confirmation panel's selected list and defines the table rows;
		 * functionList is a copy used as the request queue and emptied as requests go out.
		 */
		List<PasswordUpdateHostModel> finalFunctionList = new ArrayList<PasswordUpdateHostModel>();
		List<PasswordUpdateHostModel> functionList = new ArrayList<PasswordUpdateHostModel>();

		/**
		 * Model whose request is in flight. The callback reads it, which works because only one
		 * request is sent at a time.
		 */
		PasswordUpdateHostModel currentModel = null;
		public ConfigWizardStatusPanel( ApplicationPasswordWizardDialog parent ){
			super( ApplicationPasswordWizardDialog.this.wizardPanel );

			this.setHeight( "450px" );
			
			m_ParentPanel = parent;
			// Registers this panel as a connection listener; hostDisconnected is its callback
			// here.
			m_Connection.addConnectionListener( this );
			
			m_PanelHeaderLabel.setText( HBAConstants.getString( "ConfigWizardPasswordUpdateStatusPanelHeader" ) );

			m_StatusTable.setStyleName( "sortableTableWizardStatus" );
			m_StatusTable.setBorderWidth( 1 );
			m_StatusTable.setCellPadding( 4);
			m_StatusTable.setCellSpacing( 1 );
			// Header row 0 holds the four column titles; data rows start at row 1.
			m_StatusTable.addColumnHeader( HBAConstants.getString( "Host_" ), COLUMN_HOST_PASSWORD_WIZARD );
			m_StatusTable.addColumnHeader( HBAConstants.getString( "PROTOCOL_" ), COLUMN_PROTOCOL_PASSWORD_WIZARD );
			m_StatusTable.addColumnHeader( HBAConstants.getString( "Update_Status" ), COLUMN_STATUS_PASSWORD_WIZARD );
			m_StatusTable.addColumnHeader( "", COLUMN_IMAGE_PASSWORD_WIZARD );

			m_StatusTable.setWidth("98%");
			VerticalPanel tablePanel = new VerticalPanel();

			tablePanel.add( m_StatusTable );
			tablePanel.setWidth("100%");
			
			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			
			innerVerticalPanel.add( m_PanelHeaderLabel );
			innerVerticalPanel.add( GuiUtils.getFillerLabel( null, "10px" ) );						
			innerVerticalPanel.add( tablePanel);
				
			outerHorizPanel.add( innerVerticalPanel );
			innerVerticalPanel.setWidth("100%");
			outerHorizPanel.setWidth("100%");
			add( outerHorizPanel );
		}

		/**
		 * Issues the password update request for the first listed entry in functionList object
		 */
		public void issuePasswordUpdate()
		{
			// Takes the head of the queue, marks its row in progress, sends the RPC and removes
			// the entry. GWT RPC callbacks run later, so the removal happens before the callback
			// calls this method again for the next entry. An empty queue ends the chain and
			// enables Next and Cancel.
			if( functionList != null && functionList.size() > 0 )
			{
				Iterator<PasswordUpdateHostModel> itr = functionList.iterator();
				
				if( itr.hasNext() )
				{
					PasswordUpdateHostModel model = itr.next();
					currentModel = model;
		
					String hostName = model.getHostName();

					// 1 marks the row as in progress
					updateStatusInTable( hostName, model.getProtocolType(), hostName + ":  Updating password for " + model.getProtocolType() );
					updateStatusImageInTable( hostName, model.getProtocolType(), STATUS_INPROGRESS );					
					MainEntryPoint.getService().updateAppPassword( model, callBackUpdatePassword );						

					// Pause alarms on the current client 
					Host host = getHostForFunction( model.getHostName() );
					// The host is found by name among the chosen hosts and added to
					// m_PauseAlarmClients; the Finish handler later calls flushPausedAlarms.
					if( host != null)
						ApplicationPasswordWizardDialog.this.m_PauseAlarmClients.add( host );

					// Remove the entry once processed by the update password function.
					functionList.remove( model );
				}
			}
			else
			{
				ApplicationPasswordWizardDialog.this.wizardPanel.getPreviousButton().setEnabled( false );
				ApplicationPasswordWizardDialog.this.wizardPanel.getNextButton().setEnabled( true );
				ApplicationPasswordWizardDialog.this.wizardPanel.getCancelButton().setEnabled( true );	
			}
		}

		public Host getHostForFunction( String hostName )
		{
			List<Host> hostVector;

			// Searches the same list that fillFunctionList used for the current mode; an empty
			// list returns null.
			if( m_hostSelectionPanel.isGroupSelected )
				hostVector = m_SelectedHostListVector2;
			else
				hostVector = m_SelectedHostListVector;

			Host host = null;
			Iterator<Host> hostListItr = hostVector.iterator();
			while( hostListItr.hasNext() )
			{
				host = hostListItr.next();
				if( host.getHostName().equals( hostName ) )
					break;
			}
			return host;
		}

		@Override
		public void updateStatusInTable(String hostName, String status) {}

		/**
		 * Update the call back status based on result from the backend password update operation.
		 * @param hostName
		 * @param protocol
		 * @param status
		 */
		public void updateStatusInTable( String hostName, String protocol, String status )
		{
			// Row 0 is the header, so rows 1 to the list size are searched by case-insensitive
			// host and protocol text. Matching by text keeps lookups correct after sortAfterPoll
			// reorders rows.
			int numRows = finalFunctionList.size();
			int row;

			for( row = 1 ; row <= numRows ; row++ )
			{
				String tempHostName = m_StatusTable.getText( row, COLUMN_HOST_PASSWORD_WIZARD );
				String tempProtocol = m_StatusTable.getText( row, COLUMN_PROTOCOL_PASSWORD_WIZARD );

				if( tempHostName.equalsIgnoreCase( hostName ) && tempProtocol.equalsIgnoreCase( protocol ) )					
					break;
			}

			// New text is appended to the existing status after a period and line break unless it
			// already contains it. Example: existing "h1:  Updating password for FC" plus
			// "Password updated successfully." keeps both, on two lines.
			String oriStatus = m_StatusTable.getText( row, COLUMN_STATUS_PASSWORD_WIZARD ).trim();				
			if( status != null && !status.contains( oriStatus ) && oriStatus.length() > 0)
			{
				status = oriStatus+".\r\n"+status;
			}

			if( status != null )
				m_StatusTable.setText( row, COLUMN_STATUS_PASSWORD_WIZARD, status );
		}

		/**
		 * Same row search as updateStatusInTable, then the inherited row-based form sets the
		 * image.
		 */
		public void updateStatusImageInTable( String hostName, String protocol, int status )
		{
			int numRows = finalFunctionList.size();
			int row;

			for( row = 1 ; row <= numRows ; row++ )
			{
				String tempHostName = m_StatusTable.getText( row, COLUMN_HOST_PASSWORD_WIZARD );
				String tempProtocol = m_StatusTable.getText( row, COLUMN_PROTOCOL_PASSWORD_WIZARD );

				if( tempHostName.equalsIgnoreCase( hostName ) && tempProtocol.equalsIgnoreCase( protocol ) )					
					break;
			}
			updateStatusImageInTable( row , status );
		}
		
		/**
		 * Callback function on update password status.
		 * Image status 2 marks success, 3 marks failure.
		 */
		final AsyncCallback<PasswordUpdateStatus> callBackUpdatePassword = new AsyncCallback<PasswordUpdateStatus>()
		{
			@Override
			public void onFailure(Throwable caught) 
			{
				// An RPC failure marks the row failed and moves on to the next entry rather than
				// retrying.
				String hostName = currentModel.getHostName();
				updateStatusInTable( hostName, currentModel.getProtocolType(), ":  Password update failed unexpectedly." );
				updateStatusImageInTable( hostName, currentModel.getProtocolType(), STATUS_FAILURE );

				// In this case we want to continue with the other password update and not retry this one again.
				issuePasswordUpdate();
			}

			@Override
			public void onSuccess( PasswordUpdateStatus status )
			{
				// A null result is treated as a failure, like onFailure, and the chain continues.
				String hostName = currentModel.getHostName();
				
				// In order to keep the user informed of progress it's important to know if the service failed unexpectedly.
				if( status == null)
				{
					updateStatusInTable( hostName, currentModel.getProtocolType(), ":  Password update failed unexpectedly." );
					updateStatusImageInTable( hostName, currentModel.getProtocolType(), STATUS_FAILURE );
					issuePasswordUpdate();
				}
				else
				{				
					ApplicationPasswordWizardDialog.this.log( "Current Selected Model " + currentModel.getProtocolType() );
					
					String message;
					
					// iStatus 0 is success; -2 and -3 get their own messages; any other value is a
					// general failure. Each branch sets the image first, and the text is written
					// once after the branches.
					if( status.iStatus == 0 )
					{
						message = "Password updated successfully.";
						updateStatusImageInTable( hostName, currentModel.getProtocolType(), STATUS_SUCCESS );							
					}
					else if( status.iStatus == -2 )
					{
						message = "Password update failed, Invalid sequence.";
						updateStatusImageInTable( hostName, currentModel.getProtocolType(), STATUS_FAILURE );								
					}
					else if( status.iStatus == -3 )
					{
						message = "Password update failed, Invalid Password.";
						updateStatusImageInTable( hostName, currentModel.getProtocolType(), STATUS_FAILURE );																	
					}
					else //general failure
					{					
						message = "Password update failed.";
						updateStatusImageInTable( hostName, currentModel.getProtocolType(), STATUS_FAILURE );									
					}
	
					updateStatusInTable( hostName, currentModel.getProtocolType(), message );				
	
					// Update the next function in the list to process.
					issuePasswordUpdate();
				}
			}				 	
		};	

		// Returns 2 (success), 3 (failed), 1 (in progress), 0 (queued) or -1 if status can't be determined
		private int getPasswordUpdateStatus( String hostName, String protocol )
		{
			// Reads the row's state back from its image URL: configured image 2, not-configured
			// image 3, loading image 1, the info image set by populateStatusTable 0, any other URL
			// -1. hostDisconnected uses it to pick rows for the abort message.
			int numRows = finalFunctionList.size();
			int row;

			for( row = 1 ; row <= numRows ; row++ )
			{
				String tempHostName = m_StatusTable.getText( row, COLUMN_HOST_PASSWORD_WIZARD );
				String tempProtocol = m_StatusTable.getText( row, COLUMN_PROTOCOL_PASSWORD_WIZARD );

				if( tempHostName.equalsIgnoreCase( hostName ) && tempProtocol.equalsIgnoreCase( protocol ) )					
					break;
			}

			// Column 3 is expected to hold an Image, which populateStatusTable places on every
			// data row.
			Image img = ((Image)m_StatusTable.getWidget( row, COLUMN_IMAGE_PASSWORD_WIZARD ));
			
			if( img.getUrl().contains( "com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif" ))
				return 2;
			else if( img.getUrl().contains( "com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif" ))
				return 3;
			else if( img.getUrl().contains( "com.rennemex.qms.hba.gwt.Main/bloading.gif" ))
				return 1;
			else if( img.getUrl().contains( "com.rennemex.qms.hba.gwt.Main/info.gif" ))
				return 0;
			else
				return -1;
		}

		@Override
		public void populateStatusTable() 
		{	    	

			// The queue is a separate list, so removing processed entries leaves finalFunctionList
			// and the row searches sized by it intact.
			for( int i = 0; i < finalFunctionList.size(); i++ )
				functionList.add( finalFunctionList.get(i) );
				
			int numRows = finalFunctionList.size();
			int numCols = 4;

			int rowCount = m_StatusTable.getRowCount();

			// Removing row 1 rowCount minus 1 times clears all earlier rows while keeping the
			// header. Example: a header plus 3 rows needs 3 removals.
			if( rowCount > 1 )
			{
				for( int i = 0; i < rowCount - 1; i++ )
					m_StatusTable.removeRow( 1 );
			}

			for( int row = 1; row <= numRows; row++ )
			{
				PasswordUpdateHostModel model = finalFunctionList.get( row - 1 );

				// The status text column 2 is left empty here; the first status update writes it.
				for( int col = 0; col < numCols; col++ )
				{
					if( col == COLUMN_HOST_PASSWORD_WIZARD )
					{
						m_StatusTable.setText( row, col, model.getHostName() );
					}
					else if( col == COLUMN_PROTOCOL_PASSWORD_WIZARD )
					{
						m_StatusTable.setText( row , col, model.getProtocolType() );
					}
					else if( col == COLUMN_IMAGE_PASSWORD_WIZARD )
					{
						Image image = new Image();
						image.setUrl( "com.rennemex.qms.hba.gwt.Main/info.gif" );
						image.setTitle( "Password update in Queue" );

						m_StatusTable.setWidget( row , col, image );    						
					} 
				}
			}
			
			// Sorting may reorder rows, which is fine because all later lookups match by host and
			// protocol text.
			m_StatusTable.sortAfterPoll();	       
			decorateFileTable();
		}

		private void decorateFileTable()
		{
			// The header row gets the main header style and centered cells. Data rows alternate,
			// even rows customRowStyle and odd rows tableRow, so row 1 is tableRow and row 2
			// customRowStyle. The host column is left-aligned and the other three right-aligned.
			HTMLTable.RowFormatter rowFormatter = m_StatusTable.getRowFormatter();
			rowFormatter.setStyleName( 0, MainEntryPoint.instance().getTableHeaderStyle() );
			HTMLTable.CellFormatter cellFormatter = m_StatusTable.getCellFormatter();

			for( int colIndex = 0; colIndex < 4; colIndex++ )
			{
				cellFormatter.setStyleName( 0, colIndex, "headerStyle" );			
				cellFormatter.setAlignment( 0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE );
			}
			
			for( int rowIndex = 1; rowIndex <= finalFunctionList.size(); rowIndex ++ )
			{
				if( rowIndex % 2 == 0 )
					rowFormatter.setStyleName( rowIndex, "customRowStyle" );
				else				
					rowFormatter.setStyleName( rowIndex, "tableRow" );

				for( int colIndex = 0; colIndex < 4; colIndex++ )
				{ 
					cellFormatter.setStyleName( rowIndex, colIndex, "customFont" ); 
					if( colIndex == 0 )
					{
						cellFormatter.setAlignment( rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE );	
					}
					else if( colIndex == 1 || colIndex == 2 || colIndex == 3 )
					{
						cellFormatter.setAlignment( rowIndex, colIndex, HasHorizontalAlignment.ALIGN_RIGHT, HasVerticalAlignment.ALIGN_MIDDLE );
					}
				}
			}
		}

		@Override
		public void hostDisconnected( Host host )
		{

			// Removes every queued entry for the disconnected host so it is never sent, and marks
			// each removed row failed. The abort text is added only while the row image still
			// shows queued (0) or in progress (1).
			Iterator<PasswordUpdateHostModel> itr = functionList.iterator();

			while( itr.hasNext() )
			{
				PasswordUpdateHostModel model = itr.next();
				if ( host.getHostName().equals( model.getHostName() ) )
				{
					// Only queued or in-progress entries get the abort message
					int status = getPasswordUpdateStatus( model.getHostName(), model.getProtocolType() );
					if( status == 0 ||
							status == 1 )
					{
						updateStatusInTable( host.getHostName(), model.getProtocolType(),"\n Aborting Paramter update! Host Disconnected" );
					}

					updateStatusImageInTable( host.getHostName(), model.getProtocolType(), STATUS_FAILURE );						
					itr.remove();
				}
			}
		}
		
		public List<PasswordUpdateHostModel> getFinalFunctionList() {
			return finalFunctionList;
		}

		/**
		 * Stores the confirmation panel's list by reference; populateStatusTable copies it into
		 * the queue before any entry is removed.
		 */
		public void setFinalFunctionList(
				List<PasswordUpdateHostModel> finalFunctionList) {
			this.finalFunctionList = finalFunctionList;
		}

		@Override
		public void issueUpdateRequest() {
			
			// Starts the request chain with the first queued entry; each callback continues it.
			issuePasswordUpdate();
		}
		
	}

	/**
	 * Template for a hidden image.
	 */
	interface InvisibleImageTemplate extends SafeHtmlTemplates 
    {
        /**
         * Used for rows without an error; display:none keeps the image out of view.
         */
        @SafeHtmlTemplates.Template("<img src=\"{0}\" style=\"cursor:pointer;width:10px;height:10px;display:none\">")
        SafeHtml cell(String imageUrl);
    }

	interface ImageTemplate extends SafeHtmlTemplates 
    {
        /**
         * Visible 10-pixel image with a tooltip title; SafeHtmlTemplates escapes both arguments.
         */
        @SafeHtmlTemplates.Template("<img src=\"{0}\" title=\"{1}\"style=\"cursor:pointer;width:10px;height:10px\">")
        SafeHtml cell(String imageUrl, String title);
    }

	/**
	 * In cell badge for the validation status of a row, supported status elements are:
	 * 1 (not all values entered)
	 * 2 (old and new password are the same)
	 * 3 (password mismatch)
	 * anything else shows a hidden image.
	 */
	private class ErrorImageCell extends AbstractSafeHtmlCell<String> 
    {	    	
		/**
		 * Supplies each row's status, which decides the badge drawn.
		 */
		QImageCell handler;

	    public ErrorImageCell( QImageCell parent)
        {
            // The cell consumes mouseup events, and its value passes through
            // SimpleSafeHtmlRenderer before render sees it.
            super( SimpleSafeHtmlRenderer.getInstance(), "mouseup");
            handler = parent;
        }

		/**
		 * Template implementations are produced by GWT.create when the cell is built.
		 */
		ImageTemplate imageTemplate = GWT.create( ImageTemplate.class );
		InvisibleImageTemplate invisibleImageTemplate = GWT.create( InvisibleImageTemplate.class );		

        protected void render( Cell.Context context, SafeHtml data, SafeHtmlBuilder sb) 
        {	        	
            // Statuses 1, 2 and 3 show the error image with their message; anything else writes
            // the hidden image. Example: status 3 gives the "Password mismatch" tooltip.
            if (data != null) 
            {
                int row = context.getIndex();      
                
                String title = "";
                if( handler.getStatus(row) == 1 )
                {
                	sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/error.gif", "Please enter all values"));
                	title = "Please enter all values";
                }
                else if( handler.getStatus(row) == 2 )
                {
                	sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/error.gif", "Old and new password can not be same"));
                	title = "Old and new password can not be same";
                }
                else if( handler.getStatus(row) == 3 )
                {
                	sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/error.gif", "Password mismatch"));
                	title = "Password mismatch";
                }
                else
                	sb.append( invisibleImageTemplate.cell( "com.rennemex.qms.hba.gwt.Main//error.gif" ));
                
                setTitle(title);
            }
        }
    }

	/**
	 * Lists the selected host functions so the user can confirm them before the passwords are updated.
	 */
	public class ConfigWizardConfirmationPanel extends VerticalPanel {

		SansurferLabel m_CaptionLabel = new SansurferLabel( 3 );
		SansurferLabel m_PanelHeaderLabel = new SansurferLabel( 1 );

		/**
		 * Selected rows from the last buildConfirmText. The status panel receives this list by
		 * reference, so it is rebuilt on each pass through the confirm step.
		 */
		List<PasswordUpdateHostModel> functionToBeUpdateList = new ArrayList<PasswordUpdateHostModel>();		

		public List<PasswordUpdateHostModel> getFinalFunctionList() {
			return functionToBeUpdateList;
		}

		private TextAreaGWT m_ConfirmArea = null;

		public ConfigWizardConfirmationPanel() {

			this.setHeight( "450px" );
			
			m_CaptionLabel.setText( HBAConstants.getString( "ConfigWizardPasswordUpdateConfirmText" ) );

			m_PanelHeaderLabel.setText( HBAConstants.getString( "ConfigWizardConfirmPanelHeader" ) );

			// Read-only text area inside a scroll panel; the user can only review the listed rows
			// here.
			m_ConfirmArea = new TextAreaGWT();
			m_ConfirmArea.setText( "" );
			m_ConfirmArea.setReadOnly( true );
			final ScrollPanel scrollPanel = new ScrollPanel(m_ConfirmArea);		


			HorizontalPanel outerHorizPanel = new HorizontalPanel();
		
			m_ConfirmArea.setWidth( "650px" );
			int iTextHeight = 300;
			m_ConfirmArea.setHeight( Integer.toString( iTextHeight ) + "px" );

			VerticalPanel innerVerticalPanel = new VerticalPanel();
			
			innerVerticalPanel.add( m_PanelHeaderLabel );

			innerVerticalPanel.add( GuiUtils.getFillerLabel( null, "10px" ) );

			innerVerticalPanel.add( m_CaptionLabel );
			innerVerticalPanel.add( GuiUtils.getFillerLabel( null, "10px" ) );
			innerVerticalPanel.add( scrollPanel );

			outerHorizPanel.add( innerVerticalPanel );
			
			outerHorizPanel.setWidth( "98%" );			

			add( outerHorizPanel );

		}

		/**
		 * Lists every row as Update or Skipped and collects only the selected ones. Example: three
		 * rows with one selected give one Update line, two Skipped lines and an enabled Next.
		 */
		public void buildConfirmText( List<PasswordUpdateHostModel> functionList )
		{
			// Remove all the entries made from last wizard execution
			functionToBeUpdateList.clear();

			StringBuffer confirmText = new StringBuffer();
			confirmText.append( " Host\t\t\tProtocol\t\t\tPassword Update\r\n\r\n");

			for( int i = 0; i < functionList.size() ; i++ )
			{				
				PasswordUpdateHostModel model = functionList.get(i);
				String passUpdateText;

				if( model.isSelected() )
				{
					passUpdateText = "Update";										
				}
				else
				{
					passUpdateText = "Skipped";
				}

				confirmText.append( model.getHostName() + "\t\t" + model.getProtocolType() + "\t\t" + passUpdateText + "\r\n" );

				if( model.isSelected() )
					functionToBeUpdateList.add( model );
			}

			// Next is enabled only when at least one row will be updated, so the status step never
			// starts with an empty queue.
			m_ConfirmArea.setText( confirmText.toString() );
			
			if( functionToBeUpdateList.size() > 0 )
				wizardPanel.getNextButton().setEnabled( true );
			else
				wizardPanel.getNextButton().setEnabled( false );
		}
	}

	
	/*
	 * Logger
	 */
	public void log( String log )
	{
		// Log lines go to the server's warn call with a fixed prefix, using the shared trace
		// callback from CallBackUtil.
		MainEntryPoint.getService().warn( "[Password Wizard]" + log, CallBackUtil.callBackTrace );
	}
}
