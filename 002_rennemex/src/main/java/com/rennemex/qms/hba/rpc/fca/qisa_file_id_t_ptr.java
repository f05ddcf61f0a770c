/*
 * Encodes an optional qisa_file_id_t as a presence flag, followed by the record when the flag is
 * true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_id_t_ptr implements XDRType { 
    
    public qisa_file_id_t value;
    
    public void xdr_encode(XDRStream xs) {
        xs.xdr_encode_boolean(value != null);
        if(value != null) { 
            value.xdr_encode(xs);
        }            
    }

    /**
     * value is set to null before reading, so a false flag never leaves an old record in place.
     */
    public void xdr_decode(XDRStream xs) throws RPCError {
        //set null
        value = null;
        
        if(xs.xdr_decode_boolean()) {
            value = new qisa_file_id_t();
            value.xdr_decode(xs);
        }
    }
}
