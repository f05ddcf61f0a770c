package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DeviceEntryV3 implements IsSerializable {

	public char          acProductId[] = new char[64];		/* for devices from SCSI */
	public char          acVendorId[] = new char[64];
	public char          acProductRevision[] = new char[64];
	public int           iBus;
	public int           iTarget; 								/* source HBA instance - set by proxy and RPC server */
	public int           iLun;
	public int           iNumberLUNs;
	public char          cMultipathControl;
	public char          cNewMultipathControl;			/* 1=YES - multipath information available (when not zero, the type of driver) 0=NO */
	public short         wBaseLunNumber;
	/**
	 * V3 widens cOptions from a char to a short.
	 */
	public short         wOptions;
	public char          cControl;							/* a device control flag - temporarily remove, *new* DeviceList cmd will eliminate need for it */
	public int           iExeCount;
	public int           iTargetSessID;
	public short         wInitiatorSessID[] = new short[6];
	public ISCSIDeviceV3 DeviceInfo = new ISCSIDeviceV3();

	public IPAddr        TargetPortalIPAddr = new IPAddr();

	/**
	 * The redirect address is new in V3 and is not present in DeviceEntry.
	 */
	public IPAddr        TargetRedirectIPAddr = new IPAddr();

	public char          aciSCSIName[] = new char[256];

	public char          acAlias[] = new char[32];					/* iSCSI Alias ( of Remote Device ) */
	public short         wPortalCount;								/* # of Portal Host Devices, # of TargetPortalIPAddr entries */
	public int           iTargetID;									/* LU that contains this LUN; which Target does this Host Device belong */
	public int           iLogicalIndex;
	public int           iDeviceState;								/* State of Operational Device */
	public int           iReservedFlags;
	public int           iNextValid;
	public int           iDDBLink;									/* DDB Link index */
	public int           iCHAPTableIndex;
	public int           iMaxTxDataSegmentLen;					/* Max Connection Opt Tx Data Segment Length */
	public int           iTargetPortalGroupID;
	public int           iConnectionOpts;
	public int           iNewTargetID;								/* LU ID if LUN change - Redirect */
	public char          cRxTCPWinScaleFactor;
	public char          cTxTCPWinScaleFactor;

	/**
	 * In V3, 0x1000 means SendTargets.
	 */
	public int           iMiscOptions;
	/*
	 0x00001000 //SendTargets
	 0x00000001 //iscsi signaled
	 0x00000002 //LU Enabled
	 0x00000004 //Redirected
	 0x00000008 //Boot Target
	 0x00000010 //BIOS enabled
	 */

	/* Added for Future IPV6 Capability - Reserved For Now*/
	public IPAddr        IPv6SourceIPAddress = new IPAddr();
	public int           iIPv6SourceTCPPortNumber;
	public short         wDDBSrcAddrFailOption;
	public short         wDDBRAMOnlyFlag;
	/**
	 * Description buffers hold up to 256 chars plus a '\0' terminator.
	 */
	public char          acRemoteDevDescription1[] = new char[257];  // Client Defined Description 1 (Unicode str)
	public char          acRemoteDevDescription2[] = new char[257];  // Client Defined Description 2 (Unicode str)

	public short         wReserved1;
	public short         wReserved2;
	public short         wReserved3;
	public short         wReserved4;
	public short         wReserved5;

	public int           iReserved1;
	public int           iReserved2;
	public int           iReserved3;
	public int           iReserved4;
	public int           iReserved5;

	public IPAddr        IPReserved1 = new IPAddr();

	/* Fields Reserved For Future 16-bytes Alignment */
	public char          acReserved[] = new char[64];
	public char          acReserved2[] = new char[64];

	public Status        status = new Status();
	public LUNEntry      LUNList;
	/**
	 * A null next ends the device chain.
	 */
	public DeviceEntryV3 next;
} /* end ddb_entry */
