package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Defines QISA port id interface:
 * <p> 
 *<pre>
 * struct qisa_port_id_t
 * {
 *		char	port_type;
 *		char	port_index;
 *		char	reserved[2];
 * } __QISA_ATTR_PACKED_ALIGNED;
 *</pre> 
 *<p>
 *
 * <h3>qisa_port_id_t</h3>
 *
 */
public class qisa_port_id_t implements XDRType {

    public char port_type;

    public char port_index;

    public char[] reserved = new char[2];

    /**
     * xdr_encode qisa_port_id_t
     * 
     * @param xdrs
     */
    @Override
    public void xdr_encode(XDRStream xdrs) {
        // Type, then index, then two reserved chars; encode and decode must keep this order.
        xdrs.xdr_encode_char(port_type);
        xdrs.xdr_encode_char(port_index);
        // reserved must hold at least 2 chars; only the first 2 are sent.
        for (int i = 0; i < 2; i++) {
            xdrs.xdr_encode_char(reserved[i]);
        }
    }

    /**
     * xdr_decode qisa_port_id_t
     * 
     * @param xdrs
     */
    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        this.port_type = xdrs.xdr_decode_char();
        this.port_index = xdrs.xdr_decode_char();
        // A new 2-element reserved array is created on every decode.
        this.reserved = new char[2];
        for (int i = 0; i < 2; i++) {
            this.reserved[i] = xdrs.xdr_decode_char();
        }
    }

}
