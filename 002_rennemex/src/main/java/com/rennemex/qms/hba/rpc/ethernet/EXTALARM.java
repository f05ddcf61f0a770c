/*
 * Converts one alarm record, and any records chained after it through next, to and from an
 * XDRStream. The constructor sizes every char array to the length that xdr_encode walks.
 * xdr_encode writes two text buffers, ten ints and eight more buffers, then a flag saying whether
 * next is set. xdr_decode reads the same items in the same order into fresh arrays. A chain
 * travels by recursion: each record with a successor writes true and then encodes that successor,
 * so a chain of three records carries the flags true, true, false.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class EXTALARM implements XDRType{

	
	public char [] host;
	public char [] param;
	public int iAdapterNumber;
	public int iType;
	public int iParam;
	public int iSequence;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public int iReserved6;
	public char [] ReservedParam1;
	public char [] ReservedParam2;
	public char [] ReservedParam3;
	public char [] ReservedParam4;
	public char [] ReservedParam5;
	public char [] ReservedParam6;
	public char [] ReservedParam7;
	public char [] ReservedParam8;
	public EXTALARM next;
	
	/**
	 * Allocates every array at the length the encoder indexes; the ints stay 0 and next stays
	 * null, so a fresh record encodes as a chain of one.
	 */
	public EXTALARM()
	{
		
		host = new char[64];
		param = new char[256];
		ReservedParam1 = new char[64];
		ReservedParam2 = new char[64];
		ReservedParam3 = new char[64];
		ReservedParam4 = new char[64];
		ReservedParam5 = new char[64];
		ReservedParam6 = new char[64];
		ReservedParam7 = new char[64];
		ReservedParam8 = new char[64];
	}
	
	public void xdr_encode(XDRStream xdrs) {
		
		int i=0;
		// Writes exactly 64 host chars and 256 param chars whatever text they hold; an array
		// replaced by a shorter one makes its loop throw ArrayIndexOutOfBoundsException.
		for(i=0;i<64;i++)
	      xdrs.xdr_encode_char(host[i]);
		for(i=0;i<256;i++)
	      xdrs.xdr_encode_char(param[i]);
	  
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iType);
		xdrs.xdr_encode_int(iParam);
		xdrs.xdr_encode_int(iSequence);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
		xdrs.xdr_encode_int(iReserved5);
		xdrs.xdr_encode_int(iReserved6);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(ReservedParam1[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(ReservedParam2[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(ReservedParam3[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(ReservedParam4[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(ReservedParam5[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(ReservedParam6[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(ReservedParam7[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(ReservedParam8[i]);
		// The flag tells the decoder whether another record follows, so it has to come before the
		// successor's fields for decoding to test it first.
		xdrs.xdr_encode_boolean(next!=null);
		
		if (next!=null)
			next.xdr_encode(xdrs);
		
	}

	/**
	 * Mirrors xdr_encode item for item, because the stream carries no field names and one read out
	 * of order would shift every later value; arrays are reallocated rather than refilled.
	 */
	public void xdr_decode(XDRStream xdrs)throws RPCError {
		
		int i=0;
		host = new char[64] ;
		for(i=0;i<64;i++)
	     host[i]=xdrs.xdr_decode_char();
		param = new char[256] ;
		for(i=0;i<256;i++)
		   param[i]=xdrs.xdr_decode_char();
		iAdapterNumber =  xdrs.xdr_decode_int();
		iType =  xdrs.xdr_decode_int();
		iParam =  xdrs.xdr_decode_int();
		iSequence =  xdrs.xdr_decode_int();
		iReserved1 =  xdrs.xdr_decode_int();
		iReserved2 =  xdrs.xdr_decode_int();
		iReserved3 =  xdrs.xdr_decode_int();
		iReserved4 =  xdrs.xdr_decode_int();
		iReserved5 =  xdrs.xdr_decode_int();
		iReserved6 =  xdrs.xdr_decode_int();
		ReservedParam1 = new char[64] ;
		for(i=0;i<64;i++)
			ReservedParam1[i]=xdrs.xdr_decode_char();
		ReservedParam2 = new char[64] ;
		for(i=0;i<64;i++)
			ReservedParam2[i]=xdrs.xdr_decode_char();
		ReservedParam3 = new char[64] ;
		for(i=0;i<64;i++)
			ReservedParam3[i]=xdrs.xdr_decode_char();
		ReservedParam4 = new char[64] ;
		for(i=0;i<64;i++)
			ReservedParam4[i]=xdrs.xdr_decode_char();
		ReservedParam5 = new char[64] ;
		for(i=0;i<64;i++)
			ReservedParam5[i]=xdrs.xdr_decode_char();
		ReservedParam6 = new char[64] ;
		for(i=0;i<64;i++)
			ReservedParam6[i]=xdrs.xdr_decode_char();
		ReservedParam7 = new char[64] ;
		for(i=0;i<64;i++)
			ReservedParam7[i]=xdrs.xdr_decode_char();
		ReservedParam8 = new char[64] ;
		for(i=0;i<64;i++)
			ReservedParam8[i]=xdrs.xdr_decode_char();
		
		
	      boolean optr = xdrs.xdr_decode_boolean();
	      
		 // A true flag builds and decodes the next record recursively, one stack level per link,
		 // while false ends the chain and clears any successor left from earlier use.
		 if (optr) {
			 
		     next =  new EXTALARM();
		      
			 next.xdr_decode(xdrs);
			 
		 } else 
			 next = null;
		

	
	}

}
