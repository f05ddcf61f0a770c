package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Clear confirmation dialog. It asks the user to confirm before clearing
 */
class Event_HBALogClearPromptDialog extends DialogBox {
	
	/** Width of the clear Dialog (200px by default) */
	int m_Width = 200;
	
	/** Height of the clear Dialog (100px by default) */
	int m_Height = 100;
	
	/** is clear all set in event dialog */
	boolean m_ClearAll;
	
	/** ok button of dialog */
	SANsurferButton m_OKButton = null;
	/** cancel button of dialog */
	SANsurferButton m_CancelButton = null;
	
	/** test driver object to attach handles for automation framework */
	private AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/** where the actual events are displayed */
	Event_HBACellTablePanel m_EventLogCellTablePanel;
	
	/**
	 * Builds the dialog; on confirmation the events of the given panel are
	 * cleared.
	 * 
	 * @param eventLogTablePanel : panel where the events are displayed
	 * @param clearAll : whether clear all events or selected events
	 */
	public Event_HBALogClearPromptDialog(
			Event_HBACellTablePanel eventLogTablePanel, boolean clearAll) {
		// The flag and panel must be stored before init runs, because init reads m_ClearAll to
		// choose the prompt text and the OK handler uses the panel.
		super();
		
		m_ClearAll = clearAll;
		m_EventLogCellTablePanel = eventLogTablePanel;
		
		// A failure while building the widgets is logged and traced, not rethrown, so the caller
		// always gets a dialog object, which may be only partly built.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
			MainEntryPoint
					.getService()
					.traceAt(
							400,
							"Event_HBALogDialog/ClearHBAEventLogPromptDialog/Init exception: "
									+ e.getMessage(),
							CallBackUtil.callBackTrace);
		}
		
	}
	
	/**
	 * GUI initialization of the dialog.
	 */
	protected void init() {
		setText(HBAConstants.getString("Event_LOG_CLEAR_EVENT_PROMPT_TITLE"));
		
		SANsurferValueLabel messageLabel1 = new SANsurferValueLabel();
		SANsurferValueLabel messageLabel2 = new SANsurferValueLabel();
		// Only the first line of the prompt depends on m_ClearAll. The clearing itself always
		// calls the same panel method, whatever the flag.
		if (m_ClearAll) {
			
			messageLabel1.setText(HBAConstants
					.getString("Event_LOG_CLEAR_ALL_EVENT_PROMPT"));
		} else {
			messageLabel1.setText(HBAConstants
					.getString("Event_LOG_CLEAR_EVENT_PROMPT"));
		}
		messageLabel2.setText(HBAConstants
				.getString("Event_LOG_CLEAR_EVENT_PROMPT_ARE_YOU_SURE"));
		
		HorizontalPanel buttonPanel = new HorizontalPanel();
		
		buttonPanel.setWidth("100%");
		
		// add OK button
		m_OKButton = new SANsurferButton(
				HBAConstants.getString("HBA_EVENT_OK"));
		
		m_OKButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				// The dialog is hidden before the entries are cleared, so it is already closed
				// even if clearing fails.
				hide();
				m_EventLogCellTablePanel.clearEventEntries();
			}
		});
		
		m_CancelButton = new SANsurferButton(
				HBAConstants.getString("Cancel"));
		
		m_CancelButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				hide();
			}
		});
		buttonPanel.add(GuiUtils.getFillerLabel("50px", null));
		buttonPanel.add(m_OKButton);
		buttonPanel.add(GuiUtils.getFillerLabel("20px", null));
		buttonPanel.add(m_CancelButton);
		buttonPanel.add(GuiUtils.getFillerLabel("50px", null));
		
		// add whole things to a panel
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("100%", "100%");
		mainPanel.add(messageLabel1);
		mainPanel.add(messageLabel2);
		mainPanel.add(GuiUtils.getFillerLabel(null, "20%"));
		mainPanel.add(buttonPanel);
		// attachIds must run after both buttons are created, or the map would hold null widgets
		// for the test handles.
		attachIds();
		add(mainPanel);
	}
	
	/**
	 * attach Id for test handles
	 */
	private void attachIds() {
		// attach ids
		if (testDriver.isAutomationEnabled()) {
			// The keys are the names the automation driver uses to find these buttons; renaming
			// them changes the handles the tests look up.
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			
			widgetMap.put("clear_okButton", m_OKButton);
			widgetMap.put("clear_cancelClick", m_CancelButton);
			
			testDriver.attachIdForHBAEventLogs(widgetMap);
		}
		
	}
	
}
