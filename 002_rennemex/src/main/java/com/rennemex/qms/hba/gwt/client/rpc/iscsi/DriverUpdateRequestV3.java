/*
 * Sends a driver image through a ChunkedFileV3 rather than one flat array, so the data travels in
 * 500000-byte chunk buffers linked by next, along with a name, a size, a control word, notify text
 * and Security.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/****************** DRIVER Update ********************************************/

public class DriverUpdateRequestV3 implements IsSerializable {
	public int iControl;
	public int iSize;
	public char acDriverName[] = new char[64];
	public ChunkedFileV3 driverData = new ChunkedFileV3();
	public Security security = new Security();
	public char acNotifyMessage[] = new char[64];
	public char acReserved[] = new char[64];
	public char acReserved2[] = new char[64];
	public int iReserved;
	public int iReserved2;
} /* end DriverUpdateRequestV3 */
