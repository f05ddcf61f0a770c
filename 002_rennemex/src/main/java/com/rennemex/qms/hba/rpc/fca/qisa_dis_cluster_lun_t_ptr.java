/*
 * Encodes an optional qisa_dis_cluster_lun_t as a presence flag, followed by the full structure
 * only when the value is non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_dis_cluster_lun_t_ptr implements XDRType {
	public qisa_dis_cluster_lun_t value;

	public qisa_dis_cluster_lun_t_ptr() {
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Reset before reading the flag, so a false flag yields null instead of keeping an older
		// object.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_dis_cluster_lun_t();
			value.xdr_decode(xdrs);
		}
	}
}
