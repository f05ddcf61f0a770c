/*
 * Carries Security, an adapter number, a chunk count, the current chunk index and a flash type
 * value for GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ChunkTypeRequest implements IsSerializable {

	  public Security security = new Security();
	  public int iAdapterNumber;
	  public int iNumberOfChunks;
	  /**
	   * Nothing here checks the current chunk against the chunk count.
	   */
	  public int iCurrentChunk;
	  public int iFlashType;
	  public int iReserved;
	  public int iReserved2;
	  public int iReserved3;
	  public char acReserved[] = new char[64];
	  public char acReserved2[] = new char[64];	
	
}
