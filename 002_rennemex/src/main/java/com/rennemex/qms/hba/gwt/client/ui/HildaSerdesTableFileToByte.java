package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/**
 * Parses a text table of bracketed type lines into a byte image, packing numeric fields bit by
 * bit, then writes two negated 32-bit little-endian checksums and checks a four-byte signature.
 */
public class HildaSerdesTableFileToByte {

    /* this version uses a double word checksum */
    /**
     * The number of bytes of data allocated for buffers.
     */
    public static final int MAX_BUFFER = 32768;
    private static final String CLASS_NAME = "HildaSerdesTableFileToByte"; //$NON-NLS-1$
    /**
     * The constant for an error that may be thrown by this filter.
     */
    private static final short ERROR_CODE = -1;
    /**
     * The constants used to determine the type of data.
     */
    private static final short TYPE_ERROR = -1;
    private static final short TYPE_UNKNOWN = 1;
    private static final short TYPE_CHAR = 2;
    private static final short TYPE_NUM = 4;
    private static final short TYPE_SERIAL = 16;
    private static final short TYPE_CHECKSUM = 32;
    private static final short TYPE_VENDOR_ID = 64;
    private static final short TYPE_DEVICE_ID = 128;
    private static final int BYTE_TO_BIT = 3;
    private static final int BITS_IN_BYTE = 8;
    /**
     * The constants used in parsing values within the file.
     * The constants are used to determine the minimum length
     * of the file line, the minimum length of the type and
     * data size strings (between the ['s and ]'s), the type
     * and data strings, minimum length of data string (after =).
     */
    private static final int MIN_LINE_LEN = 9;
    private static final int MIN_TYPE_LEN = 3;
    private static final int MIN_DATA_LEN = 1;
    private static final char STR_COMMENT = ';';
    private static final char STR_TYPE_START = '[';
    private static final char STR_TYPE_END = ']';
    private static final char STR_DATA_START = '=';
    private static final char DATA_FLAG_CHAR = '\"';
    private static final char DATA_FLAG_NUM = '-';
    private static final String STR_CHECKSUM = HBAConstants.getString("NVRAM_DEF_File_Byte_Checksum");
    private static final String STR_VENDOR_ID = HBAConstants.getString("SERDES_DEF_File_Byte_Sub_System_Vendor_ID");
    private static final String STR_DEVICE_ID = HBAConstants.getString("SERDES_DEF_File_Byte_Sub_System_Device_ID");
    private static final char STR_OPEN_PAREN = '(';
    private static final char STR_CLOSE_PAREN = ')';
    /**
     * The offset where the initial checksum starts
     */
    private static final int INITIAL_CHECKSUM_BYTE_START_OFFSET = 0x000;
    /**
     * The offset where the initial checksum is stored
     */
    private static final int INITIAL_CHECKSUM_BYTE_START_OFFSET2 = 0x00c;
    /**
     * The offset where the initial checksum ends
     */
    private static final int INITIAL_CHECKSUM_BYTE_END_OFFSET = 0x800;
    /**
     * The offset where the general checksum starts
     */
    private static final int GENERAL_CHECKSUM_BYTE_START_OFFSET = 0x810;
    /**
     * The offset cleared before the general checksum is calculated
     */
    private static final int GENERAL_CHECKSUM_BYTE_START_OFFSET2 = GENERAL_CHECKSUM_BYTE_START_OFFSET;
    /**
     * The offset where the general checksum ends
     */
    private static final int GENERAL_CHECKSUM_BYTE_END_OFFSET = 0x241c;

    /**
     * The reference to the adapter are we updating.
     */
    private Adapter m_Adapter = null;

    /**
     * Reference to the adapter sub system ids
     */
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    private boolean m_bHilda = false;

    /**
     * The buffer to store result to highest detail.
     */
    private byte[] resBuf = new byte[8];


    /**
     * The data type of string
     */
    private short m_strDataType;

    /**
     * The bytesizes of the buffers used.
     */
    private int m_sizeBBufUsed;
    private int m_sizeResBuf;

    /**
     * The error string for displayable error.
     */
    private String errMsg;

    /**
     * The constructor.
     * @param adapter The adapter
     */
    public HildaSerdesTableFileToByte(Adapter adapter) {
        m_Adapter = adapter;

        // determine whether this is a 16G adapter
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
                adapter.getSubSystemVendorID());
        // Only an adapter whose subsystem IDs are found and report 16G sets the flag.
        if(adapterSubSystemID != null && adapterSubSystemID.is16GHBA()) {
            m_bHilda = true;
        }
        errMsg = "UNHANDLED ERROR DETECTED"; //$NON-NLS-1$
    }

    /**
     * The function to return string representation of error.
     * @return Error string
     */
    public String GetErrMsg() {
        return errMsg;
    }

    /**
     * This function will indicate if the character given is a white space.
     * @param c The character to determine for white space
     * @return TRUE if it is whitespace, FALSE otherwise
     */
    private boolean isWhitespace(char c) {
        if (c == ' ' || c == '\n' || c == 0x0009) {
            return true;
        }
        return false;
    }

    /**
     * This function will skip the whitespace span given the string, position and
     * length of the span
     * @param str The source string
     * @param iStart The starting position to start skip
     * @param iEnd The end position
     * @param minLen When minimum length given.  If the remaining span is
     * shorter, then an error will be returned.
     * @return The position of first non-whitespace
     */
    private int SkipWhiteSpace(String str, int iStart, int iEnd, int minLen) {
        /* advance until no more whitespace */
        while (iStart < iEnd && isWhitespace(str.charAt(iStart))) {
            iStart++;
        }

        /* at the end of string */
        if (iEnd - iStart < minLen) {
            return -1;
        }

        /* the span contained only whitespace */
        if (isWhitespace(str.charAt(iStart))) {
            return -1;
        }

        return iStart;
    }

    /**
     * This is same as the function above except no minimum span length.
     * @param str The source string
     * @param iStart The starting position to start skip
     * @param iEnd The end position
     * @return The position of first non-whitespace
     */
    private int SkipWhiteSpace(String str, int iStart, int iEnd) {
        return SkipWhiteSpace(str, iStart, iEnd, 0);
    }

    /**
     * This function will parse the data string for string or numerical type.
     * @param str The source string
     * @return Number of characters into string to start of data
     */
    private short ParseDataType(String str) {
        /* Check if the line is a comment or not */
        m_strDataType = 0;

        /* too short */
        if (str.startsWith(String.valueOf(STR_COMMENT))
                || str.length() < MIN_LINE_LEN
                /* this is a comment */
                || str.trim().startsWith(String.valueOf(STR_COMMENT))) {
            m_strDataType = TYPE_UNKNOWN;
            return 0;
        }

        /* special lines are identified by their prefix */
        if (str.startsWith(STR_CHECKSUM)) {
            m_strDataType = TYPE_CHECKSUM;
        } else if (str.startsWith(STR_VENDOR_ID)) {
            m_strDataType = TYPE_VENDOR_ID;

        } else if (str.startsWith(STR_DEVICE_ID)) {
            m_strDataType = TYPE_DEVICE_ID;
        }

        /* position after the opening bracket */
        int i = str.indexOf(STR_TYPE_START) + 1;
        /* find the closing bracket */
        int j = str.indexOf(STR_TYPE_END);

        if (i < 1) {
            /* missing bracket */
            return (short) i;
        }

        /* skip whitespace inside the brackets */
        i = SkipWhiteSpace(str, i, j, MIN_TYPE_LEN);

        if (i < 0) {
            /* too short or only whitespace in brackets */
            return (short) i;
        }
        if (str.startsWith(String.valueOf(DATA_FLAG_CHAR), i)) {
            /* this is a string */
            m_strDataType |= TYPE_CHAR;
        } else {
            /* this is a number */
            m_strDataType |= TYPE_NUM;
        }
        return (short) i;
    }

    /**
     * This function will return the data type of the last string given.
     * @return The data type
     */
    private short GetDataType() {
        return m_strDataType;
    }

    /**
     * This function will return the data char size.
     * @param str The source string
     * @param iStart The starting position of the string
     * @return The data character size
     */
    private int GetDataCharSize(String str, int iStart) {
        /* 
         * This loop will loop until it finds the first occurance
         * of non-numeric value.
         */
        int j = str.indexOf(STR_TYPE_END); /* calculate only once */
        iStart++;
        iStart = SkipWhiteSpace(str, iStart, j, MIN_TYPE_LEN);
        if (iStart < 0) {
            return iStart;
        }

        int k;
        for (k = iStart; k < j; k++) {
            if (Character.isDigit(str.charAt(k)) == false) {
                break;
            }
        }
        // Only the leading run of digits after the opening quote is read as the character count.
        return Integer.parseInt(str.substring(iStart, k), 10);
    }

    /**
     * This function will return the data char to the string buffer.
     * @param str The source string
     * @param dataLen The expected length of the data
     * @return The data char
     */
    private byte[] GetDataChar(String str, int dataLen) {
        int i = str.indexOf(DATA_FLAG_CHAR) + 1;
        /* 
         * The string should be in the form = "string"
         * So, we need to advance the string index past the
         * occurance of the third \" char.
         */
        int j;
        // The search steps past two more quote characters after the first, so the data starts
        // after the third quote on the line.
        for (j = 0; j < 2; j++) {
            i = str.indexOf(DATA_FLAG_CHAR, i) + 1;
        }

        if (i < 0) {
            return null;
        }

        /*
         * now we need to find the closing \" and return
         * the characters in between.
         */
        j = str.indexOf(DATA_FLAG_CHAR, i);
        // The quoted text must be exactly as long as the size declared in the brackets, otherwise
        // null is returned.
        if (j - i != dataLen) {
            return null;
        }

        dataLen = (short) (j - i);
        byte[] result = new byte[dataLen];
        for (int k = 0; k < dataLen; k++) {
            result[k] = (byte) str.charAt(i + k);
        }
        return result;
    }

    /**
     * This function will return the data size.  The data size is
     * based on the type of data.  Currently only numerical data
     * size is supported.
     * @param str The source string
     * @param iStart The starting position of the string
     * @return The data size
     */
    private long GetDataNumSize(String str, int iStart) {
        long tmpLong;
        boolean bHex = false;
        String token;
        /* calculate only once */
        int j = str.indexOf(STR_TYPE_END);

        /* 
         * after the '-' the number will start; there can be whitespace,
         * which skipWhiteSpace can handle, the next non-whitespace char
         * is what we want.
         */
        iStart = str.indexOf(DATA_FLAG_NUM, iStart) + 1;
        // A missing '-' yields 0 here, which is returned as a size error sentinel distinct from
        // -1.
        if (iStart < 1) {
            return iStart;
        }
        iStart = SkipWhiteSpace(str, iStart, j);
        if (iStart < 0) {
            return iStart;
        }

        /*
         * at this point, iStart should point to the first character
         * of the decimal or the hex number.
         */
        token = str.substring(iStart, j);

        /* a trailing 'h' marks a hexadecimal value */
        if (token.endsWith("h")) {
            bHex = true;
            token = token.substring(0, token.length() - 1);
        }

        if (bHex == false) {
            tmpLong = Long.parseLong(token, 10);
        } else {
            tmpLong = Long.parseLong(token, 16);
        }

        /*
         * get how many bits this number will take
         */
        j = 0;
        // Counts significant bits; zero gives 0 bits, and 255 gives 8.
        while (tmpLong > 0) {
            tmpLong >>>= 1;
            j++;
        }
        return j;
    }

    /**
     * This function get the number of bits in the byte shared
     * by strings.  That is the next string that's shared a byte
     * with previous.  The number of bits shared is how many.
     * @return The number of bits shared
     */
    private int GetNumberOfBitsInSharedBuffer() {
        return m_sizeBBufUsed;
    }

    /**
     * This function will return the data num buffer size.
     * This will parse the data buffer into number bytes.
     * @param str The source string
     * @param numberOfBitsRequiredToRepresentData The number of bits of the data
     * @param sharedByte The previous byte shared with this data
     * @param numberOfBitsUsedUpInSharedByte The number of bits used in the shared byte
     * @return The data num size, assuming successful
     */
    private int GetDataNumBufSize(String str, long numberOfBitsRequiredToRepresentData, byte sharedByte, int numberOfBitsUsedUpInSharedByte) {
        long numBytes = numberOfBitsRequiredToRepresentData >>> BYTE_TO_BIT; /* divide by eight */
        // Since numBytes<<3 has no bits below bit 3, the XOR leaves only the low three bits; 13
        // bits gives 1 whole byte and 5 extra bits.
        long numBit = numberOfBitsRequiredToRepresentData ^ (numBytes << BYTE_TO_BIT); /* the remaining bits beyond whole bytes */
        int stringLengthInt = str.length();
        long dataValue;

        m_sizeBBufUsed = numberOfBitsUsedUpInSharedByte;
        m_sizeResBuf = 0;

        /* the data starts right after the '=' char */
        int i = str.indexOf(STR_DATA_START) + 1;
        // indexOf returns -1 when '=' is absent, so i is at least 0 here and this test never
        // fires; SkipWhiteSpace then runs from the line start.
        if (i < 0) {
            return i;
        }
        i = SkipWhiteSpace(str, i, stringLengthInt, MIN_DATA_LEN);
        if (i < 0) {
            return i;
        }

        /* drop trailing characters that are not hex digits */
        for (; i < stringLengthInt && Character.isDigit(str.charAt(stringLengthInt - 1)) == false
                && str.charAt(stringLengthInt - 1) != 'a' && str.charAt(stringLengthInt - 1) != 'A'
                && str.charAt(stringLengthInt - 1) != 'b' && str.charAt(stringLengthInt - 1) != 'B'
                && str.charAt(stringLengthInt - 1) != 'c' && str.charAt(stringLengthInt - 1) != 'C'
                && str.charAt(stringLengthInt - 1) != 'd' && str.charAt(stringLengthInt - 1) != 'D'
                && str.charAt(stringLengthInt - 1) != 'e' && str.charAt(stringLengthInt - 1) != 'E'
                && str.charAt(stringLengthInt - 1) != 'f' && str.charAt(stringLengthInt - 1) != 'F'; stringLengthInt--) {
        }

        /* no hex digits left */
        if (i == stringLengthInt) {
            return -1;
        }

        String token = str.substring(i, stringLengthInt);
        dataValue = Long.parseLong(token, 16);
        StringBuffer sb = new StringBuffer();
        sb.append("Data is *" + dataValue + "* size (" + numBytes + "." + numBit + "), buffer filled - " + numberOfBitsUsedUpInSharedByte);
        if (numberOfBitsUsedUpInSharedByte > 0) {
            /* combine with the bits already stored in the shared byte */
            short tmpShort = sharedByte;
            // The new value is shifted above the bits already held so both share the low byte;
            // with 3 bits held, value 5 becomes 0x28 OR the old bits.
            dataValue <<= numberOfBitsUsedUpInSharedByte;
            dataValue |= tmpShort & 0xff;
            numBit += numberOfBitsUsedUpInSharedByte;
            // Once the combined leftover bits reach a full byte, that byte counts as whole and
            // only the remainder stays partial.
            if (numBit >= 8) {
                numBit -= 8;
                numBytes++;
            }
        }

        // A partial last byte still takes a slot in resBuf and is counted in the returned size.
        if (numBit > 0) {
            numBytes++;
        }
        /* 
         * the number of bits used in the last (partial) byte
         */
        m_sizeBBufUsed = (int) numBit;
        if (numBytes > 1 || (numBytes == 1 && numBit == 0)) {
            sb.append(". Storing ");
        }
        while (numBytes > 0) {
            // Bytes are emitted least significant first; resBuf holds only 8 bytes, so wider
            // results overflow it.
            resBuf[m_sizeResBuf++] = (byte) (dataValue & 0x00000000000000ff);
            /* load the next one if have one to load */
            dataValue >>>= BITS_IN_BYTE; /* logical shift */
            --numBytes;
            if (numBytes > 0 || (numBytes == 0 && numBit == 0)) {
                String hex = Long.toString((resBuf[m_sizeResBuf - 1] & 0xff), 16);
                if (hex.length() < 2) {
                    sb.append("0" + hex + " ");
                } else {
                    sb.append(hex + " ");
                }
            }
        }
        return m_sizeResBuf;
    }

    /**
     * This function will return the data numerical buffer in a byte array.
     * @return The data number buffer to read
     */
    private byte[] GetDataNum() {
        return resBuf;
    }

    /**
     * This debug function will dump the byte buffer for visual inspection.
     * @param bytes The bytes to inspect
     * @param size The size of buffer to inspect
     */
    public void DumpByteBuffer(byte[] bytes, int size) {
        StringBuffer tmpBuf = new StringBuffer();

        if (size == 0) {
            return;
        }

        /* display beginning header */
        int i;
        tmpBuf.append("     | ");
        for (i = 0; i < 16; i++) {
            tmpBuf.append(" 0");
            tmpBuf.append(Integer.toString(i, 16));
        }

        tmpBuf.append("  -----");

        for (i = 0; i < 16; i++) {
            tmpBuf.append("---");
        }

        /* 
         * display the bytes 16 per line, starting with line 0
         * and only as far as size goes.
         */
        for (i = 0; i < size; i += 16) {

            String hex = Integer.toString((i >> 4), 16);

            tmpBuf.append("  ");
            tmpBuf.append(hex);
            tmpBuf.append("0 | ");
            for (int j = 0; j < 16; j++) {
                // Bytes are read in whole rows of 16, so a size that is not a multiple of 16 reads
                // past it.
                int tmpInt = (int) bytes[i + j];
                tmpInt &= 0xff;
                hex = Integer.toString(tmpInt, 16);
                if (hex.length() < 2) {
                    tmpBuf.append(" 0");
                    tmpBuf.append(hex);
                } else {
                    tmpBuf.append(" ");
                    tmpBuf.append(hex);
                }
            }
        }
    }
    int iOffset = 0;

    /* reads the line starting at offset and advances iOffset past it */
    private String readLine(byte[] data, int offset) {
        int i = offset;
        int j = 0;
        // A single line longer than 512 characters overruns this array and throws.
        char[] lineChars = new char[512];
        String inline;
        for (; i < data.length; i++) {
            // A newline at the very first position is kept in the line, so a blank line does not
            // end reading early.
            if ((char) data[i] == '\n' && i != offset) {
                i++;
                break;
            }
            lineChars[j] = (char) data[i];
            j++;
        }
        // This sets iOffset to i, the position after the consumed newline.
        iOffset += i - iOffset;
        if (j == 0) {
            inline = null;
        } else {
            inline = new String(lineChars, 0, j);
        }

        /* strip characters from the line */
        inline = GeneralUtils.stripChars(inline);

        return inline;
    }

    /**
     * This function will generate the byte buffer to send as a package.
     * @param data The file contents
     * @param serialNum The serial number
     * @param bCheckAdapter Whether to check the adapter
     * @return The byte buffer
     */
    public byte[] getByteBuffer(byte[] data, String serialNum, boolean bCheckAdapter) {
        StringBuffer tmpBuf = new StringBuffer();
        byte[] saveBuf = new byte[MAX_BUFFER];
        String inLine;
        int byteBufLen = 0;

        if (data.length <= 0) {
            errMsg = "CNA MPICFG.DAT file has an invalid size.";
            return null;
        }

        try {
            byte tmpByte = 0;
            int tmpByteSize = 0;
            iOffset = 0;
            // A null line marks the end of input; the shared byte and its bit count carry across
            // lines.
            while ((inLine = readLine(data, iOffset)) != null) {
                /* move till past ['s and then read an integer */
                int i = ParseDataType(inLine);

                short tmpShort = GetDataType();
                /* 
                 * check if there is a type error.  An error code is returned
                 * to indicate that there is a parsing error.
                 */
                if (i == TYPE_ERROR || tmpShort == TYPE_ERROR) {
                    errMsg = "Serdes Table Config file has line error - " + inLine;
                    return null;
                }

                /* 
                 * check if this is a comment line, in which there is no
                 * data to parse.
                 */
                if ((tmpShort & TYPE_UNKNOWN) > 0) {
                    continue;
                }
                if ((tmpShort & TYPE_CHAR) > 0) {
                    /* it's a character array */
                    long dataLen = GetDataCharSize(inLine, i);
                    System.out.println("fix invalid line:  " + inLine + ".");
                    byte[] tmpByteStr = GetDataChar(inLine, (int) dataLen);

                    /* put in buffer */
                    tmpBuf.append("Data is a string. Storing *"); //$NON-NLS-1$
                    // Bytes are copied in declared order with no alignment to the bit-packed
                    // numeric fields.
                    for (i = 0; i < (int) dataLen; i++) {
                        saveBuf[byteBufLen++] = tmpByteStr[i];
                        tmpBuf.append((char) tmpByteStr[i]);
                    }


                } else {
                    /* it's a numerical value */
                    long dataLen = GetDataNumSize(inLine, i);
                    int bufSize;

                    if (dataLen == -1) {
                        errMsg = "Cannot retrieve numerical data size."; //$NON-NLS-1$
                        return null;
                    }

                    bufSize = GetDataNumBufSize(inLine, dataLen, tmpByte, tmpByteSize);
                    if (bufSize == -1) {
                        errMsg = "Failed numerical data buffer size retrieval."; //$NON-NLS-1$
                        return null;
                    }

                    byte[] tmpByteStr = GetDataNum();

                    /*
                     * Check if the current buffer contains data from previous
                     * read that need to be combined with the current buffer.
                     */
                    tmpByteSize = GetNumberOfBitsInSharedBuffer();
                    // When the last byte is only partly filled it is held back from output and
                    // handed to the next numeric line as the shared byte.
                    if (tmpByteSize > 0) {
                        tmpByte = tmpByteStr[--bufSize];
                    }

                    /* put in buffer */
                    for (i = 0; i < bufSize; i++) {
                        saveBuf[byteBufLen] = tmpByteStr[i];
                        byteBufLen++;
                    }
                }
            }

            /*
             * Calculate and burn the initial checksum
             */
            int checksum = 0;
            // The checksum slot is zeroed first so its previous contents do not feed into the sum
            // that replaces them.
            saveBuf[(INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 0)] = 0;
            saveBuf[(INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 1)] = 0;
            saveBuf[(INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 2)] = 0;
            saveBuf[(INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 3)] = 0;
            int i;
            for (i = INITIAL_CHECKSUM_BYTE_START_OFFSET; i < INITIAL_CHECKSUM_BYTE_END_OFFSET; i += 4) {
                // Words are assembled little-endian, so bytes 01 02 03 04 read as 0x04030201
                // before being summed.
                int iValue = (saveBuf[i] & 0xff) | ((saveBuf[i + 1] &0xff) << 8) | ((saveBuf[i + 2] &0xff) << 16) | ((saveBuf[i + 3] &0xff) << 24);
                checksum += iValue;
            }
            /* invert and 1s and add one for 2s compliment */
            long realchecksum = checksum & 0xFFFFFFFF;
            // Negating the sum makes the whole region, including the stored checksum, add to zero
            // modulo 2^32; a sum of 0x00000010 stores 0xFFFFFFF0.
            realchecksum = ~realchecksum + 1L;
            realchecksum &= 0xFFFFFFFF;
            saveBuf[(INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 0)] = (byte) (realchecksum & 0x000000ffL);
            saveBuf[(INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 1)] = (byte) ((realchecksum & 0x0000ff00L) >> 8);
            saveBuf[(INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 2)] = (byte) ((realchecksum & 0x00ff0000L) >> 16);
            saveBuf[(INITIAL_CHECKSUM_BYTE_START_OFFSET2 + 3)] = (byte) ((realchecksum & 0xff000000L) >> 24);

            /*
             * Calculate and burn the general checksum
             */
            checksum = 0;
            // These four bytes are cleared because the general result is written at 0x810, so
            // the cleared word is where the checksum lands.
            saveBuf[(GENERAL_CHECKSUM_BYTE_START_OFFSET2 + 0)] = 0;
            saveBuf[(GENERAL_CHECKSUM_BYTE_START_OFFSET2 + 1)] = 0;
            saveBuf[(GENERAL_CHECKSUM_BYTE_START_OFFSET2 + 2)] = 0;
            saveBuf[(GENERAL_CHECKSUM_BYTE_START_OFFSET2 + 3)] = 0;
            // The range from 0x810 up to 0x241c is 7180 bytes, a multiple of four, so every word
            // read is complete.
            for (i = GENERAL_CHECKSUM_BYTE_START_OFFSET; i < GENERAL_CHECKSUM_BYTE_END_OFFSET; i += 4) {
                int iValue = (saveBuf[i] & 0xff) | ((saveBuf[i + 1] &0xff) << 8) | ((saveBuf[i + 2] &0xff) << 16) | ((saveBuf[i + 3] &0xff) << 24);
                checksum += iValue;
            }
            /* invert and 1s and add one for 2s compliment */
            realchecksum = checksum & 0xFFFFFFFF;
            realchecksum = ~realchecksum + 1L;
            realchecksum &= 0xFFFFFFFF;
            // The general checksum is stored at the first word of its own summed range, which was
            // cleared before the sum and then overwritten.
            saveBuf[(GENERAL_CHECKSUM_BYTE_START_OFFSET + 0)] = (byte) (realchecksum & 0x000000ffL);
            saveBuf[(GENERAL_CHECKSUM_BYTE_START_OFFSET + 1)] = (byte) ((realchecksum & 0x0000ff00L) >> 8);
            saveBuf[(GENERAL_CHECKSUM_BYTE_START_OFFSET + 2)] = (byte) ((realchecksum & 0x00ff0000L) >> 16);
            saveBuf[(GENERAL_CHECKSUM_BYTE_START_OFFSET + 3)] = (byte) ((realchecksum & 0xff000000L) >> 24);

            /*
             *check that signature is also correct.
             */
            if (saveBuf != null && (saveBuf[0] != 0x47 || saveBuf[1] != 0x46 || saveBuf[2] != 0x43 || saveBuf[3] != 0x42)) {
                errMsg = "Incorrect file detected.  Please use the correct Serdes Table file for the specific HBA."; //$NON-NLS-1$
                return null;
            }
            return saveBuf;

        } catch (Exception e) {
            DumpByteBuffer(saveBuf, byteBufLen);
            errMsg = "Incorrect file detected.  Please use the correct Serdes Table file for the specific HBA."; //$NON-NLS-1$
            return null;
        }
    }
}
