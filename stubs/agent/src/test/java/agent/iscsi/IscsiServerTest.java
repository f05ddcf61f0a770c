package agent.iscsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import org.acplt.oncrpc.apps.jportmap.OncRpcEmbeddedPortmap;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import JRPC.XDRvoid;

import com.rennemex.qms.hba.rpc.iscsi.AdapterEntryV3;
import com.rennemex.qms.hba.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.rpc.iscsi.AdapterListV4;
import com.rennemex.qms.hba.rpc.iscsi.DeviceListV3;
import com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter;
import com.rennemex.qms.hba.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.rpc.iscsi.StatisticsRequest;
import com.rennemex.qms.hba.rpc.iscsi.TargetParametersRequest;
import com.rennemex.qms.hba.rpc.iscsi.iqlremote;

/** The iSCSI program on loopback, called through the console's own client stub. */
public class IscsiServerTest {
    private static OncRpcEmbeddedPortmap portmap;
    private static IscsiServer server;
    private static iqlremote client;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty(JRPC.JRPCServer.ADDRESS_PROPERTY, "127.0.0.1");
        portmap = new OncRpcEmbeddedPortmap();
        server = new IscsiServer(new IscsiHba("testhost", "config"));
        server.UnregisterServer();
        assertTrue(server.RegisterServer(server.StartTCP(0), 6));
        client = new iqlremote(InetAddress.getLoopbackAddress(), "tcp");
        client.SetTimeout(10000);
    }

    @AfterClass
    public static void stop() {
        server.UnregisterServer();
        if (portmap.embeddedPortmapInUse())
            portmap.shutdown();
    }

    @Test
    public void connectHostAndAdapters() throws Exception {
        client.GetClient().Call(0, new XDRvoid(), new XDRvoid());
        assertEquals("iSCSI", IscsiHba.text(client.getHostInfo_1().value.acType));
        AdapterListV4 list = client.GetAdaptersV4_1(-1);
        AdapterEntryV4 second = list.value.next;
        assertEquals(1, second.iAdapterNumber);
        assertNull(second.next);
        assertEquals(20, list.value.initFW.IPv4Addr.wIPAddress[3]);
        assertEquals(1, second.OperationalDeviceList.next.iTargetID);
    }

    @Test
    public void everyProcedureAnswers() throws Exception {
        for (java.lang.reflect.Method m : iqlremote.class.getMethods()) {
            if (!m.getName().endsWith("_1") || m.getParameterCount() > 1)
                continue;
            Object[] args = m.getParameterCount() == 0 ? new Object[0]
                    : new Object[] { m.getParameterTypes()[0] == int.class ? (Object) 0 : m.getParameterTypes()[0].newInstance() };
            Object reply = m.invoke(client, args);
            assertNotNull(m.getName(), reply.getClass().getField("value").get(reply));
        }
    }

    @Test
    public void targetsWithLuns() throws Exception {
        TargetParametersRequest q = new TargetParametersRequest();
        q.iAdapterNumber = 0;
        q.iTargetID = 0;
        DeviceListV3 r = client.GetTargetParametersV3_1(q);
        assertNull(r.value.next);
        assertEquals(1, r.value.LUNList.next.iLun);
        q.iTargetID = 9;
        assertEquals(iqlremote.STATUS_TARGET_NOT_FOUND, client.GetTargetParametersV3_1(q).value.status.iStatus);
    }

    @Test
    public void statisticsCount() throws Exception {
        StatisticsRequest q = new StatisticsRequest();
        q.iAdapterNumber = 1;
        PSTATEntryExtendedV3 a = client.getStatDataExtendedV3_1(q);
        PSTATEntryExtendedV3 b = client.getStatDataExtendedV3_1(q);
        assertTrue(new java.math.BigInteger(1, b.value.MACTxFramesCount)
                .compareTo(new java.math.BigInteger(1, a.value.MACTxFramesCount)) > 0);
    }

    @Test
    public void saveConfigurationChecksPasswordAndSequence() throws Exception {
        int seq = client.GetSequenceNumbers_1(0).value.iStoredSeqNum;
        SetAdapterRequestV3 q = new SetAdapterRequestV3();
        q.adapterEntryData = new AdapterEntryV3();
        q.adapterEntryData.iAdapterNumber = 1;
        q.adapterEntryData.initFW = IscsiHba.newParams(1);
        IscsiHba.set(q.adapterEntryData.acHBALevelAlias, "renamed");
        q.iSequenceNumber = seq;
        assertEquals(iqlremote.STATUS_CONFIG_INVALID_PASSWORD,
                client.SaveConfigurationV3_1(q).value.status.iStatus);
        IscsiHba.set(q.security.acPassword, "config");
        q.iSequenceNumber = seq + 5;
        assertEquals(iqlremote.STATUS_INVALID_SEQUENCE, client.SaveConfigurationV3_1(q).value.status.iStatus);
        q.iSequenceNumber = seq;
        PSequenceNumbers done = client.SaveConfigurationV3_1(q);
        assertEquals(iqlremote.STATUS_GOOD, done.value.status.iStatus);
        assertEquals(seq + 1, done.value.iStoredSeqNum);
        assertEquals("renamed", IscsiHba.text(client.GetAdaptersV4_1(1).value.acHBALevelAlias));
    }

    @Test
    public void pingReachesOnlyKnownAddresses() throws Exception {
        DiagnosticsParameter q = new DiagnosticsParameter();
        IscsiHba.ipv4(q.DiagIPAddr, 192, 168, 10, 1);
        assertEquals(0, client.DiagnosticsPing_1(q).value.iPingStatus);
        IscsiHba.ipv4(q.DiagIPAddr, 10, 9, 9, 9);
        assertNotNull(client.DiagnosticsPing_1(q).value);
        assertEquals(1, client.DiagnosticsPing_1(q).value.iPingStatus);
    }
}
