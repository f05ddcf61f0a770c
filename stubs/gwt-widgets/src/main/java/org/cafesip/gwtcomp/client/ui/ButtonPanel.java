/*
 * Stand-in part of cafesip gwtcomp (own code, written from the console's callers): the row of
 * buttons at the foot of a WizardPanel.
 */
package org.cafesip.gwtcomp.client.ui;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.HorizontalPanel;

public class ButtonPanel extends HorizontalPanel {

  public void addButton(Button button) {
    add(button);
  }

  public void removeButton(Button button) {
    remove(button);
  }
}
