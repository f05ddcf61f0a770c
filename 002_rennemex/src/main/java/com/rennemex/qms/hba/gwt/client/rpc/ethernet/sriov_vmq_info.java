/*
 * Describes one VMQ with its driver version, a 256-char name, state, ID and filter count, chaining
 * further queues through next. The constructor creates driver_ver so it is never null, while next
 * stays null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class sriov_vmq_info  implements IsSerializable{

	public sriov_ioctl_ver driver_ver ;
	public char[] acReserved= new char[netqlremote.REMOTE_DEFAULT_SIZE]; 
	public char acReserved1[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved2[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char acReserved3[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public char vmq_name[] = new char[netqlremote.REMOTE_STRING_SIZE];
	
	public int vmq_state;
	public int vmq_id;
	public int num_filter;
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;

	public sriov_vmq_info next; 

	public sriov_vmq_info()
	{
		driver_ver = new sriov_ioctl_ver();
	}
}
