/*
 * Decodes a fixed 8-byte block from a byte buffer at a given offset. The constructor copies two
 * 2-byte little-endian fields and four reserved bytes into separate arrays, and the getters
 * combine those bytes into ints. The caller's buffer and start offset are kept so the block can be
 * located again.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.ui.ImagePart;

public class ILTCTEntryHeader implements ImagePart
{
    public byte[] listforcardtype = new byte[2];
    public byte[] noentriesinlist = new byte[2];
    public byte[] reserved1       = new byte[4];

    /**
     * The data contained in this block
     */
    public byte rawData[] = null;

    /**
     * The offset into 'data' where this block begins 
     */
    public int rawOffset = 0;
    
    public ILTCTEntryHeader(byte[] data, int iDataOffset)
    {
        super();

        /*
         * Copy data into our data structure
         */
        populateData(data, iDataOffset);
    }


    /**
     * Low byte comes first, so bytes {0x05, 0x01} give 0x0105 = 261. Masking each byte with 0xFF
     * stops a byte such as 0x80 from sign-extending into a negative int.
     */
    public int getNumberOfEntries()
    {
        return (0x000000FF & ((int) noentriesinlist[0])) |
            ((0x000000FF & ((int) noentriesinlist[1])) << 8);
    }


    public int getListForCardType()
    {
        return (0x000000FF & ((int) listforcardtype[0])) |
            ((0x000000FF & ((int) listforcardtype[1])) << 8);
    }


    /**
     * Sums the array lengths to 8, which is exactly the number of bytes populateData reads.
     */
    public int getSize()
    {
        return listforcardtype.length + noentriesinlist.length +
            reserved1.length;
    }


    /**
     * Reads data[iDataOffset] through data[iDataOffset + 7] in field order. A shorter buffer makes
     * the array access throw ArrayIndexOutOfBoundsException.
     */
    public void populateData(byte[] data, int iDataOffset)
    {
        int  iOffset = 0;

        rawData = data;
        rawOffset = iDataOffset;

        for (int i = 0; i < listforcardtype.length; i++)
        {
            listforcardtype[i] = data[iDataOffset + iOffset];
            iOffset++;
        }

        for (int i = 0; i < noentriesinlist.length; i++)
        {
            noentriesinlist[i] = data[iDataOffset + iOffset];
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
