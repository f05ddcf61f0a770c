/*
 * Shows a dialog box with the details of one event entry taken from an event cell table:
 * timestamp, host name, adapter ID, protocol and a read-only description. The constructor stores
 * the table and the entry, then init builds a grid of labels, a scrolling description area and
 * Next, Previous and Close buttons. Next and Previous ask the table for the neighbouring entry and
 * make it current, and updateContent copies that entry's fields into the value labels. The table
 * and the current entry are the state that every redraw reads, so both must be set before init
 * runs.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextArea;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

/**
 * Class displays a detailed listing of a single event.
 */
public class Event_HBAEventDetailDialog extends DialogBox {

	/**
	 * Dialog size in pixels. Init sizes the description scroll panel from these, giving 450 wide
	 * and 300 - 100 = 200 high.
	 */
	int m_Width = 450;
	int m_Height = 300;
	/**
	 * Table row of the shown entry. The constructor and each updateContent call recompute it from
	 * the entry.
	 */
	int m_CurrentRow = 0;
	
	/**
	 * Entry whose fields are on screen. The Next and Previous handlers replace it, and
	 * updateContent reads it.
	 */
	Event_HBAEntry m_EventEntry;
	DateTimeFormat m_DateFormatter;
	Event_HBACellTable m_EventCellTable;
	
	SANsurferButton m_NextButton;
	SANsurferButton m_PreviousButton;
	SANsurferButton m_CloseButton;

	
    //Labels
    SANsurferValueLabel m_TimeStampLabel= new SANsurferValueLabel();
    /**
     * Each caption label is paired with a value label. Init gives the caption localised text
     * ending in a colon, and updateContent fills the value from the entry.
     */
    SANsurferValueLabel m_TimeStampStringLabel = new SANsurferValueLabel();
    
    SANsurferValueLabel m_HostnameLabel= new SANsurferValueLabel();
    SANsurferValueLabel m_HonstnameStringpLabel = new SANsurferValueLabel();
    
    SANsurferValueLabel m_AdapterUniqueIdLabel= new SANsurferValueLabel();
    SANsurferValueLabel m_AdapterUniqueIdStringpLabel = new SANsurferValueLabel();
    
    SANsurferValueLabel m_ProtocolLabel= new SANsurferValueLabel();
    SANsurferValueLabel m_ProtocolStringLabel = new SANsurferValueLabel();
    SANsurferValueLabel m_DescriptionLabel= new SANsurferValueLabel();
    
    SANsurferTextArea m_DescriptionTextArea = new SANsurferTextArea();
	
	
	public Event_HBAEventDetailDialog(Event_HBACellTable evengLogCellTable, Event_HBAEntry entry)
	{
		// Traces at level 400 through the shared trace callback, as do the other trace calls in
		// this class.
		MainEntryPoint.getService().traceAt(400, "Event_HBALogDialog/Constructor begins with entry: " + entry, CallBackUtil.callBackTrace);
		
		//Save this for later.
		m_EventCellTable = evengLogCellTable;
		//Store the current row selected based on the entry pass in.
		m_CurrentRow = m_EventCellTable.getRowByEntry(entry);
		MainEntryPoint.getService().traceAt(400, "Event_HBALogDialog/Constructor m_CurrentRow: " + m_CurrentRow, CallBackUtil.callBackTrace);		
 		
		// Pattern gives abbreviated day and month names, two-digit day, 24-hour time with
		// fractional seconds, time zone and year.
		m_DateFormatter = DateTimeFormat.getFormat("EEE MMM dd HH:mm:ss.S z yyyy");
		// Must be assigned before init, because init calls updateContent, which fills no label
		// while the entry is null.
		m_EventEntry = entry;
		// Exceptions from building the layout are printed and traced, not thrown, so the dialog is
		// still created, possibly with only part of its content.
		try {
		   init();
		} catch (Exception e) {
			 e.printStackTrace();
			 MainEntryPoint.getService().traceAt(400, "Event_HBALogDialog/Event_HBAEventDetailDialog/Init exception: " + e.getMessage(), CallBackUtil.callBackTrace);		
		}
		
		
		
	}
	
	/**
	 * Builds the dialog layout and its buttons.
	 */
	protected void init()
	{	
			
		setText(HBAConstants.getString("HBA_EVENTS_DETAILS_TITLE"));
			
	      FlexTable flexibleTable = new FlexTable();
	      flexibleTable.setSize("100%", "100%");
	      flexibleTable.setCellPadding(2);
	      flexibleTable.setCellSpacing(2);
	      
	      m_TimeStampLabel.setText(HBAConstants.getString("EVENT_LOG_HEADER_TIME_STAMP") + ":");
	      m_HostnameLabel.setText(HBAConstants.getString("EVENT_LOG_HEADER_HOSTNAME") + ":");	      
	      m_AdapterUniqueIdLabel.setText(HBAConstants.getString("EVENT_LOG_HEADER_HBA_ID") + ":");
    	  m_ProtocolLabel.setText(HBAConstants.getString("EVENT_LOG_HEADER_PROTOCOL") + ":");
	      m_DescriptionLabel.setText(HBAConstants.getString("EVENT_LOG_HEADER_DESCRIPTION") + ":");
	    
	      // Fills the value labels before they are placed in the grid below. This relies on the
	      // formatter and table the constructor set first.
	      updateContent();
	      
	      // Rows 0 to 4 put the caption in column 0 and the value in column 1.
	      flexibleTable.setWidget(0,0,m_TimeStampLabel);
	      flexibleTable.setWidget(0,1,m_TimeStampStringLabel);
	      
	      flexibleTable.setWidget(1,0,m_HostnameLabel);
	      flexibleTable.setWidget(1,1,m_HonstnameStringpLabel);
	      
	      flexibleTable.setWidget(2,0,m_AdapterUniqueIdLabel);
	      flexibleTable.setWidget(2,1,m_AdapterUniqueIdStringpLabel);
	      
	      flexibleTable.setWidget(3,0,m_ProtocolLabel);
	      flexibleTable.setWidget(3,1,m_ProtocolStringLabel);
	      
	      flexibleTable.setWidget(4,0,m_ProtocolLabel);
	      flexibleTable.setWidget(4,1,m_ProtocolStringLabel);
	      
	      //Empty row
	      flexibleTable.setWidget(5,0,GuiUtils.getFillerLabel("100%", "100%"));
	      // The filler spans both columns to leave a blank row above the description caption.
	      flexibleTable.getFlexCellFormatter().setColSpan(5, 0,2);
	      
	      flexibleTable.setWidget(6,0,m_DescriptionLabel);
	      flexibleTable.getFlexCellFormatter().setColSpan(6, 0,2);
	      
	      ScrollPanel contentPanel = new ScrollPanel();
	      contentPanel.add(m_DescriptionTextArea);
	      contentPanel.setSize("100%", "100%");
	      m_DescriptionTextArea.setWidth("450px");
	      m_DescriptionTextArea.setHeight("60px");
	      m_DescriptionTextArea.setReadOnly(true);
		  // Replaces the 100% size set above with 450 by 200 pixels, taken from m_Width and
		  // m_Height.
		  contentPanel.setSize( m_Width + "px", (m_Height - 100) + "px") ;

	      flexibleTable.setWidget(7,0,contentPanel);
	      flexibleTable.getFlexCellFormatter().setColSpan(7, 0,2);
	      // The scrolling description spans both columns and six rows.
	      flexibleTable.getFlexCellFormatter().setRowSpan(7, 0,6);
	      
	      HorizontalPanel buttonPanel = new HorizontalPanel();
	      buttonPanel.setWidth("100%");
	      
	      SANsurferButton m_NextButton = new SANsurferButton(HBAConstants.getString("Next"));
	      m_NextButton.setWidth("80px");
	      m_NextButton.addClickListener(new ClickListener(){

			public void onClick(Widget sender) {
				
				// Passing true asks for the next entry, and the result replaces m_EventEntry
				// before the redraw. If null comes back, updateContent leaves the previous values
				// on screen.
				m_EventEntry = m_EventCellTable.getNextEntry(m_EventEntry, true);				
				updateContent();				
			}});
	      
	      SANsurferButton m_PreviousButton = new SANsurferButton(HBAConstants.getString("Previous"));
	      m_PreviousButton.setWidth("80px");
	      m_PreviousButton.addClickListener(new ClickListener(){

			public void onClick(Widget sender) {
				
				// Same as Next, but false asks the table for the preceding entry.
				m_EventEntry = m_EventCellTable.getNextEntry(m_EventEntry, false);
				
				updateContent();	
			}});
	      
	      SANsurferButton m_CloseButton = new SANsurferButton(HBAConstants.getString("Close"));
	      m_CloseButton.setWidth("80px");
	      m_CloseButton.addClickListener(new ClickListener(){

			public void onClick(Widget sender) {
				
				// The qualified this refers to the dialog rather than the anonymous listener, so
				// the whole dialog is hidden.
				Event_HBAEventDetailDialog.this.hide();				
			}});
	      
	      // Fillers of 30, 20, 20 and 30 pixels space the three buttons across the row.
	      buttonPanel.add(GuiUtils.getFillerLabel("30px", null));
	      buttonPanel.add(m_NextButton);
	      buttonPanel.add(GuiUtils.getFillerLabel("20px", null));
	      buttonPanel.add(m_PreviousButton);
	      buttonPanel.add(GuiUtils.getFillerLabel("20px", null));
	      buttonPanel.add(m_CloseButton);
	      buttonPanel.add(GuiUtils.getFillerLabel("30px", null));
	      
	      VerticalPanel mainPanel = new VerticalPanel();
	      mainPanel.setSize("100%", "100%");
	      mainPanel.add(flexibleTable);   
	      mainPanel.add(GuiUtils.getFillerLabel(null, "5px"));
	      mainPanel.add(buttonPanel);
	      mainPanel.add(GuiUtils.getFillerLabel(null, "5px"));
	      
	      // A DialogBox holds a single widget, so all content goes inside this one vertical panel.
	      this.add(mainPanel);

	}

	
	/**
	 * Updates the displayed fields from the current entry.
	 * 
	 */
	private void updateContent()
	{
		// With no entry the labels keep whatever they showed before and the row is not recomputed.
		if (m_EventEntry == null) {
			MainEntryPoint.getService().traceAt(400, "Event_HBAEventDetailDialog/updateContent the current entry is null.  Exiting... ", CallBackUtil.callBackTrace);
			return;
		}
		// Looks the row up again so it follows the entry after Next or Previous.
		m_CurrentRow = m_EventCellTable.getRowByEntry(m_EventEntry);
		MainEntryPoint.getService().traceAt(400, "Event_HBAEventDetailDialog/updateContent m_CurrentRow: " + m_CurrentRow, CallBackUtil.callBackTrace);
		
		// Uses the pattern set in the constructor, so the constructor must run first.
		m_TimeStampStringLabel.setText(m_DateFormatter.format(m_EventEntry.getTimeStamp()));;
	    m_HonstnameStringpLabel.setText(m_EventEntry.getHostName());
	    
	    m_AdapterUniqueIdStringpLabel.setText(m_EventEntry.getUniqueID());
    	m_ProtocolStringLabel.setText(m_EventEntry.getProtocol());
	    m_DescriptionTextArea.setText(m_EventEntry.getDescription());
	}
	
	/**
	 * Set the current row
	 * 
	 * @param row
	 */
	public void setCurrentRow(int row)
	{
		// Only stores the row and does not change the displayed entry. The next updateContent
		// overwrites it with the row found for the current entry.
		m_CurrentRow = row;
	}
	
	/**
	 * if the class failed to be disposed
	 */
	@Override
	protected void finalize()
	 {
	     try
	     {
	         // The parent's finalize runs first. Anything it throws is printed and traced, not
	         // passed on.
	         super.finalize();    // always call the original
	     }
	     catch (Throwable e)
	     {
	    	 e.printStackTrace();
	    	 MainEntryPoint.getService().traceAt(400, "Event_HBAEventDetailDialog/finalize exception: " + e.getMessage(), CallBackUtil.callBackTrace);
	     }
	  }
	
}
