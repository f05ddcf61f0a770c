package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.FocusListener;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

/**
 * Text box that shows defaultText in gray when empty. While it is in that mode, getText returns
 * an empty string.
 */
public class SansurferAdvancedTextBox extends TextBox implements FocusListener {
    
    String defaultText;//Default text
    /**
     * True while the box shows defaultText as a gray placeholder.
     */
    boolean defaultTextMode = false;
    
    /**
     * No placeholder and no focus listener, so defaultTextMode stays false.
     */
    public SansurferAdvancedTextBox()
    {
        setStyleName("sansurferTextBox");
    }
    
    public SansurferAdvancedTextBox(String field)
    {
        // Gray from the start, because the placeholder is shown at once.
        setStyleName("sansurferTextBox_gray");
        setDefaultText(field);
        setDefaultTextMode();
        addFocusListener(this);
    }
    
    public String getDefaultText(){
        return this.defaultText;
    }
    
    /**
     * Hides the placeholder, so callers never see defaultText as if the user had typed it.
     */
    public String getText() {
        if(! defaultTextMode)
            return super.getText();
        
        return "";
    }
    
    public void onFocus(Widget sender) {
        if(defaultTextMode)
        {
            setNormalTextMode();
            // Added after setNormalTextMode, because its setStyleName call replaces all style
            // names and would drop the dependent style.
            addStyleDependentName("border");
        }
    }
    
    public void onLostFocus(Widget sender) {
        // getText is already an empty string in default mode, so the placeholder is restored only
        // when the user left the field empty.
        if(getText().length() == 0) {
            setDefaultTextMode();
            // setDefaultTextMode has already reset the style names, so this only matters if that
            // order changes.
            removeStyleDependentName("border");
        }
    }
    
    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        // Refreshes the shown placeholder only if it is currently displayed.
        if(defaultTextMode)
            setDefaultTextMode();
    }
    
    void setDefaultTextMode(){
        // Calls super.setText so the override here does not switch the mode back again.
        super.setText(defaultText);
        setStyleName("sansurferTextBox_gray");
        defaultTextMode = true;
    }
    
    void setNormalTextMode(){
        // Clears the text only when it still holds the placeholder, so text the user typed that
        // differs is kept.
        if(super.getText().equals(defaultText))
            super.setText("");
        setStyleName("sansurferTextBox");
        defaultTextMode = false;
    }
    
    /**
     * An empty string switches back to the placeholder. A null text throws NullPointerException at
     * the length check.
     */
    public void setText(String text){
        // The text is set first, so the mode switch sees the new text.
        super.setText(text);
        if(text.length() == 0)
            setDefaultTextMode();
        else
            setNormalTextMode();
    }
}
