/*
 * Set request sending an HBAParameters payload with sequence number, credentials and commit value;
 * the payload reference starts null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetHBAParametersRequest implements IsSerializable
{
	public int iSequenceNumber;
	public Security security = new Security();
	public int iCommitValue;
	public HBAParameters parametersData;
	public char acReserved[] = new char[64];
	public int iReserved;
}
