/*
 * Carries one VLAN entry across an XDR stream. Encode and decode walk the same field sequence, so
 * each value lands back in its own field. Entries form a singly linked list through next, which
 * both methods follow recursively behind a presence boolean.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class oVLanEntry implements XDRType{

	/**
	 * The loop bounds fix how many elements go on the wire: 64, 64, 64, 6 and 6. Each array must
	 * be at least that long or the loop throws ArrayIndexOutOfBoundsException, and any extra
	 * elements are not sent.
	 */
	public void xdr_encode(XDRStream xdrs){
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acName[i]);
		xdrs.xdr_encode_int(iVLAN_ID);
		xdrs.xdr_encode_boolean(bIsTagged);
		xdrs.xdr_encode_short(wQoS_Priority);
		xdrs.xdr_encode_short(wReserved1);
		xdrs.xdr_encode_short(wReserved2);
		xdrs.xdr_encode_short(wReserved3);
		// wReserved4 is written as shorts rather than chars, matching the xdr_decode_short loop on
		// the reading side.
		for (int i=0;i<64;i++) xdrs.xdr_encode_short(wReserved4[i]);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acReserved1[i]);
		for (int i=0;i<6;i++) xdrs.xdr_encode_char(acReserved2[i]);
		for (int i=0;i<6;i++) xdrs.xdr_encode_char(acReserved3[i]);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iVLANListCount);
	
		// The boolean tells decode whether another entry follows; false marks the end of the list.
		xdrs.xdr_encode_boolean(next != null);
		if (next != null) {
			next.xdr_encode(xdrs);
		}
	}
	
	
	/**
	 * Each array is reallocated at its fixed size before it is filled, so the decoded lengths do
	 * not depend on anything assigned earlier.
	 */
	public void xdr_decode(XDRStream xdrs)  throws RPCError{
		acName = new char[64];
		for (int i=0;i<64;i++) acName[i] = xdrs.xdr_decode_char();
		iVLAN_ID = xdrs.xdr_decode_int();
		bIsTagged = xdrs.xdr_decode_boolean();
		wQoS_Priority = xdrs.xdr_decode_short();
		wReserved1 = xdrs.xdr_decode_short();
		wReserved2 = xdrs.xdr_decode_short();
		wReserved3 = xdrs.xdr_decode_short();
		wReserved4 = new short[64];
		for (int i=0;i<64;i++) wReserved4[i] = xdrs.xdr_decode_short();
		
		acReserved1 = new char[64];
		for (int i=0;i<64;i++) acReserved1[i] = xdrs.xdr_decode_char();
		
		acReserved2 = new char[6];
		for (int i=0;i<6;i++) acReserved2[i] = xdrs.xdr_decode_char();
		
		acReserved3 = new char[6];
		for (int i=0;i<6;i++) acReserved3[i] = xdrs.xdr_decode_char();

		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iVLANListCount = xdrs.xdr_decode_int();
		
		next = null;
		if (xdrs.xdr_decode_boolean()) {
			next = new oVLanEntry();
			next.xdr_decode(xdrs);
		}
	}


	/// The ASCII name of this VLAN.
	public char[] acName = new char[64];
	/** The VLAN ID assigned to this VLAN.*/
	public int iVLAN_ID;
	/// True if this vlan adapter is tagged; false if untagged.
	public boolean bIsTagged;
	/** The 802.1P Priority transmitted from this VLAN.*/
	public short wQoS_Priority;
	public short wReserved1;
	public short wReserved2;
	public short wReserved3;
	public short[] wReserved4 = new short[64];
	public char[] acReserved1 = new char[64];
	public char[] acReserved2 = new char[6];
	public char[] acReserved3 = new char[6];
	public int iReserved1;
	public int iReserved2;
	/// The count of VLAN entries.
	public int iVLANListCount;
	/**
	The next VLAN entry object, or null for the last one.
	  */
	public oVLanEntry next;

	
}
