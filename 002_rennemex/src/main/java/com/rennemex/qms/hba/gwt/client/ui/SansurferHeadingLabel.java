/*
 * Label styled with the table header style reported by MainEntryPoint's instance, with or without
 * initial text.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.Label;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

public class SansurferHeadingLabel extends Label {
    
    public SansurferHeadingLabel(){
        this.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
    }
    
    public SansurferHeadingLabel(String value){
        super(value);
        this.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
    }

}
