/*
 * Shows a dialog for editing an event-log filter. The filter has a From and To date and time
 * range, four severity levels and a search string, and each part is switched on by its own check
 * box. The constructor keeps the caller's filter object as the working copy and a copied baseline,
 * then init builds the widgets and wires their handlers. Each handler compares its widget with the
 * baseline, sets one of the boolean change flags and calls hasChange, which combines the flags and
 * shows the OK button only when something differs. OK writes the widgets back through
 * saveFilterContent and publishes the result to the log manager and the owning table panel. Reset
 * reloads defaults through loadFilterContent, and the inner popup feeds picked dates back through
 * setDateTextBox.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferDatePicker;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueSpinner;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferHeadingLabel;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Date;

/**
 * The fields fall into three groups: the filter objects and dates, the widgets created at field
 * initialisation, and the change flags that hasChange reads.
 */
public class Event_HBAFilterDialog extends DialogBox{
	/**
	 * Type codes passed to the date popup and to setDateTextBox, so one handler serves both rows;
	 * any value other than TYPE_TO_DATE is treated as From.
	 */
	final int TYPE_FROM_DATE	= 0;
	final int TYPE_TO_DATE		= 1;
	
	/**
	 * Dialog size in pixels, applied once by init through setSize; changing these later has no
	 * effect on a dialog that is already built.
	 */
	int m_Width = 550;
	int m_Height = 380;

	/**
	 * Working filter. It is the caller's own object when one is passed, so saving and Reset write
	 * into that object directly; otherwise it is a fresh default object. saveFilterContent may
	 * replace it with null.
	 */
	Event_HBAFilterObject	m_EventFilterObject		= null;
	/**
	 * Baseline that every change flag is compared against. It is built once in the constructor,
	 * and only finalize clears it.
	 */
	Event_HBAFilterObject	m_OrigEventFilterObject	= null;
	/**
	 * Set in init to the "MMM dd,yyyy" pattern. It formats and parses the date text boxes, which
	 * therefore never hold a time of day.
	 */
	DateTimeFormat 			m_DateFormatter;
	/**
	 * Table panel that receives the new filter and is told to clear and update after a save.
	 */
	Event_HBACellTablePanel m_Parent;

	/**
	 * Dates behind the From and To rows. init and loadFilterContent set them from the working
	 * filter, and the popup replaces them with the picked date. saveFilterContent parses the text
	 * box into them and sets their time from the spinners.
	 */
	Date 					m_FromDate = new Date();
	Date 					m_ToDate = new Date();
	@SuppressWarnings("unused")
	boolean 				m_OrigObjectWasNull;
	
	/**
	 * Set by the Reset button. It tells the next saveFilterContent to skip the widgets and drop
	 * the working filter; saveFilterContent clears it again before returning.
	 */
	boolean					m_Reset = false;
	/**
	 * Reference to this dialog for use inside anonymous listeners, where this names the listener
	 * instead.
	 */
	Event_HBAFilterDialog m_FilterDialog;

	
	/**
	 * Widgets are created with their labels here, before init runs; init only sets their values,
	 * sizes, enabled states and handlers.
	 */
	SansurferHeadingLabel m_SelectDateAndTimeLabel		= new SansurferHeadingLabel(HBAConstants.getString("HBA_EVENTS_SELECT_DATE_AND_TIME"));
	SansurferCheckBox m_FromCheckBox					= new SansurferCheckBox(HBAConstants.getString("HBA_EVENTS_FILTER_FROM"));
	SANsurferValueLabel m_FromDateLabel					= new SANsurferValueLabel(HBAConstants.getString("HBA_EVENTS_FILTER_DATE"));
	SANsurferTextBox m_FromDateTextBox					= new SANsurferTextBox();
	PushButton m_FromDatePushButton;
	SANsurferValueLabel m_FromDateFormatLabel			= new SANsurferValueLabel(HBAConstants.getString("HBA_EVENTS_FILTER_TIME_FORMAT_STRING"));
	SANsurferValueSpinner m_FromDateHourValueSpinner	= new SANsurferValueSpinner(0,0,23);
	SANsurferValueSpinner m_FromDateMinuteValueSpinner	= new SANsurferValueSpinner(0,0,59);
	SANsurferValueSpinner m_FromDateSecondValueSpinner	= new SANsurferValueSpinner(0,0,59);
	SansurferCheckBox m_ToCheckBox						= new SansurferCheckBox(HBAConstants.getString("HBA_EVENTS_FILTER_TO"));
	SANsurferValueLabel m_ToDateLabel					= new SANsurferValueLabel(HBAConstants.getString("HBA_EVENTS_FILTER_DATE"));
	SANsurferTextBox m_ToDateTextBox					= new SANsurferTextBox();
	PushButton m_ToDatePushButton;
	SANsurferValueLabel m_ToDateFormatLabel				= new SANsurferValueLabel(HBAConstants.getString("HBA_EVENTS_FILTER_TIME_FORMAT_STRING"));
	SANsurferValueSpinner m_ToDateHourValueSpinner		= new SANsurferValueSpinner(23,0,23);
	SANsurferValueSpinner m_ToDateMinuteValueSpinner	= new SANsurferValueSpinner(59,0,59);
	SANsurferValueSpinner m_ToDateSecondValueSpinner	= new SANsurferValueSpinner(59,0,59);
	SansurferHeadingLabel m_SelectSeverityLevelLabel	= new SansurferHeadingLabel(HBAConstants.getString("HBA_EVENTS_FILTER_SELECT_SEVERITY_LEVEL"));
	SansurferCheckBox m_SeverityLevelCheckBox			= new SansurferCheckBox(HBAConstants.getString("HBA_EVENTS_FILTER_SEVERITY_LEVEL"));
	SansurferCheckBox m_InformationCheckBox				= new SansurferCheckBox(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_INFORMATIONAL"));
	SansurferCheckBox m_WarningCheckBox					= new SansurferCheckBox(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_WARNING"));
	SansurferCheckBox m_ErrorCheckBox					= new SansurferCheckBox(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_ERROR"));
	SansurferCheckBox m_UnknownCheckBox					= new SansurferCheckBox(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_UNKNOWN"));
	SansurferHeadingLabel m_SelectSearchStringLabel		= new SansurferHeadingLabel(HBAConstants.getString("HBA_EVENTS_FILTER_SELECT_SEARCH_STRING"));
	SansurferCheckBox m_SearchCheckBox					= new SansurferCheckBox(HBAConstants.getString("HBA_EVENTS_FILTER_SEARCH"));
	SANsurferValueLabel m_SearchStringLabel				= new SANsurferValueLabel(HBAConstants.getString("HBA_EVENTS_FILTER_SEARCH_STRING"));
	SANsurferTextBox m_SearchStringTextBox				= new SANsurferTextBox();
	/**
	 * OK is hidden in init and shown only while hasChange finds a difference from the baseline.
	 */
	SANsurferButton m_OKButton							= new SANsurferButton(HBAConstants.getString("HBA_EVENT_OK"));
	SANsurferButton m_CancelButton						= new SANsurferButton(HBAConstants.getString("Cancel"));
	SANsurferButton m_ResetButton						= new SANsurferButton(HBAConstants.getString("Reset"));
	
	/**
	 * Change flags. Each records whether one widget now differs from the baseline: handlers set
	 * them, loadFilterContent recomputes them and hasChange combines them. The Select flags track
	 * the enabling check boxes, and the others track the values beneath them.
	 */
	boolean m_HasChange = false;
	boolean m_SelectFromDateChanged = false;
	boolean m_FromDateChanged = false;
	boolean m_FromHourChanged = false;
	boolean m_FromMinuteChanged = false;
	boolean m_FromSecondChanged = false;

	boolean m_SelectToDateChanged = false;
	boolean m_ToDateChanged = false;
	boolean m_ToHourChanged = false;
	boolean m_ToMinuteChanged = false;
	boolean m_ToSecondChanged = false;

	boolean m_SelectSeverityLevelChanged = false;
	boolean m_SeverityInformationChanged = false;
	boolean m_SeverityWarningChanged = false;
	boolean m_SeverityErrorChanged = false;
	boolean m_SeverityUnknownChanged = false;

	boolean m_SelectSearchChanged = false;
	boolean m_SearchStringChanged = false;
	
	/**
	 * A null filter yields default working and baseline objects, so later uses of the baseline
	 * need no null checks. A non-null filter becomes the working object, and the copy constructor
	 * builds the baseline from it. Exceptions from init are only traced, so the dialog may then be
	 * returned only partly built.
	 */
	public Event_HBAFilterDialog(Event_HBACellTablePanel evengLogTablePanel, Event_HBAFilterObject filterobject){
		MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/constructor begins with filter: " + filterobject, CallBackUtil.callBackTrace);
		this.m_Parent = evengLogTablePanel;
		m_FilterDialog = this;
		m_EventFilterObject = filterobject;
		if(filterobject == null) {
			m_OrigObjectWasNull = true;
			m_EventFilterObject = new Event_HBAFilterObject();
			m_OrigEventFilterObject = new Event_HBAFilterObject();
		} else {
			m_OrigEventFilterObject = new Event_HBAFilterObject(filterobject);
		}
		try {
			init();
		} catch (Exception e) {
			MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/Init exception: " + e.getMessage(), CallBackUtil.callBackTrace);
		}
	}


	/**
	 * Builds the date rows in one three-column FlexTable: heading, filler, From, To, filler. It
	 * then stacks that table, the severity panel, the search panel and the button row in a
	 * vertical main panel. Each section sets its widgets from the working filter first and
	 * attaches handlers afterwards.
	 */
	protected void init() {	
		setText(HBAConstants.getString("HBA_EVENTS_FILTER_TITLE"));
		m_DateFormatter = DateTimeFormat.getFormat("MMM dd,yyyy"); //$NON-NLS-1$
		setSize("" + m_Width + "px",  "" + m_Height + "px");    //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
		
		FlexTable flexibleTable = new FlexTable();
		flexibleTable.setWidth("100%");
		flexibleTable.setCellPadding(2);
		flexibleTable.setCellSpacing(2);
		
		// Select Date and Time
		// -------------------------------------------------------------------------------------------
		VerticalPanel selectDateTimePanel	= new VerticalPanel();
		selectDateTimePanel.setBorderWidth(1);

		flexibleTable.setWidget(0,0, m_SelectDateAndTimeLabel);
		flexibleTable.getFlexCellFormatter().setColSpan(0, 0, 3);

		// From
		// ----------------
		m_FromDate = m_EventFilterObject.getFromWholeDate();
		final boolean isFromDateSelected = m_EventFilterObject.isFromDateSelected();
		m_FromCheckBox.setValue(isFromDateSelected);
		m_FromCheckBox.setWordWrap(false);
		// Toggling From enables or disables the picker button and the three spinners. The select
		// flag is true only when the new state differs from the baseline, so checking and then
		// unchecking again returns it to false.
		m_FromCheckBox.addClickHandler(new ClickHandler(){
			public void onClick (ClickEvent event){
				boolean selected = m_FromCheckBox.getValue();
				m_FromDatePushButton.setEnabled(selected);
				m_FromDateHourValueSpinner.setEnabled(selected);
				m_FromDateMinuteValueSpinner.setEnabled(selected);
				m_FromDateSecondValueSpinner.setEnabled(selected);
				m_SelectFromDateChanged = m_OrigEventFilterObject.m_bFromDateSelected != selected;
				
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_SelectFromDateChanged: " + m_SelectFromDateChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
		});
		
		HorizontalPanel fromDatePanel = new HorizontalPanel();
		
		m_FromDateLabel.setStyleName("event-filter-Label"); //$NON-NLS-1$
		fromDatePanel.add(m_FromDateLabel);
		fromDatePanel.setCellVerticalAlignment(m_FromDateLabel, HorizontalPanel.ALIGN_MIDDLE);
		
		m_FromDateTextBox.setWidth("80px"); //$NON-NLS-1$
		// Only the day part goes in the text box; the hours, minutes and seconds go to the
		// spinners below.
		m_FromDateTextBox.setText(m_DateFormatter.format(m_FromDate));
		m_FromDateTextBox.setEnabled(isFromDateSelected);
		
		Image image = new Image();
		image.setUrl("com.rennemex.qms.hba.gwt.Main/calendar.png");
		m_FromDatePushButton = new PushButton(image);
		m_FromDatePushButton.setHeight("100%"); //$NON-NLS-1$
		m_FromDatePushButton.setEnabled(isFromDateSelected);
		m_FromDatePushButton.addClickListener(new ClickListener() {			
			@Override
			public void onClick(Widget w) {
				// The popup receives the current From Date object and writes its choice back into
				// m_FromDate and the From text box.
				DatePickerPopupPanel datePick = new DatePickerPopupPanel(m_FilterDialog, m_FromDate, TYPE_FROM_DATE);
				datePick.show();
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/m_FromDatePushButton onClick()", CallBackUtil.callBackTrace);
			}
		});
		
		fromDatePanel.add(m_FromDateTextBox);
		fromDatePanel.add(m_FromDatePushButton);
		fromDatePanel.setHorizontalAlignment(HorizontalPanel.ALIGN_RIGHT);
		fromDatePanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		// End. from data panel -----
		
		HorizontalPanel fromTimePanel = new HorizontalPanel();
		m_FromDateFormatLabel.setWordWrap(false);
		m_FromDateFormatLabel.setStyleName("event-filter-Label"); //$NON-NLS-1$
		fromTimePanel.add(m_FromDateFormatLabel);
		fromTimePanel.setCellVerticalAlignment(m_FromDateFormatLabel, HorizontalPanel.ALIGN_MIDDLE);
		
		// Listeners are attached only after these starting values are set, so loading them here
		// runs no change handler.
		m_FromDateHourValueSpinner.getSpinner().setValue(m_FromDate.getHours(), true);
		m_FromDateMinuteValueSpinner.getSpinner().setValue(m_FromDate.getMinutes(), true);
		m_FromDateSecondValueSpinner.getSpinner().setValue(m_FromDate.getSeconds(), true);
		m_FromDateHourValueSpinner.getTextBox().setWidth("24px");
		m_FromDateMinuteValueSpinner.getTextBox().setWidth("24px");
		m_FromDateSecondValueSpinner.getTextBox().setWidth("24px");

		m_FromDateHourValueSpinner.getSpinner().addSpinnerListener(new SpinnerListener(){

			@Override
			public void onSpinning(long value) {
				// Example: with a baseline From hour of 0, moving the spinner to 5 sets the flag
				// and OK appears; moving it back to 0 clears the flag again. The spinner's long
				// value is cast to int for the comparison.
				m_FromHourChanged = (int)value != m_OrigEventFilterObject.getFromHours();
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_FromHourChanged: " + m_FromHourChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
			
		});
		
		m_FromDateMinuteValueSpinner.getSpinner().addSpinnerListener(new SpinnerListener(){

			@Override
			public void onSpinning(long value) {
				m_FromMinuteChanged = (int)value != m_OrigEventFilterObject.getFromMinutes();
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_FromMinuteChanged: " + m_FromMinuteChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
			
		});
		
		m_FromDateSecondValueSpinner.getSpinner().addSpinnerListener(new SpinnerListener(){

			@Override
			public void onSpinning(long value) {
				m_FromSecondChanged = (int)value != m_OrigEventFilterObject.getFromSeconds();
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_FromSecondChanged : " + m_FromSecondChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
			
		});
		
		// The spinners start in step with the From check box; its click handler keeps them in step
		// afterwards.
		m_FromDateHourValueSpinner.setEnabled(isFromDateSelected);
		m_FromDateMinuteValueSpinner.setEnabled(isFromDateSelected);
		m_FromDateSecondValueSpinner.setEnabled(isFromDateSelected);
		
		fromTimePanel.add(m_FromDateHourValueSpinner);
		fromTimePanel.add(m_FromDateMinuteValueSpinner);
		fromTimePanel.add(m_FromDateSecondValueSpinner);
		fromTimePanel.setHorizontalAlignment(HorizontalPanel.ALIGN_RIGHT);
		fromTimePanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		
		// Filler row above From; the heading row and both filler rows span all three columns.
		flexibleTable.setWidget(1, 0, GuiUtils.getFillerLabel("100%", "100%")); //$NON-NLS-1$ //$NON-NLS-2$
		flexibleTable.getFlexCellFormatter().setColSpan(1, 0, 3);
		flexibleTable.setWidget(2, 0, m_FromCheckBox);		
		flexibleTable.setWidget(2, 1, fromDatePanel);		
		flexibleTable.setWidget(2, 2, fromTimePanel);
		// End - From ---------------		
		
		// To --------------------------------------
		m_ToDate = m_EventFilterObject.getToWholeDate();
		final boolean isToDateSelected = m_EventFilterObject.isToDateSelected();
		
		m_ToCheckBox.setValue(isToDateSelected);
		m_ToCheckBox.setWordWrap(false);
		// Mirror of the From handler, acting on the To row and comparing with the baseline's To
		// selection.
		m_ToCheckBox.addClickHandler(new ClickHandler(){
			public void onClick (ClickEvent event){
				boolean selected = m_ToCheckBox.getValue();
				m_ToDatePushButton.setEnabled(selected);
				m_ToDateHourValueSpinner.setEnabled(selected);
				m_ToDateMinuteValueSpinner.setEnabled(selected);
				m_ToDateSecondValueSpinner.setEnabled(selected);
				m_SelectToDateChanged = m_OrigEventFilterObject.m_bToDateSelected != selected;
				
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_SelectToDateChanged: " + m_SelectToDateChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
		});
		
		HorizontalPanel toDatePanel = new HorizontalPanel();
	
		m_ToDateLabel.setStyleName("event-filter-Label"); //$NON-NLS-1$
		
		m_ToDateTextBox.setWidth("80px"); //$NON-NLS-1$
		m_ToDateTextBox.setText(m_DateFormatter.format(m_ToDate));
		m_ToDateTextBox.setEnabled(isToDateSelected);
		
		Image image2 = new Image();
		image2.setUrl("com.rennemex.qms.hba.gwt.Main/calendar.png");
		m_ToDatePushButton = new PushButton(image2);
		m_ToDatePushButton.setHeight("100%"); //$NON-NLS-1$
		m_ToDatePushButton.setEnabled(isToDateSelected);
		m_ToDatePushButton.addClickListener(new ClickListener() {			
			@Override
			public void onClick(Widget w) {
				// The same popup, typed as To, so it opens lower and writes into m_ToDate and the
				// To text box.
				DatePickerPopupPanel datePick = new DatePickerPopupPanel(m_FilterDialog, m_ToDate, TYPE_TO_DATE);
				datePick.show();
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/m_ToDatePushButton onClick()", CallBackUtil.callBackTrace);
			}
		});
		
		
		toDatePanel.add(m_ToDateLabel);
		toDatePanel.setCellVerticalAlignment(m_ToDateLabel, HorizontalPanel.ALIGN_MIDDLE);
		toDatePanel.add(m_ToDateTextBox);
		toDatePanel.add(m_ToDatePushButton);
		toDatePanel.setHorizontalAlignment(HorizontalPanel.ALIGN_RIGHT);
		toDatePanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);		
		
		HorizontalPanel toTimePanel = new HorizontalPanel();
		m_ToDateFormatLabel.setWordWrap(false);
		m_ToDateFormatLabel.setStyleName("event-filter-Label");
		toTimePanel.add(m_ToDateFormatLabel);
		toTimePanel.setCellVerticalAlignment(m_ToDateFormatLabel, HorizontalPanel.ALIGN_MIDDLE);
		
		m_ToDateHourValueSpinner.getSpinner().setValue(m_ToDate.getHours(), true);
		m_ToDateMinuteValueSpinner.getSpinner().setValue(m_ToDate.getMinutes(), true);
		m_ToDateSecondValueSpinner.getSpinner().setValue(m_ToDate.getSeconds(), true);
		m_ToDateHourValueSpinner.getTextBox().setWidth("24px");
		m_ToDateMinuteValueSpinner.getTextBox().setWidth("24px");
		m_ToDateSecondValueSpinner.getTextBox().setWidth("24px");
		
		m_ToDateHourValueSpinner.getSpinner().addSpinnerListener(new SpinnerListener(){

			@Override
			public void onSpinning(long value) {
				// Same comparison as the From spinners, made against the baseline's To fields.
				m_ToHourChanged = (int)value != m_OrigEventFilterObject.getToHours();
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_ToHourChanged : " + m_ToHourChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
			
		});
		
		m_ToDateMinuteValueSpinner.getSpinner().addSpinnerListener(new SpinnerListener(){

			@Override
			public void onSpinning(long value) {
				m_ToMinuteChanged = (int)value != m_OrigEventFilterObject.getToMinutes();
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_ToMinuteChanged: " + m_ToMinuteChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
			
		});
		
		m_ToDateSecondValueSpinner.getSpinner().addSpinnerListener(new SpinnerListener(){

			@Override
			public void onSpinning(long value) {
				m_ToSecondChanged = (int)value != m_OrigEventFilterObject.getToSeconds();
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_ToSecondChanged : " + m_ToSecondChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
			
		});
		
		m_ToDateHourValueSpinner.setEnabled(isToDateSelected);
		m_ToDateMinuteValueSpinner.setEnabled(isToDateSelected);
		m_ToDateSecondValueSpinner.setEnabled(isToDateSelected);
		
		toTimePanel.add(m_ToDateHourValueSpinner);
		toTimePanel.add(m_ToDateMinuteValueSpinner);
		toTimePanel.add(m_ToDateSecondValueSpinner);
		toTimePanel.setHorizontalAlignment(HorizontalPanel.ALIGN_RIGHT);
		toTimePanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);		
		// End. toTime panel -----
		
		flexibleTable.setWidget(3, 0, m_ToCheckBox);		
		flexibleTable.setWidget(3, 1, toDatePanel);		
		flexibleTable.setWidget(3, 2, toTimePanel);
		flexibleTable.setWidget(4, 0, GuiUtils.getFillerLabel("100%", "100%")); //$NON-NLS-1$ //$NON-NLS-2$
		flexibleTable.getFlexCellFormatter().setColSpan(4, 0, 3);
		//---------------------------------------
		
		// Select Severity Level
		//-------------------------------
		VerticalPanel selectSeverityLevelPanel	= new VerticalPanel();
		selectSeverityLevelPanel.setWidth("100%");
		selectSeverityLevelPanel.add(m_SelectSeverityLevelLabel);

		HorizontalPanel severityLevelHPanel		= new HorizontalPanel();
		boolean isSeveritySelected = m_EventFilterObject.isSeveritySelected();
		m_SeverityLevelCheckBox.setValue(isSeveritySelected);
		// Unchecking severity also clears the four level boxes. Each level flag then takes the
		// baseline's value for that level, so a level checked in the baseline now counts as
		// changed and an unchecked one does not. Checking the box again leaves the level flags as
		// they were.
		m_SeverityLevelCheckBox.addClickHandler(new ClickHandler(){
			public void onClick (ClickEvent event){
				boolean selected = m_SeverityLevelCheckBox.getValue();
				m_InformationCheckBox.setEnabled(selected);
				m_WarningCheckBox.setEnabled(selected);
				m_ErrorCheckBox.setEnabled(selected);
				m_UnknownCheckBox.setEnabled(selected);

				// Clearing the level boxes with setValue does not count as a click, so their own
				// handlers do not run; their flags are therefore set by hand below.
				if (!selected){
					m_InformationCheckBox.setValue(false);
					m_WarningCheckBox.setValue(false);
					m_ErrorCheckBox.setValue(false);
					m_UnknownCheckBox.setValue(false);

					m_SeverityInformationChanged = m_OrigEventFilterObject.m_bSeverityInfoSelected;
					m_SeverityWarningChanged = m_OrigEventFilterObject.m_bSeverityWarningSelected;
					m_SeverityErrorChanged = m_OrigEventFilterObject.m_bSeverityErrorSelected;
					m_SeverityUnknownChanged = m_OrigEventFilterObject.m_bSeverityUnknownSelected;
				}
				m_SelectSeverityLevelChanged = m_OrigEventFilterObject.m_bSeveritySelected != selected;
				
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_SelectSeverityLevelChanged: " + m_SelectSeverityLevelChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
		});
		
		// Each level box starts from the working filter and is enabled only while the severity box
		// is checked; the enabling is applied after all handlers are attached.
		m_InformationCheckBox.setValue(m_EventFilterObject.isSeverityInfoSelected());
		// Each level handler compares its box with the same level in the baseline, independently
		// of the other levels.
		m_InformationCheckBox.addClickHandler(new ClickHandler(){
			public void onClick (ClickEvent event){
				boolean selected = m_InformationCheckBox.getValue();
				m_SeverityInformationChanged = m_OrigEventFilterObject.m_bSeverityInfoSelected != selected;
				
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_SeverityInformationChanged: " + m_SeverityInformationChanged, CallBackUtil.callBackTrace);
				hasChange();	
			}
		});
		
		m_WarningCheckBox.setValue(m_EventFilterObject.isSeverityWarningSelected());
		m_WarningCheckBox.addClickHandler(new ClickHandler(){
			public void onClick (ClickEvent event){
				boolean selected = m_WarningCheckBox.getValue();
				m_SeverityWarningChanged = m_OrigEventFilterObject.m_bSeverityWarningSelected != selected;
				
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_SeverityWarningChanged: " + m_SeverityWarningChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
		});
		
		m_ErrorCheckBox.setValue(m_EventFilterObject.isSeverityErrorSelected());
		m_ErrorCheckBox.addClickHandler(new ClickHandler(){
			public void onClick (ClickEvent event){
				boolean selected = m_ErrorCheckBox.getValue();
				m_SeverityErrorChanged = m_OrigEventFilterObject.m_bSeverityErrorSelected != selected;
				
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_SeverityErrorChanged : " + m_SeverityErrorChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
		});		
		
		m_UnknownCheckBox.setValue(m_EventFilterObject.isSeverityUnknownSelected());
		m_UnknownCheckBox.addClickHandler(new ClickHandler(){
			public void onClick (ClickEvent event){
				boolean selected = m_UnknownCheckBox.getValue();
				m_SeverityUnknownChanged = m_OrigEventFilterObject.m_bSeverityUnknownSelected != selected;
				
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_SeverityUnknownChanged: " + m_SeverityUnknownChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
		});		
		
		m_InformationCheckBox.setEnabled(isSeveritySelected);
		m_WarningCheckBox.setEnabled(isSeveritySelected);
		m_ErrorCheckBox.setEnabled(isSeveritySelected);
		m_UnknownCheckBox.setEnabled(isSeveritySelected);
		
		severityLevelHPanel.add(m_SeverityLevelCheckBox);
		severityLevelHPanel.add(GuiUtils.getFillerLabel("30px", null)); //$NON-NLS-1$
		severityLevelHPanel.add(m_InformationCheckBox);
		severityLevelHPanel.add(GuiUtils.getFillerLabel("5px", null)); //$NON-NLS-1$
		severityLevelHPanel.add(m_WarningCheckBox);
		severityLevelHPanel.add(GuiUtils.getFillerLabel("5px", null)); //$NON-NLS-1$
		severityLevelHPanel.add(m_ErrorCheckBox);
		severityLevelHPanel.add(GuiUtils.getFillerLabel("5px", null)); //$NON-NLS-1$
		severityLevelHPanel.add(m_UnknownCheckBox);
		
		selectSeverityLevelPanel.add(GuiUtils.getFillerLabel(null, "16px")); //$NON-NLS-1$
		selectSeverityLevelPanel.add(severityLevelHPanel);
		selectSeverityLevelPanel.add(GuiUtils.getFillerLabel(null, "16px")); //$NON-NLS-1$
		// End. Select Severity Level //-----------------------
		
		
		// Select Search String
		//----------------------------
		VerticalPanel selectSearchStringPanel	= new VerticalPanel();
		selectSearchStringPanel.setWidth("100%");
		selectSearchStringPanel.add(m_SelectSearchStringLabel);
		HorizontalPanel searchStringHPanel		= new HorizontalPanel();
		boolean isSelectSearchString = m_EventFilterObject.isSearchStringSelected();
		
		m_SearchCheckBox.setValue(isSelectSearchString);
		// Unchecking clears the text and recomputes the string flag against an empty string, so
		// the flag is true only when the baseline had a non-empty search string. Checking enables
		// the box and leaves the text and the string flag untouched.
		m_SearchCheckBox.addClickHandler(new ClickHandler(){
			public void onClick (ClickEvent event){
				boolean selected = m_SearchCheckBox.getValue();
				m_SearchStringTextBox.setEnabled(selected);
				m_SelectSearchChanged = m_OrigEventFilterObject.m_bSearchStringSelected != selected;
				if(!selected){
					m_SearchStringTextBox.setText("");
					m_SearchStringChanged = hasSearchStringChanged("");
				}
				
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/onClick m_SelectSearchChanged : " + m_SelectSearchChanged, CallBackUtil.callBackTrace);
				hasChange();
			}
		});
		
		searchStringHPanel.add(m_SearchCheckBox);
		searchStringHPanel.add(GuiUtils.getFillerLabel("30px", null)); //$NON-NLS-1$
		
		m_SearchStringLabel.setStyleName("event-filter-Label"); //$NON-NLS-1$
		searchStringHPanel.add(m_SearchStringLabel);
		searchStringHPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		
		// The initial text comes straight from the working filter; lower-casing happens only on
		// later key releases.
		m_SearchStringTextBox.setText(m_EventFilterObject.getSearchString());
		m_SearchStringTextBox.setWidth("300px"); //$NON-NLS-1$
		// Runs after each key release: the text is forced to lower case, then compared with the
		// baseline. The comparison uses the text as typed, before lower-casing, which gives the
		// same answer because hasSearchStringChanged ignores case.
		m_SearchStringTextBox.addKeyUpHandler(new KeyUpHandler(){
			public void onKeyUp(KeyUpEvent event){
				String newString = m_SearchStringTextBox.getText();
				if(newString != null){
					m_SearchStringTextBox.setText(newString.toLowerCase());
				}

				
				m_SearchStringChanged = hasSearchStringChanged(newString);
				hasChange();
			}
		});	
		
		m_SearchStringTextBox.setEnabled(isSelectSearchString);
		searchStringHPanel.add(m_SearchStringTextBox);
		
		selectSearchStringPanel.add(GuiUtils.getFillerLabel(null, "16px")); //$NON-NLS-1$
		selectSearchStringPanel.add(searchStringHPanel);
		selectSearchStringPanel.add(GuiUtils.getFillerLabel(null, "16px")); //$NON-NLS-1$
		
		
		// Bottom buttons
		// ----------------------------
		HorizontalPanel buttonPanel = new HorizontalPanel();
		
		buttonPanel.setWidth("100%");
		m_OKButton.setWidth("80px");
		m_OKButton.setVisible(false);
		
		// Java binds && tighter than ||, so the dialog closes without saving when there is neither
		// a change nor a pending reset. Otherwise it saves and closes when the result is 0. The
		// only -1 comes from the From-after-To check, which is why the alert names that case; by
		// then the filter has already been published.
		m_OKButton.addClickListener(new ClickListener() {
			@Override
			public void onClick(Widget w) {
				m_HasChange = hasChange();
				if(!m_HasChange && !m_Reset || saveFilterContent() == 0){
					hide();	    
					MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/m_OKButton/onClick/saveFilterContent m_HasChange: " + m_HasChange, CallBackUtil.callBackTrace);
				} else {
					Window.alert("Please make sure the From Date/Time is before the To Date/Time.");
				}
			}			
		});
		
		m_CancelButton.setWidth("80px"); //$NON-NLS-1$
		// Closes without calling saveFilterContent, so the manager and the parent panel keep their
		// current filter.
		m_CancelButton.addClickListener(new ClickListener(){
			public void onClick (Widget w){
				hide();
			}
		});
		
		m_ResetButton.setWidth("80px"); //$NON-NLS-1$
		// Resets the working filter in place, reloads every widget and flag from it, and sets
		// m_Reset so the next OK publishes a cleared filter. hasChange runs before m_Reset is set,
		// so OK shows only if the default values differ from the baseline.
		m_ResetButton.addClickListener(new ClickListener(){
			public void onClick (Widget w){
				m_EventFilterObject.resetFilterValues();
				loadFilterContent();
				m_HasChange = hasChange();
				
				MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/m_ResetButton/onClick m_HasChange: " + m_HasChange, CallBackUtil.callBackTrace);
				m_Reset = true;
			}
		});
		
		// Fillers of 150px on each side and 20px between the buttons place the three buttons
		// toward the middle of the row.
		buttonPanel.add(GuiUtils.getFillerLabel("150px", null)); //$NON-NLS-1$
		buttonPanel.add(m_OKButton);
		buttonPanel.add(GuiUtils.getFillerLabel("20px", null)); //$NON-NLS-1$
		buttonPanel.add(m_CancelButton);
		buttonPanel.add(GuiUtils.getFillerLabel("20px", null)); //$NON-NLS-1$
		buttonPanel.add(m_ResetButton);
		buttonPanel.add(GuiUtils.getFillerLabel("150px", null)); //$NON-NLS-1$
		
		// Sections stack from top to bottom: date table, severity, search, then buttons, separated
		// by 5px fillers.
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("100%","100%"); //$NON-NLS-1$ //$NON-NLS-2$
		
		mainPanel.add(flexibleTable);
		mainPanel.add(GuiUtils.getFillerLabel(null, "5px")); //$NON-NLS-1$
		mainPanel.add(selectSeverityLevelPanel);
		mainPanel.add(GuiUtils.getFillerLabel(null, "5px")); //$NON-NLS-1$
		mainPanel.add(selectSearchStringPanel);
		mainPanel.add(GuiUtils.getFillerLabel(null, "5px")); //$NON-NLS-1$
		mainPanel.add(GuiUtils.getFillerLabel(null, "5px")); //$NON-NLS-1$
		mainPanel.add(buttonPanel);
		mainPanel.add(GuiUtils.getFillerLabel(null, "5px")); //$NON-NLS-1$
		
		add(mainPanel);
	}
	
	/**
	 * An absent or empty baseline string counts as equal to an absent or empty new string; in
	 * every other case the comparison ignores case. Examples: an empty baseline with new text ""
	 * gives false; baseline "abc" with "ABC" gives false; baseline "abc" with "abd" gives true. A
	 * null new string against a non-empty baseline gives true, since equalsIgnoreCase returns
	 * false for null.
	 */
	private boolean hasSearchStringChanged(String newString) {
		boolean searchStringChanged = false;
		
		String originalSearchString = m_OrigEventFilterObject.getSearchString();
		if(originalSearchString == null || originalSearchString.isEmpty()){
			//no search string was implied.
			if(newString == null || newString.isEmpty()){
				// nothing was given from KeyUp, so no change
			} else {
				// something is given. The search string has been changed.
				searchStringChanged = true;
			}
		} else {
			//there is a search string
			if(originalSearchString.equalsIgnoreCase(newString)){
				//No change
			} else {
				// there is a difference
				searchStringChanged = true;
			}
		}
		
		return searchStringChanged;
	}

	/**
	 * Map the filter values to the GUI components
	 */
	private void loadFilterContent() {
        // It first clears every change flag, then sets each section's widgets and recomputes that
        // section's flags from the working filter against the baseline. After a reset, the flags
        // therefore describe the reset values rather than the user's earlier edits. The method
        // itself does not call hasChange; the Reset button calls it next to refresh the OK button.
        if (m_EventFilterObject == null)
            m_EventFilterObject = new Event_HBAFilterObject();
        m_HasChange = false;
        m_SelectFromDateChanged = false;
		m_FromDateChanged = false;
		m_FromHourChanged = false;
		m_FromMinuteChanged = false;
		m_FromSecondChanged = false;

		m_SelectToDateChanged = false;
		m_ToDateChanged = false;
		m_ToHourChanged = false;
		m_ToMinuteChanged = false;
		m_ToSecondChanged = false;

		m_SelectSeverityLevelChanged = false;
		m_SeverityInformationChanged = false;
		m_SeverityWarningChanged = false;
		m_SeverityErrorChanged = false;
		m_SeverityUnknownChanged = false;

		m_SelectSearchChanged = false;
		m_SearchStringChanged = false;
		
		m_FromDate=m_EventFilterObject.getFromWholeDate();
		final boolean isFromDateSelected=m_EventFilterObject.isFromDateSelected();
		// The From select flag is computed from the working object's state before the widgets are
		// set.
		m_SelectFromDateChanged = m_OrigEventFilterObject.m_bFromDateSelected != isFromDateSelected;
		m_FromCheckBox.setValue(isFromDateSelected);
		m_FromDateTextBox.setText(m_DateFormatter.format(m_FromDate)); 
		m_FromDateTextBox.setEnabled(isFromDateSelected);
		m_FromDatePushButton.setEnabled(isFromDateSelected);
		
		m_FromDateHourValueSpinner.getSpinner().setValue(m_FromDate.getHours(), true);
		m_FromDateMinuteValueSpinner.getSpinner().setValue(m_FromDate.getMinutes(), true);
		m_FromDateSecondValueSpinner.getSpinner().setValue(m_FromDate.getSeconds(), true);
		m_FromDateHourValueSpinner.setEnabled(isFromDateSelected);
		m_FromDateMinuteValueSpinner.setEnabled(isFromDateSelected);
		m_FromDateSecondValueSpinner.setEnabled(isFromDateSelected);

		// Date flags are computed only when the row is selected or its selection changed;
		// otherwise they stay false from the clearing above.
		if (m_SelectFromDateChanged || isFromDateSelected ) {
			m_FromDateChanged = !m_FromDate.equals(m_OrigEventFilterObject.getFromDate());
		}
		
		m_ToDate=m_EventFilterObject.getToWholeDate();
		final boolean isToDateSelected = m_EventFilterObject.isToDateSelected();
		m_ToCheckBox.setValue(isToDateSelected);
		m_ToDateTextBox.setText(m_DateFormatter.format(m_ToDate));
		m_ToDateTextBox.setEnabled(isToDateSelected);
		m_ToDatePushButton.setEnabled(isToDateSelected);
		
		m_ToDateHourValueSpinner.getSpinner().setValue(m_ToDate.getHours(), true);
		m_ToDateMinuteValueSpinner.getSpinner().setValue(m_ToDate.getMinutes(), true);
		m_ToDateSecondValueSpinner.getSpinner().setValue(m_ToDate.getSeconds(), true);
		m_ToDateHourValueSpinner.setEnabled(isToDateSelected);
		m_ToDateMinuteValueSpinner.setEnabled(isToDateSelected);
		m_ToDateSecondValueSpinner.setEnabled(isToDateSelected);
		// The To select flag compares the current To-selected state with the original one.
		m_SelectToDateChanged = m_OrigEventFilterObject.m_bToDateSelected != isToDateSelected;

		if (m_SelectToDateChanged || isToDateSelected) {
			m_ToDateChanged = !m_ToDate.equals(m_OrigEventFilterObject.getToWholeDate());
		}
					
		// The level flags follow the same rule: they are compared field by field with the baseline
		// only when severity is selected or its selection changed.
		boolean isSeveritySelected = m_EventFilterObject.isSeveritySelected();
	    m_SeverityLevelCheckBox.setValue(isSeveritySelected);

	    m_InformationCheckBox.setValue(m_EventFilterObject.isSeverityInfoSelected());
	    m_WarningCheckBox.setValue(m_EventFilterObject.isSeverityWarningSelected());
	    m_ErrorCheckBox.setValue(m_EventFilterObject.isSeverityErrorSelected());
	    m_UnknownCheckBox.setValue(m_EventFilterObject.isSeverityUnknownSelected());

	    m_InformationCheckBox.setEnabled(isSeveritySelected);
	    m_WarningCheckBox.setEnabled(isSeveritySelected);
	    m_ErrorCheckBox.setEnabled(isSeveritySelected);
	    m_UnknownCheckBox.setEnabled(isSeveritySelected);
		
	    m_SelectSeverityLevelChanged = m_OrigEventFilterObject.m_bSeveritySelected != isSeveritySelected;
		if (m_SelectSeverityLevelChanged || m_SeverityLevelCheckBox.getValue()) {
			m_SeverityInformationChanged = m_OrigEventFilterObject.m_bSeverityInfoSelected != m_EventFilterObject.m_bSeverityInfoSelected;
			m_SeverityWarningChanged = m_OrigEventFilterObject.m_bSeverityWarningSelected != m_EventFilterObject.m_bSeverityWarningSelected;
			m_SeverityErrorChanged = m_OrigEventFilterObject.m_bSeverityErrorSelected != m_EventFilterObject.m_bSeverityErrorSelected;
			m_SeverityUnknownChanged = m_OrigEventFilterObject.m_bSeverityUnknownSelected != m_EventFilterObject.m_bSeverityUnknownSelected;
		}
		
	    // The search flag is computed only when search is selected or its selection changed,
	    // through the same case-ignoring comparison the key handler uses.
	    boolean isSelectSearchString = m_EventFilterObject.isSearchStringSelected();
	    m_SearchCheckBox.setValue(isSelectSearchString);
	    m_SearchStringTextBox.setText(m_EventFilterObject.getSearchString());
	    m_SearchStringTextBox.setEnabled(isSelectSearchString);
	    m_SelectSearchChanged = m_OrigEventFilterObject.m_bSearchStringSelected != isSelectSearchString;
	    if (m_SelectSearchChanged || m_EventFilterObject.isSearchStringSelected()) {
	    	m_SearchStringChanged = hasSearchStringChanged(m_EventFilterObject.getSearchString());
	    }
	}	

	/**
	 * Copies the widgets into the working filter, or drops it after a reset, then publishes the
	 * result to the log manager and the parent panel and calls clearAndUpdate on the parent. It
	 * returns 0 normally, and -1 when both dates are selected and From is later than To. A -1
	 * result does not stop the publishing step.
	 */
	private int saveFilterContent() {
		int retValue = 0; //0 for everything fine, -1 for problem with dates
		// Stays true unless a reset meets a baseline that is already at default values.
		boolean hasChanged = true;
		
		if (!m_Reset) {
			if (m_EventFilterObject == null)
				m_EventFilterObject = new Event_HBAFilterObject();

			// The selected flag is written even when From is unchecked, but in that case the
			// stored From date fields are left as they were.
			boolean isFromSelected = m_FromCheckBox.getValue();
			m_EventFilterObject.m_bFromDateSelected = isFromSelected;
			if (m_EventFilterObject.m_bFromDateSelected) {
				// The text box holds only "MMM dd,yyyy", so the time comes from the spinners. The
				// hours, minutes and seconds are set on the parsed Date before the fields are
				// copied out.
				// Text that does not parse keeps the last loaded or picked From date.
				try {
					m_FromDate = m_DateFormatter.parse(m_FromDateTextBox.getText());
				} catch (IllegalArgumentException e) {
					MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/saveFilterContent From date not parsed: " + e.getMessage(), CallBackUtil.callBackTrace);
				}
				
				m_FromDate.setHours((int) m_FromDateHourValueSpinner.getSpinner().getValue());
				m_FromDate.setMinutes((int) m_FromDateMinuteValueSpinner.getSpinner().getValue());
				m_FromDate.setSeconds((int) m_FromDateSecondValueSpinner.getSpinner().getValue());

				// Date parts are stored as java.util.Date returns them: getYear gives the year
				// minus 1900, and getMonth counts from 0.
				m_EventFilterObject.setFromYear(m_FromDate.getYear());
				m_EventFilterObject.setFromMonth(m_FromDate.getMonth());
				m_EventFilterObject.setFromDate(m_FromDate.getDate());
				
				m_EventFilterObject.setFromHours(m_FromDate.getHours());
				m_EventFilterObject.setFromMinutes(m_FromDate.getMinutes());
				m_EventFilterObject.setFromSeconds(m_FromDate.getSeconds());
			}

			boolean isToSelected = m_ToCheckBox.getValue();
			m_EventFilterObject.setToDateSelected(isToSelected);
			if (isToSelected) {
				// Unlike the From branch, the year, month and day are copied before the time is
				// set. This is harmless, because setting the time never changes the date fields.
				// Text that does not parse keeps the last loaded or picked To date.
				try {
					m_ToDate = m_DateFormatter.parse(m_ToDateTextBox.getText());
				} catch (IllegalArgumentException e) {
					MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/saveFilterContent To date not parsed: " + e.getMessage(), CallBackUtil.callBackTrace);
				}
				m_EventFilterObject.setToYear(m_ToDate.getYear());
				m_EventFilterObject.setToMonth(m_ToDate.getMonth());
				m_EventFilterObject.setToDate(m_ToDate.getDate());
				
				m_ToDate.setHours((int) m_ToDateHourValueSpinner.getSpinner().getValue());
				m_ToDate.setMinutes((int) m_ToDateMinuteValueSpinner.getSpinner().getValue());
				m_ToDate.setSeconds((int) m_ToDateSecondValueSpinner.getSpinner().getValue());

				m_EventFilterObject.setToHours(m_ToDate.getHours());
				m_EventFilterObject.setToMinutes(m_ToDate.getMinutes());
				
				m_EventFilterObject.setToSeconds(m_ToDate.getSeconds());

			}
		
			// Compares the dates just set, so equal From and To pass and only a strictly later
			// From gives -1. Example: From and To on the same day with From at 12:00:00 and To at
			// 11:59:59 gives -1.
			if (m_EventFilterObject.m_bFromDateSelected && m_EventFilterObject.m_bToDateSelected){
				if (m_FromDate.after(m_ToDate))
					retValue = -1;
			}
			
			// The level boxes are stored only while severity is selected; otherwise all four
			// levels are stored as false.
			boolean isSeveritySelected = m_SeverityLevelCheckBox.getValue();
			m_EventFilterObject.setSeveritySelected(isSeveritySelected);
			if (isSeveritySelected) {
				m_EventFilterObject.setSeverityInfoSelected(m_InformationCheckBox.getValue());
				m_EventFilterObject.setSeverityWarningSelected(m_WarningCheckBox.getValue());
				m_EventFilterObject.setSeverityErrorSelected(m_ErrorCheckBox.getValue());
				m_EventFilterObject.setSeverityUnknownSelected(m_UnknownCheckBox.getValue());
			}
			else {
				m_EventFilterObject.setSeveritySelected(false);
				m_EventFilterObject.setSeverityInfoSelected(false);
				m_EventFilterObject.setSeverityWarningSelected(false);
				m_EventFilterObject.setSeverityErrorSelected(false);
				m_EventFilterObject.setSeverityUnknownSelected(false);
				m_EventFilterObject.setSearchStringSelected(false);
			}
			
			// The search selection and text are written after the severity block, so the value set
			// here is the one stored. An unchecked search stores an empty string.
			boolean isSearchSelected = m_SearchCheckBox.getValue();
			m_EventFilterObject.setSearchStringSelected(isSearchSelected);
			
			if (isSearchSelected) {
				m_EventFilterObject.setSearchString(m_SearchStringTextBox.getText());
			}
			else {
				m_EventFilterObject.setSearchString("");
			}
		}
		else {
			// After a reset the widgets are not read and the working filter reference is dropped,
			// so the publishing step below sees no filter object.
			m_EventFilterObject = null;
			// A reset from a filter that was already at default values sets hasChanged false, as
			// there is nothing to clear; otherwise the cleared filter is pushed to the parent.
			if (m_OrigEventFilterObject != null && m_OrigEventFilterObject.hasDefaultValue())
				hasChanged = false;
		}
		
		// With a filter object, the manager's current filter or a new one takes it. A working
		// object already at defaults is nulled first, and a filter that ends at default values is
		// replaced by null. With no filter object, the manager's current filter, possibly null, is
		// passed on as it is. The same value goes to the manager and to the parent.
		if (hasChanged && m_Parent != null) {
			Event_HBAFilter hbaFilter = Event_HBALogManager.instance().getEventFilter();
			if (hbaFilter == null && m_EventFilterObject != null) {
				hbaFilter = new Event_HBAFilter();
			}
			if (m_EventFilterObject != null && m_EventFilterObject.hasDefaultValue()) {
				m_EventFilterObject = null;
			}
			if (hbaFilter != null && m_EventFilterObject != null) {
				hbaFilter.setFilterObject(m_EventFilterObject);
                if (hbaFilter.hasDefaultValue()) {
                    hbaFilter = null;
                }
			}
			Event_HBALogManager.instance().setEventFilter(hbaFilter);
			m_Parent.setEventFilter(hbaFilter);
	        m_Parent.clearAndUpdate();
		}
		else{
			MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/saveFilterContent hasChanged shouldbe true: " + hasChanged + ", m_Reset: " + m_Reset, CallBackUtil.callBackTrace);				
		}
		// Cleared on every path, so a reset affects only one save.
		m_Reset = false;
		return retValue;
	}
	
	/**
	 * Compares year, month and day of month and ignores the time. Two nulls count as the same day;
	 * a single null counts as different.
	 */
	private boolean isSameDay(Date date1, Date date2){
		boolean same = false;
		if(date1 == null && date2 == null){
			return true;
		} else if (date1 == null && date2 != null || date1 != null && date2 == null){
			return false;
		}
		
		if(date1 != null && date2 != null){
			if(date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDate() == date2.getDate()){
				same = true;
			}
		} 
		return same;
	}
	

	/**
	 * The date popup calls this with text already formatted by m_DateFormatter. It shows the text
	 * in the chosen row and sets that row's date flag when the picked day differs from the
	 * baseline day, ignoring the time of day. It does not call hasChange, so the OK button
	 * reflects the pick only the next time hasChange runs.
	 */
	public void setDateTextBox(String dateString, int type){
		
		Date date2 = m_DateFormatter.parse(dateString);
		Date date1;
		if(type == TYPE_TO_DATE){
			m_ToDateTextBox.setText(dateString);
			date1 = m_OrigEventFilterObject.getToWholeDate();
			m_ToDateChanged = !isSameDay(date1, date2);
			MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/setDateTextBox/m_ToDateChanged: " + m_ToDateChanged, CallBackUtil.callBackTrace);				
		}  else {
			m_FromDateTextBox.setText(dateString);
			date1 = m_OrigEventFilterObject.getFromWholeDate();
			m_FromDateChanged = !isSameDay(date1, date2);
			MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/setDateTextBox/m_FromDateChanged: " + m_FromDateChanged, CallBackUtil.callBackTrace);
		}
	}	
	
	/**
	 * A changed select box counts as a change on its own. When a row's select box is unchanged,
	 * its value flags count only if the box is checked, so edits under an unchecked row are
	 * ignored. Example: From unchanged and checked with only the minute flag set gives true.
	 * Unchecking From when the baseline had it checked gives true from the select flag alone.
	 */
	public boolean hasChange(){
		boolean hasChange = false;
		
		if (m_SelectFromDateChanged) {
			hasChange = m_SelectFromDateChanged;
		}
		else {		
			if (m_FromCheckBox.getValue()){
				hasChange = m_FromDateChanged || 	m_FromHourChanged || m_FromMinuteChanged || m_FromSecondChanged;
			}
		}
			
		if (m_SelectToDateChanged) {
			hasChange |= m_SelectToDateChanged;
		}
		else {		
			if (m_ToCheckBox.getValue()){
				hasChange |= m_ToDateChanged || 	m_ToHourChanged || m_ToMinuteChanged || m_ToSecondChanged;
			}
		}
		
		// Equivalent to the select flag being set or the severity box being checked; the search
		// condition below reduces the same way.
		if (m_SelectSeverityLevelChanged || (m_SeverityLevelCheckBox.getValue() && !m_SelectSeverityLevelChanged)) {
			hasChange |= m_SeverityInformationChanged || m_SeverityWarningChanged || m_SeverityErrorChanged || m_SeverityUnknownChanged;
		}
		
		if (m_SelectSearchChanged || (!m_SelectSearchChanged && m_SearchCheckBox.getValue())) {
			hasChange |= m_SearchStringChanged;
		}
		// Every handler ends here, so the OK button's visibility and m_HasChange always match the
		// last combined result.
		m_OKButton.setVisible(hasChange);
		m_HasChange = hasChange;
		return m_HasChange;
	}
	

	@Override
	protected void finalize() {
		try {
			super.finalize();
			m_EventFilterObject = null;
			m_OrigEventFilterObject = null;
			m_DateFormatter = null;
			m_Parent = null;
			m_FromDate = null;
			m_ToDate = null;
			m_FilterDialog = null;
			m_SelectDateAndTimeLabel = null;
			m_FromCheckBox = null;
			m_FromDateLabel = null;
			m_FromDateTextBox = null;
			m_FromDatePushButton = null;
			m_FromDateFormatLabel = null;
			m_FromDateHourValueSpinner = null;
			m_FromDateMinuteValueSpinner = null;
			m_FromDateSecondValueSpinner = null;
			m_ToCheckBox = null;
			m_ToDateLabel = null;
			m_ToDateTextBox = null;
			m_ToDatePushButton = null;
			m_ToDateFormatLabel = null;
			m_ToDateHourValueSpinner = null;
			m_ToDateMinuteValueSpinner = null;
			m_ToDateSecondValueSpinner = null;
			m_SelectSeverityLevelLabel = null;
			m_SeverityLevelCheckBox = null;
			m_InformationCheckBox = null;
			m_WarningCheckBox = null;
			m_ErrorCheckBox = null;
			m_UnknownCheckBox = null;
			m_SelectSearchStringLabel = null;
			m_SearchCheckBox = null;
			m_SearchStringLabel = null;
			m_SearchStringTextBox = null;
			m_OKButton = null;
			m_CancelButton = null;
			m_ResetButton = null;
		} catch (Throwable e) {
			e.printStackTrace();
			MainEntryPoint.getService().traceAt(400, "Event_HBAFilterDialog/finalize exception: " + e.getMessage(), CallBackUtil.callBackTrace);
		}
	}
	
	/**
	 * Auto-hiding popup holding a date picker, placed relative to the dialog. Picking a date
	 * writes it back into the dialog and closes the popup.
	 */
	public class DatePickerPopupPanel extends PopupPanel{
		Date m_Date;
		Event_HBAFilterDialog m_Parent;
		int m_Type = TYPE_FROM_DATE;
		SANsurferDatePicker m_DatePicker;

		public DatePickerPopupPanel (Event_HBAFilterDialog parent, Date date, int type){
			// The true argument makes the popup hide itself when the user clicks outside it.
			super(true);
			m_Parent = parent;
			m_Type = type;
			
			// Example: a dialog at left 200 and top 150 puts the From popup at (300, 250) and the
			// To popup at (300, 282), 32px lower near the To row.
			int xPos = m_Parent.getAbsoluteLeft()+100;
			int yPos = m_Parent.getAbsoluteTop()+100;
			
			if (m_Type == TYPE_TO_DATE) {
				yPos += 32;
			}

			setPopupPosition(xPos, yPos);
			
			// A null date opens the picker at the current time.
			if(date == null){
				m_Date = new Date();
			} else {
				m_Date = date;
			}
			
			m_DatePicker = new SANsurferDatePicker();
			// The value is set before the handler is added, so this initial value cannot close the
			// popup.
			m_DatePicker.setValue(m_Date, true);
			
			m_DatePicker.addValueChangeHandler(new ValueChangeHandler<Date>(){
				@Override
				public void onValueChange(ValueChangeEvent<Date> event) {
					// Here m_DateFormatter, m_ToDate and m_FromDate are the outer dialog's fields,
					// while m_Parent is the popup's own field pointing at the dialog. The text box
					// and date flag update first. The stored Date is then replaced by the picked
					// one, whose time saveFilterContent later overwrites from the spinners.
					Date date = event.getValue();
					String dateString = m_DateFormatter.format(date);
					m_Parent.setDateTextBox(dateString, m_Type);

					if (m_Type == TYPE_TO_DATE) {
						m_ToDate = date;
					} else {
						m_FromDate = date;
					}
					hide();	    
				}
			});
			add(m_DatePicker);
		}
	}	
}
