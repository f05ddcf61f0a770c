/*
 * Set request for CHAPEntry data on one adapter, with sequence number, credentials and commit
 * value; the CHAPEntry reference starts null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetCHAP implements IsSerializable
{
	public int iSequenceNumber;
	public int iAdapterNumber;
	public Security security = new Security();
	public int iCommitValue;
	public CHAPEntry chapData;
	public char acReserved[] = new char[64];
	public int iReserved;
}
