/*
 * A GWT Button whose CSS classes are chosen by an int type or given directly by the caller. The
 * resulting style is saved in style so that setEnabled can swap to a disabled style and back.
 * Every constructor ends with style set, which setEnabled relies on when re-enabling.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ClickListener;
import com.rennemex.qms.hba.gwt.client.DesignUtility;

import org.cafesip.gwtcomp.client.utils.HTMLHelper;

public class SANsurferButton extends Button {
	/**
	 * Type codes read by setStyleName(int) and by the (text, type) constructor.
	 */
	public static final int SMALL = 1;
	public static final int MEDIUM = 2;
	public static final int LARGE = 3;
	public static final int WIZARD = 4;
	

	String imageUrl = null;
	String buttonText = null;
	final String enableStyleName = "sanSurferButton";
	final String disableStyleName = "sanSurferButton_disable";
	
	final String wizardButton = "wizardButton";
	final String wizardButton_disable = "wizardButton_disable";
	
	/**
	 * Only the (text, type) constructor changes this value. Buttons built any other way stay
	 * MEDIUM and use disableStyleName when disabled.
	 */
	int buttonType = MEDIUM;
	private String style = null;

	public SANsurferButton() {
		super();
		init();
	}

	public SANsurferButton(String text) {
		super(text);
		setText(text);
		init();
	}

	/**
	 * Skips init, so only the given style name is applied and it is saved in style for
	 * setEnabled.
	 */
	public SANsurferButton(String text, String styleName) {
		super(text);
		setText(text);
		super.setStyleName(styleName);
		style = getStyleName();
	}

	public void init() {
		setStyleName(MEDIUM);
	}

	public SANsurferButton(String text, int type) {
		super(text);
		buttonText = text;
		buttonType = type;
		setStyleName(type);
	}

	public SANsurferButton(String text, ClickListener listener) {
		super(text, listener);
		setText(text);
		init();
	}

	/**
	 * SMALL, MEDIUM and LARGE first replace all classes with sanSurferButton and then add the size
	 * class; for example, SMALL yields "sanSurferButton sanSurferSmallButton". WIZARD takes its
	 * own branch and returns early.
	 */
	public void setStyleName(int type) {
		String nameToBeAdded = null;
		switch (type) {
		case SMALL: {
			String mainStyle = "sanSurferButton";
			setStyleName(mainStyle);
			nameToBeAdded = " sanSurferSmallButton";
		}
			break;
		case MEDIUM: {
			String mainStyle = "sanSurferButton";
			setStyleName(mainStyle);
			nameToBeAdded = " sanSurferMediumButton";
		}
			break;
		case LARGE: {
			String mainStyle = "sanSurferButton";
			setStyleName(mainStyle);
			nameToBeAdded = " sanSurferLargeButton";
		}
			break;

		case WIZARD: {
			
			nameToBeAdded = " gwtcomp-ButtonPanel-Button";

			// On Internet Explorer, hovering adds the dependent "ie" style and leaving removes it;
			// other browsers get no handlers.
			if (DesignUtility.isInternetExplorer()) {
				addMouseOverHandler(new MouseOverHandler() {
					
					@Override
					public void onMouseOver(MouseOverEvent event) {
						((Button)event.getSource()).addStyleDependentName("ie");
					}
				});
				
				addMouseOutHandler(new MouseOutHandler() {
					
					@Override
					public void onMouseOut(MouseOutEvent event) {
						((Button)event.getSource()).removeStyleDependentName("ie");
						
					}
				});
				
			}
			super.setStyleName(nameToBeAdded);

			style = getStyleName();
			return;
		}
		default:
		}
		addStyleName(nameToBeAdded);
		style = getStyleName();
	}

	public SANsurferButton(String url, String text, String styleName) {
		super();
		buttonText = text;
		imageUrl = url;
		setHTML(HTMLHelper.imageWithText(url, text));
		// This is the String overload, so the style replaces all others; it is saved in style.
		setStyleName(styleName);
		style = getStyleName();
	}

	/**
	 * Disabling replaces the whole class list with the disabled style for the button type, and
	 * enabling restores the saved style. Because the list is replaced, a class added with
	 * addStyleName after style was saved is lost on the next call.
	 */
	public void setEnabled(boolean enabled) {

		String tempstyle = null;
		if (buttonType != WIZARD) {
			if (enabled == false) {
				tempstyle = disableStyleName;
			} else
				tempstyle = style;

		} else{
			if (enabled == false)
				tempstyle = wizardButton_disable;
			else
				tempstyle = style;
		}

		super.setStyleName(tempstyle);
		super.setEnabled(enabled);
	}

}
