/*
 * Validates a boot-loader image whose header is parsed from its last 32 bytes. validate() checks
 * in turn that the subsystem ID pair is known, that the image's 32-bit words sum to zero, and that
 * the header holds the boot-loader signature. It returns the code of the first check that fails.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.qms.hba.gwt.client.ui.P3PImageHeader;
import com.rennemex.util.Trace;

public class P3PBootLoader extends FW {
	P3PImageHeader header = null;

	public P3PBootLoader(AdapterReportEntry adapter, byte[] data) {
		super(adapter, data);
		// The header starts 32 bytes before the end of the image.
		header = new P3PImageHeader(data, data.length - 32 );
	}

	public P3PBootLoader(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[] data) {
		super(hardwareType, subsystemVendorId, subsystemDeviceId, data);
		Trace.traceAt(Trace.LEVEL_MEM, "in P3PBootLoader()");
		header = new P3PImageHeader(data, data.length - 32 );
		Trace.traceAt(Trace.LEVEL_MEM, "out P3PBootLoader()");
	}

	@Override
	protected void finalize() throws Throwable {
		Trace.traceAt(Trace.LEVEL_MEM, "in P3PBootLoader.finalize()");
		super.finalize();
		Trace.traceAt(Trace.LEVEL_MEM, "out P3PBootLoader.finalize()");
	}

	@Override
	public int validate() {
		// Stays 0 (STATUS_GOOD) only when all three checks pass; the checksum is skipped for an
		// unknown subsystem ID.
		int iChecked=0;
		
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);		
		if (adapterSubSystemID != null) {
			if (!validateChecksum4(m_Data, m_Data.length)) {
				iChecked = MISMATCH_CHECKSUM;
			} else {
				if (!header.Compare_BOOTLOADER_Signature()) {
					iChecked = MISMATCH_SIGNATURE;
				} 
			}
		}else {
			iChecked = INVALID_SUB_SYSTEM_ID;
		}	
		
		return iChecked;
	}

	/**
	 * byteBufLen must be a multiple of 4 within data, because each pass reads four bytes. Example:
	 * bytes 01 00 00 00 FF FF FF FF give words 1 and 0xFFFFFFFF, which wrap to 0, so this returns
	 * true.
	 */
	public boolean validateChecksum4(byte[] data, int byteBufLen) {
		// Add up all the little-endian 32-bit words and
		// make sure the sum is zero
		int checksum = 0;
		int iValue;
		for(int i=0; i < byteBufLen; i+=4) {
			iValue =  ((data[i ] & 0xff) | (data[i + 1] & 0xff) << 8 | (data[i + 2] & 0xff) << 16 | (data[i + 3] & 0xff) << 24);
			checksum += iValue;
		}
		// An int masked with the int -1 is unchanged, so this is zero exactly when checksum is.
		long realchecksum = (checksum & 0xFFFFFFFF);
		Trace.warn("The current checksum is:  0x" + Long.toHexString(realchecksum) + ".");		
		if (realchecksum == 0) {
			return true;
		}
		else {
			return false;
		}		
	}

	public static void main(String[] args) {

	}

}
