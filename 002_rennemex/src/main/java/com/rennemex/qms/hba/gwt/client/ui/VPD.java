/*
 * Walks a byte array of tagged records, finds fields by their two-character keyword, and reads,
 * rewrites, checksums or prints them. Every walk uses one stepping rule: the tag bytes 0x78, 0x90
 * and 0x91 advance 3 bytes, 0x82 advances past a length taken from bytes 1 and 2, and any other
 * position is read as a two-character keyword, a one-byte length and that many value bytes. The
 * search and update walks hand each keyword record to a per-field helper and stop at the first
 * non-null or nonzero result, while PrintVpd visits every record up to the end tag. Update methods
 * write into m_Data in place, which is the caller's array, so CalculateVpdChecksum must run after
 * any edit to bytes before the checksum field for VerifyVpdChecksum to return 0. Several helpers
 * also send warnings through MainEntryPoint.getService().
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

public class VPD {
	
    /**
     * Output buffer created anew by each PrintVpd call and filled by PrintField; it is null until
     * PrintVpd runs, which is why PrintField is only reached through PrintVpd.
     */
    StringBuffer m_sb = null;
    /**
     * Record bytes read by every Parse, Update, Verify, Calculate and Print walk; the constructors
     * store the caller's array reference, so the Update methods change the caller's bytes as well.
     */
    byte[]m_Data=null;
    int m_iTabs = 0;
    /**
     * Prefix put before every printed line; it is built once in the two-argument constructor from
     * m_iTabs.
     */
    String m_TabString = "";

    /**
     * Without a tab count, m_TabString stays "" and printed lines are not indented.
     */
    public VPD (byte[]data)
    {
	m_Data = data;
    }	

    /**
     * Returns the stored array itself, so it reflects every in-place version and checksum write.
     */
    public byte[] getRealData(){
    	return m_Data;
    }

    /**
     * m_TabString gets one tab per count: 2 gives "\t\t", and zero or a negative count leaves it
     * empty.
     */
    public VPD (byte[]data, int iTabs)
    {
	m_Data = data;
	m_iTabs = iTabs;
	StringBuffer sb = new StringBuffer();
	for (int i=0;i<m_iTabs;i++)
	    sb.append("\t");
	m_TabString = m_TabString + sb.toString();
    }
  
    // Callback for the remote log calls; only reports failures
    final AsyncCallback callBackTrace = new AsyncCallback () {
    	public void onSuccess(Object result) {  
    	}
        public void onFailure(Throwable caught) { 
        	caught.printStackTrace();
        }  
    };
            
    /**
     * Maps a tag byte to a print label. The end tag and the two section tags map to empty strings
     * and anything else to "UNKNOWN"; PrintField appends nothing for either, so among the tags
     * only the ID string 0x82 yields output.
     */
    private String parseResourceFieldName(int id)
    {
	String name = null;
	// Masking lets a sign-extended byte match: (byte)0x82 is -126, and -126 & 0xff is 0x82.
	switch (id & 0xff)
	    {
	    case 0x78:   
		name = "";
		break;
	    case 0x90:  
		name = "";
		break;
	    case 0x91:  
		name = "";
		break;		
	    case 0x82:
		name = "  Product Identifier:\t\t";
		break;
	    default:
	    	name = "UNKNOWN";
	    }
	return name;
    }    
    
    /**
     * Maps a keyword, compared without regard to case, to a label padded with spaces and tabs for
     * column alignment. "YA" maps to an empty label and any keyword not listed to "UNKNOWN", and
     * PrintField skips both. RM, V9 and the three-character sub-key "FFV" share one label. The RV
     * and RW labels are never printed, because PrintField filters those keywords out before
     * calling here.
     */
    private String parseVPDKeywordName(String code)
    {
	String name = null;
	if (code.equalsIgnoreCase("PN"))	    
	    name = "  Part Number:\t\t\t";
	else if (code.equalsIgnoreCase("CC"))	    
	    name = "  Custom Card Identification:\t\t";
	else if (code.equalsIgnoreCase("EC"))	    
	    name = "  Engineering Date Code:\t";
	else if (code.equalsIgnoreCase("SN"))	    
	    name = "  Serial Number:   \t\t";
	else if (code.equalsIgnoreCase("V0"))	    
	    name = "  Misc. Information:\t\t";
	else if (code.equalsIgnoreCase("V2"))	    
	    name = "  Manufacturing Date Code:\t";
	else if (code.equalsIgnoreCase("MN"))	    
	    name = "  Manufacturing Id:\t\t";
	else if (code.equalsIgnoreCase("RV"))	    
	    name = "  Checksum & Reserved:\t\t\t";
	else if (code.equalsIgnoreCase("V1"))
	    name = "  EFI Driver Version:\t\t";
	else if (code.equalsIgnoreCase("V3"))
	    name = "  Firmware Version:\t\t";
	else if (code.equalsIgnoreCase("V4"))
	    name = "  BIOS Version:   \t\t";
	else if (code.equalsIgnoreCase("V5"))
	    name = "  FCode Version:   \t\t";

	else if (code.equalsIgnoreCase("YA"))
	    name = "";
	else if (code.equalsIgnoreCase("RW"))
	    name = "  Remaining RW Data:\t\t\t";
	else if (code.equalsIgnoreCase("RM"))	
	    name = "  Flash Image Version:\t\t";

	else if (isSpecialVersionField(code))
	    name = "  Flash Image Version:\t\t";
	
	// Sub field key of the flash image version
	else if (code.equalsIgnoreCase("FFV"))	
	    name = "  Flash Image Version:\t\t";
	else if (code.equalsIgnoreCase("FN"))	
	    name = "  FRU Number:\t\t\t";
	else if (code.equalsIgnoreCase("FC"))	
	    name = "  FC Code:\t\t\t";
	else
	    name = "UNKNOWN";
	
	return name;
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////
    // isXXX
    ///////////////////////////////////////////////////////////////////////////////
    private boolean isSerialNumber(String code)
    {
	boolean isSerialNumber = false;
	if (code.equalsIgnoreCase("SN"))
	    isSerialNumber = true;
	return isSerialNumber;
    }
    
    /**
     * Builds a string one char per byte by casting, without a charset. It reads vpd[offset]
     * through vpd[offset+length-1]; a range past the array end throws
     * ArrayIndexOutOfBoundsException, and length 0 gives an empty string.
     */
    private String createString(byte[] vpd, int offset, int length)
    {
	char[] buffer = new char[length];
		
	for (int i=0;i<length;i++)
	    buffer[i] = (char)vpd[offset+i];
	return new String(buffer);
    }
    
    // Parsing/Finding XXX Methods	
    // Assume only 1 SN field
    private String FindSerialNumberField(byte[]vpd, int opcodeoffset, int offset, int len_value)
    {
    	 
	// Returns the len_value bytes at offset as text only when the two bytes at opcodeoffset spell
	// SN in any case; otherwise null, which the walk treats as not found yet.
	String serialNumber = null;
		
	String rwvalue = createString(vpd, opcodeoffset, 2);
		
	if (isSerialNumber(rwvalue))
	    {
		serialNumber = createString(vpd, offset, len_value);
	    }
		
	return serialNumber;
    }
	
    /**
     * Walks the array passed in, not m_Data, and returns the value of the first SN record, or null
     * when there is none.
     */
    public String ParseVpdSerialNumber(byte[] vpd)
    {
	
	String serialNumber = null;
	int len_value=0;
		
	// Each pass needs three header bytes (i+2 < length). Trace: for bytes 82 04 00 'A' 'B' 'C' 'D'
	// 90 0A 00 'S' 'N' 02 '1' '2', i=0 is the ID tag with length 4+0*256=4 and steps 7; i=7 is
	// 0x90 and steps 3 into the section; i=10 reads keyword "SN", length 2 from index 12 and value
	// "12" from 13. The end tag is stepped over like a header, so the walk ends only when fewer
	// than three bytes remain.
	for (int i=0;i+2<vpd.length;i+=(3+len_value))
	    {
				
		// Tag bytes are tested before keywords, so a keyword whose first byte is 'x' (0x78) is
		// handled as the end tag.
		if ((vpd[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((vpd[i]&0xff)== 0x90) || ((vpd[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((vpd[i]&0xff) == 0x82) // ID String Re: Large Format
		    {
			// The ID string length is read little-endian from array positions 1 and 2 regardless
			// of i; byte 1 = 0x10 and byte 2 = 0x01 give 16 + 256 = 272.
			len_value = (vpd[1]&0xff) + (vpd[2]&0xff)*256;
	    }
		else			
	{
			// Keyword record: two keyword bytes at i and i+1, the length byte at i+2 (0 to 255
			// after masking), and the value from i+3.
			len_value = (vpd[i+2]&0xff);
			serialNumber = FindSerialNumberField(vpd, i, i+3,len_value);
		}
		
		// Null from the helper means keep walking, so only the first SN record is ever returned.
		if (serialNumber != null)
			break;
		}
	
	return serialNumber;
    }    
    
    /**
     * True for RM or V9 in any case. Each match also fires a remote warn call, so every walk that
     * reaches the flash-version record, whether reading or updating, logs one message.
     */
    private boolean isFlashVersion(String code)
    {
	boolean isFlashVersion = false;
	
	if ( code.equalsIgnoreCase("RM") || 
		 isSpecialVersionField(code))
	    {
		MainEntryPoint.getService().warn("Found the Over All Flash Version.", callBackTrace);
		isFlashVersion = true;
	    }
	
	return isFlashVersion;
    }
	
    /**
     * V3 marks the field UpdateFWVersionField rewrites; the next three helpers likewise pick V1
     * for EFI, V5 for FCode and V4 for BIOS, all compared without regard to case.
     */
    private boolean isFWVersion(String code)
    {
	boolean isFWVersion = false;
	
	if ( code.equalsIgnoreCase("V3"))
	    {
		isFWVersion = true;
	    }
	
	return isFWVersion;
    }

    private boolean isEFIVersion(String code)
    {
	boolean isEFIVersion = false;
	
	if ( code.equalsIgnoreCase("V1"))
	    {
		isEFIVersion = true;
	    }
	
	return isEFIVersion;
    }

    private boolean isFCODEVersion(String code)
    {
	boolean isFCODEVersion = false;
	
	if ( code.equalsIgnoreCase("V5"))
	    {
		isFCODEVersion = true;
	    }
	
	return isFCODEVersion;
    }

    private boolean isBIOSVersion(String code)
    {
	boolean isBIOSVersion = false;
	
	if ( code.equalsIgnoreCase("V4"))
	    {
		isBIOSVersion = true;
	    }
	
	return isBIOSVersion;
    }
    
    /**
     * Recognises the V-letter keywords listed below, in any case, as records that may carry a
     * sub-flash version; FindFlashVersionField, UpdateFlashVersionField and PrintField treat one
     * as a flash version only when its value starts with FFV.
     */
    private boolean isSubFlashVersion(String code)
    {
	boolean isSubFlashVersion = false;
	
	if ( code.equalsIgnoreCase("VA") ||
	     code.equalsIgnoreCase("VB") ||
	     code.equalsIgnoreCase("VC") ||
	     code.equalsIgnoreCase("VD") ||
	     code.equalsIgnoreCase("VE") ||
	     code.equalsIgnoreCase("VF") ||
	     code.equalsIgnoreCase("VG") ||
	     code.equalsIgnoreCase("VH") ||
	     code.equalsIgnoreCase("VI") ||
	     code.equalsIgnoreCase("VJ") ||
	     code.equalsIgnoreCase("VK") ||
	     code.equalsIgnoreCase("VL") ||
	     code.equalsIgnoreCase("VM") ||
	     code.equalsIgnoreCase("VN") ||
	     code.equalsIgnoreCase("VO") ||
	     code.equalsIgnoreCase("VP") ||
	     code.equalsIgnoreCase("VQ") ||
	     code.equalsIgnoreCase("VQ") ||
	     code.equalsIgnoreCase("VS") ||
	     code.equalsIgnoreCase("VT") ||
	     code.equalsIgnoreCase("VU") ||
	     code.equalsIgnoreCase("VV") ||
	     code.equalsIgnoreCase("VW") ||
	     code.equalsIgnoreCase("VX") ||
	     code.equalsIgnoreCase("VY") ||
	     code.equalsIgnoreCase("VZ")
	     )	 
	    {
		isSubFlashVersion = true;
	    }
	
	return isSubFlashVersion;
    }
    
    /**
     * True for RV in any case, with one remote warn per match; VerifyVpdChecksum walks to RV twice
     * and CalculateVpdChecksum three times, so each logs that many messages.
     */
    private boolean isChecksum(String code)
    {
	boolean isChecksum = false;
	
	if ( code.equalsIgnoreCase("RV") )
	    {
		MainEntryPoint.getService().warn("Found the Checksum field.", callBackTrace);
		isChecksum = true;
	    }
	
	return isChecksum;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // FindXXX
    ///////////////////////////////////////////////////////////////////////////////
    private String FindFlashChecksumField(byte[]vpd, int opcodeoffset, int offset, int len_value)
    {
	// Returns the whole RV value as text when the record at opcodeoffset is RV, else null;
	// ParseVpdChecksum keeps only its first character.
	String checksum = null;
	
	String rwvalue = createString(vpd, opcodeoffset, 2);
	
	if (isChecksum(rwvalue))
	    {
		checksum = createString(vpd, offset, len_value);
	    }
	
	return checksum;
    }

    /**
     * Returns the value offset of an RV record, or 0 otherwise. Because the walk always passes
     * offset as i+3, a real result is at least 3, so 0 cannot be confused with a found field.
     */
    private int FindFlashChecksumOffset(byte[]vpd, int opcodeoffset, int offset, int len_value)
    {
	int checksum = 0;
	
	String rwvalue = createString(vpd, opcodeoffset, 2);
	
	if (isChecksum(rwvalue))
	    {
		checksum = offset;
	    }
	
	return checksum;
    }
    
    /**
     * Reads the current flash version from one record. An RM or V9 record returns its value
     * unchanged; a sub-flash record of at least three bytes returns the text after a leading FFV
     * with every dot removed; anything else returns null so the walk continues. The len_value >= 3
     * check keeps substring(0, 3) in range.
     */
    private String FindFlashVersionField(byte[]vpd, int opcodeoffset, int offset, int len_value)
    {
	String flashVersion = null;
	
	String rwvalue = createString(vpd, opcodeoffset, 2);
		
	if (isFlashVersion(rwvalue))
	   {
	       flashVersion = createString(vpd, offset, len_value);
	    }
	else if (isSubFlashVersion(rwvalue) && len_value >= 3)
	   {
	       String valueString = createString(vpd, offset, len_value);
	       // The first three characters are taken as a sub-key such as FFV.
	       String subKeyValueString = valueString.substring(0, 3);
	       // For the value "FFV01.02.03" the sub-key is "FFV" and the rest "01.02.03", which the
	       // two loops below reduce to "010203".
	       String subValueValueString = valueString.substring(3, valueString.length());
	       
	       // Special Case for Sub Version we need to look for an FFV Sub Field
	       if( subKeyValueString.equalsIgnoreCase("FFV") )
		   {

		       // Strip the dots from the dotted version number
		       flashVersion = subValueValueString;
		       // The first pass counts dots to size the result array, the second copies every
		       // other character in order.
		       char[] prelimArray = flashVersion.toCharArray();
		       char[] finalArray;
		       int iDots = 0;
		       int j = 0;
		       for (int i=0;i<prelimArray.length;i++)
		       {
			   if (prelimArray[i] == '.')
			       iDots = iDots + 1;
		       }
		       finalArray = new char[prelimArray.length - iDots];
		       for (int i=0;i<prelimArray.length;i++) 
		       {
			   if ( prelimArray[i] != '.' )
			   {
			       finalArray[j] = prelimArray[i];
			       j = j + 1;
			   }
		       }
		       flashVersion = new String( finalArray );
		}
	    }
	
	return flashVersion;
    }

    /**
     * Turns the first three bytes of newVersion into six digits, two zero-padded digits per part,
     * the same shape FindFlashVersionField yields after stripping dots, so the two can be compared
     * as integers. Example: {1, 2, 30} gives "010230". If any part lies outside 0 to 99, including
     * byte values above 127 that read as negative, the result is "". newVersion needs at least
     * three elements.
     */
    public String buildVersionString(byte [] newVersion) {
	String versionString = "";

	// Scratch buffer of two ASCII digits per part, read back through createString rather than
	// returned.
	byte[] version = new byte[6];
	int iMajor = newVersion[0];
	int iMinor = newVersion[1];
	int iSubMinor = newVersion[2];	

	boolean bValid = true;
	
	if (iMajor < 0 || iMajor > 99) {
	    bValid = false;
	}
	if (iMinor < 0 || iMinor > 99) {
	    bValid = false;
	}
	if (iSubMinor < 0 || iSubMinor > 99) {
	    bValid = false;
	}
	
	if (bValid) {
	    String majorString = "" + iMajor; 
	    String minorString = "" + iMinor; 
	    String subMinorString = "" + iSubMinor; 
	
	    int iTempOffset = 0;
	
	    // A part from 0 to 9 has one digit and gets a leading '0'; after the range check the
	    // length is always 1 or 2.
	    if (majorString.length() < 2) {	
		version[iTempOffset] = '0';
		version[iTempOffset + 1] = (byte)majorString.charAt(0);
	    } else if (majorString.length() == 2) {
		version[iTempOffset] = (byte)majorString.charAt(0);
		version[iTempOffset + 1] = (byte)majorString.charAt(1);
	    } else {
		bValid = false;
	    }
	
	    iTempOffset += 2;
	
	    if (minorString.length() < 2) {	
		version[iTempOffset] = '0';
		version[iTempOffset + 1] = (byte)minorString.charAt(0);
	    } else if (minorString.length() == 2) {
		version[iTempOffset] = (byte)minorString.charAt(0);
		version[iTempOffset + 1] = (byte)minorString.charAt(1);
	    } else {
		bValid = false;
	    }

	    iTempOffset += 2;
	
	    if (subMinorString.length() < 2) {	
		version[iTempOffset] = '0';
		version[iTempOffset + 1] = (byte)subMinorString.charAt(0);
	    } else if (subMinorString.length() == 2) {
		version[iTempOffset] = (byte)subMinorString.charAt(0);
		version[iTempOffset + 1] = (byte)subMinorString.charAt(1);
	    } else {
		bValid = false;
	    }	

	    if (bValid) {
		versionString = createString(version, 0, 6);
	    }
	}

	return versionString;
    }


    /**
     * Overwrites only the first value byte of an RV record with newChecksum and returns the
     * keyword as read, not the value; any other record is left untouched and gives null so the
     * walk continues.
     */
    public String UpdateChecksumField(byte[]vpd, int opcodeoffset, int offset, int len_value,
				      byte newChecksum)
    {
	String rwvalue = createString(vpd, opcodeoffset, 2);	
	if (isChecksum(rwvalue))
	   {
	       vpd[offset] = newChecksum;
	       return rwvalue;
	   }
	
	return null;
    }
    

    /**
     * V9 in any case counts as a flash-version keyword alongside RM, both in isFlashVersion and in
     * parseVPDKeywordName.
     */
    public boolean isSpecialVersionField(String key)
    {
	boolean isSpecialFlashVersion = false;
	
	if ( key.equalsIgnoreCase("V9"))
	   {
	       isSpecialFlashVersion = true;
	   }

	return isSpecialFlashVersion;
    }
    
    /**
     * Writes newVersion into the record that FindFlashVersionField would read: RM or V9 go to
     * findFlashVersion as six plain digits, and sub-flash records of at least three bytes go to
     * findSubFlashVersion, which only changes an FFV value. It returns the text the delegate reads
     * back, or null for another keyword, an out-of-range part or a non-FFV sub-flash value.
     */
    public String UpdateFlashVersionField(byte[]vpd, int opcodeoffset, int offset, int len_value,
										  byte[] newVersion)
    {
		String flashVersion = null;
		
		String rwvalue = createString(vpd, opcodeoffset, 2);
		
		if (isFlashVersion(rwvalue)) {
		    flashVersion = findFlashVersion(vpd, newVersion, offset, len_value);
		} else if (isSubFlashVersion(rwvalue) && len_value >= 3) {
	    	flashVersion = findSubFlashVersion(vpd, offset, len_value, newVersion);
		}
		
		return flashVersion;
    }
    
    /**
     * Rewrites a V3 record as "MM.mm.ss", eight bytes from offset whatever len_value is, so the
     * field must be at least eight bytes long. All range checks run before the first write, so an
     * invalid version leaves vpd unchanged and returns null. On success it returns len_value bytes
     * from offset, which include any bytes past the eighth.
     */
    public String UpdateFWVersionField(byte[]vpd, int opcodeoffset, int offset, int len_value,
				       byte[] newVersion)
    {
	String fwVersion = null;
	
	String rwvalue = new String(vpd, opcodeoffset, 2);
	
	if (isFWVersion(rwvalue))
	    {		

		int iMajor = newVersion[0];
		int iMinor = newVersion[1];
		int iSubMinor = newVersion[2];

		boolean bValid = true;
		
		// Only the major part is reduced modulo 100: (byte)120 becomes 20, while a negative byte
		// stays negative, since Java's % keeps the sign, and fails the check below.
		iMajor = iMajor % 100;

		if (iMajor < 0 || iMajor > 99) {
		    bValid = false;
		}
		if (iMinor < 0 || iMinor > 99) {
		    bValid = false;
		}
		if (iSubMinor < 0 || iSubMinor > 99) {
		    bValid = false;
		}
		
		if (bValid) {
		    String majorString = "" + iMajor; 
		    String minorString = "" + iMinor; 
		    String subMinorString = "" + iSubMinor; 
		    
		    int iTempOffset = offset;
		    
		    if (majorString.length() < 2) {	
			vpd[iTempOffset] = '0';
			vpd[iTempOffset + 1] = (byte)majorString.charAt(0);
		    } else if (majorString.length() == 2) {
			vpd[iTempOffset] = (byte)majorString.charAt(0);
			vpd[iTempOffset + 1] = (byte)majorString.charAt(1);
		    } else {
			bValid = false;
		    }
		    // The dots go at offset+2 and offset+5, so {1, 2, 3} produces the bytes "01.02.03".
		    vpd[iTempOffset + 2] = '.';
		    
		    iTempOffset += 3;
		    
		    if (minorString.length() < 2) {	
			vpd[iTempOffset] = '0';
			vpd[iTempOffset + 1] = (byte)minorString.charAt(0);
		    } else if (minorString.length() == 2) {
			vpd[iTempOffset] = (byte)minorString.charAt(0);
			vpd[iTempOffset + 1] = (byte)minorString.charAt(1);
		    } else {
			bValid = false;
		    }
		    vpd[iTempOffset + 2] = '.';
		    
		    iTempOffset += 3;
		    
		    if (subMinorString.length() < 2) {	
			vpd[iTempOffset] = '0';
			vpd[iTempOffset + 1] = (byte)subMinorString.charAt(0);
		    } else if (subMinorString.length() == 2) {
			vpd[iTempOffset] = (byte)subMinorString.charAt(0);
			vpd[iTempOffset + 1] = (byte)subMinorString.charAt(1);
		    } else {
			bValid = false;
		    }

		    if (bValid) {
			fwVersion = new String(vpd, offset, len_value);
		    }
		}
	    }
	
	return fwVersion;
    }


    /**
     * Same pattern for a V1 record with two parts, "MM.mm" in five bytes from offset; {3, 14}
     * writes "03.14". Only newVersion[0] and [1] are used, and a part outside 0 to 99 leaves vpd
     * unchanged and returns null.
     */
    public String UpdateEFIVersionField(byte[]vpd, int opcodeoffset, int offset, int len_value, 
					byte[] newVersion)
    {
	String efiVersion = null;
	
	String rwvalue = new String(vpd, opcodeoffset, 2);
	
	if (isEFIVersion(rwvalue))
	    {		

		int iMajor = newVersion[0];
		int iMinor = newVersion[1];	

		boolean bValid = true;
		
		if (iMajor < 0 || iMajor > 99) {
		    bValid = false;
		}
		if (iMinor < 0 || iMinor > 99) {
		    bValid = false;
		}
		
		if (bValid) {
		    String majorString = "" + iMajor; 
		    String minorString = "" + iMinor; 
		    
		    int iTempOffset = offset;
		    
		    if (majorString.length() < 2) {	
			vpd[iTempOffset] = '0';
			vpd[iTempOffset + 1] = (byte)majorString.charAt(0);
		    } else if (majorString.length() == 2) {
			vpd[iTempOffset] = (byte)majorString.charAt(0);
			vpd[iTempOffset + 1] = (byte)majorString.charAt(1);
		    } else {
			bValid = false;
		    }
		    vpd[iTempOffset + 2] = '.';
		    
		    iTempOffset += 3;
		    
		    if (minorString.length() < 2) {	
			vpd[iTempOffset] = '0';
			vpd[iTempOffset + 1] = (byte)minorString.charAt(0);
		    } else if (minorString.length() == 2) {
			vpd[iTempOffset] = (byte)minorString.charAt(0);
			vpd[iTempOffset + 1] = (byte)minorString.charAt(1);
		    } else {
			bValid = false;
		    }

		    if (bValid) {
			efiVersion = new String(vpd, offset, len_value);
		    }
		}
	    }
	
	return efiVersion;
    }

    /**
     * Same two-part "MM.mm" write as UpdateEFIVersionField, selected by the V5 keyword.
     */
    public String UpdateFCODEVersionField(byte[]vpd, int opcodeoffset, int offset, int len_value,
					  byte[] newVersion)
    {
	String fcodeVersion = null;
	
	String rwvalue = new String(vpd, opcodeoffset, 2);
	
	if (isFCODEVersion(rwvalue))
	    {		

		int iMajor = newVersion[0];
		int iMinor = newVersion[1];
		
		boolean bValid = true;
		
		if (iMajor < 0 || iMajor > 99) {
		    bValid = false;
		}
		if (iMinor < 0 || iMinor > 99) {
		    bValid = false;
		}
		
		if (bValid) {
		    String majorString = "" + iMajor; 
		    String minorString = "" + iMinor; 
		    
		    int iTempOffset = offset;
		    
		    if (majorString.length() < 2) {	
			vpd[iTempOffset] = '0';
			vpd[iTempOffset + 1] = (byte)majorString.charAt(0);
		    } else if (majorString.length() == 2) {
			vpd[iTempOffset] = (byte)majorString.charAt(0);
			vpd[iTempOffset + 1] = (byte)majorString.charAt(1);
		    } else {
			bValid = false;
		    }
		    vpd[iTempOffset + 2] = '.';
		    
		    iTempOffset += 3;
		    
		    if (minorString.length() < 2) {	
			vpd[iTempOffset] = '0';
			vpd[iTempOffset + 1] = (byte)minorString.charAt(0);
		    } else if (minorString.length() == 2) {
			vpd[iTempOffset] = (byte)minorString.charAt(0);
			vpd[iTempOffset + 1] = (byte)minorString.charAt(1);
		    } else {
			bValid = false;
		    }

		    if (bValid) {
			fcodeVersion = new String(vpd, offset, len_value);	
		    }
		}
	    }
	
	return fcodeVersion;
    }


    /**
     * Same two-part "MM.mm" write, selected by V4; the returned text spans len_value bytes from
     * offset, so a field longer than five bytes also returns its old trailing bytes.
     */
    public String UpdateBIOSVersionField(byte[]vpd, int opcodeoffset, int offset, int len_value,
					  byte[] newVersion)
    {
	String biosVersion = null;
	
	String rwvalue = new String(vpd, opcodeoffset, 2);
	
	if (isBIOSVersion(rwvalue))
	{		
	    
	    int iMajor = newVersion[0];
	    int iMinor = newVersion[1];
	    
	    boolean bValid = true;
	    
	    if (iMajor < 0 || iMajor > 99) {
		bValid = false;
	    }
	    if (iMinor < 0 || iMinor > 99) {
		bValid = false;
	    }
	    
	    if (bValid) {
		String majorString = "" + iMajor; 
		String minorString = "" + iMinor; 
		
		int iTempOffset = offset;
		
		if (majorString.length() < 2) {	
		    vpd[iTempOffset] = '0';
		    vpd[iTempOffset + 1] = (byte)majorString.charAt(0);
		} else if (majorString.length() == 2) {
		    vpd[iTempOffset] = (byte)majorString.charAt(0);
		    vpd[iTempOffset + 1] = (byte)majorString.charAt(1);
		} else {
		    bValid = false;
		}
		vpd[iTempOffset + 2] = '.';
		
		iTempOffset += 3;
		
		if (minorString.length() < 2) {	
		    vpd[iTempOffset] = '0';
		    vpd[iTempOffset + 1] = (byte)minorString.charAt(0);
		} else if (minorString.length() == 2) {
		    vpd[iTempOffset] = (byte)minorString.charAt(0);
		    vpd[iTempOffset + 1] = (byte)minorString.charAt(1);
		} else {
		    bValid = false;
		}
		
		if (bValid) {
		    biosVersion = new String(vpd, offset, len_value);	
		}
	    }
	}
	
	return biosVersion;
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////
    // Parse Recurse XXX Methods
    ///////////////////////////////////////////////////////////////////////////////
		
    public int CompareVpdFlashVersionNumber(byte[] newVersion)
    {
	// Compares newVersion with the first flash version found in m_Data: 1 when newer, -1 when
	// older, 0 when equal. Both sides are parsed as decimal integers, so "010203" against {1, 3,
	// 0} ("010300") compares 10203 with 10300 and yields 1. When no version record is found, or
	// either string is not a plain integer (including the "" buildVersionString returns for an
	// out-of-range part), the result stays at its default of 1.
	String flashVersion = null;
	
	int iValue = 1;
	
	int len_value = 0;
		
	// This walk matches ParseVpdFlashVersionNumber, so both see the same current version.
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	    {
				
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {
			
			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256; 
			
	    }		
		else			
	{

			len_value = (m_Data[i+2]&0xff);
			flashVersion = FindFlashVersionField (m_Data, i, i+3, len_value);
		}
		
		if (flashVersion != null)
			break;
	}
	
	if( flashVersion != null )
	{
		String newVersionString = "";
		newVersionString = buildVersionString(newVersion);
		try {
			int iCurrentVersion = Integer.parseInt(flashVersion);
			
			int iNewVersion = Integer.parseInt(newVersionString);
			
			if ( iNewVersion > iCurrentVersion )
				iValue = 1; // upgrade
			else if ( iNewVersion < iCurrentVersion )
				iValue = -1; // downgrade
			else 
				iValue = 0; // equal
		}
		catch (Exception ex)
		{
			// The failure is only logged; iValue keeps its default of 1.
			MainEntryPoint.getService().warn("Unable to compare versions.", CallBackUtil.callBackTrace);
		}
    	}
	
	return iValue;
    }
    

    /**
     * Returns 0 when the signed bytes from index 0 through the checksum byte itself add up to a
     * multiple of 256, else the low byte of the sum, after logging it beside the stored value.
     * Example: bytes before the checksum summing to 0x1F3 plus a checksum of 0x0D give 0x200,
     * which masks to 0. With no RV record the offset is 0 and the result is 1.
     */
    public int VerifyVpdChecksum()
    {
	byte cursum = 0;
	int offset = 0;
	int sum = 0;
	cursum = ParseVpdChecksum();
	offset = ParseVpdChecksumOffset();
	
	if (offset != 0)
	{
	    for (int i=0;i<=offset;i++)
	    {
		sum +=m_Data[i];
	    }
	    // Adding bytes as signed values shifts the total only by multiples of 256, so the low 8
	    // bits equal those of an unsigned sum.
	    sum&=0xff;
	    if (sum != 0)
	    {
			MainEntryPoint.getService().warn("Checksum error, calculated: " + sum +
				"  checksum: " + cursum + ".", callBackTrace);
	    }
	}
	else
	{
	    sum=1;
		MainEntryPoint.getService().warn("No checksum field found in vpd", callBackTrace);
	}
	
	return sum;
    }

    /**
     * Sets the RV checksum byte so that VerifyVpdChecksum sees a zero total. The bytes before it
     * are summed, negated in two's complement and masked: a sum of 0x1F3 gives 0x0D, and 0x1F3 +
     * 0x0D = 0x200. Returns 0 after a successful write and 1 when no RV record exists or the write
     * finds none.
     */
    public int CalculateVpdChecksum()
    {
	int sum = 0;
	int offset = 0;
	sum = 0;
	
	offset = ParseVpdChecksumOffset();
	
	if (offset != 0)
	    {
		String valueString = null;
		// The checksum byte is zeroed first; the loop below stops before offset, so that byte is
		// outside the sum either way.
		UpdateVpdChecksum((byte)0);
		
		for (int i=0;i<offset ;i++)
		    {
			sum += m_Data[i];
		    }
		// ~sum + 1 equals -sum, and keeping the low byte makes the total with this byte a multiple
		// of 256.
		sum = ~sum+1;
		sum&=0xff;
		valueString = UpdateVpdChecksum((byte)sum);
		
		if (valueString != null)
	    {
				return 0;
	    }
		else
		{
			MainEntryPoint.getService().warn("CalculateVpdChecksum: Failed to update checksum.", callBackTrace);
			return 1;
		}
	    }
	else
	{
	    sum=1;
		MainEntryPoint.getService().warn("CalculateVpdChecksum: No checksum field found in vpd.", callBackTrace);
	}
	
	return sum;
    }
    
    /**
     * Returns the first byte of the RV value, or -1 when no RV record exists, so a stored byte
     * 0xFF reads the same as a missing field. A zero-length RV value makes cValue[0] throw.
     */
    public byte ParseVpdChecksum()
    {
	String checksum = null;
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	    {
				
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {
			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256;
	    }		
		else			
	{
			len_value = (m_Data[i+2]&0xff);
			checksum = FindFlashChecksumField(m_Data, i, i+3, len_value);
		}
		
		if (checksum != null)
			break;
	}
	
	byte bValue = -1;
	
	if (checksum != null)
	{
	    char[] cValue = checksum.toCharArray();
	    // The char from createString may be sign-extended (U+FFF3 for byte 0xF3); masking and
	    // casting restores the original byte.
	    bValue = (byte)(cValue[0]&0xff);
	}
	
	return bValue;
    }

    /**
     * Returns the index of the checksum byte, the first value byte of the first RV record, or 0
     * when there is none; VerifyVpdChecksum and CalculateVpdChecksum read 0 as no checksum field.
     */
    public int ParseVpdChecksumOffset()
    {
	int checksum = 0;
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	{				
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		{
			len_value = 0;	
		}
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		{
			len_value = 0;	
		}
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		{
			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256;
	    }		
		else			
		{
			len_value = (m_Data[i+2]&0xff);
			checksum = FindFlashChecksumOffset(m_Data, i, i+3, len_value);
		}
		
		if (checksum != 0)
			break;
	}
	
	return checksum;
    }
    
    
    /**
     * Returns the current flash version as FindFlashVersionField reads it from the first matching
     * record, dots removed for FFV sub-values, or null when no record matches.
     */
    public String ParseVpdFlashVersionNumber()
    {
	String flashVersion = null;
	
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	    {
				
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {
			
			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256; 
			
	    }		
		else			
	{

			len_value = (m_Data[i+2]&0xff);
			flashVersion = FindFlashVersionField (m_Data, i, i+3, len_value);
		}
		
		if (flashVersion != null)
			break;
	}
	
	return flashVersion;
    }    

    /**
     * Writes newChecksum into the first value byte of the first RV record and returns the RV
     * keyword text, or null when m_Data has no RV record.
     */
    public String UpdateVpdChecksum (byte newChecksum)
    {
	String checksum = null;
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length; i+=(3+len_value))
	    {
				
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {

			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256;
	    }		
		else			
	{

			len_value = (m_Data[i+2]&0xff);
			checksum = UpdateChecksumField (m_Data, i, i+3, len_value,
							newChecksum);			
		}
		
		if (checksum != null)
			break;
	}
	
	return checksum;
    }    


    /**
     * Writes newVersion into the first flash-version record that accepts it. A record whose update
     * returns null, such as a sub-flash record without an FFV prefix, does not stop the walk, so a
     * later matching record may be written instead.
     */
    public String UpdateVpdFlashVersionNumber (byte[] newVersion)
    {
	String flashVersion = null;
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	    {				
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {

			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256;
	    }		
		else			
	{

			len_value = (m_Data[i+2]&0xff);
			flashVersion = UpdateFlashVersionField (m_Data, i, i+3, len_value, newVersion);
		}
		
		if (flashVersion != null)
			break;
	}
	
	return flashVersion;
    }    

    /**
     * Hands each keyword record to UpdateFWVersionField; returns the rewritten V3 text, or null
     * when there is no V3 record or a part is out of range.
     */
    public String UpdateVpdFWVersionNumber (byte[] newVersion)
    {
	String fwVersion = null;
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	    {				
		
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {

			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256;
	    }		
		else			
	{

			len_value = (m_Data[i+2]&0xff);
			fwVersion = UpdateFWVersionField (m_Data, i, i+3, len_value, newVersion);
		}
		
		if (fwVersion != null)
			break;
	}
	
	return fwVersion;
    }    

    /**
     * Same walk, rewriting the first V5 record through UpdateFCODEVersionField.
     */
    public String UpdateVpdFCODEVersionNumber (byte[] newVersion)
    {
	String fcodeVersion = null;
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	    {				
		
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {

			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256;
	    }		
		else			
	{

			len_value = (m_Data[i+2]&0xff);
			fcodeVersion = UpdateFCODEVersionField (m_Data, i, i+3, len_value, newVersion);
		}
		
		if (fcodeVersion != null)
			break;
	}
	
	return fcodeVersion;
    }    

    /**
     * Same walk, rewriting the first V1 record through UpdateEFIVersionField.
     */
    public String UpdateVpdEFIVersionNumber (byte[] newVersion)
    {
	String efiVersion = null;
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	    {				
		
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {

			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256;
	    }		
		else			
	{

			len_value = (m_Data[i+2]&0xff);
			efiVersion = UpdateEFIVersionField (m_Data, i, i+3, len_value, newVersion);
		}
		
		if (efiVersion != null)
			break;
	}
	
	return efiVersion;
    }

    /**
     * Same walk, rewriting the first V4 record through UpdateBIOSVersionField.
     */
    public String UpdateVpdBIOSVersionNumber (byte[] newVersion)
    {
	String biosVersion = null;
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	    {				
		
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
		    }
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
		    }
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {

			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256;
	    }		
		else			
	{

			len_value = (m_Data[i+2]&0xff);
			biosVersion = UpdateBIOSVersionField (m_Data, i, i+3, len_value, newVersion);
		}
		
		if (biosVersion != null)
			break;
	}
	
	return biosVersion;
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////
    // Print XXX Methods
    ///////////////////////////////////////////////////////////////////////////////    
    private void PrintField(byte[]vpd, int opcodeoffset, int offset, int len_value)
    {
	// Appends one line to m_sb for the record at opcodeoffset, choosing the branch by tag byte
	// first and keyword second. Each line is m_TabString, the label, a space and the value, for
	// example m_TabString + "  Part Number:\t\t\t" + " " + value + "\n". Nothing is appended when
	// the label is empty or "UNKNOWN", so section tags, YA and unlisted keywords print nothing.
	String rwvalue = createString(vpd, opcodeoffset, 2);
	
	if ((vpd[opcodeoffset]&0xff) == 0x82) // ID String
		{
		    String name = parseResourceFieldName(vpd[opcodeoffset&0xff]);
		    // The ID string value is appended without trimming, unlike the keyword branches below.
		    String value = createString(vpd, offset, len_value);
		    String line = ""+name+" "+value+"\n";
		    if ( !name.equalsIgnoreCase("UNKNOWN") && name.length() > 0)
			m_sb.append(m_TabString + line);
		}
	else if (((vpd[opcodeoffset]&0xff) == 0x90) || ((vpd[opcodeoffset]&0xff) == 0x91) || ((vpd[opcodeoffset]&0xff) == 0x78)) // VPD-R, VPD-W, Large End Tag
		{
		    String name = parseResourceFieldName(vpd[opcodeoffset]&0xff);
		    String line = ""+name+"\n";
		    if ( !name.equalsIgnoreCase("UNKNOWN") && name.length() > 0)
			m_sb.append(m_TabString + line);
		}
	// Try a Special Case in which the Sub Flash Version may be present
	else if (isSubFlashVersion(rwvalue) && len_value >= 3)
	    {
		// A sub-flash record prints only when its value starts with FFV, under the FFV label and
		// with dots removed, so "FFV01.02.03" prints as 010203.
		String valueString = createString(vpd, offset, len_value);
		String subKeyValueString = valueString.substring(0, 3);
		String subValueValueString = valueString.substring(3, valueString.length());
	       
		// Special Case for Sub Version we need to look for an FFV Sub Field
		if( subKeyValueString.equalsIgnoreCase("FFV") )
		    {

			String name = parseVPDKeywordName(subKeyValueString);
			
			String value = subValueValueString;
			char[] prelimArray = value.toCharArray();
			char[] finalArray;
			int iDots = 0;
			int j = 0;
			for (int i=0;i<prelimArray.length;i++)
			    {
				if (prelimArray[i] == '.')
				    iDots++;
			    }
			finalArray = new char[prelimArray.length - iDots];
			for (int i=0;i<prelimArray.length;i++)
			    {
				if ( prelimArray[i] != '.' )
				    {
					finalArray[j] = prelimArray[i];
					j++;
				    }
			    }
			value = new String( finalArray );
			String line = ""+name+" "+value.trim()+"\n";
			if ( !name.equalsIgnoreCase("UNKNOWN") && name.length() > 0)
			    m_sb.append(m_TabString + line);
		    }
	    }
	else if (!rwvalue.equalsIgnoreCase("RV") && !rwvalue.equalsIgnoreCase("RW")) // Not 0x52 0x56 or 0x52 0x57
	    {
		// RV and RW are excluded before this lookup, so checksum and remaining-space records never
		// print.
		String name = parseVPDKeywordName(rwvalue);
	    
		String value = createString(vpd, offset, len_value);
		String line = ""+name+" "+value.trim()+"\n";
		if ( !name.equalsIgnoreCase("UNKNOWN") && name.length() > 0)
		    m_sb.append(m_TabString + line);
	    }
    }    
    
    
    ////////////////////////////////////////////////////////////////////////////////
    // PrintXXX
    ///////////////////////////////////////////////////////////////////////////////
    public StringBuffer PrintVpd()
    {
	// Each call replaces m_sb with a new buffer that begins with a newline, so a buffer returned
	// earlier is no longer written to.
	m_sb = new StringBuffer();
	m_sb.append("\n");
	
	int len_value=0;
		
	for (int i=0;i+2<m_Data.length;i+=(3+len_value))
	    {
		// Unlike the other walks, printing stops at the end tag, after passing it to PrintField,
		// which prints nothing for it.
		if ((m_Data[i]&0xff) == 0x78) // End Tag Re: Large Format
		    {
			len_value = 0;	
			PrintField(m_Data, i, i+3, len_value);
			break;
			}
		else if (((m_Data[i]&0xff)== 0x90) || ((m_Data[i]&0xff)== 0x91)) // VPD-R / VPD-W Re: Large Format
		    {
			len_value = 0;	
			PrintField(m_Data, i, i+3, len_value);
			}
		else if ((m_Data[i]&0xff) == 0x82) // ID String Re: Large Format
		    {
			len_value = (m_Data[1]&0xff) + (m_Data[2]&0xff)*256;
			PrintField(m_Data, i, i+3, len_value);
			}
		else    // Re: Small Format
		    {
			// Every keyword record is printed, so a length running past the array end makes
			// createString throw here.
			len_value = (m_Data[i+2]&0xff);
			PrintField(m_Data, i, i+3, len_value);
			}
	    }
	
	return m_sb;
    }

    /**
     * Writes the three parts as six contiguous digits without dots from offset, the form
     * FindFlashVersionField returns unchanged for RM or V9; {1, 2, 3} writes "010203".
     * Out-of-range parts leave vpd unchanged and give null. The field needs at least six bytes,
     * and the returned text spans len_value bytes from offset.
     */
    private String findFlashVersion(byte[] vpd, byte[] newVersion, int offset, int len_value) {
	String flashVersion = null;
	int iMajor = newVersion[0];
	int iMinor = newVersion[1];
	int iSubMinor = newVersion[2];	

	boolean bValid = true;
	
	if (iMajor < 0 || iMajor > 99) {
	    bValid = false;
	}
	if (iMinor < 0 || iMinor > 99) {
	    bValid = false;
	}
	if (iSubMinor < 0 || iSubMinor > 99) {
	    bValid = false;
	}
	
	if (bValid) {
	    String majorString = "" + iMajor; 
	    String minorString = "" + iMinor; 
	    String subMinorString = "" + iSubMinor; 
	
	    int iTempOffset = offset;
	
	    if (majorString.length() < 2) {	
		vpd[iTempOffset] = '0';
		vpd[iTempOffset + 1] = (byte)majorString.charAt(0);
	    } else if (majorString.length() == 2) {
		vpd[iTempOffset] = (byte)majorString.charAt(0);
		vpd[iTempOffset + 1] = (byte)majorString.charAt(1);
	    } else {
		bValid = false;
	    }

	    iTempOffset += 2;
	
	    if (minorString.length() < 2) {	
		vpd[iTempOffset] = '0';
		vpd[iTempOffset + 1] = (byte)minorString.charAt(0);
	    } else if (minorString.length() == 2) {
		vpd[iTempOffset] = (byte)minorString.charAt(0);
		vpd[iTempOffset + 1] = (byte)minorString.charAt(1);
	    } else {
		bValid = false;
	    }

	    iTempOffset += 2;
	
	    if (subMinorString.length() < 2) {	
		vpd[iTempOffset] = '0';
		vpd[iTempOffset + 1] = (byte)subMinorString.charAt(0);
	    } else if (subMinorString.length() == 2) {
		vpd[iTempOffset] = (byte)subMinorString.charAt(0);
		vpd[iTempOffset + 1] = (byte)subMinorString.charAt(1);
	    } else {
		bValid = false;
	    }	

	    if (bValid) {
		flashVersion = createString(vpd, offset, len_value);
	    }
	}

	return flashVersion;
    }

    /**
     * Writes two-digit parts at offset+3, +6 and +9, which keeps the dots of an "FFVMM.mm.ss"
     * value in place. The read from offset+3 spans the remaining len_value-3 bytes of the
     * field, and the dots are then removed to match FindFlashVersionField.
     */
    public String findSubFlashVersion (byte[]vpd, int offset, int len_value, byte[] newVersion) {
	// substring(0, 3) below needs len_value >= 3, which UpdateFlashVersionField checks before
	// calling; a direct call with a shorter field throws StringIndexOutOfBoundsException. A value
	// not starting with FFV returns null without writing.
	String flashVersion = null;
	String valueString = createString(vpd, offset, len_value);
	String subKeyValueString = valueString.substring(0, 3);

	// Special Case for Sub Version we need to look for an FFV Sub Field
	if (subKeyValueString.equalsIgnoreCase("FFV")) {
	    int iMajor = newVersion[0];
	    int iMinor = newVersion[1];
	    int iSubMinor = newVersion[2];

	    boolean bValid = true;
		
	    if (iMajor < 0 || iMajor > 99) {
		bValid = false;
	    }
	    if (iMinor < 0 || iMinor > 99) {
		bValid = false;
	    }
	    if (iSubMinor < 0 || iSubMinor > 99) {
		bValid = false;
	    }
		
	    if (bValid) {
		String majorString = "" + iMajor; 
		String minorString = "" + iMinor; 
		String subMinorString = "" + iSubMinor; 
		    
		// Skips the three sub-key characters; the writes reach offset+10, so the value needs at
		// least eleven bytes, as in "FFV01.02.03".
		int iTempOffset = offset + 3;
		    
		if (majorString.length() < 2) {	
		    vpd[iTempOffset] = '0';
		    vpd[iTempOffset + 1] = (byte)majorString.charAt(0);
		} else if (majorString.length() == 2) {
		    vpd[iTempOffset] = (byte)majorString.charAt(0);
		    vpd[iTempOffset + 1] = (byte)majorString.charAt(1);
		} else {
		    bValid = false;
		}
		    
		iTempOffset += 3;
		    
		if (minorString.length() < 2) {	
		    vpd[iTempOffset] = '0';
		    vpd[iTempOffset + 1] = (byte)minorString.charAt(0);
		} else if (minorString.length() == 2) {
		    vpd[iTempOffset] = (byte)minorString.charAt(0);
		    vpd[iTempOffset + 1] = (byte)minorString.charAt(1);
		} else {
		    bValid = false;
		}
		    
		iTempOffset += 3;
		    
		if (subMinorString.length() < 2) {	
		    vpd[iTempOffset] = '0';
		    vpd[iTempOffset + 1] = (byte)subMinorString.charAt(0);
		} else if (subMinorString.length() == 2) {
		    vpd[iTempOffset] = (byte)subMinorString.charAt(0);
		    vpd[iTempOffset + 1] = (byte)subMinorString.charAt(1);
		} else {
		    bValid = false;
		}

		if (bValid) {
		    // For {1, 2, 3} over "FFV09.08.07" this reads "01.02.03" back and, once the dots are
		    // removed, returns "010203".
		    flashVersion = createString(vpd, offset+3, len_value-3);
			
		    char[] prelimArray = flashVersion.toCharArray();
		    char[] finalArray;
		    int iDots = 0;
		    int j = 0;
		    for (int i=0;i<prelimArray.length;i++)
			{
			    if (prelimArray[i] == '.')
				iDots = iDots + 1;
			}
		    finalArray = new char[prelimArray.length - iDots];
		    for (int i=0;i<prelimArray.length;i++) 
			{
			    if ( prelimArray[i] != '.' )
				{
				    finalArray[j] = prelimArray[i];
				    j = j + 1;
				}
			}
		    flashVersion = new String( finalArray );
		}
	    }
	}

	return flashVersion;
    }
}
