/*
 * Carries a save-capture message made only of a header and a status block, written and read in
 * that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_save_capture_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t();
	public qisa_status_t status = new qisa_status_t();

//--- _qisa_save_capture_t : Public Methods ------------------------------------

	public qisa_save_capture_t() {
	}

//------ Encoder and Decoder -------------------------------


	public void xdr_encode(XDRStream xdrs ) {

		hdr.xdr_encode(xdrs);

		status.xdr_encode(xdrs);

	}

	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{

		// New instances keep decoding from altering objects that callers took from these fields
		// before.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);

	}

}
