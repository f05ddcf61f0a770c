/*
 * A "please wait" dialog holding a label and a Cancel button, both built in jbInit. The dialog
 * starts hidden, and makeVisible shows it. The Cancel button also starts hidden, so a click can
 * only reach cancel once it is made visible. Cancelling notifies the WaitListener, then hides the
 * dialog. Trace and warning RPCs use callBackTraceAt, which ignores success and prints the stack
 * trace on failure.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

public class WaitForGetJDialog extends DialogBox
{

	Label m_waitLabel = null;

	SANsurferButton m_cancelButton = null;

	/**
	 * Maximum number of show attempts made by makeVisible.
	 */
	static final int MAKE_VISIBLE_TIMEOUT = 20;

	WaitListener m_Listener = null;
	HorizontalPanel m_ButtonPanel = new HorizontalPanel();

	HorizontalPanel m_LabelPanel = new HorizontalPanel();
	HorizontalPanel m_MainPanel = new HorizontalPanel();
	final AsyncCallback callBackTraceAt = new AsyncCallback() {
		@Override
		public void onSuccess(Object result) {
		}

		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	/**
	 * tListener must be non-null if cancel can run, since cancel calls it without a check.
	 */
	public WaitForGetJDialog(String title, boolean modal, WaitListener tListener) {
		m_Listener = tListener;

		MainEntryPoint.getService().traceAt(900, "In WaitForGetJDialog()", callBackTraceAt);

		// A failure in jbInit is logged and swallowed, leaving a partly built dialog.
		try {
			jbInit();
		}

		catch (Exception e) {
			MainEntryPoint.getService().warn("Failed to init WaitForGetJDialog, exception: " + e + e.toString() + ".",
					callBackTraceAt);
			e.printStackTrace();
		}
		MainEntryPoint.getService().traceAt(900, "out of WaitForGetJDialog()", callBackTraceAt);
	}

	private void jbInit() {
		MainEntryPoint.getService().traceAt(900, "In WaitForGetJDialog.jbInit()", callBackTraceAt);
		m_cancelButton = new SANsurferButton();

		m_cancelButton.setText(HBAConstants.getString("Cancel"));
		m_cancelButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				cancel();
			}
		});

		m_waitLabel = new Label();
		m_waitLabel.setText(HBAConstants.getString("please_wait"));

		m_ButtonPanel.add(m_cancelButton);
		m_LabelPanel.add(m_waitLabel);

		m_MainPanel.add(m_LabelPanel);
		m_MainPanel.add(m_ButtonPanel);


		this.add(m_MainPanel);

		// The dialog stays hidden until makeVisible is called.
		setVisible(false);
		MainEntryPoint.getService().traceAt(900, "Out of WaitForGetJDialog.jbInit()", callBackTraceAt);
		m_cancelButton.setVisible(false);
	}

	/**
	 * The listener is notified before the dialog hides.
	 */
	void cancel() {
		m_Listener.cancelButtonPressed();
		this.setVisible(false);
	}

	void makeVisible() {

		Runnable r = new Runnable() {
			@Override
			public void run() {
				WaitForGetJDialog.this.setVisible(true);
			}
		};
		// Runs r and loops at most 20 times until the dialog reports itself visible.
		int timeout = MAKE_VISIBLE_TIMEOUT;
		// Post-decrement lets the body run at most 20 times, and the loop stops at the first
		// attempt after which isVisible is true.
		while (timeout-- > 0) {
			r.run();

			if (this.isVisible())
				break;
		}
	}

}
