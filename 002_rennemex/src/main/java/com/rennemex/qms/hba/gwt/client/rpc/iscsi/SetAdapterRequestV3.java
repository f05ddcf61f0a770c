/*
 * Follows SetAdapterRequest but carries an AdapterEntryV3 payload, an init/save option code and a
 * skip-refresh flag word, and its trailing reserved space is two ints then 64 chars.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetAdapterRequestV3 implements IsSerializable
{
	public int iSequenceNumber;
	public Security security = new Security();
	public int iCommitValue;
	public int iACBInitFWSaveOption;
	public AdapterEntryV3 adapterEntryData;
	public int iSkipRefreshFlags;
	public int iReserved2;
	public int iReserved3;
	public char acReserved[] = new char[64];
}
