/*
 * Names an adapter and a target for a statistics query; the target ID is a short here, whereas
 * TargetParametersRequest uses an int.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class StatisticsRequest implements IsSerializable
{
	public short wTargetID;
	public int iAdapterNumber;
	public char acReserved[] = new char[64];
	public int iReserved;
}
