/*
 * Request record holding an adapter number, a mode and reserved padding, sent over XDR as two
 * ints, 64 chars and one int in that fixed order. xdr_decode must read in the same order that
 * xdr_encode writes, or every later field shifts.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NVRAMRequest implements XDRType
{
    public int		    iAdapterNumber;
    public int		    iMode;
    public char[]	    acReserved= new char[64];
    public int		    iReserved;
	
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iMode);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iAdapterNumber= xdrs.xdr_decode_int();
		iMode= xdrs.xdr_decode_int();
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrs.xdr_decode_char( );
		iReserved= xdrs.xdr_decode_int();
	}
}
// end of file
