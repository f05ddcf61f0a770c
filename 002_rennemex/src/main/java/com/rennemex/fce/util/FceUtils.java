package com.rennemex.fce.util;

import java.util.Map;

public class FceUtils {

	/**
	 * Pads d with leading zeros to 8 characters and upper-cases it, e.g. "1a2" becomes "000001A2".
	 * Longer input is returned upper-cased but not truncated.
	 */
	public static String hexZeros32(String d) {
		StringBuffer s = new StringBuffer("0");
		int i = 7 - d.length();
		// if too long number is entered don't do any padding to it
		if (i < 0)
			return (d.toUpperCase());
		for (; i > 0; --i) {
			s.append("0");
		}
		s.append(d);
		return s.toString().toUpperCase();
	}
	
	/**
	 * Pads d with leading zeros to 6 characters, e.g. "ff" becomes "0000FF"; input longer than 6
	 * is only upper-cased.
	 */
	public static String hexZeros24(String d) {
		StringBuffer s = new StringBuffer("0");
		int i = 5 - d.length();
		// if too long number is entered don't do any padding to it
		if (i < 0)
			return (d.toUpperCase());
		for (; i > 0; --i) {
			s.append("0");
		}
		s.append(d);
		return s.toString().toUpperCase();
	}

	/**
	 * Pads d with leading zeros to 4 characters, e.g. "a" becomes "000A".
	 */
	public static String hexZeros16(String d) {
		StringBuffer s = new StringBuffer("0");
		int i = 3 - d.length();
		// if too long number is entered don't do any padding to it
		if (i < 0)
			return (d.toUpperCase());
		for (; i > 0; --i) {
			s.append("0");
		}
		s.append(d);
		return s.toString().toUpperCase();
		// in range of 0 to ffff
	}

	/**
	 * Pads d to 2 characters, e.g. "7" becomes "07"; an empty d gives "00".
	 */
	public static String hexZeros8(String d) {
		StringBuffer s = new StringBuffer("0");
		int i = 1 - d.length();
		// if too long number is entered don't do any padding to it
		if (i < 0)
			return (d.toUpperCase());
		for (; i > 0; --i) {
			s.append("0");
		}
		s.append(d);
		return s.toString().toUpperCase();
		// in range of 0 to ff
	}
	
	/**
	 * Appends to s up to four characters from the first 8 hex digits of v, printing '.' for bytes
	 * outside 32..127; a trailing odd digit is ignored and a non-hex pair throws
	 * NumberFormatException.
	 */
	public static String hexToAscii(String s, String v) {
		StringBuffer sb = new StringBuffer(s);
		int iByte;
		// convert up to four hex byte pairs of v
		for (int i=0;i<8 && i+2<=v.length(); i+=2) {
			iByte = Integer.parseInt(v.substring(i, i+2), 16); 
			if (iByte >= 32 && iByte <= 127) { // Valid ascii range and printable
				sb.append((char)iByte);
			} else {
				sb.append(".");
			}
		}
		return(sb.toString());
	}

	// n = node
	// l = leaf
	// -1 means ignore
	public static void addTreeEntry(Map m, int root, int node, int leaf, String s) {
		String key = "r" + Integer.toString(root);
		if (node != -1) {
			key += "n" + Integer.toString(node);
			if (leaf != -1) {
			key += "l" + Integer.toString(leaf);	
			}
		} 
		// The key always starts with "r", so this check never skips the put.
		if (key.length() != 0)
			m.put(key, s);
	}

	/**
	 * Stores address and length under "<key>adr" and "<key>len"; -1 skips that attribute, and a
	 * leaf is never part of the key.
	 */
	public static void addNodeAttributes(Map m, int root, int node, int addr, int length) {
		String key = "r" + Integer.toString(root);
		if (node != -1) {
			key += "n" + Integer.toString(node);
		} 
		if (addr != -1)
			m.put(key+"adr", Integer.toString(addr));
		if (length != -1)
			m.put(key+"len", Integer.toString(length));	
	}
	
	/**
	 * Same key scheme as the int overload; null skips that attribute.
	 */
	public static void addNodeAttributes(Map m, int root, int node, String addr, String length) {
		String key = "r" + Integer.toString(root);
		if (node != -1) {
			key += "n" + Integer.toString(node);
		} 
		if (addr != null)
			m.put(key+"adr", addr);
		if (length != null)
			m.put(key+"len", length);	
	}
	
}
