package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Structure for retrieving Environment information<br>
 * This structure is used to specify the host adapter from where environment
 * information is requested.
 */
public class EnvRequest implements XDRType { 
	/**
	 * host adapter index
	 */
	public int iAdapter; 
	/**
	 * structure of security parameters
	 */
	public Security security = new Security();
	/**
	 * reserved member
	 */
	public char[] acReserved = new char[64]; 
	/**
	 * reserved member
	 */
	public int iReserved; 

	/**
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xs) {
		// The adapter index goes first and security follows. The order must match xdr_decode and
		// the peer.
		xs.xdr_encode_int(iAdapter);
		// security must not be null here; the field initializer provides one, but a caller setting
		// it to null causes a NullPointerException.
		security.xdr_encode(xs);
		 
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved[i]);
		}
		
		xs.xdr_encode_int(iReserved);		
	}

	/**
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xs) throws RPCError {
		iAdapter = xs.xdr_decode_int();
		
		// A new Security is created on each decode rather than overwriting the caller's existing
		// instance.
		security = new Security();
		security.xdr_decode(xs);
		
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xs.xdr_decode_char();
		}
		
		iReserved = xs.xdr_decode_int();
	}
}
