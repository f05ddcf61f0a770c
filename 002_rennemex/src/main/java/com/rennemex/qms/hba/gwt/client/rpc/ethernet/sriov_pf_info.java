/*
 * Describes a physical function: driver version, software and hardware capabilities, and counts of
 * active and assigned VFs and of vports. The capability and version objects are created at
 * construction, and the counts are plain ints sent as they are.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class sriov_pf_info implements IsSerializable{

	public sriov_ioctl_ver  driver_ver;
	public sriov_capability swCapability;
	public sriov_capability hwCapability;
	
	public char acReserved[]= new char[netqlremote.REMOTE_DEFAULT_SIZE]; 
	public char acReserved1[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved2[]= new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved3[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];

	public int num_active_vfs;
	public int num_assigned_vfs;
	public int num_max_ff_vports;
	public int num_ff_active_vports;
	public int num_ff_pf_active_vports; 
	public int num_ff_vf_active_vports; 
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	
	/**
	 * swCapability and hwCapability get separate instances, so changing one never alters the
	 * other; all three nested objects are non-null after construction.
	 */
	public sriov_pf_info()
	{
		driver_ver = new sriov_ioctl_ver();
		swCapability = new sriov_capability();
		hwCapability = new sriov_capability();
	}
}
