package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iLUN;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterListV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.BIOSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LUNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LinkStatusEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusList;

import java.io.Serializable;

public class RpcHost  extends ConfigurationManager implements Serializable {

	private FullHost m_FullHost = null;

	
	public void fixFlashEntry(DevDBEntry flashEntry, DevDBEntry ramEntry){
	    
	    // 65535 is the only value treated as unlinked. Any other link value makes the RAM entry
	    // overwrite the whole flash entry through copy().
	    if(ramEntry.getDDBLink() == 65535){
	        // Entry is not linked in RAM: keep the flash entry, mark it bound
	        //   and carry the alias over
	      flashEntry.setBind(true);	
	      if (ramEntry.getNodeInfo().getAlias() != null)
	    	  flashEntry.getNodeInfo().setAlias(ramEntry.getNodeInfo().getAlias());
	    }
	    else{
	      flashEntry.copy(ramEntry);
	    }
	    
	}
	
	private void processLUNLevelData(Target device, DeviceEntry tempDeviceEntry) {
	
		int index_LUN = 0;
		iLUN currentLUN = null;

		iLUN []LUNList = device.getLUNList();
		LUNEntry tempLUNEntry = tempDeviceEntry.LUNList;
		while (tempLUNEntry != null) {
		  // LUNs are matched by position in the incoming linked list. Extra entries are added as
		  // new LUNs, and existing ones are overwritten in place.
		  if (index_LUN >= LUNList.length) {
			  device.addLUN(m_Xforms.RPC_LUNEntry2LUN(tempLUNEntry));
		  } else {
		    currentLUN = LUNList[index_LUN];
			m_Xforms.RPC_LUNEntry2LUN(tempLUNEntry, currentLUN);
		  }
		  tempLUNEntry = tempLUNEntry.next;
		  index_LUN++;
		}
		  
		// LUNList is a snapshot taken before the loop, so LUNs added above are not in it. Only the
		// trailing LUNs that were not refreshed are removed.
		if (LUNList.length > index_LUN) {
			// We have LUNs we previously had, but no longer do.
			// Remove them.
			for (int ii=index_LUN; ii<LUNList.length; ii++) {
				currentLUN = LUNList[ii];
				device.removeLUN(currentLUN);
			}
		}
	}

	private void processLUNLevelDataV3(Target device, DeviceEntryV3 tempDeviceEntry) {
		
		int index_LUN = 0;
		iLUN currentLUN = null;
		
		iLUN []LUNList = device.getLUNList();
		LUNEntry tempLUNEntry = tempDeviceEntry.LUNList;
		while (tempLUNEntry != null) {
		  if (index_LUN >= LUNList.length) {
			  device.addLUN(m_Xforms.RPC_LUNEntry2LUN(tempLUNEntry));
		  } else {
		    currentLUN = LUNList[index_LUN];
			m_Xforms.RPC_LUNEntry2LUN(tempLUNEntry, currentLUN);
		  }
		  tempLUNEntry = tempLUNEntry.next;
		  index_LUN++;
		}
		  
		if (LUNList.length > index_LUN) {
			// We have LUNs we previously had, but no longer do.
			// Remove them.
			for (int ii=index_LUN; ii<LUNList.length; ii++) {
				currentLUN = LUNList[ii];
				device.removeLUN(currentLUN);
			}
		}
	}
	

	private void removeHBA(HBA hba) {
		iHost thisHost = m_FullHost.getHost();
		if (thisHost != null) {
			thisHost.removeHBA(hba);
		} else {
	  	    TraceClient.warn("NULL Host in FullHost and RpcHost found *****");
		}
	}
	
	private void setNoHBAsAvailable(boolean noHBAs) {
		iHost thisHost = m_FullHost.getHost();
		if (thisHost != null) {
			thisHost.setNoHBAsAvailable(noHBAs);
		} else {
			TraceClient.warn("NULL Host in FullHost and RpcHost found *****");
		}
	}
	
	/**
	 * Returns the host held by the FullHost of this object, or null if there is none.
	 * @return iHost
	 */
	public iHost getHost() {
	  // This stays null when there is no FullHost.
	  iHost thisHost = null;
		
	  if (m_FullHost != null) 
		  thisHost = m_FullHost.getHost();
	  
	  return (thisHost);
	}
	
	private boolean addHBA(HBA currentAdapter) {
		
	  // Check that we support this HBA in GUI construction,
	  //   otherwise do not add to this host
	   boolean wasAdded = false;
	   
	   // Software initiators and unsupported board models are never added to the host. The caller
	   // gets false back and does not process that adapter any further.
	   if (!iSCSIConstants.isHBAModelSupported(currentAdapter.getBoardModelID()) || currentAdapter.is_SW_INITIATOR()) {
		   TraceClient.traceAt(500,  "HBA Board Mode Not Supported: " + 
		   		     currentAdapter.getBoardModelID() +
		   		     " Instance:" + currentAdapter.getPortTreeName(true) + " *****");
	   } else {
		
	      // If the FullHost has no host, the adapter is not added and false is returned.
	      iHost thisHost = m_FullHost.getHost();
		  if (thisHost != null) {
			thisHost.addHBA(currentAdapter);
			wasAdded = true;
		  } else {
		    TraceClient.traceAt(500,  "NULL Host in FullHost and RpcHost found *****");
		  }
	   }
	   
	   return (wasAdded);
	}
	
	private void clearHBAList() {
		iHost thisHost = getHost();
		if (thisHost != null) {
			thisHost.clearHBAList();
		}
	}

	
	public boolean processAdapterListV4(AdapterListV4 remoteAdapterList, Object com, HostRpcReturnStatus rpcReturnStatus, boolean addAdditional) {

	  boolean rpcStatusError = true;

	  HBA currentAdapter = null;
	  

	  try {
	 
		if (rpcReturnStatus != null) {
			rpcReturnStatus.setErrorReturned(true);
		}

		if (remoteAdapterList != null && remoteAdapterList.value != null)
		{
		  AdapterEntryV4 tempAdapterEntry = remoteAdapterList.value;

		  // Because the first test already passes for any non-null status, the second clause
		  // changes nothing; a -15 status and any other non-null status both enter this branch. A
		  // null status skips all processing and leaves the result as an error.
		  if (remoteAdapterList.value.status != null || 
		      (remoteAdapterList.value.status != null && remoteAdapterList.value.status.iStatus == -15)) {

			  if (rpcReturnStatus != null) {
				  rpcReturnStatus.setErrorReturned(false);
			  }
			  rpcStatusError = false;	  
			  
			  // -15: no adapters on the host
			  boolean noHBAs = remoteAdapterList.value.status.iStatus == -15;
			  setNoHBAsAvailable(noHBAs);

			  if (noHBAs) {
				  clearHBAList();
		  		  RPC_processStatus(remoteAdapterList.value.status, true, null);
			  } else {
		  		  int index_HBA = 0;
				  HBA []hbaList = getHBAList();
				  
		          while (tempAdapterEntry != null) {
		        	  RpcDataTranforms.traceOutputAdapterEntryV4(tempAdapterEntry);
		        	  boolean validHBAInList = true;
		        	  // The incoming list is matched to the current HBA list by position, not by
		        	  // adapter number. Entry n updates hbaList[n] in place, and entries past the
		        	  // end of the list become new HBAs.
		        	  if (index_HBA >= hbaList.length) {
		        		  // This is controller we don't know about 
		        		  currentAdapter = m_Xforms.RPC_AdapterEntryV42HBA(tempAdapterEntry);
		        		  validHBAInList = addHBA(currentAdapter);
		        	  } else {
		        		  // This is a controller we are currently managing
		        		  currentAdapter = hbaList[index_HBA];
		        		  m_Xforms.RPC_AdapterEntryV42HBA(tempAdapterEntry, currentAdapter);
		        	  }
		        	  // An adapter that addHBA rejected (unsupported model or software initiator)
		        	  // does not advance index_HBA. The next entry is then matched against the
		        	  // same slot, and that slot is not counted as still present.
		        	  if (validHBAInList) {
		        	      currentAdapter.setGuiSettingsChanged(false);
		        	      currentAdapter.setTargetSettingsChanged(false);
		        	      currentAdapter.setRpcUpdateNeeded(false);
		        	      processTargetLevelDataV4(currentAdapter, tempAdapterEntry);
			              index_HBA++;
		        	  }
		  	      tempAdapterEntry = tempAdapterEntry.next;
		          }
		      
		          if (index_HBA <= 0) 
		            setNoHBAsAvailable(true);
		          
		          // Example: with 4 known HBAs and 2 valid incoming entries, index_HBA ends at 2,
		          // so hbaList[2] and hbaList[3] are removed from the host.
		          if (hbaList.length > index_HBA) {
			          // We have adapters we previously had, but no longer do.
			          // Remove them.
			          for (int ii=index_HBA; ii<hbaList.length; ii++) {
			              currentAdapter = hbaList[ii];
			              removeHBA(currentAdapter);
			          }
		          }
			  }
			  
			  // Check to see if any have become super HBAs, while we were
			  // trying to find them all
			  processSuperHBAs(m_FullHost);
			  
			  
			  // Only get this one on initial load
			  if (addAdditional) {
				// These extra queries run only when addAdditional is set, after all adapters and
				// super HBAs have been processed.
				RPC_GetiSCSIHostInfo(null);
			    RPC_getAgentConfig(null);
			  }

			  if (m_FullHost != null) {
				  // Now that all the adapters have been processed, add boot protection.
				  BootInfo.addBootCodeProtection(m_FullHost.getHost());
			  }
			  // m_FullHost is dereferenced here without the null check used just above, so it must
			  // not be null at this point.
			  FullHostRepository.getInstance().addFullHost(m_FullHost);
			  m_FullHost.setGUIRefreshNeeded();
		  }

		}
  	  } catch (Exception e) {
			TraceClient.warn("Error Encountered In FullHost.processAdapterList() - " + e.getMessage());
			e.printStackTrace();
	  }
  	  // Any error flag set on rpcReturnStatus during processing, including by nested calls, is
  	  // kept. The result can only change from false to true here, never the other way.
  	  if (rpcReturnStatus != null) {
  		rpcStatusError |= rpcReturnStatus.getErrorReturned();
  	  }
  	  if (rpcReturnStatus != null) {
  	    rpcReturnStatus.setErrorReturned(rpcStatusError);
  	  }
  	  
  	  iSCSIConstants.getInstance();

	  return rpcStatusError;
	}

	public boolean processAnAdapterV4(AdapterListV4 remoteAdapterList, Object com, HostRpcReturnStatus rpcReturnStatus) {

	  boolean rpcStatusError = true;
	  HBA currentAdapter = null;
	  

  	  if (rpcReturnStatus != null) {
  		  rpcReturnStatus.setErrorReturned(true);
  	  }
  	  
  	  if (remoteAdapterList != null && remoteAdapterList.value != null)
  	  {
  		  AdapterEntryV4 tempAdapterEntry = remoteAdapterList.value;
		  if (rpcReturnStatus != null) {
		    rpcReturnStatus.setErrorReturned(false);
		  }
		  rpcStatusError = false;	  
		  
		  // -15: no adapters on the host
		  boolean noHBAs = remoteAdapterList.value.status.iStatus == -15;
		  setNoHBAsAvailable(noHBAs);
	
		  if (noHBAs) {
			  clearHBAList();
			  RPC_processStatus(remoteAdapterList.value.status, true, null);
		  } else {
			  HBA []hbaList = getHBAList();
		      if (tempAdapterEntry != null) {
		        RpcDataTranforms.traceOutputAdapterEntryV4(tempAdapterEntry);
		        boolean hbaMatch = false;
		        // The loop does not stop at the first match. If two HBAs have the same adapter
		        // number, the last one in the list is the one updated.
		        for (int ii=0; ii<hbaList.length; ii++) {
		          if (hbaList[ii].getAdapterNumber() == tempAdapterEntry.iAdapterNumber) {
		            currentAdapter = hbaList[ii];
		            hbaMatch = true;
		          }
		        }
		        boolean validHBAInList = true;
		        if (hbaMatch) {
		        	m_Xforms.RPC_AdapterEntryV42HBA(tempAdapterEntry, currentAdapter);
		        } else {
	        		  currentAdapter = m_Xforms.RPC_AdapterEntryV42HBA(tempAdapterEntry);
	        		  validHBAInList = addHBA(currentAdapter);
	        	  }
		        
		        // Unlike the list version, setRpcUpdateNeeded(false) is called here only after the
		        // target data has been processed.
		        if (validHBAInList) {
		        	currentAdapter.setGuiSettingsChanged(false);
		        	currentAdapter.setTargetSettingsChanged(false);
		            processTargetLevelDataV4(currentAdapter, tempAdapterEntry);
		            currentAdapter.setRpcUpdateNeeded(false);
		        }
		      }
		  }
		  
		  if (m_FullHost != null) {
			  // Now that all the adapters have been processed, add boot protection.
			  BootInfo.addBootCodeProtection(m_FullHost.getHost());
		  }

		  FullHostRepository.getInstance().addFullHost(m_FullHost);
		  m_FullHost.setGUIRefreshNeeded();
  	  }
  	  
	  // This runs even when remoteAdapterList or its value is null, so processSuperHBAs must
	  // accept that state.
	  processSuperHBAs(m_FullHost);
	  if (rpcReturnStatus != null) {
		rpcStatusError |= rpcReturnStatus.getErrorReturned();
  	  }
  	  if (rpcReturnStatus != null) {
  	    rpcReturnStatus.setErrorReturned(rpcStatusError);
  	  }

	  return rpcStatusError;
	}

	/**
	 * The result is always false, whatever the transform does.
	 */
	private boolean processBootInfoData(BIOSEntry rpcBiosData, BootInfo bootInfo) {

		boolean error = false;
		RpcDataTranforms.RPC_BIOSEntry2BootInfo(rpcBiosData, bootInfo);
		return (error);
	}

	public boolean processISCSIStatsData(STATEntry rpcStatData, iSCSIStats iStats) {
		boolean error = false;
		RpcDataTranforms.RPC_STATEntry2iSCSIStats(rpcStatData, iStats);
 		return (error);
	}

	public boolean processLinkStatus(StatusList statusList, Object com) {
		boolean rpcStatusOk = false;
		int numRpcAdapters = 0;

		// Set to false for the host level object
	    m_FullHost.setHostStatusChange(false);
	    
		if (statusList != null && statusList.value != null) 
		{

		  if (statusList.value.status != null) {
				rpcStatusOk = true;
				HBA []hba = getHBAList();
				
			    StatusEntry statEntry = statusList.value;
			    StatusEntry statEntryHead = statEntry;
			    
			    if (statEntry == null) {
				  TraceClient.warn("Link Status Entry Null, Host - " + getHostName());
			    }

			    while (statEntry != null) {				
					numRpcAdapters++;
					HBA thisHba = m_FullHost.findHBA(statEntry.iAdapterNumber);
	
					if (thisHba != null ) {
	
						RpcDataTranforms.traceStatusEntry(statEntry, thisHba.getLastTimeChanged());
						// iTimeOfLastChange acts as a change stamp. When it equals the value
						// already stored, the adapter's state and link status are not touched.
						if (statEntry.iTimeOfLastChange != thisHba.getLastTimeChanged()) {
							
				            boolean hbaStateChange = thisHba.setRPCState(statEntry.iAdapterState, true);
				            thisHba.setRpcUpdateNeeded(true);
	
				            // Did the HBA state change or if in reset status the the Host changed
							if (hbaStateChange || m_FullHost.isAdapterResetOk(statEntry.iAdapterState)) {
							  m_FullHost.setHostStatusChange(true);
							}
							
							// Target link states are applied to both the RAM and the flash device
							// database entries, but only when the adapter state allows a reset.
							if (m_FullHost.isAdapterResetOk(statEntry.iAdapterState)) {		
								DevDBEntry[] deviceDDBEntry = thisHba.getDeviceDataBaseEntries();
								DevDBEntry[] flashDDBEntry = thisHba.getFlashDeviceDataBaseEntries();
	
								LinkStatusEntry targetLinkStat = statEntry.linkStatList;
								while (targetLinkStat != null) {							
									RpcDataTranforms.traceLinkStatusEntry(targetLinkStat);
									updateDDBEntryLinkStatus(targetLinkStat, deviceDDBEntry);
									updateDDBEntryLinkStatus(targetLinkStat, flashDDBEntry);
									targetLinkStat = targetLinkStat.next;
								}
							}
					 } // if (statEntry.iTimeOfLastChange != thisHba.getLastTimeChanged()) {
					 
					} else {  // if (thisHba != null ) {
						// Controller we have not seen yet...
						// This will trigger the GUI to refresh, and the additional
						// controller will be picked up and managed.
						m_FullHost.setHostStatusChange(true);
						
						// Build a stub object for the new adapter
						RpcDataTranforms.traceStatusEntry(statEntry,  0); 	

						// This adds a placeholder HBA with only its adapter number set. It is
						// marked for an RPC update so a later adapter query fills in its details.
						HBA newHBA = new HBA(statEntry.iAdapterNumber, null);
						newHBA.setAdapterNumber(statEntry.iAdapterNumber);
						newHBA.setRpcUpdateNeeded(true);
						boolean validHBAInList = addHBA(newHBA);
						TraceClient.traceAt(500,  "Link Status: More Adapters than in Model, validHBAInLis=" + validHBAInList + "\n");
				    }
					statEntry = statEntry.next;
			   } // while (statEntry != null)
	
				// Check if any controllers did not get updated and remove them
				int rpcAdapterList[] = m_FullHost.findAdapterNumbers(statEntryHead, numRpcAdapters);
				// Because of short-circuit evaluation, removeExtraHBAs is not called when a GUI
				// refresh is already pending, so extra HBAs remain until a later pass.
				boolean setGUIRefresh = m_FullHost.isGUIRefreshNeeded() || m_FullHost.removeExtraHBAs(hba, rpcAdapterList); 
				if (setGUIRefresh) {
				  m_FullHost.setGUIRefreshNeeded();
				}
				FullHostRepository.getInstance().addFullHost(m_FullHost);
	  
		    } else {  // if (statusList.value.status != null) 
		  	  m_FullHost.setHostStatusChange(true);
		    }
	    } else {  // if (statusList != null && statusList.value != null) 
		  m_FullHost.setHostStatusChange(true);
	    }

		return (rpcStatusOk);
	}

	public void updateDDBEntryLinkStatus(LinkStatusEntry targetLinkStat, DevDBEntry[] devDBEntries) {
		
		// A null or empty array is skipped without error.
		if(devDBEntries != null && devDBEntries.length > 0){   //Avoid a null pointer if there are no targets discovered
		  for (int ii=0; ii<devDBEntries.length; ii++) {

			// Entries in state 0 are never updated, even when their target ID matches.
			if (devDBEntries[ii].getState() != 0 &&
			     devDBEntries[ii].getTargetID() == targetLinkStat.wTargetID) {
				// We found a match, update status
			    devDBEntries[ii].setState(targetLinkStat.iTargetState);
			}
		  }
		}
	}

	public void stop() {
		
	}

	private int m_AgentLoggingOptions = 0;
	private int m_iSDMAPILoggingOptions = 0;
	private int m_AgentAENSupportOptions = 0;
	private int m_AgentAlarmNotifyClientOptions = 0;
	private int m_AgentSWInitiatorSupportOptions = 0;
	private String m_AgentTraceFilename = "";
	private String m_IsdmapiTraceFilename = "";
	private int m_AgentLoggingLevel = 0;
	private int m_IsdmapiLoggingLevel = 0;
	/**
	 * Log file size limits default to 2000 KB until the agent configuration sets them.
	 */
	private int m_AgentMaxLogFileSizeKB = 2000;
	private int m_MaxIsdmapiFileSizeKB = 2000;

	private RpcDataTranforms m_Xforms = null;
	
	public void setAgentLoggingOptions(int AgentLoggingOptions) {
		m_AgentLoggingOptions = AgentLoggingOptions;
	}

	public int getAgentLoggingOptions() {
		return (m_AgentLoggingOptions);
	}
	
	public void setAgentAENSupportOptions(int AgentAENSupportOptions) {
		m_AgentAENSupportOptions = AgentAENSupportOptions;
	}

	public int getAgentAENSupportOptions() {
		return (m_AgentAENSupportOptions);
	}
	
	public void setAgentAlarmNotifyClientOptions(int AgentAlarmNotifyClientOptions) {
		m_AgentAlarmNotifyClientOptions = AgentAlarmNotifyClientOptions;
	}

	public int getAgentAlarmNotifyClientOptions() {
		return (m_AgentAlarmNotifyClientOptions);
	}
	
	public void setAgentSWInitiatorSupportOptions(int AgentSWInitiatorSupportOptions) {
		m_AgentSWInitiatorSupportOptions = AgentSWInitiatorSupportOptions;
	}

	public int getAgentSWInitiatorSupportOptions() {
		return (m_AgentSWInitiatorSupportOptions);
	}
	
	public void setAgentTraceFilename(String AgentTraceFilename) {
		m_AgentTraceFilename = AgentTraceFilename;
	}

	public String getAgentTraceFilename() {
		return (m_AgentTraceFilename);
	}
	
	public void setIsdmapiTraceFilename(String IsdmapiTraceFilename) {
		m_IsdmapiTraceFilename = IsdmapiTraceFilename;
	}

	public String getIsdmapiTraceFilename() {
		return (m_IsdmapiTraceFilename);
	}
	
	public void setAgentLoggingLevel(int AgentLoggingLevel) {
		m_AgentLoggingLevel = AgentLoggingLevel;
	}

	public int getAgentLoggingLevel() {
		return (m_AgentLoggingLevel);
	}

	public void setIsdmapiLoggingLevel(int IsdmapiLoggingLevel) {
		m_IsdmapiLoggingLevel = IsdmapiLoggingLevel;
	}

	public int getIsdmapiLoggingLevel() {
		return (m_IsdmapiLoggingLevel);
	}

	public void setiSDMAPILoggingOptions(int iSDMAPILoggingOptions) {
		m_iSDMAPILoggingOptions = iSDMAPILoggingOptions;
	}

	public int getiSDMAPILoggingOptions() {
		return (m_iSDMAPILoggingOptions);
	}
	
	public void setAgentMaxLogFileSizeKB(int MaxAgentFileSizeKB) {
		m_AgentMaxLogFileSizeKB = MaxAgentFileSizeKB;
	}

	public int getAgentMaxLogFileSizeKB() {
		return (m_AgentMaxLogFileSizeKB);
	}

	public void setMaxIsdmapiFileSizeKB(int MaxIsdmapiFileSizeKB) {
		m_MaxIsdmapiFileSizeKB = MaxIsdmapiFileSizeKB;
	}

	public int getMaxIsdmapiFileSizeKB() {
		return (m_MaxIsdmapiFileSizeKB);
	}
	

	
	public boolean isGoodStatus(Status status) {
		
		boolean bGood = false;

		// A negative code or a null status is a failure. A positive code is logged as a warning
		// but still counts as good, and zero is good with no log.
		if (status == null || status.iStatus < 0) {
		  if (status != null) {
		      TraceClient.warn("Failed Com with status error code:  " + status.iStatus + 
		  	  		        " message:  " + new String(status.acStatus).trim() + ".");
		    }
		    else {
				TraceClient.warn("**** Null status object.  *****");
		    }
				
		} else {
		  if (status.iStatus > 0) {
			  TraceClient.warn("Warning Com with status error code:  " + status.iStatus + 
					           " message:  " + new String(status.acStatus).trim() + ".");
		  }
          bGood = true;
		}
		return (bGood);
		
	}

	public Security getSecurity() {
		Security returnValue = null;
		if (m_FullHost != null) {
			returnValue = m_FullHost.getSecurity();
		}
		return returnValue;
	}

	public void setSecurity(Security thisSecurity) {
		if (m_FullHost != null) {
			m_FullHost.setSecurity(thisSecurity);
		}
	}

}
