/*
 * Holds the PFC-enable and priority-group offsets of one DCBX TLV entry, along with its PFC flag,
 * priority and priority group. It also offers a helper that picks a priority digit out of a
 * string. The constructor sets only the two offsets. Priority and priorityGroup stay null, and the
 * flag stays false, until their setters are called.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class DCBXTLV {

	/**
	 * Priority keys 0 to 7 as strings; getActualHash searches for them.
	 */
	public static final String HASH_PRIO0 = "0"; //$NON-NLS-N$
	public static final String HASH_PRIO1 = "1"; //$NON-NLS-N$
	public static final String HASH_PRIO2 = "2"; //$NON-NLS-N$
	public static final String HASH_PRIO3 = "3"; //$NON-NLS-N$
	public static final String HASH_PRIO4 = "4"; //$NON-NLS-N$
	public static final String HASH_PRIO5 = "5"; //$NON-NLS-N$
	public static final String HASH_PRIO6 = "6"; //$NON-NLS-N$
	public static final String HASH_PRIO7 = "7"; //$NON-NLS-N$


	public static final String APPLICATION_PROTOCOL_ID = "Application Protocol ID"; //$NON-NLS-N$
	public static final String PROTOCOL_TRAFFIC_BITMAP = "DCBX Parameter Data"; //$NON-NLS-N$
	private Integer pfcEnableOffset;
	private Integer priorityGroupOffset;
	private boolean isPFCEnabled;
	private Integer priority;
	private Integer priorityGroup;

	public DCBXTLV(Integer pfcEnableOffset, Integer priorityGroupOffset) {
		this.pfcEnableOffset = pfcEnableOffset;
		this.priorityGroupOffset = priorityGroupOffset;
	}

	public Integer getPfcEnableOffset() {
		return pfcEnableOffset;
	}

	public void setPfcEnableOffset(Integer pfcEnableOffset) {
		this.pfcEnableOffset = pfcEnableOffset;
	}

	public Integer getPriorityGroupOffset() {
		return priorityGroupOffset;
	}

	public void setPriorityGroupOffset(Integer priorityGroupOffset) {
		this.priorityGroupOffset = priorityGroupOffset;
	}

	public boolean isPFCEnabled() {
		return isPFCEnabled;
	}

	public void setPFCEnabled(boolean isPFCEnabled) {
		this.isPFCEnabled = isPFCEnabled;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getPriorityGroup() {
		return priorityGroup;
	}

	public void setPriorityGroup(Integer priorityGroup) {
		this.priorityGroup = priorityGroup;
	}

	/**
	 * Returns the highest digit from 0 to 7 found anywhere in hash, because the checks run from 7
	 * down. For example, "35" gives "5" and "10" gives "1". A string with none of these digits,
	 * such as "89", yields the empty string, and a null hash throws NullPointerException.
	 */
	public static String getActualHash(String hash) {
		
		if(hash.contains(HASH_PRIO7))
			return HASH_PRIO7;
		if(hash.contains(HASH_PRIO6))
			return HASH_PRIO6;
		if(hash.contains(HASH_PRIO5))
			return HASH_PRIO5;
		if(hash.contains(HASH_PRIO4))
			return HASH_PRIO4;
		if(hash.contains(HASH_PRIO3))
			return HASH_PRIO3;
		if(hash.contains(HASH_PRIO2))
			return HASH_PRIO2;
		if(hash.contains(HASH_PRIO1))
			return HASH_PRIO1;
		if(hash.contains(HASH_PRIO0))
			return HASH_PRIO0;
		
		return "";
	}
	
}
