/*
 * One transform in a singly linked chain of algorithm, mode, lifetime and group codes, with next
 * pointing at the following transform or null at the end.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SecTransform implements IsSerializable
{
	public short wType;
	public short wEncryptAlgo;
	public short wIPSecMode;
	public short wAuthAlgo;
	public int iKBytesLife;
	public int iSecondsLife;
	public short wGroup;
	public short wIKEAuthMethod;
	public short wLevel;

	public SecTransform next;
}
