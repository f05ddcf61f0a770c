package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

/**
 * Holds the ARP log as a table of rows, each row holding IP string, MAC string, interface index
 * and type; the table is null until set or after clear().
 */
public class ARPLog {
    private Object[][] m_ARPLogEntries = null;
    
    /**
     * @return The ARPLog entries
     */
    public Object[][] getARPLogEntries() { return m_ARPLogEntries; }
    
    /**
     * Returns a copy, so callers may edit the result without touching the stored table.
     */
    public Object[][] getARPLogEntriesClone() { return iUtils.clone2DObjectArray(m_ARPLogEntries); }
    
    /**
     * Set the ARPLog entries from a copy of the given table.
     */
    public void setARPLogEntries(Object[][] sourceArray) { m_ARPLogEntries = iUtils.clone2DObjectArray(sourceArray); } 
    
    public void clear() {
    	m_ARPLogEntries = null;
    }
    
    /**
     * Convert the input ARP log data into a 2 dimensional object array and store
     * it.
     * 
     * @param sourceArray a long array containing the raw ARP log data
     */
    public void setARPLogEntries(long[] sourceArray) {
    	// Treats the whole array as data, so the count is the element count, not a row count.
    	setARPLogEntries(sourceArray.length, sourceArray);
    }
    
    /**
     * Each input row is 26 longs: 16 IP bytes, IP type, one reserved value, 6 MAC bytes, interface
     * index and type. numEntries is an element count; 55 elements give 2 rows and the trailing 3
     * are ignored.
     */
    public void setARPLogEntries(int numEntries, long[] sourceArray) {
    	// We are just going to crunch down the input array based on the
    	// number of elements.
    	
    	/**
    	 * The number of columns in the InputData.
    	 */
    	final int numInputDataColumns = 26;
    	
    	// The number of entries in the output table. So for each input row,
    	// we are going to carve off (or crunch to) one entry.
    	int numTableEntries = numEntries / numInputDataColumns;
    	
    	// Now make our temp data areas to store temp input values. Start with the 
    	// IP.
    	short[] tempIPinput = new short[16];
    	// Scratch buffers are reused for every row; each IPAddr and MACAddress is turned into a
    	// string before the next row overwrites them.
    	short[] tempMACinput = new short[6];

    	// Make the data structure to store input data as a usable output
    	m_ARPLogEntries = new Object[numTableEntries][];
    	
    	// Now build up the ARPLog table
    	for (int ii = 0; ii < numTableEntries; ii++) {
    		// The table rows
    		m_ARPLogEntries[ii] = new Object[numInputDataColumns];
    		
    		// The index of the input base row;
    		int baseIndex = ii * numInputDataColumns;
    		
    		// Rows are allocated with 26 slots but only the first 4 are filled; the rest stay
    		// null.
    		int outIndex = 0;
    		int inIndex = baseIndex;
    		
    		// The IP addr
    		{
    			// copy over the IP address input data
    			for (int jj = 0; jj < 16; jj++) 
    				tempIPinput[jj] = (short) sourceArray[inIndex++];

    			// Now pack it into an IP addr, set the type, and store it as a string
    			IPAddr tempIP = new IPAddr();
    			// Only the low 16 bits of each long survive the cast to short.
    			tempIP.setAddress(tempIPinput);
    			tempIP.setType((int) sourceArray[inIndex++]);
    			
    			// Store the address as a string. This is the IP column.
    			m_ARPLogEntries[ii][outIndex++] = tempIP.toString();
    		}
    		
    		// Skip over reserved.
    		inIndex++;
    		
    		// Make the MAC
    		{
    			// copy over the MAC address input data
    			for (int jj = 0; jj < 6; jj++)
    				tempMACinput[jj] = (short) sourceArray[inIndex++];
    			
    			// Each row is filled in column order, so inIndex must advance exactly 26 per row
    			// to stay aligned with the next row's base.
    			MACAddress tempMAC = new MACAddress(tempMACinput);
    			
    			// Store the MAC as a string. This is the MAC column
    			m_ARPLogEntries[ii][outIndex++] = tempMAC.toString();
    		}
    		
    		// Store the interface index. This is the Interface column.
    		m_ARPLogEntries[ii][outIndex++] = new Integer((int) sourceArray[inIndex++]);
    		
    		// Store the type. This is the type column.
    		m_ARPLogEntries[ii][outIndex] = new Integer((int) sourceArray[inIndex]);
    	}
    }
}
