/*
 * Stand-in for the host agent that runs on each server the console manages (a device these machines
 * lack): one process serving the FC (4397), Ethernet (351504), iSCSI (351502) and cache-adapter
 * (351523) programs, version 1 over TCP and UDP on loopback, registered with the portmapper of this
 * machine, over a simulated host kept in memory. UDP serves the console's host discovery, a
 * broadcast through the portmapper (see LoopbackPortmap).
 */
package hostagent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.acplt.oncrpc.OncRpcPortmapClient;
import org.acplt.oncrpc.OncRpcProtocols;

import JRPC.JRPCServer;

import com.rennemex.qms.hba.rpc.ethernet.netqlremote;
import com.rennemex.qms.hba.rpc.fc.qlremote;

/**
 * Starts the stand-in agent: a loopback jportmap when this machine runs no portmapper, then the four
 * programs.
 * <p>
 * Settings (system properties): {@code agent.host.name} (the name the host reports, default
 * "simhost"), {@code agent.password} (the configuration password that set procedures check,
 * default "config", the console's default).
 */
public final class HostAgent {
    private static final int TCP = 6;
    private static final int UDP = 17;

    private static final int[] PROGRAMS = { qlremote.QLREMOTE, netqlremote.netqlremote, com.rennemex.qms.hba.rpc.iscsi.iqlremote.iqlremote, com.rennemex.qms.hba.rpc.fca.Qisarpc.QLISAAGENTRPCSERVER };

    final SimHost host;
    private final JRPCServer[] servers;
    private final int[] ports = new int[PROGRAMS.length];
    private final int[] udpPorts = new int[PROGRAMS.length];

    private HostAgent(SimHost host) {
        this.host = host;
        this.servers = new JRPCServer[] { new FcAgent(host), new EthAgent(host), new agent.iscsi.IscsiServer(new agent.iscsi.IscsiHba(host.name, host.password)), new agent.fca.FcaServer(new agent.fca.CacheAdapter(host.name, host.password)) };
    }

    /** Starts serving host; the transports listen on loopback only. */
    static HostAgent start(SimHost host) throws Exception {
        System.setProperty(JRPCServer.ADDRESS_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
        LoopbackPortmap.startIfNone();
        final HostAgent agent = new HostAgent(host);
        for (int i = 0; i < agent.servers.length; i++) {
            JRPCServer server = agent.servers[i];
            server.UnregisterServer();
            agent.ports[i] = server.StartTCP(0);
            agent.udpPorts[i] = server.StartUDP(0);
            if (agent.ports[i] <= 0 || !server.RegisterServer(agent.ports[i], TCP)
                    || !server.RegisterServer(agent.udpPorts[i], UDP))
                throw new IllegalStateException("cannot start or register " + server.getClass().getSimpleName());
        }
        Thread watch = new Thread(new Runnable() {
            public void run() {
                agent.keepRegistered();
            }
        }, "agent-portmap-watch");
        watch.setDaemon(true);
        watch.start();
        return agent;
    }

    /**
     * Registers the programs again whenever the portmapper has lost them or points at a port where
     * nothing listens: a portmapper or another agent started by another process on this machine may
     * go away (then a loopback jportmap is started here). A live registration of another agent is
     * left alone, so the last agent started is the one reached.
     */
    private void keepRegistered() {
        while (true) {
            try {
                Thread.sleep(1000);
                for (int i = 0; i < servers.length; i++) {
                    int port = registeredPort(PROGRAMS[i]);
                    if (port == ports[i] || port != 0 && listening(port))
                        continue;
                    LoopbackPortmap.startIfNone();
                    servers[i].UnregisterServer();
                    servers[i].RegisterServer(ports[i], TCP);
                    servers[i].RegisterServer(udpPorts[i], UDP);
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // Tried again on the next round.
            }
        }
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 2000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The port the portmapper of this machine gives for program, or 0 when it gives none. */
    private static int registeredPort(int program) {
        try {
            OncRpcPortmapClient portmap = new OncRpcPortmapClient(InetAddress.getLoopbackAddress(),
                    OncRpcProtocols.ONCRPC_TCP, 2000);
            try {
                return portmap.getPort(program, 1, TCP);
            } finally {
                portmap.close();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static void main(String[] args) throws Exception {
        SimHost host = new SimHost(System.getProperty("agent.host.name", "simhost"),
                System.getProperty("agent.password", "config"));
        start(host);
        System.out.println("Stand-in host agent '" + host.name + "' serving FC (4397), Ethernet (351504), iSCSI (351502) and cache adapter (351523) on "
                + InetAddress.getLoopbackAddress().getHostAddress());
        synchronized (HostAgent.class) {
            HostAgent.class.wait();
        }
    }
}
