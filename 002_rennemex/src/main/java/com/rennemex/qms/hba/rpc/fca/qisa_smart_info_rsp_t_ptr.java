/*
 * Encodes an optional qisa_smart_info_rsp_t as a presence boolean plus, when set, the full
 * response; decoding allocates a new response only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// pointer class for struct qisa_smart_info_rsp_t

public class qisa_smart_info_rsp_t_ptr implements XDRType {

	public qisa_smart_info_rsp_t value;

	public void xdr_encode (XDRStream xdrs) {
		xdrs.xdr_encode_boolean (value != null);
		if (value != null) {
			value.xdr_encode (xdrs);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean ()) {
			value = new qisa_smart_info_rsp_t ();
			value.xdr_decode (xdrs);
		}
	}
}
