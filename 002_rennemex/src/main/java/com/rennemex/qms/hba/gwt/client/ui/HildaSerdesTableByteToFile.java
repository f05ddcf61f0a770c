package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

import java.util.Vector;

public class HildaSerdesTableByteToFile {

    static final int NVRAM_TO_FILE_NO_ERROR         =  0;
    static final int NVRAM_TO_FILE_GENERAL_ERROR    = -1;
    static final int NVRAM_TO_FILE_DAT_FILE_ERROR   = -2;
    static final int NVRAM_TO_FILE_DEF_FILE_TOO_SHORT = -3;
    static final int NVRAM_TO_FILE_DEF_FILE_TOO_LONG = -4;
    static final int NVRAM_TO_FILE_ZIP_FILE_ERROR   = -5;
    static final int NVRAM_TO_FILE_INVALID_DEF_FILE = -6;
    static final int NVRAM_TO_FILE_NO_DEF_FILE      = -7;
    static final int INVALID_SUBSYSTEM_ID           = -1;

    static final int INPUT_FILE_PADDING = 0x100;
    static final int FW_TABLE_FILE_SIZE_BYTES = 0x2414;

    int TEMPLATE_SIZE = FW_TABLE_FILE_SIZE_BYTES;
    
    static final int DEFAULT_CHECKSUM_LOC_0  = 0x000c;
    static final int DEFAULT_CHECKSUM_LOC_1  = 0x000e;
    static final int DEFAULT_END_CHECKSUM_LOC= 0x000f;
    static final int PARAM_CHECKSUM_LOC_0    = 0x0810;
    static final int PARAM_CHECKSUM_LOC_1    = 0x0812;
    static final int PARAM_END_CHECKSUM_LOC  = 0x0813;

    static final String ONE_BYTE = HBAConstants.getString("NVRAM_DEF_File_One_Byte");

    String m_DefFileNameString = null;
    byte[] m_Buffer = null;
    int m_SubsystemVendorID = 0;
    int m_SubsystemDeviceID = 0;
    Vector m_LineVector;
    static final String DEF_FILE_ZIP =
         HBAConstants.getString("NVRAM_DEF_File_Name");
    
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    private boolean m_bHilda = false;

    public boolean              m_bInit = false;
    
    VerticalPanel m_Parent = null;

    // accessors that must be made before the convert() method is called
    // -------------------------------------------------------------------------
    public void setBuffer(byte[] bBuffer,VerticalPanel parent){
        // The buffer reference is stored, not copied, and suffix strings are read from it during
        // convert.
        m_Buffer = bBuffer;
        m_Parent = parent;

        // release the previously used vector if it has been
        // allocated by a previous call
        if(m_LineVector != null) {
            m_LineVector.removeAllElements();
            m_LineVector = null;
        }

        // Rebuilds the default 0x2414-byte layout; any layout loaded earlier through
        // examineFileContents is discarded.
        initDefArray();

    }
    

    // place the bytes from 'm_Buffer' into their correct slots
    // -------------------------------------------------------------------------
    // entry point for users of this class
    public int convert() {
        int nRetVal = NVRAM_TO_FILE_NO_ERROR;

        // examine the size of the def file
        if(nRetVal == NVRAM_TO_FILE_NO_ERROR) {
            int templateSize = calculateTemplateSize();
            // The default layout from createDefaultDefFile sums to exactly 0x2414 (9236) bytes, so
            // this check passes unless the vector was replaced through examineFileContents or
            // already released. A released (null) vector gives size 0 and reports
            // NVRAM_TO_FILE_DEF_FILE_TOO_SHORT. A calculateTemplateSize result of 0 for a
            // malformed vector is reported the same way.
            if(templateSize > TEMPLATE_SIZE) {
                nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_LONG;
            }
            else if(templateSize < TEMPLATE_SIZE) {
                nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_SHORT;
            }
        }

        // create the Def Array from the data in the DAT file and
        // apply them to the Buffer array
        if(nRetVal == NVRAM_TO_FILE_NO_ERROR) {
            nRetVal = buildVectorStrings();
        }
        
        // The vector is always released here, so a second convert() needs another setBuffer() or
        // examineFileContents() first; otherwise it fails the size check.
        if(m_LineVector != null) {
            m_LineVector.removeAllElements();
            m_LineVector = null;
        }


        return(nRetVal);
    }

    // place the bytes from 'm_Buffer' into their correct slots,
    // the line vector is only released when bWrite is set
    // -------------------------------------------------------------------------
    // entry point for users of this class
    public int convert(boolean bWrite) {
        int nRetVal = NVRAM_TO_FILE_NO_ERROR;

        // examine the size of the def file
        if(nRetVal == NVRAM_TO_FILE_NO_ERROR) {
            int templateSize = calculateTemplateSize();
            if(templateSize > TEMPLATE_SIZE) {
                nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_LONG;
            }
            else if(templateSize < TEMPLATE_SIZE) {
                nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_SHORT;
            }
        }

        // create the Def Array from the data in the DAT file and
        // apply them to the Buffer array
        if(nRetVal == NVRAM_TO_FILE_NO_ERROR) {
            nRetVal = buildVectorStrings();
        }
        
        // With bWrite false the filled vector is kept, so writeVectorStringsToStringBuffer can
        // still read the built suffix strings afterwards.
        if(m_LineVector != null && bWrite) {
            m_LineVector.removeAllElements();
            m_LineVector = null;
        }

        return(nRetVal);
    }

    // convert and return the generated line Vector to the caller
    Vector convert2() {
        int nRetVal = NVRAM_TO_FILE_NO_ERROR;

        // examine the size of the def file
        if(nRetVal == NVRAM_TO_FILE_NO_ERROR) {
            int templateSize = calculateTemplateSize();
            if(templateSize > TEMPLATE_SIZE) {
                nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_LONG;
            }
            else if(templateSize < TEMPLATE_SIZE) {
                nRetVal = NVRAM_TO_FILE_DEF_FILE_TOO_SHORT;
            }
        }

        // create the Def Array from the data in the DAT file and
        // apply them to the Buffer array
        if(nRetVal == NVRAM_TO_FILE_NO_ERROR) {
            // The status from buildVectorStrings is not passed back; callers get m_LineVector
            // whether or not the suffixes were built.
            buildVectorStrings();
        }

        // The vector is not released here, so it stays owned by this object until the next
        // setBuffer, convert or write call.
        return(m_LineVector);
    }

    public void setDefFileAttributes(Adapter tAdapter) {
        m_SubsystemVendorID = tAdapter.getSubSystemVendorID();
        m_SubsystemDeviceID = tAdapter.getSubSystemDeviceID();
        
        AdapterSubSystemID adapterSubSystemID = 
            m_AdapterSubSystemIDs.findAdapterSubSystemID(tAdapter.getSubSystemDeviceID(),
                                                         tAdapter.getSubSystemVendorID());
        if (null != adapterSubSystemID) {
            if (adapterSubSystemID.is16GHBA()) {
                // m_bHilda is only ever set to true here, never cleared, so it stays true if a
                // later adapter does not match.
                m_bHilda = true;
            }
        }
    }
    

    // initialize a Vector that is used to build the output file
    // -------------------------------------------------------------------------
    int initDefArray() {

        boolean bFileFound = false;

        // if the def file does not exist, create a generic one for
        // use
        if(!bFileFound) {
            // create a def array with fixed data lengths
            createDefaultDefFile();
        }

        // Always reports success, because the default layout is built unconditionally.
        return(NVRAM_TO_FILE_NO_ERROR);
    }



    // the data is not encrypted, return it unchanged
    // -------------------------------------------------------------------------
    String decryptData(String encryptedDataString) {

        String decryptedDataString =encryptedDataString;
        return(decryptedDataString);
    }

    // examine the data as each line is parsed, handle DAT file and
    // setup the lines array
    // return true if every line is valid, otherwise return false
    // -------------------------------------------------------------------------
    public boolean examineFileContents(String fileDataString) {

        int nextNewLine;
        Vector tLocalVector = new Vector();
        char newLinechar    = '\n';
        char nullchar = '\000';

        // detect the null in the buffer, truncate beyond char
        if (fileDataString.indexOf(nullchar) != -1){
            // Everything from the first NUL onward is dropped, so data after a NUL is never
            // parsed.
            fileDataString = fileDataString.substring(0,fileDataString.indexOf(nullchar));
        }
        
        // used to track the lines in the buffer
        int thisNewLine = 0;
        int stringLength = fileDataString.length();
        while(thisNewLine < stringLength) {

            String currLine;
            // get the next newline character
            if((nextNewLine = fileDataString.indexOf(newLinechar, thisNewLine)) == -1){
                //there is no nextNewLine
                // copy the data to the end of the string
                currLine = fileDataString.substring(thisNewLine);
                // Setting the index past the end stops the loop. A string ending in '\n' therefore
                // yields no trailing empty line, and an empty string yields an empty vector with a
                // true result.
                thisNewLine = stringLength + 1;
            }
            else {
                // if the nextNewLine exists, then get the substring to fill in the line
                currLine = fileDataString.substring(thisNewLine, nextNewLine);
                thisNewLine = nextNewLine+1; // skip the newline to use the next line
            }

            // remove the CR, if there is one
            currLine = trimCR(currLine);

            // decode the line and insert into the line structure
            HildaSerdesDatFileEntry tDatFileEntry = new HildaSerdesDatFileEntry();
            tDatFileEntry.m_sampleLineString = currLine;
            tDatFileEntry.decodeSampleLine();

            // make sure the sample line is the correct format for
            // what the hand assembler will expect
            if(tDatFileEntry.m_nLineType == -1) {

                // On a bad line m_LineVector is left as it was; only a fully valid parse replaces
                // it.
                return false;
            }

            // insert the parsed line into the line structure
            tLocalVector.add(tDatFileEntry);
        }

        // keep the parsed lines
        m_LineVector = tLocalVector;

        return true;
    }


    // populate a Vector with lines corresponding to a def file
    // ---------------------------------------------------------------
    void createDefaultDefFile() {

        // store the struct elements in a vector
        Vector lVector = new Vector();

        // create the title
        HildaSerdesDatFileEntry tDatFileEntry =
            new HildaSerdesDatFileEntry();
        tDatFileEntry.m_linePrefixString = HBAConstants.getString("NVRAM_DEF_File_Sample_Def_File_Title");
        HildaSerdesDatFileEntry entry = tDatFileEntry;
        // The title line has zero data length, so it adds no bytes to the template size.
        tDatFileEntry.m_nLineType = 0;
        tDatFileEntry.m_nDataLenBytes = 0;
        tDatFileEntry.m_nDataLenBits = 0;

        // insert into line array
        lVector.add(tDatFileEntry);

        int idx;
        // generate the base lines in the def file
        for(idx = 0; idx < FW_TABLE_FILE_SIZE_BYTES; idx++) {

            // allocate a line in the def file
            tDatFileEntry = new HildaSerdesDatFileEntry();
            HildaSerdesDatFileEntry entry1 = tDatFileEntry;
            tDatFileEntry.m_nLineType = 1;
            tDatFileEntry.m_nDataLenBytes = 1;
            tDatFileEntry.m_nDataLenBits = 0;

            // check if this is the checksum
            if(idx == DEFAULT_CHECKSUM_LOC_0) {
                tDatFileEntry.m_linePrefixString =
                    HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum_0");
                    tDatFileEntry.m_nDataLenBytes = 2;
                // Skips the second byte of this 2-byte checksum so no separate line is made for
                // it.
                idx++;
            }

            // check if this is the checksum
            else if(idx == DEFAULT_CHECKSUM_LOC_1) {
                tDatFileEntry.m_linePrefixString =
                    HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum_1");
                    tDatFileEntry.m_nDataLenBytes = 2;
                idx++;
            }
            
            // check if this is the checksum
            else if(idx == PARAM_CHECKSUM_LOC_0) {
                tDatFileEntry.m_linePrefixString =
                    HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum_0");
                tDatFileEntry.m_nDataLenBytes = 2;
                idx++;
            }

            // check if this is the checksum
            else if(idx == PARAM_CHECKSUM_LOC_1) {
                tDatFileEntry.m_linePrefixString =
                    HBAConstants.getString("NVRAM_DEF_File_Sample_Checksum_0");
                tDatFileEntry.m_nDataLenBytes = 2;
                idx++;
            }

            // not the checksum, just a regular line in the def file
            else {
                tDatFileEntry.m_linePrefixString = 
                    HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line")
                    + idx
                    + HBAConstants.getString("NVRAM_DEF_File_Sample_Def_Line_Size");
            }

            // add the line to the array
            lVector.add(tDatFileEntry);
        }

        // insert into line array
        m_LineVector = lVector;
    }


    // remove the CR, if there is one
    String trimCR(String lineString) {

        if(lineString == null) { return(lineString); }
        if(lineString.length() == 0) { return(lineString); }

        char CR = '\r';
        // indexOf finds the first CR, so only a line whose single CR is its last character gets
        // trimmed. A line with an earlier CR is returned unchanged.
        if(lineString.indexOf(CR) == (lineString.length() - 1)) {
        	return(lineString.substring(0, lineString.length() - 1));
        }

        return(lineString);
    }


    // sum the data lengths of the lines to calculate the template size
    // -------------------------------------------------------------------------
    int calculateTemplateSize() {
        NVRAMOffset tNVRAMOffset = new NVRAMOffset();
        if(m_LineVector != null) {
            int size = m_LineVector.size();
            for(int idx = 0; idx < size; idx++) {
                // A null element ends the count early; later entries are not included.
                if(m_LineVector.elementAt(idx) == null) { break; }
                if(!(m_LineVector.elementAt(idx) instanceof HildaSerdesDatFileEntry)) {
                    // A foreign element gives 0, which convert reports as a too-short def file.
                    return(0);
                }

                HildaSerdesDatFileEntry tLine =
                    (HildaSerdesDatFileEntry) m_LineVector.elementAt(idx);
                tNVRAMOffset.inc(tLine.m_nDataLenBytes, tLine.m_nDataLenBits);
            }
        }

        // The layout must end on a whole byte. Leftover bits make the size 0, which is reported as
        // too short.
        if(tNVRAMOffset.nBit != 0) {
            return(0);
        }

        return(tNVRAMOffset.nByte);
    }


    // build the suffix string of each line from the buffer data
    // -------------------------------------------------------------------------
    int buildVectorStrings() {

        // Each entry reads the buffer at the offset where the previous entries ended, so the
        // vector order must match the byte order in m_Buffer.
        NVRAMOffset tNVRAMOffset = new NVRAMOffset();

        // Returns -1 for a missing vector, a foreign element or a failed suffix build; convert
        // passes that on as NVRAM_TO_FILE_GENERAL_ERROR.
        if(m_LineVector == null) { return(-1); }
        int size = m_LineVector.size();
        for(int idx = 0; idx < size; idx++) {
            if(m_LineVector.elementAt(idx) == null) { break; }

            if(!(m_LineVector.elementAt(idx) instanceof HildaSerdesDatFileEntry)) {
                return(-1);
            }


            HildaSerdesDatFileEntry tLine =
                (HildaSerdesDatFileEntry) m_LineVector.elementAt(idx);

            if(!tLine.buildSuffixString(m_Buffer, tNVRAMOffset)) {

                return(-1);
            }

            // The offset is advanced only after the suffix is built, so buildSuffixString sees the
            // entry's starting offset.
            tNVRAMOffset.inc(tLine.m_nDataLenBytes, tLine.m_nDataLenBits);
        }
        return(0);
    }


    // concatenate the prefix and suffix strings of every line
    // into a single buffer
    public StringBuffer writeVectorStringsToStringBuffer() {

        StringBuffer buffer = new StringBuffer();
        
        // make sure we have a Vector
        if (null == m_LineVector) {
            return null;
        }

        try {
            // loop through the vector of line elements and build the 
            // new version of the def file
            int size = m_LineVector.size();
            for(int idx = 0; idx < size; idx++) {

                // stop at the first empty element
                if(m_LineVector.elementAt(idx) == null) { break; }
                // A non-entry element throws ClassCastException here, which the catch below turns
                // into a null result.
                HildaSerdesDatFileEntry tLine =
                   (HildaSerdesDatFileEntry) m_LineVector.elementAt(idx);

                buffer.append(tLine.m_linePrefixString);
                buffer.append(tLine.m_lineSuffixString);
            }

        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }

        // free up the memory used before leaving
        if(m_LineVector != null) {
            m_LineVector.removeAllElements();
            m_LineVector = null;
        }

        return buffer;
    }

    static boolean saveNVRAMSupported (Adapter adapter) {
        boolean bOk = true;

        return bOk;
        
    }
}
