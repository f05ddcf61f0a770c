/*
 * Builds the request record for an option-ROM exchange over XDR. It sends three integers, a nested
 * Security block, 64-char GUID and reserved arrays, and an integer, then an optional OptionROMData
 * chain behind a presence flag. Decode reads the fields in the same order as encode and creates
 * fresh Security and array objects, so anyone still holding the old objects keeps stale copies.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class OptionROMRequest implements XDRType{

	public int          iAdapter ;
	public int          iSequenceNumber ;
	public int          iSize ;
	/**
	 * Encode calls into this directly, so it must not be null when sending.
	 */
	public Security         security = new Security();	
	public char         acGuid[] = new char[64];
	public char         acReserved[] = new char[64];
	public int          iReserved ;
	public OptionROMData         OptionROMData ;

	public void xdr_encode(XDRStream xdrs) {
		int i;
		xdrs.xdr_encode_int(iAdapter);
		xdrs.xdr_encode_int(iSequenceNumber);
		xdrs.xdr_encode_int(iSize);
		security.xdr_encode(xdrs);
		for (i=0;i< 64;i++) {
			xdrs.xdr_encode_char(acGuid[i]);
		}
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
		iAdapter = xdrs.xdr_decode_int();
		iSequenceNumber = xdrs.xdr_decode_int();
		iSize = xdrs.xdr_decode_int();
		security = new Security();
		security.xdr_decode(xdrs);
		acGuid = new char[64];
		for (i=0;i< 64;i++) {
			  acGuid[i] = xdrs.xdr_decode_char();
		}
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
