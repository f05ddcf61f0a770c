/*
 * Stand-in for Advanced GWT Components' BooleanCell (own code, written from the console's
 * callers): a check box for a Boolean value. A click is an edit: when the grid or its listeners
 * refuse it, the box goes back to the stored value.
 */
package org.gwt.advanced.client.ui.widget.cell;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;

public class BooleanCell extends AbstractCell {

  private final CheckBox box = new CheckBox();

  public BooleanCell() {
    setWidget(box);
    box.addClickHandler(new ClickHandler() {
      public void onClick(ClickEvent event) {
        Boolean newValue = box.getValue();
        if (!getGrid().fireStartEdit(BooleanCell.this)
            || !getGrid().fireFinishEdit(BooleanCell.this, newValue)) {
          render();
        }
      }
    });
  }

  public Object getNewValue() {
    return box.getValue();
  }

  public void setFocus(boolean focus) {
    box.setFocus(focus);
  }

  protected void render() {
    box.setValue(Boolean.TRUE.equals(getValue()));
  }
}
