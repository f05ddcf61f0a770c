/*
 * Encodes one cache stats item as a fixed 33-character name followed by a QISA_DATA_TYPE, and
 * decodes it in the same order into freshly allocated objects.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class implemented to Holds cache stats fields data.
 */
public class qisa_cache_stats_item_info_t implements XDRType {

	public char[] item_name = new char[33];
	public QISA_DATA_TYPE item_type = new QISA_DATA_TYPE();

	@Override
	public void xdr_encode(XDRStream xdrs) {
		// The array needs at least 33 entries, since all 33 are written whatever the name length.
		for (int i = 0; i < 33; i++)
			xdrs.xdr_encode_char(item_name[i]);
		item_type.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		item_name = new char[33];
		for (int i = 0; i < 33; i++)
			item_name[i] = xdrs.xdr_decode_char();
		item_type = new QISA_DATA_TYPE();
		item_type.xdr_decode(xdrs);
	}
}
