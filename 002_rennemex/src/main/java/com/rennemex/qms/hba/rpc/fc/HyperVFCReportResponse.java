/*
 * Holds the reply record that pairs with the report request, plus an optional trailing
 * HyperVFCData payload. Encode writes four ints, two 8-char arrays, the nested Status record, six
 * 256-char arrays and six ints. It then writes a presence flag, followed by the payload only when
 * the flag is true. Decode mirrors that order. The header starts with iOperation and then
 * iAdapter, the reverse of the request's order, so the two layouts are not interchangeable.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HyperVFCReportResponse implements XDRType
{

    public int iOperation;
    public int iAdapter;
    public int iControl;
    public int iVPortCount;
    public char[] acPhysicalWWPN;
    public char[] acPhysicalWWNN;
    public Status status;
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
    /**
     * Optional payload. null is a valid value and is encoded as a single false flag with nothing
     * after it.
     */
    public HyperVFCData pHyperVFCData;

    /**
     * pHyperVFCData is left null here, so a default instance encodes with the payload absent.
     */
    public HyperVFCReportResponse()
    {
        acPhysicalWWPN = new char[8];
        acPhysicalWWNN = new char[8];
        status = new Status();
        acReserved = new char[256];
        acReserved1 = new char[256];
        acReserved2 = new char[256];
        acReserved3 = new char[256];
        acReserved4 = new char[256];
        acReserved5 = new char[256];
    }

    /**
     * The same fixed-bound rule as the request applies: arrays shorter than 8 or 256 throw after
     * earlier fields are already written, and status must be non-null.
     */
    public void xdr_encode(XDRStream xdrstream)
    {
        xdrstream.xdr_encode_int(iOperation);
        xdrstream.xdr_encode_int(iAdapter);
        xdrstream.xdr_encode_int(iControl);
        xdrstream.xdr_encode_int(iVPortCount);
        for(int i = 0; i < 8; i++)
            xdrstream.xdr_encode_char(acPhysicalWWPN[i]);

        for(int i = 0; i < 8; i++)
            xdrstream.xdr_encode_char(acPhysicalWWNN[i]);

        status.xdr_encode(xdrstream);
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
        // The flag tells the decoder whether to read a payload. Example: with a null payload the
        // stream ends with false; with a payload it ends with true followed by that payload's own
        // fields.
        xdrstream.xdr_encode_boolean(pHyperVFCData != null);
        if(pHyperVFCData != null)
            pHyperVFCData.xdr_encode(xdrstream);
    }

    public void xdr_decode(XDRStream xdrstream)
        throws RPCError
    {
        iOperation = xdrstream.xdr_decode_int();
        iAdapter = xdrstream.xdr_decode_int();
        iControl = xdrstream.xdr_decode_int();
        iVPortCount = xdrstream.xdr_decode_int();
        acPhysicalWWPN = new char[8];
        for(int i = 0; i < 8; i++)
            acPhysicalWWPN[i] = xdrstream.xdr_decode_char();

        acPhysicalWWNN = new char[8];
        for(int i = 0; i < 8; i++)
            acPhysicalWWNN[i] = xdrstream.xdr_decode_char();

        status = new Status();
        status.xdr_decode(xdrstream);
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
        // Cleared first so a payload from an earlier decode does not survive when the incoming
        // flag is false.
        pHyperVFCData = null;
        if(xdrstream.xdr_decode_boolean())
        {
            pHyperVFCData = new HyperVFCData();
            pHyperVFCData.xdr_decode(xdrstream);
        }
    }
}
