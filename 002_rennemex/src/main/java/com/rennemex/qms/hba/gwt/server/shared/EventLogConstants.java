/*
 * Holds shared constants for event logging: separators and an entry terminator for log lines, the
 * log folder path and archive file name, three highlight colors, min/default/max bounds for log
 * sizes and polling, status codes, and per-type sequence number codes with matching offsets. It
 * has no methods, so every value is read directly as a field.
 */
package com.rennemex.qms.hba.gwt.server.shared;

import com.google.gwt.widgetideas.graphics.client.Color;

public class EventLogConstants {

	/*
	 * Separator for the main elements in each log file line.
	 */
	public static final String LOG_DATA_DELIMETER = ", ";
	/*
	 * Line separator for each data entery in the line.
	 */
	public static final String LINE_SEPARATOR = "\n ";
	public static final String LOG_FOLDER_SEPARATOR = "/";
	

	/**
	 * Resolves to "/hbalogs/", with the folder separator on both sides.
	 */
	public static final String HBA_LOGS = LOG_FOLDER_SEPARATOR + "hbalogs" + LOG_FOLDER_SEPARATOR;
	public static final String EVENT_HBA_ARCHIVE_LOG_FILENAME = "event_hba_archive.txt";
	
	public static final Color COLOR_RED = new Color(255, 0, 0);
	public static final Color COLOR_YELLOW = new Color(255, 255, 0);
	public static final Color COLOR_BLUE = new Color(0, 0, 255);
	
	/*
	 * Event Tab Integer values
	 */
	public static int HBA_EVENT_LOG_LIMIT_DEFAULT = 200;			// 200 entries
	public static int HBA_EVENT_LOG_LIMIT_MIN = 20;					// 20 entries	
	public static int HBA_EVENT_LOG_LIMIT_MAX = 200; 				// 200 entries
	
	public static int HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MIN = 20;    // 20 entries
	public static int HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MAX = 200000;// 200,000 entries
	public static int HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_DEFAULT = 200000;
	
	public static int HBA_EVENT_EVENT_POLLING_INTERVAL_MIN = 1;
	public static int HBA_EVENT_EVENT_POLLING_INTERVAL_MAX = 120;
	public static int HBA_EVENT_EVENT_POLLING_INTERVAL_DEFAULT = 30;
	

	public static final int TOKEN_COUNT = 7;
	
	public static final int OK = 0;
	public static final int ERROR = -1;
	
	public static final int UNKNOWN_OR_PRESET_TYPE = -1;
	public static final int CLIENT_SEQUENCE_NUMBER_TYPE = 1;
	public static final int FCOE_SEQUENCE_NUMBER_TYPE = 2;
	public static final int ISCSI_SEQUENCE_NUMBER_TYPE = 3;
	public static final int ETHERNET_SEQUENCE_NUMBER_TYPE = 4;
	
	/**
	 * The offsets rise in the order client, FCoE, Ethernet, iSCSI, which is not the order of the
	 * type codes above, where iSCSI is 3 and Ethernet 4.
	 */
	public static final long CLIENT_SEQUENCE_NUMBER_OFFSET = 0000000000000L;
	public static final long FCOE_SEQUENCE_NUMBER_OFFSET = 3000000000000L;
	public static final long ETHERNET_SEQUENCE_NUMBER_OFFSET = 6000000000000L;
	public static final long ISCSI_SEQUENCE_NUMBER_OFFSET = 8000000000000L;
	
	/**
	 * Ends an entry with a semicolon followed by newline, carriage return and tab.
	 */
	public static final String EVENT_ENTRY_ENDING_TOKEN = ";\n\r\t";
	
	/*
	 * Log location constaents for HBA.
	 */
	public static final String LOGS_LOCATION = "logs";
	public static final String CAPTURE_LOCATION = "capture";

}
