package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Status reply to a client registration; field order and fixed sizes must match the peer exactly.
 */
public class qisa_register_client_status_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    /**
     * Always 16 chars on the wire; iHandleLength says how many are meaningful.
     */
    public char[] cRegisteredHandle  = new char[16];
    public int iHandleLength;
    public char[] acReserved  = new char[128];
    public int[] uiReserved  = new int[8];
    public BigInteger[] ullReserved  = new BigInteger[4];

    public void xdr_encode(XDRStream x)
    {
        hdr.xdr_encode(x);
        status.xdr_encode(x);
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 16; i2++) {
            x.xdr_encode_char(cRegisteredHandle[i2]);
        }
        x.xdr_encode_int(iHandleLength);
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

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        hdr = new qisa_header_t();
        hdr.xdr_decode(x);
        status = new qisa_status_t();
        status.xdr_decode(x);
        /* decode fixed length array of char */
        cRegisteredHandle  = new char[16];
        for (int i1 = 0; i1 < 16; i1++) {
            cRegisteredHandle[i1] = x.xdr_decode_char();
        }
        iHandleLength = x.xdr_decode_int();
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
