/*
 * Stand-in for Advanced GWT Components' EditableModelEvent (own code, written from the console's
 * callers): what changed in an Editable model. Row and column are -1 when they do not apply;
 * for UPDATE_COLUMN the index given to fireRowEvent is the column.
 */
package org.gwt.advanced.client.datamodel;

public class EditableModelEvent {

  public static final int ADD_ROW = 1;
  public static final int REMOVE_ROW = 2;
  public static final int UPDATE_CELL = 3;
  public static final int UPDATE_ROW = 4;
  public static final int UPDATE_COLUMN = 5;
  public static final int UPDATE_ALL = 6;
  public static final int CLEAN = 7;

  private final int eventType;
  private Editable source;
  private int row = -1;
  private int column = -1;

  public EditableModelEvent(int eventType) {
    this.eventType = eventType;
  }

  public EditableModelEvent(int eventType, int row, int column) {
    this.eventType = eventType;
    this.row = row;
    this.column = column;
  }

  public int getEventType() {
    return eventType;
  }

  public Editable getSource() {
    return source;
  }

  public void setSource(Editable source) {
    this.source = source;
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }
}
