/*
 * Builds a fixed-size byte image from the raw bytes of a bracketed key=value table. GetByteBuffer
 * pulls lines through readLine, which advances the shared iOffset field. ParseDataType classifies
 * each line into strDataType, and GetDataType reads it back. String entries then go through
 * GetDataCharSize and GetDataChar. Numeric entries go through GetDataNumSize and
 * GetDataNumBufSize, which fill resBuf, sizeResBuf and sizeBBufUsed for GetDataNum and
 * GetDataNumBufUsed to return. Last, a 32-bit checksum is written into the checksum line's word
 * and the vendor and device ID lines are checked against the Adapter; any failure returns null
 * with errMsg set.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class SerdesTableFileToByte
{
    /**
     * Length of the image array that GetByteBuffer allocates on every call; the field is not
     * final, so assigning it changes the size of later images.
     */
    public static int MAX_BUFFER = 1024*4;
    public static final int MAX_SCHULTZ_BUFFER = 1024*4;

    private static final String CLASS_NAME = "SerdesTableFileToByte";

    /**
     * Returned as -1 by skipWhitespace and GetDataNumBufSize; callers test for a negative result
     * or for -1 exactly.
     */
    private static final short ERROR_CODE = -1;
    private static final short TYPE_ERROR = -1;    // Basic Data Type
    private static final short TYPE_UNKNOWN = 1;    // Basic Data Type
    private static final short TYPE_CHAR = 2;    // Basic Data Type
    private static final short TYPE_NUM = 4;    // Basic Data Type

    // Flag data types
    private static final short TYPE_SERIAL = 16;    // Serial Number
    /**
     * The flag values are powers of two above the basic types, so ParseDataType can OR one of them
     * with TYPE_CHAR or TYPE_NUM into a single short, and GetByteBuffer tests each bit separately.
     */
    private static final short TYPE_CHECKSUM = 32;    // Checksum
    private static final short TYPE_VENDOR_ID = 64;    // Vendor ID
    private static final short TYPE_DEVICE_ID = 128;    // Device ID

    // Parser definition
    private static final int BYTE_TO_BIT = 3;     // For byte to bit conversion
    private static final int BITS_IN_BYTE = 8;     // For bit array byte conversion
    /**
     * ParseDataType treats any line shorter than 9 characters as a comment line and skips it.
     */
    private static final int MIN_LINE_LEN = 9;     // No less than size of [Category]=
    private static final int MIN_TYPE_LEN = 3;     // [Category]
    private static final int MIN_DATA_LEN = 1;     //        =%%

    // Parser characters
    private static final char STR_COMMENT = ';';
    private static final char STR_TYPE_START = '[';
    private static final char STR_TYPE_END = ']';
    private static final char STR_DATA_START = '=';
    private static final char DATA_FLAG_CHAR = '"';
    private static final char DATA_FLAG_NUM = '-';

    // Parser definition for special specific fields
    private static final String STR_VENDOR_ID = HBAConstants.getString("SERDES_DEF_File_Byte_Sub_System_Vendor_ID");
    private static final String STR_DEVICE_ID = HBAConstants.getString("SERDES_DEF_File_Byte_Sub_System_Device_ID");
    private static final String STR_CHECKSUM = HBAConstants.getString("NVRAM_DEF_File_Byte_Checksum");
    private static final char STR_OPEN_PAREN = '(';
    private static final char STR_CLOSE_PAREN = ')';

    /**
     * Holds one numeric entry as little-endian bytes, so at most 8 bytes; each GetDataNumBufSize
     * call overwrites it, and GetDataNum returns this same array.
     */
    private byte resBuf[] = new byte[8];

    /**
     * Set by ParseDataType and read through GetDataType; it holds a basic type bit, optionally
     * ORed with one flag bit.
     */
    private short strDataType;
    /**
     * Count of bits that are used in the last, partial byte of the most recent numeric entry; 0
     * means that the entry ended on a byte boundary.
     */
    private int sizeBBufUsed;
    private int sizeResBuf;

    private String errMsg;

    private Adapter m_Adapter = null;

    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

    /**
     * The adapter is consulted only for the ID checks in GetByteBuffer; errMsg starts with a
     * generic text until some failure replaces it.
     */
    public SerdesTableFileToByte(Adapter adapter)
    {
        m_Adapter = adapter;
        errMsg = "UNHANDLED ERROR DETECTED";
    }

    public String GetErrMsg()
    {
        return errMsg;
    }

    /**
     * Returns the index of the first non-whitespace character at or after iOffset, or -1 when
     * fewer than iMinSize characters remain before iLimit. For example, with "[  12]", offset 1,
     * limit 5 and minimum 3, the skip stops at 3, and 5-3=2 gives -1.
     */
    private int skipWhitespace(String str, int iOffset, int iLimit, int iMinSize)
    {
        // Skip whitespace up to the limit
        while ((iOffset < iLimit) && isWhitespace(str.charAt(iOffset)))
            iOffset++;

        // If minimum data not found (iOffset still not pass at limit)
        if ((iLimit - iOffset) < iMinSize)
        {
            return ERROR_CODE;
        }
        // The offset can still point at whitespace only when the loop stopped at iLimit; this
        // rejects that case.
        if ( isWhitespace(str.charAt(iOffset) )) {
        	return ERROR_CODE;
        }

        return iOffset;
    }

    /**
     * Variant with no minimum length, used when reading the number after '-'.
     */
    private int skipWhitespace(String str, int iOffset, int iLimit)
    {
        return skipWhitespace(str, iOffset, iLimit, 0);
    }

    /**
     * Returns the offset of the first non-blank character inside the brackets, 0 for a skipped
     * line, or a negative value on failure. Example "[-16]=00FFh": '[' is at 0 and ']' at 4, three
     * characters remain from offset 1, '-' is not a quote, so the type is TYPE_NUM and 1 is
     * returned.
     */
    private short ParseDataType(String str)
    {
        int iOffset;

        // Set data type for parse next token
        strDataType = 0;

        // Skip all comments and not minimum data type size
        if (str.startsWith(String.valueOf(STR_COMMENT))
        || (str.length() < MIN_LINE_LEN)
        || str.trim().startsWith(String.valueOf(STR_COMMENT)) )
        {
            // Special data type (comment)
            strDataType = TYPE_UNKNOWN;
            // 0 is not negative, so the caller does not report an error; it sees TYPE_UNKNOWN and
            // moves on to the next line.
            return 0;
        }

        // Capture first data type
        if (str.startsWith(STR_CHECKSUM))
        {
            strDataType = TYPE_CHECKSUM;
        }
        else if (str.startsWith(STR_VENDOR_ID))
        {
            strDataType = TYPE_VENDOR_ID;        	
        }
        else if (str.startsWith(STR_DEVICE_ID))
        {
            strDataType = TYPE_DEVICE_ID;        	
        }

        // Skip over start type
        int iStart = str.indexOf(STR_TYPE_START) + 1;
        int iEnd = str.indexOf(STR_TYPE_END);
        if (iStart < 1)
        {
            // Fail to find type start
            return (short)iStart;
        }
        // At least MIN_TYPE_LEN characters must lie between the first non-blank character and ']'.
        iOffset = skipWhitespace(str, iStart, iEnd, MIN_TYPE_LEN);
        if (iOffset < 0)
        {
            return (short)iOffset;
        }

        // Capture next the data type
        if (str.startsWith(String.valueOf(DATA_FLAG_CHAR), iOffset))
        {
            strDataType |= TYPE_CHAR;
        }
        else
        {
            strDataType |= TYPE_NUM;
        }

        return (short)iOffset;
    }

    // Return data type constant
    private short GetDataType()
    {
        return strDataType;
    }

    // This function cannot be called before ParseDataType()
    private int GetDataCharSize(String str, int iOffset)
    {
        // Skip over data type to get the data
        int iEndDataType = str.indexOf(STR_TYPE_END);
        iOffset = skipWhitespace(str, iOffset+1, iEndDataType, MIN_TYPE_LEN);
        if (iOffset < 0)
        {
            return iOffset;
        }

        // Collect the digits of the size
        int iNextOffset = iOffset;
        while ((iNextOffset < iEndDataType) && Character.isDigit(str.charAt(iNextOffset)))
            iNextOffset++;

        return Integer.parseInt(str.substring(iOffset, iNextOffset), 10);
    }

    // This function cannot be called before ParseDataType()
    private byte[] GetDataChar(String str, int iSize)
    {
        // Skip over all the comments and rubbish
        int iOffset = str.indexOf(DATA_FLAG_CHAR);
        ++iOffset;

        // Cycle to the last " section
        for (int i=0; i<2; i++)
        {
            iOffset = str.indexOf(DATA_FLAG_CHAR, iOffset);
            ++iOffset;
        }

        // Error check for next "
        if (iOffset < 0)
        {
            return null;
        }
        int iNextOffset = str.indexOf(DATA_FLAG_CHAR, iOffset);

        // Error check for string size
        if ((iNextOffset - iOffset) != iSize)
        {
            return null;
        }

        // Allocate string memory
        iSize = (short)(iNextOffset - iOffset);
        byte chars[] = new byte[iSize];

        // Copy string char one by one;
        for (int i = 0; i < iSize; i++)
        {
            // Each char is cast to a byte, which keeps only its low 8 bits.
            chars[i] = (byte)str.charAt(iOffset + i);
        }
        return chars;
    }

    // This function cannot be called before ParseDataType()
    private long GetDataNumSize(String str, int iOffset)
    {
        // Skip over data type to get the data
        int iEnd = str.indexOf(STR_TYPE_END);

        // Skip over '-'
        iOffset = str.indexOf(DATA_FLAG_NUM, iOffset) + 1;
        if (iOffset < 1)
        {
            return iOffset;
        }

        iOffset = skipWhitespace(str, iOffset, iEnd);
        if (iOffset < 0)
        {
            return iOffset;
        }

        // Determine if the number is hex
        boolean bHex = false;
        String token = str.substring(iOffset, iEnd);
        if (token.endsWith("h")) {
        	bHex = true;
        	token = token.substring(0, token.length()-1);
        }

        // Collect number and sufficient bit to represent this number
        long tmpLong;
        if (!bHex) {
        	tmpLong = Long.parseLong(token, 10);
        }
        else {
        	tmpLong = Long.parseLong(token, 16);
        }
        int i = 0;
        while (tmpLong > 0)
        {
            tmpLong >>>= 1;
            i++;
        }

        return i;
    }

    // This function cannot be called before ParseDataType()
    private int GetDataNumBufSize(String str, long  iSize, byte bBuf, int bBufUsed)
    {
        int iOffset;
        long tmpByteSize = iSize >>> BYTE_TO_BIT;      // 1-byte = 8-bit
        // The XOR clears the whole-byte part and leaves iSize mod 8; e.g. 12 ^ 8 = 4.
        long tmpBitSize = iSize ^ (tmpByteSize << 3);

        // First, skip unwanted area and get limit
        int iLimit = str.length();
        iOffset = 0;
        sizeBBufUsed = bBufUsed;
        sizeResBuf = 0;

        // Skip over data type to get the data
        iOffset = str.indexOf(STR_DATA_START) + 1;
        if (iOffset < 0)
        {
            return iOffset;
        }
        iOffset = skipWhitespace(str, iOffset, iLimit, MIN_DATA_LEN);
        if (iOffset < 0)
        {
            return iOffset;
        }

        // Trim trailing characters that are not hex digits
        while ((iOffset < iLimit) &&
                !Character.isDigit(str.charAt(iLimit-1)) &&
                (str.charAt(iLimit-1)!='a') && (str.charAt(iLimit-1)!='A') &&
                (str.charAt(iLimit-1)!='b') && (str.charAt(iLimit-1)!='B') &&
                (str.charAt(iLimit-1)!='c') && (str.charAt(iLimit-1)!='C') &&
                (str.charAt(iLimit-1)!='d') && (str.charAt(iLimit-1)!='D') &&
                (str.charAt(iLimit-1)!='e') && (str.charAt(iLimit-1)!='E') &&
                (str.charAt(iLimit-1)!='f') && (str.charAt(iLimit-1)!='F'))
            iLimit--;
        if (iOffset == iLimit)
        {
            // This is not a number format
            return ERROR_CODE;
        }

        String token = str.substring(iOffset, iLimit);
        long tmpLong = Long.parseLong(token, 16);

        String tmpBuf = "Data is *" + tmpLong + "* size (" + tmpByteSize + "." + tmpBitSize + "), buffer filled - " + bBufUsed;
        if (bBufUsed > 0)
        {
            // Carry example: the previous line held 4 bits of its partial byte and this line has 4
            // bits. The value moves up 4 bits, the old byte is ORed in, and 4+4 reaches 8, so one
            // whole byte results and sizeBBufUsed becomes 0.
            tmpLong = (tmpLong << bBufUsed) | (bBuf & 0xFF);
            tmpBitSize += bBufUsed;
            if (tmpBitSize >= BITS_IN_BYTE)
            {
                tmpBitSize = tmpBitSize - BITS_IN_BYTE;
                tmpByteSize++;
            }
        }

        // A leftover partial byte still takes a whole slot in resBuf; the caller keeps it back
        // instead of copying it.
        if (tmpBitSize > 0)
        {
            tmpByteSize++;
        }

        sizeBBufUsed = (int)tmpBitSize;

        if ((tmpByteSize > 1) || ((tmpByteSize == 1) && (tmpBitSize == 0)))
           tmpBuf += ". Storing ";

           StringBuffer sb = new StringBuffer(tmpBuf);

        // Low byte first. More than 8 bytes would index past resBuf, and the resulting
        // ArrayIndexOutOfBoundsException ends in GetByteBuffer's catch.
        while (tmpByteSize > 0)
        {
            resBuf[sizeResBuf++] = (byte)(tmpLong & 0xFF);
            tmpLong >>>= 8;
            tmpByteSize--;

            // Skip a partially filled last byte
            if ((tmpByteSize > 0) || (tmpByteSize == 0 && tmpBitSize == 0))
            {
                String hex = Long.toString(resBuf[sizeResBuf - 1] & 0xFF, 16);
                if (hex.length() < 2) {
                    sb.append("0"+hex+" ");
                }
                else
                {
                    sb.append(hex+" ");
                }
            }
        }

        return sizeResBuf;
    }

    // This function cannot be called before GetDataNumBufSize()
    private int GetDataNumBufUsed()
    {
        return sizeBBufUsed;
    }

    // This function cannot be called before GetDataNumBufSize()
    private byte[] GetDataNum()
    {
        return resBuf;
    }

    /**
     * Formats a hex dump in rows of 16 bytes, each row labelled by its offset, e.g. offset 32
     * gives "20". Each row reads all 16 bytes, so a size that is not a multiple of 16 still reads
     * the whole last row from the buffer.
     */
    public void DumpByteBuffer( byte buffer[], int size )
    {
        if (size == 0) return;
        
    	StringBuffer sb = new StringBuffer();

        sb.append( "     | " );

        for ( int i = 0; i < 16; i++ )
        {
            sb.append( " 0" + Integer.toString( i, 16 ) );
        }

        sb = new StringBuffer();
        
        sb.append( "  -----" );

        for ( int i = 0; i < 16; i++ )
        {
            sb.append( "---" );
        }

        for ( int i = 0; i < size; i += 16 )
        {
            String hex = Integer.toString( i >> 4, 16 );

            sb = new StringBuffer();
            sb.append( "  " + hex + "0 | ");

            for ( int j = 0; j < 16; j++ )
            {
                int tmpInt = buffer[i+j];
                tmpInt &= 0xFF;
                hex = Integer.toString( tmpInt, 16 );

                if ( hex.length() < 2 )
                {
                    sb.append( " 0" + hex );
                }
                else
                {
                    sb.append( " " + hex );
                }
            }

        }

    }

    /**
     * Read position into the data array, shared by readLine and GetByteBuffer; GetByteBuffer
     * resets it to 0 before its loop.
     */
    int iOffset = 0;
    /**
     * Copies bytes from offset until the next '\n' and leaves the position just past that newline.
     * A '\n' found at offset itself is copied instead of ending the line, so a blank line joins
     * the line after it. The 512-char buffer bounds the line length.
     */
    private String readLine(byte[] data, int offset ) {

        String line;
        char[] lineChars = new char[512];
        int i = offset;
        int j = 0;

        for (; i < data.length; i++) {
            
            if ( (char)data[i] == '\n' && i != offset)
            {
                ++i;
                break;
            }

            lineChars[j] = (char)data[i];
            j++;                
        }           

        // Advance the read position past this line
        iOffset += ( i - iOffset );
        
        // j is 0 only when offset is at or past the end of data; otherwise at least one byte has
        // been copied.
        if ( j == 0 )
            line = null;
        else    
            line = new String(lineChars, 0, j);
        
        line = GeneralUtils.stripChars( line );
        
        return line;
        
    }
    
    /**
     * Returns the MAX_BUFFER-byte image, or null with errMsg set. Both vendor and device ID lines
     * must be present when bCheckAdapter is set.
     */
    public byte[] GetByteBuffer(byte[] data, String serialNum, boolean bCheckAdapter)
    {
        String inLine;
        byte[] tmpByteStr;
        short tmpShort;
        // byteBufLen is the write cursor into saveBuf; writing past MAX_BUFFER throws and ends in
        // the catch below.
        byte[] saveBuf = new byte[MAX_BUFFER];
        int byteBufLen = 0;
        // Index of the last byte written by the checksum line; the computed checksum goes into the
        // four bytes that end there.
        int iChecksum = 0;
        boolean bVendor = false;
        boolean bDevice = false;
        
        // Make sure file is not empty
        if (data.length <= 0)
        {
            errMsg = "Serdes Table file has an invalid size.";
            return( null );
        }
        
        try
        {
            // Partial byte and its used-bit count, carried from one numeric line to the next.
            byte tmpByte = 0;
            int tmpByteSize = 0;
            iOffset = 0;
            
            for (; (inLine = readLine( data, iOffset )) != null; )
            {
                // Get line and compare for important line
                int i = ParseDataType(inLine);
                
                tmpShort = GetDataType();
                if ((i == -1) || (tmpShort == TYPE_ERROR))
                {
                    errMsg = "FW Table file has line error - " + inLine;
                    return( null );
                }
                
                long dataLen;
                // Comment lines skip the rest of the loop, the checksum-position check included.
                if ((tmpShort & TYPE_UNKNOWN) > 0)
                    continue;
                
                // Retrieve the data
                else if ( (tmpShort & TYPE_CHAR) > 0 )
                {
                    // If GetDataChar returns null because the text length differs from the
                    // declared size, the copy below throws a NullPointerException, which the catch
                    // reports.
                    dataLen = GetDataCharSize( inLine, i );
                    
                    System.out.println( "fix invalid line:  " + inLine + "." );
                    
                    tmpByteStr = GetDataChar(inLine, (int)dataLen);
                    StringBuffer sb = new StringBuffer();
                    sb.append("Data is a string. Storing *");

                    for (i = 0; i < dataLen; i++)
                    {
                        saveBuf[byteBufLen++] = tmpByteStr[i];
                        sb.append((char)tmpByteStr[i]);
                    }
                }
                else
                {
                    dataLen = GetDataNumSize( inLine, i );

                    if ( dataLen == -1 )
                    {
                        errMsg = "Cannot retrieve numerical data size.";
                        return( null );
                    }

                    int bufSize = GetDataNumBufSize( inLine, dataLen, tmpByte, tmpByteSize );
                    if (bufSize == -1)
                    {
                        errMsg = "Failed numerical data buffer size retrieval.";
                        return( null );
                    }

                    tmpByteStr = GetDataNum();
                    tmpByteSize = GetDataNumBufUsed();

                    // With a partial last byte, bufSize is decremented, so the copy loop writes
                    // only whole bytes; the partial byte waits in tmpByte to be merged into the
                    // next numeric line.
                    if (tmpByteSize > 0)
                    {
                        tmpByte = tmpByteStr[--bufSize];
                    }
                    
                    if ( (tmpShort & TYPE_VENDOR_ID) > 0 && bCheckAdapter )
                    {
                        bVendor = true;

                        try 
                        {
                            // The ID comes from the first two result bytes, little-endian: e.g.
                            // 0x34 then 0x12 gives 0x1234. The try also catches any exception from
                            // the adapter call.
                            int iVendorId = ( tmpByteStr[1] & 0x000000FF ) << 8 | ( tmpByteStr[0] & 0x000000FF );

                            if ( iVendorId != m_Adapter.getSubSystemVendorID() )
                            {
                                errMsg = "Incorrect file detected.  Please use the correct Serdes Table file for the specific HBA.";
                                return( null );    
                            }      
                        }
                        catch ( Exception ex )
                        {
                            errMsg = "Incorrect file detected.  Please use the correct Serdes Table file for the specific HBA.";
                            return( null );    
                        }
                    }
                    
                    else if ( (tmpShort & TYPE_DEVICE_ID) > 0 && bCheckAdapter )
                    {
                        bDevice = true;

                        try 
                        {
                            int iDeviceId = ( tmpByteStr[1] & 0x000000FF ) << 8 | ( tmpByteStr[0] & 0x000000FF );

                            if ( iDeviceId != m_Adapter.getSubSystemDeviceID() )
                            {
                                errMsg = "Incorrect file detected.  Please use the correct Serdes Table file for the specific HBA.";
                                return( null );    
                            }      
                        }
                        catch ( Exception ex )
                        {
                            errMsg = "Incorrect file detected.  Please use the correct Serdes Table file for the specific HBA.";
                            return( null );    
                        }
                    }
                    

                    for (i = 0; i < bufSize; i++)
                    {
                        saveBuf[byteBufLen++] = tmpByteStr[i];
                    }

               }

                // If special data type, do something here
                if ((tmpShort & TYPE_CHECKSUM) > 0)
                {
                    // Set after this line's bytes are copied, so it indexes the entry's last byte.
                    iChecksum = byteBufLen - 1;
                }

            }
            
                                
            long iValue;
            long checksum = (long)0;
            
            for ( int i = 0; i < byteBufLen; i += 4 )
            {
                iValue = saveBuf[i] & 0xFF | ( saveBuf[i + 1] & 0xFF ) << 8 | 
                         ( saveBuf[i + 2] & 0xFF ) << 16 | ( saveBuf[i + 3] & 0xFF ) << 24;
        
                if ( i + 4 < byteBufLen )
                {
                    checksum += iValue & 0xFFFFFFFFL;
                }
               else
                {
                    checksum += iValue & 0xFFFFFFFFL;
                }
            }
        
            checksum = 0;
                        
            // Sums the 32-bit little-endian words that start before byteBufLen-4. With byteBufLen
            // 12, the words at 0 and 4 are summed and the word at 8 is excluded.
            for ( int i = 0; i < byteBufLen - 4; i += 4 )
            {
                iValue = saveBuf[i] & 0xFF | ( saveBuf[i + 1] & 0xFF ) << 8 | 
                         ( saveBuf[i + 2] & 0xFF ) << 16 | ( saveBuf[i + 3] & 0xFF ) << 24;
                
                checksum += iValue & 0xFFFFFFFFL;
            }
            
            // Even at MAX_BUFFER/4 words the sum stays far below the long's range; only its low 32
            // bits are kept.
            long realchecksum = checksum & 0xFFFFFFFFL;
            
            // Two's complement so the total sums to zero
            realchecksum = ~ realchecksum + 1;
            realchecksum &= 0xFFFFFFFFL;
            
            // The checksum is written over the file's checksum word, whatever the image's length;
            // a file without a checksum line ends in the catch below.
            saveBuf[iChecksum - 3] = (byte)( realchecksum & 0xFF ) ;
            saveBuf[iChecksum - 2] = (byte)( ( realchecksum & 0xFF00) >> 8 ); 
            saveBuf[iChecksum - 1] = (byte)( ( realchecksum & 0xFF0000) >> 16); 
            saveBuf[iChecksum]  = (byte)( ( realchecksum & 0xFF000000) >> 24); 
            
            // Make sure vendor id found and check correct
            if (bCheckAdapter && bVendor == false)
            {
                errMsg = "Incorrect file detected.  Please use the correct Serdes Table file for the specific HBA.";
                return( null );
            }
            if (bCheckAdapter && bDevice == false)
            {
                errMsg = "Incorrect file detected.  Please use the correct Serdes Table file for the specific HBA.";
                return( null );
            }
            return( saveBuf );
        }
        
        
        catch (Exception e)
        {
            // Every exception from parsing, indexing or a null array ends here, after the bytes
            // built so far are formatted.
            DumpByteBuffer(saveBuf, byteBufLen);
            errMsg = "Incorrect file detected.  Please use the correct Serdes Table file for the specific HBA.";
            return( null );
                
        }
        
    }
    /**
     * Only space, newline and tab count as whitespace; a carriage return does not.
     */
    private boolean isWhitespace( char c )
    {
        if ( c == ' ' || c == '\n' || c == '\t' )
            return( true );

        return( false );
    }
}
