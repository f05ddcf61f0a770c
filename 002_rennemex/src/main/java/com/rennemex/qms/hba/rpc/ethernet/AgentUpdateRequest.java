/*
 * Builds and parses one request message over XDR. Scalar header fields, the nested Security block
 * and fixed 64-char arrays are written in a set order, then an optional chain of AgentData
 * records. xdr_decode mirrors xdr_encode step by step, so any field added, removed or moved must
 * change in both methods and on the peer at once. The constructor allocates the Security object
 * and arrays that encode dereferences. agentData starts null, which encodes as an empty list.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// Request for an SDK or agent operation, optionally carrying a list of agent data.

public class AgentUpdateRequest implements XDRType {
	public int iOptions;
	public int iOperation;
	public int iSequenceNumber;
	public Security security;
	public char[] acAgentName;
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public int iReserved6;
	public int iReserved7;
	public int iReserved8;
	public char[] acReserved;
	public char[] acReserved1;
	public char[] acReserved2;
	public char[] acReserved3;
	public char[] acReserved4;
	public char[] acReserved5;
	/**
	 * Head of an AgentData list, where null means no agent data and each node carries its own next
	 * link.
	 */
	public AgentData agentData;
	//
	// Construct an instance with its arrays and nested structures allocated
	public AgentUpdateRequest() {
		// Encode calls security.xdr_encode without a null check, so this field must stay non-null
		// before encoding.
		security = new Security();
		acAgentName = new char[64];
		acReserved = new char[64];
		acReserved1 = new char[64];
		acReserved2 = new char[64];
		acReserved3 = new char[64];
		acReserved4 = new char[64];
		acReserved5 = new char[64];
	}
	//
	// Encode this instance using the specified XDR stream.
	public void xdr_encode(XDRStream xdrs) {
		{
			xdrs.xdr_encode_int(iOptions);
		}
		{
			xdrs.xdr_encode_int(iOperation);
		}
		{
			xdrs.xdr_encode_int(iSequenceNumber);
		}
		{
			// The nested Security block sits between the sequence number and the agent name on the
			// wire, so its encoded length shifts every later field.
			security.xdr_encode(xdrs);
		}
		{
			// Indices 0 to 63 are read, so acAgentName and each reserved array need at least 64
			// elements.
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acAgentName[i]);
			}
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
			xdrs.xdr_encode_int(iReserved4);
		}
		{
			xdrs.xdr_encode_int(iReserved5);
		}
		{
			xdrs.xdr_encode_int(iReserved6);
		}
		{
			xdrs.xdr_encode_int(iReserved7);
		}
		{
			xdrs.xdr_encode_int(iReserved8);
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved1[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved2[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved3[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved4[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved5[i]);
			}
		}
		{
			// The presence flag lets the decoder tell an empty list from one with records. With
			// agentData null, only the false flag is written.
			xdrs.xdr_encode_boolean(agentData != null);
			if (agentData != null) {
				agentData.xdr_encode(xdrs);
			}
		}
	}
	//
	// Decode this instance using the specified XDR stream.
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		{
			iOptions = xdrs.xdr_decode_int();
		}
		{
			iOperation = xdrs.xdr_decode_int();
		}
		{
			iSequenceNumber = xdrs.xdr_decode_int();
		}
		{
			// Decode builds fresh nested objects and arrays rather than writing into those made by
			// the constructor, replacing whatever the caller had set.
			security = new Security();
			security.xdr_decode(xdrs);
		}
		{
			acAgentName = new char[64];
			for (int i = 0; i < 64; i++) {
				acAgentName[i] = xdrs.xdr_decode_char();
			}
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
			iReserved4 = xdrs.xdr_decode_int();
		}
		{
			iReserved5 = xdrs.xdr_decode_int();
		}
		{
			iReserved6 = xdrs.xdr_decode_int();
		}
		{
			iReserved7 = xdrs.xdr_decode_int();
		}
		{
			iReserved8 = xdrs.xdr_decode_int();
		}
		{
			acReserved = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved1 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved1[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved2 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved2[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved3 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved3[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved4 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved4[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved5 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved5[i] = xdrs.xdr_decode_char();
			}
		}
		{
			// Reset before reading the flag so a previous list does not survive a decode that
			// carries none.
			agentData = null;
			if (xdrs.xdr_decode_boolean()) {
				agentData = new AgentData();
				agentData.xdr_decode(xdrs);
			}
		}
	}
}
