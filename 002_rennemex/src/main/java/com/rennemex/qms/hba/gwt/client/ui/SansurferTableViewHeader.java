/*
 * Static label used as a table-view header; its text is set once and its style name comes from the
 * main entry point's header style.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

public class SansurferTableViewHeader extends SANsurferStaticLabel
{

	public SansurferTableViewHeader(String headerValue)
	{
		super();

		setText(headerValue);

		setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

	}

}
