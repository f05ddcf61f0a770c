/*
 * Reads the 32-byte option ROM header that starts each image, checks its signature and exposes the
 * little-endian offset from the header to the image's PCI data structure. populateData must run
 * before the other methods; it keeps the source array by reference, together with the offset.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class PCIHeader {  	   
    public static final byte[] PCI_HEADER = new byte[] {0x55,-0x56}; // option ROM header signature 0x55 0xAA
    
    public byte[] signature = new byte[2]; //byte 0..1
    public byte[] reserved = new byte[22]; //byte 2..23
    /**
     * Signed short: an offset of 0x8000 or more turns negative, and GetDataOffset passes that on
     * sign-extended.
     */
    public short dataoffset; //byte 24..25
    public byte[] pad = new byte[6]; // byte 26..31
   
    public byte[] rawData = null;
    public int rawOffset = 0;

   
    /**
     * Reads 32 bytes from iDataOffset, so the array must hold at least iDataOffset + 32 bytes.
     */
    public void populateData(byte[] data, int iDataOffset)
    {
            int iOffset = 0;
 
            rawData = data;
            rawOffset = iDataOffset;
 
            // signature
            for(int i=0; i<2; i++)
            {
                    signature[i] = data[iDataOffset + iOffset];
                    iOffset++;
            }
           
            // reserved
            for(int i=0; i<22; i++)
            {
                    reserved[i] = data[iDataOffset + iOffset];
                    iOffset++;
            }
 
            // data offset
            byte[] cShort= new byte[2];
           
            for(int i=0; i<2; i++)
            {
                    cShort[i] = data[iDataOffset + iOffset];
                    iOffset++;
            }
 
            dataoffset = swapShort(cShort);
           
            // pad
            for(int i=0; i<6; i++)
            {
                    pad[i] = data[iDataOffset + iOffset];
                    iOffset++;
            }        
    }  	       
               
            public byte[] getRawData()
            {
                    return rawData ;
            }
           
            public int getRawOffset()
            {
                    return rawOffset;
            }
    
    /*
     * Compare Bytes to see if header is a valid signature
     */
    public boolean CompareSignature()
    {
    	boolean boolCompare = true;
    	
        for(int i=0; i < 2; i++){
     	   if(signature[i] != PCI_HEADER[i]){
     		  boolCompare = false;
     		   break;   	   
        	}	
     	   } return boolCompare;
    }

    /*
     * Getter method for returning Data Offset value
     */
    public int GetDataOffset()
    {
    	return dataoffset; 
    }
    
    /**
     * data[0] is the low byte, so {0x1C, 0x00} gives 0x1C.
     */
    private short swapShort(byte[] data)
    {
            return (short)(((data[1] & 0xff) << 8) | (data[0] & 0xff));
    }
}
