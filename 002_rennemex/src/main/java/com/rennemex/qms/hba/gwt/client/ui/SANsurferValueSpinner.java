/*
 * Passes the default, minimum and maximum straight through to QValueSpinner.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class SANsurferValueSpinner extends QValueSpinner {

	public SANsurferValueSpinner(long defValue, int min, int max)
	{
		super(defValue, min, max);
	}

}
