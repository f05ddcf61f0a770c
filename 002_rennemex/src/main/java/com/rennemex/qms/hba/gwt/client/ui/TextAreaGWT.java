/*
 * TextArea whose append replaces the whole text with itself plus the argument.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.TextArea;

public class TextAreaGWT extends TextArea
{
	public void append(String s)
	{
		 this.setText(this.getText() + s);
		
	}

}
