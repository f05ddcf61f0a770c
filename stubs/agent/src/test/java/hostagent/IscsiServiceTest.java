package hostagent;

import static org.junit.Assert.*;

import java.math.BigInteger;

import org.junit.BeforeClass;
import org.junit.Test;

import com.rennemex.qms.hba.gwt.client.rpc.iscsi.*;
import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;

/** The console's iSCSI service methods, through ixRPCThread, against the stand-in agent. */
public class IscsiServiceTest {
    private static final String HOST = ServiceConsole.HOST;
    private static GWTTestServiceImpl service;

    @BeforeClass
    public static void console() throws Exception {
        service = ServiceConsole.service();
    }

    private static String text(char[] a) {
        return new String(a).replace('\0', ' ').trim();
    }

    @Test
    public void connectHostAndAdapters() throws Exception {
        assertEquals(HOST, service.PingHostiSCSI(HOST));
        assertEquals("testhost", text(service.iSCSIGetHostInfo(HOST).acName));
        AdapterListV4 list = service.iSCSIGetAdapterList(HOST);
        assertEquals(0, list.value.status.iStatus);
        assertEquals(1, list.value.next.iAdapterNumber);
        assertNull(list.value.next.next);
        assertEquals(20, list.value.initFW.IPv4Addr.wIPAddress[3]);
        assertEquals(1, service.getiSCSIAdapterList(HOST, 1).value.iAdapterNumber);
    }

    /** The servlet's HostBroadcast finds the host through the agent's portmapper (CALLIT over UDP). */
    @Test
    public void discoveryFindsTheHost() throws Exception {
        for (int i = 0; i < 50 && !service.getBroadcastList().contains(HOST); i++)
            Thread.sleep(200);
        assertTrue(service.getBroadcastList().contains(HOST));
    }

    @Test
    public void targetsWithLuns() throws Exception {
        TargetParametersRequest q = new TargetParametersRequest();
        q.iAdapterNumber = 0;
        q.iTargetID = 0;
        DeviceListV3 r = service.getiSCSITargetParameters(HOST, q);
        assertEquals(0, r.value.status.iStatus);
        assertEquals(0, r.value.iTargetID);
        assertEquals(1, r.value.LUNList.next.iLun);
    }

    @Test
    public void portAliasIsSavedAndReadBack() throws Exception {
        AdapterEntryV4 port = service.getiSCSIAdapterList(HOST, 1).value;
        SetAdapterRequestV3 q = new SetAdapterRequestV3();
        q.iSequenceNumber = service.getiSCSISequenceNumber(HOST, 1).value.iStoredSeqNum;
        TestAgent.copy(q.security.acPassword, TestAgent.PASSWORD);
        q.iCommitValue = 1;
        q.adapterEntryData = new AdapterEntryV3();
        q.adapterEntryData.iAdapterNumber = 1;
        q.adapterEntryData.initFW = port.initFW;
        "lab-port".getChars(0, 8, q.adapterEntryData.initFW.acAlias, 0);
        PSequenceNumbers done = service.setiSCSIHBAData(HOST, q);
        assertEquals(0, done.value.status.iStatus);
        assertEquals(q.iSequenceNumber + 1, done.value.iStoredSeqNum);
        assertEquals("lab-port", text(service.getiSCSIAdapterList(HOST, 1).value.initFW.acAlias));
    }

    @Test
    public void statisticsAndDiagnostics() throws Exception {
        StatisticsRequest s = new StatisticsRequest();
        s.iAdapterNumber = 1;
        byte[] before = service.getiSCSIStats(HOST, s).value.MACTxFramesCount;
        byte[] after = service.getiSCSIStats(HOST, s).value.MACTxFramesCount;
        assertTrue(new BigInteger(1, after).compareTo(new BigInteger(1, before)) > 0);

        DiagnosticsParameter d = new DiagnosticsParameter();
        d.iAdapterNumber = 0;
        d.iNumberOfTest = 3;
        d.DiagIPAddr = service.getiSCSIAdapterList(HOST, 0).value.initFW.Gateway;
        PingTestResult ping = service.sendiSCSIPingCmd(HOST, d).value;
        assertEquals(3, ping.iPingStatus);
        assertEquals("3 packets sent, 3 received", text(ping.acPingData));
        assertEquals(0, service.sendiSCSILoopBackDiag(HOST, d).value.iLoopBackStatus);
        d.cTestAll = 1;
        RWBufferTestResultEntry rw = service.sendiSCSIRWBufferDiag(HOST, d).value;
        assertEquals(0, rw.status.iStatus);
        assertEquals(6, rw.iIoCountLower);
    }
}
