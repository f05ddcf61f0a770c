/*
 * Shows a GWT dialog with a title, a message label and a single Close button. The constructors
 * store the title and message, then init lays out the panels, wires Close and registers widget ids
 * for automated testing. Close hides the dialog and, if setRefresh was called first, asks the main
 * entry point to refresh all hosts. setTextToDisplay changes the text of the current label in
 * place, while updateTextToDisplay swaps in a new label.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class MessageDisplayDialog extends DialogBox {
	VerticalPanel mainPanel = new VerticalPanel();	
	VerticalPanel vp = new VerticalPanel();
	SansurferLabel labelTextToDisplay = new SansurferLabel("", "blueTextLabel");
	HorizontalPanel 	buttonPanel = new HorizontalPanel();	
	SANsurferButton		closeButton = new SANsurferButton();
	String m_strToDisplay = "";
	String m_strLabelTitle = "";
	boolean m_bDisplayCompletionMsg = false;
	/**
	 * Only setRefresh sets this, and nothing clears it, so every Close after that call triggers a
	 * refresh.
	 */
	private boolean refresh = false;
	
	public MessageDisplayDialog() {
		super();
		init();		
	}
	
	public MessageDisplayDialog(String strLabelTitle, String strMsg){
		super();		
		m_strToDisplay = strMsg;
		m_strLabelTitle = strLabelTitle;		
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
		
	
	public void	enableCloseBtn(boolean bEnable){
		closeButton.setEnabled(bEnable);
	}
	
	
	public void setTextToDisplay(String strToDisplay) {
		labelTextToDisplay.setText(strToDisplay);
	}
	
	/**
	 * Empties vp, whose only child is the label, and adds a fresh label. Later setTextToDisplay
	 * calls then go to the new label. Ids are attached only from init, so the new label does not
	 * get the test id.
	 */
	public void updateTextToDisplay(String strToDisplay) {
		vp.clear();
		labelTextToDisplay = new SansurferLabel(strToDisplay,"blueTextLabel");
		vp.add(labelTextToDisplay);
	}
		
	public void init() {
		mainPanel.setSize("100%", "100px");
		// The label's field initializer gave it empty text, so the stored message is applied here.
		setTextToDisplay(m_strToDisplay);
		setText(m_strLabelTitle);	
		vp.add(labelTextToDisplay);
		closeButton.setText("Close");
		buttonPanel.add(closeButton);		
		buttonPanel.setCellHorizontalAlignment(closeButton, HasHorizontalAlignment.ALIGN_RIGHT);			
		buttonPanel.setSize("100%", "50");
		buttonPanel.setSpacing(10);		
		vp.setSpacing(10);		
		mainPanel.add(vp);		
		mainPanel.add(buttonPanel);
		// Inside the 100px-tall main panel, this keeps the Close button at the bottom no matter
		// how short the message is.
		mainPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_BOTTOM);	
		setWidget(mainPanel);
		closeButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				hide();
				if(refresh){
					MainEntryPoint.instance().refreshAllHosts();
				}
			}
		});
		
		// Runs last, so the ids go onto the widgets that init has just placed.
		attachIds();		
	}
	
	/**
	 * Does nothing unless the test driver reports automation enabled. When it is on, the button
	 * and label are passed under fixed keys together with a shared prefix.
	 */
	public void attachIds() {		
		AutomationTestDriver testDriver = AutomationTestDriver.get();		
		if (testDriver.isAutomationEnabled()) {			
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();			
			widgetmap.put("closeButton", closeButton);
			widgetmap.put("msgLabel", labelTextToDisplay);
			testDriver.attachIdForElements("sahi_fcoe_",widgetmap);			
		}
	}	

	public void setRefresh() {
		this.refresh = true;
	}
	
}
