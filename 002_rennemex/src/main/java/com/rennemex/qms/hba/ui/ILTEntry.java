/*
 * Decodes a fixed 32-byte entry describing a region. populateData copies ten consecutive fields
 * from the caller's buffer in declaration order, and the getters turn them into numbers or a
 * dotted version string. Offset and size are each stored as two little-endian 16-bit halves, which
 * the getters join into one 32-bit value. The buffer reference and start offset are kept and
 * returned by getRawData and getRawOffset.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.ui.ImagePart;

public class ILTEntry implements ImagePart
{    
    public byte[] regiontype          = new byte[2];
    public byte[] regionversionlen    = new byte[1];
    public byte[] regionversion       = new byte[3];
    public byte[] offsetlo            = new byte[2];
    public byte[] offsethi            = new byte[2];
    public byte[] sizelo              = new byte[2];
    public byte[] sizehi              = new byte[2];
    public byte[] swapandcardtype     = new byte[2];
    public byte[] chiprevision        = new byte[1];
    public byte[] reserved1           = new byte[15];
    
    /**
     * The data contained in this block
     */
    public byte rawData[] = null;

    /**
     * The offset into 'data' where this block begins 
     */
    public int rawOffset = 0;
    

    
    public ILTEntry(byte[] data, int iDataOffset)
    {
        super();
        
        /*
         * Copy data into our data structure
         */
        populateData(data, iDataOffset);
    }

    
    /**
     * Sums to 32 (2+1+3+2+2+2+2+2+1+15), exactly the bytes populateData reads, so adding it to the
     * start offset gives the position just past this entry.
     */
    public int getSize()
    {
        return regiontype.length + regionversionlen.length + 
                    regionversion.length + offsetlo.length + offsethi.length +
                    sizelo.length + sizehi.length + swapandcardtype.length +
                    chiprevision.length + reserved1.length;
    }


    /**
     * The low half supplies bits 0-15 and the high half bits 16-31. For example, sizelo {0x00,
     * 0x80} and sizehi {0x01, 0x00} give 0x8000 | (0x0001 << 16) = 0x18000 = 98304.
     */
    public int getRegionSize()
    {
        int iSizeLo = (0x000000FF & ((int) sizelo[0] )) | 
            ((0x000000FF & ((int) sizelo[1] )) << 8);

        int iSizeHi = (0x000000FF & ((int) sizehi[0] )) | 
            ((0x000000FF & ((int) sizehi[1] )) << 8);

        return iSizeLo | (iSizeHi << 16);
    }

    
    /**
     * Same split layout as getRegionSize: offsetlo {0x10, 0x00} with offsethi {0x02, 0x00} yields
     * 0x10 | 0x20000 = 0x20010.
     */
    public int getRegionOffset()
    {
        int iOffsetLo = (0x000000FF & ((int) offsetlo[0] )) | 
            ((0x000000FF & ((int) offsetlo[1] )) << 8);

        int iOffsetHi = (0x000000FF & ((int) offsethi[0] )) | 
            ((0x000000FF & ((int) offsethi[1] )) << 8);

        return iOffsetLo | (iOffsetHi << 16);
    }

    
    /**
     * Joins the first regionversionlen[0] bytes of regionversion with dots, each printed as the
     * decimal of the signed byte. Length 3 with bytes {1, 2, 7} gives "1.2.7", and length 0 gives
     * an empty string. The length must not exceed 3, the size of regionversion.
     */
    public String getRegionVersion()
    {
        StringBuffer sb = new StringBuffer();
        int          iLength = regionversionlen[0];

        for (int i = 0; i < iLength; i++)
        {
            sb.append(new Integer(regionversion[i]).toString());
            // The dot goes only between numbers, so the result has no trailing separator.
            if ( (i+1) < iLength)
            {
                sb.append(".");
            }
        }
        
        return sb.toString();
    }


    public int getRegionType()
    {
        return (0x000000FF & ((int) regiontype[0] )) | 
                     ((0x000000FF & ((int) regiontype[1] )) << 8);
    }


    public int getSwapAndCardType()
    {
        return (0x000000FF & ((int) swapandcardtype[0] )) | 
            ((0x000000FF & ((int) swapandcardtype[1] )) << 8);
    }

    
    /**
     * Returned without a 0xFF mask, unlike the other getters, so a byte above 0x7F comes back
     * negative.
     */
    public int getChipRevision()
    {
        return chiprevision[0];
    }
    

    /**
     * Fields are filled strictly in declaration order from consecutive bytes, so reordering any
     * loop shifts every later field. Needs 32 bytes available from iDataOffset; rawData keeps the
     * caller's array itself.
     */
    public void populateData(byte[] data, int iDataOffset)
    {
        int  iOffset = 0;

        rawData = data;
        rawOffset = iDataOffset;
        
        for (int i = 0; i < regiontype.length; i++)
        {
            regiontype[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i < regionversionlen.length; i++)
        {
            regionversionlen[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i < regionversion.length; i++)
        {
            regionversion[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i < offsetlo.length; i++)
        {
            offsetlo[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i < offsethi.length; i++)
        {
            offsethi[i] = data[iDataOffset + iOffset];
            iOffset++;
        }

        for (int i = 0; i < sizelo.length; i++)
        {
            sizelo[i] = data[iDataOffset + iOffset];
            iOffset++;
        }

        for (int i = 0; i < sizehi.length; i++)
        {
            sizehi[i] = data[iDataOffset + iOffset];
            iOffset++;
        }

        for (int i = 0; i < swapandcardtype.length; i++)
        {
            swapandcardtype[i] = data[iDataOffset + iOffset];
            iOffset++;
        }
        
        for (int i = 0; i < chiprevision.length; i++)
        {
            chiprevision[i] = data[iDataOffset + iOffset];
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
