/*
 * Carries one record of counters and capability data over an XDR stream, with no link to further
 * records. xdr_encode writes the nested version record and the two capability records, then four
 * 64-character reserved blocks, then eleven ints. xdr_decode reads the same items back in the same
 * order into freshly allocated members. Nothing on the wire names a field, so the two methods must
 * stay in step item by item.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class sriov_pf_info implements XDRType {
    /**
     * Initialised here so that encoding a newly built object does not meet a null; a caller that
     * sets any of the three nested members to null makes xdr_encode throw.
     */
    public sriov_ioctl_ver driver_ver = new sriov_ioctl_ver();
    public sriov_capability swCapability = new sriov_capability();
    public sriov_capability hwCapability = new sriov_capability();
    /**
     * Encoding walks exactly 64 entries of each reserved array, so an array shorter than 64 fails
     * with an index exception and entries past 64 are never sent.
     */
    public char[] acReserved = new char[64];
    public char[] acReserved1 = new char[64];
    public char[] acReserved2 = new char[64];
    public char[] acReserved3 = new char[64];
    public int num_active_vfs;
    public int num_assigned_vfs;
    public int num_max_ff_vports;
    public int num_ff_active_vports;
    public int num_ff_pf_active_vports;
    public int num_ff_vf_active_vports;
    public int iReserved;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
   
    /*
     * XDR encoding
     */
    public void xdr_encode(XDRStream xdrs) {
        // The nested records go first and each writes its own items, so any change in their layout
        // shifts every later item on the wire.
        driver_ver.xdr_encode(xdrs);
        swCapability.xdr_encode(xdrs);
        hwCapability.xdr_encode(xdrs);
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
        xdrs.xdr_encode_int(num_active_vfs);
        xdrs.xdr_encode_int(num_assigned_vfs);
        xdrs.xdr_encode_int(num_max_ff_vports);
        xdrs.xdr_encode_int(num_ff_active_vports);
        xdrs.xdr_encode_int(num_ff_pf_active_vports);
        xdrs.xdr_encode_int(num_ff_vf_active_vports);
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
    }
   
    /*
     * XDR decoding
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // Each member is replaced by a new object before it is filled, so references taken before
        // decoding keep the old values. If a read throws RPCError, members read so far are already
        // replaced and the rest keep their earlier contents.
        driver_ver = new sriov_ioctl_ver();
        driver_ver.xdr_decode(xdrs);
        swCapability = new sriov_capability();
        swCapability.xdr_decode(xdrs);
        hwCapability = new sriov_capability();
        hwCapability.xdr_decode(xdrs);
        acReserved = new char[64];
        for(int i = 0; i < 64; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        acReserved1 = new char[64];
        for(int i = 0; i < 64; i++) {
            acReserved1[i] = xdrs.xdr_decode_char();
        }
        acReserved2 = new char[64];
        for(int i = 0; i < 64; i++) {
            acReserved2[i] = xdrs.xdr_decode_char();
        }
        acReserved3 = new char[64];
        for(int i = 0; i < 64; i++) {
            acReserved3[i] = xdrs.xdr_decode_char();
        }
        num_active_vfs = xdrs.xdr_decode_int();
        num_assigned_vfs = xdrs.xdr_decode_int();
        num_max_ff_vports = xdrs.xdr_decode_int();
        num_ff_active_vports = xdrs.xdr_decode_int();
        num_ff_pf_active_vports = xdrs.xdr_decode_int();
        num_ff_vf_active_vports = xdrs.xdr_decode_int();
        iReserved = xdrs.xdr_decode_int();
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        iReserved4 = xdrs.xdr_decode_int();
    }
}
