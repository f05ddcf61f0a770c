package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Switch address, login and firmware data for the switch download and set requests.
 */
public class Remote_SwitchCommonInput implements XDRType {

    public char[] ipAddress = new char[256];
    public char[] subnetmask = new char[256];
    public char[] gateway = new char[256];
    public char[] userName = new char[16];
    public char[] userPassword = new char[21];
    public char[] worldWideName = new char[8];
    public int size;
    public int uFlag;
    public SwitchFWData data = new SwitchFWData();
    public Remote_NewUserInfo userInfo = new Remote_NewUserInfo();
    public char[] symbolicName = new char[256];
    public int domainid;
    public char[] acReserved = new char[64];
    public int iReserved;

    /**
     * Same order as xdr_decode: 1133 chars and 4 ints, with SwitchFWData and Remote_NewUserInfo
     * written inline right after uFlag.
     */
    public void xdr_encode(XDRStream xdrs) {
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(ipAddress[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(subnetmask[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(gateway[i]);
        for (int i = 0; i < 16; i++)
            xdrs.xdr_encode_char(userName[i]);
        for (int i = 0; i < 21; i++)
            xdrs.xdr_encode_char(userPassword[i]);
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(worldWideName[i]);
        xdrs.xdr_encode_int(size);
        xdrs.xdr_encode_int(uFlag);
        data.xdr_encode(xdrs);
        userInfo.xdr_encode(xdrs);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(symbolicName[i]);
        xdrs.xdr_encode_int(domainid);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    /**
     * Every array and nested object is replaced, not filled in place, so references taken before
     * decoding still see the old data.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        ipAddress = new char[256];
        for (int i = 0; i < 256; i++)
            ipAddress[i] = xdrs.xdr_decode_char();
        subnetmask = new char[256];
        for (int i = 0; i < 256; i++)
            subnetmask[i] = xdrs.xdr_decode_char();
        gateway = new char[256];
        for (int i = 0; i < 256; i++)
            gateway[i] = xdrs.xdr_decode_char();
        userName = new char[16];
        for (int i = 0; i < 16; i++)
            userName[i] = xdrs.xdr_decode_char();
        userPassword = new char[21];
        for (int i = 0; i < 21; i++)
            userPassword[i] = xdrs.xdr_decode_char();
        worldWideName = new char[8];
        for (int i = 0; i < 8; i++)
            worldWideName[i] = xdrs.xdr_decode_char();
        size = xdrs.xdr_decode_int();
        uFlag = xdrs.xdr_decode_int();
        data = new SwitchFWData();
        data.xdr_decode(xdrs);
        userInfo = new Remote_NewUserInfo();
        userInfo.xdr_decode(xdrs);
        symbolicName = new char[256];
        for (int i = 0; i < 256; i++)
            symbolicName[i] = xdrs.xdr_decode_char();
        domainid = xdrs.xdr_decode_int();
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
