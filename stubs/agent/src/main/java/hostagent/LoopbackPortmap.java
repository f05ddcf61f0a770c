/*
 * Part of the stand-in host agent (stubs/agent): a portmapper (program 100000 version 2) answering
 * on port 111 of one loopback address, started in the agent's process when none answers there.
 * remotetea's jportmap is not used because its constructor opens port 111 on every address.
 */
package hostagent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.acplt.oncrpc.OncRpcDumpResult;
import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.OncRpcGetPortResult;
import org.acplt.oncrpc.OncRpcProtocols;
import org.acplt.oncrpc.OncRpcServerIdent;
import org.acplt.oncrpc.XdrBoolean;
import org.acplt.oncrpc.XdrVoid;
import org.acplt.oncrpc.server.OncRpcCallInformation;
import org.acplt.oncrpc.server.OncRpcDispatchable;
import org.acplt.oncrpc.server.OncRpcServerTransport;
import org.acplt.oncrpc.server.OncRpcServerTransportRegistrationInfo;
import org.acplt.oncrpc.server.OncRpcTcpServerTransport;
import org.acplt.oncrpc.server.OncRpcUdpServerTransport;

/** The portmapper's NULL, SET, UNSET, GETPORT, DUMP and CALLIT (PortmapCallit) procedures over UDP and TCP. */
final class LoopbackPortmap implements OncRpcDispatchable {
    private static final int PORT = 111, PROGRAM = 100000, VERSION = 2;
    private static final int NULL = 0, SET = 1, UNSET = 2, GETPORT = 3, DUMP = 4;

    private final List<OncRpcServerIdent> servers = new ArrayList<OncRpcServerIdent>();

    private LoopbackPortmap() {
        servers.add(new OncRpcServerIdent(PROGRAM, VERSION, OncRpcProtocols.ONCRPC_TCP, PORT));
        servers.add(new OncRpcServerIdent(PROGRAM, VERSION, OncRpcProtocols.ONCRPC_UDP, PORT));
    }

    public void dispatchOncRpcCall(OncRpcCallInformation call, int program, int version, int procedure)
            throws OncRpcException, IOException {
        // Only version 2 of program 100000 is served here, and a version mismatch reports 2 as
        // both the lowest and the highest version; rpcbind also answers versions 3 and 4.
        if (version != VERSION) {
            call.failProgramMismatch(VERSION, VERSION);
            return;
        }
        OncRpcServerIdent ident = new OncRpcServerIdent();
        synchronized (servers) {
            switch (procedure) {
            case NULL:
                call.retrieveCall(new XdrVoid());
                call.reply(new XdrVoid());
                return;
            case SET: {
                call.retrieveCall(ident);
                boolean free = find(ident.program, ident.version, ident.protocol) == null;
                if (free)
                    servers.add(ident);
                call.reply(new XdrBoolean(free));
                return;
            }
            case UNSET: {
                call.retrieveCall(ident);
                boolean found = false;
                for (OncRpcServerIdent s : new ArrayList<OncRpcServerIdent>(servers))
                    if (s.program == ident.program && s.version == ident.version && s.program != PROGRAM) {
                        servers.remove(s);
                        found = true;
                    }
                call.reply(new XdrBoolean(found));
                return;
            }
            case GETPORT: {
                call.retrieveCall(ident);
                OncRpcServerIdent s = find(ident.program, ident.version, ident.protocol);
                OncRpcGetPortResult result = new OncRpcGetPortResult();
                result.port = s == null ? 0 : s.port;
                call.reply(result);
                return;
            }
            case PortmapCallit.PROCEDURE:
                PortmapCallit.answer(call, servers);
                return;
            case DUMP: {
                call.retrieveCall(new XdrVoid());
                OncRpcDumpResult result = new OncRpcDumpResult();
                result.servers = new Vector<OncRpcServerIdent>(servers);
                call.reply(result);
                return;
            }
            default:
                call.failProcedureUnavailable();
            }
        }
    }

    private OncRpcServerIdent find(int program, int version, int protocol) {
        for (OncRpcServerIdent s : servers)
            if (s.program == program && s.version == version && s.protocol == protocol)
                return s;
        return null;
    }

    /** Whether a portmapper answers on port 111 (TCP) of address. */
    static boolean running(InetAddress address) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(address, PORT), 2000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts a portmapper on port 111 of the loopback address unless one already answers there.
     *
     * @return whether one was started
     */
    static synchronized boolean startIfNone(InetAddress loopback) throws OncRpcException, IOException {
        if (running(loopback))
            return false;
        LoopbackPortmap portmap = new LoopbackPortmap();
        OncRpcServerTransportRegistrationInfo[] info = {
                new OncRpcServerTransportRegistrationInfo(PROGRAM, VERSION) };
        OncRpcServerTransport[] transports = {
                new OncRpcUdpServerTransport(portmap, loopback, PORT, info, 32768),
                new OncRpcTcpServerTransport(portmap, loopback, PORT, info, 32768) };
        for (OncRpcServerTransport t : transports)
            t.listen();
        return true;
    }
}
