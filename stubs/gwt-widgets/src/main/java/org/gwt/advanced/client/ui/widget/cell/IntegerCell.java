/*
 * Stand-in for Advanced GWT Components' IntegerCell (own code, written from the console's
 * callers): a text box cell whose value is an Integer; text that is not a number is not stored.
 */
package org.gwt.advanced.client.ui.widget.cell;

public class IntegerCell extends TextBoxCell {

  protected Object parse(String text) {
    try {
      return Integer.valueOf(text.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
