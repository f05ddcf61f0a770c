/*
 * A dialog that shows a list of log entries as plain text in a text area, with a colored severity
 * legend and a row of buttons below it. The constructors only set the title and the pixel size;
 * the widgets are built later by init, which onLoad calls once the dialog is attached. init joins
 * the text of every entry in logList into the text area. The text area field is shared: init
 * creates it and callbackClearLogs empties it, so that callback must only complete after onLoad
 * has run. callbackExportLogs builds a download path from serialNumber.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LogEntry;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigInteger;
import java.util.Vector;

/**
 * This class is the log dialog for FCA; it shows all the logs in a dialog.
 *
 */
public class FCALogDialog extends DialogBox {
	
	/**
	 * Starts as an empty Vector, so a dialog made by a constructor that does not take a list shows
	 * an empty text area.
	 */
	Vector<LogEntry> logList = new Vector<LogEntry>();
	BigInteger isaHbaId = new BigInteger("0");
	/**
	 * Empty unless the three-argument constructor sets it; callbackExportLogs puts it into the
	 * download path.
	 */
	String serialNumber = "";
	/**
	 * Stays null until init runs, and callbackClearLogs calls setText on it.
	 */
	TextAreaGWT ta = null;
	/**
	 * Default dialog size in pixels; m_Width and m_Height start from these values and may only be
	 * lowered, by the parent-based constructor.
	 */
	public static final int EVENT_LOG_DEFAULT_WIDTH = 850;
	public static final int EVENT_LOG_DEFAULT_HEIGHT = 350;
	int                    m_Width                 = EVENT_LOG_DEFAULT_WIDTH;
	int                    m_Height                = EVENT_LOG_DEFAULT_HEIGHT;
	VerticalPanel          m_MainPanel             = new VerticalPanel();
	HorizontalPanel        m_LabelPanel            = new HorizontalPanel();
	HorizontalPanel        m_ButtonPanel           = new HorizontalPanel();
	SANsurferValueLabel    m_InformationalLabel    = new SANsurferValueLabel(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_INFORMATIONAL"));
	SANsurferValueLabel    m_WarningLabel          = new SANsurferValueLabel(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_WARNING"));
	SANsurferValueLabel    m_ErrorLabel            = new SANsurferValueLabel(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_ERROR"));
	SANsurferValueLabel    m_UnknownLabel          = new SANsurferValueLabel(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_UNKNOWN"));
	SANsurferButton        m_OKButton              = new SANsurferButton(HBAConstants.getString("HBA_EVENT_OK"));
	SANsurferButton        m_ClearButton	       = new SANsurferButton(HBAConstants.getString("HBA_EVENT_CLEAR"));
	SANsurferButton        m_ExportButton          = new SANsurferButton(HBAConstants.getString("HBA_EVENT_EXPORT"));
	SANsurferButton        m_PrintButton           = new SANsurferButton(HBAConstants.getString("HBA_EVENT_PRINT"));
	SANsurferButton        m_FilterButton          = new SANsurferButton(HBAConstants.getString("HBA_EVENT_FILTER"));
	
	
	Host             m_Host            = null;
	Adapter          m_Adapter         = null;
	private final String CLASS_NAME    = "Event_HBALogDialog";
	Panel            m_Parent          = null;

	/**
	 * Shrinks each dimension to the parent's offset size when that is smaller. For example, a
	 * 600x500 parent gives 600 by 350 pixels, since 600 < 850 but 500 is not < 350. A parent that
	 * is not yet attached reports offsets of 0, which would give a 0px dialog.
	 */
	public FCALogDialog(String title, Panel parent) {
		setText(title);
		m_Parent = parent;
		if (m_Parent != null) {
			int pWidth  = m_Parent.getOffsetWidth();
			int pHeight = m_Parent.getOffsetHeight();
			if (pWidth < m_Width)
				m_Width = pWidth;
			if (pHeight < m_Height)
				m_Height = pHeight;
		}
		setSize("" + m_Width + "px", "" + m_Height + "px");
	}

	/**
	 * Keeps a reference to the caller's Vector rather than copying it, so entries added before the
	 * dialog loads still appear in the text area.
	 */
	public FCALogDialog(Vector<LogEntry> logList, BigInteger isaHbaId, String serialNumber){
        this.logList = logList;
        this.isaHbaId = isaHbaId;
        this.serialNumber = serialNumber;
        this.setText(HBAConstants.getString("FCA_EVENT_LOG"));
	    
	    this
	       .setSize("" + m_Width + "px", "" + m_Height
	                + "px");
	    
	}
	
	public FCALogDialog() {
		this.setText(HBAConstants.getString("FCA_EVENT_LOG"));
		this.setSize("" + m_Width + "px", "" + m_Height + "px");
	}
	
	/**
	 * Expects the service to return a String; a case-insensitive "Success" empties the text area,
	 * and any other text is shown to the user in a message dialog.
	 */
	final AsyncCallback callbackClearLogs = new AsyncCallback() {

	    public void onSuccess(Object result) {
            String cbResult = (String) result;

            // Traces the raw result at level 400 before checking it, so failures are logged as
            // well as successes.
            MainEntryPoint.getService().traceAt(
                                                400,
                                                cbResult,
                                                CallBackUtil.callBackTrace);

            if (cbResult.equalsIgnoreCase("Success")) {
            	ta.setText("");
            } else {
                MessageDisplayDialog dlg = new MessageDisplayDialog("Get Logs Status", cbResult);
		    	dlg.center();
			    dlg.show();
            }

	    }

	    public void onFailure(Throwable caught) {
	        MessageDisplayDialog dlg = new MessageDisplayDialog("Get Logs Status", "Failed Callback");
	    	dlg.center();
		    dlg.show();
	    }
	};
		
	/**
	 * On a "Success" result, offers a download link to a per-serial file. For example,
	 * serialNumber "ABC" gives "logs/log_ABC.txt", and an empty serial gives "logs/log_.txt". A
	 * failed call shows nothing to the user.
	 */
	final AsyncCallback callbackExportLogs = new AsyncCallback() {

	    public void onSuccess(Object result) {
	        String cbResult = (String) result;

	        MainEntryPoint.getService().warn(cbResult,
	        		CallBackUtil.callBackTrace);

	        if (cbResult.equalsIgnoreCase("Success")) {
	            // display the link to the file to download it
	            String url = "logs/log_" + serialNumber + ".txt";
	            DownloadPopupDialog downloadDlg = new DownloadPopupDialog("Download your dump file", url);
	    		downloadDlg.center();
		        downloadDlg.show();
	        } else {
	            MessageDisplayDialog dlg = new MessageDisplayDialog("Export Logs Status", cbResult);
		    	dlg.center();
			    dlg.show();
	        }

	    }

	    public void onFailure(Throwable caught) {
	    }
	};

	/**
	 * GWT calls this when the dialog is attached. Any exception from init is printed and traced,
	 * so a layout error leaves a partly built dialog instead of stopping the page.
	 */
	public void onLoad() {
		try {
			this.init();
		}
		catch (Exception e) {
			e.printStackTrace();
			MainEntryPoint.getService ().traceAt (400, CLASS_NAME + "/onLoad get exception: '" + e.getMessage () + "'", CallBackUtil.callBackTrace);
		}
	} // onLoad()
	
	/**
	 * Builds the whole layout from top to bottom: the text area, the legend labels, the button
	 * row, and filler spacing. It then adds the finished main panel to the dialog.
	 */
	private void init () {
		VerticalPanel m_ScrollPanel        = new VerticalPanel ();
		VerticalPanel eventTablePanel      = new VerticalPanel ();
		
		ta = new TextAreaGWT();
		
		//---------------------------------------------------------------------
	    // initialize the class
	    //---------------------------------------------------------------------
	    m_MainPanel.add (m_ScrollPanel);
	   
	    m_MainPanel.setSize ("100%", "100%");
	    m_ScrollPanel.setSize ("100%", "400px");
	    
	    // add the text area to the scroll panel
	    m_ScrollPanel.add (ta);
	    // The scroll panel is fixed at 400px high, and the text area fills it.
	    ta.setSize ("100%", "100%");
	    
	    // Appends a newline after every entry, so a list with entries "a" and "b" gives "a\nb\n",
	    // while an empty list gives an empty string.
	    StringBuffer sb = new StringBuffer("");
	    String m_FinishString = "";
	    for (int in=0; in<logList.size(); in++) {	    	
	    	sb.append (logList.get(in).entry + "\n");
	    }
	    m_FinishString = sb.toString();
	    ta.setText(m_FinishString);
	   
	    
	    
	    //---------------------------------------------------------------------
	    // configure the labels and widgets in the class
	    //---------------------------------------------------------------------

	    // set the warning level labels
	    setLabel (m_InformationalLabel, "black", "white");
	    // Each legend label gets a text color followed by a background color, so the four severity
	    // levels are easy to tell apart.
	    setLabel (m_WarningLabel,       "blue",  "yellow");
	    setLabel (m_ErrorLabel,         "yellow", "red");
	    setLabel (m_UnknownLabel,       "white", "blue");
	    
	    // set the callbacks for the buttons
	    m_OKButton.addClickListener(new ClickListener() {
	        public void onClick(Widget w) {
	        	FCALogDialog.this.hide ();
	        }
	    });

	    m_PrintButton.addClickListener(new ClickListener() {
	        public void onClick(Widget w) {
	        	FCALogDialog.this.printButton_actionPerformed();
	        }
	    });

	    m_FilterButton.addClickListener(new ClickListener() {
	        public void onClick(Widget w) {
	        }
	    });

	    // set up the layout of the labels and buttons
	    m_LabelPanel.add     (GuiUtils.getFillerLabel ("100px", null));
	    // Builds the legend row: a 100px filler, the four labels at 80px each with 10px gaps
	    // between them, then a closing 100px filler.
	    m_InformationalLabel.setWidth ("80px");
	    m_LabelPanel.add     (m_InformationalLabel);
	    m_LabelPanel.add     (GuiUtils.getFillerLabel ("10px", null));
	    m_WarningLabel.setWidth ("80px");
	    m_LabelPanel.add     (m_WarningLabel);
	    m_LabelPanel.add     (GuiUtils.getFillerLabel ("10px", null));
	    m_ErrorLabel.setWidth  ("80px");
	    m_LabelPanel.add     (m_ErrorLabel);
	    m_LabelPanel.add     (GuiUtils.getFillerLabel ("10px", null));
	    m_UnknownLabel.setWidth ("80px");
	    m_LabelPanel.add     (m_UnknownLabel);
	    m_LabelPanel.add     (GuiUtils.getFillerLabel ("100px", null));
	    m_LabelPanel.setHorizontalAlignment (HasHorizontalAlignment.ALIGN_CENTER);
	    m_LabelPanel.setWidth ("100%");

	    // Builds the button row with 200px fillers on both ends and 10% fillers between the
	    // buttons.
	    m_ButtonPanel.add     (GuiUtils.getFillerLabel ("200px", null));
	    m_OKButton.setWidth ("60px");
	    m_ButtonPanel.add     (m_OKButton);
	    m_ButtonPanel.add     (GuiUtils.getFillerLabel ("10%", null));
	    m_ClearButton.setWidth("60px");
        m_ButtonPanel.add     (m_ClearButton);
	    m_ButtonPanel.add     (GuiUtils.getFillerLabel ("10%", null));
	    m_PrintButton.setWidth("60px");
	    m_ButtonPanel.add     (GuiUtils.getFillerLabel ("10%", null));
	    m_ExportButton.setWidth("60px");
	    m_ButtonPanel.add     (m_ExportButton);
	    m_ButtonPanel.add     (GuiUtils.getFillerLabel ("10%", null));
	    m_FilterButton.setWidth("60px");
	    m_ButtonPanel.setHorizontalAlignment (HasHorizontalAlignment.ALIGN_CENTER);
	    m_ButtonPanel.add     (GuiUtils.getFillerLabel ("200px", null));
	    m_ButtonPanel.setWidth ("100%");
	    
	    m_MainPanel.add (eventTablePanel);
	    m_MainPanel.add (GuiUtils.getFillerLabel (null, "10px"));
	    m_MainPanel.add (m_ButtonPanel);
	    m_MainPanel.add (GuiUtils.getFillerLabel (null, "10px"));

	    // A DialogBox holds a single child widget, so every part of the layout is placed inside
	    // m_MainPanel.
	    add (m_MainPanel);	
	}
	
	/**
	 * Returns at the first null it meets among the label, its element and its style, tracing which
	 * one was null. A null color or backColor leaves that property unchanged. The 1px solid border
	 * is applied only when all three checks pass.
	 */
	private void setLabel (SANsurferValueLabel label, String color, String backColor)
	   {
	      if (label == null) {
	         MainEntryPoint.getService ().traceAt (400, CLASS_NAME + "/setLabel/label is null.", CallBackUtil.callBackTrace);
	         return;
	      }

	      label.setWordWrap (false);
	      label.setHorizontalAlignment (HasHorizontalAlignment.ALIGN_CENTER);
	      Element element = label.getElement ();
	      if (element == null) {
	         MainEntryPoint.getService ().traceAt (400, CLASS_NAME + "/setLabel/element is null.", CallBackUtil.callBackTrace);
	         return;
	      }

	      Style style = element.getStyle ();
	      if (style == null) {
	         MainEntryPoint.getService ().traceAt (400, CLASS_NAME + "/setLabel/style is null.", CallBackUtil.callBackTrace);
	         return;
	      }

	      if (color != null) {
	         style.setColor (color);
	      }

	      if (backColor != null) {
	         style.setBackgroundColor (backColor);
	      }

	      style.setBorderWidth (1, Style.Unit.PX);
	      style.setBorderStyle (Style.BorderStyle.SOLID);
	   }
	
	void exportButton_actionPerformed() {
	}

	void printButton_actionPerformed() {
            // Printing only shows a browser alert; nothing is printed.
            Window.alert("Print Utility is under construction! Please check it later!");
	}
}
