package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_ssd_lun_info_t_ptr implements JRPC.XDRType
{

public qisa_get_ssd_lun_info_t value;

// Encodes a presence flag followed by the value when it is set
public void xdr_encode(JRPC.XDRStream xdrs)
    {
    xdrs.xdr_encode_boolean(value != null);
    if (value != null)
        value.xdr_encode(xdrs);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    // A false presence flag leaves this null rather than keeping an earlier value.
    value = null;
    if (xdrs.xdr_decode_boolean())
        {
        // Only decoded when the flag is true; the record follows the flag directly.
        value = new qisa_get_ssd_lun_info_t();
        value.xdr_decode(xdrs);
        }
    }

}
