/*
 * Stand-in for the JRPC runtime (interface BroadcastHandler), written from its callers in
 * 002_rennemex; the ONC-RPC work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

import java.net.InetAddress;

/**
 * Receives each reply to a clnt_broadcast call.
 */
public interface BroadcastHandler {
    /**
     * @param result the decoded reply
     * @param from the host that answered
     * @return true to end the broadcast (no more replies are wanted), false to keep collecting
     */
    boolean onReply(XDRType result, InetAddress from);
}
