/*
 * Boxed vertical panel with 98% width, spacing of 8 and a style that gets an "ie" dependent name
 * in Internet Explorer.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.DesignUtility;

public class SansurferBoxPanel extends VerticalPanel {
    
    public SansurferBoxPanel(){
        setWidth("98%");
        setStyleName("sansurfer-BoxPanel");
        if (DesignUtility.isInternetExplorer()){
            addStyleDependentName("ie");
        }
        setSpacing(8);
    }
    
    public void addExtraPaddingStyle(){
        addStyleName("extraPadding");
    }
    
    /**
     * In Internet Explorer height is ignored, so heights set by callers apply only in other
     * browsers.
     */
    @Override
    public void setHeight(String height) {
        //TODO:Blindly disabling setting height for all IE browsers. Need to make it version specific
        if ( !DesignUtility.isInternetExplorer() ) {
            super.setHeight(height);
        }
    }   
}
