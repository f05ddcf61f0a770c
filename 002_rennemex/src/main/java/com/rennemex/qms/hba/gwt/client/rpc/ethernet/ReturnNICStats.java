/*
 * Statistics reply for one adapter that carries a security block, adapter and sequence numbers, a
 * stats type, a version and a Status. Only security and status are built on construction. Every
 * statistics reference, including both NPAR forms, starts null, and nothing here ties iStatsType
 * or iStatsVersion to which one gets filled, so readers must null-check each.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ReturnNICStats implements IsSerializable {

	public Security security = new Security();
	public int iAdapterNumber;
	public int iSequenceNumber;
	public int iStatsType;

	public Status status = new Status();
	public STATEntryNICPort NICStats;
	public STATEntryQLPort QLStats;
	public STATEntryGenericPort GenericStats;
	public VirtualPortStatEntry VPortStats;
	public NPAR_esw_glb_stats_s NPAR_esw_glb_stats;
	public NPAR_esw_pstats_s NPAR_esw_pstats;
	public STATReserved ReservedStats1;
	public STATReserved ReservedStats2;
	public STATReserved ReservedStats3;
	public STATReserved ReservedStats4;
	public STATReserved ReservedStats5;
	public STATReserved ReservedStats6;
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	/**
	 * Second-version NPAR statistics sit beside the first-version fields above, so both pairs can
	 * be present at once and each pair is independent.
	 */
	public NPAR_esw_glb_stats_s_v2 NPAR_esw_glb_stats_v2;
	public NPAR_esw_pstats_s_v2 NPAR_esw_pstats_v2;
	public int iStatsVersion;
}
