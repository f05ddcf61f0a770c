package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.ui.ImagePart;

/** this class builds the Card Type Entry for a given region in the ILT
 */

public class ILTCTEntry implements ImagePart
{
    /* Controller wide data */
    public byte[] vendorid = new byte[2];     /* OEM Vendor ID */
    /**
     * Each ID is two bytes stored low byte first.
     */
    public byte[] deviceid = new byte[2];     /* OEM Device ID */
    public byte[] subvendorid = new byte[2];   /* OEM Subsystem Vendor ID */
    public byte[] subdeviceid = new byte[2];   /* OEM Subsystem Device ID */
    
    /**
     * Keeps a reference to the caller's buffer and offset, not a copy.
     */
    public byte[] rawData = null;
    public int rawOffset = 0;
    /**
     * Basic constructor
     * @param data
     * @param iDataOffset
     */
    public ILTCTEntry(byte[] data, int iDataOffset)
    {
        populateData(data, iDataOffset);
    }
    
    /**
     * Getter VendorID
     * 
     * @return vendorid
     */
    public int getVendorID()
    {
        // Low byte first, e.g. bytes 0x34, 0x12 give 0x1234 = 4660; the result is always in
        // 0..65535.
        return (vendorid[0]&0xFF)|((vendorid[1]&0xFF)<<8);
    }
    
    /**
     * Getter deviceID
     * 
     * @return deviceid
     */
    public int getDeviceID()
    {
        return (deviceid[0]&0xFF)|((deviceid[1]&0xFF)<<8);
    }

    /**
     * Getter subVendorID
     * 
     * @return subvendorid
     */
    public int getSubSystemVendorID()
    {
        return (subvendorid[0]&0xFF)|((subvendorid[1]&0xFF)<<8);
    }

    /**
     * Getter subSystemDeviceID
     * 
     * @return subdeviceid
     */
    public int getSubSystemDeviceID()
    {
        return (subdeviceid[0]&0xFF)|((subdeviceid[1]&0xFF)<<8);
    }

    @Override
    public int getSize()
    {
        // Always 8 bytes: four two-byte fields.
        return vendorid.length + deviceid.length + subvendorid.length + subdeviceid.length;
    }
    
    @Override
    public void populateData(byte[] data, int iDataOffset)
    {
       //To maintain the offset we increase one by one across the entire headers
        int iOffset = 0;
        
        // Fields are read in the fixed order vendor, device, subsystem vendor, subsystem device,
        // at offsets 0, 2, 4 and 6; data needs at least iDataOffset + 8 bytes or indexing throws.
        rawData = data;
        rawOffset = iDataOffset;
        //Fill the VendorID
        for (int i=0 ; i < vendorid.length ; i++)
        {
            vendorid[i] = data[iDataOffset+iOffset];
            iOffset++;
        }
        
        //Fill the DeviceID
        for (int i=0 ; i < deviceid.length ; i++)
        {
            deviceid[i] = data[iDataOffset+iOffset];
            iOffset++;
        }

        //Fill the SubVendorID
        for (int i=0 ; i < subvendorid.length ; i++)
        {
            subvendorid[i] = data[iDataOffset+iOffset];
            iOffset++;
        }

        //Fill the SubDeviceID
        for (int i=0 ; i < subdeviceid.length ; i++)
        {
            subdeviceid[i] = data[iDataOffset+iOffset];
            iOffset++;
        }
    }
    
    @Override
    public byte[] getRawData() {
        return rawData;
    }
    
    @Override
    public int getRawOffset() {
        return rawOffset;
    }
    
}
