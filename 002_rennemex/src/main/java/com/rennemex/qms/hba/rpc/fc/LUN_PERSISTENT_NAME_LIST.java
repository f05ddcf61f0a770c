/*
 * Represents a linked list of fixed 255-char names. Each node writes its name and then a flag
 * saying whether another node follows. Decode recurses to rebuild the chain, so an empty tail ends
 * with a false flag.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LUN_PERSISTENT_NAME_LIST implements XDRType {
	public char[] acLunName;
	public LUN_PERSISTENT_NAME_LIST next;

	/**
	 * 255 matches the loop bound. A shorter array assigned later would throw during encode.
	 */
	public LUN_PERSISTENT_NAME_LIST() {
		acLunName = new char[255];
	}

	public void xdr_encode(XDRStream xdrstream) {
		for (int i = 0; i < 255; i++)
			xdrstream.xdr_encode_char(acLunName[i]);

		xdrstream.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrstream);
	}

	public void xdr_decode(XDRStream xdrstream) throws RPCError {
		acLunName = new char[255];
		for (int i = 0; i < 255; i++)
			acLunName[i] = xdrstream.xdr_decode_char();

		// Reset first so a previous tail is not kept when the flag is false.
		next = null;
		if (xdrstream.xdr_decode_boolean()) {
			next = new LUN_PERSISTENT_NAME_LIST();
			next.xdr_decode(xdrstream);
		}
	}
}
