/*
 * Shows a fixed-size, self-dismissing 500 by 400 px popup near the top right and coordinates it
 * with the application events history panel. show does nothing while that history panel is open.
 * Otherwise it hides the history panel's image, fades in and starts waitTimer, which calls hide
 * after 5000 ms. hide restores the image and fades out, and hideTimer removes the popup 700 ms
 * later; a click on the popup hides it at once.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;

import java.util.ArrayList;
import java.util.List;

public class ApplicationEventsPopupPanel extends PopupPanel {
    public static final int SUCCESS=0;
    public static final int FAILURE=1;
    public static final int WARNING=2;
    public static final int INVALID_PASSWORD=3;     
        
	private static ApplicationEventsPopupPanel panel = null;
	int left = 0;
	int top = 0;
	public static List<HorizontalPanel> messagesPanel = new ArrayList<HorizontalPanel>();
	String styleName="defaultPopup";
	Timer waitTimer = null;        
	Timer hideTimer = null;

	boolean isDisplaying = false;
	int time = 5000;

	public static ApplicationEventsPopupPanel get() {
		if(panel==null){
			panel=new ApplicationEventsPopupPanel();
	    }                

		return panel;
	}

	public void hideBox(){
		super.hide();
	}

	private ApplicationEventsPopupPanel() {
		setSize("500px", "400px");
		// The position is computed once, from the window width at creation: a 1280 px window gives
		// left 730, 43 px from the top.
		setPopupPosition(Window.getClientWidth() - 550, 43);
        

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

		hideTimer = new Timer() {
			@Override
			public void run() {
				isDisplaying = false;	                
				hideBox();
			}
		};	        

		
	}

	public void hide(){        
        	ApplicationEventsHistoryPanel.get().getApplicationEventImage().setVisible(true);
        	// setStyleName replaces every class, so the base style is applied again together with
        	// the fade-out animation classes.
        	super.setStyleName(styleName+ "  animated  fadeOutUpBig");        
        	hideTimer.schedule(700);        

       
	}

	public void show(){	    
	   
	   if(!ApplicationEventsHistoryPanel.get().isShowing()){    
            	ApplicationEventsHistoryPanel.get().getApplicationEventImage().setVisible(false);
                // Cancelling a pending removal keeps the popup on screen when it is shown again
                // during the 700 ms fade-out.
                hideTimer.cancel();
                super.setStyleName(styleName+ "  animated  fadeInDownBig");
                super.show();
                isDisplaying = true;
                //Reset the timer
                waitTimer.schedule(time);
            }    
	}

}
