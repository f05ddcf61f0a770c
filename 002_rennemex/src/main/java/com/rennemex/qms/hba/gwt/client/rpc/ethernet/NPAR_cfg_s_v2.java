package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Implements both GWT IsSerializable and java.io.Serializable, so it can cross GWT RPC or Java
 * serialization. The NPAR_func_cfg_s_v2 it holds implements both too.
 */
public class NPAR_cfg_s_v2 implements IsSerializable,Serializable  {
    public int op_type;			/* D0    : Operation Type                */
    public int cfg_flag; /* D1-D2 : PCI configuration start flags        */
    public int npar_map;			/* D3-D4 : NPAR active functions map            */
    /**
     * Four Java chars of 16 bits each, so pad is four elements, not four bytes.
     */
    public char[] pad = new char[4]; /* D5    : reserved, must be zero.	        */
	/**
	 * A single entry, not an array. Further NPAR_func_cfg_s_v2 entries follow its next links, and
	 * a null next ends the chain.
	 */
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_func_cfg_s_v2 np_cfg; /* D0    VMAN: Pointer to NPAR_func_cfg_s structures  */
    /**
     * With ncfg_datap_low this forms one 64-bit value: ((long) high << 32) | (low & 0xFFFFFFFFL).
     * Without the mask, a low of -1 turns the result negative.
     */
    public int ncfg_datap_high; /* D2    VMAN: upper 32bit of pointer value */
    public int ncfg_datap_low; /* D3    VMAN: lower 32bit of pointer value */
    public int rsvdp_high; /* D4    VMAN: reserved (upper 32bits)      */
    public int rsvdp_low; /* D5    VMAN: reserved (lower 32bits)      */
    public char[] acReserved=new char[64]; /* D10-P-20: reserved */
    public int reserved;
    public int reserved2;
}
