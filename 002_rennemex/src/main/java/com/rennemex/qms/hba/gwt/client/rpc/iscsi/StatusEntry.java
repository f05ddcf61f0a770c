/*
 * State of one adapter, with its change bitmap, last-change time, a LinkStatusEntry list and a
 * Status, linked through next to the following adapter while StatusList holds the head.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class StatusEntry implements IsSerializable
{
	public int iAdapterNumber;
	public int iAdapterState;
	public int iTimeOfLastChange;
	public int iChangeBitMap;
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;
	public LinkStatusEntry linkStatList;
	public StatusEntry next;
}
