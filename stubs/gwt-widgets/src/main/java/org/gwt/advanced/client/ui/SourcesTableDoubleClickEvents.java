/*
 * Stand-in for Advanced GWT Components' SourcesTableDoubleClickEvents (own code, written from the
 * console's callers): a table that reports double clicks on its cells.
 */
package org.gwt.advanced.client.ui;

public interface SourcesTableDoubleClickEvents {

  void addDoubleClickListener(TableDoubleClickListener listener);
}
