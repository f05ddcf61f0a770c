/*
 * Carries one virtual-function record as a node of a singly linked chain over an XDR stream.
 * xdr_encode writes the version record, two flags, two 6-character arrays, four 64-character
 * reserved blocks, two 256-character arrays, seven counters, a 128-int table and five reserved
 * ints. It then writes a presence flag and, when the flag is set, the next node by recursion.
 * xdr_decode reads the same sequence and rebuilds the chain node by node, so both methods must
 * keep identical order and array lengths.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class sriov_vf_info implements XDRType {
    public sriov_ioctl_ver driver_ver = new sriov_ioctl_ver();
    public boolean b_anti_mac_spoof;
    public boolean b_rss_enabled;
    /**
     * Fixed lengths are part of the layout: encode loops exactly 6, 64, 256 or 128 times per
     * array, so a shorter array throws an index exception and extra entries are dropped.
     */
    public char[] current_mac = new char[6];
    public char[] permanent_mac = new char[6];
    public char[] acReserved = new char[64];
    public char[] acReserved1 = new char[64];
    public char[] acReserved2 = new char[64];
    public char[] acReserved3 = new char[64];
    public char[] vm_name = new char[256];
    public char[] vf_drv_version = new char[256];
    public int min_bandwidth;
    public int max_bandwidth;
    public int vf_id;
    public int num_vf_active_vports;
    public int vlan_id;
    public int num_rss_rings;
    public int num_mac_filters;
    public int[] vports_ids = new int[128];
    public int iReserved;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    /**
     * Link to the following record, with null ending the chain. The chain must end in null,
     * because encoding follows next recursively and a loop back to an earlier node would never
     * finish.
     */
    public sriov_vf_info next;
   
    /*
     * XDR encoding
     */
    public void xdr_encode(XDRStream xdrs) {
        driver_ver.xdr_encode(xdrs);
        xdrs.xdr_encode_boolean(b_anti_mac_spoof);
        xdrs.xdr_encode_boolean(b_rss_enabled);
        for(int i = 0; i < 6; i++) {
            xdrs.xdr_encode_char(current_mac[i]);
        }
        for(int i = 0; i < 6; i++) {
            xdrs.xdr_encode_char(permanent_mac[i]);
        }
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
            xdrs.xdr_encode_char(vm_name[i]);
        }
        for(int i = 0; i < 256; i++) {
            xdrs.xdr_encode_char(vf_drv_version[i]);
        }
        xdrs.xdr_encode_int(min_bandwidth);
        xdrs.xdr_encode_int(max_bandwidth);
        xdrs.xdr_encode_int(vf_id);
        xdrs.xdr_encode_int(num_vf_active_vports);
        xdrs.xdr_encode_int(vlan_id);
        xdrs.xdr_encode_int(num_rss_rings);
        xdrs.xdr_encode_int(num_mac_filters);
        // All 128 slots are sent whatever the counters hold, so unused slots go out with the
        // values they contain, which is zero for a new object.
        for(int i = 0; i < 128; i++) {
            xdrs.xdr_encode_int(vports_ids[i]);
        }
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        // A presence flag stands in for the reference. For a chain of three nodes the stream holds
        // node 1, true, node 2, true, node 3, false. Each node adds one level of recursion, so the
        // thread's stack limits the chain length.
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
        this.b_anti_mac_spoof = xdrs.xdr_decode_boolean();
        this.b_rss_enabled = xdrs.xdr_decode_boolean();
        this.current_mac = new char[6];
        for(int i = 0; i < 6; i++) {
            this.current_mac[i] = xdrs.xdr_decode_char();
        }
        this.permanent_mac = new char[6];
        for(int i = 0; i < 6; i++) {
            this.permanent_mac[i] = xdrs.xdr_decode_char();
        }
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
        this.vm_name = new char[256];
        for(int i = 0; i < 256; i++) {
            this.vm_name[i] = xdrs.xdr_decode_char();
        }
        this.vf_drv_version = new char[256];
        for(int i = 0; i < 256; i++) {
            this.vf_drv_version[i] = xdrs.xdr_decode_char();
        }
        this.min_bandwidth = xdrs.xdr_decode_int();
        this.max_bandwidth = xdrs.xdr_decode_int();
        this.vf_id = xdrs.xdr_decode_int();
        this.num_vf_active_vports = xdrs.xdr_decode_int();
        this.vlan_id = xdrs.xdr_decode_int();
        this.num_rss_rings = xdrs.xdr_decode_int();
        this.num_mac_filters = xdrs.xdr_decode_int();
        this.vports_ids = new int[128];
        for(int i = 0; i < 128; i++) {
            this.vports_ids[i] = xdrs.xdr_decode_int();
        }
        this.iReserved = xdrs.xdr_decode_int();
        this.iReserved1 = xdrs.xdr_decode_int();
        this.iReserved2 = xdrs.xdr_decode_int();
        this.iReserved3 = xdrs.xdr_decode_int();
        this.iReserved4 = xdrs.xdr_decode_int();
        // Cleared first so that a chain left on this object by an earlier decode is dropped when
        // the flag read next is false.
        this.next = null;
        if(xdrs.xdr_decode_boolean()) {
            this.next = new sriov_vf_info();
            this.next.xdr_decode(xdrs);
        }
    }
}
