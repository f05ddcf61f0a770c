/*
 * Holds the 32-byte tracker record of an image: region type and version, an edit time stamp, a
 * function number and an originator byte. `populateData` copies the bytes field by field and keeps
 * the source array and offset. This lets `updateTimeStamp` rewrite the time-stamp bytes in place,
 * so it requires `populateData` to have run first; with the no-argument constructor `rawData`
 * stays null.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;

import java.util.Date;

public class ILTTracker implements ImagePart {

	public byte []	regiontype        = new byte[2];
	public byte []	regionversionlen  = new byte[1];
	public byte []	regionversion     = new byte[3];
	public byte []	year              = new byte[2];
	public byte []	month             = new byte[1];	
	public byte []	day               = new byte[1];
	public byte []	hour              = new byte[1];
	public byte []	minute            = new byte[1];
	public byte []	functionnumber    = new byte[1];
	public byte []	oriid             = new byte[1];
	public byte []	reserved1         = new byte[2];
	public byte []	reserved2         = new byte[16];

	public byte[] rawData = null;
	public int rawOffset = 0;

	
	public ILTTracker(byte[] data, int iDataOffset) {
		populateData(data, iDataOffset);
	}
	
	public ILTTracker() {
	}

	@Override
	public int getSize() {
		// The field lengths add up to 32, which is the distance the image parser advances past
		// this record.
		return regiontype.length +
				regionversionlen.length +
				regionversion.length + 
				year.length + 
				month.length + 
				day.length + 
				hour.length + 
				minute.length + 
				functionnumber.length + 
				oriid.length + 
				reserved1.length + 
				reserved2.length;
	}

	public void updateTimeStamp(Adapter adapter)
	{
        Date currentDate = new Date();         // Get current date and time.
        
        // `Date.getYear` counts years from 1900 and `getMonth` is zero-based, hence the
        // adjustments.
        int iYear= currentDate.getYear() + 1900;
        int iMonth=currentDate.getMonth() + 1;
        int iDay = currentDate.getDate();     // day of month
        int iHour = currentDate.getHours();
        int iMinute = currentDate.getMinutes();
        
        // The year is stored little-endian: low byte first, then high byte.
        year[0] = (byte)(iYear & 0xff);
        year[1] = (byte)((iYear & 0xff00)>>8);
 
        month[0] = (byte)(iMonth & 0xff);
        day[0] = (byte)(iDay & 0xff);
        hour[0] = (byte)(iHour & 0xff);
        minute[0] = (byte)(iMinute & 0xff);
        
        int iPort = adapter.getPortNumber();
 
        // Only the low four bits of the port are kept; for example, port 17 is stored as 1.
        functionnumber[0] = (byte)(iPort & 0x0f);
        
        // The value 20 (0x14) makes `getOriginatorID` report "FC QL App": the upper nibble is
        // nonzero and the low nibble is 4.
        oriid[0] = (byte)20;
        
        // Update byte buffer
        int dataoffset=6;
        rawData[rawOffset+dataoffset]=year[0]; dataoffset++;
        rawData[rawOffset+dataoffset]=year[1]; dataoffset++;
        rawData[rawOffset+dataoffset]=month[0];dataoffset++;
        rawData[rawOffset+dataoffset]=day[0];  dataoffset++;
        rawData[rawOffset+dataoffset]=hour[0]; dataoffset++;
        rawData[rawOffset+dataoffset]=minute[0];dataoffset++;
        rawData[rawOffset+dataoffset]=functionnumber[0];dataoffset++;
        rawData[rawOffset+dataoffset]=oriid[0];
	}

	
	public StringBuffer printTracker() {
		
		StringBuffer sb = new StringBuffer();

		sb.append("The last flash edit was on:  ");
		// The bytes are printed as signed values without zero padding; for example, minute 5 after
		// hour 10 prints "10:5".
		sb.append(month[0]+"/"+day[0]+"/"+(((year[1] & 0xff) << 8)|(year[0] & 0xff))
				+" "+hour[0]+":"+minute[0]+".\n\n");
		sb.append("Function:    "+functionnumber[0]+".\n");
		sb.append("Originator:  "+getOriginatorID(oriid[0])+"\n");

		return sb;
		
	}

	private String getOriginatorID(int iValue) {
		String nameString="UNKNOWN";
		String interfaceString="NIC ";
		// Any nonzero upper nibble gives the "FC " prefix, since its masked value is at least
		// 0x10.
		if(((iValue & 0xf0)>1))
			interfaceString="FC ";
		
		int iOriIDValue = iValue & 0x0f;
		switch(iOriIDValue) {
		case 0: nameString= interfaceString+"Driver"; break;
		case 1: nameString= interfaceString+"FW"; break;
		case 2: nameString= interfaceString+"MPI"; break;
		case 3: nameString= interfaceString+"Driver App"; break;
		case 4: nameString= interfaceString+"QL App"; break;
		case 5: nameString= interfaceString+"QL MFG"; break;
		case 6: nameString= interfaceString+"Other App"; break;
		// Low-nibble values 7 to 15 fall through to "UNKNOWN" after the prefix.
		default: nameString= interfaceString+nameString; break;
		}

		return nameString;
	}

	@Override
	public void populateData(byte[] data, int iDataOffset) {

		int iOffset=0;
		int i=0;
		
		// The array is kept by reference rather than copied, so writes from `updateTimeStamp` land
		// in the caller's image data.
		rawData = data;
		rawOffset = iDataOffset;
		
		for(i=0; i < regiontype.length; i++) {
			regiontype[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < regionversionlen.length; i++) {
			regionversionlen[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < regionversion.length; i++) {
			regionversion[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < year.length; i++) {
			year[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < month.length; i++) {
			month[i] = data[iDataOffset+iOffset]; iOffset++;
		}	
		for(i=0; i < day.length; i++) {
			day[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < hour.length; i++) {
			hour[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < minute.length; i++) {
			minute[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < functionnumber.length; i++) {
			functionnumber[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < oriid.length; i++) {
			oriid[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < reserved1.length; i++) {
			reserved1[i] = data[iDataOffset+iOffset]; iOffset++;
		}
		for(i=0; i < reserved2.length; i++) {
			reserved2[i] = data[iDataOffset+iOffset]; iOffset++;
		}
	}

	/**
	 * @return the rawData
	 */
	@Override
	public byte[] getRawData() {
		return rawData;
	}

	/**
	 * @return the rawOffset
	 */
	@Override
	public int getRawOffset() {
		return rawOffset;
	}

}
