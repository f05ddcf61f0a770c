/*
 * Packs a versioned record into XDR and unpacks it: an int, three nested counter and statistics
 * records, a Status, 64 reserved chars and four reserved ints. The encode and decode methods must
 * use the same order, because each nested type consumes exactly its own portion of the stream.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class STATEntryNICPort implements XDRType {
	public int s_version;
	public QLNICCounters ctrs = new QLNICCounters();
	public QLNICTxStats txs = new QLNICTxStats();
	public QLNICRxStats rxs = new QLNICRxStats();
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;

	public void xdr_encode(XDRStream xdrs) {
		// The version int comes first on the wire, ahead of all nested records.
		xdrs.xdr_encode_int(s_version);
		ctrs.xdr_encode(xdrs);
		txs.xdr_encode(xdrs);
		rxs.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		// All 64 positions are sent, so the array must hold at least 64 entries.
		for (int fixIter = 0; fixIter < 64; fixIter++) {
			xdrs.xdr_encode_char(acReserved[fixIter]);
		}
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		s_version = xdrs.xdr_decode_int();
		// Each nested member is replaced by a new instance before decoding, so objects held
		// elsewhere keep their previous contents.
		ctrs = new QLNICCounters();
		ctrs.xdr_decode(xdrs);
		txs = new QLNICTxStats();
		txs.xdr_decode(xdrs);
		rxs = new QLNICRxStats();
		rxs.xdr_decode(xdrs);
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int fixIter = 0; fixIter < 64; fixIter++) {
			acReserved[fixIter] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
	}

}
