package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;

import java.util.Vector;

/**
 * Check box of the "select all" header of the discovered (and send) targets tables. It shows
 * checked while every target of the table is selected for discovery (DevDBEntry
 * isDiscovTargetSelected), so it follows row changes after each redraw; an empty table shows it
 * unchecked.
 */
public class iDTCheckboxCell extends CheckboxCell {

	private Vector<DevDBEntry> m_Entries;

	public iDTCheckboxCell(Vector<DevDBEntry> entries) {
		m_Entries = entries;
	}

	@Override
	public void render(Cell.Context context, Boolean value, SafeHtmlBuilder sb) {
		// The incoming value is ignored. The state is recomputed at each render from the entries.
		super.render(context, Boolean.valueOf(areAllSelected()), sb);
	}

	private boolean areAllSelected() {
		// Empty or missing entries show unchecked, so the header is never checked with nothing to
		// select.
		if (m_Entries == null || m_Entries.isEmpty())
			return false;
		// Stops at the first entry that is not selected.
		for (DevDBEntry entry : m_Entries) {
			if (!entry.isDiscovTargetSelected())
				return false;
		}
		return true;
	}
}
