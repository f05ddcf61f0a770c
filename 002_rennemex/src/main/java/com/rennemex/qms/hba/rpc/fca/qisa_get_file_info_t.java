/*
 * Moves a file information record through an XDR stream: a header, a status, a file request header
 * and the file info, then 128 reserved chars, 8 reserved ints and 4 reserved 64-bit values. Encode
 * and decode keep the same order, so the request header must always precede the file info on both
 * sides.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_file_info_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_file_req_hdr_t file_req_hdr = new qisa_file_req_hdr_t();
    public qisa_file_info_t file_info = new qisa_file_info_t();
    public char[] acReserved = new char[128];
    public int[] uiReserved = new int[8];
    public BigInteger[] ullReserved = new BigInteger[4];

    public void xdr_encode(XDRStream stream)
    {
	hdr.xdr_encode(stream);
	status.xdr_encode(stream);
	file_req_hdr.xdr_encode(stream);
	file_info.xdr_encode(stream);
	// The loop bounds are fixed, so the reserved arrays must hold at least 128 and 8 entries or
	// encode throws.
	for(int i = 0; i < 128; i++) {
	    stream.xdr_encode_char(acReserved[i]);
	}
	for(int i = 0; i < 8; i++) {
	    stream.xdr_encode_int(uiReserved[i]);
	}
	for(int i = 0; i < 4; i++) {
	    // Each ullReserved slot is set to zero before writing, so decoded values are not sent back
	    // out.
	    ullReserved[i] = new BigInteger("0");
	    stream.xdr_encode_BigInteger(ullReserved[i]);
	}
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	hdr = new qisa_header_t();
	hdr.xdr_decode(stream);
	status = new qisa_status_t();
	status.xdr_decode(stream);
	file_req_hdr = new qisa_file_req_hdr_t();
	file_req_hdr.xdr_decode(stream);
	file_info = new qisa_file_info_t();
	file_info.xdr_decode(stream);
	acReserved = new char[128];
	// Reads exactly 128 chars into a freshly allocated array, replacing any array a caller had
	// assigned.
	for(int i = 0; i < 128; i++) {
	    acReserved[i] = stream.xdr_decode_char();
	}
	uiReserved = new int[8];
	for(int i = 0; i < 8; i++) {
	    uiReserved[i] = stream.xdr_decode_int();
	}
	ullReserved = new BigInteger[4];
	for(int i = 0; i < 4; i++) {
	    ullReserved[i] = stream.xdr_decode_BigInteger();
	}
    }
}
