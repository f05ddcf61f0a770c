/*
 * Groups a header, a status, a request record and a response record into one message. The four
 * parts are encoded and decoded back to back in that order. Both the request and the response are
 * always present on the wire, and neither is optional.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_create_lun_t implements XDRType
{
    /**
     * Each part starts as a new object, so encoding a freshly built message does not dereference
     * null.
     */
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_create_lun_req_t create_lun_req = new qisa_create_lun_req_t();
    public qisa_create_lun_rsp_t create_lun_rsp = new qisa_create_lun_rsp_t();
    
    public qisa_create_lun_t() {
    }

    public void xdr_encode(XDRStream xdrs) {
        hdr.xdr_encode(xdrs);  
        status.xdr_encode(xdrs);  
        create_lun_req.xdr_encode(xdrs);  
        create_lun_rsp.xdr_encode(xdrs);  
    }
    
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // New sub-objects are built on decode instead of the existing ones being filled in.
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);
        status = new qisa_status_t();
        status.xdr_decode(xdrs);
        create_lun_req = new qisa_create_lun_req_t();
        create_lun_req.xdr_decode(xdrs);
        create_lun_rsp = new qisa_create_lun_rsp_t();
        create_lun_rsp.xdr_decode(xdrs);
    }
}
