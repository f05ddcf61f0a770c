package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Reports SR-IOV capabilities as support flags and maximum counts for VFs, MAC addresses, queue
 * pairs and vports; sriov_pf_info holds one for software and one for hardware.
 */
public class sriov_capability implements IsSerializable {

	public boolean b_sriov_support;
	public boolean b_vf_rss_support;
	public boolean b_vlan_support;
	/**
	 * This reserved array uses the literal length 5, unlike the constant-sized arrays below.
	 */
	public char[] acReserved = new char[5];
	public char acReserved1[] = new char[netqlremote.REMOTE_DEFAULT_SIZE]; 
	public char acReserved2[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved3[] = new char[netqlremote.REMOTE_DEFAULT_SIZE]; 
	public int num_max_vfs;
	public int num_max_mac_addresses;
	public int num_max_queue_pairs;
	public int num_max_vports;
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	
	/**
	 * GWT RPC needs a no-argument constructor to rebuild the object on the receiving side, so this
	 * one must stay even though it is empty.
	 */
	public sriov_capability()
	{
			
	}
}
