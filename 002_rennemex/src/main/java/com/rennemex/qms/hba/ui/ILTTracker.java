/*
 * Holds the tracker block of an image, a fixed-layout record of region type, version, a last-edit
 * timestamp, a function number and an originator code. populateData copies each field from the
 * shared buffer in declaration order and remembers that buffer and offset. updateTimeStamp later
 * writes a new timestamp, function and originator into both the fields and the same buffer.
 * printTracker formats the fields as text.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.qms.hba.gwt.client.ui.ImagePart;

import java.util.Calendar;

//ILTTracker for the ITL image.
//This class reads and writes image information to the ITL image.
public class ILTTracker implements ImagePart
{
    // member data for the TRACKER:
    public byte[] regiontype = new byte[2];

    /**
     * The field lengths define the layout and are read in declaration order: region type at bytes
     * 0-1, version length at 2, version at 3-5, year at 6-7, month 8, day 9, hour 10, minute 11,
     * function 12, originator 13, then 18 reserved bytes.
     */
    public byte[] regionversionlen = new byte[1];

    public byte[] regionversion = new byte[3];

    public byte[] year = new byte[2];

    public byte[] month = new byte[1];

    public byte[] day = new byte[1];

    public byte[] hour = new byte[1];

    public byte[] minute = new byte[1];

    public byte[] functionnumber = new byte[1];

    public byte[] oriid = new byte[1];

    public byte[] reserved1 = new byte[2];

    public byte[] reserved2 = new byte[16];

    /**
     * The buffer the tracker was read from, held by reference; updateTimeStamp writes into it.
     */
    public byte[] rawData = null;

    /**
     * Index in rawData where the tracker starts.
     */
    public int rawOffset = 0;

    public ILTTracker(byte[] data, int iDataOffset)
    {
        // call the methods that actually process the data:
        populateData(data, iDataOffset);
    }
    /**
     * Leaves rawData null; populateData must run before updateTimeStamp, which writes through
     * rawData.
     */
    public ILTTracker()
    {
    }
    //------------------------------------------------------------------------
    // Method:  getSize()
    // Objective:  to get the size of the tracker
    //------------------------------------------------------------------------
    @Override
    public int getSize()
    {
        // 2+1+3+2+1+1+1+1+1+1+2+16 = 32 bytes, which callers add to their running offset.
        return regiontype.length + regionversionlen.length
                    + regionversion.length + year.length + month.length
                    + day.length + hour.length + minute.length
                    + functionnumber.length + oriid.length + reserved1.length
                    + reserved2.length;
    }

    //------------------------------------------------------------------------
    // Method:  updateTimeStamp()
    // Objective:
    //------------------------------------------------------------------------
    public void updateTimeStamp(AdapterReportEntry adapter)
    {
        // Get the current date/time.
        Calendar currentDate = Calendar.getInstance();
        int iYear = currentDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to store months as 1 to 12.
        int iMonth = currentDate.get(Calendar.MONTH) + 1;
        int iDay = currentDate.get(Calendar.DATE);
        int iHour = currentDate.get(Calendar.HOUR_OF_DAY);
        int iMinute = currentDate.get(Calendar.MINUTE);

        // update the time stamp:
        year[0] = (byte) (iYear & 0x000000ff);
        // The year is stored low byte first. Example: 0x0102 stores 0x02 in year[0] and 0x01 in
        // year[1].
        year[1] = (byte) ((iYear & 0x0000ff00) >> 8);
        month[0] = (byte) (iMonth & 0x000000ff);
        day[0] = (byte) (iDay & 0x000000ff);
        hour[0] = (byte) (iHour & 0x000000ff);
        minute[0] = (byte) (iMinute & 0x000000ff);

        // update the function:
        int iPort = adapter.iPortNumber;
        // Only the low four bits of the port are kept, so port 17 is stored as 1.
        functionnumber[0] = (byte) (iPort & 0x000f);

        // update the originator:
        oriid[0] = (byte) 20;

        // Skips region type, version length and version (2+1+3 bytes) to reach the year; the write
        // order below must follow the field layout.
        int dataoffset = 6;

        rawData[rawOffset + dataoffset++] = year[0];
        rawData[rawOffset + dataoffset++] = year[1];

        rawData[rawOffset + dataoffset++] = month[0];

        rawData[rawOffset + dataoffset++] = day[0];

        rawData[rawOffset + dataoffset++] = hour[0];

        rawData[rawOffset + dataoffset++] = minute[0];

        rawData[rawOffset + dataoffset++] = functionnumber[0];

        rawData[rawOffset + dataoffset++] = oriid[0];
    }

    //------------------------------------------------------------------------
    // Method:  printTracker()
    // Objective:  to return a stringbuffer containing the tracker info.
    //------------------------------------------------------------------------
    public StringBuffer printTracker()
    {
        // The year is rebuilt from its two little-endian bytes, and the originator byte is turned
        // into text by getOriginatorID.
        StringBuffer sb = new StringBuffer();

        sb.append("The last flash edit was on:  ");
        sb.append(month[0] + "/" + day[0] + "/"
                  + (((year[1] & 0x00ff) << 8) | (year[0] & 0x00ff)) + " "
                  + hour[0] + ":" + minute[0] + ".\n\n");
        sb.append("Function:    " + functionnumber[0] + ".\n");
        sb.append("Originator:  " + getOriginatorID(oriid[0]) + "\n");

        return sb;
    }

    //------------------------------------------------------------------------
    // Method:  getOriginatorID(int value)
    // Objective:  to convert the orginator value into a string.
    //------------------------------------------------------------------------
    private String getOriginatorID(int iValue)
    {
        // The upper nibble picks the interface prefix and the lower nibble the name. The masked
        // upper value is 0 or a multiple of 16, so the > 1 test is the same as non-zero. Example:
        // 20 is 0x14, giving the FC prefix and case 4.
        String nameString = "UNKNOWN";
        String interfaceString = "NIC ";
        // upper nibble: 0 for NIC, non-zero for FC.
        if((iValue & 0x00f0) > 1)
        {
            interfaceString = "FC ";
        }
        int iOriIDValue = (iValue & 0x0000000f);
        switch(iOriIDValue)
        {
        case 0:
            nameString = interfaceString + "Driver";

            break;

        case 1:
            nameString = interfaceString + "FW";

            break;

        case 2:
            nameString = interfaceString + "MPI";

            break;

        case 3:
            nameString = interfaceString + "Driver App";

            break;

        case 4:
            nameString = interfaceString + "QL App";

            break;

        case 5:
            nameString = interfaceString + "QL MFG";

            break;

        case 6:
            nameString = interfaceString + "Other App";

            break;

        default:
            // Lower-nibble values 7 to 15 give the prefix plus "UNKNOWN".
            nameString = interfaceString + nameString;

            break;
        }
        return nameString;
    }

    //------------------------------------------------------------------------
    // Method:  populateData(byte[] data, int iDataOffset)
    // Objective:  to fill in the tracker data.
    //------------------------------------------------------------------------
    @Override
    public void populateData(byte[] data, int iDataOffset)
    {
        // iOffset counts bytes within the tracker and is shared by all loops, so each field starts
        // where the previous one ended.
        int iOffset = 0;

        // save the raw data:
        rawData = data;
        // Saved so updateTimeStamp can write back at the same place.
        rawOffset = iDataOffset;

        for(int i = 0; i < regiontype.length; i++, iOffset++)
        {
            regiontype[i] = data[iDataOffset + iOffset];
        }

        for(int i = 0; i < regionversionlen.length; i++, iOffset++)
        {
            regionversionlen[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < regionversion.length; i++, iOffset++)
        {
            regionversion[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < year.length; i++, iOffset++)
        {
            year[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < month.length; i++, iOffset++)
        {
            month[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < day.length; i++, iOffset++)
        {
            day[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < hour.length; i++, iOffset++)
        {
            hour[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < minute.length; i++, iOffset++)
        {
            minute[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < functionnumber.length; i++, iOffset++)
        {
            functionnumber[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < oriid.length; i++, iOffset++)
        {
            oriid[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < reserved1.length; i++, iOffset++)
        {
            reserved1[i] = data[iDataOffset + iOffset];
        }
        for(int i = 0; i < reserved2.length; i++, iOffset++)
        {
            reserved2[i] = data[iDataOffset + iOffset];
        }
    }

    //------------------------------------------------------------------------
    // Method:  getRawData()
    // Objective:  to get the raw data
    //------------------------------------------------------------------------
    @Override
    public byte[] getRawData()
    {
        // Returns the shared buffer, not a copy of the tracker bytes.
        return rawData;
    }

    //------------------------------------------------------------------------
    // Method:  getRawOffset()
    // Objective:  to get the offset into raw data
    //------------------------------------------------------------------------
    @Override
    public int getRawOffset()
    {
        return rawOffset;
    }
}
