/*
 * Report entry for a device-centric SAN listing; it keeps an enabled flag and a host and adapter
 * context, and returns fixed brief and detailed descriptions.
 */
package com.rennemex.qms.hba.gwt.client.ui.report;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;

public class DeviceCentricSANReportable implements Reportable {

    Host m_Host = null;
    Adapter m_Adapter = null;

    /**
     * Starts false, so the entry stays disabled until setEnabled(true) is called.
     */
    boolean m_bEnabled = false;

    public DeviceCentricSANReportable() {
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
	return "Device centric SAN report";
    }

    public String getDetailedDescription(){
	return "This report generates a device list\n" + 
	"of all SAN assets:  HBAs, Devices, LUNs\n";
    }

    /**
     * Stores both references as given, with no null check; a later call replaces the earlier
     * context.
     */
    public void setContext(Host host, Adapter adapter) {
	this.m_Host = host;
	this.m_Adapter = adapter;

    }

    public static void main(String args[]) {
    }

}
