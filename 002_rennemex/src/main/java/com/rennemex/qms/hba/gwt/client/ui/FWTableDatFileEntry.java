package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

/**
 * A helper class for decoding and encoding a single regex line from the .dat file
 */
class FWTableDatFileEntry {
	//////////////// fields
	// line types
	static final int LINE_TYPE_ERROR   = -1;
	static final int LINE_TYPE_COMMENT = 0;
	static final int LINE_TYPE_DATA = 1;
	static final int LINE_TYPE_SS_VENDOR_ID = 2;
	static final int LINE_TYPE_SS_DEVICE_ID = 3;
	static final int LINE_TYPE_STRING = 4;
	static final int BITS_IN_BYTE = 8;
	static final char commentchar = ';';
	//String defs for searching
	static final String VENDOR_ID_STRING = HBAConstants.getString("FWTABLE_DEF_File_Parse_SubSystem_Vendor_ID");
	static final String DEV_ID_STRING = HBAConstants.getString("FWTABLE_DEF_File_Parse_SubSystem_Device_ID");
	//regex to check for an empty line
	static final String EMPTY_LINE_MATCH_STRING = HBAConstants.getString("NVRAM_DEF_File_Parse_Empty_Line");
	static final RegexIf[] EMPTY_LINE_MATCH_RegexIf =
	{
		new RegexIf(LINE_TYPE_STRING, null, 0, -1)
	};
	//regex for matching ints in a file
	static final RegexIf[] INT_16_MATCH_RegexIf =
	{
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Open_Backet"),1, 1), //opening bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_SS_VENDOR_ID, null,  1, -1), //low boundary
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Dash"),1,1), //'-'
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, "FFFFh",1,1), //hex int
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Close_Backet"),1,1), //close bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Equals_Sign"),1,1),  //equals
		new RegexIf(LINE_TYPE_STRING, null, 0, -1),  //any length whitespace or nothing
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1), //value
		new RegexIf(LINE_TYPE_STRING, null, 0, -1)  //any length whitespace or nothing
	};
	//regex for matching ints in a file
	static final RegexIf[] INT_32_MATCH_RegexIf =
	{
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Open_Backet"),1, 1), //opening bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_SS_VENDOR_ID, null,  1, -1), //low boundary
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Dash"),1,1), //'-'
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, "FFFFFFFFh",1,1), //hex int
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Close_Backet"),1,1), //close bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Equals_Sign"),1,1),  //equals
		new RegexIf(LINE_TYPE_STRING, null, 0, -1),  //any length whitespace or nothing
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1), //value
		new RegexIf(LINE_TYPE_STRING, null, 0, -1)  //any length whitespace or nothing
	};
	//regex for matching ints in a file
	static final RegexIf[] INT_24_MATCH_RegexIf =
	{
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Open_Backet"),1, 1), //opening bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_SS_VENDOR_ID, null,  1, -1), //low boundary
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Dash"),1,1), //'-'
		new RegexIf(LINE_TYPE_STRING, null,  0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, "FFFFFFh",1,1), //hex int
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Close_Backet"),1,1), //close bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Equals_Sign"),1,1),  //equals
		new RegexIf(LINE_TYPE_STRING, null, 0, -1),  //any length whitespace or nothing
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1), //value
		new RegexIf(LINE_TYPE_STRING, null, 0, -1)  //any length whitespace or nothing
	};
	//regex for matching ints in a file
	static final RegexIf[] INT_8_MATCH_RegexIf =
	{
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Open_Backet"),1, 1), //opening bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_SS_VENDOR_ID, null,  1, -1), //low boundary
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Dash"),1,1), //'-'
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, "FFh",1,1), //hex int
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Close_Backet"),1,1), //close bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Equals_Sign"),1,1),  //equals
		new RegexIf(LINE_TYPE_STRING, null, 0, -1),  //any length whitespace or nothing
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1), //value
		new RegexIf(LINE_TYPE_STRING, null, 0, -1)  //any length whitespace or nothing
	};
	static final String INT_MATCH_STRING = HBAConstants.getString("NVRAM_DEF_File_Parse_Int_Match");
	//regex for matching strings in a file
	static final RegexIf[] STRING_MATCH_RegexIf =
	{
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Open_Backet"),1, 1), //opening bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Quote"),1, 1), //quote
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_SS_VENDOR_ID, null, 1, -1), //string length
		new RegexIf(LINE_TYPE_STRING, null, 0, -1),  //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("NVRAM_DEF_File_Parse_Characters"),1,1), //any number of any matched chars
		new RegexIf(LINE_TYPE_STRING, null, 0, -1),  //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Quote"),1,1), //quote
		new RegexIf(LINE_TYPE_STRING, null, 0, -1),  //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Close_Backet"),1,1), //close bra
		new RegexIf(LINE_TYPE_STRING, null, 0, -1), //any length whitespace or nothing
		new RegexIf(LINE_TYPE_DATA, HBAConstants.getString("Equals_Sign"),1,1),  //equals
		new RegexIf(LINE_TYPE_COMMENT, null, 0, -1) //any length whitespace or nothing
	};
	//string that matches a string
	static final String STR_MATCH_STRING = HBAConstants.getString("NVRAM_DEF_File_Parse_String_Match");
	//////////////// end of fields
	//////////////// fields that the class instigates
	// full line
	String m_sampleLineString = null;
	// the beginning of the sample line (before the [)
	String m_linePrefixString = null;
	// the end of the sample string (after the = sign) (separated from the intro via a space)
	String m_lineSuffixString = null;
	// type of line (-1 = error; 0 = just comment; 1 = is data; 2 = Vendor ID; 3 = Device ID; 4 = string)
	int m_nLineType = LINE_TYPE_ERROR;
	// data length starts off as 0 just in case an unexpected data type is found
	int m_nDataLenBytes = 0;
	// bit length starts off as 0 just in case an unexpected data type is found (this is the number of
	// bits beyond nDataLenBytes that are included in the data
	int m_nDataLenBits = 0;
	// Subsystem Id value (if Subsystem ids)
	int m_nIntegerValue = 0;
	//////////////// end of fields
	//////////////// instigating methods
	private void setDataLenStringMatch(SmallRegex tSmallRegex)
	{
		// The prefix ends where entry 14 (the text after the equals sign) begins, so it keeps
		// everything up to and including "=". Entry 5 is the length between the quote and the
		// character run.
		m_linePrefixString = m_sampleLineString.substring(0,tSmallRegex.getStartIndex(14));
		String stringLengthString = tSmallRegex.getString(5);
		//get the length and set the return values
		try
		{
			// A length that is not a decimal integer marks the line as an error, and the line type
			// is left unset as a string.
			m_nDataLenBytes = Integer.parseInt(stringLengthString);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			m_nLineType = LINE_TYPE_ERROR;
			return;
		}
		m_nDataLenBits = 0;
		// String lines never carry extra bits. The string branch of buildSuffixString relies on
		// m_nDataLenBits being 0 so that its loop stays inside byteArray.
		m_nLineType = LINE_TYPE_STRING;
	}
	private void setDataLenInt8Match(SmallRegex tSmallRegex)
	{
		// Entry 11 is the whitespace after "=", so the prefix keeps the "=" itself. Entry 3 is the
		// low boundary and entry 7 is the high boundary.
		m_linePrefixString = m_sampleLineString.substring(0,tSmallRegex.getStartIndex(11));
		String lowBoundaryString = tSmallRegex.getString(3);
		String highBoundaryString = tSmallRegex.getString(7);
		long highRange;
		long lowRange;
		//search for h endings on the high boundary substring
		boolean bHex = false; //assume numbers are decimal unless they end in h
		if (highBoundaryString != null)  {
			// Only the high boundary may be written in hex with a trailing "h". The low boundary
			// is always parsed as decimal, so a low boundary such as "10h" fails to parse and
			// makes the line an error.
			if (highBoundaryString.endsWith("h")) {
                bHex = true;
                highBoundaryString = highBoundaryString.substring(0,
                        highBoundaryString.length() - 1);
            }
        }
		//get the length and set the return values
		int nSizeInBits;
		try
		{
			lowRange = Long.parseLong(lowBoundaryString);
			if (bHex)
            {
                highRange = Long.parseLong(highBoundaryString, 16);
            }
			else
            {
                highRange = Long.parseLong(highBoundaryString);
            }
			// A reversed, empty or negative range is rejected before the size is computed.
			if (lowRange >= highRange || lowRange < 0)
			{
				m_nLineType = LINE_TYPE_ERROR;
				return;
			}
			//how many bits do we need to store the entire range/to contain the whole number
			nSizeInBits = (int)(Math.log((double)highRange)/Math.log(2.0))+1;
			// The bit count is floor(log2(high)) + 1. For example, FFFFh = 65535 gives 15 + 1 = 16
			// bits, which is 2 bytes and 0 extra bits. FFh gives 8 bits, which is 1 byte. A
			// decimal high of 100 gives 6 + 1 = 7 bits, which is 0 bytes and 7 extra bits.
			m_nDataLenBytes = nSizeInBits/BITS_IN_BYTE;
			m_nDataLenBits = nSizeInBits % BITS_IN_BYTE;
			m_nLineType = LINE_TYPE_DATA;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			m_nLineType = LINE_TYPE_ERROR;
			return;
		}
	}
	private void setDataLenInt24Match(SmallRegex tSmallRegex)
	{
		m_linePrefixString = m_sampleLineString.substring(0,tSmallRegex.getStartIndex(11));
		String lowBoundaryString = tSmallRegex.getString(3);
		String highBoundaryString = tSmallRegex.getString(7);
		long highRange;
		long lowRange;
		//search for h endings on the high boundary substring
		boolean bHex = false; //assume numbers are decimal unless they end in h
		if (highBoundaryString != null && highBoundaryString.endsWith("h")) {
			bHex = true;
			highBoundaryString = highBoundaryString.substring(0, highBoundaryString.length()-1);
		}
		//get the length and set the return values
		int nSizeInBits;
		try
		{
			lowRange = Long.parseLong(lowBoundaryString);
			if (bHex)
            {
                highRange = Long.parseLong(highBoundaryString, 16);
            }
			else
            {
                highRange = Long.parseLong(highBoundaryString);
            }
			if (lowRange >= highRange || lowRange < 0)
			{
				m_nLineType = LINE_TYPE_ERROR;
				return;
			}
			//how many bits do we need to store the entire range/to contain the whole number
			nSizeInBits = (int)(Math.log((double)highRange)/Math.log(2.0))+1;
			m_nDataLenBytes = nSizeInBits/BITS_IN_BYTE;
			m_nDataLenBits = nSizeInBits % BITS_IN_BYTE;
			m_nLineType = LINE_TYPE_DATA;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			m_nLineType = LINE_TYPE_ERROR;
			return;
		}
	}
	private void setDataLenInt16Match(SmallRegex tSmallRegex)
	{
		// The layout is the same as in setDataLenInt8Match. Entry 12 holds the value text after
		// the equals sign.
		m_linePrefixString = m_sampleLineString.substring(0,tSmallRegex.getStartIndex(11));
		String lowBoundaryString = tSmallRegex.getString(3);
		String highBoundaryString = tSmallRegex.getString(7);
		long highRange;
		long lowRange;
		//search for h endings on the high boundary substring
		boolean bHex = false; //assume numbers are decimal unless they end in h
		if (highBoundaryString != null && highBoundaryString.endsWith("h")) {
			bHex = true;
			highBoundaryString = highBoundaryString.substring(0, highBoundaryString.length()-1);
		}
		//get the length and set the return values
		int nSizeInBits;
		try
		{
			lowRange = Long.parseLong(lowBoundaryString);
			if (bHex)
            {
                highRange = Long.parseLong(highBoundaryString, 16);
            }
			else
            {
                highRange = Long.parseLong(highBoundaryString);
            }
			if (lowRange >= highRange || lowRange < 0)
			{
				m_nLineType = LINE_TYPE_ERROR;
				return;
			}
			//how many bits do we need to store the entire range/to contain the whole number
			nSizeInBits = (int)(Math.log((double)highRange)/Math.log(2.0))+1;
			m_nDataLenBytes = nSizeInBits/BITS_IN_BYTE;
			m_nDataLenBits = nSizeInBits % BITS_IN_BYTE;
			//check to see if this is a vendor id line or a device id line
			if (m_linePrefixString.toLowerCase().indexOf(VENDOR_ID_STRING.toLowerCase()) != -1)
					 m_nLineType = LINE_TYPE_SS_VENDOR_ID;
			else if (m_linePrefixString.toLowerCase().indexOf(DEV_ID_STRING.toLowerCase()) != -1)
					 m_nLineType = LINE_TYPE_SS_DEVICE_ID;
			else
					m_nLineType = LINE_TYPE_DATA;
			//set integer value for subsystem ids
			if (m_nLineType == LINE_TYPE_SS_DEVICE_ID || m_nLineType == LINE_TYPE_SS_VENDOR_ID)
			{
				String valueString = tSmallRegex.getString(12);
				if (valueString != null)
                {
                    // Subsystem IDs are read as hex after trimming. Text that is not hex throws,
                    // and the catch below turns the line into an error.
                    m_nIntegerValue = Integer.parseInt(valueString.trim(), 16);
                }
				else
                {
                    // A subsystem ID line with no value cannot be encoded, so it is treated as an
                    // error.
                    m_nLineType = LINE_TYPE_ERROR;
                }
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			m_nLineType = LINE_TYPE_ERROR;
			return;
		}
	}
	private void setDataLenInt32Match(SmallRegex tSmallRegex)
	{
		m_linePrefixString = m_sampleLineString.substring(0,tSmallRegex.getStartIndex(11));
		String lowBoundaryString = tSmallRegex.getString(3);
		String highBoundaryString = tSmallRegex.getString(7);
		long highRange;
		long lowRange;
		//search for h endings on the high boundary substring
		boolean bHex = false; //assume numbers are decimal unless they end in h
		if (highBoundaryString != null && highBoundaryString.endsWith("h")) {
			bHex = true;
			highBoundaryString = highBoundaryString.substring(0, highBoundaryString.length()-1);
		}
		//get the length and set the return values
		int nSizeInBits;
		try
		{
			lowRange = Long.parseLong(lowBoundaryString);
			if (bHex)
            {
                highRange = Long.parseLong(highBoundaryString, 16);
            }
			else
            {
                highRange = Long.parseLong(highBoundaryString);
            }
			if (lowRange >= highRange || lowRange < 0)
			{
				m_nLineType = LINE_TYPE_ERROR;
				return;
			}
			//how many bits do we need to store the entire range/to contain the whole number
			nSizeInBits = (int)(Math.log((double)highRange)/Math.log(2.0))+1;
			m_nDataLenBytes = nSizeInBits/BITS_IN_BYTE;
			m_nDataLenBits = nSizeInBits % BITS_IN_BYTE;
			m_nLineType = LINE_TYPE_DATA;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			m_nLineType = LINE_TYPE_ERROR;
			return;
		}
	}
	//////////////// end of instigating methods
	/////////////// support methods
	/**
	 * This decodes one single sample line into valuable form
	 * for purposes of the NVRAMDEF
	 */
	void decodeSampleLine()
	{
		//begin decoding
		//empty lines or lines containing the comment char are comments
		SmallRegex tSmallRegex = new SmallRegex();
		tSmallRegex.setRegexToCheck(EMPTY_LINE_MATCH_RegexIf);
		 // Any ';' anywhere in the line makes the whole line a comment, even when data comes
		 // before it. The line is then copied unchanged into the prefix.
		 if(m_sampleLineString.indexOf(commentchar)!= -1 || tSmallRegex.match(m_sampleLineString)) //length 0 string?
		{
			m_nLineType = LINE_TYPE_COMMENT;
			m_linePrefixString = m_sampleLineString;
			m_nDataLenBytes = 0;
			m_nDataLenBits = 0;
		}
		else
		{
			//else the data in the second section needs to be interpreted
			//decide the type of data in the second section by the types of the tree leaves
			tSmallRegex.setRegexToCheck(STRING_MATCH_RegexIf); //string matching
			// String lines are tried first, against the lowercased line. The integer patterns
			// below are tried in the order 8, 24, 16, 32 against the original text, and the first
			// match wins.
			if (tSmallRegex.match(m_sampleLineString.toLowerCase())){
				setDataLenStringMatch(tSmallRegex);
				return;
			}
			//match the other regular expressions (sized integers)
			tSmallRegex.setRegexToCheck(INT_8_MATCH_RegexIf); //8- bit matching
			if (tSmallRegex.match(m_sampleLineString)){
				setDataLenInt8Match(tSmallRegex);
				return;
			}
			//match the other regular expressions (sized integers)
			tSmallRegex.setRegexToCheck(INT_24_MATCH_RegexIf); //24- bit matching
			if (tSmallRegex.match(m_sampleLineString)){
				setDataLenInt24Match(tSmallRegex);
				return;
			}
			//match the other regular expressions (sized integers)
			tSmallRegex.setRegexToCheck(INT_16_MATCH_RegexIf); //16- bit matching
			if (tSmallRegex.match(m_sampleLineString)){
				setDataLenInt16Match(tSmallRegex);
				return;
			}
			//match the other regular expressions (sized integers)
			tSmallRegex.setRegexToCheck(INT_32_MATCH_RegexIf); //32- bit matching
			if (tSmallRegex.match(m_sampleLineString)){
				setDataLenInt32Match(tSmallRegex);
				return;
			}
			// A line that matches none of the patterns leaves the prefix and sizes unchanged.
			m_nLineType = LINE_TYPE_ERROR;
			return;
		}
	}
	/**
	 * This builds a suffix string for the data in the buffer
	 * @param buffer buffer holding the data
	 * @param tNVRAMOffset offset of the data in the buffer
	 * @return false if the line type is unexpected
	 */
	boolean buildSuffixString(byte[] buffer, NVRAMOffset tNVRAMOffset)
	{
		//main suffix string initialized
		m_lineSuffixString= HBAConstants.getString("Space");
	  // This falls back to a literal space if the resource lookup returns null.
	  if (m_lineSuffixString == null)
	    m_lineSuffixString = " ";
		//if we get to an unexpected type then we are stuck.
		if (m_nLineType == LINE_TYPE_COMMENT) {
			//great were done,  comment so no value had to be found just attach a final end of line character
			m_lineSuffixString = m_lineSuffixString.concat(HBAConstants.getString("NVRAM_DEF_End_Of_File"));
			return true;
		}
		//here the data is interpreted and put into the suffix string
		int j = 0;
		long nValue = 0;
		// if it is a data line then get the data out and put it in the suffix
		if (m_nLineType == LINE_TYPE_DATA || m_nLineType == LINE_TYPE_SS_DEVICE_ID
			|| m_nLineType == LINE_TYPE_SS_VENDOR_ID)
		{
			//then handle it like continuous bit space (stuck in bytes anyway)
			nValue = 0;
			// When the width is not a whole number of bytes, the field is read as one run of bits.
			// The highest bit offset is read first, so it becomes the most significant bit of the
			// value.
			if (m_nDataLenBits > 0)
			{
				//since the bits after the whole bytes are a higher order then do this
				//bit ordering is backwards here as bits to the left get put in concationatus with
				//those to the right instead of bytes for multiple byte numbers so start at the highest order bit and look down
				//ignoring whether it's little endian or big endian
				for (j = m_nDataLenBytes * BITS_IN_BYTE + m_nDataLenBits - 1; j >= 0; j--)
				{
					nValue *= 2;
					nValue += get( buffer, tNVRAMOffset, j, true);
				}
			}
			// else it all has to be decoded bytewise
			else
			{
				//here place the data into an integer array which will be interpreted as an
				//hex string later on
				int[] intArray = new int [m_nDataLenBytes];
				//again from the highest to the lowest order bits (they are still backwards
				//but we manage the backwardness here)
				for (j = 0; j < m_nDataLenBytes * BITS_IN_BYTE; j++)
				{
					// The first 8 bits read from the buffer fill the last array slot. Each next
					// group of 8 bits fills the slot before it. Within a byte the bits are read
					// most significant first.
					intArray[m_nDataLenBytes-j/BITS_IN_BYTE-1] *= 2;
					intArray[m_nDataLenBytes-j/BITS_IN_BYTE-1] += get(buffer,tNVRAMOffset,j,false);
				}
				//just shove the bytes into a big number like that and call it happy
				nValue = 0;
				// Slot 0 becomes the most significant byte. The buffer is therefore read
				// little-endian: for buffer bytes b0 and b1, the value is b1*256 + b0.
				for (j = 0; j < m_nDataLenBytes; j++)
				{
					//each array entry is one byte so multiply by 256 and add to the end
					nValue *= 256;
					nValue += intArray[j];
				}
			}
			// The value is written as lowercase hex without a leading "0x" or zero padding. For
			// example, 255 is written as "ff".
			m_lineSuffixString = m_lineSuffixString.concat(Long.toHexString(nValue));
		}
		// if this is a string then get the string out and shove it in the
		else if (m_nLineType == LINE_TYPE_STRING)
		{
			// Bytes are filled in buffer order, and each byte is read most significant bit first.
			byte[] byteArray = new byte [m_nDataLenBytes];
			for (j = 0; j < m_nDataLenBytes * BITS_IN_BYTE + m_nDataLenBits; j++)
			{
				byteArray[j/BITS_IN_BYTE] *= 2;
				byteArray[j/BITS_IN_BYTE] += get(buffer, tNVRAMOffset, j, false);
			}
			//just put the ...low order bits... into an byte array and call it happy
			//except that non-char stuff is spaces
			for (j = 0; j < m_nDataLenBytes; j++)
			{
				// Bytes are signed, so control characters and every byte of 128 or more become
				// spaces.
				if (byteArray[j] < 32)
                {
                    byteArray[j] = 32;
                }
			}
			//concat the initial string
			m_lineSuffixString = m_lineSuffixString.concat(
			      HBAConstants.getString("Quote")
			      + new String(byteArray)
			      + HBAConstants.getString("Quote"));
		}
		else
        {
            // Error
            return false;
        }
		//////////////// Attach a final end of line character
		m_lineSuffixString = m_lineSuffixString.concat(HBAConstants.getString("NVRAM_DEF_End_Of_File"));
		//done
		return true;
	}
/**
 * Allow the data to be handled linearly
 * @param byteArr byte array to look into
 * @param tNVRAMOffset tNVRAMOffset
 * @param nBitOffset from offset into buffer
 * @param bReverse if true, do the bits backwards
 * @return the bit value, 0 or 1
 */
static byte get(byte[] byteArr, NVRAMOffset tNVRAMOffset, int nBitOffset, boolean bReverse)
{
	// byte holding the requested bit
	int nMyByteOffset = tNVRAMOffset.nByte + (tNVRAMOffset.nBit + nBitOffset)/BITS_IN_BYTE;
	// bit offset within that byte
	int nMyBitOffset = (tNVRAMOffset.nBit + nBitOffset) % BITS_IN_BYTE;
	int nMask = 1;
	// The default mask counts bits from the most significant end. For example, nBit 3 with offset
	// 10 gives byte +1 and bit 5, so the mask is 1<<(8-5-1) = 0x04.
	byte bMask = (byte)(nMask << (BITS_IN_BYTE-nMyBitOffset-1));
	if (bReverse)
        {
            // In reverse mode, bits are counted from the least significant end. With the same
            // example the mask is 1<<5 = 0x20.
            bMask = (byte)(nMask << nMyBitOffset);
        }
	// The byte is read without any bounds check, so the offset and length must fit inside byteArr.
	if (((byteArr[nMyByteOffset])&bMask) == 0)
        {
            return 0;
        }
	return 1;
}
	////////////////end of support methods
}
