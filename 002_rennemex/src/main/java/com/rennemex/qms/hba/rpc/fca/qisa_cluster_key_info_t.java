/*
 * Carries an opcode and a cluster key of up to 16 chars over XDR, plus reserved padding. Encode
 * writes the opcode, ckey_len, the 16 key chars, 128 reserved chars, 8 reserved ints and four
 * 64-bit zeros. Decode reads the same sequence into freshly allocated arrays, so both methods must
 * keep that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_cluster_key_info_t implements XDRType {

    public int opcode;
    public int ckey_len;
    public char ckey[] = new char[16];
    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger u64Reserved[] = new BigInteger[4];

    public void xdr_encode(XDRStream xdrs) {
        int i;
        xdrs.xdr_encode_int(opcode);
        xdrs.xdr_encode_int(ckey_len);

        // The loop writes all 16 slots whatever ckey_len says, so ckey needs at least 16 entries
        // or an ArrayIndexOutOfBoundsException follows.
        for (i = 0; i < 16; i++) {
            xdrs.xdr_encode_char(ckey[i]);
        }

        for (i = 0; i < 128; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }

        for (i = 0; i < 8; i++) {
            xdrs.xdr_encode_int(uiReserved[i]);
        }

        for (i = 0; i < 4; i++) {
            // Overwritten with zero before writing, so u64Reserved contents set by a caller are
            // never sent.
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;

        opcode = xdrs.xdr_decode_int();
        ckey_len = xdrs.xdr_decode_int();
        // Opcode and ckey_len are read first, ahead of the key, matching their order in encode.
        ckey = new char[16];
        for (i = 0; i < 16; i++) {
            ckey[i] = xdrs.xdr_decode_char();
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
