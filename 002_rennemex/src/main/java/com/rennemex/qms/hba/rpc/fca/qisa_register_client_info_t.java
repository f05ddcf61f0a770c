package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * XDR form of a client registration record. Fields are written and read in declaration order, so
 * encode and decode must keep the same sequence and array sizes or every field after a change is
 * misread by the peer.
 */
public class qisa_register_client_info_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public int iOperation;
    /**
     * Fixed 256 slots on the wire whatever the text length; iIdentifierLength carries how many are
     * meaningful.
     */
    public char[] cUniqueIdentifier  = new char[256];
    public int iIdentifierLength;
    public char[] cClientName  = new char[128];
    public int iClientNameLength;
    public int iAppIdentifier;
    public int iIpAddrType;
    public char[] acIpAddr  = new char[4];
    public char[] acSubNetMask  = new char[4];
    public char[] acIpV6Addr  = new char[16];
    public char[] acGatewayIpAddr  = new char[16];
    public char[] acMac  = new char[6];
    public char[] acReserved  = new char[128];
    public int[] uiReserved  = new int[8];
    public BigInteger[] ullReserved  = new BigInteger[4];

    /**
     * Every char array must hold at least its fixed length (256, 128, 4, 4, 16, 16, 6, 128) and
     * uiReserved at least 8, or the loops throw ArrayIndexOutOfBoundsException; extra elements are
     * silently not sent.
     */
    public void xdr_encode(XDRStream x)
    {
        hdr.xdr_encode(x);
        status.xdr_encode(x);
        x.xdr_encode_int(iOperation);
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 256; i2++) {
            x.xdr_encode_char(cUniqueIdentifier[i2]);
        }
        x.xdr_encode_int(iIdentifierLength);
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 128; i2++) {
            x.xdr_encode_char(cClientName[i2]);
        }
        x.xdr_encode_int(iClientNameLength);
        x.xdr_encode_int(iAppIdentifier);
        x.xdr_encode_int(iIpAddrType);
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 4; i2++) {
            x.xdr_encode_char(acIpAddr[i2]);
        }
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 4; i2++) {
            x.xdr_encode_char(acSubNetMask[i2]);
        }
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 16; i2++) {
            x.xdr_encode_char(acIpV6Addr[i2]);
        }
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 16; i2++) {
            x.xdr_encode_char(acGatewayIpAddr[i2]);
        }
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 6; i2++) {
            x.xdr_encode_char(acMac[i2]);
        }
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 128; i2++) {
            x.xdr_encode_char(acReserved[i2]);
        }
        /* encode fixed length array of ints */
        for (int i2 = 0; i2 < 8; i2++) {
            x.xdr_encode_int(uiReserved[i2]);
        }
        /* encode fixed length array of unsigned long longs, always sent as zero */
        for (int i2 = 0; i2 < 4; i2++) {
            ullReserved[i2] = new BigInteger("0");
            x.xdr_encode_BigInteger(ullReserved[i2]);
        }
    }

    /**
     * Replaces every array and nested object with a fresh instance, so references taken before
     * decoding keep their old contents.
     */
    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        hdr = new qisa_header_t();
        hdr.xdr_decode(x);
        status = new qisa_status_t();
        status.xdr_decode(x);
        iOperation = x.xdr_decode_int();
        /* decode fixed length array of char */
        cUniqueIdentifier  = new char[256];
        for (int i1 = 0; i1 < 256; i1++) {
            cUniqueIdentifier[i1] = x.xdr_decode_char();
        }
        iIdentifierLength = x.xdr_decode_int();
        /* decode fixed length array of char */
        cClientName  = new char[128];
        for (int i1 = 0; i1 < 128; i1++) {
            cClientName[i1] = x.xdr_decode_char();
        }
        iClientNameLength = x.xdr_decode_int();
        iAppIdentifier = x.xdr_decode_int();
        iIpAddrType = x.xdr_decode_int();
        /* decode fixed length array of char */
        acIpAddr  = new char[4];
        for (int i1 = 0; i1 < 4; i1++) {
            acIpAddr[i1] = x.xdr_decode_char();
        }
        /* decode fixed length array of char */
        acSubNetMask  = new char[4];
        for (int i1 = 0; i1 < 4; i1++) {
            acSubNetMask[i1] = x.xdr_decode_char();
        }
        /* decode fixed length array of char */
        acIpV6Addr  = new char[16];
        for (int i1 = 0; i1 < 16; i1++) {
            acIpV6Addr[i1] = x.xdr_decode_char();
        }
        /* decode fixed length array of char */
        acGatewayIpAddr  = new char[16];
        for (int i1 = 0; i1 < 16; i1++) {
            acGatewayIpAddr[i1] = x.xdr_decode_char();
        }
        /* decode fixed length array of char */
        acMac  = new char[6];
        for (int i1 = 0; i1 < 6; i1++) {
            acMac[i1] = x.xdr_decode_char();
        }
        /* decode fixed length array of char */
        acReserved  = new char[128];
        for (int i1 = 0; i1 < 128; i1++) {
            acReserved[i1] = x.xdr_decode_char();
        }
        /* decode fixed length array of int */
        uiReserved  = new int[8];
        for (int i1 = 0; i1 < 8; i1++) {
            uiReserved[i1] = x.xdr_decode_int();
        }
        /* decode fixed length array of unsigned long long */
        ullReserved  = new BigInteger[4];
        for (int i1 = 0; i1 < 4; i1++) {
            ullReserved[i1] = x.xdr_decode_BigInteger();
        }
    }
}
