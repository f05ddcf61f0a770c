package com.rennemex.qms.hba.gwt.client.ui.wizard;

/**
 * Interface which is used to inform the classes derived from the
 * Interface about enabling and disabling Next button on wizards and cancel operations.
 * 
 *
 */
public interface WizardCancel{

	/**
	 * Implementations turn the wizard's Next button on or off.
	 */
	public void enableNextButton(boolean bVal);
	
	/**
	 * Called to cancel the operation tied to the given adapter.
	 */
	public void cancelOperation(FlashWizardAdapter wizardAdapter);

	
	

}
