package com.rennemex.qms.hba.gwt.client.iscsi.model;

import java.io.Serializable;

/**
 * Describes Device entry
 * 
 */
public class DevEntry implements Serializable{

	private static final long serialVersionUID = 5734136887322900859L;
	public static final int DEFAULT_PORT = 3260;
    private short m_RetryCount;
    private short m_ZIOCount;
    private short m_RetryDelay;
    private int m_DeviceType;
    private int m_ExecThrottle;
    private int m_FirstBurstSize;
	private int m_IPv4IPOptions;
    private int m_KeepAliveTO;
    private int m_DefaultTime2Retain;
    private int m_DefaultTime2Wait;
    private int m_MaxOutstandingR2T; 
    private int m_MaxRxDataSegmentLen;
	private int m_IPv4TCPOptions;
    private String m_TargetAddress = "";
    private int m_IPv4PortNumber;
    private int m_iSCSIOptions;
    private short m_TaskManagementTimeout;
    private int m_MaxBurstSize;
	private short m_IPv4RxTCPWindowScale;
	private short m_IPv6RxTCPWindowScale;
	private short m_TxTCPWindowScale;
	private short m_IPv6TxTCPWindowScale;
    
    private short m_Reserved;
    /**
     * Set by the setiSCSIOptions setters and read through getHasChanged. The other setters leave
     * it alone.
     */
    private boolean m_hasChanged = false;
    
    private int m_IPv6IPOptions;
    private int m_IPv6TCPOptions;
    private int m_IPv6PortNumber;

    private int m_MaxSegmentSize;
    private int m_SourceTCPPortNumber;
    private int m_IPv4TypeOfService;
    private int m_IPv6FlowLabel;
	private short m_CacheID;
	
	private short m_IPv4TTL;	
	private short m_IPv6TC;
	
	/*
	 * DevEntry options bitmasks 
	 */

	public static final short DEV_ENTRY_ISCSIOPTS_ENABLE_BIDI = 0x10;
	public static final short DEV_ENTRY_ISCSIOPTS_ENABLE_CHAP = (short)0x80;
	

    
    /**
     * Both port numbers start at DEFAULT_PORT (3260). The other numeric fields start at zero and
     * the target address starts empty.
     */
    public DevEntry()
    {
        m_IPv4PortNumber = DEFAULT_PORT;
        m_IPv6PortNumber = DEFAULT_PORT;
    }
	
    /**
     * Creates a copy (not a reference) of an object.
     * @param de_reference object to be copied
     */
    public void copy(DevEntry de_reference)
    {
    	// Copies every field, either directly or through HBA2DDBCloneCopy with hbaClone false, so
    	// the TCP options, type of service, traffic class and both Rx window scales come from the
    	// source as well. Throws NullPointerException when de_reference is null.
    	m_DeviceType 		= de_reference.getDeviceType();
    	m_TargetAddress		= de_reference.getTargetAddress();
    	m_IPv4PortNumber	= de_reference.getPortNumber();
    	m_IPv6PortNumber	= de_reference.getIPv6PortNumber();
    	m_IPv6FlowLabel		= de_reference.getIPv6FlowLabel();
    	
    	m_SourceTCPPortNumber	= de_reference.getSourceTCPPortNumber();
    	m_MaxSegmentSize		= de_reference.getMaxSegmentSize();
    	m_CacheID				= de_reference.getCacheID();
    	
    	// HBA2DDBCloneCopy keeps this entry's CHAP and BIDI bits, so this assignment must come
    	// after it; it overwrites the merged value so the copy takes every option bit from the
    	// source. Direct assignment also leaves m_hasChanged as it was.
    	HBA2DDBCloneCopy(de_reference, false, false, false);
    	m_iSCSIOptions = de_reference.getiSCSIOptions();
    	m_IPv6TxTCPWindowScale = de_reference.getIPv6TxTCPWindowScale();
    }
    
    //
    // Copies the session parameters of the given entry into this one;
    // the CHAP bits of this entry's iSCSI options are kept.
    // 
    public void HBA2DDBCloneCopy(
    		DevEntry objDevEntry,
    		boolean hbaClone, 
    		boolean isIPv6DDB,
    		boolean isJumbo)
    {  
    	m_RetryCount			= objDevEntry.getRetryCount();
    	m_ZIOCount				= objDevEntry.getZIOCount();
    	m_RetryDelay			= objDevEntry.getRetryDelay();
    	m_ExecThrottle			= objDevEntry.getExecutionThrottle();
    	m_FirstBurstSize		= objDevEntry.getFirstBurstSize();
    	m_IPv4IPOptions			= objDevEntry.getIPOptions();
    	m_IPv6IPOptions			= objDevEntry.getIPv6IPOptions();
    	m_KeepAliveTO			= objDevEntry.getKeepAliveTO();
    	m_DefaultTime2Retain	= objDevEntry.getDefaultTime2Retain();
    	m_DefaultTime2Wait		= objDevEntry.getDefaultTime2Wait();
    	m_MaxOutstandingR2T		= objDevEntry.getMaxOutstandingR2T();
    	m_MaxRxDataSegmentLen	= objDevEntry.getMaxRxDataSegmentLen();

    	
    	m_TaskManagementTimeout	= objDevEntry.getTaskManagementTimeout();
    	m_MaxBurstSize			= objDevEntry.getIntMaxBurstSize();
    	m_Reserved				= objDevEntry.getReserved();
    	
    	m_IPv4RxTCPWindowScale		= objDevEntry.getRxTCPWindowScale();
    	m_TxTCPWindowScale	= objDevEntry.getTxTCPWindowScale();
    	
    	
    	// <START> Handling iSCSIOptions
    	
    	// keep this entry's CHAP bits (CHAP and BIDI)
    	int CHAP_MASK = 0x0090;
    	int nOptions = this.m_iSCSIOptions & CHAP_MASK;
    	
    	// take all other options from the given entry
    	int flip_mask = 0xFFFFFFFF ^ CHAP_MASK;
    	int nOptions2 = objDevEntry.getiSCSIOptions() & flip_mask;
    	nOptions |= nOptions2;
    	
    	// Assigned directly, so m_hasChanged is not set even when the options change.
    	m_iSCSIOptions = nOptions;
    	// <END> Handling iSCSIOptions   	
    	
    	m_IPv4TTL				= objDevEntry.getIPv4TTL();
    	
        // When hbaClone is false, each protocol field is copied to its matching field. The IPv4 Rx
        // window scale copied earlier is assigned again here to the same value.
        if (!hbaClone) {
        	m_IPv4TCPOptions				= objDevEntry.getTCPOptions();
        	m_IPv6TCPOptions				= objDevEntry.getIPv6TCPOptions();
        	m_IPv4TypeOfService			= objDevEntry.getIPv4TypeOfService();
        	m_IPv6TC				= objDevEntry.getIPv6TC();
        	
        	/* Handling the rx tcp window scale */
    		m_IPv4RxTCPWindowScale = objDevEntry.getRxTCPWindowScale();  		
    		m_IPv6RxTCPWindowScale = objDevEntry.getIPv6RxTCPWindowScale();
        	
        	m_MaxSegmentSize				= objDevEntry.getMaxSegmentSize();
        }
        else {
        	// When cloning from an HBA, a single source value feeds both the IPv4 and IPv6 fields.
        	// isIPv6DDB chooses whether that value is the source's IPv6 or IPv4 one.
        	if (isIPv6DDB) {
        		m_IPv4TCPOptions		= objDevEntry.getIPv6TCPOptions();
        		m_IPv6TCPOptions		= objDevEntry.getIPv6TCPOptions();
        		m_IPv6TC				= objDevEntry.getIPv6TC();
        		m_IPv4RxTCPWindowScale	= objDevEntry.getIPv6RxTCPWindowScale();
        		m_IPv6RxTCPWindowScale	= objDevEntry.getIPv6RxTCPWindowScale();
        	}
        	else {
	        	m_IPv4TCPOptions		= objDevEntry.getTCPOptions();
	        	m_IPv6TCPOptions		= objDevEntry.getTCPOptions();
	        	m_IPv4TypeOfService		= objDevEntry.getIPv4TypeOfService();
	        	m_IPv4RxTCPWindowScale  = objDevEntry.getRxTCPWindowScale();
	        	m_IPv6RxTCPWindowScale  = objDevEntry.getRxTCPWindowScale();
        	}
        }
    }
    
    
	/**
	 * When isIPv6 is true, the IPv6 values are copied over their IPv4 fields, so the IPv4-named
	 * getters (getTCPOptions, getIPOptions, getRxTCPWindowScale, getTxTCPWindowScale,
	 * getPortNumber) return the IPv6 values. When isIPv6 is false, nothing changes.
	 */
	public void fixISDMAPIGetOperation(boolean isIPv6, boolean isJNI) {
		if (isIPv6) {
			m_IPv4TCPOptions = m_IPv6TCPOptions;
			m_IPv4IPOptions = m_IPv6IPOptions;
			m_IPv4RxTCPWindowScale = m_IPv6RxTCPWindowScale;
			m_TxTCPWindowScale = m_IPv6TxTCPWindowScale;
			m_IPv4PortNumber = m_IPv6PortNumber;
		}
			
	}
	
	/**
	 * This is the reverse of fixISDMAPIGetOperation. When isIPv6 is true, the values edited
	 * through the IPv4-named fields are copied into the IPv6 fields. It has to run before the IPv6
	 * fields are read, or they still hold the old values.
	 */
	public void fixISDMAPISetOperation(boolean isIPv6) {
		if (isIPv6) {
			m_IPv6TCPOptions=m_IPv4TCPOptions;
			m_IPv6IPOptions=m_IPv4IPOptions;
			m_IPv6RxTCPWindowScale=m_IPv4RxTCPWindowScale;
			m_IPv6TxTCPWindowScale=m_TxTCPWindowScale;
			m_IPv6PortNumber=m_IPv4PortNumber;
		}	
	}
    
    /**
     * Compares this object with an object of the same type.
     * This object should already be filled with final data. 
     * @param de_reference Object of the same type to be compared with.
     * @return true if all fields are equal; false otherwise
     */
    public boolean equals(DevEntry de_reference)
    {
        boolean returnValue = false;
        if (
            (m_RetryCount == de_reference.getRetryCount()) &&
            (m_RetryDelay == de_reference.getRetryDelay()) &&
            (m_ZIOCount == de_reference.getZIOCount()) &&
            (m_DeviceType == de_reference.getDeviceType()) &&
            (m_ExecThrottle == de_reference.getExecutionThrottle()) &&
            (m_FirstBurstSize == de_reference.getFirstBurstSize()) &&
            (m_IPv4IPOptions == de_reference.getIPOptions()) &&
            (m_IPv6IPOptions == de_reference.getIPv6IPOptions()) &&
            (m_KeepAliveTO == de_reference.getKeepAliveTO()) &&
            (m_DefaultTime2Retain == de_reference.getDefaultTime2Retain()) &&
            (m_DefaultTime2Wait == de_reference.getDefaultTime2Wait()) &&
            (m_MaxOutstandingR2T == de_reference.getMaxOutstandingR2T()) &&
            (m_MaxRxDataSegmentLen == de_reference.getMaxRxDataSegmentLen()) &&
            (m_IPv4TCPOptions == de_reference.getTCPOptions()) &&
            (m_TargetAddress.equals(de_reference.getTargetAddress())) &&
            (m_IPv4PortNumber == de_reference.getPortNumber()) &&
            (m_iSCSIOptions == de_reference.getiSCSIOptions()) &&
            (m_TaskManagementTimeout == de_reference.getTaskManagementTimeout()) &&
            (m_MaxBurstSize == de_reference.getIntMaxBurstSize()) &&
            (m_IPv4RxTCPWindowScale == de_reference.getRxTCPWindowScale()) &&
            (m_IPv6RxTCPWindowScale == de_reference.getIPv6RxTCPWindowScale()) &&
            (m_TxTCPWindowScale == de_reference.getTxTCPWindowScale()) &&
            (m_IPv6TxTCPWindowScale == de_reference.getIPv6TxTCPWindowScale()) &&
            (m_Reserved == de_reference.getReserved()) &&
            (m_IPv6IPOptions == de_reference.getIPv6IPOptions()) &&
            (m_IPv6TCPOptions == de_reference.getIPv6TCPOptions()) &&
            (m_IPv6PortNumber == de_reference.getIPv6PortNumber()) &&
            
            (m_MaxSegmentSize == de_reference.getMaxSegmentSize()) &&
            (m_SourceTCPPortNumber == de_reference.getSourceTCPPortNumber()) &&
            (m_IPv4TypeOfService == de_reference.getIPv4TypeOfService()) &&
            (m_IPv6FlowLabel == de_reference.getIPv6FlowLabel()) &&
            
            (m_CacheID == de_reference.getCacheID()) &&
            (m_IPv4TTL == de_reference.getIPv4TTL()) &&
            (m_IPv6TC == de_reference.getIPv6TC())
            )
        {
            returnValue = true;
        }
        return returnValue;
    }
    
    /**
     * Compares one object with another of the same type.
     * @param do_reference1 Object of the same
     * @param do_reference2 type to be compared.
     * @return true if all fields are equal; false otherwise
     */
    public boolean compare(DevEntry do_reference1, DevEntry do_reference2)
    {
        boolean returnValue = do_reference1.getRetryCount() == do_reference2.getRetryCount()
		        && do_reference1.getRetryDelay() == do_reference2.getRetryDelay()
		        && do_reference1.getZIOCount() == do_reference2.getZIOCount()
		        && do_reference1.getDeviceType() == do_reference2.getDeviceType()
		        && do_reference1.getExecutionThrottle() == do_reference2.getExecutionThrottle()
	            && do_reference1.getFirstBurstSize() == do_reference2.getFirstBurstSize()
	            && do_reference1.getIPOptions() == do_reference2.getIPOptions()
	            && do_reference1.getIPv6IPOptions() == do_reference2.getIPv6IPOptions()
	            && do_reference1.getKeepAliveTO() == do_reference2.getKeepAliveTO()
	            && do_reference1.getDefaultTime2Retain() == do_reference2.getDefaultTime2Retain()
	            && do_reference1.getDefaultTime2Wait() == do_reference2.getDefaultTime2Wait()
	            && do_reference1.getMaxOutstandingR2T() == do_reference2.getMaxOutstandingR2T()
	            && do_reference1.getMaxRxDataSegmentLen() == do_reference2.getMaxRxDataSegmentLen()
	            && do_reference1.getTCPOptions() == do_reference2.getTCPOptions()
	            && do_reference1.getTargetAddress().equals(do_reference2.getTargetAddress())
	            && do_reference1.getPortNumber() == do_reference2.getPortNumber()
	            && do_reference1.getiSCSIOptions() == do_reference2.getiSCSIOptions()
	            && do_reference1.getTaskManagementTimeout() == do_reference2.getTaskManagementTimeout()
	            && do_reference1.getIntMaxBurstSize() == do_reference2.getIntMaxBurstSize()
	            && do_reference1.getRxTCPWindowScale() == do_reference2.getRxTCPWindowScale()
	            && do_reference1.getIPv6RxTCPWindowScale() == do_reference2.getIPv6RxTCPWindowScale()
	            && do_reference1.getTxTCPWindowScale() == do_reference2.getTxTCPWindowScale()
	            && do_reference1.getIPv6TxTCPWindowScale() == do_reference2.getIPv6TxTCPWindowScale()
	            && do_reference1.getIPv6IPOptions() == do_reference2.getIPv6IPOptions()
	            && do_reference1.getIPv6TCPOptions() == do_reference2.getIPv6TCPOptions()
	            && do_reference1.getIPv6PortNumber() == do_reference2.getIPv6PortNumber()
	            && do_reference1.getMaxSegmentSize() == do_reference2.getMaxSegmentSize()
	            && do_reference1.getSourceTCPPortNumber() == do_reference2.getSourceTCPPortNumber()
	            && do_reference1.getIPv4TypeOfService() == do_reference2.getIPv4TypeOfService()
	            && do_reference1.getIPv6FlowLabel() == do_reference2.getIPv6FlowLabel()
	            && do_reference1.getIPv4TTL() == do_reference2.getIPv4TTL()
	            && do_reference1.getIPv6TC() == do_reference2.getIPv6TC();    
	    return returnValue;
    }
    
    /**
     * @return the RetryCount
     */
    public short getRetryCount()
    {
        return m_RetryCount;
    }
    /**
     * @param a_RetryCount the RetryCount to set
     */
    public void setRetryCount(short a_RetryCount)
    {
        m_RetryCount = a_RetryCount;
    }
    /**
     * @return the RetryDelay
     */
    public short getRetryDelay()
    {
        return m_RetryDelay;
    }
    /**
     * @param a_RetryDelay the RetryDelay to set
     */
    public void setRetryDelay(short a_RetryDelay)
    {
        m_RetryDelay = a_RetryDelay;
    }
    /**
     * @return the DeviceType
     */
    public int getDeviceType()
    {
        return m_DeviceType;
    }
    
    /**
     * @param a_DeviceType the DeviceType to set
     */
    public void setDeviceType(int a_DeviceType)
    {
        m_DeviceType = a_DeviceType;
    }
    /**
     * @return the ExecThrottle
     */
    public int getExecutionThrottle()
    {
        return m_ExecThrottle;
    }
    /**
     * @param a_execThrot the ExecThrottle to set
     */
    public void setExecutionThrottle(int a_execThrot)
    {
        m_ExecThrottle = a_execThrot;
    }
    /**
     * @return the FirstBurstSize
     */
    public int getFirstBurstSize()
    {
        return m_FirstBurstSize;
    }
    /**
     * @param a_BurstSize the FirstBurstSize to set
     */
    public void setFirstBurstSize(int a_BurstSize)
    {
        m_FirstBurstSize = a_BurstSize;
    }
    /**
     * @return the IPOptions
     */
    public int getIPOptions()
    {
        return m_IPv4IPOptions;
    }
    /**
     * @param a_IPOptions the IPOptions to set
     */
    public void setIPOptions(int a_IPOptions)
    {
        m_IPv4IPOptions = a_IPOptions;
    }
    /**
     * @return the KeepAliveTO
     */
    public int getKeepAliveTO()
    {
        return m_KeepAliveTO;
    }
    /**
     * @param a_KeepAliveTO the KeepAliveTO to set
     */
    public void setKeepAliveTO(int a_KeepAliveTO)
    {
        m_KeepAliveTO = a_KeepAliveTO;
    }
    /**
     * @return the DefaultTime2Retain
     */
    public int getDefaultTime2Retain()
    {
        return m_DefaultTime2Retain;
    }
    /**
     * @param a_DefaultTime2Retain the DefaultTime2Retain to set
     */
    public void setDefaultTime2Retain(int a_DefaultTime2Retain)
    {
        m_DefaultTime2Retain = a_DefaultTime2Retain;
    }
    /**
     * @return the DefaultTime2Wait
     */
    public int getDefaultTime2Wait()
    {
        return m_DefaultTime2Wait;
    }
    /**
     * @param a_DefaultTime2Wait the DefaultTime2Wait to set
     */
    public void setDefaultTime2Wait(int a_DefaultTime2Wait)
    {
        m_DefaultTime2Wait = a_DefaultTime2Wait;
    }
    /**
     * @return the MaxOutstandingR2T
     */
    public int getMaxOutstandingR2T()
    {
        return m_MaxOutstandingR2T;
    }
    /**
     * @param a_MaxOutstandingR2T the MaxOutstandingR2T to set
     */
    public void setMaxOutstandingR2T(int a_MaxOutstandingR2T)
    {
        m_MaxOutstandingR2T = a_MaxOutstandingR2T;
    }
    /**
     * @return the MaxRxDataSegmentLen
     */
    public int getMaxRxDataSegmentLen()
    {
        return m_MaxRxDataSegmentLen;
    }
    /**
     * @param a_MaxRxDataSegmentLen the MaxRxDataSegmentLen to set
     */
    public void setMaxRxDataSegmentLen(int a_MaxRxDataSegmentLen)
    {
        m_MaxRxDataSegmentLen = a_MaxRxDataSegmentLen;
    }
  
    /**
     * @return the IPv4TCPOptions
     */
    public int getTCPOptions()
    {
        return m_IPv4TCPOptions;
    }
    /**
     * @param a_TCPOptions the TCPOptions to set
     */
    public void setTCPOptions(int a_TCPOptions)
    {
        m_IPv4TCPOptions = a_TCPOptions;
    }
    /**
     * @return the TargetAddress
     */
    public String getTargetAddress()
    {
        return m_TargetAddress;
    }
    /**
     * @param a_TargetAddress the TargetAddress to set
     */
    public void setTargetAddress(String a_TargetAddress)
    {
        m_TargetAddress = a_TargetAddress;
    }
    /**
     * @return the IPv4PortNumber
     */
    public int getPortNumber()
    {
        return m_IPv4PortNumber;
    }
    
    /**
     * @param a_PortNumber the PortNumber to set
     */
    public void setPortNumber(int a_PortNumber)
    {
         // Sets only the IPv4 port. The IPv6 port is set separately or through
         // fixISDMAPISetOperation.
         setIPv4PortNumber(a_PortNumber);
    }

	/**
	 * @param portNumber the IPv4PortNumber to set
	 */
	public void setIPv4PortNumber(int portNumber)
	{
		this.m_IPv4PortNumber = portNumber;
	}    
    
    /**
     * @return the iSCSIOptions
     */
    public int getiSCSIOptions()
    {
        return m_iSCSIOptions;
    }
    /**
     * @param a_iSCSIOptions the iSCSIOptions to set
     */
    public void setiSCSIOptions(short a_iSCSIOptions)
    {
        // Widens the value as unsigned through ushort2int, so (short)0x80 becomes 128 and not
        // -128.
        this.setiSCSIOptions(ushort2int(a_iSCSIOptions));
    }	
    /**
     * @param a_iSCSIOptions the iSCSIOptions to set
     */
    public void setiSCSIOptions(int a_iSCSIOptions)
    {
        // m_hasChanged is set only when the value differs, and nothing in this class ever clears
        // it.
        if( this.m_iSCSIOptions != a_iSCSIOptions)
        	m_hasChanged = true;
        
    	this.m_iSCSIOptions = a_iSCSIOptions;
    }
    /**
     * @param option the option to toggle 
     * @param setOptionTo desired state of the option
     */    
    public void setiSCSIOptions(short option, boolean setOptionTo)
    {
    	setiSCSIOptions(ushort2int(option),setOptionTo);
    }
    /**
     * @param option the option to toggle 
     * @param setOptionTo desired state of the option
     */
    public void setiSCSIOptions(int option, boolean setOptionTo)
    {
        m_hasChanged = true;
        
        // option may hold several bits. All of them are set or cleared together.
        if(setOptionTo)
            this.m_iSCSIOptions |= option;
        else
            this.m_iSCSIOptions &= ~option;
       
    }
    /**
     * @return the TaskManagementTimeout
     */
    public short getTaskManagementTimeout()
    {
        return m_TaskManagementTimeout;
    }
    /**
     * @param a_TaskManagementTimeout the TaskManagementTimeout to set
     */
    public void setTaskManagementTimeout(short a_TaskManagementTimeout)
    {
        m_TaskManagementTimeout = a_TaskManagementTimeout;
    }
    /**
     * @return the MaxBurstSize
     */
    public short getMaxBurstSize()
    {
        // Truncates to 16 bits. For example, 70000 is returned as 4464 (70000 - 65536). Use
        // getIntMaxBurstSize for the full value.
        return (short)m_MaxBurstSize;
    }
    /**
     * @return the MaxBurstSize
     */
    public int getIntMaxBurstSize()
    {
        return m_MaxBurstSize;
    }
    
    /**
     * @param a_MaxBurstSize the MaxBurstSize to set
     */
    public void setMaxBurstSize(int a_MaxBurstSize)
    {
        m_MaxBurstSize = a_MaxBurstSize;
    }
    
    /**
     * Sign-extends, so (short)0xFFFF is stored as -1, not 65535. setiSCSIOptions(short) uses
     * ushort2int instead.
     */
    public void setMaxBurstSize(short a_MaxBurstSize)
    {
        this.setMaxBurstSize((int)a_MaxBurstSize);
    }   

    /**
     * @param a_Reserved the Reserved to set
     */
    public void setReserved(short a_Reserved)
    {
        m_Reserved = a_Reserved;
    }
    
    /**
     * Compared by equals but not by compare.
     */
    public short getReserved(){
    	return m_Reserved;
    }
    
    public boolean getHasChanged()
    {
        return m_hasChanged;
    }
    
    public void setZIOCount(short ZIOCount)
    {
    	this.m_ZIOCount = ZIOCount;
    }

    public short getZIOCount()
    {
    	return m_ZIOCount;
    }

	/**
	 * @param rxTCPWindowScale the RxTCPWindowScale to set
	 */
	public void setRxTCPWindowScale(short rxTCPWindowScale)
	{
		// Only the low four bits are kept, so the stored scale is 0..15. For example, 0x1A is
		// stored as 0x0A.
		this.m_IPv4RxTCPWindowScale = (short)(rxTCPWindowScale & 0x0F);
	}

	/**
	 * @return the RxTCPWindowScale
	 */
	public short getRxTCPWindowScale()
	{
		return m_IPv4RxTCPWindowScale;
	}

	/**
	 * @param txTCPWindowScale the TxTCPWindowScale to set
	 */
	public void setTxTCPWindowScale(short txTCPWindowScale)
	{
		// Unlike the Rx scales, the Tx scale is stored unmasked.
		this.m_TxTCPWindowScale = txTCPWindowScale;
	}

	/**
	 * @return the TxTCPWindowScale
	 */
	public short getTxTCPWindowScale()
	{
		return m_TxTCPWindowScale;
	}

	/**
	 * @param m_IPv6TCPOptions the IPv6TCPOptions to set
	 */
	public void setIPv6TCPOptions(int m_IPv6TCPOptions) {
		this.m_IPv6TCPOptions = m_IPv6TCPOptions;
	}

	/**
	 * @return the IPv6TCPOptions
	 */
	public int getIPv6TCPOptions() {
		return m_IPv6TCPOptions;
	}

	/**
	 * @param IPv6IPOptions the IPv6IPOptions to set
	 */
	public void setIPv6IPOptions(int IPv6IPOptions) {
		this.m_IPv6IPOptions = IPv6IPOptions;
	}

	/**
	 * @return internal property IPv6IPOptions
	 */
	public int getIPv6IPOptions() {
		return m_IPv6IPOptions;
	}

	/**
	 * @param IPv6PortNumber the IPv6PortNumber to set
	 */	
	public void setIPv6PortNumber(int IPv6PortNumber) {
		this.m_IPv6PortNumber = IPv6PortNumber;
	}

	/**
	 * @return the IPv6PortNumber
	 */	
    public int getIPv6PortNumber() {
		return m_IPv6PortNumber;
	}

	/**
	 * @param maxSegmentSize the MaxSegmentSize to set
	 */
	public void setMaxSegmentSize(int maxSegmentSize) {
		this.m_MaxSegmentSize = maxSegmentSize;
	}

	/**
	 * @return the MaxSegmentSize
	 */
	public int getMaxSegmentSize() {
		return m_MaxSegmentSize;
	}

	/**
	 * @param sourceTCPPortNumber the SourceTCPPortNumber to set
	 */
	public void setSourceTCPPortNumber(int sourceTCPPortNumber) {
		this.m_SourceTCPPortNumber = sourceTCPPortNumber;
	}

	/**
	 * @return the SourceTCPPortNumber
	 */
	public int getSourceTCPPortNumber() {
		return m_SourceTCPPortNumber;
	}

	/**
	 * @param IPv4TypeOfService the IPv4TypeOfService to set
	 */
	public void setIPv4TypeOfService(int IPv4TypeOfService) {
		this.m_IPv4TypeOfService = IPv4TypeOfService;
	}

	/**
	 * @return the IPv4TypeOfService
	 */
	public int getIPv4TypeOfService() {
		return m_IPv4TypeOfService;
	}

	/**
	 * @param IPv6FlowLabel the IPv6FlowLabel to set
	 */
	public void setIPv6FlowLabel(int IPv6FlowLabel) {
		// The flow label is kept to its 20 bits. For example, 0x123456 is stored as 0x23456.
		this.m_IPv6FlowLabel = IPv6FlowLabel & 0xFFFFF;
	}

	/**
	 * @return the IPv6FlowLabel
	 */
	public int getIPv6FlowLabel() {
		return m_IPv6FlowLabel;
	}

	/**
	 * @param CacheID the CacheID to set
	 */
	public void setCacheID(short CacheID) {
		this.m_CacheID = CacheID;
	}

	/**
	 * @return the CacheID
	 */
	public short getCacheID() {
		return m_CacheID;
	}

	/**
	 * @param IPv6RxTCPWindowScale the IPv6RxTCPWindowScale to set
	 */
	public void setIPv6RxTCPWindowScale(short IPv6RxTCPWindowScale) {
		// Masked to 0..15 like the IPv4 Rx scale.
		this.m_IPv6RxTCPWindowScale = (short)(IPv6RxTCPWindowScale & 0x0F);
	}

	/**
	 * @return the Ipv6RxTCPWindowScale
	 */
	public short getIPv6RxTCPWindowScale() {
		return m_IPv6RxTCPWindowScale;
	}

	/**
	 * @param IPv4TTL the IPv4TTL to set
	 */
	public void setIPv4TTL(short IPv4TTL) {
		this.m_IPv4TTL = IPv4TTL;
	}

	/**
	 * @return the IPv4TTL
	 */
	public short getIPv4TTL() {
		return m_IPv4TTL;
	}

	/**
	 * @param IPv6TC the IPv6TC to set
	 */
	public void setIPv6TC(short IPv6TC) {
		this.m_IPv6TC = IPv6TC;
	}

	/**
	 * @return the IPv6TC
	 */
	public short getIPv6TC() {
		return m_IPv6TC;
	}
	/**
	 * @param IPv6TxTCPWindowScale the IPv6TxTCPWindowScale to set
	 */
	public void setIPv6TxTCPWindowScale(short IPv6TxTCPWindowScale) {
		this.m_IPv6TxTCPWindowScale = IPv6TxTCPWindowScale;
	}

	/**
	 * @return the IPv6TxTCPWindowScale
	 */
	public short getIPv6TxTCPWindowScale() {
		return m_IPv6TxTCPWindowScale;
	}

    /**
     * Treats the short as an unsigned 16-bit value, giving 0..65535. For example, (short)0xFF80
     * (-128) has b0 = 0xFF and b1 = 0x80, so the result is 65408.
     */
    public int ushort2int(short n) 
    {
    	
		// takes the two bytes of the short, each masked to 0..255 -------
		int b0 = (n >>> 8) & 0xff;
		int b1 = n & 0xff;

		// direct use of bytes as unsigned --------
		return (b0 << 8) | b1;
    }   
	
}
