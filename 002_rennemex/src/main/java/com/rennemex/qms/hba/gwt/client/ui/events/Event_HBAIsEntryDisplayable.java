package com.rennemex.qms.hba.gwt.client.ui.events;

/**
 * Check if a given entry can be displayed or not. A filter implements this
 * interface to stop a particular alarm entry from being displayed.
 */
public interface Event_HBAIsEntryDisplayable {
	/**
	 * Will the alarm be displayed or not?
	 * 
	 * @param alarm alarm which is to be checked for filtration
	 * @return true - add the alarms, false - otherwise
	 */
	public boolean isEntryDisplayable(Event_HBAEntry alarm);
}
