package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Response structure for environment information. This structure is used to
 * specify the environment temperature requested
 */
public class EnvResponse implements XDRType {
	/**
	 * environment temperature
	 */
	public int iTemp; 
	/**
	 * structure of status information
	 */
	public Status status = new Status(); 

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
		// Temperature is sent ahead of status, so the reader must take iTemp before decoding the
		// Status block.
		xs.xdr_encode_int(iTemp);
		status.xdr_encode(xs);
		 
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved[i]);
		}
		
		xs.xdr_encode_int(iReserved);		
	}

	/**
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xs) throws RPCError {
		iTemp = xs.xdr_decode_int();
		
		// A fresh Status is created on decode, so an instance held from before decoding is not
		// changed.
		status = new Status();
		status.xdr_decode(xs);
		
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xs.xdr_decode_char();
		}
		
		iReserved = xs.xdr_decode_int();
	}
}
