package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Same layout as AdapterEntryV3 except that iSNSDeviceList is an ISNSEntryV2 list.
 */
public class AdapterEntryV4 implements IsSerializable {
	
	public int 			iHANDLE;							/* for internal use only */
	public int 			iAdapterNumber;					/* source HBA instance - set by proxy and RPC server */
	public int 			iHBAPortNumber;					/* Added for 4010 support, Unused */
	public int 			iMultiPortHBAID;							
	public int 			InterruptLevel;
	public int 			iDeviceCount;
	public int 			iTimeOfLastChange;
	
								/* -- Host -- -- Remote -- */
	public char 		acHardwareType[] = new char[64];						/* Unused Host	    | */
	public char 		acSerialnumber[] = new char[64];						/* Unused	 Unused	| */
	public char 		acFirmwareVersion[] = new char[64];						/* Host	    | */
	public char 		acBIOSVersion[] = new char[64];							/* Unused	| */
	public char 		acOptRomVersion[] = new char[64];						/* Host	    | */
	public char 		acDeviceDriverVersion[] = new char[64];					/* Host	 Unused		| */
	
	public short 		wMacAddress[] = new short[6];							/* Host	    | */
	public short 		wState;																								/* Added for 4010 support, adapter status */
	public int 			iMediaType;    
	public HBAParametersV3 initFW = new HBAParametersV3();		/* the firmware parameters */
	public short 		wChipVersion;                          	/* Host Mini Port*/
	public char 		acISCSIVersion[] = new char[20];     					/* Host	| */
	public char 		acBoardType[] = new char[20];							/* Not used yet	| */
	public Status 		status = new Status();					/* for replies;  status */
	public char 		acHBALevelAlias[] = new char[64];								/* user-supplied, used to specify Operational Operations */
		
	public int 			iHBATCPMaxWinSize;   					/* Host	| */
	public short 		wFragReassemblyTO;       						/* Host	| */
	public int 			iReservedTCPConfigUpper;		/* Host	| */
	public int 			iReservedTCPConfigLower;   	/* Host	| */
																	
															/* 0x00000001 Boot Code supported*/
															/* 0x00000002 Config. Persistence supported*/
															/* 0x00000004 IPv6 supported*/
															/* 0x00000008 NV-CHAP supported*/
															/* 0x00000010 Auto Calling for static Dests */
															/* 0x00000020 Auto Calling for Fly devices */
															/* 0x00000040 BIOS Persistence (Qla406x Only) */
															/* 0x00000080 Jumbo Frames (Qla406x Only) */
															/* 0x00000100 Boot Code loaded from Flash */
															/* 0x00000200 Support for UNSOLICITED reports on events*/

															/* 0x00001000 Support for dynamically loadable driver:*/
															/*           (dynamically: controls.driver->RAM DRIVER ONLY;*/
															/*                      controls.persist driver->FLASH & RAM) */
	public int 			iMiscFlags;
	/**
	 * Upper and lower 32-bit halves of one boot-time value; combine them with the lower half
	 * masked as unsigned.
	 */
	public int 			iBootTimeUpper;
	public int 			iBootTimeLower;
	public int 			iReserved3;
	public int 			iReserved4;
	public int 			iReserved5;
	public int 			iReserved6;
	public short 		wInterSendTargetSupport;
	public short 		wReserved2;								
	public short 		wReserved3;
	public short 		wReserved4;
	public short 		wReserved5;
	public short 		wReserved6;

	/* Fields Reserved For Future 16-bytes Alignment */
	
	public char			acReserved1[] = new char[64];
	public char			acReserved2[] = new char[64];
	public char			acReserved3[] = new char[64];

	public DeviceEntryV3	OperationalDeviceList;	/* linked list of operational device entries */
	public DeviceEntryV3	StoredDeviceList;		/* linked list of stored device entries from flash */
	/**
	 * This list type is the only field that differs from AdapterEntryV3.
	 */
	public ISNSEntryV2   iSNSDeviceList;         /* linked list of iSNSDevices */
	public CHAPEntry     CHAPList;               /* linked list of CHAP entries for this adapter */
	/**
	 * A null next ends the chain of V4 entries.
	 */
	public AdapterEntryV4 next;						/* ptr to next Adapter entry */

	public BIOSEntry 	biosData = new BIOSEntry();    /* BIOS initialized for lun and devID */
															
}/* end _adapter_entry_v4 */
