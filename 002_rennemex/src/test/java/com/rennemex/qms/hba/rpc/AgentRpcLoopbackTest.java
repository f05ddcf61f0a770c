package com.rennemex.qms.hba.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.net.InetAddress;

import org.acplt.oncrpc.apps.jportmap.OncRpcEmbeddedPortmap;
import org.junit.BeforeClass;
import org.junit.Test;

import com.rennemex.qms.hba.rpc.fc.HostInfo;
import com.rennemex.qms.hba.rpc.fc.PHostInfo;
import com.rennemex.qms.hba.rpc.fc.StatisticsRequest;
import com.rennemex.qms.hba.rpc.fc.qlremote;
import com.rennemex.qms.hba.rpc.fca.Qisarpc;
import com.rennemex.qms.hba.rpc.fca.qisa_get_file_info_t;
import com.rennemex.qms.hba.rpc.fca.qisa_get_file_info_t_ptr;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;

/**
 * The agent clients (qlremote, Qisarpc) call small agents on loopback through JRPC: the agents
 * register with a portmapper on this machine and the clients find them there, over TCP.
 */
public class AgentRpcLoopbackTest {

    private static final InetAddress HOST = InetAddress.getLoopbackAddress();

    /** An FC agent that answers getHostInfo only. */
    static class FcAgent extends JRPCServer {
        FcAgent() {
            super(qlremote.QLREMOTE, qlremote.QLREMOTEVERS, true);
            // Drops any registration of this program and version still held by the portmapper, so
            // RegisterServer can succeed.
            UnregisterServer();
            // 6 is the IP protocol number of TCP.
            assertTrue(RegisterServer(StartTCP(0), 6));
        }

        public boolean DoCall(int proc, XDRStream in, XDRStream out) {
            // Any other procedure is refused; anUnknownProcedureRaisesRPCError relies on this.
            if (proc != qlremote.getHostInfo)
                return false;
            PHostInfo reply = new PHostInfo();
            reply.value = new HostInfo();
            put(reply.value.acName, "loopback-host");
            put(reply.value.acAgentVer, "5.0.1");
            reply.value.status.iStatus = 0;
            reply.xdr_encode(out);
            return true;
        }
    }

    /** An FCA agent whose getFileInfo sends the request back with the file's size filled in. */
    static class FcaAgent extends JRPCServer {
        FcaAgent() {
            super(Qisarpc.QLISAAGENTRPCSERVER, Qisarpc.QLISAAGENTRPCSERVERVERS, true);
            UnregisterServer();
            assertTrue(RegisterServer(StartTCP(0), 6));
        }

        public boolean DoCall(int proc, XDRStream in, XDRStream out) {
            if (proc != Qisarpc.qisaGetFileInfo)
                return false;
            try {
                qisa_get_file_info_t request = new qisa_get_file_info_t();
                request.xdr_decode(in);
                // Changed after decoding, so the reply shows both the request's own fields coming
                // back and the agent's write.
                request.file_info.fileSize = 4096;
                qisa_get_file_info_t_ptr reply = new qisa_get_file_info_t_ptr();
                reply.value = request;
                reply.xdr_encode(out);
                return true;
            } catch (RPCError e) {
                return false;
            }
        }
    }

    @BeforeClass
    public static void startAgents() throws Exception {
        System.setProperty(JRPCServer.ADDRESS_PROPERTY, "127.0.0.1");
        // The portmapper must be up before the agents, which register with it as they are built.
        new OncRpcEmbeddedPortmap(); // uses a running portmapper, else starts one
        new FcAgent();
        new FcaAgent();
    }

    /**
     * The text must fit the field, or getChars throws. Chars past the text keep their old values,
     * zero in a new array.
     */
    static void put(char[] field, String text) {
        text.getChars(0, text.length(), field, 0);
    }

    static String text(char[] field) {
        // NUL padding becomes spaces and is trimmed, so a fixed-size field compares equal to the
        // plain string.
        return new String(field).replace('\0', ' ').trim();
    }

    @Test
    public void qlremoteGetsHostInfoFromTheAgent() throws Exception {
        qlremote client = new qlremote(HOST, "tcp");
        client.SetTimeout(60000);

        PHostInfo info = client.getHostInfo_1();

        assertNotNull(info.value);
        assertEquals("loopback-host", text(info.value.acName));
        assertEquals("5.0.1", text(info.value.acAgentVer));
    }

    @Test
    public void qisarpcCarriesStringsAndUnsigned64BitValues() throws Exception {
        qisa_get_file_info_t request = new qisa_get_file_info_t();
        // As a signed long this value is negative, so the assertion below shows it comes back
        // unsigned.
        BigInteger adapterId = new BigInteger("fedcba9876543210", 16); // above Long.MAX_VALUE
        request.hdr.adapter_id64 = adapterId;
        put(request.file_info.fileName, "agent.log");

        qisa_get_file_info_t_ptr reply = new Qisarpc(HOST, "tcp").qisaGetFileInfo_1(request);

        assertNotNull(reply.value);
        assertEquals(adapterId, reply.value.hdr.adapter_id64);
        assertEquals("agent.log", text(reply.value.file_info.fileName));
        assertEquals(4096, reply.value.file_info.fileSize);
    }

    @Test
    public void anUnknownProcedureRaisesRPCError() throws Exception {
        qlremote client = new qlremote(HOST, "tcp");
        try {
            client.getStatData_1(new StatisticsRequest());
            fail("the agent has no getStatData");
        } catch (RPCError expected) {
            // the agent refused the call
        }
    }
}
