/*
 * A CheckBox ordered by its Boolean value, so unchecked (false) sorts before checked (true).
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.CheckBox;

public class ComparableCheckBox extends CheckBox implements ComparableWidget<ComparableCheckBox> {

	@Override
	public int compareTo(ComparableCheckBox o) {
		return getValue().compareTo(o.getValue());
	}

}
