/*
 * Registration record made of a 64-char host buffer, program, version and call numbers, and
 * reserved fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RegEntry implements IsSerializable {

	public char[] acHost = new char[64];
	public int lProgram;
	public int iVersion;
	public int iCall;
	public int iReserved;
	public char[] acReserved = new char[64];
}
