/*
 * Forms a file-list header from two ints, dataLength then fileCount, which start at zero and go on
 * the wire in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_list_hdr_t implements XDRType {
	
	public int dataLength;
	public int fileCount;
	
public qisa_file_list_hdr_t(){
	dataLength = 0;
	fileCount = 0;
}	

public void xdr_encode(XDRStream xs) {
    xs.xdr_encode_int(dataLength);
    xs.xdr_encode_int(fileCount);
}

public void xdr_decode(XDRStream xs) throws RPCError{
    dataLength = xs.xdr_decode_int();
    fileCount = xs.xdr_decode_int();
}
}
