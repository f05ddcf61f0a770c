/*
 * Set request for an adapter: sequence number, credentials and commit value, then an AdapterEntry
 * payload that starts null, unlike the eagerly built Security block.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetAdapterRequest implements IsSerializable
{
	public int iSequenceNumber;
	public Security security = new Security();
	public int iCommitValue;
	public AdapterEntry adapterEntryData;
	public char acReserved[] = new char[64];
	public int iReserved;
}
