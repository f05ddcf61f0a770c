package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Defines qisa_part_seset_counter_t structure include array of filesystem partition counters
 * <pre>
 * struct qisa_part_seset_counter_t
 * {							
 *	int	fs_partition[6];	
 *  int	reserved[4];					
 * };	
 * </pre>
 */
public class qisa_part_seset_counter_t implements XDRType {

	public int[] fs_partition = new int[6];

	public int[] reserved = new int[4];

	/**
	 * xdr_encode qisa_part_seset_counter_t
	 * 
	 * @param xdrs
	 */
	@Override
	public void xdr_encode(XDRStream xdrs) {
		// Six partition counters, then four reserved ints, for 10 ints in all; fixed counts mean
		// shorter arrays throw.
		for (int i = 0; i < 6; i++) {
			xdrs.xdr_encode_int(fs_partition[i]);
		}
		for (int i = 0; i < 4; i++) {
			xdrs.xdr_encode_int(reserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// New arrays each decode, so earlier references keep the old counts.
		fs_partition = new int[6];
		for (int i = 0; i < 6; i++) {
			fs_partition[i] = xdrs.xdr_decode_int();
		}
		reserved = new int[4];
		for (int i = 0; i < 4; i++) {
			reserved[i] = xdrs.xdr_decode_int();
		}
	}

}
