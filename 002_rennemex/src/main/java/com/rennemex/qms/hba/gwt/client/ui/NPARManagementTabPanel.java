/*
 * Builds and drives a GWT tab panel for viewing and editing an Ethernet adapter's NPAR partitions:
 * per-function bandwidth limits, eSwitch options, statistics tabs and a chart of bandwidth per
 * physical port. The adapter's current parameters (nparParams) are cloned into a working copy
 * (changedParameters) that the widgets edit; a save sends that copy to the service, and only a
 * status of 0 copies it back over nparParams. The partition picklist stores each function number
 * as the item value, and that number indexes every per-function array. SAN, FCoE and iSCSI shares
 * pushed in through updateSANBandwidthPercentage scale the chart values and the Mbps labels for
 * physical ports 1 and 2.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.cellview.client.TextHeader;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.view.client.ListDataProvider;
import com.google.gwt.widgetideas.client.Spinner;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.BandwidthAllocation;
import com.rennemex.qms.hba.gwt.client.ESwitchSettingsToFile;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.EthernetDCBXTLV;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.UpdateTLV;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_cfg_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_cfg_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_glb_stats_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_policy_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_prop_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_pstats_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_func_cfg_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_ifvers_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_pci_cfg_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_pci_func_cfg_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_pm_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.QPieChart.ChartConfig;
import com.rennemex.qms.hba.gwt.client.ui.schultz.DCBXTLVTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NPARManagementTabPanel extends VerticalPanel implements UpdateAlias, UpdateTLV {

	
	/**
	 * Sentinel that setCheckBox treats as "feature not available": the box is cleared, disabled
	 * and titled accordingly.
	 */
	public static final int UNSUPPORTED  = -1;
	
    private Adapter m_Adapter;
    
    private Host m_Host;
    
    AdapterInfoTopPanel m_HeaderPanel = null;
	
    /**
     * Only label3 is created here; label1 and label2 stay null until init() builds them from
     * localized messages.
     */
    Label label1, label2, label3 = new Label("NIC Partition Port Mirroring");
    
    HorizontalPanel selectNPARPanel = new HorizontalPanel();
    
		SANsurferStaticLabel selectNPARLabel = new SANsurferStaticLabel();

		ListBox selectNPARList = new ListBox();
    
    
    SANsurferButton saveSettingsButton = new SANsurferButton();
    SANsurferButton restoreSettingsButton = new SANsurferButton();
		
		NPARConfigTabPanel panel = null;
		
		HorizontalPanel infoAndGraphPanel = new HorizontalPanel();

				VerticalPanel informationPanel = new VerticalPanel();

						SansurferBoxPanel generalPanel = new SansurferBoxPanel();
		
				    HorizontalPanel infoPanel1 = new HorizontalPanel();
				
				    	SANsurferStaticLabel defaultMACAddressLabel = new SANsurferStaticLabel();
				
				    	SANsurferValueLabel defaultMACAddress = new SANsurferValueLabel();
				    	
				    	SANsurferStaticLabel locationLabel = new SANsurferStaticLabel();
				
				    	SANsurferValueLabel location = new SANsurferValueLabel();
				    	
				    HorizontalPanel infoPanel2 = new HorizontalPanel();
				    
				    	SANsurferStaticLabel pciFunctionNumberLabel = new SANsurferStaticLabel();
				
				    	SANsurferValueLabel pciFunctionNumber = new SANsurferValueLabel();
				
				    	SANsurferStaticLabel phyPortLabel = new SANsurferStaticLabel();
				
				    	SANsurferValueLabel phyPort = new SANsurferValueLabel();
				
				    HorizontalPanel infoPanel3 = new HorizontalPanel();
				    
				    	SANsurferStaticLabel minimumBWLabel = new SANsurferStaticLabel();
				
				    	/**
				    	 * Spinners start at 0 and 100 within a 0..100 range; updateInformation
				    	 * later lowers the minimum spinner's upper bound so partitions on one
				    	 * physical port cannot claim more than 100 percent in total.
				    	 */
				    	QValueSpinner minimumBW = new QValueSpinner(0L, 0, 100);
				
				    	SANsurferStaticLabel maximumBWLabel = new SANsurferStaticLabel();
				
				    	QValueSpinner maximumBW = new QValueSpinner(100L, 0, 100);
				
				    	SANsurferValueLabel minimumBWMBPSLabel = new SANsurferValueLabel();
				    	
				    	SANsurferValueLabel maximumBWMBPSLabel = new SANsurferValueLabel();
		
				HorizontalPanel graphPanel = new HorizontalPanel();
		
						QPieChart pieChart = null;
		
						NPARBarChart nparBarChart = null;
		
						CellTable<BandwidthConfiguration> table = null;
						
		ESwitchConfigPanel eSwitchConfigPanel = null;
		
		ESwitchConfigPanel eSwitchGlobalConfigPanel= null;
				
				HorizontalPanel configPanel1 = new HorizontalPanel();
		    
    			SANsurferStaticLabel eSwitchInstanceLabel = new SANsurferStaticLabel();
    
    			SANsurferValueLabel eSwitchInstance = new SANsurferValueLabel();
    
    			SANsurferStaticLabel vlanIDLabel = new SANsurferStaticLabel();
    
    			/**
    			 * VLAN id range 0..4095; handleSaveESwitchButtonClick reads this box's text with
    			 * Integer.parseInt, so non-numeric text throws there.
    			 */
    			QValueSpinner vlanID = new QValueSpinner(0L, 0, 4095);
    		
    			HorizontalPanel configPanel3 = new HorizontalPanel();
    			
	    			CheckBox changeOperatingMACAddr = new CheckBox();
	    			CheckBox modifyMACAntiSpoof = new CheckBox();
	
		    	HorizontalPanel configPanel5 = new HorizontalPanel();
		    	
		    		CheckBox promiscuousMode = new CheckBox();
		    	
		    SansurferBoxPanel portMirroringPanel = new SansurferBoxPanel();
			    
		    	HorizontalPanel portMirroringHPanel = new HorizontalPanel();	
		    	
			    	SANsurferStaticLabel destPortLabel = new SANsurferStaticLabel();
			    	
			    	ListBox destinationPort = new ListBox();
			    	
			ESwitchStatisticsTabPanel statsPanel = null;

		DecoratedTabPanel tabs = new DecoratedTabPanel();

		DecoratedTabPanel subTabs = new DecoratedTabPanel();

				HorizontalPanel buttonPanel1 = new HorizontalPanel();
				
					SANsurferButton saveGeneralButton = new SANsurferButton();
					
					SANsurferButton cancelGeneralButton = new SANsurferButton();
					
					SANsurferButton showGraphButton = new SANsurferButton();
					
					SANsurferButton hideGraphButton = new SANsurferButton();
				
				HorizontalPanel buttonPanel2 = new HorizontalPanel();
				
					SANsurferButton saveESwitchButton = new SANsurferButton();
					
					SANsurferButton cancelESwitchButton = new SANsurferButton();
			    	
		NPAReSwitchGlobalStatsTabPanel globalStatsPanel = null;			
	 
		/**
		 * MAC address to location text, filled by updateLocationsNPAR and read by
		 * updateInformation; a MAC with no entry shows a null location.
		 */
		Map<String, String> locations = new HashMap<String, String>();
		
	 	/**
	 	 * Parameters last read from or successfully written to the adapter; edits never touch it
	 	 * directly, and save handlers compare against it to find changes.
	 	 */
	 	private NPARParameters nparParams = null;
		
		/**
		 * Working copy edited by the spinners, checkboxes and restore; rebuilt from its source at
		 * the end of every updateInformation call, so switching partition or cancelling discards
		 * pending edits.
		 */
		private NPARParameters changedParameters = null;
		
		/**
		 * Shared list reused by findBWConfiguration, which clears it on every call, so any list it
		 * returned earlier changes with the next call.
		 */
		private List<ChartConfig> bwConfiguration  = new ArrayList<ChartConfig>();
		
		private List<BandwidthConfiguration> tableValues;
		
		private VerticalPanel chartTableVP = new VerticalPanel();
		
		private ListDataProvider<BandwidthConfiguration> dataProvider;
		
		private ListBox physicalPorts = new ListBox();
		
		/**
		 * SAN, FCoE and iSCSI slices for each physical port; updateSANBandwidthPercentage sets all
		 * three of a port together, so a non-null SAN slice means the FCoE and iSCSI slices of
		 * that port are set too.
		 */
		private BandwidthConfiguration sanBWfromTLVPort1 = null;
		
		private BandwidthConfiguration fcoeBWfromTLVPort1 = null;
		
		private BandwidthConfiguration iscsiBWfromTLVPort1 = null;
		
		private BandwidthConfiguration sanBWfromTLVPort2 = null;
		
		private BandwidthConfiguration fcoeBWfromTLVPort2 = null;
		
		private BandwidthConfiguration iscsiBWfromTLVPort2 = null;
		private AutomationTestDriver testDriver   =   AutomationTestDriver.get( ) ;
		
	
		/**
		 * DCBX panels created by findETSByFCoE (Fibre side) and findETSByNIC (Ethernet side) as
		 * bandwidth data sources for ports 1 and 2.
		 */
		DCBXTLVTabPanel dataSourcePort1;
		DCBXTLVTabPanel dataSourcePort2;
		
		EthernetDCBXTLV ethDataSourcePort1;
		EthernetDCBXTLV ethDataSourcePort2;
		
		/**
		 * When false, bandwidth spinners are disabled, Save and Cancel are hidden and the
		 * statistics tabs are not created.
		 */
		boolean isEditable = true;
	 
    /**
     * The adapter must be an EthernetAdapter; a failed cast or any exception from init is printed
     * and the panel is left partly built.
     */
    public NPARManagementTabPanel(Adapter adapter)
    {
    	try {
	    	m_Adapter = adapter;
	    	m_Host = adapter.getHost();

	    	nparParams = ((EthernetAdapter) m_Adapter).getPortParameters().NparInfo;
	    	
	        init();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Same as the one-argument constructor but sets isEditable first, because init reads it while
     * building widgets.
     */
    public NPARManagementTabPanel(Adapter adapter, boolean isEditable)
    {
    	try {
    		this.isEditable = isEditable;
	    	m_Adapter = adapter;
	    	m_Host = adapter.getHost();

	    	nparParams = ((EthernetAdapter) m_Adapter).getPortParameters().NparInfo;
	    	
	        init();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Builds the whole panel; the NPAR-specific tabs are added only when the adapter reports NPAR
     * as enabled, otherwise only the header and the Configuration tab appear.
     */
    public void init()
    {
        if (m_Adapter != null) {
        	label1 = new Label(getMessageKey("NPAR_HEADER_INFO_CONFIG"));
        	label2 = new Label(getMessageKey("NPAR_HEADER_ESWITCH"));
        	
        	// Registering with the host makes it call updateAlias and the
        	// updateSANBandwidthPercentage methods on this panel.
        	m_Host.registerPortAliasFeatures(this);
        	
			m_Host.registerTLVUpdate(this);
        	

            ScrollPanel tabsSP = new ScrollPanel();
            tabsSP.setSize("100%", "100%");
        	ScrollPanel sp = new ScrollPanel();
        	sp.setSize("100%", "100%");
        	
        	this.setSize("98%", "98%");
            m_HeaderPanel = new AdapterInfoTopPanel( //pass flags depending on the features supported by the Adapter object
                    m_Adapter.isEthernetAdapter(),
                    m_Adapter.isiSCSIAdapter(),
                    true,
                    false,
                    false);
            add(m_HeaderPanel);
            
            panel = new NPARConfigTabPanel(m_Adapter, isEditable);

        	tabs.add(panel, "Configuration");
        	
        	tabs.setAnimationEnabled(true);
        	tabs.setSize("95%", "420px");
        	
        	// Tries to locate SAN bandwidth sources before the management widgets are built, so
        	// the first Mbps labels can use them when they are already known.
        	NPARConfiguration config = ((EthernetAdapter) m_Adapter).getNparConfig();
        	if (config != null && config.isNPAREnabled()) {       	
            	//General
				registerTLV();
    	        infoAndGraphPanel.setWidth("100%");
    	        infoAndGraphPanel.add(informationPanel);
    			tabs.add(infoAndGraphPanel, "Management");
    	
    			selectNPARLabel.setText(getMessageKey("NPAR_LABEL_SELECT"));
    				
    			//populate the picklist with the configured NIC functions; the first one is shown initially
    	        Map<Integer, String> map = config.getConfiguredNICFunctions();
    	        // Keys are function numbers; each becomes a picklist item whose value is the
    	        // number as text. firstPartition keeps the first key seen, or -1 when the map is
    	        // empty, in which case the later updateInformation call fails inside its own catch
    	        // block.
    	        Iterator<Integer> iMap  = map.keySet().iterator();
    	        Integer key = null;
    	        Integer firstPartition = -1;
    	        while ( iMap.hasNext() ) {
						key = iMap.next();
						
						if (firstPartition == -1) 
							firstPartition = key;
						
						selectNPARList.addItem(map.get(key), String.valueOf(key));
				}

    	        //add it to the panel
    			selectNPARPanel.add(selectNPARLabel);
    			selectNPARPanel.add(selectNPARList);
    			
    			// On a new selection the General and eSwitch views reload from the pending working
    			// copy rather than from nparParams, then the statistics and eSwitch panels follow
    			// the same function number.
    			selectNPARList.addChangeHandler(new ChangeHandler(){
							@Override
							public void onChange(ChangeEvent event) {
								updateInformation(Integer.parseInt(selectNPARList.getValue(selectNPARList.getSelectedIndex())), changedParameters, true, true);
								if (statsPanel != null) statsPanel.reconfigurePortStats(Integer.parseInt(selectNPARList.getValue(selectNPARList.getSelectedIndex())));
								// The eSwitch panel is told about the selected function only on
								// Linux hosts.
								if (eSwitchConfigPanel != null && m_Host.isLinuxHost()) {
									eSwitchConfigPanel.setSelectedFunction(Integer.parseInt(selectNPARList.getValue(selectNPARList.getSelectedIndex())));
								}
							}});
    			selectNPARPanel.setWidth("100%");
    			selectNPARPanel.setCellWidth(selectNPARLabel, "60%");
    			selectNPARPanel.setCellWidth(selectNPARList, "40%");
    			
    			informationPanel.add(selectNPARPanel);
    			
    			//Information panel.
  	        
  				label1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
  				label2.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
  				label3.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
  					
  				defaultMACAddressLabel.setText("Default MAC Address: ");
  					
  				locationLabel.setText("Location: ");
  					
  				infoPanel1.add(defaultMACAddressLabel);
  				infoPanel1.add(defaultMACAddress);
  				infoPanel1.add(locationLabel);
  				infoPanel1.add(location);
  	        
  				infoPanel1.setWidth("100%");
  				infoPanel1.setCellWidth(defaultMACAddressLabel, "25%");
  				infoPanel1.setCellWidth(defaultMACAddress, "25%");
    			infoPanel1.setCellWidth(locationLabel, "25%");
    			infoPanel1.setCellWidth(location, "25%");
    			
    			pciFunctionNumberLabel.setText("PCI Function Number: ");
  					
    			phyPortLabel.setText("Phy Port: ");
  					
    			infoPanel2.add(pciFunctionNumberLabel);
    			infoPanel2.add(pciFunctionNumber);
    			infoPanel2.add(phyPortLabel);
    			infoPanel2.add(phyPort);
      	        
    			infoPanel2.setWidth("100%");
    			infoPanel2.setCellWidth(pciFunctionNumberLabel, "25%");
    			infoPanel2.setCellWidth(pciFunctionNumber, "25%");
    			infoPanel2.setCellWidth(phyPortLabel, "25%");
    			infoPanel2.setCellWidth(phyPort, "25%");
    			
    			minimumBWLabel.setText("Minimum Bandwidth (%): ");

    			maximumBWLabel.setText("Maximum Bandwidth (%): ");

    			// Step of 1 keeps the spinners on whole percentages, which formatBandwidth parses
    			// as int.
    			minimumBW.getSpinner().setMinStep(1);
    			
    			maximumBW.getSpinner().setMinStep(1);
    			
    			if(isEditable) {
	    			// Raising the minimum above the maximum pulls the maximum up too. Example:
	    			// maximum 40, minimum spun to 60, so the maximum box, spinner and stored
	    			// max_bw all become 60 before the new min_bw is stored.
	    			minimumBW.getSpinner().addSpinnerListener(new SpinnerListener(){
							@Override
							public void onSpinning(long value) {
								int iMinBW = formatBandwidth(minimumBW.getTextBox().getText());
								int iMaxBW = formatBandwidth(maximumBW.getTextBox().getText());
							   	if (iMinBW > iMaxBW) {
							    	iMaxBW = iMinBW;  /* keep the maximum at least at the minimum */
									maximumBWMBPSLabel.setText(convertPercentageToBPS(iMaxBW));
							       changedParameters.npar_cfg.np_cfg[getSelectedNPAR()].max_bw = iMaxBW;
									maximumBW.getTextBox().setText(String.valueOf(formatBandwidth(iMaxBW)));
									maximumBW.getSpinner().setValue((long) iMaxBW, false);
							   	}  
								// The Mbps label uses the spinner value while min_bw is taken from
								// the text box; both are expected to agree after a spin.
								minimumBWMBPSLabel.setText(convertPercentageToBPS(value));
						       changedParameters.npar_cfg.np_cfg[getSelectedNPAR()].min_bw = formatBandwidth(minimumBW.getTextBox().getText());
							}});
    			
	    			// The maximum can never drop below the current minimum: with minimum 50,
	    			// spinning the maximum down to 45 puts it back to 50.
	    			maximumBW.getSpinner().addSpinnerListener(new SpinnerListener(){
							@Override
							public void onSpinning(long value) {
								int iMinBW = formatBandwidth(minimumBW.getTextBox().getText());
								int iMaxBW = formatBandwidth(maximumBW.getTextBox().getText());
								if (iMinBW > iMaxBW)  /* keep the maximum at least at the minimum */
								{
									iMaxBW = iMinBW; 
									maximumBW.getTextBox().setText(String.valueOf(formatBandwidth(iMaxBW)));
									maximumBW.getSpinner().setValue((long) iMaxBW, false);
								}
								maximumBWMBPSLabel.setText(convertPercentageToBPS(iMaxBW));
								changedParameters.npar_cfg.np_cfg[getSelectedNPAR()].max_bw = iMaxBW;
							}});    		
    			} else {
    				// Read-only mode disables both the arrows and the text box of each spinner.
    				minimumBW.getSpinner().setEnabled(false);
    				minimumBW.getTextBox().setEnabled(false);
    				maximumBW.getSpinner().setEnabled(false);
    				maximumBW.getTextBox().setEnabled(false);
    			}
    			
    			infoPanel3.add(minimumBWLabel);
    			infoPanel3.add(minimumBW);
    			infoPanel3.add(minimumBWMBPSLabel);
    			infoPanel3.add(maximumBWLabel);
    			infoPanel3.add(maximumBW);
    			infoPanel3.add(maximumBWMBPSLabel);
      	        
    			infoPanel3.setWidth("100%");
    			infoPanel3.setCellWidth(minimumBWLabel, "20%");
    			infoPanel3.setCellWidth(minimumBW, "10%");
    			infoPanel3.setCellWidth(minimumBWMBPSLabel, "20%");
    			infoPanel3.setCellWidth(maximumBWLabel, "20%");
    			infoPanel3.setCellWidth(maximumBW, "10%");
    			infoPanel3.setCellWidth(maximumBWMBPSLabel, "20%");
    			
    			generalPanel.add(label1);
    	        
    			generalPanel.add(infoPanel1);
    			generalPanel.add(infoPanel2);
    			generalPanel.add(infoPanel3);
    			generalPanel.add(buttonPanel1);
    	        
    			generalPanel.setHeight("275px");
    			
    			sp.add(generalPanel);
    			subTabs.add(sp, "General");
    	        
    			// eSwitch tabs depend on host type: on XEN hosts a global eSwitch tab is added
    			// only for P3P adapters that are not Helga, and the per-function tab always; on
    			// other non-Windows hosts only the per-function tab, again only for P3P non-Helga;
    			// Windows hosts get neither.
    			if (((EthernetAdapter) m_Adapter).isNparESwtichConfigSupported()) {
    				if (m_Host.isXENHost()) {
    					if (MainEntryPoint.isP3PAdapter(m_Adapter) && !MainEntryPoint.isHelgaAdapter(m_Adapter)) { 
	    					eSwitchGlobalConfigPanel = new ESwitchConfigPanel(true, true, (EthernetAdapter) m_Adapter, nparParams, this, isEditable);
	    					tabs.add(eSwitchGlobalConfigPanel, "eSwitch");
    					}

						eSwitchConfigPanel = new ESwitchConfigPanel(false, false, (EthernetAdapter) m_Adapter, nparParams, this, isEditable);
						subTabs.add(eSwitchConfigPanel, "eSwitch");
    				} else if (!m_Host.isWindowsHost()) {
    					if (MainEntryPoint.isP3PAdapter(m_Adapter) && !MainEntryPoint.isHelgaAdapter(m_Adapter)) { 
	    					eSwitchConfigPanel = new ESwitchConfigPanel(true, false, (EthernetAdapter) m_Adapter, nparParams, this, isEditable);
	    					subTabs.add(eSwitchConfigPanel, "eSwitch");
    					}
    				}
    			}

    			// Port Mirroring
    			    	
    			destPortLabel.setText("Destination Port: ");
    			
    			// The destination list only ever holds "None" and updateInformation disables it,
    			// so port mirroring is shown but cannot be changed here.
    			destinationPort.addItem("None");
    			
		      portMirroringPanel.add(label3);
		      
		      portMirroringHPanel.add(destPortLabel);
		      portMirroringHPanel.add(destinationPort);
		      
  			  portMirroringPanel.add(portMirroringHPanel);
  			  portMirroringPanel.setCellWidth(portMirroringHPanel, "800px");
    			
      			portMirroringPanel.setHeight("400px");
    			
    	        subTabs.selectTab(0);
    	        subTabs.setSize("98%", "340px");
    	        
    	        
    	        saveGeneralButton.setText("Save");
    	        
    	        cancelGeneralButton.setText("Cancel");
    	        
    	        buttonPanel1.setWidth("100%");
    	        
    	        buttonPanel1.add(saveGeneralButton);  
    	        buttonPanel1.add(cancelGeneralButton);
				saveGeneralButton.setVisible(isEditable);
				cancelGeneralButton.setVisible(isEditable);
  	        
    	        buttonPanel1.setCellHorizontalAlignment(saveGeneralButton, HasHorizontalAlignment.ALIGN_CENTER);
    	        buttonPanel1.setCellVerticalAlignment(saveGeneralButton, HasVerticalAlignment.ALIGN_MIDDLE);
    	        buttonPanel1.setCellHorizontalAlignment(cancelGeneralButton, HasHorizontalAlignment.ALIGN_CENTER);
    	        buttonPanel1.setCellVerticalAlignment(cancelGeneralButton, HasVerticalAlignment.ALIGN_MIDDLE);
    	        
    	        this.setCellHorizontalAlignment(buttonPanel1, HasHorizontalAlignment.ALIGN_CENTER);
    	        this.setCellVerticalAlignment(buttonPanel1, HasVerticalAlignment.ALIGN_MIDDLE);
    	        
    	        // Save opens the persistence dialog, which then sends the request; Cancel reloads
    	        // the General values for the selected partition from the adapter.
    	        saveGeneralButton.addClickHandler(new ClickHandler(){

    						@Override
    						public void onClick(ClickEvent event) {
    							handleSaveButtonClick();
    						}});

    	        cancelGeneralButton.addClickHandler(new ClickHandler(){

    						@Override
    						public void onClick(ClickEvent event) {
    							handleCancelGeneralOnClick();
    						}});
    	        
    	        showGraphButton.addClickHandler(new ClickHandler(){
    	        	@Override
					public void onClick(ClickEvent event) {
    					handleShowGraphOnClick();
    				}});
    	        
    	        hideGraphButton.addClickHandler(new ClickHandler(){
    	        	@Override
	        		public void onClick(ClickEvent event) {
    	        		handleHideGraphOnClick();
    	        	}});

    	        if (isEditable && ((EthernetAdapter) m_Adapter).isNparESwtichStatsSupported() && SupportedAgentVersions.checkNICStatsSupportVersion(m_Host)
   			        	  && !(m_Host.isWindowsHost() && MainEntryPoint.isHildaAdapter(m_Adapter))){ // statistics are not shown for Hilda adapters on Windows hosts
    	        	statsPanel = new ESwitchStatisticsTabPanel(m_Adapter);
    	        	subTabs.add(statsPanel, "Statistics");
					
					globalStatsPanel = new NPAReSwitchGlobalStatsTabPanel((EthernetAdapter) m_Adapter);
					
	        		tabs.add(globalStatsPanel, "Global Statistics");
    	        }
    	        
    	        subTabs.setAnimationEnabled(true);
    	        
    	        informationPanel.add(subTabs);
    			
    				
    	        showGraphButton.setText("<<");
    	        showGraphButton.setTitle("View graphical interface"); //tooltip
    	        showGraphButton.setSize("85%", "10%");
    	        
    			// Show and hide buttons swap the information panel and the chart panel in the same
    			// slot of infoAndGraphPanel.
    			infoAndGraphPanel.add(showGraphButton);
    			
    	        graphPanel.setWidth("100%");
    	        // Stays hidden until handleShowGraphOnClick makes it visible.
    	        graphPanel.setVisible(false);
    	        
    	        
    	        hideGraphButton.setText(">>");
    	        hideGraphButton.setTitle("Hide graphical interface");
    	        hideGraphButton.setSize("80%", "8%");
    	        hideGraphButton.setVisible(false);
    	        
    	        infoAndGraphPanel.setCellWidth(informationPanel, "95%");
    	        
    	        infoAndGraphPanel.setCellWidth(showGraphButton, "5%");
    	        infoAndGraphPanel.setCellHorizontalAlignment(showGraphButton, HasHorizontalAlignment.ALIGN_CENTER);
    	        infoAndGraphPanel.setCellVerticalAlignment(showGraphButton, HasVerticalAlignment.ALIGN_MIDDLE);
    	        
    	        informationPanel.setSpacing(8);

    	        // Must run before updateInformation, which reads the locations map to fill the
    	        // Location label.
    	        updateLocationsNPAR();
    	        
    	        // Shows the first configured partition; the selection index of the picklist
    	        // defaults to its first item, which matches firstPartition.
    	        updateInformation(firstPartition, nparParams, true, true);
    	        
    	        // Rebuilt here as a fresh clone of the adapter parameters, so edits start from the
    	        // stored values even though updateInformation above already set one.
    	        changedParameters = new NPARParameters();
    	        cloneNPARParameters(nparParams, changedParameters);
        	}
        	
			// Configuration stays the initial tab whether or not the NPAR tabs were added.
			tabs.selectTab(0);
        	
			tabsSP.add(tabs);
			add(tabsSP);

            this.setCellHeight(m_HeaderPanel, "15%");
            this.setCellHeight(tabsSP, "85%");
            
  
            
            this.setSpacing(8);
            
            // Fills the header from the adapter; runs for every adapter, NPAR enabled or not.
            updateHeader();

            // Runs last so every widget it registers already exists.
            attachIds();
        }
    }
    
	/**
     * Attach element ids for the automation test driver after the widgets have been initialized
     */
    private void attachIds() {    	
    	// Registers the picklist, spinner boxes, spinner arrows and Save button under fixed keys
    	// with a common prefix, only when the automation driver is enabled.
    	if(testDriver.isAutomationEnabled()){
    		Map<String, Widget> widgetMap = new HashMap<String,Widget>();
    		widgetMap.put("partitionList", selectNPARList);
    		widgetMap.put("minimumBW", minimumBW.getTextBox());
    		widgetMap.put("minimumBW_incr", minimumBW.getSpinner().getIncrementArrow());
    		widgetMap.put("minimumBW_decr", minimumBW.getSpinner().getDecrementArrow());
    		widgetMap.put("maximumBW", maximumBW.getTextBox());
    		widgetMap.put("maximumBW_incr", maximumBW.getSpinner().getIncrementArrow());
    		widgetMap.put("maximumBW_decr", maximumBW.getSpinner().getDecrementArrow());
    		widgetMap.put("saveBW", saveGeneralButton);
    		testDriver.attachIdForElements("sahi_npar_", widgetMap);
    	}
    }

	/**
	 * Copies every field of src into dest, creating new sub-objects in dest for each struct and
	 * array element. dest must already hold arrays at least as long as the source's, since
	 * cloneArray writes into them element by element. Used both to make the working copy and,
	 * after a successful save, to copy it back over nparParams.
	 */
	public void cloneNPARParameters(NPARParameters src, NPARParameters dest) {

		// Replacing the sub-object rather than writing into the existing one means earlier
		// references to dest.npar_pci_cfg keep the old values.
		dest.npar_pci_cfg = new NPAR_pci_cfg_s();
		dest.npar_pci_cfg.op_type = src.npar_pci_cfg.op_type;
		dest.npar_pci_cfg.npar_cap = src.npar_pci_cfg.npar_cap;
		dest.npar_pci_cfg.pcfg_datap_high = src.npar_pci_cfg.pcfg_datap_high;
		dest.npar_pci_cfg.pcfg_datap_low = src.npar_pci_cfg.pcfg_datap_low;
		dest.npar_pci_cfg.rsvdp_high = src.npar_pci_cfg.rsvdp_high;
		dest.npar_pci_cfg.rsvdp_low = src.npar_pci_cfg.rsvdp_low;
		dest.npar_pci_cfg.reserved = src.npar_pci_cfg.reserved;
		dest.npar_pci_cfg.reserved2 = src.npar_pci_cfg.reserved2;
		
		cloneArray(src.acReserved, dest.acReserved, src.acReserved.length);
		
		dest.reserved = src.reserved;
		dest.reserved2 = src.reserved2;
		
		// Each PCI function entry is rebuilt, including its MAC bytes and padding arrays.
		for (int i = 0; i < src.npar_pci_cfg.func_cfg.length; i++) {
			
			dest.npar_pci_cfg.func_cfg[i] = new NPAR_pci_func_cfg_s();
			dest.npar_pci_cfg.func_cfg[i].func_type = src.npar_pci_cfg.func_cfg[i].func_type; 
			dest.npar_pci_cfg.func_cfg[i].func_id = src.npar_pci_cfg.func_cfg[i].func_id; 
			dest.npar_pci_cfg.func_cfg[i].min_bw = src.npar_pci_cfg.func_cfg[i].min_bw; 
			dest.npar_pci_cfg.func_cfg[i].max_bw = src.npar_pci_cfg.func_cfg[i].max_bw; 
			
			cloneArray(src.npar_pci_cfg.func_cfg[i].def_mac_addr, dest.npar_pci_cfg.func_cfg[i].def_mac_addr, src.npar_pci_cfg.func_cfg[i].def_mac_addr.length);
			
			cloneArray(src.npar_pci_cfg.func_cfg[i].pad, dest.npar_pci_cfg.func_cfg[i].pad, src.npar_pci_cfg.func_cfg[i].pad.length);
			
			dest.npar_pci_cfg.func_cfg[i].port_num = src.npar_pci_cfg.func_cfg[i].port_num;
			dest.npar_pci_cfg.func_cfg[i].pcfg_datap_high = src.npar_pci_cfg.func_cfg[i].pcfg_datap_high;
			dest.npar_pci_cfg.func_cfg[i].pcfg_datap_low = src.npar_pci_cfg.func_cfg[i].pcfg_datap_low;
			dest.npar_pci_cfg.func_cfg[i].rsvdp_high = src.npar_pci_cfg.func_cfg[i].rsvdp_high;
			dest.npar_pci_cfg.func_cfg[i].rsvdp_low = src.npar_pci_cfg.func_cfg[i].rsvdp_low;
			
			cloneArray(src.npar_pci_cfg.func_cfg[i].acReserved, dest.npar_pci_cfg.func_cfg[i].acReserved, src.npar_pci_cfg.func_cfg[i].acReserved.length);
			
			dest.npar_pci_cfg.func_cfg[i].reserved = src.npar_pci_cfg.func_cfg[i].reserved;
			dest.npar_pci_cfg.func_cfg[i].reserved2 = src.npar_pci_cfg.func_cfg[i].reserved2;
			
		}
		
		cloneArray(src.npar_pci_cfg.acReserved, dest.npar_pci_cfg.acReserved, src.npar_pci_cfg.acReserved.length);
		
		dest.npar_cfg = new NPAR_cfg_s();
		dest.npar_cfg.op_type = src.npar_cfg.op_type;
		dest.npar_cfg.cfg_flag = src.npar_cfg.cfg_flag;
		dest.npar_cfg.npar_map = src.npar_cfg.npar_map;
		dest.npar_cfg.ncfg_datap_high = src.npar_cfg.ncfg_datap_high;
		dest.npar_cfg.ncfg_datap_low = src.npar_cfg.ncfg_datap_low;
		dest.npar_cfg.rsvdp_high = src.npar_cfg.rsvdp_high;
		dest.npar_cfg.rsvdp_low = src.npar_cfg.rsvdp_low;
		dest.npar_cfg.reserved = src.npar_cfg.reserved;
		dest.npar_cfg.reserved2 = src.npar_cfg.reserved2;
		
		// The per-function config loop is bounded by the PCI function count, so np_cfg must be at
		// least that long in both objects.
		for (int i = 0; i < src.npar_pci_cfg.func_cfg.length; i++) {
			
			dest.npar_cfg.np_cfg[i] = new NPAR_func_cfg_s();
			
			dest.npar_cfg.np_cfg[i].func_id = src.npar_cfg.np_cfg[i].func_id; 
			dest.npar_cfg.np_cfg[i].op_mode = src.npar_cfg.np_cfg[i].op_mode; 
			dest.npar_cfg.np_cfg[i].port_num = src.npar_cfg.np_cfg[i].port_num; 
			
			dest.npar_cfg.np_cfg[i].fw_capab = src.npar_cfg.np_cfg[i].fw_capab;
			dest.npar_cfg.np_cfg[i].min_bw = src.npar_cfg.np_cfg[i].min_bw;
			dest.npar_cfg.np_cfg[i].max_bw = src.npar_cfg.np_cfg[i].max_bw;
			dest.npar_cfg.np_cfg[i].avg_bw = src.npar_cfg.np_cfg[i].avg_bw;
			dest.npar_cfg.np_cfg[i].burst_size = src.npar_cfg.np_cfg[i].burst_size;
			dest.npar_cfg.np_cfg[i].max_tx_queues = src.npar_cfg.np_cfg[i].max_tx_queues;
			dest.npar_cfg.np_cfg[i].max_rx_queues = src.npar_cfg.np_cfg[i].max_rx_queues;
			dest.npar_cfg.np_cfg[i].ncfg_data1 = src.npar_cfg.np_cfg[i].ncfg_data1;
			
			dest.npar_cfg.np_cfg[i].ncfg_datap_high = src.npar_cfg.np_cfg[i].ncfg_datap_high;
			dest.npar_cfg.np_cfg[i].ncfg_datap_low = src.npar_cfg.np_cfg[i].ncfg_datap_low;
			dest.npar_cfg.np_cfg[i].rsvdp_high = src.npar_cfg.np_cfg[i].rsvdp_high;
			dest.npar_cfg.np_cfg[i].rsvdp_low = src.npar_cfg.np_cfg[i].rsvdp_low;
			dest.npar_cfg.np_cfg[i].reserved = src.npar_cfg.np_cfg[i].reserved;
			dest.npar_cfg.np_cfg[i].reserved2 = src.npar_cfg.np_cfg[i].reserved2;
			
			cloneArray(src.npar_cfg.np_cfg[i].pad, dest.npar_cfg.np_cfg[i].pad, src.npar_cfg.np_cfg[i].pad.length);
			cloneArray(src.npar_cfg.np_cfg[i].acReserved, dest.npar_cfg.np_cfg[i].acReserved, src.npar_cfg.np_cfg[i].acReserved.length);
			
			
		}

		cloneArray(src.npar_cfg.pad, dest.npar_cfg.pad, src.npar_cfg.pad.length);
		cloneArray(src.npar_cfg.acReserved, dest.npar_cfg.acReserved, src.npar_cfg.acReserved.length);
		
		dest.npar_esw_cfg = new NPAR_esw_cfg_s();
		
		dest.npar_esw_cfg.operation = src.npar_esw_cfg.operation;
		dest.npar_esw_cfg.port_num = src.npar_esw_cfg.port_num;
		dest.npar_esw_cfg.sub_cmd = src.npar_esw_cfg.sub_cmd;
		dest.npar_esw_cfg.port_map = src.npar_esw_cfg.port_map;
		dest.npar_esw_cfg.esw_datap_high= src.npar_esw_cfg.esw_datap_high;
		dest.npar_esw_cfg.esw_datap_low= src.npar_esw_cfg.esw_datap_low;
		dest.npar_esw_cfg.reserved= src.npar_esw_cfg.reserved;
		dest.npar_esw_cfg.reserved2= src.npar_esw_cfg.reserved2;
		
		cloneArray(src.npar_esw_cfg.max_act_vlan, dest.npar_esw_cfg.max_act_vlan, src.npar_esw_cfg.max_act_vlan.length);
		cloneArray(src.npar_esw_cfg.max_ucast_filter, dest.npar_esw_cfg.max_ucast_filter, src.npar_esw_cfg.max_ucast_filter.length);
		cloneArray(src.npar_esw_cfg.acReserved, dest.npar_esw_cfg.acReserved, src.npar_esw_cfg.acReserved.length);
		
		// eSwitch property and policy entries are copied per function slot, in step with the VLAN,
		// anti-spoof, MAC-change and promiscuous fields edited on this panel.
		for (int i = 0; i < src.npar_esw_cfg.port_prop.length; i++) {
			
			dest.npar_esw_cfg.port_prop[i] = new NPAR_esw_prop_s();

			dest.npar_esw_cfg.port_prop[i].ivlan_id = src.npar_esw_cfg.port_prop[i].ivlan_id;
			dest.npar_esw_cfg.port_prop[i].ovlan_id = src.npar_esw_cfg.port_prop[i].ovlan_id;
			dest.npar_esw_cfg.port_prop[i].anti_spoof_chk = src.npar_esw_cfg.port_prop[i].anti_spoof_chk;
			dest.npar_esw_cfg.port_prop[i].prop_data1 = src.npar_esw_cfg.port_prop[i].prop_data1;
			dest.npar_esw_cfg.port_prop[i].prop_datap_high = src.npar_esw_cfg.port_prop[i].prop_datap_high;
			dest.npar_esw_cfg.port_prop[i].prop_datap_low = src.npar_esw_cfg.port_prop[i].prop_datap_low;
			dest.npar_esw_cfg.port_prop[i].rsvdp_high = src.npar_esw_cfg.port_prop[i].rsvdp_high;
			dest.npar_esw_cfg.port_prop[i].rsvdp_low = src.npar_esw_cfg.port_prop[i].rsvdp_low;
			dest.npar_esw_cfg.port_prop[i].reserved = src.npar_esw_cfg.port_prop[i].reserved;
		
			cloneArray(src.npar_esw_cfg.port_prop[i].acReserved, dest.npar_esw_cfg.port_prop[i].acReserved, src.npar_esw_cfg.port_prop[i].acReserved.length);
			cloneArray(src.npar_esw_cfg.port_prop[i].pad, dest.npar_esw_cfg.port_prop[i].pad, src.npar_esw_cfg.port_prop[i].pad.length);
			
		}
		
		for (int i = 0; i < src.npar_esw_cfg.port_policy.length; i++) {
			
			dest.npar_esw_cfg.port_policy[i] = new NPAR_esw_policy_s();
			
			dest.npar_esw_cfg.port_policy[i].mac_addr_change = src.npar_esw_cfg.port_policy[i].mac_addr_change;
			dest.npar_esw_cfg.port_policy[i].tx_mcast_rep = src.npar_esw_cfg.port_policy[i].tx_mcast_rep;
			dest.npar_esw_cfg.port_policy[i].rx_mcast_rep = src.npar_esw_cfg.port_policy[i].rx_mcast_rep;
			dest.npar_esw_cfg.port_policy[i].host_vlan_tag = src.npar_esw_cfg.port_policy[i].host_vlan_tag;
			dest.npar_esw_cfg.port_policy[i].promisc_mode = src.npar_esw_cfg.port_policy[i].promisc_mode;
			dest.npar_esw_cfg.port_policy[i].vlan_filter = src.npar_esw_cfg.port_policy[i].vlan_filter;
			dest.npar_esw_cfg.port_policy[i].vlan_strip = src.npar_esw_cfg.port_policy[i].vlan_strip;
			
			dest.npar_esw_cfg.port_policy[i].offload_flags= src.npar_esw_cfg.port_policy[i].offload_flags;
			
			dest.npar_esw_cfg.port_policy[i].policy_data1= src.npar_esw_cfg.port_policy[i].policy_data1;
			dest.npar_esw_cfg.port_policy[i].pad0= src.npar_esw_cfg.port_policy[i].pad0;
			dest.npar_esw_cfg.port_policy[i].policy_datap_high= src.npar_esw_cfg.port_policy[i].policy_datap_high;
			dest.npar_esw_cfg.port_policy[i].policy_datap_low= src.npar_esw_cfg.port_policy[i].policy_datap_low;
			dest.npar_esw_cfg.port_policy[i].rsvdp_high= src.npar_esw_cfg.port_policy[i].rsvdp_high;
			dest.npar_esw_cfg.port_policy[i].rsvdp_low= src.npar_esw_cfg.port_policy[i].rsvdp_low;
			dest.npar_esw_cfg.port_policy[i].reserved= src.npar_esw_cfg.port_policy[i].reserved;
			dest.npar_esw_cfg.port_policy[i].reserved2= src.npar_esw_cfg.port_policy[i].reserved2;
			
			cloneArray(src.npar_esw_cfg.port_policy[i].acReserved, dest.npar_esw_cfg.port_policy[i].acReserved, src.npar_esw_cfg.port_policy[i].acReserved.length);
			
		}

		dest.npar_pm = new NPAR_pm_s();
		dest.npar_pm.op_type = src.npar_pm.op_type;
		dest.npar_pm.action = src.npar_pm.action;
		dest.npar_pm.dest_npar = src.npar_pm.dest_npar;
		dest.npar_pm.src_npar = src.npar_pm.src_npar;
		dest.npar_pm.port_num = src.npar_pm.port_num;
		dest.npar_pm.pm_data1 = src.npar_pm.pm_data1;
		dest.npar_pm.pm_datap_high = src.npar_pm.pm_datap_high;
		dest.npar_pm.pm_datap_low = src.npar_pm.pm_datap_low;
		dest.npar_pm.rsvdp_high = src.npar_pm.rsvdp_high;
		dest.npar_pm.rsvdp_low = src.npar_pm.rsvdp_low;
		dest.npar_pm.reserved = src.npar_pm.reserved;
		dest.npar_pm.reserved2 = src.npar_pm.reserved2;
		
		dest.npar_ifvers = new NPAR_ifvers_s();
		dest.npar_ifvers.op_type = src.npar_ifvers.op_type;
		dest.npar_ifvers.versioning = src.npar_ifvers.versioning;
		dest.npar_ifvers.ifv_data1 = src.npar_ifvers.ifv_data1;
		dest.npar_ifvers.ifv_datap_high = src.npar_ifvers.ifv_datap_high;
		dest.npar_ifvers.ifv_datap_low = src.npar_ifvers.ifv_datap_low;
		dest.npar_ifvers.rsvdp_high = src.npar_ifvers.rsvdp_high;
		dest.npar_ifvers.rsvdp_low = src.npar_ifvers.rsvdp_low;
		dest.npar_ifvers.reserved = src.npar_ifvers.reserved;
		
		dest.npar_esw_glb_stats = new NPAR_esw_glb_stats_s();
		dest.npar_esw_glb_stats.op_type = src.npar_esw_glb_stats.op_type;
		dest.npar_esw_glb_stats.esw_map = src.npar_esw_glb_stats.esw_map;
		dest.npar_esw_glb_stats.clear_flag = src.npar_esw_glb_stats.clear_flag;
		dest.npar_esw_glb_stats.pad1 = src.npar_esw_glb_stats.pad1;
		dest.npar_esw_glb_stats.gstats_datap_high = src.npar_esw_glb_stats.gstats_datap_high;
		dest.npar_esw_glb_stats.gstats_datap_low = src.npar_esw_glb_stats.gstats_datap_low;
		dest.npar_esw_glb_stats.reserved1 = src.npar_esw_glb_stats.reserved1;
		dest.npar_esw_glb_stats.reserved2 = src.npar_esw_glb_stats.reserved2;
		dest.npar_esw_glb_stats.reserved3 = src.npar_esw_glb_stats.reserved3;
		dest.npar_esw_glb_stats.reserved4 = src.npar_esw_glb_stats.reserved4;
		
		dest.npar_esw_pstats = new NPAR_esw_pstats_s();
		dest.npar_esw_pstats.op_type = src.npar_esw_pstats.op_type;
		dest.npar_esw_pstats.func_map = src.npar_esw_pstats.func_map;
		dest.npar_esw_pstats.clear_flag = src.npar_esw_pstats.clear_flag;
		dest.npar_esw_pstats.pad1 = src.npar_esw_pstats.pad1;
		dest.npar_esw_pstats.pstats_datap_high = src.npar_esw_pstats.pstats_datap_high;
		dest.npar_esw_pstats.pstats_datap_low =	src.npar_esw_pstats.pstats_datap_low;
		dest.npar_esw_pstats.reserved1 = src.npar_esw_pstats.reserved1;
		dest.npar_esw_pstats.reserved2 = src.npar_esw_pstats.reserved2;
		dest.npar_esw_pstats.reserved3 = src.npar_esw_pstats.reserved3;
		dest.npar_esw_pstats.reserved4 = src.npar_esw_pstats.reserved4;
		dest.npar_esw_pstats.reserved2 = src.npar_esw_pstats.reserved2;
		
	}
	
	/**
	 * Copies the first length elements; throws ArrayIndexOutOfBoundsException if either array is
	 * shorter.
	 */
	private void cloneArray(char[] src, char[] dest, int length) {
		for (int i = 0; i < length; i++) dest[i] = src[i];
	}

	private void cloneArray(int[] src, int[] dest, int length) {
		for (int i = 0; i < length; i++) dest[i] = src[i];
	}
	
	/**
	 * Sends the selected partition's bandwidth limits. The working copy's npar_map is reset to the
	 * single mask of the selected function, min is compared with the stored value and sent only if
	 * one of the two limits changed; otherwise an alert says nothing changed.
	 */
	public void handleSaveButtonClick() {

		boolean bChange = false;
        int selectedNPAR = getSelectedNPAR();
        
        // Clearing before OR-ing leaves exactly one function bit, so only the selected partition
        // is addressed by this request.
        changedParameters.npar_cfg.npar_map = 0;
        changedParameters.npar_cfg.npar_map |= NPARConfiguration.NPARPortMasks[selectedNPAR];
        
 	   	// Non-numeric text in either box throws NumberFormatException from here, before anything
 	   	// is sent.
 	   	int iMinBW = formatBandwidth(minimumBW.getTextBox().getText());
	   	int iMaxBW = formatBandwidth(maximumBW.getTextBox().getText());
	   	
	   	// Same rule as the spinner listeners: min 70 with max 50 saves both as 70 and shows 70 in
	   	// the maximum box.
	   	if (iMinBW > iMaxBW)
	   	{
	    	iMaxBW = iMinBW;  /* keep the maximum at least at the minimum */
			maximumBW.getTextBox().setText(String.valueOf(formatBandwidth(iMaxBW)));
	   	}  
   	
	   	// Changes are detected against nparParams, not the working copy, so spinner edits already
	   	// stored in changedParameters still count as changes here.
	   	if (nparParams.npar_cfg.np_cfg[selectedNPAR].min_bw != iMinBW) {
	   		changedParameters.npar_cfg.np_cfg[selectedNPAR].min_bw = iMinBW;
		    bChange = true;
	   	}
	   	
	   	if (nparParams.npar_cfg.np_cfg[selectedNPAR].max_bw != iMaxBW) {
	   		changedParameters.npar_cfg.np_cfg[selectedNPAR].max_bw = iMaxBW;
		    bChange = true;
	   	}
	   	
		if (bChange) {

			 SetNPARParametersRequest request = new SetNPARParametersRequest();
			 request.NpararamsData = changedParameters;
			 request.acGuid  = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
			 // iReserved1 is overwritten by the dialog's Yes or No button before sending;
			 // iReserved2 is 4 here and 5 in the eSwitch save.
			 request.iReserved1 = 2;
			 request.iReserved2 = 4;
			 request.iAdapter = m_Adapter.getAdapterNumber();
			 
			 // The request is not sent yet; the dialog's buttons call continueSaveButtonClick with
			 // callbackSetNPARConfig.
			 PersistBWSettingsPopupPanel popupPanel = new PersistBWSettingsPopupPanel(this, request, true);
			 popupPanel.center();
			 
		} else {
			Window.alert("No change in bandwidth settings.");
		}
		
	}
	
	/**
	 * Sends a request, asking for the Ethernet password first when the host has no security
	 * context; the dialog receives the IssueRequest and issues it itself after the password step.
	 */
	private void continueSaveButtonClick(SetNPARParametersRequest nparParametersRequest, AsyncCallback<PStatus> callback) {
		SetNPARParametersIssueRequest ir = new SetNPARParametersIssueRequest(nparParametersRequest, callback);		  
		if(m_Host.getEthernetSecurityContext() == null)
		{
			EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, nparParametersRequest.security, false);
			dlg.setGlassEnabled(true);
			dlg.center();
		}
		else
		{	  
			// With a stored context the request reuses it and is sent immediately.
			nparParametersRequest.security = m_Host.getEthernetSecurityContext();
			ir.issueRequest();
		}
	}
	
    /**
     * Wraps one set request so the password dialog or continueSaveButtonClick can send it later,
     * and so cleanUp can re-enable the buttons when sending is abandoned.
     */
    @SuppressWarnings("unchecked")
	private class SetNPARParametersIssueRequest implements IssueRequest, RestorePanel
	{
    	SetNPARParametersRequest nparParametersRequest = null;
    	AsyncCallback<PStatus> asyncCallback = null;
    	
		/**
		 * The interface name and flash sequence number are read again at creation, so a sequence
		 * refreshed after an earlier failure is used.
		 */
		SetNPARParametersIssueRequest(SetNPARParametersRequest request, AsyncCallback<PStatus> callback )
    	{
			nparParametersRequest = request;
			asyncCallback = callback;

			nparParametersRequest.acGuid  = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
			nparParametersRequest.iSequenceNumber = ((EthernetAdapter)m_Adapter).getFlashSequenceNumber();

    	}
    	
		@Override
		public void issueRequest() {
			// Save and Cancel stay disabled until a save callback or cleanUp re-enables
			// them, which blocks double submission.
			saveGeneralButton.setEnabled(false);
			cancelGeneralButton.setEnabled(false);
			MainEntryPoint.getService().SetNparConfig(m_Host.getHostName(), nparParametersRequest,
					asyncCallback);
		}
		
		/**
		 * Re-enables Save and Cancel when the request is not sent.
		 */
		@Override
		public void cleanUp() {
			saveGeneralButton.setEnabled(true);
			cancelGeneralButton.setEnabled(true);
		}

	}
    
	/**
	 * Sends the eSwitch settings of the selected partition. The working copy is rebuilt from
	 * nparParams first, so unsaved bandwidth edits are dropped; the port map covers every listed
	 * function, but only the selected one's VLAN, MAC-change, anti-spoof and promiscuous values
	 * are compared and changed.
	 */
	@SuppressWarnings("static-access")
	public void handleSaveESwitchButtonClick() {
		
		boolean bChanged = false;
		
		changedParameters = new NPARParameters();
		cloneNPARParameters(nparParams, changedParameters);
        int selectedNPAR = getSelectedNPAR();
        
        // Example: functions 0, 2 and 4 listed gives the OR of NPARPortMasks[0], [2] and [4].
        changedParameters.npar_esw_cfg.port_map = 0;
        for (int i = 0; i < selectNPARList.getItemCount(); i++) {
	        int iCurrentNPAR = Integer.parseInt(selectNPARList.getValue(i)) ;
	        changedParameters.npar_esw_cfg.port_map |= NPARConfiguration.NPARPortMasks[iCurrentNPAR];
        	
        }
        
    	int tmp_vlanID = Integer.parseInt(vlanID.getTextBox().getValue());
    	if (tmp_vlanID != nparParams.npar_esw_cfg.port_prop[selectedNPAR].ivlan_id) {
    		changedParameters.npar_esw_cfg.port_prop[selectedNPAR].ivlan_id = tmp_vlanID;
    		bChanged = true;
    	}

    	// Disabled boxes are skipped because setCheckBox disables them when the stored value is
    	// UNSUPPORTED or unknown, and their false state would otherwise overwrite that value.
    	if (changeOperatingMACAddr.isEnabled()) {
		   	int tmp_changeOperatingMACAddr = changeOperatingMACAddr.getValue() ? 1 : 0;
		   	if (tmp_changeOperatingMACAddr != nparParams.npar_esw_cfg.port_policy[selectedNPAR].mac_addr_change) {
		   		changedParameters.npar_esw_cfg.port_policy[selectedNPAR].mac_addr_change = tmp_changeOperatingMACAddr;
		   		bChanged = true;
		   	}
    	}

    	if (modifyMACAntiSpoof.isEnabled()) {
		   	int tmp_modifyMACAntiSpoof = modifyMACAntiSpoof.getValue() ? 1 : 0;
		   	if (tmp_modifyMACAntiSpoof != nparParams.npar_esw_cfg.port_prop[selectedNPAR].anti_spoof_chk) {
		   		changedParameters.npar_esw_cfg.port_prop[selectedNPAR].anti_spoof_chk = tmp_modifyMACAntiSpoof;
		   		bChanged = true;
		   	}
    	}
   	
    	if (promiscuousMode.isEnabled()) {
		   	int tmp_promiscuousMode = promiscuousMode.getValue() ? 1 : 0;
		   	if (tmp_promiscuousMode != nparParams.npar_esw_cfg.port_policy[selectedNPAR].promisc_mode) {
		   		changedParameters.npar_esw_cfg.port_policy[selectedNPAR].promisc_mode = tmp_promiscuousMode;
		   		bChanged = true;
		   	}
    	}
    	
    	// On a change the request goes through continueSaveButtonClick with
    	// callbackSetEswitchConfig; otherwise only an alert is shown.
    	if (bChanged) {
			 SetNPARParametersRequest request = new SetNPARParametersRequest();
			 request.NpararamsData = changedParameters;
			 request.acGuid  = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName; 
			 request.iReserved1 = 2;
			 request.iReserved2 = 5;
			 request.iSequenceNumber = ((EthernetAdapter)m_Adapter).getFlashSequenceNumber();
			 
			 continueSaveButtonClick(request, callbackSetEswitchConfig);
			 
        } else {
        	Window.alert("No change in eSwitch settings.");
        }
      
	}
    	
    /**
     * Handles the eSwitch set reply. Status 0 stores the new flash sequence from iReserved, copies
     * the working copy into nparParams and writes the eSwitch settings through
     * callbackSaveSettings; -2 fetches the sequence again; -3 clears the host's security context
     * so the next save asks for the password.
     */
    final AsyncCallback<PStatus> callbackSetEswitchConfig = new AsyncCallback<PStatus>() {

		public void onFailure(Throwable caught) {

			// Buttons are re-enabled on every outcome because issueRequest disabled them.
			saveGeneralButton.setEnabled(true);
			cancelGeneralButton.setEnabled(true);
			Window.alert("Failed: setting Eswitch parameters");
		}


		public void onSuccess(PStatus status) {
			saveGeneralButton.setEnabled(true);
			cancelGeneralButton.setEnabled(true);
			if(status != null) {
				if(status.value.iStatus == 0) {
					Window.alert("Success: setting Eswitch parameters");
					((EthernetAdapter)m_Adapter).setFlashSequenceNumber(status.value.iReserved);
					// Only after success does the sent copy become the stored state that later
					// saves compare against.
					cloneNPARParameters(changedParameters, nparParams);
					saveESwitchSettings(callbackSaveSettings);
				 } else if(status.value.iStatus == -2) {
					Window.alert("Failed: setting Eswitch parameters. Invalid  sequence");
					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(), m_Adapter.getAdapterNumber(), ((EthernetAdapter)m_Adapter).callbackGetFlashSequence);
				 } else if(status.value.iStatus == -3) {
					m_Host.setEthernetSecurityContext(null);
					Window.alert("Failed: setting Eswitch parameters. Invalid  password");
				 } else {
					Window.alert("Failed: setting Eswitch parameters, status" + status.value.iStatus);
				 }
			} else {
				Window.alert("Failed: setting Eswitch parameters, status = null");
			}
		}		

	};

	/**
	 * Same status handling as callbackSetEswitchConfig but with localized messages, and on success
	 * the chart is redrawn from the new stored values.
	 */
	final AsyncCallback<PStatus> callbackSetNPARConfig = new AsyncCallback<PStatus>() {

		public void onFailure(Throwable caught) {
			saveGeneralButton.setEnabled(true);
			cancelGeneralButton.setEnabled(true);
			Window.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_FAILED"));
		}

		public void onSuccess(PStatus status) {
			saveGeneralButton.setEnabled(true);
			cancelGeneralButton.setEnabled(true);
			if(status != null) {
				if(status.value.iStatus == 0) {
					Window.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_SUCCESS"));
					((EthernetAdapter)m_Adapter).setFlashSequenceNumber(status.value.iReserved);
					// Now save new parameters as existing NPAR parameters
					cloneNPARParameters(changedParameters, nparParams);
					// Does nothing unless the chart view has been opened, since no physical port
					// is selectable before that.
					redrawChart();
				 } else if(status.value.iStatus == -2) {
					Window.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_INVALID_SEQ"));
					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(), m_Adapter.getAdapterNumber(), ((EthernetAdapter)m_Adapter).callbackGetFlashSequence);
				 } else if(status.value.iStatus == -3) {
					m_Host.setEthernetSecurityContext(null);
					Window.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_INVALID_PWD"));
				 } else {
					Window.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_FAILED_STATUS"));
				 }
			} else {
				Window.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_FAILED_STATUS"));
			}
		}		

	};

	/**
	 * Update the information on top of the host detail
	 */
	public void updateHeader() {
		// The adapter must be an EthernetAdapter; the header shows host, hardware type, addresses,
		// MAC, alias and link state.
		EthernetAdapter adapter = (EthernetAdapter) m_Adapter;
		m_HeaderPanel.setHostName(adapter.getHost().getHostName());
		m_HeaderPanel.setAdapterName(adapter.getHardwareType());

		String ipv4 = adapter.getIPAddr().getDottedIPAddress();
		// Any IPv4 text beginning with "169." is shown as the all-zero address instead.
		if (ipv4.startsWith("169.")) {
			ipv4 = "0.0.0.0";
		}
		m_HeaderPanel.setPortIPAddress(ipv4);
		m_HeaderPanel.setMAC(adapter.getMACAddress());
		m_HeaderPanel.setPortAlias(adapter.getPortAlias());
		m_HeaderPanel.setPortState(adapter.getLinkStatusString());
		m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
		m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway()
				.getDottedIPAddress());
		m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());
		m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer()
				.getDottedIPAddress());
	}
	
	/**
	 * Collects the default MAC of every configured function and asks the host for their locations,
	 * replacing the whole locations map.
	 */
	public void updateLocationsNPAR(){    
		NPARConfiguration config = ((EthernetAdapter) m_Adapter).getNparConfig();
		//get the cfgs and update the locations
        Map<Integer, String> map = config.getConfiguredNICFunctions();
        Iterator<Integer> iMap  = map.keySet().iterator();
        Map<String, String> macList = new HashMap<String, String>();
        while ( iMap.hasNext() ) {
			// Keys of the configured-function map index func_cfg directly, so each must be a valid
			// function slot.
			String macAddress = EthernetAdapter.getMACString(nparParams.npar_pci_cfg.func_cfg[ iMap.next()].def_mac_addr);			
			macList.put(macAddress, macAddress);
		}
        locations = m_Host.findLocationByMAC(macList);
    }
    
    /**
     * Returns the PhyPort of the first Ethernet adapter on the host whose MAC equals defaultMac,
     * ignoring case, or -1 when none matches.
     */
    public int getPhyPort(String defaultMac) {
 	      
		int iPhyPort = -1;
	      //Look for the Ethernet adapter on the host with this MAC address.
		Adapter[] adapters = m_Host.getAdapterList();
	        for (int i = 0; i < adapters.length; i++) {
	        	Adapter adapter = adapters[i];
	        	if(adapter instanceof   EthernetAdapter)
	    		{
	    			String currentMacString = ((EthernetAdapter)adapter).getMACAddress();
	    			if(currentMacString.equalsIgnoreCase(defaultMac))
	    			{
	    				iPhyPort = ((EthernetAdapter)adapter).getPortParameters().PhyPort;
	    			  return iPhyPort;
	    			}
	    		}
	      
	        }
		return iPhyPort;
    }
    
    /**
     * Sums the minimum bandwidth of every other listed partition on the same physical port as
     * defaultMac. Values come from the working copy once it exists, otherwise from nparParams.
     */
    public int getPhyPortCurrentMin(String defaultMac) {
    	int iPhyPort = getPhyPort(defaultMac);
		int iPhyPortMin = 0;
		for (int i = 0; i < selectNPARList.getItemCount(); i++) {
			int iCurrentNPAR = Integer.parseInt(selectNPARList.getValue(i));
			String newDefaultMac = EthernetAdapter.getMACString(nparParams.npar_pci_cfg.func_cfg[iCurrentNPAR].def_mac_addr); 
			int iNewPhyPort = getPhyPort(newDefaultMac);
			
			// Without a matching adapter the port is guessed from the function number's parity:
			// even means port 0, odd means port 1.
			if (iPhyPort == -1) {
				if (iCurrentNPAR % 2 == 0) 
					iPhyPort = 0;
				else 
					iPhyPort = 1;
			}
			
			if (iNewPhyPort == -1) {
				if (iCurrentNPAR % 2 == 0) 
					iNewPhyPort = 0;
				else 
					iNewPhyPort = 1;
			}
			
			// The partition whose MAC equals defaultMac is excluded, so only the others count.
			// Example: partitions on one port with minimums 30, 25 and 10, with 10 being the
			// selected one, gives 55.
			if (iNewPhyPort == iPhyPort &&
				!defaultMac.equalsIgnoreCase(newDefaultMac)) {
				if (changedParameters == null)
					iPhyPortMin = iPhyPortMin + nparParams.npar_cfg.np_cfg[iCurrentNPAR].min_bw;
				else
					iPhyPortMin = iPhyPortMin + changedParameters.npar_cfg.np_cfg[iCurrentNPAR].min_bw;
			}
		}
		
		return iPhyPortMin;
    }
    	
    //updates the General and/or eSwitch information for the selected partition
	public void updateInformation(int selectedNPAR, NPARParameters nparParams, boolean general, boolean eSwitch) {	
		
		// Refreshes the General and/or eSwitch widgets for one function from the given parameters;
		// the parameter nparParams shadows the field, so the display may come from the working
		// copy. Any exception is printed and the rest of the update is skipped.
		try
		{
	    	if(general)
	    	{
	    		// MAC text is the key into the locations map and the input for the physical-port
	    		// lookups below.
	    		String defaultMac = EthernetAdapter.getMACString(nparParams.npar_pci_cfg.func_cfg[selectedNPAR].def_mac_addr);
				defaultMACAddress.setText(defaultMac);
				location.setText(locations.get(defaultMac));
				pciFunctionNumber.setText(String.valueOf(nparParams.npar_pci_cfg.func_cfg[selectedNPAR].func_id));
				Spinner sp = minimumBW.getSpinner();
				// Caps the minimum spinner so all partitions on this port stay within 100 percent.
				// Example: others sum to 55, so the maximum becomes 45; a sum of 120 is clamped to
				// 100, giving 0.
				int iCurrentMin = getPhyPortCurrentMin(defaultMac);
				if (iCurrentMin > 100) iCurrentMin = 100;
				sp.setMax(100 - iCurrentMin);
				// The Phy Port label must be set before the Mbps labels below, because
				// convertPercentageToBPS parses it.
				int iPhyPort = getPhyPort(defaultMac);	
				if(iPhyPort!=-1)
				{
                    // Stored port numbers start at 0 and are shown starting at 1, so a PhyPort of
                    // 0 reads "1".
                    iPhyPort++;		    		
				    phyPort.setText(String.valueOf(iPhyPort));
	    		}
	    		else
	    		{
			    	    phyPort.setText(String.valueOf("N/A"));
					
	    		}	 	
		    	//read-only
		    	phyPort.setEnabled(false);
				int minBw = nparParams.npar_cfg.np_cfg[selectedNPAR].min_bw;
				int maxBw = nparParams.npar_cfg.np_cfg[selectedNPAR].max_bw;
			   	// A stored minimum above the maximum is shown with the maximum raised to match.
			   	if (minBw > maxBw) maxBw = minBw;

		    	minimumBW.getTextBox().setText(String.valueOf(formatBandwidth(minBw)));
		    	minimumBW.getSpinner().setValue((long) minBw, false);
		    	minimumBWMBPSLabel.setText(convertPercentageToBPS(minBw));
		    	maximumBW.getTextBox().setText(String.valueOf(formatBandwidth(maxBw)));
		    	maximumBW.getSpinner().setValue((long) maxBw, false);
		    	maximumBWMBPSLabel.setText(convertPercentageToBPS(maxBw));
	    	
	    	}
	    	
	    	
	    	if(eSwitch)
	    	{

	    		// eSwitch instance is the parity of the function's port number: even gives 0, odd
	    		// gives 1.
	    		int eSwitchInstanceNumber = ((nparParams.npar_pci_cfg.func_cfg[selectedNPAR].port_num % 2) == 0) ? 0 : 1;
	    		eSwitchInstance.setText(String.valueOf(eSwitchInstanceNumber));
		    	
	    		int vlan = nparParams.npar_esw_cfg.port_prop[selectedNPAR].ivlan_id;
	    		vlanID.getTextBox().setText(String.valueOf(vlan));
		    	vlanID.getSpinner().setValue((long) vlan, false);

		    	setCheckBox(changeOperatingMACAddr, nparParams.npar_esw_cfg.port_policy[selectedNPAR].mac_addr_change);
		    	
		    	setCheckBox(modifyMACAntiSpoof, nparParams.npar_esw_cfg.port_prop[selectedNPAR].anti_spoof_chk);		    	
		    	
		    	setCheckBox(promiscuousMode, nparParams.npar_esw_cfg.port_policy[selectedNPAR].promisc_mode);
    			
		    	// Always disabled, so the port-mirroring choice is never editable.
		    	destinationPort.setEnabled(false);
		    	
		    	// When the adapter reports no eSwitch configuration support, every eSwitch input
		    	// is disabled and the save, cancel, settings and restore buttons are hidden.
		    	if(!((EthernetAdapter) m_Adapter).isNparESwtichConfigSupported()) {
		    		vlanID.setEnabled(false);
		    		changeOperatingMACAddr.setEnabled(false);
		    		modifyMACAntiSpoof.setEnabled(false);
		    		promiscuousMode.setEnabled(false);
		    		saveESwitchButton.setVisible(false);
		    		cancelESwitchButton.setVisible(false);
		    		saveSettingsButton.setVisible(false);
		    		restoreSettingsButton.setVisible(false);
		    	}
	    	}
	
	    	// Resets the working copy to the parameters just shown, discarding pending edits; when
	    	// the source is the working copy itself, a fresh clone of it replaces it.
	    	changedParameters = new NPARParameters();
	    	cloneNPARParameters(nparParams, changedParameters);
	
    	} catch (Exception e) {
    		e.printStackTrace();
    	}

	}

	
	/**
	 * Writes the widget values into the working copy and returns the field nparParams, which
	 * saveESwitchSettings then writes out.
	 */
	private NPARParameters findUpdatedESwitchParams(){
		
		// Uses the picklist position, not the function number stored as its value.
		int selectedNPAR = selectNPARList.getSelectedIndex();
		
		changedParameters.npar_esw_cfg.port_prop[selectedNPAR].ivlan_id = Integer.parseInt(vlanID.getTextBox().getValue());
		
		if (changeOperatingMACAddr.isEnabled())
			changedParameters.npar_esw_cfg.port_policy[selectedNPAR].mac_addr_change = ((changeOperatingMACAddr.getValue()) ? 1 : 0);

		if (modifyMACAntiSpoof.isEnabled()) 
			changedParameters.npar_esw_cfg.port_prop[selectedNPAR].anti_spoof_chk = ((modifyMACAntiSpoof.getValue()) ? 1 : 0);
		
		if (promiscuousMode.isEnabled()) 
			changedParameters.npar_esw_cfg.port_policy[selectedNPAR].promisc_mode = ((promiscuousMode.getValue()) ? 1 : 0);
		
		return nparParams;
	}
	
	/**
	 * Widens to long for display; the value itself is unchanged.
	 */
	private long formatBandwidth(int bw) {
		return bw;
	}
	
	/**
	 * Parses spinner text as a whole percentage; empty or non-numeric text throws
	 * NumberFormatException.
	 */
	private int formatBandwidth(String bw) {
		return Integer.parseInt(bw);
	}

	
	/**
	 * Maps a stored flag to a checkbox: 1 checked, 0 unchecked, both enabled; UNSUPPORTED or any
	 * other value unchecked, disabled and titled with the reason.
	 */
	private void setCheckBox(CheckBox checkBox, int value)
	{
		switch (value) {
			
			case UNSUPPORTED:
				checkBox.setValue(false);
				checkBox.setEnabled(false);
				checkBox.setTitle("Unsupported");
				break;
				
			case 0:
				checkBox.setValue(false);
				checkBox.setEnabled(true);
				break;
				
			case 1:
				checkBox.setValue(true);
				checkBox.setEnabled(true);
				break;
				
			default:
				checkBox.setValue(false);
				checkBox.setEnabled(false);
				checkBox.setTitle("Unknown value");
				break;
			
		}
		
	}
	
	/**
	 * Writes the eSwitch values together with the configured function map through
	 * ESwitchSettingsToFile, reporting to the given callback.
	 */
	public void saveESwitchSettings(AsyncCallback<Integer> callback){

		NPARParameters nparParams = findUpdatedESwitchParams();
		NPARConfiguration config = ((EthernetAdapter) m_Adapter).getNparConfig();

		ESwitchSettingsToFile settingsToFile = new ESwitchSettingsToFile(m_Adapter);
		settingsToFile.save(nparParams, config.getConfiguredNICFunctions(), callback);
		
	}
	
	/**
	 * Reads saved settings back; callbackRestoreSettings applies them to the working copy without
	 * sending them.
	 */
	public void handleRestoreSettingsButtonClick() {
		
		ESwitchSettingsToFile settingsToFile = new ESwitchSettingsToFile(m_Adapter);
		settingsToFile.restore(callbackRestoreSettings);
		
	}
	
	/**
	 * Reports the outcome of writing settings with alerts; 0 means success, any other status or
	 * null is shown as a failure.
	 */
	final AsyncCallback<Integer> callbackSaveSettingsToFile = new AsyncCallback<Integer>() {
		
		public void onFailure(Throwable caught) {
			Window.alert("Failed: save eswitch settings");
		}
		
		public void onSuccess(Integer status) {
			if(status != null){
				if(status == 0){
					Window.alert("Settings saved successfully  ");
				}
				else{
					Window.alert("Failed: save eswitch settings, status =  " + status);
				}
			}else{
				Window.alert("Failed: save eswitch settings, status = null" );
			}
		}
		
	};
	/**
	 * Same status check as callbackSaveSettingsToFile but only logs through the service's warn
	 * call, since it follows an eSwitch save that already showed an alert; failures are silent.
	 */
	final AsyncCallback<Integer> callbackSaveSettings = new AsyncCallback<Integer>() {
		
		public void onFailure(Throwable caught) {
		}
		
		public void onSuccess(Integer status) {
			if(status != null){
				if(status == 0){
					MainEntryPoint.getService().warn("Settings saved successfully  ", CallBackUtil.callBackTrace);
				}
				else{
					MainEntryPoint.getService().warn("Failed: save eswitch settings, status =  " + status, CallBackUtil.callBackTrace);
				}
			}else{
				MainEntryPoint.getService().warn("Failed: save eswitch settings, status = null" , CallBackUtil.callBackTrace);
			}
		}
		
	};

	/**
	 * On success the list of saved lines is applied; a null result only shows an alert.
	 */
	final AsyncCallback callbackRestoreSettings = new AsyncCallback() {
		
		public void onFailure(Throwable caught) {
			Window.alert("Failed: restore eswitch settings");
		}
		
		public void onSuccess(Object result) {
			// Each element is one saved line that ESwitchSettingsToFile.parseLine turns into a
			// key-value map.
			List<String> settings = (ArrayList<String>) result;
			if(result != null){
				restoreESwitchSettings(settings);
				Window.alert("Settings restored successfully");
			}else{
				Window.alert("Unable to restore eswitch settings" );
			}
		}
		
	};

    /**
     * Reloads only the General values of the selected partition from the adapter's current NPAR
     * info; any exception is logged with an empty message.
     */
    public void handleCancelGeneralOnClick(){
    	
    	try{
        	updateInformation(getSelectedNPAR(), ((EthernetAdapter) m_Adapter).getPortParameters().NparInfo, true, false);
    	} catch (Exception e) {
    		MainEntryPoint.getService().warn("", CallBackUtil.callBackTrace);
    	}
		
	}
    
    /**
     * Rebuilds both charts and the table for the selected physical port; skipped when no port is
     * selected, which is the case until the chart view has been shown once.
     */
    public void redrawChart() {
    	if (physicalPorts.getSelectedIndex() != -1) {
	        List<ChartConfig> slices = findBWConfiguration(Integer.parseInt(physicalPorts.getValue(physicalPorts.getSelectedIndex())));
	        
			graphPanel.remove(pieChart);
			graphPanel.remove(nparBarChart);
			
			pieChart = new QPieChart("350px", "330px");
	
			pieChart.draw(slices, "Overall bandwidth allocation", "Unallocated");
	
			graphPanel.add(pieChart);
			
			nparBarChart = new NPARBarChart("350px", "330px");
			
			nparBarChart.draw(slices, "Overall bandwidth allocation", "Unallocated");
			
			graphPanel.add(nparBarChart);
			
			// The table is removed and re-added so it stays below the charts after they are
			// replaced.
			chartTableVP.remove(table);
			dataProvider.getList().clear();
			tableValues = downcast(slices);
			dataProvider.getList().addAll(tableValues);
			table.redraw();
			
			chartTableVP.add(table);
    	}
    }
    
	/**
	 * Swaps the information panel for the chart view. The chart widgets, port picker and table are
	 * built only on the first call; later calls reuse them as they are.
	 */
	public void handleShowGraphOnClick() {
		// Fetches SAN bandwidth sources for any port still missing them before the chart values
		// are computed.
		registerTLV();
			
        infoAndGraphPanel.remove(informationPanel);
        infoAndGraphPanel.remove(showGraphButton);
        infoAndGraphPanel.add(hideGraphButton);
        infoAndGraphPanel.add(chartTableVP);

        infoAndGraphPanel.setCellWidth(hideGraphButton, "5%");
        infoAndGraphPanel.setCellWidth(chartTableVP, "95%");
        infoAndGraphPanel.setCellHorizontalAlignment(hideGraphButton, HasHorizontalAlignment.ALIGN_CENTER);
        infoAndGraphPanel.setCellVerticalAlignment(hideGraphButton, HasVerticalAlignment.ALIGN_MIDDLE);
        hideGraphButton.setVisible(true);
        
        graphPanel.setVisible(true);
        // A null pie chart marks the first opening.
        if(pieChart==null)
        {
        	chartTableVP.setSize("100%", "100%");
        	final SANsurferStaticLabel selectESwitchLabel = new SANsurferStaticLabel("Physical Port: ");
        	// Item values are 0-based port numbers, matching findBWConfiguration's parity test.
        	physicalPorts.addItem("Phy Port 1", "0");
        	physicalPorts.addItem("Phy Port 2", "1");
        	
        	// Switching port recomputes the slices and replaces both charts and the table
        	// contents.
        	physicalPorts.addChangeHandler(new ChangeHandler() {
				@Override
				public void onChange(ChangeEvent arg0) {
			        List<ChartConfig> slices = findBWConfiguration(Integer.parseInt(physicalPorts.getValue(physicalPorts.getSelectedIndex())));
			        
			        chartTableVP.remove(table);
					dataProvider.getList().clear();
					tableValues = downcast(slices);
					dataProvider.getList().addAll(tableValues);
					table.redraw();
					
					chartTableVP.add(table);
					chartTableVP.setCellHorizontalAlignment(table, HasHorizontalAlignment.ALIGN_CENTER);
					
					graphPanel.remove(pieChart);
					pieChart = new QPieChart("350px", "330px");
					pieChart.draw(slices, "Overall bandwidth allocation", "Unallocated");
					graphPanel.add(pieChart);

					graphPanel.remove(nparBarChart);
					nparBarChart = new NPARBarChart("350px", "330px");
					nparBarChart.draw(slices, "Overall bandwidth allocation", "Unallocated");
					graphPanel.add(nparBarChart);
					
				}});
        	
        	HorizontalPanel hp = new HorizontalPanel();
        	hp.add(selectESwitchLabel);
        	hp.add(physicalPorts);
        	hp.setCellWidth(selectESwitchLabel, "25%");
        	hp.setCellWidth(physicalPorts, "25%");
        	chartTableVP.add(hp);
        	
			pieChart = new QPieChart("350px", "330px");
			nparBarChart = new NPARBarChart("350px", "330px");
			
	        // The first view always shows port 0, which is the picker's initially selected item.
	        List<ChartConfig> partitions = findBWConfiguration(0);
	        
	        pieChart.draw(partitions ,"Overall bandwidth allocation", "Unallocated");
	        nparBarChart.draw(partitions, "Overall bandwidth allocation", "Unallocated");
	        
	        chartTableVP.add(graphPanel);
	        
			// Page size of 20 rows; all slices for one port fit on a single page as long as there
			// are no more than 20.
			table = new CellTable<BandwidthConfiguration>(20, GWT.<QCellTableResource> create(QCellTableResource.class));
			
			TextHeader partitionHeader = new TextHeader("Partition");
			TextHeader minBWHeader = new TextHeader("Minimum Bandwidth %");
			TextHeader maxBWHeader = new TextHeader("Maximum Bandwidth %");

			TextColumn<BandwidthConfiguration> partitionColumn = new TextColumn<BandwidthConfiguration>() {
				@Override
				public String getValue(BandwidthConfiguration bandwidthConfiguration) {
					return bandwidthConfiguration.getPartition();
				}
			};

			TextColumn<BandwidthConfiguration> minBWColumn = new TextColumn<BandwidthConfiguration>() {
				@Override
				public String getValue(BandwidthConfiguration bandwidthConfiguration) {
					return String.valueOf(bandwidthConfiguration.getMinBW()+"%");
				}
			};

			TextColumn<BandwidthConfiguration> maxBWColumn = new TextColumn<BandwidthConfiguration>() {
				@Override
				public String getValue(BandwidthConfiguration bandwidthConfiguration) {
					return String.valueOf(bandwidthConfiguration.getMaxBW()+"%");
				}
			};

			table.addColumn(partitionColumn, partitionHeader);
			table.setColumnWidth(partitionColumn, 100.0, Style.Unit.PX);

			table.addColumn(minBWColumn, minBWHeader);
			table.setColumnWidth(minBWColumn, 100.0, Style.Unit.PX);

			table.addColumn(maxBWColumn, maxBWHeader);
			table.setColumnWidth(maxBWColumn, 100.0, Style.Unit.PX);
			
			// The table shows whatever this provider's list holds, so updating that list refreshes
			// the rows.
			dataProvider = new ListDataProvider<NPARManagementTabPanel.BandwidthConfiguration>();
			
			dataProvider.addDataDisplay(table);
			List<BandwidthConfiguration> dataProviderList = dataProvider.getList();
			tableValues = downcast(partitions);
			
			dataProviderList.addAll(tableValues);
			chartTableVP.add(table);
			
			chartTableVP.setSpacing(8);
			chartTableVP.setCellHorizontalAlignment(table, HasHorizontalAlignment.ALIGN_CENTER);
			
			graphPanel.setCellVerticalAlignment(table, HasVerticalAlignment.ALIGN_MIDDLE);
			
			graphPanel.add(pieChart);
			graphPanel.add(nparBarChart);
			
			graphPanel.setCellVerticalAlignment(pieChart, HasVerticalAlignment.ALIGN_MIDDLE);
			graphPanel.setCellVerticalAlignment(nparBarChart, HasVerticalAlignment.ALIGN_MIDDLE);
			graphPanel.setSpacing(8);
			graphPanel.setCellWidth(nparBarChart, "30%");
			graphPanel.setCellWidth(pieChart, "30%");
			graphPanel.setCellWidth(table, "30%");
        }
	}
	
	
	
	/**
	 * Reverses handleShowGraphOnClick; the chart widgets stay built for the next opening.
	 */
	public void handleHideGraphOnClick() {
		
        infoAndGraphPanel.remove(hideGraphButton);
        infoAndGraphPanel.remove(chartTableVP);
        infoAndGraphPanel.add(informationPanel);
        infoAndGraphPanel.add(showGraphButton);
        
        infoAndGraphPanel.setCellWidth(showGraphButton, "5%");
        infoAndGraphPanel.setCellWidth(informationPanel, "95%");
        infoAndGraphPanel.setCellHorizontalAlignment(showGraphButton, HasHorizontalAlignment.ALIGN_CENTER);
        infoAndGraphPanel.setCellVerticalAlignment(showGraphButton, HasVerticalAlignment.ALIGN_MIDDLE);
        showGraphButton.setVisible(true);
        
        informationPanel.setVisible(true);
				
	}
	
    @SuppressWarnings("unchecked") //eliminate surprise casts
	public void handleCanceleSwitchOnClick(){
        
    	// Reloads only the eSwitch values of the selected partition, leaving General untouched.
    	updateInformation(getSelectedNPAR(), ((EthernetAdapter) m_Adapter).getPortParameters().NparInfo, false, true);
		
	}
    
	/**
	 * Modal dialog asking whether bandwidth settings should persist; both answers hide it and send
	 * the same request, differing only in iReserved1.
	 */
	public class PersistBWSettingsPopupPanel extends DialogBox{
		
		VerticalPanel vp = new VerticalPanel();
		
			HorizontalPanel infoPanel4 = new HorizontalPanel();
				
				SANsurferStaticLabel persistBWLabel = new SANsurferStaticLabel();
				
			HorizontalPanel buttonPanel = new HorizontalPanel();
			
				SANsurferButton persistButton = new SANsurferButton();
				
				SANsurferButton noPersistButton = new SANsurferButton();
			
			NPARManagementTabPanel panel = null;
    	
			SetNPARParametersRequest request = null;

        @SuppressWarnings("unchecked") //eliminate surprise casts
   	 	public PersistBWSettingsPopupPanel(NPARManagementTabPanel parent, SetNPARParametersRequest request, boolean modal)
       	{
            // First argument false means the dialog does not close when clicking outside it.
            super(false, modal);
            
            this.panel = parent;
            this.request = request; 
            
            init();
        }

        @SuppressWarnings("unchecked") //eliminate surprise casts
        public void init(){
        	
        	vp.setSize("350px", "100px");

        	persistBWLabel.setText("Do you want to persist the bandwidth settings across reboots?");
        	
  			infoPanel4.add(persistBWLabel);
  			
  			persistButton.setText("Yes");
  			persistButton.getElement().setId("sahi_npar_persistBWSetting_yesButton");
  			noPersistButton.getElement().setId("sahi_npar_persistBWSetting_noButton");
  			// Button ids are fixed so automated tests can find them.
  			persistButton.addClickHandler(new ClickHandler(){

  					@Override
  					public void onClick(ClickEvent event) {
  						hide();
  						request.iReserved1 = 3; // persist bandwidth settings
  						panel.continueSaveButtonClick(request, callbackSetNPARConfig);
  					}});

  			noPersistButton.setText("No");
  			noPersistButton.addClickHandler(new ClickHandler(){

  					@Override
  					public void onClick(ClickEvent event) {
  						hide();
  						request.iReserved1 = 2; // do not persist bandwidth settings
  						panel.continueSaveButtonClick(request, callbackSetNPARConfig);
  					}});

  			buttonPanel.add(persistButton);
  			buttonPanel.add(noPersistButton);
  			
  			buttonPanel.setWidth("100%");
  			buttonPanel.setCellHorizontalAlignment(persistButton, HasHorizontalAlignment.ALIGN_CENTER);
  			buttonPanel.setCellHorizontalAlignment(noPersistButton, HasHorizontalAlignment.ALIGN_CENTER);
  			
        	vp.add(infoPanel4);
        	vp.add(buttonPanel);
        	
        	this.add(vp);

    	}
        
	}
	
	public class VLANSpinnerListener implements SpinnerListener {

		@Override
		public void onSpinning(long value) {
			
		}
	}
	
	public class OpMACChangeHandler implements ClickHandler {
		@Override
		public void onClick(ClickEvent event) {
			
		}
	}
	
	public class TxRepMcastClickHandler implements ClickHandler {
		@Override
		public void onClick(ClickEvent event) {
			
		}
	}
	
	public class RxRepMcastClickHandler implements ClickHandler {
		@Override
		public void onClick(ClickEvent event) {
			
		}
	}
	
	public class VLANFilteringClickHandler implements ClickHandler {
		@Override
		public void onClick(ClickEvent event) {
			
		}
	}
	
	public class PromiscModeClickHandler implements ClickHandler {
		@Override
		public void onClick(ClickEvent event) {
			
		}
	}
	
	public class VLANidStripClickHandler implements ClickHandler {
		@Override
		public void onClick(ClickEvent event) {
			
		}
	}
	
	public class VLANTaggedPcktsClickHandler implements ClickHandler {
		@Override
		public void onClick(ClickEvent event) {
			
		}
	}
	
	/**
	 * Returns the function number stored as the selected item's value, not the list position;
	 * throws when nothing is selected.
	 */
	private int getSelectedNPAR() {
        return Integer.parseInt(selectNPARList.getValue(selectNPARList.getSelectedIndex()));
	}
	
	/**
	 * Applies saved lines to a fresh working copy, one function per line, then shows the eSwitch
	 * values of the selected partition. The values stay pending until a save sends them.
	 */
	private void restoreESwitchSettings(List<String> settings){
		
		int listSize = settings.size();		
		changedParameters = new NPARParameters();
		cloneNPARParameters(nparParams, changedParameters);
		
	    for (int i = 0; i < listSize; i++) {
	    	Map<String,String> result = ESwitchSettingsToFile.parseLine(settings.get(i));
			
	    	// function_id indexes the eSwitch arrays directly; a missing key or non-numeric value
	    	// throws NumberFormatException.
	    	int funtionId = Integer.parseInt(result.get("function_id"));
	    	
	    	changedParameters.npar_esw_cfg.port_prop[funtionId].ivlan_id = Integer.parseInt(result.get("ivlan_id"));

		    changedParameters.npar_esw_cfg.port_policy[funtionId].mac_addr_change = Integer.parseInt(result.get("mac_addr_change"));

		    changedParameters.npar_esw_cfg.port_prop[funtionId].anti_spoof_chk = Integer.parseInt(result.get("mac_antispoof_check"));
		    
		    changedParameters.npar_esw_cfg.port_policy[funtionId].promisc_mode = Integer.parseInt(result.get("promisc_mode"));

		}	
	    
		// Displaying from the working copy keeps the restored values in it for the next save.
		updateInformation(getSelectedNPAR(), changedParameters, false, true);
		
	}

	
	/**
	 * Updates the header alias only when the renamed adapter is this one.
	 */
	@Override
	public void updateAlias(int iAdapter) {
		if(m_Adapter.isEthernetAdapter()) {
			if(m_Adapter.getAdapterNumber() == iAdapter) {
				m_HeaderPanel.setPortAlias(((EthernetAdapter)m_Adapter).getPortAlias());
			}
		} 
	}
	
	public int getAdapterNumber() {
		return m_Adapter.getAdapterNumber();
	}
	
	/**
	 * Builds chart slices for a 0-based physical port: partitions of matching parity, each scaled
	 * by getAdjustedMinBW and getAdjustedMaxBW for the 1-based port, plus SAN or FCoE and iSCSI
	 * slices when known. The returned list is the shared bwConfiguration field.
	 */
	private List<ChartConfig> findBWConfiguration(int phyPort) {
        bwConfiguration.clear();
        
        for (int i = 0; i < selectNPARList.getItemCount(); i++) {
	        int iCurrentNPAR = Integer.parseInt(selectNPARList.getValue(i));
	        // Even port 0 takes even function numbers and port 1 takes odd ones.
	        if (phyPort % 2 == 0) {
	        	if (iCurrentNPAR % 2 != 0) continue;
	        	// SAN slices are added inside the loop, so they appear only if at least one
	        	// partition lies on this port.
	        	if (sanBWfromTLVPort1 != null) { 
	        		// When FCoE and iSCSI are both 0 the single SAN slice is used; otherwise the
	        		// two separate slices replace it. contains compares object identity here,
	        		// keeping each slice once.
	        		if (fcoeBWfromTLVPort1.getValue() == 0 && iscsiBWfromTLVPort1.getValue() == 0) {
	        			if (!bwConfiguration.contains(sanBWfromTLVPort1)) bwConfiguration.add(sanBWfromTLVPort1);
	        		} else {
	        			if (!bwConfiguration.contains(fcoeBWfromTLVPort1)) bwConfiguration.add(fcoeBWfromTLVPort1);
	        			if (!bwConfiguration.contains(iscsiBWfromTLVPort1)) bwConfiguration.add(iscsiBWfromTLVPort1);
	        		}
	        	}
	        } else {
	        	if (iCurrentNPAR % 2 == 0) continue;
	        	if (sanBWfromTLVPort2 != null) {
	        		if (fcoeBWfromTLVPort2.getValue() == 0 && iscsiBWfromTLVPort2.getValue() == 0) {
	        			if (!bwConfiguration.contains(sanBWfromTLVPort2)) bwConfiguration.add(sanBWfromTLVPort2);
	        		} else {
	        			if (!bwConfiguration.contains(fcoeBWfromTLVPort2)) bwConfiguration.add(fcoeBWfromTLVPort2);
	        			if (!bwConfiguration.contains(iscsiBWfromTLVPort2)) bwConfiguration.add(iscsiBWfromTLVPort2);
	        		}
	        	}
	        }
        
        	String partition = selectNPARList.getItemText(i);
        
        	// Example: stored min 50 with a SAN maximum of 40 gives 50 * 60 / 100 = 30.
        	float minBW = getAdjustedMinBW(nparParams.npar_cfg.np_cfg[iCurrentNPAR].min_bw, phyPort + 1);
        	float maxBW = getAdjustedMaxBW(nparParams.npar_cfg.np_cfg[iCurrentNPAR].max_bw, phyPort + 1);
        	
        	// The slice value equals the adjusted minimum, so the pie chart sizes partitions by
        	// guaranteed bandwidth.
        	BandwidthConfiguration configuration = new BandwidthConfiguration(minBW, maxBW, partition, minBW);
        
        	bwConfiguration.add(configuration);
        	
        	// Logs raw and adjusted values through the service's warn call for tracing.
        	MainEntryPoint.getService().warn("Partition= " + partition +" minBW= " + nparParams.npar_cfg.np_cfg[iCurrentNPAR].min_bw +  " adjusted to= " + minBW + " maxBW= " + nparParams.npar_cfg.np_cfg[iCurrentNPAR].max_bw  +" adjusted to= " + maxBW + " PhyPort= " + phyPort, CallBackUtil.callBackTrace);
        }
        
        return bwConfiguration;
        
	}
    /**
     * Casts every element; a ChartConfig that is not a BandwidthConfiguration throws
     * ClassCastException. Slices from findBWConfiguration always pass.
     */
    @SuppressWarnings("unchecked")
	private List<BandwidthConfiguration> downcast(List<ChartConfig> list){
    	List<BandwidthConfiguration> downcastList = new ArrayList<NPARManagementTabPanel.BandwidthConfiguration>();
    	Iterator<ChartConfig> itr = list.iterator();
    	while(itr.hasNext()){
    		downcastList.add((NPARManagementTabPanel.BandwidthConfiguration)itr.next());
    	}
    	return downcastList;
    }
    
    /**
     * One chart slice and table row: partition or SAN/FCoE/iSCSI name, minimum and maximum
     * percentages, and the slice value.
     */
    class BandwidthConfiguration implements ChartConfig{

    	private float minBW;
    	
    	private float maxBW;
    	
    	private float value;
    	
    	private String partition;
		
		/**
		 * For TLV slices the minimum is 0 and both maximum and value hold the reported percentage.
		 */
		public BandwidthConfiguration(float minBW, float maxBW, String partition, float value){
			this.minBW = minBW;
			this.maxBW = maxBW;
			this.partition = partition;
			this.value = value;
		}

		public float getMinBW() {
			return minBW;
		}

		public void setMinBW(float minBW) {
			this.minBW = minBW;
		}

		public float getMaxBW() {
			return maxBW;
		}

		public void setMaxBW(float maxBW) {
			this.maxBW = maxBW;
		}

		public String getPartition() {
			return partition;
		}

		public void setPartition(String partition) {
			this.partition = partition;
		}

		/**
		 * Chart slice size.
		 */
		@Override
		public Float getValue() {
			return value;
		}

		/**
		 * Label of the slice in the charts.
		 */
		@Override
		public String getText() {
			return getPartition();
		}
    }
    
	/**
	 * Recomputes both Mbps labels from the current spinner values when the serial number matches
	 * this adapter, ignoring case; the port and bandwidth arguments are not read.
	 */
	@Override
	public void updateSANBandwidthPercentage(String adapterSerial, int phyPort, int bw) {
		
		if(m_Adapter.getSerialNumber().equalsIgnoreCase(adapterSerial)) {
			maximumBWMBPSLabel.setText(convertPercentageToBPS(maximumBW.getSpinner().getValue()));
			minimumBWMBPSLabel.setText(convertPercentageToBPS(minimumBW.getSpinner().getValue()));
		}
		
	}
	/**
	 * For each port still lacking SAN data, looks for an Ethernet DCBX source first and falls back
	 * to a Fibre one.
	 */
	private void registerTLV() {
		
		if(sanBWfromTLVPort1 == null) {
			boolean found = findETSByNIC(1);
			if(!found) {
				findETSByFCoE(1);
			}
		}
		
		if(sanBWfromTLVPort2 == null) {
			boolean found = findETSByNIC(2);
			if(!found) {
				findETSByFCoE(2);
			}
		}		
	}

	/**
	 * Finds the Fibre adapter with the same serial on the given port and creates a DCBX panel for
	 * it; false when none exists.
	 */
	private boolean findETSByFCoE(int port){
		
		FibreAdapter fibreAdapterPort = (FibreAdapter) findFCWithAdapterSerial(m_Adapter, port);
		if(fibreAdapterPort != null){
			if(port == 1){
				dataSourcePort1 = new DCBXTLVTabPanel(fibreAdapterPort);
			}else{
				dataSourcePort2 = new DCBXTLVTabPanel(fibreAdapterPort);
			}		
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * Finds the matching Ethernet adapter and creates whichever DCBX panel type supports it,
	 * checking the P3P type first; false when no adapter is found or neither type applies.
	 */
	private boolean findETSByNIC(int port){
		EthernetAdapter ethAdapterPort = (EthernetAdapter)AdapterBWAllocationTabPanel.findNICWithAdapterSerial(m_Adapter, port);
		if(ethAdapterPort != null){
			if(EthernetP3PDCBXTLVTabPanel.isSupportedAdapter(ethAdapterPort)) {
				MainEntryPoint.getService().warn("findETSByNIC p3p Port" + port , CallBackUtil.callBackTrace);
				if(port == 1){
					ethDataSourcePort1 = new EthernetP3PDCBXTLVTabPanel(ethAdapterPort);
				}else{
					ethDataSourcePort2 = new EthernetP3PDCBXTLVTabPanel(ethAdapterPort);
				}				
			} else if(EthernetDCBXTLVTabPanel.isSupportedAdapter(ethAdapterPort)) {
				MainEntryPoint.getService().warn("findETSByNIC hilda Port" + port , CallBackUtil.callBackTrace);
				if(port == 1){
					ethDataSourcePort1 = new EthernetDCBXTLVTabPanel(ethAdapterPort);
				}else{
					ethDataSourcePort2 = new EthernetDCBXTLVTabPanel(ethAdapterPort);
				}
			} else 
				return false;
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * Scans the host's real adapter list for a Fibre adapter with the same serial number, ignoring
	 * case, whose real port number equals phyPort; returns the first match or null.
	 */
	public static Adapter findFCWithAdapterSerial(Adapter adapter, Integer phyPort)
	{
		Host host = adapter.getHost();
		String serialString = adapter.getSerialNumber();
		Vector adapterVector = host.getRealAdapterList();
		Adapter checkAdapter = null;
		for(int i = 0; i < adapterVector.size(); i++)
		{
			checkAdapter = (Adapter)adapterVector.elementAt(i);
			if(checkAdapter.getSerialNumber().equalsIgnoreCase(serialString) && (checkAdapter.isFibreAdapter()))
			{
				if(phyPort == checkAdapter.getRealPortNumber())
					return checkAdapter;
			 }
			else
				checkAdapter = null;
		}
		return null;
	}	
	
	/**
	 * Returns percentage times the bandwidth left after SAN traffic on the port shown in the Phy
	 * Port label, with "Mbps" appended.
	 */
	private String convertPercentageToBPS(long percentage){

		String bps = "";
		
		// A port shown as "N/A" gives an empty string without the unit.
		if(phyPort.getText().indexOf("N/A") != -1) {
			return bps;
		}
			
		// The label holds a 1-based number set by updateInformation; values other than 1 or 2 give
		// just "Mbps".
		int phyPortVal = Integer.parseInt(phyPort.getText());
		
		if (phyPortVal == 1) {
			if(sanBWfromTLVPort1 != null) {
				if(fcoeBWfromTLVPort1.getValue() == 0 && iscsiBWfromTLVPort1.getValue() == 0) {
					// Example: 20 percent with a SAN maximum of 40 gives 20 * 60 = "1200.0Mbps";
					// the float product adds the ".0".
					bps = String.valueOf(percentage*(100- sanBWfromTLVPort1.getMaxBW()));
				} else {
					bps = String.valueOf(percentage*(100- (fcoeBWfromTLVPort1.getMaxBW() + iscsiBWfromTLVPort1.getMaxBW())));
				}
			} else {
				// Without SAN data the whole 100 is used: 20 gives "2000Mbps".
				bps = String.valueOf(percentage* 100);
			}			
		} else if (phyPortVal == 2) {
			if(sanBWfromTLVPort2 != null) {
				if(fcoeBWfromTLVPort2.getValue() == 0 && iscsiBWfromTLVPort2.getValue() == 0) {
					bps = String.valueOf(percentage*(100- sanBWfromTLVPort2.getMaxBW()));
				} else {
					bps = String.valueOf(percentage*(100- (fcoeBWfromTLVPort2.getMaxBW() + iscsiBWfromTLVPort2.getMaxBW())));
				}
			} else {
				bps = String.valueOf(percentage* 100);
			}
		}
				
		return bps + "Mbps";
		
	}
	/**
	 * Receives the SAN, FCoE and iSCSI shares for one physical port, logs them and stores them as
	 * slices; port 1 fills the port-1 fields and any other port number the port-2 fields.
	 */
	@Override
	public void updateSANBandwidthPercentage(
			BandwidthAllocation bandwidthAllocation) {
		MainEntryPoint.getService().warn("PhyPort= " + bandwidthAllocation.getPhyPort() + " SAN%= " + bandwidthAllocation.getSanBWPercentage() + " FCoE%= " + bandwidthAllocation.getFcoeBW() + " iSCSI%= " + bandwidthAllocation.getIscsiBW(), CallBackUtil.callBackTrace);
		
		if (bandwidthAllocation.getPhyPort() == 1) {
			
			sanBWfromTLVPort1 = new BandwidthConfiguration((float)0, (float)bandwidthAllocation.getSanBWPercentage(), "SAN", (float)bandwidthAllocation.getSanBWPercentage());
			fcoeBWfromTLVPort1 = new BandwidthConfiguration((float)0, (float)bandwidthAllocation.getFcoeBW(), "FCoE", (float)bandwidthAllocation.getFcoeBW());
			iscsiBWfromTLVPort1 = new BandwidthConfiguration((float)0, (float)bandwidthAllocation.getIscsiBW(), "iSCSI", (float)bandwidthAllocation.getIscsiBW());
			
		} else {
			
			sanBWfromTLVPort2 = new BandwidthConfiguration((float)0, (float)bandwidthAllocation.getSanBWPercentage(), "SAN", (float)bandwidthAllocation.getSanBWPercentage());
			fcoeBWfromTLVPort2 = new BandwidthConfiguration((float)0, (float)bandwidthAllocation.getFcoeBW(), "FCoE", (float)bandwidthAllocation.getFcoeBW());
			iscsiBWfromTLVPort2 = new BandwidthConfiguration((float)0, (float)bandwidthAllocation.getIscsiBW(), "iSCSI", (float)bandwidthAllocation.getIscsiBW());
			
		}
		// Reloads the General view so the Mbps labels use the new shares; this also drops unsaved
		// bandwidth edits.
		handleCancelGeneralOnClick();
		
	}
	
	/**
	 * Scales a minimum percentage by the share left after SAN traffic on the 1-based port;
	 * unchanged when no SAN data exists.
	 */
	public float getAdjustedMinBW(int curMinBW, int phyPort) {
		
		float minBW = curMinBW;
		if (phyPort == 1) {
			if(sanBWfromTLVPort1 != null) {
				if(fcoeBWfromTLVPort1.getValue() == 0 && iscsiBWfromTLVPort1.getValue() == 0) {
					// Example: FCoE and iSCSI zero, SAN maximum 40, min 50 gives 30.0; with FCoE
					// 20 and iSCSI 10 instead, 50 * 70 / 100 gives 35.0.
					minBW = (curMinBW * (100 - sanBWfromTLVPort1.getMaxBW()))/ (float) 100;
				} else {
					minBW = (curMinBW * (100 - (fcoeBWfromTLVPort1.getMaxBW() + iscsiBWfromTLVPort1.getMaxBW())))/100;
				}
				
			}
		} else {
			if(sanBWfromTLVPort2 != null) {
				if(fcoeBWfromTLVPort2.getValue() == 0 && iscsiBWfromTLVPort2.getValue() == 0) {
					minBW = (curMinBW * (100 - sanBWfromTLVPort2.getMaxBW()))/ (float)100;
				} else {
					minBW = (curMinBW * (100 - (fcoeBWfromTLVPort2.getMaxBW() + iscsiBWfromTLVPort2.getMaxBW())))/ (float)100;
				}
				
			}
		}
		
		return minBW;
		
	}
	
	/**
	 * Same scaling as getAdjustedMinBW for the maximum: max 100 with SAN maximum 40 gives 60.0.
	 */
	public float getAdjustedMaxBW(int curMaxBW, int phyPort) {
		
		float maxBW = curMaxBW;
		
		if (phyPort == 1) {
			if(sanBWfromTLVPort1 != null) {
				if(fcoeBWfromTLVPort1.getValue() == 0 && iscsiBWfromTLVPort1.getValue() == 0) {
					maxBW = (curMaxBW * (100 - sanBWfromTLVPort1.getMaxBW()))/ (float) 100;
				} else {
					maxBW = (curMaxBW * (100 - (fcoeBWfromTLVPort1.getMaxBW() + iscsiBWfromTLVPort1.getMaxBW())))/ (float) 100;
				}
				
			}
		} else {
			if(sanBWfromTLVPort2 != null) {
				if(fcoeBWfromTLVPort2.getValue() == 0 && iscsiBWfromTLVPort2.getValue() == 0) {
					maxBW = (curMaxBW * (100 - sanBWfromTLVPort2.getMaxBW()))/ (float) 100;
				} else {
					maxBW = (curMaxBW * (100 - (fcoeBWfromTLVPort2.getMaxBW() + iscsiBWfromTLVPort2.getMaxBW())))/ (float) 100;
				}
				
			}
		}
		return maxBW;
		
	}
	/**
	 * Looks up a message text by key for this adapter through MainEntryPoint.getNPARString.
	 */
	public String getMessageKey(String message) {
		return MainEntryPoint.getNPARString(m_Adapter, message);
	}

}
