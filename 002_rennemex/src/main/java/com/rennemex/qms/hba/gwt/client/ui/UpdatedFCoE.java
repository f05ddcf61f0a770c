/*
 * Callback notified with the host and adapter after FCoE changes.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;

public interface UpdatedFCoE
{
void UpdatedFCoE(Host host, Adapter adapter);
}
