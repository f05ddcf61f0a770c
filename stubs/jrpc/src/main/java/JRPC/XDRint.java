/*
 * Stand-in for the JRPC runtime (class XDRint), written from its callers in 002_rennemex; the
 * ONC-RPC work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

/**
 * A single int argument or result.
 */
public class XDRint implements XDRType {
    public int value;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(value);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        value = xdrs.xdr_decode_int();
    }
}
