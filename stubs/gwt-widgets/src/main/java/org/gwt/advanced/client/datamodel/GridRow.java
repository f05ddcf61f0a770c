/*
 * Stand-in for Advanced GWT Components' GridRow (own code, written from the console's callers):
 * a selected row of an EditableGrid, by its index in the model.
 */
package org.gwt.advanced.client.datamodel;

public class GridRow {

  private final int index;

  public GridRow(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}
