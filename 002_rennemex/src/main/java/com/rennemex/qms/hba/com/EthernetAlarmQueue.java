package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Collections;

/**
 * This is a queue of alarm messages to be sent to the remote server, it is
 * called by the infrastructure and is NOT visible to applications.
 */
public class EthernetAlarmQueue 
{
	// static finals
	public static final int MAX_QUEUE_SIZE = 0x400;
	public static final int MAX_MSG_WAIT_TIME = 50;  // in ms
	
	// privates
    /**
     * These are the current alarms being returned to the caller
     */
    private java.util.LinkedList < Alarm > m_AlarmLinkedList = null;
    private long m_lAlarmCounter = 0;
    private AlarmCounterComparator m_AlarmCounterComparator = null;
	
	/**
	 * This is the sole constructor for this class
	 */
	public EthernetAlarmQueue()
	{
		// create the linked list queue
		m_AlarmLinkedList = new java.util.LinkedList < Alarm >();
		m_AlarmCounterComparator = new AlarmCounterComparator();
	}

	/**
	 * This function is called to insert an Alarm into the queue, when the queue
	 * is full the oldest Alarm is dropped
	 * 
	 * @param a
	 *            Alarm being queued
	 * @return boolean indicating if the Alarm was inserted without dropping another
	 */
	public synchronized boolean insert(Alarm a)
	{
		boolean bFoundIndex = false;
		
		if(a != null)
		{
			// When the queue holds MAX_QUEUE_SIZE (1024) alarms, the oldest is dropped and false
			// is returned even though the new alarm was stored.
			if(getCount() < MAX_QUEUE_SIZE)
			{
				// insert the value
				synchronized(m_AlarmLinkedList)
				{
					// Every alarm gets a strictly increasing sequence number, and the list is
					// re-sorted by that counter after each insert.
					a.m_iAlarm = ++m_lAlarmCounter;
					m_AlarmLinkedList.addLast(a);
					Collections.sort(m_AlarmLinkedList, m_AlarmCounterComparator);					
					bFoundIndex = true;
				}
			}
			else
			{
				synchronized(m_AlarmLinkedList)
				{
					a.m_iAlarm = ++m_lAlarmCounter;
					// This relies on the counter sort so that the first element is the oldest
					// alarm.
					m_AlarmLinkedList.removeFirst();
					m_AlarmLinkedList.addLast(a);
					Collections.sort(m_AlarmLinkedList, m_AlarmCounterComparator);
				}
			}
		}
		else
		{
			Trace.warn("Invalid Alarm, Unable to insert!");
		}
		return bFoundIndex;
	}

	public void insertLast(Alarm a)
	{
		if(a != null)
		{
			// insert the value
			synchronized(m_AlarmLinkedList)
			{			    
				// This stores the alarm with no sequence number and no size cap, so it may sit out
				// of counter order.
				m_AlarmLinkedList.addLast(a);
			}
		}
		else
			Trace.warn("Invalid Alarm, Unable to insert!");
	}
	
	public void insertFirst(Alarm a)
	{
		if(a != null)
		{
			// insert the value
			synchronized(m_AlarmLinkedList)
			{			    
				m_AlarmLinkedList.addFirst(a);
			}
		}
		else
			Trace.warn("Invalid Alarm, Unable to insert!");
	}

	public boolean remove(Alarm a)
	{
		boolean bFoundIndex = false;

		if(a != null)
		{
			// remove the value
			synchronized(m_AlarmLinkedList)
			{			    
				bFoundIndex = m_AlarmLinkedList.remove(a);
			}
		}
		else
		{
			Trace.warn("Invalid Alarm, Unable to remove!");
		}

		return bFoundIndex;
	}
	
	/**
	 * This function returns the first Alarm without removing it
	 * @return Alarm first Alarm of the queue
	 */
	public Alarm peek()
	{
		Alarm a = null;

		Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.peek"); 
		synchronized(m_AlarmLinkedList)
		{			    
			// This throws NoSuchElementException when the queue is empty.
			a = m_AlarmLinkedList.getFirst();	
		}
		
		return a;
	}

	public Alarm[] getAlarms( long iAlarmCount )
	{
		Alarm[] alarm = null;
		synchronized(m_AlarmLinkedList)
		{
			int iCount = 0;
			for(int x = 0; x < m_AlarmLinkedList.size(); x++)
			{
				Alarm a = m_AlarmLinkedList.get(x);
				// This uses a strict greater-than test, while getCount(long) uses
				// greater-than-or-equal, so the two counts differ by the alarm equal to the given
				// value.
				if(a.getRequest() > iAlarmCount)
					iCount++;
			}
			
			int y = 0;
			// Both passes run under the same lock, so the array size matches the number of entries
			// the second pass fills.
			alarm = new Alarm[iCount];
			
			for(int x = 0; x < m_AlarmLinkedList.size(); x++)
			{
				Alarm a = m_AlarmLinkedList.get(x);
				if(a.getRequest() > iAlarmCount)
				{
					alarm[y] = a;
					y++;
				}
			}	
		}
		return alarm;
	}
	
	/**
	 * This function returns the size of the queue
	 * @return int The size of the internal queue
	 */
	public int getCount()
	{
		int iSize = 0;
		
		Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.getCount");

		synchronized(m_AlarmLinkedList)
		{
			iSize = m_AlarmLinkedList.size();
		}
		
		Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.getCount Returns:  " + iSize + ".");
		
		return iSize;
	}
	
	/**
	 * This function clears the queue
	 */
	public void clear()
	{

		synchronized(m_AlarmLinkedList)
		{
			m_AlarmLinkedList.clear();
		}
	}
	
	/**
	 * This function returns the number of alarms whose request is at least the given count
	 * @return int The number of matching alarms
	 */
	public int getCount( long lAlarmCount)
	{
		int iCount = 0;
		
		Trace.traceAt(Trace.LEVEL_LOW, "In AlarmQueue.getCount");

		synchronized(m_AlarmLinkedList)
		{
			for(int x = 0; x < m_AlarmLinkedList.size(); x++)
			{
				Alarm a = m_AlarmLinkedList.get(x);
				if(a.getRequest() >= lAlarmCount)
				{
					iCount++;
				}
			}
		}
		
		Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmQueue.getCount Returns:  " + iCount + ".");
		
		return iCount;
	}
	
	/**
	 * This is called when the object is cleaned up by the garbage collector
	 */
	protected void finalize() throws Throwable
	{
		synchronized(m_AlarmLinkedList)
		{
			int iSize = 0;

			if( (iSize = m_AlarmLinkedList.size()) > 0)
			{
				for(int x = 0; x < iSize; x++)
				{
	 				m_AlarmLinkedList.removeFirst();
				}
				
			}
			m_AlarmLinkedList = null;
			m_AlarmCounterComparator = null;
		}
	    super.finalize();
	}
}
