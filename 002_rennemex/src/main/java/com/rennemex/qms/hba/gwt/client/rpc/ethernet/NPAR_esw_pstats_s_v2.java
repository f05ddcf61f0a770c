package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Same fields as NPAR_esw_pstats_s, but port_stats is a chain of NPAR_esw_mib_s_v2 instead of
 * eight slots.
 */
public class NPAR_esw_pstats_s_v2 implements IsSerializable,Serializable {
    public int op_type;    /* D0       : Operation Type             */
    public int func_map;   /* D1       : Function Bitmap            */
    public int clear_flag;		/* D2	    : Clear statistics flag	 */
    public int pad1;			/* D3       : pad for 64-bit alignement  */

    /**
     * Null until set. Later entries follow each object's next field, and a null next ends the
     * chain.
     */
    public NPAR_esw_mib_s_v2 port_stats;		/* Port MIB structure description  */

    /*---------- The following are used with VMAN -----------*/

    public int pstats_datap_high; /* D84: Upper 32-bits of an OpSpecData ptr	*/
    /**
     * Pair with pstats_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL).
     */
    public int pstats_datap_low; /* D85: Points to Port Stats return buffer	*/
    public int reserved1;  
    public int reserved2;
    /* Added reserved space to the union */
    public int reserved3; /* D88    VMAN: reserved (upper 32bits)      */
    public int reserved4; /* D89    VMAN: reserved (lower 32bits)      */
}
