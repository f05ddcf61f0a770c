/*
 * Wraps a CRB init firmware image and reads its header from the last 32 bytes of the data.
 * validate checks, in order, the adapter's subsystem ID match, a word checksum and the header's
 * CRB init signature, and returns 0 when all pass.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;

public class P3PCRBInit extends FW {

	P3PImageHeader header = null;

	public P3PCRBInit(Adapter adapter, byte[] data) {
		super(adapter, data);
		header = new P3PImageHeader(data, data.length - 32);
	}

	public P3PCRBInit(String hardwareType, int p_subsystemVendorId, int p_subsystemDeviceId, byte[] p_data) {
		super(hardwareType, p_subsystemVendorId, p_subsystemDeviceId, p_data);
		header = new P3PImageHeader(p_data, p_data.length - 32);
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void jbInit()
	{
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public int validate() {
		int iChecked = 0;

		// No matching subsystem ID gives 100; otherwise a checksum failure gives 102 and a
		// signature failure gives 103.
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId,
				m_subsystemVendorId);

		if (adapterSubSystemID != null) {
			if (!validateChecksum4(m_Data, m_Data.length)) {
				iChecked = 102;
			} else if (!header.CompareCRBInitSignature()) {
				iChecked = 103;
			}
		} else {
			iChecked = 100;
		}

		return iChecked;
	}

	public boolean validateChecksum4(byte[] data, int byteBufLen) {

		long realchecksum;
		int mask = 0xff;
		int iValue;
		int checksum = 0;
		// Adds the buffer as little-endian 32-bit words, letting the int wrap, so byteBufLen must
		// be a multiple of four. The image passes only when the total wraps to zero.
		for (int i = 0; i < byteBufLen; i += 4) {
			iValue = (data[i] & mask) | ((data[i + 1] & mask) << 8) | ((data[i + 2] & mask) << 16)
					| ((data[i + 3] & mask) << 24);
			checksum += iValue;
		}

		// The mask is the int -1, so the sum keeps its value and the zero test matches the int
		// total.
		realchecksum = checksum & 0xffffffff;

		if (realchecksum != 0) {
			return false;
		} else
			return true;
	}

	public static void main(String[] args) {
	}
}
