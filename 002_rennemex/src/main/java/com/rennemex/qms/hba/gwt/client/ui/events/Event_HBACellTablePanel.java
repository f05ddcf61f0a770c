/*
 * Shows HBA event-log entries in a sortable, multi-select GWT cell table and keeps them in step
 * with the log manager singleton, which it joins as a listener. Incoming entries arrive through
 * alarmDetected or updateEventList. They must pass the current filter before joining a list that
 * every panel shares through a static field, and that list is trimmed to the manager's event limit
 * by dropping the oldest timestamps. updateTable turns the shared list into a per-panel display
 * list, filtered unless a flag says otherwise and with duplicates removed, loads it into the
 * table's data provider and sorts it by the selected column. Deletions go the other way:
 * clearEventEntries edits the local list and hands the removed entries to the manager, while
 * removeAlarmsDetected applies removals reported back.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.ClickableTextCell;
import com.google.gwt.cell.client.ImageCell;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.ColumnSortList;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.google.gwt.view.client.MultiSelectionModel;
import com.google.gwt.view.client.SelectionChangeEvent;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.shared.EventLogConstants;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Vector;

/**
 * Implements the log-manager listener callbacks. Three flags steer updateTable: m_NeedsRetrieving
 * makes it only request entries, m_NeedsFiltering decides whether the filter is reapplied, and
 * m_PendingUpdate records that a delayed refresh is scheduled.
 */
public class Event_HBACellTablePanel implements Event_HBAListener
	{
		/**
		 * Column indices used by the sort switch in sortTable and held in m_SelectedColumn; they
		 * follow the order in which init adds the columns, from the severity icon (0) to the
		 * description (5).
		 */
		public static final int		EVENT_LOG_COLUMN_TYPE				= 0;
		public static final int		EVENT_LOG_COLUMN_TIME_STAMP			= 1;
		public static final int		EVENT_LOG_COLUMN_HOSTNAME			= 2;
		public static final int		EVENT_LOG_COLUMN_ADAPTER_UNIQUE_ID	= 3;
		public static final int		EVENT_LOG_COLUMN_PROTOCOL			= 4;
		public static final int		EVENT_LOG_COLUMN_DESCRIPTION		= 5;

		/**
		 * Delays in milliseconds for the one-shot refresh timer; init passes the shorter one and
		 * alarmDetected the ten-second one.
		 */
		static final int			UPDATE_DELAY						= 1000;
		static final int			RELOAD_DELAY						= 10000;
		public DateTimeFormat		m_DateFormatter						= null;
		/**
		 * Static, so every panel instance reads and edits the same entry list; trimming and
		 * removal also synchronize on it. Several methods recreate it when they find it null,
		 * because finalize and clearAndUpdate set it to null.
		 */
		protected static Vector<Event_HBAEntry>	m_EventList						= new Vector<Event_HBAEntry>();
		/**
		 * Per-panel view of m_EventList after filtering and duplicate removal; rebuilt from
		 * scratch on each updateTable and copied into the table's data provider by updateRows.
		 */
		protected Vector<Event_HBAEntry>			m_EventDisplayList					= new Vector<Event_HBAEntry>();
		/**
         * The selection model.
         */
        final MultiSelectionModel<Event_HBAEntry> m_SelectionModel = new MultiSelectionModel<Event_HBAEntry>();
		ScrollPanel					m_ScrollPanel						= new ScrollPanel();
		VerticalPanel				m_MainPanel							= new VerticalPanel();
		Event_HBACellTable<Event_HBAEntry>		m_EventLogCellTable					= new Event_HBACellTable<Event_HBAEntry>();
		/**
		 * Fallback size in pixels; init replaces the height with the parent's offset height when a
		 * parent is given, and collapsible panels always use 150px.
		 */
		int							m_Width								= 850;
		int							m_Height							= 350;
		/**
		 * The single-argument constructor sets both to the same panel; setFocusWidgets acts only
		 * when m_Parent is an Event_HBALogDialog.
		 */
		Panel						m_ParentContainer					= null;
		Panel						m_Parent							= null;
		VerticalPanel				m_ArchiveLinkPanel					= new VerticalPanel();
		private Event_HBAFilter				m_EventFilter;
		boolean						m_IsEmpty							= true;
		/**
		 * True only when the panel is built through the two-argument constructor. It fixes the
		 * 150px height, adds the cellTablePanelStyle style, and lets the first alarm schedule a
		 * reload even while an update is pending.
		 */
		boolean						m_Collapsible						= false;
		/**
		 * When false, the next updateTable copies m_EventList without applying the filter.
		 * addEntryToEventList clears it after admitting an entry that already passed the filter,
		 * and updateTable sets it back to true once rows are shown.
		 */
		boolean						m_NeedsFiltering					= true;
		/**
		 * When true, updateTable only asks the log manager for entries and returns without
		 * rebuilding rows.
		 */
		boolean						m_NeedsRetrieving					= false;
		/**
		 * Set while a refresh timer is scheduled; alarmDetected checks it so that a burst of
		 * alarms schedules one timer rather than one per alarm.
		 */
		boolean						m_PendingUpdate						= false;
		/**
		 * Column that sortTable compares on; it starts on the timestamp column to match the
		 * initial sort set up in init.
		 */
		int							m_SelectedColumn					= EVENT_LOG_COLUMN_TIME_STAMP;

		/**
		 * Static cap on the size of m_EventList, reread from the log manager each time an entry is
		 * added.
		 */
		static int					m_Limit								= EventLogConstants.HBA_EVENT_LOG_LIMIT_DEFAULT;
		/**
		 * Static, so once any panel has shown the archive link with entries present, later panels
		 * show it too; nothing in this class sets it back to false.
		 */
		static boolean				m_IsLinkVisible						= false;
		/**
		 * Lets the first alarm on a collapsible panel schedule a reload even though that panel
		 * starts with m_PendingUpdate set; cleared after that first scheduling.
		 */
		boolean						m_Init								= true;
		/**
		 * Config of the latest export, read by the export callback to build the download URL.
		 */
		Event_HBALogConfig			m_EventLogConfig					= null;

		/**
		 * Builds a non-collapsible panel sized from its parent. A failure in init is traced to the
		 * server rather than thrown, so the panel may be returned only partly built.
		 */
		public Event_HBACellTablePanel(Panel parent)
			{

				m_Parent = parent;
				m_ParentContainer = parent;

				try
					{
						init();
					}
				catch (Exception e)
					{
						e.printStackTrace();
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/constructor get exception: '" + e.getMessage() + "', e.getStackTrace():"
								+ e.getStackTrace().toString(), CallBackUtil.callBackTrace);
					}
			}

		/**
		 * Builds the collapsible variant with a fixed 150px height. m_PendingUpdate starts true,
		 * so ordinary alarms do not schedule a reload until the first one has done so through
		 * m_Init.
		 */
		public Event_HBACellTablePanel(Panel parent, Panel parentContainer)
			{
				m_Parent = parent;
				m_ParentContainer = parentContainer;
				m_Collapsible = true;
				m_PendingUpdate = true;
				try
					{
						init();
					}
				catch (Exception e)
					{
						e.printStackTrace();
						MainEntryPoint.getService().traceAt(
								400,
								"Event_HBACellTablePanel/constructor without connected host/adapter get exception: '" + e.getMessage() + "', e.getStackTrace():"
										+ e.getStackTrace().toString(), CallBackUtil.callBackTrace);
					}

			}

		/**
		 * Builds the whole widget in order: date format, filter, listener registration, columns
		 * and headers, selection and sort wiring, initial data, then the optional archive link
		 * below the table.
		 */
		private void init()
			{
				// Format used by the timestamp column; S prints fractional seconds and z the time
				// zone.
				m_DateFormatter = DateTimeFormat.getFormat("EEE MMM dd HH:mm:ss.S z yyyy");

				m_EventFilter = Event_HBALogManager.instance().getEventFilter();

				// Add to Event_HBALogManager after filter is set.
				Event_HBALogManager.instance().addEvent_HBAListener(this);
			
				String pWidthString = ("" + m_Width + "px");
				String pHeightString = ("" + m_Height + "px");

				// A parent's current offset size overrides the defaults; a parent not yet attached
				// reports an offset size of 0, which gives 0px.
				if (m_Parent != null)
					{
						pWidthString = ("" + m_Parent.getOffsetWidth() + "px");
						pHeightString = ("" + m_Parent.getOffsetHeight() + "px");
					}

				if (m_Collapsible)
					{
						pHeightString = "150px";
					}

				m_MainPanel.setSize("100%", "100%");
				m_ScrollPanel.setHeight(pHeightString);

				if (m_Collapsible)
					{
						m_ScrollPanel.setStyleName("cellTablePanelStyle");
					}

				/*****************************************************************************
				 * Column Cell
				 ****************************************************************************/
				// Row image Column.
				Column<Event_HBAEntry, String> imageColumn = new Column<Event_HBAEntry, String>(new ImageCell())
					{

						@Override
						public String getCellStyleNames(Cell.Context context, Event_HBAEntry entry)
							{
								// Every column, this one included, takes its cell style from
								// getCellStyleName.
								return getCellStyleName(entry);
							}

						@Override
						public String getValue(Event_HBAEntry entry)
							{
								// Alignment is reapplied on each value lookup; the value is the
								// relative image path chosen from the entry's severity.
								setVerticalAlignment(ALIGN_MIDDLE);
								setHorizontalAlignment(ALIGN_CENTER);
								return getSeverityIconFilename(entry.getSeverity());
							}
					};

				// Row timestamp
				TextColumn<Event_HBAEntry> timeStampColumn = new TextColumn<Event_HBAEntry>()
					{

						@Override
						public String getValue(Event_HBAEntry entry)
							{
								// Depends on init having set m_DateFormatter before any row is
								// rendered.
								return m_DateFormatter.format(entry.getTimeStamp());
							}

						@Override
						public String getCellStyleNames(Cell.Context context, Event_HBAEntry entry)
							{
								return getCellStyleName(entry);
							}

					};

				// get hostname column.
				TextColumn<Event_HBAEntry> hostnameColumn = new TextColumn<Event_HBAEntry>()
					{

						@Override
						public String getValue(Event_HBAEntry entry)
							{
								return entry.getHostName();
							}

						@Override
						public String getCellStyleNames(Cell.Context context, Event_HBAEntry entry)
							{
								return getCellStyleName(entry);
							}

					};

				// get adapter unique id column.
				TextColumn<Event_HBAEntry> adapaterUniqueIdColumn = new TextColumn<Event_HBAEntry>()
					{

						@Override
						public String getValue(Event_HBAEntry entry)
							{
								return entry.getUniqueID();
							}

						@Override
						public String getCellStyleNames(Cell.Context context, Event_HBAEntry entry)
							{
								return getCellStyleName(entry);
							}

					};

				// get protocol column.
				TextColumn<Event_HBAEntry> protocolColumn = new TextColumn<Event_HBAEntry>()
					{

						@Override
						public String getValue(Event_HBAEntry entry)
							{
								return entry.getProtocol();
							}

						@Override
						public String getCellStyleNames(Cell.Context context, Event_HBAEntry entry)
							{
								return getCellStyleName(entry);
							}

					};

				// get Description column.
				TextColumn<Event_HBAEntry> descriptionColumn = new TextColumn<Event_HBAEntry>()
					{

						@Override
						public String getValue(Event_HBAEntry entry)
							{
								return entry.getDescription();
							}

						@Override
						public String getCellStyleNames(Cell.Context context, Event_HBAEntry entry)
							{
								return getCellStyleName(entry);
							}

					};

				// get record index column.
				TextColumn<Event_HBAEntry> indexColumn = new TextColumn<Event_HBAEntry>()
					{

						@Override
						public String getValue(Event_HBAEntry entry)
							{
								return "" + entry.getKey();
							}

						@Override
						public String getCellStyleNames(Cell.Context context, Event_HBAEntry entry)
							{
								return getCellStyleName(entry);
							}

					};

				// Each displayed column is marked sortable, so a header click raises a
				// ColumnSortEvent.
				imageColumn.setSortable(true);
				timeStampColumn.setSortable(true);
				hostnameColumn.setSortable(true);
				adapaterUniqueIdColumn.setSortable(true);
				protocolColumn.setSortable(true);
				descriptionColumn.setSortable(true);

				// Fixed table layout lets the percentage column widths below take effect.
				m_EventLogCellTable.setWidth("100%", true);
				m_EventLogCellTable.setColumnWidth(imageColumn, "8%");
				m_EventLogCellTable.setColumnWidth(timeStampColumn, "27%");
				m_EventLogCellTable.setColumnWidth(hostnameColumn, "15%");
				m_EventLogCellTable.setColumnWidth(adapaterUniqueIdColumn, "15%");
				m_EventLogCellTable.setColumnWidth(protocolColumn, "10%");
				m_EventLogCellTable.setColumnWidth(descriptionColumn, "35%");
				
				m_EventLogCellTable.setTabIndex(-1);  // This disables tabbing between the EntryCellTable elements.

				// Each header is given a reference to this panel along with its localized caption.
				Event_CellColumnHeader<String> imageColumnHeader = new Event_CellColumnHeader<String>(new ClickableTextCell(), HBAConstants.getString("EVENT_LOG_HEADER_TYPE"),
						this);
				m_EventLogCellTable.addColumn(imageColumn, imageColumnHeader);

				Event_CellColumnHeader<String> timeStampColumnHeader = new Event_CellColumnHeader<String>(new ClickableTextCell(), HBAConstants.getString("EVENT_LOG_HEADER_TIME_STAMP"),
						this);
				m_EventLogCellTable.addColumn(timeStampColumn, timeStampColumnHeader);
				Event_CellColumnHeader<String> hostnameColumnHeader = new Event_CellColumnHeader<String>(new ClickableTextCell(), HBAConstants.getString("EVENT_LOG_HEADER_HOSTNAME"), this);
				m_EventLogCellTable.addColumn(hostnameColumn, hostnameColumnHeader);
				Event_CellColumnHeader<String> adapterIDColumnHeader = new Event_CellColumnHeader<String>(new ClickableTextCell(), HBAConstants.getString("EVENT_LOG_HEADER_WWPN_MAC"),
						this);
				m_EventLogCellTable.addColumn(adapaterUniqueIdColumn, adapterIDColumnHeader);
				Event_CellColumnHeader<String> protocolColumnHeader = new Event_CellColumnHeader<String>(new ClickableTextCell(), HBAConstants.getString("EVENT_LOG_HEADER_PROTOCOL"),
						this);
				m_EventLogCellTable.addColumn(protocolColumn, protocolColumnHeader);
				Event_CellColumnHeader<String> descriptionColumnHeader = new Event_CellColumnHeader<String>(new ClickableTextCell(),
						HBAConstants.getString("EVENT_LOG_HEADER_DESCRIPTION"), this);
				m_EventLogCellTable.addColumn(descriptionColumn, descriptionColumnHeader);

				// Copies the selection into the table on every change, so the table's
				// getSelectedEntries matches the rows the user has picked.
				m_SelectionModel.addSelectionChangeHandler(new SelectionChangeEvent.Handler()
					{
						public void onSelectionChange(SelectionChangeEvent event)
							{
								Set<Event_HBAEntry> entries = m_SelectionModel.getSelectedSet();
								m_EventLogCellTable.setSelectedEntries(entries);
							}
					});
				m_EventLogCellTable.setSelectionModel(m_SelectionModel);

				// Add a ColumnSortEvent.AsyncHandler to connect sorting to the
				// SCellTable.
				ColumnSortEvent.AsyncHandler columnSortHandler = new ColumnSortEvent.AsyncHandler(m_EventLogCellTable);
				// An AsyncHandler does not sort data itself; it fires a range change on the table
				// for the current visible range, and the ordering comes from sortTable.
				m_EventLogCellTable.addColumnSortHandler(columnSortHandler);

				// Pushing the same column twice toggles it: the first push puts the timestamp
				// column at the head ascending and the second flips it, so the table starts sorted
				// newest first.
				m_EventLogCellTable.getColumnSortList().push(timeStampColumn);
				m_EventLogCellTable.getColumnSortList().push(timeStampColumn);

				m_EventLogCellTable.setWidth("100%");
				// With the shared list still empty, startUpdateTimer asks the log manager for
				// entries instead of scheduling a timer; a list already filled by an earlier panel
				// is shown at once.
				if (m_EventList.isEmpty())
					{
						startUpdateTimer(UPDATE_DELAY);
						populateEventLogTable();
					}
				else
					{
						updateTable();
					}

				m_ScrollPanel.add(m_EventLogCellTable);
				m_MainPanel.add(m_ScrollPanel);
			
				// The archive link row is built only when the manager archives automatically;
				// showArchiveLinkPanel then decides whether it is visible.
				if (Event_HBALogManager.instance().isAutoArchive())
					{
						m_ArchiveLinkPanel = new VerticalPanel();
						m_ArchiveLinkPanel.setSize("100%", "20px");
						SANsurferValueLabel label = new SANsurferValueLabel(HBAConstants.getString("EVENT_LOG_ARCHIVE_FILE_PROMPT"));
						label.setWordWrap(false);
						m_ArchiveLinkPanel.add(label);
						m_ArchiveLinkPanel.setCellHorizontalAlignment(label, HasHorizontalAlignment.ALIGN_CENTER);
						HTML archiveLink = new HTML(getArchiveFileLink());
						m_ArchiveLinkPanel.add(archiveLink);
						m_ArchiveLinkPanel.setCellHorizontalAlignment(archiveLink, HasHorizontalAlignment.ALIGN_CENTER);
						m_MainPanel.add(GuiUtils.getFillerLabel(null, "4px"));
						m_MainPanel.add(m_ArchiveLinkPanel);
						m_MainPanel.setCellHorizontalAlignment(m_ArchiveLinkPanel, HasHorizontalAlignment.ALIGN_CENTER);
						showArchiveLinkPanel();
					}
			}

		/**
		 * Shows the archive link once the shared list holds at least one entry; because
		 * m_IsLinkVisible never returns to false here, emptying the list later leaves the link
		 * shown.
		 */
		protected void showArchiveLinkPanel()
			{
				if (Event_HBALogManager.instance().isAutoArchive())
					{
						if (!m_IsLinkVisible && m_EventList != null && m_EventList.size() > 0)
							{
								m_IsLinkVisible = true;
							}
						if (m_ArchiveLinkPanel != null)
							{
								m_ArchiveLinkPanel.setVisible(m_IsLinkVisible);
							}
					}

			}

		/**
		 * Returns the header style for a null entry and the row style otherwise.
		 */
		private String getCellStyleName(Event_HBAEntry entry)
			{
				if (entry == null)
					{
						return "cellTableHeaderStyle";
					}
				return "cellTableRowStyle";
			}

		/**
		 * Builds a relative anchor under logs/ using the archive filename from the log manager;
		 * the filename is inserted as given.
		 */
		private String getArchiveFileLink()
			{
				return "<a href='" + "logs/" + Event_HBALogManager.instance().getArchiveFilename() + "'>" + HBAConstants.getString("EVENT_LOG_ARCHIVE_FILE") + "</a>";
			}

		/**
		 * With no rows selected it clears everything and passes copies of all entries, made before
		 * the list is emptied. With a selection it removes only selected entries still present in
		 * the shared list, redraws without refiltering, and passes those. The selection is cleared
		 * before the manager is told.
		 */
		public void clearEventEntries()
			{		
				Event_HBAEntry[] entriesToBeRemoved = null;

				boolean isClearAll = isClearAll();
				if(isClearAll())
				{
					// Copies are taken before clearTableAndData empties the shared list, so the
					// manager still receives the removed entries' data.
					entriesToBeRemoved = new Event_HBAEntry[m_EventList.size()];
					int i=0;
					for (Iterator<Event_HBAEntry> iterator = m_EventList.iterator(); iterator.hasNext();) {
						entriesToBeRemoved[i++] = new Event_HBAEntry(iterator.next());										
					}															
					clearTableAndData();
				}
				else
				{
					Set<Event_HBAEntry> entries = m_EventLogCellTable.getSelectedEntries();
					if (entries != null && entries.size() > 0)
					{
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/clearEventEntry getting selected entries.size(): " + entries.size(), CallBackUtil.callBackTrace);
	
						// The array is sized to the selection; selected entries no longer in
						// m_EventList are skipped and leave null slots at the end. For example,
						// three selected with one already gone gives two entries and one null.
						entriesToBeRemoved = new Event_HBAEntry[entries.size()];						
						Iterator<Event_HBAEntry> it = entries.iterator();
						Event_HBAEntry thisEntry = null;
						int i = 0;
						while (it.hasNext())
						{
							thisEntry = it.next();
							if (m_EventList.contains(thisEntry)) 
								{
									entriesToBeRemoved[i++] = thisEntry;
									m_EventList.remove(thisEntry); 
								}									
						}
					}	
					if(!isClearAll)
					{
						// Redraws from the trimmed list without running the filter or asking the
						// manager for entries, then restores the caller's filtering flag;
						// updateTable may itself set the flag true, and the restore overwrites
						// that.
						boolean orgNeedsFilter = m_NeedsFiltering;
						m_NeedsFiltering = false;
						m_NeedsRetrieving = false;
						updateTable();
						m_NeedsFiltering = orgNeedsFilter;
					}
				}
				if(m_EventLogCellTable.getSelectedEntries() != null)
				{
					m_EventLogCellTable.getSelectedEntries().clear();
				}
				
				// Passes this panel along with the removed entries and the clear-all flag.
				Event_HBALogManager.instance().removeEntries(entriesToBeRemoved, this, isClearAll);
				MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/clearEventEntry ends with entriesToBeRemoved: " + entriesToBeRemoved, CallBackUtil.callBackTrace);
			}

		/**
		 * Ensures the shared list exists and the log manager is available, then builds the rows
		 * through updateTable; without a manager it only traces and stops.
		 */
		public void populateEventLogTable()
			{
				if (m_EventList == null)
					{
						m_EventList = new Vector<Event_HBAEntry>();
					}

				if (Event_HBALogManager.instance() == null)
					{
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/populateEventLogTable/error Event_HBALogManager.instance() shouldn't be null.",
								CallBackUtil.callBackTrace);
						return;
					}
				updateTable();

			}

		/**
		 * Rebuilds the visible rows from the shared list: filter when needed and when the filter
		 * is not at its defaults, drop duplicates, load into the data provider, then sort. It is
		 * synchronized on the panel, while list edits elsewhere lock m_EventList itself.
		 */
		public synchronized void updateTable()
			{
				if (m_EventList == null)
					{
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/updateTable m_EventList should not be null: " + m_EventList + ".  Exiting...",
								CallBackUtil.callBackTrace);
						m_EventList = new Vector<Event_HBAEntry>();
					}

				// In retrieve mode the rows are left untouched; m_NeedsFiltering is set here so
				// that the next call refilters.
				if (m_NeedsRetrieving)
					{
						Event_HBALogManager.instance().getEntries();
						m_NeedsRetrieving = false;
						m_NeedsFiltering = true;
						setFocusWidgets();
						return;
					}

				// Row count before filtering; an empty list clears the table at once, and a
				// display list that ends up smaller than this count clears it again before
				// reloading.
				int oriRowCount = m_EventList.size();		
				
				if (oriRowCount <= 0)								
					{
						clearTable();
					}
	
				// filter the list into the displayList.
				try
					{						
						List<Event_HBAEntry> newEntriesList;
						if (m_NeedsFiltering && (m_EventFilter != null) && (!m_EventFilter.hasDefaultValue()) && (m_EventList != null))
							{						
								newEntriesList = m_EventFilter.filterEvent_HBAs(m_EventList, true);
							}
						else
							{
								newEntriesList = new ArrayList<Event_HBAEntry>(m_EventList);
							}
	
						m_EventDisplayList.clear();
						// Duplicates are dropped through a LinkedHashSet, which keeps the first
						// occurrence of each equal entry in list order; for example A, B, A
						// becomes A, B. A list of one entry cannot hold duplicates and is copied
						// directly.
						if (newEntriesList.size() > 1)
							{
								LinkedHashSet<Event_HBAEntry> noDupList = new LinkedHashSet<Event_HBAEntry>(newEntriesList);
								m_EventDisplayList.addAll(noDupList);
							}
						else
							{
								m_EventDisplayList.addAll(newEntriesList);
							}
	
						if(oriRowCount > m_EventDisplayList.size())
						{
							clearTable();
							
						}					

						// Display the entries.
						if(m_EventDisplayList != null && m_EventDisplayList.size() > 0)
						{
							updateRows();
	
							// updateRows has just set the row count to the number of display
							// entries, so the sort covers every row: for 42 entries, start is 0
							// and end is 42.
							int start = 0;
							int end = m_EventLogCellTable.getRowCount();
							sortTable(start, end);
							
							m_NeedsFiltering = true;
						}						
												
					}
				catch (Exception e)
					{
						e.printStackTrace();
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/updateTable throws exception: " + e.getMessage(), CallBackUtil.callBackTrace);
					}
				// The pending flag is cleared on every path that reaches here, even after an
				// exception, so alarmDetected may schedule a new timer.
				m_PendingUpdate = false;
				setFocusWidgets();
			}

		/**
		 * Returns keyboard focus to the dialog's buttons when this panel sits inside the event log
		 * dialog.
		 */
		private void setFocusWidgets()
			{
				if (m_Parent != null && m_Parent instanceof Event_HBALogDialog)
					{
						((Event_HBALogDialog) m_Parent).setFocusToButtons();
					}
				
			}

		/**
		 * Loads m_EventDisplayList into the table as one page: the data provider is emptied and
		 * refilled, and page size, page start and row count are set to cover all of it, so 42
		 * entries give a page of 42 rows starting at 0.
		 */
		private void updateRows()
			{
				if (m_EventDisplayList.size() <= 0)
					{
						MainEntryPoint.getService().traceAt(400,
								"Event_HBACellTablePanel/updateRows m_EventDisplayList has zero entry. " + m_EventDisplayList.size() + ".  Exiting...", CallBackUtil.callBackTrace);
						clearTable();
						return;
					}
				try
					{
						ListDataProvider<Event_HBAEntry> entryDataProvider = m_EventLogCellTable.getEntryDataProvider();
						clearTable();
						entryDataProvider.getList().addAll(m_EventDisplayList);
						m_EventLogCellTable.setPageSize(entryDataProvider.getList().size());
						m_EventLogCellTable.setPageStart(0);
						m_EventLogCellTable.setRowCount(entryDataProvider.getList().size());
						m_EventLogCellTable.setRowData(0, entryDataProvider.getList());
						m_EventLogCellTable.setEntryDataProvider(entryDataProvider);						
					}
				catch (Exception e)
					{
						e.printStackTrace();
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/updateRows/exception caught: " + e.getMessage(), CallBackUtil.callBackTrace);
					}
			}

		public VerticalPanel getEventTablePanel()
			{
				return m_MainPanel;
			}

		public Event_HBACellTable<Event_HBAEntry> getEventLogCellTable()
			{
				return m_EventLogCellTable;
			}

		/**
		 * Called by the log manager for each new event. The entry is added to the shared list,
		 * subject to the filter and limit, and a reload is scheduled rather than redrawing now.
		 */
		@Override
		public synchronized void alarmDetected(Event_HBAEntry entry)
			{
				if (entry == null)
					{
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/alarmDetected null entry: " + entry, CallBackUtil.callBackTrace);
						return;
					}
				
				if (m_EventList == null)
					{
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/alarmDetected/ m_EventList should not be null: m_EventList: " + m_EventList + ", entry: " + entry,
								CallBackUtil.callBackTrace);
						m_EventList = new Vector<Event_HBAEntry>();
					}

				try
					{
						addEntryToEventList(entry);
						// Schedule a reload of the table so that the events loaded from the log are picked up.
						if (!m_PendingUpdate || m_Init && m_Collapsible)
							{
								// Because && binds tighter than ||, this runs when no update is
								// pending, or on the first alarm of a collapsible panel, which
								// starts with an update pending.
								startUpdateTimer(RELOAD_DELAY);
								m_Init = false;
							}

					}
				catch (Exception e)
					{
						e.printStackTrace();
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/alarmDetected/error while calling updateTable: " + e.getMessage(), CallBackUtil.callBackTrace);
					}

			}

		/**
		 * Schedules a one-shot refresh after msecond milliseconds, but only when the shared list
		 * already has entries; with an empty list it asks the log manager for entries instead and
		 * leaves m_PendingUpdate unchanged.
		 */
		public void startUpdateTimer(int msecond)
			{
				if (m_EventList.isEmpty())
					{
						Event_HBALogManager.instance().getEntries();
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/startUpdateTimer/m_EventList.size() == 0. ", CallBackUtil.callBackTrace);
						if (m_EventFilter != null && m_EventFilter.getProtocolList() != null)
							{
								MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/startUpdateTimer/m_EventFilter.size(): " + m_EventFilter.getProtocolList().size()
										+ ", filter: " + m_EventFilter.toString(), CallBackUtil.callBackTrace);
							}
					}
				else
					{
						// Each call creates a new timer, so a call made while one is pending
						// schedules a second refresh.
						updateTableTimer timer = new updateTableTimer();
						timer.schedule(msecond);
						m_PendingUpdate = true;
						MainEntryPoint.getService().traceAt(400,
								"Event_HBALogCollapsiblePanel/startUpdateTimer: started timer for " + msecond + " ms.",
								CallBackUtil.callBackTrace);
					}
			}

		/**
		 * Collects the distinct host names of the given entries in lower case, skipping null
		 * entries and null host names; HostA, hosta and HostB give [hosta, hostb]. A null array
		 * gives an empty list.
		 */
		List<String> getRemoveHostList(Event_HBAEntry[] events)
			{
				List<String> hostList = new ArrayList<String>();
				if (events != null)
					{
						String hostname;
						int len = events.length;
						for (int i = 0; i < len; i++)
							{
								if (events[i] != null && events[i].getHostName() != null)
									{
										hostname = events[i].getHostName().toLowerCase();
										if(!hostList.contains(hostname)) hostList.add(hostname);
									}
							}
					}
				return hostList;
			}

		/**
		 * Applies removals reported by the log manager. With isRemoveAll, every stored entry whose
		 * host matches a host among the given entries goes, ignoring case; otherwise stored
		 * entries whose unique key matches a given key, ignoring case, go. The table is then
		 * rebuilt through updateTable.
		 */
		@Override
		public void removeAlarmsDetected(Event_HBAEntry[] entries, boolean isRemoveAll)
			{
				if (entries == null || entries.length == 0 )
					{
						MainEntryPoint.getService().traceAt(400,
								"Event_HBACellTablePanel/removedAlarmsDetected/entries to be removed is null or zero: " + entries + ". Exiting..", CallBackUtil.callBackTrace);
						return;
					}
				if (m_EventList == null)
					{
						MainEntryPoint.getService().traceAt(400,
								"Event_HBACellTablePanel/removedAlarmsDetected/m_EventList should not be null: m_EventList: " + m_EventList + ", entries: " + entries,
								CallBackUtil.callBackTrace);
						m_EventList = new Vector<Event_HBAEntry>();
						return;
					}

				try
					{
						// An already empty list only clears the table before the redraw.
						if (m_EventList.size() <= 0)
							{
								clearTableAndData();
							}
						else
							{
							// Matches are collected first and removed after the scan, so the
							// iterators over m_EventList are never disturbed by removal during
							// iteration.
							ArrayList<Event_HBAEntry> removeList = new ArrayList<Event_HBAEntry>();			
    						synchronized (m_EventList)
							{					
								if(isRemoveAll) 
									{
										List removeHostList = getRemoveHostList(entries);
										String hostname;
										for (Iterator<Event_HBAEntry> it = m_EventList.iterator(); it.hasNext();)
										{
											Event_HBAEntry thisEntry = it.next();
											if (thisEntry != null && thisEntry.getHostName() != null)
											{
												hostname = thisEntry.getHostName().toLowerCase();
												if(removeHostList.contains(hostname))	removeList.add(thisEntry);				
											}										
										}															
				
									}
								else
								{
								Event_HBAEntry thisEntry = null;
								 // Each given entry is compared against every stored entry, so one
								 // key can remove several stored entries that share it.
								 for(int i=0; i < entries.length; i++)
								  {
									  if(entries[i] != null && entries[i].getUniqueKey() != null)
									  {
											for (Iterator<Event_HBAEntry> it = m_EventList.iterator(); it.hasNext();)
											  {
	
												  thisEntry = it.next();	
												  if(thisEntry != null && entries[i].getUniqueKey().equalsIgnoreCase(thisEntry.getUniqueKey()))
													{
														removeList.add(thisEntry);
													}								
									      	  }
									  }								  
								  }		
								}
							}
								if (!removeList.isEmpty())
									{
										m_EventList.removeAll(removeList);
										MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/removedAlarmsDetected/got " + m_EventList.size() + " event entries removed.",
												CallBackUtil.callBackTrace);
									}
							}
						// Runs on both branches so the display list and rows follow the shared
						// list.
						updateTable();
					}
				catch (NoSuchElementException e)
					{
						MainEntryPoint.getService().traceAt(400,
								"Event_HBACellTablePanel/removedAlarmsDetected/NoSuchElementException: " + e.getMessage() + " for entries: " + entries, CallBackUtil.callBackTrace);
					}

			}

		/**
		 * True when the table holds no selection, which makes clearEventEntries remove everything.
		 */
		public boolean isClearAll()
			{
				return (m_EventLogCellTable.getSelectedEntries()== null || m_EventLogCellTable.getSelectedEntries().size() == 0);
			}

		/**
		 * Empties the shared list, which empties it for every other panel too, then the table
		 * rows.
		 */
		private void clearTableAndData()
			{
				try
					{
						if (m_EventList != null && m_EventList.size() > 0)
							{
								m_EventList.clear();
							}
						clearTable();
					}
				catch (Exception e)
					{
						e.printStackTrace();
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/clearTableAndData/Clear all error: " + e.getMessage(), CallBackUtil.callBackTrace);
					}

			}

		/**
		 * Empties only the table's data provider and row count; the shared list and display list
		 * are left as they are.
		 */
		private void clearTable()
			{
				try
					{
						ListDataProvider<Event_HBAEntry> entryDataProvider = m_EventLogCellTable.getEntryDataProvider();
						if (entryDataProvider != null && entryDataProvider.getList() != null)
							{
								m_EventLogCellTable.getEntryDataProvider().getList().clear();
							}
						m_EventLogCellTable.setRowCount(0);
					}
				catch (Exception e)
					{
						e.printStackTrace();
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/clearTable/Clear all error: " + e.getMessage(), CallBackUtil.callBackTrace);
					}

			}

		/**
		 * Maps severity 0, 1 and 2 to the info, warn and error icons; any other value, such as 3
		 * or -1, gets the unknown icon.
		 */
		private String getSeverityIconFilename(int severity)
			{
				String filename;
				switch (severity)
					{
					case 0:
						filename = "com.rennemex.qms.hba.gwt.Main/info.gif";
						break;
					case 1:
						filename = "com.rennemex.qms.hba.gwt.Main/warn.gif";
						break;
					case 2:
						filename = "com.rennemex.qms.hba.gwt.Main/error.gif";
						break;
					default:
						filename = "com.rennemex.qms.hba.gwt.Main/unknown.gif";
						break;
					}
				return (filename);
			}

		/**
		 * Stops listening to the log manager and drops the table and the shared static list; other
		 * panels then find m_EventList null and recreate it empty through their null checks.
		 */
		@Override
		protected void finalize()
			{
				Event_HBALogManager.instance().removeEvent_HBAListener(this);
				m_EventLogCellTable.setRowCount(0);		
				m_EventLogCellTable = null;		
				m_EventList = null;
				try
					{
						super.finalize();
					}
				catch (Throwable e)
					{
						e.printStackTrace();
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/finalize exception: " + e.getMessage(), CallBackUtil.callBackTrace);
					}
			}

		public boolean isCollasible()
			{
				return m_Collapsible;
			}

		public Event_HBAFilter getEventFilter()
			{
				return m_EventFilter;
			}

		public void setEventFilter(Event_HBAFilter m_EventFilter)
			{
				this.m_EventFilter = m_EventFilter;
			}

		/**
		 * One-shot timer that refreshes the table from the current shared list with filtering on
		 * and no retrieval, then clears the pending flag.
		 */
		private class updateTableTimer extends Timer
			{

				public updateTableTimer()
					{
					}

				@Override
				public void run()
					{
						m_NeedsRetrieving = false;
						m_NeedsFiltering = true;
						updateTable();
						m_PendingUpdate = false;
						cancel();
					}
			}

		/**
		 * Bulk path from the log manager. The filter is reread first, so each added entry is
		 * tested against the manager's current filter, and the table is rebuilt once after all
		 * entries are added.
		 */
		@Override
		public void updateEventList(Event_HBAEntry[] entries)
			{
				// Step1. add to the list.
				if (m_EventList == null)
					{
						m_EventList = new Vector<Event_HBAEntry>();
					}
				m_EventFilter = Event_HBALogManager.instance().getEventFilter();
				for (int i = 0; i < entries.length; i++)
					{
						addEntryToEventList(entries[i]);
					}
				updateTable();
			}

		/**
		 * Adds an entry only if it is not already in the shared list and passes the filter, or no
		 * filter is set, then trims the list to the manager's limit. The archive link check runs
		 * even when the entry is rejected.
		 */
		private void addEntryToEventList(Event_HBAEntry entry)
			{
				if (entry == null)
					{
						MainEntryPoint.getService().traceAt(400, "Event_HBACellTablePanel/addEntryToEventList entry is null.  Exiting...", CallBackUtil.callBackTrace);
						return;
					}	
				if (!m_EventList.contains(entry) && (m_EventFilter == null || m_EventFilter.alarmMatchesFilter(entry)))
					{
						m_EventList.add(entry);	
						m_Limit = Event_HBALogManager.instance().getEventLimit();
						// Drop the oldest entries once the limit is exceeded.
						while (m_EventList.size() > m_Limit)
							{
								synchronized (m_EventList)
									{
										// Entries sort through a static sort column and direction
										// on Event_HBAEntry, so the list is switched to ascending
										// timestamp to put the oldest first, trimmed, and then
										// re-sorted in the previous order.
										int orgSortColumn = Event_HBAEntry.getSortColumn();
										boolean orgAscending = Event_HBAEntry.getAscending();
										if (orgSortColumn != EVENT_LOG_COLUMN_TIME_STAMP || !orgAscending)
											{
                										Event_HBAEntry.setSortColumn(EVENT_LOG_COLUMN_TIME_STAMP, true);
                										Collections.sort(m_EventList);
                									}
										// Removes the excess from the front; with a limit of 5 and
										// 7 entries, the two oldest go and the while loop then
										// ends.
										int rowCount = m_EventList.size();
    										for(int i = 0; i < (rowCount - m_Limit); i++)
											{
												m_EventList.remove(0);
											}
										if (orgSortColumn != EVENT_LOG_COLUMN_TIME_STAMP || !orgAscending)
											{
												Event_HBAEntry.setSortColumn(orgSortColumn, orgAscending);
												Collections.sort(m_EventList);
											}
									}
							}
						// The new entry already passed the filter, so the next updateTable can
						// copy the list without filtering it again.
						m_NeedsFiltering = false;
					}		

				// Trigger update to hide link line
				showArchiveLinkPanel();
			}

		/**
		 * Sorts the whole data provider list in place by m_SelectedColumn, in the direction of the
		 * head of the table's sort list, then pushes rows start to end, end exclusive, to the
		 * table as one page.
		 */
		public void sortTable(int start, int end)
			{
				final ColumnSortList sortList = m_EventLogCellTable.getColumnSortList();

				final List<Event_HBAEntry> dataList = m_EventLogCellTable.getEntryDataProvider().getList();
				Collections.sort(dataList, new Comparator<Event_HBAEntry>()
					{
						public int compare(Event_HBAEntry o1, Event_HBAEntry o2)
							{
								// The same reference compares equal; a null o1 sorts before o2,
								// and a non-null o1 sorts after a null o2, neither affected by the
								// sort direction.
								if (o1 == o2)
									{
										return 0;
									}

								int diff = -1;
								
								if (o1 != null)
									{
										if(o2 != null)
                        						{
                        									switch ( m_SelectedColumn)
                        										{
                        										case EVENT_LOG_COLUMN_TIME_STAMP:
                        											diff = (o1.getTimeStamp().compareTo(o2.getTimeStamp()));
                        											break;
                        										case EVENT_LOG_COLUMN_TYPE:
                        											diff = o1.getSeverity() > o2.getSeverity() ? 1 : -1;
                        											break;													
                        										case EVENT_LOG_COLUMN_HOSTNAME:
                        											diff = (o1.getHostName().compareTo(o2.getHostName()));
                        											break;
                        										case EVENT_LOG_COLUMN_ADAPTER_UNIQUE_ID:
                        											diff = (o1.getUniqueID().compareTo(o2.getUniqueID()));
                        											break;
                        										case EVENT_LOG_COLUMN_PROTOCOL:
                        											diff = (o1.getProtocol().compareTo(o2.getProtocol()));
                        											break;
                        										case EVENT_LOG_COLUMN_DESCRIPTION:
                        											diff = (o1.getDescription().compareTo(o2.getDescription()));
                        											break;
											default:
												diff =  (o1.getTimeStamp().compareTo(o2.getTimeStamp()));
												break;
                        										}
                        									// Direction comes from the table's primary sort
                        									// column, not from m_SelectedColumn; with the
                        									// initial descending timestamp this puts the newest
                        									// entry first.
                        									diff = sortList.get(0).isAscending() ? diff : -diff;
                        							}
										else
										{
											diff = 1;
										}
									}

								return diff;
							}
					});
				// end must not exceed the list size, or subList throws.
				List<Event_HBAEntry> dataInRange = dataList.subList(start, end);
				m_EventLogCellTable.setPageSize(dataInRange.size());
				m_EventLogCellTable.setPageStart(start);
				m_EventLogCellTable.setRowCount(m_EventLogCellTable.getEntryDataProvider().getList().size());
				m_EventLogCellTable.setRowData(start, dataInRange);
			}

		public boolean isNeedsFiltering()
			{
				return m_NeedsFiltering;
			}

		public void setNeedsFiltering(boolean needsFiltering)
			{
				m_NeedsFiltering = needsFiltering;
			}

		/**
		 * @return the m_NeedsRetrieving
		 */
		public boolean isNeedsRetrieving()
			{
				return m_NeedsRetrieving;
			}

		/**
		 * @param needsRetrieving
		 */
		public void setNeedsRetrieving(boolean needsRetrieving)
			{
				m_NeedsRetrieving = needsRetrieving;
			}

		/**
		 * @return the m_SelectedColumn
		 */
		public int getSelectedColumn()
			{
				return m_SelectedColumn;
			}

		/**
		 * @param m_SelectedColumn
		 *            to set
		 */
		public void setSelectedColumn(int m_SelectedColumn)
			{
				this.m_SelectedColumn = m_SelectedColumn;
				
			}

		/**
		 * Stores the config for the callback, then exports the whole shared list over RPC when
		 * there is something to export. An empty or null list shows an alert instead, and a null
		 * config with entries present does nothing.
		 */
		public void doExport(final Event_HBALogConfig config)
			{
				m_EventLogConfig = config;
				if (config != null && m_EventList != null && m_EventList.size() > 0)
					{
						MainEntryPoint.getService().exportEventLogEntries(m_EventList, config, callbackexportEventLogEntries);
					}
				else if (m_EventList == null || m_EventList.isEmpty())
					{
						Window.alert(HBAConstants.getString("NO_ENTRY_FOR_EXPORTING"));
					}

			}
		
		/**
		 * Result 0 means success and opens a download dialog for logs/ plus the export filename,
		 * falling back to the manager's config if none was stored; a null result is treated as
		 * failure, and any other number is ignored.
		 */
		final AsyncCallback<Integer> callbackexportEventLogEntries = new AsyncCallback<Integer>()
			{

				@Override
				public void onSuccess (Integer result)
					{
						String url;
						if (result != null)
							{
								int resStatus = result;
								if (resStatus == 0)
									{
										if (m_EventLogConfig == null)
											{
												m_EventLogConfig = Event_HBALogManager.instance().getEventLogConfig();
											}
										if (m_EventLogConfig != null)
											{
												url = "logs/" + m_EventLogConfig.getEventLogExportFilename();
												DownloadPopupDialog downloadDlg = new DownloadPopupDialog("Download your dump file", url);
												downloadDlg.center();
												downloadDlg.show();
											}
									}

							}
						else
							{
								MainEntryPoint.instance().displayMesageOnMainPage(HBAConstants.getString("EXPORT_EVENT_LOG_FAILED"), 3); 
								Window.alert(HBAConstants.getString("EXPORT_EVENT_LOG_FAILED"));
							}

					}

				// On RPC failure it shows the failure message on the main page and in an alert,
				// then traces the cause to the server.
				@Override
				public void onFailure (Throwable caught)
					{
						caught.printStackTrace();
						MainEntryPoint.instance().displayMesageOnMainPage(HBAConstants.getString("EXPORT_EVENT_LOG_FAILED"), 3); 
						Window.alert(HBAConstants.getString("EXPORT_EVENT_LOG_FAILED"));
						MainEntryPoint.getService().traceAt(400,
								"Event_HBACellTablePanel/callbackexportEventLogEntries/onFailure: " + caught.getMessage() + " caused by " + caught.getCause(),
								CallBackUtil.callBackTrace);
					}
			};
				
		/**
		 * Small dialog holding a download link for the given URL, the URL as text, and a Close
		 * button that hides it.
		 */
		public class DownloadPopupDialog extends DialogBox
			{

				VerticalPanel	vp				= new VerticalPanel();
				HTML			m_DownloadLink	= null;
				SANsurferValueLabel m_Label			= null;
				SANsurferButton m_CloseButton = new SANsurferButton(HBAConstants.getString("Close"));

				/**
				 * Builds the link HTML from the url and the localized link text, sets the
				 * localized caption, then lays the dialog out in init.
				 */
				public DownloadPopupDialog(String strLabelTitle, String url)
					{
						String link = "<a href='" + url + "'>" + HBAConstants.getString("CLICK_HERE_TO_DOWNLOAD_EVENT_LOG_EXPORT_FILE") + "</a>";
						m_DownloadLink = new HTML(link);
						m_Label = new SANsurferValueLabel(url);
						setText(HBAConstants.getString("DOWNLOAD_EVENT_LOG_EXPORT_FILE"));
						init();
					}

				public void init()
					{
						setSize("300", "100");
						m_CloseButton.addClickHandler(new ClickHandler()
							{
								public void onClick(ClickEvent event)
									{
										DownloadPopupDialog.this.hide();
									}
							});
						vp.add(m_DownloadLink);
						m_DownloadLink.setAutoHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
						vp.add(GuiUtils.getFillerLabel(null, "3px"));
						m_Label.setAutoHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
						vp.add(m_Label);
						vp.add(GuiUtils.getFillerLabel(null, "8px"));
						vp.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
						vp.add(m_CloseButton);
						add(vp);
					}
			}

		/**
		 * Empties the table and the shared list, then sets the list to null and asks updateTable
		 * to retrieve; updateTable recreates the list empty and requests entries from the log
		 * manager without drawing.
		 */
		public void clearAndUpdate()
			{
				clearTableAndData();

				m_EventList = null;
				m_NeedsRetrieving = true;
				updateTable();
			}
		
		/**
		 * Returns the shared static list itself, so changes made through it reach every panel.
		 */
		public Vector<Event_HBAEntry> getEventList()
			{
				return m_EventList;
			}

	}
