/*
 * Checks a firmware image for its adapter. The subsystem IDs must be known to the lookup table,
 * the whole buffer must sum to zero as 32-bit little-endian words, and the header at offset zero
 * must carry the firmware signature.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;

public class P3PFW extends FW {
	P3PImageHeader header = null;

	public P3PFW(Adapter adapter, byte[ ] data) {
		super(adapter, data);
		header = new P3PImageHeader(data, 0);
	}

	public P3PFW(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[ ] data) {
		super(hardwareType, subsystemVendorId, subsystemDeviceId, data);
		header = new P3PImageHeader(data, 0);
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
	 * Returns 0 when all checks pass, 100 for an unknown subsystem, 102 for a bad checksum and 103
	 * for a wrong signature; checking stops at the first failure.
	 */
	@Override
	public int validate() {
		int iChecked = 0;

		/*
		 * First make sure that our lookup table can process it
		 */
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				m_subsystemDeviceId, m_subsystemVendorId);

		if (adapterSubSystemID != null) {
			if (validateChecksum4(m_Data, m_Data.length) == false)
				iChecked = 102;
			else if (header.Compare_FW_Signature() == false) {
				iChecked = 103;
			}
		} else {
			iChecked = 100;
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
		// Sums little-endian 32-bit words with wraparound; for example, words 0x00000001 and
		// 0xFFFFFFFF total zero and pass. byteBufLen must be a multiple of four and lie within
		// data.
		int checksum = 0;
		for (int i = 0; i < byteBufLen; i += 4) {
			int iValue = (data[i] & 0xFF) | ((data[i + 1] & 0xFF) << 8) | ((data[i + 2] & 0xFF) << 16) | ((data[i + 3] & 0xFF) << 24);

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
