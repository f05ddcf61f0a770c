/*
 * Turns a raw NVRAM firmware-table byte buffer into lines of text. First, setDefFileAttributes
 * picks a template layout from the adapter's subsystem IDs, and setBuffer supplies the bytes. Then
 * convert builds that template as a Vector of FWTableDatFileEntry lines, checks its total byte
 * length, and has each entry format its part of the buffer at its running offset.
 * writeVectorStringsToStringBuffer then joins each line's prefix and suffix and drops the Vector,
 * so it must follow a convert(false) call.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

import java.util.Vector;

public class FWTableByteToFile {
	/**
	 * Result codes returned by convert and its steps; zero means success, and every failure is
	 * negative.
	 */
	static final int	NVRAM_TO_FILE_NO_ERROR				=	0;
	static final int	NVRAM_TO_FILE_GENERAL_ERROR			=	-1;
	static final int	NVRAM_TO_FILE_DAT_FILE_ERROR		=	-2;
	static final int	NVRAM_TO_FILE_DEF_FILE_TOO_SHORT	=	-3;
	static final int	NVRAM_TO_FILE_DEF_FILE_TOO_LONG		=	-4;
	static final int	NVRAM_TO_FILE_ZIP_FILE_ERROR		=	-5;
	static final int	NVRAM_TO_FILE_INVALID_DEF_FILE		=	-6;
	static final int	NVRAM_TO_FILE_NO_DEF_FILE			=	-7;
	final static int	INVALID_SUBSYSTEM_ID				= -1;

	
	String				m_DefFileNameString						= null;
	/**
	 * Source bytes; buildVectorStrings hands them to each entry together with that entry's
	 * starting offset.
	 */
	byte[]				m_Buffer								= null;
	int					m_SubsystemVendorID						= 0;
	int					m_SubsystemDeviceID						= 0;
	static final String DEF_FILE_ZIP = HBAConstants.getString("NVRAM_DEF_File_Name");
	/**
	 * Template lines built by initDefArray or accepted by examineFileContents; several methods set
	 * it to null to discard it.
	 */
	Vector				m_LineVector;

	static final int	INPUT_FILE_PADDING						= 256;
	/**
	 * Template byte totals. convert accepts sizes from 1024 up to the 10752 of the largest layout.
	 */
	static final int	FW_TABLE_FILE_SIZE_BYTES				=	1024;
	static final int	FW_TABLE_SCHULTZ_FILE_SIZE_BYTES		=	2048;
	static final int	FW_TABLE_HILDA_FILE_SIZE_BYTES			=	10752;
	/**
	 * The 4-byte checksum is the last field of each layout, for example at offset 1020 in the
	 * 1024-byte layout.
	 */
	static final int	DEFAULT_CHECKSUM_LOC_0					=	FW_TABLE_FILE_SIZE_BYTES - 4;
	static final int	DEFAULT_END_CHECKSUM_LOC				=	FW_TABLE_FILE_SIZE_BYTES - 1;
	static final int	DEFAULT_SCHULTZ_CHECKSUM_LOC_0 			=	FW_TABLE_SCHULTZ_FILE_SIZE_BYTES - 4;
	static final int	DEFAULT_SCHULTZ_END_CHECKSUM_LOC		=	FW_TABLE_SCHULTZ_FILE_SIZE_BYTES - 1;
	static final int	DEFAULT_HILDA_CHECKSUM_LOC_0 			=	FW_TABLE_HILDA_FILE_SIZE_BYTES    - 4;
	static final int	DEFAULT_HILDA_END_CHECKSUM_LOC			=	FW_TABLE_HILDA_FILE_SIZE_BYTES  - 1;
	/**
	 * The two 2-byte ID fields sit just before the checksum, for example vendor ID at 2040 and
	 * device ID at 2042 in the 2048-byte layout.
	 */
	static final int	DEFAULT_SCHULTZ_VENDOR_ID_LOC			=	FW_TABLE_SCHULTZ_FILE_SIZE_BYTES - 8;
	static final int	DEFAULT_SCHULTZ_DEVICE_ID_LOC			=	FW_TABLE_SCHULTZ_FILE_SIZE_BYTES - 6;
	static final int	DEFAULT_HILDA_VENDOR_ID_LOC				=	FW_TABLE_HILDA_FILE_SIZE_BYTES  - 8;
	static final int	DEFAULT_HILDA_DEVICE_ID_LOC				=	FW_TABLE_HILDA_FILE_SIZE_BYTES  - 6;
	static final int	DEFAULT_8G_VENDOR_ID_LOC				=	FW_TABLE_FILE_SIZE_BYTES - 8;
	static final int	DEFAULT_8G_DEVICE_ID_LOC				=	FW_TABLE_FILE_SIZE_BYTES - 6;
	static final String ONE_BYTE = HBAConstants.getString("NVRAM_DEF_File_One_Byte");
	
	private AdapterSubSystemIDs	m_AdapterSubSystemIDs=AdapterSubSystemIDs.instance();

	/**
	 * Layout choice made by setDefFileAttributes; when neither the 8G nor the Hilda flag is set,
	 * the Schultz layout is used.
	 */
	private boolean m_b8G=false;
	private boolean m_bHilda = false;
	private boolean m_bDefault = false;

	public void setBuffer( byte[] bBuffer ) { m_Buffer = bBuffer; }
	  
	//call back that prints failures
	final AsyncCallback callBackTrace = new AsyncCallback() {
		@Override
		public void onSuccess(Object result) {
		}

		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
	
	/**
	 * Any earlier template is cleared first so that initDefArray starts from scratch. Each step
	 * runs only while nRetVal is still NO_ERROR, so the first failure code is the one returned.
	 */
	public int convert( boolean bWrite  ) {
		if( m_LineVector != null ) {
			m_LineVector.removeAllElements();
			m_LineVector = null;
		}
		
		int nRetVal = NVRAM_TO_FILE_NO_ERROR;
	
		if( nRetVal == NVRAM_TO_FILE_NO_ERROR )
			nRetVal = initDefArray();
		
		if( nRetVal == NVRAM_TO_FILE_NO_ERROR ) {
			int templateSize = calculateTemplateSize();
			// calculateTemplateSize returns 0 for a malformed template, which lands in the
			// TOO_SHORT branch.
			if( templateSize > FW_TABLE_HILDA_FILE_SIZE_BYTES )
				nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_LONG;
			else if( templateSize < FW_TABLE_FILE_SIZE_BYTES )
				nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_SHORT;
		}
		if( nRetVal == NVRAM_TO_FILE_NO_ERROR )
			nRetVal = buildVectorStrings();
		// With bWrite true, the formatted lines are discarded, and a later
		// writeVectorStringsToStringBuffer call returns null.
		if( m_LineVector != null && bWrite == true ) {
			m_LineVector.removeAllElements();
			m_LineVector = null;
		}
		return nRetVal;
	}
	
	/**
	 * Must run before convert, because convert never reads the adapter itself. Schultz and P3P
	 * adapters are tested first, so they keep the Schultz layout even if they also report 16G or
	 * 8G.
	 */
	public void setDefFileAttributes( Adapter tAdapter ) {
		m_SubsystemVendorID = tAdapter.getSubSystemVendorID();
		m_SubsystemDeviceID = tAdapter.getSubSystemDeviceID();
		
		AdapterSubSystemID adapterSubSystemID=m_AdapterSubSystemIDs.findAdapterSubSystemID(tAdapter.getSubSystemDeviceID(),tAdapter.getSubSystemVendorID());
		if( ( adapterSubSystemID != null && adapterSubSystemID.isSchultzFcOEHBA() ) ||
			( adapterSubSystemID != null && adapterSubSystemID.isP3PFcOEHBA() ) ) {
			//leave the flags unset so the Schultz default file is made.
		}
		else if( adapterSubSystemID != null && adapterSubSystemID.is16GHBA() ) {
			m_bHilda = true;
		}	    	
		else if( adapterSubSystemID != null && adapterSubSystemID.is8GHBA() ) {
			m_b8G = true;
		}
	}
	
	/**
	 * bFileFound is always false, so a built-in template is always generated. When both flags are
	 * set, the 8G layout wins over Hilda.
	 */
	int initDefArray() {
		boolean	bFileFound	= false;

		if( bFileFound == false ) {
			if( m_b8G )
				createDefaultDef8GFile();
			else if( m_bHilda )
				createDefaultDefHildaFile();
			else 
				createDefaultDefSchultzFile();
		}
		return NVRAM_TO_FILE_NO_ERROR;
	}

	/**
	 * Returns its argument unchanged.
	 */
	String decryptData( String encryptedDataString ) {
		return encryptedDataString;
	}
	
	
	/**
	 * Parses text into entries and installs them as m_LineVector only if every line decodes, every
	 * vendor-ID and device-ID line matches the adapter, and at least one of each appears. On any
	 * failure it returns false and leaves m_LineVector as it was.
	 */
	boolean examineFileContents( String fileDataString ) {
		Vector			tLocalVector		= new Vector();
		FWTableDatFileEntry	tDatFileEntry;
		char			newLinechar			= '\n';
		char			nullchar			= '\0';
		String			currLine;
		int				thisNewLine			= 0;
		int				nextNewLine;
		int				stringLength;
		boolean			bDevIdMatch			= false;
		boolean			bVendorIdMatch		= false;
		
		// Text after the first NUL character is ignored.
		if( fileDataString.indexOf( nullchar ) != -1 )
			fileDataString		= fileDataString.substring( 0, fileDataString.indexOf( nullchar ) );

		stringLength = fileDataString.length();
		while( thisNewLine < stringLength ) {
			// The last piece has no newline; moving past the end ends the loop. So text "a\n"
			// yields only the line "a", with no empty trailing line.
			if( ( nextNewLine = fileDataString.indexOf( newLinechar, thisNewLine ) ) == -1 ) {
				currLine = fileDataString.substring( thisNewLine );
				thisNewLine		= stringLength + 1;
			}
			else {
				currLine = fileDataString.substring( thisNewLine, nextNewLine );
				thisNewLine		= nextNewLine + 1;
			}
			currLine = trimCR( currLine );

			tDatFileEntry	= new FWTableDatFileEntry();
			tDatFileEntry.m_sampleLineString	= currLine;
			tDatFileEntry.decodeSampleLine();
			if( tDatFileEntry.m_nLineType == -1 )
				return false;
			// Line type 2 holds the subsystem vendor ID and type 3 the device ID; m_bDefault set
			// to true accepts any value.
			if( tDatFileEntry.m_nLineType == 2 ) {
				if( m_SubsystemVendorID == tDatFileEntry.m_nIntegerValue || m_bDefault )
					bVendorIdMatch = true;
				else
					return false;
			}
			if( tDatFileEntry.m_nLineType == 3 ) {
				if( m_SubsystemDeviceID == tDatFileEntry.m_nIntegerValue || m_bDefault )
					bDevIdMatch = true;
				else
					return false;
			}
			tLocalVector.add( tDatFileEntry );
		}
		if( bDevIdMatch && bVendorIdMatch ) {
			m_LineVector	= tLocalVector;
			return true;
		}
		else
			return false;
	}
	
	/**
	 * One title line carries no data, then one line per byte except the fields at the end. For
	 * 1024 bytes, offsets 0 through 1015 get one byte each, the vendor ID takes 1016 and 1017, the
	 * device ID 1018 and 1019, and the checksum 1020 through 1023, which totals 1024.
	 */
	void createDefaultDef8GFile() {
		int				idx;
		Vector			lVector			= new Vector();
		FWTableDatFileEntry	tFWTableDatFileEntry;

		tFWTableDatFileEntry	= new FWTableDatFileEntry();
		tFWTableDatFileEntry.m_linePrefixString	= HBAConstants.getString("NVRAM_DEF_File_Sample_Def_File_Title");
		tFWTableDatFileEntry.m_nLineType		= 0;
		tFWTableDatFileEntry.m_nDataLenBytes	= 0;
		tFWTableDatFileEntry.m_nDataLenBits		= 0;
		lVector.add( tFWTableDatFileEntry );

		for( idx = 0; idx < FW_TABLE_FILE_SIZE_BYTES; ++idx ) {
			tFWTableDatFileEntry	= new FWTableDatFileEntry();
			tFWTableDatFileEntry.m_nLineType		= 1;
			tFWTableDatFileEntry.m_nDataLenBytes	= 1;
			tFWTableDatFileEntry.m_nDataLenBits		= 0;
			if( idx == DEFAULT_CHECKSUM_LOC_0 ) {
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("FWTABLE_DEF_File_Sample_Checksum_0");
				tFWTableDatFileEntry.m_nDataLenBytes		= 4;
				// Together with the loop's ++idx, this moves idx to 1025, which ends the loop, so
				// the checksum must stay the last field.
				idx += 4;
			}
			else if( idx == DEFAULT_8G_VENDOR_ID_LOC ) {
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("FWTABLE_DEF_File_Sample_Sub_System_Vendor_ID");
				tFWTableDatFileEntry.m_nLineType			= 2;
				tFWTableDatFileEntry.m_nDataLenBytes		= 2;
				// Skips the second byte of the 2-byte ID so that no separate line covers it.
				++idx;
			}
			else if( idx == DEFAULT_8G_DEVICE_ID_LOC ) {
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("FWTABLE_DEF_File_Sample_Sub_System_Device_ID");
				tFWTableDatFileEntry.m_nLineType			= 3;
				tFWTableDatFileEntry.m_nDataLenBytes		= 2;
				++idx;
			}
			else
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line") + idx + HBAConstants.getString("FWTABLE_DEF_File_Sample_Def_Line_Size");
			lVector.add( tFWTableDatFileEntry );
		}
		m_LineVector = lVector;
	}
	
	/**
	 * Same construction as the 8G layout over 2048 bytes: single bytes 0 through 2039, vendor ID
	 * 2040, device ID 2042, checksum 2044.
	 */
	void createDefaultDefSchultzFile() {
		int				idx;
		Vector			lVector			= new Vector();
		FWTableDatFileEntry	tFWTableDatFileEntry;

		tFWTableDatFileEntry	= new FWTableDatFileEntry();
		tFWTableDatFileEntry.m_linePrefixString	= HBAConstants.getString("NVRAM_DEF_File_Sample_Def_File_Title");
		tFWTableDatFileEntry.m_nLineType		= 0;
		tFWTableDatFileEntry.m_nDataLenBytes	= 0;
		tFWTableDatFileEntry.m_nDataLenBits		= 0;
		lVector.add( tFWTableDatFileEntry );

		for( idx = 0; idx < FW_TABLE_SCHULTZ_FILE_SIZE_BYTES; ++idx ) {
			tFWTableDatFileEntry	= new FWTableDatFileEntry();
			tFWTableDatFileEntry.m_nLineType		= 1;
			tFWTableDatFileEntry.m_nDataLenBytes	= 1;
			tFWTableDatFileEntry.m_nDataLenBits		= 0;
			if( idx == DEFAULT_SCHULTZ_CHECKSUM_LOC_0 ) {
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("FWTABLE_DEF_File_Sample_Checksum_0");
				tFWTableDatFileEntry.m_nDataLenBytes		= 4;
				idx += 4;
			}
			else if( idx == DEFAULT_SCHULTZ_VENDOR_ID_LOC ) {
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("FWTABLE_DEF_File_Sample_Sub_System_Vendor_ID");
				tFWTableDatFileEntry.m_nLineType			= 2;
				tFWTableDatFileEntry.m_nDataLenBytes		= 2;
				++idx;
			}
			else if( idx == DEFAULT_SCHULTZ_DEVICE_ID_LOC ) {
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("FWTABLE_DEF_File_Sample_Sub_System_Device_ID");
				tFWTableDatFileEntry.m_nLineType			= 3;
				tFWTableDatFileEntry.m_nDataLenBytes		= 2;
				++idx;
			}
			else
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line") + idx + HBAConstants.getString("FWTABLE_DEF_File_Sample_Def_Line_Size");
			lVector.add( tFWTableDatFileEntry );
		}
		m_LineVector = lVector;
	}
	
	/**
	 * Same construction over 10752 bytes: single bytes 0 through 10743, vendor ID 10744, device ID
	 * 10746, checksum 10748 to the end.
	 */
	void createDefaultDefHildaFile() {
		int				idx;
		Vector			lVector			= new Vector();
		FWTableDatFileEntry	tFWTableDatFileEntry;

		tFWTableDatFileEntry	= new FWTableDatFileEntry();
		tFWTableDatFileEntry.m_linePrefixString	= HBAConstants.getString("NVRAM_DEF_File_Sample_Def_File_Title");
		tFWTableDatFileEntry.m_nLineType		= 0;
		tFWTableDatFileEntry.m_nDataLenBytes	= 0;
		tFWTableDatFileEntry.m_nDataLenBits		= 0;
		lVector.add( tFWTableDatFileEntry );

		for( idx = 0; idx < FW_TABLE_HILDA_FILE_SIZE_BYTES; ++idx ) {
			tFWTableDatFileEntry	= new FWTableDatFileEntry();
			tFWTableDatFileEntry.m_nLineType		= 1;
			tFWTableDatFileEntry.m_nDataLenBytes	= 1;
			tFWTableDatFileEntry.m_nDataLenBits		= 0;
			if( idx == DEFAULT_HILDA_CHECKSUM_LOC_0 ) {
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("FWTABLE_DEF_File_Sample_Checksum_0");
				tFWTableDatFileEntry.m_nDataLenBytes		= 4;
				idx += 4;
			}
			else if( idx == DEFAULT_HILDA_VENDOR_ID_LOC ) {
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("FWTABLE_DEF_File_Sample_Sub_System_Vendor_ID");
				tFWTableDatFileEntry.m_nLineType			= 2;
				tFWTableDatFileEntry.m_nDataLenBytes		= 2;
				++idx;
			}
			else if( idx == DEFAULT_HILDA_DEVICE_ID_LOC ) {
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("FWTABLE_DEF_File_Sample_Sub_System_Device_ID");
				tFWTableDatFileEntry.m_nLineType			= 3;
				tFWTableDatFileEntry.m_nDataLenBytes		= 2;
				++idx;
			}
			else
				tFWTableDatFileEntry.m_linePrefixString		= HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line") + idx + HBAConstants.getString("FWTABLE_DEF_File_Sample_Def_Line_Size");
			lVector.add( tFWTableDatFileEntry );
		}
		m_LineVector = lVector;
	}
	
	
	/**
	 * Drops a final carriage return, but only when the first CR in the line is the last character.
	 * "ab\r" becomes "ab", while "a\rb\r" is returned unchanged.
	 */
	String trimCR( String lineString ) {
		char	CR		= '\r';

		if( lineString == null || lineString.length() == 0 )
			return lineString;
		if( lineString.indexOf( CR ) == lineString.length() - 1 )
			return lineString.substring( 0, lineString.length() - 1 );
		return lineString;
	}
	
	/**
	 * Adds up every entry's byte and bit lengths with NVRAMOffset. For the generated 8G template
	 * this gives 1016 + 2 + 2 + 4 = 1024.
	 */
	int calculateTemplateSize() {
		int			idx;
		int			size;
		FWTableDatFileEntry	tLine;
		NVRAMOffset	tNVRAMOffset	= new NVRAMOffset();

		if( m_LineVector != null ) {
			size = m_LineVector.size();
			// Counting stops at the first null element.
			for( idx = 0; idx < size && m_LineVector.elementAt(idx) != null; ++idx ) {
				if( !(m_LineVector.elementAt(idx) instanceof FWTableDatFileEntry) )
					return 0;
				tLine = (FWTableDatFileEntry) m_LineVector.elementAt(idx);
				tNVRAMOffset.inc( tLine.m_nDataLenBytes, tLine.m_nDataLenBits );
			}
		}
		
		// A total that does not end on a whole byte is reported as 0, which convert treats as too
		// short.
		if( tNVRAMOffset.nBit != 0 )
			return 0;

		return tNVRAMOffset.nByte;
	}
	
	/**
	 * Gives each entry the offset where its data starts, then advances past it. The entry formats
	 * first, so the title line with zero length sees offset 0, as does the first data byte.
	 */
	int buildVectorStrings() {
		int			idx;
		int			size;
		FWTableDatFileEntry	tLine;
		NVRAMOffset	tNVRAMOffset	= new NVRAMOffset();

		if( m_LineVector == null )
			return NVRAM_TO_FILE_GENERAL_ERROR;

		size = m_LineVector.size();
		for( idx = 0; idx < size && m_LineVector.elementAt(idx) != null; ++idx ) {
			if( !(m_LineVector.elementAt(idx) instanceof FWTableDatFileEntry) )
				return NVRAM_TO_FILE_GENERAL_ERROR;
			tLine = (FWTableDatFileEntry) m_LineVector.elementAt(idx);
			// Any entry that cannot build its suffix from m_Buffer stops the pass with
			// GENERAL_ERROR.
			if( !tLine.buildSuffixString( m_Buffer, tNVRAMOffset ) )
				return NVRAM_TO_FILE_GENERAL_ERROR;
			tNVRAMOffset.inc( tLine.m_nDataLenBytes, tLine.m_nDataLenBits );
	    }
		return NVRAM_TO_FILE_NO_ERROR;
	}
	
	/**
	 * Returns the text of all lines, each prefix followed by its suffix. It returns null when no
	 * template exists or when an element fails, for example because it is not an
	 * FWTableDatFileEntry.
	 */
	public StringBuffer writeVectorStringsToStringBuffer() {
		int							idx;
		int							size;
		FWTableDatFileEntry			tLine;
			
		if( m_LineVector == null )
			return null;
		
		StringBuffer buffer = new StringBuffer();

		try {
			size = m_LineVector.size();
			for( idx = 0; idx < size && m_LineVector.elementAt(idx) != null; ++idx ) {
				tLine = (FWTableDatFileEntry) m_LineVector.elementAt(idx);
				buffer.append( tLine.m_linePrefixString );
				buffer.append( tLine.m_lineSuffixString );
			}
		} catch (Exception e) {
			return null;
		}
		
		// After a successful join the template is released, so a second call returns null until
		// convert runs again.
		if( m_LineVector != null ) {
			m_LineVector.removeAllElements();
			m_LineVector = null;
		}
		
		return buffer;
	}
	
	/**
	 * Reports support for every adapter without examining it.
	 */
	static boolean saveNVRAMSupported( Adapter adapter ) {
		return true;
	}
}
