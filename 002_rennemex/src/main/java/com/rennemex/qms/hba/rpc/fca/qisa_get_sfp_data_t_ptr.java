package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_sfp_data_t_ptr implements JRPC.XDRType
{

public qisa_get_sfp_data_t value;

// Encodes a presence flag followed by the value when it is set
public void xdr_encode(JRPC.XDRStream xdrs)
    {
    xdrs.xdr_encode_boolean(value != null);
    if (value != null)
        value.xdr_encode(xdrs);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    // Cleared before the flag is read, so a false flag yields null rather than a leftover value.
    value = null;
    if (xdrs.xdr_decode_boolean())
        {
        // A new object per decode, so earlier references are never changed by this one.
        value = new qisa_get_sfp_data_t();
        value.xdr_decode(xdrs);
        }
    }

}
