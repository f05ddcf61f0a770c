/*
 * Holds iControl, iSize and a Status; the OptionROMData field holds the returned chain head and
 * stays null until it is set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class OptionROMResponse implements IsSerializable{
	public int iControl;
	public int iSize;
	public Status status;
	public char[] acReserved;
	public int iReserved;
	public OptionROMData OptionROMData;

	public OptionROMResponse()
	{
		status = new Status();
		acReserved = new char[64];
	}
}
