/*
 * Delivers one event-list notification to an array of listeners when the GWT timer fires: one
 * added entry, a batch of removed entries, or a batch of updated entries. Each constructor fixes
 * which of the three it is. run walks the listeners once and calls the matching listener method.
 * It then drops its references and cancels itself, so each instance is built for a single
 * delivery.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.user.client.Timer;

public class Event_HBANotifyTimer extends Timer
{
	public static final int EVENT_NOTIFY_TYPE_ADD_ENTRY = 0;
	public static final int EVENT_NOTIFY_TYPE_REMOVE_ENTRIES = 1;
	public static final int EVENT_NOTIFY_TYPE_UPDATE_ENTRIES = 2;
    
    private Event_HBAEntry m_Event_HBA;
    private Event_HBAEntry[] m_Event_HBAs;
    /**
     * The single-entry constructor does not set the type, so it relies on this ADD default.
     */
    private int m_Type = EVENT_NOTIFY_TYPE_ADD_ENTRY;
    private Event_HBAListener[] m_Listeners;
    private Event_HBAListener m_Initiator;
    private boolean m_IsRemoveAll;
    
    public Event_HBANotifyTimer (Event_HBAEntry alarm, Event_HBAListener[] listeners)
    {
    	m_Event_HBA = alarm;
        m_Listeners = listeners;
    }
   
    public Event_HBANotifyTimer (Event_HBAEntry[] alarmToBeRemoved, Event_HBAListener[] listeners, Event_HBAListener initiator, boolean removeAll)
    {
        m_Listeners = listeners;
        m_Initiator = initiator;
        m_Event_HBAs = alarmToBeRemoved;
        m_Type = EVENT_NOTIFY_TYPE_REMOVE_ENTRIES;
        m_IsRemoveAll = removeAll;
    }
    
    public Event_HBANotifyTimer (Event_HBAEntry[] alarmToBeUpdated, Event_HBAListener[] listeners)
    {
        m_Listeners = listeners;
        m_Event_HBAs = alarmToBeUpdated;
        m_Type = EVENT_NOTIFY_TYPE_UPDATE_ENTRIES;
    }
    
    public void run ()
    {
	    for (int i = 0; i < m_Listeners.length; i++)
	    {
	        switch (m_Type)
	        {
	            case EVENT_NOTIFY_TYPE_ADD_ENTRY:
	                // A null entry is skipped for every listener, so no alarmDetected call goes
	                // out at all.
	                if (m_Event_HBA != null)
	                	m_Listeners[i].alarmDetected(m_Event_HBA);    	
	    	            break;
	            
	            case EVENT_NOTIFY_TYPE_REMOVE_ENTRIES:
	                // the listener that started the removal is not notified
	                if (m_Event_HBAs != null && m_Event_HBAs.length > 0 && !(m_Listeners[i].equals(m_Initiator)))
	                	m_Listeners[i].removeAlarmsDetected (m_Event_HBAs, m_IsRemoveAll);
	    	            break;
	        
	            case EVENT_NOTIFY_TYPE_UPDATE_ENTRIES:
	            	m_Listeners[i].updateEventList (m_Event_HBAs);
	    	            break;	
	        }
	    }
	    
	    // The references are released after delivery and the timer is cancelled, so a repeating
	    // schedule will not deliver again.
	    m_Listeners = null;
	    m_Event_HBA = null;
	    m_Event_HBAs = null;
	    m_Initiator = null;
	    cancel();
    }
}
