/*
 * Status block made of an int code, a 512-char text field, 64 reserved chars and a trailing int,
 * written and read in that order through XDR.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class Status implements XDRType {
    public int iStatus;

    public char[] acStatus = new char[512];

    public char[] acReserved = new char[64];

    public int iReserved;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iStatus);
        // Encode needs acStatus of at least 512 chars; extra chars are dropped, a shorter array
        // throws ArrayIndexOutOfBoundsException, and decode always makes exactly 512.
        for (int i = 0; i < 512; i++)
            xdrs.xdr_encode_char(acStatus[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iStatus = xdrs.xdr_decode_int();

        acStatus = new char[512];
        for (int i = 0; i < 512; i++)
            acStatus[i] = xdrs.xdr_decode_char();
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
