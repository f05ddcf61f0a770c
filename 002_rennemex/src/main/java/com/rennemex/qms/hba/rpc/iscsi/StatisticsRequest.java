/*
 * Request naming an adapter and a target ID for statistics, encoded and decoded in one fixed order
 * with XDR.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class StatisticsRequest implements XDRType {
    public StatisticsRequest() {
    }

    public short wTargetID;

    public int iAdapterNumber;

    public char[] acReserved = new char[64];

    public int iReserved;

    public void xdr_encode(XDRStream xdrs) {

        // wTargetID is a short and goes first, ahead of the int adapter number; the reader must
        // decode it as a short in the same position.
        xdrs.xdr_encode_short(wTargetID);
        xdrs.xdr_encode_int(iAdapterNumber);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {

        wTargetID = xdrs.xdr_decode_short();
        iAdapterNumber = xdrs.xdr_decode_int();

        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();

        iReserved = xdrs.xdr_decode_int();
    }
}
