/*
 * Holds one event-log record: application type, severity, timestamp and description. It can be
 * serialized both through GWT RPC and through standard Java serialization.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.Date;

public class EventEntry implements IsSerializable, Serializable 
{
    private static final long serialVersionUID = 1L;
    protected int m_AppType = 4;
    protected int m_Severity = 3;
    protected Date m_TimeStamp = null;
    protected String m_Description = null;

    public EventEntry() 
    {
        // Stamps the current time and keeps the default type 4 and severity 3 with a null
        // description.
        m_TimeStamp = (new Date());
    }

    public EventEntry(int type, int severity, Date timeStamp, String description) 
    {
        m_AppType = type;
        // The timestamp is stored as given, so passing null leaves it null and toString prints
        // "null" for it.
        m_TimeStamp = timeStamp;
        m_Description = description;

        // severities outside 0..3 are treated as unknown (3)
        if((severity >= 0) && (severity <= 3)) {
            m_Severity = severity;
        }
        else {
            m_Severity = 3;
        }
    }

    public int getApplicationType() {
        return m_AppType;
    }

    public int getSeverity() {
        return m_Severity;
    }

    public Date getTimeStamp() {
        return m_TimeStamp;
    }

    public String getDescription() {
        return m_Description;
    }

    /**
     * toString to display the event.
     */
    @Override
    public String toString() {
        return "Severity: "+m_Severity+", Timestamp: "+m_TimeStamp+", Description: "+m_Description;
    }
}
