package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.BIOSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParametersV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;

/**
 * Builds RPC request objects for iSCSI host adapters, along with tracing
 * helpers and a CHAP table check.
 */
public class RpcDataTranforms {
	
	private static RpcHost 	m_RHost = null;
	

	// /////////////////////////////////////////////////////////////////////////
	//
	// SHORT-HAND HELPERS
	//
	// /////////////////////////////////////////////////////////////////////////
	
	public static final String NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE =
			iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_boot_hba.message", "Operation Not Allowed");

	public static final String NO_HBA_RESET_ONLY_FROM_BOOT_ENABLED_HBA_MESSAGE =
			iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_only_on_boot_hba.message", "Operation Not Allowed");
	
	public static final String NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE =
			iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_old_fw_w_bootcode_hba.message", "Operation Not Allowed");

	
	/**
	 * Trace-only dump of the parameter block at level 500; it never changes hbaParams or hba.
	 * IPAddr(0) and IPAddr(1) format the iSNS IPv4 and IPv6 server addresses.
	 */
	private static void traceInitFWHbaParameters(HBA hba, HBAParametersV3 hbaParams) {
		IPAddr	isnsv4IP = new IPAddr(0);
		IPAddr	isnsv6IP = new IPAddr(1);
		
		isnsv4IP.setAddress(hbaParams.iSNSIPv4Server.wIPAddress);
		isnsv6IP.setAddress(hbaParams.iSNSIPv6Server.wIPAddress);

		TraceClient.traceAt(500, "RPC_initFW2HBAParameters: \n" +
				"\n   HBAParameters.iAdapterNumber - " + 
						hbaParams.iAdapterNumber +
				"\n   HBAParameters.cVersion - 0x" + 
						Integer.toHexString(hbaParams.cVersion) +
				"\n   HBAParameters.wFWOptions - 0x" + 
						Integer.toHexString(hbaParams.wFWOptions) +
				"\n   HBAParameters.wAddFWOptions - 0x" + 
						Integer.toHexString(hbaParams.wAddFWOptions) +
				"\n   HBAParameters.wIPv6AddFWOptions - 0x" + 
						Integer.toHexString(hbaParams.wIPv6AddFWOptions) +
				"\n   HBAParameters.wWakeupThreshold - " + 
						hbaParams.wWakeupThreshold +
				"\n   HBAParameters.IPv4AddrState - " + 
						hbaParams.IPv4AddrState +
				"\n   HBAParameters.IPv6LinkLocalState - " + 
						hbaParams.IPv6LinkLocalState +
				"\n   HBAParameters.IPv6RoutableAddress1State - " + 
						hbaParams.IPv6RoutableAddress1State +
				"\n   HBAParameters.IPv6RoutableAddress2State - " + 
						hbaParams.IPv6RoutableAddress2State +
				"\n   HBAParameters.IPv6DefaultRouterState - " + 
						hbaParams.IPv6DefaultRouterState +
				"\n   HBAParameters.IPv6RouterAdverMTU - " + 
						hbaParams.IPv6RouterAdverMTU +
				"\n   HBAParameters.bSetDefaults - " + 
						hbaParams.bSetDefaults +
				"\n   HBAParameters.bAutomaticiSNSDiscovery - " + 
						hbaParams.bAutomaticiSNSDiscovery +
				"\n   HBAParameters.bPerformiSNSDiscovery - " + 
						hbaParams.bPerformiSNSDiscovery +
				"\n   HBAParameters.bisSWInitiator - " + 
						hbaParams.bisSWInitiator +
				"\n   HBAParameters.iSNSIPv4Server - " + 
						isnsv4IP.toString() +
				"\n   HBAParameters.iSNSIPv6Server - " + 
						isnsv6IP.toString() +
				"\n   HBAParameters.iiSNSPort - " + 
						hbaParams.iiSNSPort +
				"\n   HBAParameters.iJumboSize - " + 
						hbaParams.iJumboSize +
				"\n   HBAParameters.cIPv4RxTCPWinScaleFactor - 0x" + 
						Integer.toHexString((short) hbaParams.cIPv4RxTCPWinScaleFactor) +
				"\n   HBAParameters.cIPv6xTCPWinScaleFactor - 0x" + 
						Integer.toHexString((short) hbaParams.cIPv6RxTCPWinScaleFactor) +
				"\n   HBAParameters.wIPv4VLAN_TCI - " + 
						hbaParams.wIPv4VLAN_TCI +
				"\n   HBAParameters.wIPv6VLAN_TCI - " + 
						hbaParams.wIPv6VLAN_TCI +
				"\n   HBAParameters.iIPv6NDReachableTime - " + 
						hbaParams.iIPv6NDReachableTime +
				"\n   HBAParameters.iIPv6NDReXmitTime - " + 
						hbaParams.iIPv6NDReXmitTime +
				"\n   HBAParameters.iIPv6NDStaleTimeout - " + 
						hbaParams.iIPv6NDStaleTimeout +
				"\n   HBAParameters.wIPv6DADCount - " + 
						hbaParams.wIPv6DADCount +
				"\n   HBAParameters.wIPv6HopLimit - " + 
						hbaParams.wIPv6HopLimit +
				"\n   HBAParameters.bACBSupported - " + 
					hbaParams.bACBSupported +
				"\n ***** iSDMAPI FLOW THROUGH PARAMS:  *****" +
				"\n   HBAParameters.wControl - " + 
						hbaParams.wControl +
				"\n   HBAParameters.wHeartBeat - " + 
						hbaParams.wHeartBeat +
				"\n   HBAParameters.wInstance - " + 
						hbaParams.wInstance +
				"\n   HBAParameters.iEphemeralPortMax - " + 
						hbaParams.iEphemeralPortMax +
				"\n   HBAParameters.iEphemeralPortMin - " + 
						hbaParams.iEphemeralPortMin +
				"\n   HBAParameters.iTargPortalGroup - " + 
						hbaParams.iTargPortalGroup +
				"\n   HBAParameters.wAbortTimer - " + 
						hbaParams.wAbortTimer);
		
		// The node addresses come from the HBA model, not the parameter block, so this second
		// trace is written only when an HBA is supplied.
		if (hba != null) {
			TraceClient.traceAt(500, "RPC_initFW2HBAParameters-Continued: " +
					"\n\n   HBAParameters.hbaParams.IPAddr.wIPAddress - " + 
						hba.getNodeInfo().getIPV4IPAddress().toString() +
					"\n   HBAParameters.SubnetMask.wIPAddress - " + 
						hba.getSubnetMask() +
					"\n   HBAParameters.Gateway.wIPAddress - " + 
						hba.getGateway() +
					"\n   HBAParameters.IPv6LocalLink.wIPAddress - " + 
						hba.getNodeInfo().getIPV6LinkLocalAddr() +
					"\n   HBAParameters.IPv6RoutableAddress1.wIPAddress - " + 
						hba.getNodeInfo().getIPV6RoutableAddr1() +
					"\n   HBAParameters.IPv6RoutableAddress2.wIPAddress - " + 
						hba.getNodeInfo().getIPV6RoutableAddr2() +
					"\n   HBAParameters.IPv6DefaultRouter.wIPAddress - " + 
						hba.getNodeInfo().getIPV6RouterAddress() +
					"\n   HBAParameters.acAlias - \"" + 
						hba.getNodeInfo().getAlias() +	"\"" +
					"\n   HBAParameters.aciSCSIName - \"" + 
						hba.getNodeInfo().getiSCSIName() + "\"" +
					"\n   HBAParameters.SLPDaAddress.wIPAddress - " + 
						hba.getSlpDa());
		}
	} 


	/**
	 * Get the RPC data for resetting the adapter.
	 * 
	 * @param hba The HBA instance being ACTED on
	 * @return the packed and populated parm block, or null when the reset is blocked
	 */
	public static ResetAdapterRequest getRPC_ResetAdapterRequest(HBA hba) {
		// Stays null when the reset is blocked, so callers must check for null before sending.
		ResetAdapterRequest adapterRequest = null;

		// A reset is blocked when the HBA requires BIOS reset protection; the user
		// is warned instead.
		if (hba.getSuperHBA().getResetProtectBiosRequired()) {
			// The trace message is the same in both branches; only the alert text differs,
			// depending on whether the firmware version is unsupported.
			if (hba.getBootInfo().getNonSupportedFwVersion()) {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
			} else {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_ONLY_FROM_BOOT_ENABLED_HBA_MESSAGE);
			}
		} else {
			// The request is built only when BIOS reset protection is not required.
			adapterRequest = new ResetAdapterRequest();
			
			// Build out the security block
			if (m_RHost.getFullHost().getSecurity() == null) {
				// A Security block is created on the full host the first time one is needed and is
				// then shared by every later request, so changes made through one request are seen
				// by the others.
				m_RHost.getFullHost().setSecurity(new Security());
			}
			adapterRequest.security = m_RHost.getFullHost().getSecurity();
			
			// The stored sequence number is copied when the request is built; a request built
			// earlier keeps its older number.
			adapterRequest.iSequenceNumber =  m_RHost.getStoredSequenceNumber();
			adapterRequest.iAdapterNumber = hba.getAdapterNumber();
			traceResetAdapterRequest(adapterRequest);
		}
		return adapterRequest;
	}

	/**
	 * Get the RPC data to restore defaults
	 * 
	 * @param hba The HBA instance being ACTED on
	 * @param restoreRegionMask the region(s) we are restoring
	 * @param restoreDetailMask the detail(s) within those regions(s)
	 * @param restoreDetailMask2 more details, than can be fit in a single mask...
	 * @param version the parameter block version
	 * @return the populated restore default request
	 */
	public RestoreDefaultRequest getRPC_RestoreDefaultRequest(HBA hba, int restoreRegionMask,
			int restoreDetailMask, int restoreDetailMask2, short version) {

		// Build out the header
		RestoreDefaultRequest adapterRequest = new RestoreDefaultRequest();
		
		// When the HBA requires BIOS reset protection the request is built with
		// no commit and the user is warned.
		if (hba.getSuperHBA().getResetProtectBiosRequired()) {
			// Set the commit to none
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue("none");
			// The request is still built and returned here, but with a commit value of "none",
			// unlike the reset request, which returns null when blocked.
			if (hba.getBootInfo().getNonSupportedFwVersion()) {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
			} else {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
			}
		} else {
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue();
		}
			
		// Build out the security block
		if (m_RHost.getFullHost().getSecurity() == null) {
			m_RHost.getFullHost().setSecurity(new Security());
		}
		adapterRequest.security = m_RHost.getFullHost().getSecurity();
		
		// Set the sequence, adapter and restore scope from the given hba...
		adapterRequest.iSequenceNumber = m_RHost.getStoredSequenceNumber();
		adapterRequest.iAdapterNumber = hba.getAdapterNumber();
		adapterRequest.iRestoreScope = restoreRegionMask;
		adapterRequest.iRestoreDetail = restoreDetailMask;
		// The short version is narrowed to a char, so only values from 0 to 65535 keep their
		// value; a negative short wraps around.
		adapterRequest.acVersion = (char)version;
		adapterRequest.iRestoreDetail2 = restoreDetailMask2;
		traceRestoreDefaultRequest(adapterRequest);
		return adapterRequest;
	}

	/**
	 * Get the RPC data for setting the adapter- the parm block to send to update
	 * the  HBA NVRAM... 
	 * 
	 * @param hba The HBA to get the data from.
 	 * @param setiSCSIDefault Boolean to indicate whether this is a global adapter update, or a normal iSCSI change..
 	 * @param saveACB whether the ACB is being saved
	 * @return the packed and populated parm block
	 */
	public SetAdapterRequestV3 getRPC_SetAdapterRequestV3(HBA hba, boolean setiSCSIDefault, boolean saveACB) {
		SetAdapterRequestV3 adapterRequest = new SetAdapterRequestV3();
		
		// An ACB save checks the boot code reset protection; any other save checks
		// the BIOS reset protection. When protection is required the save is built
		// with no commit and the user is warned.
		boolean resetProtectionTest = false; 
		// An ACB save is checked against boot code reset protection; any other save is checked
		// against BIOS reset protection.
		if (saveACB) {
			resetProtectionTest = hba.getBootInfo().getResetProtectBootCodeRequired(); 
		} else {
			resetProtectionTest = hba.getSuperHBA().getResetProtectBiosRequired();
		}
		if (resetProtectionTest) {
			// Set the commit to none
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue("none");
			// Whichever protection triggered the block, the alert depends only on the
			// unsupported-firmware flag.
			if (hba.getBootInfo().getNonSupportedFwVersion()) {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
			} else {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
			}
		} else {
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue();
		}
			
		// Build out the security block
		if (getFullHost().getSecurity() == null) {
			getFullHost().setSecurity(new Security());
		}
		adapterRequest.security = getFullHost().getSecurity();
		adapterRequest.iSequenceNumber = m_RHost.getStoredSequenceNumber();
		
		// Get the adapter sub block...
		adapterRequest.adapterEntryData = RPC_HBAV32AdapterEntry(hba, setiSCSIDefault);
		traceOutputAdapterEntryV3(adapterRequest.adapterEntryData);
		
		return adapterRequest;
	}

	
	/**
	 * Get the RPC data for setting the adapter- the parm block to send to update
	 * the  HBA NVRAM... 
	 * 
	 * @param hba The HBA to get the data from.
 	 * @param setiSCSIDefault Boolean to indicate whether this is a global adapter update, or a normal iSCSI change..
	 * @return the packed and populated parm block
	 */
	public SetAdapterRequest getRPC_SetAdapterRequest(HBA hba, boolean setiSCSIDefault) {
		// Older parameter block layout; it always checks BIOS reset protection and has no ACB
		// case.
		SetAdapterRequest adapterRequest = new SetAdapterRequest();
		
		// When the HBA requires BIOS reset protection the save is built with no
		// commit and the user is warned.
		if (hba.getSuperHBA().getResetProtectBiosRequired()) {
			// Set the commit to none
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue("none");
			if (hba.getBootInfo().getNonSupportedFwVersion()) {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
			} else {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
			}
		} else {
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue();
		}

		// Build out the security block
		if (getFullHost().getSecurity() == null) {
			getFullHost().setSecurity(new Security());
		}
		adapterRequest.security = getFullHost().getSecurity();
		adapterRequest.iSequenceNumber = m_RHost.getStoredSequenceNumber();
		
		// Get the adapter sub block...
		adapterRequest.adapterEntryData = RPC_HBA2AdapterEntry(hba, setiSCSIDefault);
		traceOutputAdapterEntry(adapterRequest.adapterEntryData);
		
		return adapterRequest;
	}

	

	/**
	 * Build the "set target" request for the GWT handler from the given
	 * device entries and the HBA's CHAP list.
	 * 
	 * @param hba The current model for the selected HBA
	 * @param entries The instance array of DevDBEntries to use for device entires.
	 * @param options options array to determine how each entry should be handled
	 * @return A GWT class to call the commits on...
	 */
	public SetDeviceEntry getRPC_SetDeviceEntry(HBA hba, DevDBEntry [] entries, int[] options) {
		SetDeviceEntry setDeviceEntryRequest = new SetDeviceEntry();

		// get the save setting from the UI
		setDeviceEntryRequest.iCommitValue = GetAdapterSaveCommitValue();
		
		// Build out the security block
		if (getFullHost().getSecurity() == null) {
			getFullHost().setSecurity(new Security());
		}
		setDeviceEntryRequest.security =  getFullHost().getSecurity();
		setDeviceEntryRequest.iSequenceNumber =  m_RHost.getStoredSequenceNumber();
		// The adapter number is taken from the instance number, while the reset and restore
		// requests use getAdapterNumber().
		setDeviceEntryRequest.iAdapterNum =  hba.getInstanceNumber();
	
		// Setup the targets and LUN list
		setDeviceEntryRequest.deviceEntryData =  RPC_DevDBEntry2_DeviceEntry(hba.getInstanceNumber(),  null, entries, options, hba);
			
		// convert the CHAP list
		setDeviceEntryRequest.chapEntryData =  getRPC_SetCHAPList(hba);
		return setDeviceEntryRequest;
	}

	
	/**
	 * Build the "set target" request for the GWT handler from the given
	 * device entries and the HBA's CHAP list.
	 * 
	 * @param hba -  The current model for the selected HBA
	 * @param entries - devDBEntry array of targets
	 * @param options - options array to determine how each entry should be handled
	 * @return the populated SetDeviceEntryV3 request, or null when hba is null
	 */
	public SetDeviceEntryV3 getRPC_SetDeviceEntryV3(HBA hba, DevDBEntry[] entries, int[] options) {
		SetDeviceEntryV3 setDeviceEntryRequest;

		// A null hba gives a null request, not an exception; callers must check for it.
		if (hba != null) {
			setDeviceEntryRequest = new SetDeviceEntryV3();
	
			// get the save setting from the UI
			setDeviceEntryRequest.iCommitValue = GetAdapterSaveCommitValue();
			
			// Takes Security from m_RHost directly and, unlike the other builders, does not create
			// one when it is absent, so this field can be null.
			setDeviceEntryRequest.security =  m_RHost.getSecurity();
			setDeviceEntryRequest.iSequenceNumber =  m_RHost.getStoredSequenceNumber();
			setDeviceEntryRequest.iAdapterNum =  hba.getInstanceNumber();
		
			// Setup the targets and LUN list
			setDeviceEntryRequest.deviceEntryData =  RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),  
					null, entries, options, hba);
				
			// convert the CHAP list
			setDeviceEntryRequest.chapEntryData =  getRPC_SetCHAPList(hba);
		} else {
			setDeviceEntryRequest = null;
		}
		
		return setDeviceEntryRequest;
	}

	
	/**
	 * Create the setBios request from the HBA's boot info.
	 * 
	 * @param hba - The current model for the selected HBA
	 * @return the populated SetBIOS request
	 */
	public SetBIOS getRPC_BIOSRequestData(HBA hba) {
		// BIOSData is created empty here and filled in afterwards from the HBA's boot info.
		SetBIOS setBIOSRequestData = new SetBIOS();
		setBIOSRequestData.BIOSData =  new BIOSEntry();
		setBIOSRequestData.iCommitValue = GetAdapterSaveCommitValue();

		
		// Build out the security block
		if (getFullHost().getSecurity() == null) {
			getFullHost().setSecurity(new Security());
		}
		setBIOSRequestData.security = getFullHost().getSecurity();
		setBIOSRequestData.iSequenceNumber = m_RHost.getStoredSequenceNumber();

		setBIOSRequestData.iAdapterNum = hba.getInstanceNumber();

		// Get the data from the entry into populate the RPC "parm block"
		RPC_BootInfo2BIOSEntry(hba.getBootInfo(), setBIOSRequestData.BIOSData, hba);

		return setBIOSRequestData;
	}
	
	
	/**
	 * Lock shared by every instance, so checks of the CHAP add and remove tables and the insertion
	 * of the marker entry never interleave between callers.
	 */
	public static volatile Object m_fixChapSync = new Object();
	/**
	 * When the HBA has CHAP adds but no removes, and no add uses flash index 127,
	 * a dummy removal at flash index 127 is queued.
	 * @param hba the HBA whose CHAP tables are checked
	 */
	public void checkAndFix4010CHAP(HBA hba) {
		// Any exception, including one from an add entry that is null, is traced and swallowed, so
		// a failed check leaves the HBA's tables as they were and the caller carries on.
		try {
			synchronized (m_fixChapSync) {
				if (hba != null) {
					CHAPTableEntry chapAddTable[] = hba.getCHAPEntries();
					CHAPTableEntry chapRemoveTable[] = hba.getRemovedChaps();
					// If we have adds
					if ( chapAddTable != null && chapAddTable.length > 0) {
						// But NO removes
						if ( chapRemoveTable == null || chapRemoveTable.length == 0) {
							// Starts true and is cleared only when some add already uses flash
							// index 127; the marker removal is queued only when no add claims that
							// slot.
							boolean mustAddEnd = true;
							for(int ii = 0; ii < chapAddTable.length; ii++) {
								// 127 here is the same slot as the 0x7f set on the marker entry
								// below; both must change together.
								if (chapAddTable[ii].getFlashIndex() == 127) {
									mustAddEnd = false;
								}
							}
							// Then add an end to the remove!
							if (mustAddEnd ) {
								// The marker entry carries only a flash index, so the remove table
								// sent with the adds is never empty when adds exist.
								CHAPTableEntry dummyChap = new CHAPTableEntry();
								dummyChap.setFlashIndex(0x7f);
								hba.addRemovedChapEntry(dummyChap);
							}
						}
					}
				}
			} 
		} catch (Exception ex) {
			TraceClient.warn("Error in checkAndFix4010CHAP(): " + ex.getMessage());
			ex.printStackTrace();
		}
	}

}
