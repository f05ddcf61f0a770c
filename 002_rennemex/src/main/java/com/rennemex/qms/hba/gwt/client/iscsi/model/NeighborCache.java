package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Turns raw neighbor cache data into display rows of strings.
 */
public class NeighborCache {

    private Object[][] m_NeighborCacheEntries = null;

    public static final String timeFormat = "#0.000";

    /**
     * @return the neighbor cache entries
     */
    public Object[][] getNeighborCacheEntries() {
        return m_NeighborCacheEntries;
    }

    public Object[][] getNeighborCacheEntriesClone() {
        // Callers get a copy, so editing it does not change this cache.
        return iUtils.clone2DObjectArray(m_NeighborCacheEntries);
    }

    /**
     * @param sourceArray the neighbor cache entries to set
     */
    public void setNeighborCacheEntries(Object[][] sourceArray) {
        // Stores a copy, so later changes to sourceArray do not reach this cache.
        m_NeighborCacheEntries = iUtils.clone2DObjectArray(sourceArray);
    }

    public void clear() {
        m_NeighborCacheEntries = null;
    }    
    
    public void setNeighborCacheEntries(long[] sourceArray) {
        // A null array throws here.
        setNeighborCacheEntries(sourceArray.length, sourceArray);
    }

    /**
     * Parses the raw cache data into table rows
     * @param numEntries number of values of sourceArray to use
     * @param sourceArray raw cache data
     */
    public void setNeighborCacheEntries(int numEntries, long[] sourceArray) {

        // need to parse sourceArray dataTable
        int numInputDataColumns = 27;
        
        // Can translate this into a number of table entries
        int numTableEntries = numEntries/numInputDataColumns;
        
        // Setup the temp output arrays
        short[] tempIPinput = new short[16];
        // These buffers are reused for every row, which is fine only because IPAddr and MACAddress
        // are built from them before the next row.
        short[] tempMACinput = new short[6];
        
        // Each row has 27 slots, but only the first five are filled: time, IP, MAC, state, flags.
        m_NeighborCacheEntries = new Object[numTableEntries][];
        
        // Loop through the table setting each entry in the output data array
        for (int ii=0; ii<numTableEntries; ii++) {
            // Setup this row
            m_NeighborCacheEntries[ii] = new Object[numInputDataColumns];
            
            int baseIndex = ii*numInputDataColumns;
            
            // Setup indexes for table entries and array indexes
            int outIndex = 0;
            int inIndex = baseIndex;
            
            // For each row parse out the elements into the output data arrays
            
            // IP address
            for (int jj=0; jj<16; jj++) {
                tempIPinput[jj] = (short)sourceArray[inIndex++];
            }
            IPAddr tempIP = new IPAddr();
            tempIP.setType(1); // IPv6 address type
            tempIP.setAddress(tempIPinput);

            //-----
            // Last updated time 
            //-----
            // Put the high word in the top of the long
            long timeMilli = sourceArray[inIndex++];
            
            // Shift up by 32 bits
            timeMilli <<= 32;  // 32 bit shift
            
            // Add in the lower word value
            timeMilli += sourceArray[inIndex++];
            
            // The value is read as milliseconds since the epoch and shown in the default locale's
            // medium date-time format.
            Date updateDate = new Date(timeMilli);
            
            DateFormat thisDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM);
            
            String timeDateOutput = thisDate.format(updateDate);
            
            m_NeighborCacheEntries[ii][outIndex++] = timeDateOutput;
            
            // setup the IP address string output:
            m_NeighborCacheEntries[ii][outIndex++] = tempIP.toString();
            
            // MAC address
            for (int jj=0; jj<6; jj++) {
                tempMACinput[jj] = (short)sourceArray[inIndex++];
            }
            MACAddress tempMAC = new MACAddress(tempMACinput);
            m_NeighborCacheEntries[ii][outIndex++] = tempMAC.toString();
            
            // State Hex String
            String stateString = "0x"+Integer.toHexString((int)sourceArray[inIndex++]);
            m_NeighborCacheEntries[ii][outIndex++] = stateString;

            // Flags Hex String
            String flagString = "0x"+Integer.toHexString((int)sourceArray[inIndex]);
            m_NeighborCacheEntries[ii][outIndex] = flagString;

            
        }
    }
    
}
