package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;

/**
 *  Provides ability to obtain information about image parts
 */
public class SignatureRegion extends OptionRom
{
	/**
     *  SignatureRegion Header accessor 
     */
	SignatureRegionHeader header = null;
	AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	/**
	 * Constructor
	 * @param adapter Adapter used to obtain information  
	 * @param data data buffer used to access information
	 * @see SignatureRegionHeader
	 */
    public SignatureRegion(Adapter adapter, byte[] data)
	{
    	// The header is the last 32 bytes of the buffer, so data must hold at least 32 bytes; a
    	// shorter buffer throws here.
    	super(adapter, data);
		// The header for a SignatureRegion is at the end of the region
		header = new SignatureRegionHeader(
				data, data.length - 32);
	}
    
	/**
	 * Constructor
	 * @param hardwareType hardware type of the adapter
	 * @param subsystemVendorId subsystem vendor id of the adapter
	 * @param subsystemDeviceId subsystem device id of the adapter
	 * @param data data buffer used to access information
	 * @see SignatureRegionHeader
	 */
	public SignatureRegion(
			String hardwareType, 
			int subsystemVendorId, int subsystemDeviceId, 
			byte[] data)
	{
		super(hardwareType, subsystemVendorId, subsystemDeviceId, data);
		// The header for a SignatureRegion is at the end of the region
		header = new SignatureRegionHeader(
				data, data.length - 32);
	}

	protected void finalize() throws Throwable{
 		super.finalize();
	}

	/**
	 *  Validates Signature and the signature region checksum
	 */
	public int validate()
	{
		// Result codes: 0 valid, 100 unknown subsystem id, 102 bad checksum, 103 signature
		// mismatch; the checksum is checked before the signature.
		int iChecked = 0;

        // The lookup passes device id before vendor id.
        AdapterSubSystemID adapterSubSystemID = 
    		m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
		if (adapterSubSystemID != null) 
		{
			// verify checksum
			if (!validateChecksum4(m_Data, m_Data.length))
			{
				iChecked = 102;
			}
		    // verify signature
			else if( !header.CompareSignature() )
			{
				iChecked = 103;
			}
		} 
		else 
		{
			iChecked = 100;
		}
		return iChecked;
	}

	/**
	 * Performs a checksum on the given byte array by totaling its
	 * little-endian 32bit values; the total must be zero.
	 * 
	 * @param data
	 * @param byteBufLen
	 * @return true - the byte array has a valid checksum else false
	 */
	public boolean validateChecksum4(byte[] data, int byteBufLen)
	{
		int iValue = 0;
		int checksum = 0;
		int realchecksum = 0;
		int i = 0;

		// Steps four bytes at a time, so byteBufLen must be a multiple of 4 or the last word reads
		// past the buffer.
		for (i = 0; i < byteBufLen; i += 4)
		{
	        // Value at{data[i]} is the least significant byte
            // Value at{data[i+3]} is the most significant byte
            
            iValue = (data[i] & 0xFF) | (data[i+1] & 0xFF) << 8 | 
            		(data[i+2] & 0xFF) << 16 | (data[i+3] & 0xFF) << 24;
			
			// Integer overflow wraps modulo 2^32, which is what the sum-to-zero rule relies on,
			// e.g. 0xFFFFFFFF + 1 gives 0.
			checksum = checksum + iValue;
		}

		// Masking an int with 0xFFFFFFFF changes nothing; the sum is already 32 bits.
		realchecksum = checksum & 0xFFFFFFFF;
		if (realchecksum != 0)
		{
			return false;
		}
		
		return true;
	}
};
