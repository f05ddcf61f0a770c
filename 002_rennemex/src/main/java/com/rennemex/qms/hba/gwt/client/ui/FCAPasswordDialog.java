package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Security;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/**
 * Password dialog for FCA adapters; it clears, encrypts or caches the security token used for
 * requests to the host.
 */
public class FCAPasswordDialog extends PasswordDialog
{   
    private FullHost m_FullHost;                                                                // Full host
    private Security m_iSecurity = new Security();                                              // Adapter security
    private int m_SecurityType;                                                                 // Security type
    private boolean m_CancelledOperation = false;                                               // Cancelled

//**************************************************************************
// Name       FCAPasswordDialog
//
// Remarks    Constructor
//**************************************************************************
    public FCAPasswordDialog(IssueRequest ir, Host host, FullHost fhost, String title, boolean modal, com.rennemex.qms.hba.gwt.client.rpc.fc.Security security, int securityType, boolean bIssueOnCancel, Object parent )
    {   super( ir, host, title, modal, security, bIssueOnCancel, parent );

        m_FullHost = fhost;                                                                     // Set full host
        m_SecurityType = securityType;                                                          // Set security type

        TraceClient.traceAt(TraceClient.LEVEL_COM, "FCAPasswordDialog.constructor- Entered");                    // Trace
        // Starts with an all-zero password so nothing left from the passed security object is
        // reused before the user types.
        for(int m = 0; m < m_Security.acPassword.length; m++) m_Security.acPassword[m] = 0;     // Clear password
    }   // end constructor   

    /**
     * Copies an FC security token into an FCA one; iSecurity is zeroed and typed 0 first, so a
     * null fSecurity leaves an empty token.
     */
    public void Fc2FCASecurity(com.rennemex.qms.hba.gwt.client.rpc.fc.Security fSecurity, Security iSecurity, int type)
    {   com.rennemex.qms.hba.gwt.client.iscsi.TraceClient.traceAt(TraceClient.LEVEL_COM, "FCAPasswordDialog.Fc2FCASecurity- convert to FCA Password");
        if(iSecurity != null)
        {   iSecurity.iType = 0;
            for(int i = 0; i < iSecurity.acPassword.length; i++) iSecurity.acPassword[i]=0;
            if(fSecurity != null)
            {   iSecurity.iType = type;
                // Copies fSecurity's full length, so its password array must be no longer than
                // iSecurity's.
                GeneralUtils.ArrayCopy( fSecurity.acPassword, 0, iSecurity.acPassword, 0, fSecurity.acPassword.length );
            }   // endIf
        }   // endIf
    }   // end Fc2FCASecurity

//**************************************************************************
// Name       handleContext
//
// Parameters 
// return     None
//
// Remarks    Sets the security context, issues the request and stores the
//            password cache setting; clears the context if caching is off
//**************************************************************************
    protected void handleContext()
    {   TraceClient.traceAt(TraceClient.LEVEL_COM, "FCAPasswordDialog.handleContext- Entered");                  // Trace
        // The context is set before the request is issued, so the request runs with the entered
        // token even when caching is off.
        m_Host.setSecurityContext( m_Security );                                                // Set security context
        m_IR.issueRequest();                                                                    // Issue request
        if( m_CachejCheckBox.getValue())                                                        // If enable checkbox is set
        {   MainEntryPoint.getService().setProperty( HBAConstants.getString( "node_option_password_cache_enable" ), HBAConstants.getString( "true" ), callBackSetProperty );
        }   // endIf
        else                                                                                    // Else enable checkbox is not set
        {   m_Host.setSecurityContext( null );                                                  // Set security context
            MainEntryPoint.getService().setProperty( HBAConstants.getString( "node_option_password_cache_enable" ), HBAConstants.getString( "false" ), callBackSetProperty );
        }   // endElse
    }   // end handleContext

//**************************************************************************
// Name       processPassword
//
// Parameters 
// return     None
//
// Remarks    Encrypts the entered password, or clears the password
//            structure when nothing was entered or the dialog was cancelled.
//**************************************************************************
    protected void processPassword()
    {   String strTrace = "PasswordDialog.processPassword";                                      // Routine name

        TraceClient.traceAt(TraceClient.LEVEL_COM, "FCAPasswordDialog.processPassword - Entered");                // Trace
        // Prompting every time is the inverse of the cache checkbox.
        if(m_FullHost != null)                                                                  // If full host
            m_FullHost.setPromptSecurityEveryTime(!m_CachejCheckBox.getValue());                // Set prompt security every time
        MainEntryPoint.getService().traceAt( 900, "IN " + strTrace + ".", CallBackUtil.callBackTrace );  // Entry to server
        hide();                                                                                 // Hide dialog
        // Whitespace-only input counts as empty, and a cancel always takes the clear path even if
        // text was typed.
        if( jPasswordField.getText().trim().length() > 0 && !m_CancelledOperation )             // If password data
        {   TraceClient.traceAt(TraceClient.LEVEL_COM, "FCAPasswordDialog.processPassword - Encrypting");         // Trace
            // handleContext is not called here; callbackEncrypt continues once encryption returns.
            MainEntryPoint.getService().Encrypt(jPasswordField.getText(), callbackEncrypt);     // Go to callback when done encrypting
        }   // endIf
        else                                                                                    // No password data
        {   TraceClient.traceAt(TraceClient.LEVEL_COM, "FCAPasswordDialog.processPassword - Nothing Entered, clear password structure");   // Trace
            for(int j = 0; j < m_Security.acPassword.length; j++) m_Security.acPassword[j]=0;   // Clear security token
            handleContext();
        }   // endElse  
    }   // end processPassword
        
//*****************************************************************************
// Name:       m_CanceljButton_actionPerformed
//*****************************************************************************
    void m_CanceljButton_actionPerformed()
    {   m_CancelledOperation = true;
        MainEntryPoint.getService().traceAt( 900, "Closing the windows...", CallBackUtil.callBackTrace );
        // With issue-on-cancel set, the request still goes out with a cleared token; otherwise the
        // dialog just closes and a RestorePanel caller is cleaned up.
        if( m_bIssueOnCancel )
            processPassword();
        else
        {   hide();
            if( m_IR instanceof RestorePanel )
                ((RestorePanel)m_IR).cleanUp();
        }   // endElse
    }   // end m_CanceljButton_actionPerformed
    
//*****************************************************************************
// Name:       isSavePasswordSelected
//
// return:     boolean
//*****************************************************************************
    public boolean isSavePasswordSelected()
    {
        return m_CachejCheckBox.getValue();
    }   // end isSavePasswordSelected
}   // end FCAPasswordDialog
