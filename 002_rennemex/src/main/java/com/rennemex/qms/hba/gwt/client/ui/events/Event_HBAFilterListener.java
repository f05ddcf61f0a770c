package com.rennemex.qms.hba.gwt.client.ui.events;

import java.util.List;

/**
 * Implementations return a new collection with the entries that match the filter, or with those
 * that do not when needsMatch is false.
 */
public interface Event_HBAFilterListener {
    
    /**
     * Given a List of Event_HBAEntry and a displayable status,
     * return a list of Event_HBAEntry that matches/no mathch Event_HBAFilter
     * @param entries
     * @param needsMatch
     * @return a new List<Event_HBAEntry> object reference, could be emty list
     */
    public List<Event_HBAEntry> filterEvent_HBAs(List<Event_HBAEntry> entries, boolean needsMatch);
    
    /** 
     * given an Event_HBAEntry, return true if this Event_HBAEntry matches this Event_HBAFilter
     * @param entry
     * @return true if this Event_HBAEntry matches this Event_HBAFilter, otherwise return false
     */
    public boolean alarmMatchesFilter(Event_HBAEntry entry);
}
