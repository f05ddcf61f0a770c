/*
 * Asks the user to confirm forcing a minidump, with a message warning that this resets the
 * adapter. Ok asks the handler to generate the dump and disables its panel; Cancel re-enables the
 * panel; both then hide the dialog. There is no show method here, so the caller must show or
 * center it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.widget.VerticalPanel;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;

public class ForceMinidumpPopup extends DialogBox {

	private SANsurferButton okButton = null;
	FlashUpdateHandler handler = null;

	public ForceMinidumpPopup(FlashUpdateHandler handler) {
		
		this.handler = handler;
		init();

	}

	private void init() {

		this.setText("Force Minidump");
		 VerticalPanel vp = new VerticalPanel();
		 vp.setSize("300px", "100px");
		
		 
		 HorizontalPanel hp4  = new HorizontalPanel();
		 SANsurferStaticLabel questionLabel = new SANsurferStaticLabel("Are you sure to force minidump ? \r\n This action will result in reset of the adapter.");
		 hp4.add(questionLabel);
		 
		 HorizontalPanel buttonPanel = new HorizontalPanel();
		 okButton = new SANsurferButton();
		 okButton.setText("Ok");
		 SANsurferButton cancelButton = new SANsurferButton();
		 cancelButton.setText("Cancel");
		 // The handler fields below are set by field initializers before the constructor body
		 // calls init, so they are not null here.
		 okButton.addClickHandler(okButtonClickHandler);
		 cancelButton.addClickHandler(cancleButtonClickHandler);
		 buttonPanel.add(okButton);
		 buttonPanel.add(cancelButton);
		 buttonPanel.setWidth("100%");
		 buttonPanel.setCellHorizontalAlignment(okButton, HasHorizontalAlignment.ALIGN_CENTER);
		 buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
		 
         vp.add(hp4);
         vp.add(buttonPanel);
         vp.setSpacing(4);
         
         this.add(vp);
	}
	
	ClickHandler okButtonClickHandler = new ClickHandler() {
		@Override
		public void onClick(ClickEvent event) {
			// The handler is told before hide(); after Ok the panel stays disabled, while Cancel
			// turns it back on.
			handler.generateMiniDump(true);
			handler.enablePanel(false);			
			ForceMinidumpPopup.this.hide();
		}
	};

	ClickHandler cancleButtonClickHandler = new ClickHandler() {
		@Override
		public void onClick(ClickEvent event) {
			handler.enablePanel(true);
			ForceMinidumpPopup.this.hide();
		}
	};
	

}
