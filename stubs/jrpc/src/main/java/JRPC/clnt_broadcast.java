/*
 * Stand-in for the JRPC runtime (class clnt_broadcast), written from its callers in 002_rennemex;
 * the XDR work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrBufferDecodingStream;
import org.acplt.oncrpc.XdrBufferEncodingStream;

/**
 * Calls a procedure on every host that answers a UDP broadcast, through the portmappers' CALLIT
 * procedure (program 100000 version 2 procedure 5, port 111), so the program's own port need not
 * be known.
 * <p>
 * The target address is the system property {@value #ADDRESS_PROPERTY} (default 127.0.0.1, this
 * machine; set 255.255.255.255 to reach the local network). Replies are collected for
 * {@value #TIMEOUT_PROPERTY} milliseconds (default 3000).
 */
public class clnt_broadcast {
    public static final String ADDRESS_PROPERTY = "jrpc.broadcast.address";
    public static final String TIMEOUT_PROPERTY = "jrpc.broadcast.timeout";

    private static final int PMAP_PORT = 111;
    private static final int PMAP_PROG = 100000;
    private static final int PMAP_VERS = 2;
    private static final int PMAPPROC_CALLIT = 5;
    private static final int MAX_DATAGRAM = 65536;

    /**
     * Broadcasts the call and hands each decoded reply to handler, until handler returns true or
     * the time is up. A reply that can't be decoded is skipped.
     */
    public static void clnt_broadcast(int prog, int vers, int proc, XDRType in, XDRType out,
            BroadcastHandler handler) throws RPCError, IOException {
        InetAddress target = InetAddress.getByName(System.getProperty(ADDRESS_PROPERTY, "127.0.0.1"));
        int timeout = Integer.parseInt(System.getProperty(TIMEOUT_PROPERTY, "3000"));
        int xid = (int) System.nanoTime();

        byte[] request;
        try {
            XdrBufferEncodingStream args = new XdrBufferEncodingStream(MAX_DATAGRAM);
            new XdrCodec(in).xdrEncode(args);
            XdrBufferEncodingStream msg = new XdrBufferEncodingStream(MAX_DATAGRAM);
            msg.xdrEncodeInt(xid);
            msg.xdrEncodeInt(0); // CALL
            msg.xdrEncodeInt(2); // RPC version
            msg.xdrEncodeInt(PMAP_PROG);
            msg.xdrEncodeInt(PMAP_VERS);
            msg.xdrEncodeInt(PMAPPROC_CALLIT);
            msg.xdrEncodeInt(0); // credentials AUTH_NONE, empty
            msg.xdrEncodeInt(0);
            msg.xdrEncodeInt(0); // verifier AUTH_NONE, empty
            msg.xdrEncodeInt(0);
            msg.xdrEncodeInt(prog);
            msg.xdrEncodeInt(vers);
            msg.xdrEncodeInt(proc);
            msg.xdrEncodeInt(args.getXdrLength());
            msg.xdrEncodeOpaque(args.getXdrData(), 0, args.getXdrLength());
            request = new byte[msg.getXdrLength()];
            System.arraycopy(msg.getXdrData(), 0, request, 0, request.length);
        } catch (OncRpcException e) {
            throw new RPCError("Cannot encode the broadcast of program " + prog + ": " + e.getMessage(), e);
        }

        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setBroadcast(true);
            socket.send(new DatagramPacket(request, request.length, target, PMAP_PORT));
            long end = System.currentTimeMillis() + timeout;
            byte[] buffer = new byte[MAX_DATAGRAM];
            for (long left = timeout; left > 0; left = end - System.currentTimeMillis()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.setSoTimeout((int) left);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    return;
                }
                if (decodeReply(xid, buffer, packet.getLength(), out)
                        && handler.onReply(out, packet.getAddress()))
                    return;
            }
        } finally {
            socket.close();
        }
    }

    /** Decodes a successful CALLIT reply with our xid into out. */
    private static boolean decodeReply(int xid, byte[] data, int length, XDRType out) {
        try {
            XdrBufferDecodingStream msg = new XdrBufferDecodingStream(data, length);
            msg.beginDecoding();
            if (msg.xdrDecodeInt() != xid || msg.xdrDecodeInt() != 1 /* REPLY */
                    || msg.xdrDecodeInt() != 0 /* MSG_ACCEPTED */)
                return false;
            msg.xdrDecodeInt(); // verifier flavor
            msg.xdrDecodeDynamicOpaque(); // verifier body
            if (msg.xdrDecodeInt() != 0 /* SUCCESS */)
                return false;
            msg.xdrDecodeInt(); // the program's port
            byte[] result = msg.xdrDecodeDynamicOpaque();
            XdrBufferDecodingStream body = new XdrBufferDecodingStream(result);
            body.beginDecoding();
            new XdrCodec(out).xdrDecode(body);
            return true;
        } catch (OncRpcException | IOException e) {
            return false;
        }
    }
}
