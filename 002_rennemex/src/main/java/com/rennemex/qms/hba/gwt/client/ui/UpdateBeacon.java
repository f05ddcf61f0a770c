/*
 * Callback for updating beacon state, identified by an integer ID.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface UpdateBeacon
{
	void update(int id);
}
