/*
 * A modal-capable GWT dialog for editing a node's broadcast settings: whether broadcasting is on,
 * whether auto-connect is on, and the broadcast interval in seconds. The constructor decodes a
 * bit-flag word and a millisecond sleep value into the checkboxes and the text box, then builds
 * the layout. OK validates the interval and starts a chain of three service calls, each issued
 * from the previous call's onSuccess: auto-connect property, then broadcast-enable property, then
 * broadcast sleep. Only the last success hides the dialog, so any failure prints a stack trace,
 * stops the chain and leaves the dialog open.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

public class BroadcastIntervalDialog extends DialogBox{
	/**
	 * 90*1000 is 90 seconds in milliseconds, the same unit as the broadcastSleep the constructor
	 * receives and divides by SECONDS_DIVISOR.
	 */
	public static final int DEFAULT_BROADCAST_SLEEP = 90*1000;
	/**
	 * The OK handler stores this when the text cannot be parsed, so that the range check rejects
	 * it.
	 */
	public static final int INVALID_BROADCAST_SLEEP = -1;
	public static final int MIN_BROADCAST_SLEEP = 30*1000;
	public static final int MAX_BROADCAST_SLEEP = 600*1000;
	public static final int SECONDS_DIVISOR = 1000;
	/**
	 * Bit flags tested against nBroadcast: for example, 3 sets both checkboxes, 2 sets only
	 * auto-connect, and 0 sets neither.
	 */
	public static final int BROADCAST_ENABLE_CONST = 1;
	public static final int AUTOCONNECT_ENABLE_CONST = 2;
	/**
	 * Property keys are resolved through HBAConstants when the class loads and are passed as the
	 * key argument of the service's setProperty.
	 */
	public static final String BROADCAST_ENABLE_KEY = HBAConstants.getString("node_broadcast_enable");
	public static final String BROADCAST_SLEEP_KEY = HBAConstants.getString("node_broadcast_sleep");
	public static final String BROADCAST_NODE_AUTO_CONNECT_KEY = HBAConstants.getString("node_auto_connect");
	public static final String BROADCAST_NODE_FIRE_ALL_HOSTS_KEY = HBAConstants.getString("node_broadcast_fire_all_hosts");
	/**
	 * These bounds are in seconds and are checked by the OK handler. DEF_SAMPLING_RATE only seeds
	 * m_iPollInterval until the constructor overwrites it.
	 */
	public static final int MIN_SAMPLING_RATE = 30;
	public static final int MAX_SAMPLING_RATE = 600;
	public static final int DEF_SAMPLING_RATE = 5;
	
	VerticalPanel m_MainjPanel = new VerticalPanel();
	HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
	SANsurferButton m_CanceljButton = new SANsurferButton();
	SANsurferButton m_OKjButton = new SANsurferButton();
	HorizontalPanel m_IntervaljPanel = new HorizontalPanel();
	HorizontalPanel m_IntervaljPanel2 = new HorizontalPanel();
	SANsurferStaticLabel m_IntervaljLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel m_IntervalRangejLabel = new SANsurferStaticLabel();
    SANsurferTextBox m_IntervaljTextField = new SANsurferTextBox();
    private ConnectionManager m_Connections = ConnectionManager.instance();
    SansurferCheckBox m_BroadcastCheckBox = new SansurferCheckBox();
    SansurferCheckBox m_AutoConnectCheckBox = new SansurferCheckBox();
	boolean m_Broadcast = false;
	boolean m_Autoconnect = false;
	/**
	 * Holds the interval in seconds; callBacknode_set_broadcast_enable reads it after OK and
	 * converts it back to milliseconds.
	 */
	int m_iPollInterval = DEF_SAMPLING_RATE;
	SANsurferStaticLabel m_FcaNotSupportedLabel = new SANsurferStaticLabel();
    
    public BroadcastIntervalDialog(String sTitle, int nBroadcast, int broadcastSleep, boolean modal)
    {
    	setText(sTitle);
    	m_Broadcast = false;
    	m_Autoconnect = false;
    	// The bitwise AND isolates one flag, so other bits in nBroadcast do not affect this
    	// checkbox.
    	if((nBroadcast & BROADCAST_ENABLE_CONST) == BROADCAST_ENABLE_CONST){
    		m_Broadcast = true;
    	}
    	m_BroadcastCheckBox.setChecked(m_Broadcast);
    	
    	
    	// The interval label, range label and text box are enabled only while broadcasting is
    	// checked; m_BroadcastCheckBox_actionPerformed applies the same rule when the box is
    	// clicked.
    	m_IntervaljLabel.setEnabled(m_BroadcastCheckBox.isChecked());
    	m_IntervalRangejLabel.setEnabled(m_BroadcastCheckBox.isChecked());
    	m_IntervaljTextField.setEnabled(m_BroadcastCheckBox.isChecked());
    	
    	if((nBroadcast & AUTOCONNECT_ENABLE_CONST) == AUTOCONNECT_ENABLE_CONST){
    		m_Autoconnect = true;
    	}
    	m_AutoConnectCheckBox.setChecked(m_Autoconnect);
    	
    	// Integer division drops any fraction: 90000 ms shows as 90, and 90500 ms also shows as
    	// 90.
    	m_iPollInterval = broadcastSleep/SECONDS_DIVISOR;
    	m_IntervaljTextField.setText(""+m_iPollInterval);
    	
        // jbInit only sets captions, handlers and layout, so the checkbox states and text value
        // set above are kept.
        init();
    }
    
    /**
     * Any exception from jbInit is printed and not rethrown, so the constructor still returns if
     * layout fails.
     */
    public void init()
    {
    	try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
	
    /**
     * Last step of the OK chain; the dialog closes only after the sleep value is stored.
     */
    final AsyncCallback callBacknode_set_broadcast_sleep = new AsyncCallback() {
  	    public void onSuccess(Object result) {
  	    	hide();
  	    }
  	    public void onFailure(Throwable caught) {
  	    	 caught.printStackTrace();
  	    }
    };
    
    /**
     * First callback of the OK chain. The broadcast checkbox is read when this success arrives,
     * not when OK was clicked. callBacknode_set_broadcast_enable is declared further down, which
     * works because it is read only when onSuccess runs, after every field initializer has
     * finished.
     */
    final AsyncCallback callBacknode_set_autoconnect_enable = new AsyncCallback() {
      	   public void onSuccess(Object result) {
     		  	if(m_BroadcastCheckBox.isChecked()){
         	    	MainEntryPoint.getService().setProperty(BROADCAST_ENABLE_KEY, HBAConstants.getString("true"), callBacknode_set_broadcast_enable);
      	    	}
      	    	else{
         	    	MainEntryPoint.getService().setProperty(BROADCAST_ENABLE_KEY, HBAConstants.getString("false"), callBacknode_set_broadcast_enable);
      	    	}
      	    	
      	   }
  	       public void onFailure(Throwable caught) {
  	    	 caught.printStackTrace();
  	       }
    };
    
    /**
     * Second step: sends the interval back in milliseconds, so 120 seconds becomes 120000.
     */
    final AsyncCallback callBacknode_set_broadcast_enable = new AsyncCallback() {
    	 public void onSuccess(Object result) {
 	    	MainEntryPoint.getService().setBroadcastSleep(m_iPollInterval * SECONDS_DIVISOR, callBacknode_set_broadcast_sleep);
    	 }
    	 public void onFailure(Throwable caught) {
   	    	 caught.printStackTrace();
    	 }
    };
    
    /**
     * Builds the widgets top to bottom: the interval row, then the row with both checkboxes, then
     * the OK and Cancel buttons, then the FCA label below the buttons.
     */
    void jbInit()
    {
    	m_CanceljButton.setText(HBAConstants.getString("Cancel"));
    	m_CanceljButton.addClickHandler(new ClickHandler(){
    		 public void onClick(ClickEvent event) {
    			 m_CanceljButton_actionPerformed();
    		 }
    	});
    	m_OKjButton.setText(HBAConstants.getString("OK"));
    	m_OKjButton.addClickHandler(new ClickHandler(){
   		 public void onClick(ClickEvent event) {
   			 m_OKjButton_actionPerformed();
   		 }
    	});
    	
    	m_IntervaljLabel.setText(HBAConstants.getString("Broadcast_Interval_"));
    	// The range text is a literal that repeats MIN_SAMPLING_RATE and MAX_SAMPLING_RATE;
    	// changing those constants does not change this label.
    	m_IntervalRangejLabel.setText("(30-600 seconds)");
    	
    	m_BroadcastCheckBox.setText("Enable Broadcasting");
    	m_BroadcastCheckBox.addClickHandler(new ClickHandler(){
   		 public void onClick(ClickEvent event) {
   			 m_BroadcastCheckBox_actionPerformed();
   		 }
    	});
    	
    	m_FcaNotSupportedLabel.setText(HBAConstants.getString("FCA_DOES_NOT_SUPPORT_BROADCAST"));
    	
    	// The auto-connect checkbox has no click handler; its state is read only when OK is
    	// pressed.
    	m_AutoConnectCheckBox.setText(HBAConstants.getString("Enable_Auto_Connect"));
    	add(m_MainjPanel);
    	m_ButtonjPanel.add(m_OKjButton);
    	m_ButtonjPanel.setCellHorizontalAlignment(m_OKjButton,HasHorizontalAlignment.ALIGN_LEFT);
    	m_ButtonjPanel.setCellVerticalAlignment(m_OKjButton,HasVerticalAlignment.ALIGN_MIDDLE);
    	m_ButtonjPanel.add(m_CanceljButton);
    	m_ButtonjPanel.setCellHorizontalAlignment(m_CanceljButton,HasHorizontalAlignment.ALIGN_LEFT);
    	m_ButtonjPanel.setCellVerticalAlignment(m_CanceljButton,HasVerticalAlignment.ALIGN_MIDDLE);
    	m_ButtonjPanel.setSpacing(20);
    	m_MainjPanel.add(m_IntervaljPanel);
    	m_IntervaljPanel.add(m_IntervaljLabel);
    	m_IntervaljPanel.add(m_IntervaljTextField);
    	m_IntervaljPanel.add(m_IntervalRangejLabel);
    	
    	m_IntervaljPanel2.add(m_AutoConnectCheckBox);
    	m_IntervaljPanel2.add(m_BroadcastCheckBox);
    	m_IntervaljPanel2.setSpacing(20);
    	m_MainjPanel.add(m_IntervaljPanel2);
    	m_MainjPanel.add(m_ButtonjPanel);
    	m_MainjPanel.add(m_FcaNotSupportedLabel);
    	m_MainjPanel.setCellHorizontalAlignment(m_ButtonjPanel, HasHorizontalAlignment.ALIGN_CENTER);
    	m_MainjPanel.setCellVerticalAlignment(m_ButtonjPanel, HasVerticalAlignment.ALIGN_MIDDLE);
    }

    // OK button actionPerformed
	void m_OKjButton_actionPerformed()
	{
		try
		{
			// Integer.valueOf throws NumberFormatException for an empty or non-numeric entry such
			// as "abc". Surrounding spaces are not trimmed, so " 60" also fails.
			m_iPollInterval = Integer.valueOf(m_IntervaljTextField.getText()).intValue();
		}
		catch(NumberFormatException e)
		{
			// non-numeric input is treated as out of range
			m_iPollInterval = INVALID_BROADCAST_SLEEP;
		}
		// Both bounds are inclusive: 29 and 601 are rejected, while 30 and 600 are accepted. A
		// rejected value is never sent, and the dialog stays open after the alert. The check
		// applies even when broadcasting is unchecked.
		if(m_iPollInterval < MIN_SAMPLING_RATE || m_iPollInterval > MAX_SAMPLING_RATE)
		{
			 Window.alert(HBAConstants.getString("Invalid_broadcast") + HBAConstants.getString("Broadcast_Valid_Range_String") + MIN_SAMPLING_RATE + "-" + (long)MAX_SAMPLING_RATE + ") seconds");
		} 
	    else  
	    {
	    	// Starts the three-call chain; the rest continues in
	    	// callBacknode_set_autoconnect_enable.
	    	if(m_AutoConnectCheckBox.isChecked()){
		    	MainEntryPoint.getService().setProperty(BROADCAST_NODE_AUTO_CONNECT_KEY, HBAConstants.getString("true"), callBacknode_set_autoconnect_enable);
	    	}
	    	else{
		    	MainEntryPoint.getService().setProperty(BROADCAST_NODE_AUTO_CONNECT_KEY, HBAConstants.getString("false"), callBacknode_set_autoconnect_enable);
	    	}
		}
	}   // OK button actionPerformed

	// Cancel button actionPerformed
	void m_CanceljButton_actionPerformed()
	{
		// Closes the dialog without any service call.
		hide();
	}   // Cancel button actionPerformed
	
	
    // Broadcast Checkbox actionPerformed
	void m_BroadcastCheckBox_actionPerformed()
    {	
    	// Re-applies the rule from the constructor, so the interval controls follow the checkbox
    	// after each click.
    	m_IntervaljLabel.setEnabled(m_BroadcastCheckBox.isChecked());
    	m_IntervalRangejLabel.setEnabled(m_BroadcastCheckBox.isChecked());
    	m_IntervaljTextField.setEnabled(m_BroadcastCheckBox.isChecked());
    }	
    
}  // BroadcastIntervalDialog
