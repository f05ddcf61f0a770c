package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.ui.IssueOverwriteRequest;

/**
 * HostSaveGroupCallBack implements AsyncCallback.
 */
public class HostSaveGroupCallBack implements AsyncCallback{
	IssueOverwriteRequest m_Hgr = null;
	
	/**
	 * Called when an asynchronous call completes successfully. 
	 */
	public void onSuccess(Object result) 
	{

		boolean bOverwrite = false;
		// The result is expected to be an Integer; any other type throws ClassCastException here,
		// and a null result throws NullPointerException on the next line.
		Integer intValue = (Integer)result;
		
		if (intValue.intValue() == 0)
		{
			Window.alert("Host Group saved successfully");
		}
		// -103: the host group file already exists
		else if (intValue.intValue() == -103)
        {
           	// Only a confirmed overwrite with a registered request reissues the save; declining or
           	// an unset request ends silently.
           	bOverwrite = Window.confirm("Host group file exists, Would you like to overwrite the existing file?");
			
			if (m_Hgr != null && bOverwrite)
			{
				m_Hgr.issueRequestOverwrite();
			}
        }
        else
        {
			Window.alert("Unable to save Host Group");
		}
	}
	
	
	/**
	 * Called when an asynchronous call fails to complete normally. 
	 */
	public void onFailure(Throwable caught) 
	{
		// Transport failures show the same message as a nonzero status other than -103.
		Window.alert("Unable to save Host Group");
	}
	
	
	/**
	 * Set the request to reissue when overwriting is confirmed.
	 * @param is
	 */
	public void setRequest(IssueOverwriteRequest is) 
    {
		m_Hgr = is;
	}

}
