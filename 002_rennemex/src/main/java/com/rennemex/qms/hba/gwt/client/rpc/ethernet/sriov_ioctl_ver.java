/*
 * Carries a major, minor, rev version triple; the no-argument constructor keeps it constructible
 * by GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class sriov_ioctl_ver implements IsSerializable{

	public int major;
	public int minor;
	public int rev;

	public sriov_ioctl_ver()
	{
		
	}
}
