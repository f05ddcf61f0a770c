/*
 * Serializes a credential-change request: five 128-char arrays named for a system login, its
 * password, and old, new and verify passwords, then 64 reserved chars and an int. Encode and
 * decode visit them in the same order. Each array travels at its full fixed length, so the peer
 * finds each field by position alone.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SecurityUpdate implements XDRType {

	public char acSysLogin[] = new char[128];
	public char acSysPassword[] = new char[128];

	public char acOldPassword[] = new char[128];
	public char acNewPassword[] = new char[128];
	public char acVerifyPassword[] = new char[128];

	public char acReserved[] = new char[64];

	public int iReserved;

	public void xdr_encode(XDRStream xdrs) { 

		// array
		for( int i = 0; i < 128; i++ ) {
			// Each of the five arrays must hold at least 128 elements; a shorter one throws
			// ArrayIndexOutOfBoundsException after the earlier arrays are already written.
			xdrs.xdr_encode_char( acSysLogin[i] );
		}

		// array
		for( int i = 0; i < 128; i++ ) {
			xdrs.xdr_encode_char( acSysPassword[i] );
		}

		// array
		for( int i = 0; i < 128; i++ ) {
			xdrs.xdr_encode_char( acOldPassword[i] );
		}

		// array
		for( int i = 0; i < 128; i++ ) {
			xdrs.xdr_encode_char( acNewPassword[i] );
		}       

		// array
		for( int i = 0; i < 128; i++ ) {
			xdrs.xdr_encode_char ( acVerifyPassword[i] );	 
		}

		//  array
		for( int i = 0; i < 64; i++ ) {
			xdrs.xdr_encode_char ( acReserved[i] );	 
		}
		xdrs.xdr_encode_int ( iReserved );
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {

		// Each array is reallocated at its fixed size before it is filled, so after decode it
		// holds exactly 128 chars, including any trailing padding the sender wrote.
		acSysLogin = new char[128];

		for( int i = 0; i < 128; i++ ) {
			acSysLogin[i] = xdrs.xdr_decode_char();
		}

		acSysPassword = new char[128];

		for( int i = 0; i < 128; i++ ) {
			acSysPassword[i] = xdrs.xdr_decode_char();
		}       

		acOldPassword = new char[128];

		for( int i = 0; i < 128; i++ ) {
			acOldPassword[i] = xdrs.xdr_decode_char();
		}       

		acNewPassword = new char[128];

		for( int i = 0; i < 128; i++ ) {
			acNewPassword[i] = xdrs.xdr_decode_char();
		}        

		acVerifyPassword = new char[128];

		for( int i = 0; i < 128; i++ ) {
			acVerifyPassword[i] = xdrs.xdr_decode_char();
		}        

		acReserved = new char[64];

		for( int i = 0; i < 64; i++ ) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		iReserved = xdrs.xdr_decode_int();
	}

} // end struct
