/*
 * Serializes a request made of two ints, 64 reserved chars and a trailing int, in the same order
 * for encode and decode.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SecurityStatsRequest implements XDRType {

	public int iPriority;
	public int iAdapterNumber;
	public char acReserved[] = new char[64];
	public int iReserved;


	public void xdr_encode(XDRStream xdrs) { 

		// Priority comes before the adapter number here, the reverse of their order in
		// SecPolicyEntry, and these two writes must stay in step with xdr_decode.
		xdrs.xdr_encode_int( iPriority );
		xdrs.xdr_encode_int( iAdapterNumber );

		// array
		for( int i = 0; i < 64; i++ ) {
			// acReserved must have at least 64 elements; only the first 64 are sent.
			xdrs.xdr_encode_char ( acReserved[i] );	 
		}

		xdrs.xdr_encode_int ( iReserved );

	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {

		iPriority = xdrs.xdr_decode_int();
		iAdapterNumber = xdrs.xdr_decode_int();
		acReserved = new char[64];

		for( int i = 0; i < 64; i++ ) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		iReserved = xdrs.xdr_decode_int();

	}
	
} // end struct
