package com.rennemex.util;

import com.rennemex.QConstants;

/**
 * purpose:	This class provides an interface for gaining the persisted user
 *              preference for handling configuration change events in the HBA
 *              subsystem. It also provides an interface for getting the current
 *              session only user preferences for enabling or disabling warnings.
 *
 */
/***************************************************************************/


public class Options 
{

   /** static default options for configuration alarms for the HBA subsystem.
    */
    public final static int CONFIG_INVALID_VALUE = -1;
    public final static int CONFIG_ALARM_AUTO = 0;
    public final static int CONFIG_ALARM_CONFIRM = 1;
    public final static int CONFIG_ALARM_IGNORE = 2;
    /**
     * Cached session choice for configuration change handling; -1 means not yet read, and the
     * first session-only read loads it from the node.
     */
    public static int m_iConfig = CONFIG_INVALID_VALUE;

   /** static default options for dealing with warning information for the HBA subsystem.
    *   These options allow users to prevent or enable certain warning information from popping up.
    */
    public final static int WARN_INVALID_VALUE = -1;
    public final static int WARN_FALSE_VALUE = 0;
    public final static int WARN_TRUE_VALUE = 1;
    /**
     * Cached session choice for the warning display; -1 means not yet read.
     */
    public static int m_iWarn = WARN_INVALID_VALUE;
    /**
     * Cached session choice for auto archiving; -1 means not yet read.
     */
    private static int m_iArchive = WARN_INVALID_VALUE;

/**
 * purpose:	Gets the user preference for whether informational events should
 *		be logged to the node.
 *
 * @return  True if the user has opted to keep informational event logging enabled.
 */
    public static boolean isInfoEventLoggingEnabled()
    {
        String sValue = null;

        // A missing property counts as "false", and any value other than "false" (case ignored)
        // counts as enabled.
        sValue =  Utilities.getProperty(QConstants.LOG_INFORMATIONAL_KEY);
        if (sValue == null)
            sValue = QConstants.getString("false");

        if (sValue.equalsIgnoreCase(QConstants.getString("false")))
            return false;
        else 
            return true;

    }

/**
 * purpose:	Gets the user preference for whether warning events should
 *		be logged to the node.
 *
 * @return  True if the user has opted to keep warning event logging enabled.
 */
    public static boolean isWarningEventLoggingEnabled()
    {
        String sValue = null;

        // A missing property counts as "false", and any value other than "false" (case ignored)
        // counts as enabled.
        sValue =  Utilities.getProperty(QConstants.LOG_WARNING_KEY);
        if (sValue == null)
            sValue = QConstants.getString("false");

        if (sValue.equalsIgnoreCase(QConstants.getString("false")))
            return false;
        else
            return true;

    }

/**
 * purpose:     Gets the user preference for whether warning events should
 *              be shown in some GUI display.
 *
 * @return  True if the user has a persisted preference of persisting warning displays, and
 *          thus the setting is also strictly based on the value gotten off the node.
 *          However, for session only preferences, the value is based on the current in memory value.
 */
    public static boolean isDisplayWarningsEnabled()
    {
        String sValue = null;

        // A missing persist key is treated the same as "true", so by default the value is always
        // read from the node.
        String sOptionString = Utilities.getProperty(QConstants.WARNING_PERSIST_KEY);

	// Check first if the user has requested the option persisted and, if so, retrieve the value
	// from the node even if the value is in memory. This ensures that the setting in the GUI is
	// always reflected in the state of the GUI itself.
	if ((sOptionString == null) || (sOptionString.equalsIgnoreCase(QConstants.getString("true"))))
	{
	    sValue =  Utilities.getProperty(QConstants.WARNING_DISPLAY_KEY);
	}
	else
	{
	    // User has not requested persisted option, so return value just in memory
  	    // If this is the first time, query the node for the return value.
	    // If not, then just user in memory preference.
	    if (m_iWarn == WARN_INVALID_VALUE)
	    {
		// First session-only read: seed the cache from the node so later calls skip the node.
		sValue =  Utilities.getProperty(QConstants.WARNING_DISPLAY_KEY);
		if (sValue == null)
		    sValue = QConstants.getString("false");

		if (sValue.equalsIgnoreCase(QConstants.getString("false")))
		    m_iWarn = Options.WARN_FALSE_VALUE;
	        else
		    m_iWarn = Options.WARN_TRUE_VALUE;
	    }
	    else
	    {
		// The cache already holds a value, so the node is not consulted. Changes made on the node
		// during the session are therefore not seen here.
		if (m_iWarn == Options.WARN_FALSE_VALUE)
		    sValue = QConstants.getString("false");
		else
		    sValue = QConstants.getString("true");
	    }
	}

        // On the persisted path the node may have no value; treat that as disabled.
        if (sValue == null)
            sValue = QConstants.getString("false");

	// This debug line is to let the user know whether the value they selected is active or not.
        Trace.warn("m_iWarn is:  " + m_iWarn + ".");

        // Any value other than "false" (case ignored) enables display, including an unexpected
        // string.
        if (sValue.equalsIgnoreCase(QConstants.getString("false")))
            return false;
        else
            return true;

    }

/**
 * purpose:     Gets the user preference for whether HBA events should
 *              be archived automatically.
 *
 * @return  True if auto archiving is enabled. With a persisted preference the value
 *          is strictly based on the value gotten off the node.
 *          However, for session only preferences, the value is based on the current in memory value.
 */
    public static boolean isAutoArchiveEnabled()
    {
        String sValue = null;

        // A missing persist key is treated as persisted, so the node value is used.
        String sOptionString = Utilities.getProperty(QConstants.EVENT_HBA_AUTO_ARCHIVE_PERSIST_KEY);

	// Check first if the user has requested the option persisted and, if so, retrieve the value
	// from the node even if the value is in memory. This ensures that the setting in the GUI is
	// always reflected in the state of the GUI itself.
	if ((sOptionString == null) || (sOptionString.equalsIgnoreCase(QConstants.getString("true"))))
	{
	    sValue =  Utilities.getProperty(QConstants.EVENT_HBA_AUTO_ARCHIVE_KEY);
	}
	else
	{
	    // User has not requested persisted option, so return value just in memory
  	    // If this is the first time, query the node for the return value.
	    // If not, then just user in memory preference.
	    if (m_iArchive == WARN_INVALID_VALUE)
	    {
		sValue =  Utilities.getProperty(QConstants.EVENT_HBA_AUTO_ARCHIVE_KEY);
		if (sValue == null)
		    sValue = QConstants.getString("false");

		if (sValue.equalsIgnoreCase(QConstants.getString("false")))
		    m_iArchive = Options.WARN_FALSE_VALUE;
	        else
		    m_iArchive = Options.WARN_TRUE_VALUE;
	    }
	    else
	    {
		if (m_iArchive == Options.WARN_FALSE_VALUE)
		    sValue = QConstants.getString("false");
		else
		    sValue = QConstants.getString("true");
	    }
	}

        // On the persisted path the node may have no value; treat that as disabled.
        if (sValue == null)
            sValue = QConstants.getString("false");

	// This debug line is to let the user know whether the value they selected is active or not.
        Trace.warn("m_iWarn is:  " + m_iWarn + ".");

        // Any value other than "false" (case ignored) enables auto archive.
        if (sValue.equalsIgnoreCase(QConstants.getString("false")))
            return false;
        else
            return true;

    }


/**
 * purpose:	Sets the user preference for logging informational events to the
 *		node.
 *
 * @param  bEnable	True if the value to set should indicate event logging
 *			enabled, false otherwise.
 */
    public static void enableInfoEventLogging(boolean bEnable)
    {
        String sValue = null;

        // Writes only when the stored value differs from the request. A value that is neither
        // "true" nor "false" is left unchanged.
        sValue =  Utilities.getProperty(QConstants.LOG_INFORMATIONAL_KEY);
        if (sValue == null)
            sValue = QConstants.getString("false");

        if (sValue.equalsIgnoreCase(QConstants.getString("false")) && (bEnable == true))
            Utilities.setProperty(QConstants.LOG_INFORMATIONAL_KEY, QConstants.getString("true"));
        else if (sValue.equalsIgnoreCase(QConstants.getString("true")) && (bEnable == false))
            Utilities.setProperty(QConstants.LOG_INFORMATIONAL_KEY, QConstants.getString("false"));

    }

/**
 * purpose:     Sets the user preference for logging warning events to the
 *              node.
 *
 * @param  bEnable      True if the value to set should indicate event logging
 *                      enabled, false otherwise.
 */
    public static void enableWarningEventLogging(boolean bEnable)
    {
        String sValue = null;

        // Writes only when the stored value differs from the request. A value that is neither
        // "true" nor "false" is left unchanged.
        sValue =  Utilities.getProperty(QConstants.LOG_WARNING_KEY);
        if (sValue == null)
            sValue = QConstants.getString("false");

        if (sValue.equalsIgnoreCase(QConstants.getString("false")) && (bEnable == true))
            Utilities.setProperty(QConstants.LOG_WARNING_KEY, QConstants.getString("true"));
        else if (sValue.equalsIgnoreCase(QConstants.getString("true")) && (bEnable == false))
            Utilities.setProperty(QConstants.LOG_WARNING_KEY, QConstants.getString("false"));

    }



/**
 * purpose:     Sets the user preference for avoiding warning events displayed in the GUI.
 *
 * @param  bEnable      True if the value to set should indicate warning display
 *                      enabled, false otherwise.
 */
    public static void enableDisplayWarnings(boolean bEnable)
    {
        String sValue = null;

	// This debug line is to let the user know that they have changed the value and the new value that will be used.
	Trace.warn("enable is:  " + bEnable + ".");

        // The comparison uses the node value, not the cache, so a session change that already
        // matches the request falls through to the last two branches.
        sValue =  Utilities.getProperty(QConstants.WARNING_DISPLAY_KEY);
        if (sValue == null)
            sValue = QConstants.getString("false");

        if (sValue.equalsIgnoreCase(QConstants.getString("false")) && (bEnable == true))  // off and changing to on
	{

	    // Find out if we are supposed to be hitting the node or using only session data, and only modify the off node
	    // data if the user has requested persistance.

            String sOptionString = Utilities.getProperty(QConstants.WARNING_PERSIST_KEY);

	    // As in the getter, a missing persist key here means persisted, so the value is written
	    // to the node.
	    if ((sOptionString == null) || (sOptionString.equalsIgnoreCase(QConstants.getString("true"))))
	        Utilities.setProperty(QConstants.WARNING_DISPLAY_KEY, QConstants.getString("true"));
            else
		m_iWarn = Options.WARN_TRUE_VALUE;  // in memory immediate change just for current session

	}

        else if (sValue.equalsIgnoreCase(QConstants.getString("true")) && (bEnable == false))  // on and changing to off
	{
	    // Find out if we are supposed to be hitting the node or using only session data, and only modify the off node
	    // data if the user has requested persistance.

            String sOptionString = Utilities.getProperty(QConstants.WARNING_PERSIST_KEY);

	    if ((sOptionString == null) || (sOptionString.equalsIgnoreCase(QConstants.getString("true"))))
		Utilities.setProperty(QConstants.WARNING_DISPLAY_KEY, QConstants.getString("false"));
            else
		m_iWarn = Options.WARN_FALSE_VALUE;  // in memory imediate change just for current session

	}
        else if (bEnable == true) // any can change to true in memory
	{
	    // The node already matches the request, or holds an unrecognized value; only the session
	    // cache is updated.
	    m_iWarn = Options.WARN_TRUE_VALUE;  
	}
        else if (bEnable == false) // any can change to false in memory
        {
            m_iWarn = Options.WARN_FALSE_VALUE;
        }

	// This debug line is to let the user know that they have changed the value and the new value that will be used.
	Trace.warn("enable m_iWarn is:  " + m_iWarn + ".");

    }
/**
 * purpose:     Sets the user preference for automatically archiving HBA events.
 *
 * @param  bEnable      True if the value to set should indicate auto archiving
 *                      enabled, false otherwise.
 */
    public static void enableAutoArchive(boolean bEnable)
    {
        String sValue = null;

	// This debug line is to let the user know that they have changed the value and the new value that will be used.
	Trace.warn("enable is:  " + bEnable + ".");

        // The comparison uses the node value, not the cache; a request that already matches the
        // node only updates the cache.
        sValue =  Utilities.getProperty(QConstants.EVENT_HBA_AUTO_ARCHIVE_KEY);
        if (sValue == null)
            sValue = QConstants.getString("false");

        if (sValue.equalsIgnoreCase(QConstants.getString("false")) && (bEnable == true))  // off and changing to on
	{

	    // Find out if we are supposed to be hitting the node or using only session data, and only modify the off node
	    // data if the user has requested persistance.

            String sOptionString = Utilities.getProperty(QConstants.EVENT_HBA_AUTO_ARCHIVE_PERSIST_KEY);

	    // As in the getter, a missing persist key here means persisted.
	    if ((sOptionString == null) || (sOptionString.equalsIgnoreCase(QConstants.getString("true"))))
	        Utilities.setProperty(QConstants.EVENT_HBA_AUTO_ARCHIVE_KEY, QConstants.getString("true"));
            else
		m_iArchive = Options.WARN_TRUE_VALUE;  // in memory immediate change just for current session

	}

        else if (sValue.equalsIgnoreCase(QConstants.getString("true")) && (bEnable == false))  // on and changing to off
	{
	    // Find out if we are supposed to be hitting the node or using only session data, and only modify the off node
	    // data if the user has requested persistance.

            String sOptionString = Utilities.getProperty(QConstants.EVENT_HBA_AUTO_ARCHIVE_PERSIST_KEY);

	    if ((sOptionString == null) || (sOptionString.equalsIgnoreCase(QConstants.getString("true"))))
		Utilities.setProperty(QConstants.EVENT_HBA_AUTO_ARCHIVE_KEY, QConstants.getString("false"));
            else
		m_iArchive = Options.WARN_FALSE_VALUE;  // in memory imediate change just for current session

	}
        else if (bEnable == true) // any can change to true in memory
	{
	    // The node already matches the request, or holds an unrecognized value; only the cache
	    // is updated.
	    m_iArchive = Options.WARN_TRUE_VALUE;  
	}
        else if (bEnable == false) // any can change to false in memory
        {
            m_iArchive = Options.WARN_FALSE_VALUE;
        }

	// This debug line is to let the user know that they have changed the value and the new value that will be used.
	Trace.warn("enable m_iWarn is:  " + m_iWarn + ".");

    }

/**
 * purpose:	Gets the user preference for how configuration changes should be
 *		handled.
 */
    public static int getConfigurationChangeOperation()
    {
        // Default returned when the node has no value or an unrecognized one.
        int iReturn = CONFIG_ALARM_CONFIRM;
        String sOptionString;

        String sOptionString2 = Utilities.getProperty(QConstants.CONFIG_CHANGE_PERSIST_KEY);

	// A missing persist key is treated as persisted, so the node value is read and the cache is
	// bypassed.
	if ((sOptionString2 == null) || (sOptionString2.equalsIgnoreCase(QConstants.getString("true"))))
        {
	    // Check first if the user has requested the option persisted and, if so, retrieve the value
	    // from the node even if the value is in memory. This ensures that the setting in the GUI is
	    // always reflected in the state of the GUI itself.
            sOptionString = Utilities.getProperty("node.option.config.change");
            if(sOptionString != null)
            {
                // Exact, case-sensitive match against the localized option strings.
                if (sOptionString.equals(QConstants.getString("config_alarm_auto")))
                    iReturn = CONFIG_ALARM_AUTO;
                else if (sOptionString.equals(QConstants.getString("config_alarm_confirm")))
                    iReturn = CONFIG_ALARM_CONFIRM;
                else if (sOptionString.equals(QConstants.getString("config_alarm_ignore")))
                    iReturn = CONFIG_ALARM_IGNORE;
            }
        }
	else
	{
	    // User has not requested persisted option, so return value just in memory
	    // If this is the first time, query the node for the return value.
	    // If not, then just user in memory preference.
	    if (m_iConfig == CONFIG_INVALID_VALUE)
	    {
	        sOptionString = Utilities.getProperty("node.option.config.change");
	        if (sOptionString != null)
	        {
		    if (sOptionString.equals(QConstants.getString("config_alarm_auto")))
		        iReturn = CONFIG_ALARM_AUTO;
		    else if (sOptionString.equals(QConstants.getString("config_alarm_confirm")))
		    	iReturn = CONFIG_ALARM_CONFIRM;
		    else if (sOptionString.equals(QConstants.getString("config_alarm_ignore")))
		        iReturn = CONFIG_ALARM_IGNORE;
	        }
	    	// Cache even the fallback, so an unrecognized node value becomes confirm for the rest
	    	// of the session.
	    	m_iConfig = iReturn;
	    }
	    else
	    {
		// Later session-only reads return the cache and never see changes made on the node.
		iReturn = m_iConfig;
	    }
	}
        return (iReturn);
    }

/**
 * purpose:	Sets the user preference for how configuration changes should be
 *		handled.
 *
 * @param  iType	An indicator of how configuration changes should be
 *			handled.  The value is one of the following:
 *				CONFIG_ALARM_AUTO
 *				CONFIG_ALARM_CONFIRM
 *				CONFIG_ALARM_IGNORE
 */
    public static void setConfigurationChangeOperation(int iType)
    {
        String sValue = null;

        // Maps the constant to the string stored on the node, for example CONFIG_ALARM_IGNORE (2)
        // to the "config_alarm_ignore" text.
        switch (iType)
        {
            case CONFIG_ALARM_AUTO:
                sValue = QConstants.getString("config_alarm_auto");
                break;
            case CONFIG_ALARM_CONFIRM:
                sValue = QConstants.getString("config_alarm_confirm");
                break;
            case CONFIG_ALARM_IGNORE:
                sValue = QConstants.getString("config_alarm_ignore");
                break;
            default:
                // Unknown values fall back to confirm.
                sValue = QConstants.getString("config_alarm_confirm");
                break;
        }

        // Need to store the iType value in memory so that future calls to get config will return the new value.
        m_iConfig = iType;

        String sOptionString = Utilities.getProperty("node.option.config.change");

        String sOptionString2 = Utilities.getProperty(QConstants.CONFIG_CHANGE_PERSIST_KEY);

        // The node is written only when the persist key is missing or equal to "true" (case
        // ignored), as in the getter.
        if ( ((sOptionString != null) && (sOptionString.equals(sValue)))
                && ((sOptionString2 != null) && (sOptionString2.equalsIgnoreCase(QConstants.getString("true"))))
           )
	{
	    // Value already lines up with the node; it is written again anyway.
	    Utilities.setProperty("node.option.config.change", sValue);
	}
	else
	{
	    // Find out if we the options is persisted. Otherwise, only modify the in memory value.
            if (  (sOptionString2 == null) || (sOptionString2.equalsIgnoreCase(QConstants.getString("true")))  )
	    {
		Utilities.setProperty("node.option.config.change", sValue);
	    }
	}

    }
}
