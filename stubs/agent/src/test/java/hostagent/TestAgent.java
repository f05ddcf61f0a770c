package hostagent;

/** Starts the stand-in agent once for the tests of this JVM, on loopback. */
final class TestAgent {
    static final String PASSWORD = "config";
    private static HostAgent agent;

    static synchronized SimHost host() throws Exception {
        if (agent == null)
            agent = HostAgent.start(new SimHost("testhost", PASSWORD));
        return agent.host;
    }

    /**
     * Makes a client with make, trying again for a few seconds: other processes on this machine may
     * run a portmapper that goes away, and the agent then registers again (within a second).
     */
    static <T> T client(java.util.concurrent.Callable<T> make) throws Exception {
        host();
        for (int i = 0;; i++)
            try {
                return make.call();
            } catch (JRPC.RPCError e) {
                if (i == 20)
                    throw e;
                Thread.sleep(500);
            }
    }

    static void password(char[] field, String text) {
        text.getChars(0, text.length(), field, 0);
    }
}
