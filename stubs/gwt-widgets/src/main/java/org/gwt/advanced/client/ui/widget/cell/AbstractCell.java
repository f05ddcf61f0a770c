/*
 * Stand-in part of Advanced GWT Components' cell widgets (own code, written from the console's
 * callers): the common part of the cells an EditableGrid puts in its table, one per column
 * class. A cell shows its value and asks the grid to start and finish edits.
 */
package org.gwt.advanced.client.ui.widget.cell;

import org.gwt.advanced.client.ui.widget.EditableGrid;

import com.google.gwt.user.client.ui.SimplePanel;

public abstract class AbstractCell extends SimplePanel implements GridCell {

  private EditableGrid grid;
  private int row;
  private int column;
  private Object value;

  public void bind(EditableGrid grid, int row, int column) {
    this.grid = grid;
    this.row = row;
    this.column = column;
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }

  public EditableGrid getGrid() {
    return grid;
  }

  public Object getValue() {
    return value;
  }

  public Object getNewValue() {
    return value;
  }

  /** Stores and shows the value. */
  public void setValue(Object value) {
    this.value = value;
    render();
  }

  public void setFocus(boolean focus) {
  }

  /** Starts an edit when the user clicks an editable cell; cells that edit in place ignore it. */
  public void startEdit() {
  }

  /** Shows the stored value. */
  protected abstract void render();

  protected static String text(Object value) {
    return value == null ? "" : value.toString();
  }
}
