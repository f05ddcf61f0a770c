/*
 * Variant of the parameters request that inserts iACBInitFWSaveOption right after the commit value
 * and carries an HBAParametersV3 body. Fields go out and come back in the same order, with the
 * body preceded by a presence flag.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetHBAParametersRequestV3 implements XDRType {
    public SetHBAParametersRequestV3() {
    }

    public int iSequenceNumber;

    public Security security = new Security();

    public int iCommitValue;

    public int iACBInitFWSaveOption;

    public HBAParametersV3 parametersData;

    public char[] acReserved = new char[64];

    public int iReserved;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        security.xdr_encode(xdrs);
        xdrs.xdr_encode_int(iCommitValue);
        // Sits before the presence flag; a decoder using SetHBAParametersRequest's layout would
        // read this int as the flag and misalign every field after it.
        xdrs.xdr_encode_int(iACBInitFWSaveOption);
        xdrs.xdr_encode_boolean(parametersData != null);
        if (parametersData != null)
            parametersData.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iSequenceNumber = xdrs.xdr_decode_int();
        security = new Security();
        security.xdr_decode(xdrs);
        iCommitValue = xdrs.xdr_decode_int();
        iACBInitFWSaveOption = xdrs.xdr_decode_int();
        parametersData = null;
        if (xdrs.xdr_decode_boolean()) {
            parametersData = new HBAParametersV3();
            parametersData.xdr_decode(xdrs);
        }
        // Decode always allocates a fresh 64-char array, so any array the caller set beforehand is
        // replaced.
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
