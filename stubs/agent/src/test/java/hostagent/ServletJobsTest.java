package hostagent;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.rennemex.qms.hba.gwt.client.rpc.fc.*;
import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;

/**
 * The console's jobs for FC and Ethernet, called on the servlet class (GWTTestServiceImpl) and
 * carried by its RPCThread and NetRPCThread to the stand-in agent on this machine.
 */
public class ServletJobsTest {
    private static String HOST;
    private static GWTTestServiceImpl service;
    private static SimHost host;

    @BeforeClass
    public static void start() throws Exception {
        host = TestAgent.host();
        HOST = TestAgent.address().getHostAddress();
        System.setProperty("jrpc.broadcast.timeout", "300");
        // the console polls the agents for alarms every second
        com.rennemex.util.Utilities.setProperty("node.alarml.polling.interval.server", "1");
        service = new GWTTestServiceImpl();
        // The agent serves on a loopback address of its own, which the local-host-only check does
        // not count as this machine.
        service.setProperty("node.config.localhost.only", "false");
    }

    @AfterClass
    public static void stop() {
        service.destroy();
    }

    private static String text(char[] a) {
        return new String(a).replace('\0', ' ').trim();
    }

    @Test
    public void fcConnectAdaptersAndPortInfo() {
        assertEquals(HOST, service.PingHostFC(HOST));
        assertEquals(host.agentVersion, text(service.GetHostInfo(HOST).acAgentVer));
        AdapterList adapters = service.GetAdapterList(HOST);
        assertEquals("FC2-8G", text(adapters.value.acHardwareType));
        assertEquals(1, adapters.value.next.iAdapterNumber);
        assertEquals(2, adapters.value.DeviceList.iNumberLUNs);
    }

    @Test
    public void fcNvramGetAndPasswordCheckedSet() {
        NVRAMRequest request = new NVRAMRequest();
        request.acReserved = new char[64];
        request.iAdapterNumber = 0;
        FibreNVRAM nvram = service.GetNVRAM(HOST, request);
        nvram.host.iPortDownRetryCount = 45;
        TestAgent.copy(nvram.security.acPassword, "wrong");
        assertEquals(qlremote.STATUS_CONFIG_INVALID_PASSWORD, service.SetNVRAM(HOST, nvram).status.iStatus);
        nvram.security.acPassword = new char[qlremote.REMOTE_MAX_PASSWORD_SIZE];
        TestAgent.copy(nvram.security.acPassword, TestAgent.PASSWORD);
        NVRAMSequence saved = service.SetNVRAM(HOST, nvram);
        assertEquals(qlremote.STATUS_GOOD, saved.status.iStatus);
        assertEquals(45, service.GetNVRAM(HOST, request).host.iPortDownRetryCount);
        assertEquals(saved.iSequenceNumber, service.GetFlashSequence(HOST, 0).iSequenceNumber);
    }

    @Test
    public void fcStatisticsDiagnosticsAndBeacon() {
        StatisticsRequest stats = new StatisticsRequest();
        stats.acName = new char[64];
        stats.acReserved = new char[64];
        stats.iAdapterNumber = 1;
        assertTrue(service.GetStatsParameters(HOST, stats).lIOCount > 0);
        DiagnosticsParameter diag = new DiagnosticsParameter();
        diag.iAdapterNumber = 1;
        diag.iNumberOfTest = 5;
        assertEquals(qlremote.STATUS_GOOD, service.LoopbackTest(HOST, diag).value.status.iStatus);
        BeaconRequest beacon = new BeaconRequest();
        beacon.iAdapterNumber = 1;
        beacon.iControl = 1;
        assertEquals(qlremote.STATUS_GOOD, service.SetControlBeacon(HOST, beacon).iStatus);
        assertEquals(1, host.fcPort(1).beacon);
    }

    @Test
    public void ethernetConnectAdaptersNparStatisticsAndDiagnostics() {
        assertEquals(HOST, service.PingHostEthernet(HOST));
        assertEquals(host.ethAgentVersion, text(service.EthernetGetHostInfo(HOST).acAgentVer));
        com.rennemex.qms.hba.gwt.client.rpc.ethernet.AdapterList adapters = service.EthernetGetAdapterList(HOST);
        assertTrue(adapters.value.PortInfo.bIsRenneMex);
        assertNotNull(adapters.value.next.next);

        com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersRequest npar =
                new com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersRequest();
        npar.iAdapter = 0;
        assertEquals(3, service.getNparInformation(HOST, npar).NparInfo.npar_pci_cfg.func_cfg.next.next.next.func_id);

        com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest stats =
                new com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest();
        stats.iAdapterNumber = 0;
        assertEquals(0, service.GetStatData(HOST, stats).value.status.iStatus);
        com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter diag =
                new com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter();
        diag.iAdapterNumber = 0;
        assertEquals(0, service.DiagnosticsLoopBack(HOST, diag).value.status.iStatus);
        assertEquals(host.nicFunction(0).opSequence, service.GetEthernetFlashSequence(HOST, 0).value.iOpSeqNum);
    }

    @Test
    public void fcLunMaskingSavedAndReadBack() {
        // the LUN Masking wizard sends the adapter list with a LUN's new control: bit 0x80 enables it
        AdapterList adapters = service.GetAdapterList(HOST);
        char masked = (char) (adapters.value.DeviceList.LUNList.next.cMultipathControl ^ 0x80);
        adapters.value.DeviceList.LUNList.next.cNewMultipathControl = masked;
        TestAgent.copy(adapters.value.security.acPassword, TestAgent.PASSWORD);
        assertEquals(qlremote.STATUS_GOOD, service.setLunMasking(HOST, adapters).value.iStatus);
        assertEquals(masked, service.GetAdapterList(HOST).value.DeviceList.LUNList.next.cMultipathControl);
    }

    @Test
    public void fcAlarmReachesTheConsole() throws Exception {
        service.GetHostInfo(HOST);
        BeaconRequest beacon = new BeaconRequest();
        beacon.iAdapterNumber = 0;
        beacon.iControl = host.fcPort(0).beacon == 1 ? 0 : 1;
        assertEquals(qlremote.STATUS_GOOD, service.SetControlBeacon(HOST, beacon).iStatus);
        for (int i = 0; i < 50; i++) {
            for (ALARM a = service.getFCAlarms(HOST, 0).alarm; a != null; a = a.next)
                if (a.iType == SimHost.ALARM_BEACON && a.iAdapterNumber == 0)
                    return;
            Thread.sleep(200);
        }
        fail("no beacon alarm");
    }
}
