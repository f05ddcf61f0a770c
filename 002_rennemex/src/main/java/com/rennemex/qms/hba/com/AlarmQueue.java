package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Collections;
import java.util.LinkedList;

/**
 * This class is designed for storing and managing Alarms.
 *
 */

public class AlarmQueue 
{
    /** Maximum size of the Alarm Input Queue */
    public static final int MAX_QUEUE_SIZE = 1024;

    /** Maximum time to wait while message is queued up in the Queue */
    public static final int MAX_MSG_WAIT_TIME = 50;

    /** LinkedList used to store Alarms */
    private LinkedList m_AlarmLinkedList = null;

    /** Alarm counter */
    private long m_lAlarmCounter = 0;

    /** Comparator object used to sort Alarm objects */
    private AlarmCounterComparator m_AlarmCounterComparator = null;

    /** Maximum number of Alarm objects returned per poll */
    private static final int MAX_ALARMS_PER_HOST_PER_POLL = 10;
	
    /*
     * Constructor
     */
    public AlarmQueue()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "in AlarmQueue");
	
	m_AlarmLinkedList = new LinkedList();
		
	m_AlarmCounterComparator = new AlarmCounterComparator();
	
        Trace.traceAt(Trace.LEVEL_LOW, "out AlarmQueue created");
    }
	
    /* 
     * Insert Alarm into LinkedList
     *
     * @param Alarm
     */
    public synchronized boolean insert(Alarm alarm)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.insert");
		
	boolean bInserted = false;
		
        if(alarm != null)
	{		
            // The size check runs before the list lock is taken, so a concurrent insertLast or
            // insertFirst can change the count in between.
            if(this.getCount() < MAX_QUEUE_SIZE)
            {
		synchronized(m_AlarmLinkedList)
		{			
                    // set the counter
                    alarm.m_iAlarm = ++(m_lAlarmCounter);
			
                    m_AlarmLinkedList.addLast(alarm);
			
                    // Sorting after every insert keeps the list newest first, which getAlarms
                    // relies on to return the newest alarms first.
                    Collections.sort(m_AlarmLinkedList, m_AlarmCounterComparator);
			
                    bInserted = true;
		}
            }
            else // queue is full need to remove oldest message
            {				
		synchronized(m_AlarmLinkedList)
		{			
                    // set the counter
                    alarm.m_iAlarm = ++(m_lAlarmCounter);
			
                    // list is sorted newest first, so the oldest is at the end
                    m_AlarmLinkedList.removeLast();

                    m_AlarmLinkedList.addLast(alarm);
			
		    // This path leaves bInserted false even though the alarm was added, so callers see
		    // false when an old alarm was evicted.
		    Collections.sort(m_AlarmLinkedList, m_AlarmCounterComparator);
		}
            }
	}
        else
	{
            Trace.warn("Invalid Com, Unable to insert!");
	}
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.insert Returns:  " + bInserted + ".");
		
        return bInserted;
    }
	
    /* 
     * Insert Alarm at the end of the LinkedList
     *
     * @param Alarm
     */
    public void insertLast(Alarm alarm)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.insertLast");
		
        if(alarm != null)
	{		
            synchronized(m_AlarmLinkedList)
	    {			
		// No counter is assigned and no sort is done, so this alarm keeps its current number and
		// position until the next insert re-sorts the list.
		m_AlarmLinkedList.addLast(alarm);
            }
	}
        else
	{
            Trace.warn("Invalid Alarm, Unable to insert!");
	}
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.insertLast");
    }
	
    /* 
     * Insert Alarm at the start of the LinkedList
     *
     * @param Alarm
     */
    public void insertFirst(Alarm alarm)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.insertFirst");
		
        if(alarm != null)
	{		
            synchronized(m_AlarmLinkedList)
	    {			
		// Placed at the head without a counter, it stays there only until the next insert sorts
		// the list.
		m_AlarmLinkedList.addFirst(alarm);
            }
	}
        else
	{
            Trace.warn("Invalid Alarm, Unable to insert!");
	}
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.insertFirst");
    }

    /**
     * Removes the given Alarm from the list.
     *
     * @param Alarm
     */
    public boolean remove(Alarm alarm)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.remove");
		
        boolean bRemoved = false;
		
        if(alarm != null)
	{		
            synchronized(m_AlarmLinkedList)
	    {	
		bRemoved = m_AlarmLinkedList.remove(alarm);
            }
	}
        else
	{
            Trace.warn("Invalid Alarm, Unable to remove!");
	}
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.remove");
		
	return bRemoved;
    }
	
    /**
     * Return the top Alarm but does not remove it
     *
     * @return Alarm returns the Alarm object
     */
    public Alarm peek()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.peek");
		
        Alarm alarm;
		
        synchronized(m_AlarmLinkedList)
	{	
            // getFirst throws NoSuchElementException when the list is empty rather than returning
            // null.
            alarm = (Alarm) m_AlarmLinkedList.getFirst();
	}
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.peek Returns:  " + alarm + ".");
		
        return alarm;
    }
	
    /**
     * Get Alarm count
     *
     * @return int count
     */
    public int getCount()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.getCount");
		
        int iSize;
		
        synchronized(m_AlarmLinkedList)
        {	
            iSize = m_AlarmLinkedList.size();
        }
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.getCount Returns:  " + iSize + ".");
		
        return iSize;
    }
	
    /**
     * Get Alarm count for greater than lAlarmCount, capped at the per poll maximum
     *
     * @return int count
     */
    public int getCount(long lAlarmCount)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.getCount");
		
        int iCount = 0;
        int count = getMaxAlarmsPerPoll();
		
        synchronized(m_AlarmLinkedList)
        {
            // Only alarms newer than lAlarmCount are counted, stopping at 10; with 25 newer alarms
            // this returns 10.
            for(int i = 0; i < m_AlarmLinkedList.size(); i++)
	    {				
                Alarm alarm = (Alarm) m_AlarmLinkedList.get(i);
						
		if(alarm.getRequest() > lAlarmCount)
		{
                    iCount++;
							
                    if(iCount == count)
                    {
                        break;
		    }
		}
	    }
	}
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.getCount Returns:  " + iCount + ".");
		
        return iCount;
    }
	
    /**
     * Gets the alarms with an alarm number greater than lAlarmCount, capped at the per poll maximum
     *
     * @return Alarm[] - Alarms returned
     */
    public Alarm[] getAlarms(long lAlarmCount)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.getCom");
		
        Alarm alarms[];
		
        synchronized(m_AlarmLinkedList)
	{
            // The list lock is reentrant, so getCount can take it again here, and the array size
            // matches the loop below.
            int iCount = getCount(lAlarmCount);
            int j = 0;
            int count = getMaxAlarmsPerPoll();
            alarms = new Alarm[iCount];
			
            for(int i = 0; i < m_AlarmLinkedList.size(); i++)
            {
                Alarm alarm = (Alarm) m_AlarmLinkedList.get(i);
						
		if(alarm.getRequest() > lAlarmCount)
		{
	            alarms[j++] = alarm;
							
                    // The cap matches getCount's, so j never exceeds the array length.
                    if(j == count)
                    {
                        break;
                    }
		}
	    }
	}
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.getCom Returns:  " + alarms.length + " alarms.");
		
        return alarms;
    }
	
    /**
     * Clear List
     */
    public void clear()
    {
	Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.clear");
		
	synchronized(m_AlarmLinkedList)
	{	
	    m_AlarmLinkedList.clear();
	}
		
	Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.clear");
    }
	
    /**
     * public finalizer
     */
    protected void finalize()
	throws Throwable
    {
	int iSize;
		
	Trace.traceAt(Trace.LEVEL_MEM, "In AlarmQueue.finalize");
		
	synchronized(m_AlarmLinkedList)
	{	
	    // The list is emptied one element at a time, the same effect as clear.
	    if((iSize = m_AlarmLinkedList.size()) > 0)
	    {
                for(int i = 0; i < iSize; i++)
	        {				
		    Trace.traceAt(Trace.LEVEL_MEM, "Removing Com AlarmQueue.finalize");
					
                    m_AlarmLinkedList.removeFirst();
		}
	    }
			
	    m_AlarmCounterComparator = null;
	    m_AlarmLinkedList = null;
	}
		
	super.finalize();
				
        Trace.traceAt(Trace.LEVEL_MEM, "Out AlarmQueue.finalize");
    }
	
    /**
     * Returns the cap of 10 alarms per poll used by both getCount and getAlarms.
     */
    private int getMaxAlarmsPerPoll()
    {
	return MAX_ALARMS_PER_HOST_PER_POLL;
    }
}
