/*
 * Collects the fixed numbers shared by the ethernet RPC classes in this package. These are array
 * sizes that oIPAddr, oMACAddr, the team, VLAN and sriov_ classes use to pre-allocate their
 * fields, status, mode and type codes, bit masks for packed link and VLAN settings, and the
 * numeric identifiers of remote calls. The class has no state and no methods. Every value is a
 * compile-time constant that Java inlines into the classes reading it, so changing one means
 * recompiling each of those classes, not only this one.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

public class netqlremote {

    /**
     * REMOTE_DEFAULT_SIZE (64) sizes many alias, description and reserved char arrays in the other
     * classes, so changing it resizes all of those arrays at once; arrays written with a literal
     * length do not follow it.
     */
    public static final int REMOTE_DEFAULT_SIZE= 64;
    public static final int REMOTE_STRING_SIZE= 256;
    public static final int REMOTE_TEAMNAME_SIZE= 256;
    public static final int REMOTE_STATUS_SIZE= 512;
    public static final int REMOTE_MAX_AGGREGATOR_PORTS= 8;
    public static final int REMOTE_FLOW_LABEL_SIZE= 3;
    public static final int REMOTE_BOARD_TYPE_SIZE= 20;
      
    public static final int REMOTE_MAX_LOGDATA_SIZE= 3000;

    public static final int REMOTE_MAX_VPDDATA_SIZE= 5000;
    public static final int REMOTE_NET_ALIAS_SIZE= 50;
    /**
     * REMOTE_IP_ADDR_SIZE gives oIPAddr its short[16] address array, and REMOTE_MAC_ADDR_SIZE
     * gives the char[6] MAC arrays in oMACAddr, oVLanEntry and the sriov_ VF and vport classes.
     */
    public static final int REMOTE_IP_ADDR_SIZE= 16;
    public static final int REMOTE_MAC_ADDR_SIZE= 6;
    public static final int REMOTE_VLAN_NAME_SIZE= 64;
    public static final int REMOTE_WWN_ADDR_SIZE= 6;
    public static final int REMOTE_FC_ADDR_SIZE= 3;
    public static final int REMOTE_PRIORITY_GROUP_ID_SIZE= 32;
    public static final int REMOTE_MAX_PASSWORD_SIZE= 128;
    public static final int REMOTE_COUNTER_SIZE= 8;
    public static final int DIAGNOSTICS_TEST_PATTERN_SIZE= 8;
    public static final int DIAGNOSTICS_RESULT_MESSAGE_SIZE= 64;
    public static final int DIAGNOSTICS_DATA_MESSAGE_SIZE= 128;

    public static final int UPDATE_DRIVER_INFINTE_WAIT= 0x00000064;
    public static final int UPDATE_DRIVER_DEFAULT_WAIT= 0x00000000;


    /**
     * The diagnostics modes are sequential codes 0 to 3 rather than separate bits, so OR-ing two
     * gives another code: START | CONTINUE is 3, the same as ONCE.
     */
    public static final int DIAGNOSTICS_MODE_STOP= 0x0;
    public static final int DIAGNOSTICS_MODE_START= 0x1;
    public static final int DIAGNOSTICS_MODE_CONTINUE= 0x2;
    public static final int DIAGNOSTICS_MODE_ONCE= 0x3;


    /**
     * Read as Java ints, the hex codes from 0xffffffff downward are negative: STATUS_BAD is -1,
     * STATUS_INVALID_SEQUENCE -2, on down to STATUS_ADAPTER_RESETTING at -12, and
     * STATUS_HOST_NOT_ALLOWED is -18. A sign test therefore separates them from the three
     * non-negative codes 0, 1 and 2.
     */
    public static final int STATUS_EMPTY_LIST= 0x2;
    public static final int STATUS_HOST_ALREADY_REGISTERED= 0x1;
    public static final int STATUS_GOOD= 0x0;
    public static final int STATUS_BAD= 0xffffffff;
    public static final int STATUS_INVALID_SEQUENCE= 0xFFFFFFFE;
    public static final int STATUS_CONFIG_INVALID_PASSWORD= 0xFFFFFFFD;
    public static final int STATUS_SYSTEM_INVALID_PASSWORD= 0xFFFFFFFC;
    public static final int STATUS_DIAGNOSTICS_MODE= 0xFFFFFFFB;
    public static final int STATUS_ADAPTER_NOT_FOUND= 0xFFFFFFFA;
    public static final int STATUS_HOST_NOT_FOUND= 0xFFFFFFF9;
    public static final int STATUS_PATH_NOT_FOUND= 0xFFFFFFF8;
    public static final int STATUS_NOT_IMPLEMENTED= 0xFFFFFFF7;
    public static final int STATUS_NO_PORTS_OR_DRIVER= 0xFFFFFFF6;
    public static final int STATUS_ADAPTER_UNAVAILABLE= 0xFFFFFFF5;
    public static final int STATUS_ADAPTER_RESETTING= 0xFFFFFFF4;

    public static final int STATUS_HOST_NOT_ALLOWED= 0xFFFFFFEE;
    
    /**
     * The commit codes are plain values 0 to 2, compared by equality rather than masked.
     */
    public static final int COMMIT_AUTO= 0;
    public static final int COMMIT_FORCE= 1;
    public static final int COMMIT_NONE= 2;

    /**
     * Each non-zero port status is a single distinct bit from 0x1 to 0x400, so several can share
     * one int and be tested with &; for example, 0x22 means LINK_UP together with COMMIT_NEEDED.
     * PORT_STATUS_UNKNOWN is 0, meaning no bit is set, so it can only be detected with ==, never
     * with &.
     */
    public static final int PORT_STATUS_UNKNOWN= 0x0;
    public static final int PORT_STATUS_READY= 0x1;
    public static final int PORT_STATUS_LINK_UP= 0x2;
    public static final int PORT_STATUS_LINK_DOWN= 0x4;
    public static final int PORT_STATUS_BUSY= 0x8;
    public static final int PORT_STATUS_DOWN= 0x10;
    public static final int PORT_STATUS_COMMIT_NEEDED= 0x20;
    public static final int PORT_STATUS_REBOOT_NEEDED= 0x40;
    public static final int PORT_STATUS_DIAGS_MODE= 0x80;
    public static final int PORT_STATUS_RESETTING= 0x100;
    public static final int PORT_STATUS_LOGIN_WAIT= 0x200;
    public static final int PORT_STATUS_FW_ERROR= 0x400;


    /**
     * The log types and the file types below are sequential selector codes, not bits, so each
     * value stands alone.
     */
    public static final int LOG_TYPE_ARP_TABLE= 0x00000000;
    public static final int LOG_TYPE_DESTIN_TABLE= 0x00000001;
    public static final int LOG_TYPE_NEIGHBOR_TABLE= 0x00000002;
    public static final int LOG_TYPE_ROUTER_TABLE= 0x00000003;
    public static final int LOG_TYPE_LOCAL_PREFIX_TABLE= 0x00000004;


    public static final int FILE_TYPE_FW_IMAGE= 0x00000000;
    public static final int FILE_TYPE_FW_ROM= 0x00000001;
    public static final int FILE_TYPE_BIOS= 0x00000002;
    public static final int FILE_TYPE_DRIVER= 0x00000003;
    public static final int FILE_TYPE_FW_FULL_DUMP= 0x00000005;
    public static final int FILE_TYPE_FW_CORE_DUMP= 0x00000006;

    public static final int PASSWORD_TYPE_CONFIG= 0x00000000;
    public static final int PASSWORD_TYPE_ROM= 0x00000001;
    public static final int PASSWORD_TYPE_DIAGS= 0x00000002;

    public static final int REMOTE_VPD_STRING_SIZE   = 24;
    public static final int MAX_SYS_FILE_SIZE        = 512;

    // for flow control auto-negotiation
    public static final int AUTO_NEGOTIATE_BIT  = (1 << 15);
    /**
     * FLOW_CONTROL_BIT (0x4000) and AUTO_NEGOTIATE_BIT (0x8000) sit above the duplex and speed
     * fields, so none of these masks overlap and they can be packed into one int.
     */
    public static final int FLOW_CONTROL_BIT  = (1 << 14);
    
    /**
     * DUPLEX_BITS is 0x3000 and covers FULL_DUPLEX_BIT (0x2000) and HALF_DUPLEX_BIT (0x1000), so
     * value & DUPLEX_BITS isolates the duplex field before comparing it with either bit.
     */
    public static final int DUPLEX_BITS 		= (3 << 12);  // BIT[12:13]
    public static final int FULL_DUPLEX_BIT 	= (1 << 13);
    public static final int HALF_DUPLEX_BIT 	= (1 << 12);
    
    /**
     * LINK_SPEED_BITS is 0x0F00, a four-bit field; (value & LINK_SPEED_BITS) >> 8 yields 0 to 15,
     * so 0x0A00 gives 10.
     */
    public static final int LINK_SPEED_BITS 	= (15 << 8);  // BIT[8:11]	            
    
    public static final int MAX_FILE_CHUNK_SIZE = 500000;   

    /**
     * The three VLAN masks split the low 16 bits. For 0x0645, (v & VLAN_ID_BITS) >> 4 gives 100, v
     * & VLAN_CFI_BIT gives 0, and v & VLAN_PRIORITY_BITS gives 5. An ID therefore ranges over 12
     * bits, 0 to 4095.
     */
    public static final int VLAN_ID_BITS        = 0x0000FFF0;
    public static final int VLAN_CFI_BIT        = 0x00000008;
    public static final int VLAN_PRIORITY_BITS  = 0x00000007;
        
    // Stats family field
    public static final int REMOTE_QLSTATS_TYPE         = 0x00000001;
    /**
     * REMOTE_ALLSTATS_TYPE (0xFF) cannot be built by OR-ing the other family codes, since 1 | 2 |
     * 3 is only 3, so it has to be used as its own value.
     */
    public static final int REMOTE_GENERIC_STATS_TYPE   = 0x00000002;
    public static final int REMOTE_VIRTUAL_PORT_STATS_TYPE   = 0x00000003;
    public static final int REMOTE_ALLSTATS_TYPE        = 0x000000FF;

    /**
     * The flow control modes are exclusive codes 0 to 4, and AUTO is 0, so an int field left at
     * its default reads as AUTO.
     */
    public static final int REMOTE_PORT_FLOW_CONTROL_AUTO = 0;
    public static final int REMOTE_PORT_FLOW_CONTROL_DISABLE = 1;
    public static final int REMOTE_PORT_FLOW_CONTROL_RxPause = 2;
    public static final int REMOTE_PORT_FLOW_CONTROL_TxPause = 3;
    public static final int REMOTE_PORT_FLOW_CONTROL_RxTxPause = 4;
    
    /**
     * REMOTE_OFFLOAD_CONFIG_RXTX_ENABLED (3) equals RX_ENABLED | TX_ENABLED (1 | 2), so these
     * values can also be tested bitwise.
     */
    public static final int REMOTE_OFFLOAD_CONFIG_NONE = 0;
    public static final int REMOTE_OFFLOAD_CONFIG_RX_ENABLED = 1;
    public static final int REMOTE_OFFLOAD_CONFIG_TX_ENABLED = 2;
    public static final int REMOTE_OFFLOAD_CONFIG_RXTX_ENABLED = 3;
    
    /**
     * 65536 bytes is 64 KiB.
     */
    public static final int REMOTE_OPTIONROM_FILE_SIZE = 65536;

    public static final int MAX_NPAR = 8;
    public static final int MAX_ESWITCH = 2;
    
    /**
     * Beacon codes start at 1, so an int field left at 0 matches neither ENABLED nor DISABLED.
     */
    public static final int CNA_BEACON_ENABLED = 1;
    public static final int CNA_BEACON_DISABLED = 2;
    
    public static final int DRIVER_VER_LEN = 256;
    public static final int VM_NAME_MAX_SIZE = 256;
    public static final int VMQ_NAME_MAX_SIZE = 256;
    public static final int MAX_VPORTS = 128;
    

// Calling Fixed parameters
    public static final int netqlremote=                  0x00055d10;
    /**
     * The constant named netqlremote shares the class name, which Java allows; code refers to it
     * as netqlremote.netqlremote.
     */
    public static final int NETQLREMOTEVERS=                      0x01;

// Server Calling definitions
 
	public static final int RegisterHost=                         0x1;
	/**
	 * Each remote call is named by a distinct hexadecimal code from 0x1 up to 0x25; a new call
	 * needs a code that no existing name uses, or the two could not be told apart.
	 */
	public static final int DeregisterHost=                       0x2;
	public static final int SetPassword=                          0x3;
	public static final int GetAgentConfig=                       0x4;
	public static final int SetAgentConfig=                       0x5;
	public static final int UpdateAgent=                          0x6;
	public static final int VerifyPassword=                       0x7;
	public static final int RefreshConfiguration=                 0x8;
	public static final int GetHostInfo=                          0x9;
	public static final int GetChangeStatus=                     0xa;
	public static final int GetStatData=                         0xb;
	public static final int GetAdapters=                         0xc;
	public static final int GetParameters=                       0xd;
	public static final int SetParameters=                       0xe;
	public static final int DiagnosticsPing=                     0xf;
	public static final int DiagnosticsLoopBack=                0x10;
	public static final int ResetAdapter=                       0x11;
	public static final int GetLogData=                         0x12;
	public static final int GetDriverVersion=                   0x13;
	public static final int UpdateDriver=                       0x14;
	public static final int GetFlashChunked=                    0x15;
	public static final int SetFlashChunked=                    0x16;
	public static final int GetSequenceNumbers=                 0x17;
    public static final int getOptionROMEx=                 0x18;
    public static final int setOptionROMEx2=                 0x19;
    public static final int SetNparConfig=                  0x1a;
    public static final int DiagnosticsTest=                0x1b;
    public static final int getAlarms=        	0x1c;
    public static final int getStringFromPropertiesFile=0x1d;
    public static final int setStringIntoPropertiesFile=0x1e;
    public static final int GetNicStatsdata=            0x1f;
    public static final int setControlBeacon=           0x20;
    public static final int getDCBXParameters=          0x21;
    public static final int GetMiniDumpEx=			0x22;
    public static final int getAgentVersion=            0x24;
    public static final int getSriovInformation=        0x25;
    
}
