/*
 * Asks the user for an Ethernet password, then hands it to a pending IssueRequest. The
 * constructors store the request and host, build the title, load the password-cache preference and
 * lay out the widgets. OK or Enter sends the typed text to the remote Encrypt service and hides
 * the dialog at once. When encryption succeeds, the encrypted text goes into the shared Security
 * object, which is attached to the host and passed to whichever wizard or handler matches. The
 * request is then issued, and the cache preference is saved. Cancel either runs the same path or
 * hides the dialog and cleans up the request, depending on a constructor flag.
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
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.EthernetParamFileWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.NICAgentUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SANNVRAMFileWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SetHildaOptionROMExIREthernetWizard;
import com.rennemex.qms.hba.gwt.client.ui.wizard.SetP3POptionROMExIREthernetWizard;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardBaseVPanel;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("serial")
public class EthernetPasswordDialog extends DialogBox
{

	Host  m_Host = null;
	HorizontalPanel buttonjPanel = new HorizontalPanel();
	VerticalPanel passwordBevelPanel = new VerticalPanel();


	SANsurferButton okjButton = new SANsurferButton();
	SANsurferStaticLabel enterStaticPasswordjLabel = new SANsurferStaticLabel();
	PasswordTextBox jPasswordField = new PasswordTextBox("Enter Password");

	Security m_Security=null;
	boolean m_Process=false;
	SANsurferButton    m_CanceljButton   = new SANsurferButton();

	SansurferCheckBox m_CachejCheckBox = new SansurferCheckBox();
	
	SANsurferStaticLabel m_DefaultjLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel m_WarningLabel = new SANsurferStaticLabel();

	/**
	 * The request to issue once a password has been encrypted; handleContext and the Cancel path
	 * also use its concrete type to pick a password-update or cleanup call.
	 */
	IssueRequest m_IR=null;
	AutomationTestDriver testDriver=AutomationTestDriver.get();
	/**
	 * Optional owner set only by the seven-argument constructor. handleContext uses it to route
	 * password updates, and Cancel uses it to stop a wizard's status update.
	 */
	Object m_parent;
	String m_Title=null;

	/**
	 * When true, Cancel encrypts and submits whatever is in the password field instead of cleaning
	 * up. It is set after init, which is harmless because it is read only when Cancel is clicked.
	 */
	boolean m_bIssueOnCancel =false;

	public EthernetPasswordDialog( IssueRequest ir,Host host, String title, boolean modal, Security security )
	{
		super(false, modal);
		m_IR = ir;
		m_Host = host;
		setTitleString(title);
		init(security);
	}

	public EthernetPasswordDialog( IssueRequest ir,Host host, String title, boolean modal, Security security , boolean bIssueOnCancel)
	{
		super(false, modal);
		m_IR = ir;
		m_Host = host;

		setTitleString(title);

		init(security);
		m_bIssueOnCancel = bIssueOnCancel;
	}

	/**
	 * Unlike the other constructors, this one also records a parent. The parent lets handleContext
	 * and Cancel reach NVRAM, parameter-file or other wizard panels.
	 */
	public EthernetPasswordDialog(IssueRequest ir, Host host, String title, boolean modal, Security security, boolean bIssueOnCancel, Object parent) {
		super(false, modal);
		setTitleString(title);
		m_IR = ir;
		m_Host = host;
		init(security);
		m_bIssueOnCancel = bIssueOnCancel;
		m_parent = parent;
	}

	private void setTitleString(String title)
	{
		// An empty or null title falls back to the localized connect prefix plus the secure-check
		// title. jbInit later appends the host name to whichever title is chosen.
		if((title!=null) && (!title.isEmpty()))
		{
			m_Title = title;
		}
		else
		{
			m_Title = HBAConstants.getString("EITHERNET_CONNECT")+" "+HBAConstants.getString("secure_check_title");
		}
	}

	final AsyncCallback callBackTraceAt = new AsyncCallback() {
		@Override
		public void onSuccess(Object result) {

		}

		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	final AsyncCallback callBackSetProperty = new AsyncCallback() {
		@Override
		public void onSuccess(Object result) {

		}

		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	final AsyncCallback callBackGetProperty = new AsyncCallback() {
		@Override
		public void onSuccess(Object result) {
			String s=(String)result;
			// Overwrites the checked default that init set, once the stored cache preference
			// arrives. Any value that does not match ignoring case unchecks the box.
			if (s.equalsIgnoreCase(HBAConstants.getString(HBAConstants.getString("true"))))
			{
				m_CachejCheckBox.setChecked(true);
			}
			else {
				m_CachejCheckBox.setChecked(false);
			}
		}

		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();

		}
	};

	private void init(Security security)
	{
		// The property lookup is asynchronous, so the box is checked at once as a default. The
		// callback may flip it later, possibly after the dialog is already visible.
		MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_password_cache_enable"), HBAConstants.getString("true"), callBackGetProperty);
		m_CachejCheckBox.setChecked(true);
		m_Security = security;
		try
		{
			// Layout problems are printed and swallowed, so a dialog is still returned even if
			// jbInit throws partway.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	private void jbInit()
	{

		okjButton.addClickHandler( new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				okjButton_actionPerformed();
			}
		});
		okjButton.setText(HBAConstants.getString("OK"));

		StringBuffer titleBuffer = new StringBuffer();

		if((m_Title!=null) && (!m_Title.isEmpty()))
		{
			titleBuffer.append(m_Title);
		}
		else
		{
			titleBuffer.append(HBAConstants.getString("secure_check_title"));
		}

		if (m_Host != null)
		{
			// For example, the title "Login" with a host named srv1 becomes "Login for host:
			// srv1". The same string is used for both the tooltip and the caption.
			titleBuffer.append(" for host: " + m_Host.getHostName());
		}

		m_Title = titleBuffer.toString();
		setTitle(m_Title);
		setText(m_Title);

		m_CanceljButton.addClickHandler( new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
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
		passwordBevelPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

		passwordBevelPanel.setSpacing(4);

		HorizontalPanel bitmapPanel=new HorizontalPanel();
		bitmapPanel.setWidth("100%");
		bitmapPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

		final Image Image1 = new Image();
		Image1.setUrl("com.rennemex.qms.hba.gwt.Main/locks.PNG");
		bitmapPanel.add(Image1);

		m_WarningLabel.setText("Invalid Password");
		// Any key press in the password field hides this label again.
		m_WarningLabel.setVisible(false);
		m_WarningLabel.setStyleName("sansurfer-Label-Red");
		bitmapPanel.add(m_WarningLabel);
		passwordBevelPanel.add(bitmapPanel);

		HorizontalPanel passwordhPanel=new HorizontalPanel();
		passwordhPanel.setSize("100%", "100%");

		jPasswordField.addKeyPressHandler(new KeyPressHandler()
		{

			@Override
			public void onKeyPress(final KeyPressEvent event) {
				// Every key press clears the warning and is traced. Only Enter submits, taking the
				// same path as the OK button.
				m_WarningLabel.setVisible(false);
				String strTrace = "PasswordDialog.jPasswordField_keyPressed";
				MainEntryPoint.getService().traceAt(900, "IN " + strTrace + ".", callBackTraceAt);

				if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER) {
					m_Process = true;
					processPassword();
				}
				MainEntryPoint.getService().traceAt(900, "OUT " + strTrace + ".", callBackTraceAt);
			}

		});


		passwordhPanel.add(jPasswordField);
		passwordBevelPanel.add(passwordhPanel);


		m_CachejCheckBox.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				//do nothing
			}
		});
		passwordBevelPanel.add(m_CachejCheckBox);


		m_CachejCheckBox.setText("save password for the current session");

		passwordBevelPanel.add(m_DefaultjLabel);
		m_DefaultjLabel.setText("Note:  the default password is documented in the readme");
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setHeight("170px");
		mainPanel.add(passwordBevelPanel);
		mainPanel.add(new HTML("<hr/>"));
		mainPanel.add(buttonjPanel);

		setWidget(mainPanel);
		attachId();

		// Focus is deferred until the current event handling finishes, so the field can receive it
		// after a caller shows the dialog right after construction.
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

			@Override
			public void execute() {
				jPasswordField.getElement().focus();

			}
		});

		setGlassStyleName("dlg-glassStyle");
	}

	/**
	 * Gives code outside the dialog access to the warning label; within this class it is only
	 * hidden.
	 */
	public Label getM_WarningLabel() {
		return m_WarningLabel;
	}

	/**
	 * Runs only after encryption succeeds, so m_Security.acPassword already holds the encrypted
	 * text. The host gets the security context first, then at most one of the update calls below
	 * runs. The request-type checks come before the parent-type checks, so the first match wins.
	 */
	private void handleContext()
	{
		MainEntryPoint.getService().warn("issue request" ,callBackTraceAt);
		if (m_Host != null )
		{
			m_Host.setEthernetSecurityContext(m_Security);
			if ( (m_IR instanceof SetP3POptionROMExIREthernetWizard))
			{
				((SetP3POptionROMExIREthernetWizard)m_IR).updatePasswordList(m_Host, new String(m_Security.acPassword));
			}
			else if ((m_IR instanceof SetHildaOptionROMExIREthernetWizard))
			{
				((SetHildaOptionROMExIREthernetWizard)m_IR).updatePasswordList(m_Host, new String(m_Security.acPassword));
			}
			else if((m_parent instanceof SANNVRAMFileWizardDialog))
			{
				((SANNVRAMFileWizardDialog)m_parent).updateEthPasswordList(m_Host, m_Security);
			}
			else if (m_parent instanceof EthernetParamFileWizardDialog)
			{
				((EthernetParamFileWizardDialog)m_parent).updateEthPasswordList(m_Host, m_Security);
			}
			else if(m_IR instanceof EthernetFirmwareDumpHandler.GenerateEthernetMiniDumpRequest) {
				((EthernetFirmwareDumpHandler.GenerateEthernetMiniDumpRequest) m_IR).savePassword(m_Security);
			}
		}


		// The request is issued whether or not any update branch above matched. It is issued
		// before the cache choice is applied, so the request still sees the host's context.
		m_IR.issueRequest();


		// The checkbox state is saved as a property for later dialogs. When it is unchecked, the
		// host's context is cleared right after the request is issued, so the password is not
		// kept.
		if ( m_CachejCheckBox.isChecked() )
		{
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_password_cache_enable"), HBAConstants.getString("true"), callBackSetProperty);

		}
		else
		{
			if (m_Host != null)
				m_Host.setEthernetSecurityContext(null);

			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_password_cache_enable"), HBAConstants.getString("false"), callBackSetProperty);
		}
	}

	void okjButton_actionPerformed()
	{
		MainEntryPoint.getService().traceAt(900, "IN PasswordDialog.okjButton_actionPerformed.", callBackTraceAt);
		MainEntryPoint.getService().warn("OK" ,callBackTraceAt);
		// Takes the same path as Enter in the password field. The dialog closes before the
		// encryption result returns.
		m_Process=true;
		processPassword();
		MainEntryPoint.getService().traceAt(900, "OUT PasswordDialog.okjButton_actionPerformed.", callBackTraceAt);
	}

	final AsyncCallback callbackEncrypt = new AsyncCallback()
	{
		@Override
		public void onSuccess(Object result)
		{
			// The encrypted string is copied into the shared Security buffer and followed by a
			// zero terminator. This means acPassword must be at least one char longer than the
			// result; for example, a 16-char result writes indexes 0 to 15 and puts 0 at index 16.
			GeneralUtils.ArrayCopy(((String)result).toCharArray(), 0, m_Security.acPassword, 0, ((String)result).toCharArray().length);
			m_Security.acPassword[((String)result).toCharArray().length]=0;

			MainEntryPoint.getService().warn("callbackEncrypt" ,callBackTraceAt);
			handleContext();
		}

		@Override
		public void onFailure(Throwable caught)
		{
			// On failure the localized default string fills the buffer instead, with the same
			// terminator rule. handleContext is not called, so no request is issued from here.
			String str = HBAConstants.getString("Password_Enc_Default_String");
			if (str !=null)
			{
				GeneralUtils.ArrayCopy(str.toCharArray(), 0, m_Security.acPassword, 0, str.toCharArray().length);
				m_Security.acPassword[str.toCharArray().length]=0;
			}
			caught.printStackTrace();
		}
	};

	private void processPassword()
	{
		String strTrace = "PasswordDialog.processPassword";
		MainEntryPoint.getService().traceAt(900, "IN " + strTrace + ".", callBackTraceAt);

		// The typed text goes to the service as-is, even when empty; callbackEncrypt handles the
		// rest asynchronously.
		MainEntryPoint.getService().Encrypt(jPasswordField.getText(), callbackEncrypt );

		// Close the current dialog box
		this.hide();
	}

	void m_CanceljButton_actionPerformed()
	{
		MainEntryPoint.getService().traceAt(900, "Closing the windows...", callBackTraceAt);
		// With issue-on-cancel set, Cancel behaves like OK, including encrypting the current field
		// contents.
		if (m_bIssueOnCancel )
		{
			processPassword();
		}
		else
		{
			this.hide();
			// Only the first matching request type gets cleanup. The mini-dump request is also
			// marked done before its cleanup.
			if( m_IR instanceof EthernetFirmwareDumpHandler.GenerateEthernetMiniDumpRequest ) {
				((EthernetFirmwareDumpHandler.GenerateEthernetMiniDumpRequest)m_IR).setDone();
				((EthernetFirmwareDumpHandler.GenerateEthernetMiniDumpRequest)m_IR).cleanUp();
			}
			else if(m_IR instanceof RestorePanel) {
				((RestorePanel)m_IR).cleanUp();
			}
			else if(m_IR instanceof NICAgentUpdateHandler.AgentUpdateGetAgentVersionRequest){
				((NICAgentUpdateHandler.AgentUpdateGetAgentVersionRequest)m_IR).cleanUp();
			}
			else if(m_IR instanceof NPARConfigTabPanelV2.MultipleNparRequest){
				((NPARConfigTabPanelV2.MultipleNparRequest)m_IR).cleanUp();
			}
			// This check is independent of the request-type chain above, so a wizard parent is
			// told to cancel its status update for this host in any case.
			if (m_parent instanceof WizardBaseVPanel )
			{
				((WizardBaseVPanel)m_parent).cancelStatusUpdate(m_Host);
			}
		}
	}
	
	private void attachId() {
		// Ids are attached only when automation is enabled and a host is set. Each key is the host
		// name plus a widget suffix, such as "srv1_okButton", and the whole map is registered
		// under the "sahi_eth_" prefix.
		if (testDriver.isAutomationEnabled() && null!= m_Host) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put(m_Host.getHostName() + "_Password", jPasswordField);
			widgetMap.put(m_Host.getHostName() + "_okButton",okjButton );
			widgetMap.put(m_Host.getHostName() + "_warningLabel",m_WarningLabel);
			widgetMap.put(m_Host.getHostName() + "_cancelButton",m_CanceljButton);
			widgetMap.put(m_Host.getHostName() + "_CachejCheckBox", m_CachejCheckBox);
			testDriver.attachIdForElements("sahi_eth_", widgetMap);
		}
	}
}
