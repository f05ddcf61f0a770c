/*
 * Fibre Channel version of the two-step option ROM flash. issueRequest delegates to the tracker
 * when one is set. issueFinalRequest either sends the request through SetOptionROMEx2 or, without
 * ROM data, reports a locally built success. The adapter must be a FibreAdapter because its
 * reset-disabled flag is read through a cast, and setParent must come before updatePasswordList.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerHildaFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.IssueFinalRequest;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;

public class SetHildaOptionROMExIssueRequestWizard implements IssueRequest , IssueFinalRequest{
	
	
	public OptionROMRequest m_OptEx = null;
	public ComTrackerHildaFlashUpdate m_Tracker = null;
	AsyncCallback m_Async = null;
	private Host host = null;
	private Adapter adapter = null;
	private SANOptionROMWizardDialog m_Parent = null;
	
	SetHildaOptionROMExIssueRequestWizard(Host h,Adapter a, OptionROMRequest OptEx, ComTrackerHildaFlashUpdate tracker, AsyncCallback async) {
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
		if(m_OptEx.OptionROMData != null) {
			// The flag is read at send time, so a change made after construction is still picked
			// up. Any adapter that is not a FibreAdapter throws ClassCastException before the
			// service call.
			m_OptEx.iReserved = ((FibreAdapter) adapter).isResetDisabled();
			MainEntryPoint.getService().SetOptionROMEx2(host.getHostName(), m_OptEx, m_Async);
		} else {
			// Builds the same shape the service returns: the host name characters, the request's
			// iAdapter value and an empty Status, delivered synchronously to the callback.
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
	
	public void updatePasswordList(Host host,String pswd) {
		if(!m_Parent.m_HostPasswordHashmap.containsKey(host)) {
			// Keys end in "fc", which keeps them apart from the "nic" keys written by the Ethernet
			// wizards.
			m_Parent.m_HostPasswordHashmap.put(host.getHostName()+"fc",pswd);
		}
	}

}
