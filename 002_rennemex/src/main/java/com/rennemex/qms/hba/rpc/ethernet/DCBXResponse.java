/*
 * Holds a DCBX reply's fields and moves them over an XDR stream: a control word, a size, a nested
 * Status, seven 64-char reserved blocks, seven reserved ints and an optional DCBXData list. Both
 * methods walk the same fixed order, and the status and the list each handle their own fields. The
 * wire layout is therefore set by the order of statements here and in those nested types.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DCBXResponse implements XDRType {
   public int iControl;      
   /**
    * iSize is sent as stored; neither method derives it from the attached list or checks it
    * against the list.
    */
   public int iSize;
   public Status status = new Status();  
   public char[/*64*/] acReserved = new char[64];
   public char[/*64*/] acReserved1 = new char[64];
   public char[/*64*/] acReserved2 = new char[64];
   public char[/*64*/] acReserved3 = new char[64];
   public char[/*64*/] acReserved4 = new char[64];
   public char[/*64*/] acReserved5 = new char[64];
   public char[/*64*/] acReserved6 = new char[64];
   public int iReserved;
   public int iReserved1;
   public int iReserved2;
   public int iReserved3;
   public int iReserved4;
   public int iReserved5;
   public int iReserved6;
   public DCBXData DCBXData;

   public void xdr_encode(XDRStream xdrs) {
	   xdrs.xdr_encode_int(iControl);
	   xdrs.xdr_encode_int(iSize);
	   // Status goes right after iSize, before the reserved blocks; its own encode and decode must
	   // stay in step for every later field to line up.
	   status.xdr_encode(xdrs);   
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
	   for (int i = 0; i < 64; i++) {
		   xdrs.xdr_encode_char(acReserved5[i]);
	   }
	   for (int i = 0; i < 64; i++) {
		   xdrs.xdr_encode_char(acReserved6[i]);
	   }
	   xdrs.xdr_encode_int(iReserved);
	   xdrs.xdr_encode_int(iReserved1);
	   xdrs.xdr_encode_int(iReserved2);
	   xdrs.xdr_encode_int(iReserved3);
	   xdrs.xdr_encode_int(iReserved4);
	   xdrs.xdr_encode_int(iReserved5);
	   xdrs.xdr_encode_int(iReserved6);
	   // With a two-node list the tail is true, node one, true, node two, false; decode recurses
	   // once per true flag to rebuild the links.
	   xdrs.xdr_encode_boolean(DCBXData != null);
	   if (DCBXData != null) {
		   DCBXData.xdr_encode(xdrs);
	   }
   }
   /**
    * Decode overwrites this object field by field; an RPCError thrown partway leaves a mix of new
    * and old values, so the object should not be reused after a failure.
    */
   public void xdr_decode(XDRStream xdrs) throws RPCError { 
      iControl = xdrs.xdr_decode_int();
      iSize = xdrs.xdr_decode_int();
      status = new Status();
      status.xdr_decode(xdrs);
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
      acReserved5 = new char[64];
      for (int i = 0; i < 64; i++) {
    	  acReserved5[i] = xdrs.xdr_decode_char();
      }
      acReserved6 = new char[64];
      for (int i = 0; i < 64; i++) {
    	  acReserved6[i] = xdrs.xdr_decode_char();
      }
      iReserved = xdrs.xdr_decode_int();
      iReserved1 = xdrs.xdr_decode_int();
      iReserved2 = xdrs.xdr_decode_int();
      iReserved3 = xdrs.xdr_decode_int();
      iReserved4 = xdrs.xdr_decode_int();
      iReserved5 = xdrs.xdr_decode_int();
      iReserved6 = xdrs.xdr_decode_int();
      DCBXData = null;
      if (xdrs.xdr_decode_boolean()) {
    	  DCBXData = new DCBXData();
    	  DCBXData.xdr_decode(xdrs);
      }
   }
}
