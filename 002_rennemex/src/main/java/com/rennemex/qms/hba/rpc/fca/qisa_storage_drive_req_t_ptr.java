/*
 * Encodes an optional qisa_storage_drive_req_t as a boolean presence flag followed, only when
 * true, by the request; decoding creates a new request in that case.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// pointer class for struct qisa_storage_drive_req_t

public class qisa_storage_drive_req_t_ptr implements XDRType {

	public qisa_storage_drive_req_t value;

	public void xdr_encode (XDRStream xdrs) {
		xdrs.xdr_encode_boolean (value != null);
		if (value != null) {
			value.xdr_encode (xdrs);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean ()) {
			value = new qisa_storage_drive_req_t ();
			value.xdr_decode (xdrs);
		}
	}
}
