/*
 * Decodes and patches a 32-byte header block. populateData copies the signature, version, length,
 * checksum, count, date and reserved fields from consecutive bytes, and the getters turn the
 * little-endian pairs into ints. CompareSignature checks the first four bytes against two accepted
 * tags. updateChecksum is the only method that writes back into the caller's buffer, so it relies
 * on populateData having stored rawData and rawOffset, which the constructor does.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.ui.ImagePart;

 public class ILTHeader implements ImagePart
{
    static public final byte[] ILT_HEADER  = {'Q', 'F', 'I', 'M'};
    static public final byte[] ILT_HEADER_2  = {'Q', 'I', 'L', 'T'};

    
    public byte[] signature        = new byte[4];
    public byte[] tableversion     = new byte[2];
    /**
     * Declared before length, but populateData reads length first, so length occupies bytes 6-7.
     * Use the read order in populateData, not this list, as the byte layout.
     */
    public byte[] checksum         = new byte[2];
    public byte[] length           = new byte[2];
    public byte[] noentries        = new byte[2];
    public byte[] cardtypeexists   = new byte[1];
    public byte[] imageversion     = new byte[3];
    public byte[] month            = new byte[1];
    public byte[] day              = new byte[1];
    public byte[] year             = new byte[2];
    public byte[] reserved2        = new byte[12];

    public short dataoffset;
    
    /**
     * The data contained in this block
     */
    public byte rawData[] = null;

    /**
     * The offset into 'data' where this block begins 
     */
    public int rawOffset = 0;

    
    public ILTHeader(byte[] data, int iDataOffset)
    {
        super();
        
        /*
         * Copy data into our data structure
         */
        populateData(data, iDataOffset);
    }
    
    
    public int getTableVersion()
    {
        return (0x000000FF & ((int) tableversion[0] )) | 
            ((0x000000FF & ((int) tableversion[1] )) << 8);
    }


    /**
     * Sums to 32 (4+2+2+2+2+1+3+1+1+2+12); only the total matters here, not the order of terms.
     */
    public int getSize()
    {
        return signature.length + tableversion.length + 
            checksum.length + length.length + noentries.length +
            cardtypeexists.length + imageversion.length + month.length +
            day.length + year.length + reserved2.length;
    }

    
    public int getLength()
    {
        return (0x000000FF & ((int) length[0] )) | 
            ((0x000000FF & ((int) length[1] )) << 8);
    }


    public int getNumberOfEntries()
    {        
        return (0x000000FF & ((int) noentries[0] )) | 
            ((0x000000FF & ((int) noentries[1] )) << 8);
    }


    /**
     * The single byte is masked, so 0xFF reads as 255 rather than -1.
     */
    public int getMonth()
    {
        return (0x000000FF & ((int) month[0] )); 
    }


    public int getDay()
    {
        return (0x000000FF & ((int) day[0] )); 
    }


    /**
     * Two bytes, low first: {0x10, 0x27} gives 0x2710 = 10000.
     */
    public int getYear()
    {
        return (0x000000FF & ((int) year[0] )) | 
            ((0x000000FF & ((int) year[1] )) << 8);
    }

    /**
     * Returns the field array itself, so changes made by the caller alter this header's state.
     */
    public byte[] getImageVersion()
    {
        return imageversion;
    }
    
    /**
     * Keeps only the low 16 bits, low byte first: 0x1ABCD stores 0xCD then 0xAB, and the 0x1 is
     * dropped. Writing into rawData as well makes the new value visible to any holder of the same
     * buffer; rawData must be non-null.
     */
    public void updateChecksum(int iNewChecksum)
    {
        checksum[0] = (byte) (iNewChecksum & 0x000000FF);
        iNewChecksum >>= 8;
        checksum[1] = (byte) (iNewChecksum & 0x000000FF);
        
        // Checksum bytes are written back at offset 8 of the raw block, where populateData reads them
        int dataoffset = 8;
        rawData[rawOffset + dataoffset] = checksum[0];
        dataoffset++;
        rawData[rawOffset + dataoffset] = checksum[1];
    }


    /**
     * Reads 32 consecutive bytes starting at iDataOffset. The buffer is kept by reference, not
     * copied, so a later updateChecksum edits the caller's array.
     */
    public void populateData(byte[] data, int iDataOffset)
    {
        int iOffset = 0;

        rawData = data;
        rawOffset = iDataOffset;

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

        for (int i = 0; i < cardtypeexists.length; i++)
        {
            cardtypeexists[i] = data[iDataOffset + iOffset];
            iOffset++;
        }

        for (int i = 0; i < imageversion.length; i++)
        {
            imageversion[i] = data[iDataOffset + iOffset];
            iOffset++;
        }

        for (int i = 0; i < month.length; i++)
        {
            month[i] = data[iDataOffset + iOffset];
            iOffset++;
        }

        for (int i = 0; i < day.length; i++)
        {
            day[i] = data[iDataOffset + iOffset];
            iOffset++;
        }

        for (int i = 0; i < year.length; i++)
        {
            year[i] = data[iDataOffset + iOffset];
            iOffset++;
        }

        for (int i = 0; i < reserved2.length; i++)
        {
            reserved2[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
    }
  
    
    public byte[] getRawData()
    {
        return rawData;
    }


    public int getRawOffset()
    {
        return rawOffset;
    }
    

    /**
     * Returns true when all four signature bytes equal either ILT_HEADER or ILT_HEADER_2. Any
     * other value, including a partial match of three bytes, gives false.
     */
    public boolean CompareSignature()
    {
        boolean bMatch = false;
        if (signature[0] == ILT_HEADER[0] &&
            signature[1] == ILT_HEADER[1] &&
            signature[2] == ILT_HEADER[2] &&
            signature[3] == ILT_HEADER[3])
            bMatch = true;
        else if (signature[0] == ILT_HEADER_2[0] &&
                 signature[1] == ILT_HEADER_2[1] &&
                 signature[2] == ILT_HEADER_2[2] &&
                 signature[3] == ILT_HEADER_2[3])
            bMatch = true;
            
        return bMatch;
    }

    
    public int GetDataOffset()
    {
        return dataoffset;
    }    
}
