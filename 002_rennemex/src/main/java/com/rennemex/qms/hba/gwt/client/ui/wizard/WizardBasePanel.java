/*
 * Restyles the library WizardPanel as a base for wizards: it drops the message bar, hides the
 * title bar, removes the Finish button and sizes the content and button panels. On Internet
 * Explorer the button panel gets an "ie" dependent style, and Next, Previous and Cancel add or
 * remove their own "ie" style on mouse over and mouse out. Other browsers get a button panel 60%
 * wide instead.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.Button;
import com.rennemex.qms.hba.gwt.client.DesignUtility;

import org.cafesip.gwtcomp.client.ui.WizardPanel;

public class WizardBasePanel extends WizardPanel {
	
	
	public static final int NEXT_BUTTON = 1;
	public static final int PREV_BUTTON = 2;
	public static final int CANCEL_BUTTON = 3;
	
	
	
	public static final int WIZARD_HEIGHT = 450;
	
	public WizardBasePanel() {
		
		
		// Remove message panel from top
		getMessageBar().removeFromParent();
		
		getPanel().setWidth("95%");
		
		setSize("95%", "100%");
		
		getButtonPanel().setStyleName("sansurfer-wizard-button-panel-align");
		
		if(DesignUtility.isInternetExplorer()) {
		
			getButtonPanel().addStyleDependentName("ie");
			setButtonStyles();
		}
		
		else {
			getButtonPanel().setWidth("60%");
		}
		
		setStylePrimaryName("wizardPanel");

		// Hide Title Panel
		getTitleBar().setHeight("1px");
		getTitleBar().setVisible(false);
		removePanelButtons();
		
	}
	
	
	/**
	 * Called only from the constructor's Internet Explorer branch. The handler fields below are
	 * already set at that point because instance field initializers run before the constructor
	 * body.
	 */
	private void setButtonStyles() {
		getNextButton().addMouseOverHandler(mouseOverHandler);
		getPreviousButton().addMouseOverHandler(mouseOverHandler);
		getCancelButton().addMouseOverHandler(mouseOverHandler);
				
		getNextButton().addMouseOutHandler(mouseOutHandler);
		getPreviousButton().addMouseOutHandler(mouseOutHandler);
		getCancelButton().addMouseOutHandler(mouseOutHandler);
		
		
		
	}
	
	MouseOverHandler mouseOverHandler = new MouseOverHandler() {
		public void onMouseOver(MouseOverEvent event) {

			// The cast relies on the handler being attached only to Button widgets, as
			// setButtonStyles does.
			Button b = (Button) event.getSource();
			b.addStyleDependentName("ie");
		}
	};
	
	MouseOutHandler mouseOutHandler = new MouseOutHandler() {

		public void onMouseOut(MouseOutEvent event) {

			Button b = (Button) event.getSource();
			b.removeStyleDependentName("ie");
		}

	};
	
	@Override
	public Button getNextButton() {
		return super.getNextButton();
	}
	
	private void removePanelButtons() {
		getButtonPanel().removeButton(getFinishButton());
		
	}
	
	
	

}
