/*
 * Wraps a 256-char Name buffer with reserved padding and a Status for RPC transport.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RPCString implements IsSerializable
{
	public char Name[] = new char[256];
	public char acReserved[] = new char[64];
	public int iReserved;
	public Status status = new Status();
}
