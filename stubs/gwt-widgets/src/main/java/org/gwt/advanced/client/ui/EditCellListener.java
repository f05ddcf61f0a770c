/*
 * Stand-in for Advanced GWT Components' EditCellListener (own code, written from the console's
 * callers): asked before a cell of an EditableGrid is edited and before an edited value is
 * stored; any listener returning false stops it.
 */
package org.gwt.advanced.client.ui;

import org.gwt.advanced.client.ui.widget.cell.GridCell;

public interface EditCellListener {

  boolean onStartEdit(GridCell cell);

  boolean onFinishEdit(GridCell cell, Object newValue);
}
