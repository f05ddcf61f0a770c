package com.rennemex.qms.hba.gwt.client.ui;

/**
 *  Provides ability to obtain information about image parts
 */
public class SignatureRegionHeader implements ImagePart
{
	/**
	 * Compared byte by byte against the first four header bytes.
	 */
	public static final byte[] SIG_HEADER = new byte[] {0x51, 0x53, 0x49, 0x47 };  //"QSIG"

    public	byte[] signature = new byte[4];
    public	byte[] tableversion = new byte[2];
    public	byte[] length = new byte[2];
    public	byte[] checksum = new byte[2];
    public	byte[] noentries = new byte[2];
    public	byte[] imageversion = new byte[3];
    public	byte[] reserved = new byte[17];
    
    /**
     * Never assigned here, so GetDataOffset returns 0.
     */
    public	short  dataoffset;
    
    public	byte[]  rawData = null;
    public	int     rawOffset = 0;

	public SignatureRegionHeader(byte[] data, int iDataOffset)
	{
		populateData(data, iDataOffset);
	}

	/**
	 * Number of bytes of the header structure. 
	 * @return iSize The number of bytes the image part header structure is
	 */
	public int getSize()
	{
		// Totals 4+2+2+2+2+3+17 = 32 bytes, matching the length - 32 offset used by
		// SignatureRegion.
		int iSize = signature.length + tableversion.length + checksum.length +
		            length.length + noentries.length + imageversion.length + reserved.length ;
		return iSize;
	}
	
	/**
	 * Length accessor
	 * @return iValue length value
	 */
	public int getLength()
	{
		int iValue = 0;
		// Two-byte little-endian, e.g. bytes 0x10,0x02 give 0x0210 = 528.
		iValue = (length[0] & 0xFF) | (length[1] & 0xFF) << 8 ;
		return iValue;
	}

	/**
	 * Number of entries accessor
	 * @return iValue number of entries
	 */
	public int getNumberOfEntries()
	{
		int iValue = 0;
		iValue = (noentries[0] & 0xFF) | (noentries[1] & 0xFF) << 8 ;
		return iValue;
	}

	/**
	 * Table version accessor
	 * @return iValue of table version
	 */
	public int getTableVersion()
	{
		int iValue = 0;
		iValue = (tableversion[0] & 0xFF) | (tableversion[1] & 0xFF) << 8 ;
		return iValue;
	}
	
	/**
	 * Image version accessor 
	 * @return iValue of image version
	 */
	public byte[] getImageVersion()
	{
		return imageversion;
	}

	/**
	 * Used to update the checksum of the header, the new value of the checksum
	 * is updated on the raw data buffer passed into this class.
	 * 
	 * @param iNewChecksum New checksum value to be stored in the Image part 
	 */
	public void updateChecksum(int iNewChecksum)
	{
		// Only the low 16 bits are kept; higher bits of iNewChecksum are dropped.
		checksum[0] = (byte)(iNewChecksum & 0xff);
		checksum[1] = (byte)((iNewChecksum & 0xff00) >> 8);
		
		// The checksum sits at header offset 8: signature 4 + table version 2 + length 2.
		int dataoffset = 8;
        // Writes into the caller's buffer, which is shared, so the region data sees the change.
        rawData[rawOffset + dataoffset]     = checksum[0];
        dataoffset++;
        rawData[rawOffset + dataoffset]     = checksum[1];
		return;
	}
	
	/**
	 * Populates data object (of ImagePart type) with data contained in a byte array.  
	 * @param data Byte Array of data buffer use to populate the header with
	 * @param iDataOffset Offset into data where the header starts
	 */	
	public void populateData(byte[] data, int iDataOffset)
	{
		int iOffset = 0;

		// save off the 'raw' array that this data came from
		this.rawData = data;

		// Kept so updateChecksum can write back into the same buffer position.
		this.rawOffset = iDataOffset;

		// Fields are read in declaration order; the loops must stay in the same order as the
		// on-disk layout, which puts length before checksum.
		for (int i = 0; i < signature.length; i++)
		{
			signature[i] = data[iDataOffset + iOffset];
			iOffset++;
		}

		for (int i = 0; i < tableversion.length; i++)
		{
			tableversion[i] = data[iDataOffset + iOffset];
			iOffset++;
		}
		for (int i = 0; i < length.length; i++)
		{
			length[i] = data[iDataOffset + iOffset];
			iOffset++;
		}
		for (int i = 0; i < checksum.length; i++)
		{
			checksum[i] = data[iDataOffset + iOffset];
			iOffset++;
		}
		for (int i = 0; i < noentries.length; i++)
		{
			noentries[i] = data[iDataOffset + iOffset];
			iOffset++;
		}
		for (int i = 0; i < imageversion.length; i++)
		{
			imageversion[i] = data[iDataOffset + iOffset];
			iOffset++;
		}
		for (int i = 0; i < reserved.length; i++)
		{
			reserved[i] = data[iDataOffset + iOffset];
			iOffset++;
		}
	}
	
	/**
	 * Raw (unparsed) binary data accessor
	 * @return byte array of raw bytes
	 */
	public byte[] getRawData()
	{
		return this.rawData;
	}
	
	/**
	 * Raw (unparsed) binary data offset accessor
	 * @return Offset into raw bytes were data starts
	 */
	public int getRawOffset()
	{
		return this.rawOffset;
	}
	
	public boolean CompareSignature()
	{
		boolean bMatch = false;

	    if ( (signature[0] == SIG_HEADER[0]) && (signature[1] == SIG_HEADER[1]) 
    		&&  (signature[2] == SIG_HEADER[2]) && (signature[3] == SIG_HEADER[3]) )
	    {
	    	bMatch = true;
	    }

	    return bMatch;
	}
	
	public int GetDataOffset()
	{
		return dataoffset;
	}
};
