/*
 * Holds the head of an OptionROMData chain behind a presence flag; an empty chain encodes as a
 * single false flag and decodes with value left null.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class OptionROMDataList implements XDRType
{
	public OptionROMData value;
	
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null)
			value.xdr_encode(xdrs);
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if ( xdrs.xdr_decode_boolean( ) )
		{
			value = new OptionROMData();
			value.xdr_decode(xdrs);
		}
	}
}
// end of file
