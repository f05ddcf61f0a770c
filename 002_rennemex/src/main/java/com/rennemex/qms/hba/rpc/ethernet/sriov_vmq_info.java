/*
 * Carries one record of a singly linked chain over an XDR stream. The record is a version record,
 * four 64-character reserved blocks, a 256-character name, three values and six reserved ints,
 * followed by a presence flag for the next record. xdr_encode and xdr_decode walk that sequence in
 * the same order and recurse into next while the flag is true, so any change to one method must be
 * mirrored in the other.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class sriov_vmq_info implements XDRType {
    public sriov_ioctl_ver driver_ver = new sriov_ioctl_ver();
    public char[] acReserved = new char[64];
    public char[] acReserved1 = new char[64];
    public char[] acReserved2 = new char[64];
    public char[] acReserved3 = new char[64];
    /**
     * Encoding sends exactly 256 entries, so this array must hold at least 256, and decoding
     * always produces an array of exactly 256.
     */
    public char[] vmq_name = new char[256];
    public int vmq_state;
    public int vmq_id;
    public int num_filter;
    public int iReserved;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public sriov_vmq_info next;
   
    /*
     * XDR encoding
     */
    public void xdr_encode(XDRStream xdrs) {
        this.driver_ver.xdr_encode(xdrs);
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved1[i]);
        }
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved2[i]);
        }
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved3[i]);
        }
        for(int i = 0; i < 256; i++) {
            xdrs.xdr_encode_char(vmq_name[i]);
        }
        xdrs.xdr_encode_int(vmq_state);
        xdrs.xdr_encode_int(vmq_id);
        xdrs.xdr_encode_int(num_filter);
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        xdrs.xdr_encode_int(iReserved5);
        // For a chain of two records the stream holds record 1, true, record 2, false. Decoding
        // reads the flag at the same point to learn whether another record follows.
        xdrs.xdr_encode_boolean(this.next != null);	// XDR boolean encoding for pointers
        if(this.next != null) {
            this.next.xdr_encode(xdrs);
        }
    }
   
    /*
     * XDR decoding
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        this.driver_ver = new sriov_ioctl_ver();
        this.driver_ver.xdr_decode(xdrs);
        this.acReserved = new char[64];
        for(int i = 0; i < 64; i++) {
            this.acReserved[i] = xdrs.xdr_decode_char();
        }
        this.acReserved1 = new char[64];
        for(int i = 0; i < 64; i++) {
            this.acReserved1[i] = xdrs.xdr_decode_char();
        }
        this.acReserved2 = new char[64];
        for(int i = 0; i < 64; i++) {
            this.acReserved2[i] = xdrs.xdr_decode_char();
        }
        this.acReserved3 = new char[64];
        for(int i = 0; i < 64; i++) {
            this.acReserved3[i] = xdrs.xdr_decode_char();
        }
        this.vmq_name = new char[256];
        for(int i = 0; i < 256; i++) {
            this.vmq_name[i] = xdrs.xdr_decode_char();
        }
        this.vmq_state = xdrs.xdr_decode_int();
        this.vmq_id = xdrs.xdr_decode_int();
        this.num_filter = xdrs.xdr_decode_int();
        this.iReserved = xdrs.xdr_decode_int();
        this.iReserved1 = xdrs.xdr_decode_int();
        this.iReserved2 = xdrs.xdr_decode_int();
        this.iReserved3 = xdrs.xdr_decode_int();
        this.iReserved4 = xdrs.xdr_decode_int();
        this.iReserved5 = xdrs.xdr_decode_int();
        // Reset before the flag is read so that a false flag leaves this record as the end of the
        // chain, even when the object is reused from an earlier decode.
        this.next = null;
        if(xdrs.xdr_decode_boolean()) {
            this.next = new sriov_vmq_info();
            this.next.xdr_decode(xdrs);
        }
    }
}
