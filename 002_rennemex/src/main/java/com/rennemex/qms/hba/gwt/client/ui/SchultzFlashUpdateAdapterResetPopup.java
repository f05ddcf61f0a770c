/*
 * Dialog shown during a flash update that asks whether to activate the new firmware after the
 * upgrade, with the checkbox ticked by default. The constructor stores the pending request,
 * tracker and handler so the OK handler can pass them on. On OK the checkbox value is written to
 * the adapter, a warning-level log line is sent to the server, the dialog hides, and checkPassword
 * continues the update with the stored objects. When automation testing is enabled, the OK button
 * is registered under a fixed id.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Map;

public class SchultzFlashUpdateAdapterResetPopup extends DialogBox
{

	OptionROMRequest m_FCOptEx=null;

	VerticalPanel vp = new VerticalPanel();
	HorizontalPanel hp = new HorizontalPanel();
	SansurferCheckBox checkBox = new SansurferCheckBox();
	SANsurferStaticLabel label = new SANsurferStaticLabel();
	HorizontalPanel buttonPanel = new HorizontalPanel();
	SANsurferButton okButton = new SANsurferButton();
	FCFlashUpdateHandler.SetOptionROMExIssueRequest fcir =null;
	ComTrackerSchultzFlashUpdate fctracker=null;
	FCFlashUpdateHandler fcFlashUpdateHandler=null;
	AutomationTestDriver testDriver = AutomationTestDriver.get();

	public SchultzFlashUpdateAdapterResetPopup(boolean modal, FCFlashUpdateHandler.SetOptionROMExIssueRequest hildaIr,OptionROMRequest request,
		ComTrackerSchultzFlashUpdate schultzComTracker,FCFlashUpdateHandler handler)
	{
		// DialogBox(autoHide, modal): passing false for autoHide means the dialog closes only
		// through OK.
		super(false,modal);
		fcir=hildaIr;
		m_FCOptEx=request;
		fctracker=schultzComTracker;
		fcFlashUpdateHandler=handler;
		init();

	}



	private void
	init ()
	{
		vp.setSize("300px", "100px");
		setText ("Flash update: confirm adapter reset");
		label.setText("Activate new firmware after upgrade is complete");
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
	 * Instance field initializers run before the constructor body, so this handler already exists
	 * when init attaches it.
	 */
	ClickHandler okButtonClickHandler= new ClickHandler()
	{

		@Override
		public void onClick(ClickEvent event)
		{
			boolean reset=checkBox.getValue();
			// The adapter comes from the handler's flash update panel; if it is not a
			// FibreAdapter, this cast throws ClassCastException.
			FibreAdapter adapter =(FibreAdapter) fcFlashUpdateHandler.flashUpdatePanel.m_Adapter;
			if(reset)
			{
				// A ticked box sets resetDisabled true and an unticked box sets it false, so the
				// flag always equals the checkbox value.
				adapter.setResetDisabled(true);
			}
			else
			{
				adapter.setResetDisabled(false);
			}
			MainEntryPoint.getService().warn("[Flash update] reset="+adapter.isResetDisabled(),CallBackUtil.callBackTrace);
			hide();
			// Continues the update with the request, option-ROM request and tracker captured in
			// the constructor.
			fcFlashUpdateHandler.checkPassword(fcir,m_FCOptEx,fctracker);
		}
	};
        /*add attributes to widgets*/
        private void attachIds(){ 
            // Ids are attached only when automation is on; otherwise the map is never built.
            if(testDriver.isAutomationEnabled()){
                    Map<String, Widget> widgetMap = new HashMap<String, Widget>();
                    widgetMap.put("resPopup_ok_button", okButton);
                    testDriver.attachIdForFlashUpdateResetPopup(widgetMap);
            }
        } 

}
