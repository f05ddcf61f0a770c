/*
 * Wraps a remote procedure call client for one program number and version. The constructors hand a
 * host and protocol, and optionally a port, to the base class, or they adopt an existing client.
 * Each method follows the same path: it builds or takes one argument object, allocates an empty
 * result holder of the matching type, and passes the procedure number, argument and holder to
 * GetClient().Call. It then returns that holder. The class keeps no instance state of its own and
 * imposes no call order beyond construction. The static constants give the program and version
 * numbers, one procedure number per method, and the field sizes, bit flags and enumerated codes
 * used in the exchanged data.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRint;
import JRPC.clnt_create;
import JRPC.clnt_generic;

import java.net.InetAddress;

/**
 * Declares no fields of its own. Every method reaches the transport through GetClient() from the
 * base class, so a Qisarpc works only as well as the client that base class holds.
 */
public class Qisarpc extends clnt_create {

	/**
	 * Binds to program QLISAAGENTRPCSERVER at version QLISAAGENTRPCSERVERVERS over the named
	 * protocol. No port is given, so how the endpoint is reached is left to the base class. If the
	 * base constructor throws RPCError, no object is produced.
	 */
	public Qisarpc(InetAddress host, String proto) throws RPCError {
		super(host, Qisarpc.QLISAAGENTRPCSERVER, Qisarpc.QLISAAGENTRPCSERVERVERS, proto);
	}

	/**
	 * Connects to an explicit port, passing the program number and version along with the port to
	 * the base class.
	 */
	public Qisarpc(InetAddress host, int port, String proto)
			throws RPCError {
		// Uses the same program and version constants as the port-less constructor, so both forms
		// address the same procedure numbers declared at the end of the class.
		super(host, Qisarpc.QLISAAGENTRPCSERVER, Qisarpc.QLISAAGENTRPCSERVERVERS, port, proto);
	}

	/**
	 * Adopts an existing client without passing a program or version. The procedure numbers below
	 * only reach the intended procedures if that client was already created for program
	 * QLISAAGENTRPCSERVER at version 1.
	 */
	public Qisarpc(clnt_generic client) {
		super(client);
	}
	/**
	 * This is one of only two methods that take a plain int; the other is the driver-version call
	 * below. Call is handed XDR objects, so the int is placed in an XDRint before procedure 1 is
	 * invoked. For example, arg_1 = 3 is sent as an XDRint whose value is 3.
	 */
	public qisa_agent_version_info_t_ptr qisaGetAgentVersionInfo_1( int arg_1 ) throws RPCError, java.io.IOException {
		// A new XDRint is created on every invocation, so two calls never share one argument
		// holder.
		XDRint  arg_ref = new XDRint();
		arg_ref.value = arg_1;
		// The result holder starts empty and goes to Call. The same object is returned afterwards,
		// so the caller receives whatever Call left in it, not a separate copy.
		qisa_agent_version_info_t_ptr retval = new qisa_agent_version_info_t_ptr();
		// The first argument to Call selects the remote procedure by number. RPCError and
		// IOException from Call are not caught here, so on failure the method returns nothing and
		// the holder is discarded.
		this.GetClient().Call( Qisarpc.qisaGetAgentVersionInfo, arg_ref, retval );
		return retval;
	}
	/**
	 * Same shape as the agent-version method, but it calls procedure 2 and returns a
	 * driver-version result holder. The int is again wrapped in its own fresh XDRint.
	 */
	public qisa_driver_version_info_t_ptr qisaGetDriverVersionInfo_1( int arg_1 ) throws RPCError, java.io.IOException {
		XDRint  arg_ref = new XDRint();
		arg_ref.value = arg_1;
		qisa_driver_version_info_t_ptr retval = new qisa_driver_version_info_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetDriverVersionInfo, arg_ref, retval );
		return retval;
	}
	/**
	 * From here on, every argument is already an object of a generated type and is passed to Call
	 * directly, with no wrapper. Procedure 3 answers with qisa_status_t_ptr, the result type that
	 * every call in the 300 series also uses.
	 */
	public qisa_status_t_ptr qisaSetPassword_1( qisa_security_update_t arg_1 ) throws RPCError, java.io.IOException {
		// As in every method below, a fresh holder is allocated per call, so results from separate
		// calls never alias one another.
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaSetPassword, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 4. Unlike the two password methods around it, it takes a qisa_security_config_t
	 * rather than a qisa_security_update_t.
	 */
	public qisa_status_t_ptr qisaConfigureSecurity_1( qisa_security_config_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaConfigureSecurity, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 5 takes the same qisa_security_update_t type as qisaSetPassword_1 (procedure 3).
	 * One argument class serves both methods, and only the procedure number tells the two requests
	 * apart.
	 */
	public qisa_status_t_ptr qisaVerifyPassword_1( qisa_security_update_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaVerifyPassword, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 6. Its argument and result types are identical to those of the unregister method
	 * below, so procedures 6 and 7 differ only in number.
	 */
	public qisa_register_client_status_t_ptr qisaRegisterManagementClient_1( qisa_register_client_info_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_register_client_status_t_ptr retval = new qisa_register_client_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaRegisterManagementClient, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 7, the counterpart of procedure 6. It uses the same qisa_register_client_info_t
	 * argument and the same qisa_register_client_status_t_ptr result.
	 */
	public qisa_register_client_status_t_ptr qisaUnRegisterManagementClient_1( qisa_register_client_info_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_register_client_status_t_ptr retval = new qisa_register_client_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaUnRegisterManagementClient, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 101 opens the 100 series. Its argument is a qisa_adapter_id_list_t, and its result
	 * is the _ptr type of the same name. Every GetNext method in this class follows that pairing.
	 */
	public qisa_adapter_id_list_t_ptr qisaGetNextAdapterId_1( qisa_adapter_id_list_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_adapter_id_list_t_ptr retval = new qisa_adapter_id_list_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetNextAdapterId, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 102. It sends a qisa_device_id_list_t and receives the matching _ptr type, like
	 * the adapter enumeration above.
	 */
	public qisa_device_id_list_t_ptr qisaGetNextDeviceId_1( qisa_device_id_list_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_device_id_list_t_ptr retval = new qisa_device_id_list_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetNextDeviceId, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 103 uses a list type scoped to one target, qisa_lun_id_list_for_one_target_t, in
	 * the same list-in, _ptr-out form.
	 */
	public qisa_lun_id_list_for_one_target_t_ptr qisaGetNextLunIdForOneTarget_1( qisa_lun_id_list_for_one_target_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_lun_id_list_for_one_target_t_ptr retval = new qisa_lun_id_list_for_one_target_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetNextLunIdForOneTarget, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 104 is the last GetNext number before the file calls. Number 105 is not assigned
	 * to any method here, and the file group starts at 106.
	 */
	public qisa_drive_id_list_t_ptr qisaGetNextDriveId_1( qisa_drive_id_list_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_drive_id_list_t_ptr retval = new qisa_drive_id_list_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetNextDriveId, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 106 opens four calls, numbered 106 to 109, that all send and receive
	 * qisa_file_operation_t types. One request type therefore covers put, get, unpack and delete.
	 */
	public qisa_file_operation_t_ptr qisaFilePut_1( qisa_file_operation_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_file_operation_t_ptr retval = new qisa_file_operation_t_ptr();
		this.GetClient().Call( Qisarpc.qisaFilePut, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 107. It has the same argument and result types as qisaFilePut_1 and differs from
	 * it only in the procedure number.
	 */
	public qisa_file_operation_t_ptr qisaFileGet_1( qisa_file_operation_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_file_operation_t_ptr retval = new qisa_file_operation_t_ptr();
		this.GetClient().Call( Qisarpc.qisaFileGet, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 108. It uses the same file-operation types as the methods on either side of it.
	 */
	public qisa_file_operation_t_ptr qisaFileUnpack_1( qisa_file_operation_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_file_operation_t_ptr retval = new qisa_file_operation_t_ptr();
		this.GetClient().Call( Qisarpc.qisaFileUnpack, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 109 closes the first file-operation group.
	 */
	public qisa_file_operation_t_ptr qisaFileDelete_1( qisa_file_operation_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_file_operation_t_ptr retval = new qisa_file_operation_t_ptr();
		this.GetClient().Call( Qisarpc.qisaFileDelete, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 110 sits between the first and second file-operation groups, but it follows the
	 * GetNext pattern: a qisa_cluster_mem_id_list_t goes in and its _ptr type comes out.
	 */
	public qisa_cluster_mem_id_list_t_ptr qisaGetNextClusterMemId_1( qisa_cluster_mem_id_list_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_cluster_mem_id_list_t_ptr retval = new qisa_cluster_mem_id_list_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetNextClusterMemId, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 111 takes qisa_file_operation_v2_t, a different class from qisa_file_operation_t.
	 * The compiler therefore rejects a request object built for the 106 to 109 group here.
	 */
	public qisa_file_operation_v2_t_ptr qisaFilePutV2_1( qisa_file_operation_v2_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_file_operation_v2_t_ptr retval = new qisa_file_operation_v2_t_ptr();
		this.GetClient().Call( Qisarpc.qisaFilePutV2, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 112 is the get counterpart of qisaFilePutV2_1 and uses the same V2 argument and
	 * result types.
	 */
	public qisa_file_operation_v2_t_ptr qisaFileGetV2_1( qisa_file_operation_v2_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_file_operation_v2_t_ptr retval = new qisa_file_operation_v2_t_ptr();
		this.GetClient().Call( Qisarpc.qisaFileGetV2, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 201 opens the 200 series. It takes only a qisa_header_t, the argument type that
	 * twelve methods in this series share.
	 */
	public qisa_get_config_t_ptr qisaGetAdapterConfig_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_config_t_ptr retval = new qisa_get_config_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetAdapterConfig, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 203. The numbering jumps from 201 to 203, and no method here uses 202. The
	 * argument is again a bare qisa_header_t.
	 */
	public qisa_adapter_status_t_ptr qisaGetAdapterStatus_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_adapter_status_t_ptr retval = new qisa_adapter_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetAdapterStatus, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 204 names one initiator through a qisa_initiator_id_input_t and answers with
	 * qisa_initiator_t_ptr. The add-or-modify call at 303 sends a qisa_initiator_t instead.
	 */
	public qisa_initiator_t_ptr qisaGetInitiatorInfo_1( qisa_initiator_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_initiator_t_ptr retval = new qisa_initiator_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetInitiatorInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 205 names its target with a qisa_target_id_input_t, and the result type is
	 * qisa_tgt_dev_t_ptr.
	 */
	public qisa_tgt_dev_t_ptr qisaGetTargetInfo_1( qisa_target_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_tgt_dev_t_ptr retval = new qisa_tgt_dev_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetTargetInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 206 is the first of four calls that take qisa_lun_id_input_t: 206, 207, 218 and
	 * 225. A single LUN identifier object can be passed to any of them.
	 */
	public qisa_lun_t_ptr qisaGetLunInfo_1( qisa_lun_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_lun_t_ptr retval = new qisa_lun_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetLunInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 207 takes the same LUN identifier input as qisaGetLunInfo_1 but returns a separate
	 * SSD result type.
	 */
	public qisa_get_ssd_lun_info_t_ptr qisaGetSsdLunInfo_1( qisa_lun_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_ssd_lun_info_t_ptr retval = new qisa_get_ssd_lun_info_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetSsdLunInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 208 is the first of three calls keyed by qisa_port_id_input_t: 208, 209 and 221.
	 * Its result is qisa_fc_port_t_ptr, while qisaSetFcInterfaceParams_1 at 305 sends a
	 * qisa_fc_port_t.
	 */
	public qisa_fc_port_t_ptr qisaGetFcInterfaceParams_1( qisa_port_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_fc_port_t_ptr retval = new qisa_fc_port_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetFcInterfaceParams, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 209 is port-keyed like 208. Compare qisaGetSfpData_1 at 221, which takes the same
	 * input type but returns qisa_get_sfp_data_t_ptr.
	 */
	public qisa_sfp_t_ptr qisaGetSfpInfo_1( qisa_port_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_sfp_t_ptr retval = new qisa_sfp_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetSfpInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 210 is a header-only query whose result type is qisa_get_memory_info_t_ptr.
	 */
	public qisa_get_memory_info_t_ptr qisaGetMemoryInfo_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_memory_info_t_ptr retval = new qisa_get_memory_info_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetMemoryInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 211 is a header-only query. The related change call at 309 takes its own
	 * qisa_set_storage_pool_t argument instead.
	 */
	public qisa_get_storage_pool_t_ptr qisaGetStoragePoolInfo_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_storage_pool_t_ptr retval = new qisa_get_storage_pool_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetStoragePoolInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 212 reads using only a header. The clear call at 310 sends the same qisa_header_t
	 * type, so one header object fits both.
	 */
	public qisa_get_cache_pool_stats_t_ptr qisaGetCachePoolStats_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_cache_pool_stats_t_ptr retval = new qisa_get_cache_pool_stats_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetCachePoolStats, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 213 is a header-only query returning qisa_get_host_info_t_ptr.
	 */
	public qisa_get_host_info_t_ptr qisaGetHostInfo_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_host_info_t_ptr retval = new qisa_get_host_info_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetHostInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 214 is the first call keyed by qisa_wwuln_id_input_t rather than
	 * qisa_lun_id_input_t. Procedure 215 and procedure 329 in the 300 series take the same type.
	 */
	public qisa_get_lun_lckd_cache_blks_t_ptr qisaGetLockedCacheBlocksForOneLun_1( qisa_wwuln_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_lun_lckd_cache_blks_t_ptr retval = new qisa_get_lun_lckd_cache_blks_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetLockedCacheBlocksForOneLun, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 215 returns qisa_lun_cache_params_t_ptr, while qisaCacheSanLun_1 at 311 sends a
	 * qisa_lun_cache_params_t.
	 */
	public qisa_lun_cache_params_t_ptr qisaGetLunCacheInfo_1( qisa_wwuln_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_lun_cache_params_t_ptr retval = new qisa_lun_cache_params_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetLunCacheInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 216 takes its own qisa_lun_cache_stats_input_t rather than either of the two LUN
	 * identifier types used elsewhere.
	 */
	public qisa_get_lun_cache_stats_t_ptr qisaGetCacheStatisticsForOneLun_1( qisa_lun_cache_stats_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_lun_cache_stats_t_ptr retval = new qisa_get_lun_cache_stats_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetCacheStatisticsForOneLun, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 217 is the first of three calls that take qisa_drive_id_input_t: 217, 220 and 323.
	 */
	public qisa_get_storage_drive_t_ptr qisaGetDriveInfo_1( qisa_drive_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_storage_drive_t_ptr retval = new qisa_get_storage_drive_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetDriveInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 218 takes the LUN identifier input shared with 206, 207 and 225.
	 */
	public qisa_get_lun_path_t_ptr qisaGetLunPathInfo_1( qisa_lun_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_lun_path_t_ptr retval = new qisa_get_lun_path_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetLunPathInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 219 is one of two 200-series calls, with 223, whose argument type carries the same
	 * name as its result type minus _ptr.
	 */
	public qisa_get_lun_io_stats_t_ptr qisaLunIoStats_1( qisa_get_lun_io_stats_t  arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_lun_io_stats_t_ptr retval = new qisa_get_lun_io_stats_t_ptr();
		this.GetClient().Call( Qisarpc.qisaLunIoStats, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 220 is drive-keyed like 217 and returns qisa_get_smart_info_t_ptr.
	 */
	public qisa_get_smart_info_t_ptr qisaGetSmartDriveInfo_1( qisa_drive_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_smart_info_t_ptr retval = new qisa_get_smart_info_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetSmartDriveInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 221 is port-keyed and uses the same input type as 208 and 209.
	 */
	public qisa_get_sfp_data_t_ptr qisaGetSfpData_1( qisa_port_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_sfp_data_t_ptr retval = new qisa_get_sfp_data_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetSfpData, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 222 is a header-only query returning qisa_get_sys_health_t_ptr.
	 */
	public qisa_get_sys_health_t_ptr qisaGetHealthInfo_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_sys_health_t_ptr retval = new qisa_get_sys_health_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetHealthInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 223, together with 219, is one of the two 200-series calls whose argument type is
	 * named like its result type minus _ptr.
	 */
	public qisa_get_file_info_t_ptr qisaGetFileInfo_1( qisa_get_file_info_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_file_info_t_ptr retval = new qisa_get_file_info_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetFileInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 224 is a header-only listing call. Unlike qisaGetFileInfo_1, it needs no argument
	 * specific to a file.
	 */
	public qisa_get_file_list_t_ptr qisaGetFileList_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_file_list_t_ptr retval = new qisa_get_file_list_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetFileList, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 225 takes the LUN identifier input. qisaClearPersistentReserve_1 at 329 takes a
	 * qisa_wwuln_id_input_t instead, so the read and the clear need different identifier objects.
	 */
	public qisa_get_persistent_reserve_info_t_ptr qisaGetPersistentReserveInfo_1( qisa_lun_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_persistent_reserve_info_t_ptr retval = new qisa_get_persistent_reserve_info_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetPersistentReserveInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 226 returns qisa_device_t_ptr. qisaSetDeviceInfo_1 at 330 sends a qisa_device_t.
	 */
	public qisa_device_t_ptr qisaGetDeviceInfo_1( qisa_device_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_device_t_ptr retval = new qisa_device_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetDeviceInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 227. The method and its constant share the lower-case spelling qisgetnvdimminfo,
	 * so searching that exact name finds both.
	 */
	public qisa_get_nvdimm_and_scap_info_t_ptr qisgetnvdimminfo_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_nvdimm_and_scap_info_t_ptr retval = new qisa_get_nvdimm_and_scap_info_t_ptr();
		this.GetClient().Call( Qisarpc.qisgetnvdimminfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 228 is header-only. Like the next method, its method and constant share the qisGet
	 * prefix.
	 */
	public qisa_get_cache_stats_item_info_t_ptr qisGetCacheStatsItemInfo_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_cache_stats_item_info_t_ptr retval = new qisa_get_cache_stats_item_info_t_ptr();
		this.GetClient().Call( Qisarpc.qisGetCacheStatsItemInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 229 is header-only and returns the _64 variant of the cache-statistics data
	 * result.
	 */
	public qisa_get_cache_stats_item_data_64_t_ptr qisGetCacheStatsItemData_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_cache_stats_item_data_64_t_ptr retval = new qisa_get_cache_stats_item_data_64_t_ptr();
		this.GetClient().Call( Qisarpc.qisGetCacheStatsItemData, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 230 is the highest number in the 200 series.
	 */
	public qisa_get_host_pcie_stats_t_ptr qisaGetHostPCIeStats_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_get_host_pcie_stats_t_ptr retval = new qisa_get_host_pcie_stats_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetHostPCIeStats, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 301 opens the 300 series. Every method numbered 301 to 332 returns
	 * qisa_status_t_ptr, and only its argument type varies; here the argument is a
	 * qisa_set_config_t.
	 */
	public qisa_status_t_ptr qisaSetAdapterConfig_1( qisa_set_config_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaSetAdapterConfig, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 303. No method here uses 302, matching the unused 202 in the query series.
	 */
	public qisa_status_t_ptr qisaAddModifyInitiator_1( qisa_initiator_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaAddModifyInitiator, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 304 names the initiator with qisa_initiator_id_t. That is a different type from
	 * the qisa_initiator_id_input_t taken by the query at 204.
	 */
	public qisa_status_t_ptr qisaRemoveInitiator_1( qisa_initiator_id_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaRemoveInitiator, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 305 sends a whole qisa_fc_port_t and gets back only a status holder.
	 */
	public qisa_status_t_ptr qisaSetFcInterfaceParams_1( qisa_fc_port_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaSetFcInterfaceParams, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 306 takes a qisa_enable_port_t. Like every 300-series call, it returns a
	 * qisa_status_t_ptr rather than any port data.
	 */
	public qisa_status_t_ptr qisaEnablePort_1( qisa_enable_port_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaEnablePort, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 307 takes a qisa_shutdown_t.
	 */
	public qisa_status_t_ptr qisaReboot_1( qisa_shutdown_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaReboot, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 308 takes a qisa_reset_adapter_t.
	 */
	public qisa_status_t_ptr qisaResetFactory_1( qisa_reset_adapter_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaResetFactory, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 309 takes a qisa_set_storage_pool_t.
	 */
	public qisa_status_t_ptr qisaSetStoragePool_1( qisa_set_storage_pool_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaSetStoragePool, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 310 is one of three 300-series calls that take only a qisa_header_t; the others
	 * are 331 and 332.
	 */
	public qisa_status_t_ptr qisaClearCachePoolStats_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaClearCachePoolStats, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 311 sends a qisa_lun_cache_params_t.
	 */
	public qisa_status_t_ptr qisaCacheSanLun_1( qisa_lun_cache_params_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaCacheSanLun, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 312 takes a qisa_flush_lun_cache_t.
	 */
	public qisa_status_t_ptr qisaFlushLunCache_1( qisa_flush_lun_cache_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaFlushLunCache, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 313 takes a qisa_remove_lun_t.
	 */
	public qisa_status_t_ptr qisaRemoveLun_1( qisa_remove_lun_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaRemoveLun, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 314 takes a qisa_manage_lun_cache_t.
	 */
	public qisa_status_t_ptr qisaManageLunCache_1( qisa_manage_lun_cache_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaManageLunCache, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 315 takes a qisa_save_capture_t.
	 */
	public qisa_status_t_ptr qisaSaveCaptureFile_1( qisa_save_capture_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaSaveCaptureFile, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 316 is the first of three cluster calls, 316 to 318. Each uses its own argument
	 * type: create, destroy and manage.
	 */
	public qisa_status_t_ptr qisaCreateCluster_1( qisa_cluster_create_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaCreateCluster, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 317 takes a qisa_cluster_destroy_t.
	 */
	public qisa_status_t_ptr qisaDestroyCluster_1( qisa_cluster_destroy_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaDestroyCluster, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 318 takes a qisa_cluster_manage_t.
	 */
	public qisa_status_t_ptr qisaManageCluster_1( qisa_cluster_manage_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaManageCluster, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 319 takes a qisa_save_logdump_t.
	 */
	public qisa_status_t_ptr qisaSaveLogFile_1( qisa_save_logdump_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaSaveLogFile, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 320 takes a qisa_no_data_xfer_t.
	 */
	public qisa_status_t_ptr qisaClusterNodeCleanUp_1( qisa_no_data_xfer_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaClusterNodeCleanUp, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 321 takes a qisa_dis_cluster_lun_t.
	 */
	public qisa_status_t_ptr qisaDisableClusterCachedLun_1( qisa_dis_cluster_lun_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaDisableClusterCachedLun, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 322 takes a qisa_manage_mirror_lun_t.
	 */
	public qisa_status_t_ptr qisaManageMirrorLun_1( qisa_manage_mirror_lun_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaManageMirrorLun, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 323 is numbered among the 300-series calls despite its Get name. It returns the
	 * same qisa_status_t_ptr type as its neighbours rather than a dedicated result type.
	 */
	public qisa_status_t_ptr qisaGetDriveLogs_1( qisa_drive_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaGetDriveLogs, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 324 takes a qisa_restore_cfg_from_drive_t.
	 */
	public qisa_status_t_ptr qisaRestoreCfgFromDrive_1( qisa_restore_cfg_from_drive_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaRestoreCfgFromDrive, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 325 takes a qisa_beacon_t.
	 */
	public qisa_status_t_ptr qisaControlBeaconLed_1( qisa_beacon_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaControlBeaconLed, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 326. The method and its constant keep the all-lower-case spelling
	 * qisamanagestoragedrive.
	 */
	public qisa_status_t_ptr qisamanagestoragedrive_1( qisa_manage_storage_drives_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisamanagestoragedrive, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 327 takes the same qisa_fru_t type as the restore call at 328, so one object type
	 * serves both.
	 */
	public qisa_status_t_ptr qisaSaveFruFile_1( qisa_fru_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaSaveFruFile, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 328 shares its qisa_fru_t argument type with 327.
	 */
	public qisa_status_t_ptr qisaRestoreFruFile_1( qisa_fru_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaRestoreFruFile, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 329 is keyed by qisa_wwuln_id_input_t, like the queries at 214 and 215.
	 */
	public qisa_status_t_ptr qisaClearPersistentReserve_1( qisa_wwuln_id_input_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaClearPersistentReserve, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 330 sends a qisa_device_t.
	 */
	public qisa_status_t_ptr qisaSetDeviceInfo_1( qisa_device_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaSetDeviceInfo, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 331 needs only a header.
	 */
	public qisa_status_t_ptr qisaExecuteNvdimm_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaExecuteNvdimm, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 332 is header-only and is the highest number in the 300 series.
	 */
	public qisa_status_t_ptr qisaCreateCacheInfoDump_1( qisa_header_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_status_t_ptr retval = new qisa_status_t_ptr();
		this.GetClient().Call( Qisarpc.qisaCreateCacheInfoDump, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 401 opens the 400 series. Unlike the 300-series calls, it returns
	 * qisa_create_lun_t_ptr, which carries the same name as its argument type plus _ptr.
	 */
	public qisa_create_lun_t_ptr qisaCreateLun_1( qisa_create_lun_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_create_lun_t_ptr retval = new qisa_create_lun_t_ptr();
		this.GetClient().Call( Qisarpc.qisaCreateLun, arg_1, retval );
		return retval;
	}
	/**
	 * Procedure 402 follows the same pairing, with qisa_modify_lun_t going in and
	 * qisa_modify_lun_t_ptr coming out.
	 */
	public qisa_modify_lun_t_ptr qisaModifyLun_1( qisa_modify_lun_t arg_1 ) throws RPCError, java.io.IOException {
		qisa_modify_lun_t_ptr retval = new qisa_modify_lun_t_ptr();
		this.GetClient().Call( Qisarpc.qisaModifyLun, arg_1, retval );
		return retval;
	}
	/**
	 * Opcode values rise with gaps, for example from 4 to 8 and from 10 to 17. The largest value
	 * is therefore not a count of opcodes.
	 */
	public final static int IOCTL_OPCODE_GET_CFG_INFO = 1;
	public final static int IOCTL_OPCODE_GET_PORT_INFO = 2;
	public final static int IOCTL_OPCODE_GET_TGT_INFO = 3;
	public final static int IOCTL_OPCODE_GET_DEV_INFO = 4;
	public final static int IOCTL_OPCODE_GET_LUN_LIST = 8;
	public final static int IOCTL_OPCODE_GET_LUN_INFO = 9;
	public final static int IOCTL_OPCODE_GET_INIT_INFO = 10;
	public final static int IOCTL_OPCODE_SET_CFG_INFO = 17;
	public final static int IOCTL_OPCODE_SET_PORT_INFO = 18;
	public final static int IOCTL_OPCODE_SET_NVRAM = 23;
	public final static int IOCTL_OPCODE_RUN_DIAG = 24;
	public final static int IOCTL_OPCODE_GET_DIAG_RES = 25;
	public final static int IOCTL_OPCODE_GET_STATS = 32;
	public final static int IOCTL_OPCODE_RMV_TGT_DEV = 36;
	public final static int IOCTL_OPCODE_SET_EVT_LOG_LEVEL = 38;
	public final static int IOCTL_OPCODE_LOG_EVENT = 39;
	public final static int IOCTL_OPCODE_GET_EVT_NOTIFICATIONS = 40;
	public final static int IOCTL_OPCODE_GET_LINK_STATUS = 55;
	public final static int IOCTL_OPCODE_SHUTDOWN = 56;
	public final static int IOCTL_OPCODE_GET_MEMINFO = 64;
	public final static int IOCTL_OPCODE_SET_FEATURELIST = 70;
	public final static int IOCTL_OPCODE_GET_SFP_INFO = 73;
	public final static int IOCTL_OPCODE_REMOVE_LUN_INFO = 86;
	public final static int IOCTL_OPCODE_CREATE_LUN = 102;
	public final static int IOCTL_OPCODE_MODIFY_TP_LUN = 103;
	public final static int IOCTL_OPCODE_SET_STORAGE_POOL = 106;
	public final static int IOCTL_OPCODE_GET_STORAGE_POOL_INFO = 107;
	public final static int IOCTL_OPCODE_RESCAN_DEVS = 110;
	public final static int IOCTL_OPCODE_GET_DIAG_STAT = 113;
	public final static int IOCTL_OPCODE_RESET_DIAG_STAT = 114;
	public final static int IOCTL_OPCODE_SET_SYSTEM_CAPABILITIES = 115;
	public final static int IOCTL_OPCODE_GET_SSD_LUN_INFO = 119;
	public final static int IOCTL_OPCODE_GET_STORAGE_DRIVE_LIST = 120;
	public final static int IOCTL_OPCODE_SET_CACHE_POOL_PARAMS = 121;
	public final static int IOCTL_OPCODE_SET_LUN_CACHE_PARAMS = 122;
	public final static int IOCTL_OPCODE_FLUSH_LUN_WRITE_CACHE = 123;
	public final static int IOCTL_OPCODE_ENABLE_WB_LUN_CACHE = 124;
	public final static int IOCTL_OPCODE_GET_LUN_IO_PROFILE = 125;
	public final static int IOCTL_OPCODE_SET_CLUSTER_KEY = 126;
	public final static int IOCTL_OPCODE_GET_CLUSTER_KEY = 127;
	public final static int IOCTL_OPCODE_GET_TGT_NODE_INFO = 128;
	public final static int IOCTL_OPCODE_GET_TGT_NODE_IDS = 129;
	public final static int IOCTL_OPCODE_GET_ADAPTER_IDS = 130;
	public final static int IOCTL_OPCODE_GET_FILE = 131;
	public final static int IOCTL_OPCODE_PUT_FILE = 132;
	public final static int IOCTL_OPCODE_DELETE_FILE = 133;
	public final static int IOCTL_OPCODE_UNPACK_FILE = 134;
	public final static int IOCTL_OPCODE_GET_FILE_LIST = 135;
	public final static int IOCTL_OPCODE_GET_LUN_CACHE_PARAMS = 136;
	public final static int IOCTL_OPCODE_GET_LUN_FLUSH_CACHE_STATUS = 137;
	public final static int IOCTL_OPCODE_MANAGE_LUN_CACHE_BLKS = 138;
	public final static int IOCTL_OPCODE_GET_STORAGE_ARRAY_INFO = 139;
	public final static int IOCTL_OPCODE_RESET_STORAGE_ARRAY = 140;
	public final static int IOCTL_OPCODE_RESET_ADAPTER = 141;
	public final static int IOCTL_OPCODE_GET_TARGET_LIST = 142;
	public final static int IOCTL_OPCODE_GET_INITIATOR_LIST = 143;
	public final static int IOCTL_OPCODE_GET_ADAPTER_STATUS = 144;
	public final static int IOCTL_OPCODE_GET_CACHE_POOL_PARAMS = 145;
	public final static int IOCTL_OPCODE_GET_CACHE_POOL_STATS = 146;
	public final static int IOCTL_OPCODE_SPLIT_MIRRORED_LUN = 147;
	public final static int IOCTL_OPCODE_SAVE_CAPTURE = 148;
	public final static int IOCTL_OPCODE_GET_DEVICE_LIST = 149;
	public final static int IOCTL_OPCODE_GET_LUN_CACHE_STATS = 150;
	public final static int IOCTL_OPCODE_SET_MFG_DATA = 151;
	public final static int IOCTL_OPCODE_GET_MFG_DATA = 152;
	public final static int IOCTL_OPCODE_REGISTER_HOST_INFO = 153;
	public final static int IOCTL_OPCODE_GET_HOST_INFO = 154;
	public final static int IOCTL_OPCODE_GET_LUN_LCKD_CACHE_BLKS = 155;
	public final static int IOCTL_OPCODE_CREATE_ISA_CLUSTER = 156;
	public final static int IOCTL_OPCODE_MANAGE_ISA_CLUSTER = 157;
	public final static int IOCTL_OPCODE_SET_MEMBER_CLUSTER_TYPE = 158;
	public final static int IOCTL_OPCODE_DESTROY_ISA_CLUSTER = 159;
	public final static int IOCTL_OPCODE_GET_SYSTEM_HEALTH = 160;
	public final static int IOCTL_OPCODE_GET_MIRROR_LUN_INFO = 161;
	public final static int IOCTL_OPCODE_GET_STORAGE_DRIVE_INFO = 162;
	public final static int IOCTL_OPCODE_MANAGE_STORAGE_DRIVES = 163;
	public final static int IOCTL_OPCODE_SAVE_LOGDUMP = 164;
	public final static int IOCTL_OPCODE_GET_LUN_PATH_INFO = 165;
	public final static int IOCTL_OPCODE_GET_LUN_IO_STATS = 166;
	public final static int IOCTL_OPCODE_GET_CLUSTER_MEMBER_IDS = 167;
	public final static int IOCTL_OPCODE_CT_PASSTHRU = 168;
	public final static int IOCTL_OPCODE_DISABLE_CLUSTER_CACHED_LUN = 169;
	public final static int IOCTL_OPCODE_CLUSTER_NODE_CLEAN_UP = 170;
	public final static int IOCTL_OPCODE_MANAGE_MIRROR_LUN = 171;
	public final static int IOCTL_OPCODE_GET_HOST_ENTITY_LIST = 172;
	public final static int IOCTL_OPCODE_GET_HOST_ENTITY_INFO = 173;
	public final static int IOCTL_OPCODE_MANAGE_HOST_ENTITY = 174;
	public final static int IOCTL_OPCODE_CONFIG_HOST_ENTITY = 175;
	public final static int IOCTL_OPCODE_MANAGE_INITIATOR = 176;
	public final static int IOCTL_OPCODE_MANAGE_LUNMASK = 177;
	public final static int IOCTL_OPCODE_RESTORE_CFG_FROM_IMPORT_GROUP = 178;
	public final static int IOCTL_OPCODE_GET_SMART_INFO = 179;
	public final static int IOCTL_OPCODE_GET_DRIVE_LOGS = 180;
	public final static int IOCTL_OPCODE_GET_SFP_DATA = 181;
	public final static int IOCTL_OPCODE_GET_NVDIMM_AND_SCAP_INFO = 182;
	public final static int IOCTL_OPCODE_GET_PERSISTENT_RESERVE_INFO = 183;
	public final static int IOCTL_OPCODE_CLEAR_LUN_PERSISTENT_RESERVE = 184;
	public final static int IOCTL_OPCODE_GET_FILE_INFO = 185;
	public final static int IOCTL_OPCODE_CMD_SAVE_FRU_FILE = 186;
	public final static int IOCTL_OPCODE_CMD_RESTORE_FRU_FILE = 187;
	public final static int IOCTL_OPCODE_CONTROL_BEACON_LED = 188;
	public final static int IOCTL_OPCODE_EXEC_NVDIMM_OP = 189;
	public final static int IOCTL_OPCODE_SET_DEVICE_PARAMS = 192;
	public final static int IOCTL_OPCODE_CREATE_CACHE_INFO_DUMP = 193;
	public final static int IOCTL_OPCODE_GET_CACHE_STATS_ITEM_INFO = 194;
	public final static int IOCTL_OPCODE_GET_CACHE_STATS_ITEM_DATA = 195;
	public final static int IOCTL_OPCODE_IOCTL_PASSTHRU = 196;
	public final static int IOCTL_OPCODE_GET_HOST_PCIE_STATS = 197;
	/**
	 * 255 is the largest opcode and the largest value an unsigned byte can hold. It stands well
	 * apart from the 1 to 197 range above.
	 */
	public final static int IOCTL_OPCODE_ABORT_IOCTL = 255;
	/**
	 * Byte lengths of fixed-size fields. World wide names are 8 bytes, MAC addresses 6, IPv4
	 * addresses 4 and IPv6 addresses 16, which are the sizes those identifiers have by definition.
	 */
	public final static int QISA_SIZE_WWNN = 8;
	public final static int QISA_SIZE_WWPN = 8;
	public final static int QISA_SIZE_SIGNATURE = 4;
	public final static int QISA_SIZE_PORT_NAME = 8;
	public final static int QISA_SIZE_NODE_NAME = 8;
	public final static int QISA_SIZE_CLUSTER_KEY = 16;
	/**
	 * 3 bytes, the same as QISA_SIZE_FC_PORT_ID further down, matching the 24-bit Fibre Channel
	 * port address.
	 */
	public final static int QISA_SIZE_PORT_ID = 3;
	public final static int QISA_SIZE_VENDOR_ID = 8;
	public final static int QISA_SIZE_PRODUCT_ID = 16;
	public final static int QISA_SIZE_PRODUCT_REV_LEVEL = 4;
	public final static int QISA_SIZE_PRODUCT_NAME = 256;
	public final static int QISA_SIZE_SYMBOLIC_NAME = 128;
	/**
	 * The numeric suffix on the variant names gives the size itself: SYMBOLIC_NAME64 is 64,
	 * VERSION_NUMBER8 is 8 and VERSION_NUMBER32 is 32.
	 */
	public final static int QISA_SIZE_SYMBOLIC_NAME64 = 64;
	public final static int QISA_SIZE_SERIAL_NUMBER = 32;
	public final static int QISA_SIZE_VERSION_NUMBER = 16;
	public final static int QISA_SIZE_VERSION_NUMBER8 = 8;
	public final static int QISA_SIZE_VERSION_NUMBER32 = 32;
	public final static int QISA_SIZE_FRU_SERIAL_NUMBER = 32;
	public final static int QISA_SIZE_DRIVE_SERIAL_NUMBER = 32;
	public final static int QISA_SIZE_IP_ADDR = 4;
	public final static int QISA_SIZE_IPV6_ADDR = 16;
	public final static int QISA_SIZE_MAC_ADDR = 6;
	public final static int QISA_SIZE_ISCSI_NAME = 256;
	/**
	 * 223 bytes is the iSCSI name limit set by the iSCSI standard. It fits inside the 256-byte
	 * QISA_SIZE_ISCSI_NAME with 33 bytes to spare.
	 */
	public final static int QISA_MAX_ISCSI_NAME = 223;
	public final static int QISA_SIZE_CHAP_SECRET = 100;
	public final static int QISA_SIZE_WWULN = 256;
	public final static int QISA_SIZE_LUN_ADDR = 8;
	public final static int QISA_SIZE_UNIQUE_IDENTIFIER = 256;
	public final static int QISA_SIZE_REGISTERED_CLIENT_NAME = 128;
	public final static int QISA_SIZE_DEVICE_ID_LIST_BUFFER = 1024;
	public final static int QISA_SIZE_FILE_NAME = 64;
	public final static int QISA_SIZE_FILE_DATA_CHUNK = 1024;
	/**
	 * The V2 chunk of 8192 bytes is exactly 8 times the 1024-byte chunk above.
	 */
	public final static int QISA_SIZE_FILE_DATA_CHUNK_V2 = 8192;
	public final static int QISA_SIZE_OS_SYSNAME = 128;
	public final static int QISA_SIZE_OS_NODENAME = 64;
	public final static int QISA_SIZE_OS_RELEASE = 64;
	public final static int QISA_SIZE_OS_VERSION = 64;
	public final static int QISA_SIZE_OS_MACHINE = 64;
	public final static int QISA_SIZE_OS_DOMNAME = 64;
	public final static int QISA_SIZE_OS_SYSINFO = 128;
	public final static int QISA_SIZE_OS_HOSTNAME = 64;
	public final static int QISA_SIZE_OS_DRIVER = 64;
	/**
	 * Disable and enable are 0 and 1, the same numbers as link down and link up below.
	 */
	public final static int QISA_DISABLE = 0;
	public final static int QISA_ENABLE = 1;
	public final static int QISA_LINK_DOWN = 0;
	public final static int QISA_LINK_UP = 1;
	/**
	 * Fibre Channel rates use the gigabit figure itself as the code, so 8 means 8 Gb, and 0 means
	 * auto.
	 */
	public final static int QISA_LINK_RATE_1_GB = 1;
	public final static int QISA_LINK_RATE_2_GB = 2;
	public final static int QISA_LINK_RATE_4_GB = 4;
	public final static int QISA_LINK_RATE_8_GB = 8;
	public final static int QISA_LINK_RATE_10_GB = 10;
	public final static int QISA_LINK_RATE_16_GB = 16;
	public final static int QISA_LINK_RATE_AUTO = 0;
	/**
	 * iSCSI rates are ordinals, not speeds: 3 means 1000 Mbps, not 3. Auto is 0, and
	 * QISA_UNKNOWN_LINK_RATE takes the next ordinal, 5.
	 */
	public final static int QISA_ISCSI_LINK_RATE_10_MBPS = 1;
	public final static int QISA_ISCSI_LINK_RATE_100_MBPS = 2;
	public final static int QISA_ISCSI_LINK_RATE_1000_MBPS = 3;
	public final static int QISA_ISCSI_LINK_RATE_10000_MBPS = 4;
	public final static int QISA_ISCSI_LINK_RATE_AUTO = 0;
	public final static int QISA_UNKNOWN_LINK_RATE = 5;
	/**
	 * Connection modes 0 and 1 use the same numbers as the loop-only and point-to-point-only
	 * options below. The options add 2 for auto.
	 */
	public final static int QISA_CONNECTION_MODE_LOOP = 0;
	public final static int QISA_CONNECTION_MODE_P2P = 1;
	public final static int QISA_FC_MODE_FCP = 0;
	public final static int QISA_CONNECT_OPT_LOOP_ONLY = 0;
	public final static int QISA_CONNECT_OPT_P2P_ONLY = 1;
	public final static int QISA_CONNECT_OPT_AUTO = 2;
	/**
	 * Cluster manage operations are plain codes 1 and 2. The cluster roles after them are single
	 * bits 1, 2, 4 and 8, so PRIMARY|SECONDARY gives 3.
	 */
	public final static int QISA_CLUSTER_MNG_OP_ADD_ISA = 1;
	public final static int QISA_CLUSTER_MNG_OP_REMOVE_ISA = 2;
	public final static int QISA_CONFIG_CLUSTER_PRIMARY = 1;
	public final static int QISA_CONFIG_CLUSTER_SECONDARY = 2;
	public final static int QISA_CONFIG_CLUSTER_MEMBER = 4;
	public final static int QISA_CONFIG_CLUSTER_AUTO = 8;
	public final static int QISA_SIZE_FC_PORT_ID = 3;
	/**
	 * 2 controllers with 4 ports each give at most 8 controller ports.
	 */
	public final static int QISA_MAX_CONTROLLERS = 2;
	public final static int QISA_MAX_PORTS_PER_CONTROLLER = 4;
	/**
	 * Controller states are single bits with 2 left unassigned. The LUN path group further down
	 * repeats 1, 4, 8 and 16 exactly and adds 0 for offline.
	 */
	public final static int QISA_CONTROLLER_ACTIVE = 1;
	public final static int QISA_CONTROLLER_OPTIMIZED = 4;
	public final static int QISA_CONTROLLER_CURRENT = 8;
	public final static int QISA_CONTROLLER_PASSIVE = 16;
	public final static int QISA_GET_PATH = 0;
	public final static int QISA_SET_PATH = 1;
	public final static int QISA_PASSIVE_PATHS_ONLY = 1;
	public final static int QISA_MAX_PATHS_PER_LUN = 16;
	public final static int QISA_MAX_VP_GROUPS = 1;
	public final static int QISA_BIST_BYTE_COUNT = 64;
	public final static int QISA_MAX_PEX_COUNT = 4;
	public final static int QISA_MAX_STORAGE_POOL_NAME = 32;
	/**
	 * Single bits 1, 2 and 4. A value of 6 carries both the overrun and underrun bits, and a test
	 * with & tells them apart.
	 */
	public final static int QISA_PIS_FLAGS_REBOOT_REQUIRED = 1;
	public final static int QISA_PIS_FLAGS_DATA_OVERRUN = 2;
	public final static int QISA_PIS_FLAGS_DATA_UNDERRUN = 4;
	public final static int QISA_SIZE_PASSWORD = 128;
	public final static int QISA_SIZE_REGISTERED_HANDLE = 16;
	/**
	 * First and last iteration markers are 0 and -1. The value -1 lies outside the non-negative
	 * range, so it cannot equal any count or index at or above 0.
	 */
	public final static int QISA_GET_FIRST_ITERATION = 0;
	public final static int QISA_LAST_ITERATION = (-1);
	/**
	 * Per-iteration caps range from 1 to 128. At 32 adapter IDs per iteration,
	 * QISA_MAX_ADAPTER_IDS of 256 takes 8 batches, and QISA_MAX_FILE_IDS of 64 at 4 per iteration
	 * takes 16.
	 */
	public final static int QISA_MAX_IDS_PER_ITERATION = 4;
	public final static int QISA_MAX_ADAPTER_IDS = 256;
	public final static int QISA_MAX_FILE_IDS = 64;
	public final static int QISA_MAX_ADAPTER_IDS_PER_ITERATION = 32;
	public final static int QISA_MAX_ARRAY_IDS_PER_ITERATION = 32;
	public final static int QISA_MAX_LUN_IDS_PER_ITERATION = 128;
	public final static int QISA_MAX_FC_IDS_PER_ITERATION = 32;
	public final static int QISA_MAX_ISCSI_IDS_PER_ITERATION = 4;
	public final static int QISA_MAX_FILE_IDS_PER_ITERATION = 4;
	public final static int QISA_MAX_DRIVE_IDS_PER_ITERATION = 1;
	public final static int QISA_MAX_LUN_RANGES_PER_ITERATION = 16;
	public final static int QISA_MAX_FILE_LIST_COUNT = 64;
	/**
	 * Capability flags are the consecutive bits 1 through 64. A value of 3 has both the
	 * write-through and write-back caching bits set.
	 */
	public final static int QISA_FW_CAP_CACHING_WRITE_THROUGH = 1;
	public final static int QISA_FW_CAP_CACHING_WRITE_BACK = 2;
	public final static int QISA_FW_CAP_SSD_DATA_LUN = 4;
	public final static int QISA_FW_CAP_NVDIMM_DATA_LUN = 8;
	public final static int QISA_FW_CAP_EXTERNAL_CACHE_DEVICE = 16;
	public final static int QISA_FW_CAP_EXTENDED_IO_SIZE = 32;
	public final static int QISA_FW_CAP_AUTO_CLUSTERING = 64;
	/**
	 * Offline is 0, so a bit test against it always gives 0. It can only be matched with ==, while
	 * online is 1.
	 */
	public final static int QISA_DEVSTATE_OFFLINE = 0;
	public final static int QISA_DEVICE_ONLINE = 1;
	/**
	 * These attribute bits skip 2, unlike the QISA_DEV_ATTR_ group further down, which gives 2 to
	 * cluster member.
	 */
	public final static int QISA_DEVATTR_TP_VIRT_TGT = 1;
	public final static int QISA_DEVATTR_INTERNAL_STORAGE = 4;
	public final static int QISA_DEVATTR_EXTERNAL_STORAGE = 8;
	public final static int QISA_DEVATTR_TARGET = 16;
	public final static int QISA_DEVATTR_INITIATOR = 32;
	public final static int QISA_DEVATTR_FC = 64;
	public final static int QISA_DEVATTR_ISCSI = 128;
	public final static int QISA_DEVATTR_FCOE = 256;
	/**
	 * OS types are ordinals 1 to 12, not bits. 3 means LINUX26, not WIN2K3|LINUX24, so the values
	 * are matched with ==.
	 */
	public final static int QISA_LUN_MAP_OS_TYPE_WIN2K3 = 1;
	public final static int QISA_LUN_MAP_OS_TYPE_LINUX24 = 2;
	public final static int QISA_LUN_MAP_OS_TYPE_LINUX26 = 3;
	public final static int QISA_LUN_MAP_OS_TYPE_HPUX = 4;
	public final static int QISA_LUN_MAP_OS_TYPE_AIX = 5;
	public final static int QISA_LUN_MAP_OS_TYPE_NETWARE = 6;
	public final static int QISA_LUN_MAP_OS_TYPE_SOLARIS = 7;
	public final static int QISA_LUN_MAP_OS_TYPE_MAC = 8;
	public final static int QISA_LUN_MAP_OS_TYPE_VMWARE = 9;
	public final static int QISA_LUN_MAP_OS_TYPE_OPENVMS = 10;
	public final static int QISA_LUN_MAP_OS_TYPE_OTHER = 11;
	public final static int QISA_LUN_MAP_OS_TYPE_WIN2K8 = 12;
	/**
	 * Thirty flags, one per bit from bit 0 (1) to bit 29 (536870912). Each is a distinct power of
	 * two, so all of them together fit in a signed 32-bit int without reaching the sign bit.
	 */
	public final static int QISA_TARGET_DEVICE_ONLINE = 1;
	public final static int QISA_TARGET_DEVICE_MAPPED = 2;
	public final static int QISA_TARGET_DEVICE_BRIDGE = 4;
	public final static int QISA_DEVICE_TYPE_INITIATOR = 8;
	public final static int QISA_DEVICE_TYPE_TARGET = 16;
	public final static int QISA_DEVICE_TYPE_UNKNOWN = 32;
	public final static int QISA_DEVICE_TYPE_FORCED = 64;
	public final static int QISA_DEVICE_REMOTE_MAPPED = 128;
	public final static int QISA_TARGET_DEVICE_TYPE_SEQUENTIAL = 256;
	public final static int QISA_DEVICE_SNS_DATA = 512;
	public final static int QISA_TARGET_DEVICE_TYPE_MP = 1024;
	public final static int QISA_TARGET_DEVICE_TYPE_VIRTUAL = 2048;
	public final static int QISA_TARGET_DEVICE_LUN_DISCOVERY_IN_PROGRESS = 4096;
	public final static int QISA_TARGET_DEVICE_LUN_DISCOVERY_COMPLETE = 8192;
	public final static int QISA_TARGET_DEVICE_LUN_MAPPING_DISABLED = 16384;
	public final static int QISA_MP_TARGET_DEVICE_LUN_DISCOVERY_IN_PROGRESS = 32768;
	public final static int QISA_DEVICE_SELF_DISCOVERED = 65536;
	public final static int QISA_DEVICE_PEER_DISCOVERED = 131072;
	public final static int QISA_DEVICE_TYPE_DUMMY_DM_INITIATOR = 262144;
	public final static int QISA_TARGET_LOAD_BALANCING_ENABLED = 524288;
	public final static int QISA_DEVICE_SAN_0VER_WAN_DISCOVERED = 1048576;
	public final static int QISA_DEVICE_BACKEND_INITIATOR = 2097152;
	public final static int QISA_DEVICE_BACKEND_TARGET = 4194304;
	public final static int QISA_DEVICE_HG_DISCOVERED_INITIATOR = 8388608;
	public final static int QISA_DEVICE_HG_DISCOVERED_TARGET = 16777216;
	public final static int QISA_TARGET_DEVICE_TYPE_RAID10 = 33554432;
	public final static int QISA_TARGET_DEVICE_TYPE_RAID5 = 67108864;
	public final static int QISA_TARGET_DEVICE_TYPE_SIMPLE = 134217728;
	public final static int QISA_DEVICE_TYPE_FCOE = 268435456;
	public final static int QISA_TARGET_DEVICE_SECURITY_LOCKED = 536870912;
	/**
	 * Attribute bits 1 to 32 with no gaps. 4 and 8 have the same internal and external storage
	 * names and values as the QISA_DEVATTR_ pair above.
	 */
	public final static int QISA_DEV_ATTR_TP_VIRT_TGT = 1;
	public final static int QISA_DEV_ATTR_CLUSTER_MEMBER = 2;
	public final static int QISA_DEV_ATTR_INTERNAL_STORAGE = 4;
	public final static int QISA_DEV_ATTR_EXTERNAL_STORAGE = 8;
	public final static int QISA_DEV_ATTR_PEER_ADAPTER = 16;
	public final static int QISA_DEV_ATTR_BBRAM_TARGET = 32;
	public final static int QISA_SIZE_LUN_INFO_SER_NUM = 8;
	public final static int QISA_SIZE_LUN_INFO_LUN_SER_NUM = 256;
	public final static int QISA_SIZE_LUN_INFO_PROD_REV = 4;
	/**
	 * LUN state flags are single bits from 1 up to 268435456 (bit 28). Some bits are left out of
	 * this group, such as 2 to 16 and 1048576.
	 */
	public final static int QISA_LUN_STATE_FLAG_ONLINE = 1;
	public final static int QISA_LUN_STATE_FLAG_MAPPING_DISABLED = 32;
	public final static int QISA_LUN_STATE_FLAG_STORAGE_CONTROLLER_LUN = 128;
	public final static int QISA_LUN_STATE_FLAG_LUN_MAPPED = 2048;
	public final static int QISA_LUN_STATE_FLAG_DATA_MGMT_LUN = 4096;
	public final static int QISA_LUN_STATE_FLAG_LOCAL_ISA_LUN = 16384;
	public final static int QISA_LUN_STATE_FLAG_REMOTE_ISA_LUN = 32768;
	public final static int QISA_LUN_STATE_FLAG_READ_ONLY = 65536;
	public final static int QISA_LUN_STATE_FLAG_DELETE_IN_PROGRESS = 131072;
	public final static int QISA_LUN_STATE_FLAG_TP_STORAGE_MEDIA_SSD = 262144;
	public final static int QISA_LUN_STATE_FLAG_CACHE_STORE = 524288;
	public final static int QISA_LUN_STATE_FLAG_CACHE_READY = 2097152;
	public final static int QISA_LUN_STATE_FLAG_MIRROR = 4194304;
	public final static int QISA_LUN_STATE_FLAG_META_LUN = 8388608;
	public final static int QISA_LUN_STATE_FLAG_TP_CONTROLLER_LUN = 16777216;
	public final static int QISA_LUN_STATE_FLAG_TP_BBRAM_EXTENTS = 33554432;
	public final static int QISA_LUN_STATE_FLAG_LOGICAL_CACHE_POOL_LUN = 67108864;
	public final static int QISA_LUN_STATE_FLAG_EXTERNAL_CACHE_STORE_LUN = 134217728;
	public final static int QISA_LUN_STATE_FLAG_NON_ROTATING_MEDIUM = 268435456;
	/**
	 * LUN parameter bits start at 4. Between 8192 and 65536 they skip 16384 and 32768.
	 */
	public final static int QISA_LUN_PARAM_MIRROR_SRC = 4;
	public final static int QISA_LUN_PARAM_MIRROR_DEST = 8;
	public final static int QISA_LUN_PARAM_SAN_LUN_IS_CACHED = 16;
	public final static int QISA_LUN_PARAM_CLUSTER_CACHED = 32;
	public final static int QISA_LUN_PARAM_CACHE_WRITEBACK = 64;
	public final static int QISA_LUN_PARAM_CACHE_DISABLED = 128;
	public final static int QISA_LUN_PARAM_CACHE_SYNC = 256;
	public final static int QISA_LUN_PARAM_SEQ_READ_DETECT = 512;
	public final static int QISA_LUN_PARAM_SEQ_WRITE_DETECT = 1024;
	public final static int QISA_LUN_PARAM_LUN_DIRTY_CACHE_PURGE = 2048;
	public final static int QISA_LUN_PARAM_CACHING_ENABLED = 4096;
	public final static int QISA_LUN_PARAM_SAN_LUN_IS_MIRROR_CACHED = 8192;
	public final static int QISA_LUN_PARAM_LUN_DIRTY_CACHE_PURGE_ACTIVE = 65536;
	public final static int QISA_LUN_PARAM_LUN_DIRTY_CACHE_PURGE_DONE = 131072;
	/**
	 * Device type codes follow the SCSI peripheral device type numbering: 0 to 9 in a row, then 12
	 * and 13, with 10 and 11 absent.
	 */
	public final static int QISA_LUN_DEV_TYPE_DIRECT_ACCESS = 0;
	public final static int QISA_LUN_DEV_TYPE_SEQUENTIAL_ACCESS = 1;
	public final static int QISA_LUN_DEV_TYPE_PRINTER = 2;
	public final static int QISA_LUN_DEV_TYPE_PROCESSOR = 3;
	public final static int QISA_LUN_DEV_TYPE_WORM = 4;
	public final static int QISA_LUN_DEV_TYPE_DVD = 5;
	public final static int QISA_LUN_DEV_TYPE_SCANNER = 6;
	public final static int QISA_LUN_DEV_TYPE_OPTICAL = 7;
	public final static int QISA_LUN_DEV_TYPE_MEDIUM_CHANGER = 8;
	public final static int QISA_LUN_DEV_TYPE_COMMUNICATION = 9;
	public final static int QISA_LUN_DEV_TYPE_CONTROLLER = 12;
	public final static int QISA_LUN_DEV_TYPE_ENCLOSURE = 13;
	/**
	 * Persistent reservation type codes 0 to 8 follow the SCSI numbering, with 2 and 4 in the
	 * obsolete slots.
	 */
	public final static int QISA_PR_TYPE_NONE = 0;
	public final static int QISA_PR_TYPE_WRITE_EXCLUSIVE = 1;
	public final static int QISA_PR_TYPE_OBSELETE_1 = 2;
	public final static int QISA_PR_TYPE_EXCLUSIVE_ACCESS = 3;
	public final static int QISA_PR_TYPE_OBSELETE_2 = 4;
	public final static int QISA_PR_TYPE_WR_EXCL_REG_ONLY = 5;
	public final static int QISA_PR_TYPE_EXCL_ACC_REG_ONLY = 6;
	public final static int QISA_PR_TYPE_WR_EXCL_ALL_REG = 7;
	public final static int QISA_PR_TYPE_EXCL_ACC_ALL_REG = 8;
	/**
	 * SFP states are ordinals 0 to 6. 4 and 5 are the mismatch variants of the 4G and 8G states,
	 * which are 2 and 3.
	 */
	public final static int QISA_SFP_STATE_UNKNOWN = 0;
	public final static int QISA_SFP_STATE_NOT_PRESENT = 1;
	public final static int QISA_SFP_STATE_4G = 2;
	public final static int QISA_SFP_STATE_8G = 3;
	public final static int QISA_SFP_STATE_4G_MISMATCH = 4;
	public final static int QISA_SFP_STATE_8G_MISMATCH = 5;
	public final static int QISA_SFP_STATE_10G = 6;
	/**
	 * SFP status 0 means no error, and 1 to 6 are distinct failure codes compared by value.
	 */
	public final static int QISA_SFP_STATUS_NO_ERR = 0;
	public final static int QISA_SFP_STATUS_DRIVER_NOT_READY = 1;
	public final static int QISA_SFP_STATUS_DRIVER_NO_RESOURCE = 2;
	public final static int QISA_SFP_STATUS_TRANSFER_DATA_ERR = 3;
	public final static int QISA_SFP_STATUS_FW_NO_RESOURCE = 4;
	public final static int QISA_SFP_STATUS_READ_TIMEOUT = 5;
	public final static int QISA_SFP_STATUS_SFP_NOT_PRESENT = 6;
	/**
	 * LUN create operations are ordinals 1 to 5. The create flag that follows has the separate
	 * value 1 and belongs to a different field.
	 */
	public final static int QISA_LUN_CREATE_OP_LOCAL_SSD_LUN = 1;
	public final static int QISA_LUN_CREATE_OP_MIRROR_LUN_SSD_2_SSD = 2;
	public final static int QISA_LUN_CREATE_OP_MIRROR_LUN_SSD_2_SAN = 3;
	public final static int QISA_LUN_CREATE_OP_LOCAL_NVDIMM_LUN = 4;
	public final static int QISA_LUN_CREATE_OP_MIRROR_LUN_NVDIMM_LUN = 5;
	public final static int QISA_LUN_CREATE_FLAG_DISABLE_MIRROR_PAIR_RESYNC = 1;
	/**
	 * Cache parameter bits run from 1 to 512, with 2, 16 and 128 as reserved slots among the named
	 * bits.
	 */
	public final static int QISA_CACHE_PARAM_READ_CACHE_ON = 1;
	public final static int QISA_CACHE_PARAM_RESERVED_1 = 2;
	public final static int QISA_CACHE_PARAM_WRITE_CACHE_ON = 4;
	public final static int QISA_CACHE_PARAM_WRITE_CACHE_WB = 8;
	public final static int QISA_CACHE_PARAM_RESERVED_2 = 16;
	public final static int QISA_CACHE_PARAM_MIRROR_CACHE = 32;
	public final static int QISA_CACHE_PARAM_STORAGE_WRITE_CACHE_OFF = 64;
	public final static int QISA_CACHE_PARAM_RESERVED_3 = 128;
	public final static int QISA_CACHE_PARAM_CACHE_FLUSH_ACTIVE = 256;
	public final static int QISA_CACHE_PARAM_CACHE_PURGE_ACTIVE = 512;
	/**
	 * Cache profiles are single bits from 1 to 32.
	 */
	public final static int QISA_CACHE_PROFILE_DEFAULT = 1;
	public final static int QISA_CACHE_PROFILE_ERP = 2;
	public final static int QISA_CACHE_PROFILE_WAREHOUSING = 4;
	public final static int QISA_CACHE_PROFILE_EXCHANGE = 8;
	public final static int QISA_CACHE_PROFILE_MEDIA_SERVER = 16;
	public final static int QISA_CACHE_PROFILE_VEND0R_SPECIFIC = 32;
	/**
	 * 0 and 1 mark not configured and configured, while the failure and state bits run from 16 up
	 * to 16384.
	 */
	public final static int QISA_WBC_MIRROR_IS_NOT_CONFIGURED = 0;
	public final static int QISA_WBC_MIRROR_IS_CONFIGURED = 1;
	public final static int QISA_WBC_MIRROR_SOFT_FAILURE = 16;
	public final static int QISA_WBC_MIRROR_STATE_IN_SYNC = 256;
	public final static int QISA_WBC_MIRROR_STATE_IN_TRANSITION = 512;
	public final static int QISA_WBC_MIRROR_STATE_FAILOVER = 1024;
	public final static int QISA_WBC_MIRROR_STATE_FAILOVER_DONE = 2048;
	public final static int QISA_WBC_MIRROR_STATE_WAIT_FOR_REBIND = 4096;
	public final static int QISA_WBC_MIRROR_STATE_RESYNC_ONBOOTUP = 8192;
	public final static int QISA_WBC_MIRROR_STATE_PEER_RESETFACT = 16384;
	/**
	 * These resync and peer codes use the small values 1, 2, 16 and 32, which coincide numerically
	 * with values in the mirror group just above.
	 */
	public final static int QISA_WBC_MIRROR_STATE_RESYNC_IN_PROGRESS = 1;
	public final static int QISA_WBC_MIRROR_STATE_RESYNC_DONE = 2;
	public final static int QISA_WBC_GET_PEER_MIRROR_STATE_IN_PROGRESS = 16;
	public final static int QISA_WBC_GET_PEER_MIRROR_STATE_DONE = 32;
	public final static int QISA_DISABLE_WRITE_BACK_CACHE = 1;
	/**
	 * Reset flags are bits 1, 2, 4 and 8. For example, factory reset together with erasing drives
	 * is 1|4 = 5.
	 */
	public final static int QISA_RST_ADPT_FLAGS_RESET_FACTORY = 1;
	public final static int QISA_RST_ADPT_FLAGS_RESET_LUN_MAP = 2;
	public final static int QISA_RST_ADPT_FLAGS_ERASE_DRIVES = 4;
	public final static int QISA_RST_ADPT_FLAGS_SECURITY_UNLOCK = 8;
	public final static int QISA_IOCTL_GET_CACHE_STATS_FLAGS_CLEAR = 1;
	/**
	 * Host cluster types are ordinals 0 to 4, with 0 meaning none.
	 */
	public final static int QISA_HOST_CLSTR_TYPE_NONE = 0;
	public final static int QISA_HOST_CLSTR_TYPE_MSCS = 1;
	public final static int QISA_HOST_CLSTR_TYPE_VMWARE = 2;
	public final static int QISA_HOST_CLSTR_TYPE_ORACLE_RAC = 3;
	public final static int QISA_HOST_CLSTR_TYPE_LINUX = 4;
	public final static int QISA_SYS_HTH_EF_L2_TAG_PARITY_ERROR = 3;
	public final static int QISA_SYS_HTH_EF_SNOOP_FILTER_PARITY_ERROR = 0;
	/**
	 * Drive state 0 is offline and can only be matched with ==. The other states are bits from 1
	 * to 32.
	 */
	public final static int QISA_DRIVE_INFO_STATE_OFFLINE = 0;
	public final static int QISA_DRIVE_INFO_STATE_ONLINE = 1;
	public final static int QISA_DRIVE_INFO_STATE_PCIE_SSD = 2;
	public final static int QISA_DRIVE_INFO_STATE_SECURITY_LOCKED = 4;
	public final static int QISA_DRIVE_INFO_STATE_CONFLICT_PSST_AND_DRIVE_IDENT = 8;
	public final static int QISA_DRIVE_INFO_STATE_EXTERNAL_SAN_SSD = 16;
	public final static int QISA_DRIVE_INFO_STATE_HOST_SSD = 32;
	/**
	 * Drive management operations are ordinals 1 to 3. QL_MAX_STORAGE_POOL_NAME equals
	 * QISA_MAX_STORAGE_POOL_NAME at 32.
	 */
	public final static int QL_MANAGE_ADD_DRIVE = 1;
	public final static int QL_MANAGE_REMOVE_DRIVE = 2;
	public final static int QL_MANAGE_REPLACE_DRIVE = 3;
	public final static int QL_MAX_STORAGE_POOL_NAME = 32;
	public final static int QL_SCRUB_DRIVE_ON_REMOVE = 1;
	/**
	 * Path states repeat the controller state values: 0, then the bits 1, 4, 8 and 16.
	 */
	public final static int QISA_LUN_PATH_OFFLINE = 0;
	public final static int QISA_LUN_PATH_ACTIVE = 1;
	public final static int QISA_LUN_PATH_OPTIMIZED = 4;
	public final static int QISA_LUN_PATH_CURRENT = 8;
	public final static int QISA_LUN_PATH_PASSIVE = 16;
	public final static int QISA_LUN_VPG_CONFIGURED = 1;
	public final static int QISA_LUN_VPG_ONLINE = 2;
	public final static int QISA_PATH_STATE_REDISCOVERY_INPROGRESS = 4;
	/**
	 * Bits 1, 2 and 4. Stop together with clear, for example, is 6.
	 */
	public final static int QISA_IOCTL_GET_LUN_IO_STATS_FLAGS_START = 1;
	public final static int QISA_IOCTL_GET_LUN_IO_STATS_FLAGS_STOP = 2;
	public final static int QISA_IOCTL_GET_LUN_IO_STATS_FLAGS_CLEAR = 4;
	/**
	 * Mirror LUN operations: 0 reserved, 1 add, 2 remove.
	 */
	public final static int QISA_MANAGE_MIRROR_LUN_OP_RESERVED = 0;
	public final static int QISA_MANAGE_MIRROR_LUN_OP_ADD = 1;
	public final static int QISA_MANAGE_MIRROR_LUN_OP_REMOVE = 2;
	public final static int QL_IMPORT_GROUP_TYPE_DRIVE = 1;
	public final static int QL_IMPORT_GROUP_TYPE_FILE = 2;
	/**
	 * 30 SMART attributes of 8 raw bytes each come to 240 bytes.
	 */
	public final static int QISA_MAX_SMART_ATTRIBUTES = 30;
	public final static int QISA_SIZE_SMART_ATTR_RAW = 8;
	public final static int QISA_FC_BEACON_OFF = 0;
	public final static int QISA_FC_BEACON_ON = 1;
	/**
	 * Supercap health is an ordinal from 0 to 3, with GOOD at 3.
	 */
	public final static int QISA_SCAP_HEALTH_OVERCHARGE = 0;
	public final static int QISA_SCAP_HEALTH_END_OF_LIFE = 1;
	public final static int QISA_SCAP_HEALTH_WEAK = 2;
	public final static int QISA_SCAP_HEALTH_GOOD = 3;
	/**
	 * States 0 to 4 are ordinals, while INITIALIZED is 128. That bit lies above the 0 to 4 range,
	 * so it equals none of the ordinal values.
	 */
	public final static int QISA_SCAP_STATE_IDLE = 0;
	public final static int QISA_SCAP_STATE_CHARGING = 1;
	public final static int QISA_SCAP_STATE_DISCHARGING = 2;
	public final static int QISA_SCAP_STATE_SELF_TEST = 3;
	public final static int QISA_SCAP_STATE_CHARGE_FULL = 4;
	public final static int QISA_SCAP_STATE_INITIALIZED = 128;
	/**
	 * Supercap warning bits run from 1 to 16.
	 */
	public final static int QISA_SCAP_WARNING_UNDER_CAPACITANCE = 1;
	public final static int QISA_SCAP_WARNING_OVER_ESR = 2;
	public final static int QISA_SCAP_WARNING_OVER_CURRENT_CHARGING = 4;
	public final static int QISA_SCAP_WARNING_OVER_CURRENT_DISCHARGING = 8;
	public final static int QISA_SCAP_WARNING_SUPERCAP_FAULT = 16;
	public final static int QISA_SCAP_PWR_STATE_GOOD = 1;
	public final static int QISA_SCAP_PWR_STATE_CONV_POWER_GOOD = 2;
	/**
	 * NVDIMM status bits run from 1 to 16. The flash and restore error bits that follow reuse 1, 2
	 * and 4 for a separate set of codes.
	 */
	public final static int QISA_NVDIMM_NOT_ARMED = 1;
	public final static int QISA_NVDIMM_ARMED = 2;
	public final static int QISA_NVDIMM_FW_UPDATE_IN_PROGRESS = 4;
	public final static int QISA_SUPERCAP_FW_UPDATE_IN_PROGRESS = 8;
	public final static int QISA_NVDIMM_FW_PANIC_DETECTED = 16;
	public final static int QISA_NVDIMM_FREE_FLASH_BLOCK_WARN = 1;
	public final static int QISA_NVDIMM_FREE_FLASH_BLOCK_FAIL = 2;
	public final static int QISA_NVDIMM_RESTORE_FAILED = 4;
	/**
	 * 248 items with names of up to 33 bytes give 248 × 33 = 8184, the value of
	 * QISA_CACHE_STATS_ITEM_NAME_BUFF_SIZE.
	 */
	public final static int QISA_CACHE_STATS_DEF_VERSION = 1;
	public final static int QISA_CACHE_STATS_ITEM_NAME_MAX_SIZE = 33;
	public final static int QISA_CACHE_STATS_MAX_ITEMS = 248;
	public final static int QISA_CACHE_STATS_ITEM_NAME_BUFF_SIZE = 8184;
	/**
	 * The driver version size of 40 bytes is larger than the 16-byte QISA_SIZE_VERSION_NUMBER
	 * above.
	 */
	public final static int QISA_SIZE_DRIVER_VERSION_NUMBER = 40;
	public final static int QISA_SIZE_USER_NAME = 128;
	public final static int QISA_SIZE_KEY = 1024;
	/**
	 * Program number and version passed by the first two constructors to the base class. The
	 * remote end has to serve this program at version 1 for any method here to reach it.
	 */
	public final static int QLISAAGENTRPCSERVER = 351523;
	public final static int QLISAAGENTRPCSERVERVERS = 1;
	/**
	 * Procedure numbers handed to Call, one per method, each named like its method without the _1
	 * suffix. The hundreds digit groups them: 1 to 7, 101 to 112, 201 to 230, 301 to 332, then 401
	 * and 402.
	 */
	public final static int qisaGetAgentVersionInfo = 1;
	public final static int qisaGetDriverVersionInfo = 2;
	public final static int qisaSetPassword = 3;
	public final static int qisaConfigureSecurity = 4;
	public final static int qisaVerifyPassword = 5;
	public final static int qisaRegisterManagementClient = 6;
	public final static int qisaUnRegisterManagementClient = 7;
	/**
	 * The 100 series covers the GetNext list calls and both file-operation groups.
	 */
	public final static int qisaGetNextAdapterId = 101;
	public final static int qisaGetNextDeviceId = 102;
	public final static int qisaGetNextLunIdForOneTarget = 103;
	public final static int qisaGetNextDriveId = 104;
	public final static int qisaFilePut = 106;
	public final static int qisaFileGet = 107;
	public final static int qisaFileUnpack = 108;
	public final static int qisaFileDelete = 109;
	public final static int qisaGetNextClusterMemId = 110;
	public final static int qisaFilePutV2 = 111;
	public final static int qisaFileGetV2 = 112;
	/**
	 * The 200 series covers the query calls from 201 to 230, with no 202.
	 */
	public final static int qisaGetAdapterConfig = 201;
	public final static int qisaGetAdapterStatus = 203;
	public final static int qisaGetInitiatorInfo = 204;
	public final static int qisaGetTargetInfo = 205;
	public final static int qisaGetLunInfo = 206;
	public final static int qisaGetSsdLunInfo = 207;
	public final static int qisaGetFcInterfaceParams = 208;
	public final static int qisaGetSfpInfo = 209;
	public final static int qisaGetMemoryInfo = 210;
	public final static int qisaGetStoragePoolInfo = 211;
	public final static int qisaGetCachePoolStats = 212;
	public final static int qisaGetHostInfo = 213;
	public final static int qisaGetLockedCacheBlocksForOneLun = 214;
	public final static int qisaGetLunCacheInfo = 215;
	public final static int qisaGetCacheStatisticsForOneLun = 216;
	public final static int qisaGetDriveInfo = 217;
	public final static int qisaGetLunPathInfo = 218;
	public final static int qisaLunIoStats = 219;
	public final static int qisaGetSmartDriveInfo = 220;
	public final static int qisaGetSfpData = 221;
	public final static int qisaGetHealthInfo = 222;
	public final static int qisaGetFileInfo = 223;
	public final static int qisaGetFileList = 224;
	public final static int qisaGetPersistentReserveInfo = 225;
	public final static int qisaGetDeviceInfo = 226;
	public final static int qisgetnvdimminfo = 227;
	public final static int qisGetCacheStatsItemInfo = 228;
	public final static int qisGetCacheStatsItemData = 229;
	public final static int qisaGetHostPCIeStats = 230;
	/**
	 * The 300 series runs from 301 to 332, with no 302. Every method in it returns
	 * qisa_status_t_ptr.
	 */
	public final static int qisaSetAdapterConfig = 301;
	public final static int qisaAddModifyInitiator = 303;
	public final static int qisaRemoveInitiator = 304;
	public final static int qisaSetFcInterfaceParams = 305;
	public final static int qisaEnablePort = 306;
	public final static int qisaReboot = 307;
	public final static int qisaResetFactory = 308;
	public final static int qisaSetStoragePool = 309;
	public final static int qisaClearCachePoolStats = 310;
	public final static int qisaCacheSanLun = 311;
	public final static int qisaFlushLunCache = 312;
	public final static int qisaRemoveLun = 313;
	public final static int qisaManageLunCache = 314;
	public final static int qisaSaveCaptureFile = 315;
	public final static int qisaCreateCluster = 316;
	public final static int qisaDestroyCluster = 317;
	public final static int qisaManageCluster = 318;
	public final static int qisaSaveLogFile = 319;
	public final static int qisaClusterNodeCleanUp = 320;
	public final static int qisaDisableClusterCachedLun = 321;
	public final static int qisaManageMirrorLun = 322;
	public final static int qisaGetDriveLogs = 323;
	public final static int qisaRestoreCfgFromDrive = 324;
	public final static int qisaControlBeaconLed = 325;
	public final static int qisamanagestoragedrive = 326;
	public final static int qisaSaveFruFile = 327;
	public final static int qisaRestoreFruFile = 328;
	public final static int qisaClearPersistentReserve = 329;
	public final static int qisaSetDeviceInfo = 330;
	public final static int qisaExecuteNvdimm = 331;
	public final static int qisaCreateCacheInfoDump = 332;
	/**
	 * The 400 series holds only the two LUN calls, which return their own _ptr types.
	 */
	public final static int qisaCreateLun = 401;
	public final static int qisaModifyLun = 402;
}
