/*
 * Fixed-layout XDR record of a ping status integer, 128 data chars, a nested Status, 64 reserved
 * chars and a reserved integer. Decode reads these in the same order that encode writes them.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PingTestResult implements XDRType {

	public int iPingStatus;
	public char acPingData[] = new char[128];
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;

	public PingTestResult() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iPingStatus);
		// All 128 slots are written, so an acPingData array shorter than 128 makes encoding throw
		// ArrayIndexOutOfBoundsException.
		for(int i = 0;
				i < 128; ++i) xdrs.xdr_encode_char(acPingData[i]);
				status.xdr_encode(xdrs);
				for(int i = 0;
						i < 64; ++i) xdrs.xdr_encode_char(acReserved[i]);
						xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iPingStatus = xdrs.xdr_decode_int();
		// Decode allocates fresh arrays, so their lengths are always 128 and 64 whatever the
		// caller had assigned.
		acPingData = new char[128];
		for(int i = 0;
				i < 128; ++i) acPingData[i] = xdrs.xdr_decode_char();
				status = new Status(); status.xdr_decode(xdrs);
				acReserved = new char[64];
				for(int i = 0;
						i < 64; ++i) acReserved[i] = xdrs.xdr_decode_char();
						iReserved = xdrs.xdr_decode_int();
	}
}
