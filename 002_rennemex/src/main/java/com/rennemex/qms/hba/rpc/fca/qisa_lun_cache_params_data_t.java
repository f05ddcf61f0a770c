/*
 * Maps a cache-parameters block to and from an XDRStream. The block holds unsigned 32-bit settings
 * kept in Java ints, one 64-bit value held as BigInteger, a fixed 256-char wwuln array with a
 * separate length field, and fixed reserved padding. Encode and decode share one field order and
 * fixed array sizes, and nothing on the stream marks field boundaries.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_lun_cache_params_data_t implements XDRType {
    public int /**uint32*/      cache_params_flags;
    public int /**uint32*/      min_rd_cache_blocks;
    public int /**uint32*/      max_rd_cache_blocks;
    public int /**uint32*/      min_wr_cache_blocks;
    public int /**uint32*/      max_wr_cache_blocks;
    public int /**uint32*/      cache_profile;
    public int /**uint32*/      flag;
    public int /**uint32*/      vu_prfl_max_cache_size;
    public int /**uint32*/      reserved1;
    /**
     * Starts at zero so an instance built with new can be encoded without setting this field.
     */
    public BigInteger /**uint64*/       mirror_adptr_id64 = new BigInteger("0");
    public int /**uint32*/      reserved2;
    /**
     * This length travels as its own int; the code does not use it to decide how many wwuln chars
     * are sent.
     */
    public int /**uint32*/      wwuln_len;
    /**
     * xdr_encode reads exactly 256 entries, so a shorter array throws
     * ArrayIndexOutOfBoundsException during encoding.
     */
    public char     wwuln[] = new char[256];
    public int /**uint32*/      wb_cache_mirror_state;
    public int /**uint32*/      wb_cache_mirror_state_flags;
    // padding
    public char    acReserved[] = new char[124]; // Reserved for future use
    public int /*uint32*/   uiReserved[] = new int[8]; // Reserved for future use
    public BigInteger /*uint64*/    u64Reserved[] = new BigInteger[4]; // Reserved for future use

/**
 * The field order here is the wire layout, and xdr_decode must read in the same order.
 */
public void xdr_encode(XDRStream xdr)
{
	xdr.xdr_encode_int(cache_params_flags);
	xdr.xdr_encode_int(min_rd_cache_blocks);
	xdr.xdr_encode_int(max_rd_cache_blocks);
	xdr.xdr_encode_int(min_wr_cache_blocks);
	xdr.xdr_encode_int(max_wr_cache_blocks);
	xdr.xdr_encode_int(cache_profile);
	xdr.xdr_encode_int(flag);
	xdr.xdr_encode_int(vu_prfl_max_cache_size);
	xdr.xdr_encode_int(reserved1);
	xdr.xdr_encode_BigInteger(mirror_adptr_id64);
	xdr.xdr_encode_int(reserved2);
	xdr.xdr_encode_int(wwuln_len);
	// All 256 chars are written whatever wwuln_len says; for example, a length of 16 still sends
	// 240 more chars after the first 16.
	for (int i = 0; i < 256; i++)
	{
		xdr.xdr_encode_char ( wwuln[i]);
	}
	xdr.xdr_encode_int(wb_cache_mirror_state);
	xdr.xdr_encode_int(wb_cache_mirror_state_flags);
	for (int i = 0; i < 124; i++)
	{
		xdr.xdr_encode_char ( acReserved[i]);
	}
	for (int i = 0; i < 8; i++)
	{
		xdr.xdr_encode_int (uiReserved[i]);
	}
	for (int i = 0; i < 4; i++)
	{
		// Each slot is written as zero and zero is stored back into the array, so values set there
		// are never sent.
		xdr.xdr_encode_BigInteger(u64Reserved[i] = new BigInteger("0"));
	}

}

public void xdr_decode(XDRStream xdr)
throws RPCError
{
	cache_params_flags = xdr.xdr_decode_int();
	min_rd_cache_blocks = xdr.xdr_decode_int();
	max_rd_cache_blocks = xdr.xdr_decode_int();
	min_wr_cache_blocks = xdr.xdr_decode_int();
	max_wr_cache_blocks = xdr.xdr_decode_int();
	cache_profile = xdr.xdr_decode_int();
	flag = xdr.xdr_decode_int();
	vu_prfl_max_cache_size = xdr.xdr_decode_int();
	reserved1 = xdr.xdr_decode_int();
	mirror_adptr_id64 = xdr.xdr_decode_BigInteger();
	reserved2 = xdr.xdr_decode_int();
	wwuln_len = xdr.xdr_decode_int();
	// Fresh fixed-size arrays are created before filling, so a shorter array assigned earlier
	// cannot cause an out-of-bounds write.
	wwuln = new char[256];
	for (int i = 0; i < 256; i++)
	{
		wwuln[i] = xdr.xdr_decode_char();
	}
	wb_cache_mirror_state = xdr.xdr_decode_int();
	wb_cache_mirror_state_flags = xdr.xdr_decode_int();
	acReserved = new char[124];
	for (int i = 0; i < 124; i++)
	{
		acReserved[i] = xdr.xdr_decode_char ();
	}
	uiReserved = new int[8];
	for (int i = 0; i < 8; i++)
	{
		uiReserved[i] = xdr.xdr_decode_int ();
	}
	u64Reserved = new BigInteger[4];
	for (int i = 0; i < 4; i++)
	{
		u64Reserved[i] = xdr.xdr_decode_BigInteger();
	}
}

}
