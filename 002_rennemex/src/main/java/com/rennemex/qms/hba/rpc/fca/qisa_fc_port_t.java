/*
 * Bundles a header, a status and one port-info record, encoding and decoding them in that fixed
 * order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_fc_port_t implements XDRType {

    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_fc_port_info_t port_info = new qisa_fc_port_info_t();
    

    public void xdr_encode(XDRStream xs) {
        hdr.xdr_encode(xs);
        status.xdr_encode(xs);
        port_info.xdr_encode(xs);
    }

    /**
     * Each part is rebuilt as a new object before it is read, so references taken earlier to hdr,
     * status or port_info keep their old contents.
     */
    public void xdr_decode(XDRStream xs) throws RPCError{
        hdr = new qisa_header_t();
        hdr.xdr_decode(xs);
        
        status = new qisa_status_t();
        status.xdr_decode(xs);
        
        port_info = new qisa_fc_port_info_t();
        port_info.xdr_decode(xs);
        
   }
}
