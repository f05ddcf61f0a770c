package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Request to remove a LUN; wwuln_id is written first and opcode second, and decode must read in
 * the same order.
 */
public class qisa_remove_lun_req_t implements XDRType {
    public qisa_wwuln_id_t wwuln_id = new qisa_wwuln_id_t();
    public int opcode;
    public char[] acReserved  = new char[128];
    public int[] uiReserved  = new int[8];
    public BigInteger[] u64Reserved  = new BigInteger[4];

    /**
     * acReserved needs at least 128 chars and uiReserved at least 8, otherwise encoding throws
     * midway through the stream.
     */
    public void xdr_encode(XDRStream x)
    {
        wwuln_id.xdr_encode(x);
        x.xdr_encode_int(opcode);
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

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        wwuln_id = new qisa_wwuln_id_t();
        wwuln_id.xdr_decode(x);
        opcode = x.xdr_decode_int();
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
