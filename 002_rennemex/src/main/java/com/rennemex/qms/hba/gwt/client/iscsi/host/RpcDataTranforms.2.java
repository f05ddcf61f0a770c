package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SuperHBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSNSTarget;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.BIOSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.CHAPEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDevice;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISNSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISNSEntryV2;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class RpcDataTranforms {

        
	/**********************************************************************************/
	/**************  FROM RPC WRAPPER  ************************************************/
	/**********************************************************************************/
	public void RPC_AdapterEntryV42HBA(AdapterEntryV4 tempAdapterEntry, HBA hba){

		hba.setAdapterNumber(tempAdapterEntry.iAdapterNumber);
		hba.setLastTimeChanged(tempAdapterEntry.iTimeOfLastChange);
		hba.setNumberDiskTargets(tempAdapterEntry.iDeviceCount);
		hba.setDeviceName("HBA " + tempAdapterEntry.iAdapterNumber);
		
		hba.setChipModel(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acHardwareType)));
		
		hba.setChipVersion(tempAdapterEntry.wChipVersion);
		hba.setiSCSIVersion(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acISCSIVersion)));
		hba.setBoardModel(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acBoardType)));
		hba.setBoardModelOEMString(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acReserved1)));
		
		hba.setInteractiveSendTargetsSupported((tempAdapterEntry.wInterSendTargetSupport != 0));
		
		hba.setDev_PhysicalPortNum(tempAdapterEntry.iHBAPortNumber);
		hba.setDev_PortCount(tempAdapterEntry.wReserved2);
		hba.setDev_PciFunctionID(tempAdapterEntry.wReserved3);
		hba.setDev_SubVendorID(tempAdapterEntry.wReserved4);
		hba.setDev_SubSysDeviceID(tempAdapterEntry.wReserved5);
		hba.setDev_VenderID(tempAdapterEntry.iReserved3);
		hba.setDev_DeviceID(tempAdapterEntry.iReserved4);
		String HBALevelAlias = GeneralUtils.stripChars(new String(tempAdapterEntry.acHBALevelAlias));
		// When the HBA belongs to a SuperHBA, the alias is kept at that shared level; otherwise it
		// is kept on the HBA itself.
		SuperHBA superHBA = hba.getSuperHBA();
		if (superHBA != null){
			superHBA.setHbaAlias(HBALevelAlias);
		} else{
			hba.setHBA_Level_Alias(HBALevelAlias);
		}
		hba.setSerialNumberStr(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acSerialnumber)));
		
		hba.setFirmwareVersion(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acFirmwareVersion)));
		
		hba.setOptRomVersion(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acOptRomVersion)));
		
		hba.setDriverVersion(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acDeviceDriverVersion)));
		
		hba.setType(tempAdapterEntry.iMediaType);
		hba.setRPCState(tempAdapterEntry.wState, true);

		// Both node info and the init firmware model are filled from the same initFW block.
		RPC_HBAParametersV32NodeInfo(tempAdapterEntry.initFW, hba.getNodeInfo());
		RPC_HBAParametersV32InitFW(tempAdapterEntry.initFW, hba.getInitFW());
		// Boot time arrives as two 32-bit halves; each goes through uint2Long so a half with its
		// top bit set is passed on as a positive value, not a negative int.
		hba.setHbaResetTime(uint2Long(tempAdapterEntry.iBootTimeUpper), uint2Long(tempAdapterEntry.iBootTimeLower));
		hba.getVPDInfo().setVPDDataExists(tempAdapterEntry.initFW.wVPDInfoExists != 0);
		traceInitFWHbaParameters(hba, tempAdapterEntry.initFW);
		int iTCPMaxWinSize = tempAdapterEntry.iHBATCPMaxWinSize;
		TraceClient.traceAt(500, "RPC_HBAParameters2InitFW: \n   HBAParameters.TCPMaxWinSize - 0x" + Integer.toHexString(iTCPMaxWinSize) + ", 0x");
		hba.setHBA_Level_TCPMaxWindowSize(iTCPMaxWinSize);
		hba.setHBA_Level_FragmentReassemblyTimeout(tempAdapterEntry.wFragReassemblyTO);

		// Only the low 16 bits of each half are kept, then joined with the upper half on top;
		// upper 0x0001 and lower 0x0002 give 0x00010002, and uint2Long then reads the result as
		// unsigned so a set top bit does not turn negative.
		long reservedTCPConfig = uint2Long(( (tempAdapterEntry.iReservedTCPConfigLower & 0x0000FFFF) | ((tempAdapterEntry.iReservedTCPConfigUpper & 0x0000FFFF) << 16 )));
		hba.setHBA_Level_ReservedTCPConfig(reservedTCPConfig);
		
		// Active options and saved NVRAM options are separate fields on the card and go into
		// separate parts of the model.
		hba.portActiveOptionsCardToModel(tempAdapterEntry.initFW.iOptions);
		hba.portCfgOptionsCardToModel(tempAdapterEntry.initFW.iPortNVCFGOptions);

		hba.setMACAddress(tempAdapterEntry.wMacAddress);

		hba.getNodeInfo().getIPV4IPAddress().setAddress(tempAdapterEntry.initFW.IPv4Addr.wIPAddress);
		hba.getNodeInfo().getIPV4IPAddress().cleanUpIPv4Address();
		hba.getSubnetMask().setAddress(tempAdapterEntry.initFW.SubnetMask.wIPAddress);
		hba.getSubnetMask().cleanUpIPv4Address();
		hba.getGateway().setAddress(tempAdapterEntry.initFW.Gateway.wIPAddress);
		hba.getGateway().cleanUpIPv4Address();
		
		hba.getiSNSDiscoveryConfig().setAutomaticDiscoveryFlag(tempAdapterEntry.initFW.bAutomaticiSNSDiscovery);
		hba.getiSNSDiscoveryConfig().setEnableiSNSDiscoveryFlag(tempAdapterEntry.initFW.bPerformiSNSDiscovery);
		hba.getiSNSDiscoveryConfig().setIPv4ServerIPAddress(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress, 0);
		hba.getiSNSDiscoveryConfig().setIPv6ServerIPAddress(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress, 1);
		hba.getiSNSDiscoveryConfig().setConfigIsnsServerIsIPv4(tempAdapterEntry.initFW.bisIPv4ISNSActive);
		hba.getiSNSDiscoveryConfig().setISNSPort(tempAdapterEntry.initFW.iiSNSPort);
		
		// The card reports lack of support, so zero means iSNS is supported.
		hba.getiSNSDiscoveryConfig().setiSNS_IS_Supported((tempAdapterEntry.initFW.wiSNSIsNotSupported == 0));
		// Bit 0 means immediate iSNS configuration is supported; bit 1 means server status can be
		// reported.
		hba.getiSNSDiscoveryConfig().setImmediateISNSConfigSupport((tempAdapterEntry.initFW.wiSNSFeatures & 0x1) != 0);
		hba.getiSNSDiscoveryConfig().setiSNSServerStatusSupport((tempAdapterEntry.initFW.wiSNSFeatures & 0x2) != 0);
		hba.getiSNSDiscoveryConfig().setiSNSServerStatus(tempAdapterEntry.initFW.iiSNSStatus);

		hba.getSlpDa().setAddress(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress);
		
		// Bit 0 set means CHAP data is already in the current form; clear means it still needs
		// converting.
		hba.setChapConversionNeeded(((tempAdapterEntry.iMiscFlags & 0x1) == 0));

		hba.set_SW_INITIATOR(tempAdapterEntry.initFW.bisSWInitiator);

		/** IPv4 counts as enabled when its option bit is set or the card has no ACB support. */
		boolean isIPV4ProtocolEnabled = iSCSIConstants.isBitSet(tempAdapterEntry.initFW.DeviceInfo.iIPOptions, 0x00008000) || (!hba.isACBSupported());
		hba.getNodeInfo().setIsIPV4Enabled(isIPV4ProtocolEnabled);
		hba.getNodeInfo().setIsIPV6Enabled(iSCSIConstants.isBitSet(tempAdapterEntry.initFW.DeviceInfo.iIPv6IPOptions, 0x00008000));

		traceOutputAdapterEntryV4(tempAdapterEntry);
		
		/** The RPC call is already the linked list ---  just assigned the head pointer */
		RPC_iSNSDeviceListV22iSNSTargets(tempAdapterEntry.iSNSDeviceList, hba);	     
		
		// CHAP and BIOS data may be absent from the RPC entry; in that case the model's existing
		// CHAP table and boot info stay as they were.
		if (tempAdapterEntry.CHAPList != null)
			RPC_CHAPEntryList2CHAPTableEntries(tempAdapterEntry.CHAPList, hba);
		
		if (tempAdapterEntry.biosData != null) 
			RPC_BIOSEntry2BootInfo(tempAdapterEntry.biosData, hba.getBootInfo());
		
	}


	//******************************************************************************************************************
	//-------------------------------- RPC_iSNSDeviceListV2 to iSNSTargets---------------------------------------------
	//******************************************************************************************************************
	public void RPC_iSNSDeviceListV22iSNSTargets(ISNSEntryV2 rpcISNSEntry, HBA hba){

		ISNSEntryV2 currentRPCiSNSEntry = rpcISNSEntry;
		// The target list is rebuilt from scratch each time, so a null head leaves the HBA with no
		// iSNS targets.
		hba.cleariSNSTargetList();
		iSNSTarget currentISNSTarget;
		
		while (currentRPCiSNSEntry != null){
			
			currentISNSTarget = new iSNSTarget();
			
			currentISNSTarget.setiSCSIName(GeneralUtils.stripChars(new String(currentRPCiSNSEntry.aciSCSIName)));
			currentISNSTarget.setiSCSIAlias(GeneralUtils.stripChars(new String(currentRPCiSNSEntry.acAlias)));
			currentISNSTarget.getIPAddress().setType(currentRPCiSNSEntry.iSNSServerIPAddr.wType);
			currentISNSTarget.getIPAddress().setAddress(currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress);
			currentISNSTarget.setPort(currentRPCiSNSEntry.iIPPort);
			// The group ID is copied only when it is marked valid, so an invalid one never
			// replaces an earlier value on the target.
			if (currentRPCiSNSEntry.bHasValidPGID)
				currentISNSTarget.setTargetPortalGroupID(currentRPCiSNSEntry.iTargetPortalGroupID);
			currentISNSTarget.setValidTargetPortalGroupID(currentRPCiSNSEntry.bHasValidPGID);

			hba.addiSNSTarget(currentISNSTarget);
			
			// An all-zero address is still added to the list; it is only logged, with the whole
			// list, at a higher trace level.
			if (currentISNSTarget.getIPAddress().toString().equals("0.0.0.0")){
				TraceClient.warn("INVALID ISNS ENTRY FROM AGENT: ");
				traceISNSEntryV2(rpcISNSEntry, 1000);
			}
			
			currentRPCiSNSEntry = currentRPCiSNSEntry.next;	

		}

		traceISNSEntryV2(rpcISNSEntry, 500);
	}


	//******************************************************************************************************************
	//-------------------------------- RPC_iSNSDeviceList to iSNSTargets ---------------------------------------------
	//******************************************************************************************************************
	public static void RPC_iSNSDeviceList2iSNSTargets(ISNSEntry rpcISNSEntry, HBA hba){

		ISNSEntry currentRPCiSNSEntry = rpcISNSEntry;
		hba.cleariSNSTargetList();
		iSNSTarget currentISNSTarget;

		while (currentRPCiSNSEntry != null){
			
			currentISNSTarget = new iSNSTarget();

			currentISNSTarget.setiSCSIName(GeneralUtils.stripChars(new String(currentRPCiSNSEntry.aciSCSIName)));
			currentISNSTarget.setiSCSIAlias(GeneralUtils.stripChars(new String(currentRPCiSNSEntry.acAlias)));
			currentISNSTarget.getIPAddress().setType(currentRPCiSNSEntry.iSNSServerIPAddr.wType);
			currentISNSTarget.getIPAddress().setAddress(currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress);
			currentISNSTarget.setPort(currentRPCiSNSEntry.iIPPort);
			
			hba.addiSNSTarget(currentISNSTarget);
			
			if (currentISNSTarget.getIPAddress().toString().equals("0.0.0.0")){
				TraceClient.warn("INVALID ISNS ENTRY FROM AGENT: ");
				traceISNSEntry(rpcISNSEntry, 1000);
			}
			
			currentRPCiSNSEntry = currentRPCiSNSEntry.next;	

		}

		traceISNSEntry(rpcISNSEntry, 500);
	}

	
	
	

	//******************************************************************************************************************
	// --------------------------------------- RPC_BIOSEntry to BOOTInfo  ----------------------------------------------
	//******************************************************************************************************************
	public static void RPC_BIOSEntry2BootInfo(BIOSEntry rpcBiosEntry, BootInfo bootInfo){

		bootInfo.setBootCodeFlags(rpcBiosEntry.iFlags);
		bootInfo.setBootCodeValid(rpcBiosEntry.wBIOSValid);
		bootInfo.setPri_TgtInt(rpcBiosEntry.wPriID);
		bootInfo.setPri_Lun(rpcBiosEntry.PriLUN);
		bootInfo.setPri_valid(rpcBiosEntry.wPriIDValid != 0);
		bootInfo.setSec_TgtInt(rpcBiosEntry.wSecID);
		bootInfo.setSec_Lun(rpcBiosEntry.SecLUN);
		bootInfo.setSec_valid(rpcBiosEntry.wSecIDValid !=0);
		bootInfo.setMajorVersion((byte)rpcBiosEntry.wMajorVer);
		bootInfo.setMinorVersion((byte)rpcBiosEntry.wMinorVer);
		bootInfo.setBootCodeVersionString(GeneralUtils.stripChars(new String(rpcBiosEntry.acBootVerString)));
		
		bootInfo.setFC_BFS_Info(rpcBiosEntry.iReserved);	
		// Only the first cVendorIDLength characters are used, so leftover characters past that
		// length do not reach the model.
		bootInfo.setVendorID(GeneralUtils.stripChars(new String(rpcBiosEntry.acVendorID, 0, rpcBiosEntry.cVendorIDLength)));
		bootInfo.setAltClientID(GeneralUtils.stripChars(new String(rpcBiosEntry.acAltClientID, 0, rpcBiosEntry.cAltClientIDLength)));
		bootInfo.setDHCPBootMode(rpcBiosEntry.cDHCPModeType);

		traceBIOSEntry(rpcBiosEntry);
		
	}

	//******************************************************************************************************************
	// --------------------------------------- BOOTInfo to RPC_BIOSEntry ----------------------------------------------
	//******************************************************************************************************************
		public static void RPC_BootInfo2BIOSEntry(BootInfo bootInfo, BIOSEntry rpcBiosEntry, HBA hba){

		// With no HBA the adapter number stays 0, and the pSeries masks below fall back to the
		// narrower 6-bit form.
		rpcBiosEntry.iAdapterNumber = 0;
		if (hba != null){
			rpcBiosEntry.iAdapterNumber = hba.getAdapterNumber();
		}

		rpcBiosEntry.iFlags = bootInfo.getBootCodeFlags();

		// The valid flag is written as one of two fixed codes, 0x08 or 0x02, not as 1 or 0; the
		// read direction hands wBIOSValid to the model as it is.
		if ((bootInfo.getBootCodeValid() ) == true )
			rpcBiosEntry.wBIOSValid = (int) 0x08 ; 
		else
			rpcBiosEntry.wBIOSValid = (int) 0x02;

		if (hba != null && hba.isPSeries()){
			// The target ID field is masked to the width the card accepts: 9 bits (0..511) on
			// pSeries, 6 bits (0..63) otherwise; a target of 70 becomes 6 on a non-pSeries card.
			rpcBiosEntry.wPriID =  (short) (bootInfo.getPri_Tgt() & 0x01FF);
		} else{
			rpcBiosEntry.wPriID = (short) (bootInfo.getPri_Tgt() & 0x003F);
		}
		rpcBiosEntry.PriLUN = (int) bootInfo.getPri_Lun();

		// Written as 0x80 or 0x00, while the read direction treats any non-zero value as valid.
		if ( (bootInfo.getPri_valid() ) == true )
			rpcBiosEntry.wPriIDValid = (int) 0x80;  
		else 
			rpcBiosEntry.wPriIDValid = (int) 0x00;

		if (hba != null && hba.isPSeries()){
			rpcBiosEntry.wSecID = (short) (bootInfo.getSec_Tgt() & 0x01FF);
		} else{
			rpcBiosEntry.wSecID =  (short) (bootInfo.getSec_Tgt() & 0x003F);
		}
		rpcBiosEntry.SecLUN =  (int) bootInfo.getSec_Lun();

		if ( (bootInfo.getSec_valid() ) == true )
			rpcBiosEntry.wSecIDValid = (int) 0x80; 
		else
			rpcBiosEntry.wSecIDValid = (int) 0x00;  

		rpcBiosEntry.wMajorVer = (short) bootInfo.getMajorVersion();
		rpcBiosEntry.wMinorVer = (short) bootInfo.getMinorVersion();
		// Casting through byte first keeps only the low 8 bits and sign-extends them, so 200 is
		// sent as -56; this matches the byte cast used when reading the version.
		rpcBiosEntry.wMajorVer = (short) (byte) bootInfo.getMajorVersion();
		rpcBiosEntry.wMinorVer = (short) (byte) bootInfo.getMinorVersion();
		
		// Copies exactly the stored length of characters; acVendorID must be at least that long,
		// and characters past the length keep whatever the entry held before.
		System.arraycopy(bootInfo.getVendorID().toCharArray(), 0, rpcBiosEntry.acVendorID, 0, bootInfo.getVendorIDLength());
		rpcBiosEntry.cVendorIDLength =(char) bootInfo.getVendorIDLength();
		
		System.arraycopy(bootInfo.getAltClientID().toCharArray(), 0, rpcBiosEntry.acAltClientID, 0, bootInfo.getAltClientIDLength());
		rpcBiosEntry.cAltClientIDLength = (char) bootInfo.getAltClientIDLength();
	
		
		rpcBiosEntry.cDHCPModeType = (char) bootInfo.getDHCPBootMode();

		traceBIOSEntry(rpcBiosEntry);
	}


	//******************************************************************************************************************
	//  -------------------------------------RPC BIOSEntey Trace Data   -----------------------------------------------
	//******************************************************************************************************************
	public static void traceBIOSEntry(BIOSEntry rpcBiosEntry){

		TraceClient.traceAt(500,	 
				"\n\nRPC BIOSEntry Data: \n" +
				"  wBIOSValid:    " + rpcBiosEntry.wBIOSValid + "\n" +
				"  iAdapterNumber:" + rpcBiosEntry.iAdapterNumber + "\n" +
				"  wPriID:        " + rpcBiosEntry.wPriID + "\n" +
				"  PriLUN:        " + rpcBiosEntry.PriLUN + "\n" +  
				"  wSecID:        " + rpcBiosEntry.wSecID + "\n" + 
				"  SecLUN:        " + rpcBiosEntry.SecLUN + "\n" + 
				"  wMajorVer:     " + rpcBiosEntry.wMajorVer + "\n" +    
				"  wMinorVer:     " + rpcBiosEntry.wMinorVer + "\n" + 
				"  iFlags:         0x" + Integer.toHexString(rpcBiosEntry.iFlags) +
				"  iReserved/FC_BFS_Info: 0x" + Integer.toHexString(rpcBiosEntry.iReserved)+
				"  VendorID:      " + new String(rpcBiosEntry.acVendorID) + 
				"  AltClientID:   " + new String(rpcBiosEntry.acAltClientID) + "\n" + 
				"  BootcodeVersion:" + new String(rpcBiosEntry.acBootVerString) + "\n\n");	

	}		

	
	//******************************************************************************************************************
	// ----------------------------------- RPC_CHAPEntryList to CHAPTableEntries ----------------------------------------
	//******************************************************************************************************************
	public void RPC_CHAPEntryList2CHAPTableEntries(CHAPEntry rpcCHAP, HBA hba){

		int index_CHAP = 0;
		// A null array is treated as empty, so every RPC entry becomes a new table entry.
		CHAPTableEntry[] hbaChapList = hba.getCHAPEntries();
		int hbaChapListLength = 0;
		if (hbaChapList != null){
			hbaChapListLength = hbaChapList.length;
		} else{
			TraceClient.traceAt(500, "\n\n****  CHAP  - NULL \n\n");
		}

		while (rpcCHAP != null) {

			traceCHAPEntry(rpcCHAP, hbaChapListLength, index_CHAP);

			// Entries past the end of the existing array are new and are appended; entries within
			// it overwrite the model object at the same position, so the model keeps the order of
			// the RPC list.
			if (index_CHAP >= hbaChapListLength){

				CHAPTableEntry tempCHAPEntry = new CHAPTableEntry();
				RPC_CHAPEntry2CHAPTableEntry(rpcCHAP,tempCHAPEntry);

				// A flash index outside 0..127 means the entry has no usable slot, so
				// setFlashIndexNext picks one from the list the HBA holds now, which already
				// includes entries added earlier in this loop.
				if ((tempCHAPEntry.getFlashIndex() < 0)  || (tempCHAPEntry.getFlashIndex() > 127)){
					tempCHAPEntry.setFlashIndexNext(hba.getCHAPEntries(), null);
				}				

				hba.addCHAPTableEntry(tempCHAPEntry);

			} else{

				 RPC_CHAPEntry2CHAPTableEntry(rpcCHAP, hbaChapList[index_CHAP]);

				if ((hbaChapList[index_CHAP].getFlashIndex() < 0)  || (hbaChapList[index_CHAP].getFlashIndex() > 127)){
					hbaChapList[index_CHAP].setFlashIndexNext(hba.getCHAPEntries(), null);
				}
			}

			rpcCHAP = rpcCHAP.next;
			++index_CHAP;

		}

		// Model entries beyond the length of the RPC list no longer exist on the card and are
		// dropped; the loop reads the array captured before any additions, so only old entries are
		// removed.
		if (hbaChapListLength > index_CHAP){
			for (int ii = index_CHAP; ii < hbaChapListLength; ++ii){
				hba.removeCHAPTableEntry(hbaChapList[ii]);
			}
		}
	}


	//*****************************************************************************************************************
	//-------------------------------------ISCSIDevice to  DeviceEntry---------------------------------------------------
	// *****************************************************************************************************************
	public DevEntry RPC_iSCSIDevice2DevEntry(ISCSIDevice iSCSIDevice){
		DevEntry deviceEntry =  new DevEntry();
		RPC_iSCSIDevice2DevEntry(iSCSIDevice, deviceEntry);
		return deviceEntry;
	}


	//*****************************************************************************************************************
	//-------------------------------------ISCSIDevice to  DeviceEntry---------------------------------------------------
	// *****************************************************************************************************************
	public void RPC_iSCSIDevice2DevEntry(ISCSIDevice iSCSIDevice, DevEntry deviceEntry){
		deviceEntry.setDeviceType(iSCSIDevice.iDeviceType);
		deviceEntry.setExecutionThrottle(iSCSIDevice.iExeThrottle);
		deviceEntry.setReserved(iSCSIDevice.wReserved);
		deviceEntry.setZIOCount(iSCSIDevice.wZIOCount);
		deviceEntry.setRetryDelay(iSCSIDevice.wRetryDelay);
		deviceEntry.setiSCSIOptions(iSCSIDevice.wISCSIOptions);
		deviceEntry.setTCPOptions(iSCSIDevice.iTCPOptions);
		deviceEntry.setIPOptions(iSCSIDevice.iIPOptions);
		deviceEntry.setMaxRxDataSegmentLen(iSCSIDevice.iMaxRxDataSegmentLen);
		deviceEntry.setFirstBurstSize(iSCSIDevice.iFirstBurstSize);
		deviceEntry.setDefaultTime2Wait(iSCSIDevice.iDefaultTime2Wait);
		deviceEntry.setDefaultTime2Retain(iSCSIDevice.iDefaultTime2Retain);
		deviceEntry.setMaxOutstandingR2T(iSCSIDevice.iMaxOutstandingR2T);
		deviceEntry.setKeepAliveTO(iSCSIDevice.iKeepAliveTimeout);
		// The burst size is a 16-bit unsigned field, so it is widened to keep values above 32767
		// positive.
		deviceEntry.setMaxBurstSize(ushort2int(iSCSIDevice.wMaxBurstSize));
		deviceEntry.setTaskManagementTimeout(iSCSIDevice.wTaskMngmntTimeout);
		// The card gives one port number, which is used for both IPv4 and IPv6.
		deviceEntry.setIPv4PortNumber(iSCSIDevice.iPortNumber);
		deviceEntry.setIPv6PortNumber(iSCSIDevice.iPortNumber);

		trace_iSCSIDevice(iSCSIDevice);
	}


}
