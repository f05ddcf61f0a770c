/*
 * Request carrying an optional security policy entry, together with a sequence number, a security
 * block and a commit value, through XDR. It declares no constructor, so only the default one
 * exists; the field initializers still create a Security and a 64-char reserved array.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetSecurityPolicyRequest implements XDRType {

    public int iSequenceNumber;

    public Security security = new Security();

    public int iCommitValue;

    public SecPolicyEntry securityPolicyEntryData;

    public char[] acReserved = new char[64];

    public int iReserved;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        security.xdr_encode(xdrs);
        xdrs.xdr_encode_int(iCommitValue);

        // Only a false flag is written when the entry is null; decode then reads no body and keeps
        // the field null.
        xdrs.xdr_encode_boolean(securityPolicyEntryData != null);
        if (securityPolicyEntryData != null)
            securityPolicyEntryData.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);

        xdrs.xdr_encode_int(iReserved);

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iSequenceNumber = xdrs.xdr_decode_int();
        security = new Security();
        security.xdr_decode(xdrs);
        iCommitValue = xdrs.xdr_decode_int();

        securityPolicyEntryData = null;
        if (xdrs.xdr_decode_boolean()) {
            securityPolicyEntryData = new SecPolicyEntry();
            securityPolicyEntryData.xdr_decode(xdrs);
        }

        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();

        iReserved = xdrs.xdr_decode_int();

    }
}
