/*
 * Shows a list of log entries as newline-joined text in a text area, with buttons that ask the
 * remote service to clear or export the adapter's logs. The constructors only store the entries,
 * the target identifiers and the dialog size; the widgets are built by init when the dialog is
 * attached (onLoad). The Clear and Export buttons send the stored clientIP,
 * deviceInstanceForAccess and isaHbaId to the service, and the two callbacks act on the returned
 * Status: 0 means success, and any other code is turned into text and shown in a message dialog.
 * While an export runs, the OK, Clear and Export buttons are disabled and a wait dialog stays up
 * until the export callback hides it.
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
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LogEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigInteger;
import java.util.Vector;

/**
 * Dialog showing the FCA event log with clear and export actions.
 */
public class FCACaptureDialog extends DialogBox {


    /**
     * Entries that init renders into the text area; constructors replace the whole vector, and the
     * empty default makes init show empty text.
     */
    Vector<LogEntry> logList = new Vector<LogEntry>();

    /**
     * Sent with every clear and export request; its low 64 bits also form the download path after
     * a successful export.
     */
    BigInteger isaHbaId = new BigInteger("0");
    String clientIP = null;
    int deviceInstanceForAccess = 0;

    Host host = null;
	String serialNumber="";
	/**
	 * Created by init; callbackClearLogs empties it when a clear succeeds.
	 */
	TextAreaGWT ta =null;

    public static final int EVENT_LOG_DEFAULT_WIDTH = 850;

    public static final int EVENT_LOG_DEFAULT_HEIGHT = 350;

    /**
     * Starts at the defaults; only the parent-panel constructor can shrink it.
     */
    int m_Width = EVENT_LOG_DEFAULT_WIDTH;

    int m_Height = EVENT_LOG_DEFAULT_HEIGHT;

    VerticalPanel m_MainPanel = new VerticalPanel();
    HorizontalPanel m_LabelPanel = new HorizontalPanel();
    HorizontalPanel m_ButtonPanel = new HorizontalPanel();

    SANsurferValueLabel m_InformationalLabel = new SANsurferValueLabel(HBAConstants
			.getString("EVENT_LOG_WARNING_LEVEL_INFORMATIONAL"));
    SANsurferValueLabel m_WarningLabel = new SANsurferValueLabel(HBAConstants
			.getString("EVENT_LOG_WARNING_LEVEL_WARNING"));
    SANsurferValueLabel m_ErrorLabel = new SANsurferValueLabel(HBAConstants
			.getString("EVENT_LOG_WARNING_LEVEL_ERROR"));
    SANsurferValueLabel m_UnknownLabel = new SANsurferValueLabel(HBAConstants
			.getString("EVENT_LOG_WARNING_LEVEL_UNKNOWN"));

	SANsurferButton m_OKButton = new SANsurferButton(HBAConstants.getString("HBA_EVENT_OK"));
	SANsurferButton m_ClearButton =
		new SANsurferButton(HBAConstants.getString("HBA_EVENT_CLEAR"));
	SANsurferButton m_ExportButton =
		new SANsurferButton(HBAConstants.getString("HBA_EVENT_EXPORT"));
	SANsurferButton m_PrintButton =
		new SANsurferButton(HBAConstants.getString("HBA_EVENT_PRINT"));
	SANsurferButton m_FilterButton =
		new SANsurferButton(HBAConstants.getString("HBA_EVENT_FILTER"));

	Host m_Host = null;
	Adapter m_Adapter = null;

    private final String CLASS_NAME = "Event_HBALogDialog";

	Panel m_Parent = null;

	/**
	 * Created anew on each Export click and hidden by both the success and the failure path of
	 * callbackExportLogs.
	 */
	MessageDisplayDialog exportingLogs;
    
    /**
     * Creates a new FCACaptureDialog object, shrunk to fit its parent.
     * 
     * @param title dialog title
     * @param parent parent panel
     */
    public FCACaptureDialog(String title, Panel parent) {
	super();

        setText(title);
        
		m_Parent = parent;

		// Each dimension is clamped to the parent's current offset size, so a 600x500 parent gives
		// a 600x350 dialog; with a null parent the 850x350 defaults stay.
		if (m_Parent != null) {
			int pWidth  = m_Parent.getOffsetWidth();
			int pHeight = m_Parent.getOffsetHeight();

			if (pWidth < m_Width) {
				m_Width = pWidth;
			}

			if (pHeight < m_Height) {
				m_Height = pHeight;
			}
		}

        setSize("" + m_Width + "px", "" + m_Height + "px");
    }

    /**
     * No parent is consulted here, so the size is always the 850x350 defaults.
     */
    public FCACaptureDialog(Vector<LogEntry> logEntries,
							String clientIP,
							int deviceInstanceForAccess,
							BigInteger isaHbaId,
							Host host)
	{
		logList = logEntries;
		this.isaHbaId = isaHbaId;
		this.clientIP = clientIP;
		this.deviceInstanceForAccess = deviceInstanceForAccess;
		this.host = host;
        setText(HBAConstants.getString("FCA_EVENT_LOG"));
        setSize("" + m_Width + "px", "" + m_Height + "px");		
    }

    /**
     * Sets serialNumber but not clientIP or host, which keep their initial null and are what the
     * clear and export requests send.
     */
    public FCACaptureDialog(Vector<LogEntry> logEntries, BigInteger isaHbaId, String serialNumber)
    {
		logList = logEntries;
		this.isaHbaId = isaHbaId;
		this.serialNumber=serialNumber;
        setText(HBAConstants.getString("FCA_EVENT_LOG"));
        setSize("" + m_Width + "px", "" + m_Height + "px");		
    }

    public FCACaptureDialog()
    {
        setText(HBAConstants.getString("FCA_EVENT_LOG"));
        setSize("" + m_Width + "px", "" + m_Height + "px");		
    }

	/**
	 * Handles the clear reply: the status text is always logged as a warning, and on status 0 the
	 * shown text is emptied to match the cleared log.
	 */
	final AsyncCallback callbackClearLogs = new AsyncCallback() {
		public void onSuccess(Object result) {
			Status cbResult = (Status)result;
			MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(cbResult.iStatus),
											 CallBackUtil.callBackTrace);
			if( cbResult.iStatus == 0) {
				ta.setText("");
			}
			else {
				MessageDisplayDialog dlg = new MessageDisplayDialog(
					"Get Logs Status",
					FcaReturnStatusToText.getStatus(cbResult.iStatus)
					);
				dlg.center();
				dlg.show();
			}
		}
		public void onFailure(Throwable caught) {
		}
	};    

	final AsyncCallback callbackExportLogs = new AsyncCallback() {
		public void onSuccess(Object result) {
			Status cbResult = (Status)result;
			int rv = cbResult.iStatus;

			MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(rv),
											 CallBackUtil.callBackTrace);

			// The wait dialog is hidden first so the result or download dialog is not covered by
			// it.
			exportingLogs.hide();

			if (rv == 0)
			{
				// The file name is the low 64 bits of isaHbaId in lowercase hex, with no leading
				// zeros, as exportLogs names the dump it saves (no extension: the adapter's binary
				// log); an id of 255 gives "logs/log_ff". Bits above 64 are dropped, so two
				// ids that differ only there share one file name.
				String url = "logs/log_" + Long.toHexString(isaHbaId.longValue());
				// The download dialog is offered only when the export returned 0.
				DownloadPopupDialog downloadDlg  = new DownloadPopupDialog("Download your dump file", url);
				
				downloadDlg.center();
				downloadDlg.show();
			}
			else
			{
				MessageDisplayDialog dlg = new MessageDisplayDialog(
					"Export Logs Status",
					FcaReturnStatusToText.getStatus(rv)
					);
				dlg.center();
				dlg.show();
			}
			// Re-enabled on both branches, undoing what the Export click disabled.
			m_OKButton.setEnabled(true);
			m_ClearButton.setEnabled(true);
			m_ExportButton.setEnabled(true);
		}
		
		// On an RPC failure no message is shown, but the buttons and wait dialog are still
		// restored so the dialog is not left locked.
		public void onFailure(Throwable caught) {
			m_OKButton.setEnabled(true);
			m_ClearButton.setEnabled(true);
			m_ExportButton.setEnabled(true);
			exportingLogs.hide();
		}
	};    
    
    /**
     * Any exception from init is printed and traced at level 400 with its message rather than
     * thrown, which can leave the dialog only partly built.
     */
    public void onLoad()
    {
		try
		{
	        init();
		}
		catch (Exception e)
		{
			e.printStackTrace();

			final String methodName = CLASS_NAME + "/onLoad";

            MainEntryPoint.getService().traceAt(400,
			    methodName + " get exception: '" + e.getMessage() + "'",
			    CallBackUtil.callBackTrace);
		}
    }

    private void init()
    {
	VerticalPanel m_ScrollPanel = new VerticalPanel();
	VerticalPanel eventTablePanel = new VerticalPanel();
	ta = new TextAreaGWT();

	m_MainPanel.add(m_ScrollPanel);
	m_MainPanel.setSize("100%", "100%");
	m_ScrollPanel.setSize("100%", "400px");
	m_ScrollPanel.add(ta);
	ta.setSize("100%", "100%");

StringBuffer sb = new StringBuffer("");
String m_FinishString="";
// Each entry is followed by a newline, so entries "a" and "b" give "a\nb\n"; an empty list gives
// "".
for(int in=0; in<logList.size(); in++) {
	sb.append(logList.get(in).entry+"\n");
}
m_FinishString = sb.toString();

	ta.setText(m_FinishString);

	// Arguments are text colour then background colour for each severity label.
	setLabel(m_InformationalLabel, "black", "white");
	setLabel(m_WarningLabel, "blue", "yellow");
	setLabel(m_ErrorLabel, "yellow", "red");
	setLabel(m_UnknownLabel, "white", "blue");

	m_OKButton.addClickListener(new ClickListener()
			{
				public void onClick(Widget w)
				{
					hide();
				}
			});

	m_ClearButton.addClickListener(new ClickListener()
			{
				public void onClick(Widget w)
				{
					MainEntryPoint.getService().clearLogs(
						clientIP,
						deviceInstanceForAccess,
						isaHbaId,
					    callbackClearLogs
					);
				}
			});

	m_ExportButton.setText(HBAConstants.getString("HBA_EVENT_EXPORT"));
	m_ExportButton.addClickListener(new ClickListener()
	{
		public void onClick(Widget w)
		{
			MainEntryPoint.getService().exportLogs(
				clientIP,
				deviceInstanceForAccess,
				isaHbaId,
				host,
				callbackExportLogs
			);

			// Disabled until callbackExportLogs re-enables them, so the dialog cannot be closed
			// and no clear or second export can be sent while the export is pending.
			m_OKButton.setEnabled(false);
			m_ClearButton.setEnabled(false);
			m_ExportButton.setEnabled(false);

			// Because the RPC reply is delivered only after this handler returns, exportingLogs is
			// assigned before either callback uses it.
			exportingLogs = new MessageDisplayDialog("Exporting Logs", "Please Wait...");
			exportingLogs.center();
			// With the close button off, only the export callback can dismiss this dialog.
			exportingLogs.enableCloseBtn(false);
			exportingLogs.show();
		}
	});

	m_PrintButton.addClickListener(new ClickListener()
				{
					 public void onClick(Widget w)
					{
						printButton_actionPerformed();
					}
				});

	m_FilterButton.addClickListener(new ClickListener()
			{
				public void onClick(Widget w)
				{
				}
			});

	// fill horizontal panel
	m_LabelPanel.add(GuiUtils.getFillerLabel("100px", null));
	m_InformationalLabel.setWidth("80px");
	m_LabelPanel.add(m_InformationalLabel);
	m_LabelPanel.add(GuiUtils.getFillerLabel("10px", null));
	m_WarningLabel.setWidth("80px");
	m_LabelPanel.add(m_WarningLabel);
	m_LabelPanel.add(GuiUtils.getFillerLabel("10px", null));
	m_ErrorLabel.setWidth("80px");
	m_LabelPanel.add(m_ErrorLabel);
	m_LabelPanel.add(GuiUtils.getFillerLabel("10px", null));
	m_UnknownLabel.setWidth("80px");
	m_LabelPanel.add(m_UnknownLabel);
	m_LabelPanel.add(GuiUtils.getFillerLabel("100px", null));
	m_LabelPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
	m_LabelPanel.setWidth("100%");

	m_ButtonPanel.add(GuiUtils.getFillerLabel("200px", null));
	m_OKButton.setWidth("60px");
	m_ButtonPanel.add(m_OKButton);
	m_ButtonPanel.add(GuiUtils.getFillerLabel("10%", null));
	m_ClearButton.setWidth("60px");
	m_ButtonPanel.add(m_ClearButton);
	m_ButtonPanel.add(GuiUtils.getFillerLabel("10%", null));
	m_PrintButton.setWidth("60px");
	m_ButtonPanel.add(GuiUtils.getFillerLabel("10%", null));
	m_ExportButton.setWidth("60px");
	m_ButtonPanel.add(m_ExportButton);
	m_ButtonPanel.add(GuiUtils.getFillerLabel("10%", null));
	m_FilterButton.setWidth("60px");
	m_ButtonPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
	m_ButtonPanel.add(GuiUtils.getFillerLabel("200px", null));
	m_ButtonPanel.setWidth("100%");

	// build main panel
	m_MainPanel.add(eventTablePanel);
	m_MainPanel.add(GuiUtils.getFillerLabel(null, "10px"));
	m_MainPanel.add(m_ButtonPanel);
	m_MainPanel.add(GuiUtils.getFillerLabel(null, "10px"));

	add(m_MainPanel);
    }

	/**
	 * Styles a severity label: no wrapping, centred text, optional colours, and a 1px solid
	 * border; a null label, element or style is traced at level 400 and leaves the label
	 * unchanged.
	 */
	private void setLabel(SANsurferValueLabel label, String color, String backColor)
	{
		if (label == null)
		{
			final String methodName = CLASS_NAME + "/setLabel";
            MainEntryPoint.getService().traceAt(400,
			    methodName + "/label is null." ,
		 	    CallBackUtil.callBackTrace);
			return;
		} // end if

		label.setWordWrap(false);
		label.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);

		Element element = label.getElement();
		if (element == null)
		{
			final String methodName = CLASS_NAME + "/setLabel";
            MainEntryPoint.getService().traceAt(400,
			    methodName + "/element is null.",
			    CallBackUtil.callBackTrace);
			return;
		}

		Style style = element.getStyle();
		if (style == null)
		{
			final String methodName = CLASS_NAME + "/setLabel";
            MainEntryPoint.getService().traceAt(400,
			    methodName + "/style is null.",
			    CallBackUtil.callBackTrace);
			return;
		}

		// A null colour keeps whatever colour the label already has; the same applies to backColor
		// below.
		if (color != null)
		{
			style.setColor(color);
		} // end if

		if (backColor != null)
		{
			style.setBackgroundColor(backColor);
		} // end if

		// The border is applied whenever the method gets this far, even if both colours were null.
		style.setBorderWidth(1, Style.Unit.PX);
		style.setBorderStyle(Style.BorderStyle.SOLID);
	}

	void exportButton_actionPerformed()
	{
	}

	void printButton_actionPerformed()
	{
		// Shows a browser alert instead of printing.
		Window.alert("Print Utility is under construction! Please check it later!");
	}
}
