package hostagent;

import static org.junit.Assert.*;

import java.math.BigInteger;

import org.junit.Before;
import org.junit.Test;

import JRPC.XDRvoid;

import com.rennemex.qms.hba.rpc.iscsi.*;

/** The iSCSI program through the console's own client, iqlremote. */
public class IscsiAgentTest {
    private iqlremote client;

    @Before
    public void connect() throws Exception {
        TestAgent.host();
        client = new iqlremote(TestAgent.address(), "tcp");
    }

    private static String text(char[] a) {
        return new String(a).replace('\0', ' ').trim();
    }

    private static void ipv4(IPAddr ip, int a, int b, int c, int d) {
        ip.wIPAddress[0] = (short) a;
        ip.wIPAddress[1] = (short) b;
        ip.wIPAddress[2] = (short) c;
        ip.wIPAddress[3] = (short) d;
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
    public void connectHostAndAdapters() throws Exception {
        client.GetClient().Call(0, new XDRvoid(), new XDRvoid());
        assertEquals("testhost", text(client.getHostInfo_1().value.acName));
        AdapterEntryV4 first = client.GetAdaptersV4_1(-1).value;
        assertEquals(1, first.next.iAdapterNumber);
        assertNull(first.next.next);
        assertEquals(20, first.initFW.IPv4Addr.wIPAddress[3]);
        assertEquals(1, first.next.OperationalDeviceList.next.iTargetID);
    }

    @Test
    public void targetsWithLuns() throws Exception {
        TargetParametersRequest q = new TargetParametersRequest();
        q.iTargetID = 0;
        DeviceListV3 r = client.GetTargetParametersV3_1(q);
        assertNull(r.value.next);
        assertEquals(1, r.value.LUNList.next.iLun);
        q.iTargetID = 9;
        assertEquals(iqlremote.STATUS_TARGET_NOT_FOUND, client.GetTargetParametersV3_1(q).value.status.iStatus);
        q.iMode = iqlremote.REMOTE_MODE_DEFAULT;
        DeviceEntryV3 template = client.GetTargetParametersV3_1(q).value;
        assertEquals(iqlremote.TARGET_STATUS_UNASSIGNED, template.iDeviceState);
        assertEquals(3260, template.DeviceInfo.iIPv4PortNumber);
    }

    @Test
    public void statisticsCount() throws Exception {
        StatisticsRequest q = new StatisticsRequest();
        q.iAdapterNumber = 1;
        byte[] before = client.getStatDataExtendedV3_1(q).value.MACTxFramesCount;
        byte[] after = client.getStatDataExtendedV3_1(q).value.MACTxFramesCount;
        assertTrue(new BigInteger(1, after).compareTo(new BigInteger(1, before)) > 0);
    }

    @Test
    public void saveConfigurationChecksPasswordAndSequence() throws Exception {
        int seq = client.GetSequenceNumbers_1(0).value.iStoredSeqNum;
        AdapterEntryV4 port = client.GetAdaptersV4_1(1).value;
        SetAdapterRequestV3 q = new SetAdapterRequestV3();
        q.adapterEntryData = new AdapterEntryV3();
        q.adapterEntryData.iAdapterNumber = 1;
        q.adapterEntryData.initFW = port.initFW;
        "renamed".getChars(0, 7, q.adapterEntryData.acHBALevelAlias, 0);
        q.iSequenceNumber = seq;
        assertEquals(iqlremote.STATUS_CONFIG_INVALID_PASSWORD, client.SaveConfigurationV3_1(q).value.status.iStatus);
        TestAgent.copy(q.security.acPassword, TestAgent.PASSWORD);
        q.iSequenceNumber = seq + 5;
        assertEquals(iqlremote.STATUS_INVALID_SEQUENCE, client.SaveConfigurationV3_1(q).value.status.iStatus);
        q.iSequenceNumber = seq;
        SequenceNumbers done = client.SaveConfigurationV3_1(q).value;
        assertEquals(iqlremote.STATUS_GOOD, done.status.iStatus);
        assertEquals(seq + 1, done.iStoredSeqNum);
        assertEquals("renamed", text(client.GetAdaptersV4_1(1).value.acHBALevelAlias));
    }

    @Test
    public void pingReachesOnlyKnownAddresses() throws Exception {
        DiagnosticsParameter q = new DiagnosticsParameter();
        // the status is the number of packets received, as the console reads it
        ipv4(q.DiagIPAddr, 192, 168, 10, 1);
        assertEquals(1, client.DiagnosticsPing_1(q).value.iPingStatus);
        ipv4(q.DiagIPAddr, 10, 9, 9, 9);
        assertEquals(0, client.DiagnosticsPing_1(q).value.iPingStatus);
    }
}
