/*
 * Report entry for an HBA asset list grouped by host name, with an enabled flag, a host and
 * adapter context, and fixed description strings.
 */
package com.rennemex.qms.hba.gwt.client.ui.report;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;

public class HBAAssetByHostReportable implements Reportable {

    Host m_Host = null;
    Adapter m_Adapter = null;

    /**
     * Defaults to false, so the entry starts disabled.
     */
    boolean m_bEnabled = false;

    public HBAAssetByHostReportable() {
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
	return "HBA asset by host report";
    }

    public String getDetailedDescription(){
	return "This report generates an HBA asset\n" + 
	"list of all HBA attributes grouped by\n" +
	"host name.\n";
    }

    /**
     * Keeps both references unchecked; calling again overwrites the previous context.
     */
    public void setContext(Host host, Adapter adapter) {
	this.m_Host = host;
	this.m_Adapter = adapter;

    }

    public static void main(String args[]) {
    }

}
