/*
 * Shared result block: a numeric code and a 512-char text buffer plus reserved space, embedded in
 * many of these classes.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Status implements IsSerializable
{
	public int iStatus;
	public char acStatus[] = new char[512];
	public char acReserved[] = new char[64];
	public int iReserved;
}
