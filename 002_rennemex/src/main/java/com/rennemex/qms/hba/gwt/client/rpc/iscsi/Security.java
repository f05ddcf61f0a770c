/*
 * Credentials block embedded in each Set request shown: a 128-char password, a type code and
 * reserved space.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Security implements IsSerializable
{
	public char acPassword[] = new char[128];
	public char acReserved[] = new char[64];
	public int	 iType;
	public int iReserved;
}
