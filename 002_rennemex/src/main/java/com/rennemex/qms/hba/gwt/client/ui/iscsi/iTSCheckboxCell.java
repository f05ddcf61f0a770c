package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;

import java.util.Vector;

/**
 * Check box of the "select all" header of the target settings table. It shows checked while every
 * target is selected (DevDBEntry isTargetSettingsSelected), leaving out the uninitialized ID 0
 * and 1 placeholders as iTargetConfigModel.areAllSelected does; with no target left it shows
 * unchecked.
 */
public class iTSCheckboxCell extends CheckboxCell {

	private Vector<DevDBEntry> m_Entries;

	public iTSCheckboxCell(Vector<DevDBEntry> entries) {
		m_Entries = entries;
	}

	@Override
	public void render(Cell.Context context, Boolean value, SafeHtmlBuilder sb) {
		super.render(context, Boolean.valueOf(areAllSelected()), sb);
	}

	private boolean areAllSelected() {
		int counted = 0;
		if (m_Entries != null) {
			for (DevDBEntry entry : m_Entries) {
				int tid = entry.getTargetID();
				// An entry is skipped only when it has ID 0 or 1 and an uninitialized IP address.
				// An initialized ID 0 or 1 entry still counts.
				if ((tid == 0 || tid == 1) && entry.getNodeInfo().getTargetIPAddress().isUninitialized())
					continue;
				if (!entry.isTargetSettingsSelected())
					return false;
				counted++;
			}
		}
		// Requires at least one counted target, so a table holding only placeholders shows
		// unchecked.
		return counted > 0;
	}
}
