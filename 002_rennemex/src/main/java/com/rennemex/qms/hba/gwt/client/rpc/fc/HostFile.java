/*
 * A node of a singly linked chain, each node with its own 512-char acFile buffer; pNextChunk is
 * null at the tail, so three nodes hold 1536 chars.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class HostFile implements IsSerializable{
	public int nStatus;
	public int nSerialNum;
	public char[] acFile;
	public char[] acReserved;
	public int iReserved;
	public HostFile pNextChunk;

	public HostFile()
	{
		acFile = new char[512];
		acReserved = new char[64];
	}
}
