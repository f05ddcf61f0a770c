/*
 * A popup that reports the progress of a flash upgrade on one adapter. It shows the adapter's
 * hardware type and serial number, an agent/version line, a "step n/total" counter and a
 * description of the current step. show places it at screen coordinates taken from
 * ClientWindowManager. Each updateStatus call moves the counter on, and when the counter reaches
 * the total, stop fades the popup out and a timer hides it one second later. hide gives the
 * coordinates back to the window manager. The region-aware updateStatus counts each region only
 * once, until setDefault clears that record.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.widget.Popup;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ClientWindowManager;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class FlashUpdateMonitor extends Popup {
	public static final int TOTAL_STEPS_SCHULTZ_FW_UPDATE =9;
	public static final int TOTAL_STEPS_P3P_FW_UPDATE = 11;
	public static final int TOTAL_STEPS_HILDA_FW_UPDATE=16;
	public static final int TOTAL_STEPS_HILDA_FC_FW_UPDATE=10;
	
	Adapter m_Adapter = null;
	VerticalPanel vp = new VerticalPanel();
	HorizontalPanel hp = new HorizontalPanel();
	SANsurferStaticLabel generalStatusLabel = new SANsurferStaticLabel("Flash upgrade in progress");
	
	HorizontalPanel imagePanel = new HorizontalPanel();
	PushButton closeMonitor = null;
	
	HorizontalPanel hp1 = new HorizontalPanel();
	SANsurferStaticLabel adapterNameLabel = new SANsurferStaticLabel("Adapter: ");
	SANsurferValueLabel adapterValueLabel = new SANsurferValueLabel();
	
	HorizontalPanel hp4 = new HorizontalPanel();
	SANsurferStaticLabel agentNameLabel = new SANsurferStaticLabel("Agent/Version: ");
	SANsurferValueLabel agentValueLabel = new SANsurferValueLabel();
	
	HorizontalPanel hp2 = new HorizontalPanel();
	SANsurferStaticLabel stepLabel = new SANsurferStaticLabel("Step: ");
	SANsurferValueLabel step = new SANsurferValueLabel();
	
	HorizontalPanel hp3 = new HorizontalPanel();
	SANsurferStaticLabel descriptionLabel = new SANsurferStaticLabel("Description: ");
	SANsurferValueLabel description = new SANsurferValueLabel();
	
	
	/**
	 * Regions already counted by updateStatus(String, Integer). Key and value are the same region,
	 * and only the keys are checked.
	 */
	Map<Integer,Integer> regionsFlashed = null;
	
	AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/**
	 * Kept as "/" plus the total so it can be appended straight after the step number.
	 * updateStatus parses the digits after the slash back into an int for its end check.
	 */
	String totalSteps = null;
	/**
	 * Steps reported so far. It is incremented before it is shown, so the first update displays 1.
	 */
	int stepNumber = 0;

	/**
	 * Screen slot taken in show and released in hide.
	 */
	ClientWindowManager.ConnectionStatusCoordinates coordinates;
	/**
	 * Hides the popup when it fires. stop uses it so the fade-out style can play before the popup
	 * disappears.
	 */
	public  class StopTimer extends Timer{

		@Override
		public void run() {
			hide();
			
		}
		
	}
	public FlashUpdateMonitor(Adapter adapter,int steps) {
		m_Adapter = adapter;
		regionsFlashed = new HashMap<Integer,Integer>();
		// For example, steps = 9 gives "/9".
		this.totalSteps = "/"+steps;
		init();		
	}
	/**
	 * The next updateStatus shows stepNumber + 1. If this sets the counter past the total, the
	 * equality test in updateStatus never triggers stop.
	 */
	public void setStepNumber(int stepNumber) {
		this.stepNumber = stepNumber;
	}
	private void init() {
		vp.setSize("300px", "80px");
		
		hp.add(generalStatusLabel);
		
        Image img = new Image();
        img.setUrl("com.rennemex.qms.hba.gwt.Main/close_monitor.png");
        closeMonitor = new PushButton(img);
        closeMonitor.setWidth("98%");      	
        imagePanel.add(closeMonitor);
        imagePanel.setWidth("100%");
        hp.add(imagePanel);
        hp.setCellWidth(generalStatusLabel, "75%");
        hp.setCellWidth(imagePanel, "25%");
        imagePanel.setCellHorizontalAlignment(closeMonitor,HasHorizontalAlignment.ALIGN_RIGHT);
        hp.setCellHorizontalAlignment(imagePanel,HasHorizontalAlignment.ALIGN_RIGHT);
		vp.add(hp);
		
		hp1.add(adapterNameLabel);
		hp1.add(adapterValueLabel);
		// Displayed as hardwareType:serialNumber.
		adapterValueLabel.setText(m_Adapter.getHardwareType()+":"+ m_Adapter.getSerialNumber());
		
		vp.add(hp1);
		
		hp4.add(agentNameLabel);
		hp4.add(agentValueLabel);
		vp.add(hp4);
		
		hp2.add(stepLabel);
		hp2.add(step);
		vp.add(hp2);
		
		hp3.add(descriptionLabel);
		hp3.add(description);
		vp.add(hp3);
		
		add(vp);
		setSize(350, 100);
		setStyleName("sansurfer-HostStatus");
		
		// Clicks outside the popup do not close it. It closes only through the close button or the
		// stop timer.
		setAutoHide(false);
		
		attachIds();
		closeMonitor.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				FlashUpdateMonitor.this.hide();
			}
		});
	}
	
	
	/**
	 * Registers the four value labels with the automation test driver under fixed keys, but only
	 * when automation is enabled.
	 */
	private void attachIds() {
	    if(testDriver.isAutomationEnabled())
	    {
	    	Map<String,Widget> widgetMap = new HashMap<String, Widget>();
	    	widgetMap.put("step", step);
	    	widgetMap.put("description", description);
	    	widgetMap.put("agentLabel", agentValueLabel);
	    	widgetMap.put("adapterLabel", adapterValueLabel);
	    	testDriver.attachIdForFlashMonitor(widgetMap);
	    }
	}
	
	public void show(String agentAndVersion) {
		agentValueLabel.setText(agentAndVersion);
		addStyleName(" animated  fadeInRightBig");
        ClientWindowManager windowManager = ClientWindowManager.get();
        // Stored so that hide can free the same slot.
        coordinates = windowManager.getStatusCoordinates();
        showAt(coordinates.getWidth(),coordinates.getHeight());		
	}
	
	/**
	 * Worked example: totalSteps "/9" and stepNumber 8 become 9, the label shows "9/9", the parsed
	 * "9" equals 9, and stop starts the fade-out.
	 */
	public void updateStatus(String desc) {
		stepNumber++;
		step.setText(stepNumber+totalSteps);
		description.setText(desc);
		
		if(stepNumber == Integer.parseInt(totalSteps.substring(1,totalSteps.length()))) {
			stop();
		}
	}
	public void updateStatus(String desc,Integer region) {
		// A repeated region is ignored, so several reports for one region move the counter only
		// once. Because HashMap accepts a null key, a null region is also counted only once.
		if(!regionsFlashed.containsKey(region)){
			regionsFlashed.put(region, region);
			updateStatus(desc);
		}
	}
	
	public void stop(){
		// setStyleName replaces every style name, including the fade-in names added in show,
		// leaving only the base style and the fade-out animation.
		setStyleName("sansurfer-HostStatus animated fadeOutRightBig");		
		StopTimer timer = new StopTimer();
		// Waits 1000 ms for the fade-out before StopTimer calls hide.
		timer.schedule(1000);
		
	}
	@Override
	public void hide() {
		super.hide();
		// Hands the slot obtained in show back to the window manager.
		ClientWindowManager.get().freeCoordinates(coordinates);
	}
	/**
	 * Clears only the region record. stepNumber and the displayed text are unchanged.
	 */
	public void setDefault(){
		regionsFlashed.clear();
	}
}
