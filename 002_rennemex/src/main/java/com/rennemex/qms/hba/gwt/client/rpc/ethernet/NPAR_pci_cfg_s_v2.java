package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * func_cfg is a single NPAR_pci_func_cfg_s_v2, null until set. Further functions follow its next
 * links.
 */
public class NPAR_pci_cfg_s_v2 implements IsSerializable,Serializable {
    public int op_type;    /* D0       : Operation Type             */
    public int npar_cap;	/* D1       : NPAR capabilities          */

    /* Used with NIC Cards only */
    public NPAR_pci_func_cfg_s_v2 func_cfg;

    /*---------- The following are used with VMAN -----------*/
    /*
     * Pointer to extensible operating parameter data, and its
     * data-block size, which must consist of 32bit integers
     */
    public int pcfg_datap_high; /* D18: upper 32bit of pointer value   */
    /**
     * Pair with pcfg_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL).
     */
    public int pcfg_datap_low; /* D19: lower 32bit of pointer value   */
    public int rsvdp_high;	/* D20: reserved (upper 32bits)        */
    public int rsvdp_low;	/* D21: reserved (lower 32bits)        */

    /**
     * 64 Java chars, an element count rather than a byte count.
     */
    public char[] acReserved = new char[64]; /* For future expansion */
    public int reserved;				/* For future expansion	*/
    public int reserved2;				/* For future expansion	*/
}
