/*
 * Reads an 8-byte header from a byte buffer at a given offset: a 2-byte unsigned little-endian
 * list count followed by 6 reserved bytes, keeping the buffer and offset it came from.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class ILTCTHeader   implements ImagePart
{
     public byte [] nocardtypelist = new byte[2];
     public byte [] reserved1 = new byte[6];

    public byte[] rawData = null;
    public int rawOffset = 0;

    public ILTCTHeader(byte[] data, int iDataOffset)
    {
        populateData(data, iDataOffset);
    }

    public int getNumberOfEntries()
    {
        // Low byte first, with each byte masked to stay unsigned, so bytes 0x02, 0x01 give 0x0102
        // = 258.
        return (nocardtypelist[0] & 0xFF) | ((nocardtypelist[1] &0xFF) << 8);
    }

    public int getSize()
    {
        // Always 2 + 6 = 8 bytes, the amount populateData consumes.
        return nocardtypelist.length + reserved1.length;
    }

  /**
   * Requires iDataOffset + 8 to be within the buffer. The reserved bytes are read but not decoded.
   */
  public  void populateData(byte [] data, int iDataOffset)
    {
        int iOffset = 0;

        rawData = data;
        rawOffset = iDataOffset;

        for (int i=0 ; i < nocardtypelist.length; i++)
        {
            nocardtypelist[i] =data[ iDataOffset + iOffset];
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
