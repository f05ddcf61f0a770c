/*
 * Callback pair for creating and deleting a virtual port.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface UpdateVirtualPort
{
	void createVPort();
	void deleteVPort();
}
