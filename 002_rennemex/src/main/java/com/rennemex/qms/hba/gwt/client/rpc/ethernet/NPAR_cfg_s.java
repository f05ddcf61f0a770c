package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * The V1 configuration structure. np_cfg is an array here rather than the linked list used in the
 * V2 type.
 */
public  class NPAR_cfg_s  implements IsSerializable, Serializable {
	public int  		op_type;
	public int  		cfg_flag; 	  /* Config flag */
	public int  		npar_map; 	  /* Bitmap of configured function indexes */
	public char[] pad;     /* Padding for alignment */

	public NPAR_func_cfg_s np_cfg[]; /* per-function config */
	/* DMA pointers for ioctl */
	public int          ncfg_datap_high;    /* Higher 32 bits of the DMA address */
	public int          ncfg_datap_low;     /* Lower 32 bits of the DMA address */
	public int          rsvdp_high;         /* Higher 32 bits of the reserved DMA */
	public int          rsvdp_low;          /* Lower 32 bits of the reserved DMA */
	public char[]      acReserved;
	public int          reserved;
	public int          reserved2;

	public NPAR_cfg_s() {
		acReserved = new char[64];
		pad = new char[4];
		// np_cfg has 8 slots, all initially null, so readers must check each entry before use.
		// npar_map is a bitmap of configured function indexes, so any index it sets must be below
		// 8.
		np_cfg = new NPAR_func_cfg_s[8];
	}     
}
