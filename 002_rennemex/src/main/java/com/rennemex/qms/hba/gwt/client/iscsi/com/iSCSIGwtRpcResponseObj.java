/*
 * Holds the result of one RPC: the returned object, a status code, the call type and the adapter
 * number. Each field has a matching getter and setter.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.com;

public class iSCSIGwtRpcResponseObj
{
    public static final int STATUS_GOOD = 0;
    public static final int STATUS_UNKNOWN_ERROR = 1;
    public static final int STATUS_NO_AGENT_RESPONSE = 2;
    private Object m_ReturnObject = null;
    /**
     * Not initialized, so a new object reads 0, which equals STATUS_GOOD, until setStatus is
     * called.
     */
    private int m_Status;
    private int m_RPC_CallType = 0;
    private int m_iAdapterNumber = 0;
    
    public int getAdapterNumber()
    {
        return m_iAdapterNumber ;
    }

    public void setAdapterNumber(int mIAdapterNumber)
    {
        this.m_iAdapterNumber  = mIAdapterNumber ;
    }


    public int getRPC_CallType()
    {
        return m_RPC_CallType;
    }

    public void setRPC_CallType(int mRPCCallType)
    {
        this.m_RPC_CallType = mRPCCallType;
    }

    public int getStatus()
    {
        return m_Status;
    }

    public void setStatus(int mStatus)
    {
        this.m_Status = mStatus;
    }

    public Object getReturnObject()
    {
        return m_ReturnObject;
    }

    public void setReturnObject(Object mReturnObject)
    {
        this.m_ReturnObject = mReturnObject;
    }
}
