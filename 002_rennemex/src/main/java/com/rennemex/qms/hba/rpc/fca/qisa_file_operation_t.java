/*
 * Carries one chunk of file data as a header, a status, a file request header and exactly 1024
 * data chars, in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_operation_t implements XDRType {
	
   public qisa_header_t hdr = new qisa_header_t();
   public qisa_status_t status = new qisa_status_t();
   public qisa_file_req_hdr_t  file_req_hdr = new qisa_file_req_hdr_t();
   public char[] fileData = new char[1024];


  
   public void xdr_encode(XDRStream xs) {

    hdr.xdr_encode(xs);
    status.xdr_encode(xs);
    file_req_hdr.xdr_encode(xs);
    // All 1024 chars are sent regardless of the header values, so a short chunk goes out with
    // whatever the rest of the array holds.
    for(int i=0;i<1024;i++)
	xs.xdr_encode_char(fileData[i]);
  
  }
    
   public void xdr_decode(XDRStream xs) throws RPCError{

    hdr = new qisa_header_t();
    hdr.xdr_decode(xs);

    status = new qisa_status_t();
    status.xdr_decode(xs);

    file_req_hdr = new qisa_file_req_hdr_t();
    file_req_hdr.xdr_decode(xs);

    // A new array replaces the old one, so references taken earlier keep their previous data.
    fileData = new char[1024];

    for(int i=0;i<1024;i++)
	fileData[i] = xs.xdr_decode_char();

}
}
