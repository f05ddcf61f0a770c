package com.rennemex.qms.hba.gwt.client.iscsi.model;

import java.io.Serializable;
import java.util.StringTokenizer;

public class IPAddr implements Serializable{
    
	static final long serialVersionUID = -5067313783238353801L;

	// Address type
    public static final int MAX_ADDRESS_LENGTH = 16;
    public static final int UNKNOWN = -1;
    public static final int SDMGT_IPV4_TYPE = 0;
    public static final int SDMGT_IPV6_TYPE = 1;
    public static final int NUM_IPV4_FIELDS = 4;
    public static final int NUM_IPV6_DISPLAY_FIELDS = 8;
    public static final int MAX_IPV6_FIELD_VALUE = 65535;
    public static final int Min_IPV6_FIELD_VALUE = 0;
    
    
    private short[] m_Address;
    private int m_Type;
    private boolean m_DisplayLeadZeros = false;
    private boolean m_DisplayCompactIPV6 = true;
    
    /**
     * Create and set the address to be a V4 or V6 type IP Address
     *
     * @param type int- IP type UNKNOWN, SDMGT_IPV4_TYPE or SDMGT_IPV6_TYPE
     */
    public IPAddr(int type) {
        m_Address = new short[MAX_ADDRESS_LENGTH];
        setType(type);
    }

    /**
     * Create a default IP Address of type IPV4 type.
     */
    public IPAddr() {
    	this(SDMGT_IPV4_TYPE);
    }

    /**
     * Copy the type and address of the input IPAddr object into this object
     */
    public void copy(IPAddr ip) {
    	if ( ip != null ) {
    		this.m_Type = ip.getType();
    		// Copies the other object's 16 entries into this array. The display flags are not
    		// copied. Null input leaves this object unchanged.
    		ip.getAddress(m_Address);
    	}
    }
    
    /**
     * Get a short array of the address. If the input short array is too small, etc then a new array will
     * be returned.
     * 
     * @param address short[] a short array for the address represented by the IPAddr object, or null to return a new array
     * @return short[] returns the input short array or a new short array based on the input size
     */
    public short [] getAddress(short [] address) {
        // With null input a new 16-entry array is returned. Otherwise the caller's array is filled
        // up to its own length, at most 16 entries.
        short [] addr = address;
        
        int length = MAX_ADDRESS_LENGTH;
        
        if ( addr == null ) {
           addr = new short[length];
        }
        
        if ( address != null ) {
            length = Math.min(address.length,MAX_ADDRESS_LENGTH);
        }
        
        for (int i=0;i<length;i++) {
            addr[i] = m_Address[i];
        }
        return addr;
    }

    /**
     * Get a byte array of the address. Whole bytes assigned from the
     * MAX_ADDRESS_LENGTH array of shorts.
     * 
     * @param arrayLenth int size of the return array
     * @return byte[] containing whole byte values
     */
    public byte[] getByteAddress(int arrayLenth) {
    	
        short[] thisAddress = getAddress(null);
        byte[] returnAddress = null;
        if (thisAddress != null) {
            returnAddress = new byte[arrayLenth];
            int length = Math.min(arrayLenth,m_Address.length);

            for (int ii=0; ii<length; ii++) {
            	// The cast keeps only the low 8 bits, so a stored 254 comes back as byte -2. When
            	// arrayLenth is more than 16, the extra bytes are 0.
            	returnAddress[ii] = (byte) thisAddress[ii];
            }
        }
        return returnAddress;
    }
        
    /**
     * Set the byte array input address to the current IP address
     * 
     * @param newAddress byte[] from which to retrieve the address
     */
    public void setByteAddress(byte[] newAddress) {
        if ( newAddress != null ) {
            int length = Math.min(newAddress.length,m_Address.length);
            short[] shortAddress = new short[length];
            
            for (int ii=0;ii<length;ii++) {
                byte tempbyte = newAddress[ii];
                
                // Turns the signed byte into its unsigned value from 0 to 255. Bit 7 of the byte
                // is moved down to bit 6 here, then shifted back up below, and the low 7 bits are
                // kept as they are. For example 0xFE gives 0x7E | 0x80 = 254.
                short tempShort1 = (short) ((tempbyte >>> 1) & 0x40);
                short tempShort2 = (short) (newAddress[ii] & 0x7F);
                shortAddress[ii] = (short) (tempShort2|(tempShort1<<1)); 
                
            }
            // Only the first length entries are overwritten. Entries beyond the input array keep
            // their previous values, and the type is not changed.
            this.setAddress(shortAddress);
        }        
    }
    
    /**
     * Get the IP address type INTEGER values of SDMGT_IPV6_TYPE or SDMGT_IPV4_TYPE
     * 
     * @return int value of the IP type address
     */
    public int getType() {
        return m_Type;
    }

    /**
     * Set the IP type value of SDMGT_IPV6_TYPE or SDMGT_IPV4_TYPE
     * 
     * @param type - INTEGER value
     */
    public void setType(int type) {
        m_Type = type;
    }

    /**
     * Return the IPAddr object address field at the input index
     * @param index position in the address array
     * @return short value at the input index
     */
    public short getAddressElement(short index) {
    	// index must be from 0 to 15, otherwise an ArrayIndexOutOfBoundsException is thrown.
    	return m_Address[index];
    }
    
    /**
     * Set the current IP address from a short type of MAX_ADDRESS_LENGTH
     * 
     * @param address short[]
     */
    public void setAddress(short[] address) {
        if ( address != null ) {
            int length = Math.min(address.length,m_Address.length);
            
            for (int i=0;i<length;i++) {
                m_Address[i] = address[i];
            }
        }
    }
    
    /**
     * Clean up the IPv4 address based IP address data
     */
    public void cleanUpIPv4Address() {
        // Zeroes every entry after the 4 IPv4 bytes, so an IPv6 display or comparison after this
        // sees no leftover bytes.
        for (int i=NUM_IPV4_FIELDS;i<m_Address.length;i++) {
            m_Address[i] = 0;
        }
        m_Type = IPAddr.SDMGT_IPV4_TYPE;
    }

    /**
     * Set the address of the IPAddr object from the input int[] IP address 
     * fields.
     * 
     * @param address int[] IP v6 address of length N*8
     */
    public void setAddressIPV6x8(int[] address) {
        if ( address != null ) {
            int length = Math.min(2*address.length,m_Address.length);
            
            for (int i=0;i<length;i+=2) {
                
                // Upper byte
                m_Address[i] = (short) ((address[i/2] & 0xFF00) >> 8);
                m_Address[i+1] = (short) (address[i/2] & 0x00FF);
            }
        }
        
    }

    /**
     * Set the IP address with the input address string and type associated 
     * with the input boolean of version-4. Note that the invocation of this 
     * method will initialize the current IPAddr object with the input version 
     * information as well.
     * If the address is invalid for the indicated type (i.e. IPv4/IPV6) then 
     * an error will be returned.
     * 
     * @param address String representation of an IP address is SD or Cisco format
     *        i.e. Cisco -> "192.168.6.3" or SD -> "192.168.6.3" or 
     *        Cisco -> "c0:a8:2:2" or SD -> "c0:a8:2:2"
     * @param isVersion4 boolean true if the IP address is version 4
     * @return boolean is true if the IP address is invalid or false if the address is good
     */
    public boolean setAddress(String address, boolean isVersion4) {
    	boolean errorReturned = false;
        // The IPv4 path reports an error when there are fewer than 4 dotted fields or a field
        // is not a number.
        if ( isVersion4 ) {
            setType(IPAddr.SDMGT_IPV4_TYPE);
            this.setIPV4Address(address);
            errorReturned = isInvalidIPV4Address(address);
        } else {
            setType(IPAddr.SDMGT_IPV6_TYPE);
            errorReturned = this.setIPV6Address(address);            
        }
        return errorReturned;
    }

    private static boolean isInvalidIPV4Address(String address) {
        StringTokenizer token = new StringTokenizer(address,".");
        if ( token.countTokens() < NUM_IPV4_FIELDS ) {
            return true;
        }
        while (token.hasMoreTokens()) {
            try {
                Integer.parseInt(token.nextToken().trim());
            } catch (NumberFormatException e) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set the IP address to the input address string and type associated, 
     * return "errorReturned" boolean as true if the passed in address was invalid.
     * If the address is invalid an error will be returned true or false. If
     * the address is invalid then the address of the data structure is invalid.
     * Note that the invocation of this method will atuo-initialize the 
     * current IPAddr object with the correct version information as well.
     * 
     * @param address String representation of an IP address is SD or Cisco format
     *        i.e. IPV4 -> "192.168.6.3"
     *        or IPV6 -> "0:0:0:0:c0:a8:2:2", "0:0:c0:a8:2:2", "c0:a8:2:2"
     * @return boolean errorReturned is true if the IPAddress is invalid false if it is valid
     */
    public boolean setAddress(String address) {
    	boolean errorReturned = false;
    	// If the address contains a ":" or a hex letter, then it must be IPV6 format
    	//
        if ( address.indexOf(":") < 0 && address.toLowerCase().indexOf("a") < 0 &&
        	address.toLowerCase().indexOf("b") < 0 && address.toLowerCase().indexOf("c") < 0 &&
        	address.toLowerCase().indexOf("d") < 0 && address.toLowerCase().indexOf("e") < 0 &&
        	address.toLowerCase().indexOf("f") < 0) {
        	boolean isIPv4=true;
        	errorReturned = this.setAddress(address,isIPv4);
        } else {
        	boolean isIPv4=false;
        	errorReturned = this.setAddress(address,isIPv4);
        }
        
        return errorReturned;
    }
    
    /**
     * Set the current IP address based from the input String value assuming format 
     * is IPV6 formatted String. The IP address Type is initialized to be 
     * IPV6 when this method is called.
     * If the address is invalid an error will be returned true. If the address
     * is invalid then the address of the data structure is invalid.
     * 
     * @param addressIn String representation of an IP address
     *        i.e. "0:0:0:0:c0:a8:2:2", "0:0:c0:a8:2:2", "c0:a8:2:2"
     * @return boolean errorReturned is true if the IPAddress is invalid false if it is valid
     */
    public boolean setIPV6Address(String addressIn) {
    	// Trims first, then clears to all zeros and forces the IPv6 type before validating, so an
    	// invalid string leaves a zeroed IPv6 address behind while the method returns true. Input
    	// must not be null.
    	boolean errorReturned = false;
    	String address = addressIn.trim();
    	int numFields;
    	
    	clearAddress();
    	m_Type=SDMGT_IPV6_TYPE;
    	
    	// Check for valid format of the address
    	//
    	boolean isValidFormat = isValidIPV6Address(address, false);
    	System.out.println("Address Valid test ("+addressIn+"); valid="+isValidFormat);
    	if (!isValidFormat) {
    		System.out.println("In-valid format of IPV6 Address Input: \""+address+"\"");
    		errorReturned = true;
    		return errorReturned;
    	}
    	
    	// Empty address or "::" leaves the address all zeros
    	//
    	if ( ( address.length() == 2 ) || (address.length() == 0) ) {
	        return errorReturned;
	    } 
    	
    	StringTokenizer token2 = new StringTokenizer(address,":");
        numFields = token2.countTokens();
        
        // The position of the single "::" chooses how the fields are placed. StringTokenizer skips
        // empty tokens, so numFields counts only the written fields, never the compressed ones.
        int indexDoubleColon = address.indexOf("::");
        
        // If the address does not have compressed zeros - "::" full 8 field address
        if ( ( indexDoubleColon <= -1 ) && ( numFields >= IPAddr.NUM_IPV6_DISPLAY_FIELDS ) ) {
        	this.setIPV6AddressFields(address,0,IPAddr.NUM_IPV6_DISPLAY_FIELDS);
        }
        
        // If the address has no compressed zeros but fewer than 8 fields, the
        // fields are placed at the end of the address
        else if ( ( indexDoubleColon == -1 ) && ( numFields < IPAddr.NUM_IPV6_DISPLAY_FIELDS ) ) {
        	// Without "::", a short list is right aligned. For example "0100:8ABC" gives 2 fields,
        	// which fill fields 6 and 7, and fields 0 to 5 stay zero.
        	int startAddr = IPAddr.NUM_IPV6_DISPLAY_FIELDS - numFields;
        	int endAddr = IPAddr.NUM_IPV6_DISPLAY_FIELDS;
        	
        	this.setIPV6AddressFields(address,startAddr,endAddr);	
        }
        
        // If the compressed zeros are at the beginning of the address string
        else if ( indexDoubleColon == 0 ) {
        	// For "::FFFF:0ab4", numFields is 2, so the fields go into 6 and 7.
        	int startAddr = IPAddr.NUM_IPV6_DISPLAY_FIELDS - numFields;
        	int endAddr = IPAddr.NUM_IPV6_DISPLAY_FIELDS;
        	
        	// Strip the "::" from the front of the String
        	String subAddress = address.substring(2);
        	this.setIPV6AddressFields(subAddress,startAddr,endAddr);            	
        }
        
        // If the compressed zeros are at the end of the address string
        else if ( indexDoubleColon == address.length()-2 ) {
        	// For "FE00:0:FFFF::", numFields is 3, so the fields go into 0 to 2 and the rest stay
        	// zero from clearAddress.
        	int startAddr = 0;
        	int endAddr = numFields;
        	
        	// Strip the "::" from the end of the String
        	String subAddress = address.substring(0,address.length()-2);
        	this.setIPV6AddressFields(subAddress,startAddr,endAddr);
        } 
        
        // If the compressed zeros are anywhere other then at the ends of the address string
        else {	
        	// For "FE80::8ABC", the first half "FE80" fills field 0 and the second half "8ABC"
        	// fills field 7. The fields between stay zero because the address was cleared first.
        	String firstHalfAddr = address.substring(0,indexDoubleColon);
        	StringTokenizer token3 = new StringTokenizer(firstHalfAddr,":");
        	int numFields1 = token3.countTokens();
        	
        	// The first half fills the fields from the start of the address
        	int startAddr = 0;
        	int endAddr = numFields1;
        	
        	this.setIPV6AddressFields(firstHalfAddr,startAddr,endAddr);
        	
        	
        	String secondHalfAddr = address.substring(indexDoubleColon+2);
        	StringTokenizer token4 = new StringTokenizer(secondHalfAddr,":");
        	int numFields2 = token4.countTokens();
        	
        	// The second half fills the fields up to the end of the address
        	startAddr = IPAddr.NUM_IPV6_DISPLAY_FIELDS - numFields2;
        	endAddr = IPAddr.NUM_IPV6_DISPLAY_FIELDS;
        	
        	this.setIPV6AddressFields(secondHalfAddr,startAddr,endAddr);
        }
        
    	return errorReturned;
    }
    
    /**
     * Set the address fields from the input colon separated hex values for
     * the field interval (start - end).
     * 
     * @param address
     * @param start
     * @param end
     */
    public void setIPV6AddressFields(String address,int start,int end) {
    	// Each field is split into two byte-sized entries of m_Address: field n goes to indexes 2n
    	// (high byte) and 2n+1 (low byte). start and end are field numbers from 0 to 8, end
    	// exclusive. If there are fewer tokens than fields in the range, the remaining fields are
    	// left untouched.
    	StringTokenizer token = new StringTokenizer(address,":");
    	if ( ( address == null ) || (address.length() == 0) ) {
	        return;
	    } 
    	
    	if ( token.countTokens() > IPAddr.NUM_IPV6_DISPLAY_FIELDS ) {
	        return;
    	}

        int field;
        for (int i=2*start;i<2*end;i+=2) {
            if (token.hasMoreElements()) {
                String value = token.nextToken().trim();
                
                try {
                	// Pass in the value as a "#####" value which means hex value for Integer decoded, etc
                	//
                	field = Integer.decode("#"+value).intValue();
                } catch (NumberFormatException e) {
                	field = 0;
                	System.out.println("Number Format Conversion Error IPAddr.setAddress, input->"+address);
                } catch (Exception e1) {
                	field = 0;
                	System.out.println("Number Format Conversion Error IPAddr.setAddress, input->"+address);
                	e1.printStackTrace();
                }
                
                // Upper byte
                m_Address[i] = (short) ((field & 0xFF00) >> 8);
                m_Address[i+1] = (short) (field & 0x00FF);
            }
        }
    }
    
    private static volatile Object m_syncObject = new Object();
	/**
	 * Test the inputValue field to make sure it is correct IPV6 format
	 * @param inputValue
	 * @param verifyEnoughFields boolean if true then verify enough fields exist, else ignore
	 * @return
	 */
	public static synchronized boolean isValidIPV6Address(String inputValue, boolean verifyEnoughFields) {
		synchronized(m_syncObject) {
		boolean valid=true;
		
		try {
			// The special address of "::" is accepted here as a valid input	
			if ( inputValue.trim().equals("::") ) return valid;
			
			// There is no ":::" allowed as a string separator, i.e. the value
			// 5::::3 is invalid
			if ( inputValue.indexOf(":::") != -1 ) valid=false;
	
			// Check the inputString for compliance with IETF RFC 'Texual Representation of IPV6 Addresses'
			//
			// Start with a check on the doubleColon minimum check. There can only be one double colon "::" in a 
			// single IPV6 Address string
			int firstDoubleColonIndex = inputValue.indexOf("::");
			int lastDoubleColonIndex = inputValue.lastIndexOf("::");
			
			// Two separate "::" give different first and last indexes, so the address is invalid.
			if ( firstDoubleColonIndex != lastDoubleColonIndex ) valid=false;
			
			String noDoubleColonValue = inputValue;
			
			// When "::" is not at the front, the text before and after it is kept for the field checks.
			// When it is at the front, only the text after it is kept.
			if ( firstDoubleColonIndex != -1 ) {
				// If the doubleColon appears at the front of the string then remove only the first "::" characters, 
				// because the next character is a field
				if ( firstDoubleColonIndex != 0 ) {
					noDoubleColonValue = inputValue.substring(0,firstDoubleColonIndex) + ":" +
						inputValue.substring(firstDoubleColonIndex+2);
					
				} 
				else {
					noDoubleColonValue = inputValue.substring(firstDoubleColonIndex+2);
				}
			}
			
			if ( valid ) {
				// Start without a double color char and the number of fields must be less than or equal to
				// 8 fields
				StringTokenizer token1 = new StringTokenizer(noDoubleColonValue,":");
				
				if ( token1.countTokens() > IPAddr.NUM_IPV6_DISPLAY_FIELDS ) valid = false;
				
				// Verify enough 
				if ( verifyEnoughFields && ( firstDoubleColonIndex != -1 ) && 
					( token1.countTokens() != IPAddr.NUM_IPV6_DISPLAY_FIELDS ) ) {
					valid = false;
				}

				int ifield;
				int j=0;
				while (token1.hasMoreTokens()) {
					
					String field = token1.nextToken().trim();
					try {
						
						// Pass in the value as a "#####" value which means hex value for Integer decoded, etc
						//
						ifield = Integer.decode("#"+field).intValue();
						
						// Each field must fit in 16 bits, from 0 to 0xFFFF.
						if ( (ifield > IPAddr.MAX_IPV6_FIELD_VALUE) || (ifield < IPAddr.Min_IPV6_FIELD_VALUE) ) {
							valid = false;	
							break;
						}
						
					} catch (NumberFormatException e) {
						valid = false;
						System.out.println("Number Format Conversion Error IPAddr.setAddress, input->"+field);
						break;
					}
					j++;
		        }
			}
			
		} catch (Exception e) {
			valid = false;
		}
		
		return valid;
		}
	}
	
    /**
     * Set the address according to the input String value assuming format 
     * is IPV4 address.
     * 
     * @param address String representation of an IP address
     *        i.e. "192.168.6.3"
     */
    public void setIPV4Address(String address) {
    	// The address is cleared before parsing, so a string with fewer than 4 dotted fields
    	// leaves an all-zero address. A field that is not a number becomes 0. Parsed values are
    	// stored as given and are not checked against the range 0 to 255.
    	clearAddress();
        
        StringTokenizer token = new StringTokenizer(address,".");
        if ( ( address == null ) || (address.length() == 0) || (token.countTokens() < 4) ) {
        	return;
        }

        int length = Math.min(token.countTokens(),m_Address.length);
        for (int i=0;i<length;i++) {
            int ifield;
            try {
                String field = token.nextToken().trim();
                ifield = new Integer(field).intValue();
            } catch (NumberFormatException e) {
                ifield = 0;
                System.out.println("Number Format Conversion Error IPAddr.setAddress, input->"+address);
            }
            m_Address[i] = (short) ifield;
        }
    }

    /**
     * Reset the internal IP address to all zeros.
     */
    public void clearAddress() {
        clearAddressFields(0,MAX_ADDRESS_LENGTH-1);
        
    }

    /**
     * Reset the current IP address fields starting at the input start index 
     * and ending at the input end index inclusive
     * 
     * @param start int - index to start reseting the fields of the address
     * @param end int index to stop reseting the fields of the address
     */
    public void clearAddressFields(int start,int end) {
    	// end is inclusive, so clearAddressFields(0,15) clears the whole address. Out-of-range or
    	// reversed bounds do nothing, and so does end 0, which means index 0 alone cannot be
    	// cleared.
    	if ( (start<0) || (start>=MAX_ADDRESS_LENGTH) ||
    		(end<=0) || (end>=MAX_ADDRESS_LENGTH) || (end < start) ) {
    		return;
    	}
        for (int ii=start;ii<end+1;ii++) {
            m_Address[ii] = 0;
        }
    }
    
    /**
     * Get the Dotted IPAddress string. Quick method for when the address
     * represents an IPV4 type address
     */
    public String getDottedIPAddress() {
    	String stopString = ".";
        StringBuffer buffer = new StringBuffer();
        // An IPv6-type address is printed here as 16 decimal bytes separated by dots.
        int length = (getType() == IPAddr.SDMGT_IPV6_TYPE)? MAX_ADDRESS_LENGTH:
        	IPAddr.NUM_IPV4_FIELDS;
        for (int i=0;i<length-1;i++) {
            if (m_DisplayLeadZeros) {
            	buffer.append(getIPv4FieldLeadZeros(m_Address[i]));
            }
        	buffer.append(m_Address[i]);
            buffer.append(stopString);
        }
        if (m_DisplayLeadZeros) {
        	buffer.append(getIPv4FieldLeadZeros(m_Address[length-1]));
        }
        buffer.append(m_Address[length-1]);
        return buffer.toString();
    }

    /**
     * Get the 8 field colon representation of the IPv6 address. In other words
     * the address is displayed per the IPV6 specification 'Texutal Representation
     * of IPv6 Addresses'. The address is returned in an upper case format.
     */
    public String getColonAddress() {
        StringBuffer buffer = new StringBuffer();
        int length = MAX_ADDRESS_LENGTH;
        int[] IPV6Array = new int[IPAddr.NUM_IPV6_DISPLAY_FIELDS];
        
        for (int i=0;i<length;i+=2) {
        	// convert the ((shortArray & 0x00FFFF)) to an int value
        	IPV6Array[i/2] = ((m_Address[i] & 0x00FF) << 8) + m_Address[i+1];
        }
        
    	int stopLead0Index = 0;
    	int startTrail0Index = IPAddr.NUM_IPV6_DISPLAY_FIELDS-1;
    	
    	if ( m_DisplayCompactIPV6 ) {
	    	// Get the index at which the leading zero fields stop, if at the end then return
	    	stopLead0Index = findLeadingZeroFields();
	    	// Get the index at which the trailing zero fields start, if at the end then return
	    	startTrail0Index = findTrailingZeroFields();
    	}
    	
    	int startIndex = 0;
    	int stopIndex = IPAddr.NUM_IPV6_DISPLAY_FIELDS-1;
    	
    	// Determine if there are any double colons ("::")
    	//
    	int starEmbedField = -1;
    	int stopEmbedField = -1;
    	boolean doubleColonBuffered = false;

    	// If all zeros then display the single compacted IPV6 String "::"
    	//
    	if( stopLead0Index == IPAddr.NUM_IPV6_DISPLAY_FIELDS ) {
    		buffer.append("::");
    		return buffer.toString();
    	} 
    	
    	// If the loop never find any leading zeros then append all the required beginning
    	// fields
    	//
    	if ( stopLead0Index != 0 ) {
    		buffer.append("::");
    		doubleColonBuffered = true;
    		startIndex = stopLead0Index;
    	}
    	else {
    	
	    	if ( startTrail0Index != IPAddr.NUM_IPV6_DISPLAY_FIELDS ) {
	    		// Note that the trailing fields remove a ":" at the end of the output string
	    		stopIndex = startTrail0Index;
	    	}
	    	
	    	// If the address does not have leading or trailing zeros then do a double check for embedded
	    	// zeroes
	    	//
	    	else if ( m_DisplayCompactIPV6 && 
	        	(stopLead0Index == 0) && (startTrail0Index == IPAddr.NUM_IPV6_DISPLAY_FIELDS) ) {
	    		// Determine if there is a repeating section of zeros
	    		starEmbedField = findEmbeddedZeroFieldsStart();
	    		
	    		if ( starEmbedField > 0 ) {
	    			stopEmbedField = findEmbeddedZeroFieldsStop(starEmbedField);
	    		}
	    	}
    	}
    	
    	// Display the IPV6Array address based on the starEmbedField and 
    	// stopEmbedField values
    	if ( m_DisplayCompactIPV6 && (starEmbedField > 0) && (stopEmbedField > 0) ) {
    		for (int i=0;i<starEmbedField;i++) {
    			int thisValue = IPV6Array[i];
    			
                if ((m_DisplayLeadZeros) && (thisValue < 0x1000)) {
                	buffer.append(getIPv6FieldLeadZeros(thisValue));
                }
                
                buffer.append(Integer.toHexString(thisValue));
                buffer.append(":");
	        }
            buffer.append(":");
            
    		for (int i=stopEmbedField;i<IPAddr.NUM_IPV6_DISPLAY_FIELDS-1;i++) {
				int thisValue = IPV6Array[i];
				
                if ( (m_DisplayLeadZeros) && (thisValue < 0x1000)) {
                	buffer.append(getIPv6FieldLeadZeros(thisValue));
                }
                
                buffer.append(Integer.toHexString(thisValue));
                buffer.append(":");
	        }
    	} else {
	        for (int i=startIndex;i<stopIndex;i++) {
	        	int thisValue = IPV6Array[i];
	        	
	            if ( (m_DisplayLeadZeros) && (thisValue < 0x1000)) {
	            	buffer.append(getIPv6FieldLeadZeros(thisValue));
	            }
	            
	            buffer.append(Integer.toHexString(thisValue));
	            buffer.append(":");
	        }
    	}
        
        // When the output ends in trailing zeros, a second ":" closes the "::" and the last field
        // is not printed.
        if ( (stopLead0Index == 0) && 
        	( m_DisplayCompactIPV6 && (startTrail0Index != IPAddr.NUM_IPV6_DISPLAY_FIELDS) && (doubleColonBuffered == false) ) ) {
        	buffer.append(":");
        } else {
        
	    	// Always display the last field
	        if ( (m_DisplayLeadZeros) && (m_Address[IPAddr.NUM_IPV6_DISPLAY_FIELDS-1] < 0x1000) ) {
	        	buffer.append(getIPv6FieldLeadZeros(IPV6Array[IPAddr.NUM_IPV6_DISPLAY_FIELDS-1]));
	        }
	        
	        buffer.append(Integer.toHexString(IPV6Array[IPAddr.NUM_IPV6_DISPLAY_FIELDS-1]));
        } 
        
        return buffer.toString().toUpperCase();
    }

    /**
     * Find the index at which the leading zeros end, i.e. the value is not zero starting
     * at the returned index in this algorithm
     */
    private int findLeadingZeroFields() {
    	int stopLeadingIndex = IPAddr.NUM_IPV6_DISPLAY_FIELDS;
    	for (int ii=0;ii<MAX_ADDRESS_LENGTH;ii+=2) {
    		if ( (m_Address[ii] != 0) || (m_Address[ii+1] != 0) ) {
    			stopLeadingIndex = ii/2;
    			break;
    		}
    	}
    	return stopLeadingIndex;
    }

    /**
     * Find the index at which the trailing zeros begin, i.e. the value is not zero starting
     * at the beginning of the string and goes to the returned index in this algorithm
     * i.e. zeros are between the returned index and the end of the string.
     */
    private int findTrailingZeroFields() {
    	int stopTrailingIndex = IPAddr.NUM_IPV6_DISPLAY_FIELDS;
    	for (int ii=MAX_ADDRESS_LENGTH-2;ii>=0;ii-=2) {
    		if ( (m_Address[ii] != 0) || (m_Address[ii+1] != 0) ) {
    			stopTrailingIndex = ii/2+1;
    			break;
    		}
    	}
    	return stopTrailingIndex;
    }
    
    /**
     * Find the index at which the embedded zeros start , i.e. the value was
     * originally (0000 0000) starting the returned index in this algorithm
     */
    private int findEmbeddedZeroFieldsStart() {
    	int startEmbeddedIndex = -1;
    	// The scan stops 4 entries before the end, so a zero run touching the last field is not
    	// reported here. That case is covered by the trailing-zero check.
    	for (int ii=0;ii< (MAX_ADDRESS_LENGTH-4);ii+=2) {
    		if ( (m_Address[ii] == 0) && (m_Address[ii+1] == 0) &&
    				(m_Address[ii+2] == 0) && (m_Address[ii+3] == 0) ) {
    			startEmbeddedIndex = ii/2;
    			break;
    		}
    	}
    	return startEmbeddedIndex;
    }
    
    /**
     * Find the index at which the embedded zeros stop, i.e. the value is no longer all
     * zero starting the returned index in this algorithm
     */
    private int findEmbeddedZeroFieldsStop(int startEmbedded) {
    	int stopEmbeddedIndex = -1;
    	// Returns the field index one past the first pair of fields that is not all zero, or -1 if
    	// none is found.
    	for (int ii=startEmbedded*2;ii< (MAX_ADDRESS_LENGTH-3);ii+=2) {
    		if ( (m_Address[ii] != 0) || (m_Address[ii+1] != 0) || 
    				(m_Address[ii+2] != 0) || (m_Address[ii+3] != 0) ) {
    			stopEmbeddedIndex = ( ii+4-2 )/2;
    			break;
    		}
    	}
    	return stopEmbeddedIndex;
    }

    /**
     * Get the leading zeros for field display purposes
     * @param value the field value
     * @return a String of the leading zeros to preceed the input value
     */
    private String getIPv6FieldLeadZeros(int value) {
    	String returnValue = "";
    	
    	// Pads a hex field to 4 digits. For example 0xAB gets "00", giving "00ab".
    	if ( value < 0x10 ) {
    		returnValue = "000";
    	}
    	else if ( value < 0x100 ) {
    		returnValue = "00";
    	}
    	else if ( value < 0x1000 ) {
    		returnValue = "0";
    	}
    	return returnValue;
    }
    
    /**
     * Get the leading zeros for field display purposes
     * @param value the field value
     * @return a String of the leading zeros to proceed the input value
     */
    private String getIPv4FieldLeadZeros(int value) {
    	String returnValue = "";
    	
    	// Pads a decimal byte to 3 digits. For example 7 gets "00", giving "007".
    	if ( value < 10 ) {
    		returnValue = "00";
    	}
    	else if ( value < 100 ) {
    		returnValue = "0";
    	}

    	return returnValue;
    }
    
    public String getIPAddress() {
        StringBuffer buffer = new StringBuffer();
        int length = (getType() == IPAddr.SDMGT_IPV6_TYPE)? MAX_ADDRESS_LENGTH:
        	IPAddr.NUM_IPV4_FIELDS;
        for (int i=0;i<length;i++) {
            buffer.append(m_Address[i]);
        }
        return buffer.toString();
    }
    
    /**
     * Determine if the internal addres is either all zeroes if not then it
     * is not uninitialized
     * 
     * @return
     */
    public boolean isUninitialized() {
    	boolean isUnitialized = true;
    	// Any type other than IPv4, including UNKNOWN, checks all 16 entries.
    	int addressLength = (this.getType() == IPAddr.SDMGT_IPV4_TYPE) ? 
        	IPAddr.NUM_IPV4_FIELDS:MAX_ADDRESS_LENGTH;
        	
	    for (int i=0;i<addressLength;i++) {
	    	if ( m_Address[i] != 0 ) {
	    		isUnitialized = false;
	    		break;
	    	}
	    }
	    
	    return isUnitialized;
    }

    /**
     * Determine if the internal IP address is valid or not
     * 
     * @return true of the address is valid, i.e. not all zeros
     */
	public boolean validateAddress() {
		// Determine the node type
		
    	int addressLength = -1;
    	if ( getType() == IPAddr.SDMGT_IPV4_TYPE ) {
    		addressLength = IPAddr.NUM_IPV4_FIELDS;
    	} else if ( getType() == IPAddr.SDMGT_IPV6_TYPE ) {
        	addressLength = MAX_ADDRESS_LENGTH;
        } else {
        	// If the address type is unknown then the address is invalid
        	return false;
        }
    	
    	int i;
    	for (i=0;i<addressLength;i++) {
    		if ( m_Address[i] != 0 ) {
    			break;
    		}
    	}
    	
    	// Reaching the end of the loop means every entry was zero, so the address counts as not
    	// valid.
    	if ( i == addressLength ) {
    		return false;
    	} else {
    		return true;
    	}
	}

	@Override
	public String toString() {
    	
		// Return the default IP Address format based on SDMGT type
		
		String returnValue = "";
		if ( m_Type == SDMGT_IPV4_TYPE ) {
			returnValue =  getDottedIPAddress();
		} else if ( m_Type == SDMGT_IPV6_TYPE ) {
			returnValue = getColonAddress();
		} else {
			// UNKNOWN and any other type are shown in dotted form, using the first 4 entries.
			returnValue =  getDottedIPAddress();
		}
        return returnValue;
        
    }
    
	/**
	 * Return the address String with leading zeros always displayed, whatever
	 * the current leading zeros display setting is.
	 * 
	 * @return
	 */
	public String toFullString() {
		
		boolean tempDLZ = m_DisplayLeadZeros;
		// The caller's lead-zero setting is restored afterwards. Concurrent calls on the same
		// object can observe the temporary change.
		m_DisplayLeadZeros = true;
		
		// Return the default IP Address format based on SDMGT type
		
		String returnValue = "";
		if ( m_Type == SDMGT_IPV4_TYPE ) {
			returnValue =  getDottedIPAddress();
		} else if ( m_Type == SDMGT_IPV6_TYPE ) {
			returnValue = getColonAddress();
		} else {
			returnValue =  getDottedIPAddress();
		}
		
		m_DisplayLeadZeros = tempDLZ;
		
        return returnValue;
        
    }
    
	/**
	 * Use the toString() method of the IPAddr to determine if this IPAddr is
	 * equal to the input IPAddr other.
	 * 
	 * @param other The IPAddr to compare to this IPAddr
	 * @return boolean true if the IPAddr are equal else false
	 */
	public boolean equals(IPAddr other) {
		boolean returnValue = false;
		String thisIPAddr = this.toString();
		String otherIPAddr = other.toString();
		if ((thisIPAddr != null) && (otherIPAddr != null)) {
			if ((thisIPAddr.equals(otherIPAddr))&&(m_Type == other.getType())) {
				returnValue = true;
			}
		}
		      
		return returnValue;
	}
    
	/**
	 * Returns the first four address fields as a packed long, with most significant byte first
	 *
	 * @return
	 */
	public long getIp4PackedLongAddress() {
		long packedAddress = 0;
		long tempLong = m_Address[3];
		packedAddress |= tempLong;
		tempLong = m_Address[2];
		packedAddress |= (tempLong << 8);
		tempLong = m_Address[1];
		packedAddress |= (tempLong << 16);
		tempLong = m_Address[0];
		packedAddress |= (tempLong << 24);
		return packedAddress;
	}

	/**
     * Simple test method for the class functionality.
     */
    
    public static void main(String[] args) {
    	IPAddr test = null;

    	// Test Case B - link local and other compressed addresses
    	
    	IPAddr testB = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	testB.setAddress("FE80::8ABC");
		System.out.println(" Test String B: "+testB.toString());
		testB.setAddress("FE0C:AB00::0100:8ABC");
		System.out.println(" Test String B: "+testB.toString());
		testB.setAddress("FE0C:00CD::0100:8ABC");
		System.out.println(" Test String B: "+testB.toString());
    	testB.setAddress("FE0C:00CD::0100:0000");
		System.out.println(" Test String B: "+testB.toString());
		testB.setAddress("FE80::0100:8ABC");
		System.out.println(" Test String B: "+testB.toString());
		testB.setAddress("FE80::abcd:ef12:7890:0100:8ABC");
		System.out.println(" Test String B: "+testB.toString());
		testB.setAddress("FE80:0000:1234:abcd:ef12:7890:0100:8ABC");
		System.out.println(" Test String B: "+testB.toString());
		
    	
    	byte [] testByte1 = { (byte) 0xfe, (byte) 0x81, (byte) 0x7F, (byte) 0x80 };
    	test = new IPAddr();
    	test.setByteAddress(testByte1);
		System.out.println(" Test String 1: "+test.toString());
    	
    	// Test Case 2 IPv4 address
    	byte [] testByte2 = { (byte) 0x0A, (byte) 0xC8, (byte) 0x0, (byte) 0xFF };
    	test = new IPAddr();
    	test.setByteAddress(testByte2);
		System.out.println(" Test String 2: "+test.toString());

		// Test Case 3 ffff::
    	int [] testShort3 = { -1, 0, 0, 0, 0, 0, 0, 0 };
    	test = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	test.setAddressIPV6x8(testShort3);
		System.out.println(" Test String 3: "+test.toString());

		// Test Case 4 All zeros
    	int [] testShort4 = { 0, 0, 0, 0, 0, 0, 0, 0 };
    	test = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	test.setAddressIPV6x8(testShort4);
		System.out.println(" Test String 4: "+test.toString());

		// Test Case 5 0:0:0:0:0:0:0:ffff
    	int [] testShort5 = { 0, 0, 0, 0, 0, 0, 0, -1 };
    	test = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	test.setAddressIPV6x8(testShort5);
		System.out.println(" Test String 5: "+test.toString());

		// Test Case 6 0:0:0:ffff:0:0:0:0
    	int [] testShort6 = { 0, 0, 0, -1, 0, 0, 0, 0 };
    	test = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	test.setAddressIPV6x8(testShort6);
		System.out.println(" Test String 6: "+test.toString());
		
		// Test Case 7 ::
    	test = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	test.setAddress("::");
		System.out.println(" Test String 7: "+test.toString());
		
		// Test Case 8 ::FFFF:0ab4
    	test = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	test.setAddress("::FFFF:0ab4");
		System.out.println(" Test String 8: "+test.toString());
		
		// Test Case 9 FE00:0:FFFF::
    	test = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	test.setAddress("FE00:0:FFFF::");
		System.out.println(" Test String 9: "+test.toString());
		
		// Test Case A - FABC:EABC:DABC:CABC:BABC:AABC:9ABC:8ABC
    	
    	IPAddr testA = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	testA.setAddress("FABC:EABC:DABC:CABC:BABC:AABC:9ABC:8ABC");
		System.out.println(" Test String A: "+testA.toString());

    	// Test Case B3 - FE0C:ABCD:::0100:8ABC
    	
    	IPAddr testB3 = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	testB3.setAddress("FE0C:ABCD:::0100:8ABC");
		System.out.println(" Test String B3: "+testB3.toString());

    	// Test Case C - invalid too many fields FABC:EABC:DABC:CABC:BABC:AABC:9ABC:8ABC:8ABC
		
    	IPAddr testC = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	testC.setAddress("FABC:EABC:DABC:CABC:BABC:AABC:9ABC:8ABC:8ABC");
		System.out.println(" Test String C: "+testC.toString());
    	
		// Test Case D - Invalid FE0C:ABCD::0100:8ABC::
    	
    	IPAddr testD = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	testD.setAddress("FE0C:ABCD::0100:8ABC::");
		System.out.println(" Test String D: "+testD.toString());

		// Test Case E - too few fields 0100:8ABC
    	
    	IPAddr testE = new IPAddr(IPAddr.SDMGT_IPV6_TYPE);
    	testE.setAddress("0100:8ABC");
		System.out.println(" Test String E: "+testE.toString());

    }

	public void setDisplayLeadZeros(boolean displayLeadZeros) {
		this.m_DisplayLeadZeros = displayLeadZeros;
	}

	public boolean isDisplayLeadZeros() {
		return m_DisplayLeadZeros;
	}

}
