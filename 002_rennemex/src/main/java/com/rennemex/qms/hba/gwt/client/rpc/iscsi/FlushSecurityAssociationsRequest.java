/*
 * Names an adapter and a policy index, with a sequence number and Security, as one serializable
 * request.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FlushSecurityAssociationsRequest implements IsSerializable{
	public int iSequenceNumber;
	public Security security = new Security();
	public int iAdapterNumber;
	public int iPolicyIndex;
	public char acReserved[] = new char[64];
	public int iReserved;
}
