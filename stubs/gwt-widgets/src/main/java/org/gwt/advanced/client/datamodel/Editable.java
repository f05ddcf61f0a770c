/*
 * Stand-in for Advanced GWT Components' org.gwt.advanced.client.datamodel.Editable: the data
 * model an EditableGrid shows and edits (own code, written from the console's callers).
 */
package org.gwt.advanced.client.datamodel;

public interface Editable {

  /** The rows as stored, one array of cell values per row. */
  Object[][] getData();

  /** Stores an edited cell value. */
  void update(int row, int column, Object value);

  void addListener(EditableModelListener listener);

  void removeListener(EditableModelListener listener);
}
