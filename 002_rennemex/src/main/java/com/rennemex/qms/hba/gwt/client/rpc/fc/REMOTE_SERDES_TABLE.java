/*
 * Holds an adapter number, size, Security and Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_SERDES_TABLE implements IsSerializable{

	public int iAdapter;
	public int iSize;
	public Security security = new Security();
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
	/**
	 * This field shares its type's name and stays null until it is assigned.
	 */
	public OptionROMData OptionROMData;

}
