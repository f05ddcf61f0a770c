/*
 * Builds a GWT tab that shows an adapter's header details and lets the user edit the primary FCF
 * VLAN ID and its selection flag. Both values live in the adapter's raw NVRAM: the ID is bytes 134
 * (low) and 135 (high), and the flag is bit 0 of byte 130. Save copies the raw NVRAM, patches
 * those bytes and sends them through SetRawNVRAM. It sends at once when the host has a security
 * context, and otherwise through a PasswordDialog. The controls stay disabled until the save
 * callback or cleanUp re-enables them. Cancel reloads the controls from the adapter's raw NVRAM.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Map;

public class FCoEConfigurationTabPanel extends VerticalPanel {

	private FibreAdapter adapter;
	private Host host;

	/**
	 * A null adapter leaves the panel empty, because init is never called.
	 */
	public FCoEConfigurationTabPanel(FibreAdapter adapter) {
		this.adapter = adapter;		
		if (adapter != null) {
			this.host = adapter.getHost();
			init();
		}
	}
	
	/**
	 * @param adapter The adapter this panel displays.
	 * @param enabled Whether the panel's settings can be edited.
	 */
	public FCoEConfigurationTabPanel(FibreAdapter adapter, boolean enabled) {
		this.adapter = adapter;		
		if (adapter != null) {
			this.host = adapter.getHost();
			// Field initializers run before this body, so this value overrides the default true
			// before init reads it.
			this.isEditable = enabled;
			init();
		}
	}

	private AdapterInfoTopPanel m_HeaderPanel = null;
	AutomationTestDriver testDriver = AutomationTestDriver.get();
	/**
	 * The spinner is limited to 0 to 4095, which fits in the two NVRAM bytes the save handler
	 * writes.
	 */
	private QValueSpinner vlanIDSpinner = new QValueSpinner(0L, 0, 4095);
	private CheckBox vlanIDSelectableEnable = new CheckBox();
	private SANsurferButton saveButton = new SANsurferButton("Save");
	private SANsurferButton cancelButton = new SANsurferButton("Cancel");
	/**
	 * Holds the last request sent, so the success callback can tell whether the reboot flag was
	 * set.
	 */
	private RawFibreNVRAMEx m_InputRawNVRAMEx = null;
	private boolean isEditable = true;

    private void init() {
		setWidth("100%");

		VerticalPanel mainVP = new VerticalPanel();
		mainVP.setSize("98%", "98%");

		// The last argument is true for the Schultz, P3P and Hilda FCoE adapters, the same three
		// kinds whose MAC updateInformation shows.
		m_HeaderPanel = new AdapterInfoTopPanel(adapter.isiSCSIAdapter(), true,
				adapter.isVirtualAdapter(), (adapter.isSchultzFCoEAdapter() || 
						                     adapter.isP3PFCoEAdapter() ||
						                     adapter.isHildaFCoEAdapter())); 
		add(m_HeaderPanel);

		HorizontalPanel vlanPanel = new HorizontalPanel();
		vlanPanel.setWidth("100%");
		SANsurferStaticLabel vlanIDLabel = new SANsurferStaticLabel(
				"Primary FCF VLAN ID:");
		vlanPanel.add(vlanIDLabel);
		vlanPanel.add(vlanIDSpinner);
		vlanPanel.setCellWidth(vlanIDLabel, "15%");
		vlanPanel.setCellWidth(vlanIDSpinner, "50%");
		mainVP.add(vlanPanel);

		HorizontalPanel discoveryPanel = new HorizontalPanel();
		SANsurferStaticLabel discoveryEnableLabel = new SANsurferStaticLabel(
				"Primary FCF VLAN ID Selection enable");
		discoveryEnableLabel
				.setTitle("When enabled, the primary FCF VLAN ID filled is used only when VLAN discovery fails.");
		discoveryPanel.setWidth("100%");
		discoveryPanel.add(vlanIDSelectableEnable);
		discoveryPanel.add(discoveryEnableLabel);
		discoveryPanel.setCellWidth(vlanIDSelectableEnable, "1%");

		mainVP.add(discoveryPanel);

		add(mainVP);

		setCellHeight(m_HeaderPanel, "10%");
		setCellHeight(mainVP, "75%");

		// A read-only panel keeps its controls disabled and gets no Save or Cancel buttons.
		vlanIDSpinner.setEnabled(isEditable);
		vlanIDSelectableEnable.setEnabled(isEditable);

		if (isEditable) {
			HorizontalPanel buttonPanel = new HorizontalPanel();
			buttonPanel.setWidth("100%");
			buttonPanel.add(saveButton);
			buttonPanel.add(cancelButton);
			saveButton.addClickHandler(saveButtonClickHandler);
			cancelButton.addClickHandler(cancelButtonClickHandler);
			buttonPanel.setCellHorizontalAlignment(saveButton,
					HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setCellHorizontalAlignment(cancelButton,
					HasHorizontalAlignment.ALIGN_CENTER);
			add(buttonPanel);
			setCellHeight(buttonPanel, "10%");
		}
		setSpacing(4);
		// This must run after the header panel is created, because updateInformation writes into
		// it.
		updateInformation();
		attachIds();
	}
	
	public void updateInformation() {
		if (host != null && adapter != null) {
			m_HeaderPanel.setHostName(host.getHostName());
			m_HeaderPanel.setPort(adapter.getRealPortNumber() + "",
					adapter.isVirtualAdapter());
			m_HeaderPanel.setAdapterName(adapter.getHardwareType());
			m_HeaderPanel.setPortName(adapter.getPortName());
			m_HeaderPanel.setNodeName(adapter.getNodeName());
			m_HeaderPanel.setPortID(adapter.getPortID());
			if (adapter.isSchultzFCoEAdapter() || adapter.isP3PFCoEAdapter() || adapter.isHildaFCoEAdapter()) {
				m_HeaderPanel.setMAC(adapter.getFCoEMAC());
			}
			// The text box and the spinner are set separately, so the two stay in step.
			vlanIDSpinner.getTextBox().setValue(String.valueOf(getFCoEVLANID()));
			vlanIDSpinner.getSpinner().setValue(getFCoEVLANID(), true);
			vlanIDSelectableEnable.setValue(isVLANIDSelectableEnabled());
		}
	}
	
	ClickHandler saveButtonClickHandler = new ClickHandler() {

		@Override
		public void onClick(ClickEvent event) {

			// With no raw NVRAM cached, Save does nothing, and the panel is not disabled.
			if(adapter.getRawNVRAM() != null) {
			// The edit works on a copy, so the adapter's own raw NVRAM, which Cancel and the
			// getters read, is not changed here.
			byte[] data = new byte[adapter.getRawNVRAM().length];
			GeneralUtils.ArrayCopy(adapter.getRawNVRAM(), 0, data, 0, adapter.getRawNVRAM().length);
	
			RawFibreNVRAMEx rawNVRAMEx = new RawFibreNVRAMEx();
			rawNVRAMEx.iAdapterNumber = adapter.getAdapterNumber();
			rawNVRAMEx.iSequenceNumber = adapter.getNVRAM().iSequenceNumber; // should
																				// not
																				// be
																				// edited
			rawNVRAMEx.iSize = 512;
			
			// acReserved[0] set to 1 marks the request for a boot device with selectable reset;
			// the success callback then reports that a reboot is required.
			boolean bBootDevice = host.hasBootDevice(adapter);
			if (bBootDevice && host.supportsSelectableReset(adapter))
			{
				rawNVRAMEx.acReserved[0] = 0x1;
			}			

				// A non-numeric entry makes parseInt throw, which ends the handler before anything
				// is sent. The hex text is split so its last two digits form the low byte and any
				// digits before them form the high byte. For example, 4095 becomes "fff", giving
				// "ff" in byte 134 and "f" in byte 135. The value 100 becomes "64", which takes
				// the else branch and leaves byte 135 at 0.
				String vlanAsHex = Integer.toHexString(Integer
						.parseInt(vlanIDSpinner.getTextBox().getText()));
				if (vlanAsHex.length() > 2) {
					String substr = vlanAsHex.substring(vlanAsHex.length() - 2,
							vlanAsHex.length());
					char lsB = MacAddressPanel.hexToChar(substr);
					char msB = 0;
					substr = vlanAsHex
							.substring(0, vlanAsHex.length() - 2);
					msB = MacAddressPanel.hexToChar(substr);
					data[134] = (byte) (lsB & 0xFF);
					data[135] = (byte) (msB & 0xFF);
				} else {
					char lsB = MacAddressPanel.hexToChar(vlanAsHex);
					data[134] = (byte) (lsB);
					data[135] = 0;
				}

				// Only bit 0 of byte 130 is set or cleared; the 0xfe mask keeps the other flag
				// bits.
				if (vlanIDSelectableEnable.getValue())
					data[130] |= 1; // enable selectable VLAN ID byte:130 , bit:0
									// : mask 0x01
				else
					data[130] &= 0xfe;

				MainEntryPoint
						.getService()
						.warn("[FCoE Config] vlanID="
								+ Integer.toHexString(data[135])
								+ Integer.toHexString(data[134]),
								CallBackUtil.callBackTrace);

				rawNVRAMEx.data = data;
				m_InputRawNVRAMEx = rawNVRAMEx;
				RawFibreNVRAMIssueRequest ir = new RawFibreNVRAMIssueRequest(
						rawNVRAMEx, callbackSaveSettings);
	
				// Without a security context, the dialog holds the issue request and asks for a
				// password before sending it. Otherwise the stored context is attached and the
				// request goes out at once.
				if (host.getSecurityContext() == null) {
					PasswordDialog dlg = new PasswordDialog(ir, host,
							HBAConstants.getString("secure_check_title"),
							true, rawNVRAMEx.security,
							false);
					dlg.setGlassEnabled(true);
					dlg.center();
				} else {
					rawNVRAMEx.security = host.getSecurityContext();
					ir.issueRequest();
				}
				// This disables the spinner and both buttons while the request is outstanding.
				enablePanel(false);
				}
		}

	};
	
    /**
     * Allow for the re-issuing of requests in the case of password/security.
     */
    private class RawFibreNVRAMIssueRequest implements IssueRequest, RestorePanel {
 
    	RawFibreNVRAMEx m_Nvram = null;
       	AsyncCallback<NVRAMSequence> m_Async = null;
		
		/**
		 * Wraps one prepared NVRAM payload and its callback, so the same request can be sent
		 * later, for example from the password dialog.
		 */
		RawFibreNVRAMIssueRequest (RawFibreNVRAMEx nvram, AsyncCallback<NVRAMSequence> async)
		{
			m_Nvram = nvram;
			m_Async = async;
		}
		
		/**
		 * Reads m_Nvram when it is called, so any security value placed on the object before this
		 * call is sent with it.
		 */
		public void issueRequest() {
			MainEntryPoint.getService().SetRawNVRAM(host.getHostName(),
					  m_Nvram, m_Async);			
		}
		
		/**
		 * Re-enables the controls that the save handler disabled.
		 */
		public void cleanUp() {
			enablePanel(true);
		}
		
    }
    
	/**
	 * Reverts the controls to the values held in the adapter's raw NVRAM, with no server call.
	 */
	ClickHandler cancelButtonClickHandler = new ClickHandler() {

		@Override
		public void onClick(ClickEvent event) {
			vlanIDSpinner.getTextBox().setValue(String.valueOf(getFCoEVLANID()));
			vlanIDSpinner.getSpinner().setValue(getFCoEVLANID(), true);
			vlanIDSelectableEnable.setValue(isVLANIDSelectableEnabled());
		}

	};

	AsyncCallback<NVRAMSequence> callbackSaveSettings = new AsyncCallback<NVRAMSequence>() {

		@Override
		public void onFailure(Throwable caught) {
			Window.alert("Unable to save FCoE parameters.");
			enablePanel(true);
		}

		@Override
		public void onSuccess(NVRAMSequence result) {
			// A missing result or status is treated as a failure.
			if (result == null || result.status == null) {
				Window.alert("Unable to save FCoE parameters.");
			} else if (result.status.iStatus == 0) {
				// Sync sequence number
				adapter.getNVRAM().iSequenceNumber = result.iSequenceNumber;
				String message = "FCoE parameters save complete. Changes are effective immediately.";
				// The reboot message replaces the default when the request carried the
				// selectable-reset flag.
				if ((m_InputRawNVRAMEx != null) && (m_InputRawNVRAMEx.acReserved[0] == 0x1)) {
					message = "FCoE parameters save complete. Reboot required.";
				}
				// On Solaris hosts a reboot is also reported when the driver version matches the
				// QLC check or when the status's iReserved is non-zero.
				if (host.isSolarisHost() &&
						(SupportedVersions.isQLCDriverVersion(true, adapter.getDeviceDriverVersion()) ||
								(result.status.iReserved != 0) ||
								((m_InputRawNVRAMEx != null) && (m_InputRawNVRAMEx.acReserved[0] == 0x1)))) {
						message = "FCoE parameters save complete. Reboot required.";
				}
				
				Window.alert(message);
			} else if (result.status.iStatus == -3) {
				// Status -3 clears the stored security context, so the next save prompts for the
				// password again.
				host.setSecurityContext(null);
				Window.alert("FCoE parameters save failed. Invalid password.");
			} else {
				Window.alert("Unable to save FCoE parameters.");
			}
			// Every outcome of onSuccess re-enables the controls.
			enablePanel(true);
		}
	};
	
	/**
	 * Toggles the spinner and both buttons; the selection checkbox is not affected.
	 */
	public void enablePanel(boolean bEnable) {
		vlanIDSpinner.setEnabled(bEnable);
		saveButton.setEnabled(bEnable);
		cancelButton.setEnabled(bEnable);
	}

	/**
	 * Registers widgets under fixed ids only when automation testing is enabled.
	 */
	private void attachIds() {
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("FCoE_VLAN_ID", vlanIDSpinner.getTextBox());
			widgetMap.put("FCoE_VLAN_ID_increment", vlanIDSpinner.getSpinner().getIncrementArrow());
			widgetMap.put("FCoE_VLAN_ID_decrement", vlanIDSpinner.getSpinner().getDecrementArrow());
			widgetMap.put("saveButton", saveButton);
			widgetMap.put("cancelButton", cancelButton);
			testDriver.attachIdForFcoeTab(widgetMap);
		}
	}
	
	/**
	 * Returns false when no raw NVRAM is cached; otherwise it returns the state of bit 0 of byte
	 * 130.
	 */
	private boolean isVLANIDSelectableEnabled() {
		byte primaryFCFFlags;
		boolean discoveryEnabled = false;
		byte[] rawNVRAM = adapter.getRawNVRAM();
		if(rawNVRAM != null) {
			primaryFCFFlags = rawNVRAM[130];
			if ((primaryFCFFlags & 1) > 0) 
				discoveryEnabled = true;
		}
		return discoveryEnabled;
	}

	/**
	 * Reads byte 135 as the high byte and byte 134 as the low byte, masking each to unsigned. For
	 * example, 0x0F and 0xFF give 4095. It returns 0 when no raw NVRAM is cached.
	 */
	public int getFCoEVLANID() {
		byte[] rawNVRAM = adapter.getRawNVRAM();
		int vlanID = 0;
		if(rawNVRAM != null) {
			vlanID = (rawNVRAM[135] & 0xFF)<< 8;
			vlanID = vlanID | (rawNVRAM[134] & 0xFF);
		}
		return vlanID;
	}
}
