/*
 * Moves an option-ROM image record over XDR. Each record holds two integers, a 64-char name, a
 * fixed 65536-byte opaque data block, a 64-char reserved block and an integer, followed by a
 * presence flag and the next record, which forms a linked list. Decode mirrors encode field by
 * field and rebuilds the chain recursively, using one stack frame per node.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class OptionROMData implements XDRType{

	public int          iType ;
	public int          iSize ;
	public char         acOptionROMName[] = new char[64];
	/**
	 * Always sent as exactly 65536 bytes, whatever iSize holds.
	 */
	public byte         data[] = new byte[65536];
	public char         acReserved[] = new char[64];
	public int          iReserved ;
	public OptionROMData         next ;

	public void xdr_encode(XDRStream xdrs) {
		int i;
		xdrs.xdr_encode_int(iType);
		xdrs.xdr_encode_int(iSize);
		for (i=0;i< 64;i++) {
			xdrs.xdr_encode_char(acOptionROMName[i]);
		}
		xdrs.xdr_encode_opaque(data, 65536);
		for (i=0;i< 64;i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_boolean(next!= null);
		if (next!= null) {
			next.xdr_encode(xdrs);
		}
}


	public void xdr_decode(XDRStream xdrs) throws RPCError {
		int i;
		iType = xdrs.xdr_decode_int();
		iSize = xdrs.xdr_decode_int();
		acOptionROMName = new char[64];
		for (i=0;i< 64;i++) {
			  acOptionROMName[i] = xdrs.xdr_decode_char();
		}
		data = xdrs.xdr_decode_opaque(65536);
		acReserved = new char[64];
		for (i=0;i< 64;i++) {
			  acReserved[i] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
		next = null;
		if (xdrs.xdr_decode_boolean()){
			next = new OptionROMData();
			next.xdr_decode(xdrs);
		}
}}
