/*
 * Stand-in for the JRPC runtime (class clnt_generic), written from its callers in 002_rennemex;
 * the ONC-RPC work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcClient;
import org.acplt.oncrpc.OncRpcException;

/**
 * A connected client of one program and version on one host: calls its procedures.
 */
public class clnt_generic {
    private final OncRpcClient client;

    clnt_generic(OncRpcClient client) {
        this.client = client;
    }

    /**
     * Calls procedure proc with arg and decodes the reply into result. A failure to reach the
     * server, to send or to receive (including a timeout) is an IOException; a refused call or an
     * undecodable reply is an RPCError.
     */
    public void Call(int proc, XDRType arg, XDRType result) throws RPCError, IOException {
        try {
            client.call(proc, new XdrCodec(arg), new XdrCodec(result));
        } catch (OncRpcException e) {
            switch (e.getReason()) {
            case OncRpcException.RPC_CANTSEND:
            case OncRpcException.RPC_CANTRECV:
            case OncRpcException.RPC_TIMEDOUT:
                throw new IOException("RPC procedure " + proc + ": " + e.getMessage(), e);
            default:
                throw new RPCError("RPC procedure " + proc + ": " + e.getMessage(), e);
            }
        }
    }

    /** Sets how long a call waits for its reply, in milliseconds. */
    public void setTimeout(int ms) {
        client.setTimeout(ms);
    }
}
