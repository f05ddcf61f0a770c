package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * The host password sent with requests that change the host.
 */
public class Security implements XDRType {

    public char[] acPassword = new char[128];
    public char[] acReserved = new char[64];
    public int iReserved;

    /**
     * Always exactly 128 password chars, then 64 reserved chars and one int. A shorter password
     * leaves the rest of its array as it is.
     */
    public void xdr_encode(XDRStream xdrs) {
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(acPassword[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        acPassword = new char[128];
        for (int i = 0; i < 128; i++)
            acPassword[i] = xdrs.xdr_decode_char();
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
