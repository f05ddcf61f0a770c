package com.rennemex.qms.hba.gwt.client.ui.iscsi;

/**
 * Implemented by the panel that opens an iChapInputDialog, and called for both OK and Cancel.
 */
public interface iChapInputInterface {
	/* called from child dialog back into parent */
	public void ChapInputPressedOk(int row, int col, String chapName, String chapSecret, boolean hexMode, int chapTableID);
}
