/*
 * Parses one line of a text definition file into a line type, a prefix kept as written and a data
 * width, and later rebuilds the value part of that line from a raw byte buffer. decodeSampleLine
 * first tests for a comment or blank line, then a quoted-string pattern, then four integer-range
 * patterns, and the first match picks a private setter that fills the prefix, length and type
 * fields. buildSuffixString reads those fields, pulls bits from the buffer through get, and writes
 * a hex number or quoted text into the suffix. The line text must be set before decoding, and
 * decoding must run before the suffix is built, because the suffix depends on the type and lengths
 * that decoding leaves behind.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

class SerdesTableDatFileEntry {

	// Line types.
	static final int LINE_TYPE_ERROR = -1;
	static final int LINE_TYPE_COMMENT = 0;
	static final int LINE_TYPE_DATA = 1;
	static final int LINE_TYPE_SS_VENDOR_ID = 2;
	static final int LINE_TYPE_SS_DEVICE_ID = 3;
	static final int LINE_TYPE_STRING = 4;
	final static int BITS_IN_BYTE = 8;

	/**
	 * Checked with indexOf over the whole line, so a line holding a semicolon anywhere, even after
	 * data, is kept as a comment and no data pattern is tried on it.
	 */
	final static char commentchar = ';';
	final static String VENDOR_ID_STRING = HBAConstants
			.getString("NVRAM_DEF_File_Parse_SubSystem_Vendor_ID");
	final static String VENDOR_ID_STRING_OLD = HBAConstants
			.getString("NVRAM_DEF_File_Parse_SubSystem_ID_msw");
	final static String DEV_ID_STRING = HBAConstants
			.getString("NVRAM_DEF_File_Parse_SubSystem_Device_ID");
	final static String DEV_ID_STRING_OLD = HBAConstants
			.getString("NVRAM_DEF_File_Parse_SubSystem_ID_lsw");
	final static String EMPTY_LINE_MATCH_STRING = HBAConstants
			.getString("NVRAM_DEF_File_Parse_Empty_Line");

	/**
	 * Tried before every other pattern in decodeSampleLine; a match sends the line down the
	 * comment path.
	 */
	final static RegexIf[] EMPTY_LINE_MATCH_RegexIf = {
			new RegexIf(4, null, 0, -1) };

	/*
	 * Patterns for matching a line that sets an integer value within a
	 * minimum and maximum range.
	 */

	final static RegexIf[] INT_16_MATCH_RegexIf = {
			new RegexIf(0, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Open_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(2, null, 1, -1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Dash"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, "FFFFh", 1, 1),
			new RegexIf(1, HBAConstants
					.getString("Close_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Equals_Sign"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(0, null, 0, -1),
			new RegexIf(4, null, 0, -1) };

	/**
	 * Element layout is the same as the 16-bit pattern with only the literal at element 7 changed.
	 * The int setters rely on that: they read the low bound from element 3 and the high bound from
	 * element 7, and cut the prefix at the start of element 11.
	 */
	final static RegexIf[] INT_32_MATCH_RegexIf = {
			new RegexIf(0, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Open_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(2, null, 1, -1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Dash"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, "FFFFFFFFh", 1, 1),
			new RegexIf(1, HBAConstants
					.getString("Close_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Equals_Sign"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(0, null, 0, -1),
			new RegexIf(4, null, 0, -1) };

	final static RegexIf[] INT_24_MATCH_RegexIf = {
			new RegexIf(0, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Open_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(2, null, 1, -1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Dash"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, "FFFFFFh", 1, 1),
			new RegexIf(1, HBAConstants
					.getString("Close_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Equals_Sign"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(0, null, 0, -1),
			new RegexIf(4, null, 0, -1) };

	final static RegexIf[] INT_8_MATCH_RegexIf = {
			new RegexIf(0, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Open_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(2, null, 1, -1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Dash"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, "FFh", 1, 1),
			new RegexIf(1, HBAConstants
					.getString("Close_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Equals_Sign"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(0, null, 0, -1),
			new RegexIf(4, null, 0, -1) };

	final static String INT_MATCH_STRING = HBAConstants
			.getString("NVRAM_DEF_File_Parse_Int_Match");

	/*
	 * This is the pattern for matching a line that sets a string value.
	 */

	final static RegexIf[] STRING_MATCH_RegexIf = {
			new RegexIf(0, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Open_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Quote"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(2, null, 1, -1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("NVRAM_DEF_File_Parse_Characters"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Quote"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Close_Backet"), 1, 1),
			new RegexIf(4, null, 0, -1),
			new RegexIf(1, HBAConstants
					.getString("Equals_Sign"), 1, 1),
			new RegexIf(0, null, 0, -1) };
	final static String STR_MATCH_STRING = HBAConstants
			.getString("NVRAM_DEF_File_Parse_String_Match");

	/**
	 * Raw input line; must be non-null before decodeSampleLine, which calls methods on it
	 * directly.
	 */
	String m_sampleLineString = null;
	/**
	 * Part of the line kept verbatim: the whole line for comments, otherwise the text up to the
	 * match element that follows the equals sign.
	 */
	String m_linePrefixString = null;
	/**
	 * Rebuilt on each buildSuffixString call; it starts with the Space constant and, on success,
	 * ends with the end-of-file constant.
	 */
	String m_lineSuffixString = null;
	/**
	 * Stays LINE_TYPE_ERROR until decodeSampleLine classifies the line; buildSuffixString returns
	 * false for that value.
	 */
	int m_nLineType = LINE_TYPE_ERROR;
	/**
	 * Whole bytes of the value: for strings, the length written in the line; for integers, the
	 * width from setDataBytesBits.
	 */
	int m_nDataLenBytes = 0;
	/**
	 * Bits beyond the whole bytes; a nonzero value switches buildSuffixString to bit-by-bit
	 * reading.
	 */
	int m_nDataLenBits = 0;
	int m_nIntegerValue = 0;

	/**
	 * Despite the name, marks the line as a comment, not an error: the whole line becomes the
	 * prefix and both lengths drop to zero, so buildSuffixString adds no value to it.
	 */
	private void setErrorValues() {
		m_nLineType = LINE_TYPE_COMMENT;

		m_linePrefixString = m_sampleLineString;
		m_nDataLenBytes = 0;
		m_nDataLenBits = 0;

		return;
	}

	/**
	 * In the string pattern, element 5 holds the length number and element 14 follows the equals
	 * sign, so the prefix ends right after that sign. The match ran on the lowercased line, while
	 * the prefix is cut from the original one using the same indexes. If the length is not an
	 * integer the type becomes LINE_TYPE_ERROR, though the prefix is already set. Bits are set to
	 * zero, which buildSuffixString relies on when it sizes its byte array.
	 */
	private void setMatchValues(SmallRegex tSmallRegex) {
		String stringLengthString = null;

		m_linePrefixString = m_sampleLineString.substring(0, tSmallRegex
				.getStartIndex(14));

		stringLengthString = tSmallRegex.getString(5);
		try {
			m_nDataLenBytes = Integer.parseInt(stringLengthString);
		} catch (Exception e) {
			e.printStackTrace();
			
			m_nLineType = LINE_TYPE_ERROR;
			
			return;
		}

		m_nDataLenBits = 0;
		m_nLineType = LINE_TYPE_STRING;

		return;
	}

	/**
	 * Rejects ranges that are empty, reversed or start below zero. The width is floor(log2(high))
	 * + 1 bits, split into whole bytes and leftover bits. Example: a high of FFFFh = 65535 gives
	 * log2 just under 16, so 15 + 1 = 16 bits, which is 2 bytes and 0 bits. A high of 1000 gives 9
	 * + 1 = 10 bits, which is 1 byte and 2 bits. The low bound takes part only in the checks.
	 */
	private void setDataBytesBits(long lowRange, long highRange) {
		if ((lowRange >= highRange) || (lowRange < 0)) {
			m_nLineType = LINE_TYPE_ERROR;

			return;
		}

		int nSizeInBits = (int) (Math.log(highRange) / Math.log(2.0)) + 1;
		m_nDataLenBytes = nSizeInBits / BITS_IN_BYTE;
		m_nDataLenBits = nSizeInBits % BITS_IN_BYTE;
		m_nLineType = LINE_TYPE_DATA;
		return;
	}

	/**
	 * Reads the low bound from element 3 as decimal. The high bound comes from element 7; if it
	 * ends in h, the h is cut off and the rest is parsed as hex, so FFh becomes 255. A parse
	 * failure, including a null bound, which parseLong rejects, marks the line LINE_TYPE_ERROR
	 * with the prefix already set.
	 */
	private void setMatchInt8Values(SmallRegex tSmallRegex) {

		String lowBoundaryString = null;
		String highBoundaryString = null;
		long lowRange = 0;
		long highRange = 0;

		m_linePrefixString = m_sampleLineString.substring(0, tSmallRegex
				.getStartIndex(11));

		lowBoundaryString = tSmallRegex.getString(3);
		highBoundaryString = tSmallRegex.getString(7);
		
		boolean bHex = false;
		
		if (highBoundaryString != null
				&& highBoundaryString.endsWith("h")) {
			bHex = true;
			
			highBoundaryString = highBoundaryString.substring(0,
					highBoundaryString.length() - 1);
		}

		try {
			lowRange = Long.parseLong(lowBoundaryString);

			if (bHex) {
				highRange = Long.parseLong(highBoundaryString, 16);
			} else {
				highRange = Long.parseLong(highBoundaryString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			m_nLineType = LINE_TYPE_ERROR;
			return;
		}

		setDataBytesBits(lowRange, highRange);

		return;
	}

	/**
	 * Same steps as setMatchInt8Values, applied to a line matched by the 24-bit pattern; FFFFFFh
	 * parses to 16777215, which gives 3 bytes.
	 */
	private void setMatchInt24Values(SmallRegex tSmallRegex) {

		String lowBoundaryString = null;
		String highBoundaryString = null;
		long lowRange = 0;
		long highRange = 0;

		m_linePrefixString = m_sampleLineString.substring(0, tSmallRegex
				.getStartIndex(11));

		lowBoundaryString = tSmallRegex.getString(3);
		highBoundaryString = tSmallRegex.getString(7);

		boolean bHex = false;

		if (highBoundaryString != null
				&& highBoundaryString.endsWith("h")) {
			bHex = true;
			
			highBoundaryString = highBoundaryString.substring(0,
					highBoundaryString.length() - 1);
		}

		try {
			lowRange = Long.parseLong(lowBoundaryString);

			if (bHex) {
				highRange = Long.parseLong(highBoundaryString, 16);
			} else {
				highRange = Long.parseLong(highBoundaryString);
			}
		} catch (Exception e) {
			e.printStackTrace();

			m_nLineType = LINE_TYPE_ERROR;
			
			return;
		}

		setDataBytesBits(lowRange, highRange);

		return;
	}

	/**
	 * Same steps again; FFFFh parses to 65535, which setDataBytesBits turns into 2 bytes and 0
	 * bits.
	 */
	private void setMatchInt16Values(SmallRegex tSmallRegex) {

		String lowBoundaryString = null;
		String highBoundaryString = null;
		long lowRange = 0;
		long highRange = 0;

		m_linePrefixString = m_sampleLineString.substring(0, tSmallRegex
				.getStartIndex(11));

		lowBoundaryString = tSmallRegex.getString(3);
		highBoundaryString = tSmallRegex.getString(7);
		
		boolean bHex = false;
		
		if (highBoundaryString != null
				&& highBoundaryString.endsWith("h")) {
			bHex = true;
			
			highBoundaryString = highBoundaryString.substring(0,
					highBoundaryString.length() - 1);
		}

		try {
			lowRange = Long.parseLong(lowBoundaryString);

			if (bHex) {
				highRange = Long.parseLong(highBoundaryString, 16);
			} else {
				highRange = Long.parseLong(highBoundaryString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			
			m_nLineType = LINE_TYPE_ERROR;
			
			return;
		}

		setDataBytesBits(lowRange, highRange);

		return;
	}

	/**
	 * Same steps again; the bounds are held in long because FFFFFFFFh = 4294967295 does not fit in
	 * an int.
	 */
	private void setMatchInt32Values(SmallRegex tSmallRegex) {

		String lowBoundaryString = null;
		String highBoundaryString = null;
		long lowRange = 0;
		long highRange = 0;

		m_linePrefixString = m_sampleLineString.substring(0, tSmallRegex
				.getStartIndex(11));

		lowBoundaryString = tSmallRegex.getString(3);
		highBoundaryString = tSmallRegex.getString(7);
		
		boolean bHex = false;
		
		if (highBoundaryString != null
				&& highBoundaryString.endsWith("h")) {
			bHex = true;
			
			highBoundaryString = highBoundaryString.substring(0,
					highBoundaryString.length() - 1);
		}

		try {
			lowRange = Long.parseLong(lowBoundaryString);
			
			if (bHex) {
				highRange = Long.parseLong(highBoundaryString, 16);
			} else {
				highRange = Long.parseLong(highBoundaryString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			
			m_nLineType = LINE_TYPE_ERROR;
			
			return;
		}

		setDataBytesBits(lowRange, highRange);

		return;
	}

	/**
	 * Tries the patterns in a fixed order and stops at the first match. The string pattern runs on
	 * a lowercased copy, while the integer patterns see the line as written.
	 */
	void decodeSampleLine() {
		SmallRegex tSmallRegex = null;

		tSmallRegex = new SmallRegex();
		tSmallRegex.setRegexToCheck(EMPTY_LINE_MATCH_RegexIf);

		if (m_sampleLineString.indexOf(commentchar) != -1
				|| tSmallRegex.match(m_sampleLineString)) {
			/* Comment and empty lines are kept as comments. */
			setErrorValues();
			return;
		}

		tSmallRegex.setRegexToCheck(STRING_MATCH_RegexIf);

		if (tSmallRegex.match(m_sampleLineString.toLowerCase())) {
			setMatchValues(tSmallRegex);
			return;
		}

		/*
		 * Check to see if we have a 8-bit number set by both a minimum and
		 * maximum value.
		 */

		tSmallRegex.setRegexToCheck(INT_8_MATCH_RegexIf);

		if (tSmallRegex.match(m_sampleLineString)== true) {
			setMatchInt8Values(tSmallRegex);
			return;
		}

		/*
		 * Check to see if we have a 24-bit number set by both a minimum and
		 * maximum value.
		 */

		tSmallRegex.setRegexToCheck(INT_24_MATCH_RegexIf);

		if (tSmallRegex.match(m_sampleLineString) == true) {
			setMatchInt24Values(tSmallRegex);
			return;
		}

		/*
		 * Check to see if we have a 16-bit number set by both a minimum and
		 * maximum value.
		 */

		tSmallRegex.setRegexToCheck(INT_16_MATCH_RegexIf);

		if (tSmallRegex.match(m_sampleLineString)== true) {
			setMatchInt16Values(tSmallRegex);
			return;
		}

		/*
		 * Check to see if we have a 32-bit number set by both a minimum and
		 * maximum value.
		 */

		tSmallRegex.setRegexToCheck(INT_32_MATCH_RegexIf);

		if (tSmallRegex.match(m_sampleLineString)== true) {
			setMatchInt32Values(tSmallRegex);
			return;
		}

		// Reached only when no pattern matched; the other fields keep whatever values they held
		// before.
		m_nLineType = LINE_TYPE_ERROR;

		return;
	}

	/**
	 * Returns false for any type other than comment, data, string or the two subsystem ids, and
	 * when a constant lookup yields null. In those cases the suffix may be left partly built.
	 */
	boolean buildSuffixString(byte[] buffer, NVRAMOffset tNVRAMOffset) {
		m_lineSuffixString = HBAConstants.getString("Space");

		if (m_nLineType == LINE_TYPE_COMMENT) {
			/*
			 * Comment lines get no value in the suffix string.
			 */
		} else if (m_nLineType == LINE_TYPE_DATA
				|| m_nLineType == LINE_TYPE_SS_DEVICE_ID
				|| m_nLineType == LINE_TYPE_SS_VENDOR_ID) {
			long nValue = 0;
			
			int counter = 0;
			int bitCntr = 0;
			
			// Bit-packed values are read least significant bit first through get with bReverse
			// true, so bit k of the value is the bit at position (nBit + k) mod 8, counted from
			// the low end, of the byte holding it. Looping from the top index down and doubling
			// each time gives bit k a weight of 2^k. Example: 10 bits starting at bit 0 of the
			// bytes 0x05, 0x02 give 1 + 4 + 512 = 0x205.
			if (m_nDataLenBits > 0) {
				// read the bits from the highest one down
				for (counter = 0; counter < ((BITS_IN_BYTE * m_nDataLenBytes) + m_nDataLenBits); counter++) {
					bitCntr = (BITS_IN_BYTE * m_nDataLenBytes) + m_nDataLenBits - counter - 1;
					
					nValue *= 2;
					nValue += get( buffer, tNVRAMOffset, bitCntr, true );
				}
			} else {
				// flipped around for byte alignment
				int i = 0;
				
				// Byte-aligned values are little-endian. The first buffer byte is read most
				// significant bit first into tBuffer's last slot, the next byte into the slot
				// before it, and so on; tBuffer is then folded from index 0 in base 256. Example:
				// buffer bytes 0x34, 0x12 give tBuffer {0x12, 0x34} and nValue 0x1234.
				int[] tBuffer = new int[m_nDataLenBytes];
				for (i = 0; i < (BITS_IN_BYTE * m_nDataLenBytes); i++) {
					tBuffer[(m_nDataLenBytes - 1) - (i / BITS_IN_BYTE)] *= 2;
					tBuffer[(m_nDataLenBytes - 1) - (i / BITS_IN_BYTE)] += get( buffer, tNVRAMOffset, i, false );
				}

				for (i = 0; i < m_nDataLenBytes; i++) {
					nValue *= 256;
					nValue += tBuffer[i];
				}
			}

			if (m_lineSuffixString == null) {
				return false;
			}
			// Long.toHexString writes lowercase digits with no leading zeros, so a two-byte value
			// of 0x000A appears as a.
			m_lineSuffixString = m_lineSuffixString.concat(Long.toHexString(nValue));
		} else if (m_nLineType == LINE_TYPE_STRING) {
			// Each byte is filled most significant bit first, in buffer order; m_nDataLenBits is
			// zero for strings, so the loop covers exactly the array.
			byte[] tBuffer = new byte[m_nDataLenBytes];
			
			int i = 0;

			for (i = 0; i < (BITS_IN_BYTE * m_nDataLenBytes)
					+ m_nDataLenBits; i++) {
				tBuffer[i / BITS_IN_BYTE] *= 2;
				tBuffer[i / BITS_IN_BYTE] += get( buffer, tNVRAMOffset, i, false );
			}

			for (i = 0; i < m_nDataLenBytes; i++) {
				// Java bytes are signed, so this replaces both control bytes and every byte from
				// 0x80 up, which is negative here, with a space (32).
				if (tBuffer[i] < 32) {
					tBuffer[i] = 32;
				}
			}

			if (m_lineSuffixString == null) {
				return false;
			}
			m_lineSuffixString = m_lineSuffixString
					.concat(HBAConstants.getString("Quote")
							+ new String(tBuffer)
							+ HBAConstants.getString("Quote"));
		} else {
			return false;
		}

		// Reached by the comment, data and string paths; the end constant closes each rebuilt
		// line.
		if (m_lineSuffixString != null) {
			m_lineSuffixString = m_lineSuffixString
					.concat(HBAConstants.getString("NVRAM_DEF_End_Of_File"));
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Reads one bit at nBitOffset bits past tNVRAMOffset, carrying into whole bytes: for nByte 4,
	 * nBit 3 and an offset of 6, it reads byte 5, bit 1. By default that bit is counted from the
	 * top (mask 0x40); with bReverse it is counted from the bottom (mask 0x02). Returns 0 or 1,
	 * and an offset past the array throws ArrayIndexOutOfBoundsException.
	 */
	static byte get(byte[] byteArr, NVRAMOffset tNVRAMOffset, int nBitOffset,
			boolean bReverse) {
		int nMyByteOffset = tNVRAMOffset.nByte + (tNVRAMOffset.nBit + nBitOffset) / BITS_IN_BYTE;
		int nMyBitOffset = (tNVRAMOffset.nBit + nBitOffset) % BITS_IN_BYTE;

		int nMask = 1;
		// For bit 0 the shift gives 128, which the byte cast turns into -128. The & in the test
		// promotes both sides with sign extension, so it still sees only bit 7 of the array byte.
		byte bMask = (byte) (nMask << (BITS_IN_BYTE - nMyBitOffset - 1));

		if (bReverse) {
			bMask = (byte) (nMask << nMyBitOffset);
		}

		if ((byteArr[nMyByteOffset] & bMask) == 0) {
			return (byte) 0;
		} else {
			return (byte) 1;
		}
	}
}
