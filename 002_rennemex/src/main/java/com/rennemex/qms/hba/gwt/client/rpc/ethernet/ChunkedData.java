/*
 * One chunk of file data with its cookie, its chunk position, its sizes, a sequence value and a
 * commit value, Security and a Status, chained to the next chunk through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ChunkedData implements IsSerializable {

		public int iFileCookie;
		public Security security = new Security();
		public int iAdapterNumber;
		public int iNumberOfChunks;
		public int iCurrentChunk;
		public int iFileType;
		public int iChunkSize;
		public int iFileSize;
		public int iSequenceNumber;
		public int iCommitValue;
		public Status status = new Status();
		/**
		 * Every instance allocates 500,000 bytes, regardless of what iChunkSize says.
		 */
		public byte data[] = new byte[500000];
		public int iReserved;
		public int iReserved2;
		public int iReserved3;
		public ChunkedData next;
}
