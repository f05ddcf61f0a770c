/*
 * Shows a small bar with refresh and disconnect icons for one Host or HostGroup, picked by
 * updatePanel. show makes it visible with a grow style and starts a 12-second timer; hide switches
 * to a shrink style and lets the same timer hide it one second later. The timer is the only path,
 * other than hideBox, that sets isShowing to false. Clicking anywhere on the bar calls hide, and
 * the icon handlers act on the stored host or group.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.HostGroup;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

public class HostFeaturesPopupPanel extends HorizontalPanel 
{
	/**
	 * Only the field matching parentType's class is kept current by updatePanel.
	 */
	Host host ;
	HostGroup group;

	SansurferImage refreshImg = new SansurferImage("refresh.png");
	SansurferImage disconnectImg = new SansurferImage("powerOff.png");
	boolean isShowing = false;
	/**
	 * Current target; the icon handlers do nothing but hide while it is null.
	 */
	Object parentType = null;
	
	HorizontalPanel imgPanel = new HorizontalPanel();
	
	Timer hideTimer;
	/**
	 * Pixel size shared by both icons and the bar height.
	 */
	int height = 18;

	public HostFeaturesPopupPanel()
	{
		setWidth("100%");
		imgPanel.setWidth("100%");
		
		this.refreshImg.setHeight(height+"px");
		this.disconnectImg.setHeight(height+"px");
		this.refreshImg.setWidth(height+"px");
		this.disconnectImg.setWidth(height+"px");
       
		imgPanel.add(refreshImg);
		imgPanel.add(disconnectImg);
		imgPanel.setCellWidth(refreshImg	, "50%");
		imgPanel.setCellWidth(disconnectImg	, "50%");
		
		imgPanel.setCellHorizontalAlignment(refreshImg, HasHorizontalAlignment.ALIGN_CENTER);
		imgPanel.setCellHorizontalAlignment(disconnectImg, HasHorizontalAlignment.ALIGN_CENTER);
		imgPanel.setCellVerticalAlignment(refreshImg, HasVerticalAlignment.ALIGN_MIDDLE);
		imgPanel.setCellVerticalAlignment(disconnectImg, HasVerticalAlignment.ALIGN_MIDDLE);
		
		imgPanel.setStyleName("featureHzPanel");
		
		add(imgPanel);		
		setCellVerticalAlignment(imgPanel	, HasVerticalAlignment.ALIGN_MIDDLE);
		
		if(MainEntryPoint.isFCAEnabled()){
			setStyleName("hostFeaturesPanelFCAEnabled");
			setSize("100%", height+"px");	
		}			
		else{
			setStyleName("hostFeaturesPanel");
			setSize("100%", height+"px");
		}			
		
		addStyleName("animated ");
		
		if(DesignUtility.isInternetExplorer()){
			setSize("100%", height+"px");
			addStyleDependentName("ie");
		}
		
		// Shared by show, hide and the refresh handler, so each new schedule replaces the pending
		// one.
		hideTimer = new Timer() {
			public void run() {
				isShowing = false;
				setVisible(false);
			}
		};
		
		// DOM-level click on the whole bar, so icon clicks reach it too.
		addDomHandler(new ClickHandler() {

            public void onClick(ClickEvent event)
            {
                hide();
            }
        }, ClickEvent.getType());

		disconnectImg.addMouseOverHandler(SansurferImage.MOUSE_OVER_HANDLER);
		refreshImg.addMouseOverHandler(SansurferImage.MOUSE_OVER_HANDLER);
		
		disconnectImg.addMouseOutHandler(SansurferImage.MOUSE_OUT_HANDLER);
		refreshImg.addMouseOutHandler(SansurferImage.MOUSE_OUT_HANDLER);
		
		disconnectImg.addMouseDownHandler(SansurferImage.MOUSE_DOWN_HANDLER);
		refreshImg.addMouseDownHandler(SansurferImage.MOUSE_DOWN_HANDLER);
		
		disconnectImg.addMouseUpHandler(SansurferImage.MOUSE_UP_HANDLER);
		refreshImg.addMouseUpHandler(SansurferImage.MOUSE_UP_HANDLER);
		
		disconnectImg.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				// A DisconnetHostCommand runs for either a Host or a group target.
				if(parentType != null){
					if(parentType instanceof Host){
						MainEntryPoint.DisconnetHostCommand disconnect = MainEntryPoint.instance().new DisconnetHostCommand();            
						disconnect.execute();
					}else{
						MainEntryPoint.DisconnetHostCommand disconnect = MainEntryPoint.instance().new DisconnetHostCommand();            
						disconnect.execute();
					}
				}
				hide();
			}
		});
		
		refreshImg.addClickHandler(refreshClickHandler);		
	}
	
	/**
	 * Refreshes the host or the group, then reschedules the hide for 12 seconds later.
	 */
	ClickHandler refreshClickHandler = new ClickHandler() {
		
		@Override
		public void onClick(ClickEvent event) {
			if(parentType!=null){
				if(parentType instanceof Host ){
				MainEntryPoint.instance().refreshHost(host);
				}else{
					MainEntryPoint.instance().refreshHostGroup(group);	
				}
				hideTimer.schedule(12000);
			}
		}
	};

	/**
	 * Removing the shrink style first stops it from overriding the grow style.
	 */
	public void show() {
		removeStyleName("scaleDecrease");
		addStyleName("scaleIncrease");
		
		setVisible(true);
		isShowing = true;
		hideTimer.schedule(12000);
	}

	/**
	 * isShowing stays true until the timer fires, which the one-second delay leaves for the shrink
	 * style to play.
	 */
	public void hide() {
		removeStyleName("scaleIncrease");
		addStyleName("scaleDecrease");
		
		hideTimer.schedule(1000);
	}
	
	/**
	 * Hides at once, with no style change and no timer.
	 */
	public void hideBox() {
		isShowing = false;
		setVisible(false);
	}
	
	/**
	 * The target must be a Host or a HostGroup, since any other object fails the cast; an offline
	 * target hides the refresh icon so only disconnect is offered.
	 */
	public void updatePanel(Object temp , boolean isOffline){
		this.parentType = temp;
		String refreshTitle;
		String disconnectTitle;
		if(temp instanceof Host){
			host=(Host) temp;
			refreshTitle="Refresh "+host.getHostName();
			disconnectTitle="Disconnect "+host.getHostName();
		}else{
			group=(HostGroup) temp;
			refreshTitle="Refresh "+group.getGroupName();
			disconnectTitle="Disconnect "+group.getGroupName();
		}
		refreshImg.setTitle(refreshTitle);
		disconnectImg.setTitle(disconnectTitle);
		refreshImg.setVisible(!isOffline);
		if(isOffline){
			imgPanel.setCellHorizontalAlignment(disconnectImg, HasHorizontalAlignment.ALIGN_CENTER);
		}
	}

	public boolean isShowing() {
		return isShowing;
	}


}
