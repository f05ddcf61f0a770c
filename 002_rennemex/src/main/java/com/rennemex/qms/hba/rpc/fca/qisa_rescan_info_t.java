package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Rescan target details with fixed sizes: wwpn and wwnn 8 chars each, iqn 256, reserved 128 chars,
 * 8 ints and 4 64-bit values. Each array is sent in full whatever its content, so the record is
 * always the same length.
 */
public class qisa_rescan_info_t implements XDRType {
    public int tgt_type;
    public char[] wwpn  = new char[8];
    public char[] wwnn  = new char[8];
    public char[] iqn  = new char[256];
    public char[] acReserved  = new char[128];
    public int[] uiReserved  = new int[8];
    public BigInteger[] u64Reserved  = new BigInteger[4];

    /**
     * Every array must meet its fixed length or encoding throws after part of the record has been
     * written; longer arrays are truncated silently.
     */
    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_int(tgt_type);
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 8; i2++) {
            x.xdr_encode_char(wwpn[i2]);
        }
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 8; i2++) {
            x.xdr_encode_char(wwnn[i2]);
        }
        /* encode fixed length array of chars */
        for (int i2 = 0; i2 < 256; i2++) {
            x.xdr_encode_char(iqn[i2]);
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
            u64Reserved[i2] = new BigInteger("0");
            x.xdr_encode_BigInteger(u64Reserved[i2]);
        }
    }

    /**
     * Fresh arrays are allocated, so references held before decoding are not updated.
     */
    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        tgt_type = x.xdr_decode_int();
        /* decode fixed length array of char */
        wwpn  = new char[8];
        for (int i1 = 0; i1 < 8; i1++) {
            wwpn[i1] = x.xdr_decode_char();
        }
        /* decode fixed length array of char */
        wwnn  = new char[8];
        for (int i1 = 0; i1 < 8; i1++) {
            wwnn[i1] = x.xdr_decode_char();
        }
        /* decode fixed length array of char */
        iqn  = new char[256];
        for (int i1 = 0; i1 < 256; i1++) {
            iqn[i1] = x.xdr_decode_char();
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
        u64Reserved  = new BigInteger[4];
        for (int i1 = 0; i1 < 4; i1++) {
            u64Reserved[i1] = x.xdr_decode_BigInteger();
        }
    }
}
