/*
 * Part of the stand-in host agent (stubs/agent): the portmapper's CALLIT procedure, which the
 * console's host discovery (HostBroadcast, JRPC clnt_broadcast) calls with a UDP broadcast.
 */
package hostagent;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.OncRpcProtocols;
import org.acplt.oncrpc.OncRpcServerIdent;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;
import org.acplt.oncrpc.server.OncRpcCallInformation;

import JRPC.JRPCServer;

/** Portmapper procedure 5 (CALLIT): a call forwarded to a registered program's UDP port. */
final class PortmapCallit {
    static final int PROCEDURE = 5;

    private PortmapCallit() {
    }

    /**
     * Calls the procedure named in the call on the UDP port registered in servers (at the address
     * the agent serves on) and answers with that port and the result. An unknown program or a
     * failed call gets no answer, as broadcasters expect.
     */
    static void answer(OncRpcCallInformation call, Collection<?> servers) throws OncRpcException, IOException {
        final int[] target = new int[3];
        final byte[][] args = new byte[1][];
        call.retrieveCall(new XdrAble() {
            public void xdrEncode(XdrEncodingStream xdr) {
            }

            public void xdrDecode(XdrDecodingStream xdr) throws OncRpcException, IOException {
                for (int i = 0; i < 3; i++)
                    target[i] = xdr.xdrDecodeInt();
                args[0] = xdr.xdrDecodeDynamicOpaque();
            }
        });
        int port = 0;
        for (Object o : servers.toArray()) {
            OncRpcServerIdent s = (OncRpcServerIdent) o;
            if (s.program == target[0] && s.version == target[1] && s.protocol == OncRpcProtocols.ONCRPC_UDP)
                port = s.port;
        }
        final byte[] result = port == 0 ? null : forward(port, target, args[0]);
        if (result == null)
            return;
        final int answeredBy = port;
        call.reply(new XdrAble() {
            public void xdrEncode(XdrEncodingStream xdr) throws OncRpcException, IOException {
                xdr.xdrEncodeInt(answeredBy);
                xdr.xdrEncodeDynamicOpaque(result);
            }

            public void xdrDecode(XdrDecodingStream xdr) {
            }
        });
    }

    /** One call of {program, version, procedure} with args over UDP; the result, or null. */
    private static byte[] forward(int port, int[] target, byte[] args) {
        ByteBuffer msg = ByteBuffer.allocate(40 + args.length);
        int xid = (int) System.nanoTime();
        msg.putInt(xid).putInt(0).putInt(2).putInt(target[0]).putInt(target[1]).putInt(target[2]);
        msg.putInt(0).putInt(0).putInt(0).putInt(0).put(args); // AUTH_NONE credentials and verifier
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(2000);
            InetAddress agent = InetAddress.getByName(System.getProperty(JRPCServer.ADDRESS_PROPERTY, "127.0.0.1"));
            socket.send(new DatagramPacket(msg.array(), msg.position(), agent, port));
            byte[] buffer = new byte[65536];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            socket.receive(packet);
            ByteBuffer reply = ByteBuffer.wrap(buffer, 0, packet.getLength());
            if (reply.getInt() != xid || reply.getInt() != 1 || reply.getInt() != 0) // REPLY, MSG_ACCEPTED
                return null;
            reply.getInt(); // verifier flavor
            reply.position(reply.position() + ((reply.getInt() + 3) & ~3));
            if (reply.getInt() != 0) // SUCCESS
                return null;
            return Arrays.copyOfRange(buffer, reply.position(), packet.getLength());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
