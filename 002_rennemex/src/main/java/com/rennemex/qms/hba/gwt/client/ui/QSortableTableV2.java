/*
 * A SortableTable that sends clicks to an optional wizard callback. A header-row click sorts
 * through the superclass, then calls headerClicked. A body-row click calls nonHeaderRowClicked
 * with the row index and does not sort. Columns registered by blockSort ignore every click,
 * whether on the header or on the body.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.SourcesTableEvents;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardClickLocationInterface;
import com.thapar.gwt.user.ui.client.widget.SortableTable;

import java.util.ArrayList;
import java.util.List;

public class QSortableTableV2 extends SortableTable {

	private WizardClickLocationInterface parent = null;
	
	/**
	 * The int column is autoboxed for contains, which compares by Integer value.
	 */
	private List<Integer> noSortColumns = new ArrayList<Integer>();
	
	public QSortableTableV2(WizardClickLocationInterface parent){
		super();
		this.parent = parent;
	}
	
	public QSortableTableV2(){
		super();
	}
	
	@Override
	public void onCellClicked(SourcesTableEvents sender, int row, int col) {
		/* Clicks on columns registered through blockSort are ignored. */
		if (!noSortColumns.contains(col)) {
			if (row != 0) {
				if (parent != null) {
					parent.nonHeaderRowClicked(row);
				}
			} else {
				super.onCellClicked(sender, row, col);
				
				if (parent != null) {
					parent.headerClicked();
				}
			}
		}
	}
	
	/**
	 * Duplicates are stored but change nothing, since the list is only checked with contains.
	 */
	public void blockSort(Integer col) {
		noSortColumns.add(col);
	}
}
