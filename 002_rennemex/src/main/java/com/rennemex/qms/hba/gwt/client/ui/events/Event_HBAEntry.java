/*
 * Holds one event record: the EventEntry fields plus host name, adapter ID, protocol, a numeric
 * key and a unique key made of the host name followed by the key. equals compares only unique
 * keys, ignoring case. compareTo reads a static sort column and direction that setSortColumn
 * changes for all instances at once, and it breaks ties on the column value with the unique key.
 * toString and toPacket turn the fields into text.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import java.io.Serializable;
import java.util.Date;

/**********************************************************************************
 *
 * Instances of this class represent a event record. A record has a timestamp and a
 * type.
 * 
 * 
 **********************************************************************************/
public class Event_HBAEntry extends
															EventEntry implements Serializable, Comparable<Event_HBAEntry> {

	/**
	 * Fixed version number for Java serialization of this Serializable type.
	 */
	private static final long serialVersionUID = 1L;

	private String m_HostName;
	private String m_AdapterUniqueID;
	private String m_Protocol;
	private long m_Key;
	private String m_UniqueKey = null;

	/**
	 * These fields are static, so setting the sort order for one table changes how every entry
	 * compares; column 1 is SORT_BY_TIMESTAMP.
	 */
	static boolean m_Ascending = false;
	static int m_SortColumn = 1;
	
	/**
	 * compareTo switches on these values; any other column number falls through and compares as
	 * BEFORE.
	 */
	public static final int SORT_BY_KEY = -1;
	public static final int SORT_BY_SEVERITY = 0;
	public static final int SORT_BY_TIMESTAMP = 1;
	public static final int SORT_BY_HOSTNAME = 2;
	public static final int SORT_BY_ADAPTER_UNIQUE_ID = 3;
	public static final int SORT_BY_PROTOCOL = 4;
	public static final int SORT_BY_DESCRIPTION = 5;
	
	/**
	 * compareTo and its helpers return only these three values.
	 */
	public static final int BEFORE = -1;
	public static final int AFTER  =	1;
	public static final int EQUAL  =	0;

	// Required by GWT-RPC; must be defined as public or DO NOT USE.
	public Event_HBAEntry() {
	}

	/**
	 * Worked example: typeSeqNum 3 with seqNum 42 gives key 8000000000042, and typeSeqNum 1 or a
	 * value outside 1 to 4 leaves the key at 42.
	 */
	public Event_HBAEntry(Date timeStamp, String hostName, String adapterUniqueID,
																	 String protocol, int appType, String description, int severity, int typeSeqNum, long seqNum) {
		super(appType, severity, timeStamp, description);
		m_HostName = hostName;
		m_AdapterUniqueID = adapterUniqueID;
		m_Protocol = protocol;
		m_Key = seqNum;
		// offset the sequence number by a per-source key range
		switch (typeSeqNum) {
		case 1:
			m_Key += 0L;
			break;
		case 2:
			m_Key += 3000000000000L;
			break;
		case 3:
			m_Key += 8000000000000L;
			break;
		case 4:
			m_Key += 6000000000000L;
			break;
		}
		// The unique key is the host name followed by the key, and it is set only for positive
		// keys; otherwise it stays null and equals() treats the entry as equal only to itself.
		if (m_Key > 0 && (m_UniqueKey == null)) 
			m_UniqueKey = m_HostName+m_Key;
	}

	/**
	 * Unlike the constructor above, this one always sets the unique key, even when the key is zero
	 * or negative.
	 */
	public Event_HBAEntry(Date timeStamp, String hostName, String adapterUniqueID,
																	 String protocol, int appType, String description, int severity, long key) {
		super(appType, severity, timeStamp, description);
		m_HostName = hostName;
		m_AdapterUniqueID = adapterUniqueID;
		m_Protocol = protocol;
		m_Key = key;
		m_UniqueKey = m_HostName+m_Key;
	}

	/**
	 * The unique key is built again from the copied host name and key rather than copied, so the
	 * copy has one even when otherEntry's unique key is null.
	 */
	public Event_HBAEntry(Event_HBAEntry otherEntry) {
		super(otherEntry.m_AppType, otherEntry.m_Severity, otherEntry.m_TimeStamp, otherEntry.m_Description);
		m_HostName = otherEntry.m_HostName;
		m_AdapterUniqueID = otherEntry.m_AdapterUniqueID;
		m_Protocol = otherEntry.m_Protocol;
		m_Key = otherEntry.m_Key;
		m_UniqueKey = m_HostName+m_Key;
	}

	public int getApplicationType() {
		return m_AppType;
	}

	public void setApplicationType(int appType) {
		m_AppType = appType;
	}

	public Date getTimeStamp() {
		return this.m_TimeStamp;
	}

	public void setTimeStamp(Date date) {
		m_TimeStamp = date;
	}

	public String getUniqueID() {
		return m_AdapterUniqueID;
	}

	public void setUniqueID(String adapterUniqueID) {
		m_AdapterUniqueID = adapterUniqueID;
	}

	public String getProtocol() {
		return m_Protocol;
	}

	public void setProtocol(String protocol) {
		m_Protocol = protocol;
	}

	public String getHostName() {
		return m_HostName;
	}

	public void setHostName(String hostname) {
		this.m_HostName = hostname;
	}

	public String getDescription() {
		return m_Description;
	}

	public void setDescription(String description) {
		this.m_Description = description;
	}

	public int getSeverity() {
		return m_Severity;
	}

	public void setSeverity(int severity) {
		this.m_Severity = severity;
	}

	public long getKey() {
		return m_Key;
	}

	/**
	 * The unique key is not updated, so equals and the tie-breaking keep using the old key until
	 * setUniqueKey is called.
	 */
	public void setKey(long key) {
		this.m_Key = key;
	}
	
	
	/**
	 * Example: key 5 built with typeSeqNum 1 is a client event, and key 3000000000005 built with
	 * typeSeqNum 2 is not.
	 */
	public boolean isClientEvent() {
		return m_Key < 3000000000000L;
	}

	@Override
	public boolean equals(Object aThat) {
		if (aThat == null) return false;

		if (!(aThat instanceof Event_HBAEntry))
			return false;

		Event_HBAEntry that = (Event_HBAEntry) aThat;
		// A null unique key on either side makes the entry equal only to itself. Comparison
		// ignores case.
		if (this.getUniqueKey() == null || that.getUniqueKey() == null)
			return this == that;
		if (!this.getUniqueKey().equalsIgnoreCase(that.getUniqueKey()))
			return false;

		return true;
	}
                      
	/**
	 * Ordering uses the static sort column and direction, so it is shared by every instance. The
	 * ascending flag starts false, which gives descending order. Unknown columns return BEFORE
	 * for every pair.
	 */
	public int compareTo(Event_HBAEntry thatOne) {
		Event_HBAEntry that = thatOne;
		int retVal = BEFORE;
		switch (m_SortColumn) {
		case SORT_BY_KEY:
			retVal = getOrder (this.getKey(), that.getKey(), this.getUniqueKey(), that.getUniqueKey());
			break;
		case SORT_BY_SEVERITY:
			retVal = getOrder (this.getSeverity(), that.getSeverity(), this.getUniqueKey(), that.getUniqueKey());
			break;
		case SORT_BY_TIMESTAMP:
			retVal = getOrder (this.getTimeStamp(), that.getTimeStamp(), this.getUniqueKey(), that.getUniqueKey());
			break;
		case SORT_BY_HOSTNAME:
			retVal = getOrder (this.getHostName(), that.getHostName(), this.getUniqueKey(), that.getUniqueKey());
			break;
		case SORT_BY_ADAPTER_UNIQUE_ID:
			retVal = getOrder (this.getUniqueID(), that.getUniqueID(), this.getUniqueKey(), that.getUniqueKey());
			break;
		case SORT_BY_PROTOCOL:
			retVal = getOrder (this.getProtocol(), that.getProtocol(), this.getUniqueKey(), that.getUniqueKey());
			break;
		case SORT_BY_DESCRIPTION:
			retVal = getOrder (this.getDescription(), that.getDescription(), this.getUniqueKey(), that.getUniqueKey());
			break;
		}
		
		return retVal;
	}

	
	/**
	 * Breaks ties on the sort column: a null key on this side gives BEFORE, equal strings give
	 * EQUAL, and in descending order "h5" against "h7" gives AFTER because "h5" sorts lower.
	 */
	private int compareUniqueKeys(String thisUniqueKey, String thatUniqueKey) {
		int retVal = BEFORE;
		if (thisUniqueKey == null)
			return retVal;

		if (thisUniqueKey.equals(thatUniqueKey))
			retVal = EQUAL;
		else {
			if (m_Ascending) {
				if (thisUniqueKey.compareTo(thatUniqueKey) > 0)
					retVal = AFTER;
			}
			else {
				if (thisUniqueKey.compareTo(thatUniqueKey) < 0)
					retVal = AFTER;
			}
		}
		
		return retVal;
	}

	/**
	 * Example: in descending order, 5 against 7 gives AFTER, so larger values come first; in
	 * ascending order, 7 against 5 gives AFTER.
	 */
	private int getOrder (long thisOne, long thatOne, String thisUniqueKey, String thatUniqueKey) {
		int retVal = BEFORE;
		if (thisOne == thatOne)
			retVal = compareUniqueKeys(thisUniqueKey, thatUniqueKey);
		else {
			if (m_Ascending) {
				if (thisOne > thatOne)
					retVal = AFTER;
			}
			else {
				if (thatOne > thisOne)
					retVal = AFTER;
			}
		}

		return retVal;
	}

	/**
	 * Uses Date.equals to detect ties and Date.after to order, so in descending order later
	 * timestamps sort first.
	 */
	private int getOrder (Date thisOne, Date thatOne, String thisUniqueKey, String thatUniqueKey) {
		int retVal = BEFORE;
		if (thisOne.equals(thatOne)) 
			retVal = compareUniqueKeys(thisUniqueKey, thatUniqueKey);
		else {
			if (m_Ascending) {
				if (thisOne.after(thatOne))
					retVal = AFTER;
			}
			else {
				if (thatOne.after(thisOne))
					retVal = AFTER;
			}
		}

		return retVal;
	}

	/**
	 * Uses String.compareTo, which is case-sensitive, so "Host" and "host" are not tied and do not
	 * go on to the unique-key comparison.
	 */
	private int getOrder (String thisOne, String thatOne, String thisUniqueKey, String thatUniqueKey) {
		int retVal = BEFORE;
		
		if (thisOne.equals(thatOne)) {
			retVal = compareUniqueKeys(thisUniqueKey, thatUniqueKey);
	}
		else {
			if (m_Ascending) {
				if (thisOne.compareTo(thatOne) > 0)
					return AFTER;
			}
			else {
				if (thatOne.compareTo(thisOne) > 0)
					return AFTER;
			}
		}
		
		return retVal;
	}

	/**
	 * Changes only the column and keeps the current direction.
	 */
	public static void setSortColumn(int column) {
		m_SortColumn = column;
	}

	public static void setSortColumn(int column, boolean ascending) {
		m_SortColumn = column;
		m_Ascending = ascending;
	}

	public static int getSortColumn() {
		return m_SortColumn;
	}

	public static boolean getAscending() {
		return m_Ascending;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	public String getUniqueKey() {
		return m_UniqueKey;
	}

	/**
	 * Uses the current host name, so it should be called after setHostName if both change; a null
	 * key gives the host name followed by "null".
	 */
	public void setUniqueKey(Long key) {
		m_UniqueKey = m_HostName+key;
	}

	public String toString() {
		return
				"m_Key: " + m_Key +
						", Severity: " + m_Severity +
						", Timestamp: '" + m_TimeStamp + 
						"', hostname: " + m_HostName + 
						", adapterUniqueID: " + m_AdapterUniqueID +
						", protocol: " + m_Protocol +
						", Description: '" + m_Description + 
						"'";
	}

	/**
	 * Writes the key, severity, timestamp, host, adapter ID, protocol and description separated by
	 * commas, and ends the record with ";" followed by newline, carriage return and tab.
	 */
	public String toPacket() {
		String ret = "" +
				m_Key + "," +
				m_Severity + "," +
				m_TimeStamp + "," +
				m_HostName + "," +
				m_AdapterUniqueID + "," +
				m_Protocol + "," +
				m_Description + ";\n\r\t";
		return ret;
	}
	
	
}
