/*
 * Optional form of qisa_file_id_input_t on the wire: a boolean flag, then the record only if the
 * flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_id_input_t_ptr implements XDRType{

     public qisa_file_id_input_t value;

    public void xdr_encode(XDRStream xs) {
        xs.xdr_encode_boolean(value != null);
        if(value != null) {
            value.xdr_encode(xs);
        }            
    }
    
    /**
     * Resetting value to null first means a false flag leaves no record from a previous decode.
     */
    public void xdr_decode(XDRStream xs) throws RPCError {
        //set null
        value = null;
        
        if(xs.xdr_decode_boolean()) {
            value = new qisa_file_id_input_t();
            value.xdr_decode(xs);
        }
    }
}
