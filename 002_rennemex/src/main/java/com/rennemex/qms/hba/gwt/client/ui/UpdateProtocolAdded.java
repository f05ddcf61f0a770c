/*
 * Callback notified with the adapters when a protocol is added.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;

public interface UpdateProtocolAdded {
	public void updateProtocol(Adapter[] adapters);
}
