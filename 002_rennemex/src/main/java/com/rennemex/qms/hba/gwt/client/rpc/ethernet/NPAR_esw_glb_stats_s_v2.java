package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Same fields as NPAR_esw_glb_stats_s, but esw_stats is a chain instead of a two-slot array.
 */
public class NPAR_esw_glb_stats_s_v2 implements IsSerializable,Serializable  {
	public int op_type; /* D0       : Operation Type             */
	public int esw_map; /* D1       : ESW Stat function map  */
	public int clear_flag; /* D2       : Clear statistics flag      */
	public int pad1; /* D3       : pad for 64-bit alignment   */
        /**
         * Null until set. Further NPAR_esw_mib_s_v2 entries follow its next field, and a null next
         * ends the chain.
         */
        public NPAR_esw_mib_s_v2 esw_stats; /* D4-D48*/
	public int gstats_datap_high; /* D84    VMAN: upper 32bit of pointer value */
	public int gstats_datap_low; /* D85    VMAN: lower 32bit of pointer value */
	public int reserved1; /* D86    VMAN: reserved (upper 32bits)      */
	public int reserved2; /* D87    VMAN: reserved (lower 32bits)      */
    /* Added reserved space to the union */
	public int reserved3; /* D88    VMAN: reserved (upper 32bits)      */
	public int reserved4; /* D89    VMAN: reserved (lower 32bits)      */
}
