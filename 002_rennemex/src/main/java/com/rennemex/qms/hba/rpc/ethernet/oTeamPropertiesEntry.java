package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * XDR form of one team; carries its own member list and a link to the next team.
 */
public class oTeamPropertiesEntry  implements XDRType{

	public void xdr_encode(XDRStream xdrs){
		for (int i=0;i<256;i++) xdrs.xdr_encode_char(acTeamName[i]);
		
		xdrs.xdr_encode_int(iIFIndex);
		xdrs.xdr_encode_int(iLinkState);
		TeamMACAddress.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iTeamMemberCount);
		xdrs.xdr_encode_int(iTeamMode);
		xdrs.xdr_encode_boolean(bTeamEnabled);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
		
		// security and status have no presence flag and are encoded unconditionally, so neither
		// may be null when encoding.
		security.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		
		// The member list comes before the next team, so each team's members appear in the stream
		// ahead of the following team.
		xdrs.xdr_encode_boolean(MemberList != null);
		if (MemberList != null) {
			MemberList.xdr_encode(xdrs);
		}
		
		xdrs.xdr_encode_boolean(next != null);
		if (next != null) {
			next.xdr_encode(xdrs);
		}
	}
	
	public void xdr_decode(XDRStream xdrs)  throws RPCError{
		acTeamName = new char[256];
		for (int i=0;i<256;i++) acTeamName[i] = xdrs.xdr_decode_char();

		iIFIndex = xdrs.xdr_decode_int();
		iLinkState = xdrs.xdr_decode_int();
		TeamMACAddress = new oMACAddr();
		TeamMACAddress.xdr_decode(xdrs);
		iTeamMemberCount = xdrs.xdr_decode_int();
		iTeamMode = xdrs.xdr_decode_int();
		bTeamEnabled = xdrs.xdr_decode_boolean();

		acReserved = new char[64];
		for (int i=0;i<64;i++) acReserved[i] = xdrs.xdr_decode_char();
		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		iReserved4 = xdrs.xdr_decode_int();
		
		// Both objects are replaced with new instances, keeping the decoded team separate from any
		// earlier values.
		security = new Security();
		security.xdr_decode(xdrs);
		
		status = new Status();
		status.xdr_decode(xdrs);
		
		// Nulled before the flag is read so a team without members decodes with a null list.
		MemberList = null;
		if (xdrs.xdr_decode_boolean()) {
			MemberList = new oTeamMemberEntry();
			MemberList.xdr_decode(xdrs);
		}
		// The next team is decoded recursively after this team's members are fully read.
		next = null;
		if (xdrs.xdr_decode_boolean()) {
			next = new oTeamPropertiesEntry();
			next.xdr_decode(xdrs);
		}
	}
	
	
	/// The name of this Team.
	public char[] acTeamName = new char[256];
	/// The ifIndex opaque object for this Team.
	public int iIFIndex;
	/// The link state of this Team.
	public int iLinkState;
	/// MAC address of the Team.
	public oMACAddr TeamMACAddress = new oMACAddr();
	/// Number of members in this Team.
	public int iTeamMemberCount;
	/// Enum indicating Team mode.
	public int iTeamMode;
	/// True if this Team is enabled.
	public boolean bTeamEnabled;
	/// Reserved memory Space.
	public char[] acReserved = new char[64];
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	/// Security Descriptor object for this Team.
	public Security security = new Security();
	/// Status of this Team.
	public Status status = new Status();
	/// A list of associated members with this Team.
	public oTeamMemberEntry MemberList;
	/**
	The next team properties entry object, or null for the last one.
	  */
	public oTeamPropertiesEntry next;
	
	
}
