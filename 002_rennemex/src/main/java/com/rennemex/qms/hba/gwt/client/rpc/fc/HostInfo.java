/*
 * Describes a host through 64-char text buffers for name, type and versions, plus two int flags
 * and a Status. The constructor allocates all six char buffers and the Status, so a fresh instance
 * serializes without null fields; the int flags start at 0.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class HostInfo implements IsSerializable{
	public char[] acName;
	public char[] acType;
	public char[] acVersion;
	public char[] acAgentVer;
	public int iQLdirectPresent;
	public char[] acQLdirectVersion;
	public int iViewByPortName;
	public Status status;
	public char[] acReserved;
	public int iReserved;

	public HostInfo()
	{
		acName = new char[64];
		acType = new char[64];
		acVersion = new char[64];
		acAgentVer = new char[64];
		acQLdirectVersion = new char[64];
		status = new Status();
		acReserved = new char[64];
	}
}
