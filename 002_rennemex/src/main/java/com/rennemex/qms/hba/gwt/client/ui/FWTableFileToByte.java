/*
 * Converts the bytes of an FW Table text file into a firmware table image sized for the given
 * adapter. GetByteBuffer splits the data into lines with readLine and classifies each line with
 * ParseDataType. It then either copies a quoted character field or packs a hex number of a given
 * bit width into little-endian bytes, carrying a partly filled byte into the next numeric field.
 * The vendor and device ID lines are checked against the adapter, and the 32-bit words must sum to
 * zero. Any failure returns null and leaves a message for GetErrMsg. The helpers pass results
 * through instance fields (type flags, an 8-byte result buffer, bit counts, the read offset), so
 * each result must be read before the next line is parsed.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

// Used to parse FW Table files
public class FWTableFileToByte {
	
	/**
	 * Per instance; the constructor raises it for a Schultz, P3P or 16G adapter, and any other
	 * adapter keeps 1024.
	 */
	public int MAX_BUFFER = 1024;
	// This is for Schultz and P3P HBAs.
	public static final int MAX_SCHULTZ_BUFFER = 2048;
	// This is for 16G (Hilda) HBAs.
	public static final int MAX_HILDA_BUFFER = 10752;
	
	private static final String 	CLASS_NAME 		= "FWTableFileToBuffer";
	/**
	 * 0xFFFFFFFF is the int -1, so this short holds -1; ParseDataType returns it for a malformed
	 * type bracket, and GetByteBuffer compares both the returned index and the type flags against
	 * it.
	 */
	private static final short  ERROR_CODE = 0xFFFFFFFF;  // used when referring to integers
	private static final short  TYPE_ERROR      =  (0xFFFFFFFF);
	private static final short  TYPE_UNKNOWN    =  (0x00000001);  // Unknown type
	private static final short  TYPE_CHAR       =  (0x00000002);  // Type defining character access
	private static final short  TYPE_NUM        =  (0x00000004);  // Type defining numerical access
	private static final short  TYPE_SERIAL     =  (0x00000010);  // line contains the serial number
	private static final short  TYPE_CHECKSUM   =  (0x00000020);  // line contains the checksum info
	private static final short  TYPE_VENDOR_ID  =  (0x00000040);  // line contains the Vendor ID
	private static final short  TYPE_DEVICE_ID  =  (0x00000080);  // line contains the Device ID

	private static final int    BYTE_TO_BIT    = 3;               // shift between a byte count and a bit count
	private static final int    BITS_IN_BYTE   = 8;               //  how many bits in byte (int)(2 ^ BYTE_TO_BIT)
	/**
	 * ParseDataType marks any shorter line TYPE_UNKNOWN, so GetByteBuffer skips it.
	 */
	private static final int    MIN_LINE_LEN   = 9;               //  shortest line that can hold a definition
	/**
	 * Counted from the first non-blank character after '[' (or after the opening quote of a
	 * character type) up to ']'; fewer makes SkipWhiteSpace return -1.
	 */
	private static final int    MIN_TYPE_LEN   = 3;               // type should be at least 3 characters
	private static final int    MIN_DATA_LEN   = 1;               // data should be at least 1 "n"

	private static final char   STR_COMMENT    = ';';
	private static final char   STR_TYPE_START = '[';
	private static final char   STR_TYPE_END   = ']';
	/**
	 * Hex data for a numeric field starts after the first '=' in the line.
	 */
	private static final char   STR_DATA_START = '=';
	/**
	 * A type bracket whose first non-blank character is this quote marks a character field; the
	 * field's text lies between the third and fourth quotes in the line.
	 */
	private static final char   DATA_FLAG_CHAR = '"';
	/**
	 * In a numeric type the width value follows this dash, e.g. [-FFh] gives 255, which is 8
	 * significant bits.
	 */
	private static final char   DATA_FLAG_NUM  = '-';


	/**
	 * These prefixes are matched with startsWith at the very start of a line, before any
	 * whitespace, to flag checksum, vendor ID and device ID lines.
	 */
	private static final String STR_VENDOR_ID  			= HBAConstants.getString("NVRAM_DEF_File_Byte_Sub_System_Vendor_ID");
	private static final String STR_DEVICE_ID  			= HBAConstants.getString("NVRAM_DEF_File_Byte_Sub_System_Device_ID");
	private static final String STR_CHECKSUM    		= HBAConstants.getString("NVRAM_DEF_File_Byte_Checksum");
	private static final char   STR_OPEN_PAREN  		= '(';
	private static final char   STR_CLOSE_PAREN  		= ')';


  /**
   * Holds the little-endian bytes of the last numeric field, at most 8; GetDataNumBufSize writes
   * from index 0 on each call, so bytes past sizeResBuf may be left over from an earlier line.
   */
  private byte resBuf[] = new byte[8];
  /**
   * Set by ParseDataType and read back through GetDataType, so that pair must be called in that
   * order for each line.
   */
  private short strDataType;
  /**
   * Bits (0-7) of the last byte in resBuf that belong to the field; a non-zero count means that
   * byte is carried into the next numeric field.
   */
  private int sizeBBufUsed;
  /**
   * Bytes written into resBuf by the current GetDataNumBufSize call, reset to 0 at its start.
   */
  private int sizeResBuf;
  private String errMsg;
  private Adapter m_Adapter = null;
  private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
  
  /**
   * Picks the buffer size from the adapter's subsystem IDs; an adapter of neither family keeps
   * MAX_BUFFER at 1024.
   */
  public FWTableFileToByte(Adapter adapter)
  {
	  m_Adapter = adapter;
	  // Looks the adapter up by its subsystem device and vendor IDs; a null result leaves the
	  // default size.
	  AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
	  if (adapterSubSystemID != null && (adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA()) ) 
	  {
		  MAX_BUFFER = MAX_SCHULTZ_BUFFER;
	  }
	  else if (adapterSubSystemID != null && adapterSubSystemID.is16GHBA())
	  {
		  MAX_BUFFER = MAX_HILDA_BUFFER;
	  }
	  
	  // Returned by GetErrMsg until a failure stores a specific message; a successful parse does
	  // not reset it.
	  this.errMsg = "UNHANDLED ERROR DETECTED";
  }
  
  // Used to retrieve the last error message
  public String GetErrMsg()
  {
    return this.errMsg;
  }

  /**
   * Returns the index of the first character at or after iStart that is not a space, newline or
   * tab, or -1 when fewer than minLen characters remain before iEnd; a negative iEnd, as when ']'
   * is missing, always gives -1.
   */
  private int SkipWhiteSpace(String text, int iStart, int iEnd, int minLen)
  {
	  while (iStart < iEnd && isWhitespace(text.charAt(iStart)))
	    iStart++;
	  
	  if ((iEnd - iStart) < minLen)
	    return -1;
	  else if (isWhitespace(text.charAt(iStart)))
	    return -1;
	  else	  
	    return iStart;
  }
  
  private int SkipWhiteSpace(String text, int iStart, int iEnd)
  {
	  return SkipWhiteSpace(text, iStart, iEnd, 0);
  }
  
  /**
   * Returns the index of the first non-blank character inside the brackets, where the size readers
   * start. Comment lines (also after leading whitespace) and lines under MIN_LINE_LEN get
   * TYPE_UNKNOWN and return 0. Prefix flags are set first and CHAR or NUM is OR-ed in, so a vendor
   * line with [-FFFFh] gets TYPE_VENDOR_ID plus TYPE_NUM.
   */
  private short ParseDataType(String text)
  {
    strDataType = 0;

    if ((text.startsWith(Character.toString(STR_COMMENT))) || (text.length() < MIN_LINE_LEN))
    {
      strDataType = TYPE_UNKNOWN;
      return 0;
    }
    else if (text.trim().startsWith(Character.toString(STR_COMMENT)))
    {
      strDataType = TYPE_UNKNOWN;
      return 0;
    }
    
    if (text.startsWith(STR_CHECKSUM))
    {
      strDataType = TYPE_CHECKSUM;
    }
    else if (text.startsWith(STR_VENDOR_ID))
    {
      strDataType = TYPE_VENDOR_ID;
    }
    else if (text.startsWith(STR_DEVICE_ID))
    {
      strDataType = TYPE_DEVICE_ID;
    }
    
    int i = text.indexOf(STR_TYPE_START) + 1;  // we don't care what it is
    int j = text.indexOf(STR_TYPE_END);
    
    // No '[' makes i 0, which is returned with only the prefix flags, possibly none, set.
    if (i < 1)
      return (short)i;
    else {
      // For [-Fh], i lands on '-' with three characters before ']', so the line is numeric; with
      // [ab] only two remain and -1 is returned.
      i = SkipWhiteSpace(text, i, j, MIN_TYPE_LEN);

      if (i < 0)
        return ERROR_CODE;
      else if (text.startsWith(Character.toString(DATA_FLAG_CHAR), i))
        strDataType |= TYPE_CHAR;
      else
        strDataType |= TYPE_NUM;
    }
    return (short)i;
  }

  private short GetDataType()
  {
    return strDataType;
  }

  /**
   * Reads the decimal character count right after the opening quote at iStart, e.g. ["10"] gives
   * 10. Needs at least three characters from there to ']', otherwise -1; if no digit follows,
   * parseInt throws and GetByteBuffer's catch reports the file as incorrect.
   */
  private int GetDataCharSize(String text, int iStart)
  {
    int j = text.indexOf(']');
    iStart++;
    iStart = SkipWhiteSpace(text, iStart, j, MIN_TYPE_LEN);
    if (iStart < 0)
      return iStart;

    int k;
    for (k = iStart; (k < j) && Character.isDigit(text.charAt(k)); k++);

    String tmpStr = text.substring(iStart, k);

    return Integer.parseInt(tmpStr, 10);
  }

  
  /**
   * For ["10"] = "ABCDEFGHIJ" the first two quotes belong to the type, so the result is the low
   * byte of each of the ten letters; null when that span's length differs from dataLen.
   */
  private byte[] GetDataChar(String text, int dataLen)
  {
    int i = text.indexOf('"') + 1;
    for (int j = 0; j < 2; j++)
      i = text.indexOf('"', i) + 1;

    if (i < 0)
    {
      return null;
    }
    int j = text.indexOf('"', i);

    if ((j - i) != dataLen)
    {
       return null;
    }
    dataLen = (short)(j - i);
    byte[] result = new byte[dataLen];
    for (int k = 0; k < dataLen; k++)
    {
      result[k] = (byte)text.charAt(i + k);
    }

    return result;
  }

  /**
   * Returns a numeric field's bit width: the value after the dash, decimal or hex with a trailing
   * h, counted in significant bits. E.g. [-FFFh] parses 0xFFF and yields 12, [-255] yields 8, and
   * 0 yields 0. A missing dash returns 0, and a space before ']' makes parseLong throw.
   */
  private long GetDataNumSize(String text, int iStart)
  {
    int j = text.indexOf(']');
    iStart = text.indexOf('-', iStart) + 1;
    if (iStart < 1)
    {
      return iStart;
    }

    iStart = SkipWhiteSpace(text, iStart, j);
    if (iStart < 0) {
      return iStart;
    }

    boolean bHex = false;

    String tmpStr = text.substring(iStart, j);

    if (tmpStr.endsWith("h"))
    {
    	bHex = true;
        tmpStr = tmpStr.substring(0, tmpStr.length()-1);
    }
    
    long tmpLong = 0;

    if (bHex == false)
       tmpLong = Long.parseLong(tmpStr, 10);
    else
       tmpLong = Long.parseLong(tmpStr, 16);

    // the size is the number of significant bits
    int iLen = 0;
    while (tmpLong > 0)
    {
      tmpLong >>>= 1;
      iLen++;
    }

    return iLen;
  }

  /**
   * Packs the hex value after '=' into resBuf for a field dataLen bits wide that follows bBufUsed
   * bits already taken in the carried byte bBuf. Returns the number of bytes written, or -1 for an
   * empty value or more than 8 bytes; sizeBBufUsed then tells how many bits of the last byte are
   * filled.
   */
  private int GetDataNumBufSize(String text, long dataLen, byte bBuf, int bBufUsed)
  {
    // XOR with the rounded-down width clears the whole-byte part, e.g. 12 bits gives 1 byte and 4
    // bits.
    long numByte = dataLen >>> BYTE_TO_BIT;
    long numBit = dataLen ^ (numByte << BYTE_TO_BIT);

    StringBuffer tmpBuf = null;
    int tmpInt = text.length();

    tmpBuf = new StringBuffer();

    this.sizeBBufUsed = bBufUsed;
    this.sizeResBuf = 0;


    int i = text.indexOf(STR_DATA_START) + 1;
    if (i < 0)
    {
      return i;
    }
    // At least one character must follow '=' after whitespace.
    i = SkipWhiteSpace(text, i, tmpInt, MIN_DATA_LEN);
    if (i < 0)
      return i;
    // trim trailing characters that are not hex digits
    while ((i < tmpInt) && (! Character.isDigit(text.charAt(tmpInt - 1))) &&
    	(text.charAt(tmpInt-1) != 'a') && ( text.charAt(tmpInt-1) != 'A') &&
    	(text.charAt(tmpInt-1) != 'b') && ( text.charAt(tmpInt-1) != 'B') &&
    	(text.charAt(tmpInt-1) != 'c') && ( text.charAt(tmpInt-1) != 'C') &&
    	(text.charAt(tmpInt-1) != 'd') && ( text.charAt(tmpInt-1) != 'D') &&
    	(text.charAt(tmpInt-1) != 'e') && ( text.charAt(tmpInt-1) != 'E') &&
    	(text.charAt(tmpInt-1) != 'f') && ( text.charAt(tmpInt-1) != 'F') )
      tmpInt--;

    // Nothing hex-like is left after trimming, e.g. a line ending in "= ;".
    if (i == tmpInt){
    	return -1; //invalid line, return failure.
    }
    
    String tmpStr = text.substring(i, tmpInt);

    // A non-hex character left inside the span makes parseLong throw, which GetByteBuffer's catch
    // turns into an error.
    long tmpLong = Long.parseLong(tmpStr, 16);

    tmpBuf.append("Data is *"); tmpBuf.append(tmpLong); tmpBuf.append("* size (");
    tmpBuf.append(numByte); tmpBuf.append("."); tmpBuf.append(numBit); tmpBuf.append("), buffer filled - ");
    tmpBuf.append(bBufUsed);

    // E.g. a 4-bit field holding A leaves byte 0x0A with 4 bits used; the next 4-bit field holding
    // 5 becomes (5 << 4) | 0xA = 0x5A, numBit reaches 8 and rolls into one whole byte.
    if (bBufUsed > 0)
    {
      tmpLong = (tmpLong << bBufUsed) | (bBuf & ((1 << bBufUsed) - 1));
      numBit += bBufUsed;
      if (numBit >= BITS_IN_BYTE)
      {
        numBit -= BITS_IN_BYTE;
        numByte++;
      }
    }

    // A partly filled byte still takes a slot, and its bit count becomes sizeBBufUsed for the
    // caller to carry.
    if (numBit > 0)
    {
      numByte++;
    }
    this.sizeBBufUsed = (int)numBit;

    if ((numByte > 1) || ((numByte == 1) && (numBit == 0)))
    {
      tmpBuf.append(". Storing ");
    }

    // Writes low byte first and stops with -1 if the field needs more than resBuf's 8 bytes.
    for ( ; (numByte > 0);)
    {
      if (this.sizeResBuf >= this.resBuf.length)
      {
        return -1;
      }
      this.resBuf[this.sizeResBuf++] = (byte)(tmpLong & 0xFF);
      tmpLong >>>= BITS_IN_BYTE;
      numByte--;

      if ((numByte <= 0) && ((numByte != 0) || (numBit != 0)))
      {
        continue;
      }
      String hex = Long.toString(this.resBuf[(this.sizeResBuf - 1)] & 0xFF, 16);

      if (hex.length() < 2)
      {
    	  tmpBuf.append("0"); 
    	  tmpBuf.append(hex); 
    	  tmpBuf.append(" "); 
      }
      else {
    	  tmpBuf.append(hex); 
    	  tmpBuf.append(" ");
      }
    }

    return this.sizeResBuf;
  }

  private int GetDataNumBufUsed()
  {
    return this.sizeBBufUsed;
  }

  private byte[] GetDataNum()
  {
    return this.resBuf;
  }

  public void DumpByteBuffer(byte[] buffer, int size)
  {
    StringBuffer tmpBuf = new StringBuffer();
    int i = 0; int j = 0;
    if (size == 0) {
      return;
    }
    tmpBuf.append("     | ");

    for (i = 0; i < 16; i++)
    {
      tmpBuf.append(" 0"); tmpBuf.append(Integer.toString(i, 16));
    }
    tmpBuf = new StringBuffer();

    tmpBuf.append("  -----");

    for (i = 0; i < 16; i++)
    {
      tmpBuf.append("---");
    }

    for (i = 0; i < size; i += 16)
    {
      String hex = Integer.toString(i >> 4, 16);

      tmpBuf.append("  "); 
      tmpBuf.append(hex);
      tmpBuf.append("0 | ");
      for (j = 0; j < 16; j++)
      {
        int tmpInt = buffer[(i + j)];

        tmpInt &= 0xFF;
        hex = Integer.toString(tmpInt, 16);
        
        if (hex.length() < 2)
        {
          tmpBuf.append(" 0"); tmpBuf.append(hex);
        }
        else {
          tmpBuf.append(" ");  tmpBuf.append(hex);
        }
      }
    }
  }

  /**
   * Only space, newline and tab count; a carriage return does not.
   */
  private boolean isWhitespace (char c)
  {
     if (c == ' ' || c =='\n' || c == '\t') return true;
     return false;
  }
  
  /**
   * Read position shared with readLine, which sets it past the line it read; GetByteBuffer resets
   * it to 0 and passes it back in for each line.
   */
  int iOffset = 0;
  /**
   * Collects characters up to a newline, consuming but not keeping it; a newline at offset itself
   * is kept, so a blank line turns into a leading newline of the next line. At the end of data no
   * character is read and null is handed to GeneralUtils.stripChars.
   */
  private String readLine (byte[] data, int offset)
  {
     int i=offset, j=0;
     StringBuffer lineChars = new StringBuffer();
     for (;i<data.length;i++)
     {
        if ((char) data[i] == '\n' && i != offset)
        {
           i++;
           break;
        }

        lineChars.append((char) data[i]);
        j++;
     }
     
     /* move the offset past the chars read */
     iOffset += i - iOffset;  

     String line = null;
     if (j == 0)
        line = null;
     else
        line = lineChars.toString();
     
     line = GeneralUtils.stripChars (line);
     return line;
  }
  
  /**
   * Builds the image into saveBuf of MAX_BUFFER bytes and returns that whole array, with zero
   * bytes past the data. Vendor ID and device ID lines must both be present; with bCheckAdapter
   * they must match the adapter, though 0xFFFF (and 0 for the device) is accepted for any adapter.
   */
  public byte[] GetByteBuffer(byte[] data, String adapterSerialNumber, boolean bCheckAdapter)
  {
    byte[] saveBuf = new byte[MAX_BUFFER];
    int    byteBufLen = 0;
    boolean bVendor = false;
    boolean bDevice = false;

    
    /* read the data one line at a time */
    if (data.length <= 0)
    {
      this.errMsg = "FW Table file has an invalid size.";
      return null;
    }

    try
    {
      // Runs once: every path inside either returns or breaks at the end.
      for (int iChecksum = 0, i = 0;;)
      {
        int n  = 0;
        byte tmpByte = 0;
        int tmpByteSize = 0;

        iOffset = 0;
        String inLine;
        while ( (inLine = this.readLine (data, iOffset)) != null)
        {
          i = ParseDataType(inLine); n = GetDataType();
                 
          if ((i == ERROR_CODE) || (n == ERROR_CODE))
          {
            this.errMsg = "FW Table file has line error - " + inLine;
            return null;
          }

          if ((n & TYPE_UNKNOWN) > 0) // not a valid line
          {
            continue;
          }
          else
          if ((n & TYPE_CHAR) > 0) // it's a character type
          {
            long dataLen = GetDataCharSize(inLine, i);

            System.out.println("fix invalid line:  " + inLine + ".");
            
            byte[] tmpByteStr = GetDataChar(inLine, (int)dataLen);

            // A declared size of 0 or below appends nothing, including the -1 GetDataCharSize
            // gives for a too-short bracket.
            if (dataLen > 0 && (tmpByteStr == null || byteBufLen + dataLen > saveBuf.length))
            {
              this.errMsg = "FW Table file has line error - " + inLine;
              return null;
            }
            
            for (i = 0; i < dataLen; i++)
            {
              saveBuf[byteBufLen++] = tmpByteStr[i];
            }
          }
          else
          {
            long dataLen = GetDataNumSize(inLine, i);
            
            // -1 comes only from SkipWhiteSpace after the dash.
            if (dataLen == -1)
            {
              this.errMsg = "Cannot retrieve numerical data size.";
              return null;
            }
            int bufSize = GetDataNumBufSize(inLine, dataLen, tmpByte, tmpByteSize);
            
            if (bufSize == -1)
          	{
              this.errMsg = "Failed numerical data buffer size retrieval.";
              return null;
            }

            byte[] tmpByteStr = GetDataNum();
            tmpByteSize = GetDataNumBufUsed();

            // A partly filled last byte is not appended yet: it stays in tmpByte with its bit
            // count and becomes the low bits of the next numeric field's first byte.
            if (tmpByteSize > 0)
            {
              bufSize--;
              tmpByte = tmpByteStr[bufSize];
            }
            
            if ((n & TYPE_VENDOR_ID) > 0)
            {
            	bVendor = true;
            
                try {
                	// The first two bytes is the vendor 
                    int iVendorId = ((tmpByteStr[1] & 0xFF) << 8 | tmpByteStr[0] & 0xFF);
                  	if(bCheckAdapter && iVendorId != m_Adapter.getSubSystemVendorID() && iVendorId != 65535)
          	        {
                        this.errMsg = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA.";
                        return null;
                  	}
                } catch (Exception ex)
                {
                    this.errMsg = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA.";
                    return null;
              	  
                }
            }
            else
            if ((n & TYPE_DEVICE_ID) > 0)
            {
            	bDevice = true;

                try {
                	// The first two bytes is the Device 
                    int iDeviceId = ((tmpByteStr[1] & 0xFF) << 8 | (tmpByteStr[0] & 0xFF));
                  	if(bCheckAdapter && iDeviceId != m_Adapter.getSubSystemDeviceID() && iDeviceId != 65535 && iDeviceId != 0)
          	        {
                        this.errMsg = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA.";
                        return null;
                  	}
         	
                } catch (Exception ex)
                {
                    this.errMsg = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA.";
                    return null;
                }
             }
            
            // Keeps the image within MAX_BUFFER bytes.
            if (byteBufLen + bufSize > saveBuf.length)
            {
              this.errMsg = "FW Table file has line error - " + inLine;
              return null;
            }

            for (i = 0; i < bufSize; i++)
            {
              saveBuf[byteBufLen++] = tmpByteStr[i];
            }
          }

          if ((n & TYPE_CHECKSUM) > 0)
          {
            // Index of the last byte written for the checksum line, where its four checksum bytes
            // end.
            iChecksum = byteBufLen - 1;
          }
        }

        // the 32-bit little-endian words of a valid file sum to zero
        long checksum = 0L;

        // Bytes past byteBufLen are still zero from the new array, so a short final word is
        // zero-padded. E.g. words 0x00000010 and 0xFFFFFFF0 sum to 0x100000000, which masks to 0
        // and passes.
        for (i = 0; i < byteBufLen; i+=4)
        {
          long iValue = (long)(saveBuf[i] & 0xFF) |
              (long)((saveBuf[(i+1)] & 0xFF) << BITS_IN_BYTE) |
              (long)((saveBuf[(i+2)] & 0xFF) << BITS_IN_BYTE * 2) |
              (long)((saveBuf[(i+3)] & 0xFF) << BITS_IN_BYTE * 3);

          if ((i + 4) < byteBufLen)
          {
            checksum += iValue & 0xFFFFFFFFL;
          }
          else {
            checksum += iValue & 0xFFFFFFFFL;
          }
        }
        long realchecksum = checksum & 0xffffffffL;
        
        if (realchecksum != 0)
		{
          this.errMsg = "File Checksum Mismatch.";
          return null;
        }
        
        // recompute the checksum word from all words but the last
        checksum = 0L;
        // Sums every word but the last; below, 0xffffffff is the int -1, so -1 - sum + 1 masked to
        // 32 bits is the value that brings the total to zero, e.g. a sum of 0x10 gives 0xFFFFFFF0.
        for (i = 0; i < byteBufLen - 4; i+=4)
        {
          long iValue = (long)(saveBuf[i] & 0xFF) |
              (long)((saveBuf[(i+1)] & 0xFF) << BITS_IN_BYTE) |
              (long)((saveBuf[(i+2)] & 0xFF) << BITS_IN_BYTE * 2) |
              (long)((saveBuf[(i+3)] & 0xFF) << BITS_IN_BYTE * 3);

          checksum += iValue & 0xFFFFFFFFL;
        }
        
        realchecksum = checksum & 0xffffffffL;
        realchecksum = 0xffffffff - realchecksum + 1;
        realchecksum &= 0xffffffffL;
        
  		// The word goes little-endian into the four bytes ending at iChecksum, and only when the
  		// image filled all MAX_BUFFER bytes.
  		if (byteBufLen == MAX_BUFFER && iChecksum >= 3 && iChecksum < saveBuf.length) {
  		 	saveBuf[iChecksum - 3] = (byte)(realchecksum  & 0xFF);
            saveBuf[iChecksum - 2] = (byte)((realchecksum & 0xFF00) >> 8);
            saveBuf[iChecksum - 1] = (byte)((realchecksum & 0xFF0000)  >> 16);
            saveBuf[iChecksum] = (byte)((realchecksum & 0xFF000000)  >> 24);
  	   }

        if (!bVendor)
        {
          this.errMsg = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA.";
          return null;
        }
       
        if (!bDevice)
        {
          this.errMsg = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA.";
          return null;
        }
       
        break;
      }
    }
    catch (Exception e)
    {
       // Any exception from parsing, such as a number format or index error, lands here and is
       // reported as a wrong file.
       DumpByteBuffer(saveBuf, byteBufLen);
       e.getStackTrace();
       this.errMsg = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA.";
       return null;
    }

    return saveBuf;
  }

}
