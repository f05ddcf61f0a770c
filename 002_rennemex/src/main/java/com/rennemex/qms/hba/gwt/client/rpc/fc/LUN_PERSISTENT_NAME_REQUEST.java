/*
 * Addresses one LUN by adapter, target ID and LUN number and carries a 255-char name buffer. The
 * constructor allocates that buffer, a Security, a Status and 64 reserved chars.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LUN_PERSISTENT_NAME_REQUEST implements IsSerializable{
	public int iAdapter;
	public int iTargetID;
	public int iLUN;
	public char[] acLunName;
	public Security security;
	public Status status;
	public char[] acReserved;
	public int iReserved;

	public LUN_PERSISTENT_NAME_REQUEST()
	{
		acLunName = new char[255];
		security = new Security();
		status = new Status();
		acReserved = new char[64];
	}
}
