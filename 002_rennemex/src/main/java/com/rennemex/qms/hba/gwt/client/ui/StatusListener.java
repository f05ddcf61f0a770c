package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;

import java.util.EventListener;

/**
 * <p>
 * Title:StatusListener
 * </p>
 * <p>
 * Description: <code>StatusListener</code> listens for changes in an
 * adapter's status.
 * </p>
 */
public interface StatusListener extends EventListener {

	/**
	 * function called when an adapter's status changes
	 * 
	 * @param adapter
	 *            the adapter who's status changed
	 */
	public void statusChanged(Adapter adapter);

}
