/*
 * Carries a request that sets CHAP data on one adapter, serialized with XDR: xdr_encode writes the
 * fields in a fixed order and xdr_decode reads them back in that same order, so both sides must
 * agree on it exactly. The optional chapData travels as a presence flag followed by its body only
 * when the flag is true.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetCHAP implements XDRType {
    public SetCHAP() {
    }

    public int iSequenceNumber;

    public int iAdapterNumber;

    public Security security = new Security();

    public int iCommitValue;

    public CHAPEntry chapData;

    public char[] acReserved = new char[64];

    public int iReserved;

    /**
     * Requires a non-null security and an acReserved array of at least 64 chars; a shorter array
     * throws ArrayIndexOutOfBoundsException partway through the stream, and chars past 64 are not
     * sent.
     */
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        xdrs.xdr_encode_int(iAdapterNumber);
        security.xdr_encode(xdrs);
        xdrs.xdr_encode_int(iCommitValue);

        xdrs.xdr_encode_boolean(chapData != null);

        if (chapData != null)
            chapData.xdr_encode(xdrs);

        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);

        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iSequenceNumber = xdrs.xdr_decode_int();
        iAdapterNumber = xdrs.xdr_decode_int();
        security = new Security();
        security.xdr_decode(xdrs);
        iCommitValue = xdrs.xdr_decode_int();

        // Cleared before the flag is read, so a reused instance ends up null rather than keeping
        // an earlier entry when the flag is false.
        chapData = null;
        if (xdrs.xdr_decode_boolean()) {
            chapData = new CHAPEntry();
            chapData.xdr_decode(xdrs);
        }

        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
