/*
 * Carries the outcome of a host RPC for display: a message box title, message box text and an
 * error flag.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.host;

public class HostRpcReturnStatus
{
    
    private String m_MessageBoxTitle = "";
    private String m_MessageBoxText = "";
    /**
     * Starts true, so a new status reads as an error until setErrorReturned(false) is called.
     */
    private boolean m_ErrorReturned = true;

    public void setMessageBoxTitle(String title)
    {
        this.m_MessageBoxTitle = title;
    }

    public String getMessageBoxTitle()
    {
        return m_MessageBoxTitle ;
    }

    public void setMessageBoxText(String text)
    {
        m_MessageBoxText  = text;
    }

    public String getMessageBoxText()
    {
        return m_MessageBoxText;
    }

    public void setErrorReturned(boolean error)
    {
        m_ErrorReturned = error;
    }

    public boolean getErrorReturned()
    {
        return m_ErrorReturned;
    }

}
