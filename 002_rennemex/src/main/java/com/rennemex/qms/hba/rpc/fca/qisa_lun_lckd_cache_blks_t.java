/*
 * Serializes a range count followed by a fixed block of 16 qisa_lun_range_t entries.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_lckd_cache_blks_t implements XDRType {
	public int nLunRanges;
	public qisa_lun_range_t[] lunRangeList = new qisa_lun_range_t [16];

	@Override
	public void xdr_encode(XDRStream xdrs) {
		// All 16 slots are encoded whatever nLunRanges holds, and the initializer leaves them
		// null, so a caller must fill every entry before encoding. Decode always reads 16 ranges.
		xdrs.xdr_encode_int(nLunRanges);
		for(int i = 0; i < 16; i++)
			lunRangeList[i].xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		nLunRanges = xdrs.xdr_decode_int();
		lunRangeList = new qisa_lun_range_t[16];
		for(int i = 0; i < 16; i++)
		{
			lunRangeList[i] = new qisa_lun_range_t();
			lunRangeList[i].xdr_decode(xdrs);
		}
	}	
}
