/*
 * Moves an event retrieval record through an XDR stream: a header, a status and the event request,
 * then the count of retrieved events and the reserved block of 128 chars, 8 ints and 4 64-bit
 * values. Encode and decode follow the same order, so a field added or moved on one side must
 * match on the other.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_event_notifs_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_get_events_req_t get_events_req = new qisa_get_events_req_t();
    public int iNumRetrievedEvents;
    public char[] acReserved = new char[128];
    public int[] uiReserved = new int[8];
    public BigInteger[] u64Reserved = new BigInteger[4];

    public void xdr_encode(XDRStream stream)
    {
	hdr.xdr_encode(stream);
	status.xdr_encode(stream);
	get_events_req.xdr_encode(stream);
	// The count sits between the request and the reserved block; it is sent as given and is not
	// checked against the request.
	stream.xdr_encode_int(iNumRetrievedEvents);
	for(int i = 0; i < 128; i++) {
	    stream.xdr_encode_char(acReserved[i]);
	}
	for(int i = 0; i < 8; i++) {
	    stream.xdr_encode_int(uiReserved[i]);
	}
	for(int i = 0; i < 4; i++) {
	    // Every 64-bit slot is overwritten with zero before encoding, so those values are never
	    // sent through.
	    u64Reserved[i] = new BigInteger("0");
	    stream.xdr_encode_BigInteger(u64Reserved[i]);
	}
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	hdr = new qisa_header_t();
	hdr.xdr_decode(stream);
	status = new qisa_status_t();
	status.xdr_decode(stream);
	get_events_req = new qisa_get_events_req_t();
	get_events_req.xdr_decode(stream);
	iNumRetrievedEvents = stream.xdr_decode_int();
	acReserved = new char[128];
	for(int i = 0; i < 128; i++) {
	    acReserved[i] = stream.xdr_decode_char();
	}
	uiReserved = new int[8];
	for(int i = 0; i < 8; i++) {
	    uiReserved[i] = stream.xdr_decode_int();
	}
	u64Reserved = new BigInteger[4];
	for(int i = 0; i < 4; i++) {
	    u64Reserved[i] = stream.xdr_decode_BigInteger();
	}
    }
}
