/*
 * Carries a named driver image and its security block over XDR in a fixed order. xdr_decode reads
 * the fields back in exactly the order xdr_encode writes them, so a reordered or added field must
 * change both methods together.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Driver Update Request Message <br>
 * 
 * 
 */
public class DriverUpdateRequest implements XDRType {

	public int iControl; 		     // Operation to perform
	public int iSize;    		     // Size of this structure
	public char acDriverName[] = new char[64]; // Driver Name
	/**
	 * Each instance allocates a 2097152-byte buffer, and decoding replaces it with the array the
	 * stream returns for that fixed length.
	 */
	public byte driverData[] = new byte[2097152];  // Driver data
	public Security security; 		   // Logging security structure
	public char acReserved[] = new char[64]; 	//64 Bytes (512 bits) for future requirements
	public int iReserved; 				//32 bits for future extension
	
	public DriverUpdateRequest(){
		this.security = new Security();
	}
	
	public void xdr_encode( XDRStream xdrs){
        xdrs.xdr_encode_int(iControl);
        xdrs.xdr_encode_int(iSize);
        // Exactly 64 chars are written whatever the name's length, so the array must hold at least
        // 64 entries or the loop throws ArrayIndexOutOfBoundsException.
        for (int i=0; i < 64; i++)
            xdrs.xdr_encode_char(acDriverName[i]);
        xdrs.xdr_encode_opaque(driverData,2097152);
        security.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
           xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
	}
	
	public void xdr_decode( XDRStream xdrs) throws RPCError {
		this.iControl = xdrs.xdr_decode_int(); 
		this.iSize = xdrs.xdr_decode_int(); 
		this.acDriverName = new char[64]; 
		for (int i=0;i<64;i++) 
	       this.acDriverName[i] = xdrs.xdr_decode_char(); 
		this.driverData = xdrs.xdr_decode_opaque(2097152); 
		// A new Security is built before decoding, so no nested state carries over from before the
		// call.
		this.security = new Security(); 
		this.security.xdr_decode(xdrs); 
		this.acReserved = new char[64]; 
		for (int i=0;i<64;i++) 
		   this.acReserved[i] = xdrs.xdr_decode_char(); 
		this.iReserved = xdrs.xdr_decode_int(); 
	}
	
}
