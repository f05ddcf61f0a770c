/*
 * Implements a modal password prompt that collects a host password, sends it to the server for
 * encryption and then issues a waiting IssueRequest with the resulting security context.
 * Construction stores the title, request and host, then init loads the saved "cache password"
 * preference and jbInit builds the widgets. OK or Enter calls processPassword, which hides the
 * dialog and asks the service to encrypt the typed text. callbackEncrypt writes the encrypted
 * value into m_Security.acPassword and calls handleContext, which hands the context to the host,
 * the request or the parent, depending on their types, and then issues the request. Cancel either
 * still issues the request or runs type-specific cleanup on the request and the parent.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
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
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.FCAgentUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.wizard.LunMaskingWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SANNVRAMDriverWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SANNVRAMFileWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SANNVRAMWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SetHildaOptionROMExIssueRequestWizard;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SetOptionROMExIssueRequestWizard;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SetP3POptionROMExIssueRequestWizard;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardBaseVPanel;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardDriverUpdateHandler;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Map;

public class PasswordDialog extends DialogBox {
	Host m_Host = null; // context host
	HorizontalPanel buttonjPanel = new HorizontalPanel();
	VerticalPanel passwordBevelPanel = new VerticalPanel();
	SANsurferButton okjButton = new SANsurferButton();
	SANsurferStaticLabel enterStaticPasswordjLabel = new SANsurferStaticLabel();
	PasswordTextBox jPasswordField = new PasswordTextBox("Enter password");
	Security m_Security = null;
	boolean m_Process = false;
	SANsurferButton m_CanceljButton = new SANsurferButton();
	SansurferCheckBox m_CachejCheckBox = new SansurferCheckBox();
	SANsurferStaticLabel m_DefaultjLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel m_WarningLabel = new SANsurferStaticLabel();

	/**
	 * Request issued after a successful encryption; handleContext dereferences it unconditionally,
	 * so it must be non-null whenever a password is submitted.
	 */
	IssueRequest m_IR = null;
	boolean m_bIssueOnCancel = false;
	/**
	 * Owner of the dialog, matched against wizard and panel types in handleContext and on cancel;
	 * any other type, or null, is simply skipped there.
	 */
	Object m_Parent = null;

	String m_Title = null;
	AutomationTestDriver testDriver = AutomationTestDriver.get();

	/**
	 * setTitleString runs before init because jbInit builds the dialog caption from m_Title.
	 */
	public PasswordDialog(final IssueRequest ir, Host host, String title,
			final boolean modal, Security security) {
		super(false, modal);
		this.setTitleString(title);
		m_IR = ir;
		m_Host = host;
		init(security);
	}

	// constructor with bIssueOnCancel be defined.
	public PasswordDialog(final IssueRequest ir, Host host, String title,
			final boolean modal, Security security,
			final boolean bIssueOnCancel) {
		super(false, modal);
		m_IR = ir;
		m_Host = host;

		this.setTitleString(title);
		init(security);
		// Assigned after init, which is harmless because the flag is read only when Cancel is
		// pressed.
		m_bIssueOnCancel = bIssueOnCancel;
	}

	// constructor with bIssueOnCancel be defined.
	public PasswordDialog(final IssueRequest ir, Host host, String title,
			final boolean modal, Security security,
			final boolean bIssueOnCancel, Object parent) {
		super(false, modal);
		this.setTitleString(title);
		m_IR = ir;
		m_Host = host;

		init(security);
		m_bIssueOnCancel = bIssueOnCancel;
		m_Parent = parent;
	}

	/**
	 * A null or empty title falls back to a caption built from two localized constants joined by a
	 * space.
	 */
	private void setTitleString(String title) {
		if (title == null || title.isEmpty()) {
			m_Title = HBAConstants.getString("FCOE_CONNECT") + " "
					+ HBAConstants.getString("secure_check_title");
		} else {
			m_Title = title;
		}
	}

	final AsyncCallback callBackSetProperty = new AsyncCallback() {
		public void onSuccess(Object result) {
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	/**
	 * Fills in the checkbox from the stored preference; a result that matches the constant,
	 * ignoring case, checks the box, and any other string unchecks it.
	 */
	final AsyncCallback callBackGetProperty = new AsyncCallback() {
		public void onSuccess(Object result) {
			String s = (String) result;
			if (s.equalsIgnoreCase(HBAConstants
					.getString(HBAConstants.getString("true")))) {
				m_CachejCheckBox.setChecked(true);
			} else {
				m_CachejCheckBox.setChecked(false);
			}
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	protected void init(final Security security) {

		// The preference fetch is asynchronous, so the checkbox is first set to checked below and
		// is overwritten only when callBackGetProperty answers.
		MainEntryPoint.getService()
				.getProperty(
						HBAConstants
								.getString("node_option_password_cache_enable"),
						HBAConstants.getString("true"), callBackGetProperty);

		m_CachejCheckBox.setChecked(true);
		m_Security = security; // pick up what was passed in
		// A null security object is replaced so that callbackEncrypt and handleContext can always
		// write into it.
		if (m_Security == null) {
			m_Security = new Security(); // solve null problems later on
		}

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void jbInit() {
		okjButton.addClickHandler(new ClickHandler() {
			public void onClick(final ClickEvent event) {
				okjButton_actionPerformed();
			}
		});
		okjButton.setText(HBAConstants.getString("OK"));

		// The host name is appended to whichever title is chosen; for example, title "Login" with
		// host "h1" becomes "Login for host: h1".
		StringBuffer titleBuffer = new StringBuffer();
		if (m_Title != null && !m_Title.isEmpty()) {
			titleBuffer.append(m_Title);
		} else {
			titleBuffer.append(HBAConstants.getString("secure_check_title"));
		}
		if (m_Host != null) {
			titleBuffer.append(" for host: " + m_Host.getHostName());
		}
		m_Title = titleBuffer.toString();
		setTitle(m_Title);
		setText(m_Title);

		m_CanceljButton.addClickHandler(new ClickHandler() {
			public void onClick(final ClickEvent event) {
				m_CanceljButton_actionPerformed();
			}
		});
		m_CanceljButton.setText("Cancel");

		buttonjPanel.setSize("100%", "100%");
		buttonjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		buttonjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		buttonjPanel.add(okjButton);
		buttonjPanel.add(m_CanceljButton);
		buttonjPanel.setSize("100%", "100%");

		passwordBevelPanel.setSize("100%", "100%");
		passwordBevelPanel
				.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		passwordBevelPanel.setSpacing(4);

		HorizontalPanel bitmapPanel = new HorizontalPanel();
		bitmapPanel.setWidth("100%");
		bitmapPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		Image Image1 = new Image();
		Image1.setUrl("com.rennemex.qms.hba.gwt.Main/locks.PNG");
		bitmapPanel.add(Image1);

		m_WarningLabel.setText("Invalid Password");
		m_WarningLabel.setVisible(false);
		m_WarningLabel.setStyleName("sansurfer-Label-Red");
		bitmapPanel.add(m_WarningLabel);

		passwordBevelPanel.add(bitmapPanel);

		HorizontalPanel passwordhPanel = new HorizontalPanel();
		passwordhPanel.setSize("100%", "100%");
		enterStaticPasswordjLabel.setText(HBAConstants.getString("enter_pwd_"));

		// Any key hides the invalid-password warning, and key code 13 (Enter) submits exactly as
		// the OK button does.
		jPasswordField.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(final KeyPressEvent event) {
				m_WarningLabel.setVisible(false);
				final String strTrace = "PasswordDialog.jPasswordField_keyPressed";
				MainEntryPoint.getService().traceAt(900, "IN " + strTrace + ".",
						CallBackUtil.callBackTrace);
				// Enter key submits the password
				if (event.getNativeEvent().getKeyCode() == 13) {
					m_Process = true;
					processPassword();
				}
				MainEntryPoint.getService()
						.traceAt(900, "OUT " + strTrace + ".",
								CallBackUtil.callBackTrace);
			}
		});
		passwordhPanel.add(jPasswordField);

		passwordBevelPanel.add(passwordhPanel);

		m_CachejCheckBox.addClickHandler(new ClickHandler() {
			public void onClick(final ClickEvent event) {
			}
		});
		passwordBevelPanel.add(m_CachejCheckBox);
		m_CachejCheckBox.setText("save password for the current session");

		passwordBevelPanel.add(m_DefaultjLabel);
		m_DefaultjLabel
				.setText("Note:  the default password is documented in the readme");

		final VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setHeight("170px");
		mainPanel.add(passwordBevelPanel);

		mainPanel.add(new HTML("<hr/>"));
		mainPanel.add(buttonjPanel);

		setWidget(mainPanel);

		attahchIds();
		// Focus is deferred so that it runs after the current event handling, once the dialog has
		// been built and can be shown.
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
			public void execute() {
				jPasswordField.getElement().focus();
			}
		});
		setGlassStyleName("dlg-glassStyle");
	}

	/**
	 * Exposed so that other code can show or hide the invalid-password warning on this dialog.
	 */
	public Label getM_WarningLabel() {
		return m_WarningLabel;
	}

	/**
	 * Applies the security context to the host and the waiting request, then
	 * issues the request.
	 */
	protected void handleContext() {
		// update host param:reset host security context
		if (m_Host != null) {
			// The host receives the encrypted context before any request-specific handling; the
			// chain below applies only the first matching branch, with request types checked
			// before parent types.
			m_Host.setSecurityContext(m_Security);
			if (m_IR instanceof SetOptionROMExIssueRequestWizard) {
				((SetOptionROMExIssueRequestWizard) m_IR).updatePasswordList(
						m_Host, new String(m_Security.acPassword));
			} else if (m_IR instanceof SetP3POptionROMExIssueRequestWizard) {
				((SetP3POptionROMExIssueRequestWizard) m_IR).updatePasswordList(
						m_Host, new String(m_Security.acPassword));
			} else if (m_IR instanceof SetHildaOptionROMExIssueRequestWizard) {
				((SetHildaOptionROMExIssueRequestWizard) m_IR)
						.updatePasswordList(m_Host,
								new String(m_Security.acPassword));
			} else if (m_IR instanceof FCFirmwareDumpHandler.GenerateFCoEDumpRequest) {
				((FCFirmwareDumpHandler.GenerateFCoEDumpRequest) m_IR).request.security = m_Security;
				((FCFirmwareDumpHandler.GenerateFCoEDumpRequest) m_IR)
						.savePassword(m_Security);
				((FCFirmwareDumpHandler.GenerateFCoEDumpRequest) m_IR)
						.enableDumpPanel(false);
			} else if (m_Parent instanceof SANNVRAMWizardDialog) {
				((SANNVRAMWizardDialog) m_Parent).updatePasswordList(m_Host,
						m_Security);
			} else if (m_Parent instanceof SANNVRAMFileWizardDialog) {
				((SANNVRAMFileWizardDialog) m_Parent).updatePasswordList(
						m_Host, m_Security);
			} else if (m_Parent instanceof SANNVRAMDriverWizardDialog) {
				// Failures while handing the context to the driver wizard are only traced, so the
				// request below is still issued.
				try {
					((SANNVRAMDriverWizardDialog) m_Parent).updatePasswordList(
							m_Host, m_Security);
					if (m_IR instanceof WizardDriverUpdateHandler) {
						((WizardDriverUpdateHandler) m_IR)
								.setSecurity(m_Security);
					}
				} catch (Exception e) {
					MainEntryPoint.getService().traceAt(
							900,
							"PasswordDialog/handleContext throws exceptions: "
									+ e.getMessage() + " for host: "
									+ m_Host.getHostName(),
							CallBackUtil.callBackTrace);
				}
			} else if (m_Parent instanceof SerdesTxToolTabPanel) {
				((SerdesTxToolTabPanel) m_Parent).savePassword(m_Security);
				// For the Serdes panel the password is saved on the panel, and the context is
				// passed on only for the two Serdes request types.
				if (m_IR instanceof SerdesTXToolRequest) {
					((SerdesTXToolRequest) m_IR).m_Security = m_Security;
				} else if (m_IR instanceof SerdesTXParameterFlashUpdateRequest) {
					((SerdesTXParameterFlashUpdateRequest) m_IR)
							.setSecurity(m_Security);
				}
			}
		}
		// Runs whether or not a host is set.
		m_IR.issueRequest();
		// When the box is checked the host keeps its context and the cache preference is stored as
		// true.
		if (m_CachejCheckBox.getValue()) { // checked, save password for the
											// current session
			MainEntryPoint.getService()
					.setProperty(
							HBAConstants
									.getString("node_option_password_cache_enable"),
							HBAConstants.getString("true"),
							CallBackUtil.callBackTrace);
		} else {
			if (m_Host != null) {
				// Clearing happens only after issueRequest has been called, so the password is not
				// kept on the host for later prompts.
				m_Host.setSecurityContext(null); // nuke the context
			}
			MainEntryPoint.getService()
					.setProperty(
							HBAConstants
									.getString("node_option_password_cache_enable"),
							HBAConstants.getString("false"), callBackSetProperty);
		}
	}

	/**
	 * Button path into processPassword, wrapped in entry and exit trace calls.
	 */
	void okjButton_actionPerformed() {
		MainEntryPoint.getService().traceAt(900,
				"IN PasswordDialog.okjButton_actionPerformed.",
				CallBackUtil.callBackTrace);
		m_Process = true;
		processPassword();
		MainEntryPoint.getService().traceAt(900,
				"OUT PasswordDialog.okjButton_actionPerformed.",
				CallBackUtil.callBackTrace);
	}

	/**
	 * The encrypted string is copied into acPassword from index 0 and followed by a '\0'
	 * terminator, so the array needs room for the length plus one; for example, "abc" fills
	 * indices 0 to 2 and index 3 receives '\0'.
	 */
	final AsyncCallback callbackEncrypt = new AsyncCallback() {
		public void onSuccess(Object result) {
			if (result != null) {
				GeneralUtils.ArrayCopy(((String) result).toCharArray(), 0,
						m_Security.acPassword, 0, ((String) result)
								.toCharArray().length);
				m_Security.acPassword[((String) result).toCharArray().length] = '\0';

				// Only a non-null result continues to handleContext; a null result is traced and
				// nothing is issued.
				handleContext();
			} else {
				MainEntryPoint.getService()
						.traceAt(400,
								"PasswordDialog/callbackEncrypt/onSuccess got null result.",
								CallBackUtil.callBackTrace);
			}
		}

		// Writes a fallback constant into the password buffer, but handleContext is not called
		// from here, so no request is issued on failure.
		public void onFailure(Throwable caught) {
			String str = HBAConstants.getString("Password_Enc_Default_String");
			if (str != null) {
				GeneralUtils.ArrayCopy(str.toCharArray(), 0,
						m_Security.acPassword, 0, str.toCharArray().length);
				m_Security.acPassword[str.toCharArray().length] = '\0';
			}
			caught.printStackTrace();
		}
	};

	/**
	 * Sends the field text for encryption; while the field shows its placeholder, getText returns
	 * an empty string, so "" is what gets sent.
	 */
	protected void processPassword() {
		final String strTrace = "PasswordDialog.processPassword";
		MainEntryPoint.getService().traceAt(900, "IN " + strTrace + ".",
				CallBackUtil.callBackTrace);
		MainEntryPoint.getService()
				.Encrypt(jPasswordField.getText(), callbackEncrypt);
		// The dialog hides at once, without waiting for encryption; the rest of the flow continues
		// in callbackEncrypt.
		this.hide();
	}

	/**
	 * With m_bIssueOnCancel set, Cancel behaves like OK, encrypting whatever has been typed so far
	 * and issuing the request.
	 */
	void m_CanceljButton_actionPerformed() {
		if (m_bIssueOnCancel) {
			// issue the request even on cancel
			processPassword();
		} else {
			this.hide();

			// Exactly one request type gets its cleanup; other request types get none.
			if (m_IR instanceof FCFirmwareDumpHandler.GenerateFCoEDumpRequest) {
				((FCFirmwareDumpHandler.GenerateFCoEDumpRequest) m_IR)
						.setDone();
				((FCFirmwareDumpHandler.GenerateFCoEDumpRequest) m_IR)
						.cleanUp();
			} else if (m_IR instanceof RestorePanel) {
				((RestorePanel) m_IR).cleanUp();
			} else if (m_IR instanceof FCAgentUpdateHandler.AgentUpdateGetAgentVersionRequest) {
				((FCAgentUpdateHandler.AgentUpdateGetAgentVersionRequest) m_IR)
						.cleanUp();
			} else if (m_IR instanceof FCAgentUpdateHandler.UpdateAgentRequest) {
				((FCAgentUpdateHandler.UpdateAgentRequest) m_IR).cleanUp();
			}

			// Parent notification is independent of the request chain above, so a request cleanup
			// and a parent callback can both run on one cancel.
			if (m_Parent instanceof LunMaskingWizardDialog) {
				((LunMaskingWizardDialog) m_Parent).cancelUpdate();
			} else if (m_Parent instanceof WizardBaseVPanel) {
				((WizardBaseVPanel) m_Parent).cancelStatusUpdate(m_Host);
			} else if (m_Parent instanceof SerdesTxToolTabPanel) {
				((SerdesTxToolTabPanel) m_Parent).restorePanel();
			}
		}
	}

	// registers the dialog widgets with the automation test driver
	private void attahchIds() {
		// Widgets are registered only when automation is enabled, under keys prefixed with the
		// host name, for example "h1_okButton"; without a host an empty map is passed.
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			if (m_Host != null) {
				widgetMap.put(m_Host.getHostName() + "_password",
						jPasswordField);
				widgetMap.put(m_Host.getHostName() + "_okButton", okjButton);
				widgetMap.put(m_Host.getHostName() + "_cancelButton",
						m_CanceljButton);
				widgetMap.put(m_Host.getHostName() + "_warningLabel",
						m_WarningLabel);
				widgetMap.put(m_Host.getHostName() + "_CachejCheckBox",
						m_CachejCheckBox);
			}
			testDriver.attachIdsForPasswordDialog(widgetMap);
		}
	}
}
