/*
 * Stand-in for the host agent that runs on each server the console manages (a device these machines
 * lack): one process serving the FC (4397), iSCSI (351502), Ethernet (351504) and cache-adapter
 * (351523) programs, version 1 over TCP on loopback, registered with the portmapper of this machine,
 * over a simulated host kept in memory.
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
 * Starts the stand-in agent: a portmapper of its own on the serving address when none answers
 * there, then the four programs.
 * <p>
 * Settings (system properties): {@code agent.host.name} (the name the host reports, default
 * "simhost"), {@code agent.password} (the configuration password that set procedures check,
 * default "config", the console's default), {@code agent.address} (the loopback address to serve
 * on, default 127.0.0.1; another 127.x.y.z gives the agent a portmapper of its own).
 */
public final class HostAgent {
    private static final int TCP = OncRpcProtocols.ONCRPC_TCP, UDP = OncRpcProtocols.ONCRPC_UDP;

    private static final int[] PROGRAMS = { qlremote.QLREMOTE, netqlremote.netqlremote, com.rennemex.qms.hba.rpc.iscsi.iqlremote.iqlremote, com.rennemex.qms.hba.rpc.fca.Qisarpc.QLISAAGENTRPCSERVER };

    final SimHost host;
    private final JRPCServer[] servers;
    private final int[] ports = new int[PROGRAMS.length];
    private InetAddress address;
    private final int[] udpPorts = new int[PROGRAMS.length];

    private HostAgent(SimHost host) {
        this.host = host;
        this.servers = new JRPCServer[] { new FcAgent(host), new EthAgent(host), new agent.iscsi.IscsiServer(new agent.iscsi.IscsiHba(host.name, host.password)), new agent.fca.FcaServer(fcas(host)) };
    }

    /**
     * Three cache adapters (device instances 0 to 2): a cluster takes a primary and a secondary,
     * and a third can be added as a member.
     */
    private static agent.fca.CacheAdapter[] fcas(SimHost host) {
        agent.fca.CacheAdapter[] a = new agent.fca.CacheAdapter[3];
        for (int i = 0; i < a.length; i++)
            a[i] = new agent.fca.CacheAdapter(host.name, host.password, i);
        return a;
    }

    /** Starts serving host on 127.0.0.1 (see start(SimHost, InetAddress)). */
    static HostAgent start(SimHost host) throws Exception {
        return start(host, InetAddress.getLoopbackAddress());
    }

    /**
     * Starts serving host on address, a loopback address (127.0.0.0/8): the programs listen there
     * and are registered with the portmapper on its port 111, which is started here (remotetea's
     * jportmap) when none answers there.
     */
    static HostAgent start(SimHost host, InetAddress address) throws Exception {
        if (!address.isLoopbackAddress() || !(address instanceof java.net.Inet4Address))
            throw new IllegalArgumentException("not an IPv4 loopback address: " + address);
        System.setProperty(JRPCServer.ADDRESS_PROPERTY, address.getHostAddress());
        LoopbackPortmap.startIfNone(address);
        final HostAgent agent = new HostAgent(host);
        agent.address = address;
        host.address = address.getAddress();
        for (int i = 0; i < agent.servers.length; i++) {
            agent.ports[i] = agent.servers[i].StartTCP(0);
            agent.udpPorts[i] = agent.servers[i].StartUDP(0);
            if (agent.ports[i] <= 0 || agent.udpPorts[i] <= 0 || !agent.register(i))
                throw new IllegalStateException("cannot start or register " + agent.servers[i].getClass().getSimpleName());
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

    /** Registers program i with the portmapper at address, in place of any earlier registration. */
    private boolean register(int i) {
        try {
            OncRpcPortmapClient portmap = new OncRpcPortmapClient(address, OncRpcProtocols.ONCRPC_TCP, 2000);
            try {
                portmap.unsetPort(PROGRAMS[i], 1);
                return portmap.setPort(PROGRAMS[i], 1, TCP, ports[i]) && portmap.setPort(PROGRAMS[i], 1, UDP, udpPorts[i]);
            } finally {
                portmap.close();
            }
        } catch (Exception e) {
            return false;
        }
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
                    LoopbackPortmap.startIfNone(address);
                    register(i);
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // Tried again on the next round.
            }
        }
    }

    private boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(address, port), 2000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The port the portmapper at address gives for program, or 0 when it gives none. */
    private int registeredPort(int program) {
        try {
            OncRpcPortmapClient portmap = new OncRpcPortmapClient(address,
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
        InetAddress address = InetAddress.getByName(System.getProperty("agent.address", "127.0.0.1"));
        start(host, address);
        System.out.println("Stand-in host agent '" + host.name + "' serving FC (4397), Ethernet (351504), iSCSI (351502) and cache adapter (351523) on "
                + address.getHostAddress());
        synchronized (HostAgent.class) {
            HostAgent.class.wait();
        }
    }
}
