package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Collections;
import java.util.LinkedList;

/**
 * This class represents a queue of messages to be sent to the remote server, it
 * is called by the infrastructure layer and is NOT visible to applications.
 */
public class ComQueue
{
	// static finals
	/**
	 * This is the maximum mumber of messages that can be contained in the queue
	 */
	public static final int MAX_QUEUE_SIZE = 0x00001000;
	
	/**
	 * This is the interval in ms a synchronous message waits between checks for
	 * its reply, this is NOT the timeout for the message, which is set by
	 * the application calling the message
	 */
	public static final int MAX_MSG_WAIT_TIME = 50;
	
	// privates
    /**
     * Currently held messages in the queue
     */
    private LinkedList m_ComLinkedList = null;
    
    /**
     * Comparator used to sort the list
     */
    private ComPriorityComparator m_ComPriorityComparator = null;
    
    /**
     * This is the time the current message will end
     */
    long m_EndTime = 0;   
    
	/**
	 * This is the sole constructor for this class
	 */
	public ComQueue()
	{
		Trace.traceAt(Trace.LEVEL_LOW, "in ComQueue");
	
		// create the linked list queue
		m_ComLinkedList = new LinkedList();
		m_ComPriorityComparator = new ComPriorityComparator();
		
		Trace.traceAt(Trace.LEVEL_LOW, "out ComQueue created");
	}

	/**
	 * Inserts a queue into the sync queue and waits for the response the message 
	 * 
	 * @param comThread thread that processes the messages
	 * @param c message to be sent to the remote server
	 * @param dwTimeout timeout to wait for the reply from the remote server
	 * @return null if the value was not correctly inserted, otherwise the value that was inserted
	 * @exception InterruptedException waiting for the response was interrupted
	 */
	public Com insertAndWait(ComThread comThread, Com c, long dwTimeout) throws 
		InterruptedException
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.insertAndWait");
		
		long lCurrentTime = 0;
			
		if(c != null)
		{
			// The size check runs outside the list lock, so concurrent inserts can push the count
			// past MAX_QUEUE_SIZE.
			if(getCount() < MAX_QUEUE_SIZE)
			{
				// make sure to send as a high priority
				if(c.getPriority() != 2)
					c.setPriority(2);
				if(c.getSync() == false)
					c.setSync(true);
				
				// insert the value
				synchronized(m_ComLinkedList)
				{
					// check if we should extend the queue
					if(dwTimeout > 4500)
						m_EndTime = System.currentTimeMillis() + dwTimeout;
					
					// add the message to the head of the list, because it is a priority message 
					m_ComLinkedList.addFirst(c);	
					// signal the worker thread that there is work
					comThread.setWork(true);	
					// compute when waiting for the response ends
					lCurrentTime = System.currentTimeMillis() + dwTimeout;
					
					// A timeout above 4500 ms moves the shared end time, so a later caller with a
					// shorter timeout waits until that end time instead. For example, a 60000 ms
					// call followed by a 5000 ms call makes the second one wait about 60000 ms as
					// well.
					if(m_EndTime > lCurrentTime)
						lCurrentTime = m_EndTime;
				}			
	
				boolean bDoneProcessing = false;
				// Each pass waits up to MAX_MSG_WAIT_TIME (50 ms) on this object, which a worker
				// notifies when it has issued a synchronous message.
				while(!bDoneProcessing)
				{
					// A message counts as finished once it carries a nonzero error code or an
					// output object; whatever fills these in must set one of them.
					if((c.getErrorCode() != 0) || (c.getOutputObject() != null))
						bDoneProcessing = true;
							
					// A timeout of zero disables the deadline, so the loop ends only when the
					// message gets a result.
					if(dwTimeout != 0)
					{
						long lTime = System.currentTimeMillis();
						// check for time out
						if(lTime > lCurrentTime)
						{
							Trace.warn("Timeout processing message, Com:  " + 
									c.getRequest() + "  Current:  " + lTime + 
									", End:  " + lCurrentTime + ".");
							// The message is marked 503 on expiry, but it is not taken off the
							// queue here.
							c.setErrorCode(503);
							bDoneProcessing = true;
						}
					}	
					
					// pause before checking the message again
					if(!bDoneProcessing)
					synchronized(this)
					{
						wait(MAX_MSG_WAIT_TIME);
					}
				}
			}
			else
			{
				Trace.warn("The Com Queue is Full, Unable to insert Com!");
		        // Returning null tells the caller the message was never queued.
		        c = null;
			}
		}
		else
		{
			Trace.warn("Invalid Com, Unable to insert!");
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.insertAndWait Returns:  " + c + ".");
		return c;
	}
	
	/**
	 * This inserts an item into the queue and attempts to preserve the priority by
	 * putting the value in front of values with lower priorities
	 * 
	 * @param c message to be sent to the remote server
	 * @return true if the value was inserted, otherwise false
	 */
	public synchronized boolean insert(Com c)
	{
		boolean bFoundIndex = false;
		
		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.insert");
			
		if(c != null)
		{
			// This method locks both this object and the list, while insertAndWait locks only the
			// list, so the two are serialized only by the list lock.
			if(getCount() < MAX_QUEUE_SIZE)
			{
				// make sure the request is asynchornous
				if(c.getSync() == true)
					c.setSync(false);
				
				// insert the value
				synchronized(m_ComLinkedList)
				{
				    m_ComLinkedList.addLast(c);
				    // The list is re-sorted on every insert, so each insert costs a full sort of
				    // up to MAX_QUEUE_SIZE (4096) entries. A synchronous message placed at the
				    // head stays first only if the comparator ranks priority 2 first.
				    Collections.sort(m_ComLinkedList, m_ComPriorityComparator);
					bFoundIndex = true;
				}
			}
			else
			{
				Trace.warn("The Com Queue is Full, Unable to insert Com!");
			}
		}
		else
		{
			Trace.warn("Invalid Com, Unable to insert!");
		}
	
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.insert Returns:  " + bFoundIndex + ".");
		return bFoundIndex;
	}

	/**
	 * This puts a message to the end of the queue, so all messages of this priority will
	 * get sent first
	 * 
	 * @param c message to be sent to the remote server
	 */
	public void insertLast(Com c)
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.insertLast");
		
		if(c != null)
		{
			// insert the value
			synchronized(m_ComLinkedList)
			{			    
				// insertLast and insertFirst bypass the size limit and the sync flag changes made
				// by insert and insertAndWait.
				m_ComLinkedList.addLast(c);
			}
		}
		else
			Trace.warn("Invalid Com, Unable to insert!");
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.insertLast");
	}
	
	/**
	 * This puts a message to the head of the queue, so it will be the next message
	 * sent to the remote server
	 * 
	 * @param c message to be sent to the remote server
	 */
	public void insertFirst(Com c)
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.insertFirst");
		
		if(c != null)
		{
			// insert the value
			synchronized(m_ComLinkedList)
			{			    
				m_ComLinkedList.addFirst(c);
			}
		}
		else
			Trace.warn("Invalid Com, Unable to insert!");
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.insertFirst");
	}

	/**
	 * This removes a message from the queue, so that the message doesn't linger on the queue.
	 * 
	 * @param c message to be sent to the remote server
	 * @return true if the value was removed, otherwise false
	 */
	public boolean remove(Com c)
	{
		boolean bFoundIndex = false;

		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.remove");
		
		if(c != null)
		{
			// remove the value
			synchronized(m_ComLinkedList)
			{			    
				bFoundIndex = m_ComLinkedList.remove(c);
			}
		}
		else
		{
			Trace.warn("Invalid Com, Unable to remove!");
		}

		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.remove");

		return bFoundIndex;
	}

	/**
	 * This removes a message from the queue based on the request type, this should
	 * only be used if the application wants to cancel a specific message type
	 * 
	 * @param c message to be sent to the remote server
	 * @return true if the value was removed, otherwise false
	 */
	public boolean removeAllOfType(Com c)
	{
		boolean bFoundIndex = false;

		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.removeAllOfType");
		
		if(c != null)
		{
			// request type of the messages to remove
			int thisRpcRequest = c.getRequest();
			
			synchronized(m_ComLinkedList)
			{
				// iterate through all
				Com CurrentCom = null;
				// The loop walks a snapshot array so it can remove from the live list without
				// disturbing the iteration.
				Object CurrentComQueue[] = m_ComLinkedList.toArray();

				// loop through the array looking for a type of message
				for( int i = 0; i < CurrentComQueue.length; i++ )
				{
					if(CurrentComQueue[ i ] != null)
					{
						CurrentCom = (Com)CurrentComQueue[ i ];
						if(CurrentCom.getRequest() == thisRpcRequest)
						{
							// The request types match, and remove drops the first element equal to
							// this entry.
							bFoundIndex |= m_ComLinkedList.remove((Com)CurrentComQueue[ i ]);
						}
					}
				}
			}
		}
		else
		{
			Trace.warn("Invalid Com, Unable to remove!");
		}

		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.removeAllOfType");

		return bFoundIndex;
	}
	
	/**
	 * This allows the a message to be peeked without it being removed from the queue
	 * 
	 * @return possibly a message to be sent to the remove server
	 */
	public Com peek()
	{
		Com c = null;

		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.peek");
		synchronized(m_ComLinkedList)
		{			    
			// An empty queue yields null.
			if(!m_ComLinkedList.isEmpty())
				c = (Com)(m_ComLinkedList.getFirst());	
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.peek Returns:  " + c + ".");

		return c;
	}

	/**
	 * This returns the number of messages currently contained in the queue
	 * 
	 * @return the number of messages currently contained in the queue
	 */
	public int getCount()
	{
		int iSize = 0;

		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.getCount");
		synchronized(m_ComLinkedList)
		{
		    iSize = m_ComLinkedList.size();
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.getCount Returns:  " + iSize + ".");
		
		return iSize;
	}
	
	/**
	 * Returns a message but that message is taken off the queue
	 * 
	 * @return message to be sent to the remote server
	 */
	public Com getCom()
	{
		Com c = null;
		
		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.getCom");
		synchronized(m_ComLinkedList)
		{			    
			// removeFirst throws NoSuchElementException on an empty queue, so callers must check
			// getCount first or catch the exception.
			c = (Com)(m_ComLinkedList.removeFirst());
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.getCom Returns:  " + c + ".");
		
		return c;
	}
	
	/**
	 * This clears the queue 
	 */
	public void clear()
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In ComQueue.clear");
		synchronized(m_ComLinkedList)
		{			    
			m_ComLinkedList.clear();
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComQueue.clear");
	}
	
	/**
	 * This is called when the object is cleaned up by the garbage collector
	 */
	protected void finalize() throws Throwable
	{
		// free the resources
		Trace.traceAt(Trace.LEVEL_MEM, "In ComQueue.finalize");

		synchronized(m_ComLinkedList)
		{
			int iSize = 0;

			if( (iSize = m_ComLinkedList.size()) > 0)
			{
				for(int x = 0; x < iSize; x++)
				{
	 				Trace.traceAt(Trace.LEVEL_MEM, "Removing Com ComQueue.finalize");
	 				m_ComLinkedList.removeFirst();
				}
				
			}
			// Any other method that runs after this point would hit a null list.
			m_ComLinkedList = null;
		}
		m_ComPriorityComparator = null;
	    super.finalize();
		Trace.traceAt(Trace.LEVEL_MEM, "Out ComQueue.finalize");
	}
}
