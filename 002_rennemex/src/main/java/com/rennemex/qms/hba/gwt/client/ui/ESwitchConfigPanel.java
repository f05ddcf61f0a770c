/*
 * Shows and edits eSwitch settings for one NIC function of an adapter, then sends changed values
 * to the host. Each widget is loaded by updateInformation from an NPARParameters snapshot, indexed
 * by selectedFunction. On save, a clone of that snapshot is changed only where a widget differs
 * from it, then sent through the service, asking for a password first when the host has no
 * Ethernet security context. A successful set copies the clone back into the snapshot and writes
 * the settings to file. Restore reads saved lines back into a fresh clone and only displays them.
 * The panel either edits the three offload flags or the VLAN, MAC and promiscuous policies, never
 * both.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ESwitchSettingsToFile;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;

import java.util.List;
import java.util.Map;

/**
 * Vertical panel whose single child is the boxed view vp; all rows and the button bar live inside
 * vp.
 */
public class ESwitchConfigPanel extends VerticalPanel
{
	SansurferBoxPanel vp 						= new SansurferBoxPanel();
	
	Label header								= new Label("NIC Partition eSwitch Configuration");
	HorizontalPanel hp							= new HorizontalPanel();
	SANsurferStaticLabel selectESwitchLabel		= new SANsurferStaticLabel("Physical Port: ");
	ListBox physicalPorts						= new ListBox();
	
	
	HorizontalPanel configPanel1						= new HorizontalPanel();
	SANsurferStaticLabel eSwitchInstanceLabel			= new SANsurferStaticLabel();
	SANsurferValueLabel eSwitchInstance			        = new SANsurferValueLabel();
	SANsurferStaticLabel vlanIDLabel					= new SANsurferStaticLabel();
	/**
	 * Spinner starts at 0 and is bounded to the 802.1Q VLAN ID range 0..4095.
	 */
	QValueSpinner vlanID						= new QValueSpinner(0L, 0, 4095);
	
	HorizontalPanel configPanel2						= new HorizontalPanel();
	SANsurferStaticLabel changeOperatingMACAddrLbl		= new SANsurferStaticLabel();
	ListBox changeOperatingMACAddr				= new ListBox();
	SANsurferStaticLabel modifyMACAntiSpoofLbl		    = new SANsurferStaticLabel();
	ListBox modifyMACAntiSpoof					= new ListBox();
	
	HorizontalPanel configPanel3						= new HorizontalPanel();
	SANsurferStaticLabel promiscuousModeLbl				= new SANsurferStaticLabel();
	ListBox promiscuousMode						= new ListBox();
	 
	HorizontalPanel configPanel4						= new HorizontalPanel();
	SANsurferStaticLabel l4ChecksumOffloadLbl		    = new SANsurferStaticLabel();
	ListBox l4ChecksumOffload				= new ListBox();
	
	HorizontalPanel configPanel5						= new HorizontalPanel();
	SANsurferStaticLabel ipv4_tsoLbl		    = new SANsurferStaticLabel();
	ListBox ipv4_tso				= new ListBox();
	
	HorizontalPanel configPanel6						= new HorizontalPanel();
	SANsurferStaticLabel ipv6_tsoLbl		    = new SANsurferStaticLabel();
	ListBox ipv6_tso				= new ListBox();
	
	HorizontalPanel buttonPanel					= new HorizontalPanel();
	SANsurferButton saveESwitchButton			= new SANsurferButton();
	SANsurferButton cancelESwitchButton			= new SANsurferButton();
	SANsurferButton restoreSettingsButton		= new SANsurferButton();
	/**
	 * When true only the offload rows (configPanel4-6) are shown and saved; when false only the
	 * VLAN, MAC and promiscuous rows (configPanel1-3) are.
	 */
	boolean onlyOffload = false;
	/**
	 * When true the physical port selector row is added so the user can switch the function being
	 * edited.
	 */
	boolean global = false;
	
	EthernetAdapter m_Adapter = null;
	NPARManagementTabPanel parent = null;
	
	/**
	 * Last known device state; every save compares widget values against it, and it is overwritten
	 * only after a successful set.
	 */
	NPARParameters nparParams = null;
	/**
	 * Working copy rebuilt from nparParams at each save or restore; it holds the values that are
	 * sent and, on success, copied back into nparParams.
	 */
	NPARParameters changedParameters = null;
	/**
	 * Index into the port_prop and port_policy arrays that every read and write in this panel
	 * uses.
	 */
	int selectedFunction = 0;
	/**
	 * Defaults to true with the five-argument constructor; when false, list boxes and the VLAN
	 * spinner are disabled and the button bar is hidden.
	 */
	boolean isEditable = true;
	
	/**
	 * Editable variant; init builds the widgets and immediately loads values from parameters, so
	 * parameters must not be null.
	 */
	public ESwitchConfigPanel(boolean onlyOffload, boolean global, EthernetAdapter m_Adapter, NPARParameters parameters, NPARManagementTabPanel parent)
	{
		this.m_Adapter = m_Adapter;
		this.parent = parent;
		this.nparParams = parameters;
		this.global = global;
		this.onlyOffload = onlyOffload;
		init();
	}
	
	/**
	 * Same as the other constructor but lets the caller make the panel read-only; isEditable is
	 * set before init because init reads it.
	 */
	public ESwitchConfigPanel(boolean onlyOffload, boolean global, EthernetAdapter m_Adapter, NPARParameters parameters, NPARManagementTabPanel parent, boolean isEditable)
	{
		this.isEditable = isEditable;
		this.m_Adapter = m_Adapter;
		this.parent = parent;
		this.nparParams = parameters;
		this.global = global;
		this.onlyOffload = onlyOffload;
		init();
	}
	
	private void init()
	{
		// display properties
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		
		vp.setSize("100%", "100%");
		this.setSize("95%", "275px");
		
		// Item values are parsed straight into selectedFunction, so "Phy Port1" edits index 1 of
		// the port arrays.
		physicalPorts.addItem("Phy Port0", "0");
		physicalPorts.addItem("Phy Port1", "1");
		physicalPorts.addChangeHandler(new ChangeHandler()
		{
			public void onChange(ChangeEvent event) 
			{
				// Switching port re-reads the stored snapshot, so unsaved edits for the previous
				// port are dropped.
				selectedFunction = Integer.parseInt(physicalPorts.getValue(physicalPorts.getSelectedIndex()));
				updateInformation(nparParams);
			}
		});
		
		hp.setWidth("50%");
		
		hp.add(selectESwitchLabel);
		hp.add(physicalPorts);
		
		hp.setCellWidth(selectESwitchLabel, "35%");
		hp.setCellWidth(physicalPorts, "15%");
		
		eSwitchInstanceLabel.setText("ESwitch Instance Number: ");
		vlanIDLabel.setText("VLAN ID: ");
		
		vlanID.getSpinner().setMinStep(1);
		
		configPanel1.add(eSwitchInstanceLabel);
		configPanel1.add(eSwitchInstance);

		configPanel1.add(vlanIDLabel);
		configPanel1.add(vlanID);
		
		configPanel1.setWidth("100%");
		
		configPanel1.setCellWidth(eSwitchInstanceLabel, "35%");
		configPanel1.setCellWidth(eSwitchInstance, "15%");
	
		configPanel1.setCellWidth(vlanIDLabel, "35%");
		configPanel1.setCellWidth(vlanID, "15%");
		
		populateListBox(changeOperatingMACAddr);
		changeOperatingMACAddrLbl.setText("Ability to change operating MAC Address");

		populateListBox(modifyMACAntiSpoof);
		modifyMACAntiSpoofLbl.setText("Modify MAC anti-spoof check");
		
		configPanel2.add(changeOperatingMACAddrLbl);
		configPanel2.add(changeOperatingMACAddr);

		configPanel2.add(modifyMACAntiSpoofLbl);
		configPanel2.add(modifyMACAntiSpoof);

		configPanel2.setWidth("100%");
		
		configPanel2.setCellWidth(changeOperatingMACAddrLbl, "35%");
		configPanel2.setCellWidth(changeOperatingMACAddr, "15%");
	
		configPanel2.setCellWidth(modifyMACAntiSpoofLbl, "35%");
		configPanel2.setCellWidth(modifyMACAntiSpoof, "15%");
	
		promiscuousModeLbl.setText("Capability to Enable Promiscuous Mode");
		
		populateListBox(promiscuousMode);
		
		configPanel3.add(promiscuousModeLbl);
		configPanel3.add(promiscuousMode);

		l4ChecksumOffloadLbl.setText("Modify layer4 checksum offload");
		
		populateListBox(l4ChecksumOffload);
		
		configPanel4.add(l4ChecksumOffloadLbl);
		configPanel4.add(l4ChecksumOffload);
		
		// Turning layer 4 checksum offload off must also force both TSO boxes to Disabled, so this
		// handler re-runs that rule on each change.
		l4ChecksumOffload.addChangeHandler(new ChangeHandler()
		{
			public void onChange(ChangeEvent event)
			{
				handleFunctionChange();
			}
		});
		
		ipv4_tsoLbl.setText("Modify IPv4 TCP segmentation offload");
		
		populateListBox(ipv4_tso);
		
		configPanel5.add(ipv4_tsoLbl);
		configPanel5.add(ipv4_tso);

		
		ipv6_tsoLbl.setText("Modify IPv6 TCP segmentation offload");
		
		populateListBox(ipv6_tso);
		
		configPanel6.add(ipv6_tsoLbl);
		configPanel6.add(ipv6_tso);

		
		// buttons
		saveESwitchButton.setText("Save");
		cancelESwitchButton.setText("Cancel");
		
		buttonPanel.setWidth("100%");
		buttonPanel.add(saveESwitchButton);
		buttonPanel.add(restoreSettingsButton);
		buttonPanel.add(cancelESwitchButton);
		
		// add panels to view panel
		vp.add(header);
		// Rows are added in order: header, optional port selector, the chosen config rows, then
		// the buttons added further down.
		if (global) 
		{
			vp.add(hp);
		}
		// Visibility is set on the individual widgets as well, but only the rows added to vp are
		// shown at all.
		if (onlyOffload)
		{
			vlanIDLabel.setVisible(false);
			vlanID.setVisible(false);
			changeOperatingMACAddr.setVisible(false);
			modifyMACAntiSpoof.setVisible(false);
			promiscuousMode.setVisible(false);
			l4ChecksumOffload.setVisible(true);
			ipv4_tso.setVisible(true);
			ipv6_tso.setVisible(true);
			
			vp.add(configPanel4);
			vp.add(configPanel5);
			vp.add(configPanel6);
		}
		else
		{
			vlanIDLabel.setVisible(true);
			vlanID.setVisible(true);
			changeOperatingMACAddr.setVisible(true);
			modifyMACAntiSpoof.setVisible(true);
			promiscuousMode.setVisible(true);
			l4ChecksumOffload.setVisible(false);
			ipv4_tso.setVisible(false);
			ipv6_tso.setVisible(false);
			
			vp.add(configPanel1);
			vp.add(configPanel2);
			vp.add(configPanel3);
		}

		// button click handlers...
		saveESwitchButton.addClickHandler(new ClickHandler() 
		{
			public void onClick(ClickEvent event) {
				handleSaveESwitchButtonClick();
			}
		});
		
		cancelESwitchButton.addClickHandler(new ClickHandler() 
		{
			public void onClick(ClickEvent event) {
				handleCanceleSwitchOnClick();
			}
		});

		restoreSettingsButton.setText("Restore Settings");
		restoreSettingsButton.addClickHandler(new ClickHandler() 
		{
			public void onClick(ClickEvent event) {
				handleRestoreSettingsButtonClick();
			}
		});

		buttonPanel.setCellHorizontalAlignment(saveESwitchButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellHorizontalAlignment(cancelESwitchButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellHorizontalAlignment(restoreSettingsButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(saveESwitchButton, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellVerticalAlignment(cancelESwitchButton, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(restoreSettingsButton, HasHorizontalAlignment.ALIGN_CENTER);
		
		setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		
		// A read-only panel keeps the values visible but offers no Save, Restore or Cancel.
		buttonPanel.setVisible(isEditable);
		
		header.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		
		configPanel1.setSpacing(4);
		configPanel2.setSpacing(4);
		configPanel3.setSpacing(4);
		configPanel4.setSpacing(4);
		configPanel5.setSpacing(4); 
		configPanel6.setSpacing(4);
		
		vp.add(buttonPanel);
		sp.add(vp);
		add(vp);
		
		// Loads the initial values so the boxes reflect the device state before the user sees the
		// panel.
		updateInformation(nparParams);
	}
	
	/**
	 * Copies one function's values from the given parameters into the widgets; the argument
	 * shadows the field, so restore can show values that are not yet saved. Only the group
	 * matching onlyOffload is written. Offload flags are read as bits: bit 1 checksum, bit 2 IPv4
	 * TSO, bit 4 IPv6 TSO, so flags 5 shows checksum Enabled, IPv4 TSO Disabled and IPv6 TSO
	 * Enabled.
	 */
	public void updateInformation(NPARParameters nparParams)
	{
		if(!onlyOffload)
		{
			// The instance number shown is the same index used for the arrays below.
			this.eSwitchInstance.setText(String.valueOf(selectedFunction));
			int vlan = nparParams.npar_esw_cfg.port_prop[selectedFunction].ivlan_id;
			vlanID.getTextBox().setText(String.valueOf(vlan));
			// Both the text box and the spinner are set so they agree; the false argument keeps
			// the spinner from firing a change event.
			vlanID.getSpinner().setValue(vlan, false);		
			vlanID.getTextBox().setEnabled(isEditable);
			vlanID.getSpinner().setEnabled(isEditable);
			
			setSelectedItem(changeOperatingMACAddr, String.valueOf(nparParams.npar_esw_cfg.port_policy[selectedFunction].mac_addr_change));
			setSelectedItem(modifyMACAntiSpoof, String.valueOf(nparParams.npar_esw_cfg.port_prop[selectedFunction].anti_spoof_chk));
			setSelectedItem(promiscuousMode, String.valueOf(nparParams.npar_esw_cfg.port_policy[selectedFunction].promisc_mode));
			
		}
		else
		{
			setSelectedItem(l4ChecksumOffload, (nparParams.npar_esw_cfg.port_policy[selectedFunction].offload_flags & 1) > 0 ? "1" : "0");
			setSelectedItem(ipv4_tso, (nparParams.npar_esw_cfg.port_policy[selectedFunction].offload_flags & 2) > 0 ? "1" : "0");
			setSelectedItem(ipv6_tso, (nparParams.npar_esw_cfg.port_policy[selectedFunction].offload_flags & 4) > 0 ? "1" : "0");
		}
		
		// Runs last so the TSO boxes end up disabled and set to Disabled whenever the checksum box
		// now reads Disabled.
		handleFunctionChange();
		
	}
	
	/**
	 * Builds the outgoing request from a clone of the snapshot, so untouched functions and fields
	 * are sent with their current values. When nothing differs, no request is made and the user is
	 * told so.
	 */
	public void handleSaveESwitchButtonClick()
	{
		changedParameters = new NPARParameters();
		parent.cloneNPARParameters(nparParams, changedParameters);
		int selectedESwitch = getSelectedESwitch();
		// The port map is rebuilt below from the parent's function list; starting at 0 keeps bits
		// from the old snapshot out.
		changedParameters.npar_esw_cfg.port_map = 0;
		boolean bChanged = false;
		if(!onlyOffload)
		{
			bChanged = valAndSetParameters(selectedESwitch);
		}
		else
		{
			bChanged = valAndSetOffloadParameters(selectedESwitch);
		}

		if(bChanged)
		{	
			// Every function listed in the parent's selector contributes its mask, e.g. list
			// values "0" and "2" give NPARPortMasks[0] | NPARPortMasks[2]; each step also logs the
			// offload flags at list position i through the trace callback.
			for(int i=0;i<parent.selectNPARList.getItemCount();i++)
			{	
				int iCurrentNPAR = Integer.parseInt(parent.selectNPARList.getValue(i));
				changedParameters.npar_esw_cfg.port_map |= NPARConfiguration.NPARPortMasks[iCurrentNPAR];
			    MainEntryPoint.getService().warn("[port policy] " + changedParameters.npar_esw_cfg.port_policy[i].offload_flags, callbackTrace);
			}

			SetNPARParametersRequest request = new SetNPARParametersRequest();
			request.NpararamsData = changedParameters;
			request.acGuid = m_Adapter.getPortParameters().acIFName;
			request.iReserved1 = 2;
			request.iReserved2 = 5;
			request.iAdapter = m_Adapter.getAdapterNumber();
			// The adapter's flash sequence number goes with the request, and a successful reply
			// supplies the next one.
			request.iSequenceNumber = m_Adapter.getFlashSequenceNumber();
			continueSaveButtonClick(request, callbackSetEswitchConfig);
		}
		else
		{
			Window.alert("No change in eSwitch settings.");
		}
	}
	
	/**
	 * Compares the VLAN and the three policy boxes with the snapshot for one function, writing any
	 * differing value into changedParameters. Disabled boxes are skipped, so a read-only box never
	 * counts as a change.
	 */
	private boolean valAndSetParameters(int selectedESwitch)
	{
		boolean bChanged = false;
		// The VLAN is read from the text box, not the spinner; text that is not an integer makes
		// parseInt throw and the save stops before any request is built.
		int tmp_vlanID = Integer.parseInt(vlanID.getTextBox().getValue());
		if(tmp_vlanID != nparParams.npar_esw_cfg.port_prop[selectedESwitch].ivlan_id)
		{
			changedParameters.npar_esw_cfg.port_prop[selectedESwitch].ivlan_id = tmp_vlanID;
			bChanged = true;
		}
		
		if(changeOperatingMACAddr.isEnabled())
		{
			int tmp_changeOperatingMACAddr 	= Integer.parseInt(changeOperatingMACAddr.getValue(changeOperatingMACAddr.getSelectedIndex()));
			if (tmp_changeOperatingMACAddr != nparParams.npar_esw_cfg.port_policy[selectedESwitch].mac_addr_change)
			{
				changedParameters.npar_esw_cfg.port_policy[selectedESwitch].mac_addr_change = tmp_changeOperatingMACAddr;
				bChanged = true;
			}
		}
		
		if(modifyMACAntiSpoof.isEnabled())
		{
			int tmp_modifyMACAntiSpoof 	= Integer.parseInt(modifyMACAntiSpoof.getValue(modifyMACAntiSpoof.getSelectedIndex()));
			if (tmp_modifyMACAntiSpoof != nparParams.npar_esw_cfg.port_prop[selectedESwitch].anti_spoof_chk)
			{
				changedParameters.npar_esw_cfg.port_prop[selectedESwitch].anti_spoof_chk = tmp_modifyMACAntiSpoof;
				bChanged = true;
			}
		}
		
		if(promiscuousMode.isEnabled())
		{
			int tmp_promiscuousMode 	= Integer.parseInt(promiscuousMode.getValue(promiscuousMode.getSelectedIndex()));
			if (tmp_promiscuousMode != nparParams.npar_esw_cfg.port_policy[selectedESwitch].promisc_mode)
			{
				changedParameters.npar_esw_cfg.port_policy[selectedESwitch].promisc_mode = tmp_promiscuousMode;
				bChanged = true;
			}
		}
		return bChanged;
	}
	
	/**
	 * Rebuilds the offload flags from the boxes instead of editing single bits: checksum sets bit
	 * 1, and only when it is on are the TSO bits 2 and 4 added. Example: checksum Enabled, IPv4
	 * TSO Enabled, IPv6 TSO Disabled gives 1 | 2 = 3. Each box is compared with its own bit of the
	 * original flags to decide whether anything changed.
	 */
	private boolean valAndSetOffloadParameters(int selectedESwitch)
	{
		boolean bChanged = false;
		int orig_OffloadFlags = nparParams.npar_esw_cfg.port_policy[selectedESwitch].offload_flags;
		int tmp_OffloadFlags = 0;
		int tmp_l4ChecksumOffload = 0;
		
		// If the checksum box is disabled, tmp_l4ChecksumOffload stays 0, so the TSO block below
		// is skipped and the stored flags are left as cloned.
		if(l4ChecksumOffload.isEnabled())
		{
			tmp_l4ChecksumOffload 	= Integer.parseInt(l4ChecksumOffload.getValue(l4ChecksumOffload.getSelectedIndex()));
			int ori_l4ChecksumOffload = (orig_OffloadFlags & 0x1) > 0 ? 1 : 0;
			
			if(tmp_l4ChecksumOffload == 0)
			{
				tmp_OffloadFlags = 0;
			}
			else
			{
				tmp_OffloadFlags = 1;
			}					
			
			changedParameters.npar_esw_cfg.port_policy[selectedESwitch].offload_flags = tmp_OffloadFlags;
			
			if (tmp_l4ChecksumOffload != ori_l4ChecksumOffload)
			{
				bChanged = true;
			}
		}
		
		// With checksum offload off, the TSO bits stay cleared and their boxes are not compared;
		// handleFunctionChange has already forced them to Disabled.
		if(tmp_l4ChecksumOffload != 0)
		{
			int tmp_ipv4_tso 	= Integer.parseInt(ipv4_tso.getValue(ipv4_tso.getSelectedIndex()));
			int ori_ipv4_tso = (orig_OffloadFlags & 0x2) > 0? 1 : 0;	
			
			if(tmp_ipv4_tso == 1)
			{
				tmp_OffloadFlags = tmp_OffloadFlags | 0x2;
			}			
			
			// Written after each step so the final value holds every bit set so far.
			changedParameters.npar_esw_cfg.port_policy[selectedESwitch].offload_flags = tmp_OffloadFlags;
			
			if (tmp_ipv4_tso != ori_ipv4_tso)
			{
				bChanged = true;
			}	
			
			int tmp_ipv6_tso 	= Integer.parseInt(ipv6_tso.getValue(ipv6_tso.getSelectedIndex()));
			int ori_ipv6_tso = (orig_OffloadFlags & 0x4) > 0? 1 : 0;		
	
			if(tmp_ipv6_tso == 1)
			{
				tmp_OffloadFlags = tmp_OffloadFlags | 0x4;
			}
			
			changedParameters.npar_esw_cfg.port_policy[selectedESwitch].offload_flags = tmp_OffloadFlags;
			
			if (tmp_ipv6_tso != ori_ipv6_tso)
			{
				bChanged = true;
			}
		}
		
		return bChanged;
	}
	
	/**
	 * Sends the request right away when the host already holds a security context, copying it into
	 * the request; otherwise a modal password dialog is shown and handed the issue-request object
	 * together with request.security.
	 */
	private void continueSaveButtonClick(SetNPARParametersRequest request, AsyncCallback callback)
	{
		SetNPARParametersIssueRequest ir = new SetNPARParametersIssueRequest(request, callback);
		if(m_Adapter.getHost().getEthernetSecurityContext() == null)
		{
			EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, m_Adapter.getHost(), HBAConstants.getString("secure_check_title"), true, request.security, false);
			dlg.setGlassEnabled(true);
			dlg.center();		
		}
		else
		{
			request.security = m_Adapter.getHost().getEthernetSecurityContext();				
			ir.issueRequest();		
		}
	}
	
	/**
	 * Wraps one prepared request and its callback so the request can be issued later through the
	 * IssueRequest interface; cleanUp does nothing here.
	 */
	private class SetNPARParametersIssueRequest implements IssueRequest, RestorePanel
	{
		SetNPARParametersRequest nparParametersRequest = null;
		AsyncCallback asyncCallback = null;
		
		SetNPARParametersIssueRequest(SetNPARParametersRequest request, AsyncCallback callback)
		{
			nparParametersRequest = request;
			// Sets the adapter's interface name on the request again when the wrapper is built.
			nparParametersRequest.acGuid = m_Adapter.getPortParameters().acIFName;
			asyncCallback = callback;
		}
		
		public void cleanUp()
		{
			
		}
		
		public void issueRequest() 
		{
			MainEntryPoint.getService().SetNparConfig(m_Adapter.getHost().getHostName(), nparParametersRequest, asyncCallback);
		}
	}
	
	/**
	 * Handles the set reply: status 0 updates the flash sequence number, makes the sent values the
	 * new snapshot and saves them to file; -3 clears the host's security context so the next save
	 * asks for a password again; any other status or a null reply only shows an alert.
	 */
	final AsyncCallback callbackSetEswitchConfig = new AsyncCallback() 
	{
		public void onFailure(Throwable caught) 
		{
			Window.alert("Failed: setting Eswitch parameters");
		}

		public void onSuccess(Object result) 
		{
			PStatus status = (PStatus) result;
			if(status != null)
			{
				if (status.value.iStatus == 0)
				{
					Window.alert("Success: setting Eswitch parameters");
					m_Adapter.setFlashSequenceNumber(status.value.iReserved);
 					// Copy must come before the file save, because saveESwitchSettings writes
 					// nparParams rather than changedParameters.
 					parent.cloneNPARParameters(changedParameters, nparParams);					
 					saveESwitchSettings(callbackSaveSettings);
				}
				else if (status.value.iStatus == -3)
				{
					m_Adapter.getHost().setEthernetSecurityContext(null);
					Window.alert("Failed: setting Eswitch parameters. Invalid  password");
				}
				else
				{
					Window.alert("Failed: setting Eswitch parameters, status" + status.value.iStatus);
				}
			}
			else
			{
				Window.alert("Failed: setting Eswitch parameters, status = null");
			}
		}
	};
	
    private int getSelectedESwitch()
    {
    	return this.selectedFunction;
    }

    /**
     * Cancel discards widget edits by reloading the snapshot; nothing is sent.
     */
    public void handleCanceleSwitchOnClick()
    {
    	updateInformation(nparParams);
    }
    
    /**
     * Lets the owner switch the edited function; the widgets reload from the snapshot for the new
     * index.
     */
    public void setSelectedFunction(int select)
    {
		this.selectedFunction = select;
		updateInformation(nparParams);    	
    }
    
    /**
     * Every box gets the same two items, "Disabled" with value "0" and "Enabled" with value "1",
     * which the parse and select code relies on.
     */
    public void populateListBox(ListBox lb)
    {
		lb.addItem("Disabled", "0");
		lb.addItem("Enabled", "1");    	
    }

    /**
     * Selects the first item whose value matches case-insensitively; with no match the selection
     * is left as it was. A matched box is also disabled on a read-only panel.
     */
    private void setSelectedItem(ListBox combo, String item)
    {
      	for (int i=0; i<combo.getItemCount(); i++)
      	{
      		if (combo.getValue(i).equalsIgnoreCase(item))
      		{
        		combo.setSelectedIndex(i);
        		if(!isEditable)
        		{
        			combo.setEnabled(false);
        		}
      			break;
      		}
      	} 
    }
    
    /**
     * Result of the warn logging calls is ignored on both success and failure.
     */
    final AsyncCallback callbackTrace = new AsyncCallback() {
        public void onFailure(Throwable caught) {
        }
        public void onSuccess(Object result) {
        }
    };
    
    /**
     * Enforces the rule that TSO needs layer 4 checksum offload: when the checksum box reads "0"
     * both TSO boxes are set to "0" and disabled; otherwise they are enabled only if the panel is
     * editable.
     */
    public void handleFunctionChange()
    {
    	if(Integer.parseInt(l4ChecksumOffload.getValue(l4ChecksumOffload.getSelectedIndex())) == 0)
    	{
    		ipv4_tso.setEnabled(false);
    		setSelectedItem(ipv4_tso, "0");
    		ipv6_tso.setEnabled(false);
    		setSelectedItem(ipv6_tso, "0");
    	}
    	else
    	{
    		ipv4_tso.setEnabled(isEditable);
    		ipv6_tso.setEnabled(isEditable);
    	}
    }
    
    /**
     * Writes the current snapshot, along with the adapter's configured NIC functions, to the
     * settings file; the outcome is only logged through the callback.
     */
    public void saveESwitchSettings(AsyncCallback callback)
    {
    	NPARConfiguration config = m_Adapter.getNparConfig();
    	ESwitchSettingsToFile settingsToFile = new ESwitchSettingsToFile(m_Adapter);
    	settingsToFile.save(nparParams, config.getConfiguredNICFunctions(), callback);
    }
    
    /**
     * Logs the file save outcome through the service's warn call; status 0 means success, and a
     * failed call is ignored.
     */
    final AsyncCallback callbackSaveSettings = new AsyncCallback() 
    {
		public void onFailure(Throwable caught) 
		{
		}

		public void onSuccess(Object result) 
		{
			Integer status = (Integer) result;
			if(status != null)
			{
				if (status == 0)
				{
	                MainEntryPoint.getService().warn("Settings saved successfully  ", callbackTrace);
				}
				else 
				{
	                MainEntryPoint.getService().warn("Failed: save eswitch settings, status =  " + status, callbackTrace);
				}
			}
			else
			{
                 MainEntryPoint.getService().warn("Failed: save eswitch settings, status = null", callbackTrace);
			}
		}
    };
    
    /**
     * Asks for the saved settings; the device is not changed until the user then presses Save.
     */
    public void handleRestoreSettingsButtonClick()
    {
    	ESwitchSettingsToFile settingsToFile = new ESwitchSettingsToFile(m_Adapter);
    	settingsToFile.restore(callbackRestoreSettings);
    }
    
    final AsyncCallback callbackRestoreSettings = new AsyncCallback() 
    {
    	public void onFailure(Throwable caught) 
		{
    		Window.alert("Failed: restore eswitch settings");
    		caught.printStackTrace();
		}

		// A non-null result is treated as the list of saved lines, one per function.
		public void onSuccess(Object result) 
		{
			if(result != null)
			{
				restoreESwitchSettings((List<String>)result);
				Window.alert("Settings restored successfully");
			}
			else
			{
				Window.alert("Unable to restore eswitch settings");
			}
		}	
    };
    
    /**
     * Fills a fresh clone of the snapshot from each saved line, keyed by the line's function_id,
     * then shows it for the selected function only. nparParams is left untouched, so a later Save
     * compares the displayed values against the real device state.
     */
    private void restoreESwitchSettings(List<String> settings)
    {
    	int listSize = settings.size();
    	changedParameters = new NPARParameters();
		parent.cloneNPARParameters(nparParams, changedParameters);
		
    	for(int i = 0 ; i < listSize; i++)
    	{
    		Map<String, String> result = ESwitchSettingsToFile.parseLine(settings.get(i));
    		int funtionId = Integer.parseInt(result.get("function_id"));
    		changedParameters.npar_esw_cfg.port_prop[funtionId].ivlan_id = Integer.parseInt(result.get("ivlan_id"));
    		changedParameters.npar_esw_cfg.port_policy[funtionId].mac_addr_change= Integer.parseInt(result.get("mac_addr_change"));
    		changedParameters.npar_esw_cfg.port_prop[funtionId].anti_spoof_chk = Integer.parseInt(result.get("mac_antispoof_check"));
    		changedParameters.npar_esw_cfg.port_policy[funtionId].promisc_mode = Integer.parseInt(result.get("promisc_mode"));
    		//set offload_flags manually 
    		int offloadFlags = Integer.parseInt(result.get("host_l4_chksm_offload")) | Integer.parseInt(result.get("host_ipv4_tso")) | Integer.parseInt(result.get("host_ipv6_tso"));
    		changedParameters.npar_esw_cfg.port_policy[funtionId].offload_flags = offloadFlags;
    	}
    	
    	updateInformation(changedParameters);
    }
}
