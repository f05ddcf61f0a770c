/*
 * Decodes an 8-byte block holding one little-endian 16-bit count followed by six reserved bytes.
 * It reads from a caller-supplied buffer and offset and keeps a reference to that buffer.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.ui.ImagePart;

public class ILTCTHeader implements ImagePart
{
    public byte[] nocardtypelist    = new byte[2];
    public byte[] reserved1         = new byte[6];

    /**
     * The data contained in this block
     */
    public byte rawData[] = null;

    /**
     * The offset into 'data' where this block begins 
     */
    public int rawOffset = 0;
        

    
    public ILTCTHeader(byte[] data, int iDataOffset)
    {
        super();
        
        /*
         * Copy data into our data structure
         */
        populateData(data, iDataOffset);
    }

    
    /**
     * Low byte first, so {0x03, 0x00} gives 3. Each byte is masked, so values up to 65535 come out
     * non-negative.
     */
    public int getNumberOfEntries()
    {
        return (0x000000FF & ((int) nocardtypelist[0] )) | 
            ((0x000000FF & ((int) nocardtypelist[1] )) << 8);
    }


    public int getSize()
    {
        return nocardtypelist.length + reserved1.length;
    }

    
    /**
     * Reads data[iDataOffset] through data[iDataOffset + 7]; a shorter buffer throws
     * ArrayIndexOutOfBoundsException. rawData refers to the same array as the caller, not a copy.
     */
    public void populateData(byte[] data, int iDataOffset)
    {
        int  iOffset = 0;

        rawData = data;
        rawOffset = iDataOffset;
        
        for (int i = 0; i < nocardtypelist.length; i++)
        {
            nocardtypelist[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i < reserved1.length; i++)
        {
            reserved1[i] = data[iDataOffset + iOffset];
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
}
