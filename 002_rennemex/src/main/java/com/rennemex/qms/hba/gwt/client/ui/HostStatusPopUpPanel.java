/*
 * Popup that shows a host's reconnection progress, with one status line each for FC, Ethernet,
 * iSCSI and fabric cache. Each setter records that its protocol has reported. Once all four flags
 * are true, the shared StatusTimer is scheduled to hide the panel after 10 seconds. Protocols left
 * out by the constructor start as reported so they don't hold up the hide. A click fades the panel
 * out and hides it after 700 ms. hide frees the screen slot taken in show or display and removes
 * this host's entry from MainEntryPoint.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ClientWindowManager;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

public class HostStatusPopUpPanel extends PopupPanel {
	
	public static final Integer WIDTH = 340;
	public static final Integer HEIGHT = 150;

	public static final String NIC = "NIC";
	public static final String FC = "FC"; 
	public static final String ISCSI = "ISCSI";
	/**
	 * Taken from the constants file, so updateStatus only matches a protocol name equal to that
	 * text.
	 */
	public static final String FCA = HBAConstants.getString("FABRIC_CACHE"); 

	VerticalPanel vp = new VerticalPanel();

	HorizontalPanel hp1 = new HorizontalPanel(); 
	SANsurferStaticLabel hostLabel = new SANsurferStaticLabel("Host: "); 
	SANsurferValueLabel hostName = new SANsurferValueLabel();

	HorizontalPanel hp2 = new HorizontalPanel(); 
	SANsurferStaticLabel fcStatusLabel = new SANsurferStaticLabel("FC: ");
	SANsurferValueLabel fcStatus = new SANsurferValueLabel();

	HorizontalPanel hp3 = new HorizontalPanel(); 
	SANsurferStaticLabel ethStatusLabel = new SANsurferStaticLabel("Ethernet: "); 
	SANsurferValueLabel ethStatus = new SANsurferValueLabel();

	HorizontalPanel hp4 = new HorizontalPanel();
	SANsurferStaticLabel iSCSIStatusLabel = new SANsurferStaticLabel("iSCSI: ");
	SANsurferValueLabel iSCSIStatus = new SANsurferValueLabel();

	HorizontalPanel hp5 = new HorizontalPanel();
	SANsurferStaticLabel isaStatusLabel = new SANsurferStaticLabel(HBAConstants.getString("FABRIC_CACHE_"));
	SANsurferValueLabel isaStatus = new SANsurferValueLabel();

	/**
	 * Report flags. The hide timer starts only when all four are true.
	 */
	boolean m_bFCStatus 		   = false;
	boolean m_biSCSIStatus 		   = false;
	boolean m_bEthStatus           = false;
	boolean m_bIsaStatus 		   = false;

	/**
	 * Default true, so the one-argument constructor leaves them true even though it adds no status
	 * rows.
	 */
	boolean m_showFCoE		= true;
	boolean m_showEthernet	= true;
	boolean m_showiScsi		= true;
	boolean m_showIsa		= true;
	
	/**
	 * A single timer serves both the 10 s auto-hide and the 700 ms fade-out, and scheduling it
	 * again replaces any pending run.
	 */
	StatusTimer m_Timer = new StatusTimer();

	
	/**
	 * Key used to remove this panel from MainEntryPoint when it hides.
	 */
	String originalHostName;

	
	/**
	 * Shows only the host name and a reconnect message with a spinner image, and does not call
	 * init. All four report flags stay false, so only a click (or an explicit triggerHide or
	 * dispose) hides it.
	 */
	public HostStatusPopUpPanel(String originalHostName){
		this.originalHostName = originalHostName;
		sinkEvents(Event.ONCLICK);
		setAnimationEnabled(true);
		setAutoHideEnabled(false);

		vp.setSize("200px", "80px");

		// Adding hostname
		hp1.add(hostLabel);
		hp1.add(hostName);
		vp.add(hp1);

		HorizontalPanel hp = new HorizontalPanel();

		SANsurferStaticLabel reconnectLabel = new SANsurferStaticLabel("Re-connecting Host. This may take some time, please do not connect manually");

		Image refreshImg = new Image("com.rennemex.qms.hba.gwt.Main/refresh1.gif");
		refreshImg.setSize("16px", "16px");                                
		hp.add(reconnectLabel);
		hp.add(refreshImg);
		vp.add(hp);

		add(vp);
		setSize("300px", "120px");
		addDomHandler(clickHandler, ClickEvent.getType());
		setStyleName("sansurfer-HostStatus");
		
		// Clears the inline zoom and display styles on the popup element.
		getElement().getStyle().clearProperty("zoom");
		getElement().getStyle().clearDisplay();
	}

	public HostStatusPopUpPanel(String originalHostName, boolean showFCoE, boolean showEthernet, boolean showiScsi, boolean showIsa) {

		this.originalHostName = originalHostName;
		
		m_showFCoE		= showFCoE;
		m_showEthernet	= showEthernet; 
		m_showiScsi		= showiScsi;
		m_showIsa		= showIsa;


		sinkEvents(Event.ONCLICK);
		setAnimationEnabled(true);
		setAutoHideEnabled(false);

		vp.setSize("200px", "80px");

		// Adding hostname
		hp1.add(hostLabel);
		hp1.add(hostName);
		vp.add(hp1);

		// A hidden protocol is marked as reported at once; for example, with showIsa false, the
		// timer starts after the other three setters have run.
		if (m_showFCoE) {
		  // Adding FCoE status
		  hp2.add(fcStatusLabel);
		  hp2.add(fcStatus);
		  vp.add(hp2);
		}
		else
			m_bFCStatus = true;
		
		if (m_showEthernet) {
			// Adding Ethernet status
			hp3.add(ethStatusLabel);
			hp3.add(ethStatus);
			vp.add(hp3);
		}
		else
			m_bEthStatus = true;
		
		if (m_showiScsi) {
			// Adding iScsi status
			hp4.add(iSCSIStatusLabel);
			hp4.add(iSCSIStatus);
			vp.add(hp4);
		}
		else
			m_biSCSIStatus = true;
		
		if (m_showIsa) {
			// Adding Fabric Cache Status
			hp5.add(isaStatusLabel);
			hp5.add(isaStatus);
			vp.add(hp5);
		}
		else
			m_bIsaStatus = true;

		
		
		add(vp);
		setSize("300px", "120px");
		setStyleName("sansurfer-HostStatus");
		addDomHandler(clickHandler, ClickEvent.getType());
		
		init();

	}

	ClickHandler clickHandler = new ClickHandler() {
		
		// Starts the fade-out and sets every flag. A setter called afterwards would reschedule the
		// timer to 10 s and cancel the 700 ms hide.
		public void onClick(ClickEvent event) {
			triggerHide();
			m_bFCStatus		= true;
			m_biSCSIStatus	= true;
			m_bEthStatus	= true;
			m_bIsaStatus	= true;

		}
	};


	public void dispose() {
		triggerHide();
	}
	
	ClientWindowManager.ConnectionStatusCoordinates coordinates;

	/**
	 * Same as show, but without the entry animation classes.
	 */
	public void display() {
		
		ClientWindowManager windowManager = ClientWindowManager.get();
		
		coordinates = windowManager.getStatusCoordinates();
		
		// Takes a slot from ClientWindowManager, and hide releases it again. Because coordinates
		// is overwritten each time, a second show frees only the last slot.
		setPopupPosition(coordinates.getWidth(), coordinates.getHeight());
		
		super.show();
	}
	
	public void show() {
		addStyleName("animated  fadeInRightBig");
		
		ClientWindowManager windowManager = ClientWindowManager.get();
		
		coordinates = windowManager.getStatusCoordinates();
		
		setPopupPosition(coordinates.getWidth(), coordinates.getHeight());
		
		super.show();
	}
	
	/**
	 * Resets all status labels, including rows that were never added to the panel.
	 */
	public void init() {
		hostName.setText("");
		fcStatus.setText("Processing...");
		ethStatus.setText("Processing...");
		iSCSIStatus.setText("Processing...");
		isaStatus.setText("Processing...");
		
		fcStatus.addStyleName("whiteSpace");
		ethStatus.addStyleName("whiteSpace");
		iSCSIStatus.addStyleName("whiteSpace");
		isaStatus.addStyleName("whiteSpace");
	}

	private class StatusTimer extends Timer {
		public void run() {
			hide();
		}
	}

	public void setHostName(String host) {
		hostName.setText(host);
	}

	public void setFCStatus(String status) {
		fcStatus.setText(status);
		m_bFCStatus = true;
		
		// This check appears in every setter: the last protocol to report starts the 10 s hide,
		// and later reports restart it.
		if(m_bFCStatus && m_bEthStatus && m_biSCSIStatus && m_bIsaStatus) {
			m_Timer.schedule(10000);
		}
	}

	public void setEthernetStatus(String status) {
		ethStatus.setText(status);
		m_bEthStatus = true;
		if(m_bFCStatus && m_bEthStatus && m_biSCSIStatus && m_bIsaStatus) {
		m_Timer.schedule(10000);
		}
	}

	public void setiSCSIStatus(String status) {
		iSCSIStatus.setText(status);
		m_biSCSIStatus = true;
		if(m_bFCStatus && m_bEthStatus && m_biSCSIStatus && m_bIsaStatus) {
			m_Timer.schedule(10000);
		}
	}

	public void setIsaStatus(String status) {
		isaStatus.setText(status);
		m_bIsaStatus = true;
		if(m_bFCStatus && m_bEthStatus && m_biSCSIStatus && m_bIsaStatus) {
			m_Timer.schedule(10000);
		}

	}


	/**
	 * Matches proto ignoring case; "fc", for example, goes to setFCStatus. An unknown proto is
	 * ignored, and a null proto throws NullPointerException.
	 */
	public void updateStatus(String status, String proto){
		if(proto.equalsIgnoreCase(NIC) ){ 
			setEthernetStatus(status);
		} else if(proto.equalsIgnoreCase(FC) ){ 
			setFCStatus(status);
		} else if(proto.equalsIgnoreCase(ISCSI) ) {
			setiSCSIStatus(status);
		} else if(proto.equalsIgnoreCase(FCA) ){ 
			setIsaStatus(status);
		}
	}

	public void triggerHide(){
		// Replaces every style name, including the entry animation classes added by show, with the
		// fade-out classes.
		setStyleName("sansurfer-HostStatus animated fadeOutRightBig");
		m_Timer.schedule(700);
	}
	
	/**
	 * Runs when the timer fires or when called directly. It hides the panel, then frees its
	 * coordinates and removes its host entry, in that order.
	 */
	public void hide(){
		super.hide();
		
		ClientWindowManager.get().freeCoordinates(coordinates);
		
		MainEntryPoint.instance().removeHostStatus(originalHostName);
	}

}
