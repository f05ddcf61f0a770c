/*
 * Wraps an optional DriverData chain for XDR transfer: a boolean presence flag comes first, and
 * decoding builds the chain only when that flag reads true.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DriverDataList implements XDRType{

	public DriverData value;
	
	public DriverDataList() {
	}
	
	public void xdr_encode(XDRStream xdrs){
		xdrs.xdr_encode_boolean(this.value!=null);
		if (this.value!=null) {
			this.value.xdr_encode(xdrs);
		}
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		this.value = null;
		if (xdrs.xdr_decode_boolean()) {
			this.value = new DriverData();
			this.value.xdr_decode(xdrs);
		}
	}
	
}
