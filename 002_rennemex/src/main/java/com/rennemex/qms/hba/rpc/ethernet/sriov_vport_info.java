/*
 * Carries one record of a singly linked chain over an XDR stream. xdr_encode writes the version
 * record, four flags, a 6-character array, four 64-character reserved blocks, eleven settings and
 * counters and five reserved ints. It then writes a presence flag and, when the flag is true, the
 * next record by recursion. xdr_decode reads that sequence back in the same order, allocating a
 * fresh record for each link. Items carry no tags, so reordering one method without the other
 * misreads every later item.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class sriov_vport_info implements XDRType {
    public sriov_ioctl_ver driver_ver = new sriov_ioctl_ver();
    /**
     * The four flags are written in declaration order, each through xdr_encode_boolean, ahead of
     * every array.
     */
    public boolean b_vport_state;
    public boolean b_rss_enabled;
    public boolean b_lro_enabled;
    public boolean b_spoof_check_enabled;
    /**
     * Encode reads exactly 6 entries here and 64 from each reserved array, so shorter arrays throw
     * an index exception. Decode always replaces them with arrays of exactly those lengths.
     */
    public char[] mac = new char[6];
    public char[] acReserved = new char[64];
    public char[] acReserved1 = new char[64];
    public char[] acReserved2 = new char[64];
    public char[] acReserved3 = new char[64];
    public int min_bandwidth;
    public int max_bandwidth;
    public int num_mac_filter;
    public int num_vlan_filter;
    public int vport_id;
    public int attached_func_id;
    public int vlanid;
    public int mtu;
    public int num_tx_queues;
    public int num_rx_queues;
    public int num_queue_pairs;
    public int iReserved;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    /**
     * Null marks the last record. The chain must end in null, since encoding follows next with no
     * check for a loop.
     */
    public sriov_vport_info next;
   
    /*
     * XDR encoding
     */
    public void xdr_encode(XDRStream xdrs) {
        driver_ver.xdr_encode(xdrs);
        xdrs.xdr_encode_boolean(b_vport_state);
        xdrs.xdr_encode_boolean(b_rss_enabled);
        xdrs.xdr_encode_boolean(b_lro_enabled);
        xdrs.xdr_encode_boolean(b_spoof_check_enabled);
        for(int i = 0; i < 6; i++) {
            xdrs.xdr_encode_char(mac[i]);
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
        xdrs.xdr_encode_int(min_bandwidth);
        xdrs.xdr_encode_int(max_bandwidth);
        xdrs.xdr_encode_int(num_mac_filter);
        xdrs.xdr_encode_int(num_vlan_filter);
        xdrs.xdr_encode_int(vport_id);
        xdrs.xdr_encode_int(attached_func_id);
        xdrs.xdr_encode_int(vlanid);
        xdrs.xdr_encode_int(mtu);
        xdrs.xdr_encode_int(num_tx_queues);
        xdrs.xdr_encode_int(num_rx_queues);
        xdrs.xdr_encode_int(num_queue_pairs);
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        // Records are nested on the wire. For three records the stream is record 1, true, record
        // 2, true, record 3, false, and each link adds one level of recursion in both methods.
        xdrs.xdr_encode_boolean(this.next != null);	// XDR boolean encoding for pointers
        if(this.next != null) {
            this.next.xdr_encode(xdrs);
        }
    }
   
    /*
     * XDR decoding
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // If a read throws RPCError partway, fields already read hold new values while later ones
        // keep their old contents.
        this.driver_ver = new sriov_ioctl_ver();
        this.driver_ver.xdr_decode(xdrs);
        this.b_vport_state = xdrs.xdr_decode_boolean();
        this.b_rss_enabled = xdrs.xdr_decode_boolean();
        this.b_lro_enabled = xdrs.xdr_decode_boolean();
        this.b_spoof_check_enabled = xdrs.xdr_decode_boolean();
        this.mac = new char[6];
        for(int i = 0; i < 6; i++) {
            this.mac[i] = xdrs.xdr_decode_char();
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
        this.min_bandwidth = xdrs.xdr_decode_int();
        this.max_bandwidth = xdrs.xdr_decode_int();
        this.num_mac_filter = xdrs.xdr_decode_int();
        this.num_vlan_filter = xdrs.xdr_decode_int();
        this.vport_id = xdrs.xdr_decode_int();
        this.attached_func_id = xdrs.xdr_decode_int();
        this.vlanid = xdrs.xdr_decode_int();
        this.mtu = xdrs.xdr_decode_int();
        this.num_tx_queues = xdrs.xdr_decode_int();
        this.num_rx_queues = xdrs.xdr_decode_int();
        this.num_queue_pairs = xdrs.xdr_decode_int();
        this.iReserved = xdrs.xdr_decode_int();
        this.iReserved1 = xdrs.xdr_decode_int();
        this.iReserved2 = xdrs.xdr_decode_int();
        this.iReserved3 = xdrs.xdr_decode_int();
        this.iReserved4 = xdrs.xdr_decode_int();
        // Cleared first so that a false flag leaves no stale link from an earlier use of this
        // object.
        this.next = null;
        if(xdrs.xdr_decode_boolean()) {
            this.next = new sriov_vport_info();
            this.next.xdr_decode(xdrs);
        }
    }
}
