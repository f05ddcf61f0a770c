/*
 * Carries one DCBX record and moves it over an XDR stream, with further records chained through
 * next. xdr_encode writes the fields in a fixed order and xdr_decode reads them back in that same
 * order, so the two methods and the peer must agree field for field. After each node comes a
 * presence flag. When the flag is true the next node is written or read recursively, so a whole
 * list travels as one nested value.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DCBXData implements XDRType {
   public int iType;   
   public int iSize;
   public char[/*64*/] acDCBXName = new char[64];
   /**
    * Encoded as exactly 65536 opaque bytes whatever iSize holds, so this array must stay at least
    * that long.
    */
   public byte[/*65536*/] data = new byte[65536];   
   public char[/*64*/] acReserved = new char[64];
   public char[/*64*/] acReserved1 = new char[64];
   public char[/*64*/] acReserved2 = new char[64];
   public char[/*64*/] acReserved3 = new char[64];
   public char[/*64*/] acReserved4 = new char[64];
   public int iReserved;
   public int iReserved1;
   public int iReserved2;
   public int iReserved3;
   public int iReserved4;

   public DCBXData next;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iType);
		xdrs.xdr_encode_int(iSize);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acDCBXName[i]);
		}
		xdrs.xdr_encode_opaque(data, 65536);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved1[i]);
		}
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved2[i]);
		}
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved3[i]);
		}
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved4[i]);
		}
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
		// A chain of three nodes is sent as node, true, node, true, node, false; decode rebuilds
		// it by recursing once on each true flag.
		xdrs.xdr_encode_boolean(next != null);
		if (next != null) {
			next.xdr_encode(xdrs);
		}
	}
   
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iType = xdrs.xdr_decode_int();
		iSize = xdrs.xdr_decode_int();
		// Decode assigns fresh arrays rather than filling the old ones; if the stream throws
		// RPCError midway, fields before that point are already overwritten.
		acDCBXName = new char[64];
		for (int i = 0; i < 64; i++) {
			acDCBXName[i] = xdrs.xdr_decode_char();
		}
		data = xdrs.xdr_decode_opaque(65536);
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		acReserved1 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved1[i] = xdrs.xdr_decode_char();
		}
		acReserved2 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved2[i] = xdrs.xdr_decode_char();
		}
		acReserved3 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved3[i] = xdrs.xdr_decode_char();
		}
		acReserved4 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved4[i] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		iReserved4 = xdrs.xdr_decode_int();
		next = null;
		if (xdrs.xdr_decode_boolean()) {
			next = new DCBXData();
			next.xdr_decode(xdrs);
		}
	}
}
