/*
 * Contract for turning per-protocol statistics samples into output. Each parse method takes one
 * NIC, FC or iSCSI sample, getData returns the accumulated bytes, and pollDataPoints returns
 * bandwidth data points.
 */
package com.rennemex.qms.hba.gwt.server.statistics;

import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.fc.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.shared.BWUtilizationDataPoints;

import java.util.List;

public interface StatisticsResponse {

	public void parseNICResponse(PReturnNICStats response) ;
	public void parseFCResponse(STATEntry response);
	public void parseISCSIResponse(PSTATEntryExtendedV3 response) ;
	public byte[] getData() ;
	public List<BWUtilizationDataPoints> pollDataPoints() ;
}
