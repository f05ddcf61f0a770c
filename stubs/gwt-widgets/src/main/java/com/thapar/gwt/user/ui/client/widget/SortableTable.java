/*
 * Stand-in for the thapar SortableTable widget (own code, written from the console's callers):
 * a FlexTable whose row 0 holds the column headers and whose other rows are sorted by a column
 * when its header is clicked (a second click on the same header reverses the order). Cells take
 * their values through setValue (text, numbers, widgets); empty cells sort first, then numbers
 * by size, then other values by their text (cells filled through the plain FlexTable setters
 * sort by their text).
 * sortAfterPoll sorts again by the last column and order, after the caller refilled the rows.
 */
package com.thapar.gwt.user.ui.client.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.SourcesTableEvents;
import com.google.gwt.user.client.ui.TableListener;
import com.google.gwt.user.client.ui.Widget;

@SuppressWarnings("deprecation")
public class SortableTable extends FlexTable implements TableListener {

  /** The values given to setValue, per data row (table row - 1), per column; null if none. */
  private final List<List<Object>> values = new ArrayList<List<Object>>();
  private final List<String> headers = new ArrayList<String>();
  private int sortColumn = -1;
  private boolean ascending = true;

  public SortableTable() {
    addTableListener(this);
  }

  public void addColumnHeader(String name, int index) {
    while (headers.size() <= index) {
      headers.add("");
    }
    headers.set(index, name);
    super.setText(0, index, name);
  }

  public void setValue(int row, int column, String value) {
    super.setText(row, column, value);
    store(row, column, value);
  }

  public void setValue(int row, int column, Number value) {
    super.setText(row, column, value == null ? "" : value.toString());
    store(row, column, value);
  }

  public void setValue(int row, int column, Widget value) {
    super.setWidget(row, column, value);
    store(row, column, value);
  }

  /** A click on a header sorts the data rows by that column. */
  public void onCellClicked(SourcesTableEvents sender, int row, int column) {
    if (row != 0) {
      return;
    }
    ascending = column == sortColumn ? !ascending : true;
    sortColumn = column;
    sort();
  }

  /** Sorts again by the column and order of the last header click, if there was one. */
  public void sortAfterPoll() {
    if (sortColumn >= 0) {
      sort();
    }
  }

  public void deleteRow(int row) {
    removeRow(row);
  }

  @Override
  public void removeRow(int row) {
    super.removeRow(row);
    if (row > 0 && row - 1 < values.size()) {
      values.remove(row - 1);
    }
  }

  @Override
  public int insertRow(int beforeRow) {
    int row = super.insertRow(beforeRow);
    if (row > 0 && row - 1 < values.size()) {
      values.add(row - 1, new ArrayList<Object>());
    }
    return row;
  }

  @Override
  public void setText(int row, int column, String text) {
    super.setText(row, column, text);
    store(row, column, null);
  }

  @Override
  public void setHTML(int row, int column, String html) {
    super.setHTML(row, column, html);
    store(row, column, null);
  }

  @Override
  public void setWidget(int row, int column, Widget widget) {
    super.setWidget(row, column, widget);
    store(row, column, null);
  }

  private void store(int row, int column, Object value) {
    if (row < 1) {
      return;
    }
    while (values.size() < row) {
      values.add(new ArrayList<Object>());
    }
    List<Object> rowValues = values.get(row - 1);
    while (rowValues.size() <= column) {
      rowValues.add(null);
    }
    rowValues.set(column, value);
  }

  /** One data row taken out of the table: its cells (widgets or HTML) and its sort key. */
  private static class RowCopy {
    Object[] cells;
    List<Object> values;
    Object key;
  }

  private void sort() {
    int rowCount = getRowCount();
    List<RowCopy> copies = new ArrayList<RowCopy>();
    for (int row = 1; row < rowCount; row++) {
      RowCopy copy = new RowCopy();
      int cellCount = getCellCount(row);
      copy.cells = new Object[cellCount];
      for (int column = 0; column < cellCount; column++) {
        Widget widget = getWidget(row, column);
        copy.cells[column] = widget != null ? widget : getHTML(row, column);
      }
      copy.values = row - 1 < values.size() ? values.get(row - 1) : new ArrayList<Object>();
      Object value = sortColumn < copy.values.size() ? copy.values.get(sortColumn) : null;
      if (value == null && sortColumn < cellCount) {
        Widget widget = getWidget(row, sortColumn);
        value = widget != null ? widgetText(widget) : getText(row, sortColumn);
      } else if (value instanceof Widget) {
        value = widgetText((Widget) value);
      }
      copy.key = value;
      copies.add(copy);
    }
    Collections.sort(copies, new Comparator<RowCopy>() {
      public int compare(RowCopy a, RowCopy b) {
        int result = compareKeys(a.key, b.key);
        return ascending ? result : -result;
      }
    });
    for (int i = 0; i < copies.size(); i++) {
      RowCopy copy = copies.get(i);
      int row = i + 1;
      for (int column = 0; column < copy.cells.length; column++) {
        if (copy.cells[column] instanceof Widget) {
          super.setWidget(row, column, (Widget) copy.cells[column]);
        } else {
          super.setHTML(row, column, (String) copy.cells[column]);
        }
      }
      int extra = getCellCount(row) - copy.cells.length;
      if (extra > 0) {
        removeCells(row, copy.cells.length, extra);
      }
      while (values.size() <= i) {
        values.add(new ArrayList<Object>());
      }
      values.set(i, copy.values);
    }
    showSortMark();
  }

  /** Empty cells first, then numbers by size, then the rest by text. */
  private static int compareKeys(Object a, Object b) {
    int rankA = rank(a);
    int rankB = rank(b);
    if (rankA != rankB) {
      return rankA - rankB;
    }
    if (rankA == 1) {
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
    return rankA == 0 ? 0 : a.toString().compareToIgnoreCase(b.toString());
  }

  private static int rank(Object key) {
    if (key == null || key.toString().length() == 0) {
      return 0;
    }
    return key instanceof Number ? 1 : 2;
  }

  private static String widgetText(Widget widget) {
    if (widget instanceof HasText) {
      return ((HasText) widget).getText();
    }
    return widget.getElement().getInnerText();
  }

  private void showSortMark() {
    for (int column = 0; column < headers.size(); column++) {
      String name = SafeHtmlUtils.htmlEscape(headers.get(column));
      if (column == sortColumn) {
        name += ascending ? " &#9650;" : " &#9660;";
      }
      super.setHTML(0, column, name);
    }
  }
}
