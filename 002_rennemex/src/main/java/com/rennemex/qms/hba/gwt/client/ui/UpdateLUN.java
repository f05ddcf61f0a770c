/*
 * Callback giving a LUN's address and accepting updated persistent-name settings.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface UpdateLUN
{
	public int getAdapterNumber();
	public int getTargetID();
	public int getLun();
	public void updatePersistentNames(int iPersistentBinding, int iPersistentNames, int iPPort);
}
