/*
 * Converts a set of link properties to and from an XDRStream as one flat sequence. It writes three
 * short char arrays, then two nested objects that encode themselves, then shorts and ints, then
 * two 64-char reserved buffers. The decoder reads the same items in the same order and creates new
 * nested objects and arrays before filling them.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FCoELinkageProperties implements XDRType{

	public char [] acFCPortWWN;
	public char [] acFCNodeWWN;
	public char [] acFCAddr;
	public oMACAddr FCMACAddr;
	public oVLanEntry FCVLANProp;
	public short wFCCOS;
	public int iFCMTU;
	public short wReserved1;
	public short wReserved2;
	public short wReserved3;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public char [] acReserved1;
	public char [] acReserved2;
	
	/**
	 * Arrays get lengths 6, 6, 3, 64 and 64 to match the loop bounds in xdr_encode, and both
	 * nested objects are created so that encoding a fresh instance does not meet a null.
	 */
	public FCoELinkageProperties()
	{
		acFCPortWWN = new char [6];
		acFCNodeWWN = new char [6];
		acFCAddr = new char [3];
		FCMACAddr = new oMACAddr();
		FCVLANProp = new oVLanEntry();
		acReserved1 = new char [64];
		acReserved2 = new char [64];
	}	
	
	public void xdr_encode(XDRStream xdrs) {
		int i=0;
		
		for(i=0;i<6;i++)
	      xdrs.xdr_encode_char(acFCPortWWN[i]);
		for(i=0;i<6;i++)
		      xdrs.xdr_encode_char(acFCNodeWWN[i]);
		for(i=0;i<3;i++)
		      xdrs.xdr_encode_char(acFCAddr[i]);
		// Nested objects write their own fields in place with no presence flag, so both must be
		// non-null when this runs.
		FCMACAddr.xdr_encode(xdrs);
		FCVLANProp.xdr_encode(xdrs);
		xdrs.xdr_encode_short(wFCCOS);
		xdrs.xdr_encode_int(iFCMTU);
		xdrs.xdr_encode_short(wReserved1);
		xdrs.xdr_encode_short(wReserved2);
		xdrs.xdr_encode_short(wReserved3);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acReserved1[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acReserved2[i]);
	
		
	}

	
	public void xdr_decode(XDRStream xdrs)throws RPCError {
		
		
		int i=0;
		
		acFCPortWWN = new char[6];
		for(i=0;i<6;i++)
		     acFCPortWWN[i]=xdrs.xdr_decode_char();
		acFCNodeWWN = new char[6];
		for(i=0;i<6;i++)
		     acFCNodeWWN[i]=xdrs.xdr_decode_char();
		acFCAddr = new char[3];
		for(i=0;i<3;i++)
		     acFCAddr[i]=xdrs.xdr_decode_char();
		 
		// Each nested object is rebuilt before it is decoded, so references kept from an earlier
		// decode keep their old values.
		FCMACAddr = new oMACAddr();
		FCMACAddr.xdr_decode(xdrs);
		
		FCVLANProp = new oVLanEntry();
		FCVLANProp.xdr_decode(xdrs);
		
		wFCCOS = xdrs.xdr_decode_short();
		iFCMTU = xdrs.xdr_decode_int();
		wReserved1 = xdrs.xdr_decode_short();
		wReserved2 = xdrs.xdr_decode_short();
		wReserved3 = xdrs.xdr_decode_short();
		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		
		acReserved1 = new char[64];
		for(i=0;i<64;i++)
		     acReserved1[i]=xdrs.xdr_decode_char();
		
		acReserved2 = new char[64];
		for(i=0;i<64;i++)
		     acReserved2[i]=xdrs.xdr_decode_char();
		
	}

}
