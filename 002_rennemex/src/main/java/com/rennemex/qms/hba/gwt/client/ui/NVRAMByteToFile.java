package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

import java.util.Vector;

/** this class formats an NVRAM byte buffer into the lines of a definition (.DAT) file.
 */
public class NVRAMByteToFile {

	public static final int NVRAM_TO_FILE_NO_ERROR = 0;
	
	final static int NVRAM_TO_FILE_GENERAL_ERROR     = -1;
	final static int NVRAM_TO_FILE_DAT_FILE_ERROR    = -2;
	final static int NVRAM_TO_FILE_DEF_FILE_TOO_SHORT= -3;
	final static int NVRAM_TO_FILE_DEF_FILE_TOO_LONG = -4;
	final static int NVRAM_TO_FILE_ZIP_FILE_ERROR    = -5;
	final static int NVRAM_TO_FILE_INVALID_DEF_FILE  = -6;
	final static int NVRAM_TO_FILE_NO_DEF_FILE       = -7;
	final static int      INVALID_SUBSYSTEM_ID= -1;
	// fields required to initiate conversion
	/// name of the .dat file
	String m_DefFileNameString = null;
	/// buffer of bytes to format
	byte[] m_Buffer = null;
	/// adapter's subsystem vendor ID
	int m_SubsystemVendorID = 0;
	/// adapter's subsystem device ID
	int m_SubsystemDeviceID = 0;

	/// name of the definition .zip file
	static final String DEF_FILE_ZIP = HBAConstants.getString(
		"NVRAM_DEF_File_Name");
		
	/// vector of strings and a few requested bytes for conversion
	Vector m_LineVector;
	
	/**
	 * Not referenced by the code in this class.
	 */
	static final int INPUT_FILE_PADDING       = 256;

	// default values (if file is not found)
	/// rennemex's subsystem vendor id
	static final int QL_VENDOR_ID             = 0x1077;
	/// location of default vendor ID reserved
	static final int DEFAULT_VENDOR_ID_LOC    = 250;
	static final int DEFAULT_4G_VENDOR_ID_LOC    = 504;
	/// location of default device ID reserved
	static final int DEFAULT_DEVICE_ID_LOC    = 252;
	static final int DEFAULT_4G_DEVICE_ID_LOC    = 506;
	/// nverem buffer size
	static final int NVRAM_FILE_4G_SIZE_BYTES = 512;
	static final int NVRAM_FILE_SIZE_BYTES    = 256;
	/// location of default checksom
	static final int DEFAULT_CHECKSUM_LOC     = 255;
	static final int DEFAULT_4G_CHECKSUM_LOC_0 = 508;
	static final int DEFAULT_4G_CHECKSUM_LOC_1 = 510;
	static final int DEFAULT_4G_END_CHECKSUM_LOC = 511;
	/// location of default $port$ start
	static final int DEFAULT_PORT_NAME_START  = 18;
	static final int DEFAULT_4G_PORT_NAME_START  = 20;
	/// location of default $saerial$ start
	static final int DEFAULT_SERIAL_NUMBER_START=23;
	static final int DEFAULT_4G_SERIAL_NUMBER_START=25;
	// note, serial number lines get both $seial$ and $one_byte appended
	static final int DEFAULT_SERIAL_NAMBER_LAST = 25;
	static final int DEFAULT_4G_SERIAL_NAMBER_LAST = 27;
	static final String PORT_NAME = HBAConstants.getString(
		"NVRAM_DEF_File_Port_Name");
	static final String SERIAL_NUMBER = HBAConstants.getString(
		"NVRAM_DEF_File_Serial_Number");
	static final String ONE_BYTE = HBAConstants.getString(
		"NVRAM_DEF_File_One_Byte");
		
	/** supported subsytem IDs
	 */
	static final SubSystemSet arraySubSystemSet[] = {
		 new SubSystemSet(0x0E11, 0x2302, QL_VENDOR_ID, 0x0009)
		,new SubSystemSet(0x0E11, 0x2352, QL_VENDOR_ID, 0x010D)
		,new SubSystemSet(0x0E11, 0x0100, QL_VENDOR_ID, 0x0100)
		,new SubSystemSet(0x1028, 0x011A, QL_VENDOR_ID, 0x010C)
		,new SubSystemSet(0x0E11, 0x0101, QL_VENDOR_ID, 0x0101)
		,new SubSystemSet(0x0E11, 0x0102, QL_VENDOR_ID, 0x0102)
	};
	
	// set to true if 4G hba
	boolean m_b4G = false;
	// used for 4g hba detection
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
 /** sets the NVRAM bytes to format
  */
 public void setBuffer(byte[] bBuffer)
 {
	 this.m_Buffer = bBuffer;
 }

     /**
      * Result of the remote warn call is ignored; a failure is only printed.
      */
     final AsyncCallback callBackTrace =
     	new AsyncCallback() {
    		public void onSuccess(Object result) {
            }
    		public void onFailure(Throwable caught) {
                caught.printStackTrace();
            }
     	};
     	
	/** step 1 of 2 in the buffer to vector string loading.
	 * builds the default definition lines and fills them from the buffer.
	 * @returns int negative on failure.
	 */
	public int convertnowrite() {
		// Drops lines from an earlier conversion so a failed rebuild never leaves stale lines
		// behind.
		if (m_LineVector != null) {
			m_LineVector.removeAllElements();
			m_LineVector = null;
		}
		int nRetVal = NVRAM_TO_FILE_NO_ERROR;
		if (nRetVal == NVRAM_TO_FILE_NO_ERROR) {
			nRetVal = initDefArray();
		}
		if (nRetVal == NVRAM_TO_FILE_NO_ERROR) {
			int templateSize = calculateTemplateSize();
			// Templates must cover at least one full 256-byte NVRAM image and no more than 4096
			// bytes; a template that ends mid-byte is reported as size 0 and so as too short.
			if (templateSize > 4096) {
				nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_LONG;
			}
			else if (templateSize < NVRAM_FILE_SIZE_BYTES) {
				nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_SHORT;
			}
		}
		if (nRetVal == NVRAM_TO_FILE_NO_ERROR) {
			nRetVal = buildVectorStrings();
		}
		return nRetVal;
	}
	
	/** records the adapter's subsystem IDs and whether it uses the 4G layout.
	 */
	public void setDefFileAttributes(Adapter tAdapter) {
		this.m_SubsystemVendorID = tAdapter.getSubSystemVendorID();
		this.m_SubsystemDeviceID = tAdapter.getSubSystemDeviceID();
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(tAdapter.getSubSystemDeviceID(), tAdapter.getSubSystemVendorID());
		// Every listed speed class and the FCoE type share the 512-byte layout; m_b4G is only set
		// here, never cleared, so reusing one instance for a different adapter keeps the earlier
		// value.
		if (adapterSubSystemID != null && (adapterSubSystemID.is4GHBA()
											|| adapterSubSystemID.is8GHBA()
											|| adapterSubSystemID.is16GHBA()
											|| adapterSubSystemID.is32GHBA()
											|| adapterSubSystemID.isHelgaFCoEHBA())) {
			m_b4G = true;
		}
	}
	
	/** initializes the definition lines with the built-in layout for the adapter.
	 */
	int initDefArray() {
		// next, we will initialize the def file array
		boolean bFileFound = false;
		// bFileFound is always false here, so the built-in layout is always used and the result is
		// always no error.
		if (!bFileFound) {
			// no definition file is read; use the built-in layout
			if (!m_b4G)
			createDefaultDefFile();
			else
			create4GDefaultDefFile();				
		}
		return NVRAM_TO_FILE_NO_ERROR;
	}//initDefArray
String decryptData(String encryptedDataString)
{
return encryptedDataString;
}
	boolean examineFileContents(String fileDataString){
		Vector tLocalVector = new Vector();
		final char newLinechar = '\n';
		final char nullchar = '\0';
		// check to see if we have a null in the string, and ignore it
		if (fileDataString.indexOf(nullchar) != -1) {
			fileDataString = fileDataString.substring(0, fileDataString.indexOf(nullchar));
		}
		int thisNewLine = 0;
		int nextNewLine;
		String currLine;
		boolean bDevIdMatch = false;
		boolean bVendorIdMatch = false;
		final int stringLength = fileDataString.length();
		while( thisNewLine < stringLength) {
			if (( nextNewLine = fileDataString.indexOf(newLinechar, thisNewLine) ) == -1) {
				currLine = fileDataString.substring(thisNewLine);
				// Moves past the end so the loop stops after the last line, which has no trailing
				// newline.
				thisNewLine = stringLength + 1;
			}
			else {
				currLine = fileDataString.substring(thisNewLine, nextNewLine);
				thisNewLine = nextNewLine + 1;
			}
			currLine = trimCR(currLine);
			NVRAMDatFileEntry tNVRAMDatFileEntry = new NVRAMDatFileEntry();
			tNVRAMDatFileEntry.m_sampleLineString = currLine;
			tNVRAMDatFileEntry.decodeSampleLine();
			// invalid line
			if (tNVRAMDatFileEntry.m_nLineType == -1) {
				return false;
			}
			// subsystem vendor line
			if (tNVRAMDatFileEntry.m_nLineType == 2) {
				if (this.m_SubsystemVendorID != 
					tNVRAMDatFileEntry.m_nIntegerValue) {
					return false;
				}
				bVendorIdMatch = true;
			}
			// subsystem device line
			if (tNVRAMDatFileEntry.m_nLineType == 3) {
				if (this.m_SubsystemDeviceID !=
					tNVRAMDatFileEntry.m_nIntegerValue) {
					return false;
				}
				bDevIdMatch = true;
			}
			tLocalVector.add(tNVRAMDatFileEntry);
		}
		// Both ID lines must be present and match the adapter; only then are the parsed lines
		// kept.
		if (bDevIdMatch && bVendorIdMatch) {
			m_LineVector = tLocalVector;
			return true;
		}
		else {
			return false;
		}
	}//examineFileContents

	void createDefaultDefFile() {
		Vector lVector = new Vector();
		// create a title line
		NVRAMDatFileEntry tNVRAMDatFileEntry = new NVRAMDatFileEntry();
		
		
		tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Def_File_Title");
		NVRAMDatFileEntry titleEntry = tNVRAMDatFileEntry;
		tNVRAMDatFileEntry.m_nLineType = 0;
		tNVRAMDatFileEntry.m_nDataLenBytes = 0;
		tNVRAMDatFileEntry.m_nDataLenBits = 0;
		lVector.add(tNVRAMDatFileEntry);
		// One title line plus one entry per byte; vendor and device entries cover two bytes and
		// skip the next index, so the byte total stays 256 and passes the size check in
		// convertnowrite.
		for (int idx = 0; idx < NVRAM_FILE_SIZE_BYTES; idx++) {
			tNVRAMDatFileEntry = new NVRAMDatFileEntry();
			NVRAMDatFileEntry lineEntry = tNVRAMDatFileEntry;
			tNVRAMDatFileEntry.m_nLineType = 1;
			tNVRAMDatFileEntry.m_nDataLenBytes = 1;
			tNVRAMDatFileEntry.m_nDataLenBits = 0;
			// Bytes 18 to 22 get port-name lines numbered from 0, e.g. byte 20 gives port name 2.
			if (idx >= DEFAULT_PORT_NAME_START 
				&& idx < DEFAULT_SERIAL_NUMBER_START) {
				tNVRAMDatFileEntry.m_linePrefixString = PORT_NAME;
				tNVRAMDatFileEntry.m_linePrefixString += (idx - DEFAULT_PORT_NAME_START);
				tNVRAMDatFileEntry.m_linePrefixString += ONE_BYTE;
			}
			else if (idx >= DEFAULT_SERIAL_NUMBER_START
				&& idx <= DEFAULT_SERIAL_NAMBER_LAST) {
				tNVRAMDatFileEntry.m_linePrefixString = PORT_NAME;
				tNVRAMDatFileEntry.m_linePrefixString += (idx - DEFAULT_PORT_NAME_START);
				tNVRAMDatFileEntry.m_linePrefixString += SERIAL_NUMBER;
				tNVRAMDatFileEntry.m_linePrefixString += ONE_BYTE;
			}
			else if (idx == DEFAULT_VENDOR_ID_LOC) {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Sub_System_Vendor_ID");
				NVRAMDatFileEntry vendorEntry = tNVRAMDatFileEntry;
				tNVRAMDatFileEntry.m_nLineType = 2;
				tNVRAMDatFileEntry.m_nDataLenBytes = 2;
				idx++;
			}
			else if (idx == DEFAULT_DEVICE_ID_LOC) {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Sub_System_Device_ID");
				NVRAMDatFileEntry deviceEntry = tNVRAMDatFileEntry;
				tNVRAMDatFileEntry.m_nLineType = 3;
				tNVRAMDatFileEntry.m_nDataLenBytes = 2;
				idx++;
			}
			else if (idx == DEFAULT_CHECKSUM_LOC) {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum");
			}
			else {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line");
				tNVRAMDatFileEntry.m_linePrefixString += idx;
				tNVRAMDatFileEntry.m_linePrefixString += HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line_Size");
			}
			lVector.add(tNVRAMDatFileEntry);
		}
		m_LineVector = lVector;
	}

	void create4GDefaultDefFile() {
		Vector lVector = new Vector();
		// create a title line
		NVRAMDatFileEntry tNVRAMDatFileEntry = new NVRAMDatFileEntry();
		
		
		tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Def_File_Title");
		NVRAMDatFileEntry titleEntry = tNVRAMDatFileEntry;
		tNVRAMDatFileEntry.m_nLineType = 0;
		tNVRAMDatFileEntry.m_nDataLenBytes = 0;
		tNVRAMDatFileEntry.m_nDataLenBits = 0;
		lVector.add(tNVRAMDatFileEntry);
		// One title line plus entries covering 512 bytes; two-byte entries advance idx an extra
		// step so each byte is counted once.
		for (int idx = 0; idx < NVRAM_FILE_4G_SIZE_BYTES; idx++) {
			tNVRAMDatFileEntry = new NVRAMDatFileEntry();
			NVRAMDatFileEntry lineEntry = tNVRAMDatFileEntry;
			tNVRAMDatFileEntry.m_nLineType = 1;
			tNVRAMDatFileEntry.m_nDataLenBytes = 1;
			tNVRAMDatFileEntry.m_nDataLenBits = 0;
			// Same layout as the 256-byte form shifted by 2: port name at 20 to 24, serial bytes
			// at 25 to 27.
			if (idx >= DEFAULT_4G_PORT_NAME_START 
					&& idx < DEFAULT_4G_SERIAL_NUMBER_START) {
				tNVRAMDatFileEntry.m_linePrefixString = PORT_NAME;
				tNVRAMDatFileEntry.m_linePrefixString += (idx - DEFAULT_4G_PORT_NAME_START);
				tNVRAMDatFileEntry.m_linePrefixString += ONE_BYTE;
			}
			else if (idx >= DEFAULT_4G_SERIAL_NUMBER_START
				&& idx <= DEFAULT_4G_SERIAL_NAMBER_LAST) {
				tNVRAMDatFileEntry.m_linePrefixString = PORT_NAME;
				tNVRAMDatFileEntry.m_linePrefixString += (idx - DEFAULT_4G_PORT_NAME_START);
				tNVRAMDatFileEntry.m_linePrefixString += SERIAL_NUMBER;
				tNVRAMDatFileEntry.m_linePrefixString += ONE_BYTE;
			}
			else if (idx == DEFAULT_4G_VENDOR_ID_LOC) {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Sub_System_Vendor_ID");
				NVRAMDatFileEntry vendorEntry = tNVRAMDatFileEntry;
				tNVRAMDatFileEntry.m_nLineType = 2;
				tNVRAMDatFileEntry.m_nDataLenBytes = 2;
				idx++;
			}
			else if (idx == DEFAULT_4G_DEVICE_ID_LOC) {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Sub_System_Device_ID");
				NVRAMDatFileEntry deviceEntry = tNVRAMDatFileEntry;
				tNVRAMDatFileEntry.m_nLineType = 3;
				tNVRAMDatFileEntry.m_nDataLenBytes = 2;
				idx++;
			}
			else if (idx == DEFAULT_4G_CHECKSUM_LOC_0) {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum_0");
				tNVRAMDatFileEntry.m_nDataLenBytes = 2;
				idx++;
			}
			else if (idx == DEFAULT_4G_CHECKSUM_LOC_1) {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum_1");
				tNVRAMDatFileEntry.m_nDataLenBytes = 2;
				idx++;
			}
			else if (idx >= DEFAULT_4G_CHECKSUM_LOC_1) {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum_0");
				tNVRAMDatFileEntry.m_nDataLenBytes = 2;
				idx++;
			}
			else {
				tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line");
				tNVRAMDatFileEntry.m_linePrefixString += idx;
				tNVRAMDatFileEntry.m_linePrefixString += HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line_Size");
			}
			lVector.add(tNVRAMDatFileEntry);
		}
		m_LineVector = lVector;
	}
	
	/** removes a trailing carriage return
	 */
	String trimCR(String lineString) {
		if (lineString == null || lineString.length() == 0 ) {
			return lineString;
		}
		final char CR = '\r';
		// Only a lone CR in the last position is removed; a CR that also appears earlier makes
		// indexOf return that earlier position, so the line is left unchanged.
		if (lineString.indexOf(CR) == (lineString.length() - 1)) {
			return lineString.substring(0, lineString.length() - 1);
		}
		else {
			return lineString;
		}
	}
	
	/** a function created to ensure the number of written tokens in the buffer will not overflow the next memlocation.
	 */
	int calculateTemplateSize() {
		NVRAMOffset tNVRAMOffset = new NVRAMOffset();
		if (m_LineVector != null) {
			// Stops at the first null element, so entries after a null are neither counted nor
			// formatted.
			for (int idx = 0, size = m_LineVector.size();
				idx < size && m_LineVector.elementAt(idx) != null;
				idx++)
			{
				if ( ! (m_LineVector.elementAt(idx) instanceof NVRAMDatFileEntry) )
				{
					// Any non-entry element makes the template invalid; returning 0 makes
					// convertnowrite report it as too short.
					return 0;
				}
				NVRAMDatFileEntry tLine =
				(NVRAMDatFileEntry)(m_LineVector.elementAt(idx));
				tNVRAMOffset.inc(tLine.m_nDataLenBytes, tLine.m_nDataLenBits);
			}
		}
		// A bit offset left over means the template ends inside a byte, which is treated as
		// invalid by returning 0.
		if (tNVRAMOffset.nBit != 0) {
			return 0;
		}
		else {
			return tNVRAMOffset.nByte;
		}//retrun offset
	}//calculateTemplateSize
	
	/**	this function coordinates the data framing in the DAT file
	 * will replace/expand the referance definations
	 */
	int buildVectorStrings() {
		NVRAMOffset tNVRAMOffset = new NVRAMOffset();
		if (m_LineVector == null) {
			return NVRAM_TO_FILE_GENERAL_ERROR;
		}
		for (int idx = 0, size = m_LineVector.size();
			idx < size && m_LineVector.elementAt(idx) != null;
			idx++)
		{
			if ( ! (m_LineVector.elementAt(idx) instanceof NVRAMDatFileEntry) )
			{
				return NVRAM_TO_FILE_GENERAL_ERROR;
			}
			NVRAMDatFileEntry tLine =
				(NVRAMDatFileEntry)(m_LineVector.elementAt(idx));
			// Each entry reads its value from m_Buffer at the running offset, so the offset must
			// advance after every entry in vector order; if the buffer is null or shorter than the
			// template the entry decides whether that fails.
			if (! tLine.buildSuffixString(m_Buffer, tNVRAMOffset)) {
				return NVRAM_TO_FILE_GENERAL_ERROR;
			}
			tNVRAMOffset.inc(tLine.m_nDataLenBytes, tLine.m_nDataLenBits);
		}
		return NVRAM_TO_FILE_NO_ERROR;
	}

	/**
	* this function is used to ensure vendor id and device id match to adapter.
	* @return NVRAM_TO_FILE_NO_ERROR (zero) if no errors.  If error, negative.
	*/
	public int validateAdapterToVectorStrings() {
		if (m_LineVector == null) {
			return NVRAM_TO_FILE_GENERAL_ERROR;
		}
		try {
			// Assumes every element is an entry; any other type raises a ClassCastException, which
			// is caught below.
			for (int idx = 0, size = m_LineVector.size();
				idx < size && m_LineVector.elementAt(idx) != null;
				idx++)
				{
				
					NVRAMDatFileEntry tLine =
						(NVRAMDatFileEntry)(m_LineVector.elementAt(idx));
									int isuffix;
											// subsystem vendor line
											if (tLine.m_nLineType == 2) {
											// Suffixes for ID lines must hold decimal integers; a
											// parse failure lands in the catch and returns the
											// general error.
											isuffix = Integer.parseInt(tLine.m_lineSuffixString.trim() );
											if (isuffix != m_SubsystemVendorID)  
												return NVRAM_TO_FILE_GENERAL_ERROR;
										}
											// subsystem device line
											if (tLine.m_nLineType == 3) {
												 isuffix = Integer.parseInt(tLine.m_lineSuffixString.trim() );
												if (isuffix != m_SubsystemDeviceID)  
													return NVRAM_TO_FILE_GENERAL_ERROR;
											}
				
				}
		
		} catch (Exception e) {
			// The message names writeVectorStringsToFile although this is the validation method.
			MainEntryPoint.getService().warn("writeVectorStringsToFile(): "+"Exception:"+e+e.toString()+".",	callBackTrace);
			e.printStackTrace();
			return NVRAM_TO_FILE_GENERAL_ERROR;
			
		}
		
		
		
		return NVRAM_TO_FILE_NO_ERROR;
	}

	/**
	* function that will push data to a string buffer
	* @return StringBuffer requested string, null if failed.
	*/
	public StringBuffer writeVectorStringsToStringBuffer() {
		StringBuffer buffer = new StringBuffer();

		if (m_LineVector == null) {
			return null;
		}
		try {
			for (int idx = 0, size = m_LineVector.size();
					idx < size && m_LineVector.elementAt(idx) != null;
					idx++) {
				NVRAMDatFileEntry tLine =
						(NVRAMDatFileEntry)(m_LineVector.elementAt(idx));
				// Each prefix and suffix is written as it is, with no separator added, so any line
				// break must come from those strings.
				buffer.append(tLine.m_linePrefixString);
				buffer.append(tLine.m_lineSuffixString);
			}//for
		} catch (Exception e) {


			MainEntryPoint.getService().warn("writeVectorStringsToStringBuffer(): "+"Exception:"+e+e.toString()+".",	callBackTrace);
			e.printStackTrace();
			return null;
		}

		// The lines are cleared after a successful write, so convertnowrite must run again before
		// another write or validation; on failure they are kept.
		if (m_LineVector != null){
			m_LineVector.removeAllElements();
			m_LineVector = null;
		}
		return buffer;
	}

/**
	* known NVRAM deviceSupported
	* @param adapter (in) adapter in question
	* @return always true.
	*/

static boolean saveNVRAMSupported(Adapter adapter)
	{
	return true;
	}
	
	/** given an array of comparibles, we will double check the the current adapter for compatiblity before assuming a defination file.
	 * @param SubSystemVendorId (in)
	 * @param SubSystemDeviceId (in)
	 * @return the matching entry, or an entry with all fields -1 if none matches.
	 */
	static SubSystemSet getCompatibleSubSystemID(int SubSystemVendorId, int  SubSystemDeviceId)
	{
	int idx = 0;
	for ( ; idx < arraySubSystemSet.length; idx++)
	{
	// Vendor and device are checked together; the first matching entry in the array is returned.
	if (arraySubSystemSet[idx].vendor == SubSystemVendorId)
	if(arraySubSystemSet[idx].device == SubSystemDeviceId )
	return arraySubSystemSet[idx];
			
	}
	// The four -1 fields mark no match; callers must check for them rather than for null.
	return new SubSystemSet(-1, -1, -1, -1);
	}
	
}
