package hostagent;

import static org.junit.Assert.*;

import java.math.BigInteger;

import org.junit.BeforeClass;
import org.junit.Test;

import com.rennemex.qms.hba.gwt.client.rpc.fca.*;
import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;

/** The console's cache-adapter service methods, through FCARPCThread, against the stand-in agent. */
public class FcaServiceTest {
    private static final String HOST = ServiceConsole.HOST;
    private static GWTTestServiceImpl service;

    @BeforeClass
    public static void console() throws Exception {
        service = ServiceConsole.service();
    }

    private static AdapterEntry list;

    /**
     * The adapter list as the console reads it first (it asks each of 64 device instances, so a
     * list takes some seconds): one entry per FC port of each adapter, then an empty one.
     */
    private static synchronized AdapterEntry list() {
        if (list == null)
            list = service.GetFCAAdapterList(HOST).value;
        return list;
    }

    @Test
    public void adapterListAndConfig() throws Exception {
        assertEquals("testhost", service.PingHostFCA(HOST));
        assertEquals("testhost", service.FCAGetHostInfo(HOST).nodeName);
        AdapterEntry port0 = list();
        AdapterEntry port1 = port0.next;
        // then the ports of the adapters at device instances 1 and 2
        assertEquals("FCA1234A0002", port1.next.getM_acSerialNumber());
        assertNull(port1.next.next.next.next.next.getM_acAdapterId());
        assertEquals(port0.getM_acAdapterId(), port1.getM_acAdapterId());
        assertEquals("FabricCache Adapter", port0.getM_acProductName());
        assertEquals("FCA1234A0001", port0.getM_acSerialNumber());
        assertEquals("testhost", port0.HostList.nodeName);
        assertEquals(1, port1.FcPortList.iPortNumber);
        assertEquals("21-00-00-1B-32-A0-B0-C1", port1.FcPortList.wwpn);
        assertEquals("LINK_UP", port1.FcPortList.eLinkStatus);
        assertEquals(400.0, port0.getM_totalSsdStorage(), 0);
    }

    @Test
    public void healthShowsAKnownSpeedWidthAndDeviceIdOfEachPcieLink() throws Exception {
        PcieHealthInfoEntry link = list().pcieHealthInfo;
        assertNotNull(link);
        for (; link != null; link = link.next) {
            assertEquals("Link Up", link.pcieLinkStatus);
            assertEquals("5.0 Gbit/s", link.pcieBusSpeed);
            assertEquals("x4", link.pcieBusWidth);
            assertEquals("0x284", link.pcieDeviceId);
        }
    }

    @Test
    public void lunsAndSsds() throws Exception {
        AdapterEntry a = list();
        assertEquals("SANARRAY 5000", a.DeviceList.acProductId);
        LunEntry lun0 = a.DeviceList.LunList;
        assertEquals(0, lun0.getM_lunNumber());
        assertEquals(100 * 1024, lun0.getM_lunSize(), 0);
        assertEquals("Read Only", lun0.getM_eCacheState());
        assertEquals("50-06-01-60-3E-A0-10-01", lun0.LunPathList.lunPathWwpn);
        assertEquals(1, lun0.next.getM_lunNumber());
        assertEquals("MSSD 200GB", a.SsdDriveList.productId);
        assertEquals(200.0, a.SsdDriveList.next.driveSize, 0);
    }

    @Test
    public void adapterLogAsTheConsoleReadsItsDump() throws Exception {
        java.util.Vector<LogEntry> log = service.getLogs(HOST, list().getM_acAdapterId(), 0, null);
        assertTrue(log.size() >= 3);
        assertTrue(log.get(1).entry, log.get(1).entry.contains("SYSTEM port 0 link up 8 Gb/s"));
    }

    @Test
    public void filePutSendsTheLocalFileUnderTheAdapterName() throws Exception {
        // the local file's name differs from the name it gets on the adapter
        java.io.File local = java.nio.file.Files.createTempDirectory("fca-put").resolve("local.bin").toFile();
        java.nio.file.Files.write(local.toPath(), "image\n".getBytes("US-ASCII"));
        assertEquals(0, new com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData()
                .filePut(HOST, 0, list().getM_acAdapterId(), local.getAbsolutePath(), "lab.bin", false));
    }

    @Test
    public void smartRawValueInHex() {
        com.rennemex.qms.hba.rpc.fca.qisa_smart_attribute_t a = new com.rennemex.qms.hba.rpc.fca.qisa_smart_attribute_t();
        a.Raw[0] = 0xb0;
        a.Raw[1] = 0x04;
        // format 4: 48-bit hex
        assertEquals("0x0000000004b0", com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData.getSmartRawValue(a, 4));
    }

    @Test
    public void setProceduresReadBack() throws Exception {
        BigInteger id = list().getM_acAdapterId();
        char[] wwuln = list().DeviceList.LunList.next.LunPathList.lunPathWwuln;
        LunEntry created = null;
        assertEquals(0, service.setAdapterAlias(HOST, 0, id, "lab-fca").iStatus);
        try {
            // cache type 1: reads and writes, write-through
            assertEquals(0, service.cacheLun(HOST, 0, id, BigInteger.ZERO, wwuln, 1, 0, 4, 512, 4, 512, false, null).iStatus);
            assertEquals(0, service.createCluster(HOST, 0, id, BigInteger.valueOf(0x77), "lab").iStatus);
            assertEquals(0, service.setCachePool(HOST, 0, id, 250).iStatus); // GB
            // port 1: 4 Gb/s (the console's choice 2), point-to-point only
            assertEquals(0, service.setFcPort(HOST, 0, id, 1, 2, 1, 128).iStatus);
            assertEquals(0, service.createLun(HOST, 0, id, 10, "data1", 0, BigInteger.ZERO).iStatus); // GB
            AdapterEntry a = service.GetFCAAdapterList(HOST).value;
            created = a.DeviceList.LunList.next.next;
            assertTrue(created.isM_isSSDLun());
            assertEquals("data1", created.getM_acSymbolicName());
            assertEquals(10.0, a.getM_ssdStorageUsedForDataLuns(), 0);
            assertEquals(250.0, a.getM_ssdStorageConfiguredForCachePool(), 0);
            assertEquals("4Gbps", a.next.FcPortList.prgmdLinkRate);
            assertEquals("Point-to-Point Only", a.next.FcPortList.programmedConnectionOption);
            assertEquals(128, a.next.FcPortList.iExecutionThrottle);
            assertEquals("lab-fca", a.getM_acSymbolicName());
            assertEquals("Write-Through cache", a.DeviceList.LunList.next.getM_eCacheState());
            assertTrue(a.isM_isClusterPrimary());
            assertEquals("lab", a.ClusterList.getM_clusterId());
        } finally {
            if (created != null)
                service.removeLun(HOST, 0, id, created.LunPathList.lunPathWwuln);
            service.setFcPort(HOST, 0, id, 1, 3, 2, 64);
            service.setCachePool(HOST, 0, id, 300);
            service.destroyCluster(HOST, 0, id, "lab");
            service.cacheLun(HOST, 0, id, BigInteger.ZERO, wwuln, 0, 0, 4, 512, 4, 512, false, null);
            service.setAdapterAlias(HOST, 0, id, "fca-0");
        }
    }
}
