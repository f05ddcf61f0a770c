/*
 * Ethernet option ROM wizard in two steps. issueRequest starts the tracker's update if a tracker
 * exists. issueFinalRequest always sends the request through SetEthernetOptionROMEx after writing
 * the constructor's reset value into iReserved, with no check on OptionROMData, so the call goes
 * out even when it is null. setParent has to come before updatePasswordList.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerEthernetP3PFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.IssueFinalRequest;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;

public class SetP3POptionROMExIREthernetWizard implements IssueRequest,IssueFinalRequest {
	
	public OptionROMRequest m_OptEx = null;
	public ComTrackerEthernetP3PFlashUpdate m_Tracker = null;
	private SANOptionROMWizardDialog m_Parent = null;
	AsyncCallback m_Async = null;
	Host host = null;
	int reset = 0;
	
	SetP3POptionROMExIREthernetWizard(Host host, int reset, OptionROMRequest OptEx, ComTrackerEthernetP3PFlashUpdate tracker, AsyncCallback async) {
		m_OptEx = OptEx;
		m_Tracker = tracker;
		m_Async = async;
		this.host = host;
		this.reset = reset;
		
	};
	public void issueRequest() {
		if(m_Tracker!=null) {
			m_Tracker.issueOptionROMUpdate();
		}
		
	}
	
	public void issueFinalRequest(){
		// Replaces any iReserved value the caller set. The request is held by reference, so the
		// change is visible to anyone else holding it.
		m_OptEx.iReserved = reset;
		
			MainEntryPoint.getService().SetEthernetOptionROMEx(host.getHostName(), m_OptEx, m_Async);
		}
	
	
	public void onFailure(Throwable caught) {
		
	}
	
	public void updatePasswordList(Host host,String pswd) {
		if(!m_Parent.m_HostPasswordHashmap.containsKey(host)) {
			m_Parent.m_HostPasswordHashmap.put(host.getHostName()+"nic",pswd);
		}
	}
	
	public void setParent(SANOptionROMWizardDialog panel) {
		m_Parent = panel;
	}
}
