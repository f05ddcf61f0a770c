package com.rennemex.qms.hba.gwt.client.ui.events;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class Event_HBAEntryTest {

	@Test
	public void sortByKeyOrdersEntriesByTheirKeys() {
		List<Event_HBAEntry> entries = new ArrayList<Event_HBAEntry>();
		for (long key : new long[] {3, 1, 2}) {
			entries.add(new Event_HBAEntry(new Date(0), "host", "id", "FC", 1, "event", 0, key));
		}
		int column = Event_HBAEntry.getSortColumn();
		boolean ascending = Event_HBAEntry.getAscending();
		try {
			Event_HBAEntry.setSortColumn(Event_HBAEntry.SORT_BY_KEY, true);
			Collections.sort(entries);
		} finally {
			Event_HBAEntry.setSortColumn(column, ascending);
		}
		assertEquals(1, entries.get(0).getKey());
		assertEquals(2, entries.get(1).getKey());
		assertEquals(3, entries.get(2).getKey());
	}
}
