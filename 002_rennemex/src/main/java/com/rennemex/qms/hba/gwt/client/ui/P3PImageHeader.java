/*
 * Parses a fixed 32-byte image header made of eight 4-byte fields, read in order from a given
 * offset of a shared buffer, and tests its signature against four known values. The constructor
 * parses at once, and populateData() can re-read the same object at another offset.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class P3PImageHeader implements ImagePart {
	/*
	 * Header Signature values
	 */
	public static final byte[] P3P_CRBINIT_HEADER = { 0x00, 0x00, 0x40, 0x40 };

	public static final byte[] P3P_PEGTUNE_HEADER = { 0x01, 0x00, 0x40, 0x40 };

	public static final byte[] P3P_BOOTLOADER_HEADER = { 0x02, 0x00, 0x40, 0x40 };

	public static final byte[] P3P_FW_HEADER = { 0x03, 0x00, 0x40, 0x40 };

	public byte[] signature = new byte[4];

	public byte[] version = new byte[4];

	public byte[] attributes = new byte[4];

	public byte[] length = new byte[4];

	public byte[] reserved1 = new byte[4];

	public byte[] reserved2 = new byte[4];

	public byte[] reserved3 = new byte[4];

	public byte[] checksum = new byte[4];

	/**
	 * Holds a reference to the parsed buffer rather than a copy, so later changes to that buffer
	 * show through getRawData().
	 */
	public byte[] rawData = null;

	public int rawOffset = 0;

	public P3PImageHeader(byte[ ] data, int iDataOffset) {
		populateData(data, iDataOffset);
	}

	@Override
	public int getSize() {
		// Always 32, since there are eight fields of four bytes each.
		int iSize = signature.length + version.length + attributes.length + length.length
				+ reserved1.length + reserved2.length + reserved3.length + checksum.length;

		return iSize;
	}

	public int getLength() {
		// Reads the length field little-endian, so bytes 00 10 00 00 give 0x1000. A top byte of
		// 0x80 or more yields a negative int.
		int iValue = ((length[0] & 0xFF) | ((length[1] & 0xFF) << 8)
				| ((length[2] & 0xFF) << 16) | ((length[3] & 0xFF) << 24));

		return iValue;
	}

	public byte[ ] getVersion() {
		return version;
	}

	@Override
	public void populateData(byte[ ] data, int iDataOffset) {
		// Needs 32 readable bytes from iDataOffset. The fields are taken back to back, with
		// iOffset carrying the position across all eight loops.
		int iOffset = 0;

		rawData = data;
		rawOffset = iDataOffset;

		/*
		 * signature length
		 */
		for (int i = 0; i < signature.length; i++) {
			signature[i] = data[iDataOffset + iOffset];
			iOffset++;
		}

		/*
		 * version length
		 */
		for (int i = 0; i < version.length; i++) {
			version[i] = data[iDataOffset + iOffset];
			iOffset++;
		}

		/*
		 * attributes length
		 */
		for (int i = 0; i < attributes.length; i++) {
			attributes[i] = data[iDataOffset + iOffset];
			iOffset++;
		}

		/*
		 * length length
		 */
		for (int i = 0; i < length.length; i++) {
			length[i] = data[iDataOffset + iOffset];
			iOffset++;
		}

		/*
		 * reserved1 length
		 */
		for (int i = 0; i < reserved1.length; i++) {
			reserved1[i] = data[iDataOffset + iOffset];
			iOffset++;
		}

		/*
		 * reserved2 length
		 */
		for (int i = 0; i < reserved2.length; i++) {
			reserved2[i] = data[iDataOffset + iOffset];
			iOffset++;
		}

		/*
		 * reserved3 length
		 */
		for (int i = 0; i < reserved3.length; i++) {
			reserved3[i] = data[iDataOffset + iOffset];
			iOffset++;
		}

		/*
		 * checksum length
		 */
		for (int i = 0; i < checksum.length; i++) {
			checksum[i] = data[iDataOffset + iOffset];
			iOffset++;
		}
	}

	@Override
	public byte[ ] getRawData() {
		return rawData;
	}

	@Override
	public int getRawOffset() {
		return rawOffset;
	}

	/**
	 * Each Compare method checks the four signature bytes against one constant and returns false
	 * at the first difference.
	 */
	public boolean CompareCRBInitSignature() {
		boolean bMatch = true;

		for (int i = 0; i < 4; i++) {
			if (signature[i] != P3P_CRBINIT_HEADER[i]) {
				bMatch = false;
				break;
			}
		}
		return bMatch;
	}

	public boolean ComparePEGTuneSignature() {
		boolean bMatch = true;

		for (int i = 0; i < 4; i++) {
			if (signature[i] != P3P_PEGTUNE_HEADER[i]) {
				bMatch = false;
				break;
			}
		}
		return bMatch;
	}

	public boolean Compare_BOOTLOADER_Signature() {
		boolean bMatch = true;

		for (int i = 0; i < 4; i++) {
			if (signature[i] != P3P_BOOTLOADER_HEADER[i]) {
				bMatch = false;
				break;
			}
		}
		return bMatch;
	}

	public boolean Compare_FW_Signature() {
		boolean bMatch = true;

		for (int i = 0; i < 4; i++) {
			if (signature[i] != P3P_FW_HEADER[i]) {
				bMatch = false;
				break;
			}
		}
		return bMatch;
	}
}
