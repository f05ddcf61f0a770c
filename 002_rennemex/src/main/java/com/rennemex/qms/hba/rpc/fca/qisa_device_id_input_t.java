/*
 * Sends a header, a status and one device identifier as a single message. Decode reads the three
 * parts in the same order that encode writes them.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_device_id_input_t implements XDRType
{
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_device_id_t device_id = new qisa_device_id_t();
    
    public qisa_device_id_input_t() {
    }

    public void xdr_encode(XDRStream xdrs) {
        hdr.xdr_encode(xdrs);  
        status.xdr_encode(xdrs);  
        device_id.xdr_encode(xdrs);  
    }
    
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // Each part is rebuilt, so references held to the old parts keep their previous contents.
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);
        status = new qisa_status_t();
        status.xdr_decode(xdrs);
        device_id = new qisa_device_id_t();
        device_id.xdr_decode(xdrs);
    }
}
