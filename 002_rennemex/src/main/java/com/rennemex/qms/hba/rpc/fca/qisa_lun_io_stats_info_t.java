/*
 * Holds four BigInteger counters followed by fixed-size reserved blocks, and writes or reads them
 * on an XDRStream in one fixed sequence: the four counters, 128 chars, 8 ints, then 4 BigIntegers.
 * xdr_encode and xdr_decode walk the fields in the same order, so reordering either one breaks
 * round trips.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_lun_io_stats_info_t implements XDRType {

	public BigInteger u64ReadBlocks = new BigInteger("0");
	public BigInteger u64WriteBlocks = new BigInteger("0");
	public BigInteger u64ReadIoCount = new BigInteger("0");
	public BigInteger u64WriteIoCount = new BigInteger("0");
	public char[] acReserved = new char[ 128 ];
	public int[] uiReserved = new int[ 8];
	public BigInteger[] u64Reserved = new BigInteger[  4];
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
	    xdrs.xdr_encode_BigInteger(u64ReadBlocks);
        xdrs.xdr_encode_BigInteger(u64WriteBlocks);
        xdrs.xdr_encode_BigInteger(u64ReadIoCount);
        xdrs.xdr_encode_BigInteger(u64WriteIoCount);
	    
	    // The loop bounds are fixed counts, not array lengths, so assigning a shorter array to
	    // acReserved or uiReserved makes encoding throw ArrayIndexOutOfBoundsException.
	    for (int i = 0; i <  128; i++ ) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
	    for (int i = 0; i < 8; i++ ) {
            xdrs.xdr_encode_int(uiReserved[i]);
}
	    for(int i=0;i < 4;i++)
        {
            // Each slot is set to zero before it is written, so encoding always sends four zeros
            // and leaves u64Reserved holding zeros afterward, whatever the caller stored.
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }
	    
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
	    u64ReadBlocks = xdrs.xdr_decode_BigInteger();
	    u64WriteBlocks = xdrs.xdr_decode_BigInteger();
	    u64ReadIoCount = xdrs.xdr_decode_BigInteger();
	    u64WriteIoCount = xdrs.xdr_decode_BigInteger();
	    // Decode allocates new arrays instead of filling the existing ones, so any outside
	    // reference to the previous arrays keeps the old contents.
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
	    u64Reserved = new BigInteger[ 4];
	    for(int i = 0; i < 4;i++)
	    {
	    	u64Reserved[i] = xdrs.xdr_decode_BigInteger();
	    }
	}
}
