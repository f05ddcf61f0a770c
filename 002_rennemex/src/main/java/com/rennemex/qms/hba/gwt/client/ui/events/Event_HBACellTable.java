/*
 * Shows event entries in a cell table with pages of 100 rows and opens a detail dialog when a row
 * is double-clicked. Callers provide the current selection through setSelectedEntries, and the
 * double-click handler reads it to choose the entry to show. The list data provider holds the rows
 * in display order, and the row-lookup and neighbour methods search it using
 * Event_HBAEntry.equals, which compares entries by unique key.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.view.client.AsyncDataProvider;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 
 * Cell table listing HBA events; a double click opens the detail dialog
 * for the selected entry.
 *
 */

public class Event_HBACellTable<T> extends CellTable<T>  {

	int m_SelectedRow = -1;
	Set<Event_HBAEntry> m_SelectedEntries = null;

	public Event_HBACellTable () {
		// The first argument sets the page size, so a page shows 100 rows, and the resources come
		// from the QCellTableResource binding.
		super(100, (Resources) GWT.create(QCellTableResource.class));
		// Without sinking ONDBLCLICK, the browser never passes double-click events to
		// onBrowserEvent2, so the detail dialog could not open.
		sinkEvents(Event.ONDBLCLICK);
	}

	@Override
	public void onBrowserEvent2(Event event) {
		// Stops the browser's default action for every event type, not only double clicks, before
		// the switch looks at the event.
		DOM.eventPreventDefault(event);

		switch (DOM.eventGetType(event)) {
		case Event.ONDBLCLICK:
			m_SelectedRow = getSelectedRow();
			MainEntryPoint.getService().traceAt(400, "onBrowserEvent2/doublcick/selected Entry m_SelectedEntry: "+m_SelectedEntry+", m_SelectedEntries: "+m_SelectedEntries, CallBackUtil.callBackTrace);
			// The dialog opens only for a non-empty selection set, and it shows the first entry
			// the set's iterator returns, so with several rows selected the set's iteration order
			// decides which one appears.
			if (m_SelectedEntries != null && m_SelectedEntries.size() > 0) {
				Iterator<Event_HBAEntry> it = m_SelectedEntries.iterator();
				if (it.hasNext()) {
					m_SelectedEntry = it.next();
				}
				MainEntryPoint.getService().traceAt(400, "onBrowserEvent2/doublcick/selected Entry m_SelectedEntries.size(): "+m_SelectedEntries.size(), CallBackUtil.callBackTrace);
				Event_HBAEventDetailDialog detailDialog = new Event_HBAEventDetailDialog(this, m_SelectedEntry);
				detailDialog.setGlassEnabled(false);
				detailDialog.center();
			}
			break;
		default:
			break;
		}

		// The selection set is read before the table's own handling runs, and the event is still
		// passed on so the table can process it as usual.
		super.onBrowserEvent2(event);
	}

	@Override
	protected void finalize() {
		// The row count is cleared first, and any failure in the superclass finalizer is printed
		// and traced but not rethrown.
		setRowCount(0);
		try {
			super.finalize();
		}
		catch (Throwable e) {
			e.printStackTrace();
			MainEntryPoint.getService().traceAt(400, "Event_HBACellTable/finalize exception: "+e.getMessage(), CallBackUtil.callBackTrace);
		}
	}

	public int getSelectedRow () {
		return m_SelectedRow;
	}

	public void setSelectedRow (int selectedRow) {
		m_SelectedRow = selectedRow;
	}

	public Set<Event_HBAEntry> getSelectedEntries () {
		return m_SelectedEntries;
	}

	public void setSelectedEntries (Set<Event_HBAEntry> selectedEntries) {
		m_SelectedEntries = selectedEntries;
	}

	ListDataProvider<Event_HBAEntry> m_EntryDataProvider = new ListDataProvider<Event_HBAEntry>();
	public ListDataProvider<Event_HBAEntry> getEntryDataProvider () {
		return m_EntryDataProvider;
	}

	public void setEntryDataProvider (ListDataProvider<Event_HBAEntry> entryDataProvider) {
		m_EntryDataProvider = entryDataProvider;
	}

	Event_HBAEntry m_SelectedEntry = null;
	public Event_HBAEntry getSelectedEntry () {
		return m_SelectedEntry;
	}

	public void setSelectedEntry (Event_HBAEntry selectedEntry) {
		m_SelectedEntry = selectedEntry;
	}

	/**
	 * Searches the provider's list in order and stores the index of the first entry equal to
	 * selectedEntry, so [A,B,C] with B gives 1; a null entry, a null provider or no match stores
	 * -1.
	 */
	public void setSelectedRow (Event_HBAEntry selectedEntry) {
		int selectedRow = -1;

		if (selectedEntry == null || m_EntryDataProvider == null) {
			m_SelectedRow = selectedRow;
			return;
		}

		List<Event_HBAEntry> entryList = m_EntryDataProvider.getList();
		for (int i = 0; i < m_EntryDataProvider.getList().size(); i++) {
			Event_HBAEntry thisEntry = entryList.get(i);
			if (selectedEntry.equals(thisEntry)) {
				selectedRow = i;
				break;
			}
		}
		m_SelectedRow = selectedRow;
	}

	/**
	 * Does the same search as setSelectedRow(Event_HBAEntry) but returns the index and does not
	 * change m_SelectedRow.
	 */
	public int getRowByEntry(Event_HBAEntry entry) {
		int selectedRow = -1;

		if (entry == null || m_EntryDataProvider == null)
			return selectedRow;

		List<Event_HBAEntry> entryList = m_EntryDataProvider.getList();
		for (int i = 0; i < m_EntryDataProvider.getList().size(); i++) {
			Event_HBAEntry thisEntry = entryList.get(i);
			if (entry.equals(thisEntry)) {
				selectedRow = i;
				break;
			}
		}
		return selectedRow;
	}


	/**
	 * For [A,B,C], B gives C when isGetNext is true and A otherwise; at the ends the entry itself
	 * comes back, so C with next gives C. An entry not in the list gives the last element, and an
	 * empty list gives null.
	 */
	public Event_HBAEntry getNextEntry(Event_HBAEntry entry, boolean isGetNext) {
		Event_HBAEntry newEntry = null;

		if (entry == null || m_EntryDataProvider == null)
			return newEntry;

		List<Event_HBAEntry> entryList = m_EntryDataProvider.getList();

		int numberEntries = entryList.size();
		for (int i = 0; i < numberEntries; i++) {
			Event_HBAEntry thisEntry = entryList.get(i);
			newEntry = thisEntry;
			if (entry.equals(thisEntry)) {
				if (isGetNext) {
					if (i+1 < numberEntries) newEntry= entryList.get(i+1);
					return newEntry;
				}
				else {
					if (i > 0) newEntry = entryList.get(i-1);
					return newEntry;
				}
			}
		}
		return newEntry;
	}
	
	/**
	 * Null until a caller sets it; the table only stores and returns it.
	 */
	AsyncDataProvider<Event_HBAEntry> m_AsyncEntryDataProvider = null;
	public AsyncDataProvider<Event_HBAEntry> getAsyncEntryDataProvider () {
		return m_AsyncEntryDataProvider;
	}

	public void setAsyncEntryDataProvider (AsyncDataProvider<Event_HBAEntry> asyncEntryDataProvider) {
		m_AsyncEntryDataProvider = asyncEntryDataProvider;
	}
	
} // end class
