package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Vector;

public class CNAMPIConfigFileToByte {

    /**
     * The three checksummed sections are 0x500, 0x600 and 0x600 bytes long and lie back to back.
     * GetByteBuffer rejects any file whose parsed bytes do not add up to exactly this length.
     */
    public static final int MAX_BUFFER = 0x1100;   // 4352 bytes for CNA 3 buffers of 1280/1536 bytes (0x500/0x600)

    private final static int INITIAL_CHECKSUM_BYTE_START_OFFSET = 0x0000;  //0x000
    private final static int INITIAL_CHECKSUM_BYTE_START_OFFSET2 = 0x0004;

    /**
     * The loops test i < END with a step of 4, so the last word summed starts at END - 3. For the
     * first section that is 0x4FC.
     */
    private final static int INITIAL_CHECKSUM_BYTE_END_OFFSET = 0x04FF;  //0x500
    private final static int PORT0_CHECKSUM_BYTE_START_OFFSET = 0x0500;
    private final static int PORT0_CHECKSUM_BYTE_START_OFFSET2 = 0x0504;
    private final static int PORT0_CHECKSUM_BYTE_END_OFFSET = 0x0AFF;  //0xB00

    private final static int PORT1_CHECKSUM_BYTE_START_OFFSET = 0x0B00;
    private final static int PORT1_CHECKSUM_BYTE_START_OFFSET2 = 0x0B04;
    /**
     * Unlike the other END values, this one is one past the last byte. With a step of 4 from
     * 0xB00, the last word summed is still 0x10FC.
     */
    private final static int PORT1_CHECKSUM_BYTE_END_OFFSET = 0x1100;


    /**
     * Holds the bytes of one packed number. Its 8-byte size caps a number line at 64 bits,
     * including bits shared with the previous line.
     */
    private byte[] resBuf = new byte[8];	// A buffer to store the parsed line's data.
    private short m_strDataType;	        // A record of the data type of a parsed line (ERROR_CODE(-1), a number, or a character(string)).
    /**
     * This is the number of bits filled in the partial last byte of resBuf. It is 0 when the
     * number ended on a byte boundary.
     */
    private int m_sizeBBufUsed;	            // Indicates how many bits in that last byte have been used.
    private int m_sizeResBuf;	            // Indicates how many bytes have been used in resBuf.
    private String errMsg;
    private Adapter m_Adapter = null;
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    private boolean m_b8G = false;
    private boolean m_bP3P = false;
    private boolean m_bHilda= false;
    private boolean m_bHelga= false;
    /**
     * Shared with readLine, which both reads and updates it, so a single instance can parse only
     * one buffer at a time.
     */
    int iOffset = 0;	// Read position in the byte data used by readLine().
    /*
     * for ParseDataType()
     */
    private final static short TYPE_ERROR = ((short) -1); // Signifies an error. Used mainly as a function return type.
    private final static short TYPE_UNKNOWN = 1;	        // For short lines and comment lines, must be non-zero.
    private final static short TYPE_CHAR = 2;
    private final static short TYPE_NUM = 4;
    private final static short TYPE_SERIAL = 16;
    private final static short TYPE_CHECKSUM = 32;
    private final static short TYPE_VENDOR_ID = 64;
    private final static short TYPE_DEVICE_ID = 128;

    /*
     * for GetDataNumSize(), GetDataNumBufSize()
     */
    private final static short ERROR_CODE = ((short) -1);
    /**
     * Shifting left by 3 multiplies a byte count by 8 to give bits. Shifting right by 3 turns bits
     * into whole bytes.
     */
    private final static int BYTE_TO_BIT = 3;	        // Shift that converts a byte count to a bit count
    private final static int BITS_IN_BYTE = (0x1 << BYTE_TO_BIT);	// Number of bits in a byte (1000b)

    /**
     * Any line shorter than 9 characters is treated as a comment and skipped.
     */
    private final static int MIN_LINE_LEN = 9;
    private final static int MIN_TYPE_LEN = 3;
    private final static int MIN_DATA_LEN = 1;

    private final static char STR_COMMENT = ';';
    private final static char STR_TYPE_START = '[';
    private final static char STR_TYPE_END = ']';
    private final static char STR_DATA_START = '=';
    private final static char DATA_FLAG_CHAR = '"';
    private final static char DATA_FLAG_NUM = '-';

    private final static String STR_CHECKSUM = HBAConstants.getString("NVRAM_DEF_File_Byte_Checksum");
    private final static String STR_VENDOR_ID = HBAConstants.getString("MPI_DEF_File_Byte_Sub_System_Vendor_ID");
    private final static String STR_DEVICE_ID = HBAConstants.getString("MPI_DEF_File_Byte_Sub_System_Device_ID");

    private final static char STR_OPEN_PAREN = '(';
    private final static char STR_CLOSE_PAREN = ')';

    /**
     * The adapter family is decided once here. 8G takes priority, a P3P adapter that is also Helga
     * counts as Helga, and Hilda is only checked when none of the others match. An unknown
     * subsystem ID leaves every flag false.
     */
    public CNAMPIConfigFileToByte(Adapter adapter) {
        m_Adapter = adapter;
        // Work out which adapter family this is.
        AdapterSubSystemID adapterSS = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
        if ((adapterSS != null) && (adapterSS.is8GHBA())) {
            m_b8G = true;
        } else if ((adapterSS != null) && (adapterSS.isP3PFcOEHBA()) && !adapterSS.isHelgaFCoEHBA()) {
            m_bP3P = true;
        } else if ((adapterSS != null) && (adapterSS.isHelgaFCoEHBA()))  {
            m_bHelga= true;
        } else if ((adapterSS != null) && (adapterSS.is16GCNAOnlyHBA()))  {
          m_bHilda= true;
        }
        // Initialize the error message
        errMsg = "UNHANDLED ERROR DETECTED";
    }

    public String GetErrMsg() {
        return errMsg;
    }

    private boolean isWhitespace(char c) {
        if ((c == ' ') || (c == '\n') || (c == '\t')) {
            return true;
        }
        return false;
    }

    // Returns the index to the first character in s at or after startIndex and before endIndex that is not a white space. Returns ERROR_CODE(-1) if none can be found or if fewer than charsNeeded characters remain.
    private int SkipWhiteSpace(String s, int startIndex, int endIndex, int charsNeeded) {
        int tmp = startIndex;
        while ((tmp < endIndex) && isWhitespace(s.charAt(tmp))) {
            tmp++;		        // Skip the white space.
        }
        // At least charsNeeded characters, counted from the first non-blank one, must lie before
        // endIndex. MIN_TYPE_LEN therefore requires "[x" plus two more characters before ']'.
        if ((endIndex - tmp) < charsNeeded) {
            return ERROR_CODE;  // Not enough characters left to obtain the needed number of characters.
        }

        if (isWhitespace(s.charAt(tmp))) {
            return ERROR_CODE;  // Could not find the character needed before we ran out of characters.
        }

        return tmp;
    }

    private int SkipWhiteSpace(String s, int startIndex, int endIndex) {
        return SkipWhiteSpace(s, startIndex, endIndex, 0);
    }

    // Returns the data type on a given line. The value after the type start is a string if it begins with a double quote, otherwise a number.
    private short ParseDataType(String dataLine) {
        int startIndex;
        int endIndex;
        m_strDataType = 0;

        // If the first character is a semicolon(comment) or the line is too short, set the data type to none.
        if (dataLine.startsWith(String.valueOf(STR_COMMENT)) || (dataLine.length() < MIN_LINE_LEN) || dataLine.trim().startsWith(String.valueOf(STR_COMMENT))) {
            // TYPE_UNKNOWN must be non-zero, because callers test it with a bitwise AND. If it
            // were 0, comment lines would fall through to number parsing.
            m_strDataType |= TYPE_UNKNOWN;
            return 0;
        }

        if (dataLine.startsWith(STR_CHECKSUM)) {
            m_strDataType |= TYPE_CHECKSUM;
        } else if (dataLine.startsWith(STR_VENDOR_ID)) {
            m_strDataType |= TYPE_VENDOR_ID;
        } else if (dataLine.startsWith(STR_DEVICE_ID)) {
            m_strDataType |= TYPE_DEVICE_ID;
        }

        // Get the type values between the brackets.
        startIndex = dataLine.indexOf(STR_TYPE_START) + 1;
        endIndex = dataLine.indexOf(STR_TYPE_END);

        // indexOf + 1 is 0 when there is no '['. Returning 0 with only the checksum, vendor or
        // device bits set sends the line to number parsing, where the callers treat it as a number
        // line.
        if (startIndex < 1) {
            return ((short) startIndex);
        }

        startIndex = SkipWhiteSpace(dataLine, startIndex, endIndex, MIN_TYPE_LEN);
        if (startIndex < 0) {
            return ((short) startIndex);
        }

        // Check the first character after the whitespace for the data flag.
        if (dataLine.startsWith(String.valueOf(DATA_FLAG_CHAR), startIndex)) {
            m_strDataType |= TYPE_CHAR;
        } else {
            m_strDataType |= TYPE_NUM;
        }

        return ((short) startIndex);
    }

    private short GetDataType() {
        return m_strDataType;
    }

    // Retrieves the number of characters in a string value from the digits that follow the quote in the type section.
    private int GetDataCharSize(String dataLine, int dataStartIndex) {
        int numDataStartIndex;		// Starting point for the number value. Since the value is preceeded by whitespace chars, this is different from dataStartIndex.
        int dataEndIndex;		    // Ending point for the data.
        int out = 0;
        int pos;

        dataEndIndex = dataLine.indexOf(STR_TYPE_END);

        // Get the length value. Ignore the first quote value.
        numDataStartIndex = SkipWhiteSpace(dataLine, dataStartIndex + 1, dataEndIndex, MIN_TYPE_LEN);
        if (numDataStartIndex < 0) {
            return numDataStartIndex;
        }

        // Convert the number string to an integer.
        pos = numDataStartIndex;
        while ((pos < dataEndIndex) && Character.isDigit(dataLine.charAt(pos))) {
            pos++;
        }
        // If no digits follow, the substring is empty and parseInt throws NumberFormatException,
        // which the callers' catch handles.
        out = Integer.parseInt(dataLine.substring(numDataStartIndex, pos), 10);
        return out;
    }

    /**
     * The text starts after the third double quote on the line and ends at the next quote. Its
     * length must equal size2, which is the count read from the type section, or null is returned.
     */
    private byte[] GetDataChar(String dataLine, int size2) {
        int dataEndIndex, i, startIndex;

        startIndex = dataLine.indexOf('"') + 1; // just past the first quote
        for (i = 0; i < 2; i++) {
            startIndex = dataLine.indexOf('"', startIndex) + 1; // ends just past the third quote
        }
        i = startIndex;
        // startIndex is at least 0 after the +1, so this test never fires. A missing quote makes
        // the searches restart from index 0.
        if (startIndex < 0) {
            return null;
        }

        dataEndIndex = dataLine.indexOf('"', startIndex);
        if ((dataEndIndex - startIndex) != size2) {
            return null;
        }

        // Get the string value.
        size2 = (short) (dataEndIndex - startIndex);
        byte[] tmpByteStr = new byte[size2];
        for (i = 0; i < size2; i++) {
            tmpByteStr[i] = (byte) dataLine.charAt(startIndex + i);
        }

        return tmpByteStr;
    }

    // Returns the number of bits needed to represent the number on the line 'dataLine' after the '-' flag found from 'dataStartIndex'.
    // Returns 0 if no flag is found and ERROR_CODE(-1) if nothing follows it.
    private long GetDataNumSize(String dataLine, int dataStartIndex) {
        int numDataStartIndex;		// Starting point for the number value.
        int dataEndIndex;		    // Ending point for the data.
        boolean bHex = false;
        String tmpStr = "";
        long tmpLong = 0;

        dataEndIndex = dataLine.indexOf(STR_TYPE_END);

        // Get the number value.
        numDataStartIndex = dataLine.indexOf(DATA_FLAG_NUM, dataStartIndex) + 1;

        // indexOf + 1 is 0 when there is no '-', so the method returns 0 rather than an error in
        // that case.
        if (numDataStartIndex < 1) {
            return numDataStartIndex;
        }

        numDataStartIndex = SkipWhiteSpace(dataLine, numDataStartIndex, dataEndIndex);
        if (numDataStartIndex < 0) {
            return numDataStartIndex;
        }

        // Check for 'h' at the end of the number(designation for hex values).
        tmpStr = dataLine.substring(numDataStartIndex, dataEndIndex);
        if (tmpStr.endsWith("h")) {
            bHex = true;
            tmpStr = tmpStr.substring(0, tmpStr.length() - 1);
        }

        // Convert the number string to an integer.
        if (bHex == false) {
            tmpLong = Long.parseLong(tmpStr, 10);
        } else {
            tmpLong = Long.parseLong(tmpStr, 16);
        }

        // Counts the number of places the integer takes up in binary form.
        // For example, 1 is 1 bit long, 2 and 3 are 2 bits long, 4 to 7 are 3 bits long, and so on.
        int out2 = 0;
        // An unsigned shift counts the bits of the value. Negative values skip the loop and give
        // 0.
        while (tmpLong > 0) {
            tmpLong >>>= 1;
            out2++;
        }
        return out2;
    }

    // Fills resBuf[] with the value of the number on the line 'dataline', assuming there could be a small number of bits in sharedByte.
    // Returns the number of bytes the extracted number needs so that other functions know how long a byte buffer they have to keep it in.
    private int GetDataNumBufSize(String dataLine, long numberOfBitsRequiredToRepresentData, byte sharedByte, int numberOfBitsUsedUpInSharedByte) {
        int numDataStartIndex;		            // Starting point for the number value.
        int finalStartPos = 0;
        int dataEndIndex = dataLine.length();	// Ending point for the number string.
        long resInt;			                // The result integer that will store our data and then be transferred over to resBuf.
        long sizeUBytes;			            // Number of unfilled bytes.
        long sizeUBits;		                    // Number of unfilled bits beyond the last byte of resInt.
        short tmpShort;
        StringBuffer tmpBuf = new StringBuffer();

        // Initializations.
        sizeUBytes = numberOfBitsRequiredToRepresentData >>> BYTE_TO_BIT;
        // XOR-ing the bit count with its whole-byte part leaves the remainder modulo 8. For
        // example, 12 bits gives sizeUBytes = 1 and sizeUBits = 4.
        sizeUBits = numberOfBitsRequiredToRepresentData ^ (sizeUBytes << BYTE_TO_BIT);
        m_sizeBBufUsed = numberOfBitsUsedUpInSharedByte;
        m_sizeResBuf = 0;

        // Get the index of the start of the number on the data line.
        numDataStartIndex = dataLine.indexOf(STR_DATA_START) + 1;

        // indexOf returns -1 when '=' is absent, so this value is at least 0 and the test never
        // returns. The search then starts at index 0.
        if (numDataStartIndex < 0) {
            return numDataStartIndex;
        }

        finalStartPos = SkipWhiteSpace(dataLine, numDataStartIndex, dataEndIndex, MIN_DATA_LEN);
        if (finalStartPos < 0) {
            return finalStartPos;
        }

        // Trim trailing characters from the right until the last one is a hex digit. An 'h' suffix
        // or trailing junk is dropped here, and the value below is always parsed as hex.
        while (finalStartPos < dataEndIndex && (!Character.isDigit(dataLine.charAt(dataEndIndex - 1)) && (dataLine.charAt(dataEndIndex - 1) != 'a') && (dataLine.charAt(dataEndIndex - 1) != 'A') && (dataLine.charAt(dataEndIndex - 1) != 'b') && (dataLine.charAt(dataEndIndex - 1) != 'B') && (dataLine.charAt(dataEndIndex - 1) != 'c') && (dataLine.charAt(dataEndIndex - 1) != 'C') && (dataLine.charAt(dataEndIndex - 1) != 'd') && (dataLine.charAt(dataEndIndex - 1) != 'D') && (dataLine.charAt(dataEndIndex - 1) != 'e') && (dataLine.charAt(dataEndIndex - 1) != 'E') && (dataLine.charAt(dataEndIndex - 1) != 'f') && (dataLine.charAt(dataEndIndex - 1) != 'F'))) {
            dataEndIndex--;
        }
        if (finalStartPos == dataEndIndex) {
            return ERROR_CODE;              // Number doesn't exist. Data incorrect.
        }

        // Get a string with the hex value.
        String numStr = dataLine.substring(finalStartPos, dataEndIndex);
        resInt = Long.parseLong(numStr, 16);

        tmpBuf.append("Data is *");
        tmpBuf.append(resInt);
        tmpBuf.append("* size (");
        tmpBuf.append(sizeUBytes);
        tmpBuf.append(".");
        tmpBuf.append(sizeUBits);
        tmpBuf.append("), buffer filled - ");
        tmpBuf.append(numberOfBitsUsedUpInSharedByte);

        //Append any sharedBits from before.
        if (numberOfBitsUsedUpInSharedByte > 0) {
            tmpShort = (short) sharedByte;
            // Low bits carried over from the previous number go first, so this value is shifted up
            // above them. For example, with 4 shared bits and a 12-bit value, the 12 bits land in
            // bits 4..15 and the shared nibble fills bits 0..3.
            resInt <<= numberOfBitsUsedUpInSharedByte;                // Shift result to put the shared bits in first.
            // The 0xFF mask keeps a negative sharedByte from sign-extending ones over the shifted
            // value.
            resInt |= ((tmpShort & 0xFF)); // Add the shared stuff to the front of the result.  Don't want to use
            // the leading ones of a negative tmpShort -- thats why you have 0xFF mask
            sizeUBits += numberOfBitsUsedUpInSharedByte;              // Increase the number of bits we are counting up.
            // Once the leftover bits reach a full byte, count them as one more whole byte. For
            // example, 4 + 4 leftover bits become 0 leftover bits and 2 whole bytes.
            if (sizeUBits >= BITS_IN_BYTE) {                // If we now have so many unfilled bits that we have an unfilled byte,
                sizeUBits -= BITS_IN_BYTE;                  // then remove that many bits and
                sizeUBytes++;                               // create a new unfilled byte.
            }
        }

        // Add another byte for any leftover bits.
        if (sizeUBits > 0) {
            sizeUBytes++;
        }
        m_sizeBBufUsed = (int) sizeUBits;

        // Note in the log whether whole bytes are being stored.
        if ((sizeUBytes > 1) || ((sizeUBytes == 1) && (sizeUBits == 0))) {
            tmpBuf.append(". Storing ");
        }

        // Transfer the resInt value to resBuf, least significant byte first.
        StringBuffer tmpBuf2 = new StringBuffer();
        // Bytes go into resBuf least significant first. resBuf holds 8 bytes, so a value that
        // needs more throws ArrayIndexOutOfBoundsException, which the GetByteBuffer callers catch.
        while (sizeUBytes > 0) {
            resBuf[m_sizeResBuf++] = (byte) (resInt & 0xFF);

            resInt >>>= BITS_IN_BYTE;
            String tmpStr;
            tmpStr = Long.toString((resBuf[m_sizeResBuf - 1]) & 0xFF, 16);

            if (tmpStr.length() < 2) {
                tmpBuf2.append("0" + tmpStr + " ");
            } else {
                tmpBuf2.append(tmpStr + " ");
            }

            sizeUBytes--;

            if ((sizeUBytes > 0) || ((sizeUBytes == 0) && (sizeUBits == 0))) {
                tmpStr = Long.toString((resBuf[m_sizeResBuf - 1]) & 0xFF, 16);
                if (tmpStr.length() < 2) {
                    tmpBuf.append("0" + tmpStr + " ");
                } else {
                    tmpBuf.append(tmpStr + " ");
                }
            }
        }
        return m_sizeResBuf;
    }

    /**
     * This value is valid only right after GetDataNumBufSize, which overwrites it on every call.
     */
    private int GetNumberOfBitsInSharedBuffer() {
        return m_sizeBBufUsed;
    }

    /**
     * Returns the shared resBuf itself, so the next number line overwrites its contents. Only the
     * first count bytes returned by GetDataNumBufSize are meaningful.
     */
    private byte[] GetDataNum() {
        return resBuf;
    }

    /**
     * Reads whole 16-byte rows from offset 0. Each row is labelled with its offset divided by 16
     * followed by "0", so row 0x20 shows as "20". dataLen must be a multiple of 16 within BBuf, or
     * the last row reads past the data.
     */
    public void DumpByteBuffer(byte[] BBuf, int dataLen) {
        int i, j;
        int tmpInt;
        StringBuffer tmpBuf = new StringBuffer();

        if (dataLen == 0) {
            return;
        } else {
            tmpBuf.append("     | ");
            for (i = 0; i < 16; i++) {
                tmpBuf.append(" 0" + Integer.toString(i, 16));
            }
            tmpBuf.append("  -----");

            for (i = 0; i < 16; i++) {
                tmpBuf.append("---");
            }
            for (i = 0; i < dataLen; i += 16) {
                String tmpStr = Integer.toString(i >> 4, 16);
                tmpBuf.append("  " + tmpStr + "0 | ");
                for (j = 0; j < 16; j++) {
                    // display it
                    tmpInt = BBuf[i + j];
                    tmpInt = (tmpInt & 0xFF);  // Avoid negative numbers
                    tmpStr = Integer.toString(tmpInt, 16);
                    if (tmpStr.length() < 2) {
                        tmpBuf.append(" 0" + tmpStr);
                    } else {
                        tmpBuf.append(" " + tmpStr);
                    }

                }
            }
        }
    }  //End of DumpByteBuffer

    /**
     * Reads bytes up to and including the next '\n', taking each byte as one character. A '\n' in
     * the first position is kept as content. Lines longer than 512 bytes overflow cCharBuff and
     * throw.
     */
    private String readLine(byte[] bBuff, int iBOffset) {
        int i = iBOffset;
        int counter = 0;
        char[] cCharBuff = new char[512];

        while (i < bBuff.length) {
            if (((char) bBuff[i] == '\n') && (i != iBOffset)) {
                i++;
                break;
            } else {
                cCharBuff[counter] = (char) bBuff[i];
                counter++;
            }
            i++;
        }

        // Update the offset.
        iOffset += i - iOffset;

        String ret_value;
        // An empty read, at the end of the data, yields null, which ends the GetByteBuffer loop.
        if (counter == 0) {
            ret_value = null;
        } else {
            ret_value = new String(cCharBuff, 0, counter);
        }

        ret_value = GeneralUtils.stripChars(ret_value);
        return ret_value;
    }

    /**
     * Parses the text file in bData into a MAX_BUFFER-byte image and fills in the three section
     * checksums. It returns null and sets errMsg on any failure. iOffset is reset here, so the
     * same instance can be reused.
     */
    public byte[] GetByteBuffer(byte[] bData, String tarSN, boolean bChkAdapter) {
        int i, k;
        int tmpInt, tmpByteSize = 0;
        int checksum;
        long dataLen;
        int tmpLenInt;
        String tmpStr;
        byte[] tmpByteStr;
        byte tmpByte = 0;
        StringBuffer tmpBuf = new StringBuffer();
        StringBuffer tmpBuf2, tmpBuf3;
        byte[] saveBuf = new byte[MAX_BUFFER];           // If changed, remember to change the definition for MAX_BUFFER.
        String inLine;
        int byteBufLen = 0;
        short tmpShort;
        boolean bVendor = false;
        boolean bDevice = false;
        long realchecksum = 0;

        if (bData.length <= 0){
            errMsg = "CNA MPICFG.DAT file has an invalid size.";
            return null;
        }
        try {
            // Go through each line of the input text.
            tmpInt = iOffset = 0;
            
            while ((inLine = readLine(bData, iOffset)) != null) {
                // Get the data type.
                tmpInt = ParseDataType(inLine);
                tmpShort = GetDataType();
                if ((tmpInt == TYPE_ERROR) || (tmpShort == TYPE_ERROR)) {
                    errMsg = "MPI Config file has line error - " + inLine;
                    return null;
                } else if ((tmpShort & TYPE_UNKNOWN) > 0) {		// UNKNOWN
                	// Do nothing.
                } else if ((tmpShort & TYPE_CHAR) > 0) {	// CHARACTERS/STRINGS
                    // Get the size of the data.
                    dataLen = GetDataCharSize(inLine, tmpInt);
                    System.out.println("fix invalid line:  " + inLine + ".");
                    tmpByteStr = GetDataChar(inLine, (int) dataLen);
                    
                    // Save the buffer to the log.
                    tmpBuf.append("Data is a string. Storing *");
                    // String bytes go straight into saveBuf, with no padding and no terminator.
                    // The declared length decides how many bytes the section uses.
                    for (i = 0; i < dataLen; i++) {
                        // save it
                        saveBuf[byteBufLen++] = tmpByteStr[i];
                        tmpBuf.append((char) tmpByteStr[i]);
                    }
                } else {			// NUMBERS
                    // Get the size of the data.
                    dataLen = GetDataNumSize(inLine, tmpInt);

                    // Make sure the task above went by flawlessly.
                    if (dataLen == ERROR_CODE) {
                        errMsg = "Cannot retrieve numerical data size.";
                        return null;
                    }

                    // Get the numerical value itself into a byte buffer.
                    tmpLenInt = GetDataNumBufSize(inLine, dataLen, tmpByte, tmpByteSize);
                    if (tmpLenInt == -1) {
                        errMsg = "Failed numerical data buffer size retrieval.";
                        return null;
                    }
                    tmpByteStr = GetDataNum();
                    tmpByteSize = GetNumberOfBitsInSharedBuffer();

                    // The first two packed bytes are read as a little-endian 16-bit ID. The value
                    // 0xFFFF is accepted for any adapter, and any other mismatch rejects the file.
                    if (((tmpShort & TYPE_VENDOR_ID) > 0) && (bChkAdapter)) {
                        int iVendorId;

                        bVendor = true;
                        try {
                            iVendorId = (tmpByteStr[1] & 0xFF) << 8 | (tmpByteStr[0]) & 0xFF;
                            if (iVendorId != m_Adapter.getSubSystemVendorID()) {
                                if (iVendorId != 0xFFFF) {
                                    errMsg = "Incorrect file detected.  Please use the correct MPI cfg file for the specific HBA.";
                                    return null;
                                }
                            }
                        } catch (Exception ex) {
                            errMsg = "Incorrect file detected.  Please use the correct MPI cfg file for the specific HBA.";
                            return null;
                        }
                    } 
					 
                    else if (((tmpShort & TYPE_DEVICE_ID) > 0) && (bChkAdapter)) {
                        int iDeviceId;
                        bDevice = true;
                        try {
                            iDeviceId = (tmpByteStr[1] & 0xFF) << 8 | (tmpByteStr[0]) & 0xFF;
                            if (iDeviceId != m_Adapter.getSubSystemDeviceID()) {
                                if (iDeviceId != 0xFFFF) {
                                    errMsg = "Incorrect file detected.  Please use the correct MPI cfg file for the specific HBA.";
                                    return null;
                                }
                            }
                        } catch (Exception ex) {
                            errMsg = "Incorrect file detected.  Please use the correct MPI cfg file for the specific HBA.";
                            return null;
                        }
                    }

                    tmpBuf2 = new StringBuffer();
                    // Save the buffer to the log.
                    for (k = 0; k < tmpLenInt; k++) {
                        tmpInt = tmpByteStr[k];
                        tmpInt = (tmpInt & 0xFF);  // Avoid negative numbers
                        tmpStr = Integer.toString(tmpInt, 16);
                        tmpBuf2.append("");
                        if (tmpStr.length() < 2) {
                            tmpBuf2.append(" 0" + tmpStr);
                        } else {
                            tmpBuf2.append(" " + tmpStr);
                        }
                    }

                    // A partial last byte is not written yet. It is held in tmpByte and passed to
                    // the next number, which fills its upper bits. It is only written when a later
                    // number completes it.
                    if (tmpByteSize > 0) {
                        // Isolate the shared byte at the end of the buffer.
                        tmpLenInt--;
                        tmpByte = tmpByteStr[tmpLenInt];
                    }
                    // Go through each byte.
                    for (i = 0; i < tmpLenInt; i++) {
                        // save it
                        saveBuf[byteBufLen] = tmpByteStr[i];
                        
                        tmpBuf3 = new StringBuffer();
                        tmpInt = saveBuf[byteBufLen];
                        tmpInt = (tmpInt & 0xFF);  // Avoid negative numbers
                        tmpStr = Integer.toString(tmpInt, 16);
                        if (tmpStr.length() < 2) {
                            tmpBuf3.append(" 0" + tmpStr);
                        } else {
                            tmpBuf3.append(" " + tmpStr);
                        }

                        // Increase counter
                        byteBufLen++;
                    }  // End of for size 0-1
                } // end '(else)' number check
            } // end of while loop through each line

            // Make sure saveBuf is the right size
            if (byteBufLen != MAX_BUFFER) {		// See defenition for MAX_BUFFER to see number
                errMsg = "CNA MPICFG.DAT file has an invalid size.  Check the file and try again.";
                return null;
            }

            // initial section checksum
            checksum = 0;
            // The slot must be zero before summing; otherwise a stale checksum would be included
            // in its own sum and the result would not add to zero.
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2] = (byte) 0;
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) 0;
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) 0;
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) 0;
            // Sum the first section as little-endian 32-bit words, with the checksum slot at bytes
            // 4..7 zeroed just above. The bound 0x4FF with a step of 4 still reaches the last word
            // at 0x4FC, so all 0x500 bytes (0x000..0x4FF) are covered.
            for (i = INITIAL_CHECKSUM_BYTE_START_OFFSET; i < INITIAL_CHECKSUM_BYTE_END_OFFSET;
                    i += 4) {
                tmpInt = (saveBuf[i] & 0xFF) | (saveBuf[i + 1] & 0xFF) << 8
                        | (saveBuf[i + 2] & 0xFF) << 16 | (saveBuf[i + 3] & 0xFF) << 24;
                checksum += tmpInt;
            }

            // Store the two's-complement negation of the sum so the section, including the stored
            // checksum, adds to zero modulo 2^32. For example, if the words sum to 0x00000010,
            // then 0xFFFFFFF0 is written, and 0x10 + 0xFFFFFFF0 wraps to 0.
            realchecksum = (long) (checksum & 0xFFFFFFFF);
            realchecksum = (~realchecksum + 1);
            realchecksum = (realchecksum & 0xFFFFFFFF);

            // Write the checksum into bytes 4..7, least significant byte first, matching the order
            // in which words were read.
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2] = (byte) (realchecksum & 0x0FF);
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) ((realchecksum & 0xFF00) >> 8);
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) ((realchecksum & 0xFF0000) >> 16);
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) ((realchecksum & 0xFF000000) >> 24);

            // port0 checksum
            checksum = 0;
            // Zero the port 0 checksum slot (0x504..0x507) before summing, for the same reason as
            // the first section.
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2] = (byte) 0;
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) 0;
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) 0;
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) 0;
            // Port 0 covers 0x500..0xAFF, which is 0x600 bytes or 384 words, with the last word at
            // 0xAFC.
            for (i = PORT0_CHECKSUM_BYTE_START_OFFSET; i < PORT0_CHECKSUM_BYTE_END_OFFSET;
                    i += 4) {
                tmpInt = (saveBuf[i] & 0xFF) | (saveBuf[i + 1] & 0xFF) << 8
                        | (saveBuf[i + 2] & 0xFF) << 16 | (saveBuf[i + 3] & 0xFF) << 24;
                checksum += tmpInt;
            }

            realchecksum = (long) (checksum & 0xFFFFFFFF);
            realchecksum = (~(realchecksum)) + 1;
            realchecksum = (realchecksum & 0xFFFFFFFF);

            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2] = (byte) (realchecksum & 0x0FF);
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) ((realchecksum & 0xFF00) >> 8);
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 2] =
                    (byte) ((realchecksum & 0xFF0000) >> 16);
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 3] =
                    (byte) ((realchecksum & 0xFF000000) >> 24);

            // port1 checksum
            checksum = 0;
            // Zero the port 1 checksum slot (0xB04..0xB07) before summing.
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2] = (byte) 0;
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) 0;
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) 0;
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) 0;
            // Port 1 covers 0xB00..0x10FF, which is 0x600 bytes. Together with the first two
            // sections this gives 0x500 + 0x600 + 0x600 = 0x1100, which equals MAX_BUFFER.
            for (i = PORT1_CHECKSUM_BYTE_START_OFFSET; i < PORT1_CHECKSUM_BYTE_END_OFFSET;
                    i += 4) {
                tmpInt = (saveBuf[i] & 0xFF) | (saveBuf[i + 1] & 0xFF) << 8
                        | (saveBuf[i + 2] & 0xFF) << 16 | (saveBuf[i + 3] & 0xFF) << 24;
                checksum += tmpInt;
            }
            realchecksum = (long) (checksum & 0xFFFFFFFF);
            realchecksum = (~(realchecksum)) + 1;
            realchecksum = (realchecksum & 0xFFFFFFFF);

            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2] = (byte) (realchecksum & 0x0FF);
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) ((realchecksum & 0xFF00) >> 8);
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 2] =
                    (byte) ((realchecksum & 0xFF0000) >> 16);
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 3] =
                    (byte) ((realchecksum & 0xFF000000) >> 24);


            // bVendor and bDevice are only set when bChkAdapter is true. When checking is on, this
            // method returns a buffer only if both an ID line for the vendor and one for the
            // device were parsed.
            if (bChkAdapter && !bVendor) {
                    errMsg = "Incorrect file detected.  Please use the correct MPI cfg file for the specific HBA.";
                    return null;
            }

            if (bChkAdapter && !bDevice) {
                errMsg = "Incorrect file detected.  Please use the correct MPI cfg file for the specific HBA.";
                return null;
            }
        } catch (Exception ex) {
            DumpByteBuffer(saveBuf, byteBufLen);
            errMsg = "Incorrect file detected.  Please use the correct MPI cfg file for the specific HBA.";
            return null;
        }
        return saveBuf;
    } ///End getByteBuffer  

    // Same as GetByteBuffer, but reads the lines from a vector of file entries and does not check vendor/device IDs.
    public byte[] GetByteBuffer2(Vector lineVector, String tarSN, boolean bChkAdapter) {
        int i, k;
        int tmpInt, tmpByteSize = 0;
        int checksum;
        long dataLen;
        int tmpLenInt;
        String tmpStr;
        byte[] tmpByteStr;
        byte tmpByte = 0;
        StringBuffer tmpBuf = new StringBuffer();
        StringBuffer tmpBuf2, tmpBuf3;
        byte[] saveBuf = new byte[MAX_BUFFER];           // If changed, remember to change the definition for MAX_BUFFER.
        String inLine;
        int byteBufLen = 0;
        short tmpShort;
        long realchecksum = 0;
        CNAMPIConfigDatFileEntry line;

        try {
            // Go through each line of the input text.
            for (int index = 0; index < lineVector.size(); index++) {
                line = (CNAMPIConfigDatFileEntry) lineVector.elementAt(index);
                inLine = line.m_linePrefixString + line.m_lineSuffixString;
                // Get the data type.
                tmpInt = ParseDataType(inLine);
                tmpShort = GetDataType();
                if ((tmpInt == TYPE_ERROR) || (tmpShort == TYPE_ERROR)) {
                    errMsg = "MPI Config file has line error - " + inLine;
                    return null;
                } else if ((tmpShort & TYPE_UNKNOWN) > 0) {		// UNKNOWN
                    ;		// Do nothing.
                } else if ((tmpShort & TYPE_CHAR) > 0) {	// CHARACTERS/STRINGS
                    // Get the size of the data.
                    dataLen = GetDataCharSize(inLine, tmpInt);
                    System.out.println("fix invalid line:  " + inLine + ".");
                    tmpByteStr = GetDataChar(inLine, (int) dataLen);
                    // Save the buffer to the log.
                    tmpBuf.append("Data is a string. Storing *");
                    for (i = 0; i < dataLen; i++) {
                        // save it
                        saveBuf[byteBufLen++] = tmpByteStr[i];
                        tmpBuf.append((char) tmpByteStr[i]);
                    }
                } else {			// NUMBERS
                    // Get the size of the data.
                    dataLen = GetDataNumSize(inLine, tmpInt);
                    // Make sure the task above went by flawlessly.
                    if (dataLen == ERROR_CODE) {
                        errMsg = "Cannot retrieve numerical data size.";

                        return null;
                    }

                    // Get the numerical value itself into a byte buffer.
                    tmpLenInt = GetDataNumBufSize(inLine, dataLen, tmpByte, tmpByteSize);
                    if (tmpLenInt == -1) {
                        errMsg = "Failed numerical data buffer size retrieval.";
                        return null;
                    }
                    tmpByteStr = GetDataNum();
                    tmpByteSize = GetNumberOfBitsInSharedBuffer();

                    // Save the buffer to the log.
                    for (k = 0; k < tmpLenInt; k++) {
                        tmpInt = tmpByteStr[k];
                        tmpInt = (tmpInt & 0xFF);  // Avoid negative numbers
                        tmpStr = Integer.toString(tmpInt, 16);
                        tmpBuf2 = new StringBuffer();
                        if (tmpStr.length() < 2) {
                            tmpBuf2.append(" 0" + tmpStr);
                        } else {
                            tmpBuf2.append(" " + tmpStr);
                        }
                    }
                    if (tmpByteSize > 0) {
                        // Isolate the shared byte at the end of the buffer.
                        tmpLenInt--;
                        tmpByte = tmpByteStr[tmpLenInt];
                    }
                    // Go through each byte.
                    for (i = 0; i < tmpLenInt; i++) {
                        // save it
                        saveBuf[byteBufLen] = tmpByteStr[i];
                        tmpBuf3 = new StringBuffer();
                        tmpInt = saveBuf[byteBufLen];
                        tmpInt = (tmpInt & 0xFF);  // Avoid negative numbers
                        tmpStr = Integer.toString(tmpInt, 16);
                        if (tmpStr.length() < 2) {
                            tmpBuf3.append(" 0" + tmpStr);
                        } else {
                            tmpBuf3.append(" " + tmpStr);
                        }
                        // Increase counter
                        byteBufLen++;
                    }  // End of for size 0-1
                } // end '(else)' number check
            } // end of loop through each line

            // Make sure saveBuf is the right size
            // P3P, Hilda and Helga cards use a 1024-byte buffer
           if (m_bP3P) {

                if (byteBufLen != 1024) {
                    errMsg = "CNA P3PCFG.DAT file has an invalid size.  Check the file and try again.";
                    return null;
                }
            }  else if (m_bHilda) {
                  if (byteBufLen != 1024)
                    {
                      errMsg =
                          "CNA HILDACFG.DAT file has an invalid size.  Check the file and try again.";
                      return null;
                  }
              } else if (m_bHelga) {
                  if (byteBufLen != 1024)
                    {
                      errMsg =
                          "CNA HELGACFG.DAT file has an invalid size.  Check the file and try again.";
                      return null;
                  }
              } else if (byteBufLen != MAX_BUFFER)         {
                // See defenition for MAX_BUFFER to see number
                errMsg = "CNA MPICFG.DAT file has an invalid size.  Check the file and try again.";
                return null;
            }

            // initial section checksum

            checksum = 0;
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2] = (byte) 0;
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) 0;
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) 0;
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) 0;
            for (i = INITIAL_CHECKSUM_BYTE_START_OFFSET;
                    i < INITIAL_CHECKSUM_BYTE_END_OFFSET; i += 4) {
                tmpInt = (saveBuf[i] & 0xFF) | (saveBuf[i + 1] & 0xFF) << 8
                        | (saveBuf[i + 2] & 0xFF) << 16 | (saveBuf[i + 3] & 0xFF) << 24;
                checksum += tmpInt;
            }

            realchecksum = (long) (checksum & 0xFFFFFFFF);
            realchecksum = (~realchecksum + 1) ;
            realchecksum = (realchecksum & 0xFFFFFFFF);

            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2] = (byte) (realchecksum & 0x0FF);
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) ((realchecksum & 0xFF00) >> 8);
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) ((realchecksum & 0xFF0000) >> 16);
            saveBuf[INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) ((realchecksum & 0xFF000000) >> 24);

            // port0 checksum
            checksum = 0;
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2] = (byte) 0;
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) 0;
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) 0;
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) 0;
            for (i = PORT0_CHECKSUM_BYTE_START_OFFSET;
                    i < PORT0_CHECKSUM_BYTE_END_OFFSET; i += 4) {
                tmpInt = (saveBuf[i] & 0xFF) | (saveBuf[i + 1] & 0xFF) << 8
                        | (saveBuf[i + 2] & 0xFF) << 16 | (saveBuf[i + 3] & 0xFF) << 24;
                checksum += tmpInt;
            }

            realchecksum = (long) (checksum & 0xFFFFFFFF);
            realchecksum = (~(realchecksum)) + 1;
            realchecksum = (realchecksum & 0xFFFFFFFF);

            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2] = (byte) (realchecksum & 0x0FF);
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) ((realchecksum & 0xFF00) >> 8);
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) ((realchecksum & 0xFF0000) >> 16);
            saveBuf[PORT0_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) ((realchecksum & 0xFF000000) >> 24);

            // port1 checksum
            checksum = 0;
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2] = (byte) 0;
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) 0;
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) 0;
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) 0;
            for (i = PORT1_CHECKSUM_BYTE_START_OFFSET;
                    i < PORT1_CHECKSUM_BYTE_END_OFFSET; i += 4) {
                tmpInt = (saveBuf[i] & 0xFF) | (saveBuf[i + 1] & 0xFF) << 8
                        | (saveBuf[i + 2] & 0xFF) << 16 | (saveBuf[i + 3] & 0xFF) << 24;
                checksum += tmpInt;
            }


            realchecksum = (long) (checksum & 0xFFFFFFFF);
            realchecksum = (~(realchecksum)) + 1;
            realchecksum = (realchecksum & 0xFFFFFFFF);

            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2] = (byte) (realchecksum & 0x0FF);
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 1] = (byte) ((realchecksum & 0xFF00) >> 8);
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 2] = (byte) ((realchecksum & 0xFF0000) >> 16);
            saveBuf[PORT1_CHECKSUM_BYTE_START_OFFSET2 + 3] = (byte) ((realchecksum & 0xFF000000) >> 24);

        } catch (Exception ex) {
            DumpByteBuffer(saveBuf, byteBufLen);
            errMsg = "ERROR Exception <" + ex + ">";
            return null;
        }
        return saveBuf;

    } ///End getByteBuffer

} ///End of CNAMPIConfigFileToByte Class
