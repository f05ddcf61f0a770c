/*
 * Pairs a driver name, a control word and a size with a DriverData chain and Security; the
 * DriverData field starts out null, while Security is allocated up front.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverVersionRequest implements IsSerializable {
	public int iControl;
	public char acDriverName[] = new char[64];
	public int iSize;
	public DriverData DriverData;
	public Security security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;
}
