/*
 * Encodes an optional qisa_file_operation_t as a presence flag, followed by the whole chunk when
 * the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_operation_t_ptr
    implements XDRType
{
    public qisa_file_operation_t value;

    public void xdr_encode(XDRStream xs)
    {
        xs.xdr_encode_boolean(value != null);
        if (value != null) {
            value.xdr_encode(xs);
        }
    }
    
    public void xdr_decode(XDRStream xs) throws RPCError
    {    
        // A false flag leaves null here, not an operation from an earlier decode.
        value = null;
        if (xs.xdr_decode_boolean())
        {
            value = new qisa_file_operation_t();
            value.xdr_decode(xs);
        }
    }
}
