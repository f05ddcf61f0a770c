package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

//Anything over 1MB has to use this structure
//The data element needs to be 500K in size
public class ChunkedFile implements IsSerializable {
	public int     iFileCookie; /* used internally */
	public Security security = new Security();
	public int     iAdapterNumber;
	public int     iNumberOfChunks;
	public int     iCurrentChunk;
	public int     iFileType; /* FILE_DUMP, FILE_UPDATE, FILE_BOOT */
	/**
	 * Every chunk except the last is full size; the last one carries only what remains. For
	 * example, 1200000 bytes gives chunks of 500000, 500000 and 200000.
	 */
	public int     iChunkSize; /* If this is the last chunk then the chunk size will be given after accounted for in the other chunks */
	public int     iSequenceNumber;
	public int     iCommitValue; /* secret#: ChapCommit
	                                 bios#:  BIOSCommit
	                                 fw#:    COMMIT_FWUPDATE - global commit, force updated firmware onto hba, perform hba reset
	                                                COMMIT_FWPERSISTENT - global commit, make updated firmware version persistent across firmware builds to
	                                                a) locate the data in persistent memory and, then b) commit the data to flash so firmware does
	                                                        not have to be updated again after next hba reset. */
	public byte    data[] = new byte[500000];
	public int     iReserved;
	public ChunkedFile next;   // next chunk
}
