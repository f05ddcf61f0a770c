/*
 * Memory request holding a starting address, reserved words and padding, all of which default to
 * zero.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_MENLO_MEMORY implements IsSerializable
{
	public int StartingAddr;
	public int Reserved2;
	public int Reserved3;
	public char acReserved[] = new char[64];
	public int iReserved;
}
