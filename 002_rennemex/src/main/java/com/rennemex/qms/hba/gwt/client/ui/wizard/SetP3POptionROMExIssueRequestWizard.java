/*
 * Fibre Channel option ROM wizard in two steps. issueRequest lets the tracker start the update
 * when one is set. issueFinalRequest always sends the request through SetOptionROMEx2 after
 * copying the adapter's reset-disabled flag into iReserved. The adapter must be a FibreAdapter,
 * and setParent must run before updatePasswordList.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerP3PFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.IssueFinalRequest;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;

public class SetP3POptionROMExIssueRequestWizard implements IssueRequest , IssueFinalRequest {
	
	
	public OptionROMRequest m_OptEx = null;
	public ComTrackerP3PFlashUpdate m_Tracker = null;
	AsyncCallback m_Async = null;
	private Host host = null;
	private Adapter adapter = null;
	private SANOptionROMWizardDialog m_Parent = null;
	
	SetP3POptionROMExIssueRequestWizard(Host h,Adapter a, OptionROMRequest OptEx, ComTrackerP3PFlashUpdate tracker, AsyncCallback async) {
		m_OptEx = OptEx;
		m_Tracker = tracker;
		m_Async = async;
		host = h;
		adapter = a;
	}
	
	public void setParent(SANOptionROMWizardDialog panel) {
		m_Parent = panel;
	}
	
	public void issueRequest() {
		if(m_Tracker!=null) {
			m_Tracker.issueOptionROMUpdate();
		}
	}
	
	public void issueFinalRequest(){
		
			// The flag is read at send time, not at construction. For any other adapter type the
			// cast throws ClassCastException before anything is sent.
			m_OptEx.iReserved = ((FibreAdapter) adapter).isResetDisabled();
			MainEntryPoint.getService().SetOptionROMEx2(host.getHostName(), m_OptEx, m_Async);
		
		
	}
	
	public void onFailure(Throwable caught) {
		
	}
	
	public void updatePasswordList(Host host,String pswd) {
		if(!m_Parent.m_HostPasswordHashmap.containsKey(host)) {
			m_Parent.m_HostPasswordHashmap.put(host.getHostName()+"fc",pswd);
		}
	}

}
