package com.rennemex.qms.hba.gwt.client;

import com.googlecode.gwt.crypto.util.SecureRandom;

/**
 * DiagnosticUtil<br>
 * This util class will provide methods for:<br>
 * <ul>
 * <li>
 * Creating a random hex data array used in data verification during diagnostics.
 * </li>
 * <li>
 * Converting shorts to chars and chars to shorts.
 * </li>
 * <li>
 * Converting char arrays to hex strings, for ascii display in diagnostic panels.
 * </li>
 * </ul>
 *
 */
public class DiagnosticUtil {

    
    /**
     * The constant string returned for a diagnostic test success.
     */
    public static final String SUCCESS_STR = HBAConstants.getString("success");
    
    /**
     * The constant string returned for a diagnostic test fail (loop down).
     */
    public static final String LOOP_DOWN_STR = HBAConstants.getString("loop_down");

    /**
     * The constant string returned for a diagnostic test unknown result.
     */
    public static final String UNKNOWN_STR = HBAConstants.getString("unknown");

    /**
     * The constant string returned for a diagnostic test unsupported result.
     */
    public static final String UNSUPPORTED_STR = HBAConstants.getString("unsupported");
    

    /**
     * The constant string returned for a diagnostic test failure (device not present).
     */
    public static final String DEVICE_NOT_PRESENT_STR = HBAConstants.getString("devicenotpresent");

    /**
     * The constant string returned for a diagnostic test error string.
     */
    public static final String ERROR_STR = HBAConstants.getString("error");

    /**
     * The constant string returned for a diagnostic test failed string.
     */
    public static final String FAILED_STR = HBAConstants.getString("failed");

    /**
     * The constant value indicating an error state diagnostic test.
     */
    public static final int ERROR = 0;
    
    /**
     * The constant value indicating an informational state diagnostic test.
     */
    public static final int INFO = 1;
    
    /**
     * The constant value indicating a success state diagnostic test.
     */
    public static final int SUCCESS = 2;
    
    /**
     * Create a random hex byte array of the given size.
     * @param nSize the desired size of the random array to create.
     * @return short[], a random hex array (2 right nibbles) of known length.  This can be displayed.
     */
    public static short[] createHexArray(int nSize)
    {
        // Rejects a negative size before allocating the array.
        if (nSize < 0)
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        
        short[] shorty = new short[nSize];
        SecureRandom random = new SecureRandom();
        
        for (int m = 0; m < nSize; ++m)
        {
            // Values run from 0 to 255 inclusive. Rounding makes 0 and 255 half as likely as the
            // other values.
            short b2 = (short) Math.round(random.nextDouble()*255.0);
            shorty[m] =  b2;
        }
        
        return shorty;
    }

    /**
     * Convert an array of shorts to an array of chars.
     * @param sDataArray - the short array to convert.
     * @return a char version of the sDataArray short array.
     */
    public static char[] shortToChar(short sDataArray[])
    {
        char cArray[] = null;
        if (sDataArray != null)
        {
            cArray = new char[sDataArray.length];
            for (int i = 0; i < sDataArray.length; i++)
            {
                // Values keep their low 16 bits, so negative shorts become large chars.
                cArray[i] = (char)sDataArray[i];
            }
        }
        return cArray;
    }

    /**
     * Convert an array of chars to an array of shorts.
     * @param cDataArray - the char array to convert.
     * @return a short version of the cDataArray char array.
     */
    public static short[] charToShort(char cDataArray[]) 
    {
        short sArray[] = null;
        if (cDataArray != null)
        {
            sArray = new short[cDataArray.length];
            for (int i = 0; i < cDataArray.length; i++)
            {
                sArray[i] = (short)cDataArray[i];
            }
        }
        return sArray;
    }

    /**
     * Get a hex string representation of the given short array, appended to a string.
     * @param sDataArray The short array to convert to a hex string.
     * @return An appended string of the hex bytes in the given short array.
     */
    public static String getHexString(short[] sDataArray)
    {
        String strRet = null;
        StringBuffer sb = new StringBuffer();
        if(sDataArray != null)
        {
            for(int nIndex = 0; nIndex < sDataArray.length; nIndex++)
            {
                // A negative short becomes eight hex digits, because it is widened to an int
                // first.
                String strHex = Integer.toHexString(sDataArray[nIndex]);
                // Pads single-digit values to two digits. For example, 10 gives "a" and then "0a".
                if(strHex.length() < 2)
                {
                    sb.append(HBAConstants.getString("Zero"));
                }

                sb.append(strHex);

                sb.append(HBAConstants.getString("Space"));
            }

            // Trims the trailing separator. A null array gives null and an empty array gives "".
            strRet = (sb.toString().trim());
        }

        return strRet;
    }
    
    /**
     * Get a hex string representation of the given char array, appended to a string.
     * @param cDataArray The char array to convert to a hex string.
     * @return An appended string of the hex bytes in the given char array.
     */
    public static String getHexString(char[] cDataArray)
    {
        String strRet = null;
        StringBuffer sb = new StringBuffer();
        if(cDataArray != null)
        {
            for(int nIndex = 0; nIndex < cDataArray.length; nIndex++)
            {
                String strHex = Integer.toHexString(cDataArray[nIndex]);
                if(strHex.length() < 2)
                {
                    sb.append(HBAConstants.getString("Zero"));
                }

                sb.append(strHex);

                sb.append(HBAConstants.getString("Space"));
            }

            strRet = (sb.toString().trim());
        }

        return strRet;
    }
    
    /**
     * Get the integer representation(desired) of a diagnostic result string (passed, failed, etc).  0 = red, 1 = yellow, 2 = green.
     * @param strVal The string representing the diagnostic result we are getting the numeric representation of (passed, failed, etc).  Checks based on <code>indexOf</code>, not equality.
     * @return The integer desired representation of the given diagnostic result string.
     */
    public static int getValueForString(String strVal)
    {
        if(strVal.indexOf(FAILED_STR) != -1)    return ERROR;
        if(strVal.indexOf(ERROR_STR)  != -1)    return ERROR;
        if(strVal.indexOf(UNSUPPORTED_STR)   != -1)        return INFO;
        if(strVal.indexOf(UNKNOWN_STR)   != -1)  return INFO;
        if(strVal.indexOf(LOOP_DOWN_STR)   != -1)  return INFO;
        if(strVal.indexOf(SUCCESS_STR)   != -1)  return SUCCESS;
        //return INFO by default;
        return INFO;
    }
    
    /**
     * Given a value representing a diagnostic result (0 = red, 1 = yellow, 2 = green), this method will
     * retrieve the string representing that diagnostic result.
     * @param nVal int, one of ERROR, INFO or SUCCESS.
     * @return String, the appropriate diagnostic result string (localised).
     */
    public String getStringForValue(int nVal)
    {
        switch(nVal)
        {
            case ERROR:
                return ERROR_STR;
            case INFO:
                // INFO maps back to the unsupported text, so this is not the inverse of
                // getValueForString.
                return UNSUPPORTED_STR;
            case SUCCESS:
                return SUCCESS_STR;
            default:
                return UNKNOWN_STR;
        }

    }

}
