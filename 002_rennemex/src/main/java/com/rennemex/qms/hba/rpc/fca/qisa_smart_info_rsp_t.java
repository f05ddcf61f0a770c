/*
 * Describes a response made of a sixteen-char ProductId, a Status char, three reserved chars and
 * thirty qisa_smart_attribute_t records, serialized in that order. No length is written for the
 * attribute array, so both sides rely on the fixed count of thirty.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_smart_info_rsp_t implements XDRType {

	public char[] ProductId = new char [16];
	public char Status;
	public char[] Reserved = new char [3];
	/**
	 * Starts as thirty null slots, and xdr_encode calls each element directly, so every slot must
	 * be filled before encoding; decode builds all thirty itself.
	 */
	public qisa_smart_attribute_t[] Attribute = new qisa_smart_attribute_t [30];

	public void xdr_encode (XDRStream xdrs) {
		for (int i = 0;  i < 16; i++) {
			xdrs.xdr_encode_char (ProductId[i]);
		}
		xdrs.xdr_encode_char (Status);
		for (int i = 0;  i < 3; i++) {
			xdrs.xdr_encode_char (Reserved[i]);
		}
		for (int i = 0;  i < 30; i++) {
			Attribute[i].xdr_encode (xdrs);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		ProductId = new char[16];
		for (int i = 0;  i < 16; i++) {
			ProductId[i] = xdrs.xdr_decode_char ();
		}
		Status = xdrs.xdr_decode_char ();
		Reserved = new char[3];
		for (int i = 0;  i < 3; i++) {
			Reserved[i] = xdrs.xdr_decode_char ();
		}
		Attribute = new qisa_smart_attribute_t[30];
		for (int i = 0;  i < 30; i++) {
			Attribute[i] = new qisa_smart_attribute_t ();
			Attribute[i].xdr_decode (xdrs);
		}
	}
}
