package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_smart_info_t_ptr implements JRPC.XDRType
{

public qisa_get_smart_info_t value;

// Encodes a presence flag followed by the value when it is set
public void xdr_encode(JRPC.XDRStream xdrs)
    {
    xdrs.xdr_encode_boolean(value != null);
    if (value != null)
        value.xdr_encode(xdrs);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    // A false flag leaves value null, with no stale data carried over.
    value = null;
    if (xdrs.xdr_decode_boolean())
        {
        // Built fresh each time, so the nested decode fills an object no other caller holds.
        value = new qisa_get_smart_info_t();
        value.xdr_decode(xdrs);
        }
    }

}
