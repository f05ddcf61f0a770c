/*
 * Identifies a path over GWT RPC by adapter number, 8-character node and port names, and a LUN.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class CurrentPath implements IsSerializable {

	public CurrentPath() {
	}

	public int iAdapterNumber;
	public char[] acNodeName = new char[8];
	public char[] acPortName = new char[8];
	public int iLUN;
	public char[] acReserved = new char[64];
	public int iReserved;
}
