/*
 * Serializes a port address record to an XDR stream and rebuilds it from one, field by field in
 * one fixed order. The stream carries no field names, so xdr_encode and xdr_decode must list the
 * same fields in the same order; a mismatch shifts every later value. Optional references
 * (VirtualMACAddressList, ReservedList1, ReservedList2 and next) are written as a presence boolean
 * followed by the nested record. A chain of port addresses is therefore written and read by
 * recursion, one nested call per linked record.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class oPortAddr implements XDRType{
	/**
	 * Encoding expects PortIPAddr, DHCPAddress, PhysicalMACAddress and the four char arrays to be
	 * non-null. A null one throws NullPointerException partway through, after the earlier fields
	 * are already written.
	 */
	public void xdr_encode(XDRStream xdrs){
		PortIPAddr.xdr_encode(xdrs);
		xdrs.xdr_encode_short(wScopeID);
		xdrs.xdr_encode_short(wIPAddressState);
		
		xdrs.xdr_encode_boolean(bIsDHCPAddress);
		DHCPAddress.xdr_encode(xdrs);
		PhysicalMACAddress.xdr_encode(xdrs);
		// Presence flag: decode reads this boolean to decide whether a nested MAC record follows.
		// It is written even when the list is null, so the reader stays aligned with the stream.
		xdrs.xdr_encode_boolean(VirtualMACAddressList != null);
		if (VirtualMACAddressList != null) {
			VirtualMACAddressList.xdr_encode(xdrs);
		}
		// Exactly 64 chars are sent whatever the array's length. A shorter array throws
		// ArrayIndexOutOfBoundsException, and chars past index 63 are not sent; decode always
		// allocates exactly 64.
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acDescription[i]);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acDNSSuffix[i]);
		xdrs.xdr_encode_short(wReserved1);
		xdrs.xdr_encode_short(wReserved2);
		xdrs.xdr_encode_short(wReserved3);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acReserved1[i]);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acReserved2[i]);

		xdrs.xdr_encode_short(wIPListCount);
		
		xdrs.xdr_encode_boolean(ReservedList1 != null);
		if (ReservedList1 != null) {
			ReservedList1.xdr_encode(xdrs);
		}
		
		xdrs.xdr_encode_boolean(ReservedList2 != null);
		if (ReservedList2 != null) {
			ReservedList2.xdr_encode(xdrs);
		}
		
		// Recursing into next writes the rest of the chain inline, so a chain of n records nests n
		// calls deep. The false flag written by the last record ends the list.
		xdrs.xdr_encode_boolean(next != null);
		if (next != null) {
			next.xdr_encode(xdrs);
		}
	}

	/**
	 * Every field is replaced, and new objects and arrays are allocated instead of reusing the
	 * ones from the field initializers, so nothing from a previous value survives a full decode.
	 */
	public void xdr_decode(XDRStream xdrs)  throws RPCError{

		PortIPAddr = new oIPAddr();
		PortIPAddr.xdr_decode(xdrs);
		wScopeID = xdrs.xdr_decode_short();
		wIPAddressState = xdrs.xdr_decode_short();
		bIsDHCPAddress = xdrs.xdr_decode_boolean();
		
		DHCPAddress = new oIPAddr();
		DHCPAddress.xdr_decode(xdrs);
		
		PhysicalMACAddress = new oMACAddr();
		PhysicalMACAddress.xdr_decode(xdrs);
		
		// Reset to null first, so that a false flag leaves no list behind from an earlier decode
		// into this same object.
		VirtualMACAddressList = null;
		if (xdrs.xdr_decode_boolean()) {
			VirtualMACAddressList = new oMACAddr();
			VirtualMACAddressList.xdr_decode(xdrs);
		}
		
		acDescription = new char[64];
		for (int i=0;i<64;i++) acDescription[i] = xdrs.xdr_decode_char();
		
		acDNSSuffix = new char[64];
		for (int i=0;i<64;i++) acDNSSuffix[i] = xdrs.xdr_decode_char();
		
		wReserved1 = xdrs.xdr_decode_short();
		wReserved2 = xdrs.xdr_decode_short();
		wReserved3 = xdrs.xdr_decode_short();
		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		
		acReserved1 = new char[64];
		for (int i=0;i<64;i++) acReserved1[i] = xdrs.xdr_decode_char();
		
		acReserved2 = new char[64];
		for (int i=0;i<64;i++) acReserved2[i] = xdrs.xdr_decode_char();

		wIPListCount = xdrs.xdr_decode_short();
		
		ReservedList1 = null;
		if (xdrs.xdr_decode_boolean()) {
			ReservedList1 = new oPortAddr();
			ReservedList1.xdr_decode(xdrs);
		}
		
		ReservedList2 = null;
		if (xdrs.xdr_decode_boolean()) {
			ReservedList2 = new oPortAddr();
			ReservedList2.xdr_decode(xdrs);
		}
		
		next = null;
		if (xdrs.xdr_decode_boolean()) {
			next = new oPortAddr();
			next.xdr_decode(xdrs);
		}
	}



	
	/**
	 * The required nested records start non-null so that a freshly constructed object can be
	 * encoded without setting them first.
	 */
	public oIPAddr PortIPAddr = new oIPAddr();
	/// Scope ID for this IP Address.
	public short wScopeID;
	/// Value representing the state of this IP Address.
	public short wIPAddressState;
	/// True if this port is DHCP Enabled, false otherwise.
	public boolean bIsDHCPAddress;
	public oIPAddr DHCPAddress = new oIPAddr();
	public oMACAddr PhysicalMACAddress = new oMACAddr();
	public oMACAddr VirtualMACAddressList;
	/// The description of a port.
	public char[] acDescription = new char[64];
	/// The DNS suffix for this port.
	public char[] acDNSSuffix = new char[64];
	public short wReserved1;
	public short wReserved2;
	public short wReserved3;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public char[] acReserved1 = new char[64];
	public char[] acReserved2 = new char[64];
	/// The number of entries in list of IP address.
	public short wIPListCount;
	public oPortAddr ReservedList1;
	///   Reserved for future use.
	public oPortAddr ReservedList2;
	/**
	The next port address structure in the chain, or null for the last one.
	  */
	public oPortAddr next;

}
