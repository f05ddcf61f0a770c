package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Interface version query and reply. It is serializable through both GWT RPC and Java
 * serialization.
 */
public class NPAR_ifvers_s implements IsSerializable,Serializable {
							/* D0: Operation subcommand */
    public int op_type; 
    /*
     * Version range being requested; NIC L2I includes
     * all minor versions within its major-version range;
     * These must be zero when reporting back.
     */
    public int versioning; /* D1: Starting and ending version#'s */
    public int ifv_data1; /* D2: reserved, zeroed for future use	*/
    /*
     * Pointer to extensible operating parameter data, and the
     * data-block size, given as a count of 32bit integers
     */
    public int ifv_datap_high;	 /* D3: upper 32bit of pointer value */
    /**
     * Pair with ifv_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL). A low value above
     * 0x7FFFFFFF is stored as a negative int.
     */
    public int ifv_datap_low;	 /* D4: lower 32bit of pointer value */
    public int rsvdp_high;	 /* D5: reserved (upper 32bits)      */
    public int rsvdp_low;	 /* D6: reserved (lower 32bits)      */
    /*--------------The following are used for VMAN----------------------*/
    /*---------------------Added reserved space-------------------*/
    public char[] acReserved = new char[64]; 
    public char[] pad = new char[4];  /* pad for 64-bit alignment  */
    public int reserved;		      /* For future expansion	   */
}
