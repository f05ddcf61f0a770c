/*
 * Callback for refreshing an adapter's alias, given echo flags.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface UpdateAlias
{
	void updateAlias(int echoFlags);
	int getAdapterNumber();
}
