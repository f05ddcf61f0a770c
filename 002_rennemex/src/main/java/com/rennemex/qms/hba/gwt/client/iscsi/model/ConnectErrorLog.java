package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.text.DateFormat;
import com.google.gwt.i18n.client.NumberFormat;
import java.util.Date;

/**
 * Connection error log entries
 */
public class ConnectErrorLog 
{
	// Indices for the connection error data table
	public static final int DELTA_TIME_COL = 0;
	public static final int TIME_STAMP_COL = 1;
	public static final int DEVICE_ID_COL = 2;
	public static final int CONN_STATE_COL = 3;
	public static final int ENTRY_TYPE_COL = 4;
	public static final int ERROR_TYPE_COL = 5;
	public static final int ERROR_DETAIL_COL = 6;
	public static final int DUP_ERROR_CNT_COL = 7;
	
	public static final int NUM_FIELDS = 8;
	
	public static final String CONNECTION_ERROR_TABLE_HEADINGS[] = {
		iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.heading.0"),
		iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.heading.1"),
		iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.heading.2"),
		iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.heading.3"),
		iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.heading.4"),
		iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.heading.5"),
		iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.heading.6"),
		iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.heading.7")
	};

	// Array (table) of Connection error entries
	// The columns of the table match the constants declared
	//  for user-friendly viewing of the table in the GUI
	private Object [][] m_ConnectErrorLogEntries = (Object[][]) null;
	
	public static final String timeFormat = "#0.000";
	private StringBuffer m_idString = new StringBuffer();
	
	private HBA m_HBA;

	/**
	 * Constructor
	 */
	public ConnectErrorLog(HBA hba)
	{
		m_HBA = hba;
	}
	
	public void copy(ConnectErrorLog otherConnError)
	{
		if (otherConnError != null)
		{
			m_HBA = otherConnError.getHBA();
		}
	}

	/**
	 * Get the currently stored connection error log table
	 * @return	Connection error log table
	 */
	public Object[][] getConnectErrorLogEntries() 
	{
		return m_ConnectErrorLogEntries;
	}
	
	/**
	 * Get a deep copy of the currently stored connection error log table
	 * @return	Copy of the connection error log table
	 */
	public Object[][] getConnectErrorLogEntriesClone() 
	{
		return iUtils.clone2DObjectArray(m_ConnectErrorLogEntries);
	}

	/**
	 * Set the passed args as the connection error log table
	 * @param sourceArray
	 */
	public void setConnectErrorLogEntries(Object[][] sourceArray) 
	{
		m_ConnectErrorLogEntries = iUtils.clone2DObjectArray(sourceArray);
	}

	/**
	 * Clear the stored connection error log table
	 */
	public void clear()
	{
		m_ConnectErrorLogEntries = (Object[][]) null;
	}

	/**
	 * Set the connection error log table from a 1-D array of long variables
	 * @param sourceArray	1-D array containing connection error log entries
	 */
	public void setConnectErrorLogEntries(long[] sourceArray) 
	{
		setConnectErrorLogEntries(sourceArray.length, sourceArray);
	}
	
	/**
	 * Set the connection error log table from passed 1-D array of long
	 * variables and also passed array length
	 * @param numEntries	Number of entries in sourceArray
	 * @param sourceArray	1-D array containing connection error entries
	 */
	public void setConnectErrorLogEntries(int numEntries, long[] sourceArray) 
	{
		// Find number of connection error log table entries
		int numInputDataColumns = 11;
		// Input is 11 longs per entry and only 8 of them are read; trailing values short of a full
		// 11 are dropped, e.g. 22 values give 2 entries and 25 give 2.
		int numTableEntries = numEntries / numInputDataColumns;
		
		double priorTimeStamp = 0.0;
		try {
			// Create a formatter and rebuild the populated m_ConnectErrorLogEntries array
			NumberFormat timeFormatter = NumberFormat.getFormat(timeFormat);
			// The table is rebuilt before any row is filled, so an exception partway leaves the
			// earlier rows filled and the later rows null.
			m_ConnectErrorLogEntries = new Object[numTableEntries][];
			for (int ii = 0; ii < numTableEntries; ii++) {
				// Rows are sized to 11 input columns, but only indices 0 to NUM_FIELDS-1 are
				// written; the rest stay null.
				m_ConnectErrorLogEntries[ii] = new Object[numInputDataColumns];
			
				// Update the data
				int baseIndex = ii * numInputDataColumns;
				String timeDateOutput = "";
				long timeStamp = 0;
				// ACB adapters send a 64-bit epoch millisecond time split into high and low 32-bit
				// words; the others send seconds and milliseconds.
				if( (m_HBA != null) && m_HBA.isACBSupported() ) {
					long timeMilli = sourceArray[baseIndex];
					timeMilli = timeMilli << 32;
					// The low word is added, not ORed, so a negative low value would borrow from
					// the high word.
					timeMilli += sourceArray[baseIndex + 1];
					timeStamp = timeMilli;
					Date updateDate = new Date(timeMilli);
					DateFormat thisDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
					timeDateOutput = thisDate.format(updateDate);
				} else {
					// For example seconds 5 and millis 250 give 5250, shown as "5.250".
					timeStamp = (sourceArray[baseIndex] * 1000) + (sourceArray[baseIndex + 1]);
					timeDateOutput = timeFormatter.format((double) timeStamp * 0.001);
				}
				String timeOutput  = "";
				// The first row has no predecessor, so its delta is always 0.000.
				if (ii == 0) {
					timeOutput = timeFormatter.format((double) 0);
				} else {
					// With ACB timestamps the delta is still in milliseconds, so the 0.001 factor
					// gives seconds in both branches.
					timeOutput = timeFormatter.format(((double) (timeStamp - priorTimeStamp)) * 0.001);
				}
				m_ConnectErrorLogEntries[ii][DELTA_TIME_COL] = timeOutput;
				// This must follow the delta so the next row measures against this row.
				priorTimeStamp = timeStamp;
				int targetID = (int) sourceArray[baseIndex+2];
				int connectTypeID = (int) sourceArray[baseIndex+3];
				int entryTypeID = (int) sourceArray[baseIndex+4];
				int errorTypeID = (int) sourceArray[baseIndex+5];
				int detailCodeID = (int) sourceArray[baseIndex+6];
				int numDupErrors = (int) sourceArray[baseIndex+7];
				
				// Load the data into the display table
				m_ConnectErrorLogEntries[ii][TIME_STAMP_COL] = timeDateOutput;
				m_ConnectErrorLogEntries[ii][DEVICE_ID_COL] = new Integer(targetID);
				m_ConnectErrorLogEntries[ii][CONN_STATE_COL] = getConnectionStateString(connectTypeID);
				m_ConnectErrorLogEntries[ii][ENTRY_TYPE_COL] = getConnectEntryTypeString(entryTypeID);
				// The error and detail names depend on the entry type, because sense-data entries
				// (0x04) use a separate code space.
				m_ConnectErrorLogEntries[ii][ERROR_TYPE_COL] = getErrorTypeString(entryTypeID, errorTypeID);
				m_ConnectErrorLogEntries[ii][ERROR_DETAIL_COL] = getDetailCode(entryTypeID, errorTypeID, detailCodeID);
				m_ConnectErrorLogEntries[ii][DUP_ERROR_CNT_COL] = new Integer(numDupErrors);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get the String name for passed Connect Entry Type
	 * @param entryType
	 * @return String name for passed Connect Entry Type
	 */
	public String getConnectEntryTypeString (int entryType) 
	{
		String entryTypeString;
		switch (entryType)
		{
		case 0x01: entryTypeString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_CLOSE_CAUSE");
				break;
		case 0x02: entryTypeString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_CLOSE_INFO");
				break;
		case 0x03: entryTypeString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.INFO_ONLY");
				break;
		case 0x04: entryTypeString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_DATA");
				break;
		// Unknown types show as upper-case hex, e.g. 9 becomes "0x9".
		default: entryTypeString = "0x"+Integer.toHexString(entryType).toUpperCase();
		}
		return entryTypeString;
	}

	/**
	 * Get the name of passed connection state
	 * @param connectState	Value of connection state
	 * @return	Name of passed connection state
	 */
	public String getConnectionStateString(int connectState) 
	{
		String connectStateString;
		switch (connectState) {
		case 0x21: connectStateString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_FREE");
				break;
		case 0x22: connectStateString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_XPT_WAIT");
				break;
		case 0x23: connectStateString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_XPT_UP");
				break;
		case 0x24: connectStateString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_IN_LOGIN");
				break;
		case 0x25: connectStateString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_LOGGED_IN");
				break;
		case 0x26: connectStateString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_IN_LOGOUT");
				break;
		case 0x27: connectStateString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_LOGOUT_RQSTD");
				break;
		case 0x28: connectStateString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_CLEANUP_WAIT");
				break;
		case 0x29: connectStateString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CONN_IN_CLEANUP");
				break;
		default: connectStateString = "0x"+Integer.toHexString(connectState).toUpperCase();
		}
		return connectStateString;
	}

	/**
	 * Get the name of passed ErrorType
	 * @param entryType
	 * @param errorID
	 * @return	Name of passed ErrorType
	 */
	public String getErrorTypeString(int entryType, int errorID) 
	{
		StringBuffer errorIdString = new StringBuffer();
		String connectErrorString;
		// Entry type 0x04 treats errorID as a sense key. 0x0C and unknown keys give an empty name,
		// so only the hex suffix remains.
		if (entryType == 0x04) {
			switch (errorID) {
			case 0x00: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_NO_SENSE");
					break;
			case 0x01: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_RECOVERED_ERROR");
					break;
			case 0x02: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_NOT_READY");
					break;
			case 0x03: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_MEDIUM_ERROR");
					break;
			case 0x04: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_HARDWARE_ERROR");
					break;
			case 0x05: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_ILLEGAL_REQUEST");
					break;
			case 0x06: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_UNIT_ATTENTION");
					break;
			case 0x07: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_DATA_PROTECT");
					break;
			case 0x08: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_BLANK_CHECK");
					break;
			case 0x09: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_VENDOR_SPECIFIC");
					break;
			case 0x0A: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_COPY_ABORTED");
					break;
			case 0x0B: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_ABORTED_COMMAND");
					break;
			case 0x0D: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_VOLUME_OVERFLOW");
					break;
			case 0x0E: connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.SENSE_MISCOMPARE");
					break;
			default: connectErrorString = "";
			}
		} else {
			// Only one-byte error IDs have names. Larger values show only their hex suffix.
			if (errorID > 0xFF) {
				connectErrorString = "";
			} else {
				errorIdString.setLength(0);
				errorIdString.append("00");
				String errorString = Integer.toHexString(errorID).toUpperCase();
				// Left-pads to two hex digits: "7" replaces index 1 and gives "07", "1E" replaces
				// the whole string.
				errorIdString.replace(2-errorString.length(), 3, errorString);
				// The empty default lets an unknown code fall through to just the hex suffix.
				connectErrorString =  iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.CERR_x" + errorIdString.toString(),"");
			}
		}
		// The raw code is always appended, so the column still shows a value when no name is
		// found.
		connectErrorString += " (0x" + Integer.toHexString(errorID).toUpperCase() + ")";
		return connectErrorString;
	}
	
	/**
	 * Get the name of passed Detail code
	 * @param entryType
	 * @param errorID
	 * @param detailID
	 * @return	Name of passed Detail code
	 */
	public String getDetailCode(int entryType, int errorID, int detailID) 
	{
		String connectErrorString;
		if (entryType == 0x04) {
			// m_idString is shared by all lookup helpers, so these calls are not reentrant or
			// thread-safe.
			m_idString.setLength(0);
			m_idString.append("0000");
			String detailString = Integer.toHexString(detailID).toUpperCase();
			// Pads to four hex digits, e.g. 0x200 becomes "0200". A value over 0xFFFF makes the
			// start index negative and throws, and this method has no catch.
			m_idString.replace(4-detailString.length(), 5, detailString);
			connectErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.sense_detail_x" + m_idString.toString(),"");
		} else {
			switch (errorID) {
				case 0x07:
				case 0x09:
				case 0x1E:
				case 0x37:
				case 0x38:
				case 0x39:
				case 0x42: connectErrorString = getDetailFW_typeDetail_8(detailID, "key_id");
					break;
				case 0x08:
				case 0x34: connectErrorString = getDetailFW_typeDetail_16(detailID, "login_resp");
					break;
				case 0x0D:
				case 0x10:
				case 0x11:
				case 0x23:
				case 0x2B:
				case 0x3C: connectErrorString = getDetailFW_typeDetail_8(detailID, "pdu_opcode");
					break;
				case 0x0E:
				case 0x24: connectErrorString = getDetailFW_typeDetail_8(detailID, "conn_state");
					break;
				// The high byte is the rejected PDU opcode and the low byte the reject reason,
				// e.g. 0x0105 gives opcode "01" and reason "05".
				case 0x14: connectErrorString = getDetailFW_typeDetail_8((detailID & 0xFF00)>>>8, "pdu_opcode") + " - " + getDetailFW_typeDetail_8(detailID & 0xFF, "reject_pdu");
					break;
				case 0x16: connectErrorString = getDetailFW_typeDetail_16(detailID, "mailbox");
					break;
				case 0x18:
				case 0x25: connectErrorString = getDetailFW_typeDetail_8(detailID, "async_event");
					break;
				case 0x1B:
				case 0x2E: connectErrorString = getDetailFW_typeDetail_8(detailID, "scsi_opcode");
					break;
				case 0x26:
				case 0x27: connectErrorString = "internal FW event";
					break;
				case 0x29: connectErrorString = getDetailFW_typeDetail_8(detailID, "tm_func");
					break;
				case 0x2A:
				case 0x30: connectErrorString = "DDB Index = " + detailID;
					break;
				case 0x32: connectErrorString = "HalfCmdSN";
					break;
				// The standard lookup runs on unlisted error types.
				default: connectErrorString = checkStandardDetail(errorID, detailID);
			}
			// It also runs when a typed lookup found no name, so it can run twice for the default
			// case.
			if (connectErrorString.length() == 0) {
				connectErrorString = checkStandardDetail(errorID, detailID);
			}
		} connectErrorString += " (0x" + Integer.toHexString(detailID).toUpperCase() + ")";
		return connectErrorString;
	}

	/**
	 * Check passed Detail against hex-formatted values from iSCSIConstants
	 * @param errorType
	 * @param detailID
	 * @return	String based on located key for passed errorType and detailID
	 */
	public String checkStandardDetail(int errorType, int detailID) 
	{
		String detailErrorString;
		try {
			m_idString.setLength(0);
			m_idString.append("0000");
			String errorTypeString = Integer.toHexString(errorType).toUpperCase();
			String detailString = Integer.toHexString(detailID).toUpperCase();
			// Error type fills the first two digits and detail the last two, e.g. error 0x1E and
			// detail 0x5 give key "1E05".
			m_idString.replace(2-errorTypeString.length(), 3, errorTypeString);
			// A detail above 0xFF overwrites the error-type digits, and one above 0xFFFF throws
			// and is caught, giving "".
			m_idString.replace(4-detailString.length(), 5, detailString);
			detailErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.error_detail_x" + m_idString.toString(),"");
		} catch (Exception e) {
			e.printStackTrace();
			detailErrorString = "";
		}
		return detailErrorString;
	}

	/**
	 * Check the passed arguments against iSCSIConstants for results of an 8-bit FW detail search
	 * @param detailID
	 * @param typeFWDetail
	 * @return	String based on passed typeFWDetail for mapping results of 8-bit FW detail search
	 */
	public String getDetailFW_typeDetail_8(int detailID, String typeFWDetail) 
	{
		String detailErrorString;
		try {
			m_idString.setLength(0);
			m_idString.append("00");
			String detailString = Integer.toHexString(detailID).toUpperCase();
			// Pads to two hex digits. Values above 0xFF throw inside the try and give "".
			m_idString.replace(2-detailString.length(), 3, detailString);
			detailErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.error_detail_" + typeFWDetail + "_x" + m_idString.toString(),"");
		} catch (Exception e) {
			e.printStackTrace();
			detailErrorString = "";
		}
		return detailErrorString;
	}
	
	/**
	 * Check the passed arguments against iSCSIConstants for results of a 16-bit FW detail search
	 * @param detailID
	 * @param typeFWDetail
	 * @return	String based on passed typeFWDetail for mapping results of 16-bit FW detail search
	 */
	public String getDetailFW_typeDetail_16(int detailID, String typeFWDetail) 
	{
		String detailErrorString;
		try {
			m_idString.setLength(0);
			m_idString.append("0000");
			String detailString = Integer.toHexString(detailID).toUpperCase();
			// Pads to four hex digits. Values above 0xFFFF throw and give "".
			m_idString.replace(4-detailString.length(), 5, detailString);
			detailErrorString = iSCSIConstants.getExtString("iscsi.hba.diagnostics.logs.connecterror.error_detail_" + typeFWDetail + "_x" + m_idString.toString(),"");
		} catch (Exception e) {
			e.printStackTrace();
			detailErrorString = "";
		}
		return detailErrorString;
	}
	
	/**
	 * Sets the HBA object
	 */
	public void setHBA(HBA HBA) {
		this.m_HBA = HBA;
	}
	
	/**
	 * Gets the HBA object
	 */
	public HBA getHBA() {
		return m_HBA;
	}
	
	/**
	 * For testing only
	 * @param entries
	 */
	public static void main(String[] entries)
	{
		// Sample of two 11-long entries; the 22 values, oddly grouped, yield exactly two rows.
		HBA thisHBA = new HBA(1, null);
		long[] sourceArray = 
		{
			0x0, 0x0, 0x7, 0x1, 0x1, 0x8, 0x200, 0x1,
			0x0, 0x0, 0x0, 0x0, 0x0, 0x7, 0x1,
			0x1, 0x4, 0x10, 0x1, 0x0, 0x0, 0x0
		};
		ConnectErrorLog thislog = new ConnectErrorLog(thisHBA);
		thislog.setConnectErrorLogEntries(sourceArray.length, sourceArray);
	}
}
