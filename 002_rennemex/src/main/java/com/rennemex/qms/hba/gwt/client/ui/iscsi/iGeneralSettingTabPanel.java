/*
 * A GWT tab panel for one iSCSI adapter port that shows the port's iSCSI name and alias as
 * editable fields. Auto-negotiate, flow control and link speed are shown read-only. It also offers
 * save, refresh and factory-default actions. Construction builds the widgets and then loads the
 * adapter's HBA through setData. Save compares the fields with the HBA, copies them in and gets a
 * password, either stored or from a dialog; issueRequest then starts a chain of RPCs. Each reply
 * reaches iSCSIGwtResponse, which picks the next call or ends the operation by call type. The
 * buttons stay disabled while a chain runs, and m_FailedSaveOp lets the next save proceed after a
 * failure.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

/**
 * iSCSI General Settings tab panel
 */
public class iGeneralSettingTabPanel extends VerticalPanel implements iSCSIGwtRpcResponse, IssueRequest, FactoryDefaultInputInterface{

	/**
	 * Cast to iSCSIAdapter in updateInformation, so it must be an iSCSI adapter for the panel to
	 * load data.
	 */
	private Adapter m_Adapter;
	/**
	 * HBA shown and edited by this panel; replaced by setData and getData and read by every save,
	 * refresh and reply path.
	 */
	private volatile HBA m_HBA;
	/**
	 * Host of the current HBA, captured in setData; the call type 43 reply looks up the refreshed
	 * HBA in it by adapter number.
	 */
	private volatile FullHost m_FullHost;
	/**
	 * Created anew on each save that needs a password; issueRequest later uses it to convert the
	 * typed password.
	 */
	private iSCSIPasswordDialog m_PasswordDialog ;
	/**
	 * Receives header updates through setHeaderData; when null, header updates are skipped.
	 */
	private PortOptionsTabPanel m_parentPanel;
	/**
	 * Password buffer handed to the password dialog; it is zeroed before each prompt and read back
	 * in issueRequest.
	 */
	private Security m_FCSecurity = new Security();
	/**
	 * Filled in issueRequest, either from the host's stored security or by converting the FC
	 * buffer above.
	 */
	private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();
	/**
	 * Becomes true the first time setData gets a non-null HBA; until then haveSettingsChanged
	 * reports no change, so Save only alerts.
	 */
	private boolean m_ValidData = false;
	private SANsurferTextBox m_iSCSIAliasField = null;	
	private SansurferCheckBox m_PortAutoNegotiateCheckBox = null;
	private SansurferCheckBox m_PortFlowControlCheckBox = null;
	private SANsurferValueLabel m_PortLinkSpeedValueLabel = null;
	private SANsurferTextBox m_iSCSINameField;
	private SANsurferButton m_RefreshButton;
	private SANsurferButton m_SaveButton;
	private SANsurferButton m_RestoreDefaultsButton;
	/**
	 * Set when a save fails or the password prompt yields nothing, so the next Save runs even with
	 * unchanged fields; cleared whenever a save or refresh starts.
	 */
	private boolean m_FailedSaveOp = false;
	/**
	 * When false, enablePanel disables the text fields and hides all three buttons.
	 */
	private boolean m_isEditable = true;
	
	/**
	 * Editable by default.
	 */
	public iGeneralSettingTabPanel(Adapter adapter, PortOptionsTabPanel parentPanel) {
		this(adapter, parentPanel, true);
	}

	/**
	 * Fields are stored before jbInit because jbInit ends by loading data from m_Adapter and
	 * applying m_isEditable; an exception there is only printed, leaving a partly built panel.
	 */
	public iGeneralSettingTabPanel(Adapter adapter, PortOptionsTabPanel parentPanel, boolean isEditable){
		m_Adapter = adapter;
		m_parentPanel = parentPanel;
		m_isEditable = isEditable;
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

//-------------------------------------------------------------------------
	protected void finalize() throws Throwable {
		// Drops the widget references before the superclass finalizer runs.
		m_iSCSIAliasField = null;
		m_iSCSINameField = null;
		m_PortAutoNegotiateCheckBox = null;
		m_PortFlowControlCheckBox = null;
		m_PortLinkSpeedValueLabel = null;
		super.finalize();
	}	
//-------------------------------------------------------------------------

	private void jbInit() {

		// Builds, top to bottom, the name box, the configured-settings box and the button row; the
		// add order sets the vertical order.
		setSize("98%", "98%");
	
		SansurferBoxPanel vNamePanel = new SansurferBoxPanel();
		add(vNamePanel);
		vNamePanel.setHeight("98%");
	
		Label heading1 = new Label("iSCSI Name Settings");
	    vNamePanel.add(heading1);
	    heading1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle()); 
		
		HorizontalPanel hPanel1 = new HorizontalPanel();
		vNamePanel.add(hPanel1);
		hPanel1.setWidth("99%");
		
		SANsurferStaticLabel lblPortAlias = new SANsurferStaticLabel(iSCSIConstants.getExtString("PORT_ISCSI_ALIAS", "Port iSCSI Alias:"));
		lblPortAlias.setTitle(iSCSIConstants.getExtString("PORT_ISCSI_ALIAS_DESC"));
		hPanel1.add(lblPortAlias);
	
		m_iSCSIAliasField = new SANsurferTextBox();
		hPanel1.add(m_iSCSIAliasField);

		lblPortAlias.setWidth("100%");
		m_iSCSIAliasField.setWidth("100%");

		// Label gets a fifth of the row and the text box the rest.
		hPanel1.setCellWidth(lblPortAlias, "20%");
		hPanel1.setCellWidth(m_iSCSIAliasField, "80%");
		
		HorizontalPanel hPanel2 = new HorizontalPanel();
		vNamePanel.add(hPanel2);
		hPanel2.setWidth("99%");

		SANsurferStaticLabel lblPortISCSIName = new SANsurferStaticLabel(iSCSIConstants.getExtString("PORT_ISCSCI_NAME", "Port iSCSI Name:"));
		lblPortISCSIName.setTitle(iSCSIConstants.getExtString("PORT_ISCSCI_NAME_DESC"));
		hPanel2.add(lblPortISCSIName);
	
		m_iSCSINameField = new SANsurferTextBox();
		hPanel2.add(m_iSCSINameField);
	
		lblPortISCSIName.setWidth("100%");
		m_iSCSINameField.setWidth("100%");
		
		hPanel2.setCellWidth(lblPortISCSIName, "20%");
		hPanel2.setCellWidth(m_iSCSINameField, "80%");
		
		SANsurferStaticLabel lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel2.add(lblFiller);
		
		
		SansurferBoxPanel vPanel = new SansurferBoxPanel();
		add(vPanel);
		vPanel.setHeight("98%");

		
		// Changes to the settings in this box take effect only after an OS reboot, as the heading
		// states.
		Label heading = new Label("Configured Settings (OS Reboot required to activate)");
	    vPanel.add(heading);
	    heading.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle()); 

		m_PortAutoNegotiateCheckBox = new SansurferCheckBox(iSCSIConstants.getExtString("AUTO_NEGOTIATE_PORT_SETTINGS", "Auto Negotiate Port Settings"));
		m_PortAutoNegotiateCheckBox.setTitle(iSCSIConstants.getExtString("AUTO_NEGOTIATE_PORT_SETTINGS_DESC"));
		vPanel.add(m_PortAutoNegotiateCheckBox);
		
		SANsurferStaticLabel lblFiller1 = new SANsurferStaticLabel(" ");
		lblFiller1.setWidth("100%");
		vPanel.add(lblFiller1);

		m_PortFlowControlCheckBox = new SansurferCheckBox(iSCSIConstants.getExtString("FLOW_CONTROL", "Flow Control"));
		m_PortFlowControlCheckBox.setTitle(iSCSIConstants.getExtString("FLOW_CONTROL_ISCSI_DESC"));
		vPanel.add(m_PortFlowControlCheckBox);
		
		SANsurferStaticLabel lblFiller2 = new SANsurferStaticLabel(" ");
		lblFiller2.setWidth("100%");
		vPanel.add(lblFiller2);
		
		HorizontalPanel hPanel3 = new HorizontalPanel();
		vPanel.add(hPanel3);
		hPanel3.setWidth("100%");
		
		SANsurferStaticLabel lblLinkSpeed = new SANsurferStaticLabel(iSCSIConstants.getExtString("LINK_SPEED", "     Link Speed: "));
		lblLinkSpeed.setTitle(iSCSIConstants.getExtString("LINK_SPEED_DESC"));
		hPanel3.add(lblLinkSpeed);
		
		// Text is filled from the HBA's link speed in setData.
		m_PortLinkSpeedValueLabel = new SANsurferValueLabel();
		hPanel3.add(m_PortLinkSpeedValueLabel);
		
		HorizontalPanel buttonPanel = new HorizontalPanel();
		add(buttonPanel);
		buttonPanel.setSize("100%", "100%");

		m_SaveButton = new SANsurferButton(iSCSIConstants.getExtString("SAVE_PORT_SETTINGS","Save Port Settings"));
		m_SaveButton.setTitle(iSCSIConstants.getExtString("SAVE_PORT_SETTINGS_DESC"));
		buttonPanel.add(m_SaveButton);

		// Save runs the compare, password and RPC sequence in saveSettings.
		m_SaveButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				saveSettings();
			}
		});

		buttonPanel.add(m_SaveButton);

		m_RefreshButton = new SANsurferButton(iSCSIConstants.getExtString("REFRESH_PORT_SETTINGS","Refresh Port Settings"));
		m_RefreshButton.setTitle(iSCSIConstants.getExtString("REFRESH_PORT_SETTINGS_DESC"));

		// Refresh asks the agent to reload its configuration; the reply arrives in
		// iSCSIGwtResponse.
		m_RefreshButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				refreshPortSettings();
			}
		});
		
		buttonPanel.add(m_RefreshButton);
		
		m_RestoreDefaultsButton = new SANsurferButton(
				iSCSIConstants.getExtString("RESTORE_PORT_DEFAULTS", "Restore Port Defaults"));
		m_RestoreDefaultsButton.setTitle(iSCSIConstants.getExtString("RESTORE_PORT_DEFAULTS_DESC"));

		// Restore Defaults opens a dialog and disables the buttons until the dialog calls back.
		m_RestoreDefaultsButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				GetFactoryDefaultFromDialog();
			}
		});
		
		buttonPanel.add(m_RestoreDefaultsButton);

		// Each button is centred in its own cell of the row.
		buttonPanel.setCellHorizontalAlignment(m_SaveButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_SaveButton, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(m_RefreshButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_RefreshButton, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(m_RestoreDefaultsButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_RestoreDefaultsButton, HasVerticalAlignment.ALIGN_MIDDLE);
		
		// Both boxes get the extra padding style and are centred at the top of this panel.
		vNamePanel.addExtraPaddingStyle();
		vPanel.addExtraPaddingStyle();
		
		setCellHorizontalAlignment(vNamePanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(vNamePanel, HasVerticalAlignment.ALIGN_TOP);
		setCellHorizontalAlignment(vPanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(vPanel, HasVerticalAlignment.ALIGN_TOP);
		
		setSpacing(6);
		
		// Ensure panels are loaded with data
		updateInformation();
	}
	
// --------------------------------------------------------------------------------
	
	private void updateInformation(){
    	// setData runs first so the fields hold values before enablePanel applies the editable
    	// flag.
    	setData(((iSCSIAdapter)m_Adapter).getHBA());
    	enablePanel(m_isEditable);
	}
	
	/**
	 * Passes this panel as the dialog's callback; FactoryDefaultInputPressedOk is what turns the
	 * buttons back on.
	 */
	public void GetFactoryDefaultFromDialog() {

		// The glass pane blocks the rest of the page while the dialog is centred.
		iFactoryDefaultDialog dlg = new iFactoryDefaultDialog(this, m_Adapter, true);

		dlg.setGlassEnabled(true);
		dlg.center();
		enableButtons(false);
	}

	/**
	 * Dialog callback for OK; logs a warning and re-enables the buttons disabled when the dialog
	 * opened.
	 */
	public void FactoryDefaultInputPressedOk(boolean restoreAll, boolean restoreSelect, boolean restoreFirmwareParam,
			boolean restoreNVRAM, boolean restoreDDB, boolean restoreCHAP, boolean restoreNetwork, boolean restoreISCSIName) {
		
		TraceClient.warn("Factory Defaults OK Pressed");
		
		enableButtons(true);
		
		return;
	}
	
	// **************************************************************************
	// *****    Data Loading, Storing and saving routines
	// **************************************************************************

	public void setData(HBA hba) {

		// A null HBA leaves the fields, the stored HBA and m_ValidData as they were.
		if (hba != null){
			m_HBA = hba;
			m_FullHost = hba.getHost().getFullHost();
			m_ValidData = true;

			// Load values into Field
			m_iSCSINameField.setValue(m_HBA.getNodeInfo().getiSCSIName());
			m_iSCSIAliasField.setValue(m_HBA.getNodeInfo().getAlias());
			// The checkboxes mirror the HBA's flags but are disabled right after, so the user
			// cannot change them.
			m_PortAutoNegotiateCheckBox.setValue(m_HBA.isAutoNegotiateEnabled());
			m_PortFlowControlCheckBox.setValue(m_HBA.getFlowControlValue());
			m_PortLinkSpeedValueLabel.setText(m_HBA.getLinkSpeed());

			// Port auto negotiate and flow control are shown read-only
			m_PortAutoNegotiateCheckBox.setEnabled(false);
			m_PortFlowControlCheckBox.setEnabled(false);
		}
	}

	/**
	 * Replaces m_HBA with the argument, so passing null clears it; the name and alias are copied
	 * untrimmed.
	 */
	public void getData(HBA hba) {
		m_HBA = hba;
		if (m_HBA != null){

			hba.getNodeInfo().setiSCSIName(m_iSCSINameField.getText());
			hba.getNodeInfo().setAlias(m_iSCSIAliasField.getText());
		
		}
	}

	public boolean hasValidData() {
		return m_ValidData;
	}

	/**
	 * Reports a change only when the trimmed name or alias differs; for example, a stored alias
	 * "port0" and a field holding " port0 " count as the same.
	 */
	public boolean haveSettingsChanged(HBA hba) {

		if (m_ValidData == false) {
			return false;
		}

		// Trim spaces at beginning and end
		String oldiSCSIName = hba.getNodeInfo().getiSCSIName().trim();
		String oldiSCSIAlias = hba.getNodeInfo().getAlias().trim();
		String newiSCSIName = m_iSCSINameField.getText().trim();
		String newiSCSIAlias = m_iSCSIAliasField.getText().trim();
		
		boolean sameiSCSIName = oldiSCSIName.equals(newiSCSIName);
		boolean sameiSCSIAlias = oldiSCSIAlias.equals(newiSCSIAlias);

		boolean same = sameiSCSIName && sameiSCSIAlias;

		// Logs the comparison result for tracing.
		TraceClient.traceAt(TraceClient.LEVEL_TRACE, "All Network Panel Parameters equal =" + same + ", sameiSCSIName="
				 + sameiSCSIName + ", sameiSCSIAlias=" + sameiSCSIAlias); 
		
		return (same ? false : true);
	}
	
	//----------------------------------------------------------------------------------------
		
	private void saveSettings() {

		// Proceeds only with an HBA and either an edit or an earlier failure; the failure flag
		// lets the user retry a save that didn't complete.
		if (m_HBA != null && (haveSettingsChanged(m_HBA) || m_FailedSaveOp)) {
			enableButtons(false);
			// Set Flag to false because continuing reset and possible failure state
			// will be reset as needed

			m_FailedSaveOp = false;

			// Copy the name and alias fields into the HBA
			getData(m_HBA);
			
			// The adapter's host goes to the password dialog, while the full host decides whether
			// a stored password can be used.
			Host fcHost = m_HBA.getiSCSIAdapter().getHost();
			FullHost fullHost = m_HBA.getHost().getFullHost();
			boolean modal = true;
			boolean issueOnCancel = true;
			// With security already set for slot 0 and no prompt-every-time rule, the dialog is
			// skipped and the request goes out at once.
			if (fullHost != null && fullHost.isSecuritySet(0)
					&& fullHost.isPromptSecurityEveryTime() == false) {
				issueRequest();
			} else {
				// Get Password; the dialog calls issueRequest() when done
				
				TraceClient.traceAt(TraceClient.LEVEL_COM,
				"iGeneralSettingTabPanel: Initializing Password to Null before prompting user()");
				
				// Clears any password left from an earlier prompt before the dialog fills the
				// buffer.
				for (int m=0; m<m_FCSecurity.acPassword.length; m++) {	
					m_FCSecurity.acPassword[m]=0;
				}
	
				// This panel is passed both as the dialog's parent and as its IssueRequest
				// callback.
				m_PasswordDialog = new iSCSIPasswordDialog (this, fcHost, fullHost, 
						HBAConstants.getString("secure_check_title"), modal, m_FCSecurity, 
						0, issueOnCancel, this);
				m_PasswordDialog.setGlassEnabled(true);
				m_PasswordDialog.center();
			}
		}
		else{
			// No change to save: buttons come back on, operation state 1 is cleared and the header
			// is refreshed before the alert.
			enableButtons(true);
			if (m_HBA != null) {
				m_HBA.clearOperationState(1);
				this.setHeaderData(m_HBA);
			}
			Window.alert("Save port Settings canceled, no changes detected");
		}
	} 
	
	//-------------------------------------------------------------------------
	public void refreshPortSettings(){
		
		// Does nothing without an HBA; otherwise it marks operation state 2, shows it in the
		// header and sends the refresh with this panel as the reply handler.
		if (m_HBA != null) {
			enableButtons(false);
			// Set Flag to false because continuing reset and possible failure state
			// will be reset as needed
			m_FailedSaveOp = false;

			m_HBA.setOperationState(2);
			this.setHeaderData(m_HBA);
			iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);
		}
	}
	//-------------------------------------------------------------------------

	public void setHeaderData(HBA hba){
		// Forwards header updates to the parent, ignoring a null HBA or a missing parent.
		if (hba != null && m_parentPanel != null) {
			m_parentPanel.setHeaderData(hba);
		}
	}

	//-------------------------------------------------------------------------
	private void enableButtons(boolean enable){
		
		// All three buttons toggle together, so one operation at a time can be started from this
		// panel.
		m_RefreshButton.setEnabled(enable);
		m_SaveButton.setEnabled(enable);
		m_RestoreDefaultsButton.setEnabled(enable);	
	}
	
	
	//-------------------------------------------------------------------------
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {
		
		// A null reply or a null return object shows an alert, clears the operation state and
		// turns the buttons back on.
		if(thisRespObj != null && thisRespObj.getReturnObject() != null) {
			// The call type of the reply selects the step; the numeric types are matched as they
			// come from the server API.
			switch (thisRespObj.getRPC_CallType()){
				case 19: {
					// If the boot info changed and the HBA isn't a software initiator, the boot
					// info is saved to NVRAM first; otherwise all HBA settings are saved at once,
					// ACB included.
					BootInfo bootInfo = m_HBA.getBootInfo();
					if (bootInfo.getHasChanged() && m_HBA.is_SW_INITIATOR() == false){
						boolean agentRebuildYes = false;
						bootInfo.saveToNVRAM(m_HBA, agentRebuildYes, (iSCSIGwtRpcResponse) this);
					}
					else {
						enableButtons(false);
						m_HBA.setOperationState(1);
						this.setHeaderData(m_HBA);
						HBA[] hbaList = {m_HBA};
						boolean waitForSave = true;
						boolean overrideSameQueueLimit = false;
						boolean saveACB = true;
						// A true return is handled as an immediate failure: state 1 is cleared,
						// the failure flag set and the buttons re-enabled.
						boolean errorReturn = iSCSISupportFunctions.instance().saveHBAAll(hbaList, m_HBA.getHost().getFullHost(), waitForSave, overrideSameQueueLimit, saveACB, this);
						if (errorReturn){
							m_HBA.clearOperationState(1);
							this.setHeaderData(m_HBA);
							m_FailedSaveOp = true;
							enableButtons(true);
						}
					}
					break;
				}	
				case 23:
					// Fetches all iSCSI data for this adapter number; the result comes back
					// through this same method.
					if (m_HBA != null) {
						iSCSIServerAPI.getInstance().getAllISCSIData(m_HBA.getHost().getFullHost(), m_HBA.getAdapterNumber(), this);
					}
					break;
				case 30: {
					if (thisRespObj.getStatus() == 0){
						if (m_HBA.is4052() || m_HBA.is4032() ){
							// Only the 4052 and 4032 models get the IP options mask adjusted
							// before saving.
							int IPOptionsMaskUpdate = m_HBA.getInitFW().getDevEntry().getIPOptions();
							BootInfo bootInfo = m_HBA.getBootInfo();
							
							// Target boot and DHCP option bits
							if (bootInfo.isBiosHBAIpDhcpOn() && bootInfo.isTargetDhcpBootOn()){
								// All three bits of 0x700 move together; for example, options
								// 0x0012 become 0x0712 when both DHCP settings are on, and 0x0712
								// becomes 0x0012 when either is off.
								IPOptionsMaskUpdate |= 0x700;
							}
							else {
								IPOptionsMaskUpdate &= ~0x700;
							}
							m_HBA.getInitFW().getDevEntry().setIPOptions(IPOptionsMaskUpdate );
						}
						// Unlike the type 19 path, this save leaves out the ACB.
						HBA[] hbaList = {m_HBA};
						boolean waitForSave = true;
						boolean overrideSameQueueLimit = false;
						boolean saveACB = false;
						boolean errorReturn = iSCSISupportFunctions.instance().saveHBAAll(hbaList, m_HBA.getHost().getFullHost(), waitForSave, overrideSameQueueLimit, saveACB, this);
						if (errorReturn){
							m_HBA.clearOperationState(1);
							this.setHeaderData(m_HBA);
							m_FailedSaveOp = true;
							enableButtons(true);
						}
						
					}
					else{
						if (thisRespObj.getStatus() == -3 || 
								thisRespObj.getStatus() == -4){
							// Session Object needs to clear security for next retry and 
							// alert user to re-enter password
							m_HBA.getHost().getFullHost().setSecurity(null);
							Window.alert( " Operation Canceled - Incorrect Password ");
						}
						else {
							Window.alert( " Error Saving Boot Settings Data - iSCSI General Settings Panel ");
						}
						// Every failure here ends the same way: state 1 cleared, header updated,
						// failure flag set so the next Save retries, and buttons re-enabled.
						m_HBA.clearOperationState(1);
						this.setHeaderData(m_HBA);
						m_FailedSaveOp = true;
						enableButtons(true);
					}
					break;
				}
				case 43:
					if (thisRespObj.getReturnObject() != null && m_HBA != null){
						// Looks up the refreshed HBA by the reply's adapter number in the host
						// captured by setData, then passes it to setHBADisplayTabs on the current
						// HBA.
						HBA thisHBA = m_FullHost.findHBA( thisRespObj.getAdapterNumber());
						m_HBA.setHBADisplayTabs(thisHBA);
					}
					else{
						Window.alert( " Error Refreshing Data - iSCSI Network Settings Panel ");
					}
					if (m_HBA != null){
						// Clears the state 2 marker set by refreshPortSettings, whether or not the
						// refresh worked.
						m_HBA.clearOperationState(2);
					}
					enableButtons(true);
					setHeaderData(m_HBA);
					break;
				case 57: {
						if (thisRespObj.getStatus() == 0){

							// A successful save swaps operation state 1 for 2 and starts a
							// refresh, so the buttons stay disabled until the refresh reply.
							m_HBA.clearOperationState(1);
							m_HBA.setOperationState(2);
							this.setHeaderData(m_HBA);
							refreshPortSettings();
						}
						else{
							if (thisRespObj.getStatus() == -3 || 
									thisRespObj.getStatus() == -4){
								// Session Object needs to clear security for next retry and 
								// alert user to re-enter password
								m_HBA.getHost().getFullHost().setSecurity(null);
								Window.alert( " Operation Canceled - Incorrect Password ");
							}
							else {
								Window.alert( " Error Saving Port Settings Data - iSCSI General Settings Panel ");
							}
							m_FailedSaveOp = true;
							m_HBA.clearOperationState(1);
							this.setHeaderData(m_HBA);
							enableButtons(true);
						}
				break;
					}
				// Other call types are ignored and the buttons keep their current state.
				default:
					break;
			}
		}
		else{
			// A null reply or return object clears both operation states, since it could belong to
			// a save or a refresh.
			Window.alert(" Error with operation - iSCSI Network Settings Panel ");
			if (m_HBA != null) {
				m_HBA.clearOperationState(1);
				m_HBA.clearOperationState(2);
				setHeaderData(m_HBA);
			}
			enableButtons(true);
		}
		return;
	}
	

	/**
	 * Reached directly from saveSettings or from the password dialog; picks the password source,
	 * then starts the RPC chain by refreshing sequence numbers.
	 */
	public void issueRequest() {
		// After getting the password, perform the desired RPC operation

		String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();
		FullHost fHost = m_HBA.getHost().getFullHost();
		// Stored security takes priority over anything typed in the dialog.
		if(fHost != null && fHost.isSecuritySet(0)) 
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "iGeneralSettingTabPanel: Using Configured/Saved Password");
			m_Security = fHost.getSecurity();
		}
		else if (testString.length() <=0)
		{
			// No usable password: the save is treated as failed so the next Save retries, and the
			// buttons come back on.
			m_FailedSaveOp = true;
			enableButtons(true);
			TraceClient.traceAt(TraceClient.LEVEL_COM, "iGeneralSettingTabPanel: No valid Password available and cancelled input");
			return;
			
		}
		else {
			TraceClient.traceAt(TraceClient.LEVEL_COM, "iGeneralSettingTabPanel: User Entered Password and chose not save save for session");

			// Convert FC Security  to iSCSI Security Object
			m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
		}
		
		enableButtons(false);

		String hostname = m_HBA.getHost().getHostName();
		// Operation state 1 marks a save in progress; the reply handlers clear it on failure or
		// replace it with state 2 on success.
		m_HBA.setOperationState(1);
		setHeaderData(m_HBA);
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - " + hostname);
		iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);
	}
	
	
	/**
	 * The text fields and link label are enabled or disabled, but the buttons are hidden outright;
	 * the checkboxes are left to setData, which always disables them.
	 */
	private void enablePanel(boolean isEditable){
		m_iSCSIAliasField.setEnabled(isEditable);	
		m_PortLinkSpeedValueLabel.setEnabled(isEditable);
		m_iSCSINameField.setEnabled(isEditable);
		
		m_RefreshButton.setVisible(isEditable);
		m_SaveButton.setVisible(isEditable);
		m_RestoreDefaultsButton.setVisible(isEditable);	
			
	}
	
	
	
}
