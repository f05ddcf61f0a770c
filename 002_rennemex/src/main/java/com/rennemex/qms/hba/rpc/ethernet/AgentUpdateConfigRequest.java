package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//This structure contains the configuration data for an agent. 
public class AgentUpdateConfigRequest implements XDRType {
	/**
	 * The order here must match the peer: sequence number, security, nested config, three ints,
	 * then two 64-char blocks.
	 */
	public int iSequenceNumber;
	public Security security;
	public AgentConfig AgentConfig;
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	public char[] acReserved;
	public char[] acReserved2;
	//
	// Construct an instance with its arrays and nested structures allocated
	public AgentUpdateConfigRequest() {
		security = new Security();
		AgentConfig = new AgentConfig();
		acReserved = new char[64];
		acReserved2 = new char[64];
	}
	//
	// Encode this instance using the specified XDR stream.
	public void xdr_encode(XDRStream xdrs) {
		{
			xdrs.xdr_encode_int(iSequenceNumber);
		}
		{
			// The nested structures must be non-null when encoding; the constructor allocates them
			// for that reason.
			security.xdr_encode(xdrs);
		}
		{
			AgentConfig.xdr_encode(xdrs);
		}
		{
			xdrs.xdr_encode_int(iReserved);
		}
		{
			xdrs.xdr_encode_int(iReserved2);
		}
		{
			xdrs.xdr_encode_int(iReserved3);
		}
		{
			// Both char blocks are always sent as 64 chars, so the arrays need at least that
			// length.
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved2[i]);
			}
		}
	}
	//
	// Decode this instance using the specified XDR stream.
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		{
			iSequenceNumber = xdrs.xdr_decode_int();
		}
		{
			// Fresh nested objects are created before decoding so no fields survive from an
			// earlier value.
			security = new Security();
			security.xdr_decode(xdrs);
		}
		{
			AgentConfig = new AgentConfig();
			AgentConfig.xdr_decode(xdrs);
		}
		{
			iReserved = xdrs.xdr_decode_int();
		}
		{
			iReserved2 = xdrs.xdr_decode_int();
		}
		{
			iReserved3 = xdrs.xdr_decode_int();
		}
		{
			acReserved = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved2 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved2[i] = xdrs.xdr_decode_char();
			}
		}
	}
}
