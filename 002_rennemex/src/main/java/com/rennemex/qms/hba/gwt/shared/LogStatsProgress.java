/*
 * Keeps three busy flags, one per protocol, all false at start and read by LogStatisticsRequest's
 * canIssue methods.
 */
package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LogStatsProgress implements IsSerializable {
	private boolean isFCBusy;
	private boolean isNICBusy;
	private boolean isISCSIBusy;

	public LogStatsProgress() {
		isFCBusy = false;
		isNICBusy = false;
		isISCSIBusy = false;
	}

	public boolean isFCBusy() {
		return isFCBusy;
	}

	/**
	 * Only setFCBusy and both NIC accessors synchronize on the instance; the other accessors do
	 * not.
	 */
	public synchronized void setFCBusy(boolean isFCBusy) {
		this.isFCBusy = isFCBusy;
	}

	public synchronized boolean isNICBusy() {
		return isNICBusy;
	}

	public synchronized void setNICBusy(boolean isNICBusy) {
		this.isNICBusy = isNICBusy;
	}

	public boolean isISCSIBusy() {
		return isISCSIBusy;
	}

	public void setISCSIBusy(boolean isISCSIBusy) {
		this.isISCSIBusy = isISCSIBusy;
	}

}
