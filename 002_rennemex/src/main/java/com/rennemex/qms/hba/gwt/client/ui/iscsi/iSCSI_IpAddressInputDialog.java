/*
 * Shows a dialog that asks for one IP address, offering an IPv4 entry panel and an IPv6 text box
 * that a pair of radio buttons choose between, and hands the result to the parent panel given to
 * the constructor. Construction builds, shows and centers the widgets with IPv4 chosen and the
 * IPv6 radio button disabled until enableIPv6Support is called. OK reads the chosen field into
 * strIpAddress and validates only IPv6 text, while Cancel sets strIpAddress to an empty string.
 * Both end in close, which runs the timer's task directly, so the dialog hides and the parent's
 * IpAddressInputPressedOk receives strIpAddress.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.ui.IpAddressInputInterface;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;

/**
 * Registered as the click handler of both radio buttons, and as a focus handler that forwards to
 * the IPv4 panel.
 */
public class iSCSI_IpAddressInputDialog extends DialogBox implements FocusHandler, ClickHandler {
    private VerticalPanel  ipBevelPanel                 = new VerticalPanel();
    private SansurferRadioButton                           rdbtnIPv4Address = new SansurferRadioButton("IP", "IPv4 Address");
    private iSCSI_IPv4Panel                  m_jIPv4Field            = new iSCSI_IPv4Panel();
    private SansurferRadioButton                           rdbtnIPv6Address = new SansurferRadioButton("IP", "IPv6 Address");
    private SANsurferTextBox                     m_jIPv6Field            = new SANsurferTextBox();
    private SANsurferStaticLabel                 jDisplaySaveWarning     = new SANsurferStaticLabel();
    private SANsurferButton                 okjButton               = new SANsurferButton();
    private SANsurferButton                 m_CanceljButton         = new SANsurferButton();
    private VerticalPanel  mainPanel           = new VerticalPanel();
    /**
     * Its run method is called synchronously by close rather than scheduled, so the parent is
     * notified before close returns.
     */
    private IpAddressTimer                      m_Timer                 = new IpAddressTimer();

    private IpAddressInputInterface m_ParentPanel;
    
    /**
     * main string object for IP Address input
     */
    private String strIpAddress;
    /**
     * event signaling that user chose Cancel button
     */
    private boolean m_CancelSelected = false;
    
    /**
     * Read only inside jbInit, so it must be set before jbInit runs, as the second constructor
     * does.
     */
    private boolean m_DisplaySaveWarning = false;

    /**
     * Constructor
     *
     * @param parentPanel reference to parent panel which will be notified
     * for any action in the dialog.
     */
    public iSCSI_IpAddressInputDialog(IpAddressInputInterface parentPanel, boolean modal)
    {
    	// The first argument turns auto-hide off, so a click outside the dialog does not close it;
    	// modality comes from the caller.
    	super(false, modal);
        m_ParentPanel = parentPanel;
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
     * Constructor
     *
     * @param parentPanel reference to parent panel which will be notified
     * for any action in the dialog.
     */
    public iSCSI_IpAddressInputDialog(IpAddressInputInterface parentPanel, boolean modal, boolean DisplaySaveWarning)
    {
    	super(false, modal);
        m_ParentPanel = parentPanel;
        m_DisplaySaveWarning = DisplaySaveWarning;
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    
    public void onFocus(FocusEvent event) {
    	m_jIPv4Field.onFocus(event);
    }

    /**
     * Component initialization.
     */
    private void jbInit()
    {
	    try {
			
			// OK and Cancel use their own anonymous handlers, while the radio buttons go through
			// this object's onClick, so the two kinds of click never share a handler.
			okjButton.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					okjButton_actionPerformed();
				}
			});
	        okjButton.setText(HBAConstants.getString("OK"));
	        setTitle("IP Address");
	        setText("IP Address");
	        m_CanceljButton.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					m_CanceljButton_actionPerformed();
				}
			});
	        
	        VerticalPanel ipPanel = new VerticalPanel();
	        mainPanel.add(ipPanel);
	        ipPanel.setSize("100%", "100%");
	        
	        HorizontalPanel buttonPanel  = new HorizontalPanel();
	        mainPanel.add(buttonPanel);
	        buttonPanel.setSize("100%", "100%");
	        
	        m_CanceljButton.setText("Cancel");
	        buttonPanel.add(okjButton);
	        buttonPanel.add(m_CanceljButton);

	        buttonPanel.setStyleName("demo-DialogBox-footer");
	        
	        ipPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
	        ipPanel.add(rdbtnIPv4Address);
	        rdbtnIPv4Address.addClickHandler(this);
	        ipPanel.add(m_jIPv4Field);
	        m_jIPv4Field.setStyleName("sansurfer-LabelIndent");
	        ipPanel.add(rdbtnIPv6Address);
	        ipPanel.add(m_jIPv6Field);
	        m_jIPv6Field.setStyleName("sansurfer-LabelIndent");
	        m_jIPv6Field.setWidth("85%");
	        
	        // The save reminder is added only when the flag was true at construction; changing
	        // m_DisplaySaveWarning later has no effect.
	        if (m_DisplaySaveWarning) {
	        	jDisplaySaveWarning.setText("Note:  After clicking OK make sure to save settings.");
	        	ipPanel.add(jDisplaySaveWarning);
	        }
	        ipPanel.add(new HTML("<hr/>"));
	        mainPanel.setCellHeight(ipPanel, "100%");
	        ipBevelPanel.setHeight("100%");
	        mainPanel.setCellHeight(ipPanel, "80%");
	        
	        buttonPanel.setCellHorizontalAlignment(okjButton, HasHorizontalAlignment.ALIGN_CENTER);
	        buttonPanel.setCellVerticalAlignment(okjButton, HasVerticalAlignment.ALIGN_MIDDLE);
	        buttonPanel.setCellHorizontalAlignment(m_CanceljButton, HasHorizontalAlignment.ALIGN_CENTER);
	        buttonPanel.setCellVerticalAlignment(m_CanceljButton, HasVerticalAlignment.ALIGN_MIDDLE);
	        
	        mainPanel.setPixelSize(400, 300);
	        setWidget(mainPanel);
	        // The dialog becomes visible and centered during construction, so callers do not need
	        // to show it themselves.
	        setVisible(true);
	        center();

	        // Selecting IPv4 with events fired and focusing its first text box makes IPv4 the
	        // starting input, and OK follows the IPv4 panel in focus order.
	        rdbtnIPv4Address.setValue(Boolean.valueOf(true), true);
	        m_jIPv4Field.setNextFocusWidget(okjButton);
	        m_jIPv4Field.getjTextField1().setFocus(true);
	        // The IPv6 radio button stays unavailable until enableIPv6Support(true); its text box
	        // is enabled only by a click on that button or by setIPv6Field.
	        rdbtnIPv6Address.setEnabled(false);
	        rdbtnIPv6Address.addClickHandler(this);
	        m_jIPv6Field.setEnabled(false);
	    }
	    catch (Exception ex)
	    {
	    	TraceClient.trace("Exception in iSCSI_IPv4Panel.jbInit: "+ex.getMessage());
	    }    	
    }
    public void enableIPv6Support(boolean enable) {
    	rdbtnIPv6Address.setEnabled(enable);
    }
    /**
     * Any source other than the IPv6 radio button, including the IPv4 button, leaves isIPv4On
     * true, so exactly one of the two inputs is enabled after every click.
     */
    public void onClick(ClickEvent e) {
    	Object src = e.getSource();
    	
    	boolean isIPv4On = true;
    	if (src.equals(rdbtnIPv4Address)) {
    		isIPv4On = true;
    	}
		else if (src.equals(rdbtnIPv6Address))
    	{
			isIPv4On = false;
    	}
		
		setFieldStates(isIPv4On);
    }
    /**
     * Keeps the two inputs mutually exclusive: true enables the IPv4 panel and disables the IPv6
     * box, and false does the reverse.
     */
    private void setFieldStates(boolean enableIPv4) {
        m_jIPv4Field.setEnabled(enableIPv4);
        m_jIPv6Field.setEnabled(!enableIPv4);    	
    }
    private class IpAddressTimer extends Timer {
        @Override
		public void run() {
            ipAddressPressedOk();
        }
    }
    /**
     * Hides first, so the parent sees the dialog already closed when it receives strIpAddress.
     */
    void ipAddressPressedOk() {
        hide();
        m_ParentPanel.IpAddressInputPressedOk(strIpAddress);
    }
    
    /**
     * Action on OK button: close the dialog (and send the new IP address to parent frame).
     */
    void okjButton_actionPerformed()
    {
    	boolean exitOkay = true;
	    // Once Cancel has been pressed, m_CancelSelected stays true, so a later OK skips reading
	    // the fields and passes on the empty string that Cancel set.
	    if (!m_CancelSelected) {
	    	if (rdbtnIPv4Address.getValue()) {
	    		// IPv4 text is passed on here without any validation.
	    		strIpAddress = m_jIPv4Field.getText();
	    	}
	    	else {
	    		strIpAddress = m_jIPv6Field.getText();
	    		// If IPAddr rejects the text, an alert quotes it and exitOkay stays false, which
	    		// leaves the dialog open for correction while strIpAddress holds the rejected
	    		// text.
	    		if (!IPAddr.isValidIPV6Address(strIpAddress, false)) {
	    			exitOkay = false;
	    			Window.alert("\"" + strIpAddress + "\" Is not a valid IPv6 address.\n Please enter a valid IPv6 address");
	    		}
	    	}
	    }
        if (exitOkay) 
        	close();
    }

    /**
     * Action on Cancel button: close the dialog with an empty IP address.
     */
    void m_CanceljButton_actionPerformed()
    {
        // The empty string is what the parent receives on Cancel, and the flag keeps any later OK
        // from replacing it.
        strIpAddress=""; m_CancelSelected = true;
    	close();
    }

    /**
     * Closes the dialog box, passing the current value of strIpAddress
     * to the parent panel.
     */
    public void close()
    {
    	// Runs the timer task immediately, which hides the dialog and notifies the parent; the
    	// hide call that follows acts on a dialog that is already hidden.
    	m_Timer.run();
    	hide();
    }
    
    @Override
    protected void finalize() throws Throwable {
    	super.finalize();
    }
    
    public String getIPv4Field() {
    	return m_jIPv4Field.getText();
    }
    
    /**
     * Setting a value also selects the IPv4 radio button and enables only the IPv4 panel, without
     * firing click events.
     */
    public void setIPv4Field(String ipv4Addr) {
    	m_jIPv4Field.setText(ipv4Addr);
    	rdbtnIPv4Address.setValue(true);
    	setFieldStates(true);
    }
    
    public String getIPv6Field() {
    	return m_jIPv6Field.getText();
    }
    
    /**
     * Selects the IPv6 radio button and enables only the IPv6 box, and leaves the enabled state of
     * the IPv6 radio button as it was.
     */
    public void setIPv6Field(String ipv6Addr) {
    	m_jIPv6Field.setText(ipv6Addr);
    	rdbtnIPv6Address.setValue(true);
    	setFieldStates(false);
    }
}
