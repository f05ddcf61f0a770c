/*
 * Builds a single slide-in panel on the right edge of the window that lists application event
 * rows, newest first, plus a clickable image that opens it. showHistory sizes and positions the
 * panel, refills it from the entry point's status history list and shows it, while updateHistory
 * pushes one new row onto the top of that same view. Closing takes two steps: hide only swaps in a
 * slide-out style and starts hideTimer, whose run calls hideBox to remove the popup 700 ms later.
 * show cancels that timer, so a quick reopen is not cut off.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.EventTarget;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ClientWindowManager;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

import java.util.ArrayList;
import java.util.List;

public class ApplicationEventsHistoryPanel  extends PopupPanel {
	public static final int SUCCESS=0;
	public static final int FAILURE=1;
	public static final int WARNING=2;
	public static final int INVALID_PASSWORD=3;		

	VerticalPanel mainVerticalPanel = new VerticalPanel();
	VerticalPanel vp = new VerticalPanel();
	VerticalPanel headerVp = new VerticalPanel();
	ScrollPanel scrollPanel = new ScrollPanel();

	/**
	 * Created lazily by get(); the constructor is private, so every caller shares this one
	 * instance and its row panel vp.
	 */
	private static ApplicationEventsHistoryPanel panel = null;
	int left = 0;
	int top = 0;
	public static List<HorizontalPanel> messagesPanel = new ArrayList<HorizontalPanel>();
	String panelStyle="event_history_panel";	
	final SansurferImage closeImg = new SansurferImage("smallImage");
	SansurferImage applicationEventImage=new SansurferImage("application_log.png");
	Timer waitTimer = null;        
	Timer hideTimer = null;

	boolean isDisplaying = false;
	int time = 20000;

	public static ApplicationEventsHistoryPanel get() {
		if(panel==null){
			panel=new ApplicationEventsHistoryPanel();
		}                

		return panel;
	}

	/**
	 * Calls the PopupPanel hide directly, so the popup is really removed without starting the
	 * slide-out animation again.
	 */
	public void hideBox(){
		super.hide();
	}

	private ApplicationEventsHistoryPanel() {

		SANsurferValueLabel statusHistoryLabel=new SANsurferValueLabel("Application Events:");
		headerVp.add(statusHistoryLabel);
		headerVp.setCellVerticalAlignment(statusHistoryLabel, HasVerticalAlignment.ALIGN_MIDDLE);

		headerVp.setWidth("100%");
		mainVerticalPanel.setWidth("100%");
		vp.setWidth("100%");
		scrollPanel.setWidth("100%");		
		headerVp.setStyleName("ApplicationEventHistoryHeaderVp");
		applicationEventImage.setTitle("Application events");

		setAutoHideEnabled(true);
		applicationEventImage.addMouseDownHandler(SansurferImage.MOUSE_DOWN_HANDLER);		
		applicationEventImage.addMouseUpHandler(SansurferImage.MOUSE_UP_HANDLER);
		applicationEventImage.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				showHistory();

			} 
		} ) ;

		// Leaving the panel starts the slide-out, but moves between its own child elements are
		// ignored: the related target is the element the pointer entered, and if that lies inside
		// this popup the event is dropped.
		addDomHandler(new MouseOutHandler() {

			public void onMouseOut(MouseOutEvent event) {			
				EventTarget to = event.getRelatedTarget();
				if (to != null && Element.is(to) && getElement().isOrHasChild(Element.as(to))) {
					return;
				}
				hide();
			}

		}, MouseOutEvent.getType() );

		// A click anywhere inside the open panel also slides it out.
		addDomHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				hide();
			}			
		}, ClickEvent.getType()); 

		waitTimer = new Timer() {

			@Override
			public void run() {
				hide();
			}
		};

		// Runs once the 700 ms slide-out started by hide has passed, marking the panel closed and
		// then detaching it.
		hideTimer = new Timer() {
			@Override
			public void run() {
				isDisplaying = false;
				hideBox();
			}
		};



		mainVerticalPanel.add(headerVp);
		mainVerticalPanel.add(scrollPanel);
		mainVerticalPanel.setHeight("100%");
		// The header takes 4% of the height and the scrolling event list takes the remaining 96%.
		mainVerticalPanel.setCellHeight(headerVp, "4%");
		mainVerticalPanel.setCellHeight(scrollPanel, "96%");
		add(mainVerticalPanel);
		setStyleName(panelStyle);

		if(DesignUtility.isInternetExplorer()){
			headerVp.addStyleDependentName("ie");
			addStyleDependentName("ie");
		}
	}


	public void showHistory(){    
		if(!DesignUtility.isInternetExplorer()){        				
			// Anchors the panel 400 px from the right edge, so a 1280 px wide client puts it at
			// left 880, top 0. The list's height is the client height minus room for the header,
			// 32 px here and 40 px on Internet Explorer.
			setPopupPosition(ClientWindowManager.get().getClientWidth() - 400, 0);
			scrollPanel.setHeight(ClientWindowManager.get().getClientHeight()-32+"px");
		}else{			
			setPopupPosition(ClientWindowManager.get().getClientWidth() - 400, 0);
			scrollPanel.setHeight(ClientWindowManager.get().getClientHeight() - 40+"px");
			setWidth("99%");
			
		}
		// The scroll panel is emptied before vp is added back. Rows are walked from the end of the
		// history list, so the latest entry is appended first and ends up at the top.
		scrollPanel.clear();
		List<HorizontalPanel> statusHistoryList=MainEntryPoint.instance().statusHistoryList;
		//add latest first
		for(int i=statusHistoryList.size()-1;i >= 0;i--){
			HorizontalPanel hp=statusHistoryList.get(i);
			hp.setStyleName("event_history_hz_panel");
			vp.add(statusHistoryList.get(i));
		}
		scrollPanel.add(vp);
		show();
	}

	
	public void hide(){        

	    removeStyleName("sanSlideInRight");
		addStyleName("sanSlideOutRight");
		// The actual removal waits for hideTimer, so the slide-out style has time to play.
		hideTimer.schedule(700);        
	}

	public void show(){
	    
		// Cancelling first stops a hide scheduled less than 700 ms ago from closing the panel that
		// was just reopened.
		hideTimer.cancel();
		removeStyleName("sanSlideOutRight");
		addStyleName("sanSlideInRight");
		// Display panel
		super.show();
	
		isDisplaying = true;

	}

	public SansurferImage getApplicationEventImage(){
		return applicationEventImage;
	}


	public void updateHistory(HorizontalPanel displayPanel) {              
		displayPanel.setStyleName("event_history_hz_panel");
		// Index 0 puts the newest row on top, the same order that showHistory builds.
		vp.insert(displayPanel, 0);
	}
	

}
