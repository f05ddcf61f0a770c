/*
 * Encodes one vpgroup identifier as an id type, an int size, a protocol type and an int index, in
 * that order, and decode mirrors it. The two type fields encode themselves. The constructor
 * creates them so encode does not meet null, and the two ints default to zero.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_vpgroup_id_t implements XDRType {
	public QISA_ID_TYPE idType;
	public int idSize;
	public QISA_PROTOCOL_TYPE protocolType;
	public int vpGroupIndex;

	public qisa_vpgroup_id_t() {
		this.idType = new QISA_ID_TYPE();
		this.protocolType = new QISA_PROTOCOL_TYPE();
	}

	public void xdr_encode(XDRStream xdrs) {
		idType.xdr_encode(xdrs);
		xdrs.xdr_encode_int(idSize);
		protocolType.xdr_encode(xdrs);
		xdrs.xdr_encode_int(vpGroupIndex);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		idType = new QISA_ID_TYPE();
		idType.xdr_decode(xdrs);
		idSize = xdrs.xdr_decode_int();

		protocolType = new QISA_PROTOCOL_TYPE();
		protocolType.xdr_decode(xdrs);
		vpGroupIndex = xdrs.xdr_decode_int();
	}
}
