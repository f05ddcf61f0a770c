package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.ui.DynamicSelectionCell;

import java.util.List;

/**
 * Drop-down of CHAP names for the rows of a target table. Given the table's entries
 * (setDDBList), the drop-down of an entry that may not be edited (boot target, reserved entry,
 * NVRAM or BIOS not writable: DevDBEntry.getEditable() not 0) is shown disabled.
 */
public class iDynamicChapSelectionCell extends DynamicSelectionCell {

	private List<DevDBEntry> m_DDBList = null;

	public iDynamicChapSelectionCell(List<String> chapNames) {
		super(chapNames);
	}

	/** The rows of the table, in display order. */
	public void setDDBList(List<DevDBEntry> ddbList) {
		m_DDBList = ddbList;
	}

	/**
	 * Replaces the device rule, so setDevices has no effect on this cell.
	 */
	@Override
	protected boolean isRowEnabled(int index) {
		// Without entries, or with an index outside them, the drop-down stays enabled.
		if (m_DDBList == null || index < 0 || index >= m_DDBList.size())
			return true;
		DevDBEntry entry = m_DDBList.get(index);
		// A null entry counts as not editable and is disabled.
		return entry != null && entry.getEditable() == 0;
	}
}
