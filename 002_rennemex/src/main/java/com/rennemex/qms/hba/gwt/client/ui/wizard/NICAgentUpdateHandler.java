/*
 * Queries and updates the Ethernet agent on hosts over GWT RPC, prompting for a password when the
 * host holds no Ethernet security context. showPasswordDialog builds the matching IssueRequest and
 * either sends it at once or hands it to a password dialog. Replies reach callBackGetAgentVersion
 * and callbackUpdateAgent, which set status codes on the AgentUpdateHost and notify the parent
 * AgentUpdate. A -3 reply clears the stored security and reopens the dialog with a warning shown.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.AgentUpdate;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.AgentUpdateRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security;
import com.rennemex.qms.hba.gwt.client.ui.AgentUpdateHost;
import com.rennemex.qms.hba.gwt.client.ui.EthernetPasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;

import java.util.Arrays;
import java.util.List;

/**
 * Handles Ethernet agent version queries and updates. callback1 tracks the version request and
 * callback2 the update; each is set to the request being issued or whose response is handled.
 */
public class NICAgentUpdateHandler implements AgentUpdateHandler
{
	private AgentUpdate m_Parent = null;
	/**
	 * Set when a reply reports -3. The next dialog opened reads it to show its warning label, and
	 * it is then reset to false.
	 */
	private boolean invalidPassword=false;
	
	AgentUpdateHost configHost;
	AgentUpdateCallback callback1 = null;
	AgentUpdateCallback callback2 = null;
	
	public static String NIC_AGENT_UPDATE_ENABLE = "agent.update.ethernet.enabled";

	public NICAgentUpdateHandler(AgentUpdate parent)
	{
		m_Parent = parent;
	}
	
	public void print(String input)
	{
	}
	
	@Override
	public void showPasswordDialog(AgentUpdateCallback callbackObj, int type)
	{
		Host host			= callbackObj.getConfigHost().getHost();
		Security security	= host.getEthernetSecurityContext();
		AgentUpdateRequest request	= callbackObj.getNicRequest();
		
		IssueRequest ir = null;
		
		// Type 0 builds a version query; any other value builds an agent update. The matching
		// shared callback field is pointed at this callback object.
		if(type == 0) // getAgentVersionRequest
		{
			ir = new AgentUpdateGetAgentVersionRequest(callbackObj, NICAgentUpdateHandler.this.callBackGetAgentVersion);
			callback1 = callbackObj;
		}
		else //UpdateAgentRequest
		{
			ir = new UpdateAgentRequest(callbackObj, NICAgentUpdateHandler.this.callbackUpdateAgent);
			callback2 = callbackObj;
		}
		
		if(security == null)
		{
			// Only when the callback object has no request yet is a new one attached and the
			// dialog shown. An existing request is sent as it is, without prompting.
			if(request == null)
			{
				request = new AgentUpdateRequest();
				callbackObj.setNicRequest(request);
				
				// The dialog is given the request to issue and the new request's security object
				// to fill.
				EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir,	host, HBAConstants.getString("EITHERNET_CONNECT") + " " + HBAConstants.getString("secure_check_title"), false, request.security);
				if(invalidPassword == true)
				{
					dlg.getM_WarningLabel().setVisible(true);
					invalidPassword=false;
				}
				
				dlg.setGlassEnabled(true);
				dlg.center();
			}
			else
			{
				ir.issueRequest();
			}
		}
		else
		{
			if(request == null)
			{
				request = new AgentUpdateRequest();
				callbackObj.setNicRequest(request);
				
			}
			// The host's stored Ethernet security context replaces whatever security the request
			// held before it is sent.
			request.security = security;
			ir.issueRequest();
		}
	}
	
	public class UpdateAgentRequest implements IssueRequest
	{
		AsyncCallback<PStatus> asyncCallback = null;
		AgentUpdateCallback callbackObj = null;
		public UpdateAgentRequest(AgentUpdateCallback callbackObj, AsyncCallback<PStatus> callbackMethod)
		{
			this.callbackObj = callbackObj;
			this.asyncCallback = callbackMethod;
		}

		public void cleanUp()
		{
			// Cancels through the shared callback2 field rather than this request's own callback
			// object.
			m_Parent.cancelAgentUpdate(callback2);
		}

		@Override
		public void issueRequest()
		{
			// Set before sending so that callbackUpdateAgent reads this host's callback object.
			callback2 = callbackObj;
			AgentUpdateHost configHost = callbackObj.getConfigHost();

			// The in-progress flag is cleared at the end of callbackUpdateAgent.onSuccess.
			configHost.getHost().setNICAgentUpdateInProgress(true);
			print("Updating Agent for Host " + configHost.getHostName());			
			MainEntryPoint.getService().updateEthernetAgent(callbackObj, new AsyncCallback<PStatus>()
			{
				public void onFailure(Throwable caught)
				{
					// Reassigning on reply points the shared field back at this request's callback
					// object, even if another request changed it while this one was pending.
					callback2 = callbackObj;
					asyncCallback.onFailure(caught);
				}

				public void onSuccess(PStatus result)
				{
					callback2 = callbackObj;
					asyncCallback.onSuccess(result);
				}
			});
		}
	}
	
	public class AgentUpdateGetAgentVersionRequest implements IssueRequest
	{
		AsyncCallback<PStatus> asyncCallback = null;
		AgentUpdateCallback callbackObj = null;
		public AgentUpdateGetAgentVersionRequest(AgentUpdateCallback callbackObj, AsyncCallback<PStatus> callbackMethod)
		{
			this.callbackObj = callbackObj;
			this.asyncCallback = callbackMethod;
		}

		public void cleanUp()
		{
			m_Parent.onPasswordCancel(callback1);
		}

		@Override
		public void issueRequest()
		{
			MainEntryPoint.getService().getEthernetAgentVersion(callbackObj, new AsyncCallback<PStatus>()
			{
				public void onFailure(Throwable caught)
				{
					callback1 = callbackObj;
					asyncCallback.onFailure(caught);
				}

				public void onSuccess(PStatus result)
				{
					callback1 = callbackObj;
					asyncCallback.onSuccess(result);
				}
			});
		}
	}
	
	AsyncCallback<PStatus> callBackGetAgentVersion = new AsyncCallback<PStatus>()
	{
		public void onSuccess(PStatus result)
		{
			// callback1 was just reset by the request wrapper, so this is the host that the reply
			// belongs to.
			AgentUpdateHost configHost = callback1.getConfigHost();
			if(result != null)
			{
				if (result.value.iStatus == 0)
				{
					String verString = GeneralUtils.stripChars(String.valueOf(result.value.acStatus));
					String verString2;
					if (verString != null && verString.length()!=0)
					{
						String temp="version:";
						// For example, "version:4.2.1" has the first eight characters, the length
						// of "version:", removed, leaving "4.2.1". A string without "version" is
						// used as it is.
						if(verString.indexOf("version") != -1)
							verString2 = verString.substring(temp.length());
						else
							verString2 = verString;
						configHost.setNewAgentVersion(verString2);
						
						// Status 0 when the offered version is newer than the installed one, 9
						// otherwise. An empty version string gives -1.
						if(isSupportedAgent(configHost.getAgentVersion(), verString2))
							configHost.setStatus(0);
						else
							configHost.setStatus(9);
						
					}
					else
					{
						configHost.setStatus(-1);
					}
					m_Parent.updateAgentVersion(callback1);
				}
				else if(result.value.iStatus == -3)
				{
					// A bad password clears the stored context and the attached request, so
					// showPasswordDialog takes its prompt branch again with the warning shown.
					invalidPassword=true;   
					configHost.getHost().setEthernetSecurityContext(null);
					callback1.setNicRequest(null);
					showPasswordDialog(callback1,0);
				}
				else if(result.value.iStatus == -1)
				{
					// An agent status of -1 maps to host status 7; any other non-zero status gives
					// -1.
					configHost.setStatus(7);
					m_Parent.updateAgentVersion(callback1);
				}
				else
				{
					configHost.setStatus(-1);
					m_Parent.updateAgentVersion(callback1);
				}
			}
		}
		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
			MainEntryPoint.getService().warn("Unable to get Agent Version Request Failed", CallBackUtil.callBackTrace);
			// On RPC failure the host status is left unchanged, but the parent is still notified
			// so it does not wait.
			m_Parent.updateAgentVersion(callback1);
		}
	};
	
	AsyncCallback<PStatus> callbackUpdateAgent = new AsyncCallback<PStatus>()
	{
		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("callbackUpdateAgent  Failed.", CallBackUtil.callBackTrace);
			callback2.getConfigHost().setStatus(4);
			m_Parent.setUpdateAgentStatus(callback2);
		}

		public void onSuccess(PStatus pStatus)
		{
			AgentUpdateHost configHost = callback2.getConfigHost();

			print("Agent Update Complete for Host " + configHost.getHostName());
			if(pStatus != null)
			{
				if (pStatus.value.iStatus == 0)
				{
					configHost.setStatus(3);
				}
				else if(pStatus.value.iStatus == -3)
				{
					invalidPassword=true;
					configHost.getHost().setEthernetSecurityContext(null);
					callback2.setNicRequest(null);
					// After reopening the dialog, execution still reaches the lines below, so the
					// in-progress flag is cleared and the parent is notified.
					showPasswordDialog(callback2,1);
					
				}
				else
				{
					configHost.setStatus(4);
				}
			}
			else
			{
				MainEntryPoint.getService().warn("callbackUpdateAgent. Null status returned", CallBackUtil.callBackTrace);
				configHost.setStatus(4);
			}
		
			configHost.getHost().setNICAgentUpdateInProgress(false);
			m_Parent.setUpdateAgentStatus(callback2);
		}
	};
	
	/**
	 * Returns true when the new agent version is newer than the current one,
	 * comparing the dot-separated numeric parts in order.
	 */
	public boolean isSupportedAgent(String currentAgentVersion, String newAgentVersion)
	{
		boolean isSupported = false;
		String delims = "\\.";
		List<String> currentAgentList = Arrays.asList(currentAgentVersion.split(delims));
		List<String> newAgentList = Arrays.asList(newAgentVersion.split(delims));
		
		// Number of elements in the two agents should be same.
		if(currentAgentList.size() == newAgentList.size())
		{
			// Compares parts left to right and stops at the first difference. For example, "4.2.1"
			// against "4.3.0" returns true at the second part because 2 < 3. Equal versions or a
			// different number of parts return false, and a non-numeric part throws
			// NumberFormatException.
			for(int i = 0; i < currentAgentList.size(); i++)
			{
				String comparator = currentAgentList.get(i);
				String compareTo = newAgentList.get(i);
				int currVersion = Integer.parseInt(comparator);
				int newVersion = Integer.parseInt(compareTo);
				if(currVersion < newVersion)
					return true;
				else if(currVersion > newVersion)
					return false;
			}
		}	
		return isSupported;
	}
	
	@Override
	public void fetchAgentVersion(AgentUpdateCallback callbackObj)
	{
		// Sends the version query directly, with no security check or dialog. callback1 is set
		// only when the reply arrives.
		AgentUpdateGetAgentVersionRequest ir = new AgentUpdateGetAgentVersionRequest(callbackObj, callBackGetAgentVersion);
		ir.issueRequest();
	}
}
