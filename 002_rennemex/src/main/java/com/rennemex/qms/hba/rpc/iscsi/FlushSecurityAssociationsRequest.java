package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Flush Security Association Message <br> <br>
 * 
 * This Structure is for Flush Security Association message.
 * 
 *   
 */
public class FlushSecurityAssociationsRequest implements XDRType {

	/**
	 * Wire order is sequence number, security, adapter number, policy index, the reserved block,
	 * then the reserved int.
	 */
	public int iSequenceNumber;               // Sequence number of the of this message
	public Security security;                 // Logging information structure
	public int iAdapterNumber;                // Adapter Number
	public int iPolicyIndex;
	public char acReserved[] = new char[64];  // 64 Bytes (512bits) for future requirements
	public int iReserved;                    // 32 bits for future extension

	public FlushSecurityAssociationsRequest() {
		// Created here because xdr_encode calls security without a null check.
		this.security = new Security();
	}
	
	public void xdr_encode( XDRStream xdrs) {
		xdrs.xdr_encode_int(iSequenceNumber);
		security.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iPolicyIndex);
		for (int i=0;i<64;i++)
		    xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}
	
	public void xdr_decode( XDRStream xdrs) throws RPCError {
		this.iSequenceNumber = xdrs.xdr_decode_int(); 
		this.security = new Security(); 
		this.security.xdr_decode(xdrs); 
		this.iAdapterNumber = xdrs.xdr_decode_int(); 
		this.iPolicyIndex = xdrs.xdr_decode_int(); 
		this.acReserved = new char[64]; 
		for (int i=0;i<64;i++)
	       this.acReserved[i] = xdrs.xdr_decode_char(); 
		this.iReserved = xdrs.xdr_decode_int(); 
	}
	
}
