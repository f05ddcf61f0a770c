/*
 * Stand-in for Advanced GWT Components' LabelCell (own code, written from the console's
 * callers): a read-only cell showing its value as text.
 */
package org.gwt.advanced.client.ui.widget.cell;

import com.google.gwt.user.client.ui.Label;

public class LabelCell extends AbstractCell {

  private final Label label = new Label();

  public LabelCell() {
    setWidget(label);
  }

  protected void render() {
    label.setText(text(getValue()));
  }
}
