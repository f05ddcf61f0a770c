package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Same fields as NPAR_esw_prop_s, plus next, which chains entries in place of the eight-slot
 * port_prop array.
 */
public class NPAR_esw_prop_s_v2 implements IsSerializable,Serializable {
    public int ivlan_id;				/* D0: Inner VLAN_id                    */
    public int ovlan_id;			        /* D1: Outer VLAN_id                    */
    public int anti_spoof_chk;			/* D2: enable src MAC Anti-Spoof	*/
    public int prop_data1;				/* D3: Reserved for future changes	*/
    /*--------------The following are used for VMAN----------------------*/
   
    public int prop_datap_high; /* D4: Upper 32-bits of an OpSpecData ptr	*/
    /**
     * Pair with prop_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL).
     */
    public int prop_datap_low;	/* D5: Points to ESW specific cmd param	*/
    public int rsvdp_high;      /* D6: Upper 32-bits ptr or OpSpec NULL	*/
    public int rsvdp_low;       /* D7: Used in an ESW Property GET command	*/
    public char[] acReserved=new char[64]; /* For future expansion	*/
    public char[] pad = new char[4];  /* pad for 64-bit alignment  */
    public int reserved;
    
    /**
     * Null ends the chain. Every entry holds a complete property set of its own.
     */
    public NPAR_esw_prop_s_v2 next;
}
