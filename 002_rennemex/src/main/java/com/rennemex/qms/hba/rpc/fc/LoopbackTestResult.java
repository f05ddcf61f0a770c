/*
 * Carries the outcome of a loopback test over XDR: a status code, a 64-character message, three
 * error counters, a nested Status and reserved padding. xdr_encode writes the fields in
 * declaration order, and xdr_decode reads them back in exactly that order, so adding or moving a
 * field means changing both methods together.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LoopbackTestResult implements XDRType
{
    public int		    iLoopbackTestStatus;
    /**
     * Encoding indexes 0 through 63 of this array and of acReserved, so a replacement array
     * shorter than 64 makes xdr_encode throw ArrayIndexOutOfBoundsException.
     */
    public char[]	    acLoopbackTestMessage= new char[64];
    public int		    lCRCError;
    public int		    lDisparityError;
    public int		    lFrameLengthError;
    public Status	    status = new Status();
    public char[]	    acReserved= new char[64];
    public int		    iReserved;
	
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iLoopbackTestStatus);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acLoopbackTestMessage[i]);
		xdrs.xdr_encode_int(lCRCError);
		xdrs.xdr_encode_int(lDisparityError);
		xdrs.xdr_encode_int(lFrameLengthError);
		status.xdr_encode(xdrs);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iLoopbackTestStatus= xdrs.xdr_decode_int();
		// Decoding allocates new arrays and a new Status instead of filling the existing ones, so
		// references taken before the call keep the old contents.
		acLoopbackTestMessage = new char[64];
		for(int i = 0; i < 64; i++)
			acLoopbackTestMessage[i] = xdrs.xdr_decode_char( );
		lCRCError= xdrs.xdr_decode_int();
		lDisparityError= xdrs.xdr_decode_int();
		lFrameLengthError= xdrs.xdr_decode_int();
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrs.xdr_decode_char( );
		iReserved= xdrs.xdr_decode_int();
	}
}
// end of file
