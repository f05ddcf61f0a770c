/*
 * Describes an event request as a file identifier, the number of events requested and a set of
 * request flags, written and read over XDR in that order. Decode rebuilds both nested objects
 * before reading into them.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_events_req_t implements XDRType {
    public qisa_file_id_t fileId = new qisa_file_id_t();
    public int iNumRequestedEvents;
    public QISA_EVENT_NOTIFS_REQ_FLAGS requestFlags = new QISA_EVENT_NOTIFS_REQ_FLAGS();

    public void xdr_encode(XDRStream stream)
    {
	fileId.xdr_encode(stream);
	// The requested count is sent as a raw int with no range check, so zero or negative values
	// pass through unchanged.
	stream.xdr_encode_int(iNumRequestedEvents);
	requestFlags.xdr_encode(stream);
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	fileId = new qisa_file_id_t();
	fileId.xdr_decode(stream);
	iNumRequestedEvents = stream.xdr_decode_int();
	requestFlags = new QISA_EVENT_NOTIFS_REQ_FLAGS();
	requestFlags.xdr_decode(stream);
    }
}
