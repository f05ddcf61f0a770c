/*
 * Callback notified with a host, an adapter and their new QoS values.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;

public interface UpdatedQoS
{
	public void updatedQoS(Host host, Adapter adapter, int iAgeable, int iRawPri, int iCurrPri, int iEnableQoS);
}
