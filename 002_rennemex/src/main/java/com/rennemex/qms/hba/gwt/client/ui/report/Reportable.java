/*
 * Contract for a report entry: brief and detailed descriptions to show, an enabled flag with
 * getter and setter, a host and adapter context, and an action to run.
 */
package com.rennemex.qms.hba.gwt.client.ui.report;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;

public interface Reportable {

    public String getBriefDescription() ;

    public String getDetailedDescription() ;  
    
    public void action() ;
    
    public boolean isEnabled() ;

    public void setEnabled(boolean _bEnabled) ;
    
    public void setContext(Host host, Adapter adapter);

}
