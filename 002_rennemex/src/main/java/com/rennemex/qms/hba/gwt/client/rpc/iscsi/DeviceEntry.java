package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** Device Entry ************************************************/

public class DeviceEntry implements IsSerializable {
	/*  -- INPUT --  AdapterNumber   */
	/*   -- OUTPUT --   */

	public char acProductId[] = new char[64] ; /* for devices from SCSI */
	public char acVendorId[] = new char[64];
	public char acProductRevision[] = new char[64];
	/**
	 * Packs several fields into one int, e.g. hba 2 and channel 1 with the other fields 0 give (2
	 * << 21) | (1 << 8).
	 */
	public int iBus; /* host_scsi_bus#[3:0] << 28 | hba#[6:0] << 21 | type#[7:0] << 13 | channel#[4:0] << 8 | thisdev#[7:0] */
	public int iTarget; /* source HBA instance - set by proxy and RPC server */
	public int iLun;
	public int iNumberLUNs;
	public char cMultipathControl;
	public char cNewMultipathControl; /* 1=YES - multipath information available (when not zero, the type of driver) 0=NO */
	public short wBaseLunNumber;
	/**
	 * Option bits are tested by masking; 0x80 marks a user-defined device.
	 */
	public char cOptions;  /*0x01=DNS configured, 0x02=IPv6 configured 0x04=SendTgtDevice, 0x80=User-defined (1=available) */
	public char cControl; /* a device control flag - temporarily remove, *new* DeviceList cmd will eliminate need for it */
	public int iExeCount;
	public int iTargetSessID;
	public short wInitiatorSessID[] = new short[6];
	public ISCSIDevice DeviceInfo = new ISCSIDevice();
	public IPAddr TargetPortalIPAddr = new IPAddr();
	public char aciSCSIName[] = new char[256];
	/* fields for 403X FW support */
	public char acAlias[] = new char[32]; // iSCSI Alias ( of Remote Device )
	/**
	 * Gives the number of TargetPortalIPAddr entries that are meaningful.
	 */
	public short wPortalCount; // # of Portal Host Devices, # of TargetPortalIPAddr entries
	public int iTargetID; // LU that contains this LUN; which Target does this Host Device belong
	public int iLogicalIndex;
	public int iDeviceState; // State of Operational Device
	public int iReservedFlags;
	public int iNextValid;
	public int iDDBLink; // DDB Link index
	public int iCHAPTableIndex;
	public int iMaxTxDataSegmentLen; // Max Connection Opt Tx Data Segment Length
	public int iTargetPortalGroupID;
	public int iConnectionOpts;
	public int iNewTargetID; // LU ID if LUN change - Redirect
	public char cRxTCPWinScaleFactor;
	public char cTxTCPWinScaleFactor;
	public char acReserved[] = new char[62];
	public int iMiscOptions;
	/*
	 0x00000001 //iscsi signaled
	 0x00000002 //LU Enabled
	 0x00000004 //Redirected
	 0x00000008 //Boot Target
	 0x00000010 //BIOS enabled
	 0x00001000 //BIOS
	 */
	public Status status = new Status();
	/**
	 * Head of this device's LUN list; next links to the following device and null ends the list.
	 */
	public LUNEntry LUNList;
	public DeviceEntry next;
} /* end ddb_entry */
