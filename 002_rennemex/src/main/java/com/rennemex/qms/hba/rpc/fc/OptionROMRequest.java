/*
 * Request carrying an adapter, a sequence number and a size, a nested Security block, padding and
 * an optional head of an OptionROMData chain. After the fixed fields, a presence flag decides
 * whether the chain follows, and decoding reads the same sequence back.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class OptionROMRequest implements XDRType
{
    public int			iAdapter;
    public int			iSequenceNumber;
    public int			iSize;
    public Security		security = new Security();
    public char[]		acReserved= new char[64];
    public int			iReserved;
    /**
     * This field shares its type's name: in OptionROMData.xdr_encode the name resolves to this
     * field, while new OptionROMData() names the type.
     */
    public OptionROMData	OptionROMData;
	
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapter);
		xdrs.xdr_encode_int(iSequenceNumber);
		xdrs.xdr_encode_int(iSize);
		security.xdr_encode(xdrs);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_boolean(OptionROMData != null);
		if (OptionROMData != null)
			OptionROMData.xdr_encode(xdrs);
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iAdapter= xdrs.xdr_decode_int();
		iSequenceNumber= xdrs.xdr_decode_int();
		iSize= xdrs.xdr_decode_int();
		security = new Security();
		security.xdr_decode(xdrs);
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
