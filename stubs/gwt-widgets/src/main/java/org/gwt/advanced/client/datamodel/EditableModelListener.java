/*
 * Stand-in for Advanced GWT Components' EditableModelListener (own code, written from the
 * console's callers): told of every change of an Editable model.
 */
package org.gwt.advanced.client.datamodel;

public interface EditableModelListener {

  void onModelEvent(EditableModelEvent event);
}
