/*
 * Stand-in for cafesip gwtcomp's WizardPanelListener (own code, written from the console's
 * callers): told the name of each page a WizardPanel shows.
 */
package org.cafesip.gwtcomp.client.ui;

public interface WizardPanelListener {

  void onPageSwitch(String name);
}
