package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

//
//Anything over 1MB has to use this structure
//The data element needs to be 500K in size
//
public class ChunkedFileV3 implements IsSerializable {
	public int     iFileCookie; /* used internally */
	public Security security = new Security();
	public int     iAdapterNumber;
	public int     iNumberOfChunks;
	public int     iCurrentChunk;
	public int     iFileType; /* FILE_DUMP, FILE_UPDATE, FILE_BOOT */
	public int     iChunkSize; /* If this is the last chunk then the chunk size will be given after accounted for in the other chunks */
	/**
	 * The total file size across all chunks, so a receiver can check the sum of the chunk sizes
	 * against it.
	 */
	public int     iFileSize;
	public int     iSequenceNumber;
	public int     iCommitValue; /* secret#: ChapCommit
	                                 bios#:  BIOSCommit
	                                 fw#:    COMMIT_FWUPDATE - global commit, force updated firmware onto hba, perform hba reset
	                                                                   COMMIT_FWPERSISTENT - global commit, make updated firmware version persistent across firmware builds to
	                                                                   a) locate the data in persistent memory and, then b) commit the data to flash so firmware does
	                                                                           not have to be updated again after next hba reset. */
	public Status status = new Status(); /* for replies;  return any failure code if necessary */
	public byte data[] = new byte[500000];
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	/**
	 * A null next ends the chain of chunks.
	 */
	public ChunkedFileV3 next;
} /* end Chunked File V3 */
