package com.rennemex.qms.hba.gwt.client.ui.events;

import java.util.Date;

/**
 * Filter for HBA events. It supports a date range, severity and a search
 * string, and decides whether a given event entry is displayed.
 */
public class Event_HBAFilterObject implements Event_HBAIsEntryDisplayable {
	
	/** whether date is selected from or not */
	public boolean m_bFromDateSelected;
	/** whether date is selected to or not */
	public boolean m_bToDateSelected;
	/** startYear */
	public int m_FromYear;
	/** startMonth */
	public int m_FromMonth;
	/** startDate */
	public int m_FromDate;
	
	/** endYear */
	public int m_ToYear;
	/** endMonth */
	public int m_ToMonth;
	/** endDate */
	public int m_ToDate;
	/** fromHours */
	public int m_FromHours;
	/** fromminutes */
	public int m_FromMinutes;
	/** fromseconds */
	public int m_FromSeconds;
	/** toHours */
	public int m_ToHours;
	/** toMinutes */
	public int m_ToMinutes;
	/** toSeconds */
	public int m_ToSeconds;
	/** m_bSeverity_selected */
	public boolean m_bSeveritySelected;
	/** whether severity information is selected or not */
	public boolean m_bSeverityInfoSelected;
	/** whether severity Warning is selected or not */
	public boolean m_bSeverityWarningSelected;
	/** whether severity Error is selected or not */
	public boolean m_bSeverityErrorSelected;
	/** whether unknown severity is selected or not */
	public boolean m_bSeverityUnknownSelected;
	/** whether string filter is selected or not */
	public boolean m_bSearchStringSelected;
	/** search String for filtering */
	public String m_SearchString = "";
	
	/**
	 * Ctor for initialization
	 * 
	 * @param FromDateSelected | ToDateSelected | startYear | startMonth |
	 *        startDate - effective starting date for filtering
	 * @param endYear | endMonth | endDate - effective ending date for
	 *        filtering
	 * @param startHour | startMinutes | startSec -starting time
	 * @param endHour | endMin | endSec - ending time
	 * @param Severity_selected | Severity_info_selected |
	 *        Severity_warning_selected | Severity_error_selected |
	 *        Severity_unknown_selected - severity to be selected for filtering
	 *        the events
	 * @param Search_string_selected whether String is selected for filtering or
	 *        not
	 * @param Search_string String for filtering
	 * @param HBA_selected | HBA_type_hba | HBA_type_fabric not used
	 */
	public Event_HBAFilterObject(boolean FromDateSelected, boolean ToDateSelected,
			int startYear, int startMonth, int startDate, int endYear,
			int endMonth, int endDate, int startHour, int startMinutes, int startSec,
			int endHour, int endMin, int endSec, boolean Severity_selected,
			boolean Severity_info_selected, boolean Severity_warning_selected,
			boolean Severity_error_selected, boolean Severity_unknown_selected,
			boolean Search_string_selected, String Search_string,
			boolean HBA_selected, boolean HBA_type_hba, boolean HBA_type_fabric) {
		
		m_bFromDateSelected = FromDateSelected;
		m_bToDateSelected = ToDateSelected;
		m_FromYear = startYear;
		m_FromMonth = startMonth;
		m_FromDate = startDate;
		m_ToYear = endYear;
		m_ToMonth = endMonth;
		m_ToDate = endDate;
		m_FromHours = startHour;
		m_FromMinutes = startMinutes;
		m_FromSeconds = startSec;
		m_ToHours = endHour;
		m_ToMinutes = endMin;
		m_ToSeconds = endSec;
		m_bSeveritySelected = Severity_selected;
		m_bSeverityInfoSelected = Severity_info_selected;
		m_bSeverityWarningSelected = Severity_warning_selected;
		m_bSeverityErrorSelected = Severity_error_selected;
		m_bSeverityUnknownSelected = Severity_unknown_selected;
		m_bSearchStringSelected = Search_string_selected;
		m_SearchString = Search_string;
		
	}
	
	/**
	 * Ctor for initialization Current date is set and all the date fields are
	 * set as current date
	 */
	public Event_HBAFilterObject() {
		resetFilterValues();
	}
	
	/**
	 * Ctor for initialization with the same attribute values as the given
	 * filter
	 * 
	 * @param filterObj filter object for values
	 */
	public Event_HBAFilterObject(Event_HBAFilterObject filterObj) {
		m_bFromDateSelected = filterObj.m_bFromDateSelected;
		m_bToDateSelected = filterObj.m_bToDateSelected;
		m_FromYear = filterObj.m_FromYear;
		m_FromMonth = filterObj.m_FromMonth;
		m_FromDate = filterObj.m_FromDate;
		m_ToYear = filterObj.m_ToYear;
		m_ToMonth = filterObj.m_ToMonth;
		m_ToDate = filterObj.m_ToDate;
		m_FromHours = filterObj.m_FromHours;
		m_FromMinutes = filterObj.m_FromMinutes;
		m_FromSeconds = filterObj.m_FromSeconds;
		m_ToHours = filterObj.m_ToHours;
		m_ToMinutes = filterObj.m_ToMinutes;
		m_ToSeconds = filterObj.m_ToSeconds;
		m_bSeveritySelected = filterObj.m_bSeveritySelected;
		m_bSeverityInfoSelected = filterObj.m_bSeverityInfoSelected;
		m_bSeverityWarningSelected = filterObj.m_bSeverityWarningSelected;
		m_bSeverityErrorSelected = filterObj.m_bSeverityErrorSelected;
		m_bSeverityUnknownSelected = filterObj.m_bSeverityUnknownSelected;
		m_bSearchStringSelected = filterObj.m_bSearchStringSelected;
		m_SearchString = filterObj.m_SearchString;
	}
	
	/**
	 * checks the event against the various filtering options and returns true
	 * if it passes all of them
	 * 
	 * @param alarm_in the event handled
	 */
	public boolean isEntryDisplayable(Event_HBAEntry alarm_in) {
		
		// Each of the three checks (date, severity, text) sets its own flag, and the entry is
		// shown only when all three pass. A check whose selector is off always passes.
		boolean bAddAlarm_DateChecked = false;
		
		Date startDate = null;
		Date endDate = null;
		
		if (m_bFromDateSelected) {
			// The deprecated Date constructor takes the year as an offset from 1900 and a
			// zero-based month, so the stored fields use that form too: year 124, month 0, day 5
			// at 0:00:00 is 5 January 2024 at midnight.
			startDate = new Date(m_FromYear, m_FromMonth, m_FromDate,
					m_FromHours, m_FromMinutes, m_FromSeconds);
		}
		
		// The end date is built from its own fields, separately from the start date. Nothing here
		// checks that the start comes before the end; if it does not, the combined range matches
		// no entry.
		if (m_bToDateSelected) {
			endDate = new Date(m_ToYear, m_ToMonth, m_ToDate, m_ToHours,
					m_ToMinutes, m_ToSeconds);
		}
		
		// The entry's time stamp is compared to full second precision against the bounds built
		// above.
		Date alarmDate = alarm_in.getTimeStamp();
		
		// date start date end
		if (m_bFromDateSelected && m_bToDateSelected) {
			// Both bounds are inclusive. An entry stamped exactly at the start or end second
			// passes, so the reset end time of 23:59:59 still admits entries from the last second
			// of the day.
			if (((startDate.before(alarmDate)) || (startDate.equals(alarmDate)))
					&& ((endDate.after(alarmDate)) || (endDate
							.equals(alarmDate)))) {
				bAddAlarm_DateChecked = true;
			}
		}
		
		// only start date
		else if (m_bFromDateSelected) {
			if ((startDate.before(alarmDate)) || (startDate.equals(alarmDate)))
				bAddAlarm_DateChecked = true;
		}
		
		// only endDate
		else if (m_bToDateSelected) {
			if ((endDate.after(alarmDate)) || (endDate.equals(alarmDate)))
				bAddAlarm_DateChecked = true;
		}
		
		// Neither start date nor endDate are selected
		else if ((m_bFromDateSelected == false) && (m_bToDateSelected == false)) {
			// With no date bounds selected, every time stamp passes, including entries whose stamp
			// lies in the future.
			bAddAlarm_DateChecked = true;
		}
		
		boolean bAddAlarm_SeverityChecked = false;
		
		// severity is selected
		if (m_bSeveritySelected) {
			// info
			if (m_bSeverityInfoSelected && alarm_in.getSeverity() == 0) {
				bAddAlarm_SeverityChecked = true;
			}
			// warning
			if (m_bSeverityWarningSelected && alarm_in.getSeverity() == 1) {
				bAddAlarm_SeverityChecked = true;
			}
			// unknown
			if (m_bSeverityUnknownSelected && alarm_in.getSeverity() == 3) {
				bAddAlarm_SeverityChecked = true;
			}
			// error
			if (m_bSeverityErrorSelected && alarm_in.getSeverity() == 2) {
				bAddAlarm_SeverityChecked = true;
			}
		}
		
		else {
			// With severity filtering off, every severity passes, whatever the individual boxes
			// hold.
			bAddAlarm_SeverityChecked = true;
		}
		
		boolean bAddAlarm_StringChecked = false;
		
		// string is selected
		if (m_bSearchStringSelected) {
			// look for search string in the description only
			// if string length is not 0
			if (m_SearchString.trim().length() != 0) {
				String description = alarm_in.getDescription();
				// An entry with a null or empty description never matches a non-empty search
				// string.
				if ((description != null) && (description.length() > 0)) {
					// Both sides are lower-cased, so the match ignores case and finds the text
					// anywhere in the description: "Link" matches "port link down".
					description = description.toLowerCase();
					if (description.contains(m_SearchString.trim()
							.toLowerCase())) {
						bAddAlarm_StringChecked = true;
					}
				}
			}
			// string length is 0 - add
			else {
				bAddAlarm_StringChecked = true;
			}
		} else {
			bAddAlarm_StringChecked = true;
		}
		
		// add the alarm, if all the conditions are satisfied
		if (bAddAlarm_DateChecked && bAddAlarm_SeverityChecked
				&& bAddAlarm_StringChecked) {
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * resets the filter values to their defaults
	 */
	public void resetFilterValues() {
		m_bFromDateSelected = false;
		m_bToDateSelected = false;
		// Both bounds are seeded from today in Date's own year and month form, with the From date
		// selected off. Turning on either bound without editing it therefore covers only today.
		Date date = new Date();
		m_FromYear = date.getYear();
		m_FromMonth = date.getMonth();
		m_FromDate = date.getDate();
		m_ToYear = date.getYear();
		m_ToMonth = date.getMonth();
		m_ToDate = date.getDate();
		// Together with the end time below, this spans the whole current day, from 00:00:00 to
		// 23:59:59 inclusive.
		m_FromHours = 0;
		m_FromMinutes = 0;
		m_FromSeconds = 0;
		m_ToHours = 23;
		m_ToMinutes = 59;
		m_ToSeconds = 59;
		m_bSeveritySelected = false;
		m_bSeverityInfoSelected = false;
		m_bSeverityWarningSelected = false;
		m_bSeverityErrorSelected = false;
		m_bSeverityUnknownSelected = false;
		m_bSearchStringSelected = false;
		// The empty search string, rather than null, keeps the trim call in isEntryDisplayable
		// from failing after a reset.
		m_SearchString = "";
	}
	
	/**
	 * get From date structure
	 * 
	 * @return starting date
	 */
	public Date getFromWholeDate() {
		// The date is built even when the From date is not selected, so callers get the stored
		// fields whatever the flag says.
		return new Date(m_FromYear, m_FromMonth, m_FromDate, m_FromHours,
				m_FromMinutes, m_FromSeconds);
	}
	
	/**
	 * get to day day structure
	 * 
	 * @return endingDate
	 */
	public Date getToWholeDate() {
		return new Date(m_ToYear, m_ToMonth, m_ToDate, m_ToHours, m_ToMinutes,
				m_ToSeconds);
	}
	
	/**
	 * should starting date be included checking
	 * 
	 * @return whether to be included
	 */
	public boolean isFromDateSelected() {
		return m_bFromDateSelected;
	}
	
	/**
	 * Set starting Date Selected
	 * 
	 * @param bFromDateSelected - selected or not
	 */
	public void setFromDateSelected(boolean bFromDateSelected) {
		m_bFromDateSelected = bFromDateSelected;
	}
	
	/**
	 * is EndDate selected or not
	 * 
	 * @return whether endDate is selected or not
	 */
	public boolean isToDateSelected() {
		return m_bToDateSelected;
	}
	
	/**
	 * Sets endDate Selected
	 * 
	 * @param bToDateSelected to be selected or not
	 */
	public void setToDateSelected(boolean bToDateSelected) {
		m_bToDateSelected = bToDateSelected;
	}
	
	/**
	 * gets starting year
	 * 
	 * @return starting year
	 */
	public int getFromYear() {
		return m_FromYear;
	}
	
	/**
	 * sets starting year
	 * 
	 * @param year starting year for filtering
	 */
	public void setFromYear(int year) {
		m_FromYear = year;
	}
	
	/**
	 * returns starting month
	 * 
	 * @return starting month
	 */
	public int getFromMonth() {
		return m_FromMonth;
	}
	
	/**
	 * Sets starting month
	 * 
	 * @param month starting month
	 */
	public void setFromMonth(int month) {
		m_FromMonth = month;
	}
	
	/**
	 * returns starting date
	 * 
	 * @return startingDate
	 */
	public int getFromDate() {
		return m_FromDate;
	}
	
	/**
	 * Sets start date for filtering
	 * 
	 * @param day starting day
	 */
	public void setFromDate(int day) {
		m_FromDate = day;
	}
	
	/**
	 * get year for end date filtering
	 * 
	 * @return endYear
	 */
	public int getToYear() {
		return m_ToYear;
	}
	
	/**
	 * sets endYear for filtering
	 * 
	 * @param year end year for filtering
	 */
	public void setToYear(int year) {
		m_ToYear = year;
	}
	
	/**
	 * gets endMonth for filtering
	 * 
	 * @return end month
	 */
	public int getToMonth() {
		return m_ToMonth;
	}
	
	/**
	 * sets endMonth for filtering
	 * 
	 * @param month end month for filtering
	 */
	public void setToMonth(int month) {
		m_ToMonth = month;
	}
	
	/**
	 * get endDate
	 * 
	 * @return endDate
	 */
	public int getToDate() {
		return m_ToDate;
	}
	
	/**
	 * set endDate
	 * 
	 * @param day end day for filtering
	 */
	public void setToDate(int day) {
		m_ToDate = day;
	}
	
	/**
	 * get fromhours
	 * 
	 * @return starting hours
	 */
	public int getFromHours() {
		return m_FromHours;
	}
	
	/**
	 * set from hours
	 * 
	 * @param fromHours hours starting time
	 */
	public void setFromHours(int fromHours) {
		m_FromHours = fromHours;
	}
	
	/**
	 * get from minutes
	 * 
	 * @return start minutes
	 */
	public int getFromMinutes() {
		return m_FromMinutes;
	}
	
	/**
	 * set start minutes
	 * 
	 * @param fromMinutes start minutes for filtering
	 */
	public void setFromMinutes(int fromMinutes) {
		m_FromMinutes = fromMinutes;
	}
	
	/**
	 * get starting seconds
	 * 
	 * @return starting second
	 */
	public int getFromSeconds() {
		return m_FromSeconds;
	}
	
	/**
	 * set starting second
	 * 
	 * @param fromSeconds starting second
	 */
	public void setFromSeconds(int fromSeconds) {
		m_FromSeconds = fromSeconds;
	}
	
	/**
	 * Get hours to
	 * 
	 * @return ending to hours
	 */
	public int getToHours() {
		return m_ToHours;
	}
	
	/**
	 * set to Hours
	 * 
	 * @param toHours ending hours
	 */
	public void setToHours(int toHours) {
		m_ToHours = toHours;
	}
	
	/**
	 * get end minutes
	 * 
	 * @return toMinutes ending minutes
	 */
	public int getToMinutes() {
		return m_ToMinutes;
	}
	
	/**
	 * set ending minutes for filtering
	 * 
	 * @param toMinutes ending minutes
	 */
	public void setToMinutes(int toMinutes) {
		m_ToMinutes = toMinutes;
	}
	
	/**
	 * get final seconds for date filtering
	 * 
	 * @return toSeconds
	 */
	public int getToSeconds() {
		return m_ToSeconds;
	}
	
	/**
	 * set final seconds for date filtering
	 * 
	 * @param toSeconds end of seconds
	 */
	public void setToSeconds(int toSeconds) {
		m_ToSeconds = toSeconds;
	}
	
	/**
	 * is severity selected
	 * 
	 * @return severity
	 */
	public boolean isSeveritySelected() {
		return m_bSeveritySelected;
	}
	
	/**
	 * sets the severitySelected value
	 * 
	 * @param bSeveritySelected
	 */
	public void setSeveritySelected(boolean bSeveritySelected) {
		m_bSeveritySelected = bSeveritySelected;
	}
	
	/**
	 * accesses information severity for filtering
	 * 
	 * @return Severity_info_selected
	 */
	public boolean isSeverityInfoSelected() {
		return m_bSeverityInfoSelected;
	}
	
	/**
	 * Set information severity selected
	 * 
	 * @param bSeverityInfoSelected
	 */
	public void setSeverityInfoSelected(boolean bSeverityInfoSelected) {
		m_bSeverityInfoSelected = bSeverityInfoSelected;
	}
	
	/**
	 * severity warning is selected
	 * 
	 * @return severity warning is selected
	 */
	
	public boolean isSeverityWarningSelected() {
		return m_bSeverityWarningSelected;
	}
	
	/**
	 * Sets warning severity selected
	 * 
	 * @param bSeverityWarningSelected
	 */
	public void setSeverityWarningSelected(boolean bSeverityWarningSelected) {
		m_bSeverityWarningSelected = bSeverityWarningSelected;
	}
	
	/**
	 * is severity error selected
	 * 
	 * @return severity error selected
	 */
	public boolean isSeverityErrorSelected() {
		return m_bSeverityErrorSelected;
	}
	
	/**
	 * Set Error severity selected
	 * 
	 * @param bSeverityErrorSelected
	 */
	public void setSeverityErrorSelected(boolean bSeverityErrorSelected) {
		m_bSeverityErrorSelected = bSeverityErrorSelected;
	}
	
	/**
	 * return unknown severity for severity check
	 * 
	 * @return SeverityUnknownSelected
	 */
	public boolean isSeverityUnknownSelected() {
		return m_bSeverityUnknownSelected;
	}
	
	/**
	 * Set UnknownSeverity selected
	 * 
	 * @param bSeverityUnknownSelected
	 */
	public void setSeverityUnknownSelected(boolean bSeverityUnknownSelected) {
		m_bSeverityUnknownSelected = bSeverityUnknownSelected;
	}
	
	/**
	 * Is search string selected for filtering
	 * 
	 * @return searchStringSelected
	 */
	public boolean isSearchStringSelected() {
		return m_bSearchStringSelected;
	}
	
	/**
	 * Set searchStringSelected for filtering
	 * 
	 * @param bSearchStringSelected
	 */
	public void setSearchStringSelected(boolean bSearchStringSelected) {
		m_bSearchStringSelected = bSearchStringSelected;
	}
	
	/**
	 * get search string
	 * 
	 * @return search string
	 */
	public String getSearchString() {
		return m_SearchString;
	}
	
	/**
	 * set search string
	 * 
	 * @param searchString string to be searched
	 */
	public void setSearchString(String searchString) {
		m_SearchString = searchString;
	}
	
	/**
	 * Does the filter attributes equals default object or not
	 * 
	 * @return does it contain default values or not
	 */
	boolean hasDefaultValue() {
		// The result is true only when no date bound is selected, the error box is ticked, and the
		// search string is null or empty. In addition, either severity filtering must be off, or
		// info must be ticked with warning, unknown and the search-string selector all off. The
		// selector flags are read through the getters, so an override in a subclass would change
		// the result.
		boolean defaultValue = false;
		if (!isFromDateSelected() && !isToDateSelected()) {
			if ((!isSeveritySelected()
					|| (isSeverityInfoSelected()
							&& !isSeverityWarningSelected()
							&& !isSeverityUnknownSelected()
							&& !isSearchStringSelected()))
					&& isSeverityErrorSelected()) {
				if (getSearchString() == null || getSearchString().isEmpty()) {
					defaultValue = true;
				}
			}
			
		}
		return defaultValue;
	}
	
	/**
	 * checks whether filter objects are same or not
	 * 
	 * @param other second object to compared with
	 * @return whether same value or not
	 */
	boolean hasSameValue(Event_HBAFilterObject other) {
		
		boolean sameFilter = false;
		
		if (other == null) {
			return false;
		}
		
		// Two unselected start bounds count as equal whatever fields they hold. Otherwise all six
		// start fields must match. Because && binds tighter than ||, matching fields also count
		// even if only one side has the bound selected.
		if ((isFromDateSelected() == false && other.isFromDateSelected() == false)
				|| getFromDate() == other.getFromDate()
				&& getFromMonth() == other.getFromMonth()
				&& getFromYear() == other.getFromYear()
				&& getFromHours() == other.getFromHours()
				&& getFromMinutes() == other.getFromMinutes()
				&& getFromSeconds() == other.getFromSeconds()) {
			sameFilter = true;
		}
		
		// Each block leaves sameFilter true only if its own test passed, so the method returns as
		// soon as one group of settings differs.
		if (!sameFilter) {
			return sameFilter;
		}
		
		// The end bound uses the same rule as the start: equal if neither side selects it, or if
		// all six end fields match.
		sameFilter = false;
		if ((isToDateSelected() == false && other.isToDateSelected() == false)
				|| getToDate() == other.getToDate()
				&& getToMonth() == other.getToMonth()
				&& getToYear() == other.getToYear()
				&& getToHours() == other.getToHours()
				&& getToMinutes() == other.getToMinutes()
				&& getToSeconds() == other.getToSeconds()) {
			sameFilter = true;
		}
		
		if (!sameFilter) {
			return sameFilter;
		}
		
		// Two filters with severity filtering off on both sides are equal whatever their boxes
		// hold. Otherwise the four boxes must match one by one.
		sameFilter = false;
		if ((isSeveritySelected() == false && other.isSeveritySelected() == false)
				|| (isSeverityInfoSelected() == other.isSeverityInfoSelected())
				&& (isSeverityWarningSelected() == other
						.isSeverityWarningSelected())
				&& (isSeverityUnknownSelected() == other
						.isSeverityUnknownSelected())
				&& (isSeverityErrorSelected() == other
						.isSeverityErrorSelected())) {
			sameFilter = true;
		}
		
		if (!sameFilter) {
			return sameFilter;
		}
		
		// Search strings count as the same if neither side selects text search, if both are null
		// or empty, or if they are equal ignoring case. Unlike equals, this treats "Link" and
		// "link" as the same.
		sameFilter = false;
		if ((isSearchStringSelected() == false && other
				.isSearchStringSelected() == false)
				|| (getSearchString() == null || getSearchString().isEmpty())
				&& (other.getSearchString() == null || other.getSearchString()
						.isEmpty())
				|| (getSearchString() != null && getSearchString()
						.equalsIgnoreCase(other.getSearchString()))) {
			sameFilter = true;
		}
		
		return sameFilter;
	}
	
	/**
	 * calculates hash code for filtering objects
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash mixes every field that equals compares, so equal filters always hash alike.
		// Booleans add 1231 or 1237, and a null search string adds 0.
		result = prime * result + m_FromDate;
		result = prime * result + m_FromMonth;
		result = prime * result + m_FromYear;
		result = prime * result + m_ToDate;
		result = prime * result + m_ToMonth;
		result = prime * result + m_ToYear;
		result = prime * result + (m_bFromDateSelected ? 1231 : 1237);
		result = prime * result + (m_bSearchStringSelected ? 1231 : 1237);
		result = prime * result + (m_bSeverityErrorSelected ? 1231 : 1237);
		result = prime * result + (m_bSeverityInfoSelected ? 1231 : 1237);
		result = prime * result + (m_bSeveritySelected ? 1231 : 1237);
		result = prime * result + (m_bSeverityUnknownSelected ? 1231 : 1237);
		result = prime * result + (m_bSeverityWarningSelected ? 1231 : 1237);
		result = prime * result + (m_bToDateSelected ? 1231 : 1237);
		result = prime * result + m_FromHours;
		result = prime * result + m_FromMinutes;
		result = prime * result + m_FromSeconds;
		result = prime * result + m_ToHours;
		result = prime * result + m_ToMinutes;
		result = prime * result + m_ToSeconds;
		result = prime * result
				+ ((m_SearchString == null) ? 0 : m_SearchString.hashCode());
		return result;
	}
	
	/**
	 * whether equal with other objects or not. Filter object is equal if
	 * parameters are equal
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Event_HBAFilterObject other = (Event_HBAFilterObject) obj;
		// Unlike hasSameValue, every field is compared exactly, even the date fields of an
		// unselected bound, so two filters that behave the same can still be unequal.
		boolean equals = (this.m_bFromDateSelected == other.m_bFromDateSelected
				&& this.m_FromDate == other.m_FromDate
				&& this.m_FromMonth == other.m_FromMonth
				&& this.m_FromYear == other.m_FromYear
				&& this.m_FromHours == other.m_FromHours
				&& this.m_FromMinutes == other.m_FromMinutes
				&& this.m_FromSeconds == other.m_FromSeconds
				&& this.m_bToDateSelected == other.m_bToDateSelected
				&& this.m_ToDate == other.m_ToDate
				&& this.m_ToMonth == other.m_ToMonth
				&& this.m_ToYear == other.m_ToYear
				&& this.m_ToHours == other.m_ToHours
				&& this.m_ToMinutes == other.m_ToMinutes
				&& this.m_ToSeconds == other.m_ToSeconds
				&& this.m_bSeveritySelected == other.m_bSeveritySelected
				&& this.m_bSeverityErrorSelected == other.m_bSeverityErrorSelected
				&& this.m_bSeverityInfoSelected == other.m_bSeverityInfoSelected
				&& this.m_bSeverityUnknownSelected == other.m_bSeverityUnknownSelected
				&& this.m_bSeverityWarningSelected == other.m_bSeverityWarningSelected
				&& this.m_bSearchStringSelected == other.m_bSearchStringSelected);
		// The search string is compared with case sensitivity and with null handled, consistent
		// with hashCode. A mismatch returns false before the other fields are consulted.
		if (m_SearchString == null) {
			if (other.m_SearchString != null) {
				return false;
			}
		} else {
			if (!m_SearchString.equals(other.m_SearchString)) {
				return false;
			}
		}
		return equals;
	}
	
	/**
	 * ToString of Filter Object
	 */
	public String toString() {
		return "Event_HBAFilterObject [m_bFromDateSelected="
				+ m_bFromDateSelected + ", m_bToDateSelected="
				+ m_bToDateSelected + ", m_FromYear=" + m_FromYear
				+ ", m_FromMonth=" + m_FromMonth + ", m_FromDate=" + m_FromDate
				+ ", m_ToYear=" + m_ToYear + ", m_ToMonth=" + m_ToMonth
				+ ", m_ToDate=" + m_ToDate + ", m_FromHours=" + m_FromHours
				+ ", m_FromMinutes=" + m_FromMinutes + ", m_FromSeconds="
				+ m_FromSeconds + ", m_ToHours=" + m_ToHours
				+ ", m_ToMinutes=" + m_ToMinutes + ", m_ToSeconds="
				+ m_ToSeconds + ", m_bSeveritySelected=" + m_bSeveritySelected
				+ ", m_bSeverityInfoSelected=" + m_bSeverityInfoSelected
				+ ", m_bSeverityWarningSelected=" + m_bSeverityWarningSelected
				+ ", m_bSeverityErrorSelected=" + m_bSeverityErrorSelected
				+ ", m_bSeverityUnknownSelected=" + m_bSeverityUnknownSelected
				+ ", m_bSearchStringSelected=" + m_bSearchStringSelected
				+ ", m_SearchString=" + m_SearchString + "]";
	}
	
}
