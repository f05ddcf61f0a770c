/*
 * A date picker whose value is set to the current date and time when it is built.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.datepicker.client.DatePicker;

import java.util.Date;

public class SANsurferDatePicker extends DatePicker {
	
	public SANsurferDatePicker(){
		super();
		setValue(new Date());
	}

}
