/*
 * Holds a DCBX request's fields: adapter and sequence numbers, a size, a nested Security block, a
 * GUID, reserved space and an optional DCBXData list. xdr_encode writes these in declaration order
 * and hands security and the list to their own xdr_encode. xdr_decode reads them back in the same
 * order into new objects. Adding, removing or reordering a field must be done in both methods at
 * once, or every later field is read from the wrong place.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DCBXRequest implements XDRType {
  public int iAdapter;      
  public int iSequenceNumber;  
  public int iSize;
  public Security security = new Security();
  public char[/*64*/] acGuid = new char[64];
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
  public int iReserved5;
  public int iReserved6;
  public int iReserved7;
  /**
   * The field shares its type's name; in new DCBXData() Java resolves the name to the class, and
   * elsewhere to this field.
   */
  public DCBXData DCBXData;

  public void xdr_encode(XDRStream xdrs) {
	   xdrs.xdr_encode_int(iAdapter);
	   xdrs.xdr_encode_int(iSequenceNumber);
	   xdrs.xdr_encode_int(iSize);
	   security.xdr_encode(xdrs);   
	   // Each char array must have at least 64 elements, or the loop throws
	   // ArrayIndexOutOfBoundsException; elements past 64 are not sent.
	   for (int i = 0; i < 64; i++) {
		   xdrs.xdr_encode_char(acGuid[i]);
	   }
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
	   xdrs.xdr_encode_int(iReserved5);
	   xdrs.xdr_encode_int(iReserved6);
	   xdrs.xdr_encode_int(iReserved7);
	   // The flag lets the peer tell an absent list from a present one; with no list, nothing
	   // follows the false flag.
	   xdrs.xdr_encode_boolean(DCBXData != null);
	   if (DCBXData != null) {
		   DCBXData.xdr_encode(xdrs);
	   }
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError { 
	  iAdapter = xdrs.xdr_decode_int();
	  iSequenceNumber = xdrs.xdr_decode_int();
	  iSize = xdrs.xdr_decode_int();
	  // security is replaced before decoding into it, so a Security object the caller holds
	  // elsewhere is left unchanged.
	  security = new Security();
	  security.xdr_decode(xdrs);
	  acGuid = new char[64];
	  for (int i = 0; i < 64; i++) {
		  acGuid[i] = xdrs.xdr_decode_char();
	  }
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
    iReserved5 = xdrs.xdr_decode_int();
    iReserved6 = xdrs.xdr_decode_int();
    iReserved7 = xdrs.xdr_decode_int();
    DCBXData = null;
    if (xdrs.xdr_decode_boolean()) {
    	DCBXData = new DCBXData();
    	DCBXData.xdr_decode(xdrs);
    }
  }
}
