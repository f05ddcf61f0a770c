/*
 * Holds one attribute record of five ints and an eight-char Raw array, written to and read from an
 * XDRStream in declaration order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_smart_attribute_t implements XDRType {

	public int Id;
	public int Flags;
	public int Current;
	public int Worst;
	/**
	 * Encode reads exactly eight entries, so a shorter array assigned here throws
	 * ArrayIndexOutOfBoundsException; decode always replaces it with a fresh eight-entry array.
	 */
	public char[] Raw = new char [8];
	public int Threshold;

	public void xdr_encode (XDRStream xdrs) {
		xdrs.xdr_encode_int (Id);
		xdrs.xdr_encode_int (Flags);
		xdrs.xdr_encode_int (Current);
		xdrs.xdr_encode_int (Worst);
		for (int i = 0;  i < 8; i++) {
			xdrs.xdr_encode_char (Raw[i]);
		}
		xdrs.xdr_encode_int (Threshold);
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		Id = xdrs.xdr_decode_int ();
		Flags = xdrs.xdr_decode_int ();
		Current = xdrs.xdr_decode_int ();
		Worst = xdrs.xdr_decode_int ();
		Raw = new char[8];
		for (int i = 0;  i < 8; i++) {
			Raw[i] = xdrs.xdr_decode_char ();
		}
		Threshold = xdrs.xdr_decode_int ();
	}
}
