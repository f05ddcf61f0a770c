/*
 * Pairs a header and a status with a file identifier, writing and reading the three parts in that
 * order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_id_input_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_file_id_t  file_id = new qisa_file_id_t();
    

    public void xdr_encode(XDRStream xs) {
        hdr.xdr_encode(xs);

        status.xdr_encode(xs);
        
        file_id.xdr_encode(xs);
    }

    /**
     * New header, status and file_id objects are created before decoding, so objects held from
     * earlier keep their prior contents.
     */
    public void xdr_decode(XDRStream xs) throws RPCError 
    {
        hdr = new qisa_header_t();
        hdr.xdr_decode(xs);

        status = new qisa_status_t();
        status.xdr_decode(xs);
        
        file_id = new qisa_file_id_t();
        file_id.xdr_decode(xs);
    }
}
