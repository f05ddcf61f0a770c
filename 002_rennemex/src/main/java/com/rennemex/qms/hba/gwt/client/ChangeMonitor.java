package com.rennemex.qms.hba.gwt.client;

/**
 * Records whether a value has been changed.
 * Mutable flag shared by the comparison helpers (valAndSet); once any field differs it is set to
 * true, and the helpers never set it back to false, so the caller decides when to reset it.
 */
public class ChangeMonitor {
	// Members
	private boolean         isChanged = false;
	public boolean isChanged() { return isChanged; }
	public void setChanged( boolean isChanged ) { this.isChanged = isChanged; }
}
