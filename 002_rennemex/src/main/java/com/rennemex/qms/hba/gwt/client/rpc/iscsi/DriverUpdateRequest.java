/*
 * Carries a whole driver image in one flat byte array together with its name, a size, a control
 * word and Security.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** DRIVER Update ********************************************/
public class DriverUpdateRequest implements IsSerializable {
	public int iControl;
	public int iSize;
	public char acDriverName[] = new char[64];
	/**
	 * The 2097152-byte array is allocated in full for every instance, whatever iSize holds, and is
	 * sent whole with the request.
	 */
	public byte driverData[] = new byte[2097152];  /* max driver data limit 2MB */
	public Security security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;
}
