/*
 * Dialog that shows the HBA event log. It has a cell-table panel at the top, a row of colored
 * severity legend labels, and a row holding the OK, Clear, Export and Filter buttons. The
 * constructors only set the title and size and choose an event filter. The widgets are built in
 * init when GWT calls onLoad on attach, and any exception there is traced to the server at level
 * 400 instead of being thrown. The table panel is given to the clear-prompt and filter dialogs,
 * and OK hides the dialog and removes the panel from the log manager's listeners.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Window;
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
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

public class Event_FCALogDialog extends DialogBox
{
    /**
     * Default size in pixels. The parent-taking constructor shrinks each dimension to the parent's
     * offset size when that is smaller.
     */
    public static final int EVENT_LOG_DEFAULT_WIDTH = 850;
    public static final int EVENT_LOG_DEFAULT_HEIGHT = 350;

    int m_Width = EVENT_LOG_DEFAULT_WIDTH;
    int m_Height = EVENT_LOG_DEFAULT_HEIGHT;
    
    VerticalPanel m_MainPanel = new VerticalPanel();
    /**
     * Created in init with this dialog as its owner, and set back to null after OK removes it as a
     * log-manager listener.
     */
    Event_HBACellTablePanel m_EventLogCellTablePanel = null;
    HorizontalPanel m_LabelPanel = new HorizontalPanel();
    HorizontalPanel m_ButtonPanel = new HorizontalPanel();

    SANsurferValueLabel m_InformationalLabel = new SANsurferValueLabel(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_INFORMATIONAL"));
    SANsurferValueLabel m_WarningLabel = new SANsurferValueLabel(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_WARNING"));
    SANsurferValueLabel m_ErrorLabel = new SANsurferValueLabel(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_ERROR"));
    SANsurferValueLabel m_UnknownLabel = new SANsurferValueLabel(HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_UNKNOWN"));

    SANsurferButton m_OKButton = new SANsurferButton(HBAConstants.getString("HBA_EVENT_OK"));
    SANsurferButton m_ClearButton = new SANsurferButton(HBAConstants.getString("HBA_EVENT_CLEAR"));
    SANsurferButton m_ExportButton = new SANsurferButton(HBAConstants.getString("HBA_EVENT_EXPORT"));
    SANsurferButton m_PrintButton = new SANsurferButton(HBAConstants.getString("HBA_EVENT_PRINT"));
    SANsurferButton m_FilterButton = new SANsurferButton(HBAConstants.getString("HBA_EVENT_FILTER"));

    Host m_Host = null;
    Adapter m_Adapter = null;
    private final String CLASS_NAME = "Event_HBALogDialog";
    Panel m_Parent = null;
    /**
     * Its filter object seeds the filter dialog. It comes from the log manager, from a new
     * Event_HBAFilter, or from setFilter, depending on how the dialog was set up.
     */
    Event_HBAFilter m_EventFilter = null;

    /**
     * Constructor for Event_FCALogDialog.
     * @param title the title.
     * @param parent the panel whose size limits the dialog size.
     */
    public Event_FCALogDialog(String title, Panel parent)
    {
        setText(title);
        m_Parent = parent;

        if(m_Parent != null) {
            // Offset sizes are read at construction time. Example: a 600x800 parent gives 600 <
            // 850 so the width becomes 600, while 800 is not below 350 so the height stays 350.
            int pWidth = m_Parent.getOffsetWidth();
            int pHeight = m_Parent.getOffsetHeight();

            if(pWidth < (m_Width)) {
                m_Width = pWidth;
            }
            if(pHeight < (m_Height)) {
                m_Height = pHeight;
            }
        }

        setSize(""+m_Width+"px", ""+m_Height+"px");
        // Takes the filter from the log manager, whereas the no-argument constructor starts with a
        // new Event_HBAFilter.
        m_EventFilter = Event_HBALogManager.instance().getEventFilter();
    }


    /**
     * Uses the localized HBA_EVENT_LOG title and the full default 850 by 350 size, with no parent
     * to clamp against.
     */
    public Event_FCALogDialog()
    {
        setText(HBAConstants.getString("HBA_EVENT_LOG"));
        setSize(""+m_Width+"px", ""+m_Height+"px");
        m_EventFilter = new Event_HBAFilter();
    }

    /**
     * Replaces the filter read when Filter is pressed. A null filter makes the filter dialog open
     * with a null filter object.
     */
    public void setFilter(Event_HBAFilter filter)
    {
        m_EventFilter = filter;
    }

    /**
     * GWT calls onLoad whenever the dialog is attached to the document. Wrapping init keeps a
     * layout failure from escaping the attach, and prints the stack trace and a level-400 server
     * trace instead.
     */
    public void onLoad() 
    {
        try{
            init();
        }
        catch(Exception e){
            e.printStackTrace();
            MainEntryPoint.getService().traceAt(400, CLASS_NAME+"/onLoad get exception: \'"+e.getMessage()+"'", CallBackUtil.callBackTrace);
        }
    }

    private void init()
    {
        m_EventLogCellTablePanel = new Event_HBACellTablePanel(this);

        if(m_EventLogCellTablePanel == null) {
            MainEntryPoint.getService().traceAt(400, CLASS_NAME+"/init m_EventLogCellTablePanel is null.", CallBackUtil.callBackTrace);
            return;
        }
        // The panel supplies the widget that fills the top of the dialog, and init stops without
        // adding anything if it returns null.
        VerticalPanel eventTablePanel = m_EventLogCellTablePanel.getEventTablePanel();

        if(eventTablePanel == null) {
            MainEntryPoint.getService().traceAt(400, CLASS_NAME+"/init eventTablePanel is null.", CallBackUtil.callBackTrace);
            return;
        }

        // Legend colors as text on background: informational black on white, warning blue on
        // yellow, error yellow on red, unknown white on blue.
        setLabel(m_InformationalLabel, "black", "white");
        setLabel(m_WarningLabel, "blue", "yellow");
        setLabel(m_ErrorLabel, "yellow", "red");
        setLabel(m_UnknownLabel, "white", "blue");

        m_OKButton.addClickListener(new ClickListener(){
            public void onClick(Widget w) {
                hide();
                // Removing the panel as a log-manager listener stops it from receiving events
                // after the dialog closes. The field is then nulled, so a later export does
                // nothing.
                Event_HBALogManager.instance().removeEvent_HBAListener(m_EventLogCellTablePanel); // Remember to remove the listener.
                m_EventLogCellTablePanel = null;
            }
        });

        m_ClearButton.addClickListener(new ClickListener(){
            public void onClick(Widget w) {
                // The panel reports whether clearing covers all entries, and the prompt dialog is
                // given both that flag and the panel.
                boolean isClearAll = m_EventLogCellTablePanel.isClearAll();
                Event_HBALogClearPromptDialog promptDlg = new Event_HBALogClearPromptDialog(m_EventLogCellTablePanel, isClearAll);
                promptDlg.center();
            }
        });

        m_ExportButton.setText(HBAConstants.getString("HBA_EVENT_EXPORT"));
        m_ExportButton.addClickListener(new ClickListener(){
            public void onClick(Widget w) {
                exportButton_actionPerformed();
            }
        });

        m_PrintButton.addClickListener(new ClickListener(){
            public void onClick(Widget w) {
                printButton_actionPerformed();
            }
        });

        m_FilterButton.addClickListener(new ClickListener(){
            public void onClick(Widget w) {
                // With no filter set, the filter dialog is opened with a null filter object and
                // the current table panel.
                Event_HBAFilterObject filterObject = null;
                if(m_EventFilter != null) {
                    filterObject = m_EventFilter.getFilterObject();
                }
                Event_HBAFilterDialog filterDlg = new Event_HBAFilterDialog(m_EventLogCellTablePanel, filterObject);
                filterDlg.center();
            }
        });

        // Fixed-width filler labels pad the legend row, 100px at each end and 10px between labels.
        // The row is then stretched to full width and centered.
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

        // The buttons are 60px wide and separated by 10% fillers, with 200px fillers at the outer
        // ends of the row.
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
        m_ButtonPanel.add(m_FilterButton);
        m_ButtonPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonPanel.add(GuiUtils.getFillerLabel("200px", null));
        m_ButtonPanel.setWidth("100%");

        // Vertical order is table, legend row, then button row, each followed by a 10px spacer.
        m_MainPanel.add(eventTablePanel);
        m_MainPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        m_MainPanel.add(m_LabelPanel);
        m_MainPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        m_MainPanel.add(m_ButtonPanel);
        m_MainPanel.add(GuiUtils.getFillerLabel(null, "10px"));

        // The filled main panel becomes the dialog's single child widget.
        add(m_MainPanel);
    }

    /**
     * Styles a legend label as non-wrapping centered text with a 1px solid border. A null color or
     * background leaves that property unset. A null label, element or style is traced at level
     * 400, and the label is left without the later styling.
     */
    private void setLabel(SANsurferValueLabel label, String color, String backColor)
    {
        if(label == null) {
            MainEntryPoint.getService().traceAt(400, CLASS_NAME+"/setLabel/label is null.", CallBackUtil.callBackTrace);
            return;
        }

        label.setWordWrap(false);
        label.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);

        Element element = label.getElement();
        if(element == null) {
            MainEntryPoint.getService().traceAt(400, CLASS_NAME+"/setLabel/element is null.", CallBackUtil.callBackTrace);
            return;
        }
        Style style = element.getStyle();
        if(style == null) {
            MainEntryPoint.getService().traceAt(400, CLASS_NAME+"/setLabel/style is null.", CallBackUtil.callBackTrace);
            return;
        }

        if(color != null) {
            style.setColor(color);
        }
        if(backColor != null) {
            style.setBackgroundColor(backColor);
        }
        style.setBorderWidth(1, Style.Unit.PX);
        style.setBorderStyle(Style.BorderStyle.SOLID);
    }

    void exportButton_actionPerformed()
    {
        if(m_EventLogCellTablePanel != null) {
            // Export is passed to the table panel together with the log manager's current
            // event-log config.
            m_EventLogCellTablePanel.doExport(Event_HBALogManager.instance().getEventLogConfig());
        }
    }

    void printButton_actionPerformed()
    {
        Window.alert("Print Utility is under construction! Please check it later!");
    }
}
