/*
 * Builds a tab that shows an Ethernet adapter's NIC partitions with enable/disable checkboxes,
 * plus the personality radio choices for functions 4 to 7, and saves edits as a queue of RPC
 * requests. saveHandle turns each checked partition and each changed personality into a
 * SetNPARParametersRequest. When a bandwidth reset is needed and parameters are loaded, it appends
 * one bandwidth request. It then shows a warning dialog or goes straight to continueExecution,
 * which supplies the security context and starts MultipleNparRequest. The queue sends one request
 * at a time, and each callback updates that row's status icon and the stored flash sequence
 * number, then advances or aborts the queue. The fields currentFunction, currentPersonalityObject,
 * isFailed, statusTitle and security are shared between the queue and the callbacks.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.NPARManagementFunction;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParametersV2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_func_cfg_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_pci_func_cfg_s_v2;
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
import java.util.Vector;

public class NPARConfigTabPanelV2 extends VerticalPanel implements UpdateAlias {

	/**
	 * Every use casts this adapter to EthernetAdapter, so the panel only works with Ethernet
	 * adapters.
	 */
	private Adapter m_Adapter = null;
	private Host m_Host = null;
	/**
	 * When false, the Save and Reset buttons, every partition checkbox and every personality radio
	 * button are disabled.
	 */
	boolean isEditable = true;

	/**
	 * Source of the parameters cloned into changedParams on save. While it is null, selectConfig
	 * selects no radio button and updatePanel shows every personality option.
	 */
	NPARParametersV2 nparInfo = null;
	boolean isNPAREnabledPhy0 = false;
	boolean isNPAREnabledPhy1 = false;

	/**
	 * Changed to 5 and 7 by the second constructor when the physical port number is odd.
	 */
	int iISCSIFunction = 4;
	int iFCoEFunction = 6;
	/**
	 * Set by continueExecution, copied into each request at send time, and set back to null by the
	 * queue's cleanUp.
	 */
	private Security security = null;

	/**
	 * Queue of pending requests for one save, rebuilt on every saveHandle call.
	 */
	MultipleNparRequest multipleRequests = new MultipleNparRequest();

	SANsurferValueLabel label1 = new SANsurferValueLabel("Partition Configuration");
	SANsurferValueLabel personalityLabel = new SANsurferValueLabel("Personality Configuration");

	SANsurferStaticLabel physicalPortLabel = new SANsurferStaticLabel("Physical Port");

	/**
	 * Flat list of table cells: three cells per function and six columns per table row, so each
	 * table row holds two functions side by side.
	 */
	public Vector<Object> partitionConfigData = new Vector<Object>();
	FreeMemberFlexTable partitionConfigTable;
	FreeMemberFlexTable personalityConfigTable;

	public Vector<Object> personalityConfigData = new Vector<Object>();

	/**
	 * Maps function number to its current partition state; its keys decide which rows the
	 * partition table shows.
	 */
	private Map<Integer, Boolean> parEnabled = new HashMap<Integer, Boolean>();
	private Map<Integer, Boolean> nparEnabled = new HashMap<Integer, Boolean>();

	private List<FunctionObject> functionsList = new ArrayList<FunctionObject>();
	private List<PersonalityObject> personalityFunctionList = new ArrayList<PersonalityObject>();

	/**
	 * Row of the request now in flight, set when the queue dequeues a request and read by the
	 * callbacks to update the matching status icon.
	 */
	private FunctionObject currentFunction;
	private PersonalityObject currentPersonalityObject;

	HorizontalPanel buttonPanel = new HorizontalPanel();
	SANsurferButton saveButton = new SANsurferButton("Save");
	SANsurferButton resetButton = new SANsurferButton("Reset");

	SansurferLabel statusLabel = new SansurferLabel();

	/**
	 * Counts three-cell groups, the two header groups included; the partition table gets rows / 2
	 * rows.
	 */
	int rows = 0;
	int personalityTableRows = 0;
	/**
	 * Working copy of nparInfo where bandwidth resets are made before it is sent; it replaces
	 * nparInfo only after the bandwidth request succeeds.
	 */
	NPARParametersV2 changedParams;

	/**
	 * Set by any failing callback; it decides whether the success message appears once the queue
	 * drains.
	 */
	boolean isFailed = false;
	/**
	 * Builds the final status text, for example "NIC Partition configuration and Personality
	 * configuration changed successfully. Please reboot the host."
	 */
	StringBuffer statusTitle;

	/**
	 * A checked function above this number whose partition is not yet enabled makes save show the
	 * extended NPAR warning first.
	 */
	private final int DEFAULT_NIC_PARTITIONS = 7;

	/**
	 * Builds the visible panel. Without an NPAR configuration the maps stay empty, so the
	 * partition table has only its header row.
	 */
	public NPARConfigTabPanelV2(Adapter adapter, boolean isEditable) {
		m_Adapter = adapter;
		m_Host = adapter.getHost();
		this.isEditable = isEditable;
		setNPARParameters((EthernetAdapter) adapter);

		if (((EthernetAdapter) adapter).getNparConfig() != null) {
			parEnabled = ((EthernetAdapter) adapter).getNparConfig().parEnabled;
			nparEnabled = ((EthernetAdapter) adapter).getNparConfig().nparEnabled;
		}
		init();
	}

	/*
	 * Does not build the panel; takes the NPAR configuration from an adapter with the same serial number if this
	 * adapter has none.
	 */
	public NPARConfigTabPanelV2(Adapter adapter, boolean onlyPersChange, boolean isEditable) {
		m_Adapter = adapter;
		m_Host = adapter.getHost();
		this.isEditable = isEditable;

		// Borrows the configuration of the first other Ethernet adapter in the host list with the
		// same serial number (compared case-insensitively) that has one. nparInfo is copied only
		// when both adapters already have it.
		if (((EthernetAdapter) m_Adapter).getNparConfig() == null) {
			Adapter[] adapters = m_Host.getAdapterList();

			for (int i = 0; i < adapters.length; i++) {
				Adapter checkAdapter = adapters[i];

				if (checkAdapter.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber())) {
					if (checkAdapter instanceof EthernetAdapter
							&& ((EthernetAdapter) checkAdapter).getNparConfig() != null) {
						((EthernetAdapter) m_Adapter).setNparConfig(((EthernetAdapter) checkAdapter).getNparConfig());

						if (((EthernetAdapter) m_Adapter).getNparInfo() != null
								&& ((EthernetAdapter) checkAdapter).getNparInfo() != null) {
							((EthernetAdapter) m_Adapter).setNparInfo(((EthernetAdapter) checkAdapter).getNparInfo());
						}
						break;
					}
				}
			}
		}

		// Runs after the borrowing step, so nparInfo can pick up parameters that were just copied
		// in.
		setNPARParameters((EthernetAdapter) adapter);

		if (((EthernetAdapter) m_Adapter).getPortParameters() != null) {
			int iPhyPort = ((EthernetAdapter) m_Adapter).getPortParameters().PhyPort;
			// For example, PhyPort 1 gives iISCSIFunction 5 and iFCoEFunction 7, while port 0
			// keeps 4 and 6.
			if (iPhyPort % 2 != 0) {
				iISCSIFunction = 5;
				iFCoEFunction = 7;
			}
		}
	}

	public void init() {

		ScrollPanel sp = new ScrollPanel();
		sp.setWidth("100%");
		VerticalPanel vp = new VerticalPanel();

		setWidth("98%");
		addStyleName("marginLeft");

		label1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		personalityLabel.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

		// The first six cells form the header row: one triplet per physical port. A single-port
		// adapter labels both triplets "Physical Port 1".
		partitionConfigData.add("Physical Port 1");
		partitionConfigData.add("Enable/Disable Partition");
		partitionConfigData.add("Status");

		if (((EthernetAdapter) m_Adapter).isSinglePortAdapter()) {
			partitionConfigData.add("Physical Port 1");
		} else {
			partitionConfigData.add("Physical Port 2");
		}
		partitionConfigData.add("Enable/Disable Partition");
		partitionConfigData.add("Status");

		// Counts the two header triplets just added; each addFunctionToTable call adds one more.
		rows = 2;

		//
		// Personality Table header
		//
		personalityConfigData.add("NIC Partition");
		personalityConfigData.add("Function Type");
		personalityConfigData.add("Status");
		personalityTableRows++;

		// Covers functions 4 to 7. A missing management function is only logged, so the
		// personality table can have fewer than five rows.
		int personalityFunction = 4;
		for (int i = personalityFunction; i < personalityFunction + 4; i++) {
			NPARManagementFunction managementFunction = ((EthernetAdapter) m_Adapter).getNparManageMentFunction(i);

			if (managementFunction != null) {
				NPAR_pci_func_cfg_s_v2 pci_func = managementFunction.getPci_config();

				// The PCI func_type becomes the personality's starting value, which selectConfig
				// and getPersonalityChange compare against.
				PersonalityObject persObject = new PersonalityObject(i, pci_func.func_type);
				persObject.updatePanel(managementFunction.getConfig());

				personalityFunctionList.add(persObject);

				personalityConfigData.add("Function " + i);
				personalityConfigData.add(persObject.getPanel());
				personalityConfigData.add(persObject.getStatusImage());

				personalityTableRows++;
			} else {
				DesignUtility.print("Management function is null, Please check in EthernetAdapter");
			}
		}

		// Adds one checkbox row per key, in the map's iteration order, whatever the enabled value.
		Iterator<Integer> itr = parEnabled.keySet().iterator();
		while (itr.hasNext()) {
			int key = itr.next().intValue();
			boolean value = parEnabled.get(key).booleanValue();
			addFunctionToTable(key, value);
		}

		// Pads to a whole table row. For example, 2 headers plus 5 functions gives 7, so three
		// empty cells are added, rows becomes 8 and the table has 4 rows of 6 cells.
		if (rows % 2 != 0) {
			rows++;
			partitionConfigData.add("");
			partitionConfigData.add("");
			partitionConfigData.add("");
		}

		partitionConfigTable = new FreeMemberFlexTable(rows / 2, 6, partitionConfigData);
		vp.add(statusLabel);
		vp.add(label1);
		vp.add(partitionConfigTable);
		statusLabel.addStyleName("highlightText");

		// personalityTableRows counts the header plus one row per function found.
		personalityConfigTable = new FreeMemberFlexTable(personalityTableRows, 3, personalityConfigData);
		vp.add(personalityLabel);
		vp.add(personalityConfigTable);

		HorizontalPanel hpPanel = new HorizontalPanel();
		hpPanel.setWidth("100%");

		hpPanel.add(saveButton);
		hpPanel.add(resetButton);

		hpPanel.setCellHorizontalAlignment(saveButton, HasHorizontalAlignment.ALIGN_CENTER);
		hpPanel.setCellHorizontalAlignment(resetButton, HasHorizontalAlignment.ALIGN_CENTER);

		vp.add(hpPanel);

		vp.setSize("100%", "100%");
		sp.add(vp);

		add(sp);

		// In GWT a widget belongs to one parent at a time, so adding the buttons here moves them
		// out of hpPanel.
		buttonPanel.add(saveButton);
		buttonPanel.add(resetButton);
		buttonPanel.setWidth("50%");

		add(buttonPanel);
		setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER);

		saveButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				saveHandle();
			}
		});

		resetButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				resetHandle();
			}
		});

		// Checkboxes and radio buttons are disabled in their own constructors; this covers the
		// buttons.
		if (!isEditable) {
			saveButton.setEnabled(false);
			resetButton.setEnabled(false);
		}

		attachIds();
	}

	/**
	 * Runs only when automation is enabled. It registers each control under a name keyed by its
	 * function number, and attachIdForElements gets those names with a shared prefix.
	 */
	public void attachIds() {
		AutomationTestDriver testDriver = AutomationTestDriver.get();
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();
			widgetmap.put("saveButton", saveButton);
			widgetmap.put("resetButton", resetButton);
			widgetmap.put("status", statusLabel);

			widgetmap.put("personalityTable", personalityConfigTable);
			widgetmap.put("partitionTable", partitionConfigTable);

			for (int i = 0; i < functionsList.size(); i++) {
				widgetmap.put("partitionEnable_fun" + functionsList.get(i).funNum,
						functionsList.get(i).getEnableCheckBox());
			}

			for (int i = 0; i < personalityFunctionList.size(); i++) {
				widgetmap.put("personality_nic_fun" + personalityFunctionList.get(i).funNum,
						personalityFunctionList.get(i).nicRadioButton);
				widgetmap.put("personality_fc_fun" + personalityFunctionList.get(i).funNum,
						personalityFunctionList.get(i).fcRadioButton);
				widgetmap.put("personality_iscsi_fun" + personalityFunctionList.get(i).funNum,
						personalityFunctionList.get(i).iscsiRadioButton);
				widgetmap.put("personality_disable_fun" + personalityFunctionList.get(i).funNum,
						personalityFunctionList.get(i).disabledRadioButton);
			}
			testDriver.attachIdForElements("sahi_npar_", widgetmap);
		}
	}

	/**
	 * Only undoes edits in the UI: it unchecks every partition checkbox, restores partition icons
	 * and reselects each personality from its stored funcType. No request is sent.
	 */
	public void resetHandle() {
		statusLabel.setText("");

		for (int i = 0; i < functionsList.size(); i++) {
			functionsList.get(i).reset();
		}
		for (int i = 0; i < personalityFunctionList.size(); i++) {
			personalityFunctionList.get(i).selectConfig();
		}
	}

	public void enableButtons(boolean enable) {
		saveButton.setEnabled(enable);
		resetButton.setEnabled(enable);
	}

	/**
	 * Builds the whole request queue and then starts it. Partition requests come first, then
	 * personality requests, and the bandwidth request, if any, comes last.
	 */
	public void saveHandle() {

		int totalPartitionRequest = 0;
		boolean resetBandwidth = false;

		isFailed = false;
		multipleRequests.clear();
		statusLabel.setText("");
		// Clones nparInfo so that bandwidth resets touch only the copy until the server accepts
		// them.
		changedParams = nparInfo != null ? nparInfo.cloneNPARParameters() : null;

		statusTitle = new StringBuffer();

		boolean showWarning = false;
		for (int i = 0; i < functionsList.size(); i++) {
			// A checked box means "toggle this function". Its label reads "Disable" when the
			// partition is enabled and "Enable" when it is not.
			if (functionsList.get(i).getEnableCheckBox().getValue()) {
				totalPartitionRequest++;
				currentFunction = functionsList.get(i);
				SetNPARParametersRequest request = new SetNPARParametersRequest();

				request.iReserved1 = 1;
				request.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
				request.iAdapter = m_Adapter.getAdapterNumber();
				NPARConfiguration config = ((EthernetAdapter) m_Adapter).getNparConfig();
				// The code sent depends on the partition's current state in the stored
				// configuration. Turning an enabled partition off also resets that function's
				// bandwidth in changedParams.
				if (config.isPAREnabledV2(currentFunction.funNum)) {
					request.iReserved2 = 65540;
					resetBandwidthPCI(currentFunction.funNum);
					resetBandwidth = true;
				} else {
					request.iReserved2 = 65539;
					if (currentFunction.funNum > DEFAULT_NIC_PARTITIONS)
						showWarning = true;
				}

				int phyPort;
				// For example, function 5 goes to physical port 1 and function 6 to port 0.
				if ((currentFunction.funNum % 2) == 0) {
					phyPort = 0;
				} else {
					phyPort = 1;
				}
				request.iReserved3 = phyPort;
				// issueRequest sets this value again at send time, so each request carries the
				// sequence number returned by the request before it.
				request.iSequenceNumber = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();
				request.iReserved5 = currentFunction.funNum;

				SetNPARParametersIssueRequest ir = new SetNPARParametersIssueRequest(currentFunction, request,
						callBackNparConfig);
				multipleRequests.addRequest(ir);
				currentFunction.getStatusImage().setUrl("bloading.gif");
			}
		}

		DesignUtility.print("Total Partition enable/disable request: " + totalPartitionRequest);
		if (totalPartitionRequest > 0) {
			statusTitle.append("NIC Partition configuration ");
		}
		//
		// If personality change found then add this in the request list
		//
		int totalPersonalityChangeRequest = 0;
		// Only personalities whose selected radio differs from their funcType produce a request;
		// getPersonalityChange returns -1 for the others.
		for (int i = 0; i < personalityFunctionList.size(); i++) {
			PersonalityObject personalityObject = personalityFunctionList.get(i);
			int personalityChange = personalityObject.getPersonalityChange();
			if (personalityChange != -1) {
				totalPersonalityChangeRequest++;
				SetNPARParametersRequest request = new SetNPARParametersRequest();

				// Changing a NIC function to another personality resets its bandwidth
				if (personalityObject.getFuncType() == 1 && personalityChange != 131082) {
					resetBandwidthPCI(personalityObject.funNum);
					resetBandwidth = true;
				}

				request.iReserved1 = 1;
				request.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
				request.iAdapter = m_Adapter.getAdapterNumber();
				request.iReserved2 = personalityChange;
				request.iReserved5 = personalityObject.getFunNum();
				request.iSequenceNumber = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();

				personalityObject.getStatusImage().setUrl("bloading.gif");

				SetNPARParametersIssueRequest ir = new SetNPARParametersIssueRequest(request, personalityObject,
						callbackChangePersonality);
				multipleRequests.addRequest(ir);
			}
		}
		DesignUtility.print("Total personality change request: " + totalPersonalityChangeRequest);
		if (totalPersonalityChangeRequest > 0) {
			if (totalPartitionRequest > 0) {
				statusTitle.append("and ");
			}
			statusTitle.append("Personality configuration ");
		}

		// Without any queued request, the save only shows an alert and leaves the status icons as
		// they were.
		if (multipleRequests.hasRequest()) {
			//
			// Queue the bandwidth reset after the configuration requests
			//
			if (resetBandwidth && changedParams != null) {
				SetNPARParametersRequest bwRequest = new SetNPARParametersRequest();
				bwRequest.NpararamsDataV2 = changedParams;
				bwRequest.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
				bwRequest.iReserved1 = 2;
				bwRequest.iReserved2 = 4;
				bwRequest.iAdapter = m_Adapter.getAdapterNumber();

				SetNPARBandwidthIssueRequest bwIR = new SetNPARBandwidthIssueRequest(bwRequest, callbackResetBandwidth);
				multipleRequests.addRequest(bwIR);
			}

			// The dialog delays sending until the user answers. Without a warning the queue starts
			// at once.
			if (showWarning) {
				WarningMsgDlg msgDlg = new WarningMsgDlg();
				msgDlg.setGlassEnabled(true);
				msgDlg.center();
			} else {
				continueExecution();
			}
		} else {
			Window.alert("No changes to save");
		}
	}

	/**
	 * Resets the bandwidth of one PCI function in changedParams to min 0 and max 100 with map 1.
	 * npar_map is cleared on every call while changedParams is set. The PCI list and the function config list are walked in
	 * step, so the nth PCI entry is paired with the nth config entry. If no entry matches
	 * pciFunction, only npar_map changes.
	 */
	public void resetBandwidthPCI(int pciFunction) {
		// Nothing to reset without loaded parameters; the caller still sets resetBandwidth, but
		// saveHandle queues no bandwidth request in that case.
		if (changedParams == null) {
			return;
		}
		changedParams.npar_cfg.npar_map = 0;
		NPAR_func_cfg_s_v2 temp = changedParams.npar_cfg.np_cfg;
		NPAR_pci_func_cfg_s_v2 pciTemp = changedParams.npar_pci_cfg.func_cfg;
		// For example, with PCI entries for functions 4 then 5 and pciFunction 5, the second
		// config entry gets map 1, min 0 and max 100.
		while (pciTemp != null) {
			if (pciTemp.func_id == pciFunction) {
				temp.map = 1;
				temp.min_bw = 0;
				temp.max_bw = 100;
				break;
			}
			pciTemp = pciTemp.next;
			temp = temp.next;
		}
	}

	/**
	 * Queue entry that sends the whole changedParams copy in one request; callbackResetBandwidth
	 * handles the reply.
	 */
	private class SetNPARBandwidthIssueRequest implements IssueRequest, RestorePanel {
		SetNPARParametersRequest nparParametersRequest = null;
		AsyncCallback<PStatus> asyncCallback = null;

		SetNPARBandwidthIssueRequest(SetNPARParametersRequest request, AsyncCallback<PStatus> callback) {
			this.nparParametersRequest = request;
			this.nparParametersRequest.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
			this.asyncCallback = callback;
		}

		@Override
		public void issueRequest() {
			// Security and sequence number are read at send time, so values set by
			// continueExecution and by earlier callbacks are used.
			this.nparParametersRequest.security = NPARConfigTabPanelV2.this.security;
			this.nparParametersRequest.iSequenceNumber = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();
			MainEntryPoint.getService().SetNparConfig(m_Host.getHostName(), nparParametersRequest, asyncCallback);
		}

		@Override
		public void cleanUp() {
			enableButtons(true);
		}
	}

	/**
	 * With no stored host context, this hands the queue and a new Security object to
	 * EthernetPasswordDialog. Otherwise it reuses the host's context and sends the first request.
	 */
	public void continueExecution() {
		if (m_Host.getEthernetSecurityContext() == null) {
			security = new Security();

			EthernetPasswordDialog dlg = new EthernetPasswordDialog(multipleRequests, m_Host,
					HBAConstants.getString("secure_check_title"), true, security, false);
			dlg.setGlassEnabled(true);
			dlg.center();

		} else {
			security = m_Host.getEthernetSecurityContext();
			multipleRequests.issueRequest();
		}
	}

	/**
	 * Shown by saveHandle for extended partitions. Yes continues the save; No drops the queued
	 * requests and restores the panel.
	 */
	private class WarningMsgDlg extends DialogBox {

		SANsurferButton yesButton = new SANsurferButton("Yes");
		SANsurferButton noButton = new SANsurferButton("No");

		SansurferLabel warningLabel = new SansurferLabel(
				"Do you want to configure extended NPARs? This feature is supported only on specific servers. Please refer to RenneMex 84xx User Guide for details. Enabling this feature on unsupported servers may prevent server boot or render adapter unusable. Click on Yes to continue ?",
				5);

		VerticalPanel mainPanel = new VerticalPanel();
		HorizontalPanel buttonPanel = new HorizontalPanel();

		public WarningMsgDlg() {
			setText("NPAR Configuration");

			init();
		}

		public void init() {
			warningLabel.setWidth("100%");
			mainPanel.setWidth("400px");
			mainPanel.setSpacing(4);

			yesButton.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					continueExecution();
					hide();
				}
			});
			noButton.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					// The queue is cleared before resetHandle, so nothing queued for this save is
					// sent.
					multipleRequests.clear();
					resetHandle();
					hide();
				}
			});

			mainPanel.add(warningLabel);

			buttonPanel.add(yesButton);
			buttonPanel.add(noButton);
			mainPanel.add(buttonPanel);

			mainPanel.setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER);

			add(mainPanel);
		}
	}

	/**
	 * Reply handler for the bandwidth request. On success it stores the new flash sequence number,
	 * advances the queue and adopts changedParams as the new nparInfo.
	 */
	AsyncCallback<PStatus> callbackResetBandwidth = new AsyncCallback<PStatus>() {

		@Override
		public void onFailure(Throwable caught) {
			Window.alert("Bandwidth reset failed, RPC failed");
			enableButtons(true);
			isFailed = true;
		}

		@Override
		public void onSuccess(PStatus status) {
			if (status != null) {
				if (status.value.iStatus == 0) {
					((EthernetAdapter) m_Adapter).setFlashSequenceNumber(status.value.iReserved);

					MainEntryPoint.getService().warn("callbackResetBandwidth - OK", CallBackUtil.callBackTrace);
					multipleRequests.issueRequest();
					nparInfo = changedParams.cloneNPARParameters();
				} else if (status.value.iStatus == -2) {
					isFailed = true;

					Window.alert(getMessageKey("MSG_RESET_BW_INVALID_SEQ"));

					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(),
							m_Adapter.getAdapterNumber(),
							((EthernetAdapter) m_Adapter).callbackGetFlashSequence);

					enableButtons(true);
				} else if (status.value.iStatus == -3) {
					isFailed = true;

					m_Host.setEthernetSecurityContext(null);
					Window.alert(getMessageKey("MSG_RESET_BW_INVALID_PWD"));
					enableButtons(true);
				}

				else {
					isFailed = true;

					Window.alert("Bandwidth reset failed, status= " + status.value.iStatus);
					enableButtons(true);
				}
			} else {
				isFailed = true;

				Window.alert("Bandwidth reset failed, status = unknown");
				enableButtons(true);
			}
		}
	};

	/**
	 * Reply handler for personality requests; currentPersonalityObject was set when this request
	 * was dequeued.
	 */
	AsyncCallback callbackChangePersonality = new AsyncCallback() {

		@Override
		public void onFailure(Throwable caught) {
			Window.alert("Unable to change personality. RPC failed");
			isFailed = true;
			// A transport failure marks the save failed but still sends the next queued request.
			multipleRequests.issueRequest();
		}

		@Override
		public void onSuccess(Object result) {
			PStatus status = (PStatus) result;

			if (status != null) {
				currentPersonalityObject.setResultStatus(status.value.iStatus);

				if (status.value.iStatus == 0) {
					((EthernetAdapter) m_Adapter).setFlashSequenceNumber(status.value.iReserved);
					multipleRequests.issueRequest();
				} else if (status.value.iStatus == -2) {
					isFailed = true;

					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(),
							m_Adapter.getAdapterNumber(),
							((EthernetAdapter) m_Adapter).callbackGetFlashSequence);

					// requestFailure marks every remaining queued row with this status and then
					// empties the queue.
					multipleRequests.requestFailure(status.value.iStatus);

				} else if (status.value.iStatus == -3) {
					isFailed = true;

					m_Host.setEthernetSecurityContext(null);
					multipleRequests.requestFailure(status.value.iStatus);
				} else {
					isFailed = true;

					MainEntryPoint.getService().warn("callbackChangePersonality: status= " + status.value.iStatus,
							CallBackUtil.callBackTrace);
					multipleRequests.requestFailure(status.value.iStatus);
				}
			} else {
				isFailed = true;

				MainEntryPoint.getService().warn("callbackChangePersonality: status = null",
						CallBackUtil.callBackTrace);
			}
		}
	};

	/**
	 * One personality row. Its four radio buttons share a group name equal to the function number,
	 * so only one can be selected per function.
	 */
	class PersonalityObject {
		int funNum;
		int funcType;

		SansurferRadioButton nicRadioButton;
		SansurferRadioButton fcRadioButton;
		SansurferRadioButton iscsiRadioButton;
		SansurferRadioButton disabledRadioButton;

		boolean isDisabledSupported = false;
		HorizontalPanel panel = new HorizontalPanel();
		SansurferImage statusImage = new SansurferImage();
		/**
		 * Stays -1 until a reply or a cancellation sets it.
		 */
		int resultStatus = -1;

		public PersonalityObject(int funNum, int func_type) {
			this.funNum = funNum;
			this.funcType = func_type;

			disabledRadioButton = new SansurferRadioButton(String.valueOf(funNum), "Disabled");
			nicRadioButton = new SansurferRadioButton(String.valueOf(funNum), "NIC");
			fcRadioButton = new SansurferRadioButton(String.valueOf(funNum), "FCoE");
			iscsiRadioButton = new SansurferRadioButton(String.valueOf(funNum), "iSCSI");

			statusImage.setUrl("info.gif");
			statusImage.setStyleName("smallImage");

			if (!isEditable) {
				nicRadioButton.setEnabled(false);
				fcRadioButton.setEnabled(false);
				iscsiRadioButton.setEnabled(false);
				disabledRadioButton.setEnabled(false);
			}
		}

		/**
		 * 0 shows the configured icon. The other values show the not-configured icon with a title:
		 * -3 invalid password, -2 invalid sequence, -1 cancelled, anything else a generic failure.
		 */
		public void setResultStatus(int iStatus) {
			resultStatus = iStatus;
			if (resultStatus == 0) {
				statusImage.setUrl("hbaconfigured.gif");
				statusImage.setTitle("Personality Changed successfully. Please reboot the host");

			} else {
				statusImage.setUrl("hbanotconfigured.gif");

				if (resultStatus == -3) {
					statusImage.setTitle("Unable to change personality. Invalid password");
				} else if (resultStatus == -2) {
					statusImage.setTitle("Unable to change personality. Invalid Sequence");
				} else if (resultStatus == -1) {
					statusImage.setTitle("Operation cancelled by User");
				} else {
					statusImage.setTitle("Unable to change personality");
				}
			}
		}

		public int getFunNum() {
			return funNum;
		}

		public void setFunNum(int funNum) {
			this.funNum = funNum;
		}

		public int getFuncType() {
			return funcType;
		}

		public void setFuncType(int funcType) {
			this.funcType = funcType;
		}

		/**
		 * Rebuilds the radio choices from one function config. A null config leaves the panel
		 * empty.
		 */
		public void updatePanel(NPAR_func_cfg_s_v2 npar_func_cfg_s_v2) {
			panel.clear();
			// reserved holds the capability mask, the top byte of reserved2 the functions without "Disabled"
			int iCapMask = -1;
			boolean bNone = true;
			if (npar_func_cfg_s_v2 != null) {

				if (nparInfo != null) {
					// For example, funNum 6 with a none-mask of 2 gives 6 & 2 = 2, so the Disabled
					// option is left out.
					int iNoneMask = npar_func_cfg_s_v2.reserved2 >> 24;
					iCapMask = npar_func_cfg_s_v2.reserved;

					bNone = (iNoneMask & funNum) > 0 ? true : false;
					bNone = !bNone;
				}

				if (bNone) {
					panel.add(disabledRadioButton);
				}

				// Bits 1 or 2 offer NIC, bit 4 FCoE and bit 8 iSCSI. For example, a mask of 5
				// offers NIC and FCoE. With the default -1 every bit is set.
				if ((iCapMask & 1) > 0 || (iCapMask & 2) > 0) {
					panel.add(nicRadioButton);
				}
				if (((iCapMask & 4) > 0)) {
					panel.add(fcRadioButton);
				}
				if (((iCapMask & 8) > 0)) {
					panel.add(iscsiRadioButton);
				}
				selectConfig();
			}
		}

		/**
		 * Returns the code for the first selected option, checked in the order Disabled, NIC,
		 * FCoE, iSCSI, that differs from funcType. For example, funcType 1 with iSCSI selected
		 * returns 131084. It returns -1 when the selection matches the current type.
		 */
		public int getPersonalityChange() {
			if (funcType != 0 && disabledRadioButton.getValue()) {
				return 131081;
			} else if (funcType != 1 && nicRadioButton.getValue()) {
				return 131082;
			} else if (funcType != 2 && fcRadioButton.getValue()) {
				return 131083;
			} else if (funcType != 3 && iscsiRadioButton.getValue()) {
				return 131084;
			} else
				return -1;

		}

		/**
		 * funcType 0 to 3 selects Disabled, NIC, FCoE and iSCSI in turn. With nparInfo null
		 * nothing is selected.
		 */
		public void selectConfig() {

			if (nparInfo != null) {
				if (funcType == 0) {
					disabledRadioButton.setValue(true);
				} else if (funcType == 1) {
					nicRadioButton.setValue(true);
				} else if (funcType == 2) {
					fcRadioButton.setValue(true);
				} else if (funcType == 3) {
					iscsiRadioButton.setValue(true);
				} else {
					DesignUtility.print("Invalid function type detected");
				}
			}
		}

		public SansurferImage getStatusImage() {
			return statusImage;
		}

		public HorizontalPanel getPanel() {
			panel.setWidth("100%");
			return panel;
		}
	}

	// This class encapsulate both table and NpAR configuration
	class FunctionObject {
		int funNum;
		String title;
		/**
		 * The state when the row was built; it sets the checkbox label and the tooltip.
		 */
		boolean isEnabled;
		SansurferCheckBox enableCheckBox = new SansurferCheckBox();
		int resultStatus = -1;

		SansurferImage statusImage = new SansurferImage();

		public FunctionObject(int funNum, boolean isEnabled) {
			super();
			this.funNum = funNum;
			this.isEnabled = isEnabled;

			statusImage.setStyleName("smallImage");
			statusImage.setUrl("info.gif");

			String titleString;
			if (isEnabled) {
				enableCheckBox.setText("Disable");
				titleString = "enable";
			} else {
				enableCheckBox.setText("Enable");
				titleString = "disable";
			}

			title = "NIC Partition is " + titleString + " for function.";
			statusImage.setTitle(title);

			if (!isEditable) {
				enableCheckBox.setEnabled(false);
			}
		}

		/**
		 * Restores the icon and the tooltip built in the constructor, as well as unchecking the
		 * box.
		 */
		public void reset() {
			if (enableCheckBox.getValue()) {
				enableCheckBox.setValue(false);
			}

			statusImage.setUrl("info.gif");
			statusImage.setTitle(title);
		}

		public String getTitle() {
			return title;
		}

		public int getResultStatus() {
			return resultStatus;
		}

		/**
		 * Uses the same status codes as the personality rows, with the adapter's NPAR message
		 * strings.
		 */
		public void setResultStatus(int resultStatus) {
			this.resultStatus = resultStatus;
			if (resultStatus == 0) {
				statusImage.setUrl("hbaconfigured.gif");
				statusImage.setTitle(getMessageKey("MSG_SAVE_NPAR_SUCCESS"));
			} else {
				statusImage.setUrl("hbanotconfigured.gif");
				if (resultStatus == -3) {
					statusImage.setTitle(getMessageKey("MSG_SAVE_NPAR_FAILED") + ". Invalid password");
				} else if (resultStatus == -2) {
					statusImage.setTitle(getMessageKey("MSG_SAVE_NPAR_FAILED") + ". Invalid Sequence");
				} else if (resultStatus == -1) {
					statusImage.setTitle("Operation cancelled by User");
				} else {
					statusImage.setTitle(getMessageKey("MSG_SAVE_NPAR_FAILED"));
				}
			}
		}

		public SansurferCheckBox getEnableCheckBox() {
			return enableCheckBox;
		}

		public void setEnableCheckBox(SansurferCheckBox enableCheckBox) {
			this.enableCheckBox = enableCheckBox;
		}

		public SansurferImage getStatusImage() {
			return statusImage;
		}
	}

	/**
	 * The Class MultipleNparRequest.
	 */
	public class MultipleNparRequest implements IssueRequest, RestorePanel {

		FunctionObject function;
		List<IssueRequest> requestList = new ArrayList<IssueRequest>();

		/**
		 * Adds the request.
		 * 
		 * @param ir
		 *            the ir
		 */
		public void addRequest(IssueRequest ir) {
			requestList.add(ir);
		}

		/**
		 * Checks for request.
		 * 
		 * @return true, if successful
		 */
		public boolean hasRequest() {
			return requestList.size() > 0 ? true : false;
		}

		/**
		 * Clear.
		 */
		public void clear() {
			requestList.clear();
		}

		/**
		 * Each call removes and sends the head of the queue. GWT RPC replies arrive
		 * asynchronously, so setting the current rows after sending still happens before the
		 * callback runs. Once the list is empty, this call re-enables the buttons and shows the
		 * success text only if nothing failed.
		 */
		public void issueRequest() {
			if (requestList.size() > 0) {
				enableButtons(false);
				IssueRequest issueRequest = requestList.get(0);
				if (issueRequest instanceof SetNPARBandwidthIssueRequest) {
					SetNPARBandwidthIssueRequest ir = (SetNPARBandwidthIssueRequest) requestList.remove(0);
					ir.issueRequest();
				} else {
					SetNPARParametersIssueRequest ir = (SetNPARParametersIssueRequest) requestList.remove(0);
					ir.issueRequest();
					// A bandwidth entry leaves these fields as they were; a parameters entry sets
					// one of the two rows and leaves the other null.
					currentFunction = ir.getFunction();
					currentPersonalityObject = ir.getPersonalityObject();
				}
			} else {
				enableButtons(true);

				if (!isFailed) {
					statusTitle.append("changed successfully. Please reboot the host.");
					statusLabel.setText(statusTitle.toString());
				} else {
					statusLabel.setText("");
				}
			}
		}

		/**
		 * Request failure.
		 * 
		 * @param status
		 *            the status
		 */
		public void requestFailure(int status) {
			// Recursively removes each remaining entry and gives its row the failure status.
			// Bandwidth entries are dropped without a mark. For example, three queued entries
			// recurse three levels, and cleanUp runs at each level.
			if (requestList.size() > 0) {
				IssueRequest next = requestList.remove(0);
				if (next instanceof SetNPARParametersIssueRequest) {
					SetNPARParametersIssueRequest ir = (SetNPARParametersIssueRequest) next;
					currentFunction = ir.getFunction();
					currentPersonalityObject = ir.getPersonalityObject();

					if (currentFunction != null) {
						currentFunction.setResultStatus(status);
					} else if (currentPersonalityObject != null) {
						currentPersonalityObject.setResultStatus(status);
					}
				}

				requestFailure(status);
			}
			cleanUp();
		}

		/**
		 * Gives any entries still queued the cancelled status -1, then empties the queue, drops
		 * the security context and re-enables the buttons.
		 */
		public void cleanUp() {
			for (int i = 0; i < requestList.size(); i++) {
				IssueRequest ir = requestList.get(i);
				if (ir instanceof SetNPARParametersIssueRequest) {
					currentFunction = ((SetNPARParametersIssueRequest) ir).getFunction();
					currentPersonalityObject = ((SetNPARParametersIssueRequest) ir).getPersonalityObject();
				}
				if (currentFunction != null) {
					currentFunction.setResultStatus(-1);
				} else if (currentPersonalityObject != null) {
					currentPersonalityObject.setResultStatus(-1);
				}
			}

			clear();
			security = null;
			enableButtons(true);
		}
	}

	/**
	 * Reply handler for partition requests. The reply's status is written to the current row
	 * before its code is checked.
	 */
	AsyncCallback callBackNparConfig = new AsyncCallback() {

		@Override
		public void onFailure(Throwable caught) {
			currentFunction.setResultStatus(-1);
			isFailed = true;
			multipleRequests.issueRequest();
		}

		@Override
		public void onSuccess(Object result) {
			PStatus status = (PStatus) result;

			if (status != null) {
				currentFunction.setResultStatus(status.value.iStatus);
				if (status.value.iStatus == 0) {
					((EthernetAdapter) m_Adapter).setFlashSequenceNumber(status.value.iReserved);
					int funNum = currentFunction.funNum;

					NPARConfiguration config = ((EthernetAdapter) m_Adapter).getNparConfig();
					// Flips the stored state for this function, so the next save picks the other
					// request code for it.
					if (config != null) {
						config.toggleConfigV2(funNum);
					}

				} else if (status.value.iStatus == -2) {
					isFailed = true;

					MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(),
							m_Adapter.getAdapterNumber(),
							((EthernetAdapter) m_Adapter).callbackGetFlashSequence);
					multipleRequests.requestFailure(status.value.iStatus);
				} else if (status.value.iStatus == -3) {
					m_Host.setEthernetSecurityContext(null);
					multipleRequests.requestFailure(status.value.iStatus);
					isFailed = true;
				} else {
					isFailed = true;

					Window.alert(getMessageKey("MSG_SAVE_NPAR_FAILED"));
					MainEntryPoint.getService().warn("callBackNparConfig: status =" + status.value.iStatus,
							CallBackUtil.callBackTrace);
				}
			} else {
				isFailed = true;

				MainEntryPoint.getService().warn("callBackNparConfig: status = null", CallBackUtil.callBackTrace);
			}
			// Runs after every reply that is not a transport failure; that case already called
			// issueRequest.
			multipleRequests.issueRequest();
		}
	};

	/**
	 * Looks up an NPAR message string for this adapter through MainEntryPoint.
	 */
	public String getMessageKey(String message) {
		return MainEntryPoint.getNPARString(m_Adapter, message);
	}

	/*
	 * Sends one NPAR configuration request using the security context of the panel.
	 */
	private class SetNPARParametersIssueRequest implements IssueRequest, RestorePanel {
		SetNPARParametersRequest nparParametersRequest = null;
		AsyncCallback asyncCallback = null;
		FunctionObject function;
		PersonalityObject personalityObject;

		SetNPARParametersIssueRequest(FunctionObject currentFunction, SetNPARParametersRequest request,
				AsyncCallback callback) {
			function = currentFunction;
			this.nparParametersRequest = request;
			this.asyncCallback = callback;
		}

		public SetNPARParametersIssueRequest(SetNPARParametersRequest request,
				PersonalityObject personalityObject,
				AsyncCallback callbackChangePersonality) {
			this.personalityObject = personalityObject;
			this.nparParametersRequest = request;
			this.asyncCallback = callbackChangePersonality;
		}

		public void cleanUp() {
			security = null;
		}

		public void issueRequest() {
			this.nparParametersRequest.security = NPARConfigTabPanelV2.this.security;
			this.nparParametersRequest.iSequenceNumber = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();
			MainEntryPoint.getService().SetNparConfig(m_Host.getHostName(), nparParametersRequest, asyncCallback);
		}

		public FunctionObject getFunction() {
			return function;
		}

		public PersonalityObject getPersonalityObject() {
			return personalityObject;
		}
	}

	/**
	 * Adds the function to table.
	 * 
	 * @param funNum
	 *            the fun num
	 * @param isEnable
	 *            the is enable
	 */
	void addFunctionToTable(int funNum, boolean isEnable) {
		FunctionObject function = new FunctionObject(funNum, isEnable);
		functionsList.add(function);

		partitionConfigData.add("Function " + funNum);
		partitionConfigData.add(function.getEnableCheckBox());
		partitionConfigData.add(function.getStatusImage());
		rows++;
	}

	/*
	 * Set NPAR Parameters
	 */
	private void setNPARParameters(EthernetAdapter adapter) {
		// Keeps any earlier nparInfo when the adapter has none.
		if (adapter.getNparInfo() != null) {
			nparInfo = adapter.getNparInfo();
		}
	}

	@Override
	public void updateAlias(int iAdapter) {
	}

	@Override
	public int getAdapterNumber() {
		// Always returns 0, whatever the adapter's number.
		return 0;
	}

}
