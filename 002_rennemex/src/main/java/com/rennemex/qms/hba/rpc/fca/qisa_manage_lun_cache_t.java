/*
 * Nests a header, a status and a cache request, then appends reserved blocks of 128 chars, 8 ints
 * and 4 BigIntegers. Encode and decode walk the same fixed order, and every nested struct is
 * created up front so a new instance can be encoded immediately.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_manage_lun_cache_t implements XDRType {
	public qisa_header_t hdr = new qisa_header_t();
	public qisa_status_t status = new qisa_status_t();
	public qisa_mng_lun_cache_req_t mng_lun_cache_req = new qisa_mng_lun_cache_req_t();
	public char[] acReserved = new char [ 128 ];
	public int[] uiReserved = new int[ 8 ];
	public BigInteger[] u64Reserved = new BigInteger [ 4 ];
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
		 hdr.xdr_encode(xdrs);
	     status.xdr_encode(xdrs);
	     mng_lun_cache_req.xdr_encode(xdrs);
	     for(int i =0; i < 128; i++)
	    	 xdrs.xdr_encode_char(acReserved[i]);
	     for(int i =0; i < 8; i++)
	    	 xdrs.xdr_encode_int(uiReserved[i]);
	     for(int i =0; i < 4; i++)
	    	 {
                      // Each reserved slot is overwritten with zero before it is written, so the
                      // four values on the wire are always zeros and the array holds zeros
                      // afterward.
                      u64Reserved[i] = new BigInteger("0");
                      xdrs.xdr_encode_BigInteger(u64Reserved[i]);
	    	 }   
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Every nested struct and array is replaced with a fresh instance before it is filled, so
		// a decoded object shares nothing with its previous contents.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		mng_lun_cache_req = new qisa_mng_lun_cache_req_t();
		mng_lun_cache_req.xdr_decode(xdrs);
		acReserved = new char [ 128 ];
		for(int i = 0; i < 128; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		uiReserved = new int[ 8 ];
		for(int i = 0; i < 8; i++)
			uiReserved[i] = xdrs.xdr_decode_int();
		u64Reserved = new BigInteger [ 4 ];
		for(int i = 0; i < 4; i++)
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
	}

}
