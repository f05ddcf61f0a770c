/*
 * Holds a fixed-layout device record and converts it to and from an XDRStream. Encode and decode
 * walk the fields in one shared order and must be edited together. Per record the wire carries 792
 * chars, 20 ints and 4 BigIntegers, in this order. First come 4 ints and 15 single chars or char
 * arrays, then MaxOutstandingIoCount, then 15 reserved ints and the 64-bit slots. Counts come from
 * the loop bounds, not from the arrays' lengths.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_device_info_t implements XDRType
{
    public int dev_idx;
    public int Reserved1;
    public int dev_state;
    public int dev_attr;
    /**
     * Single chars are sent one by one, each through xdr_encode_char, just like the elements of
     * the char arrays.
     */
    public char dev_ostype;
    public char dev_portal_bitmap;
    public char Reserved2[] = new char[2];
    public char dev_wwpn[] = new char[8];
    public char dev_wwnn[] = new char[8];
    /**
     * Three chars, not a multiple of four. Whatever padding the stream applies is decided inside
     * XDRStream and not here.
     */
    public char dev_pid[] = new char[3];
    public char Reserved3;
    public char dev_iqn[] = new char[256];
    public char acReserved5[] = new char[512];
    public int MaxOutstandingIoCount;
    /**
     * Fifteen reserved ints follow MaxOutstandingIoCount on the wire.
     */
    public int uiReserved[] = new int[15];
    public BigInteger u64Reserved[] = new BigInteger[4];   // UINT64
  
    public qisa_device_info_t() {
    }

    public void xdr_encode(XDRStream xdrs) {
        int i;
        
        // The order here is the contract with xdr_decode. Swapping any two writes would make the
        // decoder read every later field from the wrong position.
        xdrs.xdr_encode_int(dev_idx);  // fixed length field
        xdrs.xdr_encode_int(Reserved1);  // fixed length field
        xdrs.xdr_encode_int(dev_state);  // fixed length field
        xdrs.xdr_encode_int(dev_attr);  // fixed length field
        xdrs.xdr_encode_char(dev_ostype);
        xdrs.xdr_encode_char(dev_portal_bitmap);
        for (i=0; i < 2; i++) {
            xdrs.xdr_encode_char(Reserved2[i]);
        }
        for (i=0; i < 8; i++) {
            xdrs.xdr_encode_char(dev_wwpn[i]);
        }
        for (i=0; i < 8; i++) {
            xdrs.xdr_encode_char(dev_wwnn[i]);
        }
        for (i=0; i < 3; i++) {
            xdrs.xdr_encode_char(dev_pid[i]);
        }
        xdrs.xdr_encode_char(Reserved3);
        for (i=0; i < 256; i++) {
            xdrs.xdr_encode_char(dev_iqn[i]);
        }
        // The largest block, at 512 chars. An array shorter than 512 makes this loop throw
        // ArrayIndexOutOfBoundsException.
        for (i=0; i < 512; i++) {
            xdrs.xdr_encode_char(acReserved5[i]);
        }
        xdrs.xdr_encode_int(MaxOutstandingIoCount);  // fixed length field
        for (i=0; i < 15; i++) {
            xdrs.xdr_encode_int(uiReserved[i]);
        }
        // Each slot is overwritten with zero and then written, so encoding always sends zeros here
        // and changes the caller's array.
        for (i=0; i < 4; i++) {
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }
    }
    
    /**
     * Fields are assigned as they are read. If an RPCError occurs partway, the fields already read
     * keep their new values.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;
        
        dev_idx = xdrs.xdr_decode_int();  // fixed length field
        Reserved1 = xdrs.xdr_decode_int();  // fixed length field
        dev_state = xdrs.xdr_decode_int();  // fixed length field
        dev_attr = xdrs.xdr_decode_int();  // fixed length field
        dev_ostype = xdrs.xdr_decode_char();
        dev_portal_bitmap = xdrs.xdr_decode_char();
        Reserved2 = new char[2];
        for (i=0; i < 2; i++) {
            Reserved2[i] = xdrs.xdr_decode_char();
        }
        dev_wwpn = new char[8];
        for (i=0; i < 8; i++) {
            dev_wwpn[i] = xdrs.xdr_decode_char();
        }
        dev_wwnn = new char[8];
        for (i=0; i < 8; i++) {
            dev_wwnn[i] = xdrs.xdr_decode_char();
        }
        dev_pid = new char[3];
        for (i=0; i < 3; i++) {
            dev_pid[i] = xdrs.xdr_decode_char();
        }
        Reserved3 = xdrs.xdr_decode_char();
        dev_iqn = new char[256];
        for (i=0; i < 256; i++) {
            dev_iqn[i] = xdrs.xdr_decode_char();
        }
        acReserved5 = new char[512];
        for (i=0; i < 512; i++) {
            acReserved5[i] = xdrs.xdr_decode_char();
        }
        MaxOutstandingIoCount = xdrs.xdr_decode_int();  // fixed length field
        // The array is re-created at 15, matching the encode loop, so a shortened or lengthened
        // array returns at its standard size after decode.
        uiReserved = new int[15];
        for (i=0; i < 15; i++) {
            uiReserved[i] = xdrs.xdr_decode_int();
        }
        u64Reserved = new BigInteger[4];
        for (i=0; i < 4; i++) {
            u64Reserved[i] = xdrs.xdr_decode_BigInteger();
        }
    }
}
