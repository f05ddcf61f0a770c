/*
 * Pairs a BigInteger starting address with an int block count. Both are written and read in that
 * order, and start_lba64 starts at zero, so a fresh instance encodes without further setup.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_lun_range_t implements XDRType {
	public BigInteger start_lba64 = new BigInteger("0");
	public int range_blk_count;
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_BigInteger(start_lba64);
		xdrs.xdr_encode_int(range_blk_count);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		start_lba64 = xdrs.xdr_decode_BigInteger();
		range_blk_count = xdrs.xdr_decode_int();
	}
}
