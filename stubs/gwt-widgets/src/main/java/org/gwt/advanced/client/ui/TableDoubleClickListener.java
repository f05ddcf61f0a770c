/*
 * Stand-in for Advanced GWT Components' TableDoubleClickListener (own code, written from the
 * console's callers): told of a double click on a data cell (row and cell as model indexes).
 */
package org.gwt.advanced.client.ui;

public interface TableDoubleClickListener {

  void onCellDoubleClick(SourcesTableDoubleClickEvents sender, int row, int cell);
}
