/*
 * Callback for turning flash handling on or off in an implementer.
 */
package com.rennemex.qms.hba.gwt.client;

public interface UpdateFlash {
	public abstract void enableFlash();
	
	public abstract void disableFlash();
}
