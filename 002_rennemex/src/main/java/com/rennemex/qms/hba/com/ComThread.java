package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

/**
 * This class is the base class for the thread that sends and receives messages from the
 * remove server
 */
public abstract class ComThread implements Runnable
{
	// protected
	/**
	 * Signals the worker thread that there are messages to process
	 */
	
	protected volatile boolean m_bWork = true;
	/**
	 * The last error code of the communication
	 */
	protected int m_iLastErrorCode = 0;
	
	/**
	 * Boolean that signals if the server should stop it's execution
	 */
	protected boolean m_bShouldRun = true;
	
	/**
	 * Boolean that signals if the client should reconnect to the server connection
	 */
	protected boolean m_bShouldConnect = false;

	/**
	 * This is the worker thread that processes his messages 
	 */
	protected Thread m_WorkerThread = null;
	
	/**
	 * This is the queue that holds and prioritizes the messages that will be sent to
	 * the remote server
	 */
	protected ComQueue m_ComQueue = null;
   
	// static finals  
	/**
	 * This is the amount of time that a blocking operations will wait in order to check the 
	 * status of the thread that is processing messages
	 */
	public static final int MAX_THREAD_STATUS_WAIT_TIME = 500;
	
	/**
	 * This is the amount of time that the worker thread will wait to kill the worker thread
	 */
	public static final int MAX_THREAD_STOP_WAIT = 5000;  // ms
	
	/**
	 * This is the default constructor for this object
	 */
    protected ComThread()
    {
    	Trace.traceAt(Trace.LEVEL_MEM, "in ComThread");
    
    	// Each ComThread owns its own queue, which is created before any worker thread exists.
    	m_ComQueue = new ComQueue();
    	
    	Trace.traceAt(Trace.LEVEL_MEM, "out ComThread created");
    }

    /**
     * post a request to the worker thread, the function will block
     * 
     * @param c message to make the request to the remote server
     * @param sTimeout timeout value to wait for the response from the server
     * @return the message with the response filled in from the remote server
     */
    public abstract Com postRequestAndWait(Com c, long sTimeout);
    
    /**
     * post a request to the worker thread
     * 
     * @param c message to make the request to the remote server
     * @return true if the message could be sent, otherwise false
     */
	public abstract boolean postRequest(Com c);

	/**
	 * Sets the client timeout that will be used for this request
	 * @param iTimeout in ms
	 */
	public abstract void setClientTimeout(int iTimeout);
	
    /**
     * sends a message to the worker thread and waits for the worker thread to return
     * 
     * @param comMessage message to perform a request to the remote server
	 */
	public abstract void backdoorRequest(Com comMessage);
	
	/**
	 * This allows the calling application to retrieve the last available error code 
	 * 
	 * @return the last available error code 
	 */
	public int getLastErrorCode()
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In ComThread.getLastErrorCode");
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComThread.getLastErrorCode Returns:  " + m_iLastErrorCode + ".");
		
		return m_iLastErrorCode;
	}
	
	/**
	 * This clears all of the items that are in the queue, this is the same as issuing
	 * flush on a socket
	 */
	public void purgeQueue()
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In ComThread.purgeQueue");
		// Messages that insertAndWait callers are waiting on are dropped here without an error
		// code. Those callers then return only when their timeout expires, or never if the timeout
		// is 0.
		m_ComQueue.clear();
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComThread.purgeQueue");
	}

	/**
	 * This returns the number of messages currently in the queue waiting to be send to the
	 * remote server
	 * 
	 * @return the number of messages currently in the queue waiting to be send to the
	 * remote server
	 */
	public int getCount()
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In ComThread.getCount");
		int iSize = m_ComQueue.getCount();
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComThread.getCount Returns:  " + iSize + ".");
		
		return iSize;
	}
	
	/**
	 * this function starts the thread 
	 */
	public abstract void start();
	
	
	/**
	 * This function will gracefully shutdown the thread
	 */
	public abstract void stop();

	/**
	 * this reconnects the thread
	 */
	public abstract void reconnect();

    /**
     * This function sets the boolean of m_bWork, if it is true and it wasn't
     * set then we send a notify to the thread so we can process waiting
     * messages
     * 
     * @param bValue based upon the value the worker thread can be notified to look for messages
     */
    public void setWork(boolean bValue)
    {
        if (!bValue)
        {
            // The flag is cleared before the queue is looked at, so a message queued meanwhile is
            // either seen here or finds the flag clear and notifies.
            m_bWork = false;
            if (m_ComQueue != null && m_ComQueue.getCount() > 0)
                m_bWork = true;
            return;
        }
        // The flag is compared and set without a lock, so two callers can race. Only a
        // false-to-true change notifies the worker.
        if (m_bWork != bValue)
        {
            m_bWork = bValue;

            if (m_bWork)
            {
                // m_WorkerThread must be non-null before the first setWork(true), or this throws
                // NullPointerException. The worker is expected to wait on this same Thread object.
                synchronized (m_WorkerThread)
                {
                    m_WorkerThread.notify();
                }
            }
        }
    }
    
	/**
	 * this checks if the worker thread is running
	 * 
	 * @return true if the thread is alive and won't be stopped shortly, otherwise false
	 */	
    public boolean isAlive()
    {
    	boolean bIsAlive = false;
    	
    	Trace.traceAt(Trace.LEVEL_LOW, "In ComThread.isAlive");
    	// A thread that is still running but has been told to stop (m_bShouldRun false) is
    	// reported as not alive.
    	if((m_WorkerThread != null) && (m_bShouldRun == true))
    		bIsAlive = m_WorkerThread.isAlive();
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComThread.isAlive." + "  Returns:  " + bIsAlive + ".");

    	return bIsAlive;
    }
   
    /**
     * This is called when the object is cleaned up by the garbage collector
     */
    protected void finalize() throws Throwable
	{
		Trace.traceAt(Trace.LEVEL_MEM, "In ComThread.finalize");
		m_WorkerThread = null;
		// These fields are cleared only at collection and the worker thread is not stopped here;
		// stop() does that.
		m_ComQueue = null;
	    super.finalize();
		Trace.traceAt(Trace.LEVEL_MEM, "Out ComThread.finalize");
	}
}
