/*
 * Converts a host description to and from an XDRStream. The record holds twelve 64-char text
 * buffers, a port-count int, an optional oTeamPropertiesEntry behind a boolean flag, five reserved
 * ints and finally a nested Status. xdr_decode reads the same items in the same order and
 * allocates new arrays and nested objects as it goes. The Status comes last in both directions, so
 * its fields follow everything else in the encoded record.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HostInfo implements XDRType{

	public char [] acName;
	public char [] acHostID;
	public char [] acType;
	public char [] acVersion;
	public char [] acAgentVer;
	public char [] acSDMVer;
	public char [] acIOCTLVer;
	public char [] acReserved1;
	public char [] acReserved2;
	public char [] acReserved3;
	public char [] acReserved4;
	public char [] acReserved5;
	public int iNumberOfAdapterPorts;
	public oTeamPropertiesEntry TeamingList;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public Status status ;
	
	
	/**
	 * Each buffer gets the 64 chars that the encode loops index, and Status is created so it can
	 * be encoded; TeamingList stays null, so a fresh instance sends the flag false.
	 */
	public HostInfo()
	{
		acName = new char[64];
		acHostID = new char[64];
		acType = new char[64];
		acVersion = new char[64];
		acAgentVer = new char[64];
		acSDMVer = new char[64];
		acIOCTLVer = new char[64];
		acReserved1 = new char[64];
		acReserved2 = new char[64];
		acReserved3 = new char[64];
		acReserved4 = new char[64];
		acReserved5 = new char[64];
		status = new Status();
	}
	
	
	public void xdr_encode(XDRStream xdrs) {
		
		int i=0;
		// Twelve loops of 64 chars each send 768 chars before the port count, whatever text the
		// buffers hold; an array shorter than 64 makes its loop throw
		// ArrayIndexOutOfBoundsException.
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acName[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acHostID[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acType[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acVersion[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acAgentVer[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acSDMVer[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acIOCTLVer[i]);
		for(i=0;i<64;i++)
		      xdrs.xdr_encode_char(acReserved1[i]);
		for(i=0;i<64;i++)
			xdrs.xdr_encode_char(acReserved2[i]);
		for(i=0;i<64;i++)
			xdrs.xdr_encode_char(acReserved3[i]);
		for(i=0;i<64;i++)
			xdrs.xdr_encode_char(acReserved4[i]);
		for(i=0;i<64;i++)
			xdrs.xdr_encode_char(acReserved5[i]);
		xdrs.xdr_encode_int(iNumberOfAdapterPorts);
		// The flag comes before the team entry so the decoder can tell whether the entry follows;
		// the entry writes itself through its own xdr_encode.
		xdrs.xdr_encode_boolean(TeamingList!=null);
		
		if (TeamingList!=null)
			TeamingList.xdr_encode(xdrs);
		
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
		xdrs.xdr_encode_int(iReserved5);
		status.xdr_encode(xdrs);
		
	}

	public void xdr_decode(XDRStream xdrs)throws RPCError {
		int i=0;
		acName = new char[64];
	     for(i=0;i<64;i++)
	     acName[i]=xdrs.xdr_decode_char();
	     acHostID = new char[64];
		 for(i=0;i<64;i++)
		 acHostID[i]=xdrs.xdr_decode_char();
		 acType = new char[64];
		 for(i=0;i<64;i++)
		   acType[i]=xdrs.xdr_decode_char();
		 acVersion = new char[64];
		 for(i=0;i<64;i++)
		   acVersion[i]=xdrs.xdr_decode_char();
		 acAgentVer = new char[64];
		 for(i=0;i<64;i++)
		 acAgentVer[i]=xdrs.xdr_decode_char();
		 acSDMVer = new char[64];
		 for(i=0;i<64;i++)
		  acSDMVer[i]=xdrs.xdr_decode_char();
		 acIOCTLVer = new char[64];
		 for(i=0;i<64;i++)
		    acIOCTLVer[i]=xdrs.xdr_decode_char();
		 acReserved1 = new char[64];
		 for(i=0;i<64;i++)
			 acReserved1[i]=xdrs.xdr_decode_char();
		 acReserved2 = new char[64];
		 for(i=0;i<64;i++)
		     acReserved2[i]=xdrs.xdr_decode_char();
		 acReserved3 = new char[64];
		 for(i=0;i<64;i++)
		    acReserved3[i]=xdrs.xdr_decode_char();
		 acReserved4 = new char[64];
		 for(i=0;i<64;i++)
		     acReserved4[i]=xdrs.xdr_decode_char();
		 acReserved5 = new char[64];
		 for(i=0;i<64;i++)
		    acReserved5[i]=xdrs.xdr_decode_char();
		 iNumberOfAdapterPorts=xdrs.xdr_decode_int();
		 
		  // A false flag sets TeamingList to null and moves on to the reserved ints, which drops
		  // any list kept from an earlier decode.
		  boolean ptr = xdrs.xdr_decode_boolean();
			if(ptr)
			{
				TeamingList = new oTeamPropertiesEntry();
				TeamingList.xdr_decode(xdrs);
			}
			else
				TeamingList =null;
				
		 iReserved1=xdrs.xdr_decode_int();
		 iReserved2=xdrs.xdr_decode_int();
		 iReserved3=xdrs.xdr_decode_int();
		 iReserved4=xdrs.xdr_decode_int();
		 iReserved5=xdrs.xdr_decode_int();
		 // Status is decoded into a new object last, to match its position at the end of
		 // xdr_encode.
		 status = new Status();
		 status.xdr_decode(xdrs);
	}

}
