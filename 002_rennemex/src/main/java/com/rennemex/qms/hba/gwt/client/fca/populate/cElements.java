package com.rennemex.qms.hba.gwt.client.fca.populate;

/**
 * Catalog of the event formats of the cache adapter's event log, read by catalogElements: rows of
 * {Integer large event ID (the low 18 bits of the entry header), String format}. The table is
 * empty, so PopulateData shows every catalog event as "UnKnown Event - Module: ..., Event ID:
 * ..."; add a row per known event ID.
 */
public class cElements {
	/**
	 * Package-private and mutable, so any class in this package can add rows to the table.
	 */
	static Object[][] contents = {
	};
}
