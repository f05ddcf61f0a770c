/*
 * Base class for blocking RPC calls made against an RpcHost. Each RPCWaitFunctionCall overload
 * builds a fresh Object as the request and passes it, with the host and maximum wait, to
 * processCommRequest, then returns that method's result to the caller. Subclasses override
 * processCommRequest to do the real exchange. Error, cancel and output state are held in volatile
 * fields so that a value written on one thread is seen by another thread that polls it through
 * getErrorState, getCancelRPCCallStatus or getOutputComObject.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.com;

import com.rennemex.qms.hba.gwt.client.iscsi.host.RpcHost;

import java.util.Date;

public class RPCWaitFunctions
{    
    protected final long deltaWait = 250;

    protected volatile Object m_OutputObject = null;
    protected volatile int m_thisRequest = 0;
    protected volatile Object m_OutputCom = null;
    protected volatile Object m_PostCom = null;
    protected volatile RpcHost m_RHost = null;
    /**
     * Starts true, with the message below, so getErrorState reports an error unless a subclass
     * clears this field.
     */
    protected volatile boolean m_Error = true;
    protected volatile String m_ErrorMessage = "No RPC Response";
    protected volatile long m_WaitTime = (long)30000;
    protected volatile RpcWaitThread rpcThread = null;
    protected boolean m_useThread = false;
    /**
     * Set only by cancelRPCCall; nothing in this class sets it back to false, so one call to
     * cancelRPCCall stays visible to every later status check on this instance.
     */
    protected volatile boolean m_CancelOperation = false;
    
    public RPCWaitFunctions(boolean useThread)
    {
        m_useThread = useThread; 
    }
    
    /**
     * Subclasses replace this with the real request and wait. The base version returns
     * m_OutputObject, which is null unless a subclass assigns it.
     */
    protected Object processCommRequest(RpcHost rhost, long waitTime, Object comRequest)
    {
        //------------------------------
        // Method Should Be Overridden
        // By Subclasses
        //------------------------------
        return m_OutputObject;
    }
    
    public boolean getErrorState()
    {
        return m_Error;
    }
    
    public void cancelRPCCall()
    {
        m_CancelOperation = true;
    }
    
    public boolean getCancelRPCCallStatus()
    {
        return m_CancelOperation;
    }
    
    /**
     * Every overload takes the same path: it creates a new Object as the request and returns
     * whatever processCommRequest returns for it.
     */
    public Object RPCWaitFunctionCall(RpcHost rhost, long maxWaitTime, int commOpCode, int priority, Object inputObject, Date expiration)
    {
        Object newCom = (Object) new Object();
        return (Object) processCommRequest(rhost, maxWaitTime, newCom);
    }
    
    public Object RPCWaitFunctionCall(RpcHost rhost, long maxWaitTime, int commOpCode, int priority, Object inputObject)
    {
        Object newCom = (Object) new Object();
        return (Object) processCommRequest(rhost, maxWaitTime, newCom);
    }
   
    public Object RPCWaitFunctionCall(RpcHost rhost, long maxWaitTime, int commOpCode, int priority, Object inputObject, int retryCount)
    {
        Object newCom = (Object) new Object();
        return (Object) processCommRequest(rhost, maxWaitTime, newCom);
    }
   
    public Object RPCWaitFunctionCall(RpcHost rhost, long maxWaitTime, int commOpCode, int priority, Object inputObject, Date expiration, int retryCount)
    {
        Object newCom = (Object) new Object();
        return (Object) processCommRequest(rhost, maxWaitTime, newCom);
    }
   
    public Object getOutputComObject()
    {
        return m_OutputCom;
    }

    public synchronized void response(Object com1)
    {
    }
       
    public void wakeThread()
    {
    }
    
    class RpcWaitThread
    {
        volatile Object m_WakeObject = null;
        
        public RpcWaitThread(Object objectToWake)
        {
            m_WakeObject = objectToWake;
        }
        
        public void run()
        {
        }
    }   
}
