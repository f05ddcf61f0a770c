/*
 * Holds one cluster-manage request and moves it through XDR with matching encode and decode
 * methods. The field order is the key length, 16 key chars, one 64-bit member adapter id, flags,
 * opcode, then 32 reserved ints, 128 reserved chars, 8 ints and four 64-bit values. Reordering
 * fields on one side only would shift every later field on the other.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_cluster_manage_req_t implements XDRType {

    public int cluster_key_len;
    /**
     * Always sent as 16 chars; the separate cluster_key_len int is not used to limit or check this
     * loop.
     */
    public char cluster_key[] = new char[16];

    public BigInteger member_adptr_id64 = new BigInteger("0");

    public int flags;
    public int opcode;
    public int reserved[] = new int[32];
    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger u64Reserved[] = new BigInteger[4];

    public void xdr_encode(XDRStream xdrs) {
        int i;
        xdrs.xdr_encode_int(cluster_key_len);

        // A cluster_key with fewer than 16 entries throws ArrayIndexOutOfBoundsException here.
        for (i = 0; i < 16; i++) {
            xdrs.xdr_encode_char(cluster_key[i]);
        }

        xdrs.xdr_encode_BigInteger(member_adptr_id64);

        xdrs.xdr_encode_int(flags);
        // Opcode follows flags on the wire. Swapping these two writes without swapping the
        // matching reads would exchange their values at the receiver.
        xdrs.xdr_encode_int(opcode);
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
            // Replaced with zero before each write, so the wire always carries four zeros for this
            // block.
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;

        cluster_key_len = xdrs.xdr_decode_int();

        // Decode allocates new arrays rather than reusing the ones already held.
        cluster_key = new char[16];
        for (i = 0; i < 16; i++) {
            cluster_key[i] = xdrs.xdr_decode_char();
        }

        member_adptr_id64 = xdrs.xdr_decode_BigInteger();

        flags = xdrs.xdr_decode_int();
        opcode = xdrs.xdr_decode_int();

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
