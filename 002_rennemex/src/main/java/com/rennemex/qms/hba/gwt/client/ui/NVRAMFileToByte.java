package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/*
 * NVRAMFileToByte.java
 * 
 * This class takes a NVRAM file and return a byte array buffer of its 
 * contents.  The file will be checked for Subsystem Vendor and Device ID.  
 * The serial number will be modified, if needed.
 *  
 */
public class NVRAMFileToByte
{
    /** I character */
    static public final int I_CHAR = 0x49;
   
    /** S character */
    static public final int S_CHAR = 0x53;
   
    /** P character */
    static public final int P_CHAR = 0x50;
   
    /** Space character */
    static public final int SP_CHAR = 0x20;
   
    /** Maximum NVRAM size */
    static public final int MAX_BUFFER = 256;
    
    /** Maximum NVRAM size */
    static public final int MAX_BUFFER_EX = 512;

    /** name of the parser */
    private static final String CLASS_NAME = "NVRAMFileToBuffer";

    /** error code */
    private static final short ERROR_CODE = -1;
    
    /** type error */
    private static final short TYPE_ERROR    = ERROR_CODE;
    
    /** type unknown */
    private static final short TYPE_UNKNOWN  = 0x0001;

    /** type character */
    private static final short TYPE_CHAR     = 0x0002;

    /** type number */
    private static final short TYPE_NUM      = 0x0004;

    /** type serial number */
    private static final short TYPE_SERIAL   = 0x0010;

    /** type check sum */
    private static final short TYPE_CHECKSUM = 0x0020;

    /** type vendor id */
    private static final short TYPE_VENDOR_ID = 0x0040;

    /** type device id */
    private static final short TYPE_DEVICE_ID = (short) 0x0080;

    /** byte to bit conversion */
    private static final int BYTE_TO_BIT = 3;
    
    /** bits in a byte */
    private static final int BITS_IN_BYTE = 8;

    /** minimum length of a line storing data */
    private static final int MIN_LINE_LEN = 9;
    
    /** minimum length of type */
    private static final int MIN_TYPE_LEN = 3;

    /** minimum length of the data */
    private static final int MIN_DATA_LEN = 1;
    
    /** comment marker */
    private static final char STR_COMMENT = ';';
    
    /** type starting marker */
    private static final char STR_TYPE_START = '[';
    
    /** type ending marker */
    private static final char STR_TYPE_END = ']';
    
    /** data starting marker */
    private static final char STR_DATA_START = '=';
   
    /** data marker for characters */
    private static final char DATA_FLAG_CHAR = '"';
    
    /** data marker for numbers */
    private static final char DATA_FLAG_NUM = '-';

    /** serial number marker */
    private static final String STR_SERIAL     = HBAConstants.getString("NVRAM_DEF_File_Byte_Serial_Number");

    /** port marker */
    private static final String STR_PORT     = HBAConstants.getString("NVRAM_DEF_File_Byte_Port_Name");

    /** subsystem vendor ID marker */
    private static final String STR_VENDOR_ID = HBAConstants.getString("NVRAM_DEF_File_Byte_Sub_System_Vendor_ID");

    /** subsystem device ID marker */
    private static final String STR_DEVICE_ID = HBAConstants.getString("NVRAM_DEF_File_Byte_Sub_System_Device_ID");

    /** checksum marker */
    private static final String STR_CHECKSUM   = HBAConstants.getString("NVRAM_DEF_File_Byte_Checksum");

    /** open parentheses marker */
    private static final char STR_OPEN_PAREN  = '(';

    /** close parentheses marker */
    private static final char STR_CLOSE_PAREN = ')';
    
    
    
    /** result buffer */
    private byte[] resBuf = new byte[BITS_IN_BYTE];

    /** type of the current line */
    private short strDataType;
    
    /** amount of byte buffer used in the result buffer */
    private int sizeBBufUsed;
    
    /** amount of result buffer used for storing data */
    private int sizeResBuf;

    /** string to store error messages */
    private String errMsg;

    private Adapter m_Adapter = null;
    
    /** reads line by line rather than whole buffer at one time */
    int iOffset = 0; 
    
    
    /*
     * Constructors
     */
    //constructor
    public NVRAMFileToByte(Adapter adapter)
    {
        m_Adapter = adapter;
        errMsg = "UNHANDLED ERROR DETECTED";
    } //constructor
    
   //call back functions. It doesn't matter if they succeed or not.  This is
   //only for debugging. 
    final AsyncCallback callBackTrace = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
        }

        public void onFailure(Throwable caught)
        {
            caught.printStackTrace();
        }
    }; 
    
    /*
     * getErrMsg
     * return the error message that occured
     * @return <String>  The error message
     *
    */
    public String getErrMsg()
    {
      return errMsg;
    } //getErrMsg
    
    /*
     * setErrMsg
     * set the error message
     * @param  newErrMsg<String>  New error message string
     *
    */
    public void setErrMsg(String newErrMsg)
    {
      errMsg = newErrMsg;
    } //setErrMsg

    private boolean isWhitespace(char c) 
    {
        if ((c == ' ') || (c == '\n') || (c == '\t')) return true;
        else return false;
    } //isWhitespace

    /**
     * Returns the index of the first non-whitespace character in [start, end), or -1 when fewer
     * than minLen characters remain or only whitespace is left. A minLen of 0 still needs start to
     * be a valid index of text, since charAt is called on it.
     */
    private int skipWhiteSpace(String text, int start, int end, int minLen)
    {
        while((start < end) && isWhitespace(text.charAt(start))) ++start;
        if((end - start) < minLen) return -1;
        if(isWhitespace(text.charAt(start))) return -1;
        return start;
    } //skipWhiteSpace

    private int skipWhiteSpace(String text, int start, int end )
    {
        return skipWhiteSpace(text, start, end, 0);
    } //skipWhiteSpace

    /**
     * Classifies one line and stores the type flags in strDataType. It returns the index just past
     * whitespace after '[', 0 for comment or short lines, or a negative value when there is no '['
     * or too little text before ']'.
     */
    private short parseDataType(String text)
    {
        int start, end;
        strDataType = 0;
        
        //check for comment or short string
        if( text.startsWith(String.valueOf(STR_COMMENT)) ||
            (text.length() < MIN_LINE_LEN) ||
            text.trim().startsWith(String.valueOf(STR_COMMENT)) )
        {
            strDataType = TYPE_UNKNOWN;
            return 0;
        } //if

        // Only one of these prefixes can match. The flag chosen here is later ORed with TYPE_CHAR
        // or TYPE_NUM, so a line can carry both a role and a kind.
        if( text.startsWith(STR_CHECKSUM) )
        {
            strDataType = TYPE_CHECKSUM;
        } //if

        else if( text.startsWith(STR_SERIAL) )
        {
            strDataType = TYPE_SERIAL;
        } //if
        else if( text.startsWith(STR_VENDOR_ID) )
        {
            strDataType = TYPE_VENDOR_ID;
        } //if
        else if( text.startsWith(STR_DEVICE_ID) )
        {
            strDataType = TYPE_DEVICE_ID;
        } //if
        
        
        
        else if( text.startsWith(STR_PORT) )
            {
                // A port line counts as serial data only when the text after '(' starts with the
                // serial marker. indexOf returns -1 when there is no '(', which gives index 0 and
                // skips this check.
                int index = text.indexOf(STR_OPEN_PAREN) + 1;
                end = text.length();
                if(index > 0)
                {
                    start = skipWhiteSpace(text, index, end);
                    String actual = text.substring(start, end);
                    if( actual.startsWith(STR_SERIAL))
                    {
                        strDataType = TYPE_SERIAL;
                    } //if
                } //if
            } //else if
        
        //then need type and data
        start = text.indexOf(STR_TYPE_START) + 1;
        end   = text.indexOf(STR_TYPE_END);
        // With no '[', indexOf gives -1 and start becomes 0. The method then returns 0, the same
        // value a skipped line returns.
        if( start < 1) return (short) start;
        start = skipWhiteSpace(text, start, end, MIN_TYPE_LEN);
        if( start < 0) return (short) start;

        // A '"' right after '[' marks character data. Anything else is treated as numeric.
        if( text.startsWith(String.valueOf(DATA_FLAG_CHAR), start) )
        {
            strDataType |= TYPE_CHAR;
        } //if
        else
        {
            strDataType |= TYPE_NUM;
        } //else

        return (short)start; //return the index into the text string

    }//parseDataType

    private short GetDataType()
    {
        return strDataType;
    } //GetDataType

    /**
     * Reads the decimal count that follows the character just after start, inside the brackets.
     * For example, a type of "\"12" gives 12. parseInt throws when no digits are present.
     */
    private int getDataCharSize(String text, int start)
    {
        int k, end;
        end   = text.indexOf(STR_TYPE_END);
        start = skipWhiteSpace(text, start + 1, end, MIN_TYPE_LEN);
        if(start < 0) return (short) start;
        k = start;
        while ( (k < end) && Character.isDigit(text.charAt(k)) ) k++;
        String actual = text.substring(start, k);
        start = Integer.parseInt(actual,10);
        return start;
    } //getDataCharSize

    /**
     * The value is taken from after the third '"' up to the fourth, so two quote characters are
     * skipped after the first one. Returns null unless its length equals dataLen.
     */
    private byte[] GetDataChar(String text, int dataLen)
    {
        int i, start, end;
        start = text.indexOf(DATA_FLAG_CHAR) + 1;
        for(i = 0; i < 2; i++) //skip two characters
        {
            start = text.indexOf(DATA_FLAG_CHAR, start) + 1;
        } //for
        // indexOf(...)+1 is never below 0, so this check never fires. A missing quote instead
        // shows up as a length mismatch.
        if( start < 0 ) return null;
        end = text.indexOf(DATA_FLAG_CHAR, start);
        if((end - start) != dataLen ) return null;
        dataLen = (short) (end - start);
        byte[] charBuf = new byte[dataLen];
        for(i = 0; i < dataLen; i++)
        {
            // Each char is narrowed to its low 8 bits, so only single-byte characters come through
            // unchanged.
            charBuf[i] = (byte) text.charAt(i + start);
        } //for
        return charBuf;
    } //GetDataChar

    /*
    * getDataNumSize
    * return the number of bits needed to store the data indicated by
    * the specified string
    * input: text<String> - input string
    *        start<int> - starting index
    * return: number of bits that the data is using
    */
    private long getDataNumSize(String text, int start )
    {
        int  end;
        long tmpLong;
        int  i;

        //check the size
        end    = text.indexOf(STR_TYPE_END);
        
        //add +1 because we skip one additional character
        start = text.indexOf( DATA_FLAG_NUM, start ) + 1;
        // With no '-', indexOf returns -1 and start becomes 0, so 0 is returned here and treated
        // as a size of 0 bits.
        if( start < 1 ) return (short) start;
        start = skipWhiteSpace(text, start, end);
        if( start < 0) return start;

        String actual = text.substring(start,end);
        // The decimal number after '-' is the field width. The loop below counts its significant
        // bits, so a width of 16 gives 5 and 255 gives 8.
        tmpLong = Long.parseLong(actual,10);

        //then we calculate the actual number of bits needed
        //in the step above, we are truncating the result
        i = 0;  //index not needed
        while( tmpLong > 0 )
        {
            tmpLong = tmpLong >>> 1;
            ++i;
        } //while

        return (long)i; //return the number of bits needed to store the data
    } //getDataNumSize

    /*
    * getDataNumBufSize
    * return the buffer size needed for numerical data
    * input: text<String> - input string
    *        dataLen<long> - data size in bit
    *        bBuf<byte> - additional byte buffer
    *        bBufUsed<int> - used bits in the above buffer
    * return: Number of buffer in bytes that is used
    * Notes:  Little Endian is used for byte arrangement.
    */
    private int getDataNumBufSize(String text, long dataLen, byte bBuf,
                                    int bBufUsed)
    {
           // Splits the bit count into whole bytes and leftover bits. For example, 12 bits gives
           // numByte 1 and numBit 4, because XOR removes the whole-byte part.
           long numByte = (dataLen >>> BYTE_TO_BIT);
           long numBit  = (dataLen ^ (numByte << BYTE_TO_BIT));
           int value;
           int i;
           int textLen = text.length();
           short tmpShort;
           sizeBBufUsed = bBufUsed;
           sizeResBuf = 0;

           //skip the equal sign
           i = text.indexOf(STR_DATA_START) + 1;
           // indexOf(...)+1 is never below 0, so this check never fires. With no '=', scanning
           // starts from index 0.
           if( i < 0) return (short) i;

           //then skip up to a digit
           i = skipWhiteSpace(text, i, textLen, MIN_DATA_LEN);
           if( i < 0) return (short) i;

           // Trailing non-digits, such as a closing bracket or a comment, are trimmed off the end
           // before parsing.
           while( ( i < textLen) && !Character.isDigit(text.charAt(textLen - 1)) )
           {
               --textLen;
           }

           //now we can retrieve the value
           if ( i == textLen ) return -1;
           String actual = text.substring(i,textLen);
           value = Integer.parseInt(actual);

           // Leftover bits from the previous numeric line sit below the new value. For example,
           // with 4 carried bits of 0x5 and a value of 0xA, the result is 0xA5. These carried bits
           // add to the count of bits.
           if( bBufUsed > 0 )
           {
               tmpShort = (short) bBuf;
               value = value << bBufUsed;
               value |= (tmpShort & 0xFF);
               numBit += bBufUsed;
               if (numBit >= BITS_IN_BYTE)
               {
                   numBit -= BITS_IN_BYTE;
                   ++numByte;
               } //if
           } //if

           // A partial last byte still takes up a buffer slot. The caller takes it back out and
           // carries it into the next line.
           if(numBit > 0)
           {
               ++numByte;
           } //if

           //then we count the number of byte required including the
           //partial byte
           sizeBBufUsed = (int) numBit;
           // Writes the value low byte first (little endian). resBuf holds only 8 bytes, so a
           // field of more than 64 bits would overflow it.
           while ( numByte > 0)
           {
               resBuf[sizeResBuf++] = (byte) (value & 0xFF);
               value = value >>> BITS_IN_BYTE;
               --numByte;
           } //while

           return sizeResBuf;
    }//getDataNumBufSize

    private int getDataNumBufUsed()
    {
           return sizeBBufUsed;
    } //getDataNumBufUsed

    private byte[] getDataNum()
    {
           return resBuf;
    } //getDataNum

    public void dumpByteBuffer(byte[] buffer, int size)
    {
    }

    /*
    * validateSignature
    * Validates the first four bytes form the buffer as correct NVRAM
    * signature "ISP ".
    * @param   buffer<byte[]>  the byte buffer of data
    * @return 0 if the signature matches, -1 otherwise
    */
    public int validateSignature( byte[] buffer )
    {
        if ( buffer == null ) 
        {
        	return -1;
        }
        if ( buffer.length < 4 ) 
        {
        	return -1;
        }
        if( buffer[0] == I_CHAR && buffer[1] == S_CHAR && 
        	buffer[2] == P_CHAR && buffer[3] == SP_CHAR)
        {
        	return 0;
        } 
        else 
        {
        	return -1;
        }
    } // validateSignature()

    /**
     * Reads from offset up to and including the next '\n', then advances iOffset past it. A '\n'
     * at offset itself is copied into the line rather than ending it. Returns null once no bytes
     * remain, which ends the parse loop. Lines over 512 bytes overflow lineChars.
     */
    private String readLine(byte[] data,int offset)
    {
        int i = offset;
        int j = 0;
        char[] lineChars = new char[MAX_BUFFER_EX];
        for (; i < data.length; i++)
        {
            if ( (char)data[i]=='\n' && i != offset ) 
            {
                i++;
                break;
            }
            lineChars[j] = (char)data[i];
            j++;
        }
        
        // This is the same as setting iOffset to i.
        iOffset += (i-iOffset);
        
        String line;
        if (j == 0)
            line = null;
        else
            line = new String(lineChars,0,j);

        //remove certain characters at the beginning of the string,
        //if applicable
        line = GeneralUtils.stripChars(line);    
        return line;
    }
    /*
     * getByteBuffer
     * Parse the buffer and search for the serial number
     * @param  data  <byte[]>  the byte buffer of data
     * 		   serialNum<String> the serial number passed in by the user
     *         bCheckAdapter<boolean> if checking adapter version is needed
     * @return <byte[]>  the modified buffer
    */
   public byte[] getByteBuffer(byte[] data, String serialNum,
                 boolean bCheckAdapter)
   {
      /** buffer to save the data to be returned */
      byte[] saveBuf = new byte[512];
      int byteBufLen = 0;
      boolean bVendor = false;
      boolean	bDevice = false;

      if( data.length <=  0 )
       {
           errMsg = "NVRAM file has an invalid size.";
           return null;
       } //if

      try
      {
         int i, iChecksum, iSerial, tmpByteSize, iVendorId, iDeviceId;
         int sizeSerial;
         int serialInt;
         int size;
         short tmpShort;
         byte  tmpByte;
         byte[] tmpByteStr;
         long dataLen;
         String inLine;

         //initialize variable
         iChecksum = 0;
         iSerial = 0;
         sizeSerial = 0;
         tmpByte = 0;
         tmpByteSize = 0;
         iVendorId = 0;
         iDeviceId = 0;

         iOffset  = 0;

         // Rebuilds the NVRAM image one line at a time. Numeric fields are bit-packed, and partial
         // bytes carry across lines through tmpByte and tmpByteSize.
         while ( ( inLine = readLine(data,iOffset ) ) != null)
         {
            i = parseDataType(inLine);
            tmpShort = GetDataType();
            if ( i == ERROR_CODE  || tmpShort == ERROR_CODE )
            {
               errMsg = "NVRAM file has line error - " + inLine;
               return null;
            } //if

            // A TYPE_UNKNOWN line sets no other flags, so comment and short lines are skipped
            // completely.
            if ((tmpShort & TYPE_UNKNOWN) > 0) continue;
            
            if ((tmpShort & TYPE_CHAR) > 0 )
            {
               dataLen = getDataCharSize(inLine, i);

               {
            	  System.out.println("fix invalid line:  " + inLine + "."); 
               }

               
               tmpByteStr = GetDataChar(inLine, (int) dataLen);
               for(i = 0; i < dataLen; i++)
               {
                  saveBuf[byteBufLen++] = tmpByteStr[i];
               } //for
            } //if
            else
            {
               dataLen = getDataNumSize(inLine, i);
               if(dataLen == ERROR_CODE)
               {
                   errMsg = "Cannot retrieve numerical data size.";
                   return null;
               } //if
               size = getDataNumBufSize(inLine, dataLen, tmpByte, tmpByteSize);
               if ( size == ERROR_CODE)
               {
                   errMsg = "Failed numerical data buffer size retrieval.";
                   return null;
               } //if
               tmpByteStr = getDataNum();
               tmpByteSize = getDataNumBufUsed();
               // A partial byte is held back instead of written out. It is passed in as bBuf for
               // the next numeric line.
               if( tmpByteSize > 0)
               {
                  --size;
                  tmpByte = tmpByteStr[size];
               } //if
 
               //get the subsystem vendor and device ID
               if ( ( (tmpShort & TYPE_VENDOR_ID) > 0) && (bCheckAdapter) ) //if vendor
               {
            	   bVendor = true;
            	   try //just in case the file is corrupted
            	   {
            		   // The ID is read little endian from the first two bytes. A field shorter
            		   // than 2 bytes makes the index throw, which the catch below treats as a bad
            		   // file.
            		   iVendorId = (( tmpByteStr[1] & 0xFF) << 8) | (tmpByteStr[0] & 0xFF);
            		   if( iVendorId != m_Adapter.getSubSystemVendorID())
            		   {
                                
            			   MainEntryPoint.getService().warn
                                    ("Subsystem vendor IDs do not match.  Got "
                                     + iVendorId
                                     + ", Expected "
                                     + m_Adapter.getSubSystemVendorID() + ".",
                                  			   callBackTrace);
            			   errMsg = "Incorrect file detected.  " +
            			   			"Please use the correct NVRAM file " +
            			   			"for the specific HBA.";
            			   return null;
            		   } //if incorrect vendor
            	   } //try
            	   catch(Exception ex) //file is bad otherwise
            	   {
            		   MainEntryPoint.getService().warn
                                    ("Unable to parse the subsystem "
                                     + "vendor ID.  Got "
                                     + tmpByteStr
                                     + ".",
                                  			   callBackTrace);
            			errMsg = "Incorrect file detected.  " +
            					"Please use the correct NVRAM file " +
            					"for the specific HBA.";
            			return null;
            	   } //catch
               } //if vendor ID
               else if ( ( (tmpShort & TYPE_DEVICE_ID) > 0) && (bCheckAdapter) ) //device id
               {
            	   bDevice = true;
            	   try
            	   {
            		   iDeviceId = (( tmpByteStr[1] & 0xFF) << 8) | (tmpByteStr[0] & 0xFF);
            		   if( iDeviceId != m_Adapter.getSubSystemDeviceID())
            		   {
            			   MainEntryPoint.getService().warn
                                    ("Subsystem device IDs do not match.  Got "
                                     + iDeviceId
                                     + ", Expected "
                                     + m_Adapter.getSubSystemDeviceID() + ".",
                                  			   callBackTrace);
            			   errMsg = "Incorrect file detected.  " +
 			   					        "Please use the correct NVRAM file " +
 			   					        "for the specific HBA.";
            			   return null;
            		   } //if 
            	   } //try
            	   catch(Exception ex) //file is bad otherwise
            	   {
            		   MainEntryPoint.getService().warn
                                    ("Unable to parse the subsystem "
                                     + "device ID.  Got "
                                     + tmpByteStr
                                     + ".",
                                  			   callBackTrace);
            			errMsg = "Incorrect file detected.  " +
            			"Please use the correct NVRAM file " +
            			"for the specific HBA.";
            			return null;
            	   } //catch
               } //else if device ID

               //always write to the buffer
               for(i = 0; i < size; i++)
               {
                  saveBuf[byteBufLen++] = tmpByteStr[i];
               } //for
            } //else

            // Records the last byte index of the first serial line. Serial lines after it only add
            // their bit sizes, since a serial number can be split across lines.
            if((tmpShort & TYPE_SERIAL) > 0 )
            {
               if(iSerial > 0)  //incase serial number is broken up
               {
                  sizeSerial += dataLen;
                  continue;
               } //if
               iSerial = byteBufLen - 1;
               sizeSerial = (int) dataLen;
               continue;
            } //if
            else if((tmpShort & TYPE_CHECKSUM) > 0)
            {
               iChecksum = byteBufLen - 1;
            } //else
         } //while

         // Converts the total serial bit size into whole bytes. Any leftover bits mean the serial
         // field did not end on a byte boundary, and null is returned below.
         byteBufLen = (sizeSerial >>> BYTE_TO_BIT); //amount of serial number
         //data in bytes
         tmpByteSize = sizeSerial ^ (byteBufLen << BYTE_TO_BIT);
         //remaining data in bit
         
         if( !bVendor && bCheckAdapter )
         {
        	 MainEntryPoint.getService().warn
             ("Subsystem vendor IDs do not match.  Got "
              + iVendorId
              + ", Expected "
              + m_Adapter.getSubSystemVendorID() + ".",
           			   callBackTrace);
        	 errMsg = "Incorrect file detected.  " +
				        "Please use the correct NVRAM file " +
				        "for the specific HBA.";

        	 return null;
         } //if bVendor
         
         if( !bDevice && bCheckAdapter )
         {
        	 MainEntryPoint.getService().warn
                 ("Subsystem device IDs do not match.  Got "
                  + iDeviceId
                  + ", Expected "
                  + m_Adapter.getSubSystemDeviceID() + ".",
                		  callBackTrace);
        	 errMsg = "Incorrect file detected.  " +
 			        "Please use the correct NVRAM file " +
 			        "for the specific HBA.";

        	 return null;
         } //else if bDevice
         
         // This returns null without setting errMsg, so the caller sees whatever message was set
         // before.
         if(tmpByteSize > 0) //this should not happen
         {
             return null;
         } //if

         size = serialNum.length();
         i = 0;
         // Strips trailing non-digits, then skips leading non-digits and zeros. For example,
         // "SN00123x" leaves "123", which decode reads as decimal. Stripping leading zeros also
         // keeps decode from reading the text as octal.
         while(i < size)
         {
            if(!Character.isDigit(serialNum.charAt(size - 1)))
            {
               --size;
               continue;
            } //if
            if(!Character.isDigit(serialNum.charAt(i)))
            {
               ++i;
               continue;
            } //if
            //stop if not a zero
            if( serialNum.charAt(i) != '0' ) break;
            ++i;
         } //while
         try
         {
        	 // If parsing fails, the serial field is written as zero and processing continues.
        	 serialInt = Integer.decode(serialNum.substring(i, size)).intValue();
         }
         catch (Exception ex)
         {
        	 MainEntryPoint.getService().warn
             ("Unable to parse serial number "
              + serialNum.substring(i, size)
              + ".",
            		   callBackTrace);
        	 serialInt = 0;
         }


         serialNum = Integer.toHexString(serialInt);
         // This is the number of bytes the hex form needs. For example, 0x1E240 has 5 hex digits,
         // which gives 3 bytes.
         i = ((serialNum.length() + 1) / 2); //amount of byte needed to display
         //the serial number
         //set the serial number before the checksum
         //pad the buffer first with zeros
         while (byteBufLen > i)
         {
            saveBuf[iSerial++] = 0;
            --byteBufLen;
         }

         for(tmpByteSize = 0; tmpByteSize < byteBufLen; ++tmpByteSize)
         {
            saveBuf[iSerial++] = (byte) (serialInt & 0xFF);
            serialInt = serialInt >>> BITS_IN_BYTE;
         } //for

         //re-calculate checksum
         int checksum = 0;
         int iSkip;
         
         // byteBufLen now holds the serial byte count, not the length of the image. The checksum
         // therefore covers only that many leading bytes, less iSkip.
         if ( byteBufLen > 256 )
        	 iSkip =  4;
         else
        	 iSkip =  1;
         
         for(i = 0; i < byteBufLen - iSkip ; ++i)
         {
             checksum += (saveBuf[i] & 0xFF);
         } //for
         // The mask 0xFFFFFFFF is the int -1, which sign-extends to all 64 bits when widened to
         // long. The masks leave the value unchanged.
         long realchecksum = checksum & 0xFFFFFFFF;
         // Two's complement negation makes the summed bytes plus the stored checksum wrap to zero.
         realchecksum = (~realchecksum) + 1;
         realchecksum = realchecksum & 0xFFFFFFFF;
         MainEntryPoint.getService().warn
         ( "The calculated checksum is:  0x"
          + Long.toHexString( realchecksum )
          + ".",
        		   callBackTrace);
      
         if ( byteBufLen > 256 )
         {
             saveBuf[iChecksum - 3] = (byte) (realchecksum & 0xFF);
             saveBuf[iChecksum - 2] = (byte) ((realchecksum & 0xFF00) >> 8);
             saveBuf[iChecksum - 1] = (byte) ((realchecksum & 0xFF0000) >> 16);
        	 saveBuf[iChecksum] = (byte)realchecksum;
         }
         else
    		 saveBuf[iChecksum] = 
    			 (byte) (realchecksum & 0xFF);
     }
     catch(Exception e)
     {
         // some bad file
         dumpByteBuffer(saveBuf, byteBufLen);
         e.getStackTrace();
         errMsg = "NVRAMFileToByte/Invalid file or file was corrupted.";
         return null;
     } //catch

     // The first four bytes of the rebuilt image must read "ISP ", or the file is rejected.
     if( validateSignature( saveBuf ) != 0 )
    {
        
    	 MainEntryPoint.getService().warn
         ( "NVRAM Signature does not match \"ISP \".",
        		   callBackTrace);
    	 errMsg = "Incorrect file detected.  " +
		        "Please use the correct NVRAM file " +
		        "for the specific HBA.";
    	 return null;
    }

    /*
     * Finally, return the buffer
     */
    return saveBuf;

 } //getByteBuffer

}
