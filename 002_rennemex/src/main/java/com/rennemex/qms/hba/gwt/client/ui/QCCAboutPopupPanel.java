package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class QCCAboutPopupPanel extends SansurferPopupPanel
{
	String des = "QConvergeConsole Adapter Web Management Interface";
	/**
	 * Both version strings are built from HBAConstants lookups while the fields initialize, before
	 * the constructor body runs.
	 */
	String version = "Version:\t"+ HBAConstants.getString("version_number");
	String fcaVersion = "FabricCache Version:\t"+ HBAConstants.getString("mt_rainier_version_number");
	String copyright = "(c) Copyright 2014 Examplesoft Ltd. All rights reserved worldwide";
	VerticalPanel mainPanel = new VerticalPanel();
	VerticalPanel labelPanel = new VerticalPanel();
	HorizontalPanel dataPanel = new HorizontalPanel();
	SansurferLabel desLabel = new SansurferLabel(des,"blueTextLabel");
	SansurferLabel verLabel = new SansurferLabel(version, "blueTextLabel");
	SansurferLabel fcaVerLabel = new SansurferLabel(fcaVersion, "blueTextLabel");
	SansurferLabel copyrightLabel = new SansurferLabel(copyright, "blueTextLabel");
	SansurferImage logoImage = new SansurferImage();
	SANsurferButton okButton = new SANsurferButton("OK", 1);
	/**
	 * Defaults to false and is overwritten by the constructor before either the layout or attachId
	 * reads it.
	 */
	boolean isFcaEnabled = false;
	private AutomationTestDriver testDriver= AutomationTestDriver.get();

	public QCCAboutPopupPanel(boolean isFcaEnabled)
	{
		super("About QConvergeConsole");
		// Must be assigned before the isFcaEnabled check below and before attachId, since both
		// consult the field rather than the parameter.
		this.isFcaEnabled=isFcaEnabled;
		setStyle(1);
		// Add some text to the top of this dialog box
		labelPanel.setWidth("100%");
		labelPanel.add(desLabel);
		labelPanel.add(verLabel);
		// When false, fcaVerLabel is still constructed but never added, so it is never shown.
		if(isFcaEnabled)
			labelPanel.add(fcaVerLabel);
		labelPanel.add(copyrightLabel);		
		logoImage.setUrl("rennemex_wizard_logo.jpg");
		dataPanel.setWidth("100%");
		dataPanel.add(logoImage);
		dataPanel.setSpacing(10);
		dataPanel.add(labelPanel);
		// Centres the logo vertically against the taller label column.
		dataPanel.setCellVerticalAlignment(logoImage, HasVerticalAlignment.ALIGN_MIDDLE);
		okButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				hide(); // Hide the Panel
			}
		});

		mainPanel.setWidth("100%");
		mainPanel.add(dataPanel);		
		mainPanel.add(okButton);
		mainPanel.setCellHorizontalAlignment(okButton, HasHorizontalAlignment.ALIGN_RIGHT);
		add(mainPanel);
		//attach ids for testing
		attachId();
	}
	private void attachId(){
	      // When automation is disabled, no map is built and the widgets get no test ids.
	      if(testDriver.isAutomationEnabled()){
	            Map<String,Widget> widgetMap=new HashMap<String, Widget>();
	            widgetMap.put("desLabel",desLabel);
	            widgetMap.put("verLabel",verLabel);
	            // Follows the same flag as the layout, so a test id is registered only when the
	            // FabricCache label is actually added.
	            if(isFcaEnabled)
	            	widgetMap.put("fcaVerLabel",fcaVerLabel);
	            widgetMap.put("copyrightLabel",copyrightLabel);
	            widgetMap.put("okButton",okButton);
	            // Passes a fixed prefix together with the key-to-widget map; the driver decides
	            // how the two combine into element ids.
	            testDriver.attachIdForElements("sahi_qcc_", widgetMap);
	      }
	}

}
