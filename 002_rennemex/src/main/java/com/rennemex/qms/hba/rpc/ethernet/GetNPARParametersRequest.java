/*
 * Converts a request record to and from an XDRStream: a 64-char acGuid, two ints, five 64-char
 * reserved buffers and five reserved ints, written and read in that order. The decoder must follow
 * the encoder's order exactly, because the stream carries no field names and one misplaced read
 * shifts every later value.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class GetNPARParametersRequest implements XDRType{

	public char [] acGuid;
	public int iSequenceNumber;
	public int iAdapter;
	public char [] acReserved;
	public char [] acReserved1;
	public char [] acReserved2;
	public char [] acReserved3;
	public char [] acReserved4;
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	/**
	 * Allocates each char array at 64, the length both the encode and decode loops walk; the ints
	 * start at 0.
	 */
	public GetNPARParametersRequest() 
	{
		acGuid = new char [64];
		acReserved = new char [64];
		acReserved1 = new char [64];
		acReserved2 = new char [64];
		acReserved3 = new char [64];
		acReserved4 = new char [64];
	}
	
	public void xdr_encode(XDRStream xdrs) {
		int i=0;
		// Every buffer is sent at its full 64 chars whether or not it holds text, so the number of
		// chars written never depends on content.
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acGuid[i]);
		xdrs.xdr_encode_int(iSequenceNumber);
		xdrs.xdr_encode_int(iAdapter);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acReserved[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acReserved1[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acReserved2[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acReserved3[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acReserved4[i]);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
		
	}

	public void xdr_decode(XDRStream xdrs)throws RPCError {

		
		int i=0;
		// Fresh arrays are allocated before each fill, so arrays handed out by an earlier decode
		// keep their old contents.
		acGuid = new char[64];
		for(i=0;i<64;i++)
			acGuid[i]=xdrs.xdr_decode_char();
		iSequenceNumber =  xdrs.xdr_decode_int();
		iAdapter = xdrs.xdr_decode_int();
		acReserved = new char[64];
		for(i=0;i<64;i++)
			acReserved[i]=xdrs.xdr_decode_char();
		acReserved1 = new char[64];
		for(i=0;i<64;i++)
			acReserved1[i]=xdrs.xdr_decode_char();
		acReserved2 = new char[64];
		for(i=0;i<64;i++)
			acReserved2[i]=xdrs.xdr_decode_char();
		acReserved3 = new char[64];
		for(i=0;i<64;i++)
			acReserved3[i]=xdrs.xdr_decode_char();
		acReserved4 = new char[64];
		for(i=0;i<64;i++)
			acReserved4[i]=xdrs.xdr_decode_char();
		iReserved =  xdrs.xdr_decode_int();
		iReserved1 =  xdrs.xdr_decode_int();
		iReserved2 =  xdrs.xdr_decode_int();
		iReserved3 =  xdrs.xdr_decode_int();
		iReserved4 =  xdrs.xdr_decode_int();
		
	}

}
