/*
 * Shows a confirmation dialog after a flash update that asks whether to activate the new firmware,
 * for either an Ethernet or a Fibre Channel adapter. The constructor used decides which request,
 * tracker and handler fields are filled. On OK, the checkbox choice is recorded on the Ethernet
 * handler or the Fibre adapter, the dialog hides, and the matching handler's password check
 * continues the update with the stored request and tracker.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Map;

public class HildaFlashUpdateAdapterResetPopup extends DialogBox{

    /**
     * Only the Ethernet group (m_OptEx, ir, tracker, flashUpdateHandler) or the FC group
     * (m_FCOptEx, fcir, fctracker, fcFlashUpdateHandler) is non-null, and onClick picks its branch
     * by testing flashUpdateHandler.
     */
    OptionROMRequest m_OptEx = null;
    com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest m_FCOptEx = null;
    VerticalPanel vp = new VerticalPanel();
    HorizontalPanel hp = new HorizontalPanel();
    CheckBox checkBox = new CheckBox();
    SANsurferStaticLabel label = new SANsurferStaticLabel();
    HorizontalPanel buttonPanel = new HorizontalPanel();
    SANsurferButton okButton = new SANsurferButton();
    EthernetFlashUpdateHandler.SetHildaOptionROMExIssueRequest ir = null;
    ComTrackerEthernetHildaFlashUpdate tracker = null;
    EthernetFlashUpdateHandler flashUpdateHandler = null;
    FCFlashUpdateHandler.SetHildaOptionROMExIssueRequest fcir = null;
    ComTrackerHildaFlashUpdate fctracker = null;
    FCFlashUpdateHandler fcFlashUpdateHandler = null;
    AutomationTestDriver testDriver = AutomationTestDriver.get();

    public HildaFlashUpdateAdapterResetPopup(boolean modal, EthernetFlashUpdateHandler.SetHildaOptionROMExIssueRequest hildaIr,
                                            OptionROMRequest request, ComTrackerEthernetHildaFlashUpdate hildaComTracker
                                            ,EthernetFlashUpdateHandler handler){
        // autoHide is false, so clicking outside does not close the dialog; it closes through the
        // OK handler.
        super(false, modal);
        ir = hildaIr;
        m_OptEx = request;
        tracker = hildaComTracker;
        flashUpdateHandler = handler;
        init();
    }

    public HildaFlashUpdateAdapterResetPopup(boolean modal, FCFlashUpdateHandler.SetHildaOptionROMExIssueRequest hildaIr
    		, com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest request, ComTrackerHildaFlashUpdate hildaComTracker
    		,FCFlashUpdateHandler handler){
        super(false, modal);
        fcir = hildaIr;
        m_FCOptEx = request;
        fctracker = hildaComTracker;
        fcFlashUpdateHandler = handler;
        init();
    }

    private void init(){
        vp.setSize("300px", "100px");
        setText("Flash update: confirm adapter reset");
        label.setText("Activate new firmware after upgrade is complete");
        // The checkbox starts checked, so accepting the defaults requests activation.
        checkBox.setValue(true);
        hp.add(checkBox);
        hp.add(label);
        hp.setSpacing(2);
        okButton.setText("OK");
        okButton.addClickHandler(okButtonClickHandler);
        buttonPanel.add(okButton);
        buttonPanel.setWidth("100%");
        buttonPanel.setCellHorizontalAlignment(okButton, HasHorizontalAlignment.ALIGN_CENTER);
        vp.add(hp);
        vp.add(buttonPanel);
        setWidget(vp);
        attachIds();
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when init
     * registers it on the button.
     */
    ClickHandler okButtonClickHandler = new ClickHandler(){
        public void onClick(ClickEvent event){
            boolean reset = checkBox.getValue();
            if(flashUpdateHandler!=null){
                EthernetAdapter adapter = (EthernetAdapter)flashUpdateHandler.flashUpdatePanel.m_Adapter;
                int resetBits = 0;
                // Packs the adapter number into the upper bits with the reset flag in bit 0:
                // adapter 3 gives 7 with reset requested and 6 without.
                if(reset)
                    resetBits =  (adapter.getPortParameters().iAdapterNumber << 1) | 0x1;
                else
                    resetBits =  adapter.getPortParameters().iAdapterNumber << 1;
                MainEntryPoint.getService().warn("[Flash update] reset="+reset+" iAdapterNumber= "+adapter.getPortParameters().iAdapterNumber+
                                                    " iReserved= "+resetBits, CallBackUtil.callBackTrace);
                hide();
                // The reset bits must be set on the handler before checkPassword so the continued
                // update can use them.
                flashUpdateHandler.setReset(resetBits);
                flashUpdateHandler.checkPassword(ir, m_OptEx, tracker);
            } else {
            	FibreAdapter adapter = (FibreAdapter)fcFlashUpdateHandler.flashUpdatePanel.m_Adapter;
                // In the Fibre branch, the checkbox value is passed directly to setResetDisabled.
                if(reset)
                    adapter.setResetDisabled(true);
                else
                    adapter.setResetDisabled(false);
                MainEntryPoint.getService().warn("[Flash update] reset="+adapter.isResetDisabled(), CallBackUtil.callBackTrace);
                hide();
                
                fcFlashUpdateHandler.checkPassword(fcir, m_FCOptEx, fctracker);
            }
        }
    };

    private void attachIds() {
        // Test ids are attached only when automation is enabled, and the OK button is registered
        // under the key resPopup_ok_button.
        if (testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
            widgetMap.put("resPopup_ok_button", okButton);
            testDriver.attachIdForFlashUpdateResetPopup(widgetMap);
        }
    }
}
