/*
 * Bundles one log-statistics request: its type and usage codes plus metadata, file descriptor,
 * progress and filter objects. The canIssue methods combine the metadata's protocol flags with the
 * progress busy flags to decide whether a NIC, iSCSI or FC request may be issued.
 */
package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LogStatisticsRequest implements IsSerializable {
	// usage types
	public static final Integer FILE = 0;
	public static final Integer UI = 1;

	// request types
	public static final Integer INIT = 0;
	public static final Integer START = 1;
	public static final Integer STOP = 2;
	public static final Integer DISCONNECT = 3;
	public static final Integer CLEANUP = 4;
	public static final Integer QUERY = 5;

	private Integer type;
	private Integer usage = FILE;
	private LogStatsMetadata metadata;
	private LogStatsFileDescriptor fileDescriptor;
	private LogStatsProgress statsProgress;
	private LogStatsFilter statsFilter;

	/**
	 * statsFilter is not created here and stays null until setStatsFilter is called.
	 */
	public LogStatisticsRequest() {
		metadata = new LogStatsMetadata();
		fileDescriptor = new LogStatsFileDescriptor();
		statsProgress = new LogStatsProgress();
		this.type = INIT;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public LogStatsMetadata getMetadata() {
		return metadata;
	}

	public void setMetadata(LogStatsMetadata metadata) {
		this.metadata = metadata;
	}

	public LogStatsFileDescriptor getFileDescriptor() {
		return fileDescriptor;
	}

	public LogStatsProgress getStatsProgress() {
		return statsProgress;
	}

	public void setStatsProgress(LogStatsProgress statsProgress) {
		this.statsProgress = statsProgress;
	}

	public void setFileDescriptor(LogStatsFileDescriptor fileDescriptor) {
		this.fileDescriptor = fileDescriptor;
	}

	/**
	 * True only when the metadata reports NIC and progress does not mark NIC busy; both are read
	 * through the getters, so replacement objects are what count.
	 */
	public boolean canIssueNICRequest() {
		return (getMetadata().hasNIC() && !getStatsProgress().isNICBusy());
	}

	public boolean canIssueISCSIRequest() {
		return (getMetadata().hasISCSI() && !getStatsProgress().isISCSIBusy());
	}

	public boolean canIssueFCRequest() {
		return (getMetadata().hasFC() && !getStatsProgress().isFCBusy());
	}

	public LogStatsFilter getStatsFilter() {
		return statsFilter;
	}

	public void setStatsFilter(LogStatsFilter statsFilter) {
		this.statsFilter = statsFilter;
	}

	public Integer getUsage() {
		return usage;
	}

	public void setUsage(Integer usage) {
		this.usage = usage;
	}

}
