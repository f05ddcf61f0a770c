/*
 * Callback that takes a SAN bandwidth share, either as separate traffic class, percentage and
 * priority values or as one allocation.
 */
package com.rennemex.qms.hba.gwt.client;

public interface UpdateTLV {
	public abstract void updateSANBandwidthPercentage(String tcid, int percentage, int priority);
	public abstract void updateSANBandwidthPercentage(BandwidthAllocation alloc);
}
