package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Global ESW statistics request and reply. It is serializable through both GWT RPC and Java
 * serialization.
 */
public class NPAR_esw_glb_stats_s implements IsSerializable,Serializable  {
	public int op_type; /* D0       : Operation Type             */
	public int esw_map; /* D1       : ESW Stat function map  */
	public int clear_flag; /* D2       : Clear statistics flag      */
	public int pad1; /* D3       : pad for 64-bit alignment   */
        /**
         * Two slots, both null after construction. Each NPAR_esw_mib_s has to be created before
         * its counters are set or read.
         */
        public NPAR_esw_mib_s[] esw_stats = new NPAR_esw_mib_s[2]; /* D4-D48*/
	/**
	 * Rebuild the 64-bit pointer as ((long) gstats_datap_high << 32) | (gstats_datap_low &
	 * 0xFFFFFFFFL).
	 */
	public int gstats_datap_high; /* D84    VMAN: upper 32bit of pointer value */
	public int gstats_datap_low; /* D85    VMAN: lower 32bit of pointer value */
	public int reserved1; /* D86    VMAN: reserved (upper 32bits)      */
	public int reserved2; /* D87    VMAN: reserved (lower 32bits)      */
    /* Added reserved space to the union */
	public int reserved3; /* D88    VMAN: reserved (upper 32bits)      */
	public int reserved4; /* D89    VMAN: reserved (lower 32bits)      */
}
