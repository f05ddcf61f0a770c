package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Same fields as NPAR_func_cfg_s, plus next and map, which sit after the D-numbered block.
 */
public class NPAR_func_cfg_s_v2 implements IsSerializable,Serializable  {
    public int func_id;		/* D0: Function ID			      */

    /*   MAF Information                                            */
    public int op_mode;		/* D1: Operating mode of this MAF     */
    public int port_num;		/* D2: Function active on Physical port */
    public int fw_capab;		/* D3: Firmware capabilities of MAF   */

	/* Fields configurable by NPAR INIT command */
    public int min_bw;		/* D4: Minimum Transmit Bandwidth req */
    public int max_bw;		/* D5: Maximum Transmit Bandwidth req */

    /*   NIC MAF operating information                               */
    public int avg_bw;		/* D6: Average Transmit Bandwidth req */
    public int burst_size;      /* D7: Maximum Burst Size in KB       */
    public int max_tx_queues;	/* D8: Max Transmit queues allowed    */
    public int max_rx_queues;	/* D9: Max Receive queues allowed     */
    public int ncfg_data1;	/* D10: Reserved for future use       */
    /**
     * Four Java chars of 16 bits each, so pad is four elements, not four bytes.
     */
    public char[] pad = new char[4];	/* D11: Pad to 64-bit align buffer */

    
    /*---------- The following are used with VMAN -----------*/
    /*
     * Pointer to extensible operating parameter data, and its
     * data-block size, which must consist of 32bit integers
     */
    public int ncfg_datap_high; /* D2: upper 32bit of pointer value   */
    /**
     * Pair with ncfg_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL). For example, high = 1
     * and low = 0 gives 4294967296.
     */
    public int ncfg_datap_low; /* D3: lower 32bit of pointer value   */
    public int rsvdp_high;	/* D4: reserved (upper 32bits)        */
    public int rsvdp_low;	/* D5: reserved (lower 32bits)        */

    /* Added reserved space to the union */
    public char[] acReserved = new char[64]; /* For future expansion */
    public int reserved;				/* For future expansion	*/
    public int reserved2;				/* For future expansion	*/
    
    /**
     * Chains function entries, starting from NPAR_cfg_s_v2.np_cfg. A null next ends the chain.
     */
    public NPAR_func_cfg_s_v2 next;
    public int map;
}
