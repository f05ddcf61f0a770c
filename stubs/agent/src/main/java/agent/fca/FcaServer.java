/*
 * Stand-in for the host agent's cache-adapter program (QLISAAGENTRPCSERVER, 351523 version 1),
 * written from the console's client stub (rpc/fca/Qisarpc) and its callers; it answers from the
 * simulated adapters in CacheAdapter, using the project's own XDR classes.
 */
package agent.fca;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;
import JRPC.XDRint;

import com.rennemex.qms.hba.rpc.fca.*;

/**
 * Serves program 351523 version 1. Every procedure of Qisarpc is known by its argument and
 * result types (taken from the stub's methods); the result echoes the request header and
 * carries a QISA_RETURN status, as the console reads it. The procedures the console reaches
 * answer from and change the model; the others answer "not available on this device" (1003).
 * <p>
 * "Get next" procedures return their list in one reply and end the iteration with context -1.
 */
public class FcaServer extends JRPCServer {
    static final int SUCCESS = 0;
    static final int RESTART_NEEDED = 1;
    static final int LUN_NOT_FOUND = 0x74;
    static final int TARGET_NOT_FOUND = 0x76;
    static final int PORT_NOT_FOUND = 0x79;
    static final int INVALID_PARAMETER = 0x80;
    static final int ADAPTER_ID_NOT_FOUND = 0x87;
    static final int DRIVE_NOT_FOUND = 0xad;
    static final int NOT_AVAILABLE = 1003;
    static final int NO_DEVICE = 1004;
    static final int ACCESS_DENIED = 1012;
    static final int END_OF_LIST = 1016;

    /** The SSDs' product ID. */
    static final String SSD_PRODUCT = "MSSD 200GB";

    /** Iteration context that ends a "get next" loop. */
    static final int LAST = Qisarpc.QISA_LAST_ITERATION;

    private static final Map<Integer, Method> PROCS = new HashMap<>();

    static {
        for (Method m : Qisarpc.class.getMethods()) {
            String name = m.getName();
            if (!name.endsWith("_1") || m.getParameterCount() != 1)
                continue;
            try {
                Field number = Qisarpc.class.getField(name.substring(0, name.length() - 2));
                PROCS.put(number.getInt(null), m);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // not a procedure
            }
        }
    }

    /** The adapters by device instance. */
    private final CacheAdapter[] adapters;
    /** The adapter the call in hand is routed to. */
    private CacheAdapter fca;

    public FcaServer(CacheAdapter... adapters) {
        super(Qisarpc.QLISAAGENTRPCSERVER, Qisarpc.QLISAAGENTRPCSERVERVERS, true);
        this.adapters = adapters;
        this.fca = adapters[0];
    }

    @Override
    public boolean DoCall(int proc, XDRStream in, XDRStream out) {
        if (proc == 0)
            return true;
        Method m = PROCS.get(proc);
        if (m == null)
            return false;
        try {
            Class<?> argType = m.getParameterTypes()[0];
            XDRType arg = argType == int.class ? new XDRint() : (XDRType) argType.newInstance();
            arg.xdr_decode(in);
            XDRType result = (XDRType) m.getReturnType().newInstance();
            Field valueField = result.getClass().getField("value");
            Object value = valueField.getType().newInstance();
            valueField.set(result, value);
            copyHeader(arg, value);
            int status;
            synchronized (adapters) {
                status = route(arg) ? answer(proc, arg, value) : routeStatus(arg);
            }
            statusOf(value).eStatus.value = status;
            fill(result);
            if (!encodeIdList(value, out))
                result.xdr_encode(out);
            return true;
        } catch (RPCError | ReflectiveOperationException e) {
            return false;
        }
    }

    /**
     * The adapter, device and drive ID lists' own encoders put fresh empty IDs on the wire (they
     * serve the console's requests, which carry none); the agent's reply must carry the IDs, so
     * these three are written here in the same layout: presence flag, header, status, count,
     * the fixed ID slots, then the reserved areas.
     *
     * @return false when value is not one of them
     */
    static boolean encodeIdList(Object value, XDRStream out) {
        XDRType[] ids;
        int count;
        char[] reservedChars;
        int[] reservedInts;
        qisa_header_t hdr;
        qisa_status_t status;
        if (value instanceof qisa_adapter_id_list_t) {
            qisa_adapter_id_list_t v = (qisa_adapter_id_list_t) value;
            ids = v.adapterIdList;
            count = v.nAdapterIds;
            reservedChars = v.acReserved;
            reservedInts = v.uiReserved;
            hdr = v.hdr;
            status = v.status;
        } else if (value instanceof qisa_device_id_list_t) {
            qisa_device_id_list_t v = (qisa_device_id_list_t) value;
            ids = v.deviceIdList;
            count = v.nDevIds;
            reservedChars = v.acReserved;
            reservedInts = v.uiReserved;
            hdr = v.hdr;
            status = v.status;
        } else if (value instanceof qisa_drive_id_list_t) {
            qisa_drive_id_list_t v = (qisa_drive_id_list_t) value;
            ids = v.driveIdList;
            count = v.nDriveIds;
            reservedChars = v.acReserved;
            reservedInts = v.uiReserved;
            hdr = v.hdr;
            status = v.status;
        } else {
            return false;
        }
        out.xdr_encode_boolean(true);
        hdr.xdr_encode(out);
        status.xdr_encode(out);
        out.xdr_encode_int(count);
        for (XDRType id : ids)
            id.xdr_encode(out);
        for (int i = 0; i < 128; i++)
            out.xdr_encode_char(reservedChars[i]);
        for (int i = 0; i < 8; i++)
            out.xdr_encode_int(reservedInts[i]);
        for (int i = 0; i < 4; i++)
            out.xdr_encode_BigInteger(BigInteger.ZERO);
        return true;
    }

    // ---- routing and the header ----

    private static qisa_header_t header(Object o) {
        if (o instanceof qisa_header_t)
            return (qisa_header_t) o;
        try {
            return (qisa_header_t) o.getClass().getField("hdr").get(o);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static qisa_status_t statusOf(Object value) throws ReflectiveOperationException {
        if (value instanceof qisa_status_t)
            return (qisa_status_t) value;
        return (qisa_status_t) value.getClass().getField("status").get(value);
    }

    private static void copyHeader(XDRType arg, Object value) throws ReflectiveOperationException {
        qisa_header_t h = header(arg);
        if (h != null && !(value instanceof qisa_status_t) && header(value) != null)
            value.getClass().getField("hdr").set(value, h);
    }

    /**
     * Picks the adapter at the header's device instance (the first without a header); a given
     * adapter ID must be that adapter's.
     */
    private boolean route(XDRType arg) {
        qisa_header_t h = header(arg);
        fca = adapters[0];
        if (h == null)
            return true;
        if (h.iHbaDeviceInstance < 0 || h.iHbaDeviceInstance >= adapters.length)
            return false;
        fca = adapters[h.iHbaDeviceInstance];
        return h.adapter_id64 == null || h.adapter_id64.signum() == 0 || h.adapter_id64.equals(fca.adapterId);
    }

    private int routeStatus(XDRType arg) {
        int instance = header(arg).iHbaDeviceInstance;
        return instance < 0 || instance >= adapters.length ? NO_DEVICE : ADAPTER_ID_NOT_FOUND;
    }

    /** Creates the XDRType objects and array slots that are still null, so the reply encodes. */
    static void fill(Object o) throws ReflectiveOperationException {
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            Class<?> t = f.getType();
            Object v = f.get(o);
            if (XDRType.class.isAssignableFrom(t)) {
                if (v == null && !f.getName().equals("value") && !f.getName().equals("next")) {
                    v = t.newInstance();
                    f.set(o, v);
                }
                if (v != null)
                    fill(v);
            } else if (t.isArray() && v != null && XDRType.class.isAssignableFrom(t.getComponentType())) {
                for (int i = 0; i < Array.getLength(v); i++) {
                    if (Array.get(v, i) == null)
                        Array.set(v, i, t.getComponentType().newInstance());
                    fill(Array.get(v, i));
                }
            }
        }
    }

    // ---- the procedures ----

    private int answer(int proc, XDRType arg, Object value) {
        switch (proc) {
        case Qisarpc.qisaGetAgentVersionInfo: {
            qisa_agent_version_info_t r = (qisa_agent_version_info_t) value;
            if (!isInstance(((XDRint) arg).value))
                return NO_DEVICE;
            r.nQisaBranch = 1;
            r.nQisaInterface = 3;
            r.nBuild = 42;
            return SUCCESS;
        }
        case Qisarpc.qisaGetDriverVersionInfo:
            return isInstance(((XDRint) arg).value) ? SUCCESS : NO_DEVICE;
        case Qisarpc.qisaVerifyPassword:
            return fca.password.equals(text(((qisa_security_update_t) arg).acOldPassword)) ? SUCCESS : ACCESS_DENIED;
        case Qisarpc.qisaSetPassword: {
            qisa_security_update_t q = (qisa_security_update_t) arg;
            if (!fca.password.equals(text(q.acOldPassword)))
                return ACCESS_DENIED;
            if (!text(q.acNewPassword).equals(text(q.acVerifyPassword)))
                return INVALID_PARAMETER;
            fca.password = text(q.acNewPassword);
            return SUCCESS;
        }
        case Qisarpc.qisaRegisterManagementClient:
        case Qisarpc.qisaUnRegisterManagementClient: {
            qisa_register_client_status_t r = (qisa_register_client_status_t) value;
            set(r.cRegisteredHandle, "client-1");
            r.iHandleLength = 8;
            return SUCCESS;
        }
        case Qisarpc.qisaGetNextAdapterId:
            return adapterIds((qisa_adapter_id_list_t) value);
        case Qisarpc.qisaGetNextDeviceId:
            return deviceIds((qisa_device_id_list_t) arg, (qisa_device_id_list_t) value);
        case Qisarpc.qisaGetNextLunIdForOneTarget:
            return lunIds((qisa_lun_id_list_for_one_target_t) arg, (qisa_lun_id_list_for_one_target_t) value);
        case Qisarpc.qisaGetNextDriveId:
            return driveIds((qisa_drive_id_list_t) arg, (qisa_drive_id_list_t) value);
        case Qisarpc.qisaGetNextClusterMemId: {
            qisa_cluster_mem_id_list_rsp_t r = ((qisa_cluster_mem_id_list_t) value).cluster_mem_id_list_rsp;
            r.MemberIdCount = fca.clusterMembers.size();
            r.ClusterSequenceNumber = BigInteger.valueOf(fca.clusterSequence);
            for (int i = 0; i < fca.clusterMembers.size(); i++)
                r.aMemberId[i] = fca.clusterMembers.get(i);
            ((qisa_cluster_mem_id_list_t) value).status.iterationContext1 = LAST;
            return SUCCESS;
        }
        case Qisarpc.qisaFilePut:
            return filePut(((qisa_file_operation_t) arg).file_req_hdr, ((qisa_file_operation_t) arg).fileData,
                    (qisa_file_operation_t) value);
        case Qisarpc.qisaFilePutV2:
            return filePut(((qisa_file_operation_v2_t) arg).file_req_hdr, ((qisa_file_operation_v2_t) arg).fileData,
                    (qisa_file_operation_v2_t) value);
        case Qisarpc.qisaFileGet: {
            qisa_file_operation_t r = (qisa_file_operation_t) value;
            return fileGet(((qisa_file_operation_t) arg).file_req_hdr, r.file_req_hdr, r.fileData, r.status);
        }
        case Qisarpc.qisaFileGetV2: {
            qisa_file_operation_v2_t r = (qisa_file_operation_v2_t) value;
            return fileGet(((qisa_file_operation_v2_t) arg).file_req_hdr, r.file_req_hdr, r.fileData, r.status);
        }
        case Qisarpc.qisaFileUnpack:
            return fileUnpack(((qisa_file_operation_t) arg).file_req_hdr, (qisa_file_operation_t) value);
        case Qisarpc.qisaFileDelete: {
            qisa_file_operation_t q = (qisa_file_operation_t) arg;
            ((qisa_file_operation_t) value).file_req_hdr = q.file_req_hdr;
            return fca.files.remove(text(q.file_req_hdr.fileName)) != null ? SUCCESS : INVALID_PARAMETER;
        }
        case Qisarpc.qisaGetAdapterConfig:
            config(((qisa_get_config_t) value).config_info);
            return SUCCESS;
        case Qisarpc.qisaGetAdapterStatus:
            return fca.rebootNeeded ? RESTART_NEEDED : SUCCESS;
        case Qisarpc.qisaGetTargetInfo:
            return targetInfo(((qisa_target_id_input_t) arg).target_id, ((qisa_tgt_dev_t) value).tgt_dev_info);
        case Qisarpc.qisaGetLunInfo: {
            qisa_lun_t r = (qisa_lun_t) value;
            r.lun_id = ((qisa_lun_id_input_t) arg).lun_id;
            return lunInfo(r.lun_id, r.lun_info);
        }
        case Qisarpc.qisaGetSsdLunInfo: {
            qisa_get_ssd_lun_info_t r = (qisa_get_ssd_lun_info_t) value;
            r.lun_id = ((qisa_lun_id_input_t) arg).lun_id;
            CacheAdapter.Lun l = lunOf(r.lun_id);
            if (l == null || !l.ssd)
                return LUN_NOT_FOUND;
            // flags 4: not mirrored, 8: mirrored to the peer SSD; size in MB as lun_info's
            r.ssd_lun_info.flags = l.mirrored ? 8 : 4;
            r.ssd_lun_info.lun_size = (int) (l.size / (1024 * 1024));
            set(r.ssd_lun_info.symb_name, l.name);
            r.ssd_lun_info.slun_wwuln_size = setHex(r.ssd_lun_info.slun_wwuln, l.wwuln);
            r.ssd_lun_info.slun_wwuln_cset = 1;
            return SUCCESS;
        }
        case Qisarpc.qisaGetFcInterfaceParams:
            return portInfo(((qisa_port_id_input_t) arg).port_id, ((qisa_fc_port_t) value).port_info);
        case Qisarpc.qisaGetSfpInfo: {
            CacheAdapter.Port p = port(((qisa_port_id_input_t) arg).port_id);
            if (p == null)
                return PORT_NOT_FOUND;
            // 3: an 8 Gb SFP, as the ports run.
            ((qisa_sfp_t) value).sfpinfo_data.state = (char) 3;
            return SUCCESS;
        }
        case Qisarpc.qisaGetSfpData:
            return sfpData(((qisa_port_id_input_t) arg).port_id, (qisa_get_sfp_data_t) value);
        case Qisarpc.qisaGetStoragePoolInfo:
            storagePool(((qisa_get_storage_pool_t) value).storage_pool_info);
            return SUCCESS;
        case Qisarpc.qisaGetCachePoolStats:
            cachePoolStats(((qisa_get_cache_pool_stats_t) value).cache_pool_stats_info);
            return SUCCESS;
        case Qisarpc.qisaGetHostInfo:
            hostInfo(((qisa_get_host_info_t) value).host_info);
            return SUCCESS;
        case Qisarpc.qisaGetLunCacheInfo: {
            qisa_lun_cache_params_t r = (qisa_lun_cache_params_t) value;
            r.wwuln_id = ((qisa_wwuln_id_input_t) arg).wwuln_id;
            return lunCache(r.wwuln_id, r.lun_cache_params_data);
        }
        case Qisarpc.qisaGetCacheStatisticsForOneLun: {
            qisa_get_lun_cache_stats_t r = (qisa_get_lun_cache_stats_t) value;
            r.lun_cache_stats_req = ((qisa_lun_cache_stats_input_t) arg).lun_cache_stats_req;
            return lunCacheStats(r.lun_cache_stats_req.wwuln_id, r.lun_cache_stats_info);
        }
        case Qisarpc.qisaGetDriveInfo: {
            qisa_get_storage_drive_t r = (qisa_get_storage_drive_t) value;
            qisa_drive_id_t id = ((qisa_drive_id_input_t) arg).drive_id;
            r.storage_drive_req.wwuln_id.wwuln_len = id.wwuln_len;
            r.storage_drive_req.wwuln_id.wwuln = id.wwuln;
            return driveInfo(id, r.storage_drive_info);
        }
        case Qisarpc.qisaGetLunPathInfo: {
            qisa_get_lun_path_t r = (qisa_get_lun_path_t) value;
            r.lun_path_req = ((qisa_lun_id_input_t) arg).lun_id;
            return lunPaths(r.lun_path_req, r.lun_path_info);
        }
        case Qisarpc.qisaGetSmartDriveInfo: {
            qisa_get_smart_info_t r = (qisa_get_smart_info_t) value;
            r.smart_info_req = ((qisa_drive_id_input_t) arg).drive_id;
            return smart(r.smart_info_req, r.smart_info_rsp);
        }
        case Qisarpc.qisaGetHealthInfo:
            health(((qisa_get_sys_health_t) value).sys_health_info);
            return SUCCESS;
        case Qisarpc.qisaGetFileInfo: {
            qisa_get_file_info_t q = (qisa_get_file_info_t) arg;
            qisa_get_file_info_t r = (qisa_get_file_info_t) value;
            r.file_req_hdr = q.file_req_hdr;
            String name = baseName(text(q.file_req_hdr.fileName));
            set(r.file_info.fileName, name);
            byte[] data = fca.files.get(name);
            r.file_info.fileSize = data == null ? 0 : data.length;
            return SUCCESS;
        }
        case Qisarpc.qisaGetFileList: {
            qisa_file_list_t l = ((qisa_get_file_list_t) value).file_list;
            int i = 0;
            for (Map.Entry<String, byte[]> e : fca.files.entrySet()) {
                if (i == l.file_infos.length)
                    break;
                l.file_infos[i] = new qisa_file_info_t();
                set(l.file_infos[i].fileName, e.getKey());
                l.file_infos[i++].fileSize = e.getValue().length;
            }
            l.file_list_hdr.fileCount = i;
            return SUCCESS;
        }
        case Qisarpc.qisaGetDeviceInfo:
            return deviceInfo(((qisa_device_id_input_t) arg).device_id, (qisa_device_t) value);
        case Qisarpc.qisaGetHostPCIeStats:
            pcieStats(((qisa_get_host_pcie_stats_t) value).host_pcie_stats);
            return SUCCESS;
        case Qisarpc.qisaSetAdapterConfig: {
            qisa_set_config_info_t c = ((qisa_set_config_t) arg).set_config_info;
            fca.symbolicName = text(c.symb_name);
            fca.logLevel = c.log_lvl;
            return SUCCESS;
        }
        case Qisarpc.qisaSetFcInterfaceParams:
            return setPort(((qisa_fc_port_t) arg).port_info);
        case Qisarpc.qisaEnablePort: {
            qisa_enable_port_t q = (qisa_enable_port_t) arg;
            CacheAdapter.Port p = port(q.port_id);
            if (p == null)
                return PORT_NOT_FOUND;
            p.enabled = q.iEnable != 0;
            return SUCCESS;
        }
        case Qisarpc.qisaReboot:
            fca.restarts++;
            fca.rebootNeeded = false;
            fca.log("adapter restarted (" + fca.restarts + ")");
            return SUCCESS;
        case Qisarpc.qisaResetFactory: {
            CacheAdapter fresh = new CacheAdapter(fca.hostName, fca.password, fca.instance);
            fca.symbolicName = fresh.symbolicName;
            fca.logLevel = fresh.logLevel;
            fca.cachePoolSize = fresh.cachePoolSize;
            fca.dataPoolSize = fresh.dataPoolSize;
            for (CacheAdapter.Port p : fca.ports) {
                p.enabled = true;
                p.linkRate = 8;
                p.connectionType = 1;
                p.connectionOption = 2;
            }
            fca.rebootNeeded = true;
            return RESTART_NEEDED;
        }
        case Qisarpc.qisaSetStoragePool: {
            qisa_storage_pool_req_t q = ((qisa_set_storage_pool_t) arg).storage_pool_req;
            // The console sends the cache pool in MB; its data_pool_size (the SSDs' total in MB
            // less the cache pool in GB) is not read, the data pool stays as it is.
            long cache = q.cache_pool_size * 1024L * 1024;
            if (q.cache_pool_size < 0 || cache + fca.dataPoolSize > fca.ssdTotal)
                return INVALID_PARAMETER;
            fca.cachePoolSize = cache;
            return SUCCESS;
        }
        case Qisarpc.qisaClearCachePoolStats:
            fca.reads = 0;
            fca.writes = 0;
            return SUCCESS;
        case Qisarpc.qisaCacheSanLun: {
            qisa_lun_cache_params_t q = (qisa_lun_cache_params_t) arg;
            CacheAdapter.Lun l = lun(q.wwuln_id.wwuln, q.wwuln_id.wwuln_len);
            if (l == null)
                return LUN_NOT_FOUND;
            l.cacheFlags = q.lun_cache_params_data.cache_params_flags;
            return SUCCESS;
        }
        case Qisarpc.qisaFlushLunCache: {
            qisa_wwuln_id_with_flags_t id = ((qisa_flush_lun_cache_t) arg).flush_lun_cache_req.wwuln_id_with_flags;
            return lun(id.wwuln, id.wwuln_len) == null ? LUN_NOT_FOUND : SUCCESS;
        }
        case Qisarpc.qisaRemoveLun: {
            qisa_wwuln_id_t id = ((qisa_remove_lun_t) arg).remove_lun_req.wwuln_id;
            CacheAdapter.Lun l = lun(id.wwuln, id.wwuln_len);
            if (l == null)
                return LUN_NOT_FOUND;
            l.target.luns.remove(l);
            if (l.ssd)
                fca.dataPoolSize -= l.size;
            return SUCCESS;
        }
        case Qisarpc.qisaManageLunCache: {
            qisa_wwuln_id_with_opcode_t id = ((qisa_manage_lun_cache_t) arg).mng_lun_cache_req.wwuln_id_with_opcode;
            CacheAdapter.Lun l = lun(id.wwuln, id.wwuln_len);
            if (l == null)
                return LUN_NOT_FOUND;
            // Opcode 1 locks the LUN's blocks in the cache, 2 unlocks them, 3 invalidates the cache.
            if (id.opcode == 1)
                l.locked = true;
            else if (id.opcode == 2)
                l.locked = false;
            else if (id.opcode == 3)
                l.readHits = 0;
            else
                return INVALID_PARAMETER;
            return SUCCESS;
        }
        case Qisarpc.qisaSaveCaptureFile:
            // the console fetches the capture as System_Capture.tar.gz
            fca.files.put("System_Capture.tar.gz", fca.capture());
            return SUCCESS;
        case Qisarpc.qisaCreateCluster: {
            qisa_cluster_create_req_t q = ((qisa_cluster_create_t) arg).cluster_create_req;
            boolean primary = fca.adapterId.equals(q.master_adptr_id64);
            BigInteger peer = primary ? q.slave_adptr_id64 : q.master_adptr_id64;
            // The peer joins as well when it is one of the adapters here.
            CacheAdapter other = adapter(peer);
            if (!fca.clusterKey.isEmpty() || other == fca || other != null && !other.clusterKey.isEmpty())
                return INVALID_PARAMETER;
            String key = new String(q.cluster_key, 0, Math.min(Math.max(q.cluster_key_len, 0), 16));
            List<BigInteger> members = new ArrayList<>();
            members.add(fca.adapterId);
            if (q.slave_adptr_id64 != null && q.slave_adptr_id64.signum() != 0)
                members.add(peer);
            for (CacheAdapter a : new CacheAdapter[] { fca, other })
                if (a != null)
                    join(a, key, primary ? fca.adapterId : peer, primary ? peer : fca.adapterId, members);
            return SUCCESS;
        }
        case Qisarpc.qisaDestroyCluster: {
            qisa_cluster_destroy_req_t q = ((qisa_cluster_destroy_t) arg).cluster_destroy_req;
            if (fca.clusterKey.isEmpty() || !fca.clusterKey.equals(new String(q.cluster_key, 0,
                    Math.min(Math.max(q.cluster_key_len, 0), 16))))
                return INVALID_PARAMETER;
            // every member here leaves
            String key = fca.clusterKey;
            for (CacheAdapter a : adapters)
                if (a.clusterKey.equals(key))
                    join(a, "", BigInteger.ZERO, BigInteger.ZERO, new ArrayList<>());
            return SUCCESS;
        }
        case Qisarpc.qisaManageCluster: {
            qisa_cluster_manage_req_t q = ((qisa_cluster_manage_t) arg).cluster_manage_req;
            if (fca.clusterKey.isEmpty())
                return INVALID_PARAMETER;
            // Opcode 1 adds the member, 2 removes it (not the primary or secondary); a member that
            // is one of the adapters here joins or leaves, the others' member lists follow.
            BigInteger id = q.member_adptr_id64;
            CacheAdapter member = adapter(id);
            List<BigInteger> members = new ArrayList<>(fca.clusterMembers);
            if (q.opcode == 1 && !members.contains(id) && (member == null || member.clusterKey.isEmpty()))
                members.add(id);
            else if (q.opcode == 2 && !id.equals(fca.clusterMaster) && !id.equals(fca.clusterSlave) && members.remove(id))
                ;
            else
                return INVALID_PARAMETER;
            String key = fca.clusterKey;
            BigInteger master = fca.clusterMaster;
            BigInteger slave = fca.clusterSlave;
            for (CacheAdapter a : adapters)
                if (a.clusterKey.equals(key))
                    join(a, key, master, slave, members);
            if (member != null && q.opcode == 1)
                join(member, key, master, slave, members);
            else if (member != null)
                join(member, "", BigInteger.ZERO, BigInteger.ZERO, new ArrayList<>());
            return SUCCESS;
        }
        case Qisarpc.qisaSaveLogFile: {
            if ((((qisa_save_logdump_t) arg).save_logdump_req.requestFlags & 1) != 0) {
                fca.files.keySet().removeIf(n -> n.endsWith(".txt"));
                return SUCCESS;
            }
            // the console fetches the dump as the file "logdump", its size in the context
            byte[] dump = fca.logDump();
            fca.files.put("logdump", dump);
            ((qisa_status_t) value).iterationContext1 = dump.length;
            return SUCCESS;
        }
        case Qisarpc.qisaControlBeaconLed:
            fca.beacon = !fca.beacon;
            return SUCCESS;
        case Qisarpc.qisamanagestoragedrive: {
            qisa_manage_drives_req_t q = ((qisa_manage_storage_drives_t) arg).manage_drives_req;
            CacheAdapter.Drive d = drive(q.WWLUNID, q.WWLUNIDLen);
            if (d == null)
                return DRIVE_NOT_FOUND;
            // Operation 1 adds the drive to the storage pool, 2 removes it.
            if (q.Operation == 1)
                d.inPool = true;
            else if (q.Operation == 2)
                d.inPool = false;
            else
                return INVALID_PARAMETER;
            return SUCCESS;
        }
        case Qisarpc.qisaClearPersistentReserve: {
            qisa_wwuln_id_t id = ((qisa_wwuln_id_input_t) arg).wwuln_id;
            CacheAdapter.Lun l = lun(id.wwuln, id.wwuln_len);
            if (l == null)
                return LUN_NOT_FOUND;
            l.reserved = false;
            return SUCCESS;
        }
        case Qisarpc.qisaSetDeviceInfo: {
            qisa_device_t q = (qisa_device_t) arg;
            CacheAdapter.Target t = target(q.device_id.idData, q.device_id.idSize);
            if (t == null)
                return TARGET_NOT_FOUND;
            t.maxOutstandingIo = q.device_info.MaxOutstandingIoCount;
            return SUCCESS;
        }
        case Qisarpc.qisaCreateLun: {
            qisa_create_lun_t q = (qisa_create_lun_t) arg;
            qisa_create_lun_t r = (qisa_create_lun_t) value;
            r.create_lun_req = q.create_lun_req;
            if (q.create_lun_req.lun_size <= 0)
                return INVALID_PARAMETER;
            CacheAdapter.Target t = fca.targets.get(0);
            // The console sends the size in 512-byte blocks; the LUN takes it from the SSDs' data pool.
            CacheAdapter.Lun l = fca.new Lun(t, t.luns.size(), q.create_lun_req.lun_size * 512L, 0);
            if (fca.cachePoolSize + fca.dataPoolSize + l.size > fca.ssdTotal)
                return INVALID_PARAMETER;
            fca.dataPoolSize += l.size;
            l.ssd = true;
            l.mirrored = q.create_lun_req.opcode == 2;
            l.name = text(q.create_lun_req.symb_name);
            t.luns.add(l);
            r.create_lun_rsp.lun_addr[1] = (char) l.number;
            r.create_lun_rsp.wwuln_size = setHex(r.create_lun_rsp.wwuln, l.wwuln);
            r.create_lun_rsp.wwuln_cset = 1;
            return SUCCESS;
        }
        case Qisarpc.qisaModifyLun: {
            qisa_modify_lun_t q = (qisa_modify_lun_t) arg;
            ((qisa_modify_lun_t) value).modify_lun_req = q.modify_lun_req;
            CacheAdapter.Lun l = lun(q.modify_lun_req.wwuln_id.wwuln, q.modify_lun_req.wwuln_id.wwuln_len);
            if (l == null)
                return LUN_NOT_FOUND;
            if (q.modify_lun_req.lun_size > 0) {
                if (l.ssd)
                    fca.dataPoolSize += q.modify_lun_req.lun_size * 512L - l.size;
                l.size = q.modify_lun_req.lun_size * 512L;
            }
            l.name = text(q.modify_lun_req.symb_name);
            return SUCCESS;
        }
        default:
            return NOT_AVAILABLE;
        }
    }

    // ---- lists ----

    /** All adapter IDs in one reply (the stub's own encoder would blank them; see encodeIdList). */
    private int adapterIds(qisa_adapter_id_list_t r) {
        r.nAdapterIds = 1;
        r.adapterIdList[0] = new qisa_adapter_id_t();
        r.adapterIdList[0].idSize = 8;
        r.adapterIdList[0].adapterId = fca.adapterId;
        r.status.iterationContext1 = LAST;
        return SUCCESS;
    }

    /** One target per reply; the context is the index of the next one, or -1. */
    private int deviceIds(qisa_device_id_list_t q, qisa_device_id_list_t r) {
        int i = q.hdr.iterationContext1;
        if (i < 0 || i >= fca.targets.size())
            return END_OF_LIST;
        CacheAdapter.Target t = fca.targets.get(i);
        r.nDevIds = 1;
        r.deviceIdList[0] = new qisa_device_id_t();
        r.deviceIdList[0].idType.value = QISA_ID_TYPE.QISA_TARGET_ID;
        r.deviceIdList[0].idSize = 8;
        for (int k = 0; k < 8; k++)
            r.deviceIdList[0].idData[k] = (char) (t.wwpn[k] & 0xff);
        r.status.iterationContext1 = i + 1 < fca.targets.size() ? i + 1 : LAST;
        return SUCCESS;
    }

    private int lunIds(qisa_lun_id_list_for_one_target_t q, qisa_lun_id_list_for_one_target_t r) {
        r.targetId = q.targetId;
        CacheAdapter.Target t = target(q.targetId.idData, q.targetId.idSize);
        if (t == null)
            return TARGET_NOT_FOUND;
        List<CacheAdapter.Lun> luns = t.luns;
        r.lunIdsRsp.nLunIds = Math.min(luns.size(), r.lunIdsRsp.LunIds.length);
        for (int i = 0; i < r.lunIdsRsp.nLunIds; i++)
            r.lunIdsRsp.LunIds[i] = luns.get(i).number;
        r.status.iterationContext1 = LAST;
        return SUCCESS;
    }

    private int driveIds(qisa_drive_id_list_t q, qisa_drive_id_list_t r) {
        int i = q.hdr.iterationContext1;
        if (i < 0 || i >= fca.drives.size())
            return END_OF_LIST;
        CacheAdapter.Drive d = fca.drives.get(i);
        r.nDriveIds = 1;
        r.driveIdList[0] = new qisa_drive_id_t();
        r.driveIdList[0].wwuln_len = setHex(r.driveIdList[0].wwuln, d.wwuln);
        r.driveIdList[0].idSize = r.driveIdList[0].wwuln_len;
        r.driveIdList[0].wwuln_code_set = 1;
        r.status.iterationContext1 = i + 1 < fca.drives.size() ? i + 1 : LAST;
        return SUCCESS;
    }

    // ---- information ----

    private void config(qisa_config_info_t c) {
        set(c.prod_name, fca.productName);
        set(c.symb_name, fca.symbolicName);
        set(c.serial_num, fca.serialNumber);
        set(c.hw_ver_num, fca.hardwareVersion);
        set(c.fw_ver_num, fca.firmwareVersion);
        set(c.ub_ver_num, fca.ubootVersion);
        set(c.fru_ser_num, "FRU" + fca.serialNumber);
        set(c.BiosVersionNumber, fca.biosVersion);
        set(c.EfiVersionNumber, fca.efiVersion);
        c.fc_port_cnt = (char) fca.ports.length;
        c.cache_mode = (char) 1;
        c.log_lvl = (char) fca.logLevel;
        c.log_size = fca.files.containsKey("fca_log.txt") ? fca.files.get("fca_log.txt").length : 0;
        c.adapter_id64 = fca.adapterId;
        c.cluster_key_len = fca.clusterKey.length();
        set(c.cluster_key, fca.clusterKey);
        c.master_adapter_id64 = fca.clusterMaster;
        c.slave_adapter_id64 = fca.clusterSlave;
        // 4: a cluster member; 1: its primary, 2: its secondary.
        c.cluster_flags = (char) (fca.clusterKey.isEmpty() ? 0 : fca.adapterId.equals(fca.clusterMaster) ? 5
                : fca.adapterId.equals(fca.clusterSlave) ? 6 : 4);
        c.enabled_capabilities = 0x7;
        c.nominalTempValue = 70;
    }

    private void hostInfo(qisa_host_info_t h) {
        h.os_type.value = QISA_OS_TYPE.QISA_OS_LINUX;
        set(h.sysname, "Linux");
        set(h.nodename, fca.hostName);
        set(h.release, "5.15.0");
        set(h.ver, "#1 SMP");
        set(h.machine, "x86_64");
        set(h.domainname, "localdomain");
        set(h.hostdriver, "qlfc 10.02.04");
    }

    private void pcieStats(qisa_host_pcie_stats_t s) {
        fca.reads += 1000;
        fca.writes += 400;
        s.ReadDiffTime = 1000;
        s.WriteDiffTime = 1000;
        s.ReadIOCount = (int) fca.reads;
        s.WriteIOCount = (int) fca.writes;
        s.ReadBytesCount = (int) (fca.reads * 4096);
        s.WriteBytesCount = (int) (fca.writes * 4096);
        s.AvgReadIOsPerSec = 1000;
        s.AvgWriteIOsPerSec = 400;
        s.AvgReadBndwthBytes = 1000 * 4096;
        s.AvgWriteBndwthBytes = 400 * 4096;
        s.MinReadIOLtncy = 60;
        s.MaxReadIOLtncy = 900;
        s.MinWriteIOLtncy = 80;
        s.MaxWriteIOLtncy = 1200;
        s.MinReadIOSizeBytes = 512;
        s.MaxReadIOSizeBytes = 262144;
        s.AvgReadIOSizeBytes = 4096;
        s.MinWriteIOSizeBytes = 512;
        s.MaxWriteIOSizeBytes = 262144;
        s.AvgWriteIOSizeBytes = 4096;
        s.AvgReadIOLtncy = 180;
        s.AvgWriteIOLtncy = 240;
    }

    private int portInfo(qisa_port_id_t id, qisa_fc_port_info_t i) {
        CacheAdapter.Port p = port(id);
        if (p == null)
            return PORT_NOT_FOUND;
        i.port_type = id.port_type;
        i.port_identifier = p.index;
        i.port_state = (char) (p.enabled ? 1 : 0);
        i.link_status = (char) (p.enabled ? 1 : 0);
        i.plink_rate = (char) p.linkRate;
        i.link_config = p.enabled ? p.linkRate : 0;
        i.conn_type = (char) p.connectionType;
        i.pconn_option = (char) p.connectionOption;
        i.max_frame_len = 2048;
        i.exec_throttle = p.executionThrottle;
        i.link_down_tout = (char) p.linkDownTimeout;
        set(i.fw_ver_num, fca.firmwareVersion);
        for (int k = 0; k < 8; k++) {
            i.port_name[k] = (char) (p.wwpn[k] & 0xff);
            i.node_name[k] = (char) (p.wwnn[k] & 0xff);
        }
        i.port_id[0] = (char) ((p.portId >> 16) & 0xff);
        i.port_id[1] = (char) ((p.portId >> 8) & 0xff);
        i.port_id[2] = (char) (p.portId & 0xff);
        return SUCCESS;
    }

    private int setPort(qisa_fc_port_info_t i) {
        CacheAdapter.Port p = i.port_identifier >= 0 && i.port_identifier < fca.ports.length
                ? fca.ports[i.port_identifier] : null;
        if (p == null)
            return PORT_NOT_FOUND;
        int rate = i.plink_rate;
        if (rate != 0 && rate != 2 && rate != 4 && rate != 8 && rate != 16)
            return INVALID_PARAMETER;
        p.linkRate = rate;
        // The console sends the programmed option; the link then comes up in that mode (auto: as it was).
        p.connectionOption = i.pconn_option;
        if (i.pconn_option < 2)
            p.connectionType = i.pconn_option;
        if (i.exec_throttle > 0)
            p.executionThrottle = i.exec_throttle;
        p.linkDownTimeout = i.link_down_tout;
        // kept at once; the console's port parameters tab takes only 0 as saved
        return SUCCESS;
    }

    /** SFP serial ID page (SFF-8472 A0h) with identifier, vendor name, part and serial number. */
    private int sfpData(qisa_port_id_t id, qisa_get_sfp_data_t r) {
        r.port_id = id;
        CacheAdapter.Port p = port(id);
        if (p == null)
            return PORT_NOT_FOUND;
        char[] d = r.sfp_data.SfpData;
        d[0] = 3;
        d[1] = 4;
        d[2] = 7;
        put(d, 20, "SFP VENDOR      ");
        put(d, 40, "SFP-8G-SW       ");
        put(d, 68, "SFPSN000" + p.index + "       ");
        put(d, 84, "120301  ");
        d[96] = (char) fca.frontTemp;
        r.sfp_data.SfpStatus = 0;
        return SUCCESS;
    }

    private void storagePool(qisa_storage_pool_info_t s) {
        long used = fca.cacheUsedByLuns();
        long ssd = 0;
        for (CacheAdapter.Drive d : fca.drives)
            if (d.inPool)
                ssd += d.size;
        s.cache_pool_size = BigInteger.valueOf(fca.cachePoolSize);
        s.user_req_cache_pool_size = BigInteger.valueOf(fca.cachePoolSize);
        s.user_req_data_pool_size = BigInteger.valueOf(fca.dataPoolSize);
        s.total_ssd_storage_pool = BigInteger.valueOf(ssd);
        s.avail_ssd_storage_size = BigInteger.valueOf(Math.max(0, ssd - fca.cachePoolSize - fca.dataPoolSize));
        s.total_cache_used_by_luns = BigInteger.valueOf(used);
        s.avail_cache_pool_size = BigInteger.valueOf(fca.cachePoolSize - used);
        int cached = 0;
        for (CacheAdapter.Target t : fca.targets)
            for (CacheAdapter.Lun l : t.luns)
                if ((l.cacheFlags & CacheAdapter.CACHE_ENABLED) != 0)
                    cached++;
        s.total_cache_config_luns = BigInteger.valueOf(cached);
    }

    private void cachePoolStats(qisa_cache_pool_stats_info_t s) {
        fca.reads += 500;
        fca.writes += 200;
        s.rd_total_cache_cap = BigInteger.valueOf(fca.cachePoolSize);
        s.rd_total_used_cache_cap = BigInteger.valueOf(fca.cacheUsedByLuns());
        s.rd_total_ios = BigInteger.valueOf(fca.reads);
        s.rd_total_cache_ios = BigInteger.valueOf(fca.reads * 3 / 4);
        s.rd_ssd_cache_hits = BigInteger.valueOf(fca.reads * 3 / 4);
        s.wr_total_ios = BigInteger.valueOf(fca.writes);
        s.wr_total_cache_ios = BigInteger.valueOf(fca.writes / 2);
        s.host_mb_reads = BigInteger.valueOf(fca.reads * 4 / 1024);
        s.host_mb_writes = BigInteger.valueOf(fca.writes * 4 / 1024);
        // what the console reads: the used cache in 32 KB entries, the reads served from the read
        // and the write cache in MB
        s.rd_total_used_cache_entries = BigInteger.valueOf(fca.cacheUsedByLuns() / 32768);
        s.rcache_mb_reads = BigInteger.valueOf(fca.reads * 3 / 1024);
        s.wcache_mb_reads = BigInteger.valueOf(fca.writes / 1024);
    }

    private void health(qisa_sys_health_info_t h) {
        h.front_temp = fca.frontTemp;
        h.rear_temp = fca.rearTemp;
        h.cpu1_temp = fca.cpuTemp;
        h.nvdimm_temp = fca.rearTemp + 2;
        h.fcChip_temp = fca.cpuTemp - 5;
        h.beaconState = fca.beacon ? 1 : 0;
        h.system_uptime = 3600 * 24;
        for (int i = 0; i < h.pexInfo.length; i++) {
            h.pexInfo[i] = new qisa_pex_info_t();
            h.pexInfo[i].pexIf = i;
            h.pexInfo[i].pciVendorId = 0x1077;
            h.pexInfo[i].pciDeviceId = fca.deviceId;
            h.pexInfo[i].pexLinkState = 1;
            // 5 GT/s (2; 1 is 2.5 GT/s), four lanes
            h.pexInfo[i].pexLinkSpeed = 2;
            h.pexInfo[i].pexLinkWidth = 4;
        }
    }

    private int targetInfo(qisa_target_id_t id, qisa_tgt_dev_info_t i) {
        CacheAdapter.Target t = target(id.idData, id.idSize);
        if (t == null)
            return TARGET_NOT_FOUND;
        i.tgt_idx = t.index;
        i.tgt_state = 1;
        // Seen through each enabled port (bit 0: port 0, bit 1: port 1), as its LUN paths are.
        for (CacheAdapter.Port p : fca.ports)
            if (p.enabled)
                i.tgt_pb_map |= 1 << p.index;
        for (int k = 0; k < 8; k++) {
            i.tgt_wwpn[k] = (char) (t.wwpn[k] & 0xff);
            i.tgt_wwnn[k] = (char) (t.wwnn[k] & 0xff);
        }
        i.tgt_pid[0] = (char) ((t.portId >> 16) & 0xff);
        i.tgt_pid[1] = (char) ((t.portId >> 8) & 0xff);
        i.tgt_pid[2] = (char) (t.portId & 0xff);
        set(i.tgt_vend_id, "ARRAY");
        set(i.tgt_prod_id, "SANARRAY 5000");
        set(i.tgt_sym_name, "array-port-" + t.index);
        return SUCCESS;
    }

    private int deviceInfo(qisa_device_id_t id, qisa_device_t r) {
        r.device_id = id;
        CacheAdapter.Target t = target(id.idData, id.idSize);
        if (t == null)
            return TARGET_NOT_FOUND;
        r.device_info.dev_idx = t.index;
        r.device_info.dev_state = 1;
        for (int k = 0; k < 8; k++) {
            r.device_info.dev_wwpn[k] = (char) (t.wwpn[k] & 0xff);
            r.device_info.dev_wwnn[k] = (char) (t.wwnn[k] & 0xff);
        }
        r.device_info.MaxOutstandingIoCount = t.maxOutstandingIo;
        return SUCCESS;
    }

    /** The LUN id names (its target and number), or null. */
    private CacheAdapter.Lun lunOf(qisa_lun_id_t id) {
        CacheAdapter.Target t = target(id.targetID.idData, id.targetID.idSize);
        CacheAdapter.Lun l = null;
        if (t != null)
            for (CacheAdapter.Lun x : t.luns)
                if (x.number == id.iLogicalUnitNumber)
                    l = x;
        return l;
    }

    private int lunInfo(qisa_lun_id_t id, qisa_lun_info_t i) {
        if (target(id.targetID.idData, id.targetID.idSize) == null)
            return TARGET_NOT_FOUND;
        CacheAdapter.Lun l = lunOf(id);
        if (l == null)
            return LUN_NOT_FOUND;
        // 1: online; 0x40000: a LUN on the adapter's SSDs
        i.lun_state = l.ssd ? 1 | 0x40000 : 1;
        i.lun_addr[1] = (char) l.number;
        i.dev_type = 0;
        set(i.vend_id, "ARRAY");
        set(i.prod_id, "SANARRAY 5000");
        set(i.prod_rev, "0420");
        set(i.ser_num, "SN" + l.target.index + l.number);
        i.wwuln_size = setHex(i.wwuln, l.wwuln);
        i.wwuln_code_set = 1;
        set(i.lun_ser_num, "APM000" + l.target.index + "0" + l.number);
        i.lun_ser_num_len = (char) 9;
        // In MB, as the console shows it; lun_pars 0x2: cached (0 or 1: not cached).
        i.lun_size = BigInteger.valueOf(l.size / (1024 * 1024));
        i.lun_pars = (l.cacheFlags & CacheAdapter.CACHE_ENABLED) != 0 ? 0x2 : 0;
        i.cache_param_flags = l.cacheFlags;
        i.pri_path_adapter_id64 = fca.adapterId;
        i.default_max_rd_cache_blocks = 1 << 20;
        i.default_max_wr_cache_blocks = 1 << 18;
        return SUCCESS;
    }

    /** One path to the LUN's target through each enabled port; the first is the current one. */
    private int lunPaths(qisa_lun_id_t id, qisa_lun_path_info_t info) {
        CacheAdapter.Target t = target(id.targetID.idData, id.targetID.idSize);
        if (t == null)
            return TARGET_NOT_FOUND;
        qisa_lun_vp_group_t g = new qisa_lun_vp_group_t();
        info.aLunVpGroups[0] = g;
        for (CacheAdapter.Port p : fca.ports) {
            if (!p.enabled)
                continue;
            qisa_lun_path_t path = new qisa_lun_path_t();
            path.PathState = (char) (g.PathCount == 0 ? 1 : 2);
            path.ControllerId = p.index;
            path.RelativePortId = t.index + 1;
            for (int k = 0; k < 8; k++) {
                path.acWwpn[k] = (char) (t.wwpn[k] & 0xff);
                path.acWwnn[k] = (char) (t.wwnn[k] & 0xff);
            }
            path.acPortId[0] = (char) ((t.portId >> 16) & 0xff);
            path.acPortId[1] = (char) ((t.portId >> 8) & 0xff);
            path.acPortId[2] = (char) (t.portId & 0xff);
            path.TargetDevState = 1;
            g.ActivePathMap |= 1 << g.PathCount;
            g.CtrlIdBitmap |= 1 << p.index;
            g.aTargetPaths[g.PathCount++] = path;
        }
        return SUCCESS;
    }

    private int lunCache(qisa_wwuln_id_t id, qisa_lun_cache_params_data_t d) {
        CacheAdapter.Lun l = lun(id.wwuln, id.wwuln_len);
        if (l == null)
            return LUN_NOT_FOUND;
        d.cache_params_flags = l.cacheFlags;
        d.max_rd_cache_blocks = 1 << 20;
        d.max_wr_cache_blocks = 1 << 18;
        d.wwuln_len = id.wwuln_len;
        d.wwuln = id.wwuln;
        d.mirror_adptr_id64 = fca.clusterPeer();
        return SUCCESS;
    }

    private int lunCacheStats(qisa_wwuln_id_t id, qisa_lun_cache_stats_info_t s) {
        CacheAdapter.Lun l = lun(id.wwuln, id.wwuln_len);
        if (l == null)
            return LUN_NOT_FOUND;
        if ((l.cacheFlags & CacheAdapter.CACHE_ENABLED) != 0)
            l.readHits += 250;
        s.clean_cache_entry_count = (int) (l.readHits / 10);
        s.read_cache_read_hit_count = BigInteger.valueOf(l.readHits);
        s.read_count = BigInteger.valueOf(l.readHits * 4 / 3);
        s.locked_cache_entries = l.locked ? s.clean_cache_entry_count : 0;
        s.host_mb_read = BigInteger.valueOf(l.readHits * 4 / 3 / 256);
        s.rcache_mb_read = BigInteger.valueOf(l.readHits / 256);
        return SUCCESS;
    }

    private int driveInfo(qisa_drive_id_t id, qisa_storage_drive_info_t i) {
        CacheAdapter.Drive d = drive(id.wwuln, id.wwuln_len);
        if (d == null)
            return DRIVE_NOT_FOUND;
        set(i.VendorId, "SSDVEND");
        set(i.ProductId, SSD_PRODUCT);
        set(i.ProductRevLevel, "0101");
        i.StorageType = 1;
        i.SizeInBytes = BigInteger.valueOf(d.size);
        i.ownerAdapterId = fca.adapterId;
        i.State = d.state;
        set(i.SerialNumber, d.serial);
        String pool = d.inPool ? "pool0" : "";
        i.storagePoolNameLen = pool.length();
        set(i.storagePoolName, pool);
        return SUCCESS;
    }

    private int smart(qisa_drive_id_t id, qisa_smart_info_rsp_t r) {
        CacheAdapter.Drive d = drive(id.wwuln, id.wwuln_len);
        if (d == null)
            return DRIVE_NOT_FOUND;
        // The console names the attributes from its table for the vendor that the product ID's
        // first letter gives ('M'): power-on hours, power cycles, uncorrectable errors, command
        // timeouts, temperature (raw: current, then min and max) and power-on minutes.
        set(r.ProductId, SSD_PRODUCT);
        int[][] attrs = { { 0x09, 100, 100, 0, 1200 }, { 0x0C, 100, 100, 0, 37 }, { 0xBB, 100, 100, 0, 0 },
                { 0xBC, 100, 100, 0, 2 }, { 0xC2, 64, 55, 0, fca.frontTemp }, { 0xF1, 100, 100, 0, 72000 } };
        for (int k = 0; k < attrs.length; k++) {
            qisa_smart_attribute_t a = new qisa_smart_attribute_t();
            a.Id = attrs[k][0];
            a.Current = attrs[k][1];
            a.Worst = attrs[k][2];
            a.Threshold = attrs[k][3];
            a.Raw[0] = (char) (attrs[k][4] & 0xff);
            a.Raw[1] = (char) ((attrs[k][4] >> 8) & 0xff);
            a.Raw[2] = (char) ((attrs[k][4] >> 16) & 0xff);
            if (a.Id == 0xC2) {
                a.Raw[2] = (char) (fca.frontTemp - 15);
                a.Raw[4] = (char) (fca.frontTemp + 20);
            }
            r.Attribute[k] = a;
        }
        return SUCCESS;
    }

    // ---- files ----

    /** Stores one chunk; flag 2 on the request marks the last chunk. */
    private int filePut(qisa_file_req_hdr_t h, char[] data, XDRType value) {
        String name = baseName(text(h.fileName));
        if (name.isEmpty() || h.dataOffset < 0 || h.dataSize < 0 || h.dataSize > data.length)
            return INVALID_PARAMETER;
        byte[] old = h.dataOffset == 0 ? new byte[0] : fca.files.getOrDefault(name, new byte[0]);
        byte[] now = java.util.Arrays.copyOf(old, Math.max(old.length, h.dataOffset + h.dataSize));
        for (int i = 0; i < h.dataSize; i++)
            now[h.dataOffset + i] = (byte) data[i];
        fca.files.put(name, now);
        try {
            value.getClass().getField("file_req_hdr").set(value, h);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return SUCCESS;
    }

    /** Sends dataSize bytes from dataOffset; flag 2 marks the end of the file. */
    private int fileGet(qisa_file_req_hdr_t q, qisa_file_req_hdr_t r, char[] out, qisa_status_t status) {
        String name = baseName(text(q.fileName));
        byte[] data = fca.files.get(name);
        if (data == null || q.dataOffset < 0)
            return INVALID_PARAMETER;
        int n = Math.max(0, Math.min(Math.min(q.dataSize, out.length), data.length - q.dataOffset));
        for (int i = 0; i < n; i++)
            out[i] = (char) (data[q.dataOffset + i] & 0xff);
        set(r.fileName, name);
        r.fileSize = data.length;
        r.dataOffset = q.dataOffset;
        r.dataSize = n;
        r.fileFlags = q.fileFlags | (q.dataOffset + n >= data.length ? 2 : 0);
        status.iterationContext1 = q.dataOffset + n;
        if ((r.fileFlags & 2) != 0 && (q.fileFlags & 4) != 0)
            fca.files.remove(name);
        return SUCCESS;
    }

    /** Unpacks an uploaded firmware image: its first line names the new version. */
    private int fileUnpack(qisa_file_req_hdr_t h, qisa_file_operation_t r) {
        r.file_req_hdr = h;
        String name = baseName(text(h.fileName));
        byte[] data = fca.files.get(name);
        if (data == null || data.length == 0)
            return INVALID_PARAMETER;
        String first = new String(data, java.nio.charset.StandardCharsets.ISO_8859_1).split("\n", 2)[0].trim();
        fca.firmwareVersion = first.matches("[0-9.]{3,15}") ? first : fca.firmwareVersion + ".1";
        fca.files.remove(name);
        fca.rebootNeeded = true;
        return RESTART_NEEDED;
    }

    // ---- helpers ----

    private boolean isInstance(int instance) {
        return instance >= 0 && instance < adapters.length;
    }

    /** The adapter here with the given ID, or null. */
    private CacheAdapter adapter(BigInteger id) {
        for (CacheAdapter a : adapters)
            if (a.adapterId.equals(id))
                return a;
        return null;
    }

    /** Puts the adapter in the cluster key names with these members (or out of any, with an empty key). */
    private static void join(CacheAdapter a, String key, BigInteger master, BigInteger slave, List<BigInteger> members) {
        a.clusterKey = key;
        a.clusterMaster = master;
        a.clusterSlave = slave;
        a.clusterMembers.clear();
        a.clusterMembers.addAll(members);
        a.clusterSequence++;
    }

    private CacheAdapter.Port port(qisa_port_id_t id) {
        int i = id.port_index;
        return id.port_type == 0 && i < fca.ports.length ? fca.ports[i] : null;
    }

    /**
     * The LUN whose WWULN the ID holds; the console sends either the WWULN's own length or the
     * whole 256-byte field, zero-padded.
     */
    private CacheAdapter.Lun lun(char[] id, int len) {
        for (CacheAdapter.Target t : fca.targets)
            for (CacheAdapter.Lun l : t.luns)
                if (sameId(l.wwuln, id, len))
                    return l;
        return null;
    }

    private CacheAdapter.Drive drive(char[] id, int len) {
        for (CacheAdapter.Drive d : fca.drives)
            if (sameId(d.wwuln, id, len))
                return d;
        return null;
    }

    private static boolean sameId(String hexId, char[] id, int len) {
        int n = hexId.length() / 2;
        if (len < n || !hex(id, n).equals(hexId))
            return false;
        for (int i = n; i < Math.min(len, id.length); i++)
            if (id[i] != 0)
                return false;
        return true;
    }

    private CacheAdapter.Target target(char[] idData, int idSize) {
        byte[] wwpn = new byte[8];
        if (idSize < 8)
            return null;
        for (int k = 0; k < 8; k++)
            wwpn[k] = (byte) idData[k];
        return fca.findTarget(wwpn);
    }

    static String baseName(String path) {
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(slash + 1);
    }

    static void set(char[] field, String text) {
        java.util.Arrays.fill(field, '\0');
        text.getChars(0, Math.min(text.length(), field.length), field, 0);
    }

    private static void put(char[] field, int at, String text) {
        text.getChars(0, text.length(), field, at);
    }

    static String text(char[] field) {
        int n = 0;
        while (n < field.length && field[n] != '\0')
            n++;
        return new String(field, 0, n).trim();
    }

    /** The first len bytes of an ID as lower-case hex. */
    static String hex(char[] id, int len) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < Math.min(Math.max(len, 0), id.length); i++)
            s.append(String.format("%02x", id[i] & 0xff));
        return s.toString();
    }

    /** Writes a hex ID as bytes into field. @return the number of bytes */
    static int setHex(char[] field, String hex) {
        java.util.Arrays.fill(field, '\0');
        int n = hex.length() / 2;
        for (int i = 0; i < n; i++)
            field[i] = (char) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return n;
    }
}
