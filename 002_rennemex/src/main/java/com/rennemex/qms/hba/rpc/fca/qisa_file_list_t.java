/*
 * A file list is its header followed by exactly 64 file entries on the wire, whatever fileCount
 * holds.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_list_t implements XDRType {
public qisa_file_list_hdr_t  file_list_hdr = new qisa_file_list_hdr_t();
public qisa_file_info_t[]     file_infos = new qisa_file_info_t[64];


public void xdr_encode(XDRStream xs) {

    file_list_hdr.xdr_encode(xs);

   // All 64 slots are encoded, and a new array holds nulls, so every slot must be filled first or
   // a NullPointerException is thrown.
   for(int i=0;i<64;i++)
  	file_infos[i].xdr_encode(xs);
}

public void xdr_decode(XDRStream xs) throws RPCError{
  

    file_list_hdr = new qisa_file_list_hdr_t();
    file_list_hdr.xdr_decode(xs);

    file_infos = new qisa_file_info_t[64];

   for(int i=0;i<64;i++) {
	file_infos[i] = new qisa_file_info_t();
	file_infos[i].xdr_decode(xs);
   }
}
}
