/*
 * Holds one cluster-create request and turns it into, or back from, an XDR stream through the JRPC
 * XDRStream calls. The encode order is the key length, the 16 key chars, the two 64-bit adapter
 * ids, flags, the cluster type and then the reserved blocks (32 ints, 128 chars, 8 ints, four
 * 64-bit values). xdr_decode reads the same sequence in the same order, so a field that is added
 * or moved must be changed in both methods alike or every later field is misread.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_cluster_create_req_t implements XDRType {

    public int cluster_key_len;
    /**
     * The wire always carries 16 chars here; cluster_key_len is sent as a separate int and is
     * never checked against this array.
     */
    public char cluster_key[] = new char[16];

    public BigInteger master_adptr_id64 = new BigInteger("0");
    public BigInteger slave_adptr_id64 = new BigInteger("0");


    public int flags;
    public int host_cluster_type;
    public int reserved[] = new int[32];
    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger u64Reserved[] = new BigInteger[4];

    public void xdr_encode(XDRStream xdrs) {
        int i;
        xdrs.xdr_encode_int(cluster_key_len);

        // A cluster_key shorter than 16 entries throws ArrayIndexOutOfBoundsException, because the
        // loop ignores cluster_key_len and writes all 16 slots.
        for (i = 0; i < 16; i++) {
            xdrs.xdr_encode_char(cluster_key[i]);
        }

        xdrs.xdr_encode_BigInteger(master_adptr_id64);
        xdrs.xdr_encode_BigInteger(slave_adptr_id64);

        xdrs.xdr_encode_int(flags);
        xdrs.xdr_encode_int(host_cluster_type);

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
            // Each entry is replaced by a new zero before it is written, so values a caller stored
            // in u64Reserved never reach the stream, and the array holds zeros afterwards.
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;

        cluster_key_len = xdrs.xdr_decode_int();

        // Decode allocates fresh arrays instead of filling the old ones, so any array reference a
        // caller kept from before this call is left untouched.
        cluster_key = new char[16];
        for (i = 0; i < 16; i++) {
            cluster_key[i] = xdrs.xdr_decode_char();
        }

        master_adptr_id64 = xdrs.xdr_decode_BigInteger();
        slave_adptr_id64 = xdrs.xdr_decode_BigInteger();

        flags = xdrs.xdr_decode_int();
        host_cluster_type = xdrs.xdr_decode_int();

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
