package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Same fields as NPAR_esw_policy_s, plus next, which chains entries in place of the eight-slot
 * port_policy array.
 */
public class NPAR_esw_policy_s_v2 implements IsSerializable,Serializable {
    public int mac_addr_change;			/* D0: 	Allow non-current MAC change */
    public int tx_mcast_rep;			/* D1: 	Transmit mcast replicate	     */
    public int rx_mcast_rep;			/* D2: 	Receive mcast replicate	     */
    public int host_vlan_tag;			/* D3: 	Force VLAN for host packets  */
    public int promisc_mode;			/* D4: 	Promiscuous mode enabled     */
    public int vlan_filter;			/* D5:  Enable VLAN filtering        */
    public int vlan_strip;			/* D6:  Host VLAN tag stripping	     */
    public int offload_flags;			/* D7:  TCP Offload flags            */
    public int policy_data1;			/* D8:  Reserved for future use	     */
    public int pad0; 			/* D9:  Pad for 64-bit alignment     */
    
    /*---------- The following are used with VMAN -----------*/

    public int policy_datap_high; /* D10: Upper 32-bits of an OpSpecData ptr	*/
    /**
     * Pair with policy_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL). A low value above
     * 0x7FFFFFFF is stored as a negative int.
     */
    public int policy_datap_low; /* D11: Points to ESW specific cmd param	*/
    public int rsvdp_high; /* D12: Upper 32-bits of a ptr to OpSpec NULL */
    public int rsvdp_low; /* D13: Used in an ESW Policy GET command     */
    public char[] acReserved=new char[64];	/* For future expansion	*/
    public int reserved;
    public int reserved2;
    
    /**
     * Null ends the chain. Each entry carries its own full set of policy fields.
     */
    public NPAR_esw_policy_s_v2 next;
}
