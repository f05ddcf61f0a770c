/*
 * Radio button that starts with the normalTextLabel class, the same class SansurferLabel uses for
 * plain text.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.RadioButton;

public class SansurferRadioButton extends RadioButton
{

	public static final String NORMAL_RADIO = "normalTextLabel";


	/**
	 * name is the group name; radio buttons sharing it are mutually exclusive.
	 */
	public SansurferRadioButton (String name)
	{
		super (name);
		setStyleName (NORMAL_RADIO);
	}

	public SansurferRadioButton (String name, String label)
	{
		super (name, label);
		setStyleName (NORMAL_RADIO);
	}


	public void setStyleName (String style)
	{
		super.setStyleName (style);
	}

}
