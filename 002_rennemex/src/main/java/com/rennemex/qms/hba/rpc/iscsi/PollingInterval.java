/*
 * Fixed XDR record holding an interval integer, a nested Status and reserved space (64 chars and
 * an integer), decoded in encode order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PollingInterval implements XDRType {

	public int iPollingInterval;
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;

	public PollingInterval() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iPollingInterval);
		// Status sits between the interval and the reserved block, so decode must read it in this
		// same position or the later fields shift.
		status.xdr_encode(xdrs);
		for(int i = 0;
				i < 64; ++i) xdrs.xdr_encode_char(acReserved[i]);
				xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iPollingInterval = xdrs.xdr_decode_int();
		status = new Status(); status.xdr_decode(xdrs);
		acReserved = new char[64];
		for(int i = 0;
				i < 64; ++i) acReserved[i] = xdrs.xdr_decode_char();
				iReserved = xdrs.xdr_decode_int();
	}
}
