/*
 * Extends the GWT password box with placeholder text shown in gray while the field is empty. In
 * placeholder mode the element's type is switched to text, except on Internet Explorer, and
 * getText reports an empty string; gaining focus switches back to password mode, and losing focus
 * with no input, or setting empty text, returns to placeholder mode.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.FocusListener;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.DesignUtility;

public class PasswordTextBox extends com.google.gwt.user.client.ui.PasswordTextBox implements FocusListener { 	
    String defaultText;
    /**
     * True while the placeholder is shown; getText and onFocus both branch on it.
     */
    boolean defaultTextMode = false;
    
    public PasswordTextBox(String defaultText) {
        super();
        // The mode flag is still false here, so setDefaultText only stores the text, and the next
        // call shows it.
        setDefaultText(defaultText);    
        setDefaultTextMode();
        addFocusListener(this);
    }
    
    
    public String getDefaultText() {
        return defaultText;
    }
    

    /**
     * Hides the placeholder from callers, so code reading the value never sees the default text.
     */
    public String getText() {
        if (!defaultTextMode) 
            return super.getText();
        else 
            return "";
    }
 
    public void onFocus(Widget sender) {
		if (defaultTextMode) {
            setNormalTextMode();
            addStyleDependentName("border");
        }
	}

    public void onLostFocus(Widget sender) {
		// On Internet Explorer the placeholder is not restored on blur, but the border style is
		// still removed.
		if (getText().length() == 0) {
            if (!DesignUtility.isInternetExplorer()) 
            	setDefaultTextMode();
            removeStyleDependentName("border");
        } 
	}
    
    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        // A new placeholder is shown immediately only if the field is currently showing the old
        // one.
        if (defaultTextMode) setDefaultTextMode();
    }
    
    void setDefaultTextMode() {
        // On Internet Explorer the input stays of type password, so the placeholder text is shown
        // masked.
        if (!DesignUtility.isInternetExplorer()) {
        	getElement().setPropertyString("type", "text");
        }
        super.setText(defaultText);
        setStyleName("sansurferTextBox_gray");
        defaultTextMode = true;
    }
    
    void setNormalTextMode() {
        // Clears the box only when it still holds the placeholder, so real input survives the
        // switch.
        if (super.getText().equals(defaultText))
            super.setText("");
        if (!DesignUtility.isInternetExplorer())
        	getElement().setPropertyString("type", "password");
        setStyleName("sansurferTextBox");
        defaultTextMode = false;
    }
    
    /**
     * An empty string puts the field into placeholder mode, and any other text switches it to
     * normal password mode; a null text would throw at length().
     */
    public void setText(String text) {
        super.setText(text);
        if (text.length() == 0)
                setDefaultTextMode();
        else     
            setNormalTextMode();
    }   
}
