/*
 * Stand-in for Advanced GWT Components' EditableGrid (own code, written from the console's
 * callers): a FlexTable that shows the rows of an Editable model under a header row, one cell
 * widget per value chosen by the column's cell class (LabelCell, TextBoxCell, IntegerCell,
 * BooleanCell, ListCell). It follows the model's events, selects rows on click, and runs edits
 * through its EditCellListeners: any listener may refuse an edit, and an accepted value is
 * stored in the model. Table row 0 is the header; model row r is table row r + 1.
 */
package org.gwt.advanced.client.ui.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.gwt.advanced.client.datamodel.Editable;
import org.gwt.advanced.client.datamodel.EditableModelEvent;
import org.gwt.advanced.client.datamodel.EditableModelListener;
import org.gwt.advanced.client.datamodel.GridRow;
import org.gwt.advanced.client.ui.EditCellListener;
import org.gwt.advanced.client.ui.SelectRowListener;
import org.gwt.advanced.client.ui.SourcesTableDoubleClickEvents;
import org.gwt.advanced.client.ui.TableDoubleClickListener;
import org.gwt.advanced.client.ui.widget.cell.AbstractCell;
import org.gwt.advanced.client.ui.widget.cell.BooleanCell;
import org.gwt.advanced.client.ui.widget.cell.GridCell;
import org.gwt.advanced.client.ui.widget.cell.IntegerCell;
import org.gwt.advanced.client.ui.widget.cell.LabelCell;
import org.gwt.advanced.client.ui.widget.cell.ListCell;
import org.gwt.advanced.client.ui.widget.cell.TextBoxCell;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.TableCellElement;
import com.google.gwt.dom.client.TableRowElement;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Widget;

public class EditableGrid extends FlexTable
    implements SourcesTableDoubleClickEvents, EditableModelListener {

  private static final String SELECTED_COLOR = "#c3d9ff";

  private final String[] headers;
  private final Class[] columnClasses;
  private Editable model;
  private final Set<Integer> readOnlyColumns = new HashSet<Integer>();
  private final Map<Integer, Integer> columnWidths = new HashMap<Integer, Integer>();
  private final List<EditCellListener> editListeners = new ArrayList<EditCellListener>();
  private final List<SelectRowListener> selectListeners = new ArrayList<SelectRowListener>();
  private final List<TableDoubleClickListener> doubleClickListeners =
      new ArrayList<TableDoubleClickListener>();
  private final List<Integer> selectedRows = new ArrayList<Integer>();
  private int currentRow = -1;
  private int currentColumn = -1;
  private boolean multiRowMode;
  private boolean columnResizingAllowed;

  public EditableGrid(String[] headers, Class[] columnClasses) {
    this.headers = headers;
    this.columnClasses = columnClasses;
    setStyleName("advanced-Grid");
    drawHeaders();
    addClickHandler(new ClickHandler() {
      public void onClick(ClickEvent event) {
        Cell cell = getCellForEvent(event);
        if (cell == null || cell.getRowIndex() == 0) {
          return;
        }
        int row = cell.getRowIndex() - 1;
        selectRow(row, multiRowMode && (event.isControlKeyDown() || event.isMetaKeyDown()));
        currentColumn = cell.getCellIndex();
        for (SelectRowListener listener : new ArrayList<SelectRowListener>(selectListeners)) {
          listener.onSelect(EditableGrid.this, row);
        }
        Widget widget = getWidget(cell.getRowIndex(), cell.getCellIndex());
        if (widget instanceof AbstractCell) {
          ((AbstractCell) widget).startEdit();
        }
      }
    });
    addDoubleClickHandler(new DoubleClickHandler() {
      public void onDoubleClick(DoubleClickEvent event) {
        Element td = getEventTargetCell(Event.as(event.getNativeEvent()));
        if (td == null) {
          return;
        }
        int row = TableRowElement.as(td.getParentElement()).getSectionRowIndex();
        int column = TableCellElement.as(td).getCellIndex();
        if (row > 0) {
          for (TableDoubleClickListener listener
              : new ArrayList<TableDoubleClickListener>(doubleClickListeners)) {
            listener.onCellDoubleClick(EditableGrid.this, row - 1, column);
          }
        }
      }
    });
  }

  public void setModel(Editable model) {
    if (this.model != null) {
      this.model.removeListener(this);
    }
    this.model = model;
    if (model != null) {
      model.addListener(this);
    }
  }

  /** Draws all rows of the model; the first row becomes current when none is. */
  public void display() {
    redraw();
    if (currentRow < 0 && getRowCount() > 1) {
      selectRow(0, false);
    }
  }

  /** Applies the column widths again. */
  public void resize() {
    for (Map.Entry<Integer, Integer> width : columnWidths.entrySet()) {
      applyColumnWidth(width.getKey(), width.getValue());
    }
  }

  public void setColumnWidth(int column, int width) {
    columnWidths.put(column, width);
    applyColumnWidth(column, width);
  }

  /** Kept for the callers; this stand-in has no column dragging. */
  public void setColumnResizingAllowed(boolean allowed) {
    columnResizingAllowed = allowed;
  }

  public void setReadOnly(int column, boolean readOnly) {
    if (readOnly) {
      readOnlyColumns.add(column);
    } else {
      readOnlyColumns.remove(column);
    }
  }

  public boolean isReadOnly(int column) {
    return readOnlyColumns.contains(column);
  }

  public void setMultiRowModeEnabled(boolean enabled) {
    multiRowMode = enabled;
  }

  public int getCurrentRow() {
    return currentRow;
  }

  /** Makes the row the only selected and current row (tells no listener). */
  public void setCurrentRow(int row) {
    selectRow(row, false);
  }

  public void setCurrentCell(int row, int column) {
    selectRow(row, false);
    currentColumn = column;
  }

  /** The selected rows, lowest first. */
  public GridRow[] getCurrentGridRows() {
    List<Integer> rows = new ArrayList<Integer>(selectedRows);
    Collections.sort(rows);
    GridRow[] result = new GridRow[rows.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = new GridRow(rows.get(i));
    }
    return result;
  }

  /** Puts the focus in (or takes it from) the current cell. */
  public void setFocus(boolean focus) {
    if (currentRow >= 0 && currentColumn >= 0 && currentRow + 1 < getRowCount()
        && currentColumn < getCellCount(currentRow + 1)) {
      Widget widget = getWidget(currentRow + 1, currentColumn);
      if (widget instanceof GridCell) {
        ((GridCell) widget).setFocus(focus);
      }
    }
  }

  public void addEditCellListener(EditCellListener listener) {
    editListeners.add(listener);
  }

  public void addSelectRowListener(SelectRowListener listener) {
    selectListeners.add(listener);
  }

  public void addDoubleClickListener(TableDoubleClickListener listener) {
    doubleClickListeners.add(listener);
  }

  /** Asked by a cell before an edit: false for read-only columns or when a listener refuses. */
  public boolean fireStartEdit(GridCell cell) {
    if (isReadOnly(cell.getColumn())) {
      return false;
    }
    for (EditCellListener listener : new ArrayList<EditCellListener>(editListeners)) {
      if (!listener.onStartEdit(cell)) {
        return false;
      }
    }
    return true;
  }

  /** Asked by a cell with its new value; when no listener refuses, the model stores it. */
  public boolean fireFinishEdit(AbstractCell cell, Object newValue) {
    for (EditCellListener listener : new ArrayList<EditCellListener>(editListeners)) {
      if (!listener.onFinishEdit(cell, newValue)) {
        return false;
      }
    }
    if (model != null && cell.getRow() < model.getData().length) {
      model.update(cell.getRow(), cell.getColumn(), newValue);
    }
    cell.setValue(newValue);
    return true;
  }

  public void onModelEvent(EditableModelEvent event) {
    if (model == null) {
      return;
    }
    Object[][] data = model.getData();
    int shown = getRowCount() - 1;
    int row = event.getRow();
    switch (event.getEventType()) {
      case EditableModelEvent.ADD_ROW:
        if (row >= 0 && row < data.length
            && ((row == shown && shown < data.length) || (row < shown && shown == data.length))) {
          drawRow(row, data[row]);
        } else {
          redraw();
        }
        break;
      case EditableModelEvent.UPDATE_CELL:
        if (row >= 0 && row < shown && row < data.length) {
          drawCell(row, event.getColumn(), data[row]);
        } else {
          redraw();
        }
        break;
      case EditableModelEvent.UPDATE_ROW:
        if (row >= 0 && row < shown && row < data.length) {
          drawRow(row, data[row]);
        } else {
          redraw();
        }
        break;
      case EditableModelEvent.UPDATE_COLUMN:
        int column = event.getColumn() >= 0 ? event.getColumn() : row;
        if (shown == data.length && column >= 0 && column < headers.length) {
          for (int r = 0; r < data.length; r++) {
            drawCell(r, column, data[r]);
          }
        } else {
          redraw();
        }
        break;
      default:
        redraw();
    }
  }

  private void redraw() {
    removeAllRows();
    drawHeaders();
    Object[][] data = model == null ? new Object[0][] : model.getData();
    for (int row = 0; row < data.length; row++) {
      drawRow(row, data[row]);
    }
    List<Integer> kept = new ArrayList<Integer>();
    for (Integer row : selectedRows) {
      if (row < data.length) {
        kept.add(row);
      }
    }
    selectedRows.clear();
    for (Integer row : kept) {
      selectRow(row, true);
    }
    if (currentRow >= data.length) {
      currentRow = -1;
    }
    resize();
  }

  private void drawHeaders() {
    for (int column = 0; column < headers.length; column++) {
      setText(0, column, headers[column]);
    }
    getRowFormatter().setStyleName(0, "advanced-GridHeader");
    getRowFormatter().getElement(0).getStyle().setProperty("fontWeight", "bold");
  }

  private void drawRow(int row, Object[] values) {
    for (int column = 0; column < headers.length; column++) {
      drawCell(row, column, values);
    }
    showSelected(row, selectedRows.contains(row));
  }

  private void drawCell(int row, int column, Object[] values) {
    Object value = values != null && column < values.length ? values[column] : null;
    AbstractCell cell = createCell(column < columnClasses.length ? columnClasses[column] : null);
    cell.bind(this, row, column);
    cell.setValue(value);
    setWidget(row + 1, column, cell);
  }

  /** The cell widget for a column class; other classes show their values as labels. */
  protected AbstractCell createCell(Class cellClass) {
    if (cellClass == BooleanCell.class) {
      return new BooleanCell();
    } else if (cellClass == ListCell.class) {
      return new ListCell();
    } else if (cellClass == IntegerCell.class) {
      return new IntegerCell();
    } else if (cellClass == TextBoxCell.class) {
      return new TextBoxCell();
    }
    return new LabelCell();
  }

  private void selectRow(int row, boolean keepOthers) {
    if (!keepOthers) {
      for (Integer selected : selectedRows) {
        showSelected(selected, false);
      }
      selectedRows.clear();
    }
    if (row >= 0 && row + 1 < getRowCount()) {
      if (!selectedRows.contains(row)) {
        selectedRows.add(row);
      }
      showSelected(row, true);
      currentRow = row;
    } else {
      currentRow = -1;
    }
  }

  private void showSelected(int row, boolean selected) {
    if (row + 1 < getRowCount()) {
      getRowFormatter().getElement(row + 1).getStyle()
          .setProperty("backgroundColor", selected ? SELECTED_COLOR : "");
    }
  }

  private void applyColumnWidth(int column, int width) {
    if (column < headers.length) {
      getCellFormatter().setWidth(0, column, width + "px");
    }
  }
}
