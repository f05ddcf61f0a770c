/*
 * Checks a PEG tune image: its whole buffer must sum to zero as 32-bit little-endian words, and
 * the header read 0x1FFE0 bytes in must carry the PEG tune signature. The buffer therefore needs
 * at least 0x1FFE0 + 32 bytes.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;

public class P3PPEGTune extends OptionRom {
	P3PImageHeader header = null;

	public P3PPEGTune(Adapter adapter, byte[ ] data) {
		super(adapter, data);
		header = new P3PImageHeader(data, 0x1FFE0);
	}

	public P3PPEGTune(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[ ] data) {
		super(hardwareType, subsystemVendorId, subsystemDeviceId, data);
		header = new P3PImageHeader(data, 0x1FFE0);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Returns 0 when both checks pass, 102 for a bad checksum and 103 for a wrong signature;
	 * unlike the firmware check, there is no subsystem lookup.
	 */
	@Override
	public int validate() {
		int iChecked = 0;

		if (validateChecksum4(m_Data, m_Data.length) == false)
			iChecked = 102;

		else if (header.ComparePEGTuneSignature() == false) {
			iChecked = 103;
		}

		return (iChecked);
	}

	/**********************************************************************************************
	 *  Run a checksum against a header and content
	 *
	 *  @param data - Array of bytes
	 *  @param byteBufLen - Length of the array of bytes
	 *
	 **********************************************************************************************/
	public boolean validateChecksum4(byte[ ] data, int byteBufLen) {
		// Uses the same wraparound sum as the firmware check, so the length must be a multiple of
		// four.
		int checksum = 0;

		for (int i = 0; i < byteBufLen; i += 4) {
			int iValue = ((data[i] & 0xFF)
					| ((data[i + 1] & 0xFF) << 8)
					| ((data[i + 2] & 0xFF) << 16) | ((data[i + 3] & 0xFF) << 24));

			checksum += iValue;
		}
		long realchecksum = checksum & 0xFFFFFFFF;
		if (realchecksum != 0)
			return false;
		else
			return true;
	}

	public static void main(String[ ] args) {
	}
}
