/*
 * Serializes a firmware dump request: eight control ints, a Security block, six reserved 64-char
 * arrays, six reserved ints, and two optional FirmwareDumpData chains. Each chain is preceded by
 * its own boolean flag, and the mini chain is always written before the FCoE chain, so decode must
 * read them in that order. Both methods walk the same field order; a field changed in one must be
 * changed in the other or every later field shifts.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FirmwareDumpRequest implements XDRType {

    public int iAdapter;
    public int iSequenceNumber;
    public int iSize;
    public int iDumpEnabled;
    public int iDumpType;
    public int iOperation;
    public int iMaskValue;
    public int iForceDump;

    /**
     * Must stay non-null for encoding because security.xdr_encode is called with no null check.
     */
    public Security security = new Security();

    /**
     * Each of these six arrays is read as exactly 64 elements when encoding, so a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    public char []acReserved = new char[64];
    public char []acReserved1 = new char[64];
    public char []acReserved2 = new char[64];
    public char []acReserved3 = new char[64];
    public char []acReserved4 = new char[64];
    public char []acReserved5 = new char[64];

    public int iReserved;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;

    /**
     * Either dump pointer may be null; each non-null one may be the head of a chain that is sent
     * whole through FirmwareDumpData.next.
     */
    public FirmwareDumpData pMiniDumpData;
    public FirmwareDumpData pFCoEDumpData;

    public void xdr_encode(XDRStream stream) {
        stream.xdr_encode_int(iAdapter);
        stream.xdr_encode_int(iSequenceNumber);
        stream.xdr_encode_int(iSize);
        stream.xdr_encode_int(iDumpEnabled);
        stream.xdr_encode_int(iDumpType);
        stream.xdr_encode_int(iOperation);
        stream.xdr_encode_int(iMaskValue);
        stream.xdr_encode_int(iForceDump);
        // Security comes right after the eight control ints and before the reserved arrays, and
        // decode reads it at the same place.
        security.xdr_encode(stream);
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved[COUNT]);
        };
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved1[COUNT]);
        };
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved2[COUNT]);
        };
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved3[COUNT]);
        };
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved4[COUNT]);
        };
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved5[COUNT]);
        };
        stream.xdr_encode_int(iReserved);
        stream.xdr_encode_int(iReserved1);
        stream.xdr_encode_int(iReserved2);
        stream.xdr_encode_int(iReserved3);
        stream.xdr_encode_int(iReserved4);
        stream.xdr_encode_int(iReserved5);
        // With only an FCoE chain present the stream holds false and then true followed by the
        // chain; the decoder relies on that order to tell the two apart.
        stream.xdr_encode_boolean(pMiniDumpData != null);
        if (pMiniDumpData != null)
            pMiniDumpData.xdr_encode(stream);
        stream.xdr_encode_boolean(pFCoEDumpData != null);
        if (pFCoEDumpData != null)
            pFCoEDumpData.xdr_encode(stream);

    }

    public void xdr_decode(XDRStream stream) throws RPCError {
        iAdapter = stream.xdr_decode_int();
        iSequenceNumber = stream.xdr_decode_int();
        iSize = stream.xdr_decode_int();
        iDumpEnabled = stream.xdr_decode_int();
        iDumpType = stream.xdr_decode_int();
        iOperation = stream.xdr_decode_int();
        iMaskValue = stream.xdr_decode_int();
        iForceDump = stream.xdr_decode_int();
        // A fresh Security replaces the old one before decoding, so an object shared elsewhere is
        // not modified.
        security = new Security();
        security.xdr_decode(stream);
        {
            acReserved = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved[COUNT] = stream.xdr_decode_char();
        };
        {
            acReserved1 = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved1[COUNT] = stream.xdr_decode_char();
        };
        {
            acReserved2 = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved2[COUNT] = stream.xdr_decode_char();
        };
        {
            acReserved3 = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved3[COUNT] = stream.xdr_decode_char();
        };
        {
            acReserved4 = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved4[COUNT] = stream.xdr_decode_char();
        };
        {
            acReserved5 = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved5[COUNT] = stream.xdr_decode_char();
        };
        iReserved = stream.xdr_decode_int();
        iReserved1 = stream.xdr_decode_int();
        iReserved2 = stream.xdr_decode_int();
        iReserved3 = stream.xdr_decode_int();
        iReserved4 = stream.xdr_decode_int();
        iReserved5 = stream.xdr_decode_int();

        // Reset before the flag is read so a request reused for decoding does not keep an older
        // mini dump chain.
        pMiniDumpData = null;
        if (stream.xdr_decode_boolean())
        {
            pMiniDumpData = new FirmwareDumpData();
            pMiniDumpData.xdr_decode(stream);
        }
        // The second flag is read only after the whole mini chain has been consumed, since it
        // follows that chain in the stream.
        pFCoEDumpData = null;
        if (stream.xdr_decode_boolean())
        {
            pFCoEDumpData = new FirmwareDumpData();
            pFCoEDumpData.xdr_decode(stream);
        }
    }

}
