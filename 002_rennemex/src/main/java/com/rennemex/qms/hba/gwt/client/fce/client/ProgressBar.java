/*
 * Shows a dialog with a bar that grows on a timer. startProgressBar turns on the Running flag,
 * shows the dialog and starts a repeating Timer. On each tick the progress rises by
 * progressIncrement and the bar is redrawn, until stopProgressBar clears the flag, cancels the
 * timer and hides the dialog.
 */
package com.rennemex.qms.hba.gwt.client.fce.client;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;

public class ProgressBar extends DialogBox {
	Label 	captionLabel = new Label();
	FlexTable table = new FlexTable();
	Label progressBar = new Label();
	Label progressMessage = new Label();
	Label message = new Label();
	boolean modal;
	int progress;
	Timer t;
	boolean Running;
	int updateInterval;
	int progressIncrement;

	ProgressBar me;

	public ProgressBar(String msg, boolean modal) {
		// Calling the DialogBox constructor with true makes the dialog auto-hide; the timer calls
		// show() again on each tick while running.
		super(true);
		this.modal = modal;
		createProgressBar(msg);
		updateInterval = 2000;
		progressIncrement = 1;
		me = this;
	}

	public ProgressBar(boolean modal) {
		super(true);
		this.modal = modal;
		createProgressBar("");
		updateInterval = 2000;
		progressIncrement = 1;
		me = this;
	}

	void createProgressBar(String msg) {

		setText("Progress:");
		
		// The bar's width in pixels equals the percent, so at 100% it is 100px wide.
		progressBar.setSize("0px","20px");
		progressBar.setStyleName("progressbar");
		progressMessage.setStyleName("progressbar-message");

		// surround the progress bar with a border
		VerticalPanel v = new VerticalPanel();
		v.setStyleName("progressbar-border");
		v.add(progressBar);

		DockPanel dock = new DockPanel();
		dock.setSpacing(4);
		dock.setSize("200px", "100px");
		dock.add(v, DockPanel.CENTER);
		dock.add(progressMessage, DockPanel.SOUTH);
		dock.setWidth("100%");

		setWidget(dock);
		setPopupPosition(100,80);
		
		Running = false;
		progress = 0;
		
		t = new Timer() {
			@Override
			public void run() {
				// Checking the flag stops a tick that fires after stopProgressBar from redrawing
				// or reshowing the dialog.
				if (Running) {
					updateProgressBar();
					show();
				}
			}
		};

	}
	
	/**
	 * Values outside 0..100 are ignored; the width and text change only on the next tick.
	 */
	public void setProgress(int percent){
		if(percent >= 0 && percent <= 100)
			progress = percent;
	}
	
	public int getProgress(){
		return progress;
	}

	public void updateProgressBar() {

		// A step that would leave 0..100 is skipped. For example, at 99 with an increment of 2 the
		// bar stays at 99.
		if(progress + progressIncrement >= 0 && progress + progressIncrement <= 100){
			progress+= progressIncrement;
		progressBar.setSize(Integer.toString(progress) + "px", "20px");
		progressMessage.setText(Integer.toString(progress) + "% complete");
		}
	}
	
	public void setMessage(String msg){
		message.setText(msg);
	}
	

	public void stopProgressBar() {
		Running = false;
		t.cancel();
		hide();
	}

	public void startProgressBar() {		
		Running = true;
		// The interval is read here, so setUpdateInterval only affects later calls to
		// startProgressBar.
		t.scheduleRepeating(updateInterval);
		show();
	}
	

	@Override
	public boolean onEventPreview(Event event) {
		// When not modal, every event is let through; when modal, DialogBox decides.
		return (modal) ? super.onEventPreview(event) : true;
	}

	public void setUpdateInterval(int i) {
		updateInterval = i;
	}
	
	public void setProgressIncrement(int i){
		progressIncrement = i;
	}

}
