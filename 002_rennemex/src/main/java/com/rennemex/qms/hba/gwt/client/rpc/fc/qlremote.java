/*
 * Collects the named int constants shared by the code in this package: buffer and file size
 * limits, status and error codes, bit flags, enumerated type codes and the numeric identifiers of
 * remote operations. The class has no methods and keeps no state, so callers read the public
 * static final fields directly. Each field is a compile-time constant, so javac copies its value
 * into every class that uses it, and code that refers to a changed value must be recompiled. Many
 * groups reuse the same small numbers, so a value only means something next to the field or
 * operation it came with.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

/**
 * The class declares no constructor, so Java supplies a public no-argument one, but an instance
 * adds nothing because every member is static.
 */
public class qlremote
{
	public static final int REMOTE_DEFAULT_SIZE = 64;
	public static final int REMOTE_STRING_SIZE = 256;
	public static final int REMOTE_STATUS_SIZE = 512;
	public static final int REMOTE_MAX_DRIVE_LETTER = 32;

	public static final int REMOTE_IOCTL_PORT_ID_SIZE = 4;
	public static final int REMOTE_IOCTL_WWULN_SIZE = 32;
	public static final int REMOTE_IOCTL_NODE_NAME_SIZE = 8;
	public static final int REMOTE_IOCTL_PORT_NAME_SIZE = 8;

	public static final int REMOTE_MAX_LUNS_SUPPORTED = 256;
	public static final int REMOTE_LUN_ARRAY_BYTE_SIZE = 1;
	public static final int REMOTE_ADAPTER_REGISTRY_WWN_SIZE = 8;

	/**
	 * Only two modes are defined. They reuse 0 and 1, as the diagnostics stop/start and beacon
	 * off/on values do, so a bare 0 or 1 cannot be told apart without knowing which field it was
	 * read from.
	 */
	public static final int REMOTE_MODE_INITIAL = 0;
	public static final int REMOTE_MODE_CURRENT = 1;

	/**
	 * These sizes are written as products so the byte count stays visible: 128*1024 is 131072,
	 * 1024*1024 is 1048576 and 64*1024 is 65536, all well inside int range.
	 */
	public static final int REMOTE_BIOS_FILE_SIZE = 128*1024;
	public static final int REMOTE_2322_OPTION_ROM_FILE_SIZE = 1024*1024;
	public static final int REMOTE_OPTIONROM_FILE_SIZE = 64*1024;

	/**
	 * These region values are enumerated codes, not independent bits. For example, FW (0x01) OR'ed
	 * with 0x02 gives 0x03, which is already the separate PHEFI_PHECFW_PHVPD code, so compare them
	 * with == rather than masking.
	 */
	public static final int REMOTE_OPT_ROM_REGION_NONE = 0;
	public static final int REMOTE_OPT_ROM_REGION_FW = 0x01;
	public static final int REMOTE_OPT_ROM_REGION_PH_BIOS_FCODE_EFI_CFW = 0x02;
	public static final int REMOTE_OPT_ROM_REGION_PHEFI_PHECFW_PHVPD = 0x03;
	public static final int REMOTE_OPT_ROM_REGION_PHBIOS_CFW = 0x04;
	public static final int REMOTE_OPT_ROM_REGION_PHBIOS_PHFCODE_PHEFI_FW = 0x05;
	public static final int REMOTE_OPT_ROM_REGION_PHBIOS_FW = 0x06;
	public static final int REMOTE_OPT_ROM_REGION_PHBIOS_PHFCODE_PHEFI = 0x07;
	/**
	 * 0x0F sets only the low four bits, while INVALID is -1 and so sets all 32, which keeps it
	 * distinct from every region code.
	 */
	public static final int REMOTE_OPT_ROM_REGION_ALL = 0x0F;
	public static final int REMOTE_OPT_ROM_REGION_INVALID = -1;

	/**
	 * 3*64*1024 is 196608, three times REMOTE_OPTIONROM_FILE_SIZE.
	 */
	public static final int REMOTE_FCODE_FILE_SIZE = 3*64*1024;
	public static final int REMOTE_NVRAM_FILE_SIZE = 256;
	public static final int REMOTE_VPD_FILE_SIZE = 512;
	public static final int REMOTE_DMI_A0_FILE_SIZE = 256;
	public static final int REMOTE_DMI_A2_FILE_SIZE = 256;
	public static final int REMOTE_NVRAM_EX_FILE_SIZE = 4096;
	/**
	 * 2048*1024 is 2097152, twice the 2322 option ROM size. The agent limit of 512*1024 is 524288
	 * and the INF limit of 5*1024 is 5120.
	 */
	public static final int REMOTE_DRIVER_FILE_SIZE = 2048*1024;
	public static final int REMOTE_AGENT_FILE_SIZE = 512*1024;
	public static final int REMOTE_INF_FILE_SIZE = 5*1024;
	public static final int REMOTE_MAX_PASSWORD_SIZE = 128;

	public static final int DIAGNOSTICS_TEST_PATTERN_SIZE = 8;
	public static final int DIAGNOSTICS_RESULT_MESSAGE_SIZE = 64;

	/**
	 * Together with CONTINUE and ONCE below, the diagnostics modes run 0 to 3 without gaps, giving
	 * four distinct values.
	 */
	public static final int DIAGNOSTICS_MODE_STOP = 0;
	public static final int DIAGNOSTICS_MODE_START = 1;

	public static final int DIAGNOSTICS_MODE_CONTINUE = 2;
	public static final int DIAGNOSTICS_MODE_ONCE = 3;

	/**
	 * This is +1, unlike the STATUS_ failure codes further down, which are all negative. It also
	 * has the same value as REMOTE_BEACON_ON.
	 */
	public static final int STATUS_HOST_ALREADY_REGISTERED = 0x00000001;

	public static final int REMOTE_BEACON_OFF = 0;
	public static final int REMOTE_BEACON_ON  = 1;
	/**
	 * 100 sits well apart from the 0/1 on-off pair and equals UPDATE_DRIVER_INFINTE_WAIT, so it
	 * too only makes sense next to the field it came with.
	 */
	public static final int REMOTE_BEACON_UNSUPPORTED  = 100;


	public static final int UPDATE_DRIVER_INFINTE_WAIT = 100;
	public static final int UPDATE_DRIVER_DEFAULT_WAIT = 0;

	/**
	 * Hex literals above 0x7FFFFFFF wrap to negative Java ints: 0xFFFFFFFF is -1, 0xFFFFFFFE is
	 * -2, and so on down to 0xFFFFFFF2 as -14. Only GOOD (0) is non-negative in this block, so a
	 * test of status < 0 lumps every failure together, while == against a constant tells them
	 * apart.
	 */
	public static final int STATUS_GOOD = 0x00000000;
	public static final int STATUS_BAD = 0xFFFFFFFF;
	public static final int STATUS_INVALID_SEQUENCE = 0xFFFFFFFE;
	public static final int STATUS_CONFIG_INVALID_PASSWORD = 0xFFFFFFFD;
	public static final int STATUS_SYSTEM_INVALID_PASSWORD = 0xFFFFFFFC;
	public static final int STATUS_DIAGNOSTICS_MODE = 0xFFFFFFFB;
	public static final int STATUS_ADAPTER_NOT_FOUND = 0xFFFFFFFA;
	public static final int STATUS_TARGET_NOT_FOUND = 0xFFFFFFF9;
	public static final int STATUS_LUN_NOT_FOUND = 0xFFFFFFF8;
	public static final int STATUS_HOST_NOT_FOUND = 0xFFFFFFF7;
	public static final int STATUS_PATH_NOT_FOUND = 0xFFFFFFF6;
	public static final int STATUS_NO_PERSIST_ENTRIES_FOUND = 0xFFFFFFF5;
	public static final int STATUS_NOT_IMPLEMENTED = 0xFFFFFFF4;
	public static final int STATUS_OLD_TARGET_NOT_FOUND = 0xFFFFFFF3;
	public static final int STATUS_NEW_TARGET_NOT_FOUND = 0xFFFFFFF2;
	/**
	 * 0xFFFFFFEE is -18, so this code does not continue the step-by-one run that ends at -14.
	 */
	public static final int STATUS_HOST_NOT_ALLOWED = 0xFFFFFFEE;

	public static final int MAX_REGISTRY_STRING_SIZE =256;
	/**
	 * 512 matches REMOTE_STATUS_SIZE, REMOTE_VPD_FILE_SIZE and MAX_SYS_FILE_SIZE, but each is a
	 * separate constant and can change on its own.
	 */
	public static final int DEFAULT_CHUNK_SIZE = 512;
	public static final int VI_TEST_STR_SIZE = 256;

	/**
	 * Each feature value is a single bit (1, 2, 4, 8, 16), so values combine with OR. For example,
	 * PERSISTENT_NEW | BIND_BY_PID is 10, and (flags & BIND_BY_PID) != 0 tests one bit. The
	 * constants are declared out of numeric order, with 16 before 4 and 8.
	 */
	public static final int REMOTE_FEAT_PERSISTENT_ONLY = 1;
	public static final int REMOTE_FEAT_PERSISTENT_NEW = 2;
	public static final int REMOTE_FEAT_NEW_ONLY = 16;
	public static final int REMOTE_FEAT_BIND_BY_WWPN = 4;
	public static final int REMOTE_FEAT_BIND_BY_PID = 8;

	/**
	 * Group values are counted codes 0 to 2, not bits, so they are compared with == rather than
	 * masked.
	 */
	public static final int REMOTE_FEAT_GROUP_NONE = 0;
	public static final int REMOTE_FEAT_GROUP_BIND = 1;
	public static final int REMOTE_FEAT_GROUP_PERSIST = 2;

	/**
	 * The attribute values are single bits 1, 2, 16, 32 and 64. For example, SRC_DRIVER | REBOOT
	 * is 66, and (attr & REMOTE_FEAT_ATTR_REBOOT) != 0 picks out the reboot bit.
	 */
	public static final int REMOTE_FEAT_ATTR_SRC_SYSTEM = 1;
	public static final int REMOTE_FEAT_ATTR_SRC_DRIVER = 2;
	public static final int REMOTE_FEAT_ATTR_EXIST = 16;
	public static final int REMOTE_FEAT_ATTR_ALL = 32;
	public static final int REMOTE_FEAT_ATTR_REBOOT = 64;

	public static final int REMOTE_FEAT_OP_NOOP = 0;
	public static final int REMOTE_FEAT_OP_REMOVE = 1;
	/**
	 * -1 is the only negative feature value, so it cannot equal any OR of the non-negative flag
	 * bits above.
	 */
	public static final int REMOTE_FEAT_VALUE_NON_EXIST = -1;
	public static final int REMOTE_FEAT_DESCRIPTION_SIZE = 16;

	public static final int MAX_SYS_FILE_SIZE = 512;
	/**
	 * 64*1024 is 65536, 128 times the 512 of MAX_SYS_FILE_SIZE.
	 */
	public static final int MAX_SYS_FILE_SIZE_V2 = (64*1024);

	public static final int REMOTE_FABRIC_DEFAULT_SIZE = 8;
	/**
	 * 255 is the one size in this block that is not a power of two.
	 */
	public static final int REMOTE_FABRIC_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS_SIZE = 255;
	public static final int REMOTE_FABRIC_VENDOR_SIZE = 8;
	public static final int REMOTE_FABRIC_PRODUCT_SIZE = 16;
	public static final int REMOTE_FABRIC_VERSION_SIZE = 4;
	public static final int REMOTE_FABRIC_SERIAL_SIZE = 64;

	public static final int MAX_PORT = 32;
	public static final int MAX_ATTACHED_PORT = 32;
	public static final int MAX_INFORMATION_DESCRIPTOR = 32;
	public static final int MAX_INTERCONNECT_ELEMENT = 32;
	public static final int MAX_MANAGEMENT_ADDRESSES = 32;

	/**
	 * Each speed value is one bit in the top nibble of a 16-bit field, and the capability and
	 * operating sets use identical values. A mask holding both 1 and 2 Gb/s is 0x8000 | 0x4000 =
	 * 0xC000, so test single speeds with &.
	 */
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_1GBS = 0x8000;
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_2GBS = 0x4000;
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_4GBS = 0x2000;
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_10GBS = 0x1000;
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_1GBS = 0x8000;
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_2GBS = 0x4000;
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_4GBS = 0x2000;
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_10GBS = 0x1000;

	/**
	 * Attached port kinds are the counted codes 0 to 2, with 0 as unknown.
	 */
	public static final int ATTACHED_PORT_UNKNOWN = 0;
	public static final int ATTACHED_PORT_TARGET = 1;
	public static final int ATTACHED_PORT_INITIATOR = 2;

	public static final int INTERCONNECT_ELEMENT_TYPE_UNKNOWN = 0;
	public static final int INTERCONNECT_ELEMENT_TYPE_SWITCH = 1;
	public static final int INTERCONNECT_ELEMENT_TYPE_HUB = 2;
	public static final int INTERCONNECT_ELEMENT_TYPE_BRIDGE = 3;
	/**
	 * HBA is 99, set apart from the 0 to 3 run of the other element types, so a range check over 0
	 * to 3 alone does not accept it.
	 */
	public static final int INTERCONNECT_ELEMENT_TYPE_HBA = 99;

	/**
	 * Module types start at 1 for unknown, so 0 matches no module type here. This differs from the
	 * port type and port state groups, where 0 means unknown.
	 */
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_UNKNOWN = 1;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_OTHER = 2;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GBIC = 3;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_EMBEDDED = 4;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GLM = 5;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GBIC_WITH_SERIAL = 6;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GBIC_WITHOUT_SERIAL = 7;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_SFP_WITH_SERIAL = 8;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_SFP_WITHOUT_SERIAL = 9;

	/**
	 * Transmitter types also start at 1 for unknown and run to 5. A zeroed field matches none of
	 * them.
	 */
	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_UNKNOWN = 1;
	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_LWL = 2;
	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_SWL = 3;
	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_LC = 4;
	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_EL = 5;

	/**
	 * Port type codes are not contiguous: 0 to 3, then 33, 0x7F (127), 0x81 (129), 0x82 (130),
	 * 0x84 (132) and 0x85 (133). All of them fit in one unsigned byte, and any range check has to
	 * list each value.
	 */
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_UNKNOWN = 0;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_N_PORT = 1;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_NL_PORT = 2;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_F_NL_PORT = 3;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_TL_PORT = 33;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_NX_PORT = 0x7f;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_F_PORT = 0x81;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_FL_PORT = 0x82;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_E_PORT = 0x84;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_B_PORT = 0x85;

	/**
	 * Port states are the consecutive codes 0 to 4, with 0 as unknown.
	 */
	public static final int INTERCONNECT_ELEMENT_PORT_STATE_UNKNOWN = 0;
	public static final int INTERCONNECT_ELEMENT_PORT_STATE_ONLINE = 1;
	public static final int INTERCONNECT_ELEMENT_PORT_STATE_OFFLINE = 2;
	public static final int INTERCONNECT_ELEMENT_PORT_STATE_TESTING = 3;
	public static final int INTERCONNECT_ELEMENT_PORT_STATE_FAULT = 4;

	/**
	 * QFL results run from 0 to 27, with 0 as success. The QTARGET results that follow reuse 0 to
	 * 7, so a code such as 3 reads as an invalid firmware image or an invalid CDB field depending
	 * on which group the call returns.
	 */
	public static final int REMOTE_QFL_SUCCESS = 0;
	public static final int REMOTE_QFL_UNKNOWN_ERROR = 1;
	public static final int REMOTE_QFL_SWITCH_ATTRIBUTES_RETRIEVAL_FAILED = 2;
	public static final int REMOTE_QFL_ERR_INVALID_FIRMWARE_IMAGE = 3;
	public static final int REMOTE_QFL_SWITCH_HOT_RESET_FAILED = 4;
	public static final int REMOTE_QFL_SWITCH_MANUAL_RESET_REQUIRED = 5;
	public static final int REMOTE_QFL_ERR_INVALID_IPADDRESS = 6;
	public static final int REMOTE_QFL_ERR_INVALID_WWN = 7;
	public static final int REMOTE_QFL_ERR_INVALID_LOGIN = 8;
	public static final int REMOTE_QFL_ERR_INVALID_TARGET = 9;
	public static final int REMOTE_QFL_ERR_INVALID_CONNDATA =10;
	public static final int REMOTE_QFL_ERR_NO_RESPONSE =11;
	public static final int REMOTE_QFL_ERR_INVALID_RESPONSE =12;
	public static final int REMOTE_QFL_ERR_NO_SWITCH_AT_ADDR =13;
	public static final int REMOTE_QFL_ERR_CONNECTION_LOST = 14;
	public static final int REMOTE_QFL_CREATE_NEW_USER_FAILED = 15;
	public static final int REMOTE_QFL_CHANGE_PASSWORD_FAILED = 16;
	public static final int REMOTE_QFL_GETADAPTERNAME_FAILED = 17;
	public static final int REMOTE_QFL_OPENADAPTER_FAILED = 18;
	public static final int REMOTE_QFL_GETADAPTERPORTATTRIBUTES_FAILED = 19;
	/**
	 * 20 equals FC_FIRMWARE_DUMP_STATUS_REMOTE_MEMORY_ALLOC_ERROR, so both groups report an
	 * allocation failure with the same number.
	 */
	public static final int REMOTE_QFL_MEMORY_ALLOC_ERROR = 20;
	public static final int REMOTE_QFL_CTPASSTHRU_FAILED = 21;
	public static final int REMOTE_QFL_HBAAPICALL_FAILED = 22;
	public static final int REMOTE_QFL_SWITCH_GET_CONFIG_FAILED = 23;
	public static final int REMOTE_QFL_SWITCH_SET_CONFIG_FAILED = 24;
	public static final int REMOTE_QFL_SWITCH_NOT_DIRECTLY_ATTACHED = 25;
	public static final int REMOTE_QFL_SWITCH_LSDB_RETRIEVAL_FAILED = 26;
	public static final int REMOTE_QFL_SWITCH_DUPLICATE_DOMAINID_FOUND = 27;
	public static final int REMOTE_QTARGET_SUCCESS = 0;
	public static final int REMOTE_QTARGET_UNKNOWN_ERROR = 1;
	public static final int REMOTE_QTARGET_HBA_DISCOVERY_FAILED = 2;
	public static final int REMOTE_QTARGET_INVALID_FIELD_IN_CDB = 3;
	public static final int REMOTE_QTARGET_INVALID_FIELD_IN_PARAMETER_LIST = 4;
	public static final int REMOTE_QTARGET_INTERNAL_TARGET_FAILURE = 5;
	public static final int REMOTE_QTARGET_MISCOMPARE_DURING_VERIFY = 6;
	public static final int REMOTE_QTARGET_RESERVATION_CONFLICT = 7;

	/**
	 * All five QFL string buffers use the same 256 size.
	 */
	public static final int REMOTE_QFL_DEFAULT_IP_ADDRESS_SIZE = 256;
	public static final int REMOTE_QFL_DEFAULT_MODEL_SIZE = 256;
	public static final int REMOTE_QFL_DEFAULT_SERIAL_NO_SIZE = 256;
	public static final int REMOTE_QFL_DEFAULT_IMAGE_PENDING_SIZE = 256;
	public static final int REMOTE_QFL_DEFAULT_SYMBOLIC_NAME_SIZE = 256;

	/**
	 * These are smaller than their general counterparts: a password of 21 against
	 * REMOTE_MAX_PASSWORD_SIZE of 128, and a port id of 3 against REMOTE_IOCTL_PORT_ID_SIZE of 4.
	 */
	public static final int REMOTE_QFL_USER_NAME_SIZE = 16;
	public static final int REMOTE_QFL_PASSWORD_SIZE = 21;
	public static final int REMOTE_QFL_PORT_ID_SIZE = 3;

    /* LB Types */
	public static final int REMOTE_LB_NONE = 0;
	/**
	 * Together with NONE the LB types form the consecutive codes 0 to 5.
	 */
	public static final int REMOTE_LB_STATIC = 1;
	public static final int REMOTE_LB_LRU = 2;
	public static final int REMOTE_LB_LST = 3;	/* Least Service Time */
	public static final int REMOTE_LB_RR = 4;	/* Round Robin */
	public static final int REMOTE_LB_LRU_BYTES = 5;
	/* Information Request */
	public static final int REMOTE_INT_SC_MENLO_MANAGE_INFO	= 0x04;

	/* Remote Agent SendInfoRequest types */
	public static final int REMOTE_INFO_DATA_TYPE_PORT_STATISTICS = 3;

	/**
	 * Only ports 0 and 1 are named.
	 */
	public static final int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_ETHERNET_PORT0 = 0;
	public static final int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_ETHERNET_PORT1 = 1;

	/**
	 * These allow up to 10 names per LUN, each at most 255 long.
	 */
	public static final int MAX_LUN_PERSISTENT_NAMES = 10;
	public static final int LUN_PERSISTENT_NAME_MAX_LENGTH = 255;

	/** QOS Item Types **/
	public static final int REMOTE_QOS_PORT_TYPE = 0;
	/**
	 * Item types and priority types both use 0 and 1, so the same number means a VSAN item or a
	 * priority setting depending on the field.
	 */
	public static final int REMOTE_QOS_VSAN_TYPE = 1;
	/** QoS Priority Types **/
	public static final int REMOTE_QOS_HBA_BANDWIDTH_TYPE = 0;
	public static final int REMOTE_QOS_HBA_PRIORITY_TYPE = 1;
	
	/**
	 * These two values are plain ints with no arithmetic link to the operation numbers below.
	 */
	public static final int QLREMOTE = 0x112D;
	public static final int QLREMOTEVERS = 1 ;

	/** Firmware dumpfile types */
	public static final int FC_FIRMWARE_DUMP_GET_MINIDUMP = 1 ;
	/**
	 * Dump types are 1 and 2, and 0 is not one of them.
	 */
	public static final int FC_FIRMWARE_DUMP_GET_FCOEDUMP = 2 ;

	/** Firmware dump parameter load sequence options */
	public static final int FC_FIRMWARE_DUMP_SET_PARAMETER_OPERATION = 1 ;
	/**
	 * Dump operations are the consecutive codes 1 to 3.
	 */
	public static final int FC_FIRMWARE_DUMP_GET_PARAMETER_OPERATION = 2 ;
	public static final int FC_FIRMWARE_DUMP_OPERATION = 3 ;
	public static final int FC_FIRMWARE_DUMP_STATUS_REMOTE_MEMORY_ALLOC_ERROR = 20;
	/**
	 * 0xfffffff1 is -15 and 0xfffffff0 is -16. They fall between STATUS_NEW_TARGET_NOT_FOUND (-14)
	 * and STATUS_HOST_NOT_ALLOWED (-18), so neither equals a STATUS_ constant.
	 */
	public static final int FC_FIRMWARE_DUMP_STATUS_NO_FIRMWARE_DUMP = 0xfffffff1;   
	public static final int FC_FIRMWARE_DUMP_STATUS_DISABLED = 0xfffffff0;

	public static final int REMOTE_BITMAP_SIZE = 256;

	// Serdes Operations Type
	public static final int REMOTE_OPERATION_SERDES_WRITE_TYPE = 3 ;
	/**
	 * The serdes operation types are 3, 4 and 1, declared out of numeric order.
	 */
	public static final int REMOTE_OPERATION_SERDES_READ_TYPE = 4 ;
	public static final int REMOTE_OPERATION_SERDES_EYE_TYPE = 1;

	/**
	 * The three offsets are spaced 4 apart: 6, 10 and 14.
	 */
	public static final int SERDES_SWING_OFFSET = 6;
	public static final int SERDES_TWPST1_OFFSET = 10;
	public static final int SERDES_TWPRE_OFFSET	= 14;

	/**
	 * Operation identifiers begin here. Every value in the list is distinct, but they are not
	 * declared in numeric order (80 to 82 and 84 sit after 3003, and 400 comes last). A new number
	 * therefore has to be checked against the whole list, not just the neighbouring lines.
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
	public static final int applyConfiguration = 10;
	public static final int getAdapterPersistenanceList = 11;
	public static final int deleteAdapterFromPersistenanceList = 12;
	public static final int getLinkStatus = 13;
	public static final int getFibreNVRAM = 14;
	public static final int setFibreNVRAM = 15;
	public static final int setRawFibreNVRAM = 16;
	public static final int setRawFlash= 17;
	public static final int getFlashSequence = 18;
	public static final int replaceDevice = 19;
	public static final int setPassword = 20;
	public static final int getFOStatData = 21;
	public static final int diagnosticsLoopbackTest = 22;
	public static final int diagnosticsReadWriteBufferTest = 23;
	public static final int FOSetCurrentPath = 24;
	public static final int refreshConfiguration = 25;
	public static final int getDevicePersistenanceList = 26;
	public static final int deleteDeviceFromPersistenanceList = 27;
	public static final int setRawFCode = 28;
	public static final int getHostVI = 29;
	public static final int setHostVI = 30;
	public static final int getHostFile = 31;
	public static final int setHostFile = 32;
	public static final int getHbaVI = 33;
	public static final int setHbaVI = 34;
	public static final int setControlBeacon = 35;
	public static final int startVITest = 36;
	public static final int getRawFCode = 37;
	public static final int getRawFlash = 38;
	public static final int  getRawFibreNVRAM = 39 ;
	public static final int  updateDriver = 40;
	public static final int  updateAgent = 41;
	public static final int  getFeatures= 42;
	public static final int  setFeatures= 43;
	public static final int  getDriverVersion = 44;
	public static final int getOptionROMEx = 45;
	public static final int setOptionROMEx = 46;
	public static final int getOptionROMVersions = 47;
	public static final int setTargetControlBeacon =48;
	public static final int validateTargetPath = 49;
	public static final int setRawFibreNVRAMEx = 50;
	public static final int getRawFibreNVRAMEx = 51;
	public static final int getVPDData = 52;
	public static final int setVPDData = 53;
	public static final int getLBInfo = 54;
	public static final int setLBInfo = 55;
	public static final int getAgentVersion =56;
	public static final int getDMIData =57;
	public static final int getStringFromPropertiesFile = 58;
	public static final int setStringIntoPropertiesFile = 59;
	/**
	 * The _V2 operations take their own numbers: 60 here against 44 for getDriverVersion, and 63
	 * for updateDriver_V2 against 40.
	 */
	public static final int getDriverVersion_V2 = 60;
	public static final int getTargetLinkSpeed =61;
	public static final int setTargetLinkSpeed = 62;
	public static final int updateDriver_V2= 63;
	public static final int getPCIInfo = 64;
	public static final int getFWTable = 65;

	public static final int getSerdesTable = 67;
	public static final int setOptionROMEx2 = 68;

	public static final int getLunPersistentNames = 71;
	public static final int addLunPersistentName = 72;
	public static final int removeLunPersistentName = 73;
	
	public static final int getDCBXParameters = 74 ;
	public static final int getFCoEParameters = 75 ;
	
	public static final int getTraceData = 83 ;

	/**
	 * Operations from here on start at 1000 and run without gaps to 1009.
	 */
	public static final int getTopology = 1000;
	public static final int ControlBeacon = 1001;
	public static final int loadFirmwareImage = 1002;
	public static final int switchGetAttributes = 1003;
	public static final int switchSetIPAddress = 1004;
	public static final int switchAddNewUser = 1005;
	public static final int switchChangePassword = 1006;
	public static final int switchSetSymbolicName = 1007;
	public static final int switchVerifyDomainID = 1008;
	public static final int switchSetDomainID = 1009;

	// RemotePCIeSriov
	public static final int createHBAVirtualPort = 2000;
	public static final int deleteHBAVirtualPort = 2001;
	public static final int createVirtualSAN = 2002;
	public static final int deleteVirtualSAN = 2003;
	public static final int bindHBAVPortToVSAN = 2004;
	public static final int unbindHBAVPortFromVSAN = 2005;
	public static final int getVirtualSANInfo = 2006;
	public static final int updateQoS = 2007;
	/**
	 * 3003 sits apart from the 2000 block it is declared in.
	 */
	public static final int mgtMenlo = 3003;
	
	/**
	 * With getTraceData at 83 above, these fill 80 to 85 with no gaps.
	 */
	public static final int getPersonalityData = 80;
	public static final int setPersonality = 81;
	public static final int getFirmwareDumpEx = 82;
	public static final int getHyperVFCReport = 84;

	public static final int getAdapterEnvInfo = 85;
	/**
	 * 400 is the only operation number in the 400s.
	 */
	public static final int controlHWSerdes	  = 400;
}
