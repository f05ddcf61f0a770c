package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.cellview.client.TextHeader;

/**
 * The custom Cell Table Header class which is used to display the title details of each
 * Column.It is used to display the names of the Wizard Dialog's CellTable properly.
 * 
 *
 */
public class WizardCellTableHeader extends TextHeader {

	public WizardCellTableHeader(String text) {
		// The header style class is applied here so that every wizard table header looks the same.
		super(text);
		
		//style the header
		this.setHeaderStyleNames("cellTableHeaders");		
	}	

	
}
