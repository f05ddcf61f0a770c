package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Carries an operation between a source and a destination function on one port. It is serializable
 * through GWT RPC and Java serialization.
 */
public class NPAR_pm_s implements IsSerializable,Serializable {
	public int op_type;       /* D0: Operation type             */
	public int action;    	 /* D1: Action to be performed     */
	public int dest_npar;     /* D2: destination PF 	           */
	public int src_npar;      /* D3: Source Physical function   */
	public int port_num;	 /* D4: Physical port#	         */
	public int pm_data1;      /* D5: reserved for future use    */

	/*---------- The following are used with VMAN -----------*/
	/*
	 * Pointer to extensible operating parameter data, and its
	 * data-block size, which must consist of 32bit integers
	 */
	public int pm_datap_high; /* D6: upper 32bit of pointer value   */
	/**
	 * Pair with pm_datap_high: ((long) high << 32) | (low & 0xFFFFFFFFL). A low value above
	 * 0x7FFFFFFF is stored as a negative int.
	 */
	public int pm_datap_low; /* D7: lower 32bit of pointer value   */
	public int rsvdp_high;	/* D8: reserved (upper 32bits)        */
	public int rsvdp_low;	/* D9: reserved (lower 32bits)        */
	/*---------- added reserved space to the union */
	public char[] acReserved = new char[64]; /* For future expansion	*/
	/**
	 * acReserved above is 64 Java chars, an element count rather than a byte count.
	 */
	public int reserved;				/* For future expansion	*/
	public int reserved2;				/* For future expansion	*/
}
