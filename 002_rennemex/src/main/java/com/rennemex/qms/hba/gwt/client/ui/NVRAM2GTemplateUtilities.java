/*
 * Copies selected NVRAM settings from a template buffer into an existing one, for a few named ISP
 * chip types. It also lists the OEM names offered for each chip. getEnableTable maps the chip
 * string to a 13-slot table, and applyTemplate copies the setting of each slot marked 1, either
 * single bits or whole bytes, leaving the others as they were.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class NVRAM2GTemplateUtilities extends NVRAMTemplateUtilities {
	public static final int TEMPLATE_STATUS_INVALID_ISP = -1;

	public static final String[] OEM_2300_2310_TABLE = { HBAConstants.getString("EMC"),
			HBAConstants.getString("IBM"),
			HBAConstants.getString("RenneMex"),
			HBAConstants.getString("SUN") };
	/**
	 * Slot i gates the i-th block in applyTemplate: 1 copies that setting, 0 keeps the original.
	 * For example, slot 7 is 0 here, so bit 0x20 of byte 43 is not touched for these chips.
	 */
	public static final int OEM_2300_2310_ENABLE_TABLE[] = { 1, 1, 1, 1, 1, 1,
			1, 0, 1, 1, 1, 1, 1 };

	public static final String[] OEM_2322_TABLE = { HBAConstants.getString("EMC"),
			HBAConstants.getString("RenneMex") };
	public static final int OEM_2322_ENABLE_TABLE[] = { 1, 1, 1, 1, 1, 0, 0, 0,
			0, 0, 1, 1, 1 };

	public static final String[] OEM_2312_TABLE = { HBAConstants.getString("EMC"),
			HBAConstants.getString("HP"),
			HBAConstants.getString("HPQ"),
			HBAConstants.getString("IBM"),
			HBAConstants.getString("RenneMex"),
			HBAConstants.getString("SUN") };
	public static final int OEM_2312_ENABLE_TABLE[] = { 1, 1, 1, 1, 1, 1, 1, 1,
			0, 1, 1, 1, 1 };

	/**
	 * The match ignores case. Null, empty or unrecognised strings give null.
	 */
	private int[] getEnableTable(String ispString) {
		int[] iEnableTable = null;

		if (ispString == null || ispString.isEmpty())
			return null;

		if (ispString.equalsIgnoreCase("ISP2300")
				|| ispString.equalsIgnoreCase("ISP2310"))
			iEnableTable = OEM_2300_2310_ENABLE_TABLE;
		else if (ispString.equalsIgnoreCase("ISP2322"))
			iEnableTable = OEM_2322_ENABLE_TABLE;
		else if (ispString.equalsIgnoreCase("ISP2312"))
			iEnableTable = OEM_2312_ENABLE_TABLE;

		return iEnableTable;
	}

	/**
	 * Changes oriBuffer in place and returns -1 for an unknown chip, otherwise 0. Every table
	 * enables slot 12, so both buffers need at least 112 bytes.
	 */
	public int applyTemplate(String ispString, byte[] oriBuffer,
			byte[] templateBuffer) {
		int[] iEnableTable = getEnableTable(ispString);

		if (iEnableTable == null)
			return -1;

		// Bit settings set or clear only their own bit and keep the rest. For example, template
		// byte 39 of 0x30 over an original 0x00 gives 0x30 once slots 5 and 6 both run.
		if (iEnableTable[0] == 1) {
			if ((templateBuffer[8] & 1) > 0)
				oriBuffer[8] |= 1;
			else
				oriBuffer[8] &= 0xFE;
		}

		if (iEnableTable[1] == 1) {
			if ((templateBuffer[9] & 4) > 1)
				oriBuffer[9] |= 4;
			else
				oriBuffer[9] &= 0xFB;
		}

		// Multi-byte fields are copied whole, a byte at a time.
		if (iEnableTable[2] == 1) {
			oriBuffer[14] = templateBuffer[14];
			oriBuffer[15] = templateBuffer[15];
		}

		if (iEnableTable[3] == 1) {
			oriBuffer[16] = templateBuffer[16];
			oriBuffer[17] = templateBuffer[17];
		}

		if (iEnableTable[4] == 1) {
			oriBuffer[26] = templateBuffer[26];
			oriBuffer[27] = templateBuffer[27];
		}

		if (iEnableTable[5] == 1) {
			if ((templateBuffer[39] & 0x20) > 1)
				oriBuffer[39] |= 0x20;
			else
				oriBuffer[39] &= 0xDF;
		}

		if (iEnableTable[6] == 1) {
			if ((templateBuffer[39] & 0x10) > 1)
				oriBuffer[39] |= 0x10;
			else
				oriBuffer[39] &= 0xEF;
		}

		if (iEnableTable[7] == 1) {
			if ((templateBuffer[43] & 0x20) > 1)
				oriBuffer[43] |= 0x20;
			else
				oriBuffer[43] &= 0xDF;
		}

		if (iEnableTable[8] == 1) {
			if ((templateBuffer[43] & 0x10) > 1)
				oriBuffer[43] |= 0x10;
			else
				oriBuffer[43] &= 0xEF;
		}

		if (iEnableTable[9] == 1) {
			if ((templateBuffer[71] & 0x08) > 1)
				oriBuffer[71] |= 0x08;
			else
				oriBuffer[71] &= 0xF7;
		}

		if (iEnableTable[10] == 1) {
			oriBuffer[82] = templateBuffer[82];
		}

		if (iEnableTable[11] == 1) {
			oriBuffer[84] = templateBuffer[84];
			oriBuffer[85] = templateBuffer[85];
		}

		if (iEnableTable[12] == 1) {
			oriBuffer[110] = templateBuffer[110];
			oriBuffer[111] = templateBuffer[111];
		}

		return 0;
	}

	@Override
	public String[] getSupportedOEMs(String ispString) {
		String[] oemTable = null;

		if (ispString.equalsIgnoreCase("ISP2300")
				|| ispString.equalsIgnoreCase("ISP2310"))
			oemTable = OEM_2300_2310_TABLE;
		else if (ispString.equalsIgnoreCase("ISP2322"))
			oemTable = OEM_2322_TABLE;
		else if (ispString.equalsIgnoreCase("ISP2312"))
			oemTable = OEM_2312_TABLE;
		else
			oemTable = null;

		return oemTable;
	}
}
