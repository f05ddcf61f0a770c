/*
 * Stand-in for the JRPC runtime (class XDRvoid), written from its callers in 002_rennemex; the
 * ONC-RPC work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

/**
 * The empty argument or result of a procedure: nothing on the wire.
 */
public class XDRvoid implements XDRType {
    public void xdr_encode(XDRStream xdrs) {
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
    }
}
