/*
 * Request keyed by adapter number and target ID, plus a mode code; the target ID is an int here
 * but a short in StatisticsRequest.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class TargetParametersRequest implements IsSerializable
{
	public int iAdapterNumber;
	public int iTargetID;
	public int iMode;
	public char acReserved[] = new char[64];
	public int iReserved;
}
