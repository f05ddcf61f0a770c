package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Login and old/new/verify passwords for changing the host password.
 */
public class SecurityUpdate implements XDRType {

    public char[] acSysLogin = new char[128];
    public char[] acSysPassword = new char[128];
    public char[] acOldPassword = new char[128];
    public char[] acNewPassword = new char[128];
    public char[] acVerifyPassword = new char[128];
    public char[] acReserved = new char[64];
    public int iReserved;

    /**
     * Five 128-char fields, then 64 reserved chars and one int: 704 chars in all. The order here
     * and in xdr_decode must agree field for field.
     */
    public void xdr_encode(XDRStream xdrs) {
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(acSysLogin[i]);
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(acSysPassword[i]);
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(acOldPassword[i]);
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(acNewPassword[i]);
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(acVerifyPassword[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    /**
     * Each field is read as exactly 128 chars with no length on the wire. The length of the text
     * inside has to be found from the chars themselves.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        acSysLogin = new char[128];
        for (int i = 0; i < 128; i++)
            acSysLogin[i] = xdrs.xdr_decode_char();
        acSysPassword = new char[128];
        for (int i = 0; i < 128; i++)
            acSysPassword[i] = xdrs.xdr_decode_char();
        acOldPassword = new char[128];
        for (int i = 0; i < 128; i++)
            acOldPassword[i] = xdrs.xdr_decode_char();
        acNewPassword = new char[128];
        for (int i = 0; i < 128; i++)
            acNewPassword[i] = xdrs.xdr_decode_char();
        acVerifyPassword = new char[128];
        for (int i = 0; i < 128; i++)
            acVerifyPassword[i] = xdrs.xdr_decode_char();
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
