/*
 * Suggest box that can show a gray hint while empty: in default-text mode the hint sits in the
 * box, but getText reports an empty string. Gaining focus switches to normal mode and clears the
 * hint, and losing focus with no text restores it. Only the hint constructor registers the box as
 * its own focus listener, so boxes built without a hint never toggle on focus.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.FocusListener;
import com.google.gwt.user.client.ui.MultiWordSuggestOracle;
import com.google.gwt.user.client.ui.SuggestBox;
import com.google.gwt.user.client.ui.Widget;

public class SansurferSuggestBox extends SuggestBox implements FocusListener
{

	String defaultText;
	/**
	 * True while the box displays the hint rather than user input.
	 */
	boolean defaultTextMode = false;

	public SansurferSuggestBox(MultiWordSuggestOracle oracle)
	{
		super(oracle);
		setStyleName("sansurferTextBox");
	}

	public SansurferSuggestBox(MultiWordSuggestOracle oracle, String defaultTextString)
	{
		super(oracle);
		setStyleName("sansurferTextBox_gray");
		setDefaultText(defaultTextString);
		setDefaultTextMode();
		addFocusListener(this);
	}

	public String getDefaultText()
	{
		return defaultText;
	}

	public String getText()
	{
		if (!defaultTextMode)
			return super.getText();
		else
			return "";
	}

	public void onFocus(Widget sender) {
		if (defaultTextMode)
		{
			setNormalTextMode();

			addStyleDependentName("border");
		}

	}

	public void onLostFocus(Widget sender) {
		// getText also returns empty in default mode, so leaving focus while the hint is shown
		// just reapplies it.
		if (getText().length() == 0)
		{
			setDefaultTextMode();

			removeStyleDependentName("border");
		}
	}

	public void setDefaultText(String defaultText_)
	{
		defaultText = defaultText_;
		// Refreshes the visible hint only when it is currently displayed.
		if (defaultTextMode)
			setDefaultTextMode();
	}

	void setDefaultTextMode()
	{
		super.setText(defaultText);
		setStyleName("sansurferTextBox_gray");
		defaultTextMode = true;
	}

	void setNormalTextMode()
	{
		// Clears the box only if it holds exactly the hint, so setText with the hint's own text
		// ends with an empty box.
		if (super.getText().equals(defaultText))
			super.setText("");
		setStyleName("sansurferTextBox");
		defaultTextMode = false;

	}

	/**
	 * An empty string switches back to showing the hint, if one is set; a null text throws here.
	 */
	public void setText(String text)
	{
		super.setText(text);
		if (text.length() == 0 && defaultText != null)
			setDefaultTextMode();
		else
			setNormalTextMode ();
	}

}
