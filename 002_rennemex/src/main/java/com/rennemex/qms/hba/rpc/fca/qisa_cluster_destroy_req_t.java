/*
 * Holds one cluster-destroy request and moves it through XDR with paired encode and decode methods
 * that share one field order. That order is the key length, 16 key chars, one 64-bit adapter id
 * and flags, then 32 reserved ints, 128 reserved chars, 8 ints and four 64-bit values. Both
 * methods must change together whenever this layout changes.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_cluster_destroy_req_t implements XDRType {

    public int cluster_key_len;
    /**
     * The array is always sent whole as 16 chars; cluster_key_len travels beside it as a plain
     * int.
     */
    public char cluster_key[] = new char[16];

    public BigInteger master_adptr_id64 = new BigInteger("0");

    public int flags;
    public int reserved[] = new int[32];
    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger u64Reserved[] = new BigInteger[4];

    public void xdr_encode(XDRStream xdrs) {
        int i;
        xdrs.xdr_encode_int(cluster_key_len);

        // All 16 slots are written regardless of cluster_key_len, so a shorter cluster_key throws
        // ArrayIndexOutOfBoundsException.
        for (i = 0; i < 16; i++) {
            xdrs.xdr_encode_char(cluster_key[i]);
        }

        xdrs.xdr_encode_BigInteger(master_adptr_id64);

        xdrs.xdr_encode_int(flags);

        for (i = 0; i < 32; i++) {
            xdrs.xdr_encode_int(reserved[i]);
        }
        for (i = 0; i < 128; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }

        for (i = 0; i < 8; i++) {
            xdrs.xdr_encode_int(uiReserved[i]);
        }

        for (i = 0; i < 4; i++) {
            // Reset to zero before each write, so caller-set values in u64Reserved are discarded
            // and zeros are sent.
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;

        cluster_key_len = xdrs.xdr_decode_int();

        cluster_key = new char[16];
        for (i = 0; i < 16; i++) {
            cluster_key[i] = xdrs.xdr_decode_char();
        }

        // Read straight after the key, and flags comes next; unlike the create request, no second
        // adapter id or cluster type sits between them.
        master_adptr_id64 = xdrs.xdr_decode_BigInteger();
        flags = xdrs.xdr_decode_int();

        reserved = new int[32];
        for (i = 0; i < 32; i++) {
            reserved[i] = xdrs.xdr_decode_int();
        }

        acReserved = new char[128];
        for (i = 0; i < 128; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }

        uiReserved = new int[8];
        for (i = 0; i < 8; i++) {
            uiReserved[i] = xdrs.xdr_decode_int();
        }

        u64Reserved = new BigInteger[4];
        for (i = 0; i < 4; i++) {
            u64Reserved[i] = xdrs.xdr_decode_BigInteger();
        }
    }
}
