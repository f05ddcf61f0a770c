/*
 * Request fields for adapter, sequence and size, plus a Security. The OptionROMData field shares
 * its type's name and holds one chain head, which starts null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class OptionROMRequest implements IsSerializable{
	public int iAdapter;
	public int iSequenceNumber;
	public int iSize;
	public Security security;
	public char[] acReserved;
	public int iReserved;
	public OptionROMData OptionROMData;

	public OptionROMRequest()
	{
		security = new Security();
		acReserved = new char[64];
	}
}
