/*
 * Callback receiving an updated Fibre NVRAM object to apply.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;

public interface UpdateFibreNVRAM
{
	public void update(FibreNVRAM fibreNVRAM);
}
