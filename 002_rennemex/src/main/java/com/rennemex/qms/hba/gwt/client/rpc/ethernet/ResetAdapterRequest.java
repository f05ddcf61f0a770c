/*
 * Adapter reset request holding the target adapter number, a preallocated Security object, a
 * sequence number and reserved fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ResetAdapterRequest implements IsSerializable {
	public int iAdapterNumber;
	public Security security = new Security();
	public int iSequenceNumber;
	public int iReserved;
	public char[] acReserved = new char[64];
}
