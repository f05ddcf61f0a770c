package com.rennemex.qms.hba.gwt.client.ui;

import java.util.TreeMap;

/**
 * Field table keyed by offset; the type parameters T and V are unused by the map itself.
 */
public class FieldTable<T,V> extends TreeMap<Integer,FieldTableEntry> {

	/*  Field Table definition flags for offset field.  */
	public static final int ADDR_A0_OFFSET = 0;
	/**
	 * A2 fields sit 256 above A0 offsets, so both sections share one key space without clashing.
	 */
	public static final int ADDR_A2_OFFSET = 256;

	/*  Definition flags for reserved field.  */
	public static final int RESERVED	= 1;
	
	/*  Definition flags for non-reserved field.  */
	public static final int NON_RESERVED	= 0;

	/*  Definition flags for ASCII field.  */
	public static final int ASCII	= 1;
	
	/*  Definition flags for non-ASCII field.  */
	public static final int NON_ASCII	= 0;

	/*  Definition flags for last field (in this section).  */
	public static final int END			= 0x10000000;

	/*  Field Table entries for A01, A02, and A03 sections.  Note that since
	 *  these offsets are negative, they will not interfere with the numeric
	 *  A0 and A2 offsets needed for A0 and A2 sections.  */

	public static final int LABEL_A01	= -2;
	/**
	 * Label keys are negative so they never collide with A0 or A2 field offsets.
	 */
	public static final int LABEL_A02	= -1;
	public static final int LABEL_A03	= -3;

	/**
	 * This label key is 255, the last A0 offset before A2 starts at 256, so an A0 field at 255
	 * would share its key.
	 */
	public static final int LABEL_A21	= 255;

	/*  Field Table data types.  */
	public static final int BYTE_DATA	= 101;
	public static final int ASCII_DATA	= 100;
	public static final int RAW_DATA	= 99;
	public static final int TWO_BYTE_DATA	= 98;
	public static final int FOUR_BYTE_DATA	= 97;
	public static final int EIGHT_BYTE_DATA	= 96;
	public static final int TBL_BYTE_DATA	= 95;
	public static final int TBL_BIT_DATA	= 94;
	public static final int RESERVED_DATA	= 93;
	public static final int LABEL_DATA		= 92;

	/*  Field Table bit interpretation flags.  */
	public static final int BIT_0		= 0x0001;
	public static final int BIT_1		= 0x0002;
	public static final int BIT_2		= 0x0004;
	public static final int BIT_3		= 0x0008;
	public static final int BIT_4		= 0x0010;
	public static final int BIT_5		= 0x0020;
	public static final int BIT_6		= 0x0040;
	public static final int BIT_7		= 0x0080;
	

}
