/*
 * Carries one block of dump data with its type, size, 64-char name, a fixed 65536-byte payload and
 * six pairs of reserved char arrays and ints, plus an optional next block. A larger dump travels
 * as a chain of these blocks, each written whole and followed by a flag telling whether another
 * block comes next. Decode reads fields in the exact order encode writes them and allocates a new
 * block for every link.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FirmwareDumpData implements XDRType {

    public int iType;
    public int iSize;
    public char []acDumpName = new char[64];
    /**
     * The payload has a fixed capacity of 65536 bytes; iSize is sent as a separate int and is not
     * used to limit how many bytes are encoded.
     */
    public byte []data = new byte[ 65536 ];

    /**
     * Each of the six reserved char arrays is sent as exactly 64 elements, so each must hold at
     * least 64 or encoding throws ArrayIndexOutOfBoundsException.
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
     * Null ends the chain; three blocks mean three full payloads and three nested encode or decode
     * calls.
     */
    public FirmwareDumpData next;

    public void xdr_encode(XDRStream stream) {
        stream.xdr_encode_int(iType);
        stream.xdr_encode_int(iSize);
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acDumpName[COUNT]);
        };
        // The length passed is the fixed 65536 and not iSize, so every block sends a full-size
        // payload even when iSize is smaller.
        stream.xdr_encode_opaque(data, 65536 );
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
        // Written after all fixed fields, so a reader sees a whole block before learning whether
        // another follows.
        stream.xdr_encode_boolean(next != null);
        if (next != null)
            next.xdr_encode(stream);
    }

    public void xdr_decode(XDRStream stream) throws RPCError {
        iType = stream.xdr_decode_int();
        iSize = stream.xdr_decode_int();
        {
            acDumpName = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acDumpName[COUNT] = stream.xdr_decode_char();
        };
        // The payload array is replaced by whatever the stream returns for a 65536-byte opaque
        // rather than filled in place.
        data = stream.xdr_decode_opaque( 65536 );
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
        // Cleared first so that, when the flag is false, no chain left from an earlier decode
        // remains attached.
        next = null;
        if (stream.xdr_decode_boolean())
        {
            next = new FirmwareDumpData();
            next.xdr_decode(stream);
        }
    }

}
