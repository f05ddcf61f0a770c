package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** BIOS Entry ******************************************************/
/* used to transfer the adapter's bios parameters
 *
 */

public class BIOSEntry implements IsSerializable {

	/* -- INPUT -- */
	public int iAdapterNumber;        /* optional, but if not supplied, must be unique */
	/*  -- OUTPUT --  Set by proxy from adapter info      */

	public int iFlags; /* flags for BIOS */
	/*
	 0x00000001 //primary target id
	 0x00000002 //secondary target id
	 0x00000004 //project lun to lun 0
	 0x00000008 //alternme to 11 char max Client-ID
	 0x00000010 //bios idtimeout
	 0x00000020 //bios bootdelay
	 0x00000040 //reset on abort
	 0x00000080 //dhcp model 32 char bootver string ptr and 6 byte reserved array
	 0x00008000 //interrupt mode 0 if intapic off, 1 if interrupt replace
	 */
	public short wPriIDValid; // 1 = valid
	/**
	 * wPriID is used only when wPriIDValid is 1; the same rule ties wSecID to wSecIDValid.
	 */
	public short wPriID;
	public int PriLUN;
	public short wSecIDValid; // 1 = valid
	public short wSecID;
	public int SecLUN;
	/**
	 * A version of 0.0 means the firmware does not support the field.
	 */
	public short wMajorVer;  /* major firmware version */
	/* 0.0 if not supported in firmware */
	public short wMinorVer; /* minor firmware version */
	public short
			wBIOSValid;   /*  TRUE = BIOS initialized for lun and devID; FALSE = error, not initialized  */
	public Status status =
			new Status();  /* reply status block for overall transaction, includes general fail result codes */
	/**
	 * The length gives how many of the 11 acVendorID chars are valid; it is set only if the
	 * firmware supports Vendor ID.
	 */
	public char cVendorIDLength; // only present if firmware supports Vendor ID
	public char acVendorID[] = new char[11];
	/**
	 * The length gives how many acAltClientID chars are valid, with the same firmware condition.
	 */
	public char
			cAltClientIDLength; // only present if firmware supports AltClientID
	public char acAltClientID[] = new char[11];
	public char cDHCPModeType; // TRUE if in DHCP Mode
	public char
			acBootVerString[] = new char[21]; /* BIOS/Est Firmware Boot Version
											based on DHCP Mode */
	public char acReserved[] = new char[18];
	public int iReserved;

}
