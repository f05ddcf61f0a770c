/*
 * Carries the reply for an option-ROM exchange over XDR. It sends two integers, a nested Status
 * block, a 64-char reserved array and an integer, then an optional OptionROMData chain announced
 * by a boolean flag. Encode and decode share one fixed field order, and decode replaces status and
 * the array with new objects.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class OptionROMResponse implements XDRType{

	public int          iControl ;
	public int          iSize ;
	/**
	 * Must be non-null for encode, which calls it without a check.
	 */
	public Status         status = new Status();	
	public char         acReserved[] = new char[64];
	public int          iReserved ;
	public OptionROMData         OptionROMData ;

	public void xdr_encode(XDRStream xdrs) {
		int i;
		xdrs.xdr_encode_int(iControl);
		xdrs.xdr_encode_int(iSize);
		status.xdr_encode(xdrs);
		for (i=0;i< 64;i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_boolean(OptionROMData!= null);
		if (OptionROMData!= null) {
			OptionROMData.xdr_encode(xdrs);
		}
}


	public void xdr_decode(XDRStream xdrs) throws RPCError {
		int i;
		iControl = xdrs.xdr_decode_int();
		iSize = xdrs.xdr_decode_int();
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for (i=0;i< 64;i++) {
			  acReserved[i] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
		OptionROMData = null;
		if (xdrs.xdr_decode_boolean()){
			OptionROMData = new OptionROMData();
			OptionROMData.xdr_decode(xdrs);
		}
}}
