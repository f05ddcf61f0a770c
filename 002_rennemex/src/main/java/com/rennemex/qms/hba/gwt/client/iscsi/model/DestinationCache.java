package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Destination Cache entries
 */
public class DestinationCache 
{
	// Array (table) containing entries from the Destination Cache
	private Object [][] m_DestinationCacheEntries = (Object[][]) null;

	public static final String timeFormat = "#0.000";
	
	/**
	 * Constructor
	 */
	public DestinationCache()
	{
	}
	
	public Object[][] getDestinationCacheEntries() 
	{
		return m_DestinationCacheEntries;
	}
	
	public Object[][] getDestinationCacheEntriesClone() 
	{
		return iUtils.clone2DObjectArray(m_DestinationCacheEntries);
	}
	
	public void setDestinationCacheEntries(Object[][] sourceArray) 
	{
		m_DestinationCacheEntries = iUtils.clone2DObjectArray(sourceArray);
	}
	
	public void clear()
	{
		m_DestinationCacheEntries = (Object[][]) null;
	}
	
	public void setDestinationCacheEntries(long[] sourceArray)
	{
		if (sourceArray != null)
		{
			setDestinationCacheEntries(sourceArray.length, sourceArray);
		}
		else
		{
			TraceClient.warn("Destination cache - Null source array passed to setDestinationCacheEntries()");
		}
	}
	
	public void setDestinationCacheEntries(int numEntries, long[] sourceArray)
	{
		// Find number of destination cache entries
		int numInputDataColumns = 38;
		// Each entry is 38 longs: 16 destination IP, 16 next-hop IP, 2 time words, one numeric
		// field, then flags at offset 35.
		int numTableEntries = numEntries / numInputDataColumns;
		short[] tempDestIPinput = new short[16];
		short[] tempNextHopIPinput = new short[16];
		// The table is sized for every input entry, but only in-use ones are filled, so it is
		// trimmed to the filled rows afterwards.
		m_DestinationCacheEntries = new Object [numTableEntries][];
		
		// Fill the table
		int outEntry = 0;
		for (int ii = 0; ii < numTableEntries; ii++) {
			int baseIndex = ii * numInputDataColumns;
			int outIndex = 0;
			int inIndex = baseIndex;
			
			// Only load entries whose flag column has the in-use bit (bit 0) set
			int testValue = (int) sourceArray[inIndex + numInputDataColumns - 3];
			if ((testValue & 1) != 0) {
				m_DestinationCacheEntries[outEntry] = new Object [numInputDataColumns];
				
				// Copy Destination IP; need to reassemble to a short in an IpAddress structure
				for (int jj = 0; jj < 16; jj++) {
					// The scratch IP buffers are reused for every entry, so they must be fully
					// overwritten for each row.
					tempDestIPinput[jj] = (short) sourceArray[inIndex++];
				}
				IPAddr tempDestIP = new IPAddr();
				// Type 1 is set before the address so toString formats the 16 values with that
				// type.
				tempDestIP.setType(1);
				tempDestIP.setAddress(tempDestIPinput);
				
				// Copy NextHop IP
				for (int jj = 0; jj < 16; jj++) {
					tempNextHopIPinput[jj] = (short) sourceArray[inIndex++];
				}
				IPAddr tempNextHopIP = new IPAddr();
				tempNextHopIP.setType(1);
				tempNextHopIP.setAddress(tempNextHopIPinput);
				
				// Copy Timestamp as a long
				long timeMilli = sourceArray[inIndex++];
				timeMilli = timeMilli << 32;
				timeMilli += sourceArray[inIndex++];
				Date updateDate = new Date(timeMilli);
				
				// Format the date created from timeMilli
				DateFormat thisDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
				String timeDateOutput = thisDate.format(updateDate);
				
				// Load the data into the display table
				m_DestinationCacheEntries[outEntry][outIndex++] = timeDateOutput;
				m_DestinationCacheEntries[outEntry][outIndex++] = tempDestIP.toString();
				m_DestinationCacheEntries[outEntry][outIndex++] = tempNextHopIP.toString();
				m_DestinationCacheEntries[outEntry][outIndex++] = new Integer((int) sourceArray[inIndex++]);
				// inIndex is not advanced here because the flags word is the last value copied.
				String flagString = "0x"+Integer.toHexString((int) sourceArray[inIndex]);
				m_DestinationCacheEntries[outEntry][outIndex] = flagString;
				outEntry++;
			}
		}
		if (outEntry < numTableEntries) {
			Object[][] trimmedEntries = new Object [outEntry][];
			System.arraycopy(m_DestinationCacheEntries, 0, trimmedEntries, 0, outEntry);
			m_DestinationCacheEntries = trimmedEntries;
		}
	}
}
