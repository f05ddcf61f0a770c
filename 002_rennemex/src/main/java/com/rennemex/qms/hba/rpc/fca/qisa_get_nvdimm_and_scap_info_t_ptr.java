package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_nvdimm_and_scap_info_t_ptr implements JRPC.XDRType
{

public qisa_get_nvdimm_and_scap_info_t value;

// Encodes a presence flag followed by the value when it is set
public void xdr_encode(JRPC.XDRStream xdrs)
    {
    xdrs.xdr_encode_boolean(value != null);
    if (value != null)
        value.xdr_encode(xdrs);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    // Clears any earlier value first, so a false presence flag leaves this pointer null and no
    // data from a prior decode stays behind.
    value = null;
    if (xdrs.xdr_decode_boolean())
        {
        // A fresh instance is built for every decode, so a caller still holding the old value is
        // never changed by this call.
        value = new qisa_get_nvdimm_and_scap_info_t();
        value.xdr_decode(xdrs);
        }
    }

}
