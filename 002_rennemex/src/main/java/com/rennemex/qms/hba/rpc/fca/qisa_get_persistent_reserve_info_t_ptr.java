package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_persistent_reserve_info_t_ptr implements JRPC.XDRType
{

public qisa_get_persistent_reserve_info_t value;

// Encodes a presence flag followed by the value when it is set
public void xdr_encode(JRPC.XDRStream xdrs)
    {
    xdrs.xdr_encode_boolean(value != null);
    if (value != null)
        value.xdr_encode(xdrs);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    // Reset to null first, so a cleared presence flag leaves no stale result from an earlier
    // decode.
    value = null;
    if (xdrs.xdr_decode_boolean())
        {
        // Only read when the flag is true; the nested fields follow the flag directly in the
        // stream.
        value = new qisa_get_persistent_reserve_info_t();
        value.xdr_decode(xdrs);
        }
    }

}
