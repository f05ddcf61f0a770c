/*
 * Registration entry holding a 64-char host buffer, program, version and call numbers, and
 * reserved padding.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RegEntry implements IsSerializable
{
	public char[] acHost = new char[64];
	public int lProgram;
	public int iVersion;
	public int iCall;
	public char acReserved[] = new char[64];
	public int iReserved;
}
