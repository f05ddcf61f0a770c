package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * XDR form of one team member; members form a singly linked list through next.
 */
public class oTeamMemberEntry implements XDRType {

	public void xdr_encode(XDRStream xdrs){
		// The interface name is always 256 chars on the wire, so acIFName must have at least 256
		// entries before encoding.
		for (int i=0;i<256;i++) xdrs.xdr_encode_char(acIFName[i]);
		MACAddressOfPhyPort.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iIFIndex);
		xdrs.xdr_encode_boolean(bStandby);
		xdrs.xdr_encode_int(iTeamMemberListCount);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		
		// Each following member is encoded inside this call, so the stream holds the whole rest of
		// the list.
		xdrs.xdr_encode_boolean(next != null);
		if (next != null) {
			next.xdr_encode(xdrs);
		}
	}
	
	
	public void xdr_decode(XDRStream xdrs)  throws RPCError{
		acIFName = new char[256];
		for (int i=0;i<256;i++) acIFName[i] = xdrs.xdr_decode_char();
		// A fresh address object is created so the decoded value does not overwrite one shared
		// with another holder.
		MACAddressOfPhyPort = new oMACAddr();
		MACAddressOfPhyPort.xdr_decode(xdrs);
		
		iIFIndex = xdrs.xdr_decode_int();
		bStandby = xdrs.xdr_decode_boolean();
		iTeamMemberListCount = xdrs.xdr_decode_int();
		
		acReserved = new char[64];
		for (int i=0;i<64;i++) acReserved[i] = xdrs.xdr_decode_char();
		iReserved1 = xdrs.xdr_decode_int(); 
		iReserved2 = xdrs.xdr_decode_int();
		
		next = null;
		if (xdrs.xdr_decode_boolean()) {
			next = new oTeamMemberEntry();
			next.xdr_decode(xdrs);
		}
	}
	
	
	/// The interface name of this team member.
	public char[] acIFName = new char[256];
	/// The MAC addr of the physical NIC that is part of a team.
	public oMACAddr MACAddressOfPhyPort = new oMACAddr();
	/// The ifIndex opaque object for this physical NIC's ifTable entry.
	public int iIFIndex;
	/// Is this Team Member a standby member for the team and only active if the primary member goes down.
	public boolean bStandby;
	/// Number of Member entries in this Team.
	public int iTeamMemberListCount;
	/// Reserved field.
	public char[] acReserved = new char[64];
	public int iReserved1;
	/// Reserved field.
	public int iReserved2;
	/**
	The next team member entry object, or null for the last one.
	  */
	public oTeamMemberEntry next;
}
