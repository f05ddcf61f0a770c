/*
 * Same reply layout as ReturnNICStats without the NIC and NPAR sections. Security and status are
 * allocated up front, while the QL, generic, virtual-port and reserved statistics references stay
 * null until assigned, so a reader must check which ones are set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ReturnStats implements IsSerializable {

	public Security security = new Security();
	public int iAdapterNumber;
	public int iSequenceNumber;
	public int iStatsType;
	public Status status = new Status();
	public STATEntryQLPort QLStats;
	public STATEntryGenericPort GenericStats;
	public VirtualPortStatEntry VPortStats;
	public STATReserved ReservedStats1;
	public STATReserved ReservedStats2;
	public STATReserved ReservedStats3;
	public STATReserved ReservedStats4;
	public STATReserved ReservedStats5;
	public STATReserved ReservedStats6;
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	public int iStatsVersion;
}
