/*
 * Stand-in for cafesip gwtcomp's WizardPanel (own code, written from the console's callers): a
 * title bar, a message bar, one page at a time out of named pages kept in position order, and a
 * button bar with Previous, Next, Finish and Cancel. The buttons do nothing by themselves: the
 * callers give them their handlers and move between pages with displayPanel,
 * displayNextPanel and displayPreviousPanel; each page shown is told to the panel listeners.
 */
package org.cafesip.gwtcomp.client.ui;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DeckPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

public class WizardPanel extends Composite {

  private final VerticalPanel main = new VerticalPanel();
  private final Label titleBar = new Label();
  private final HTML messageBar = new HTML();
  private final DeckPanel panel = new DeckPanel();
  private final ButtonPanel buttonPanel = new ButtonPanel();
  private final Button previousButton = new Button("Previous");
  private final Button nextButton = new Button("Next");
  private final Button finishButton = new Button("Finish");
  private final Button cancelButton = new Button("Cancel");
  private final List<String> names = new ArrayList<String>();
  private final List<WizardPanelListener> listeners = new ArrayList<WizardPanelListener>();

  public WizardPanel() {
    titleBar.setStyleName("gwtcomp-WizardTitleBar");
    messageBar.setStyleName("gwtcomp-WizardMessageBar");
    buttonPanel.setStyleName("gwtcomp-WizardButtonPanel");
    buttonPanel.setSpacing(4);
    buttonPanel.addButton(previousButton);
    buttonPanel.addButton(nextButton);
    buttonPanel.addButton(finishButton);
    buttonPanel.addButton(cancelButton);
    main.add(titleBar);
    main.add(messageBar);
    main.add(panel);
    main.add(buttonPanel);
    main.setWidth("100%");
    initWidget(main);
    setStyleName("gwtcomp-WizardPanel");
  }

  /** Adds a page under its name at the position (0 first; past the end it goes last). */
  public void addPanel(String name, Widget page, int position) {
    int at = Math.max(0, Math.min(position, names.size()));
    names.add(at, name);
    panel.insert(page, at);
  }

  /** Shows the named page (an unknown name changes nothing) and tells the listeners. */
  public void displayPanel(String name) {
    int index = names.indexOf(name);
    if (index < 0) {
      return;
    }
    panel.showWidget(index);
    titleBar.setText(name);
    for (WizardPanelListener listener : new ArrayList<WizardPanelListener>(listeners)) {
      listener.onPageSwitch(name);
    }
  }

  /** Shows the page after the current one; on the last page nothing changes. */
  public void displayNextPanel() {
    int index = panel.getVisibleWidget();
    if (index + 1 < names.size()) {
      displayPanel(names.get(index + 1));
    }
  }

  /** Shows the page before the current one; on the first page nothing changes. */
  public void displayPreviousPanel() {
    int index = panel.getVisibleWidget();
    if (index > 0) {
      displayPanel(names.get(index - 1));
    }
  }

  public void addPanelListener(WizardPanelListener listener) {
    listeners.add(listener);
  }

  public Button getPreviousButton() {
    return previousButton;
  }

  public Button getNextButton() {
    return nextButton;
  }

  public Button getFinishButton() {
    return finishButton;
  }

  public Button getCancelButton() {
    return cancelButton;
  }

  public ButtonPanel getButtonPanel() {
    return buttonPanel;
  }

  public Label getTitleBar() {
    return titleBar;
  }

  public HTML getMessageBar() {
    return messageBar;
  }

  /** The panel that holds the pages. */
  public DeckPanel getPanel() {
    return panel;
  }
}
