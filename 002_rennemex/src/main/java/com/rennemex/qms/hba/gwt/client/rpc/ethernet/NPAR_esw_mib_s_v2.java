package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/* ESW statistics for VPort */
public class NPAR_esw_mib_s_v2 implements IsSerializable,Serializable 
{
	/**
	 * The header fields are signed 16-bit Java shorts. A struct_size of 40000 reads back as
	 * -25536, so take struct_size & 0xFFFF to get the unsigned value.
	 */
	public short fp_id; /* FP id for the returned statistics */
	public short stat_vers; /* Statistics structure version */
	public short struct_size; /* Statistics structure size */
	public short pad1; /* Added for 64bit allignment alone */
	public int pad2; /* Added for 64bit allignment alone */
	
	/* Rx Statistics */
	public int rx_ucast_frames_high; /* Total Rx Unicast frames/octets */
	/**
	 * Each counter is a high/low int pair. Combine as ((long) high << 32) | (low & 0xFFFFFFFFL);
	 * for example, high = 0 and low = -1 gives 4294967295, not -1.
	 */
	public int rx_ucast_frames_low;
	public int rx_mcast_frames_high; /* Total Rx Multicast frames/octets */
	public int rx_mcast_frames_low;
	public int rx_bcast_frames_high; /* Total Rx Broadcast frames/octets */
	public int rx_bcast_frames_low;
	public int rx_drop_high; /* Total dropped Rx frames/octets */
	public int rx_drop_low;
	public int rx_error_high; /* Total Rx frames with errors */
	public int rx_error_low;
	public int	rx_local_frames_high; /* Total Rx Local slowpath frames/octets */
	public int	rx_local_frames_low;
	public int	rx_byte_count_high; /* Total Rx bytes */
	public int	rx_byte_count_low;
	/**
	 * Four reserved ints end the Rx block. Keep them so the Tx counters stay in the same order.
	 */
	public int	rsvd1; 
	public int	rsvd2; 
	public int	rsvd3; 
	public int	rsvd4; 
	/* Tx Statistics */
	
	public int tx_ucast_frames_high; /* Total Tx Unicast frames/octets */
	public int tx_ucast_frames_low;
	public int tx_mcast_frames_high; /* Total Tx Multicast frames/octets */
	public int tx_mcast_frames_low;
	public int tx_bcast_frames_high; /* Total Tx Broadcast frames/octets */
	public int tx_bcast_frames_low;
	public int tx_drop_high; /* Total dropped Tx frames/octets */
	public int tx_drop_low;
	public int tx_errors_high; /* Total Tx frames with errors */
	public int tx_errors_low;
	public int tx_local_frames_high; /* Total Tx Local slowpath frames/octets */
	public int tx_local_frames_low;
	public int tx_byte_count_high; /* Total Tx bytes */
	public int tx_byte_count_low;
	public int	rsvd5; 
	public int	rsvd6; 
	public int	rsvd7; 
	public int	rsvd8; 

	public int reserved1; /* VMAN: reserved */
	public int reserved2; /* VMAN: reserved */
	public int reserved3; /* VMAN: reserved */
	public int reserved4; /* VMAN: reserved */
        
        /**
         * Links to the next statistics entry, and null ends the chain. Nothing in this class
         * limits the chain's length or guards against a cycle.
         */
        public NPAR_esw_mib_s_v2 next;
}
