/*
 * Carries an entire file in one fixed 1000000-byte array with its size, type, commit value,
 * Security and a reply Status, and has no next link for chunking.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class File implements IsSerializable {
	public int iSequenceNumber;
	public int iAdapterNumber;
	public int iFileSize;
	public int iFileType;
	public byte data[] = new byte[1000000];
	public Security security = new Security();
	public Status status = new Status();
	public int iCommitValue;
	public char acReserved[] = new char[64];
	public int iReserved;
}
