package hostagent;

import java.net.InetAddress;

/**
 * Starts the stand-in agent once for the tests of this JVM, on a loopback address of its own
 * (127.x.y.z with its own portmapper), so that agents and portmappers of other processes on this
 * machine do not meet it.
 */
final class TestAgent {
    static final String PASSWORD = "config";
    private static HostAgent agent;
    private static InetAddress address;

    static synchronized SimHost host() throws Exception {
        if (agent == null) {
            java.util.Random r = new java.util.Random();
            address = InetAddress.getByAddress(new byte[] { 127, (byte) (100 + r.nextInt(100)),
                    (byte) (1 + r.nextInt(250)), (byte) (1 + r.nextInt(250)) });
            agent = HostAgent.start(new SimHost("testhost", PASSWORD), address);
        }
        return agent.host;
    }

    /** The address the agent serves on. */
    static InetAddress address() throws Exception {
        host();
        return address;
    }

    static void copy(char[] field, String text) {
        text.getChars(0, text.length(), field, 0);
    }
}
