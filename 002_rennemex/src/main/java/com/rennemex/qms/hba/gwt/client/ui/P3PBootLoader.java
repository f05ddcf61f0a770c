/*
 * Validates a P3P boot-loader image on top of the FW handler. It reads a P3PImageHeader from the
 * image's trailing bytes and requires a known adapter, a zero 32-bit checksum and a matching
 * boot-loader signature, checked in that order.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;

public class P3PBootLoader extends FW {
	P3PImageHeader header = null;

	public P3PBootLoader(Adapter adapter, byte [] p3pData) {
		super(adapter, p3pData);
		// The header is read starting 32 bytes before the end of the data.
		header = new P3PImageHeader(p3pData, p3pData.length - 32);
	}

	public P3PBootLoader(String hardwareType,int subsystemVendorId, int subsystemDeviceId, byte [] p3pData) {
		super(hardwareType, subsystemVendorId, subsystemDeviceId, p3pData);
		header = new P3PImageHeader(p3pData, p3pData.length - 32);
		try {
			jbInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() {
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}

	public int validate() {
		int iChecked = 0;
		   // The lookup passes the device ID before the vendor ID.
		   AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);
		   if(adapterSubSystemID != null){
		   	// The length test runs first, so validateChecksum4 never reads past the array when the
		   	// length is not a multiple of 4. Either failure gives MISMATCH_CHECKSUM, and the
		   	// signature is checked only once the checksum passes.
		   	if(m_Data.length % 4 != 0 || !validateChecksum4(m_Data,m_Data.length)){
		   		iChecked = OptionRom.MISMATCH_CHECKSUM;
		   	}
		   	else{
		   		if(!header.Compare_BOOTLOADER_Signature()){
		   			iChecked = OptionRom.MISMATCH_SIGNATURE;
		   		}
		   	}
		   }	    
		   else{
			   iChecked = OptionRom.INVALID_SUB_SYSTEM_ID;
		   }
		 
		   return iChecked;		
	}

	// Sums the data as little-endian 32-bit words; a valid image sums to zero.
	public boolean validateChecksum4(byte [] data, int byteBufLen) {		
	    int i = 0;
	    int checksum = 0;
	    int iValue = 0;
	    long realchecksum = 0;
	    for (i = 0; i < byteBufLen; i+=4) {
	    	iValue = (data[i]&0xFF) | (data[i+1]&0xFF)<<8 | (data[i+2]&0xFF) <<16 | (data[i+3]&0xFF)<<24;
	        // int addition wraps modulo 2^32; example: words 0x00000001 and 0xFFFFFFFF sum to 0,
	        // which passes.
	        checksum += iValue;
	    }
	    // The mask leaves the value unchanged, so the test is simply whether the wrapped int sum
	    // is 0.
	    realchecksum = checksum & 0xFFFFFFFF;	
	    if (realchecksum != 0) {
	    	return false;
	    }
	    else {
	    	return true;
	    }	    
	}	
	
	public static void main(String[] args) {
	}
}
