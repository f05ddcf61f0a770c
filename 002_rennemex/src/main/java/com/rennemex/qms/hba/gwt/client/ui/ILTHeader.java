/*
 * Decodes the 32-byte header at the start of an image layout table and can patch its checksum in
 * place. populateData copies the fields in order from a byte buffer and keeps a reference to that
 * buffer. The getters rebuild the little-endian values, and CompareSignature checks the first four
 * bytes against two accepted signatures. updateChecksum writes the new value both into the field
 * and back into the original buffer.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class ILTHeader implements ImagePart
{
	public final static byte[] ILT_HEADER = {0x51, 0x46, 0x49, 0x4D};
	public final static byte[] ILT_HEADER_2 = {0x51, 0x49, 0x4C, 0x54};

	public byte[] signature = new byte[4]; 		// Array of bytes "QFIM" or "QILT"
	public byte[] tableversion = new byte[2];		// Image Layout Table version 
	public byte[] length = new byte[2]; 			// length of the entire table
	public byte[] checksum = new byte[2];			// checksum
	public byte[] noentries = new byte[2];			// number of entries in the table
	public byte[] cardtypeexists = new byte[1];	// indicates if card types exist
	public byte[] imageversion = new byte[3];		// image version major.minor.bios
	public byte[] month = new byte[1];				// build info
	public byte[] day = new byte[1];				// build info
	public byte[] year = new byte[2];				// build info
	public byte[] reserved2 = new byte[12];
	public short dataoffset;
	
	public byte[] rawData = null;
	public int rawOffset = 0;

	
	public ILTHeader(byte[] data, int offset)
	{
		populateData(data, offset);
	}
	
	public int getSize()
	{
	   // The terms are summed in a different order from the layout, but the total of 32 still
	   // matches what populateData reads.
	   return signature.length + tableversion.length + checksum.length + length.length + noentries.length + 
	   				cardtypeexists.length + imageversion.length + month.length + day.length + year.length + reserved2.length;
	}

	public int getLength() 
	{
		// The low byte comes first, so {0x20,0x01} gives 0x0120 = 288.
		return length[0] & 0xFF | (length[1] & 0xFF) << 8;
	}
	
	public int getNumberOfEntries() 
	{
		return noentries[0] & 0xFF | (noentries[1] & 0xFF) << 8;
	}

	public int getTableVersion() 
	{
		return tableversion[0] & 0xFF | (tableversion[1] & 0xFF) << 8;
	}

	public byte[] getImageVersion() 
	{
		return imageversion;
	}

	public int getMonth()
	{
		return month[0] & 0xFF;
	}

	public int getDay()
	{
		return day[0] & 0xFF;
	}

	public int getYear()
	{
		// Read as two bytes little-endian, unlike the one-byte month and day.
		return year[0] & 0xFF | (year[1] & 0xFF) << 8;
	}
	
	public void updateChecksum(int iNewChecksum)
	{
		// Only the low 16 bits of iNewChecksum are kept, split low byte first.
		checksum[0] = (byte)(iNewChecksum & 0xFF);
		checksum[1] = (byte)((iNewChecksum & 0xFF00) >> 8);
		
		// Update the raw data structure
		int dataoffset = 8;
		// rawData is the array passed to populateData, so this write changes the caller's buffer
		// as well.
		rawData[rawOffset + dataoffset] = checksum[0];
		dataoffset++;
		rawData[rawOffset + dataoffset] = checksum[1];
	}
	
	public void populateData(byte[] data, int offset)
	{
		// Reads 32 consecutive bytes from offset; data must hold offset+32 bytes, or indexing
		// throws midway.
		int iOffset = 0;
		rawData = data;
		rawOffset = offset;
		
		for( int i=0; i<signature.length; i++ )
			signature[i] = data[offset+iOffset++];

		for( int i=0; i<tableversion.length; i++ )
			tableversion[i] = data[offset+iOffset++];
		
		for( int i=0; i<length.length; i++ )
			length[i] = data[offset+iOffset++];
		
		for( int i=0; i<checksum.length; i++ )
			checksum[i] = data[offset+iOffset++];
		
		for( int i=0; i<noentries.length; i++ )
			noentries[i] = data[offset+iOffset++];
		
		for( int i=0; i<cardtypeexists.length; i++ )
			cardtypeexists[i] = data[offset+iOffset++];

		for( int i=0; i<imageversion.length; i++ )
			imageversion[i] = data[offset+iOffset++];
		
		for( int i=0; i<month.length; i++ )
			month[i] = data[offset+iOffset++];
		
		for( int i=0; i<day.length; i++ )
			day[i] = data[offset+iOffset++];
		
		for( int i=0; i<year.length; i++ )
			year[i] = data[offset+iOffset++];
		
		for( int i=0; i<reserved2.length; i++ )
			reserved2[i] = data[offset+iOffset++];
	}
	
	public byte[] getRawData()
	{
		return rawData;
	}
	
	public int getRawOffset()
	{
		return rawOffset;
	}
	
	public boolean CompareSignature()
	{
		boolean bMatch = false;
		
		// True when the four bytes equal either ILT_HEADER or ILT_HEADER_2; a partial match to
		// either one returns false.
		if( this.signature[0] == ILT_HEADER[0] &&
		    this.signature[1] == ILT_HEADER[1] &&
		    this.signature[2] == ILT_HEADER[2] &&
		    this.signature[3] == ILT_HEADER[3] )
		{
			bMatch = true;
		}
		else if( this.signature[0] == ILT_HEADER_2[0] &&
			    this.signature[1] == ILT_HEADER_2[1] &&
			    this.signature[2] == ILT_HEADER_2[2] &&
			    this.signature[3] == ILT_HEADER_2[3] )
		{
			bMatch = true;
		}
		
		return bMatch;
	}
	
	public int GetDataOffset()
	{
		return dataoffset;
	}
	
}
