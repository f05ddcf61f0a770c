/*
 * Drives an iSCSI firmware (flash) update for one HBA as a chain of asynchronous RPCs and reports
 * each step to the wizard's status panel. issueRequest picks a password, which is either the
 * security already saved on the host or the password typed into the dialog. It then marks the HBA
 * busy and asks the server to refresh sequence numbers. Every reply comes back through
 * iSCSIGwtResponse, which switches on the reply's call type and status to issue the next RPC or
 * report failure. Operation-state flags 4 and 2 on the HBA mark the flash and refresh phases and
 * are set and cleared as the chain moves on.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.HostRpcReturnStatus;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class IscsiIssueRequest implements IssueRequest, iSCSIGwtRpcResponse
{

	/**
	 * Receives every progress and result message through onFinishIscsiUpdate. Failure paths pass
	 * true with code 3, progress passes false with code 0, and the completion step at call type 31
	 * passes true with code 2.
	 */
	private SANOptionROMWizardDialog.ConfigWizardStatusPanel parent = null;
	private String m_FlashFileServerPath = null;
	private HBA m_HBA = null;
	private FlashWizardAdapter flashWizardAdapter = null;
	/**
	 * Passed unchanged to the flash RPC and read again after a successful flash to decide whether
	 * the message asks for an OS reboot.
	 */
	private boolean m_ResetCommanded = false;
	/**
	 * FC-form password structure whose acPassword is checked in issueRequest. It is the source of
	 * m_Security when the host has no saved security.
	 */
	private Security m_FCSecurity = new Security();
	/**
	 * Sent with the requests. It is replaced by the host's saved security or filled from
	 * m_FCSecurity in issueRequest.
	 */
	private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();	
	private iSCSIPasswordDialog m_PasswordDialog;

	public IscsiIssueRequest(FlashWizardAdapter flashWizardAdapter, HBA hba, boolean resetHBA, String m_FlashFileServerPath,
			SANOptionROMWizardDialog.ConfigWizardStatusPanel parent)
	{
		this.m_HBA = hba;
		this.m_FlashFileServerPath = m_FlashFileServerPath;
		this.parent = parent;
		this.flashWizardAdapter = flashWizardAdapter;
		m_ResetCommanded = resetHBA;
	}

	public void setPasswordDialog(iSCSIPasswordDialog passDlg)
	{
		m_PasswordDialog = passDlg;
	}

	// Issue request just currently handles the Password stuff before calling to initiate the update
	@Override
	public void issueRequest()
	{
		// The password counts as typed only if something is left after stripping and trimming; an
		// all-blank entry falls to the cancelled branch.
		String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();
		FullHost fHost = m_HBA.getHost().getFullHost();
		// Saved host security at index 0 takes priority over a typed password.
		if(fHost != null && fHost.isSecuritySet(0))
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "IscsiIssueRequest: Using Configured/Saved Password");
			m_Security = fHost.getSecurity();
		}
		else if(testString.length() > 0)
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "IscsiIssueRequest: User Entered Password and chose not save save for session");
			// m_PasswordDialog must already be set through setPasswordDialog, or this line throws
			// a NullPointerException.
			m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
		}
		else
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "IscsiIssueRequest: No valid Password available and cancelled input");
			// Returns before any RPC is sent and before the HBA's operation state is touched, so
			// nothing needs undoing.
			parent.onFinishIscsiUpdate(flashWizardAdapter, "Password Input Cancelled.", true, 3);
			return;
		}
		
		String hostname = m_HBA.getHost().getHostName();
		try
		{
			// State 4 marks the flash operation as in progress. The failure paths for call types
			// 19 and 38 clear it.
			m_HBA.setOperationState(4);
			setHeaderData(m_HBA);
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - " + hostname);
			// Passing this as the callback routes the reply into iSCSIGwtResponse, where the rest
			// of the chain continues.
			iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);
		}
		catch(Exception ex)
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Error IscsiIssueRequest.issueRequest.refreshSequenceNumbers(): " + ex.getMessage());
			parent.onFinishIscsiUpdate(flashWizardAdapter, "Error initiating flash update process.", true, 3);
		}
	}

	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj)
	{
		HBA thisHBA = null;

		// A null reply or HBA is only traced; the status panel gets no message in that case.
		if(thisRespObj != null && m_HBA != null)
		{
			switch(thisRespObj.getRPC_CallType())
			{
				case 19:
					if(thisRespObj.getStatus() == 0)
					{
						m_HBA.setOperationState(4);
						// Software initiators are not sent a flash command, so for them the chain
						// stops here with no further panel message.
						if(!m_HBA.is_SW_INITIATOR())
						{
							// 0 indicates that flash is being done on code
							// segment 0.
							int type = 0;
							parent.onFinishIscsiUpdate(flashWizardAdapter, "Updating Flash;", false, 0);

							// The reset choice from the wizard travels with the command; the
							// result arrives as call type 38.
							iSCSIServerAPI.getInstance().updateFlashV2Operation(m_HBA, m_FlashFileServerPath, type, m_ResetCommanded, this);
						}
						// Flash command has been issued.
					}
					else
					{
						// Clears the busy flag so the HBA is not left marked as flashing after a
						// refused sequence refresh.
						m_HBA.clearOperationState(4);
						parent.onFinishIscsiUpdate(flashWizardAdapter, "Error Communicating with selected system and unable to issue update command, \npossible command collision with another management client.\nPlease try again.", true, 3);
					}
					break;
				case 23:
				{
					int status = thisRespObj.getStatus();
					if(m_HBA != null && status == 0)
					{
						parent.onFinishIscsiUpdate(flashWizardAdapter, "Refreshing configuration;", false, 0);

						// Fetches all iSCSI data for this adapter number on the host, after the
						// panel has been told that configuration is being refreshed.
						iSCSIServerAPI.getInstance().getAllISCSIData(m_HBA.getHost().getFullHost(), m_HBA.getAdapterNumber(), this);
					}
					else
					{
						if(m_HBA != null)
						{
							// Clears state 2, the refresh flag set after a successful flash.
							m_HBA.clearOperationState(2);
						}
						parent.onFinishIscsiUpdate(flashWizardAdapter, "Error Communicating with selected system and unable to refresh configuration, \npossible command collision with another management client.\nPlease try again.", true, 3);
					}
				}
				break;
				case 31:
					// Completion step: clears the refresh flag, reports code 2, and, when data
					// came back, refreshes the tabs from the HBA found by the reply's adapter
					// number.
					m_HBA.clearOperationState(2);
					parent.onFinishIscsiUpdate(flashWizardAdapter, "Flash update Completed", true, 2);

					if(thisRespObj.getReturnObject() != null && m_HBA != null)
					{
						thisHBA = m_HBA.getHost().getFullHost().findHBA(thisRespObj.getAdapterNumber());
						m_HBA.setHBADisplayTabs(thisHBA);
					}
					break;

			// Update Flash/FW Agent Command. SubString the real return status
				case 38:
				{
					TraceClient.warn("*** iSCSIUtilitiesPanel - Returned from Updating Flash/Firmware: " + thisRespObj.getRPC_CallType());
					// Flash password keyed in wrong or flash password set,
					// since Flash request passed security check in Agent
					if(thisRespObj.getStatus() == -3 || thisRespObj.getStatus() == -4)
					{
						// Cancels the request.
						m_HBA.clearOperationState(4);

						// Flash password incorrect, global security aspects
						// related to flash updates have a strong session impact based on success/failure
						m_HBA.getHost().getFullHost().setSecurity(null);
						parent.onFinishIscsiUpdate(flashWizardAdapter, "Incorrect Password", true, 3);
					}
					else if(thisRespObj.getStatus() == 0)
					{
						// Flash stuff is done, any security interaction with
						// agent in flash update is also complete, ready for
						// sequence number refresh
						m_HBA.clearOperationState(4);
						// Swaps flag 4 for flag 2 so the HBA stays marked busy while the agent
						// configuration is refreshed.
						m_HBA.setOperationState(2);
						iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);
						
						String additionalInstructions;
						
						// For example, with m_ResetCommanded false the message always ends with
						// the reboot note. With it true and none of the Hilda or BIOS
						// reset-protect conditions holding, only a blank is appended.
						if(			(m_HBA.isHilda() && iSCSIConstants.isHildaNoFullReset())
								|| 	m_HBA.getSuperHBA().getResetProtectFCBiosRequired() || m_HBA.getSuperHBA().getResetProtectBiosRequired()
								||	!m_ResetCommanded ) 
							additionalInstructions = " OS Reboot required to activate firmware;";
						else
							additionalInstructions = " ";

						parent.onFinishIscsiUpdate(flashWizardAdapter, "FW Update Completed Successfully; " + additionalInstructions, false, 0);
					}
					else
					{
						m_HBA.clearOperationState(4);
						// The numeric reply status is wrapped in a Status object so the host's
						// generic status processing below can turn it into text.
						Status thisStatus = new Status();
						thisStatus.iStatus = thisRespObj.getStatus();
						PSequenceNumbers thisReturnObj = (PSequenceNumbers) thisRespObj.getReturnObject();
						// A failed response carries a PSequenceNumbers object, whose status text is
						// used first; a failed call carries none. The generic status lookup below is
						// the fallback.
						String specificErrorMessage = thisReturnObj == null ? "" : GeneralUtils.stripChars(new String(thisReturnObj.value.status.acStatus));
						// Fall back to the generic status text when the agent sent no message
						if(specificErrorMessage.trim().length() == 0)
						{
							HostRpcReturnStatus errorMessage = new HostRpcReturnStatus();
							m_HBA.getHost().getFullHost().getRpcHost().RPC_processStatus(thisStatus, false, errorMessage, false);
							specificErrorMessage = GeneralUtils.stripChars(errorMessage.getMessageBoxText());
						}
						parent.onFinishIscsiUpdate(flashWizardAdapter, "Flash Update Failed: " + specificErrorMessage, true, 3);
					}
				}
				break;
				case 43:
					// Requests VPD data only when the reply carries a return object. No panel
					// message is sent at this step.
					if(thisRespObj.getReturnObject() != null && m_HBA != null)
					{
						iSCSIServerAPI.getInstance().getVPDData(m_HBA.getHost().getFullHost(), m_HBA, this);
					}
					break;
				default:
					// Any call type not handled above is reported to the panel as a failure with
					// code 3 and also traced.
					parent.onFinishIscsiUpdate(flashWizardAdapter, "*** iSCSIUtilitiesPanel - UNKNOWN RPC CALL TYPE RETURNED: " + thisRespObj.getRPC_CallType(), true, 3);
					TraceClient.warn("*** iSCSIUtilitiesPanel - UNKNOWN RPC CALL TYPE RETURNED: " + thisRespObj.getRPC_CallType());
					break;
			}
		}
		else
		{
			TraceClient.warn(	"Unknown Error, Possibly Device Busy, Please Try Again. thisRespObj == null or m_HBA == null");
		}
	}

	@Override
	public void setHeaderData(HBA hba)
	{		
	}
	
	/**
	 * Keys the map by host name with "iscsi" appended, so host "srv1" is stored as "srv1iscsi". An
	 * existing entry for that key is kept and never overwritten.
	 */
	public void updatePasswordList(Host host, String password)
	{
		// Check to ensure current hostname is not already in Hash of pw.
		// If host not in hash add it.
		if(!parent.getSANOptionROMWizardDialog().m_HostPasswordHashmap.containsKey(host.getHostName() + "iscsi"))
		{
			parent.getSANOptionROMWizardDialog().m_HostPasswordHashmap.put( host.getHostName() + "iscsi", password);
		}
	}
	
	/**
	 * Marks the HBA with state 2 and requests an agent configuration refresh. The reply is handled
	 * by iSCSIGwtResponse in the same way as the refresh issued after a flash.
	 */
	public void refreshPortSettings()
	{
		if(m_HBA != null)
		{
			m_HBA.setOperationState(2);
			this.setHeaderData(m_HBA);
			iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);
		}
	}
	/**
	 * Callback whose success and failure handlers both do nothing, so results passed to it are
	 * dropped.
	 */
	AsyncCallback<Integer> callbackTrace = new AsyncCallback<Integer>()
	{
		public void onSuccess(Integer result)
		{
		}
		public void onFailure(Throwable caught)
		{
		}
	};

}
