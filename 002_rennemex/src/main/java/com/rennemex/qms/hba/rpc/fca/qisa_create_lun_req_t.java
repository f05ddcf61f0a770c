/*
 * Holds a fixed-layout record of request fields and converts it to and from an XDRStream.
 * xdr_encode and xdr_decode walk the same fields in the same order, so they stay in step only
 * while both sequences match. Any field that is added, removed or reordered must change in both
 * methods. Each array goes on the wire at a fixed count rather than at its current length. Per
 * record that is 12 ints, 192 chars and 5 BigIntegers.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_create_lun_req_t implements XDRType
{
    public int opcode;
    public int flags;
    public int lun_size;
    public char symb_name[] = new char[64];
    public int reserved0;
    /**
     * Defaults to zero, so a fresh request carries zero here unless the caller sets it.
     */
    public BigInteger peer_ad_id = new BigInteger("0");   // UINT64
    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger u64Reserved[] = new BigInteger[4];   // UINT64
    
    public qisa_create_lun_req_t() {
    }

    public void xdr_encode(XDRStream xdrs) {
        int i;
        
        xdrs.xdr_encode_int(opcode);  // fixed length field
        xdrs.xdr_encode_int(flags);  // fixed length field
        xdrs.xdr_encode_int(lun_size);  // fixed length field
        // Exactly 64 chars are written. Chars past index 63 are not sent, and an array shorter
        // than 64 makes this loop throw ArrayIndexOutOfBoundsException.
        for (i=0; i < 64; i++) {
            xdrs.xdr_encode_char(symb_name[i]);
        }
        xdrs.xdr_encode_int(reserved0);  // fixed length field
        xdrs.xdr_encode_BigInteger(peer_ad_id);  // fixed length field
        for (i=0; i < 128; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        for (i=0; i < 8; i++) {
            xdrs.xdr_encode_int(uiReserved[i]);
        }
        // Each slot is overwritten with zero before it is written. The encoded record therefore
        // always carries zeros here, and the caller's u64Reserved contents are replaced as a side
        // effect of encoding.
        for (i=0; i < 4; i++) {
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }
    }
    
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;
        
        // Fields are assigned one by one as they are read. If a read throws RPCError, the fields
        // before that point already hold new values.
        opcode = xdrs.xdr_decode_int();  // fixed length field
        flags = xdrs.xdr_decode_int();  // fixed length field
        lun_size = xdrs.xdr_decode_int();  // fixed length field
        // A new array replaces the old one, so any outside reference to the previous symb_name
        // keeps its old contents.
        symb_name = new char[64];
        for (i=0; i < 64; i++) {
            symb_name[i] = xdrs.xdr_decode_char();
        }
        reserved0 = xdrs.xdr_decode_int();  // fixed length field
        peer_ad_id = xdrs.xdr_decode_BigInteger();  // fixed length field
        acReserved = new char[128];
        for (i=0; i < 128; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        uiReserved = new int[8];
        for (i=0; i < 8; i++) {
            uiReserved[i] = xdrs.xdr_decode_int();
        }
        u64Reserved = new BigInteger[4];
        for (i=0; i < 4; i++) {
            u64Reserved[i] = xdrs.xdr_decode_BigInteger();
        }
    }
}
