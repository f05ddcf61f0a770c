package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;

public class HildaPXE extends PXE {

	public static final int BIOS_IMAGE_LENGTH_OFFSET = 2;
	public static final int BIOS_BLOCK_SIZE = 512;
	public static final int ISP_PXE_PCI_MOST_SIG_OFFSET = 7;
	public static final int ISP_PXE_PCI_LEAST_SIG_OFFSET = 6;

	private Adapter m_Adapter = null;
	public static final int ISP_DEFAULT_VALUE = 0x30;
	public static final int ISP_LENGTH = 4;
	public static final int ISP_STARTING_OFFSET = 9;
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs
			.instance();
	public int m_iHeaderOffset = 0;

	public HildaPXE(Adapter adapter, byte[] data, int iHeaderOffset) {
		super(adapter, data, iHeaderOffset);
		m_Adapter = adapter;
		m_iHeaderOffset = iHeaderOffset;
	}

	/** finalize - method. */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * updateImage - sets the ISP field in the image to that of the adapter.
	 * 
	 * @return int
	 */
	public int updateImage() {

		int iChecked = 0;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
				.findAdapterSubSystemID(
						m_subsystemDeviceId, m_subsystemVendorId);
		if (adapterSubSystemID != null) {
			String ispString = adapterSubSystemID.getISP();
			// getISP() must not return null here, unlike in validate(), which checks for it.
			if (ispString.equalsIgnoreCase("ISP8030")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET + m_iHeaderOffset] = (byte) 0x80;
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET + m_iHeaderOffset] = (byte) 0x30;
				computeChecksum(true);
			} else if (ispString.equalsIgnoreCase("ISP8031")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET + m_iHeaderOffset] = (byte) 0x80;
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET + m_iHeaderOffset] = (byte) 0x30;
				computeChecksum(true);
			} else if (ispString.equalsIgnoreCase("ISP2031")) {
				m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET + m_iHeaderOffset] = (byte) 0x80;
				m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET + m_iHeaderOffset] = (byte) 0x30;
				computeChecksum(true);
			}
		} else {
			iChecked = 100; // HW Vendor ID doesn't exist
		}
		return iChecked;
	}

	/**
	 * computeChecksum - computes the checksum over this image's data.
	 * 
	 * @param bUpdate
	 *            boolean
	 * @return boolean
	 */
	public boolean computeChecksum(boolean bUpdate) {
		return computeChecksum(bUpdate, m_Data);
	}

	/**
	 * computeChecksum - computes the checksum over the given data, storing it
	 * in the last byte of the image if bUpdate is true.
	 * 
	 * @param bUpdate
	 *            boolean
	 * @param data
	 *            byte[]
	 * @return boolean
	 */
	public static boolean computeChecksum(boolean bUpdate, byte[] data) {
		// Compute the checksum
		boolean bMatch = false;
		byte iCheckSum = 0;
		// The length byte counts 512-byte blocks, so a value of 4 gives an image size of 2048
		// bytes.
		int iSize = (data[BIOS_IMAGE_LENGTH_OFFSET] & 0xff) * BIOS_BLOCK_SIZE;

		// The sum stops one byte short of the end, so only the checksum byte is not included.
		for (int i = 0; i < iSize - 1; i++) {
			iCheckSum += data[i];
		}

		// This is the two's-complement negation of the byte sum. For example, a sum of 0x10 gives
		// 0xF0, and the two add to zero modulo 256.
		iCheckSum = (byte) (~iCheckSum + 1);

		// Fill in the check sum if bUpdate is true.
		if (bUpdate) {
			// The checksum is stored in the last byte of the image, so the comparison below always
			// matches when bUpdate is true.
			data[iSize - 1] = iCheckSum;
		}

		// Check to see if the passed in checksum matches the one that we just
		// computed?
		if (data[iSize - 1] == iCheckSum) {
			bMatch = true;
		}

		return bMatch;
	}

	/**
	 * validate - checks if the ISP field in the binary matches the adapter (HW
	 * Vendor ID).
	 * 
	 * @return int
	 */
	public int validate() {
		int iChecked = 0;
		byte currentISP[] = new byte[ISP_LENGTH];
		byte biosISP[] = new byte[ISP_LENGTH];
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
				.findAdapterSubSystemID(
						m_subsystemDeviceId, m_subsystemVendorId);

		if (adapterSubSystemID != null) {
			String hwTypeString = adapterSubSystemID.getISP();
			// strip the "ISP" prefix if there are at least 3 characters.
			if (hwTypeString != null && hwTypeString.length() >= 3) {
				hwTypeString = hwTypeString.substring(3, hwTypeString.length());
			}
			// This loop needs at least 4 characters after the "ISP" prefix is stripped, or charAt
			// throws.
			if (hwTypeString != null) {
				for (int i = 0; i < ISP_LENGTH; i++) {
					currentISP[i] = (byte) hwTypeString.charAt(i);
					// first and last digits are forced to '8' and '0'.
					if (i == 0) {
						currentISP[i] = 0x38;
					}
					if (i == 3) {
						currentISP[i] = 0x30;
					}
				}
			}

			byte biosMByte = m_Data[ISP_PXE_PCI_MOST_SIG_OFFSET
					+ m_iHeaderOffset];
			byte biosLByte = m_Data[ISP_PXE_PCI_LEAST_SIG_OFFSET
					+ m_iHeaderOffset];
			// The device-ID bytes are rendered as lowercase hex text. For example, 0x80 becomes
			// "80", and 0x3 becomes "3", which is padded to "03" below, so the result can be
			// compared character by character with the ISP digits.
			String mString = Integer.toHexString(biosMByte & 0xff);
			String lString = Integer.toHexString(biosLByte & 0xff);

			byte biosMByteArray[] = mString.getBytes();
			byte biosLByteArray[] = lString.getBytes();

			try {
				if (biosMByteArray.length == 2) {
					biosISP[0] = biosMByteArray[0];
					biosISP[1] = biosMByteArray[1];
				} else {
					biosISP[0] = 0x30;
					biosISP[1] = biosMByteArray[0];
				}
			} catch (Exception exc) {
				biosISP[0] = 0x30;
				biosISP[1] = 0x30;
			}

			try {
				if (biosLByteArray.length == 2) {
					biosISP[2] = biosLByteArray[0];
					biosISP[3] = biosLByteArray[1];
				} else {
					biosISP[2] = 0x30;
					biosISP[3] = biosLByteArray[0];
				}
			} catch (Exception exc) {
				biosISP[2] = 0x30;
				biosISP[3] = 0x30;
			}

			for (int i = 0; i < ISP_LENGTH; i++) {
				// Index 2 is skipped, so the third hex digit of the image's device ID is not
				// compared.
				if ((i != 2) && (biosISP[i] != currentISP[i])) {
					iChecked = 101; // found non matching PXE
					break;
				}
			}
			char cBios[] = new char[ISP_LENGTH];
			char cCurrent[] = new char[ISP_LENGTH];

			for (int i = 0; i < ISP_LENGTH; i++) {
				cBios[i] = Byte.toString(biosISP[i]).toCharArray()[0];
				cCurrent[i] = Byte.toString(currentISP[i]).toCharArray()[0];
			}

			// The checksum is checked without writing to the image.
			if (!computeChecksum(false)) {
				iChecked = 102; // checksum error
			}
		} // HW Vendor ID Exists
		else {
			iChecked = 100; // HW Vendor ID doesn't exist
		}
		return iChecked;
	}
}
