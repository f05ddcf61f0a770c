package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Implemented by elements that report a status and alarms.
 *
 */
public interface StatusElement extends Serializable, IsSerializable 
{
	/**
	 * Status codes are plain ints ordered from worst to best, with UNKNOWN placed after GOOD
	 * rather than below BAD.
	 */
	static final int BAD = 0;
	static final int WARN = 1;
	static final int GOOD = 2;
	static final int UNKNOWN = 3;

	public int getStatus();
	/**
	* This method returns true if there exists new alarms.
	*/
	public boolean newAlarmsExist();
	public void acknowledgeAlarms();	
}
