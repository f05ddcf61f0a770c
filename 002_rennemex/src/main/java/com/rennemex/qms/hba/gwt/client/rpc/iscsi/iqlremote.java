/*
 * Holds only compile-time int constants for a remote HBA management interface: buffer and field
 * sizes, result codes, bit masks, selector values, and at the end an interface number, its version
 * and the numbers of 61 remote procedures. Nothing here runs at run time, because every value is a
 * constant expression. Code compiled against these values gets the numbers inlined, so a change
 * here reaches that code only after it is recompiled. Apart from the sizes, each group is either a
 * plain enumeration, compared with ==, or a set of bit masks, tested and combined with & and |.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

/*******************************************************************************
 * NAME: iqlremote.java
 *       iqlremote Program Interface Include
 *******************************************************************************
 */

public class iqlremote {

	/* Various field sizes */
	public static final int REMOTE_DEFAULT_SIZE = 64;
	/**
	 * Derived from the default size of 64, giving 63, 62, 59, 56 and 32, so changing
	 * REMOTE_DEFAULT_SIZE moves all five together.
	 */
	public static final int REMOTE_DEFAULT_SIZE_MINUS_1 = (REMOTE_DEFAULT_SIZE - 1);
	public static final int REMOTE_DEFAULT_SIZE_MINUS_2 = (REMOTE_DEFAULT_SIZE - 2);
	public static final int REMOTE_DEFAULT_SIZE_MINUS_5 = (REMOTE_DEFAULT_SIZE - 5);
	public static final int REMOTE_DEFAULT_SIZE_MINUS_8 = (REMOTE_DEFAULT_SIZE - 8);
	public static final int REMOTE_DEFAULT_SIZE_MINUS_32 = (REMOTE_DEFAULT_SIZE - 32);
	public static final int REMOTE_STATUS_SIZE = 512;
	public static final int REMOTE_ISCSI_TADDR_SIZE = 32;
	public static final int REMOTE_MAX_DRIVE_LETTER = 32;
	public static final int REMOTE_IOCTL_PORT_ID_SIZE = 4;
	public static final int REMOTE_FLOW_LABEL_SIZE = 3;
	public static final int REMOTE_IOCTL_NODE_NAME_SIZE = 8;
	/**
	 * Defined as the node name size rather than as its own literal, so both stay 8 and change
	 * together.
	 */
	public static final int REMOTE_IOCTL_PORT_NAME_SIZE = REMOTE_IOCTL_NODE_NAME_SIZE;
	public static final int REMOTE_ISCSI_VERSION_SIZE = 20;
	public static final int REMOTE_BOARD_TYPE_SIZE = 20;
	public static final int REMOTE_MAX_LUNS_SUPPORTED = 256;
	public static final int REMOTE_LUN_ARRAY_BYTE_SIZE = 1;
	public static final int REMOTE_MAX_FILE_SIZE = 1000000;
	public static final int REMOTE_DRIVER_FILE_SIZE = 2097152;
	public static final int REMOTE_MAX_LOGDATA_SIZE = 3000;
	public static final int REMOTE_CHAP_SECRET_SIZE = 208;
	public static final int REMOTE_CHAP_NAME_SIZE = 256;
	public static final int REMOTE_IP_ADDR_SIZE = 16;
	public static final int REMOTE_ISCSI_ALIAS_SIZE = 32;
	public static final int REMOTE_ISCSI_NAME_SIZE = 256;
	public static final int REMOTE_DEV_DESCRPTION_SIZE = 257;
	public static final int REMOTE_ISID_SIZE = 6;
	public static final int REMOTE_MAC_ADDR_SIZE = 6;
	public static final int REMOTE_MAX_PASSWORD_SIZE = 128;
	public static final int REMOTE_COUNTER_SIZE = 8;
	public static final int DIAGNOSTICS_TEST_PATTERN_SIZE = 8;
	public static final int DIAGNOSTICS_RESULT_MESSAGE_SIZE = 64;
	public static final int DIAGNOSTICS_DATA_MESSAGE_SIZE = 128;

	
	
	public static final int UPDATE_DRIVER_INFINTE_WAIT = 100;
	public static final int UPDATE_DRIVER_DEFAULT_WAIT = 0;
	
	
	/**
	 * Diagnostic modes are consecutive values 0 to 3, not flags. ONCE (3) must not be read as
	 * START | CONTINUE, even though 1 | 2 also equals 3.
	 */
	public static final int DIAGNOSTICS_MODE_STOP =     0x00000000;
	public static final int DIAGNOSTICS_MODE_START =    0x00000001;
	public static final int DIAGNOSTICS_MODE_CONTINUE = 0x00000002; 
	public static final int DIAGNOSTICS_MODE_ONCE =     0x00000003;
	
	/**
	 * Consecutive selectors 0 to 3; each names one alternative, so compare them with == rather
	 * than masking.
	 */
	public static final int REMOTE_MODE_CURRENT         = 0;
	public static final int REMOTE_MODE_INITIAL         = 1;
	public static final int REMOTE_MODE_DEFAULT         = 2;
	public static final int REMOTE_MODE_DEFAULT_IPV6    = 3;
	
	
	//---------------------defines for return codes------------------------------
				 
	//all positive values to do quick value testing, if > 0 then a non-critical condition occurred
	public static final int STATUS_EMPTY_LIST             = 2;
	/**
	 * With this ordering a single sign test sorts any result: rc > 0 is a warning such as an empty
	 * list, rc == 0 is success and rc < 0 is a failure.
	 */
	public static final int STATUS_HOST_ALREADY_REGISTERED = 1;
	public static final int STATUS_GOOD					   = 0;	 
	//bad is the global error return
	public static final int STATUS_BAD					   = -1; 
	
	//these are all the other specific errors in a particular area
	//global to all areas otherwise later everyone wants to know what this one was
	public static final int STATUS_INVALID_SEQUENCE          = -2;  
	/**
	 * Specific errors run from -2 down to -18 without gaps and all sit below STATUS_BAD's -1, so
	 * code that only checks rc < 0 treats each of them as a failure.
	 */
	public static final int STATUS_CONFIG_INVALID_PASSWORD   = -3; 
	public static final int STATUS_SYSTEM_INVALID_PASSWORD   = -4; 
	public static final int STATUS_DIAGNOSTICS_MODE          = -5; 
	public static final int STATUS_ADAPTER_NOT_FOUND         = -6; 
	public static final int STATUS_TARGET_NOT_FOUND          = -7; 
	public static final int STATUS_LUN_NOT_FOUND             = -8;  
	public static final int STATUS_HOST_NOT_FOUND            = -9;  
	public static final int STATUS_PATH_NOT_FOUND		     = -10;
	public static final int STATUS_NO_PERSIST_ENTRIES_FOUND  = -11;
	public static final int STATUS_NOT_IMPLEMENTED  	     = -12;
	public static final int STATUS_OLD_TARGET_NOT_FOUND      = -13;
	public static final int STATUS_NEW_TARGET_NOT_FOUND      = -14;
	public static final int STATUS_NO_HBAS_OR_DRIVER         = -15;
	public static final int STATUS_ADAPTER_UNAVAILABLE       = -16;   //invalid inst or in resetting state
	public static final int STATUS_ADAPTER_RESETTING         = -17;   //driver is temporarily but currently unable to respond because its resetting
	public static final int STATUS_HOST_NOT_ALLOWED	         = -18;	  //host not allowed to access monitored server																  
	
		
	//commit status returns                                           
   public static final int COMMIT_AUTO  = 0;
   /**
    * Plain values 0, 1 and 2; they are not bits and cannot be combined.
    */
   public static final int COMMIT_FORCE = 1;
   public static final int COMMIT_NONE  = 2;
   
   //HBA Status values
   public static final int HBA_STATUS_UNKNOWN            = 0x0000000;
   /**
    * Each status after UNKNOWN is a single bit from 0x1 to 0x400, so one word can hold several at
    * once. For example, READY | LINK_UP | COMMIT_NEEDED is 0x23, and (status &
    * HBA_STATUS_LINK_DOWN) != 0 tests one of them. UNKNOWN is 0, meaning no bit is set, so it can
    * only be tested with ==.
    */
   public static final int HBA_STATUS_READY              = 0x0000001;	
   public static final int HBA_STATUS_LINK_UP            = 0x0000002;
   public static final int HBA_STATUS_LINK_DOWN          = 0x0000004;
   public static final int HBA_STATUS_BUSY               = 0x0000008;
   public static final int HBA_STATUS_DOWN               = 0x0000010;
   public static final int HBA_STATUS_COMMIT_NEEDED      = 0x0000020;
   public static final int HBA_STATUS_REBOOT_NEEDED      = 0x0000040;
   public static final int HBA_STATUS_DIAGS_MODE         = 0x0000080;
   public static final int HBA_STATUS_RESETTING          = 0x0000100;
   public static final int HBA_STATUS_LOGIN_WAIT         = 0x0000200;
   public static final int HBA_STATUS_FW_ERROR           = 0x0000400;


   //Target Status values
   public static final int TARGET_STATUS_UNASSIGNED                   = 0; 
   /**
    * Target states are consecutive numbers 0 to 7, not single bits, so unlike the HBA values above
    * they are compared with == rather than masked.
    */
   public static final int TARGET_STATUS_NO_CONNECTION_ACTIVE         = 1; 
   public static final int TARGET_STATUS_DISCOVERY                    = 2;
   public static final int TARGET_STATUS_NO_SESSION_ACTIVE            = 3;
   public static final int TARGET_STATUS_SESSION_ACTIVE               = 4;   
   public static final int TARGET_STATUS_LOGGING_OUT                  = 5;   
   public static final int TARGET_STATUS_SESSION_FAILED               = 6;   
   public static final int TARGET_STATUS_LOGGING_IN                   = 7;   
		
   //bit occupations which will do a bitmask and what the value represents in bits
   public static final int SET_DEVICE_MISC_OPT_BOOT_ENABLED = 0x1;
   
   //connOptions
   public static final int CONN_OPTS_NONE = 0x00;
   /**
    * Connection options are single bits that combine: LOGIN | SAVE is 0x09 and RECONNECT | SAVE is
    * 0x0C. CONN_OPTS_NONE (0) means no bit is set.
    */
   public static final int CONN_OPTS_LOGIN =  0x01;
   public static final int CONN_OPTS_LOGOUT = 0x02;
   public static final int CONN_OPTS_RECONNECT =  0x04;
   public static final int CONN_OPTS_SAVE = 0x08;
   
   /**
    * Log types 0 to 5, file types 0 to 6 and password types 0 to 2 are separate sequential
    * numberings that reuse the same small values. A value therefore has meaning only together with
    * the list it came from.
    */
   public static final int LOG_TYPE_CONN_ERROR = 0;
   public static final int LOG_TYPE_ARP_TABLE = 1;
   public static final int LOG_TYPE_DESTIN_TABLE = 2;
   public static final int LOG_TYPE_NEIGHBOR_TABLE = 3;
   public static final int LOG_TYPE_ROUTER_TABLE = 4;
   public static final int LOG_TYPE_LOCAL_PREFIX_TABLE = 5;
   
   public static final int FILE_TYPE_FW_IMAGE = 0;
   public static final int FILE_TYPE_FW_ROM = 1;
   public static final int FILE_TYPE_BIOS = 2;
   public static final int FILE_TYPE_DRIVER = 3;
   public static final int FILE_TYPE_CRASH_DUMP = 4;
   public static final int FILE_TYPE_FW_FULL_DUMP = 5;
   public static final int FILE_TYPE_FW_CORE_DUMP = 6;
   
   public static final int PASSWORD_TYPE_CONFIG = 0;
   public static final int PASSWORD_TYPE_ROM = 1;
   public static final int PASSWORD_TYPE_DIAGS = 2;
			  
   /**
    * VPD strings are 24 long while descriptions allow 100 characters. Because the description
    * limit leaves out the terminating '\0', a buffer holding a full description needs 101.
    */
   public static final int REMOTE_VPD_STRING_SIZE = 24;
   
   //in VPD records this is the maximum string length EXCLUDING the designated 
   // '\0'
   public static final int REMOTE_VPD_DESCRIPTION_SIZE = 100;
	
	public static final int RW_BUFFER_PATTERN_SIZE = 64;
	public static final int MAX_SYS_FILE_SIZE = 512;
	public static final int MAX_SECURITY_KEY_LEN = 32;
	public static final int MAX_SECURITY_TRANSFORMS = 16;
	
	/**
	 * Link settings share masks within the low 16 bits: bit 15 is auto-negotiate, bit 14 flow
	 * control, bits 13-12 duplex and bits 11-8 speed. DUPLEX_BITS is FULL_DUPLEX_BIT |
	 * HALF_DUPLEX_BIT (0x2000 | 0x1000). The speed field is read as (word & LINK_SPEED_BITS) >> 8;
	 * for example, 0xA300 gives 3, with auto-negotiate and full duplex also set.
	 */
	public static final int AUTO_NEGOTIATE_BIT    =   0x8000;
	public static final int FLOW_CONTROL_BIT     =    0x4000;
	public static final int DUPLEX_BITS          =    0x3000;
	public static final int FULL_DUPLEX_BIT     =     0x2000;
	public static final int HALF_DUPLEX_BIT     =     0x1000;
	public static final int LINK_SPEED_BITS     =     0x0f00;
	
	/**
	 * A file at REMOTE_DRIVER_FILE_SIZE (2097152, which is 2 x 1024 x 1024) spans 5 chunks of this
	 * size: 4 full chunks and 97152 left over. A file at REMOTE_MAX_FILE_SIZE of 1000000 fits in
	 * exactly 2.
	 */
	public static final int MAX_FILE_CHUNK_SIZE  =   500000;
	
	/**
	 * The three VLAN masks do not overlap: the ID is bits 15-4, CFI is bit 3 and priority is bits
	 * 2-0. For 0x0235 the ID is (0x0235 & 0xfff0) >> 4 = 0x23, CFI is clear and priority is 5.
	 */
	public static final int VLAN_ID_BITS = 0xfff0;
	public static final int VLAN_CFI_BIT = 0x08;
    public static final int VLAN_PRIORITY_BITS = 0x07;
    
    // ==========================================
    // SW Initiator Flags Definitions
    // ==========================================
    
    public static final int IS_SW_INITIATOR = 2;
   
	public static final int MPIO_NAME_SIZE = 128;
	public static final int MPIO_CONTROLLER_ID_SIZE = 32;	
	public static final int MPIO_PATH_ID_LENGTH = 8;
	
	public static final int REMOTE_WWULN_SIZE = 32;
	
	
	/**
	 * These two identify the interface as a whole and its version; the constants after them number
	 * the procedures within it.
	 */
	public static final int iqlremote = 351502;
	public static final int IQLREMOTEVERS = 1;
	/**
	 * Procedure numbers run from 1 to 61 with no gap or repeat, and the ReservedRPC names hold 34,
	 * 36, 37 and 39 to 42, so no other procedure takes those numbers. Version suffixes do not
	 * follow numeric order: GetAdaptersV4 is 43 but GetAdaptersV3 is 46. Appending at 62 keeps
	 * every existing number unchanged.
	 */
	public static final int registerHost = 1;
	public static final int deregisterHost = 2;
	public static final int getPollingInterval = 3;
	public static final int setPollingInterval = 4;
	public static final int getHostInfo = 5;
	public static final int getAdapters = 6;
	public static final int getStatData = 7;
	public static final int resetStatData = 8;
	public static final int saveConfiguration = 9;
	public static final int GetHBAParameters = 10;
	public static final int SetHBAParameters = 11;
	public static final int GetTargetParameters = 12;
	public static final int getLinkStatus = 13;
	public static final int SetTargetData = 14;
	public static final int GetCHAPTable = 15;
	public static final int GetCrashRecord = 16;
	public static final int SetCHAPTable = 17;
	public static final int UpdateFWImage = 18;
	public static final int GetSequenceNumbers = 19;
	public static final int setPassword = 20;
	public static final int DiagnosticsPing = 21;
	public static final int ResetAdapter = 22;
	public static final int refreshConfiguration = 23;
	public static final int GetLogData = 24;
	public static final int VerifyPassword = 25;
	public static final int updateDriver = 26;
	public static final int getBIOSData = 27;
	public static final int DiagnosticsLoopBack = 28;
	public static final int DiagnosticsRWBuffer = 29;
	public static final int setBIOSData = 30;
	public static final int getVPDInfo = 31;
	public static final int getDriverVersion = 32;
	public static final int getStatDataExtended = 33;
	public static final int ReservedRPC1 = 34;
	public static final int getAdaptersV2 = 35;
	public static final int ReservedRPC3 = 36;
	public static final int ReservedRPC4 = 37;
	public static final int saveChunkedFile = 38;
	public static final int ReservedRPC5 = 39;
	public static final int ReservedRPC6 = 40;
	public static final int ReservedRPC7 = 41;
	public static final int ReservedRPC8 = 42;
	public static final int GetAdaptersV4 = 43;
	public static final int RestoreDefaults = 44;
	public static final int getMPIOInformation = 45;
	public static final int GetAdaptersV3 = 46;
	public static final int GetHBAParametersV3 = 47;
	public static final int GetTargetParametersV3 = 48;
	public static final int GetAgentConfig = 49;
	public static final int UpdateAgentConfig = 50;
	public static final int UpdateAgent = 51;
	public static final int GetCrashRecordV3 = 52;
	public static final int GetFWDump = 53;
	public static final int UpdateDriverV3 = 54;
	public static final int SetTargetDataV3 = 55;
	public static final int ClearBootCodeRegion = 56;
	public static final int SaveConfigurationV3 = 57;
	public static final int getStatDataExtendedV3 = 58;
	public static final int getStatDataSession = 59;
	public static final int InteractiveSendTarget = 60;
	public static final int GetSrcAddressList = 61;
}
