package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Driver Version Related Structure <br> <br>
 * 
 * This structure is for Driver Version related messages.
 * 
 */
public class DriverVersionRequest implements XDRType {

	public int iControl;                     // Operation to perform
	public char acDriverName[] = new char[64];   // Driver Name
	public int iSize;                        // Size of this struct

	/**
	 * The field has the same name as its type. It may be null, because it is sent behind a
	 * presence flag and the constructor does not create it.
	 */
	public DriverData DriverData;
	public Security security;                   // Logging security structure

	public char acReserved[] = new char[64]; // 64 Bytes (512bits) for future
											 // requirements
	public int iReserved;                    // 32 bits for future extension

	public DriverVersionRequest() {
		// Only security is created here. It has no presence flag, so setting it to null makes
		// xdr_encode throw.
		this.security = new Security();
	}
	
	public void xdr_encode( XDRStream xdrs) {
		xdrs.xdr_encode_int(iControl); 
		for (int i=0;i<64;i++)
	       xdrs.xdr_encode_char(acDriverName[i]); 
		xdrs.xdr_encode_int(iSize);
		// A false flag means no node bytes follow, and decode then leaves the field null.
		xdrs.xdr_encode_boolean(DriverData != null);
		if (DriverData != null) 
		   DriverData.xdr_encode(xdrs);
		security.xdr_encode(xdrs);
		for (int i=0;i<64;i++)
	       xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode( XDRStream xdrs) throws RPCError {
		this.iControl = xdrs.xdr_decode_int(); 
		this.acDriverName = new char[64]; 
		for (int i=0;i<64;i++)
	       this.acDriverName[i] = xdrs.xdr_decode_char(); 
		this.iSize = xdrs.xdr_decode_int();
		this.DriverData = null;
		if (xdrs.xdr_decode_boolean()) {
			this.DriverData = new DriverData();
			this.DriverData.xdr_decode(xdrs);
		}
		this.security = new Security(); 
		this.security.xdr_decode(xdrs); 
		this.acReserved = new char[64]; 
		for (int i=0;i<64;i++)
	       this.acReserved[i] = xdrs.xdr_decode_char(); 
		this.iReserved = xdrs.xdr_decode_int(); 
	}
	
}
