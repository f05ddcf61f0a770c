package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_storage_drive_t_ptr implements JRPC.XDRType
{

public qisa_get_storage_drive_t value;

// Encodes a presence flag followed by the value when it is set
public void xdr_encode(JRPC.XDRStream xdrs)
    {
    xdrs.xdr_encode_boolean(value != null);
    if (value != null)
        value.xdr_encode(xdrs);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    // A false flag yields null, with nothing kept from an earlier decode.
    value = null;
    if (xdrs.xdr_decode_boolean())
        {
        // Fresh instance so no earlier reference is changed.
        value = new qisa_get_storage_drive_t();
        value.xdr_decode(xdrs);
        }
    }

}
