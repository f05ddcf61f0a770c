/*
 * Implements a three-page GWT wizard that removes SSD LUNs from FCA adapters: a selection page, a
 * confirmation page, and a finish page that shows each result. The selection page scans the
 * connected hosts for FCA adapters that have local SSD data LUNs enabled. It fills a left-hand
 * list with one key per online, shown SSD LUN, and records the LUN objects and a key-to-adapter
 * map in fields of the outer class. Moving keys to the right-hand list keeps
 * m_SelectedLunListVector in step with that list. Reaching the finish page starts sendCall, which
 * issues one removeLun RPC; its callback drops the finished key and calls sendCall again until the
 * selection is empty, appending each status to removeLunResult and redrawing the finish text.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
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
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunPath;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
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

/**
 * Wizard for removing SSD LUNs: select the LUN(s), confirm, then show the
 * result of each removal.
 */
public class RemoveLunWizardDialog extends WizardBaseVPanel
{
    /**
     * LUN keys chosen for removal, kept in the same order as the right-hand list so that
     * index-based removal in m_RemovejButton_actionPerformed hits the matching entry; the RPC
     * callback consumes it from index 0.
     */
    Vector<String> m_SelectedLunListVector = new Vector<String>();

    /**
     * FCA adapters, across all wizard hosts, whose local SSD data LUN flag is set; filled once
     * when the selection page is built.
     */
    Vector<Adapter> m_supportedAdapterList = new Vector<Adapter>();

    /**
     * Every SSD LUN listed on the selection page, in the order it was added; sendCall scans this
     * list to map a selected key back to its LUN object.
     */
    Vector<LUN> m_ssdLunList = new Vector<LUN>();

    /**
     * Maps each displayed key to the adapter the LUN was found on; when the same key occurs on
     * more than one adapter, the adapter seen last during the scan is the one kept.
     */
    Map<String, Adapter> m_ssdLunAdapterMap = new HashMap<String, Adapter>();
      
    /**
     * Accumulates one line per completed removal, in the form key, colon, status text, and is what
     * the finish page displays.
     */
    public String removeLunResult = "";

    public boolean showWizard = true;

    /**
     * Page names serve both as the identifiers passed to addPanel and as the values compared in
     * handleSwitch, so the three must differ from one another for the switch logic to tell the
     * pages apart.
     */
    public final String WIZARD_LUN_SELECTION_PANEL = HBAConstants.getString("Cluster_Wizard_Adapter_Selection_Step");

    public final String WIZARD_CONFIRM_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Confirm__Step");

    public final String WIZARD_FINISH_PANEL = HBAConstants.getString("SAN_NVRAM_File_Wizard_Finish_Step");

    public final String WIZARD_NULL_PANEL = "";

    private ConfigWizardLunSelectionPanel m_lunSelectionPanel = null;

    private ConfigWizardConfirmationPanel m_confirmationPanel = null;

    private ConfigWizardFinishPanel m_finishPanel = null;

    /**
     * Name of the page currently shown, set by handleSwitch from the panel listener; the Next
     * handler reads it to decide whether to close the dialog or advance.
     */
    String m_CurrentPanelDisplayed = "";

    /**
     * Page positions passed to addPanel, giving the order selection, confirmation, finish.
     */
    private final int POSITION_ADAPTER_SELECTION = 0;

    private final int POSITION_CONFIRMATION = 1;

    private final int POSITION_FINISH = 2;

    public static final int STATUS_GOOD_REBOOT_REQD = 1;

    public List<Host> pauseAlarmClients = new ArrayList<Host>();

    public Map<String, Host> pausedAlarms = new HashMap<String, Host>();

    public RemoveLunWizardDialog(CommonWizardDialog parent)
    {
	super(parent);
	init();
    }

    protected void init()
    {
	// wizardPanel is inherited and must exist before the pages are constructed, because the
	// selection page disables the Next button through the outer instance while it builds itself.
	wizardPanel = new WizardBasePanel();
	add(wizardPanel);
	
	// The library title bar is collapsed and hidden; the pages carry their own header labels
	// instead.
	wizardPanel.getTitleBar().setHeight("1px");
	wizardPanel.getTitleBar().setVisible(false);

	m_lunSelectionPanel = new ConfigWizardLunSelectionPanel();
	wizardPanel.addPanel(WIZARD_LUN_SELECTION_PANEL, m_lunSelectionPanel, POSITION_ADAPTER_SELECTION);
	m_lunSelectionPanel.setWidth("100%");

	m_confirmationPanel = new ConfigWizardConfirmationPanel();
	wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, m_confirmationPanel, POSITION_CONFIRMATION);
	m_confirmationPanel.setWidth("100%");

	m_finishPanel = new ConfigWizardFinishPanel();
	wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel, POSITION_FINISH);
	m_finishPanel.setWidth("100%");

	// The library Finish button is dropped; Next is relabelled as Finish on the last page and
	// closes the dialog from there.
	wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());

	SANsurferButton helpButton = new SANsurferButton();
	helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Help "));
	wizardPanel.getButtonPanel().addButton(helpButton);

	helpButton.addClickHandler(new ClickHandler()
	{

	    public void onClick(ClickEvent event)
	    {
		// convergeconsole User Guide Help file
		String uriString = GWT.getHostPageBaseURL() + "com.rennemex.qms.hba.gwt.Main/QL_HELP/QCC_Help.htm";
		// A named target window is used, so repeated clicks load the help page into the same
		// browser window rather than opening a new one each time.
		Window.open(uriString, "ConvergeConsole_Help", "");
	    }

	});

	wizardPanel.addPanelListener(new WizardPanelListener()
	{

	    public void onPageSwitch(String name)
	    {
		// Each page change is logged to the server through the warn RPC before the button states
		// are adjusted.
		MainEntryPoint.getService().warn(name, CallBackUtil.callBackTrace);
		handleSwitch(name);
	    }
	});

	wizardPanel.displayPanel(WIZARD_LUN_SELECTION_PANEL);

	wizardPanel.getNextButton().addClickHandler(new ClickHandler()
	{

	    public void onClick(ClickEvent event)
	    {
		// On the finish page Next acts as Finish and hides the parent dialog; on the other pages
		// it advances one page.
		if (m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL))
		{
		    m_Parent.hide();
		} else
		{
		    wizardPanel.displayNextPanel();
		}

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
		// Cancel hides the dialog without issuing any removal; it is disabled once the finish page
		// has started the RPCs.
		m_Parent.hide();
	    }
	});

	wizardPanel.setVisible(true);
    }

    /**
     * Adjusts the Next, Previous and Cancel buttons for the page just shown. Entering the
     * selection page disables Next until keys are moved right, and entering the confirmation page
     * rebuilds the summary from the current selection.
     */
    private void handleSwitch(String name)
    {
	m_CurrentPanelDisplayed = name;
	if (name.equals(WIZARD_LUN_SELECTION_PANEL))
	{
	    wizardPanel.getNextButton().setEnabled(false);
	} else if (name.equals(WIZARD_CONFIRM_PANEL))
	{

	    wizardPanel.getPreviousButton().setEnabled(true);
	    wizardPanel.getNextButton().setEnabled(true);
	    wizardPanel.getCancelButton().setEnabled(true);
	    m_confirmationPanel.buildConfirmText();
	} else if (name.equals(WIZARD_FINISH_PANEL))
	{
            // The removals begin as soon as the finish page appears, which is why Previous and
            // Cancel are disabled right after; the results fill in later through
            // callbackRemoveLun.
            sendCall();
	    wizardPanel.getPreviousButton().setEnabled(false);
	    wizardPanel.getCancelButton().setEnabled(false);
	    // Next stays enabled and is relabelled Finish; because m_CurrentPanelDisplayed now names
	    // the finish page, the next click closes the dialog.
	    wizardPanel.getNextButton().setEnabled(true);
	    wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Finish "));
	}
    }
    
     /**
      * Resolves a selected key to its LUN and adapter, then issues one removeLun RPC with the
      * host's client IP, the adapter's device instance, its adapter id, and the WWULN taken from
      * an active path. found is set once and never cleared, so only the first selected key is
      * resolved per call; the callback then removes that key and calls sendCall again, so keys are
      * processed one at a time in list order.
      */
     public void sendCall(){
         
         char[] wwuln = null;
         // Values sent when no listed LUN matches the key: adapter id zero, device instance zero,
         // and a null client IP and WWULN.
         BigInteger primaryHbaId = new BigInteger("0");
         String clientIP = null;
         int deviceInstanceForAccess = 0;
         boolean found = false;

         int i=0;
         for (int k = 0; k < m_SelectedLunListVector.size(); k++) { 
        	i=0;
            while(i < m_ssdLunList.size() && !found ) {
        		LUN lun = m_ssdLunList.get(i);
        		// Keys are rebuilt exactly as on the selection page and compared ignoring case.
        		// When the symbolic name is empty the key is the trimmed product id, a colon and
        		// the WWULN; otherwise it is the symbolic name. Example: product id "ABC " and
        		// WWULN "W1" give "ABC:W1".
        		if(lun.getM_ssdSymbolicName().length()<1 ){
                                String sLun = lun.getProductId().trim()+":"+lun.getWorldWideUniqueLUNName();
				if (m_SelectedLunListVector.get(k).equalsIgnoreCase(sLun)) {
                                        Adapter adapter = m_ssdLunAdapterMap.get(sLun);
					if (adapter != null) {
                                                // The WWULN comes from the first online path through
                                                // this adapter rather than from the LUN itself, and
                                                // is null when no such path exists.
                                                wwuln = getCachingLunWwuln(lun, adapter);
                                                primaryHbaId = adapter.getAdapterId();
						clientIP = adapter.getHost().getM_connectionClientIP();
						deviceInstanceForAccess = adapter.getM_ideviceInstanceForAccess();; 
					}
					found = true;
				}
                 } else {
		    	    String sLun = lun.getM_ssdSymbolicName();
                    if (m_SelectedLunListVector.get(k).equalsIgnoreCase(sLun)) {
                    		Adapter adapter = m_ssdLunAdapterMap.get(sLun);
                    		if (adapter != null) {
                    		    wwuln = getCachingLunWwuln(lun, adapter);
                    			primaryHbaId = adapter.getAdapterId();
                     			clientIP = adapter.getHost().getM_connectionClientIP();
                     			deviceInstanceForAccess = adapter.getM_ideviceInstanceForAccess();;
                    		}
				        found = true;
				}
	       }

		// The scan of the LUN list stops at the first match.
		if (found)
		    break;
		i++;
            }
         }                                 
        // with only primaryHbaId
          MainEntryPoint.getService().removeLun(clientIP,deviceInstanceForAccess, 
                                                 primaryHbaId,
                                                 wwuln, callbackRemoveLun);         
    } 

	 /**
	  * Handles each removeLun reply, always treating it as belonging to index 0 of
	  * m_SelectedLunListVector, which is the key sendCall resolved. After recording the status it
	  * drops that key from the map and the vector. It then either sends the next removal or, when
	  * none remain, flags the last adapter's host for an FCA refresh.
	  */
	 final AsyncCallback callbackRemoveLun = new AsyncCallback()
		{

		  public void onSuccess(Object result)
		{                                              
		    Status cbResult = (Status) result; 
		    // Example: key "ABC:W1" whose status maps to text T appends a newline followed by
		    // "ABC:W1: T".
		    removeLunResult = removeLunResult + "\n" + m_SelectedLunListVector.get(0)+ ": " + FcaReturnStatusToText.getStatus(cbResult.iStatus);
		    MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(cbResult.iStatus), CallBackUtil.callBackTrace);  
		    // The adapter is read before its map entry is removed so that it is still available
		    // for the host refresh below.
		    Adapter adapter = m_ssdLunAdapterMap.get(m_SelectedLunListVector.get(0));          
		    m_ssdLunAdapterMap.remove(m_SelectedLunListVector.get(0));                           
		    m_SelectedLunListVector.remove(0);  
		    // Chaining the next call from the reply keeps only one removal in flight at a time.
		    if(m_SelectedLunListVector.size()>0) sendCall();
                    else {
                      if(adapter!=null){
                          adapter.getHost().setRefreshFCAHost(true);
                      }    
                    }
                    // The finish text is redrawn after every reply, so the page shows results as
                    // they arrive.
                    m_finishPanel.buildFinishText();
		}

		 // On failure the key is not removed and sendCall is not called again, so no further
		 // removals are sent and the finish text is left as it was.
		 public void onFailure(Throwable caught)
		{
		    //Ignore  errors
	        }

	    };   

    /**
     * Steps back one page; when the finish page is showing, this returns to the confirmation page.
     */
    public void backToConfirmPanel()
    {
	MainEntryPoint.getService().warn("SANNVRAMFileWizardDialog/backToConfirmPanel: ", CallBackUtil.callBackTrace);
	wizardPanel.displayPreviousPanel();
    }
    
    public WizardPanel getWizardPanel() {
	return wizardPanel;
    }

    public void setWizardPanel(WizardBasePanel wizardPanel) {
	this.wizardPanel = wizardPanel;
    }
    
    /**
     * First page of the wizard, where the user chooses the SSD LUN(s) to
     * remove.
     */
    public class ConfigWizardLunSelectionPanel extends VerticalPanel
    {

	SansurferLabel m_CaptionLabel = new SansurferLabel(3);

	SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

	/**
	 * Left-hand list, backed by m_ListModel1, holding keys not yet chosen.
	 */
	public ListBoxGWT m_AdaptersList = null;

	public ListBoxGWT m_HostAdapterList = null;

	/**
	 * Right-hand list, backed by m_ListModel2, holding the keys chosen for removal.
	 */
	public ListBoxGWT m_HostListSelected = null;

	public DefaultListModel m_ListModel1 = null;

	public DefaultListModel m_ListModel2 = null;

	VerticalPanel m_SelectionjPanel = new VerticalPanel();

	Label m_CurrentAdaptersLabel = new Label();

	Label m_SelectedHostsjLabel = new Label();

	SANsurferButton m_RemovejButton = new SANsurferButton("< Remove", 4);

	SANsurferButton m_AddjButton = new SANsurferButton("Add >", 4);

	SANsurferButton m_RemoveAlljButton = new SANsurferButton("<< Remove All", 4);

	SANsurferButton m_AddAlljButton = new SANsurferButton("Add All >>", 4);

	VerticalPanel innerVerticalPanel = new VerticalPanel();

	HorizontalPanel horizPanel = new HorizontalPanel();

	HorizontalPanel selectFilePanel = new HorizontalPanel();

	HorizontalPanel warningPanel = new HorizontalPanel();

	HorizontalPanel dummyPanel = new HorizontalPanel();
        

	Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");

	SANsurferStaticLabel noHostsOrGroupsLabel = new SANsurferStaticLabel("There are no connected hosts that support this wizard.");

	SANsurferStaticLabel noAdaptersLabel = new SANsurferStaticLabel("There are no connected adapters that support this wizard.");

	public ConfigWizardLunSelectionPanel()
	{

	    this.setWidth("750px");

	    init();

	}

	/**
	 * Scans the hosts for supported adapters and builds the two lists and the move buttons, or
	 * shows a warning when there is nothing to list. The scan fills the outer-class fields that
	 * sendCall later depends on, and it runs once, when the wizard is constructed.
	 */
	protected void init()
	{
            
	    this.setHeight("450px");
	    boolean noHosts = false;
	    // m_Connections is inherited; a null or empty host array selects the no-hosts warning.
	    Host[] hosts = m_Connections.getHostListForWizard();

	    m_CaptionLabel.setText("Welcome to the SSD LUN Removal Wizard. Select the LUN(s) to remove and proceed with the wizard by clicking Next. " + "If you do not wish to continue, click Cancel. To review additional information on the wizard click the help.");
	    m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");

	    innerVerticalPanel.add(m_PanelHeaderLabel);
	    innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	    innerVerticalPanel.add(m_CaptionLabel);
	    innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));

	    if ((hosts != null) && (hosts.length > 0))
	    {             
                
		for (int i = 0; i < hosts.length; i++)
		{
		    Adapter[] adapters = hosts[i].getAdapterList();
		    for (int j = 0; j < adapters.length; j++)
		    {
                                 // Only FCA adapters with local SSD data LUN support enabled are
                                 // offered.
                                 if((adapters[j].isFCAAdapter())&&(adapters[j].isM_enableLocalSsdDataLun())){
                                            m_supportedAdapterList.add(adapters[j]);
                                     }
		    }
		}
	    } else
	    {
		noHosts = true;
	    }

	    if ((hosts != null) && (hosts.length > 0) && (m_supportedAdapterList.size() > 0))
	    {
		String sLun = "";
		m_ListModel1 = new DefaultListModel();
	        for (int i = 0; i < m_supportedAdapterList.size(); i++) {
	    	    Device[] devices = m_supportedAdapterList.get(i).getDeviceList();
		    if(devices != null) {
		    // Devices and their LUNs are walked from the last element down, so the list shows them
		    // in reverse array order.
		    for (int j = devices.length-1; j >= 0; j--) {
		    	    Device device = devices[j];
			    LUN luns[] = device.getFCALUNList();
			    if(luns != null) {
				for (int m = luns.length-1; m >= 0; m--) {
				    LUN lun = luns[m];
				    // A LUN is listed only if it is an SSD LUN, is flagged to be shown, and is
				    // online.
				    if (lun.isM_isSSDLun() && lun.isM_showLun() && lun.isOnline()) {
				    	if(lun.getM_ssdSymbolicName().length()<1 ) {
				    		sLun = lun.getProductId().trim()+":"+lun.getWorldWideUniqueLUNName();
				    	} else {
				    		sLun = lun.getM_ssdSymbolicName();
				    	}
				    	m_ListModel1.addElement(sLun);
				    	m_ssdLunList.add(lun);
				    	// The same key goes into the list model and the adapter map while the LUN
				    	// goes into m_ssdLunList, so sendCall can later recover both the LUN and
				    	// its adapter from the key alone.
				    	m_ssdLunAdapterMap.put(sLun, m_supportedAdapterList.get(i));
				   }
				}
			    }
			}
		    
		}
		}
		
		// Both list widgets draw from their models; every move handler changes the models and then
		// calls update() on both lists to redraw them.
		m_AdaptersList = new ListBoxGWT(m_ListModel1);
                
		m_AdaptersList.setSize("280px", "250px");

		m_ListModel2 = new DefaultListModel();
		m_HostListSelected = new ListBoxGWT(m_ListModel2);
		m_HostListSelected.setSize("280px", "250px");

		m_CurrentAdaptersLabel.setText("LUN(s):  ");
		m_SelectedHostsjLabel.setText("LUN(s) to be removed:  ");

		m_RemovejButton.addClickListener(new ClickListener()
		{
		    public void onClick(Widget sender)
		    {
			// sender is this button
			m_RemovejButton_actionPerformed();
		    }

		});

		m_AddjButton.addClickListener(new ClickListener()
		{
		    public void onClick(Widget sender)
		    {
			// sender is this button
			m_AddjButton_actionPerformed();
		    }

		});

		m_RemoveAlljButton.addClickListener(new ClickListener()
		{
		    public void onClick(Widget sender)
		    {
			// sender is this button
			m_RemoveAlljButton_actionPerformed();
		    }

		});

		m_AddAlljButton.addClickListener(new ClickListener()
		{
		    public void onClick(Widget sender)
		    {
			// sender is this button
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

		selectFilePanel.setVisible(false);
		innerVerticalPanel.add(selectFilePanel);
		warningPanel.setVisible(false);
	    } else
	    {
		// With no supported adapters the list layout is not built and the warning row is shown;
		// its text depends on whether any hosts were found at all.
		warningPanel.setVisible(true);
		dummyPanel.setVisible(true);
		horizPanel.setVisible(true);
	    }

	    HorizontalPanel outerHorizPanel = new HorizontalPanel();
	    outerHorizPanel.add(innerVerticalPanel);

	    warningPanel.setWidth("98%");
	    image.setSize("15px", "15px");
	    warningPanel.add(image);
	    // noHosts is true only when the host array was null or empty; hosts that exist but lack
	    // supported adapters get the adapter message.
	    if (noHosts)
	    {
		warningPanel.add(noHostsOrGroupsLabel);
	    } else
	    {
		warningPanel.add(noAdaptersLabel);
	    }
	    innerVerticalPanel.add(warningPanel);

	    dummyPanel.setSize("450px", "250px");
	    dummyPanel.setVisible(false);
	    innerVerticalPanel.add(dummyPanel);
	    this.add(outerHorizPanel);
            
	    // Nothing is selected yet, so the remove buttons and Next start disabled.
	    m_RemovejButton.setEnabled(false);
	    m_RemoveAlljButton.setEnabled(false);
            
	    RemoveLunWizardDialog.this.wizardPanel.getNextButton().setEnabled(false);
	    RemoveLunWizardDialog.this.wizardPanel.getNextButton().setEnabled(false);

	    this.setSpacing(4);

	}

                   /**
                    * Moves the highlighted keys from the left list to the right list. After each
                    * move the right list is rebuilt in reversed order and m_SelectedLunListVector
                    * is rebuilt from it in the same order, which keeps the two aligned by index.
                    */
                   void m_AddjButton_actionPerformed() {	 
     	    Object[] items = m_AdaptersList.getSelectedValues();
                
     	    // With nothing highlighted, only the first left-hand key not already on the right is
     	    // moved.
     	    if( items.length <= 0 ) {
     		for (int i = 0; i < m_ListModel1.size(); i++) {
     			String item = (String) m_ListModel1.elementAt (i);
	                if( !m_ListModel2.contains( item ) ) {
	   			m_ListModel2.addElement(item);
		
		Object selectedItems[] = new Object[m_ListModel2.size()];
		String[] names = new String[m_ListModel2.size()];
	        m_ListModel2.copyInto(selectedItems);
	        m_ListModel2.removeAllElements();
                        m_SelectedLunListVector.clear();
		// Example: a right list of [A, B] becomes [B, A], and the vector becomes [B, A] with it.
		for(int j = selectedItems.length - 1; j >= 0; j--){
			m_ListModel2.addElement( selectedItems[j] );
                         m_SelectedLunListVector.add(selectedItems[j].toString());
	                        names[j]= (String) selectedItems[j];	
			}
		
		// The moved keys are then taken off the left list.
		for (int j = selectedItems.length - 1; j >= 0; j--) {
	           m_ListModel1.removeElement( selectedItems[j]);
		}
                               m_RemovejButton.setEnabled(true); 
	       	        m_RemoveAlljButton.setEnabled(true);
		// This branch moves one key per click and then stops scanning.
		break;
	            }
	        }
            } else {
	        for(int i = 0; i < items.length; i++)
	        {
		    if(!m_ListModel2.contains( items[i])){
			m_ListModel2.addElement(items[i]);        		
		    }
	        }
		
	        Object selectedItems[] = new Object[m_ListModel2.size()];
	        String[] names = new String[m_ListModel2.size()];
	        m_ListModel2.copyInto(selectedItems);
	        m_ListModel2.removeAllElements();
                 m_SelectedLunListVector.clear();
	        for (int i = selectedItems.length - 1; i>=0; i--) {
	            m_ListModel2.addElement(selectedItems[i]);	        	  
                    m_SelectedLunListVector.add(selectedItems[i].toString());
	            names[i]= (String) selectedItems[i];
	        }

	        for (int i = selectedItems.length - 1; i>=0; i--) {
	            m_ListModel1.removeElement( selectedItems[i]);
	        }
                                   m_RemovejButton.setEnabled(true);
	    	    m_RemoveAlljButton.setEnabled(true);
     	    }
     	            int iSize = m_ListModel1.getSize( );
                    
     	    // Once the left list is empty the add buttons are disabled; otherwise the remove
     	    // buttons are enabled.
     	    if( iSize == 0 ) {
     		    m_AddjButton.setEnabled(false);
     		    m_AddAlljButton.setEnabled(false);     		
     		}else {
	    	    m_RemovejButton.setEnabled(true);
	    	    m_RemoveAlljButton.setEnabled(true);
                }
	        m_AdaptersList.update( );
	        m_HostListSelected.update( );
                // Next is enabled after every add click.
                RemoveLunWizardDialog.this.wizardPanel.getNextButton().setEnabled(true);
     	  
	    }
        		
            
	    /**
	     * Moves the highlighted keys from the right list back to the left, removing each from
	     * m_SelectedLunListVector at the index it had in the right list. With nothing highlighted,
	     * the first right-hand key is moved back.
	     */
	    void m_RemovejButton_actionPerformed()
	    {

	        int[] iSelection = m_HostListSelected.getSelectedIndices();

	        if (iSelection.length > 0)
	        {
	            for (int i = 0; i < iSelection.length; i++)
	            {
	                // Each earlier removal shifts later entries down by one, so the i-th selected
	                // index is reduced by i. Example: ascending selection [1, 3] removes index 1,
	                // then index 3 - 1 = 2, which holds the entry that was at 3.
	                if (iSelection[i] != 0)
	                {
	                    iSelection[i] -= i;
	                }
	                Object obj = m_ListModel2.elementAt(iSelection[i]);
	                m_SelectedLunListVector.remove(iSelection[i]);
	                if (!m_ListModel1.contains(obj))
	                {
	                    m_ListModel1.addElement(obj);
	                }
	                if (m_ListModel2.contains(obj))
	                {
	                    m_ListModel2.removeElement(obj);
	                }
	            }
	        } else
	        {
	            Object obj = m_ListModel2.remove(0);
	            m_SelectedLunListVector.remove(obj.toString());
	            m_ListModel1.addElement(obj);
	        }

	        int iSize = m_ListModel1.getSize();
	        if (iSize > 0)
	        {
	            m_AddjButton.setEnabled(true);
	            m_AddAlljButton.setEnabled(true);
	        }
	        iSize = m_ListModel2.getSize();
	        // An empty right list disables the remove buttons and Next, since there is nothing
	        // left to confirm.
	        if (iSize == 0)
	        {
	            m_RemovejButton.setEnabled(false);
	            m_RemoveAlljButton.setEnabled(false);
	            RemoveLunWizardDialog.this.wizardPanel.getNextButton().setEnabled(false);
	        }
	        m_AdaptersList.update();
	        m_HostListSelected.update();

	    }

	    /**
	     * Moves every left-hand key to the right, reverses the right list as the single add does,
	     * rebuilds the vector in that order, and then empties the left list.
	     */
	    void m_AddAlljButton_actionPerformed()
	    {

	        m_AddjButton.setEnabled(false);
	        m_AddAlljButton.setEnabled(false);
	        m_RemovejButton.setEnabled(true);
	        m_RemoveAlljButton.setEnabled(true);
	    	for(int i = 0; i < m_ListModel1.size(); i++ )
	    	{
	    		if( !m_ListModel2.contains( m_ListModel1.elementAt( i ) ) ) {
	    			m_ListModel2.addElement( m_ListModel1.elementAt( i ) );
	    		}
	    	}

		Object selectedItems[] = new Object[m_ListModel2.size()];
		String[] names = new String[m_ListModel2.size()];
		m_ListModel2.copyInto(selectedItems);
		m_ListModel2.removeAllElements();
		m_SelectedLunListVector.clear();
		for(int i = selectedItems.length-1; i >= 0; i--) {
			m_ListModel2.addElement( selectedItems[i]);
                         m_SelectedLunListVector.add(selectedItems[i].toString());
                        names[i]= (String) selectedItems[i];	
		}
		m_ListModel1.removeAllElements();
	        m_AdaptersList.update( );
	        m_HostListSelected.update( );
                 RemoveLunWizardDialog.this.wizardPanel.getNextButton().setEnabled(true);
	    }

	    /**
	     * Moves every right-hand key back to the left, walking from the last entry, and clears the
	     * selection vector, which leaves Next disabled.
	     */
	    void m_RemoveAlljButton_actionPerformed()
	    {

	        m_RemovejButton.setEnabled(false);
	        m_RemoveAlljButton.setEnabled(false);
	        m_AddjButton.setEnabled(true);
	        m_AddAlljButton.setEnabled(true);
	        
	        Object selectedItems[] = new Object[m_ListModel2.size()];
	        String[] names = new String[m_ListModel2.size()];
	    	m_ListModel2.copyInto(selectedItems);

	        for(int i = selectedItems.length-1; i >= 0; i-- )
	        {
	            if( !m_ListModel1.contains( selectedItems[i] ) ) {
	            	m_ListModel1.addElement( selectedItems[i] );
	                names[i]=(String)selectedItems[i];
	            }
	    	}
                  	m_ListModel2.removeAllElements();
	        m_SelectedLunListVector.removeAllElements();
	        m_AdaptersList.update( );
	        m_HostListSelected.update( );
                   RemoveLunWizardDialog.this.wizardPanel.getNextButton().setEnabled(false);
	    }
	}

    /**
     * Wizard page that lists the LUN(s) to be removed so the user can confirm
     * before proceeding or go back and change the selection.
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

	    // Images
	    Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
	    VerticalPanel imagePanel = new VerticalPanel();
	    imagePanel.add(imageWidget);

	    m_ConfirmArea.setWidth("650px");
	    m_ConfirmArea.setHeight("300px");

	    // Put everything together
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
	 * Lists the keys in m_SelectedLunListVector one per line under a fixed heading. It runs from
	 * the constructor, while the selection is still empty, and again each time the confirmation
	 * page is shown, so the text always matches the current selection.
	 */
	public void buildConfirmText()
	{
	    StringBuffer sb = new StringBuffer("");
	    m_ConfirmString = "";

	    sb.append("Remove LUN Confirmation\n");
	    sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
	    sb.append("The following LUN(s) will be removed:\n");
	    for (int i = 0; i < RemoveLunWizardDialog.this.m_SelectedLunListVector.size(); i++)
	    {
		sb.append(RemoveLunWizardDialog.this.m_SelectedLunListVector.get(i) + "\n");
	    }
	   
	    m_ConfirmString = sb.toString();
	    m_ConfirmArea.setText(m_ConfirmString);
	}
    }

    /**
     * The final wizard page, displaying the result of each LUN removal.
     */
    public class ConfigWizardFinishPanel extends VerticalPanel
    {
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

	    buildFinishText();

	    add(outerHorizPanel);

	    this.setSpacing(4);

	}

	/**
	 * Rebuilds the whole finish text from the heading plus removeLunResult; since it starts from
	 * scratch on each call, the result lines added by each reply appear once rather than being
	 * repeated.
	 */
	public void buildFinishText()
	{
	    StringBuffer sb = new StringBuffer("");
	    m_FinishString = "";

	    sb.append("LUN Removal Finish\n");
	    sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
	    sb.append(RemoveLunWizardDialog.this.removeLunResult);  
            
	    m_FinishString = sb.toString();

	    m_FinishArea.setText(m_FinishString);
	}
    }
    
     /**
      * Walks the LUN's linked list of paths and returns the WWULN of the first path whose HBA id
      * matches the adapter's FCA id, ignoring case, and whose status is not Offline in any letter
      * case. The walk also stops at a path with no WWPN, and null is returned when the LUN has no
      * paths or none qualifies.
      */
     public char[] getCachingLunWwuln(LUN lun, Adapter adapter){
                 
       LunPath tempLp = lun.getM_LunPath();
       String hbaId = adapter.getFcaId();
       while(tempLp!=null && tempLp.lunPathWwpn!=null){
           if(tempLp.lunPathHbaId.equalsIgnoreCase(hbaId) && !tempLp.lunPathStatus.equalsIgnoreCase("Offline")){
              return tempLp.lunPathWwuln;
           }
           tempLp=tempLp.next;
       }      
      return null;      
   }
}
