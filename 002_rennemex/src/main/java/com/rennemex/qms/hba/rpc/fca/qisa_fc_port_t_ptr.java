/*
 * Sends an optional qisa_fc_port_t as a boolean flag, then the record body only when the flag is
 * true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_fc_port_t_ptr implements XDRType {

    public qisa_fc_port_t value;
    
    public void xdr_encode(XDRStream xs) {
        xs.xdr_encode_boolean(value != null);
        if(value != null) {
            value.xdr_encode(xs);
        }            
    }

    /**
     * Clearing value before reading the flag means a false flag yields null, not a stale record.
     */
    public void xdr_decode(XDRStream xs) throws RPCError {
        //set null
        value = null;
        
        if(xs.xdr_decode_boolean()) {
            value = new qisa_fc_port_t();
            value.xdr_decode(xs);
        }        
    }
}
