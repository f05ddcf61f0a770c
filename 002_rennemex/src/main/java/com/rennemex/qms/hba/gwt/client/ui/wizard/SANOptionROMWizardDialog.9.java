package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerHildaFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerP3PFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerSchultzFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class SANOptionROMWizardDialog extends WizardBaseVPanel {

	public class ConfigWizardStatusPanel extends WizardStatusBasePanel{		

		/**
		 * Report of one iSCSI flash step. A wrong password skips the rest of the host's iSCSI
		 * updates. When finish is true the host is freed, and then either the wizard ends or the
		 * secondary queue continues.
		 */
		public void onFinishIscsiUpdate( FlashWizardAdapter flashWizardAdapter, String descr, boolean finish,
				int status ){
			updateStatusInTable(flashWizardAdapter.getIscsiAdapter().getiSCSIName(), descr);
			if ( status != 0 )
				updateStatusImageInTable(flashWizardAdapter.getIscsiAdapter().getiSCSIName(), status);
			if(descr.equals("Incorrect Password") ){				
				Host host = flashWizardAdapter.getAdapter().getHost();
				skipFlashUpdate(host,"iscsi");
			}
			if (finish) {
				m_HostRequestInProgList.put(flashWizardAdapter.getAdapter().getHost(), false);
				// The wizard ends only when no host is busy and nothing is left in the secondary
				// list.
				if (!isRequestInProgress() && m_AdapterListSecondary.isEmpty())
					doneStatusPanel(null);
				else {
					if (!m_AdapterListSecondary.isEmpty())
						issueSecondaryRequest();
				}
			}
		}

		/**
		 * Sends the iSCSI flash directly when the host has saved security and is not set to prompt
		 * every time. Otherwise a modal password dialog is shown, and it issues the request,
		 * including on cancel.
		 */
		public void issueRequestIscsi( FlashWizardAdapter flashWizardAdapter, String password ){
			Adapter adapter = flashWizardAdapter.getAdapter();
			Host fcHost = adapter.getHost();
			HBA hba = flashWizardAdapter.getIscsiAdapter().getHBA();				
			boolean resetHBA = flashWizardAdapter.isAdapterResetSet();
			Security theFCSecurity = new Security();
			FullHost fullHost = hba.getHost().getFullHost();				
			boolean modal = true;
			boolean issueOnCancel = true;

			String uploadFilePath = (String)m_SelectedFullFileHashMap.get(flashWizardAdapter);
			MainEntryPoint.getService().warn(
					"File= " + uploadFilePath,		 						
					CallBackUtil.callBackTrace);		

			IscsiIssueRequest ir = 
				new IscsiIssueRequest(flashWizardAdapter,hba,resetHBA,uploadFilePath,this);
			MainEntryPoint.getService().warn("displaying password.", 
					CallBackUtil.callBackTrace);

			if(fullHost !=null && fullHost.isSecuritySet(0) && !fullHost.isPromptSecurityEveryTime())
				ir.issueRequest();
			else{							
				//initialize the password to be passed to be null
				TraceClient.traceAt(500,"SANOptionROMWizardDialog: Initializing Password to Null before prompting user()");
				// Clear the password buffer so the dialog starts with an empty password.
				for(int m=0;m<theFCSecurity.acPassword.length;m++){
					theFCSecurity.acPassword[m] = '\0';
				}
				iSCSIPasswordDialog passDlg = new iSCSIPasswordDialog(ir, 
						fcHost, 
						fullHost, 
						HBAConstants.getString("secure_check_title"),
						modal, 
						theFCSecurity,
						0,
						issueOnCancel,
						this);
				ir.setPasswordDialog(passDlg);
				passDlg.setGlassEnabled(true);
				passDlg.center();
			}
		}	
		
		/**
		 * In-flight FC requests keyed by host name + "fc" + adapter number. The SetOptionROMEx
		 * callback reads this map to find the tracker for each reply.
		 */
		Map<String,IssueRequest> requestMap = new HashMap();

		/**
		 * Returns "Helga" for Helga FCoE adapters and "P3P" for all others, for use in status
		 * text.
		 */
		private String getP3POrHelgaTypeString( Adapter adapter){
			String adapterTypeString = "P3P";
			boolean isHelga = AdapterUtils.instance().isHelgaFCoEHBA(adapter);
			if (isHelga)
				adapterTypeString = "Helga";
			return adapterTypeString;
		}

		/**
		 * Completion handler for a FC option ROM flash. The reply carries its own routing:
		 * acReserved holds the host name and iReserved the adapter number, so the handler can find
		 * which host and adapter it belongs to without keeping any per-call state.
		 */
		final AsyncCallback callbackSetOptionROMEx =
			new AsyncCallback() {
			public void onSuccess (Object result) {
				FlashSequence fSequence = (FlashSequence)result;				
				if (fSequence == null) {
					MainEntryPoint.instance().updateApplicationEvents("Null result SetOptionROMEx.",3);			
					return;					
				}
				Host host = null;
				// The host name is built from every element of acReserved, so any unused trailing
				// characters stay in the string and the equalsIgnoreCase match below fails.
				String hostName = new String(fSequence.acReserved);				
				Map<Host,Host> tmpVector;

				// The search must use the same map that was used to send the request. The group
				// selection fills m_SelectedHostListVector2, and any other selection fills
				// m_SelectedHostListVector.
				if(m_hostSelectionPanel.isGroupSelected){
					tmpVector = m_SelectedHostListVector2;
				}
				else{
					tmpVector = m_SelectedHostListVector;
				}  

				Iterator<Host> iHost =
					tmpVector.keySet().iterator();
				while (iHost.hasNext()) {
					Host hostFromVector =
						tmpVector.get(iHost.next());
					if (hostFromVector.getHostName().equalsIgnoreCase(hostName) ||
							hostFromVector.getRawHostName().equalsIgnoreCase(hostName)) {
						host = hostFromVector;
						break;
					}
				}
				// If the reply names a host that is not selected, nothing is cleared.
				// m_HostRequestInProgList stays true for that host, and no secondary request or
				// completion check runs.
				if (host == null) {
					MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),3);
					return;
				}
				Adapter adapter = null;
				boolean bAdapterFound = false;
				Vector adapterList = host.getRealAdapterList();
				// Only FibreAdapter entries can match. After the loop, adapter holds the last
				// element visited, so bAdapterFound decides whether it is the match.
				for (int i = 0; i < adapterList.size(); i += 1) {
					adapter = (Adapter)adapterList.elementAt(i);
					if (!(adapter instanceof FibreAdapter))
						continue;
					if (adapter.getAdapterNumber() == fSequence.iReserved) {
						bAdapterFound = true;
						break;
					}
				}
				if (!bAdapterFound) {
					MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),3);
					return;
				}
				String adapterPortName = ((FibreAdapter)adapter).getPortName();
				updateStatusInTable(adapterPortName,"Call returned for host: "  + hostName + 
						", HBA ID: " + Integer.toString(fSequence.iReserved));


				OptionROMRequest optionROM = null;
				ComTrackerSchultzFlashUpdate schultzTracker = null;			
				ComTrackerP3PFlashUpdate p3ptracker = null;
				ComTrackerHildaFlashUpdate hildaTracker = null;				

				SetOptionROMExIssueRequestWizard m_OptExIR;
				SetP3POptionROMExIssueRequestWizard m_P3POptExIR;
				SetHildaOptionROMExIssueRequestWizard m_HildaIR;
				// This key must be built the same way as the key used when the request was stored
				// in requestMap, for example "host1" + "fc" + 2 gives "host1fc2". With no entry,
				// all three trackers stay null and only the primary status counts.
				String requestID = host.getHostName()+"fc"+adapter.getAdapterNumber();
				IssueRequest ir = requestMap.get(requestID);
				if (ir instanceof SetOptionROMExIssueRequestWizard) {
					m_OptExIR = (SetOptionROMExIssueRequestWizard)ir;
					MainEntryPoint.getService().warn("Found Schultz previous requests.",											
							CallBackUtil.callBackTrace);
					optionROM = m_OptExIR.m_OptEx;
					schultzTracker = m_OptExIR.m_Tracker;					
				}
				else if (ir instanceof SetP3POptionROMExIssueRequestWizard) {
					m_P3POptExIR = (SetP3POptionROMExIssueRequestWizard)ir;
					MainEntryPoint.getService().warn("Found P3P previous requests.",											
							CallBackUtil.callBackTrace);
					optionROM = m_P3POptExIR.m_OptEx;
					p3ptracker = m_P3POptExIR.m_Tracker;
				}
				else if (ir instanceof SetHildaOptionROMExIssueRequestWizard) {
					m_HildaIR = (SetHildaOptionROMExIssueRequestWizard)ir;
					MainEntryPoint.getService().warn("Found Hilda previous requests.",											
							CallBackUtil.callBackTrace);
					optionROM = m_HildaIR.m_OptEx;
					hildaTracker = m_HildaIR.m_Tracker;					
				}					

				int status = -1;
				if ( schultzTracker != null ) {
					if (schultzTracker.getStatus() != 0) {
						updateStatusInTable(adapterPortName,"Schultz Flash sub request failed:  " +
								schultzTracker.getStatusString());
						updateStatusInTable(adapterPortName,"Schultz Flash pri request status:  " +
								Integer.toString(fSequence.status.iStatus));	
					}
					// A success from the primary call is replaced by the tracker's sub-request
					// status. The flash counts as done only when both return 0, and only then is
					// VPD requested again.
					if (fSequence.status.iStatus == 0) {						
						fSequence.status.iStatus = schultzTracker.getStatus();						
						if (fSequence.status.iStatus == 0) {
							Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);								
							/* issue future call back to get Vital Product Data */						
							for (int i = 0; i < updateAdapterListVector.size(); i += 1) {
								Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
								schultzTracker.issueGetVPD(checkAdapter,20,
										44);
							}
						}
					} else { 
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),
						"Update Schultz Adapter FC Boot Code and/or FW Failed!");
						updateStatusImageInTable(((FibreAdapter)adapter).getPortName(), 3);

					}
				}
				else if (p3ptracker != null) {					
					String adapterTypeString = getP3POrHelgaTypeString( adapter );
					
					if (p3ptracker.getStatus() != 0) {
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),adapterTypeString + " Flash sub request failed:  " +
								p3ptracker.getStatusString());
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),adapterTypeString + " Flash pri request status:  " +
								fSequence.status.iStatus);	
					}					
					if (fSequence.status.iStatus == 0) {
						
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),"Updated " + adapterTypeString + " Adapter FW.");
						fSequence.status.iStatus = p3ptracker.getStatus();
						
						if (fSequence.status.iStatus == 0) {
							Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);								
							/* issue future call back to get Vital Product Data */						
							for (int i = 0; i < updateAdapterListVector.size(); i += 1) {
								Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
								p3ptracker.issueGetVPD(checkAdapter);
							}
						}
					} else { 
						updateStatusInTable(((FibreAdapter)adapter).getPortName(),"Update " + adapterTypeString + " Adapter FW Failed!");
						updateStatusImageInTable(((FibreAdapter)adapter).getPortName(), 3);						
					}					
				}
				else if (hildaTracker != null) {					
					if (hildaTracker.getStatus() != 0) {
						FlashUpdateOwner.debugTrace("Hilda Flash sub request failed:  "
										+ hildaTracker.getStatusString() + ".");
						FlashUpdateOwner.debugTrace("Hilda Flash pri request status:  "
										+ fSequence.status.iStatus + ".");
					}
					if (fSequence.status.iStatus == 0) {
						FlashUpdateOwner.debugTrace("Updated Hilda Adapter FW.");
						fSequence.status.iStatus = hildaTracker.getStatus();
						if (fSequence.status.iStatus == 0) {
							Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);								
							/* issue future call back to get Vital Product Data */						
							for (int i = 0; i < updateAdapterListVector.size(); i += 1) {
								Adapter checkAdapter = (Adapter)updateAdapterListVector.elementAt(i);
								hildaTracker.issueGetVPD(checkAdapter, 20);
							}
						}
					} else { 
						FlashUpdateOwner.debugTrace("Update Hilda Adapter FW Failed.");
					}					
				}	/* Hilda Checks */

				boolean bFWUpdate = false;
				boolean bMPIUpdate = false;
				boolean bBootCodeUpdate = false;

				// iType 1 means firmware, 7 means boot code and 64 means MPI. Any other value, or
				// no option ROM, leaves all three flags false and the generic messages are used.
				if (optionROM != null && optionROM.OptionROMData != null) {
					if (optionROM.OptionROMData.iType == 1) {
						bFWUpdate = true;
					} else if (optionROM.OptionROMData.iType == 7) {
						bBootCodeUpdate = true;
					}  else if (optionROM.OptionROMData.iType == 64) { // 0x40
						bMPIUpdate = true;
					} 
				}

				boolean bFWUpdateFinal	 = bFWUpdate;
				boolean bMPIUpdateFinal	 = bMPIUpdate;
				boolean bBootCodeUpdateFinal = bBootCodeUpdate;

				String message = HBAConstants.getString("Flash_update_complete");
				// 2 = complete icon, 3 = error icon
				status = 3;

				String portName = ((FibreAdapter)adapter).getPortName();				
				if (fSequence != null && fSequence.status != null) {
					if (fSequence.status.iStatus == 0) {

						// A sequence number of 0 leaves the adapter's stored sequence number
						// unchanged.
						if (fSequence.iSequenceNumber != 0) {
							((FibreAdapter)adapter).setFlashSequenceNumber(
									fSequence.iSequenceNumber);
						}

						AdapterSubSystemID adapterSubSystemID =
							m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());

						// Only subsystem IDs for 4G, 8G, 16G or Helga FCoE get the type-specific
						// success text. Others keep the generic "Flash_update_complete" message.
						if (adapterSubSystemID != null 
								&& (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() 
										|| adapterSubSystemID.isHelgaFCoEHBA()) )
						{

							if (bFWUpdateFinal) {
								// isResetDisabled() returns 0 when reset is allowed. A nonzero
								// value selects the message asking for a reboot.
								if (((FibreAdapter)adapter).isResetDisabled() == 0) {
									status = 2;
									message = HBAConstants.getString("Flash_fw_update_complete_4G");
								} else {
									status = 2;
									message = HBAConstants.getString("Flash_fw_update_complete_Reboot");
								}
							} else if (bMPIUpdateFinal) {
								status = 2;
								message = HBAConstants.getString("Flash_mpi_update_complete");
							} else if (bBootCodeUpdateFinal) {
								status = 2;
								message = HBAConstants.getString("Flash_boot_update_complete_4G");
							} else {
								if (((FibreAdapter)adapter).isResetDisabled() == 0) {
									status = 2;
									message = HBAConstants.getString("Flash_fw_update_complete_4G");
								} else {
									status = 2;
									message = HBAConstants.getString("Flash_fw_update_complete_Reboot");
								}
							}
						} else {
							status = 2;
						}
					}
					else {	
						// -3 means the password was rejected. The cached security context and the
						// host's "fc" password are dropped so the next attempt prompts again, and
						// the host's remaining FC updates are skipped.
						if (fSequence.status.iStatus == -3) {
							host.setSecurityContext(null);
							if (m_HostPasswordHashmap.containsKey(host.getHostName()+"fc"))
								m_HostPasswordHashmap.remove(host.getHostName()+"fc");
							if (bFWUpdateFinal) {
								message = HBAConstants.getString("flash_fw_save_fail_invalid_pwd");
							} else if (bMPIUpdateFinal) {
								message = HBAConstants.getString("flash_mpi_save_fail_invalid_pwd");
							} else if (bBootCodeUpdateFinal) {
								message = HBAConstants.getString("flash_boot_save_fail_invalid_pwd");
							} else {
								message = HBAConstants.getString("flash_save_fail_invalid_pwd");
							}
							skipFlashUpdate(host,"fc");
						} else {
							if (bFWUpdateFinal) 
								message = HBAConstants.getString("Unable_to_update_fw");
							else if (bMPIUpdateFinal) 
								message = HBAConstants.getString("Unable_to_update_mpi");
							else if (bBootCodeUpdateFinal) 
								message = HBAConstants.getString("Unable_to_update_boot");
							else 
								message = HBAConstants.getString("Unable_to_update");							
						}
						// On -2 the adapter's flash sequence is fetched again through the
						// adapter's own callback.
						if (fSequence.status.iStatus == -2) {
							MainEntryPoint.getService().GetFlashSequence( host.getHostName(),
									new Integer(adapter.getAdapterNumber()),
									((FibreAdapter)adapter).callbackGetFlashSequence);
						}
						status = 3;
					}

					if(message != null && !message.isEmpty())
						updateStatusInTable(portName,message);					
					
					updateStatusImageInTable(portName,status);
				}				
				// The host must be marked idle before the next step runs, because checkComplete
				// and the secondary queue both depend on this flag.
				m_HostRequestInProgList.put(host, false);
				if (!m_AdapterListSecondary.isEmpty()) 
					issueSecondaryRequest();	
				else
					checkComplete();
			}
			// A transport failure cannot be tied to one adapter, so every adapter still in the
			// primary and secondary lists is marked failed.
			public void onFailure (Throwable caught) {
				MainEntryPoint.instance().updateApplicationEvents("onFailure SetOptionROMIssueRequest failed:  " +
						caught.getMessage()+".",3);
				handleFailure(m_AdapterListPrimary);
				handleFailure(m_AdapterListSecondary);
				if (m_AdapterListSecondary.isEmpty())
					checkComplete();
				else
					issueSecondaryRequest();
			}
		};
	}

	/**
	 * Selected hosts for a normal selection. The map is keyed by the host and holds the same host
	 * as its value.
	 */
	Map<Host,Host> m_SelectedHostListVector = new HashMap();	
	/**
	 * Selected hosts used when a group is selected in the host panel.
	 */
	Map<Host,Host> m_SelectedHostListVector2 = new HashMap();	
	private Map<FlashWizardAdapter, String> m_SelectedFullFileHashMap = new HashMap();
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	private ConfigWizardHostSelectionPanel m_hostSelectionPanel = null;
}
