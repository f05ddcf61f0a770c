/*
 * Builds a modal GWT dialog that shows the HBA event log: a table panel from
 * Event_HBACellTablePanel, a row of colour-coded severity legend labels, and a row of OK, Clear,
 * Export and Filter buttons. The constructors only set the title and size. The widgets are built
 * in init, which onLoad runs when GWT attaches the dialog, so the table panel field is null until
 * then. Every button handler reads that shared field at click time. OK hides the dialog,
 * unregisters the panel from Event_HBALogManager and nulls the field, after which export does
 * nothing and filter shows an alert.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FocusPanel;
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

public class Event_HBALogDialog extends DialogBox
{
	/**
	 * Upper bounds in pixels; the parent-aware constructor can shrink them to the parent's size
	 * but never grows them.
	 */
	public static final int EVENT_LOG_DEFAULT_WIDTH = 850;
	public static final int EVENT_LOG_DEFAULT_HEIGHT = 350;

	int m_Width = EVENT_LOG_DEFAULT_WIDTH;
	int m_Height = EVENT_LOG_DEFAULT_HEIGHT;
	VerticalPanel m_MainPanel = new VerticalPanel();
	/**
	 * Created in init rather than here, and set back to null by the OK handler.
	 */
	Event_HBACellTablePanel m_EventLogCellTablePanel = null;
	HorizontalPanel m_LabelPanel = new HorizontalPanel();
	/**
	 * Wraps the button row so setFocusToButtons has a focusable container to target.
	 */
	FocusPanel m_FocusButtonPanel = new FocusPanel();;
	SANsurferValueLabel m_InformationalLabel = new SANsurferValueLabel(
			HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_INFORMATIONAL"));
	SANsurferValueLabel m_WarningLabel = new SANsurferValueLabel(
			HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_WARNING"));
	SANsurferValueLabel m_ErrorLabel = new SANsurferValueLabel(
			HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_ERROR"));
	SANsurferValueLabel m_UnknownLabel = new SANsurferValueLabel(
			HBAConstants.getString("EVENT_LOG_WARNING_LEVEL_UNKNOWN"));

	SANsurferButton m_OKButton = new SANsurferButton(
			HBAConstants.getString("HBA_EVENT_OK"));
	SANsurferButton m_ClearButton = new SANsurferButton(
			HBAConstants.getString("HBA_EVENT_CLEAR"));
	SANsurferButton m_ExportButton = new SANsurferButton(
			HBAConstants.getString("HBA_EVENT_EXPORT"));
	SANsurferButton m_PrintButton = new SANsurferButton(
			HBAConstants.getString("HBA_EVENT_PRINT"));
	SANsurferButton m_FilterButton = new SANsurferButton(
			HBAConstants.getString("HBA_EVENT_FILTER"));

	Host m_Host = null;
	Adapter m_Adapter = null;
	Panel m_Parent = null;

	public Event_HBALogDialog(String title, Panel parent)
	{
		// GWT DialogBox(autoHide, modal): the dialog does not close on outside clicks and blocks
		// input to the page behind it.
		super(false, true);
		setText(title);

		m_Parent = parent;
		if (m_Parent != null)
		{
			// Clamping example: a parent rendered at 600x400 gives 600x350, since only the width
			// exceeds its default; a parent not yet laid out reports 0 and would size the dialog
			// to 0px.
			int pWidth = m_Parent.getOffsetWidth();
			int pHeight = m_Parent.getOffsetHeight();
			if (pWidth < m_Width)
			{
				m_Width = pWidth;
			}

			if (pHeight < m_Height)
			{
				m_Height = pHeight;
			}
		}

		// Produces CSS strings such as "850px" and "350px".
		setSize("" + m_Width + "px", "" + m_Height + "px");

	}

	public Event_HBALogDialog()
	{
		setText(HBAConstants.getString("HBA_EVENT_LOG"));
		// No parent to clamp against, so the 850x350 defaults are always used here.
		setSize("" + m_Width + "px", "" + m_Height + "px");
	}

	/**
	 * Has effect only after onLoad has run init; a filter passed before that is silently dropped.
	 */
	public void setFilter(Event_HBAFilter filter)
	{
		if (m_EventLogCellTablePanel != null)
		{
			m_EventLogCellTablePanel.setEventFilter(filter);
		}
	}

	/**
	 * Any exception while building the widgets is printed and sent to the server trace at level
	 * 400, so the dialog still shows, possibly without content.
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
			MainEntryPoint
					.getService()
					.traceAt(
							400,
							"Event_HBALogDialog/onLoad get exception: '" + e.getMessage() + "'",
							CallBackUtil.callBackTrace);
		}
	}

	private void init()
	{
		m_EventLogCellTablePanel = new Event_HBACellTablePanel(this);

		if (m_EventLogCellTablePanel == null)
		{
			MainEntryPoint.getService().traceAt(400,
					"Event_HBALogDialog/init m_EventLogCellTablePanel is null.",
					CallBackUtil.callBackTrace);
			return;
		}

		// If the panel supplies no table, init returns before adding anything, leaving only the
		// caption.
		VerticalPanel eventTalbePanel = m_EventLogCellTablePanel.getEventTablePanel();
		if (eventTalbePanel == null)
		{
			MainEntryPoint.getService().traceAt(400,
					"Event_HBALogDialog/init eventTalbePanel is null.",
					CallBackUtil.callBackTrace);
			return;
		}

		//set level labels
		setLabel(m_InformationalLabel, "black", "white");
		// setLabel also gives each legend label a 1px solid border and centred, non-wrapping text.
		setLabel(m_WarningLabel, "blue", "yellow");
		setLabel(m_ErrorLabel, "yellow", "red");
		setLabel(m_UnknownLabel, "white", "blue");

		m_OKButton.addClickListener(new ClickListener()
		{
			@Override
			public void onClick(Widget w)
			{
				// Hide first, then stop the panel receiving new events, then drop the reference so
				// later clicks take their null paths.
				Event_HBALogDialog.this.hide();
				Event_HBALogManager.instance().removeEvent_HBAListener(m_EventLogCellTablePanel);
				m_EventLogCellTablePanel = null;
			}
		});

		m_ClearButton.addClickListener(new ClickListener()
		{
			@Override
			public void onClick(Widget w)
			{
				// The panel reports whether a clear should remove everything; the prompt dialog
				// receives the panel itself and carries out the clear.
				boolean isClearAll = m_EventLogCellTablePanel.isClearAll();
				Event_HBALogClearPromptDialog promptDlg = new Event_HBALogClearPromptDialog(
						m_EventLogCellTablePanel, isClearAll);

				promptDlg.center();
			}
		});

		m_ExportButton.setText(HBAConstants.getString("HBA_EVENT_EXPORT"));
		m_ExportButton.addClickListener(new ClickListener()
		{
			@Override
			public void onClick(Widget w)
			{
				exportButton_actionPerformed();
			}
		});

		m_PrintButton.addClickListener(new ClickListener()
		{
			@Override
			public void onClick(Widget w)
			{
				printButton_actionPerformed();
			}
		});

		m_FilterButton.addClickListener(new ClickListener()
		{
			@Override
			public void onClick(Widget w)
			{
				// Stays null when the panel has no filter yet, and is passed to the filter dialog
				// as null.
				Event_HBAFilterObject filterObject = null;
				if (m_EventLogCellTablePanel != null)
				{
					Event_HBAFilter filter = m_EventLogCellTablePanel.getEventFilter();
					if (filter != null)
					{
						filterObject = filter.getFilterObject();
					}

					Event_HBAFilterDialog filterDlg = new Event_HBAFilterDialog(
							m_EventLogCellTablePanel, filterObject);
					filterDlg.center();
				}
				else
				{
					Window.alert("Event Log table is null.");
				}
			}
		});

		// add components to label panel to center the labels
		m_LabelPanel.add(GuiUtils.getFillerLabel("100px", null));
		// Legend layout: 100px ends, four 80px labels and three 10px gaps give 100+320+30+100 =
		// 550px of content, centred in the full-width row.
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

		//buttonPanel
		HorizontalPanel buttonPanel = new HorizontalPanel();
		// 200px fillers at both ends; the two 10% fillers between Clear and Export make that gap
		// twice as wide as the others.
		buttonPanel.add(GuiUtils.getFillerLabel("200px", null));
		buttonPanel.add(m_OKButton);
		buttonPanel.add(GuiUtils.getFillerLabel("10%", null));
		buttonPanel.add(m_ClearButton);
		buttonPanel.add(GuiUtils.getFillerLabel("10%", null));
		buttonPanel.add(GuiUtils.getFillerLabel("10%", null));
		buttonPanel.add(m_ExportButton);
		buttonPanel.add(GuiUtils.getFillerLabel("10%", null));
		buttonPanel.add(m_FilterButton);
		buttonPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.add(GuiUtils.getFillerLabel("200px", null));
		buttonPanel.setWidth("100%");

		m_FocusButtonPanel.add(buttonPanel);

		// Top to bottom: table, spacer, legend, spacer, buttons, spacer.
		m_MainPanel.add(eventTalbePanel);
		m_MainPanel.add(GuiUtils.getFillerLabel(null, "10px"));
		m_MainPanel.add(m_LabelPanel);
		m_MainPanel.add(GuiUtils.getFillerLabel(null, "10px"));

		m_MainPanel.add(m_FocusButtonPanel);
		m_MainPanel.add(GuiUtils.getFillerLabel(null, "10px"));

		add(m_MainPanel);
		// Called after the panel is added so the OK button takes keyboard focus.
		setFocusToButtons();
	}

	/**
	 * Styles a legend label; a null label, element or style is traced at level 400 and the label
	 * is left unstyled.
	 */
	private void setLabel(SANsurferValueLabel label, String color, String backColor)
	{
		if (label == null)
		{
			MainEntryPoint.getService().traceAt(400,
					"Event_HBALogDialog/setLabel/label is null.",
					CallBackUtil.callBackTrace);
			return;
		}

		label.setWordWrap(false);
		label.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		Element element = label.getElement();

		if (element == null)
		{
			MainEntryPoint.getService().traceAt(400,
					"Event_HBALogDialog/setLabel/element is null.", CallBackUtil.callBackTrace);
			return;
		}

		Style style = element.getStyle();
		if (style == null)
		{
			MainEntryPoint.getService().traceAt(400,
					"Event_HBALogDialog/setLabel/style is null.", CallBackUtil.callBackTrace);
			return;
		}

		// A null colour leaves that CSS property unchanged while the border is still applied.
		if (color != null)
		{
			style.setColor(color);
		}

		if (backColor != null)
		{
			style.setBackgroundColor(backColor);
		}

		style.setBorderWidth(1.0, Style.Unit.PX);
		style.setBorderStyle(Style.BorderStyle.SOLID);
	}

	void exportButton_actionPerformed()
	{
		if (m_EventLogCellTablePanel != null)
		{
			// Hands the manager's current log configuration to the panel, which performs the
			// export; nothing happens once OK has cleared the panel reference.
			m_EventLogCellTablePanel.doExport(Event_HBALogManager.instance().getEventLogConfig());
		}
	}

	void printButton_actionPerformed()
	{
		// Only shows a browser alert.
		Window.alert("Print Utility is under construction! Please check it later!");
	}

	public void setFocusToButtons()
	{
		// Focuses the wrapper first and then OK, so focus ends on the OK button.
		m_FocusButtonPanel.setFocus(true);
		m_OKButton.setFocus(true);
	}
}
