/*
 * Flashes an Ethernet adapter's option ROM in two steps. issueRequest hands the first step to the
 * tracker if there is one. issueFinalRequest either sends the request to SetEthernetOptionROMEx
 * with the reset value stamped into iReserved, or, when the request has no ROM data, answers the
 * callback directly. setParent has to run before updatePasswordList, which writes into the parent
 * dialog's password map.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerEthernetHildaFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.IssueFinalRequest;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;

public class SetHildaOptionROMExIREthernetWizard implements IssueRequest,IssueFinalRequest {
	
	public OptionROMRequest m_OptEx = null;
	public ComTrackerEthernetHildaFlashUpdate m_Tracker = null;
	private SANOptionROMWizardDialog m_Parent = null;
	AsyncCallback m_Async = null;
	Host host = null;
	int reset = 0;
	
	SetHildaOptionROMExIREthernetWizard(Host host, int reset, OptionROMRequest OptEx, ComTrackerEthernetHildaFlashUpdate tracker, AsyncCallback async) {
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
		m_OptEx.iReserved = reset;
		if(m_OptEx.OptionROMData != null) {
			
			
			
			m_OptEx.iReserved = reset;
			MainEntryPoint.getService().SetEthernetOptionROMEx(host.getHostName(), m_OptEx, m_Async);
		} else {
			// With no ROM data nothing is sent. A locally built FlashSequence holding the host
			// name characters, the request's iAdapter value and a fresh Status goes synchronously
			// to onSuccess, so the caller gets the same result type the service would return.
			FlashSequence fs = new FlashSequence();
			String host_name = host.getHostName();
			char ch[] = host_name.toCharArray();
			fs.acReserved = ch;
			fs.iReserved = m_OptEx.iAdapter;
			fs.status = new Status();
			m_Async.onSuccess(fs);
			
		}
	}
	
	public void onFailure(Throwable caught) {
		
	}
	
	/**
	 * Throws NullPointerException if setParent was never called, since m_Parent starts out null.
	 * Entries are stored under the host name followed by "nic".
	 */
	public void updatePasswordList(Host host,String pswd) {
		if(!m_Parent.m_HostPasswordHashmap.containsKey(host)) {
			m_Parent.m_HostPasswordHashmap.put(host.getHostName()+"nic",pswd);
		}
	}
	
	public void setParent(SANOptionROMWizardDialog panel) {
		m_Parent = panel;
	}
}
