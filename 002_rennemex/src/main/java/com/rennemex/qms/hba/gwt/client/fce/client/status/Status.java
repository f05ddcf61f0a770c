package com.rennemex.qms.hba.gwt.client.fce.client.status;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.TextBox;

/*
 * Status.java
 *
 */
/** Responsible for showing status message as text boxes on a horizontal panel */
public class Status {
	TextBox StatusBox;

	/** Creates the status bar on the given panel. */
	public Status(HorizontalPanel h) {
		h.setStyleName("status-bar");

		// status message box
		StatusBox = new TextBox();
		StatusBox.setStyleName("status-bar status-label1");
		StatusBox.setText("Hello");
		StatusBox.setWidth("500px");
		h.add(StatusBox);

		// status progress bar
		TextBox ProgressBar = new TextBox();
		ProgressBar.setStyleName("status-bar status-label1");
		ProgressBar.setWidth("528px");
		// The progress box only reserves space here; this class never updates its text.
		ProgressBar.setText("   ");
		h.add(ProgressBar);
	}

        public void setStatus(String s) {
		// The prefix is added on every call, so callers pass only the message text.
		StatusBox.setText("Status:   " + s);
        }
}
