/*
 * Stand-in for the JRPC runtime (class clnt_create), written from its callers in 002_rennemex; the
 * ONC-RPC work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

import java.io.IOException;
import java.net.InetAddress;

import org.acplt.oncrpc.OncRpcClient;
import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.OncRpcPortmapClient;
import org.acplt.oncrpc.OncRpcProtocols;

/**
 * Base of the generated client stubs: opens a client of a program and version on a host. The
 * server's port, unless given, is looked up in the host's portmapper (port 111), over TCP.
 */
public class clnt_create {
    /** How long the portmapper look-up and the connection may take, in milliseconds. */
    static final int CONNECT_TIMEOUT = 30000;

    private final clnt_generic client;

    /**
     * @param proto "tcp" or "udp"
     */
    public clnt_create(InetAddress host, int prog, int vers, String proto) throws RPCError {
        this(host, prog, vers, portOf(host, prog, vers, proto), proto);
    }

    /** Opens a client of a program and version on a given port, with no portmapper look-up. */
    public clnt_create(InetAddress host, int prog, int vers, int port, String proto) throws RPCError {
        try {
            client = new clnt_generic(OncRpcClient.newOncRpcClient(host, prog, vers, port, protocol(proto)));
        } catch (OncRpcException | IOException e) {
            throw new RPCError("Cannot create a client of program " + prog + " version " + vers
                    + " on " + host + ": " + e.getMessage(), e);
        }
    }

    private static int protocol(String proto) {
        return "udp".equalsIgnoreCase(proto) ? OncRpcProtocols.ONCRPC_UDP : OncRpcProtocols.ONCRPC_TCP;
    }

    private static int portOf(InetAddress host, int prog, int vers, String proto) throws RPCError {
        try {
            OncRpcPortmapClient portmap = new OncRpcPortmapClient(host, OncRpcProtocols.ONCRPC_TCP,
                    CONNECT_TIMEOUT);
            try {
                return portmap.getPort(prog, vers, protocol(proto));
            } finally {
                portmap.close();
            }
        } catch (OncRpcException | IOException e) {
            throw new RPCError("Cannot create a client of program " + prog + " version " + vers
                    + " on " + host + ": " + e.getMessage(), e);
        }
    }

    /** Shares an existing client. */
    public clnt_create(clnt_generic client) {
        this.client = client;
    }

    public clnt_generic GetClient() {
        return client;
    }

    /** Sets how long a call waits for its reply, in milliseconds. */
    public void SetTimeout(int ms) {
        client.setTimeout(ms);
    }
}
