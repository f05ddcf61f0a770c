package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This structure is for Get/Set Security Information of the specified
 * ISCSI_HBA. The Security Information includes IKE & IPSec Firmware Version
 * Information and other Security information, which is managed by the iSCSI
 * HBA.
 * 
 * 
 */
public class GetSecurityInfo implements XDRType {

	/**
	 * Security is the first item on the wire here, ahead of the adapter number.
	 */
	public Security security;               // Logging security structure
	public int iAdapterNumber;              // iSCSI HBA Adapter Number of the specified adapter
	public char acSecurityFWVersion[] = new char[64]; // Security Firmware Version
	public char acSecurityIKEVersion[] = new char[64]; // Security IKE Version
	public char acSecurityAPIVersion[] = new char[64]; // Security API Library version
	public char acSecurityPostVersion[] = new char[64]; // Security Post Version
	public char acReserved[] = new char[64];  // 64Bytes (512 bits) for future requirements
	/**
	 * Status is written after the reserved block and before iReserved, not next to security.
	 */
	public Status status;                     // Status Message
	public int iReserved;                   // 32 bits for future extension

	public GetSecurityInfo() {
		// Both nested objects are created here because xdr_encode calls them without null checks.
		this.security = new Security();
		this.status = new Status();
	}
	
	public void xdr_encode( XDRStream xdrs) {
		security.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iAdapterNumber);
		// Each version string is sent as exactly 64 chars. A shorter array throws, and chars past
		// 64 are never sent.
		for (int i=0;i<64;i++)
		  xdrs.xdr_encode_char(acSecurityFWVersion[i]);
		for (int i=0;i<64;i++)
		  xdrs.xdr_encode_char(acSecurityIKEVersion[i]);
		for (int i=0;i<64;i++)
		  xdrs.xdr_encode_char(acSecurityAPIVersion[i]);
		for (int i=0;i<64;i++)
		  xdrs.xdr_encode_char(acSecurityPostVersion[i]);
		for (int i=0;i<64;i++)
		  xdrs.xdr_encode_char(acReserved[i]);
		status.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode( XDRStream xdrs) throws RPCError {
		// Decode builds new Security and Status objects and does not fill the ones made by the
		// constructor.
		this.security = new Security(); 
		this.security.xdr_decode(xdrs); 
		this.iAdapterNumber = xdrs.xdr_decode_int(); 
		this.acSecurityFWVersion = new char[64]; 
		for (int i=0;i<64;i++)
		   this.acSecurityFWVersion[i] = xdrs.xdr_decode_char(); 
		this.acSecurityIKEVersion = new char[64]; 
		for (int i=0;i<64;i++)
		   this.acSecurityIKEVersion[i] = xdrs.xdr_decode_char(); 
		this.acSecurityAPIVersion = new char[64]; 
		for (int i=0;i<64;i++)
		   this.acSecurityAPIVersion[i] = xdrs.xdr_decode_char(); 
		this.acSecurityPostVersion = new char[64]; 
		for (int i=0;i<64;i++)
		   this.acSecurityPostVersion[i] = xdrs.xdr_decode_char(); 
		this.acReserved = new char[64]; 
		for (int i=0;i<64;i++)
		   this.acReserved[i] = xdrs.xdr_decode_char(); 
		this.status = new Status(); 
		this.status.xdr_decode(xdrs); 
		this.iReserved = xdrs.xdr_decode_int(); 
	}
	
}
