/*
 * Stand-in for the JRPC runtime (class JRPCServer), written from its callers in 002_rennemex; the
 * ONC-RPC work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.OncRpcPortmapClient;
import org.acplt.oncrpc.OncRpcProtocols;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;
import org.acplt.oncrpc.server.OncRpcCallInformation;
import org.acplt.oncrpc.server.OncRpcDispatchable;
import org.acplt.oncrpc.server.OncRpcServerTransport;
import org.acplt.oncrpc.server.OncRpcServerTransportRegistrationInfo;
import org.acplt.oncrpc.server.OncRpcTcpServerTransport;
import org.acplt.oncrpc.server.OncRpcUdpServerTransport;

/**
 * Base of the generated servers: serves one program and version over UDP and TCP and registers
 * the ports with the portmapper of this machine. The subclass answers each call in DoCall.
 * <p>
 * The transports listen on the address in the system property {@value #ADDRESS_PROPERTY}, or on
 * all addresses when it is unset.
 */
public abstract class JRPCServer implements OncRpcDispatchable {
    public static final String ADDRESS_PROPERTY = "jrpc.server.address";

    private static final int BUFFER_SIZE = 65536;

    private final int prog;
    private final int vers;

    /**
     * @param flag the callers always pass true; its meaning is not visible from them, and it
     *     changes nothing here
     */
    public JRPCServer(int prog, int vers, boolean flag) {
        this.prog = prog;
        this.vers = vers;
    }

    /**
     * Answers one call: reads the arguments from in and writes the result to out.
     *
     * @return false when the procedure is unknown or the call failed
     */
    public abstract boolean DoCall(int proc, XDRStream in, XDRStream out);

    /** Starts serving over UDP on port (0: any free port). @return the port, or -1 on failure */
    public int StartUDP(int port) {
        try {
            OncRpcServerTransport t = new OncRpcUdpServerTransport(this, bindAddress(), port,
                    registration(), BUFFER_SIZE);
            t.listen();
            return t.getPort();
        } catch (OncRpcException | IOException e) {
            return -1;
        }
    }

    /** Starts serving over TCP on port (0: any free port). @return the port, or -1 on failure */
    public int StartTCP(int port) {
        try {
            OncRpcServerTransport t = new OncRpcTcpServerTransport(this, bindAddress(), port,
                    registration(), BUFFER_SIZE);
            t.listen();
            return t.getPort();
        } catch (OncRpcException | IOException e) {
            return -1;
        }
    }

    /**
     * Registers port for protocol (17 = UDP, 6 = TCP) with the portmapper of this machine.
     *
     * @return false when port is not a started one or the portmapper refused or was not reached
     */
    public boolean RegisterServer(int port, int protocol) {
        if (port <= 0)
            return false;
        try {
            OncRpcPortmapClient portmap = portmap();
            try {
                return portmap.setPort(prog, vers, protocol, port);
            } finally {
                portmap.close();
            }
        } catch (OncRpcException | IOException e) {
            return false;
        }
    }

    /** Removes every registration of this program and version from the portmapper of this machine. */
    public void UnregisterServer() {
        try {
            OncRpcPortmapClient portmap = portmap();
            try {
                portmap.unsetPort(prog, vers);
            } finally {
                portmap.close();
            }
        } catch (OncRpcException | IOException e) {
            // No portmapper, nothing registered.
        }
    }

    public void dispatchOncRpcCall(OncRpcCallInformation call, int program, int version,
            int procedure) throws OncRpcException, IOException {
        Reply reply = new Reply(procedure);
        call.retrieveCall(reply);
        if (reply.ok)
            call.reply(reply);
        else
            call.failProcedureUnavailable();
    }

    private OncRpcServerTransportRegistrationInfo[] registration() {
        return new OncRpcServerTransportRegistrationInfo[] {
                new OncRpcServerTransportRegistrationInfo(prog, vers) };
    }

    private static InetAddress bindAddress() throws UnknownHostException {
        String address = System.getProperty(ADDRESS_PROPERTY);
        return address == null || address.isEmpty() ? null : InetAddress.getByName(address);
    }

    private static OncRpcPortmapClient portmap() throws OncRpcException, IOException {
        return new OncRpcPortmapClient(InetAddress.getLoopbackAddress(), OncRpcProtocols.ONCRPC_TCP,
                clnt_create.CONNECT_TIMEOUT);
    }

    /**
     * Runs DoCall while the arguments are read, keeping what it writes, then sends that as the
     * result.
     */
    private final class Reply implements XdrAble {
        private final int procedure;
        private final Bytes result = new Bytes();
        boolean ok;

        Reply(int procedure) {
            this.procedure = procedure;
        }

        public void xdrDecode(XdrDecodingStream xdr) {
            try {
                ok = DoCall(procedure, new XDRStream(xdr), new XDRStream(result));
            } catch (RuntimeException e) {
                ok = false;
            }
        }

        public void xdrEncode(XdrEncodingStream xdr) throws OncRpcException, IOException {
            byte[] data = result.toByteArray();
            xdr.xdrEncodeOpaque(data, 0, data.length);
        }
    }

    /** A growing buffer of XDR data (each item already padded to four bytes). */
    private static final class Bytes extends XdrEncodingStream {
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();

        public void xdrEncodeInt(int value) {
            data.write(value >>> 24);
            data.write(value >>> 16);
            data.write(value >>> 8);
            data.write(value);
        }

        public void xdrEncodeOpaque(byte[] value, int offset, int length) {
            data.write(value, offset, length);
            for (int pad = (4 - (length & 3)) & 3; pad > 0; pad--)
                data.write(0);
        }

        byte[] toByteArray() {
            return data.toByteArray();
        }
    }
}
