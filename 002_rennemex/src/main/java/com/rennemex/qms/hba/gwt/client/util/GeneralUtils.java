package com.rennemex.qms.hba.gwt.client.util;

import com.google.gwt.user.client.Window;

public class GeneralUtils {
	static byte[] tempdest = null;
	static int counter = 0;
	final static int WORK_CHUNK = 10000;

// Detects the current browser type
	public static native String getUserAgent()
	/*-{
		return $wnd.navigator.userAgent.toLowerCase();		//ff=gecko, ie=iex
	}-*/;	

	/**
	 * Each 3 characters of input become 4 output characters; a missing 2nd or 3rd character is
	 * padded with '=' (index 64). Characters above 255 do not fit in 8 bits and are not handled.
	 */
	public static native String base64encode(String inputStr)
	/*-{
	    var outputStr = "";
		var base64Encode = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
		var i = 0;
		do
		{
			var chr1 = inputStr.charCodeAt(i++);
			var chr2 = inputStr.charCodeAt(i++);
			var chr3 = inputStr.charCodeAt(i++);
			
			var enc1 = chr1>>2;
			var enc2 = ((chr1 & 3) << 4) | (chr2 >> 4);
			var enc3 = ((chr2 & 15) << 2) | (chr3 >> 6);
			var enc4 = chr3 & 63;
			
			if( isNaN(chr2) )
			{
				enc3 = 64;
				enc4 = 64;
			}
			else if( isNaN(chr3) )
			{
				enc4 = 64;
			}
			
			outputStr +=	base64Encode.charAt(enc1) +
											base64Encode.charAt(enc2) + 
											base64Encode.charAt(enc3) + 
											base64Encode.charAt(enc4);
		} while( i < inputStr.length);
		return outputStr;
	}-*/;	

	/**
	 * Reads 4 characters per pass and emits up to 3; '=' (index 64) suppresses the 2nd or 3rd
	 * output character. Input length should be a multiple of 4.
	 */
	public static native String base64decode(String inputStr)
	/*-{
	    var outputStr = "";
		var base64Encode = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
		var i = 0;
		do
		{
			var enc1 = base64Encode.indexOf(inputStr.charAt(i++));
			var enc2 = base64Encode.indexOf(inputStr.charAt(i++));
			var enc3 = base64Encode.indexOf(inputStr.charAt(i++));
			var enc4 = base64Encode.indexOf(inputStr.charAt(i++));
			
			var chr1 =  (enc1<<2) | (enc2>>4);
			var chr2 = ((enc2 & 15)<<4) | (enc3>>2);
			var chr3 =	((enc3 & 3)<<6) | enc4;
			
			outputStr += String.fromCharCode(chr1);
			
			if( enc3 != 64 )
			{
				outputStr += String.fromCharCode(chr2);
			}
			if( enc4 != 64 )
			{
				outputStr += String.fromCharCode(chr3);
			}
		} while( i < inputStr.length);
		return outputStr;
	}-*/;	

	/*
	* Replaces control and non-ASCII characters with spaces and trims the result
	*/
	public static String stripChars(String oriString)
	{
		if(oriString!=null)
		{
			for(int i=0; i<oriString.length(); i++)
			{
			
				// Values 0x20 through 0x80 are kept, so 0x80 itself survives; the string length
				// never changes, so the loop index stays valid after each replacement.
				if(oriString.charAt(i)>0x80 || oriString.charAt(i)<0x20)
				{
					oriString = replaceCharAt(oriString,i,(char)0x20);
				}
			}
			return oriString.trim();
		}
		return null;
	}
	
	
	/**
	 * Remove the leading zeros from WWN
	 * @param str wwnResult
	 * @return String
	 */
	public static String removeLeadingZeros(String str){
        if (str == null) {
            return null;
        }else {
	        char[] chars = str.toCharArray();
	        int index = 0;
	        boolean isAllZeros = true;
	        // Stops at the first non-'0' character. An empty string leaves isAllZeros true and
	        // returns "0", as does "0000".
	        for (; index < str.length(); index++){
	        	//first non-zero character found, keep its index
		        if (chars[index] != '0'){
		            isAllZeros = false;
		            break;
		        }
	        }
	    	//if string contains all zeros   
	        if (isAllZeros) {
	             // Example: "000" gives "0", "00A1" gives "A1", and "A1" is returned unchanged.
	             return "0";
	        }else if(index == 0) 
	        	return str;
	        else
	        	return str.substring(index);
        }
	}
	
	/*
	 * This method is used for debugging purpose only. It'll alert messageBox 
	 * of a String with each character concatenated on a new line
	 */
	public static void printChars(String str){
		if (str == null){
			return;
		}else{
			StringBuffer sb = new StringBuffer();			
			char[] chars = str.toCharArray();
			for (int i = 0 ; i < str.length(); i++){
				sb.append("char[" +i + "]" + " = " + chars[i] + "\n");
			}
			Window.alert(sb.toString());
		}
	}
	/**
	 *  This function will take a String and replace one character in this string with some other character.
	 * @param s original string
	 * @param pos position to replace
	 * @param c new character
	 * @return String
	 */
	public static String replaceCharAt( String s, int pos, char c )
	{
		StringBuffer buff = new StringBuffer(s);
		buff.setCharAt(pos, c);
		return buff.toString();
	}

	/** Copies iLength bytes from src at iSrcOffset to dest at iDestOffset.
	 */
	public static void ArrayCopy(byte[] src, int iSrcOffset, byte[] dest, int iDestOffset, int iLength)
	{
		// No bounds or null checks, and overlapping regions of the same array are not handled; an
		// out-of-range index throws partway through the copy.
		for (int i = 0; i < iLength; i++)
			 dest[iDestOffset+i] = src[iSrcOffset+i];

	}
	
	
	public static void ArrayCopy(char[] src, int iSrcOffset, char[] dest, int iDestOffset, int iLength)
	{
		
		for (int i = 0; i < iLength; i++)
			dest[iDestOffset+i] = src[iSrcOffset+i];
	
	}
	
	
	public static native String getRawUserAgent()
	/*-{
		return $wnd.navigator.userAgent;
	}-*/;
	
	public static String getClientHostname(){
		return  Window.Location.getHostName().toLowerCase().trim();
	}
	
	/**
	* Returns true if the current browser is IE; false otherwise.
	*/
	public static boolean isUserAgentIE()
	{
		// Looks for "iex" in the lower-cased agent string, so it depends on that token being
		// present.
		return ( getUserAgent().indexOf("iex")>=0 );
	}

	/**
	* Returns true if the current browser is IE11; false otherwise.
	*/
	public static boolean isUserAgentIE11()
	{
		// Searched in the raw agent string, which is not lower-cased, so this match is
		// case-sensitive.
		return ( getRawUserAgent().indexOf("msie 11.0")>=0 );
	}

	/**
	* Returns true if the current browser is IE10; false otherwise.
	*/
	public static boolean isUserAgentIE10()
	{
		return ( getRawUserAgent().indexOf("msie 10.0")>=0 );
	}

	/**
	* Returns true if the current browser is IE9; false otherwise.
	*/
	public static boolean isUserAgentIE9()
	{
		return ( getRawUserAgent().indexOf("msie 9.0")>=0 );
	}

	/**
	* Returns true if the current browser is IE8; false otherwise.
	*/
	public static boolean isUserAgentIE8()
	{
		return ( getRawUserAgent().indexOf("msie 8.0")>=0 );
	}

	/**
	* Returns true if the current browser is FF (Netscape\Gecko); false otherwise.
	*/
	public static boolean isUserAgentFF()
	{
		// Any agent containing "gecko" matches, including browsers that only claim Gecko
		// compatibility.
		return ( getUserAgent().indexOf("gecko")>=0 );
	}
	/*
	 * This method checks the request parameter. Only the unreserved
	 * characters ALPHA, DIGIT, -, ., _ and ~ are kept;
	 * anything else will be replaced with '_' 
	 */
	public static String trimRequestParameter(String s) {
		StringBuilder sb = new StringBuilder();
		// A null argument throws. Every disallowed character, spaces and '%' included, becomes
		// '_', so the output always has the same length as the input.
		for (int i=0; i<s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') ||
					c == '-' || c == '.' || c == '_' || c == '~' ) {
				sb.append(c);
			}
			else sb.append("_");
		}
		return sb.toString();
	}
}
