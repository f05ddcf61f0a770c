package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.qms.hba.gwt.client.ui.P3PImageHeader;
import com.rennemex.util.Trace;

public class P3PFW extends FW {
	P3PImageHeader header = null;

	public P3PFW(AdapterReportEntry adapter, byte[] data) {
		super(adapter, data);
		// Unlike the boot loader and CRB init images, the firmware header is read from offset 0.
		header = new P3PImageHeader(data, 0);
	}

	public P3PFW(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[] data) {
		super(hardwareType, subsystemVendorId, subsystemDeviceId, data);
		Trace.traceAt(Trace.LEVEL_MEM, "in P3PFW()");
		header = new P3PImageHeader(data, 0);
		Trace.traceAt(Trace.LEVEL_MEM, "out P3PFW()");
	}

	@Override
	protected void finalize() throws Throwable {
		Trace.traceAt(Trace.LEVEL_MEM, "in P3PFW.finalize()");
		super.finalize();
		Trace.traceAt(Trace.LEVEL_MEM, "out P3PFW.finalize()");
	}

	/**
	 * This method does the following checks against the contained data
	 * in the fw module:
	 * - the adapter subsystem id is known
	 * - image checksum check
	 * - firmware image signature check
	 */
	@Override
	public int validate() {
		// Stays 0 (STATUS_GOOD) only when every check passes.
		int iChecked=0;
		
		AdapterSubSystemID adapterSubSystemID = 
			m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId, m_subsystemVendorId);		
		// Checks run in this order and stop at the first failure, so a bad checksum hides any
		// signature problem.
		if (adapterSubSystemID != null) {
			if (!validateChecksum4(m_Data, m_Data.length)) {
				iChecked = MISMATCH_CHECKSUM;
			} else {
				if (!header.Compare_FW_Signature()) {
					iChecked = MISMATCH_SIGNATURE;
				}
			}
		}else {
			iChecked = INVALID_SUB_SYSTEM_ID;
		}	
		return iChecked;
	}

	public boolean validateChecksum4(byte[] data, int byteBufLen) {
		// Add up all the little-endian 32-bit words and
		// make sure the sum is zero
		int checksum = 0;
		int iValue;
		// byteBufLen must be a multiple of 4, or the last word reads past the array; an empty
		// image sums to 0 and passes.
		for(int i=0; i < byteBufLen; i+=4) {
			iValue =  ((data[i ] & 0xff) | (data[i + 1] & 0xff) << 8 | (data[i + 2] & 0xff) << 16 | (data[i + 3] & 0xff) << 24);
			checksum += iValue;
		}
		// The int mask leaves checksum unchanged; for example, words 0x00000001 and 0xFFFFFFFF
		// wrap to 0 and pass.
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
