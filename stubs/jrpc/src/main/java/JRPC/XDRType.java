/*
 * Stand-in for the JRPC runtime (interface XDRType), written from its callers in 002_rennemex; the
 * ONC-RPC work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

/**
 * A value that writes itself to and reads itself from an XDR stream, field by field.
 */
public interface XDRType {
    void xdr_encode(XDRStream xdrs);

    void xdr_decode(XDRStream xdrs) throws RPCError;
}
