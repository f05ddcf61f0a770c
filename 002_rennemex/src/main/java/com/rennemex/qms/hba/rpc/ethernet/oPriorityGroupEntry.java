package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * XDR form of one priority group entry, linked to the next through the next field.
 */
public class oPriorityGroupEntry implements XDRType{
	
	public void xdr_encode(XDRStream xdrs){
		// The name is a fixed 32 chars on the wire whatever its text length; pad shorter names so
		// the array still holds 32 entries.
		for (int i=0;i<32;i++) xdrs.xdr_encode_char(acIDName[i]);
		xdrs.xdr_encode_boolean(bStrictPriority);
		xdrs.xdr_encode_short(wBandwidthGuaranteedPercent);
		xdrs.xdr_encode_short(wPriorityBits);
		xdrs.xdr_encode_short(wReserved1);
		xdrs.xdr_encode_short(wReserved2);
		xdrs.xdr_encode_short(wReserved3);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acReserved1[i]);
		// Written after the reserved block; moving it would shift every later field for the peer.
		xdrs.xdr_encode_int(iNumberEntriesInGroup);

		// A false flag ends the chain; decode relies on it to stop recursing.
		xdrs.xdr_encode_boolean(next != null);
		if (next != null) {
			next.xdr_encode(xdrs);
		}
	}
	
	public void xdr_decode(XDRStream xdrs)  throws RPCError{
		acIDName = new char[32];
		for (int i=0;i<32;i++) acIDName[i] = xdrs.xdr_decode_char();
		
		bStrictPriority = xdrs.xdr_decode_boolean();
		wBandwidthGuaranteedPercent = xdrs.xdr_decode_short();
		wPriorityBits = xdrs.xdr_decode_short();
		wReserved1 = xdrs.xdr_decode_short();
		wReserved2 = xdrs.xdr_decode_short();
		wReserved3 = xdrs.xdr_decode_short();
		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		
		acReserved1 = new char[64];
		for (int i=0;i<64;i++) acReserved1[i] = xdrs.xdr_decode_char();
		
		iNumberEntriesInGroup = xdrs.xdr_decode_int();
		
		// Cleared first so a decode that finds no following entry does not keep a chain left from
		// an earlier call.
		next = null;
		if (xdrs.xdr_decode_boolean()) {
			next = new oPriorityGroupEntry();
			next.xdr_decode(xdrs);
		}
	}

	
	  /// ASCII name for this ID/Priority group ID.
	public char [] acIDName = new char[32];
	/// True Strict Priority is enabled; False Estimated Strict Priority.
	public boolean bStrictPriority;
	/// The percentage of bandwidth guaranteed for this priority group's transmission.
	public short wBandwidthGuaranteedPercent;
	/// Bit masked defining the priority levels (0-7) that belongs to this priority group.
	public short wPriorityBits;
	public short wReserved1;
	public short wReserved2;
	public short wReserved3;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public char[] acReserved1 = new char[64];
	/// Number of ID/Priority group entries that are currently filled in.
	public int iNumberEntriesInGroup;
	/**
	The next priority group entry object, or null for the last one.
	  */
	public oPriorityGroupEntry next;

}
