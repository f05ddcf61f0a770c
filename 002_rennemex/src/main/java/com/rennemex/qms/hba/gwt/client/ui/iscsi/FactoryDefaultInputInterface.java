/*
 * Callback for a factory-default dialog: the OK handler receives one boolean per option, each set
 * when the user selected that item.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

public interface FactoryDefaultInputInterface
{
	public void FactoryDefaultInputPressedOk( boolean FactoryDefaultAdaptor,
							                  boolean VitalProductData,
							                  boolean Nvdata,
								 		      boolean Idrom,
								              boolean ExtendedLogging,
								              boolean FullFlashWrite,
								              boolean FlashData,
								              boolean FlashCode);
}
