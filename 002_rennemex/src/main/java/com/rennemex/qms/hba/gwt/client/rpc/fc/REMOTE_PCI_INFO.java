/*
 * PCI link data for one adapter, made of link capability and status ints, five reserved ints and
 * an eagerly created Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_PCI_INFO implements IsSerializable{

	public int iAdapter;
	public int iLinkCap;
	public int iLinkStat;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
}
