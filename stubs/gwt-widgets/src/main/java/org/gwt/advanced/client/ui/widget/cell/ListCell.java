/*
 * Stand-in for Advanced GWT Components' ListCell (own code, written from the console's
 * callers): its value is a ListBox, shown in the cell. Taking focus starts an edit; a change of
 * the selection finishes it with the ListBox as the new value, and goes back to the previous
 * selection when the grid or its listeners refuse. A value that is no ListBox is shown as text.
 */
package org.gwt.advanced.client.ui.widget.cell;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;

public class ListCell extends AbstractCell {

  private ListBox box;
  private HandlerRegistration focusReg;
  private HandlerRegistration changeReg;
  private boolean editable;
  private int selectedBefore = -1;

  public Object getNewValue() {
    return box != null ? box : getValue();
  }

  public void setFocus(boolean focus) {
    if (box != null) {
      box.setFocus(focus);
    }
  }

  protected void onLoad() {
    super.onLoad();
    addHandlers();
  }

  protected void onUnload() {
    // the ListBox belongs to the model and may be shown again by a new cell
    removeHandlers();
    super.onUnload();
  }

  protected void render() {
    removeHandlers();
    Object value = getValue();
    if (!(value instanceof ListBox)) {
      box = null;
      setWidget(new Label(text(value)));
      return;
    }
    box = (ListBox) value;
    setWidget(box);
    if (isAttached()) {
      addHandlers();
    }
  }

  private void addHandlers() {
    if (box == null || focusReg != null) {
      return;
    }
    focusReg = box.addFocusHandler(new FocusHandler() {
      public void onFocus(FocusEvent event) {
        editable = getGrid().fireStartEdit(ListCell.this);
        selectedBefore = box.getSelectedIndex();
      }
    });
    changeReg = box.addChangeHandler(new ChangeHandler() {
      public void onChange(ChangeEvent event) {
        if (!editable || !getGrid().fireFinishEdit(ListCell.this, box)) {
          box.setSelectedIndex(selectedBefore);
        }
        selectedBefore = box.getSelectedIndex();
      }
    });
  }

  private void removeHandlers() {
    if (focusReg != null) {
      focusReg.removeHandler();
      changeReg.removeHandler();
      focusReg = null;
      changeReg = null;
    }
  }
}
