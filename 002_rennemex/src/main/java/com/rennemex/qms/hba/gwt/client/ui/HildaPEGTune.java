package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;

public class HildaPEGTune extends OptionRom {
	
	P3PImageHeader header = null;
	

	public HildaPEGTune(Adapter adapter, byte[] data) {
		super(adapter, data);
		// The header is read from the last 32 bytes of the image, so data must hold at least 32
		// bytes.
		header = new P3PImageHeader(data, data.length-32);
	}	

	/**
	 * This constructor calls the OptionRom(4 parameters)
	 */
	public HildaPEGTune(String hardwareType, int subsystemVendorId,
			int subsystemDeviceId, byte[] data) {
		super(hardwareType, subsystemVendorId, subsystemDeviceId, data);		
		header = new P3PImageHeader(data, data.length-32);
		
	}
	
	/** finalize - method. */
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	/**
	 * Returns 0 when valid, 102 on a checksum error, and 103 on a signature error; the checksum is
	 * tested first, so a bad checksum hides any signature error.
	 */
	public int validate() {
		int iChecked = 0;
		if(!validateChecksum4(m_Data, m_Data.length)) {			
			iChecked = 102; // checksum error		
		} else if (!header.ComparePEGTuneSignature()) {			
			iChecked = 103; // signature error
		}		
		
		return iChecked;
	}
	
	/**
	 * Validate the checksum of the provided byte array.
	 * 
	 * @param byteBufLen
	 *            length of the buffer
	 * @return true/false
	 */
	public boolean validateChecksum4(byte[] buf, int byteBufLen) {
		int checksum = 0;
		int iValue = 0;
		long realchecksum = 0;
		// The buffer is summed as little-endian 32-bit words, so byteBufLen must be a multiple of
		// 4 or the last word reads past the end of the buffer.
		for (int i = 0; i < byteBufLen; i += 4) {
			iValue = ((buf[i] & 0xff)) | (((buf[i + 1] & 0xff)) << 8)
					| (((buf[i + 2] & 0xff)) << 16)
					| (((buf[i + 3] & 0xff)) << 24);
			// The int sum wraps on overflow, which gives the sum modulo 2^32; an image is valid
			// only when that sum is zero.
			checksum = checksum + iValue;
		}
		realchecksum = checksum & 0xffffffffL;
		if (realchecksum != 0) {
			return false;
		}
		return true;
	}
	
	/** main - method. */
	public static void main(String[] args) {

	}
	
}
