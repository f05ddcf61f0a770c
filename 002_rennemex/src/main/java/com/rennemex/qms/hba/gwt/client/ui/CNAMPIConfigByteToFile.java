/*
 * Turns a raw adapter configuration byte buffer into text lines described by a definition (.dat)
 * file. setDefFileAttributes picks the adapter family and expected template size, and it must run
 * before setBuffer, because setBuffer's initDefArray uses those flags to choose which definition
 * file to request. That request is asynchronous and answers through the parent panel's callback.
 * examineFileContents parses definition text into entries in m_LineVector, which convert then
 * checks against TEMPLATE_SIZE and fills with values taken from m_Buffer.
 * writeVectorStringsToStringBuffer joins each entry's prefix and suffix. m_LineVector is the
 * shared state, and several methods drop it when they finish.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

import java.util.Vector;

public class CNAMPIConfigByteToFile{
	
//error return values
	static final int NVRAM_TO_FILE_NO_ERROR		= 0;
	/**
	 * Of these codes, the shown convert methods return only NO_ERROR, GENERAL_ERROR,
	 * DEF_FILE_TOO_SHORT and DEF_FILE_TOO_LONG.
	 */
	static final int NVRAM_TO_FILE_GENERAL_ERROR 	= -1;
	static final int NVRAM_TO_FILE_DAT_FILE_ERROR  = -2;
	static final int NVRAM_TO_FILE_DEF_FILE_TOO_SHORT  = -3;
	static final int NVRAM_TO_FILE_DEF_FILE_TOO_LONG  = -4;
	static final int NVRAM_TO_FILE_ZIP_FILE_ERROR  = -5;
	static final int NVRAM_TO_FILE_INVALID_DEF_FILE = -6;
	static final int NVRAM_TO_FILE_NO_DEF_FILE = -7;
	static final int INVALID_SUBSYSTEM_ID = -1;
	
	/**
	 * The total size in bytes the parsed definition must cover exactly; setDefFileAttributes may
	 * lower it to 1024.
	 */
	int TEMPLATE_SIZE = 4352;

//private vars for initialization
	String m_DefFileNameString = null;
	
	byte [] m_Buffer = null;
	
	int m_SubsystemVendorID = 0;
	int m_SubsystemDeviceID = 0;

	static final String DEF_FILE_ZIP = HBAConstants.getString("NVRAM_DEF_File_Name");
	
	/**
	 * Parsed definition entries, shared by examineFileContents, calculateTemplateSize,
	 * buildVectorStrings and writeVectorStringsToStringBuffer; null until examineFileContents
	 * succeeds or createDefaultDefFile runs.
	 */
	Vector  m_LineVector;

	static final int INPUT_FILE_PADDING	=  256;
	
	/**
	 * Layout used by createDefaultDefFile: a 1024-byte table whose two-byte checksum fields start
	 * at 1020 and 1022.
	 */
	static final int FW_TABLE_FILE_SIZE_BYTES = 1024;	
	static final int DEFAULT_CHECKSUM_LOC_0   = 1020;
	static final int DEFAULT_CHECKSUM_LOC_1   = 1022;
	static final int DEFAULT_END_CHECKSUM_LOC = 1023;
	static final String ONE_BYTE = HBAConstants.getString("NVRAM_DEF_File_One_Byte");	
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	private boolean m_b8G = false;
	private boolean m_bP3P = false;
	private boolean m_bHilda = false;
	private boolean m_bHelga = false;
	public boolean m_bInit = false;
	VerticalPanel m_Parent = null;
	/**
	 * Discards any earlier parsed lines before requesting a new definition file, so stale entries
	 * cannot be paired with the new buffer.
	 */
	public void setBuffer(byte[] bBuffer, VerticalPanel parent)
	{
			m_Buffer = bBuffer;
			m_Parent = parent;
			if(m_LineVector!=null){
				m_LineVector.removeAllElements();
				m_LineVector = null;
			}
			initDefArray();
	}
	
	/**
	 * Checks the size first and builds values only on an exact match. The vector is freed whether
	 * or not the call succeeds, so writeVectorStringsToStringBuffer returns null afterwards.
	 */
	public int convert()
	{
		int nRetVal = NVRAM_TO_FILE_NO_ERROR; 
		// go from buffer -> lines with strings (vector)
			
	  // calculate size of vector
	  if( nRetVal == NVRAM_TO_FILE_NO_ERROR ) 
	  {
	    int nCalcTemplateSize = calculateTemplateSize();
	    if (nCalcTemplateSize > TEMPLATE_SIZE)
	    {
	      nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_LONG;
	    }
	    else if (nCalcTemplateSize < TEMPLATE_SIZE)
	    {
	      nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_SHORT;
	    }
	  }
	
	  if( nRetVal == NVRAM_TO_FILE_NO_ERROR ) 
		  nRetVal = buildVectorStrings();
		// free the vector
			if(m_LineVector!=null){
				m_LineVector.removeAllElements();
				m_LineVector = null;
			}
	  return nRetVal;
	}
	
	/**
	 * Same as convert(), except that the vector is kept when bWrite is false, so
	 * writeVectorStringsToStringBuffer can still output the lines afterwards.
	 */
	public int convert( boolean bWrite )
	{
		int nRetVal = NVRAM_TO_FILE_NO_ERROR; 
		// go from buffer -> lines with strings (vector)
			

	  // calculate size of vector
	  if( nRetVal == NVRAM_TO_FILE_NO_ERROR ) 
	  {
	    int nCalcTemplateSize = calculateTemplateSize();
	    if (nCalcTemplateSize > TEMPLATE_SIZE)
	    {
	      nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_LONG;
	    }
	    else if (nCalcTemplateSize < TEMPLATE_SIZE)
	    {
	      nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_SHORT;
	    }
	  }
	
		
	  if( nRetVal == NVRAM_TO_FILE_NO_ERROR ) 
		  nRetVal = buildVectorStrings();
		// free the vector
			if(m_LineVector!=null && bWrite){
				m_LineVector.removeAllElements();
				m_LineVector = null;
			}
	  return nRetVal;
	}

	/**
	 * The size check only decides whether suffixes are built; m_LineVector is returned either way,
	 * and buildVectorStrings' result is discarded.
	 */
	Vector convert2()
	{
		int nRetVal = NVRAM_TO_FILE_NO_ERROR; 
		// go from buffer -> lines with strings (vector)
			

	  // calculate size of vector
	  if( nRetVal == NVRAM_TO_FILE_NO_ERROR ) 
	  {
	    int nCalcTemplateSize = calculateTemplateSize();
	    if (nCalcTemplateSize > TEMPLATE_SIZE)
	    {
	      nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_LONG;
	    }
	    else if (nCalcTemplateSize < TEMPLATE_SIZE)
	    {
	      nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_SHORT;
	    }
	  }
	
		
	  if( nRetVal == NVRAM_TO_FILE_NO_ERROR ) 
		  buildVectorStrings();
	  return m_LineVector;
	}
	/**
	 * The checks run in order, so a later match overwrites TEMPLATE_SIZE, although every non-8G
	 * match sets 1024. Flags are only ever set to true, so reusing the instance for another
	 * adapter keeps the earlier flags.
	 */
	public void setDefFileAttributes(  Adapter tAdapter  )
	{
	    m_SubsystemVendorID = tAdapter.getSubSystemVendorID();
	    m_SubsystemDeviceID = tAdapter.getSubSystemDeviceID();
	    
	    // 8g support
	    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(tAdapter.getSubSystemDeviceID(), tAdapter.getSubSystemVendorID());
	    
	    if ((null != adapterSubSystemID) && (adapterSubSystemID.is8GHBA())) 
	    {
	         m_b8G = true;
	         TEMPLATE_SIZE = 4352;
	    }
	    if ((null != adapterSubSystemID) && (adapterSubSystemID.isP3PFcOEHBA()) && !(adapterSubSystemID.isHelgaFCoEHBA())) 
	    {
	    	m_bP3P = true;
	    	TEMPLATE_SIZE = 1024;
	    }
	    if (null != adapterSubSystemID)
	    {
	    	if (adapterSubSystemID.is16GCNAOnlyHBA())
	    	{
	    		m_bHilda = true;
	    		TEMPLATE_SIZE = 1024;
	    	}
	    	else if (adapterSubSystemID.isHelgaFCoEHBA())
	    	{
	    		m_bHelga = true;
	    		TEMPLATE_SIZE = 1024;
	    	}
	    }	    
	}
	
	/**
	 * The file name is chosen with P3P first, then Hilda, then Helga, then the default. m_Parent
	 * must implement GetDatAsyncInterface or the cast throws. The result always reports no error
	 * because the bytes arrive later through the callback.
	 */
	int  initDefArray()
	{
		String confFileNameString = "mpicfg1.dat";
		if(m_bP3P){
			confFileNameString = "p3pcfg1.dat";
		}
		else if(m_bHilda){
			confFileNameString = "hildacfg1.dat";
		}
		else if (m_bHelga)
		{
			confFileNameString = "helgacfg1.dat";
		}
		MainEntryPoint.getService().getDefFileBytes(confFileNameString,((GetDatAsyncInterface)m_Parent).getCallBackDat());
		return NVRAM_TO_FILE_NO_ERROR;
	}
	
	
	/**
	 * Returns its input unchanged.
	 */
	String decryptData( String encryptedDataString )
	{
		return encryptedDataString;
	}
	
	/**
	 * Returns false at the first line whose decode yields type -1 and leaves m_LineVector
	 * untouched. An empty string gives an empty vector and true.
	 */
	public boolean examineFileContents( String fileDataString )
	{
		Vector  tLocalVector = new Vector();
		char newLinechar = '\n';
		char nullchar = '\0';
	
	//cut off all characters after the first nullchar
		if(fileDataString.indexOf(nullchar) != -1)
			fileDataString = fileDataString.substring( 0, fileDataString.indexOf( nullchar ) );
		
		int thisNewLine = 0;
		int nextNewLine = 0;
		int stringLength = fileDataString.length();
		while( thisNewLine < stringLength ) 
	 	{
			String currLine = "";
			if((nextNewLine=fileDataString.indexOf(newLinechar, thisNewLine)) == -1)
			{
				currLine = fileDataString.substring( thisNewLine );
				// Setting the position past the end ends the loop after this final unterminated
				// line. A text ending in '\n' produces no extra empty entry, because the position
				// then equals the length.
				thisNewLine = stringLength + 1;
			}
			else
			{
				currLine = fileDataString.substring( thisNewLine, nextNewLine );
				thisNewLine = nextNewLine + 1;
			}
			currLine = trimCR(currLine);
				
			CNAMPIConfigDatFileEntry tDatFileEntry = new CNAMPIConfigDatFileEntry();
			
			tDatFileEntry.m_sampleLineString = currLine;
			tDatFileEntry.decodeSampleLine();
			// -1 marks a line that could not be decoded
			if( tDatFileEntry.m_nLineType == -1 )
			{
				return false;
			}else{
				tLocalVector.add( tDatFileEntry );
			}
		}
		
		m_LineVector = tLocalVector;
		return true;
	}
	
	/**
	 * Trace: indexes 0 to 1019 get one-byte lines. At 1020 a two-byte checksum entry is added and
	 * idx jumps to 1022, where the second two-byte entry takes it to 1024, so the data entries
	 * total 1024 bytes after the title line.
	 */
	void createDefaultDefFile(){
	
		Vector  lVector = new Vector();
		
		NVRAMDatFileEntry tNVRAMDatFileEntry = new NVRAMDatFileEntry();
		NVRAMDatFileEntry entry = tNVRAMDatFileEntry;
		
		tNVRAMDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Def_File_Title");
		// title line
		tNVRAMDatFileEntry.m_nLineType = 0;
		tNVRAMDatFileEntry.m_nDataLenBytes = 0;
		tNVRAMDatFileEntry.m_nDataLenBits = 0;
		lVector.add(tNVRAMDatFileEntry);
	
		for(int idx = 0; idx < FW_TABLE_FILE_SIZE_BYTES; idx++){
			tNVRAMDatFileEntry = new NVRAMDatFileEntry();
			entry = tNVRAMDatFileEntry;
			
			// value line
			tNVRAMDatFileEntry.m_nLineType = 1;
			tNVRAMDatFileEntry.m_nDataLenBytes = 1;
			tNVRAMDatFileEntry.m_nDataLenBits = 0;
			if(idx == DEFAULT_CHECKSUM_LOC_0	)
			{
				entry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum_0");
				entry.m_nDataLenBytes = 2;
				// The extra increment skips the second byte of the two-byte checksum so it gets no
				// line of its own.
				idx++;
			}
			else if(idx == DEFAULT_CHECKSUM_LOC_1	){
				entry.m_linePrefixString =HBAConstants.getString( "NVRAM_DEF_File_Sample_Checksum_1");
				entry.m_nDataLenBytes = 2;
				idx++;
			}
			else if(idx >= DEFAULT_CHECKSUM_LOC_1){
				entry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum_0");
				entry.m_nDataLenBytes = 2;
				idx++;
			}
			else{
				entry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line") + idx + HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line_Size");
			}
			
			lVector.add(tNVRAMDatFileEntry);
		}
		
		m_LineVector = lVector;	
	}
	
	/**
	 * The character is stripped only when the first '\r' is the last character: "ab\r" becomes
	 * "ab", but "a\rb\r" is left unchanged.
	 */
	String trimCR( String lineString ){
		char CR	=	'\r';
	 	if(lineString == null || lineString.length() == 0)
			return lineString;
	 	if( lineString.indexOf( CR ) == lineString.length()-1 ){
	 		lineString= lineString.substring( 0, lineString.length()-1 );
	 	}
	 	return lineString;
	}
	
	
	/**
	 * Sums the byte and bit lengths of the entries up to the first null element. It returns 0 if
	 * any entry is not a CNAMPIConfigDatFileEntry or if the total is not byte aligned, and convert
	 * then reports DEF_FILE_TOO_SHORT. A null vector also yields 0.
	 */
	int calculateTemplateSize()
	{	
	  NVRAMOffset tNVRAMOffset = new NVRAMOffset();
  
	  // go through vector
	  if( m_LineVector != null ) {
	    int size = m_LineVector.size();
	    for (int  idx = 0; idx < size && m_LineVector.elementAt( idx ) != null; idx++ ){
	      if( !( m_LineVector.elementAt( idx ) instanceof CNAMPIConfigDatFileEntry ) )
	        return 0;
	      CNAMPIConfigDatFileEntry tLine = (CNAMPIConfigDatFileEntry) m_LineVector.elementAt( idx );
	      tNVRAMOffset.inc(tLine.m_nDataLenBytes, tLine.m_nDataLenBits );
	    }
	  }
  
	  if( tNVRAMOffset.nBit != 0 )  // .def file is not byte aligned
	    return 0;
  
	  return tNVRAMOffset.nByte;
	}
	
	/**
	 * Each entry builds its suffix from m_Buffer at the offset accumulated so far, and only then
	 * is the offset advanced by its own length. The order matters, because advancing first would
	 * make every entry read its successor's position.
	 */
	int buildVectorStrings() 
	{
	  NVRAMOffset tNVRAMOffset = new NVRAMOffset();
  
	  // go through vector
	  int idx = 0;
	  if( m_LineVector == null )
	    return NVRAM_TO_FILE_GENERAL_ERROR;
  
	  int size = m_LineVector.size();
	  for(idx=0;idx<size && m_LineVector.elementAt(idx) != null;idx++){
	    if( !( m_LineVector.elementAt( idx ) instanceof CNAMPIConfigDatFileEntry ) )
	      return NVRAM_TO_FILE_GENERAL_ERROR;
	    CNAMPIConfigDatFileEntry tLine = (CNAMPIConfigDatFileEntry)m_LineVector.elementAt(idx);
	    if( !tLine.buildSuffixString( m_Buffer, tNVRAMOffset ) )
	      return NVRAM_TO_FILE_GENERAL_ERROR;
	    tNVRAMOffset.inc( tLine.m_nDataLenBytes, tLine.m_nDataLenBits );
	  }
  
	  return NVRAM_TO_FILE_NO_ERROR;
	}

	/**
	 * Prefix and suffix are appended with nothing added between lines, so any separators must come
	 * from the entries' strings. On success the vector is freed; on an exception it is kept and
	 * null is returned.
	 */
	public StringBuffer writeVectorStringsToStringBuffer(){
	  int idx;
	  StringBuffer buffer = new StringBuffer();
	  
	  if( m_LineVector == null )
	    return null;
	  try{
		  int size = m_LineVector.size();
		  for( idx = 0; idx < size && m_LineVector.elementAt( idx ) != null; idx++ )
		  {
			CNAMPIConfigDatFileEntry tLine = (CNAMPIConfigDatFileEntry)m_LineVector.elementAt( idx );

			buffer.append( tLine.m_linePrefixString );
		    buffer.append( tLine.m_lineSuffixString );
		  }
	  }
	  catch(Exception e){
		  e.printStackTrace();
		  return null;
	  }
	  if(m_LineVector!=null){
			m_LineVector.removeAllElements();
			m_LineVector = null;
		}
	  return buffer;
	
	}
	/**
	 * Returns true for any adapter.
	 */
	static boolean saveNVRAMSupported( Adapter adapter )
	{
		  return true;
	}

}
