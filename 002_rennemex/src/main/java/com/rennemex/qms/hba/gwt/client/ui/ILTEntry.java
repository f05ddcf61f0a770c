/*
 * Decodes one fixed 32-byte record of an image layout table from a byte buffer. populateData
 * copies each field in declaration order out of the buffer. The getters then rebuild the
 * multi-byte fields as little-endian unsigned values or as a dotted version string. The buffer and
 * start position are kept so callers can find the record's bytes again.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class ILTEntry implements ImagePart
{
	public byte[] regiontype = new byte[2];			// region type of the image
	public byte[] regionversionlen = new byte[1]; 		// length of version
	public byte[] regionversion = new byte[3]; 		// image version major.minor.bios
	public byte[] offsetlo = new byte[2];				// low offset
	public byte[] offsethi = new byte[2];				// high offset
	public byte[] sizelo = new byte[2];				// total size of the image
	public byte[] sizehi = new byte[2];				// total size of the image
	public byte[] swapandcardtype = new byte[2];		// Card Type
	public byte[] chiprevision = new byte[1];			// revision of the card
	public byte[] reserved1 = new byte[15];

	/**
	 * Set by populateData to the caller's own array, not a copy.
	 */
	public byte[] rawData = null;
	public int rawOffset = 0;
	
	
	public ILTEntry(byte[] data, int iDataOffset)
	{
		populateData(data, iDataOffset);
	}
	
	/**
	 * Adds up the field widths to 32, which is exactly the number of bytes populateData reads.
	 */
	public int getSize()
	{
	   return regiontype.length + regionversionlen.length + regionversion.length + offsetlo.length + offsethi.length + sizelo.length 
	   				+ sizehi.length + swapandcardtype.length + chiprevision.length + reserved1.length;
	}
	
	public int getRegionSize()
	{
		// Joins the four size bytes lowest first, so sizelo {0x00,0x10} and sizehi {0x02,0x00}
		// give 0x00021000 = 135168; a top byte of 0x80 or more yields a negative int.
		return sizelo[0] & 0xFF | (sizelo[1] & 0xFF) << 8 | (sizehi[0] & 0xFF) << 16 | (sizehi[1] & 0xFF) << 24;
	}
	
	public int getRegionOffset()
	{
		return offsetlo[0] & 0xFF | (offsetlo[1] & 0xFF) << 8 | (offsethi[0] & 0xFF) << 16 | (offsethi[1] & 0xFF) << 24;
	}
	
	public String getRegionVersion()
	{
		StringBuffer sb = new StringBuffer();
		// The count is not masked and must be 0 to 3 to stay inside regionversion, otherwise
		// indexing throws; a count of 0 gives an empty string.
		int iLength = regionversionlen[0];
		
		for(int i=0; i<iLength; i++ )
		{
			// Each byte is printed in signed decimal, so a count of 3 with bytes 2,1,5 gives
			// "2.1.5".
			sb.append(new Integer(regionversion[i]).toString());
			
			if( i+1 < iLength)
				sb.append(".");
		}
		
		return sb.toString();
	}
	
	public int getRegionType() 
	{
		return regiontype[0] & 0xFF | (regiontype[1] & 0xFF) << 8;
	}
	
	public int getSwapAndCardType() 
	{
		return swapandcardtype[0] & 0xFF | (swapandcardtype[1] & 0xFF) << 8;
	}
	
	public int getChipRevision() 
	{
		return chiprevision[0];
	}
	
	/**
	 * Needs at least offset+32 bytes in data; if there are fewer, indexing throws part way and
	 * leaves the earlier fields already filled.
	 */
	public void populateData(byte[] data, int offset) 
	{
		int iOffset = 0;
		rawData = data;
		rawOffset = offset;
		
		for( int i=0; i<regiontype.length; i++ )
			regiontype[i] = data[offset+iOffset++];

		for( int i=0; i<regionversionlen.length; i++ )
			regionversionlen[i] = data[offset+iOffset++];
		
		for( int i=0; i<regionversion.length; i++ )
			regionversion[i] = data[offset+iOffset++];
		
		for( int i=0; i<offsetlo.length; i++ )
			offsetlo[i] = data[offset+iOffset++];
		
		for( int i=0; i<offsethi.length; i++ )
			offsethi[i] = data[offset+iOffset++];
		
		for( int i=0; i<sizelo.length; i++ )
			sizelo[i] = data[offset+iOffset++];
		
		for( int i=0; i<sizehi.length; i++ )
			sizehi[i] = data[offset+iOffset++];

		for( int i=0; i<swapandcardtype.length; i++ )
			swapandcardtype[i] = data[offset+iOffset++];
		
		for( int i=0; i<chiprevision.length; i++ )
			chiprevision[i] = data[offset+iOffset++];
		
		for( int i=0; i<reserved1.length; i++ )
			reserved1[i] = data[offset+iOffset++];
	}
	
	public byte[] getRawData()
	{
		return rawData;
	}
	
	public int getRawOffset()
	{
		return rawOffset;
	}
}
