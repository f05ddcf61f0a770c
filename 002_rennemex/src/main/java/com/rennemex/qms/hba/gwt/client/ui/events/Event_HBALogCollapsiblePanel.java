/*
 * Builds a fixed-height vertical panel that stacks an event table panel above a row of Clear,
 * Export and Filter buttons, and keeps the table's event filter in step with a shared filter held
 * by the event log manager. The constructor runs init, which creates the table panel, wires the
 * button listeners, adds the children and registers widgets for test automation. init can return
 * early or throw, so most public methods first check the table panel for null. The update methods
 * read the manager's filter and this panel's filter, rework hosts, adapters or protocol, store
 * both filters back, and refresh the table only when the result differs from a snapshot. When the
 * table holds no events, reload schedules a one-shot timer that later starts the table panel's own
 * update timer.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.ClickListener;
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
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * ****************************************************
 * 
 * Event_HBALogCollapsiblePanel
 * <p>
 * This class manages the event log collapsible panel
 * </p>
 * 
 ******************************************************
 */
public class Event_HBALogCollapsiblePanel extends VerticalPanel
{
    int                                             m_Width                   = 700;
    /**
     * Applied by the constructor as the panel's CSS height, giving "150px".
     */
    int                                             m_Height                  = 150;

    /**
     * Fetched once per panel; attachIds asks it whether automation is enabled before registering
     * any widgets.
     */
    private AutomationTestDriver                    testDriver                = AutomationTestDriver.get();
    /**
     * Set true only after a full init run, so a second call to init does nothing and an early
     * return leaves it false; hasInit reports this value.
     */
    boolean                                         m_Init                    = false;

    /**
     * Assigned in init; it stays null if init throws before the assignment, which is why callers
     * check it.
     */
    Event_HBACellTablePanel                         m_EventLogCellTablePanel  = null;

    HorizontalPanel                                 m_ButtonPanel             = new HorizontalPanel();
    /**
     * Labels come from localized string keys; init attaches a listener to each button and places
     * Clear, Export and Filter in m_ButtonPanel.
     */
    SANsurferButton                                 m_ClearButton             = new SANsurferButton(HBAConstants.getString("HBA_EVENT_CLEAR"));
    SANsurferButton                                 m_ExportButton            = new SANsurferButton(HBAConstants.getString("HBA_EVENT_EXPORT"));
    SANsurferButton                                 m_PrintButton             = new SANsurferButton(HBAConstants.getString("HBA_EVENT_PRINT"));
    SANsurferButton                                 m_FilterButton            = new SANsurferButton(HBAConstants.getString("HBA_EVENT_FILTER"));

    /**
     * Passed on by init to the table panel constructor.
     */
    Panel                                           m_Parent                  = null;

    /**
     * Event_HBALogCollapsiblePanel
     * <p>
     * Event_HBALogCollapsiblePanel's constructor
     * </p>
     * 
     * @param parent
     */
    public Event_HBALogCollapsiblePanel(Panel parent)
    {
        // Stored before init runs, because init hands it to the table panel.
        m_Parent = parent;
        setHeight("" + m_Height + "px");
        setStyleName("event-log-collapsible-Panel");

        try
        {
            init();
        }
        catch (Exception e)
        {
            // Init failures are printed and sent to the server trace at level 400 instead of
            // propagating, so the panel is still built, possibly without its table or buttons.
            e.printStackTrace();
            MainEntryPoint.getService().traceAt(
                            400,
                            "Event_HBALogCollapsiblePanel/init w/o connected host and agent exception: "
                                            + e.getLocalizedMessage(),
                            CallBackUtil.callBackTrace);
        }
    }

    /**
     * Delegates to the table panel; it does nothing when there is no table panel.
     */
    public void setFilter(Event_HBAFilter filter)
    {
        if (m_EventLogCellTablePanel != null)
        {
            m_EventLogCellTablePanel.setEventFilter(filter);
        }
    }

    /**
     * Schedules a delayed table update when no events are loaded yet.
     */
    public void reload()
    {
        if (m_EventLogCellTablePanel != null)
        {
            Vector<Event_HBAEntry> eventList = m_EventLogCellTablePanel.getEventList();
            // A null or empty event list is the only case that schedules a delayed update; if
            // events are already loaded, nothing happens.
            if(eventList == null || eventList.isEmpty())
            {
                // A new timer is created on each qualifying call, so several calls before one
                // fires leave several delayed updates pending.
                reloadTimer timer = new reloadTimer();
                // 30 * 1000 = 30000 ms, so the update starts 30 seconds after the call.
                timer.schedule(30 * 1000);
            }
        }
    }

    /**
     * One-shot timer: when it fires, it asks the table panel to start updating and then cancels
     * itself.
     */
    private class reloadTimer extends Timer
    {
        public reloadTimer()
        {
            super();
        }

        public void run()
        {
            if (m_EventLogCellTablePanel != null)
            {
                // Re-checks the table panel because the timer fires 30 seconds after it was
                // scheduled.
                m_EventLogCellTablePanel.startUpdateTimer(10);
            }
            cancel();
        }
    }

    private void init()
    {
        // init once only.
        if (m_Init)
        {
            return;
        }

        // The table panel receives both the parent and this panel.
        m_EventLogCellTablePanel = new Event_HBACellTablePanel(m_Parent, this);
        if (m_EventLogCellTablePanel == null)
        {
            MainEntryPoint.getService().traceAt(
                            400,
                            "Event_HBALogCollapsiblePanel/init m_EventLogCellTablePanel is null.",
                            CallBackUtil.callBackTrace);
            return;
        }

        final VerticalPanel eventTalbePanel = m_EventLogCellTablePanel.getEventTablePanel();
        // Returning here leaves m_Init false and adds no children or listeners, although the table
        // panel field is already set.
        if (eventTalbePanel == null)
        {
            MainEntryPoint.getService().traceAt(
                            400,
                            "Event_HBALogCollapsiblePanel/init eventTalbePanel is null.",
                            CallBackUtil.callBackTrace);
            return;
        }

        m_ClearButton.addClickListener(new ClickListener()
        {
            public void onClick(Widget sender)
            {
                // The listeners are registered only after the table panel passed its null check,
                // and the field is not reassigned later, so it is non-null when they run;
                // isClearAll picks the dialog's mode.
                boolean isClearAll = m_EventLogCellTablePanel.isClearAll();
                Event_HBALogClearPromptDialog promptDlg = new Event_HBALogClearPromptDialog(
                                m_EventLogCellTablePanel, isClearAll);
                promptDlg.center();
            }
        });

        m_ExportButton.setText(HBAConstants.getString("HBA_EVENT_EXPORT"));
        m_ExportButton.addClickListener(new ClickListener()
        {
            public void onClick(Widget sender)
            {
                exportButton_actionPerformed();
            }
        });

        m_PrintButton.addClickListener(new ClickListener()
        {
            public void onClick(Widget sender)
            {
                printButton_actionPerformed();
            }
        });

        m_FilterButton.addClickListener(new ClickListener()
        {
            public void onClick(Widget sender)
            {
                // Stays null when the table panel has no filter, and the dialog is then opened
                // with null.
                Event_HBAFilterObject filterObject = null;
                if (m_EventLogCellTablePanel != null)
                {
                    Event_HBAFilter filter = m_EventLogCellTablePanel.getEventFilter();
                    if (filter != null)
                    {
                        filterObject = filter.getFilterObject();
                    }
                }

                Event_HBAFilterDialog filterDlg = new Event_HBAFilterDialog(
                                m_EventLogCellTablePanel, filterObject);

                filterDlg.center();
            }
        });

        // pack the button panel
        m_ButtonPanel.add(GuiUtils.getFillerLabel("200px", null));
        // Fixed 200px fillers at both ends and 10% fillers between the buttons spread Clear,
        // Export and Filter across the full row width.
        m_ButtonPanel.add(m_ClearButton);
        m_ButtonPanel.add(GuiUtils.getFillerLabel("10%", null));
        m_ButtonPanel.add(m_ExportButton);
        m_ButtonPanel.add(GuiUtils.getFillerLabel("10%", null));
        m_ButtonPanel.add(m_FilterButton);
        // In a GWT HorizontalPanel the alignment applies to cells added after this call, which
        // here is only the trailing filler.
        m_ButtonPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonPanel.add(GuiUtils.getFillerLabel("200px", null));
        m_ButtonPanel.setWidth("100%");

        // add the children
        add(eventTalbePanel);
        // Filler labels add vertical gaps of 5px above the button row and 2px below it.
        add(GuiUtils.getFillerLabel(null, "5px"));
        add(m_ButtonPanel);
        add(GuiUtils.getFillerLabel(null, "2px"));

        // Set only after every child has been added, so hasInit is true only for a fully built
        // panel.
        m_Init = true;

        // Runs after m_Init is set and relies on the table panel being non-null, which the earlier
        // checks ensure.
        attachIds();
    }

    /**
     * Registers widgets with the automation test driver when enabled.
     */
    private void attachIds()
    {
        if (testDriver.isAutomationEnabled())
        {
            Map<String, Widget> widgetMap
                = new HashMap<String, Widget>();
            // Reads the table widget straight from the table panel's field so tests can locate the
            // log table and the clear button.
            widgetMap.put("logTable", m_EventLogCellTablePanel.m_EventLogCellTable.asWidget());
            widgetMap.put("clearButton", m_ClearButton);
            testDriver.attachIdForHBAEventLogs(widgetMap);
        }
    }
    
    void exportButton_actionPerformed()
    {
        if (m_EventLogCellTablePanel != null)
        {
            // Export uses the event log configuration held by the log manager singleton.
            m_EventLogCellTablePanel.doExport(Event_HBALogManager.instance().getEventLogConfig());
        }
    }

    void printButton_actionPerformed()
    {
        Window.alert("Print Utility is under construction! Please check it later!");
    }

    /**
     * @return whether the panel has been initialized
     */
    public boolean hasInit()
    {
        return m_Init;
    }

    public void showArchiveFileLinkPanel()
    {
        // No null check here, so this may only be called once init has created the table panel.
        m_EventLogCellTablePanel.showArchiveLinkPanel();
    }

    public Event_HBAFilter getEventFilter()
    {
        Event_HBAFilter filter = null;
        // Returns null when there is no table panel or the table panel has no filter.
        if (m_EventLogCellTablePanel != null)
        {
            filter = m_EventLogCellTablePanel.getEventFilter();
        }
        
        return filter;
    }

    public void setEventFilter(Event_HBAFilter eventFilter)
    {
        if (m_EventLogCellTablePanel != null)
        {
            m_EventLogCellTablePanel.setEventFilter(eventFilter);
        }
    }

    public Event_HBACellTablePanel getEventLogCellTablePanel()
    {
        // May be null if init failed before creating the table panel.
        return m_EventLogCellTablePanel;
    }

    /**
     * @param selectedHosts
     * @param selectedAdapters
     */
    public void updateEventFilterHostAdapterName(
                    List<Host> selectedHosts,
                    List<Adapter> selectedAdapters)
    {
        // get filter from middle tier
        Event_HBAFilter middleTierFilter = Event_HBALogManager.instance().getEventFilter();
        // A missing manager filter is replaced by a new one, which is stored back in the manager
        // at the end.
        if (middleTierFilter == null)
        {
            middleTierFilter = new Event_HBAFilter();
        }
        
        // get a previous filter per client side, if not present then just use a middle one as base
        Event_HBAFilter thisFilter = getEventFilter();
        if (thisFilter == null)
        {
            // When this panel has no filter, both variables point to one object, so the host and
            // adapter edits below also land in the manager's filter.
            thisFilter = middleTierFilter;
        }

        // create a copy of the filter of the previous state
        Event_HBAFilter originalFilter = new Event_HBAFilter(
                        thisFilter.getHostList(),
                        thisFilter.getAdapterIDList(),
                        thisFilter.getFilterObject());
        
        // The selected adapters and hosts replace the previous ones rather than adding to them; a
        // null or empty selection leaves the filter with none.
        thisFilter.clearHostsAndAdapters();
        
        if (selectedAdapters != null
                        && selectedAdapters.size() > 0)
        {
            for (int i = 0; i < selectedAdapters.size(); i++)
            {
                thisFilter.addToAdapterList(selectedAdapters.get(i));
            }
        }
        // expect the adapterList in the thisFilter to have the most current list 
        middleTierFilter.setAdapterIDList(thisFilter.getAdapterIDList());

        if (selectedHosts != null
                        && selectedHosts.size() > 0)
        {
            for (int i = 0; i < selectedHosts.size(); i++)
            {
                thisFilter.addToHostList(selectedHosts.get(i));
            }
        }
        // expect the hostList in the thisFilter to have the most current list 
        middleTierFilter.setHostList(thisFilter.getHostList());
        
        // set event filter
        setEventFilter(thisFilter);
        
        // set middle tier
        Event_HBALogManager.instance().setEventFilter(middleTierFilter);
        // Example: reselecting exactly the previous host and adapter leaves the filter equal to
        // the snapshot and skips the refresh, while any added or dropped entry makes hasSameValue
        // false and triggers clearAndUpdate.
        if (!thisFilter.hasSameValue(originalFilter))
        {
            m_EventLogCellTablePanel.clearAndUpdate();
        }
    }
    
    /**
     * @param protocol
     */
    public void updateEventFilterProtocol(String protocol)
    {
        // A null protocol leaves both filters and the table unchanged.
        if (protocol == null)
        {
            return;
        }
        
        // get filter from middle tier, in most case, a middle filter will be present
        Event_HBAFilter middleTierFilter = Event_HBALogManager.instance().getEventFilter();
        if (middleTierFilter == null)
        {
            middleTierFilter = new Event_HBAFilter();
        }
        
        // get a previous filter per client side
        Event_HBAFilter thisFilter = getEventFilter();
        if (thisFilter == null)
        {
            thisFilter = middleTierFilter;
        }
        
        Event_HBAFilter originalFilter = new Event_HBAFilter(
                        thisFilter.getHostList(),
                        thisFilter.getAdapterIDList(),
                        thisFilter.getFilterObject());

        // If the snapshot already contains the protocol, neither filter is modified and only the
        // write-back below runs.
        if(!originalFilter.containsProtocolInFilter(protocol))
        {
            thisFilter.setProtocolList(protocol);
            middleTierFilter.setProtocolList(protocol);
        }
        
        // set eventlog filter
        setEventFilter(thisFilter);
        
        // set middle tier
        Event_HBALogManager.instance().setEventFilter(middleTierFilter);
        // Refreshes the table only when setting the protocol actually changed the filter compared
        // with the snapshot.
        if (!thisFilter.hasSameValue(originalFilter))
        {
            m_EventLogCellTablePanel.clearAndUpdate();
        }
    }

    /**
     * @param connectFC
     * @param connectNic
     * @param connecISCSI
     * @param connectFCA 
     * @param clearEntries
     */
    public void clearEventFilterHostAndUpdate(boolean connectFC, boolean connectNic, boolean connecISCSI, boolean connectFCA, boolean clearEntries)
    {
        // get a previous filter per client side
        Event_HBAFilter thisFilter = getEventFilter();
        // An existing filter loses its hosts and adapters but keeps its other settings; without
        // one, a new filter is started.
        if (thisFilter != null)
        {
            thisFilter.clearHostsAndAdapters();            
        }
        else
        {
            thisFilter = new Event_HBAFilter();
        }

        // if only one of FC or NIC is selected, then protocol will be selected based on the selection
        // if both are selected, then protocol will not be selected at all
        if (connectFC && !connectNic)
        {
            // Example: connectFC true and connectNic false selects the FC/FCoE protocol; when both
            // flags are true or both are false, the protocol is left as it was.
            thisFilter.setProtocolList(HBAConstants.getString("EVENT_LOG_PROTOCOL_FC_FCOE"));
        }
        else if (!connectFC && connectNic)
        {
            thisFilter.setProtocolList(HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"));
        }

        // filter being null means a default filter
        if (thisFilter.hasDefaultValue())
        {
            // A filter left at default values is passed on as null, which clearAndUpdateFilter
            // then hands to both the table panel and the manager.
            thisFilter = null;
        }
        
        if (m_EventLogCellTablePanel != null)
        {
            Vector<Event_HBAEntry> eventList = m_EventLogCellTablePanel.getEventList();
            
            if(eventList == null || eventList.isEmpty())
            {
                // Passing null for both the snapshot and the manager filter makes
                // clearAndUpdateFilter store thisFilter itself in the manager.
                clearAndUpdateFilter(thisFilter, null, null, clearEntries);
                
                // clearAndUpdate won't get filter value if the log is empty, so lets call reload here.
                if(!clearEntries)
                {
                    reload();
                }
            }
            else
            {              
                // With events present, clearEntries decides between clearing and reloading the
                // table and redrawing the current entries with the filtering flag set.
                if(clearEntries)
                {
                    m_EventLogCellTablePanel.clearAndUpdate();
                }
                else
                {
                    m_EventLogCellTablePanel.setNeedsFiltering(true);
                    m_EventLogCellTablePanel.updateTable();
                }
            }
        }
    }
    
    /**
     * Applies thisFilter to the table panel and stores middleTierFilter, or thisFilter when that
     * is null, in the manager; it then refreshes the table, choosing clearAndUpdate or updateTable
     * according to clearEntries.
     */
    private void clearAndUpdateFilter(
                    Event_HBAFilter thisFilter, 
                    Event_HBAFilter originalFilter, 
                    Event_HBAFilter middleTierFilter, 
                    boolean clearEntries)
    {
        setEventFilter(thisFilter);

        if (middleTierFilter == null)
        {
            middleTierFilter = thisFilter;
        }

        Event_HBALogManager.instance().setEventFilter(middleTierFilter);
        // A null thisFilter always triggers a refresh, and because it is tested first,
        // hasSameValue is never called on null.
        if (m_EventLogCellTablePanel != null
                        && (thisFilter == null || !thisFilter.hasSameValue(originalFilter)))
        {
            if(clearEntries)
            {
                m_EventLogCellTablePanel.clearAndUpdate();
            }
            else
            {
                m_EventLogCellTablePanel.updateTable();
            }   
        }
    }
}
