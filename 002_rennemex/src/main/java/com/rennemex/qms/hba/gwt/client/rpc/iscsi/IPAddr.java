package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/IPAddr: the same fields, without the XDR methods.
 */
public class IPAddr implements IsSerializable
{
	public short[] wIPAddress;
	public short wType;
	public short wReserved;
	
	
	public IPAddr()	
	{
		// Always 16 entries, whatever wType holds; unused entries stay 0.
		wIPAddress = new short[16]; 
		return;
	}

}
