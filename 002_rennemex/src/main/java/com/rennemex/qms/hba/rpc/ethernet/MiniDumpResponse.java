/*
 * Holds one reply record and converts it to and from an XDR stream. xdr_encode writes two ints,
 * the Status, eight 64-char arrays, eight reserved ints, then an optional MiniDumpData, and
 * xdr_decode reads the same items in the same order. Both sides must agree on that sequence, so
 * adding, removing or moving a field means changing both methods the same way. MiniDumpData is the
 * only optional part and travels as a presence flag followed by its body when the flag is true.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//Class MiniDumpResponse
public class MiniDumpResponse implements XDRType {
    // int
    public int iControl;

    // int
    public int iSize;

    // T_Status_s
    public Status status = new Status();

    // char (length 64)
    public char[] acReserved = new char[64];

    // char (length 64)
    public char[] acReserved1 = new char[64];

    // char (length 64)
    public char[] acReserved2 = new char[64];

    // char (length 64)
    public char[] acReserved3 = new char[64];

    // char (length 64)
    public char[] acReserved4 = new char[64];

    // char (length 64)
    public char[] acReserved5 = new char[64];

    // char (length 64)
    public char[] acReserved6 = new char[64];

    // char (length 64)
    public char[] acReserved7 = new char[64];

    // int
    public int iReserved;

    // int
    public int iReserved1;

    // int
    public int iReserved2;

    // int
    public int iReserved3;

    // int
    public int iReserved4;

    // int
    public int iReserved5;

    // int
    public int iReserved6;

    // int
    public int iReserved7;

    // T_MiniDumpData_s *
    public MiniDumpData MiniDumpData;

    /**
     * Leaves MiniDumpData null, so a new reply encodes a false presence flag and no payload;
     * status and the eight arrays come from their field initializers.
     */
    public MiniDumpResponse() {
    }

    /**
     * Requires status to be non-null and every char array to hold at least 64 elements, since each
     * loop indexes 0 to 63 unconditionally; elements past index 63 are never written.
     */
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iControl);
        xdrs.xdr_encode_int(iSize);
        status.xdr_encode(xdrs);
        // Each array contributes exactly 64 chars, so the eight loops emit 8 × 64 = 512 chars no
        // matter what the data holds.
        for (int i0 = 0; i0 < 64; i0++) {
            xdrs.xdr_encode_char(acReserved[i0]);
        }
        for (int i0 = 0; i0 < 64; i0++) {
            xdrs.xdr_encode_char(acReserved1[i0]);
        }
        for (int i0 = 0; i0 < 64; i0++) {
            xdrs.xdr_encode_char(acReserved2[i0]);
        }
        for (int i0 = 0; i0 < 64; i0++) {
            xdrs.xdr_encode_char(acReserved3[i0]);
        }
        for (int i0 = 0; i0 < 64; i0++) {
            xdrs.xdr_encode_char(acReserved4[i0]);
        }
        for (int i0 = 0; i0 < 64; i0++) {
            xdrs.xdr_encode_char(acReserved5[i0]);
        }
        for (int i0 = 0; i0 < 64; i0++) {
            xdrs.xdr_encode_char(acReserved6[i0]);
        }
        for (int i0 = 0; i0 < 64; i0++) {
            xdrs.xdr_encode_char(acReserved7[i0]);
        }
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        xdrs.xdr_encode_int(iReserved5);
        xdrs.xdr_encode_int(iReserved6);
        xdrs.xdr_encode_int(iReserved7);
        // The flag is written even when MiniDumpData is null, so the reader always finds one
        // boolean here; for a null pointer the record ends with false.
        xdrs.xdr_encode_boolean(MiniDumpData != null);
        if (MiniDumpData != null) MiniDumpData.xdr_encode(xdrs);
    }

    /**
     * Replaces status and all arrays with new objects rather than filling the existing ones, so
     * references taken before the call keep their old contents. If the stream raises RPCError part
     * way, fields read before the failure are already overwritten.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iControl = xdrs.xdr_decode_int();
        iSize = xdrs.xdr_decode_int();
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[64];
        for (int i0 = 0; i0 < 64; i0++) {
            acReserved[i0] = xdrs.xdr_decode_char();
        }
        acReserved1 = new char[64];
        for (int i0 = 0; i0 < 64; i0++) {
            acReserved1[i0] = xdrs.xdr_decode_char();
        }
        acReserved2 = new char[64];
        for (int i0 = 0; i0 < 64; i0++) {
            acReserved2[i0] = xdrs.xdr_decode_char();
        }
        acReserved3 = new char[64];
        for (int i0 = 0; i0 < 64; i0++) {
            acReserved3[i0] = xdrs.xdr_decode_char();
        }
        acReserved4 = new char[64];
        for (int i0 = 0; i0 < 64; i0++) {
            acReserved4[i0] = xdrs.xdr_decode_char();
        }
        acReserved5 = new char[64];
        for (int i0 = 0; i0 < 64; i0++) {
            acReserved5[i0] = xdrs.xdr_decode_char();
        }
        acReserved6 = new char[64];
        for (int i0 = 0; i0 < 64; i0++) {
            acReserved6[i0] = xdrs.xdr_decode_char();
        }
        acReserved7 = new char[64];
        for (int i0 = 0; i0 < 64; i0++) {
            acReserved7[i0] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        iReserved4 = xdrs.xdr_decode_int();
        iReserved5 = xdrs.xdr_decode_int();
        iReserved6 = xdrs.xdr_decode_int();
        iReserved7 = xdrs.xdr_decode_int();
        // Cleared first so that a value left from an earlier decode does not survive when the
        // incoming flag is false.
        MiniDumpData = null;
        if (xdrs.xdr_decode_boolean() == true) {
            MiniDumpData = new MiniDumpData();
            MiniDumpData.xdr_decode(xdrs);
        }
    }
}
