package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SCSIInqInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SuperHBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.VPDInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.CHAPEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LogData;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtended;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PVPDEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtended;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.VPDEntry;

import java.io.Serializable;

public class RpcHost extends ConfigurationManager implements Serializable {

  private FullHost m_FullHost = null;
  private RpcDataTranforms m_Xforms = null;
	

/**
 * Copies a firmware log into a 3000-slot long array and hands it to the HBA log named by iLogType
 * (0 connect errors, 1 ARP, 2 destination cache, 3 neighbor cache, 4 router list, 5 prefix list).
 * Returns true only when logData is null; any other iLogType is traced and then dropped.
 */
public boolean processLogData(HBA hba, LogData logData) {
	boolean errorReturn = false;
	
	// Fixed at 3000 entries, so iLogSize must not exceed 3000 or the copy loop throws
	// ArrayIndexOutOfBoundsException.
	long[] logEntryData = new long[3000];
	
	StringBuffer inputData = new StringBuffer();
	StringBuffer maskedData = new StringBuffer();

	
	if(logData == null) {
		errorReturn = true;
		return errorReturn;
	}
	
	TraceClient.traceAt(500, "RPC Log data Received, Number Entries=" + logData.iLogSize + 
				", Log Data Type=" + logData.iLogType);
	
	// Convert the received entries and trace them in groups of eleven.
	for(int ii=0; ii< logData.iLogSize; ii++) {

		// Each raw value goes through uint2Long so it is stored as a long rather than the signed
		// value it arrives as.
		logEntryData[ii] = RpcDataTranforms.uint2Long(logData.data[ii]);
		
		// Index 0 also hits this branch, so the first trace pair prints empty buffers; after that
		// each line holds entries ii-11 through ii-1, e.g. the trace at ii=11 shows entries 0 to
		// 10.
		if(ii % 11 == 0) {
			TraceClient.traceAt(500, "Input Conn Error:  " +ii +" - "+inputData);
			TraceClient.traceAt(500, "Masked Conn Error: " +ii +" - " +maskedData);

			// The buffers are reset before the current entry is appended, so entry ii opens the
			// next group instead of closing this one.
			inputData.setLength(0);
			maskedData.setLength(0);
			
			inputData.append(logData.data[ii] + ", ");
			maskedData.append(logData.data[ii] + ", ");
		}
		else {
			inputData.append(logData.data[ii] + ", ");
			maskedData.append(logData.data[ii] + ", ");
		}

	}
	
	// Print last set if text...
	TraceClient.traceAt(500, "Input Conn Error Remainder: "+inputData);
	// Flushes the last partial group, which the loop never prints; with zero entries both
	// remainder lines are empty.
	TraceClient.traceAt(500, "Masked Conn Error Remainder: "+maskedData);
	
	// The full 3000-slot array is passed along with iLogSize, so receivers must read only the
	// first iLogSize slots.
	if(logData.iLogType == 0) {
		hba.getConnectErrorLog().setConnectErrorLogEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 1) {
		hba.getARPLog().setARPLogEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 2) {
		hba.getDestinationCache().setDestinationCacheEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 3) {
		hba.getNeighborCache().setNeighborCacheEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 4) {
		hba.getRouterList().setRouterListEntries(logData.iLogSize, logEntryData);
	}
	else if(logData.iLogType == 5) {
		hba.getPrefixList().setPrefixListEntries(logData.iLogSize, logEntryData);
	}

	return errorReturn;
}

/**
 * Returns true on failure and leaves the same flag in rpcReturnStatus; vpdData is filled only when
 * both the holder and its value are non-null. rpcReturnStatus must be non-null, because it is used
 * before any check.
 */
public boolean processVPD(PVPDEntry remoteVPDEntry, VPDInfo vpdData, Object com1, 
		HostRpcReturnStatus rpcReturnStatus) {
	boolean rpcStatusError = true;
	String comRequestInfo = "";
	
	try {	
		// The status is marked failed up front so that an exception thrown anywhere below leaves
		// it reporting an error.
		rpcReturnStatus.setErrorReturned(true);
		rpcReturnStatus.setMessageBoxText("Unknown RPC Com Error, Null Status Returned! \n");
		
		if(remoteVPDEntry != null && remoteVPDEntry.value != null) {
			VPDEntry tempVPDEntry = remoteVPDEntry.value;
			
			// Process the VPD Entry!
			rpcReturnStatus.setErrorReturned(false);
        	rpcStatusError = false;
			m_Xforms.RPC_VPDEntry2VPDInfo(tempVPDEntry, vpdData);
		} else {
			if(com1 != null) {
    			// Integer.toString(0) gives "0", so the warning shows 0 whenever com1 is set and
    			// an empty id otherwise.
    			comRequestInfo = Integer.toString(0);
			}

			TraceClient.warn("Com request " + comRequestInfo +
				" Failed with no data returned.");
		}
		
    } catch(Exception e) {
		TraceClient.warn("Error Encountered In RpcHost.processVPD() - " + e.getMessage());
		e.printStackTrace();
    }
	
	// Merges the local flag with the stored one so both report the same outcome; success needs
	// both to be false.
	rpcStatusError |= rpcReturnStatus.getErrorReturned();
	rpcReturnStatus.setErrorReturned(rpcStatusError);
	
	return rpcStatusError;
}

/**
 * Same contract as processVPD, for extended statistics written into statsData.
 */
public boolean processExtendedStats(PSTATEntryExtended remoteStatEntry, iSCSIStats statsData, Object com1, 
		HostRpcReturnStatus rpcReturnStatus) {
	boolean rpcStatusError = true;
	String comRequestInfo = "";
	
	try {	
		rpcReturnStatus.setErrorReturned(true);
		rpcReturnStatus.setMessageBoxText("Unknown RPC Com Error, Null Status Returned! \n");
		
		if(remoteStatEntry != null && remoteStatEntry.value != null) {
			STATEntryExtended tempStatEntry = remoteStatEntry.value;
			
			// Process the Stat Entry!
			rpcReturnStatus.setErrorReturned(false);
        	rpcStatusError = false;
			RpcDataTranforms.RPC_STATEntryExtended2iSCSIStats(tempStatEntry, statsData);
		} else {
			if(com1 != null) {
    			comRequestInfo = Integer.toString(0);
			}

			TraceClient.warn("Com request " + comRequestInfo +
				" Failed with no data returned.");
		}
		
    } catch(Exception e) {
		TraceClient.warn("Error Encountered In RpcHost.processVPD() - " + e.getMessage());
		e.printStackTrace();
    }
	
	rpcStatusError |= rpcReturnStatus.getErrorReturned();
	rpcReturnStatus.setErrorReturned(rpcStatusError);
	
	return rpcStatusError;
}

/**
 * Same contract as processExtendedStats, except rpcReturnStatus may be null; the return value then
 * carries the only result.
 */
public boolean processExtendedStatsV3(PSTATEntryExtendedV3 remoteStatEntry, iSCSIStats statsData, Object com1, 
		HostRpcReturnStatus rpcReturnStatus) {
	boolean rpcStatusError = true;
	String comRequestInfo = "";
	
	try {	
		if(rpcReturnStatus != null) {		
			rpcReturnStatus.setErrorReturned(true);
			rpcReturnStatus.setMessageBoxText("Unknown RPC Com Error, Null Status Returned! \n");
		}
		
		if(remoteStatEntry != null && remoteStatEntry.value != null) {
			STATEntryExtendedV3 tempStatEntry = remoteStatEntry.value;
			
			// Process the Stat Entry!
			if(rpcReturnStatus != null) {
				rpcReturnStatus.setErrorReturned(false);
			}

        	rpcStatusError = false;
			RpcDataTranforms.RPC_STATEntryExtendedV32iSCSIStats(tempStatEntry, statsData);
		} else {
			if(com1 != null) {
    			comRequestInfo = Integer.toString(0);
			}

			TraceClient.warn("Com request " + comRequestInfo +
				" Failed with no data returned.");
		}
		
    } catch(Exception e) {
		TraceClient.warn("Error Encountered In RpcHost.processVPD() - " + e.getMessage());
		e.printStackTrace();
    }
	
	if(rpcReturnStatus != null) {
		rpcStatusError |= rpcReturnStatus.getErrorReturned();
		rpcReturnStatus.setErrorReturned(rpcStatusError);
	}
	
	return rpcStatusError;
}

/**
 * Rebuilds the host's SuperHBA groups, joining ports that have the same serial number. Each group
 * gets the next superHBAInstance, and its ports are numbered 0, 1, 2 in the order they are met.
 */
public void processSuperHBAs(FullHost fhost) {
	SuperHBA[] superHBAs = null;
	int superCount = 0;
	// Never set to true here, so the model check below always applies.
	boolean is_ProtoHost = false;
	
	iHost host = fhost.getHost();
	
	HBA[] allHBAPorts = host.getHBAList();
	
	int superHBAInstance = 0;
	int portInstanceID = 0;
	boolean multiPort;
	
	// The old groups are cleared first so that running this again does not add duplicates.
	host.clearSuperHBAList();
	
	for(int i=0; i<allHBAPorts.length; i++) {
		// Super HBA is only for CNAs, Not Software Initiator Adapters, or Unknown Models!
		if(!is_ProtoHost &&
			(iSCSIConstants.isHBAModelSupported(allHBAPorts[i].getBoardModelID()) == false &&
			 allHBAPorts[i].is_SW_INITIATOR() == false)) {
			continue;
		}
		
		// Ignore Software Initiator entries for Super HBA processing.....
		if(allHBAPorts[i].is_SW_INITIATOR()) {
			// Software initiator ports get no SuperHBA and no port instance.
			continue;
		}
		
		if(superHBAs != null) {
			multiPort = false;
		
			// Find super HBA
			for(int j=superCount-1; j >= 0; j--) {
				if(allHBAPorts[i].getSerialNumberStr().equals(superHBAs[j].getSerialNumberStr())) {
					// It is a multichannel adapter! Add it in!
					superHBAs[j].addHBA(allHBAPorts[i]);
					// portInstanceID counts on from the last group created, so ports numbered this
					// way are correct only when ports with the same serial number follow each
					// other. Interleaved ports continue another card's count.
					allHBAPorts[i].setPortInstance(portInstanceID++);
					multiPort = true;
					break;
				}
			}
			
			if(multiPort == false) {	
				// Did not find so add new HBA.
				portInstanceID = 0;
				superHBAs[superCount] = new SuperHBA(host, allHBAPorts[i], superHBAInstance++);
				allHBAPorts[i].setSuperHBA(superHBAs[superCount]);
				allHBAPorts[i].setPortInstance(portInstanceID++);
				superCount++;
			}
		}
		else {
			portInstanceID = 0;
			// Sized to the full port count, the most groups possible, since each port makes at
			// most one new group.
			superHBAs = new SuperHBA[allHBAPorts.length];
			superHBAs[superCount] = new SuperHBA(host, allHBAPorts[i], superHBAInstance++);
			allHBAPorts[i].setSuperHBA(superHBAs[superCount]);
			allHBAPorts[i].setPortInstance(portInstanceID++);
			superCount++;
		}
	}
}

/**
 * Universal routine to decode Target Level Data!
 * @param currentAdapter
 * @param tempAdapterEntry
 */
private void processTargetLevelDataV4(HBA currentAdapter, AdapterEntryV4 tempAdapterEntry) {
	int iCurrentTargetID = 0;
	
	DeviceEntryV3 tempDeviceEntry = tempAdapterEntry.OperationalDeviceList;
	DeviceEntryV3 tempDeviceEntryStored = tempAdapterEntry.StoredDeviceList;
	
	Target device; // Use pointer so we can just point at the one to edit below!
	DevDBEntry deviceDDBEntry = null;
	
	DevDBEntry flashDDBEntry;
	
	int index_Target = 0;
    int index_StoredDev = 0;
    int index_OperDev = 0;
	
	// These arrays are snapshots taken before the loop; addTarget and the other add calls change
	// the adapter, not these arrays, so the index limits stay fixed.
	Target[] targetList = currentAdapter.getTargetList();
	DevDBEntry[] devStoredList = currentAdapter.getFlashDeviceDataBaseEntries();
	DevDBEntry[] devOperList = currentAdapter.getDeviceDataBaseEntries();
	
	// Make sure removed lists are clear.
	currentAdapter.clearPriorRemovedDataBaseEntries();
	currentAdapter.clearRemovedChapEntries();
	currentAdapter.clearInProcessAddedEntries();
	currentAdapter.clearInProcessRemovedEntries();
	// The card-flash list is emptied and then refilled below, so only entries seen in this pass
	// remain.
	currentAdapter.clearCardFlashDeviceDataBaseEntries();
	
	while(tempDeviceEntry != null) {
			// Store Stuff from host here!!!!
			if(index_Target >= targetList.length) {
				device = m_Xforms.RPC_DeviceEntryV32Target(tempDeviceEntry);
				currentAdapter.addTarget(device);
			}
			else {
				device = targetList[index_Target];
				m_Xforms.RPC_DeviceEntryV32Target(tempDeviceEntry, device);
			}
			
			// Set the DDB Data.
			if(tempDeviceEntry != null) {
				if(index_OperDev >= devOperList.length) {
					deviceDDBEntry = m_Xforms.RPC_DeviceEntryV32DevDBEntry(tempDeviceEntry);
					deviceDDBEntry.setHBA(currentAdapter);
					currentAdapter.addDeviceDataBaseEntry(deviceDDBEntry);
				}
				else {
					deviceDDBEntry = devOperList[index_OperDev];
					m_Xforms.RPC_DeviceEntryV32DevDBEntry(tempDeviceEntry, deviceDDBEntry);
				}
			}
			
			// Set Flash Data
			if(tempDeviceEntryStored != null) {
				if(index_StoredDev >= devStoredList.length) {
					flashDDBEntry = m_Xforms.RPC_DeviceEntryV32DevDBEntry(tempDeviceEntryStored);
					// Matches each stored entry to the operational entry at the same position.
					// This assumes the stored and operational lists share an order.
					fixFlashEntry(flashDDBEntry, deviceDDBEntry);
					currentAdapter.addFlashDeviceDataBaseEntry(flashDDBEntry);
					
					// Keeps RAM-only entries out of the card-flash list, unless the firmware's
					// wDDBRAMOnlyFlag is 0.
					if(!flashDDBEntry.is_Input_RAM_DDB() || tempDeviceEntryStored.wDDBRAMOnlyFlag==0) {
						currentAdapter.addCardFlashDeviceDataBaseEntry(flashDDBEntry);
					}
				}
				else {
					flashDDBEntry = devStoredList[index_StoredDev];
					m_Xforms.RPC_DeviceEntryV32DevDBEntry(tempDeviceEntryStored, flashDDBEntry);
					fixFlashEntry(flashDDBEntry, deviceDDBEntry);
					
					if(!flashDDBEntry.is_Input_RAM_DDB() || tempDeviceEntryStored.wDDBRAMOnlyFlag==0) {
						currentAdapter.addCardFlashDeviceDataBaseEntry(flashDDBEntry);
					}
				}
				
				// Resets the change bits after loading, so data read from the card is not seen as
				// a pending edit.
				flashDDBEntry.setChangeBitMap(DevDBEntry.DDB_CHANGE_NONE);
			}
			
			// Set The LunLevel stuff
			processLUNLevelDataV3(device, tempDeviceEntry);
			
			
			// Setup The next Pointers.
			tempDeviceEntry = tempDeviceEntry.next;
			
			if(tempDeviceEntryStored != null) {
				tempDeviceEntryStored = tempDeviceEntryStored.next;
			}

			index_Target++;
			// The stored index moves on even after the stored list runs out, so stored entries
			// beyond the stored list's real length are also removed below.
			index_StoredDev++;
			index_OperDev++;
			iCurrentTargetID++;
		}
	
	// Remove old Added Entries!
	if(targetList.length > index_Target) {
		for(int ii = index_Target; ii < targetList.length; ii++) {
			currentAdapter.removeTarget(targetList[ii]);
		}
	}
	
	if(devStoredList.length > index_StoredDev) {
		for(int ii = index_StoredDev; ii < devStoredList.length; ii++) {
			currentAdapter.removeFlashDeviceDataBaseEntry(devStoredList[ii]);
			currentAdapter.removeCardFlashDeviceDataBaseEntry(devStoredList[ii]);
		}
	}
	
	if(devOperList.length > index_OperDev) {
		for(int ii = index_OperDev; ii < devOperList.length; ii++) {
			currentAdapter.removeDeviceDataBaseEntry(devOperList[ii]);
		}
	}
	
	TraceClient.traceAt(500, "#Targets: " + index_Target + ", #Stored: " + index_StoredDev +
		", #Operational: " + index_OperDev);
	
}

/**
 * Applies connection-option changes for a stubbed adapter. Targets are matched by target ID rather
 * than by position, and the same list is used for both the operational and the stored entries.
 */
public void processTargetForStubbedOut(HBA currentAdapter, DeviceEntry tempDeviceEntry, CHAPEntry chapList){
	DeviceEntry tempDeviceEntryStored = tempDeviceEntry;
	
	Target device = null; // Use pointer so we can just point at the one to edit below!
	DevDBEntry deviceDDBEntry = null;
	DevDBEntry flashDDBEntry = null;
	
	// Current Target Iteration
    int index_Target = 0; 
    int index_StoredDev = 0;
    int index_OperDev = 0;
	
	Target[] targetList = currentAdapter.getTargetList();
	DevDBEntry[] devStoredList = currentAdapter.getFlashDeviceDataBaseEntries();
	DevDBEntry[] devOperList = currentAdapter.getDeviceDataBaseEntries();
	
	DevDBEntry thisOperDDB;
	DevDBEntry thisStoredDDB;
	Target thisTarget = null;
	
	boolean save, logout, login, reconnect;
	
	currentAdapter.clearCardFlashDeviceDataBaseEntries();
	
	while(tempDeviceEntry != null) {
			
			int targetID = tempDeviceEntry.iTargetID;
			
			// Lookup targeted devices!
			thisStoredDDB = m_FullHost.findDevDDBEntry(devStoredList, targetID);
			thisOperDDB = m_FullHost.findDevDDBEntry(devOperList, targetID);
			
			if(thisStoredDDB != null) {
				int logicalIndex_Instance = thisStoredDDB.getIndex();
		    	// thisTarget is not cleared on each pass, so an entry with no stored match can
		    	// reuse the target found on an earlier pass.
		    	thisTarget = m_FullHost.findTarget(targetList, logicalIndex_Instance);
			}
			
			// Set The working vars from the connection option bits!
			logout = (tempDeviceEntry.iConnectionOpts & 2) != 0;
		    save = (tempDeviceEntry.iConnectionOpts & 8) != 0;
		    login = (tempDeviceEntry.iConnectionOpts & 1) != 0;
		    reconnect = (tempDeviceEntry.iConnectionOpts & 4) != 0;
		    
			if(thisOperDDB != null && thisStoredDDB != null &&
				thisTarget != null && logout && save && !login) {
				
				// Removed/Invalidated.
				
				if(tempDeviceEntry.iNewTargetID != -1) {
					
					// Target Renumbered, Fast forward ID update!
					thisOperDDB.setTargetID(tempDeviceEntry.iNewTargetID);
				    thisStoredDDB.setTargetID(tempDeviceEntry.iNewTargetID);
				    
				    // 0xffff is written to the DDB link on every path that changes an entry here.
				    thisOperDDB.setDDBLink(0xffff);
				    thisStoredDDB.setDDBLink(0xffff);
				}
				else {
				
					// Completely remove the target entry!
					currentAdapter.removeDeviceDataBaseEntry(thisOperDDB);
					currentAdapter.removeFlashDeviceDataBaseEntry(thisStoredDDB);
					currentAdapter.removeTarget(thisTarget);
					// Decrement the disk target count.
					int currNum = currentAdapter.getNumberDiskTargets() - 1;
					currentAdapter.setNumberDiskTargets(currNum);
				}
				
			} // End Removal....
			else if(thisOperDDB != null && thisStoredDDB != null &&
					thisTarget != null && (login || reconnect)) {
				
				// Local Copy, No update, Already found, a login has happened!
				
				// Set operational device specifics
				thisOperDDB.copy(m_Xforms.RPC_DeviceEntry2DevDBEntry(tempDeviceEntry));
	
				// Set stored device specifics!
				if(tempDeviceEntryStored != null) {
					thisStoredDDB.copy(m_Xforms.RPC_DeviceEntry2DevDBEntry(tempDeviceEntryStored));
				}
				// Set target stuff
				thisTarget.copy(m_Xforms.RPC_DeviceEntry2Target(tempDeviceEntry));
						
				thisOperDDB.setDDBLink(0xffff);
			    thisStoredDDB.setDDBLink(0xffff);
						    
				// Set the Lun Level items.
				processLUNLevelData(thisTarget, tempDeviceEntry);
			} 
			else if (save || login) {
			
				// Add the device, target and stored memory device.
				String newAlias = "target_" + currentAdapter.getAdapterNumber() + "_" +
					  tempDeviceEntry.iTargetID;
				String newIscsiName = "iqn.com.rennemex." + currentAdapter.getAdapterNumber() +
					  "." + tempDeviceEntry.iTargetID;
				
				device = m_Xforms.RPC_DeviceEntry2Target(tempDeviceEntry);
				
				device.getNodeInfo().setAlias(newAlias);
				device.getNodeInfo().setiSCSIName(newIscsiName);
				device.setddbTargetID(tempDeviceEntry.iTargetID);
				
				SCSIInqInfo scsiInq = new SCSIInqInfo();
				scsiInq.setProductID("StubbedTarget");
				scsiInq.setRevision("0007");
				scsiInq.setVendorID("RenneMex");
				
				device.setSCSIInqInfo(scsiInq);
				
				currentAdapter.addTarget(device);
				
				if(tempDeviceEntry != null) {
					deviceDDBEntry = m_Xforms.RPC_DeviceEntry2DevDBEntry(tempDeviceEntry);
					deviceDDBEntry.setDDBLink(0xffff);
					deviceDDBEntry.setState(4);
					
					deviceDDBEntry.getNodeInfo().setAlias(newAlias);
					deviceDDBEntry.getNodeInfo().setiSCSIName(newIscsiName);
					
					currentAdapter.addDeviceDataBaseEntry(deviceDDBEntry);							
				}
		
				if(tempDeviceEntryStored != null) {
					flashDDBEntry = m_Xforms.RPC_DeviceEntry2DevDBEntry(tempDeviceEntryStored);
					flashDDBEntry.setDDBLink(0xffff);
					flashDDBEntry.setState(4);
								
					flashDDBEntry.getNodeInfo().setAlias(newAlias);
					flashDDBEntry.getNodeInfo().setiSCSIName(newIscsiName);
								
					fixFlashEntry(flashDDBEntry, deviceDDBEntry);
					currentAdapter.addFlashDeviceDataBaseEntry(flashDDBEntry);
					currentAdapter.addCardFlashDeviceDataBaseEntry(flashDDBEntry);
					
					flashDDBEntry.setChangeBitMap(DevDBEntry.DDB_CHANGE_NONE);
				}
				
				// Incremnent Operational/saved count.
				int currNum = currentAdapter.getNumberDiskTargets() + 1;
				currentAdapter.setNumberDiskTargets(currNum);
				
				// Set The Lun Level Items.
				processLUNLevelData(device, tempDeviceEntry);
			} // End Else if save or login...

			// Setup The next Pointers.
			tempDeviceEntry = tempDeviceEntry.next;
			
			if(tempDeviceEntryStored != null) {
				tempDeviceEntryStored = tempDeviceEntryStored.next;
			}
 			
			index_Target++;
			index_StoredDev++;
			index_OperDev++;
	} // End While...
	
	
	TraceClient.traceAt(500, "#Targets: " + index_Target + ", #Stored: " + index_StoredDev +
		", #Operational: " + index_OperDev);
	
}
	
}
