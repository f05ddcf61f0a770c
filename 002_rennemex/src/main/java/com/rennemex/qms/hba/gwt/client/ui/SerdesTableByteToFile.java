/*
 * Turns a raw serdes table byte buffer into text lines, one per field. setDefFileAttributes marks
 * the adapter as 8G from its subsystem IDs, and setBuffer stores the bytes and picks the table
 * length. convert then builds a default layout of SerdesTableDatFileEntry items in m_LineVector,
 * checks its total size and has each entry format its bytes at a running NVRAMOffset.
 * writeVectorStringsToStringBuffer joins those lines and releases m_LineVector, so the text can be
 * taken once per convert.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

import java.util.Vector;

public class SerdesTableByteToFile
{
	final static int NVRAM_TO_FILE_NO_ERROR 						= 0;
	final static int NVRAM_TO_FILE_GENERAL_ERROR 					= -1;
	final static int NVRAM_TO_FILE_DAT_FILE_ERROR 					= -2;
	final static int NVRAM_TO_FILE_DEF_FILE_TOO_SHORT 				= -3;	
	final static int NVRAM_TO_FILE_DEF_FILE_TOO_LONG 					= -4;
	final static int NVRAM_TO_FILE_ZIP_FILE_ERROR 					= -5;
	final static int NVRAM_TO_FILE_INVALID_DEF_FILE                 = -6;
	final static int NVRAM_TO_FILE_NO_DEF_FILE                      = -7;
	final static int INVALID_SUBSYSTEM_ID							= -1;	

	String m_DefFileNameString = null;
	byte   m_Buffer[] = null;
	int    m_SubsystemVendorID = 0;
	int    m_SubsystemDeviceID = 0;
	
	final static String DEF_FILE_ZIP = HBAConstants.getString("NVRAM_DEF_File_Name");
	Vector m_LineVector;
	final static int INPUT_FILE_PADDING = 256;
	/**
	 * Number of byte positions the default layout walks; it is not final, and setBuffer raises it
	 * to 3963.
	 */
	static int SERDES_TABLE_FILE_SIZE_BYTES = 2299;
	/**
	 * Byte positions where createDefaultDefFile puts named two-byte entries instead of one-byte
	 * lines.
	 */
	final static int DEFAULT_CHECKSUM_LOC_0 = 16;  
	final static int DEFAULT_END_CHECKSUM_LOC = 17;	 
	final static int DEFAULT_8G_VENDOR_ID_LOC = 14;
	final static int DEFAULT_8G_DEVICE_ID_LOC = 12;

	
	final static String ONE_BYTE = HBAConstants.getString("NVRAM_DEF_File_One_Byte");

	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	private boolean m_b8G = false;
	static String m_SerdesFileName = "serdes_table.dat";
	
	public void setBuffer(byte [] bBuffer)
	{
		m_Buffer = bBuffer;

		// entry count in bytes 8-9 selects the 32-entry table layout
		int iEntryCount = (((bBuffer[9]) << 8) | (bBuffer[8]));

		// Both fields changed here are static and nothing in this class sets them back, so every
		// instance keeps the 32-entry size and name from then on.
		if (iEntryCount == 32)
		{
			SERDES_TABLE_FILE_SIZE_BYTES = 3963;
			m_SerdesFileName = "serdes_table_32.dat";
		}  
	}	
	
	/**
	 * Each step runs only while nRetVal is still 0, so the first failing code is returned. The
	 * template must total 844 to 32678 bytes; the 2299-position layout's entries sum to 2298 bytes
	 * and pass. With bWrite true the built lines are dropped, so a later
	 * writeVectorStringsToStringBuffer returns null.
	 */
	public int convert(boolean bWrite)
	{		
		if(m_LineVector != null)
		{
			m_LineVector.removeAllElements();
			m_LineVector = null;
		}

			int nRetVal=0;
			
			if(nRetVal == 0)
			{
				nRetVal = initDefArray();
			}			
			
			if(nRetVal==0)
			{
					int templateSize = calculateTemplateSize();
					if(templateSize>32678){
						nRetVal=NVRAM_TO_FILE_DEF_FILE_TOO_LONG;
					}else if(templateSize<844){
						nRetVal=NVRAM_TO_FILE_DEF_FILE_TOO_SHORT;
					}
			}
			if(nRetVal==0)
			{
				nRetVal = buildVectorStrings();
			}
			if(m_LineVector != null && bWrite){
				m_LineVector.removeAllElements();
				m_LineVector = null;
			}
		return nRetVal;
	}

	/**
	 * Only ever sets m_b8G to true; an unknown or non-8G adapter keeps the earlier value. The
	 * lookup takes the device ID before the vendor ID.
	 */
	public void setDefFileAttributes(Adapter tAdapter)
	{
		m_SubsystemVendorID = tAdapter.getSubSystemVendorID();
		m_SubsystemDeviceID = tAdapter.getSubSystemDeviceID();

		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(tAdapter.getSubSystemDeviceID(), tAdapter.getSubSystemVendorID());

		if ((adapterSubSystemID != null) && (adapterSubSystemID.is8GHBA()))
		{
			m_b8G = true;
		}
	}	
	
	/**
	 * The layout comes only from createDefaultDefFile and only for 8G adapters; otherwise
	 * m_LineVector stays null and the size check counts no entries. Always returns
	 * NVRAM_TO_FILE_NO_ERROR.
	 */
	int initDefArray(){
		boolean bFileFound = false;
		 
		if(!bFileFound)
		{
	 		if(m_b8G)
			{
				createDefaultDefFile();
			}
		} 
		 
		return NVRAM_TO_FILE_NO_ERROR;
	}
	
	/**
	 * Returns the string unchanged.
	 */
	String decryptData(String encryptedDataString)
	{
		return encryptedDataString;
	}			
	
	/**
	 * Text after the first NUL is ignored, and lines split on '\n' lose a trailing CR.
	 * m_LineVector is replaced only if every line decodes; a line of type -1 returns false and
	 * leaves it as it was. Empty text gives an empty vector and true.
	 */
	boolean examineFileContents(String fileDataString)
	{
		int thisNewLine = 0, nextNewLine = 0;
		int stringLength = 0;
		String currLine;
		SerdesTableDatFileEntry tDatFileEntry;
		Vector tLocalVector = new Vector();

		final char newLinechar = '\n';
		final char nullchar = '\0';

		if(fileDataString.indexOf(nullchar)!=-1)
		{
			fileDataString = fileDataString.substring(0, fileDataString.indexOf(nullchar));
		}
		stringLength = fileDataString.length();

		while(thisNewLine<stringLength)
		{
			if((nextNewLine = fileDataString.indexOf(newLinechar, thisNewLine)) == -1)
			{
				currLine = fileDataString.substring(thisNewLine);
				// Moves past the end so the loop stops after this unterminated last line.
				thisNewLine = stringLength+1;
			}
			else
			{
				currLine = fileDataString.substring(thisNewLine, nextNewLine);
				thisNewLine = nextNewLine+1;
			}
			currLine = trimCR(currLine);

			tDatFileEntry = new SerdesTableDatFileEntry();
			tDatFileEntry.m_sampleLineString = currLine;

			tDatFileEntry.decodeSampleLine();

			if (tDatFileEntry.m_nLineType == -1)
			{
				return false;
			}	

			tLocalVector.add(tDatFileEntry);

		}
		
		m_LineVector = tLocalVector;
		
		return true;
	}
	/**
	 * A zero-length title entry (type 0) comes first, then one-byte lines (type 1) labelled with
	 * their position, except the device ID at 12 (type 3), vendor ID at 14 (type 2) and checksum
	 * at 16.
	 */
	void createDefaultDefFile()
	{
		Vector lVector = new Vector();
		SerdesTableDatFileEntry tSerdesDatFileEntry;
		SerdesTableDatFileEntry titleEntry, lineEntry;

		tSerdesDatFileEntry = new SerdesTableDatFileEntry();
		tSerdesDatFileEntry.m_linePrefixString = 
			HBAConstants.getString("NVRAM_DEF_File_Sample_Def_File_Title");
		titleEntry = tSerdesDatFileEntry;

		tSerdesDatFileEntry.m_nLineType = 0;
		tSerdesDatFileEntry.m_nDataLenBytes = 0;
		tSerdesDatFileEntry.m_nDataLenBits = 0;
		lVector.add(tSerdesDatFileEntry);	

		for(int idx = 0; idx < SERDES_TABLE_FILE_SIZE_BYTES; ++idx)
		{
			tSerdesDatFileEntry = new SerdesTableDatFileEntry();
			lineEntry = tSerdesDatFileEntry;
			tSerdesDatFileEntry.m_nLineType = 1;
			tSerdesDatFileEntry.m_nDataLenBytes = 1;
			tSerdesDatFileEntry.m_nDataLenBits = 0;

			if(idx == DEFAULT_CHECKSUM_LOC_0)
			{	
				tSerdesDatFileEntry.m_linePrefixString = 
					HBAConstants.getString("SERDESTABLE_DEF_File_Sample_Checksum_0");
				tSerdesDatFileEntry.m_nDataLenBytes = 2;		
				// With the loop's ++idx the next position is 19, so 17 and 18 get no line while
				// only 2 bytes are counted.
				idx += 2;
			}
			else if(idx == DEFAULT_8G_VENDOR_ID_LOC)
			{
				tSerdesDatFileEntry.m_linePrefixString = 
					HBAConstants.getString("SERDESTABLE_DEF_File_Sample_Sub_System_Vendor_ID");

				tSerdesDatFileEntry.m_nLineType = 2;   
				tSerdesDatFileEntry.m_nDataLenBytes = 2;
				idx++;
			}
			else if(idx == DEFAULT_8G_DEVICE_ID_LOC)
			{
				tSerdesDatFileEntry.m_linePrefixString = 
					HBAConstants.getString("SERDESTABLE_DEF_File_Sample_Sub_System_Device_ID");   
				tSerdesDatFileEntry.m_nLineType = 3;
				tSerdesDatFileEntry.m_nDataLenBytes = 2;
				idx++;
			}		
			else
			{
				tSerdesDatFileEntry.m_linePrefixString = 
					HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line")+
					idx+HBAConstants.getString("SERDESTABLE_DEF_File_Sample_Def_Line_Size");
			}
			lVector.add(tSerdesDatFileEntry);
		}	

		m_LineVector = lVector;
	}
	
	/**
	 * Removes a CR only when the first CR is the last character: "ab\r" becomes "ab", but "a\rb\r"
	 * is kept.
	 */
	String trimCR(String lineString)
	{
		char CR = 0xD;

		if(lineString == null || lineString.length() == 0)
		{
			return lineString;
		}
		if(lineString.indexOf(CR) == (lineString.length() - 1))
		{
			return lineString.substring(0, (lineString.length() - 1));
		}
		else
		{
			return lineString;
		}
	}

	/**
	 * A non-entry element, or bits not ending on a whole byte, yields 0, which convert reports as
	 * too short. A null element ends the count early.
	 */
	int calculateTemplateSize()
	{
		NVRAMOffset tNVRAMOffset = new NVRAMOffset();

		if(m_LineVector != null)
		{
			for(int idx = 0, size = m_LineVector.size();
			idx < size && m_LineVector.elementAt(idx) != null; ++idx)
			{
				if(!(m_LineVector.elementAt(idx) instanceof SerdesTableDatFileEntry))
				{
					return 0;
				}

				SerdesTableDatFileEntry tLine = (SerdesTableDatFileEntry)m_LineVector.elementAt(idx);

				tNVRAMOffset.inc(tLine.m_nDataLenBytes, tLine.m_nDataLenBits);

			}
		}

		if(tNVRAMOffset.nBit!=0)
		{
			return 0;
		}
		else
		{
			return tNVRAMOffset.nByte;
		}
	}

	/**
	 * Each entry formats its suffix from m_Buffer at the offset before its own length is added, so
	 * entries read consecutive bytes in vector order.
	 */
	int buildVectorStrings()
	{
		NVRAMOffset tNVRAMOffset = new NVRAMOffset();

		if(m_LineVector == null)
		{
			return NVRAM_TO_FILE_GENERAL_ERROR;
		}		
		for(int idx = 0, size = m_LineVector.size();
		idx < size && m_LineVector.elementAt(idx) != null; ++idx)
		{
			if(!(m_LineVector.elementAt(idx) instanceof SerdesTableDatFileEntry))
			{
				return NVRAM_TO_FILE_GENERAL_ERROR;
			}		
			SerdesTableDatFileEntry tLine = (SerdesTableDatFileEntry)m_LineVector.elementAt(idx);

			if(!tLine.buildSuffixString(m_Buffer, tNVRAMOffset))
			{
				return NVRAM_TO_FILE_GENERAL_ERROR;
			}

			tNVRAMOffset.inc(tLine.m_nDataLenBytes, tLine.m_nDataLenBits);
		}		

		return NVRAM_TO_FILE_NO_ERROR;		
	}		

	/**
	 * An exception returns null and keeps the lines; success clears them, so a second call returns
	 * null.
	 */
	public StringBuffer writeVectorStringsToStringBuffer()
	{

		int idx=0;
		StringBuffer buffer = new StringBuffer();
		if(m_LineVector == null)
		{
			return null;  
		}
		try
		{
			for(int size = m_LineVector.size(); idx < size && m_LineVector.elementAt(idx) != null; ++idx)
			{
				SerdesTableDatFileEntry tLine = (SerdesTableDatFileEntry)m_LineVector.elementAt(idx);

				buffer.append(tLine.m_linePrefixString);
				buffer.append(tLine.m_lineSuffixString);
			}
		} catch(Exception e)
		{
			return null; 
		}
		if(m_LineVector != null)
		{
			m_LineVector.removeAllElements();
			m_LineVector = null;
		}
		return buffer;

	}
	/**
	 * Reports support for any adapter without reading it.
	 */
	static boolean saveNVRAMSupported(Adapter adapter)
	{
		return true;
	}						
}
