/*
 * Lays out the request on the wire as a sequence number, a Security header, a full nested
 * AgentConfig that carries its own sequence number and Security, and then reserved fields, all
 * read back in the same order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Encodes and decodes a request
 * to update the agent configuration.
 */


public class AgentUpdateConfigRequest implements XDRType 
{

	public int	   iSequenceNumber;
    public Security      security = new Security();
    /**
     * The field shares its type's name; in AgentConfig.xdr_encode and AgentConfig.xdr_decode Java
     * resolves the name to this field, while new AgentConfig() still names the class.
     */
    public AgentConfig   AgentConfig = new AgentConfig();
	public int           iReserved;
	public int           iReserved2;
	public int           iReserved3;
  	public char [] 	     acReserved = new char[64];     /* For future expansion */
  	public char [] 	     acReserved2 = new char[64];    /* For future expansion */

	public void xdr_encode(XDRStream xdrs){

		xdrs.xdr_encode_int(iSequenceNumber);
		security.xdr_encode(xdrs);
		AgentConfig.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		// Both reserved arrays are sent at their full 64 chars, so each must have at least 64
		// elements.
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acReserved[i]);
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acReserved2[i]);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {

		iSequenceNumber = xdrs.xdr_decode_int();
		security = new Security();
		security.xdr_decode(xdrs);
		AgentConfig = new AgentConfig();
		AgentConfig.xdr_decode(xdrs);
		iReserved = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		acReserved = new char[64];
		for(int i = 0; i < 64; i++) acReserved[i] = xdrs.xdr_decode_char();
		acReserved2 = new char[64];
		for(int i = 0; i < 64; i++) acReserved2[i] = xdrs.xdr_decode_char();
	}
}
