/*
 * Carries a single int, diag_id, written and read as one fixed-length field.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_diag_id_t implements XDRType
{
    public int diag_id;
    
    public qisa_diag_id_t() {
    }

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(diag_id);  // fixed length field
    }
    
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        diag_id = xdrs.xdr_decode_int();  // fixed length field
    }
}
