/*
 * One chunk of flash data, laid out like ChunkedData but with a flash type in place of a file
 * type, and chained through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ChunkedFlash implements IsSerializable {

	  public int iFileCookie;
	  public Security security = new Security();
	  public int iAdapterNumber;
	  public int iNumberOfChunks;
	  public int iCurrentChunk;
	  public int iFlashType;
	  public int iChunkSize;
	  public int iFileSize;
	  public int iSequenceNumber;
	  public int iCommitValue;
	  public Status status = new Status();
	  /**
	   * Allocated up front, so a chain of ten chunks holds 5,000,000 bytes of buffers.
	   */
	  public byte data[] = new byte[500000];
	  public int iReserved;
	  public int iReserved2;
	  public int iReserved3;
	  public ChunkedFlash next;
	
}
