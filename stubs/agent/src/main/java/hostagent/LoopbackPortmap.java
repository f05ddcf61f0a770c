/*
 * Part of the stand-in host agent (stubs/agent): remotetea's jportmap, answering on loopback only,
 * started in the agent's process when this machine runs no portmapper.
 */
package hostagent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.apps.jportmap.jportmap;
import org.acplt.oncrpc.server.OncRpcCallInformation;
import org.acplt.oncrpc.server.OncRpcServerTransport;
import org.acplt.oncrpc.server.OncRpcTcpServerTransport;
import org.acplt.oncrpc.server.OncRpcUdpServerTransport;

/** jportmap on 127.0.0.1:111 (UDP and TCP), with CALLIT (PortmapCallit), which jportmap lacks. */
final class LoopbackPortmap extends jportmap {
    private static final int PORT = 111;

    /**
     * jportmap's own constructor opens port 111 on every address; those sockets are closed again
     * at once and the port is opened on loopback alone.
     */
    private LoopbackPortmap() throws OncRpcException, IOException {
        close(transports);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        transports = new OncRpcServerTransport[] {
                new OncRpcUdpServerTransport(this, loopback, PORT, info, 32768),
                new OncRpcTcpServerTransport(this, loopback, PORT, info, 32768) };
    }

    @Override
    public void dispatchOncRpcCall(OncRpcCallInformation call, int program, int version, int procedure)
            throws OncRpcException, IOException {
        if (procedure == PortmapCallit.PROCEDURE)
            PortmapCallit.answer(call, servers);
        else
            super.dispatchOncRpcCall(call, program, version, procedure);
    }

    /** Whether a portmapper answers on loopback port 111 (TCP). */
    static boolean running() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 2000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts a loopback jportmap in a daemon thread unless a portmapper already runs here.
     *
     * @return the started portmapper, or null when one was running
     */
    static LoopbackPortmap startIfNone() throws OncRpcException, IOException {
        if (running())
            return null;
        final LoopbackPortmap portmap = new LoopbackPortmap();
        Thread t = new Thread(new Runnable() {
            public void run() {
                portmap.run(portmap.transports);
            }
        }, "jportmap");
        t.setDaemon(true);
        t.start();
        for (int i = 0; i < 50 && !running(); i++)
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        return portmap;
    }
}
