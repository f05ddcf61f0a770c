/*
 * Carries one chunk of file data as a header, a status, a file request header and exactly 8192
 * data chars, in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_operation_v2_t implements XDRType {

   public qisa_header_t hdr = new qisa_header_t();
   public qisa_status_t status = new qisa_status_t();
   public qisa_file_req_hdr_t  file_req_hdr = new qisa_file_req_hdr_t();
   public char[] fileData = new char[8192];

   public void xdr_encode(XDRStream xs) {

    hdr.xdr_encode(xs);
    status.xdr_encode(xs);
    file_req_hdr.xdr_encode(xs);
    // The buffer is 8192 chars, eight times the 1024 of qisa_file_operation_t, and all of it is
    // written on every call. The peer must read exactly this many.
    for(int i=0;i<8192;i++)
        xs.xdr_encode_char(fileData[i]);

  }

   public void xdr_decode(XDRStream xs) throws RPCError {

    hdr = new qisa_header_t();
    hdr.xdr_decode(xs);

    status = new qisa_status_t();
    status.xdr_decode(xs);

    file_req_hdr = new qisa_file_req_hdr_t();
    file_req_hdr.xdr_decode(xs);

    // A new 8192-char array replaces the old one, so references held from before keep their
    // earlier contents.
    fileData = new char[8192];

    for(int i=0;i<8192;i++)
        fileData[i] = xs.xdr_decode_char();

}
}
