/*
 * Holds an in-memory list of event entries capped at a settable size, with auto-archive and
 * polling settings kept alongside. addEntry builds a new entry from the one passed in and numbers
 * client events from a counter shared by all instances. It appends the entry unless an equal one
 * is already listed, then drops the oldest entries over the limit.
 */
package com.rennemex.qms.hba.gwt.server.events;

import com.rennemex.qms.hba.gwt.client.shared.EventLogConstants;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBAEntry;
import com.rennemex.util.Trace;

import java.util.Vector;

public abstract class Entry_HBAManager
{
	protected Vector<Event_HBAEntry> m_EventList = null;
    //key to identify client alarm sequence
    public static long NEXT_CLIENT_ALARM_SEQUENCE_NUMBER = 0;
    protected int m_EventLimit = EventLogConstants.HBA_EVENT_LOG_LIMIT_DEFAULT;
    protected boolean m_AutoArchive = false;
    protected int m_AutoArchiveLogLimit = EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_DEFAULT;
    protected int m_EventPollingInterval = EventLogConstants.HBA_EVENT_EVENT_POLLING_INTERVAL_DEFAULT;


	/**
	 * Constructor
	 */
	public Entry_HBAManager()
	{
		m_EventList = new Vector<Event_HBAEntry>();
	}

        protected void truncate()
        {
            // Removes index 0, the oldest entry, until the size fits; with a limit of 3 and 5
            // entries, the first two are dropped.
            while (m_EventList != null && m_EventList.size() > m_EventLimit) {
                m_EventList.remove(0);
            }

        }

	public synchronized Event_HBAEntry addEntry(Event_HBAEntry entry)
	{
		// Locks this instance around addEntryNoSync.
		return addEntryNoSync(entry);
	}

	protected Event_HBAEntry addEntryNoSync(Event_HBAEntry inEntry)
	{
                // The list holds this new object built from inEntry, and it is this object, with
                // any key set on it, that is returned.
                Event_HBAEntry entry = new Event_HBAEntry(inEntry);
                //If the event being added is a client event we will 
                //need to assign it a client sequence number for identification
                if(entry.isClientEvent()){
                    // The counter wraps to 0 once it reaches 3000000000000, so client keys then
                    // restart from zero.
                    if(NEXT_CLIENT_ALARM_SEQUENCE_NUMBER >= 3000000000000l){
                        NEXT_CLIENT_ALARM_SEQUENCE_NUMBER = 0;
                    }
                      entry.setKey(NEXT_CLIENT_ALARM_SEQUENCE_NUMBER);
                    // Key and unique key get the same number; the post-increment moves the counter
                    // on only after it is used.
                    entry.setUniqueKey(NEXT_CLIENT_ALARM_SEQUENCE_NUMBER++);	     
                }     
		// Duplicates are judged by Event_HBAEntry's equals; a duplicate is not added but is still
		// returned, and its sequence number is still consumed.
		if(!m_EventList.contains(entry))
			m_EventList.add(entry);

		truncate();
		return entry;
	}

	protected void finalize() throws Throwable
	{
		Trace.traceAt(Trace.LEVEL_LOW,"In Entry_HBAManager.finalize()");
		if(m_EventList != null)
		{
			m_EventList.clear();
			m_EventList = null;
		}
		super.finalize();
		Trace.traceAt(Trace.LEVEL_LOW,"In Entry_HBAManager.finalize()");
	}
    
    public Integer getEventLimit() {
        return EventLogConstants.HBA_EVENT_LOG_LIMIT_DEFAULT;
    }

    public void setEventLimit(Integer m_EventLimit) {
        this.m_EventLimit = m_EventLimit;
    }

    public boolean isAutoArchive() {
        return m_AutoArchive;
    }

    public void setAutoArchive(boolean m_AutoArchive) {
        this.m_AutoArchive = m_AutoArchive;
    }

    public Integer getAutoArchiveLogLimit() {
        return m_AutoArchiveLogLimit;
    }

    public void setAutoArchiveLogLimit(Integer m_AutoArchiveLogLimit) {
        this.m_AutoArchiveLogLimit = m_AutoArchiveLogLimit;
    }
    
}
