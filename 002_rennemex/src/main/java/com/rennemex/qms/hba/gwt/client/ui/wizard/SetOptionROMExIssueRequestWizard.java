/*
 * Fibre Channel option ROM wizard whose path depends on whether a tracker was supplied. With a
 * tracker, issueRequest lets the tracker drive the update and issueFinalRequest sends through
 * SetOptionROMEx2 with the adapter's reset-disabled flag. Without one, both methods send the
 * request unchanged through SetOptionROMEx, and the ROM data is never checked.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerSchultzFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.IssueFinalRequest;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;

public class SetOptionROMExIssueRequestWizard implements IssueRequest , IssueFinalRequest{
	
	
	public OptionROMRequest m_OptEx = null;
	public ComTrackerSchultzFlashUpdate m_Tracker = null;
	AsyncCallback m_Async = null;
	private Host host = null;
	private Adapter adapter = null;
	private SANOptionROMWizardDialog m_Parent = null;
	
	SetOptionROMExIssueRequestWizard(Host h,Adapter a, OptionROMRequest OptEx, ComTrackerSchultzFlashUpdate tracker, AsyncCallback async) {
		m_OptEx = OptEx;
		m_Tracker = tracker;
		m_Async = async;
		host = h;
		adapter = a;
	}
	
	public void setParent(SANOptionROMWizardDialog panel) {
		m_Parent = panel;
	}
	
	/**
	 * Without a tracker the request goes straight to the service. Calling issueRequest and then
	 * issueFinalRequest therefore sends it twice with the same callback.
	 */
	public void issueRequest() {
		if(m_Tracker!=null) {
			m_Tracker.issueOptionROMUpdate();
		} else {
			MainEntryPoint.getService().SetOptionROMEx(host.getHostName(), m_OptEx, m_Async);
		}
	}
	
	public void issueFinalRequest(){
		if(m_Tracker!=null) {
			// Only this tracker path writes iReserved; the direct path leaves the value the
			// request already holds. A non-Fibre adapter makes the cast throw.
			m_OptEx.iReserved = ((FibreAdapter) adapter).isResetDisabled();
			MainEntryPoint.getService().SetOptionROMEx2(host.getHostName(), m_OptEx, m_Async);
		} else {
			MainEntryPoint.getService().SetOptionROMEx(host.getHostName(), m_OptEx, m_Async);
		}
		
	}
	
	public void onFailure(Throwable caught) {
		
	}
	
	public void updatePasswordList(Host host,String pswd) {
		
		if(!m_Parent.m_HostPasswordHashmap.containsKey(host)) {
			m_Parent.m_HostPasswordHashmap.put(host.getHostName()+"fc",pswd);
		}
	}
	

}
