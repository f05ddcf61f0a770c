/*
 * A no-op Reportable. Its name and descriptions are empty strings, isEnabled always returns false,
 * and action, setEnabled and setContext do nothing, so enabling it has no effect.
 */
package com.rennemex.qms.hba.report;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;

public class ReportableItem implements Reportable {
	public String getReportName()
	{
		return "";
	}
	public void action() 
	{
		
	}

	public String getBriefDescription() {
		return "";
	}
	public String getDetailedDescription() {
		return "";
	}
	public boolean isEnabled() 
	{
		return false;
	}
	public void setEnabled(boolean bEnabled) 
	{
		
	}
	public void setContext(Host host, Adapter adapter) 
	{
		
	}

}
