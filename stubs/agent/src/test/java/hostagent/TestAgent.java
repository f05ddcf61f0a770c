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

    static void password(char[] field, String text) {
        text.getChars(0, text.length(), field, 0);
    }
}
