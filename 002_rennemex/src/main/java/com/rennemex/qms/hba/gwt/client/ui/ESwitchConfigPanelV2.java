/*
 * Builds a GWT panel for viewing and editing the eSwitch settings of one NIC partition, and saves
 * or restores those settings through asynchronous service calls. The constructor snapshots the
 * adapter's NPAR parameters into changedParameters, and init builds the widgets and then fills
 * them through updateInformation. Save walks the copied property and policy lists to the selected
 * function, sends a SetNPARParametersRequest (asking for a password first when none is cached),
 * and on success adopts the copy and writes it to a settings file. Restore reads that file back
 * into nparParams. Cancel copies changedParameters back over nparParams.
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
import com.google.gwt.widgetideas.client.ValueSpinner;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.ESwitchSettingsToFile;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.NPARManagementFunction;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParametersV2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_policy_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_prop_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_pci_func_cfg_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ESwitchConfigPanelV2 extends VerticalPanel {
    

    /**
     * Inner box that holds the header, the optional port row, the configuration rows and the
     * buttons; init adds it to this panel below the partition selector.
     */
    SansurferBoxPanel vp = new SansurferBoxPanel();
    
    Label header = new Label("NIC Partition eSwitch Configuration");

    HorizontalPanel hp = new HorizontalPanel();
    SANsurferStaticLabel selectESwitchLabel = new SANsurferStaticLabel("Physical Port: ");

    ListBox physicalPorts = new ListBox();
    
    HorizontalPanel configPanel1 = new HorizontalPanel();
    SANsurferStaticLabel eSwitchInstanceLabel =new SANsurferStaticLabel();
    SANsurferValueLabel eSwitchInstance =new SANsurferValueLabel();
    
    SANsurferStaticLabel vlanIDLabel = new SANsurferStaticLabel();
    
    /**
     * Spinner created with value 0 and a range of 0 to 4095; init sets its step to 1.
     */
    ValueSpinner vlanID = new ValueSpinner(0,0,4095);
    
    HorizontalPanel configPanel2 = new HorizontalPanel();
    HorizontalPanel configPanel3 = new HorizontalPanel();
    
    HorizontalPanel configPanel4 = new HorizontalPanel();
    HorizontalPanel configPanel5 = new HorizontalPanel();
    HorizontalPanel configPanel6 = new HorizontalPanel();
    HorizontalPanel buttonPanel = new HorizontalPanel();
    
    SANsurferButton saveESwitchButton = new SANsurferButton();
    SANsurferButton cancelESwitchButton = new SANsurferButton();
    SANsurferButton restoreSettingsButton = new SANsurferButton();
    
    /**
     * When true, init hides the VLAN widgets and adds configPanel4 to configPanel6 instead of
     * configPanel1 to configPanel3, updateInformation skips the VLAN fields, and save takes the
     * offload path, which never reports a change.
     */
    boolean onlyOffload = false;
    /**
     * When true, init adds the physical-port row (hp) to the panel.
     */
    boolean global = false;
    
    EthernetAdapter m_Adapter = null;
    NPARManagementTabPanelV2 parent = null;
    /**
     * Working parameters that the restore path writes into and that cancel overwrites from
     * changedParameters.
     */
    NPARParametersV2 nparParams = null;
    /**
     * Snapshot of nparParams taken by the constructor, by restore and at the start of each save;
     * the save path edits this copy and sends it.
     */
    NPARParametersV2 changedParameters = null;
    /**
     * Function id that the display and the save target; -1 until init picks the first key of the
     * configured-function map.
     */
    int selectedFunction = -1;
    boolean isEditable = true;
    /**
     * Set by a restore so the next save is sent even when the VLAN field is unchanged; cleared by
     * cancel and by a successful save.
     */
    boolean settingsRestored = false;
    
    ListBox selectNPARList = new ListBox();
    HorizontalPanel selectNPARPanel = new HorizontalPanel();
    SANsurferStaticLabel selectNPARLabel = new SANsurferStaticLabel();
    
    /**
     * Editable variant: isEditable keeps its default of true, so the buttons are shown and the
     * VLAN spinner is enabled.
     */
    public ESwitchConfigPanelV2(boolean onlyOffload, boolean global,EthernetAdapter parentAdapter,NPARParametersV2 parameters,NPARManagementTabPanelV2 parent){
        this.m_Adapter = parentAdapter;
        this.parent = parent;
        nparParams = parameters;
        changedParameters = new NPARParametersV2();
        changedParameters = nparParams.cloneNPARParameters();
        this.global = global;
        this.onlyOffload = onlyOffload;
        init();
    }
    
    /**
     * Same as the other constructor, but isEditable decides whether the buttons are shown and
     * whether the VLAN widgets accept input.
     */
    public ESwitchConfigPanelV2(boolean onlyOffload, boolean global,EthernetAdapter parentAdapter,NPARParametersV2 parameters,NPARManagementTabPanelV2 parent,boolean isEditable){
        this.isEditable = isEditable;
        this.m_Adapter = parentAdapter;
        this.parent = parent;
        nparParams = parameters;
        changedParameters = new NPARParametersV2();
        changedParameters = nparParams.cloneNPARParameters();
        this.global = global;
        this.onlyOffload = onlyOffload;
        init();
    }

    /**
     * Builds and lays out all widgets, wires their handlers, and ends with updateInformation so
     * the first configured function is shown at once.
     */
    private void init() {
        ScrollPanel sp = new ScrollPanel();
        sp.setSize("100%", "100%");
        vp.setSize("100%", "100%");
        setSize("95%", "275px");
        physicalPorts.addItem("Phy Port0", "0");
        physicalPorts.addItem("Phy Port1","1");
        selectNPARLabel.setText(MainEntryPoint.getNPARString(m_Adapter, "NPAR_LABEL_SELECT"));
        // Keys are function ids and values are display names. Each becomes one list entry whose
        // value is the id as text, and the selection handler parses that text back into an int.
        Map<Integer,String> map = m_Adapter.getNparConfig().getConfiguredNICFunctions();
        //loop through the map to populate the NIC partition selection listbox
        Iterator<Integer> iMap = map.keySet().iterator();
        Integer key = null;
        while(iMap.hasNext())
        {
            key = iMap.next();
            // Only the first key from the iterator becomes the initial selection; if the map is
            // empty, selectedFunction stays -1.
            if(selectedFunction == -1)
                selectedFunction = key;
                
            selectNPARList.addItem(map.get(key), String.valueOf(key));
        }
        selectNPARPanel.add(selectNPARLabel);
        selectNPARPanel.add(selectNPARList);
        selectNPARPanel.setWidth("100%");
        selectNPARPanel.setCellWidth(selectNPARLabel, "60%");
        selectNPARPanel.setCellWidth(selectNPARList, "40%");
        selectNPARList.addChangeHandler(new ChangeHandler() {
            @Override
            public void onChange(ChangeEvent event) {
                setSelectedFunction(Integer.parseInt(selectNPARList.getValue(selectNPARList.getSelectedIndex())));
            }
        });
        // The port list writes its value (0 or 1) into the same selectedFunction field as the
        // partition list, so whichever list changed last decides what is shown and saved.
        physicalPorts.addChangeHandler(new ChangeHandler() {
            @Override
            public void onChange(ChangeEvent event) {
                selectedFunction = Integer.parseInt(physicalPorts.getValue(physicalPorts.getSelectedIndex()));
                updateInformation();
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
        
        saveESwitchButton.setText("Save");
        cancelESwitchButton.setText("Cancel");
        buttonPanel.setWidth("100%");
        buttonPanel.add(saveESwitchButton);
        buttonPanel.add(restoreSettingsButton);
        buttonPanel.add(cancelESwitchButton);
        
        
        vp.add(header);
        // The port row appears only in global mode; its list is still created and wired in every
        // mode.
        if(global)
            vp.add(hp);

        // Only one of the two row sets is added. configPanel2 to configPanel6 receive spacing here
        // but no widgets.
        if (onlyOffload){
            vlanIDLabel.setVisible(false);
            vlanID.setVisible(false);
            vp.add(configPanel4);
            vp.add(configPanel5);
            vp.add(configPanel6);
        }
        else{
            vlanIDLabel.setVisible(true);
            vlanID.setVisible(true);
            vp.add(configPanel1);
            vp.add(configPanel2);
            vp.add(configPanel3);
 
        }

        
        saveESwitchButton.addClickHandler(new ClickHandler(){
            public void onClick(ClickEvent event) {
                handleSaveESwitchButtonClick();
            }
        });
        
        
        
        
            
        cancelESwitchButton.addClickHandler(new ClickHandler() {        
            @Override
            public void onClick(ClickEvent event) {
                handleCanceleSwitchOnClick();
            }
        });
        
        restoreSettingsButton.setText("Restore Settings");
        restoreSettingsButton.addClickHandler(new ClickHandler() {
            @Override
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
        
        // In read-only mode the whole button row is hidden, so save, restore and cancel cannot be
        // reached.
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
        add(selectNPARPanel);
        add(vp);        
        updateInformation();
    }
    
    /**
     * Public entry point for changing the shown function; it goes through the same refresh as the
     * list handlers.
     */
    public void setSelectedFunction(int select){
        selectedFunction = select;
        updateInformation();
    }

    /**
     * Looks up the management function for selectedFunction and does nothing when none is found,
     * so a -1 selection leaves the widgets unchanged.
     */
    private void updateInformation() {
        NPARManagementFunction function = m_Adapter.getNparManageMentFunction(selectedFunction);        
        if (function != null){
            if (!onlyOffload) {
                // The instance label shows the selected function id itself.
                eSwitchInstance.setText(String.valueOf(selectedFunction));
                
                int vlan = function.getEsw_prop().ivlan_id;
                vlanID.getTextBox().setText(String.valueOf(vlan));
                // Both the text box and the spinner are set because save reads the VLAN from the
                // text box. The false argument appears to skip firing change events; this comes
                // from the spinner library, not from this code.
                vlanID.getSpinner().setValue(vlan,false);
                vlanID.getTextBox().setEnabled(isEditable);
                vlanID.getSpinner().setEnabled(isEditable);
                
            }
            handleFunctionChange();
        }
    }
    
    /**
     * Loads the saved eSwitch settings asynchronously; callbackRestoreSettings applies them when
     * they arrive.
     */
    protected void handleRestoreSettingsButtonClick() {
        ESwitchSettingsToFile settingsToFile = new ESwitchSettingsToFile(this.m_Adapter);
        settingsToFile.restore(callbackRestoreSettings);
    }
    
    /**
     * On success the result is taken as a list of lines. A null result counts as a failure, and
     * only a non-null list is applied.
     */
    final AsyncCallback callbackRestoreSettings = new AsyncCallback(){
        @Override
        public void onFailure(Throwable caught) {
            Window.alert("Failed: restore eswitch settings");
            caught.printStackTrace();
        }
        @Override
        public void onSuccess(Object result){
            if(result != null){
                restoreESwitchSettings((List<String>)result);
                Window.alert("Settings restored successfully");
            }
            else{
                Window.alert("Unable to restore eswitch settings");
            }
        }       
    };
    
    /**
     * Applies each saved line to the matching function in nparParams, then marks the settings as
     * restored and refreshes the view.
     */
    private void restoreESwitchSettings(List<String> settings) {
        int listSize = settings.size();
        changedParameters = new NPARParametersV2();
        changedParameters = nparParams.cloneNPARParameters();
        // The property, policy and PCI function lists are walked in step, so the n-th node of each
        // list belongs to the same function.
        NPAR_esw_prop_s_v2 prop = nparParams.npar_esw_cfg.port_prop;
        NPAR_esw_policy_s_v2 policy = nparParams.npar_esw_cfg.port_policy;
        NPAR_pci_func_cfg_s_v2 pci_config = nparParams.npar_pci_cfg.func_cfg;
        // The three cursors are not reset between lines, so each line is searched from where the
        // previous one matched. A line whose function lies earlier in the list is not found once
        // the cursors have passed it.
        for(int i=0; i<listSize; i++)
        {
            Map<String,String> result = ESwitchSettingsToFile.parseLine(settings.get(i)); 
            int funtionId    = Integer.parseInt(result.get("function_id"));
            // Advances to the node whose PCI func_id equals the line's function_id. A missing
            // function_id key or non-numeric text makes parseInt throw, which stops the loop.
            while (pci_config != null &&  pci_config.func_id != funtionId){
                if(prop != null)
                    prop = prop.next;
                else
                    DesignUtility.print("Property is null for " + pci_config.func_id);
                if(policy != null)
                    policy = policy.next;
                else
                    DesignUtility.print("policy is null for " + pci_config.func_id);
                pci_config = pci_config.next;
            }
            // Fields are written only when both cursors are still valid, so a line for an unknown
            // function leaves the parameters unchanged.
            if(policy != null && prop != null){
                prop.ivlan_id               = Integer.parseInt(result.get("ivlan_id"));
                policy.mac_addr_change      = Integer.parseInt(result.get("mac_addr_change"));
                prop.anti_spoof_chk         = Integer.parseInt(result.get("mac_antispoof_check"));
                policy.promisc_mode         = Integer.parseInt(result.get("promisc_mode"));
                // The three offload values are OR'd into one flag word; for example, values 1, 2
                // and 4 combine to 7.
                int offloadFlags = Integer.parseInt(result.get("host_l4_chksm_offload"));
                offloadFlags                = offloadFlags | Integer.parseInt(result.get("host_ipv4_tso"));
                offloadFlags                = offloadFlags | Integer.parseInt(result.get("host_ipv6_tso"));
                policy.offload_flags = offloadFlags;
            }
        }
        // The flag forces the next save to send a request even if the VLAN field was not edited.
        settingsRestored = true;
        updateInformation();
    }

    /**
     * Discards edits by copying the snapshot back into nparParams, clears the restored flag, and
     * redraws from the adapter's function data.
     */
    protected void handleCanceleSwitchOnClick() {
        nparParams = changedParameters.cloneNPARParameters();
        settingsRestored = false;
        updateInformation();
        
    }
    
    /**
     * Copies the current parameters, locates the selected function's nodes in the copy, applies
     * the form values, and sends the copy only when something changed or a restore is pending.
     */
    protected void handleSaveESwitchButtonClick() {        
        changedParameters = nparParams.cloneNPARParameters();
        int selectedESwitch = getSelectedESwitch();
        // The port map of the outgoing copy is cleared before sending.
        changedParameters.npar_esw_cfg.port_map = 0;        
        NPAR_esw_prop_s_v2 prop = changedParameters.npar_esw_cfg.port_prop;
        NPAR_esw_policy_s_v2 policy = changedParameters.npar_esw_cfg.port_policy;
        // The PCI list comes from nparParams while prop and policy come from the copy. They are
        // advanced in step, which relies on the two having the same node order.
        NPAR_pci_func_cfg_s_v2 pci_config = nparParams.npar_pci_cfg.func_cfg;
        while (pci_config != null &&  pci_config.func_id != selectedESwitch){
            if(prop != null)
                prop = prop.next;
            else
                DesignUtility.print("Property is null for " + pci_config.func_id);
            if(policy != null)
                policy = policy.next;
            else
                DesignUtility.print("policy is null for " + pci_config.func_id);
            pci_config = pci_config.next;
        }
        // If the walk ran off either list, nothing is sent and the user sees an error.
        if(policy != null && prop != null){
            boolean bChanged;
            if (!onlyOffload)
                bChanged = valAndSetParameters(selectedESwitch, prop, policy);
            else
                bChanged = valAndSetOffloadParameters(selectedESwitch, policy);
            // Without an edit or a pending restore the request is skipped. When it is sent, both
            // nodes are marked with reserved = 1 first.
            if (bChanged || settingsRestored){
                policy.reserved=1;
                prop.reserved=1;
                SetNPARParametersRequest request = new SetNPARParametersRequest();
                request.NpararamsDataV2 = changedParameters;
                request.acGuid = m_Adapter.getPortParameters().acIFName; 
                // Fixed values carried in the request's two reserved fields; the flash sequence
                // number is sent alongside them.
                request.iReserved1 = 2;
                request.iReserved2 = 5;
                request.iAdapter = m_Adapter.getAdapterNumber();
                request.iSequenceNumber = m_Adapter.getFlashSequenceNumber();
                continueSaveButtonClick(request,callbackSetEswitchConfig);
            }
            else
                Window.alert("No change in eSwitch settings.");
        }
        else
            Window.alert("Error getting function");
    }
    
    
    /**
     * Handles the reply to the set request: status 0 commits, -3 clears the cached credentials,
     * and any other value is only reported.
     */
    final AsyncCallback callbackSetEswitchConfig = new AsyncCallback(){
        @Override
        public void onFailure(Throwable caught) {
            Window.alert("Failed: setting Eswitch parameters");
        }
        @Override
        public void onSuccess(Object result){
            PStatus status = (PStatus)result;
            if(status != null)
            {
                if(status.value.iStatus == 0)
                {
                    Window.alert("Success: setting Eswitch parameters");
                    // Stores the sequence number returned in iReserved so the next request carries
                    // the adapter's updated value.
                    m_Adapter.setFlashSequenceNumber(status.value.iReserved);
                    // Makes the sent copy the working set and hands it to the adapter, then writes
                    // it to the settings file through callbackSaveSettings.
                    nparParams = changedParameters.cloneNPARParameters();
                    m_Adapter.setNparConfigV2(nparParams);
                    settingsRestored = false;
                    saveESwitchSettings (callbackSaveSettings);
                }
                else if (status.value.iStatus == -3){
                    // Dropping the cached security context makes the next save open the password
                    // dialog again.
                    m_Adapter.getHost().setEthernetSecurityContext(null);
                    Window.alert("Failed: setting Eswitch parameters. Invalid  password");
                }
                else
                    Window.alert("Failed: setting Eswitch parameters, status" + status.value.iStatus );
            }
            else
                Window.alert("Failed: setting Eswitch parameters, status = null");
        }       
    };
    
    
    /**
     * Reports the file-save result through the service's warn call: 0 means success, and any other
     * value or null is logged as a failure. Transport failures are ignored.
     */
    final AsyncCallback callbackSaveSettings = new AsyncCallback(){
        @Override
        public void onFailure(Throwable caught) {
        }
        @Override
        public void onSuccess(Object result){
            Integer status = (Integer)result;
            if(status != null)
            {
                if(status.intValue() == 0)
                    MainEntryPoint.getService().warn("Settings saved successfully  ",CallBackUtil.callBackTrace);
                else
                    MainEntryPoint.getService().warn("Failed: save eswitch settings, status =  "+ status,CallBackUtil.callBackTrace);
            }
            else
                MainEntryPoint.getService().warn("Failed: save eswitch settings, status = null",CallBackUtil.callBackTrace);
        }       
    };
    
    /**
     * Sends the request directly when a security context is cached; otherwise it opens a modal
     * password dialog and passes it the pending request.
     */
    private  void continueSaveButtonClick(SetNPARParametersRequest request,AsyncCallback callback)
	{
		// Ask for the password when no security context is cached yet
		
		SetNPARParametersIssueRequest ir = new SetNPARParametersIssueRequest(request,callback);
		
		// The dialog is given the request wrapper, the host and the request's security field.
		if(m_Adapter.getHost().getEthernetSecurityContext() == null){
	        EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir,m_Adapter.getHost(),HBAConstants.getString("secure_check_title"),true,request.security,false); 
	        dlg.setGlassEnabled(true);
	        dlg.center();	        
		}
		else{
		    // Attaches the cached context to the request before issuing it.
		    request.security = m_Adapter.getHost().getEthernetSecurityContext();
		    ir.issueRequest();
		}
	}
    
    /**
     * Writes the last saved copy together with the configured-function map, so the restore path
     * can match lines to functions by function_id.
     */
    protected void saveESwitchSettings(AsyncCallback callback) {
        NPARConfiguration config = this.m_Adapter.getNparConfig();
        ESwitchSettingsToFile settingsToFile = new ESwitchSettingsToFile(this.m_Adapter);
        settingsToFile.save(changedParameters, config.getConfiguredNICFunctions(), callback);
    }    
    
    /**
     * Holds a prepared request and its callback so it can be issued later, either right away or
     * from the password dialog. Its cleanup step does nothing.
     */
    private class SetNPARParametersIssueRequest implements IssueRequest,RestorePanel
	{
		SetNPARParametersRequest nparParametersRequest = null;
		
		AsyncCallback asyncCallback = null;
		
		SetNPARParametersIssueRequest(SetNPARParametersRequest request,AsyncCallback callback)
		{
		    nparParametersRequest = request;
		    // Sets the interface name on the request again, the same value the save path already
		    // assigned.
		    nparParametersRequest.acGuid = m_Adapter.getPortParameters().acIFName;
		    asyncCallback = callback;
		}
		
		
		@Override
		public void issueRequest() {
				MainEntryPoint.getService().SetNparConfig(m_Adapter.getHost().getHostName(),nparParametersRequest, asyncCallback);
			}


		@Override
		public void cleanUp() {}
	}   
    
    /**
     * Compares the VLAN text box with the function's current property and writes the new id into
     * the copy's property node only when the two differ. For example, 100 against 100 returns
     * false, and 200 against 100 sets 200 and returns true.
     */
    private boolean valAndSetParameters(int selectedSwitch,NPAR_esw_prop_s_v2 prop,NPAR_esw_policy_s_v2 policy){
        NPARManagementFunction function = m_Adapter.getNparManageMentFunction(selectedSwitch);   
        boolean bChanged=false;
        int tmp_vlanID=0;
        // Text that parseInt cannot read throws NumberFormatException here, which stops the save
        // before any request is built.
        tmp_vlanID = Integer.parseInt(vlanID.getTextBox().getValue());
                
        if(function != null){
            NPAR_esw_prop_s_v2 prop_v2 = function.getEsw_prop();
            if(prop_v2 != null){
                // When the function or its property is missing, nothing is compared and the result
                // stays false.
                if(tmp_vlanID != prop_v2.ivlan_id){        
                    bChanged = true;
                    prop.ivlan_id = tmp_vlanID;
                }
            }
        }       
        
        return bChanged;
    }
    
    
    /**
     * Always returns false, so in offload-only mode only a pending restore can cause a save.
     */
    private boolean valAndSetOffloadParameters(int selectedESwitch,NPAR_esw_policy_s_v2 policy){
    
        boolean bChanged = false;

        
        return bChanged;
    }
    
    

    /**
     * Called after every refresh that finds a function; the body is empty.
     */
    public void handleFunctionChange() {
    }

    /**
     * The target of a save is whatever selectedFunction holds at click time.
     */
    private int getSelectedESwitch() {
        return this.selectedFunction;
    }
    
    /**
     * Adds the two choices Disabled and Enabled, with values 0 and 1, to the given list.
     */
    public void populateListBox(ListBox lb) {
        lb.addItem("Disabled", "0");
        lb.addItem("Enabled", "1");
    }
    
    
    
    
}
