/*
 * Callback that receives asynchronously gathered counts for a host's NIC, Fibre Channel, iSCSI and
 * ISA inventory, each with a CNA-specific count.
 */
package com.rennemex.qms.hba.gwt.client;

public interface UpdateHostInfo {
	public abstract void updateNICAsync(int nicPorts, int actualCNA_NIC, int qlcnicdiskFiles);
	public abstract void updateFCAsync(int hbaPorts, int totalLUNS, int lastReportedLUNS, int upPorts, int downPrts, int actualCNA_FC);
	public abstract void updateIscsiAsync(int iSCSIAdptrs, int devices, int paths, int actualCNA_iSCSI);
	public abstract void updateIsaAsync(int devAgents, int nonFcCnt, int nonInitCnt, int unAuthorizedNonFCCnt, int actualCnaISACount);
}
