/*
 * Static string helpers for hex display: left-padding hex digits with zeros to 8 or 4 characters,
 * and turning the first four bytes of a hex string into printable characters.
 */
package com.rennemex.qms.hba.gwt.client.fce.client;

public class ClientUtils {
	
	
    public static String hexZeros32 (String value)
    {
    	StringBuffer s = new StringBuffer("0");
    	// Pads to 8 characters: "1F" gives pad 5, so "000000" precedes it to make "0000001F".
    	// Longer values come back unchanged.
    	int pad = 7 - value.length();
    	
    	if (pad < 0) return value;
    	for (; pad > 0; pad--)
    		s.append("0");
    	return s.toString()+value;
    }

    public static String hexZeros16 (String value)
    {
    	StringBuffer s = new StringBuffer("0");
    	// Same scheme to 4 characters: "A" becomes "000A".
    	int pad = 3 - value.length();
    	
    	if (pad < 0) return value;
    	for (; pad > 0; pad--)
    		s.append("0");
    	return s.toString()+value;
    }
    
    public static String hexToAscii(String prefix, String hexString) {
    	StringBuffer sb = new StringBuffer(prefix);
    	String hexPair;
    	int iByte;
    	
    	// Only the first 8 hex digits (one dword) are converted
    	for (int i=0; i<8; i+=2) {
    		hexPair = hexString.substring(i, i+2);
    		iByte = Integer.parseInt(hexPair,16);
    		// Codes 32 to 127 inclusive are kept as characters and all others become '.'.
    		// hexString needs 8 valid hex digits, or substring or parseInt throws.
    		if (iByte < 32 || iByte > 127) sb.append(".");
    		else sb.append((char)iByte);
    	}

    	return sb.toString();
    }
	
}
