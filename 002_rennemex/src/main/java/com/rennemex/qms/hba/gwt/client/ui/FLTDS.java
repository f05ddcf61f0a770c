/*
 * Models a 16-byte header record: a four-byte signature, two two-byte offset fields, a version
 * byte, five reserved bytes and a 16-bit checksum at bytes 14–15. buildDummySchultzImage fills the
 * fields with fixed values, serializes them into rawData, writes a checksum that makes the
 * record's little-endian 16-bit words sum to zero, then re-verifies and clears the valid flag on
 * failure. updateChecksum writes into rawData, so rawData must exist first.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class FLTDS 
{
	public static final byte[] FLTDS_HEADER = {0x51, 0x46, 0x4c, 0x54 };
	
	public byte[] signature = new byte[4];
	public byte[] offsetlo  = new byte[2];
	public byte[] offsethi  = new byte[2];
	public byte[] version   = new byte[1];
	public byte[] reserved1 = new byte[5];
	public byte[] checksum  = new byte[2];
	
	public byte [] rawData = null;
	public int rawOffset = 0;
	boolean m_bValid = true;
			
	public FLTDS()
	{
	}

	public boolean isValid()
	{
		return m_bValid;
	}
	
	/**
	 * Stores the checksum low byte first at offset 0x0E from rawOffset, inside rawData as well as
	 * in the checksum field.
	 */
	public void updateChecksum(int iNewChecksum)
	{
		checksum[0] = (byte)(iNewChecksum & 0xFF);
		checksum[1] = (byte)((iNewChecksum & 0xFF00) >> 8);
		
		int dataoffset = 0x0E;
		
		rawData[rawOffset+dataoffset] = checksum[0];
		dataoffset++;
		rawData[rawOffset+dataoffset] = checksum[1];
	}
	
	public int getSize()
	{
		return (signature.length + 
				     offsetlo.length  +
				     offsethi.length  +
				     version.length   +
				     reserved1.length +
				     checksum.length);
	}
	
	public byte[] buildDummySchultzImage()
	{
		for(int ii=0;ii<signature.length;ii++)
		{
			signature[ii] = FLTDS_HEADER[ii];
		}
		
		offsetlo[0] = 0x00;
		offsetlo[1] = 0x10;
				
		offsethi[0] = 0x36;
		offsethi[1] = 0x00;
		
		version[0]  = 0x00;
		
		int iSize = getSize();
		
		rawData = new byte[iSize];
		
		int iOffset = 0;
		
		for(int ii=0;ii<signature.length;ii++)
		{
			rawData[ii] = signature[ii];
			iOffset++;
		}
		
		rawData[iOffset] = offsetlo[0];
		iOffset++;
		rawData[iOffset] = offsetlo[1];
		iOffset++;
		rawData[iOffset] = offsethi[0];
		iOffset++;
		rawData[iOffset] = offsethi[1];
		iOffset++;
		rawData[iOffset] = version[0];
		iOffset++;
		
		for(int ii=0;ii<reserved1.length;ii++)
		{
			rawData[iOffset] =  reserved1[ii];
			iOffset++;
		}
		
		//Fill the checksum reserve based on new setting
		
		updateChecksum(0);
		
		updateChecksum(calculateChecksum(rawData, iSize));
		
		if(!validateChecksum(rawData,iSize))
		{
			m_bValid = false;
			return null;
		}			
		else
			return rawData;
	}
	
	/**
	 * Sums every little-endian 16-bit word except the final one, which holds the checksum, and
	 * returns the two's complement; if the other words sum to 0x1234 the result is 0xEDCC, and
	 * 0x1234 + 0xEDCC = 0x10000 masks to 0.
	 */
	public int calculateChecksum(byte [] data,int byteBufLen)
    {
        int checksum=0;
        
        for (int iii=0 ; iii < byteBufLen-2; iii += 2)
        { 
        	int iValue = (data[iii] & 0xff) | (((data[iii + 1]) & 0xff) << 8);
        	
            checksum += (iValue & 0xffff);
        }

        int realchecksum;
        realchecksum = checksum &= 0xffff;
        
        // Take 2's complement.
        
        realchecksum = ~realchecksum;
        realchecksum++;
        realchecksum &= 0xffff;
        
        return realchecksum;
    }
		
	public boolean validateChecksum(byte [] data,int byteBufLen)
   	{
       	int checksum=0;
       
       	// Sums all words including the checksum; the record is valid only when the 16-bit total is
       	// zero. byteBufLen must be even or the last pair reads past the data.
       	for (int iii=0 ; iii < byteBufLen; iii += 2)
        { 
           	int iValue = (data[iii] & 0xff) | (((data[iii + 1]) & 0xff) << 8);
        	
        	if(iii+2 < byteBufLen)
        		checksum += (iValue & 0xffff);
           	else
           		checksum += (iValue & 0xffff);
        }
       
        int realchecksum;
        realchecksum = checksum &= 0xffff;
        
        if(realchecksum != 0)
       		return false;
       	else
       		return true;
    }
	
	public boolean CompareSignature()
	{
		boolean bMatch = true;
		
		for(int ii=0;ii<4;ii++)
			if(signature[ii] != FLTDS_HEADER[ii])
			{
				return false;
			}
		
		return bMatch;
	}
	
	public static void main(String args[])
	{
		FLTDS fltds = new FLTDS();
		
		fltds.buildDummySchultzImage();
		
		if(fltds.isValid())
		{
		}
	}
}
