package com.rennemex.util;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

/**
 * purpose:  Used for storing severity information identified through strings
 *
 */
/***************************************************************************/


public class SeverityConstants 
{
    /**
     * Severity codes, ordered from least to most serious, with unknown last.
     */
    public static final int INFORMATION_EVENT    = 0;
    public static final int WARNING_EVENT        = 1;
    public static final int BAD_EVENT            = 2;
    public static final int UNKNOWN_EVENT        = 3;

    /**
     * Localized labels resolved once at class load; the getters match against these exact strings.
     */
    public static final String INFORMATION_EVENT_STR = HBAConstants.getString("info_alarm");
    public static final String  WARNING_EVENT_STR    = HBAConstants.getString("warning_alarm");
    public static final String  BAD_EVENT_STR        = HBAConstants.getString("bad_alarm");
    public static final String  UNKNOWN_EVENT_STR    = HBAConstants.getString("unknown_alarm");

/**
 * purpose: Return a string representation of the severity values of the class
 *
 */
    public static String getSeverityString(int severity)
    {
        // Any code outside 0 to 2, including negatives, maps to the unknown label.
        switch (severity)
        {
            case INFORMATION_EVENT:
                return(INFORMATION_EVENT_STR);
            case WARNING_EVENT:
                return(WARNING_EVENT_STR);
            case BAD_EVENT:
                return(BAD_EVENT_STR);
            case UNKNOWN_EVENT:
            default:
                return(UNKNOWN_EVENT_STR);
        }
    }

/**
 * purpose: Return an int representation of the severity values of the class.
 * The string identification must exactly match the strings used in the SeverityConstant class to identify severity
 */
    public static int getSeverityValue(String severity)
    {
        // Calling equals on the constant keeps a null argument from throwing; null maps to
        // UNKNOWN_EVENT.
        if (INFORMATION_EVENT_STR.equals(severity))
            return (INFORMATION_EVENT);
        if (WARNING_EVENT_STR.equals(severity))
            return (WARNING_EVENT);
        if (BAD_EVENT_STR.equals(severity))
            return (BAD_EVENT);
        // Matching is case-sensitive, so any other string, including one in a different case, is
        // unknown.
        return (UNKNOWN_EVENT);
    }

}
