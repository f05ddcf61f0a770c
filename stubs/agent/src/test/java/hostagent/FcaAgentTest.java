package hostagent;

import static org.junit.Assert.*;

import java.math.BigInteger;

import org.junit.Before;
import org.junit.Test;

import com.rennemex.qms.hba.rpc.fca.*;

/** The cache-adapter program through the console's own client, Qisarpc. */
public class FcaAgentTest {
    private static final long GB = 1024L * 1024 * 1024;
    private Qisarpc client;
    private BigInteger id;

    @Before
    public void connect() throws Exception {
        TestAgent.host();
        client = new Qisarpc(TestAgent.address(), "tcp");
        id = client.qisaGetAdapterConfig_1(new qisa_header_t()).value.config_info.adapter_id64;
    }

    private static String text(char[] a) {
        return new String(a).replace('\0', ' ').trim();
    }

    private qisa_header_t hdr() {
        qisa_header_t h = new qisa_header_t();
        h.adapter_id64 = id;
        return h;
    }

    @Test
    public void everyProcedureAnswers() throws Exception {
        for (java.lang.reflect.Method m : Qisarpc.class.getMethods()) {
            if (!m.getName().endsWith("_1") || m.getParameterCount() != 1)
                continue;
            Class<?> t = m.getParameterTypes()[0];
            Object reply = m.invoke(client, t == int.class ? (Object) 0 : t.newInstance());
            assertNotNull(m.getName(), reply.getClass().getField("value").get(reply));
        }
    }

    @Test
    public void adapterDiscovery() throws Exception {
        qisa_header_t h = new qisa_header_t();
        h.iHbaDeviceInstance = 3;
        assertEquals(1004, client.qisaGetAdapterConfig_1(h).value.status.eStatus.value);
        qisa_adapter_id_list_t ids = new qisa_adapter_id_list_t();
        ids.hdr = hdr();
        qisa_adapter_id_list_t r = client.qisaGetNextAdapterId_1(ids).value;
        assertEquals(1, r.nAdapterIds);
        assertEquals(id, r.adapterIdList[0].adapterId);
        assertEquals(Qisarpc.QISA_LAST_ITERATION, r.status.iterationContext1);
        assertEquals("testhost", text(client.qisaGetHostInfo_1(hdr()).value.host_info.nodename));
    }

    @Test
    public void portSettings() throws Exception {
        qisa_port_id_input_t in = new qisa_port_id_input_t();
        in.hdr = hdr();
        in.port_id.port_index = 1;
        qisa_fc_port_t port = client.qisaGetFcInterfaceParams_1(in).value;
        assertEquals(1, port.port_info.port_state);
        port.port_info.plink_rate = 4;
        assertEquals(0, client.qisaSetFcInterfaceParams_1(port).value.eStatus.value);
        assertEquals(4, client.qisaGetFcInterfaceParams_1(in).value.port_info.plink_rate);
        in.port_id.port_index = 7;
        assertEquals(0x79, client.qisaGetFcInterfaceParams_1(in).value.status.eStatus.value);
    }

    @Test
    public void targetsLunsAndCaching() throws Exception {
        qisa_device_id_list_t devs = new qisa_device_id_list_t();
        devs.hdr = hdr();
        int targets = 0;
        qisa_device_id_t last = null;
        while (devs.hdr.iterationContext1 != Qisarpc.QISA_LAST_ITERATION) {
            qisa_device_id_list_t r = client.qisaGetNextDeviceId_1(devs).value;
            targets += r.nDevIds;
            last = r.deviceIdList[0];
            devs.hdr.iterationContext1 = r.status.iterationContext1;
        }
        assertEquals(2, targets);
        qisa_lun_id_list_for_one_target_t lunIds = new qisa_lun_id_list_for_one_target_t();
        lunIds.hdr = hdr();
        lunIds.targetId.idData = last.idData;
        lunIds.targetId.idSize = last.idSize;
        assertEquals(2, client.qisaGetNextLunIdForOneTarget_1(lunIds).value.lunIdsRsp.nLunIds);
        qisa_lun_id_input_t lun = new qisa_lun_id_input_t();
        lun.hdr = hdr();
        lun.lun_id.targetID = lunIds.targetId;
        lun.lun_id.iLogicalUnitNumber = 1;
        qisa_lun_info_t info = client.qisaGetLunInfo_1(lun).value.lun_info;
        assertEquals(0, info.cache_param_flags);
        // The console's cache calls send the WWULN zero-padded to the whole field.
        qisa_lun_cache_params_t cache = new qisa_lun_cache_params_t();
        cache.hdr = hdr();
        cache.wwuln_id.wwuln = info.wwuln;
        cache.wwuln_id.wwuln_len = 256;
        cache.lun_cache_params_data.cache_params_flags = 0x5;
        assertEquals(0, client.qisaCacheSanLun_1(cache).value.eStatus.value);
        qisa_wwuln_id_input_t q = new qisa_wwuln_id_input_t();
        q.hdr = hdr();
        q.wwuln_id = cache.wwuln_id;
        assertEquals(0x5, client.qisaGetLunCacheInfo_1(q).value.lun_cache_params_data.cache_params_flags);
    }

    @Test
    public void storagePoolLimitedBySsds() throws Exception {
        qisa_set_storage_pool_t set = new qisa_set_storage_pool_t();
        set.hdr = hdr();
        set.storage_pool_req.cache_pool_size = 500 * 1024; // MB
        assertEquals(0x80, client.qisaSetStoragePool_1(set).value.eStatus.value);
        set.storage_pool_req.cache_pool_size = 250 * 1024;
        assertEquals(0, client.qisaSetStoragePool_1(set).value.eStatus.value);
        assertEquals(BigInteger.valueOf(250 * GB),
                client.qisaGetStoragePoolInfo_1(hdr()).value.storage_pool_info.cache_pool_size);
    }

    @Test
    public void clusterCreateAndDestroy() throws Exception {
        qisa_cluster_create_t c = new qisa_cluster_create_t();
        c.hdr = hdr();
        "key1".getChars(0, 4, c.cluster_create_req.cluster_key, 0);
        c.cluster_create_req.cluster_key_len = 4;
        c.cluster_create_req.master_adptr_id64 = id;
        c.cluster_create_req.slave_adptr_id64 = BigInteger.valueOf(0x77);
        assertEquals(0, client.qisaCreateCluster_1(c).value.eStatus.value);
        qisa_cluster_mem_id_list_t m = new qisa_cluster_mem_id_list_t();
        m.hdr = hdr();
        assertEquals(2, client.qisaGetNextClusterMemId_1(m).value.cluster_mem_id_list_rsp.MemberIdCount);
        assertEquals(id, client.qisaGetAdapterConfig_1(hdr()).value.config_info.master_adapter_id64);
        qisa_cluster_destroy_t d = new qisa_cluster_destroy_t();
        d.hdr = hdr();
        d.cluster_destroy_req.cluster_key = c.cluster_create_req.cluster_key;
        d.cluster_destroy_req.cluster_key_len = 4;
        assertEquals(0, client.qisaDestroyCluster_1(d).value.eStatus.value);
        assertEquals(0x80, client.qisaDestroyCluster_1(d).value.eStatus.value);
    }

    @Test
    public void firmwareUnpack() throws Exception {
        qisa_file_operation_t put = new qisa_file_operation_t();
        put.hdr = hdr();
        "fw.bin".getChars(0, 6, put.file_req_hdr.fileName, 0);
        "1.3.0.2\nimage".getChars(0, 13, put.fileData, 0);
        put.file_req_hdr.dataSize = 13;
        assertEquals(0, client.qisaFilePut_1(put).value.status.eStatus.value);
        assertEquals(1, client.qisaFileUnpack_1(put).value.status.eStatus.value);
        assertEquals("1.3.0.2", text(client.qisaGetAdapterConfig_1(hdr()).value.config_info.fw_ver_num));
    }
}
