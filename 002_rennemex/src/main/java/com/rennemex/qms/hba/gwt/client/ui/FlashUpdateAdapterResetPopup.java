/*
 * Shows a dialog during a flash update that asks whether to activate the new firmware, then hands
 * control back to the flash update handler that opened it. Each constructor fills either the
 * Ethernet fields or the Fibre Channel fields and leaves the other set null. The OK click handler
 * picks its path by whether the Ethernet handler is set. Both paths record the checkbox choice,
 * log it, hide the dialog and then call checkPassword with the issue request, option ROM request
 * and tracker given at construction.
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

public class FlashUpdateAdapterResetPopup extends DialogBox {

	/**
	 * Only one of these two requests is set on any instance, matching the constructor used; the
	 * same holds for the issue request, tracker and handler pairs below.
	 */
	OptionROMRequest m_OptEx = null;
	com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest m_FCOptEx = null;
	
	VerticalPanel vp = new VerticalPanel();
	HorizontalPanel hp = new HorizontalPanel();
	CheckBox checkBox = new CheckBox();
	SANsurferStaticLabel label = new SANsurferStaticLabel();
	HorizontalPanel buttonPanel = new HorizontalPanel();
	SANsurferButton okButton = new SANsurferButton();
	
	EthernetFlashUpdateHandler.SetP3POptionROMExIssueRequest ir = null;
	com.rennemex.qms.hba.gwt.client.ui.FCFlashUpdateHandler.SetP3POptionROMExIssueRequest fcir = null;
	ComTrackerEthernetP3PFlashUpdate tracker = null;
	ComTrackerP3PFlashUpdate fctracker = null;
	EthernetFlashUpdateHandler flashUpdateHandler = null;
	com.rennemex.qms.hba.gwt.client.ui.FCFlashUpdateHandler fcFlashUpdateHandler = null;
	AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/**
	 * FlashUpdateAdapterResetPopup constructor
	 * 
	 * @param modal
	 * @param Ethernet p3pIr
	 * @param Ethernet OptionROMRequest request
	 * @param Ethernet ComTrackerEthernetP3PFlashUpdate p3pComTracker
	 * @param Ethernet EthernetFlashUpdateHandler handler
	 */
	public FlashUpdateAdapterResetPopup(boolean modal, EthernetFlashUpdateHandler.SetP3POptionROMExIssueRequest p3pIr, OptionROMRequest request, ComTrackerEthernetP3PFlashUpdate p3pComTracker, EthernetFlashUpdateHandler handler)
	{
		// Passing false for auto-hide keeps the dialog open until OK is clicked, since a click
		// outside does not dismiss it.
		super(false,modal);
		ir = p3pIr;
		m_OptEx = request;
		tracker = p3pComTracker;
		flashUpdateHandler = handler;
		
		init();
	}
	
	/**
	 * FlashUpdateAdapterResetPopup constructor
	 * 
	 * @param modal
	 * @param FC FCFlashUpdateHandler.SetP3POptionROMExIssueRequest p3pIr
	 * @param FC OptionROMRequest request
	 * @param FC ComTrackerP3PFlashUpdate p3pComTracker
	 * @param FC FCFlashUpdateHandler handler
	 */
	public FlashUpdateAdapterResetPopup(boolean modal, com.rennemex.qms.hba.gwt.client.ui.FCFlashUpdateHandler.SetP3POptionROMExIssueRequest p3pIr, com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest request, ComTrackerP3PFlashUpdate p3pComTracker, com.rennemex.qms.hba.gwt.client.ui.FCFlashUpdateHandler handler)
	{
		super(false,modal);
		fcir = p3pIr;
		m_FCOptEx = request;
		fctracker = p3pComTracker;
		fcFlashUpdateHandler = handler;
		
		init();
	}
	
	private void init()
	{
		vp.setSize("300px", "100px");
		
		setText("Flash update: confirm adapter reset");
		
		label.setText("Activate new firmware after upgrade is complete");
		// Because the box starts checked, the reset choice is on unless the user clears it.
		checkBox.setValue(true);	//defaults this to 'on'/true
		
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
	
	ClickHandler okButtonClickHandler = new ClickHandler() {

		@Override
		public void onClick(ClickEvent event) {
			boolean reset = checkBox.getValue();
			
			// Only the Ethernet constructor sets flashUpdateHandler, so a null here means this
			// dialog was built for a Fibre Channel adapter and the else branch uses the FC fields.
			if (flashUpdateHandler != null) {
				EthernetAdapter adapter = (EthernetAdapter) flashUpdateHandler.flashUpdatePanel.m_Adapter;
	
				int iReserved = 0;
				
				/*  Only reset this adapter if that's what the user wants.  */
				if (reset) {
					// The adapter number goes in the upper bits and the reset choice in bit 0.
					// Shift binds tighter than OR, so adapter 2 with reset gives (2 << 1) | 1 = 5,
					// and without reset gives 4.
					iReserved = (adapter.getPortParameters().iAdapterNumber << 1 | 1);
				} else {
					iReserved = (adapter.getPortParameters().iAdapterNumber << 1);
				}
	
				MainEntryPoint.getService().warn("[Flash update] reset=" + reset + " iAdapterNumber= " + adapter.getPortParameters().iAdapterNumber + " iReserved= " + iReserved, CallBackUtil.callBackTrace);
	
				//close dialog box
				hide();				
				
				// The reserved value is handed to the handler before checkPassword, so it is
				// already stored when the update continues.
				flashUpdateHandler.setReset(iReserved);
				flashUpdateHandler.checkPassword(ir, m_OptEx, tracker);
			} else {
				FibreAdapter adapter = (FibreAdapter) fcFlashUpdateHandler.flashUpdatePanel.m_Adapter;
				
				if (reset) {
					// On this path the choice is kept on the adapter object rather than passed to
					// the handler; the log line below reads it back from there.
					adapter.setResetDisabled(true);
				} else {
					adapter.setResetDisabled(false);
				}
	
				MainEntryPoint.getService().warn("[Flash update] reset=" + adapter.isResetDisabled(), CallBackUtil.callBackTrace);
	
				//close dialog box
				hide();				
	
				fcFlashUpdateHandler.checkPassword(fcir, m_FCOptEx, fctracker);
			}
		}
	};
	
	private void attachIds()
	{
		// Test IDs are attached only when automation is enabled; otherwise no widget map is built.
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();

			widgetMap.put("resPopup_ok_button", okButton);

			testDriver.attachIdForFlashUpdateResetPopup(widgetMap);
		}
	}
}
