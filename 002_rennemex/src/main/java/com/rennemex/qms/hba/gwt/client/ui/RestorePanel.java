package com.rennemex.qms.hba.gwt.client.ui;

public interface RestorePanel {
	/**
	 * Implementations release their own resources when told to restore.
	 */
	void cleanUp();		// tells panels to clean up if needed
}
