/*
 * Holds one alarm record that GWT RPC can serialize, and links to further records through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ALARM implements IsSerializable {

	public char host[]=new char[64];
	public char param[]=new char[256];
	public int iAdapterNumber;
	public int iType;
	public int iParam;
	public short wAgentIPAddress[] = new short[16];
	public short wType;
	/**
	 * Left null at construction, so a new record stands alone as a one-element chain.
	 */
	public ALARM next;
	
}
