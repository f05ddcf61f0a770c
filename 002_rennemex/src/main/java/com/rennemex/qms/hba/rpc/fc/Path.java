/*
 * Serializes a fixed-layout record over XDR: four ints, 64 reserved chars and a trailing int,
 * written and read in exactly that order with no length prefix.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class Path implements XDRType
{
    public int        iHANDLE;
    public int        iBus;
    public int        iTarget;
    public int        iLUN;
    public char []    acReserved = new char[64];
    public int        iReserved;

    public void xdr_encode(XDRStream stream)
    {
        stream.xdr_encode_int(iHANDLE);
        stream.xdr_encode_int(iBus);
        stream.xdr_encode_int(iTarget);
        stream.xdr_encode_int(iLUN);
        // Exactly 64 chars are written whatever the array holds, so acReserved must have at least
        // 64 elements or this loop throws ArrayIndexOutOfBoundsException.
        for (int i=0; i<64; i++)
        {
            stream.xdr_encode_char(acReserved[i]);
        }
        stream.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream stream) throws RPCError
    {
        iHANDLE = stream.xdr_decode_int();
        iBus = stream.xdr_decode_int();
        iTarget = stream.xdr_decode_int();
        iLUN = stream.xdr_decode_int();
        // A fresh array is allocated on each decode, so arrays from earlier decodes are not
        // overwritten.
        acReserved = new char[64];
        for (int i=0; i<64; i++)
        {
            acReserved[i] = stream.xdr_decode_char();
        }
        iReserved = stream.xdr_decode_int();
    }
}
