/*
 * Stand-in for Advanced GWT Components' GridPanel (own code, written from the console's
 * callers): the panel that makes and holds an EditableGrid. This stand-in has no pagers,
 * toolbars or arrows (the console hides them all) and does not sort: the sorting settings are
 * kept for the callers that read them back.
 */
package org.gwt.advanced.client.ui.widget;

import java.util.HashSet;
import java.util.Set;

import org.gwt.advanced.client.datamodel.Editable;

import com.google.gwt.user.client.ui.VerticalPanel;

public class GridPanel extends VerticalPanel {

  private EditableGrid grid;
  private boolean ascending = true;
  private final Set<Integer> unsortableColumns = new HashSet<Integer>();

  public EditableGrid createEditableGrid(String[] headers, Class[] columnClasses, Editable model) {
    return createEditableGrid(headers, columnClasses, model, false);
  }

  /** Makes the grid, shows it in this panel and binds it to the model (which may be null). */
  public EditableGrid createEditableGrid(String[] headers, Class[] columnClasses, Editable model,
      boolean resizable) {
    if (grid != null) {
      grid.removeFromParent();
    }
    grid = new EditableGrid(headers, columnClasses);
    grid.setModel(model);
    setResizable(resizable);
    add(grid);
    return grid;
  }

  public void display() {
    if (grid != null) {
      grid.display();
    }
  }

  public void resize() {
    if (grid != null) {
      grid.resize();
    }
  }

  public void setGridFocus(boolean focus) {
    if (grid != null) {
      grid.setFocus(focus);
    }
  }

  /** This stand-in never locks its grid, so there is nothing to release. */
  public void unlock() {
  }

  public void setReadonlyColumn(int column, boolean readOnly) {
    if (grid != null) {
      grid.setReadOnly(column, readOnly);
    }
  }

  public void setMultiRowModeEnabled(boolean enabled) {
    if (grid != null) {
      grid.setMultiRowModeEnabled(enabled);
    }
  }

  public void setResizable(boolean resizable) {
    if (grid != null) {
      grid.setColumnResizingAllowed(resizable);
    }
  }

  public void setSortableColumn(int column, boolean sortable) {
    if (sortable) {
      unsortableColumns.remove(column);
    } else {
      unsortableColumns.add(column);
    }
  }

  public void setAscending(boolean ascending) {
    this.ascending = ascending;
  }

  public boolean isAscending(int column) {
    return ascending;
  }

  public void setTopPagerVisible(boolean visible) {
  }

  public void setBottomPagerVisible(boolean visible) {
  }

  public void setTopToolbarVisible(boolean visible) {
  }

  public void setBottomToolbarVisible(boolean visible) {
  }

  public void setArrowsVisible(boolean visible) {
  }

  public void setPageNumberBoxDisplayed(boolean displayed) {
  }
}
