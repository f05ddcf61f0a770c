package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Represents an entry in a hba Config file
 */

class CNAMPIConfigDatFileEntry {
	static final int LINE_TYPE_ERROR = -1;  // Unknown
	static final int LINE_TYPE_COMMENT = 0;  /* Comment Line */
	static final int LINE_TYPE_DATA = 1;  /* Some Data */
    static final int LINE_TYPE_SS_VENDOR_ID = 2;  /* SubSystem Vendor ID */
    static final int LINE_TYPE_SS_DEVICE_ID = 3;  /* SubSystem Device ID */
    static final int LINE_TYPE_STRING = 4; /* String */
    
    static final int BITS_IN_BYTE = 8;
    
    /**
     * Any occurrence of this character anywhere in a line makes the whole line a comment.
     */
    static final char commentchar = ';';
    
	String m_sampleLineString = null;
    String m_linePrefixString = null;
	String m_lineSuffixString = null;
	/**
	 * Entries start as errors until decodeSampleLine classifies them.
	 */
	int m_nLineType = LINE_TYPE_ERROR;
	int m_nDataLenBytes =  0;
	int m_nDataLenBits =   0;
	int m_nIntegerValue = 0;

	static final String VENDOR_ID_STRING =
		HBAConstants.getString("NVRAM_DEF_File_Parse_SubSystem_Vendor_ID");
    static final String VENDOR_ID_STRING_OLD =
		HBAConstants.getString("NVRAM_DEF_File_Parse_SubSystem_ID_msw");
	static final String DEV_ID_STRING = 
		HBAConstants.getString("NVRAM_DEF_File_Parse_SubSystem_Device_ID");
    static final String DEV_ID_STRING_OLD = 
		HBAConstants.getString("NVRAM_DEF_File_Parse_SubSystem_ID_lsw");
	// I mean the line where there is no data at all on it
	static final String EMPTY_LINE_MATCH_STRING = HBAConstants.getString("NVRAM_DEF_File_Parse_Empty_Line");
	/* I mean the line where there is no data */
	static final RegexIf [] EMPTY_LINE_MATCH_RegexIf = { 
		new RegexIf(4, null, 0, -1)
	};

	/* Integer match */
	static final RegexIf [] INT_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(2, null, 1, -1),	//	7Fh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(2, null, 1, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};

	/* 32 bit Int match */
	static final RegexIf [] INT_32_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "FFFFFFFFh", 1, 1),	//	FFFFFFFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_32_7_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "7FFFFFFFh", 1, 1),	//	7FFFFFFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	/* 28 bit Int match */
	static final RegexIf [] INT_28_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "FFFFFFFh", 1, 1),	//	FFFFFFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_28_1_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "1FFFFFFh", 1, 1),	//	1FFFFFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_28_7_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "7FFFFFFh", 1, 1),	//	7FFFFFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	/* 24 bit Int match */
	static final RegexIf [] INT_24_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "FFFFFFh", 1, 1),	//	FFFFFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	/* 20 bit Int match */
	static final RegexIf [] INT_20_7_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "7FFFFh", 1, 1),	//	7FFFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};

	/* 16 bit Int match */
	static final RegexIf [] INT_16_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "FFFFh", 1, 1),	//	FFFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_16_1_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "1FFFh", 1, 1),	//	1FFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_16_3_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "3FFFh", 1, 1),	//	3FFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_16_7_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "7FFFh", 1, 1),	//	7FFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	/* 12 bit Int match */
	static final RegexIf [] INT_12_1_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "1FFh", 1, 1),	//	1FFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};

	static final RegexIf [] INT_12_MATCH_RegexIf = {		// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "FFFh", 1, 1),	//	FFFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	/* byte  match */
	static final RegexIf [] INT_8_MATCH_RegexIf = {		//	e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		//	[
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "FFh", 1, 1),	//	FFh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_8_3_MATCH_RegexIf = {		//	e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		//	[
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "3Fh", 1, 1),	//	3Fh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_8_7_MATCH_RegexIf = {		//	e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		//	[
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "7Fh", 1, 1),	//	7Fh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_7_MATCH_RegexIf = {			// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "7h", 1, 1),	//	7h
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_3_MATCH_RegexIf = {			// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "3h", 1, 1),	//	3h
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};

	static final RegexIf [] INT_1_MATCH_RegexIf = {			// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "1h", 1, 1),	//	1h
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};
	
	static final RegexIf [] INT_4_MATCH_RegexIf = {			// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	//	001
		new RegexIf(4, null, 0, -1),	//	...........<space>
		new RegexIf(1, HBAConstants.getString("Dash"), 1, 1),	//	-
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, "Fh", 1, 1),	//	Fh
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		//	]
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		//	=
		new RegexIf(4, null, 0, -1),	//	<space>...
		new RegexIf(0, null, 0, -1),	//	9
		new RegexIf(4, null, 0, -1)	//	<space>...
	};

	/* Int  match */
	static final String INT_MATCH_STRING =
		HBAConstants.getString("NVRAM_DEF_File_Parse_Int_Match");
	
	static final RegexIf [] STRING_MATCH_RegexIf = { 				// e.g.
		new RegexIf(0, null, 0, -1),	// start of line
		new RegexIf(1, HBAConstants.getString("Open_Backet"), 1, 1),		// [
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(1, HBAConstants.getString("Quote"), 1, 1),		// "
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(2, null, 1, -1),	// 32
		new RegexIf(4, null, 0, -1),	//   <space>...
		new RegexIf(1, HBAConstants.getString("NVRAM_DEF_File_Parse_Characters"), 1, 1),		// A
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(1, HBAConstants.getString("Quote"), 1, 1),		// "
		new RegexIf(4, null, 0, -1),	//   <space>...
		new RegexIf(1, HBAConstants.getString("Close_Backet"), 1, 1),		// ]
		new RegexIf(4, null, 0, -1),	// <space>...
		new RegexIf(1, HBAConstants.getString("Equals_Sign"), 1, 1),		// =
		new RegexIf(0, null, 0, -1)
	};
	
	/* String match */
	static final String STR_MATCH_STRING =
		HBAConstants.getString("NVRAM_DEF_File_Parse_String_Match");
	
	/**
	 *  Deep copy generated line...
	 */
	public CNAMPIConfigDatFileEntry deepCopy()
	{
		// All fields are immutable Strings or primitives, so copying references gives an
		// independent entry.
		CNAMPIConfigDatFileEntry cloneObj = new CNAMPIConfigDatFileEntry();

		cloneObj.m_linePrefixString = m_linePrefixString; 
		cloneObj.m_lineSuffixString = m_lineSuffixString;
		cloneObj.m_nDataLenBits = m_nDataLenBits;
		cloneObj.m_nDataLenBytes = m_nDataLenBytes;
		cloneObj.m_nIntegerValue = m_nIntegerValue;
		cloneObj.m_nLineType = m_nLineType;
		cloneObj.m_sampleLineString = m_sampleLineString;

		return cloneObj;
	}

	/**
	 *  This function breaks the SampleLine into the prefixstring and 
	 *  the length part
	 */
	
    void decodeSampleLine()
    {
    	// An entry is a comment if it contains ';' anywhere, or if it matches the empty-line
    	// pattern. Such lines are kept verbatim as the prefix and carry no data bits.
    	SmallRegex tSmallRegex = new SmallRegex();
    	tSmallRegex.setRegexToCheck(EMPTY_LINE_MATCH_RegexIf);
    	
    	// If there is a ';' or if the line is empty then ...
    	if( (m_sampleLineString.indexOf(commentchar) != -1) ||
    		tSmallRegex.match(m_sampleLineString))
    	{
    		m_nLineType = LINE_TYPE_COMMENT;
    		m_linePrefixString = m_sampleLineString;
    		m_nDataLenBytes = 0;
    		m_nDataLenBits = 0;
    		
    		return;
    	}
    		
    		// Test to check string type entries first, then integer entries
    	
    		tSmallRegex.setRegexToCheck(STRING_MATCH_RegexIf);
    		// The string pattern is matched against the lowercased line, but the prefix is cut
    		// from the original line. This only works because lowercasing does not change the
    		// indices here.
    		if(tSmallRegex.match(m_sampleLineString.toLowerCase()) )
    		{
    			// The prefix runs up to the start of match element 14, the tail after "=", so it
    			// keeps everything through the equals sign.
    			m_linePrefixString =
    				m_sampleLineString.substring( 0, tSmallRegex.getStartIndex(14));
    			// Element 5 is the digit run between the opening quote and the character marker,
    			// and it gives the string length in bytes.
    			String stringLengthString= tSmallRegex.getString(5);
    			try
    			{
    				m_nDataLenBytes = Integer.parseInt( stringLengthString );
    			}
    			catch(Exception e)
    			{
    				// Unknown digital format...
    				// Caught the exception so now set the m_nLineType to LINE_TYPE_ERROR
    				e.printStackTrace();
    				m_nLineType = LINE_TYPE_ERROR;
    				return;
    			}

    			// string support only allows whole bytes...
    			// this makes the bit processing so much easier...
    			m_nDataLenBits = 0;
    			
    			m_nLineType = LINE_TYPE_STRING;
    			return;
    		}	
   
    		
    		// This decimal-bounds form is tried before the fixed hex-bound forms. Integer.parseInt
    		// would fail on an "h" suffix, so hex lines fall through to the list below.
    		tSmallRegex.setRegexToCheck(INT_MATCH_RegexIf);
    		if(tSmallRegex.match(m_sampleLineString) )
    		{
    			// Element 11 is the whitespace after "=", so the prefix keeps "=" and the value
    			// slot is replaced later by the suffix.
    			m_linePrefixString =
    				m_sampleLineString.substring( 0, tSmallRegex.getStartIndex(11));
    			
    			String lowBoundaryString = tSmallRegex.getString(3);
    			String highBoundaryString = tSmallRegex.getString(7);

    			try
    			{
    				long lowRange =
                                        Long.parseLong( lowBoundaryString );
    				long highRange =
                                        Long.parseLong( highBoundaryString );
    				
    				// A range is rejected if low is not below high or low is negative. This also
    				// keeps highRange positive before the log, since log(0) would give a bogus
    				// width.
    				if( (lowRange >= highRange) || (lowRange < 0))
    				{
    					// Invalid range, so set the m_nLineType to LINE_TYPE_ERROR
    					m_nLineType = LINE_TYPE_ERROR;
    					
    					return;
    				}
    				else
    					// translate low and high into length in bytes-bits
    				{
                        // Bit width is floor(log2(highRange)) + 1, the number of bits needed to
                        // hold highRange. Example: 7Fh = 127 gives floor(6.99) + 1 = 7 bits, so 0
                        // bytes and 7 bits; FFFFh = 65535 gives 16 bits, so 2 bytes and 0 bits.
                        int nSizeInBits =
                                (int)(Math.log(highRange) / Math.log(2)) + 1;  // log base2(x) = ln(x)/ln(2)

                        // Width is split into whole bytes plus leftover bits, and
                        // buildSuffixString reads exactly 8*m_nDataLenBytes + m_nDataLenBits bits
                        // from the entry's offset.
                        m_nDataLenBytes = nSizeInBits/BITS_IN_BYTE;
    					m_nDataLenBits = nSizeInBits%BITS_IN_BYTE;
    				}
    			}
    			catch(Exception e)
    			{
    				// Unknown digital format...
    				// Caught the exception so now set the m_nLineType to LINE_TYPE_ERROR
    				e.printStackTrace();
    				m_nLineType = LINE_TYPE_ERROR;
    				return;
    			}

    			// Check special lines
    			if( (m_linePrefixString.toLowerCase().indexOf(VENDOR_ID_STRING.toLowerCase()) != -1 ) ||
    				(m_linePrefixString.toLowerCase().indexOf(VENDOR_ID_STRING_OLD.toLowerCase()) != -1) )
    			{
    				m_nLineType = LINE_TYPE_SS_VENDOR_ID;
    			}
    			else
    			{
    				if( (m_linePrefixString.toLowerCase().indexOf(DEV_ID_STRING.toLowerCase()) != -1) ||
    					(m_linePrefixString.toLowerCase().indexOf(DEV_ID_STRING_OLD.toLowerCase()) != -1) )
    				{
    					m_nLineType = LINE_TYPE_SS_DEVICE_ID;
    				}
    				else
    				{
    					// Must be a standard data line...
    					m_nLineType = LINE_TYPE_DATA;
    				}
    			}
    			
    			// Load in the integer value....
    			if( (m_nLineType == LINE_TYPE_SS_DEVICE_ID) ||
    				(m_nLineType == LINE_TYPE_SS_VENDOR_ID) )
    			{
    				// Element 12 is the value after "=". It is only parsed for the ID line types,
    				// and a null value leaves m_nIntegerValue unchanged.
    				String valueString = tSmallRegex.getString(12);
    				try
    				{
    					if(valueString != null)
    					{
    						m_nIntegerValue = Integer.parseInt( valueString.trim() );
    					}
    				}
    				catch(Exception e)
    				{
    					// Unknown digital format...
    					// Caught the exception so now set the m_nLineType to LINE_TYPE_ERROR
    					e.printStackTrace();
    					m_nLineType = LINE_TYPE_ERROR;
    					return;
    				}

    			}
    			
    			return;
    		}
    	
    		// Otherwise try the fixed hexadecimal upper bound formats
    		List<RegexIf[]> regexList = new ArrayList<RegexIf[]>( Arrays.asList(new RegexIf[][] {
                        INT_7_MATCH_RegexIf, INT_3_MATCH_RegexIf, INT_1_MATCH_RegexIf,
                        INT_4_MATCH_RegexIf, INT_8_MATCH_RegexIf, INT_8_3_MATCH_RegexIf, INT_8_7_MATCH_RegexIf,
                        INT_12_1_MATCH_RegexIf, INT_12_MATCH_RegexIf,
                        INT_16_MATCH_RegexIf, INT_16_1_MATCH_RegexIf,
                        INT_16_3_MATCH_RegexIf, INT_16_7_MATCH_RegexIf,
                        INT_20_7_MATCH_RegexIf, INT_24_MATCH_RegexIf,
                        INT_28_MATCH_RegexIf, INT_28_1_MATCH_RegexIf, INT_28_7_MATCH_RegexIf,
                        INT_32_MATCH_RegexIf, INT_32_7_MATCH_RegexIf,
                }));
    		Iterator<RegexIf[]> regexItr = regexList.iterator();
    		while( regexItr.hasNext() )
    		{
    			tSmallRegex.setRegexToCheck(regexItr.next());
    			if( valAndSet(tSmallRegex) )
    			{
    				return;
    			}
    		}

    		// If you reach here an unidentified line has been parsed....
    		m_nLineType = LINE_TYPE_ERROR;
    		return;
    }

    /**
     *  This function given the dat file buffer the location of this
     *  entry points will create the complete string 
     */
	
	boolean buildSuffixString( byte [] buffer, NVRAMOffset tNVRAMOffset )
	{		
		// set up the default space
		m_lineSuffixString = HBAConstants.getString("Space");
		// Falls back to a literal space if the resource lookup yields null, so the concat calls
		// below always have a receiver.
		if (m_lineSuffixString == null)
		{
			m_lineSuffixString = " ";
		}
		
		if(m_nLineType == LINE_TYPE_COMMENT)
		{
			// line stays as is
		}
		else
		{
			if( (m_nLineType == LINE_TYPE_DATA) ||
				(m_nLineType == LINE_TYPE_SS_VENDOR_ID) ||
				(m_nLineType == LINE_TYPE_SS_DEVICE_ID) )
			{
				long nValue = 0;
				int idx;
				
				// Any leftover bit puts the whole field in the bit-at-a-time path, and bits are
				// read LSB-first within each byte (bReverse true). The highest bit index is added
				// first, so it ends up as the most significant bit of nValue.
				if( m_nDataLenBits > 0 )
				{
					// Go through the bits backwards, decreasing order.
					for( idx = ((BITS_IN_BYTE*m_nDataLenBytes) + m_nDataLenBits) - 1;
						idx >= 0;
						idx--)
					{
						nValue = nValue * 2;
		                nValue += get(buffer, tNVRAMOffset, idx, true);
					}
				}
				else
				{
		            // Whole-byte fields are read MSB-first within each byte. Bits 0..7 go into the
		            // last array slot, bits 8..15 into the one before it, and so on. The slots are
		            // then combined from index 0 as the high byte, so the byte at the lowest
		            // buffer offset becomes the least significant byte of the value.
		            int[] intArray = new int[m_nDataLenBytes];
					
					for( idx = 0;
						idx < BITS_IN_BYTE * m_nDataLenBytes;
						idx++)
					{
						// Example with 2 bytes: idx 0..7 land in intArray[1] and idx 8..15 in
						// intArray[0]. Java zero-initialises int arrays, so doubling the first
						// time starts from 0.
						intArray[((m_nDataLenBytes)-(idx/8)-1)] *= 2;
						intArray[((m_nDataLenBytes)-(idx/8)-1)]  += get(buffer, tNVRAMOffset, idx, false);
					}
					for( idx = 0;
						idx < m_nDataLenBytes;
						idx++)
					{
						nValue *= 256;
						nValue += intArray[idx];
					}
				}
				
				// The value is written as lowercase hex with no "h" suffix and no leading zeros.
				String intString = Long.toHexString(nValue);

				m_lineSuffixString = m_lineSuffixString.concat(intString);
			}
			else
			{
				if(m_nLineType == LINE_TYPE_STRING)
				{
		            // Bytes are assembled MSB-first and kept in buffer order. Any value below the
		            // space character, including negative signed bytes (high-bit set), is shown as
		            // a space.
		            byte[] byteArray = new byte[m_nDataLenBytes];
					int idx;

					for( idx = 0;
						idx < (8*m_nDataLenBytes + m_nDataLenBits);
						idx++)
					{
						// A byte overflows on doubling for high values. This is harmless, since
						// only the low 8 bits are kept and they come out equal to the 8 bits read.
						byteArray[idx/8] *= 2;
						byteArray[idx/8] += get(buffer, tNVRAMOffset, idx, false);
					}

					for(idx = 0; idx < m_nDataLenBytes; idx++)
					{
						if( byteArray[idx] < ' ' )
						{
							byteArray[idx] = ' ';
						}
					}

					// The string is built with the platform default charset and placed in quotes.
					m_lineSuffixString = m_lineSuffixString.concat(
							HBAConstants.getString("Quote") + new String(byteArray) + HBAConstants.getString("Quote"));
				}
				else
				{
					// ERROR This should not to appear
					return false;
				}
			}
		}
		
		// Wrap it up with a prayer...
		m_lineSuffixString =
			m_lineSuffixString.concat(HBAConstants.getString("NVRAM_DEF_End_Of_File"));
		
		return true;
	}
	
    /**
     * Returns the bit at the specified location.
     * @param byteArr  Array of byte data
     * @param tNVRAMOffset  First bit entry
     * @param nBitOffset  Defines the bit location relative to tNVRAMOffset
     * @param bReverse  if true the bit LSB will be taken as the first bit and MSB as last bit.
     * 					Otherwise, the MSB would be take as the first bit and LSB as the last one
     * @return 1 if the bit is set, otherwise 0
     */
	static byte get( byte [] byteArr, NVRAMOffset tNVRAMOffset, int nBitOffset, boolean bReverse)
	{
		// The bit position is counted from tNVRAMOffset.nBit and carries into following bytes.
		// Example: nByte 10, nBit 6, offset 3 gives byte 11, bit 1. No bounds check is made, so an
		// offset past the buffer throws ArrayIndexOutOfBoundsException.
		int nMyByteOffset = (tNVRAMOffset.nByte + ((tNVRAMOffset.nBit + nBitOffset)/8));
		int nMyBitOffset = ((tNVRAMOffset.nBit + nBitOffset)%8);
		// By default bit 0 is the MSB (mask 0x80). With bReverse, bit 0 is the LSB (mask 0x01).
		byte bMask = (byte)(1 << (7-nMyBitOffset));

		if(bReverse)
			bMask = (byte)(1 << nMyBitOffset) ;

		if( (byteArr[nMyByteOffset] & bMask ) != 0)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Function will enter a user defined line suffix string if it is valid....
	 */
	public boolean valAndSetLineSuffix( String inputSuffix )
	{
		// A null input is rejected. Input is also rejected when it equals the current suffix with
		// surrounding spaces trimmed, so the return value means the suffix actually changed.
		// m_lineSuffixString must already be built, or trim throws.
		if( (inputSuffix != null) &&
			!inputSuffix.equals(m_lineSuffixString.trim()))
		{
			m_lineSuffixString = inputSuffix;
			return true;
		}
		
		return false;
	}

	/**
	 * This function checks if there is a length associated to the 
	 * passed string. If so, it sets this line to the appropriate
	 * length type.
	 */
    public boolean valAndSet(SmallRegex tSmallRegex)
    {
            // Returns true whenever the pattern matches, even if the range is then rejected as
            // LINE_TYPE_ERROR. The caller uses true to stop trying further patterns, not as a
            // success flag.
            if(tSmallRegex.match(m_sampleLineString) )
            {
                    m_linePrefixString = m_sampleLineString.substring( 0, tSmallRegex.getStartIndex(11));

                    String lowBoundaryString = tSmallRegex.getString(3);
                    String highBoundaryString = tSmallRegex.getString(7);
                    boolean bHex = false;

                    // A trailing lowercase "h" marks the high bound as hex, for example "3FFFh",
                    // which is parsed as 16383 and gives 14 bits.
                    if( (highBoundaryString != null)&&( highBoundaryString.endsWith("h") ))
                    {
                            bHex = true;
                            // Remove the h from the hex number
                            highBoundaryString = highBoundaryString.substring(0, (highBoundaryString.length())-1);
                    }

                    try
                    {
                            long lowRange = Long.parseLong( lowBoundaryString );
                            long highRange;

                            if(bHex)
                            {
				highRange = Long.parseLong( highBoundaryString, 16 );
                            }
                            else
                            {
				highRange = Long.parseLong( highBoundaryString );
                            }

                            if( (lowRange >= highRange) || (lowRange < 0))
                            {
                                    // Invalid range, so set the m_nLineType to LINE_TYPE_ERROR
                                    m_nLineType = LINE_TYPE_ERROR;

                                    return true;
                            }
                            else
                            // translate low and high into length in bytes-bits
                            {
                                    // Same width rule as in decodeSampleLine:
                                    // floor(log2(highRange)) + 1. Example: 1FFFh = 8191 gives 13
                                    // bits, stored as 1 byte plus 5 bits; FFFFFFFFh gives 32 bits,
                                    // stored as 4 bytes and 0 bits.
                                    int nSizeInBits =
                                            (int)((Math.log(highRange) / Math.log(2.0)) + 1);  // log base2(x) = ln(x)/ln(2)
                                    m_nDataLenBytes = (nSizeInBits / BITS_IN_BYTE);
                                    m_nDataLenBits = (nSizeInBits % BITS_IN_BYTE);
                            }
                    }
                    catch(Exception e)
                    {
                            // Unknown digital format...
                            // Caught the exception so now set the m_nLineType to LINE_TYPE_ERROR
                            e.printStackTrace();
                            m_nLineType = LINE_TYPE_ERROR;

                            return true;
                    }
                    // Lines matched here are always plain data. Vendor and device ID detection
                    // happens only in the decimal path of decodeSampleLine.
                    m_nLineType = LINE_TYPE_DATA;
                    return true;
            }
            return false;
    }

}
