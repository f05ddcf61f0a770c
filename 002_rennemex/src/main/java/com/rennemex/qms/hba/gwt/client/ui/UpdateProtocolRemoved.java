/*
 * Callback notified with a host and adapter ID on protocol disconnect.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Host;

public interface UpdateProtocolRemoved {
	public void onProtocolDisconnect(Host host, int iAdapterID);

}
