/*
 * Parses one sample line of an NVRAM definition file and rebuilds that line with a value read from
 * raw NVRAM bytes. decodeSampleLine must run first, after m_sampleLineString is set: it sorts the
 * line into comment, string, plain data, subsystem vendor ID or subsystem device ID, keeps the
 * text before the value as m_linePrefixString, and stores the value's width in bytes and bits.
 * buildSuffixString then uses that type and width, with get, to read the value at a given NVRAM
 * offset and format it into m_lineSuffixString. Parse failures are reported through the remote
 * service's warn call with callBackTrace.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

/**
 * Represents the maipulation of the NVRAM.dat file from NVRAM data
 */
class NVRAMDatFileEntry 
{
    /**
     * Values stored in m_nLineType; decodeSampleLine picks one and buildSuffixString branches on
     * it, returning false for LINE_TYPE_ERROR.
     */
    static final int    LINE_TYPE_ERROR     = -1;
    static final int    LINE_TYPE_COMMENT   = 0;
    static final int    LINE_TYPE_DATA      = 1;
    static final int    LINE_TYPE_SS_VENDOR_ID = 2;
    static final int    LINE_TYPE_SS_DEVICE_ID = 3;
    static final int    LINE_TYPE_STRING    = 4;
    static final int    BITS_IN_BYTE        = 8;
    static final char   commentchar         = ';';
    /**
     * Each ID has two spellings, and a prefix containing either one, in any letter case, marks the
     * line as that ID.
     */
    static final String VENDOR_ID_STRING    = HBAConstants.getString("NVRAM_DEF_File_Parse_SubSystem_Vendor_ID");
    static final String VENDOR_ID_STRING_OLD= HBAConstants.getString("NVRAM_DEF_File_Parse_SubSystem_ID_msw");
    static final String DEV_ID_STRING       = HBAConstants.getString("NVRAM_DEF_File_Parse_SubSystem_Device_ID");
    static final String DEV_ID_STRING_OLD   = HBAConstants.getString("NVRAM_DEF_File_Parse_SubSystem_ID_lsw");
    
    static final String EMPTY_LINE_MATCH_STRING  = HBAConstants.getString("NVRAM_DEF_File_Parse_Empty_Line");
    static final RegexIf EMPTY_LINE_MATCH_RegexIf[] = 
    { new RegexIf(4, null, 0,-1) };
    
    static final RegexIf INT_MATCH_RegexIf[] =
    {   /* Comment Char         */  new RegexIf( 0,  null, 0,-1),
        /* Open Backet          */  new RegexIf( 1,   HBAConstants.getString("Open_Backet"), 1, 1), 
        /* Whitespace           */  new RegexIf( 4, null, 0,-1),
        /* decimal              */  new RegexIf( 2, null, 1,-1),
        /* white space          */  new RegexIf( 4, null, 0,-1),
        /* Dash                 */  new RegexIf( 1,  HBAConstants.getString("Dash"), 1, 1),
        /* white space          */  new RegexIf( 4, null, 0,-1),
        /* decimal          */  new RegexIf( 2, null, 1,-1),
        /* Close Backet         */  new RegexIf( 1,   HBAConstants.getString("Close_Backet"), 1, 1),
        /* Whitespace           */  new RegexIf( 4, null, 0,-1),
        /* Equal Sign           */  new RegexIf( 1,   HBAConstants.getString("Equals_Sign"), 1, 1),
        /* Whitespace           */  new RegexIf( 4, null, 0,-1),
        /* Enter the integer    */  new RegexIf( 2, null, 1,-1),
        /* Whitespace or ;      */  new RegexIf( 4, null, 0,-1)
    };
    
    static final String INT_MATCH_STRING  = HBAConstants.getString("NVRAM_DEF_File_Parse_Int_Match");
    
    static final RegexIf STRING_MATCH_RegexIf[] =
    {   /* Comment Char         */  new RegexIf( 0, null, 0,-1),
        /* Open Backet          */  new RegexIf( 1,   HBAConstants.getString("Open_Backet"), 1, 1),
        /* Whitespace           */  new RegexIf( 4, null, 0,-1),
        /* String               */  new RegexIf( 1,   HBAConstants.getString("Quote"), 1,  1),
        /* Whitespace           */  new RegexIf( 4, null, 0,-1),
        /* decimal              */  new RegexIf( 2, null, 1, -1),
        /* Whitespace           */  new RegexIf( 4, null, 0,-1),
        /* Characters           */  new RegexIf( 1,   HBAConstants.getString("NVRAM_DEF_File_Parse_Characters"), 1,  1),
        /* Whitespace           */  new RegexIf( 4, null, 0,-1),
        /* String               */  new RegexIf( 1,   HBAConstants.getString("Quote"), 1,  1),
        /* Whitespace           */  new RegexIf( 4, null, 0,-1),
        /* Close Backet         */  new RegexIf( 1,   HBAConstants.getString("Close_Backet"), 1, 1),
        /* Whitespace           */  new RegexIf( 4, null, 0,-1),
        /* Equal Sign           */  new RegexIf( 1,   HBAConstants.getString("Equals_Sign"), 1, 1), 
        /* Whitespace or ;      */  new RegexIf( 0, null, 0,-1)
    };
    
    static final String STR_MATCH_STRING  = HBAConstants.getString("NVRAM_DEF_File_Parse_String_Match");
    /**
     * The sample line must be set before decodeSampleLine runs, since that method dereferences it
     * without a null check.
     */
    String    m_sampleLineString  = null;
    String    m_linePrefixString  = null;
    String    m_lineSuffixString  = null;
    int       m_nLineType         = LINE_TYPE_ERROR;
    /**
     * Value width is split into whole bytes plus leftover bits; for example, a 12-bit field is
     * stored as 1 byte and 4 bits.
     */
    int       m_nDataLenBytes     = 0;
    int       m_nDataLenBits      = 0;
    /**
     * Filled only for vendor and device ID lines; other line types leave the previous value in
     * place.
     */
    int       m_nIntegerValue     = 0;
    
   /**
    * Shared callback for the warn calls: success is ignored, and a failed warn only prints its
    * stack trace.
    */
   final AsyncCallback callBackTrace = new AsyncCallback() {
  	 public void onSuccess(Object result) {
				 }
      	public void onFailure(Throwable caught) {
      		caught.printStackTrace();
      	}
  	 };
    

    
    /**
     * Classifies the sample line and determines the prefix and data size
     */
    void decodeSampleLine( )
    {
        SmallRegex tSmallRegex = new SmallRegex( );
        tSmallRegex.setRegexToCheck( EMPTY_LINE_MATCH_RegexIf );
        // Any ';' anywhere on the line, or a line matched by the empty-line pattern, makes the
        // whole line a comment that is later copied out unchanged.
        if( ( -1 != m_sampleLineString.indexOf( commentchar ) ) ||
            ( tSmallRegex.match( m_sampleLineString ) ) )
        {
            m_nLineType     = LINE_TYPE_COMMENT;
            m_linePrefixString  = m_sampleLineString;
            m_nDataLenBytes     = 0;
            m_nDataLenBits      = 0;
            return;
        }
        tSmallRegex.setRegexToCheck( STRING_MATCH_RegexIf );
        // The string pattern is tried on a lower-cased copy, but the prefix is cut from the
        // original text, so the original letter case survives.
        if( tSmallRegex.match( m_sampleLineString.toLowerCase() ) )
        {   // It's a string
            // The prefix ends where piece 14 of the match starts; in STRING_MATCH_RegexIf position
            // 14 is the last entry, after the equals sign.
            m_linePrefixString  = m_sampleLineString.substring( 0, tSmallRegex.getStartIndex( 14 ) );
            // Parse the string length
             
            String stringLengthString  = tSmallRegex.getString( 5 );
            try {
                // The number read from piece 5 is taken as the string length in bytes; a
                // non-number marks the line as an error.
                m_nDataLenBytes     = Integer.parseInt(stringLengthString);
            } catch (Exception e) {
            	MainEntryPoint.getService().warn("decodeSampleLine(): Exception decoding string" + stringLengthString + e + e.toString() + ".", callBackTrace);
                e.printStackTrace();
                m_nLineType = LINE_TYPE_ERROR;
                return;
            }
            m_nDataLenBits = 0;
            m_nLineType = LINE_TYPE_STRING;
            return;
        }
        tSmallRegex.setRegexToCheck( INT_MATCH_RegexIf );
        if( tSmallRegex.match( m_sampleLineString ) )
        {   // It's a integer
            // The prefix runs up to piece 11, the whitespace before the integer, so the equals
            // sign stays in the prefix.
            m_linePrefixString  = m_sampleLineString.substring( 0, tSmallRegex.getStartIndex( 11 ) );
            // Pieces 3 and 7 are the two bounds of the bracketed range; only the high bound sets
            // the width, and the low bound is only checked.
            String lowBoundaryString    = tSmallRegex.getString( 3 );
            String highBoundaryString   = tSmallRegex.getString( 7 );
            long lowRange;
            long highRange;
            try {
                lowRange    = Long.parseLong( lowBoundaryString );
                highRange   = Long.parseLong( highBoundaryString );
            } catch (Exception e) {
            	MainEntryPoint.getService().warn("decodeSampleLine(): Exception decoding string" + lowBoundaryString + highBoundaryString + e + e.toString() + ".", callBackTrace);
                e.printStackTrace();
                m_nLineType = LINE_TYPE_ERROR;
                return;
            }
            // An empty or reversed range, or a negative low bound, is rejected before any
            // logarithm is taken.
            if( ( lowRange >= highRange ) ||
                ( lowRange < 0 ) )
            {   // Error
                m_nLineType = LINE_TYPE_ERROR;
                return;
            }
            
            // Bit count is floor(log2(high)) + 1. For high 255: 7 + 1 = 8 bits, which gives 1 byte
            // and 0 bits. For high 256: 9 bits, which gives 1 byte and 1 bit. For high 15: 4 bits,
            // which gives 0 bytes and 4 bits.
            int nSizeInBits = (int)( Math.log( highRange ) / Math.log(2) ) + 1;
            m_nDataLenBytes = nSizeInBits / BITS_IN_BYTE;
            m_nDataLenBits  = nSizeInBits % BITS_IN_BYTE;
            // The vendor ID check comes first, so a prefix naming both a vendor and a device ID is
            // typed as vendor ID.
            if( ( -1 == m_linePrefixString.toLowerCase().indexOf( VENDOR_ID_STRING.toLowerCase() ) ) &&
                ( -1 == m_linePrefixString.toLowerCase().indexOf( VENDOR_ID_STRING_OLD.toLowerCase() ) ) )
            {
                if( ( -1 == m_linePrefixString.toLowerCase().indexOf( DEV_ID_STRING.toLowerCase() ) ) &&
                    ( -1 == m_linePrefixString.toLowerCase().indexOf( DEV_ID_STRING_OLD.toLowerCase() ) ) )
           {
               m_nLineType = LINE_TYPE_DATA;
           }
                else
                {
                    m_nLineType = LINE_TYPE_SS_DEVICE_ID;
                }
            }
            else
            {
                m_nLineType = LINE_TYPE_SS_VENDOR_ID;
            }
            if( ( m_nLineType == LINE_TYPE_SS_DEVICE_ID ) || ( m_nLineType == LINE_TYPE_SS_VENDOR_ID ) )
            {
                // After the equal sign and whitespace, parse the integer
                 
                String valueString  = tSmallRegex.getString( 12 );
                try {
                    if( null != valueString)
                    {
                        // The literal after the equals sign is kept in m_nIntegerValue; if piece
                        // 12 is null, the earlier value is left unchanged.
                        m_nIntegerValue     = Integer.parseInt(valueString.trim());
                    }
                } catch (Exception e) {
                	MainEntryPoint.getService().warn("decodeSampleLine(): Exception decoding string" + valueString + e + e.toString() + ".", callBackTrace);
                    e.printStackTrace();
                    m_nLineType = LINE_TYPE_ERROR;
                    return;
                }
            }
                    
            return;
        }
        // We don't know what it is
        m_nLineType = LINE_TYPE_ERROR;
    }
    
    /**
     * Builds the line suffix from the NVRAM data at the given offset
     */
    boolean buildSuffixString( byte[] buffer, NVRAMOffset tNVRAMOffset )
    {
        // Every suffix starts with the Space constant and ends with the End_Of_File constant,
        // which is appended at the end of the method.
        m_lineSuffixString = HBAConstants.getString("Space");

        // Comment lines get no value, only the leading and trailing constants.
        if( m_nLineType == LINE_TYPE_COMMENT )
        {   // Already got everything
        }
        else if( m_nLineType == LINE_TYPE_DATA             ||
                 m_nLineType == LINE_TYPE_SS_DEVICE_ID     ||
                 m_nLineType == LINE_TYPE_SS_VENDOR_ID )
        {
            int nValue = 0;
            
            // A width with leftover bits is read as one field, from its highest bit down, with
            // bits counted from the least significant end of each byte (bReverse true). For a
            // 4-bit field, the value is b3*8 + b2*4 + b1*2 + b0.
            if( m_nDataLenBits > 0 )
            {   // Get the bits from right to left
                for( int idx = BITS_IN_BYTE * m_nDataLenBytes + m_nDataLenBits - 1; idx >= 0; idx-- )
                {
                    nValue *= 2 ;
                    nValue += get( buffer, tNVRAMOffset, idx, true );
                }
            }
            else
            {   // Get the bits from left to right
                // Whole-byte values are read most significant bit first within each byte. Each
                // stored byte fills tempValues from the end, so the first byte in NVRAM becomes
                // the least significant one. For example, stored bytes 0x34 0x12 give tempValues
                // {0x12, 0x34} and a value of 0x1234 = 4660.
                int tempValues[] = new int[ m_nDataLenBytes ];
                for( int idx = 0; idx < BITS_IN_BYTE * m_nDataLenBytes; idx++ )
                {
                    tempValues[ m_nDataLenBytes - idx / BITS_IN_BYTE - 1] *= 2;
                    tempValues[ m_nDataLenBytes - idx / BITS_IN_BYTE - 1] += get( buffer, tNVRAMOffset, idx, false );
                }
                // Combine the bytes into the value
                for( int idx = 0; idx < m_nDataLenBytes; idx++ )
                {
                    nValue *= 256;
                    nValue += tempValues[ idx ];
                }
            }
            if(  m_lineSuffixString != null)
        	{
        		m_lineSuffixString = m_lineSuffixString.concat( Integer.toString( nValue ) );
        	}
        }
        else if( m_nLineType == LINE_TYPE_STRING )
        {
        	byte[] byteArray = new byte[m_nDataLenBytes];
            // String bytes are rebuilt most significant bit first and kept in stored order;
            // m_nDataLenBits is 0 for strings, so the loop covers exactly m_nDataLenBytes bytes.
            for( int idx = 0; idx < BITS_IN_BYTE * m_nDataLenBytes + m_nDataLenBits; idx++ )
            {
                byteArray[idx / BITS_IN_BYTE] *= 2;
                byteArray[idx / BITS_IN_BYTE] += get( buffer, tNVRAMOffset, idx, false );
            }
            for( int idx = 0; idx < m_nDataLenBytes; idx++ )
            {
                // Because Java bytes are signed, bytes 0x80 to 0xFF are negative here and are also
                // turned into spaces, as are control characters.
                if( byteArray[idx] < (byte)32 )
                {   // Punch out non readable characters
                    byteArray[idx] = (byte)32;
                }
            }
            if( m_lineSuffixString == null)
            {
            	return false;
            }
            // The text is quoted, and new String uses the platform default charset.
            m_lineSuffixString = m_lineSuffixString.concat(HBAConstants.getString("Quote") + new String( byteArray ) + HBAConstants.getString("Quote") );
       }
        else
        {
            return false;
        }
        if( m_lineSuffixString != null)
    	{
        	m_lineSuffixString = m_lineSuffixString.concat(HBAConstants.getString("NVRAM_DEF_End_Of_File"));
        	return( true );
    	}
        else 
        	return false;
    }
    
    /**
     * Get a single bit from the bytes
     * @param byteArr           The array of bytes to read
     * @param tNVRAMOffset      The offset index into 
     * @param nBitOffset        Which bit to read base 0
     * @param bReverse          true if read from right to left
     *                          false if read from left to right
     */
    static byte get( byte []byteArr, NVRAMOffset tNVRAMOffset, int nBitOffset, boolean bReverse )
    {
        // The bit offset is added to the starting bit before splitting into a byte and a bit. For
        // nByte 10, nBit 5 and nBitOffset 4, the sum is 9, which gives byte 11 and bit 1.
        int nMyByteOffset   = tNVRAMOffset.nByte + ( tNVRAMOffset.nBit + nBitOffset ) / BITS_IN_BYTE;
        int nMyBitOffset    = ( tNVRAMOffset.nBit + nBitOffset ) % BITS_IN_BYTE;
        
        int nMask = 1;
        // Without reverse, bit 0 is the most significant bit, so bit 1 uses mask 0x40. With
        // reverse, bit 1 uses mask 0x02.
        byte bMask = (byte)( nMask << ( BITS_IN_BYTE - nMyBitOffset - 1 ) );
        if( bReverse == true )
        {
            bMask = (byte)( nMask << nMyBitOffset );
        }
        // Returns only 0 or 1, so callers can shift it in with a multiply-and-add.
        if( ( byteArr[nMyByteOffset] & bMask ) == 0)
            return( 0 );
        else
            return( 1 );
    }


}
