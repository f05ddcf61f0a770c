package com.rennemex;

import com.rennemex.util.Trace;

import java.text.DateFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class provides constants and keys read from the QResource bundle,
 * and lookups of entries of that bundle.
 * 
 */
public class QConstants {		
	// bundle variable
    private static ResourceBundle BUNDLE = ResourceBundle.getBundle("com.rennemex.QResource",Locale.getDefault());
	        
    // name of the resource bundle key for the default vendors implementation.
    public static final String VENDOR_RESOURCE_KEY = "vendor";

    // default vendor
    public static final String DEFAULT_VENDOR      = "com.rennemex.qms.hba.vendor.rennemex.VendorResource";
    
    // key of the browser location
    public static final String BROWSER_LOCATION_KEY = QConstants.BUNDLE.getString("node_browser_location");
    // key of the splash delay constant
    public static final String SPLASH_DELAY_KEY    = "splash.delay";
    // key of the splash information
    public static final String SPLASH_INFO_KEY     = "splash.info";
    // key of the paint version string
    public static final String PAINT_VERSION_KEY   = "paint.ver";
    

    // default browser location
    public static final String DEFAULT_BROWSER_LOCATION = QConstants.BUNDLE.getString("iexplore_exe");
         
    // warning display key, initialized on load.
    public static final String WARNING_DISPLAY_KEY = QConstants.BUNDLE.getString("warn_display_key");

    // prompt user before displaying warning key.
    public static final String WARNING_PERSIST_KEY = QConstants.BUNDLE.getString("node_option_warning_persist_enable");

    // configuration parameter persist warning key.
    public static final String CONFIG_CHANGE_PERSIST_KEY = QConstants.BUNDLE.getString("node_option_config_change_persist_enable");

    // configuration change option key.
    public static final String CONFIG_ALARM_KEY = "node.option.config.change";

    // our alarm log file name.
    public static final String ALARM_LOG_FILENAME_PATH = QConstants.BUNDLE.getString("alarms_txt");

    // our alarm archive log file name.
    public static final String ALARM_ARCHIVE_LOG_FILENAME_PATH = QConstants.BUNDLE.getString("alarms_archive_txt");

    // our HBA event log file name.
    public static final String EVENT_HBA_LOG_FILENAME_PATH = QConstants.BUNDLE.getString("event_hba_txt");
    
    // our HBA event log archive file name.
    public static final String EVENT_HBA_ARCHIVE_LOG_FILENAME_PATH = QConstants.BUNDLE.getString("event_hba_archive_txt");
  
    // our event log file name.
    public static final String EVENT_LOG_FILENAME_PATH = QConstants.BUNDLE.getString("events_txt");
    
    // our host log file name.
    public static final String HOST_LOG_FILENAME_PATH = QConstants.BUNDLE.getString("hosts_txt");
    
    // our bridge log file name.
    public static final String BRIDGE_LOG_FILENAME_PATH = QConstants.BUNDLE.getString("bridges_txt");
    
    // our alarm log size key, initialized from properties file
    public static final String ALARM_LOG_SIZE_KEY   = QConstants.BUNDLE.getString("node_alarm_log_size");
    
    // our alarm log auto archive key, initialized from properties file
    public static final String ALARM_AUTO_ARCHIVE_KEY   = QConstants.BUNDLE.getString("node_alarm_auto_archive");
    
    // persist auto archive setting.
    public static final String ALARM_AUTO_ARCHIVE_PERSIST_KEY = QConstants.BUNDLE.getString("node_option_alarm_persist_enable");
	
    // our HBA event log size key, initialized from properties file
    public static final String EVENT_HBA_LOG_SIZE_KEY = QConstants.BUNDLE.getString("node_event_hba_log_size");
    
    // our HBA event log auto archive key, initialized from properties file
    public static final String EVENT_HBA_AUTO_ARCHIVE_KEY   = QConstants.BUNDLE.getString("node_event_hba_auto_archive");
    
    // persist auto archive setting.
    public static final String EVENT_HBA_AUTO_ARCHIVE_PERSIST_KEY = QConstants.BUNDLE.getString("node_option_event_hba_persist_enable");
	
    // our event log size key, initialized from properties file
    public static final String EVENT_LOG_SIZE_KEY = QConstants.BUNDLE.getString("node_log_size");
    
    // informational key for event log.
    public static final String LOG_INFORMATIONAL_KEY = QConstants.BUNDLE.getString("node_log");

    // warning key for event log.
    public static final String LOG_WARNING_KEY = QConstants.BUNDLE.getString("node_log_warning");
    
    /** This is the key to the private preference corresponding to our listening portnumber */
    public final static String PORT_NUMBER_KEY = "node.instance.portnumber";

    /** Key string base */
    public final static String PRE_KEY_STRING = "node.option.";

    /** Key constants */
    public final static String WIN_LASTPOS_X_KEY = ".window.lastpositionX";
    /**
     * These are suffixes that get appended to a prefix such as PRE_KEY_STRING to form a complete
     * preference key.
     */
    public final static String WIN_LASTPOS_Y_KEY = ".window.lastpositionY";
    public final static String WIN_WIDTH_KEY      = ".window.width";
    public final static String WIN_HEIGHT_KEY     = ".window.height";
 
    // Our defaults 
    public final static String WIN_DEFAULT_WIDTH    = "820";
    /**
     * Stored as strings, probably so they can serve as preference defaults alongside the other
     * string keys.
     */
    public final static String WIN_DEFAULT_HEIGHT    = "600";
    
    // our date formatter
    public static DateFormat DATE_FORMAT = (DateFormat)QConstants.getObject("date_formatter");
    	
	// our main delimeter field used to separate our different field.
    public static final String LOG_DATA_DELIMETER = ", ";

    /**
	 * This gets a ResourceBundle entry for a given key.
	 * This is used instead of 'String Key' directly especially
	 * with keys that are used by more than one class.
	 * 
	 * @param key the resource key
	 * @return the bundle string for the key
	 */
	public static String getString(String key)
	{
		// ResourceBundle throws MissingResourceException for an unknown key instead of returning
		// null.
		String value = BUNDLE.getString(key);
		
		// Written at level 900, a high level meant for verbose tracing.
		Trace.traceAt(Trace.LEVEL_LOW, "returning Bundle String:  " + value + " from key:  " + key + ".");
		
		return value;
	}

    /**
	 * This gets a ResourceBundle entry for a given key.
	 * This is used instead of 'String Key' directly especially
	 * with keys that are used by more than one class.
	 * 
	 * @param key the resource key
	 * @return the bundle object for the key
	 */
	public static Object getObject(String key)
	{
		// Same as getString but returns the bundle value uncast, so non-string entries such as a
		// DateFormat can be fetched.
		Object value = BUNDLE.getObject(key);
		
		Trace.traceAt(Trace.LEVEL_LOW, "returning Bundle Object:  " + value + " from key:  " + key + ".");
		
		return value;
	}

}
