package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_sys_health_t_ptr implements JRPC.XDRType
{

public qisa_get_sys_health_t value;

// Encodes a presence flag followed by the value when it is set
public void xdr_encode(JRPC.XDRStream xdrs)
    {
    xdrs.xdr_encode_boolean(value != null);
    if (value != null)
        value.xdr_encode(xdrs);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    // Reset first so a false flag leaves null.
    value = null;
    if (xdrs.xdr_decode_boolean())
        {
        // A new instance per decode, so no prior reference is changed.
        value = new qisa_get_sys_health_t();
        value.xdr_decode(xdrs);
        }
    }

}
