/*
 * Runs a three-step GWT wizard that collects a LUN size, a symbolic name, a mirror flag and one or
 * two adapters, shows a confirmation text, then sends a createLun RPC and shows its status. The
 * outer class builds the wizard panel, wires its buttons and reacts to each page switch in
 * handleSwitch, which copies values from the first step into shared fields before the confirmation
 * step renders them. The inner selection panel moves adapter serial numbers between two list
 * models and keeps m_SelectedLunListVector in the same order as the selected list. getMaxLunSize
 * and sendCall both read that vector. The async callback fills createLunResult, which the finish
 * panel renders.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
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
import com.rennemex.qms.hba.gwt.client.ui.QValueSpinner;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanel;
import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

public class CreateLunWizardDialog extends WizardBaseVPanel
{
	/**
	 * Serial numbers of the chosen adapters, rebuilt on every Add and trimmed on every Remove so
	 * it matches the selected list's order; index 0 supplies the primary adapter and host in
	 * sendCall, index 1 the second adapter.
	 */
	Vector<String> m_SelectedLunListVector = new Vector<String>();
	/**
	 * Filled once by the selection panel's init with every FCA adapter that has local SSD data
	 * LUNs enabled, across all hosts offered to the wizard; serial numbers are matched against it
	 * case-insensitively.
	 */
	Vector<Adapter> m_supportedAdapterList = new Vector<Adapter>();
	
	public String symbolicName = "";	
	/**
	 * Stays -1 until the switch to the confirmation step copies the spinner value in.
	 */
	public int lunSize = -1;
	public boolean isMirrorLun = false;
	/**
	 * Empty until the RPC callback sets it, so the finish text first shows only its header.
	 */
	public String createLunResult = "";
	public boolean showWizard = true;
	
	/**
	 * These step names are both the titles given to addPanel and the strings handleSwitch compares
	 * with equals to pick a branch.
	 */
	public final String WIZARD_LUN_SELECTION_PANEL = HBAConstants.getString("Cluster_Wizard_Adapter_Selection_Step");
	public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Confirm__Step");
	public final String WIZARD_FINISH_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Finish_Step");
	public final String WIZARD_NULL_PANEL = "";
	
	private ConfigWizardLunConfigSelectionPanel m_lunConfigSelectionPanel = null;
	private ConfigWizardConfirmationPanel m_confirmationPanel = null;
	private ConfigWizardFinishPanel m_finishPanel = null;
	
	/**
	 * Set on every page switch; the Next handler reads it to close the dialog instead of advancing
	 * once the finish step is showing.
	 */
	String m_CurrentPanelDisplayed = "";
	
	/**
	 * Positions passed to addPanel, fixing the order lun config, confirmation, finish.
	 */
	private final int POSITION_LUN_CONFIG = 0;

	private final int POSITION_CONFIRMATION = 1;
	
	private final int POSITION_FINISH = 2;
	
	public static final int STATUS_GOOD_REBOOT_REQD = 1;

	public List<Host>	pauseAlarmClients = new ArrayList<Host>();

	public Map<String, Host>  pausedAlarms = new HashMap<String, Host>();
	
	
	/**
	 * init runs after the superclass constructor, so every field initializer in this class,
	 * including the callback, already exists when the panels are built.
	 */
	public CreateLunWizardDialog(CommonWizardDialog parent)
	{
		super(parent);
		
		init();
	}
	
	/**
	 * Set by sendCall from the first selected adapter and read by the success callback to find the
	 * connected host to refresh.
	 */
	Host m_Host = null;
	
    /**
     * Shows the smallest free SSD storage among the selected adapters, or a notice when none are
     * selected; rewritten by every Add and Remove.
     */
    SansurferLabel m_freeStorage = new SansurferLabel();
    SansurferLabel m_freeStorageLbl = new SansurferLabel("Available Storage: ");
	
	/**
	 * Initialize the dialog
	 */
	protected void init()
	{
		// The wizard panel has to exist before the step panels are constructed, because the
		// selection panel's init disables its Next button.
		wizardPanel = new WizardBasePanel();
		add(wizardPanel);
		wizardPanel.getTitleBar().setHeight("1px");
        wizardPanel.getTitleBar().setVisible(false);
        
        m_lunConfigSelectionPanel = new ConfigWizardLunConfigSelectionPanel();
        wizardPanel.addPanel(WIZARD_LUN_SELECTION_PANEL, m_lunConfigSelectionPanel, POSITION_LUN_CONFIG );
        m_lunConfigSelectionPanel.setWidth("100%");
        
        m_confirmationPanel = new ConfigWizardConfirmationPanel();
        wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, m_confirmationPanel, POSITION_CONFIRMATION);
        m_confirmationPanel.setWidth("100%");

        m_finishPanel = new ConfigWizardFinishPanel();
        wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel, POSITION_FINISH);
        m_finishPanel.setWidth("100%");
        
        // The stock Finish button is dropped; the last step relabels Next as Finish and the Next
        // handler closes the dialog from there.
        wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());
        
        SANsurferButton helpButton = new SANsurferButton();
        helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Help "));
        wizardPanel.getButtonPanel().addButton(helpButton);
        
        helpButton.addClickHandler(new ClickHandler() 
		{
			public void onClick(ClickEvent event) 
			{
				// The help page is resolved against the host page base URL and opened in a named
				// window, so repeated clicks can reuse the same window.
				String uriString=GWT.getHostPageBaseURL()+"com.rennemex.qms.hba.gwt.Main/QL_HELP/QCC_Help.htm";
    			Window.open(uriString, "ConvergeConsole_Help", "");
			}
		});
        
        // Every page switch is first logged through the service's warn call, then handled locally.
        wizardPanel.addPanelListener(new WizardPanelListener() {
  			/* (non-Javadoc)
  			 * @see org.cafesip.gwtcomp.client.ui.WizardPanelListener#onPageSwitch(java.lang.String)
  			 */
  			public void onPageSwitch(String name) {  	 
  				MainEntryPoint.getService().warn(name, CallBackUtil.callBackTrace);
  				handleSwitch(name);
  	
  			}
  		});
        wizardPanel.displayPanel(WIZARD_LUN_SELECTION_PANEL);
        
        wizardPanel.getNextButton().addClickHandler(new ClickHandler() 
		{
			public void onClick(ClickEvent event) 
			{
	    		  // On the last step Next acts as Finish and hides the parent dialog; on the
	    		  // earlier steps it only advances.
	    		  if ( m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL) )
	    		  {
	    			   m_Parent.hide();
	    		  }
	    		  else
	    		      wizardPanel.displayNextPanel();
			}
		});
        
        wizardPanel.getPreviousButton().addClickHandler(new ClickHandler() 
		{
			public void onClick(ClickEvent event) 
			{
				wizardPanel.displayPreviousPanel();
			}
		});
        
        wizardPanel.getCancelButton().addClickHandler(new ClickHandler() 
		{
			public void onClick(ClickEvent event) 
			{
				m_Parent.hide();
			}
		});
        
        wizardPanel.setVisible(true);
	}
	
	/**
	 * Updates the current-step marker, then per step: guards Next on the first step, validates and
	 * snapshots the inputs on the confirmation step, and sends the request on the finish step.
	 */
	private void handleSwitch(String name)
	{
		m_CurrentPanelDisplayed = name;
		
		if (name.equals(WIZARD_LUN_SELECTION_PANEL))
		{
			// Next is only forced off here when nothing is selected or the list model was never
			// built; otherwise it keeps the state the Add, Remove and mirror handlers left.
			int iSize = 0;  
            if ( m_lunConfigSelectionPanel.m_ListModel2 != null )
            	iSize = m_lunConfigSelectionPanel.m_ListModel2.getSize();  
            if ( iSize == 0 )
            {
                wizardPanel.getNextButton().setEnabled(false);
            }
		}
		else if ( name.equals(WIZARD_CONFIRM_PANEL) )
		{	
			// An empty name shows a dialog and steps back at once, so the confirmation text is
			// never built without a name.
			if ( m_lunConfigSelectionPanel.symbolicNameTxtBox.getValue().equalsIgnoreCase(""))
	        {
	        	MessageDisplayDialog box = new MessageDisplayDialog("Invalid Symbolic Name", "Please enter a valid symbolic name.");
	        	box.center();
	        	box.show();
	        	
	        	wizardPanel.displayPreviousPanel();
	        }
	        else
	        {
				// The spinner value is snapshotted here, not at send time, so the confirmation
				// text and sendCall report the same size.
				lunSize = (int)m_lunConfigSelectionPanel.m_maxLunSize.getSpinner().getValue();
				symbolicName = m_lunConfigSelectionPanel.symbolicNameTxtBox.getValue();
				
				// Must follow the two assignments above, since buildConfirmText reads symbolicName
				// and lunSize.
				m_confirmationPanel.buildConfirmText();
				wizardPanel.getNextButton().setEnabled(true);
				
	        }
		}
		else if ( name.equals(WIZARD_FINISH_PANEL) )
		{		
			// The call is asynchronous, so the finish text shown now holds only its header until
			// the callback rebuilds it with the result.
			sendCall();

			// Previous and Cancel are turned off once the request is out, leaving the relabeled
			// Next as the only way to leave the wizard.
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Finish "));
			
		}
	}
	
	/**
	 * Builds the createLun arguments from the selected serials: a match at vector index 0 gives
	 * the device instance, adapter id, client IP and host, and a match at index 1 gives the second
	 * adapter id. Later entries are ignored. If nothing matches, both ids stay 0 and clientIP
	 * stays null. Example: a selection of ["S2","S1"] takes hbaId and host from S2 and secondHbaId
	 * from S1.
	 */
	public void sendCall()
	{		
        BigInteger hbaId = new BigInteger("0");
        BigInteger secondHbaId = new BigInteger("0");
    	String clientIP = null;
    	int deviceInstanceForAccess = 0; 
    	
    	for( int i=0; i<m_SelectedLunListVector.size(); i++)
    	{
    		for(int k=0; k<m_supportedAdapterList.size(); k++)
    		{
    			if(m_SelectedLunListVector.get(i).equalsIgnoreCase(m_supportedAdapterList.get(k).getSerialNumber()) && i==0){
    	    		deviceInstanceForAccess = m_supportedAdapterList.get(k).getM_ideviceInstanceForAccess();
    				hbaId = m_supportedAdapterList.get(k).getAdapterId();
    	         	clientIP = m_supportedAdapterList.get(k).getHost().getM_connectionClientIP();
    	         	m_Host = m_supportedAdapterList.get(k).getHost();
    			}else if (m_SelectedLunListVector.get(i).equalsIgnoreCase(m_supportedAdapterList.get(k).getSerialNumber()) && i==1){
    				secondHbaId = m_supportedAdapterList.get(k).getAdapterId();
    			}
    		}
    	}
    	
    	// The request encodes the LUN type as 1 for a mirror LUN and 0 for a simple one.
    	int mType = 0;
    	
    	if(isMirrorLun){
    		mType = 1;
    	}
    	else{
    		mType = 0;
    	}
    	
	    // Fire-and-forget: the outcome only reaches the user through callbackCreateLun.
	    MainEntryPoint.getService().createLun(clientIP, deviceInstanceForAccess, hbaId, lunSize, symbolicName, mType, secondHbaId, callbackCreateLun);	  
	}
	
	/**
	 * Handles the create-LUN reply. A failure is reported as the result text on the finish
	 * panel.
	 */
	final AsyncCallback callbackCreateLun = new AsyncCallback()
	{

		@Override
		public void onFailure(Throwable caught) {
			createLunResult = "LUN creation failed: " + caught.getMessage();
			m_finishPanel.buildFinishText();
		}

		// Turns the returned status code into text, logs it, rebuilds the finish text, then flags
		// the matching connected host for an FCA refresh or, when none is found by client IP, asks
		// the user to refresh it.
		@Override
		public void onSuccess(Object result) {
			Status cbResult = (Status)result;
			
			createLunResult = FcaReturnStatusToText.getStatus(cbResult.iStatus);
			MainEntryPoint.getService().warn(createLunResult, CallBackUtil.callBackTrace);
            
            m_finishPanel.buildFinishText();

            // The host is looked up again by client IP instead of reusing m_Host, so the refresh
            // flag lands on the connection manager's current host object.
            Host host = ConnectionManager.instance().existsConnectedHost(m_Host.getM_connectionClientIP());
            if( host != null) host.setRefreshFCAHost(true);
            else {
            	MessageDisplayDialog box = new MessageDisplayDialog("Host Refresh Needed", "Please refresh this host for the changes to take effect.");
            	box.center();
            	box.show();
            }	
		}	
	};
	
	@Override
	public WizardPanel getWizardPanel()
	{
		return wizardPanel;
	}
	
	@Override
	public void setWizardPanel(WizardBasePanel wizardPanel)
	{
		this.wizardPanel = wizardPanel;
	}
	
	
	// First panel
	public class ConfigWizardLunConfigSelectionPanel extends VerticalPanel
	{
		/**
		 * First step: shows free storage, the size spinner, the name box and the mirror checkbox
		 * above an available-to-selected pair of adapter lists, or a warning when no supported
		 * adapters exist.
		 */
		SansurferLabel m_CaptionLabel = new SansurferLabel(3);
	    SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
	    
	    public ListBoxGWT m_AdaptersList = null;
	    public ListBoxGWT m_HostAdapterList = null;
	    public ListBoxGWT m_HostListSelected = null;
	    /**
	     * Model for the available adapters' serials; it and the model below stay null when there
	     * are no supported adapters, which is why handleSwitch checks for null.
	     */
	    public DefaultListModel m_ListModel1 = null;
	    public DefaultListModel m_ListModel2 = null;
	    
	    VerticalPanel m_SelectionjPanel = new VerticalPanel();
	    Label m_CurrentAdaptersLabel = new Label();
	    Label m_SelectedHostsjLabel = new Label();
	    SANsurferButton m_RemovejButton = new SANsurferButton("< Remove", 4);
	    SANsurferButton m_AddjButton = new SANsurferButton("Add >", 4);
	    SansurferCheckBox mirrorLunChkBox = new SansurferCheckBox();
	    public SANsurferTextBox symbolicNameTxtBox = new SANsurferTextBox();
	    public SansurferLabel mirrorLunLbl = new SansurferLabel("Mirror LUN: ");
	    public SansurferLabel sizeLbl = new SansurferLabel("LUN Size(GB):");
	    public SansurferLabel symbolicNameLbl = new SansurferLabel("Symbolic Name: ");
	    
	    VerticalPanel innerVerticalPanel = new VerticalPanel();
	    HorizontalPanel horizPanel = new HorizontalPanel();
	    HorizontalPanel selectFilePanel = new HorizontalPanel();
	    HorizontalPanel warningPanel = new HorizontalPanel();
	    HorizontalPanel dummyPanel = new HorizontalPanel();
	    
	    VerticalPanel configVerticalPanel = new VerticalPanel();
	    VerticalPanel sizePanel = new VerticalPanel();
	    
	    Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
	    
	    SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts that support this wizard.");
	    SANsurferStaticLabel noAdaptersLabel = new SANsurferStaticLabel("There are no connected adapters that support this wizard.");
	    
	    /**
	     * Stays null unless supported adapters exist; the Add and Remove handlers assume it was
	     * built.
	     */
	    QValueSpinner m_maxLunSize = null;
	    
	    public ConfigWizardLunConfigSelectionPanel()
		{
			setWidth("750px");
			init();
		}
		
		/**
		 * Collects the supported adapters first, because whether any exist decides between
		 * building the configuration widgets and showing only the warning row.
		 */
		protected void init()
		{ 
	        setHeight("450px");
	        Host[] hosts = m_Connections.getHostListForWizard();
	        
	        m_CaptionLabel.setText("Welcome to the SSD LUN Creation Wizard. Enter the configuration options below and proceed with the wizard by clicking Next. If you do not wish to continue, click Cancel. To review additional information on the wizard click the help.");

	        m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");
	        
	        innerVerticalPanel.add(m_PanelHeaderLabel);
	        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	        innerVerticalPanel.add(m_CaptionLabel);
	        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	        innerVerticalPanel.add(configVerticalPanel);
	        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	        
	        boolean noHosts = false;
	        
	        // noHosts only picks which warning text is shown; the supported-adapter check below
	        // decides whether the configuration widgets are built.
	        if ( hosts == null || hosts.length <= 0 )
	        {
	        	noHosts = true;
	        }
	        else{
	        	for (int i=0; i<hosts.length; i++){
	        		Adapter[] adapters = hosts[i].getAdapterList();
	        		for(int j=0; j<adapters.length; j++){
	        			// An adapter qualifies only when it is an FCA adapter and has local SSD
	        			// data LUNs enabled.
	        			if(adapters[j].isFCAAdapter() && adapters[j].isM_enableLocalSsdDataLun()){
	        				m_supportedAdapterList.add(adapters[j]);
	        			}
	        		}
	        	}
	        }
	        
	        if ( hosts != null && hosts.length > 0 && m_supportedAdapterList.size() > 0 )
	        {	
	        	// Nothing is selected yet at this point, so getMaxLunSize returns -1 and the
	        	// branch below replaces the spinner with a 0-to-0 one until the first adapter is
	        	// added.
	        	int res = getMaxLunSize();
	        	m_freeStorage.setText(res + " GB (Min: 4 GB)");
	        	m_maxLunSize = new QValueSpinner(4L, 4, res);
	        	
	        	if(res < 0)
				{
					m_freeStorage.setText("No Selected Adapters");
					m_maxLunSize = new QValueSpinner(0L, 0, 0);
				}

	           HorizontalPanel availableStoragePanel = new HorizontalPanel();
	           HorizontalPanel sizePanel = new HorizontalPanel();
	           HorizontalPanel namePanel = new HorizontalPanel();
	           HorizontalPanel chkBoxPanel = new HorizontalPanel();
	           
	           availableStoragePanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_BOTTOM);
	           availableStoragePanel.add(m_freeStorageLbl);
	           availableStoragePanel.setCellWidth(m_freeStorageLbl, "110px");
	           availableStoragePanel.add(m_freeStorage);
	           availableStoragePanel.add(GuiUtils.getFillerLabel(null, "10px"));
	           
	           sizePanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_BOTTOM);
	           sizePanel.add(sizeLbl);
	           sizePanel.setCellWidth(sizeLbl, "110px");
	           sizePanel.add(m_maxLunSize);
	           sizePanel.add(GuiUtils.getFillerLabel(null, "10px"));
	           
	           namePanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_BOTTOM);
	           namePanel.add(symbolicNameLbl);
	           namePanel.setCellWidth(symbolicNameLbl, "110px");
	           namePanel.add(symbolicNameTxtBox);
	           namePanel.add(GuiUtils.getFillerLabel(null, "10px"));
	           
	           chkBoxPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_BOTTOM);
	           chkBoxPanel.add(mirrorLunLbl);
	           chkBoxPanel.setCellWidth(mirrorLunLbl, "110px");
	           chkBoxPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
	           chkBoxPanel.add(mirrorLunChkBox);
	           
	           // Lets letters, digits and spaces through, plus the few native key codes listed in
	           // the condition; any other typed character is cancelled before it reaches the box.
	           symbolicNameTxtBox.addKeyPressHandler(new KeyPressHandler() 
		   		{
					public void onKeyPress (KeyPressEvent event)
					{
						char keyCode = event.getCharCode();
				        if ( (keyCode < '0' || keyCode > '9') 
		                		 && ( (keyCode < 'a') || (keyCode > 'z') )
		                		 && ( (keyCode < 'A') || (keyCode > 'Z') )
		                		 && ( 8 != event.getNativeEvent().getKeyCode() ) 
		                		 && ( 46 != event.getNativeEvent().getKeyCode() ) 
		                		 && ( 37 != event.getNativeEvent().getKeyCode() ) 
		                		 && ( 39 != event.getNativeEvent().getKeyCode() ) 
		                		 && ( keyCode != ' ' ) 
		                		 && ( 9 != event.getNativeEvent().getKeyCode() )
		                		)
		             	{
			                symbolicNameTxtBox.cancelKey();
		             	}
					}      
		        });
	           
	           // Checking Mirror requires two selected adapters: with fewer, Add is re-enabled and
	           // Next disabled. Unchecking while two are selected is refused, and the box is set
	           // back to checked. Unchecking with one selected allows Next and blocks Add, and
	           // with none it allows Add and blocks Next.
	           mirrorLunChkBox.addClickHandler(new ClickHandler() 
			   {
					public void onClick(ClickEvent event)
					{		
						if (mirrorLunChkBox.isChecked())
						{
							isMirrorLun = true;
							int iSize = m_ListModel2.getSize();  
			                if ( iSize < 2)
			                {
			                	m_AddjButton.setEnabled(true);
			                    wizardPanel.getNextButton().setEnabled(false);
			                }
			                
						}
						else 
						{
							int iSize = m_ListModel2.getSize();  
			                if ( iSize == 2 )
			                {	
			                	MessageDisplayDialog box = new MessageDisplayDialog("Invalid Operation", "Please remove an adapter to change the LUN type.");
			                	box.center();
			                	box.show();
			                	
			                	isMirrorLun = true;
			                	mirrorLunChkBox.setValue(true);
			                	m_AddjButton.setEnabled(false);
			                }
			                else if (iSize == 1)
			                {
			                	m_AddjButton.setEnabled(false);
			                	wizardPanel.getNextButton().setEnabled(true);
			                	isMirrorLun = false;
			                }
			                else
			                {
			                	m_AddjButton.setEnabled(true);
			                	wizardPanel.getNextButton().setEnabled(false);
			                	isMirrorLun = false;
			                }
						} 
					}					 
				});
	
	            configVerticalPanel.setWidth("98%");
	            configVerticalPanel.add(availableStoragePanel);
	            configVerticalPanel.add(GuiUtils.getFillerLabel(null, "5px"));
	            configVerticalPanel.add(sizePanel);
	            configVerticalPanel.add(GuiUtils.getFillerLabel(null, "5px"));
	            configVerticalPanel.add(namePanel);
	            configVerticalPanel.add(GuiUtils.getFillerLabel(null, "5px"));
	            configVerticalPanel.add(chkBoxPanel);
	            configVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	           
	            //the filled in combo box
	            m_ListModel1 = new DefaultListModel();
	            // The available list starts with every supported adapter's serial number, in
	            // discovery order.
	            for(int i=0;i<m_supportedAdapterList.size(); i++){
	            	m_ListModel1.addElement(m_supportedAdapterList.get(i).getSerialNumber());
	            }
	            m_AdaptersList = new ListBoxGWT(m_ListModel1);
	            m_AdaptersList.setSize("280px", "250px");
	            
	            // the empty combo box
	            m_ListModel2 = new DefaultListModel();
	            m_HostListSelected = new ListBoxGWT(m_ListModel2);           
	            m_HostListSelected.setSize("280px", "250px");
	            
	            m_CurrentAdaptersLabel.setText("Adapters(s):  ");
	            m_SelectedHostsjLabel.setText("Selected Adapters(s):  ");
	            
	            // Both buttons use the older ClickListener interface, while the checkbox and name
	            // box use handlers; both kinds take clicks.
	            m_RemovejButton.addClickListener(new ClickListener() 
	    		{
	    			public void onClick(Widget sender)
	    			{
	    				m_RemovejButton_actionPerformed();				
	    			}				
	    		});
	            
	            m_AddjButton.addClickListener(new ClickListener() 
	    		{
	    			public void onClick(Widget sender)
	    			{
	    				m_AddjButton_actionPerformed();			
	    			}				
	    		});                                        	
	      
	            m_AddjButton.setSize("120px", "30px");
	            m_RemovejButton.setSize("120px", "30px");
	            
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
	            
	            innerVerticalPanel.add(configVerticalPanel);
	            innerVerticalPanel.add(horizPanel);
	            selectFilePanel.setVisible(false);
	            innerVerticalPanel.add(selectFilePanel);  
	            
                warningPanel.setVisible(false);
	        }
	        else
	        {
	            warningPanel.setVisible(true);
	            dummyPanel.setVisible(true);
	            horizPanel.setVisible(true);
	        }
	        
	        HorizontalPanel outerHorizPanel = new HorizontalPanel();           
	        
	        outerHorizPanel.add(innerVerticalPanel);
	        warningPanel.setWidth("98%");
                        	        
	        image.setSize("15px", "15px");
            warningPanel.add(image);
            if ( noHosts )
            {
            	warningPanel.add(noHostsOrGroupsLabel);
            }
            else
            {
            	warningPanel.add(noAdaptersLabel);
            }
  
            innerVerticalPanel.add(warningPanel);
            
            dummyPanel.setSize("450px", "250px");
            dummyPanel.setVisible(false);
            
            innerVerticalPanel.add(dummyPanel);
            
	        add(outerHorizPanel); 
	        m_RemovejButton.setEnabled(false);
	        
	        wizardPanel.getNextButton().setEnabled(false);
	        setSpacing(4);
		}
		
		/**
		 * With nothing highlighted, moves the first available serial not yet selected; otherwise
		 * moves every highlighted serial. After a move, the selected list is copied out and
		 * re-added from last to first, reversing its order, and the vector is rebuilt to match.
		 * Example: selected ["A"] plus "B" becomes ["B","A"], so B becomes the primary adapter in
		 * sendCall.
		 */
		void m_AddjButton_actionPerformed()
	    {
	      Object[] items = m_AdaptersList.getSelectedValues();
	      
	      if(items.length <= 0){
	    	  for(int i=0;i<m_ListModel1.size(); i++){
	    		String item = (String)m_ListModel1.elementAt(i);
		    	  if(!(m_ListModel2.contains(item)) )
		    	  {
		    	    m_ListModel2.addElement(item);
		    	    Object[] selectedItems = new Object[m_ListModel2.size()];
		    	    String[] names = new String[m_ListModel2.size()]; 
		    	    m_ListModel2.copyInto(selectedItems);
		    	    m_ListModel2.removeAllElements();
		    	  
		    	    m_SelectedLunListVector.clear();	    	    
		    	    for( int j=selectedItems.length-1; j >= 0; j-- )
		    	    {
		    	    	m_ListModel2.addElement(selectedItems[j]);
		    	    	m_SelectedLunListVector.add(selectedItems[j].toString());
		    	    	names[j] = (String)selectedItems[j];
		    	    }	
		    	    
		    	    // Every serial now in the selected list is taken out of the available list, so
		    	    // no serial is shown on both sides.
		    	    for(int j = selectedItems.length -1; j >= 0; j-- )
		    	    	m_ListModel1.removeElement(selectedItems[j]);
		    	    m_RemovejButton.setEnabled(true);
		    	    break;
		    	  }
	    	  }
	      }
	      else{
	    	  for(int i=0; i<items.length; i++)
	    	  {
	    		  if(!(m_ListModel2.contains(items[i])) )
	    		  {
	    			m_ListModel2.addElement(items[i]);
	    		  }
	    	  }
	    	  Object[] selectedItems = new Object[m_ListModel2.size()];
	    	  String[] names = new String[m_ListModel2.size()]; 
	    	  m_ListModel2.copyInto(selectedItems);
	    	  m_ListModel2.removeAllElements();
	    	  
	    	  m_SelectedLunListVector.clear();	    	    
	    	  for( int i=selectedItems.length-1; i >= 0; i-- )
	    	  {
	    		  m_ListModel2.addElement(selectedItems[i]);
	    		  m_SelectedLunListVector.add(selectedItems[i].toString());
	    		  names[i] = (String)selectedItems[i];
	    	  }	
	    	    
	    	  for( int i = selectedItems.length -1; i >= 0; i-- )
	    		  m_ListModel1.removeElement(selectedItems[i]);
	    	  m_RemovejButton.setEnabled(true);
	      }
          
		  // Button rules afterwards: in simple mode one selection blocks Add and allows Next, and
		  // in mirror mode Next needs two selections, after which Add is blocked.
		  int iSize = m_ListModel1.getSize();  
          if (  iSize == 0 )
          {
              m_AddjButton.setEnabled(false);
          }
          else
              m_RemovejButton.setEnabled(true);
          
          iSize = m_ListModel2.getSize(); 
          if ( isMirrorLun && iSize < 2)
          {
          	m_AddjButton.setEnabled(true);
          	m_RemovejButton.setEnabled(true);
              wizardPanel.getNextButton().setEnabled(false);
          }
          else if ( isMirrorLun && iSize > 1)
          {
        	m_AddjButton.setEnabled(false);
          	m_RemovejButton.setEnabled(true);
          	wizardPanel.getNextButton().setEnabled(true);
          }
          else if ( !isMirrorLun && iSize > 0)
          {
        	m_AddjButton.setEnabled(false);
            m_RemovejButton.setEnabled(true);
            wizardPanel.getNextButton().setEnabled(true);
          }
          
          m_AdaptersList.update();
          m_HostListSelected.update();
	      
          // The size range is reset to start and minimum 4 and capped at the smallest free storage
          // of the selection. Example: adapters with 100 and 60 GB free give a 4-to-60 range; an
          // empty selection gives -1, which falls to the 0-to-0 range below.
          int res = getMaxLunSize();
          m_freeStorage.setText(res + " GB (Min: 4 GB)");
          m_maxLunSize.getSpinner().setValue(4L, true);
   		  m_maxLunSize.getSpinner().setMin(4L);
   		  m_maxLunSize.getSpinner().setMax(res);
   		  
   		  if(res < 0)
		{
			m_freeStorage.setText("No Selected Adapters");
			m_maxLunSize.getSpinner().setValue(0L, true);
			m_maxLunSize.getSpinner().setMin(0L);
			m_maxLunSize.getSpinner().setMax(0L);
		}
	    }
		
		/**
		 * Removes the highlighted rows from the selected list and the same positions from the
		 * vector, returning each serial to the available list; with no highlight it removes the
		 * first selected entry.
		 */
		void m_RemovejButton_actionPerformed()
	    {
	      int[] iSelection = m_HostListSelected.getSelectedIndices();
	      
	      if (iSelection.length > 0 )
	      {
	    	for(int i = 0; i < iSelection.length; i ++ )
	    	{
	    		// Each earlier removal shifts the later rows up by one, so the i-th index is
	    		// reduced by i. Example: highlighted rows [1,3] remove row 1, then row 3-1=2, the
	    		// item that started at row 3.
	    		if( iSelection[i] != 0 )
	    			iSelection[i] = iSelection[i] - i; //The list shrinks during removal
	    		Object obj = m_ListModel2.elementAt(iSelection[i]);      
	            m_SelectedLunListVector.remove(iSelection[i]);
	      
	            if ( !m_ListModel1.contains(obj))
		        m_ListModel1.addElement(obj);
	            
	            if ( m_ListModel2.contains(obj))
	        	m_ListModel2.removeElement(obj);
	    	}
	      }
	      else
	      {
	    	  Object obj = m_ListModel2.remove(0); 
	    	  m_ListModel1.addElement(obj);
	    	  m_SelectedLunListVector.remove(0);
	      }
	      
          // Any serial left on the available side re-enables Add; an empty selection disables both
          // Remove and Next.
          int iSize = m_ListModel1.getSize();  
          if ( iSize > 0 )
          {
              m_AddjButton.setEnabled(true);
          }
             
          iSize = m_ListModel2.getSize();  
          if ( iSize == 0 )
          {
        	  m_RemovejButton.setEnabled(false);
              wizardPanel.getNextButton().setEnabled(false);
          }
          else if ( isMirrorLun && iSize < 2)
          {
        	  m_RemovejButton.setEnabled(true);
              wizardPanel.getNextButton().setEnabled(false);
          }
          else if ( isMirrorLun && iSize > 1)
          {
        	m_AddjButton.setEnabled(false);
          	m_RemovejButton.setEnabled(true);
          	wizardPanel.getNextButton().setEnabled(true);
          }
          else if ( !isMirrorLun && iSize > 0)
          {
        	m_AddjButton.setEnabled(false);
            m_RemovejButton.setEnabled(true);
            wizardPanel.getNextButton().setEnabled(true);
          }
          
          m_AdaptersList.update();
          m_HostListSelected.update();
          
          // Same range reset as after Add, so the spinner never keeps a maximum taken from an
          // adapter that was just removed.
          int res = getMaxLunSize();
          m_freeStorage.setText(res + " GB (Min: 4 GB)");
          m_maxLunSize.getSpinner().setValue(4L, true);
   		  m_maxLunSize.getSpinner().setMin(4L);
   		  m_maxLunSize.getSpinner().setMax(res);
   		  
   		  if(res < 0)
		{
			m_freeStorage.setText("No Selected Adapters");
			m_maxLunSize.getSpinner().setValue(0L, true);
			m_maxLunSize.getSpinner().setMin(0L);
			m_maxLunSize.getSpinner().setMax(0L);
		}	
	    }
	}
	
	// Second Panel		
	public class ConfigWizardConfirmationPanel extends VerticalPanel
	{   
	    /**
	     * Second step: a read-only, scrolling summary of the chosen options, rebuilt each time the
	     * wizard switches to this step.
	     */
	    private SansurferLabel m_CaptionLabel = new SansurferLabel(3);
	    private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
	    private TextAreaGWT m_Area = null;
	    private TextAreaGWT m_ConfirmArea = null;
	    private String m_ConfirmString = null;
	        
	    public ConfigWizardConfirmationPanel()
		{
	    	m_CaptionLabel.setText(HBAConstants.getString("ConfigWizardParameterFileUpdateConfirmText"));		
	    	m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");     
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
		    
		    HorizontalPanel outerHorizPanel = new HorizontalPanel();
	        
	        Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
	        VerticalPanel imagePanel = new VerticalPanel();
	        imagePanel.add(imageWidget);
	        
	        m_ConfirmArea.setWidth("650px");
	    	m_ConfirmArea.setHeight("300px");	    	
	        
	        VerticalPanel innerVerticalPanel = new VerticalPanel();	
	        innerVerticalPanel.add(m_PanelHeaderLabel);
	        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	        innerVerticalPanel.add(m_CaptionLabel);	    
	        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	        innerVerticalPanel.add(scrollPanel);
	        
	        outerHorizPanel.add(innerVerticalPanel);
	        
	        // Built once here with the initial values (empty name, size -1) so the area is never
	        // blank; handleSwitch rebuilds it with the real values.
	        buildConfirmText();
	        
	        add(outerHorizPanel);
		}
		
		/**
		 * Lists the LUN type, name, size and each selected serial in vector order, which is the
		 * order sendCall uses to pick the primary and second adapter.
		 */
		public void buildConfirmText()
		{
			StringBuffer sb = new StringBuffer("");
			m_ConfirmString = "";
			sb.append("LUN Creation Confirmation\n");
			sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
			if ( isMirrorLun )
				sb.append("LUN Type: Mirror LUN\n");
			else
				sb.append("LUN Type: Simple LUN\n");
			sb.append("Symbolic Name: " + symbolicName + "\n");
			sb.append("LUN Size: " + lunSize + " GB\n");
			sb.append("Adapter(s):"  + "\n");
			
			for(int i=0; i<m_SelectedLunListVector.size(); i++)
			{	
				sb.append(m_SelectedLunListVector.get(i) + "\n");
			}
			
			m_ConfirmString = sb.toString();
			m_ConfirmArea.setText(m_ConfirmString);
		}
	}
		
	// Third Panel
	public class ConfigWizardFinishPanel extends VerticalPanel
	{
		/**
		 * Third step: a read-only, scrolling area showing the create-LUN result.
		 */
		private SansurferLabel m_CaptionLabel = new SansurferLabel(3);
	    private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
	    private TextAreaGWT m_Area = null;
	    private TextAreaGWT m_FinishArea = null;
	    private String m_FinishString = null;
	    
		public ConfigWizardFinishPanel()
		{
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
	    	m_FinishArea.setHeight("300px");
	        
	    	HorizontalPanel outerHorizPanel = new HorizontalPanel();
	    	
	        VerticalPanel innerVerticalPanel = new VerticalPanel();	           
	        innerVerticalPanel.add(m_PanelHeaderLabel);
	        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	        innerVerticalPanel.add(scrollPanel);
	        
	        outerHorizPanel.add(innerVerticalPanel);
	        
	        // Called here with an empty result, then again by both callback branches once the RPC
	        // returns.
	        buildFinishText();
	        
	        add(outerHorizPanel);	                   
	        setSpacing(4);
		}
		
		/**
		 * The result text is appended as is, whether it is the status text from a success or the
		 * failure message.
		 */
		public void buildFinishText()
		{
			StringBuffer sb = new StringBuffer("");
			m_FinishString = "";
			sb.append("LUN Creation Finish\n");
			sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
			
			sb.append(createLunResult);
			
            m_FinishString = sb.toString();
			m_FinishArea.setText(m_FinishString);
		}
		
	}
	
	/**
	 * Returns the smallest free SSD storage, as an int, among the selected adapters found in the
	 * supported list, or -1 when nothing is selected. The first selected serial seeds the value
	 * and later smaller ones replace it. Example: selections with 120 and 80 free give 80.
	 */
	public int getMaxLunSize(){
		
		int maxSize = -1;
		
		for(int i=0; i<m_SelectedLunListVector.size(); i++){
			String serialNumber = m_SelectedLunListVector.get(i);
			for(int j=0; j<m_supportedAdapterList.size(); j++){
				if(serialNumber.equalsIgnoreCase(m_supportedAdapterList.get(j).getSerialNumber())){
					int tempSize = (int) m_supportedAdapterList.get(j).getM_FreeSsdStorage();
					if(i == 0)
						maxSize = tempSize;
					if(tempSize < maxSize)
						maxSize = tempSize;
				}
			}
		}

		return maxSize;
	}
}
