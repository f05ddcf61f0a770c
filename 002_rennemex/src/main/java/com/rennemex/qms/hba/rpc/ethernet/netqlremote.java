/*
 * Client stub for one remote RPC program and version, plus the shared constants that the request
 * and result types in this package use to size their fields and fill their flags. Each public
 * method ending in _1 pairs one procedure-number constant with one argument object and a newly
 * created result object, passes both to GetClient().Call, and returns that result object. The
 * class has no fields of its own, so calls carry no state between them other than whatever client
 * a constructor set up. A constructor has to run first to bind the program number and version (or
 * an existing client) through clnt_create. Procedures without an argument send an XDRvoid, and
 * procedures that take an int wrap it in an XDRint.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRint;
import JRPC.XDRvoid;
import JRPC.clnt_create;
import JRPC.clnt_generic;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Extends clnt_create so every stub reaches the transport through the inherited GetClient(). The
 * constants are public so that the XDR types in this package can import them statically, as
 * oIPAddr and oMACAddr do.
 */
public class netqlremote extends clnt_create
{
    /**
     * These are array and buffer lengths. When an XDR type loops over one of them, that value
     * fixes how many elements go on the wire, so changing it moves every field encoded after that
     * array.
     */
    public static final int REMOTE_DEFAULT_SIZE = 64;
    public static final int REMOTE_STRING_SIZE = 256;
    public static final int REMOTE_TEAMNAME_SIZE = 256;
    public static final int REMOTE_STATUS_SIZE = 512;
    public static final int REMOTE_MAX_AGGREGATOR_PORTS = 8;
    public static final int REMOTE_FLOW_LABEL_SIZE = 3;
    public static final int REMOTE_BOARD_TYPE_SIZE = 20;
    public static final int REMOTE_MAX_LOGDATA_SIZE = 3000;
    public static final int REMOTE_MAX_VPDDATA_SIZE = 5000;
    public static final int REMOTE_NET_ALIAS_SIZE = 50;
    /**
     * oIPAddr allocates, encodes and decodes exactly this many shorts for wIPAddress, so each
     * encoded address carries 16 entries before its type field.
     */
    public static final int REMOTE_IP_ADDR_SIZE = 16;
    /**
     * oMACAddr writes and reads 6 chars for acMacAddress and then REMOTE_VLAN_NAME_SIZE (64) chars
     * for acAlias, in that order, so each node starts with 70 chars before its count field.
     */
    public static final int REMOTE_MAC_ADDR_SIZE = 6;
    public static final int REMOTE_VLAN_NAME_SIZE = 64;
    public static final int REMOTE_WWN_ADDR_SIZE = 6;
    public static final int REMOTE_FC_ADDR_SIZE = 3;
    public static final int REMOTE_PRIORITY_GROUP_ID_SIZE = 32;
    public static final int REMOTE_MAX_PASSWORD_SIZE = 128;
    public static final int REMOTE_COUNTER_SIZE = 8;
    public static final int DIAGNOSTICS_TEST_PATTERN_SIZE = 8;
    public static final int DIAGNOSTICS_RESULT_MESSAGE_SIZE = 64;
    public static final int DIAGNOSTICS_DATA_MESSAGE_SIZE = 128;
    public static final int UPDATE_DRIVER_INFINTE_WAIT = 100;
    public static final int UPDATE_DRIVER_DEFAULT_WAIT = 0;
    public static final int DIAGNOSTICS_MODE_STOP = 0;
    public static final int DIAGNOSTICS_MODE_START = 1;
    public static final int DIAGNOSTICS_MODE_CONTINUE = 2;
    public static final int DIAGNOSTICS_MODE_ONCE = 3;
    /**
     * Status codes put STATUS_GOOD at 0, the two codes listed above it at 1 and 2, and every other
     * named code below zero. A test for less than zero therefore matches exactly the codes from
     * STATUS_BAD (-1) down to STATUS_HOST_NOT_ALLOWED (-18).
     */
    public static final int STATUS_EMPTY_LIST = 2;
    public static final int STATUS_HOST_ALREADY_REGISTERED = 1;
    public static final int STATUS_GOOD = 0;
    public static final int STATUS_BAD = -1;
    public static final int STATUS_INVALID_SEQUENCE = -2;
    public static final int STATUS_CONFIG_INVALID_PASSWORD = -3;
    public static final int STATUS_SYSTEM_INVALID_PASSWORD = -4;
    public static final int STATUS_DIAGNOSTICS_MODE = -5;
    public static final int STATUS_ADAPTER_NOT_FOUND = -6;
    public static final int STATUS_HOST_NOT_FOUND = -7;
    public static final int STATUS_PATH_NOT_FOUND = -8;
    public static final int STATUS_NOT_IMPLEMENTED = -9;
    public static final int STATUS_NO_PORTS_OR_DRIVER = -10;
    public static final int STATUS_ADAPTER_UNAVAILABLE = -11;
    public static final int STATUS_ADAPTER_RESETTING = -12;
    public static final int STATUS_HOST_NOT_ALLOWED = -18;
    public static final int COMMIT_AUTO = 0;
    public static final int COMMIT_FORCE = 1;
    public static final int COMMIT_NONE = 2;
    /**
     * Each non-zero port status is a distinct power of two, from 1 up to 1024, so several of them
     * fit in one int without clashing. For example, READY | LINK_UP | COMMIT_NEEDED is 1 + 2 + 32
     * = 35. PORT_STATUS_UNKNOWN at 0 is the value with no bit set.
     */
    public static final int PORT_STATUS_UNKNOWN = 0;
    public static final int PORT_STATUS_READY = 1;
    public static final int PORT_STATUS_LINK_UP = 2;
    public static final int PORT_STATUS_LINK_DOWN = 4;
    public static final int PORT_STATUS_BUSY = 8;
    public static final int PORT_STATUS_DOWN = 16;
    public static final int PORT_STATUS_COMMIT_NEEDED = 32;
    public static final int PORT_STATUS_REBOOT_NEEDED = 64;
    public static final int PORT_STATUS_DIAGS_MODE = 128;
    public static final int PORT_STATUS_RESETTING = 256;
    public static final int PORT_STATUS_LOGIN_WAIT = 512;
    public static final int PORT_STATUS_FW_ERROR = 1024;
    public static final int LOG_TYPE_ARP_TABLE = 0;
    public static final int LOG_TYPE_DESTIN_TABLE = 1;
    public static final int LOG_TYPE_NEIGHBOR_TABLE = 2;
    public static final int LOG_TYPE_ROUTER_TABLE = 3;
    public static final int LOG_TYPE_LOCAL_PREFIX_TABLE = 4;
    public static final int FILE_TYPE_FW_IMAGE = 0;
    public static final int FILE_TYPE_FW_ROM = 1;
    public static final int FILE_TYPE_BIOS = 2;
    public static final int FILE_TYPE_DRIVER = 3;
    public static final int FILE_TYPE_FW_FULL_DUMP = 5;
    public static final int FILE_TYPE_FW_CORE_DUMP = 6;
    public static final int PASSWORD_TYPE_CONFIG = 0;
    public static final int PASSWORD_TYPE_ROM = 1;
    public static final int PASSWORD_TYPE_DIAGS = 2;
    public static final int REMOTE_VPD_STRING_SIZE = 24;
    public static final int MAX_SYS_FILE_SIZE = 512;
    /**
     * These masks do not overlap within 16 bits. 32768 is 0x8000 and 16384 is 0x4000. 12288 is
     * 0x3000, which is FULL_DUPLEX_BIT (0x2000) plus HALF_DUPLEX_BIT (0x1000). 3840 is 0x0F00, so
     * a value ANDed with LINK_SPEED_BITS keeps only bits 8 to 11: for example, 0xA500 & 0x0F00
     * gives 0x0500.
     */
    public static final int AUTO_NEGOTIATE_BIT = 32768;
    public static final int FLOW_CONTROL_BIT = 16384;
    public static final int DUPLEX_BITS = 12288;
    public static final int FULL_DUPLEX_BIT = 8192;
    public static final int HALF_DUPLEX_BIT = 4096;
    public static final int LINK_SPEED_BITS = 3840;
    public static final int MAX_FILE_CHUNK_SIZE = 500000;
    /**
     * The VLAN masks split 16 bits three ways. 65520 is 0xFFF0 and covers bits 4 to 15,
     * VLAN_CFI_BIT (8) is bit 3, and VLAN_PRIORITY_BITS (7) covers bits 0 to 2. For 0x0123 they
     * give 0x0120, 0 and 3. The id comes out unshifted unless it is also shifted right by 4.
     */
    public static final int VLAN_ID_BITS = 65520;
    public static final int VLAN_CFI_BIT = 8;
    public static final int VLAN_PRIORITY_BITS = 7;
    public static final int REMOTE_QLSTATS_TYPE = 1;
    public static final int REMOTE_GENERIC_STATS_TYPE = 2;
    public static final int REMOTE_VIRTUAL_PORT_STATS_TYPE = 3;
    public static final int REMOTE_ALLSTATS_TYPE = 255;
    public static final int REMOTE_PORT_FLOW_CONTROL_AUTO = 0;
    public static final int REMOTE_PORT_FLOW_CONTROL_DISABLE = 1;
    public static final int REMOTE_PORT_FLOW_CONTROL_RxPause = 2;
    public static final int REMOTE_PORT_FLOW_CONTROL_TxPause = 3;
    public static final int REMOTE_PORT_FLOW_CONTROL_RxTxPause = 4;
    public static final int REMOTE_OFFLOAD_CONFIG_NONE = 0;
    public static final int REMOTE_OFFLOAD_CONFIG_RX_ENABLED = 1;
    public static final int REMOTE_OFFLOAD_CONFIG_TX_ENABLED = 2;
    public static final int REMOTE_OFFLOAD_CONFIG_RXTX_ENABLED = 3;
    public static final int REMOTE_OPTIONROM_FILE_SIZE = 65536;
    public static final int MAX_NPAR = 8;
    public static final int MAX_ESWITCH = 2;
    public static final int DRIVER_VER_LEN = 256;
    public static final int VM_NAME_MAX_SIZE = 256;
    public static final int VMQ_NAME_MAX_SIZE = 256;
    public static final int MAX_VPORTS = 128;
    /**
     * The program number has the same name as the class. Inside this class, netqlremote used as an
     * expression resolves to this int field, and that field is what the first two constructors
     * pass to the superclass.
     */
    public static final int netqlremote = 351504;
    public static final int NETQLREMOTEVERS = 1;
    /**
     * Procedure numbers. Each stub below passes exactly one of these to Call, and the pairing is
     * by value only. A wrong constant still compiles but reaches a different remote procedure.
     */
    public static final int RegisterHost = 1;
    public static final int DeregisterHost = 2;
    public static final int SetPassword = 3;
    public static final int GetAgentConfig = 4;
    public static final int SetAgentConfig = 5;
    public static final int UpdateAgent = 6;
    public static final int VerifyPassword = 7;
    public static final int RefreshConfiguration = 8;
    public static final int GetHostInfo = 9;
    public static final int GetChangeStatus = 10;
    public static final int GetStatData = 11;
    public static final int GetAdapters = 12;
    public static final int GetParameters = 13;
    public static final int SetParameters = 14;
    public static final int DiagnosticsPing = 15;
    public static final int DiagnosticsLoopBack = 16;
    public static final int ResetAdapter = 17;
    public static final int GetLogData = 18;
    public static final int GetDriverVersion = 19;
    public static final int UpdateDriver = 20;
    public static final int GetFlashChunked = 21;
    public static final int SetFlashChunked = 22;
    public static final int GetSequenceNumbers = 23;
    public static final int GetOptionROMEx = 24;
    public static final int SetOptionROMEx2 = 25;
    public static final int SetNparConfig = 26;
    public static final int DiagnosticsTest = 27;
    public static final int getAlarms = 28;
    public static final int getStringFromPropertiesFile = 29;
    public static final int setStringIntoPropertiesFile = 30;
    public static final int GetNicStatsdata = 31;
    public static final int setControlBeacon = 32;
    public static final int getDCBXParameters = 33;
    public static final int GetMiniDumpEx = 34;
    public static final int getAgentVersion = 36;
    public static final int getSriovInformation = 37;
    public static final int getNparInformation = 38;

    
    /**
     * Binds to the program number and NETQLREMOTEVERS on host. No port is given here, and protocol
     * is passed through unchanged.
     */
    public netqlremote( final InetAddress host, final String protocol ) throws RPCError {
        super( host, netqlremote, NETQLREMOTEVERS, protocol );
    }

    
    /**
     * Connects to an explicit port, passing this program number and version along with the port to
     * the superclass.
     */
    public netqlremote( final InetAddress host, final int port, final String protocol ) throws RPCError {
        super( host, netqlremote, NETQLREMOTEVERS, port, protocol );
    }


    /**
     * Wraps a client that has already been built instead of opening one. No program number or
     * version is supplied in this constructor, only the given client.
     */
    public netqlremote( final clnt_generic protocol ) {
        super( protocol );
    }

    
    /**
     * Sends RegisterHost with the given entry. The method returns the same PStatus it handed to
     * Call, so Call has to fill it in place. A failure can only reach the caller as RPCError or
     * IOException, never as a null result.
     */
    public PStatus RegisterHost_1( final RegEntry arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( RegisterHost, arg_ref, retval );
        return retval;
    }

    
    /**
     * Same pattern as RegisterHost_1 and the same RegEntry argument type; only the procedure
     * number differs. The outcome is read from the returned PStatus.
     */
    public PStatus DeregisterHost_1( final RegEntry arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( DeregisterHost, arg_ref, retval );
        return retval;
    }

    
    public PStatus SetPassword_1( final SecurityUpdate arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( SetPassword, arg_ref, retval );
        return retval;
    }

    
    /**
     * GetAgentConfig takes no argument, so an empty XDRvoid is sent as the argument to keep the
     * argument-plus-result form of Call.
     */
    public PAgentConfig GetAgentConfig_1( /* void arg_ref */ ) throws RPCError, IOException {
        XDRvoid arg_ref = new XDRvoid();
        PAgentConfig retval = new PAgentConfig();
        GetClient().Call( GetAgentConfig, arg_ref, retval );
        return retval;
    }

    
    /**
     * Answers with PSequenceNumbers rather than PStatus. SetParameters_1, ResetAdapter_1,
     * SetFlashChunked_1, GetSequenceNumbers_1 and setControlBeacon_1 do the same.
     */
    public PSequenceNumbers SetAgentConfig_1( final AgentUpdateConfigRequest arg_ref ) throws RPCError, IOException {
        PSequenceNumbers retval = new PSequenceNumbers();
        GetClient().Call( SetAgentConfig, arg_ref, retval );
        return retval;
    }

    
    public PStatus UpdateAgent_1( final AgentUpdateRequest arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( UpdateAgent, arg_ref, retval );
        return retval;
    }

    
    /**
     * Uses procedure 36 with the same AgentUpdateRequest argument and PStatus result as
     * UpdateAgent_1, so only the procedure number tells the two calls apart.
     */
    public PStatus getAgentVersion_1( final AgentUpdateRequest arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( getAgentVersion, arg_ref, retval );
        return retval;
    }

    
    
    public PStatus VerifyPassword_1( final SecurityVerify arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( VerifyPassword, arg_ref, retval );
        return retval;
    }

    
    public PStatus RefreshConfiguration_1( final RefreshConfigurationParams arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( RefreshConfiguration, arg_ref, retval );
        return retval;
    }

    
    /**
     * Sends an empty XDRvoid, as GetAgentConfig_1 does, and decodes into a new PHostInfo.
     */
    public PHostInfo GetHostInfo_1( /* void arg_ref */ ) throws RPCError, IOException {
        XDRvoid arg_ref = new XDRvoid();
        PHostInfo retval = new PHostInfo();
        GetClient().Call( GetHostInfo, arg_ref, retval );
        return retval;
    }

    
    /**
     * Also takes no argument. The list of changes comes back as a StatusList rather than a single
     * PStatus.
     */
    public StatusList GetChangeStatus_1( /* void arg_ref */ ) throws RPCError, IOException {
        XDRvoid arg_ref = new XDRvoid();
        StatusList retval = new StatusList();
        GetClient().Call( GetChangeStatus, arg_ref, retval );
        return retval;
    }

    
    /**
     * GetStatData_1 and getNicStatsdata_1 send the same StatisticsRequest type but to different
     * procedures, decoding into PReturnStats here and PReturnNICStats there.
     */
    public PReturnStats GetStatData_1( final StatisticsRequest arg_ref ) throws RPCError, IOException {
        PReturnStats retval = new PReturnStats();
        GetClient().Call( GetStatData, arg_ref, retval );
        return retval;
    }

    
    /**
     * The int is copied into the value field of a new XDRint so it can be encoded like the other
     * argument objects. GetSequenceNumbers_1 wraps its int the same way.
     */
    public AdapterList GetAdapters_1( int arg ) throws RPCError, IOException {
        XDRint arg_ref = new XDRint();
        arg_ref.value = arg;
        AdapterList retval = new AdapterList();
        GetClient().Call( GetAdapters, arg_ref, retval );
        return retval;
    }

    
    public PPortParameters GetParameters_1( final PortParametersRequest arg_ref ) throws RPCError, IOException {
        PPortParameters retval = new PPortParameters();
        GetClient().Call( GetParameters, arg_ref, retval );
        return retval;
    }

    
    public PSequenceNumbers SetParameters_1( final SetPortParametersRequest arg_ref ) throws RPCError, IOException {
        PSequenceNumbers retval = new PSequenceNumbers();
        GetClient().Call( SetParameters, arg_ref, retval );
        return retval;
    }

    
    /**
     * DiagnosticsPing_1, DiagnosticsLoopBack_1 and DiagnosticsTest_1 all send a
     * DiagnosticsParameter. Each uses its own procedure number and its own result type.
     */
    public PPingTestResult DiagnosticsPing_1( final DiagnosticsParameter arg_ref ) throws RPCError, IOException {
        PPingTestResult retval = new PPingTestResult();
        GetClient().Call( DiagnosticsPing, arg_ref, retval );
        return retval;
    }

    
    public PLoopBackTestResult DiagnosticsLoopBack_1( final DiagnosticsParameter arg_ref ) throws RPCError, IOException {
        PLoopBackTestResult retval = new PLoopBackTestResult();
        GetClient().Call( DiagnosticsLoopBack, arg_ref, retval );
        return retval;
    }

    
    public PSequenceNumbers ResetAdapter_1( final ResetAdapterRequest arg_ref ) throws RPCError, IOException {
        PSequenceNumbers retval = new PSequenceNumbers();
        GetClient().Call( ResetAdapter, arg_ref, retval );
        return retval;
    }

    
    public PLogData GetLogData_1( final LogDataRequest arg_ref ) throws RPCError, IOException {
        PLogData retval = new PLogData();
        GetClient().Call( GetLogData, arg_ref, retval );
        return retval;
    }

    
    public PStatus GetDriverVersion_1( final DriverVersionRequest arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( GetDriverVersion, arg_ref, retval );
        return retval;
    }

    
    public PStatus UpdateDriver_1( final DriverUpdateRequest arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( UpdateDriver, arg_ref, retval );
        return retval;
    }

    
    /**
     * Reads flash through a ChunkTypeRequest into a PChunkedFlash. The matching write,
     * SetFlashChunked_1, sends a ChunkedFlash and gets back sequence numbers instead of the data.
     */
    public PChunkedFlash GetFlashChunked_1( final ChunkTypeRequest arg_ref ) throws RPCError, IOException {
        PChunkedFlash retval = new PChunkedFlash();
        GetClient().Call( GetFlashChunked, arg_ref, retval );
        return retval;
    }

    
    public PSequenceNumbers SetFlashChunked_1( final ChunkedFlash arg_ref ) throws RPCError, IOException {
        PSequenceNumbers retval = new PSequenceNumbers();
        GetClient().Call( SetFlashChunked, arg_ref, retval );
        return retval;
    }

    
    public PSequenceNumbers GetSequenceNumbers_1( int arg ) throws RPCError, IOException {
        XDRint arg_ref = new XDRint();
        arg_ref.value = arg;
        PSequenceNumbers retval = new PSequenceNumbers();
        GetClient().Call( GetSequenceNumbers, arg_ref, retval );
        return retval;
    }

    
    /**
     * GetOptionROMEx_1 and SetOptionROMEx2_1 both send an OptionROMRequest. Only the procedure
     * number sets the direction, and the set form answers with a PFlashSequence.
     */
    public POptionROMResponse GetOptionROMEx_1( final OptionROMRequest arg_ref ) throws RPCError, IOException {
        POptionROMResponse retval = new POptionROMResponse();
        GetClient().Call( GetOptionROMEx, arg_ref, retval );
        return retval;
    }

    
    public PFlashSequence SetOptionROMEx2_1( final OptionROMRequest arg_ref ) throws RPCError, IOException {
        PFlashSequence retval = new PFlashSequence();
        GetClient().Call( SetOptionROMEx2, arg_ref, retval );
        return retval;
    }

    
    public PStatus SetNparConfig_1( final SetNPARParametersRequest arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( SetNparConfig, arg_ref, retval );
        return retval;
    }

    
    public PDiagnosticTestResult DiagnosticsTest_1( final DiagnosticsParameter arg_ref ) throws RPCError, IOException {
        PDiagnosticTestResult retval = new PDiagnosticTestResult();
        GetClient().Call( DiagnosticsTest, arg_ref, retval );
        return retval;
    }

    
    public ALARMList getAlarms_1( final ALARMRequest arg_ref ) throws RPCError, IOException {
        ALARMList retval = new ALARMList();
        GetClient().Call( getAlarms, arg_ref, retval );
        return retval;
    }

    
    /**
     * The getter and setStringIntoPropertiesFile_1 share the RPCString argument type. The getter
     * returns the text in a PRPCString, while the setter returns only a PStatus.
     */
    public PRPCString getStringFromPropertiesFile_1( final RPCString arg_ref ) throws RPCError, IOException {
        PRPCString retval = new PRPCString();
        GetClient().Call( getStringFromPropertiesFile, arg_ref, retval );
        return retval;
    }

    
    public PStatus setStringIntoPropertiesFile_1( final RPCString arg_ref ) throws RPCError, IOException {
        PStatus retval = new PStatus();
        GetClient().Call( setStringIntoPropertiesFile, arg_ref, retval );
        return retval;
    }

    
    /**
     * The constant is GetNicStatsdata, in a different case from this method's name. The pairing
     * holds because the constant, not the name, is passed to Call.
     */
    public PReturnNICStats getNicStatsdata_1( final StatisticsRequest arg_ref ) throws RPCError, IOException {
        PReturnNICStats retval = new PReturnNICStats();
        GetClient().Call( GetNicStatsdata, arg_ref, retval );
        return retval;
    }

    
    public PSequenceNumbers setControlBeacon_1( final BeaconRequest arg_ref ) throws RPCError, IOException {
        PSequenceNumbers retval = new PSequenceNumbers();
        GetClient().Call( setControlBeacon, arg_ref, retval );
        return retval;
    }

    
    public PDCBXResponse getDCBXParameters_1( final DCBXRequest arg_ref ) throws RPCError, IOException {
        PDCBXResponse retval = new PDCBXResponse();
        GetClient().Call( getDCBXParameters, arg_ref, retval );
        return retval;
    }

    
    public PMiniDumpResponse GetMiniDumpEx_1( final MiniDumpRequest arg_ref ) throws RPCError, IOException {
        PMiniDumpResponse retval = new PMiniDumpResponse();
        GetClient().Call( GetMiniDumpEx, arg_ref, retval );
        return retval;
    }

    
    /**
     * Procedure getSriovInformation (37); the method name does not match the constant's spelling.
     */
    public PSriovInfoResponse GetSRIOVInfo_1( final SriovInfoRequest arg_ref ) throws RPCError, IOException {
        PSriovInfoResponse retval = new PSriovInfoResponse();
        GetClient().Call( getSriovInformation, arg_ref, retval );
        return retval;
    }

    /**
     * Procedure getNparInformation (38). The related SetNparConfig_1 uses procedure 26 with a
     * SetNPARParametersRequest and returns only a PStatus.
     */
    public PGetNPARParametersResponse GetNPARInfo_1( final GetNPARParametersRequest arg_ref ) throws RPCError, IOException{
        PGetNPARParametersResponse retval = new PGetNPARParametersResponse();
        GetClient().Call( getNparInformation, arg_ref, retval );

        return retval;
    }

}
