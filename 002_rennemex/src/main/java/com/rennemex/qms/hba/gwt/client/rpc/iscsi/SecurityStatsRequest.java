/*
 * Names an adapter and a policy priority, the same two fields SecPolicyEntry carries, for a
 * security statistics query.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SecurityStatsRequest implements IsSerializable
{
	public int iPriority;
	public int iAdapterNumber;
	public char acReserved[] = new char[64];
	public int iReserved;
}
