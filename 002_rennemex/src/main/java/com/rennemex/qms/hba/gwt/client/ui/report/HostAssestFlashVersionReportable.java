/*
 * Report entry for a flash-version asset list grouped by host name and HBA; it keeps an enabled
 * flag and a host and adapter context, and returns fixed description text.
 */
package com.rennemex.qms.hba.gwt.client.ui.report;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;

public class HostAssestFlashVersionReportable implements Reportable {

    Host m_Host = null;
    Adapter m_Adapter = null;

    /**
     * False until setEnabled(true) is called, so the entry starts disabled.
     */
    boolean m_bEnabled = false;

    public HostAssestFlashVersionReportable() {
	super();
    }

    public boolean isEnabled() {
	return m_bEnabled;
    }

    public void setEnabled(boolean bEnabled) {
	m_bEnabled = bEnabled;
    }

    public void action() {

    }

    public String getBriefDescription() {
	return "Flash version asset by host, and HBA report";
    }

    public String getDetailedDescription(){
	// Three lines, each ending in a newline, so the text ends with a line break.
	return "This report generates an HBA Flash asset\n" + 
	"list of all Version attributes grouped by\n" +
	"Host names, and HBA.\n";
    }

    public void setContext(Host host, Adapter adapter) {
	this.m_Host = host;
	this.m_Adapter = adapter;

    }

    public static void main(String args[]) {
    }

}
