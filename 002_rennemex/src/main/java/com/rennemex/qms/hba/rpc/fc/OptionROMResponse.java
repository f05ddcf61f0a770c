/*
 * Response holding a control value, a size, a Status, padding and an optional OptionROMData chain,
 * serialised in that order with a presence flag ahead of the chain. Decoding sets the chain
 * reference to null first, so when the flag is absent the field stays null.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class OptionROMResponse implements XDRType
{
    public int			iControl;
    public int			iSize;
    public Status	    status = new Status();
    public char[]		acReserved= new char[64];
    public int			iReserved;
    /**
     * As in the request, this field's name hides the type inside expressions, so the encode and
     * decode calls act on the field.
     */
    public OptionROMData	OptionROMData;
	
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iControl);
		xdrs.xdr_encode_int(iSize);
		status.xdr_encode(xdrs);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_boolean(OptionROMData != null);
		if (OptionROMData != null)
			OptionROMData.xdr_encode(xdrs);
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iControl= xdrs.xdr_decode_int();
		iSize= xdrs.xdr_decode_int();
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrs.xdr_decode_char( );
		iReserved= xdrs.xdr_decode_int();
		OptionROMData = null;
		if ( xdrs.xdr_decode_boolean( ) )
		{
			OptionROMData =  new OptionROMData();
			OptionROMData.xdr_decode(xdrs);
		}
	}
}
// end of file
