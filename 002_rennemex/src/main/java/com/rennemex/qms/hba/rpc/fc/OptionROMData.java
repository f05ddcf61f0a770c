/*
 * Node of a singly linked chain of option ROM records, each holding a type, a size, a 64-char
 * name, a fixed 65536-byte data block and padding. Encoding writes a node's fields, then a flag
 * telling whether a next node follows, then recurses into that node. Decoding rebuilds the chain
 * the same way, so a chain of n nodes nests n calls deep.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class OptionROMData implements XDRType
{
    public int			iType;
    public int			iSize;
    public char[]		acOptionROMName= new char[64];
    public byte[]		data= new byte[65536];
    public char[]		acReserved= new char[64];
    public int			iReserved;
    public OptionROMData	next; 
	
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iType);
		xdrs.xdr_encode_int(iSize);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acOptionROMName[i]);
		// The length passed is the constant 65536, not iSize, so every node carries the full block
		// whatever iSize reports.
		xdrs.xdr_encode_opaque(data,65536);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrs);
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iType= xdrs.xdr_decode_int();
		iSize= xdrs.xdr_decode_int();
		acOptionROMName = new char[64];
		for(int i = 0; i < 64; i++)
			acOptionROMName[i] = xdrs.xdr_decode_char( );
		data= xdrs.xdr_decode_opaque(65536);
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrs.xdr_decode_char( );
		iReserved= xdrs.xdr_decode_int();
		next = null;
		if ( xdrs.xdr_decode_boolean() )
		{
			next = new OptionROMData();
			next.xdr_decode(xdrs);
		}
	}	
}
// end of file
