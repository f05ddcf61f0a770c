/*
 * Loads email alarm-notification settings from the remote service, shows them for editing and
 * writes them back when OK is pressed. The constructor starts a read chain: each callback stores
 * one value in a field and requests the next, in the order server, login, password (decrypted when
 * needed), addresses, notification flag, then the error, warning, info and unknown flags, and
 * finally attach-config. The chain ends in init(), which builds the widgets from those fields and
 * shows the dialog. okPressed() starts a write chain in the order server, login, addresses,
 * notification flag, error, warn, info, unknown, attach-config, then the encrypted password. Each
 * write step reads the widgets at the moment its callback runs. A failed read skips the remaining
 * reads and builds the dialog with field defaults; most failed writes alert and still go on to the
 * next write.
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
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

/**
 * The dialog is not shown by the constructor; it appears only after the read chain reaches init(),
 * which builds the widgets and centers the dialog.
 */
public class EmailSettingsDialog extends DialogBox {
	
	private SANsurferButton m_OKButton = new SANsurferButton(HBAConstants.getString("OK"));
	private SANsurferButton m_CancelButton = new SANsurferButton(HBAConstants.getString("Cancel"));
	/**
	 * Placeholder texts handed to the input widgets. PASSWORD_DEFAULT_STRING is also compared,
	 * ignoring case, with the stored and typed passwords to decide whether a decrypt or encrypt
	 * round trip is needed.
	 */
	public final String SERVER_DEFAULT_STRING = "<enter valid server here>";
	public final String LOGIN_DEFAULT_STRING = "<enter valid login here>";
	public final String EMAIL_DEFAULT_STRING = "enter.valid.email@company.domain";
	public final String PASSWORD_DEFAULT_STRING = "<enter valid password here>";
	
	VerticalPanel m_CenterjPanel = new VerticalPanel();
	VerticalPanel m_MainjPanel = new VerticalPanel();
	
	SansurferLabel m_ServerjLabel = new SansurferLabel(3);
	SansurferLabel m_LoginjLabel = new SansurferLabel(3);
	SansurferLabel m_PasswordjLabel = new SansurferLabel(3);
	
	/**
	 * These widgets are created with placeholder text, and jbInit later sets them to the values
	 * loaded from the service.
	 */
	SansurferAdvancedTextBox m_ServerjTextField = new SansurferAdvancedTextBox(SERVER_DEFAULT_STRING);
	SansurferAdvancedTextBox m_LoginjTextField = new SansurferAdvancedTextBox(LOGIN_DEFAULT_STRING);
	PasswordTextBox m_PasswordjTextField = new PasswordTextBox(PASSWORD_DEFAULT_STRING);
	HorizontalPanel jPanel1 = new HorizontalPanel();
	SansurferCheckBox m_InfojCheckBox = new SansurferCheckBox();
	SansurferCheckBox m_WarningsjCheckBox = new SansurferCheckBox();
	SansurferCheckBox m_AttachjCheckBox = new SansurferCheckBox();
	SansurferCheckBox m_ErrorjCheckBox = new SansurferCheckBox();
	SansurferCheckBox m_UnknownjCheckBox = new SansurferCheckBox();
	/**
	 * Stays null until jbInit creates it.
	 */
	SANsurferCaptionPanel titledBorder2;
	SansurferCheckBox m_NotifyCheckBox = new SansurferCheckBox();
	
	HorizontalPanel m_EmailAddressesPanel = new HorizontalPanel();
	ScrollPanel m_TextAreaScrollPane = new ScrollPanel();
	SansurferAdvancedTextArea m_EmailAddressjTextArea = new SansurferAdvancedTextArea(EMAIL_DEFAULT_STRING);
	SansurferLabel m_EmailAddressjLabel = new SansurferLabel(3);
	
	/**
	 * Snapshot of the loaded settings, written by the read callbacks and read once by jbInit. A
	 * value keeps its default (false or "") when the service returns null or when the chain fails
	 * before reaching it.
	 */
	boolean m_bIsEmailNotificationEnabled = false;
	boolean m_bIsErrorEnabled = false;
	boolean m_bIsWarningEnabled = false;
	boolean m_bIsInfoEnabled = false;
	boolean m_bIsUnknownEnabled = false;
	boolean m_bIsConfigAttached = false;
	String m_ServerNameString = "";
	String m_LoginString = "";
	/**
	 * Raw stored password value as returned by the service; the save chain stores the output of
	 * Encrypt under this property.
	 */
	String m_PasswordString = "";
	/**
	 * Result of Decrypt on m_PasswordString; this, not the stored value, is what appears in the
	 * password box.
	 */
	String m_DecryptPasswordString = "";
	String m_EmailAddressesString = "";

	/**
	 * Terminal step of every read-callback path, reached once per read chain on success or
	 * failure. Exceptions from building the UI are only printed, so the dialog may stay hidden if
	 * jbInit fails.
	 */
	public void init() {
	      try {
	          jbInit();
	      } catch(Exception e) {
	          e.printStackTrace();
	      }
	}

	/**
	 * Constructor for the dialog.
	 * 
	 * @param modal the modality for the dialog.
	 */
    public EmailSettingsDialog(boolean modal) {
        // The first argument turns auto-hide off, so clicking outside does not close the dialog;
        // only Cancel or a completed save hides it.
        super(false, modal);

        
        setText(HBAConstants.getString("Email_Settings"));
        // Starts the read chain with the server property and "" as its default. Nothing else in
        // the constructor touches the widgets, because they are built only after all reads finish.
        MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_email_server"), "", callBacknode_option_email_server);
    }

    /**
     * Builds the layout and then copies the loaded fields into the widgets. It must run after the
     * read chain has filled the fields, because they are read only once here and later changes to
     * them do not reach the widgets.
     */
    private void jbInit() {
        titledBorder2 = new SANsurferCaptionPanel(HBAConstants.getString("Email_Settings_Notification_Options"));
        VerticalPanel northPanel = new VerticalPanel();
        HorizontalPanel buttonPanel = new HorizontalPanel();

        m_ServerjLabel.setText(HBAConstants.getString("Email_Settings_Notification_Options_Server"));
        m_LoginjLabel.setText(HBAConstants.getString("Email_Settings_Notification_Options_Login"));
        m_PasswordjLabel.setText(HBAConstants.getString("Email_Settings_Notification_Options_Password"));
        m_InfojCheckBox.setText(HBAConstants.getString("Email_Settings_Notification_Options_Info_Alarms"));
        m_WarningsjCheckBox.setText(HBAConstants.getString("Email_Settings_Notification_Options_Warning_Alarms"));
        m_AttachjCheckBox.setText(HBAConstants.getString("Email_Settings_Notification_Options_Attach_Host_Config"));
        m_ErrorjCheckBox.setText(HBAConstants.getString("Email_Settings_Notification_Options_Attach_Error_Alarms"));
        m_UnknownjCheckBox.setText(HBAConstants.getString("Email_Settings_Notification_Options_Attach_Unknown_Alarms"));
        m_ServerjTextField.setWidth("300px");
        m_LoginjTextField.setWidth("300px");
        m_PasswordjTextField.setWidth("300px");
        m_NotifyCheckBox.setText(HBAConstants.getString("Email_Settings_Notification_Options_Alarm_Notification"));
        m_EmailAddressjLabel.setText(HBAConstants.getString("Email_Settings_Notification_Options_Email_Address"));

        // Buttons are centered in a full-width row beneath the settings.
        buttonPanel.setSize("100%","100%");
        buttonPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        buttonPanel.add(m_OKButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.setSpacing(10);

        buttonPanel.setSize("100%","100%");

        // Vertical stacking order of the dialog: north panel, settings column, button row.
        m_MainjPanel.add(northPanel);
        m_MainjPanel.add(m_CenterjPanel);
        m_MainjPanel.add(buttonPanel);

        // Settings column order: notify checkbox, server, login and password label/field pairs,
        // the alarm-type checkbox row, then the address area.
        m_CenterjPanel.add(m_NotifyCheckBox);
        m_CenterjPanel.add(m_ServerjLabel);
        m_CenterjPanel.add(m_ServerjTextField);
        m_CenterjPanel.add(m_LoginjLabel);
        m_CenterjPanel.add(m_LoginjTextField);
        m_CenterjPanel.add(m_PasswordjLabel);
        m_CenterjPanel.add(m_PasswordjTextField);
        m_CenterjPanel.add(jPanel1);
        m_CenterjPanel.setSpacing(10);
        // Alarm-type checkboxes sit side by side in one row in the order info, warnings, error,
        // unknown.
        jPanel1.add(m_InfojCheckBox);
        jPanel1.add(m_WarningsjCheckBox);
        
        jPanel1.add(m_ErrorjCheckBox);
        
        jPanel1.add(m_UnknownjCheckBox);
        jPanel1.setSpacing(10);

        m_CenterjPanel.add(m_EmailAddressesPanel);
        // The address label sits to the left of a scroll panel that wraps the 300x100 text area.
        m_EmailAddressesPanel.add(m_EmailAddressjLabel);
        m_EmailAddressesPanel.add(m_TextAreaScrollPane);
        m_EmailAddressjTextArea.setSize("300px", "100px");
        m_EmailAddressesPanel.setSpacing(10);
        m_TextAreaScrollPane.add(m_EmailAddressjTextArea);

        // Set up our OK Button and action handler
        m_OKButton.addClickHandler(new ClickHandler() {
        	public void onClick(ClickEvent event) {
        		// Saving begins here; the dialog stays open until the write chain reaches its
        		// password step or skips it.
        		okPressed();
        	}
        });

        // Set up our Cancel Button and action handler
        m_CancelButton.addClickHandler(new ClickHandler() {
        	public void onClick(ClickEvent event) {
        		// Cancel hides the dialog without writing anything back to the service.
        		hide();
        	}
        });

        // The password box gets the decrypted text, or "" when the stored password matched the
        // placeholder.
        m_ServerjTextField.setText(m_ServerNameString);
        m_LoginjTextField.setText(m_LoginString);
        m_PasswordjTextField.setText(m_DecryptPasswordString);
        m_WarningsjCheckBox.setChecked(m_bIsWarningEnabled);
        m_ErrorjCheckBox.setChecked(m_bIsErrorEnabled);
        m_UnknownjCheckBox.setChecked(m_bIsUnknownEnabled);
        m_InfojCheckBox.setChecked(m_bIsInfoEnabled);
        m_AttachjCheckBox.setChecked(m_bIsConfigAttached);
        m_NotifyCheckBox.setChecked(m_bIsEmailNotificationEnabled);
        m_EmailAddressjTextArea.setText(m_EmailAddressesString);

        // center() both positions the dialog and makes it visible, so this is the moment the
        // loaded settings first appear.
        this.add(m_MainjPanel);
        this.center();
    }    

    /**
     * Starts the write chain with the server text. Later steps read their widgets when their own
     * callback fires, so each value sent is whatever the widget holds at that moment.
     */
    public void okPressed() {
        MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_server"), m_ServerjTextField.getText(), callBackset_node_option_email_server);
	}
    
    /**
     * Last write step. On success it hides the dialog and reports completion; on failure it only
     * alerts, leaving the dialog open so the user can try again.
     */
    final AsyncCallback callBackset_node_option_email_password = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
        	// just hide the dialog
        	hide();
            Window.alert("Save Complete");
        }

        public void onFailure(Throwable caught)
        {
           Window.alert("Unable to set email password.");
           caught.printStackTrace();
        }
     };
    
     /**
      * Receives the Encrypt result and stores it as the password property. A null result is passed
      * on as a null value.
      */
     final AsyncCallback callBackset_node_option_email_password_encrypt = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
        	String EncryptPasswordString = null;
        	if (result != null)
            {
                // The encrypted form, not the typed text, is what the service stores; the read
                // chain reverses this with Decrypt.
                EncryptPasswordString = (String) result;
            }
            MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_password"), EncryptPasswordString, callBackset_node_option_email_password);
        }

        public void onFailure(Throwable caught)
        {
           // Failing to encrypt ends the chain here, so the password property is not written and
           // the dialog stays open.
           Window.alert("Unable to get encrypted email password.");
           caught.printStackTrace();
        }
     };
    
    /**
     * Decides whether the password must be saved. If the typed text equals the placeholder
     * ignoring case, the save finishes without touching the stored password. For example, "<ENTER
     * VALID PASSWORD HERE>" counts as a match; any other text, including "", goes through Encrypt
     * first.
     */
    final AsyncCallback callBackset_node_option_email_attach_config = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
        	if (m_PasswordjTextField.getText().equalsIgnoreCase(PASSWORD_DEFAULT_STRING))
            {
                hide();
                Window.alert("Save Complete");
            }
            else
            {
                MainEntryPoint.getService().Encrypt(m_PasswordjTextField.getText(), callBackset_node_option_email_password_encrypt);
            }
        }

        public void onFailure(Throwable caught)
        {
           // After a failed attach-config write the password is encrypted and saved without the
           // placeholder check.
           MainEntryPoint.getService().Encrypt(m_PasswordjTextField.getText(), callBackset_node_option_email_password_encrypt);
        	Window.alert("Unable to set email attach config.");
           caught.printStackTrace();
        }
     };
    
    /**
     * Writes the attach-config flag as the looked-up "true" or "false" string, based on the
     * checkbox at the time this callback runs.
     */
    final AsyncCallback callBackset_node_option_email_send_unknown = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
        	if (m_AttachjCheckBox.isChecked())
            {
                MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_attach_config"), HBAConstants.getString("true"), callBackset_node_option_email_attach_config);
            }
            else
            {
                MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_attach_config"), HBAConstants.getString("false"), callBackset_node_option_email_attach_config);
            }
        }

        public void onFailure(Throwable caught)
        {
           // The failure path sends the same attach-config write as the success path before
           // alerting, so one failing property does not stop the properties after it.
           if (m_AttachjCheckBox.isChecked())
            {
                MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_attach_config"), HBAConstants.getString("true"), callBackset_node_option_email_attach_config);
            }
            else
            {
                MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_attach_config"), HBAConstants.getString("false"), callBackset_node_option_email_attach_config);
            }
        	Window.alert("Unable to set send unknown");
           caught.printStackTrace();
        }
     };
    
    /**
     * Writes the unknown-alarm flag and continues with the same pattern: branch on the checkbox,
     * write, pass the next callback.
     */
    final AsyncCallback callBackset_node_option_email_send_info = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
        	if(m_UnknownjCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_unknown"), HBAConstants.getString("true"), callBackset_node_option_email_send_unknown);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_unknown"), HBAConstants.getString("false"), callBackset_node_option_email_send_unknown);
	        }
        }

        public void onFailure(Throwable caught)
        {
           if(m_UnknownjCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_unknown"), HBAConstants.getString("true"), callBackset_node_option_email_send_unknown);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_unknown"), HBAConstants.getString("false"), callBackset_node_option_email_send_unknown);
	        }
           Window.alert("Unable to set send info");
           caught.printStackTrace();
        }
     };
    
     /**
      * Writes the info-alarm flag, then continues with the unknown flag.
      */
     final AsyncCallback callBackset_node_option_email_send_warn = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
        	if(m_InfojCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_info"), HBAConstants.getString("true"), callBackset_node_option_email_send_info);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_info"), HBAConstants.getString("false"), callBackset_node_option_email_send_info);
	        }
        }

        public void onFailure(Throwable caught)
        {
           if(m_InfojCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_info"), HBAConstants.getString("true"), callBackset_node_option_email_send_info);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_info"), HBAConstants.getString("false"), callBackset_node_option_email_send_info);
	        }
           Window.alert("Unable to set send warn");
           caught.printStackTrace();
        }
     };
    
    /**
     * Writes the warning-alarm flag, then continues with the info flag.
     */
    final AsyncCallback callBackset_node_option_email_send_error = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
        	if(m_WarningsjCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_warn"), HBAConstants.getString("true"), callBackset_node_option_email_send_warn);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_warn"), HBAConstants.getString("false"), callBackset_node_option_email_send_warn);
	        }
        }

        public void onFailure(Throwable caught)
        {
           if(m_WarningsjCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_warn"), HBAConstants.getString("true"), callBackset_node_option_email_send_warn);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_warn"), HBAConstants.getString("false"), callBackset_node_option_email_send_warn);
	        }
           Window.alert("Unable to set send error");
           caught.printStackTrace();
        }
     };
    
    /**
     * Writes the error-alarm flag from its checkbox, then continues with the warning flag.
     */
    final AsyncCallback callBackset_node_option_email_notifications = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
        	if(m_ErrorjCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_error"), HBAConstants.getString("true"), callBackset_node_option_email_send_error);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_error"), HBAConstants.getString("false"), callBackset_node_option_email_send_error);
	        }
        }

        public void onFailure(Throwable caught)
        {
           if(m_ErrorjCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_error"), HBAConstants.getString("true"), callBackset_node_option_email_send_error);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_send_error"), HBAConstants.getString("false"), callBackset_node_option_email_send_error);
	        }
           Window.alert("Unable to set email notifications");
           caught.printStackTrace();
        }
     };
    
    /**
     * Writes the master notification flag from the notify checkbox, then continues with the error
     * flag.
     */
    final AsyncCallback callBackset_node_option_email_addresses = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
        	if(m_NotifyCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_notifications"), HBAConstants.getString("true"), callBackset_node_option_email_notifications);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_notifications"), HBAConstants.getString("false"), callBackset_node_option_email_notifications);
	        }
        }

        public void onFailure(Throwable caught)
        {
           if(m_NotifyCheckBox.isChecked())
        	{
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_notifications"), HBAConstants.getString("true"), callBackset_node_option_email_notifications);
	        }
	       else
	        {
	           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_notifications"), HBAConstants.getString("false"), callBackset_node_option_email_notifications);
	        }
           Window.alert("Unable to set email addresses.");
           caught.printStackTrace();
        }
     };
    
     final AsyncCallback callBackset_node_option_email_login = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
           MainEntryPoint.getService().setInternetAddress(HBAConstants.getString("node_option_email_addresses"), m_EmailAddressjTextArea.getText().trim(), callBackset_node_option_email_addresses);
        }

        public void onFailure(Throwable caught)
        {
           MainEntryPoint.getService().setInternetAddress(HBAConstants.getString("node_option_email_addresses"), m_EmailAddressjTextArea.getText().trim(), callBackset_node_option_email_addresses);
           Window.alert("Unable to set email login.");
           caught.printStackTrace();
        }
     };
    
    /**
     * First write callback: after the server is saved, or fails to save, the login text is written
     * next.
     */
    final AsyncCallback callBackset_node_option_email_server = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_login"), m_LoginjTextField.getText(), callBackset_node_option_email_login);


        }

        public void onFailure(Throwable caught)
        {
           MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_email_login"), m_LoginjTextField.getText(), callBackset_node_option_email_login);
           Window.alert("Unable to set email server.");
           caught.printStackTrace();
        }
     };
    
    /**
     * End of the read chain. The flag is set only when the result equals "true" ignoring case, so
     * "TRUE" enables it, "false" or any other text clears it, and null leaves it as it was. init()
     * runs on success and on failure alike.
     */
    final AsyncCallback callBacknode_option_email_attach_config = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                if (((String) result).equalsIgnoreCase("true"))
                    m_bIsConfigAttached = true;
                else
                    m_bIsConfigAttached = false;
            }
            init();
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };
    
    /**
     * Reads the unknown-alarm flag with the same "true" test, then requests attach-config with the
     * looked-up "false" as its default.
     */
    final AsyncCallback callBacknode_option_email_send_unknown = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                if (((String) result).equalsIgnoreCase("true"))
                    m_bIsUnknownEnabled = true;
                else
                    m_bIsUnknownEnabled = false;
            }
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_email_attach_config"), HBAConstants.getString("false"), callBacknode_option_email_attach_config);
        }

        // A failed read builds the dialog right away, skipping every read after this one; those
        // fields keep their defaults.
        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };
    
    /**
     * Stores the info-alarm flag and moves on to the unknown flag.
     */
    final AsyncCallback callBacknode_option_email_send_info = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                if (((String) result).equalsIgnoreCase("true"))
                    m_bIsInfoEnabled = true;
                else
                    m_bIsInfoEnabled = false;
            }
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_email_send_unknown"), HBAConstants.getString("false"), callBacknode_option_email_send_unknown);
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };
    
    /**
     * Stores the warning-alarm flag and moves on to the info flag.
     */
    final AsyncCallback callBacknode_option_email_send_warn = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                if (((String) result).equalsIgnoreCase("true"))
                    m_bIsWarningEnabled = true;
                else
                    m_bIsWarningEnabled = false;
            }
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_email_send_info"), HBAConstants.getString("false"), callBacknode_option_email_send_info);
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };
    
    /**
     * Stores the error-alarm flag and moves on to the warning flag.
     */
    final AsyncCallback callBacknode_option_email_send_error = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                if (((String) result).equalsIgnoreCase("true"))
                    m_bIsErrorEnabled = true;
                else
                    m_bIsErrorEnabled = false;
            }
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_email_send_warn"), HBAConstants.getString("false"), callBacknode_option_email_send_warn);
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
    };
    
    /**
     * Stores the master notification flag and moves on to the error flag.
     */
    final AsyncCallback callBacknode_option_email_notifications = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                if (((String) result).equalsIgnoreCase("true"))
                    m_bIsEmailNotificationEnabled = true;
                else
                    m_bIsEmailNotificationEnabled = false;
            }
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_email_send_error"), HBAConstants.getString("false"), callBacknode_option_email_send_error);
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };
    
    /**
     * Stores the address text exactly as returned, which is the value jbInit puts in the text
     * area, then reads the notification flag.
     */
    final AsyncCallback callBacknode_option_email_addresses = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                m_EmailAddressesString =  (String) result;
            }
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_email_notifications"), HBAConstants.getString("false"), callBacknode_option_email_notifications);
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };
    
     /**
      * Stores the decrypted password shown in the password box, then continues to the address read
      * that the placeholder branch also reaches.
      */
     final AsyncCallback callBacknode_option_email_password_decrypt = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                m_DecryptPasswordString = (String) result;
            }
            MainEntryPoint.getService().getInternetAddress(HBAConstants.getString("node_option_email_addresses"), callBacknode_option_email_addresses);
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };
    
    /**
     * Decides whether the stored password needs decrypting. If it equals the placeholder ignoring
     * case, the password box is left empty and Decrypt is skipped; otherwise the stored value is
     * decrypted. The property is read with "" as its default, so an unset password still goes
     * through Decrypt("").
     */
    final AsyncCallback callBacknode_option_email_password = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                // A null result leaves m_PasswordString at "", which then takes the Decrypt
                // branch.
                m_PasswordString = (String) result;
            }
            if (m_PasswordString.equalsIgnoreCase(PASSWORD_DEFAULT_STRING))
            {
                m_DecryptPasswordString = "";
                MainEntryPoint.getService().getInternetAddress(HBAConstants.getString("node_option_email_addresses"), callBacknode_option_email_addresses);
            }
            else
            {
                MainEntryPoint.getService().Decrypt(m_PasswordString, callBacknode_option_email_password_decrypt);
            }
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };
    
    /**
     * Stores the login and requests the password property with "" as its default.
     */
    final AsyncCallback callBacknode_option_email_login = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                m_LoginString = (String) result;
            }
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_email_password"), "", callBacknode_option_email_password);
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };
    
    /**
     * First read callback: stores the server name and chains to the login read. A failure at this
     * point builds the dialog with every field at its default.
     */
    final AsyncCallback callBacknode_option_email_server = new AsyncCallback()
	{
        public void onSuccess(Object result)
        {
            if (result != null)
            {
                m_ServerNameString = (String) result;
            }
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_email_login"), "", callBacknode_option_email_login);
        }

        public void onFailure(Throwable caught)
        {
            init();
            caught.printStackTrace();
        }
     };

}
