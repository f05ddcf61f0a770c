/*
 * Streams a cache-statistics block through XDRStream. The block holds entry counts as ints, hit,
 * read, write and megabyte counters as BigInteger, and 22 reserved ints. xdr_encode and xdr_decode
 * follow one shared order with no markers between fields, so any field change must be made in
 * both.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_lun_cache_stats_info_t implements XDRType {
	/**
	 * These ints hold unsigned 32-bit values, so counts above 2147483647 read as negative; for
	 * example 4294967295 appears as -1.
	 */
	public int /*uint32*/   clean_cache_entry_count;
	public int /*uint32*/   dirty_cache_entry_count;	
	/**
	 * The BigInteger counters start at zero so a new instance encodes without setup.
	 */
	public BigInteger /*uint64*/   read_cache_read_hit_count = new BigInteger("0");
	public BigInteger /*uint64*/   write_cache_read_hit_count = new BigInteger("0");
	public BigInteger /*uint64*/   read_count = new BigInteger("0");
	public BigInteger /*uint64*/   write_count = new BigInteger("0");
	public int /*uint32*/   locked_cache_entries;
	public BigInteger /*uint64*/   host_mb_read = new BigInteger("0");
	public BigInteger /*uint64*/   rcache_mb_read = new BigInteger("0");
	public BigInteger /*uint64*/   wcache_mb_read = new BigInteger("0");
	public BigInteger /*uint64*/   host_mb_write = new BigInteger("0");
	public BigInteger /*uint64*/   cache_mb_write = new BigInteger("0");
	/**
	 * Encoding indexes 22 entries, so a shorter replacement array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int /*uint32*/   reserved[] = new int[22];

	/**
	 * Unlike the other blocks, this one sends its reserved values as the caller set them, without
	 * zeroing.
	 */
	@Override
	public void xdr_encode(XDRStream xdr) {

		xdr.xdr_encode_int(clean_cache_entry_count);
		xdr.xdr_encode_int(dirty_cache_entry_count);
		xdr.xdr_encode_BigInteger(read_cache_read_hit_count);
		xdr.xdr_encode_BigInteger(write_cache_read_hit_count);
		xdr.xdr_encode_BigInteger(read_count);
		xdr.xdr_encode_BigInteger(write_count);
		xdr.xdr_encode_int(locked_cache_entries);
		xdr.xdr_encode_BigInteger(host_mb_read);
		xdr.xdr_encode_BigInteger(rcache_mb_read);
		xdr.xdr_encode_BigInteger(wcache_mb_read);
		xdr.xdr_encode_BigInteger(host_mb_write);
		xdr.xdr_encode_BigInteger(cache_mb_write);
		// All 22 reserved ints go out each time, keeping the block size fixed.
		for (int i = 0; i < 22; i++)
		{
			xdr.xdr_encode_int (reserved[i]);
		}

	}

	@Override
	public void xdr_decode(XDRStream xdr) throws RPCError {
		clean_cache_entry_count = xdr.xdr_decode_int();
		dirty_cache_entry_count = xdr.xdr_decode_int();
		read_cache_read_hit_count = xdr.xdr_decode_BigInteger();
		write_cache_read_hit_count = xdr.xdr_decode_BigInteger();
		read_count = xdr.xdr_decode_BigInteger();
		write_count = xdr.xdr_decode_BigInteger();
		locked_cache_entries = xdr.xdr_decode_int();
		host_mb_read = xdr.xdr_decode_BigInteger();		
		rcache_mb_read = xdr.xdr_decode_BigInteger();
		wcache_mb_read = xdr.xdr_decode_BigInteger();
		host_mb_write = xdr.xdr_decode_BigInteger();
		cache_mb_write = xdr.xdr_decode_BigInteger();
		// A new 22-element array is allocated, so an earlier array of any length is discarded.
		reserved = new int[22];
		for (int i = 0; i < 22; i++)
			reserved[i] = xdr.xdr_decode_int ();

	}

}
