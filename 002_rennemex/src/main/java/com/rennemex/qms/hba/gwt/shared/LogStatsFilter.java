/*
 * Holds per-protocol stat names and filter strings for NIC, FC and iSCSI. They sit in pairs of
 * parallel arrays, sized once by the counting constructor and filled by index.
 */
package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LogStatsFilter implements IsSerializable {
	private String[] nicStatNames;
	private String[] fcStatNames;
	private String[] iscsiStatNames;
	private String[] nicStatFilter;
	private String[] iscsiStatFilter;
	private String[] fcStatFilter;

	/**
	 * Leaves every array null; on an instance built this way, the count, add and get methods throw
	 * NullPointerException.
	 */
	public LogStatsFilter() {

	}

	/**
	 * Names and filters of one protocol get the same length, so one count bounds both. A count of
	 * 0 gives empty arrays, and a negative count throws NegativeArraySizeException.
	 */
	public LogStatsFilter(int nicCount, int fcCount, int iscsiCount) {
		nicStatNames = new String[nicCount];
		nicStatFilter = new String[nicCount];
		fcStatNames = new String[fcCount];
		fcStatFilter = new String[fcCount];
		iscsiStatNames = new String[iscsiCount];
		iscsiStatFilter = new String[iscsiCount];
	}

	public int countNICStats() {
		return nicStatFilter.length;
	}

	public int countFCStats() {
		return fcStatFilter.length;
	}

	public int countISCSIStats() {
		return iscsiStatFilter.length;
	}

	/**
	 * The index must lie in 0..count-1, else ArrayIndexOutOfBoundsException; writing the same
	 * index twice keeps the last value.
	 */
	public void addNicStatName(int index, String stat) {
		nicStatNames[index] = stat;
	}

	public void addFCStatName(int index, String stat) {
		fcStatNames[index] = stat;
	}

	public void addIscsiStatName(int index, String stat) {
		iscsiStatNames[index] = stat;
	}

	public void addNicFilter(int index, String stat) {
		nicStatFilter[index] = stat;
	}

	public void addFCFilter(int index, String stat) {
		fcStatFilter[index] = stat;
	}

	public void addIscsiFilter(int index, String stat) {
		iscsiStatFilter[index] = stat;
	}

	public String getNICStatName(int index) {
		return nicStatNames[index];
	}

	public String getFCStatName(int index) {
		return fcStatNames[index];
	}

	public String getIscsiStatName(int index) {
		return iscsiStatNames[index];
	}

	public String getNICStatFilter(int index) {
		return nicStatFilter[index];
	}

	public String getFCStatFilter(int index) {
		return fcStatFilter[index];
	}

	public String getIscsiStatFilter(int index) {
		return iscsiStatFilter[index];
	}
}
