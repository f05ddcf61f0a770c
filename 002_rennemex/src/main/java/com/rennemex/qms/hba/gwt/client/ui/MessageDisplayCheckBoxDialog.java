/*
 * Shows a GWT dialog with a message, an agreement check box and OK/Cancel buttons, and sends a
 * factory-reset request for an adapter once the user ticks the box and clicks OK. The constructors
 * store the title, message, adapter, host and owning panel, then call init to build the layout and
 * wire the handlers. OK starts disabled, and the check box handler turns it on or off as the box
 * is ticked or cleared. OK calls sendCall, which hands the panel's callbackResetFactory to the
 * service so the reply is handled there, and then hides the dialog. Cancel unticks the box and
 * hides the dialog.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

import java.math.BigInteger;

public class MessageDisplayCheckBoxDialog extends DialogBox {
	VerticalPanel mainPanel = new VerticalPanel();	
	VerticalPanel vp = new VerticalPanel();
	SansurferLabel labelTextToDisplay = new SansurferLabel();	
	SansurferCheckBox agreeCheckBox = new SansurferCheckBox(" Please check the box to continue.");
	HorizontalPanel 	buttonPanel = new HorizontalPanel();	
	SANsurferButton	okButton = new SANsurferButton();
	SANsurferButton	cancelButton = new SANsurferButton();		
	String m_strToDisplay = "";
	String m_strLabelTitle = "";	
	FCAAdapterUtilitiesTabPanel m_this;
	Adapter m_Adapter = null;
	boolean m_bDisplayCompletionMsg = false;
	Host m_host;
	BigInteger m_adapterId;
	
	/**
	 * Builds the widgets with an empty title and message, and leaves adapter, host and panel null.
	 */
	public MessageDisplayCheckBoxDialog() {
		super();
		init();		
	}
	
	public MessageDisplayCheckBoxDialog(String strLabelTitle, String strMsg, Adapter adapter, FCAAdapterUtilitiesTabPanel m_this,Host host) {
		super();
		m_strToDisplay = strMsg;
		m_strLabelTitle = strLabelTitle;
		this.m_Adapter = adapter; 
		this.m_host = host;
		this.m_this = m_this;
		init();		
	}
	
	/**
	 * This constructor takes m_Adapter and m_host from the panel, whose adapter the reset goes to.
	 */
	public MessageDisplayCheckBoxDialog(String strLabelTitle, String strMsg, BigInteger adapterId, FCAAdapterUtilitiesTabPanel m_this) {
		super();
		m_strToDisplay = strMsg;
		m_strLabelTitle = strLabelTitle;
		// m_adapterId is stored here, but sendCall reads the id from m_Adapter.getAdapterId()
		// instead.
		this.m_adapterId = adapterId; 
		this.m_Adapter = m_this.getAdapter();
		this.m_host = m_this.getHost();
		this.m_this = m_this;
		init();		
	}
	
	public boolean isDisplayCompletionMsg() {
		return m_bDisplayCompletionMsg;
	}

	public void setDisplayCompletionMsg(boolean m_bDisplayCompletionMsg) {
		this.m_bDisplayCompletionMsg = m_bDisplayCompletionMsg;
	}

	public void setTitle(String strLabelTitle) {
		setText(strLabelTitle);
	}
		
	
	public void	enableCancelBtn(boolean bEnable){
		cancelButton.setEnabled(bEnable);
	}
	
	public void	enableOkBtn(boolean bEnable){
		okButton.setEnabled(bEnable);
	}
	
	public void setTextToDisplay(String strToDisplay) {
		labelTextToDisplay.setText(strToDisplay);
	}
		
	/**
	 * Each constructor calls this exactly once. Calling it again would add the widgets and click
	 * handlers a second time.
	 */
	public void init() {
		mainPanel.setSize("300", "100");
		labelTextToDisplay.setText(m_strToDisplay);
		setText(m_strLabelTitle);		
		vp.add(labelTextToDisplay);
		agreeCheckBox.setValue(false);
		vp.add(agreeCheckBox);
		okButton.setText("OK");
		// setStyleName replaces every style name on the button with this one, so the disabled look
		// is applied until the style is set again.
		okButton.setStyleName("gwt-Button[disabled]");
		// OK stays unusable until the agree box is ticked, which forces the user to confirm before
		// the request goes out.
		okButton.setEnabled(false);
		cancelButton.setText("Cancel");
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);	
		buttonPanel.setSize("200", "50");
		buttonPanel.setSpacing(10);		
		vp.setSpacing(10);
		mainPanel.add(vp);		
		mainPanel.add(buttonPanel);		
		setWidget(mainPanel);
		// Clearing the box here means that if this dialog object is shown again, it opens
		// unticked.
		cancelButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {				
				agreeCheckBox.setValue(false);
				hide();
			}
		});
		// The request is sent before the dialog hides. Its outcome arrives later through the
		// panel's callback, not in this handler.
		okButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				sendCall();
				hide();
			}
		});
		
		// By the time the click handler runs, the box has already toggled, so getValue gives the
		// new state. For example, ticking an empty box reads true and enables OK.
		agreeCheckBox.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {	
				if(agreeCheckBox.getValue()){
					enableOkBtn(true);
				}else{
					enableOkBtn(false);
					okButton.setStyleName("gwt-Button[disabled]");
				}
			}
		});
	}

	/**
	 * Needs m_host, m_Adapter and m_this all set, which the constructors with arguments do.
	 */
	public void sendCall() {
		(MainEntryPoint.getService()).resetFactory(m_host.getM_connectionClientIP(),m_Adapter.getM_ideviceInstanceForAccess(), m_Adapter.getAdapterId(), m_this.callbackResetFactory );
	}
}
