/*
 * Holds the restore request body: a flag, a reserved int, an adapter id held as a BigInteger and
 * 61 reserved ints. Both methods process these in one shared order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_restore_cfg_req_t implements XDRType {

	public int Flag;
	/**
	 * Starts at zero, so a freshly built request already has an adapter id to encode.
	 */
	public BigInteger adapterId = new BigInteger("0");
	public int usReserved0;
	public int[] Reserved = new int[61];

//--- _qisa_restore_cfg_req_t : Public Methods ------------------------------------

	public qisa_restore_cfg_req_t() {
	}

//------ Encoder and Decoder -------------------------------


	public void xdr_encode(XDRStream xdrs ) {

		xdrs.xdr_encode_int(Flag);

		// The wire order is Flag, usReserved0, adapterId, which differs from the declaration
		// order. xdr_decode must read in this same wire order.
		xdrs.xdr_encode_int(usReserved0);

		xdrs.xdr_encode_BigInteger(adapterId);

		// Under XDR each int takes 4 bytes, so this block is 61 × 4 = 244 bytes.
		for (int i=0; i<61; i++) {
			xdrs.xdr_encode_int(Reserved[i]);
		}

	}

	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{

		Flag = xdrs.xdr_decode_int();

		usReserved0 = xdrs.xdr_decode_int();

		adapterId = xdrs.xdr_decode_BigInteger();

		Reserved = new int[61];
		for (int i=0; i<61; i++) {
			Reserved[i] = xdrs.xdr_decode_int();
		}

	}

}
