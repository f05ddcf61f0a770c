/*
 * Maps the severity codes 0 to 3 to their alarm strings and back, sending any other code or string
 * to the unknown entry.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.util;

public class SeverityConstants
{
    public static final int INFORMATION_EVENT = 0;
    public static final int WARNING_EVENT = 1;
    public static final int BAD_EVENT = 2;
    public static final int UNKNOWN_EVENT = 3;
    
    public static final String INFORMATION_EVENT_STR = "info_alarm";
    public static final String WARNING_EVENT_STR = "warning_alarm";
    public static final String BAD_EVENT_STR = "bad_alarm";
    public static final String UNKNOWN_EVENT_STR = "unknown_alarm";

    /**
     * Any int outside 0–2, including 3, returns 'unknown_alarm'; for example, 7 gives
     * 'unknown_alarm', which maps back to 3.
     */
    public static String getSeverityString(int severity)
    {
        switch( severity )
        {
            case INFORMATION_EVENT:
                return INFORMATION_EVENT_STR;
            case WARNING_EVENT:
                return WARNING_EVENT_STR;
            case BAD_EVENT:
                return BAD_EVENT_STR;
            default: 
                return UNKNOWN_EVENT_STR;
        }
    }
    public static int getSeverityValue(String severity)
    {
        // Calling equals on the constant keeps a null severity from throwing; null and any
        // unmatched or differently cased string yield UNKNOWN_EVENT.
        if( INFORMATION_EVENT_STR.equals(severity)  )
            return INFORMATION_EVENT;
        else if( WARNING_EVENT_STR.equals(severity) )
            return WARNING_EVENT;
        else if( BAD_EVENT_STR.equals(severity)     )
            return BAD_EVENT;
        else
            return UNKNOWN_EVENT;        
    }
}
