/*
 * Radio button made sortable: compareTo orders two buttons by delegating to the comparison of
 * their getValue() results.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class ComparableRadioButton extends SansurferRadioButton implements
	ComparableWidget<ComparableRadioButton> {

    public ComparableRadioButton(String s) {
	super(s);
    }

    @Override
    public int compareTo(ComparableRadioButton o) {
	return this.getValue().compareTo(o.getValue());
    }

}
