/*
 * Holds an ordered list of SourceAddress entries for a software initiator. Entries enter only as
 * copies, and getSourceAddrArray hands out deep copies, optionally filtered by address type. Those
 * snapshots feed comparison, copying, sorting and SourceAddress's lookups. Only get(row) exposes a
 * stored entry directly.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

public class SourceAddressList implements Serializable {

	private static final long serialVersionUID = 8779719255699274047L;

	/**
	 * Every path that adds to this vector stores copies, so its entries belong to this list.
	 */
	private Vector<SourceAddress> m_SWInitSourceAddrEntries = new Vector<SourceAddress>();
		
	public SourceAddressList() {
	
	}
			
	/**
	 * Replaces the contents with copies of every entry in the other list.
	 */
	public void copy(SourceAddressList otherList) {
		copySourceAddrList(m_SWInitSourceAddrEntries, otherList.getSourceAddrArray(-1));
	}

	/**
	 * Type 0 or 1 copies only entries of that address type; any other value copies all of them.
	 */
	public void copy(SourceAddressList otherList, int type) {
		copySourceAddrList(m_SWInitSourceAddrEntries, otherList.getSourceAddrArray(type));
	}
	
	/**
	 * Compares snapshots of all entries from both lists.
	 */
	public boolean equals(SourceAddressList otherList) {
		return iUtils.objectArrayEquals(getSourceAddrArray(-1), otherList.getSourceAddrArray(-1));
	}

	public void add(int addrID, IPAddr ipAddress) {
		SourceAddress newAddr = new SourceAddress(addrID, ipAddress);
		m_SWInitSourceAddrEntries.add(newAddr);
	}

	/**
	 * Stores a copy, so later changes to the caller's object do not reach the list.
	 */
	public void add(SourceAddress newSrcAddress) {
		SourceAddress newAddr = new SourceAddress();
		newAddr.copy(newSrcAddress);
		m_SWInitSourceAddrEntries.add(newAddr);
	}

	/**
	 * Rows outside 0 to size−1 are ignored.
	 */
	public void remove(int row) {
		try {
			if ((row < m_SWInitSourceAddrEntries.size() && row >= 0)) {
				m_SWInitSourceAddrEntries.remove(row);
			} 
		} catch(Exception ex) {
			ex.printStackTrace();
			TraceClient.warn(ex.getMessage());
		}
	}

	/**
	 * An out-of-range row gives a new empty entry, never null. An in-range row gives the stored
	 * object itself, so changing it changes the list.
	 */
	public SourceAddress get(int row) {
		SourceAddress returnAddr = null;
		try {
			if ((row < m_SWInitSourceAddrEntries.size() && row >= 0))
				returnAddr = m_SWInitSourceAddrEntries.get(row);
			else
				returnAddr = new SourceAddress();
		} catch(Exception ex) {
			returnAddr = new SourceAddress();
			ex.printStackTrace();
			TraceClient.warn(ex.getMessage());
		}

		return returnAddr;
	}

	public int size() {
		return m_SWInitSourceAddrEntries.size();
	}

	public void clear() {
		m_SWInitSourceAddrEntries.clear();
	}

	/**
	 * Sorts with SourceAddress.compareTo, then rebuilds the vector from the sorted copies. The
	 * nested getSourceAddrArray call takes the same monitor again, which Java allows.
	 */
	public void sort(int option) {
		synchronized(m_SWInitSourceAddrEntries) {
			if ((m_SWInitSourceAddrEntries == null) || (m_SWInitSourceAddrEntries.size() == 0)) return;

			SourceAddress[] listToSort = getSourceAddrArray(-1);

			// Safe to sort while the entries are locked
			Arrays.sort(listToSort);

			m_SWInitSourceAddrEntries.clear();

			for (int ii = 0; ii < listToSort.length; ii++) {
				add(listToSort[ii]);
			}
		}
	}

	/**
	 * The vector is emptied first, so each source entry is appended as a fresh copy. A null source
	 * leaves it empty.
	 */
	public void copySourceAddrList(Vector<SourceAddress> outputVector, SourceAddress[] sourceAddrList) {
		Object[] outputArray;
	
		if (outputVector == null)
			outputVector = new Vector<SourceAddress>();
		
		outputVector.clear();
		if (sourceAddrList != null) {
			outputArray = outputVector.toArray();

			if (outputArray.length > sourceAddrList.length) {
				for (int ii = sourceAddrList.length; ii < outputArray.length; ii++)
					outputVector.remove(outputArray[ii]);
			}
	
			SourceAddress entry = null;
			outputArray = outputVector.toArray();

			for (int ii = 0; ii < sourceAddrList.length; ii++) {
	
				if (ii < outputArray.length) {
					((SourceAddress)outputArray[ii]).copy(sourceAddrList[ii]);
				}
				else {
					entry = new SourceAddress();
					entry.copy(sourceAddrList[ii]);
					outputVector.add(entry);
				}
			}
		}
		else {
			outputVector.clear();
		}
	}
	
	public SourceAddress[] getSourceAddrArray(int type) {
		return getSourceAddrArray(m_SWInitSourceAddrEntries, type);
	}

	// NOTE - outputArray holds deep copies of the entries
	public SourceAddress[] getSourceAddrArray(Vector<SourceAddress> srcAddressVector, int type) {
		
		// Types 0 and 1 filter by IPAddr type; any other value, such as the -1 used internally,
		// takes every entry.
		boolean typeCompare = ((type == 0) || (type == 1));
		
		SourceAddress[] outputArray;
		synchronized(srcAddressVector) {

			// The first pass counts matches so the array is sized exactly before the second pass
			// fills it with copies.
			int arraySize = 0;
	
			if (typeCompare) {
				
				try {
					
					for (int ii = 0; ii < srcAddressVector.size(); ii++) {
		
						SourceAddress thisSrcAddr = srcAddressVector.get(ii); 
		
						if (thisSrcAddr.getSourceIPAddress().getType() == type)
							arraySize++;
					}
		
				} catch(Exception ex) {
					ex.printStackTrace();
					TraceClient.warn(ex.getMessage());
				}
			}
			else {
				arraySize = srcAddressVector.size();
			}
			
			outputArray = new SourceAddress[arraySize];
			
			if (arraySize > 0) {
			
				try {
					int outIndex = 0;
					for (int ii = 0; ii < srcAddressVector.size(); ii++) {
		
						SourceAddress thisSrcAddr = srcAddressVector.get(ii); 

						if (!typeCompare || thisSrcAddr.getSourceIPAddress().getType() == type) {
							outputArray[outIndex] = new SourceAddress();
							outputArray[outIndex].copy(thisSrcAddr);
							outIndex++;
						}
					}
				} catch(Exception ex) {
					ex.printStackTrace();
					TraceClient.warn(ex.getMessage());
				}
			}
		}
		return outputArray;
	}
}
