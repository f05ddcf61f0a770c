/*
 * Sends option and operation codes and a sequence number, then the Security header and a
 * ChunkedFileV3 holding file data, followed by six reserved ints and two 64-char reserved blocks.
 * Decode mirrors encode call for call, so a field added to one must be added at the same position
 * in the other.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Encodes and decodes a request
 * to update the agent software
 */


public class AgentUpdateRequest implements XDRType 
{

    public int	         iOptions;
    public int	         iOperation;
	public int	         iSequenceNumber;
    public Security      security = new Security();
    /**
     * The ChunkedFileV3 encodes its whole next chain inline, so every chunk linked from here is
     * sent before iReserved.
     */
    public ChunkedFileV3 agentUpdateFile = new ChunkedFileV3();
	public int           iReserved;
	public int           iReserved2;
	public int           iReserved3;
	public int           iReserved4;
	public int           iReserved5;
	public int           iReserved6;
  	public char [] 	     acReserved = new char[64];     /* For future expansion */
  	public char [] 	     acReserved2 = new char[64];    /* For future expansion */

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iOptions);
		xdrs.xdr_encode_int(iOperation);
		xdrs.xdr_encode_int(iSequenceNumber);
		security.xdr_encode(xdrs);
		agentUpdateFile.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
		xdrs.xdr_encode_int(iReserved5);
		xdrs.xdr_encode_int(iReserved6);
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acReserved[i]);
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acReserved2[i]);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iOptions = xdrs.xdr_decode_int();
		iOperation = xdrs.xdr_decode_int();
		iSequenceNumber = xdrs.xdr_decode_int();
		security = new Security();
		security.xdr_decode(xdrs);
		// Decoding the file also decodes any chunks that follow it on the stream, rebuilding the
		// next chain before the reserved fields are read.
		agentUpdateFile = new ChunkedFileV3();
		agentUpdateFile.xdr_decode(xdrs);
		iReserved = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		iReserved4 = xdrs.xdr_decode_int();
		iReserved5 = xdrs.xdr_decode_int();
		iReserved6 = xdrs.xdr_decode_int();
		acReserved = new char[64];
		for(int i = 0; i < 64; i++) acReserved[i] = xdrs.xdr_decode_char();
		acReserved2 = new char[64];
		for(int i = 0; i < 64; i++) acReserved2[i] = xdrs.xdr_decode_char();
	}
}
