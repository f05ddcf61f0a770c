package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Date;

/**
 * Class used to store Alarm data
 */
public class Alarm 
{
    /** Alarm counter */
    public long m_iAlarm = 0;
	
    /** Synchronous flag, set to true when alarm is sync */
    public boolean m_bSync = false;
	
    /** Alarms Priority*/ 
    public int m_iPriority = 0;
	
    /**
     * Priorities run from 0 to 3; setPriority keeps only values in that range, but the
     * constructors store whatever they are given.
     */
    public static final int LOW_PRIORITY = 0;
    public static final int MEDIUM_PRIORITY = 1;
    public static final int HIGH_PRIORITY = 2;
    public static final int MAX_PRIORITY = 3;
	
    /** Input data associated with this Alarm */
    public Object m_InputObject = null;

    /** Output data associated with this Alarm */
    public Object m_OutputObject = null;

    /** Context data associated with this Alarm */
    public Object m_ContextObject = null;

    /** Next Context data associated with this Alarm */
    public Object m_NextContextObject = null;

    /** Alarm on this date */
    public Date m_Date = null;

    /** Error Code if one occurred, Sync only */
    public int m_iErrorCode = 0;

    /** Default Retry Count */
    public static final int DEFAULT_RETRY_COUNT = 3;

    /** Retry Count for this Alarm */
    public int m_iRetryCount = DEFAULT_RETRY_COUNT;

    /** Synchronous Connection Closing Error */
    public static final int ERROR_INVALID_CONNECTION = 500;

    /** Synchronous IO Error */
    public static final int ERROR_IO = 501;

    /** Synchronous General Error */
    public static final int ERROR_GENERAL = 502;

    /** Synchronous Timeout Error */
    public static final int ERROR_TIMEOUT = 503;

    /** Synchronous Interrupted Error */
    public static final int ERROR_INTERRUPTED = 504;

    /*
     * Constructor
     *
     * @param long - Alarm counter
     * @param int - Alarm Priority
     * @param Object - Input Alarm stores
     * @param int - retries
     */
    public Alarm(long iAlarm, int iPriority, Object inputObject, int iRetryCount)
    {
	Trace.traceAt(Trace.LEVEL_MEM, "in Alarm w/ retries");
	
	// The counter passed in here is overwritten by AlarmQueue.insert, which assigns its own
	// increasing number.
	m_iAlarm = iAlarm;
	m_iPriority = iPriority;
	m_InputObject = inputObject;
	// A caller's retry count is stored as given, with no range check; zero or negative values are
	// kept.
	m_iRetryCount = iRetryCount;
	
	Trace.traceAt(Trace.LEVEL_MEM, "out Alarm w/ retries created");
    }
	
    /*
     * Constructor
     *
     * @param long - Alarm counter
     * @param int - Alarm Priority
     * @param Object - Input Alarm stores
     */
    public Alarm(long iAlarm, int iPriority, Object inputObject)
    {
	Trace.traceAt(Trace.LEVEL_MEM, "in Alarm");
	
	m_iAlarm = iAlarm;
	m_iPriority = iPriority;
	m_InputObject = inputObject;
	// Constructors without a retry argument fall back to DEFAULT_RETRY_COUNT, 3.
	m_iRetryCount = DEFAULT_RETRY_COUNT;
	
	Trace.traceAt(Trace.LEVEL_MEM, "out Alarm created");
    }
	
    /*
     * Constructor
     *
     * @param long - Alarm counter
     * @param int - Alarm Priority
     * @param Object - Input Alarm stores
     * @param Date - Time to issue Alarm
     */
    public Alarm(long iAlarm, int iPriority, Object inputObject, Date date)
    {
	Trace.traceAt(Trace.LEVEL_MEM, "in Alarm w/ date");
	
	m_iAlarm = iAlarm;
	m_iPriority = iPriority;
	m_InputObject = inputObject;
	// Only the dated constructors set m_Date; the others leave it null.
	m_Date = date;
	m_iRetryCount = DEFAULT_RETRY_COUNT;
	
	Trace.traceAt(Trace.LEVEL_MEM, "Out Alarm w/ date created");
    }
	
    /*
     * Constructor
     *
     * @param long - Alarm counter
     * @param int - Alarm Priority
     * @param Object - Input Alarm stores
     * @param Date - Time to issue Alarm
     * @param int - retries
     */
    public Alarm(long iAlarm, int iPriority, Object inputObject, Date date, int iRetryCount)
    {
	Trace.traceAt(Trace.LEVEL_MEM, "in Alarm w/ date & retries");
	
	m_iAlarm = iAlarm;
	m_iPriority = iPriority;
	m_InputObject = inputObject;
	m_Date = date;
	m_iRetryCount = iRetryCount;
	
	Trace.traceAt(Trace.LEVEL_MEM, "out Alarm w/ date & retries created");
    }
	
    /**
     * Gets the Alarm Counter on this Alarm
     *
     * @return - long CounterNumber
     */
    public long getRequest()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getRequest");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getRequest.  Returns:  " + m_iAlarm + ".");
		
	// AlarmCounterComparator and AlarmQueue order and filter alarms by this value.
	return m_iAlarm;
    }
	
    /**
     * Gets the Input Alarm storage
     *
     * @return - Alarm InputStore
     */
    public Object getInputObject()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getInputObject");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getInputObject.  Returns:  " + m_InputObject + ".");
		
        return m_InputObject;
    }
	
    /**
     * Sets the Input Alarm storage
     */
    public void setInputObject(Object input)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.setInputObject");
		
        m_InputObject = input;
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.setInputObject");
    }
	
    /**
     * Gets the Output Alarm storage
     *
     * @return - Alarm OutputStore
     */
    public Object getOutputObject()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getOutputObject");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getOutputObject.  Returns:  " + m_OutputObject + ".");
		
	return m_OutputObject;
    }
	
    /**
     * Gets the Context Alarm storage
     *
     * @return - Alarm ContextObject
     */
    public Object getContextObject()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getContextObject");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getOutputObject.  Returns:  " + m_ContextObject + ".");
		
	return m_ContextObject;
    }
	
    /**
     * Gets the Next Context Alarm storage
     *
     * @return - Alarm NextContextObject
     */
    public Object getNextContextObject()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getNextContextObject");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getOutputObject.  Returns:  " + m_NextContextObject + ".");
		
	return m_NextContextObject;
    }
	
    /**
     * Sets the Output Alarm storage
     */
    public void setOutputObject(Object obj)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.setOutputObject");
		
	m_OutputObject = obj;
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.setOutputObject");
    }
	
    /**
     * Sets the Next Context Alarm storage
     */
    public void setNextContextObject(Object obj)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.setNextContextObject");
		
	m_NextContextObject = obj;
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.setNextContextObject");
    }
	
    /**
     * Sets the Context Alarm storage
     */
    public void setContextObject(Object obj)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.setContextObject");
		
	m_ContextObject = obj;
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.setContextObject");
    }
	
    /**
     * Gets Alarm Priority
     *
     * @return int AlarmPriority
     */
    public int getPriority()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getPriority");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getPriority.  Returns:  " + m_iPriority + ".");
		
        return m_iPriority;
    }
	
    /**
     * Sets Alarm Priority, values outside the valid range are ignored
     */
    public void setPriority(int iPriority)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.setPriority");
		
	// Out-of-range values leave the current priority unchanged, with no error reported; for
	// example 4 or -1 is dropped.
	if((iPriority >= LOW_PRIORITY) && (iPriority <= MAX_PRIORITY))
	{		
	    m_iPriority = iPriority;
	}
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.setPriority");
    }
	
    /**
     * Gets Error Code
     *
     * @return int ErrorCode
     */
    public int getErrorCode()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getErrorCode");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getErrorCode.  Returns:  " + m_iErrorCode + ".");
		
        return m_iErrorCode;
    }
	
    /**
     * Sets the Error Code
     */
    public void setErrorCode(int code)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.setErrorCode");
		
	// The ERROR_ constants 500 to 504 are the codes defined here; any int is accepted.
	m_iErrorCode = code;
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out Alarm.setErrorCode");
    }
	
    /**
     * Determines if an Alarm is synchronous or not, also used to determine if the
     * Alarm has been completed.
     * 
     *  @return boolean m_bSync
     */
    public boolean getSync()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getSync");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getSync.  Returns:  " + m_bSync + ".");
		
        // The same flag marks both a synchronous alarm and a completed one, so callers reading it
        // cannot tell the two apart.
        return m_bSync;
    }
	
    /**
     * Sets the synchronous flag.
     * 
     */
    public void setSync(boolean sync)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.setSync");
		
		m_bSync = sync;
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.setSync");
    }
	
    /**
     * Gets the Date when this alarm should be issued
     *
     * @return Date
     */
    public Date getDate()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getDate");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getDate.  Returns:  " + m_Date + ".");
		
        return m_Date;
    }
	
    /**
     * Gets retry count 
     *
     * @return int RetryCount
     */
    public int getRetryCount()
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.getRetryCount");
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out.getRetryCount.  Returns:  " + m_iRetryCount + ".");
		
        return m_iRetryCount;
    }
	
    /**
     * Sets the Retry Count
     * 
     */
    public void setRetryCount(int iRetryCount)
    {
        Trace.traceAt(Trace.LEVEL_LOW, "In Alarm.setRetryCount");
		
	m_iRetryCount = iRetryCount;
		
        Trace.traceAt(Trace.LEVEL_LOW, "Out Alarm.setRetryCount");
    }
	
    /**
     * public finalizer
     */
    protected void finalize()
        throws Throwable
    {
        Trace.traceAt(Trace.LEVEL_MEM, "In Alarm.finalize()");
		
	// Context fields are not cleared here; only input, output and date are released.
	m_InputObject = null;
        m_OutputObject = null;
	m_Date = null;
		
	super.finalize();
		
        Trace.traceAt(Trace.LEVEL_MEM, "Out Alarm.finalize()");
    }
}
