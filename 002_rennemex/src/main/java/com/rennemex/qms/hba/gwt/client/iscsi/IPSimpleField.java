/*
 * Password dialog that sends the typed text to the server for encryption before running a pending
 * request. During construction it asks the server for the password-cache property to set the
 * checkbox, and builds the layout in jbInit. Either the OK button or Enter in the password field
 * calls processPassword, which starts the Encrypt call. On success, callbackEncrypt writes the
 * result into m_Security.acPassword and calls handleContext. handleContext saves the checkbox
 * state as a property, hides the dialog and issues the request held in m_IR. Cancel only hides the
 * dialog.
 */
package com.rennemex.qms.hba.gwt.client.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;

/**
 * Password dialog that encrypts the entered password and then issues the request.
 */
public class IPSimpleField extends DialogBox {

	Host m_Host = null;

	HorizontalPanel buttonjPanel = new HorizontalPanel();
	HorizontalPanel dialogPanel = new HorizontalPanel();
	HorizontalPanel passwordBevelPanel = new HorizontalPanel();
	SANsurferButton okjButton = new SANsurferButton();
	Label enterStaticPasswordjLabel = new Label();
	PasswordTextBox jPasswordField = new PasswordTextBox();
	Security m_Security = null;
	boolean m_Process = false;
	SANsurferButton m_CanceljButton = new SANsurferButton();
	SansurferCheckBox m_CachejCheckBox = new SansurferCheckBox();
	Label m_DefaultjLabel = new Label();
	private final VerticalPanel verticalPanel = new VerticalPanel();
	private final VerticalPanel verticalPanel_1 = new VerticalPanel();
	private final VerticalPanel verticalPanel_2 = new VerticalPanel();
	IssueRequest m_IR = null;

	public IPSimpleField(
		IssueRequest ir,
		Host host,
		String title,
		boolean modal,
		Security security) {
		// DialogBox(autoHide, modal): autoHide is false, so a click outside does not close the
		// dialog.
		super(false, modal);

		setStyleName("gwtsolutions-FlexTable");

		m_IR = ir;
		m_Host = host;
		init(security);
	}

	/**
	 * Trace calls only log; a failure prints its stack trace and otherwise has no effect.
	 */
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

	/** Sets the cache checkbox from the stored password cache property. */

	final AsyncCallback callBackGetProperty = new AsyncCallback() {
		// The checkbox is checked only when the returned text matches the looked-up constant,
		// ignoring case; any other value unchecks it.
		public void onSuccess(Object result) {

			String s = (String) result;
			if (s
				.equalsIgnoreCase(
					HBAConstants.getString(HBAConstants.getString("true")))) {
				m_CachejCheckBox.setValue(true);
			} else {
				m_CachejCheckBox.setValue(false);
			}

		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	/** Form setup method  */
	private void init(Security security) {
		// Asynchronous: the checkbox is set later, in callBackGetProperty, not before the next
		// line runs.
		MainEntryPoint.getService().getProperty(
			HBAConstants.getString("node_option_password_cache_enable"),
			HBAConstants.getString("true"),
			callBackGetProperty);
		m_CachejCheckBox.getValue();
		m_Security = security;

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() {

		okjButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				okjButton_actionPerformed();
			}
		});
		okjButton.setText(HBAConstants.getString("OK"));
		// The host name appears in the title only when a host was given.
		if (m_Host != null) {
			setTitle(
				"Host:  " + m_Host.getHostName() + " " + HBAConstants.getString("secure_check_title"));
		}

		m_CanceljButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				m_CanceljButton_actionPerformed();
			}
		});
		m_CanceljButton.setText("Cancel");
		buttonjPanel.add(okjButton);
		buttonjPanel.add(m_CanceljButton);

		buttonjPanel.setStyleName("demo-DialogBox-footer");

		passwordBevelPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.add(passwordBevelPanel);
		passwordBevelPanel.setSize("292px", "191px");
		mainPanel.add(buttonjPanel);
		this.setWidget(mainPanel);
		mainPanel.setSize("295px", "241px");
		passwordBevelPanel.add(verticalPanel_2);
		verticalPanel_2.add(verticalPanel);
		verticalPanel.add(enterStaticPasswordjLabel);
		enterStaticPasswordjLabel.setText(HBAConstants.getString("enter_pwd_"));
		jPasswordField.addKeyPressHandler(new KeyPressHandler() {
			@Override
			public void onKeyPress(KeyPressEvent event) {

				String strTrace = "PasswordDialog.jPasswordField_keyPressed";
				// Each key press is traced at level 900 on entry and exit, whether or not it
				// submits.
				MainEntryPoint.getService().traceAt(
					900,
					"IN " + strTrace + ".",
					callBackTraceAt);
				// Enter submits the password the same way the OK button does.
				if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER) {
					m_Process = true;
					processPassword();
				}
				MainEntryPoint.getService().traceAt(
					900,
					"OUT " + strTrace + ".",
					callBackTraceAt);
			}
		});
		verticalPanel.add(jPasswordField);
		verticalPanel_2.add(verticalPanel_1);
		m_CachejCheckBox.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
			}
		});
		
		verticalPanel_1.add(m_CachejCheckBox);
		m_CachejCheckBox.setText("save password for the current session");
		verticalPanel_1.add(m_DefaultjLabel);
		m_DefaultjLabel.setText("Note:  the default password is documented in the readme"); 
	}

	private void handleContext() {

		// Saves the checkbox state so the caching choice is stored as the "true" or "false"
		// constant.
		if (m_CachejCheckBox.getValue()) {
			MainEntryPoint.getService().setProperty(
				HBAConstants.getString("node_option_password_cache_enable"),
				HBAConstants.getString("true"),
				callBackSetProperty);
		} else {
			MainEntryPoint.getService().setProperty(
				HBAConstants.getString("node_option_password_cache_enable"),
				HBAConstants.getString("false"),
				callBackSetProperty);
		}
		// The dialog is hidden before the pending request is issued.
		hide();
		m_IR.issueRequest();
	}

	void okjButton_actionPerformed() {
		MainEntryPoint.getService().traceAt(
			900,
			"IN PasswordDialog.okjButton_actionPerformed.",
			callBackTraceAt);
		m_Process = true;
		processPassword();
		MainEntryPoint.getService().traceAt(
			900,
			"OUT PasswordDialog.okjButton_actionPerformed.",
			callBackTraceAt);
	}

	final AsyncCallback callbackEncrypt = new AsyncCallback() {
		public void onSuccess(Object result) {

			// Copies the encrypted characters into the existing acPassword array rather than
			// replacing it.
			System.arraycopy(
				((String) result).toCharArray(),
				0,
				m_Security.acPassword,
				0,
				((String) result).toCharArray().length);
			// A '\0' is written after the last copied character, so "abc" fills indices 0 to 2 and
			// puts the terminator at 3; the array needs at least length + 1 slots.
			m_Security.acPassword[((String) result).toCharArray().length] = (char) '\0';

			handleContext();
		}

		public void onFailure(Throwable caught) {
			
			// Copy (string that is defined in properties file)

			String passwordEncString =
				HBAConstants.getString("Password_Enc_Default_String");

			// On failure, the default encrypted string from the constants is copied in, with the
			// same terminator, when it exists; handleContext is not called, so the dialog stays
			// open and no request is issued.
			if (passwordEncString != null) {
				
				System.arraycopy(
					passwordEncString.toCharArray(),
					0,
					m_Security.acPassword,
					0,
					passwordEncString.toCharArray().length);

				m_Security.acPassword[passwordEncString.toCharArray().length] =
					(char) '\0';
					
				caught.printStackTrace();
			}
			caught.printStackTrace();
		}
	};

	private void processPassword() {

		String strTrace = "PasswordDialog.processPassword";
		MainEntryPoint.getService().traceAt(
			900,
			"IN " + strTrace + ".",
			callBackTraceAt);
		// Asynchronous: the outcome is handled in callbackEncrypt, so the rest of the flow
		// continues there.
		MainEntryPoint.getService().Encrypt(
			jPasswordField.getText(),
			callbackEncrypt);
	}

	void m_CanceljButton_actionPerformed() {
		// Closing here skips encryption and the request, and leaves m_Security unchanged.
		MainEntryPoint.getService().traceAt(
			900,
			"Closing the windows...",
			callBackTraceAt);
		// Cancel closes the dialog without encrypting the text or issuing the request.
		hide();
	}
}
