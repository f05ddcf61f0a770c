/*
 * Client stub for one RPC program (number 351502, version 1), together with the constants that
 * callers and the server share: field sizes, status codes, bit masks and enumerated option values.
 * The class extends clnt_create, and its constructors hand either the program number and version
 * or an existing clnt_generic to that superclass. Every remote stub follows the same path. It
 * wraps the argument as an XDRvoid, an XDRint or the given request object, creates an empty object
 * of the reply type, and passes both with a procedure number to GetClient().Call. It then returns
 * that same reply object. The class declares no instance fields, and RPCError or IOException from
 * a call reaches the caller unchanged because no stub catches anything.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRint;
import JRPC.XDRvoid;
import JRPC.clnt_create;
import JRPC.clnt_generic;

import java.net.InetAddress;

// IQLRemote-level interface

public class iqlremote extends clnt_create
{
	/**
	 * Base length for generic fixed-size fields; the MINUS_n constants below are written as
	 * literals rather than expressions, so changing this value means recomputing each of them by
	 * hand.
	 */
	public static final int REMOTE_DEFAULT_SIZE = 64;

	/**
	 * 64 - 1 = 63, and the next one is 64 - 2 = 62.
	 */
	public static final int REMOTE_DEFAULT_SIZE_MINUS_1 = 63;

	public static final int REMOTE_DEFAULT_SIZE_MINUS_2 = 62;

	/**
	 * 64 - 5 = 59 and 64 - 8 = 56.
	 */
	public static final int REMOTE_DEFAULT_SIZE_MINUS_5 = 59;

	public static final int REMOTE_DEFAULT_SIZE_MINUS_8 = 56;

	/**
	 * 64 - 32 = 32, which equals REMOTE_ISCSI_TADDR_SIZE and REMOTE_MAX_DRIVE_LETTER in value
	 * only; the three are separate constants and can diverge.
	 */
	public static final int REMOTE_DEFAULT_SIZE_MINUS_32 = 32;

	public static final int REMOTE_STATUS_SIZE = 512;
	public static final int REMOTE_ISCSI_TADDR_SIZE = 32;
	public static final int REMOTE_MAX_DRIVE_LETTER = 32;

	public static final int REMOTE_IOCTL_PORT_ID_SIZE = 4;
	public static final int REMOTE_FLOW_LABEL_SIZE = 3;
	public static final int REMOTE_IOCTL_NODE_NAME_SIZE = 8;
	public static final int REMOTE_IOCTL_PORT_NAME_SIZE = 8;
	public static final int REMOTE_ISCSI_VERSION_SIZE = 20;
	public static final int REMOTE_BOARD_TYPE_SIZE = 20;

	public static final int REMOTE_MAX_LUNS_SUPPORTED = 256;
	public static final int REMOTE_LUN_ARRAY_BYTE_SIZE = 1;

	public static final int REMOTE_MAX_FILE_SIZE = 1000000;
	/**
	 * 2097152 is 2 × 1024 × 1024, just over twice the decimal 1000000 used for
	 * REMOTE_MAX_FILE_SIZE.
	 */
	public static final int REMOTE_DRIVER_FILE_SIZE = 2097152;

	public static final int REMOTE_MAX_LOGDATA_SIZE = 3000;

	public static final int REMOTE_CHAP_SECRET_SIZE = 208;
	public static final int REMOTE_CHAP_NAME_SIZE = 256;
	/**
	 * Sixteen bytes is the length of an IPv6 address, which also leaves room for an IPv4 one.
	 */
	public static final int REMOTE_IP_ADDR_SIZE = 16;
	public static final int REMOTE_ISCSI_ALIAS_SIZE = 32;
	public static final int REMOTE_ISCSI_NAME_SIZE = 256;
	/**
	 * One more than the 256 used for REMOTE_CHAP_NAME_SIZE and REMOTE_ISCSI_NAME_SIZE.
	 */
	public static final int REMOTE_DEV_DESCRPTION_SIZE = 257;
	/**
	 * Both the ISID and the MAC address are six-byte values.
	 */
	public static final int REMOTE_ISID_SIZE = 6;
	public static final int REMOTE_MAC_ADDR_SIZE = 6;
	public static final int REMOTE_MAX_PASSWORD_SIZE = 128;
	public static final int REMOTE_COUNTER_SIZE = 8;
	public static final int DIAGNOSTICS_TEST_PATTERN_SIZE = 8;
	public static final int DIAGNOSTICS_RESULT_MESSAGE_SIZE = 64;
	public static final int DIAGNOSTICS_DATA_MESSAGE_SIZE = 128;
	public static final int UPDATE_DRIVER_INFINTE_WAIT = 100;
	public static final int UPDATE_DRIVER_DEFAULT_WAIT = 0;

	//
	// Diagnostics test mode constants
	//

	public static final int DIAGNOSTICS_MODE_STOP = 0;
	/**
	 * Diagnostics modes are consecutive codes 0 to 3, so only one can be sent at a time; they are
	 * not flags, since START | CONTINUE gives 3, which is ONCE.
	 */
	public static final int DIAGNOSTICS_MODE_START = 1;
	public static final int DIAGNOSTICS_MODE_CONTINUE = 2;
	public static final int DIAGNOSTICS_MODE_ONCE = 3;

	/**
	 * Selectors 0 to 3 choose which set of values a request refers to; like the diagnostics modes
	 * they are single codes, not combinable bits.
	 */
	public static final int REMOTE_MODE_CURRENT = 0;
	public static final int REMOTE_MODE_INITIAL = 1;
	public static final int REMOTE_MODE_DEFAULT = 2;
	public static final int REMOTE_MODE_DEFAULT_IPV6 = 3;

	// Status - values

	public static final int STATUS_EMPTY_LIST = 2;
	/**
	 * Zero means success and the two positive codes are non-failure outcomes, while each failure
	 * has its own negative code from -1 down to -18, so callers can tell them apart by exact
	 * value.
	 */
	public static final int STATUS_HOST_ALREADY_REGISTERED = 1;
	public static final int STATUS_GOOD = 0;
	public static final int STATUS_BAD = -1;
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
	public static final int STATUS_NO_HBAS_OR_DRIVER = -15;
	public static final int STATUS_ADAPTER_UNAVAILABLE = -16;
	public static final int STATUS_ADAPTER_RESETTING = -17;
	public static final int STATUS_HOST_NOT_ALLOWED = -18;

	//
	// Values for Commit flag in the parameter & device set requests
	//

	public static final int COMMIT_AUTO = 0;
	/**
	 * Exactly one of these three codes goes in a commit field; 0, 1 and 2 are not bit flags.
	 */
	public static final int COMMIT_FORCE = 1;
	public static final int COMMIT_NONE = 2;

	//
	// HBA status - as a bit mask; some combinations may not exist, but are
	// allowed
	//

	public static final int HBA_STATUS_UNKNOWN = 0x00000000;
	/**
	 * Each flag is one distinct bit from 0x1 up to 0x400, eleven in all besides the zero UNKNOWN
	 * value; for example a status of 0x23 is READY | LINK_UP | COMMIT_NEEDED, and each flag is
	 * tested with a bitwise AND.
	 */
	public static final int HBA_STATUS_READY = 0x00000001;
	public static final int HBA_STATUS_LINK_UP = 0x00000002;
	public static final int HBA_STATUS_LINK_DOWN = 0x00000004;
	public static final int HBA_STATUS_BUSY = 0x00000008;
	public static final int HBA_STATUS_DOWN = 0x00000010;
	public static final int HBA_STATUS_COMMIT_NEEDED = 0x00000020;
	public static final int HBA_STATUS_REBOOT_NEEDED = 0x00000040;
	public static final int HBA_STATUS_DIAGS_MODE = 0x00000080;
	public static final int HBA_STATUS_RESETTING = 0x00000100;
	public static final int HBA_STATUS_LOGIN_WAIT = 0x00000200;
	public static final int HBA_STATUS_FW_ERROR = 0x00000400;

	//
	// Target status
	//

	public static final int TARGET_STATUS_UNASSIGNED = 0x00000000;
	/**
	 * Unlike the HBA flags, target states are sequential values 0 to 7, so they must be compared
	 * with equality; masking would be wrong because 3 (NO_SESSION_ACTIVE) equals 1 | 2.
	 */
	public static final int TARGET_STATUS_NO_CONNECTION_ACTIVE = 0x00000001;
	public static final int TARGET_STATUS_DISCOVERY = 0x00000002;
	public static final int TARGET_STATUS_NO_SESSION_ACTIVE = 0x00000003;
	public static final int TARGET_STATUS_SESSION_ACTIVE = 0x00000004;
	public static final int TARGET_STATUS_LOGGING_OUT = 0x00000005;
	public static final int TARGET_STATUS_SESSION_FAILED = 0x00000006;
	public static final int TARGET_STATUS_LOGGING_IN = 0x00000007;

	//
	// HBA Params
	//

	public static final int SET_DEVICE_MISC_OPT_BOOT_ENABLED = 0x00000001;

	//
	// Connection options
	//

	public static final int CONN_OPTS_NONE = 0;
	/**
	 * Connection options are powers of two and can be OR-ed, e.g. LOGIN | SAVE = 9; CONN_OPTS_NONE
	 * (0) is the empty combination.
	 */
	public static final int CONN_OPTS_LOGIN = 1;
	public static final int CONN_OPTS_LOGOUT = 2;
	public static final int CONN_OPTS_RECONNECT = 4;
	public static final int CONN_OPTS_SAVE = 8;
	/**
	 * Log types are single codes 0 to 5 that select one table per request.
	 */
	public static final int LOG_TYPE_CONN_ERROR = 0;
	public static final int LOG_TYPE_ARP_TABLE = 1;
	public static final int LOG_TYPE_DESTIN_TABLE = 2;
	public static final int LOG_TYPE_NEIGHBOR_TABLE = 3;
	public static final int LOG_TYPE_ROUTER_TABLE = 4;
	public static final int LOG_TYPE_LOCAL_PREFIX_TABLE = 5;
	/**
	 * File types are single codes 0 to 6; each names one kind of image or dump.
	 */
	public static final int FILE_TYPE_FW_IMAGE = 0;
	public static final int FILE_TYPE_FW_ROM = 1;
	public static final int FILE_TYPE_BIOS = 2;
	public static final int FILE_TYPE_DRIVER = 3;
	public static final int FILE_TYPE_CRASH_DUMP = 4;
	public static final int FILE_TYPE_FW_FULL_DUMP = 5;
	public static final int FILE_TYPE_FW_CORE_DUMP = 6;
	/**
	 * Password types 0 to 2 pick which password a request refers to.
	 */
	public static final int PASSWORD_TYPE_CONFIG = 0;
	public static final int PASSWORD_TYPE_ROM = 1;
	public static final int PASSWORD_TYPE_DIAGS = 2;
	public static final int REMOTE_VPD_STRING_SIZE = 24;

	//
	// Constants
	//

	public static final int REMOTE_VPD_DESCRIPTION_SIZE = 100;
	public static final int RW_BUFFER_PATTERN_SIZE = 64;
	public static final int MAX_SYS_FILE_SIZE = 512;
	public static final int MAX_SECURITY_KEY_LEN = 32;
	public static final int MAX_SECURITY_TRANSFORMS = 16;
	/**
	 * AUTO_NEGOTIATE (0x8000), FLOW_CONTROL (0x4000), DUPLEX_BITS (0x3000) and LINK_SPEED_BITS
	 * (0x0f00) do not overlap and together cover 0xff00, the upper byte of a 16-bit setting.
	 */
	public static final int AUTO_NEGOTIATE_BIT = 0x00008000;
	public static final int FLOW_CONTROL_BIT = 0x00004000;
	/**
	 * DUPLEX_BITS is FULL_DUPLEX_BIT | HALF_DUPLEX_BIT; masking with it and then comparing to one
	 * of those two values tells which duplex mode is set.
	 */
	public static final int DUPLEX_BITS = 0x00003000;
	public static final int FULL_DUPLEX_BIT = 0x00002000;
	public static final int HALF_DUPLEX_BIT = 0x00001000;
	/**
	 * Four-bit field in bits 8 to 11; for example 0x0300 & LINK_SPEED_BITS is 0x0300, which is 3
	 * after shifting right by 8.
	 */
	public static final int LINK_SPEED_BITS = 0x00000f00;
	/**
	 * If a file is sent in pieces no larger than this, a REMOTE_MAX_FILE_SIZE file takes 2 pieces
	 * and a REMOTE_DRIVER_FILE_SIZE file takes 5, since 2097152 / 500000 is about 4.19.
	 */
	public static final int MAX_FILE_CHUNK_SIZE = 500000;
	/**
	 * VLAN_ID_BITS (bits 4 to 15), VLAN_CFI_BIT (bit 3) and VLAN_PRIORITY_BITS (bits 0 to 2) split
	 * the low 16 bits with no gaps; for 0x0125 the ID mask gives 0x0120, the CFI bit is clear and
	 * the priority is 5.
	 */
	public static final int VLAN_ID_BITS = 0x0000fff0;
	public static final int VLAN_CFI_BIT = 0x00000008;
	public static final int VLAN_PRIORITY_BITS = 0x00000007;
	public static final int IS_SW_INITIATOR = 0x00000002;
	public static final int MPIO_NAME_SIZE = 128;
	public static final int MPIO_CONTROLLER_ID_SIZE = 32;
	public static final int MPIO_PATH_ID_LENGTH = 8;
	public static final int REMOTE_WWULN_SIZE = 32;

	//
	// RPC program number, version and procedure numbers
	//

	public static final int iqlremote = 351502;
	/**
	 * The first two constructors pass this version, with the program number just above, to
	 * clnt_create; the _1 suffix on every stub name matches it.
	 */
	public static final int IQLREMOTEVERS = 1;
	/**
	 * Procedure numbers run from 1 to 61 with none skipped or repeated; each stub sends its number
	 * as is, so renumbering a constant makes that stub invoke a different remote procedure.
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
	/**
	 * Reserved numbers sit between working procedures and still have stubs below; numbers after
	 * them must stay where they are.
	 */
	public static final int ReservedRPC1 = 34;
	public static final int getAdaptersV2 = 35;
	public static final int ReservedRPC3 = 36;
	public static final int ReservedRPC4 = 37;
	public static final int saveChunkedFile = 38;
	public static final int ReservedRPC5 = 39;
	public static final int ReservedRPC6 = 40;
	public static final int ReservedRPC7 = 41;
	public static final int ReservedRPC8 = 42;

	/**
	 * GetAdaptersV4 is 43 while GetAdaptersV3 is 46, so procedure numbers do not follow the order
	 * of the V suffixes.
	 */
	public static final int GetAdaptersV4 = 43;
	public static final int RestoreDefaults = 44;

	/* MPIO information */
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

	/**
	 * Connects with program number and version fixed by this class; only the host and protocol
	 * come from the caller, and any error from clnt_create surfaces as RPCError.
	 */
	public iqlremote(InetAddress hostname, String protocol)
			throws RPCError
	{
		super(hostname, iqlremote, IQLREMOTEVERS, protocol);
	}

	public iqlremote(InetAddress hostname, int _port, String protocol)
			throws RPCError
	{
		// This overload connects to an explicit port, passing the program number and version
		// along with it.
		super(hostname, iqlremote, IQLREMOTEVERS, _port, protocol);
	}

	/**
	 * Wraps an existing clnt_generic; unlike the other constructors, it passes no program number,
	 * version or protocol, yet the stubs still send the procedure numbers defined here through
	 * GetClient().
	 */
	public iqlremote(clnt_generic _client)
	{
		super(_client);
	}
	// Opcodes
	public PStatus registerHost_1(RegEntry arg_ref)
			throws RPCError, java.io.IOException
	{
		// A fresh reply object is built for every call, so two calls never share a result; if Call
		// throws, nothing is returned and the object is dropped.
		PStatus retval = new PStatus();
		GetClient().Call(registerHost, arg_ref, retval);
		return retval;
	}

	public PStatus deregisterHost_1(RegEntry arg_ref)
			throws RPCError, java.io.IOException
	{
		// Same argument and reply types as registerHost_1; only procedure number 2 distinguishes
		// the two requests.
		PStatus retval = new PStatus();
		GetClient().Call(deregisterHost, arg_ref, retval);
		return retval;
	}

	public PPollingInterval getPollingInterval_1()
			throws RPCError, java.io.IOException
	{
		// Procedures with no argument still need an argument object for Call, so an XDRvoid fills
		// that slot.
		XDRvoid arg_ref = new XDRvoid();
		PPollingInterval retval = new PPollingInterval();
		GetClient().Call(getPollingInterval, arg_ref, retval);
		return retval;
	}

	public PStatus setPollingInterval_1(int arg)
			throws RPCError, java.io.IOException
	{
		// The int is wrapped in an XDRint with no range check here, so any value, negative
		// included, goes to the server.
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PStatus retval = new PStatus();
		GetClient().Call(setPollingInterval, arg_ref, retval);
		return retval;
	}

	public PHostInfo getHostInfo_1()
			throws RPCError, java.io.IOException
	{
		XDRvoid arg_ref = new XDRvoid();
		PHostInfo retval = new PHostInfo();
		GetClient().Call(getHostInfo, arg_ref, retval);
		return retval;
	}

	public AdapterList getAdapters_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		// The getAdapters, getAdaptersV2, GetAdaptersV3 and GetAdaptersV4 stubs all take one int,
		// but each uses its own procedure number and reply type, and those two must stay paired.
		AdapterList retval = new AdapterList();
		GetClient().Call(getAdapters, arg_ref, retval);
		return retval;
	}

	public PSTATEntry getStatData_1(StatisticsRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		// StatisticsRequest is also the argument for resetStatData, getStatDataExtended,
		// getStatDataExtendedV3 and getStatDataSession; only the procedure number and reply type
		// differ among them.
		PSTATEntry retval = new PSTATEntry();
		GetClient().Call(getStatData, arg_ref, retval);
		return retval;
	}

	public PStatus resetStatData_1(StatisticsRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(resetStatData, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers saveConfiguration_1(SetAdapterRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		// The reply is a PSequenceNumbers, the type shared by many changing procedures here and by
		// GetSequenceNumbers_1.
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(saveConfiguration, arg_ref, retval);
		return retval;
	}

	public PHBAParameters GetHBAParameters_1(HBAParametersRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PHBAParameters retval = new PHBAParameters();
		GetClient().Call(GetHBAParameters, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers SetHBAParameters_1(SetHBAParametersRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(SetHBAParameters, arg_ref, retval);
		return retval;
	}

	public DeviceList GetTargetParameters_1(TargetParametersRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		// GetTargetParametersV3_1 sends the same TargetParametersRequest type but expects a
		// DeviceListV3 in reply.
		DeviceList retval = new DeviceList();
		GetClient().Call(GetTargetParameters, arg_ref, retval);
		return retval;
	}

	public StatusList getLinkStatus_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		StatusList retval = new StatusList();
		GetClient().Call(getLinkStatus, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers SetTargetData_1(SetDeviceEntry arg_ref)
			throws RPCError, java.io.IOException
	{
		// SetTargetDataV3_1 and InteractiveSendTarget_1 both send a SetDeviceEntryV3 instead of
		// this SetDeviceEntry.
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(SetTargetData, arg_ref, retval);
		return retval;
	}

	public CHAPEntryList GetCHAPTable_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		CHAPEntryList retval = new CHAPEntryList();
		GetClient().Call(GetCHAPTable, arg_ref, retval);
		return retval;
	}

	public PFile GetCrashRecord_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		// The reply here is a PFile, while GetCrashRecordV3_1 sends the same int shape and expects
		// a PChunkedFileV3.
		PFile retval = new PFile();
		GetClient().Call(GetCrashRecord, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers SetCHAPTable_1(SetCHAP arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(SetCHAPTable, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers UpdateFWImage_1(File arg_ref)
			throws RPCError, java.io.IOException
	{
		// Because java.io is not imported, File resolves to a type in this package, not
		// java.io.File.
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(UpdateFWImage, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers GetSequenceNumbers_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		// The int selects what the sequence numbers are requested for and is passed without
		// checks.
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(GetSequenceNumbers, arg_ref, retval);
		return retval;
	}

	public PStatus setPassword_1(SecurityUpdate arg_ref)
			throws RPCError, java.io.IOException
	{
		// setPassword_1 sends a SecurityUpdate and VerifyPassword_1 sends a SecurityVerify; both
		// expect only a PStatus back.
		PStatus retval = new PStatus();
		GetClient().Call(setPassword, arg_ref, retval);
		return retval;
	}

	public PPingTestResult DiagnosticsPing_1(DiagnosticsParameter arg_ref)
			throws RPCError, java.io.IOException
	{
		// DiagnosticsParameter is shared by ping, loopback and read/write-buffer tests; the reply
		// types PPingTestResult, PLoopBackTestResult and RWBufferTestResultList keep them apart.
		PPingTestResult retval = new PPingTestResult();
		GetClient().Call(DiagnosticsPing, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers ResetAdapter_1(ResetAdapterRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(ResetAdapter, arg_ref, retval);
		return retval;
	}

	public PStatus refreshConfiguration_1(RefreshConfigurationParams arg_ref)
			throws RPCError, java.io.IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(refreshConfiguration, arg_ref, retval);
		return retval;
	}

	public PLogData GetLogData_1(LogDataRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PLogData retval = new PLogData();
		GetClient().Call(GetLogData, arg_ref, retval);
		return retval;
	}

	public PStatus VerifyPassword_1(SecurityVerify arg_ref)
			throws RPCError, java.io.IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(VerifyPassword, arg_ref, retval);
		return retval;
	}

	public PStatus updateDriver_1(DriverUpdateRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		// UpdateDriverV3_1 uses DriverUpdateRequestV3 under its own procedure number; both reply
		// with PStatus.
		PStatus retval = new PStatus();
		GetClient().Call(updateDriver, arg_ref, retval);
		return retval;
	}

	public PBIOSEntry getBIOSData_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PBIOSEntry retval = new PBIOSEntry();
		GetClient().Call(getBIOSData, arg_ref, retval);
		return retval;
	}

	public PLoopBackTestResult DiagnosticsLoopBack_1(DiagnosticsParameter arg_ref)
			throws RPCError, java.io.IOException
	{
		PLoopBackTestResult retval = new PLoopBackTestResult();
		GetClient().Call(DiagnosticsLoopBack, arg_ref, retval);
		return retval;
	}

	public RWBufferTestResultList DiagnosticsRWBuffer_1(DiagnosticsParameter arg_ref)
			throws RPCError, java.io.IOException
	{
		RWBufferTestResultList retval = new RWBufferTestResultList();
		GetClient().Call(DiagnosticsRWBuffer, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers setBIOSData_1(SetBIOS arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(setBIOSData, arg_ref, retval);
		return retval;
	}

	public PVPDEntry getVPDInfo_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PVPDEntry retval = new PVPDEntry();
		GetClient().Call(getVPDInfo, arg_ref, retval);
		return retval;
	}

	public PStatus getDriverVersion_1(DriverVersionRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		// The reply is decoded into a PStatus, the same type the plain status-only procedures use.
		PStatus retval = new PStatus();
		GetClient().Call(getDriverVersion, arg_ref, retval);
		return retval;
	}

	public PSTATEntryExtended getStatDataExtended_1(StatisticsRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PSTATEntryExtended retval = new PSTATEntryExtended();
		GetClient().Call(getStatDataExtended, arg_ref, retval);
		return retval;
	}

	public PStatus ReservedRPC1_1(int arg)
			throws RPCError, java.io.IOException
	{
		// Reserved procedures 1, 3 and 8 expect a PStatus, while 4 to 7 expect a PSequenceNumbers;
		// each reply type must match what the server sends for that number.
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PStatus retval = new PStatus();
		GetClient().Call(ReservedRPC1, arg_ref, retval);
		return retval;
	}

	public AdapterListV2 getAdaptersV2_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		AdapterListV2 retval = new AdapterListV2();
		GetClient().Call(getAdaptersV2, arg_ref, retval);
		return retval;
	}

	public PStatus ReservedRPC3_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PStatus retval = new PStatus();
		GetClient().Call(ReservedRPC3, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers ReservedRPC4_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(ReservedRPC4, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers saveChunkedFile_1(ChunkedFile arg_ref)
			throws RPCError, java.io.IOException
	{
		// A ChunkedFile carries one piece of a file per call, with the usual sequence-number
		// reply.
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(saveChunkedFile, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers ReservedRPC5_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(ReservedRPC5, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers ReservedRPC6_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(ReservedRPC6, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers ReservedRPC7_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(ReservedRPC7, arg_ref, retval);
		return retval;
	}

	public PStatus ReservedRPC8_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		PStatus retval = new PStatus();
		GetClient().Call(ReservedRPC8, arg_ref, retval);
		return retval;
	}

	public AdapterListV4 GetAdaptersV4_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		// Procedure 43, with the same int argument shape as the other adapter-list stubs.
		AdapterListV4 retval = new AdapterListV4();
		GetClient().Call(GetAdaptersV4, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers RestoreDefaults_1(RestoreDefaultRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(RestoreDefaults, arg_ref, retval);
		return retval;
	}

	public PMPIOInformation getMPIOInformation_1()
			throws RPCError, java.io.IOException
	{
		// Another argument-less procedure, so an XDRvoid is sent.
		XDRvoid arg_ref = new XDRvoid();
		PMPIOInformation retval = new PMPIOInformation();
		GetClient().Call(getMPIOInformation, arg_ref, retval);
		return retval;
	}

	public AdapterListV3 GetAdaptersV3_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		AdapterListV3 retval = new AdapterListV3();
		GetClient().Call(GetAdaptersV3, arg_ref, retval);
		return retval;
	}

	public PHBAParametersV3 GetHBAParametersV3_1(HBAParametersRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PHBAParametersV3 retval = new PHBAParametersV3();
		GetClient().Call(GetHBAParametersV3, arg_ref, retval);
		return retval;
	}

	public DeviceListV3 GetTargetParametersV3_1(TargetParametersRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		DeviceListV3 retval = new DeviceListV3();
		GetClient().Call(GetTargetParametersV3, arg_ref, retval);
		return retval;
	}

	public PAgentConfig GetAgentConfig_1()
			throws RPCError, java.io.IOException
	{
		// The agent configuration read takes no argument, while UpdateAgentConfig_1 sends an
		// AgentUpdateConfigRequest and expects sequence numbers.
		XDRvoid arg_ref = new XDRvoid();
		PAgentConfig retval = new PAgentConfig();
		GetClient().Call(GetAgentConfig, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers UpdateAgentConfig_1(AgentUpdateConfigRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(UpdateAgentConfig, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers UpdateAgent_1(AgentUpdateRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(UpdateAgent, arg_ref, retval);
		return retval;
	}

	public PChunkedFileV3 GetCrashRecordV3_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		// GetFWDump_1 expects the same PChunkedFileV3 reply type but sends an FWDumpRequest
		// instead of an int.
		PChunkedFileV3 retval = new PChunkedFileV3();
		GetClient().Call(GetCrashRecordV3, arg_ref, retval);
		return retval;
	}

	public PChunkedFileV3 GetFWDump_1(FWDumpRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PChunkedFileV3 retval = new PChunkedFileV3();
		GetClient().Call(GetFWDump, arg_ref, retval);
		return retval;
	}

	public PStatus UpdateDriverV3_1(DriverUpdateRequestV3 arg_ref)
			throws RPCError, java.io.IOException
	{
		PStatus retval = new PStatus();
		GetClient().Call(UpdateDriverV3, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers SetTargetDataV3_1(SetDeviceEntryV3 arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(SetTargetDataV3, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers ClearBootCodeRegion_1(ClearBootCodeRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(ClearBootCodeRegion, arg_ref, retval);
		return retval;
	}

	public PSequenceNumbers SaveConfigurationV3_1(SetAdapterRequestV3 arg_ref)
			throws RPCError, java.io.IOException
	{
		PSequenceNumbers retval = new PSequenceNumbers();
		GetClient().Call(SaveConfigurationV3, arg_ref, retval);
		return retval;
	}

	public PSTATEntryExtendedV3 getStatDataExtendedV3_1(StatisticsRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		// Procedure 58 expects a PSTATEntryExtendedV3, while getStatDataSession_1 (59) sends the
		// same request type for a PSTATEntrySession.
		PSTATEntryExtendedV3 retval = new PSTATEntryExtendedV3();
		GetClient().Call(getStatDataExtendedV3, arg_ref, retval);
		return retval;
	}

	public PSTATEntrySession getStatDataSession_1(StatisticsRequest arg_ref)
			throws RPCError, java.io.IOException
	{
		PSTATEntrySession retval = new PSTATEntrySession();
		GetClient().Call(getStatDataSession, arg_ref, retval);
		return retval;
	}

	public DeviceListV3 InteractiveSendTarget_1(SetDeviceEntryV3 arg_ref)
			throws RPCError, java.io.IOException
	{
		// This stub sends the same SetDeviceEntryV3 as SetTargetDataV3_1 but expects a
		// DeviceListV3 rather than sequence numbers.
		DeviceListV3 retval = new DeviceListV3();
		GetClient().Call(InteractiveSendTarget, arg_ref, retval);
		return retval;
	}

	public SrcAddressList GetSrcAddressList_1(int arg)
			throws RPCError, java.io.IOException
	{
		XDRint arg_ref = new XDRint();
		arg_ref.value = arg;
		// Procedure 61, the highest number defined here; the int is wrapped and sent unchecked
		// like the other int stubs.
		SrcAddressList retval = new SrcAddressList();
		GetClient().Call(GetSrcAddressList, arg_ref, retval);
		return retval;
	}
}
