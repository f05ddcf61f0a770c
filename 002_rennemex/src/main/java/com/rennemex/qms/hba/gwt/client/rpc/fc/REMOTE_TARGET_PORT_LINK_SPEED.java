/*
 * Target-port link speed message that names a port by 8-char node and port name buffers. Its
 * mailbox, Security and Status parts are created with the object.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_TARGET_PORT_LINK_SPEED implements IsSerializable
{
	public int iAdapter;
	public char[] acNodeName = new char[8];
	public char[] acPortName = new char[8];
	public int iLink;
	public REMOTE_MAILBOXDATA mailbox = new REMOTE_MAILBOXDATA();
	public Security security = new Security();
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;
}
