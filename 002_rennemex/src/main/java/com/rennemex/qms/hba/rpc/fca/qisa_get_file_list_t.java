/*
 * Moves a file list record through an XDR stream: a header, a status and the file list, followed
 * by 128 reserved chars, 8 reserved ints and 4 reserved 64-bit values. Encode and decode use the
 * same field order, which the stream layout depends on.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_file_list_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_file_list_t file_list = new qisa_file_list_t();
    public char[] acReserved = new char[128];
    public int[] uiReserved = new int[8];
    public BigInteger[] ullReserved = new BigInteger[4];

    public void xdr_encode(XDRStream stream)
    {
	hdr.xdr_encode(stream);
	status.xdr_encode(stream);
	file_list.xdr_encode(stream);
	// acReserved and uiReserved must hold at least 128 and 8 entries, or these fixed-count loops
	// throw during encode.
	for(int i = 0; i < 128; i++) {
	    stream.xdr_encode_char(acReserved[i]);
	}
	for(int i = 0; i < 8; i++) {
	    stream.xdr_encode_int(uiReserved[i]);
	}
	for(int i = 0; i < 4; i++) {
	    // Reset to zero before writing, so all four 64-bit slots go out as zero.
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
	file_list = new qisa_file_list_t();
	file_list.xdr_decode(stream);
	acReserved = new char[128];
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
