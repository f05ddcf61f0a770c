/*
 * Password dialog for iSCSI hosts that builds on the FC PasswordDialog. processPassword hides the
 * dialog. If text was entered and the operation wasn't cancelled, it passes the text to the
 * server's Encrypt call with callbackEncrypt. Otherwise it blanks the password and calls
 * handleContext directly. handleContext stores the FC security on the Host and converts it into an
 * iSCSI Security. It saves that on the FullHost in the slot chosen by securityType, issues the
 * request, and then keeps or drops the cached context based on the cache checkbox. Cancel either
 * runs the same blank-password path or just hides the dialog.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class iSCSIPasswordDialog extends PasswordDialog {

	private FullHost m_FullHost;
	private Security m_iSecurity;
	private int m_SecurityType;
	/**
	 * Set only by the cancel handler and never reset here; once true, processPassword skips
	 * encryption even when text was typed.
	 */
	private boolean m_CancelledOperation; // boolean flag to store whether

	// password operation was canceled
	// i.e., the cancel button is clicked.

	/* Constructor for iSCSIPasswordDialog */
	public iSCSIPasswordDialog(IssueRequest ir,
                                   Host host,
                                   FullHost fhost,
                                   String title,
                                   boolean modal,
                                   com.rennemex.qms.hba.gwt.client.rpc.fc.Security security,
                                   int securityType,
                                   boolean bIssueOnCancel,
                                   Object parent)
	{
		super(ir, host, title, modal, security, bIssueOnCancel, parent);
		// A single iSCSI Security object is reused and overwritten on every handleContext call.
		m_iSecurity = new Security();
		m_CancelledOperation = false;
		m_FullHost = fhost;
		m_SecurityType = securityType;
		TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.constructor- Entered");
		// Starts from an all-'\0' FC password so stale characters never carry over.
		for(int m = 0; m<m_Security.acPassword.length; m++)
                {
			m_Security.acPassword[m] = '\0';
		}
	}

	/**
	 * Resets iSecurity to type 0 with an all-'\0' password, then, if fSecurity is non-null, sets
	 * the type and copies fSecurity.acPassword.length characters from index 0. A null iSecurity
	 * leaves everything untouched.
	 */
	public void Fc2IscsiSecurity( com.rennemex.qms.hba.gwt.client.rpc.fc.Security fSecurity, Security iSecurity, int type)
        {
		TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.Fc2IscsiSecurity- convert to iSCSI Password");
		if( iSecurity != null )
                {
			iSecurity.iType = 0;
			for(int i=0; i < iSecurity.acPassword.length; i++) iSecurity.acPassword[i] = '\0';
			if( fSecurity != null)
                        {
				iSecurity.iType = type;
				GeneralUtils.ArrayCopy(fSecurity.acPassword, 0, iSecurity.acPassword, 0, fSecurity.acPassword.length);
			}

		}
	}

	/* Store the security context and issue the request */
	@Override
	protected void handleContext()
	{
		TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.handleContext- Entered");
		//Save the fc security in the host
		m_Host.setSecurityContext(m_Security);
		//Save the iSCSI security in Full Host as well
		if( m_FullHost != null )
                {
			// The conversion runs only when a FullHost is present; the Host's FC context is set
			// either way.
			Fc2IscsiSecurity( m_Security, m_iSecurity, m_SecurityType);

			// 1 stores the ROM password and 2 the diagnostics password; 0 and any other value
			// store the configuration password.
			switch(m_SecurityType)
			{
					case 0:
						m_FullHost.setSecurity(m_iSecurity);
						TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.handleContext- saving Config Type iSCSI Password");
						break;
					case 1:
						m_FullHost.setROMSecurity(m_iSecurity);
						TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.handleContext- saving ROM Type iSCSI Password");
						break;
					case 2:
						m_FullHost.setDiagSecurity(m_iSecurity);
						TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.handleContext- saving Diags Type iSCSI Password");
						break;
					default:
						m_FullHost.setSecurity(m_iSecurity);
						TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.handleContext- saving Default-Config Type iSCSI Password");
						break;
			}
		}
		// issue the request
		m_IR.issueRequest();

		// if caching is not selected, remove the password from the context.
		
		if (m_CachejCheckBox.getValue() )
                {
			// The cache choice is persisted as a server property in both branches.
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_password_cache_enable"), HBAConstants.getString("true"), callBackSetProperty);
		}
                else
                {
			// The context is dropped only after issueRequest, so the request is issued with the
			// password set.
			m_Host.setSecurityContext(null);
			MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_password_cache_enable"), HBAConstants.getString("false"), callBackSetProperty);
		}
	}
	
	/* Process the password */
	@Override
	protected void processPassword()
	{
		String strTrace = "PasswordDialog.processPassword";
		TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.processPassword - Entered");
		if(m_FullHost != null )
                {
			// Not caching means the user is prompted on every operation.
			m_FullHost.setPromptSecurityEveryTime(!m_CachejCheckBox.getValue());

		}
		MainEntryPoint.getService().traceAt(900, "IN " + strTrace + ".", CallBackUtil.callBackTrace);

		// Hiding first means the dialog is gone before the asynchronous Encrypt reply arrives.
		this.hide();

		// encrypt the password if a password is entered
		if ((jPasswordField.getText().trim().length() > 0) && !m_CancelledOperation) {
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.processPassword - Encrypting");
			MainEntryPoint.getService().Encrypt(jPasswordField.getText(), callbackEncrypt);
		}
                else
                {
			// Reached for empty or whitespace-only input (e.g. "   " trims to length 0) or after
			// cancel; the request is still issued, with a blank password.
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIPasswordDialog.processPassword - Nothing Entered, clear password structure");
			for(int j=0; j<m_Security.acPassword.length; j++)
                        {
				m_Security.acPassword[j] = '\0';
			}
			handleContext();
		}
	}

	/* Procedure to take respective actions once the cancel button is clicked. */
	@Override
	void m_CanceljButton_actionPerformed()
	{
		// Setting the flag first makes processPassword take the blank-password path even if text
		// was typed.
		m_CancelledOperation = true;
		MainEntryPoint.getService().traceAt(900, "Closing the windows...", CallBackUtil.callBackTrace);

		if( m_bIssueOnCancel )
		{
			processPassword();
		}
		
		else
		{
			// Without issuing, the dialog only hides, and a RestorePanel requester is also cleaned
			// up.
			this.hide();
			if( m_IR instanceof RestorePanel)
                        {
				((RestorePanel)m_IR).cleanUp();
			}
		}
	}

	/* Returns whether password operation is canceled or not. */
	public boolean isPasswordEntryCancelled()
	{
		// Stays true once cancel has been pressed on this dialog.
		return m_CancelledOperation;
	}

	/**
	 * Determine if the save password flag was selected when the dialog exits
	 * @return save password selection state
	 */
	public boolean isSavePasswordSelected() {
		// Reads the checkbox live, so it reflects its state at the time of the call.
		return m_CachejCheckBox.getValue();
	}

}
