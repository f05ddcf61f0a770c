package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerEthernetHildaFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerEthernetP3PFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Wizard that pushes option ROM updates to the selected adapters and reports each adapter's
 * progress in a status table keyed by WWPN, MAC address or iSCSI name.
 */
public class SANOptionROMWizardDialog extends WizardBaseVPanel {

	private FlashWizardAdapter wizardAdapter = null;
        /**
         * Hosts chosen one by one. The callback and hostDisconnected read this map only while no
         * group is selected.
         */
        Map<Host, Host> m_SelectedHostListVector = new HashMap<Host, Host>();
        /**
         * Hosts chosen through a group. It is used instead of the map above whenever the host
         * selection panel reports a group selection.
         */
        Map<Host, Host> m_SelectedHostListVector2 = new HashMap<Host, Host>();
        /**
         * Wizard adapters keyed by unique ID. The Ethernet callback looks entries up by MAC
         * address to pick the completion message.
         */
        Map<String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter>();

        private ConfigWizardHostSelectionPanel m_hostSelectionPanel = null;

	/**
	 * Status panel that collects flash results and drives the primary and secondary request lists.
	 */
	public class ConfigWizardStatusPanel extends WizardStatusBasePanel {

		/**
		 * Outstanding requests keyed as host name + "nic" + adapter number, for example "srv1nic2"
		 * for adapter 2 on host srv1.
		 */
		Map<String, IssueRequest> requestMap = new HashMap<String, IssueRequest>();

		/**
		 * Always returns a one-element vector holding the given adapter. VPD is then re-read for
		 * just that adapter.
		 */
		public Vector getUpdateVPDAdapterList(Host host, Adapter adapter) {
		
         Vector newAdapterListVector = new Vector();
                   newAdapterListVector.add(adapter);
      return newAdapterListVector;
    }
        
		/**
		 * Aborts every adapter in the given list whose flash status is 1, and removes it from that
		 * list so no further request goes out for it. Other adapters stay in the list.
		 */
		public void handleFailure(Vector<FlashWizardAdapter> AdapterList) {
                    // The iterator's remove is required here. Removing through the Vector itself
                    // while looping would throw ConcurrentModificationException.
                    Iterator<FlashWizardAdapter> itr = AdapterList.iterator();
                    while (itr.hasNext()) {
                        FlashWizardAdapter flashWizardAdapter = itr.next();
                        Adapter adapter = flashWizardAdapter.getAdapter();

                        // The table key depends on the request kind: port name for FC, MAC address
                        // for NIC. Any other kind is cast to iSCSIAdapter, so a different adapter
                        // type would throw ClassCastException.
                        if (flashWizardAdapter.isFCRequest()) {
                            int status = getFlashUpateStatus(((FibreAdapter)adapter).getPortName());

                            if (status == 1) {
                                updateStatusInTable(((FibreAdapter)adapter).getPortName(), "\n Aborting flash update! Network Failure.");
                                // Image state 3 is the value this class passes on every abort or
                                // failure path. State 2 is used only on success.
                                updateStatusImageInTable(flashWizardAdapter.getFibreAdapter().getPortName(), 3);
                                itr.remove();   //No further requests.
                            }
                        } else if(flashWizardAdapter.isNICRequest()){
                            int status = getFlashUpateStatus(((EthernetAdapter)adapter).getMACAddress());

                            if (status == 1) {
                                updateStatusInTable(((EthernetAdapter)adapter).getMACAddress(), "\n Aborting flash update!  Network Failure.");
                                updateStatusImageInTable(((EthernetAdapter)adapter).getMACAddress(), 3);
                                itr.remove();   //No further requests.
                            }
                        }else{
                            int status = getFlashUpateStatus(((iSCSIAdapter)adapter).getiSCSIName());

                            if (status == 1) {
                                updateStatusInTable(((iSCSIAdapter)adapter).getiSCSIName(), "\n Aborting flash update! Network Failure.");
                                updateStatusImageInTable(((iSCSIAdapter)adapter).getiSCSIName(), 3);
                                itr.remove();   //No further requests.
                            }
                        }
                    }
        }

        /**
         * Drops every adapter of the given host whose status is 0 or 1, and marks it aborted.
         * Adapters of other hosts, and adapters in any other status, are kept.
         */
        private void discontinueHostUpdate(Host host, Vector<FlashWizardAdapter> adapterList) {
                   // A null host or list only raises an application event. Nothing is removed in
                   // that case.
                   if ((adapterList == null)|| (host == null)){
                       MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
                   	return;
                   }
                    Iterator<FlashWizardAdapter> itr = adapterList.iterator();
                   while (itr.hasNext()) {
                       FlashWizardAdapter flashWizardAdapter = itr.next();
                       Adapter adapter = flashWizardAdapter.getAdapter();
                       Host tmpHost = adapter.getHost();
                       String wwpn_mac = flashWizardAdapter.getUniqueID();

                       // Host matching uses equals, so it depends on the adapter's host reference
                       // comparing equal to the disconnected one.
                       if (host.equals(tmpHost)) {
                           int status = getFlashUpateStatus(wwpn_mac);

                           if (status == 1 || status == 0) {
                               updateStatusInTable(wwpn_mac, "\n Aborting Flash update! Host Disconnected.");
                               updateStatusImageInTable(wwpn_mac, 3);
                               itr.remove();   //No further requests.
                           }
                       }
                   }
        }

            /**
             * Marks the host idle first, so the isRequestInProgress check below does not wait on
             * it.
             */
            @Override
        public void hostDisconnected(Host host) {
                      m_HostRequestInProgList.put(host, false);
                      // The secondary list is pruned before the test below. That way an emptied
                      // secondary list lets the panel finish at once.
                      discontinueHostUpdate(host, m_AdapterListSecondary);
                      discontinueHostUpdate(host, m_AdapterListPrimary);
                      if (!isRequestInProgress() && m_AdapterListSecondary.isEmpty()) {
                          //not waiting for any request to complete. Since the host got disconnected.
                          if (m_StatusPanel != null) {
                              m_StatusPanel.doneStatusPanel(null);
                          }
                      }
                      // The host is removed from the selection map that matches the current mode.
                      // Later Ethernet responses naming this host then find no host and raise the
                      // fatal-wizard event.
                      if(m_hostSelectionPanel.isGroupSelected){
                    	  m_SelectedHostListVector2.remove(host);
                      }else {
                    	  m_SelectedHostListVector.remove(host);
                      }
        }

            @Override
        public void issueUpdateRequest() {
                      issueFlashUpdate();
        }

          // Handles the result of an Ethernet option ROM flash request.
          final AsyncCallback callbackSetEthernetOptionROMEx= new AsyncCallback() {
	    		 @Override
	    		 public void onSuccess(Object result) { 
	    			 com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence fSequence = (com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence)result;
                                 Adapter adapter = null;
                                 Host host = null;
                                 String mac = null;
                                 String hostName = "";
	    			 if (fSequence != null){
	    				 // The responding host name is carried in acReserved. It is matched
	    				 // case-insensitively against the display name or the raw name, and the
	    				 // first hit wins.
	    				 hostName = new String(fSequence.acReserved);
                                         boolean bAdapterFound = false;
                                         Map<Host, Host> tmpVector;
                                         if (m_hostSelectionPanel.isGroupSelected) {
                                            tmpVector = m_SelectedHostListVector2;
                                         } else {
                                            tmpVector = m_SelectedHostListVector;
                                         }                                           
                                         Iterator<Host> iHost = tmpVector.keySet().iterator();
				    	 while(iHost.hasNext()){
                                         	Host hostFromVector = tmpVector.get(iHost.next());
                                         	if(hostFromVector.getHostName().equalsIgnoreCase(hostName) || hostFromVector.getRawHostName().equalsIgnoreCase(hostName))
                                         	{
                                                    host = hostFromVector;
                                                    break;
                                        	 }
				    	 }
				    	 
                                         // This return, and the one after the adapter search, also
                                         // skip clearing the in-progress flag and issuing the next
                                         // request.
                                         if (host == null) {
                                           MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
                                           return;
                                         }				    	 
			    	 
			    	 	 // The adapter is identified by the first EthernetAdapter whose adapter
			    	 	 // number equals iReserved.
			    	 	 Vector adapterList = host.getRealAdapterList();
                                         for (int i = 0; i < adapterList.size(); i++) {
                                             adapter = (Adapter) adapterList.elementAt(i);
                                             if (adapter instanceof EthernetAdapter &&
                                                (adapter.getAdapterNumber() == fSequence.iReserved)) {
                                                    bAdapterFound = true;
                                                    break;
                                             }
                                         }
                                         if (!bAdapterFound){
                                            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
                                            return;
                                         }
                                         mac= ((EthernetAdapter) adapter).getMACAddress();
				    	 updateStatusInTable(mac, "Call returned for host: "+hostName +", HBA ID: "+ Integer.toString(fSequence.iReserved));

                                         com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM= null;
                                         ComTrackerEthernetP3PFlashUpdate    p3ptracker=null;
                                         ComTrackerEthernetHildaFlashUpdate    hildaTracker=null;
                                         // This key must match the one used when the request was
                                         // stored in requestMap, or neither tracker branch runs.
                                         String requestID= host.getHostName()+"nic"+adapter.getAdapterNumber();
                                         IssueRequest ir = requestMap.get(requestID);

                                         if(ir instanceof SetP3POptionROMExIREthernetWizard){
                                            SetP3POptionROMExIREthernetWizard m_P3POptExIR_ethernet = (SetP3POptionROMExIREthernetWizard)ir;
                                            FlashUpdateOwner.debugTrace("Found P3P previous requests.");
                                            optionROM = m_P3POptExIR_ethernet.m_OptEx;
                                            p3ptracker = m_P3POptExIR_ethernet.m_Tracker;
                                         }else if(ir instanceof SetHildaOptionROMExIREthernetWizard){
                                            SetHildaOptionROMExIREthernetWizard m_HildaIR = (SetHildaOptionROMExIREthernetWizard)ir;
                                            // This trace text repeats the P3P wording, although
                                            // this branch handles the Hilda request.
                                            FlashUpdateOwner.debugTrace("Found P3P previous requests.");
                                            optionROM = m_HildaIR.m_OptEx;
                                            hildaTracker = m_HildaIR.m_Tracker;
                                         }
					    				     				    	
				    	 	if (p3ptracker != null) {
                                                    String adapterTypeString = getP3POrHelgaTypeString(adapter);
                                                    FlashUpdateOwner.debugTrace("status= " + p3ptracker.getStatus());
                                                    if (p3ptracker.getStatus() != 0) {
                                                        FlashUpdateOwner.debugTrace(adapterTypeString + " Flash sub request failed:  " + p3ptracker.getStatusString());
                                                        FlashUpdateOwner.debugTrace(adapterTypeString + " Flash pri request status:  " + fSequence.status.iStatus);
                                                    }
                                                    if (fSequence != null && fSequence.status.iStatus == 0) {
                                                        FlashUpdateOwner.debugTrace("Updated " + adapterTypeString + " Adapter FW.");
                                                        updateStatusInTable(mac, "Updated " + adapterTypeString + " Adapter FW.\n");
                                                        // The sub-request result replaces the primary
                                                        // status. A tracker failure therefore turns a
                                                        // successful flash into the failure path below.
                                                        fSequence.status.iStatus = p3ptracker.getStatus();
                                                        if (fSequence.status.iStatus == 0) {
                                                            Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);
					    				     for (int i=0; i<updateAdapterListVector.size(); i++){
                                                                         Adapter checkAdapter = (Adapter) updateAdapterListVector.elementAt(i);
                                                                         p3ptracker.issueGetVPD(checkAdapter);
                                                                     }
                                                        }
						    	    }else{
                                                        updateStatusInTable(mac, "Update " + adapterTypeString + " Adapter FW Failed. \n");
                                                        updateStatusImageInTable(mac, 3);
                                                    }
                                                } else if (hildaTracker != null) {
                                                    FlashUpdateOwner.debugTrace("status= " + hildaTracker.getStatus());

                                                    if (hildaTracker.getStatus() != 0) {
                                                        FlashUpdateOwner.debugTrace("Hilda Flash sub request failed:  " + hildaTracker.getStatusString() + ".");
                                                        FlashUpdateOwner.debugTrace("Hilda Flash pri request status:  " + fSequence.status.iStatus + ".");
                                                    }

                                                    if (fSequence.status.iStatus == 0) {
                                                        FlashUpdateOwner.debugTrace("Updated Hilda Adapter FW.");
                                                        // Same override as the P3P branch. VPD is re-read
                                                        // only when both the primary request and the
                                                        // sub-request succeeded.
                                                        fSequence.status.iStatus = hildaTracker.getStatus();
                                                        if (fSequence.status.iStatus == 0) {
                                                            FlashUpdateOwner.debugTrace("getUpdateVPDAdapterList");
                                                            Vector updateAdapterListVector = getUpdateVPDAdapterList(host, adapter);
                                                            for (int i = 0; i < updateAdapterListVector.size(); i++) {
                                                                Adapter checkAdapter = (Adapter) updateAdapterListVector.elementAt(i);
                                                                hildaTracker.issueGetVPD(checkAdapter, 20);
                                                            }
                                                        }
                                                    } else {
                                                        FlashUpdateOwner.debugTrace("Update Hilda Adapter FW Failed.");
                                                    }
					    		}               

                                        boolean bFWUpdate = false;
                                        boolean bMPIUpdate= false;
                                        boolean bBootCodeUpdate= false;
										
                                        // The image type decides which failure message is shown.
                                        // Types 1, 7 and 64 map to firmware, boot code and MPI;
                                        // any other type gets the generic message.
                                        if(optionROM!= null){
                                            if (optionROM.OptionROMData.iType == 1) {
                                                bFWUpdate = true;
                                            }else if(optionROM.OptionROMData.iType == 7){
                                                bBootCodeUpdate = true;
                                            }else if(optionROM.OptionROMData.iType == 64){
                                            	bMPIUpdate = true;
                                            }
                                        }
                                        final boolean bFWUpdateFinal = bFWUpdate;
                                        final boolean bMPIUpdateFinal= bMPIUpdate;
                                        final boolean bBootCodeUpdateFinal= bBootCodeUpdate;
					
                                        FlashWizardAdapter wizardAdapter = m_AdapterList.get(mac);
                                        // Defaults to state 3, so every non-zero status is shown
                                        // as failed.
                                        int status= 3;
                                        String message=null;
                                        if(fSequence!= null && fSequence.status!= null){
	                                        if (fSequence.status.iStatus == 0) {
	                                        	((EthernetAdapter)adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
                                                        // Only adapters flagged for reset get the plain
                                                        // completion text. All others get the NIC-specific
                                                        // text.
                                                        if(wizardAdapter!= null && wizardAdapter.isAdapterResetSet()){
                                                            message= HBAConstants.getString("Flash_update_complete");
                                                        }else{
                                                            message= HBAConstants.getString("Flash_update_complete_NIC");
                                                        }                                                        
	                                            status= 2;
	                                        } else if (fSequence.status.iStatus == -3) //invalid Login Message
	                                        {
	                                            host.setEthernetSecurityContext(null);
	                                            if(m_HostPasswordHashmap.containsKey(host.getHostName()+"nic"))
	                                                    m_HostPasswordHashmap.remove(host.getHostName()+"nic");
	                                            if (bFWUpdateFinal) {
	                                                message= HBAConstants.getString("flash_fw_save_fail_invalid_pwd");
                                                    }
	                                            else if(bMPIUpdateFinal) {
	                                            	message= HBAConstants.getString("flash_mpi_save_fail_invalid_pwd");
                                                    }
	                                            else if(bBootCodeUpdateFinal){
	                                                message= HBAConstants.getString("flash_boot_save_fail_invalid_pwd");
                                                    } 
	                                            else {
	                                                message= HBAConstants.getString("flash_save_fail_invalid_pwd");
                                                    }
	                                            skipFlashUpdate(host, "nic");
	                                        } 
	                                        else {
	                                            if (bFWUpdateFinal) {
	                                                message= HBAConstants.getString("Unable_to_update_fw");
                                                    }
	                                            else if (bMPIUpdateFinal) {
	                                                message= HBAConstants.getString("Unable_to_update_mpi");
                                                    }
	                                            else if (bBootCodeUpdateFinal) {
	                                                message= HBAConstants.getString("Unable_to_update_boot");
                                                    }
	                                            else {
	                                                message= HBAConstants.getString("Unable_to_update");
                                                    }
	                                            
	                                             // Status -2 triggers a fresh read of the flash
	                                             // sequence through the adapter's own callback.
	                                             if(fSequence.status.iStatus == -2)
                                                   {
                                                        MainEntryPoint.getService().GetEthernetFlashSequence(host.getHostName(), adapter.getAdapterNumber(), ((EthernetAdapter)adapter).callbackGetFlashSequence);
                                                    } 	                                            
	                                        }
 	                                        if(message!= null && !message.isEmpty())
	                                        	updateStatusInTable(mac, message);
                                        updateStatusImageInTable(mac, status);

                                        }
	    			 	
                                         // The host is freed before the next request is chosen.
                                         // Otherwise issueSecondaryRequest or checkComplete would
                                         // still see it as busy.
                                         m_HostRequestInProgList.put(host, false);

                                         // Secondary requests are sent one response at a time. The
                                         // panel completes only after the secondary list is empty.
                                         if (!m_AdapterListSecondary.isEmpty() ) {
                                             issueSecondaryRequest();
                                         } else {
                                             checkComplete();
                                         }
	    			 }else{
	               MainEntryPoint.getService().warn("null response", CallBackUtil.callBackTrace);
	    			 }
	    			 
 		}
	     	 @Override
	     	 public void onFailure(Throwable caught) {
        	         // A transport failure is not tied to one adapter. Both lists are therefore
        	         // pruned of every adapter still at status 1.
        	         FlashUpdateOwner.debugTrace("onFailure SetOptionROMIssueRequest failed:  " + caught.getMessage() + ".");

                         handleFailure(m_AdapterListPrimary);
                         handleFailure(m_AdapterListSecondary);

                         // Adapters not at status 1 stay queued. The panel closes only when no
                         // secondary work remains.
                         if (m_AdapterListSecondary.isEmpty()) {
                             doneStatusPanel(null);
                         } else {
                             issueSecondaryRequest();
                         }
                 }

  		};
       }
}
