/*
 * Label whose CSS class is chosen from an integer type code; getStyle maps a code to its class
 * name without touching any widget, while setStyle applies the same mapping to this label.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.Label;

public class SansurferLabel extends Label
{
	public static final int MAJOR_HEADER = 1;
	public static final int NORMAL_BOLD_TEXT = 2;
	public static final int NORMAL_TEXT = 3;
	public static final int TREE_TEXT = 4;
	public static final int BLUE_TEXT = 5;
	public static final int GRAY_TEXT = 6;

	public SansurferLabel()
	{
		super ();
		setStyle (NORMAL_TEXT);
	}

	public SansurferLabel(String text)
	{
		super (text);
		setStyle (NORMAL_TEXT);
	}


	public SansurferLabel(String text, int labelType)
	{
		super (text);
		setStyle (labelType);
	}


	/**
	 * Takes a raw CSS class name directly and skips the type-code mapping entirely.
	 */
	public SansurferLabel(String text, String styleName)
	{
		super (text);
		setStyleName (styleName);
	}

	public SansurferLabel(int labelType)
	{
		super ();
		setStyle (labelType);
	}

	/**
	 * Any code outside 1 to 6, for example 0 or 9, falls back to normalTextLabel, so a caller
	 * always gets a usable class name.
	 */
	public static String getStyle(int type)
	{
		switch (type)
		{
		case MAJOR_HEADER:
			return "majorHeaderLabel";

		case NORMAL_BOLD_TEXT:
			return "normalBoldTextLabel";

		case NORMAL_TEXT:
			return "normalTextLabel";

		case TREE_TEXT:
			return "treeTextLabel";

		case BLUE_TEXT:
			return "blueTextLabel";

		case GRAY_TEXT:
			return "grayLabel";
		}

		return "normalTextLabel";
	}

	/**
	 * Unlike getStyle, an unknown code has no fallback: new SansurferLabel("x", 9) keeps whatever
	 * style the label already had.
	 */
	public void setStyle(int labelType)
	{
		switch (labelType)
		{
		case MAJOR_HEADER:
			setStyleName("majorHeaderLabel");
			break;

		case NORMAL_BOLD_TEXT:
			setStyleName("normalBoldTextLabel");
			break;

		case NORMAL_TEXT:
			setStyleName ("normalTextLabel");
			break;

		case TREE_TEXT:
			setStyleName ("treeTextLabel");
			break;

		case BLUE_TEXT:
			setStyleName ("blueTextLabel");
			break;

		case GRAY_TEXT:
			setStyleName ("grayLabel");
			break;
		}
	}
}
