/*
 * Carries a 128-char password array, 64 reserved chars and two ints, and encodes and decodes them
 * symmetrically; SecurityVerify, SetAdapterRequest, SetAdapterRequestV3 and SetBIOS embed it as a
 * nested structure.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class Security implements XDRType {

	public char acPassword[] = new char[128];
	public char acReserved[] = new char[64];
	public int iType;
	public int iReserved;

	public void xdr_encode(XDRStream xdrs) { 

		// array
		for( int i = 0; i < 128; i++ ) {
			// acPassword must have at least 128 elements, and exactly 128 chars are sent; in the
			// default array, unused positions stay '\0'.
			xdrs.xdr_encode_char( acPassword[i] );
		}

		//  array
		for( int i = 0; i < 64; i++ ) {
			xdrs.xdr_encode_char( acReserved[i] );	 
		}

		xdrs.xdr_encode_int( iType );
		xdrs.xdr_encode_int( iReserved );
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {


		// Fresh arrays replace the old ones, so decoded data is not written into arrays a caller
		// may still hold.
		acPassword = new char[128];

		for( int i = 0; i < 128; i++ ) {
			acPassword[i] = xdrs.xdr_decode_char();
		}

		acReserved = new char[64];

		for( int i = 0; i < 64; i++ ) {
			acReserved[i] = xdrs.xdr_decode_char();
		}        

		iType = xdrs.xdr_decode_int();        
		iReserved = xdrs.xdr_decode_int();
	}
	
} // end struct
