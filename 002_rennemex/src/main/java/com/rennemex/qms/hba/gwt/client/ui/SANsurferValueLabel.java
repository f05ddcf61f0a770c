/*
 * A label styled normalTextLabel unless a style is passed. setEnabled and setEditable do nothing,
 * so callers can treat it like an input field.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.Label;

public class SANsurferValueLabel extends Label {

	public SANsurferValueLabel(){
		super();
		setStyleName("normalTextLabel");
	}
	
	public SANsurferValueLabel(String text){
		super(text);
		setStyleName("normalTextLabel");
	}
	
	public SANsurferValueLabel(String text,String style){
		super(text);
		this.setStyleName(style);
	}
	
	public void setEnabled(boolean enabled){}
	public void setEditable(boolean editable){}
}
