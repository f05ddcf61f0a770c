/*
 * Holds per-session event log settings: a log size limit, an auto-archive flag with its own size
 * limit, and a session id tied to the client host name. Fields start from shared defaults and can
 * be cloned with the copy constructor. The host name is looked up lazily when it is missing, and
 * it is combined with the session id to form the session id string and the archive and export file
 * names. Instances sort by host name, then by session id.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.shared.EventLogConstants;

import java.io.Serializable;

/**
 * ****************************************************
 * 
 * Event_HBALogConfig
 * <p>
 * This class help to manage the event log configuration
 * </p>
 * 
 ******************************************************
 */
public class Event_HBALogConfig implements Serializable, Comparable<Event_HBALogConfig>
{
    /**
     * Both size limits start from shared constants and are changed only through their setters.
     */
    int                             m_EventLogSize            = EventLogConstants.HBA_EVENT_LOG_LIMIT_DEFAULT;
    boolean                         m_AutoArchive             = false;
    int                             m_AutoArchiveLogSize      = EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_DEFAULT;
    /**
     * Zero counts as unset: both file-name methods return null while the id is 0.
     */
    int                             m_SessionId               = 0;
    /**
     * Built lazily by getSessionIdString and not rebuilt afterwards, even if the host or the id
     * changes later.
     */
    String                          m_SessionIdString         = null;
    String                          m_ClientHostname          = null;

    /**
     * Event_HBALogConfig
     * <p>
     * Event_HBALogConfig's constructor
     * </p>
     * 
     */
    public Event_HBALogConfig()
    {
 
    }

    /**
     * Event_HBALogConfig
     * <p>
     * Event_HBALogConfig's copy constructor
     * </p>
     * 
     */
    public Event_HBALogConfig(Event_HBALogConfig eventLogConfig)
    {
        // Copies the fields one by one; a null argument throws NullPointerException.
        m_EventLogSize = eventLogConfig.m_EventLogSize;
        m_AutoArchive = eventLogConfig.m_AutoArchive;
        m_AutoArchiveLogSize = eventLogConfig.m_AutoArchiveLogSize;        
        m_SessionId = eventLogConfig.m_SessionId;
        m_SessionIdString = eventLogConfig.m_SessionIdString;
        m_ClientHostname = eventLogConfig.m_ClientHostname;
    }

    /**
     * @return the m_eventLogSize
     */
    public int getEventLogSize()
    {
        return m_EventLogSize;
    }

    /**
     * @param m_eventLogSize
     *            the m_eventLogSize to set
     */
    public void setEventLogSize(int m_eventLogSize)
    {
        m_EventLogSize = m_eventLogSize;
    }

    /**
     * @return the m_autoArchive
     */
    public boolean isAutoArchive()
    {
        return m_AutoArchive;
    }

    /**
     * @param m_autoArchive
     *            the m_autoArchive to set
     */
    public void setAutoArchive(boolean m_autoArchive)
    {
        m_AutoArchive = m_autoArchive;
    }

    /**
     * @return the m_autoArchiveLogSize
     */
    public int getAutoArchinveLogSize()
    {
        return m_AutoArchiveLogSize;
    }

    /**
     * @param m_autoArchiveLogSize
     *            the m_autoArchiveLogSize to set
     */
    public void setAutoArchinveLogSize(int m_autoArchiveLogSize)
    {
        m_AutoArchiveLogSize = m_autoArchiveLogSize;
    }

    /**
     * @return the m_sessionId
     */
    public int getSessionId()
    {
        return m_SessionId;
    }

    /**
     * @param m_sessionId
     *            the m_sessionId to set
     */
    public void setSessionId(int m_sessionId)
    {
        m_SessionId = m_sessionId;
    }
    
    /**
     * 
     * @return m_SessionIdString
     */
    public String getSessionIdString()
    {
        if (m_ClientHostname == null || m_ClientHostname.isEmpty())
        {
            // Fills a missing host name from the log manager's static lookup, not the entry point
            // that getClientHostname uses.
            m_ClientHostname = Event_HBALogManager.getClientHostName();
        }
        
        if(m_SessionIdString == null &&
                (m_ClientHostname != null && !m_ClientHostname.isEmpty()))
        {
            // Example: host "pc1" with session id 7 gives "pc17".
            m_SessionIdString = m_ClientHostname + m_SessionId;
        }
        
        // Still null when no host name could be found, so that a later call can try again.
        return m_SessionIdString;
    }
    
    /**
     * 
     * @param m_SessionIdString 
     */
    public void setSessionIdString(String m_SessionIdString)
    {
        this.m_SessionIdString = m_SessionIdString;
    }

    /**
     * 
     * @return m_ClientHostname
     */
    public String getClientHostname()
    {
        if (m_ClientHostname == null || m_ClientHostname.isEmpty())
        {
            try
            {
                // Lookup failures are printed and swallowed, so the return value can still be null
                // or empty.
                m_ClientHostname = MainEntryPoint.instance().getClientHostName();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        
        return m_ClientHostname;
    }
    
    /**
     * 
     * @param m_ClientHostname 
     */
    public void setClientHostname(String m_ClientHostname)
    {
        if (m_ClientHostname == null || m_ClientHostname.isEmpty())
        {
            // A null or empty argument falls back to the entry point's client host name.
            m_ClientHostname = MainEntryPoint.instance().getClientHostName();
        }
        
        this.m_ClientHostname = m_ClientHostname;
    }

    /**
     * 
     * @param thatOne
     * @return value less than 0 is this less than input, 0 is equal, and value greater than 0 is this greater than input.
     */
    public int compareTo(Event_HBALogConfig thatOne)
    {
        int retVal = 0;
        
        if (thatOne == null)
        {
            retVal = 1;
        }
        else
        {
            // This side uses the raw field and the other side uses its getter, so the other object
            // may resolve its host name lazily during the comparison.
            retVal = compareString(m_ClientHostname, thatOne.getClientHostname());
            
            // same host name, so order by session id
            if (retVal == 0)
            {
                // Uses explicit comparisons rather than subtraction, so ids at opposite ends of
                // the int range cannot overflow.
                retVal = (m_SessionId > thatOne.getSessionId()) ? 1
                                : ((m_SessionId < thatOne.getSessionId()) ? -1 : 0);
            }
        }
        
        return retVal;
    }
    
    /**
     * Returns -1 when only first is null, 1 when only second is null, 0 when both are null, and
     * otherwise String.compareTo.
     */
    private int compareString(String first, String second)
    {
        // null sorts before non-null
        int retVal = -1; 
        
        if (first == null && second == null)
        {
            retVal = 0;
        }
        else if (first != null && second == null)
        {
            retVal = 1;
        }
        else if (first != null && second != null)
        {
            retVal = first.compareTo(second);
        }
        
        return retVal;
    }
    
    
    public String getArhiveFilename()
    {
        String filename = null;
        if (m_ClientHostname != null 
                        && m_SessionId!= 0)
        {
            // Example: host "pc1" with session id 7 gives "EventLog_pc1_7.rtf"; the host name is
            // not looked up here if it is missing.
            filename = "EventLog_" + m_ClientHostname + "_" + m_SessionId + ".rtf";
        }
        
        return filename;
    }

    public String getEventLogExportFilename()
    {
        String filename = null;
        if (m_ClientHostname != null 
                        && m_SessionId!= 0)
        {
            // Example: host "pc1" with session id 7 gives "EventLog_pc1_7_export.rtf", and the
            // result is null under the same conditions as the archive name.
            filename = "EventLog_" + m_ClientHostname + "_" + m_SessionId + "_export" + ".rtf";
        }
        
        return filename;
    }
}
