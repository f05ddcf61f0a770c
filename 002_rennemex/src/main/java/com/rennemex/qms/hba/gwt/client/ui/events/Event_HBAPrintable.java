/*
 * Holds the entries to print and the paging counters; pageExists decides whether a page index is
 * still available for printing.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

public class Event_HBAPrintable
{	
    private static final int TEXT_OFFSET = 1;
    private static final int HEADER_TEXT_OFFSET = 2;

    private int i = 0;
    private int iStart = 0;
	private int maxPages = 1;	
	
	private Event_HBAEntry[] m_Event_HBAEntries = null;
	private int pageProcessing = -1;
	
	public Event_HBAPrintable (Event_HBAEntry[] entries)
	{
	    m_Event_HBAEntries = entries;
    }
    
	protected boolean pageExists (int pageIndex)
	{
		// A page must be below maxPages and not before the page being processed; with the defaults
		// 1 and -1, index 0 passes and index 1 fails.
		return (pageIndex < maxPages) && (pageProcessing <= pageIndex);
	}
}
