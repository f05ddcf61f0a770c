/*
 * NIC port statistics entry that builds its counter, transmit and receive blocks on construction,
 * each with its own s_version next to this entry's own, and that also holds reserved fields and a
 * Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class STATEntryNICPort implements IsSerializable {
	public int s_version;
	public QLNICCounters ctrs = new QLNICCounters();
	public QLNICTxStats txs = new QLNICTxStats();
	public QLNICRxStats rxs = new QLNICRxStats();
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public char[] acReserved = new char[64];
	public Status status = new Status();
}
