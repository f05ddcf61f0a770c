/*
 * Runs the Fibre Channel agent version check and agent update for a host over asynchronous RPC.
 * showPasswordDialog either prompts for credentials or issues the request at once. Each request
 * records its callback object in callback1 (version) or callback2 (update), and the response
 * handlers read those fields, so a reply is attributed to the most recently issued callback of its
 * kind. A status of -3 clears the host's security and prompts again with a warning. Other results
 * set a status code on the AgentUpdateHost and are reported to the parent AgentUpdate.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.AgentUpdate;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AgentUpdateRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.AgentUpdateHost;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.PasswordDialog;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;

import java.util.StringTokenizer;

public class FCAgentUpdateHandler implements  AgentUpdateHandler {

	private AgentUpdate m_Parent=null;
	/**
	 * Set when the server returns -3. The next dialog shows its warning label and then clears this
	 * flag.
	 */
	private boolean invalidPassword=false;
	AgentUpdateHost configHost;
	

	
	/**
	Handle to the callback object.
	*/
	AgentUpdateCallback callback1=null;	
	/**
	 * Callback object of the latest update request, read by callbackUpdateAgent and by
	 * UpdateAgentRequest.cleanUp.
	 */
	AgentUpdateCallback callback2=null;	
	
	
	//======================================================
	//======================================================
	public FCAgentUpdateHandler(AgentUpdate parent) {
		
		m_Parent = parent;
		
	}
	
	/**
	 * The body is empty, so progress messages passed here produce no output.
	 */
	public void print(String input) {
		
	}
	
	
	//======================================================
	public void showPasswordDialog(AgentUpdateCallback callbackObj, int type) {
		

		Security security;
		Host host = callbackObj.getConfigHost().getHost();
		security = host.getSecurityContext();

		AgentUpdateRequest request = callbackObj.getFcRequest();
		IssueRequest ir;
		// Type 0 builds a version request. Any other value builds an update request.
		if(type == 0) { 
			
			ir = new AgentUpdateGetAgentVersionRequest(callbackObj, callBackGetAgentVersion);
			callback1 = callbackObj;
			
		} else
		{
			ir = new UpdateAgentRequest(callbackObj, callbackUpdateAgent);
			callback2 = callbackObj;
		}
		
		if (security == null) {

			// With no security and no request yet, a password dialog is opened. With no security
			// but an existing request, the request is issued as it is.
			if (request == null) { // we are here most likely the first time
				
					request = new AgentUpdateRequest();
					callbackObj.setFcRequest(request);		
	
				
				// The dialog receives the pending request object ir and the security field of the
				// newly created request.
				PasswordDialog dlg = new PasswordDialog(
						ir,
						host,
						HBAConstants.getString("FCOE_CONNECT") + " " + HBAConstants.getString("secure_check_title"),
						false,
						request.security);

				
				if (invalidPassword) {
					dlg.getM_WarningLabel().setVisible(true);
					invalidPassword = false; // in case was set
					
				}
				
				/**
				* Popup password dialog box.
				*/
				dlg.setGlassEnabled(true);
				dlg.center();
				
			} else {

				ir.issueRequest();

			}
		} else {
			// we already have the security at this point
			if (request == null) {
				
				request = new AgentUpdateRequest();
				callbackObj.setFcRequest(request);
				
			}
			// The host's existing security context is copied into the request before issuing, so
			// no dialog is shown.
			request.security = security;
			
			ir.issueRequest();
		}

		
	}


	//======================================================
	
	/**
	* 
	* Issues the Update Agent request.
	*/
	public class UpdateAgentRequest implements IssueRequest {

		AsyncCallback<PStatus> asyncCallback = null;
		AgentUpdateCallback callbackObj;	
		
		public UpdateAgentRequest(AgentUpdateCallback callbackObj, AsyncCallback<PStatus> callbackMethod) {
			this.callbackObj = callbackObj;
			asyncCallback = callbackMethod;
		}


		
		public void issueRequest() {

			
			callback2 = callbackObj;
			AgentUpdateHost configHost = callbackObj.getConfigHost();
			
			// Marks the update in progress. callbackUpdateAgent clears this on both success and
			// failure.
			configHost.getHost().setFCAgentUpdateInProgress(true);
			print("Updating Agent for Host "+ configHost.getHostName());
			
			MainEntryPoint.getService().updateAgent(callbackObj,asyncCallback);
			

		}
		
		/**
		 * Reports cancellation to the parent using callback2, the latest update callback.
		 */
		public void cleanUp() {

			
			m_Parent.cancelAgentUpdate(callback2);
			
		}		
	}
	
	
	//======================================================
	/**
	 * 
	 * Issues the Agent Version fetching request.
	 */
	public class AgentUpdateGetAgentVersionRequest implements IssueRequest {

		AsyncCallback<PStatus> asyncCallback = null;
		AgentUpdateCallback callbackObj;
		
		public AgentUpdateGetAgentVersionRequest(AgentUpdateCallback callbackObj, AsyncCallback<PStatus> callbackMethod)
		{
			this.callbackObj = callbackObj;
			asyncCallback = callbackMethod;			
		}
		
		public void issueRequest() {

			
			callback1 = callbackObj;
			MainEntryPoint.getService().getAgentVersion(callbackObj, asyncCallback);
		}
		
		public void cleanUp() {

			
			// Reports the cancelled password prompt to the parent using callback1.
			m_Parent.onPasswordCancel(callback1);
			
		}				
	}

	
	//======================================================
	/**
	* 
	* Callback for the Agent Version fetching.
	*/
	AsyncCallback<PStatus> callBackGetAgentVersion  = new AsyncCallback<PStatus>() {

			public void onSuccess(PStatus result)
			{
				AgentUpdateHost configHost = callback1.getConfigHost();
				
				// A null result does nothing, so the parent is not notified.
				if(result != null)
				{			
					if (result.value.iStatus == 0)
					{
						
						// The status characters are lowercased and trimmed. If the text contains
						// "version", its first 8 characters (the length of "version:") are
						// dropped, so "Version:2.1.3" becomes "2.1.3".
						String verString = String.valueOf(result.value.acStatus).toLowerCase().trim();
						if(verString!= null && verString.length() != 0)
						{
	
							String temp="version:";
							String verString2;
							if (verString.indexOf("version") != -1)
								verString2 = verString.substring(temp.length());
							else
								verString2 = verString;
							configHost.setNewAgentVersion(verString2);		
										

							if (isSupportedFCAgent(
									configHost.getAgentVersion(),
									verString2)) {

								// Status 0 means the offered version is newer than the installed
								// one, and 9 means it is not. An empty version string sets -1.
								configHost.setStatus(0);
								

							} else {

								configHost.setStatus(9);
								
							}


						}else
						{
							
							configHost.setStatus(-1);
						}
						
						
						m_Parent.updateAgentVersion(callback1);

						
					}else if (result.value.iStatus == -3)
					{
						// Clearing both the security context and the request forces
						// showPasswordDialog to open the dialog again. The parent is not notified
						// in this branch.
						invalidPassword = true; 
						configHost.getHost().setSecurityContext(null);
						callback1.setFcRequest(null);
						
						showPasswordDialog(callback1,0);
						
					}else if (result.value.iStatus == -1)
					{  
						// A server status of -1 maps to host status 7. Any other nonzero status
						// maps to -1.
						configHost.setStatus(7);
						
						m_Parent.updateAgentVersion(callback1);
						
					}else
					{
						configHost.setStatus(-1);
						
						m_Parent.updateAgentVersion(callback1);
					
					}
				}
			}

			public void onFailure(Throwable caught)
			{
				caught.printStackTrace();
				
				MainEntryPoint.getService().warn("Unable to get Agent Version Request Failed",CallBackUtil.callBackTrace);

				
				// On RPC failure, the parent is notified without any status change.
				m_Parent.updateAgentVersion(callback1);

			}
		};


	//======================================================

	/**
	* Callback for the Update Agent Callback
	* 
	*/
	AsyncCallback<PStatus> callbackUpdateAgent = new AsyncCallback<PStatus>() {

		public void onFailure(Throwable caught) {

			MainEntryPoint.getService().warn("callbackUpdateAgent  Failed.",CallBackUtil.callBackTrace);

			// An RPC failure sets status 4 and clears the in-progress flag before reporting.
			callback2.getConfigHost().setStatus(4);
			callback2.getConfigHost().getHost().setFCAgentUpdateInProgress(false);

			m_Parent.setUpdateAgentStatus(callback2);
			
			
		}

		public void onSuccess(PStatus pStatus) {

			AgentUpdateHost configHost = callback2.getConfigHost();
			
			print("Agent Update Complete for Host "+ configHost.getHostName());


			
			if (pStatus != null) {				
				
				// Status 0 maps to 3, -3 re-prompts, and anything else, including a null reply,
				// maps to 4. The in-progress flag is cleared and the parent notified on every
				// path, including right after the -3 prompt.
				if (pStatus.value.iStatus == 0) {

					configHost.setStatus(3);
					
					
				}else if (pStatus.value.iStatus == -3)
				{
					invalidPassword = true; 
					configHost.getHost().setSecurityContext(null);
					callback2.setFcRequest(null);
					
					showPasswordDialog(callback2,1);
					
				}else
				{  
					configHost.setStatus(4);
					
				}

			} else {

				MainEntryPoint.getService().warn("callbackUpdateAgent. Null status returned",CallBackUtil.callBackTrace);
				
				configHost.setStatus(4);
			}
			
			configHost.getHost().setFCAgentUpdateInProgress(false);
			
			m_Parent.setUpdateAgentStatus(callback2);
			

		}
	};

	/*==============================================================
	 * 
	 * This function is to verify if the NEW version for FC agent is greater then the current data
	 * agent on the host.
	 * 
	 * */
	public static boolean isSupportedFCAgent(String currentAgentVersion, String newAgentVersion ) {
		// Splits both strings on '.', '-' and space, and compares only when the token counts
		// match. The first numeric token that differs decides the result: "2.0.1" against "2.1.0"
		// gives true at the second token. Equal versions or differing counts, such as "2.0"
		// against "2.0.1", give false. A non-numeric token makes Integer.parseInt throw
		// NumberFormatException.
		boolean isSupported= false;
		String delims = ".- ";
		
		StringTokenizer currAgentTokenzier = new StringTokenizer(currentAgentVersion, delims);
		StringTokenizer newAgentTokenzier = new StringTokenizer(newAgentVersion, delims);

		int currAgentCounter = currAgentTokenzier.countTokens();
		int newAgentCounter = newAgentTokenzier.countTokens();
		
     	if(currAgentCounter == newAgentCounter) {
			
			for(int i=0; i < currAgentCounter; i++) {
				 
				int currVersion = Integer.parseInt(currAgentTokenzier.nextToken());
				int newVersion = Integer.parseInt(newAgentTokenzier.nextToken());
				
				if(currVersion < newVersion )
					return true;
				else if(currVersion > newVersion )
					return false;
			} 
		}
     	
     	return isSupported;
	}


	/**
	 * Issues the version request directly, skipping the security and password handling in
	 * showPasswordDialog.
	 */
	public void fetchAgentVersion(AgentUpdateCallback callbackObj) {
		
		AgentUpdateGetAgentVersionRequest ir = new AgentUpdateGetAgentVersionRequest(callbackObj, callBackGetAgentVersion);
		
		ir.issueRequest();
		
	}

	
}
