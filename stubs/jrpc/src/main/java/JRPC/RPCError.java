/*
 * Stand-in for the JRPC runtime (class RPCError), written from its callers in 002_rennemex; the
 * ONC-RPC work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

/**
 * A failed remote call or a reply that could not be decoded: the server refused the call (unknown
 * program, version or procedure, bad arguments, system error) or the data did not fit the type.
 * Transport failures (cannot send, cannot receive, timeout) are IOExceptions instead.
 */
public class RPCError extends Exception {
    private static final long serialVersionUID = 1L;

    public RPCError(String message) {
        super(message);
    }

    public RPCError(String message, Throwable cause) {
        super(message, cause);
    }
}
