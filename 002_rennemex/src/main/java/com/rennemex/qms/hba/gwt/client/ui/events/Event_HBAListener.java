package com.rennemex.qms.hba.gwt.client.ui.events;

import java.util.EventListener;

/**
 * Listener that is notified about changes of the HBA event list.
 */

public interface Event_HBAListener extends EventListener {
	/**
	 * a new event is detected which needs to be added in the list
	 * 
	 * @param alarm the alarm which needs to be added
	 */
	public void alarmDetected(Event_HBAEntry alarm);
	
	/**
	 * event is updated incrementally
	 * 
	 * @param alarmsToBeAdded the alarms which need to be added
	 */
	public void updateEventList(Event_HBAEntry[] alarmsToBeAdded);
	
	/**
	 * Latest alarms set that needs to be updated
	 * 
	 * @param alarmsListOutput new list of alarms
	 * @param arg flag passed along with the alarms
	 */
	public void removeAlarmsDetected(Event_HBAEntry[] alarmsListOutput,
			boolean arg);
}
