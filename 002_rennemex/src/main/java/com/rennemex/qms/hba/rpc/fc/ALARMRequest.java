/*
 * A request naming an adapter and a sequence number, written as two integers, 64 reserved
 * characters and a trailing integer. xdr_decode reads the fields in exactly the order xdr_encode
 * writes them, and reordering either side shifts every following field on the wire.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ALARMRequest implements XDRType  {
    public int iAdapter;
    public int iSequenceNumber;
    public char[] acReserved; //64
    public int iReserved;

    public ALARMRequest() {
        acReserved = new char[64];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iAdapter);
        xdrs.xdr_encode_int(iSequenceNumber);
        int i;
        // The loop always writes 64 characters, so acReserved must have at least 64 elements.
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iAdapter = xdrs.xdr_decode_int();
        iSequenceNumber = xdrs.xdr_decode_int();
        acReserved = new char[64];
        int i;
        for(i=0;i<64;i++)
        {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
    }

}
