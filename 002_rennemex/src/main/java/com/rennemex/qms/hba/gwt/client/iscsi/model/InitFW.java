/*
 * Holds one iSCSI initiator firmware configuration: IPv4 and IPv6 option words, VLAN tags,
 * neighbor discovery timers, ephemeral port range, timers and an owned DevEntry. Callers fill it
 * through setters or through copy(), which reads every field and the DevEntry contents from
 * another instance via its getters. Each protocol has a pair of TCI methods that split a 16-bit
 * VLAN tag into priority, CFI and ID fields and pack them back. The ZIO helpers read bit 14 of the
 * IPv4 options or pass the count through to the DevEntry. equals compares the option, VLAN and
 * neighbor discovery fields plus the DevEntry.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import java.io.Serializable;

public class InitFW implements Serializable  {
	/**
	 * Fixed so serialized instances stay compatible across builds of this class.
	 */
	static final long serialVersionUID = 5260933734704432997L;

    /**
     * Created once in the constructor and never reassigned; setDevEntry and copy write into this
     * same object, so a reference taken from getDevEntry keeps seeing later updates.
     */
    private DevEntry m_DevEntry;
    private short m_IPv4FWOptions;
    /**
     * setAddFWOptions keeps only the low 16 bits here, so a negative short such as (short)0x8001
     * is stored as 32769 rather than a sign-extended int.
     */
    private int m_IPv4AddFWOptions;
    private short m_WakeupThreshold;
    private byte m_Reserved1 = 0;
    /**
     * Wider Java types hold the unsigned C fields noted beside them; an int lets a uint16 size up
     * to 65535 stay positive.
     */
    private int m_JumboPacketSize;  //uint16_t
    private boolean m_EthernetPause; //uint8_t
    private byte m_cVersion;		// uint8_t
    private short m_ACBVersion;	// uint16_t

    private short m_IPv4VLAN_Priority;
	private short m_IPv4VLAN_ID;
	private short m_IPv4VLAN_CanonicalFormatIndicator;
	private short m_IPv6AddFWOptions;//uint16_t
	private short m_IPv6VLAN_Priority;
	private short m_IPv6VLAN_ID;
	private short m_IPv6VLAN_CanonicalFormatIndicator;
	/* ND parameters */
	private long  m_IPv6NDReachableTime;			//uint32_t
	private long  m_IPv6NDReXmitTime;				//uint32_t
	private long  m_IPv6NDStaleTimeout;				//uint32_t
	private short m_IPv6DADCount;
	private short m_IPv6HopLimit;

	private short m_Control; //uint16_t
	private short m_HeartBeat;
	private short m_InitFWInstance;


	/* Range of values used for assigning ephemeral port numbers */
	private int m_EphemeralPortMax;//uint32_t
	private int m_EphemeralPortMin;//uint32_t


	/* portal location */
	private int m_TargetPortalGroup;
	private short m_AbortTimer;     //Timeout interval to force logout after ABORT TASK if no response is received. Measured in Seconds.

	/* IPv6 Local Link Address cache identifier. */
	private int  m_IPv6CacheID;

    public InitFW() {
        m_DevEntry = new DevEntry();
    }

    public void copy(InitFW init) {
    	// A null source leaves every field unchanged.
    	if (init == null) {
    		return;
    	} else {
	        m_IPv4FWOptions = init.getFWOptions();
	        m_IPv4AddFWOptions = init.getAddFWOptions();
	        m_WakeupThreshold = init.getWakeupThreshold();
	        m_Reserved1 = init.getReserved1();
	        m_JumboPacketSize = init.getJumboPacketSize();
	        m_EthernetPause = init.isEthernetPause();
	        m_cVersion = init.getVersion();
	        m_ACBVersion = init.getACBVersion();

	        m_IPv4VLAN_Priority = init.getVLAN_Priority();
	        m_IPv4VLAN_ID = init.getVLAN_ID();
	        m_IPv4VLAN_CanonicalFormatIndicator = init.getVLAN_CanonicalFormatIndicator();
	        m_IPv6AddFWOptions = init.getIPv6AddFWOptions();
	        m_IPv6VLAN_Priority = init.getIPv6VLAN_Priority();
	        m_IPv6VLAN_ID = init.getIPv6VLAN_ID();
	        m_IPv6VLAN_CanonicalFormatIndicator = init.getIPv6VLAN_CanonicalFormatIndicator();
	        m_IPv6NDReachableTime = init.getIPv6NDReachableTime();
	        m_IPv6NDReXmitTime = init.getIPv6NDReXmitTime();
	        m_IPv6NDStaleTimeout = init.getIPv6NDStaleTimeout();
	        m_IPv6DADCount = init.getIPv6DADCount();
	        m_IPv6HopLimit = init.getIPv6HopLimit();

	        m_Control = init.getControl();
	        m_HeartBeat = init.getHeartBeat();
	        m_InitFWInstance = init.getInitFWInstance();

	        m_EphemeralPortMax = init.getEphemeralPortMax();
	        m_EphemeralPortMin = init.getEphemeralPortMin();
	        m_TargetPortalGroup = init.getTargetPortalGroup();
	        m_AbortTimer = init.getAbortTimer();
	        m_IPv6CacheID = init.getIPv6CacheID();

	        // Copies the contents into this object's own DevEntry instead of sharing the source's
	        // instance.
	        m_DevEntry.copy(init.getDevEntry());
    	}
    }

    //TODO: add all individual members equal
    public boolean equals(InitFW init) {
    	// Compares the IPv4 option, version and VLAN fields, the IPv6 option, VLAN and neighbor
    	// discovery fields, and the DevEntry; ACB version, control, heartbeat, instance, ephemeral
    	// ports, portal group, abort timer and cache ID are not compared. A null argument throws
    	// NullPointerException at the first getter. As an overload taking InitFW, it is chosen
    	// only when the argument's static type is InitFW; calls to equals(Object) use identity.
    	boolean returnValue = false;
    	if (m_IPv4FWOptions == init.getFWOptions() &&
            getAddFWOptions() == init.getAddFWOptions() &&
            m_WakeupThreshold == init.getWakeupThreshold() &&
            m_Reserved1 == init.getReserved1() &&
            m_JumboPacketSize == init.getJumboPacketSize() &&
            m_EthernetPause == init.isEthernetPause() &&
            m_cVersion == init.getVersion() &&
            m_IPv4VLAN_Priority == init.getVLAN_Priority() &&
	        m_IPv4VLAN_ID == init.getVLAN_ID() &&
	        m_IPv4VLAN_CanonicalFormatIndicator == init.getVLAN_CanonicalFormatIndicator() &&
	        m_IPv6AddFWOptions == init.getIPv6AddFWOptions() &&
	        m_IPv6VLAN_Priority == init.getIPv6VLAN_Priority() &&
	        m_IPv6VLAN_ID == init.getIPv6VLAN_ID() &&
	        m_IPv6VLAN_CanonicalFormatIndicator == init.getIPv6VLAN_CanonicalFormatIndicator() &&
	        m_IPv6NDReachableTime == init.getIPv6NDReachableTime() &&
	        m_IPv6NDReXmitTime == init.getIPv6NDReXmitTime() &&
	        m_IPv6NDStaleTimeout == init.getIPv6NDStaleTimeout() &&
	        m_IPv6DADCount == init.getIPv6DADCount() &&
	        m_IPv6HopLimit == init.getIPv6HopLimit() &&
            m_DevEntry.equals(init.getDevEntry())) {
    		returnValue = true;
    	}
		return returnValue;
    }

    public DevEntry getDevEntry() {
        return m_DevEntry;
    }

    /**
     * Writes into the existing DevEntry, so the object passed in is not kept and later changes to
     * it do not reach this instance.
     */
    public void setDevEntry(DevEntry devEntry) {
    	m_DevEntry.copy(devEntry);
    }

    public short getWakeupThreshold() {
		return m_WakeupThreshold;
	}

	public void setWakeupThreshold(short wakeup) {
		m_WakeupThreshold = wakeup;
	}

	public byte getVersion() {
		return m_cVersion;
	}

	public void setVersion(byte cVersion) {
		m_cVersion = cVersion;
	}

	public short getFWOptions() {
        return m_IPv4FWOptions;
    }

    public void setFWOptions(short options) {
        m_IPv4FWOptions = options;
    }

    public short getAddFWOptions() {
        // The cast restores the original bit pattern: a stored 32769 comes back as (short)0x8001,
        // the same value passed to the setter.
        return (short) (m_IPv4AddFWOptions & 0x0FFFF);
    }

    public void setAddFWOptions(short options) {
        m_IPv4AddFWOptions = options & 0x0FFFF;
    }

    public byte getReserved1() {
        return m_Reserved1;
    }

    public void setReserved1(byte reserved) {
        m_Reserved1 = reserved;
    }

    public int getJumboPacketSize() {
        return m_JumboPacketSize;
    }

    public void setJumboPacketSize(int size) {
        m_JumboPacketSize = size;
    }

    public boolean isEthernetPause() {
        return m_EthernetPause;
    }

    public void setEthernetPause(boolean enable) {
        m_EthernetPause = enable;
    }

    /**
     * Set VLAN Pri/Cf/ID from the provided input
     *
     * @param VLAN_TCI Must match QoSHci format
     */
    public void setVLAN_TCI_TO_InitFW(int VLAN_TCI)
    {
        //Note that the VLAN TCI also has QoS priority tag info and needs to be properly updated
        //Priority = bits 13, 14, 15
        //CFI = bits 12
        //VLAN = bits 0:11
    	m_IPv4VLAN_ID = (short) (0x0FFF & VLAN_TCI);						//bits 0:11 4095
        // Example: VLAN_TCI 0xA064 gives ID 0x064 (100) from the line above, CFI (0xA064 &
        // 0x1000)>>>12 = 0 here, and priority 0xA000>>>13 = 5 below; bits above 15 are masked
        // away.
        m_IPv4VLAN_CanonicalFormatIndicator = (short)((0x1000 & VLAN_TCI) >>> 12);		//bit 12
        m_IPv4VLAN_Priority = (short)((0xE000 & VLAN_TCI) >>> 13);			//bits 13:15
    }

    /**
     * Get VLAN Pri/Cf/ID as an InitFW field
     *
     * @return VLAN_TCI	Must match QoSHci format
     */
    public int getVLAN_TCI()
    {

        // Each field is masked to its width before shifting, so an oversized value cannot spill
        // into its neighbour; ID 100, CFI 0, priority 5 packs as 100 | 5<<13 = 0xA064, matching
        // the example in the setter.
        int VLAN_TCI = 0;
        VLAN_TCI |= (m_IPv4VLAN_ID & 0xFFF);
        VLAN_TCI |= (m_IPv4VLAN_CanonicalFormatIndicator & 0x1) << 12;
        VLAN_TCI |= (m_IPv4VLAN_Priority & 0x7) << 13;
        return VLAN_TCI;
    }

    /****************************************************************
     * IPv6 Interface Configuration
     ****************************************************************/
    /**
     * Set IPv6 VLAN Pri/Cf/ID from the provided input
     *
     * @param VLAN_TCI Must match QoSHci format
     */
    public void setIPv6VLAN_TCI_TO_InitFW(int VLAN_TCI)
    {
        //Note that the VLAN TCI also has QoS priority tag info and needs to be properly updated
        //Priority = bits 13, 14, 15
        //CFI = bits 12
        //VLAN = bits 0:11
    	m_IPv6VLAN_ID = (short) (0x0FFF & VLAN_TCI);						//bits 0:11 4095
        // Same split as the IPv4 setter, but it writes only the IPv6 VLAN fields and leaves the
        // IPv4 ones untouched.
        m_IPv6VLAN_CanonicalFormatIndicator = (short)((0x1000 & VLAN_TCI) >>> 12);		//bit 12
        m_IPv6VLAN_Priority = (short)((0xE000 & VLAN_TCI) >>> 13);			//bits 13:15
    }

    /**
     * Get IPv6 VLAN Pri/Cf/ID as an InitFW field
     *
     * @return VLAN_TCI	Must match QoSHci format
     */
    public int getIPv6VLAN_TCI()
    {
        // Uses the same masks and shifts as getVLAN_TCI, so the low 16 bits given to
        // setIPv6VLAN_TCI_TO_InitFW come back unchanged.
        int VLAN_TCI = 0;
        VLAN_TCI |= (m_IPv6VLAN_ID & 0xFFF);
        VLAN_TCI |= (m_IPv6VLAN_CanonicalFormatIndicator & 0x1) << 12;
        VLAN_TCI |= (m_IPv6VLAN_Priority & 0x7) << 13;
        return VLAN_TCI;
    }


    /**
     * Stored as given without masking; getVLAN_TCI keeps only the low 3 bits, so a priority of 9
     * packs as 1.
     */
    public void setVLAN_Priority(short VLAN_Priority) {
    	m_IPv4VLAN_Priority = VLAN_Priority;
    }

    public short getVLAN_Priority() {
    	return m_IPv4VLAN_Priority;
    }

    public void setVLAN_ID(short VLAN_ID) {
    	m_IPv4VLAN_ID = VLAN_ID;
    }

    public short getVLAN_ID() {
    	return m_IPv4VLAN_ID;
    }

    public void setVLAN_CanonicalFormatIndicator(short VLAN_CanonicalFormatIndicator) {
    	m_IPv4VLAN_CanonicalFormatIndicator = VLAN_CanonicalFormatIndicator;
    }

    public short getVLAN_CanonicalFormatIndicator() {
    	return m_IPv4VLAN_CanonicalFormatIndicator;
    }

    public boolean isZIOEnabled(){
    	boolean enabled = false;

    	// Example: options 0x4010 mask to 0x4000 and report enabled, while 0x0010 masks to 0 and
    	// reports disabled; sign extension of the short never touches bit 14.
    	int value = m_IPv4FWOptions & 0x4000; // bit 14 for ZIO option in FWOptions

		if(value != 0)
			enabled = true;

		return enabled;
    }

    /**
     * The ZIO count lives in the DevEntry rather than in this class, so it moves with the DevEntry
     * through copy and setDevEntry.
     */
    public void setZIOCount(short ZIOCount) {
    	getDevEntry().setZIOCount(ZIOCount);
    }

    public short getZIOCount() {
    	return getDevEntry().getZIOCount();
    }


    /* IPv6 Interface Configuration */
	public void setIPv6AddFWOptions(
			short IPv6AddFWOptions) {
		m_IPv6AddFWOptions = IPv6AddFWOptions;
	}

	public short getIPv6AddFWOptions() {
		return m_IPv6AddFWOptions;
	}

	public void setIPv6VLAN_Priority(short IPv6VLAN_Priority) {
		m_IPv6VLAN_Priority = IPv6VLAN_Priority;
	}

	public short getIPv6VLAN_Priority() {
		return m_IPv6VLAN_Priority;
	}

	public void setIPv6VLAN_ID(short IPv6VLAN_ID) {
		m_IPv6VLAN_ID = IPv6VLAN_ID;
	}

	public short getIPv6VLAN_ID() {
		return m_IPv6VLAN_ID;
	}

	public void setPv6VLAN_CanonicalFormatIndicator(
			short IPv6VLAN_CanonicalFormatIndicator) {
		m_IPv6VLAN_CanonicalFormatIndicator = IPv6VLAN_CanonicalFormatIndicator;
	}

	public short getIPv6VLAN_CanonicalFormatIndicator() {
		return m_IPv6VLAN_CanonicalFormatIndicator;
	}

   public void setIPv6NDReachableTime(long IPv6NDReachableTime) {
		m_IPv6NDReachableTime = IPv6NDReachableTime;
	}

	public long getIPv6NDReachableTime() {
		return m_IPv6NDReachableTime;
	}

	public void setIPv6NDReXmitTime(long IPv6NDReXmitTime) {
		m_IPv6NDReXmitTime = IPv6NDReXmitTime;
	}

	public long getIPv6NDReXmitTime() {
		return m_IPv6NDReXmitTime;
	}

	public void setIPv6NDStaleTimeout(long IPv6NDStaleTimeout) {
		m_IPv6NDStaleTimeout = IPv6NDStaleTimeout;
	}

	public long getIPv6NDStaleTimeout() {
		return m_IPv6NDStaleTimeout;
	}

	public void setIPv6DADCount(short IPv6DADCount) {
		m_IPv6DADCount = IPv6DADCount;
	}

	public short getIPv6DADCount() {
		return m_IPv6DADCount;
	}

	public void setIPv6HopLimit(short IPv6HopLimit) {
		m_IPv6HopLimit = IPv6HopLimit;
	}

	public short getIPv6HopLimit() {
		return m_IPv6HopLimit;
	}



	public void setControl(short Control) {
		m_Control = Control;
	}

	public short getControl() {
		return m_Control;
	}

	public void setHeartBeat(short HeartBeat) {
		m_HeartBeat = HeartBeat;
	}

	public short getHeartBeat() {
		return m_HeartBeat;
	}

	public void setInitFWInstance(short InitFWInstance) {
		m_InitFWInstance = InitFWInstance;
	}

	public short getInitFWInstance() {
		return m_InitFWInstance;
	}


	/**
	 * Min and max are set separately and never checked against each other, so callers must keep
	 * min no greater than max.
	 */
	public void setEphemeralPortMax(int EphemeralPortMax) {
		m_EphemeralPortMax = EphemeralPortMax;
	}

	public int getEphemeralPortMax() {
		return m_EphemeralPortMax;
	}

	public void setEphemeralPortMin(int EphemeralPortMin) {
		m_EphemeralPortMin = EphemeralPortMin;
	}

	public int getEphemeralPortMin() {
		return m_EphemeralPortMin;
	}

	public void setTargetPortalGroup(int TargetPortalGroup) {
		m_TargetPortalGroup=TargetPortalGroup;
	}

	public int getTargetPortalGroup() {
		return m_TargetPortalGroup;
	}

	public void setAbortTimer(short AbortTimer) {
		m_AbortTimer=AbortTimer;
	}

	public short getAbortTimer() {
		return m_AbortTimer;
	}

	public void setIPv6CacheID(int IPv6CacheID) {
		m_IPv6CacheID=IPv6CacheID;
	}

	public int getIPv6CacheID() {
		return m_IPv6CacheID;
	}


	/**
	 * Carried over by copy but left out of equals, so two configurations that differ only in this
	 * version compare equal.
	 */
	public void setACBVersion(short ACBVersion) {
		m_ACBVersion=ACBVersion;
	}

	public short getACBVersion() {
		return m_ACBVersion;
	}
}
