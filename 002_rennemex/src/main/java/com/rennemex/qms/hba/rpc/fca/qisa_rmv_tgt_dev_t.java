/*
 * Bundles a header, a status block and a target id into one XDR message. Encoding writes the three
 * in that order, and decoding reads them back in the same order into new instances.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_rmv_tgt_dev_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t();
	public qisa_status_t status = new qisa_status_t();
	public qisa_target_id_t target_id = new qisa_target_id_t();

//--- _qisa_rmv_tgt_dev_t : Public Methods ------------------------------------

	public qisa_rmv_tgt_dev_t() {
	}

//------ Encoder and Decoder -------------------------------


	public void xdr_encode(XDRStream xdrs ) {

		hdr.xdr_encode(xdrs);

		status.xdr_encode(xdrs);

		target_id.xdr_encode(xdrs);

	}

	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{

		// Fresh instances mean decoding never writes into objects a caller may still hold from the
		// previous contents.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);

		target_id = new qisa_target_id_t();
		target_id.xdr_decode(xdrs);

	}

}
