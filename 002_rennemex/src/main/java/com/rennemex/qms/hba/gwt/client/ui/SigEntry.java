/*
 * Parses one 32-byte signature entry, covering one region of the flash header, from a byte array
 * at a given offset and decodes its little-endian fields. The constructor runs populateData, which
 * copies each field's bytes in order and keeps the source array and offset. The getters assemble
 * the code, offset and size from those bytes and render the version as dotted numbers.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class SigEntry implements ImagePart {
    
    /*
     * The 32 byte signature entry. This data structure defines the entries for one of
     * the regions in the FLASH header.
     */
        
    public byte[] regioncode = new byte[2];
    public byte[] regionversionlen = new byte[1];
    public byte[] regionversion = new byte[3];
    public byte[] offsetlo = new byte[2];
    public byte[] offsethi = new byte[2];
    public byte[] sizelo = new byte[2];
    public byte[] sizehi = new byte[2];
    public byte[] reserved = new byte[18];
    
    public byte[] rawData = null;
    public int rawOffset = 0;
    
    public SigEntry(byte[] data, int iDataOffset) {
        populateData(data, iDataOffset);
    }
    
    /**
     * Sums the field lengths: 2+1+3+2+2+2+2+18 = 32.
     */
    public int getSize() {
        int iSize = regioncode.length + regionversionlen.length + regionversion.length +
                    offsetlo.length + offsethi.length + sizelo.length + sizehi.length + 
                    reserved.length;
        
        return iSize;
    }
    
    /**
     * Little-endian 32-bit value: sizelo {0x00,0x10} and sizehi {0x02,0x00} give 0x00021000 =
     * 135168. A top byte of 0x80 or more makes the result negative.
     */
    public int getRegionSize() {
        return (sizelo[0] & 0xff) | (sizelo[1] & 0xff)<<8 | (sizehi[0] & 0xff)<<16 | (sizehi[1] & 0xff)<<24;
    }
    
    public int getRegionOffset() {
        return (offsetlo[0] & 0xff) | (offsetlo[1] & 0xff)<<8 | (offsethi[0] & 0xff)<<16 | (offsethi[1] & 0xff)<<24;
    }
    
    /**
     * Prints regionversionlen bytes as signed decimals joined by dots, for example length 3 with
     * {2,1,5} gives "2.1.5". A length of 0 or less gives an empty string; it must not exceed 3.
     */
    public String getRegionVersion() {
        StringBuffer sb = new StringBuffer();
        int iLength = regionversionlen[0];
        for (int i = 0; i< iLength; i++) {           
            sb.append(new Integer(regionversion[i]).toString());
            
            if (i + 1 < iLength) {
               sb.append(".");
            }
        }
        
        return sb.toString();
    }
    
    public int getRegionCode() {
      return (regioncode[0] & 0xff) | (regioncode[1] & 0xff)<<8;
    }
    
    /**
     * Requires at least 32 bytes from iDataOffset onward. rawData keeps the same array object, not
     * a copy.
     */
    public void populateData(byte[] data, int iDataOffset) {
        int iOffset = 0;
        rawData = data;
        rawOffset = iDataOffset;
        
        for (int i = 0; i<regioncode.length; i++) {
            regioncode[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i<regionversionlen.length; i++) {
            regionversionlen[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i<regionversion.length; i++) {
            regionversion[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i<offsetlo.length; i++) {
            offsetlo[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i<offsethi.length; i++) {
            offsethi[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i<sizelo.length; i++) {
            sizelo[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i<sizehi.length; i++) {
            sizehi[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i<reserved.length; i++) {
            reserved[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
    }

    public byte[] getRawData() {  
        return rawData;
    }
    
    public int getRawOffset() {
        return rawOffset;
    }
}
