/*
 * Reads Fibre Channel adapter data from a WBEM/SMI-S provider through SMISClient and turns the CIM
 * instances into linked adapter, device and LUN chains. getAdapters_1 queries CIM_FCPort,
 * CIM_PortController, CIM_SoftwareIdentity, CIM_SCSIProtocolEndpoint, CIM_StorageExtent and
 * CIM_SoftwareInstallationService, keeping some results in fields. getVPDData_1 and
 * setOptionROMEx_1 read those cached fields, so getAdapters_1 must have run on the same instance
 * first. Property values are taken from CIMProperty.toString() text by splitting on '_' and '='
 * and then stripping quotes with trimString or a trailing ';' with trimNumber. The private copy
 * helpers turn the string-based *_smis chains into the RPC AdapterEntry, DeviceEntry and LUNEntry
 * types, packing hex text into chars that each hold one byte.
 */
package com.rennemex.qms.hba.smis;

import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.rpc.fc.AdapterEntry;
import com.rennemex.qms.hba.rpc.fc.AdapterList;
import com.rennemex.qms.hba.rpc.fc.DeviceEntry;
import com.rennemex.qms.hba.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.rpc.fc.HostInfo;
import com.rennemex.qms.hba.rpc.fc.LUNEntry;
import com.rennemex.qms.hba.rpc.fc.PFlashSequence;
import com.rennemex.qms.hba.rpc.fc.PHostInfo;
import com.rennemex.qms.smis.SMISClient;
import com.rennemex.util.Trace;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.sblim.wbem.cim.CIMArgument;
import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMProperty;
import org.sblim.wbem.cim.CIMValue;

/**
 * Each instance owns one SMISClient for all its queries, plus per-instance caches filled by
 * getAdapters_1, so lookups made after that call see the same snapshot of CIM instances.
 */
public class qlremote_smis
{
	boolean bInit = false;
	boolean bCleanup = false;
	
	// FC ports cached by getAdapters_1
	private Vector m_fcPortVector = null;


	/**
	 * Buffer sizes and mode values shared with the remote agent's interface; only the status
	 * codes, HBA constants and CIM parsing below are used by the methods shown here.
	 */
	public static final int REMOTE_DEFAULT_SIZE = 64;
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
	 * 2 * 1024 * 1024 is 2,097,152 bytes.
	 */
	public static final int REMOTE_DRIVER_FILE_SIZE = (2 * 1024 * 1024);
	public static final int REMOTE_INF_FILE_SIZE = (5 * 1024);
	public static final int REMOTE_MODE_INITIAL = 0;
	public static final int REMOTE_MODE_CURRENT = 1;
	/**
	 * 128 * 1024 is 131,072 bytes, and the FCode size on the next line is 192 * 1024, or 196,608
	 * bytes.
	 */
	public static final int REMOTE_BIOS_FILE_SIZE = 128 * 1024;
	public static final int REMOTE_FCODE_FILE_SIZE = 192 * 1024;
	public static final int REMOTE_NVRAM_FILE_SIZE = 256;
	public static final int REMOTE_NVRAM_EX_FILE_SIZE = 4096;
	public static final int REMOTE_MAX_PASSWORD_SIZE = 128;
	public static final int DIAGNOSTICS_TEST_PATTERN_SIZE = 8;
	public static final int DIAGNOSTICS_RESULT_MESSAGE_SIZE = 64;
	/**
	 * Diagnostics modes run from 0 to 3 in the order stop, start, continue, once.
	 */
	public static final int DIAGNOSTICS_MODE_STOP = 0;
	public static final int DIAGNOSTICS_MODE_START = 1;
	public static final int DIAGNOSTICS_MODE_CONTINUE = 2;
	public static final int DIAGNOSTICS_MODE_ONCE = 3; 
	public static final int STATUS_HOST_ALREADY_REGISTERED = 1;
	/**
	 * Beacon states: 0 and 1 are plain off/on, while 100 sits far outside that range so it cannot
	 * be mistaken for a real state.
	 */
	public static final int REMOTE_BEACON_OFF = 0;
	public static final int REMOTE_BEACON_ON = 1;
	public static final int REMOTE_BEACON_UNSUPPORTED = 100;
	public static final int UPDATE_DRIVER_INFINTE_WAIT = 100;
	public static final int UPDATE_DRIVER_DEFAULT_WAIT = 0;


	/*** standard return values start here ***/

	public static final int STATUS_GOOD = 0;
	/**
	 * Errors are negative and STATUS_GOOD is 0; getHostInfo_1 sets only STATUS_GOOD or STATUS_BAD,
	 * and setOptionROMEx_1 sets only STATUS_GOOD.
	 */
	public static final int STATUS_BAD = -1;

	/**
	 * The more specific failures continue downward one step at a time, from -2 to -14, with no
	 * gaps.
	 */
	public static final int STATUS_INVALID_SEQUENCE = -2;
	public static final int STATUS_CONFIG_INVALID_PASSWORD = -3;
	public static final int STATUS_SYSTEM_INVALID_PASSWORD = -4;
	public static final int STATUS_DIAGNOSTICS_MODE = -5;
	public static final int STATUS_ADAPTER_NOT_FOUND = -6;
	public static final int STATUS_TARGET_NOT_FOUND = -7;
	public static final int STATUS_LUN_NOT_FOUND = -8;
	public static final int STATUS_HOST_NOT_FOUND = -9;
	public static final int STATUS_PATH_NOT_FOUND = -10;
	public static final int STATUS_NO_PERSIST_ENTRIES_FOUND = -11;
	public static final int STATUS_NOT_IMPLEMENTED = -12;
	public static final int STATUS_OLD_TARGET_NOT_FOUND = -13;
	public static final int STATUS_NEW_TARGET_NOT_FOUND = -14;

	/*** software size and value limits ***/
	public static final int MAX_REGISTRY_STRING_SIZE = 256;
	public static final int DEFAULT_CHUNK_SIZE = 512;
	public static final int VI_TEST_STR_SIZE = 256;

	/*** PERSISTENT BIND TYPES ***/

	public static final int REMOTE_FEAT_PERSISTENT_ONLY	= 0x01;				// Corresponds to API 'Persistent Bindings Only' (BIT 0 for ioctl)
	public static final int REMOTE_FEAT_PERSISTENT_NEW	= 0x02;				// Corresponds to API 'Persistent Bindings New' (BIT 1 for ioctl)
	public static final int REMOTE_FEAT_NEW_ONLY= 0x10;				// Corresponds to API 'New Bindings Only'  (BIT 4 for ioctl)
	public static final int REMOTE_FEAT_BIND_BY_WWPN = 0x04; 			// Corresponds to API 'Bind by WWPN' (BIT 2 for IOCTL)
	public static final int REMOTE_FEAT_BIND_BY_PID = 0x08;			// Corresponds to API 'Bind by Port ID' (BIT 3 for IOCTL)
	/**
	 * Group values reuse 0x00, 0x01 and 0x02, which also appear among the persistent-bind flags
	 * above, so a group value and those flags cannot share one bitmask without becoming ambiguous.
	 */
	public static final int REMOTE_FEAT_GROUP_NONE= 0x00;					// Corresponds to ioctl NO_GROUP
	public static final int REMOTE_FEAT_GROUP_BIND= 0x01;					// Corresponds to ioctl BIND_GROUP
	public static final int REMOTE_FEAT_GROUP_PERSIST= 0x02;				// Corresponds to ioctl PERSIST_GROUP

		// SOURCES
	public static final int REMOTE_FEAT_ATTR_SRC_SYSTEM		= 0x01;		// Source should be SYSTEM (Registry)
	/**
	 * Sources take the low bits 0x01 and 0x02, and the attributes below take 0x10, 0x20 and 0x40,
	 * so one source and several attributes can be ORed into one value.
	 */
	public static final int REMOTE_FEAT_ATTR_SRC_DRIVER		= 0x02;		// Source should be DRIVER (Driver)

		// ATTRIBUTES
	public static final int REMOTE_FEAT_ATTR_EXIST			= 0x10;		// Request attribute of/This attribute currently exists/supported
	public static final int REMOTE_FEAT_ATTR_ALL			= 0x20;		// Request operation on all supported attribute values
	public static final int REMOTE_FEAT_ATTR_REBOOT			= 0x40;		// Request system reboot following operation

		// OPERATIONS
	public static final int REMOTE_FEAT_OP_NOOP				= 0x00;		// Request No-Operation on attribute (Return Only)
	public static final int REMOTE_FEAT_OP_REMOVE			= 0x01;		// Request removal of attribute value from system

		// RETURN CODES
	public static final int REMOTE_FEAT_VALUE_NON_EXIST		= -1;		// Returned when source does not support attribute value

	// General
	public static final int REMOTE_FEAT_DESCRIPTION_SIZE	= 16;		// Get Feature String Size

	/***  Update Driver Defines v2******/
	public static final int MAX_SYS_FILE_SIZE				= 	512;							// in bytes
	/**
	 * 65,536 bytes, which is 128 times MAX_SYS_FILE_SIZE.
	 */
	public static final int MAX_SYS_FILE_SIZE_V2			=	65536;							// in bytes
	/**
	 * 64 * 1024 is 65,536 bytes.
	 */
	public static final int REMOTE_OPTIONROM_FILE_SIZE		= 	(64 * 1024);
	public static final int REMOTE_VPD_FILE_SIZE			=	512;
	public static final int REMOTE_DMI_A0_FILE_SIZE			=	256;
	public static final int REMOTE_DMI_A2_FILE_SIZE			=	256;
	public static final int REMOTE_STRING_SIZE				=	256;

	 /*
	 * FCoE Adapter Management Defines for Adapter Settings
	 */
	public static final int REMOTE_INT_SC_MENLO_RESET				= 1;
	public static final int REMOTE_INT_SC_MENLO_GET_FW_VERSION		= 2;
	public static final int REMOTE_INT_SC_MENLO_UPDATE_FW			= 3;
	public static final int REMOTE_INT_SC_MENLO_MANAGE_INFO			= 4;

	/**
	 * The update flags below are single bits 1, 2, 4 and 8, so they can be ORed together.
	 */
	public static final int REMOTE_MENLO_RESET_FLAG_ENABLE_DIAG_FW	= 1;

	public static final int REMOTE_MENLO_UPDATE_FW_FLAG_DO_NOT_UPDATE		= 1;
	public static final int REMOTE_MENLO_UPDATE_FW_FLAG_FORCE_UPDATE		= 2;
	public static final int REMOTE_MENLO_UPDATE_FW_FLAG_DO_NOT_RESET		= 4;
	public static final int REMOTE_MENLO_UPDATE_FW_FLAG_DIAG_FW				= 8;
	/**
	 * 1 << 14 is 16,384, well above the low flag bits, so it can be ORed in without clashing with
	 * them.
	 */
	public static final int REMOTE_MENLO_UPDATE_FW_FLAG_END_OF_DATA			= (1 << 14);

	/**
	 * 384 * 1024 is 393,216 bytes.
	 */
	public static final int REMOTE_MENLO_FW_IMAGE_SIZE 						= (384 * 1024);

	public static final int REMOTE_CONFIG_PARAM_ID_RESERVED					= 1;
	public static final int REMOTE_CONFIG_PARAM_ID_UIF						= 2;
	public static final int REMOTE_CONFIG_PARAM_ID_FCOE_COS					= 3;
	public static final int REMOTE_CONFIG_PARAM_ID_PAUSE_TYPE				= 4;
	public static final int REMOTE_CONFIG_PARAM_ID_TIMEOUTS					= 5;


	/* Info Data IDs */
	public static final int REMOTE_INFO_DATA_TYPE_CONFIG_LOG_DATA 			= 1;
	public static final int REMOTE_INFO_DATA_TYPE_LOG_DATA					= 2;
	public static final int REMOTE_INFO_DATA_TYPE_PORT_STATISTICS			= 3;
	public static final int REMOTE_INFO_DATA_TYPE_LIF_STATISTICS			= 4;
	public static final int REMOTE_INFO_DATA_TYPE_ASIC_STATISTICS			= 5;
	public static final int REMOTE_INFO_DATA_TYPE_CONFIG_PARAMETERS			= 6;
	public static final int REMOTE_INFO_DATA_TYPE_PANIC_LOG					= 7;

	/**
	 * Log IDs run from 0 to 8 with no gaps.
	 */
	public static final int REMOTE_IC_LOG_DATA_LOG_ID_DEBUG_LOG							= 0;
	public static final int REMOTE_IC_LOG_DATA_LOG_ID_LEARN_LOG							= 1;
	public static final int REMOTE_IC_LOG_DATA_LOG_ID_FC_ACL_INGRESS_LOG				= 2;
	public static final int REMOTE_IC_LOG_DATA_LOG_ID_FC_ACL_EGRESS_LOG					= 3;
	public static final int REMOTE_IC_LOG_DATA_LOG_ID_ETHERNET_ACL_INGRESS_LOG			= 4;
	public static final int REMOTE_IC_LOG_DATA_LOG_ID_ETHERNET_ACL_EGRESS_LOG			= 5;
	public static final int REMOTE_IC_LOG_DATA_LOG_ID_MESSAGE_TRANSMIT_LOG				= 6;
	public static final int REMOTE_IC_LOG_DATA_LOG_ID_MESSAGE_RECEIVE_LOG				= 7;
	public static final int REMOTE_IC_LOG_DATA_LOG_ID_LINK_EVENT_LOG					= 8;

	/**
	 * Port numbers pair up: 0 and 1 for Ethernet, 2 and 3 for NSL, 4 and 5 for FC.
	 */
	public static final int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_ETHERNET_PORT0 		= 0;
	public static final int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_ETHERNET_PORT1 		= 1;
	public static final int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_NSL_PORT0				= 2;
	public static final int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_NSL_PORT1				= 3;
	public static final int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_FC_PORT0				= 4;
	public static final int REMOTE_IC_PORT_STATISTICS_PORT_NUMBER_FC_PORT1				= 5;

	/**
	 * LIF numbering differs from port numbering above: here the FC ports are 2 and 3, and the CPU
	 * is 6.
	 */
	public static final int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_ETHERNET_PORT0 			= 0;
	public static final int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_ETHERNET_PORT1 			= 1;
	public static final int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_FC_PORT0				= 2;
	public static final int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_FC_PORT1				= 3;
	public static final int REMOTE_IC_LIF_STATISTICS_LIF_NUMBER_CPU						= 6;

	/* Menlo Operations */
	public static final int REMOTE_MENLO_OP_READ_MEM									= 0;
	public static final int REMOTE_MENLO_OP_WRITE_MEM									= 1;
	public static final int REMOTE_MENLO_OP_CHANGE_CONFIG								= 2;
	public static final int REMOTE_MENLO_OP_GET_INFO									= 3;

	/* TBCs */

	public static final int REMOTE_INFO_DATA_TYPE_LOG_CONFIG_TBC						= 	256;
	public static final int REMOTE_INFO_DATA_TYPE_PORT_STAT_ETH_TBC 					=	404;
	public static final int REMOTE_INFO_DATA_TYPE_PORT_STAT_FC_TBC 						=	192;
	public static final int REMOTE_INFO_DATA_TYPE_LIF_STAT_TBC 							=	64;
	public static final int REMOTE_INFO_DATA_TYPE_ASIC_STAT_TBC 						=	1528;
	public static final int REMOTE_INFO_DATA_TYPE_CONFIG_TBC 							=	320;


	// Am I Menlo Mode
	public static final int REMOTE_SCS_MENLO_REJECTED_ERROR								= 3;

	// From FS
	public static final int REMOTE_MENLO_FC_CHECKSUM_FAILURE							= 1;
	public static final int REMOTE_MENLO_FC_INVALID_LENGTH								= 2;
	public static final int REMOTE_MENLO_FC_INVALID_ADDRESS								= 4;
	public static final int REMOTE_MENLO_FC_INVALID_CONFIG_ID_TYPE						= 5;
	public static final int REMOTE_MENLO_FC_INVALID_CONFIG_DATA							= 6;
	public static final int REMOTE_MENLO_FC_INVALID_INFO_CONTEXT						= 7;
	
	/* FO Stuff */

	public static final int LUN_PERSISTENT_NAME_MAX_LENGTH	= 255;

	/*** remote procedure call function codes ***/

	public static final int registerHost            =  1;
	public static final int deregisterHost          =  2;
	public static final int getPollingInterval		=  3;
	public static final int setPollingInterval		=  4;
	public static final int getHostInfo             =  5;
	public static final int getAdapters             =  6;
	public static final int getStatData             =  7;
	public static final int resetStatData           =  8;
	public static final int saveConfiguration       =  9;
	public static final int applyConfiguration      = 10;
	public static final int getAdapterPersistenanceList 	= 11;
	public static final int deleteAdapterFromPersistenanceList	= 12;
	public static final int getLinkStatus           = 13;
	public static final int getFibreNVRAM			= 14;
	public static final int setFibreNVRAM			= 15;
	public static final int setRawFibreNVRAM		= 16;
	public static final int setRawFlash				= 17;
	public static final int getFlashSequence		= 18;
	public static final int replaceDevice			= 19;
	public static final int setPassword				= 20;
	public static final int getFOStatData			= 21;
	public static final int diagnosticsLoopbackTest	= 22;
	public static final int diagnosticsReadWriteBufferTest=23;
	public static final int FOSetCurrentPath		= 24;
	public static final int refreshConfiguration	= 25;
	public static final int getDevicePersistenanceList		= 26;
	public static final int deleteDeviceFromPersistenanceList	= 27;
	public static final int setRawFCode				= 28;
	public static final int getHostVI				= 29;
	public static final int setHostVI				= 30;
	public static final int getHostFile				= 31;
	public static final int setHostFile				= 32;
	public static final int getHbaVI				= 33;
	public static final int setHbaVI				= 34;
	public static final int setControlBeacon		= 35;
	public static final int startVITest				= 36;
	public static final int getRawFCode				= 37;
	public static final int getRawFlash				= 38;
	public static final int getRawFibreNVRAM		= 39;
	public static final int updateDriver			= 40;
	public static final int updateAgent				= 41;
	public static final int getFeatures 			= 42;
	public static final int setFeatures 			= 43;
	public static final int getDriverVersion 		= 44;
	public static final int getOptionROMEx			= 45;
	public static final int setOptionROMEx			= 46;	
	public static final int getOptionROMVersions 	= 47;
	public static final int setTargetControlBeacon	= 48;
	public static final int validateTargetPath		= 49;
	public static final int setRawFibreNVRAMEx		= 50;
	public static final int getRawFibreNVRAMEx 		= 51;
	public static final int getVPDData 				= 52;
	public static final int setVPDData 				= 53;
	/**
	 * The numbering jumps from 53 to 56 here.
	 */
	public static final int getAgentVersion	 		= 56;
	public static final int getDMIData	 			= 57;
	public static final int getStringFromPropertiesFile   = 58;
	public static final int setStringIntoPropertiesFile	= 59;
	public static final int getDriverVersion_V2	 		= 60;
	public static final int getTargetLinkSpeed		= 61;
	public static final int setTargetLinkSpeed		= 62;
	public static final int updateDriver_V2			= 63;
	public static final int getPCIInfo             = 64;
	public static final int getFWTable		= 65;
	public static final int setFWTable		= 66;
	public static final int getSerdesTable		= 67;
	public static final int setOptionROMEx2		= 68;
	/**
	 * The numbering jumps from 68 to 71 here.
	 */
	public static final int getLunPersistentNames = 71;
	public static final int addLunPersistentName = 72;
	public static final int removeLunPersistentName = 73;
	public static final int getDCBXParameters	 		= 74;
	public static final int getFCoEParameters			= 75;

	/*** IOCTL_MULTI_PURPOSE opcodes ***/

	public static final int getTopology             = 1000;
	public static final int ControlBeacon			= 1001;
	public static final int loadFirmwareImage		= 1002;
	public static final int switchGetAttributes		= 1003;
	public static final int switchSetIPAddress		= 1004;
	public static final int switchAddNewUser		= 1005;
	public static final int switchChangePassword	= 1006;
	public static final int switchSetSymbolicName	= 1007;
	public static final int switchVerifyDomainID	= 1008;
	public static final int switchSetDomainID		= 1009;

	/*** NPIV opcodes ***/
	public static final int createHBAVirtualPort	= 2000;
	public static final int deleteHBAVirtualPort	= 2001;
	public static final int createVirtualSAN		= 2002;
	public static final int deleteVirtualSAN		= 2003;
	public static final int bindHBAVPortToVSAN		= 2004;
	public static final int unbindHBAVPortFromVSAN	= 2005;
	public static final int getVirtualSANInfo		= 2006;
	public static final int updateQoS			= 2007;
	
	/*** MENLO opcodes ***/
	public static final int resetMenlo			= 3000;
	public static final int getMenloFWVersion	= 3001;
	public static final int updateMenloFW		= 3002;
	public static final int mgtMenlo	= 3003;

	// AEN Sources
	public static final String AGENT_SKIP_AEN = "agent_skip_aen";

	public static final String PRINT_PROCESS_MODULES = "PRINT_PROCESS_MODULES";

	// *****************************************************
	// *** CONSTATNS REGARDING FIBRE CHANNEL REMOTE AGENT
	// *****************************************************
	public static final int MAX_PORT = 32;			// HBA_MCK_MAX_PORTS 
	public static final int MAX_ATTACHED_PORT = 32;
	public static final int MAX_INFORMATION_DESCRIPTOR = 32;
	public static final int MAX_INTERCONNECT_ELEMENT = 32;
	public static final int MAX_MANAGEMENT_ADDRESSES = 32;

	// 
	// Values represents values in enum "HBA_PORTTYPE" in library hbaapi.h
	// 
	public static final int HBA_PORTTYPE_UNKNOWN    = 1;
	public static final int HBA_PORTTYPE_OTHER      = 2;
	public static final int HBA_PORTTYPE_NOTPRESENT = 3;
	public static final int HBA_PORTTYPE_NPORT      = 5;
	public static final int HBA_PORTTYPE_NLPORT     = 6;
	public static final int HBA_PORTTYPE_FLPORT     = 7;
	public static final int HBA_PORTTYPE_FPORT      = 8;
	public static final int HBA_PORTTYPE_LPORT      = 20;
	public static final int HBA_PORTTYPE_PTP        = 21;

	// 
	// Values represents values in enum "HBA_PORTSTATE" in library hbaapi.h
	// 
	public static final int HBA_PORTSTATE_UNKNOWN     = 1;
	public static final int HBA_PORTSTATE_ONLINE      = 2;
	public static final int HBA_PORTSTATE_OFFLINE     = 3;
	public static final int HBA_PORTSTATE_BYPASSED    = 4;
	public static final int HBA_PORTSTATE_DIAGNOSTICS = 5;
	public static final int HBA_PORTSTATE_LINKDOWN    = 6;
	public static final int HBA_PORTSTATE_ERROR       = 7;
	public static final int HBA_PORTSTATE_LOOPBACK    = 8;

	//
	// Port speed bit flags
	//
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_1GBS  = (1 << 15);
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_2GBS  = (1 << 14);
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_4GBS  = (1 << 13);
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_SPEED_CAP_10GBS = (1 << 12);
	
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_1GBS  = (1 << 15);
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_2GBS  = (1 << 14);
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_4GBS  = (1 << 13);
	public static final int INTERCONNECT_ELEMENT_TYPE_PORT_OP_SPEED_10GBS = (1 << 12);
	
	
	public static final int INTERCONNECT_ELEMENT_TYPE_UNKNOWN   = 0;
	public static final int INTERCONNECT_ELEMENT_TYPE_SWITCH    = 1;
	public static final int INTERCONNECT_ELEMENT_TYPE_HUB       = 2;
	public static final int INTERCONNECT_ELEMENT_TYPE_BRIDGE    = 3;
	/**
	 * The HBA type is 99, set apart from the small codes 0 to 3 used for fabric elements.
	 */
	public static final int INTERCONNECT_ELEMENT_TYPE_HBA       = 99;

	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_UNKNOWN                  = 1;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_OTHER                    = 2;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GBIC                     = 3;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_EMBEDDED                 = 4;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GLM                      = 5;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GBIC_WITH_SERIAL         = 6;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_GBIC_WITHOUT_SERIAL      = 7;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_SFP_WITH_SERIAL          = 8;
	public static final int INTERCONNECT_ELEMENT_PORT_MODULE_TYPE_SFP_WITHOUT_SERIAL       = 9;

	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_UNKNOWN = 1;
	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_LWL     = 2;
	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_SWL     = 3;
	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_LC      = 4;
	public static final int INTERCONNECT_ELEMENT_TX_PORT_TYPE_EL      = 5;

	/**
	 * Port type codes are not consecutive. N-side types are 0x01 to 0x03, 0x21 and 0x7f, while
	 * F-side and other fabric types are 0x81 and above.
	 */
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_UNKNOWN    = 0x00;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_N_PORT     = 0x01;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_NL_PORT    = 0x02;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_F_NL_PORT  = 0x03;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_TL_PORT    = 0x21;	// Translated port
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_NX_PORT    = 0x7f;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_F_PORT     = 0x81; 
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_FL_PORT    = 0x82;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_E_PORT     = 0x84;
	public static final int INTERCONNECT_ELEMENT_PORT_TYPE_B_PORT     = 0x85;

	public static final int INTERCONNECT_ELEMENT_PORT_STATE_UNKNOWN = 0;
	public static final int INTERCONNECT_ELEMENT_PORT_STATE_ONLINE  = 1;
	public static final int INTERCONNECT_ELEMENT_PORT_STATE_OFFLINE = 2;
	public static final int INTERCONNECT_ELEMENT_PORT_STATE_TESTING = 3;
	public static final int INTERCONNECT_ELEMENT_PORT_STATE_FAULT   = 4;

	// *****************************************************************
	// *** CONSTANTS REGARDING MULTIPURPOSE - FIBRE CHANNEL SWITCH
	// *****************************************************************
	public static final int REMOTE_QFL_SUCCESS                          = 0x00000000;	 /* REMOTE_QFL_SUCCESS Switch operation was successful. */
	public static final int REMOTE_QFL_UNKNOWN_ERROR                    = 0x00000001;	/* An unknown error occurred */
	public static final int REMOTE_QFL_SWITCH_ATTRIBUTES_RETRIEVAL_FAILED   = 0x00000002;	/* Switch Attributes can't be obtained */
	public static final int REMOTE_QFL_ERR_INVALID_FIRMWARE_IMAGE 	  = 0x00000003;	/* Image specified for splash screen was invalid */
	public static final int REMOTE_QFL_SWITCH_HOT_RESET_FAILED              = 0x00000004;	 /* HotReset not successful. Do a manual reset of the switch. */
	public static final int REMOTE_QFL_SWITCH_MANUAL_RESET_REQUIRED         = 0x00000005;	 /* Power cycle the switch. Also check the link and other devices connected to the switch */
	public static final int REMOTE_QFL_ERR_INVALID_IPADDRESS = 0x00000006;	 /* IP Address specified is invalid */
	public static final int REMOTE_QFL_ERR_INVALID_WWN = 0x00000007;	 /* Switch Name is invalid */
	public static final int REMOTE_QFL_ERR_INVALID_LOGIN = 0x00000008;	 /* Userid used to login into router is invalid*/
	public static final int REMOTE_QFL_ERR_INVALID_TARGET = 0x00000009;	 /* No switch with specified name exists*/
	public static final int REMOTE_QFL_ERR_INVALID_CONNDATA = 0x0000000a;    /* Connection data to talk to the switch is invalid */
	public static final int REMOTE_QFL_ERR_NO_RESPONSE = 0x0000000b;    /* No response from Switch */
	public static final int REMOTE_QFL_ERR_INVALID_RESPONSE = 0x0000000c;    /* No valid response from Switch */
	public static final int REMOTE_QFL_ERR_NO_SWITCH_AT_ADDR = 0x0000000d;	 /* No switch exists at the specified IP Address*/
	public static final int REMOTE_QFL_ERR_CONNECTION_LOST = 0x0000000e;    /* Connection lost */

	public static final int REMOTE_QFL_CREATE_NEW_USER_FAILED = 0X0000000f;
	public static final int REMOTE_QFL_CHANGE_PASSWORD_FAILED = 0X00000010;
	public static final int REMOTE_QFL_GETADAPTERNAME_FAILED  = 0X00000011;
	public static final int REMOTE_QFL_OPENADAPTER_FAILED     = 0X00000012;
	public static final int REMOTE_QFL_GETADAPTERPORTATTRIBUTES_FAILED = 0X00000013;
	public static final int REMOTE_QFL_MEMORY_ALLOC_ERROR     = 0X00000014;
	public static final int REMOTE_QFL_CTPASSTHRU_FAILED 	   = 0X00000015;
	public static final int REMOTE_QFL_HBAAPICALL_FAILED 	   = 0X00000016;
	public static final int REMOTE_QFL_SWITCH_GET_CONFIG_FAILED = 0X00000017;
	public static final int REMOTE_QFL_SWITCH_SET_CONFIG_FAILED = 0X00000018;

	public static final int REMOTE_QFL_SWITCH_NOT_DIRECTLY_ATTACHED = 0x00000019;	 /* Switch attached to the HBA is not directly attached */
	public static final int REMOTE_QFL_SWITCH_LSDB_RETRIEVAL_FAILED = 0x0000001a;	 /* Switch LSDB can't be obtained */
	public static final int REMOTE_QFL_SWITCH_DUPLICATE_DOMAINID_FOUND = 0x0000001b;	 /* DomainIDs are not unique */

	 /*
	  * Response codes from SCSI Dual Port Target for tape backup operations.
	  */
	public static final int REMOTE_QTARGET_SUCCESS          = 0x00000000; /* No error encountered */
	public static final int REMOTE_QTARGET_UNKNOWN_ERROR    = 0x00000001; /* An unknown error occurred */
	public static final int REMOTE_QTARGET_HBA_DISCOVERY_FAILED = 0x00000002;	/* An error occured while trying to discover HBA list*/
	public static final int REMOTE_QTARGET_INVALID_FIELD_IN_CDB = 0x00000003;    /* Invalid CDB has been sent to SCSI Target */
	public static final int REMOTE_QTARGET_INVALID_FIELD_IN_PARAMETER_LIST = 0x00000004;   /* Invalid field in param list */
	public static final int REMOTE_QTARGET_INTERNAL_TARGET_FAILURE   = 0x00000005;  /* Internal Target failure */
	public static final int REMOTE_QTARGET_MISCOMPARE_DURING_VERIFY  = 0x00000006;  /* Error with verifying pattern data */
	public static final int REMOTE_QTARGET_RESERVATION_CONFLICT = 0x00000007;  /* Reservation from this initiator conflicts with another reservation */


	/* Default Constants */
	public static final int REMOTE_QFL_DEFAULT_IP_ADDRESS_SIZE  = 256;
	public static final int REMOTE_QFL_DEFAULT_MODEL_SIZE		= 256;
	public static final int REMOTE_QFL_DEFAULT_SERIAL_NO_SIZE	= 256;
	public static final int REMOTE_QFL_DEFAULT_IMAGE_PENDING_SIZE = 256;
	public static final int REMOTE_QFL_DEFAULT_SYMBOLIC_NAME_SIZE = 256;
	public static final int REMOTE_QFL_USER_NAME_SIZE = 16;
	/**
	 * Password buffer is 21 and user name 16, unlike the general 256-byte defaults above.
	 */
	public static final int REMOTE_QFL_PASSWORD_SIZE = 21; 
	public static final int REMOTE_QFL_PORT_ID_SIZE = 3;



	// results of the last getAdapters_1 call, kept for later calls
	private Vector m_PortControllerVector = null;
	/**
	 * Object paths of CIM_PortController, fetched with getInstanceNames rather than getInstances,
	 * because setOptionROMEx_1 needs a CIMObjectPath to pass as the install target. It looks one
	 * up by comparing its DeviceID key with an adapter serial number.
	 */
	private Vector m_PortControllerVectorObjectPaths = null;
	/**
	 * CIM_SoftwareInstallationService instances from the last getAdapters_1; setOptionROMEx_1
	 * enumerates the service names through the client itself instead of reading this field.
	 */
	private Vector m_softwareInstallVector = null;
	/**
	 * Starts at 60000 and is changed only by SetTimeout.
	 */
	int m_Timeout     = 60000;
	/**
	 * Filled only by the String[] constructor.
	 */
	String m_Options[];
	/**
	 * Static, so every instance of the class shares this one object.
	 */
	static  Object  sem    = new Object();

	/**
	 * Set only by the SMISClient constructor. An instance built from options leaves it null, and
	 * every method that queries the provider then fails with a NullPointerException.
	 */
	private SMISClient m_SMISClient;


	
	/**
	 * Use this constructor for any object that will call getHostInfo_1, getAdapters_1 or
	 * setOptionROMEx_1.
	 */
	public qlremote_smis(SMISClient smisClient) {
		m_SMISClient = smisClient;
	}


	public qlremote_smis(String options[])
	{
		m_Options = options;
	}

	public void SetTimeout(int iTimeout)
	{
		m_Timeout = iTimeout;
	}


	
	/**
	 * Returns the input unchanged when it holds no double quote. Otherwise it trims surrounding
	 * whitespace and returns the first run of characters between quotes. For example, ` "ABC123";`
	 * trims to `"ABC123";`, which splits on '"' into `ABC123` and `;`, so the result is `ABC123`.
	 * A value made only of quotes, such as `""`, yields no token, so the trimmed input itself is
	 * returned. A null input throws at indexOf.
	 */
	public String trimString(String value)
	{
		// this check makes sure there is a quotation mark
		
		if ( value.indexOf("\"") == -1 )
			return value;
		
		
		String returnStr = value.trim();
		String returnStr2 = returnStr;
		String delims = "\"";
		StringTokenizer tokenizer = new StringTokenizer(returnStr, delims);
		if (tokenizer.hasMoreTokens())
		{
			returnStr2 = tokenizer.nextToken(delims);
		}
		return returnStr2;
	}
	
	/**
	 * Works like trimString but splits on ';' instead of '"', so a value such as ` 5;` trims to
	 * `5;` and returns `5`, ready for Integer.parseInt. A value made only of semicolons yields no
	 * token and is returned trimmed, so a later parseInt on it fails.
	 */
	public String trimNumber(String value)
	{
		// this check makes sure there is a semicolon
		if ( value.indexOf(";") == -1 )
			return value;
		
		String returnStr = value.trim();
		String returnStr2 = returnStr;
		String delims = ";";
		
		StringTokenizer tokenizer = new StringTokenizer(returnStr, delims);
		if (tokenizer.hasMoreTokens())
		{
			returnStr2 = tokenizer.nextToken(delims);
		}
		
		return returnStr2;
	}
	

	// accessor
	public Vector getFCPortVector()
	{
		// Returns the field itself, not a copy. It stays null until a getAdapters_1 call gets
		// CIM_FCPort successfully.
		return ( m_fcPortVector );
	}
	
	public Vector getPortControllerVector()
	{
		// Null until getAdapters_1 gets CIM_PortController successfully; the caller gets the same
		// Vector the class keeps.
		return ( this.m_PortControllerVector );
	}
	
	public PHostInfo getHostInfo_1() throws IOException
	{
		// The status inside HostInfo is changed below only when the query returns. If getInstances
		// throws, the status is left as HostInfo set it, and the exception is only printed.
		PHostInfo retval = new PHostInfo();
		retval.value = new HostInfo();
		
		try
		{
			Vector computerSystemVector = m_SMISClient.getInstances("CIM_ComputerSystem");
			// A null or empty result means the provider reported no computer system, which is
			// reported as STATUS_BAD.
			if ( (computerSystemVector == null) || (computerSystemVector.isEmpty()) )
			{
				retval.value.status.iStatus = STATUS_BAD;				
			}
			else
			{
				retval.value.status.iStatus = STATUS_GOOD;
				
				{
					// Only the first CIM_ComputerSystem is examined, and its Name is only printed;
					// no other HostInfo field is filled from it.
					CIMInstance computerInstance = (CIMInstance) computerSystemVector.firstElement();
					
					if ( computerInstance != null )
					{
						CIMProperty name = computerInstance.getProperty("Name");
						System.out.println("Computer Name: " + name.toString());
					}
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (CIMException e)
		{
			e.printStackTrace();
		}
		
		
		return ( retval );
	}

	/**
	 * Copies one LUN and then, by recursion, every LUN chained after it, so the recursion depth
	 * equals the chain length. The WWULN arrives as hex text with two digits per byte, and each
	 * output char holds one byte. The destination's acWWLUNName array must have at least length/2
	 * slots, and a trailing odd digit is ignored.
	 */
	private void copyLUNEntry(LUNEntry_smis source, LUNEntry dest)
	{   
		// need to convert the string of byte values to a byte array
		int lunWWULNlength = source.acWWLUNName.length()/2;
		// Worked example: for the text `2A`, the high digit '2' parses to 2 and is shifted left by
		// 4 to give 0x20. The low digit 'A' parses to 10, and ORing gives 0x2A, which is 42. A
		// non-hex character makes Byte.valueOf throw NumberFormatException.
		for(int i=0; i<lunWWULNlength; i++) {
			String highDigit = source.acWWLUNName.substring(i*2,i*2+1);
			// A single hex digit parses to 0..15, which always fits in a byte, so the mask with
			// 0xff does not change the value.
			dest.acWWLUNName[i] = (char)(Byte.valueOf(highDigit,16).byteValue() & 0xff);
			//high order four bits
			dest.acWWLUNName[i] = (char) (dest.acWWLUNName[i]<< 4);
			String lowDigit = source.acWWLUNName.substring(i*2+1,i*2+2);
			char tempchar = (char)(Byte.valueOf(lowDigit,16).byteValue() & 0xff);
			//low order four bits
			dest.acWWLUNName[i] |= tempchar;
		}
		// The string fields become fresh char arrays of their own length, replacing whatever
		// arrays dest held.
		dest.acVendorId         = source.acVendorId.toCharArray(); 
		dest.acProductId        = source.acProductId.toCharArray();
		dest.acProductRevision  = source.acProductRevision.toCharArray();
		dest.iLun               = source.iLun; 
		dest.iRaidLevel         = source.iRaidLevel; 
		dest.iSize              = source.iSize;
		
		// A new LUNEntry is built for each source link, so the destination chain has the same
		// length and order as the source.
		if(source.next != null) {
			dest.next = new LUNEntry();
			if(dest.next != null) {
				copyLUNEntry(source.next, dest.next);
			}
		} else {
			dest.next = null;
		}
	}
	
	/**
	 * Port names must be exactly 16 hex digits here: the loop always reads 8 bytes, so a shorter
	 * string throws StringIndexOutOfBoundsException and a longer one is truncated.
	 */
	private void copyDeviceEntry(DeviceEntry_smis source, DeviceEntry dest)
	{
		for(int i=0; i<8; i++) {
			String highDigit = source.acPortName.substring(i*2,i*2+1);
			dest.acPortName[i] = (char)(Byte.valueOf(highDigit,16).byteValue() & 0xff);
			//high order four bits
			dest.acPortName[i] = (char) (dest.acPortName[i]<< 4);
			String lowDigit = source.acPortName.substring(i*2+1,i*2+2);
			char tempchar = (char)(Byte.valueOf(lowDigit,16).byteValue() & 0xff);
			//low order four bits
			dest.acPortName[i] |= tempchar;
		}
		// Every copied device is flagged with 1, whatever the source held.
		dest.lDeviceFlags = 1;
		//Copy the LUN list
		if(source.LUNList != null) {
			// The LUN chain under the device is copied in full before the next device is visited.
			dest.LUNList = new LUNEntry(); 
			copyLUNEntry(source.LUNList, dest.LUNList);
		} else {
			dest.LUNList = null;
		}
	
		if(source.next != null) {
			dest.next = new DeviceEntry();
			if(dest.next != null) {
				copyDeviceEntry(source.next, dest.next);
			}
		} else {
			dest.next = null;
		}
	}

	/**
	 * A null source returns at once and leaves dest untouched. Otherwise it fills dest and then
	 * recurses along source.next, giving one AdapterEntry per source entry in the same order.
	 */
	private void copyAdapterEntry(AdapterEntry_smis source, AdapterEntry dest)
	{
		if(source == null) {
			return;
		}
		// The serial number is copied into dest's existing acSerialnumber array, and the number of
		// characters copied is the source length, so that array must be at least that long.
		GeneralUtils.ArrayCopy(source.acSerialnumber.toCharArray(),0,dest.acSerialnumber,0,source.acSerialnumber.toCharArray().length);
		// Node and port names are each decoded as 8 bytes from 16 hex digits, using the same
		// high-nibble/low-nibble packing as copyLUNEntry.
		for(int i=0; i<8; i++) {
			String highDigit = source.acNodeName.substring(i*2,i*2+1);
			dest.acNodeName[i] = (char)(Byte.valueOf(highDigit,16).byteValue() & 0xff);
			//high order four bits
			dest.acNodeName[i] = (char) (dest.acNodeName[i]<< 4);
			String lowDigit = source.acNodeName.substring(i*2+1,i*2+2);
			char tempchar = (char)(Byte.valueOf(lowDigit,16).byteValue() & 0xff);
			//low order four bits
			dest.acNodeName[i] |= tempchar;
		}
		for(int i=0; i<8; i++) {
			String highDigit = source.acPortName.substring(i*2,i*2+1);
			dest.acPortName[i] = (char)(Byte.valueOf(highDigit,16).byteValue() & 0xff);
			//high order four bits
			dest.acPortName[i] = (char) (dest.acPortName[i]<< 4);
			String lowDigit = source.acPortName.substring(i*2+1,i*2+2);
			char tempchar = (char)(Byte.valueOf(lowDigit,16).byteValue() & 0xff);
			//low order four bits
			dest.acPortName[i] |= tempchar;
		}
		// Assignments run in order inside one try block. A null version string, for example,
		// throws at toCharArray and skips every assignment after it in this block; the exception
		// is only printed, and copying continues after the block.
		try
		{			
			dest.acBIOSVersion = source.acBIOSVersion.toCharArray();
			dest.acDeviceDriverVersion = source.acDeviceDriverVersion.toCharArray();
			dest.acFirmwareVersion = source.acFirmwareVersion.toCharArray() ;
			dest.acHardwareType	   = source.acHardwareType.toCharArray();
			dest.iAdapterNumber    = source.iAdapterNumber;
			dest.iBusCount		   = source.iBusCount;
			dest.iBusMode			= source.iBusMode;
			dest.iControl           = source.iControl;
			dest.iDeviceCount	   = source.iDeviceCount;
			dest.iHANDLE			= source.iHANDLE;
			dest.InterruptLevel	= source.InterruptLevel;
			dest.iPortNumber		= source.iPortNumber;
			dest.iReserved		= source.iReserved;
			dest.iTarget			= source.iTarget;
		} catch ( Exception ex ){ ex.printStackTrace(); }

		
		// Logs at warn level once for each adapter copied.
		Trace.warn("Processing adapter:  " + dest.iAdapterNumber +".");
	
		if(source.DeviceList != null) {
			dest.DeviceList = new DeviceEntry();
			copyDeviceEntry(source.DeviceList, dest.DeviceList);
		} else {
			dest.DeviceList = null;
		}
	
		// The tail of the chain is copied before this entry's status fields are set, so deeper
		// entries get their status first.
		if(source.next != null) {
			dest.next = new AdapterEntry();
			if(dest.next != null) {
				copyAdapterEntry(source.next, dest.next);
			}
		} else {
			dest.next = null;
		}
	
		// The status is copied field by field; the two reserved values are assigned as they are,
		// without conversion.
		dest.status.iStatus = source.status.iStatus;
		dest.status.iReserved = source.status.iReserved;
		dest.status.acReserved = source.status.acReserved;
		dest.status.acStatus = source.status.acStatus;
	}	// end copyAdapterEntry

	// here CIM_StorageExtent
	
	public void populateSMISLUNEntry(CIMInstance storageExtentInstance, LUNEntry_smis lunEntry_smis)
	{
		// Fills one LUNEntry_smis from a CIM_StorageExtent instance by splitting each property's
		// toString() text and keeping the token after the name. It throws NullPointerException if
		// any of the seven properties read is missing, and a BlockSize that does not parse escapes
		// as NumberFormatException. Other parse failures leave the field unchanged, except
		// RaidType, which falls back to 0.
		String WWULNString = null;
		String delims;
		StringTokenizer tokenizer;
		
		CIMProperty deviceid = storageExtentInstance.getProperty("DeviceID");
		
		// the WWULN is the third token of the DeviceID
		delims="_=";
		// With '_' and '=' as delimiters, the first two tokens are skipped and the third becomes
		// the WWULN. For text shaped like `p_q=r`, the tokens are p, q and r, so r is stored after
		// quote stripping.
		tokenizer = new StringTokenizer(deviceid.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			trimString( tokenizer.nextToken(delims) );
			if (tokenizer.hasMoreTokens())
			{
				trimString( tokenizer.nextToken(delims) );
				if (tokenizer.hasMoreTokens())
				{
					WWULNString = trimString( tokenizer.nextToken(delims) );
				}
			}
		}
		
		// acWWLUNName is overwritten only when a third token exists, so a short DeviceID keeps
		// whatever value was there before.
		if ( WWULNString != null )
			lunEntry_smis.acWWLUNName = WWULNString;
		
		// ------------
		CIMProperty lunid = storageExtentInstance.getProperty("LunID");
		
		// From here on only '=' splits the text, so underscores inside values survive. For text
		// such as `LunID = 5;`, the second token ` 5;` goes through trimNumber to give `5`, which
		// is parsed; a parse failure is printed and iLun keeps its earlier value.
		delims="=";
		tokenizer = new StringTokenizer(lunid.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens())
			{
				String lunIDString = tokenizer.nextToken(delims);
				lunIDString = trimNumber(lunIDString);
				try {
					lunEntry_smis.iLun = Integer.parseInt(lunIDString);
				} catch( Exception ex ) {ex.printStackTrace();}
			}
		}    
		
		// ------------
		CIMProperty vendorid = storageExtentInstance.getProperty("VendorID");
		// The text-valued properties that follow reuse the '=' split and strip quotes with
		// trimString instead of semicolons.
		tokenizer = new StringTokenizer(vendorid.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens())
			{
				String vendorIDString = tokenizer.nextToken(delims);
				vendorIDString = trimString(vendorIDString);
				lunEntry_smis.acVendorId = vendorIDString;
			}
		}
		
		
		// ------------
		CIMProperty productid = storageExtentInstance.getProperty("ProductID");
		tokenizer = new StringTokenizer(productid.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens())
			{
				String productIDString = tokenizer.nextToken(delims);
				productIDString = trimString(productIDString);
				lunEntry_smis.acProductId = productIDString;
			}
		}
		
		// ------------
		CIMProperty revision = storageExtentInstance.getProperty("Revision");
		tokenizer = new StringTokenizer(revision.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens())
			{
				String revisionString = tokenizer.nextToken(delims);
				revisionString = trimString(revisionString);
				lunEntry_smis.acProductRevision = revisionString;
			}
		}
		
		// ------------
		CIMProperty raidtype = storageExtentInstance.getProperty("RaidType");
		// RaidType uses trimNumber like LunID, but on a parse failure it stores 0 instead of
		// keeping the previous value.
		tokenizer = new StringTokenizer(raidtype.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens())
			{
				String raidtypeString = tokenizer.nextToken(delims);
				raidtypeString = trimNumber(raidtypeString);
				try {
					lunEntry_smis.iRaidLevel = Integer.parseInt(raidtypeString);
				} catch( Exception ex )  { lunEntry_smis.iRaidLevel = 0; }
			}
		}
		
		// --------
		CIMProperty blocksize = storageExtentInstance.getProperty("BlockSize");
		tokenizer = new StringTokenizer(blocksize.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens())
			{
				String blocksizeString = tokenizer.nextToken(delims);
				blocksizeString = trimNumber(blocksizeString);
				// Unlike the other numeric fields, this parse has no catch, so a non-numeric
				// BlockSize throws out of this method and out of getLUNList and getDeviceList
				// above it.
				lunEntry_smis.iBlockSize = Integer.parseInt(blocksizeString);
			}
		}
	}	// end populateSMISLUNEntry
	
	
	public void getLUNList(AdapterEntry_smis adapterEntry_smis,
				DeviceEntry_smis deviceEntry_smis, Vector storageExtentVector)
	{
		// Rebuilds deviceEntry_smis.LUNList from scratch. It keeps every storage extent whose
		// DeviceID splits into a first token equal to the adapter's port name and a second token
		// equal to the device's port name, both compared ignoring case. The matching LUNs are
		// appended in vector order, with lunEntry_smis always pointing at the current tail.
		LUNEntry_smis lunEntry_smis = null;
		String delims;
		StringTokenizer tokenizer;
		
		// The list is cleared first, so a device with no matching extent ends with a null LUNList
		// rather than a stale one.
		deviceEntry_smis.LUNList = null;
		
		if ( storageExtentVector != null )
		{
			boolean bFirst = true;		
			
			for (int iter = 0; iter < storageExtentVector.size(); iter++)
			{
				CIMInstance storageExtentInstance = (CIMInstance) storageExtentVector.elementAt(iter);
				
				CIMProperty deviceid = storageExtentInstance.getProperty("DeviceID");
				
				delims="_=";
				tokenizer = new StringTokenizer(deviceid.toString(), delims);
				
				if (tokenizer.hasMoreTokens())
				{
					String hbaWWPNString = trimString( tokenizer.nextToken(delims) ); 
					if (tokenizer.hasMoreTokens())
					{
						String targetWWPNString = trimString( tokenizer.nextToken(delims) );
						
						if ( ( hbaWWPNString.equalsIgnoreCase( adapterEntry_smis.acPortName ) ) && 
								( targetWWPNString.equalsIgnoreCase( deviceEntry_smis.acPortName ) ) )
						{
							// The first match becomes the head of the list; every later match is
							// linked after the tail and becomes the new tail, keeping each append
							// constant-time.
							if ( bFirst == true )
							{
								bFirst = false;
								
								lunEntry_smis = new LUNEntry_smis();							
								populateSMISLUNEntry(storageExtentInstance, lunEntry_smis);
								
								lunEntry_smis.next = null;							
	
								// new LUN should be head of list, so put here
								deviceEntry_smis.LUNList = lunEntry_smis;
							}	// end bFirst is true
							else
							{
								// not first, so create temp and hook up
								LUNEntry_smis tempLUNEntry = new LUNEntry_smis();
								populateSMISLUNEntry(storageExtentInstance, tempLUNEntry);
		
								tempLUNEntry.next = null;
								
								// Linking to the old tail before moving the tail reference is what
								// keeps the chain connected; swapping these two lines would lose
								// the new entry.
								lunEntry_smis.next = tempLUNEntry;
								lunEntry_smis = tempLUNEntry;
							}	// end else ( bFirst == false )
						}	// end hbaWWPN = adapterWWPN && targetWWPN = devicePortName
					}	// end targetWWPN exists
				}	// end delimited deviceID
			}	// end for ...iter
		}	// end if ( vectore not null )
		else
			Trace.warn("No LUNs detected; storageExtentVector is null!");
	}	// end getLUNList
	
	
	/**
	 * Makes no change to either argument; getDeviceList sets the device port name itself.
	 */
	public void populateSMISDeviceEntry(CIMInstance endpointInstance, DeviceEntry_smis deviceEntry_smis)
	{
		
	}	// populateSMISDeviceEntry


	// driver concept of "target" is the adapter LUN list
	public void getDeviceList(AdapterEntry_smis adapterEntry_smis, Vector scsiProtocolEndpointVector,
			Vector storageExtentVector)
	{
		// Works in two passes. The first pass keeps only the protocol endpoints whose Role parses
		// to 3, which the comment below calls target devices. The second pass splits each kept
		// endpoint's Name into an HBA port name and a target port name, and appends a
		// DeviceEntry_smis for every target whose HBA token matches this adapter's port name
		// ignoring case. Each new device gets its LUNs from getLUNList as soon as it is linked.
		DeviceEntry_smis deviceEntry_smis = null;
		
		// Cleared first, so an adapter whose endpoint vector is null, or which matches no targets,
		// ends with a null DeviceList.
		adapterEntry_smis.DeviceList = null;
		
		// need to form a vector of only SCSIProtocolEndpoints of type "target" for the matching WWPN
		Vector targetVector = new Vector();
		targetVector.removeAllElements();
		
		// so we create something that contains only 'target' devices, which is what we want to
		// discover the LUNs for the targets connected to the Adapter. then, we iterate and 
		// discover the LUNs and create/add the devices to the adapter's device list
				
		String delims;
		StringTokenizer tokenizer;
		
		if ( scsiProtocolEndpointVector != null )
		{
			for (int iter = 0; iter < scsiProtocolEndpointVector.size(); iter++)
			{
				CIMInstance endpointInstance = (CIMInstance) scsiProtocolEndpointVector.elementAt(iter);
				
				CIMProperty role = endpointInstance.getProperty("Role");
				
				delims="_=";
				// Only the first token of the Role text is parsed, after a trailing ';' is
				// removed. A token that is not a number is printed and that endpoint is skipped.
				tokenizer = new StringTokenizer(role.toString(), delims);
				if (tokenizer.hasMoreTokens())
				{
					String roleString = trimNumber( tokenizer.nextToken(delims) ); 
					
					try {
						if ( Integer.parseInt( roleString ) == 3 )
						{
							targetVector.add(endpointInstance);
						}
					} catch( Exception ex ) {ex.printStackTrace();}
				}				
			}	// end while still have to look in CIM_SCSIProtocolEndpoints
			
			
			boolean bFirst = true;
			
			// No target endpoints at all leaves the list null and skips the second pass.
			if ( targetVector.size() == 0 )
			{
				adapterEntry_smis.DeviceList = null;
			}
			else
			{
				for (int iter = 0; iter < targetVector.size(); iter++)
				{
					CIMInstance targetInstance = (CIMInstance) targetVector.elementAt(iter);
					
					CIMProperty targetName = targetInstance.getProperty("Name");
					
					delims="_=";
					// The Name is split on '_' and '='; the first token is compared with the
					// adapter and the second becomes the device's port name, both with quotes
					// stripped.
					tokenizer = new StringTokenizer(targetName.toString(), delims);
					
					if (tokenizer.hasMoreTokens())
					{
						String hbaWWPNString = trimString( tokenizer.nextToken(delims) ); 
						if (tokenizer.hasMoreTokens())
						{
							String targetWWPNString = trimString( tokenizer.nextToken(delims) );
							
							// only targets seen by this adapter
							if ( hbaWWPNString.equalsIgnoreCase( adapterEntry_smis.acPortName ) )
							{
								// good, so create device add to list
								
								if ( bFirst == true )
								{
									bFirst = false;
									
									deviceEntry_smis = new DeviceEntry_smis();
									
									deviceEntry_smis.acPortName = targetWWPNString;
									
									deviceEntry_smis.next = null;							
		
									// new Device should be head of list, so put here
									adapterEntry_smis.DeviceList = deviceEntry_smis;
								}	// end bFirst is true
								else
								{
									// not first, so create temp and hook up
									
									DeviceEntry_smis tempDeviceEntry = new DeviceEntry_smis();
									tempDeviceEntry.acPortName = targetWWPNString;
											
									tempDeviceEntry.next = null;
									
									deviceEntry_smis.next = tempDeviceEntry;
									deviceEntry_smis = tempDeviceEntry;
								}	// end else ( bFirst == false )
								
								
								// Called on the tail just appended, so each device's LUN list is
								// filled before the next device is added. Each call scans the
								// whole storageExtentVector, so the work grows as targets times
								// extents.
								getLUNList(adapterEntry_smis, deviceEntry_smis, storageExtentVector);						
								
								
								for (LUNEntry_smis lunEntry_smis = deviceEntry_smis.LUNList; 
										lunEntry_smis != null; lunEntry_smis = lunEntry_smis.next)
								{
								}
							}
						}
					}
				}	// end for ( targetVector ...iter )
			}	// end targets exist for this adapter
		}	// end if scsiProtocolEndpointVector is not null
	}	// end getDeviceList

	public void populateSMISAdapterEntry(CIMInstance fcPortInstance, AdapterEntry_smis adapterEntry_smis, Vector softwareIdentityVector)
	{
		String serialNumberString = "";
		String wwpnString = "";

		String serialNumberString2 = "";
		String wwpnString2 = "";

		String softwareIdentityString = "";
		String softwareIdentityVersion = "";

		String delims;
		StringTokenizer tokenizer;
		
		CIMProperty model = fcPortInstance.getProperty("Model");
		// The model defaults to the "Unknown" resource string and is replaced only when the Model
		// text has a second token.
		String modelString = HBAConstants.getString("Unknown");
		delims="_=";
		tokenizer = new StringTokenizer(model.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens())
			{
				modelString = tokenizer.nextToken(delims);
				modelString = trimString( modelString );
			}
		}
		adapterEntry_smis.acHardwareType = modelString;


		CIMProperty deviceNumber = fcPortInstance.getProperty("DeviceNumber");
		
		// The device number defaults to the "n_a" resource string. If the text has no number to
		// replace it, the parseInt below fails, the error is printed, and iAdapterNumber keeps the
		// value it already had.
		String deviceNumberString = HBAConstants.getString("n_a");
		delims="_=";
		tokenizer = new StringTokenizer(deviceNumber.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			tokenizer.nextToken(delims);
			if (tokenizer.hasMoreTokens())
			{
				deviceNumberString = tokenizer.nextToken(delims).trim();
				deviceNumberString = trimNumber(deviceNumberString);
			}
		}
		
		try {
			adapterEntry_smis.iAdapterNumber = Integer.parseInt(deviceNumberString);
		} catch( Exception ex ) { ex.printStackTrace(); }

		// DeviceID holds serial number, WWNN and WWPN
		CIMProperty name = fcPortInstance.getProperty("DeviceID");

		delims="_=";
		// DeviceID is split on '_' and '=' into serial number, WWNN and WWPN, in that order.
		// Quotes are stripped from the serial number and the WWPN, but the WWNN token is stored
		// exactly as split.
		tokenizer = new StringTokenizer(name.toString(), delims);
		if (tokenizer.hasMoreTokens())
		{
			serialNumberString = trimString( tokenizer.nextToken(delims) ); 
			if ( serialNumberString != null )
				adapterEntry_smis.acSerialnumber = serialNumberString;
			
			if (tokenizer.hasMoreTokens())
			{				
				String wwnnString    = tokenizer.nextToken(delims);
				if ( wwnnString != null )
					adapterEntry_smis.acNodeName = wwnnString;
				
				if (tokenizer.hasMoreTokens())
				{
					wwpnString = trimString( tokenizer.nextToken(delims) );
					if ( wwpnString != null )
						adapterEntry_smis.acPortName = wwpnString;
				}
			}
		}
		
		// These three strings are declared outside the loop. An InstanceID with fewer than three
		// tokens therefore reuses the remaining values from the previous identity instead of
		// resetting them.
		if(softwareIdentityVector != null)
		{	
			for ( int softwareIter = 0; softwareIter < softwareIdentityVector.size();
					softwareIter++ )
			{
				CIMInstance softwareIdentityInstance = 
					(CIMInstance) softwareIdentityVector.elementAt(softwareIter);
				
				CIMProperty instanceId = softwareIdentityInstance.getProperty("InstanceID");
				
				delims="_=";
				// InstanceID is split on '_' and '=' into serial number, WWPN and a kind word,
				// compared later against Driver, Firmware or BIOS.
				StringTokenizer instanceIdTokenizer = new StringTokenizer(instanceId.toString(), delims);

				if (instanceIdTokenizer.hasMoreTokens())
				{
					serialNumberString2 = instanceIdTokenizer.nextToken(delims);
					if (instanceIdTokenizer.hasMoreTokens())
					{
						wwpnString2 = instanceIdTokenizer.nextToken(delims);
						if (instanceIdTokenizer.hasMoreTokens())
						{
							softwareIdentityString = instanceIdTokenizer.nextToken(delims);
						}
					}
				}
				
				CIMProperty nameSoftwareIdentity = softwareIdentityInstance.getProperty("Name");
				
				delims=" ";

				String delims2=";";
				// The substring runs from just after the first '"' to the character before the
				// first ';', which drops a closing quote. For example, `N = "v1 beta";` gives `v1
				// beta`. Text that lacks either character makes the end index negative, and
				// substring throws.
				StringTokenizer versiontokenizer = new StringTokenizer(nameSoftwareIdentity.toString().
						substring(nameSoftwareIdentity.toString().indexOf("\"")+1, 
								nameSoftwareIdentity.toString().indexOf(";")-1),delims2);

				if (versiontokenizer.hasMoreTokens())
				{
					// Passing " " changes the tokenizer's delimiters from ';' to a space, so only
					// the first word is kept; for `v1 beta` the stored version is `v1`.
					softwareIdentityVersion = versiontokenizer.nextToken(delims);
				}

				// Serial numbers and WWPNs match ignoring case. The FC port's serial number had
				// its quotes stripped, but the identity's serial number is used exactly as split.
				// When several identities of the same kind match, the last one in the vector wins.
				if ( ( serialNumberString != null ) && ( serialNumberString2 != null ) &&
						( softwareIdentityString != null ) && ( wwpnString != null ) && 
						( wwpnString2 != null ) && ( serialNumberString.equalsIgnoreCase(serialNumberString2) )
						&& (wwpnString.equalsIgnoreCase(wwpnString2)) )
				{
					// Kinds other than Driver, Firmware or BIOS are ignored.
					if ( softwareIdentityString.equalsIgnoreCase( "Driver" ) )
					{
						adapterEntry_smis.acDeviceDriverVersion = softwareIdentityVersion;
					}
					else if ( softwareIdentityString.equalsIgnoreCase( "Firmware" ) )
					{
						adapterEntry_smis.acFirmwareVersion = softwareIdentityVersion;
					}
					else if ( softwareIdentityString.equalsIgnoreCase( "BIOS" ) )
					{
						adapterEntry_smis.acBIOSVersion = softwareIdentityVersion;
					}
				}
			}
		}
	}


	private String getFromTokenizer(String token, StringTokenizer tokenizer, String delims)
	{
		// Returns the next token, using delims as the delimiter set from now on, or the given
		// token unchanged when the tokenizer is exhausted.
		String temp = token;
		if (tokenizer.hasMoreTokens())
		{
			temp = tokenizer.nextToken(delims);
		}
		return temp;
	}

	public AdapterList getAdapters_1() throws IOException
	{
		// Runs seven provider queries in a fixed order, each in its own try block, so one failing
		// query only prints its exception and leaves that result null while the others still run.
		// Port controllers, their object paths and the install services must be fetched here
		// because setOptionROMEx_1 and getVPDData_1 read them later.
		AdapterList retval = new AdapterList();
		Vector fcPortVector = null;
		
		try
		{
			fcPortVector = m_SMISClient.getInstances("CIM_FCPort");
			// The field is assigned only after getInstances returns. If the query throws,
			// m_fcPortVector keeps the value from the previous call, even though the local
			// variable stays null.
			m_fcPortVector = fcPortVector;
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (CIMException e)
		{
			e.printStackTrace();
		}
		
		// getPortControllerVector
		try
		{
			Vector portControllerVector = m_SMISClient.getInstances("CIM_PortController");
			m_PortControllerVector = portControllerVector;
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (CIMException e)
		{
			e.printStackTrace();
		}
		
		// object paths of the port controllers, used by setOptionROMEx_1
		try
		{
			// Separate from the instance query above: this returns CIMObjectPath values, which
			// setOptionROMEx_1 needs as method arguments.
			m_PortControllerVectorObjectPaths = m_SMISClient.getInstanceNames("CIM_PortController");
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (CIMException e)
		{
			e.printStackTrace();
		}
		
		Vector softwareIdentityVector = null;
		try
		{
			softwareIdentityVector = m_SMISClient.getInstances("CIM_SoftwareIdentity");
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (CIMException e)
		{
			e.printStackTrace();
		}
		
		Vector scsiProtocolEndpointVector = null;
		try
		{
			scsiProtocolEndpointVector = m_SMISClient.getInstances("CIM_SCSIProtocolEndpoint");
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (CIMException e)
		{
			e.printStackTrace();
		}
		
		Vector storageExtentVector = null;
		try
		{
			storageExtentVector = m_SMISClient.getInstances("CIM_StorageExtent");
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (CIMException e)
		{
			e.printStackTrace();
		}
		
		// needed for OptionROM update
		try
		{
			Vector softwareInstallVector = m_SMISClient.getInstances("CIM_SoftwareInstallationService");
			m_softwareInstallVector = softwareInstallVector;
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (CIMException e)
		{
			e.printStackTrace();
		}

		
		// With no FC ports, no adapter entries are built. Otherwise each non-null port fills the
		// current entry, gets its device list, and then moves to a freshly allocated next entry.
		if ( ( fcPortVector != null ) && (! fcPortVector.isEmpty() ) )
		{
			// recall, this is a chained list of a single adapter, and each
			// adapter chains to the next
			
			AdapterEntry_smis adapterEntry_smis = new AdapterEntry_smis();
			
			for (int iter = 0; iter < fcPortVector.size(); iter++)
			{
				CIMInstance fcPortInstance = (CIMInstance) fcPortVector.elementAt(iter);
				
				if ( fcPortInstance != null )
				{
					populateSMISAdapterEntry(fcPortInstance, adapterEntry_smis,
							softwareIdentityVector);

					getDeviceList(adapterEntry_smis, scsiProtocolEndpointVector, storageExtentVector);
		 			
		 			for (DeviceEntry_smis deviceEntry_smis = adapterEntry_smis.DeviceList; 
		 					deviceEntry_smis != null; deviceEntry_smis = deviceEntry_smis.next)
		 			{
		 			}

		 			// A successor is allocated for every port except the last. With three ports,
		 			// iterations 0 and 1 each create a next entry and iteration 2 sets next to
		 			// null.
		 			if ( iter < fcPortVector.size() - 1 ) {
		 				adapterEntry_smis.next = new AdapterEntry_smis();
		 			} else {
		 				adapterEntry_smis.next = null;
		 			}
		 			adapterEntry_smis = adapterEntry_smis.next;
				}	// end if fcPort instance is not null
			}	// end for (fcPortVector ...iter)
		}	// end if fcPortVector contains data
		
		return ( retval );
	}	// end getAdapters_1


	public String getVPDData_1(int  adapterNumber) throws IOException
	{
		String delims;
		StringTokenizer tokenizer;
		String vpdString = null;
		boolean bVpd = false;
		
		// Declared outside the loop, so a DeviceNumber that fails to parse leaves the previous
		// port's number in place for the comparison below.
		int iAdapterNumber = -1;
		
		if ( ( m_fcPortVector != null ) && (! m_fcPortVector.isEmpty() ) )
		{
			for (int iter = 0; iter < m_fcPortVector.size(); iter++)
			{
				CIMInstance fcPortInstance = (CIMInstance) m_fcPortVector.elementAt(iter);
				
				if ( fcPortInstance != null )
				{
					CIMProperty deviceNumber = fcPortInstance.getProperty("DeviceNumber");
					
					String deviceNumberString = HBAConstants.getString("n_a");
					delims="_=";
					tokenizer = new StringTokenizer(deviceNumber.toString(), delims);
					if (tokenizer.hasMoreTokens())
					{
						tokenizer.nextToken(delims);
						if (tokenizer.hasMoreTokens())
						{
							deviceNumberString = tokenizer.nextToken(delims);
							deviceNumberString = trimNumber(deviceNumberString);
						}
					}

					try {
						iAdapterNumber = Integer.parseInt(deviceNumberString);
					} catch( Exception ex ) { ex.printStackTrace(); }

					if ( iAdapterNumber != -1 )
					{
						if ( iAdapterNumber == adapterNumber )
						{
							String vpdData =
								fcPortInstance.getProperty("VPDData").toString().trim();
							
							String delimsVPD="_=";
							// Only the first token, the property name, is taken with the '_' and
							// '=' delimiters. The rest is read as one piece, so underscores inside
							// the VPD data are kept.
							StringTokenizer tokenizerVPD = new StringTokenizer(vpdData, delimsVPD);

							if (tokenizerVPD.hasMoreTokens())
							{
								tokenizerVPD.nextToken(delimsVPD);
								if (tokenizerVPD.hasMoreTokens())
								{
									// empty delimiter set returns the rest of the string
									String delimsVPD2="";
									// After the first token, the tokenizer stands at the delimiter
									// that ended it. With an empty delimiter set, the next token
									// is everything from that delimiter on, and substring(1) drops
									// the delimiter. For `VPDData=abc_def`, the result is
									// `abc_def`.
									vpdString = tokenizerVPD.
											nextToken(delimsVPD2).substring(1);
									
									if ( vpdString.trim().length() == 0 )
									{
										Trace.warn("No VPD string retrieved (length is 0)!");
									}
									else
									{
										bVpd = true;
									}
								}
								else
								{
									Trace.warn("No VPD string retrieved (no more tokens)!");
								}
								
							}
							
							// found it - no need to continue
							break;
						}
					}
				}	// end if fcPort instance is not null
			}	// end for (fcPortVector ...iter)	
		}	// end if fcPortVector contains data
		
		if ( bVpd == false )
		{
			vpdString = HBAConstants.getString("n_a");
		}
		
		return ( vpdString );
	}


	public static String getWWNString(char[] packedWWN)
	{
		String index0 = HBAConstants.getString("Zero");
		String index1 = HBAConstants.getString("Zero");
		String index2 = HBAConstants.getString("Zero");
		String index3 = HBAConstants.getString("Zero");
		String index4 = HBAConstants.getString("Zero");
		String index5 = HBAConstants.getString("Zero");
		String index6 = HBAConstants.getString("Zero");
		String index7 = HBAConstants.getString("Zero");

		// Arrays shorter than 8 leave all eight groups at the "Zero" resource, which the padding
		// below then prefixes again if it is one character long. Only the first 8 elements of a
		// longer array are used.
		if ( packedWWN.length >= 8 )
		{
    			// Masking with 0xff keeps only the low byte of each char, so a value of 0x1A5 is
    			// printed as `a5`.
    			index0 = Integer.toHexString(packedWWN[0] & 0xff);
    		    index1 = Integer.toHexString(packedWWN[1] & 0xff);
    		    index2 = Integer.toHexString(packedWWN[2] & 0xff);
    		    index3 = Integer.toHexString(packedWWN[3] & 0xff);
    		    index4 = Integer.toHexString(packedWWN[4] & 0xff);
    		    index5 = Integer.toHexString(packedWWN[5] & 0xff);
    		    index6 = Integer.toHexString(packedWWN[6] & 0xff);
    		    index7 = Integer.toHexString(packedWWN[7] & 0xff);
		}

		// pad zero
	    if (index0 != null && index0.length() == 1) index0 = HBAConstants.getString("Zero") + index0;
	    if (index1 != null && index1.length() == 1) index1 = HBAConstants.getString("Zero") + index1;
	    if (index2 != null && index2.length() == 1) index2 = HBAConstants.getString("Zero") + index2;
	    if (index3 != null && index3.length() == 1) index3 = HBAConstants.getString("Zero") + index3;
	    if (index4 != null && index4.length() == 1) index4 = HBAConstants.getString("Zero") + index4;
	    if (index5 != null && index5.length() == 1) index5 = HBAConstants.getString("Zero") + index5;
	    if (index6 != null && index6.length() == 1) index6 = HBAConstants.getString("Zero") + index6;
	    if (index7 != null && index7.length() == 1) index7 = HBAConstants.getString("Zero") + index7;

	    String formattedString = index0 + HBAConstants.getString("Dash") + 
							index1 + HBAConstants.getString("Dash") +
							index2 + HBAConstants.getString("Dash") +
							index3 + HBAConstants.getString("Dash") +
							index4 + HBAConstants.getString("Dash") +
							index5 + HBAConstants.getString("Dash") +
							index6 + HBAConstants.getString("Dash") +
							index7;

	    formattedString = formattedString.toUpperCase();
	    
	    return  formattedString;
	}

	
	public PFlashSequence setOptionROMEx_1(OptionROMRequest_smis optionROMRequest) throws IOException
	{
		PFlashSequence retval = new PFlashSequence();
		retval.value = new FlashSequence();
		
		retval.value.status.iStatus = STATUS_GOOD;
		
		String delims;
		StringTokenizer tokenizer;
		
		Vector inputVec = new Vector();
		Vector outputVec = new Vector();
		CIMArgument imageArg = new CIMArgument();
		CIMArgument targetArg = new CIMArgument();
		
		imageArg.setName("Image");
		
		// The CIM value needs boxed Byte objects, so every byte of the image is wrapped one by
		// one; a 64 KiB image creates 65,536 Byte objects.
		Byte BigByteArray[] = new Byte[optionROMRequest.OptionROMData.length];
		
		for ( int i=0; i < optionROMRequest.OptionROMData.length; i++ )
			BigByteArray[i] = new Byte(optionROMRequest.OptionROMData[i]);
		
		imageArg.setValue(new CIMValue(BigByteArray, CIMDataType.getPredefinedType(16)));
		
		boolean bAdapterFound = false;
		String serialNumberStringFCPort = null;
		
		// cross reference the fcports list to find the serial number of the requested adapter
		for (int iter = 0; iter < m_fcPortVector.size(); iter++)
		{
			CIMInstance fcPortInstance = (CIMInstance) m_fcPortVector.elementAt(iter);
			
			if ( fcPortInstance != null )
			{
				CIMProperty deviceNumber = fcPortInstance.getProperty("DeviceNumber");
				
				String deviceNumberString = HBAConstants.getString("n_a");
				delims="_=";
				tokenizer = new StringTokenizer(deviceNumber.toString(), delims);
				if (tokenizer.hasMoreTokens())
				{
					tokenizer.nextToken(delims);
					if (tokenizer.hasMoreTokens())
					{
						deviceNumberString = tokenizer.nextToken(delims).trim();
						deviceNumberString = trimNumber(deviceNumberString);
					}
				}

				try {
					int iAdapterNumber = Integer.parseInt(deviceNumberString);
					
					if ( iAdapterNumber == optionROMRequest.iAdapter )
					{
						// get the serial
						
						bAdapterFound = true;
						
						CIMProperty name = fcPortInstance.getProperty("DeviceID");
						
						delims="_=";
						tokenizer = new StringTokenizer(name.toString(), delims);
						if (tokenizer.hasMoreTokens())
						{
							serialNumberStringFCPort = trimString( tokenizer.nextToken(delims) ); 
						}

						break;
						
					}	// end reference adapter match
				} catch( Exception ex ) { ex.printStackTrace(); }
			}	// end if fcPort instance is not null
		}	// end for (fcPortVector ...iter)	

		CIMObjectPath portControllerPath = null;

		if ( bAdapterFound && ( serialNumberStringFCPort != null ) )
		{
			// m_PortControllerVectorObjectPaths comes from the same getAdapters_1 call and is read
			// only once the adapter is found. The comparison strips quotes from the DeviceID key
			// value and ignores case.
			for (int iter = 0; iter < m_PortControllerVectorObjectPaths.size(); iter++)
			{
				portControllerPath = (CIMObjectPath) m_PortControllerVectorObjectPaths.elementAt(iter);
				
				if ( portControllerPath != null )
				{
					if ( serialNumberStringFCPort.equalsIgnoreCase( trimString( portControllerPath.getKey("DeviceID").getValue().toString() ) ) )
					{
						break;
					}
				}
			}
		}
		
		// The Target argument gets a name and a value only when a path is held; otherwise the
		// empty targetArg object is still added to the input below.
		if ( portControllerPath != null )
		{
			targetArg.setName("Target");
			targetArg.setValue(new CIMValue(portControllerPath));
		}	// end if objectPath is not null for getting object path for target
		
		
		// image first, then target
		inputVec.add(imageArg);
		inputVec.add(targetArg);
		
		CIMObjectPath softwareInstallClassCOP = 
			new CIMObjectPath("CIM_SoftwareInstallationService");		
		
		// Only the first service name the enumeration returns is used; if there is none,
		// softwareInstallCOP stays null when it is passed to invokeMethod.
		Enumeration softwareInstallEnum = m_SMISClient.getClient().enumerateInstanceNames(softwareInstallClassCOP);
		
		CIMObjectPath softwareInstallCOP = null;
		if ( softwareInstallEnum.hasMoreElements() )
			softwareInstallCOP = (CIMObjectPath) softwareInstallEnum.nextElement();
	
		try	{
			// Output arguments are collected in outputVec, but this method does not read them. A
			// CIMException from the call is caught and printed.
			m_SMISClient.getClient().invokeMethod(softwareInstallCOP, "InstallFromByteStream", inputVec, outputVec);
		} catch (CIMException ex){ex.printStackTrace();}

		
		return ( retval );
	}	// end setOptionROMEx_1

	/* ******************************************************************** */

 	@Override
 	protected void finalize() throws Throwable
	{
 		// Runs when the garbage collector finalizes the object. It logs at the memory trace level
 		// before and after the superclass finalize call, with the exact messages shown.
 		Trace.traceAt(Trace.LEVEL_MEM, "In qlremote_jni.finalize");

		super.finalize();
 		
 		Trace.traceAt(Trace.LEVEL_MEM, "Out qlremote_jni.finalize");

	}
}
