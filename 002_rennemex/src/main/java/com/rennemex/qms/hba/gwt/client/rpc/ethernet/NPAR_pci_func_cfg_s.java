package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * PCI configuration of one function. It is serializable through both GWT RPC and Java
 * serialization.
 */
public class NPAR_pci_func_cfg_s implements IsSerializable,Serializable  {
    public int func_type;	/* D0: Bitmask of functions supported    */
    public int func_id;		/* D1: function Id (NIC, PI-iSCSI,...)   */

    // Fields configurable by NPAR INIT command for both NIC and PI-iSCSI
    public int min_bw;		/* D2: Minimum Transmit Bandwidth req */
    public int max_bw;		/* D3: Maximum Transmit Bandwidth req */

    // Useful only to NIC functions. Not used by PI iSCSI functions
    public char[] def_mac_addr= new char[6];	/* MAC address */
    /**
     * Together with def_mac_addr this makes eight chars, which keeps port_num at D7.
     */
    public char[] pad = new char[2];		/* D6: Pad to 32-bits */
    public int port_num;	/* D7: Port function is active on */
    public int pcfg_data1;	/* reserved for future expansion  */

    
    /*---------- The following are used with VMAN -----------*/
    /*
     * Pointer to extensible operating parameter data, and its
     * data-block size, which must consist of 32bit integers
     */
    public int pcfg_datap_high; /* D10: upper 32bit of pointer value   */
    /**
     * Pair with pcfg_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL). For example, high = 0
     * and low = -1 gives 4294967295.
     */
    public int pcfg_datap_low; /* D11: lower 32bit of pointer value   */
    public int rsvdp_high;	/* D12: reserved (upper 32bits)        */
    public int rsvdp_low;	/* D13: reserved (lower 32bits)        */
    
    // Added reserved space to the union 
    public char[] acReserved = new char[64]; /* For future expansion	*/
    public int reserved;				/* For future expansion	*/
    public int reserved2;				/* For future expansion	*/
}
