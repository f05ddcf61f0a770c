/*
 * Carries a qisa_wwuln_id_with_flags_t followed by reserved blocks of 128 chars, 8 ints and 4
 * BigIntegers. The nested struct is always written and read first, and both methods must keep the
 * same field order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_lun_io_stats_req_t implements XDRType {

	public qisa_wwuln_id_with_flags_t wwuln_id_with_flags = new qisa_wwuln_id_with_flags_t();
	public char[] acReserved = new char[ 128 ];
	public int[] uiReserved = new int[ 8];
	public BigInteger[] ullReserved = new BigInteger[  4];
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
	    // wwuln_id_with_flags is created in the field initializer, so it is non-null unless a
	    // caller sets it to null.
	    wwuln_id_with_flags.xdr_encode(xdrs);
	    for (int i = 0; i <  128; i++ ) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
	    for (int i = 0; i < 8; i++ ) {
            xdrs.xdr_encode_int(uiReserved[i]);
}
	    for(int i=0;i < 4;i++)
        {
            // Each reserved 64-bit slot is set to zero before it is written, so these four values
            // are always sent as zeros.
            ullReserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(ullReserved[i]);
        }
	    
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
	    // The nested struct is replaced by a new instance before decoding, so no values from a
	    // previous decode carry over.
	    wwuln_id_with_flags = new qisa_wwuln_id_with_flags_t();
	    wwuln_id_with_flags.xdr_decode(xdrs);
	    acReserved = new char[ 128 ];
	    for(int i = 0; i < 128;i++)
	    {
	    	acReserved[i] = xdrs.xdr_decode_char();
	    }
	    uiReserved = new int [8];
	    for(int i = 0; i < 8;i++)
	    {
	    	uiReserved[i] = xdrs.xdr_decode_int();
	    }
	    ullReserved = new BigInteger[ 4];
	    for(int i = 0; i < 4;i++)
	    {
	    	ullReserved[i] = xdrs.xdr_decode_BigInteger();
	    }
	    
	}
}
