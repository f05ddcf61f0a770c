/*
 * Stand-in for Advanced GWT Components' SelectRowListener (own code, written from the console's
 * callers): told when the user selects a row of an EditableGrid.
 */
package org.gwt.advanced.client.ui;

import org.gwt.advanced.client.ui.widget.EditableGrid;

public interface SelectRowListener {

  void onSelect(EditableGrid grid, int row);
}
