/*
 * Bundles a header, a status and a target id into one XDR record, written and read in that fixed
 * order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_target_id_input_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;	//self-defined
	public qisa_target_id_t target_id;
	
	public qisa_target_id_input_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		target_id = new qisa_target_id_t();
	}
	
public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		target_id.xdr_encode(xdrs);

	     }
     /**
      * Decode builds fresh nested objects, so nothing from earlier calls survives; its order must
      * match xdr_encode or every later field shifts.
      */
     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		target_id = new qisa_target_id_t();
		target_id.xdr_decode(xdrs);

	     }
}
