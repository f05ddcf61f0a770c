/*
 * Models one text line of a definition file. decodeSampleLine sorts a sample line into one of
 * three kinds: a comment, a quoted string field, or an integer field bounded by a range. It keeps
 * the text before the value as a prefix and records the field width in whole bytes plus leftover
 * bits. buildSuffixString then reads that many bits from a byte buffer at an NVRAMOffset, one bit
 * at a time through get, and renders them as lowercase hex or a quoted string. valAndSet handles
 * integer lines whose upper bound is a fixed hex literal. decodeSampleLine must run before
 * buildSuffixString, because the suffix depends on the type and widths it stores.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Has no constructor logic, so fields are filled directly; m_sampleLineString must be non-null
 * before decodeSampleLine, which calls indexOf on it.
 */
class HildaSerdesDatFileEntry {
    /**
     * Codes kept in m_nLineType; LINE_TYPE_ERROR is both the starting value and the result of any
     * failed parse, and buildSuffixString returns false for it.
     */
    static final int LINE_TYPE_ERROR = -1;
    static final int LINE_TYPE_COMMENT = 0;
    static final int LINE_TYPE_DATA = 1;
    static final int LINE_TYPE_SS_VENDOR_ID = 2;
    static final int LINE_TYPE_SS_DEVICE_ID = 3;
    static final int LINE_TYPE_STRING = 4;
    /**
     * Used both to split a bit count into bytes and leftover bits and to locate a bit inside a
     * byte in get.
     */
    static final int BITS_IN_BYTE = 8;
    /**
     * This character anywhere in the sample line, not only at its start, makes decodeSampleLine
     * treat the whole line as a comment.
     */
    static final char commentchar = ';';
    /**
     * The vendor and device labels, each with an alternative key, are searched case-insensitively
     * as substrings of the prefix; vendor is tested first, so a prefix holding both labels becomes
     * a vendor line.
     */
    static final String VENDOR_ID_STRING = HBAConstants
            .getString("NVRAM_DEF_File_Parse_SubSystem_Vendor_ID");
    static final String VENDOR_ID_STRING_OLD = HBAConstants
            .getString("NVRAM_DEF_File_Parse_SubSystem_ID_msw");
    static final String DEV_ID_STRING = HBAConstants
            .getString("NVRAM_DEF_File_Parse_SubSystem_Device_ID");
    static final String DEV_ID_STRING_OLD = HBAConstants
            .getString("NVRAM_DEF_File_Parse_SubSystem_ID_lsw");
    static final String EMPTY_LINE_MATCH_STRING = HBAConstants
            .getString("NVRAM_DEF_File_Parse_Empty_Line");
    /**
     * A sample line matching this single-element pattern is treated as a comment line.
     */
    static final RegexIf[] EMPTY_LINE_MATCH_RegexIf = {
            new RegexIf(4, null, 0, -1)
    };

    /**
     * Decimal-range integer pattern: element 3 yields the low bound, element 7 the high bound,
     * element 12 the value, and the start of element 11 ends the kept prefix, which therefore
     * includes the bracketed range and the equals text.
     */
    static final RegexIf[] INT_MATCH_RegexIf = {
            new RegexIf(0, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(2, null , 1 , -1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(2, null , 1 , -1),
            new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(2, null , 1 , -1),
            new RegexIf(4, null, 0, -1) };
    /**
     * Every pattern from here to INT_4_MATCH_RegexIf has the INT_MATCH_RegexIf layout, except that
     * element 7 is a fixed upper-bound literal ending in h and element 12 is built like element 0.
     * They differ from one another only in that literal. decodeSampleLine tries them in its own
     * list order, and the first one valAndSet accepts wins.
     */
    static final RegexIf[] INT_32_MATCH_RegexIf = { 
            new RegexIf(0, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(2, null , 1 , -1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, "FFFFFFFFh", 1, 1),
            new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(0, null, 0, -1),
            new RegexIf(4, null, 0, -1) };
    static final RegexIf[] INT_32_7_MATCH_RegexIf = { 
            new RegexIf(0, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(2, null , 1 , -1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, "7FFFFFFFh", 1, 1),
            new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(0, null, 0, -1),
            new RegexIf(4, null, 0, -1) };
    static final RegexIf[] INT_28_MATCH_RegexIf = { 
            new RegexIf(0, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(2, null , 1 , -1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, "FFFFFFFh", 1, 1),
            new RegexIf(1,HBAConstants.getString("Close_Backet"), 1,1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(0, null, 0, -1),
            new RegexIf(4, null, 0, -1) };
    static final RegexIf[] INT_28_1_MATCH_RegexIf = { 
            new RegexIf(0, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(2, null , 1 , -1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, "1FFFFFFh", 1, 1),
            new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(0, null, 0, -1),
            new RegexIf(4, null, 0, -1) };
    static final RegexIf[] INT_28_7_MATCH_RegexIf = { 
            new RegexIf(0, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(2, null , 1 , -1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, "7FFFFFFh", 1, 1),
            new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(0, null, 0, -1),
            new RegexIf(4, null, 0, -1) };

    static final RegexIf[] INT_24_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "FFFFFFh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    static final RegexIf[] INT_20_7_MATCH_RegexIf = { 
            new RegexIf(0, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(2, null , 1 , -1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1, "7FFFFh", 1, 1),
            new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
            new RegexIf(4, null, 0, -1),
            new RegexIf(0, null, 0, -1),
            new RegexIf(4, null, 0, -1) 
            };
    static final RegexIf[] INT_16_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "FFFFh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    static final RegexIf[] INT_16_1_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "1FFFh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    
    static final RegexIf[] INT_16_3_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "3FFFh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    
    static final RegexIf[] INT_16_7_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "7FFFh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    
    /**
     * The literal 1FFh is 511, so floor(log2 511) + 1 = 9 bits: 1 byte and 1 bit.
     */
    static final RegexIf[] INT_12_1_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "1FFh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    static final RegexIf[] INT_12_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "FFFh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    static final RegexIf[] INT_8_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "FFh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    /**
     * The literal 3Fh is 63, giving 6 bits: 0 bytes and 6 bits, so buildSuffixString takes its
     * bit-by-bit path.
     */
    static final RegexIf[] INT_8_3_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "3Fh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    static final RegexIf[] INT_8_7_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "7Fh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    /**
     * First in decodeSampleLine's trial list; Fh is 15, giving a 4-bit field of 0 bytes and 4
     * bits.
     */
    static final RegexIf[] INT_4_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, "Fh", 1, 1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(0, null, 0, -1),
        new RegexIf(4, null, 0, -1) 
        };
    static final String INT_MATCH_STRING = HBAConstants
            .getString("NVRAM_DEF_File_Parse_Int_Match");

    
    /**
     * Quoted string pattern, matched against the lowercased line: element 5 yields the decimal
     * character count, and the start of element 14, the last one, ends the kept prefix.
     */
    static final RegexIf[] STRING_MATCH_RegexIf = { 
        new RegexIf(0, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("Quote"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(2, null , 1 , -1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1, HBAConstants.getString("NVRAM_DEF_File_Parse_Characters"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Quote"), 1, 1),
        new RegexIf(4, null, 0, -1),
        new RegexIf(1,HBAConstants.getString("Close_Backet"), 1, 1),
        new RegexIf(4, null, 0, -1),        
        new RegexIf(1,HBAConstants.getString("Equals_Sign"), 1, 1),
        new RegexIf(0, null, 0, -1)         
        };
    static final String STR_MATCH_STRING = HBAConstants
            .getString("NVRAM_DEF_File_Parse_String_Match");

    /**
     * Input line; every parse in decodeSampleLine and valAndSet reads it.
     */
    String m_sampleLineString = null;
    /**
     * Text kept ahead of the value: the whole line for comments, otherwise everything up to the
     * matched value.
     */
    String m_linePrefixString = null;
    /**
     * Null until buildSuffixString or valAndSetLineSuffix assigns it.
     */
    String m_lineSuffixString = null;
    int m_nLineType = LINE_TYPE_ERROR;
    /**
     * Field width is 8 * m_nDataLenBytes + m_nDataLenBits bits; the bit part stays in 0 to 7 and
     * is 0 for strings and comments.
     */
    int m_nDataLenBytes = 0;
    int m_nDataLenBits = 0;
    /**
     * Assigned only for vendor and device id lines decoded through INT_MATCH_RegexIf.
     */
    int m_nIntegerValue = 0;

    /**
     * Copies all seven instance fields into a new instance; the shared String references are
     * immutable, so either object can be changed afterwards without affecting the other.
     */
    public HildaSerdesDatFileEntry deepCopy()
    {
        HildaSerdesDatFileEntry cloneObj = new HildaSerdesDatFileEntry();
        cloneObj.m_linePrefixString = m_linePrefixString;
        cloneObj.m_lineSuffixString = m_lineSuffixString;
        cloneObj.m_nDataLenBits = m_nDataLenBits;
        cloneObj.m_nDataLenBytes = m_nDataLenBytes;
        cloneObj.m_nIntegerValue = m_nIntegerValue;
        cloneObj.m_nLineType = m_nLineType;
        cloneObj.m_sampleLineString = m_sampleLineString;
        return cloneObj;
    }

    /**
     * Tries the forms in a fixed order: comment or empty line, then quoted string, then
     * decimal-range integer, then the hex-bound patterns. Each branch returns after setting
     * m_nLineType, and fields a branch does not assign keep whatever they held before.
     */
    void decodeSampleLine() {
        // One matcher serves every pattern; setRegexToCheck swaps the pattern before each match.
        SmallRegex tSmallRegex = new SmallRegex();
        tSmallRegex.setRegexToCheck(EMPTY_LINE_MATCH_RegexIf);
        // A line that contains the comment character or matches the empty-line pattern skips to
        // the final else branch.
        if (m_sampleLineString.indexOf(commentchar) == -1
                && !tSmallRegex.match(m_sampleLineString)) {
            tSmallRegex.setRegexToCheck(STRING_MATCH_RegexIf);
            // The match runs on a lowercased copy, but the prefix is cut from the original line at
            // the same index, so it keeps its original case.
            if (tSmallRegex.match(m_sampleLineString.toLowerCase())) {
                /*Large String (dynamic)*/
                m_linePrefixString = m_sampleLineString.substring(0,
                        tSmallRegex.getStartIndex(14));
                // A non-numeric count makes Integer.parseInt throw, and the catch turns the line
                // into LINE_TYPE_ERROR.
                String stringLengthString = tSmallRegex.getString(5);
                try {
                    m_nDataLenBytes = Integer.parseInt(stringLengthString);
                } catch (Exception e) {
                    e.printStackTrace();
                    m_nLineType = LINE_TYPE_ERROR;
                    return;
                }
                // Strings are whole characters, so buildSuffixString reads exactly 8 bits per
                // character.
                m_nDataLenBits = 0;
                m_nLineType = LINE_TYPE_STRING;
                return;

            }
            // This match runs on the original line, not the lowercased one.
            tSmallRegex.setRegexToCheck(INT_MATCH_RegexIf);
            if (tSmallRegex.match(m_sampleLineString)) {
                m_linePrefixString = m_sampleLineString.substring(0,
                        tSmallRegex.getStartIndex(11));
                // If either bound text fails to parse as decimal, the line becomes LINE_TYPE_ERROR
                // and the hex patterns are never tried, since this branch returns.
                String lowBoundaryString = tSmallRegex.getString(3);
                String highBoundaryString = tSmallRegex.getString(7);
                long lowRange = 0;
                long highRange = 0;
                try {
                    lowRange = Long.parseLong(lowBoundaryString);
                    highRange = Long.parseLong(highBoundaryString);
                } catch (Exception e) {
                    e.printStackTrace();
                    m_nLineType = LINE_TYPE_ERROR;
                    return;
                }
                // The low bound must be non-negative and strictly below the high bound; beyond
                // this check it plays no part, because the width comes from the high bound alone.
                if ((lowRange >= highRange) || (lowRange < 0)) {
                    m_nLineType = LINE_TYPE_ERROR;
                    return;
                }
                // valid ranges
                int nSizeInBits = (int) (Math.log(highRange) / Math.log(2)) + 1;
                // Width is floor(log2(high)) + 1 bits: a high bound of 65535 gives 15 + 1 = 16
                // bits, so 2 bytes and 0 bits; a high bound of 100 gives 6 + 1 = 7 bits, so 0
                // bytes and 7 bits.
                m_nDataLenBytes = nSizeInBits / BITS_IN_BYTE;
                m_nDataLenBits = nSizeInBits % BITS_IN_BYTE;
                // Stays plain data unless the prefix contains a vendor or device label.
                m_nLineType = LINE_TYPE_DATA;
                // check if line type if ss_vendor_id or ss_device_id
                if ((m_linePrefixString.toLowerCase().indexOf(
                        VENDOR_ID_STRING.toLowerCase()) != -1)||(m_linePrefixString.toLowerCase().indexOf(
                                VENDOR_ID_STRING_OLD.toLowerCase()) != -1)) {
                    m_nLineType = LINE_TYPE_SS_VENDOR_ID;
                } else if ((m_linePrefixString.toLowerCase().indexOf(
                            DEV_ID_STRING.toLowerCase()) != -1)||(m_linePrefixString.toLowerCase().indexOf(
                        DEV_ID_STRING_OLD.toLowerCase()) != -1)) {
                    m_nLineType = LINE_TYPE_SS_DEVICE_ID;
                }

                // Only vendor and device lines carry a stored value: element 12 must be present
                // and parse as a decimal int after trimming, or the line becomes LINE_TYPE_ERROR.
                if ((m_nLineType == LINE_TYPE_SS_DEVICE_ID)
                        || (m_nLineType == LINE_TYPE_SS_VENDOR_ID)) {
                    String valueString = tSmallRegex.getString(12);
                    try {
                        if (valueString != null) {
                            m_nIntegerValue = Integer.parseInt(valueString.trim());
                        } else {
                            m_nLineType = LINE_TYPE_ERROR;
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        m_nLineType = LINE_TYPE_ERROR;
                        return;
                    }
                }
                return;
            }
            else {
                // The loop below stops at the first pattern valAndSet accepts, so order matters
                // only if two patterns could match the same line; a new hex-bound pattern must be
                // added to this list as well as declared.
                List<RegexIf[]> regexList =  new ArrayList<RegexIf[]>(Arrays.asList(INT_4_MATCH_RegexIf,INT_8_MATCH_RegexIf,INT_8_3_MATCH_RegexIf,INT_8_7_MATCH_RegexIf,INT_12_1_MATCH_RegexIf,INT_12_MATCH_RegexIf,INT_16_MATCH_RegexIf,INT_16_1_MATCH_RegexIf,INT_16_3_MATCH_RegexIf,INT_16_7_MATCH_RegexIf,
                        INT_20_7_MATCH_RegexIf,INT_24_MATCH_RegexIf,INT_28_MATCH_RegexIf,INT_28_1_MATCH_RegexIf,INT_28_7_MATCH_RegexIf,INT_32_MATCH_RegexIf,INT_32_7_MATCH_RegexIf));
             
               
                Iterator<RegexIf[]> regexItr = regexList.iterator();
                while(regexItr.hasNext())
                {
                    tSmallRegex.setRegexToCheck(regexItr.next());
                    // valAndSet returns true both for a good decode and for a matched line with
                    // unusable bounds, so a matching pattern with a bad range ends the search with
                    // LINE_TYPE_ERROR.
                    if(valAndSet(tSmallRegex))
                    {
                        return ;
                    }
                }
                m_nLineType = LINE_TYPE_ERROR;
                return ;
               
            }
        } else {
            // comment line
            m_nLineType = LINE_TYPE_COMMENT;
            // Comment lines are reproduced whole as the prefix and take no bits from the buffer.
            m_linePrefixString = m_sampleLineString;
            m_nDataLenBytes = 0;
            m_nDataLenBits = 0;
            return;
        }
    }

    /**
     * Renders the field at tNVRAMOffset in buffer into m_lineSuffixString, then appends the
     * line-end string, and returns whether this line type can be rendered. It uses the type and
     * widths set by decodeSampleLine or valAndSet, and only reads the offset, never advancing it.
     */
    boolean buildSuffixString(byte[] buffer, NVRAMOffset tNVRAMOffset) {
        // Every suffix starts with the Space constant, or a single space when the key has no
        // value; a comment's suffix is just that space plus the line end.
        m_lineSuffixString = HBAConstants.getString("Space");
        if (m_lineSuffixString == null) {
            m_lineSuffixString = " ";
        }
        // comment lines get no value in the suffix
        if (m_nLineType == LINE_TYPE_COMMENT) {

        }
        // build suffix for data line
        else if ((m_nLineType == LINE_TYPE_DATA)
                || (m_nLineType == LINE_TYPE_SS_VENDOR_ID)
                || (m_nLineType == LINE_TYPE_SS_DEVICE_ID)) {
            // Data, vendor and device lines share this numeric path; Long.toHexString gives
            // lowercase hex with no leading zeros and no h, so a zero field renders as 0.
            long nValue = 0;
            // read each bit and assign value to output long
            if (m_nDataLenBits > 0) {
                // With leftover bits, the field is read in reverse mode, from each byte's least
                // significant bit. Values accumulate from the highest bit index down, so index 0
                // ends up least significant. Example: a 6-bit field at nByte 0, nBit 2 over byte
                // A4h reads bits 7 down to 2, giving 101001b, which is 29h.
                for (int idx = ((BITS_IN_BYTE * m_nDataLenBytes) + m_nDataLenBits) - 1; idx >= 0; idx--) {
                    nValue *= 2;
                    nValue += get(buffer, tNVRAMOffset, idx, true);
                }
            } else {
                // consume total value in integer array. one element for byte.
                int[] intArray = new int[m_nDataLenBytes];
                // Whole-byte fields are read in normal mode, from each byte's most significant
                // bit. Each run of 8 bit indexes fills one intArray slot counting from the end, so
                // the first buffer byte lands in the last slot and becomes least significant.
                // Example: bytes 34h 12h give intArray {12h, 34h}.
                for (int idx = 0; idx < (BITS_IN_BYTE * m_nDataLenBytes); idx++) {
                    intArray[m_nDataLenBytes - idx / BITS_IN_BYTE - 1] *= 2;
                    intArray[m_nDataLenBytes - idx / BITS_IN_BYTE - 1] += get(
                            buffer, tNVRAMOffset, idx, false);
                }
                // convert the integer array into output long nValue
                for (int idx = 0; idx < m_nDataLenBytes; idx++) {
                    // Folds the slots from most significant first, shifting by 8 bits per slot, so
                    // the example above becomes 1234h.
                    nValue *= 256;
                    nValue += intArray[idx];
                }
            }
            // append hex representation of output long nValue to end of suffix
            m_lineSuffixString = m_lineSuffixString.concat(Long
                    .toHexString(nValue));
        } else if (m_nLineType == LINE_TYPE_STRING) {
            // consume total value in byte array. one element for character.
            byte[] byteArray = new byte[m_nDataLenBytes];
            // Each character takes 8 bits, most significant first, in its own byte; the compound
            // assignment narrows back to byte after each step.
            for (int idx = 0; idx < (BITS_IN_BYTE * m_nDataLenBytes + m_nDataLenBits); idx++) {
                byteArray[idx / BITS_IN_BYTE] *= 2;
                byteArray[idx / BITS_IN_BYTE] += get(buffer, tNVRAMOffset, idx,
                        false);
            }
            // construct the string and append to suffix, replacing
            // bytes below a space with a space
            for (int idx = 0; idx < m_nDataLenBytes; idx++) {
                // Java bytes are signed, so besides control codes any byte of 80h or above is
                // negative and is also replaced by a space.
                if (byteArray[idx] < ' ') {
                    byteArray[idx] = ' ';
                }
            }
            m_lineSuffixString = m_lineSuffixString.concat(HBAConstants
                    .getString("Quote")
                    + new String(byteArray)
                    + HBAConstants.getString("Quote"));
        } else {
            // build suffix for other lines (error, unknown)
            return false;
        }
        // append line end to end of suffix
        m_lineSuffixString = m_lineSuffixString.concat(HBAConstants
                .getString("NVRAM_DEF_End_Of_File"));
        // done
        return true;
    }

    /**
     * Returns one bit of byteArr as 0 or 1, located nBitOffset bits past the NVRAMOffset's byte
     * and bit position. The sum may exceed 7 and carries into later bytes. A position past the end
     * of byteArr throws ArrayIndexOutOfBoundsException.
     */
    static byte get(byte[] byteArr, NVRAMOffset tNVRAMOffset, int nBitOffset, boolean bReverse) {
        // Example: nByte 3, nBit 5 and nBitOffset 4 give 9 bits on, so byte 4 and bit 1.
        int nMyByteOffset = tNVRAMOffset.nByte
                + (tNVRAMOffset.nBit + nBitOffset) / BITS_IN_BYTE;
        int nMyBitOffset = (tNVRAMOffset.nBit + nBitOffset) % BITS_IN_BYTE;
        // Normal mode counts bits from the most significant end, so bit 1 is mask 40h; reverse
        // mode counts from the least significant end, so bit 1 is 02h. The byte cast of 1 << 7 is
        // negative, but ANDing it with the sign-extended array byte still isolates that single
        // bit.
        byte bMask = (byte) (1 << (BITS_IN_BYTE - nMyBitOffset - 1));
        if (bReverse) {
            bMask = (byte) (1 << nMyBitOffset);
        }
        if ((byteArr[nMyByteOffset] & bMask) == 0) {
            return 0;
        }

        return 1;
    }

    /**
     * Stores lineSuffix as given and returns true, unless it is null or equals the current suffix
     * after trimming; in those cases nothing changes and it returns false. A non-null argument
     * needs m_lineSuffixString to be non-null already.
     */
    public boolean valAndSetLineSuffix(String lineSuffix)
    {
        if(((lineSuffix == null)|| lineSuffix.equals(m_lineSuffixString.trim())))
        {
            return false;
        }
        else
        {
            m_lineSuffixString = lineSuffix;
            return true;
        }
    }
    
    /**
     * Matches m_sampleLineString against the pattern already set on tSmallRegex and returns false
     * only when it does not match. On a match it returns true even for unusable bounds, after
     * setting LINE_TYPE_ERROR; otherwise it sets the prefix, the widths and LINE_TYPE_DATA.
     */
    public boolean valAndSet(SmallRegex tSmallRegex)
    {
        if (tSmallRegex.match(m_sampleLineString)) {
            /*Start valid integer checking and setting*/
            m_linePrefixString = m_sampleLineString.substring(0,
                    tSmallRegex.getStartIndex(11));
            String lowBoundaryString = tSmallRegex.getString(3);
            String highBoundaryString = tSmallRegex.getString(7);
            long lowRange = 0;
            long highRange = 0;
            // A trailing lowercase h marks the high bound as hex; it is stripped, then the rest is
            // parsed with radix 16, while the low bound is always parsed as decimal.
            boolean bHex = false;
            //if high string is Hex representation
            if((highBoundaryString != null) && (highBoundaryString.endsWith("h")))
            {
                bHex = true;
                 highBoundaryString = highBoundaryString.substring(0, highBoundaryString.length() - 1);
            }
            try {
                lowRange = Long.parseLong(lowBoundaryString);
                if(bHex)
                {
                    highRange = Long.parseLong(highBoundaryString,16);
                }
                else
                {
                    highRange = Long.parseLong(highBoundaryString);
                }
            } catch (Exception e) {
                e.printStackTrace();
                m_nLineType = LINE_TYPE_ERROR;
                return true;
            }
            if ((lowRange >= highRange) || (lowRange < 0)) {
                m_nLineType = LINE_TYPE_ERROR;
                return true;
            }
            // valid ranges
            int nSizeInBits = (int) (Math.log(highRange) / Math.log(2)) + 1;
            // Examples: FFh is 255, giving 8 bits, which is 1 byte and 0 bits; FFFFFFFFh gives 32
            // bits, which is 4 bytes and 0 bits.
            m_nDataLenBytes = nSizeInBits / BITS_IN_BYTE;
            m_nDataLenBits = nSizeInBits % BITS_IN_BYTE;
                // This path never sets vendor or device types or m_nIntegerValue, whatever the
                // prefix contains.
                m_nLineType = LINE_TYPE_DATA;
            return true;
        } /*End valid integer checking and setting*/
        return false;
    }

}
