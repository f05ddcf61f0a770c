/*
 * Describes one virtual function: its driver version, current and permanent MACs, VM name, driver
 * version string, bandwidth limits, VLAN, RSS and filter counts, and the IDs of its vports.
 * Entries chain through next, which stays null until a caller links another.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class sriov_vf_info implements IsSerializable{

	public sriov_ioctl_ver driver_ver;
	public boolean b_anti_mac_spoof;
	public boolean b_rss_enabled;
	public char  current_mac[] = new char[netqlremote.REMOTE_MAC_ADDR_SIZE];
	public char  permanent_mac[]= new char[netqlremote.REMOTE_MAC_ADDR_SIZE]; 
	public char  acReserved[]= new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved1[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved2[]= new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved3[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char vm_name[] = new char[netqlremote.VM_NAME_MAX_SIZE];
	public char vf_drv_version[] = new char[netqlremote.DRIVER_VER_LEN]; 
	public int min_bandwidth;
	public int max_bandwidth;
	public int vf_id;
	public int num_vf_active_vports;
	public int vlan_id;
	public int num_rss_rings;
	public int num_mac_filters;
	/**
	 * vports_ids always holds MAX_VPORTS (128) slots regardless of how many vports exist, so
	 * num_vf_active_vports, not the array length, tells how many are in use.
	 */
	public int vports_ids[] = new int[netqlremote.MAX_VPORTS];
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	
	public sriov_vf_info  next;	
	/**
	 * Only driver_ver is created here; next starts as null.
	 */
	public sriov_vf_info()
	{
		driver_ver = new sriov_ioctl_ver();
		
	}
}
