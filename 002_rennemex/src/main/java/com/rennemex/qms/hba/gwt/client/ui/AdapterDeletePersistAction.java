package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureSetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNList;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * GUI class for deleting persistant bindings for an adapter.
 */
public class AdapterDeletePersistAction {

	Host m_Host = null;
	Vector m_AdapterList = null;
	Vector m_WWNEntryToDeleteList = null;
	FeatureSetRequest m_FeatureSetRequest = null;

	AdapterFeaturesTabPanel m_AdapterFeaturesTabPanel = null;
	AdapterDeletePersistAction m_AdapterDeletePersistAction = null;

	Security m_Security = null;
	boolean m_bError = false;
	WWNEntry m_WWNEntry = null;

	int m_nTotalToDelete = 0;
	int m_nTotalDeleted = 0;
	/**
	 * m_bContinue is set when a binding list arrives but is never read in this class.
	 */
	boolean m_bContinue = false;

	/**
	 * Initializes the parent panel, the data structures, and resets the state
	 * flags.
	 */
	public AdapterDeletePersistAction(AdapterFeaturesTabPanel _AdapterFeaturesTabPanel) {
		m_AdapterFeaturesTabPanel = _AdapterFeaturesTabPanel;
		m_WWNEntryToDeleteList = new Vector();
		m_Security = new Security();
		m_AdapterDeletePersistAction = this;
		m_nTotalToDelete = 0;
		m_nTotalDeleted = 0;
	}

	/**
	 * Release data structures.
	 */
	protected void finalize() throws Throwable
	{
		m_AdapterList = null;
		m_Host = null;
		m_WWNEntry = null;
		m_WWNEntryToDeleteList.removeAllElements();
		m_WWNEntryToDeleteList = null;
		m_Security = null;
		super.finalize();
	}

	final AsyncCallback callbackDeleteAdapterPersistentList = new AsyncCallback() {

		/**
		 * Counts each successful deletion and forwards a request to the
		 * post-deletion task when all of the persistent bindings are deleted.
		 */
		public void onSuccess(Object result) {
			Status status = (Status) result;

			// A null status is ignored, so it is neither counted nor reported, and the run can
			// then never reach its total.
			if (status != null) {
				if (status.iStatus == 0) // Success!
				{
					m_nTotalDeleted++;
					// Deletes complete out of order, so the post-deletion task runs only on the
					// reply that brings the count up to the total, and only if no earlier reply
					// failed. Example: three entries give a total of 3, and the third success
					// triggers it.
					if (m_nTotalToDelete == m_nTotalDeleted && m_bError ==false) 
					{
						m_AdapterFeaturesTabPanel.setSecurityContext(m_Security);
						m_AdapterFeaturesTabPanel.postDeletionTask(m_WWNEntryToDeleteList);
						//cleanup
						m_nTotalToDelete = 0;
						m_nTotalDeleted = 0;
					}
				} else {
					// Once this is set, later successes still increase the count but can no longer
					// trigger the post-deletion task for this run.
					m_bError = true;

					// What the heck happened?
					displayResult( HBAConstants.getString("delete_error"),  HBAConstants.getString("delete_adap_data_fail"));			 

					// Change the state of the top panel components
					m_AdapterFeaturesTabPanel.enablePanelControls(true);
				}
			}
		}

		/**
		 * Displays a message when we get a server side failure.
		 */
		public void onFailure(Throwable caught) {
			displayResult( HBAConstants.getString("delete_error"), "Failure error: " + HBAConstants.getString("delete_adap_data_fail"));			 

			m_bError = true;

			// Change the state of the top panel components
			m_AdapterFeaturesTabPanel.enablePanelControls(true);
		}
	};

	/**
	 * Wrapper to performAction() with the current Host context.
	 */
	public void actionPerformed() {		
		performAction(m_Host);				
	}

	final AsyncCallback callbackGetAdapterPersistentList = new AsyncCallback() {

		/**
		 * Takes the incoming list of WWN entries, builds a list of unique
		 * adapter entries and issues a delete request for each of them.
		 * Fails in the event of incorrectly formatted WWN data.
		 */
		public void onSuccess(Object result) {
			boolean bPrintError = false;

			// When no security object is set, the reply is dropped without a message and the panel
			// controls are not re-enabled.
			if (m_Security == null)
				return;

			m_bContinue = true;			
			WWNList tmpWWNList = (WWNList) result;
			Vector WWNListVector = new Vector();
			boolean bError = false;

			// Process the list... 
			if (tmpWWNList != null) 
			{ 
				// Loop thru each of the items in the WWN Entry list...
				for (WWNEntry tempWWNEntry = tmpWWNList.value; tempWWNEntry != null; tempWWNEntry = tempWWNEntry.next) 
				{
					boolean bFound = false;
					// Just a precaution, but if we already have it, then don't add it into 
					// our Vector (an adapter can have multiple bindings)
					for (int i=0;i<WWNListVector.size();i++)
					{
						String entryString = (String) WWNListVector.elementAt(i);
						String newEntryWWN = FibreAdapter.getWWNString(tempWWNEntry.acWWN);
						// This is a substring test against the whole "adapter_id ... : WWN" text,
						// so a repeated WWN is matched whatever its adapter number. One entry is
						// kept per WWN even though an adapter can have several bindings.
						if (entryString.indexOf(newEntryWWN) != -1)
						{
							bFound = true;
							break;
						}
					}

					if (bFound == false)
					{
						// Each string is parsed again below with " :" as the delimiters. It must
						// therefore split into at least four tokens: two label tokens, then the
						// adapter number, then the WWN. Changing the adapter_id or KEY_:_One text
						// can break that parse.
						String strToAdd = HBAConstants.getString("adapter_id") + 
							tempWWNEntry.iNumber
							+  HBAConstants.getString("KEY_:_One") + 
							FibreAdapter.getWWNString(tempWWNEntry.acWWN);
						WWNListVector.add(strToAdd);
					}										         		      
				}

				// Bail if the size of the list is zero
				if (WWNListVector.size() == 0)
				{                
					bError = true;
					m_AdapterFeaturesTabPanel.setFeaturesRequest();	  
				}              		        		        
			}                
			else { // Nothing is in the list, so bail
				bError = true;
				m_AdapterFeaturesTabPanel.setFeaturesRequest();	  
			}

			if (bError == false)
			{
				// Reset the error flag
				m_bError = false;	
				m_nTotalDeleted = 0;
				m_WWNEntryToDeleteList.removeAllElements();
				// The total is fixed before any delete is sent, so even a reply that arrives at
				// once is compared against the full count.
				m_nTotalToDelete = WWNListVector.size();		

				// Now process each element of the Vector List
				for (int i=0;i<WWNListVector.size();i++)
				{                				      
					String delims = " :";
					int adapterNumber = 0;
					String adapterWWNString;
					// Now process the string
					String strElement = (String) WWNListVector.elementAt(i);

					// Do another StringTokenized on this string element
					StringTokenizer tokenizer = new StringTokenizer ( strElement, delims );

					// A malformed entry stops the loop, but deletes already sent for earlier
					// entries are not recalled. With a total that can no longer be reached, the
					// post-deletion task never runs.
					if (tokenizer.countTokens() < 4)
					{						
						displayResult( HBAConstants.getString("Persistent_Settings_Error"), 
								HBAConstants.getString("No_Persistent_Adapter"));			 

						// Change the state of the top panel components
						m_AdapterFeaturesTabPanel.enablePanelControls(true);	
						return;
					}

					try {
						if ((tokenizer.hasMoreTokens()) == true)
						{
							// Skip the two leading label tokens
							tokenizer.nextToken(delims);
							if ((tokenizer.hasMoreTokens()) == true)
							{
								tokenizer.nextToken(delims);
								if ((tokenizer.hasMoreTokens()) == true)
								{
									// This is the Adapter Number
									String adapterNumberString = tokenizer.nextToken(delims);

									if (!adapterNumberString.isEmpty())
									{
										// An empty number token leaves the adapter number at 0. A
										// token that is not numeric throws and is reported through
										// the catch below.
										adapterNumber = Integer.parseInt(adapterNumberString);
									}
									// This is the WWN Number
									adapterWWNString = tokenizer.nextToken(delims);

									char[] packedWWN = FibreAdapter.getPackedWWN(adapterWWNString);

									// Also set the next item to null;
									WWNEntry entry = new WWNEntry();	
									entry.security = m_Security;
									entry.iNumber = adapterNumber;
									entry.next = null;
									GeneralUtils.ArrayCopy(packedWWN, 0, entry.acWWN, 0, packedWWN.length);
									// The request is sent before the entry is added to the delete
									// list. If the reply could run at once, the last entry would
									// be missing from the list given to postDeletionTask.
									deletePersistActionTask(entry);              						                                                                    
									
									m_WWNEntryToDeleteList.add(entry);
								}
								else {
									bPrintError = true;
								}
							} else {
								bPrintError = true;
							}
						} else {
							bPrintError = true;
						}
					} catch (Exception ex) {
						bPrintError = true;
					}
					if (bPrintError)
					{						
						displayResult( HBAConstants.getString("Persistent_Settings_Error"),  
								"Failure Error: " +
								HBAConstants.getString("No_Persistent_Adapter"));			 
						// Change the state of the top panel components
						m_AdapterFeaturesTabPanel.enablePanelControls(true);
						return;
					}
				}
			}            
		}

		/**
		 * Displays a message when the persistent binding list cannot be
		 * retrieved.
		 */
		public void onFailure(Throwable caught) {
			displayResult( HBAConstants.getString("Persistent_Settings_Error"),  
					"Failure error " +
					HBAConstants.getString("delete_adap_data_fail"));			 
			// Change the state of the top panel components
			m_AdapterFeaturesTabPanel.enablePanelControls(true);
		}
	};

	/**
	 * Requests the persistent binding list, asking for credentials first if
	 * no security context is set yet.
	 * @param host A pointer to the host context.
	 */
	public void performAction(Host host) {
		m_Host = host;

		// Builds an issue request from the first callback
		GetAdapterPersistentListIssueRequest request = new GetAdapterPersistentListIssueRequest(callbackGetAdapterPersistentList);

		// With no security context on the host, the password dialog is given the request and
		// m_Security and issues the request itself. Otherwise the host's context replaces
		// m_Security, so every delete entry carries it.
		if (m_Host.getSecurityContext() == null)
		{
			AdapterFeaturesPasswordDialog dlg = new AdapterFeaturesPasswordDialog(request, m_Host, HBAConstants.getString("secure_check_title"), true, m_Security, false);
			dlg.setGlassEnabled(true);
			dlg.center();		
			dlg.setVisible(true);			
		}
		else
		{
			// All requests assume that we have a valid security context
			m_Security = m_Host.getSecurityContext();
			request.issueRequest();		
		}
	}

	/**
	 * This class implements the issue request interface for getting a list of
	 * persistent bindings.
	 */
	public class GetAdapterPersistentListIssueRequest implements IssueRequest, RestorePanel
	{
		AsyncCallback m_Async = null;

		GetAdapterPersistentListIssueRequest(AsyncCallback async) 
		{
			m_Async = async;
		}

		/**
		 * Obtains the server side persistent binding information.
		 */
		public void issueRequest() 
		{
			MainEntryPoint.getService().GetAdapterPersistenanceList(m_Host.getHostName(), m_Async);
		}

		/**
		 * Restores the state of the GUI upon failure.
		 */
		public void cleanUp() {
			m_AdapterFeaturesTabPanel.enablePanelControls(true);
		}
	}

	/**
	 * This class implements the issue request interface for issuing a delete
	 * persistent binding request.
	 */
	public class DeleteAdapterPersistentListIssueRequest implements IssueRequest
	{
		AsyncCallback m_Async = null;

		DeleteAdapterPersistentListIssueRequest(WWNEntry entry, AsyncCallback async) 
		{
			// This writes the outer m_WWNEntry, which is shared by every instance. Only the last
			// entry built is held there, so issueRequest must run right after construction, as
			// deletePersistActionTask does.
			m_WWNEntry = entry;
			m_Async = async;
		}

		/**
		 * Issues the RPC to delete the current persistent bindings.
		 */
		public void issueRequest() 
		{
			MainEntryPoint.getService().DeleteAdapterPersistenanceList(m_Host.getHostName(), m_WWNEntry, m_Async);
		}
	}

	/**
	 * Issues a delete request for the persistent bindings of one adapter.
	 * 
	 * @param entry A pointer to a WWNEntry object containing
	 *            persistent binding information about the current adapter.
	 */
	public void deletePersistActionTask(WWNEntry entry)
	{
		if (entry == null)
			return;

		DeleteAdapterPersistentListIssueRequest request = new DeleteAdapterPersistentListIssueRequest(entry, callbackDeleteAdapterPersistentList);

		// The security is set again here so that entries passed in from elsewhere also carry the
		// current context.
		entry.security = m_Security;

		request.issueRequest();
	}

	/**
	 * Returns the security object.
	 * 
	 * @return Returns the m_Security.
	 */
	public Security getSecurity() {
		return m_Security;
	}
	
	
	/**
	 * Displays a modal message dialog.
	 * 
	 * @param msgTitle The title of the message.
	 * @param msgContent The body of the message.
	 */
	public void displayResult( String msgTitle, String msgContent )
	{			
		MessageDisplayDialog dlg = new MessageDisplayDialog(msgTitle, msgContent);
		dlg.center();		
		dlg.show();		
	}
}
