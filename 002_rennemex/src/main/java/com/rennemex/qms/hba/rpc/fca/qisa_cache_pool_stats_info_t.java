/*
 * Moves a block of cache statistics between Java and an XDR stream as a flat run of BigInteger
 * values. Twenty-nine named counters come first: the twelve rd_ fields, then the twelve wr_ fields
 * that mirror them name for name, then five more, and 27 reserved values close the block. Encode
 * and decode walk that sequence in the same order, which is the only thing tying each value on the
 * wire to its field. Named counters start at zero, so an instance built for sending carries zeros
 * for anything not set.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Class to hold the pool stats items.
 */
public class qisa_cache_pool_stats_info_t implements XDRType {

	/**
	 * Zero defaults keep encode from meeting a null in the named fields unless a caller assigns
	 * one.
	 */
	public BigInteger rd_total_cache_cap = new BigInteger("0");
	public BigInteger rd_total_used_cache_cap = new BigInteger("0");
	public BigInteger rd_total_used_cache_lbas = new BigInteger("0");
	public BigInteger rd_total_cache_entries = new BigInteger("0");
	public BigInteger rd_total_used_cache_entries = new BigInteger("0");
	public BigInteger rd_total_ios = new BigInteger("0");
	public BigInteger rd_total_cache_ios = new BigInteger("0");
	public BigInteger rd_ssd_cache_hits = new BigInteger("0");
	public BigInteger rd_ssd_cache_fills = new BigInteger("0");
	public BigInteger rd_ssd_cache_flush = new BigInteger("0");
	public BigInteger rd_ssd_cache_alloc = new BigInteger("0");
	public BigInteger rd_ssd_cache_freed = new BigInteger("0");
	public BigInteger wr_total_cache_cap = new BigInteger("0");
	public BigInteger wr_total_used_cache_cap = new BigInteger("0");
	public BigInteger wr_total_used_cache_lbas = new BigInteger("0");
	public BigInteger wr_total_cache_entries = new BigInteger("0");
	public BigInteger wr_total_used_cache_entries = new BigInteger("0");
	public BigInteger wr_total_ios = new BigInteger("0");
	public BigInteger wr_total_cache_ios = new BigInteger("0");
	public BigInteger wr_ssd_cache_hits = new BigInteger("0");
	public BigInteger wr_ssd_cache_fills = new BigInteger("0");
	public BigInteger wr_ssd_cache_flush = new BigInteger("0");
	public BigInteger wr_ssd_cache_alloc = new BigInteger("0");
	public BigInteger wr_ssd_cache_freed = new BigInteger("0");
	public BigInteger host_mb_reads = new BigInteger("0");
	public BigInteger host_mb_writes = new BigInteger("0");
	public BigInteger wcache_mb_reads = new BigInteger("0");
	public BigInteger rcache_mb_reads = new BigInteger("0");
	public BigInteger cache_mb_writes = new BigInteger("0");
	/**
	 * Entries start as null; encode fills every slot with zero before writing it, and decode
	 * replaces the whole array.
	 */
	public BigInteger[] reserved = new BigInteger[27];

	@Override
	public void xdr_encode(XDRStream xdrs) {
		// A field moved here but not in xdr_decode would make every later value land in the wrong
		// field, since only position identifies each one.
		xdrs.xdr_encode_BigInteger(rd_total_cache_cap);
		xdrs.xdr_encode_BigInteger(rd_total_used_cache_cap);
		xdrs.xdr_encode_BigInteger(rd_total_used_cache_lbas);
		xdrs.xdr_encode_BigInteger(rd_total_cache_entries);
		xdrs.xdr_encode_BigInteger(rd_total_used_cache_entries);
		xdrs.xdr_encode_BigInteger(rd_total_ios);
		xdrs.xdr_encode_BigInteger(rd_total_cache_ios);
		xdrs.xdr_encode_BigInteger(rd_ssd_cache_hits);
		xdrs.xdr_encode_BigInteger(rd_ssd_cache_fills);
		xdrs.xdr_encode_BigInteger(rd_ssd_cache_flush);
		xdrs.xdr_encode_BigInteger(rd_ssd_cache_alloc);
		xdrs.xdr_encode_BigInteger(rd_ssd_cache_freed);
		xdrs.xdr_encode_BigInteger(wr_total_cache_cap);
		xdrs.xdr_encode_BigInteger(wr_total_used_cache_cap);
		xdrs.xdr_encode_BigInteger(wr_total_used_cache_lbas);
		xdrs.xdr_encode_BigInteger(wr_total_cache_entries);
		xdrs.xdr_encode_BigInteger(wr_total_used_cache_entries);
		xdrs.xdr_encode_BigInteger(wr_total_ios);
		xdrs.xdr_encode_BigInteger(wr_total_cache_ios);
		xdrs.xdr_encode_BigInteger(wr_ssd_cache_hits);
		xdrs.xdr_encode_BigInteger(wr_ssd_cache_fills);
		xdrs.xdr_encode_BigInteger(wr_ssd_cache_flush);
		xdrs.xdr_encode_BigInteger(wr_ssd_cache_alloc);
		xdrs.xdr_encode_BigInteger(wr_ssd_cache_freed);
		xdrs.xdr_encode_BigInteger(host_mb_reads);
		xdrs.xdr_encode_BigInteger(host_mb_writes);
		xdrs.xdr_encode_BigInteger(wcache_mb_reads);
		xdrs.xdr_encode_BigInteger(rcache_mb_reads);
		xdrs.xdr_encode_BigInteger(cache_mb_writes);
		// Reserved slots always go out as zero, because each entry is replaced right before it is
		// written. Example: with reserved[3] set to 7, the stream still carries 0 at that
		// position, and the array holds 0 afterwards.
		for (int i = 0; i < 27; i++) {
			reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(reserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Each call assigns the object the stream returns, replacing the zero defaults.
		rd_total_cache_cap = xdrs.xdr_decode_BigInteger();
		rd_total_used_cache_cap = xdrs.xdr_decode_BigInteger();
		rd_total_used_cache_lbas = xdrs.xdr_decode_BigInteger();
		rd_total_cache_entries = xdrs.xdr_decode_BigInteger();
		rd_total_used_cache_entries = xdrs.xdr_decode_BigInteger();
		rd_total_ios = xdrs.xdr_decode_BigInteger();
		rd_total_cache_ios = xdrs.xdr_decode_BigInteger();
		rd_ssd_cache_hits = xdrs.xdr_decode_BigInteger();
		rd_ssd_cache_fills = xdrs.xdr_decode_BigInteger();
		rd_ssd_cache_flush = xdrs.xdr_decode_BigInteger();
		rd_ssd_cache_alloc = xdrs.xdr_decode_BigInteger();
		rd_ssd_cache_freed = xdrs.xdr_decode_BigInteger();
		wr_total_cache_cap = xdrs.xdr_decode_BigInteger();
		wr_total_used_cache_cap = xdrs.xdr_decode_BigInteger();
		wr_total_used_cache_lbas = xdrs.xdr_decode_BigInteger();
		wr_total_cache_entries = xdrs.xdr_decode_BigInteger();
		wr_total_used_cache_entries = xdrs.xdr_decode_BigInteger();
		wr_total_ios = xdrs.xdr_decode_BigInteger();
		wr_total_cache_ios = xdrs.xdr_decode_BigInteger();
		wr_ssd_cache_hits = xdrs.xdr_decode_BigInteger();
		wr_ssd_cache_fills = xdrs.xdr_decode_BigInteger();
		wr_ssd_cache_flush = xdrs.xdr_decode_BigInteger();
		wr_ssd_cache_alloc = xdrs.xdr_decode_BigInteger();
		wr_ssd_cache_freed = xdrs.xdr_decode_BigInteger();
		host_mb_reads = xdrs.xdr_decode_BigInteger();
		host_mb_writes = xdrs.xdr_decode_BigInteger();
		wcache_mb_reads = xdrs.xdr_decode_BigInteger();
		rcache_mb_reads = xdrs.xdr_decode_BigInteger();
		cache_mb_writes = xdrs.xdr_decode_BigInteger();
		// A new 27-slot array is allocated and filled with whatever the stream holds, so decoded
		// reserved values are kept as received, unlike on encode.
		reserved = new BigInteger[27];
		for (int i = 0; i < 27; i++)
			reserved[i] = xdrs.xdr_decode_BigInteger();
	}
}
