/*
 * Pairs a type code with a Security credentials block created at construction.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SecurityVerify implements IsSerializable
{
	public int iType;
	public Security security = new Security();
	public int iReserved;
}
