/*
 * Holds the description of one field: its offset, text, lookup object, length and type code, plus
 * an optional mask and decode mode or a composite layout. All fields are public and are set only
 * by the constructors.
 */
package com.rennemex.qms.hba.ui;

public class FieldTableEntry
{
	public static final int DECODE_BY_VALUE   = 0;	
	public static final int DECODE_BY_BIT     = 1;
	
	public int	        m_iOffset 				= 0;
	public String 	    m_DescrString;
	public Object 	    m_LookupObject;
	public int 	        m_iLength;
	public int 	        m_iType;
	/**
	 * The mask defaults to 0xFF and decoding defaults to by-value unless the seven-argument
	 * constructor is used.
	 */
	public int 	        m_iMask 				= 0xFF;
	public int 	        m_iDecode 			= DECODE_BY_VALUE;
	public boolean		m_isComposite 		= false; // e.g. 4 6  4 4 3 array		
	public int			m_numFields   		= 0;
	public int[]		m_fieldLengths   		= null;
	public String[]		m_fieldNames  		= null;
	
	
	public FieldTableEntry(int iOffset, String descrString, Object lookupObject, int iLength, int iType)
	{
		m_iOffset = iOffset;
		m_DescrString = descrString;
		m_LookupObject = lookupObject;
		m_iLength = iLength;
		m_iType = iType;
	}
	public FieldTableEntry(int iOffset, String descrString, Object lookupObject, int iLength, int iType, int iMask, int iDecode)
	{
		m_iOffset = iOffset;
		m_DescrString = descrString;
		m_LookupObject = lookupObject;
		m_iLength = iLength;
		m_iType = iType;
		m_iMask = iMask;
		m_iDecode = iDecode;
	}
	public FieldTableEntry(int iOffset, String descrString, Object lookupObject, int iLength, int iType,
				           boolean isComposite, int numFields, int[] fieldLengths, String[] fieldNames)
	{
		m_iOffset = iOffset;
		m_DescrString = descrString;
		m_LookupObject = lookupObject;
		m_iLength = iLength;
		m_iType = iType;
		m_isComposite = isComposite;
		m_numFields = numFields;
		
		// Copies only the first numFields entries into new arrays, so later changes to the
		// caller's arrays do not affect this entry. Shorter arrays throw
		// ArrayIndexOutOfBoundsException, and a negative numFields throws
		// NegativeArraySizeException.
		m_fieldLengths = new int[m_numFields];
		for (int i = 0; i < m_numFields; i++)
			m_fieldLengths[i] = fieldLengths[i];
		m_fieldNames = new String[m_numFields];
		for (int i = 0; i < m_numFields; i++)
			m_fieldNames[i] = fieldNames[i];
	}
}
