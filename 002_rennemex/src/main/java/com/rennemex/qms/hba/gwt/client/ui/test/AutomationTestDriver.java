/*
 * Gives tree nodes and form widgets fixed HTML element ids so browser automation scripts can find
 * them, but only when a server property turns it on. One lazily created instance asks the service
 * for the enabled flag when it is built and, if the flag is true, asks for a debug flag next.
 * Until the first reply arrives the flag is false, and every attach call does nothing. Widget and
 * tree attachment wait for one-shot 3000 ms timers, which read their maps only when they fire.
 * Device and LUN ids are numbered by counters that each tree pass clears at its start.
 */
package com.rennemex.qms.hba.gwt.client.ui.test;

import com.google.gwt.dom.client.InputElement;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.QMSTreeNode;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AutomationTestDriver {

	private static final String KEY_AUTOMATION_ENABLED = "application.automation.enabled";

	private static final String KEY_AUTOMATION_DEBUG = "automation.debug.enabled";

	// Prefixes for the HTML element ids attached to widgets for automation.
	public static final String SAHI_NIC_PARAMS_PREFIX= "sahi_nicparams_";

	public static final String SAHI_FC_PARAMS_PREFIX= "sahi_fcparams_";

	public static final String SAHI_NIC_DIAG_PREFIX= "sahi_nicdiagnostic_";

	public static final String SAHI_PORT_PREFIX= "sahi_port_";

	public static final String SAHI_ETHERNET_PASSWORD_DIALOG_PREFIX= "sahi_eth_";

	public static final String SAHI_MENU_BAR_PREFIX= "sahi_menu_bar_";

	public static final String SAHI_VPD = "sahi_port_vpd_";

	public static final String SAHI_NIC_FLASH = "sahi_nic_flash_";

	public static final String SAHI_NIC_UTIL = "sahi_nicUtilities_";

	public static final String SAHI_PASSWORD = "sahi_pass_";

	public static final String SAHI_HBA_FLASH = "sahi_adapter_flash_";

	public static final String SAHI_FCOE = "sahi_fcoe_";

	public static final String SAHI_HOST = "sahi_";

	public static final String SAHI_ISCSI = "sahi_iscsi_";

	public static final String SAHI_ISCSI_PARAM = "sahi_iscsi_param_";

	public static final String SAHI_HOST_MENU = "sahi_hostMenu_";

	public static final String SAHI_FLASH_MONITOR = "sahi_flashMonitor_";

	public static final String SAHI_DEVICE_INFO = "sahi_target_";

	public static final String SAHI_LUN_PERSISTANT = "sahi_lunPersistant_";

	public static final String SAHI_FC_PARAM_WIZARD = "sahi_hbaParamWizard_";

	public static final String SAHI_SANNVRAM_FILE_WIZARD = "sahi_hbaFileWizard_";

	public static final String SAHI_MONITORING = "sahi_monitoring_";

	public static final String SAHI_SECURITY_TAB = "sahi_securityTab_";

	public static final String SAHI_ADV_UTILITIES = "sahi_advUtilities_";

	public static final String SAHI_HBA_EVENTS = "sahi_hbaEvent_";

	public static final String SAHI_PERSONALITY = "sahi_personality_";

	public static final String SAHI_OPTIONS = "sahi_options_";

	public static final String SAHI_NPAR = "sahi_npar_";

	public static final String SAHI_AGENT_UPDATE = "sahi_AgentUpdate_";

	public static final String SAHI_HOST_SECURITY = "sahi_hostSecurity_";

	public static final String SAHI_REPORTS = "sahi_reports_";

	public static final String SAHI_GEN_WIZARD = "sahi_Wizard_";
	
	public static final String SAHI_HBA_INFO="sahi_hbaInfo_";
	
	public static final String SAHI_UTILITIES = "sahi_util_";

	public static final String SAHI_QCC = "sahi_qcc_";

	public static final String SAHI_DRIVER = "sahi_driver_";

	public static final String SAHI_SRIOV = "sahi_sriov_";
	
	/**
	 * Created on first get(); every caller shares its flags and counters.
	 */
	private static AutomationTestDriver instance = null;

	/**
	 * Stays false until callBackParamRead gets a reply that parses as true; a failed read leaves
	 * it false.
	 */
	private boolean isAutomationEnabled = false;

	private boolean isDebugEnabled = false;
	
	/*
	 * It has a 2 layer nesting, outer key is used as Adapter port name and inner
	 * key as Device port name.
	 */
	private Map<String, Map<String, Integer>> adapterPortNameMap = new HashMap<String, Map<String, Integer>>();

	/**
	 * Scratch reference to the inner map of the adapter being handled; the device and LUN methods
	 * repoint it before each use.
	 */
	private Map<String, Integer> devicePortNameMap = null;

	/**
	 * Keyed by adapter port name joined to device port name; holds the next LUN number to hand out
	 * for that target.
	 */
	private Map<String, Integer> lunCounterMap = new HashMap<String, Integer>();

	public static AutomationTestDriver get() {
		if (instance == null) {
			instance = new AutomationTestDriver();
		}
		return instance;
	}
	
	/**
	 * Called at the start of each tree pass so target and LUN numbering restarts from 0.
	 */
	public void resetParameters(){
		adapterPortNameMap.clear();
		lunCounterMap.clear();
	}
	
	/**
	 * Protected so the shared instance comes from get(). The property read is asynchronous, so the
	 * constructor returns before the flag is known.
	 */
	protected AutomationTestDriver() {
		MainEntryPoint.getService().getProperty(KEY_AUTOMATION_ENABLED,
				String.valueOf(false), callBackParamRead);
	}

	/**
	 * Counters are cleared even when automation is off. Target and LUN numbers follow the order
	 * the map's iterator yields nodes, so the ids depend on that order. Values of any other type
	 * are skipped.
	 */
	public void attachIdForTreeNodes(Map<QMSTreeNode, Object> treeMap) {
		resetParameters();
		if (this.isAutomationEnabled()) {
			Iterator<QMSTreeNode> keyset = treeMap.keySet().iterator();
			while (keyset.hasNext()) {
				// Attach the id here.
				QMSTreeNode key = keyset.next();
				Object value = treeMap.get(key);
				if (value instanceof Adapter) {
					attachIdForTreeNode(key, (Adapter) value);
				} else if (value instanceof Device) {
					attachIdForDeviceNode(key, (Device) value);
				} else if (value instanceof LUN) {
					attachIdForLunNode(key, (LUN) value);
				}
			}
		}
	}
	
	/**
	 * Runs the pass 3000 ms from now. The map is held by reference, so entries added before the
	 * timer fires are included.
	 */
	public void timerAttachForTree(Map<QMSTreeNode, Object> treeMap){
		
		myTimer2 mTime = new myTimer2(treeMap);		
		mTime.schedule(3000);
	}
	
	/**
	 * One-shot timer that runs a full tree pass on the map it was given.
	 */
	public class myTimer2 extends Timer {
		
		private Map<QMSTreeNode, Object> treeMap=null;
				
		public myTimer2(Map<QMSTreeNode, Object> treeMap){
			this.treeMap=treeMap;
		}
				
		public void run() {			
			attachIdForTreeNodes(treeMap);
		}
	}

	/**
	 * Non-FC adapters get no id. The target number is the inner map's size before the put, so on
	 * one adapter port the first device is Target0 and the second is Target1. A device port name
	 * that is already present is stored again with the current size. Example: serial S, real port
	 * 1, second device gives sahi_S_Port1_Target1.
	 */
	private void attachIdForDeviceNode(QMSTreeNode node, Device device) {
		// For Device we are allowing ID attachment for FC adapters only..
		if (device.getAdapter().isFibreAdapter()) {
			String adapterPortName = ((FibreAdapter) device.getAdapter())
					.getPortName();
			String devicePortName = device.getPortName();
			int realPortNo = device.getAdapter().getRealPortNumber();
			String serialNo = device.getAdapter().getSerialNumber();
			if (!adapterPortNameMap.containsKey(adapterPortName)) {
				devicePortNameMap = new HashMap<String, Integer>();
				adapterPortNameMap.put(adapterPortName, devicePortNameMap);
			} else {
				devicePortNameMap = adapterPortNameMap.get(adapterPortName);
			}
			
			int totalTargets = devicePortNameMap.size();
			devicePortNameMap.put(devicePortName, totalTargets);
			node.getElement().setId(
					SAHI_HOST + serialNo + "_" + "Port" + realPortNo
							+ "_" + "Target" + totalTargets);
		}
	}

	/**
	 * Shares target numbering with attachIdForDeviceNode. A LUN under an already numbered device
	 * reuses that device's Target number, while an unseen device gets the next one. LUN numbers
	 * start at 0 for each target, so the third LUN seen under a target gets Lun2.
	 */
	private void attachIdForLunNode(QMSTreeNode node, LUN value) {
		Device device = value.getDevice();
		// For Device we are allowing ID attachment for FC adapters only..
		if (device.getAdapter().isFibreAdapter()) {
			String adapterPortName = ((FibreAdapter) device.getAdapter())
					.getPortName();
			String devicePortName = device.getPortName();

			// Membership check and add to the map
			int targetCounter;
			int lunCounter;
			int realPortNo = device.getAdapter().getRealPortNumber();
			String serialNo = device.getAdapter().getSerialNumber();
			if (!adapterPortNameMap.containsKey(adapterPortName)) {
				devicePortNameMap = new HashMap<String, Integer>();
				adapterPortNameMap.put(adapterPortName, devicePortNameMap);
			} else {
				devicePortNameMap = adapterPortNameMap.get(adapterPortName);
			}
			if (!devicePortNameMap.containsKey(devicePortName)) {
				targetCounter = devicePortNameMap.size();
				devicePortNameMap.put(devicePortName, targetCounter);
			} else {
				targetCounter = devicePortNameMap.get(devicePortName);
			}
			// The map stores the next number to use, so the current LUN takes the stored value (0
			// on first sight) and the map is then bumped by one.
			if (!lunCounterMap.containsKey(adapterPortName + devicePortName)) {
				lunCounter = 0;
				lunCounterMap.put(adapterPortName + devicePortName,
						lunCounter + 1);
			} else {
				lunCounter = lunCounterMap.get(adapterPortName
						+ devicePortName);
				lunCounterMap.put(adapterPortName + devicePortName,
						lunCounter + 1);
			}
			node.getElement().setId(
					SAHI_HOST + serialNo + "_" + "Port" + realPortNo
							+ "_" + "Target" + targetCounter + "_" + "Lun"
							+ lunCounter);
		}
	}

	/**
	 * Node types other than 2 to 6 get no id. Type 4 casts to EthernetAdapter without a check, so
	 * it must only be paired with such an adapter.
	 */
	private void attachIdForTreeNode(QMSTreeNode node, Adapter adapter) {
		// Node types: 2 adapter, 3 port, 4 NIC port, 5 FCoE port, 6 iSCSI port
		switch (node.getType()) {
		case 2:
			node.getElement().setId(
					SAHI_HOST + adapter.getHardwareType() + "_"
							+ adapter.getSerialNumber());
			break;
		case 3:
			// Virtual FC ports are named by real port and virtual adapter id, for example
			// sahi_S_VPort0_3, instead of the plain Port form.
			if(adapter.isFibreAdapter() && ((FibreAdapter)adapter).isVirtualAdapter())
				node.getElement().setId(
					SAHI_HOST + adapter.getSerialNumber() + "_VPort"	+ adapter.getRealPortNumber() + "_"
											+ ((FibreAdapter)adapter).getVirtualAdapterID());
			else
			node.getElement().setId(
					SAHI_HOST + adapter.getSerialNumber() + "_"
							+ "Port" + adapter.getRealPortNumber());
			break;
		case 4:
			// NIC ports are numbered from the zero-based function number plus one, so function 0
			// becomes NIC_Port1.
			node.getElement().setId(
					SAHI_HOST + adapter.getSerialNumber() + "_"
							+ "NIC_Port"
							+ (((EthernetAdapter) (adapter)).getPortParameters().DeviceInfo.iFunctionNo + 1));
			break;
		case 5:
			node.getElement().setId(
					SAHI_HOST + adapter.getSerialNumber() + "_"
							+ "FCoE_Port" + adapter.getRealPortNumber());
			break;
		case 6:
			node.getElement().setId(
					SAHI_HOST + adapter.getSerialNumber() + "_"
							+ "iSCSI_Port" + adapter.getRealPortNumber());
			break;
		default:
			break;
		}
	}

	/**
	 * Each public attachIdFor method below only chooses the prefix; the prefix joined to each map
	 * key becomes the element id.
	 */
	public void attachIdForNICParams(Map<String, Widget> widgetmap) {
		timerAttach(SAHI_NIC_PARAMS_PREFIX, widgetmap);
	}

	/**
	 * Lets callers supply any prefix for screens that have no dedicated method.
	 */
	public void attachIdForElements(String prefix, Map<String, Widget> widgetmap) {
		timerAttach(prefix, widgetmap);
	}

	public void attachIdForFCParams(Map<String, Widget> widgetmap) {
		timerAttach(SAHI_FC_PARAMS_PREFIX, widgetmap);

	}

	public void attachIdForHBAEventLogs(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_HBA_EVENTS, widgetMap);

	}

	public void attachIdForNICDiagnosticPanel(Map<String, Widget> widgetmap) {
		timerAttach(SAHI_NIC_DIAG_PREFIX, widgetmap);

	}

	public void attachIdForPortInformation(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_PORT_PREFIX, widgetMap);

	}

	public void attachIdForEthernetPasswordDialog(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_ETHERNET_PASSWORD_DIALOG_PREFIX, widgetMap);
	}

	public void attachIdForVPDInfo(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_VPD, widgetMap);
	}

	public void attachIdForFlashUpdateVersion(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_NIC_FLASH, widgetMap);
	}

	/**
	 * Uses the same prefix as attachIdForFlashUpdateVersion, so identical keys in the two maps
	 * produce identical ids.
	 */
	public void attachIdForFlashUpdateResetPopup(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_NIC_FLASH, widgetMap);

	}

	public void attachIdForHBAUtilities(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_HBA_FLASH, widgetMap);
	}

	public void attachIdsForPasswordDialog(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_PASSWORD, widgetMap);
	}

	public void attachIdForFcoeTab(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_FCOE, widgetMap);
	}

	public void attachIdForHostInformation(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_HOST, widgetMap);
	}

	public void attachIdIscsiFlash(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_ISCSI, widgetMap);
		
	}

	public void attachIdForIscsiParameter(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_ISCSI_PARAM, widgetMap);
		
	}
	public void attachIdForDeviceInfo(Map<String, Widget> widgetMap){
		timerAttach(SAHI_DEVICE_INFO, widgetMap);
	}

	public void attachIdForHostMenu(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_HOST_MENU, widgetMap);
		
	}
	
	public void attachIdForFlashMonitor(Map<String, Widget> widgetMap) {
		
		timerAttach(SAHI_FLASH_MONITOR, widgetMap);
	}
	
	public void attachIdForLunPersistant(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_LUN_PERSISTANT, widgetMap);
	}
	
	public void attachIdForFCParamWizard(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_FC_PARAM_WIZARD, widgetMap);
	}
	
	public void attachIdForSANNVRamFileWizard(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_SANNVRAM_FILE_WIZARD, widgetMap);
		
	}
	
	public void attachIdForMonitoringTab(Map<String, Widget> widgetMap) {
		timerAttach(SAHI_MONITORING, widgetMap);
	}
	
	/**
	 * Schedules a one-shot run 3000 ms later; the enabled flag and the map contents are read when
	 * it fires, not now.
	 */
	private void timerAttach(String prefix, Map<String, Widget> widgetmap) {
		
		myTimer mTime = new myTimer(prefix, widgetmap);		
		mTime.schedule(3000);
	}

	public class myTimer extends Timer {
		
		private String prefix= null;
		private Map<String, Widget> widgetmap=null;
				
		public myTimer(String prefix, Map<String, Widget> widgetmap){
			this.prefix=prefix;
			this.widgetmap=widgetmap;
		}
				
		
		public void run() {			
			attachIdForWidget(prefix, widgetmap);
		}
	}
	
	/**
	 * Example: prefix sahi_fcparams_ and key speed give the id sahi_fcparams_speed. Log messages
	 * are sent only when the debug flag has been read as true.
	 */
	private void attachIdForWidget(String prefix, Map<String, Widget> widgetmap) {

		if (this.isAutomationEnabled()) {
			Iterator<String> keyset = widgetmap.keySet().iterator();
			while (keyset.hasNext()) {
				String id = keyset.next();
				Object value = widgetmap.get(id);
				if (value != null && value instanceof CheckBox) {
					// The id goes on the inner input element of the check box.
					InputElement input = ((CheckBox) value).getElement()
							.getChild(0).cast();
					input.setId(prefix + id);
					if(isDebugEnabled)
					MainEntryPoint.getService().warn(
							"ID attached for " + id + "   and ID name is "
									+ prefix + id, CallBackUtil.callBackTrace);
				} else if (value != null) {
					Widget widget = (Widget) value;
					widget.getElement().setId(prefix + id);		
					if(isDebugEnabled)
						MainEntryPoint.getService().warn(
								"ID attached for " + id + "   and ID name is "
										+ prefix + id, CallBackUtil.callBackTrace);
				} else {
					// Null entries get no id and produce a log line only in debug mode.
					if(isDebugEnabled)
					MainEntryPoint.getService().warn(
							"ID can not be attached for " + id
									+ "   as object is null or not an instance of Widget class",
							CallBackUtil.callBackTrace);
				}
			}
		}
	}

	/**
	 * A null reply leaves the flag unchanged, and Boolean.parseBoolean turns anything but a
	 * case-insensitive "true" into false. The debug flag is requested only after automation is
	 * found to be enabled, so debug stays false otherwise.
	 */
	AsyncCallback<String> callBackParamRead = new AsyncCallback<String>() {
		public void onSuccess(String result) {
			if (result != null) {
				isAutomationEnabled = Boolean.parseBoolean(result);
			}

			MainEntryPoint.getService().warn(
					"[Automation Enabled] " + isAutomationEnabled,
					CallBackUtil.callBackTrace);

			if (isAutomationEnabled) {
				//Check level of debugging ..
				MainEntryPoint.getService().getProperty(KEY_AUTOMATION_DEBUG,
						String.valueOf(false), callBackDebugParamRead);
			}
		}

		// Failures are ignored, leaving automation disabled.
		public void onFailure(Throwable caught) {
		}
	};

	AsyncCallback<String> callBackDebugParamRead = new AsyncCallback<String>() {
		public void onSuccess(String result) {
			if (result != null) {
				isDebugEnabled = Boolean.parseBoolean(result);
			}

			MainEntryPoint.getService().warn(
					"[Automation Debug Enabled] " + isDebugEnabled,
					CallBackUtil.callBackTrace);
		}

		// Failures are ignored, leaving debug logging off.
		public void onFailure(Throwable caught) {
		}
	};

	public boolean isAutomationEnabled() {
		return isAutomationEnabled;
	}

}
