/*
 * Holds one set of per-function policy values and moves it over an XDR stream. xdr_encode writes
 * fourteen ints, a 64-entry char array and two trailing ints in a fixed order, and xdr_decode
 * reads them back in the same order. Nothing is validated or interpreted here; every value passes
 * through as is.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/***
 *|
 *|  NPAR_esw_policy_s()  class
 */
/**< definition of policy data */
public class NPAR_esw_policy_s implements XDRType
{
/**
 * The array is allocated here because xdr_encode indexes all 64 slots; an object without an array
 * of that size would fail on encode.
 */
public NPAR_esw_policy_s() {
    acReserved = new char[64];
}
public int mac_addr_change;  
public int tx_mcast_rep;    
public int rx_mcast_rep;
public int host_vlan_tag;  
public int promisc_mode;
public int vlan_filter; 
public int vlan_strip;   
public int  offload_flags;
public int policy_data1;
public int pad0;
/**
 * These two ints are carried high half first and are not joined into one value here.
 */
public int policy_datap_high; 
public int policy_datap_low;
public int rsvdp_high;
public int rsvdp_low;
/**
 * Must hold at least 64 entries before xdr_encode runs, since its loop reads indices 0 to 63
 * without checking the array length.
 */
public char acReserved[];            /**< Reserved for future usage */
public int reserved;
public int reserved2;

public void xdr_encode(XDRStream xdrs)
{
    // mac_addr_change
    xdrs.xdr_encode_int(mac_addr_change);

    // tx_mcast_rep
    xdrs.xdr_encode_int(tx_mcast_rep);

    // rx_mcast_rep
    xdrs.xdr_encode_int(rx_mcast_rep);

    // host_vlan_tag
    xdrs.xdr_encode_int(host_vlan_tag);

    // promisc_mode
    xdrs.xdr_encode_int(promisc_mode);

    // vlan_filter
    xdrs.xdr_encode_int(vlan_filter);

    // vlan_strip
    xdrs.xdr_encode_int(vlan_strip);

    // offload_flags
    xdrs.xdr_encode_int(offload_flags);

    // policy_data1
    xdrs.xdr_encode_int(policy_data1);
    // pad0
    xdrs.xdr_encode_int(pad0);

    // policy_data
    xdrs.xdr_encode_int(policy_datap_high);
    xdrs.xdr_encode_int(policy_datap_low);

    // reserved for future;

    xdrs.xdr_encode_int(rsvdp_high);
    xdrs.xdr_encode_int(rsvdp_low);

    // The fixed count of 64 keeps the stream layout constant; a longer array has its extra entries
    // left unsent.
    for (int i=0; i < 64; i++)
        xdrs.xdr_encode_char(acReserved[i]);

    xdrs.xdr_encode_int(reserved);
    xdrs.xdr_encode_int(reserved2);
  }

  public void xdr_decode(XDRStream xdrs) throws RPCError
{
    // mac_addr_change
    mac_addr_change = xdrs.xdr_decode_int();

    // tx_mcast_rep
    tx_mcast_rep = xdrs.xdr_decode_int();

    // rx_mcast_rep
    rx_mcast_rep = xdrs.xdr_decode_int();

    // host_vlan_tag
    host_vlan_tag = xdrs.xdr_decode_int();

    // promisc_mode
    promisc_mode = xdrs.xdr_decode_int();

    // vlan_filter
    vlan_filter = xdrs.xdr_decode_int();

    // vlan_strip
    vlan_strip = xdrs.xdr_decode_int();

    // offload_flags
    offload_flags = xdrs.xdr_decode_int();

    //policy_data1
    policy_data1 = xdrs.xdr_decode_int();


    //pad0
    pad0 = xdrs.xdr_decode_int();

    // policy_data
    policy_datap_high = xdrs.xdr_decode_int();
    policy_datap_low = xdrs.xdr_decode_int();

    // reserved for futrue

    rsvdp_high = xdrs.xdr_decode_int();
    rsvdp_low = xdrs.xdr_decode_int();

    // A new array replaces the old one on every decode, so a caller still holding the previous
    // array does not see the decoded values.
    acReserved = new char[64];
    for (int i=0; i < 64; i++)
        acReserved[i] = xdrs.xdr_decode_char();

    reserved = xdrs.xdr_decode_int();
    reserved2 = xdrs.xdr_decode_int();

}
}
