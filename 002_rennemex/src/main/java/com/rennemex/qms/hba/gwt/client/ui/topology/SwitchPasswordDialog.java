/*
 * Asks the user for a switch admin password in a dialog box and hands the result back to a pending
 * login request. The constructor builds the widgets once; OK, or Enter in the password field,
 * writes the password into the shared Switch object and then lets the request proceed, while
 * Cancel tells the request to stop. Each button first hides the dialog, so the request always runs
 * with the dialog already closed.
 */
package com.rennemex.qms.hba.gwt.client.ui.topology;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.ui.PasswordTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;

public class SwitchPasswordDialog extends DialogBox {
	HorizontalPanel buttonjPanel = new HorizontalPanel();

	VerticalPanel passwordBevelPanel = new VerticalPanel();
	SANsurferButton okjButton = new SANsurferButton();

	SANsurferStaticLabel enterStaticPasswordjLabel = new SANsurferStaticLabel();
	PasswordTextBox jPasswordField = new PasswordTextBox("Enter password");
	SANsurferButton m_CanceljButton = new SANsurferButton();
	SANsurferValueLabel switchNameLabel = new SANsurferValueLabel();
	SANsurferValueLabel switchLoginLabel = new SANsurferValueLabel();
	SANsurferValueLabel m_DefaultjLabel = new SANsurferValueLabel();
	

	/**
	 * Callback notified once, with either issueRequest or cancel, depending on which button closes
	 * the dialog.
	 */
	TopologyNode.IssueLoginRequest m_IR = null;
	/**
	 * Switch whose password is filled in on OK; it must not be null by then, or
	 * okjButton_actionPerformed throws.
	 */
	Switch fabric;
	boolean m_bIssueOnCancel = false;

	public SwitchPasswordDialog(TopologyNode.IssueLoginRequest IR, Switch fab,
			String title, boolean modal) {
		// Passes false for auto-hide, so clicking outside does not close the dialog and the
		// request is only resumed through OK or Cancel.
		super(false,modal);		
		m_IR = IR;
		fabric = fab;

		init(fab);
	}

	private void init(Switch fab) {
		// Any exception while building the widgets is printed, leaving a partly built dialog
		// instead of failing the constructor.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() {
		okjButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				okjButton_actionPerformed();
			}
		});
		okjButton.setText(HBAConstants.getString("OK"));

		// Title and switch name are set only when a Switch was given; otherwise the dialog shows
		// no caption.
		if (fabric != null) {
			setTitle(HBAConstants.getString("secure_check_title") + " "
					+ fabric.getDisplayName());
			setText(getTitle());
			switchNameLabel.setText("Switch Name: "+fabric.getNodeName());			
		}

		m_CanceljButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				m_CanceljButton_actionPerformed();
			}
		});
		m_CanceljButton.setText("Cancel");
		
		buttonjPanel.setSize("100%", "100%");
		buttonjPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER) ;
		buttonjPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		buttonjPanel.add(okjButton);
		buttonjPanel.add(m_CanceljButton);
		buttonjPanel.setSize("100%", "100%");
		passwordBevelPanel.setSize("100%", "100%");
		passwordBevelPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		passwordBevelPanel.setSpacing(4);
		HorizontalPanel bitmapPanel = new HorizontalPanel();
		bitmapPanel.setWidth("100%");
		bitmapPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		Image Image1 = new Image();
		Image1.setUrl("com.rennemex.qms.hba.gwt.Main/locks.PNG");
		bitmapPanel.add(Image1);
		m_DefaultjLabel.setText("Enter switch admin password");
		bitmapPanel.add(m_DefaultjLabel);
		bitmapPanel.setSpacing(4);
		passwordBevelPanel.add(bitmapPanel);
		HorizontalPanel passwordhPanel = new HorizontalPanel();
		passwordhPanel.setSize("100%","100%");
		passwordhPanel.add(enterStaticPasswordjLabel);
		enterStaticPasswordjLabel.setText(HBAConstants.getString("enter_pwd_"));
		
		jPasswordField.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(KeyPressEvent event) {
				// Enter submits the same way as clicking OK.
				if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER) {
					okjButton_actionPerformed();
				}
			}
		});
	
		passwordhPanel.add(jPasswordField);
		passwordBevelPanel.add(switchNameLabel);
		switchLoginLabel.setText("Account Login: admin");
		passwordBevelPanel.add(switchLoginLabel); 

		passwordBevelPanel.add(passwordhPanel);
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setPixelSize(300, 200);
		mainPanel.add(passwordBevelPanel);
		mainPanel.add(new HTML("<hr/>"));
		mainPanel.add(buttonjPanel);
		setWidget(mainPanel);

		// Focus is deferred until after the current event loop, when the dialog has been attached
		// and shown; focusing right away could act on an element not yet on the page.
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
			public void execute() {
				jPasswordField.getElement().focus();
			}
		});
	}

	public void okjButton_actionPerformed() {
		// The password is stored before the request is issued, so issueRequest can read it from
		// the Switch.
		fabric.setPassword(jPasswordField.getText());
		
		this.hide();
		m_IR.issueRequest();
	}

	public void m_CanceljButton_actionPerformed() {
		this.hide();
		m_IR.cancel();

	}
}
