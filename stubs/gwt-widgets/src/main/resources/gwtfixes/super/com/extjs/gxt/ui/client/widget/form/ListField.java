/*
 * Stand-in (GWT super-source, module gwtfixes.GwtFixes) for GXT 2.3.1a's
 * com.extjs.gxt.ui.client.widget.form.ListField, whose own source does not compile under
 * GWT 2.8.2 and is always reachable (Component -> aria FocusManager -> DualListFieldHandler ->
 * DualListField -> ListField). Own code, written from what GXT's DualListField and the aria
 * DualListFieldHandler use of it: a field that shows a ListView over a ListStore, with the
 * store, the list view and the selection; its value is the first selected model. Only the GWT
 * compiler reads this file; javac uses GXT's class.
 */
package com.extjs.gxt.ui.client.widget.form;

import java.util.List;

import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.ComponentHelper;
import com.extjs.gxt.ui.client.widget.ListView;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;

public class ListField<D extends ModelData> extends Field<D> {

  protected ListStore<D> store;
  protected ListView<D> listView;

  public ListField() {
    store = new ListStore<D>();
    listView = new ListView<D>(store);
    // the list view is this field's child: the aria handler walks up from it to the field
    ComponentHelper.setParent(this, listView);
  }

  public ListStore<D> getStore() {
    return store;
  }

  public ListView<D> getListView() {
    return listView;
  }

  public List<D> getSelection() {
    return listView.getSelectionModel().getSelectedItems();
  }

  public String getDisplayField() {
    return listView.getDisplayProperty();
  }

  public void setDisplayField(String displayField) {
    listView.setDisplayProperty(displayField);
  }

  @Override
  public D getValue() {
    List<D> sel = getSelection();
    return sel.isEmpty() ? null : sel.get(0);
  }

  @Override
  public void setValue(D value) {
    D oldValue = getValue();
    this.value = value;
    if (value == null) {
      listView.getSelectionModel().deselectAll();
    } else {
      listView.getSelectionModel().select(value, false);
    }
    if (isFireChangeEventOnSetValue()) {
      fireChangeEvent(oldValue, value);
    }
  }

  /** The display text of the value; there is no input element to read. */
  @Override
  public String getRawValue() {
    D v = getValue();
    if (v == null) {
      return "";
    }
    Object text = v.get(getDisplayField());
    return text == null ? "" : text.toString();
  }

  /** No input element: the value is the selection, set through setValue. */
  @Override
  public void setRawValue(String value) {
  }

  @Override
  protected void doAttachChildren() {
    super.doAttachChildren();
    ComponentHelper.doAttach(listView);
  }

  @Override
  protected void doDetachChildren() {
    super.doDetachChildren();
    ComponentHelper.doDetach(listView);
  }

  @Override
  protected void onRender(Element target, int index) {
    setElement(DOM.createDiv(), target, index);
    listView.render(getElement());
    super.onRender(target, index);
  }

  @Override
  protected void onResize(int width, int height) {
    super.onResize(width, height);
    listView.setSize(width, height);
  }
}
