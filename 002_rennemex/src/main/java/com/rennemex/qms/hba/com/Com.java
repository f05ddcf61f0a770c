package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Date;

/**
 * Class defining a communication request and its associated data
 */
public class Com 
{
	/** Com request */	
	private int m_iCom = 0;
	
	/** Synchronous flag, set to true when Com is sync */	
	private boolean m_bSync = false;

	/** Com Priority*/ 
	private int m_iPriority = 0;
	
	/**
	 * Priorities run from 0 to 3; setPriority enforces this but the constructors do not.
	 */
	public static final int LOW_PRIORITY = 0;
	public static final int MEDIUM_PRIORITY = 1;
	public static final int HIGH_PRIORITY = 2;
	public static final int MAX_PRIORITY = 3;
	
        /** Input data associated with this Com */
        private Object m_InputObject = null;

        /** Message destination */
        private ComResponse m_DestObject = null;

        /** Output data associated with this Com */
        private Object m_OutputObject = null;

        /** Context data associated with this Com */
        private Object m_ContextObject = null;

        /** Next Context data associated with this Com */
        private Object m_NextContextObject = null;

        /** Issue Com on this date */
        private Date m_Date = null;

        /** Error Code if one occurred, Sync only */
        private int m_iErrorCode = 0;

        /** Default Retry Count */
        public static final int DEFAULT_RETRY_COUNT = 3;
	
	/** Retry Count for this Com */
	private int m_iRetryCount = DEFAULT_RETRY_COUNT;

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
	 * @param ComResponse destObject
	 * @param int - Com request
	 * @param int - Com Priority
	 * @param Object - Input Com stores
	 * @param int - retries
         */
	public Com(ComResponse destObject, int iCom, int iPriority, Object inputObject, int iRetryCount)
	{
	    Trace.traceAt(Trace.LEVEL_MEM, "in Com w/ retries");
	
	    // destObject is stored as given and may be null; getDestObject returns it unchanged.
	    m_DestObject = destObject;
	    m_iCom = iCom;
	    m_iPriority = iPriority;
	    m_InputObject = inputObject;
	    // The retry count is stored without a range check.
	    m_iRetryCount = iRetryCount;
	
	    Trace.traceAt(Trace.LEVEL_MEM, "out Com w/ retries created");
	}
	
	/*
  	 * Constructor
	 *
	 * @param ComResponse destObject
	 * @param int - Com request
	 * @param int - Com Priority
	 * @param Object - Input Com stores
         */
	public Com(ComResponse destObject, int iCom, int iPriority, Object inputObject)
	{
	    Trace.traceAt(Trace.LEVEL_MEM, "in Com");
	
	    m_DestObject = destObject;
	    m_iCom = iCom;
	    m_iPriority = iPriority;
	    m_InputObject = inputObject;
	    // Without a retry argument the default of 3 applies.
	    m_iRetryCount = DEFAULT_RETRY_COUNT;
	
	    Trace.traceAt(Trace.LEVEL_MEM, "out Com created");
	}
	
	/*
  	 * Constructor
	 *
	 * @param ComResponse destObject
	 * @param int - Com request
	 * @param int - Com Priority
	 * @param Object - Input Com stores
	 * @param Date - Time to issue Com
	 */
	public Com(ComResponse destObject, int iCom, int iPriority, Object inputObject, Date date)
	{
	    Trace.traceAt(Trace.LEVEL_MEM, "in Com w/ date");
	
	    m_DestObject = destObject;
	    m_iCom = iCom;
	    m_iPriority = iPriority;
	    m_InputObject = inputObject;
	    // Only the dated constructors set m_Date; otherwise it stays null.
	    m_Date = date;
	    m_iRetryCount = DEFAULT_RETRY_COUNT;
	
	    Trace.traceAt(Trace.LEVEL_MEM, "Out Com w/ date created");
	}
	
	/*
  	 * Constructor
	 *
	 * @param ComResponse destObject
	 * @param int - Com request
	 * @param int - Com Priority
	 * @param Object - Input Com stores
	 * @param Date - Time to issue Com
	 * @param int - retries
	 */
	public Com(ComResponse destObject, int iCom, int iPriority, Object inputObject, Date date, int iRetryCount)
	{
	    Trace.traceAt(Trace.LEVEL_MEM, "in Com w/ date & retries");
	
	    m_DestObject = destObject;
	    m_iCom = iCom;
	    m_iPriority = iPriority;
	    m_InputObject = inputObject;
	    m_Date = date;
	    m_iRetryCount = iRetryCount;
	
	    Trace.traceAt(Trace.LEVEL_MEM, "out Com w/ date & retries created");
	}
	
	/**
 	 * Gets the Com request
	 *
	 * @return int Com request
	 */
	public int getRequest()
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getRequest");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getRequest.  Returns:  " + m_iCom + ".");
		
	    // This request value is an int supplied by the caller, unlike Alarm's counter, which the
	    // queue assigns.
	    return m_iCom;
	}

	/**
 	 * Gets the Input Com storage
	 *
	 * @return - Com InputStore
	 */
	public Object getInputObject()
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getInputObject");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getInputObject.  Returns:  " + m_InputObject + ".");
		
	    return m_InputObject;
	}

	/**
 	 * Sets the Input Com storage
	 */
	public void setInputObject(Object input)
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.setInputObject");
		
	    m_InputObject = input;
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.setInputObject");
	}

	/**
 	 * Gets the Output Com storage
	 *
	 * @return - Com OutputStore
	 */
	public Object getOutputObject()
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getOutputObject");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getOutputObject.  Returns:  " + m_OutputObject + ".");
		
	    return m_OutputObject;
	}

	/**
 	 * Gets the Context Com storage
	 *
	 * @return - Com ContextObject
	 */
	public Object getContextObject()
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getContextObject");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getOutputObject.  Returns:  " + m_ContextObject + ".");
		
	    return m_ContextObject;
	}

	/**
 	 * Gets the Next Context Com storage
	 *
	 * @return - Com NextContextObject
	 */
	public Object getNextContextObject()
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getNextContextObject");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getOutputObject.  Returns:  " + m_NextContextObject + ".");
		
	    return m_NextContextObject;
	}

	/**
 	 * Sets the Output Com storage
 	 */
	public void setOutputObject(Object obj)
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.setOutputObject");
		
	    m_OutputObject = obj;
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.setOutputObject");
	}

	/**
 	 * Sets the Next Context Com storage
 	 */
	public void setNextContextObject(Object obj)
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.setNextContextObject");
		
	    m_NextContextObject = obj;
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.setNextContextObject");
	}

	/**
 	 * Sets the Context Com storage
 	 */
	public void setContextObject(Object obj)
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.setContextObject");
		
	    m_ContextObject = obj;
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.setContextObject");
	}

	/**
 	 * Gets Com Priority
	 *
	 * @return int ComPriority
	 */
	public int getPriority()
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getPriority");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getPriority.  Returns:  " + m_iPriority + ".");
		
	    return m_iPriority;
	}

	/**
 	 * Sets Com Priority, values outside the valid range are ignored
 	 */
	public void setPriority(int iPriority)
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.setPriority");
		
	    // Values outside 0 to 3 are ignored silently, keeping the previous priority.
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
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getErrorCode");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getErrorCode.  Returns:  " + m_iErrorCode + ".");
		
	    return m_iErrorCode;
	}
	
	/**
	 * Sets the Error Code
	 */
	public void setErrorCode(int code)
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.setErrorCode");
		
	    // The ERROR_ constants 500 to 504 are defined here; any int is stored.
	    m_iErrorCode = code;
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out Com.setErrorCode");
	}

	/**
	 * Determine if a Com is synchronous or not, also used to determine if the
	 * Com has been completed.
	 * 
 	 * @return boolean m_bSync
	 */
	public boolean getSync()
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getSync");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getSync.  Returns:  " + m_bSync + ".");
		
	    // This one flag marks both synchronous and completed Com objects.
	    return m_bSync;
	}
	
	/**
	 * Sets the synchronous flag.
	 * 
	 */
	public void setSync(boolean sync)
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.setSync");
		
	    m_bSync = sync;
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.setSync");
	}
	
	/**
	 * Gets the Date when this Com should be issued
	 *
	 * @return Date
	 */
	public Date getDate()
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getDate");
		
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
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getRetryCount");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getRetryCount.  Returns:  " + m_iRetryCount + ".");
		
	    return m_iRetryCount;
	}
	
	/**
	 * Sets the Retry Count
	 * 
	 */
	public void setRetryCount(int iRetryCount)
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.setRetryCount");
		
	    m_iRetryCount = iRetryCount;
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out Com.setRetryCount");
	}
	
	/**
	 * Gets the ComResponse object
	 * 
	 */
	public ComResponse getDestObject()
	{
	    Trace.traceAt(Trace.LEVEL_LOW, "In Com.getDestObject");
		
	    Trace.traceAt(Trace.LEVEL_LOW, "Out.getDestObject.  Returns:  " + m_DestObject + ".");
		
            return m_DestObject;
	}
	
	/**
	 * public finalizer
	 */
	protected void finalize()
            throws Throwable
	{
	    Trace.traceAt(Trace.LEVEL_MEM, "In Com.finalize()");
		
	    // Context fields are not cleared; input, destination, output and date are.
	    m_InputObject = null;
	    m_DestObject = null;
            m_OutputObject = null;
            m_Date = null;
		
            super.finalize();
		
	    Trace.traceAt(Trace.LEVEL_MEM, "Out Com.finalize()");
        }
}
