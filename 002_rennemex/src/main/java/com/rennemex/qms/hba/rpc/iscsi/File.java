/*
 * Bundles a file transfer record and moves it over XDR, with decode mirroring encode's order. The
 * record holds sequence and adapter numbers, size and type, a 1000000-byte payload, security and
 * status blocks, and a commit value.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class File implements XDRType {

	public int iSequenceNumber;     
	public int iAdapterNumber;      
	public int iFileSize;           
	public int iFileType;           
	/**
	 * The payload always goes out with the fixed length 1000000 passed to the stream, not
	 * iFileSize, so iFileSize describes the data but does not trim what is written.
	 */
	public byte data[] = new byte[1000000];
	public Security security;          
	public Status status;         
	public int iCommitValue;        
	public char acReserved[] = new char[64];       
	public int iReserved;
	
	public File() {
		// Security and Status are created here because xdr_encode dereferences both without null
		// checks.
		this.security = new Security();
		this.status = new Status();
	}
	
	public void xdr_encode( XDRStream xdrs) {
		xdrs.xdr_encode_int(iSequenceNumber); 
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iFileSize);
		xdrs.xdr_encode_int(iFileType);
        xdrs.xdr_encode_opaque(data,1000000);
        security.xdr_encode(xdrs);
        status.xdr_encode( xdrs);
		xdrs.xdr_encode_int(iCommitValue);
		for (int i=0;i<64;i++)
         xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}
	
	public void xdr_decode( XDRStream xdrs) throws RPCError {
		this.iSequenceNumber = xdrs.xdr_decode_int(); 
		this.iAdapterNumber = xdrs.xdr_decode_int(); 
		this.iFileSize = xdrs.xdr_decode_int(); 
		this.iFileType = xdrs.xdr_decode_int(); 
		this.data = xdrs.xdr_decode_opaque(1000000); 
		this.security = new Security(); 
		this.security.xdr_decode(xdrs); 
		this.status = new Status(); 
		this.status.xdr_decode(xdrs); 
		this.iCommitValue = xdrs.xdr_decode_int(); 
		this.acReserved = new char[64]; 
		for (int i=0;i<64;i++)
	       this.acReserved[i] = xdrs.xdr_decode_char(); 
		this.iReserved = xdrs.xdr_decode_int(); 
	}

}
