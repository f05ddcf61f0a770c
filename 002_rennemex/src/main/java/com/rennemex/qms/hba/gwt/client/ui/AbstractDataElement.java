/*
 * Abstract base for one time-stamped numeric sample with an upper and lower threshold; subclasses
 * supply the value, thresholds, over-threshold flag and timestamp strings, and may use the two
 * shared formatters.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.i18n.client.DateTimeFormat;

import java.math.BigDecimal;

public abstract class AbstractDataElement {

		/**
		 * In GWT's DateTimeFormat, "hh" is the 1-12 hour of a 12-hour clock.
		 */
		protected DateTimeFormat hourFormat = DateTimeFormat.getFormat("hh:mm:ss");
	    protected DateTimeFormat secFormat       = DateTimeFormat.getFormat(":mm:ss");	
	    
		public abstract String getTimeStampHour(); //should looks like 11:25:31  
		public abstract String getTimeStampSeconds(); //return timestamp for display seconds mark Should looks like :31 
		public abstract BigDecimal getValue();
		public abstract BigDecimal getUpperThreshold();
		public abstract BigDecimal getLowerThreshold();
		public abstract boolean isOverThreshold();
		public abstract boolean isThresholdEnabled();
}
