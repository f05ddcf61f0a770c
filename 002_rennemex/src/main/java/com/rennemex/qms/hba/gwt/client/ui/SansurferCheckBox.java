/*
 * Check box that remembers its last style, so disabling swaps in "checkBox_disable" and enabling
 * brings back the remembered style.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.CheckBox;

public class SansurferCheckBox extends CheckBox {
    
    String defaultStyle = "sansurfer-Label";
    
    public static final String NOARMAL_CHECKBOX = "normalTextLabel" ; 
    public static final String HEADER_CHECKBOX = "sansurferCheckBox" ;
    public static final String WHITE_CHECKBOX = "sansurferWhiteCheckBox";
    
    String styleName = null;

    public SansurferCheckBox() {
        this.setStyleName(NOARMAL_CHECKBOX);
    }
    
    public void setStyleName(String style){
        super.setStyleName(style);
        styleName = style;
    }
    
    /**
     * Calls super.setStyleName directly so the disabled style is never stored in styleName and
     * cannot replace the one to restore.
     */
    public void setEnabled(boolean enabled) {
        if (enabled)
            super.setStyleName(styleName);  
        else
            super.setStyleName("checkBox_disable");
        super.setEnabled(enabled);
    }
    
    public SansurferCheckBox(String label) {
        this.setText(label);
        this.setStyleName(NOARMAL_CHECKBOX);
    }

}
