package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Request record with two int sizes followed by exactly eight reserved chars; any change to the
 * counts must match the peer.
 */
public class qisa_storage_pool_req_t implements XDRType {
	public int cache_pool_size;	//Size of storage cache pool requested by the user.
	public int data_pool_size;	//Size of storage used by various data types, requested by the user.
	public char reserved[];
	
	public qisa_storage_pool_req_t() {
		reserved = new char[8];
	}
	
/**
 * Requires reserved to hold at least eight entries; a shorter array replaced by a caller throws
 * ArrayIndexOutOfBoundsException here.
 */
public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(cache_pool_size);
		xdrs.xdr_encode_int(data_pool_size);
		for( int acount = 0; acount < 8; acount++) {
			xdrs.xdr_encode_char(reserved[acount]);
		}

	     }
     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		cache_pool_size = xdrs.xdr_decode_int();
		data_pool_size = xdrs.xdr_decode_int();
		reserved = new char[8];
		for( int acount = 0; acount < 8; acount++) {
			reserved[acount] = xdrs.xdr_decode_char();
		}

	     }
}
