package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;

public class PXE extends OptionRom 
{
	public static final int	BIOS_IMAGE_LENGTH_OFFSET              	= 2;
	public static final int	BIOS_BLOCK_SIZE				= 512;
	public static final int	ISP_PXE_PCI_MOST_SIG_OFFSET           	= 0x07;
	public static final int	ISP_PXE_PCI_LEAST_SIG_OFFSET          	= 0x06;
	// Adapter
	private com.rennemex.qms.hba.gwt.client.Adapter m_Adapter = null;
				
	public static final int	ISP_DEFAULT_VALUE                         	= 48;
	public static final int	ISP_LENGTH 					= 4;
	public static final int	ISP_STARTING_OFFSET                  		= 9;
	
	private AdapterSubSystemIDs		m_AdapterSubSystemIDs 		= AdapterSubSystemIDs.instance();
	
	public int m_iHeaderOffset = 0;

	// PXE constructor
	public PXE(com.rennemex.qms.hba.gwt.client.Adapter adapter, byte[] data, int iHeaderOffset)
	{
		super(adapter, data);
		
		m_Adapter = adapter;
		m_iHeaderOffset = iHeaderOffset;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void jbInit() {
	}

	protected void finalize() throws Throwable
	{
		super.finalize();
	}

	// Update the image with the correct ISP number.
	// returns a 0 if the image was updated successfully.
	// returns a 100 if the ISP number could not be determined.
	public int updateImage()
	{
		AdapterSubSystemID	adapterSubSystemID = null;
		int			 iChecked = 0;
		
		// Returns 0 without touching the image when the ISP string matches none of the cases
		// below.
		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
		if( adapterSubSystemID != null )
		{
			String ispString = adapterSubSystemID.getISP();
			
			if(ispString.equalsIgnoreCase("ISP8001")) {
				// These two header bytes lie inside the checksummed range, so every branch
				// recomputes and stores the checksum after writing them.
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x00;	
				computeChecksum (true);
			}
			else if(ispString.equalsIgnoreCase("ISP8021")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x20;	
				computeChecksum (true);
			}
			else if(ispString.equalsIgnoreCase("ISP8020")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x20;	
				computeChecksum (true);
			}
			else if(ispString.equalsIgnoreCase("ISP2031")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x30;	
				computeChecksum (true);
			}
			else if(ispString.equalsIgnoreCase("ISP8031")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x30;	
				computeChecksum (true);
			}
			else if(ispString.equalsIgnoreCase("ISP8041")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x40;	
				computeChecksum (true);
			}
			else if(ispString.equalsIgnoreCase("ISP8044")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x40;	
				computeChecksum (true);
			}
			else if(ispString.equalsIgnoreCase("ISP8042")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x40;	
				computeChecksum (true);
			}
			else if(ispString.equalsIgnoreCase("ISP8040")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x40;	
				computeChecksum (true);
			}
			else if(ispString.equalsIgnoreCase("ISP8030")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x80;	
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset] = (byte)0x30;	
				computeChecksum (true);
			}
		}
		else {
			iChecked = 100;	
		}
		return iChecked;
	}

	// Compute the checksum of the PXE image
	// if bUpdate is true the PXE image checksum will be updated.
	// returns true, if the checksum is correct. False otherwise.
	public boolean computeChecksum(boolean bUpdate)
	{
		return computeChecksum(bUpdate, m_Data);
	}

	// Compute the checksum of the PXE image
	// if bUpdate is true the PXE image checksum will be updated.
	// returns true, if the checksum is correct. False otherwise.
	public static boolean computeChecksum(boolean bUpdate, byte[] data)
	{
		boolean bMatch = false;
		byte iCheckSum = 0;
		// The image length is stored in 512-byte blocks at byte 2, so 0x40 gives 64 * 512 = 32768
		// bytes. A value of 0 makes the size 0, and the access at iSize-1 then throws.
		int iSize = (data[BIOS_IMAGE_LENGTH_OFFSET] & 255) * (BIOS_BLOCK_SIZE);
		
		// The sum stops before the last byte, so only the checksum byte is not counted.
		for (int i=0; i < (iSize -1); i++)
		{
			iCheckSum += data[i];
		}
		// Two's complement of the byte sum, which wraps mod 256. For example, a sum of 0x37 gives
		// 0xC9, so the summed bytes plus the checksum come to 0 mod 256.
		iCheckSum = (byte) ( ~iCheckSum+1 );
		
		if (bUpdate)
		{	
			// The checksum lives in the last byte of the image, at iSize-1.
			data[iSize-1] = iCheckSum;
		}
		if (data[iSize-1] == iCheckSum)
		{	
			bMatch = true;
		}
		
		return bMatch;
	}
	
	//Convert a string to a byte array
	public byte[] getBytes(String s)
	{
		byte			ret[];
		char            chars[];
		// Each char is cast to its low 8 bits, so this only round-trips ASCII text.
		ret = new byte[s.length()];
		chars = s.toCharArray();
		for(int i = 0; i < chars.length; i++)
			ret[i] = (byte)chars[i];
		
		return ret;
	}
	
	// Validate the ISP string of the PXE image against the ISP string for the
	// card.
	// Valid the checksum of the PXE BIOS image.
	// returns a 0 if ISP and checksum are correct.
	// returns a 100 if the ISP number could not be determined.
	// returns a 101 if the ISP strings do not match.
	// returns a 102 if the checksum of the image is not correct.
	public int validate()
	{
		AdapterSubSystemID	adapterSubSystemID = null;
		int 		 iChecked = 0;
		byte		 currentISP[] = new byte[ISP_LENGTH];
		byte		 biosISP[] = new byte[ISP_LENGTH];		
		
		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
		if( adapterSubSystemID != null )
		{
			String hwTypeString = adapterSubSystemID.getISP();
			
			if (hwTypeString != null && hwTypeString.length() >= 3){
				// Drops the first three characters, so "ISP8021" becomes "8021".
				hwTypeString = hwTypeString.substring(3, hwTypeString.length());
			}
			
			if (hwTypeString != null )
			{
				// charAt throws if fewer than four characters remain after the cut.
				for (int i=0;i<ISP_LENGTH;i++)
				{
					currentISP[i] = (byte)hwTypeString.charAt(i);
					if (i == 0)
					{
						// The first expected digit is always '8', as updateImage stamps 0x80 for
						// every ISP, ISP2031 included.
						currentISP[i] = 0x38;
					}
					if (i == 3)
					{
						// The fourth expected digit is always forced to '0' (48), whatever the ISP
						// string says.
						currentISP[i] = ISP_DEFAULT_VALUE;
					}
				}
			}
			
			byte biosMByte = m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET+m_iHeaderOffset];
			byte biosLByte = m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET+m_iHeaderOffset];
			
			// Header bytes are turned into lowercase hex text. For example, 0x80 and 0x20 become
			// "80" and "20", giving the digits '8','0','2','0'.
			String mString = Integer.toHexString(biosMByte &0xff);
			String lString = Integer.toHexString(biosLByte &0xff);
			
			//convert to bytes
			byte[] biosMByteArray = getBytes(mString);
			byte[] biosLByteArray = getBytes(lString);
			
			try{
				if (biosMByteArray.length == 2){
					biosISP[0] = biosMByteArray[0];
					biosISP[1] = biosMByteArray[1];
				}
				else
				{
					// A single hex digit, from a byte below 0x10, is padded on the left with '0'
					// (0x30).
					biosISP[0] = 0x30;
					biosISP[1] = biosMByteArray[0];
				}
			}catch(Exception exc) {
				biosISP[0] = 0x30;
				biosISP[1] = 0x30;
			}
			
			try{
				if (biosLByteArray.length == 2){
					biosISP[2] = biosLByteArray[0];
					biosISP[3] = biosLByteArray[1];
				}
				else
				{
					biosISP[2] = 0x30;
					biosISP[3] = biosLByteArray[0];
				}
			}catch(Exception exc) {
				biosISP[2] = 0x30;
				biosISP[3] = 0x30;
			}
								
			for (int i=0; i<ISP_LENGTH; i++)
			{
				// Index 2 is skipped, so the third digit never has to match. Headers 0x8020,
				// 0x8030 and 0x8040 all pass against the same ISP family.
				if(i != 2){
					if( biosISP[i] != currentISP[i] ) {
						iChecked = 101;
						break;
					}	
				}
			}

			char cBios[]    = new char[ISP_LENGTH];
			char cCurrent[] = new char[ISP_LENGTH];
		  	       
		   for (int i=0, jj=ISP_LENGTH; i<jj; i++){
		      cBios[i]    = Byte.toString(biosISP[i]).toCharArray()[0];
		      cCurrent[i] = Byte.toString(currentISP[i]).toCharArray()[0];
		   }
			       
			// A checksum failure overrides an earlier 101, so 102 is reported when both checks
			// fail.
			if (!computeChecksum(false)) // Validate Checksum
			{
				iChecked = 102;
			}
		}
		else {
			iChecked = 100;
		}
		
		return iChecked;
	}


}
