package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AdapterEntryV2 implements IsSerializable {
	
	public int iHANDLE;					/* for internal use only */

	/**
	 * Set by the proxy and RPC server, as in AdapterEntry; client values are overwritten.
	 */
	public int iAdapterNumber;			/* source HBA instance - set by proxy and RPC server */
	public int iHBAPortNumber;
	public int iMultiPortHBAID;
	public int InterruptLevel;
	public int iDeviceCount;
	public int iTimeOfLastChange;
	
	/**
	 * Each 64-char buffer holds text that ends at the first '\0'; acBIOSVersion fills the slot
	 * that AdapterEntry kept as reserved.
	 */
	public char acHardwareType[] = new char[64];
	public char acSerialnumber[] = new char[64];
	public char acFirmwareVersion[] = new char[64];
	public char acBIOSVersion[] = new char[64];
	public char acOptRomVersion[] = new char[64];        
	public char acDeviceDriverVersion[] = new char[64];
	
	/**
	 * One short per MAC byte, six in all.
	 */
	public short wMacAddress[] = new short[6];								/* the MAC address */
	public short wState;
	public int iMediaType;      /* HARDWARE_FCOE_MEDIA, HARDWARE_ETHERNET_MEDIA,..., */
								/* i.e. NOT controls ethernet dialogs */
	
	public HBAParameters initFW = new HBAParameters();	/* the firmware parameters */
	public short wChipVersion;        /* added to count Chip Version*/

	public char acISCSIVersion[] = new char[20];
	public char acBoardType[] = new char[20];
	public Status status = new Status();				/* for replies only; updated at startup; gen.status */
	public char acHBALevelAlias[] = new char[64];			/* user-supplied, used to specify Operational Operations */

	/**
	 * Same bit meanings as AdapterEntry.iMiscFlags; test each bit by masking.
	 */
	public int iMiscFlags; /* bit 0: Boot Code; bit 1: Config Persistence; bit 2: IPv6 */
								/* 0x00000001 Boot Code supported*/
								/* 0x00000002 Config. Persistence supported*/
								/* 0x00000004 IPv6 supported*/
								/* 0x00000008 NV-CHAP supported*/
								/* 0x00000010 Auto Calling for static Dests */
								/* 0x00000020 Auto Calling for Fly devices */
								/* 0x00000040 BIOS Persistence (Qla406x Only) */
								/* 0x00000080 Jumbo Frames (Qla406x Only) */
								/* 0x00000100 Boot Code loaded from Flash */
	
	public DeviceEntry OperationalDeviceList;		/* linked list of operational device entries */
	public DeviceEntry StoredDeviceList;
	public ISNSEntry iSNSDeviceList;            /* linked list of iSNSDevices */
	public CHAPEntry CHAPList;                  /* linked list of CHAP entries for this adapter */

	/**
	 * A null next ends the adapter chain.
	 */
	public AdapterEntryV2 next;					/* ptr to next Adapter entry */

	public BIOSEntry biosData = new BIOSEntry();				/* BIOS initialized for lun and devID */
	
} /* end _adapter_entry_v2 */
