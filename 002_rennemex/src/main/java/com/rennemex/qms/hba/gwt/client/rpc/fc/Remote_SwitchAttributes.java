package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * This structure is used to store switch attributes.	
 */
public class Remote_SwitchAttributes implements IsSerializable{
	/**
	 * Fixed-size char arrays mirror fixed-width native buffers; replacing an array with a shorter
	 * one truncates what can be carried, so keep these lengths in step with the other side.
	 */
	public	char[]					model = new char[256]; 						/* switch type ie sw100 */
	/**
	 * Eight chars hold the eight bytes of a world wide name, one byte per char, not a printable
	 * string.
	 */
	public	char[]					worldWideName = new char[8]; 	/*  wwn on the switch  */
	public	int						switchState; 		/*  see QMS_SWITCH_STATE_TYPE			*/
	public	int						domainID; 			/*  the domain id								*/
	public	char[]					ipAddress = new char[256]; 			/*  the Internet Protocol (IP) address of the switch. */
	/**
	 * Only three chars are held; copying a longer address into it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public	char[]					firstPortAddress = new char[3]; 		/*  the first port address					*/
	public	char[]					firmwareVersion = new char[256];		/*  the firmware version information		*/
	public	char[]					macAddress = new char[256];			/*  the macAddress string of the switch		*/
	public	char[]					serialNo = new char[256];			/*  the serial number of the switch			*/
	public	int						principalSwitch;			/*  whether this switch is primary or not; see QMS_SWITCH_PRIMARY_TYPE */
	public	int						firmwareImageCode;		/*  the image code for download firmware	*/
	public	char[]					pendingImageVersion = new char[256];/*  pendingImageVersion */
	public	int						portCount;		/*  number of ports on switch	*/
	public	int						asicCount;		/*  number of ASIC on switch		*/
	public	int						chassisCount;		/*  number of chassis on switch	*/
	public	int						bladeCount;		/*  number of blades on switch		*/
	public	int						switchStatus;	/*  status bits of switch			*/
	public	int						lastReset;		/*  last reset reason				*/
	public	char[]					symbolicName = new char[256];		/*  symbolic name of switch			*/
	public	int						domainIDLocked;	/*  is the switch domain locked?	*/
	public	int						R_A_TOV;			/*  R_A_TOV - Resource Allocation Time Out Value */
	public	int						R_T_TOV;			/* R_T_TOV - Receiver Transmitter Timeout Value.		Time value in milliseconds. The initial default is 100.	*/
	public	int						E_D_TOV;			/* E_D_TOV - Error Detect Time Out Value.				Time value in milliseconds. The initial default is 2000. */
	public	int						F_S_TOV;			/* Fabric Stability Timeout Value in milliseconds*/
	public	int						D_S_TOV;			/* D_S_TOV - Distributed service Timeout Value.		Time value in milliseconds */
	/**
	 * A single char, unlike the int flags around it; a value written here keeps only the low 16
	 * bits of an int.
	 */
	public	char						priPriority;
	public	int						broadcastSupport; 	/*Broadcast Support indicates whether or not the switch supports broadcast */
	public	int						MFSHardEnable;		/*Indicates whether the Multiple FLOGI Hardware Enable */
	public	int						FDMIEnable;			/*Indicates whether the FDMI service is enabled or not (TRUE/FALSE)*/
	public	char[]					networkMask= new char[256];			/* Network mask from the switch Fibre Connect Object (FCOBJ)*/
	public	char[]					gatewayAddress = new char[256];		/* Indicates name of the Internet gateway*/
	public	int						networkDiscovery;	/*Yes, No, or Fast Ethernet Only */
	/**
	 * Values outside 1 to 2047 are not rejected here; any range check has to happen before the
	 * value reaches the switch.
	 */
	public	int						ARP_TOV;			/* Range = 1 ... 2047 in units of milliseconds*/
	public	int						securityMode;
	public	int						fcSW2Compliant;
	/**
	 * Created eagerly so a reader can test status.iStatus without a null check on a freshly built
	 * object.
	 */
	public	Status					status = new Status();
	public	char[]					acReserved = new char[64];			/*	Reserved for future use. */
	public	int						iReserved;			/*	Reserved for future use. */
}
