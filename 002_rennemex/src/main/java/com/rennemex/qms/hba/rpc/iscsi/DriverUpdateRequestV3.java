/*
 * Carries a driver update whose payload travels as a nested ChunkedFileV3 rather than a flat byte
 * buffer. The payload is followed by security, a 64-char notification message and two reserved
 * blocks. Encode and decode walk the same field order. The decoder allocates new nested objects
 * and arrays before filling them, so a decoded instance shares none of them with its earlier
 * state.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Driver Update Request Message Data Structure V3 <br>
 */
public class DriverUpdateRequestV3 implements XDRType {

	public int iControl;					// Operation to perform
	public int iSize;						// Size of this structure
	public char [] acDriverName = new char[64];	// Driver Name
	
	public ChunkedFileV3 driverData;	// Driver data
	
	public Security security;				// Logging security structure
	public char acNotifyMessage [] = new char[64];	// Notification message
	public char acReserved[] = new char[64];	//64 Bytes (512 bits) for future requirements
	public char acReserved2[] = new char[64];
	public int iReserved;					//32 bits for future extension
	public int iReserved2;					//32 bits for future extension
	
	public DriverUpdateRequestV3()
	{
		// Both nested objects are created here because xdr_encode calls them without null checks;
		// setting either to null before encoding throws NullPointerException.
		driverData = new ChunkedFileV3();
		this.security = new Security();
	}
	
	public void xdr_encode( XDRStream xdrs) 
	{
		xdrs.xdr_encode_int(iControl); 
		xdrs.xdr_encode_int(iSize);
		for (int i=0;i<64;i++)
	       xdrs.xdr_encode_char(acDriverName[i]); 
		driverData.xdr_encode(xdrs); 
		security.xdr_encode(xdrs); 
		// Each char array is written as exactly 64 elements, so a shorter replacement array makes
		// its loop throw ArrayIndexOutOfBoundsException.
		for (int i=0;i<64;i++)
	       xdrs.xdr_encode_char(acNotifyMessage[i]);
		for (int i=0;i<64;i++)
	       xdrs.xdr_encode_char(acReserved[i]);
		for (int i=0;i<64;i++)
	       xdrs.xdr_encode_char(acReserved2[i]);
		xdrs.xdr_encode_int(iReserved); 
		xdrs.xdr_encode_int(iReserved2);
	}
	
	public void xdr_decode( XDRStream xdrs) throws RPCError 
	{
		this.iControl = xdrs.xdr_decode_int(); 
		this.iSize = xdrs.xdr_decode_int(); 
		this.acDriverName = new char[64]; 
		for (int i=0;i<64;i++)
	       this.acDriverName[i] = xdrs.xdr_decode_char(); 
		// The payload is decoded before security, matching its position in xdr_encode; swapping
		// these calls would shift every later field.
		this.driverData = new ChunkedFileV3(); 
		this.driverData.xdr_decode(xdrs); 
		this.security = new Security(); 
		this.security.xdr_decode(xdrs); 
		this.acNotifyMessage = new char[64]; 
		for (int i=0;i<64;i++)
	       this.acNotifyMessage[i] = xdrs.xdr_decode_char(); 
		this.acReserved = new char[64]; 
		for (int i=0;i<64;i++)
	       this.acReserved[i] = xdrs.xdr_decode_char(); 
		this.acReserved2 = new char[64]; 
		for (int i=0;i<64;i++)
	       this.acReserved2[i] = xdrs.xdr_decode_char(); 
		this.iReserved = xdrs.xdr_decode_int(); 
		this.iReserved2 = xdrs.xdr_decode_int();
	}
	
}
