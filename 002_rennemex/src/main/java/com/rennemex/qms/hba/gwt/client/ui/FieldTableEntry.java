package com.rennemex.qms.hba.gwt.client.ui;

/**
 * Describes one field of a field table: where it sits, how long it is, how to decode it and its
 * formatted value.
 */
public class FieldTableEntry {

	/*  Definition of "decode" values, for those tables which have them.  A "decode"
	 *  value of zero means "decode the byte."  A "decode" value of one
	 *  means "decode each bit of the byte."  */
	public static final int DECODE_BY_VALUE	= 0;
	/**
	 * Selects whether m_iMask-ed byte is looked up as a whole value or bit by bit.
	 */
	public static final int DECODE_BY_BIT		= 1;

	/*  Field table entry needed attributes.  */
	public int m_iOffset = 0;
	public String m_DescrString;
	public Object m_LookupObject;
	public int m_iLength;
	public int m_iType;

	/*  Optional attribute for byte mask.  */
	public int m_iMask = 0x00ff;

	/*  Optional attribute for decode value (for tables that have DECODE).  */
	public int m_iDecode = DECODE_BY_VALUE;

	/*  Optional attribute fields for composite value.  */
	public boolean m_isComposite = false;
	public int m_numFields = 0;
	public int [] m_fieldLengths = null;
	public String [] m_fieldNames = null;
	public String [] m_fieldValues = null;
	
	public String m_fieldValue;

	/**
	 * FieldTableEntry constructor
	 * @param iOffset		int
	 * @param descrString	String
	 * @param lookupObject	Object
	 * @param iLength		int
	 * @param iType			int
	 */
	public FieldTableEntry(int iOffset, String descrString, Object lookupObject, int iLength, int iType)
	{
		this.m_iOffset = iOffset;
		this.m_DescrString = descrString;
		this.m_LookupObject = lookupObject;
		this.m_iLength = iLength;
		this.m_iType = iType;
	}

	/**
	 * FieldTableEntry constructor.  This is the constructor with mask
	 * @param iOffset			int
	 * @param descrString		String
	 * @param lookupObject		Object
	 * @param iLength			int
	 * @param iType				int
	 * @param iMask				int
	 * @param iDecode			int
	 */
	public FieldTableEntry(int iOffset, String descrString, Object lookupObject, int iLength, int iType, int iMask, int iDecode)
	{
		this.m_iOffset = iOffset;
		this.m_DescrString = descrString;
		this.m_LookupObject = lookupObject;
		this.m_iLength = iLength;
		this.m_iType = iType;

		this.m_iMask = iMask;
		this.m_iDecode = iDecode;
	}

	/**
	 * FieldTableEntry constructor.  This is the constructor with composite field
	 * values.
	 * @param iOffset			int
	 * @param descrString		String
	 * @param lookupObject		Object
	 * @param iLength			int
	 * @param iType				int
	 * @param isComposite		boolean
	 * @param numFields			int
	 * @param fieldLengths		int []
	 * @param fieldNames		String []
	 */
	public FieldTableEntry(int iOffset, String descrString, Object lookupObject, int iLength, int iType, boolean isComposite, int numFields, int [] fieldLengths, String [] fieldNames)
	{
		this.m_iOffset = iOffset;
		this.m_DescrString = descrString;
		this.m_LookupObject = lookupObject;
		this.m_iLength = iLength;
		this.m_iType = iType;

		this.m_isComposite = isComposite;
		this.m_numFields = numFields;

		// numFields sets all three arrays' sizes; fieldLengths and fieldNames must each hold at
		// least numFields entries.
		this.m_fieldLengths = new int [this.m_numFields];
		for (int i=0; i<this.m_numFields; i++)
			{
			this.m_fieldLengths[i] = fieldLengths[i];
			}

		this.m_fieldNames = new String [this.m_numFields];
		for (int i=0; i<this.m_numFields; i++)
			{
			this.m_fieldNames[i] = fieldNames[i];
			}

		this.m_fieldValues = new String [this.m_numFields];
		for (int i=0; i<this.m_numFields; i++)
			{
			// Values start as empty strings so unset composite parts render as blanks, not null.
			this.m_fieldValues[i] = "";
			}
	}

	/**
	 * @param index		int
	 * @param value		String
	 */
	public void setFieldValue(int index, String value) {
		// Only valid for entries built with the composite constructor; otherwise m_fieldValues is
		// null.
		m_fieldValues[index] = value;
	}
	
	/**
	 * @param value		String
	 */
	public void setFieldValue(String value) {
		m_fieldValue = value;
	}

}
