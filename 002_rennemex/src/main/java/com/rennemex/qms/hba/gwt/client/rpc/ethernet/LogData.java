/*
 * Log contents for GWT RPC: size and type values, 3,000 ints of data allocated per instance, and a
 * Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LogData implements IsSerializable {
	public int iLogSize;
	public int iLogType;
	public int[] data=new int[3000];
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
}
