/*
 * Popup that lets the user choose IPv4 or IPv6, enter an address, and hand the result to an
 * IpAddressInputInterface callback. Building the dialog centers and shows it at once, with IPv4
 * selected and focus in the first IPv4 box. The IPv6 choice stays disabled until
 * enableIPv6Support(true) is called. OK reads the selected field, checks only IPv6 text, and
 * closes; Cancel closes with an empty string. Closing runs the timer's run method directly, which
 * hides the dialog and calls the parent synchronously.
 */
package com.rennemex.qms.hba.gwt.client.ui;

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
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;

public class IpAddressInputDialog extends DialogBox implements FocusHandler, ClickHandler
{
    HorizontalPanel buttonjPanel = new HorizontalPanel();

    VerticalPanel ipBevelPanel = new VerticalPanel();
    SansurferRadioButton rdbtnIPv4Address = new SansurferRadioButton("IP","IPv4 Address");
    IPv4Panel jIPv4Field = new IPv4Panel();

    SansurferRadioButton rdbtnIPv6Address = new SansurferRadioButton("IP","IPv6 Address");
    SANsurferTextBox jIPv6Field = new SANsurferTextBox();

    SANsurferStaticLabel jDisplaySaveWarning = new SANsurferStaticLabel();

    boolean m_Process = false;
    SANsurferButton okjButton = new SANsurferButton();
    SANsurferButton m_CanceljButton = new SANsurferButton();

    VerticalPanel mainPanel= new VerticalPanel();
    /**
     * Its run method is called directly from close rather than scheduled, so it serves only as the
     * path to ipAddressPressedOk.
     */
    IpAddressTimer m_Timer = new IpAddressTimer();

    IpAddressInputInterface m_ParentPanel;
    /**
     * Result passed to the parent; it is empty after Cancel.
     */
    private String strIpAddress;
    /**
     * Once true, OK no longer reads the input fields.
     */
    private boolean m_CancelSelected = false;
    private boolean m_DisplaySaveWarning = false;

    public IpAddressInputDialog(IpAddressInputInterface parentPanel, boolean modal)
    {
        // DialogBox(autoHide, modal) with auto-hide off, so only OK or Cancel closes the dialog.
        super(false,modal);
        m_ParentPanel = parentPanel;

        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Same as the two-argument constructor, but can add a reminder note below the fields. The flag
     * must be set before jbInit because jbInit reads it.
     */
    public IpAddressInputDialog(IpAddressInputInterface parentPanel, boolean modal, 
            boolean displaySaveWarning)
    {
        super(false,modal);
        m_ParentPanel = parentPanel;
        m_DisplaySaveWarning = displaySaveWarning;

        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Forwards focus events to the IPv4 panel's own focus handling.
     */
    public void onFocus(FocusEvent event) 
    {
        jIPv4Field.onFocus(event);
    }

    private void jbInit()
    {
        this.okjButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                okjButton_actionPerformed();
            }
        });
        okjButton.setText(HBAConstants.getString("OK"));
        this.setTitle("IP Address");
        this.setText("IP Address");

        m_CanceljButton.addClickHandler(new ClickHandler(){
        public void onClick(ClickEvent event){
           	m_CanceljButton_actionPerformed();
           }
       });

        VerticalPanel ipPanel= new VerticalPanel();
        mainPanel.add(ipPanel);
        ipPanel.setSize("100%","100%");

        HorizontalPanel buttonPanel= new HorizontalPanel();
        mainPanel.add(buttonPanel);
        buttonPanel.setSize("100%","100%");
        m_CanceljButton.setText("Cancel");
        buttonPanel.add(okjButton);
        buttonPanel.add(m_CanceljButton);
        buttonPanel.setStyleName("demo-DialogBox-footer");
        
        ipPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        
        
        ipPanel.add(rdbtnIPv4Address);
        rdbtnIPv4Address.addClickHandler(this);

        ipPanel.add(jIPv4Field);
        jIPv4Field.setStyleName("sansurfer-LabelIndent");

        ipPanel.add(rdbtnIPv6Address);
        
        ipPanel.add(jIPv6Field);
        jIPv6Field.setStyleName("sansurfer-LabelIndent");
        jIPv6Field.setWidth("85%");

        if (m_DisplaySaveWarning)
        {
            jDisplaySaveWarning.setText("Note:  After clicking OK make sure to save settings.");
            ipPanel.add(jDisplaySaveWarning);
        }
        ipPanel.add(new HTML("<hr/>"));
        mainPanel.setCellHeight(ipPanel,"100%");
        
        ipBevelPanel.setHeight("100%");

        mainPanel.setCellHeight(ipPanel,"80%");

        buttonPanel.setCellHorizontalAlignment(okjButton,HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(okjButton,HasVerticalAlignment.ALIGN_MIDDLE);

        buttonPanel.setCellHorizontalAlignment(m_CanceljButton,HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_CanceljButton,HasVerticalAlignment.ALIGN_MIDDLE);

        mainPanel.setPixelSize(400,300);
        this.setWidget(mainPanel);
        this.setVisible(true);

        // center() shows and positions the popup immediately, so the dialog appears as soon as it
        // is constructed.
        this.center();

        // Selecting IPv4 with events fires value-change handlers, not the click handler. The
        // initial field states therefore come from the explicit setEnabled calls below rather than
        // from setFieldStates.
        rdbtnIPv4Address.setValue(true, true);
        jIPv4Field.setNextFocusWidget(okjButton);
        jIPv4Field.jTextField1.setFocus(true);
        // IPv6 starts disabled; a caller enables the radio button through enableIPv6Support.
        rdbtnIPv6Address.setEnabled(false);
        rdbtnIPv6Address.addClickHandler(this);
        jIPv6Field.setEnabled(false);
    }

    public void enableIPv6Support(boolean enable)
    {
        rdbtnIPv6Address.setEnabled(enable);
    }

    /**
     * Shared handler for both radio buttons. Any source other than the IPv6 button leaves isIPv4On
     * true, so the IPv4 fields end up enabled.
     */
    public void onClick(ClickEvent e)
    {
        Object src = e.getSource();
        boolean isIPv4On = true;

        if (src.equals(rdbtnIPv4Address))
        {
            isIPv4On = true;
        }
        else if (src.equals(rdbtnIPv6Address))
        {
            isIPv4On = false;
        }

        setFieldStates(isIPv4On);
    }

    /**
     * Keeps exactly one input enabled: true enables IPv4 and disables IPv6, and false does the
     * reverse.
     */
    private void setFieldStates(boolean enableIPv4)
    {
        jIPv4Field.setEnabled(enableIPv4);
        jIPv6Field.setEnabled(!enableIPv4);
    }

    private class IpAddressTimer extends Timer
    {
        @Override
        public void run()
        {
            ipAddressPressedOk();
        }
    }

    /**
     * Hides the dialog and reports strIpAddress; it is reached through the timer from close, once
     * per close.
     */
    void ipAddressPressedOk()
    {
        this.hide();
        m_ParentPanel.IpAddressInputPressedOk(strIpAddress);
    }

    void okjButton_actionPerformed()
    {
        boolean exitOkay = true;

        // After Cancel nothing is read, and strIpAddress stays empty.
        if (!m_CancelSelected)
        {
            // IPv4 text is taken as the panel returns it, with no check here.
            if (rdbtnIPv4Address.getValue())
                strIpAddress = jIPv4Field.getText();
            else
            {
                strIpAddress = jIPv6Field.getText();
                // Example: entering abc in the IPv6 box fails the check, shows an alert quoting
                // "abc", and leaves the dialog open for another try.
                if (!IPAddr.isValidIPV6Address(strIpAddress, false))
                {
                    exitOkay = false;
                    Window.alert("\"" + strIpAddress + "\" Is not a valid IPv6 address.\n Please enter a valid IPv6 address");
                }
            }
        }

        if (exitOkay)
            close();
    }

    void m_CanceljButton_actionPerformed()
    {
        // The parent receives this empty string as its result.
        strIpAddress = "";
        m_CancelSelected = true;
        close();
    }

    public void close()
    {
        // Calls run synchronously, so the parent callback fires before this method returns; the
        // following hide repeats the one in ipAddressPressedOk.
        m_Timer.run();
        this.hide();
    }

    /**
     * Only delegates to the superclass finalizer.
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }
}
