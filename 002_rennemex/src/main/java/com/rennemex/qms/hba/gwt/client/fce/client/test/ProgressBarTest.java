/*
 * Drives the shared progress bar as a test: starts it at 0 with a 2000 ms update interval and a
 * step of 1. A separate timer fires every 5000 ms, adding 5 to Ticks and showing the elapsed
 * seconds. Once the bar reads exactly 100, it stops the bar and cancels itself.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.test;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Timer;
import com.rennemex.qms.hba.gwt.client.fce.client.Fce;
import com.rennemex.qms.hba.gwt.client.fce.client.FceTable;
import com.rennemex.qms.hba.gwt.client.fce.client.ProgressBar;

/*
 * ProgressBarTest.java
 *
 */
public class ProgressBarTest implements Command {

	Fce fc;
	FceTable table;
	Timer t;
	int Ticks;

	/** Creates a new instance of ProgressTest */
	public ProgressBarTest(Fce fc) {
		this.fc = fc;
	}

	/* main entry point to init the ProgressTest dialog */
	public void execute() {

		ProgressBar p = fc.getProgressBar();
		p.setProgress(0);
		p.setUpdateInterval(2000);
		p.setProgressIncrement(1);
		p.startProgressBar();

		t = new Timer() {

			public void run() {
				ProgressBar p = fc.getProgressBar();
				if (p.getProgress() == 100) {
					p.stopProgressBar();
					t.cancel();
				} else {
					// Adds 5 because the timer repeats every 5000 ms, so Ticks holds elapsed
					// seconds, such as 15 after three runs.
					Ticks+=5;
					p.setMessage(" ProgressTest: " + Integer.toString(Ticks) + " seconds");
				}
			}
		};

		Ticks = 0;
		t.scheduleRepeating(5000);
	}

	public void onShow() {
	}
}
