/*
 * Holds a fixed-layout response record and converts it to and from an XDRStream. Encode and decode
 * visit the fields in one shared order, which must stay identical in both methods. Each array uses
 * a fixed count: per record that is 394 chars, 9 ints and 4 BigIntegers.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_create_lun_rsp_t implements XDRType
{
    public char lun_addr[] = new char[8];
    public int wwuln_size;
    public char wwuln_cset;
    public char reserved0;
    public char wwuln[] = new char[256];
    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger u64Reserved[] = new BigInteger[4];   // UINT64
    
    public qisa_create_lun_rsp_t() {
    }

    public void xdr_encode(XDRStream xdrs) {
        int i;
        
        for (i=0; i < 8; i++) {
            xdrs.xdr_encode_char(lun_addr[i]);
        }
        // wwuln_size is sent as it stands and does not limit the wwuln loop below, which always
        // writes all 256 chars.
        xdrs.xdr_encode_int(wwuln_size);  // fixed length field
        xdrs.xdr_encode_char(wwuln_cset);
        xdrs.xdr_encode_char(reserved0);
        for (i=0; i < 256; i++) {
            xdrs.xdr_encode_char(wwuln[i]);
        }
        for (i=0; i < 128; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        for (i=0; i < 8; i++) {
            xdrs.xdr_encode_int(uiReserved[i]);
        }
        // Each slot is set to zero before it is written. Encoding therefore always sends zeros
        // here and replaces whatever the caller stored.
        for (i=0; i < 4; i++) {
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }
    }
    
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;
        
        // Decode allocates new arrays at the fixed sizes, so arrays that a caller shortened or
        // lengthened before encoding come back at their standard lengths.
        lun_addr = new char[8];
        for (i=0; i < 8; i++) {
            lun_addr[i] = xdrs.xdr_decode_char();
        }
        wwuln_size = xdrs.xdr_decode_int();  // fixed length field
        wwuln_cset = xdrs.xdr_decode_char();
        reserved0 = xdrs.xdr_decode_char();
        wwuln = new char[256];
        for (i=0; i < 256; i++) {
            wwuln[i] = xdrs.xdr_decode_char();
        }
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
