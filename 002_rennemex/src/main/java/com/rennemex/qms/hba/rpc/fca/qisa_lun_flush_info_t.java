/*
 * Serializes a flush_status int followed by reserved blocks of 128 chars, 8 ints and 4 big
 * integers. Every loop runs to a fixed count, not the array length. An array replaced with a
 * shorter one makes encoding throw ArrayIndexOutOfBoundsException, and extra elements in a longer
 * one are ignored.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_lun_flush_info_t implements XDRType
{
    public int flush_status;
    public char[] acReserved;
    public int[] uiReserved;
    public BigInteger[] u64Reserved;

    public qisa_lun_flush_info_t() 
    {
        acReserved  = new char[128];
        uiReserved  = new int[8];
        u64Reserved = new BigInteger[4];
    }

    @Override
    public void xdr_encode (XDRStream xdrs)
    {
        xdrs.xdr_encode_int(flush_status);
        for (int i = 0; i < 128; i++) xdrs.xdr_encode_char(acReserved[i]);
        for (int i = 0; i < 8; i++) xdrs.xdr_encode_int(uiReserved[i]);
        // The big-integer slots are always reset to zero before writing, whatever they held.
        for (int i = 0; i < 4; i++) { u64Reserved[i] = new BigInteger("0"); xdrs.xdr_encode_BigInteger(u64Reserved[i]); }
    }

    @Override
    public void xdr_decode (XDRStream xdrs) throws RPCError
    {
        flush_status = xdrs.xdr_decode_int();
        acReserved   = new char[128];
        for (int i = 0; i < 128; i++) acReserved[i] = xdrs.xdr_decode_char();
        uiReserved   = new int[8];
        for (int i = 0; i < 8; i++) uiReserved[i] = xdrs.xdr_decode_int();
        u64Reserved  = new BigInteger[4];
        for (int i = 0; i < 4; i++) u64Reserved[i] = xdrs.xdr_decode_BigInteger();
    }
}
