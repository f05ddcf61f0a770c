package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.model.NodeInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SCSIInqInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.TargetInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iLUN;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParameters;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParametersV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LUNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/**
 * Converts between the RPC entry objects and the client model objects
 * (LUNs, node info, init firmware, SCSI inquiry data and device lists).
 */
public class RpcDataTranforms {

	/**
	 * Each two-argument converter in this class is wrapped by an overload that creates a fresh
	 * model object and fills it.
	 */
	public iLUN RPC_LUNEntry2LUN(LUNEntry tempLUNEntry) {
		iLUN lun = new iLUN(tempLUNEntry.iDiskNumber);
		RPC_LUNEntry2LUN(tempLUNEntry, lun);
		return lun;
	}

	/**
	 * Fills an existing iLUN in place. The TargetInfo and SCSIInqInfo objects already owned by the
	 * LUN are updated, not replaced.
	 */
	public void RPC_LUNEntry2LUN(LUNEntry tempLUNEntry, iLUN lun) {
		lun.setBytesPerBlock(uint2Long(tempLUNEntry.iBytesPerBlock));
		lun.setLogicalBlockAddress(uint2Long(tempLUNEntry.iLogicalBlockAddress));
		TargetInfo targetInfo = lun.getTargetInfo();
		targetInfo.setBus(tempLUNEntry.iBus);
		targetInfo.setLUN(tempLUNEntry.iLun);
		targetInfo.setTargetID(tempLUNEntry.iTarget);
		lun.setInstance(tempLUNEntry.iLun);
		SCSIInqInfo inqInfo = lun.getSCSIInqInfo();
		inqInfo.setProductID(GeneralUtils.stripChars(new String(tempLUNEntry.acProductId)));
		inqInfo.setVendorID(GeneralUtils.stripChars(new String(tempLUNEntry.acVendorId)));
		inqInfo.setRevision(GeneralUtils.stripChars(new String(tempLUNEntry.acProductRevision)));
		// The WWULN is held as 32 shorts. The unsigned chars are widened so values above 127 stay
		// non-negative.
		short WWULN[] = new short[32];
		unSignedCharArray2ShortArray(WWULN, tempLUNEntry.acWWULN);
		lun.setWWULNObject(WWULN);

		traceLUNEntry(tempLUNEntry);
	}

	public NodeInfo RPC_DeviceEntry2NodeInfo(DeviceEntry deviceEntry) {
		NodeInfo ipNode = new NodeInfo();
		RPC_DeviceEntry2NodeInfo(deviceEntry, ipNode);
		return ipNode;
	}

	public void RPC_DeviceEntry2NodeInfo(DeviceEntry deviceEntry, NodeInfo ipNode) {
		ipNode.getTargetIPAddress().setAddress(deviceEntry.TargetPortalIPAddr.wIPAddress);
		ipNode.getTargetIPAddress().setType(deviceEntry.TargetPortalIPAddr.wType);
		ipNode.setiSCSIName(new String(deviceEntry.aciSCSIName).trim());

		// This writes into the caller's entry, so the source array is changed, not just read.
		// acAlias must hold at least 32 elements.
		if (deviceEntry.acAlias[0] == 0)
			deviceEntry.acAlias[31] = 0;

		ipNode.setAlias(new String(deviceEntry.acAlias).trim());
		ipNode.setPortalCount(deviceEntry.wPortalCount);

		// The trace strings are only built when level 500 output is on.
		if (TraceClient.shouldOutput(500)) {
			TraceClient.traceAt(500, "deviceEntry.IPAddr.wIPAddress: " + ipNode.getTargetIPAddress().toString());
			TraceClient.traceAt(500, "deviceEntry.aciSCSIName: " + new String(deviceEntry.aciSCSIName).trim());
			TraceClient.traceAt(500, "deviceEntry.acAlias: " + new String(deviceEntry.acAlias).trim());
			TraceClient.traceAt(500, "deviceEntry.wPortalCount: " + deviceEntry.wPortalCount);
		}
	}

	public NodeInfo RPC_DeviceEntryV32NodeInfo(DeviceEntryV3 deviceEntry) {
		NodeInfo ipNode = new NodeInfo();
		RPC_DeviceEntryV32NodeInfo(deviceEntry, ipNode);
		return ipNode;
	}

	

	/**
	 * Converts a V3 target entry. The node is marked as not the HBA's own node. Portals are
	 * treated as IPv4 unless the type or the option bit says IPv6.
	 */
	public void RPC_DeviceEntryV32NodeInfo(DeviceEntryV3 deviceEntry, NodeInfo ipNode) {
		ipNode.setHBANodeInfo(false);

		// IPv4 unless the address type is IPv6 (1) or the IPv6 option bit (0x100) is set
		if ((deviceEntry.TargetPortalIPAddr.wType != 1) &&
				((deviceEntry.wOptions & 0x100) == 0x00)) {
			ipNode.setIsIPV4Enabled(true);
			ipNode.setIsIPV6Supported(false);
			ipNode.getTargetIPAddress().setType(0);
			// clear the bytes not used by an IPv4 address
			for (int i = 4; i < 16; i++)
				deviceEntry.TargetPortalIPAddr.wIPAddress[i] = 0;
		} else {
			ipNode.setIsIPV6Enabled(true);
			ipNode.setIsIPV6Supported(true);
			ipNode.getTargetIPAddress().setType(1);
		}

		// The address is copied after the IPv4 branch has zeroed bytes 4 to 15, so an IPv4 target
		// always stores zeros there. Moving this line above the branch would copy the uncleared
		// bytes.
		ipNode.getTargetIPAddress().setAddress(deviceEntry.TargetPortalIPAddr.wIPAddress);

		ipNode.setiSCSIName(new String(deviceEntry.aciSCSIName).trim());

		if (deviceEntry.acAlias[0] == 0)
			deviceEntry.acAlias[31] = 0;

		ipNode.setAlias(new String(deviceEntry.acAlias).trim());

		ipNode.setPortalCount(deviceEntry.wPortalCount);

		if ( TraceClient.shouldOutput(500) ) {
			TraceClient.traceAt(500, "deviceEntry.IPAddr.wIPAddress: " + ipNode.getTargetIPAddress().toString());
			TraceClient.traceAt(500, "deviceEntry.aciSCSIName: " + new String(deviceEntry.aciSCSIName).trim());
			TraceClient.traceAt(500, "deviceEntry.acAlias: " +	new String(deviceEntry.acAlias).trim());
			TraceClient.traceAt(500, "deviceEntry.wPortalCount: " + deviceEntry.wPortalCount);
		}
	}

	public NodeInfo RPC_HBAParameters2NodeInfo(HBAParameters deviceEntry) {
		NodeInfo ipNode = new NodeInfo();
		RPC_HBAParameters2NodeInfo(deviceEntry, ipNode);
		return ipNode;
	}

	public void RPC_HBAParameters2NodeInfo(HBAParameters deviceEntry, NodeInfo ipNode) {
		ipNode.getIPAddress().setAddress(deviceEntry.IPv4Addr.wIPAddress);
		ipNode.getIPAddress().setType(deviceEntry.IPv4Addr.wType);
		ipNode.setiSCSIName(GeneralUtils.stripChars(new String(deviceEntry.aciSCSIName)));
		ipNode.setAlias(GeneralUtils.stripChars(new String(deviceEntry.acAlias)));
	}

	public NodeInfo RPC_HBAParametersV32NodeInfo(HBAParametersV3 deviceEntry) {
		NodeInfo ipNode = new NodeInfo();
		RPC_HBAParametersV32NodeInfo(deviceEntry, ipNode);
		return ipNode;
	}

	public void RPC_HBAParametersV32NodeInfo(HBAParametersV3 deviceEntry,	NodeInfo ipNode) {
		ipNode.getIPV4IPAddress().setType(deviceEntry.IPv4Addr.wType);
		ipNode.getIPV4IPAddress().setAddress(deviceEntry.IPv4Addr.wIPAddress);
		// The IPv4 address is cleaned up right after it is copied, before any later reads of this
		// node.
		ipNode.getIPV4IPAddress().cleanUpIPv4Address();

		ipNode.setiSCSIName(GeneralUtils.stripChars(new String(deviceEntry.aciSCSIName)));
		ipNode.setAlias(GeneralUtils.stripChars(new String(deviceEntry.acAlias)));

		ipNode.setACBSupported(deviceEntry.bACBSupported);
		// The IPv6 addresses are copied only when IPv6 and ACB are supported. Otherwise those
		// fields keep whatever ipNode already held.
		if (ipNode.isIPV6SupportedAndACB()) {
			ipNode.getIPV6LinkLocalAddr().setAddress(deviceEntry.IPv6LinkLocal.wIPAddress);
			ipNode.getIPV6LinkLocalAddr().setType(1);
			ipNode.getIPV6RoutableAddr1().setAddress(deviceEntry.IPv6RoutableAddress1.wIPAddress);
			ipNode.getIPV6RoutableAddr1().setType(deviceEntry.IPv6RoutableAddress1.wType);
			ipNode.getIPV6RoutableAddr2().setAddress(deviceEntry.IPv6RoutableAddress2.wIPAddress);
			ipNode.getIPV6RoutableAddr2().setType(deviceEntry.IPv6RoutableAddress2.wType);
			ipNode.getIPV6RouterAddress().setAddress(deviceEntry.IPv6DefaultRouter.wIPAddress);
			ipNode.getIPV6RouterAddress().setType(deviceEntry.IPv6DefaultRouter.wType);
		}

		ipNode.setIPv4AddressState(deviceEntry.IPv4AddrState);
		ipNode.setIPv6LinkLocalState(deviceEntry.IPv6LinkLocalState);
		ipNode.setIPv6RoutableAddress1State(deviceEntry.IPv6RoutableAddress1State);
		ipNode.setIPv6RoutableAddress2State(deviceEntry.IPv6RoutableAddress2State);
		ipNode.setIPv6DefaultRouterState(deviceEntry.IPv6DefaultRouterState);
		ipNode.setIPv6RouterAdvertisedMTU(deviceEntry.IPv6RouterAdverMTU);

		trace_NodeInfoV3(ipNode);
	}

	public InitFW RPC_HBAParametersV32InitFW(HBAParametersV3 deviceEntry) {
		InitFW initfw = new InitFW();
		RPC_HBAParametersV32InitFW(deviceEntry, initfw);
		return initfw;
	}

	public void RPC_HBAParametersV32InitFW(HBAParametersV3 deviceEntry,	InitFW initfw) {
		// The cast to byte keeps only the low 8 bits of cVersion.
		initfw.setVersion((byte)deviceEntry.cVersion);
		initfw.setACBVersion(deviceEntry.wACBVersion);
		initfw.setFWOptions(deviceEntry.wFWOptions);
		initfw.setAddFWOptions(deviceEntry.wAddFWOptions);
		initfw.setIPv6AddFWOptions(deviceEntry.wIPv6AddFWOptions);
		initfw.setWakeupThreshold(deviceEntry.wWakeupThreshold);
		// The device entry is copied before the window scale setters below. The values set
		// afterwards are therefore the ones left in the DevEntry.
		RPC_iSCSIDeviceV32DevEntry(deviceEntry.DeviceInfo, initfw.getDevEntry());

		initfw.setJumboPacketSize(deviceEntry.iJumboSize);
		
		initfw.getDevEntry().setRxTCPWindowScale((short)deviceEntry.cIPv4RxTCPWinScaleFactor);
		initfw.getDevEntry().setIPv6RxTCPWindowScale((short)deviceEntry.cIPv6RxTCPWinScaleFactor);
		
		initfw.setControl(deviceEntry.wControl);
		initfw.setHeartBeat(deviceEntry.wHeartBeat);
		initfw.setInitFWInstance(deviceEntry.wInstance);
		initfw.setEphemeralPortMax(deviceEntry.iEphemeralPortMax);
		initfw.setEphemeralPortMin(deviceEntry.iEphemeralPortMin);
		initfw.setTargetPortalGroup(deviceEntry.iTargPortalGroup);
		initfw.setAbortTimer(deviceEntry.wAbortTimer);

		initfw.setVLAN_TCI_TO_InitFW(deviceEntry.wIPv4VLAN_TCI);
		initfw.setIPv6VLAN_TCI_TO_InitFW(deviceEntry.wIPv6VLAN_TCI);

		initfw.setIPv6NDReachableTime(uint2Long(deviceEntry.iIPv6NDReachableTime));
		initfw.setIPv6NDReXmitTime(uint2Long(deviceEntry.iIPv6NDReXmitTime));
		initfw.setIPv6NDStaleTimeout(uint2Long(deviceEntry.iIPv6NDStaleTimeout));

		initfw.setIPv6DADCount(deviceEntry.wIPv6DADCount);
		initfw.setIPv6CacheID(deviceEntry.iIPv6CacheID);
		initfw.setIPv6HopLimit(deviceEntry.wIPv6HopLimit);
	}

	public InitFW RPC_HBAParameters2InitFW(HBAParameters deviceEntry) {
		InitFW initfw = new InitFW();
		RPC_HBAParameters2InitFW(deviceEntry, initfw);
		return initfw;
	}

	public void RPC_HBAParameters2InitFW(HBAParameters deviceEntry,	InitFW initfw) {
		initfw.setFWOptions(deviceEntry.wFWOptions);
		initfw.setWakeupThreshold(deviceEntry.wWakeupThreshold);
		initfw.setAddFWOptions(deviceEntry.wAddFWOptions);
		RPC_iSCSIDevice2DevEntry(deviceEntry.DeviceInfo, initfw.getDevEntry());

		initfw.setVersion((byte)deviceEntry.cVersion);

		initfw.setJumboPacketSize(deviceEntry.iJumboSize);

		int iVLAN_TCI_Lower = unSignedChar2Int(deviceEntry.acVLAN_TCI[0]);
		int iVLAN_TCI_Upper = unSignedChar2Int(deviceEntry.acVLAN_TCI[1]);
		// The two bytes are combined low byte first. For example, acVLAN_TCI[0] = 0x34 and
		// acVLAN_TCI[1] = 0x12 give 0x1234.
		int iVLAN_TCI = (iVLAN_TCI_Upper << 8) + iVLAN_TCI_Lower;
		// Unlike the guarded blocks above, these trace messages are built on every call, whatever
		// the trace level.
		TraceClient.traceAt(500,
				"RPC_HBAParameters2InitFW: " + "\n" + "   HBAParameters.VLAN_TCI - "
						+ "0x" + Integer.toHexString(iVLAN_TCI) + ", "
						+ "0x" + Integer.toHexString(iVLAN_TCI_Upper) + ":"
						+ Integer.toHexString(iVLAN_TCI_Lower));
		initfw.setVLAN_TCI_TO_InitFW(iVLAN_TCI);
		
		// The window scale is set after RPC_iSCSIDevice2DevEntry, so this value is the one kept in
		// the DevEntry.
		initfw.getDevEntry().setRxTCPWindowScale((short)deviceEntry.cRxTCPWinScaleFactor);

		TraceClient.traceAt(500,
				"RPC_HBAParameters2InitFW: " + "\n" +
				"   HBAParameters.iJumboSize - "
						+ deviceEntry.iJumboSize);
		TraceClient.traceAt(500,
				"HBAParameters.cRxTCPWindowScale: " + "0x"
						+ Integer.toHexString((short) deviceEntry.cRxTCPWinScaleFactor));
		TraceClient.traceAt(500,
				"HBAParameters.wFWOptions: " + "0x"
						+ Integer.toHexString(deviceEntry.wFWOptions));
		TraceClient.traceAt(500,
				"HBAParameters.wWakeupThreshold: " + deviceEntry.wWakeupThreshold);
		TraceClient.traceAt(500,
				"HBAParameters.wAddFWOptions: " + "0x"
						+ Integer.toHexString(deviceEntry.wAddFWOptions));
		TraceClient.traceAt(500,
				"HBAParameters.cVersion: " + "0x" + Integer.toHexString(deviceEntry.cVersion));
	}

	public SCSIInqInfo RPC_DeviceEntry2SCSIInqInfo(DeviceEntry deviceEntry) {
		SCSIInqInfo inqInfo = new SCSIInqInfo();
		RPC_DeviceEntry2SCSIInqInfo(deviceEntry, inqInfo);
		return inqInfo;
	}

	public void RPC_DeviceEntry2SCSIInqInfo(DeviceEntry deviceEntry, SCSIInqInfo inqInfo) {
		inqInfo.setProductID(GeneralUtils.stripChars(new String(deviceEntry.acProductId)));
		inqInfo.setVendorID(GeneralUtils.stripChars(new String(deviceEntry.acVendorId)));
		inqInfo.setRevision(GeneralUtils.stripChars(new String(deviceEntry.acProductRevision)));
	}

	public void RPC_DeviceEntryV32SCSIInqInfo(DeviceEntryV3 deviceEntry, SCSIInqInfo inqInfo) {
		inqInfo.setProductID(GeneralUtils.stripChars(new String(deviceEntry.acProductId)));
		inqInfo.setVendorID(GeneralUtils.stripChars(new String(deviceEntry.acVendorId)));
		inqInfo.setRevision(GeneralUtils.stripChars(new String(deviceEntry.acProductRevision)));
	}

	/**
	 * Builds a singly linked list of DeviceEntry objects, one per DevDBEntry and in the same
	 * order, and returns its head. Returns null when entries is null or empty. options must have
	 * at least entries.length elements, or indexing it throws.
	 */
	public DeviceEntry RPC_DevDBEntry2_DeviceEntry(int adapterNumber, Target[] modelTargets, DevDBEntry[] entries, int[] options, HBA thisHBA) {
		DeviceEntry targetHead = null;
		DeviceEntry priorTarget = null;

		boolean bootEnabled = false;
		BootInfo thisBootInfo = null;

		if ( thisHBA != null && thisHBA.getBootInfo() != null) {
			thisBootInfo = thisHBA.getBootInfo();
			bootEnabled = thisBootInfo.getEnabled();
		}

		if (entries != null && entries.length > 0) {
			for (int ii = 0; ii < entries.length; ii++) {
				// findTarget is called even when modelTargets is null. A null result just leaves
				// the inquiry data and the LUN list empty.
				Target currentModelTarget = getFullHost().findTarget(modelTargets, entries[ii].getNodeInfo().getiSCSIName());
				DeviceEntry target = new DeviceEntry();

				// The first entry created becomes the head that is returned.
				if (ii == 0)
					targetHead = target;

				// Take the targets data and put it back into the DeviceEntry.
				if (modelTargets != null && currentModelTarget != null) {
					// Each char array is sized to the length the new DeviceEntry already has, so
					// model strings fit the fields of the entry.
					target.acProductId = string2CharArray(currentModelTarget.getSCSIInqInfo().getProductID(), target.acProductId.length);
					target.acProductRevision = string2CharArray(currentModelTarget.getSCSIInqInfo().getRevision(), target.acProductRevision.length);
					target.acVendorId = string2CharArray(currentModelTarget.getSCSIInqInfo().getVendorID(), target.acVendorId.length);

					target.iBus = currentModelTarget.getTargetInfo().getBus();
					target.iTarget = currentModelTarget.getTargetInfo().getTargetID();
					target.iLun = currentModelTarget.getTargetInfo().getLUN();

					iLUN modelLUNs[] = currentModelTarget.getLUNList();
					if (modelLUNs != null && modelLUNs.length > 0) {
						target.LUNList = new LUNEntry();
						LUNEntry pCurrentLUN = target.LUNList;
						// Each LUN fills the current node. A new node is chained only when more
						// LUNs remain, so the last node always ends the list with next == null.
						for (int jj=0; jj<modelLUNs.length; jj++) {
							RPC_LUN2LUNEntry(modelLUNs[jj], pCurrentLUN);
							if (jj < (modelLUNs.length-1)) {
								pCurrentLUN.next = new LUNEntry();
								pCurrentLUN = pCurrentLUN.next;
							} else {
								pCurrentLUN.next = null;
							}
						}
					}
					else
						target.LUNList = null;
				}
				else
					target.LUNList = null;
				
				target.iConnectionOpts = options[ii];
				
				target.iNewTargetID = entries[ii].getOtherTargetID();
				target.iDDBLink = entries[ii].getDDBLink();
				// Casting to char keeps only the low 16 bits of the int values.
				target.cOptions = (char) entries[ii].getOptions();
				target.cControl = (char) entries[ii].getControl();
				target.iExeCount = entries[ii].getExeCount();

				target.iTargetSessID = entries[ii].getTargetSessionID();
				target.wInitiatorSessID = entries[ii].getInitiatorSessionID();

				target.DeviceInfo = getRPC_setISCSIDevice(entries[ii].getDeviceEntry());

				// Get the window scale factor
				target.cTxTCPWinScaleFactor = (char) entries[ii].getDeviceEntry().getTxTCPWindowScale();
				target.cRxTCPWinScaleFactor = (char) entries[ii].getDeviceEntry().getRxTCPWindowScale();

				// The entry's existing address array is passed in, and the result is assigned back
				// to the same field.
				target.TargetPortalIPAddr.wIPAddress = entries[ii].getNodeInfo().getTargetIPAddress().getAddress(target.TargetPortalIPAddr.wIPAddress);
				target.TargetPortalIPAddr.wType = (short) entries[ii].getNodeInfo().getTargetIPAddress().getType();

				// The iSCSI name and alias arrays use fixed lengths of 256 and 32 chars, matching
				// the sizes the alias handling elsewhere in this class relies on.
				target.aciSCSIName = string2CharArray(entries[ii].getNodeInfo().getiSCSIName(), 256);
				target.acAlias = string2CharArray(entries[ii].getNodeInfo().getAlias(), 32);

				target.iTargetID = entries[ii].getTargetID();
				target.iLogicalIndex = entries[ii].getIndex();
				target.iDeviceState = entries[ii].getState();
				target.iReservedFlags = entries[ii].getReservedFlags();
				target.iCHAPTableIndex = entries[ii].getChapIndex();
				target.iMaxTxDataSegmentLen = entries[ii].getMaxTxDataSegmentLen();
				target.iTargetPortalGroupID = entries[ii].getTargetPortalGroupID();

				// bit 0 of the misc options marks a boot target
				if ( bootEnabled && (entries[ii].isBootableDevice(thisBootInfo) != DevDBEntry.NOT_BOOTABLE ) ) {
						target.iMiscOptions |= 1;
				}
				else {
					// Clears bit 0 only. The other misc option bits are kept.
					target.iMiscOptions &= ~1;

				}
				
				// Each entry gets a new Status, and its next stays null until the following entry
				// links to it.
				target.status = new Status();
				target.next = null;

				traceDeviceEntry(target);

				// Each new entry is appended to the previous one, which keeps the order of
				// entries.
				if (priorTarget != null)
					priorTarget.next = target;
				priorTarget = target;
			} // for
		} // if
		return targetHead;
	}

}
