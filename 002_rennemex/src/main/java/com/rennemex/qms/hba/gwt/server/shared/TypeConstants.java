/*
 * Maps device type codes 0 to 5 to display labels and back again. The labels are fetched through
 * HBAConstants.getString once, when the class initializes. getTypeString and getTypeValue
 * round-trip for codes 0 to 5, while any other code, and any label that matches none, collapses to
 * APPLICATION_TYPE.
 */
package com.rennemex.qms.hba.gwt.server.shared;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

import java.io.Serializable;

public class TypeConstants implements Serializable {
	
	public static final int HBA_TYPE = 0;
	public static final int FIBRE_SWITCH_TYPE = 1;
	public static final int IB_SWITCH_TYPE = 2;
	public static final int RAID_TYPE = 3;
	public static final int APPLICATION_TYPE = 4;
	public static final int BRIDGE_FORESTHILL_TYPE = 5;

	public static final String HBA_TYPE_STR = HBAConstants.getString("hba");
	public static final String FIBRE_SWITCH_TYPE_STR = HBAConstants
			.getString("fibre_switch");
	public static final String IB_SWITCH_TYPE_STR = HBAConstants
			.getString("infiniband");
	public static final String RAID_TYPE_STR = HBAConstants.getString("raid");
	public static final String APPLICATION_TYPE_STR = HBAConstants.getString("application");
	public static final String BRIDGE_FORESTHILL_STR = HBAConstants.getString("bridge_forest_hill");
	
	/**
	 * APPLICATION_TYPE has no case of its own and is handled by the default, so code 4 and unknown
	 * codes such as 9 or -1 all yield the application label.
	 */
	public static String getTypeString(int type) {
		switch (type) {
		case HBA_TYPE:
			return HBA_TYPE_STR;
		case FIBRE_SWITCH_TYPE:
			return FIBRE_SWITCH_TYPE_STR;
		case IB_SWITCH_TYPE:
			return IB_SWITCH_TYPE_STR;
		case RAID_TYPE:
			return RAID_TYPE_STR;
		case BRIDGE_FORESTHILL_TYPE:
			return BRIDGE_FORESTHILL_STR;
		default:
			return APPLICATION_TYPE_STR;
		}
	}

	/**
	 * Inverse of getTypeString; any unknown or null string falls back to APPLICATION_TYPE.
	 */
	public static int getTypeValue(String type) {
		// equals is called on the constant, so a null argument simply fails every test. If two
		// labels were ever equal, the earlier check wins.
		if (HBA_TYPE_STR.equals(type))
			return HBA_TYPE;
		if (FIBRE_SWITCH_TYPE_STR.equals(type))
			return FIBRE_SWITCH_TYPE;
		if (IB_SWITCH_TYPE_STR.equals(type))
			return IB_SWITCH_TYPE;
		if (RAID_TYPE_STR.equals(type))
			return RAID_TYPE;
		if (BRIDGE_FORESTHILL_STR.equals(type))
			return BRIDGE_FORESTHILL_TYPE;

		return APPLICATION_TYPE;
	}
}
