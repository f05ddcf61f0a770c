/*
 * Client stub for one remote procedure program. It carries the numbers both ends must agree on
 * (buffer and image sizes, status and error codes, flag bits, selector codes and procedure
 * numbers) and one method per remote procedure. Each method builds a fresh reply object, hands the
 * procedure number, the request object and that reply object to GetClient().Call inherited from
 * JRPC.clnt_create, and returns the reply object. Procedures with no input send a JRPC.XDRvoid,
 * and those taking one int wrap it in an XDRint first. The class keeps no state of its own beyond
 * what the superclass holds, so any call order the server expects is not checked here, and
 * transport or protocol failures reach the caller as JRPC.RPCError or IOException.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.XDRint;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The superclass supplies GetClient(), which every procedure method below uses; the three
 * constructors only choose how that superclass is built.
 */
public class qlremote extends JRPC.clnt_create {

	/**
	 * Lengths shared with the request and reply types of this package; editing one here changes
	 * only what this process uses, not the peer it talks to.
	 */
	public final static int REMOTE_DEFAULT_SIZE = 64;

	public final static int REMOTE_STRING_SIZE = 256;

	public final static int REMOTE_STATUS_SIZE = 512;

	public final static int REMOTE_MAX_DRIVE_LETTER = 32;
	/**
	 * Fixed lengths for Fibre Channel identifiers: a port ID takes 4 here and
	 * REMOTE_IOCTL_WWULN_SIZE is 32.
	 */
	public final static int REMOTE_IOCTL_PORT_ID_SIZE = 4;
	public final static int REMOTE_IOCTL_WWULN_SIZE = 32;
	/**
	 * Node and port names both use 8, which matches the 8-byte, 64-bit length of a Fibre Channel
	 * world wide name.
	 */
	public final static int REMOTE_IOCTL_NODE_NAME_SIZE = 8;
	public final static int REMOTE_IOCTL_PORT_NAME_SIZE = 8;
	/**
	 * With REMOTE_LUN_ARRAY_BYTE_SIZE of 1 per entry, an array spanning REMOTE_MAX_LUNS_SUPPORTED
	 * entries is 256 × 1 = 256 bytes long.
	 */
	public final static int REMOTE_MAX_LUNS_SUPPORTED = 256;
	public final static int REMOTE_LUN_ARRAY_BYTE_SIZE   = 1;
	public final static int REMOTE_ADAPTER_REGISTRY_WWN_SIZE = 8;
	/**
	 * Only two mode codes, 0 and 1, are defined; any other value matches neither name.
	 */
	public final static int REMOTE_MODE_INITIAL = 0;
	public final static int REMOTE_MODE_CURRENT = 1;
	/**
	 * Image limits are written as products: 128 * 1024 = 131072 for the BIOS, 1024 * 1024 =
	 * 1048576 for the 2322 option ROM (eight times the BIOS), and 64 * 1024 = 65536 for a generic
	 * option ROM.
	 */
	public final static int REMOTE_BIOS_FILE_SIZE = (128 * 1024);
	public final static int REMOTE_2322_OPTION_ROM_FILE_SIZE = (1024 * 1024);
	public final static int REMOTE_OPTIONROM_FILE_SIZE = (64 * 1024);
	/**
	 * Each value from 0 through 7 has its own name, so these read as codes rather than bits: 3 is
	 * its own region, not regions 1 and 2 together.
	 */
	public final static int REMOTE_OPT_ROM_REGION_NONE = 0;
	public final static int REMOTE_OPT_ROM_REGION_FW = 1;
	public final static int REMOTE_OPT_ROM_REGION_PH_BIOS_FCODE_EFI_CFW = 2;
	public final static int REMOTE_OPT_ROM_REGION_PHEFI_PHECFW_PHVPD = 3;
	public final static int REMOTE_OPT_ROM_REGION_PHBIOS_CFW = 4;
	public final static int REMOTE_OPT_ROM_REGION_PHBIOS_PHFCODE_PHEFI_FW = 5;
	public final static int REMOTE_OPT_ROM_REGION_PHBIOS_FW = 6;
	public final static int REMOTE_OPT_ROM_REGION_PHBIOS_PHFCODE_PHEFI = 7;
	/**
	 * 0x0F is 15, above every named region, and -1 marks an invalid selection; a range test of
	 * 0..7 rejects both.
	 */
	public final static int REMOTE_OPT_ROM_REGION_ALL = 0x0F;
	public final static int REMOTE_OPT_ROM_REGION_INVALID = -1;
	/**
	 * The FCode limit is 1024 * 192 = 196608, exactly three times REMOTE_OPTIONROM_FILE_SIZE.
	 */
	public final static int REMOTE_FCODE_FILE_SIZE = (1024 * 192);
	public final static int REMOTE_NVRAM_FILE_SIZE = 256;
	public final static int REMOTE_VPD_FILE_SIZE = (512);
	public final static int REMOTE_DMI_A0_FILE_SIZE = 256;
	public final static int REMOTE_DMI_A2_FILE_SIZE = 256;
	/**
	 * The extended NVRAM size is 1024 * 4 = 4096, sixteen times REMOTE_NVRAM_FILE_SIZE.
	 */
	public final static int REMOTE_NVRAM_EX_FILE_SIZE = (1024 * 4);
	/**
	 * Driver limit 2048 * 1024 = 2097152; the agent limit of 512 * 1024 = 524288 is a quarter of
	 * it, and the INF limit is 1024 * 5 = 5120.
	 */
	public final static int REMOTE_DRIVER_FILE_SIZE = (2048 * 1024);
	public final static int REMOTE_AGENT_FILE_SIZE = (512 * 1024);
	public final static int REMOTE_INF_FILE_SIZE = (1024 * 5);
	/**
	 * Capped at 128, which is separate from REMOTE_QFL_PASSWORD_SIZE (21) declared further down.
	 */
	public final static int REMOTE_MAX_PASSWORD_SIZE = (128);
	public final static int DIAGNOSTICS_TEST_PATTERN_SIZE = (8);
	public final static int DIAGNOSTICS_RESULT_MESSAGE_SIZE = (64);
	/**
	 * Diagnostic run modes go from 0 to 3 with STOP at 0, so an int field never assigned reads as
	 * stop.
	 */
	public final static int DIAGNOSTICS_MODE_STOP = 0;
	public final static int DIAGNOSTICS_MODE_START = 1;
	public final static int DIAGNOSTICS_MODE_CONTINUE = 2;
	public final static int DIAGNOSTICS_MODE_ONCE = 3;
	/**
	 * Positive 1, unlike the negative STATUS_* failures below, so a status < 0 test does not count
	 * an existing registration as a failure.
	 */
	public final static int STATUS_HOST_ALREADY_REGISTERED = 1;
	/**
	 * Beacon states are 0 and 1; UNSUPPORTED is 100, outside that range, so a check for on or off
	 * alone never matches it.
	 */
	public final static int REMOTE_BEACON_OFF = 0;
	public final static int REMOTE_BEACON_ON = 1;
	public final static int REMOTE_BEACON_UNSUPPORTED = 100;
	/**
	 * Wait selectors for a driver update: 0 is the default and 100 the only other named value, so
	 * a zeroed field selects the default.
	 */
	public final static int UPDATE_DRIVER_INFINTE_WAIT = (100);
	public final static int UPDATE_DRIVER_DEFAULT_WAIT = (0);

	/**
	 * Success is 0 and every failure listed here is negative, so the sign alone separates them.
	 * The run goes -1 to -14 and then -18; -15 and -16 are declared further down as firmware dump
	 * statuses.
	 */
	public final static int STATUS_GOOD = 0;
	public final static int STATUS_BAD = -1;
	public final static int STATUS_INVALID_SEQUENCE = -2;
	public final static int STATUS_CONFIG_INVALID_PASSWORD = -3;
	public final static int STATUS_SYSTEM_INVALID_PASSWORD = -4;
	public final static int STATUS_DIAGNOSTICS_MODE = -5;
	public final static int STATUS_ADAPTER_NOT_FOUND = -6;
	public final static int STATUS_TARGET_NOT_FOUND = -7;
	public final static int STATUS_LUN_NOT_FOUND = -8;
	public final static int STATUS_HOST_NOT_FOUND = -9;
	public final static int STATUS_PATH_NOT_FOUND = -10;
	public final static int STATUS_NO_PERSIST_ENTRIES_FOUND = -11;
	public final static int STATUS_NOT_IMPLEMENTED = -12;
	public final static int STATUS_OLD_TARGET_NOT_FOUND = -13;
	public final static int STATUS_NEW_TARGET_NOT_FOUND = -14;
	public final static int STATUS_HOST_NOT_ALLOWED = -18;

	public final static int MAX_REGISTRY_STRING_SIZE = (256);

	public final static int DEFAULT_CHUNK_SIZE            = (512);
	public final static int VI_TEST_STR_SIZE = 256;

	/**
	 * Option values 0x1, 0x2, 0x4 and 0x8 each occupy a separate bit, so several can be ORed into
	 * one int and tested with &.
	 */
	public final static int REMOTE_FEAT_PERSISTENT_ONLY = 0x00000001;
	public final static int REMOTE_FEAT_PERSISTENT_NEW  = 0x00000002;
	public final static int REMOTE_FEAT_BIND_BY_WWPN	= 0x00000004;
	public final static int REMOTE_FEAT_BIND_BY_PID     = 0x00000008;

	/**
	 * Groups are counted codes 0, 1 and 2, not bits; 0 means no group.
	 */
	public final static int REMOTE_FEAT_GROUP_NONE     = 0;
	public final static int REMOTE_FEAT_GROUP_BIND     = 1;
	public final static int REMOTE_FEAT_GROUP_PERSIST  = 2;

	/**
	 * 0x10 is the next bit after REMOTE_FEAT_BIND_BY_PID (0x08). It has the same value as
	 * REMOTE_FEAT_ATTR_EXIST, so which of the two a 0x10 means depends on the field it is read
	 * from.
	 */
	public final static int REMOTE_FEAT_NEW_ONLY             =  0x00000010;
	/**
	 * Attribute bits are 0x01 and 0x02 for the source, then 0x10, 0x20 and 0x40; 0x04 and 0x08 are
	 * not assigned in this group.
	 */
	public final static int REMOTE_FEAT_ATTR_SRC_SYSTEM      = 0x00000001;
	public final static int REMOTE_FEAT_ATTR_SRC_DRIVER      = 0x00000002;
	public final static int REMOTE_FEAT_ATTR_EXIST           = 0x00000010;
	public final static int REMOTE_FEAT_ATTR_ALL             = 0x00000020;
	public final static int REMOTE_FEAT_ATTR_REBOOT          = 0x00000040;

	/**
	 * Operation codes 0 and 1; REMOTE_FEAT_VALUE_NON_EXIST is -1, below every value counted from 0
	 * upward.
	 */
	public final static int REMOTE_FEAT_OP_NOOP              = 0;
	public final static int REMOTE_FEAT_OP_REMOVE            = 1;
	public final static int REMOTE_FEAT_VALUE_NON_EXIST      = -1;

	public final static int REMOTE_FEAT_DESCRIPTION_SIZE     = 16;

	/**
	 * MAX_SYS_FILE_SIZE_V2 is 1024 * 64 = 65536, 128 times the 512 of the first limit.
	 */
	public final static int MAX_SYS_FILE_SIZE = 512;
	public final static int MAX_SYS_FILE_SIZE_V2 = 1024*64;

	/* Fabric management related */

	public final static int REMOTE_FABRIC_DEFAULT_SIZE = 8;
	/**
	 * 255 is one less than the 256 used for most other strings in this class.
	 */
	public final static int REMOTE_FABRIC_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS_SIZE = 255;
	public final static int REMOTE_FABRIC_VENDOR_SIZE = 8;
	public final static int REMOTE_FABRIC_PRODUCT_SIZE = 16;
	public final static int REMOTE_FABRIC_VERSION_SIZE = 4;
	public final static int REMOTE_FABRIC_SERIAL_SIZE = 64;

	/**
	 * Each topology cap is 32, so a valid index into any such array runs from 0 to 31.
	 */
	public final static int MAX_PORT = 32;
	public final static int MAX_ATTACHED_PORT = 32;
	public final static int MAX_INFORMATION_DESCRIPTOR = 32;
	public final static int MAX_INTERCONNECT_ELEMENT = 32;
	public final static int MAX_MANAGEMENT_ADDRESSES = 32;

	/**
	 * The speed values 0x8000, 0x4000, 0x2000 and 0x1000 are bits 15 down to 12, one per speed, so
	 * one mask can hold several speeds. The OP_SPEED constants reuse exactly these values, so one
	 * decoding works for both capability and operating speed.
	 */
	public final static int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_1GBS = 0x8000;
	public final static int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_2GBS = 0x4000;
	public final static int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_4GBS = 0x2000;
	public final static int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_10GBS = 0x1000;
	public final static int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_1GBS = 0x8000;
	public final static int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_2GBS = 0x4000;
	public final static int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_4GBS = 0x2000;
	public final static int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_10GBS = 0x1000;
	/**
	 * Attached port kinds 0, 1 and 2, with 0 as unknown.
	 */
	public final static int ATTACHED_PORT_UNKNOWN = 0x0;
	public final static int ATTACHED_PORT_TARGET = 0x1;
	public final static int ATTACHED_PORT_INITIATOR = 0x2;
	/**
	 * Element type codes with unknown at 0; the HBA code is 0x63 (99), far from the switch, hub
	 * and bridge codes 1 to 3.
	 */
	public final static int INTERCONNECT_ELEMENT_TYPE_UNKNOWN = 0x00;
	public final static int INTERCONNECT_ELEMENT_TYPE_SWITCH = 0x01;
	public final static int INTERCONNECT_ELEMENT_TYPE_HUB = 0x02;
	public final static int INTERCONNECT_ELEMENT_TYPE_BRIDGE = 0x03;
	public final static int INTERCONNECT_ELEMENT_TYPE_HBA = 0x63;
	/**
	 * In the module type and transmitter type groups unknown is 0x01, not 0, so a field left at 0
	 * matches none of their names, unlike the element type and port type groups where 0 is
	 * unknown.
	 */
	public final static int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_UNKNOWN                   = 0x01;
	public final static int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_OTHER                     = 0x02;
	public final static int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GBIC                      = 0x03;
	public final static int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_EMBEDDED                  = 0x04;
	public final static int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GLM                       = 0x05;
	public final static int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GBIC_WITH_SERIAL          = 0x06;
	public final static int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GBIC_WITHOUT_SERIAL       = 0x07;
	public final static int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_SFP_WITH_SERIAL           = 0x08;
	public final static int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_SFP_WITHOUT_SERIAL        = 0x09;
	public final static int INTERCONNECT_ELEMENT_TX_PORT_TYPE_UNKNOWN                       = 0x01;
	public final static int INTERCONNECT_ELEMENT_TX_PORT_TYPE_LWL                           = 0x02;
	public final static int INTERCONNECT_ELEMENT_TX_PORT_TYPE_SWL                           = 0x03;
	public final static int INTERCONNECT_ELEMENT_TX_PORT_TYPE_LC                            = 0x04;
	public final static int INTERCONNECT_ELEMENT_TX_PORT_TYPE_EL                            = 0x05;
	/**
	 * Port type codes are not contiguous: 0x00 to 0x03, then 0x21, 0x7F, and 0x81, 0x82, 0x84,
	 * 0x85 with 0x83 unassigned, so a range check cannot validate them and each value must be
	 * compared on its own.
	 */
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_UNKNOWN                          = 0x00;
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_N_PORT                           = 0x01;
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_NL_PORT                          = 0x02;
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_F_NL_PORT                        = 0x03;
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_TL_PORT                          = 0x21;
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_NX_PORT                          = 0x7F;
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_F_PORT                           = 0x81;
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_FL_PORT                          = 0x82;
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_E_PORT                           = 0x84;
	public final static int INTERCONNECT_ELEMENT_PORT_TYPE_B_PORT                           = 0x85;
	/**
	 * Port states 0 to 4, with unknown at 0.
	 */
	public final static int INTERCONNECT_ELEMENT_PORT_STATE_UNKNOWN                         = 0x00;
	public final static int INTERCONNECT_ELEMENT_PORT_STATE_ONLINE                          = 0x01;
	public final static int INTERCONNECT_ELEMENT_PORT_STATE_OFFLINE                         = 0x02;
	public final static int INTERCONNECT_ELEMENT_PORT_STATE_TESTING                         = 0x03;
	public final static int INTERCONNECT_ELEMENT_PORT_STATE_FAULT                           = 0x04;

	/**
	 * Switch results run 0 to 27 with 0 as success. They are positive, unlike the STATUS_* codes,
	 * so 1 here means an unknown error while STATUS_* failures are all negative.
	 */
	public final static int REMOTE_QFL_SUCCESS = 0;
	public final static int REMOTE_QFL_UNKNOWN_ERROR = 1;
	public final static int REMOTE_QFL_SWITCH_ATTRIBUTES_RETRIEVAL_FAILED = 2;
	public final static int REMOTE_QFL_ERR_INVALID_FIRMWARE_IMAGE = 3;
	public final static int REMOTE_QFL_SWITCH_HOT_RESET_FAILED = 4;
	public final static int REMOTE_QFL_SWITCH_MANUAL_RESET_REQUIRED = 5;
	public final static int REMOTE_QFL_ERR_INVALID_IPADDRESS = 6;
	public final static int REMOTE_QFL_ERR_INVALID_WWN = 7;
	public final static int REMOTE_QFL_ERR_INVALID_LOGIN = 8;
	public final static int REMOTE_QFL_ERR_INVALID_TARGET = 9;
	public final static int REMOTE_QFL_ERR_INVALID_CONNDATA = 10;
	public final static int REMOTE_QFL_ERR_NO_RESPONSE = 11;
	public final static int REMOTE_QFL_ERR_INVALID_RESPONSE = 12;
	public final static int REMOTE_QFL_ERR_NO_SWITCH_AT_ADDR = 13;
	public final static int REMOTE_QFL_ERR_CONNECTION_LOST = 14;
	public final static int REMOTE_QFL_CREATE_NEW_USER_FAILED = 15;
	public final static int REMOTE_QFL_CHANGE_PASSWORD_FAILED = 16;
	public final static int REMOTE_QFL_GETADAPTERNAME_FAILED = 17;
	public final static int REMOTE_QFL_OPENADAPTER_FAILED = 18;
	public final static int REMOTE_QFL_GETADAPTERPORTATTRIBUTES_FAILED = 19;
	public final static int REMOTE_QFL_MEMORY_ALLOC_ERROR = 20;
	public final static int REMOTE_QFL_CTPASSTHRU_FAILED = 21;
	public final static int REMOTE_QFL_HBAAPICALL_FAILED = 22;
	public final static int REMOTE_QFL_SWITCH_GET_CONFIG_FAILED = 23;
	public final static int REMOTE_QFL_SWITCH_SET_CONFIG_FAILED = 24;
	public final static int REMOTE_QFL_SWITCH_NOT_DIRECTLY_ATTACHED = 25;
	public final static int REMOTE_QFL_SWITCH_LSDB_RETRIEVAL_FAILED = 26;
	public final static int REMOTE_QFL_SWITCH_DUPLICATE_DOMAINID_FOUND = 27;
	/**
	 * Target results 0 to 7 reuse the numbers of the switch codes above: 2 means HBA discovery
	 * failed here but switch attribute retrieval failed there, so the code set must be known
	 * before a value is decoded.
	 */
	public final static int REMOTE_QTARGET_SUCCESS = 0;
	public final static int REMOTE_QTARGET_UNKNOWN_ERROR = 1;
	public final static int REMOTE_QTARGET_HBA_DISCOVERY_FAILED = 2;
	public final static int REMOTE_QTARGET_INVALID_FIELD_IN_CDB = 3;
	public final static int REMOTE_QTARGET_INVALID_FIELD_IN_PARAMETER_LIST = 4;
	public final static int REMOTE_QTARGET_INTERNAL_TARGET_FAILURE = 5;
	public final static int REMOTE_QTARGET_MISCOMPARE_DURING_VERIFY = 6;
	public final static int REMOTE_QTARGET_RESERVATION_CONFLICT = 7;
	public final static int REMOTE_QFL_DEFAULT_IP_ADDRESS_SIZE = 256;
	public final static int REMOTE_QFL_DEFAULT_MODEL_SIZE = 256;
	public final static int REMOTE_QFL_DEFAULT_SERIAL_NO_SIZE = 256;
	public final static int REMOTE_QFL_DEFAULT_IMAGE_PENDING_SIZE = 256;
	public final static int REMOTE_QFL_DEFAULT_SYMBOLIC_NAME_SIZE = 256;
	/**
	 * Switch text fields above use 256 each, while user names take 16, passwords 21 and port IDs
	 * 3; a Fibre Channel port ID is 24 bits, which is 3 bytes.
	 */
	public final static int REMOTE_QFL_USER_NAME_SIZE = 16;
	public final static int REMOTE_QFL_PASSWORD_SIZE = 21;
	public final static int REMOTE_QFL_PORT_ID_SIZE = 3;
	/**
	 * Load balancing policy codes 0 to 5, with 0 meaning none.
	 */
	public final static int REMOTE_LB_NONE = 0x00;
	public final static int REMOTE_LB_STATIC = 0x01;
	public final static int REMOTE_LB_LRU = 0x02;
	public final static int REMOTE_LB_LST = 0x03;
	public final static int REMOTE_LB_RR = 0x04;
	public final static int REMOTE_LB_LRU_BYTES = 0x05;

	/* Remote Menlo Server specific definitions */

	public final static int REMOTE_INT_SC_MENLO_RESET = 1;
	/**
	 * With RESET at 1, this group runs 1 to 4, so 0 is not a subcommand.
	 */
	public final static int REMOTE_INT_SC_MENLO_GET_FW_VERSION = 2;
	public final static int REMOTE_INT_SC_MENLO_UPDATE_FW = 3;
	public final static int REMOTE_INT_SC_MENLO_MANAGE_INFO = 4;

	/**
	 * Both flags are 0x00000001 but belong to different flag words, one for reset and one for
	 * firmware update, so the name used must match the request it goes into.
	 */
	public final static int REMOTE_MENLO_RESET_FLAG_ENABLE_DIAG_FW = 0x00000001;
	public final static int REMOTE_MENLO_UPDATE_FW_FLAG_DO_NOT_UPDATE = 0x00000001;

	/**
	 * Further update flags take bits 0x2, 0x4 and 0x8; END_OF_DATA is 0x4000, bit 14, well clear
	 * of them, so it can be set together with any of them.
	 */
	public final static int REMOTE_MENLO_UPDATE_FW_FLAG_FORCE_UPDATE = 0x00000002;
	public final static int REMOTE_MENLO_UPDATE_FW_FLAG_DO_NOT_RESET = 0x00000004;
	public final static int REMOTE_MENLO_UPDATE_FW_FLAG_DIAG_FW = 0x00000008;
	public final static int REMOTE_MENLO_UPDATE_FW_FLAG_END_OF_DATA = 0x00004000;

	/**
	 * 384 * 1024 = 393216, six times REMOTE_OPTIONROM_FILE_SIZE.
	 */
	public final static int REMOTE_MENLO_FW_IMAGE_SIZE = (384*1024);


	/**
	 * Configuration parameter IDs 1 to 5; 0 has no name here.
	 */
	public final static int REMOTE_CONFIG_PARAM_ID_RESERVED = 1;
	public final static int REMOTE_CONFIG_PARAM_ID_UIF = 2;
	public final static int REMOTE_CONFIG_PARAM_ID_FCOE_COS = 3;
	public final static int REMOTE_CONFIG_PARAM_ID_PAUSE_TYPE = 4;
	public final static int REMOTE_CONFIG_PARAM_ID_TIMEOUTS = 5;

	/**
	 * Info data type codes 1 to 7.
	 */
	public final static int REMOTE_INFO_DATA_TYPE_CONFIG_LOG_DATA = 1;
	public final static int REMOTE_INFO_DATA_TYPE_LOG_DATA = 2;
	public final static int REMOTE_INFO_DATA_TYPE_PORT_STATISTICS = 3;
	public final static int REMOTE_INFO_DATA_TYPE_LIF_STATISTICS = 4;
	public final static int REMOTE_INFO_DATA_TYPE_ASIC_STATISTICS = 5;
	public final static int REMOTE_INFO_DATA_TYPE_CONFIG_PARAMETERS = 6;
	public final static int REMOTE_INFO_DATA_TYPE_PANIC_LOG = 7;

	/* IC specific defines */

	public final static int REMOTE_IC_LOG_DATA_LOG_ID_DEBUG_LOG = 0;
	/**
	 * Log IDs run from 0 (DEBUG_LOG, declared just above) to 8.
	 */
	public final static int REMOTE_IC_LOG_DATA_LOG_ID_LEARN_LOG = 1;
	public final static int REMOTE_IC_LOG_DATA_LOG_ID_FC_ACL_INGRESS_LOG = 2;
	public final static int REMOTE_IC_LOG_DATA_LOG_ID_FC_ACL_EGRESS_LOG = 3;
	public final static int REMOTE_IC_LOG_DATA_LOG_ID_ETHERNET_ACL_INGRESS_LOG = 4;
	public final static int REMOTE_IC_LOG_DATA_LOG_ID_ETHERNET_ACL_EGRESS_LOG = 5;
	public final static int REMOTE_IC_LOG_DATA_LOG_ID_MESSAGE_TRANSMIT_LOG = 6;
	public final static int REMOTE_IC_LOG_DATA_LOG_ID_MESSAGE_RECEIVE_LOG = 7;
	public final static int REMOTE_IC_LOG_DATA_LOG_ID_LINK_EVENT_LOG = 8;

	/**
	 * Port numbers pair up: 0 and 1 for Ethernet, 2 and 3 for NSL, 4 and 5 for FC, so the low bit
	 * gives the port's index within its kind.
	 */
	public final static int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_ETHERNET_PORT0 = 0;
	public final static int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_ETHERNET_PORT1 = 1;
	public final static int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_NSL_PORT0 = 2;
	public final static int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_NSL_PORT1 = 3;
	public final static int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_FC_PORT0 = 4;
	public final static int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_FC_PORT1 = 5;

	/**
	 * LIF numbers differ from the port numbers above: FC port 0 is 2 here but 4 there, and the CPU
	 * is 6 with 4 and 5 unassigned, so the two numberings cannot be swapped.
	 */
	public final static int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_ETHERNET_PORT0 = 0;
	public final static int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_ETHERNET_PORT1 = 1;
	public final static int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_FC_PORT0 = 2;
	public final static int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_FC_PORT1 = 3;
	public final static int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_CPU = 6;

	/*
	 * Remote Server specific defines for
	 * REMOTE_IOCTL_MENLO_MGT
	 */

	public final static int REMOTE_MENLO_OP_READ_MEM = 0;
	/**
	 * Operations run from 0 (READ_MEM, just above) to 3.
	 */
	public final static int REMOTE_MENLO_OP_WRITE_MEM = 1;
	public final static int REMOTE_MENLO_OP_CHANGE_CONFIG = 2;
	public final static int REMOTE_MENLO_OP_GET_INFO = 3;

	/**
	 * Fixed numbers paired by name with the data types above: 256, 404, 192, 64, 1528 and 320.
	 * They are not type codes themselves, so they must not be passed where a 1 to 7 type is
	 * expected.
	 */
	public final static int REMOTE_INFO_DATA_TYPE_LOG_CONFIG_TBC     =           256;
	public final static int REMOTE_INFO_DATA_TYPE_PORT_STAT_ETH_TBC  =           404;
	public final static int REMOTE_INFO_DATA_TYPE_PORT_STAT_FC_TBC   =           192;
	public final static int REMOTE_INFO_DATA_TYPE_LIF_STAT_TBC       =            64;
	public final static int REMOTE_INFO_DATA_TYPE_ASIC_STAT_TBC      =          1528;
	public final static int REMOTE_INFO_DATA_TYPE_CONFIG_TBC         =           320;

	/*
	 * Remote Server specific defines for
	 * Firmware Update
	 */

	public final static int REMOTE_SCS_MENLO_REJECTED_ERROR = 0x00000003;

	/**
	 * Codes 1, 2, 4, 5, 6 and 7: 5 to 7 show these are plain codes rather than bits, and 3 is held
	 * by REMOTE_SCS_MENLO_REJECTED_ERROR in its own group.
	 */
	public final static int REMOTE_MENLO_FC_CHECKSUM_FAILURE = 0x00000001;
	public final static int REMOTE_MENLO_FC_INVALID_LENGTH = 0x00000002;
	public final static int REMOTE_MENLO_FC_INVALID_ADDRESS = 0x00000004;
	public final static int REMOTE_MENLO_FC_INVALID_CONFIG_ID_TYPE = 0x00000005;
	public final static int REMOTE_MENLO_FC_INVALID_CONFIG_DATA = 0x00000006;
	public final static int REMOTE_MENLO_FC_INVALID_INFO_CONTEXT = 0x00000007;


	/*
	 * Remote Server specific Defs
	 * for DCBx
	 */

	public final static int REMOTE_QOS_PORT_TYPE = 0x0;
	/**
	 * Scope codes 0 for port and 1 for VSAN; the HBA QoS type codes below reuse 0 and 1 with
	 * different meanings.
	 */
	public final static int REMOTE_QOS_VSAN_TYPE = 0x1;

	/*
	 * HBA based QoS
	 * Type of type param in API
	 *
	 */

	public final static int REMOTE_QOS_HBA_BANDWIDTH_TYPE = 0x0;
	public final static int REMOTE_QOS_HBA_PRIORITY_TYPE = 0x1;

	/**
	 * Up to 10 persistent names per LUN, each up to 255 long, so a full set is at most 10 * 255 =
	 * 2550.
	 */
	public final static int MAX_LUN_PERSISTENT_NAMES = 10;
	public final static int LUN_PERSISTENT_NAME_MAX_LENGTH = 255;
	/**
	 * 1024 * 4 = 4096.
	 */
	public final static int MAX_ALARM_SIZE = 1024*4;
	/**
	 * GET_MINIDUMP and SET_PARAMETER_OPERATION are both 1, and GET_FCOEDUMP and
	 * GET_PARAMETER_OPERATION both 2, so dump kind and dump operation cannot share one field.
	 */
	public final static int FC_FIRMWARE_DUMP_GET_MINIDUMP = 1;
	public final static int FC_FIRMWARE_DUMP_GET_FCOEDUMP = 2;
	public final static int FC_FIRMWARE_DUMP_SET_PARAMETER_OPERATION = 1;
	public final static int FC_FIRMWARE_DUMP_GET_PARAMETER_OPERATION = 2;
	public final static int FC_FIRMWARE_DUMP_OPERATION = 3;
	/**
	 * 20 equals REMOTE_QFL_MEMORY_ALLOC_ERROR, while -15 and -16 continue the negative STATUS_*
	 * run after STATUS_NEW_TARGET_NOT_FOUND (-14).
	 */
	public final static int FC_FIRMWARE_DUMP_STATUS_REMOTE_MEMORY_ALLOC_ERROR = 20;
	public final static int FC_FIRMWARE_DUMP_STATUS_NO_FIRMWARE_DUMP = -15;
	public final static int FC_FIRMWARE_DUMP_STATUS_DISABLED = -16;

	/**
	 * 256 bytes × 8 bits = 2048, one bit per HBA.
	 */
	public final static int REMOTE_BITMAP_SIZE = (256); /* 256 Bytes for 2048 HBAs*/

	/**
	 * SerDes operation types: 1 for eye, 3 for write, 4 for read; 2 has no name here.
	 */
	public final static int REMOTE_OPERATION_SERDES_WRITE_TYPE = (0x00000003);
	public final static int REMOTE_OPERATION_SERDES_READ_TYPE = (0x00000004);
	public final static int REMOTE_OPERATION_SERDES_EYE_TYPE = (0x00000001);

	/**
	 * Addresses 0x14E9, 0x14EA and 0x14EC pair by name with offsets 6, 10 and 14, which step by 4.
	 */
	public final static int SERDES_SWING_ADDRESS = (0x14E9);
	public final static int SERDES_TWPRE_ADDRESS = (0x14EA);
	public final static int SERDES_TWPST1_ADDRESS = (0x14EC);
	public final static int SERDES_SWING_OFFSET = (6);
	public final static int SERDES_TWPRE_OFFSET = (10);
	public final static int SERDES_TWPST1_OFFSET = (14);
	/**
	 * 0x7FF8 sets bits 3 through 14, so value & SERDES_HELGA_PARAM_MASK clears the low three bits
	 * and everything from bit 15 up.
	 */
	public final static int SERDES_HELGA_ADDRESS = (12);
	public final static int SERDES_HELGA_PARAM_MASK = (0x7FF8);

	/* RPC program number and version */
	public static final int QLREMOTE =                    4397;
	/**
	 * The first two constructors send version 1; the third constructor does not use this constant.
	 */
	public static final int QLREMOTEVERS =                1;

	/**
	 * Procedure numbers passed as the first argument of Call. Each wrapper below passes exactly
	 * one of them, so a value here must match what the server registers for that procedure, and no
	 * two may share a value.
	 */
	public final static int registerHost =                 1;
	public final static int deregisterHost =               2;
	public final static int getPollingInterval =           3;
	public final static int setPollingInterval =           4;
	public final static int getHostInfo =                  5;
	public final static int getAdapters =                  6;
	public final static int getStatData =                  7;
	public final static int resetStatData =                8;
	public final static int saveConfiguration =            9;
	public final static int applyConfiguration =           10;
	public final static int getAdapterPersistenanceList =  11;
	public final static int deleteAdapterFromPersistenanceList = 12;
	public final static int getLinkStatus =                13;
	public final static int getFibreNVRAM =                14;
	public final static int setFibreNVRAM =                15;
	public final static int setRawFibreNVRAM =             16;
	public final static int setRawFlash =                  17;
	public final static int getFlashSequence =             18;
	public final static int replaceDevice =                19;
	public final static int setPassword =                  20;
	public final static int getFOStatData =                21;
	public final static int diagnosticsLoopbackTest =      22;
	public final static int diagnosticsReadWriteBufferTest = 23;
	public final static int FOSetCurrentPath =             24;
	public final static int refreshConfiguration =         25;
	public final static int getDevicePersistenanceList =   26;
	public final static int deleteDeviceFromPersistenanceList = 27;
	public final static int setRawFCode =                  28;
	public final static int getHostVI =                    29;
	public final static int setHostVI =                    30;
	public final static int getHostFile =                  31;
	public final static int setHostFile =                  32;
	public final static int getHbaVI =                     33;
	public final static int setHbaVI =                     34;
	public final static int setControlBeacon =             35;
	public final static int startVITest =                  36;
	public final static int getRawFCode =                  37;
	public final static int getRawFlash =                  38;
	public final static int getRawFibreNVRAM =             39;
	public final static int updateDriver =                 40;
	public final static int updateAgent =                  41;
	public final static int getFeatures =                  42;
	public final static int setFeatures =                  43;
	public final static int getDriverVersion =             44;
	public final static int getOptionROMEx =               45;
	public final static int setOptionROMEx =               46;
	public final static int getOptionROMVersions =         47;
	public final static int setTargetControlBeacon =       48;
	public final static int validateTargetPath =           49;
	public final static int setRawFibreNVRAMEx =           50;
	public final static int getRawFibreNVRAMEx =           51;
	public final static int getVPDData =                   52;
	public final static int setVPDData =                   53;
	public final static int getLBInfo =                    54;
	public final static int setLBInfo =                    55;
	public final static int getAgentVersion =              56;
	public final static int getDMIData =                   57;
	public final static int getStringFromPropertiesFile =  58;
	public final static int setStringIntoPropertiesFile =  59;
	public final static int getDriverVersion_V2 =          60;
	public final static int getTargetLinkSpeed =           61;
	public final static int setTargetLinkSpeed =           62;
	public final static int updateDriver_V2 =              63;
	public final static int getPCIInfo =                   64;
	public final static int getFWTable =                   65;
	public final static int setFWTable =                   66;
	public final static int getSerdesTable =               67;
	public final static int setOptionROMEx2 =              68;
	/**
	 * Numbering jumps from 68 to 71 here, and 80 to 85 are declared further down; the order of
	 * declaration has no effect on the values.
	 */
	public final static int getLunPersistentNames =        71;
	public final static int addLunPersistentName =         72;
	public final static int removeLunPersistentName =      73;
	public final static int getDCBXParameters =            74;
	public final static int getFCoEParameters =            75;
	public final static int getTraceData =                 83;
	public final static int getAlarms =                    100;

	/**
	 * Switch and topology procedures are numbered from 1000, virtual port and VSAN ones from 2000,
	 * and Menlo ones from 3000.
	 */
	public final static int getTopology =             1000;
	public final static int ControlBeacon =           1001;
	public final static int loadFirmwareImage =       1002;
	public final static int switchGetAttributes =     1003;
	public final static int switchSetIPAddress =      1004;
	public final static int switchAddNewUser =        1005;
	public final static int switchChangePassword =    1006;
	public final static int switchSetSymbolicName =   1007;
	public final static int switchVerifyDomainID =    1008;
	public final static int switchSetDomainID =       1009;
	public final static int createHBAVirtualPort =    2000;
	public final static int deleteHBAVirtualPort =    2001;
	public final static int createVirtualSAN =        2002;
	public final static int deleteVirtualSAN =        2003;
	public final static int bindHBAVPortToVSAN =      2004;
	public final static int unbindHBAVPortFromVSAN =  2005;
	public final static int getVirtualSANInfo =       2006;
	public final static int updateQoS =               2007;
	public final static int resetMenlo =              3000;
	public final static int getMenloFWVersion =       3001;
	public final static int updateMenloFW =           3002;
	public final static int mgtMenlo =                3003;
	/**
	 * 80, 81, 82, 84 and 85 belong to the low range even though they are declared after the 3000
	 * block; 83 is getTraceData, declared above.
	 */
	public final static int getPersonalityData =      80;
	public final static int setPersonality =          81;
	public final static int getFirmwareDumpEx =       82;
	public final static int getHyperVFCReport =       84;
	public final static int getAdapterEnvInfo =       85;
	public final static int controlHWSerdes =         400;


	/**
	 * Builds a client for program QLREMOTE, version QLREMOTEVERS, on the given host; udptcp is
	 * passed unchanged to the superclass, which decides what transport strings it accepts, and
	 * setup failures surface as JRPC.RPCError.
	 */
	public qlremote(InetAddress inet_address, String udptcp) throws JRPC.RPCError {
		super(inet_address, QLREMOTE, QLREMOTEVERS, udptcp);
	}
	/**
	 * Same as above but with a caller-chosen program number; the version stays QLREMOTEVERS, so
	 * every procedure below goes out under version 1 of that program.
	 */
	public qlremote(InetAddress inet_address, int prog, String udptcp) throws JRPC.RPCError {
		super(inet_address, prog, QLREMOTEVERS, udptcp);
	}
	/**
	 * Wraps an existing client, so no host, program or version is given here and nothing in this
	 * class sets them for it.
	 */
	public qlremote(JRPC.clnt_generic client) {
		super(client);
	}

	/**
	 * Sends a RegEntry under registerHost and returns the server's PStatus; a status of
	 * STATUS_HOST_ALREADY_REGISTERED is positive, not a failure by sign.
	 */
	public PStatus registerHost_1(RegEntry arg_ref) throws JRPC.RPCError, IOException {
		// A new reply object per call, so no result instance is reused between calls.
		PStatus retval = new PStatus();
		// Call encodes arg_ref, sends it under the registerHost number and fills retval from the
		// reply; if it throws, the exception leaves this method and retval is never returned.
		GetClient().Call(registerHost, arg_ref, retval);
		return retval;
	}

	/**
	 * Counterpart of registerHost_1, sent with the same RegEntry type.
	 */
	public PStatus deregisterHost_1(RegEntry arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(deregisterHost, arg_ref, retval);
		return retval;
	}

	public PPollingInterval getPollingInterval_1() throws JRPC.RPCError, IOException
	{
		// XDRvoid gives Call an argument object to encode even though the request carries no data;
		// the other no-argument methods follow the same pattern.
		JRPC.XDRvoid arg_ref = new JRPC.XDRvoid();
		PPollingInterval retval = new PPollingInterval();
		GetClient().Call(getPollingInterval, arg_ref, retval);
		return retval;
	}

	public PStatus setPollingInterval_1(int arg) throws JRPC.RPCError, IOException
	{
		// The int is placed in an XDRint's value field so Call receives an argument object, as in
		// every int-taking method below.
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PStatus retval = new PStatus();
		GetClient().Call(setPollingInterval, arg_ref, retval);
		return retval;
	}

	public PHostInfo getHostInfo_1() throws JRPC.RPCError, IOException
	{
		JRPC.XDRvoid arg_ref = new JRPC.XDRvoid();
		PHostInfo retval = new PHostInfo();
		GetClient().Call(getHostInfo, arg_ref, retval);
		return retval;
	}

	/**
	 * Returns an AdapterList, the same type that saveConfiguration_1 and applyConfiguration_1
	 * send.
	 */
	public AdapterList getAdapters_1() throws JRPC.RPCError, IOException
	{
		JRPC.XDRvoid arg_ref = new JRPC.XDRvoid();
		AdapterList retval = new AdapterList();
		GetClient().Call(getAdapters, arg_ref, retval);
		return retval;
	}

	/**
	 * resetStatData_1 takes the same StatisticsRequest type, so one request object can be built
	 * for both.
	 */
	public PSTATEntry getStatData_1(StatisticsRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PSTATEntry retval = new PSTATEntry();
		GetClient().Call(getStatData, arg_ref, retval);
		return retval;
	}

	public PStatus resetStatData_1(StatisticsRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(resetStatData, arg_ref, retval);
		return retval;
	}

	/**
	 * saveConfiguration_1 and applyConfiguration_1 send the same AdapterList type and differ only
	 * in procedure number (9 versus 10), so calling the wrong one is not caught on this side.
	 */
	public PStatus saveConfiguration_1(AdapterList arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(saveConfiguration, arg_ref, retval);
		return retval;
	}

	public PStatus applyConfiguration_1(AdapterList arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(applyConfiguration, arg_ref, retval);
		return retval;
	}

	/**
	 * Adapter and device persistence lists both come back as WWNList, and each has a delete call
	 * that takes a single WWNEntry.
	 */
	public WWNList getAdapterPersistenanceList_1() throws JRPC.RPCError, IOException
	{
		JRPC.XDRvoid arg_ref = new JRPC.XDRvoid();
		WWNList retval = new WWNList();
		GetClient().Call(getAdapterPersistenanceList, arg_ref, retval);
		return retval;
	}

	public PStatus deleteAdapterFromPersistenanceList_1(WWNEntry arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(deleteAdapterFromPersistenanceList, arg_ref, retval);
		return retval;
	}

	/**
	 * The int goes out unchanged in an XDRint; its meaning is fixed by the server.
	 */
	public LinkStatusList getLinkStatus_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		LinkStatusList retval = new LinkStatusList();
		GetClient().Call(getLinkStatus, arg_ref, retval);
		return retval;
	}

	/**
	 * Reads NVRAM settings as a PFibreNVRAM; the write side, setFibreNVRAM_1, takes a FibreNVRAM
	 * and returns a PNVRAMSequence, not a status.
	 */
	public PFibreNVRAM getFibreNVRAM_1(NVRAMRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PFibreNVRAM retval = new PFibreNVRAM();
		GetClient().Call(getFibreNVRAM, arg_ref, retval);
		return retval;
	}

	public PNVRAMSequence setFibreNVRAM_1(FibreNVRAM arg_ref) throws JRPC.RPCError, IOException
	{
		PNVRAMSequence retval = new PNVRAMSequence();
		GetClient().Call(setFibreNVRAM, arg_ref, retval);
		return retval;
	}

	/**
	 * Raw NVRAM write; like setFibreNVRAM_1 and setRawFibreNVRAMEx_1 it returns a PNVRAMSequence.
	 */
	public PNVRAMSequence setRawFibreNVRAM_1(RawFibreNVRAM arg_ref) throws JRPC.RPCError, IOException
	{
		PNVRAMSequence retval = new PNVRAMSequence();
		GetClient().Call(setRawFibreNVRAM, arg_ref, retval);
		return retval;
	}

	/**
	 * Writes raw flash and returns a PFlashSequence, the same type getFlashSequence_1 returns for
	 * an int; setRawFCode_1, setOptionROMEx_1 and setOptionROMEx2_1 return it too.
	 */
	public PFlashSequence setRawFlash_1(RawFlash arg_ref) throws JRPC.RPCError, IOException
	{
		PFlashSequence retval = new PFlashSequence();
		GetClient().Call(setRawFlash, arg_ref, retval);
		return retval;
	}

	public PFlashSequence getFlashSequence_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PFlashSequence retval = new PFlashSequence();
		GetClient().Call(getFlashSequence, arg_ref, retval);
		return retval;
	}

	public PStatus replaceDevice_1(DeviceReplacementRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(replaceDevice, arg_ref, retval);
		return retval;
	}

	public PStatus setPassword_1(SecurityUpdate arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setPassword, arg_ref, retval);
		return retval;
	}

	public FOSTATEntryList getFOStatData_1() throws JRPC.RPCError, IOException
	{
		JRPC.XDRvoid arg_ref = new JRPC.XDRvoid();
		FOSTATEntryList retval = new FOSTATEntryList();
		GetClient().Call(getFOStatData, arg_ref, retval);
		return retval;
	}

	/**
	 * Both diagnostics calls take the same DiagnosticsParameter type; only the procedure number
	 * and the reply type differ, a loopback list here and a read/write buffer list below.
	 */
	public LoopbackTestResultList diagnosticsLoopbackTest_1(DiagnosticsParameter arg_ref) throws JRPC.RPCError, IOException
	{
		LoopbackTestResultList retval = new LoopbackTestResultList();
		GetClient().Call(diagnosticsLoopbackTest, arg_ref, retval);
		return retval;
	}

	public ReadWriteBufferTestResultList diagnosticsReadWriteBufferTest_1(DiagnosticsParameter arg_ref) throws JRPC.RPCError, IOException
	{
		ReadWriteBufferTestResultList retval = new ReadWriteBufferTestResultList();
		GetClient().Call(diagnosticsReadWriteBufferTest, arg_ref, retval);
		return retval;
	}

	/**
	 * Sends a CurrentPath under procedure 24 and returns only a PStatus.
	 */
	public PStatus FOSetCurrentPath_1(CurrentPath arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(FOSetCurrentPath, arg_ref, retval);
		return retval;
	}

	public PStatus refreshConfiguration_1(RefreshConfigurationParams arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(refreshConfiguration, arg_ref, retval);
		return retval;
	}

	public WWNList getDevicePersistenanceList_1() throws JRPC.RPCError, IOException
	{
		JRPC.XDRvoid arg_ref = new JRPC.XDRvoid();
		WWNList retval = new WWNList();
		GetClient().Call(getDevicePersistenanceList, arg_ref, retval);
		return retval;
	}

	public PStatus deleteDeviceFromPersistenanceList_1(WWNEntry arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(deleteDeviceFromPersistenanceList, arg_ref, retval);
		return retval;
	}

	/**
	 * FCode write returns a PFlashSequence like the flash writes; getRawFCode_1 reads it back as a
	 * PRawFCodeReply.
	 */
	public PFlashSequence setRawFCode_1(RawFCode arg_ref) throws JRPC.RPCError, IOException
	{
		PFlashSequence retval = new PFlashSequence();
		GetClient().Call(setRawFCode, arg_ref, retval);
		return retval;
	}

	/**
	 * Request and reply share the type PWindowsVIRegistry, but the reply is decoded into a new
	 * object, so the argument is not the object returned.
	 */
	public PWindowsVIRegistry getHostVI_1(PWindowsVIRegistry arg_ref) throws JRPC.RPCError, IOException
	{
		PWindowsVIRegistry retval = new PWindowsVIRegistry();
		GetClient().Call(getHostVI, arg_ref, retval);
		return retval;
	}

	public PStatus setHostVI_1(PWindowsVIRegistry arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setHostVI, arg_ref, retval);
		return retval;
	}

	/**
	 * No input; returns the host file as a PHostFile, while setHostFile_1 sends a HostFile without
	 * the P prefix.
	 */
	public PHostFile getHostFile_1() throws JRPC.RPCError, IOException
	{
		JRPC.XDRvoid arg_ref = new JRPC.XDRvoid();
		PHostFile retval = new PHostFile();
		GetClient().Call(getHostFile, arg_ref, retval);
		return retval;
	}

	public PStatus setHostFile_1(HostFile arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setHostFile, arg_ref, retval);
		return retval;
	}

	/**
	 * Like getHostVI_1, the same type goes out and comes back in a separate new object.
	 */
	public PAdapterVIRegEntry getHbaVI_1(PAdapterVIRegEntry arg_ref) throws JRPC.RPCError, IOException
	{
		PAdapterVIRegEntry retval = new PAdapterVIRegEntry();
		GetClient().Call(getHbaVI, arg_ref, retval);
		return retval;
	}

	public PStatus setHbaVI_1(PAdapterVIRegEntry arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setHbaVI, arg_ref, retval);
		return retval;
	}

	/**
	 * Beacon requests for the adapter and for a target use separate types and procedure numbers
	 * (35 and 48); ControlBeacon_1 further down is a third, for an interconnect element.
	 */
	public PStatus setControlBeacon_1(BeaconRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setControlBeacon, arg_ref, retval);
		return retval;
	}

	public PVITestResults startVITest_1(VITestRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PVITestResults retval = new PVITestResults();
		GetClient().Call(startVITest, arg_ref, retval);
		return retval;
	}

	/**
	 * getRawFCode_1, getRawFlash_1, getRawFibreNVRAM_1 and getRawFibreNVRAMEx_1 all take a
	 * RawAdapterRequest; only the procedure number and reply type tell them apart.
	 */
	public PRawFCodeReply getRawFCode_1(RawAdapterRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PRawFCodeReply retval = new PRawFCodeReply();
		GetClient().Call(getRawFCode, arg_ref, retval);
		return retval;
	}

	public PRawFlashReply getRawFlash_1(RawAdapterRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PRawFlashReply retval = new PRawFlashReply();
		GetClient().Call(getRawFlash, arg_ref, retval);
		return retval;
	}

	public PRawFibreNVRAMReply getRawFibreNVRAM_1(RawAdapterRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PRawFibreNVRAMReply retval = new PRawFibreNVRAMReply();
		GetClient().Call(getRawFibreNVRAM, arg_ref, retval);
		return retval;
	}

	/**
	 * updateDriver_1 and updateDriver_V2_1 send different request types under procedures 40 and
	 * 63; both return just a PStatus.
	 */
	public PStatus updateDriver_1(DriverUpdateRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(updateDriver, arg_ref, retval);
		return retval;
	}

	/**
	 * The same AgentUpdateRequest type also goes to getAgentVersion_1.
	 */
	public PStatus updateAgent_1(AgentUpdateRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(updateAgent, arg_ref, retval);
		return retval;
	}

	/**
	 * Features are read with a FeatureGetRequest into a FeatureGetList and written with a
	 * FeatureSetRequest that yields only a PStatus.
	 */
	public FeatureGetList getFeatures_1(FeatureGetRequest arg_ref) throws JRPC.RPCError, IOException
	{
		FeatureGetList retval = new FeatureGetList();
		GetClient().Call(getFeatures, arg_ref, retval);
		return retval;
	}

	public PStatus setFeatures_1(FeatureSetRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setFeatures, arg_ref, retval);
		return retval;
	}

	/**
	 * The reply is a PStatus rather than a version-specific type, as with getDriverVersion_V2_1
	 * and getAgentVersion_1.
	 */
	public PStatus getDriverVersion_1(DriverVersionRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(getDriverVersion, arg_ref, retval);
		return retval;
	}

	/**
	 * The option ROM read and both writes share OptionROMRequest; the writes go out as procedure
	 * 46 here and 68 in setOptionROMEx2_1, and both return PFlashSequence.
	 */
	public POptionROMResponse getOptionROMEx_1(OptionROMRequest arg_ref) throws JRPC.RPCError, IOException
	{
		POptionROMResponse retval = new POptionROMResponse();
		GetClient().Call(getOptionROMEx, arg_ref, retval);
		return retval;
	}

	public PFlashSequence setOptionROMEx_1(OptionROMRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PFlashSequence retval = new PFlashSequence();
		GetClient().Call(setOptionROMEx, arg_ref, retval);
		return retval;
	}

	/**
	 * Looks up option ROM versions by an int sent in an XDRint.
	 */
	public POptionROMVersionData getOptionROMVersions_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		POptionROMVersionData retval = new POptionROMVersionData();
		GetClient().Call(getOptionROMVersions, arg_ref, retval);
		return retval;
	}

	public PStatus setTargetControlBeacon_1(TargetBeaconRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setTargetControlBeacon, arg_ref, retval);
		return retval;
	}

	public PStatus validateTargetPath_1(TargetPathRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(validateTargetPath, arg_ref, retval);
		return retval;
	}

	/**
	 * Extended NVRAM write, paired with getRawFibreNVRAMEx_1; the extended NVRAM size declared
	 * above is 4096 against 256 for the plain one.
	 */
	public PNVRAMSequence setRawFibreNVRAMEx_1(RawFibreNVRAMEx arg_ref) throws JRPC.RPCError, IOException
	{
		PNVRAMSequence retval = new PNVRAMSequence();
		GetClient().Call(setRawFibreNVRAMEx, arg_ref, retval);
		return retval;
	}

	public PRawFibreNVRAMExReply getRawFibreNVRAMEx_1(RawAdapterRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PRawFibreNVRAMExReply retval = new PRawFibreNVRAMExReply();
		GetClient().Call(getRawFibreNVRAMEx, arg_ref, retval);
		return retval;
	}

	/**
	 * VPD is read by int and written with a RawVPDRequest that returns a PVPDSequence;
	 * REMOTE_VPD_FILE_SIZE is 512.
	 */
	public PRawVPDReply getVPDData_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PRawVPDReply retval = new PRawVPDReply();
		GetClient().Call(getVPDData, arg_ref, retval);
		return retval;
	}

	public PVPDSequence setVPDData_1(RawVPDRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PVPDSequence retval = new PVPDSequence();
		GetClient().Call(setVPDData, arg_ref, retval);
		return retval;
	}

	/**
	 * Load balancing info follows the same read-by-int, write-by-request pattern; the REMOTE_LB_*
	 * policy codes 0 to 5 are declared above.
	 */
	public PRawLBReply getLBInfo_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PRawLBReply retval = new PRawLBReply();
		GetClient().Call(getLBInfo, arg_ref, retval);
		return retval;
	}

	public PLBSequence setLBInfo_1(RawLBRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PLBSequence retval = new PLBSequence();
		GetClient().Call(setLBInfo, arg_ref, retval);
		return retval;
	}

	public PStatus getAgentVersion_1(AgentUpdateRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(getAgentVersion, arg_ref, retval);
		return retval;
	}

	/**
	 * DMI data is read by int; the two DMI sizes declared above are 256 each.
	 */
	public PRawDMIReply getDMIData_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PRawDMIReply retval = new PRawDMIReply();
		GetClient().Call(getDMIData, arg_ref, retval);
		return retval;
	}

	/**
	 * Both properties-file calls send an RPCString; the get returns a PRPCString and the set only
	 * a PStatus.
	 */
	public PRPCString getStringFromPropertiesFile_1(RPCString arg_ref) throws JRPC.RPCError, IOException
	{
		PRPCString retval = new PRPCString();
		GetClient().Call(getStringFromPropertiesFile, arg_ref, retval);
		return retval;
	}

	public PStatus setStringIntoPropertiesFile_1(RPCString arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setStringIntoPropertiesFile, arg_ref, retval);
		return retval;
	}

	public PStatus getDriverVersion_V2_1(DriverVersionRequest_V2 arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(getDriverVersion_V2, arg_ref, retval);
		return retval;
	}

	/**
	 * Get and set use the same request and reply types, so the set also returns a
	 * PREMOTE_TARGET_PORT_LINK_SPEED rather than a PStatus.
	 */
	public PREMOTE_TARGET_PORT_LINK_SPEED getTargetLinkSpeed_1(REMOTE_TARGET_PORT_LINK_SPEED arg_ref) throws JRPC.RPCError, IOException
	{
		PREMOTE_TARGET_PORT_LINK_SPEED retval = new PREMOTE_TARGET_PORT_LINK_SPEED();
		GetClient().Call(getTargetLinkSpeed, arg_ref, retval);
		return retval;
	}

	public PREMOTE_TARGET_PORT_LINK_SPEED setTargetLinkSpeed_1(REMOTE_TARGET_PORT_LINK_SPEED arg_ref) throws JRPC.RPCError, IOException
	{
		PREMOTE_TARGET_PORT_LINK_SPEED retval = new PREMOTE_TARGET_PORT_LINK_SPEED();
		GetClient().Call(setTargetLinkSpeed, arg_ref, retval);
		return retval;
	}

	public PStatus updateDriver_V2_1(DriverUpdateRequest_V2 arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(updateDriver_V2, arg_ref, retval);
		return retval;
	}

	/**
	 * getPCIInfo_1, getFWTable_1 and getSerdesTable_1 each take only an int; setFWTable_1 sends a
	 * whole REMOTE_FW_TABLE back.
	 */
	public P_REMOTE_PCI_INFO getPCIInfo_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		P_REMOTE_PCI_INFO retval = new P_REMOTE_PCI_INFO();
		GetClient().Call(getPCIInfo, arg_ref, retval);
		return retval;
	}

	public P_REMOTE_FW_TABLE getFWTable_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		P_REMOTE_FW_TABLE retval = new P_REMOTE_FW_TABLE();
		GetClient().Call(getFWTable, arg_ref, retval);
		return retval;
	}

	public PStatus setFWTable_1(REMOTE_FW_TABLE arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setFWTable, arg_ref, retval);
		return retval;
	}

	public P_REMOTE_SERDES_TABLE getSerdesTable_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		P_REMOTE_SERDES_TABLE retval = new P_REMOTE_SERDES_TABLE();
		GetClient().Call(getSerdesTable, arg_ref, retval);
		return retval;
	}

	/**
	 * Procedure 68, with the same request and reply types as setOptionROMEx_1 (46).
	 */
	public PFlashSequence  setOptionROMEx2_1(OptionROMRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PFlashSequence  retval = new PFlashSequence();
		GetClient().Call(setOptionROMEx2, arg_ref, retval);
		return retval;
	}

	/**
	 * The three LUN persistent name calls share LUN_PERSISTENT_NAME_REQUEST;
	 * MAX_LUN_PERSISTENT_NAMES (10) and LUN_PERSISTENT_NAME_MAX_LENGTH (255) are the limits
	 * declared above.
	 */
	public P_LUN_PERSISTENT_NAME_LIST getLunPersistentNames_1(LUN_PERSISTENT_NAME_REQUEST arg_ref) throws JRPC.RPCError, IOException
	{
		P_LUN_PERSISTENT_NAME_LIST retval = new P_LUN_PERSISTENT_NAME_LIST();
		GetClient().Call(getLunPersistentNames, arg_ref, retval);
		return retval;
	}

	public PStatus addLunPersistentName_1(LUN_PERSISTENT_NAME_REQUEST arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus  retval = new PStatus();
		GetClient().Call(addLunPersistentName, arg_ref, retval);
		return retval;
	}

	public PStatus removeLunPersistentName_1(LUN_PERSISTENT_NAME_REQUEST arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(removeLunPersistentName, arg_ref, retval);
		return retval;
	}

	/**
	 * DCBX, trace and FCoE reads each pair a request type with a P-prefixed response type, under
	 * procedures 74, 83 and 75.
	 */
	public PDCBXResponse getDCBXParameters_1(DCBXRequest arg_ref) throws JRPC.RPCError, IOException{
		PDCBXResponse retval = new PDCBXResponse();
		GetClient().Call(getDCBXParameters, arg_ref, retval);
		return retval;
	}
	
	public PTraceResponse getTraceData_1(TraceRequest arg_ref) throws JRPC.RPCError, IOException{
		PTraceResponse retval = new PTraceResponse();
		GetClient().Call(getTraceData, arg_ref, retval);
		return retval;
	}
	
	public PFCoEResponse getFCoEParameters_1(FCoERequest arg_ref) throws JRPC.RPCError, IOException{
		PFCoEResponse retval = new PFCoEResponse();
		GetClient().Call(getFCoEParameters, arg_ref, retval);
		return retval;
	}


	/**
	 * Sent under controlHWSerdes (400), the one procedure whose constant name does not follow its
	 * method name, so search for that constant when tracing this call.
	 */
	public PSerdesHWResponse controlSerdes_1(SerdesHWRequest arg_ref) throws JRPC.RPCError, IOException{

		PSerdesHWResponse retval = new PSerdesHWResponse();
		GetClient().Call(controlHWSerdes, arg_ref, retval);
		return retval;
	}

	/**
	 * Alarm list from an ALARMRequest under procedure 100; MAX_ALARM_SIZE above is 4096.
	 */
	public ALARMList getAlarms_1(ALARMRequest arg_ref) throws JRPC.RPCError, IOException
	{
		ALARMList retval = new ALARMList();
		GetClient().Call(getAlarms, arg_ref, retval);
		return retval;
	}

	/**
	 * The int goes to the server in an XDRint; the reply lists interconnect elements, whose array
	 * caps above are 32 each.
	 */
	public P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST getTopology_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST retval = new P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST();
		GetClient().Call(getTopology, arg_ref, retval);
		return retval;
	}

	/**
	 * Takes a whole REMOTE_CT_INTERCONNECT_ELEMENT rather than an index.
	 */
	public PStatus ControlBeacon_1(REMOTE_CT_INTERCONNECT_ELEMENT arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(ControlBeacon, arg_ref, retval);
		return retval;
	}

	/**
	 * Every switch call from here through switchSetDomainID_1 sends the same
	 * Remote_SwitchCommonInput type under procedures 1002 to 1009; only switchGetAttributes_1
	 * returns more than a PStatus.
	 */
	public PStatus loadFirmwareImage_1(Remote_SwitchCommonInput arg_ref) throws JRPC.RPCError, IOException{
		PStatus retval = new PStatus();
		GetClient().Call(loadFirmwareImage, arg_ref, retval);
		return retval;
	}


	public P_Remote_SwitchAttributes switchGetAttributes_1(Remote_SwitchCommonInput arg_ref) throws JRPC.RPCError, IOException
	{
		P_Remote_SwitchAttributes retval = new P_Remote_SwitchAttributes();
		GetClient().Call(switchGetAttributes, arg_ref, retval);
		return retval;
	}

	public PStatus switchSetIPAddress_1(Remote_SwitchCommonInput arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(switchSetIPAddress, arg_ref, retval);
		return retval;
	}

	public PStatus switchAddNewUser_1(Remote_SwitchCommonInput arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(switchAddNewUser, arg_ref, retval);
		return retval;
	}

	public PStatus switchChangePassword_1(Remote_SwitchCommonInput arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(switchChangePassword, arg_ref, retval);
		return retval;
	}

	public PStatus switchSetSymbolicName_1(Remote_SwitchCommonInput arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(switchSetSymbolicName, arg_ref, retval);
		return retval;
	}

	/**
	 * Verify and set domain ID are separate procedures, 1008 and 1009, with identical argument and
	 * reply types.
	 */
	public PStatus switchVerifyDomainID_1(Remote_SwitchCommonInput arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(switchVerifyDomainID, arg_ref, retval);
		return retval;
	}

	public PStatus switchSetDomainID_1(Remote_SwitchCommonInput arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(switchSetDomainID, arg_ref, retval);
		return retval;
	}

	/**
	 * Port creation sends RemoteHBAVirtualPortInfo and gets back a PRemoteHBAVirtualPortNumber;
	 * deletion and all VSAN calls below use RemoteHBAVSANVPort instead.
	 */
	public PRemoteHBAVirtualPortNumber createHBAVirtualPort_1(RemoteHBAVirtualPortInfo arg_ref) throws JRPC.RPCError, IOException
	{
		PRemoteHBAVirtualPortNumber retval = new PRemoteHBAVirtualPortNumber();
		GetClient().Call(createHBAVirtualPort, arg_ref, retval);
		return retval;
	}

	public PStatus deleteHBAVirtualPort_1(RemoteHBAVSANVPort arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(deleteHBAVirtualPort, arg_ref, retval);
		return retval;
	}

	/**
	 * Creating a VSAN returns a PRemoteVirtualSANNumber; delete, bind and unbind return only
	 * PStatus.
	 */
	public PRemoteVirtualSANNumber createVirtualSAN_1(RemoteHBAVSANVPort arg_ref) throws JRPC.RPCError, IOException
	{
		PRemoteVirtualSANNumber retval = new PRemoteVirtualSANNumber();
		GetClient().Call(createVirtualSAN, arg_ref, retval);
		return retval;
	}

	public PStatus deleteVirtualSAN_1(RemoteHBAVSANVPort arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(deleteVirtualSAN, arg_ref, retval);
		return retval;
	}

	public PStatus bindHBAVPortToVSAN_1(RemoteHBAVSANVPort arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(bindHBAVPortToVSAN, arg_ref, retval);
		return retval;
	}

	public PStatus unbindHBAVPortFromVSAN_1(RemoteHBAVSANVPort arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(unbindHBAVPortFromVSAN, arg_ref, retval);
		return retval;
	}

	/**
	 * Reads VSAN info with the same RemoteHBAVSANVPort type used to create and bind.
	 */
	public PRemoteVSANInfoList getVirtualSANInfo_1(RemoteHBAVSANVPort arg_ref) throws JRPC.RPCError, IOException
	{
		PRemoteVSANInfoList retval = new PRemoteVSANInfoList();
		GetClient().Call(getVirtualSANInfo, arg_ref, retval);
		return retval;
	}

	/**
	 * The four Menlo calls share REMOTE_MENLO_MGT; reset, version and update return PStatus, and
	 * only mgtMenlo_1 returns a P_REMOTE_MENLO_MGT.
	 */
	public PStatus resetMenlo_1(REMOTE_MENLO_MGT arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(resetMenlo, arg_ref, retval);
		return retval;
	}

	public PStatus getMenloFWVersion_1(REMOTE_MENLO_MGT arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(getMenloFWVersion, arg_ref, retval);
		return retval;
	}

	public PStatus updateMenloFW_1(REMOTE_MENLO_MGT arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(updateMenloFW, arg_ref, retval);
		return retval;
	}

	public P_REMOTE_MENLO_MGT mgtMenlo_1(REMOTE_MENLO_MGT arg_ref) throws JRPC.RPCError, IOException
	{
		P_REMOTE_MENLO_MGT retval = new P_REMOTE_MENLO_MGT();
		GetClient().Call(mgtMenlo, arg_ref, retval);
		return retval;
	}

	/**
	 * Sent as procedure 2007 of the virtual port group, although the method sits after the Menlo
	 * calls.
	 */
	public PStatus updateQoS_1(RemoteQoS arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(updateQoS, arg_ref, retval);
		return retval;
	}

	/**
	 * Personality is set with a PersonalityRequest under 81 and read by int through
	 * getPersonalityData_1 under 80.
	 */
	public PStatus setPersonality_1(PersonalityRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(setPersonality, arg_ref, retval);
		return retval;
	}

	public PPersonalityResponse getPersonalityData_1(int arg) throws JRPC.RPCError, IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PPersonalityResponse retval = new PPersonalityResponse();
		GetClient().Call(getPersonalityData, arg_ref, retval);
		return retval;
	}

	/**
	 * Returns a PFirmwareDumpResponse; the FC_FIRMWARE_DUMP_* constants above are the kind,
	 * operation and status codes declared for dumps.
	 */
	public PFirmwareDumpResponse getFirmwareDumpEx_1(FirmwareDumpRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PFirmwareDumpResponse retval = new PFirmwareDumpResponse();
		GetClient().Call(getFirmwareDumpEx, arg_ref, retval);
		return retval;
	}

	/**
	 * Procedure 84.
	 */
	public PHyperVFCReportResponse getHyperVFCReport_1(HyperVFCReportRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PHyperVFCReportResponse retval = new PHyperVFCReportResponse();
		GetClient().Call(getHyperVFCReport, arg_ref, retval);
		return retval;
	}

	/**
	 * Procedure 85, the last of the 80 to 85 group.
	 */
	public PEnvResponse getAdapterEnvInfo_1(EnvRequest arg_ref) throws JRPC.RPCError, IOException
	{
		PEnvResponse retval = new PEnvResponse();
		GetClient().Call(getAdapterEnvInfo, arg_ref, retval);
		return retval;
	}
}
