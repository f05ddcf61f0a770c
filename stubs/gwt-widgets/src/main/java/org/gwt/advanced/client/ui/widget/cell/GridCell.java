/*
 * Stand-in for Advanced GWT Components' GridCell (own code, written from the console's callers):
 * one cell of an EditableGrid as its edit listeners see it.
 */
package org.gwt.advanced.client.ui.widget.cell;

import org.gwt.advanced.client.ui.widget.EditableGrid;

public interface GridCell {

  /** The row in the grid's model. */
  int getRow();

  int getColumn();

  EditableGrid getGrid();

  /** The stored value. */
  Object getValue();

  /** The value being entered (the stored value when no edit is under way). */
  Object getNewValue();

  void setFocus(boolean focus);
}
