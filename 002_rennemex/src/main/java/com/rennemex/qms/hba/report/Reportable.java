/*
 * Contract for a selectable report: a name and two descriptions, an enabled flag, host/adapter
 * context, and action, which generates the report.
 */
package com.rennemex.qms.hba.report;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;

public interface Reportable {
	String getReportName();
	void action();

	String getBriefDescription();

	String getDetailedDescription();
	
	boolean isEnabled();
	
	void setEnabled(boolean bEnabled);
	
	void setContext(Host host, Adapter adapter);
}
