/*
 * Asks the user for a password before driver-setting changes on a host's adapter are committed,
 * then runs the pending request. Construction calls init, which queries the password-cache
 * property and builds the widgets in jbInit. Pressing OK or Enter in the password field calls
 * processPassword, which sends the typed text to the service's Encrypt call. On success,
 * callbackEncrypt writes the result into the shared Security buffer and handleContext finishes the
 * flow: it stores the context on the host, sets the cache property, hides the dialog and issues
 * the request. Cancel either follows the same encrypt path or hides the dialog without issuing
 * anything.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SetOptionROMExIssueRequestWizard;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SetP3POptionROMExIssueRequestWizard;

public class AdapterFeaturesPasswordDialog extends DialogBox
{
	Host m_Host = null;
	HorizontalPanel buttonjPanel = new HorizontalPanel();
	VerticalPanel passwordBevelPanel = new VerticalPanel();
	SANsurferButton okjButton =new SANsurferButton();
	PasswordTextBox jPasswordField = new PasswordTextBox("Enter Password");
	Security m_Security = null;
	boolean m_Process = false;
	SANsurferButton m_CanceljButton = new SANsurferButton();
	TextArea textArea=new TextArea();
	Label m_DefaultjLabel = new Label();
	/**
	 * The request run once a password has been accepted; while it is null, the dialog only stores
	 * the security context.
	 */
	IssueRequest m_IR=null;
	/**
	 * When true, Cancel goes through the same encrypt-and-issue path as OK instead of just
	 * closing.
	 */
	boolean m_bIssueOnCancel=false;

	public AdapterFeaturesPasswordDialog(IssueRequest ir,Host host,String title,
			boolean modal,Security security)
	{
		// autoHide is false, so clicking outside the dialog never dismisses it; modality comes
		// from the caller.
		super(false,modal);
		setText(title);

		if ( ir != null )
			m_IR=ir;

		m_Host=host;
		init(security);
	}

	public AdapterFeaturesPasswordDialog(IssueRequest ir,Host host,String title,
			boolean modal,Security security,boolean bIssueOnCancel)
	{
		super(false,modal);
		setText(title);

		if ( ir != null )
			m_IR=ir;

		m_Host=host;
		init(security);
		// This is set after init returns; jbInit never reads it, so the order is harmless.
		m_bIssueOnCancel=bIssueOnCancel;
	}


	final AsyncCallback callBackTraceAt = new AsyncCallback() {
		public void onSuccess(Object result) {

		}
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	final AsyncCallback callBackSetProperty = new AsyncCallback() {
		public void onSuccess(Object result) {

		}
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	final AsyncCallback callBackGetProperty = new AsyncCallback() {
		public void onSuccess(Object result) {
		}
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	private void init(Security security)
	{
		// The reply goes to callBackGetProperty, which ignores the value, so nothing in the dialog
		// depends on it.
		MainEntryPoint.getService().getProperty(
				HBAConstants.getString("node_option_password_cache_enable"),
				HBAConstants.getString("true"),callBackGetProperty
		);

		m_Security = security;
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit()
	{
		VerticalPanel vp= new VerticalPanel();
		vp.setSize("95%","70%");
		textArea.setHeight("150px");
		textArea.setSize("450px","100px");
		textArea.setVisibleLines(5);
		textArea.setReadOnly(true);

		textArea.setText("You have requested to commit driver setting changes\n" +
		"of the adapter. All adapters dependent on the same\n" +
		"driver will be affected by the change.\n\n" +
		"Please enter password to proceed with the operation.");

		vp.add(textArea);

		okjButton.addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {
				okjButton_actionPerformed();
			}
		});

		okjButton.setText(HBAConstants.getString("OK"));

		if(m_Host!=null)
			setTitle("Host: "+" "+  m_Host.getHostName()+" "+
					HBAConstants.getString("secure_check_title"));

		m_CanceljButton.addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {
				m_CanceljButton_actionPerformed();
			}
		});

		m_CanceljButton.setText("Cancel");

		buttonjPanel.setSize("100%","100%");
		buttonjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		buttonjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		buttonjPanel.add(okjButton);
		buttonjPanel.add(m_CanceljButton);
		buttonjPanel.setSize("100%","100%");
		passwordBevelPanel.setSize("100%","100%");
		passwordBevelPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		passwordBevelPanel.setSpacing(4);

		HorizontalPanel  bitmapPanel = new HorizontalPanel ();
		bitmapPanel.setWidth("100%");
		bitmapPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

		Image  Image1 = new Image();
		Image1.setUrl("com.rennemex.qms.hba.gwt.Main/locks.PNG");
		bitmapPanel.add(Image1);
		passwordBevelPanel.add(bitmapPanel);
		HorizontalPanel passwordhPanel = new HorizontalPanel();
		passwordhPanel.setSize("100%","100%");

		jPasswordField.addKeyPressHandler(new KeyPressHandler(){
			public void onKeyPress(KeyPressEvent event) {
				String strTrace="PasswordDialog.jPasswordField_keyPressed";
				MainEntryPoint.getService().traceAt(900, "IN "+strTrace+".",callBackTraceAt);

				// Only Enter submits; any other key just produces the two trace calls.
				if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER)
				{
					m_Process=true;
					processPassword();
				}
				MainEntryPoint.getService().traceAt(900, "OUT "+strTrace+".",callBackTraceAt);
			}
		});

		passwordhPanel.add(jPasswordField);
		passwordBevelPanel.add(passwordhPanel);

		VerticalPanel mainPanel=new VerticalPanel();
		mainPanel.setPixelSize(300, 250);
		mainPanel.add(vp);
		mainPanel.add(passwordBevelPanel);
		mainPanel.add(new HTML("<hr/>"));
		mainPanel.add(buttonjPanel);
		setWidget(mainPanel);

		// Focus is deferred until the dialog has been attached and rendered; focusing an element
		// that is not yet in the page would have no effect.
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
			public void execute() {
				jPasswordField.getElement().focus();
			}
		});
	}

	private void handleContext()
	{
		// The order matters: the context and cache flag are stored and the dialog is hidden before
		// the request runs, so the request sees the new security context.
		m_Host.setSecurityContext(m_Security);

		MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_password_cache_enable"),
				HBAConstants.getString("true"),callBackSetProperty);

		hide();

		if ( m_IR != null )
		{
			// The two option-ROM wizards receive the password first, because issueRequest below
			// relies on their password lists. The string is built from the whole acPassword array,
			// not just up to the terminator.
			if(m_IR instanceof SetOptionROMExIssueRequestWizard)
			{
				((SetOptionROMExIssueRequestWizard)m_IR).updatePasswordList(m_Host,new String(m_Security.acPassword));
			}
			else if (m_IR instanceof SetP3POptionROMExIssueRequestWizard){
				((SetP3POptionROMExIssueRequestWizard)m_IR).updatePasswordList(m_Host, new String(m_Security.acPassword));
			}

			m_IR.issueRequest();
		}
	}

	final AsyncCallback callBackTrace = new AsyncCallback() {
		public void onSuccess(Object result) {

		}
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	void okjButton_actionPerformed()
	{
		MainEntryPoint.getService().traceAt(900, "IN PasswordDialog.okjButton_actionPerformed.",callBackTraceAt);

		m_Process = true;
		processPassword();

		MainEntryPoint.getService().traceAt(900, "OUT PasswordDialog.okjButton_actionPerformed.",callBackTraceAt);
	}

	final AsyncCallback callbackEncrypt = new AsyncCallback() {
		public void onSuccess(Object result) {

			// copy the encrypted password into the buffer and NUL-terminate it
			System.arraycopy((((String)result).toCharArray()), 0,m_Security.acPassword, 0, ((String)result).toCharArray().length);
			m_Security.acPassword[((String)result).toCharArray().length]= '\0';

			m_Host.setSecurityContext(m_Security);
			handleContext();
		}
		public void onFailure(Throwable caught) {

			// On failure the buffer gets the configured default string instead. handleContext is
			// not called, so the dialog stays open and no request is issued.
			String str=HBAConstants.getString("Password_Enc_Default_String");

			if(str!=null)
			{
				System.arraycopy(str.toCharArray(), 0,m_Security.acPassword, 0, str.toCharArray().length);
				m_Security.acPassword[str.toCharArray().length]= '\0';
			}
			caught.printStackTrace();
		}

	};

	private void processPassword()
	{
		String strTrace="PasswordDialog.processPassword";

		MainEntryPoint.getService().traceAt(900, "IN "+strTrace+".",callBackTraceAt);

		// The call is asynchronous, so this returns at once; the dialog closes only when
		// callbackEncrypt succeeds. The text is sent as typed, including an empty field.
		MainEntryPoint.getService().Encrypt(jPasswordField.getText(), callbackEncrypt);

	}

	void m_CanceljButton_actionPerformed()
	{
		MainEntryPoint.getService().traceAt(900, "Closing the windows...",callBackTraceAt);

		// With issue-on-cancel set, whatever is in the field is encrypted and the request proceeds
		// as if OK had been pressed.
		if(m_bIssueOnCancel==true)
			processPassword();
		else
		{
			// instanceof is false for a null request, so in that case the dialog simply hides.
			if(m_IR instanceof RestorePanel)
				((RestorePanel)m_IR).cleanUp();
			hide();
		}
	}

}
