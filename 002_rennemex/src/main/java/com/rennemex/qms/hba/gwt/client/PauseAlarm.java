package com.rennemex.qms.hba.gwt.client;

/**
 * PauseAlarm interface.
 */
public interface PauseAlarm {
	
	/**
	 * Handle an alarm for the given host.
	 * @param host
	 */
	void handleAlarm(Host host);

}
