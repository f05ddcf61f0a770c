/*
 * A label styled normalBoldTextLabel. Its setEnabled does nothing, so enable calls leave it
 * unchanged.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.Label;

public class SANsurferStaticLabel extends Label {
	
	public SANsurferStaticLabel(){
		super();
		this.setStyleName("normalBoldTextLabel");
	}
	
	public SANsurferStaticLabel(String text){
		super(text);
		this.setStyleName("normalBoldTextLabel");
	}
	
	public void setEnabled(boolean enable){
		
	}

}
