/*
 * Builds the NPAR panel for one Ethernet adapter. It shows a loading image until the adapter's
 * NPAR info arrives, then adds a header, a configuration tab and, when NPAR is enabled, a
 * bandwidth table, an allocation graph and optional statistics and eSwitch tabs. Each configured
 * function becomes a BandWidthManagementFunction whose spinners write into the matching
 * function-config node of changedParameters. Save marks the edited nodes and sends a
 * SetNPARParametersRequest through a persist dialog, an optional password dialog and the RPC
 * service. On success, the edited values are copied into the saved configs; per-port TLV shares
 * from updateSANBandwidthPercentage scale bandwidth in getAdjustedMinBW/getAdjustedMaxBW.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.BandwidthAllocation;
import com.rennemex.qms.hba.gwt.client.ClientWindowListener;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.EthernetDCBXTLV;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.NPARManagementFunction;
import com.rennemex.qms.hba.gwt.client.NparListeners;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.UpdateTLV;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParametersV2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_func_cfg_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_pci_func_cfg_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.schultz.DCBXTLVTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * UI to provide configuration settings of NPAR and to allocate bandwidth to
 * NPAR
 * 
 */
public class NPARManagementTabPanelV2 extends VerticalPanel implements
		UpdateAlias,UpdateTLV, NparListeners,ClientWindowListener {
	/**
	 * Header is created in init, so it stays null while the loading image is shown, and
	 * updateInformation must not run before then.
	 */
	AdapterInfoTopPanel m_HeaderPanel = null;
	NPARConfigTabPanelV2 panel = null;
	private Adapter adapter;

	DecoratedTabPanel tabPanel = new DecoratedTabPanel();
	VerticalPanel bwManagementPanel = new VerticalPanel();
	/**
	 * Last known adapter NPAR parameters; null means the info is not loaded yet and preInit waits
	 * for onNPARInfoUpdate.
	 */
	private NPARParametersV2 nparParams = null;
	/**
	 * Working copy the spinners edit through their changed_config nodes; it is sent on save and
	 * becomes the new nparParams after a successful save.
	 */
	private NPARParametersV2 changedParameters = null;
	int bwTableRows = 0;

	private Host host;

	private List<BandWidthManagementFunction> bwFunctionList = new ArrayList<BandWidthManagementFunction>();
	/**
	 * Flat cell list for FreeMemberFlexTable, filled row by row with seven cells per row: first
	 * the headers, then one row per function.
	 */
	public Vector<Object> bwConfigData = new Vector<Object>();
	FreeMemberFlexTable infoTable;
	/**
	 * MAC strings of all listed functions, keyed by themselves so duplicates collapse; passed to
	 * the host to look up locations.
	 */
	private Map<String, String> macList = new HashMap<String, String>();
	Map<String, String> locations = new HashMap<String, String>();

	HorizontalPanel buttonPanel = new HorizontalPanel();
	SANsurferButton saveButton = new SANsurferButton("Save");
	SANsurferButton resetButton = new SANsurferButton("Reset");

	int totalBandWidth = 100;
	/**
	 * TLV-derived shares for physical port 1, set together in updateSANBandwidthPercentage; null
	 * until that call, which makes the getAdjusted methods return the input unchanged.
	 */
	private BandwidthConfiguration sanBWfromTLVPort1 = null;
	private BandwidthConfiguration fcoeBWfromTLVPort1 = null;
	private BandwidthConfiguration iscsiBWfromTLVPort1 = null;
	private BandwidthConfiguration sanBWfromTLVPort2 = null;
	private BandwidthConfiguration fcoeBWfromTLVPort2 = null;
	private BandwidthConfiguration iscsiBWfromTLVPort2 = null;
	
    private AutomationTestDriver testDriver = AutomationTestDriver.get();
    
    DCBXTLVTabPanel dataSourcePort1;
    DCBXTLVTabPanel dataSourcePort2;
    
    EthernetDCBXTLV ethDataSourcePort1;
    EthernetDCBXTLV ethDataSourcePort2;
    
    DecoratedTabPanel subTabs = new DecoratedTabPanel();
    
    ESwitchConfigPanelV2 eSwitchConfigPanel = null;
	ESwitchConfigPanelV2 eSwitchGlobalConfigPanel = null;
	
	NPARBWAllocationGraphPanel graphPanel = null;
	
	/**
	 * When false, spinners and the Save/Reset buttons are disabled, and the statistics tabs are
	 * not added.
	 */
	boolean isEditable = true;
	
	private HorizontalPanel loadingImagePanel;
	private Image loadingImage;
	/**
	 * Constructor
	 * 
	 * @param adapter
	 */
	public NPARManagementTabPanelV2(Adapter adapter) {
		// A non-Ethernet adapter makes the cast throw; the exception is only printed, which leaves
		// the panel empty.
		try {
			this.adapter = adapter;
			host = adapter.getHost();
			nparParams = ((EthernetAdapter) adapter).getNparInfo();
			preInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Constructor
	 * 
	 * @param adapter
	 * @param isEditable
	 */
	public NPARManagementTabPanelV2(Adapter adapter, boolean isEditable) {
		try {
			this.isEditable = isEditable;
			this.adapter = adapter;
			host = adapter.getHost();
			nparParams = ((EthernetAdapter) adapter).getNparInfo();
			preInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decides whether the panel can be built now or must wait for NPAR info delivered through the
	 * listener callback.
	 */
	private void preInit() {
		/*
		 * NPAR info is not available yet: show a loading image and wait for
		 * the NPAR listener to be notified.
		 */
		if (nparParams == null) {
			((EthernetAdapter)adapter).registerNPARListener(this);
			loadingImagePanel = new HorizontalPanel();
			loadingImagePanel.setWidth("100%");
			loadingImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");
			loadingImagePanel.add(loadingImage);
			loadingImagePanel.setCellHorizontalAlignment(loadingImage, HasHorizontalAlignment.ALIGN_CENTER);
			add(loadingImagePanel);
			setCellVerticalAlignment(loadingImagePanel, HasVerticalAlignment.ALIGN_MIDDLE);
			return;
		}
		init();
	}
	/**
	 * Builds the whole panel; it runs either from preInit or from onNPARInfoUpdate, so it first
	 * removes the loading image if one was shown.
	 */
	private void init() {
		if (adapter == null) {
			return;
		}
		if (loadingImagePanel != null) {
			remove(loadingImagePanel);
		}
		// Registers for alias and TLV updates and looks up the per-port DCBX data sources before
		// any tab is built.
		host.registerPortAliasFeatures(this);
		host.registerTLVUpdate(this);
		registerTLV();
		
		ScrollPanel tabsSP = new ScrollPanel();
		tabsSP.setSize("100%", "100%");

		setSize("98%", "98%");

		m_HeaderPanel = new AdapterInfoTopPanel(adapter.isEthernetAdapter(),
				adapter.isiSCSIAdapter(), true, false,false);
		// The header must exist before updateInformation fills it, so the header is constructed on
		// the line above.
		updateInformation();
		add(m_HeaderPanel);

		panel = new NPARConfigTabPanelV2(adapter,isEditable);
		tabPanel.add(panel, "Configuration");
		NPARConfiguration config = (((EthernetAdapter) adapter)
				.getNparConfig());

		// Without enabled NPAR only the Configuration tab is shown; the bandwidth, allocation and
		// eSwitch views need changedParameters, which is only created here.
		if (config != null && config.isNPAREnabled()) {
			changedParameters = new NPARParametersV2();
			changedParameters = nparParams
					.cloneNPARParameters();

			// initBwSettingsTab reads changedParameters through addFunctionToTable, so the clone
			// above must be made first.
			initBwSettingsTab();

			ScrollPanel sp = new ScrollPanel();
			sp.setSize("100%", "100%");
			sp.add(bwManagementPanel);
			subTabs.add(sp,"General");
			
			subTabs.selectTab(0);
			graphPanel = new NPARBWAllocationGraphPanel(this);
			tabPanel.add(graphPanel, 
					"Allocation");
			// Statistics tabs need edit mode, adapter support and a matching agent version, and
			// are skipped for Helga adapters on Windows hosts.
			if (isEditable && ((EthernetAdapter) adapter).isNparESwtichStatsSupported()
					&& SupportedAgentVersions.checkNICStatsSupportVersion(host)) {
				if(!host.isWindowsHost() || !MainEntryPoint.isHelgaAdapter(adapter)) {
					ESwitchStatisticsTabPanelV2 eSwitchStatisticsTabPanel = new ESwitchStatisticsTabPanelV2(
						adapter);
					tabPanel.add(eSwitchStatisticsTabPanel, "Function Statistics");
					NPAReSwitchGlobalStatsTabPanelV2 globalStatsTabPanelV2 = new NPAReSwitchGlobalStatsTabPanelV2((EthernetAdapter)adapter);
					tabPanel.add(globalStatsTabPanelV2, "Port Statistics");
				}
			}
			
			if (((EthernetAdapter) adapter).isNparESwtichConfigSupported()) {
				DesignUtility.print("ESwitch supported for " + adapter.getAdapterNameString());
				// On XEN hosts every adapter with eSwitch config support gets a per-function
				// eSwitch sub-tab, and P3P adapters other than Helga also get a global tab; on
				// other non-Windows hosts only P3P non-Helga adapters get the sub-tab; Windows
				// hosts get none.
				if(host.isXENHost()) {
					/*
					 *  For P3P adapters other than Helga the eSwitch config is
					 *  also shown as a global tab.
					 */
					if (MainEntryPoint.isP3PAdapter(adapter) && !MainEntryPoint.isHelgaAdapter(adapter)) {
						eSwitchGlobalConfigPanel = new ESwitchConfigPanelV2(true,true,
								(EthernetAdapter) adapter, nparParams,this,isEditable);
						tabPanel.add(eSwitchGlobalConfigPanel, "eSwitch");
						
					}
					
					eSwitchConfigPanel = new ESwitchConfigPanelV2(false,false,
							(EthernetAdapter) adapter, nparParams,this,isEditable);
					
					subTabs.add(eSwitchConfigPanel, "eSwitch");
					} else if (!host.isWindowsHost()) {
						if (MainEntryPoint.isP3PAdapter(adapter) && !MainEntryPoint.isHelgaAdapter(adapter)) {
							eSwitchConfigPanel = new ESwitchConfigPanelV2(true,false,
									(EthernetAdapter) adapter, nparParams,this,isEditable);
							subTabs.add(eSwitchConfigPanel, "eSwitch");
						}
					}
				}
				
			subTabs.setSize("98%", "98%");
			tabPanel.add(subTabs,"Management");
		}
		
		tabPanel.selectTab(0);
		
		add(tabPanel);
	}

	/**
	 * Fills the General bandwidth table: it collects functions, looks up their locations by MAC,
	 * then writes a header row and one row per function, each holding two spinners.
	 */
	public void initBwSettingsTab() {
		bwManagementPanel.setWidth("100%");
		NPARConfiguration config = (((EthernetAdapter) adapter)
				.getNparConfig());

		// Each key of the configured-function map becomes one row, but addFunctionToTable drops
		// functions without a PCI config.
		Map<Integer, String> map = config.getConfiguredNICFunctions();
		Iterator<Integer> iMap = map.keySet().iterator();
		Integer key = null;

		while (iMap.hasNext()) {
			key = iMap.next();
			addFunctionToTable(key);
		}

		// The location lookup is skipped when no MAC was collected, which leaves locations empty
		// and each location cell null.
		if (macList.size() > 0) {
			locations = host.findLocationByMAC(macList);
		}

		// rows counts the header plus each function; with three functions the table is built as 4
		// rows by 7 columns.
		int rows = 0;
		bwConfigData.add("Function");
		bwConfigData
				.add("Default MAC Addr");
                bwConfigData.add("Location");
                bwConfigData.add("PCI Function");
                bwConfigData.add("Phy port");
		bwConfigData
				.add("Minimum bandwidth");
		bwConfigData
				.add("Maximum bandwidth");
		rows++;

		for (int i = 0; i < bwFunctionList.size(); i++) {
			BandWidthManagementFunction function = bwFunctionList.get(i);
			function.setLocation(locations.get(function.getMacAddr()));
			bwConfigData.add("Function "
					+ function.getFunNum());
                        bwConfigData.add(function.getMacAddr());
                        bwConfigData.add(function.getLocation());
                        bwConfigData
                                        .add(String.valueOf(function.getPciFunctionNumber()));
                        bwConfigData.add(String.valueOf(function.getPhyPort()));
			// The minimum spinner's ceiling is 100 minus the other functions' minimums on the same
			// port; for example, peers with 25 and 30 give a ceiling of 45.
			int iCurrentMin = getPhyPortCurrentMin(function);
			// The clamp keeps the ceiling from going negative when peers already add up to more
			// than 100.
			if (iCurrentMin > 100) {
				iCurrentMin = 100;
			}
			function.getMinBwSpinner().getSpinner().setMax(100 - iCurrentMin);
			int minBw, maxBw;
			// A function with no saved config shows 0/100; otherwise a saved max below the min is
			// shown raised to the min, e.g. min 40, max 20 displays 40/40.
			if(function.getConfig()==null){
				minBw=0;
				maxBw=100;
			}
			else{
			minBw = (function.getConfig()).min_bw;
			maxBw = (function.getConfig()).max_bw;
			if(minBw>maxBw){
				maxBw=minBw;
			}
			}
			function.getMinBwSpinner().getTextBox()
					.setText(String.valueOf(formatBandwidth(minBw)));
			// The text box and the spinner value are set separately so they agree; the false flag
			// is passed to each spinner's setValue.
			function.getMinBwSpinner().getSpinner().setValue(minBw, false);

			function.getMaxBwSpinner().getTextBox()
					.setText(String.valueOf(formatBandwidth(maxBw)));
			function.getMaxBwSpinner().getSpinner().setValue(maxBw, false);

			bwConfigData.add(function.getMinBwSpinner());
			bwConfigData.add(function.getMaxBwSpinner());
			rows++;
		}

		infoTable = new FreeMemberFlexTable(rows, 7, bwConfigData);
		bwManagementPanel.add(infoTable);

		buttonPanel.add(saveButton);
		buttonPanel.add(resetButton);
		bwManagementPanel.add(buttonPanel);
		bwManagementPanel.setCellHorizontalAlignment(buttonPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		
		saveButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				saveBandWidthSettings();
			}
		});
		
		resetButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// reset values from Configured bandwidth members.
				resetBandWidthSettings();
			}
			
		});

		// Handlers are still attached in read-only mode, but the buttons are disabled so they
		// cannot fire.
		if(!isEditable) {
			saveButton.setEnabled(false);
			resetButton.setEnabled(false);
		}
		attachIds();
	}

	 /**
	  * When automation is enabled, it assigns ids with the prefix sahi_npar_ to the buttons, the
	  * table and each function's max spinner text box and arrows, keyed by function number.
	  */
	 private void attachIds() {
	        final AutomationTestDriver testDriver = AutomationTestDriver.get();
	        if (testDriver.isAutomationEnabled()) {
	            final Map<String, Widget> widgetmap = new HashMap<String, Widget>();
	            widgetmap.put("saveButton", saveButton);
	            widgetmap.put("resetButton", resetButton);
	            widgetmap.put("infoTable",infoTable);
	            for (int i = 0; i < bwFunctionList.size(); i++) {
	                final BandWidthManagementFunction function = bwFunctionList.get(i);
	                widgetmap.put("bwValue_fun"+function.funNum, function.maxBwSpinner.getTextBox());
	                widgetmap.put("bwValue_Incr_fun"+function.funNum, function.maxBwSpinner.getSpinner().getIncrementArrow());
	                widgetmap.put("bwValue_Decr_fun"+function.funNum, function.maxBwSpinner.getSpinner().getDecrementArrow());
	               
	            }
	            testDriver.attachIdForElements("sahi_npar_", widgetmap);
	        }
	    }
	
	/**
	 * Restores each function's spinners and changed_config from its saved config, so isChange is
	 * false afterwards.
	 */
	protected void resetBandWidthSettings() {
		
		for (int i = 0; i < bwFunctionList.size(); i++) {
			BandWidthManagementFunction function = bwFunctionList.get(i);
			function.resetSettings();
		}
		
	}
	/**
	 * Marks each changed function's node with map = 1 and, if any changed, opens the persist
	 * dialog with a prepared request; npar_map = 0 keeps the request from changing NPAR enable
	 * state.
	 */
	private void saveBandWidthSettings() {
		changedParameters.npar_cfg.npar_map = 0;// No change in NPAR
												// enable/disable.
		boolean isChange = false;
		for (int i = 0; i < bwFunctionList.size(); i++) {
			BandWidthManagementFunction function = bwFunctionList.get(i);
			if (function.isChange()) {
				DesignUtility.print("BW changed for "+ function.getFunNum());
				function.getChanged_config().map = 1;
				isChange=true;
			}
		}
		
		if(isChange) {
			SetNPARParametersRequest request = new SetNPARParametersRequest();
			request.NpararamsDataV2 = changedParameters;
			request.acGuid = ((EthernetAdapter)adapter).getPortParameters().acIFName;
			// The persist dialog overwrites iReserved1 again with 3 or 2 depending on the button.
			request.iReserved1 = 2;
			request.iReserved2 = 4;
			request.iAdapter = adapter.getAdapterNumber();
			PersistBWSettingsPopupPanel popupPanel = new PersistBWSettingsPopupPanel(this, request, true);
			popupPanel.center();
		}
		else {
			Window.alert("No change in bandwidth settings.");
		}
	}
	/**
	 * Modal Yes/No dialog that sets the request's persist flag and hands the request and the
	 * shared callback back to the parent panel.
	 */
	public class PersistBWSettingsPopupPanel extends DialogBox {
		VerticalPanel vp = new VerticalPanel();
		HorizontalPanel infoPanel4 = new HorizontalPanel();
		SANsurferStaticLabel persistBWLabel = new SANsurferStaticLabel();
		HorizontalPanel buttonPanel = new HorizontalPanel();
		SANsurferButton persistButton = new SANsurferButton();
		SANsurferButton noPersistButton = new SANsurferButton();
		NPARManagementTabPanelV2 panel = null;
		SetNPARParametersRequest request = null;
		
		public PersistBWSettingsPopupPanel(NPARManagementTabPanelV2 parent, SetNPARParametersRequest request,  boolean modal) {
			super(false, modal);

			panel = parent;
			this.request = request;
			init();
		}

		public void init() {
			vp.setSize("350px", "100px");
			persistBWLabel.setText("Do you want to persist the bandwidth settings across reboots?");
			infoPanel4.add(persistBWLabel);
			
			persistButton.setText("Yes");
			persistButton.getElement().setId("sahi_npar_persistBWSetting_yesButton");
			noPersistButton.getElement().setId("sahi_npar_persistBWSetting_noButton");
			persistButton.addClickHandler(new ClickHandler() {

				public void onClick(ClickEvent event) {

					hide();
					request.iReserved1 = 3;//Persist the settings.
					panel.continueSaveButtonClick(request, callbackSetNPARConfig);

				}

			});

			noPersistButton.setText("No");
			noPersistButton.addClickHandler(new ClickHandler() {

				public void onClick(ClickEvent event) {

					hide();
					request.iReserved1 = 2;//Do not persist the settings.
					panel.continueSaveButtonClick(request, callbackSetNPARConfig);
				}

			});
			
			buttonPanel.add(persistButton);
			buttonPanel.add(noPersistButton);
			buttonPanel.setWidth("100%");
			buttonPanel.setCellHorizontalAlignment(persistButton,HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setCellHorizontalAlignment(noPersistButton,HasHorizontalAlignment.ALIGN_CENTER);
			
			vp.add(infoPanel4);
			vp.add(buttonPanel);
			add(vp);
		}
	}

	/**
	 * Sends the request once a security context exists: without one a password dialog receives the
	 * issuer, otherwise the host's context is attached and the request goes out directly.
	 */
	private void continueSaveButtonClick(SetNPARParametersRequest request, AsyncCallback<PStatus> callback) {
		SetNPARParametersIssueRequest ir = new SetNPARParametersIssueRequest(
				request, callback);
		if (host.getEthernetSecurityContext() == null) {
			EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, host,
					HBAConstants.getString("secure_check_title"), true, request.security,false);
			dlg.setGlassEnabled(true);
			dlg.center();
		} else {
			request.security = host.getEthernetSecurityContext();
			ir.issueRequest();
		}

	}

	/**
	 * Carries one save request to the service; the constructor fills in the interface name and
	 * current flash sequence number so they reflect the adapter state at that moment.
	 */
	private class SetNPARParametersIssueRequest implements
			IssueRequest, RestorePanel {
		SetNPARParametersRequest nparParametersRequest = null;
		AsyncCallback<PStatus> asyncCallback = null;

		SetNPARParametersIssueRequest(SetNPARParametersRequest request,
				AsyncCallback<PStatus> callback) {

			nparParametersRequest = request;
			nparParametersRequest.acGuid = ((EthernetAdapter) adapter)
			.getPortParameters().acIFName;
			nparParametersRequest.iSequenceNumber = ((EthernetAdapter) adapter)
					.getFlashSequenceNumber();
			this.asyncCallback = callback;
		}

		/**
		 * Buttons stay disabled until callbackSetNPARConfig or cleanUp enables them again, which
		 * blocks a second save while one is in flight.
		 */
		public void issueRequest() {
			saveButton.setEnabled(false);
			resetButton.setEnabled(false);
			MainEntryPoint.getService().SetNparConfig(host.getHostName(),
					nparParametersRequest, asyncCallback);

		}

		public void cleanUp() {

			saveButton.setEnabled(true);
			resetButton.setEnabled(true);
		}

	}
	/**
	 * Handles the save result: status 0 commits the edits locally, -2 refreshes the flash sequence
	 * number, -3 clears the stored security context so the next save prompts for a password, and
	 * any other status or a null status shows a failure alert.
	 */
	final AsyncCallback<PStatus> callbackSetNPARConfig = new AsyncCallback<PStatus>() {
		public void onFailure(Throwable caught) {
			Window.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_FAILED"));
			enableButtons(true);
		}

		public void onSuccess(PStatus status) {
			enableButtons(true);
			if (status != null) {
				if (status.value.iStatus == 0) {
					Window
							.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_SUCCESS"));
					((EthernetAdapter) adapter)
							.setFlashSequenceNumber(status.value.iReserved);
					nparParams = changedParameters
							.cloneNPARParameters();
					// updateBwMgmtFunctions copies only nodes marked map = 1 into the saved
					// configs, so saved values match what was sent.
					updateBwMgmtFunctions();
					if(graphPanel!=null)
					graphPanel.reConfigure();
				} else if (status.value.iStatus == -2) {
					Window
							.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_INVALID_SEQ"));
					MainEntryPoint.getService().GetEthernetFlashSequence(
							host.getHostName(), adapter.getAdapterNumber(),
							((EthernetAdapter) adapter).callbackGetFlashSequence);
				} else if (status.value.iStatus == -3) {
					host.setEthernetSecurityContext(null);
					Window
							.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_INVALID_PWD"));

				} else {
					Window
							.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_FAILED_STATUS"));
				}
			} else {
				Window.alert(getMessageKey("MSG_SAVE_NPAR_PARAM_FAILED_STATUS"));
			}
		}

	};

	public void enableButtons(boolean enable) {
		saveButton.setEnabled(enable);
		resetButton.setEnabled(enable);
	}

	protected void updateBwMgmtFunctions() {
		for (int i = 0; i < bwFunctionList.size(); i++) {
			BandWidthManagementFunction function = bwFunctionList.get(i);
			function.updateValues();
		}
	}

	public String getMessageKey(String message) {
		return MainEntryPoint.getNPARString(adapter, message);
	}

	/**
	 * Identity conversions: the int form widens to long for display, the String form parses the
	 * spinner text and throws NumberFormatException on non-numeric input.
	 */
	private long formatBandwidth(int bw) {
		return bw;
	}

	private int formatBandwidth(String bw) {
		return Integer.parseInt(bw);
	}

	/**
	 * Creates the row model for one function, links it to the same-position node of the
	 * changedParameters PCI and function-config lists, and adds it only when the adapter has a PCI
	 * config for it.
	 */
	public void addFunctionToTable(int funId) {
		NPAR_pci_func_cfg_s_v2 pci_func_cfg_s_v2;
		NPAR_func_cfg_s_v2 configFun;
		BandWidthManagementFunction function = new BandWidthManagementFunction(
				funId);
		NPARManagementFunction mgmtFunction = ((EthernetAdapter) adapter)
				.getNparManageMentFunction(funId);

		if (mgmtFunction != null) {
			pci_func_cfg_s_v2 = mgmtFunction.getPci_config();
			configFun = mgmtFunction.getConfig();

			NPAR_pci_func_cfg_s_v2 temp = changedParameters.npar_pci_cfg.func_cfg;
			NPAR_func_cfg_s_v2 temp_cfg = changedParameters.npar_cfg.np_cfg;
			// Both lists advance together, so the function config picked is the node at the same
			// index as the PCI node whose func_id matches.
			while (temp != null) {
				if (funId == temp.func_id) {
					function.setChanged_pci_config(temp);
					function.setChanged_config(temp_cfg);
					break;
				}
				temp_cfg=temp_cfg.next;
				temp = temp.next;
			}

			if (pci_func_cfg_s_v2 != null) {
				function.setMacAddr(EthernetAdapter
						.getMACString(pci_func_cfg_s_v2.def_mac_addr));

				String macAddress = EthernetAdapter
						.getMACString(pci_func_cfg_s_v2.def_mac_addr);
				macList.put(macAddress, macAddress);

                                function.setPciFunctionNumber(pci_func_cfg_s_v2.func_id);
				// Port lookup needs the MAC set just above; -1 comes back when no host adapter has
				// that MAC.
				function.setPhyPort(getPhyPort(function.getMacAddr()));
				function.setPci_config(pci_func_cfg_s_v2);

				if (configFun != null)
					function.setConfig(configFun);

				bwFunctionList.add(function);
			}
		}

	}

	/**
	 * Scans the host's Ethernet adapters for one whose MAC matches case-insensitively and returns
	 * its physical port, or -1 when none matches.
	 */
	public int getPhyPort(String defaultMac) {
		Adapter[] adapters = host.getAdapterList();
		int i;
		int iPhyPort = -1;
		for (i = 0; i < adapters.length; i++) {
			Adapter adapter = adapters[i];
			if (adapter instanceof EthernetAdapter) {
				String currentMacString = ((EthernetAdapter) adapter)
						.getMACAddress();
				if (currentMacString.equalsIgnoreCase(defaultMac)) {
					iPhyPort = ((EthernetAdapter) adapter).getPortParameters().PhyPort;
					break;
				}
			}
		}
		return iPhyPort;
	}

	/**
	 * Sums min_bw of the other functions sharing the given function's physical port, matched by
	 * different MAC, and returns that total; unknown ports fall back to function-number parity
	 * (e.g. function 3 goes to port 1).
	 */
	public int getPhyPortCurrentMin(BandWidthManagementFunction currentFunction) {
		int i, iPhyPort, iPhyPortMin = 0, iNewPhyPort;
		String newDefaultMac;
		NPAR_pci_func_cfg_s_v2 pci_fun;
		iPhyPort = getPhyPort(currentFunction.getMacAddr());
		// Marks this function as holding the current ceiling and clears the flag on its port
		// peers, so the next peer whose minimum spinner moves recomputes its own ceiling.
		currentFunction.setMinBWAlreadySet(true);
		// Unknown port: even functions go to port 0, odd ones to port 1
		if (iPhyPort == -1) {
			if (currentFunction.getFunNum() % 2 == 0)
				iPhyPort = 0;
			else
				iPhyPort = 1;
		}
		for (i = 0; i < bwFunctionList.size(); i++) {
			BandWidthManagementFunction function = bwFunctionList.get(i);
			iNewPhyPort = function.getPhyPort();
			newDefaultMac = function.getMacAddr();
			if (iNewPhyPort == -1) {
				if (function.getFunNum() % 2 == 0)
					iNewPhyPort = 0;
				else
					iNewPhyPort = 1;
			}

			if (iNewPhyPort == iPhyPort) {
				if (!currentFunction.getMacAddr().equals(newDefaultMac)) {
					function.setMinBWAlreadySet(false);
					// Before a working copy exists the saved PCI minimums are summed; otherwise
					// the edited minimums are summed, so unsaved edits on peers lower the ceiling.
					if (changedParameters == null) {
						pci_fun = function.getPci_config();
						iPhyPortMin = iPhyPortMin + pci_fun.min_bw;
					} else {
						iPhyPortMin = iPhyPortMin
								+ function.getChanged_config().min_bw;
					}
				}
			}
		}
		return iPhyPortMin;
	}

	/**
	 * Walks the working copy's PCI config list and returns the node for the given function id, or
	 * null when none matches.
	 */
	public NPAR_pci_func_cfg_s_v2 getChangedPciFuncCfg(int funNum) {
		NPAR_pci_func_cfg_s_v2 pci_func_cfg_s_v2 = changedParameters.npar_pci_cfg.func_cfg;
		while (pci_func_cfg_s_v2 != null) {
			if (funNum == pci_func_cfg_s_v2.func_id) {
				break;
			}
			pci_func_cfg_s_v2 = pci_func_cfg_s_v2.next;
		}

		return pci_func_cfg_s_v2;
	}

	public void updateInformation() {
		EthernetAdapter tempAdapter = (EthernetAdapter) adapter;
		m_HeaderPanel.setHostName(tempAdapter.getHost().getHostName());
		m_HeaderPanel.setAdapterName(tempAdapter.getHardwareType());
		String ipv4 = tempAdapter.getIPAddr().getDottedIPAddress();
		// Host Not connected case in IP address needs to be 0.0.0.0
		m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.") ? "0.0.0.0"
				: ipv4);
		m_HeaderPanel.setMAC(tempAdapter.getMACAddress());
		m_HeaderPanel.setPortAlias(tempAdapter.getPortAlias());
		m_HeaderPanel.setPortState(tempAdapter.getLinkStatusString());
		m_HeaderPanel.setSubnetMask(tempAdapter.getSubnetMask()
				.getDottedIPAddress());
		m_HeaderPanel.setDefaultGateway(tempAdapter.getDefaultGateway()
				.getDottedIPAddress());
		m_HeaderPanel.setPortIPv6Address(tempAdapter.getIPv6Address()
				.getColonAddress());
		m_HeaderPanel.setDHCPServerAddress(tempAdapter.getDHCPServer()
				.getDottedIPAddress());
	}

	@Override
	public void updateSANBandwidthPercentage(String adapterSerial,
			int phyPort, int bw) {
	}
	
	/**
	 * Logs the received shares and stores them as BandwidthConfiguration objects for port 1, or
	 * for port 2 when the port is anything else; the port-1/port-2 triple is assigned together.
	 */
	@Override
	public void updateSANBandwidthPercentage(
			BandwidthAllocation bandwidthAllocation) {
		MainEntryPoint.getService().warn(
				"PhyPort= " + bandwidthAllocation.getPhyPort() 
				+ " SAN%= " + bandwidthAllocation.getSanBWPercentage() 
				+ " FCoE%= " + bandwidthAllocation.getFcoeBW() 
				+ " iSCSI%= " + bandwidthAllocation.getIscsiBW(),
				CallBackUtil.callBackTrace);
		if (bandwidthAllocation.getPhyPort() == 1) {
			sanBWfromTLVPort1 = new BandwidthConfiguration(0, 
				bandwidthAllocation.getSanBWPercentage(), 
				"SAN",bandwidthAllocation.getSanBWPercentage());
			fcoeBWfromTLVPort1 = new BandwidthConfiguration(0, 
				bandwidthAllocation.getFcoeBW(),
				"FCoE", bandwidthAllocation.getFcoeBW());
			iscsiBWfromTLVPort1 = new BandwidthConfiguration(0, 
				bandwidthAllocation.getIscsiBW(),
				"iSCSI",bandwidthAllocation.getIscsiBW());
		} else {
			sanBWfromTLVPort2 = new BandwidthConfiguration(0, 
				bandwidthAllocation.getSanBWPercentage(),
				"SAN", bandwidthAllocation.getSanBWPercentage());
			fcoeBWfromTLVPort2 = new BandwidthConfiguration(0, 
				bandwidthAllocation.getFcoeBW(),
				"FCoE", bandwidthAllocation.getFcoeBW());
			iscsiBWfromTLVPort2 = new BandwidthConfiguration(0, 
				bandwidthAllocation.getIscsiBW(),
				"iSCSI", bandwidthAllocation.getIscsiBW());
		}
	}

	@Override
	public void updateAlias(int iAdapter) {
	}

	@Override
	public int getAdapterNumber() {
		return 0;
	}

	/**
	 * Row model for one NPAR function: display fields, its two spinners, the saved config nodes,
	 * and the working-copy nodes the spinners edit.
	 */
	public class BandWidthManagementFunction {
		int funNum, pciFunctionNumber;
		String macAddr;
		String location;
		String pciFunction;
		int phyPort;
		int minBandWidth;
		int maxBandwidth;
		QValueSpinner minBwSpinner = new QValueSpinner(0L, 0, 100);

		QValueSpinner maxBwSpinner = new QValueSpinner(0L, 0, 100);
		NPAR_pci_func_cfg_s_v2 pci_config;
		NPAR_func_cfg_s_v2 config;
		NPAR_pci_func_cfg_s_v2 changed_pci_config;
		NPAR_func_cfg_s_v2 changed_config;
		/**
		 * Self reference so the spinner listeners can pass this function to getPhyPortCurrentMin.
		 */
		BandWidthManagementFunction function;
		/**
		 * Set when getPhyPortCurrentMin last computed this function's ceiling; cleared when a port
		 * peer computed it instead.
		 */
		boolean isMinBWAlreadySet = false;
		public int getFunNum() {
			return funNum;
		}

		public String toString() {
			return "Max BW: " + this.getConfig().max_bw + "   Min BW: "
					+ this.getConfig().min_bw;
		}

		/**
		 * Falls back to 0/100 when there is no saved config, and writes the same values into
		 * changed_config so the pending edit is discarded.
		 */
		public void resetSettings() {
			int defaultMinBW = this.getConfig() == null ? 0 : this.getConfig().min_bw;
			int defaultMaxBW = this.getConfig() == null ? 100 : this.getConfig().max_bw;
			getMinBwSpinner().getTextBox().setText(
					String.valueOf(formatBandwidth(defaultMinBW)));
			getMinBwSpinner().getSpinner().setValue(defaultMinBW, false);

			getMaxBwSpinner().getTextBox().setText(
					String.valueOf(formatBandwidth(defaultMaxBW)));
			getMaxBwSpinner().getSpinner().setValue(defaultMaxBW, false);
			getChanged_config().min_bw = defaultMinBW;
			getChanged_config().max_bw = defaultMaxBW;
		}

		public void setFunNum(int funNum) {
			this.funNum = funNum;
		}

		public NPAR_pci_func_cfg_s_v2 getChanged_pci_config() {
			return changed_pci_config;
		}

		public void setChanged_pci_config(
				NPAR_pci_func_cfg_s_v2 changed_pci_config) {
			this.changed_pci_config = changed_pci_config;
		}

		public NPAR_func_cfg_s_v2 getChanged_config() {
			return changed_config;
		}

		public void setChanged_config(NPAR_func_cfg_s_v2 changed_config) {
			this.changed_config = changed_config;
		}

		/**
		 * Sets up both spinners as 0..100 with a step of 1; their listeners keep min at or below
		 * max and mirror the edits into changed_config.
		 */
		public BandWidthManagementFunction(int funNum) {
			this.funNum = funNum;
			this.function = this;
			if(!isEditable) {
				minBwSpinner.setEnabled(false);
				maxBwSpinner.setEnabled(false);
			}
			minBwSpinner.getTextBox().setWidth("30px");
			maxBwSpinner.getTextBox().setWidth("30px");
			maxBwSpinner.getSpinner().setMinStep(1);
			minBwSpinner.getSpinner().setMinStep(1);
			minBwSpinner.getSpinner().addSpinnerListener(
					new SpinnerListener() {

						// Reads both text boxes, recomputes the ceiling if a peer changed it,
						// stores the min, and pushes the max up to the min when needed, e.g. min
						// 60 against max 50 sets both to 60.
						public void onSpinning(long value) {
							int iMinBW = formatBandwidth(minBwSpinner
									.getTextBox().getText());
							int iMaxBW = formatBandwidth(maxBwSpinner
									.getTextBox().getText());
							if(!isMinBWAlreadySet) {
								int iCurrentMin = getPhyPortCurrentMin(function);
								minBwSpinner.getSpinner().setMax(100-iCurrentMin);
							}
							changed_config.min_bw=iMinBW;
							if (iMinBW > iMaxBW) {
								iMaxBW = iMinBW;
								changed_config.max_bw=iMaxBW;
								maxBwSpinner.getTextBox().setText(
										String.valueOf(formatBandwidth(iMaxBW)));
								maxBwSpinner.getSpinner().setValue(iMaxBW, false);
							}
							minBandWidth = iMinBW;
							maxBandwidth = iMaxBW;

						}

					});

			maxBwSpinner.getSpinner().addSpinnerListener(
					new SpinnerListener() {

						// Lowering the max below the min snaps it back to the min, so a saved
						// function never has max under min.
						public void onSpinning(long value) {
							int iMinBW = formatBandwidth(minBwSpinner
									.getTextBox().getText());
							int iMaxBW = formatBandwidth(maxBwSpinner
									.getTextBox().getText());
							if (iMinBW > iMaxBW) {
								iMaxBW = iMinBW;
								
								maxBwSpinner.getTextBox()
										.setText(
												String
														.valueOf(formatBandwidth(iMaxBW)));
								maxBwSpinner.getSpinner().setValue(iMaxBW,
										false);
							}
							changed_config.max_bw=iMaxBW;
							minBandWidth = iMinBW;
							maxBandwidth = iMaxBW;

						}

					});

		}

		public int getPciFunctionNumber() {
			return pciFunctionNumber;
		}

		public void setPciFunctionNumber(int pciFunctionNumber) {
			this.pciFunctionNumber = pciFunctionNumber;
		}


		public String getMacAddr() {
			return macAddr;
		}

		public void setMacAddr(String macAddr) {
			this.macAddr = macAddr;
		}

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public String getPciFunction() {
			return pciFunction;
		}

		public void setPciFunction(String pciFunction) {
			this.pciFunction = pciFunction;
		}

		public int getPhyPort() {
			return phyPort;
		}

		public void setPhyPort(int phyPort) {
			this.phyPort = phyPort;
		}

		public int getMinBandWidth() {
			return minBandWidth;
		}

		public void setMinBandWidth(int minBandWidth) {
			this.minBandWidth = minBandWidth;
		}

		public int getMaxBandwidth() {
			return maxBandwidth;
		}

		public void setMaxBandwidth(int maxBandwidth) {
			this.maxBandwidth = maxBandwidth;
		}

		public QValueSpinner getMinBwSpinner() {
			return minBwSpinner;
		}

		public void setMinBwSpinner(QValueSpinner minBwSpinner) {
			this.minBwSpinner = minBwSpinner;
		}

		public QValueSpinner getMaxBwSpinner() {
			return maxBwSpinner;
		}

		public void setMaxBwSpinner(QValueSpinner maxBwSpinner) {
			this.maxBwSpinner = maxBwSpinner;
		}

		public NPAR_pci_func_cfg_s_v2 getPci_config() {
			return pci_config;
		}

		public void setPci_config(NPAR_pci_func_cfg_s_v2 pci_config) {
			this.pci_config = pci_config;
		}

		public NPAR_func_cfg_s_v2 getConfig() {
			return config;
		}

		/**
		 * Also seeds minBandWidth and maxBandwidth from the saved node, so a null config here
		 * throws.
		 */
		public void setConfig(NPAR_func_cfg_s_v2 config) {
			this.config = config;
			minBandWidth = config.min_bw;
			maxBandwidth = config.max_bw;

		}

		public boolean isMinBWAlreadySet() {
			return isMinBWAlreadySet;
		}

		public void setMinBWAlreadySet(boolean isMinBWAlreadySet) {
			this.isMinBWAlreadySet = isMinBWAlreadySet;
		}
		
		/**
		 * Runs after a successful save: only nodes marked map = 1 by saveBandWidthSettings are
		 * copied into the saved config, and the mark is then cleared.
		 */
		public void updateValues() {
			if(getChanged_config().map==1) {
				DesignUtility.print("Values updated for "+ funNum);
				getConfig().max_bw = getChanged_config().max_bw;
				getConfig().min_bw = getChanged_config().min_bw;
				getChanged_config().map=0;
			}
			
		}
		
		/**
		 * True when the edited min or max differs from the last saved config. A function with no
		 * saved config is never reported as changed.
		 */
		public boolean isChange() {
			if (getConfig() == null) {
				return false;
			}
			return getChanged_config().min_bw != getConfig().min_bw ||
				getChanged_config().max_bw != getConfig().max_bw;
		}
	}

	/**
	 * Scales a function's minimum by the share of the port left after DCBX traffic: for example,
	 * 40 with SAN at 30 and FCoE and iSCSI both 0 gives 40 * 70 / 100 = 28; with FCoE at 20 and
	 * iSCSI at 10 it is also 28.
	 */
	public float getAdjustedMinBW(int curMinBW, int phyPort) {
		float minBW = curMinBW;
		if (phyPort == 1) {
			if (sanBWfromTLVPort1 != null) {
				if (fcoeBWfromTLVPort1.getValue() == 0 && iscsiBWfromTLVPort1.getValue() == 0) {
					minBW = curMinBW * (100 - sanBWfromTLVPort1.getMaxBW())/100;
				} else {
					minBW = curMinBW * (100 - (fcoeBWfromTLVPort1.getMaxBW()+iscsiBWfromTLVPort1.getMaxBW()))/100;
				}
			}
		} else {
			if (sanBWfromTLVPort2 != null) {
				if (fcoeBWfromTLVPort2.getValue() == 0 && iscsiBWfromTLVPort2.getValue() == 0) {
					minBW = curMinBW * (100 - sanBWfromTLVPort2.getMaxBW())/100;
				} else {
					minBW = curMinBW * (100 - (fcoeBWfromTLVPort2.getMaxBW()+iscsiBWfromTLVPort2.getMaxBW()))/100;
				}
			}
		}
		return minBW;
	}

	/**
	 * Same scaling as getAdjustedMinBW applied to the maximum; for example, 100 with FCoE 20 plus
	 * iSCSI 30 gives 50, and with no TLV data for the port the input comes back unchanged.
	 */
	public float getAdjustedMaxBW(int curMaxBW, int phyPort) {
		float maxBW = curMaxBW;
		if (phyPort == 1) {
			if (sanBWfromTLVPort1 != null) {
				if (fcoeBWfromTLVPort1.getValue() == 0 && iscsiBWfromTLVPort1.getValue() == 0) {
					maxBW = curMaxBW * (100 - sanBWfromTLVPort1.getMaxBW())/100;
				} else {
					maxBW = curMaxBW * (100 - (fcoeBWfromTLVPort1.getMaxBW()+iscsiBWfromTLVPort1.getMaxBW()))/100;
				}
			}
		} else {
			if (sanBWfromTLVPort2 != null) {
				if (fcoeBWfromTLVPort2.getValue() == 0 && iscsiBWfromTLVPort2.getValue() == 0) {
					maxBW = curMaxBW * (100 - sanBWfromTLVPort2.getMaxBW())/100;
				} else {
					maxBW = curMaxBW * (100 - (fcoeBWfromTLVPort2.getMaxBW()+iscsiBWfromTLVPort2.getMaxBW()))/100;
				}
			}
		}
		return maxBW;
	}
	/**
	 * For each port without TLV data yet, it first looks for a NIC data source and falls back to a
	 * Fibre Channel adapter with the matching serial.
	 */
	private void registerTLV() {
		if (sanBWfromTLVPort1 == null) {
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
	 * Creates a DCBX panel for the Fibre Channel adapter on the given port and reports whether one
	 * was found.
	 */
	private boolean findETSByFCoE(int port) {
		FibreAdapter fibreAdapterPort = (FibreAdapter)
		NPARManagementTabPanel.findFCWithAdapterSerial(adapter, port);
		if (fibreAdapterPort != null) {
			if (port == 1) {
				dataSourcePort1 = new DCBXTLVTabPanel(fibreAdapterPort);
			} else {
				dataSourcePort2 = new DCBXTLVTabPanel(fibreAdapterPort);
			}
			return true;
		}
		return false;
	}
	/**
	 * P3P support is checked before the other Ethernet DCBX panel; an adapter supported by neither
	 * counts as not found, so the FCoE lookup is tried next.
	 */
	private boolean findETSByNIC(int port) {
		EthernetAdapter ethAdapterPort = (EthernetAdapter)
		AdapterBWAllocationTabPanel.findNICWithAdapterSerial(adapter, port);
		if (ethAdapterPort != null) {
			if (EthernetP3PDCBXTLVTabPanel.isSupportedAdapter(ethAdapterPort)) {
				MainEntryPoint.getService().warn("findETSByNIC p3p Port"+port, CallBackUtil.callBackTrace);
				if (port == 1) {
					ethDataSourcePort1 = new EthernetP3PDCBXTLVTabPanel(ethAdapterPort);
				} else {
					ethDataSourcePort2 = new EthernetP3PDCBXTLVTabPanel(ethAdapterPort);
				}
			} else if (EthernetDCBXTLVTabPanel.isSupportedAdapter(ethAdapterPort)) {
				MainEntryPoint.getService().warn("findETSByNIC hilda Port"+port, CallBackUtil.callBackTrace);
				if (port == 1) {
					ethDataSourcePort1 = new EthernetDCBXTLVTabPanel(ethAdapterPort);	
				} else {
					ethDataSourcePort2 = new EthernetDCBXTLVTabPanel(ethAdapterPort);
				}
			} else {
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Chart slice holding a min/max range, a label and a value; getValue feeds the chart and
	 * getText returns the label.
	 */
	class BandwidthConfiguration implements QPieChart.ChartConfig {
		private float minBW = 0;
		private float maxBW = 100;
		private float value = 0;
		private String partition;
		public BandwidthConfiguration(float minBW, float maxBW, String partition, float value) {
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

		@Override
		public Float getValue() {
			return value;
		}
		@Override
		public String getText() {
			return getPartition();
		}
	}
	public List<BandWidthManagementFunction> getBwFunctionList() {
		return this.bwFunctionList;
	}
	/**
	 * Listener callback for newly available NPAR info: it shows a message in place of the loading
	 * image when NPAR is off and SR-IOV is on, and otherwise builds the full panel.
	 */
	@Override
	public void onNPARInfoUpdate() {
		nparParams = ((EthernetAdapter) adapter).getNparInfo();
		// If NPAR is disabled while SR-IOV is enabled, show a message instead
		if (!((EthernetAdapter) adapter).getNparConfig().isNPAREnabled() && ((EthernetAdapter) adapter).isSRIOVEnabled()) {
			remove(loadingImagePanel);
			HorizontalPanel msgPanel = new HorizontalPanel();
			msgPanel.setWidth("100%");
			SANsurferStaticLabel messageLabel = new SANsurferStaticLabel("NPAR is not supported on this configuration");
			// Within this branch SR-IOV is always enabled, so the label always shows the SR-IOV
			// text.
			if (((EthernetAdapter) adapter).isSRIOVEnabled()) {
				messageLabel.setText("To enable NPAR please disable SR-IOV.");
			}
			msgPanel.add(messageLabel);
			msgPanel.setCellHorizontalAlignment(messageLabel, HasHorizontalAlignment.ALIGN_CENTER);
			add(msgPanel);
			setCellVerticalAlignment(msgPanel, HasVerticalAlignment.ALIGN_TOP);
		} else {
			init();
		}
	}
	@Override
	public void onWindowClose() {
	}

	@Override
	public void onWindowResize() {

	}
	
	public EthernetAdapter getAdapter() {
		return (EthernetAdapter)adapter;
	}
}
