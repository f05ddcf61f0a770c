/*
 * Holds shutdown details as two chars, reserved0 then shtdwn_type, followed by reserved fields of
 * 128 chars, 8 ints and 4 64-bit values, in a fixed wire order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_shutdown_info_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public char reserved0;
	public char shtdwn_type;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	/*
	 * Initializers *
	 */

	public qisa_shutdown_info_t() {
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	/*
	 * Method definitions *
	 */

	@Override
	public void xdr_encode(XDRStream xdrs) {

		// reserved0 is written ahead of shtdwn_type, so it must stay even though nothing here sets
		// it; dropping it would shift the type into the wrong position.
		xdrs.xdr_encode_char(reserved0);
		xdrs.xdr_encode_char(shtdwn_type);

		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i=0; i<8; i++ ) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		for (int i=0; i<4; i++ ) {
			// Each 64-bit slot is sent as zero.
			u64Reserved[i]= new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}

	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {

		reserved0 = xdrs.xdr_decode_char();
		shtdwn_type = xdrs.xdr_decode_char();
		acReserved = new char[128];
		for (int i=0; i<128; i++ ) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		uiReserved = new int[8];
		for (int i=0; i<8; i++ ) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}

		u64Reserved = new BigInteger[4];
		for (int i=0; i<4; i++ ) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
		}

	}

}
