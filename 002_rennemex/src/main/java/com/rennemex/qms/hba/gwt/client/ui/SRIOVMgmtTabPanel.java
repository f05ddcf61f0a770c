/*
 * Shows and edits SR-IOV settings of one Ethernet adapter: whether SR-IOV is on and how many VFs
 * each of two ports gets, from 0 to 64. Construction builds the widgets, then setDefaultValues
 * loads the adapter's port parameters and records them as the last saved values. Save refuses
 * while NPAR is on and sends one SetNPARParametersRequest through SetNPARParametersIssueRequest,
 * asking for a password first when the host has no Ethernet security context. The callback then
 * updates the flash sequence number and the last saved values. The static isFeatureSupported gates
 * the panel on adapter type and agent version.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SRIOVMgmtTabPanel extends VerticalPanel {
    
    /**
     * Minimum Ethernet agent version as major.medium.minor for isFeatureSupported; the minor part
     * is checked per host OS, and only when major and medium equal these minimums.
     */
    public static final Integer MIN_ETH_AGENT_MAJOR_VERSION = 2;
    public static final Integer MIN_ETH_AGENT_MEDIUM_VERSION = 0;
    public static final Integer MIN_ETH_AGENT_MINOR_VERSION_WIN = 20;
    public static final Integer MIN_ETH_AGENT_MINOR_VERSION_LINUX = 20;
    public static final Integer MIN_ETH_AGENT_MINOR_VERSION_SOLARIS = 20;
    
    SANsurferStaticLabel m_HostNameLabel = null;
    SANsurferValueLabel m_HostNameLabel2 = null;
    SANsurferStaticLabel m_AdapterModelLabel = null;
    SANsurferValueLabel m_AdapterModelLabel2 = null;

    SansurferTableViewHeader header = new SansurferTableViewHeader("SR-IOV management");
    SANsurferButton saveButton = new SANsurferButton("Save");
    SANsurferButton cancelButton = new SANsurferButton("Cancel");
    SANsurferStaticLabel sriovEnabledLabel = new SANsurferStaticLabel("SR-IOV Enabled");
    SANsurferStaticLabel sriovEnabled = new SANsurferStaticLabel("Yes");
    SANsurferStaticLabel vf1Label = new SANsurferStaticLabel("VFs on port 1");
    ListBox vf1List = new ListBox();
    SANsurferStaticLabel vf2Label = new SANsurferStaticLabel("VFs on port 2");
    ListBox vf2List = new ListBox();
    
    sansurferFlexTable table = null;
    
    private EthernetAdapter adapter = null;
    private Host host = null;
    
    /**
     * The adapter must be an EthernetAdapter; any other Adapter subtype makes the cast throw
     * ClassCastException before any widget is built.
     */
    public SRIOVMgmtTabPanel(Adapter adapter2) {
        adapter = (EthernetAdapter)adapter2;
        host = adapter.getHost();
        // Field initializers have already run here, including request, the last saved values and
        // callbackSaveSRIOV declared further down, so the values setDefaultValues loads are not
        // reset afterwards.
        init();
    }

    private void init() {
        setSize("98%", "100%");
        
        VerticalPanel topPanel = TabHeader.getAdapterTabHeader(host, adapter);;
        topPanel.setWidth("98%");
        add(topPanel);
        
        SansurferBoxPanel boxPanel = new SansurferBoxPanel();
        boxPanel.setHeight("40%");
        boxPanel.addExtraPaddingStyle();
        boxPanel.add(header);

        // Fills both lists with 65 items, "0" to "64"; ListBox.addItem(text) uses the text as the
        // value too, so getValue later parses straight back to the VF count.
        for(int i=0;i<65;i++){
            vf1List.addItem(Integer.toString(i));
            vf2List.addItem(Integer.toString(i));
        }
        
        //Set default values
        setDefaultValues();
        
        Label attributeName = new Label("Attribute Name");
        Label attributeValue = new Label("Attribute Value");
        
        Vector<Widget> tableContent = new Vector<Widget>();        
        tableContent.add(attributeName);
        tableContent.add(attributeValue);
        tableContent.add(sriovEnabledLabel);
        tableContent.add(sriovEnabled);        
        tableContent.add(vf1Label);
        tableContent.add(vf1List);
        tableContent.add(vf2Label);
        tableContent.add(vf2List);
        table = new sansurferFlexTable(4, 2 , tableContent);
        boxPanel.add(table);
        
        HorizontalPanel buttonPanel = new HorizontalPanel();
        buttonPanel.setWidth("100%");
        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);

        saveButton.addClickHandler(saveButtonClickHandler);
        cancelButton.addClickHandler(cancelButtonClickHandler);

        buttonPanel.setCellHorizontalAlignment(saveButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
        boxPanel.add(buttonPanel);
        
        boxPanel.setCellHeight(header, "20%");
        boxPanel.setCellHeight(sriovEnabled, "10%");
        boxPanel.setCellHeight(buttonPanel, "30%");
        
        add(boxPanel);
        
        setCellHeight(topPanel, "10%");
        setCellHeight(boxPanel, "90%");
        
        attachIds();
    }
    
    /**
     * Tags the buttons, lists, label and table under fixed keys with the prefix "sahi_sriov_", and
     * only when the automation test driver is enabled.
     */
    private void attachIds(){
        AutomationTestDriver testDriver = AutomationTestDriver.get();
        if(testDriver.isAutomationEnabled()){
            Map<String, Widget> widgetmap = new HashMap<String, Widget>();
            widgetmap.put("saveButton", saveButton);
            widgetmap.put("cancelButton", cancelButton);
            widgetmap.put("sriovEnabled", sriovEnabled);
            widgetmap.put("vf1List", vf1List);
            widgetmap.put("vf2List", vf2List);    
            widgetmap.put("Sriovtable", table);    
            testDriver.attachIdForElements("sahi_sriov_", widgetmap);
        }
    }
    
    ClickHandler saveButtonClickHandler = new ClickHandler() {
        public void onClick(ClickEvent event) {
            save();         
        }
    };
    
    /**
     * Cancel drops unsaved choices by reloading from the adapter's port parameters, which also
     * resets the last saved values to them.
     */
    ClickHandler cancelButtonClickHandler = new ClickHandler() {
        public void onClick(ClickEvent event) {
            setDefaultValues();
        }
    };
    
    /**
     * Selects the first item whose text matches ignoring case; when none matches, the selection is
     * left as it was, e.g. a stored value of 70 changes nothing.
     */
    private void setSelected(ListBox lb, String value) {
        for(int i=0;i<lb.getItemCount();i++) {
            String text = lb.getItemText(i);
            if (text.equalsIgnoreCase(value)) {
                lb.setSelectedIndex(i);
                return;
            }
        }
    }
    
    /**
     * The lists show wReserved1 and wReserved2 of PortNICPriorityConfig, and the same two shorts
     * become the baseline that hasChanged compares against.
     */
    private void setDefaultValues() {
        sriovEnabled.setText(adapter.getPortParameters().bIsSlave ? "Yes":"No");      
        setSelected(vf1List, String.valueOf(adapter.getPortParameters().PortNICPriorityConfig.wReserved1));
        setSelected(vf2List, String.valueOf(adapter.getPortParameters().PortNICPriorityConfig.wReserved2));
        vf1_lastSavedValue = adapter.getPortParameters().PortNICPriorityConfig.wReserved1;
        vf2_lastSavedValue = adapter.getPortParameters().PortNICPriorityConfig.wReserved2;
    }
    
    private void save() {
        // The NPAR check comes before the change test, so this alert appears even when nothing was
        // changed.
        if(isNPAREnabled()){
            Window.alert("Please disable NPAR to enable SR-IOV parameters");
            return;
        }
        
        if ( hasChanged() ) {
            // A new request is built on each save and kept in the field, because callbackSaveSRIOV
            // reads its wReserved1 and wReserved2 after success.
            request = new SetNPARParametersRequest();
            request.acGuid = adapter.getPortParameters().acIFName;
            request.iAdapter = adapter.getAdapterNumber();
            request.iSequenceNumber = adapter.getFlashSequenceNumber();
            request.iReserved1 = 1;
            request.iReserved4 = 2;
            request.wReserved1 = Short.parseShort(vf1List.getValue(vf1List.getSelectedIndex()));
            request.wReserved2 = Short.parseShort(vf2List.getValue(vf2List.getSelectedIndex()));
            
            SetNPARParametersIssueRequest ir = new SetNPARParametersIssueRequest(request, callbackSaveSRIOV);
            
            // Without a cached security context the wrapped request goes to an
            // EthernetPasswordDialog centered over a glass layer; with one, the context is
            // attached and the request is sent at once.
            if ( host.getEthernetSecurityContext() == null ) {
                EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, host, HBAConstants.getString("secure_check_title"), true, request.security, false);
                dlg.setGlassEnabled(true);
                dlg.center();
            } else {
                request.security = host.getEthernetSecurityContext();
                ir.issueRequest();
            }
        } else {
            Window.alert("There are no changes to Save");
        }
    }
    
    /**
     * Wraps one request and its callback so the same object can be handed to the password dialog
     * or sent directly; issueRequest disables the inputs until the callback or cleanUp enables
     * them again.
     */
    private class SetNPARParametersIssueRequest implements IssueRequest, RestorePanel{
        SetNPARParametersRequest nparParametersRequest = null;
        AsyncCallback<PStatus> asyncCallback = null;
        
        SetNPARParametersIssueRequest(SetNPARParametersRequest request, AsyncCallback<PStatus> callback){
            nparParametersRequest = request;
            asyncCallback = callback;
        }

        public void issueRequest() {
            showPanelControls(false);
            MainEntryPoint.getService().SetNparConfig(host.getHostName(), nparParametersRequest, asyncCallback);
        }
        public void cleanUp() {
            showPanelControls(true);
        }        
    }
    
    /**
     * True when either list's selected number differs from its last saved value, e.g. saved 8 and
     * 0 with selections 8 and 4 gives true, while 8 and 0 gives false.
     */
    private boolean hasChanged(){
        if(Short.parseShort(vf1List.getValue(vf1List.getSelectedIndex())) == vf1_lastSavedValue
                && Short.parseShort(vf2List.getValue(vf2List.getSelectedIndex())) == vf2_lastSavedValue){
            return false;
        }
        return true;
    }
    
    private SetNPARParametersRequest request = new SetNPARParametersRequest();
    private short vf1_lastSavedValue = 0;
    private short vf2_lastSavedValue = 0;
    
    /**
     * Handles the reply by iStatus: 0 success, -2 invalid sequence, -3 invalid password, anything
     * else a generic failure. Controls are enabled again first in every case; a null result or
     * value only does that, with no alert.
     */
    AsyncCallback<PStatus> callbackSaveSRIOV = new AsyncCallback<PStatus>() {
        public void onSuccess(PStatus result) {
            showPanelControls(true);
            
            if(result!=null && result.value != null)
            {
                if(result.value.iStatus == 0)
                {
                    //Refresh SequenceNumber
                    adapter.setFlashSequenceNumber(result.value.iReserved);
                    // Only a successful save makes the sent values the new baseline, so after a
                    // failed save hasChanged still reports the edit.
                    vf1_lastSavedValue = request.wReserved1;
                    vf2_lastSavedValue = request.wReserved2;
                    // Zero VFs on both ports is shown as SR-IOV off, e.g. 0 and 0 gives "No",
                    // while 0 and 4 gives "Yes".
                    if(vf1_lastSavedValue==0 && vf2_lastSavedValue==0) {
                        // The value label in the table is updated directly.
                        sriovEnabled.setText("No");
                    } else {
                        sriovEnabled.setText("Yes");
                    }
                    Window.alert("SR-IOV parameters saved successfully. Please reboot the host for changes to take affect.");
                }
                else if(result.value.iStatus == -2)
                {
                    Window.alert("Unable to save SR-IOV parameters. Invalid Sequence");
                    //Refresh SequenceNumber
                    MainEntryPoint.getService().GetEthernetFlashSequence(host.getHostName(), adapter.getAdapterNumber(), adapter.callbackGetFlashSequence);
                }
                else if (result.value.iStatus == -3)
                {
                    // Clearing the context makes the next save open the password dialog again,
                    // because save tests it for null.
                    host.setEthernetSecurityContext(null);
                    Window.alert("Unable to save SR-IOV parameters. Invalid Password");
                }
                else
                {
                    Window.alert("Unable to save SR-IOV parameters");                       
                }
            }
        }

        public void onFailure(Throwable caught) {
            Window.alert("Unable to save SR-IOV parameters");
            showPanelControls(true);
        }
    };
    
    /**
     * Turns both lists and both buttons on or off together: off when a request is sent, on when it
     * ends or is cleaned up.
     */
    private void showPanelControls(boolean show)
    {
        vf1List.setEnabled(show);
        vf2List.setEnabled(show);
        saveButton.setEnabled(show);
        cancelButton.setEnabled(show);
    }
    
    /**
     * True only for Ethernet adapters passing isHildaCNAAdapter or isHelgaCNAAdapter whose
     * Ethernet agent is new enough; e.g. on Windows "2.0.19" gives false, while "2.0.20", "2.1.0"
     * and "3" give true. The host OS is consulted only for versions starting 2.0.
     */
    public static boolean isFeatureSupported(Host host, Adapter adapter)
    {
        boolean isFeatureSupported;
        
        if(!adapter.isEthernetAdapter() 
                || !(AdapterSubSystemIDUtils.isHildaCNAAdapter(adapter)
                        || AdapterSubSystemIDUtils.isHelgaCNAAdapter(adapter)))
        {
            isFeatureSupported = false;
        }
        else
        {
            String agentVersion = host.getEthAgentVersion();          
            // split takes a regular expression, so the dot is escaped; parts are parsed only as
            // far as the comparison needs, and a non-numeric part throws NumberFormatException.
            String[] splitAgentVersion = agentVersion.split("\\.");
            
            Integer majorVersion = Integer.parseInt(splitAgentVersion[0]);
            if(majorVersion < MIN_ETH_AGENT_MAJOR_VERSION)
            {
                isFeatureSupported = false;
            }
            else if(majorVersion == MIN_ETH_AGENT_MAJOR_VERSION)
            {
                Integer mediumVersion = Integer.parseInt(splitAgentVersion[1]);
                if(mediumVersion < MIN_ETH_AGENT_MEDIUM_VERSION)
                {
                    isFeatureSupported = false;
                }
                else if(mediumVersion == MIN_ETH_AGENT_MEDIUM_VERSION)
                {
                    Integer minorVersion = Integer.parseInt(splitAgentVersion[2]);
                    if(host.isWindowsHost())
                    {
                        isFeatureSupported = minorVersion >= MIN_ETH_AGENT_MINOR_VERSION_WIN;
                    }
                    else if(host.isLinuxHost())
                    {
                        isFeatureSupported = minorVersion >= MIN_ETH_AGENT_MINOR_VERSION_LINUX;
                    }
                    else if(host.isSolarisHost())
                    {
                        isFeatureSupported = minorVersion >= MIN_ETH_AGENT_MINOR_VERSION_SOLARIS;
                    }
                    else
                    {
                        isFeatureSupported = false;
                    }
                }
                else
                {
                    isFeatureSupported = true;
                }
            }
            else
            {
                isFeatureSupported = true;
            }
        }
        
        return isFeatureSupported;
    }
    
    /**
     * NPAR on this adapter or on the NIC that findNICWithAdapterSerial returns for it blocks
     * saving; that other NIC counts only when it exists and is an Ethernet adapter.
     */
    private boolean isNPAREnabled(){
        if(adapter.isNPAREnabled()) {
            return true;
        }
        
        Adapter nextPort = MainEntryPoint.findNICWithAdapterSerial(adapter);
        if(nextPort != null && nextPort.isEthernetAdapter() && ((EthernetAdapter)nextPort).isNPAREnabled())
        {
            return true;
        }
        
        return false;
    }
}
