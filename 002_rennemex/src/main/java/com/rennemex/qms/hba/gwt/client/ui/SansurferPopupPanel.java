/*
 * Popup panel that lays its content out in a vertical panel, optionally topped by a caption row,
 * and animates showing and hiding through CSS class names. setStyle records an animation type and
 * applies the matching fade-in classes. hide later reads that recorded type, applies the opposite
 * fade-out classes and defers the real hide by 700 ms through a timer. If setStyle was never
 * called, hide closes the panel at once.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

public class SansurferPopupPanel extends PopupPanel
{
	String styleName = "sansurferPopup";
	VerticalPanel mainVPanel = new VerticalPanel();
	HorizontalPanel headerPanel = new HorizontalPanel();
	HTML title = new HTML("");

	/**
	 * Created in init by every constructor; hide depends on it being non-null.
	 */
	Timer hideTimer = null;

	public static final int FADE_IN_DOWN = 1;
	public static final int FADE_IN_UP = 2;
	public static final int FADE_IN_RIGHT = 3;
	public static final int FADE_IN_LEFT = 4;

	/**
	 * -1 means no animation has been chosen, which makes hide close immediately.
	 */
	int popupType = -1;

	public SansurferPopupPanel()
	{
		super();
		init();
	}

	private void init()
	{
		hideTimer = new Timer() {
			public void run() {
				hideBox();
			}
		};



	}


	@Override
	public void add(Widget w)
	{
		// Checked before clearing because the caption row is in mainVPanel only when a title
		// constructor put it there; repeated add calls keep the caption and replace just the
		// content widget.
		boolean hasHeader = headerPanel.getParent() == mainVPanel;
		clear();
		mainVPanel.clear();
		if (hasHeader)
			mainVPanel.add(headerPanel);
		mainVPanel.add(w);
		super.add(mainVPanel);
	}

	public void setStyle(int type)
	{
		popupType = type;

		switch (type)
		{
		case FADE_IN_DOWN:
			super.setStyleName(styleName + "  animated  fadeInDownBig");
			break;

		case FADE_IN_UP:
			super.setStyleName(styleName + "  animated  fadeInUpBig");
			break;

		case FADE_IN_RIGHT:
			super.setStyleName(styleName + "  animated  fadeInRightBig");
			break;

		case FADE_IN_LEFT:
			super.setStyleName(styleName + "  animated  fadeInLeftBig");
			break;
		}
	}

	/**
	 * Performs the real PopupPanel hide, which the overridden hide reaches only through the timer.
	 */
	public void hideBox()
	{
		super.hide();
	}

	public void hide()
	{
		switch (popupType)
		{
		case FADE_IN_DOWN:
			super.setStyleName(styleName + "  animated  fadeOutUpBig");
			// Delays the real hide by 700 ms so the fade-out class is applied before the panel is
			// removed.
			hideTimer.schedule(700);
			break;

		case FADE_IN_UP:
			super.setStyleName(styleName + "  animated  fadeOutDownBig");
			hideTimer.schedule(700);
			break;

		case FADE_IN_RIGHT:
			super.setStyleName(styleName + "  animated  fadeOutLeftBig");
			hideTimer.schedule(700);
			break;

		case FADE_IN_LEFT:
			super.setStyleName(styleName + "  animated  fadeOutRightBig");
			hideTimer.schedule(700);
			break;

		default:
			// Calls the timer body directly, hiding synchronously with no animation.
			hideTimer.run();
		}



	}



	public SansurferPopupPanel(String titleStr)
	{
		super();
		init();

		// The title string is set as HTML, not as plain text.
		title.setHTML(titleStr);
		headerPanel.add(title);
		headerPanel.setStyleName("popupCaption");
		headerPanel.setWidth ("100%");
		mainVPanel.add (headerPanel);

	}

	public SansurferPopupPanel(SafeHtml titleStr)
	{
		super();
		init();

		title.setHTML(titleStr);
		headerPanel.add(title);
		headerPanel.setStyleName("popupCaption");
		headerPanel.setWidth ("100%");
		mainVPanel.add (headerPanel);
	}

}
