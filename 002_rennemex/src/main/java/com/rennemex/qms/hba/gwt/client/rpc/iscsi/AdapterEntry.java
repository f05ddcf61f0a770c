package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** Adapter Entry ***********************************************/
public class AdapterEntry implements IsSerializable {

	/**
	 * iHANDLE is carried through unchanged for the server's own bookkeeping.
	 */
	public int iHANDLE;					/* for internal use only */

	/**
	 * The RPC server fills this in, so a client-set value is not what identifies the adapter on
	 * the wire.
	 */
	public int iAdapterNumber;			/* source HBA instance - set by proxy and RPC server */
	public int iHBAPortNumber;
	public int iMultiPortHBAID;
	public int InterruptLevel;		/* the interrupt level of this adapter */
	
	public int iDeviceCount;
	/* time stamp - seconds since January 1, 1970 GMT */
	public int iTimeOfLastChange;
	/**
	 * Fixed-size char buffers mirror a C structure; the text ends at the first '\0' and any longer
	 * text has to be cut to fit the 64 slots.
	 */
	public char acHardwareType[] = new char[64];
	public char acSerialnumber[] = new char[64];
	public char acFirmwareVersion[] = new char[64];
	public char acReserved[] = new char[64];				/* reserved for future use */
	public char acOptRomVersion[] = new char[64];        
	public char acDeviceDriverVersion[] = new char[64];
	/**
	 * Six entries, one per MAC byte, held in shorts so that values from 0 to 255 stay positive.
	 */
	public short wMacAddress[] = new short[6];
	public short wState; /* adapter status - 0=FAILED, 1=INITIALIZING, 2=ONLINE */
	public int iMediaType;    /* HARDWARE_FCOE_MEDIA, HARDWARE_ETHERNET_MEDIA,..., */
   													/* i.e. NOT controls ethernet dialogs */
	public HBAParameters initFW = new HBAParameters();	/* the firmware parameters */
	public short wChipVersion;                          	/*Added to count Chip Version*/

	public char acISCSIVersion[] = new char[20];
	public char acBoardType[] = new char[20];
	public Status status = new Status();				/* for replies;  status */
	public char acHBALevelAlias[] = new char[64];			/* user-supplied, used to spec Operational Operations */

	/**
	 * Test features by masking single bits, e.g. (iMiscFlags & 0x4) != 0 for IPv6; several bits
	 * can be set at the same time.
	 */
	public int iMiscFlags; 		/* bit 0: Boot Code; bit 1: Config Persistence; bit 2: IPv6 */
								/* 0x00000001 Boot Code supported*/
								/* 0x00000002 Config. Persistence supported*/
								/* 0x00000004 IPv6 supported*/
								/* 0x00000008 NV-CHAP supported*/
								/* 0x00000010 Auto Calling for static Dests */
								/* 0x00000020 Auto Calling for Fly devices */
								/* 0x00000040 BIOS Persistence (Qla406x Only) */
								/* 0x00000080 Jumbo Frames (Qla406x Only) */
								/* 0x00000100 Boot Code loaded from Flash */
	
	public DeviceEntry OperationalDeviceList;	/* linked list of operational device entries */
	public DeviceEntry StoredDeviceList;		/* linked list of stored device entries from flash */
	public ISNSEntry iSNSDeviceList;            /* linked list of iSNSDevices */
	public CHAPEntry CHAPList;                  /* linked list of CHAP entries for this adapter */
	
	public STATEntry statData = new STATEntry();				/* adapter statistics data */
	/**
	 * Adapters form a singly linked chain; a null next ends the list.
	 */
	public AdapterEntry next;			/* ptr to next Adapter entry */
	public BIOSEntry biosData = new BIOSEntry();				/* BIOS initialized for lun and devID */
	
}
/*******************************************************************************/
