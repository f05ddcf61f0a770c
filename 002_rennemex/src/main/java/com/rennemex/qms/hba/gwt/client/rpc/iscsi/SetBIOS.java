/*
 * Set request for BIOSEntry data on the adapter named by iAdapterNum; the single cDHCPModeType
 * char precedes a 63-char reserved block, one shorter than the 64 used elsewhere.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetBIOS implements IsSerializable
{
	public int iSequenceNumber;
	public Security security = new Security();
	public int iCommitValue;
	public int iAdapterNum;
	public BIOSEntry BIOSData;
	public int iBypassAgentRebuild;
	public int iReserved2;
	public char cDHCPModeType;
	public char acReserved[] = new char[63];
}
