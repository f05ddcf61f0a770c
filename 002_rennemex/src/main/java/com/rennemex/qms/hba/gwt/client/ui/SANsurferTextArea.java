/*
 * A text area left unstyled unless true is passed. True makes it a read-only, 15-line vpdFont box
 * at 99.5% width.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.TextArea;

public class SANsurferTextArea extends TextArea {

	public SANsurferTextArea(){
	}

	public SANsurferTextArea(boolean isVPDTab) {
		if (isVPDTab) {
			addStyleName("vpdFont");
			setWidth("99.5%");
			setVisibleLines(15);
			setReadOnly(true);
		}
	}
}
