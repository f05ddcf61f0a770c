package com.rennemex.qms.hba.gwt.client.iscsi;

public class iSCSIUtil {
    
    /**
     * Lengths of the hex strings, including the leading "0x".
     */
    static public final int BYTE_HEX_LENGTH = 4;
    static public final int SHORT_HEX_LENGTH = 6;
    static public final int INT_HEX_LENGTH = 10;
    static public final int LONG_HEX_LENGTH = 18;
    static public final int NIBBLE = 4;
    static public final int NIBBLE_MASK = 0x0F;
    
    /**
     * Alphabet used for Hex Strings.
     */
    static private final char ALPHA[] = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};  
    
    /**
     * Indicates Whether Reset will be supported
     */
    static private boolean SupportsReset = true;
    
    /**
     * Indicates Whether reduced Reset will be supported.
     */
    static private boolean SupportsReducedReset = true;
    
    /**
     * Description: Converts a byte to a String
     *
     * @param  value
     *
     * @return String
     */
    static public String byteToHex(byte value) {
    	final char data[] = new char[BYTE_HEX_LENGTH];
    	// Masking to 0xFF drops the sign extension, so a negative byte such as -1 prints as 0xFF
    	// rather than leaking high bits into the two nibbles written below.
    	int temp = 0xFF & value;
    	
    	data[0] = '0'; // Append Leading 0
    	data[1] = 'x'; // Append Leading x
    	
    	// Digits are filled from the right, one nibble per slot, stopping before the "0x" prefix
    	// at index 1; the fixed length gives zero padding, e.g. 10 becomes 0x0A.
    	for(int i = data.length - 1; i > 1; i--) {
    		data[i] = ALPHA[temp & NIBBLE_MASK];
    		temp >>= NIBBLE;
    	}
    	
    	return new String(data);
    }
    
    /**
     * Description: Converts a short to a String
     *
     * @param  value
     *
     * @return String
     */
    static  public String shortToHex(short value) {
    	char data[] = new char[SHORT_HEX_LENGTH];
    	// Masking to 0xFFFF keeps a negative short to four digits, e.g. -2 becomes 0xFFFE.
    	int temp = 0xFFFF & value;
    	
    	data[0] = '0'; // Append Leading 0
    	data[1] = 'x'; // Append Leading x
    	
    	for(int i = data.length - 1; i > 1; i--) {
    		data[i] = ALPHA[temp & NIBBLE_MASK];
    		temp >>= NIBBLE;
    	}
    	
    	return new String(data);    	
    }
    
    /**
     * Description: Converts a int to a String
     *
     * @param  value
     *
     * @return String
     */
    static public String intToHex(int value) {
    	char data[] = new char[INT_HEX_LENGTH];
    	// No mask is needed because exactly eight nibbles are taken, which covers all 32 bits; the
    	// signed shift only affects bits that are never read.
    	int temp = value;
    	
    	data[0] = '0'; // Append Leading 0
    	data[1] = 'x'; // Append Leading x
    	
    	for(int i = data.length - 1; i > 1; i--) {
    		data[i] = ALPHA[temp & NIBBLE_MASK];
    		temp >>= NIBBLE;
    	}
    	
    	return new String(data);    
    }
    
    /**
     * Description: Converts a long to a String
     *
     * @param  value
     *
     * @return String
     */
   static public String longToHex(long value) {
    	char data[] = new char[LONG_HEX_LENGTH];
    	// Sixteen nibbles cover all 64 bits, so the signed shift never reaches an output digit; -1
    	// becomes 0xFFFFFFFFFFFFFFFF.
    	long temp = value;
    	
    	data[0] = '0'; // Append Leading 0
    	data[1] = 'x'; // Append Leading x
    	
    	for(int i = data.length - 1; i > 1; i--) {
    		data[i] = ALPHA[(int)(temp & NIBBLE_MASK)];
    		temp >>= NIBBLE;
    	}
    	
    	return new String(data);    
    }
    
    /**
     * Description: Provides a boolean view of a bit by making sure it is not set.
     *
     * @param  value, bit flag
     *
     * @return String "True" If bit flag is off.
     */
    static public String isBitOff(int value, int flag) {
        // With a multi-bit flag this reports "True" only when every bit of the flag is clear; a
        // flag of zero always gives "True".
        if((value & flag) == 0) {
            return "True";
        }
        else {
            return "False";
        }
    }
    
    /**
     * Description: Provides a boolean view of a bit by making sure it is set.
     *
     * @param  value, bit flag
     *
     * @return String "True" If bit flag is on.
     */
    static public String isBitOn(int value, int flag) {
        // All bits of the flag must be set; a flag of zero always gives "True" because zero equals
        // zero.
        if((value & flag) == flag) {
            return "True";
        }
        else {
            return "False";
        }
    }
    
    /**
     * Description: Provides an enabled/disabled view of a bit by checking whether it is set.
     *
     * @param  value, bit flag
     *
     * @return String "Enabled" If bit flag is on.
     */
   static public String isBitEnabled(int value, int flag) {
        if((value & flag) == flag) {
            return "Enabled";
        }
        else {
            return "Disabled";
        }
    }
    
    /**
     * Description: Provides an inverted enabled/disabled view of a bit by checking whether it is set.
     *
     * @param  value, bit flag
     *
     * @return String "Disabled" If bit flag is on.
     */
    static public String isBitNotEnabled(int value, int flag) {
        // Returns the opposite of isBitEnabled for the same arguments, including "Disabled" for a
        // flag of zero.
        if((value & flag) == flag) {
            return "Disabled";
        }
        else {
            return "Enabled";
        }
    }
    
    /**
     * Description: Tests two values to see if they are both on or off.
     *
     * @param  Value 1, Value 2, bit flag
     *
     * @return boolean True if they match or false if not.
     */
    static public boolean areBitsEqual(int value1, int value2, int flag) {
        // Only the bits selected by the flag are compared, so other differences between the two
        // values are ignored.
        if((value1 & flag) == (value2 & flag)) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Description: This method is used to determine whether
     *              issuing a Reset command is supported by the target platform.
     *              By default the state is true.
     *
     * @param  enable  If true then Resets will be supported.
     */
    static public void enableReset(boolean enable) {
        // The setting is a static field shared by every caller in the process, not per adapter.
        SupportsReset = enable;
    }
    
    /**
     * Description: This method is used to determine whether
     *              issuing a Reduced Reset command is supported by the target platform.
     *              By default the state is true.
     *
     * @param  enable  If true then Reduced Resets will be supported.
     */
    static public void enableReducedReset(boolean enable) {
        SupportsReducedReset = enable;
    }
    
    /**
     * Description: This method is used to find out if Reset is supported.
     *
     * @return  boolean, true if supported.
     */
    static public boolean supportsReset() {
        return SupportsReset;
    }
    
    /**
     * Description: This method is used to find out if Reduced Reset is supported.
     *
     * @return  boolean, true if supported.
     */
    static public boolean supportsReducedReset() {
        return SupportsReducedReset;
    }

    /**
     * 
     * <P>
     * <STRONG>METHOD: public static String translatePortalState(int state)</STRONG>
     * 
     * <DL>
     * <DT><STRONG>Purpose:</STRONG></DT>
     * <DD>Translates the Portal state to Displayable format
     * </DD>
     * 
     * <DT><STRONG>Parameters:</STRONG></DT>
     * <DD>state - The Portal state
     * </DD>
     * 
     * <DT><STRONG>Return:</STRONG></DT>
     * <DD>The Portal state translated to string</DD>
     * 
     * </DL>
     * </P>
     */
    static public String translatePortalState(int state) {
        String retValue;
        // Only the listed values get a name; any other value, including a combination such as 3,
        // is shown with its number followed by " - Resetting".
        switch (state) {
            case 0:
                retValue = "Ready";
                break;
            case 1:
                retValue = "Not Initialized";
                break;
            case 2:
                retValue = "Logging into Targets";
                break;
            case 4:
                retValue = "Resetting";
                break;
            case 8:
                retValue = "DHCP in progress";
                break;
            default:
                retValue = Integer.toString(state) + " - Resetting";
                break;
        }
        return retValue;
    }
    
}
