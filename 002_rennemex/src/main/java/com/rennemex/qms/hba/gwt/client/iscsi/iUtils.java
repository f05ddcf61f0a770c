package com.rennemex.qms.hba.gwt.client.iscsi;

import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSNSTarget;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.StringTokenizer;
import java.util.Vector;

public class iUtils {

    public static final int INVALID_EXIT_CODE = -1;

    /** 
     * Synchronization object for formatStringToOutput method 
     */
    private static volatile Object m_formatStringToOutput = new Object();

    /** 
     * Synchronization object for clone2DObjectArray method 
     */
    private static volatile Object m_clone2DObjectArray = new Object();

    /** 
     * Synchronization object for shortArrayEquals method 
     */
    private static volatile Object m_shortArrayEquals = new Object();

    /** 
     * Synchronization object for byteArrayEquals method 
     */
    private static volatile Object m_byteArrayEquals = new Object();

    /** 
     * Synchronization object for objectArrayEquals method
     */
    private static volatile Object m_ObjectArrayEquals = new Object();

    /** 
     * Synchronization object for objectArrayEquals method
     */
    private static volatile Object m_ObjectArrayEqualsOrig = new Object();

    /** 
     * Synchronization object for objectArrayEqualsHBA method
     */
    private static volatile Object m_ObjectArrayEqualsHBA = new Object();

    /** 
     * Synchronization object for shortArrayCopy method 
     */
    private static volatile Object m_shortArrayCopy = new Object();

    /** 
     * Synchronization object for genericVersionSupportCheck method 
     */
    private static volatile Object m_ObjectGenericVersionSupportCheck = new Object();

    /** 
     * Synchronization object for cleanString method
     */
    private static volatile Object m_cleanString = new Object();


    /** 
     * Synchronization object for uint2Long method
     */
    private static volatile Object m_uint2Long = new Object();

    /** 
     * Synchronization object for areHexCharacters method
     */
    private static volatile Object m_areHexCharacters = new Object();

    /**
     * This is used to indicate Decompress status was good.
     */
    public static final int DECOMPRESS_STATUS_GOOD = 0;

    /**
     * This is used to indicate Decompress status was bad.
     */
    public static final int DECOMPRESS_STATUS_BAD = -1;

    /**
     * String Right Justification Type
     */
    public static final int RIGHT_JUSTIFICATION = 1;

    /**
     * String Left Justification Type
     */
    public static final int LEFT_JUSTIFICATION = 2;

    /**
     * String Center Justification Type
     */
    public static final int CENTER_JUSTIFICATION = 3;

    /**
     * Method Used variables
     */
    private static volatile StringBuffer m_FormatStringBuffer = new StringBuffer("");

    /**
     * Formats an input string into an output String representation. 
     * The Output will be formated according to its justification and then padded according to the outputLength
     * @param outputLength - String length of formatted output
     * @param justification - One of the values : RIGHT_JUSTIFICATION,  LEFT_JUSTIFICATION,  CENTER_JUSTIFICATION
     * @param inputString - the input string
     * @return String- justified representation of input string
     */
    public static String formatStringToOutput(int outputLength, int justification, String inputString) {
        // The lock is required because every call writes into the single shared
        // m_FormatStringBuffer; removing it would let concurrent callers overwrite each other's
        // output.
        synchronized (m_formatStringToOutput) {
        	String outputString = "";
            try {
                // Input longer than outputLength is truncated to its first outputLength
                // characters, whatever the justification.
                int setLength = 0;     //The Length of inputString.length() or outputLength, which ever smaller
                if (inputString.length() < outputLength) {
                    setLength = inputString.length();
                } else {
                    setLength = outputLength;
                }
                // Zero or negative lengths give an empty string without touching the shared
                // buffer.
                if (outputLength > 0) {
                    m_FormatStringBuffer.setLength(outputLength);
                    //Pad the String Buffer with spaces
                    for (int jj = 0; jj < outputLength; jj++) {
                        m_FormatStringBuffer.setCharAt(jj, ' ');
                    }
                    //Get how to set the chars
                    int outIndex = 0;
                    switch(justification) {
                        case LEFT_JUSTIFICATION:
                            //Place set Chars at the beginning of the supplied buffer
                            for (int jj = 0; jj < setLength; jj++) {
                                m_FormatStringBuffer.setCharAt(jj, inputString.charAt(jj));
                            }
                            break;
                        case CENTER_JUSTIFICATION:
                        	// Odd leftover space puts the extra blank on the right, e.g. length 6
                        	// with "abc" starts at index 1, giving " abc  ".
                        	outIndex = (outputLength - setLength)/2;
                        	for (int jj = 0; jj < setLength; jj++) {
                        		m_FormatStringBuffer.setCharAt(outIndex++, inputString.charAt(jj));
                        	}
                        	break;
                            //Place Set Char at the end.
                        case RIGHT_JUSTIFICATION:
                        // Any unknown justification value is treated as right justification.
                        default:
                            outIndex = outputLength - setLength;
                            for (int jj = 0; jj < setLength; jj++) {
                                m_FormatStringBuffer.setCharAt(outIndex++, inputString.charAt(jj));
                            }
                            break;
                    }
                    //Convert Buffer To return string 
                    outputString = m_FormatStringBuffer.toString();
                } else {
                    outputString = "";
                }
            } catch(Exception ex) {
                // A null inputString fails on length() and lands here, so the method returns the
                // empty string instead of throwing.
                TraceClient.warn("Error in formatStringToOutput, OutputLength=" + outputLength
                        + ", JustificationType=" + justification
                        + ", InputString=\"" + inputString + "\""
                        + "\n Error Message: " + ex.getMessage());
                ex.printStackTrace();
            }
            return outputString;
        }
    }

    /**
     * This will clone a 2D Object Array, and return the Clone.
     * @param sourceArray
     * @return cloneArray
     */
    public static Object[][] clone2DObjectArray(Object[][] sourceArray) {
        synchronized (m_clone2DObjectArray) {
        	// A null source gives null; null rows stay null in the copy.
        	Object[][] destArray = (Object[][])null;
            if (sourceArray != null) {
                destArray = new Object[sourceArray.length][];
                for (int ii = 0; ii < sourceArray.length; ii++) {
                    if (sourceArray[ii] != null) {
                        destArray[ii] = new Object[sourceArray[ii].length];
                        // Only the row arrays are new; the elements themselves are shared with the
                        // source.
                        System.arraycopy(sourceArray[ii], 0, destArray[ii], 0, sourceArray[ii].length);
                    }
                }
            }
            return destArray;
        }
    }

    /**
     * Copies all elements of "fromArray" to the "toArray".  If "fromArray" is null nothing is copied.
     * If "toArray" is null, a local array is allocated and filled, which the caller does not see.
     * If "toArray" is not long enough to contain all elements of "fromArray" then elements of
     * "fromArray" that exceed its length will be ignored.  If "toArray" is longer than "fromArray"
     * then all elements not filled will be filled with zeros.
     *
     * @param fromArray The array of values be copied
     * @param toArray The array to copy the values into
     * @return TRUE if all elements from "fromArray" were copied and the lengths matched.
     */
    public static boolean shortArrayCopy(short[] fromArray, short[] toArray) {
        synchronized (m_shortArrayCopy) {
            boolean normalCopy = false;
            if (fromArray == null)  {
                // This assignment only changes the local parameter; the caller's array is left
                // untouched.
                toArray = null;
                return normalCopy;
            }
            if (toArray != null)  {
                if (toArray.length == fromArray.length)  {
                    normalCopy = true;
                    for (int ii = 0; ii < fromArray.length; ii++) {
                        toArray[ii] = fromArray[ii];
                    }
                } else if (toArray.length < fromArray.length)  {
                    for (int ii = 0; ii < toArray.length; ii++) {
                        toArray[ii] = fromArray[ii];
                    }
                } else if (toArray.length > fromArray.length)  {
                    for (int ii = 0; ii < fromArray.length; ii++) {
                        toArray[ii] = fromArray[ii];
                    }
                    for (int ii = fromArray.length; ii < toArray.length; ii++) {
                        toArray[ii] = 0;
                    }
                }
            } else  {
                normalCopy = true;
                // The newly allocated array is local and is lost on return, yet true is reported.
                toArray = new short[fromArray.length];
                for (int ii = 0; ii < fromArray.length; ii++) {
                    toArray[ii] = fromArray[ii];
                }
            }
            return normalCopy;
        }
    }

    /**
     * Description: Test to see if Two short arrays have the same values
     *
     * @param first Array
     * @param second Array
     * @return True if arrays have the same values
     */
    public static boolean shortArrayEquals(short[] firstArray, short[] otherArray) {
        synchronized (m_shortArrayEquals) {
        	boolean returnValue = true;           //Initialize Return Value to True
            //Null Pointer Test
            if ((otherArray == null) && (firstArray == null)) {
                returnValue = true;
            } else if ((otherArray != null) && (firstArray != null)
                     && (otherArray.length == firstArray.length)) {
                for (int ii = 0; ii < firstArray.length; ii++) {
                    if(otherArray[ii] != firstArray[ii]) {
                        returnValue = false;
                        break;
                    }
                }
            } else {
                returnValue = false;
            }
            return returnValue;
        }
    }

    /**
     * Description: Test to see if Two byte arrays have the same values
     *
     * @param first Array
     * @param second Array
     * @return True if arrays have the same values
     */
    public static boolean byteArrayEquals(byte[] firstArray, byte[] otherArray) {
        synchronized (m_byteArrayEquals) {
        	boolean returnValue = true;           //Initialize Return Value to True
            //Null Pointer Test
            if ((otherArray == null) && (firstArray == null)) {
                returnValue = true;
            } else if ((otherArray != null) && (firstArray != null)
                     && (otherArray.length == firstArray.length)) {
                for (int ii = 0; ii < firstArray.length; ii++) {
                    if(otherArray[ii] != firstArray[ii]) {
                        returnValue = false;
                        break;
                    }
                }
            } else {
                returnValue = false;
            }
            return returnValue;
        }
    }

    /**
     * Description: Test to see if Two Object arrays have the same values
     * <P>
     * <STRONG>METHOD: public static boolean objectArrayEquals(Object[] firstArray, Object[] otherArray)</STRONG>
     * 
     * <DL>
     * <DT><STRONG>Purpose:</STRONG></DT>
     * <DD>Test to see if Two Object arrays have the same values
     * </DD>
     * 
     * <DT><STRONG>Parameters:</STRONG></DT>
     * <DD>firstArray - 1st Object array
     * <DD>otherArray = 2nd Object array
     * </DD>
     * 
     * <DT><STRONG>Return:</STRONG></DT>
     * <DD>boolean - True if arrays have equal values
     * </DD>
     * 
     * </DL>
     * </P>
     */
    public static boolean objectArrayEquals(Object[] firstArray, Object[] otherArray) {
        // This lock is separate from the one taken by the three-argument overload, so both are
        // held during the call.
        synchronized (m_ObjectArrayEqualsOrig) {
            return objectArrayEquals(firstArray, otherArray, false);
        }           
    }
    
    /**
     * Description: Test to see if Two Object arrays have the same values
     * <P>
     * <STRONG>METHOD: public static boolean objectArrayEquals(Object[] firstArray, Object[] otherArray,
     *      boolean compareDialog)</STRONG>
     * 
     * <DL>
     * <DT><STRONG>Purpose:</STRONG></DT>
     * <DD>Test to see if Two Object arrays have the same values
     * </DD>
     * 
     * <DT><STRONG>Parameters:</STRONG></DT>
     * <DD>firstArray - 1st Object array
     * <DD>otherArray = 2nd Object array
     * <DD>compareDialog - If true then the Dialog Object (DevDBEntry/Target/CHAPTableEntry)
     *              .compareEquals() method will be used otherwise
     *              .equals will be Used.
     * </DD>
     * 
     * <DT><STRONG>Return:</STRONG></DT>
     * <DD>boolean - True if arrays have equal values
     * </DD>
     * 
     * </DL>
     * </P>
     */
    public static boolean objectArrayEquals(Object[] firstArray, Object[] otherArray, boolean compareDialog) {
        synchronized (m_ObjectArrayEquals) {
        	boolean returnValue = true;           //Initialize Return Value to True
            try {
                //Null Pointer Test
                if ((otherArray == null) && (firstArray == null)) {
                    returnValue = true;
                } else if ((otherArray != null) && (firstArray != null)
                         && (otherArray.length == firstArray.length)) {
                    //Obtain Object type
                    if (firstArray.length > 0) {
                        //Do a Dialog Object Compare
                        if (firstArray[0].getClass() == DevDBEntry.class) {
                            for (int ii = 0; ii < firstArray.length; ii++) {
                                if (compareDialog) {
                                    if (!((DevDBEntry)otherArray[ii]).compareEquals((DevDBEntry)firstArray[ii])) {
                                        returnValue = false;
                                        break;
                                    }
                                } else {
                                    if (!otherArray[ii].equals((DevDBEntry)(firstArray[ii]))) {
                                        returnValue = false;
                                        break;
                                    }
                                }
                            }
                        } else if (firstArray[0].getClass() == iSNSTarget.class) {
                            // iSNSTarget always uses equals, whatever compareDialog says.
                            for (int ii = 0; ii < firstArray.length; ii++) {
                                if (!otherArray[ii].equals((iSNSTarget)firstArray[ii])) {
                                    returnValue = false;
                                    break;
                                }
                            }
                        } else  if (firstArray[0].getClass() == Target.class) {
                            for (int ii = 0; ii < firstArray.length; ii++) {
                                if (compareDialog) {
                                    if (!((Target)otherArray[ii]).compareEquals((Target)firstArray[ii])) {
                                        returnValue = false;
                                        break;
                                    }
                                } else {
                                    if (!otherArray[ii].equals((Target)(firstArray[ii]))) {
                                        returnValue = false;
                                        break;
                                    }
                                }
                            }
                        } else if (firstArray[0].getClass() == CHAPTableEntry.class) {
                            for (int ii = 0; ii < firstArray.length; ii++) {
                                if (compareDialog) {
                                    if (!((CHAPTableEntry)otherArray[ii]).compareEquals((CHAPTableEntry)firstArray[ii])) {
                                        returnValue = false;
                                        break;
                                    }
                                } else {
                                    if (!otherArray[ii].equals((CHAPTableEntry)(firstArray[ii]))) {
                                        returnValue = false;
                                        break;
                                    }
                                }
                            }
                        } else {
                            //Not a Dialog Object, do the standard equals
                            for (int ii = 0; ii < firstArray.length; ii++) {
                                // A null element in otherArray throws here; the exception is
                                // caught and the arrays are reported unequal.
                                if(!otherArray[ii].equals(firstArray[ii])) {
                                    returnValue = false;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    returnValue = false;
                }
            } catch (Exception e) {
                returnValue = false;
                TraceClient.warn("Error In iUtils.objectArrayEquals()" + e.getMessage());
                e.printStackTrace();
            }
            if (!returnValue) {
                if ((firstArray != null) && (firstArray.length > 0) && (firstArray[0] != null)) {
                	// Unequal results are traced at level 400 with the element class, only when
                	// the first element is non-null.
                	TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Unequal Object Array Compare, Class Type=" + firstArray[0].getClass().toString());
                }
            }
            return returnValue;
        }
    }
    
    /**
     * Description: Test to see if Two Object arrays of HBA class have the same values
     * <P>
     * <STRONG>METHOD: public static boolean objectArrayEqualsHBA(Object[] firstArray, Object[] otherArray,
     *      boolean compareDialog)</STRONG>
     * 
     * <DL>
     * <DT><STRONG>Purpose:</STRONG></DT>
     * <DD> Test to see if Two Object arrays of HBA class have the same values
     * </DD>
     * 
     * <DT><STRONG>Parameters:</STRONG></DT>
     * <DD>firstArray - 1st Object array
     * <DD>otherArray = 2nd Object array
     * <DD>compareDialog - If true then the Dialog Object 
     *              .compareEquals() method will be used otherwise
     *              .equals will be Used.
     * </DD>
     * 
     * <DT><STRONG>Return:</STRONG></DT>
     * <DD>boolean - True if arrays have equal values
     * </DD>
     * 
     * </DL>
     * </P>
     */
    public static boolean objectArrayEqualsHBA(Object[] firstArray, Object[] otherArray, boolean compareDialog) {
        synchronized (m_ObjectArrayEqualsHBA) {
        	boolean returnValue = true;           //Initialize Return Value to True
            try {
                //Null Pointer Test
                if ((otherArray == null) && (firstArray == null)) {
                    returnValue = true;
                } else if ((otherArray != null) && (firstArray != null)
                         && (otherArray.length == firstArray.length)) {
                    //Obtain Object type
                    if (firstArray.length > 0) {
                        //Do a Dialog Object Compare
                        if (firstArray[0].getClass() == HBA.class) {
                            for (int ii = 0; ii < firstArray.length; ii++) {
                                if (compareDialog) {
                                    if (!((HBA)otherArray[ii]).compareEquals((HBA)firstArray[ii])) {
                                        returnValue = false;
                                        break;
                                    }
                                } else {
                                    if (!otherArray[ii].equals((HBA)(firstArray[ii]))) {
                                        returnValue = false;
                                        break;
                                    }
                                }
                            }
                        } else {
                            for (int ii = 0; ii < firstArray.length; ii++) {
                                if(!otherArray[ii].equals(firstArray[ii])) {
                                    returnValue = false;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    returnValue = false;
                }
            } catch (Exception e) {
                returnValue = false;
                // The message names objectArrayEquals even though it comes from the HBA variant.
                TraceClient.warn("Error In iUtils.objectArrayEquals()" + e.getMessage());
                e.printStackTrace();
            }
            return returnValue;
        }
    }

    /**
     * This is a Generic FW/Driver version check to support getting
     * minimum firmware requirements from firmware dependent properties.  
     * Valid input string can be "FW.3.2.6 Beta", "DRV.9.2.0.10B14"
     *  
     * <STRONG>METHOD: public static boolean genericVersionSupportCheck(String objVersionString,
	 *		 String[] PropRqmtKeys,
     * 		 String platformRqmt, String model) </STRONG>
     * 
     * <DL>
     * <DT><STRONG>Purpose:</STRONG></DT>
     * <DD>Generic drivers/firmware versions check for iSCSI
     * </DD>
     * 
     * <DT><STRONG>Parameters:</STRONG></DT>
     * <DD>String objVersionString - The Object Version String
	 * <DD>String[] PropRqmtKeys - The property keys of the minimum requirements
     * </DD>
     * 
     * <DT><STRONG>Return:</STRONG></DT>
     * <DD>boolean - true if version is supported
     * </DD>
     * 
     * </DL>
     * </P>
     */ 
    public static boolean genericVersionSupportCheck(String objVersionString,
													String [] PropRqmtKeys,
													String platformRqmt,
													String model) {
													
		VersionCheckStatus status = genericVersionSupportCheckPlusRqmt( objVersionString, PropRqmtKeys, platformRqmt, model);
		return status.isFeatureSupported();
	}

    /**
	 * Returns the minimum firmware requirement in addition to the
	 * true false value so it can be used in warning messages.
	 */
    public static VersionCheckStatus genericVersionSupportCheckPlusRqmt(String objVersionString,
													String [] PropRqmtKeys,
													String platformRqmt,
													String model) {
		synchronized (m_ObjectGenericVersionSupportCheck) {
			VersionCheckStatus returnStatus = new VersionCheckStatus();
			//Default to not supported
			returnStatus.setFeatureSupported(false);
			// Without keys or a model the result stays not supported with no minimum requirement
			// set.
			if ((PropRqmtKeys != null) && (PropRqmtKeys.length > 0) && (model != null)) {
				//Loop through the property keys
				for (int ii = 0; ii < PropRqmtKeys.length; ii++) {
					String modelNumber = model;
					//Extract the model number from the model (eg get the number from a string like 'HBA3250C')
					if ((model != null) && (!model.equals("all"))) {
						if (model.length() > 4) {
							modelNumber = model.substring(3);
						}
					}
					
					//Check if this property matches the model
					if (	((PropRqmtKeys[ii] != null) && (PropRqmtKeys[ii].length() > 0)) && 
							((PropRqmtKeys[ii].indexOf(modelNumber) != -1) || (model.equals("all"))) &&
							((platformRqmt == null) || (PropRqmtKeys[ii].indexOf(platformRqmt) != -1))
							) {
						//This is a supported feature, compare the versions
						int hbaObjVersion = getNumericVersion(objVersionString, " .");
						//Take the prefix off the property key to make a number
						String rqmtWithOutModelNum;
						if(!model.equals("all")) {
						//Format is like DRV.1234A=DRV.1.2.3.b5  ( - 4) --> 1234A=DRV.1.2.3.b5 
							rqmtWithOutModelNum = PropRqmtKeys[ii].substring(4);    
						} else {
							rqmtWithOutModelNum = PropRqmtKeys[ii];    
						}
						int propObjVersion = getNumericVersion(rqmtWithOutModelNum, ".");
						// The requirement is recorded for each matching key, so on failure the
						// status holds the last matching key checked and on success the key that
						// passed.
						returnStatus.setMinRequirement(PropRqmtKeys[ii]);
						// The first matching key whose minimum is met wins and ends the loop.
						if (hbaObjVersion >= propObjVersion) {
							returnStatus.setFeatureSupported(true);
							break;
						}
					}
				}
			}
			return returnStatus;
		}
	}

    /**
     * This method is used for Versioning.  The returned value is a numerical representation of
     * a Version String.  Meaning that the significance of the version is placed to the left.
     * Assuming we have three levels of version this method will return a value as follows:
     * FW.1.0.2 would be converted to a value of 10002
     *
     * Note: Tokens not starting with a digit are skipped; trailing non-digits of a token are dropped.
     * @param verString
     * @param delimiters
     * @return int Value
     */
    static public synchronized int getNumericVersion(String verString, String delimiters) {
    	int verVal = 0;
    	
        int index = 0;
        Vector<Integer> verNum = new Vector<Integer>();

        if(verString == null) {
            return 0;
        }
        
        // The tokenizer is built with default delimiters, but each nextToken call switches it to
        // the given delimiters before reading.
        StringTokenizer st = new StringTokenizer(verString);

        while(st.hasMoreTokens()) {
            boolean digits = true;
            String token = st.nextToken(delimiters);
            
            for(int j = 0; j < token.length(); j++) {
                if( !Character.isDigit(token.charAt(j)) ) {
                    digits = false;
                    int lastChar = j;

                    // A token that starts with a non-digit is skipped; otherwise only its leading
                    // digits count, e.g. "0B14" becomes 0.
                    if(lastChar > 0) {
                        digits = true;
                        token = token.substring(0,lastChar);
                    }
                    break;
                }
            }
            if(digits) {
                Integer numVal;
                numVal = new Integer(token);
                verNum.add(index++, numVal);
            }
        }
        // Each part takes two decimal places, with the last part least significant: "1.0.2" gives
        // 1*10000 + 0*100 + 2 = 10002. A part of 100 or more overlaps its neighbour, and more than
        // five parts can overflow the int.
        for(int k = verNum.size(); k > 0; k--) {
            Integer newInt = new Integer(verNum.get(k-1).toString());
            verVal+= newInt.doubleValue() * Math.pow(10,((verNum.size() - k) * 2));
        }

        return verVal;
    }
    
    /**
     * Strips out new line characters and tabs.
     *
     * @param inputString The string following in from which characters need to be stripped
     * @return String Original String without the New line characters
     */
    public static String cleanString(String inputString) {
        return stripCharsNoNull(inputString);
    }

    /**
     * Description: Converts a unsigned Int to a signed long.
     * Converts convert unsigned int to long. The unsigned int 
     * parameter is stored in a signed variable then converted
     * to long using bit operations so our the result is the
     * equivalent unsigned value in signed long.
     *    
     * @param int - unsigned 32 bit integer
     *
     * @return long - the unsigned value of the int
     */
    public static long uint2Long(int unsignedInt) {
        synchronized (m_uint2Long) {
          int tmpInt = unsignedInt; // convert unsigned int to signed int
          // The unsigned shift keeps the top byte from sign-extending, and combining it with the
          // low 24 bits yields the value from 0 to 4294967295, e.g. -1 becomes 4294967295.
          long high = tmpInt >>> 24 & 0xFF; //make high an unsigned byte
          long low = unsignedInt & 0xFFFFFF; //make the low just mask
          return (low | high << 24);
        }
    }

    /**
     * Description: Tests to see if a String has only Characters corresponding to HEX values (0-9,A-F)
     *
     * @param String s: A String which is said to be a Hexadecimal String
     * @return True if the String contains only characters 0-9,A-F
     */
    public static boolean areHexCharacters(String s) {
        synchronized (m_areHexCharacters) {
        	boolean areHexChar = true;
            try {
                // A null or empty string is reported as all hex characters.
                if ((s != null) && (s.length() > 0)) {
                    for (int ii = 0; ii < s.length(); ii++) {
                    	char tempChar = s.toUpperCase().charAt(ii);
                        // Character.digit also accepts non-ASCII digits, so the check is wider
                        // than 0-9 and A-F.
                        if (Character.digit(tempChar, 16) == -1) {
                            areHexChar = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                areHexChar = false;
            }
            return areHexChar;
        }
    }

    /**
     * Strips out new line characters and tabs.
     * Does NOT return null.
     *
     * @param thisString The string following in from which characters need to be stripped
     * @return String Original String without the New line characters or a blank string if passed in null
     */
    public static String stripCharsNoNull(String thisString) {
        String returnString = GeneralUtils.stripChars(thisString);
        if(returnString == null) {
            returnString = "";
        }
        return returnString;
    }
    
}
