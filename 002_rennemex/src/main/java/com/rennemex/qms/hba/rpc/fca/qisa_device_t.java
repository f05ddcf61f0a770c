/*
 * Sends a header, a status, a device identifier and a device record as one message. The four parts
 * are encoded and decoded in that fixed order. Decode replaces every part with a newly built
 * object.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_device_t implements XDRType
{
    /**
     * Parts start as new objects, so a freshly built message encodes without dereferencing null.
     */
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_device_id_t device_id = new qisa_device_id_t();
    public qisa_device_info_t device_info = new qisa_device_info_t();
    
    public qisa_device_t() {
    }

    public void xdr_encode(XDRStream xdrs) {
        hdr.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        device_id.xdr_encode(xdrs);
        device_info.xdr_encode(xdrs);
    }
    
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);
        status = new qisa_status_t();
        status.xdr_decode(xdrs);
        device_id = new qisa_device_id_t();
        device_id.xdr_decode(xdrs);
        device_info = new qisa_device_info_t();
        device_info.xdr_decode(xdrs);
    }
}
