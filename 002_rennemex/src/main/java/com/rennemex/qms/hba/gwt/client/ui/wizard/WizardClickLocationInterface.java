package com.rennemex.qms.hba.gwt.client.ui.wizard;

/**
 * Interface which is used to be notified when the client clicks on a specific row or the header, it allows for
 * all the wizard panels implementing this interface to add special code to handle the case when 
 * 		either the row or header is clicked
 * 
 * 
 */

public interface WizardClickLocationInterface {
	
	/**
	 * This method is called when the header of a wizard panel's cell table is clicked
	 *
	 */
	public void headerClicked();

	/**
	 * This method is called when a row which is not in the header of a wizard panel's cell table 
	 * is clicked
	 * 
	 * @param rowNumber	 the row clicked
	 */
	public void nonHeaderRowClicked(int rowNumber);

}
