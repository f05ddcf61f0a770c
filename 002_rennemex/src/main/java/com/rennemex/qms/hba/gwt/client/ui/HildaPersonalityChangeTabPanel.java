/*
 * Shows an adapter's personality as a choice between two radio buttons, FC only or CNA, and sends
 * a changed choice to the host service. Construction registers the panel for protocol-disconnect
 * and personality-update events, builds the header and radio box, adds Save and Cancel only when
 * editable, then sets the radios from the adapter's personality data. Save stages the new value in
 * that data object, builds a PersonalityRequest and sends it, either directly or through a
 * password dialog when the host has no security context. The callback re-enables the controls,
 * then commits or reverts the staged value and alerts the user.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.HildaPersonalityData;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PersonalityRequest;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Map;

public class HildaPersonalityChangeTabPanel extends VerticalPanel 
							implements UpdatePersonality, UpdateProtocolRemoved{

	private FibreAdapter m_Adapter = null;
	private Host m_Host = null;
	private VerticalPanel m_HeaderPanel = null;
	private SANsurferValueLabel m_CurrentActivePersonality = null;
	private SansurferBoxPanel radioVP = null;
	private HorizontalPanel radioPanel = null;
	/**
	 * Both radio buttons are built with the same string, and init later replaces their visible
	 * text with the FC and CNA labels.
	 */
	private SansurferRadioButton radioFC = new SansurferRadioButton (HBAConstants.getString("PERSONALITY_RADIO"));
	private SansurferRadioButton radioCNA = new SansurferRadioButton (HBAConstants.getString("PERSONALITY_RADIO"));	
	private SANsurferValueLabel header = new SANsurferValueLabel (HBAConstants.getString ("PERSONALITY_HEADER"));
	private SANsurferButton saveButton = new SANsurferButton("Save");
	private SANsurferButton cancelButton = new SANsurferButton("Cancel");
	private HildaPersonalityData personalityData;	
	/**
	 * Static, so every panel instance shares the one subsystem-ID table.
	 */
	private static AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs
	.instance();
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	/**
	 * init reads this flag, so it must be assigned before init runs; the one-argument constructor
	 * leaves it false, which gives an editable panel.
	 */
	private boolean isReadOnly = false;
	
	public HildaPersonalityChangeTabPanel(Adapter adapter) {
		m_Adapter = (FibreAdapter)adapter;
		m_Host = adapter.getHost();
		personalityData = m_Adapter.getHildaPersonality ();
		m_Host.registerProtoDisconnectListeners(this);
		init ();
		
	}
	public HildaPersonalityChangeTabPanel(Adapter adapter, boolean isReadOnly)
	{
		m_Adapter = (FibreAdapter)adapter;
		m_Host = adapter.getHost();
		m_Host.registerProtoDisconnectListeners(this);
		personalityData = m_Adapter.getHildaPersonality ();
		this.isReadOnly = isReadOnly;
		init ();
		
	}
	
	private void init(){
        
		m_Adapter.registerForPersonalityUpdates (this);
     	
     	m_CurrentActivePersonality = new SANsurferValueLabel();
     	
		m_HeaderPanel = TabHeader.getAdapterTabHeader(m_Host,
				m_Adapter);
		add(m_HeaderPanel);
		m_HeaderPanel.setSize("98%", "10%");
		m_HeaderPanel.setStyleName("sansurfer-StdTextPanel");
		setCellHeight(m_HeaderPanel, "10%");
		setCellHorizontalAlignment(m_HeaderPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(m_HeaderPanel,
				HasVerticalAlignment.ALIGN_MIDDLE);

		header.setStyleName ("tableViewBrowseHeaders");
		radioPanel = new HorizontalPanel();
		radioPanel.setWidth("100%");
		radioPanel.setSpacing(4);
		radioFC.setText(HBAConstants.getString("FC_ONLY"));
		radioCNA.setText(HBAConstants.getString("CNA_ONLY"));
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
				.findAdapterSubSystemID(
						m_Adapter.getSubSystemDeviceID(), 
						m_Adapter.getSubSystemVendorID());
		// The "current active" text comes from the subsystem table, not from personalityData: only
		// a known 16G CNA-only HBA shows CNA, and an unknown ID (null lookup) falls through to FC.
		if (adapterSubSystemID != null && adapterSubSystemID.is16GCNAOnlyHBA())
		{
			m_CurrentActivePersonality.setText (HBAConstants.getString("CURRENT_ACTIVE_PERSONALITY")+ HBAConstants.getString("CNA_ONLY"));
		}
		else
		{
			m_CurrentActivePersonality.setText (HBAConstants.getString("CURRENT_ACTIVE_PERSONALITY")+ HBAConstants.getString("FC_ONLY"));
		}
		radioPanel.add(radioFC);
		radioPanel.add(radioCNA);
		radioFC.setEnabled (!isReadOnly);
		radioCNA.setEnabled (!isReadOnly);
		
		radioVP = new SansurferBoxPanel();
		radioVP.setHeight ("30%");
		radioVP.add(header);
		radioVP.add(m_CurrentActivePersonality);
		radioVP.add(radioPanel);
		radioVP.setSpacing (8);
		
		add (radioVP);
		setCellHeight(radioVP, "80%");
		// In read-only mode no Save or Cancel buttons exist and no automation IDs are attached, so
		// the radios stay disabled and cannot be submitted.
		if(!isReadOnly)
		{
			HorizontalPanel buttonPanel= new HorizontalPanel ();
			buttonPanel.setWidth("100%");
			buttonPanel.add(saveButton);
			buttonPanel.add(cancelButton);
			saveButton.addClickHandler ( new ClickHandler() {
				public void onClick (ClickEvent event) {
					handleSaveButtonOnClick ();
				}
			});
			cancelButton.addClickHandler (new ClickHandler() {
				public void onClick (ClickEvent event){
					updateInformation ();
				}
			});
			buttonPanel.setCellHorizontalAlignment (saveButton, HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setCellVerticalAlignment (saveButton, HasVerticalAlignment.ALIGN_MIDDLE);
			buttonPanel.setCellHorizontalAlignment (cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setCellVerticalAlignment (cancelButton, HasVerticalAlignment.ALIGN_MIDDLE);
			add(buttonPanel);
			setCellHeight(buttonPanel, "10%");
			attachId();
		}
		// Called last so the radios reflect the stored configuration whichever branch above ran.
		updateInformation ();
	}
	
	private void attachId()
	{
		// Automation IDs are attached only when the test driver is enabled; each widget key is
		// combined with the "sahi_personality_" prefix.
		if(testDriver.isAutomationEnabled())
		{
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();
			widgetmap.put("saveButton", saveButton);
			widgetmap.put("cancelButton", cancelButton);
			widgetmap.put("cnaRadio", radioCNA);
			widgetmap.put("fcRadio", radioFC);
			testDriver.attachIdForElements("sahi_personality_", widgetmap);
		}
	}
	
	/**
	 * Any configuration value other than CONFIG_FC selects the CNA radio. Cancel calls this to
	 * drop an unsaved radio change by restoring the stored setting.
	 */
	private void updateInformation (){
		if(personalityData.getPersonalityConfig () == HildaPersonalityData.CONFIG_FC.intValue ())
		{
			radioFC.setValue(true);
		}else
		{
			radioCNA.setValue(true);
		}
	}
	
	public void handleSaveButtonOnClick(){
		// Saving the setting that is already active only shows an alert and sends nothing, for
		// example an FC config with the FC radio still selected.
		if ((personalityData.getPersonalityConfig () == HildaPersonalityData.CONFIG_FC.intValue ()) &&
				(radioFC.getValue()))
		{
			Window.alert(HBAConstants.getString("PERSONALITY_MSG_NO_CHANGES"));
		} else if ((personalityData.getPersonalityConfig () == HildaPersonalityData.CONFIG_CNA.intValue ()) &&
				(radioCNA.getValue()))
		{
			Window.alert(HBAConstants.getString("PERSONALITY_MSG_NO_CHANGES"));
		}else {
			// The staged value is 0 for FC and 1 for CNA. It is written before the request is sent
			// so that getba6DataObj carries it, and every failure path in the callback undoes it
			// with revertSettings.
			if(radioFC.getValue ())
			{
				personalityData.updatePersonalityConfig (0);
			}
			else{
				personalityData.updatePersonalityConfig (1);
			}
			PersonalityRequest request = new PersonalityRequest();
			request.iAdapter = m_Adapter.getAdapterNumber();
			// The flash sequence number comes from the adapter, and a successful save replaces it
			// with the value returned by the service.
			request.iSequenceNumber = m_Adapter.getFlashSequenceNumber();
			request.PersonalityData = personalityData.getba6DataObj ();

			// By default set next field as null
			request.PersonalityData.next = null;

			SetPersonalityIssueRequest ir = new SetPersonalityIssueRequest(
					request, callbackSetPersonality);

			// With no security context the request is not sent here; it is handed to a modal
			// PasswordDialog together with the IssueRequest object.
			if (m_Host.getSecurityContext() == null) {
				PasswordDialog passDlg = new PasswordDialog(ir, m_Host,
						HBAConstants.getString("secure_check_title"), true,
						request.security, false);
				passDlg.setGlassEnabled(true);
				passDlg.center();
			} else {
				// Set the security context
				request.security = m_Host.getSecurityContext();
				ir.issueRequest();
			}

			
		}
	}
	
	// Privilege Request interface stubs
	private class SetPersonalityIssueRequest implements IssueRequest {
		PersonalityRequest request;
		AsyncCallback<PStatus> callback;

		public SetPersonalityIssueRequest(PersonalityRequest request,
				AsyncCallback<PStatus> callback) {
			this.request = request;
			this.callback = callback;
		}

		/**
		 * The panel is disabled right after the asynchronous call is dispatched, and both callback
		 * methods re-enable it first, so the user cannot submit twice while waiting.
		 */
		public void issueRequest() {
			MainEntryPoint.getService().warn("Issue setPersonality request",
					CallBackUtil.callBackTrace);
			MainEntryPoint.getService().setPersonalityData(m_Host.getHostName(),
					request, callback);
			// Disable the panel till we get a callback from service
			enablePanel(false);
		}
	}
	
	AsyncCallback<PStatus> callbackSetPersonality = new AsyncCallback<PStatus>() {
		public void onSuccess(PStatus result) {
			enablePanel(true);
			if (result != null && result.value != null) {
				int status = result.value.iStatus;
				// Status 0 means success: iReserved holds the new flash sequence number, and the
				// stored config is set from whichever radio is selected when the reply arrives.
				if (status == 0) {
					// Save the new sequence number
					m_Adapter.setFlashSequenceNumber(result.value.iReserved);
					if(radioFC.getValue())
					{
						personalityData.setPersonalityConfig(0);
					}
					else
					{
						personalityData.setPersonalityConfig(1);
					}
					int chipRevision = m_Adapter.getChipVersion();
					// A chip version above 1 on a host that is not Linux PPC selects the B0
					// success message; version 0 or 1, or a Linux PPC host, gets the plain
					// message.
					if (chipRevision > 1 && !(m_Host.isLinuxPPCHost())) {
						Window.alert(
								HBAConstants.getString("PERSONALITY_MSG_SAVE_SUCCESS_B0"));
					} else {
						Window.alert(
								HBAConstants.getString("PERSONALITY_MSG_SAVE_SUCCESS"));
					}
				} else if (status == -3) {
					// invalid security context
					m_Host.setSecurityContext(null);
					// Status -3 also clears the host's security context, so the next save goes
					// through the password dialog again.
					personalityData.revertSettings();

					Window.alert(
							HBAConstants.getString("PERSONALITY_MSG_INVALID_PWD"));
				} else {
					personalityData.revertSettings();
					MainEntryPoint.getService().warn(
							HBAConstants
									.getString("PERSONALITY_MSG_SAVE_FAILED")
									+ status, CallBackUtil.callBackTrace);
					Window.alert(
							HBAConstants.getString("PERSONALITY_MSG_SAVE_FAILED"));
				}
			} else {
				// A null result or a null value counts as a failure: the staged config is reverted
				// and the save-failed alert is shown.
				personalityData.revertSettings();
				Window.alert(HBAConstants.getString("PERSONALITY_MSG_SAVE_FAILED"));
			}
		}

		public void onFailure(Throwable caught) {
			enablePanel(true);
			personalityData.revertSettings();
			Window.alert(HBAConstants.getString("PERSONALITY_MSG_SAVE_FAILED"));
		}
	};
	
	/**
	 * Cancel is not included here, so it remains usable while a request is pending.
	 */
	private void enablePanel(boolean enabled) {
		saveButton.setEnabled(enabled);
		radioFC.setEnabled(enabled);
		radioCNA.setEnabled(enabled);		
	}
	

	
	//Implement the UpdatePersonality Interface
	public void updatePersonality (HildaPersonalityData personalityData) {
		// Replaces the data object that later saves and reverts act on, then redraws the radios
		// from it.
		this.personalityData = personalityData;
		updateInformation ();
	}
    
	/**
	 * Disable Save and Cancel button on protocol disconnect
	 */
	public void onProtocolDisconnect(Host host, int proto) {
		// Only protocol value 5 reacts; other values are ignored. Unlike enablePanel alone, this
		// also disables Cancel, and nothing in this class enables it again.
		if (proto == 5) {
			enablePanel(false);
			cancelButton.setEnabled(false);
		}
	}
		  
}
