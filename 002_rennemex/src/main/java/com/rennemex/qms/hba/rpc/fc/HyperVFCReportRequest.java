/*
 * Holds a fixed-layout request record and converts it to and from an XDRStream. xdr_encode writes
 * four ints, two 8-char arrays, the nested Security record, six 256-char arrays and six more ints.
 * xdr_decode reads them back in exactly that order, so the two methods together define the wire
 * layout and must always be changed in step. The constructor pre-sizes every array and creates
 * Security, so a default instance can be encoded without further setup.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HyperVFCReportRequest implements XDRType
{

    public int iAdapter;
    public int iSequenceNumber;
    public int iSize;
    public int iOperation;
    public char[] acPhysicalWWPN;
    public char[] acPhysicalWWNN;
    public Security security;
    public char[] acReserved;
    public char[] acReserved1;
    public char[] acReserved2;
    public char[] acReserved3;
    public char[] acReserved4;
    public char[] acReserved5;
    public int iReserved;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;

    public HyperVFCReportRequest()
    {
        acPhysicalWWPN = new char[8];
        acPhysicalWWNN = new char[8];
        security = new Security();
        acReserved = new char[256];
        acReserved1 = new char[256];
        acReserved2 = new char[256];
        acReserved3 = new char[256];
        acReserved4 = new char[256];
        acReserved5 = new char[256];
    }

    /**
     * Loop bounds are fixed numbers, not the array lengths. An array shorter than its bound (8 or
     * 256) throws ArrayIndexOutOfBoundsException partway through, after earlier fields have
     * already been written to the stream. Elements past the bound are never sent. security must be
     * non-null when this runs.
     */
    public void xdr_encode(XDRStream xdrstream)
    {
        xdrstream.xdr_encode_int(iAdapter);
        xdrstream.xdr_encode_int(iSequenceNumber);
        xdrstream.xdr_encode_int(iSize);
        xdrstream.xdr_encode_int(iOperation);
        for(int i = 0; i < 8; i++)
            xdrstream.xdr_encode_char(acPhysicalWWPN[i]);

        for(int i = 0; i < 8; i++)
            xdrstream.xdr_encode_char(acPhysicalWWNN[i]);

        // Security is written inline between the name arrays and the reserved blocks, so the size
        // of its own encoding sets where every later field lands in the stream.
        security.xdr_encode(xdrstream);
        for(int i = 0; i < 256; i++)
            xdrstream.xdr_encode_char(acReserved[i]);

        for(int i = 0; i < 256; i++)
            xdrstream.xdr_encode_char(acReserved1[i]);

        for(int i = 0; i < 256; i++)
            xdrstream.xdr_encode_char(acReserved2[i]);

        for(int i = 0; i < 256; i++)
            xdrstream.xdr_encode_char(acReserved3[i]);

        for(int i = 0; i < 256; i++)
            xdrstream.xdr_encode_char(acReserved4[i]);

        for(int i = 0; i < 256; i++)
            xdrstream.xdr_encode_char(acReserved5[i]);

        xdrstream.xdr_encode_int(iReserved);
        xdrstream.xdr_encode_int(iReserved1);
        xdrstream.xdr_encode_int(iReserved2);
        xdrstream.xdr_encode_int(iReserved3);
        xdrstream.xdr_encode_int(iReserved4);
        xdrstream.xdr_encode_int(iReserved5);
    }

    /**
     * Each array is replaced with a new one rather than filled in place, so an array a caller held
     * before decoding keeps its old contents. If a read throws RPCError, the fields already read
     * hold new values and the rest keep their old ones.
     */
    public void xdr_decode(XDRStream xdrstream)
        throws RPCError
    {
        iAdapter = xdrstream.xdr_decode_int();
        iSequenceNumber = xdrstream.xdr_decode_int();
        iSize = xdrstream.xdr_decode_int();
        iOperation = xdrstream.xdr_decode_int();
        acPhysicalWWPN = new char[8];
        for(int i = 0; i < 8; i++)
            acPhysicalWWPN[i] = xdrstream.xdr_decode_char();

        acPhysicalWWNN = new char[8];
        for(int i = 0; i < 8; i++)
            acPhysicalWWNN[i] = xdrstream.xdr_decode_char();

        security = new Security();
        security.xdr_decode(xdrstream);
        acReserved = new char[256];
        for(int i = 0; i < 256; i++)
            acReserved[i] = xdrstream.xdr_decode_char();

        acReserved1 = new char[256];
        for(int i = 0; i < 256; i++)
            acReserved1[i] = xdrstream.xdr_decode_char();

        acReserved2 = new char[256];
        for(int i = 0; i < 256; i++)
            acReserved2[i] = xdrstream.xdr_decode_char();

        acReserved3 = new char[256];
        for(int i = 0; i < 256; i++)
            acReserved3[i] = xdrstream.xdr_decode_char();

        acReserved4 = new char[256];
        for(int i = 0; i < 256; i++)
            acReserved4[i] = xdrstream.xdr_decode_char();

        acReserved5 = new char[256];
        for(int i = 0; i < 256; i++)
            acReserved5[i] = xdrstream.xdr_decode_char();

        iReserved = xdrstream.xdr_decode_int();
        iReserved1 = xdrstream.xdr_decode_int();
        iReserved2 = xdrstream.xdr_decode_int();
        iReserved3 = xdrstream.xdr_decode_int();
        iReserved4 = xdrstream.xdr_decode_int();
        iReserved5 = xdrstream.xdr_decode_int();
    }
}
