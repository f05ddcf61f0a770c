package hostagent;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import JRPC.XDRvoid;

import com.rennemex.qms.hba.rpc.ethernet.*;

/** The Ethernet program through the console's own client, netqlremote. */
public class EthAgentTest {
    private netqlremote client;

    @Before
    public void connect() throws Exception {
        client = new netqlremote(TestAgent.address(), "tcp");
    }

    private static String text(char[] a) {
        return new String(a).replace('\0', ' ').trim();
    }

    @Test
    public void connectHostInfoAndAdapterList() throws Exception {
        client.GetClient().Call(0, new XDRvoid(), new XDRvoid());
        assertEquals("testhost", text(client.GetHostInfo_1().value.acName));
        AdapterEntry a = client.GetAdapters_1(-1).value;
        assertTrue(a.PortInfo.bIsRenneMex);
        assertEquals(1, a.PortInfo.DeviceInfo.iLinkStatus);
        char[] mac = (char[]) Xdr.at(a, "PortInfo.PortIPProperties.IPv4Addr.PhysicalMACAddress").getClass()
                .getField("acMacAddress").get(Xdr.at(a, "PortInfo.PortIPProperties.IPv4Addr.PhysicalMACAddress"));
        assertEquals(0x5e, mac[3]);
        int n = 0;
        for (; a != null; a = a.next)
            n++;
        assertEquals(7, n);
    }

    @Test
    public void nparInformationAndSet() throws Exception {
        int alarmsBefore = TestAgent.host().ethAlarms.size();
        GetNPARParametersRequest get = new GetNPARParametersRequest();
        get.iAdapter = 1;
        NPARParametersV2 npar = client.GetNPARInfo_1(get).value.NparInfo;
        assertEquals(1, npar.npar_pci_cfg.func_cfg.next.func_id);
        NPAR_func_cfg_s_v2 f1 = npar.npar_cfg.np_cfg.next;
        f1.max_bw = 50;

        SetNPARParametersRequest set = new SetNPARParametersRequest();
        set.iAdapter = 1;
        set.NpararamsDataV2 = npar;
        TestAgent.copy(set.security.acPassword, "wrong");
        assertEquals(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, client.SetNparConfig_1(set).value.iStatus);
        set.security.acPassword = new char[netqlremote.REMOTE_MAX_PASSWORD_SIZE];
        TestAgent.copy(set.security.acPassword, TestAgent.PASSWORD);
        assertEquals(netqlremote.STATUS_GOOD, client.SetNparConfig_1(set).value.iStatus);
        assertEquals(50, client.GetNPARInfo_1(get).value.NparInfo.npar_cfg.np_cfg.next.max_bw);

        f1.min_bw = 60;
        assertEquals(netqlremote.STATUS_BAD, client.SetNparConfig_1(set).value.iStatus);

        ALARMRequest since = new ALARMRequest();
        since.iSequenceNumber = alarmsBefore;
        EXTALARM alarm = client.getAlarms_1(since).value;
        assertEquals(SimHost.ALARM_CNA_CONFIG, alarm.iType);
        assertEquals(1, alarm.iAdapterNumber);
        assertNull(alarm.next);
    }

    @Test
    public void statisticsAndDiagnostics() throws Exception {
        StatisticsRequest request = new StatisticsRequest();
        request.iAdapterNumber = 2;
        byte[] before = (byte[]) Xdr.at(client.getNicStatsdata_1(request).value, "NICStats.rxs").getClass()
                .getField("rxFramesUcast").get(Xdr.at(client.getNicStatsdata_1(request).value, "NICStats.rxs"));
        assertTrue((before[0] & 0xff) + (before[1] & 0xff) > 0);
        // both statistics answers carry the port counters the console's xgmac tab reads
        assertNotNull(client.GetStatData_1(request).value.QLStats);
        assertNotNull(client.getNicStatsdata_1(request).value.QLStats);

        DiagnosticsParameter p = new DiagnosticsParameter();
        p.iAdapterNumber = 2;
        p.iNumberOfTest = 3;
        assertEquals(netqlremote.STATUS_GOOD, client.DiagnosticsLoopBack_1(p).value.status.iStatus);
        assertEquals(netqlremote.STATUS_GOOD, client.DiagnosticsPing_1(p).value.status.iStatus);
        assertEquals(netqlremote.STATUS_GOOD, client.DiagnosticsTest_1(p).value.status.iStatus);
        p.iAdapterNumber = 3;
        assertEquals(netqlremote.STATUS_ADAPTER_NOT_FOUND, client.DiagnosticsLoopBack_1(p).value.status.iStatus);
    }

    @Test
    public void beaconMovesTheSequence() throws Exception {
        int op = client.GetSequenceNumbers_1(2).value.iOpSeqNum;
        BeaconRequest on = new BeaconRequest();
        on.iAdapterNumber = 2;
        on.iControl = 1;
        TestAgent.copy(on.security.acPassword, TestAgent.PASSWORD);
        SequenceNumbers after = client.setControlBeacon_1(on).value;
        assertEquals(netqlremote.STATUS_GOOD, after.status.iStatus);
        assertEquals(op + 1, after.iOpSeqNum);
        assertEquals(op + 1, client.GetSequenceNumbers_1(2).value.iOpSeqNum);
    }

    @Test
    public void parametersSetAndSriov() throws Exception {
        PortParametersRequest get = new PortParametersRequest();
        get.iAdapterNumber = 1;
        PortParameters pp = client.GetParameters_1(get).value;
        SetPortParametersRequest set = Xdr.blank(SetPortParametersRequest.class);
        set.iAdapter = 1;
        set.parametersData = pp;
        set.NicparamsData = pp.DeviceInfo.NicParams;
        Xdr.set(set, "NicparamsData.iLinkMTU", 9000);
        set.iReserved3 = EthAgent.PARAM_MTU;
        assertEquals(netqlremote.STATUS_CONFIG_INVALID_PASSWORD, client.SetParameters_1(set).value.status.iStatus);
        TestAgent.copy(set.security.acPassword, TestAgent.PASSWORD);
        assertEquals(netqlremote.STATUS_GOOD, client.SetParameters_1(set).value.status.iStatus);
        assertEquals(9000, Xdr.at(client.GetParameters_1(get).value, "DeviceInfo.NicParams.iLinkMTU"));

        SriovInfoRequest sriov = new SriovInfoRequest();
        Xdr.put(sriov.acGuid, "eth8");
        SriovInfoResponse r = client.GetSRIOVInfo_1(sriov).value;
        assertEquals(2, Xdr.at(r, "pfInfo.num_active_vfs"));
        assertEquals(1, Xdr.at(r, "vfInfo.next.vf_id"));
    }

    @Test
    public void everyProcedureAnswers() throws Exception {
        for (java.lang.reflect.Method m : netqlremote.class.getMethods()) {
            if (!m.getName().endsWith("_1") || m.getParameterCount() > 1)
                continue;
            Class<?>[] p = m.getParameterTypes();
            Object[] args = p.length == 0 ? new Object[0]
                    : new Object[] { p[0] == int.class ? (Object) 0 : Xdr.blank(p[0].asSubclass(JRPC.XDRType.class)) };
            assertNotNull(m.getName(), m.invoke(client, args));
        }
    }
}
