/*
 * Encodes and decodes a record holding only hdr followed by status. Decode builds new instances of
 * both before filling them from the stream.
 */
package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_storage_array_t implements JRPC.XDRType
{

public qisa_header_t hdr = new qisa_header_t();
public qisa_status_t status = new qisa_status_t();

public void xdr_encode(JRPC.XDRStream xdrs)
    {
    hdr.xdr_encode(xdrs);
    status.xdr_encode(xdrs);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdrs);
    status = new qisa_status_t();
    status.xdr_decode(xdrs);
    }

}
