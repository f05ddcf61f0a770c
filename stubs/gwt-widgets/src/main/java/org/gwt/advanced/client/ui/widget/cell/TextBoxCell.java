/*
 * Stand-in for Advanced GWT Components' TextBoxCell (own code, written from the console's
 * callers): shows its value as text; a click starts an edit in a text box, which Enter or
 * leaving the box finishes and Escape cancels.
 */
package org.gwt.advanced.client.ui.widget.cell;

import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;

public class TextBoxCell extends AbstractCell {

  private final Label label = new Label();
  private final TextBox box = new TextBox();
  private boolean editing;

  public TextBoxCell() {
    setWidget(label);
    box.addKeyDownHandler(new KeyDownHandler() {
      public void onKeyDown(KeyDownEvent event) {
        if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
          finish();
        } else if (event.getNativeKeyCode() == KeyCodes.KEY_ESCAPE) {
          stop();
        }
      }
    });
    box.addBlurHandler(new BlurHandler() {
      public void onBlur(BlurEvent event) {
        finish();
      }
    });
  }

  public void startEdit() {
    if (editing || !getGrid().fireStartEdit(this)) {
      return;
    }
    editing = true;
    box.setText(text(getValue()));
    box.setWidth("95%");
    setWidget(box);
    box.setFocus(true);
    box.selectAll();
  }

  public Object getNewValue() {
    return editing ? parse(box.getText()) : getValue();
  }

  public void setFocus(boolean focus) {
    if (editing) {
      box.setFocus(focus);
    }
  }

  /** The value the typed text stands for, or null when it is not valid for this cell. */
  protected Object parse(String text) {
    return text;
  }

  protected void render() {
    label.setText(text(getValue()));
  }

  private void finish() {
    if (!editing) {
      return;
    }
    Object newValue = getNewValue();
    editing = false;
    if (newValue != null) {
      getGrid().fireFinishEdit(this, newValue);
    }
    stop();
  }

  private void stop() {
    editing = false;
    render();
    setWidget(label);
  }
}
