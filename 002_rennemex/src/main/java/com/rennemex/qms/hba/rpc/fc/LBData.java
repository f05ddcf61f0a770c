/*
 * Represents one node of a singly linked list that is serialized as a chain. Each node writes its
 * type int, an 8-char name, a 64-char reserved block and an int, then a flag saying whether
 * another node follows. Decoding rebuilds the chain node by node through recursion.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LBData implements XDRType {
	public int iType;
	public char[] acNodeName;
	public char[] acReserved;
	public int iReserved;
	public LBData next;

	public LBData() {
		acNodeName = new char[8];
		acReserved = new char[64];
	}

	public void xdr_encode(XDRStream xdrstream) {
		xdrstream.xdr_encode_int(iType);
		for (int i = 0; i < 8; i++)
			xdrstream.xdr_encode_char(acNodeName[i]);

		for (int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		xdrstream.xdr_encode_int(iReserved);
		// Example: a three-node list encodes as node, true, node, true, node, false. Recursion
		// depth in both encode and decode equals the list length.
		xdrstream.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrstream);
	}

	public void xdr_decode(XDRStream xdrstream) throws RPCError {
		iType = xdrstream.xdr_decode_int();
		acNodeName = new char[8];
		for (int i = 0; i < 8; i++)
			acNodeName[i] = xdrstream.xdr_decode_char();

		acReserved = new char[64];
		for (int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		iReserved = xdrstream.xdr_decode_int();
		// Reset first so a tail left from an earlier decode is dropped when the flag is false.
		next = null;
		if (xdrstream.xdr_decode_boolean()) {
			next = new LBData();
			next.xdr_decode(xdrstream);
		}
	}
}
