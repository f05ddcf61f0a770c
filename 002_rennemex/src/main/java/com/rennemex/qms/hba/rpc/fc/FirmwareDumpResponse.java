/*
 * Carries a firmware dump reply over XDR. xdr_encode writes every field in declaration order, and
 * xdr_decode reads them back in that same order, so both methods and the peer must agree field by
 * field. The fixed part is five ints, a Status, six 64-char reserved blocks and six reserved ints.
 * After it come two optional FirmwareDumpData blocks, each preceded by a presence flag. Decoding
 * replaces the arrays, the Status and the dump objects with new instances rather than filling the
 * existing ones.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FirmwareDumpResponse  implements XDRType {
    public int iOperation;
    public int iAdapter;
    public int iControl;
    public int iTotalMiniDumpDataSize;
    public int iTotalFCoEDumpDataSize;
    public Status status = new Status();
    public char[] acReserved = new char[ 64 ];
    public char[] acReserved1 = new char[ 64 ];
    public char[] acReserved2 = new char[ 64 ];
    public char[] acReserved3 = new char[ 64 ];
    public char[] acReserved4 = new char[ 64 ];
    public char[] acReserved5 = new char[ 64 ];
    public int iReserved;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public FirmwareDumpData  pMiniDumpData; // For Mini Firmware Dump Data Chunks
    public FirmwareDumpData  pFCoEDumpData; // For FCoE Firmware Dump Data Chunks


    /**
     * Each reserved array must hold at least 64 chars. A shorter one throws
     * ArrayIndexOutOfBoundsException partway through, after earlier fields are already on the
     * stream. Chars past index 63 are not sent.
     */
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iOperation);
        xdrs.xdr_encode_int(iAdapter);
        xdrs.xdr_encode_int(iControl);
        xdrs.xdr_encode_int(iTotalMiniDumpDataSize);
        xdrs.xdr_encode_int(iTotalFCoEDumpDataSize);
        status.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved1[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved2[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved3[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved4[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved5[i]);
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        xdrs.xdr_encode_int(iReserved5);
        // The flag tells the reader whether a dump block follows. With both dump fields null, the
        // message ends in two false flags and no dump data.
        xdrs.xdr_encode_boolean( pMiniDumpData != null );
        if (pMiniDumpData != null)
            pMiniDumpData.xdr_encode(xdrs);
        xdrs.xdr_encode_boolean( pFCoEDumpData != null );
        if (pFCoEDumpData != null)
            pFCoEDumpData.xdr_encode(xdrs);
    }

    /**
     * Each field is assigned as soon as it is read. An RPCError partway through therefore leaves
     * earlier fields holding new values and later fields their old ones.
     */
    public void xdr_decode(XDRStream xdrs)
    throws RPCError {
        iOperation = xdrs.xdr_decode_int();
        iAdapter = xdrs.xdr_decode_int();
        iControl = xdrs.xdr_decode_int();
        iTotalMiniDumpDataSize = xdrs.xdr_decode_int();
        iTotalFCoEDumpDataSize = xdrs.xdr_decode_int();
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        acReserved1 = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acReserved1[i] = xdrs.xdr_decode_char();
        acReserved2 = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acReserved2[i] = xdrs.xdr_decode_char();
        acReserved3 = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acReserved3[i] = xdrs.xdr_decode_char();
        acReserved4 = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acReserved4[i] = xdrs.xdr_decode_char();
        acReserved5 = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acReserved5[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        iReserved4 = xdrs.xdr_decode_int();
        iReserved5 = xdrs.xdr_decode_int();
        // Cleared first so that a false flag also drops a dump left over from an earlier decode
        // into the same object.
        pMiniDumpData = null;
        if (xdrs.xdr_decode_boolean()) {
            pMiniDumpData = new FirmwareDumpData();
            pMiniDumpData.xdr_decode(xdrs);
        }
        pFCoEDumpData = null;
        if (xdrs.xdr_decode_boolean()) {
            pFCoEDumpData = new FirmwareDumpData();
            pFCoEDumpData.xdr_decode(xdrs);
        }
    }

}
