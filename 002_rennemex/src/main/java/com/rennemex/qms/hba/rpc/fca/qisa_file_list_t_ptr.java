/*
 * Optional qisa_file_list_t: a boolean flag, then the full list only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_list_t_ptr
    implements XDRType
{
    public qisa_file_list_t value;

    public void xdr_encode(XDRStream xs)
    {
        xs.xdr_encode_boolean(value != null);
        if (value != null) {
            value.xdr_encode(xs);
        }
    }
    
    public void xdr_decode(XDRStream xs) throws RPCError
    {
        // Resetting value first means a false flag yields null, not a list from an earlier decode.
        value = null;
        if (xs.xdr_decode_boolean())
        {
            value = new qisa_file_list_t();
            value.xdr_decode(xs);
        }
    }
}
