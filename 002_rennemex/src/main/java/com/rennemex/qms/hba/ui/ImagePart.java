package com.rennemex.qms.hba.ui;

/**
 * A separately populated region of an image byte array, read from a given offset.
 */
public interface ImagePart {
	/** Returns the size associated with this part */
	public int getSize();
	/** Populates part data from the given byte array @ the given offset */
	public void populateData(byte[] data, int offset);
	/** Returns the raw data of this part */
	public byte[] getRawData();
	public int getRawOffset();
}
