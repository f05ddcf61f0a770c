/*
 * Moves a fixed-layout record through an XDR stream: a header, a status and a cache statistics
 * list descriptor, then 128 reserved chars, 8 reserved ints and 4 reserved 64-bit values. Encode
 * and decode walk the fields in the same order, so changing one without the other misaligns every
 * field that follows.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_cache_stats_item_info_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_cache_stats_list_info_t listInfo = new qisa_cache_stats_list_info_t();
    public char[] acReserved = new char[128];
    public int[] uiReserved = new int[8];
    public BigInteger[] u64Reserved = new BigInteger[4];

    public void xdr_encode(XDRStream stream)
    {
	hdr.xdr_encode(stream);
	status.xdr_encode(stream);
	listInfo.xdr_encode(stream);
	// The loop counts are fixed, so acReserved and uiReserved must hold at least 128 and 8 entries
	// or encode throws.
	for(int i = 0; i < 128; i++) {
	    stream.xdr_encode_char(acReserved[i]);
	}
	for(int i = 0; i < 8; i++) {
	    stream.xdr_encode_int(uiReserved[i]);
	}
	for(int i = 0; i < 4; i++) {
	    // Each 64-bit slot is replaced with zero before it is written, so encode sends zeros here
	    // whatever decode stored.
	    u64Reserved[i] = new BigInteger("0");
	    stream.xdr_encode_BigInteger(u64Reserved[i]);
	}
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	hdr = new qisa_header_t();
	hdr.xdr_decode(stream);
	status = new qisa_status_t();
	status.xdr_decode(stream);
	listInfo = new qisa_cache_stats_list_info_t();
	listInfo.xdr_decode(stream);
	acReserved = new char[128];
	for(int i = 0; i < 128; i++) {
	    acReserved[i] = stream.xdr_decode_char();
	}
	uiReserved = new int[8];
	for(int i = 0; i < 8; i++) {
	    uiReserved[i] = stream.xdr_decode_int();
	}
	u64Reserved = new BigInteger[4];
	for(int i = 0; i < 4; i++) {
	    u64Reserved[i] = stream.xdr_decode_BigInteger();
	}
    }
}
