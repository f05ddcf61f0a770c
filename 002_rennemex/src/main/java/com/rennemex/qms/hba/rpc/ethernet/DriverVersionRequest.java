/*
 * Holds a driver version request with an optional DriverData list and a Security block, and moves
 * it over an XDR stream, with decode mirroring encode's order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DriverVersionRequest implements XDRType {
	public int iControl;
	public char acDriverName[/*64*/] = new char[64];

	// size of DriverDataEntry
	public int iSize;

	public DriverData DriverDataEntry;
	public Security security = new Security();
	public char acReserved[/*64*/] = new char[64];
	public int iReserved;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iControl);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acDriverName[i]);
		}
		xdrs.xdr_encode_int(iSize);
		// The presence flag and the whole list, including each node's trailing reserved fields,
		// come before security, so the Security decoder starts only after the last node is read.
		xdrs.xdr_encode_boolean(DriverDataEntry != null);
		if (DriverDataEntry != null) {
			DriverDataEntry.xdr_encode(xdrs);
		}
		security.xdr_encode(xdrs);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(iReserved);
   }
    
   public void xdr_decode(XDRStream xdrs) throws RPCError {
	   iControl = xdrs.xdr_decode_int();
	   acDriverName = new char[64];
	   for (int i = 0; i < 64; i++) {
		   acDriverName[i] = xdrs.xdr_decode_char();
	   }
	   // iSize is read as sent; decode does not compare it with the list that follows.
	   iSize = xdrs.xdr_decode_int();
	   DriverDataEntry = null;
	   if (xdrs.xdr_decode_boolean()) {
		   DriverDataEntry = new DriverData();
		   DriverDataEntry.xdr_decode(xdrs);
	   }
	   security = new Security();
	   security.xdr_decode(xdrs);
	   acReserved = new char[64];
	   for (int i = 0; i < 64; i++) {
		   acReserved[i] = xdrs.xdr_decode_char();
   }
   iReserved = xdrs.xdr_decode_int();
  }
}
