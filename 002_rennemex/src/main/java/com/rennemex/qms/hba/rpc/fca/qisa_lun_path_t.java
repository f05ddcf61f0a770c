/*
 * Describes one target path as a mix of scalars and fixed char arrays: a state char, two ints, two
 * 8-char arrays and a 3-char array, another int, then 32 reserved chars. Encode and decode use the
 * same sequence.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_path_t implements XDRType {
	public char PathState;
	public int ControllerId;
	public int RelativePortId;
	public char[] acWwpn = new char[8];
	public char[] acWwnn = new char[8];
	public char[] acPortId = new char[3];
	public int TargetDevState;
	public char[] acReserved = new char[32];
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
		// PathState is a single char, while ControllerId and RelativePortId are ints, so each goes
		// through its own XDR primitive. Swapping the types would change the wire layout.
		xdrs.xdr_encode_char(PathState);
		xdrs.xdr_encode_int(ControllerId);
		xdrs.xdr_encode_int(RelativePortId);
		// acWwpn and acWwnn are sent char by char with fixed counts of 8 each, so the arrays must
		// hold at least that many chars.
		for(int i = 0; i < 8 ; i++)
			xdrs.xdr_encode_char(acWwpn[i]);
		for(int i = 0; i < 8; i++)
			xdrs.xdr_encode_char(acWwnn[i]);
		// acPortId has only 3 chars, and TargetDevState comes after it, so the int follows the
		// short array directly in the stream.
		for(int i = 0; i < 3; i++)
			xdrs.xdr_encode_char(acPortId[i]);
		xdrs.xdr_encode_int(TargetDevState);
		for(int i = 0; i < 32; i++)
			xdrs.xdr_encode_char(acReserved[i]);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		PathState = xdrs.xdr_decode_char();
		ControllerId = xdrs.xdr_decode_int();
		RelativePortId = xdrs.xdr_decode_int();
		acWwpn = new char [8];
		for(int i = 0; i < 8; i++)
			acWwpn[i] = xdrs.xdr_decode_char();
		acWwnn = new char[8];
		for(int i = 0; i < 8; i++)
			acWwnn[i] = xdrs.xdr_decode_char();
		acPortId = new char[3];
		for(int i = 0; i< 3; i++)
			acPortId[i] = xdrs.xdr_decode_char();
		TargetDevState = xdrs.xdr_decode_int();
		acReserved = new char[32];
		for(int i = 0; i < 32; i++)
			acReserved[i] = xdrs.xdr_decode_char();
	}
}
