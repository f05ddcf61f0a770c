/*
 * Encodes a possibly absent qisa_part_seset_counter_t as a boolean and then the record when
 * present. Decoding resets value to null so that a false flag leaves nothing from an earlier
 * decode.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_part_seset_counter_ptr implements XDRType {
	public qisa_part_seset_counter_t value;

	/**
	 * xdr_encode qisa_part_seset_counter_ptr
	 * 
	 * @param xdrs
	 */
	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(xdrs);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_part_seset_counter_t();
			value.xdr_decode(xdrs);
		}
	}

}
