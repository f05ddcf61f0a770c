package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_storage_pool_t_ptr implements JRPC.XDRType
{

public qisa_get_storage_pool_t value;

// Encodes a presence flag followed by the value when it is set
public void xdr_encode(JRPC.XDRStream xdrs)
    {
    xdrs.xdr_encode_boolean(value != null);
    if (value != null)
        value.xdr_encode(xdrs);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    // Null whenever the presence flag is false.
    value = null;
    if (xdrs.xdr_decode_boolean())
        {
        // The nested record follows the flag directly in the stream.
        value = new qisa_get_storage_pool_t();
        value.xdr_decode(xdrs);
        }
    }

}
