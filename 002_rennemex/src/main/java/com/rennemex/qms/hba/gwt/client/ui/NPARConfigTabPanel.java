/*
 * A GWT panel that lets a user turn NIC partitioning on or off per physical port and change the
 * personality of individual PCI functions on an Ethernet adapter. The first constructor builds the
 * full layout through init(). The other two build a personality-only layout of iSCSI and FCoE
 * toggles, as checkboxes or as exclusive radio buttons. Every change becomes a
 * SetNPARParametersRequest sent through the shared queue multipartRequest; when a bandwidth reset
 * has to come first, its callback sends the next queued item. Callbacks store the flash sequence
 * number returned in the status, and the shared security field carries the password between steps.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Only the personality-only layouts register this panel with the host for alias updates, so
 * updateAlias reaches it only in those layouts.
 */
public class NPARConfigTabPanel extends VerticalPanel implements UpdateAlias
{
	/**
	 * Cast to EthernetAdapter throughout, so any other adapter type fails with a
	 * ClassCastException in the constructors.
	 */
	private Adapter m_Adapter=null;
	private Host m_Host=null;
	/**
	 * Created only by initOnlyPersChange and initOnlyPersExclChange; init leaves it null.
	 */
	AdapterInfoTopPanel m_HeaderPanel=null;
	

	SansurferBoxPanel vpNPARConfig = new SansurferBoxPanel();
	SANsurferValueLabel label1 = new SANsurferValueLabel("Partition Configuration");
	SANsurferStaticLabel physicalPortLabel = new SANsurferStaticLabel("Physical Port");
	HorizontalPanel hp=new HorizontalPanel();
	/**
	 * Item values "0" and "1" are parsed as the physical port index passed to setButtonText and
	 * handleOnClick.
	 */
	ListBox physicalPort=new ListBox();
	SANsurferButton enableNPARButton=new SANsurferButton();
	
	SansurferBoxPanel vpChangePers = new SansurferBoxPanel();
	SANsurferValueLabel label2=new SANsurferValueLabel("Change Personality");
	HorizontalPanel selectNPARPanel=new HorizontalPanel();
	SANsurferStaticLabel selectNPARLabel=new SANsurferStaticLabel();
	/**
	 * Item values are PCI function numbers that index nparInfo's npar_cfg.np_cfg and
	 * npar_pci_cfg.func_cfg arrays.
	 */
	ListBox selectNPARList=new ListBox();
	SANsurferStaticLabel functionTypeLabel=new SANsurferStaticLabel();
	
	
	/**
	 * Item values "0" to "3" are the keys that determinePersonalityChange turns into request
	 * codes.
	 */
	ListBox functionType=new ListBox();
	SANsurferButton changePersonality=new SANsurferButton();
	SansurferCheckBox enableiSCSI=new SansurferCheckBox();
	SansurferCheckBox enableFCOE=new SansurferCheckBox();
	
	/**
	 * Both radio buttons share one group name, so selecting one clears the other; they are shown
	 * only in the bHPQueen layout.
	 */
	SansurferRadioButton rbEnableFCoE=new SansurferRadioButton("ExclusiveRadioGroup", "Enable FCoE");
	SansurferRadioButton rbEnableiSCSI=new SansurferRadioButton("ExclusiveRadioGroup", "Enable iSCSI");
	
	
	/**
	 * Assigned by setNPARParameters from the port parameters and left null when the port has no
	 * NparInfo.
	 */
	NPARParameters nparInfo=null;
	/**
	 * Filled only by the first constructor; buildFromCapMask uses the phy0 flag for even function
	 * numbers and the phy1 flag for odd ones.
	 */
	boolean isNPAREnabledPhy0=false,isNPAREnabledPhy1=false;
	
	// Hpqueen clp has non NPAR functionality.
    boolean bHPQueen = false;
    /**
     * When false, the Save and partition buttons are hidden or disabled and no click handlers are
     * attached.
     */
    boolean isEditable = true;
    
    // Default mapping from Physical Ports
    int iISCSIFunction = 4;
    /**
     * Functions 4 and 6 serve an even physical port; the personality-only constructors switch
     * these to 5 and 7 for an odd port.
     */
    int iFCoEFunction = 6;
	/**
	 * Requires an EthernetAdapter with non-null port parameters, because setNPARParameters
	 * dereferences them.
	 */
	public NPARConfigTabPanel(Adapter adapter,boolean isEditable)
	{
		m_Adapter=adapter;
		m_Host = adapter.getHost();
		this.isEditable = isEditable;
		// Must be set before init, which reads it to choose the partition list items and the first
		// function shown.
		isHilda = AdapterSubSystemIDUtils.isHildaCNAAdapter(adapter);
		setNPARParameters((EthernetAdapter)adapter);
		// Without an NPAR config both per-port flags stay false.
		if(((EthernetAdapter)adapter).getNparConfig()!=null)
		{
			isNPAREnabledPhy0=((EthernetAdapter)adapter).getNparConfig().isNPAREnabledPhy0();
			isNPAREnabledPhy1=((EthernetAdapter)adapter).getNparConfig().isNPAREnabledPhy1();
		}
		init();
	}
	
	/**
	 * The onlyPersChange flag is not read. When this adapter has no NPAR config, one is borrowed
	 * from the first adapter on the same host whose serial number matches ignoring case and whose
	 * config is non-null.
	 */
	public NPARConfigTabPanel(Adapter adapter,boolean onlyPersChange,boolean isEditable)
	{
		m_Adapter=adapter;
		m_Host = adapter.getHost();
		this.isEditable = isEditable;
		if(((EthernetAdapter)m_Adapter).getNparConfig()==null)
		{
		    Adapter[] adapters = m_Host.getAdapterList();
		    for(int i=0; i<adapters.length; i++)
		    {
		        Adapter checkAdapter = adapters[i];
                
		        // The serial number is compared before the instanceof check, so each adapter in
		        // the host list, including this one, must return a non-null serial number.
		        if(checkAdapter.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber()) && checkAdapter instanceof EthernetAdapter)
		        {
		            if(((EthernetAdapter)checkAdapter).getNparConfig()!=null)
		            {
		                ((EthernetAdapter)m_Adapter).setNparConfig(((EthernetAdapter)checkAdapter).getNparConfig());                
		                // NparInfo is copied only when both adapters have port parameters;
		                // otherwise only the config object is shared.
		                if (((EthernetAdapter)m_Adapter).getPortParameters() != null)
		                {
    		                if (((EthernetAdapter)checkAdapter).getPortParameters() != null)
    		                {
    		                    ((EthernetAdapter)m_Adapter).getPortParameters().NparInfo
    		                                    = ((EthernetAdapter)checkAdapter).getPortParameters().NparInfo;
    		                }
		                }
		                // Stops at the first match so a later adapter cannot overwrite the
		                // borrowed config.
		                break;
		            }
		        }
		    }
		}

		// Runs after the borrowing loop so nparInfo can pick up the NparInfo that was just copied.
		setNPARParameters((EthernetAdapter)adapter);
		
		if(((EthernetAdapter)m_Adapter).getPortParameters() != null)
		{
		    int iPhyPort = ((EthernetAdapter)m_Adapter).getPortParameters().PhyPort;
		        
		    // An odd port moves the defaults up by one: PhyPort 1 gives iSCSI function 5 and FCoE
		    // function 7, while PhyPort 0 keeps 4 and 6.
		    if(iPhyPort % 2 != 0)
		    {
                iISCSIFunction = 5;
                iFCoEFunction = 7;				    
		    }
		}
		
		initOnlyPersChange();
	}
	
	 /**
	  * Same borrowing and port mapping as the previous constructor, but it also stores bHPQueen,
	  * which selects the radio-button layout and the flag that valAndSet writes into each request.
	  */
	 public NPARConfigTabPanel(Adapter adapter,boolean onlyPersChange, boolean bHPQueen,boolean isEditable)
	    {
	        m_Adapter=adapter;
	        m_Host = adapter.getHost();
	        this.bHPQueen=bHPQueen;
	        this.isEditable = isEditable;
	        if(((EthernetAdapter)m_Adapter).getNparConfig()==null)
	        {
	            Adapter[] adapters = m_Host.getAdapterList();
	            for(int i=0; i<adapters.length; i++)
	            {
	                Adapter checkAdapter = adapters[i];
	                
	                if(checkAdapter.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber()) && checkAdapter instanceof EthernetAdapter)
	                {
	                    if(((EthernetAdapter)checkAdapter).getNparConfig()!=null)
	                    {
	                        ((EthernetAdapter)m_Adapter).setNparConfig(((EthernetAdapter)checkAdapter).getNparConfig());                
	                        if (((EthernetAdapter)m_Adapter).getPortParameters() != null)
	                        {
	                            if (((EthernetAdapter)checkAdapter).getPortParameters() != null)
	                            {
	                                ((EthernetAdapter)m_Adapter).getPortParameters().NparInfo
	                                                = ((EthernetAdapter)checkAdapter).getPortParameters().NparInfo;
	                            }
	                        }
	                        break;
	                    }
	                }
	            }
	        }

	        setNPARParameters((EthernetAdapter)adapter);
	        
	        if(((EthernetAdapter)m_Adapter).getPortParameters() != null)
	        {
	            int iPhyPort = ((EthernetAdapter)m_Adapter).getPortParameters().PhyPort;
	                
	            if(iPhyPort % 2 != 0)
	            {
	                iISCSIFunction = 5;
	                iFCoEFunction = 7;	                
	            }
	        }
	        
	        if(bHPQueen)
	            initOnlyPersExclChange();
	        else
	            initOnlyPersChange();
	    }
	
	/**
	 * Builds the full layout: a partition-enable row for the chosen physical port and a row that
	 * changes the function type of one partition.
	 */
	public void init()
	{
	    ScrollPanel sp=new ScrollPanel();
	    sp.setSize("100%", "100%");
        setWidth("98%");
	    setHeight("400px");
	    
	    // Setting style Sheet for Headers.
	    label1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
	    label2.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
	        
		vpNPARConfig.setHeight("150px");
		
        
		VerticalPanel vp1 = new VerticalPanel();
		vp1.setWidth("98%");
		
		// The port list starts on its first item, value "0", so the button label is computed for
		// port 0 before the list is filled.
		setButtonText(0);
		physicalPort.addItem("Phy Port 1", "0");
		physicalPort.addItem("Phy Port 2", "1");
		physicalPort.addChangeHandler(new ChangeHandler() {
			public void onChange(ChangeEvent event) {
				int phyPort = Integer.parseInt(physicalPort.getValue(physicalPort.getSelectedIndex()));
				setButtonText(phyPort);
			}
		});
		hp.add(physicalPortLabel);
		hp.add(physicalPort);
		hp.add(enableNPARButton);
		hp.setWidth("100%");
		hp.setCellWidth(physicalPortLabel, "25%");
		hp.setCellWidth(physicalPort, "25%");
		hp.setCellWidth(enableNPARButton, "30%");
		// The button stays disabled after a click until a callback or cleanUp turns it back on,
		// which blocks duplicate submissions.
		if (isEditable) {
			enableNPARButton.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					enableNPARButton.setEnabled(false);
					handleOnClick(Integer.parseInt(physicalPort.getValue(physicalPort.getSelectedIndex())));
				}
			});
		} else {
			enableNPARButton.setEnabled(false);
		}
		
		vpNPARConfig.add(label1);
		vpNPARConfig.add(hp);
	    vp1.add(vpNPARConfig);
		
	    selectNPARLabel.setText(getMessageKey("NIC_PARTITION"));
	    
	    
	    String prefix = getMessageKey("NPAR");
	    
	    // The Hilda layout offers functions 2 to 5 and the other layout 4 to 7; each item value is
	    // used directly as an array index into nparInfo.
	    if (isHilda) {
	    	selectNPARList.addItem(prefix + " 2", "2");
	    	selectNPARList.addItem(prefix + " 3", "3");
	    	selectNPARList.addItem(prefix + " 4", "4");
	    	selectNPARList.addItem(prefix + " 5", "5");
	    } else {
	    	selectNPARList.addItem(prefix + " 4", "4");
	    	selectNPARList.addItem(prefix + " 5", "5");
	    	selectNPARList.addItem(prefix + " 6", "6");
	    	selectNPARList.addItem(prefix + " 7", "7");
	    }
	    
	    
	    functionTypeLabel.setText("Function Type");
	    
		changePersonality.setText("Save");
		
		selectNPARPanel.add(selectNPARLabel);
		selectNPARPanel.add(selectNPARList);
		selectNPARPanel.add(functionTypeLabel);
		selectNPARPanel.add(functionType);
		selectNPARPanel.add(changePersonality);
		selectNPARPanel.setWidth("100%");
		selectNPARPanel.setCellWidth(selectNPARLabel, "20%");
		selectNPARPanel.setCellWidth(selectNPARList, "20%");
		selectNPARPanel.setCellWidth(functionTypeLabel, "20%");
		selectNPARPanel.setCellWidth(functionType, "20%");
		selectNPARPanel.setCellWidth(changePersonality, "20%");
		
		vpChangePers.add(label2);
		vpChangePers.add(selectNPARPanel);
		vpChangePers.setHeight("150px");
		vp1.add(vpChangePers);
		
		this.setSpacing(8);
		
		// Fills the function types for the list's first item so the two widgets agree before any
		// change event.
		if(isHilda)
			updateFunctionTypes(2);
		else
			updateFunctionTypes(4);
		
		if (isEditable) {
			changePersonality.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				changePersonality();
			}
		});
		} else {
			changePersonality.setVisible(false);
		}
		
		// Choosing another partition rebuilds functionType from that partition's capability mask
		// and current type.
		selectNPARList.addChangeHandler(new ChangeHandler(){
			public void onChange(ChangeEvent event) {
				updateFunctionTypes(Integer.parseInt(selectNPARList.getValue(selectNPARList.getSelectedIndex())));
			}
		});
		
        sp.add(vp1);
        add(sp);
        
        // Runs last because it needs every widget it maps to exist.
        attachIds();
	}

	private AutomationTestDriver testDriver = AutomationTestDriver.get();
    
    /**
     * Test ids are attached only when automation is enabled, each key prefixed with "sahi_npar_".
     */
    private void attachIds() {
        if(testDriver.isAutomationEnabled()){
            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
            widgetMap.put("phyPortList", physicalPort);
            widgetMap.put("selectNparList", selectNPARList);
            widgetMap.put("functionType", functionType);
            widgetMap.put("savePersonality", changePersonality);
            widgetMap.put("enableNpar", enableNPARButton);
            testDriver.attachIdForElements("sahi_npar_", widgetMap);
        }
    }
    
    /**
     * Builds the bHPQueen personality-only layout: a header panel plus radio buttons for the iSCSI
     * and FCoE functions, each added only when that function's capability bit is set.
     * updateFunctionTypesNonNPAROnly also sets each button's initial state and the isiSCSI and
     * isFCoE flags that later saves compare against.
     */
    public void initOnlyPersExclChange()
    {
        m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isEthernetAdapter(),
                                                m_Adapter.isiSCSIAdapter(), true, false, false);
        vpChangePers.setHeight("150px");
        // Registration lets the host call updateAlias on this panel so the header's port alias
        // stays current.
        if (m_Adapter != null)
            m_Host.registerPortAliasFeatures(this);
        m_HeaderPanel.setHeight("40px");
        add(m_HeaderPanel);
        
        label2.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
            
        VerticalPanel vp1 = new VerticalPanel();
        vp1.setWidth("100%");
        
        // iSCSI is probed before FCoE here, the reverse of initOnlyPersChange; each call also
        // appends a "Disabled" item to functionType.
        boolean biSCSI = updateFunctionTypesNonNPAROnly(iISCSIFunction ,rbEnableiSCSI);
        
        boolean bFCOE = updateFunctionTypesNonNPAROnly(iFCoEFunction, rbEnableFCoE);
        if(biSCSI)
             selectNPARPanel.add(rbEnableiSCSI);
        if(bFCOE)      
             selectNPARPanel.add(rbEnableFCoE);
        selectNPARPanel.add(changePersonality);
        
        selectNPARPanel.setWidth("100%");
        selectNPARPanel.setCellWidth(rbEnableFCoE, "33%");
        selectNPARPanel.setCellWidth(rbEnableiSCSI, "33%");
        selectNPARPanel.setCellWidth(changePersonality, "33%");
        
        vpChangePers.add(label2);
        vpChangePers.add(selectNPARPanel);
        vp1.add(vpChangePers);
        changePersonality.setText("Save");
        if (isEditable) {	        
	        changePersonality.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event)
                {
                    // Marks the start of a new save so that, if nothing changed, the user sees "No
                    // Changes to Save" rather than the success text of a chained second step.
                    firstRequest = true;
                    changePersonalityOnly(rbEnableiSCSI);
                }
            });
        } else {
        	changePersonality.setVisible(false);
        	rbEnableiSCSI.setEnabled(false);
        	rbEnableFCoE.setEnabled(false);
        }
        
        add(vp1);
        this.setCellHeight(m_HeaderPanel, "15%");
        this.setCellHeight(vp1, "75%");
        updateHeader();
    }
    
	/**
	 * Builds the checkbox form of the personality-only layout; it matches initOnlyPersExclChange
	 * except that a read-only panel disables the Save button instead of hiding it.
	 */
	public void initOnlyPersChange()
	{
	    m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isEthernetAdapter(),
	    									    m_Adapter.isiSCSIAdapter(), true, false, false);
		vpChangePers.setHeight("150px");
		if (m_Adapter != null)
			m_Host.registerPortAliasFeatures(this);
		m_HeaderPanel.setHeight("40px");
		add(m_HeaderPanel);
		
		label2.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
			
		VerticalPanel vp1 = new VerticalPanel();
		vp1.setWidth("100%");
		
        // Each call returns whether the function's capability bit is set and, as a side effect,
        // checks the box from the function's current type.
        boolean bFCOE = updateFunctionTypesNonNPAROnly(iFCoEFunction, enableFCOE);
		boolean biSCSI = updateFunctionTypesNonNPAROnly(iISCSIFunction, enableiSCSI);
		if(biSCSI)
			selectNPARPanel.add(enableiSCSI);
		if(bFCOE)		
			selectNPARPanel.add(enableFCOE);
		selectNPARPanel.add(changePersonality);
		
		enableiSCSI.setText("\tEnable iSCSI");
		enableFCOE.setText("\tEnable FCOE");
		selectNPARPanel.setWidth("100%");
		selectNPARPanel.setCellWidth(enableFCOE, "33%");
		selectNPARPanel.setCellWidth(enableiSCSI, "33%");
		selectNPARPanel.setCellWidth(changePersonality, "33%");
		
		vpChangePers.add(label2);
		vpChangePers.add(selectNPARPanel);
		vp1.add(vpChangePers);

		changePersonality.setText("Save");
		if (isEditable) {	        
			changePersonality.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event)
				{
				    firstRequest = true;
					changePersonalityOnly(enableiSCSI);
				}
			});
		} else {
			changePersonality.setEnabled(false);
			enableiSCSI.setEnabled(false);
			enableFCOE.setEnabled(false);
		}
		
        add(vp1);
  		this.setCellHeight(m_HeaderPanel, "15%");
  		this.setCellHeight(vp1, "75%");
		updateHeader();
		// The radio buttons are hidden in this layout, which is how the iSCSI callback knows to
		// continue the FCoE step with enableFCOE instead of rbEnableFCoE.
		rbEnableFCoE.setVisible(false);
        rbEnableiSCSI.setVisible(false);
  	}

	/**
	 * Builds a request that toggles partitioning on one physical port. When the port is already
	 * partitioned, a bandwidth reset is queued before it; for example, with a config showing port
	 * 1 enabled, the queue becomes a reset of function 7 on Hilda (3 otherwise), then the disable
	 * request.
	 */
	private void handleOnClick(int phyPort) {
		// Drops anything left from an earlier submission whose chain stopped on an error.
		this.multipartRequest.clear();
		SetNPARParametersRequest request = new SetNPARParametersRequest();
		request.iReserved1 = 1;
		request.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
		request.iAdapter = m_Adapter.getAdapterNumber();
		NPARConfiguration config = (((EthernetAdapter)m_Adapter).getNparConfig());
		if (config == null) {
			// no config so enable
			request.iReserved2 = 65539;
		} else if (config.isPAREnabled(phyPort)) {
			// have config, is enabled so disable
			request.iReserved2 = 65540;
			// Reset the partition's bandwidth first.
			SetNPARParametersRequest bwRequest = buildBandwidthResetRequest(phyPort);
			SetNPARBandwidthIssueRequest bwIR = new SetNPARBandwidthIssueRequest(bwRequest, callbackResetBandwidth);
			multipartRequest.addRequest(bwIR);
		} else {
			// have config, not enabled so enable
			request.iReserved2 = 65539;
		}
		// Read again from the list; it matches phyPort because the click handler passes the same
		// selection.
		request.iReserved3 = Integer.parseInt(physicalPort.getValue(physicalPort.getSelectedIndex()));
		request.iSequenceNumber = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();
		SetNPARParametersIssueRequest ir = new SetNPARParametersIssueRequest(request, callBackNparConfig);
		multipartRequest.addRequest(ir);
		// With no host security context, the whole queue is handed to the password dialog together
		// with a fresh Security object; otherwise the host's context is reused and sending starts
		// at once.
		if (m_Host.getEthernetSecurityContext() == null) {
			security = new Security();
			EthernetPasswordDialog dlg = new EthernetPasswordDialog(multipartRequest,
							 				  			  			m_Host,
					  			  					  			HBAConstants.getString("secure_check_title"),
					  			  					  			true, security, false);
		
			dlg.setGlassEnabled(true);
			dlg.center();
		} else {
			security = m_Host.getEthernetSecurityContext();
			// Sends only the head of the queue; any further item is sent from
			// callbackResetBandwidth once the reset succeeds.
			multipartRequest.issueRequest();
		}
	}
	
	/**
	 * Wraps one parameters request and its callback so it can be queued or handed to the password
	 * dialog.
	 */
	private class SetNPARParametersIssueRequest implements IssueRequest, RestorePanel
	{
		SetNPARParametersRequest nparParametersRequest = null;
		AsyncCallback asyncCallback = null;
		
		SetNPARParametersIssueRequest(SetNPARParametersRequest request, AsyncCallback callback)
		{
			nparParametersRequest = request;
			nparParametersRequest.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
			asyncCallback = callback;
		}
		
		public void issueRequest()
		{
			// Security and the sequence number are read at send time, so a password entered after
			// construction and a sequence number updated by an earlier reset both reach the
			// request.
			nparParametersRequest.security = security;
			nparParametersRequest.iSequenceNumber = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();
			MainEntryPoint.getService().SetNparConfig(m_Host.getHostName(),
					nparParametersRequest,
               		asyncCallback);
		}
		
		/**
		 * Clears the shared password and re-enables both action buttons.
		 */
		public void cleanUp()
		{
			security = null;
			changePersonality.setEnabled(true);
            enableNPARButton.setEnabled(true);
		}
	}
	
	/**
	 * A FIFO of pending requests; issueRequest removes and sends one item and does nothing when
	 * the list is empty.
	 */
	private class SetMultipleNPARRequest implements IssueRequest, RestorePanel
	{
		List<IssueRequest> requestList = new ArrayList<IssueRequest>(); 
		
		public void addRequest(IssueRequest ir)
		{
			requestList.add(ir);
		}
		
		public void issueRequest() 
		{
			if (requestList.size() > 0)
				requestList.remove(0).issueRequest();
		}
		
		public boolean hasRequest() { return requestList.size() > 0; }
		
		public void clear() { requestList.clear(); }

		public void cleanUp() 
		{
			security = null;
			changePersonality.setEnabled(true);
            enableNPARButton.setEnabled(true);
		}
	}
	
	/**
	 * Shared by all request objects of this panel; set before a send and cleared by cleanUp and by
	 * several callbacks.
	 */
	private Security security = null;
	boolean firstRequest = true;
	/**
	 * Current iSCSI and FCoE state as loaded from func_type and flipped after each successful
	 * save; valAndSet compares the controls against these.
	 */
	boolean isiSCSI=false;
	boolean isFCoE=false;
	boolean hasiSCSIChanged=false;
	boolean hasFCoEChanged=false;
	
	/**
	 * One queue for the whole panel, cleared at the start of each partition toggle and each
	 * full-layout personality save.
	 */
	SetMultipleNPARRequest multipartRequest = new SetMultipleNPARRequest();
	
	/**
	 * Status 0 stores the new flash sequence number from iReserved, flips the cached per-port
	 * enable flag and relabels the button. Status -2 refetches the sequence number, status -3
	 * drops the host's security context so the next save asks for a password again, and any other
	 * value is alerted and logged.
	 */
	AsyncCallback callBackNparConfig = new AsyncCallback() {

		public void onFailure(Throwable caught)
		{
			enableNPARButton.setEnabled(true);
			Window.alert(getMessageKey("MSG_SAVE_NPAR_FAILED"));
		}

		public void onSuccess(Object result)
		{
			enableNPARButton.setEnabled(true);
			PStatus status = (PStatus) result;
			if(status != null)
			{
				if (status.value.iStatus == 0)
				{
					Window.alert(getMessageKey("MSG_SAVE_NPAR_SUCCESS"));
					((EthernetAdapter) m_Adapter).setFlashSequenceNumber(status.value.iReserved);
					// Uses the port selected now to decide which cached flag to flip.
					int phyPort = Integer.parseInt(physicalPort.getValue(physicalPort.getSelectedIndex()));
					NPARConfiguration config = ((EthernetAdapter)m_Adapter).getNparConfig();
					if (config != null) config.toggleConfig(phyPort);
					setButtonText(phyPort);
				}
				else if(status.value.iStatus == -2)
				{
					Window.alert(getMessageKey("MSG_SAVE_NPAR_INVALID_SEQ"));
					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(),
		  						  m_Adapter.getAdapterNumber(),((EthernetAdapter) m_Adapter).callbackGetFlashSequence);
				}
				else if (status.value.iStatus == -3)
				{
					m_Host.setEthernetSecurityContext(null);
					Window.alert(getMessageKey("MSG_SAVE_NPAR_INVALID_PWD"));
				}
				else
				{
					Window.alert(getMessageKey("MSG_SAVE_NPAR_FAILED"));
					MainEntryPoint.getService().warn("callBackNparConfig: status ="+status.value.iStatus,callbackTrace);
				}
			}
			else MainEntryPoint.getService().warn("callBackNparConfig: status = null",callbackTrace);
		}
	};
	
	/**
	 * Discards the reply of the warn logging calls.
	 */
	AsyncCallback callbackTrace = new AsyncCallback() {

		public void onFailure(Throwable caught) {}

		public void onSuccess(Object result) {}
	};
	
	/**
	 * With no config, every port is treated as not partitioned and the button offers to enable.
	 */
	private void setButtonText(int phyPort) {
		NPARConfiguration config = ((EthernetAdapter)m_Adapter).getNparConfig();
		if (config != null) {
			if (config.isPAREnabled(phyPort)) {
				enableNPARButton.setText("Disable Partition");
			} else {
				enableNPARButton.setText("Enable Partition");
			}
		} else {
			enableNPARButton.setText("Enable Partition");
		}
	}
	
	
	/**
	 * Sends a personality change for the partition chosen in selectNPARList, using the code for
	 * the type chosen in functionType; -1 means the selected value is not one of "0" to "3".
	 */
	private void changePersonality()
	{
		int selectedFunction = Integer.parseInt(selectNPARList.getValue(selectNPARList.getSelectedIndex()));
		int change = determinePersonalityChange();
		
		if(change!=-1)
		{
			this.multipartRequest.clear();
			changePersonality.setEnabled(false);
			
			// A function that is currently NIC (type 1) and is moving to any type other than NIC
			// first gets a bandwidth reset. For example, function 5 as NIC changed to FCoE yields
			// code 131083, so the queue is a reset of function 5 followed by the change.
			int funcType = nparInfo.npar_pci_cfg.func_cfg[selectedFunction].func_type;
			if (funcType == 1 && change != 131082) {
			
				// A NIC function changes type, so reset its bandwidth first.
				SetNPARParametersRequest bwRequest = buildBandwidthResetRequestPCI(selectedFunction);
				SetNPARBandwidthIssueRequest bwIR = new SetNPARBandwidthIssueRequest(bwRequest, callbackResetBandwidth);
				multipartRequest.addRequest(bwIR);
			}
			SetNPARParametersRequest request = new SetNPARParametersRequest();
			request.iReserved1=1;
			request.acGuid =((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
			request.iAdapter=m_Adapter.getAdapterNumber();
			// iReserved2 carries the personality code and iReserved3 the PCI function it applies
			// to.
			request.iReserved2=change;		
			request.iReserved3=selectedFunction;		
			request.iSequenceNumber = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();
			SetNPARParametersIssueRequest ir = new SetNPARParametersIssueRequest(request, callbackChangePersonality);
			multipartRequest.addRequest(ir);
			// Same password handling as handleOnClick: the dialog gets the whole queue when the
			// host has no security context.
			if (m_Host.getEthernetSecurityContext() == null) {
				security = new Security();
				EthernetPasswordDialog dlg = new EthernetPasswordDialog(
						multipartRequest,
			 			m_Host,
					 	HBAConstants.getString("secure_check_title"),
					 	true, security, false);
			
				dlg.setGlassEnabled(true);
				dlg.center();
			} else {
				security = m_Host.getEthernetSecurityContext();
				multipartRequest.issueRequest();
			}
		}
		else
		{
			Window.alert("Unable to change personality");
		}
	}
	
	/**
	 * One step of a two-step save: the Save handler runs the iSCSI step, and the iSCSI callback
	 * runs the FCoE step. valAndSet compares both controls against the cached state. The iSCSI
	 * step sends a request if either protocol changed, and the FCoE step sends one only if FCoE
	 * changed. For example, with iSCSI off and FCoE on, checking iSCSI and unchecking FCoE sends
	 * code 131084 for function 4, then code 131081 for function 6.
	 */
	private void changePersonalityOnly(CheckBox checkBox)
	{	
		hasiSCSIChanged=false;
		hasFCoEChanged=false;
		
		// Each step recomputes the code from its own control, so the iSCSI step resends the
		// current iSCSI state even when only FCoE changed.
		int change = determinePersonalityChangeOnly(checkBox);
		boolean biSCSI = checkBox.equals(enableiSCSI) || checkBox.equals(rbEnableiSCSI);
		int selectedFunction;
		
		if(change!=-1)
		{
			changePersonality.setEnabled(false);
			SetNPARParametersRequest request = new SetNPARParametersRequest();
			request.iReserved1=1;
			request.acGuid =((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
			request.iAdapter=m_Adapter.getAdapterNumber();
			request.iReserved2=change;		
			request.iSequenceNumber = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();
			
			if(biSCSI)
				selectedFunction = iISCSIFunction;
			else
				selectedFunction = iFCoEFunction;
			request.iReserved3=selectedFunction;
	    	
			valAndSet(request);
			
			SetNPARParametersIssueRequest ir = null;
			// An iSCSI step always goes through the iSCSI callback so that the chain continues to
			// FCoE; the FCoE step has its own callback, which ends the chain.
			if (biSCSI && (hasiSCSIChanged || hasFCoEChanged))
			{
				ir = new SetNPARParametersIssueRequest(request, callbackChangePersonalityOnlyiSCSI);		    				
			}
			else if(hasFCoEChanged)
			{
				ir = new SetNPARParametersIssueRequest(request, callbackChangePersonalityOnlyFCoE);
			}
				// Reached with nothing to send; after a chained iSCSI step, firstRequest is false,
				// so this reports the earlier change as successful.
				if(!hasiSCSIChanged && !hasFCoEChanged)
				{
				    changePersonality.setEnabled(true);
				    if(firstRequest)
				    Window.alert("No Changes to Save");
				    else
				    {
				        Window.alert("Personality Changed successfully. Please reboot the host");
				    }
	    		} 
				else
				{
					// A password is requested only when neither the panel nor the host holds one;
					// an earlier iSCSI step leaves security set, so the FCoE step skips the
					// dialog.
					if (security == null && m_Host.getEthernetSecurityContext() == null) {
						EthernetPasswordDialog dlg = new EthernetPasswordDialog(
								ir, m_Host,
					 			HBAConstants.getString("secure_check_title"),
					 			true, request.security, false);
						
						// save the password in case we need to use it again.
						security = request.security;
						dlg.setGlassEnabled(true);
						dlg.center();
					} else {
						// Without a host context, the password kept from the earlier step is
						// reused; otherwise the host context replaces the local copy before
						// sending.
						if (m_Host.getEthernetSecurityContext() == null) {
							request.security = security;
						} else {
							security = m_Host.getEthernetSecurityContext();
						}
						if (ir != null) ir.issueRequest();
					}
				}
		}
	}
	
	/**
	 * Sets the iReserved4 flag and computes each changed flag as cached state versus control; for
	 * example, isiSCSI true with the iSCSI control cleared gives hasiSCSIChanged true, and false
	 * with it cleared gives false.
	 */
	private void valAndSet(SetNPARParametersRequest request)
	{
		if (bHPQueen)
		{
		    // Set the Hpqueen flag
		    request.iReserved4=1;
		    
		    hasiSCSIChanged=(isiSCSI)?(!rbEnableiSCSI.getValue()):(rbEnableiSCSI.getValue());
            hasFCoEChanged=(isFCoE)?(!rbEnableFCoE.getValue()):(rbEnableFCoE.getValue());		            
		} 
		else
		{
		    request.iReserved4=0;
		    hasiSCSIChanged=(isiSCSI)?(!enableiSCSI.getValue()):(enableiSCSI.getValue());
		    hasFCoEChanged=(isFCoE)?(!enableFCOE.getValue()):(enableFCOE.getValue());
		}
	}
	
	/**
	 * Ends the two-step chain. Both outcomes clear the stored password, and success flips isFCoE
	 * and makes sure the adapter has an NPAR config object.
	 */
	AsyncCallback callbackChangePersonalityOnlyFCoE = new AsyncCallback() {

		public void onFailure(Throwable caught) {
			security = null;
			changePersonality.setEnabled(true);
			Window.alert("Unable to change FCoE personality. RPC failed");
		}

		public void onSuccess(Object result) {
			security = null;
			changePersonality.setEnabled(true);
			PStatus status = (PStatus) result;
			if(status != null)
			{
				if (status.value.iStatus == 0)
				{
					Window.alert("Personality Changed successfully. Please reboot the host");
					((EthernetAdapter) m_Adapter).setFlashSequenceNumber(status.value.iReserved);
					isFCoE=!isFCoE;
					NPARConfiguration config = ((EthernetAdapter)m_Adapter).getNparConfig();
					if (config == null) {
						config=new NPARConfiguration();
						((EthernetAdapter)m_Adapter).setNparConfig(config);
					}
				}
				else if (status.value.iStatus == -2)
				{
					Window.alert("Unable to change personality. Invalid Sequence");
					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(),
		  						  m_Adapter.getAdapterNumber(),((EthernetAdapter) m_Adapter).callbackGetFlashSequence);
				}
				else if (status.value.iStatus == -3)
				{
					m_Host.setEthernetSecurityContext(null);
					Window.alert("Unable to change personality. Invalid  password");
				}
				else
				{
					MainEntryPoint.getService().warn("callbackChangePersonalityOnlyFCoE: status= "+status.value.iStatus,callbackTrace);
					Window.alert("Unable to change personality. Status= "+status.value.iStatus);
				}
			}
			else MainEntryPoint.getService().warn("callbackChangePersonalityOnlyFCoE: status = null",callbackTrace);
		}
	};
	/**
	 * On success, security is kept so the chained FCoE step can reuse the password; the only
	 * message shown comes from that next step.
	 */
	AsyncCallback callbackChangePersonalityOnlyiSCSI = new AsyncCallback() {

		public void onFailure(Throwable caught) {
			security = null;
			changePersonality.setEnabled(true);
			Window.alert("Unable to change iSCSI personality. RPC failed");
		}

		public void onSuccess(Object result) {
			changePersonality.setEnabled(true);
			PStatus status = (PStatus) result;
			if(status != null)
			{
				if (status.value.iStatus == 0)
				{
					((EthernetAdapter) m_Adapter).setFlashSequenceNumber(status.value.iReserved);
					// The flag is flipped only when iSCSI really changed, because this step also
					// runs when only FCoE changed.
					if(hasiSCSIChanged)
					isiSCSI=!isiSCSI;
					NPARConfiguration config = ((EthernetAdapter)m_Adapter).getNparConfig();
					if (config == null) {
						config=new NPARConfiguration();
						((EthernetAdapter)m_Adapter).setNparConfig(config);
					}
					// Marks later steps as chained; a visible rbEnableFCoE means the bHPQueen
					// layout is active, otherwise the FCoE step uses the enableFCOE checkbox.
					firstRequest=false;
					// Continue with the FCoE function.
					if(rbEnableFCoE!=null && rbEnableFCoE.isVisible())
					{ 
		    		    changePersonalityOnly(rbEnableFCoE);
					}
		    		else if(rbEnableFCoE!=null) 
		    		    changePersonalityOnly(enableFCOE);
				}
				else if (status.value.iStatus == -2)
				{
					Window.alert("Unable to change personality. Invalid Sequence");
					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(),
		  						  m_Adapter.getAdapterNumber(),((EthernetAdapter) m_Adapter).callbackGetFlashSequence);
				}
				else if (status.value.iStatus == -3)
				{
					security = null;
					m_Host.setEthernetSecurityContext(null);
					Window.alert("Unable to change personality. Invalid  password");
				}
				else
				{
					security = null;
					MainEntryPoint.getService().warn("callbackChangePersonality: status= "+status.value.iStatus,callbackTrace);
					Window.alert("Unable to change iSCSI personality. Status= "+status.value.iStatus);
				}
			}
			else
			{
				security = null;
				MainEntryPoint.getService().warn("callbackChangePersonalityOnlyiSCSI: status = null",callbackTrace);
			}
		}
		
		
	};
	/**
	 * Callback for the full layout's single-function save; unlike the personality-only callbacks,
	 * it leaves the security field as it is.
	 */
	AsyncCallback callbackChangePersonality = new AsyncCallback() {

		public void onFailure(Throwable caught) {
			changePersonality.setEnabled(true);
			Window.alert("Unable to change personality. RPC failed");
		}

		public void onSuccess(Object result) {
			changePersonality.setEnabled(true);
			PStatus status = (PStatus) result;
			if(status != null)
			{
				if (status.value.iStatus == 0)
				{
					Window.alert("Personality Changed successfully. Please reboot the host");
					((EthernetAdapter) m_Adapter).setFlashSequenceNumber(status.value.iReserved);
					NPARConfiguration config = ((EthernetAdapter)m_Adapter).getNparConfig();
					if (config == null) {
						config=new NPARConfiguration();
						((EthernetAdapter)m_Adapter).setNparConfig(config);
					}
				}
				else if (status.value.iStatus == -2)
				{
					Window.alert("Unable to change personality. Invalid Sequence");
					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(),
		  						  m_Adapter.getAdapterNumber(),((EthernetAdapter) m_Adapter).callbackGetFlashSequence);
				}
				else if (status.value.iStatus == -3)
				{
					m_Host.setEthernetSecurityContext(null);
					Window.alert("Unable to change personality. Invalid  password");
				}
				else
				{
					MainEntryPoint.getService().warn("callbackChangePersonality: status= "+status.value.iStatus,callbackTrace);
					Window.alert("Unable to change personality. Status= "+status.value.iStatus);
				}
			}
			else MainEntryPoint.getService().warn("callbackChangePersonality: status = null",callbackTrace);
		}
	};
	
	/**
	 * Maps the selected function type to a request code; any value outside "0" to "3" yields -1.
	 */
	private int determinePersonalityChange()
	{
		//disabled
		if(functionType.getValue(functionType.getSelectedIndex()).equalsIgnoreCase("0"))
			return 131081;
		//nic
		else if(functionType.getValue(functionType.getSelectedIndex()).equalsIgnoreCase("1"))
			return 131082;
		//fcoe
		else if(functionType.getValue(functionType.getSelectedIndex()).equalsIgnoreCase("2"))
			return 131083;
		//iscsi
		else if(functionType.getValue(functionType.getSelectedIndex()).equalsIgnoreCase("3"))
			return 131084;
		else
		return -1;
	}
	
	/**
	 * Unchecked gives the same code as "disabled" in determinePersonalityChange, a checked FCoE
	 * control gives 131083 and a checked iSCSI control gives 131084; both control kinds are
	 * accepted because the radio buttons are CheckBox subclasses.
	 */
	private int determinePersonalityChangeOnly(CheckBox checkBox)
	{
		boolean biSCSI = checkBox.equals(enableiSCSI) || checkBox.equals(rbEnableiSCSI);
		
		if(!checkBox.isChecked())
			return 131081;
		else if(checkBox.isChecked() && !biSCSI)
			return 131083;
		else if(checkBox.isChecked() && biSCSI)
			return 131084;
		else
		    return -1;
	}
	
	
	/**
	 * Keeps the previous nparInfo when the port has none; the port parameters themselves must be
	 * non-null.
	 */
	private void setNPARParameters(EthernetAdapter adapter)
	{
		if(adapter.getPortParameters().NparInfo != null)
			nparInfo = adapter.getPortParameters().NparInfo;
	}
	
	/**
	 * Appends one functionType item per capability bit and returns how many were added. Bits 0x1
	 * and 0x2 each add NIC, 0x4 (or 0x20 on Hilda) adds FCoE and 0x8 adds iSCSI; for example, mask
	 * 0x0D adds NIC, FCoE and iSCSI and returns 3. A mask of -1, used when nparInfo is null, sets
	 * every bit and adds four items.
	 */
	int buildFromCapMask(int selectedNPAR,boolean isNPAREnabledPhy0,boolean isNPAREnabledPhy1,int iCapMask)
	{
		int iCount = 0;
		boolean isNPAREnabled;

		// Even function numbers take the port 0 flag and odd ones the port 1 flag.
		if (selectedNPAR % 2 == 0) {
			isNPAREnabled = isNPAREnabledPhy0;
		} else {
			isNPAREnabled = isNPAREnabledPhy1;
		}

		if(isNPAREnabled)
		{
			if((iCapMask&0x1)>0)
			{
				functionType.addItem("NIC", "1");
				++iCount;
			}
			if((iCapMask&0x2)>0)
			{
				functionType.addItem("NIC", "1");
				++iCount;
			}
			if((iCapMask&0x4)>0 || (isHilda && (iCapMask&0x20)>0))
			{
				functionType.addItem("FCoE", "2");
				++iCount;
			}
			if((iCapMask&0x8)>0)
			{
				functionType.addItem("iSCSI", "3");
				++iCount;
			}
		}
		else
		{
			if((iCapMask&0x1)>0)
			{
				functionType.addItem("NIC", "1");
				++iCount;
			}
			if((iCapMask&0x2)>0)
			{
				functionType.addItem("NIC", "1");
				++iCount;
			}
			if((iCapMask&0x4)>0 || (isHilda && (iCapMask&0x20)>0))
			{
				functionType.addItem("FCoE", "2");
				++iCount;
			}
			if((iCapMask&0x8)>0)
			{
				functionType.addItem("iSCSI", "3");
				++iCount;
			}
		}
		
		return iCount;
	}
	
    /**
     * Selects the first item whose text matches ignoring case; with duplicate "NIC" items the
     * first is chosen, and no match leaves the selection unchanged.
     */
    private void setSelectedItem(ListBox combo, String item)
    {
    	for (int i=0;i<combo.getItemCount();i++)
		{
			if (combo.getItemText(i).equalsIgnoreCase(item))
			{
				combo.setSelectedIndex(i);
				break;
			}
		}
    }
    
    /**
     * Set only by the first constructor; the personality-only constructors leave it false.
     */
    boolean isHilda = false;
    
    /**
     * Rebuilds functionType for one partition and preselects its current type.
     */
    private void updateFunctionTypes(int selectedNPAR)
	{
		functionType.clear();
		int iCapMask = -1;
		boolean bNone = true;
		if(nparInfo!=null)
		{
			// The arithmetic shift moves the top byte of reserved2 down, sign-extended.
			int iNoneMask = nparInfo.npar_cfg.np_cfg[selectedNPAR].reserved2;
			iNoneMask = iNoneMask >> 24;
			iCapMask = nparInfo.npar_cfg.np_cfg[selectedNPAR].reserved;
			// The function number itself is used as the mask. For example, function 4 with top
			// byte 0x04 gives 4 & 4 = 4, so "Disabled" is not offered; with top byte 0x01, 4 & 1 =
			// 0 and it is offered.
			bNone = (iNoneMask & selectedNPAR)>0;
			bNone = !bNone;
		}
		
		if (bNone) {
			functionType.addItem("Disabled", "0");
		}
    	
    	// Every listed case does the same work; a function number outside 2 to 7 gets at most the
    	// "Disabled" item and leaves Save's enabled state unchanged.
    	switch(selectedNPAR)
    	{
    		
    		case 2:
    		case 3:
    		{
    			buildFromCapMask(selectedNPAR,isNPAREnabledPhy0,isNPAREnabledPhy1,iCapMask);
    			changePersonality.setEnabled(true);
    			break;
    		}
    		
    		case 4:
    		case 5:
    		{
				buildFromCapMask(selectedNPAR,isNPAREnabledPhy0,isNPAREnabledPhy1,iCapMask);
    			changePersonality.setEnabled(true);
    			break; 
    		}

    		case 6:
    		case 7:
    		{
				buildFromCapMask(selectedNPAR,isNPAREnabledPhy0,isNPAREnabledPhy1,iCapMask);
				changePersonality.setEnabled(true);
    			
    			break;
    		}
    	}
    	// Types outside 0 to 3 leave the list on its first item.
    	if (nparInfo != null) {
			if (nparInfo.npar_pci_cfg.func_cfg[selectedNPAR].func_type == 0) {
    			setSelectedItem(functionType, "Disabled");
    		}
		    else if (nparInfo.npar_pci_cfg.func_cfg[selectedNPAR].func_type == 1) {
			    setSelectedItem(functionType, "NIC");
		    } else if (nparInfo.npar_pci_cfg.func_cfg[selectedNPAR].func_type == 2) {
			    setSelectedItem(functionType, "FCoE");
		    }
		    else if (nparInfo.npar_pci_cfg.func_cfg[selectedNPAR].func_type == 3) {
			    setSelectedItem(functionType, "iSCSI");
		    }
    	}
	}
	
	/**
	 * Returns whether the function supports its protocol: bit 0x8 for functions 4 and 5, bit 0x4
	 * for 6 and 7, and false for any other number. It also sets the control from func_type: type 0
	 * clears it, type 2 on the FCoE control or type 3 on the iSCSI control checks it and records
	 * the cached flag, and any other type leaves it untouched. nparInfo must be non-null.
	 */
	private boolean updateFunctionTypesNonNPAROnly(int selectedPCIfn,CheckBox checkBox)
	{
		
    	int iCapMask = nparInfo.npar_cfg.np_cfg[selectedPCIfn].reserved;
    	boolean bCap=false;
    	boolean biSCSI = checkBox.equals(enableiSCSI) || checkBox.equals(rbEnableiSCSI);
    	
    	// Appends to functionType on every call even though the personality-only layouts do not
    	// display that list.
    	functionType.addItem("Disabled","0");
    	switch(selectedPCIfn)
    	{
    		case 4:
    		case 5:
    			if((iCapMask&0x8)>0)
    			{
    				bCap=true;
    			}
    				break;
    		case 6:
    		case 7:
    			if((iCapMask&0x4)>0)
    		    {
    				bCap=true;
    		    }
    			break;
    	}
    	
    	if (nparInfo.npar_pci_cfg.func_cfg[selectedPCIfn].func_type == 0) {
    		checkBox.setChecked(false);
    	} else if (nparInfo.npar_pci_cfg.func_cfg[selectedPCIfn].func_type == 2 && !biSCSI) {
    		checkBox.setChecked(true);
    		isFCoE=true;
    	} else if (nparInfo.npar_pci_cfg.func_cfg[selectedPCIfn].func_type == 3 && biSCSI) {
    		checkBox.setChecked(true);
    		isiSCSI=true;
    	}
    	return bCap;
	}
    
	/**
	 * Update the panel with the new adapter information.
	 */
	public void updateHeader()
	{
		// Requires m_HeaderPanel, so only the personality-only layouts can call this.
		EthernetAdapter adapter = (EthernetAdapter)m_Adapter;
		if ( adapter != null )
		{
			m_HeaderPanel.setHostName(adapter.getHost().getHostName());
			m_HeaderPanel.setAdapterName(adapter.getHardwareType());
			String ipv4 = adapter.getIPAddr().getDottedIPAddress();
			// If we have auto detection (169.254.x.x) then we have a case
			// of an IP Address that is not set. We want to display this as
			// 0.0.0.0
			m_HeaderPanel.setPortIPAddress( ipv4.startsWith("169.") ?
											"0.0.0.0" : ipv4 );
			m_HeaderPanel.setMAC(adapter.getMACAddress());
			m_HeaderPanel.setPortAlias(adapter.getPortAlias());
			m_HeaderPanel.setPortState(adapter.getLinkStatusString());
			m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
			m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());
			m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());
			m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());
		}

	}

	/**
     * UpdateAlias interface implementation
     * @param iAdapter - Identifies the adapter to be updated by adapter number.
     */
    public void updateAlias(int iAdapter)
    {
    	// Ignores alias updates for other adapter numbers and for non-Ethernet adapters.
    	if ( m_Adapter.isEthernetAdapter() &&
        	 m_Adapter.getAdapterNumber() == iAdapter )
        	m_HeaderPanel.setPortAlias(((EthernetAdapter)m_Adapter).getPortAlias());
    }
    
    // Return the adapter listening.
    public int getAdapterNumber()
    {
    	// Lets the host match alias updates to this panel by adapter number.
    	return m_Adapter.getAdapterNumber();
    }
    /**
     * Wraps a bandwidth-reset request. The sequence number is fixed when the object is built, but
     * security is read at send time, and cleanUp re-enables the buttons without clearing the
     * stored password.
     */
    private class SetNPARBandwidthIssueRequest implements IssueRequest, RestorePanel
	{
		SetNPARParametersRequest nparParametersRequest = null;
		AsyncCallback<PStatus> asyncCallback = null;
		
		SetNPARBandwidthIssueRequest(SetNPARParametersRequest request, AsyncCallback<PStatus> callback)
		{
			nparParametersRequest = request;
			nparParametersRequest.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
			nparParametersRequest.iSequenceNumber = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();
			asyncCallback = callback;
		}
		
		public void issueRequest()
		{
			nparParametersRequest.security = security;
			MainEntryPoint.getService().SetNparConfig(m_Host.getHostName(),
					nparParametersRequest,
               		asyncCallback);
		}
		
		public void cleanUp()
		{
			changePersonality.setEnabled(true);
            enableNPARButton.setEnabled(true);
		}
	}
	

	/**
	 * On status 0, the new flash sequence number is stored before the next queued request is sent,
	 * and that request reads it at send time. Every failure path re-enables both buttons and
	 * leaves the rest of the queue unsent until the next submission clears it.
	 */
	final AsyncCallback<PStatus> callbackResetBandwidth =  new AsyncCallback<PStatus>() {
		public void onFailure(Throwable caught)
		{
			Window.alert("Bandwidth reset failed, RPC failed");
			changePersonality.setEnabled(true);
            enableNPARButton.setEnabled(true);
		}

		public void onSuccess(PStatus status) 
		{
			if (status != null)
			{
				if (status.value.iStatus == 0) 
				{
					((EthernetAdapter) m_Adapter).setFlashSequenceNumber(status.value.iReserved);
					MainEntryPoint.getService().warn("callbackResetBandwidth - OK", CallBackUtil.callBackTrace);
					// This is the only place that advances the queue past its first item.
					if (multipartRequest.hasRequest()) multipartRequest.issueRequest();
				} 
				else if(status.value.iStatus == -2)
				{
					Window.alert(getMessageKey("MSG_RESET_BW_INVALID_SEQ"));
					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(),
		  						  m_Adapter.getAdapterNumber(),((EthernetAdapter) m_Adapter).callbackGetFlashSequence);
					changePersonality.setEnabled(true);
		            enableNPARButton.setEnabled(true);
				}
				else if (status.value.iStatus == -3)
				{
					m_Host.setEthernetSecurityContext(null);
					Window.alert(getMessageKey("MSG_RESET_BW_INVALID_PWD"));
					changePersonality.setEnabled(true);
		            enableNPARButton.setEnabled(true);
				}
				else 
				{
					Window.alert("Bandwidth reset failed, status= "+status.value.iStatus);
					changePersonality.setEnabled(true);
		            enableNPARButton.setEnabled(true);
				}
			}
			else 
			{
				Window.alert("Bandwidth reset failed, status = unknown");
				changePersonality.setEnabled(true);
	            enableNPARButton.setEnabled(true);
			}
		}
	};
	
	
	/**
	 * Builds a bandwidth reset request for the partition function of the given physical port.
	 */
	public SetNPARParametersRequest buildBandwidthResetRequest(int phyPort) 
	{
		// Maps a physical port to the function whose bandwidth is reset: on Hilda, port 0 gives 6
		// and port 1 gives 7; otherwise port 0 gives 2 and port 1 gives 3.
		int pciFunction = (isHilda) ? 
				((phyPort == 0) ? 6 : 7) :
				((phyPort == 0) ? 2 : 3);
		return buildBandwidthResetRequestPCI(pciFunction);
	}
	
	/**
	 * Builds a request that sets the given PCI function's bandwidth to 0-100.
	 */
	public SetNPARParametersRequest buildBandwidthResetRequestPCI(int pciFunction) 
	{
		// Edits the adapter's cached NparInfo in place, then sends the whole structure. npar_map
		// is rebuilt by OR-ing NPARPortMasks for each configured NIC function, so keys 4 and 6
		// give masks[4] | masks[6]. The target function's min_bw is set to 0 and max_bw to 100. An
		// NPAR config must exist.
		NPARConfiguration config = (((EthernetAdapter)m_Adapter).getNparConfig());
		((EthernetAdapter)m_Adapter).getPortParameters().NparInfo.npar_cfg.npar_map = 0;
		Map<Integer, String> map = config.getConfiguredNICFunctions();
		Iterator<Integer> iMap = map.keySet().iterator();
		while(iMap.hasNext()) 
		{
			Integer key = iMap.next();
			((EthernetAdapter)m_Adapter).getPortParameters().NparInfo.npar_cfg.npar_map |= NPARConfiguration.NPARPortMasks[key.intValue()];
		}
		((EthernetAdapter)m_Adapter).getPortParameters().NparInfo.npar_cfg.np_cfg[pciFunction].min_bw = 0;
		((EthernetAdapter)m_Adapter).getPortParameters().NparInfo.npar_cfg.np_cfg[pciFunction].max_bw = 100;
		// The sequence number and security are not set here; SetNPARBandwidthIssueRequest fills
		// them in.
		SetNPARParametersRequest request = new SetNPARParametersRequest();
		request.NpararamsData = ((EthernetAdapter)m_Adapter).getPortParameters().NparInfo;
		request.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
		request.iReserved1=2;
		request.iReserved2=4;
		request.iAdapter = m_Adapter.getAdapterNumber();
		return request;
	}
	
	/**
	 * Looks up text through MainEntryPoint with this adapter, so the wording can vary by adapter.
	 */
	public String getMessageKey(String message) {
		return MainEntryPoint.getNPARString(m_Adapter, message);
	}
}
