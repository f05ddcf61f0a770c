/*
 * Gathers values for event logging: folder and file names, display colours, size and polling
 * limits, per-protocol sequence number offsets, lookup keys, date formats and the values used when
 * sorting log entries. Many of the strings are fetched through HBAConstants.getString while the
 * class initializes. They are therefore fixed from the first use of the class onward and depend on
 * that lookup succeeding at that moment. The nine limit fields are static but not final, so any
 * code can change them at run time; every other field is final.
 */
package com.rennemex.qms.hba.gwt.client.shared;

import com.google.gwt.widgetideas.graphics.client.Color;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class EventLogConstants {

	public static final String LOG_DATA_DELIMETER = ", ";
	public static final String LINE_SEPARATOR = "\n ";
	public static final String LOG_FOLDER_SEPARATOR = "/";
	/**
	 * Yields "/hbalogs/", with a separator at both ends, so HBA_LOGS +
	 * EVENT_HBA_ARCHIVE_LOG_FILENAME gives "/hbalogs/event_hba_archive.txt".
	 */
	public static final String HBA_LOGS = LOG_FOLDER_SEPARATOR + "hbalogs" + LOG_FOLDER_SEPARATOR;
	public static final String EVENT_HBA_ARCHIVE_LOG_FILENAME = "event_hba_archive.txt";

	/**
	 * RGB components range from 0 to 255: full red, red plus green, and full blue.
	 */
	public static final Color COLOR_RED = new Color(255, 0, 0);
	public static final Color COLOR_YELLOW = new Color(255, 255, 0);
	public static final Color COLOR_BLUE = new Color(0, 0, 255);

	/**
	 * The event log limit defaults to its maximum of 200 with 20 as the least. The auto-archive
	 * limit below likewise defaults to its maximum of 200000.
	 */
	public static int HBA_EVENT_LOG_LIMIT_DEFAULT = 200;
	public static int HBA_EVENT_LOG_LIMIT_MIN = 20;
	public static int HBA_EVENT_LOG_LIMIT_MAX = 200;

	public static int HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MIN = 20;
	public static int HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MAX = 200000;
	public static int HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_DEFAULT = 200000;

	/**
	 * The polling interval accepts 1 to 120 and starts at 30.
	 */
	public static int HBA_EVENT_EVENT_POLLING_INTERVAL_MIN = 1;
	public static int HBA_EVENT_EVENT_POLLING_INTERVAL_MAX = 120;
	public static int HBA_EVENT_EVENT_POLLING_INTERVAL_DEFAULT = 30;

	public static final int TOKEN_COUNT = 7;
	/**
	 * These carry the same numbers as STATUS_GOOD and STATUS_BAD in iqlremote.
	 */
	public static final int OK = 0;
	public static final int ERROR = -1;
	public static final int HBA_EVNENT_LOG_TIMER = 10000;

	// Prefers any type specified
	public static final int UNKNOWN_OR_PRESET_TYPE = -1;

	// Sequence number types represent the starting "seq" index
	public static final int CLIENT_SEQUENCE_NUMBER_TYPE = 1;
	public static final int FCOE_SEQUENCE_NUMBER_TYPE = 2;
	public static final int ISCSI_SEQUENCE_NUMBER_TYPE = 3;
	public static final int ETHERNET_SEQUENCE_NUMBER_TYPE = 4;

	/**
	 * Each nonzero offset exceeds the int maximum of 2147483647, hence the long literals. Client
	 * and FCoE each get ranges 3 trillion wide and Ethernet 2 trillion, with iSCSI starting at 8
	 * trillion. The order of the offsets (Ethernet before iSCSI) differs from the order of the
	 * type numbers above (iSCSI 3, Ethernet 4), so pair them by name, not position.
	 */
	public static final long CLIENT_SEQUENCE_NUMBER_OFFSET = 0;
	public static final long FCOE_SEQUENCE_NUMBER_OFFSET = 3000000000000L;
	public static final long ETHERNET_SEQUENCE_NUMBER_OFFSET = 6000000000000L;
	public static final long ISCSI_SEQUENCE_NUMBER_OFFSET = 8000000000000L;

	// Optional String Resources
	public static final String VENDOR_RESOURCE_KEY = "vendor";
	public static final String DEFAULT_VENDOR = "com.rennemex.qms.hba.vendor.rennemex.VendorResource";
	/**
	 * Unlike the literal keys around it, this key comes from HBAConstants.getString and is
	 * resolved once, when the class initializes.
	 */
	public static final String BROWSER_LOCATION_KEY = HBAConstants.getString("node_browser_location");
	public static final String SPLASH_DELAY_KEY = "splash.delay";
	public static final String SPLASH_INFO_KEY = "splash.info";
	public static final String PAINT_VERSION_KEY = "paint.ver";

	// Optional Startup Strings
	public static final String DEFAULT_BROWSER_LOCATION = HBAConstants.getString("iexplore_exe");

	//Events Persistence setup keys (local storage knows what they mean)
	public static final String WARNING_DISPLAY_KEY = HBAConstants.getString("warn_display_key");
	public static final String WARNING_PERSIST_KEY =HBAConstants.getString("node_option_warning_persist_enable");
	public static final String CONFIG_CHANGE_PERSIST_KEY = HBAConstants.getString("node_option_config_change_persist_enable");
	public static final String CONFIG_ALARM_KEY = "node.option.config.change";

	// HBA Constants
	public static final String ALARM_LOG_FILENAME_PATH = HBAConstants.getString("alarms_txt");
	public static final String ALARM_ARCHIVE_LOG_FILENAME_PATH = HBAConstants.getString("alarms_archive_txt");
	public static final String EVENT_HBA_LOG_FILENAME_PATH = HBAConstants.getString("event_hba_txt");
	public static final String EVENT_HBA_ARCHIVE_LOG_FILENAME_PATH = HBAConstants.getString("event_hba_archive_txt");
	public static final String EVENT_LOG_FILENAME_PATH = HBAConstants.getString("events_txt");

	// HBA Debug Constants
	public static final String HOST_LOG_FILENAME_PATH = HBAConstants.getString("hosts_txt");
	public static final String BRIDGE_LOG_FILENAME_PATH = HBAConstants.getString("bridges_txt");

	// Global Node Option Keys
	public static final String ALARM_LOG_SIZE_KEY = HBAConstants.getString("node_alarm_log_size");
	public static final String ALARM_AUTO_ARCHIVE_KEY = HBAConstants.getString("node_alarm_auto_archive");
	public static final String ALARM_AUTO_ARCHIVE_PERSIST_KEY = HBAConstants.getString("node_option_alarm_persist_enable");
	public static final String EVENT_HBA_LOG_SIZE_KEY = HBAConstants.getString("node_event_hba_log_size");
	public static final String EVENT_HBA_AUTO_ARCHIVE_KEY =  HBAConstants.getString("node_event_hba_auto_archive");
	public static final String EVENT_HBA_AUTO_ARCHIVE_PERSIST_KEY = HBAConstants.getString("node_option_event_hba_persist_enable");
	public static final String EVENT_LOG_SIZE_KEY = HBAConstants.getString("node_log_size");
	// Event Logger Severity Keys
	public static final String LOG_INFORMATIONAL_KEY =HBAConstants.getString("node_log");
	public static final String LOG_WARNING_KEY = HBAConstants.getString("node_log_warning");

	/**
	 * Four characters: a semicolon, then newline, carriage return and tab, in that order.
	 */
	public static final String EVENT_ENTRY_ENDING_TOKEN = ";\n\r\t";

	public static final String DATE_TIME_FORMAT = "EEE MMM dd HH:mm:ss.S z yyyy";
	public static final String DATE_FORMAT = "MMM dd,yyyy";

	// Order of precendence is important
	public static final int SORT_BY_KEY = -1;
	/**
	 * Values rise from -1 for the key through 0 for severity to 5 for description.
	 */
	public static final int SORT_BY_SEVERITY = 0;
	public static final int SORT_BY_TIMESTAMP = 1;
	public static final int SORT_BY_HOSTNAME = 2;
	public static final int SORT_BY_ADAPTER_UNIQUE_ID = 3;
	public static final int SORT_BY_PROTOCOL = 4;
	public static final int SORT_BY_DESCRIPTION = 5;

	/**
	 * These follow the same sign convention as Comparator.compare: negative sorts before, positive
	 * after, and zero means equal.
	 */
	public static final int BEFORE = -1;
	public static final int AFTER = 1;
	public static final int EQUAL = 0;

	public static final String LOGS_LOCATION = "logs";

	public static final String CAPTURE_LOCATION = "capture";

}
