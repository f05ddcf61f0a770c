/*
 * Stand-in for Advanced GWT Components' EditableGridDataModel (own code, written from the
 * console's callers, which extend it): the rows an EditableGrid shows, kept here as arrays of
 * cell values. Subclasses keep their own lists beside it and rebuild these rows with removeAll
 * and addRow; the grid draws only what is stored here.
 */
package org.gwt.advanced.client.datamodel;

import java.util.ArrayList;
import java.util.List;

public class EditableGridDataModel implements Editable {

  private final List<Object[]> rows = new ArrayList<Object[]>();
  private final List<EditableModelListener> listeners = new ArrayList<EditableModelListener>();
  private String[] columnNames = new String[0];

  /** @param data the first rows, or null for none */
  public EditableGridDataModel(Object[][] data) {
    if (data != null) {
      for (Object[] row : data) {
        rows.add(row);
      }
    }
  }

  public void setColumNames(String[] names) {
    columnNames = names;
  }

  public Object[][] getData() {
    return rows.toArray(new Object[rows.size()][]);
  }

  public int getRowCount() {
    return rows.size();
  }

  /** Inserts a row at the index (appends past the end) and tells the listeners. */
  public void addRow(int row, Object[] data) {
    int at = Math.max(0, Math.min(row, rows.size()));
    rows.add(at, data);
    fireRowEvent(EditableModelEvent.ADD_ROW, at);
  }

  public void removeRow(int row) {
    rows.remove(row);
    fireRowEvent(EditableModelEvent.REMOVE_ROW, row);
  }

  public void removeAll() {
    rows.clear();
    fireEvent(new EditableModelEvent(EditableModelEvent.CLEAN));
  }

  public void update(int row, int column, Object value) {
    rows.get(row)[column] = value;
  }

  public void addListener(EditableModelListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(EditableModelListener listener) {
    listeners.remove(listener);
  }

  public void fireEvent(EditableModelEvent event) {
    if (event.getSource() == null) {
      event.setSource(this);
    }
    for (EditableModelListener listener : new ArrayList<EditableModelListener>(listeners)) {
      listener.onModelEvent(event);
    }
  }

  protected void fireRowEvent(int eventType, int row) {
    fireEvent(createEvent(eventType, row, -1));
  }

  protected EditableModelEvent createEvent(int eventType, int row, int column) {
    EditableModelEvent event = new EditableModelEvent(eventType, row, column);
    event.setSource(this);
    return event;
  }
}
