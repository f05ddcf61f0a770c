/*
 * Reads an 8-byte list header from a byte buffer at a given offset: a 2-byte card-type value, a
 * 2-byte entry count (both unsigned little-endian) and 4 reserved bytes. It also keeps the buffer
 * and offset.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class ILTCTEntryHeader  implements ImagePart
{
     public byte [] listforcardtype = new byte[2];
     public byte [] noentriesinlist = new byte[2];
     public byte [] reserved1 = new byte[4];

    public byte[] rawData = null;
    public int rawOffset = 0;

    public ILTCTEntryHeader ( byte [] data, int iDataOffset)
    {
        populateData(data, iDataOffset);
    }

    public int getNumberOfEntries()
    {
        // Unsigned little-endian decode, for example bytes 0x03, 0x00 give 3 entries.
        return (noentriesinlist[0] & 0xFF) | ((noentriesinlist[1] &0xFF) << 8);
    }

    public int getListForCardType()
    {
        return (listforcardtype[0] & 0xFF) | ((listforcardtype[1] &0xFF) << 8);
    }

    public int getSize()
    {
        // Always 2 + 2 + 4 = 8 bytes, matching what populateData reads, so callers can step past
        // the header.
        return listforcardtype.length + noentriesinlist.length + reserved1.length;
    }

   /**
    * Reads the fields in declaration order from consecutive bytes. The buffer must hold at least
    * iDataOffset + 8 bytes.
    */
   public void populateData(byte [] data, int iDataOffset)
    {
        int iOffset = 0;

        rawData = data;
        rawOffset = iDataOffset;

        for (int i=0 ; i < listforcardtype.length; i++)
        {
            listforcardtype[i] =data[ iDataOffset + iOffset];
            iOffset++;
        }
        for (int i=0 ; i < noentriesinlist.length; i++)
        {
            noentriesinlist[i] =data[ iDataOffset + iOffset];
            iOffset++;
        }
        for (int i=0 ; i < reserved1.length; i++)
        {
            reserved1[i] =data[ iDataOffset + iOffset];
            iOffset++;
        }
    }

    public byte [] getRawData()
    {
        return rawData;
    }

    public int getRawOffset()
    {
        return rawOffset;
    }

}
