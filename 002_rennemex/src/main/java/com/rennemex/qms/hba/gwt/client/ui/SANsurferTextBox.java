/*
 * A text box given the sansurferTextBox style, with optional initial text.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.TextBox;

public class SANsurferTextBox extends TextBox {
	
	public SANsurferTextBox(){
		super();
		this.setStyleName("sansurferTextBox");
	}
	
	public SANsurferTextBox(String text){
		this.setStyleName("sansurferTextBox");
		this.setText(text);
	}
}
