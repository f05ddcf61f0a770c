/*
 * Represents one node of a linked list of counter records keyed by a loop ID. Each node writes a
 * short, six int counters, the nested Status record, a 64-char reserved block and an int. It then
 * writes a flag and, if present, the next node. Decode reads in the same order and recurses.
 * LinkStatusList holds the head of the chain.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LinkStatusEntry implements XDRType {
	public short wLoopID;
	public int lLinkFailureCount;
	public int lLossOfSyncCount;
	public int lLossOfSignalCount;
	public int lPrimitiveSequenceProtocolErrorCount;
	public int lInvalidTransmissionWordCount;
	public int lInvalidCrcCount;
	public Status status;
	public char[] acReserved;
	public int iReserved;
	public LinkStatusEntry next;

	public LinkStatusEntry() {
		status = new Status();
		acReserved = new char[64];
	}

	public void xdr_encode(XDRStream xdrstream) {
		// wLoopID goes through the short encoder, unlike the int counters, and decode uses
		// xdr_decode_short to match.
		xdrstream.xdr_encode_short(wLoopID);
		xdrstream.xdr_encode_int(lLinkFailureCount);
		xdrstream.xdr_encode_int(lLossOfSyncCount);
		xdrstream.xdr_encode_int(lLossOfSignalCount);
		xdrstream.xdr_encode_int(lPrimitiveSequenceProtocolErrorCount);
		xdrstream.xdr_encode_int(lInvalidTransmissionWordCount);
		xdrstream.xdr_encode_int(lInvalidCrcCount);
		status.xdr_encode(xdrstream);
		for (int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		xdrstream.xdr_encode_int(iReserved);
		// Example: a single entry encodes as its fields followed by false; each extra entry adds
		// true before its own fields.
		xdrstream.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrstream);
	}

	public void xdr_decode(XDRStream xdrstream) throws RPCError {
		wLoopID = xdrstream.xdr_decode_short();
		lLinkFailureCount = xdrstream.xdr_decode_int();
		lLossOfSyncCount = xdrstream.xdr_decode_int();
		lLossOfSignalCount = xdrstream.xdr_decode_int();
		lPrimitiveSequenceProtocolErrorCount = xdrstream.xdr_decode_int();
		lInvalidTransmissionWordCount = xdrstream.xdr_decode_int();
		lInvalidCrcCount = xdrstream.xdr_decode_int();
		status = new Status();
		status.xdr_decode(xdrstream);
		acReserved = new char[64];
		for (int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		iReserved = xdrstream.xdr_decode_int();
		// Reset first so a stale tail is dropped when the flag is false.
		next = null;
		if (xdrstream.xdr_decode_boolean()) {
			next = new LinkStatusEntry();
			next.xdr_decode(xdrstream);
		}
	}
}
