package com.rennemex.qms.hba.gwt.client.rpc.fc.report;

import com.google.gwt.user.client.rpc.IsSerializable;

//
// The Host information of a FC HBA
// 
public class HostReportEntry implements IsSerializable{
	public char[]             acName = new char[64];
	public char[]             acType = new char[64];
	public char[]             acVersion = new char[64];
	public char[]             acAgentVer = new char[64];
	/**
	 * An int used as a flag; nonzero means present and the version text is then meaningful.
	 */
	public int                iQLdirectPresent;
	public char[]             acQLdirectVersion = new char[64];
	public int                iViewByPortName;
	 
	// identify the major platforms (Solaris / Linux / MacOSX) 
	// and the individual processor type
	public int               isSolarisSparcHost;
	public int               isLinuxPPCHost;
	public int               isMacOSXPPCHost;
	public int               isMacOSXIntelHost;
	public int               isIA64Host;
	public int               isNovellHost;
	 
	public char[]             acReserved = new char[64];
	public int                iReserved;
	
	/** Points to the AdapterReportEntry list */
	public AdapterReportEntry AdapterList;
	
	/** Points to next HostReportEntry */
	public HostReportEntry    next;
}
