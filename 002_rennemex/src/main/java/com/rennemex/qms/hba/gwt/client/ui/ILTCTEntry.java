/*
 * Reads an 8-byte record from a byte buffer at a given offset: four 2-byte fields taken in order,
 * each decoded as an unsigned little-endian 16-bit value. It also keeps the buffer and offset it
 * was read from.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class ILTCTEntry   implements ImagePart
{

    /**
     * Each field holds exactly two bytes, low byte first.
     */
    public byte [] vendorid = new byte[2];
    public byte [] deviceid = new byte[2];
    public byte [] subvendorid = new byte[2];
    public byte [] subdeviceid = new byte[2];

    /**
     * Holds the caller's buffer by reference, not a copy, together with the offset where this
     * record starts.
     */
    public byte[] rawData = null;
    public int rawOffset = 0;


    public ILTCTEntry(byte[] data, int iDataOffset)
    {
        populateData(data, iDataOffset);
    }

    public int getVendorID()
    {
        // Masking with 0xFF stops sign extension. For bytes 0x34, 0x12 the result is 0x34 | (0x12
        // << 8) = 0x1234, and the value always lies between 0 and 65535.
        return (vendorid[0] & 0xFF) | ((vendorid[1] &0xFF) << 8);
    }

    public int getDeviceID()
    {
        return (deviceid[0] & 0xFF) | ((deviceid[1] &0xFF) << 8);
    }

    public int getSubSystemVendorID()
    {
        return (subvendorid[0] & 0xFF) | ((subvendorid[1] &0xFF) << 8);
    }

    public int getSubSystemDeviceID()
    {
        return (subdeviceid[0] & 0xFF) | ((subdeviceid[1] &0xFF) << 8);
    }

    /**
     * Always 2 + 2 + 2 + 2 = 8, the number of bytes populateData consumes, so a caller can move to
     * the next record by adding it to the offset.
     */
    public int getSize()
    {
        return vendorid.length + deviceid.length + subvendorid.length + subdeviceid.length;
    }

  /**
   * Copies bytes iDataOffset to iDataOffset + 7 in field order. A buffer shorter than that throws
   * ArrayIndexOutOfBoundsException partway through.
   */
  public  void populateData(byte [] data, int iDataOffset)
    {
        int iOffset = 0;

        rawData = data;
        rawOffset = iDataOffset;

        for (int i=0 ; i < vendorid.length; i++)
        {
            vendorid[i] =data[ iDataOffset + iOffset];
            iOffset++;
        }
        for (int i=0 ; i < deviceid.length; i++)
        {
            deviceid[i] =data[ iDataOffset + iOffset];
            iOffset++;
        }
        for (int i=0 ; i < subvendorid.length; i++)
        {
            subvendorid[i] =data[ iDataOffset + iOffset];
            iOffset++;
        }
        for (int i=0 ; i < subdeviceid.length; i++)
        {
            subdeviceid[i] =data[ iDataOffset + iOffset];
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
