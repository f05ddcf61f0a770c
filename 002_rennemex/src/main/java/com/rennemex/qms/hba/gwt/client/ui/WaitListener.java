package com.rennemex.qms.hba.gwt.client.ui;

/**
 * Implemented by the parent to handle the cancel button of a wait dialog.
 */
public interface WaitListener {
	public void cancelButtonPressed();
}
