/*
 * Stores a fixed 512-byte data block plus a size field per node, with next chaining further
 * DriverData nodes into a list.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** Driver Data *************************************************/
public class DriverData implements IsSerializable {
	public int  iSize;
	public byte data[] = new byte[512];
	public DriverData next;
	public char acReserved[] = new char[64];
	public int iReserved;
}
