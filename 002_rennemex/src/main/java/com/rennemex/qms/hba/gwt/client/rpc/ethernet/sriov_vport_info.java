/*
 * Describes one vport: its driver version, state and RSS, LRO and spoof-check flags, MAC,
 * bandwidth limits, filter counts, owning function, VLAN, MTU and queue counts. Entries chain
 * through next. Every array is pre-allocated at its netqlremote size.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class sriov_vport_info implements IsSerializable{

	public sriov_ioctl_ver driver_ver  ;
	public boolean b_vport_state;
	public boolean b_rss_enabled;
	public boolean b_lro_enabled;
	public boolean b_spoof_check_enabled;
	public char mac[] = new char[netqlremote.REMOTE_MAC_ADDR_SIZE]; 
	public char acReserved[]= new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved1[] = new char[netqlremote.REMOTE_DEFAULT_SIZE]; 
	public char acReserved2[]= new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved3[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
	
	public int min_bandwidth;
	public int max_bandwidth;
	public int num_mac_filter;
	public int num_vlan_filter;
	public int vport_id;
	public int attached_func_id;
	public int vlanid;
	public int mtu;
	public int num_tx_queues;
	public int num_rx_queues;
	public int num_queue_pairs;
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	
	public sriov_vport_info next;

	/**
	 * Creating driver_ver here means it is never null after construction; next starts as null.
	 */
	public sriov_vport_info()
	{
		driver_ver = new sriov_ioctl_ver();
	}
}
