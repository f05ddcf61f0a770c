/*
 * Request carrying optional adapter parameters along with a sequence number, a security block and
 * a commit value, written and read through XDR in one fixed field order. When parametersData is
 * null only a false flag is sent, and decode then leaves the field null.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetHBAParametersRequest implements XDRType {
    public SetHBAParametersRequest() {
    }

    public int iSequenceNumber;

    public Security security = new Security();

    public int iCommitValue;

    public HBAParameters parametersData;

    public char[] acReserved = new char[64];

    public int iReserved;

    /**
     * security must be non-null and acReserved at least 64 chars long, or encoding fails partway
     * with an exception.
     */
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        security.xdr_encode(xdrs);
        xdrs.xdr_encode_int(iCommitValue);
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
        // Nulled before the flag is read so a reused instance does not keep older parameters.
        parametersData = null;
        if (xdrs.xdr_decode_boolean()) {
            parametersData = new HBAParameters();
            parametersData.xdr_decode(xdrs);
        }
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
